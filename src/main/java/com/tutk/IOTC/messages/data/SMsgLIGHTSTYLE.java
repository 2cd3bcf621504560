/*
 * Holds one light's brightness and converts it to and from the 4-byte little-endian form used in
 * light-style messages. The byte constructor reads only the first four bytes of its input, and
 * toBytes returns a new array of size bytes.
 */
package com.tutk.IOTC.messages.data;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;

/**
 * The style of one camera light inside the light-style get and set messages: its brightness in
 * percent, one little-endian int.
 */
public class SMsgLIGHTSTYLE implements Serializable {
    public static final int size = 4;

    private int brightness;

    public SMsgLIGHTSTYLE() {
    }

    public SMsgLIGHTSTYLE(byte[] bytes) {
        byte[] b = new byte[4];
        // An input shorter than four bytes makes arraycopy throw, and any bytes after the fourth
        // are ignored.
        System.arraycopy(bytes, 0, b, 0, 4);
        this.brightness = BytesUtil.byteArrayToLeInt(b);
    }

    public SMsgLIGHTSTYLE(SMsgLIGHTSTYLE other) {
        this.brightness = other.brightness;
    }

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public byte[] toBytes() {
        byte[] out = new byte[size];
        System.arraycopy(BytesUtil.leIntToByteArray(brightness), 0, out, 0, 4);
        return out;
    }

    @Override
    public String toString() {
        return "brightness=" + brightness;
    }
}
