// Stands in for the TUTK P2P SDK's avServStartEx input struct (the fields the app sets).
package com.tutk.IOTC;

public class St_AVServStartInConfig {
    public int iotc_session_id;
    public int iotc_channel_id;
    public int timeout_sec;
    public int server_type;
    public int resend;
    public int security_mode;
    /** Asked for the password of the account that joins the talk server; returns 0 to accept. */
    public PasswordAuth password_auth;

    public interface PasswordAuth {
        int password_auth(String account, String[] password);
    }
}
