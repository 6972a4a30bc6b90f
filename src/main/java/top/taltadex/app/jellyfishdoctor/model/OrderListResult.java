/*
 * Holds a response made of a list of order items, a text message and a numeric result code, with
 * Lombok generating accessors, equals and hashCode for both the outer and nested classes. The
 * nested item type is also the single payload of the detail response class, so changing its fields
 * affects both responses. Both classes implement Serializable so their instances can go through
 * Java serialization.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class OrderListResult implements Serializable {

    /**
     * May be null or empty, and nothing here guards against either, so callers must check it
     * before iterating.
     */
    private List<OrderItem> data;
    private String msg;
    private long resCode;

    @Data
    public static class OrderItem implements Serializable{
        private String cardNo;
        private String createdAt;
        private String deptName;
        private String doctorName;
        private String doctorTitle;
        /**
         * Boxed Integer, unlike the primitive resCode, so a missing value stays null instead of
         * becoming zero.
         */
        private Integer dutyCode;
        private String dutyDate;
        private String hosCode;
        private String hosName;
        private Integer id;
        private String identifyingCode;
        private String orderNo;
        private String orderStatus;
        private String orderTakeNotice;
        private String patientName;
        private String phone;
        private String recommendTime;
        private String retreatTime;
        private String serviceFee;
        private Integer type;
        private String updatedAt;
        private String userId;
        private String visitTime;
        private String orderStatusView;
        private String skill;
        private String takeOrderAddress;

        /**
         * Replaces the Lombok-generated version and prints all 26 fields in declaration order
         * through their getters. A null field appears as the text null.
         */
        @Override
        public String toString() {
            return "OrderListResult.OrderItem(cardNo=" + this.getCardNo() + ", createdAt=" + this.getCreatedAt() + ", deptName=" + this.getDeptName() + ", doctorName=" + this.getDoctorName() + ", doctorTitle=" + this.getDoctorTitle() + ", dutyCode=" + this.getDutyCode() + ", dutyDate=" + this.getDutyDate() + ", hosCode=" + this.getHosCode() + ", hosName=" + this.getHosName() + ", id=" + this.getId() + ", identifyingCode=" + this.getIdentifyingCode() + ", orderNo=" + this.getOrderNo() + ", orderStatus=" + this.getOrderStatus() + ", orderTakeNotice=" + this.getOrderTakeNotice() + ", patientName=" + this.getPatientName() + ", phone=" + this.getPhone() + ", recommendTime=" + this.getRecommendTime() + ", retreatTime=" + this.getRetreatTime() + ", serviceFee=" + this.getServiceFee() + ", type=" + this.getType() + ", updatedAt=" + this.getUpdatedAt() + ", userId=" + this.getUserId() + ", visitTime=" + this.getVisitTime() + ", orderStatusView=" + this.getOrderStatusView() + ", skill=" + this.getSkill() + ", takeOrderAddress=" + this.getTakeOrderAddress() + ")";
        }
    }
}
