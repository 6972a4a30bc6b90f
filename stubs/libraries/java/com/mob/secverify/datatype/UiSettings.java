// Stand-in for Mob SecVerify's UiSettings, not the real library: the stand-in shows no login page, so the
// Builder keeps nothing; it has only the setters the app calls.
package com.mob.secverify.datatype;

/**
 * Receives the settings that setUiSettings is handed and then drops, and each setter only returns
 * the same Builder so the calls can chain.
 */
public class UiSettings {

    public static class Builder {

        public Builder setAgreementUncheckHintType(int value) { return this; }
        public Builder setNavColorId(int value) { return this; }
        public Builder setNavTransparent(boolean value) { return this; }
        public Builder setNavHidden(boolean value) { return this; }
        public Builder setNavTextId(int value) { return this; }
        public Builder setNavTextSize(int value) { return this; }
        public Builder setNavTextColorId(int value) { return this; }
        public Builder setNavCloseImgId(int value) { return this; }
        public Builder setNavCloseImgHidden(boolean value) { return this; }
        public Builder setLogoImgId(int value) { return this; }
        public Builder setLogoHidden(boolean value) { return this; }
        public Builder setLogoWidth(int value) { return this; }
        public Builder setLogoHeight(int value) { return this; }
        public Builder setLogoOffsetY(int value) { return this; }
        public Builder setNumberColorId(int value) { return this; }
        public Builder setNumberSizeId(int value) { return this; }
        public Builder setNumberOffsetX(int value) { return this; }
        public Builder setNumberOffsetY(int value) { return this; }
        public Builder setSwitchAccColorId(int value) { return this; }
        public Builder setSwitchAccTextSize(int value) { return this; }
        public Builder setSwitchAccText(int value) { return this; }
        public Builder setSwitchAccHidden(boolean value) { return this; }
        public Builder setSwitchAccOffsetY(int value) { return this; }
        public Builder setLoginBtnImgId(int value) { return this; }
        public Builder setLoginBtnTextId(int value) { return this; }
        public Builder setLoginBtnTextColorId(int value) { return this; }
        public Builder setLoginBtnTextSize(int value) { return this; }
        public Builder setLoginBtnHeight(int value) { return this; }
        public Builder setLoginBtnOffsetY(int value) { return this; }
        public Builder setCheckboxHidden(boolean value) { return this; }
        public Builder setCheckboxDefaultState(boolean value) { return this; }
        public Builder setAgreementColorId(int value) { return this; }
        public Builder setCusAgreementNameId1(int value) { return this; }
        public Builder setCusAgreementUrl1(String value) { return this; }
        public Builder setCusAgreementNameId2(int value) { return this; }
        public Builder setCusAgreementUrl2(String value) { return this; }
        public Builder setAgreementGravityLeft(boolean value) { return this; }
        public Builder setAgreementOffsetX(int value) { return this; }
        public Builder setAgreementOffsetRightX(int value) { return this; }
        public Builder setAgreementOffsetY(int value) { return this; }
        public Builder setSloganTextSize(int value) { return this; }
        public Builder setSloganTextColor(int value) { return this; }
        public Builder setImmersiveTheme(boolean value) { return this; }
        public Builder setImmersiveStatusTextColorBlack(boolean value) { return this; }
        public Builder setAgreementUncheckHintText(String value) { return this; }

        /**
         * Returns a new, empty object every time, unlike SecVerify, whose built settings carry the
         * chosen colours, sizes and texts to its login page.
         */
        public UiSettings build() {
            return new UiSettings();
        }
    }
}
