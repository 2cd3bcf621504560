/*
 * Holds a danger-zone request with an id at offset 0, a p2p_dzone2_config_t block at offset 4,
 * then result and four reserved bytes after the block. One constructor parses this layout from
 * bytes and the other starts from a default config. toBytes() writes the same layout back, so both
 * directions depend on p2p_dzone2_config_t.getSize().
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import com.tutk.IOTC.messages.data.p2p_dzone2_config_t;

import java.io.Serializable;

public class SMsgAVIoctrlSetDangerZone2Req implements Serializable {
    public int id;
    public p2p_dzone2_config_t dzone_config;
    public int result;
    public byte[] reserved = new byte[4];

    /**
     * The input must hold at least getSize() bytes. The config slice goes to the
     * p2p_dzone2_config_t byte constructor, which replaces the default built first.
     */
    public SMsgAVIoctrlSetDangerZone2Req(byte[] bytes){
        dzone_config = new p2p_dzone2_config_t();

        byte[] _id = new byte[4];
        byte[] _dzone_config = new byte[p2p_dzone2_config_t.getSize()];
        byte[] _result = new byte[4];

        System.arraycopy(bytes, 0, _id, 0, 4);
        System.arraycopy(bytes, 4, _dzone_config, 0, p2p_dzone2_config_t.getSize());
        System.arraycopy(bytes, 4 + p2p_dzone2_config_t.getSize(), _result, 0, 4);
        System.arraycopy(bytes, 4 + p2p_dzone2_config_t.getSize() + 4, reserved, 0, 4);

        id = BytesUtil.byteArrayToLeInt(_id);
        dzone_config = new p2p_dzone2_config_t(_dzone_config);
        result = BytesUtil.byteArrayToLeInt(_result);
    }

    public SMsgAVIoctrlSetDangerZone2Req(){
        dzone_config = new p2p_dzone2_config_t();
    }

    public static int getSize(){
        return 4 + p2p_dzone2_config_t.getSize() + 4 + 4;
    }

    public byte[] toBytes(){
        byte[] info = new byte[getSize()];

        byte[] _id = BytesUtil.leIntToByteArray(id);
        // dzone_config.toBytes() must return at least p2p_dzone2_config_t.getSize() bytes, or the
        // copy below throws.
        byte[] _dzone_config = dzone_config.toBytes();
        byte[] _result = BytesUtil.leIntToByteArray(result);

        System.arraycopy(_id, 0, info, 0 , 4);
        System.arraycopy(_dzone_config, 0, info, 4, p2p_dzone2_config_t.getSize());
        System.arraycopy(_result, 0, info, 4 + p2p_dzone2_config_t.getSize(), 4);
        System.arraycopy(reserved, 0, info, 4 + p2p_dzone2_config_t.getSize() + 4, 4);
        return info;
    }
}
