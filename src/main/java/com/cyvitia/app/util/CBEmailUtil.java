/*
 * Checks whether text looks like an email address, rejecting null or empty input before Android's
 * address pattern is applied.
 */
package com.cyvitia.app.util;

import android.text.TextUtils;
import android.util.Patterns;

public class CBEmailUtil {

    /**
     * 驗證是否為正確email
     * */
    public static boolean isValidEmail(CharSequence email) {
        if (TextUtils.isEmpty(email)) return false;
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
