/*
 * Builds analytics events for the full-screen video screen. Each method creates a fresh Track,
 * sets its name and properties, and sends it through TrackingManager as either a screen view or an
 * action, so calls share no state and can come in any order. Five recording methods share the
 * event name "click recording button" and are told apart by their result, type ("live" or
 * "playback") and extra properties. Nullable device ids and tags go straight into put, except in
 * trackGoServicePage, which drops the event when the id is null and hands it to TrackUtil.
 */
package com.cyvitia.app.feature.timeline

import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.tracking.TrackingManager

object TimelineTracker {

    /**
     * Track screen view landing full screen video
     */
    @JvmStatic
    fun trackScreenView() {
        // Sent with trackScreen rather than trackAction, and only the name is set, so it carries
        // no device or source properties.
        val track = Track()
        track.name = "FullScreen"
        TrackingManager.trackScreen(track)
    }

    @JvmStatic
    fun trackClickSnapshot(deviceId: String?, deviceTag: String?) {
        val track = Track()
        track.name = "click snapshot"
        track.put("source", "FullScreen")

        // Both values may be null and are put without any check.
        track.put("device_id", deviceId)
        track.put("device_tag", deviceTag)
        TrackingManager.trackAction(track)
    }

    @JvmStatic
    fun trackClickRecording(isSuccess: Boolean, recordingTiming: Int, deviceId: String?, deviceTag: String?) {
        val track = Track()

        // Success keeps "ok" and adds no reason; any failure gets the same fixed reason text.
        var status = "ok"

        if (!isSuccess) {
            status = "fail"
            track.put("reason", "record file is not exists")
        }

        track.name = "click recording button"
        track.put("result", status)
        track.put("source", "FullScreen")
        track.put("type", "live")
        track.put("duration", recordingTiming)

        track.put("device_id", deviceId)
        track.put("device_tag", deviceTag)

        TrackingManager.trackAction(track)
    }

    @JvmStatic
    fun trackClickRecordingFail(reason: String, recordingTiming: Int, deviceId: String?, deviceTag: String?) {
        val track = Track()

        // Same event as the failure path of trackClickRecording, but the caller supplies the
        // reason text.
        track.name = "click recording button"
        track.put("result", "fail")
        track.put("source", "FullScreen")
        track.put("type", "live")
        track.put("reason", reason)
        track.put("duration", recordingTiming)

        track.put("device_id", deviceId)
        track.put("device_tag", deviceTag)

        TrackingManager.trackAction(track)
    }

    @JvmStatic
    fun trackClickRecordingRequireMoments(deviceId: String?, deviceTag: String?) {
        val track = Track()

        track.name = "click recording button"
        // Carries no duration, unlike the other recording events.
        track.put("result", "require_cubo_moments")
        track.put("source", "FullScreen")
        track.put("type", "playback")

        track.put("device_id", deviceId)
        track.put("device_tag", deviceTag)

        TrackingManager.trackAction(track)
    }

    @JvmStatic
    fun trackClickRecordingResult(errorCode: Int, recordingTiming: Int, startVideoUploadTS: Long, endVideoUploadTS: Long, deviceId: String?, deviceTag: String?) {
        val track = Track()

        val status: String
        // Only 0 counts as success; any other value, negative included, gives "fail" plus the raw
        // code (errorCode 3 gives result "fail", code 3).
        if (errorCode == 0) {
            status = "ok"
        } else {
            status = "fail"
            track.put("code", errorCode)
        }

        track.name = "click recording button"
        track.put("result", status)
        track.put("debug", "video upload")
        track.put("source", "FullScreen")
        track.put("type", "playback")
        track.put("duration", recordingTiming)
        // Both timestamps are stored as given, with no check that end is after start.
        track.put("start", startVideoUploadTS)
        track.put("end", endVideoUploadTS)

        track.put("device_id", deviceId)
        track.put("device_tag", deviceTag)

        TrackingManager.trackAction(track)
    }

    /**
     * Track go service page
     */
    @JvmStatic
    fun trackGoServicePage(deviceId: String?) {
        // A null id drops the event silently instead of sending it without an id.
        if (deviceId == null) return
        TrackUtil.trackActionClickServiceTriggerPoint(
            deviceId,
            TrackDefinition.Source.PLAYBACK_RECORD.event
        )
    }

    @JvmStatic
    fun trackStartStreamingResult(errorCode: Int, deviceId: String?, deviceTag: String?) {
        val track = Track()

        val status: String
        // Same mapping as trackClickRecordingResult: 0 gives "ok", anything else gives "fail" with
        // the code.
        if (errorCode == 0) {
            status = "ok"
        } else {
            status = "fail"
            track.put("code", errorCode)
        }

        track.name = "start livestream"
        track.put("result", status)
        track.put("source", "FullScreen")

        track.put("device_id", deviceId)
        track.put("device_tag", deviceTag)

        TrackingManager.trackAction(track)
    }

    @JvmStatic
    fun trackClickAudioRecording(isStart: Boolean, deviceId: String?) {
        val track = Track()

        // true gives "On" and false gives "Off".
        val status = if (isStart) "On" else "Off"
        track.name = "click talk button"
        track.put("type", "press")
        track.put("source", "FullScreen")
        track.put("status", status)

        // Unlike the other actions, no device_tag is sent.
        track.put("device_id", deviceId)
        TrackingManager.trackAction(track)
    }

}
