package com.preference.basic.utils;

// Stand-in for TimeUtil of the private base library com.preference.basic, not the real library:
// a small working replacement written from the app's calls.

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtil {

    /**
     * Parses date with the given SimpleDateFormat pattern; null when it does not parse.
     */
    public static Date stringToDate(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
        } catch (ParseException e) {
            return null;
        }
    }
}
