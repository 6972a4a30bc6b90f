/*
 * Holds a place-order reply: a result code, an untyped message, and the order number with its
 * queue flag.
 */
package top.taltadex.app.jellyfishdoctor.model;

import lombok.Data;

/**
 * 下单返回结果
 */

@Data
public class OrderResult {

  private MyData data;
  private Object msg;
  private long resCode;

  @Data
  public static class MyData {
    private Boolean lineup; // 是否是排队单
    private String orderNo; // 订单号
  }
}
