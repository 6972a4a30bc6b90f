// Stand-in for Mob SecVerify's VerifyResult, not the real library: written from the app's calls.
package com.mob.secverify.datatype;

public class VerifyResult {

    private final String operator;
    private final String opToken;
    private final String token;

    public VerifyResult(String operator, String opToken, String token) {
        this.operator = operator;
        this.opToken = opToken;
        this.token = token;
    }

    public String getOperator() {
        return operator;
    }

    public String getOpToken() {
        return opToken;
    }

    public String getToken() {
        return token;
    }
}
