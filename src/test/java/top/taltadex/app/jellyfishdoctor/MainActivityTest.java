/*
 * Checks that MainActivity starts with its three labelled tabs and that the home page lists
 * hospitals. Selecting the third tab must show the login prompt to a signed-out user. Selecting a
 * tab must move the ViewPager at once, which is why the last check has no wait.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import androidx.viewpager.widget.ViewPager;

public class MainActivityTest extends AppTestBase {

    @Test
    public void startsWithThreeTabsAndATabShowsItsPage() {
        MainActivity main = start(MainActivity.class, null);
        TabLayout tabs = main.findViewById(R.id.tab_layout);
        ViewPager pager = main.findViewById(R.id.view_pager);
        assertEquals(3, tabs.getTabCount());
        assertNotNull(findText(tabs, "首页"));
        assertNotNull(findText(tabs, "消息"));
        assertNotNull(findText(tabs, "我的"));
        waitFor(() -> findText(main, "家医院") != null);

        tabs.getTabAt(2).select();
        waitFor(() -> pager.getCurrentItem() == 2 && findText(main, "请登录") != null);
        tabs.getTabAt(1).select();
        assertEquals(1, pager.getCurrentItem());
    }
}
