/*
 * Holds the active device id, seeded at construction from the id stored in the application's
 * preferences.
 */
package com.cyvitia.app.livedata;

import androidx.lifecycle.MutableLiveData;

import com.cyvitia.app.CuboApplication;

public class ActiveDeviceIdLiveData extends MutableLiveData<String> {

    public ActiveDeviceIdLiveData() {
        super.setValue(CuboApplication.getInstance().getPreferenceDeviceId());
    }

    @Override
    public void setValue(String value) {
        // An equal id is ignored, so observers are not notified again.
        if (getValue().equals(value)) {
            return;
        }
        super.setValue(value);
    }
}
