/*
 * Wraps a single order item with a loosely typed message and result code.
 */
package top.taltadex.app.jellyfishdoctor.model;

import lombok.Data;

@Data
public class OrderDetailResult2 {

    private OrderListResult.OrderItem data;
    private Object msg;
    private long resCode;


}
