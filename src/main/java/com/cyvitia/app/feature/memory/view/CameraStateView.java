/*
 * Overlays a camera feed slot with a status panel (loading animation, icon, title, description,
 * action button) chosen from a CameraStateViewType ordinal, plus an optional floating panel of
 * stream statistics. init reads a starting type from XML attributes and inflates the layout.
 * updateCameraStateView goes through updateView, which swaps in PIPBLOCK when the device is in
 * picture-in-picture and this view is not the PIP item, then rearranges constraints in
 * updateLayoutForPIP before setting texts and visibilities. setLowFpsHintVisible stores the device
 * id, reapplies the block state and refreshes or removes the debug panel. Button taps go to
 * ActionButtonListener, and taps on the disconnect description link go to SubActionButtonListener.
 */
package com.cyvitia.app.feature.memory.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import cloud.vellafen.cubo.camera.client.Client;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.util.SpannableUtils;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;

public class CameraStateView extends ConstraintLayout {
    private Context context;

    //init state view
    private static final int ANIMATION_DURATION = 300;
    public enum CameraStateViewType {
        CONNECTING, RECONNECT, DISCONNECT, UNPAIR, UNLINK, PRIVACY, SLEEP, UPDATING, PIPBLOCK;
        /**
         * Maps a stored ordinal back through values(), so only 0 to 8 are valid; any other value,
         * including the -1 default of stateViewType, throws ArrayIndexOutOfBoundsException.
         */
        public static CameraStateViewType parseInt(int type) {
            return values()[type];
        }
        public Boolean isPIPBLOCK() {
            return this == PIPBLOCK;
        }
    }
    private ImageView stateLoading;
    private ImageView stateImage;
    private TextView stateTitle;
    private TextView stateDesc;
    private Button stateButton;
    private View stateView;
    private View filterColor;
    /**
     * Public so callers can toggle the hint directly; this class only looks it up in init and
     * never changes its visibility.
     */
    public View low_fps_hint;
    private View root;

    //init debug view
    private TextView deviceFPSText;
    private TextView deviceHFPSText;
    private TextView deviceLFPSText;
    private TextView deviceThroughputText;
    private TextView deviceTotalVideoFrameText;
    private TextView deviceTotalAudioFrameText;
    private TextView deviceTotalKeyFrameText;
    private TextView deviceFrameIncompleteText;
    private TextView deviceFrameLossText;
    private View debugWindow;
    private ScrollView debugScrollView;

    //callback when click button
    private int stateViewType = -1;
    private ActionButtonListener listener;
    private SubActionButtonListener subListener;

    /**
     * Keeps the debug panel from being inflated twice; set in addDebugView and cleared in
     * removeDebugView.
     */
    private Boolean isAddedDebugWindow = false;
    /**
     * Empty until setLowFpsHintVisible(String, Boolean) stores an id; while it is empty the debug
     * panel stays removed.
     */
    private String deviceId = "";
    /**
     * -1 means no sample yet; both are reset to -1 whenever the stream duration is 10 or less.
     */
    private float high_fps_after_10s = -1, low_fps_after_10s = -1;
    /**
     * True when this view is itself the PIP item; it then never swaps in PIPBLOCK, uses the pip
     * icons and hides its texts by alpha.
     */
    private boolean isPIPItem = false;

    public interface ActionButtonListener {
        void onActionClick();
    }

    public interface SubActionButtonListener {
        void onSubActionClick();
    }

    public CameraStateView(Context context) {
        super(context);
        this.context = context;
        init(null);
    }

    public CameraStateView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init(attrs);
    }

    public CameraStateView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init(attrs);
    }

    /**
     * Builds the description with a white clickable span from SpannableUtils; LinkMovementMethod
     * is required or taps on the span never reach onClick.
     */
    private void customReconnectDescSpannable() {
        String str = context.getResources().getString(R.string.error_cannot_connect_troubleshoot_description_android);
        CharSequence spannable = SpannableUtils.INSTANCE.spannableWithTag(str, null, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                if (subListener != null) {
                    subListener.onSubActionClick();
                }
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Set after super so white replaces the link color that super applies.
                ds.setColor(Color.WHITE);
            }
        });
        stateDesc.setText(spannable);
        stateDesc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void init(@Nullable AttributeSet attrs) {
        // Reads the first CameraStateView styleable attribute as the starting type, -1 if absent;
        // the finally block recycles the TypedArray even if reading fails.
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CameraStateView, 0, 0);
        try {
            stateViewType = typedArray.getInteger(0, -1);
        } finally {
            typedArray.recycle();
        }
        // init view
        root = View.inflate(context, R.layout.frame_camera_state_view, this);
        stateLoading = root.findViewById(R.id.state_loading);
        stateView = root.findViewById(R.id.state_view);
        filterColor = root.findViewById(R.id.filter_color);
        low_fps_hint = root.findViewById(R.id.low_fps_hint);
        stateImage = root.findViewById(R.id.state_image);
        stateTitle = root.findViewById(R.id.state_title);
        stateDesc = root.findViewById(R.id.state_desc);
        stateButton = root.findViewById(R.id.state_btn);
        // Default click route; several updateView cases replace it with an equivalent lambda that
        // also calls listener.
        stateButton.setOnClickListener(v -> {
            if (listener != null) {
                listener.onActionClick();
            }
        });
        // Fades the whole view in to full alpha and makes it visible at once.
        runFadeAnimation(root, 1);
    }

    public void setLowFpsHintVisible(Boolean show) {
        // Reuses the last stored device id, which stays empty if none was ever given.
        setLowFpsHintVisible(deviceId, show);
    }

    public void setLowFpsHintVisible(String deviceId, Boolean show) {
        this.deviceId = deviceId;
        // Redraws with the stored type only when the block is needed, so a device that has entered
        // picture-in-picture gets the block panel; nothing here undoes the block when it is no
        // longer needed.
        if (isNeededPIPBlock(deviceId)) {
            updateView(deviceId, stateViewType);
        }
        // The debug panel needs both the global debug flag and a non-empty id; otherwise any added
        // panel is removed.
        if (CuboApplication.getInstance().isEnableDebugWindow
            && !deviceId.isEmpty()) {
            updateDebugInfo();
        } else {
            removeDebugView();
        }
    }

    /**
     * The block applies only in a view that is not the PIP item, for a device that PIPUtils
     * reports as in picture-in-picture.
     */
    private boolean isNeededPIPBlock(String deviceId) {
        return !isPIPItem && PIPUtils.INSTANCE.isPIPDevice(deviceId);
    }

    private void removeDebugView() {
        if (isAddedDebugWindow) {
            isAddedDebugWindow = false;
            if (debugWindow != null) {
                ((ConstraintLayout) root).removeView(debugWindow);
                debugWindow = null;
            }
        }
    }

    /**
     * A positive target fades in and sets VISIBLE at once; zero or below fades out and sets GONE
     * only when the animation ends.
     */
    private void runFadeAnimation(View view, float targetA) {
        if (targetA > 0) {
            // setListener(null) clears an end listener left on this view's reused animator by an
            // earlier fade-out, so a fade-in does not end by setting GONE.
            view.animate()
                .alpha(targetA)
                .setDuration(ANIMATION_DURATION)
                .setListener(null)
                .start();
            view.setVisibility(View.VISIBLE);
        } else {
            view.animate()
                .alpha(targetA)
                .setDuration(ANIMATION_DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        view.setVisibility(View.GONE);
                    }
                }).start();
        }
    }

    private void updateDebugInfo() {
        // addDebugView runs first so the text fields exist; on repeat calls it only pulses the
        // panel's alpha.
        addDebugView();
        Client mClient = CameraManager.getInstance().getClient(deviceId);
        // With no client for the id, the fields keep their previous values.
        if (mClient != null) {
            float fps = mClient.getFps(4);
            // Bytes per second divided by 1024 with two decimals, e.g. 51200 becomes "50.00 KB/s";
            // String.format uses the default locale, so the decimal mark may be a comma.
            deviceThroughputText.setText(String.format("%.2f", (mClient.getThroughput() / 1024f)) + " KB/s");
            deviceFPSText.setText(String.format("%.2f", fps) + " frame/s");
            deviceTotalVideoFrameText.setText("" + mClient.getTotalVideoFrameCount());
            deviceTotalAudioFrameText.setText("" + mClient.getTotalAudioFrameCount());
            deviceTotalKeyFrameText.setText("" + mClient.getTotalKeyFrameCount());
            deviceFrameIncompleteText.setText("" + mClient.getFrameIncompleteCount());
            deviceFrameLossText.setText("" + mClient.getFrameLossCount());
            // After a duration above 10 the peak and floor fps are tracked; samples 14.5, 12.0,
            // 15.2 give high 15.20 and low 12.00, and the -1 test lets the first sample set the
            // low.
            if (mClient.getLivestreamDuration() > 10) {
                if (high_fps_after_10s < fps) {
                    high_fps_after_10s = fps;
                }
                if (low_fps_after_10s > fps || low_fps_after_10s == -1) {
                    low_fps_after_10s = fps;
                }
                deviceHFPSText.setText(String.format("%.2f", high_fps_after_10s) + " frame/s");
                deviceLFPSText.setText(String.format("%.2f", low_fps_after_10s) + " frame/s");
            } else {
                // Resetting while the duration is 10 or less makes a new stream start its tracking
                // fresh.
                high_fps_after_10s = -1;
                low_fps_after_10s = -1;
                deviceHFPSText.setText("0.00 frame/s");
                deviceLFPSText.setText("0.00 frame/s");
            }
        }
    }

    private void updateLayoutForPIP(CameraStateViewType type) {
        // The full layout is used only when the device is not in picture-in-picture, the type is
        // not PIPBLOCK and this is not the PIP item; otherwise the compact stacked layout is
        // applied.
        if (!PIPUtils.INSTANCE.isPIPDevice(deviceId)
            && !type.isPIPBLOCK()
            && !isPIPItem) {
            // Full layout: the image and description lose their top anchors and the description
            // hangs from the button's top, with left-aligned text over the dimming filter.
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) stateView);
            // remove top constraint of state image and of state description
            set.clear(R.id.state_image, ConstraintSet.TOP);
            set.clear(R.id.state_desc, ConstraintSet.TOP);
            // bottom constraint of state description with state button: top
            set.connect(R.id.state_desc, ConstraintSet.BOTTOM, R.id.state_btn, ConstraintSet.TOP,0);
            set.applyTo((ConstraintLayout) stateView);
            stateView.requestLayout();
            stateView.postInvalidate();
            // state description text align left
            stateDesc.setGravity(Gravity.LEFT);
            // Make black filter color on the view
            filterColor.setVisibility(View.VISIBLE);
            // Restores the alphas that the PIP item branch may have set to zero on an earlier
            // call.
            stateDesc.setAlpha(1f);
            stateTitle.setAlpha(1f);
            stateButton.setAlpha(1f);
        } else {
            // Compact layout: the image is pinned to the top, the description sits below it with
            // no bottom anchor, centered and without the filter.
            ConstraintSet set = new ConstraintSet();
            set.clone((ConstraintLayout) stateView);
            // Top constrain of state image with parent
            set.connect(R.id.state_image, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP, 0);
            // Top of state description below state image, bottom constraint removed
            set.connect(R.id.state_desc, ConstraintSet.TOP, R.id.state_image, ConstraintSet.BOTTOM, 0);
            set.clear(R.id.state_desc, ConstraintSet.BOTTOM);
            set.applyTo((ConstraintLayout) stateView);
            stateView.requestLayout();
            stateView.postInvalidate();
            stateDesc.setGravity(Gravity.CENTER_HORIZONTAL);
            // Make transparency color on the view: Set gone
            filterColor.setVisibility(View.GONE);
            if (isPIPItem) {
                // Texts and button are hidden by alpha while their visibility is still VISIBLE,
                // leaving only the icon on the pip error background.
                stateDesc.setAlpha(0f);
                stateTitle.setAlpha(0f);
                stateButton.setAlpha(0f);
                stateView.setBackgroundColor(ResourcesUtils.getColor(getContext(), R.color.pipScreenErrorBackground));
            }
        }
    }

    private void updateView(String deviceId, int type) {
        // The requested type is saved before the swap, so getCameraStateViewType never returns the
        // substituted PIPBLOCK.
        this.stateViewType = type;
        if (isNeededPIPBlock(deviceId)) {
            type = CameraStateViewType.PIPBLOCK.ordinal();
        }
        // Layout runs before the switch so the constraints match the chosen state before texts and
        // visibilities change.
        updateLayoutForPIP(CameraStateViewType.parseInt(type));
        switch (CameraStateViewType.parseInt(type)) {
            case CONNECTING:
                // Only the panel and loader are shown; a new APNG drawable is built from the asset
                // on each CONNECTING call.
                runFadeAnimation(stateView, 1);
                runFadeAnimation(stateLoading, 1);
                stateImage.setVisibility(View.GONE);
                stateTitle.setVisibility(View.GONE);
                stateDesc.setVisibility(View.GONE);
                stateButton.setVisibility(View.GONE);
                AssetStreamLoader loader = new AssetStreamLoader(context, "apng/loading.png");
                APNGDrawable drawable = new APNGDrawable(loader);
                stateLoading.setImageDrawable(drawable);
            break;
            case RECONNECT:
                // Error states share one pattern: pip icon when this is the PIP item, loader faded
                // out, panel and chosen children shown.
                stateImage.setImageResource(isPIPItem ?
                        R.drawable.ic_pip_disconnect : R.drawable.ic_camera_state_connection);
                stateTitle.setText(context.getResources().getString(R.string.error_cannot_connect_title));
                stateDesc.setText(context.getResources().getString(R.string.error_cannot_connect_description));
                stateButton.setText(context.getResources().getString(R.string.general_try_again));
                stateButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onActionClick();
                    }
                });
                runFadeAnimation(stateLoading, 0);
                stateView.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                stateTitle.setVisibility(View.VISIBLE);
                stateDesc.setVisibility(View.VISIBLE);
                stateButton.setVisibility(View.VISIBLE);
                break;
            case DISCONNECT:
                stateImage.setImageResource(isPIPItem ?
                        R.drawable.ic_pip_disconnect : R.drawable.ic_camera_state_connection);
                stateTitle.setText(context.getResources().getString(R.string.error_cannot_connect_title));
                // The description link reports to subListener while the button reports to
                // listener, so the two actions stay separate.
                customReconnectDescSpannable();
                stateButton.setText(context.getResources().getString(R.string.general_faq_troubleshooting));
                stateButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onActionClick();
                    }
                });
                runFadeAnimation(stateLoading, 0);
                stateView.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                stateTitle.setVisibility(View.VISIBLE);
                stateDesc.setVisibility(View.VISIBLE);
                stateButton.setVisibility(View.VISIBLE);
                break;
            case UNPAIR:
                stateImage.setImageResource(isPIPItem ?
                        R.drawable.ic_pip_disconnect : R.drawable.ic_camera_state_connection);
                stateTitle.setText(context.getResources().getString(R.string.error_not_paired_title));
                stateDesc.setText(context.getResources().getString(R.string.error_not_paired_description));
                stateButton.setText(context.getResources().getString(R.string.general_set_up_now));
                stateButton.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onActionClick();
                    }
                });
                runFadeAnimation(stateLoading, 0);
                stateView.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                stateTitle.setVisibility(View.VISIBLE);
                stateDesc.setVisibility(View.VISIBLE);
                stateButton.setVisibility(View.VISIBLE);
                break;
            case UNLINK:
                stateImage.setImageResource(isPIPItem ?
                        R.drawable.ic_pip_disconnect : R.drawable.ic_camera_state_unlink);
                stateTitle.setText(context.getResources().getString(R.string.error_permission_required_title));
                stateDesc.setText(context.getResources().getString(R.string.error_permission_required_description));
                // UNLINK, PRIVACY and UPDATING show no button, so the listener set by an earlier
                // state is never reachable.
                runFadeAnimation(stateLoading, 0);
                stateView.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                stateTitle.setVisibility(View.VISIBLE);
                stateDesc.setVisibility(View.VISIBLE);
                stateButton.setVisibility(View.GONE);
                break;
            case PRIVACY:
                stateImage.setImageResource(isPIPItem ?
                        R.drawable.ic_pip_disconnect : R.drawable.ic_camera_state_privacy);
                stateTitle.setText(context.getResources().getString(R.string.error_livefeed_permission_off_title));
                stateDesc.setText(context.getResources().getString(R.string.error_livefeed_permission_off_description));
                runFadeAnimation(stateLoading, 0);
                stateView.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                stateTitle.setVisibility(View.VISIBLE);
                stateDesc.setVisibility(View.VISIBLE);
                stateButton.setVisibility(View.GONE);
                break;
            case SLEEP:
                stateImage.setImageResource(isPIPItem ?
                    R.drawable.ic_pip_sleep : R.drawable.ic_camera_state_sleep);
                stateTitle.setText(context.getResources().getString(R.string.error_cubo_sleep_mode_title));
                // The description depends on the device generation that CameraManager reports for
                // the stored id.
                if (CameraManager.getInstance().isNotGen1Device(deviceId)) {
                    stateDesc.setText(context.getResources()
                        .getString(R.string.error_cubo_sleep_mode_description_cuboplus));
                } else {
                    stateDesc.setText(context.getResources()
                        .getString(R.string.error_cubo_sleep_mode_description_cubo1));
                }
                runFadeAnimation(stateLoading, 0);
                stateView.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                stateTitle.setVisibility(View.VISIBLE);
                stateDesc.setVisibility(View.VISIBLE);
                // The wake button appears only when CameraManager says the device supports it.
                if (CameraManager.getInstance().isSupportedWakeUpBtn(deviceId)) {
                    stateButton.setText(context.getResources()
                            .getString(R.string.sleep_mode_wake_camera));
                    stateButton.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onActionClick();
                        }
                    });
                    stateButton.setVisibility(View.VISIBLE);
                } else {
                    stateButton.setVisibility(View.GONE);
                }
                break;
            case UPDATING:
                stateImage.setImageResource(isPIPItem ?
                    R.drawable.ic_pip_fw_update : R.drawable.ic_camera_state_updating);
                stateTitle.setText(context.getResources().getString(R.string.error_cubo_updating_title));
                stateDesc.setText(context.getResources().getString(R.string.error_cubo_updating_description));
                runFadeAnimation(stateLoading, 0);
                stateView.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                stateTitle.setVisibility(View.VISIBLE);
                stateDesc.setVisibility(View.VISIBLE);
                stateButton.setVisibility(View.GONE);
                break;
            case PIPBLOCK:
                stateImage.setImageResource(R.drawable.ic_pip_block);
                // Only the description is set; the title keeps its previous text but is hidden.
                stateDesc.setText(context.getResources().getString(R.string.pip_running_hint_on_livefeed_android));
                runFadeAnimation(stateLoading, 0);
                stateView.setVisibility(View.VISIBLE);
                stateImage.setVisibility(View.VISIBLE);
                stateTitle.setVisibility(View.GONE);
                stateDesc.setVisibility(View.VISIBLE);
                stateButton.setVisibility(View.GONE);
                break;
            default:
                hideView();
                break;
        }
    }

    /**
     * If the panel exists, cancels any running pulse and restarts it: alpha to 0.9 over 300 ms,
     * then down to 0.6 over 3000 ms.
     */
    public void addDebugView() {
        if (isAddedDebugWindow) {
            if (debugWindow != null) {
                debugWindow.animate().cancel();
                // The local copy lets the end action keep animating this window even if
                // removeDebugView has since set debugWindow to null.
                View window = debugWindow;
                window.animate().alpha(0.9f).setDuration(300).withEndAction(() -> {
                    window.animate().alpha(0.6f).setDuration(3000).start();
                }).start();
            }
            return;
        }
        isAddedDebugWindow = true;

        // Inflated with no parent and added to root by hand; the lookups below need this order,
        // because this.findViewById only finds the panel's views once it is a child.
        debugWindow = View.inflate(context, R.layout.layout_float_debug_window, null);

        ((ConstraintLayout) root).addView(debugWindow);

        deviceThroughputText = this.findViewById(R.id.setting_device_info_throughput_tv);
        deviceFPSText = this.findViewById(R.id.setting_device_info_fps_tv);
        deviceHFPSText = this.findViewById(R.id.setting_device_info_high_fps_tv);
        deviceLFPSText = this.findViewById(R.id.setting_device_info_low_fps_tv);
        deviceTotalVideoFrameText = this.findViewById(R.id.setting_device_info_total_video_frame_tv);
        deviceTotalAudioFrameText = this.findViewById(R.id.setting_device_info_total_audio_frame_tv);
        deviceTotalKeyFrameText = this.findViewById(R.id.setting_device_info_total_key_frame_tv);
        deviceFrameIncompleteText = this.findViewById(R.id.setting_device_info_frame_incomplete_tv);
        deviceFrameLossText = this.findViewById(R.id.setting_device_info_frame_loss_tv);

        debugScrollView = debugWindow.findViewById(R.id.float_debug_window);
        // Posting waits for layout so screen positions are valid, then scrolls the throughput row
        // to the top: a row at y 840 in a scroll view at y 600 gives scrollTo(0, 240).
        debugScrollView.post(() -> {
            int[] scroolView = new int[2], bandwidthTV = new int[2];
            deviceThroughputText.getLocationOnScreen(bandwidthTV);
            debugScrollView.getLocationOnScreen(scroolView);
            int scrollY = bandwidthTV[1] - scroolView[1];
            debugScrollView.scrollTo(0, scrollY);
        });
    }

    /**
     * Returns the requested type, not a PIPBLOCK substitute.
     */
    public int getCameraStateViewType() {
        return this.stateViewType;
    }

    public void hideView() {
        // A view that needs the block shows the block panel instead of hiding.
        if (isNeededPIPBlock(deviceId)) {
            updateView(deviceId, CameraStateViewType.PIPBLOCK.ordinal());
        } else {
            stateView.setVisibility(View.GONE);
        }
    }

    public void setActionButtonListener(ActionButtonListener listener) {
        this.listener = listener;
    }

    /**
     * Takes effect on the next updateView, which reads the flag for the layout and the icons.
     */
    public void setIsPIPItem(boolean isPIPItem) {
        this.isPIPItem = isPIPItem;
    }

    public void setSubActionButtonListener(SubActionButtonListener listener) {
        this.subListener = listener;
    }

    public void updateCameraState(int type) {
        // Records the type without redrawing; the next block redraw from setLowFpsHintVisible uses
        // it.
        stateViewType = type;
    }

    public void updateCameraStateView(String deviceId, int type) {
        updateView(deviceId, type);
    }
}
