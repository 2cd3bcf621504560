/*
 * Plain holder of five public preference fields, with no logic.
 */
package com.cyvitia.app.model;

public class Preference {
    public boolean isAgreeGdpr;
    public int resolution;
    public int audioOption;
    public boolean isGraphicsAcceleration;
    public long calibrateAiCloseTs;
}
