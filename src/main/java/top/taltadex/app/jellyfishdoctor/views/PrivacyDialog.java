package top.taltadex.app.jellyfishdoctor.views;

import android.app.Activity;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cn.com.chinatelecom.account.sdk.ResultListener;

/**
 * Privacy policy dialog shown on first launch. It cannot be dismissed without choosing; agreeing
 * reports "agree" and declining reports "cancel".
 */
public class PrivacyDialog {

    public static void showPrivacyDialog(Activity activity, SpannableString text, ResultListener listener) {
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> listener.onResult("agree"))
                .setNegativeButton("不同意", (d, which) -> listener.onResult("cancel"))
                .show();
        // Lets the clickable spans in the text open the agreement pages.
        ((TextView) dialog.findViewById(android.R.id.message)).setMovementMethod(LinkMovementMethod.getInstance());
    }
}
