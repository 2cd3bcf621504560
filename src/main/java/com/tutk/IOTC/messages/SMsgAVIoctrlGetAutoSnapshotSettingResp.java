/*
 * Holds the auto-snapshot state, built in one of two ways. The first decodes a 12-byte response
 * with id, result and enable as little-endian ints at 0, 4 and 8. The second copies the values
 * from a light-way config response.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetAutoSnapshotSettingResp implements Serializable {
    public String deviceId;
    public int enable;
    public int id;
    public int result;

    public SMsgAVIoctrlGetAutoSnapshotSettingResp(byte[] data) {
        byte[] byteId = new byte[4];
        byte[] byteResult = new byte[4];
        byte[] byteEnable = new byte[4];
        System.arraycopy(data, 0, byteId, 0, 4);
        System.arraycopy(data, 0 + 4, byteResult, 0, 4);
        System.arraycopy(data, 0 + 4 + 4, byteEnable, 0, 4);
        this.id = BytesUtil.byteArrayToLeInt(byteId);
        this.result = BytesUtil.byteArrayToLeInt(byteResult);
        this.enable = BytesUtil.byteArrayToLeInt(byteEnable);
    }

    /**
     * The response argument is not read. id, result and enable all come from lightResp, and
     * deviceId is set only here, so it stays null after the byte constructor.
     */
    public SMsgAVIoctrlGetAutoSnapshotSettingResp(String deviceId, SMsgAVIoctrlGetAutoSnapshotSettingResp response, SMsgAVIoctrlGetLightWayConfigResp lightResp) {
        this.id = lightResp.getId();
        this.result = lightResp.getResult();
        this.enable = lightResp.getAutoSnapshotMode();
        this.deviceId = deviceId;
    }

    public static int getSize() {
        return 12;
    }
}
