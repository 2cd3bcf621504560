/*
 * Collects optional tracking attributes through a mutable, chainable builder and sends them as one
 * Track. Callers create a Builder with a TrackType and a track name, then chain setters that each
 * return the same Builder. They finish with build(), which copies every non-null field into a new
 * Track under a fixed key and passes it to the TrackingManager call that matches the type. build()
 * sends the track itself and returns Unit rather than a TrackBuilder instance.
 */
package com.cyvitia.app.v2.tracking

import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager

/**
 * Holds a parallel set of attributes as constructor properties. Because the constructor is
 * private, only code inside TrackBuilder, including its nested Builder, can create instances.
 * setupStartTs and connectedTs are var, so they stay mutable after construction, while the rest
 * are read-only.
 */
class TrackBuilder private constructor(
    val result: String?,
    val code: Int?,
    val message: String?,
    val reason: String?,
    val source: String?,
    val foreground: Boolean?,
    val referrer: String?,
    val deviceId: String?,
    val deviceTag: String?,
    val mode: String?,
    val natType: String?,
    val durationString: String?,
    val duration: Long?,
    var setupStartTs: Long?,
    var connectedTs: Long?,
    val streamNo: Int?,
    val audioEnable: Boolean?,
    val fps: Float?,
    val delayString: String?,
    val resume: String?,
    val wifi: String?,
    val timing: Long?,
    val status: String?,
    val totalVideoFrame: Int?,
    val totalAudioFrame: Int?,
    val totalKeyFrame: Int?,
    val lostFrame: Int?,
    val incompleteFrame: Int?,
    val musicId: String?,
    val volume: Int?,
    val token: String?,
    val country: String?,
    val debug: String?,
    val video: String?,
    val photo: String?,
    val post: String?,
    val count: Int?,
    val wifiRssi: Int?,
    val receiveEmail: Boolean?,
    val email: String?,
) {

    data class Builder @JvmOverloads constructor(
        var trackType: TrackType,
        var trackName: String,
        var result: String? = null,
        var code: Int? = null,
        var message: String? = null,
        var reason: String? = null,
        var source: String? = null,
        var type: String? = null,
        var foreground: Boolean? = null,
        var referrer: String? = null,
        var deviceId: String? = null,
        var deviceTag: String? = null,
        var mode: String? = null,
        var natType: String? = null,
        var durationString: String? = null,
        var duration: Long? = null,
        var setupStartTs: Long? = null,
        var connectedTs: Long? = null,
        var streamNo: Int? = null,
        var audioEnable: Boolean? = null,
        var fps: Float? = null,
        var delayString: String? = null,
        var resume: String? = null,
        var wifi: String? = null,
        var timing: Long? = null,
        var status: String? = null,
        var totalVideoFrame: Int? = null,
        var totalAudioFrame: Int? = null,
        var totalKeyFrame: Int? = null,
        var lostFrame: Int? = null,
        var incompleteFrame: Int? = null,
        var musicId: String? = null,
        var volume: Int? = null,
        var token: String? = null,
        var country: String? = null,
        var debug: String? = null,
        var video: String? = null,
        var photo: String? = null,
        var post: String? = null,
        var count: Int? = null,
        var wifiRssi: Int? = null,
        var receiveEmail: Boolean? = null,
        var email: String? = null,
        var aiMode: Int? = null,
        var babyState: Int? = null,
        var detectState: Int? = null,
    ) {

        // Each setter assigns one property and returns this same Builder through apply, which
        // allows chained calls. Passing null clears a value set earlier, so build() leaves that
        // key out.
        fun result(result: String?) = apply { this.result = result }

        fun code(code: Int?) = apply { this.code = code }

        fun message(message: String?) = apply { this.message = message }

        fun reason(reason: String?) = apply { this.reason = reason }

        fun source(source: String?) = apply {
            this.source = source
        }

        fun type(type: String?) = apply { this.type = type }

        // The parameter name differs from the property, but the value is still sent under the key
        // foreground.
        fun foreground(isForeground: Boolean?) = apply {
            this.foreground = isForeground
        }

        fun referrer(referrer: String?) = apply { this.referrer = referrer }

        fun deviceId(deviceId: String?) = apply { this.deviceId = deviceId }

        fun deviceTag(deviceTag: String?) = apply { this.deviceTag = deviceTag }

        fun mode(mode: String?) = apply { this.mode = mode }

        fun natType(natType: String?) = apply { this.natType = natType }

        fun durationString(durationString: String?) = apply {
            this.durationString = durationString
        }

        fun duration(duration: Long?) = apply { this.duration = duration }

        // The value is kept as a raw Long and written unchanged under setup_start_ts. Nothing here
        // converts it or checks it against connectedTs.
        fun setupStartTs(setupStartTs: Long?) = apply {
            this.setupStartTs = setupStartTs
        }

        fun connectedTs(connectedTs: Long?) = apply {
            this.connectedTs = connectedTs
        }

        fun streamNo(streamNo: Int?) = apply {
            this.streamNo = streamNo
        }

        fun audioEnable(audioEnable: Boolean?) = apply {
            this.audioEnable = audioEnable
        }

        fun fps(fps: Float?) = apply {
            this.fps = fps
        }

        fun delayString(delayString: String?) = apply {
            this.delayString = delayString
        }

        fun resume(resume: String?) = apply {
            this.resume = resume
        }

        fun wifi(wifi: String?) = apply {
            this.wifi = wifi
        }

        fun timing(timing: Long?) = apply {
            this.timing = timing
        }

        fun status(status: String?) = apply {
            this.status = status
        }

        // The frame counters are copied as given. build() does no validation, so negative or
        // mutually inconsistent counts are sent as they are.
        fun totalVideoFrame(frame: Int?) = apply {
            this.totalVideoFrame = frame
        }

        fun totalAudioFrame(frame: Int?) = apply {
            this.totalAudioFrame = frame
        }

        fun totalKeyFrame(frame: Int?) = apply {
            this.totalKeyFrame = frame
        }

        fun lostFrame(frame: Int?) = apply {
            this.lostFrame = frame
        }

        fun incompleteFrame(frame: Int?) = apply {
            this.incompleteFrame = frame
        }

        fun musicId(musicId: String?) = apply {
            this.musicId = musicId
        }

        fun volume(volume: Int?) = apply {
            this.volume = volume
        }

        fun token(token: String?) = apply {
            this.token = token
        }

        fun country(country: String?) = apply { this.country = country }

        fun debug(debug: String?) = apply { this.debug = debug }

        fun video(video: String?) = apply { this.video = video }

        fun photo(photo: String?) = apply { this.photo = photo }

        fun post(post: String?) = apply { this.post = post }

        fun count(count: Int?) = apply { this.count = count }

        // The value is stored in wifiRssi and sent under wifi_rssi, separately from the wifi
        // string.
        fun wifiRssi(rssi: Int?) = apply { this.wifiRssi = rssi }

        fun receiveEmail(receiveEmail: Boolean?) = apply { this.receiveEmail = receiveEmail }

        fun email(email: String?) = apply { this.email = email }

        fun aiMode(aiMode: Int?) = apply { this.aiMode = aiMode }
        // The value is stored in babyState, but build() writes it under the key ai_state, so that
        // is the key to look for in the tracking data.
        fun babyState(babyState: Int?) = apply { this.babyState = babyState }
        fun detectState(detectState: Int?) = apply { this.detectState = detectState }

        // Creates a fresh Track on every call, so one Builder can be built repeatedly, and each
        // call sends a separate track with the values current at that moment. Example:
        // Builder(TrackType.EVENT, "x").code(0).message(null).build() sends a track named x that
        // carries only code = 0. Zero is kept because only null values are skipped.
        fun build() {
            val track = Track()
            track.setName(trackName)
            // ?.run runs the block only for non-null values, and inside it this is the unwrapped
            // value with its own static type. The put call therefore receives the field's real
            // type: String here, Int for code, Boolean for foreground, Long for duration and Float
            // for fps.
            result?.run { track.put("result", this) }
            code?.run { track.put("code", this) }
            message?.run { track.put("message", this) }
            reason?.run { track.put("reason", this) }
            source?.run { track.put("source", this) }
            type?.run { track.put("type", this) }
            foreground?.run { track.put("foreground", this) }
            referrer?.run { track.put("referrer", this) }
            deviceId?.run { track.put("device_id", this) }
            deviceTag?.run { track.put("device_tag", this) }
            mode?.run { track.put("mode", this) }
            natType?.run { track.put("nat_type", this) }
            durationString?.run { track.put("duration_string", this) }
            duration?.run { track.put("duration", this) }
            setupStartTs?.run { track.put("setup_start_ts", this) }
            connectedTs?.run { track.put("connected_ts", this) }
            streamNo?.run { track.put("stream_no", this) }
            // This key contains a space rather than an underscore, unlike most keys here, and
            // receive email below is written the same way. Any code reading the tracking data must
            // use these exact strings.
            audioEnable?.run { track.put("audio enable", this) }
            fps?.run { track.put("fps", this) }
            delayString?.run { track.put("delay_string", this) }
            resume?.run { track.put("resume", this) }
            wifi?.run { track.put("wifi", this) }
            timing?.run { track.put("timing", this) }
            status?.run { track.put("status", this) }
            totalVideoFrame?.run { track.put("total_video_frame", this) }
            totalAudioFrame?.run { track.put("total_audio_frame", this) }
            totalKeyFrame?.run { track.put("total_key_frame", this) }
            lostFrame?.run { track.put("lost_frame", this) }
            incompleteFrame?.run { track.put("incomplete_frame", this) }
            musicId?.run { track.put("music_id", this) }
            volume?.run { track.put("volume", this) }
            token?.run { track.put("token", this) }
            country?.run { track.put("country", this) }
            debug?.run { track.put("debug", this) }
            video?.run { track.put("video", this) }
            photo?.run { track.put("photo", this) }
            post?.run { track.put("post", this) }
            count?.run { track.put("count", this) }
            wifiRssi?.run { track.put("wifi_rssi", this) }
            receiveEmail?.run { track.put("receive email", this) }
            email?.run { track.put("email", this) }
            aiMode?.run { track.put("ai_mode", this) }
            babyState?.run { track.put("ai_state", this) }
            detectState?.run { track.put("detect_state", this) }
            // Dispatch happens only after all fields are put, so the manager receives the complete
            // Track. Any TrackType value other than these three reaches the else branch, and the
            // filled Track is dropped without being sent.
            when (trackType) {
                TrackType.SCREEN -> TrackingManager.trackScreen(track)
                TrackType.ACTION -> TrackingManager.trackAction(track)
                TrackType.EVENT -> TrackingManager.trackEvent(track)
                else -> {
                    // skip
                }
            }
        }
    }
}
