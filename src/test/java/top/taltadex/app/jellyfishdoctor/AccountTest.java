/*
 * Drives the login, logout and account-deletion screens against the test server, then checks what
 * each one leaves in SPUtils (token, userInfo and the two cookie keys) and in the server's state.
 * The server is started once per run and its users outlive a single test, so each test uses its
 * own mobile. Every read of server.state is synchronized on it, because the server answers on
 * other threads.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.Map;

import stubserver.State;
import top.taltadex.app.jellyfishdoctor.activity.AddPatientActivity;
import top.taltadex.app.jellyfishdoctor.activity.ContactActivity;
import top.taltadex.app.jellyfishdoctor.activity.LoginActivity;
import top.taltadex.app.jellyfishdoctor.activity.SettingActivity;
import top.taltadex.app.jellyfishdoctor.api.Api;
import top.taltadex.app.jellyfishdoctor.api.ApiService;
import top.taltadex.app.jellyfishdoctor.callback.CallbackManager;
import top.taltadex.app.jellyfishdoctor.callback.CallbackType;

/** Logging in (SMS code, 114 account, one-key, review account), logging out and deleting the account. */
public class AccountTest extends AppTestBase {

    /** MainActivity on its 我的 page, loaded; the controller lets a test resume it. */
    private ActivityController<MainActivity> mePage() {
        // Either text means the page has loaded. 请登录 shows when no one is signed in, and 1390003
        // is the prefix of every mobile this class signs in, as logOut does before calling this.
        ActivityController<MainActivity> c = me();
        waitFor(() -> findText(c.get(), "请登录") != null || findText(c.get(), "1390003") != null);
        return c;
    }

    private LoginActivity login(boolean is114) {
        // The header text shows which mode the screen took from the is114 extra.
        LoginActivity login = start(LoginActivity.class, new Intent().putExtra("is114", is114));
        assertNotNull(findText(login, is114 ? "请使用114账号登录" : "验证码登录"));
        return login;
    }

    private static State.User user(String mobile) {
        // Returns null when the server has no user with this mobile, for example after
        // deleteTheAccount.
        synchronized (server.state) {
            return server.state.users.get(mobile);
        }
    }

    @Test
    public void smsCodeLoginFromTheMePage() {
        String mobile = "13900030001";
        ActivityController<MainActivity> main = mePage();
        // While no one is signed in, the order row sends the user to the own-server login instead
        // of the orders.
        click(main.get(), R.id.tv_order_section);
        LoginActivity login = next(main.get(), LoginActivity.class);
        assertLogin(login.getIntent(), false);
        assertNotNull(findText(login, "验证码登录"));
        type(login, R.id.txt_mobile, mobile);
        click(login, R.id.tv_get_code);
        // smsCode() reads the last word of the latest SMSSDK log line, which the get-code tap just
        // wrote.
        type(login, R.id.txt_code, smsCode());
        click(login, R.id.tv_login);
        // The login screen finishes only after a successful login, so waiting on it also waits for
        // the network.
        waitFor(login::isFinishing);
        State.User u = user(mobile);
        assertNotNull(u);
        assertEquals(u.token, SPUtils.getInstance().getString("token"));
        assertTrue(SPUtils.getInstance().getString("userInfo").contains(mobile));
        // The 我的 page stayed open through the login, so it is paused and resumed before it is
        // expected to show the new user.
        main.pause().resume();
        assertEquals(mobile, ((TextView) main.get().findViewById(R.id.tv_username)).getText().toString());
    }

    @Test
    public void loginWith114Account() {
        String mobile = "13900030002";
        boolean[] reloaded = {false};
        // The RELOAD callback is registered before the login so the test can see that a successful
        // 114 login fires it.
        CallbackManager.getInstance().addCallback(CallbackType.RELOAD, o -> reloaded[0] = true);
        LoginActivity login = login(true);
        type(login, R.id.txt_mobile, mobile);
        click(login, R.id.tv_get_code);
        // The 114 code is sent through the server and not through SMSSDK, so the test reads it
        // from the server's record for this mobile and the LOGIN purpose.
        waitFor(() -> server.lastCode(mobile, "LOGIN") != null);
        type(login, R.id.txt_code, server.lastCode(mobile, "LOGIN"));
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        String session = null;
        synchronized (server.state) {
            // Finds the session key the server tied to this mobile; if there are several, the last
            // one in iteration order is kept.
            for (Map.Entry<String, String> e : server.state.sessions.entrySet()) {
                if (e.getValue().equals(mobile)) session = e.getKey();
            }
        }
        assertNotNull(session);
        // Both cookie keys carry the session: one as a JSON map and one as a SESSION=value entry.
        assertTrue(SPUtils.getInstance().getString(ApiService.UPLOAD_COOKIE_KEY).contains(session));
        assertTrue(SPUtils.getInstance().getString(ApiService.GLOBAL_KEY).contains("SESSION=" + session));
        // and sent: a 114 call that needs the session is answered
        assertEquals(0, (int) Api.getInstance114().patientList114(new HashMap<>()).blockingFirst().getResCode());
        // A 114 login also creates an own-server user, named 114用户 plus the last four digits:
        // 13900030002 gives 114用户0002.
        assertEquals("114用户0002", user(mobile).name);
        assertEquals(user(mobile).token, SPUtils.getInstance().getString("token"));
        assertTrue(reloaded[0]);
        // CallbackManager is a global singleton, so adding null removes this test's callback
        // before a later test runs.
        CallbackManager.getInstance().addCallback(CallbackType.RELOAD, null);
    }

    @Test
    public void oneKeyLoginWithThePhoneNumberElseTheSmsLogin() {
        String mobile = "13900030003";
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_PHONE_NUMBERS);
        TelephonyManager tm = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        ActivityController<MainActivity> main = mePage();
        // The permissions are granted but the phone has no number yet, so the tap falls back to
        // the SMS login screen.
        click(main.get(), R.id.iv_logo);
        assertLogin(started(main.get()), false);

        // The number carries a +86 prefix, yet the server user is looked up under the bare 11
        // digits, so the login has to drop the prefix.
        shadowOf(tm).setLine1Number("+86 " + mobile);
        click(main.get(), R.id.iv_logo);
        waitFor(() -> user(mobile) != null && findText(main.get(), mobile) != null);
        assertEquals(user(mobile).token, SPUtils.getInstance().getString("token"));
        // started() already took the first login intent off the list, so null here means the
        // second tap opened no screen.
        assertNull(shadowOf(main.get()).getNextStartedActivity());
    }

    @Test
    public void reviewAccountLogsInWithoutSms() {
        LoginActivity login = login(false);
        // This mobile and code log in without a get-code tap.
        type(login, R.id.txt_mobile, "13333333333");
        type(login, R.id.txt_code, "3333");
        click(login, R.id.tv_login);
        waitFor(login::isFinishing);
        assertEquals(user("13333333333").token, SPUtils.getInstance().getString("token"));
    }

    /** Both logout items of the settings run showExitDialog; the one named 退出 is tapped. */
    @Test
    public void logOut() {
        signIn("13900030020");
        // Both cookie keys are filled in so the test can check that logging out clears them.
        SPUtils.getInstance().put(ApiService.GLOBAL_KEY, "[SESSION=x]");
        SPUtils.getInstance().put(ApiService.UPLOAD_COOKIE_KEY, "{\"SESSION\":\"x\"}");
        ActivityController<MainActivity> main = mePage();
        assertNotNull(findText(main.get(), "13900030020"));
        click(main.get(), R.id.tv_setting_section);
        SettingActivity setting = next(main.get(), SettingActivity.class);
        click(setting, R.id.tv_exit_login);
        // The exit tap opens a confirmation dialog, and the change happens only after its positive
        // button is pressed.
        okDialog();
        assertTrue(setting.isFinishing());
        assertFalse(SPUtils.getInstance().contains("userInfo"));
        // SPUtils reads a missing key as an empty string, so this holds whether the token was
        // removed or emptied.
        assertEquals("", SPUtils.getInstance().getString("token"));
        assertFalse(SPUtils.getInstance().contains(ApiService.GLOBAL_KEY));
        assertFalse(SPUtils.getInstance().contains(ApiService.UPLOAD_COOKIE_KEY));
        main.pause().resume();
        assertNotNull(findText(main.get(), "请登录"));
    }

    @Test
    public void deleteTheAccount() {
        String mobile = "13900030022";
        signIn(mobile);
        SettingActivity setting = start(SettingActivity.class, null);
        click(setting, R.id.tv_del_section);
        okDialog();
        waitFor(setting::isFinishing);
        // The server no longer has the user after the confirmed deletion.
        assertNull(user(mobile));
        assertFalse(SPUtils.getInstance().contains("userInfo"));
        assertEquals("", SPUtils.getInstance().getString("token"));
    }

    @Test
    public void wrongCodesAndAnInvalidMobileLogInNobody() {
        String mobile = "13900030031";
        LoginActivity own = login(false);
        type(own, R.id.txt_mobile, mobile);
        click(own, R.id.tv_get_code);
        // Uses whichever of 0000 and 1111 differs from the code that was sent, so the entered code
        // is always wrong.
        type(own, R.id.txt_code, smsCode().equals("0000") ? "1111" : "0000");
        click(own, R.id.tv_login);
        assertTrue(toast().startsWith("验证码"));
        assertFalse(own.isFinishing());
        assertNull(user(mobile));

        String mobile114 = "13900030032";
        LoginActivity p114 = login(true);
        type(p114, R.id.txt_mobile, mobile114);
        click(p114, R.id.tv_get_code);
        waitFor(() -> server.lastCode(mobile114, "LOGIN") != null);
        // x cannot match the code the server sent.
        type(p114, R.id.txt_code, "x");
        click(p114, R.id.tv_login);
        waitFor(() -> "验证码错误".equals(toast()));
        assertFalse(p114.isFinishing());
        synchronized (server.state) {
            // A failed 114 login must leave no server session for the mobile.
            assertFalse(server.state.sessions.containsValue(mobile114));
        }
        assertNull(user(mobile114));

        // The mobile is checked before the own/114 branch: one screen tries it.
        LoginActivity bad = login(false);
        // Records how many SMSSDK log lines exist now, so the test can tell whether the tap sent
        // anything.
        int sent = ShadowLog.getLogsForTag("SMSSDK").size();
        // This mobile has ten digits, so it is rejected as 手机号错误.
        type(bad, R.id.txt_mobile, "1390003003");
        click(bad, R.id.tv_get_code);
        waitFor(() -> "手机号错误".equals(toast()));
        assertEquals(sent, ShadowLog.getLogsForTag("SMSSDK").size());
        assertNull(server.lastCode("1390003003", "LOGIN"));
    }

    /** Closed login and add-patient screens take no more SMS events: their get-code buttons keep their text. */
    @Test
    public void closedScreensNoLongerAnswerSmsEvents() {
        // Both screens are opened with launch so they can be destroyed by hand below, before a new
        // screen asks for a code.
        ActivityController<LoginActivity> login = launch(LoginActivity.class, new Intent());
        ActivityController<AddPatientActivity> add = launch(AddPatientActivity.class, PatientTest.addIntent(false));
        TextView loginCode = login.get().findViewById(R.id.tv_get_code), addCode = add.get().findViewById(R.id.tv_get_code);
        String loginText = loginCode.getText().toString(), addText = addCode.getText().toString();
        login.pause().stop().destroy();
        add.pause().stop().destroy();
        LoginActivity open = login(false);
        type(open, R.id.txt_mobile, "13900030040");
        click(open, R.id.tv_get_code);
        // Waits until the open screen's button text changes, which shows the SMS event arrived;
        // the destroyed screens' buttons must still show their old text.
        waitFor(() -> !text(open, R.id.tv_get_code).equals(loginText));
        assertEquals(loginText, loginCode.getText().toString());
        assertEquals(addText, addCode.getText().toString());
    }

    @Test
    public void meGateSendsToLoginButNotForFeedback() {
        ActivityController<MainActivity> main = mePage();
        click(main.get(), R.id.tv_patient_section);
        // The patient row needs a login, so it opens the own-server login screen.
        assertLogin(started(main.get()), false);
        // started() took the login intent off the list, so the next started() returns the intent
        // from the contact row, which opens ContactActivity without a login.
        click(main.get(), R.id.tv_contact_section);
        assertEquals(ContactActivity.class.getName(), started(main.get()).getComponent().getClassName());
    }
}
