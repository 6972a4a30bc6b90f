/*
 * Drives the terms, privacy and about entries of the login and settings screens under Robolectric.
 * opensPage taps an entry and takes the next started activity as a web page. It reads the URL last
 * loaded by the WebView in that page's container, then presses back so the same screen can open
 * its next entry. Both tests rely on that back step finishing the page before the next tap.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import top.taltadex.app.jellyfishdoctor.activity.AboutActivity;
import top.taltadex.app.jellyfishdoctor.activity.BaseWebActivity;
import top.taltadex.app.jellyfishdoctor.activity.LoginActivity;
import top.taltadex.app.jellyfishdoctor.activity.SettingActivity;

/** The service terms and privacy pages, and the about page. */
public class InfoPagesTest extends AppTestBase {

    /**
     * Base of the page URLs. The service and privacy pages add "service" and "private" to it,
     * whether they are opened from the login screen or the settings screen.
     */
    private static final String PAGES = "https://app.booking.example/gh/web/v2/";

    /** Taps the entry, checks the web page it opens loads the url, and leaves it with its back button. */
    private static void opensPage(Activity from, int entry, String url) {
        from.findViewById(entry).performClick();
        BaseWebActivity web = next(from, BaseWebActivity.class);
        // The WebView is taken as child 0 of the container, so this cast holds only while the web
        // view is the container's first child.
        WebView view = (WebView) ((LinearLayout) web.findViewById(R.id.container)).getChildAt(0);
        assertEquals(url, shadowOf(view).getLastLoadedUrl());
        web.findViewById(R.id.backBtn).performClick();
        assertTrue(web.isFinishing());
        // ButterKnife takes the next click only after the main looper has run.
        waitFor(() -> true);
    }

    @Test
    public void termsAndPrivacyOpenFromLoginAndSettings() {
        // The login screen is started with its is114 extra set to false.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("is114", false);
        LoginActivity login = start(LoginActivity.class, intent);
        opensPage(login, R.id.tv_service_rule, PAGES + "service");
        opensPage(login, R.id.tv_user_private, PAGES + "private");

        SettingActivity setting = start(SettingActivity.class, null);
        opensPage(setting, R.id.tv_service_section, PAGES + "service");
        opensPage(setting, R.id.tv_rule_section, PAGES + "private");
    }

    @Test
    public void aboutOpensFromSettingsAndGoesBack() {
        SettingActivity setting = start(SettingActivity.class, null);
        setting.findViewById(R.id.tv_about_us_section).performClick();
        AboutActivity about = next(setting, AboutActivity.class);
        about.findViewById(R.id.backBtn).performClick();
        assertTrue(about.isFinishing());
        // The same looper pass as in opensPage, run after the about page finishes.
        waitFor(() -> true);
    }
}
