/*
 * Builds the look of the one-tap phone-number login authorization page for the verification SDK. A
 * single UiSettings builder chain sets the navigation bar, logo, number field, account-switch
 * link, login button, agreement checkbox and links, slogan and immersive status bar. Each call
 * returns a newly built settings object.
 */
package top.taltadex.app.jellyfishdoctor.views;

import com.mob.secverify.datatype.UiSettings;

import top.taltadex.app.jellyfishdoctor.R;

public class CustomizeUtils {

    private static String url;


    /**
     * Sizes, offsets and colors are passed as resource ids (R.dimen, R.color, R.string), not as
     * pixel or color values. The agreement links and the uncheck hint are literal strings. Both
     * horizontal agreement offsets use the same dimension. The checkbox starts checked, so the
     * uncheck hint only shows once the user clears it.
     */
    public static UiSettings customizeUi(){

        // 使用UiSettings自定义授权页面
        UiSettings build = new UiSettings.Builder()

                //设置未勾选选择协议的交互提醒
                .setAgreementUncheckHintType(1)

                //导航栏：设置背景色，将背景处理透明，隐藏状态栏开关，
                .setNavColorId(R.color.sec_verify_demo_text_color_blue)
                .setNavTransparent(true)
                .setNavHidden(false)

                //导航栏：导航栏标题文本、文本大小、文本颜色、返回按钮图标、返回按钮开关、logo、logo 开关、logo 宽、logo 高、logo Y 轴偏移
                .setNavTextId(R.string.sec_verify_demo_verify)
                .setNavTextSize(R.dimen.header_text_size)
                .setNavTextColorId(R.color.sec_verify_demo_text_color_common_black)
                .setNavCloseImgId(R.mipmap.back)
                .setNavCloseImgHidden(false)
                .setLogoImgId(R.mipmap.ic_launcher)
                .setLogoHidden(false)
                .setLogoWidth(R.dimen.sec_verify_demo_logo_width)
                .setLogoHeight(R.dimen.sec_verify_demo_logo_height)
                .setLogoOffsetY(R.dimen.sec_verify_demo_logo_offset_y)

                //手机号码区域：手机号码字体颜色、字体大小、X轴偏移、Y轴偏移
                .setNumberColorId(R.color.sec_verify_demo_text_color_common_black)
                .setNumberSizeId(R.dimen.sec_verify_demo_text_size_m)
                .setNumberOffsetX(R.dimen.sec_verify_demo_number_field_offset_x)
                .setNumberOffsetY(R.dimen.sec_verify_demo_number_field_offset_y)

                //切换按钮：字体颜色、字体大小、文本、开关、 Y 轴偏移
                .setSwitchAccColorId(R.color.sec_verify_demo_text_color_blue)
                .setSwitchAccTextSize(R.dimen.sec_verify_demo_text_size_s)
                .setSwitchAccText(R.string.sec_verify_demo_other_login)
                .setSwitchAccHidden(false)
                .setSwitchAccOffsetY(R.dimen.sec_verify_demo_switch_acc_offset_y)

                //登录按钮：按钮背景图、文本、字体颜色、字体大小、高、 Y 轴偏移
                .setLoginBtnImgId(R.drawable.submit_btn_bg)
                .setLoginBtnTextId(R.string.sec_verify_demo_login)
                .setLoginBtnTextColorId(R.color.sec_verify_demo_text_color_common_white)
                .setLoginBtnTextSize(R.dimen.title_text_size)
                .setLoginBtnHeight(R.dimen.sec_verify_demo_login_btn_height)
                .setLoginBtnOffsetY(R.dimen.sec_verify_demo_login_btn_offset_y)

                //勾选框：勾选框开关、默认状态
                .setCheckboxHidden(false)
                .setCheckboxDefaultState(true)

                //协议：协议字体色、自定义协议名称1、协议链接、自定义协议名称2、协议链接、协议靠左对齐
                .setAgreementColorId(R.color.defaultColor)
                .setCusAgreementNameId1(R.string.sec_verify_demo_customize_agreement_name_1)
                .setCusAgreementUrl1("https://app.booking.example/gh/web/v2/service")
                .setCusAgreementNameId2(R.string.sec_verify_demo_customize_agreement_name_2)
                .setCusAgreementUrl2("https://app.booking.example/gh/web/v2/private")
                .setAgreementGravityLeft(true)

                //协议位置：相对于checkbox左右控件的偏移
                .setAgreementOffsetX(R.dimen.sec_verify_demo_agreement_offset_x)
                .setAgreementOffsetRightX(R.dimen.sec_verify_demo_agreement_offset_x)
                .setAgreementOffsetY(R.dimen.sec_verify_demo_agreement_offset_y)

                //其他：slogan的文字大小与颜色、沉浸式
                .setSloganTextSize(R.dimen.sec_verify_demo_text_size_xs)
                .setSloganTextColor(R.color.sec_verify_demo_text_color_common_gray)
                .setImmersiveTheme(true)
                .setImmersiveStatusTextColorBlack(true)

                //设置未勾选协议复选框时的提醒文本
                .setAgreementUncheckHintText("请阅读并勾选隐私协议")

                .build();


        return build;




    }


}
