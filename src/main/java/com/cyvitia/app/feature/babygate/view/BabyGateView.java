/*
 * Stacks a live video surface, a four-corner region selector and, once changeGridNumber runs, a
 * dashed grid overlay in one frame, and keeps the frame's height at 16:9 of its width. Touches on
 * the selector come back through its callback: the grid shows while a finger is down and hides
 * after a delay. Zone points come in through updatePosition and go out through getPositions, and
 * the selector holds them in both cases.
 */
package com.cyvitia.app.feature.babygate.view;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.camera.CameraManager;
import com.tutk.IOTC.messages.data.p2p_dzone_select_points_t;
import com.dornevan.ViEAndroidGLES20;

public class BabyGateView extends FrameLayout implements PolyRegionSelectorView.PolyRegionSelectorCallback {

    /**
     * Passed through changeType to the selector, which gives TYPE_SAFE_ZONE one colour and any
     * other value, this one included, the alert colour.
     */
    public static int TYPE_DANGER_ZONE = 1;
    public static int TYPE_SAFE_ZONE = 0;
    PolyRegionSelectorView regionSelector;
    public ViEAndroidGLES20 liveView;
    public TextureView liveTextureView;
    GridLineView gridLine;
    private Context context;

    /**
     * Milliseconds that onKeyUp waits before hiding the grid; setHideGridDelay changes it.
     */
    int hideGridDelay = 500;
    int zoneType = TYPE_SAFE_ZONE;

    public BabyGateView(@NonNull Context context) {
        super(context);
        init(context);
    }

    public BabyGateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BabyGateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public BabyGateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Children are added in drawing order: the video surface at the bottom, the selector above it,
     * and any grid from changeGridNumber above both.
     */
    private void init(Context context) {
        this.context = context;
        // Only one of liveTextureView and liveView is created, so callers must check which one is
        // non-null.
        if (CuboApplication.Companion.supportHwDecode()) {
            liveTextureView = new TextureView(context);

            liveTextureView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(liveTextureView);
        } else {
            // initialize the surface
            liveView = new ViEAndroidGLES20(context);
            liveView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            addView(liveView);
        }

        regionSelector = new PolyRegionSelectorView(context);
        regionSelector.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        regionSelector.setCallback(this);
        addView(regionSelector);

    }

    /**
     * Until this runs, gridLine is null and onKeyDown and onKeyUp do nothing. The grid starts GONE
     * and is shown only while a touch is held on the selector.
     */
    public void changeGridNumber(String deviceName) {
        if (CameraManager.getInstance().isNotGen1Device(deviceName)) {
            gridLine = new AngelGridLineView(context);
        } else {
            gridLine = new CuboGridLineView(context);
        }

        gridLine.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        gridLine.setVisibility(View.GONE);
        addView(gridLine);
    }

    public void changeType(int type) {
        if (regionSelector != null) {
            regionSelector.changeType(type);
        }
    }

    /**
     * Returns the selector's stored object, which is null until updatePosition supplies one or a
     * drag ends; the selector writes later drags into that same object.
     */
    public p2p_dzone_select_points_t getPositions() {
        return regionSelector.getDZonePoints();
    }

    @Override
    public void onKeyDown() {
        if (gridLine != null) {
            gridLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onKeyUp() {
        // Deferred so the grid stays visible for hideGridDelay ms after the finger lifts.
        postDelayed(() -> {
            if (gridLine != null) {
                gridLine.setVisibility(View.GONE);
            }
        }, hideGridDelay);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        int width = this.getWidth();
        // Height is 9/16 of the width in float math, then truncated: 1080 px wide gives 607.5, so
        // 607.
        int height = (int) (width * 9 / 16f);
        // Once the params hold that size, posting them again would only start another layout.
        if (getLayoutParams().width == width && getLayoutParams().height == height) {
            return;
        }

        // The new size is posted to run after the current layout pass instead of inside it; the
        // parent gets LinearLayout params centred by gravity.
        post(() -> {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, height);
            layoutParams.gravity = Gravity.CENTER;
            BabyGateView.this.setLayoutParams(layoutParams);
            BabyGateView.this.requestLayout();
        });
    }

    public void setHideGridDelay(int delay) {
        hideGridDelay = delay;
    }

    /**
     * The selector redraws the corners now if it has been laid out, otherwise on its next layout.
     */
    public void updatePosition(p2p_dzone_select_points_t point){
        regionSelector.updateDZone(point);
    }
}
