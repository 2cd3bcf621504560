/*
 * Bundles a device id with five boolean flags and a Notifications object. All of them are reached
 * through getters and setters that hold no other logic.
 */
package com.cyvitia.app.model;

import java.io.Serializable;

/**
 * Per-device access flags. Some getter names differ from their fields: cyviTiaMoments reads
 * timeline_photos_videos, and getLivestreamAudio reads audio.
 */
public class Permission implements Serializable {
    private String device_id;
    private boolean playback;
    private boolean audio;
    private boolean two_ways_talk;
    private boolean timeline_photos_videos;
    private boolean sleep_reports;
    /**
     * Stays null until setNotifications is called, so callers must check it before reading its
     * flags. The boolean fields instead default to false.
     */
    private Notifications notifications;

    public boolean cyviTiaMoments() {
        return timeline_photos_videos;
    }

    public String getDeviceId() {
        return device_id;
    }

    public boolean getLivestreamAudio() {
        return audio;
    }

    public Notifications getNotifications() {
        return notifications;
    }

    public boolean getPlayback() {
        return playback;
    }

    public boolean getSleepReports() {
        return sleep_reports;
    }

    public boolean getTwoWaysTalk() {
        return two_ways_talk;
    }

    /**
     * Writes the same field that cyviTiaMoments reads, so these two methods form the pair for that
     * flag.
     */
    public void setCuboMoments(boolean timeline_photos_videos) {
        this.timeline_photos_videos = timeline_photos_videos;
    }

    public void setDeviceId(String device_id) {
        this.device_id = device_id;
    }

    public void setLivestreamAudio(boolean audio) {
        this.audio = audio;
    }

    public void setNotifications(Notifications notifications) {
        this.notifications = notifications;
    }

    public void setPlayback(boolean playback) {
        this.playback = playback;
    }

    public void setSleepReports(boolean sleep_reports) {
        this.sleep_reports = sleep_reports;
    }

    public void setTwoWaysTalk(boolean two_ways_talk) {
        this.two_ways_talk = two_ways_talk;
    }
}
