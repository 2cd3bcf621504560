/*
 * Holds a danger-zone configuration laid out as the id (4 bytes), a p2p_dzone2_config_t block, the
 * result (4) and reserved (4). All offsets after the id depend on p2p_dzone2_config_t.getSize().
 * The byte constructor parses this layout, and toBytes writes the same layout back. The second
 * constructor builds the object from a light-way config instead.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import com.tutk.IOTC.messages.data.p2p_dzone2_config_t;
import com.tutk.IOTC.messages.data.p2p_dzone2_roi_t;

import java.io.Serializable;

public class SMsgAVIoctrlGetDangerZone2Resp implements Serializable {
    public int id;
    public int result;
    public String deviceId = null;
    public p2p_dzone2_config_t dzone_config = null;
    public byte[] reserved = new byte[4];

    public SMsgAVIoctrlGetDangerZone2Resp(byte[] data) {
        byte[] byteId = new byte[4];
        byte[] byteDzone_roi_t = new byte[p2p_dzone2_config_t.getSize()];
        byte[] byteResult = new byte[4];
        System.arraycopy(data, 0, byteId, 0, 4);
        System.arraycopy(data, 0 + 4, byteDzone_roi_t, 0, p2p_dzone2_config_t.getSize());
        // result follows the config block, so its offset moves whenever the config size changes.
        System.arraycopy(data, 4 + p2p_dzone2_config_t.getSize(), byteResult, 0, 4);
        System.arraycopy(data, 4 + p2p_dzone2_config_t.getSize() + 4, this.reserved, 0, 4);
        this.id = BytesUtil.byteArrayToLeInt(byteId);
        this.dzone_config = new p2p_dzone2_config_t(byteDzone_roi_t);
        this.result = BytesUtil.byteArrayToLeInt(byteResult);
    }

    /**
     * The given roi is stored by reference in slot 0, and its enable and name fields are then
     * overwritten from lightResp. The caller's object is therefore modified. getBytes encodes the
     * name in the platform default charset.
     */
    public SMsgAVIoctrlGetDangerZone2Resp(String deviceId, p2p_dzone2_roi_t dzone_roi, SMsgAVIoctrlGetLightWayConfigResp lightResp) {
        this.id = lightResp.getId();
        this.result = lightResp.getResult();
        this.deviceId = deviceId;
        this.dzone_config = new p2p_dzone2_config_t();
        if (dzone_roi != null) {
            this.dzone_config.dzone_roi[0] = dzone_roi;
        } else {
            this.dzone_config.dzone_roi[0] = new p2p_dzone2_roi_t();
        }
        this.dzone_config.dzone_roi[0].enable = lightResp.getDangerZoneEnable();
        this.dzone_config.dzone_roi[0].name = lightResp.getDangerZoneName().getBytes();
    }

    public static int getSize() {
        return p2p_dzone2_config_t.getSize() + 4 + 4 + 4;
    }

    /**
     * Mirrors the byte constructor's offsets. dzone_config is set by both constructors; it must
     * stay non-null here or toBytes fails with a NullPointerException.
     */
    public byte[] toBytes() {
        byte[] data = new byte[getSize()];
        byte[] id_byte = BytesUtil.leIntToByteArray(this.id);
        byte[] dzone_config_byte = this.dzone_config.toBytes();
        byte[] result_byte = BytesUtil.leIntToByteArray(this.result);
        System.arraycopy(id_byte, 0, data, 0, 4);
        System.arraycopy(dzone_config_byte, 0, data, 4, p2p_dzone2_config_t.getSize());
        System.arraycopy(result_byte, 0, data, 4 + p2p_dzone2_config_t.getSize(), 4);
        System.arraycopy(this.reserved, 0, data, 4 + p2p_dzone2_config_t.getSize() + 4, 4);
        return data;
    }
}
