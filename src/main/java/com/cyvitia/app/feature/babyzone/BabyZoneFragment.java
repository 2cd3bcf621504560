/*
 * Shows a camera's live picture under an editable detection-zone overlay, loads the camera's
 * current zone and writes edits back to it. initView binds the video, either to a native render
 * channel or to a TextureView surface, and fills in texts according to the subclass's layout type.
 * initViewModel subscribes to key-frame, camera-state and both zone-response streams, then
 * requests the zone; the first matching response sets initedZone, which the showLoading override
 * needs before it will hide the spinner. Saving starts from the settings button or the save menu
 * item, depending on showActionButton. A successful send sets updateDetectionZone, so a later zone
 * response closes the screen in DEFAULT_SETTING layout.
 */
package com.cyvitia.app.feature.babyzone;

import android.graphics.SurfaceTexture;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.feature.babyzone.view.BabyZoneView;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.utils.DialogUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneV2Req;
import com.dornevan.XYuvShowAgent;

public abstract class BabyZoneFragment extends BaseFragment {

    /**
     * Holds both render targets (liveView and liveTextureView) and the draggable zone whose
     * position is read and written here.
     */
    private BabyZoneView babyZoneView;
    private ImageView babyZoneIconView;
    private TextView babyZoneTitleView;
    private TextView babyZoneHintView;

    public Button btnSettings;
    public LinearLayout rotateDetectionZoneLayout;

    /**
     * Taken from the "device_id" argument; while it is null every observer and updateState ignore
     * their events.
     */
    private String deviceId;
    private LayoutType layoutType;
    /**
     * True once a key frame for this device is known; updateState keeps the spinner up while it is
     * false.
     */
    private boolean showKeyFrame = false;
    /**
     * Assigned only on the software-decode path; that same path clears and releases it in
     * onDestroyView.
     */
    private int renderHandle;
    /**
     * Stays false until the first zone response for this device; until then showLoading forces the
     * spinner on.
     */
    private boolean initedZone = false;
    /**
     * Non-null only when showActionButton is false, because only then is the save menu inflated.
     */
    private MenuItem menuSave;
    private boolean showMenuAction = true;
    /**
     * Set by the save-success callbacks and cleared by whichever zone observer runs next for this
     * device.
     */
    private boolean updateDetectionZone = false;
    /**
     * Becomes true only in the catch block of saveBabyDetectionZone, and the settings button reads
     * it right after calling that method.
     */
    private boolean saveFailed = false;

    @Override
    protected void initView(View view) {
        if (getArguments() != null) {
            deviceId = getArguments().getString("device_id");
        }
        layoutType = getLayoutType();
        progressBar = view.findViewById(R.id.loading_pb);
        babyZoneView = view.findViewById(R.id.baby_zone_view);
        // Without hardware decoding, frames go to a native channel bound to liveView; otherwise
        // the view model gets a Surface once the texture is ready.
        if (!CuboApplication.Companion.supportHwDecode()) {
            renderHandle = XYuvShowAgent.getInstance().CreateChannel(babyZoneView.liveView);
        } else {
            babyZoneView.liveTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    getCameraViewModel().switchSurface(deviceId, babyZoneView.liveTextureView, new Surface(surface));
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

                }
            });
        }
        // setupLayout sets button visibility from the layout type, but the check below overrides
        // it, so showActionButton alone decides the final visibility.
        setupLayout(view);
        if (showActionButton()) {
            btnSettings.setVisibility(View.VISIBLE);
        } else {
            btnSettings.setVisibility(View.GONE);
        }
        babyZoneView.showTutorial(showTutorial());
        // initListeners attaches a click handler to this view, so it has to be assigned before that
        // runs.
        rotateDetectionZoneLayout = view.findViewById(R.id.rotate_detection_zone_layout);
    }

    /**
     * Builds the hint as a coloured notice prefix followed by a description: the tutorial layout
     * uses the secondary colour and plain text, every other layout the error colour and HTML text.
     */
    private void setupLayout(View view) {
        babyZoneIconView = view.findViewById(R.id.baby_zone_icon_iv);
        babyZoneHintView = view.findViewById(R.id.baby_zone_desc_tv);
        babyZoneTitleView = view.findViewById(R.id.baby_zone_title_tv);
        btnSettings = view.findViewById(R.id.btn_settings);

        if (layoutType == LayoutType.SLEEP_TUTORIAL) {
            babyZoneIconView.setImageResource(R.drawable.ic_icon_notice);
            // The trailing space separates the prefix from the appended description; the span
            // covers only this prefix.
            SpannableString ss1 = new SpannableString(getString(R.string.general_notice) + " ");
            ss1.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(getBaseActivity(), R.color.colorSecondaryDarkText)), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            babyZoneTitleView.setText(getString(R.string.sleep_onboarding_visibility_title));
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps the colour from extending over text appended at the
            // span's end, so the description stays uncoloured.
            babyZoneHintView.setText(ss1, TextView.BufferType.SPANNABLE);
            babyZoneHintView.append(getString(R.string.sleep_onboarding_visibility_description));

            btnSettings.setText(getString(R.string.sleep_onboarding_visibility_finish_button));
            btnSettings.setVisibility(View.VISIBLE);
        } else {
            babyZoneIconView.setImageResource(R.drawable.ic_icon_danger);
            SpannableString ss1 = new SpannableString(getString(R.string.general_notice) + " ");
            ss1.setSpan(new ForegroundColorSpan(ResourcesUtils.getColor(getBaseActivity(), R.color.colorErrorText)), 0, ss1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            babyZoneTitleView.setText(getString(R.string.sleep_onboarding_nursery_title));
            babyZoneHintView.setText(ss1, TextView.BufferType.SPANNABLE);
            // The description resource holds HTML markup, which is parsed into styled text before
            // being appended.
            babyZoneHintView.append(Html.fromHtml(getString(R.string.sleep_onboarding_nursery_description_android)));

            btnSettings.setText(getString(R.string.sleep_onboarding_nursery_save_settings_button));
            btnSettings.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initViewModel() {
        // The streams below carry events for every device, so each observer first filters on
        // deviceId.
        getCameraViewModel().getKeyFrameLiveData().observe(this, baseState -> {
            if (deviceId != null && deviceId.equals(baseState.deviceId)) {
                showKeyFrame = baseState.isKeyFrame;
                // A key-frame change re-runs updateState with the view model's current state so
                // the spinner and stream follow it.
                updateState(getCameraViewModel().getState(deviceId));
            }
        });

        getCameraViewModel().getCameraStateLiveData().observe(this, baseState -> {
            if (deviceId != null && deviceId.equals(baseState.deviceId)) {
                updateState(baseState.state);
            }
        });

        getCameraViewModel().getDetectionZoneRespLiveData().observe(this, baseState -> {
            // A null value is possible here and is skipped before the device check.
            if (baseState == null) {
                return;
            }
            if (deviceId != null && deviceId.equals(baseState.deviceId)) {
                // initedZone must be set before showLoading(false), otherwise the override would
                // turn the spinner back on.
                initedZone = true;
                babyZoneView.updatePosition(baseState);
                showLoading(false);
                if (updateDetectionZone) {
                    updateDetectionZone = false;
                    if (getBaseActivity() != null) {
                        // Only the plain settings layout closes after a confirmed save; the sleep
                        // layouts stay open.
                        if (layoutType == LayoutType.DEFAULT_SETTING) {
                            getBaseActivity().finishAfterTransition();
                        }
                    }
                }
            }
        });
        getCameraViewModel().getDetectionZoneV2RespLiveData().observe(this, baseState -> {
            if (baseState == null) {
                return;
            }
            if (deviceId != null && deviceId.equals(baseState.getDeviceId())) {
                initedZone = true;
                // The V2 response is wrapped in the V1 response type so the view needs only one
                // updatePosition form.
                babyZoneView.updatePosition(new SMsgAVIoctrlGetDetectionZoneResp(baseState));
                showLoading(false);
                if (updateDetectionZone) {
                    updateDetectionZone = false;
                    if (getBaseActivity() != null) {
                        if (layoutType == LayoutType.DEFAULT_SETTING) {
                            getBaseActivity().finishAfterTransition();
                        }
                    }
                }
            }
        });

        // Sent after the observers are attached; the answer comes back through one of the two zone
        // observers above.
        updateBabyDetectionZone();
    }

    /**
     * Devices that support the V2 zone command get the V2 query; all others get the original
     * query.
     */
    private void updateBabyDetectionZone() {
        if (CameraManager.getInstance().isSupportDetectZoneV2Cmd(deviceId)) {
            CameraManager.getInstance().sendBabyZoneGetV2Command(deviceId);
        } else if (CameraManager.getInstance().isSupportDetectZoneV2Cmd(deviceId)) {
            CameraManager.getInstance().sendBabyZoneGetV2Command(deviceId);
        } else {
            CameraManager.getInstance().sendBabyZoneGetCommand(deviceId);
        }
    }

    @Override
    protected void initListeners(View view) {
        // Rotates the zone in the view, then logs the action with a source label taken from
        // showActionButton.
        rotateDetectionZoneLayout.setOnClickListener(view1 -> {
            babyZoneView.rotatePosition();

            Track track = new Track();
            track.setName("rotate\u00a0detection zone");
            track.put("device_id", deviceId);
            if (showActionButton()) {
                track.put("source", "SleepAnalyticsZone");
            } else {
                track.put("source", "Settings");
            }
            TrackingManager.trackAction(track);
        });

        if (showActionButton()) {
            // Only the button mode wires this; in menu mode saving goes through
            // onOptionsItemSelected.
            btnSettings.setOnClickListener(view1 -> {
                saveBabyDetectionZone();
                // The subclass action does not wait for the success callback; only an exception
                // caught inside saveBabyDetectionZone stops it.
                if (!saveFailed) {
                    setActionButtonClickListener();
                }
            });
        }
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // In menu mode Save starts disabled and is enabled once babyZoneView calls its callback
        // while showMenuAction is true.
        if (!showActionButton()) {
            inflater.inflate(R.menu.menu_save, menu);

            menuSave = menu.findItem(R.id.action_save);
            menuSave.setEnabled(false);

            babyZoneView.setCallback(() -> {
                if (showMenuAction) {
                    menuSave.setEnabled(true);
                }
            });
        }
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears and releases the native channel only on the path that created it in initView,
        // then detaches the texture view from the live stream.
        if (!CuboApplication.Companion.supportHwDecode()) {
            XYuvShowAgent.getInstance().ClearScreen(renderHandle);
            XYuvShowAgent.getInstance().release(renderHandle);
        }
        // The guard covers teardown when initView never assigned the view.
        if (babyZoneView != null)
            CameraManager.getInstance().cleanCurrentLiveViewIfNeeded(deviceId, babyZoneView.liveTextureView);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Only menu mode handles Save here; the superclass is still called and its result returned
        // for every item.
        if (!showActionButton()) {
            if (item.getItemId() == R.id.action_save) {
                saveBabyDetectionZone();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the zone from the view and sends it with the V2 or V1 set command; the success
     * callback logs, tracks and flags the save, and any exception is tracked and either closes the
     * screen or shows an error dialog.
     */
    private void saveBabyDetectionZone() {
        // Reset first so that an earlier failure does not block the button's follow-up action.
        saveFailed = false;
        try {
            // The spinner stays up until a zone response or the catch block calls
            // showLoading(false).
            showLoading(true);
            SMsgAVIoctrlGetDetectionZoneResp detectionZoneResp = babyZoneView.getPosition();
            if (CameraManager.getInstance().isSupportDetectZoneV2Cmd(deviceId)) {
                // The V2 request is built from the V1-shaped position, mirroring the conversion in
                // the V2 observer.
                SMsgAVIoctrlSetDetectionZoneV2Req reqV2 = new SMsgAVIoctrlSetDetectionZoneV2Req(detectionZoneResp);
                CameraManager.getInstance().sendBabyZoneSetV2Command(deviceId, reqV2, () -> {
                    // Consumed by the zone observers, which then close the screen in
                    // DEFAULT_SETTING layout.
                    updateDetectionZone = true;
                    LogUtil.appDebug(LogUtil.DebugTag.DETECTION_ZONE, "update detection zone v2 successful");
                    Track track = new Track();
                    track.setName("click detection zone save");
                    track.put("result", "Ok");
                    track.put("device_id", deviceId);
                    if (showActionButton()) {
                        track.put("source", "SleepAnalyticsZone");
                    } else {
                        track.put("source", "Settings");
                    }
                    TrackingManager.trackAction(track);
                });
            } else {
                CameraManager.getInstance().sendBabyZoneSetCommand(deviceId, detectionZoneResp, () -> {
                    updateDetectionZone = true;
                    LogUtil.appDebug(LogUtil.DebugTag.DETECTION_ZONE, "update detection zone successful");
                    Track track = new Track();
                    track.setName("click detection zone save");
                    track.put("result", "Ok");
                    track.put("device_id", deviceId);
                    if (showActionButton()) {
                        track.put("source", "SleepAnalyticsZone");
                    } else {
                        track.put("source", "Settings");
                    }
                    TrackingManager.trackAction(track);
                });
            }
        } catch (Exception e) {
            saveFailed = true;
            // If no zone was ever loaded this still shows the spinner, because the override
            // replaces false with true.
            showLoading(false);
            e.printStackTrace();
            LogUtil.appDebug(LogUtil.DebugTag.DETECTION_ZONE, "update detection zone failed, message=" + e.getMessage());
            Track track = new Track();
            track.setName("click detection zone save");
            track.put("result", "Fail");
            track.put("message", e.getMessage());
            track.put("device_id", deviceId);
            if (showActionButton()) {
                track.put("source", "SleepAnalyticsZone");
            } else {
                track.put("source", "Settings");
            }
            TrackingManager.trackAction(track);
            if (getBaseActivity() != null) {
                // On failure, DEFAULT_SETTING closes without a message; the other layouts show an
                // error dialog.
                if (layoutType == LayoutType.DEFAULT_SETTING) {
                    getBaseActivity().finishAfterTransition();
                } else {
                    DialogUtils.Companion.showCommandErrorDialog(getBaseActivity());
                }
            }
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_babyzone;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        // Matches the loading_pb progress bar that initView assigns.
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads the key-frame flag straight from CameraManager rather than waiting for the
        // key-frame stream to emit.
        this.showKeyFrame = CameraManager.getInstance().isKeyFrame(deviceId);
        updateState(getCameraViewModel().getState(deviceId));
    }

    private void updateState(int state) {
        // Only the device stored as the preferred device drives loading and streaming; events for
        // others change nothing.
        if (deviceId == null || !deviceId.equals(CuboApplication.getInstance().getPreferenceDeviceId())) {
            return;
        }
        // No key frame yet means showLoading(true); a key frame means showLoading(false), which
        // takes effect only once initedZone is true.
        showLoading(!showKeyFrame);
        // 4: live stream already running, only the render target needs binding
        if (state == 4) {
            // The hardware path binds its output through the surface listener, so only the native
            // channel needs this handle.
            if (!CuboApplication.Companion.supportHwDecode()) {
                getCameraViewModel().setRenderHandle(deviceId, renderHandle);
            }
        } else {
            // Every non-4 state reported for this device triggers another start request.
            getCameraViewModel().startLiveStream(deviceId);
        }
    }

    @Override
    public void showLoading(boolean show) {
        // Example: with initedZone false, showLoading(false) becomes super.showLoading(true); once
        // a zone has loaded, the argument passes through unchanged.
        super.showLoading(initedZone ? show : true);
    }

    /**
     * Chooses the texts and icon, and whether a confirmed or failed save closes the screen.
     */
    public abstract LayoutType getLayoutType();

    /**
     * Runs after the settings button's save, unless that save threw.
     */
    public abstract void setActionButtonClickListener();

    public abstract boolean showTutorial();

    /**
     * Chooses button or menu saving and the "source" value written to every tracking event.
     */
    public abstract boolean showActionButton();

    /**
     * SLEEP_TUTORIAL selects the tutorial texts, DEFAULT_SETTING closes the screen after a save,
     * and SLEEP_SETTING uses the nursery texts and never closes on its own.
     */
    public enum LayoutType {
        DEFAULT_SETTING,
        SLEEP_SETTING,
        SLEEP_TUTORIAL
    }
}
