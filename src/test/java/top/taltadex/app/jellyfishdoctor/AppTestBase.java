package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.SPUtils;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;
import top.taltadex.app.jellyfishdoctor.activity.LoginActivity;
import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.api.ApiService;
import top.taltadex.app.jellyfishdoctor.datamodel.LoginAppForm;
import top.taltadex.app.jellyfishdoctor.model.LoginResult;
import top.taltadex.app.jellyfishdoctor.utils.Constants;
import top.taltadex.app.jellyfishdoctor.utils.Utils;

/**
 * Starts the server replacement once for the whole run and points both base URLs at it, and gives
 * the tests the few moves they share: wait for the main looper, open the next screen, find a text.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    private static final List<ActivityController<?>> opened = new ArrayList<>();

    @BeforeClass
    public static void startServer() {
        if (server == null) {
            server = StubServer.start(0);
            System.setProperty("jellyfishdoctor.server", server.url());
        }
    }

    /**
     * utilcode keeps its SharedPreferences across tests, so each test starts logged out and unconsented.
     * Location is granted, so that no screen's permission request stands among the started screens.
     */
    @Before
    public void clearPreferences() {
        SPUtils.getInstance().clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    /**
     * Runs what the test left on the main looper (ButterKnife's click guard waits there) and destroys
     * its screens, whose SMS handlers and callbacks would otherwise answer a later test.
     */
    @After
    public void closeScreens() {
        waitFor(() -> true);
        for (ActivityController<?> c : opened) {
            if (!c.get().isDestroyed()) {
                c.pause().stop().destroy();
            }
        }
        opened.clear();
    }

    /** Runs the main looper until the condition holds, while the network answers on other threads. */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    protected static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        opened.add(c);
        waitFor(() -> true);
        return c;
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        return launch(type, intent).get();
    }

    /** The text of the latest toast (utilcode's toasts carry it in their own view). */
    protected static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(android.R.id.message)).getText().toString();
    }

    /** The next screen the given one started, once the network has answered (taken off its list). */
    protected static Intent started(Activity from) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    /** Opens the next screen that the given one started, with the intent it put. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = started(from);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return start(expected, intent);
    }

    /** The first visible TextView under root whose text contains the given text, or null. */
    protected static TextView findText(View root, String text) {
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    protected static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    protected static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Taps the view, then runs the main looper (ButterKnife takes the next click only then). */
    protected static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        waitFor(() -> true);
    }

    /** Scrolls the list to its end with the server replacement stopped, as with no network, until its load-more has ended. */
    protected static void loadMoreOffline(RecyclerView rows) {
        View layout = (View) rows.getParent();
        server.offline(() -> {
            scrollToEnd(rows);
            assertNotNull(findText(layout, "正在加载..."));
            waitFor(() -> findText(layout, "上拉加载更多") != null);
        });
    }

    /** Scrolls the list to its end, which asks for the next page. */
    protected static void scrollToEnd(RecyclerView rows) {
        rows.scrollBy(0, -500);
        rows.scrollBy(0, 100000);
    }

    /** Runs the main looper for half a second. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    protected static void okDialog() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    }

    /** The code in the last SMS the SMSSDK stand-in logged. */
    protected static String smsCode() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SMSSDK");
        String msg = logs.get(logs.size() - 1).msg;
        return msg.substring(msg.lastIndexOf(' ') + 1);
    }

    /** The intent opens LoginActivity for the own server or, with is114, for a 114 account. */
    protected static void assertLogin(Intent login, boolean is114) {
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(is114, login.getBooleanExtra("is114", !is114));
    }

    /** MainActivity on its 我的 page. */
    protected static ActivityController<MainActivity> me() {
        ActivityController<MainActivity> c = launch(MainActivity.class, null);
        ((TabLayout) c.get().findViewById(R.id.tab_layout)).getTabAt(2).select();
        return c;
    }

    /** Taps a row of 我的 on the main screen and opens the screen it starts. */
    protected static <T extends Activity> T fromMe(int row, Class<T> screen) {
        MainActivity main = me().get();
        waitFor(() -> main.findViewById(row).isShown());
        main.findViewById(row).performClick();
        return next(main, screen);
    }

    /** Logs the mobile in on the own server and keeps it the way LoginActivity does. */
    protected static LoginResult.UserInfo signIn(String mobile) {
        LoginAppForm form = new LoginAppForm();
        form.setMobile(mobile);
        form.setName(mobile);
        form.setType(Constants.TYPE_C);
        LoginResult result = Api.getInstance().loginApp(form).blockingFirst();
        Utils.setString("userInfo", GsonUtils.toJson(result.getData()));
        Utils.saveToken(result.getData().getToken());
        return result.getData();
    }

    /** Gives the phone a 114 session for the mobile, as a 114 login leaves it. */
    protected static void signIn114(String mobile) {
        String session = "test-" + mobile;
        synchronized (server.state) {
            server.state.sessions.put(session, mobile);
        }
        SPUtils.getInstance().put(ApiService.UPLOAD_COOKIE_KEY, "{\"SESSION\":\"" + session + "\"}");
    }
}
