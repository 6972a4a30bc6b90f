/*
 * Opens the home page, the hospital lists, the department screens and the hospital detail against
 * the test server's data. Tests check row counts, paging through load-more, and the extras handed
 * to the duty calendar and the web page. The helpers find a fragment's view by type, count list
 * rows without header views, and check the calendar intent. Most waits run the main looper until
 * the network has answered.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import top.taltadex.app.jellyfishdoctor.activity.BaseWebActivity;
import top.taltadex.app.jellyfishdoctor.activity.DeptHospitalActivity;
import top.taltadex.app.jellyfishdoctor.activity.DutySourceActivity;
import top.taltadex.app.jellyfishdoctor.activity.HosDeptActivity;
import top.taltadex.app.jellyfishdoctor.activity.HosDetailActivity;
import top.taltadex.app.jellyfishdoctor.activity.HospitalActivity;
import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.fragments.DeptFragment;
import top.taltadex.app.jellyfishdoctor.fragments.HomeFragment;
import top.taltadex.app.jellyfishdoctor.fragments.HosFragment;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;
import top.taltadex.app.jellyfishdoctor.model.HotDeptResult;
import top.taltadex.app.jellyfishdoctor.model.HotHospitalResult;

/** Browsing hospitals and departments, hospital detail, and their error paths. */
public class BrowseTest extends AppTestBase {

    private static View page(FragmentActivity host, Class<? extends Fragment> type) {
        // Returns the view of the first hosted fragment of the given type, or fails with the
        // type's simple name.
        for (Fragment f : host.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private static int rows(View list) {
        RecyclerView.Adapter<?> a = ((RecyclerView) list).getAdapter();
        // BaseQuickAdapter counts its header views among its items, so they are subtracted to get
        // the data rows.
        return a.getItemCount() - ((BaseQuickAdapter<?, ?>) a).getHeaderLayoutCount();
    }

    private static void tap(View root, String text) {
        // Fails with a NullPointerException when no visible text under root contains the given
        // text.
        findText(root, text).performClick();
    }

    /** Checks that the screen opened the duty calendar of the department at hospital H01. */
    private static void opensCalendar(Activity from, String first, String second) {
        // getNextStartedActivity does not wait, so the tap before this call must have started the
        // calendar screen directly, with no network call.
        Intent open = shadowOf(from).getNextStartedActivity();
        assertEquals(DutySourceActivity.class.getName(), open.getComponent().getClassName());
        DeptHosResult.Dept dept = (DeptHosResult.Dept) open.getSerializableExtra("dept");
        // The two codes are compared joined together, e.g. NK and NK02 give NKNK02.
        assertEquals(first + second, dept.getFirstDeptCode() + dept.getSecondDeptCode());
        assertEquals("H01", open.getStringExtra("hosCode"));
        assertEquals("东城中心医院", open.getStringExtra("hosName"));
    }

    @Test
    public void homeListPagesToTheEndAndOpensTheHospitalLists() {
        MainActivity main = start(MainActivity.class, null);
        View home = page(main, HomeFragment.class);
        RecyclerView list = home.findViewById(R.id.recyclerView);
        TextView count = home.findViewById(R.id.hospital_count_tv);
        // The server has 13 hospitals and the first page holds 10 rows, so one more page of 3
        // remains.
        waitFor(() -> "13家医院".equals(count.getText().toString()));
        // The button is looked up now, while the home page is showing; it is tapped after the
        // other lists have been checked.
        View byHosButton = home.findViewById(R.id.hospital_btn);
        assertEquals(10, rows(list));
        assertNotNull(findText(list, "东城中心医院"));
        assertNull(findText(home, "没有更多数据了"));

        // On each list a load-more without network fails, and the next one asks for the same page again.
        loadMoreOffline(list);
        // After the offline failure, this scroll asks for page 2 again and brings the count to 13,
        // the total, so the list then shows 没有更多数据了.
        scrollToEnd(list);
        waitFor(() -> rows(list) == 13);
        assertNotNull(findText(home, "没有更多数据了"));

        count.performClick();
        HospitalActivity all = next(main, HospitalActivity.class);
        assertNotNull(findText(all, "所有医院"));
        waitFor(() -> findText(all, "东城中心医院") != null);
        RecyclerView hospitals = all.findViewById(R.id.recyclerView);
        loadMoreOffline(hospitals);
        scrollToEnd(hospitals);
        waitFor(() -> rows(hospitals) == 13);

        byHosButton.performClick();
        HosDeptActivity byHos = next(main, HosDeptActivity.class);
        // The hospital button opens the two-tab screen on its first page, and the department
        // button further down opens it on page 1.
        assertEquals(0, ((ViewPager) byHos.findViewById(R.id.view_pager)).getCurrentItem());
        View hosPage = page(byHos, HosFragment.class);
        waitFor(() -> findText(hosPage, "东城中心医院") != null);
        RecyclerView byHosList = hosPage.findViewById(R.id.recyclerView);
        loadMoreOffline(byHosList);
        scrollToEnd(byHosList);
        waitFor(() -> rows(byHosList) == 13);
    }

    @Test
    public void departmentsFromTheHotGridAndTheDepartmentTab() {
        MainActivity main = start(MainActivity.class, null);
        View grid = main.findViewById(R.id.deptRV);
        // The home grid holds the five hot departments.
        waitFor(() -> rows(grid) == 5);
        for (String name : new String[]{"心血管内科", "消化内科", "骨科", "妇科", "小儿内科"}) {
            assertNotNull(name, findText(grid, name));
        }

        main.findViewById(R.id.dept_btn).performClick();
        HosDeptActivity byDept = next(main, HosDeptActivity.class);
        assertEquals(1, ((ViewPager) byDept.findViewById(R.id.view_pager)).getCurrentItem());
        View deptPage = page(byDept, DeptFragment.class);
        View parents = deptPage.findViewById(R.id.parentRV);
        View subs = deptPage.findViewById(R.id.firstRV);
        // The first group is selected at first, so the right-hand list already shows its
        // departments, including 小儿内科.
        waitFor(() -> rows(parents) == 5);
        for (String name : new String[]{"热门科室", "内科", "外科", "妇产科", "儿科"}) {
            assertNotNull(name, findText(parents, name));
        }
        assertNotNull(findText(subs, "小儿内科"));

        // Tapping a group replaces the right-hand list with that group's departments.
        tap(parents, "外科");
        waitFor(() -> findText(subs, "神经外科") != null);
        tap(subs, "神经外科");
        DeptHospitalActivity hospitals = next(byDept, DeptHospitalActivity.class);
        assertNotNull(findText(hospitals, "神经外科"));
        // The department is passed as a Serializable extra under the key dept.
        assertEquals("WK03", ((HotDeptResult.HotDept) hospitals.getIntent().getSerializableExtra("dept")).getCode());
    }

    @Test
    public void hospitalsOfferingADepartmentOpenItsCalendar() {
        HotDeptResult.HotDept dept = new HotDeptResult.HotDept();
        dept.setCode("NK01");
        dept.setName("心血管内科");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DeptHospitalActivity.class);
        intent.putExtra("dept", dept);
        DeptHospitalActivity screen = start(DeptHospitalActivity.class, intent);
        RecyclerView list = screen.findViewById(R.id.recyclerView);
        // All 9 hospitals come back on the first page, so the end-of-list text shows without any
        // scrolling.
        waitFor(() -> rows(list) == 9);
        assertNotNull(findText(screen, "没有更多数据了"));
        assertNotNull(findText(list, "三级甲等 | 08:30放号"));

        // The first row is for hospital H01, whose departments are tapped right in the row.
        View row = list.getChildAt(0);
        assertNotNull(findText(row, "东城中心医院"));
        tap(row, "消化内科");
        opensCalendar(screen, "NK", "NK02");
    }

    private static HotHospitalResult.Hos firstHospital() {
        Map<String, String> form = new HashMap<>();
        form.put("page", "1");
        form.put("rows", "10");
        // Calls the API directly and blocks, so the test gets a real hospital to pass as the hos
        // extra.
        return Api.getInstance().hotHospitalList(form).blockingFirst().getData().getHosList().get(0);
    }

    private static HosDetailActivity detail(HotHospitalResult.Hos hos) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HosDetailActivity.class);
        intent.putExtra("hos", hos);
        return start(HosDetailActivity.class, intent);
    }

    @Test
    public void hospitalDetailShowsItsDepartmentsAndWebPage() {
        HosDetailActivity screen = detail(firstHospital());
        // The header comes from the hos extra at once; the address waits for the detail the screen
        // requests.
        assertNotNull(findText(screen, "三级甲等 | 东城区 | 08:30放号"));
        waitFor(() -> findText(screen, "北京市东城区健康路1号") != null);
        View parents = screen.findViewById(R.id.parentRV);
        View subs = screen.findViewById(R.id.firstRV);
        assertEquals(4, rows(parents));
        assertNotNull(findText(subs, "心血管内科"));

        tap(parents, "外科");
        waitFor(() -> findText(subs, "骨科") != null);
        tap(subs, "骨科");
        opensCalendar(screen, "WK", "WK02");

        // The detail row opens BaseWebActivity, which puts its WebView as the only child of
        // container.
        screen.findViewById(R.id.hos_detail_ll).performClick();
        BaseWebActivity web = next(screen, BaseWebActivity.class);
        WebView view = (WebView) ((LinearLayout) web.findViewById(R.id.container)).getChildAt(0);
        // The web page loaded is the hospital's page, ending with its code H01.
        assertEquals("https://app.hospital-booking.example/gh/web/v2/hospital/H01", shadowOf(view).getLastLoadedUrl());
    }

    @Test
    public void hospitalDetailRefusesAMissingOrUnknownHospital() {
        // With no hos extra, the screen finishes right away and shows 参数错误.
        HosDetailActivity none = start(HosDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), HosDetailActivity.class));
        assertTrue(none.isFinishing());
        assertEquals("参数错误", toast());

        HotHospitalResult.Hos unknown = firstHospital();
        // No hospital on the server has id 999, so the detail request fails with 医院不存在 and no
        // departments are listed.
        unknown.setId(999);
        HosDetailActivity screen = detail(unknown);
        waitFor(() -> "医院不存在".equals(toast()));
        assertEquals(0, rows(screen.findViewById(R.id.parentRV)));
    }
}
