/*
 * Drives the booking flow under Robolectric against the stub server. The helpers open the
 * department calendar with fixed extras, read the texts the month grid draws, tap a day by its
 * grid position, and find list rows by scrolling. Others add patients or look up orders directly
 * in the server state under its lock. The 114 path goes through ConfirmOrderActivity from a day's
 * 有号 row. The recommended-doctor path goes through ConfirmOrder2Activity and creates an own-server
 * order. The tests check what is shown, what the server stores, slot counts and the messages left
 * for the user.
 */
package top.taltadex.app.jellyfishdoctor.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.function.Predicate;

import stubserver.State;
import top.taltadex.app.jellyfishdoctor.AppTestBase;
import top.taltadex.app.jellyfishdoctor.MainActivity;
import top.taltadex.app.jellyfishdoctor.PatientTest;
import top.taltadex.app.jellyfishdoctor.R;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;
import top.taltadex.app.jellyfishdoctor.model.DeptHosResult;
import top.taltadex.app.jellyfishdoctor.model.DutyDetailListResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;

/** A department's duty calendar, booking one of its slots through 114, booking a recommended doctor. */
public class BookingTest extends AppTestBase {

    /** DutySourceActivity for 心血管内科 of 东城中心医院, with the extras a department tag puts. */
    private static DutySourceActivity dutySource() {
        // The Dept carries the name and both department codes. bookASlotThrough114 later checks
        // that the hospital code, the second code and the first code reach the confirm screen from
        // these extras.
        DeptHosResult.Dept dept = new DeptHosResult.Dept();
        dept.setName("心血管内科");
        dept.setFirstDeptCode("NK");
        dept.setSecondDeptCode("NK01");
        return start(DutySourceActivity.class, new Intent(RuntimeEnvironment.getApplication(), DutySourceActivity.class)
                .putExtra("dept", dept).putExtra("hosCode", "H01").putExtra("hosName", "东城中心医院").putExtra("hosPic", ""));
    }

    private static View grid(Activity a) {
        // The month grid is the calendar view's first child. Taps are sent to it and drawn texts
        // are read from it.
        return ((ViewGroup) a.findViewById(R.id.calendarView)).getChildAt(0);
    }

    /** The texts the calendar's month grid draws. */
    private static String month(Activity a) {
        View v = grid(a);
        StringBuilder out = new StringBuilder();
        // The Canvas subclass records each drawText call without drawing it. The result lists the
        // grid's texts in draw order, each followed by a space. The bitmap only gives the canvas
        // its size.
        v.draw(new Canvas(Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                out.append(text).append(' ');
            }
        });
        return out.toString();
    }

    /** The calendar of a 114 user, loaded, with the slots listed of the day so many days after today. */
    private static DutySourceActivity daySlots(String mobile, int days) {
        signIn114(mobile);
        DutySourceActivity duty = dutySource();
        // The month must show at least one 有号 mark before a day is tapped, which means its data
        // has loaded.
        waitFor(() -> month(duty).contains("有号"));
        pickDay(duty, days);
        // Waiting for the recommendation header waits until the day's list has filled in.
        waitFor(() -> row(duty, "其他医院热门医生推荐") != null);
        return duty;
    }

    /** A tap on the cell of the day so many days after today in the month grid: 7 columns from Sunday, 6 rows. */
    private static void pickDay(DutySourceActivity duty, int days) {
        // Cell index i counts days from the Sunday on or before the first of the month, because
        // getValue() % 7 maps Sunday to 0 and Monday to 1. If the first is a Wednesday, the grid
        // starts three days earlier. With today the 10th and days 2, i = 3 + 11 = 14, which is
        // column 0 of row 2.
        LocalDate today = server.state.startDay, first = today.withDayOfMonth(1);
        int i = (int) ChronoUnit.DAYS.between(first.minusDays(first.getDayOfWeek().getValue() % 7), today.plusDays(days));
        View v = grid(duty);
        // The tap lands at the centre of its cell, with the width split into 7 columns and the
        // height into 6 rows. For i = 14, x = 0.5 × width / 7 and y = 2.5 × height / 6.
        float x = (i % 7 + 0.5f) * v.getWidth() / 7, y = (i / 7 + 0.5f) * v.getHeight() / 6;
        // A down and then an up at the same point are dispatched straight to the grid view.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The first list row showing the text, scrolled into view, or null. */
    private static View row(Activity a, String text) {
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        // Every adapter position is checked, so a row that is off screen is still found. The first
        // match wins.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // After scrollToPosition the holder is looked up straight away, so measure and layout
            // are run here at the list's current size.
            rv.measure(MeasureSpec.makeMeasureSpec(rv.getWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(rv.getHeight(), MeasureSpec.EXACTLY));
            rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
            RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(i);
            if (h != null && findText(h.itemView, text) != null) {
                return h.itemView;
            }
        }
        return null;
    }

    /** A patient of the own-server user with the mobile, stored as /guahao/patient/save stores it. */
    private static State.Patient patient(String mobile, int type) {
        synchronized (server.state) {
            State.Patient p = new State.Patient();
            p.owner = server.state.users.get(mobile);
            p.type = type;
            // The name is a fixed surname plus the mobile's last two digits. The ID number is
            // 1101011990 plus the mobile from its fourth digit on. For an 11-digit mobile that
            // gives 10 + 8 = 18 characters.
            p.patientName = "张" + mobile.substring(9);
            p.patientIdNo = "1101011990" + mobile.substring(3);
            p.phone = mobile;
            // The patient goes straight into the server list, so the app sees it only when it next
            // asks for patients.
            server.state.patients.add(p);
            return p;
        }
    }

    /** Taps the patient's row in the DialogPlus list. */
    private static void pick(Activity a, String name) {
        View decor = a.getWindow().getDecorView();
        waitFor(() -> list(decor) != null && findText(list(decor), name) != null);
        ListView list = list(decor);
        View v = findText(list, name);
        // Climbs from the matched text up to the list's direct child, which is the view whose
        // position the list knows.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        // The click goes through the list's item listener with the row's position and an id of 0.
        list.performItemClick(v, list.getPositionForView(v), 0);
        waitFor(() -> findText(a, name) != null);
    }

    private static ListView list(View v) {
        // Depth-first search for the first ListView under the view, the view itself included.
        // Returns null when there is none.
        ListView found = v instanceof ListView ? (ListView) v : null;
        for (int i = 0; found == null && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            found = list(((ViewGroup) v).getChildAt(i));
        }
        return found;
    }

    /** The own server's first order that matches, or null. */
    private static State.Order order(Predicate<State.Order> test) {
        synchronized (server.state) {
            // Returns null when no order matches, unlike OrderTest.status, which throws.
            return server.state.orders.stream().filter(test).findFirst().orElse(null);
        }
    }

    @Test
    public void calendarMarksDaysAndADayListsSlotsThenRecommendedDoctors() {
        // Day 2 of this department is sold out.
        DutySourceActivity duty = daySlots("13900020001", 2);
        // The month shows a 约满 mark, and the sold-out day still lists a morning row and an
        // afternoon row, neither of them bookable.
        assertTrue(month(duty).contains("约满"));
        assertNotNull(row(duty, "上午"));
        assertNotNull(row(duty, "下午"));
        assertNull(row(duty, "有号"));
        row(duty, "约满").performClick();
        // Tapping a sold-out row starts no activity.
        assertNull(shadowOf(duty).getNextStartedActivity());
        // Recommended doctors from another hospital follow the day's own slots.
        assertNotNull(row(duty, "出诊地：西城人民医院"));
    }

    /** Day 3 picked again, the list scrolled before its answer, then day 2 (sold out) picked before it comes. */
    @Test
    public void aDayPickedWhileAnotherLoadsListsOnlyItsOwnSlots() {
        DutySourceActivity duty = daySlots("13900020007", 3);
        pickDay(duty, 3);
        // The list is scrolled while the repeated day-3 request is still unanswered.
        duty.findViewById(R.id.recyclerView).scrollBy(0, 5000);
        pickDay(duty, 2);
        waitFor(() -> row(duty, "其他医院热门医生推荐") != null);
        // settle lets any late day-3 answer arrive before the checks, so a row from it would show
        // up here.
        settle();
        assertNotNull(row(duty, "约满"));
        assertNull(row(duty, "有号"));
    }

    @Test
    public void calendarWithout114SessionShowsLoginThenLoadsAfterReload() {
        DutySourceActivity duty = dutySource();
        View overlay = duty.findViewById(R.id.rl_login_view);
        // Without a 114 session, the login overlay covers the calendar, and its login button opens
        // the 114 login.
        waitFor(() -> overlay.getVisibility() == View.VISIBLE);
        click(duty, R.id.tv_login);
        assertLogin(started(duty), true);

        signIn114("13900020002");
        // The RELOAD callback is run directly after the 114 sign-in. The calendar then loads and
        // the overlay is hidden.
        CallbackManager.getInstance().getCallback(CallbackType.RELOAD).executeCallback(null);
        waitFor(() -> month(duty).contains("有号"));
        assertEquals(View.GONE, overlay.getVisibility());
    }

    /** The confirm screen of a slot of day 3 (both halves bookable), opened from its 有号 row. */
    private static ConfirmOrderActivity confirm(String mobile) {
        DutySourceActivity duty = daySlots(mobile, 3);
        row(duty, "有号").performClick();
        ConfirmOrderActivity c = next(duty, ConfirmOrderActivity.class);
        // The price text shows that the confirm screen has loaded.
        waitFor(() -> findText(c, "￥300") != null);
        return c;
    }

    @Test
    public void bookASlotThrough114() {
        String mobile = "13900020003";
        long userId = signIn(mobile).getId();
        State.Patient p = patient(mobile, Constants.TYPE114);
        ConfirmOrderActivity c = confirm(mobile);
        Intent in = c.getIntent();
        DutyDetailListResult.Detail detail = (DutyDetailListResult.Detail) in.getSerializableExtra("detail");
        // The slot is found in the server by the unique product key that the day list passed to
        // the confirm screen.
        State.Slot slot = server.state.slots.get(detail.getUniqProductKey());
        assertEquals(server.state.startDay.plusDays(3).toString(), detail.getDutyDate());
        assertEquals("H01 NK01 NK", in.getStringExtra("hosCode") + " " + in.getStringExtra("deptCode") + " "
                + ((DeptHosResult.Dept) in.getSerializableExtra("dept")).getFirstDeptCode());
        assertNotNull(findText(c, slot.doctor.skill));
        assertTrue(((TextView) c.findViewById(R.id.tv_hospital_rule)).getText().length() > 0);

        click(c, R.id.tv_patient_name);
        pick(c, p.patientName);
        // Picking the patient fills the mobile field with the patient's phone, which here is the
        // user's own mobile.
        assertEquals(mobile, text(c, R.id.mobile_et));
        click(c, R.id.tv_get_code);
        // The remaining count is read before submitting: the booking takes one place and the
        // cancel below gives it back.
        int left = slot.remaining;
        type(c, R.id.code_et, server.lastCode(mobile, "ORDER_CODE"));
        click(c, R.id.tv_submit);
        OrderDetailActivity d = next(c, OrderDetailActivity.class);
        String orderNo = d.getIntent().getStringExtra("orderNo");
        waitFor(() -> findText(d, "预约成功") != null && order(o -> o.orderNo.equals(orderNo)) != null);
        assertNotNull(findText(d, "东城中心医院"));
        assertEquals(left - 1, slot.remaining);
        State.Order o = order(x -> x.orderNo.equals(orderNo));
        assertEquals(Constants.TYPE114, o.type);
        assertEquals(String.valueOf(slot.doctor.id), o.doctorId);
        assertEquals(p.patientName, o.patientName);
        synchronized (server.state) {
            // The detail shows the 114 order's identifying code, and the user gets a create-type
            // message.
            assertNotNull(findText(d, server.state.orders114.get(orderNo).identifyingCode));
            assertTrue(server.state.messages.stream().anyMatch(m -> m.userId == userId && m.type == Constants.TypeCreate));
        }

        // The same detail loaded from the server with its cancel button: cancelling cancels that order.
        OrderDetailActivity again = start(OrderDetailActivity.class, new Intent(d.getIntent()).putExtra("showBtn", true));
        waitFor(() -> again.findViewById(R.id.tv_cancel).isShown());
        click(again, R.id.tv_cancel);
        okDialog();
        waitFor(again::isFinishing);
        assertEquals("CANCELLED", order(x -> x.orderNo.equals(orderNo)).orderStatus);
        assertEquals(left, slot.remaining);
    }

    @Test
    public void confirmOrderAsksForLoginOnceAndBooksNothingWithoutPatientOrWithAWrongCode() {
        String mobile = "13900020004";
        ConfirmOrderActivity c = confirm(mobile);
        click(c, R.id.tv_submit);
        // Submitting before a patient is picked only shows a toast.
        assertEquals("请选择就诊人", toast());

        // Not logged in on the own server: the patient list answers 102 and login opens once.
        click(c, R.id.tv_patient_name);
        assertLogin(started(c), true);
        waitFor(() -> true);
        // waitFor gives a second login start the chance to happen; none must.
        assertNull(shadowOf(c).getNextStartedActivity());

        signIn(mobile);
        String name = patient(mobile, Constants.TYPE114).patientName;
        click(c, R.id.tv_patient_name);
        pick(c, name);
        click(c, R.id.tv_get_code);
        int code = Integer.parseInt(server.lastCode(mobile, "ORDER_CODE"));
        // Adding 1 modulo 1000000 and padding to six digits always gives a different six-digit
        // code; for example, 999999 becomes 000000.
        type(c, R.id.code_et, String.format("%06d", (code + 1) % 1000000));
        click(c, R.id.tv_submit);
        waitFor(() -> "短信验证码错误".equals(toast()));
        assertNull(shadowOf(c).getNextStartedActivity());
        synchronized (server.state) {
            assertTrue(server.state.orders114.values().stream().noneMatch(o -> o.mobile.equals(mobile)));
        }
    }

    @Test
    public void confirmOrderSendsTheCodeWhenItsConfirmDataFailed() {
        String mobile = "13900020008";
        Intent slot = confirm(mobile).getIntent();
        synchronized (server.state) {
            // Collection.remove drops a single session whose value is the mobile. The new screen's
            // confirm data then fails to load.
            server.state.sessions.values().remove(mobile);
        }
        // The same slot intent reopens the confirm screen. Its failed load opens the 114 login,
        // yet the code button must still send a code to the typed mobile.
        ConfirmOrderActivity c = start(ConfirmOrderActivity.class, slot);
        assertLogin(started(c), true);
        type(c, R.id.mobile_et, mobile);
        click(c, R.id.tv_get_code);
        waitFor(() -> server.lastCode(mobile, "ORDER_CODE") != null);
    }

    /** ConfirmOrder2Activity for 李秀英 from her row, her first date and the patient picked, the code sent. */
    private static ActivityController<ConfirmOrder2Activity> doctor(String mobile) {
        signIn(mobile);
        State.Patient p = patient(mobile, Constants.TYPE_C);
        DutySourceActivity duty = daySlots(mobile, 3);
        row(duty, "李秀英 - ").performClick();
        // launch returns the controller, so callers can drive the activity's lifecycle, as
        // addingAPatientOverConfirmOrder2BooksNothing does when it pauses it.
        ActivityController<ConfirmOrder2Activity> controller = launch(ConfirmOrder2Activity.class, started(duty));
        ConfirmOrder2Activity c = controller.get();
        // The dates menu is opened and dismissed repeatedly until its list has items.
        waitFor(() -> {
            click(c, R.id.tv_duty_date);
            AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
            menu.dismiss();
            return menu.getListView().getCount() > 0;
        });
        ListView dates = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        String date = (String) dates.getAdapter().getItem(0);
        // Clicks the first date in the last menu built, passing the view its adapter makes for
        // that position.
        dates.performItemClick(dates.getAdapter().getView(0, null, dates), 0, 0);
        assertNotNull(findText(c, date));
        click(c, R.id.tv_patient_name);
        pick(c, p.patientName);
        click(c, R.id.tv_get_code);
        return controller;
    }

    @Test
    public void bookARecommendedDoctor() {
        String mobile = "13900020005";
        // MainActivity is started first, so the test can check that booking finishes the confirm
        // screen but leaves the main screen running.
        MainActivity main = start(MainActivity.class, null);
        ConfirmOrder2Activity c = doctor(mobile).get();
        type(c, R.id.code_et, smsCode());
        click(c, R.id.tv_submit);
        OrderDetailActivity d = next(c, OrderDetailActivity.class);
        assertNotNull(findText(d, "预约成功"));
        assertNotNull(findText(d, "李秀英"));
        assertNotNull(findText(d, "西城人民医院"));
        State.Order o = order(x -> x.owner.mobile.equals(mobile));
        assertEquals(Constants.TYPE_C, o.type);
        assertEquals("202", o.doctorId);
        assertTrue(c.isFinishing());
        assertFalse(main.isFinishing());
    }

    @Test
    public void confirmOrder2WithAWrongSmsCodeBooksNothing() {
        String mobile = "13900020006";
        ConfirmOrder2Activity c = doctor(mobile).get();
        // Types 0000, or 1111 when the sent code is 0000, so the typed code is always wrong.
        type(c, R.id.code_et, smsCode().equals("0000") ? "1111" : "0000");
        click(c, R.id.tv_submit);
        waitFor(() -> "验证码不正确".equals(toast()));
        assertNull(shadowOf(c).getNextStartedActivity());
        assertNull(order(o -> o.owner.mobile.equals(mobile)));
    }

    /** A patient added with its own SMS code over the doctor's booking screen books nothing there. */
    @Test
    public void addingAPatientOverConfirmOrder2BooksNothing() {
        String mobile = "13900020009";
        ActivityController<ConfirmOrder2Activity> c = doctor(mobile);
        click(c.get(), R.id.tv_patient_name);
        waitFor(() -> c.get().findViewById(R.id.tv_add_patient) != null);
        c.get().findViewById(R.id.tv_add_patient).performClick();
        Intent intent = started(c.get());
        // The booking screen is paused before the add screen starts.
        c.pause();
        AddPatientActivity add = start(AddPatientActivity.class, intent);
        PatientTest.fill(add, "郑十", mobile);
        PatientTest.code(add);
        add.findViewById(R.id.tv_submit).performClick();
        waitFor(add::isFinishing);
        // Two patients exist: the one made in doctor() and the one just added. No order was
        // created along the way.
        assertEquals(2, PatientTest.patients(mobile));
        assertNull(order(o -> o.owner.mobile.equals(mobile)));
    }
}
