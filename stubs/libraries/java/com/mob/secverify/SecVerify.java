// Stand-in for Mob SecVerify (one-key login), not the real library: a plain replacement written from the app's calls.
// verify() reads the phone's own number from TelephonyManager instead of asking the carrier. The result's token is
// that number, digits only, without a leading 86 country code; opToken is a random UUID.
package com.mob.secverify;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.mob.secverify.datatype.UiSettings;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.exception.VerifyException;

import java.util.UUID;

public class SecVerify {

    public static void preVerify(OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
    }

    public static void setUiSettings(UiSettings settings) {
    }

    public static void verify(VerifyCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        try {
            // The SDK takes no Context from the app, so it uses the running application.
            Context app = (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
            TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
            String number = tm.getLine1Number();
            if (TextUtils.isEmpty(number)) {
                main.post(() -> callback.onFailure(new VerifyException("no phone number")));
                return;
            }
            VerifyResult result = new VerifyResult(tm.getSimOperatorName(), UUID.randomUUID().toString(),
                    number.replaceAll("\\D", "").replaceFirst("^86(?=\\d{11}$)", ""));
            main.post(() -> callback.onComplete(result));
        } catch (Exception e) {
            // SecurityException when the app may not read the phone's number.
            main.post(() -> callback.onFailure(new VerifyException(e.toString())));
        }
    }
}
