/*
 * Covers the first-run consent dialog and the back-press exit of the main screen. Consent is kept
 * in SPUtils under the key "load". Accepting stores "load", declining leaves the empty string, and
 * a later start of MainActivity shows the dialog again only while "load" is not stored. The exit
 * test stores the value first so that no dialog gets in the way of the key events.
 */
package top.taltadex.app.jellyfishdoctor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The privacy dialog on first launch, and exit with a double back press. */
public class LaunchTest extends AppTestBase {

    /**
     * Starts MainActivity and returns the dialog it opened. It fails unless the latest dialog is
     * an AlertDialog that is showing.
     */
    private static AlertDialog privacyDialog() {
        start(MainActivity.class, null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof AlertDialog && dialog.isShowing());
        return (AlertDialog) dialog;
    }

    @Test
    public void privacyLinkOpensTheAgreementAndConsentIsStored() {
        AlertDialog dialog = privacyDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        Spanned text = (Spanned) message.getText();
        // The link span is looked up at the first character of the agreement title inside the
        // message, so the searched text must match the dialog's text exactly.
        int at = text.toString().indexOf("《隐私协议》");
        text.getSpans(at, at + 1, ClickableSpan.class)[0].onClick(message);
        Intent view = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://agreements.example/private", view.getDataString());

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
        assertEquals("load", SPUtils.getInstance().getString("load"));

        start(MainActivity.class, null);
        waitFor(() -> true);
        // No new dialog appears on the second start: the latest dialog is still the one that was
        // accepted above.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void declinedPrivacyAsksAgainOnTheNextStart() {
        AlertDialog dialog = privacyDialog();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        waitFor(() -> true);
        assertEquals("", SPUtils.getInstance().getString("load"));
        // Declining leaves consent unset, so the next start builds a fresh dialog rather than
        // reusing the old one.
        assertNotSame(dialog, privacyDialog());
    }

    @Test
    public void aSecondBackWithinTwoSecondsExits() {
        SPUtils.getInstance().put("load", "load");
        MainActivity main = start(MainActivity.class, null);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back press only shows the hint toast. The second, sent right after, finishes
        // the activity.
        main.dispatchKeyEvent(back);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.dispatchKeyEvent(back);
        assertTrue(main.isFinishing());
    }
}
