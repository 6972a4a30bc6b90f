/*
 * Hosts the main screen, a swipe pager of three fragments under a tab bar with custom
 * icon-and-text tabs, and on start asks for location permission and may show a privacy-policy
 * dialog. Tab state lives in parallel arrays indexed by page position, so the fragment list, the
 * titles and both icon arrays must keep the same order and length. Page changes go from the pager
 * listener into resetState and then setSelected, which recolour the tabs and switch the status bar
 * mode. A stored "load" flag stops the privacy dialog from coming back once it is accepted, and
 * the back key needs two presses within two seconds to close the screen.
 */
package top.taltadex.app.jellyfishdoctor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import cn.com.chinatelecom.account.sdk.ResultListener;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.PrivacyPolicy;
import com.mob.secverify.ui.AgreementPage;
import com.preference.basic.base.BaseNoModelActivity;
import com.preference.basic.utils.ActivityUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import top.taltadex.app.jellyfishdoctor.adapter.CustomScrollViewPager;
import top.taltadex.app.jellyfishdoctor.adapter.FmPagerAdapter;
import top.taltadex.app.jellyfishdoctor.fragments.HomeFragment;
import top.taltadex.app.jellyfishdoctor.fragments.MeFragment;
import top.taltadex.app.jellyfishdoctor.fragments.MsgFragment;
import top.taltadex.app.jellyfishdoctor.utils.Utils;
import top.taltadex.app.jellyfishdoctor.views.PrivacyDialog;

public class MainActivity extends BaseNoModelActivity {
    private List<Fragment> list = new ArrayList<>();
    private String[] tabTitles = {"首页", "消息", "我的"};
    /**
     * Unselected icons, one per tab in tabTitles order; res_s holds the selected icons at the same
     * indexes.
     */
    private int[] res_n = {R.mipmap.home_normal, R.mipmap.msg_normal, R.mipmap.me_normal};
    private int[] res_s = {R.mipmap.home_selected, R.mipmap.msg_selected, R.mipmap.me_selected};
    private TabLayout tabLayout;
    /**
     * Time of the last back press that only showed the exit hint; it starts at 0, so the first
     * press always shows the hint.
     */
    private long firstTime;

    @Override
    protected int onCreate() {
        // Supplies the layout resource id for this screen instead of inflating it here.
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Starts with a transparent bar and light mode off, which matches what setSelected(0)
        // applies for the first page.
        BarUtils.setStatusBarColor(this, Color.TRANSPARENT);
        BarUtils.setStatusBarLightMode(this, false);
        CustomScrollViewPager viewPager = findViewById(R.id.view_pager);
        tabLayout = findViewById(R.id.tab_layout);
        list.add(new HomeFragment());
        list.add(new MsgFragment());
        list.add(new MeFragment());
        // With three pages, a limit of 3 keeps every page alive off screen, so switching tabs does
        // not tear down a fragment.
        viewPager.setOffscreenPageLimit(list.size());
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.addTab(tabLayout.newTab());
        }
        tabLayout.setupWithViewPager(viewPager, false);
        viewPager.setAdapter(new FmPagerAdapter(list, getSupportFragmentManager()));
        // Custom views are attached only after the adapter is set, so they land on the tabs that
        // exist once the pager is wired; resetState and setSelected expect every tab to have one.
        for (int i = 0; i < tabTitles.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                tab.setCustomView(makeTabView(i));
            }
        }
        // Highlights the first tab by hand, because the page listener is added afterwards and no
        // selection event has fired for page 0.
        setSelected(0);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Every tab goes back to the normal look before one is highlighted; e.g. moving
                // from page 0 to page 2 resets tabs 0, 1 and 2, then marks tab 2.
                resetState();
                setSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    protected void initNavigationBar() {

    }

    @Override
    protected void initData() {
        RxPermissions rxPermissions = new RxPermissions(this);
        // Only a denial gives feedback, as a short toast; a grant does nothing and stream errors
        // are just printed.
        rxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION)
                .subscribe(aBoolean -> {
                    if (!aBoolean) ToastUtils.showShort("您已禁止定位权限，请同意！");
                }, Throwable::printStackTrace);
        // The permission result is not awaited, so the privacy check runs at once alongside the
        // request.
        showMobPrivacy();
    }

    /**
     * Reports the user's consent to MobSDK; both outcomes are only logged and nothing is retried.
     */
    private void submitPrivacyGrantResult(boolean result) {
        MobSDK.submitPolicyGrantResult(result, new OperationCallback<Void>() {

            @Override
            public void onComplete(Void data) {
                LogUtils.e("隐私协议授权结果提交：成功" + data);
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtils.e("隐私协议授权结果提交：失败");
            }
        });
    }

    @SuppressLint ("InflateParams")
    private View makeTabView(int pos) {
        // Inflated without a parent because the tab bar attaches it as the tab's custom view; each
        // tab starts with its normal icon.
        View v = LayoutInflater.from(this).inflate(R.layout.tab_text_icon, null);
        TextView textview = v.findViewById(R.id.textview);
        ImageView imageView = v.findViewById(R.id.imageview);
        textview.setText(tabTitles[pos]);
        imageView.setImageResource(res_n[pos]);
        return v;
    }

    private void resetState() {
        for (int i = 0; i < tabTitles.length; i++) {
            // Colours come from normalColor here and selectColor in setSelected, so both resources
            // define the tab look.
            View tabView = tabLayout.getTabAt(i).getCustomView();
            ImageView imageView = tabView.findViewById(R.id.imageview);
            TextView textview = tabView.findViewById(R.id.textview);
            textview.setTextColor(getResources().getColor(R.color.normalColor));
            imageView.setImageResource(res_n[i]);
        }
    }

    /**
     * Highlights tab j and picks the status bar mode: page 0 leaves light mode off, and pages 1
     * and 2 turn it on so the bar's icons switch to dark.
     */
    private void setSelected(int j) {
        View tabView = tabLayout.getTabAt(j).getCustomView();
        ImageView imageView = tabView.findViewById(R.id.imageview);
        TextView textView = tabView.findViewById(R.id.textview);
        textView.setTextColor(getResources().getColor(R.color.selectColor));
        imageView.setImageResource(res_s[j]);
        if (j > 0) {
            BarUtils.setStatusBarLightMode(this, true);
        } else {
            BarUtils.setStatusBarLightMode(this, false);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//如果是返回键,退出应用
            long secondTime = System.currentTimeMillis();
            // Example: the first press at t=10000 (firstTime 0) shows the hint and stores 10000; a
            // press at 11500 gives 1500, not over 2000, and closes; a press at 12500 instead gives
            // 2500 and only shows the hint again.
            if (secondTime - firstTime > 2000) {//如果两次按键时间间隔大于2000毫秒，则不退出
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                firstTime = secondTime;//更新firstTime
                return true;
            } else {//两次按键小于2000毫秒，退出
                ActivityUtil.getInstance().finishActivity(this);
                // Both branches consume the key, so the default back handling never runs for it.
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showMobPrivacy() {
        // Any non-empty stored "load" value means the policy was accepted before, so the dialog is
        // skipped; the flag is written only in the accept branch below.
        if (!StringUtils.isEmpty(Utils.getString("load"))) {
            return;
        }
        MobSDK.setAllowDialog(true);
        MobSDK.getPrivacyPolicyAsync(1, new PrivacyPolicy.OnPolicyListener() {
            @Override
            public void onComplete(PrivacyPolicy data) {
                // A null policy shows nothing and saves nothing, so the dialog is tried again the
                // next time this runs.
                if (data != null) {
                    String policyContent = getResources().getString(R.string.sec_verify_demo_privacy_text);
                    SpannableString pp = new SpannableString(policyContent);
                    // The span length 10 is the character count of this title, including both
                    // book-title marks; the text resource must contain the title because the span
                    // starts at the index found.
                    int startIndex = policyContent.indexOf("《水母医生服务协议》");
                    // The same range gets a colour span and a click span; updateDrawState below
                    // skips the default link styling, so the orange colour stays and no underline
                    // is drawn.
                    pp.setSpan(new ForegroundColorSpan(Color.parseColor("#FE7A4E")), startIndex, startIndex + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            AgreementPage agreementPage = new AgreementPage();
                            Intent intent = new Intent();
                            // Opens the SDK's agreement page, with the service terms address
                            // passed as an extra.
                            intent.putExtra("extra_agreement_url", "https://agreements.example/service");
                            agreementPage.show(MainActivity.this, intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, startIndex, startIndex + 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // startIndex is reused for the second title, whose 6 characters include its
                    // marks.
                    startIndex = policyContent.indexOf("《隐私协议》");
                    pp.setSpan(new ForegroundColorSpan(Color.parseColor("#FE7A4E")), startIndex, startIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    pp.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            AgreementPage agreementPage = new AgreementPage();
                            Intent intent = new Intent();
                            intent.putExtra("extra_agreement_url", "https://agreements.example/private");
                            agreementPage.show(MainActivity.this, intent);
                        }

                        @Override
                        public void updateDrawState(@NonNull TextPaint ds) {
                            ds.setUnderlineText(false);
                        }
                    }, startIndex, startIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // The listener's string decides consent: any result not containing "cancel"
                    // counts as acceptance.
                    PrivacyDialog.showPrivacyDialog(MainActivity.this, pp, new ResultListener() {
                        @Override
                        public void onResult(String s) {
                            // On cancel nothing is saved or submitted, so the dialog comes back
                            // later; acceptance saves the flag before submitting, which makes
                            // later checks skip the dialog.
                            if (!s.contains("cancel")) {
                                Utils.setString("load", "load");
                                //隐私协议授权结果提交
                                submitPrivacyGrantResult(true);
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(Throwable t) {
                // A failed fetch is only logged and saves no flag, so the policy is fetched again
                // next time.
                LogUtils.d("隐私协议内容文本获取失败");
            }
        });
    }
}
