/*
 * Holds the outcome of an operation: a success or failure flag kept as an enum ordinal, plus an
 * error code and message and login credentials that callers fill in through setters after
 * construction.
 */
package com.cyvitia.app.model;

public class ResultItem {
    public enum RESULT {
        OK, FAILED
    }

    private int errorCode;
    private String errorMessage;
    private String loginId;
    private String loginPassword;
    private int result;

    /**
     * Any argument other than OK, including null, is stored as FAILED's ordinal 1, and OK is
     * stored as 0.
     */
    public ResultItem(RESULT result) {
        if (result == RESULT.OK) {
            this.result = RESULT.OK.ordinal();
        } else {
            this.result = RESULT.FAILED.ordinal();
        }
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public String getLoginId() {
        return loginId;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public int getResult() {
        return result;
    }

    /**
     * Checks only the stored ordinal against OK's, so the error code and message play no part in
     * the answer.
     */
    public boolean isSuccessful() {
        return result == RESULT.OK.ordinal();
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setLoginId(String loginId) {
        this.loginId = loginId;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }
}
