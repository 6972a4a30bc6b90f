/*
 * Models a confirm-order response as a message, a numeric result code and a ConfirmOrder payload
 * holding the doctor, hospital, visit time and fees, which in turn nests a DataItem. Lombok's
 * @Data generates getters, setters, equals, hashCode and toString for all three classes.
 */
package top.taltadex.app.jellyfishdoctor.model;

import java.io.Serializable;

import lombok.Data;

@Data
public class ConfirmOrderResult {

    private ConfirmOrder data;
    private String msg;
    private long resCode;

    @Data
    public static class ConfirmOrder implements Serializable {

        /**
         * Refers to the sibling nested class DataItem below, not to an outer type.
         */
        private DataItem dataItem;
        private String uniqProductKey;
        private String hospitalName;
        private String departmentName;
        private String doctorName;
        private String doctorTitleName;
        private String skill;
        private String visitTime;
        private String totalFee;
        private String serviceFee;
        /**
         * For these primitive boolean fields Lombok names the getters isShowFee and
         * isNeedRemoteHospitalCard rather than getShowFee.
         */
        private boolean showFee;
        private boolean needRemoteHospitalCard;
        private String commonRegisterNotice;
        private String dutyImgUrl;
        private String showRegRule;

    }

    @Data
    public static class DataItem implements Serializable {

        /**
         * Most numeric fields here are paired with a String field of the same name plus the suffix
         * Tip.
         */
        private long hospitalCardId;
        private String hospitalCardIdTip;
        private long jytCardId;
        private String jytCardIdTip;
        private long medicareCardId;
        private String medicareCardIdTip;
        private long smsCode;
        private String smsCodeTip;
        private long contactUserInfo;

    }
}
