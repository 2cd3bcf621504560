/*
 * Carries the temperature and humidity reply as five 4-byte fields: id, result, two floats, then
 * dongle. The byte-array constructor decodes that layout. toByte writes the fields back in the
 * same order and at the same offsets. deviceId is neither read by the constructor nor written by
 * toByte.
 */
package com.tutk.IOTC.messages;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

public class SMsgAVIoctrlGetTempHumidityResp implements Serializable {
    private static final int SIZEOF_INT = 4;

    public String deviceId;
    public int id;
    public int result;
    public float temperature;
    public float humidity;
    public int dongle;

    /**
     * Offsets are 0, 4, 8, 12 and 16, so data must hold at least 20 bytes or System.arraycopy
     * throws.
     */
    public SMsgAVIoctrlGetTempHumidityResp(byte[] data) {
        byte[] idRaw = new byte[SIZEOF_INT];
        byte[] resultRaw = new byte[SIZEOF_INT];
        byte[] temperatureRaw = new byte[SIZEOF_INT];
        byte[] humidityRaw = new byte[SIZEOF_INT];
        byte[] dongleRaw = new byte[SIZEOF_INT];

        int offset = 0;
        System.arraycopy(data, offset, idRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, resultRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, temperatureRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, humidityRaw, 0, SIZEOF_INT);
        offset += SIZEOF_INT;
        System.arraycopy(data, offset, dongleRaw, 0, SIZEOF_INT);

        this.id = BytesUtil.byteArrayToLeInt(idRaw);
        this.result = BytesUtil.byteArrayToLeInt(resultRaw);
        // The two middle slots are read as floats through BytesUtil.byteArrayToLeFloat, not as
        // ints.
        this.temperature = BytesUtil.byteArrayToLeFloat(temperatureRaw);
        this.humidity = BytesUtil.byteArrayToLeFloat(humidityRaw);
        this.dongle = BytesUtil.byteArrayToLeInt(dongleRaw);
    }

    public static int getSize(){
        return SIZEOF_INT * 5;
    }

    public byte[] toByte(){
        byte[] temp;
        // A fresh getSize() = 20 byte array is made for each call and filled at offsets 0, 4, 8,
        // 12 and 16.
        byte[] data = new byte[getSize()];
        int offset = 0;

        temp = BytesUtil.leIntToByteArray(this.id);
        System.arraycopy(temp, 0, data, offset, SIZEOF_INT);
        offset += SIZEOF_INT;

        temp = BytesUtil.leIntToByteArray(this.result);
        System.arraycopy(temp, 0, data, offset, SIZEOF_INT);
        offset += SIZEOF_INT;

        temp = BytesUtil.leFloatToByteArray(this.temperature);
        System.arraycopy(temp, 0, data, offset, SIZEOF_INT);
        offset += SIZEOF_INT;

        temp = BytesUtil.leFloatToByteArray(this.humidity);
        System.arraycopy(temp, 0, data, offset, SIZEOF_INT);
        offset += SIZEOF_INT;

        // No offset step follows, since dongle fills bytes 16 to 19 and ends the array.
        temp = BytesUtil.leIntToByteArray(this.dongle);
        System.arraycopy(temp, 0, data, offset, SIZEOF_INT);
        return data;
    }

}
