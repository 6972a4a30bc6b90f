// Stand-in for MobSDK's OperationCallback, not the real library: written from the app's calls.
package com.mob;

public interface OperationCallback<T> {

    void onComplete(T data);

    void onFailure(Throwable t);
}
