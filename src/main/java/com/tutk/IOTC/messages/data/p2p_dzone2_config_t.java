/*
 * Holds the two-zone configuration for the packed-region format as P2P_DZONE_MAX_ROI (2)
 * p2p_dzone2_roi_t records. It reads and writes them as one flat block, placing each record's
 * fixed-size encoding back to back. Both directions step by p2p_dzone2_roi_t.getSize() (232), so
 * record i always starts at offset i × 232.
 */
package com.tutk.IOTC.messages.data;

import java.io.Serializable;

public class p2p_dzone2_config_t implements Serializable {
    public p2p_dzone2_roi_t[] dzone_roi;

    public p2p_dzone2_config_t() {
        dzone_roi = new p2p_dzone2_roi_t[p2p_dzone2_roi_t.P2P_DZONE_MAX_ROI];
        for (int i = 0; i < p2p_dzone2_roi_t.P2P_DZONE_MAX_ROI; i++) {
            this.dzone_roi[i] = new p2p_dzone2_roi_t();
        }
    }

    /**
     * Expects at least getSize() (464) bytes, or System.arraycopy throws; bytes past 464 are
     * ignored. Record 0 is built from bytes 0–231 and record 1 from 232–463.
     */
    public p2p_dzone2_config_t(byte[] bytes) {
        dzone_roi = new p2p_dzone2_roi_t[p2p_dzone2_roi_t.P2P_DZONE_MAX_ROI];

        int index = 0;
        for (int i = 0; i < p2p_dzone2_roi_t.P2P_DZONE_MAX_ROI; i++) {
            int size = p2p_dzone2_roi_t.getSize();
            byte[] item = new byte[size];
            System.arraycopy(bytes, index, item, 0, size);
            index += size;

            this.dzone_roi[i] = new p2p_dzone2_roi_t(item);
        }
    }

    public static int getSize() {
        return p2p_dzone2_roi_t.getSize() * p2p_dzone2_roi_t.P2P_DZONE_MAX_ROI;
    }

    /**
     * Every dzone_roi entry must be non-null. Each record's toBytes may swap its name and region
     * for zero-padded copies, so serializing changes the records.
     */
    public byte[] toBytes() {
        byte[] result = new byte[p2p_dzone2_config_t.getSize()];

        int index = 0;
        for (int i = 0; i < p2p_dzone2_roi_t.P2P_DZONE_MAX_ROI; i++) {
            p2p_dzone2_roi_t item = dzone_roi[i];

            int size = p2p_dzone2_roi_t.getSize();
            byte[] bytes = dzone_roi[i].toBytes();
            System.arraycopy(bytes, 0, result, index, size);
            index += size;
        }

        return  result;
    }
}
