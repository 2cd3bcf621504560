/*
 * Keeps one Client per camera device id in a process-wide singleton and routes app requests to it.
 * syncClients, addClient, updateClient and removeClient keep clientMap in step with the device
 * list; most other methods look the Client up with getClient and do nothing, or return a fallback,
 * when it is missing. Camera settings travel as commands: the send methods build a SendCommandTask
 * from CameraCommandFactory and queue it through sendP2PCommand, and their callbacks check that
 * the reply's sid is the requested device before decoding the bytes stored under
 * "arg_camera_command_result". Decoded get replies are cached per device in the HashMaps below,
 * which the public getters read and removeCacheResp clears after a disconnect. Timers poll status
 * and smart temp info for the device selected in preferences, and mat data for a given device,
 * until the matching stop method cancels them.
 */
package com.cyvitia.app.camera;

import android.graphics.Bitmap;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.Surface;
import android.view.TextureView;

import androidx.annotation.Nullable;

import cloud.vellafen.cubo.camera.CameraDef;
import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.command.CameraCommandFactory;
import cloud.vellafen.cubo.camera.endpoint.EndPoint;
import cloud.vellafen.cubo.camera.endpoint.MockEndpoint;
import cloud.vellafen.cubo.camera.endpoint.TutkEndpoint;
import cloud.vellafen.cubo.camera.manager.MediaManager;
import cloud.vellafen.cubo.camera.manager.MockMediaManager;
import cloud.vellafen.cubo.camera.manager.base.BaseMediaManager;
import cloud.vellafen.cubo.camera.task.BasedTask;
import cloud.vellafen.cubo.camera.task.SendCommandTask;
import cloud.vellafen.cubo.camera.util.HexUtil;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.model.DeviceItem;
import com.cyvitia.app.model.Permission;
import com.cyvitia.app.model.Preference;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.model.AudioOption;
import com.cyvitia.app.v2.model.MemberStatus;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.cyvitia.app.v2.utils.ServiceUtils;
import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity;
import com.google.gson.Gson;
import com.tutk.IOTC.messages.SMsgAVIoctrlDoSmartTempPairResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlDoSmartTempUnpairResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetAutoSnapshotSettingResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetConnectedUserResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCoughSettingResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCryDetectResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDangerZone2Resp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDangerZoneResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneV2Resp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetFlowTraceResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWPolicyResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightStyleResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayConfigResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayStatusResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyActionResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabySchedulesResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyVolDurationResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatConfigResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatInfoResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetPrivacyModeResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetyStatusResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempInfoResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempScanResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetStatusLightOnOffResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetTempHumidityResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetUpdateInfoResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetYunWifiResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetAccountInfoResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetCoughSettingResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetCryDetectResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDangerZone2Resp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDangerZoneResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneV2Req;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneV2Resp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetHWControlResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetHWPolicyResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetLightStyleResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetLullabyActionResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetLullabyScheduleResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetLullabyVolDurationResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetMatConfigResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetPrivacyModeResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetSleepSafetyCmdResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetSleepSafetySettingResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetSmartTempConfigResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetUpdateActionResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetYunWifiResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlUserUploadVideoResp;
import com.tutk.IOTC.messages.SMsgFeatureSupportResp;
import com.tutk.IOTC.messages.SMsgReportUserActionResp;
import com.tutk.IOTC.messages.SMsgStreamControlResp;
import com.tutk.IOTC.messages.data.SMsgLIGHTSTYLE;
import com.tutk.IOTC.messages.data.SMsgLullabySchedule;
import com.tutk.IOTC.messages.data.p2p_dzone2_roi_t;
import com.tutk.IOTC.messages.data.p2p_dzone_roi_t;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentHashMap;

public class CameraManager {
/*-------------------------------------------------------------------------*/
//  properties
/*-------------------------------------------------------------------------*/

    private final ConcurrentHashMap<String, Client> clientMap = new ConcurrentHashMap<>();
    /**
     * Read by addClient when it builds a client. After mockEndpoint() sets it, clients created
     * later get a MockEndpoint instead of a TutkEndpoint. Clients that already exist keep their
     * endpoint, and nothing shown resets the flag.
     */
    private boolean mockEndpoint = false;
    /**
     * Same rule as mockEndpoint, for the media manager: after mockMediaManager() sets it, clients
     * created later share MockMediaManager.getInstance() instead of MediaManager.getInstance().
     */
    private boolean mockMediaManager = false;
    /**
     * Reply caches keyed by device id, one map per camera feature. The map holds a value only
     * after a successful reply, or after a light way reply has been merged into it, so the getters
     * return null until then. These are plain HashMaps: command callbacks write them and callers
     * read them, and removeCacheResp drops one device from every one of them. This map keeps only
     * the first region of a danger zone reply (dzone_roi[0]), not the whole config.
     */
    private final Map<String, p2p_dzone_roi_t> dangerZoneMap = new HashMap<>();
    /**
     * Holds the first region of a danger zone 2 reply. sendLightWayConfigGetCommand also refreshes
     * it by merging its reply with the value cached here.
     */
    private final Map<String, p2p_dzone2_roi_t> dangerZone2Map = new HashMap<>();
    /**
     * Filled by sendHWControlGetCommand and also rebuilt from light way status replies, whichever
     * arrives later.
     */
    private final Map<String, SMsgAVIoctrlGetHWControlResp> hardwareControlMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetHWPolicyResp> hardwarePolicyMap = new HashMap<>();
    /**
     * Written by direct sleep safety setting gets and also by merges from light way config
     * replies.
     */
    private final Map<String, SMsgAVIoctrlGetSleepSafetySettingResp> sleepSafetySettingMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetSleepSafetyStatusResp> sleepSafetyStatusMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetCryDetectResp> cryDetectMap = new HashMap<>();
    /**
     * Detection zone cache for cameras without the V2 command. isDetectionZoneResultValid and
     * getDetectionZonePosition read it only when isSupportDetectZoneV2Cmd is false.
     */
    private final Map<String, SMsgAVIoctrlGetDetectionZoneResp> detectionZoneMap = new HashMap<>();
    /**
     * V2 detection zone cache. It feeds getMeasurement and the V2 branches of the detection zone
     * helpers, and so decides whether growth tracking counts as enabled.
     */
    private final Map<String, SMsgAVIoctrlGetDetectionZoneV2Resp> detectionZoneV2Map = new HashMap<>();
    /**
     * Privacy mode cache. isSleepModeEnabled reads it, so the one-minute status tracking skips a
     * device whose last reply here had full privacy on.
     */
    private final Map<String, SMsgAVIoctrlGetPrivacyModeResp> privacyModeMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetYunWifiResp> yunWifiMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetNightLightOnOffResp> nightLightMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetStatusLightOnOffResp> statusLightMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetTempHumidityResp> tempHumidityRespMap = new HashMap<>();
    /**
     * Firmware update status per device. checkFirmwareUpdateReady, checkFirmwareUpdating and
     * getFirmwareUpdateCount scan it, and clearUpdateInfo empties one device's entry.
     */
    private final Map<String, SMsgAVIoctrlGetUpdateInfoResp> updateInfoRespMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetAutoSnapshotSettingResp> autoCaptureMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetLullabyActionResp> lullabyActionMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetLullabyVolDurationResp> lullabyVolDurationMap = new HashMap<>();
    /**
     * Filled by taskMatConfigGetCommand, either once or on every tick of the mat config timer.
     */
    private final Map<String, SMsgAVIoctrlGetMatConfigResp> matConfigMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetMatInfoResp> matInfoMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetCoughSettingResp> coughSettingMap = new HashMap<>();
    /**
     * Light way status cache. isAiStatusVisible reads its ai_service_available flag.
     */
    private final Map<String, SMsgAVIoctrlGetLightWayStatusResp> lightWayStatusMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetLightWayConfigResp> lightWayConfigMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetSmartTempScanResp> smartTempScanMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetSmartTempInfoResp> smartTempInfoMap = new HashMap<>();
    private final Map<String, SMsgAVIoctrlGetSmartTempConfigResp> smartTempConfigMap = new HashMap<>();
    /**
     * Light style cache. sendLightStyleGetCommand stores a reply here only when its result is 0,
     * and the style getters fall back to a new SMsgLIGHTSTYLE while this is empty.
     */
    private final Map<String, SMsgAVIoctrlGetLightStyleResp> lightStyleMap = new HashMap<>();

    /**
     * The device of the client added last: after a pairing sync, the newly paired camera.
     */
    private String targetPairDeviceId = "";

    /**
     * Data poll timer, set by startPeriodGetDataTask (3 s delay, then every 15 s) and set back to
     * null by stopPeriodGetDataTask. A null value means the poll is not running.
     */
    private Timer periodGetDataTaskTimer;
    /**
     * Status tracking timer: 1 s delay, then once a minute. It is null while stopped.
     */
    private Timer periodCameraStatusTrackingTimer;
    /**
     * Repeating mat config timer. sendMatConfigGetCommand creates it only for a positive delay and
     * cancels the old one first. It stays null after one-shot requests.
     */
    private Timer checkMatConfigTimer;
    /**
     * Mat info poll timer, one at a time: starting the poll for another device cancels the
     * previous one, so only the latest device is polled.
     */
    private Timer checkMatStatusTimer;
    /**
     * One-shot timer behind sendPrivacyModeGetCommandDelay. After it fires it stays non-null until
     * the next call cancels and replaces it.
     */
    private Timer getPrivacyModeGetTimer;
    /**
     * Smart temp info poll timer: 1 s delay, then once a minute.
     */
    private Timer periodSmartTempInfoTimer;

    /**
     * getState returns this when no client exists for the id. Client states themselves come from
     * Client; the class compares them with thresholds 2 and 4.
     */
    public static final int STATE_NO_CAMERA = -1;

/*-------------------------------------------------------------------------*/
//  member
/*-------------------------------------------------------------------------*/

    private void addAutoCaptureSetting(String deviceId, SMsgAVIoctrlGetAutoSnapshotSettingResp settingResp) {
        // The add helpers replace the device's previous entry with the new reply object; nothing
        // from the older value is kept here. Merging happens only where a caller builds the new
        // object from the old one, as the light way handlers do.
        autoCaptureMap.put(deviceId, settingResp);
    }

    private void addCoughSetting(String deviceId, SMsgAVIoctrlGetCoughSettingResp settingResp) {
        coughSettingMap.put(deviceId, settingResp);
    }

    private void addCryDetect(String deviceId, SMsgAVIoctrlGetCryDetectResp detectResp) {
        cryDetectMap.put(deviceId, detectResp);
    }

    /**
     * Receives one region of a danger zone reply, not the full config; getDangerZone returns that
     * region.
     */
    private void addDangerZone(String deviceId, p2p_dzone_roi_t dangerZone) {
        dangerZoneMap.put(deviceId, dangerZone);
    }

    private void addDangerZone2(String deviceId, p2p_dzone2_roi_t dangerZone) {
        dangerZone2Map.put(deviceId, dangerZone);
    }

    private void addDetectionZone(String deviceId, SMsgAVIoctrlGetDetectionZoneResp detectionZone) {
        detectionZoneMap.put(deviceId, detectionZone);
    }

    private void addDetectionZoneV2(String deviceId, SMsgAVIoctrlGetDetectionZoneV2Resp detectionZoneV2) {
        detectionZoneV2Map.put(deviceId, detectionZoneV2);
    }

    private void addHWControl(String deviceId, SMsgAVIoctrlGetHWControlResp hwControlResp) {
        hardwareControlMap.put(deviceId, hwControlResp);
    }

    private void addHWPolicy(String deviceId, SMsgAVIoctrlGetHWPolicyResp hwPolicyResp) {
        hardwarePolicyMap.put(deviceId, hwPolicyResp);
    }

    private void addLightWayConfig(String deviceId, SMsgAVIoctrlGetLightWayConfigResp lightWayConfigResp) {
        lightWayConfigMap.put(deviceId, lightWayConfigResp);
    }

    private void addLightWayStatus(String deviceId, SMsgAVIoctrlGetLightWayStatusResp lightWayStatusResp) {
        lightWayStatusMap.put(deviceId, lightWayStatusResp);
    }

    private void addLullabyAction(String deviceId, SMsgAVIoctrlGetLullabyActionResp lullabyActionResp) {
        lullabyActionMap.put(deviceId, lullabyActionResp);
    }

    private void addLullabyVolDuration(String deviceId, SMsgAVIoctrlGetLullabyVolDurationResp lullabyVolDurationResp) {
        lullabyVolDurationMap.put(deviceId, lullabyVolDurationResp);
    }

    private void addMatConfig(String deviceId, SMsgAVIoctrlGetMatConfigResp matConfigResp) {
        matConfigMap.put(deviceId, matConfigResp);
    }

    private void addMatInfo(String deviceId, SMsgAVIoctrlGetMatInfoResp matInfoResp) {
        matInfoMap.put(deviceId, matInfoResp);
    }

    private void addNightLight(String deviceId, SMsgAVIoctrlGetNightLightOnOffResp nightLightOnOffResp) {
        nightLightMap.put(deviceId, nightLightOnOffResp);
    }

    private void addPrivacyMode(String deviceId, SMsgAVIoctrlGetPrivacyModeResp privacyModeResp) {
        privacyModeMap.put(deviceId, privacyModeResp);
    }

    private void addSleepSafetySetting(String deviceId, SMsgAVIoctrlGetSleepSafetySettingResp sleepSafetySettingResp) {
        sleepSafetySettingMap.put(deviceId, sleepSafetySettingResp);
    }

    private void addSleepSafetyStatus(String deviceId, SMsgAVIoctrlGetSleepSafetyStatusResp sleepSafetyStatusResp) {
        sleepSafetyStatusMap.put(deviceId, sleepSafetyStatusResp);
    }

    private void addSmartTempConfig(String deviceId, SMsgAVIoctrlGetSmartTempConfigResp response) {
        smartTempConfigMap.put(deviceId, response);
    }

    private void addSmartTempInfo(String deviceId, SMsgAVIoctrlGetSmartTempInfoResp response) {
        smartTempInfoMap.put(deviceId, response);
    }

    private void addSmartTempScan(String deviceId, SMsgAVIoctrlGetSmartTempScanResp smartTempScanResp) {
        smartTempScanMap.put(deviceId, smartTempScanResp);
    }

    private void addStatusLight(String deviceId, SMsgAVIoctrlGetStatusLightOnOffResp statusLightOnOffResp) {
        statusLightMap.put(deviceId, statusLightOnOffResp);
    }

    private void addTempHumid(String deviceId, SMsgAVIoctrlGetTempHumidityResp tempHumidityResp) {
        tempHumidityRespMap.put(deviceId, tempHumidityResp);
    }

    private void addUpdateInfo(String deviceId, SMsgAVIoctrlGetUpdateInfoResp updateInfoResp) {
        updateInfoRespMap.put(deviceId, updateInfoResp);
    }

    private void addYunWifi(String deviceId, SMsgAVIoctrlGetYunWifiResp yunWifiResp) {
        yunWifiMap.put(deviceId, yunWifiResp);
    }

    // formats each region byte as a binary string; the results are not used
    private void debugByteArrayToRegion(byte[] region) {
        int count = 0;
        for (byte value : region) {
            String.format("%8s", Integer.toBinaryString(value & 0xff)).replace(' ', '0');
            count++;
            int column = count % 4;
        }
    }

    /**
     * Drops this device from every reply cache, so its getters return null and the style getters
     * return defaults until the camera is asked again. disconnect and removeClient call it from
     * their completion callbacks, after the client has finished disconnecting. Lullaby config
     * lives in LullabyManager and is removed separately by those callers.
     */
    private void removeCacheResp(String deviceId) {
        dangerZoneMap.remove(deviceId);
        dangerZone2Map.remove(deviceId);
        hardwareControlMap.remove(deviceId);
        hardwarePolicyMap.remove(deviceId);
        sleepSafetySettingMap.remove(deviceId);
        sleepSafetyStatusMap.remove(deviceId);
        cryDetectMap.remove(deviceId);
        detectionZoneMap.remove(deviceId);
        detectionZoneV2Map.remove(deviceId);
        privacyModeMap.remove(deviceId);
        yunWifiMap.remove(deviceId);
        nightLightMap.remove(deviceId);
        statusLightMap.remove(deviceId);
        tempHumidityRespMap.remove(deviceId);
        updateInfoRespMap.remove(deviceId);
        autoCaptureMap.remove(deviceId);
        lullabyActionMap.remove(deviceId);
        lullabyVolDurationMap.remove(deviceId);
        matConfigMap.remove(deviceId);
        matInfoMap.remove(deviceId);
        coughSettingMap.remove(deviceId);
        lightWayStatusMap.remove(deviceId);
        lightWayConfigMap.remove(deviceId);
        smartTempScanMap.remove(deviceId);
        smartTempInfoMap.remove(deviceId);
        smartTempConfigMap.remove(deviceId);
        lightStyleMap.remove(deviceId);
    }

    /**
     * Fallback stream type 2. The application's stored resolution for the device is set to 2 as
     * well, so the app's saved value matches the client. A client without a device id is left
     * untouched.
     */
    private void setDefaultStreamType(Client client) {
        if (client.getDeviceId() != null) {
            CuboApplication.getInstance().updateDeviceResolution(client.getDeviceId(), 2);
            client.setStreamType(2);
        }
    }

    /**
     * Chooses the client's stream type before a live stream starts. Split screen takes priority.
     * Otherwise a non-zero saved resolution is used directly as the stream type, and a missing
     * preference or a resolution of 0 falls back to 2. Example, not in split screen: saved
     * resolution 3 gives type 3, and saved resolution 0 gives type 2. Without a client nothing
     * happens.
     */
    private void setStreamType(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            // in split screen, Gen1 devices use stream type 1 and multi-streaming devices use 4
            if (CuboApplication.getInstance().isSplitScreenRunning()) {
                if (!isNotGen1Device(deviceId)) {
                    client.setStreamType(1);
                    return;
                }
                // A split-screen device that is neither Gen1 nor multi-streaming skips both
                // returns and continues to the saved-resolution lookup below.
                if (isSupportP2pMultiStreaming(deviceId)) {
                    client.setStreamType(4);
                    return;
                }
            }
            Preference preference = CuboApplication.getInstance().getPref(deviceId);
            if (preference != null) {
                int resolution = preference.resolution;
                if (resolution != 0) {
                    client.setStreamType(resolution);
                    return;
                }
            }
            setDefaultStreamType(client);
        }
    }

    /**
     * Lazily created singleton. getInstance is synchronized, so two threads calling it at the same
     * time cannot create two managers with separate client maps.
     */
    private static CameraManager instance;
    public static synchronized CameraManager getInstance(){
        if(instance==null){
            instance = new CameraManager();
        }
        return instance;
    }

    /**
     * Creates a client for a device id not yet in the map and starts connecting it at once. A
     * device already present is left as it is; updateClient handles changes to known devices. A
     * null device is ignored.
     */
    public void addClient(DeviceItem device){
        if(device==null){
            return;
        }
        if(!clientMap.containsKey(device.device_id)){

            // The mock flags are read here, at creation time, so they affect only clients created
            // after mockEndpoint() or mockMediaManager() is called.
            EndPoint endPoint = mockEndpoint ? new MockEndpoint() : new TutkEndpoint();
            BaseMediaManager mediaManager = mockMediaManager ? MockMediaManager.getInstance() : MediaManager.getInstance();

            // The stored mute-audio preference for the device is passed in at construction. The
            // credentials, permission JSON, role and tag come straight from the DeviceItem;
            // shouldClientUpdate and getPermission read them back later.
            Client client = new Client(CuboApplication.getInstance(),
                    endPoint,
                    mediaManager,
                    device.license_id,
                    device.dev_admin_id,
                    device.dev_admin_pwd,
                    device.device_id,
                    device.permission,
                    device.role,
                    device.user_id,
                    device.tag,
                    device.created,
                    CuboApplication.getInstance().getPreferenceDeviceMuteAudio(device.device_id));
            clientMap.put(device.device_id,client);
            // Set before connect, so getTargetPairDeviceId names this device even while it is
            // still connecting. When one syncClients pass adds several new devices, the last new
            // one in list order wins.
            targetPairDeviceId = device.device_id;
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, device.device_id, "===== client added");
            // connect looks the client up again by id, which is why the put above must happen
            // first.
            connect(device.device_id);
        }
    }

    public void changeStreamScope(String deviceId) {
        // As with most client operations here, a device without a client is ignored and the call
        // has no effect.
        Client client = getClient(deviceId);
        if(client!=null) {
            client.changeLiveStreamScope();
        }
    }

    public void changeStreamType(String deviceId, int type) {
        // The type is passed to the client unchecked; setStreamType and startLiveStream may later
        // replace it with their own choice.
        Client client = getClient(deviceId);
        if(client!=null) {
            client.changeLiveStreamType(type);
        }
    }

    /**
     * False when the device has no client.
     */
    public boolean checkAudioEnable(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            return client.checkAudioEnable();
        }
        return false;
    }

    /**
     * Sets whether live audio is enabled from the member role. OTHERS members get whatever
     * PermissionUtils.showLivestreamAudioVisibility allows for the device. Partners and any role
     * that matches neither constant get audio on. Called from enableAudio and after each privacy
     * mode reply, so the setting is re-evaluated on every 15 s poll of the selected device.
     */
    public void checkAudioPermission(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            // getRole is called up to three times; each call looks the client up again.
            if (CuboConstants.MemberRole.PARTNER.equalsRole(getRole(deviceId))
                    || CuboConstants.MemberRole.OTHERS.equalsRole(getRole(deviceId))) {
                // A PARTNER passes the outer test but not this one, so it takes the else branch
                // and gets audio on, the same result as the outer else.
                if (CuboConstants.MemberRole.OTHERS.equalsRole(getRole(deviceId))) {
                    client.setEnableAudio(PermissionUtils.showLivestreamAudioVisibility(deviceId));
                } else {
                    client.setEnableAudio(true);
                }
            } else {
                client.setEnableAudio(true);
            }
        }
    }

    /**
     * Resolves through getTag, so a device without a client or with an invalid tag is classified
     * as the default user tag.
     */
    public CameraDef.Tag checkDeviceTag(String deviceId) {
        return CameraDef.Tag.checkDeviceTag(getTag(deviceId));
    }

    /**
     * Reports whether the device's cached update status equals the FILE_READY ordinal. The loop
     * can match one key at most, so it acts as a keyed lookup; no cached reply gives false. Status
     * values are compared with enum ordinals, so reordering UpdateInfoStatus constants would
     * change how cached values are read.
     */
    public boolean checkFirmwareUpdateReady(String deviceId){
        boolean ready = false;
        for(Map.Entry<String, SMsgAVIoctrlGetUpdateInfoResp> entry : updateInfoRespMap.entrySet()) {
            if (!entry.getKey().equals(deviceId)) {
                continue;
            }
            SMsgAVIoctrlGetUpdateInfoResp respInfo = entry.getValue();
            if(CuboConstants.UpdateInfoStatus.FILE_READY.ordinal()==respInfo.status){
                ready = true;
                break;
            }
        }
        return ready;
    }

    /**
     * True when the cached status equals the UPDATING or PREPARING ordinal; false without a cached
     * reply. A status of FILE_READY counts as ready, not updating.
     */
    public boolean checkFirmwareUpdating(String deviceId){
        boolean updating = false;
        for(Map.Entry<String, SMsgAVIoctrlGetUpdateInfoResp> entry : updateInfoRespMap.entrySet()) {
            if (!entry.getKey().equals(deviceId)) {
                continue;
            }
            SMsgAVIoctrlGetUpdateInfoResp respInfo = entry.getValue();
            if(CuboConstants.UpdateInfoStatus.UPDATING.ordinal()==respInfo.status || CuboConstants.UpdateInfoStatus.PREPARING.ordinal()==respInfo.status){
                updating = true;
                break;
            }
        }
        return updating;
    }

    /**
     * PIP devices are skipped here, as in setCurrentLiveView; their view is managed through
     * setPIPCurrentLiveView instead.
     */
    public void cleanCurrentLiveViewIfNeeded(String deviceId, TextureView textureView) {
        Client client = getClient(deviceId);
        if (client != null && textureView != null && !PIPUtils.INSTANCE.isPIPDevice(deviceId)) {
            client.cleanCurrentLiveViewIfNeeded(textureView);
        }
    }

    /**
     * Afterwards both firmware status checks report false for the device, and
     * getFirmwareUpdateCount stops counting it, until the next update info reply arrives.
     */
    public void clearUpdateInfo(String deviceId){
        if(updateInfoRespMap.containsKey(deviceId)){
            updateInfoRespMap.remove(deviceId);
        }
    }

    /**
     * Starts the client's connection. The callback runs after the connection is made and queues
     * the first commands: feature support if the server type allows it, then update info. The
     * first connection after the finish_pair preference was false sets it to true. Without a
     * client nothing happens.
     */
    public void connect(final String deviceId){
        Client client = getClient(deviceId);
        if(client!=null){
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== client start connect");
            client.connect(() -> {
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== client connected");

                // The feature support reply fills the client's support record, which
                // getFeatureSupports and the feature checks built on it read.
                if (isSupportServiceDescCmd(deviceId)) {
                    sendFeatureSupportGetCommand(deviceId);
                }
                // sendUpdateInfoGetCommand sends nothing unless the server type has the firmware
                // update bit.
                sendUpdateInfoGetCommand(deviceId);

                if (!CBSharedPreference.getBooleanValueFromPref(CuboApplication.getInstance(), "finish_pair")) {
                    // The client is looked up again because it may have been removed from the map
                    // between the connect request and this callback; the flag is written only
                    // while it is still registered.
                    if(getClient(deviceId)!=null){
                        CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "finish_pair", true);
                    }
                }
            });
        }
    }

    /**
     * Unlike removeClient, the client stays in clientMap, so connect can bring it back. The
     * device's cached replies and lullaby config are dropped only once the disconnect completes.
     */
    public void disconnect(final String deviceId){
        Client client = getClient(deviceId);
        if(client!=null){
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== client start disconnect");
            client.disconnect(()->{
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== client disconnected");
                removeCacheResp(deviceId);
                LullabyManager.Functions.getInstance().removeLullabyConfig(deviceId);
            });
        }
    }

    /**
     * Takes no flag: it re-runs the role-based decision in checkAudioPermission, which turns audio
     * on or off depending on the role.
     */
    public void enableAudio(String deviceId) {
        checkAudioPermission(deviceId);
    }

    public void enableBackgroundAudio(String deviceId, boolean enable) {
        Client client = getClient(deviceId);
        if (client != null) {
            // Background audio is only flagged here; startBackgroundAudio also changes the stream
            // scope.
            client.setEnableBackgroundAudio(enable);
        }
    }

    public long getAppConnectedTimestamp(String deviceId) {
        // Returns 0 when the device has no client.
        Client client = getClient(deviceId);
        if (client != null) {
            return client.getAppConnectedTimestamp();
        }
        return 0;
    }

    public SMsgAVIoctrlGetAutoSnapshotSettingResp getAutoCaptureSetting(String deviceId) {
        return autoCaptureMap.get(deviceId);
    }

    /**
     * A null id or an unknown id gives null. The null check comes first because ConcurrentHashMap
     * rejects null keys and containsKey(null) would throw.
     */
    public Client getClient(String deviceId){
        Client client = null;

        if (deviceId != null) {
            if(clientMap.containsKey(deviceId)){
                client = clientMap.get(deviceId);
            }
        }

        return client;
    }

    public List<String> getClientIds(){
        // Collections.list copies the keys into a new ArrayList, so callers such as syncClients
        // can change the list without touching the map.
        return Collections.list(clientMap.keys());
    }

    public int getClientSize() {
        return clientMap.size();
    }

    /**
     * Returns the client's connection mode, or "NONE" without a client. The mode is read twice;
     * the two reads differ only if the client changed mode in between, and only then is a
     * connection update tracked and the "updated" line logged. Example: the first read gives mode
     * A and the second gives mode B, so B is returned and tracked; equal reads return A with the
     * plain log line.
     */
    public String getConnectionMode(String deviceId) {
        String mode = "NONE";
        boolean willLogTracking = false;

        if (clientMap != null) {
            if (clientMap.size() > 0) {
                Client client = clientMap.get(deviceId);
                if (client != null) {
                    mode = client.getConnectionMode();
                }
            }
        }

        // Second lookup of the same client. Its mode is compared with the value just read above.
        Client client = getClient(deviceId);
        if (client != null) {
            String currentMode = client.getConnectionMode();
            if (currentMode != null &&
                    !currentMode.equals(mode)) {
                mode = currentMode;
                willLogTracking = true;
                TrackingManager.trackConnectionUpdate(client.getDeviceId(), client.getStreamType());
            }
        }

        if (willLogTracking) {
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== client connection mode updated, value=" + mode);
        } else {
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== client connection mode, value=" + mode);
        }

        return mode;
    }

    public SMsgAVIoctrlGetCoughSettingResp getCoughSetting(String deviceId) {
        return coughSettingMap.get(deviceId);
    }

    public SMsgAVIoctrlGetCryDetectResp getCryDetect(String deviceId) {
        return cryDetectMap.get(deviceId);
    }

    public p2p_dzone_roi_t getDangerZone(String deviceId){
        return dangerZoneMap.get(deviceId);
    }

    public p2p_dzone2_roi_t getDangerZone2(String deviceId){
        return dangerZone2Map.get(deviceId);
    }

    public String getDelayTimeAverage(String deviceId){
        // Without a client the average is the string "0", not an empty value.
        String averageDelayTime = "0";

        Client client = getClient(deviceId);
        if(client!=null) {
            averageDelayTime = client.getDelayTimeAverage();
        }

        return averageDelayTime;
    }

    public SMsgAVIoctrlGetDetectionZoneResp getDetectionZone(String deviceId) {
        return detectionZoneMap.get(deviceId);
    }

    /**
     * Start (min) and end (max) corners of the cached detection zone as fractions of the frame,
     * from the V2 reply on cameras that support it. Empty when no zone is cached.
     */
    public List<PointF> getDetectionZonePosition(String deviceId) {
        List<PointF> points = new ArrayList<>();
        if (isSupportDetectZoneV2Cmd(deviceId)) {
            SMsgAVIoctrlGetDetectionZoneV2Resp zone = getDetectionZoneV2(deviceId);
            if (zone != null) {
                points.add(new PointF(zone.getX_min_normalized(), zone.getY_min_normalized()));
                points.add(new PointF(zone.getX_max_normalized(), zone.getY_max_normalized()));
            }
        } else {
            SMsgAVIoctrlGetDetectionZoneResp zone = getDetectionZone(deviceId);
            if (zone != null) {
                DetectionZoneEntity entity = zone.toDetectionZoneEntity();
                points.add(new PointF(entity.getXMinNormalized(), entity.getYMinNormalized()));
                points.add(new PointF(entity.getXMaxNormalized(), entity.getYMaxNormalized()));
            }
        }
        return points;
    }

    /**
     * Width of the cached detection zone as a fraction of the frame; 0 when none is cached.
     */
    public float getDetectionZoneWidth(String deviceId) {
        List<PointF> points = getDetectionZonePosition(deviceId);
        // Example: corners (0.25, 0.1) and (0.75, 0.9) give a width of 0.5. abs keeps the width
        // positive even if the cached max is left of the min.
        return points.size() < 2 ? 0f : Math.abs(points.get(1).x - points.get(0).x);
    }

    public SMsgAVIoctrlGetDetectionZoneV2Resp getDetectionZoneV2(String deviceId) {
        return detectionZoneV2Map.get(deviceId);
    }

    public String getDeviceTag(String deviceId){
        String tag = CameraDef.Tag.NORMAL.toString();
        Client client = getClient(deviceId);
        if(client!=null) {
            tag = client.getDeviceTag();
        }
        return tag;
    }

    /**
     * Returns the client's cached feature support record. If the server type allows the request
     * and the record is not valid yet, a feature support get is queued, but the current record is
     * returned at once; the refreshed values are seen only on a later call. Many is-support checks
     * call this, so a device with an invalid record may queue a request on each check. Without a
     * client a new default record is returned.
     */
    public SMsgFeatureSupportResp getFeatureSupports(String deviceId) {
        SMsgFeatureSupportResp supports;

        Client client = getClient(deviceId);
        if (client != null) {
            if (isSupportServiceDescCmd(deviceId)) {
                if (!client.isFeatureSupportValid()) {
                    sendFeatureSupportGetCommand(deviceId);
                }
            }

            supports = client.getFeatureSupports();
        } else {
            supports = new SMsgFeatureSupportResp();
        }

        return supports;
    }

    /**
     * Counts devices whose cached status equals the FILE_READY ordinal and for which
     * PermissionUtils shows the update button. An exception during the scan, such as
     * ConcurrentModificationException when a callback thread writes the HashMap, is printed and
     * the count reached so far is returned.
     */
    public int getFirmwareUpdateCount(){
        int ready = 0;

        try{
            for(Map.Entry<String, SMsgAVIoctrlGetUpdateInfoResp> entry : updateInfoRespMap.entrySet()){
                if(PermissionUtils.showUpdateFwButtonVisibility(entry.getKey())) {
                    SMsgAVIoctrlGetUpdateInfoResp respInfo = entry.getValue();
                    if (CuboConstants.UpdateInfoStatus.FILE_READY.ordinal() == respInfo.status) {
                        ready ++;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ready;
    }

    public long getFirstKeyFrameTimestamp(String deviceId) {
        // Returns 0 without a client; getLivestreamToFirstKeyFrameDuration uses the same fallback.
        Client client = getClient(deviceId);
        if (client != null) {
            return client.getFirstKeyFrameTimestamp();
        }
        return 0;
    }

    /**
     * The mattress size index stored with the V2 detection zone; 0 when unknown.
     */
    public int getMeasurement(String deviceId) {
        SMsgAVIoctrlGetDetectionZoneV2Resp zone = getDetectionZoneV2(deviceId);
        return zone != null ? zone.getMeasurement() : 0;
    }

    public float getFps(String deviceId, int streamType) {
        // Returns 0 fps without a client; streamType selects which stream's rate the client
        // reports.
        Client client = getClient(deviceId);
        if (client != null) {
            return client.getFps(streamType);
        }
        return 0.0F;
    }

    public SMsgAVIoctrlGetHWControlResp getHWControl(String deviceId) {
        return hardwareControlMap.get(deviceId);
    }

    public SMsgAVIoctrlGetHWPolicyResp getHWPolicy(String deviceId) {
        return hardwarePolicyMap.get(deviceId);
    }

    /**
     * The last night light style the camera reported, or a default style before any report.
     */
    public SMsgLIGHTSTYLE getNightLightStyle(String deviceId) {
        SMsgAVIoctrlGetLightStyleResp resp = lightStyleMap.get(deviceId);
        return resp != null ? resp.getNight_light() : new SMsgLIGHTSTYLE();
    }

    /**
     * Same fallback as getNightLightStyle, for the status light half of the cached light style
     * reply; a new default object is returned on each call while nothing is cached.
     */
    public SMsgLIGHTSTYLE getStatusLightStyle(String deviceId) {
        SMsgAVIoctrlGetLightStyleResp resp = lightStyleMap.get(deviceId);
        return resp != null ? resp.getStatus_light() : new SMsgLIGHTSTYLE();
    }

    public String getTargetPairDeviceId() {
        // Empty until addClient has added a device in this process.
        return targetPairDeviceId;
    }

    public SMsgAVIoctrlGetLightWayConfigResp getLightWayConfig(String deviceId) {
        return lightWayConfigMap.get(deviceId);
    }

    public SMsgAVIoctrlGetLightWayStatusResp getLightWayStatus(String deviceId) {
        return lightWayStatusMap.get(deviceId);
    }

    public long getLivestreamToFirstKeyFrameDuration(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            return client.getLivestreamToFirstKeyFrameDuration();
        }
        return 0;
    }

    public SMsgAVIoctrlGetLullabyActionResp getLullabyAction(String deviceId) {
        return lullabyActionMap.get(deviceId);
    }

    public SMsgAVIoctrlGetLullabyVolDurationResp getLullabyVolDuration(String deviceId) {
        return lullabyVolDurationMap.get(deviceId);
    }

    public SMsgAVIoctrlGetMatInfoResp getMatInfoResp(String deviceId) {
        return matInfoMap.get(deviceId);
    }

    /**
     * Reported only once the client's state is at least 2, the threshold this class uses elsewhere
     * for a connected client. Below that, or without a client, the string "-1" is returned and
     * logged.
     */
    public String getNatType(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            if (client.getState() >= 2) {
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "nat type=" + client.getNatType());
                return client.getNatType();
            }
        }
        LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "nat type=-1");
        return "-1";
    }

    public SMsgAVIoctrlGetNightLightOnOffResp getNightLight(String deviceId) {
        return nightLightMap.get(deviceId);
    }

    /**
     * Parses the client's permission JSON with Gson on each call and returns null without a
     * client. Malformed JSON makes Gson throw, and the exception reaches the caller.
     */
    public Permission getPermission(String deviceId){
        Permission permission = null;
        Client client = getClient(deviceId);
        if(client!=null) {
            String value =  client.getDevicePermission();
            permission  = new Gson().fromJson(value, Permission.class);
        }
        return permission;
    }

    public SMsgAVIoctrlGetPrivacyModeResp getPrivacyMode(String deviceId) {
        return privacyModeMap.get(deviceId);
    }

    /**
     * Null without a client. The role checks pass this on to equalsRole.
     */
    public String getRole(String deviceId){
        String role = null;
        Client client = getClient(deviceId);
        if(client!=null) {
            role =  client.getDeviceRole();
        }
        return role;
    }

    /**
     * The bit set that the server-type checks below test. It is 0 without a client, so those mask
     * checks report false for a device that has no client.
     */
    public int getServerType(String deviceId) {
        int type = 0;
        Client client = getClient(deviceId);
        if (client != null) {
            type = client.getServerType();
        }
        return type;
    }

    public SMsgAVIoctrlGetSleepSafetySettingResp getSleepSafetySetting(String deviceId) {
        return sleepSafetySettingMap.get(deviceId);
    }

    public SMsgAVIoctrlGetSleepSafetyStatusResp getSleepSafetyStatus(String deviceId) {
        return sleepSafetyStatusMap.get(deviceId);
    }

    public SMsgAVIoctrlGetSmartTempConfigResp getSmartTempConfig(String deviceId) {
        return smartTempConfigMap.get(deviceId);
    }

    public SMsgAVIoctrlGetSmartTempInfoResp getSmartTempInfo(String deviceId) {
        return smartTempInfoMap.get(deviceId);
    }

    public SMsgAVIoctrlGetSmartTempScanResp getSmartTempScan(String deviceId) {
        return smartTempScanMap.get(deviceId);
    }

    public int getState(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            return client.getState();
        }
        return STATE_NO_CAMERA;
    }

    public SMsgAVIoctrlGetStatusLightOnOffResp getStatusLight(String deviceId) {
        return statusLightMap.get(deviceId);
    }

    public int getStreamType(String deviceId) {
        // Returns 2 without a client, the same default that setDefaultStreamType applies.
        Client client = getClient(deviceId);
        if (client != null) {
            return client.getStreamType();
        }
        return 2;
    }

    @Nullable
    public String getTag(String deviceId){
        String tag = null;
        Client client = getClient(deviceId);
        if(client!=null) {
            tag =  client.getDeviceTag();
            if (!CameraDef.Tag.isValidDevice(tag)) {
                tag = CameraDef.Tag.getDefaultUser();
            }
        } else {
            tag = CameraDef.Tag.getDefaultUser();
        }
        return tag;
    }

    public SMsgAVIoctrlGetTempHumidityResp getTempHumidityResp(String deviceId) {
        return tempHumidityRespMap.get(deviceId);
    }

    public SMsgAVIoctrlGetUpdateInfoResp getUpdateInfoResp(String deviceId){
        return updateInfoRespMap.get(deviceId);
    }

    public SMsgAVIoctrlGetYunWifiResp getYunWifi(String deviceId) {
        return yunWifiMap.get(deviceId);
    }

    public boolean is1Point3User(String deviceId){
        // Uses the resolved tag from getTag, so a device without a client is judged by the default
        // user tag.
        return CameraDef.Tag.isNormalDevice(getTag(deviceId));
    }

    public boolean isAdminMember(String deviceId){
        return CuboConstants.MemberRole.ADMIN.equalsRole(getRole(deviceId));
    }

    /**
     * True only when the camera supports light config 2, the member is an admin or partner, and
     * the cached light way status reports ai_service_available == 1. Without a cached status reply
     * the result is false.
     */
    public boolean isAiStatusVisible(String deviceId) {
        if (deviceId != null) {
            if (isSupportedLightConfig2(deviceId)) {
                if (CuboConstants.MemberRole.ADMIN.equalsRole(getRole(deviceId)) || CuboConstants.MemberRole.PARTNER.equalsRole(getRole(deviceId))) {
                    if (lightWayStatusMap.get(deviceId) != null) {
                        if (lightWayStatusMap.get(deviceId).getAi_service_available() == 1) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public boolean isAngelDevice(String deviceId) {
        return CameraDef.Tag.isAngelDevice(getTag(deviceId));
    }

    public boolean isConnectionHistoryVisible(String deviceId) {
        // Needs a non-Gen1 tag, server-type bit 0x80000 and an admin or partner role. A null id
        // returns false before any lookup.
        return deviceId != null && isNotGen1Device(deviceId) && isSupportedConnectionLog(deviceId) && (isAdminMember(deviceId) || isPartnerMember(deviceId));
    }

    /**
     * True when the cached detection zone reply (the V2 one on cameras that support it) came back
     * with result 0.
     */
    public boolean isDetectionZoneResultValid(String deviceId) {
        if (isSupportDetectZoneV2Cmd(deviceId)) {
            SMsgAVIoctrlGetDetectionZoneV2Resp zone = getDetectionZoneV2(deviceId);
            return zone != null && zone.getResult() == 0;
        }
        SMsgAVIoctrlGetDetectionZoneResp zone = getDetectionZone(deviceId);
        return zone != null && zone.result == 0;
    }

    /**
     * Growth tracking measures the baby inside the detection zone: the camera must support the
     * zone measurement, and a mattress size and a zone must be set.
     */
    public boolean isGrowthTrackingEnabled(String deviceId) {
        // getDetectionZoneWidth picks the V2 or the older zone cache through the feature support
        // record. A camera without V2 support therefore reads the old zone here, while
        // getMeasurement reads only the V2 cache.
        return getFeatureSupports(deviceId).getSupport_safety_roi_measurement() == Client.FeatureSupport.support
                && getMeasurement(deviceId) > 0
                && getDetectionZoneWidth(deviceId) > 0f;
    }

    /**
     * Photos of a camera are run through the growth model only while growth tracking is on.
     */
    public boolean isNeedToProcessAi(String deviceId) {
        return isGrowthTrackingEnabled(deviceId);
    }

    public boolean isEnableAudio(String deviceId) {
        // False without a client.
        Client client = getClient(deviceId);
        if (client != null) {
            return client.isEnableAudio();
        }
        return false;
    }

    public boolean isGen1Device(String deviceId) {
        // The generation checks go through getTag, so a device without a client is judged by the
        // default user tag. Each one resolves the tag again.
        return CameraDef.Tag.isGen1Device(getTag(deviceId));
    }

    public boolean isGen2Device(String deviceId) {
        return CameraDef.Tag.isGen2Device(getTag(deviceId));
    }

    public boolean isGen3Device(String deviceId) {
        return CameraDef.Tag.isGen3Device(getTag(deviceId));
    }

    public boolean isKeyFrame(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            return client.hasGetKeyFrame();
        }
        return false;
    }

    public boolean isLive720PSupported(String deviceId) {
        // Returns false for every device id.
        return false;
    }

    public boolean isNotGen1Device(String deviceId) {
        return CameraDef.Tag.isNotGen1Device(getTag(deviceId));
    }

    public boolean isNotGen2Device(String deviceId) {
        return CameraDef.Tag.isNotGen2Device(getTag(deviceId));
    }

    public boolean isNotGen3Device(String deviceId) {
        return CameraDef.Tag.isNotGen3Device(getTag(deviceId));
    }

    public boolean isPartnerMember(String deviceId){
        return CuboConstants.MemberRole.PARTNER.equalsRole(getRole(deviceId));
    }

    public boolean isSameTextureView(String deviceId, TextureView textureView) {
        // False when the client or the view is missing.
        Client client = getClient(deviceId);
        if (client != null && textureView != null) {
            return client.isSameTextureView(textureView);
        }
        return false;
    }

    public boolean isSleepModeEnabled(String deviceId) {
        // Full sleep mode is read from the cached privacy reply. No cached reply counts as off, so
        // the one-minute tracking keeps tracking a device until its first privacy reply shows
        // privacy_full_on_off == 1.
        SMsgAVIoctrlGetPrivacyModeResp respInfo = getPrivacyMode(deviceId);

        return respInfo != null && respInfo.getPrivacy_full_on_off() == 1;
    }

    /**
     * Needs both the service-side visibility from ServiceUtils and server-type bit 0x20000, the
     * same bit that isSupportedSmartTemp tests. A null id returns false.
     */
    public boolean isSmartTempVisible(String deviceId) {

        if (deviceId != null) {
            boolean isSupportSmartTemp = ServiceUtils.getInstance().settingsSmartTempVisible(deviceId);
            boolean isSupportedByServerType = (getServerType(deviceId) & 0x20000) == 0x20000;

            if (isSupportSmartTemp && isSupportedByServerType) {
                return true;
            }
        }

        return false;
    }

    public boolean isSspUser(String deviceId) {
        // Reads the application's register map; a device missing from it counts as false.
        Boolean b = CuboApplication.getInstance().getRegisterMap().get(deviceId);
        if(b!=null){
            return b.booleanValue();
        }
        return false;
    }

    public boolean isSupportDetectZoneV2Cmd(String deviceId) {
        // Based on the feature support record, not the server type. Calling it can queue a feature
        // support get (see getFeatureSupports), and until that reply arrives the default record's
        // value decides.
        return getFeatureSupports(deviceId).getSupport_detect_zone_v2() == 1;
    }

    public boolean isSupportNightLightBrightness(String deviceId) {
        return getFeatureSupports(deviceId).getSupport_night_light_brightness() == Client.FeatureSupport.support;
    }

    public boolean isSupportLullabyLocalTimeCmd(String deviceId) {
        return getFeatureSupports(deviceId).getSupport_lullaby_start_inlocal() == 1;
    }

    public boolean isSupportMediaProfile(String deviceId) {
        // Server-type checks need the whole mask to be set. Example: a server type of 0x00C00000
        // has both 0x400000 and 0x800000 set, so media profile and service desc both report true.
        return (getServerType(deviceId) & 0x400000) == 0x400000;
    }

    public boolean isSupportP2pFrameInfoV2(String deviceId) {
        return (getServerType(deviceId) & 0x200000) == 0x200000;
    }

    public boolean isSupportP2pMultiStreaming(String deviceId) {
        // Devices tagged as Swallow are judged by the stream control feature flag instead of
        // server-type bit 0x100000.
        if (isSwallowDevice(deviceId)) {
            return isSupportStreamControlCmd(deviceId);
        }
        return (getServerType(deviceId) & 0x100000) == 0x100000;
    }

    public boolean isSupportServiceDescCmd(String deviceId) {
        // Decides whether connect and getFeatureSupports request the feature support record at
        // all; without this bit the record is never requested from here.
        return (getServerType(deviceId) & 0x800000) == 0x800000;
    }

    public boolean isSupportSmartTempSnoozeCmd(String deviceId) {
        return getFeatureSupports(deviceId).getSupport_smart_temp_snooze() == 1;
    }

    public boolean isSupportSoundAiDetectionCmd(String deviceId) {
        return getFeatureSupports(deviceId).getSupport_sound_alert_ai_detection() == 1;
    }

    public boolean isSupportStreamControlCmd(String deviceId) {
        return getFeatureSupports(deviceId).getSupport_stream_control() == 1;
    }

    public boolean isSupportedBreathingMat(String deviceId) {
        // Example: a server type of 0x4420 has 0x4000, 0x400 and 0x20 set, so the subscription,
        // breathing mat and firmware update checks pass, while cough (0x2000) does not.
        return (getServerType(deviceId) & 0x400) == 0x400;
    }

    public boolean isSupportedConnectionLog(String deviceId) {
        return (getServerType(deviceId) & 0x80000) == 0x80000;
    }

    public boolean isSupportedCough(String deviceId) {
        return (getServerType(deviceId) & 0x2000) == 0x2000;
    }

    public boolean isSupportedFwUpdate(String deviceId) {
        return (getServerType(deviceId) & 0x20) == 0x20;
    }

    public boolean isSupportedLightConfig(String deviceId){
        return (getServerType(deviceId) & 0x10000) == 0x10000;
    }

    public boolean isSupportedLightConfig2(String deviceId){
        return (getServerType(deviceId) & 0x40000) == 0x40000;
    }

    public boolean isSupportedLullaby(String deviceId) {
        return (getServerType(deviceId) & 0x40) == 0x40;
    }

    public boolean isSupportedLullabySchedule(String deviceId) {
        // Needs both the schedule bit and the subscription bit. Example: 0x1000 alone gives false,
        // and 0x5000 gives true.
        return (getServerType(deviceId) & 0x1000) == 0x1000 && isSupportedSubscription(deviceId);
    }

    public boolean isSupportedNewLullabyList(String deviceId) {
        // Same two-bit rule as the lullaby schedule check: 0x800 together with the subscription
        // bit 0x4000.
        return (getServerType(deviceId) & 0x800) == 0x800 && isSupportedSubscription(deviceId);
    }

    public boolean isSupportedSleepMode(String deviceId) {
        return (getServerType(deviceId) & 0x8000) == 0x8000;
    }

    public boolean isSupportedSmartTemp(String deviceId) {
        // The null guard comes before getServerType, which would return 0 for null anyway.
        return deviceId != null && (getServerType(deviceId) & 0x20000) == 0x20000;
    }

    public boolean isSupportedSplitScreen() {
        // True when more than one client is registered, whatever their connection state.
        return getClientSize() > 1;
    }

    public boolean isSupportedSubscription(String deviceId) {
        return (getServerType(deviceId) & 0x4000) == 0x4000;
    }

    public boolean isSupportedWakeUpBtn(String deviceId) {
        // Needs a non-Gen1 tag, the sleep mode bit 0x8000 and a role other than OTHERS.
        return isNotGen1Device(deviceId) && isSupportedSleepMode(deviceId) && !CuboConstants.MemberRole.OTHERS.equalsRole(getRole(deviceId));
    }

    public boolean isSwallowDevice(String deviceId) {
        return CameraDef.Tag.isSwallowDevice(getTag(deviceId));
    }

    public boolean isZecZecDevice(String deviceId) {
        return CameraDef.Tag.isZecZecDevice(getTag(deviceId));
    }

    /**
     * isForceReconnect stays true only when no registered client, the target included, has a state
     * of 2 or more. Example: two clients at states 1 and 3 give false. The flag is passed to the
     * client, which decides how to use it; without a client for deviceId nothing is sent.
     */
    public void manualDisconnect(final String deviceId){
        Client client = getClient(deviceId);

        boolean isForceReconnect = true;
        for(Client eachClient : clientMap.values()) {
            if (eachClient.getState() >= 2) {
                isForceReconnect = false;
                break;
            }
        }

        if(client!=null){
            client.manualDisconnect(isForceReconnect);
        }
    }

    public void mockEndpoint() {
        // Affects only clients added afterwards; there is no call shown that clears it.
        mockEndpoint = true;
    }

    public void mockMediaManager() {
        mockMediaManager = true;
    }

    public void releaseRtspPlayer(final String deviceId) {
        Client client = getClient(deviceId);

        if (client != null) {
            // The device id is passed again to the client, which already has its own.
            client.releaseRtspPlayer(deviceId);
        }
    }

    /**
     * removeClient deletes entries while this loop walks the live values view; ConcurrentHashMap's
     * weakly consistent iterator allows that. Each removal disconnects asynchronously, so clients
     * can still be shutting down when this returns.
     */
    public void removeAllClient(){
        if(clientMap.size()>0){
            LogUtil.appError(LogUtil.DebugTag.ZOMBIE, "===== client all removed, current clients:");
            for(Client client : clientMap.values()){
                if(client!=null) {
                    removeClient(client.getDeviceId());
                }
            }
        }
    }

    /**
     * The entry is removed from clientMap before the asynchronous disconnect, so getClient already
     * returns null while the client shuts down. release, cache cleanup and lullaby config removal
     * run in the disconnect callback. Unknown ids are ignored.
     */
    public void removeClient(final String deviceId){
        if(clientMap.containsKey(deviceId)){
            Client client = clientMap.get(deviceId);
            if(client!=null){
                clientMap.remove(deviceId);
                client.disconnect(()->{
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== client removed");
                    client.release();
                    removeCacheResp(deviceId);
                    LullabyManager.Functions.getInstance().removeLullabyConfig(deviceId);
                });
            }
        }
    }

    public void resetScaleParams(String deviceId) {
        Client client = getClient(deviceId);
        if(client!=null) {
            client.resetScaleParams();
        }
    }

    /**
     * Sends the account info together with APIUtils.getUniqueId(). On transport success it also
     * queues a connected-user get with no listener, before looking at the reply. The listener
     * receives the transport errno, or the camera's non-zero result in its place, and it is called
     * on failure too.
     */
    public void sendAccountInfoSetCommand(String deviceId, String accountInfo, final CommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getAccountInfoSetCommand(accountInfo, APIUtils.getUniqueId()), (sid, channel, errno, seq, bundle) -> {
            // A callback whose sid is not the requested device is dropped without calling the
            // listener; the same guard opens the other callbacks here.
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set account info successful");
                    // Reply bytes are decoded only when errno is 0, that is, when the camera
                    // answered.
                    SMsgAVIoctrlSetAccountInfoResp respInfo = new SMsgAVIoctrlSetAccountInfoResp(bundle.getByteArray("arg_camera_command_result"));

                    sendConnectedUserGetCommand(sid, null);

                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                        LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set account info failed");
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set account info failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendAutoCaptureSettingGetCommand(String deviceId) {
        // Caches the whole reply even when its own result field is non-zero; getAutoCaptureSetting
        // returns it as is.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getAuotCaptureSettingGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    addAutoCaptureSetting(deviceId, new SMsgAVIoctrlGetAutoSnapshotSettingResp(bundle.getByteArray("arg_camera_command_result")));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get auto capture setting successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get auto capture setting failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendAutoCaptureSettingSetCommand(String deviceId, SMsgAVIoctrlGetAutoSnapshotSettingResp auotCaptureSettings, final CommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getAutoCaptureSettingSetCommand(auotCaptureSettings), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set auto capture setting successful");

                    // The read-back is only queued here, so a listener that reads
                    // getAutoCaptureSetting right away may still see the previous value.
                    sendAutoCaptureSettingGetCommand(deviceId);

                    // The set reply is decoded with the get reply type, and its result replaces
                    // errno when non-zero. Example: transport errno 0 and result 3 give the
                    // listener 3.
                    SMsgAVIoctrlGetAutoSnapshotSettingResp respInfo = new SMsgAVIoctrlGetAutoSnapshotSettingResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set auto capture setting failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendBabyGate2GetCommand(String deviceId) {
        // Caches the first region of the reply's zone config; a reply without a config leaves the
        // earlier cached region in place.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getBabyGate2GetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetDangerZone2Resp respInfo = new SMsgAVIoctrlGetDangerZone2Resp(bundle.getByteArray("arg_camera_command_result"));
                    if(respInfo.dzone_config != null) {
                        LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get danger zone 2 successful");
                        // Index 0 is taken without a length check, so the config's dzone_roi array
                        // must have at least one entry.
                        p2p_dzone2_roi_t dangerZone = respInfo.dzone_config.dzone_roi[0];
                        debugByteArrayToRegion(dangerZone.region);
                        addDangerZone2(sid, dangerZone);
                    } else {
                        LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get danger zone 2 config failed");
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get danger zone 2 failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendBabyGate2SetCommand(String deviceId, p2p_dzone2_roi_t dangerZone, final CommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getBabyGate2SetCommand(dangerZone), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set danger zone 2 successful");

                    // Read-back of danger zone 2, queued before the set reply's result is checked;
                    // it runs even if the camera rejects the set.
                    sendBabyGate2GetCommand(deviceId);

                    SMsgAVIoctrlSetDangerZone2Resp respInfo = new SMsgAVIoctrlSetDangerZone2Resp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set danger zone 2 failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendBabyGateGetCommand(String deviceId) {
        // Older danger zone variant. Like the version 2 handler it keeps the first region, but it
        // stores it under deviceId and skips the region debug call.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getBabyGateGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetDangerZoneResp respInfo = new SMsgAVIoctrlGetDangerZoneResp(bundle.getByteArray("arg_camera_command_result"));
                    if(respInfo.dzone_config != null) {
                        LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get danger zone successful");
                        p2p_dzone_roi_t dangerZone = respInfo.dzone_config.dzone_roi[0];
                        addDangerZone(deviceId, dangerZone);
                    } else {
                        LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get danger zone config failed");
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get danger zone failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendBabyGateSetCommand(String deviceId, p2p_dzone_roi_t dangerZone, final CommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getBabyGateSetCommand(dangerZone), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set danger zone successful");

                    // Refreshes the cached region after a set; queued regardless of the camera's
                    // result.
                    sendBabyGateGetCommand(deviceId);

                    SMsgAVIoctrlSetDangerZoneResp respInfo = new SMsgAVIoctrlSetDangerZoneResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set danger zone failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendBabyZoneGetCommand(String deviceId) {
        // Caches the reply whatever its result field says; isDetectionZoneResultValid checks that
        // field later.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getBabyZoneGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetDetectionZoneResp respInfo = new SMsgAVIoctrlGetDetectionZoneResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get detection zone successful");
                    addDetectionZone(deviceId, respInfo);
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get detection zone failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendBabyZoneGetV2Command(String deviceId) {
        // Result of the V2 get; its cached value feeds getDetectionZoneV2, getMeasurement and the
        // V2 branch of the zone helpers.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getDetectionZoneV2GetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set detection zone v2 successful");
                    SMsgAVIoctrlGetDetectionZoneV2Resp respInfo = new SMsgAVIoctrlGetDetectionZoneV2Resp(bundle.getByteArray("arg_camera_command_result"));
                    addDetectionZoneV2(deviceId, respInfo);
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set detection zone v2 failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * Sets the zone given as fractions of the frame; the listener gets the transport error (the
     * zone is read back on success).
     */
    public void sendBabyZoneSetCommand(String deviceId, DetectionZoneEntity zone, final CommandResultListener commandResultListener) {
        SMsgAVIoctrlGetDetectionZoneResp info = new SMsgAVIoctrlGetDetectionZoneResp();
        // Fractions are scaled to a 1920 by 1080 pixel grid and truncated toward zero. Example:
        // x_min 0.25 becomes 480, x_max 0.333 becomes 639 (from 639.36), and y_max 0.5 becomes
        // 540.
        info.x_min = (int) (zone.getXMinNormalized() * 1920);
        info.y_min = (int) (zone.getYMinNormalized() * 1080);
        info.x_max = (int) (zone.getXMaxNormalized() * 1920);
        info.y_max = (int) (zone.getYMaxNormalized() * 1080);
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getBabyZoneSetCommand(info), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    // The reply's own result is not read. The listener sees only the transport
                    // errno, and the old-style zone is read back after a transport success.
                    sendBabyZoneGetCommand(deviceId);
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendBabyZoneSetCommand(String deviceId, SMsgAVIoctrlGetDetectionZoneResp info, final SetCommandListener commandResultListener) {
        // The listener has no error argument and is called only after a transport success; on
        // failure it is not called.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getBabyZoneSetCommand(info), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    new SMsgAVIoctrlSetDetectionZoneResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set detection zone successful");
                    sendBabyZoneGetCommand(deviceId);
                    if (commandResultListener != null) {
                        commandResultListener.callback();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set detection zone failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * The listener is called after both success and failure, without the error.
     */
    public void sendBabyZoneSetV2Command(String deviceId, SMsgAVIoctrlSetDetectionZoneV2Req info, final SetCommandListener commandResultListener) {
        sendBabyZoneSetV2CommandWithResult(deviceId, info, errno -> {
            if (commandResultListener != null) {
                commandResultListener.callback();
            }
        });
    }

    /**
     * The listener is called after both success and failure with the transport error or the
     * camera's result.
     */
    public void sendBabyZoneSetV2CommandWithResult(String deviceId, SMsgAVIoctrlSetDetectionZoneV2Req info, final CommandResultListener commandResultListener) {
        // Used by both V2 set overloads. The camera's non-zero result replaces errno, and the V2
        // zone is read back after any transport success, even when the camera reports an error.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getDetectionZoneV2SetCommand(info), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set detection zone v2 successful");
                    SMsgAVIoctrlSetDetectionZoneV2Resp respInfo = new SMsgAVIoctrlSetDetectionZoneV2Resp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }

                    sendBabyZoneGetV2Command(deviceId);
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set detection zone v2 failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendConnectedUserGetCommand(final String deviceId, final CommandResultListener commandResultListener) {
        // Logs the raw reply as hex and checks its result; the decoded user data is not cached
        // here. sendAccountInfoSetCommand calls this with a null listener.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getConnectedUserGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get connected user successful, raw:"+ HexUtil.Functions.bytesToHex(bundle.getByteArray("arg_camera_command_result")));
                    SMsgAVIoctrlGetConnectedUserResp respInfo = new SMsgAVIoctrlGetConnectedUserResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                        LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get connected user failed");
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get connected user failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendCoughSettingGetCommand(String deviceId) {
        // Cough setting get: caches the reply for getCoughSetting. Light way config replies also
        // merge into this cache when the cough bit 0x2000 is set.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getCoughSettingGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetCoughSettingResp respInfo = new SMsgAVIoctrlGetCoughSettingResp(bundle.getByteArray("arg_camera_command_result"));
                    addCoughSetting(deviceId, respInfo);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "Get cough setting successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "Get cough setting failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendCoughSettingSetCommand(String deviceId, SMsgAVIoctrlGetCoughSettingResp cryDetect, final CommandResultListener commandResultListener) {
        // Follows the usual set pattern: read-back on transport success, and the camera's non-zero
        // result replaces errno.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getCoughSettingSetCommand(cryDetect), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set cough setting successful");

                    sendCoughSettingGetCommand(deviceId);

                    SMsgAVIoctrlSetCoughSettingResp respInfo = new SMsgAVIoctrlSetCoughSettingResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set cough setting failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendCryDetectGetCommand(String deviceId) {
        // Cry detect get: caches the reply. Light way config replies also rebuild this cache.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getCryDetectGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetCryDetectResp respInfo = new SMsgAVIoctrlGetCryDetectResp(bundle.getByteArray("arg_camera_command_result"));
                    addCryDetect(deviceId, respInfo);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get cry detect successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set sleep safety status failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendCryDetectSetCommand(String deviceId, SMsgAVIoctrlGetCryDetectResp cryDetect, final CommandResultListener commandResultListener) {
        // The listener gets only the transport errno here; the camera's result is not folded into
        // it. The setting is read back after a transport success.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getCryDetectSetCommand(cryDetect), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set cry detect successful");

                    sendCryDetectGetCommand(deviceId);

                    SMsgAVIoctrlSetCryDetectResp respInfo = new SMsgAVIoctrlSetCryDetectResp(bundle.getByteArray("arg_camera_command_result"));
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set cry detect failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendFeatureSupportGetCommand(String deviceId) {
        // Needs a live client because the reply updates the client's own support record. A null
        // deviceId stops at the client check, since getClient(null) returns null, so equals is
        // never called on null.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getFeatureSupportGetCommand(), (sid, channel, errno, seq, bundle) -> {
            Client client = getClient(deviceId);
            if (client != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgFeatureSupportResp supportResp = new SMsgFeatureSupportResp(bundle.getByteArray("arg_camera_command_result"));
                    client.updateFeatureSupport(supportResp);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get feature support, result successful");
                } else {
                    // A failed request clears the client's support values instead of keeping stale
                    // ones.
                    client.cleanFeatureSupportValue();
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get feature support failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendFlowTraceGetCommand(String deviceId) {
        // The reply is decoded and only the outcome is logged; nothing is cached.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getFlowTraceGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetFlowTraceResp traceResp = new SMsgAVIoctrlGetFlowTraceResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get flow trace successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get flow trace failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendGetLullabySchedulesCmd(final String deviceId, final SetCommandResultListener listener) {
        // Schedules are stored in LullabyManager rather than in a map here. The listener gets
        // success, or failed with the transport errno.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLullabySchedulesCmd(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetLullabySchedulesResp respInfo = new SMsgAVIoctrlGetLullabySchedulesResp(bundle.getByteArray("arg_camera_command_result"));
                    LullabyManager.Functions.getInstance().addLullabySchedules(deviceId, respInfo);
                    if (listener != null) {
                        listener.success();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get lullaby schedules failed");
                    if (listener != null) {
                        listener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendHWControlGetCommand(String deviceId) {
        // The plan id sent with the request comes from the member status: ULTIMATE or
        // ULTIMATE_FOR_TRIAL give "ULTI", PREMIUM or PREMIUM_FOR_FREE give "PREM", CARE_FOR_FREE
        // gives "LVL2", STANDARD gives "LVL1", and any other status keeps "".
        String planID = "";
        if(ServiceUtils.getInstance() != null) {
            MemberStatus status = ServiceUtils.getInstance().getMemberStatus(deviceId);

            if (status == MemberStatus.ULTIMATE_FOR_TRIAL || status == MemberStatus.ULTIMATE) {
                planID = "ULTI";
            } else if(status == MemberStatus.PREMIUM || status == MemberStatus.PREMIUM_FOR_FREE) {
                planID = "PREM";
            } else if(status == MemberStatus.CARE_FOR_FREE) {
                planID = "LVL2";
            } else if(status == MemberStatus.STANDARD) {
                planID = "LVL1";
            }
        }

        // When the application's syncService flag is false, the plan id is blanked whatever the
        // membership is.
        if (!CuboApplication.getInstance().syncService) {
            planID = "";
        }

        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getHardwareControlGetCommand(planID), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    // Unlike most replies, this one is built with the device id as well as the
                    // bytes. sendLightWayStatusGetCommand later rebuilds the same cache from light
                    // way status replies.
                    SMsgAVIoctrlGetHWControlResp respInfo = new SMsgAVIoctrlGetHWControlResp(deviceId, bundle.getByteArray("arg_camera_command_result"));
                    addHWControl(deviceId, respInfo);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get hw control, result successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get hw control failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendHWControlSetCommand(String deviceId, SMsgAVIoctrlGetHWControlResp hwControl, final CommandResultListener commandResultListener) {
        // Follows the usual set pattern: read-back with a fresh plan id on transport success, and
        // the camera's non-zero result replaces errno.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getHardwareControlSetCommand(hwControl), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set hw control successful");

                    sendHWControlGetCommand(deviceId);

                    SMsgAVIoctrlSetHWControlResp respInfo = new SMsgAVIoctrlSetHWControlResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set hw control failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendHWPolicyGetCommand(String deviceId) {
        // Hardware policy get. Light way config replies also merge into this cache.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getHardwarePolicyGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetHWPolicyResp respInfo = new SMsgAVIoctrlGetHWPolicyResp(bundle.getByteArray("arg_camera_command_result"));
                    addHWPolicy(deviceId, respInfo);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get hw policy successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get hw policy failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendHWPolicySetCommand(String deviceId, SMsgAVIoctrlGetHWPolicyResp hwPolicy, final CommandResultListener commandResultListener) {
        // Read-back is queued before the result check, so the cache is refreshed even when the
        // camera reports a non-zero result.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getHardwarePolicySetCommand(hwPolicy), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set hw policy successful");

                    sendHWPolicyGetCommand(deviceId);

                    SMsgAVIoctrlSetHWPolicyResp respInfo = new SMsgAVIoctrlSetHWPolicyResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set hw policy failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * One light way config reply refreshes many caches. Each add below builds a new per-feature
     * object from the device's previously cached value, which may be null, together with this
     * reply, so those getters reflect the combined reply without separate commands. Cough and
     * smart temp info are merged only when their server-type bits are set.
     */
    public void sendLightWayConfigGetCommand(String deviceId, final CommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLightWayConfigGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get light way config successful");
                    SMsgAVIoctrlGetLightWayConfigResp respInfo = new SMsgAVIoctrlGetLightWayConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    addLightWayConfig(deviceId, respInfo);

                    // The camera's result replaces errno for the listener, but the caching above
                    // and the merges below still run.
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }

                    // Danger zone 2 is rebuilt from the cached region and this reply; it is stored
                    // only when the rebuilt config is non-null, using index 0 as the direct get
                    // does.
                    SMsgAVIoctrlGetDangerZone2Resp dzone2Resp = new SMsgAVIoctrlGetDangerZone2Resp(deviceId, getDangerZone2(deviceId), respInfo);
                    if(dzone2Resp.dzone_config != null) {
                        p2p_dzone2_roi_t dangerZone = dzone2Resp.dzone_config.dzone_roi[0];
                        debugByteArrayToRegion(dangerZone.region);
                        addDangerZone2(sid, dangerZone);
                    }

                    addNightLight(deviceId, new SMsgAVIoctrlGetNightLightOnOffResp(deviceId, getNightLight(deviceId), respInfo));
                    addStatusLight(deviceId, new SMsgAVIoctrlGetStatusLightOnOffResp(deviceId, getStatusLight(deviceId), respInfo));
                    addSleepSafetyStatus(deviceId, new SMsgAVIoctrlGetSleepSafetyStatusResp(deviceId, getSleepSafetyStatus(deviceId), respInfo));
                    addSleepSafetySetting(deviceId, new SMsgAVIoctrlGetSleepSafetySettingResp(deviceId, getSleepSafetySetting(deviceId), respInfo));
                    addCryDetect(deviceId, new SMsgAVIoctrlGetCryDetectResp(deviceId, getCryDetect(deviceId), respInfo));
                    addHWPolicy(deviceId, new SMsgAVIoctrlGetHWPolicyResp(deviceId, getHWPolicy(deviceId), respInfo));
                    addAutoCaptureSetting(deviceId, new SMsgAVIoctrlGetAutoSnapshotSettingResp(deviceId, getAutoCaptureSetting(deviceId), respInfo));
                    addUpdateInfo(deviceId, new SMsgAVIoctrlGetUpdateInfoResp(deviceId, getUpdateInfoResp(deviceId), respInfo));
                    addYunWifi(deviceId, new SMsgAVIoctrlGetYunWifiResp(deviceId, getYunWifi(deviceId), respInfo));

                    // Gated on server-type bit 0x2000, so cameras without it keep no merged cough
                    // value.
                    if (isSupportedCough(deviceId)) {
                        addCoughSetting(deviceId, new SMsgAVIoctrlGetCoughSettingResp(deviceId, getCoughSetting(deviceId), respInfo));
                    }

                    // Gated on smart temp support (bit 0x20000).
                    if(isSupportedSmartTemp(deviceId)) {
                        addSmartTempInfo(deviceId, new SMsgAVIoctrlGetSmartTempInfoResp(deviceId, getSmartTempInfo(deviceId), respInfo));
                    }

                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get light way config failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendLightStyleGetCommand(String deviceId) {
        // Caches the reply only when its result is 0, stamped with deviceId. A non-zero result is
        // still logged as successful and leaves the earlier cached style in place.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLightStyleGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetLightStyleResp respInfo = new SMsgAVIoctrlGetLightStyleResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() == 0) {
                        respInfo.deviceId = deviceId;
                        lightStyleMap.put(deviceId, respInfo);
                    }
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get light style successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get light style failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * Sets both light styles at once. On success the styles are read back, which refreshes the
     * cache and the light style LiveData. The listener gets the transport error or the camera's
     * result.
     */
    public void sendLightStyleSetCommand(String deviceId, SMsgLIGHTSTYLE nightLight, SMsgLIGHTSTYLE statusLight, final CommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLightStyleSetCommand(nightLight, statusLight), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set light style successful");
                    sendLightStyleGetCommand(deviceId);
                    SMsgAVIoctrlSetLightStyleResp respInfo = new SMsgAVIoctrlSetLightStyleResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set light style failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendLightWayStatusGetCommand(String deviceId) {
        // Convenience overload without a listener; the periodic data task uses it.
        sendLightWayStatusGetCommand(deviceId, null);
    }

    public void sendLightWayStatusGetCommand(String deviceId, final CommandResultListener commandResultListener) {
        // Same plan id mapping and syncService override as sendHWControlGetCommand.
        String planID = "";
        if(ServiceUtils.getInstance() != null) {
            MemberStatus status = ServiceUtils.getInstance().getMemberStatus(deviceId);

            if (status == MemberStatus.ULTIMATE_FOR_TRIAL || status == MemberStatus.ULTIMATE) {
                planID = "ULTI";
            } else if(status == MemberStatus.PREMIUM || status == MemberStatus.PREMIUM_FOR_FREE) {
                planID = "PREM";
            } else if(status == MemberStatus.CARE_FOR_FREE) {
                planID = "LVL2";
            } else if(status == MemberStatus.STANDARD) {
                planID = "LVL1";
            }
        }

        if (!CuboApplication.getInstance().syncService) {
            planID = "";
        }

        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLightWayStatusGetCommand(planID), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get light way status successful");
                    SMsgAVIoctrlGetLightWayStatusResp respInfo = new SMsgAVIoctrlGetLightWayStatusResp(bundle.getByteArray("arg_camera_command_result"));
                    addLightWayStatus(deviceId, respInfo);
                    // The status reply is merged into the hardware control, night light and update
                    // info caches, and into smart temp info when supported, each starting from the
                    // device's previous cached value.
                    addHWControl(deviceId, new SMsgAVIoctrlGetHWControlResp(deviceId, getHWControl(deviceId), respInfo));
                    addNightLight(deviceId, new SMsgAVIoctrlGetNightLightOnOffResp(deviceId, getNightLight(deviceId), respInfo));
                    addUpdateInfo(deviceId, new SMsgAVIoctrlGetUpdateInfoResp(deviceId, getUpdateInfoResp(deviceId), respInfo));

                    if(isSupportedSmartTemp(sid)) {
                        addSmartTempInfo(sid, new SMsgAVIoctrlGetSmartTempInfoResp(deviceId, getSmartTempInfo(deviceId), respInfo));
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get light way status failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendLullabyActionGetCommand(String deviceId) {
        // Queued with BasedTask.Priority.HIGH, like the action set; how priority orders tasks is
        // decided by the client's queue.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLullabyActionGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetLullabyActionResp respInfo = new SMsgAVIoctrlGetLullabyActionResp(bundle.getByteArray("arg_camera_command_result"));
                    addLullabyAction(deviceId, respInfo);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get lullaby action successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get lullaby action failed");
                }
            }
        }, BasedTask.Priority.HIGH);

        sendP2PCommand(deviceId, task);
    }

    public void sendLullabyActionSetCommand(String deviceId, SMsgAVIoctrlGetLullabyActionResp lullabyAction, final SetCommandResultListener commandResultListener) {
        // A camera result of SUCCESS or DOWNLOADING (LullabyManager.LullabyResult values) counts
        // as success; any other result is passed to failed. Transport errors go to failed too. The
        // action is read back after any transport success.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLullabyActionSetCommand(lullabyAction), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetLullabyActionResp respInfo = new SMsgAVIoctrlSetLullabyActionResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set lullaby action successful");

                    sendLullabyActionGetCommand(deviceId);

                    if (commandResultListener != null) {
                        if (respInfo.getResult() == LullabyManager.LullabyResult.SUCCESS.getValue() || respInfo.getResult() == LullabyManager.LullabyResult.DOWNLOADING.getValue()) {
                            commandResultListener.success();
                        } else {
                            commandResultListener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set lullaby action failed");
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            }
        }, BasedTask.Priority.HIGH);

        sendP2PCommand(deviceId, task);
    }

    public void sendLullabyActionSetTagCommand(String deviceId, SMsgAVIoctrlGetLullabyActionResp lullabyAction, final SetCommandResultListener commandResultListener) {
        // Same flow as sendLullabyActionSetCommand, but only a result of 0 counts as success, and
        // the task uses the default priority.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLullabyActionSetTagCommand(lullabyAction), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetLullabyActionResp respInfo = new SMsgAVIoctrlSetLullabyActionResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set lullaby action successful");

                    sendLullabyActionGetCommand(deviceId);

                    if (commandResultListener != null) {
                        if (respInfo.getResult() == 0) {
                            commandResultListener.success();
                        } else {
                            commandResultListener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set lullaby action failed");
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendLullabyVolDurationGetCommand(String deviceId) {
        // Caches the volume and duration reply for getLullabyVolDuration.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLullabyVolDurationGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetLullabyVolDurationResp respInfo = new SMsgAVIoctrlGetLullabyVolDurationResp(bundle.getByteArray("arg_camera_command_result"));
                    addLullabyVolDuration(deviceId, respInfo);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get lullaby vol duration successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get lullaby vol duration failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendLullabyVolDurationSetCommand(String deviceId, SMsgAVIoctrlGetLullabyVolDurationResp lullabyVolDuration, final SetCommandResultListener commandResultListener) {
        // The read-back is queued before the listener is told success or failure, so the cache
        // refresh runs even when the camera rejects the values.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getLullabyVolDurationSetCommand(lullabyVolDuration), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetLullabyVolDurationResp respInfo = new SMsgAVIoctrlSetLullabyVolDurationResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set lullaby vol duration successful");

                    sendLullabyVolDurationGetCommand(deviceId);

                    if (commandResultListener != null) {
                        if (respInfo.getResult() == 0) {
                            commandResultListener.success();
                        } else {
                            commandResultListener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set lullaby vol duration failed");
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * Cancels any running mat config poll first. A delay of zero or less sends one request now; a
     * positive delay starts a timer that sends at once and then every delay milliseconds until
     * stopMatConfigGetCommand. Example: a delay of 2000 sends at 0 s, 2 s, 4 s and so on. delay
     * must not be null, because it is unboxed for the comparison.
     */
    public void sendMatConfigGetCommand(final String deviceId, Long delay, final SetCommandResultListener commandResultListener) {
        stopMatConfigGetCommand();
        if (checkMatConfigTimer == null) {
            if (delay <= 0) {
                taskMatConfigGetCommand(deviceId, commandResultListener);
            } else {
                checkMatConfigTimer = new Timer();
                checkMatConfigTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // The same listener is called on every tick, once per reply.
                        taskMatConfigGetCommand(deviceId, commandResultListener);
                    }
                }, 0, delay);
            }
        }
    }

    public void sendMatConfigSetAiModeCommand(String deviceId, int isEnable, final SetCommandResultListener commandResultListener) {
        // The mat config is not read back after this set; the listener gets success, or the
        // camera's result or transport errno through failed.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatConfigSetAiModeCommand(isEnable), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetMatConfigResp respInfo = new SMsgAVIoctrlSetMatConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set mat ai mode successful");
                    if (commandResultListener != null) {
                        if (respInfo.getResult() == 0) {
                            commandResultListener.success();
                        } else {
                            commandResultListener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set mat ai mode failed");
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendMatConfigSetAlertCommand(String deviceId, int type, final SetCommandResultListener commandResultListener) {
        // Logs the request and response outcomes separately. A non-zero camera result reaches
        // failed with that result, and a transport error reaches failed with errno.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatConfigSetAlertCommand(type), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetMatConfigResp respInfo = new SMsgAVIoctrlSetMatConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set mat alert successful(req)");
                    if (commandResultListener != null) {
                        if (respInfo.getResult() == 0) {
                            LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set mat alert successful(resp)");
                            commandResultListener.success();
                        } else {
                            LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set mat alert failed(resp):"+respInfo.getResult());
                            commandResultListener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set mat alert failed(req)");
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendMatConfigSetMacAddrCommand(String deviceId, String macAddr, final SetCommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatConfigSetMacAddrCommand(macAddr), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetMatConfigResp respInfo = new SMsgAVIoctrlSetMatConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    // Read-back with a one-shot request. Because sendMatConfigGetCommand first
                    // stops the mat config timer, a running mat config poll ends here.
                    sendMatConfigGetCommand(deviceId, 0L, null);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set mat mac address successful");
                    if (commandResultListener != null) {
                        if (respInfo.getResult() == 0) {
                            commandResultListener.success();
                        } else {
                            commandResultListener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set mat mac address failed");
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendMatConfigSetSensitivityCommand(String deviceId, int sensibility, final SetCommandResultListener commandResultListener) {
        // Same result handling as the other mat config sets, with no read-back.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatConfigSetSensitivityCommand(sensibility), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetMatConfigResp respInfo = new SMsgAVIoctrlSetMatConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set mat sensitivity successful");
                    if (commandResultListener != null) {
                        if (respInfo.getResult() == 0) {
                            commandResultListener.success();
                        } else {
                            commandResultListener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set mat sensitivity failed");
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendMatConfigUnpairCommand(String deviceId, String macAddr, final SetCommandResultListener commandResultListener) {
        // Sends the mat's MAC address with the unpair command; cached mat config and info are left
        // as they are.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatConfigUnpairCommand(macAddr), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetMatConfigResp respInfo = new SMsgAVIoctrlSetMatConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "unpair successful");
                    if (commandResultListener != null) {
                        if (respInfo.getResult() == 0) {
                            commandResultListener.success();
                        } else {
                            commandResultListener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "unpair failed");
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendMatInfoGetCommand(final String deviceId) {
        // Restarts the mat info poll for this device: the first request after 1 s, then every 5 s,
        // with each reply cached in matInfoMap until stopMatInfoGetCommand. This Timer is not a
        // daemon, unlike the period timers, and one poll runs at a time across devices.
        stopMatInfoGetCommand();
        if (checkMatStatusTimer == null) {
            checkMatStatusTimer = new Timer();
            checkMatStatusTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatInfoGetCommand(), (sid, channel, errno, seq, bundle) -> {
                        if (deviceId != null && deviceId.equals(sid)) {
                            if (errno == 0) {
                                SMsgAVIoctrlGetMatInfoResp respInfo = new SMsgAVIoctrlGetMatInfoResp(bundle.getByteArray("arg_camera_command_result"));
                                addMatInfo(deviceId, respInfo);
                                LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get mat info successful");
                            } else {
                                LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get mat info failed");
                            }
                        }
                    });

                    sendP2PCommand(deviceId, task);
                }
            }, 1000, 5000);
        }
    }

    public void sendMatScanCommand(String deviceId, final SetCommandResultListener commandResultListener) {
        // The listener is called without a null check, so callers must pass one. Success depends
        // only on the transport; the decoded reply's result is not read.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatConfigScanCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetMatConfigResp respInfo = new SMsgAVIoctrlSetMatConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "scan successful");
                    commandResultListener.success();
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "scan failed");
                    commandResultListener.failed(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendMatUpdateCommand(String deviceId, final SetCommandResultListener commandResultListener) {
        // Same contract as sendMatScanCommand: a non-null listener is required and only the
        // transport errno decides.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatUpdateCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetMatConfigResp respInfo = new SMsgAVIoctrlSetMatConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "Update successful");
                    commandResultListener.success();
                } else {
                    commandResultListener.failed(errno);
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "Update failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendNightLightGetCommand(String deviceId) {
        // Night light get: caches the reply. Light way config and light way status replies also
        // rebuild this cache.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getNightLightGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    addNightLight(deviceId, new SMsgAVIoctrlGetNightLightOnOffResp(bundle.getByteArray("arg_camera_command_result")));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get night light successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get night light failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendNightLightSetCommand(String deviceId, SMsgAVIoctrlGetNightLightOnOffResp lightConfig, final CommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getNightLightSetCommand(lightConfig), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set night light successful");

                    sendNightLightGetCommand(deviceId);

                    // The set reply is decoded with the get reply type, and its non-zero result
                    // replaces errno for the listener.
                    SMsgAVIoctrlGetNightLightOnOffResp respInfo = new SMsgAVIoctrlGetNightLightOnOffResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }

                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set night light failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * Hands the task to the device's client. Without a client the task is dropped and its callback
     * never runs, so listeners of the send methods are not called for unknown or removed devices.
     */
    public void sendP2PCommand(String deviceId, SendCommandTask task){
        Client client = getClient(deviceId);
        if(client!=null) {
            client.doTask(task);
        }
    }

    public void sendPrivacyModeGetCommand(final String deviceId) {
        // After caching the privacy reply, audio permission is re-evaluated for the device.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getPrivacyModeGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    addPrivacyMode(deviceId, new SMsgAVIoctrlGetPrivacyModeResp(bundle.getByteArray("arg_camera_command_result")));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get privacy mode successful");

                    checkAudioPermission(deviceId);
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get privacy mode failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * Debounces privacy mode reads: each call cancels a pending request, so a burst of calls
     * yields one request 500 ms after the last. The daemon timer fires once and then stays idle
     * until it is replaced.
     */
    public void sendPrivacyModeGetCommandDelay(final String deviceId) {
        if (getPrivacyModeGetTimer != null) {
            getPrivacyModeGetTimer.cancel();
            getPrivacyModeGetTimer = null;
        }

        getPrivacyModeGetTimer = new Timer(true);
        getPrivacyModeGetTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                sendPrivacyModeGetCommand(deviceId);
            }
        }, 500);
    }

    public void sendPrivacyModeSetCommand(String deviceId, boolean isEnable, boolean isFull, String startTime, String endTime, final CommandResultListener commandResultListener) {
        // Sends the enable and full flags with the start and end time strings as given. The
        // privacy mode is read back after a transport success, which also re-runs the audio
        // permission check.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getPrivacyModeSetCommand(isEnable, isFull, startTime, endTime), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set privacy mode successful");

                    sendPrivacyModeGetCommand(deviceId);

                    SMsgAVIoctrlSetPrivacyModeResp respInfo = new SMsgAVIoctrlSetPrivacyModeResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }

                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get privacy mode failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendReportUserActionTakePhotoCommand(String deviceId) {
        // Result is logged only; no listener and no cache. shotScreen sends this before capturing.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getReportUserActionTakePhotoCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgReportUserActionResp respInfo = new SMsgReportUserActionResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() == 0) {
                        LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "report user action take photo successful");
                    } else {
                        LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "report user action take photo failed (resp)");
                    }
                } else {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "report user action take photo failed (req)");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSetLullabyScheduleCmd(final String deviceId, final SMsgLullabySchedule schedule, final int mode, final SetCommandResultListener listener) {
        // The reply is decoded only when a listener exists. Without one, the camera's result is
        // never read.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.setLullabyScheduleCmd(schedule, mode), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set lullaby schedule successful");
                    if (listener != null) {
                        SMsgAVIoctrlSetLullabyScheduleResp respInfo = new SMsgAVIoctrlSetLullabyScheduleResp(bundle.getByteArray("arg_camera_command_result"));
                        if (respInfo.getResult() == 0) {
                            listener.success();
                        } else {
                            listener.failed(respInfo.getResult());
                        }
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set lullaby schedule failed");
                    if (listener != null) {
                        listener.failed(errno);
                    }
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSleepSafetySettingGetCommand(String deviceId) {
        // The reply is stamped with deviceId before it is cached. Light way config replies also
        // rebuild this cache.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSleepSafetySettingGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetSleepSafetySettingResp respInfo = new SMsgAVIoctrlGetSleepSafetySettingResp(bundle.getByteArray("arg_camera_command_result"));
                    respInfo.deviceId = deviceId;
                    addSleepSafetySetting(deviceId, respInfo);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get sleep safety setting successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get sleep safety setting failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSleepSafetySettingSetCommand(String deviceId, SMsgAVIoctrlGetSleepSafetySettingResp auotCaptureSettings, final CommandResultListener commandResultListener) {
        // Sends the given settings object, typed as the get reply. Follows the usual set pattern:
        // read-back, then the camera's non-zero result replaces errno.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSleepSafetySettingSetCommand(auotCaptureSettings), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set sleep safety setting successful");
                    sendSleepSafetySettingGetCommand(deviceId);

                    SMsgAVIoctrlSetSleepSafetySettingResp respInfo = new SMsgAVIoctrlSetSleepSafetySettingResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set sleep safety setting failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSleepSafetyStatusGetCommand(String deviceId) {
        // Queried every 15 s for the selected device by the data poll; light way config replies
        // also refresh it.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSleepSafetyStatusGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetSleepSafetyStatusResp respInfo = new SMsgAVIoctrlGetSleepSafetyStatusResp(bundle.getByteArray("arg_camera_command_result"));
                    addSleepSafetyStatus(deviceId, respInfo);
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get sleep safety status successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get sleep safety status failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSleepSafetyStatusSetCommand(String deviceId, int cmdType, int mode, final CommandResultListener commandResultListener) {
        // Sends a command type and mode; the status is read back after a transport success.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSleepSafetyStatusSetCommand(cmdType, mode), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set sleep safety status successful");
                    sendSleepSafetyStatusGetCommand(deviceId);

                    SMsgAVIoctrlSetSleepSafetyCmdResp respInfo = new SMsgAVIoctrlSetSleepSafetyCmdResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set sleep safety status failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSmartTempConfigGetCommand(String deviceId) {
        // The reply is stored under sid, which equals deviceId once the guard has passed.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSmartTempConfigGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get smart temp config successful");
                    SMsgAVIoctrlGetSmartTempConfigResp tempConfigResp = new SMsgAVIoctrlGetSmartTempConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    addSmartTempConfig(sid, tempConfigResp);
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get smart temp config failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSmartTempConfigSetCommand(String deviceId, SMsgAVIoctrlGetSmartTempConfigResp tempConfig, final CommandResultListener commandResultListener) {
        // Read-back of the config, then the camera's non-zero result replaces errno.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSmartTempConfigSetCommand(tempConfig), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set smart temp config successful");

                    sendSmartTempConfigGetCommand(sid);

                    SMsgAVIoctrlSetSmartTempConfigResp respInfo = new SMsgAVIoctrlSetSmartTempConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set smart temp config failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSmartTempInfoGetCommand(String deviceId) {
        // The one-minute smart temp poll calls this for the selected device when bit 0x20000 is
        // set.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSmartTempInfoGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get smart temp info successful");
                    SMsgAVIoctrlGetSmartTempInfoResp tempInfoResp = new SMsgAVIoctrlGetSmartTempInfoResp(bundle.getByteArray("arg_camera_command_result"));
                    addSmartTempInfo(sid, tempInfoResp);
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get smart temp info failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSmartTempPairCommand(String deviceId, String serialNumber, String code, final CommandResultListener commandResultListener) {
        // Pairing has no read-back. The listener gets the transport errno, or the camera's
        // non-zero result in its place.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSmartTempPairCommand(serialNumber, code), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "do smart temp pair successful");

                    SMsgAVIoctrlDoSmartTempPairResp respInfo = new SMsgAVIoctrlDoSmartTempPairResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "do smart temp pair failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSmartTempScanGetCommand(String deviceId, final CommandResultListener resultListener) {
        // The scan reply is cached before its result is checked, so a failed scan still replaces
        // the earlier cached scan.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSmartTempScanGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get smart temp scan successful");

                    SMsgAVIoctrlGetSmartTempScanResp respInfo = new SMsgAVIoctrlGetSmartTempScanResp(bundle.getByteArray("arg_camera_command_result"));
                    addSmartTempScan(sid, respInfo);

                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get smart temp scan failed");
                }
                if (resultListener != null) {
                    resultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendSmartTempUnpairCommand(String deviceId, final CommandResultListener resultListener) {
        // The smart temp caches are left as they are after unpairing; only the listener learns the
        // outcome.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getSmartTempUnpairCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "do smart temp unpair successful");

                    SMsgAVIoctrlDoSmartTempUnpairResp respInfo = new SMsgAVIoctrlDoSmartTempUnpairResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "do smart temp unpair failed");
                }
                if (resultListener != null) {
                    resultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendStatusLightGetCommand(String deviceId) {
        // Transport failure is logged at debug level here, unlike most gets. Light way config
        // replies also rebuild this cache.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getStatusLightGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    addStatusLight(deviceId, new SMsgAVIoctrlGetStatusLightOnOffResp(bundle.getByteArray("arg_camera_command_result")));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get status light successful");
                } else {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get status light failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendStatusLightSetCommand(String deviceId, SMsgAVIoctrlGetStatusLightOnOffResp lightConfig, final CommandResultListener commandResultListener) {
        // Same shape as the night light set: read-back, and the reply decoded with the get type
        // whose result replaces errno.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getStatusLightSetCommand(lightConfig), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set status light successful");

                    sendStatusLightGetCommand(deviceId);

                    SMsgAVIoctrlGetStatusLightOnOffResp respInfo = new SMsgAVIoctrlGetStatusLightOnOffResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.result != 0) {
                        errno = respInfo.result;
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get status light failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendStreamControlSetCommand(String deviceId, int streamType, final CommandResultListener commandResultListener) {
        // Only the command's outcome reaches the listener; the client's own stream type is not
        // changed here.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getStreamControlSetCommand(streamType), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set stream control successful");
                    SMsgStreamControlResp respInfo = new SMsgStreamControlResp(bundle.getByteArray("arg_camera_command_result"));
                    if (respInfo.getResult() != 0) {
                        errno = respInfo.getResult();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set stream control failed");
                }
                if (commandResultListener != null) {
                    commandResultListener.callback(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendTempHumidGetCommand(String deviceId) {
        // Temperature and humidity get; the reply is cached whole for getTempHumidityResp.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getTempHumidGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    addTempHumid(deviceId, new SMsgAVIoctrlGetTempHumidityResp(bundle.getByteArray("arg_camera_command_result")));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get temp & humid successful");
                } else {
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get temp & humid failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendUpdateActionSetCommand(String deviceId, int action, final SetCommandResultListener commandResultListener) {
        // After a transport success the listener is told success without reading the reply's
        // result, and update info is read back.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getUpdateActionSetCommand(action), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetUpdateActionResp respInfo = new SMsgAVIoctrlSetUpdateActionResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set update info successful");

                    sendUpdateInfoGetCommand(deviceId);

                    if (commandResultListener != null) {
                        commandResultListener.success();
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set update info failed");

                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                }
            } else {
                // Unlike the other commands, a reply whose sid does not match still reaches the
                // listener, as failed with that reply's errno.
                LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set lullaby action failed");
                if (commandResultListener != null) {
                    commandResultListener.failed(errno);
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendUpdateInfoGetCommand(String deviceId) {
        // Gated on server-type bit 0x20. Without it nothing is sent, the update cache stays empty,
        // and the firmware checks report false.
        if (isSupportedFwUpdate(deviceId)) {
            SendCommandTask task = new SendCommandTask(CameraCommandFactory.getUpdateInfoGetCommand(), (sid, channel, errno, seq, bundle) -> {
                if (deviceId != null && deviceId.equals(sid)) {
                    if (errno == 0) {
                        LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get update info successful");
                        SMsgAVIoctrlGetUpdateInfoResp respInfo = new SMsgAVIoctrlGetUpdateInfoResp(bundle.getByteArray("arg_camera_command_result"));
                        addUpdateInfo(deviceId, respInfo);
                    } else {
                        LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get update info failed");
                    }
                }
            });

            sendP2PCommand(deviceId, task);
        }
    }

    public void sendVideoUploadSetCommand(String deviceId, long startT, long endT, final SetVideoUploadCommandListener listener) {
        // The listener receives the decoded reply only on transport success; on failure it is not
        // called.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.setVideoTakenCommand(startT, endT), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlUserUploadVideoResp respInfo = new SMsgAVIoctrlUserUploadVideoResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set video upload successful" + ", [start] " + startT + " [end] " + endT);
                    if (listener != null) {
                        listener.callback(respInfo);
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set video upload failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendWifiGetCommand(String deviceId) {
        // Cached for getYunWifi. Light way config replies also rebuild this cache.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getWifiCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    addYunWifi(deviceId, new SMsgAVIoctrlGetYunWifiResp(bundle.getByteArray("arg_camera_command_result")));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get wifi successful");
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get wifi failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    public void sendWifiSetCommand(String deviceId, String ssid, String password, String type, final SetWifiCommandListener listener) {
        // The listener receives the decoded set reply on transport success and is not called on
        // failure; the wifi settings are not read back.
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.setWifiCommand(ssid, password, type), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlSetYunWifiResp respInfo = new SMsgAVIoctrlSetYunWifiResp(bundle.getByteArray("arg_camera_command_result"));
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "set wifi successful");
                    if (listener != null) {
                        listener.callback(respInfo);
                    }
                } else {
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "set wifi failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * Applies only to members with the OTHERS role; for any other role the call changes nothing.
     */
    public void setAudioEnable(String deviceId, boolean enable) {
        Client client = getClient(deviceId);
        if (CuboConstants.MemberRole.OTHERS.equalsRole(getRole(deviceId))) {
            if (client != null) {
                client.setEnableAudio(enable);
            }
        }
    }

    /**
     * The option is stored through the application even without a client; the mute flag is pushed
     * to the client when one exists.
     */
    public void setAudioOption(String deviceId, AudioOption audioOption) {
        CuboApplication.getInstance().updateDeviceAudioOption(deviceId, audioOption);

        Client client = getClient(deviceId);
        if (client != null) {
            client.setMuteAudio(audioOption.isMuteAudio());
        }
    }

    public void setCurrentLiveView(String deviceId, TextureView textureView) {
        Client client = getClient(deviceId);
        // PIP devices are left alone so the main screen cannot take over the view that
        // setPIPCurrentLiveView assigned.
        if (client != null && textureView != null && !PIPUtils.INSTANCE.isPIPDevice(deviceId)) {
            client.setCurrentLiveView(textureView);
        }
    }

    public void setPIPCurrentLiveView(String deviceId, TextureView textureView) {
        Client client = getClient(deviceId);
        // Same as setCurrentLiveView but without the PIP check.
        if (client != null && textureView != null) {
            client.setCurrentLiveView(textureView);
        }
    }

    public void setRenderHandle(final String deviceId, int handle){
        // Passed to the client unchecked.
        Client client = getClient(deviceId);
        if(client!=null) {
            client.setRenderHandle(handle);
        }
    }

    /**
     * The current live frame of the device's view, or null without a client or a frame. Unlike
     * shotScreen nothing is saved and no take-photo report is sent.
     */
    @Nullable
    public Bitmap debugShotScreen(String deviceId) {
        Client client = getClient(deviceId);
        return client != null ? client.captureLiveView() : null;
    }

    /**
     * Sends the take-photo report before capturing, whatever the capture's outcome. Returns the
     * client's result, or -1 without a client.
     */
    public int shotScreen(String deviceId, String filepath) {
        Client client = getClient(deviceId);
        if(client!=null) {
            sendReportUserActionTakePhotoCommand(deviceId);

            return client.shotScreen(filepath);
        }
        return -1;
    }

    /**
     * Applies at most one changed field per call, in the order license, password, permission,
     * role, user id, and returns true when it does. With none changed, it returns false only when
     * the app is in the background or the client's state is at least 2, so a foreground client
     * that is not connected gets reconnected. A field that is null in the client is never compared
     * or replaced. Example: password and role both changed means only the password is updated now.
     */
    public boolean shouldClientUpdate(DeviceItem device, Client client){
        boolean bNeedReconnect = true;
        if(client.getDeviceLicense()!=null && !client.getDeviceLicense().equals(device.license_id)){
            client.setDeviceLicense(device.license_id);
        } else if(client.getDevicePassword()!=null && !client.getDevicePassword().equals(device.dev_admin_pwd)){
            client.setDevicePassword(device.dev_admin_pwd);
        } else if(client.getDevicePermission()!=null && !client.getDevicePermission().equals(device.permission)){
            client.setDevicePermission(device.permission);
        } else if(client.getDeviceRole()!=null && !client.getDeviceRole().equals(device.role)){
            client.setDeviceRole(device.role);
        } else if(client.getDeviceUserId()!=null && !client.getDeviceUserId().equals(device.user_id)){
            client.setDeviceUserId(device.user_id);
        } else if(!CuboApplication.getInstance().isForeground() || client.getState()>=2){
            bNeedReconnect = false;
        }
        return bNeedReconnect;
    }

    public void startAllCameraPeriodTask() {
        // Starts the three period timers here and the media file download task. Each start cancels
        // its earlier timer, so calling this twice does not double the polling.
        startPeriodGetDataTask();
        startPeriodConnectionStatusTracking();
        startPeriodGetSmartTempInfo();
        MediaFileManager.getInstance().startPeriodDownloadMediaFileTask();
    }

    /**
     * Sets the stream type and starts streaming for every registered client. Unlike
     * startLiveStream, no other stream is stopped first.
     */
    public void startAllLiveStream(){
        LogUtil.appDebug("===== client start AllLiveStream");
        for(Client client : clientMap.values()) {
            if (client != null) {
                setStreamType(client.getDeviceId());
                client.startLiveStream(client.getScope());
            }
        }
    }

    public void startBackgroundAudio(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            client.setEnableBackgroundAudio(true);
            client.changeLiveStreamScope();
        }
    }

    /**
     * Outside split screen, the other non-PIP clients are stopped first: a client whose state is
     * above 4 stops playback, and the others stop live streaming. The target client then gets its
     * stream type chosen and starts in its current scope. Example: three clients, one of them in
     * PIP, leaves that one running and stops the third before starting the target.
     */
    public void startLiveStream(String deviceId){
        if(!CuboApplication.getInstance().isSplitScreenRunning()) {
            for (Client client : clientMap.values()) {
                if (client.getDeviceId().equals(deviceId)) {
                    continue;
                }
                if (PIPUtils.INSTANCE.isPIPDevice(client.getDeviceId())) {
                    continue;
                }
                if (client.getState() > 4) {
                    client.stopPlayback(null);
                } else {
                    client.stopLiveStream(client.getScope(), null);
                }
            }
        }
        Client client = getClient(deviceId);
        if(client!=null) {
            setStreamType(client.getDeviceId());
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, deviceId, "===== client start livestream");
            client.startLiveStream(client.getScope());
        }
    }

    /**
     * Once a minute, after a 1 s delay, tracks camera status for the device selected in
     * preferences, unless its cached privacy reply shows full sleep mode. Unlike the data poll,
     * client state is not checked here. The daemon timer does not keep the process alive.
     */
    public synchronized void startPeriodConnectionStatusTracking() {
        stopPeriodConnectionStatusTracking();
        if (periodCameraStatusTrackingTimer == null) {
            periodCameraStatusTrackingTimer = new Timer(true);
            periodCameraStatusTrackingTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodConnectionStatus started [camera status tracking / 1 min]");

                    for(Client client : clientMap.values()){
                        if (client == null) {
                            continue;
                        }

                        if (!isSleepModeEnabled(client.getDeviceId())) {
                            if (client.getDeviceId().equals(CuboApplication.getInstance().getPreferenceDeviceId())) {
                                TrackingManager.trackCameraStatus(client);
                            }
                        }
                    }
                }
            }, 1000, 60 * 1000);
        }
    }

    /**
     * Every 15 s, after 3 s, queries the selected device when its state is at least 2: light way
     * status when light config 2 is supported, otherwise hardware control, then sleep safety
     * status and privacy mode, and then a session check on the client. Other clients are skipped.
     */
    public synchronized void startPeriodGetDataTask() {
        stopPeriodGetDataTask();
        if (periodGetDataTaskTimer == null) {
            periodGetDataTaskTimer = new Timer(true);
            periodGetDataTaskTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodGetDataTask started [run period command / 15 secs]");

                    for(Client client : clientMap.values()){
                        if(client==null || client.getState()<2){
                            continue;
                        }

                        if (client.getDeviceId().equals(CuboApplication.getInstance().getPreferenceDeviceId())) {
                            if (isSupportedLightConfig2(client.getDeviceId())) {
                                sendLightWayStatusGetCommand(client.getDeviceId());
                            } else {
                                sendHWControlGetCommand(client.getDeviceId());
                            }

                            sendSleepSafetyStatusGetCommand(client.getDeviceId());
                            sendPrivacyModeGetCommand(client.getDeviceId());
                            client.checkSessionInfo();

                            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, client.getDeviceId(), "PeriodGetDataTask, command sent");
                        }
                    }
                }
            }, 3000, 15 * 1000);
        }
    }

    /**
     * Once a minute, after 1 s, asks the selected connected device for smart temp info when bit
     * 0x20000 is set.
     */
    public synchronized void startPeriodGetSmartTempInfo() {
        stopPeriodGetSmartTempInfo();
        if (periodSmartTempInfoTimer == null) {
            periodSmartTempInfoTimer = new Timer(true);
            periodSmartTempInfoTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodGetSmartTempInfo started [smart temp info / 1 min]");

                    for(Client client : clientMap.values()){
                        if(client==null || client.getState()<2){
                            continue;
                        }

                        if (client.getDeviceId().equals(CuboApplication.getInstance().getPreferenceDeviceId())) {
                            if (isSupportedSmartTemp(client.getDeviceId())) {
                                sendSmartTempInfoGetCommand(client.getDeviceId());
                            }
                        }
                    }
                }
            }, 1000, 60 * 1000);
        }
    }

    public void startPlayback(String deviceId, long time){
        // The time is passed to the client as given.
        Client client = getClient(deviceId);
        if(client!=null) {
            client.startPlayback(time);
        }
    }

    /**
     * Any exception from the client is logged and not rethrown; stopRecord does the same.
     */
    public void startRecord(String deviceId, String filePath){
        try{
            Client client = getClient(deviceId);
            if(client!=null) {
                client.startRecord(filePath);
            }
        }catch (Exception ex){
            LogUtil.appError(LogUtil.DebugTag.CAMERA, deviceId, "===== client start record failed: " + ex);

        }
    }

    /**
     * The callback is handed to the client; without a client it is never called.
     */
    public void startTalk(String deviceId, Client.CameraStateCallbackV2 callback){
        Client client = getClient(deviceId);
        if(client!=null) {
            client.startTalk(callback);
        }
    }

    /**
     * Stops the three timers here and the media file download task; the stop calls are harmless
     * when nothing is running.
     */
    public void stopAllCameraPeriodTask() {
        stopPeriodGetDataTask();
        stopPeriodConnectionStatusTracking();
        stopPeriodGetSmartTempInfo();
        MediaFileManager.getInstance().stopPeriodDownloadMediaFileTask();
    }

    /**
     * PIP clients keep streaming; the others stop in their current scope.
     */
    public void stopAllLiveStream(){
        LogUtil.appDebug("===== client stop AllLiveStream");
        for(Client client : clientMap.values()) {
            if (client != null) {
                if (PIPUtils.INSTANCE.isPIPDevice(client.getDeviceId())) {
                    continue;
                }

                client.stopLiveStream(client.getScope(), null);
            }
        }
    }

    /**
     * If the client is in background-audio scope, the flag is turned off and the selected device
     * switches its scope back while other devices stop streaming. Outside that scope only the flag
     * is cleared.
     */
    public void stopBackgroundAudio(String deviceId) {
        Client client = getClient(deviceId);
        if (client != null) {
            if (client.checkIsBackgroundAudioScope()) {
                client.setEnableBackgroundAudio(false);
                if (CuboApplication.getInstance().getPreferenceDeviceId().equals(deviceId)) {
                    client.changeLiveStreamScope();
                } else {
                    client.stopLiveStream(client.getScope(), null);
                }
            } else {
                client.setEnableBackgroundAudio(false);
            }
        }
    }

    public void stopLiveStream(String deviceId, Client.CameraStateCallback callback){
        // The callback reaches the client only when one exists.
        Client client = getClient(deviceId);
        if(client!=null) {
            client.stopLiveStream(client.getScope(), callback);
        }
    }

    /**
     * Synchronized like the other timer stops. Cancelling and then nulling makes a second stop
     * call a no-op.
     */
    public synchronized void stopMatConfigGetCommand() {
        if (checkMatConfigTimer != null) {
            LogUtil.appDebug(LogUtil.DebugTag.MAT, "checkMatConfigTimer stopped");
            checkMatConfigTimer.cancel();
            checkMatConfigTimer = null;
        }
    }

    public synchronized void stopMatInfoGetCommand() {
        if (checkMatStatusTimer != null) {
            LogUtil.appDebug(LogUtil.DebugTag.MAT, "checkMatStatusTimer stopped");
            checkMatStatusTimer.cancel();
            checkMatStatusTimer = null;
        }
    }

    public synchronized void stopPeriodConnectionStatusTracking() {
        if (periodCameraStatusTrackingTimer != null) {
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodConnectionStatus stopped");
            periodCameraStatusTrackingTimer.cancel();
            periodCameraStatusTrackingTimer = null;
        }
    }

    public synchronized void stopPeriodGetDataTask() {
        if (periodGetDataTaskTimer != null) {
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodGetDataTask stopped");
            periodGetDataTaskTimer.cancel();
            periodGetDataTaskTimer = null;
        }
    }

    public synchronized void stopPeriodGetSmartTempInfo() {
        if (periodSmartTempInfoTimer != null) {
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodGetSmartTempInfo stopped");
            periodSmartTempInfoTimer.cancel();
            periodSmartTempInfoTimer = null;
        }
    }

    /**
     * Stops playback with no callback.
     */
    public void stopPlayback(String deviceId){
        Client client = getClient(deviceId);
        if(client!=null) {
            client.stopPlayback(null);
        }
    }

    /**
     * Any exception from the client is logged and not rethrown, the same as startRecord.
     */
    public void stopRecord(String deviceId){
        try {
            Client client = getClient(deviceId);
            if (client != null) {
                client.stopRecord();
            }
        }catch (Exception ex){
            LogUtil.appError(LogUtil.DebugTag.CAMERA, deviceId, "===== client stop record failed: " + ex);

        }
    }

    public void stopTalk(String deviceId, Client.CameraStateCallbackV2 callback){
        Client client = getClient(deviceId);
        if(client!=null) {
            client.stopTalk(callback);
        }
    }

    /**
     * No PIP check, unlike switchTargetView.
     */
    public void switchPIPTargetView(String deviceId, Surface surface){
        Client client = getClient(deviceId);
        if(client!=null) {
            client.switchTargetView(deviceId,surface);
        }
    }

    public void switchTargetView(String deviceId, Surface surface){
        Client client = getClient(deviceId);
        if(client!=null) {
            // PIP devices keep their surface; the main screen cannot redirect them here.
            if (!PIPUtils.INSTANCE.isPIPDevice(deviceId)) {
                client.switchTargetView(deviceId, surface);
            }
        }
    }

    /**
     * Makes clientMap match the device list. Known devices are updated, new ones are added and
     * connected, and registered ids missing from the list are removed. devices must not be null,
     * since its size is logged first. Example: clients A and B with devices [B, C] updates B, adds
     * C and removes A.
     */
    public void syncClients(List<DeviceItem> devices){
        LogUtil.appDebug(LogUtil.DebugTag.CAMERA, "===== sync clients, size=" + devices.size());
        List<String> ids = getClientIds();
        List<String> matchedIds = new ArrayList<>();

        // no devices left: clear the selected device and drop all clients
        if (devices.size() == 0) {
            // With no devices left, the selected device preference is cleared, every client is
            // removed and the period tasks are stopped. This method does not restart the tasks;
            // startAllCameraPeriodTask has to be called again.
            CuboApplication.getInstance().updatePreferenceDeviceId("");

            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, "===== Remove Client!!!");
            removeAllClient();

            stopAllCameraPeriodTask();
        } else {
            for (DeviceItem device : devices) {
                if (ids.contains(device.device_id)) {
                    updateClient(device);
                } else {
                    addClient(device);
                }
                matchedIds.add(device.device_id);
            }

            // ids is a copy from getClientIds, so removeAll leaves the map alone; what remains are
            // the registered ids that are not in the new list.
            ids.removeAll(matchedIds);
            for(String id: ids) {
                removeClient(id);
            }
        }
    }

    /**
     * A single mat config request. The listener gets success or failed from the transport alone,
     * and the reply is cached whatever its own result is.
     */
    public void taskMatConfigGetCommand(final String deviceId, final SetCommandResultListener commandResultListener) {
        SendCommandTask task = new SendCommandTask(CameraCommandFactory.getMatConfigGetCommand(), (sid, channel, errno, seq, bundle) -> {
            if (deviceId != null && deviceId.equals(sid)) {
                if (errno == 0) {
                    SMsgAVIoctrlGetMatConfigResp respInfo = new SMsgAVIoctrlGetMatConfigResp(bundle.getByteArray("arg_camera_command_result"));
                    addMatConfig(deviceId, respInfo);
                    if (commandResultListener != null) {
                        commandResultListener.success();
                    }
                    LogUtil.appDebug(LogUtil.DebugTag.COMMAND, sid, "get mat config successful.");
                } else {
                    if (commandResultListener != null) {
                        commandResultListener.failed(errno);
                    }
                    LogUtil.appError(LogUtil.DebugTag.COMMAND, sid, "get mat config failed");
                }
            }
        });

        sendP2PCommand(deviceId, task);
    }

    /**
     * Unknown devices go to addClient. For a known device, shouldClientUpdate may change one field
     * and returns whether to reconnect; a connected client (state 2 or more) is disconnected first
     * and reconnected in the callback, otherwise connect is called directly. The put stores the
     * same client object again.
     */
    public void updateClient(final DeviceItem device){
        if(clientMap.containsKey(device.device_id)){
            Client client = clientMap.get(device.device_id);
            if(client!=null){
                boolean reconnect = shouldClientUpdate(device,client);
                if(reconnect) {
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERA, client.getDeviceId(), "===== client updated");
                    clientMap.put(device.device_id, client);
                    if(client.getState()>=2){
                        client.disconnect(()->{
                            connect(device.device_id);
                        });
                    }else{
                        connect(device.device_id);
                    }
                }
            }
        }else{
            addClient(device);
        }
    }

    /**
     * Passed to the client unchecked; resetScaleParams undoes it.
     */
    public void updateScaleParams(String deviceId, float scale, int posX, int posY) {
        Client client = getClient(deviceId);
        if(client!=null) {
            client.updateScaleParams(scale, posX, posY);
        }
    }

/*-------------------------------------------------------------------------*/
//  initialization
/*-------------------------------------------------------------------------*/

    private CameraManager(){

    }

/*-------------------------------------------------------------------------*/
//  interface
/*-------------------------------------------------------------------------*/

    public interface SetCommandListener {
        /**
         * Called without an error code; in the set methods that take it, it fires only after a
         * transport success, except sendBabyZoneSetV2Command, which calls it after failures too.
         */
        void callback();
    }

    public interface CommandResultListener {
        /**
         * 0 means success. A non-zero value is either the transport error or, for most set
         * commands, the camera's own result put in its place.
         */
        void callback(int errno);
    }

    public interface SetVideoUploadCommandListener {
        /**
         * Receives the decoded upload reply, and only after a transport success.
         */
        void callback(SMsgAVIoctrlUserUploadVideoResp response);
    }

    public interface SetWifiCommandListener {
        /**
         * Receives the decoded wifi set reply, and only after a transport success.
         */
        void callback(SMsgAVIoctrlSetYunWifiResp response);
    }

    public interface SetCommandResultListener {
        /**
         * Carries either the transport errno or the camera's non-zero result; the two share this
         * one int.
         */
        void failed(int errno);
        void success();
    }

}
