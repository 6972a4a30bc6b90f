/*
 * Holds the nested result of an order-detail lookup. A top-level wrapper carries a status code and
 * a message, and its data part holds the order fields plus two nested objects: one for the base
 * order and schedule text, one for the patient and card. Each class is a mutable bean with a
 * no-argument constructor, filled by setter calls and read back by getters in any order. Nothing
 * is checked or converted on set, so every value is stored and returned as given.
 */
package top.taltadex.app.jellyfishdoctor.model;

import lombok.Data;

@Data
public class OrderDetailResult {

    /**
     * Null until setData is called, so readers must check it before walking into the nested order,
     * base-info and patient objects.
     */
    private MyData data;
    /**
     * Typed as Object, so any value can be stored here, and a caller needs a type check or cast
     * before using it as text.
     */
    private Object msg;
    /**
     * A primitive long, so an instance whose code was never set reads 0 rather than null, and a
     * missing code cannot be told apart from an explicit 0.
     */
    private long resCode;

    public void setData(MyData data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setResCode(long resCode) {
        this.resCode = resCode;
    }

    public MyData getData() {
        return data;
    }

    public Object getMsg() {
        return msg;
    }

    public long getResCode() {
        return resCode;
    }

    /**
     * Generated equals and hashCode compare all twelve fields, including the two nested objects,
     * so two values match only when their whole nested contents match.
     */
    @Data
    public static class MyData {

        /**
         * A Boolean wrapper rather than boolean, so it has three states; unboxing it in a
         * condition throws NullPointerException when it was never set.
         */
        private Boolean canCancel;
        /**
         * cancelTime, cancelType, orderTime and payInfo are plain Object, so their concrete types
         * depend on whoever sets them. None of them can be compared or formatted without a check
         * first.
         */
        private Object cancelTime;
        private Object cancelType;
        private String identifyingCode;
        private OrderBaseInfo orderBaseInfo;
        private String orderNo;
        /**
         * orderStatus and orderStatusView are set independently, and nothing here keeps the
         * display text in step with the code value.
         */
        private String orderStatus;
        private String orderStatusView;
        private Object orderTime;
        private String orderType;
        private PatientInfo patientInfo;
        private Object payInfo;

        public void setCanCancel(Boolean canCancel) {
            this.canCancel = canCancel;
        }

        public void setCancelTime(Object cancelTime) {
            this.cancelTime = cancelTime;
        }

        public void setCancelType(Object cancelType) {
            this.cancelType = cancelType;
        }

        public void setIdentifyingCode(String identifyingCode) {
            this.identifyingCode = identifyingCode;
        }

        public void setOrderBaseInfo(OrderBaseInfo orderBaseInfo) {
            this.orderBaseInfo = orderBaseInfo;
        }

        public void setOrderNo(String orderNo) {
            this.orderNo = orderNo;
        }

        public void setOrderStatus(String orderStatus) {
            this.orderStatus = orderStatus;
        }

        public void setOrderStatusView(String orderStatusView) {
            this.orderStatusView = orderStatusView;
        }

        public void setOrderTime(Object orderTime) {
            this.orderTime = orderTime;
        }

        public void setOrderType(String orderType) {
            this.orderType = orderType;
        }

        public void setPatientInfo(PatientInfo patientInfo) {
            this.patientInfo = patientInfo;
        }

        public void setPayInfo(Object payInfo) {
            this.payInfo = payInfo;
        }

        public Boolean getCanCancel() {
            return canCancel;
        }

        public Object getCancelTime() {
            return cancelTime;
        }

        public Object getCancelType() {
            return cancelType;
        }

        public String getIdentifyingCode() {
            return identifyingCode;
        }

        public OrderBaseInfo getOrderBaseInfo() {
            return orderBaseInfo;
        }

        public String getOrderNo() {
            return orderNo;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getOrderStatusView() {
            return orderStatusView;
        }

        public Object getOrderTime() {
            return orderTime;
        }

        public String getOrderType() {
            return orderType;
        }

        public PatientInfo getPatientInfo() {
            return patientInfo;
        }

        public Object getPayInfo() {
            return payInfo;
        }

    }

    /**
     * Generated toString includes every field of this class, and the outer toString prints the
     * nested base info through it.
     */
    @Data
    public static class OrderBaseInfo {

        /**
         * attention is the one Object field in this class; the other fourteen are Strings stored
         * as received.
         */
        private Object attention;
        private String cancelTimeTips;
        private String deptCode;
        private String deptName;
        private String doctorName;
        private String doctorSkill;
        private String doctorTitle;
        private String dutyDate;
        private String hosCode;
        private String hosName;
        private String periodView;
        /**
         * The fee is a String, so any arithmetic needs parsing first, and a null or non-numeric
         * value fails at that parse rather than on set.
         */
        private String serviceFee;
        private String takePlaceTips;
        private String takeTimeTips;
        private String visitTimeTips;

        public void setAttention(Object attention) {
            this.attention = attention;
        }

        public void setCancelTimeTips(String cancelTimeTips) {
            this.cancelTimeTips = cancelTimeTips;
        }

        public void setDeptCode(String deptCode) {
            this.deptCode = deptCode;
        }

        public void setDeptName(String deptName) {
            this.deptName = deptName;
        }

        public void setDoctorName(String doctorName) {
            this.doctorName = doctorName;
        }

        public void setDoctorSkill(String doctorSkill) {
            this.doctorSkill = doctorSkill;
        }

        public void setDoctorTitle(String doctorTitle) {
            this.doctorTitle = doctorTitle;
        }

        public void setDutyDate(String dutyDate) {
            this.dutyDate = dutyDate;
        }

        public void setHosCode(String hosCode) {
            this.hosCode = hosCode;
        }

        public void setHosName(String hosName) {
            this.hosName = hosName;
        }

        public void setPeriodView(String periodView) {
            this.periodView = periodView;
        }

        public void setServiceFee(String serviceFee) {
            this.serviceFee = serviceFee;
        }

        public void setTakePlaceTips(String takePlaceTips) {
            this.takePlaceTips = takePlaceTips;
        }

        public void setTakeTimeTips(String takeTimeTips) {
            this.takeTimeTips = takeTimeTips;
        }

        public void setVisitTimeTips(String visitTimeTips) {
            this.visitTimeTips = visitTimeTips;
        }

        public Object getAttention() {
            return attention;
        }

        public String getCancelTimeTips() {
            return cancelTimeTips;
        }

        public String getDeptCode() {
            return deptCode;
        }

        public String getDeptName() {
            return deptName;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getDoctorSkill() {
            return doctorSkill;
        }

        public String getDoctorTitle() {
            return doctorTitle;
        }

        public String getDutyDate() {
            return dutyDate;
        }

        public String getHosCode() {
            return hosCode;
        }

        public String getHosName() {
            return hosName;
        }

        public String getPeriodView() {
            return periodView;
        }

        public String getServiceFee() {
            return serviceFee;
        }

        public String getTakePlaceTips() {
            return takePlaceTips;
        }

        public String getTakeTimeTips() {
            return takeTimeTips;
        }

        public String getVisitTimeTips() {
            return visitTimeTips;
        }

    }

    /**
     * Generated toString covers all six fields, including patientName and cardNo, so printing or
     * logging an outer result emits them in full.
     */
    @Data
    public static class PatientInfo {

        private String cardNo;
        private String cardType;
        private String cardTypeView;
        /**
         * patientIdNo and patientIdType are Object while the card fields are String, so code
         * reading the ID pair must check or cast the type.
         */
        private Object patientIdNo;
        private Object patientIdType;
        private String patientName;

        /**
         * Like every setter in this document, this assigns the argument directly without copying
         * or validation, so passing null clears the field.
         */
        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public void setCardType(String cardType) {
            this.cardType = cardType;
        }

        public void setCardTypeView(String cardTypeView) {
            this.cardTypeView = cardTypeView;
        }

        public void setPatientIdNo(Object patientIdNo) {
            this.patientIdNo = patientIdNo;
        }

        public void setPatientIdType(Object patientIdType) {
            this.patientIdType = patientIdType;
        }

        public void setPatientName(String patientName) {
            this.patientName = patientName;
        }

        public String getCardNo() {
            return cardNo;
        }

        public String getCardType() {
            return cardType;
        }

        public String getCardTypeView() {
            return cardTypeView;
        }

        public Object getPatientIdNo() {
            return patientIdNo;
        }

        public Object getPatientIdType() {
            return patientIdType;
        }

        public String getPatientName() {
            return patientName;
        }
    }
}
