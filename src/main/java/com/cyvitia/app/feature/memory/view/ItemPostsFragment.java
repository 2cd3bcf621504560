/*
 * Shows one camera's live stream with a status overlay, in one of three roles: a normal item, a
 * split-screen item or a picture-in-picture item. When hardware decoding is supported, frames go
 * to a TextureView wrapped in a scaler, and its Surface is registered with CameraManager or the
 * view model. Otherwise a software render channel is created on a SurfaceView and its handle is
 * passed to the view model. View-model LiveData observers are filtered by this fragment's deviceId
 * and move a CameraStateView between connecting, reconnect, disconnect, sleep and updating, using
 * the flags showKeyFrame, sendCommand, deviceState and the sleeping flag. A local broadcast
 * receiver registered in onStart and removed in onStop, together with the heartbeat observer,
 * restarts the stream after a firmware update; initListeners and onDestroy need the views found in
 * initView.
 */
package com.cyvitia.app.feature.memory.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cloud.vellafen.cubo.camera.util.LogUtil;
import cloud.vellafen.cubo.camera.util.fancyscaler.v2.FancyScaler;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.camera.LullabyManager;
import com.cyvitia.app.camera.ProfileManager;
import com.cyvitia.app.feature.home.HomeActivity;
import com.cyvitia.app.feature.memory.CameraPostsFragment;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.cyvitia.app.v2.model.AudioOption;
import com.cyvitia.app.v2.utils.CuboForegroundServiceUtils;
import com.cyvitia.app.v2.utils.DialogUtils;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetPrivacyModeResp;
import com.dornevan.XYuvShowAgent;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.format.FormatStyle;

import zendesk.configurations.Configuration;
import zendesk.support.request.RequestActivity;

/**
 * Implements the PIP control callback so that PIPUtils can call closePIP. The fragment registers
 * itself in initListeners and unregisters in onDestroy.
 */
@SuppressLint("ValidFragment")
public class ItemPostsFragment extends BaseFragment implements PIPUtils.PIPControlListener {

    /**
     * The role is passed through the arguments Bundle as its ordinal and read back by index.
     * Reordering these constants changes how existing arguments decode.
     */
    public enum ItemType {
        NORMAL_ITEM,
        SPLIT_ITEM,
        PIP_ITEM;


        /**
         * Looks up the constant by position, so 2 gives PIP_ITEM. A value outside 0..2 throws
         * ArrayIndexOutOfBoundsException.
         */
        public static ItemType parseInt(int type) {
            return ItemType.values()[type];
        }

        public boolean isPIPItem() {
            return this == PIP_ITEM;
        }

        public boolean isSplitItem() {
            return this == SPLIT_ITEM;
        }
    }

    private FrameLayout videoLayout;

    private String deviceId;

    /**
     * Stays NORMAL_ITEM when the fragment has no arguments.
     */
    private ItemType itemType = ItemType.NORMAL_ITEM;
    private CameraStateView cameraStateView;

    private ImageView freezeImage;
    private SurfaceView liveView;
    private TextureView liveTextureView;
    private TextView liveTimestampText;
    private TextView liveBabyNameText;
    private ImageButton liveMuteOnOffView;
    private ImageButton btnPIPMode;
    /**
     * Created only on the hardware-decode path and null otherwise, so resetOnSurfaceTextureChange
     * checks it before use.
     */
    private FancyScaler landscapeScaler;


    /**
     * Wraps the TextureView's SurfaceTexture. It is rebuilt when missing or invalid and released
     * when the texture is destroyed.
     */
    private Surface liveSurface;
    /**
     * Render channel from XYuvShowAgent on the software path. On the hardware path it keeps the
     * int default of 0. States 3 and 4 hand it to the view model.
     */
    private int liveRenderHandle;
    /**
     * Set when a sleep-on event arrives. The next sleep-off event then restarts the stream once
     * and clears it.
     */
    private boolean isCuboSleeping = false;

    /**
     * Once true, updateCameraView hides the overlay when the state is 4. It is cleared when a
     * positive state below 4 arrives and reloaded from CameraManager in onResume.
     */
    private boolean showKeyFrame = false;
    /**
     * Stops sendCommand from querying the camera again after one successful send. onResume clears
     * it.
     */
    private boolean sendCommand;

    private boolean autoReconnect = false;
    /**
     * Holds the heartbeat state only while an update is in progress and is empty otherwise. The
     * heartbeat observer compares it with each new state to detect transitions.
     */
    private String deviceState = "";

    /**
     * A new instance is made in each onStart, so onStop unregisters the one made for that start.
     */
    private FirmwareUpdateReceiver firmwareUpdateReceiver;

    /**
     * Reacts to the firmware-updated broadcast only while the overlay shows UPDATING. It then runs
     * the same steps as the heartbeat observer's updating-to-online branch: clear deviceState,
     * show connecting, reset the update info, stop heartbeat polling and restart the stream.
     */
    private class FirmwareUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Checks the action string against the one used in the IntentFilter, and acts only if
            // the overlay is still in UPDATING. A late duplicate broadcast after reconnection
            // therefore does nothing.
            if (intent != null
                    && intent.getAction() != null
                    && "com.cyvitia.app.FIRMWARE_UPDATED_NOTIFY".equals(intent.getAction())
                    && ItemPostsFragment.this.cameraStateView.getCameraStateViewType() == CameraStateView.CameraStateViewType.UPDATING.ordinal()) {
                ItemPostsFragment.this.deviceState = "";
                ItemPostsFragment.this.cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.CONNECTING.ordinal());
                ItemPostsFragment.this.getCameraViewModel().resetUpdateInfoResp(deviceId);
                ItemPostsFragment.this.getCameraViewModel().stopPeriodCameraHeartbeatTask();
                // The stream is stopped before it is started, so playback begins from a fresh
                // session rather than the one dropped during the update.
                ItemPostsFragment.this.getCameraViewModel().stopLiveStream(deviceId);
                ItemPostsFragment.this.getCameraViewModel().startLiveStream(deviceId);
                LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, deviceId, "force to reconnect after firmware updated");
            }
        }
    }

    /**
     * Creates a normal item, the role used on the home screen according to getScreenName.
     */
    public static ItemPostsFragment newInstance(String deviceID) {
        return newInstance(deviceID, ItemType.NORMAL_ITEM);
    }

    public static ItemPostsFragment newInstance(String deviceID, ItemType itemType) {
        ItemPostsFragment fragment = new ItemPostsFragment();
        Bundle args = new Bundle();
        // These keys must match the ones initView reads back.
        args.putString("device_id", deviceID);
        args.putInt("post_item_type", itemType.ordinal());
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_posts_item;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // Without arguments deviceId stays null. Most observers and updateState check for that and
        // then do nothing.
        if (getArguments() != null) {
            deviceId = getArguments().getString("device_id");
            itemType = ItemType.parseInt(getArguments().getInt("post_item_type"));
        }

        videoLayout = view.findViewById(R.id.video_layout);
        freezeImage = view.findViewById(R.id.freeze_image);
        liveView = (SurfaceView) view.findViewById(R.id.live_stream_sv);
        liveTextureView = (TextureView) view.findViewById(R.id.live_stream_tv);
        liveTimestampText = view.findViewById(R.id.text_timestamp);
        liveBabyNameText = view.findViewById(R.id.text_baby_name);
        liveMuteOnOffView = view.findViewById(R.id.btn_mute_on_off);
        btnPIPMode = view.findViewById(R.id.btn_pip_mode);
        // Chooses the render path once. Only one of liveView and liveTextureView stays visible,
        // and later code such as the PIP button checks the same flag to pick the view to measure.
        if (CuboApplication.Companion.supportHwDecode()) {
            liveView.setVisibility(View.GONE);
            // The scaler handles touch on the texture view. Its single-click callback stands in
            // for the SurfaceView click listener used on the software path.
            landscapeScaler = new FancyScaler(liveTextureView);
            landscapeScaler.init(new FancyScaler.Listener() {

                @Override
                public void onMatrixChanged(@NonNull Matrix field, @NonNull Matrix baseLandscapeMatrix) {
                }

                @Override
                public void onSingleClick() {
                    // Same rule as the SurfaceView click: the state must be 4 or higher and the
                    // fragment attached. Clicks are ignored while updating. The timeline opens
                    // only when sleep mode is off, the item is not split, and the device is not
                    // currently shown in PIP.
                    if ((getCameraViewModel().getState(deviceId) >= 4) && (getAnyActivity() != null) && (isAdded())) {
                        if (cameraStateView.getCameraStateViewType() == CameraStateView.CameraStateViewType.UPDATING.ordinal()) {
                            return;
                        }
                        if (!(getCameraViewModel().getSleepModeEnabled()) && !itemType.isSplitItem() && !PIPUtils.INSTANCE.isPIPDevice(deviceId)) {
                            ActivityUtils.launchTimelineActivity((Activity) getAnyActivity(), null);
                        }
                    }

                }

                @Override
                public void onTouch(@NotNull MotionEvent event) {
                }
            });

            liveTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {

                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
                    // Runs on every frame update. When the Surface is missing or invalid, it
                    // builds a new one and rebinds it through the PIP or normal switch call, so
                    // the stream recovers without waiting for a new onSurfaceTextureAvailable.
                    if ((liveSurface == null) || !(liveSurface.isValid())) {
                        LogUtil.appDebug(LogUtil.DebugTag.CAMERAVIEW, "liveSurface is null or invalid, recreate it.");
                        liveSurface = new Surface(surfaceTexture);
                        if(itemType.isPIPItem()) {
                            getCameraViewModel().switchPIPSurface(deviceId, liveTextureView, liveSurface);
                        } else {
                            getCameraViewModel().switchSurface(deviceId, liveTextureView, liveSurface);
                        }
                    }
                }

                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int i, int i1) {
                    // Wraps the new texture and registers the TextureView with CameraManager under
                    // the PIP or normal slot that matches this item's role.
                    liveSurface = new Surface(surfaceTexture);
                    if(itemType.isPIPItem()) {
                        CameraManager.getInstance().setPIPCurrentLiveView(deviceId, liveTextureView);
                    } else {
                        CameraManager.getInstance().setCurrentLiveView(deviceId, liveTextureView);
                    }
                    resetOnSurfaceTextureChange(surfaceTexture);
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
                    // Releases the Surface built on this texture; returning true lets the
                    // TextureView release the SurfaceTexture itself.
                    if (liveSurface != null) {
                        liveSurface.release();
                        liveSurface = null;
                    }
                    return true;
                }
            });
        } else {
            // Software path: the texture view is hidden and a render channel is opened on the
            // SurfaceView. Its handle is kept for updateState.
            liveTextureView.setVisibility(View.GONE);
            liveRenderHandle = XYuvShowAgent.getInstance().CreateChannel(liveView);
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, "create live render handle=" + liveRenderHandle);
        }

        cameraStateView = view.findViewById(R.id.camera_state_view);
        // The PIP flag is set before the first state update so that the overlay can draw the
        // CONNECTING state for the right role.
        cameraStateView.setIsPIPItem(itemType.isPIPItem());
        cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.CONNECTING.ordinal());
        LogUtil.appDebug(LogUtil.DebugTag.CAMERAVIEW, "Connecting \t" + this.toString());
        // Normal items show the mute and PIP buttons. Split items hide the PIP button and show the
        // baby name. PIP items hide both buttons and use the PIP error background.
        switch (itemType) {
            case NORMAL_ITEM: {
                liveMuteOnOffView.setVisibility(View.VISIBLE);
                btnPIPMode.setVisibility(View.VISIBLE);
                break;
            }
            case SPLIT_ITEM: {
                btnPIPMode.setVisibility(View.GONE);
                liveBabyNameText.setVisibility(View.VISIBLE);
                // The name shown above the stream comes from the profile for this device, which
                // identifies the camera among several on one screen.
                liveBabyNameText.setText(ProfileManager.getInstance().getProfileBabyName((Activity) getAnyActivity(), deviceId));
                break;
            }
            case PIP_ITEM: {
                liveMuteOnOffView.setVisibility(View.GONE);
                btnPIPMode.setVisibility(View.GONE);
                videoLayout.setBackgroundColor(ResourcesUtils.getColor(getContext(), R.color.pipScreenErrorBackground));
                break;
            }
        }
    }

    @Override
    protected void initListeners(View view) {

        // Opens the timeline when the software-rendered view is tapped. The conditions are the
        // same as in the scaler's onSingleClick.
        liveView.setOnClickListener(v -> {
            if ((getCameraViewModel().getState(deviceId) >= 4) && (getAnyActivity() != null) && (isAdded())) {
                if (cameraStateView.getCameraStateViewType() == CameraStateView.CameraStateViewType.UPDATING.ordinal()) {
                    return;
                }
                if (!(getCameraViewModel().getSleepModeEnabled()) && !itemType.isSplitItem() && !PIPUtils.INSTANCE.isPIPDevice(deviceId)) {
                    ActivityUtils.launchTimelineActivity((Activity) getAnyActivity(), null);
                }
            }
        });
        liveMuteOnOffView.setOnClickListener(v -> {
            // Advances the stored audio option with nextOption and applies it through
            // CameraManager. The foreground service state is refreshed because the option can
            // involve background audio, and the icon is redrawn from the stored preference.
            AudioOption newAudioOption = CuboApplication.getInstance().getPreferenceDeviceAudioOption(deviceId).nextOption();
            CameraManager.getInstance().setAudioOption(deviceId, newAudioOption);
            if (getAnyActivity() != null) {
                CuboForegroundServiceUtils.INSTANCE.updateForegroundServiceState((AppCompatActivity) getAnyActivity());
            }
            updateLiveMuteOnOff();
            if (newAudioOption.isBackgroundAudio()) {
                DialogUtils.Companion.showBackgroundAudioDialog(requireContext());
            }
            TrackUtil.INSTANCE.trackActionClickSoundButton(deviceId, newAudioOption, getScreenName());
        });
        // Does nothing while PIP is already running or the camera is updating, and acts only when
        // hosted by HomeActivity. Without PIP permission it opens the permission setting instead.
        btnPIPMode.setOnClickListener(v -> {
            if ((getAnyActivity() != null) && (isAdded())) {
                if (PIPUtils.INSTANCE.isPIPRunning()) {
                    return;
                }
                if (cameraStateView.getCameraStateViewType() == CameraStateView.CameraStateViewType.UPDATING.ordinal()) {
                    return;
                }
                if (getAnyActivity() instanceof HomeActivity) {
                    TrackUtil.INSTANCE.trackActionClickPipScreenIcon();
                    if (PIPUtils.INSTANCE.hasPipPermission(requireContext())) {
                        // The overlay switches to PIPBLOCK so that this item stops showing the
                        // stream that the PIP window will take over.
                        cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.PIPBLOCK.ordinal());
                        Fragment parentFragment = getParentFragment();
                        if (parentFragment instanceof CameraPostsFragment) {
                            ((CameraPostsFragment) parentFragment).showOnlineUserView(false);
                        }
                        // getLocationOnScreen fills x at index 0 and y at index 1. The position of
                        // whichever render view is visible is passed so the PIP activity can start
                        // from the item's on-screen spot.
                        int[] locations = new int[2];
                        if (CuboApplication.Companion.supportHwDecode()) {
                            liveTextureView.getLocationOnScreen(locations);
                        } else {
                            liveView.getLocationOnScreen(locations);
                        }
                        ActivityUtils.launchPIPActivity(requireActivity(), deviceId, getScreenName(), locations);
                    } else {
                        PIPUtils.INSTANCE.openPIPPermissionSetting(requireContext());
                    }
                }
            }

        });

        // Registration here must be matched by unregisterListener in onDestroy, or PIPUtils keeps
        // calling closePIP on a destroyed fragment.
        PIPUtils.INSTANCE.registerListener(this);
    }

    @Override
    protected void initViewModel() {
        // Each observer returns when the fragment is detached or the event is null. It acts only
        // on events whose device id equals deviceId, because the same LiveData carries events for
        // other devices. A privacy-mode reply can change the audio option, so the mute icon is
        // redrawn.
        getCameraViewModel().getPrivacyModeRespLiveData().observe(getViewLifecycleOwner(), resp -> {
            if ((getAnyActivity() == null) || (!isAdded()) || (resp == null)) {
                return;
            }
            if ((deviceId != null) && (deviceId.equals(resp.getDeviceId()))) {
                ((Activity) getAnyActivity()).runOnUiThread(() -> {
                    updateLiveMuteOnOff();
                });
            }
        });
        // Acts only until the first key frame is seen. Once showKeyFrame becomes true, updateState
        // runs with the current state so that the overlay can be hidden if that state is 4.
        getCameraViewModel().getKeyFrameLiveData().observe(getViewLifecycleOwner(), cameraKeyFrame -> {
            if ((getAnyActivity() == null) || (!isAdded()) || (cameraKeyFrame == null)) {
                return;
            }
            if ((deviceId != null) && (deviceId.equals(cameraKeyFrame.deviceId)) && !(showKeyFrame)) {
                showKeyFrame = cameraKeyFrame.isKeyFrame;
                updateState(getCameraViewModel().getState(deviceId));
            }
        });
        // Ignored while the overlay shows UPDATING. A state of 0 or below is handled here and
        // never reaches updateState: -1 shows UNPAIR. Other values show DISCONNECT with
        // troubleshooting once the stored reconnect counter reaches 3, and RECONNECT before that.
        // For example, after three reconnect taps without a reset the counter is 3, so the next
        // drop shows DISCONNECT.
        getCameraViewModel().getCameraStateLiveData().observe(getViewLifecycleOwner(), cameraState -> {
            if ((getAnyActivity() == null) || (!isAdded()) || (cameraState == null)) {
                return;
            }
            if ((deviceId != null) && (deviceId.equals(cameraState.deviceId))) {
                if (cameraStateView.getCameraStateViewType() == CameraStateView.CameraStateViewType.UPDATING.ordinal()) {
                    return;
                }
                if (cameraState.state <= 0) {
                    if (cameraState.state == -1) {
                        cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.UNPAIR.ordinal());
                        cameraStateView.setActionButtonListener(() -> {
                            reconnectAndShowTroubleshooting();
                        });
                    } else {
                        if (checkConnectTroubleshootCount()) {
                            cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.DISCONNECT.ordinal());
                            cameraStateView.setActionButtonListener(() -> {
                                showConnectionTroubleShooting();
                            });
                            cameraStateView.setSubActionButtonListener(() -> {
                                reconnectAndShowTroubleshooting();
                            });
                        } else {
                            cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.RECONNECT.ordinal());
                            cameraStateView.setActionButtonListener(() -> {
                                reconnectAndShowTroubleshooting();
                            });
                        }
                    }
                    return;
                }
                // A positive state below 4 clears the key-frame flag, so after a reconnect the
                // overlay stays on CONNECTING until a new key frame arrives.
                if (cameraState.state < 4) {
                    showKeyFrame = false;
                }
                updateState(cameraState.state);
            }
        });
        getCameraViewModel().getCameraFrameInfoLiveData().observe(getViewLifecycleOwner(), cameraFrameInfo -> {
            if ((getAnyActivity() == null) || (!isAdded()) || (cameraFrameInfo == null)) {
                return;
            }
            if ((deviceId != null) && (deviceId.equals(cameraFrameInfo.deviceId))) {
                ((Activity) getAnyActivity()).runOnUiThread(() -> {
                    // Formats the frame timestamp in the medium style and follows the device's
                    // 24-hour setting.
                    liveTimestampText.setText(CBTimeUtils.getLocalTimeStyle(cameraFrameInfo.frameInfo.timestamp, FormatStyle.MEDIUM, DateFormat.is24HourFormat((Context) getAnyActivity())));

                    if (CameraManager.getInstance().isSupportedSleepMode(deviceId)) {
                        // Masking with 0xFF compares only the low 8 bits, so any value whose low
                        // byte is all ones marks privacy mode on. The check runs only for devices
                        // that support sleep mode.
                        if ((cameraFrameInfo.frameInfo.cam_index & 0xFF) == 255) {
                            getCameraViewModel().setPrivacyModeOn(deviceId);
                        }
                    }
                });
            }

        });
        getCameraViewModel().getCameraHeartbeatStateLiveData().observe(getViewLifecycleOwner(), cameraHeartbeatState -> {
            if ((getAnyActivity() == null) || (!isAdded()) || (cameraHeartbeatState == null)) {
                return;
            }
            if ((deviceId != null) && (deviceId.equals(cameraHeartbeatState.deviceId))) {
                // First branch: entering UPDATING records the state, shows the UPDATING overlay
                // and disconnects. While deviceState holds it, repeated UPDATING beats fall
                // through without acting again.
                if (!CuboConstants.CameraHeartbeatState.UPDATING.equalsState(deviceState) && CuboConstants.CameraHeartbeatState.UPDATING.equalsState(cameraHeartbeatState.state)) {
                    LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, deviceId, "online -> updating");
                    deviceState = cameraHeartbeatState.state;
                    cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.UPDATING.ordinal());
                    getCameraViewModel().disconnectCamera(deviceId);
                } else if (CuboConstants.CameraHeartbeatState.UPDATING.equalsState(deviceState) && CuboConstants.CameraHeartbeatState.ONLINE.equalsState(cameraHeartbeatState.state)) {
                    LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, deviceId, "updating -> online");
                    deviceState = "";
                    cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.CONNECTING.ordinal());
                    getCameraViewModel().resetUpdateInfoResp(deviceId);
                    getCameraViewModel().stopPeriodCameraHeartbeatTask();
                    getCameraViewModel().stopLiveStream(deviceId);
                    getCameraViewModel().startLiveStream(deviceId);
                } else if (CuboConstants.CameraHeartbeatState.OFFLINE.equalsState(cameraHeartbeatState.state) || (!CameraManager.getInstance().checkFirmwareUpdating(deviceId) && (getCameraViewModel().getState(deviceId) == 0) && CuboConstants.CameraHeartbeatState.ONLINE.equalsState(cameraHeartbeatState.state))) {
                    LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, deviceId, "cloud state -> offline");
                    getCameraViewModel().stopPeriodCameraHeartbeatTask();
                }
            }

        });
        getCameraViewModel().getUpdateInfoRespLiveData().observe(getViewLifecycleOwner(), updateInfoResp -> {
            if ((getAnyActivity() == null) || (!isAdded()) || (updateInfoResp == null)) {
                return;
            }
            if ((deviceId != null) && (deviceId.equals(updateInfoResp.deviceId))) {
                ((Activity) getAnyActivity()).runOnUiThread(() -> {
                    // UPDATING or PREPARING starts the periodic heartbeat task whose results the
                    // heartbeat observer handles, then disconnects the camera for the update.
                    if ((updateInfoResp.status == CuboConstants.UpdateInfoStatus.UPDATING.ordinal()) || (updateInfoResp.status == CuboConstants.UpdateInfoStatus.PREPARING.ordinal())) {
                        cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.UPDATING.ordinal());
                        getCameraViewModel().startPeriodCameraHeartbeatTask();
                        getCameraViewModel().disconnectCamera(deviceId);
                    }
                });
            }
        });
        getCameraViewModel().getSleepModeOnOffLiveData().observe(getViewLifecycleOwner(), sleepModeOnOff -> {
            if ((getAnyActivity() == null) || (!isAdded()) || (sleepModeOnOff == null)) {
                return;
            }
            if ((deviceId != null) && (deviceId.equals(sleepModeOnOff.deviceId))) {
                ((Activity) getAnyActivity()).runOnUiThread(() -> {
                    // Sleep-on disables taps on the SurfaceView and shows the SLEEP overlay. A
                    // wake-up action is attached only when CameraManager says the device supports
                    // it.
                    if (sleepModeOnOff.sleepModeOn) {
                        liveView.setEnabled(false);
                        cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.SLEEP.ordinal());
                        if (CameraManager.getInstance().isSupportedWakeUpBtn(deviceId)) {
                            cameraStateView.setActionButtonListener(() -> {
                                wakeUpDevice();
                            });
                        }
                        isCuboSleeping = true;
                    } else {
                        liveView.setEnabled(true);
                        // Restarts the stream only on a sleep-off that follows a sleep-on seen by
                        // this fragment, so a sleep-off with no earlier sleep-on leaves the stream
                        // alone.
                        if (isCuboSleeping == true) {
                            getCameraViewModel().stopLiveStream(deviceId);
                            getCameraViewModel().startLiveStream(deviceId);
                            isCuboSleeping = false;
                        }
                    }
                });
                //debug
                Track track = new Track();
                // Posts the debug tracking event immediately for each matching sleep event, while
                // the UI changes above are queued with runOnUiThread.
                track.setName("debug");
                track.put("sleep mode enable", sleepModeOnOff.sleepModeOn);
                track.put("source", getScreenName());
                track.put("device_id", deviceId);
                track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
                TrackingManager.trackEvent(track);
            }
        });

        // Bound to the view lifecycle owner, like the observers above.
        getCameraViewModel().trackingFrameRate().observe(getViewLifecycleOwner(), pair -> {
            // The first value is the device id and the second is whether to show the low-fps hint.
            // A PIP item also re-registers its TextureView as the PIP live view on each update.
            if (pair == null) return;
            if (pair.getFirst().equals(deviceId)) {
                cameraStateView.setLowFpsHintVisible(deviceId, pair.getSecond());
                if(itemType.isPIPItem()) {
                    CameraManager.getInstance().setPIPCurrentLiveView(deviceId, liveTextureView);
                }
            }
        });
    }

    private void resetOnSurfaceTextureChange(SurfaceTexture surface) {
        // Called from onSurfaceTextureAvailable, which may fire after the fragment has left its
        // activity. Only the scaler's bound restriction is changed here.
        if (getActivity() == null) {
            //view not attached to an activity
            return;
        }
        if (landscapeScaler != null) {
            landscapeScaler.setRestrictBounds(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clearing the flag lets the next updateState send the state queries again.
        sendCommand = false;
        showKeyFrame = CameraManager.getInstance().isKeyFrame(deviceId);

        // A normal or split item whose device is currently shown in PIP skips the refresh, leaving
        // its PIPBLOCK overlay in place. The PIP item itself always refreshes.
        if(itemType.isPIPItem() || !PIPUtils.INSTANCE.isPIPDevice(deviceId)) {
            updateState(getCameraViewModel().getState(deviceId));
        }

        if(cameraStateView != null) {
            cameraStateView.setLowFpsHintVisible(false);
        }
    }

    @Override
    public void onDestroy() {
        PIPUtils.INSTANCE.unregisterListener(this);
        // Passes this fragment's TextureView so that CameraManager can decide whether to clear the
        // live view registered for this device.
        CameraManager.getInstance().cleanCurrentLiveViewIfNeeded(deviceId, liveTextureView);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (getAnyActivity() == null) {
            return;
        }
        // Registration here and unregistration in onStop pair up across each start/stop cycle.
        // Both return early when no activity is attached.
        firmwareUpdateReceiver = new FirmwareUpdateReceiver();
        IntentFilter filter = new IntentFilter("com.cyvitia.app.FIRMWARE_UPDATED_NOTIFY");
        LocalBroadcastManager.getInstance((Context) getAnyActivity()).registerReceiver(firmwareUpdateReceiver, filter);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getAnyActivity() == null) {
            return;
        }
        LocalBroadcastManager.getInstance((Context) getAnyActivity()).unregisterReceiver(firmwareUpdateReceiver);
    }

    /**
     * Runs on the UI thread. UNLINK wins when PermissionUtils reports the
     * invitation-account-without-device case. Otherwise the overlay is hidden only when a key
     * frame has been seen and the state is 4. For example, state 4 without a key frame stays on
     * CONNECTING until the key-frame observer calls updateState again.
     */
    private void updateCameraView(int state) {
        LogUtil.appDebug(LogUtil.DebugTag.CAMERAVIEW, "updateCameraView, state = " + state + "\t" + this.toString());

        if (getAnyActivity() == null) {
            return;
        }
        ((Activity) getAnyActivity()).runOnUiThread(() -> {
            if (PermissionUtils.showInvitationAccountNoDeviceVisibility()) {
                cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.UNLINK.ordinal());
            } else {
                if (showKeyFrame && (state == 4)) {
                    cameraStateView.hideView();
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERAVIEW, "  -> got key frame, hide cameraStateView \t" + this.toString());
                } else {
                    cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.CONNECTING.ordinal());
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERAVIEW, "  -> still connecting, showKeyFrame = " + showKeyFrame + " state = " + state + "\t" + this.toString());
                }
            }
        });
    }

    private void setMuteButtonVisibility(boolean show) {
        // Members with the OTHERS role also need the livestream-audio permission for this device.
        // A PIP item never shows the button, whatever was asked.
        if (CuboConstants.MemberRole.OTHERS.equalsRole(CameraManager.getInstance().getRole(deviceId))) {
            show = show && PermissionUtils.showLivestreamAudioVisibility(deviceId);
        }
        if(itemType.isPIPItem()) show = false;
        liveMuteOnOffView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * Does nothing without a device or while the overlay shows UPDATING. States 3 and 4 bind the
     * render target for the active path. States 2 and 6 hide the mute button, and 6 also stops
     * playback. The button visibility is set before updateLiveMuteOnOff runs, because that method
     * skips hidden buttons.
     */
    private void updateState(int state) {
        LogUtil.appDebug(LogUtil.DebugTag.CAMERAVIEW, "updateState = " + state + "\t" + this.toString());
        if (deviceId == null) {
            return;
        }
        if (cameraStateView.getCameraStateViewType() == CameraStateView.CameraStateViewType.UPDATING.ordinal()) {
            return;
        }
        switch (state) {
            case 0:
                break;
            case 1:
            case 5:
                break;
            case 2:
                setMuteButtonVisibility(false);
                break;
            case 3: {
                liveTimestampText.setText("");
                if (CuboApplication.Companion.supportHwDecode()) {
                    if(itemType.isPIPItem()) {
                        CameraManager.getInstance().setPIPCurrentLiveView(deviceId, liveTextureView);
                    } else {
                        CameraManager.getInstance().setCurrentLiveView(deviceId, liveTextureView);
                    }

                } else {
                    getCameraViewModel().setRenderHandle(deviceId, liveRenderHandle);
                }
                break;
            }
            case 6:
                getCameraViewModel().stopPlayback(deviceId);
                setMuteButtonVisibility(false);
                break;
            case 4: {
                //camera launched
                if (CuboApplication.Companion.supportHwDecode()) {
                    if(itemType.isPIPItem()) {
                        CameraManager.getInstance().setPIPCurrentLiveView(deviceId, liveTextureView);
                    } else {
                        CameraManager.getInstance().setCurrentLiveView(deviceId, liveTextureView);
                    }
                } else {
                    getCameraViewModel().setRenderHandle(deviceId, liveRenderHandle);
                }
                setMuteButtonVisibility(true);
            }
            break;
        }

        // These three run for every state that passes the guards above, including 0, 1 and 5,
        // which take no action in the switch.
        sendCommand();
        updateLiveMuteOnOff();
        updateCameraView(state);
    }

    /**
     * Sends at most once between resumes, and only at state 2 or higher. If the state is lower,
     * the flag stays false and a later updateState retries.
     */
    public void sendCommand() {
        if (sendCommand) {
            return;
        }
        if ((getCameraViewModel() != null) && (getCameraViewModel().getState(deviceId) >= 2)) {
            // Devices with the second light configuration get only the light-way query and, if no
            // privacy mode is cached, a privacy query. Other devices get the full set, with
            // lullaby and smart-temperature queries added when supported.
            if (CameraManager.getInstance().isSupportedLightConfig2(deviceId)) {
                CameraManager.getInstance().sendLightWayStatusGetCommand(deviceId);
                if (!(CameraManager.getInstance().getPrivacyMode(deviceId) != null)) {
                    CameraManager.getInstance().sendPrivacyModeGetCommand(deviceId);
                }
            } else {
                CameraManager.getInstance().sendSleepSafetySettingGetCommand(deviceId);
                CameraManager.getInstance().sendNightLightGetCommand(deviceId);
                CameraManager.getInstance().sendUpdateInfoGetCommand(deviceId);
                if (!(CameraManager.getInstance().getPrivacyMode(deviceId) != null)) {
                    CameraManager.getInstance().sendPrivacyModeGetCommand(deviceId);
                }

                if (!(CameraManager.getInstance().getHWControl(deviceId) != null)) {
                    CameraManager.getInstance().sendHWControlGetCommand(deviceId);
                }
                if (LullabyManager.Functions.getInstance().isLullabySupported(deviceId)) {
                    CameraManager.getInstance().sendLullabyActionGetCommand(deviceId);
                    CameraManager.getInstance().sendLullabyVolDurationGetCommand(deviceId);
                }
                if (getSmartTempViewModel().isSupportedSmartTemp(deviceId)) {
                    CameraManager.getInstance().sendSmartTempInfoGetCommand(deviceId);
                    CameraManager.getInstance().sendSmartTempConfigGetCommand(deviceId);
                }
            }
            sendCommand = true;
        }

    }


    private void updateLiveMuteOnOff() {
        // Skipped when the button is hidden, so PIP items and members without audio permission
        // never load an icon.
        if ((getAnyActivity() == null) || (liveMuteOnOffView.getVisibility() != View.VISIBLE)) {
            return;
        }
        AudioOption audioOption = CuboApplication.getInstance().getPreferenceDeviceAudioOption(deviceId);
        switch (audioOption) {
            case AUDIO_OPTION_UNMUTE:
                liveMuteOnOffView.setImageDrawable(ResourcesUtils.getDrawable((Context) getAnyActivity(), R.drawable.ic_icon_unmute));
                break;
            case AUDIO_OPTION_MUTE:
                liveMuteOnOffView.setImageDrawable(ResourcesUtils.getDrawable((Context) getAnyActivity(), R.drawable.ic_icon_mute));
                break;
            case AUDIO_OPTION_BACKGROUND_AUDIO:
                liveMuteOnOffView.setImageDrawable(ResourcesUtils.getDrawable((Context) getAnyActivity(), R.drawable.ic_icon_background_audio));
                break;
        }
    }

    /**
     * Called by PIPUtils when PIP closes. Non-PIP items rerun updateState, so states 3 and 4
     * register this fragment's TextureView or render handle again.
     */
    @Override
    public void closePIP() {
        if (!itemType.isPIPItem()) {
            updateState(getCameraViewModel().getState(deviceId));
        }
    }

    /**
     * Hardware path only. The current TextureView frame becomes the background of freezeImage and
     * the live view is hidden. Any exception is ignored, leaving the views as they were.
     */
    public void pipFreezeImage(String deviceId) {
        try {
            if (CuboApplication.Companion.supportHwDecode()) {
                    freezeImage.setBackground(new BitmapDrawable(getResources(), liveTextureView.getBitmap()));
                    freezeImage.setVisibility(View.VISIBLE);
                    liveTextureView.setVisibility(View.GONE);
            }
        } catch (Exception ex) {
        }
    }

    private void showConnectionTroubleShooting() {
        if (getAnyActivity() == null) {
            return;
        }

        // The default tags are attached to the support request opened by the troubleshooting
        // screen.
        List<String> addtionalTags = ZendeskConstants.INSTANCE.getDefaultTags();
        Configuration configuration = RequestActivity.builder().withTags(addtionalTags).config();
        // the troubleshooting form differs by device generation
        long connectionFormID = CameraManager.getInstance().isGen1Device(deviceId) ? 37171546394393L : 36450674150937L;
        ActivityUtils.launchTroubleshootingActivity((Activity) getAnyActivity(), connectionFormID, configuration);



        // Records the FAQ tap with the screen name, device id and device tag.
        Track track = new Track();
        track.setName("click FAQ");
        track.put("source", getScreenName());
        track.put("device_id", deviceId);
        track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
        TrackingManager.trackAction(track);
    }

    private void reconnectAndShowTroubleshooting() {
        // When CameraManager reports an existing but empty client id list, the shared counter goes
        // back to 0. Otherwise each tap adds one. Either way the overlay switches to CONNECTING
        // and the reconnect goes through the base activity, or else the core activity. If neither
        // exists, only the counter changes.
        if ((CameraManager.getInstance().getClientIds() != null) && (CameraManager.getInstance().getClientIds().size() == 0)) {
            resetConnectTroubleshootCount();
        } else {
            updateConnectTroubleshootCount();
        }
        if (getBaseActivity() != null) {
            cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.CONNECTING.ordinal());
            getBaseActivity().connectToCamera(deviceId, getScreenName());
        } else if (getCoreActivity() != null) {
            cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.CONNECTING.ordinal());
            getCoreActivity().reconnect(deviceId, getScreenName());
        }
    }

    //add for count connect fail
    private boolean checkConnectTroubleshootCount() {
        // The counter lives in shared preferences under one fixed key, so it is shared by every
        // device and every item, and it survives restarts. A value of 3 or more selects the
        // DISCONNECT overlay.
        int count = CBSharedPreference.getIntValueFromPref(CuboApplication.getInstance(), "reconnect_troubleshoot");
        return (count >= 3);
    }

    private void updateConnectTroubleshootCount() {
        // Read, add one, write back. For example, a stored 2 becomes 3, which
        // checkConnectTroubleshootCount then treats as reached.
        int count = CBSharedPreference.getIntValueFromPref(CuboApplication.getInstance(), "reconnect_troubleshoot");
        count = count + 1;
        CBSharedPreference.writeIntValueToPref(CuboApplication.getInstance(), "reconnect_troubleshoot", count);
    }

    private void resetConnectTroubleshootCount() {
        // Writing 0 brings back the RECONNECT overlay for the next drop.
        CBSharedPreference.writeIntValueToPref(CuboApplication.getInstance(), "reconnect_troubleshoot", 0);
    }

    private void wakeUpDevice() {
        if (getAnyActivity() == null) {
            return;
        }
        // Without network only an error message is shown. Devices without sleep-mode support get
        // the firmware update dialog instead of a command.
        if (isNetworkConnected()) {
            if (CameraManager.getInstance().isSupportedSleepMode(deviceId)) {
                if (CameraManager.getInstance().getPrivacyMode(deviceId) != null) {
                    SMsgAVIoctrlGetPrivacyModeResp privacyModeResp = CameraManager.getInstance().getPrivacyMode(deviceId);
                    // Sends privacy mode off and inverts the stored audio on/off field: 0 gives
                    // true and any other value gives false. The passphrase and label are passed
                    // through unchanged, and nothing is sent when no privacy mode is cached.
                    boolean newSupportsAudio = (privacyModeResp.getPrivacy_audio_on_off() == 0) ? true : false;
                    CameraManager.getInstance().sendPrivacyModeSetCommand(deviceId, false, newSupportsAudio, privacyModeResp.getPrivacy_audio_passphrase(), privacyModeResp.getPrivacy_audio_label(), isSuccess -> {
                        TrackUtil.INSTANCE.trackActionClickWakeUp(deviceId, isSuccess, getScreenName());
                    });
                }
            } else {
                DialogUtils.Companion.showFWUpdateDialog(this);
            }

        } else {
            showErrorMessage(((Context) getAnyActivity()).getResources().getString(R.string.error_no_network));
        }
    }

    /**
     * Used as the source value in tracking events and passed along when launching the PIP activity
     * and reconnecting.
     */
    private String getScreenName() {
        String name = "";
        switch (itemType) {
            case NORMAL_ITEM:
                name = "Home";
                break;
            case SPLIT_ITEM:
                name = "SplitScreen";
                break;
            case PIP_ITEM:
                name = "PipScreen";
                break;
        }
        return name;
    }

    public int getCurrentViewStateType() {
        // Returns -1 before initView has found the overlay.
        if (cameraStateView != null)
            return cameraStateView.getCameraStateViewType();
        else
            return -1;
    }

    /**
     * On the hardware-decode path this stays 0, because the channel is created only for the
     * SurfaceView.
     */
    public int getLiveRenderHandle() {
        return liveRenderHandle;
    }
}
