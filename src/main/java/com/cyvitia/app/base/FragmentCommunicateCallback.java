/*
 * Contract with two calls: show a fragment of a given type with a Bundle, and set a page title.
 */
package com.cyvitia.app.base;

import android.os.Bundle;

public interface FragmentCommunicateCallback {
    public void displayFragment(int fragmentType, Bundle bundle);
    public void updatePageTitle(String title);
}
