// Stand-in for MobSDK (Mob's core SDK), not the real library: a plain replacement written from the app's calls.
package com.mob;

import android.os.Handler;
import android.os.Looper;

public class MobSDK {

    public static void setAllowDialog(boolean allow) {
    }

    /** Hands a policy to the listener on the main thread; the app shows its own text for it. */
    public static void getPrivacyPolicyAsync(int type, PrivacyPolicy.OnPolicyListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(new PrivacyPolicy()));
    }

    public static void submitPolicyGrantResult(boolean granted, OperationCallback<Void> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onComplete(null));
    }
}
