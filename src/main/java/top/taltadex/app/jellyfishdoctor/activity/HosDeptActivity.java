/*
 * Shows a hospital page and a department page as two tabs over a ViewPager, and opens on the page
 * given by the "index" extra. The back button closes the activity through the shared activity
 * helper.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.preference.basic.base.BaseNoModelActivity;
import com.preference.basic.utils.ActivityUtil;

import java.util.ArrayList;
import java.util.List;

import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.adapter.FmPagerAdapter;
import top.taltadex.app.jellyfishdoctor.fragments.DeptFragment;
import top.taltadex.app.jellyfishdoctor.fragments.HosFragment;

public class HosDeptActivity extends BaseNoModelActivity {
    @BindView(R.id.backBtn)
    ImageView backBtn;
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    private List<Fragment> list = new ArrayList<>();
    private String[] tabTitles = new String[]{"按医院", "按科室"};

    @Override
    protected int onCreate() {
        return R.layout.activity_department;
    }

    @Override
    protected void initView() {
        ButterKnife.bind(this);
    }

    @Override
    protected void initData() {
        // Without the extra, the first page opens. ViewPager clamps an out-of-range index to the
        // nearest valid page.
        int index = getIntent().getIntExtra("index", 0);

        list.add(new HosFragment());
        list.add(new DeptFragment());

        // A limit equal to the page count keeps both fragments alive while switching tabs.
        viewPager.setOffscreenPageLimit(list.size());
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[0]), 0);
        tabLayout.addTab(tabLayout.newTab().setText(tabTitles[1]), 1);

        FmPagerAdapter fmPagerAdapter = new FmPagerAdapter(list, getSupportFragmentManager());
        viewPager.setAdapter(fmPagerAdapter);
        // setupWithViewPager removes the tabs added above and rebuilds them from the adapter, so
        // the loop below sets the titles again.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabTitles.length; i++) {
            tabLayout.getTabAt(i).setText(tabTitles[i]);
        }
        // false jumps straight to the page without a scroll animation.
        viewPager.setCurrentItem(index, false);
    }

    @Override
    protected void initNavigationBar() {

    }


    @OnClick(R.id.backBtn)
    public void onViewClicked() {
        ActivityUtil.getInstance().finishActivity(this);

    }
}
