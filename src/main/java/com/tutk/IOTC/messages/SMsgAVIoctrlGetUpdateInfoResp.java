/*
 * Holds the firmware update info reply. One constructor decodes a raw reply of five ints, six
 * fixed-width version strings and a 64-byte reserved block. Two more build an instance from a
 * light-way status or config reply, which supplies id, result and update status, while the version
 * fields carry over from an earlier instance. Those two differ only in whether deadline and action
 * also carry over. deviceId is set only by those two builders.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetUpdateInfoResp implements Serializable {
    private static final int SIZEOF_INT = 4;

    public int id;
    public int result;
    public int status;
    public int deadline;
    public int action;
    public String mainVersion;
    public String mainNextVersion;
    public String dataVersion;
    public String dataNextVersion;
    public String modelVersion;
    public String modelNextVersion;
    public byte[] reserved = new byte[64];

    public String deviceId;

    /**
     * Width in bytes of each data and model version field in the raw reply.
     */
    public static final int MAX_BASE_VERSION_SIZE = 12;
    /**
     * Width in bytes of each main version field in the raw reply.
     */
    public static final int MAX_CUBO_VERSION_SIZE = 36;

    /**
     * Offsets are id 0, result 4, status 8, deadline 12, action 16, mainVersion 20,
     * mainNextVersion 56, dataVersion 92, dataNextVersion 104, modelVersion 116, modelNextVersion
     * 128, and reserved 140 to 203. data must therefore hold at least 204 bytes, or
     * System.arraycopy throws.
     */
    public SMsgAVIoctrlGetUpdateInfoResp(byte[] data) {
        byte[] idRaw = new byte[SIZEOF_INT];
        byte[] resultRaw = new byte[SIZEOF_INT];
        byte[] statusRaw = new byte[SIZEOF_INT];
        byte[] deadlineRaw = new byte[SIZEOF_INT];
        byte[] actionRaw = new byte[SIZEOF_INT];
        byte[] mainVersionRaw = new byte[MAX_CUBO_VERSION_SIZE];
        byte[] mainNextVersionRaw = new byte[MAX_CUBO_VERSION_SIZE];
        byte[] dataVersionRaw = new byte[MAX_BASE_VERSION_SIZE];
        byte[] dataNextVersionRaw = new byte[MAX_BASE_VERSION_SIZE];
        byte[] modelVersionRaw = new byte[MAX_BASE_VERSION_SIZE];
        byte[] modelNextVersionRaw = new byte[MAX_BASE_VERSION_SIZE];

        int offset = 0;
        System.arraycopy(data, offset, idRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, resultRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, statusRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, deadlineRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, actionRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, mainVersionRaw, 0, MAX_CUBO_VERSION_SIZE);
        offset += MAX_CUBO_VERSION_SIZE;
        System.arraycopy(data, offset, mainNextVersionRaw, 0, MAX_CUBO_VERSION_SIZE);
        offset += MAX_CUBO_VERSION_SIZE;
        System.arraycopy(data, offset, dataVersionRaw, 0, MAX_BASE_VERSION_SIZE);
        offset += MAX_BASE_VERSION_SIZE;
        System.arraycopy(data, offset, dataNextVersionRaw, 0, MAX_BASE_VERSION_SIZE);
        offset += MAX_BASE_VERSION_SIZE;
        System.arraycopy(data, offset, modelVersionRaw, 0, MAX_BASE_VERSION_SIZE);
        offset += MAX_BASE_VERSION_SIZE;
        System.arraycopy(data, offset, modelNextVersionRaw, 0, MAX_BASE_VERSION_SIZE);
        offset += MAX_BASE_VERSION_SIZE;
        // Copies straight into the array the field initializer allocated, keeping all 64 bytes
        // raw.
        System.arraycopy(data, offset, this.reserved, 0, 64);

        this.id = BytesUtil.byteArrayToLeInt(idRaw);
        this.result = BytesUtil.byteArrayToLeInt(resultRaw);
        this.status = BytesUtil.byteArrayToLeInt(statusRaw);
        this.deadline = BytesUtil.byteArrayToLeInt(deadlineRaw);
        this.action = BytesUtil.byteArrayToLeInt(actionRaw);
        // Each fixed-width slice is turned into a String by BytesUtil.toString.
        this.mainVersion = BytesUtil.toString(mainVersionRaw);
        this.mainNextVersion = BytesUtil.toString(mainNextVersionRaw);
        this.dataVersion = BytesUtil.toString(dataVersionRaw);
        this.dataNextVersion = BytesUtil.toString(dataNextVersionRaw);
        this.modelVersion = BytesUtil.toString(modelVersionRaw);
        this.modelNextVersion = BytesUtil.toString(modelNextVersionRaw);
    }

    /**
     * Status comes from lightWayStatus, which must be non-null. When previous is given, only the six version
     * strings are copied. Unlike the config-based overload, deadline and action stay 0 even then.
     */
    public SMsgAVIoctrlGetUpdateInfoResp(String deviceId, SMsgAVIoctrlGetUpdateInfoResp previous, SMsgAVIoctrlGetLightWayStatusResp lightWayStatus) {
        this.id = lightWayStatus.getId();
        this.result = lightWayStatus.getResult();
        this.status = lightWayStatus.getFwUpdateStatus();
        this.deviceId = deviceId;

        // Defaults are set before the previous check, so a null previous still leaves every
        // version string "" and deadline and action at 0.
        this.deadline = 0;
        this.action = 0;
        this.mainVersion = "";
        this.mainNextVersion = "";
        this.dataVersion = "";
        this.dataNextVersion = "";
        this.modelVersion = "";
        this.modelNextVersion = "";

        // The strings are shared by reference, but Strings are immutable, so reassigning previous's
        // fields later does not change this object.
        if(previous != null){
            this.mainVersion = previous.mainVersion;
            this.mainNextVersion = previous.mainNextVersion;
            this.dataVersion = previous.dataVersion;
            this.dataNextVersion = previous.dataNextVersion;
            this.modelVersion = previous.modelVersion;
            this.modelNextVersion = previous.modelNextVersion;
        }
    }

    /**
     * Same as the status-based overload, except that deadline and action are also copied from previous.
     * With previous null, every string is empty and both ints are 0.
     */
    public SMsgAVIoctrlGetUpdateInfoResp(String deviceId, SMsgAVIoctrlGetUpdateInfoResp previous, SMsgAVIoctrlGetLightWayConfigResp lightWayConfig) {
        this.id = lightWayConfig.getId();
        this.result = lightWayConfig.getResult();
        this.status = lightWayConfig.getFwUpdateStatus();
        this.deviceId = deviceId;

        // Same defaults as the status-based constructor, but here previous also overrides deadline
        // and action.
        this.deadline = 0;
        this.action = 0;
        this.mainVersion = "";
        this.mainNextVersion = "";
        this.dataVersion = "";
        this.dataNextVersion = "";
        this.modelVersion = "";
        this.modelNextVersion = "";

        if(previous != null){
            this.deadline = previous.deadline;
            this.action = previous.action;
            this.mainVersion = previous.mainVersion;
            this.mainNextVersion = previous.mainNextVersion;
            this.dataVersion = previous.dataVersion;
            this.dataNextVersion = previous.dataNextVersion;
            this.modelVersion = previous.modelVersion;
            this.modelNextVersion = previous.modelNextVersion;
        }
    }

    /**
     * Leaves out id and deviceId, and puts each version string in single quotes.
     */
    @Override
    public String toString() {
        return "SMsgAVIoctrlGetUpdateInfoResp{" +
                "result=" + result +
                ", status=" + status +
                ", deadline=" + deadline +
                ", action=" + action +
                ", mainVersion='" + mainVersion + '\'' +
                ", mainNextVersion='" + mainNextVersion + '\'' +
                ", dataVersion='" + dataVersion + '\'' +
                ", dataNextVersion='" + dataNextVersion + '\'' +
                ", modelVersion='" + modelVersion + '\'' +
                ", modelNextVersion='" + modelNextVersion + '\'' +
                '}';
    }
}
