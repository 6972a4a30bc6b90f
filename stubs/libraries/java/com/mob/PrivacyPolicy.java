// Stand-in for MobSDK's PrivacyPolicy, not the real library: the app only checks it for null.
package com.mob;

public class PrivacyPolicy {

    public interface OnPolicyListener {

        void onComplete(PrivacyPolicy data);

        void onFailure(Throwable t);
    }
}
