/*
 * Holds a patient list reply as serializable Lombok data classes: an integer result code, a text
 * message, and the Patient114 records placed directly in data.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class Patient114Result implements Serializable {

  private List<Patient114> data;
  private String msg;
  private Integer resCode;

  @Data
  public static class MyData implements Serializable {
    private Boolean existsHistory;
    private List<Patient114> list;
  }

  @Data
  public static class Patient114 implements Serializable {
    /**
     * 就诊人id
     */
    private String patientId;
    /**
     * 身份证号
     */
    private String patientIdNo;
    /**
     * 身份证号打星
     */
    private String patientIdNoText;
    /**
     * 证件类型
     */
    private String patientIdType;
    /**
     * 证件类型文案
     */
    private String patientIdTypeText;
    /**
     * 就诊人姓名
     */
    private String patientName;
    /**
     * 就诊人状态
     */
    private String patientStatus;
    /**
     * 手机号
     */
    private String phone;
    /**
     * A second status field kept apart from patientStatus, with no rule here tying them.
     */
    private String status;
    /**
     * Typed as Object, so callers must cast or inspect it before use.
     */
    private Object unbindReasonMsg;
  }
}
