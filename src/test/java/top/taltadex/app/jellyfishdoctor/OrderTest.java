/*
 * Tests the order list and order detail screens against the stub server. Orders are booked
 * beforehand through the app's own Api client rather than through the UI. book signs in, adds one
 * patient and books one half-day per open slot. status reads an order's server-side status by its
 * number, and list returns the RecyclerView of a page by fragment index: 0 for current orders, 1
 * for history. The tests cover listing, rebuilding from saved state, a retried load-more,
 * cancelling from both the list and the detail, and a token the server refuses.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.*;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stubserver.State;
import top.taltadex.app.jellyfishdoctor.activity.OrderActivity;
import top.taltadex.app.jellyfishdoctor.activity.OrderDetailActivity;
import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.datamodel.CancelForm;
import top.taltadex.app.jellyfishdoctor.datamodel.CreateOrderForm;
import top.taltadex.app.jellyfishdoctor.model.OrderListResult.OrderItem;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.Utils;

public class OrderTest extends AppTestBase {

    /** Books n doctors' half-days for a new patient 李明, as ConfirmOrder2Activity does (type 2). */
    static List<OrderItem> book(String mobile, int n) {
        String token = signIn(mobile).getToken();
        PatientTest.addPatient(token, "李明", "11010519491231002X");
        List<State.Slot> open = new ArrayList<>();
        synchronized (server.state) {
            // Only slots with a doctor and more than one place left are taken, at most n of them,
            // in the order the slots map yields them. They are copied out under the lock so that
            // the bookings below run without holding it.
            server.state.slots.values().stream().filter(s -> s.doctor != null && s.remaining > 1).limit(n).forEach(open::add);
        }
        List<OrderItem> out = new ArrayList<>();
        for (State.Slot s : open) {
            CreateOrderForm f = new CreateOrderForm();
            f.setToken(token);
            f.setType(Constants.TYPE_C);
            f.setCardNo("11010519491231002X");
            f.setDoctorId(String.valueOf(s.doctor.id));
            f.setDutyDate(s.date.toString());
            f.setDutyCode(s.period);
            // blockingFirst waits for the server's answer, so every order exists before any screen
            // opens. Each order's data is kept so later lookups can go by its number.
            out.add(Api.getInstance().createMyOrder(f).blockingFirst().getData());
        }
        return out;
    }

    static String status(OrderItem item) {
        synchronized (server.state) {
            // findFirst().get() throws if no order has that number, so the test fails instead of
            // getting null.
            return server.state.orders.stream().filter(o -> o.orderNo.equals(item.getOrderNo())).findFirst().get().orderStatus;
        }
    }

    static RecyclerView list(AppCompatActivity orders, int page) {
        // Assumes the fragment manager lists the two tab fragments first, current then history.
        return orders.getSupportFragmentManager().getFragments().get(page).getView().findViewById(R.id.recyclerView);
    }

    @Test
    public void listsCurrentAndPastOrdersAndOpensADetail() {
        List<OrderItem> booked = book("13900040001", 2);
        CancelForm c = new CancelForm();
        c.setToken(Utils.getToken());
        c.setOrderNo(booked.get(0).getOrderNo());
        // The first booked order is cancelled ahead of time, so that each tab ends up with exactly
        // one row.
        Api.getInstance().cancelOrder(c).blockingFirst();

        OrderActivity orders = fromMe(R.id.tv_order_section, OrderActivity.class);
        RecyclerView current = list(orders, 0), history = list(orders, 1);
        waitFor(() -> current.getChildCount() == 1 && history.getChildCount() == 1);
        OrderItem open = booked.get(1);
        assertNotNull(findText(current, "李明"));
        assertNotNull(findText(current, open.getHosName()));
        assertNotNull(findText(current, "待就诊"));
        ((TabLayout) orders.findViewById(R.id.tab_layout)).getTabAt(1).select();
        assertNotNull(findText(history, "已取消"));

        current.getChildAt(0).findViewById(R.id.content).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        assertTrue(detail.getIntent().getBooleanExtra("showBtn", false));
        assertEquals("预约成功", text(detail, R.id.tv_order_status));
        assertEquals(open.getHosName(), text(detail, R.id.tv_hospital_name));
        // The detail masks the ID number, keeping its first four and last four characters.
        assertEquals("李明(1101**********002X)", text(detail, R.id.tv_patient_info));
        assertTrue(detail.findViewById(R.id.tv_cancel).isShown());

        // Made again from its saved state after the process died (its fragments through the no-arg
        // constructor), each tab still lists its own orders.
        Bundle saved = new Bundle();
        // The Bundle is filled by the saveInstanceState of a fresh OrderActivity, then handed to
        // the setup of a second one.
        launch(OrderActivity.class, null).saveInstanceState(saved);
        ActivityController<OrderActivity> again = Robolectric.buildActivity(OrderActivity.class).setup(saved);
        waitFor(() -> true);
        RecyclerView current2 = list(again.get(), 0), history2 = list(again.get(), 1);
        ((TabLayout) again.get().findViewById(R.id.tab_layout)).getTabAt(1).select();
        waitFor(() -> findText(current2, "待就诊") != null && findText(history2, "已取消") != null);
        again.pause().stop().destroy();
    }

    @Test
    public void aFailedLoadMoreIsAskedForAgain() {
        // Eleven orders give a first page of ten, plus one more that only a successful load-more
        // brings in.
        book("13900040004", 11);
        OrderActivity orders = fromMe(R.id.tv_order_section, OrderActivity.class);
        RecyclerView current = list(orders, 0);
        waitFor(() -> current.getAdapter().getItemCount() == 10);
        // The first load-more runs without network and fails. The scroll after it must fetch the
        // second page again.
        loadMoreOffline(current);
        scrollToEnd(current);
        waitFor(() -> current.getAdapter().getItemCount() == 11);
    }

    @Test
    public void cancelsFromTheSwipeMenuAndFromTheDetail() {
        List<OrderItem> booked = book("13900040002", 2);
        OrderActivity orders = fromMe(R.id.tv_order_section, OrderActivity.class);
        RecyclerView current = list(orders, 0);
        waitFor(() -> current.getChildCount() == 2);

        // Row 0 holds the order booked second, so the swipe menu's cancel acts on booked.get(1).
        current.getChildAt(0).findViewById(R.id.tv_del).performClick();
        okDialog();
        waitFor(() -> "CANCELLED".equals(status(booked.get(1))) && current.getChildCount() == 1);

        // After a look at the history tab, the current tab's detail reloads the current tab.
        TabLayout tabs = orders.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        tabs.getTabAt(0).select();
        current.getChildAt(0).findViewById(R.id.content).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        detail.findViewById(R.id.tv_cancel).performClick();
        okDialog();
        waitFor(() -> detail.isFinishing() && current.getChildCount() == 0);
        assertEquals("CANCELLED", status(booked.get(0)));
        synchronized (server.state) {
            long userId = server.state.users.get("13900040002").id;
            // Each cancel leaves one delete-type message for the user, which makes two in all.
            assertEquals(2, server.state.messages.stream().filter(m -> m.userId == userId && m.type == Constants.TypeDel).count());
        }
    }

    @Test
    public void cancelWithAnUnknownTokenOpensThe114Login() {
        OrderItem booked = book("13900040003", 1).get(0);
        OrderActivity orders = fromMe(R.id.tv_order_section, OrderActivity.class);
        RecyclerView current = list(orders, 0);
        waitFor(() -> current.getChildCount() == 1);
        // The token is replaced only after the list has loaded, so only the cancel calls carry a
        // token the server does not know.
        Utils.saveToken("unknown");

        current.getChildAt(0).findViewById(R.id.tv_del).performClick();
        okDialog();
        assertLogin(started(orders), true);

        current.getChildAt(0).findViewById(R.id.content).performClick();
        OrderDetailActivity detail = next(orders, OrderDetailActivity.class);
        detail.findViewById(R.id.tv_cancel).performClick();
        okDialog();
        assertLogin(started(detail), true);
        assertFalse(detail.isFinishing());
        // Neither refused cancel changed the order, so it is still booked on the server.
        assertEquals("BOOKING_SUCCESS", status(booked));

        // The list asked for again with that token is refused: its row stays and still opens.
        CallbackManager.getInstance().getCallback(CallbackType.RELOAD_ORDER).executeCallback(null);
        waitFor(() -> "请登录".equals(toast()));
        current.getChildAt(0).findViewById(R.id.content).performClick();
        assertEquals(OrderDetailActivity.class.getName(), started(orders).getComponent().getClassName());
    }
}
