/*
 * Shows the user's bookings as two swipeable pages, current and past, each an OrderFragment built
 * with Constants.NEWEST or Constants.HISTORY, with a TabLayout tied to the pager. There is no view
 * model: all setup happens in initView, and the back button closes the screen.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.preference.basic.base.BaseNoModelActivity;
import com.preference.basic.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.CustomScrollViewPager;
import top.taltadex.app.jellyfishdoctor.adapter.FmPagerAdapter;
import top.taltadex.app.jellyfishdoctor.fragments.OrderFragment;
import top.taltadex.app.jellyfishdoctor.utils.Constants;

public class OrderActivity extends BaseNoModelActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.titleTv)
    TextView titleTv;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    CustomScrollViewPager viewPager;

    /**
     * Page order sets tab order: index 0 is NEWEST and index 1 is HISTORY, matching tabTitles.
     */
    private List<Fragment> list = new ArrayList<>();
    private String[] tabTitles = {"当前预约", "历史预约"};

    @Override
    protected int onCreate() {
        return R.layout.activity_order;
    }



    @Override
    protected void initView() {
        ButterKnife.bind(this);
        list.add(new OrderFragment(Constants.NEWEST));
        list.add(new OrderFragment(Constants.HISTORY));
        // A limit equal to the page count keeps both fragments alive when switching tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]), 0);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]), 1);
        FmPagerAdapter fmPagerAdapter = new FmPagerAdapter(list, getSupportFragmentManager());
        viewPager.setAdapter(fmPagerAdapter);
        // setupWithViewPager rebuilds the tabs from the adapter and replaces the two added above,
        // so the loop below sets the titles on the new tabs.
        tabLayout.setupWithViewPager(viewPager);
        // tabTitles and list both hold two entries, so getTabAt(i) finds a tab for each i.
        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
    }

    @Override
    protected void initNavigationBar() {

    }

    /**
     * Opens LoginActivity in 114 mode only when the code equals Constants.LOGIN_CODE; any other
     * code does nothing.
     */
    private void isToLogin(long code) {
        if (code == Constants.LOGIN_CODE) {
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("is114", true);
            startActivity(intent);
        }
    }

    @Override
    protected void initData() {

    }

    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        ActivityUtil.getInstance().finishActivity(this);
    }
}
