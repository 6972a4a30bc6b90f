// Stand-in for Mob SecVerify's OperationCallback, not the real library: written from the app's calls.
package com.mob.secverify;

import com.mob.secverify.exception.VerifyException;

public interface OperationCallback<T> {

    void onComplete(T data);

    void onFailure(VerifyException e);
}
