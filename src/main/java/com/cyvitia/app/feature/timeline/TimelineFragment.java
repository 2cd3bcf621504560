/*
 * Shows one camera's live stream in the timeline screen, drawing through a Surface wrapped around
 * the TextureView when hardware decoding is supported, or through an XYuvShowAgent render channel
 * on the GL surface view otherwise. View-model LiveData for the device named in the "device_id"
 * argument feeds updateState, which starts the stream, toggles loading, hands the render target to
 * the view model and sends state-dependent commands. A FancyScaler on the texture view handles
 * gestures: in software mode its matrix changes become zoom and offset parameters for
 * CameraManager, and taps and touches go to a TimelineActivity host. PIP callbacks switch between
 * a blocking overlay and the live view.
 */
package com.cyvitia.app.feature.timeline;

import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.fancyscaler.v2.FancyScaler;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.feature.memory.view.CameraStateView;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.dornevan.ViEAndroidGLES20;
import com.dornevan.XYuvShowAgent;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.format.FormatStyle;

public class TimelineFragment extends BaseFragment implements PIPUtils.PIPControlListener, View.OnLayoutChangeListener {

    private TextView liveTimestampText;
    private TextureView textureView;
    /**
     * GL view used only when hardware decoding is unsupported; it stays hidden until the scaler
     * reports its first matrix change.
     */
    private ViEAndroidGLES20 surfaceView;
    private FancyScaler landscapeScaler;
    private CameraStateView cameraStateView;

    private String cameraDeviceId;
    /**
     * Render channel created in initView only in software mode; in hardware mode it stays 0 and is
     * not passed to the view model.
     */
    private int renderHandle;
    /**
     * Set when a sleep-on message arrives, so that the next sleep-off message restarts the stream
     * once and clears it again.
     */
    private boolean isCuboSleeping = false;
    /**
     * Whether a key frame has arrived; loading and the state overlay are dismissed only once it is
     * true. Refreshed in onResume and cleared in onStop.
     */
    private boolean showKeyFrame = false;
    /**
     * Makes state 0 start the live stream only on its first occurrence per start cycle; later
     * state 0 updates just hide loading. Reset in onStop.
     */
    private boolean autoReconnect = false;

    protected TimelineFragmentCallback callback;
    /**
     * Hardware-mode output surface wrapping the texture view's SurfaceTexture; the old one is
     * released whenever the texture becomes available or changes size.
     */
    private Surface liveSurface;

    private static final int CLICK_INTERVAL = 300;
    private static final int DOUBLE_CLICK_INTERVAL = 300;

    /**
     * Start as the screen size and are overwritten with the texture view's own size on every
     * layout change.
     */
    int screenWidth = CommonUtil.getScreenWidth();
    int screenHeight = CommonUtil.getScreenHeight();

    /**
     * PIP listener callback that restores the live view for this device.
     */
    @Override
    public void closePIP() {
        withoutPIPScreen();
    }

    /**
     * The device id goes into the argument bundle under "device_id" and is read back in initView;
     * the callback is set directly on the instance.
     */
    public static TimelineFragment newInstance(String cameraDeviceId, TimelineFragmentCallback listener) {
        Bundle args = new Bundle();
        args.putString("device_id", cameraDeviceId);
        TimelineFragment fragment = new TimelineFragment();
        fragment.setTimelineFragmentCallback(listener);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_timeline_item;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected void initView(View view) {
        // Without arguments cameraDeviceId stays null, and then every observer and updateState
        // ignore all messages.
        if (getArguments() != null) {
            cameraDeviceId = getArguments().getString("device_id");
        }
        progressBar = view.findViewById(R.id.progress_indicator);
        surfaceView = view.findViewById(R.id.surface_view);
        textureView = view.findViewById(R.id.live_stream_tv);
        cameraStateView = view.findViewById(R.id.camera_state_view);
        liveTimestampText = view.findViewById(R.id.text_live_timestamp);
        // Hidden until a frame-info message arrives while the state is 4 or 6.
        liveTimestampText.setVisibility(View.GONE);
        // Moves the low-fps hint down by 56dp, converted to pixels for the current density.
        cameraStateView.low_fps_hint.setPadding(0, (int) CommonUtil.convertDpToPixel(56f, view.getContext()), 0, 0);
        cameraStateView.hideView();

        landscapeScaler = new FancyScaler(textureView);
        surfaceView.setVisibility(View.GONE);
        // In software mode the texture view is made fully transparent but stays in place with the
        // scaler attached, and drawing goes through a channel created on the GL view.
        if (!CuboApplication.Companion.supportHwDecode()) {
            textureView.setAlpha(0f);
            renderHandle = XYuvShowAgent.getInstance().CreateChannel(surfaceView);
        }
    }

    @Override
    protected void initViewModel() {
        // Stores the key-frame flag and re-runs updateState with the current state, so loading can
        // be dismissed as soon as the first key frame arrives.
        getCameraViewModel().getKeyFrameLiveData().observe(getViewLifecycleOwner(), message -> {
            if (getBaseActivity() == null || !isAdded()) return;
            if (message != null && cameraDeviceId != null && cameraDeviceId.equals(message.deviceId)) {
                showKeyFrame = message.isKeyFrame;
                updateState(getCameraViewModel().getState(cameraDeviceId));
            }
        });

        getCameraViewModel().getCameraStateLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state == null) {
                return;
            } else if (cameraDeviceId != null && cameraDeviceId.equals(state.deviceId)) {
                updateState(state.state);
            }
        });

        getCameraViewModel().getCameraFrameInfoLiveData().observe(getViewLifecycleOwner(),message -> {
            if (message == null) return;
            if (cameraDeviceId != null && cameraDeviceId.equals(message.deviceId)) {
                int state = getCameraViewModel().getState(cameraDeviceId);
                // Only states 4 and 6 show the frame timestamp; any other state blanks the text
                // but leaves the view's visibility unchanged.
                if (state == 4 || state == 6) {
                    String timeStr = CBTimeUtils.getLocalDateTimeStyle(message.frameInfo.timestamp, FormatStyle.MEDIUM);
                    liveTimestampText.setText(timeStr);
                    liveTimestampText.setVisibility(View.VISIBLE);
                } else {
                    liveTimestampText.setText("");
                }
            }
        });

        getCameraViewModel().getSleepModeOnOffLiveData().observe(getViewLifecycleOwner(), sleepModeOnOff -> {
            if (sleepModeOnOff == null) return;
            if (cameraDeviceId != null && cameraDeviceId.equals(sleepModeOnOff.deviceId)) {
                // The sleep-mode handling is posted to the UI thread because it touches views and
                // the callback.
                getBaseActivity().runOnUiThread(() -> {
                    if (sleepModeOnOff.sleepModeOn) {
                        if (callback != null) {
                            callback.showSleepMode(cameraDeviceId, true);
                        }
                        isCuboSleeping = true;
                    } else {
                        showLoading(false);
                        if (callback != null) {
                            callback.showSleepMode(cameraDeviceId, false);
                        }
                        // A restart only follows a sleep-on seen earlier, so a sleep-off without
                        // one just hides loading and the sleep overlay.
                        if (isCuboSleeping) {
                            // restart live stream
                            getCameraViewModel().stopLiveStream(cameraDeviceId);
                            getCameraViewModel().startLiveStream(cameraDeviceId);
                            isCuboSleeping = false;
                        }

                    }
                });

                // A debug tracking event is sent for every sleep-mode message for this device,
                // whether it turns sleep on or off.
                Track track = new Track();
                track.setName("debug");
                track.put("sleep mode enable", sleepModeOnOff.sleepModeOn);
                track.put("source", "FullScreen");
                track.put("device_id", cameraDeviceId);
                track.put("device_tag", CameraManager.getInstance().getDeviceTag(cameraDeviceId));
                TrackingManager.trackEvent(track);
            }
        });

        // Each value is a pair of device id and low-fps flag; the flag is applied to the hint only
        // when the id matches this fragment's device.
        getCameraViewModel().trackingFrameRate().observe(TimelineFragment.this, res -> {
            if (res == null) return;
            if (cameraDeviceId != null && cameraDeviceId.equals(res.getFirst())) {
                cameraStateView.setLowFpsHintVisible(cameraDeviceId, res.getSecond());
            }
        });
    }

    @Override
    protected void initListeners(View view) {
        // Both listeners registered here are removed again in onDestroy.
        PIPUtils.INSTANCE.registerListener(this);
        textureView.addOnLayoutChangeListener(this);
        // The surface texture listener exists only in hardware mode, where decoded frames go
        // straight into the texture view's Surface.
        if (CuboApplication.Companion.supportHwDecode()) {
            textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    // Becoming available and changing size both replace liveSurface through the
                    // same reset path.
                    resetOnSurfaceTextureChange(surface);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                    resetOnSurfaceTextureChange(surface);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning false tells TextureView not to release the SurfaceTexture itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                    // Runs on each frame update and rebuilds the Surface only when it is missing
                    // or no longer valid, then switches the view model's output to it.
                    if (liveSurface == null || !liveSurface.isValid()) {
                        LogUtil.appDebug(LogUtil.DebugTag.TIMELINE, "liveSurface is null or invalid, " +
                                "recreate it.");
                        liveSurface = new Surface(surface);
                        getCameraViewModel().switchSurface(cameraDeviceId, textureView, liveSurface);
                    }
                }
            });
        }
        landscapeScaler.init(new FancyScaler.Listener() {
            @Override
            public void onMatrixChanged(@NonNull Matrix newValue, @NonNull Matrix reference) {
                if (!CuboApplication.Companion.supportHwDecode()) {
                    // The first matrix change in software mode switches the scaler to surface
                    // usage and reveals the GL view.
                    landscapeScaler.setSurfaceUsage(true);
                    surfaceView.setVisibility(View.VISIBLE);
                    float[] newArray = new float[9];
                    newValue.getValues(newArray);
                    float[] refArray = new float[9];
                    reference.getValues(refArray);
                    float zoomRatio = newArray[0] / refArray[0];
                    int dx = (int) ((newArray[2] - refArray[2]) * zoomRatio);
                    int dy = (int) ((newArray[5] - refArray[5]) * zoomRatio);
                    CameraManager.getInstance().updateScaleParams(cameraDeviceId, zoomRatio, dx, -dy);
                }
            }

            @Override
            public void onSingleClick() {
                // A single tap toggles immersive mode, but only when the host is a
                // TimelineActivity.
                if (getBaseActivity() instanceof TimelineActivity) {
                    BaseActivity baseActivity = getBaseActivity();
                    if (landscapeScaler != null) {
                        ((TimelineActivity) baseActivity).toggleImmersiveMode();
                    }
                }

            }

            @Override
            public void onTouch(@NotNull MotionEvent event) {
                // Raw touch events are forwarded so the host can scroll its timeline in step with
                // the gesture.
                BaseActivity baseActivity = getBaseActivity();
                if (baseActivity instanceof TimelineActivity) {
                    ((TimelineActivity) baseActivity).scrollTimelineByTouch(event);
                }
            }
        });
    }

    /**
     * Skips the call when the fragment is detached or initView has not yet run. It only rebuilds
     * the Surface and registers the texture view with CameraManager; the stream switches to the
     * new Surface later, in updateState or on a frame update.
     */
    private void resetOnSurfaceTextureChange(SurfaceTexture surface) {
        if (getActivity() == null || landscapeScaler == null) return;
        if (liveSurface != null) {
            liveSurface.release();
        }
        liveSurface = new Surface(surface);
        CameraManager.getInstance().setCurrentLiveView(cameraDeviceId, textureView);
    }

    //add new command that needs adjustment according to the device state
    private void sendCommand() {
        // Commands are sent only in states 2 and above, and privacy mode is fetched only when
        // CameraManager has no cached value.
        if (getCameraViewModel() == null) return;
        int state = getCameraViewModel().getState(cameraDeviceId);
        if (state >= 2) {
            CameraManager.getInstance().sendSleepSafetySettingGetCommand(cameraDeviceId);
            if (CameraManager.getInstance().getPrivacyMode(cameraDeviceId) == null) {
                CameraManager.getInstance().sendPrivacyModeGetCommand(cameraDeviceId);
            }
            CameraManager.getInstance().sendHWControlGetCommand(cameraDeviceId);
        }
    }

    /**
     * Updates for any device other than the one stored as the preferred device id are ignored.
     */
    private void updateState(int state) {
        if (cameraDeviceId == null || !cameraDeviceId.equals(CuboApplication.getInstance().getPreferenceDeviceId()))
            return;
        switch (state) {
            case 0:
                // The first state 0 after start starts the stream; later state 0 updates only hide
                // loading, so no restart loop occurs.
                if (!autoReconnect) {
                    LogUtil.clientError(cameraDeviceId, "Start LV at timeline fragment's updateState");
                    getCameraViewModel().startLiveStream(cameraDeviceId);
                    autoReconnect = true;
                } else {
                    if (getBaseActivity() != null) {
                        getBaseActivity().runOnUiThread(() -> showLoading(false));
                    }
                }
                break;
            case 1:
            // States 1, 2, 3 and 5 show loading, and in software mode also clear the render
            // channel so no stale frame stays visible.
            case 2:
            case 3:
            case 5:
                if (getBaseActivity() != null) {
                    getBaseActivity().runOnUiThread(() -> showLoading(true));
                }
                if (!CuboApplication.Companion.supportHwDecode()) {
                    XYuvShowAgent.getInstance().ClearScreen(renderHandle);
                }
                break;
            case 4:
            // States 4 and 6 attach the render target: the render channel in software mode, or the
            // texture Surface in hardware mode.
            case 6:
                if (!CuboApplication.Companion.supportHwDecode()) {
                    getCameraViewModel().setRenderHandle(cameraDeviceId, renderHandle);
                } else {
                    // An invalid Surface is rebuilt from the texture's current SurfaceTexture; a
                    // null liveSurface is passed on as null.
                    if (liveSurface != null && textureView != null && !liveSurface.isValid()) {
                        liveSurface = new Surface(textureView.getSurfaceTexture());
                    }

                    getCameraViewModel().switchSurface(cameraDeviceId, textureView, liveSurface);
                }
                // Loading is dismissed only after a key frame, so it stays up between connecting
                // and the first decodable frame.
                if (showKeyFrame && getBaseActivity() != null) {
                    getBaseActivity().runOnUiThread(() -> showLoading(false));
                }
                break;
            default:
                break;
        }
        // Runs for every state, including ones the switch ignores; sendCommand does its own state
        // check.
        sendCommand();
        getBaseActivity().runOnUiThread(() -> {
            // The state overlay is hidden only for state 4 with a key frame, not for state 6.
            if (showKeyFrame && state == 4) {
                cameraStateView.hideView();
            }
        });
    }

    int getRenderHandle() {
        return renderHandle;
    }

    View getLiveTimestampView() {
        return liveTimestampText;
    }

    @Override
    public void onDestroy() {
        if (textureView != null) {
            // Removal is wrapped in a try so that any exception from it cannot stop the rest of
            // the teardown.
            try {
                textureView.removeOnLayoutChangeListener(this);
            } catch (Exception e) {
                //do nothing
            }
        }
        PIPUtils.INSTANCE.unregisterListener(this);
        // Asks CameraManager to drop this texture view as the current live view for the device.
        CameraManager.getInstance().cleanCurrentLiveViewIfNeeded(cameraDeviceId, textureView);
        super.onDestroy();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (landscapeScaler == null) return;
        // Width and height come from the new bounds, e.g. left 0 and right 1080 give 1080.
        screenWidth = right - left;
        screenHeight = bottom - top;
        landscapeScaler.reSet();

        // Hardware mode passes a 16:9 content ratio to the scaler; software mode passes only the
        // view size.
        if (CuboApplication.Companion.supportHwDecode()) {
            landscapeScaler.updateSize(screenWidth, screenHeight, 16f, 9f);
        } else {
            landscapeScaler.updateSize(screenWidth, screenHeight);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The key-frame flag is taken from CameraManager, since messages may have been missed
        // while paused.
        showKeyFrame = CameraManager.getInstance().isKeyFrame(cameraDeviceId);

        // While this device is shown in PIP, the state is not applied here.
        if (!PIPUtils.INSTANCE.isPIPDevice(cameraDeviceId)) {
            updateState(getCameraViewModel().getState(cameraDeviceId));
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Resetting both flags lets the next resume dismiss loading only on a fresh key frame and
        // start the stream again on state 0.
        showKeyFrame = false;
        autoReconnect = false;
    }

    public void setTimelineFragmentCallback(TimelineFragmentCallback callback) {
        this.callback = callback;
    }

    public void updateImmersiveMode(boolean isImmersive) {
        if (landscapeScaler != null) {
            landscapeScaler.setImmersiveMode(isImmersive);
        }
    }

    public void updatePauseZoomAndMovement(boolean isPause) {
        if (landscapeScaler != null) {
            landscapeScaler.setPauseZoomAndMovement(isPause);
        }
    }

    /**
     * Covers the view with the PIP-block overlay while the stream is shown in PIP.
     */
    public void withPIPScreen(){
        if (cameraStateView == null || cameraDeviceId == null )return;
        cameraStateView.updateCameraStateView(cameraDeviceId, CameraStateView.CameraStateViewType.PIPBLOCK.ordinal());
    }

    /**
     * Hides the overlay, re-applies the current state so the render target is attached again, and
     * registers the texture view as the live view.
     */
    public void withoutPIPScreen(){
        if (cameraStateView == null || cameraDeviceId == null) return;
        cameraStateView.hideView();
        int state = getCameraViewModel().getState(cameraDeviceId);
        updateState(state);
        CameraManager.getInstance().setCurrentLiveView(cameraDeviceId, textureView);
    }
}
