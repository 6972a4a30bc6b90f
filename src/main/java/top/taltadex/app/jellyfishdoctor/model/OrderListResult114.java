/*
 * Holds an order list reply as Lombok data classes: a result code, an untyped message, and an
 * OrderData holding a count and OrderItem rows.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.util.List;

import lombok.Data;

@Data
public class OrderListResult114 {
  private OrderData data;
  private Object msg;
  private long resCode;

  @Data
  public static class OrderData {
    private int count;
    private List<OrderItem> list;
  }

  @Data
  public static class OrderItem {
    private String deptName;
    private String doctorTitle;
    private String dutyDate;
    private String hosCode;
    private String hosName;
    private String identifyingCode;
    private String orderNo;
    private String orderStatus;
    private String orderStatusView;
    private String patientName;
    /**
     * The fee is kept as text, and nothing here parses it.
     */
    private String serviceFee;
    private String visitTime;
  }
}
