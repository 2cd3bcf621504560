/*
 * Stores four notification switches, all set at construction, since the only constructor takes
 * every flag.
 */
package com.cyvitia.app.model;

import java.io.Serializable;

public class Notifications implements Serializable {
    /**
     * Getters and setters use camel case while the fields keep snake case; for example,
     * getDangerZone reads danger_zone.
     */
    private boolean face_cover;
    private boolean temperature;
    private boolean humidity;
    private boolean danger_zone;

    public Notifications(boolean face_cover, boolean temperature, boolean humidity, boolean danger_zone) {
        this.face_cover = face_cover;
        this.temperature = temperature;
        this.humidity = humidity;
        this.danger_zone = danger_zone;
    }

    public boolean getDangerZone() {
        return danger_zone;
    }

    /**
     * Reports the face_cover flag, so setFaceCover also changes what getEnabled returns. The other
     * three flags have no effect on it.
     */
    public boolean getEnabled() {
        return getFaceCover();
    }

    public boolean getFaceCover() {
        return face_cover;
    }

    public boolean getHumidity() {
        return humidity;
    }

    public boolean getTemperature() {
        return temperature;
    }

    public void setDangerZone(boolean danger_zone) {
        this.danger_zone = danger_zone;
    }

    public void setFaceCover(boolean face_cover) {
        this.face_cover = face_cover;
    }

    public void setHumidity(boolean humidity) {
        this.humidity = humidity;
    }

    public void setTemperature(boolean temperature) {
        this.temperature = temperature;
    }
}
