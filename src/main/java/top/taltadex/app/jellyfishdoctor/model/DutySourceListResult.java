/*
 * Holds a response made of a message, a numeric code and a data block listing calendar entries,
 * with Lombok generating accessors, equals, hashCode and toString for each class.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.util.List;

import lombok.Data;

@Data
public class DutySourceListResult {
  private MyData data;
  private String msg;
  private long resCode;

  @Data
  public static class MyData {
    private List<Calendar> calendars;
    /**
     * Typed as Object, so it can hold a value of any type.
     */
    private Object dutyReHospital;
    private String dutySourceTxDate;
    private long fhTimeBetween;
    private Object monthCalendarList;
    private long tgTimeBetween;
    private long time24Between;
    private long totalWeek;
  }

  @Data
  public static class Calendar {
    /**
     * Boxed Boolean, so it can stay null, unlike the primitive long fields, which start at zero.
     */
    private Boolean countDown;
    private Object doctorId;
    private Object dutyCode;
    private String dutyDate;
    private String weekDesc;
    private String status;
    private long dutyStatus;
    private long dutyWeek;
    private String fhTime;
    private long fhTimeBetween;
    private long remainAvailableNumber114;
    private long remainAvailableNumberWeb;
    private long tgTimeBetween;
    private long time24Between;
    private String uniProductKey;
  }
}
