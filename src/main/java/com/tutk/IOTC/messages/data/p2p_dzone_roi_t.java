/*
 * Encodes one zone record whose 22-column by 18-row grid is kept unpacked, one byte per cell, and
 * converts it to and from a fixed 500-byte block. The fields are written in this order: enable,
 * type, a 64-byte name, 396 region bytes row by row, then the 32-byte corner points.
 * updateRegionByPoints fills region from the corners in points. So points must be set first, and
 * the result only goes out on the next toBytes.
 */
package com.tutk.IOTC.messages.data;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

public class p2p_dzone_roi_t implements Serializable {
    public static final int P2P_DZONE_MAX_ROI = 2;
    public static final int P2P_DZONE_RULE_NAME_LEN = 64;
    /**
     * 22 × 18 = 396 cells, each stored as a full byte rather than a bit.
     */
    public static final int P2P_DZONE_ROI_MAX_COLUMNS = 22;
    public static final int P2P_DZONE_ROI_MAX_ROWS = 18;

    public byte[] name;
    public int enable;
    public int type;
    public byte[][] region;
    public p2p_dzone_select_points_t points;

    /**
     * The name starts as the 5 bytes of "zone1" in the platform charset; toBytes pads it to 64.
     */
    public p2p_dzone_roi_t() {
        this.region = new byte[P2P_DZONE_ROI_MAX_ROWS][P2P_DZONE_ROI_MAX_COLUMNS];
        this.points = new p2p_dzone_select_points_t();

        this.name = new String("zone1").getBytes();
        this.enable = 0;
        this.type = 0;
        this.region = new byte[P2P_DZONE_ROI_MAX_ROWS][P2P_DZONE_ROI_MAX_COLUMNS];
    }

    /**
     * Offsets: enable 0–3, type 4–7, name 8–71, region 72–467 and points 468–499. The input needs
     * at least getSize() bytes or arraycopy throws.
     */
    public p2p_dzone_roi_t(byte[] bytes) {
        this.name = new byte[P2P_DZONE_RULE_NAME_LEN];
        this.region = new byte[P2P_DZONE_ROI_MAX_ROWS][P2P_DZONE_ROI_MAX_COLUMNS];
        this.points = new p2p_dzone_select_points_t();

        byte[] enableBytes = new byte[4];
        byte[] typeBytes = new byte[4];
        byte[] pointsBytes = new byte[p2p_dzone_select_points_t.getSize()];

        System.arraycopy(bytes, 0, enableBytes, 0, 4);
        System.arraycopy(bytes, 4, typeBytes, 0, 4);

        System.arraycopy(bytes, 8, this.name, 0, P2P_DZONE_RULE_NAME_LEN);

        // Row i starts at 72 + 22 × i, so row 17 occupies 446–467 and index ends at 468, where the
        // points begin.
        int index = 8 + P2P_DZONE_RULE_NAME_LEN;
        for (int i = 0; i < P2P_DZONE_ROI_MAX_ROWS; i++) {
            byte[] item = new byte[P2P_DZONE_ROI_MAX_COLUMNS];
            System.arraycopy(bytes, index, item, 0, P2P_DZONE_ROI_MAX_COLUMNS);
            index += P2P_DZONE_ROI_MAX_COLUMNS;
            this.region[i] = item;
        }

        System.arraycopy(bytes, index, pointsBytes, 0, p2p_dzone_select_points_t.getSize());
        this.points = new p2p_dzone_select_points_t(pointsBytes);

        this.enable = BytesUtil.byteArrayToLeInt(enableBytes);
        this.type = BytesUtil.byteArrayToLeInt(typeBytes);
    }

    /**
     * 32 + 8 + 64 + 396 = 500 bytes.
     */
    public static int getSize() {
        return p2p_dzone_select_points_t.getSize()
                + 4 + 4 + P2P_DZONE_RULE_NAME_LEN + (P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS);
    }

    /**
     * Returns the UTF-8 text before the first zero byte, or the whole array when none occurs.
     */
    public String getNameString() {
        // Find the positon of 0 (null)
        int size = this.name.length;
        for (int i = 0; i < this.name.length; i++) {
            if (name[i] == 0x00) {
                size = i;
                break;
            }
        }

        // Extract array, convert to string
        byte[] extract = new byte[size];
        System.arraycopy(this.name, 0, extract, 0, size);
        return new String(extract, StandardCharsets.UTF_8);
    }

    /**
     * Logs one line per row, listing its 22 cell values.
     */
    public void printRegionMatrix() {
        for (int i = 0; i < P2P_DZONE_ROI_MAX_ROWS; i++) {
            String bytesString ="";

            int width = P2P_DZONE_ROI_MAX_COLUMNS;
            for (int j = 0; j < width; j++) {
                byte b =  this.region[i][j];
                bytesString = bytesString + b + ", " ;
            }

            Log.d("debug", "row:" + i + ": " + bytesString);
        }
    }

    /**
     * Mirrors the byte constructor's layout. A name shorter than 64 bytes is replaced on this
     * object by a zero-padded copy. region must have 18 rows of at least 22 bytes each, or
     * arraycopy throws.
     */
    public byte[] toBytes() {
        int size = p2p_dzone_roi_t.getSize();
        byte[] enableBytes = BytesUtil.leIntToByteArray(this.enable);
        byte[] typeBytes = BytesUtil.leIntToByteArray(this.type);
        byte[] pointsBytes = this.points.toBytes();

        byte[] result = new byte[p2p_dzone_roi_t.getSize()];
        System.arraycopy(enableBytes, 0, result, 0, 4);
        System.arraycopy(typeBytes, 0, result, 4, 4);

        /// Fill remaining name size with zeros

        if (this.name.length < P2P_DZONE_RULE_NAME_LEN) {
            byte[] buffer = new byte[P2P_DZONE_RULE_NAME_LEN];
            int srcSize = this.name.length;
            System.arraycopy(this.name, 0, buffer, 0, srcSize);
            System.arraycopy(buffer, 0, this.name = new byte[P2P_DZONE_RULE_NAME_LEN], 0, srcSize);
        }

        System.arraycopy(this.name, 0, result, 8, P2P_DZONE_RULE_NAME_LEN);

        // Write the region row by row
        int index = 8 + P2P_DZONE_RULE_NAME_LEN;
        for (int i = 0; i < P2P_DZONE_ROI_MAX_ROWS; i++) {
            System.arraycopy(this.region[i], 0, result, index, P2P_DZONE_ROI_MAX_COLUMNS);
            index += P2P_DZONE_ROI_MAX_COLUMNS;
        }

        System.arraycopy(pointsBytes, 0, result, index, p2p_dzone_select_points_t.getSize());

        return result;
    }

    /**
     * Cells are 87.27273 wide and 60 high, so 22 columns span about 1920 and 18 rows span 1080.
     * Bounds are truncated to int: row 2, column 3 has left 261.81819 and covers (261, 120) to
     * (349, 180). Each cell is overwritten with 1 when RegionCell.isCrossed reports true against
     * the corners, otherwise 0.
     */
    public void updateRegionByPoints() {
        // Update all cell in region
        float cellWidth = 87.27273F;
        float cellHeight = 60.0F;

        LinkedList<Point> cornerPoints = new LinkedList<>();
        cornerPoints.add(new Point(points.x1, points.y1));
        cornerPoints.add(new Point(points.x2, points.y2));
        cornerPoints.add(new Point(points.x3, points.y3));
        cornerPoints.add(new Point(points.x4, points.y4));

        for (int i = 0; i < P2P_DZONE_ROI_MAX_ROWS; i++) {
            float top = cellHeight * i;

            for (int j = 0; j < P2P_DZONE_ROI_MAX_COLUMNS; j++) {
                float left = cellWidth * j;

                // Get the region of the cell
                Rect cellRegion = new Rect((int)left, (int)top, (int) (left + cellWidth), (int) (top + cellHeight));

                boolean isCrossed = new RegionCell(cellRegion).isCrossed(cornerPoints);
                byte result = (byte) (isCrossed ? 1 : 0);
                this.region[i][j] = result;
            }
        }
    }
}
