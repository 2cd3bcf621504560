/*
 * Static builders that turn app-level camera settings and actions into CameraCommand objects. Each
 * one pairs a numeric command code with the byte payload produced by a com.tutk.IOTC message's
 * toBytes(). Most settings come in pairs: a get builder sends a default-constructed request, and a
 * set builder takes the matching Get…Resp object and copies its fields into a set request, so a
 * caller can edit a fetched response and pass it back. Many set builders stamp the request id from
 * the millisecond clock. The class keeps no fields, so calls share no state and need no particular
 * order, though a few builders mutate or reuse an object the caller supplies.
 */
package cloud.vellafen.cubo.camera.command;

import cloud.vellafen.cubo.camera.util.DateUtil;

import com.tutk.IOTC.messages.SMsgAVIoctrlDoSmartTempPairReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlDoSmartTempUnpairReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlDownloadFileReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightStyleReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetLightStyleReq;
import com.tutk.IOTC.messages.data.SMsgLIGHTSTYLE;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetAutoSnapshotSettingResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetConnectedUserReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCoughSettingReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCoughSettingResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCryDetectReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetCryDetectResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDangerZone2Req;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDangerZoneReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneV2Req;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetFlowTraceReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWPolicyReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWPolicyResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayConfigReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayStatusReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyActionReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyActionResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyScheduleActionReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabySchedulesReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyVolDurationReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyVolDurationResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatConfigReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatInfoReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetPrivacyModeReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetyStatusReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempConfigResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempInfoReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempScanReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetStatusLightOnOffResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetTempHumidityReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetUpdateInfoReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetYunWifiReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlPlayRecord;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetAccountInfoReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetAutoSnapshotSettingReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetCoughSettingReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetCryDetectReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDangerZone2Req;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDangerZoneReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneV2Req;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetHWControlReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetHWPolicyReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetLullabyActionReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetLullabyScheduleReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetLullabyVolDurationReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetMatConfigReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetNightLightOnOffReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetPrivacyModeReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetSleepSafetyCmdReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetSleepSafetySettingReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetSmartTempConfigReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetStatusLightOnOffReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetUpdateActionReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetYunWifiReq;
import com.tutk.IOTC.messages.SMsgAVIoctrlUserUploadVideoReq;
import com.tutk.IOTC.messages.SMsgFeatureSupportReq;
import com.tutk.IOTC.messages.SMsgReportUserActionReq;
import com.tutk.IOTC.messages.SMsgStreamControlReq;
import com.tutk.IOTC.messages.data.SMsgAVIoctrlAVStream;
import com.tutk.IOTC.messages.data.SMsgLullabySchedule;
import com.tutk.IOTC.messages.data.p2p_dzone2_config_t;
import com.tutk.IOTC.messages.data.p2p_dzone2_roi_t;
import com.tutk.IOTC.messages.data.p2p_dzone_config_t;
import com.tutk.IOTC.messages.data.p2p_dzone_roi_t;

import java.nio.charset.StandardCharsets;

/**
 * Has no fields and only static methods, so each call builds its own request and CameraCommand
 * objects from its arguments and the clock.
 */
public class CameraCommandFactory {
    /**
     * Sends file_type 1 together with the name encoded as UTF-8, so a non-ASCII name takes more
     * bytes than characters (for example, "é" encodes to two bytes). A null fileName throws
     * NullPointerException at getBytes, and no command is returned.
     */
    public static CameraCommand downloadFile(String fileName) {
        SMsgAVIoctrlDownloadFileReq request = new SMsgAVIoctrlDownloadFileReq();
        request.file_type = 1;
        request.file_name = fileName.getBytes(StandardCharsets.UTF_8);

        return new CameraCommand(2320, request.toBytes());
    }

    /**
     * Both strings go to the request constructor unchanged, and that constructor handles their
     * encoding. No id is assigned here, unlike the clock-stamped set builders.
     */
    public static CameraCommand getAccountInfoSetCommand(String username, String password) {
        return new CameraCommand(2456,
                new SMsgAVIoctrlSetAccountInfoReq(username, password).toBytes());
    }

    public static CameraCommand getAuotCaptureSettingGetCommand() {
        SMsgAVIoctrlSetAutoSnapshotSettingReq request = new SMsgAVIoctrlSetAutoSnapshotSettingReq();
        return new CameraCommand(2368, request.toBytes());
    }

    /**
     * Only the enable flag is carried over from the response. The request's other fields keep
     * whatever the new request object starts with.
     */
    public static CameraCommand getAutoCaptureSettingSetCommand(SMsgAVIoctrlGetAutoSnapshotSettingResp response) {
        SMsgAVIoctrlSetAutoSnapshotSettingReq request = new SMsgAVIoctrlSetAutoSnapshotSettingReq();
        // Casting the millisecond clock to int keeps only its low 32 bits, so the id wraps and can
        // be negative. For example, 4294967297 ms becomes 1, and 2147483648 ms becomes
        // -2147483648. Two commands built within the same millisecond get the same id. The other
        // builders that use this cast behave the same way.
        request.id = (int) System.currentTimeMillis();
        request.enable = response.enable;
        return new CameraCommand(2366, request.toBytes());
    }

    /**
     * A get builder: the payload is whatever a freshly constructed request serializes to, because
     * no field is set before toBytes.
     */
    public static CameraCommand getBabyGate2GetCommand() {
        SMsgAVIoctrlGetDangerZone2Req request = new SMsgAVIoctrlGetDangerZone2Req();
        return new CameraCommand(4612, request.toBytes());
    }

    /**
     * The caller's region object is changed in place and then stored by reference in slot 0 of a
     * new config. Any slots beyond index 0 keep whatever the p2p_dzone2_config_t constructor puts
     * there.
     */
    public static CameraCommand getBabyGate2SetCommand(p2p_dzone2_roi_t p2p_dzone2_roi) {
        // This runs before the region goes into the config, so whatever the call changes on the
        // object is already in place when toBytes serializes it. The caller sees the same changes
        // afterwards, because the object is not copied here.
        p2p_dzone2_roi.updateRegionByPoints();
        p2p_dzone2_config_t p2p_dzone2_config = new p2p_dzone2_config_t();
        p2p_dzone2_config.dzone_roi[0] = p2p_dzone2_roi;
        SMsgAVIoctrlSetDangerZone2Req request = new SMsgAVIoctrlSetDangerZone2Req();
        request.id = (int) System.currentTimeMillis();
        request.dzone_config = p2p_dzone2_config;
        return new CameraCommand(4614, request.toBytes());
    }

    public static CameraCommand getBabyGateGetCommand() {
        SMsgAVIoctrlGetDangerZoneReq request = new SMsgAVIoctrlGetDangerZoneReq();
        return new CameraCommand(2312, request.toBytes());
    }

    /**
     * Same steps as the version-2 builder, but it uses the original zone types and codes 2312 and
     * 2314. The argument is likewise updated in place and placed in slot 0 of a fresh config.
     */
    public static CameraCommand getBabyGateSetCommand(p2p_dzone_roi_t p2p_dzone_roi) {
        p2p_dzone_roi.updateRegionByPoints();
        p2p_dzone_config_t p2p_dzone_config = new p2p_dzone_config_t();
        p2p_dzone_config.dzone_roi[0] = p2p_dzone_roi;
        SMsgAVIoctrlSetDangerZoneReq request = new SMsgAVIoctrlSetDangerZoneReq();
        request.id = (int) System.currentTimeMillis();
        request.dzone_config = p2p_dzone_config;

        return new CameraCommand(2314, request.toBytes());
    }

    public static CameraCommand getBabyZoneGetCommand() {
        SMsgAVIoctrlGetDetectionZoneReq request = new SMsgAVIoctrlGetDetectionZoneReq();
        return new CameraCommand(2352, request.toBytes());
    }

    /**
     * Copies the four box bounds from a fetched detection-zone response, so the caller edits the
     * response and resends it. The values pass through without range checks, so a box with x_min
     * greater than x_max is sent as given.
     */
    public static CameraCommand getBabyZoneSetCommand(SMsgAVIoctrlGetDetectionZoneResp response) {
        SMsgAVIoctrlSetDetectionZoneReq request = new SMsgAVIoctrlSetDetectionZoneReq();
        request.id = (int) System.currentTimeMillis();
        request.x_min = response.x_min;
        request.y_min = response.y_min;
        request.x_max = response.x_max;
        request.y_max = response.y_max;

        return new CameraCommand(2354, request.toBytes());
    }

    public static CameraCommand getConnectedUserGetCommand() {
        SMsgAVIoctrlGetConnectedUserReq request = new SMsgAVIoctrlGetConnectedUserReq();
        return new CameraCommand(2458, request.toBytes());
    }

    public static CameraCommand getCoughSettingGetCommand() {
        SMsgAVIoctrlGetCoughSettingReq request = new SMsgAVIoctrlGetCoughSettingReq();
        return new CameraCommand(2452, request.toBytes());
    }

    /**
     * The response getter names differ from the request setters: getCoughAlert feeds setEnable,
     * and getCoughAlertSensitivity feeds setSensitivity. Only these two values and the id are set.
     */
    public static CameraCommand getCoughSettingSetCommand(SMsgAVIoctrlGetCoughSettingResp response) {
        SMsgAVIoctrlSetCoughSettingReq request = new SMsgAVIoctrlSetCoughSettingReq();
        request.setId((int) System.currentTimeMillis());
        request.setEnable(response.getCoughAlert());
        request.setSensitivity(response.getCoughAlertSensitivity());

        return new CameraCommand(2454, request.toBytes());
    }

    public static CameraCommand getCryDetectGetCommand() {
        SMsgAVIoctrlGetCryDetectReq request = new SMsgAVIoctrlGetCryDetectReq();
        return new CameraCommand(2324, request.toBytes());
    }

    /**
     * Copies six cry-detection tuning values one by one. Any response field not listed here is
     * left at the request's default rather than echoed back.
     */
    public static CameraCommand getCryDetectSetCommand(SMsgAVIoctrlGetCryDetectResp response) {
        SMsgAVIoctrlSetCryDetectReq request = new SMsgAVIoctrlSetCryDetectReq();
        request.id = (int) System.currentTimeMillis();
        request.audio_filter_enable = response.audio_filter_enable;
        request.audio_filter_bypass_energy_level = response.audio_filter_bypass_energy_level;
        request.cry_criteria_dnn_confidence = response.cry_criteria_dnn_confidence;
        request.cry_criteria_hit_percentage = response.cry_criteria_hit_percentage;
        request.cry_alert = response.cry_alert;
        request.cry_alert_sensitivity = response.cry_alert_sensitivity;

        return new CameraCommand(2326, request.toBytes());
    }

    public static CameraCommand getDetectionZoneV2GetCommand() {
        SMsgAVIoctrlGetDetectionZoneV2Req request = new SMsgAVIoctrlGetDetectionZoneV2Req();
        return new CameraCommand(2380, request.toBytes());
    }

    /**
     * Takes a finished request and serializes it as it is. Unlike the clock-stamped builders it
     * assigns no id, so whatever id the caller set, or the request's default, is what gets sent
     * under code 2382.
     */
    public static CameraCommand getDetectionZoneV2SetCommand(SMsgAVIoctrlSetDetectionZoneV2Req request) {
        return new CameraCommand(2382, request.toBytes());
    }

    public static CameraCommand getFeatureSupportGetCommand() {
        SMsgFeatureSupportReq request = new SMsgFeatureSupportReq();
        return new CameraCommand(4886, request.toBytes());
    }

    public static CameraCommand getFlowTraceGetCommand() {
        SMsgAVIoctrlGetFlowTraceReq request = new SMsgAVIoctrlGetFlowTraceReq();
        return new CameraCommand(2360, request.toBytes());
    }

    /**
     * The device id goes to the request constructor, which does the encoding.
     * getLightWayStatusGetCommand passes its device id the same way.
     */
    public static CameraCommand getHardwareControlGetCommand(String deviceId) {
        return new CameraCommand(4384,
                new SMsgAVIoctrlGetHWControlReq(deviceId).toBytes());
    }

    /**
     * Echoes back a broad set of values from the hardware-control response, including levels,
     * light switches, angle, stand type, temperature, humidity, firmware version, SSID and Wi-Fi
     * figures. A caller changes one value on the response and resends the rest as it was received.
     */
    public static CameraCommand getHardwareControlSetCommand(SMsgAVIoctrlGetHWControlResp response) {
        SMsgAVIoctrlSetHWControlReq request = new SMsgAVIoctrlSetHWControlReq();
        request.id = (int) System.currentTimeMillis();
        request.mic_level = response.mic_level;
        request.speaker_level = response.speaker_level;
        request.night_vision_control = response.night_vision_control;
        request.video_v_flip_control = response.video_v_flip_control;
        request.status_light_on_off = response.status_light_on_off;
        request.night_light_on_off = response.night_light_on_off;
        request.camera_angle = response.camera_angle;
        request.stand_type = response.stand_type;
        request.temperature = response.temperature;
        request.humidity = response.humidity;
        // fw_version and ssid arrive as Strings and are re-encoded as UTF-8 bytes. A null in
        // either one throws NullPointerException before the command is built.
        request.fw_version = response.fw_version.getBytes(StandardCharsets.UTF_8);
        request.ssid = response.ssid.getBytes(StandardCharsets.UTF_8);
        request.wifi_quality = response.wifi_quality;
        request.wifi_maxbitrate = response.wifi_maxbitrate;

        return new CameraCommand(4386, request.toBytes());
    }

    public static CameraCommand getHardwarePolicyGetCommand() {
        SMsgAVIoctrlGetHWPolicyReq request = new SMsgAVIoctrlGetHWPolicyReq();
        return new CameraCommand(4378, request.toBytes());
    }

    /**
     * Copies nine alert, threshold and pull-detection fields. Thresholds are passed as received,
     * so a low threshold above the high one is not caught here.
     */
    public static CameraCommand getHardwarePolicySetCommand(SMsgAVIoctrlGetHWPolicyResp response) {
        SMsgAVIoctrlSetHWPolicyReq request = new SMsgAVIoctrlSetHWPolicyReq();
        request.id = (int) System.currentTimeMillis();
        request.hw_temp_alert = response.hw_temp_alert;
        request.hw_temp_low_threshold = response.hw_temp_low_threshold;
        request.hw_temp_high_threshold = response.hw_temp_high_threshold;
        request.hw_humi_alert = response.hw_humi_alert;
        request.hw_humi_low_threshold = response.hw_humi_low_threshold;
        request.hw_humi_high_threshold = response.hw_humi_high_threshold;
        request.hw_dev_pull_alert = response.hw_dev_pull_alert;
        request.hw_dev_pull_sensitivity = response.hw_dev_pull_sensitivity;
        request.hw_dev_pull_consecutive_count = response.hw_dev_pull_consecutive_count;

        return new CameraCommand(4380, request.toBytes());
    }

    public static CameraCommand getLightStyleGetCommand() {
        return new CameraCommand(4366, new SMsgAVIoctrlGetLightStyleReq().toBytes());
    }

    /**
     * Both light styles go into the same request, so a caller changing one still has to supply a
     * value for the other.
     */
    public static CameraCommand getLightStyleSetCommand(SMsgLIGHTSTYLE nightLight, SMsgLIGHTSTYLE statusLight) {
        SMsgAVIoctrlSetLightStyleReq request = new SMsgAVIoctrlSetLightStyleReq();
        request.setId((int) System.currentTimeMillis());
        request.setNight_light(nightLight);
        request.setStatus_light(statusLight);
        return new CameraCommand(4368, request.toBytes());
    }

    public static CameraCommand getLightWayConfigGetCommand() {
        SMsgAVIoctrlGetLightWayConfigReq request = new SMsgAVIoctrlGetLightWayConfigReq();
        return new CameraCommand(2406, request.toBytes());
    }

    public static CameraCommand getLightWayStatusGetCommand(String deviceId) {
        return new CameraCommand(2404,
                new SMsgAVIoctrlGetLightWayStatusReq(deviceId).toBytes());
    }

    public static CameraCommand getLullabyActionGetCommand() {
        SMsgAVIoctrlGetLullabyActionReq request = new SMsgAVIoctrlGetLullabyActionReq();
        return new CameraCommand(2436, request.toBytes());
    }

    /**
     * Codes 2434 serves both this builder and the tag variant below. This one copies only uuid and
     * action, leaving the tag fields at the request's defaults.
     */
    public static CameraCommand getLullabyActionSetCommand(SMsgAVIoctrlGetLullabyActionResp response) {
        SMsgAVIoctrlSetLullabyActionReq request = new SMsgAVIoctrlSetLullabyActionReq();
        request.setId((int) System.currentTimeMillis());
        request.setUuid(response.getUuid());
        request.setAction(response.getAction());
        return new CameraCommand(2434, request.toBytes());
    }

    /**
     * Same as the plain action setter, plus the tag type and tag value taken from the response.
     */
    public static CameraCommand getLullabyActionSetTagCommand(SMsgAVIoctrlGetLullabyActionResp response) {
        SMsgAVIoctrlSetLullabyActionReq request = new SMsgAVIoctrlSetLullabyActionReq();
        request.setId((int) System.currentTimeMillis());
        request.setUuid(response.getUuid());
        request.setAction(response.getAction());
        request.setTagType(response.getTagType());
        request.setTagValue(response.getTagValue());
        return new CameraCommand(2434, request.toBytes());
    }

    /**
     * Reuses download code 2320 with file_type 101 instead of 1 and leaves file_name unset. The
     * payload therefore differs from downloadFile's only in those two fields.
     */
    public static CameraCommand getLullabyConfig() {
        SMsgAVIoctrlDownloadFileReq sMsgAVIoctrlDownloadFileReq = new SMsgAVIoctrlDownloadFileReq();
        sMsgAVIoctrlDownloadFileReq.file_type = 101;
        return new CameraCommand(2320, sMsgAVIoctrlDownloadFileReq.toBytes());
    }

    public static CameraCommand getLullabyScheduleActionCmd() {
        SMsgAVIoctrlGetLullabyScheduleActionReq request = new SMsgAVIoctrlGetLullabyScheduleActionReq();
        return new CameraCommand(2450, request.toBytes());
    }

    public static CameraCommand getLullabySchedulesCmd() {
        SMsgAVIoctrlGetLullabySchedulesReq request = new SMsgAVIoctrlGetLullabySchedulesReq();
        return new CameraCommand(2446, request.toBytes());
    }

    public static CameraCommand getLullabyVolDurationGetCommand() {
        SMsgAVIoctrlGetLullabyVolDurationReq request = new SMsgAVIoctrlGetLullabyVolDurationReq();
        return new CameraCommand(2440, request.toBytes());
    }

    /**
     * Volume and duration pass straight through from the response with no range checks; the id is
     * clock-based.
     */
    public static CameraCommand getLullabyVolDurationSetCommand(SMsgAVIoctrlGetLullabyVolDurationResp response) {
        SMsgAVIoctrlSetLullabyVolDurationReq request = new SMsgAVIoctrlSetLullabyVolDurationReq();
        request.setId((int) System.currentTimeMillis());
        request.setVolume(response.getVolume());
        request.setDuration(response.getDuration());
        return new CameraCommand(2438, request.toBytes());
    }

    public static CameraCommand getMatConfigGetCommand() {
        SMsgAVIoctrlGetMatConfigReq request = new SMsgAVIoctrlGetMatConfigReq();
        return new CameraCommand(4866, request.toBytes());
    }

    /**
     * All seven mat-config builders share code 4864, and the constructor's first argument selects
     * the operation. Each builder uses a different single-bit value (1, 2, 4, 8, 16, 32 or 64).
     * The arguments are operation, MAC address, AI mode, sensitivity and alert, and only the slot
     * that belongs to the operation is filled, with the rest left as "" or 0.
     */
    public static CameraCommand getMatConfigScanCommand() {
        return new CameraCommand(4864,
                new SMsgAVIoctrlSetMatConfigReq(8, "", 0, 0, 0).toBytes());
    }

    /**
     * aiMode goes into the third constructor slot; the MAC address is "" and the other numbers are
     * 0.
     */
    public static CameraCommand getMatConfigSetAiModeCommand(int aiMode) {
        return new CameraCommand(4864,
                new SMsgAVIoctrlSetMatConfigReq(4, "", aiMode, 0, 0).toBytes());
    }

    /**
     * alert goes into the fifth slot under operation 64; the AI mode and sensitivity slots are 0.
     */
    public static CameraCommand getMatConfigSetAlertCommand(int alert) {
        return new CameraCommand(4864,
                new SMsgAVIoctrlSetMatConfigReq(64, "", 0, 0, alert).toBytes());
    }

    /**
     * macAddr is passed without a format check. This operation (1) and the unpair operation (2)
     * are the only ones here that carry an address.
     */
    public static CameraCommand getMatConfigSetMacAddrCommand(String macAddr) {
        return new CameraCommand(4864,
                new SMsgAVIoctrlSetMatConfigReq(1, macAddr, 0, 0, 0).toBytes());
    }

    /**
     * sensitivity goes into the fourth slot under operation 32.
     */
    public static CameraCommand getMatConfigSetSensitivityCommand(int sensitivity) {
        return new CameraCommand(4864,
                new SMsgAVIoctrlSetMatConfigReq(32, "", 0, sensitivity, 0).toBytes());
    }

    public static CameraCommand getMatUpdateCommand() {
        return new CameraCommand(4864,
                new SMsgAVIoctrlSetMatConfigReq(16, "", 0, 0, 0).toBytes());
    }

    public static CameraCommand getMatConfigUnpairCommand(String macAddr) {
        return new CameraCommand(4864,
                new SMsgAVIoctrlSetMatConfigReq(2, macAddr, 0, 0, 0).toBytes());
    }

    public static CameraCommand getMatInfoGetCommand() {
        SMsgAVIoctrlGetMatInfoReq request = new SMsgAVIoctrlGetMatInfoReq();
        return new CameraCommand(4868, request.toBytes());
    }

    public static CameraCommand getNightLightGetCommand() {
        SMsgAVIoctrlGetNightLightOnOffReq request = new SMsgAVIoctrlGetNightLightOnOffReq();
        return new CameraCommand(4352, request.toBytes());
    }

    /**
     * Only on_off is copied from the response, alongside a fresh clock-based id.
     */
    public static CameraCommand getNightLightSetCommand(SMsgAVIoctrlGetNightLightOnOffResp response) {
        SMsgAVIoctrlSetNightLightOnOffReq request = new SMsgAVIoctrlSetNightLightOnOffReq();
        request.id = (int) System.currentTimeMillis();
        request.on_off = response.on_off;
        return new CameraCommand(4354, request.toBytes());
    }

    public static CameraCommand getPrivacyModeGetCommand() {
        SMsgAVIoctrlGetPrivacyModeReq request = new SMsgAVIoctrlGetPrivacyModeReq();
        return new CameraCommand(2344, request.toBytes());
    }

    /**
     * The passphrase and label strings go into the request as given. The two booleans are mapped
     * to integers in different ways, as shown on the lines below.
     */
    public static CameraCommand getPrivacyModeSetCommand(boolean privacy_full_on_off, boolean privacy_audio_on_off, String privacy_audio_passphrase, String privacy_audio_label) {
        SMsgAVIoctrlSetPrivacyModeReq request = new SMsgAVIoctrlSetPrivacyModeReq();
        request.id = (int) System.currentTimeMillis();
        // The audio flag is inverted: true becomes 0 and false becomes 1. The full-privacy flag
        // further down maps true to 1.
        request.privacy_audio_on_off = privacy_audio_on_off ? 0 : 1;
        request.privacy_audio_passphrase = privacy_audio_passphrase;
        request.privacy_audio_label = privacy_audio_label;
        request.privacy_full_on_off = privacy_full_on_off ? 1 : 0;
        return new CameraCommand(2346, request.toBytes());
    }

    /**
     * Has no parameters and always reports action 1 under code 2328, so successive calls differ
     * only in their clock-based id.
     */
    public static CameraCommand getReportUserActionTakePhotoCommand() {
        SMsgReportUserActionReq request = new SMsgReportUserActionReq();
        request.setId((int) System.currentTimeMillis());
        request.setAction(1);
        return new CameraCommand(2328, request.toBytes());
    }

    public static CameraCommand getSleepSafetySettingGetCommand() {
        SMsgAVIoctrlGetSleepSafetySettingReq request = new SMsgAVIoctrlGetSleepSafetySettingReq();
        return new CameraCommand(2330, request.toBytes());
    }

    /**
     * Copies four sleep-safety fields (safety alert, cover alert, detection sensitivity and
     * presence alert) together with a new id.
     */
    public static CameraCommand getSleepSafetySettingSetCommand(SMsgAVIoctrlGetSleepSafetySettingResp response) {
        SMsgAVIoctrlSetSleepSafetySettingReq request = new SMsgAVIoctrlSetSleepSafetySettingReq();
        request.id = (int) System.currentTimeMillis();
        request.safety_alert = response.safety_alert;
        request.cover_alert = response.cover_alert;
        request.safety_detection_sensitivity = response.safety_detection_sensitivity;
        request.baby_presence_alert = response.baby_presence_alert;
        return new CameraCommand(2332, request.toBytes());
    }

    public static CameraCommand getSleepSafetyStatusGetCommand() {
        SMsgAVIoctrlGetSleepSafetyStatusReq request = new SMsgAVIoctrlGetSleepSafetyStatusReq();
        return new CameraCommand(2336, request.toBytes());
    }

    /**
     * Unlike the setting builder above, action and duration come straight from the caller and are
     * not checked or clamped.
     */
    public static CameraCommand getSleepSafetyStatusSetCommand(int action, int duration) {
        SMsgAVIoctrlSetSleepSafetyCmdReq request = new SMsgAVIoctrlSetSleepSafetyCmdReq();
        request.id = (int) System.currentTimeMillis();
        request.action = action;
        request.duration = duration;
        return new CameraCommand(2334, request.toBytes());
    }

    public static CameraCommand getSmartTempConfigGetCommand() {
        SMsgAVIoctrlGetSmartTempConfigReq request = new SMsgAVIoctrlGetSmartTempConfigReq();
        return new CameraCommand(4880, request.toBytes());
    }

    /**
     * The constructor takes its values in the order high alert, high threshold, low alert, low
     * threshold; swapping positions would place low values in the high slots. No id is set by this
     * builder.
     */
    public static CameraCommand getSmartTempConfigSetCommand(SMsgAVIoctrlGetSmartTempConfigResp response) {
        return new CameraCommand(4878,
                new SMsgAVIoctrlSetSmartTempConfigReq(
                        response.getTempHighAlert(),
                        response.getHighThreshold(),
                        response.getTempLowAlert(),
                        response.getLowThreshold()
                ).toBytes());
    }

    public static CameraCommand getSmartTempInfoGetCommand() {
        SMsgAVIoctrlGetSmartTempInfoReq request = new SMsgAVIoctrlGetSmartTempInfoReq();
        return new CameraCommand(4876, request.toBytes());
    }

    /**
     * Device id and pin both go to the pair request constructor. The unpair builder at code 4874
     * takes no arguments.
     */
    public static CameraCommand getSmartTempPairCommand(String deviceId, String pin) {
        return new CameraCommand(4872,
                new SMsgAVIoctrlDoSmartTempPairReq(deviceId, pin).toBytes());
    }

    public static CameraCommand getSmartTempScanGetCommand() {
        SMsgAVIoctrlGetSmartTempScanReq request = new SMsgAVIoctrlGetSmartTempScanReq();
        return new CameraCommand(4870, request.toBytes());
    }

    public static CameraCommand getSmartTempUnpairCommand() {
        SMsgAVIoctrlDoSmartTempUnpairReq request = new SMsgAVIoctrlDoSmartTempUnpairReq();
        return new CameraCommand(4874, request.toBytes());
    }

    /**
     * Playback uses the three-argument CameraCommand constructor, whose second argument repeats
     * the PlayRecord command value: 16 here and 1 in the stop builder. The timestamp is converted
     * into the message's day-time field by DateUtil and is also stored on the command through
     * setTimestamp, so the original value travels with the command alongside its converted form.
     */
    public static CameraCommand getStartPlaybackCommand(long timestamp) {
        SMsgAVIoctrlPlayRecord sMsgAVIoctrlPlayRecord = new SMsgAVIoctrlPlayRecord();
        sMsgAVIoctrlPlayRecord.command = 16;
        sMsgAVIoctrlPlayRecord.stTimeDay = DateUtil.convertToSTimeDay(timestamp);

        // The 16 passed here matches the command field set above; the stop builder keeps the same
        // pairing with 1.
        CameraCommand cameraCommand = new CameraCommand(794, 16, sMsgAVIoctrlPlayRecord.toBytes());
        cameraCommand.setTimestamp(timestamp);
        return cameraCommand;
    }

    public static CameraCommand getStatusLightGetCommand() {
        SMsgAVIoctrlSetStatusLightOnOffReq request = new SMsgAVIoctrlSetStatusLightOnOffReq();
        return new CameraCommand(4362, request.toBytes());
    }

    public static CameraCommand getStatusLightSetCommand(SMsgAVIoctrlGetStatusLightOnOffResp response) {
        SMsgAVIoctrlSetStatusLightOnOffReq request = new SMsgAVIoctrlSetStatusLightOnOffReq();
        request.id = (int) System.currentTimeMillis();
        request.on_off = response.on_off;
        return new CameraCommand(4364, request.toBytes());
    }

    /**
     * Built like the start command except that the command value is 1; the timestamp is still
     * converted and attached.
     */
    public static CameraCommand getStopPlaybackCommand(long timestamp) {
        SMsgAVIoctrlPlayRecord sMsgAVIoctrlPlayRecord = new SMsgAVIoctrlPlayRecord();
        sMsgAVIoctrlPlayRecord.command = 1;
        sMsgAVIoctrlPlayRecord.stTimeDay = DateUtil.convertToSTimeDay(timestamp);

        CameraCommand cameraCommand = new CameraCommand(794, 1, sMsgAVIoctrlPlayRecord.toBytes());
        cameraCommand.setTimestamp(timestamp);
        return cameraCommand;
    }

    /**
     * bandwidth is written to bandwidth_qos unchanged; there is no id and no range check.
     */
    public static CameraCommand getStreamControlSetCommand(int bandwidth) {
        SMsgStreamControlReq request = new SMsgStreamControlReq();
        request.setBandwidth_qos(bandwidth);
        return new CameraCommand(2378, request.toBytes());
    }

    /**
     * Only channel is set on the stream message, so for a given channel the start and stop
     * payloads are identical and the command code alone tells them apart.
     */
    public static CameraCommand getTalkCommand(int channel, boolean isTalking) {
        SMsgAVIoctrlAVStream sMsgAVIoctrlAVStream = new SMsgAVIoctrlAVStream();
        sMsgAVIoctrlAVStream.channel = channel;
        // 848 starts talking, 849 stops it
        int command = isTalking ? 848 : 849;
        return new CameraCommand(command, sMsgAVIoctrlAVStream.toBytes());
    }

    public static CameraCommand getTempHumidGetCommand() {
        SMsgAVIoctrlGetTempHumidityReq request = new SMsgAVIoctrlGetTempHumidityReq();
        return new CameraCommand(4372, request.toBytes());
    }

    /**
     * action passes straight through, together with a clock-based id, under code 2402.
     */
    public static CameraCommand getUpdateActionSetCommand(int action) {
        SMsgAVIoctrlSetUpdateActionReq sMsgAVIoctrlSetUpdateActionReq = new SMsgAVIoctrlSetUpdateActionReq();
        sMsgAVIoctrlSetUpdateActionReq.id = (int) System.currentTimeMillis();
        sMsgAVIoctrlSetUpdateActionReq.action = action;
        return new CameraCommand(2402, sMsgAVIoctrlSetUpdateActionReq.toBytes());
    }

    public static CameraCommand getUpdateInfoGetCommand() {
        SMsgAVIoctrlGetUpdateInfoReq request = new SMsgAVIoctrlGetUpdateInfoReq();
        return new CameraCommand(2400, request.toBytes());
    }

    /**
     * Sends a default-constructed Wi-Fi get request; setWifiCommand builds its payload under code
     * 2316.
     */
    public static CameraCommand getWifiCommand() {
        return new CameraCommand(2318, new SMsgAVIoctrlGetYunWifiReq().toBytes());
    }

    /**
     * actionFlags becomes the action value and the schedule object is attached as given; both are
     * serialized immediately by toBytes.
     */
    public static CameraCommand setLullabyScheduleCmd(SMsgLullabySchedule data, int actionFlags) {
        SMsgAVIoctrlSetLullabyScheduleReq request = new SMsgAVIoctrlSetLullabyScheduleReq();
        request.setId((int) System.currentTimeMillis());
        request.setAction(actionFlags);
        request.setSchedule(data);
        return new CameraCommand(2448, request.toBytes());
    }

    /**
     * The times are narrowed to int, which keeps their low 32 bits. For example, 2147483647
     * arrives intact but 2147483648 becomes -2147483648, so only values within int range are sent
     * unchanged.
     */
    public static CameraCommand setVideoTakenCommand(long start_ts, long end_ts) {
        SMsgAVIoctrlUserUploadVideoReq request = new SMsgAVIoctrlUserUploadVideoReq();
        request.id = (int) System.currentTimeMillis();
        request.start_ts = (int) start_ts;
        request.end_ts = (int) end_ts;
        return new CameraCommand(2348, request.toBytes());
    }

    /**
     * request_id uses String.getBytes() with the platform default charset, while ssid and password
     * are encoded as UTF-8 explicitly; for an ASCII id both give the same bytes. enctype is always
     * 0, whatever key is passed. A null ssid, key or id throws NullPointerException.
     */
    public static CameraCommand setWifiCommand(String ssid, String key, String id) {
        SMsgAVIoctrlSetYunWifiReq request = new SMsgAVIoctrlSetYunWifiReq();
        request.id = (int) System.currentTimeMillis();
        request.request_id = id.getBytes();
        request.ssid = ssid.getBytes(StandardCharsets.UTF_8);
        request.password = key.getBytes(StandardCharsets.UTF_8);
        request.enctype = 0;

        return new CameraCommand(2316, request.toBytes());
    }
}
