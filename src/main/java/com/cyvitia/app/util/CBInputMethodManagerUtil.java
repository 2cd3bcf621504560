/*
 * Hides or shows the soft keyboard for an activity. Each call acts only when the activity is
 * non-null, the input service exists and some view has focus; otherwise it does nothing.
 */
package com.cyvitia.app.util;

import android.app.Activity;
import android.view.inputmethod.InputMethodManager;

/**
 * 控制軟體鍵盤開啟/關閉類
 * */
public class CBInputMethodManagerUtil {

    /**
     * hide keyboard
     * @param activity - 當前 activity
     * */
    public static void hideSoftKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * show keyboard
     * @param activity - 當前 activity
     * */
    public static void showSoftKeyboard(Activity activity) {
        if (activity == null) return;
        InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null && activity.getCurrentFocus() != null) {
            // The keyboard is first hidden from the focused window, then toggled with the
            // SHOW_IMPLICIT flag.
            inputMethodManager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
            inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
        }
    }
}
