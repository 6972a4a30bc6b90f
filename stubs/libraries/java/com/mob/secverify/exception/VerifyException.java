// Stand-in for Mob SecVerify's VerifyException, not the real library: written from the app's calls.
package com.mob.secverify.exception;

public class VerifyException extends Exception {

    public VerifyException(String message) {
        super(message);
    }
}
