/*
 * Groups address and personal display texts with province, city and area entries, each a numeric
 * key paired with a text value; @Data gives every class accessors, equals, hashCode and toString.
 */
package top.taltadex.app.jellyfishdoctor.model;

import lombok.Data;

@Data
public class ArchivalInfo {

    private String countryText;
    private CurrentArea currentArea;
    private CurrentCity currentCity;
    private String currentDetailAddress;
    private CurrentProvince currentProvince;
    private String marriageStatusText;
    private String nationText;
    private String presentAddress;
    private String recordAddress;
    private String specialTrip;

    @Data
    public static class CurrentProvince {
        /**
         * The three nested classes share this key/value shape but are separate types, so one
         * cannot be assigned to another.
         */
        private long key;
        private String value;
    }

    @Data
    public static class CurrentCity {
        private long key;
        private String value;
    }

    @Data
    public static class CurrentArea {
        private long key;
        private String value;
    }
}
