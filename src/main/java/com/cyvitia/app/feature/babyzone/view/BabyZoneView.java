/*
 * Stacks three full-size children in a frame: a live video surface, a DetectionRegionView overlay
 * for editing the detection box, and a tutorial image on top. Callers pass a zone in with
 * updatePosition, read it back with getPosition and flip its orientation with rotatePosition, and
 * each of these is forwarded to the overlay. Edits on the overlay reach this class through
 * onChanged and are relayed to the callback given to setCallback. After each layout the view
 * resizes itself so its height stays 9/16 of its width.
 */
package com.cyvitia.app.feature.babyzone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvitia.app.CuboApplication;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneResp;
import com.dornevan.ViEAndroidGLES20;

public class BabyZoneView extends FrameLayout implements DetectionRegionView.RegionUpdatedCallback {

    /**
     * Receives the relayed onChanged calls; while null, overlay changes are not forwarded.
     */
    DetectionRegionView.RegionUpdatedCallback callback;

    private Context context;

    DetectionRegionView regionView;

    /**
     * Created only when supportHwDecode is false; otherwise it stays null and liveTextureView is
     * used.
     */
    public ViEAndroidGLES20 liveView;

    /**
     * Created only when supportHwDecode is true, so after construction exactly one of liveView and
     * liveTextureView is non-null.
     */
    public TextureView liveTextureView;

    private ImageView tutorialView;

    public BabyZoneView(@NonNull Context context) {
        super(context);
        this.context = context;
        init(context);
    }

    public BabyZoneView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(context);
    }

    public BabyZoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(context);
    }

    public BabyZoneView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init(context);
    }

    /**
     * Children are added in drawing order, so the video is at the bottom, the region overlay is
     * above it, and the tutorial image on top covers both.
     */
    private void init(Context context) {
        // Use TextureView for hardware decoding when available
        if (CuboApplication.Companion.supportHwDecode()) {
            liveTextureView = new TextureView(context);
            liveTextureView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            );
            addView(liveTextureView);
        } else {
            // Otherwise use the GLES view
            liveView = new ViEAndroidGLES20(context);
            liveView.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            );
            addView(liveView);
        }

        regionView = new DetectionRegionView(context);
        regionView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        );
        // Registers this view as the overlay's listener so its edits reach onChanged and then the
        // outer callback.
        regionView.setCallback(this);
        addView(regionView);

        tutorialView = new ImageView(context);
        tutorialView.setAdjustViewBounds(true);
        tutorialView.setCropToPadding(false);
        tutorialView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        );
        addView(tutorialView);
    }

    /**
     * Returns the overlay's own zone object, which stays null until a zone is passed in, a drag
     * ends or the zone is rotated.
     */
    public SMsgAVIoctrlGetDetectionZoneResp getPosition() {
        return regionView.getDetectionZonePoints();
    }

    @Override
    public void onChanged() {
        if (callback != null) {
            callback.onChanged();
        }
    }

    /**
     * Example: a width of 1080 gives 1080 * 9 / 16.0 = 607.5, truncated to 607. The new params are
     * posted, so they are applied after this layout pass has finished.
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        int width = getWidth();
        // keep a 16:9 aspect ratio
        int newHeight = (int) (width * 9 / 16.0F);
        // Once the params hold that size, posting them again would only start another layout.
        if (getLayoutParams().width == width && getLayoutParams().height == newHeight) {
            return;
        }
        // Replaces the params with LinearLayout params of the computed size; the next onLayout
        // then finds matching sizes and returns early.
        post(() -> {
            setLayoutParams(new LinearLayout.LayoutParams(width, newHeight));
            requestLayout();
        });
    }

    public void rotatePosition() {
        regionView.rotateDetectionZone();
    }

    public void setCallback(DetectionRegionView.RegionUpdatedCallback callback) {
        this.callback = callback;
    }

    /**
     * Showing builds a fresh APNG drawable from the asset on every call and hides the region
     * overlay, so the zone cannot be touched while the tutorial is up; hiding restores the
     * overlay.
     */
    public void showTutorial(boolean show) {
        if (show) {
            AssetStreamLoader load = new AssetStreamLoader(context, "apng/sleep_tutorial.png");
            APNGDrawable apngDrawable = new APNGDrawable(load);
            tutorialView.setImageDrawable(apngDrawable);
            tutorialView.setVisibility(View.VISIBLE);
            regionView.setVisibility(View.GONE);
        } else {
            tutorialView.setVisibility(View.GONE);
            regionView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * If the overlay has not been laid out yet, the zone is only stored there and is applied in
     * its next layout.
     */
    public void updatePosition(SMsgAVIoctrlGetDetectionZoneResp position) {
        regionView.updateDetectionZone(position);
    }

}
