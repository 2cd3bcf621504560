/*
 * Holds a map from string keys to Preference values.
 */
package com.cyvitia.app.model;

import java.util.Map;

public class DevicePreference {
    public Map<String, Preference> list;
}
