/*
 * Draws detection hints over a video frame: a four-corner danger polygon, a rectangular detection
 * zone, and head, face and person boxes. All of them are read from string maps passed to the show
 * methods. Each show method stores its map and calls invalidate. onDraw draws whatever maps are
 * set, danger first and boxes last (on top), and then clears all three, so each map is drawn in
 * one pass only. Coordinates are either raw frame pixels, scaled by the size given to setRawSize,
 * or normalized fractions and danger corners, which use a 1920x1080 reference. onLayout recomputes
 * both scale pairs.
 */
package com.cyvitia.app.feature.alert;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvitia.app.R;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.utils.ResourcesUtils;

import java.util.HashMap;
import java.util.Objects;

import timber.log.Timber;

public class AlertHintView extends View {
    private Context context;

    private int viewWidth;
    private int viewHeight;
    /**
     * This is the frame size that raw coordinates refer to. It is set by setRawSize, which
     * substitutes the reference size when either side is zero.
     */
    private float rawWidth;
    private float rawHeight;
    /**
     * This is the reference resolution. Danger-zone corners are given in this space, and
     * normalized fractions are multiplied by it.
     */
    private final float baseWidth = 1920.0f;
    private final float baseHeight = 1080.0f;
    /**
     * These are view pixels per raw frame pixel and per reference pixel. They are replaced on each
     * layout.
     */
    private float scaleRawX = 1.0f;
    private float scaleRawY = 1.0f;
    private float scaleNormalizedX = 1.0f;
    private float scaleNormalizedY = 1.0f;
    private int polyColor;
    private int boxColor;
    private int zoneColor;

    /**
     * Each map is held only until the next onDraw, which sets it back to null.
     */
    private HashMap<String, String> dangerZone;
    private HashMap<String, String> detectionZone;
    private HashMap<String, String> bboxes;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Scales are computed only here, and setRawSize requests a layout to apply a new raw size.
        // Example: a 1280x720 raw frame in a 640x360 view gives scaleRawX 0.5, so raw x 800 draws
        // at 400.
        viewWidth = getWidth();
        viewHeight = getHeight();
        scaleRawX = viewWidth / rawWidth;
        scaleRawY = viewHeight / rawHeight;
        scaleNormalizedX = viewWidth / baseWidth;
        scaleNormalizedY = viewHeight / baseHeight;

        invalidate();
    }

    public void setRawSize(int rawWidth, int rawHeight) {
        this.rawWidth = rawWidth;
        this.rawHeight = rawHeight;
        // A zero in either dimension replaces both with 1920x1080. requestLayout makes onLayout
        // recompute the scales for the new size.
        if (this.rawWidth == 0 || this.rawHeight == 0) {
            // default
            this.rawWidth = baseWidth;
            this.rawHeight = baseHeight;
        }
        requestLayout();
    }

    public void showDetectionZone(HashMap<String, String> detectionZone) {
        zoneColor = ResourcesUtils.getColor(context, R.color.colorPrimary);

        // check detection_zone exist ?
        if (detectionZone ==null || detectionZone.get("detection_zone_x_min") == null) return;

        this.detectionZone = detectionZone;
        invalidate();
    }

    public void showDangerZone(HashMap<String, String> dangerZone) {
        polyColor = ResourcesUtils.getColor(context, R.color.colorEventAlert);

        // check danger zone exist ?
        if (dangerZone == null || dangerZone.get("x1") == null) return;

        this.dangerZone = dangerZone;
        invalidate();
    }

    public void showBBox(HashMap<String, String> bboxes) {
        boxColor = ResourcesUtils.getColor(context, R.color.colorCode4);

        // No key check is done here; drawBox decides per box prefix.
        if (bboxes == null) return;

        this.bboxes = bboxes;
        invalidate();
    }

    public AlertHintView(Context context) {
        super(context);
        this.context = context;
    }

    public AlertHintView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public AlertHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public AlertHintView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
    }

    Paint paint;

    @Override
    protected void onDraw(Canvas canvas) {
        // One Paint is shared by all shapes in this pass, and each draw method sets the style,
        // colour and width it needs.
        paint = new Paint();

        if (dangerZone != null) {
            drawStrokePoly(canvas, dangerZone);
        }

        if (detectionZone != null) {
            drawZone(canvas, detectionZone);
        }

        if (bboxes != null) {
            drawBox(canvas, bboxes);
        }

        // Because the maps are cleared, any later redraw with no new show call, such as the
        // invalidate from onLayout, leaves the view empty.
        dangerZone = null;
        detectionZone = null;
        bboxes = null;
    }

    private void drawBox(Canvas canvas, HashMap<String, String> branchObject) {
        // 1. Define path
        Path path = new Path();
        path.reset();

        try {
            boolean should_draw = false;
            // 2. Add lines to path

            String[] bbox_keys = {
                    "bbox_head", "bbox_face", "bbox_person"
            };
            for (String key : bbox_keys) {
                // For each prefix, an empty string means "no value", and normalized keys win over
                // raw ones. If a key is missing altogether, requireNonNull throws. The catch then
                // skips drawPath, so no box is drawn, not even boxes already added to the path.
                if (!Objects.requireNonNull(bboxes.get(key + "_x1_normalized")).isEmpty()) {
                    should_draw = true;
                    bboxPath(path, branchObject, key, true);
                } else if (!Objects.requireNonNull(bboxes.get(key + "_x1")).isEmpty()) {
                    should_draw = true;
                    bboxPath(path, branchObject, key, false);
                } else {
                    // skip if no valid key
                }
            }

            if (should_draw) {
                // 3. Configure paint
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                // The stroke is 3dp, converted to pixels for this device.
                paint.setStrokeWidth(CommonUtil.convertDpToPixel(3, context));

                paint.setColor(boxColor);

                // 4. Draw path
                canvas.drawPath(path, paint);
            }
        } catch (Exception e) {
            Timber.e(e.toString());
        }

    }

    private void drawStrokePoly(Canvas canvas, HashMap<String, String> branchObject) {
        // 1. Define path
        Path path = new Path();
        path.reset();

        float xScale = scaleNormalizedX;
        float yScale = scaleNormalizedY;

        try {
            // 2. Add lines to path
            float x1 = Float.valueOf(branchObject.get("x1")) * xScale;
            float x2 = Float.valueOf(branchObject.get("x2")) * xScale;
            float x3 = Float.valueOf(branchObject.get("x3")) * xScale;
            float x4 = Float.valueOf(branchObject.get("x4")) * xScale;
            float y1 = Float.valueOf(branchObject.get("y1")) * yScale;
            float y2 = Float.valueOf(branchObject.get("y2")) * yScale;
            float y3 = Float.valueOf(branchObject.get("y3")) * yScale;
            float y4 = Float.valueOf(branchObject.get("y4")) * yScale;

            path.moveTo(x1, y1);
            path.lineTo(x2, y2);
            path.lineTo(x3, y3);
            path.lineTo(x4, y4);
            path.lineTo(x1, y1);

            //FILL
            paint.setColor(polyColor);
            // The alpha is set after the colour because setColor replaces the alpha. For the
            // stroke, setColor(polyColor) restores the colour's own alpha, so the fill is
            // translucent and the outline is not.
            paint.setAlpha(60);
            paint.setAntiAlias(true);

            canvas.drawPath(path, paint);

            //STROKE
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(polyColor);
            paint.setAntiAlias(true);
            paint.setStrokeWidth(CommonUtil.convertDpToPixel(3, context));

            canvas.drawPath(path, paint);
        } catch (NumberFormatException | NullPointerException e) {
            Timber.e(e.toString());
        }
    }

    /**
     * (x1,y1) and (x2,y2) are opposite corners. A normalized value times scaleNormalizedX times
     * 1920 equals the value times the view width, so 0.25 in a 640-wide view gives 160. A raw
     * value is multiplied by viewWidth/rawWidth instead, so 800 in a 1280 frame shown 640 wide
     * gives 400.
     */
    private void bboxPath(Path path, HashMap<String, String> branchObject, String key, boolean useNormalized) {
        float xScale = scaleRawX;
        float yScale = scaleRawY;
        float x1;
        float x2;
        float y1;
        float y2;

        if (useNormalized) {
            xScale = scaleNormalizedX;
            yScale = scaleNormalizedY;
            x1 = Float.valueOf(branchObject.get(key + "_x1_normalized")) * xScale * baseWidth;
            x2 = Float.valueOf(branchObject.get(key + "_x2_normalized")) * xScale * baseWidth;
            y1 = Float.valueOf(branchObject.get(key + "_y1_normalized")) * yScale * baseHeight;
            y2 = Float.valueOf(branchObject.get(key + "_y2_normalized")) * yScale * baseHeight;
        } else {
            x1 = Float.valueOf(branchObject.get(key + "_x1")) * xScale;
            x2 = Float.valueOf(branchObject.get(key + "_x2")) * xScale;
            y1 = Float.valueOf(branchObject.get(key + "_y1")) * yScale;
            y2 = Float.valueOf(branchObject.get(key + "_y2")) * yScale;
        }

        path.moveTo(x1, y1);
        // The four lines trace the rectangle whichever corner is larger, so swapped corners still
        // draw the same box.
        path.lineTo(x2, y1);
        path.lineTo(x2, y2);
        path.lineTo(x1, y2);
        path.lineTo(x1, y1);
    }

    private void drawZone(Canvas canvas, HashMap<String, String> activeZone) {
        // 1. Define path
        Path path = new Path();
        path.reset();

        // Here w and h hold the maximum x and y corner, not a width and height.
        float x , y, w, h;

        float xScale = scaleRawX;
        float yScale = scaleRawY;

        try {
            boolean should_draw = false;
            // Key presence is read from the detectionZone field, but the values come from
            // activeZone; onDraw passes the same map as both. If the normalized key is missing,
            // the code throws before it ever checks the raw key, and nothing is drawn.
            if (!Objects.requireNonNull(detectionZone.get("detection_zone_x_min_normalized")).isEmpty()) {
                // 2. Add lines to path
                should_draw = true;
                xScale = scaleNormalizedX;
                yScale = scaleNormalizedY;
                x = Float.valueOf(activeZone.get("detection_zone_x_min_normalized")) * xScale * baseWidth;
                w = Float.valueOf(activeZone.get("detection_zone_x_max_normalized")) * xScale * baseWidth;
                y = Float.valueOf(activeZone.get("detection_zone_y_min_normalized")) * yScale * baseHeight;
                h = Float.valueOf(activeZone.get("detection_zone_y_max_normalized")) * yScale * baseHeight;
            } else if (!Objects.requireNonNull(detectionZone.get("detection_zone_x_min")).isEmpty()) {
                // 2. Add lines to path
                should_draw = true;
                x = Float.valueOf(activeZone.get("detection_zone_x_min")) * xScale;
                w = Float.valueOf(activeZone.get("detection_zone_x_max")) * xScale;
                y = Float.valueOf(activeZone.get("detection_zone_y_min")) * yScale;
                h = Float.valueOf(activeZone.get("detection_zone_y_max")) * yScale;
            } else {
                // skip if no valid key
                x = 0.0F;
                w = 0.0F;
                y = 0.0F;
                h = 0.0F;
            }
            if (should_draw) {
                path.moveTo(x, y);
                path.lineTo(w, y);
                path.lineTo(w, h);
                path.lineTo(x, h);
                path.lineTo(x, y);

                // 3. Configure paint
                paint.setAntiAlias(true);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(CommonUtil.convertDpToPixel(3, context));

                paint.setColor(zoneColor);

                // 4. Draw path
                canvas.drawPath(path, paint);
            }
        } catch (Exception e) {
            Timber.e(e.toString());
        }
    }

}
