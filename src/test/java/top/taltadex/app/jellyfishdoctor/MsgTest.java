/*
 * Tests the message tab's paging against messages put straight into the stub server. post adds
 * numbered messages for one user while holding the state lock. The test then expects pages of ten,
 * a failed load-more that is asked for again, and an empty page that ends paging for good.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.*;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;

import stubserver.State;
import top.taltadex.app.jellyfishdoctor.fragments.MsgFragment;

public class MsgTest extends AppTestBase {

    static void post(long userId, int from, int to) {
        synchronized (server.state) {
            for (int k = from; k <= to; k++) {
                State.Message m = new State.Message();
                m.userId = userId;
                // Odd k gives type 1 and even k gives type 2, so any run of consecutive messages
                // holds both kinds. With messages 1 to 20, the first page of ten shows both the
                // booking text and the cancel text.
                m.type = 2 - k % 2;
                m.content = "消息" + k;
                m.createdAt = "2024-05-01 10:00:00";
                server.state.messages.add(m);
            }
        }
    }

    @Test
    public void pagesTenAtATimeAndStopsAtTheEnd() {
        long userId = signIn("13900040021").getId();
        post(userId, 1, 20);
        MainActivity main = start(MainActivity.class, null);
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        RecyclerView rows = main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof MsgFragment).findFirst().get().getView().findViewById(R.id.recyclerView);
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        assertNotNull(findText(rows, "消息20"));
        assertNotNull(findText(rows, "预约成功"));
        assertNotNull(findText(rows, "取消成功"));

        // A load-more without network fails; the next one asks for the same page again.
        loadMoreOffline(rows);
        scrollToEnd(rows);
        waitFor(() -> rows.getAdapter().getItemCount() == 20);
        // The third page is empty: the list stays and paging ends.
        scrollToEnd(rows);
        settle();
        assertEquals(20, rows.getAdapter().getItemCount());
        // A message added after paging has ended is never fetched, so the count stays at 20.
        post(userId, 21, 21);
        scrollToEnd(rows);
        settle();
        assertEquals(20, rows.getAdapter().getItemCount());
        assertNotNull(findText(rows, "消息1"));
    }
}
