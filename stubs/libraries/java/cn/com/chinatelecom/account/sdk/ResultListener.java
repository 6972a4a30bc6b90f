// Stand-in for the China Telecom account SDK's ResultListener, not the real library: written from the app's calls.
package cn.com.chinatelecom.account.sdk;

public interface ResultListener {

    void onResult(String result);
}
