/*
 * Holds a detection zone as pixel corners in a 1920x1080 frame, plus an id and a result. It
 * converts the zone between three forms: a 28-byte little-endian record, a response carrying
 * normalized coordinates, and a DetectionZoneEntity of fractions. The byte constructor and toBytes
 * share one slot order, in which result sits right after id, ahead of the corners. isDefault
 * treats the full frame, or a zone with zero width or zero height, as unset.
 */
package com.tutk.IOTC.messages;

import androidx.annotation.NonNull;

import cloud.vellafen.cubo.camera.util.BytesUtil;
import com.cyvitia.domain.entity.growthtracking.DetectionZoneEntity;

import java.io.Serializable;

public class SMsgAVIoctrlGetDetectionZoneResp implements Serializable {

    public int      id;
    public int      x_min;
    public int      y_min;
    public int      x_max;
    public int      y_max;
    public int      result;
    public byte     reserved[] = new byte[4];
    /**
     * Filled only by the normalized-response constructor; not in the byte layout.
     */
    public String deviceId;

    /**
     * The int cast truncates toward zero, so 0.5 gives x 960 while 0.3333 gives y 359 (from
     * 359.96); id, result and deviceId are copied across unchanged.
     */
    public SMsgAVIoctrlGetDetectionZoneResp(SMsgAVIoctrlGetDetectionZoneV2Resp resp){
        this.id = resp.getId();
        this.result = resp.getResult();
        this.deviceId = resp.getDeviceId();
        // Scale normalized coordinates to a 1920x1080 frame
        this.x_min = (int)(resp.getX_min_normalized() * 1920);
        this.y_min = (int)(resp.getY_min_normalized() * 1080);
        this.x_max = (int)(resp.getX_max_normalized() * 1920);
        this.y_max = (int)(resp.getY_max_normalized() * 1080);
    }

    /**
     * id and result stay 0 and deviceId stays null; isDefault returns true for this state.
     */
    public SMsgAVIoctrlGetDetectionZoneResp() {
        // Full 1920x1080 frame by default
        this.x_min = 0;
        this.y_min = 0;
        this.x_max = 1920;
        this.y_max = 1080;
    }

    /**
     * Reads seven 4-byte slots in wire order, so the input needs at least 28 bytes or
     * System.arraycopy throws; extra bytes are ignored.
     */
    public SMsgAVIoctrlGetDetectionZoneResp(byte[] bytes) {
        byte[] byteID               = new byte[4];
        byte[] byteResult           = new byte[4];
        byte[] byteXMin             = new byte[4];
        byte[] byteYMin             = new byte[4];
        byte[] byteXMax             = new byte[4];
        byte[] byteYMax             = new byte[4];

        int position = 0;
        System.arraycopy(bytes, position, byteID, 0, byteID.length);
        position += byteID.length;
        // result is the second slot, before the corners, unlike the field declaration order.
        System.arraycopy(bytes, position, byteResult, 0, byteResult.length);
        position += byteResult.length;
        System.arraycopy(bytes, position, byteXMin, 0, byteXMin.length);
        position += byteXMin.length;
        System.arraycopy(bytes, position, byteYMin, 0, byteYMin.length);
        position += byteYMin.length;
        System.arraycopy(bytes, position, byteXMax, 0, byteXMax.length);
        position += byteXMax.length;
        System.arraycopy(bytes, position, byteYMax, 0, byteYMax.length);
        position += byteYMax.length;
        System.arraycopy(bytes, position, reserved, 0, reserved.length);

        this.id         = BytesUtil.byteArrayToLeInt(byteID);
        this.x_min      = BytesUtil.byteArrayToLeInt(byteXMin);
        this.y_min      = BytesUtil.byteArrayToLeInt(byteYMin);
        this.x_max      = BytesUtil.byteArrayToLeInt(byteXMax);
        this.y_max      = BytesUtil.byteArrayToLeInt(byteYMax);
        this.result     = BytesUtil.byteArrayToLeInt(byteResult);
    }

    public static int getSize() {
        int size = 0;
        size += 4;                  // int id;
        size += 4;                  // int result;
        size += 4;                  // int x_min;
        size += 4;                  // int y_min;
        size += 4;                  // int x_max;
        size += 4;                  // int y_max;
        size += 4;                  // byte[] reserved;
        return size;
    }

    /**
     * Writes the same seven slots in the order the byte constructor reads them, so a record
     * decoded and re-encoded comes back unchanged.
     */
    public byte[] toBytes() {
        int position = 0;
        byte[] byteResult           = new byte[getSize()];
        byte[] byteID               = BytesUtil.leIntToByteArray(this.id);
        byte[] byteResultValue      = BytesUtil.leIntToByteArray(this.result);
        byte[] byteXMin             = BytesUtil.leIntToByteArray(this.x_min);
        byte[] byteYMin             = BytesUtil.leIntToByteArray(this.y_min);
        byte[] byteXMax             = BytesUtil.leIntToByteArray(this.x_max);
        byte[] byteYMax             = BytesUtil.leIntToByteArray(this.y_max);

        System.arraycopy(byteID, 0,  byteResult, position, byteID.length);
        position += byteID.length;
        System.arraycopy(byteResultValue, 0, byteResult, position, byteResultValue.length);
        position += byteResultValue.length;
        System.arraycopy(byteXMin, 0, byteResult, position, byteXMin.length);
        position += byteXMin.length;
        System.arraycopy(byteYMin, 0, byteResult, position, byteYMin.length);
        position += byteYMin.length;
        System.arraycopy(byteXMax, 0, byteResult, position, byteXMax.length);
        position += byteXMax.length;
        System.arraycopy(byteYMax, 0, byteResult, position, byteYMax.length);
        position += byteYMax.length;
        System.arraycopy(reserved, 0, byteResult, position, reserved.length);

        return byteResult;
    }

    @NonNull
    @Override
    public String toString() {
        return " Detection Zone Resp => id=" + id +
                ", result=" + result +
                ", x_min=" + x_min +
                ", y_min=" + y_min +
                ", x_max=" + x_max +
                ", y_max=" + y_max;
    }

    /**
     * True for the full 1920x1080 frame the no-argument constructor builds, or for a zone with no
     * width or height, i.e. no zone set by the user.
     */
    public boolean isDefault() {
        // Example: corners 100,50,100,400 have x_min equal to x_max, so the zone counts as default
        // even though it is not the full frame.
        boolean fullFrame = x_min == 0 && y_min == 0 && x_max == 1920 && y_max == 1080;
        return fullFrame || x_min == x_max || y_min == y_max;
    }

    /**
     * The zone as fractions of the 1920x1080 frame.
     */
    public DetectionZoneEntity toDetectionZoneEntity() {
        // The float divisors keep the fractions from being truncated to 0 by integer division, so
        // x_max 960 becomes 0.5. The max corner is passed before the min corner, followed by a
        // trailing 0.
        return new DetectionZoneEntity(x_max / 1920f, y_max / 1080f, x_min / 1920f, y_min / 1080f, 0);
    }
}
