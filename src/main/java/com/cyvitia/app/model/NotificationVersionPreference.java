/*
 * Wraps one public string-to-string map, which is null until assigned.
 */
package com.cyvitia.app.model;

import java.util.Map;

public class NotificationVersionPreference {
    public Map<String, String> list;
}
