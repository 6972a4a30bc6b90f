/*
 * Helper methods: they read a text asset into one string, turn a yyyy-MM-dd date into a Chinese
 * weekday name, strip empty-paragraph HTML, read and write strings such as the login token in the
 * library's default preferences, and map a duty code to morning or afternoon.
 */
package top.taltadex.app.jellyfishdoctor.utils;

import android.content.Context;
import android.content.res.AssetManager;

import com.blankj.utilcode.util.CloseUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class Utils {


    /**
     * 读取assets中的json文件
     */
    public static String getJson(Context context, String fileName) {
        StringBuilder stringBuilder = new StringBuilder();
        AssetManager assetManager = context.getAssets();
        BufferedReader bf = null;
        try {
            bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            // Lines are joined with no separator, so line breaks are dropped. JSON tolerates this
            // because its line breaks are only whitespace.
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // On a read failure the partial text is discarded, so the caller gets an empty string
            // rather than truncated JSON.
            stringBuilder.delete(0, stringBuilder.length());
        } finally {
            CloseUtils.closeIO(bf);
        }
        return stringBuilder.toString().trim();
    }


    public static String getWeekOfDate(String timeStr) {
        String[] weekDaysName = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        int intWeek = 0;
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");

        Date date;

        try {
            // A string that does not parse falls back to the current date instead of failing.
            date = sdf.parse(timeStr);
        } catch (ParseException e) {
            e.printStackTrace();
            date = new Date();
        }

        cal.setTime(date);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives an index of
        // 0–6. A Monday gives 2 - 1 = 1, which is 星期一.
        intWeek = cal.get(Calendar.DAY_OF_WEEK) - 1;

        if (intWeek<0){
            intWeek = 0;
        }
        return weekDaysName[intWeek];
    }


    public static String subString(String before) {
        // Removes every <p><br/></p> sequence. The slashes are escaped in the regex.
        String after = before.replaceAll("<p><br\\/><\\/p>", "");

        return after;
    }

    public static String getToken() {

        // Gives an empty string when no token has been saved, which is the library's default for a
        // missing key.
        return SPUtils.getInstance().getString("token");
    }

    public static void saveToken(String token) {

        SPUtils.getInstance().put("token", token);

    }


    public static String getString(String key) {
        return SPUtils.getInstance().getString(key);
    }

    public static void setString(String key, String value) {

        SPUtils.getInstance().put(key, value);

    }

    // 1为上午，其余为下午
    public static String dutyCode(long dutyCode){
        if (dutyCode == 1){
            return "上午";
        }else {
            return "下午";
        }

    }

}
