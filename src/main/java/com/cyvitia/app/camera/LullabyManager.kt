/*
 * Holds the lullaby playback state for camera devices (current song id, action ordinal, volume and
 * duration in seconds) and caches each device's song configs, schedules and schedule actions by
 * device id. Commands are built by taking the last response object that CameraManager holds for a
 * device, changing its fields and sending it back; the success callbacks then copy the new state
 * into this manager or the shared instance. Song ids are turned into localized titles through
 * fixed id-to-string tables, and user actions are reported through TrackBuilder events. One lazily
 * created instance in the companion is shared, and several methods read or write it rather than
 * the receiver.
 */
package com.cyvitia.app.camera

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import com.cyvitia.app.R
import com.cyvitia.app.v2.features.lullaby.data.LullabyConfigItem
import com.cyvitia.app.v2.features.lullaby.data.LullabyItem
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.cyvitia.app.v2.features.lullaby.data.SongItem
import com.cyvitia.app.v2.tracking.TrackBuilder
import com.cyvitia.app.v2.tracking.TrackType
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyActionResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyScheduleActionResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabySchedulesResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyVolDurationResp
import java.util.Locale

class LullabyManager {
    /**
     * Id of the current song, compared against song and config ids; it starts as the LIGHT_1 id,
     * and an empty value is reset to that id whenever a playing song or config is looked up.
     */
    var uuid: String = DEFAULT_LULLABY_SONG
    /**
     * Holds a LullabyAction ordinal rather than the enum, so it can be copied to and from the
     * device messages; the default STOP is 0.
     */
    var action: Int = LullabyAction.STOP.ordinal
    /**
     * Volume as a raw number matching LullabyVolume values; the default is MEDIUM, 80.
     */
    var volume: Int = LullabyVolume.MEDIUM.volume
    /**
     * Duration in seconds; the default HALF_HOUR is 30 * 60 = 1800.
     */
    var duration: Int = LullabyDuration.HALF_HOUR.duration
    private val lullabyConfigMap = mutableMapOf<String, LullabyConfigItem>()
    /**
     * Last schedules response per device id; an unknown id reads back as null.
     */
    private val lullabySchedulesMap = mutableMapOf<String, SMsgAVIoctrlGetLullabySchedulesResp>()
    /**
     * Values may be null, so a device stored with a null response and a device never stored both
     * read back as null.
     */
    private val lullabyScheduleActionMap = mutableMapOf<String, SMsgAVIoctrlGetLullabyScheduleActionResp?>()
    private var lullabyItem: LullabyItem? = null
        set(value) {
            field = value
        }
    private var lullabyConfigItem: LullabyConfigItem? = null


    /**
     * Checks the id against each LullabyUuid in turn, ignoring case, and returns the matching
     * string resource. An id outside the table falls back to the item's English title. A null item
     * or a null English title gives "".
     */
    fun getSongTitle(context: Context, item: SongConfigItem?): String {
        var result: String? = null

        if (item != null) {
            result = if (LullabyUuid.CLASSICAL_1.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_classical_brahms)
            } else if (LullabyUuid.CLASSICAL_2.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_classical_schubert)
            } else if (LullabyUuid.CLASSICAL_3.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_classical_bach)
            } else if (LullabyUuid.CLASSICAL_4.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_classical_mozart1)
            } else if (LullabyUuid.CLASSICAL_5.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_classical_mozart2)
            } else if (LullabyUuid.CLASSICAL_6.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_classical_schumann)
            } else if (LullabyUuid.CLASSICAL_7.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_classical_pachelbel)
            } else if (LullabyUuid.LIGHT_1.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_light_gentle)
            } else if (LullabyUuid.LIGHT_2.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_light_bedtime)
            } else if (LullabyUuid.LIGHT_3.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_light_floating)
            } else if (LullabyUuid.LIGHT_4.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_light_floating)
            } else if (LullabyUuid.LIGHT_5.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_light_moon)
            } else if (LullabyUuid.LIGHT_6.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_light_sleepywood)
            } else if (LullabyUuid.LIGHT_7.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_light_planet)
            } else if (LullabyUuid.LULLABY_1.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_lullabies_star)
            } else if (LullabyUuid.LULLABY_2.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_lullabies_sleeping)
            } else if (LullabyUuid.LULLABY_3.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_lullabies_boat)
            } else if (LullabyUuid.LULLABY_4.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_lullabies_old)
            } else if (LullabyUuid.LULLABY_5.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_lullabies_birthday)
            } else if (LullabyUuid.LULLABY_6.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_lullabies_mary)
            } else if (LullabyUuid.LULLABY_7.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_lullabies_bonnie)
            } else if (LullabyUuid.NOISE_1.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_noises_birds)
            } else if (LullabyUuid.NOISE_2.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_noises_rain)
            } else if (LullabyUuid.NOISE_3.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_noises_forest)
            } else if (LullabyUuid.NOISE_4.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_noises_brown)
            } else if (LullabyUuid.NOISE_5.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_noises_white)
            } else if (LullabyUuid.NOISE_6.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_noises_fan)
            } else if (LullabyUuid.NOISE_7.equalsUuid(item.id)) {
                context.getString(R.string.lullaby_noises_shh)
            } else {
                // Only reached for ids outside the table, such as songs that have no bundled
                // string.
                item.enTitle
            }
        }

        return result ?: ""
    }

    /**
     * Replaces the song catalog that playingSong and songs read; passing null makes both report no
     * songs.
     */
    fun updateLullabyItem(item: LullabyItem?) {
        lullabyItem = item
    }

    /**
     * Sends a new duration while keeping this manager's stored volume. If CameraManager has no
     * vol/duration object for the device, nothing is sent and the listener is never called.
     */
    fun setDuration(
        deviceId: String?,
        volDuration: Int,
        listener: CameraManager.SetCommandResultListener?
    )
    {
        // The device's last vol/duration response is reused as the request, so any fields not set
        // here keep their last known values.
        val lullabyVolDurationReq: SMsgAVIoctrlGetLullabyVolDurationResp =
            CameraManager.getInstance().getLullabyVolDuration(deviceId) ?: return
        // The volume comes from the stored field, not from any value in the device's response, so
        // the local state needs to be current before calling.
        lullabyVolDurationReq.volume = volume
        lullabyVolDurationReq.duration = volDuration
        CameraManager.getInstance().sendLullabyVolDurationSetCommand(
            deviceId,
            lullabyVolDurationReq,
            listener
        )
    }

    /**
     * Mirrors setDuration: the given volume is sent together with the stored duration. When
     * CameraManager has no vol/duration object for the device, the call returns silently without
     * calling the listener.
     */
    fun setVolume(
        deviceId: String?,
        volume: Int,
        listener: CameraManager.SetCommandResultListener?
    ) {
        val lullabyVolDurationReq: SMsgAVIoctrlGetLullabyVolDurationResp =
            CameraManager.getInstance().getLullabyVolDuration(deviceId) ?: return
        lullabyVolDurationReq.volume = volume
        lullabyVolDurationReq.duration = duration
        CameraManager.getInstance().sendLullabyVolDurationSetCommand(
            deviceId,
            lullabyVolDurationReq,
            listener
        )
    }

    /**
     * Copies a device's volume and duration into the stored fields; a null response resets them to
     * the defaults of 1800 seconds and volume 80.
     */
    fun updateLullabyItem(resp: SMsgAVIoctrlGetLullabyVolDurationResp?) {
        if (resp != null) {
            duration = resp.duration
            volume = resp.volume
        } else {
            duration = LullabyDuration.HALF_HOUR.duration
            volume = LullabyVolume.MEDIUM.volume
        }
    }

    /**
     * Same id-to-title table as the overload taking a SongConfigItem, matched ignoring case, but
     * an unrecognised id gives the literal "unknown" instead of an English title.
     */
    fun getSongTitle(context: Context, uuid: String): String {
        return if (LullabyUuid.CLASSICAL_1.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_classical_brahms)
        } else if (LullabyUuid.CLASSICAL_2.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_classical_schubert)
        } else if (LullabyUuid.CLASSICAL_3.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_classical_bach)
        } else if (LullabyUuid.CLASSICAL_4.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_classical_mozart1)
        } else if (LullabyUuid.CLASSICAL_5.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_classical_mozart2)
        } else if (LullabyUuid.CLASSICAL_6.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_classical_schumann)
        } else if (LullabyUuid.CLASSICAL_7.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_classical_pachelbel)
        } else if (LullabyUuid.LIGHT_1.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_light_gentle)
        } else if (LullabyUuid.LIGHT_2.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_light_bedtime)
        } else if (LullabyUuid.LIGHT_3.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_light_floating)
        } else if (LullabyUuid.LIGHT_4.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_light_floating)
        } else if (LullabyUuid.LIGHT_5.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_light_moon)
        } else if (LullabyUuid.LIGHT_6.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_light_sleepywood)
        } else if (LullabyUuid.LIGHT_7.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_light_planet)
        } else if (LullabyUuid.LULLABY_1.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_lullabies_star)
        } else if (LullabyUuid.LULLABY_2.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_lullabies_sleeping)
        } else if (LullabyUuid.LULLABY_3.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_lullabies_boat)
        } else if (LullabyUuid.LULLABY_4.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_lullabies_old)
        } else if (LullabyUuid.LULLABY_5.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_lullabies_birthday)
        } else if (LullabyUuid.LULLABY_6.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_lullabies_mary)
        } else if (LullabyUuid.LULLABY_7.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_lullabies_bonnie)
        } else if (LullabyUuid.NOISE_1.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_noises_birds)
        } else if (LullabyUuid.NOISE_2.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_noises_rain)
        } else if (LullabyUuid.NOISE_3.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_noises_forest)
        } else if (LullabyUuid.NOISE_4.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_noises_brown)
        } else if (LullabyUuid.NOISE_5.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_noises_white)
        } else if (LullabyUuid.NOISE_6.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_noises_fan)
        } else if (LullabyUuid.NOISE_7.equalsUuid(uuid)) {
            context.getString(R.string.lullaby_noises_shh)
        } else {
            "unknown"
        }
    }

    /**
     * Finds the first non-null config whose id equals the current uuid exactly. The match is
     * case-sensitive, unlike LullabyUuid.equalsUuid, so an id that differs only in letter case is
     * not found.
     */
    private fun getPlayingConfigItem(list: ArrayList<SongConfigItem?>): SongConfigItem? {
        // An empty id is replaced by the default song before matching, which also changes the
        // stored uuid as a side effect of the lookup.
        if (uuid == "") {
            uuid = DEFAULT_LULLABY_SONG
        }
        for (configItem in list) {
            if (configItem != null && uuid == configItem.id) {
                return configItem
            }
        }
        return null
    }

    /**
     * Whole minutes of the stored duration, for tracking: 1800 gives "30" and 90 gives "1"
     * (integer division); zero or negative gives "0".
     */
    private val trackingDuration: String
        get() = if (duration > 0) (duration / 60).toString() else "0"

    /**
     * Stores or replaces the song configs for one device; getSongConfigs, getPlayingSongConfig and
     * setFavorite read from this map.
     */
    fun addLullabyConfig(deviceId: String, songConfigs: LullabyConfigItem) {
        lullabyConfigMap.put(deviceId, songConfigs)
    }

    /**
     * Stores the device's schedule action response, a null response included, replacing any
     * earlier entry.
     */
    fun addLullabyScheduleAction(
        deviceId: String,
        resp: SMsgAVIoctrlGetLullabyScheduleActionResp?
    )
    {
        lullabyScheduleActionMap.put(deviceId, resp)
    }

    fun addLullabySchedules(
        deviceId: String,
        resp: SMsgAVIoctrlGetLullabySchedulesResp
    )
    {
        lullabySchedulesMap.put(deviceId, resp)
    }

    /**
     * Marks playback as stopped but keeps the song id, so the same song stays selected.
     */
    fun clearPlayingAction() {
        action = LullabyAction.STOP.ordinal
    }

    /**
     * Resets both the song to the default id and the action to STOP.
     */
    fun clearPlayingSong() {
        uuid = DEFAULT_LULLABY_SONG
        action = LullabyAction.STOP.ordinal
    }

    fun getLullabyScheduleAction(deviceId: String): SMsgAVIoctrlGetLullabyScheduleActionResp? {
        return lullabyScheduleActionMap[deviceId] ?: return null
    }

    fun getLullabySchedules(deviceId: String): SMsgAVIoctrlGetLullabySchedulesResp? {
        return lullabySchedulesMap[deviceId] ?: return null
    }

    /**
     * Looks up the current uuid in the song catalog set by updateLullabyItem. It returns null when
     * there is no catalog, the catalog is empty or nothing matches. Like the config lookup, the
     * compare is exact and case-sensitive, and an empty uuid is first reset to the default.
     */
    val playingSong: SongItem?
        get() {
            if (lullabyItem?.songs?.isNotEmpty() == true) {
                if (uuid == "") {
                    uuid = DEFAULT_LULLABY_SONG
                }

                for (song in lullabyItem?.songs.orEmpty()) {
                    if (song != null && uuid == song.id) {
                        return song
                    }
                }
            }

            return null
        }

    /**
     * Searches this device's cached configs first. If there are none, or none matches the current
     * uuid, it searches the configs held by the shared instance through updateLullabyConfigItem,
     * and returns null if both miss.
     */
    fun getPlayingSongConfig(deviceId: String): SongConfigItem? {
        var songConfigList = lullabyConfigMap[deviceId]?.songs
        var songConfigItem = songConfigList?.let { getPlayingConfigItem(it) }
        if (songConfigItem != null) {
            return songConfigItem
        }

        // The fallback list is read from the shared instance while the uuid used for matching is
        // this manager's own.
        songConfigList = Functions.instance.lullabyConfigItem?.songs
        songConfigItem = songConfigList?.let { getPlayingConfigItem(it) }
        return songConfigItem
    }

    /**
     * Reads the playing song and its locale title from the shared instance; with no catalog or no
     * matching song it yields "".
     */
    val playingSongName: String
        get() {
            val songItem: SongItem = Functions.instance.playingSong ?: return ""
            return Functions.instance.getSongName(songItem)
        }

    /**
     * Resolves the playing config through the shared instance and maps it to a title; no matching
     * config in either list gives "".
     */
    fun getPlayingSongNameByConfig(context: Context, deviceId: String): String {
        val songConfigItem: SongConfigItem =
            Functions.instance.getPlayingSongConfig(deviceId)
                ?: return ""
        return Functions.instance.getSongTitle(context, songConfigItem)
    }

    /**
     * Null entries are dropped. A device with no cached configs, or configs whose songs list is
     * null, gives null rather than an empty list.
     */
    fun getSongConfigs(deviceId: String): List<SongConfigItem>? {
        return lullabyConfigMap[deviceId]?.songs?.filterNotNull()
    }

    /**
     * Reads the default locale on each call. A missing title for the chosen language yields ""
     * rather than the English title. A null song also yields "".
     */
    fun getSongName(songItem: SongItem?): String {
        // Only the language part of the default locale is compared, so for example a Swiss German
        // locale picks the German title and any language not listed picks the English one.
        val songName = if (songItem == null) {
            null
        } else if ("de".equals(Locale.getDefault().language, ignoreCase = true)) {
            songItem.deTitle
        } else if ("fr".equals(Locale.getDefault().language, ignoreCase = true)) {
            songItem.frTitle
        } else if ("zh".equals(Locale.getDefault().language, ignoreCase = true)) {
            songItem.zhTitle
        } else if ("ja".equals(Locale.getDefault().language, ignoreCase = true)) {
            songItem.jaTitle
        } else {
            songItem.enTitle
        }
        return songName ?: ""
    }

    /**
     * The catalog's songs without null entries; null when no catalog or no song list is set.
     */
    val songs: List<SongItem>?
        get() = lullabyItem?.songs?.filterNotNull()

    /**
     * Scheduled playback counts as playing as well: action 1 (PLAY) or 5 (SCHEDULE_PLAY) gives
     * true, while PAUSE, RESUME and the other actions give false.
     */
    val isLullabyPlaying: Boolean
        get() = action == LullabyAction.PLAY.ordinal || action == LullabyAction.SCHEDULE_PLAY.ordinal

    fun isLullabySupported(deviceId: String): Boolean {
        return CameraManager.getInstance().isSupportedLullaby(deviceId)
    }

    /**
     * Toggles playback on a device by reusing its last action response as the request, optionally
     * with a new song id. A null uuid keeps the id already in that object. With no action object
     * for the device nothing is sent and the listener is not called.
     */
    fun play(
        activeDeviceId: String?,
        uuid: String?,
        listener: CameraManager.SetCommandResultListener?
    )
    {
        val lullabyActionReq: SMsgAVIoctrlGetLullabyActionResp =
            CameraManager.getInstance().getLullabyAction(activeDeviceId) ?: return

        if (uuid != null) {
            lullabyActionReq.uuid = uuid
        }
        // Toggles between playing and stopped
        if (lullabyActionReq.action == LullabyAction.STOP.ordinal || lullabyActionReq.action == LullabyAction.TAG.ordinal) {
            // Besides STOP, a TAG action (4) left over from a favorite change also counts as not
            // playing, so the toggle starts playback; every other action, PAUSE included, leads to
            // STOP.
            lullabyActionReq.action = LullabyAction.PLAY.ordinal
        } else {
            lullabyActionReq.action = LullabyAction.STOP.ordinal
        }
        CameraManager.getInstance().sendLullabyActionSetCommand(activeDeviceId, lullabyActionReq, object : CameraManager.SetCommandResultListener {
            override fun success() {
                // The result field of the request object is checked after the send. SUCCESS (0)
                // and DOWNLOADING (-3) both count as success and copy the id and action into the
                // shared instance. Any other value, such as NOT_FOUND (-1), is passed to
                // listener.failed as the error code.
                if (lullabyActionReq.result == LullabyResult.SUCCESS.value || lullabyActionReq.result == LullabyResult.DOWNLOADING.value) {
                    Functions.instance.uuid = lullabyActionReq.uuid
                    Functions.instance.action = lullabyActionReq.action
                    listener?.success()
                } else {
                    listener?.failed(lullabyActionReq.result)
                }
            }

            // Transport failures pass their own error code through unchanged.
            override fun failed(errorCode: Int) {
                listener?.failed(errorCode)
            }

        })
    }

    /**
     * Unlike play, this always asks for PLAY whatever the current state is. On success only the
     * action is recorded on this manager; the song id is not stored, and the result field is not
     * checked.
     */
    fun playNow(
        activeDeviceId: String?,
        uuid: String?,
        listener: CameraManager.SetCommandResultListener?
    ){
        val actionReq: SMsgAVIoctrlGetLullabyActionResp =
            CameraManager.getInstance().getLullabyAction(activeDeviceId) ?: return
        if (uuid != null) {
            actionReq.uuid = uuid
        }
        actionReq.action = LullabyAction.PLAY.ordinal
        CameraManager.getInstance().sendLullabyActionSetCommand(activeDeviceId,
            actionReq,
            object : CameraManager.SetCommandResultListener {
                override fun success() {
                    this@LullabyManager.action = actionReq.action
                    listener?.success()
                }

                override fun failed(errorCode: Int) {
                    listener?.failed(errorCode)
                }
            })
    }

    /**
     * Shows an OK dialog whose button runs the given listener. Cancelling only dismisses the
     * dialog and does not call the listener.
     */
    fun popupCryDetectionPauseDialog(activity: Activity, listener: DialogInterface.OnClickListener?) {
        // Returns early so that no dialog window is attached to an activity that is already
        // closing.
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.lullaby_cry_paused_title)
        builder.setMessage(R.string.lullaby_cry_paused_description)
        builder.setOnCancelListener(DialogInterface.OnCancelListener { dialog -> dialog.dismiss() })
        builder.setPositiveButton(R.string.general_ok, listener)
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Error dialog with a fixed title and message. Its OK button and cancelling both just dismiss
     * it, so no caller code runs.
     */
    fun popupErrorDialog(activity: Activity) {
        if (activity.isFinishing) return
        val builder = AlertDialog.Builder(activity)
        builder.setTitle(R.string.lullaby_settings_error_title)
        builder.setMessage(R.string.general_internet_error_description)
        builder.setOnCancelListener(DialogInterface.OnCancelListener { dialog -> dialog.dismiss() })
        builder.setPositiveButton(R.string.general_ok
        ) { dialog, which -> dialog.dismiss() }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Drops the device's cached configs, so later lookups for it fall back to the shared
     * instance's list or return null.
     */
    fun removeLullabyConfig(deviceId: String) {
        lullabyConfigMap.remove(deviceId)
    }

    /**
     * Flips the favorite flag of one song on the device. The request asks for the opposite of the
     * item's current flag. On success the same flip is applied to the matching song in this
     * device's cached configs, so the cache agrees without fetching it again.
     */
    fun setFavorite(
        deviceId: String?,
        clickItem: SongConfigItem,
        listener: CameraManager.SetCommandResultListener?
    )
    {
        val lullabyActionReq: SMsgAVIoctrlGetLullabyActionResp =
            CameraManager.getInstance().getLullabyAction(deviceId) ?: return

        clickItem.id?.let {
            lullabyActionReq.uuid = it
        }
        lullabyActionReq.action = LullabyAction.TAG.ordinal
        lullabyActionReq.tagType = LullabyTag.FAVORITE.value
        // For example, an item not yet marked favorite sends 1, and a favorite item sends 0.
        lullabyActionReq.tagValue = if (!clickItem.isFavorite) 1 else 0
        CameraManager.getInstance().sendLullabyActionSetTagCommand(deviceId,
            lullabyActionReq,
            object : CameraManager.SetCommandResultListener {
                override fun success() {
                    // The stored action becomes TAG (4); a later play call then treats it as
                    // stopped and starts playback.
                    action = lullabyActionReq.action

                    deviceId?.let { deviceId ->
                        lullabyConfigMap[deviceId]?.let { item ->
                            item.songs?.filterNotNull()?.forEach {
                                // Ids are compared ignoring case here. Every matching entry is
                                // toggled, so two entries with the same id would both flip.
                                if (it.id.equals(clickItem.id, ignoreCase = true)) {
                                    it.isFavorite = !it.isFavorite
                                }
                            }

                            item.songs
                            // Puts the same object back under the device id; the flags were
                            // already changed in place above.
                            lullabyConfigMap.put(deviceId, item)
                        }
                    }

                    listener?.success()
                }

                override fun failed(errorCode: Int) {
                    listener?.failed(errorCode)
                }
            })
    }

    fun trackLullabyChangeDuration(isSuccess: Boolean, duration: Int) {
        // The duration is sent as given; zero or negative values are clamped to 0.
        TrackBuilder
            .Builder(TrackType.ACTION, "Lullaby_click change duration")
            .result(if (isSuccess) "Ok" else "Fail")
            .duration(if (duration > 0) duration.toLong() else 0L)
            .build()
    }

    /**
     * Records a volume change with its outcome; the volume is passed through without checks.
     */
    fun trackLullabyChangeVolume(isSuccess: Boolean, volume: Int) {
        TrackBuilder
            .Builder(TrackType.ACTION, "Lullaby_click change volume")
            .result(if (isSuccess) "Ok" else "Fail")
            .volume(volume)
            .build()
    }

    /**
     * Records a play event using the stored song id, volume and duration. The duration goes
     * through trackingDuration, so 1800 seconds is logged as 30.
     */
    fun trackLullabyPlay(isSuccess: Boolean, source: String?) {
        TrackBuilder
            .Builder(TrackType.ACTION, "Lullaby_click play")
            .result(if (isSuccess) "Ok" else "Fail")
            .source(source)
            .musicId(uuid)
            .duration(trackingDuration.toLong())
            .volume(volume)
            .build()
    }

    /**
     * Records a stop event with its outcome and source only; no song, volume or duration is
     * attached.
     */
    fun trackLullabyStop(isSuccess: Boolean, source: String?) {
        TrackBuilder
            .Builder(TrackType.ACTION, "Lullaby_click stop")
            .result(if (isSuccess) "Ok" else "Fail")
            .source(source)
            .build()
    }

    /**
     * Sets the config list that getPlayingSongConfig falls back to when called on the shared
     * instance.
     */
    fun updateLullabyConfigItem(item: LullabyConfigItem?) {
        lullabyConfigItem = item
    }

    /**
     * Copies song id and action straight from a device action response, with no check on its
     * result code.
     */
    fun updateLullabyResp(resp: SMsgAVIoctrlGetLullabyActionResp) {
        uuid = resp.uuid
        action = resp.action
    }

    enum class LullabyScheduleAction {
        ADD, DELETE
    }

    /**
     * Only ordinals are stored and sent, so STOP=0, PLAY=1, PAUSE=2, RESUME=3, TAG=4,
     * SCHEDULE_PLAY=5 and SCHEDULE_PAUSE=6; reordering or inserting entries would change the
     * numbers sent to devices.
     */
    enum class LullabyAction {
        STOP, PLAY, PAUSE, RESUME, TAG, SCHEDULE_PLAY, SCHEDULE_PAUSE
    }

    /**
     * Result codes read from a command's result field; play treats 0 and -3 as success.
     */
    enum class LullabyResult(val value: Int) {
        SUCCESS(0), NOT_FOUND(-1), ERROR(-2), DOWNLOADING(-3), QUEUE_TO_PLAY(-4);

        fun equalsVolume(vol: Int): Boolean {
            return value == vol
        }
    }

    /**
     * Volume levels in the same units as the stored volume field; the default is MEDIUM (80).
     */
    enum class LullabyVolume(val volume: Int) {
        LOW(60), MEDIUM(80), HIGH(100);

        fun equalsVolume(vol: Int): Boolean {
            return volume == vol
        }
    }

    /**
     * Durations in seconds. NONE is 0, and trackLullabyChangeDuration and trackingDuration both
     * report it as 0.
     */
    enum class LullabyDuration(var duration: Int) {
        HALF_HOUR(30 * 60), ONE_HOUR(60 * 60), NONE(0);

        fun equalsDuration(seconds: Int): Boolean {
            return duration == seconds
        }

        /**
         * Cycles 30 minutes, then one hour, then none, then back to 30 minutes.
         */
        fun nextDuration(): LullabyDuration {
            return when (this) {
                HALF_HOUR -> ONE_HOUR
                ONE_HOUR -> NONE
                NONE -> HALF_HOUR
            }
        }

        companion object {
            /**
             * Only exact matches are recognised: 1800 maps to HALF_HOUR and 3600 to ONE_HOUR,
             * while any other value, for example 2700, maps to NONE.
             */
            fun getDurationBySeconds(seconds: Int): LullabyDuration {
                return when (seconds) {
                    HALF_HOUR.duration -> HALF_HOUR
                    ONE_HOUR.duration -> ONE_HOUR
                    else -> NONE
                }
            }
        }
    }

    /**
     * Tag types sent in setFavorite's tagType field; FAVORITE is 1.
     */
    enum class LullabyTag(val value: Int) {
        FAVORITE(1);

        fun equalsVolume(vol: Int): Boolean {
            return value == vol
        }
    }

    /**
     * Names are compared ignoring case, so "white noise" matches NOISE_1.
     */
    enum class LullabyName(val lullabyName: String) {
        LULLABY_1("Gentle Music Box Melody"),
        LULLABY_2("Are You Sleeping"),
        LULLABY_3("Twinkle Twinkle Little Star"),
        NOISE_1("White Noise"),
        NOISE_2("Brown Noise"),
        NOISE_3("Electric Fan");

        fun equalsName(strName: String): Boolean {
            return lullabyName.equals(strName, ignoreCase = true)
        }
    }

    /**
     * Category strings compared ignoring case, for example "Noise" matches NOISE.
     */
    enum class LullabyType(val lullabyType: String) {
        FAVORITE("favorite"), LULLABY("lullabies"), NOISE("noise"), LIGHT("light"), CLASSICAL("classical");

        fun equalsType(strType: String): Boolean {
            return lullabyType.equals(strType, ignoreCase = true)
        }
    }

    /**
     * Song ids used by both getSongTitle methods; equalsUuid ignores case, so lower- and
     * upper-case forms of the same id match.
     */
    enum class LullabyUuid(val lullabyUuid: String) {
        CLASSICAL_1("A7062448-4837-11EC-81D3-0242AC130003"), CLASSICAL_2("E23245A6-4837-11EC-81D3-0242AC130003"), CLASSICAL_3("33899E9A-4833-11EC-81D3-0242AC130003"), CLASSICAL_4("1A083594-4838-11EC-81D3-0242AC130003"), CLASSICAL_5("52D62CC8-4838-11EC-81D3-0242AC130003"), CLASSICAL_6("D844127D-194B-4A26-A54C-C69304410DAE"), CLASSICAL_7("E29EC2A3-52E0-42c6-829E-EFD9C7B38D1B"), LIGHT_1("4C89C060-B51E-4E02-8C9C-32C3E03D023C"), LIGHT_2("D505858E-413D-44B5-A3BF-42B84254B041"), LIGHT_3("963EA024-D752-4444-987E-4930193E5CD5"), LIGHT_4("1401152C-017E-4182-954B-8CD9399FD970"), LIGHT_5("0F8DE839-CBB4-4E2B-934C-F9DDBC72316E"), LIGHT_6("54858078-165D-4DD9-873B-0C20FB29ECAA"), LIGHT_7("11E87EFB-553C-41B6-9E13-E9DE288A3E73"), LULLABY_1("27BF885A-6B28-4B64-924B-43DFAE08D45F"), LULLABY_2("C067C97C-DAD2-413B-B55C-A60437B58D04"), LULLABY_3("1130009C-7759-4CF4-92FA-27F446970240"), LULLABY_4("9A7BDC1A-639F-472A-9B0E-C660E24C34EE"), LULLABY_5("6CB9C0BE-2F80-4918-9DD3-BFF01CFB1B20"), LULLABY_6("2F0DC563-A6E6-453B-866A-F12905995FC8"), LULLABY_7("35FEC095-DB68-4AA4-BD50-8D1969557232"), NOISE_1("963B384F-689F-4669-90AD-A35ED9C4125C"), NOISE_2("0B720264-E7E6-4050-8A81-27EDEC01E172"), NOISE_3("CC2D07C1-86AA-482E-A7E2-2DF09A1E3B0F"), NOISE_4("DED63F0F-7129-4570-AFA5-C01BD163BC72"), NOISE_5("F55001F0-9D5A-4C09-B58C-896964CAE485"), NOISE_6("511EC5AD-5978-45EC-B052-7CDB27B5F15D"), NOISE_7("84D6933E-1FD2-4B5D-AE16-C156473DCB87");

        fun equalsUuid(strUuid: String): Boolean {
            return lullabyUuid.equals(strUuid, ignoreCase = true)
        }
    }

    /**
     * The companion is named Functions, so Functions.instance and getInstance() both return the
     * single lazily created manager.
     */
    companion object Functions {
        /**
         * The default song id, used at startup, by clearPlayingSong and whenever an empty uuid is
         * found during a lookup.
         */
        private val DEFAULT_LULLABY_SONG = LullabyUuid.LIGHT_1.lullabyUuid

        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls still get one
         * instance. The JVM getter is renamed so that it does not clash with the explicit
         * getInstance() below.
         */
        @get:JvmName("getLazyInstance")
        val instance: LullabyManager by lazy { LullabyManager() }

        /**
         * Gives Java callers and older call sites the same shared instance.
         */
        fun getInstance(): LullabyManager = instance
    }
}
