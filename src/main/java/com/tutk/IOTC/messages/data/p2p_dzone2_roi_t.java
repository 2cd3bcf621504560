/*
 * Encodes one zone record whose 32×32 cell grid is stored packed, one bit per cell, and converts
 * it to and from a fixed 232-byte block in the field order of the struct shown below.
 * updateRegionByPoints derives the region from the four corners in points: it marks cells of a
 * 32×32 grid laid over a 1920×1080 area, logs the matrix and packs it into region. Because of
 * that, points must be set before calling it, and the new region only reaches the wire on the next
 * toBytes.
 */
package com.tutk.IOTC.messages.data;

import android.graphics.Point;
import android.graphics.Rect;
import android.util.Log;

import cloud.vellafen.cubo.camera.util.BytesUtil;

import java.io.Serializable;
import java.nio.charset.StandardCharsets;
import java.util.LinkedList;

public class p2p_dzone2_roi_t implements Serializable {
    /*
        typedef struct _DZONE_ROI
        {
        	int iRoiEnable;

        	int iRoiType; // 0 stands for selecting box, 1 stands for selecting points

        	char strRoiName[P2P_DZONE_RULE_NAME_LEN];
        	char arrRegion[ROI_WIDTH_DEF/8*ROI_HEIGHT_DEF]; // save Marked screen region
        	_P2P_DZONE_SEL_POINTS stSelectPoints;

        }_dzone_roi_t;
     */
    public static final int P2P_DZONE_MAX_ROI = 2;
    public static final int P2P_DZONE_RULE_NAME_LEN = 64;
    /**
     * 32 columns by 32 rows give 1024 cells, which pack into 1024 / 8 = 128 bytes of region.
     */
    public static final int P2P_DZONE_ROI_MAX_COLUMNS = 32;
    public static final int P2P_DZONE_ROI_MAX_ROWS = 32;

    public byte[] name;
    public int enable;
    public int type;
    public byte[] region;
    public p2p_dzone_select_points_t points;

    /**
     * The name starts as the 5 bytes that String.getBytes gives for "zone1" in the platform
     * charset, and the region is all zero; toBytes later pads the name to 64 bytes.
     */
    public p2p_dzone2_roi_t() {
        this.points = new p2p_dzone_select_points_t();

        this.name = new String("zone1").getBytes();
        this.enable = 0;
        this.type = 0;
        this.region = new byte[(P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS) / 8];
    }

    /**
     * Offsets are fixed: enable 0–3, type 4–7, name 8–71, region 72–199 and points 200–231. The
     * input needs at least getSize() bytes or arraycopy throws; any later bytes are ignored.
     */
    public p2p_dzone2_roi_t(byte[] bytes) {
        this.name = new byte[P2P_DZONE_RULE_NAME_LEN];
        this.region = new byte[(P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS) / 8];

        byte[] enableBytes = new byte[4];
        byte[] typeBytes = new byte[4];
        byte[] pointsBytes = new byte[p2p_dzone_select_points_t.getSize()];

        System.arraycopy(bytes, 0, enableBytes, 0, 4);
        System.arraycopy(bytes, 4, typeBytes, 0, 4);
        System.arraycopy(bytes, 8, name, 0, P2P_DZONE_RULE_NAME_LEN);
        System.arraycopy(bytes, P2P_DZONE_RULE_NAME_LEN + 8, region, 0, region.length);
        System.arraycopy(bytes, P2P_DZONE_RULE_NAME_LEN + 8 + region.length, pointsBytes, 0, p2p_dzone_select_points_t.getSize());
        this.points = new p2p_dzone_select_points_t(pointsBytes);

        this.enable = BytesUtil.byteArrayToLeInt(enableBytes);
        this.type = BytesUtil.byteArrayToLeInt(typeBytes);
    }

    /**
     * Needs a matrix of at least 32 rows by 32 columns with 0 or 1 in each cell. Each row fills
     * four bytes at index row × 4 + k, with column k × 8 + m going to bit 7 − m. For example, row
     * 0 with only columns 0 and 7 set yields 0x81 at index 0.
     */
    private void convertToByteArrayRegion(byte[][] region) {
        String bytesString ="";

        // Pack each row of cells into bits, most significant bit first
        int numBits = 8;
        int size = P2P_DZONE_ROI_MAX_COLUMNS / numBits;
        for (int i = 0; i < P2P_DZONE_ROI_MAX_ROWS; i ++) {
            for (int k = 0; k < size; k++) {
                byte b = 0;
                for (int m = 0; m < numBits; m++) {
                    b |= region[i][k * numBits + m] << (numBits - 1 - m);
                }
                this.region[(i*P2P_DZONE_ROI_MAX_COLUMNS) / numBits + k] = b;

                // Append the binary form for logging
                String bs =  String.format("%8s", Integer.toBinaryString(b & 0xFF)).replace(' ', '0');
                bytesString += bs;
            }
            bytesString += "\n";
        }

        Log.d("danger zone roi", "=== save roi === \n" + bytesString);
    }

    /**
     * 232 bytes: 32 for points, 8 for enable and type, 64 for the name and 128 for the packed
     * region.
     */
    public static int getSize() {
        return p2p_dzone_select_points_t.getSize()
                + 4 + 4 + P2P_DZONE_RULE_NAME_LEN + ((P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS) / 8);
    }

    /**
     * Logs the unpacked matrix one row per line, so it can be compared with the binary rows that
     * convertToByteArrayRegion logs.
     */
    public void debugRegionMatrix(byte[][] region) {
        String debug = "";

        for (int i = 0; i < P2P_DZONE_ROI_MAX_ROWS; i++) {
            for (int j = 0; j < P2P_DZONE_ROI_MAX_COLUMNS; j++) {
                debug = debug + region[i][j];
            }

            debug += "\n";
        }

        Log.d("danger zone roi", "=== original roi === \n" + debug);
    }

    /**
     * Decodes the bytes before the first zero as UTF-8. When there is no zero the whole array is
     * used, as with the unpadded default "zone1".
     */
    public String getNameString() {
        // Find the positon of 0 (null)
        int size = name.length;
        for (int i = 0; i < name.length; i++) {
            if (name[i] == 0x00) {
                size = i;
                break;
            }
        }

        // Extract array, convert to string
        byte[] extract = new byte[size];
        System.arraycopy(name, 0, extract, 0, size);
        return new String(extract, StandardCharsets.UTF_8);
    }

    /**
     * Writes the same layout the byte constructor reads. A name or region shorter than its slot is
     * replaced on this object by a zero-padded copy, so calling toBytes changes those fields.
     * Longer arrays are cut to their first 64 or 128 bytes.
     */
    public byte[] toBytes() {
        int size = p2p_dzone2_roi_t.getSize();
        byte[] enableBytes = BytesUtil.leIntToByteArray(this.enable);
        byte[] typeBytes = BytesUtil.leIntToByteArray(this.type);
        byte[] pointsBytes = this.points.toBytes();

        byte[] result = new byte[p2p_dzone2_roi_t.getSize()];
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

        /// Fill remaining region size with zeros

        if (this.region.length < (P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS) / 8) {
            byte[] buffer = new byte[(P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS) / 8];
            int srcSize = this.region.length;
            System.arraycopy(this.region, 0, buffer, 0, srcSize);
            System.arraycopy(buffer, 0, this.region = new byte[(P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS) / 8], 0, srcSize);
        }

        System.arraycopy(this.region, 0, result, 8 + P2P_DZONE_RULE_NAME_LEN , (P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS) / 8);

        System.arraycopy(pointsBytes, 0, result, 8 + P2P_DZONE_RULE_NAME_LEN + (P2P_DZONE_ROI_MAX_COLUMNS * P2P_DZONE_ROI_MAX_ROWS) / 8,
                p2p_dzone_select_points_t.getSize());

        return result;
    }

    /**
     * Cells are 1920 / 32 = 60 wide and 1080 / 32 = 33.75 high, and rect bounds are truncated to
     * int, so row 1, column 2 covers (120, 33) to (180, 67). A cell becomes 1 when
     * RegionCell.isCrossed reports true for its rect against the corners in x1..x4 order.
     */
    public void updateRegionByPoints() {
        // Update all cell in region
        float cellWidth = 1920F / P2P_DZONE_ROI_MAX_COLUMNS;
        float cellHeight = 1080F / P2P_DZONE_ROI_MAX_ROWS;

        LinkedList<Point> cornerPoints = new LinkedList<>();
        cornerPoints.add(new Point(points.x1, points.y1));
        cornerPoints.add(new Point(points.x2, points.y2));
        cornerPoints.add(new Point(points.x3, points.y3));
        cornerPoints.add(new Point(points.x4, points.y4));

        byte[][] buffer = new byte[P2P_DZONE_ROI_MAX_ROWS][P2P_DZONE_ROI_MAX_COLUMNS];
        for (int i = 0; i < P2P_DZONE_ROI_MAX_ROWS; i++) {
            float top = cellHeight * i;

            for (int j = 0; j < P2P_DZONE_ROI_MAX_COLUMNS; j++) {
                float left = cellWidth * j;

                // Get the region of the cell
                Rect cellRegion = new Rect((int)left, (int)top, (int) (left + cellWidth), (int) (top + cellHeight));

                boolean isCrossed = new RegionCell(cellRegion).isCrossed(cornerPoints);
                byte result = (byte) (isCrossed ? 1 : 0);
                buffer[i][j] = result;
            }
        }

        // The temporary matrix is only logged and packed; the object keeps just the packed bytes.
        debugRegionMatrix(buffer);
        convertToByteArrayRegion(buffer);
    }
}
