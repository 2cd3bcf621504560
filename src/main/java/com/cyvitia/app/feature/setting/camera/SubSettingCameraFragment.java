/*
 * Builds an advanced-settings screen for one camera, whose id arrives in the arguments under
 * "device_id". It covers vertical flip, Gen1 stream resolution, firmware update status and
 * unpairing. initView binds views and help links, and initViewModel subscribes to camera-state,
 * hardware-control and update-info live data, each filtered by that id. onResume recomputes
 * enabled states and sends get commands to the camera, whose replies reach those observers and
 * redraw the rows. Unpairing runs a confirm dialog, then a password or biometric check chosen by
 * account id, then the unpair call, and ends in a dialog that finishes the activity.
 */
package com.cyvitia.app.feature.setting.camera;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.databinding.FragmentSubsettingCameraBinding;
import com.cyvitia.app.model.CameraState;
import com.cyvitia.app.model.Preference;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.util.SpannableUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.cyvitia.app.v2.repository.listener.OnFinishListener;
import com.cyvitia.app.v2.utils.DialogUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.cyvitia.app.v2.widget.PasswordInputDialog;
import com.cyvitia.common.util.manager.AuthenticatorManager;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetUpdateInfoResp;

import java.util.List;

import kotlin.Unit;

import org.threeten.bp.LocalDateTime;
import org.threeten.bp.format.DateTimeFormatter;

import zendesk.configurations.Configuration;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

/**
 * Create through newInstance so the device id and communication callback are in place before
 * initView runs.
 */
@SuppressLint("ValidFragment")
public class SubSettingCameraFragment extends BaseFragment {
    public static String TAG = "SubSettingCameraFragment";
    private TextView unpairText;
    private TextView unpairHint;
    private ConstraintLayout unpairLayout;
    private ConstraintLayout flipScreenLayout;
    private TextView btnFWManualUpdate;
    private SwitchCompat switchFlipScreen;
    /**
     * Set once in initView from the arguments. Every observer, command and permission check keys
     * on it. Without arguments it stays null, and the three observers then return early.
     */
    private String activeDeviceId;
    private ConstraintLayout fwVersionUpdate;
    private Space fwVersionPadding;
    private TextView flipScreenText;
    private ConstraintLayout fwVersionChangelog;
    private TextView fwVersionChangelogHint;
    private TextView fwVersion;
    private ProgressBar fwProgressBar;
    private TextView fwStatus;
    private View highResolutionContainer;
    private View lowResolutionContainer;
    private View highResolutionCheck;
    private View lowResolutionCheck;

    /**
     * The callback is set directly and the bundle becomes the arguments; initView later reads
     * "device_id" from that bundle and uses the callback to set the page title.
     */
    public static SubSettingCameraFragment newInstance(Bundle bundle, FragmentCommunicateCallback fragmentCommunicateCallback) {
        SubSettingCameraFragment fragment = new SubSettingCameraFragment();
        fragment.setFragmentCommunicateCallback(fragmentCommunicateCallback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // When the view has no data binding, handlers are not attached and only the findViewById
        // lookups below apply.
        FragmentSubsettingCameraBinding binding = DataBindingUtil.bind(view);
        if (null != binding) {
            binding.setHandlers(this);
        }
        if (fragmentCommunicateCallback != null) {
            fragmentCommunicateCallback.updatePageTitle(getString(R.string.settings_advanced_settings));
        }
        if (getArguments() != null) {
            activeDeviceId = getArguments().getString("device_id");
        }
        /* Stream Setting */
        flipScreenLayout = view.findViewById(R.id.setting_flip_layout);
        switchFlipScreen = view.findViewById(R.id.setting_flip_sw);
        flipScreenText = view.findViewById(R.id.setting_flip_tv);
        TextView resTitle = view.findViewById(R.id.setting_resolution_tv);
        highResolutionContainer = view.findViewById(R.id.setting_on_high_resolution_options_container);
        lowResolutionContainer = view.findViewById(R.id.setting_on_low_resolution_container);
        highResolutionCheck = view.findViewById(R.id.setting_on_high_resolution_r_iv);
        lowResolutionCheck = view.findViewById(R.id.setting_on_low_resolution_r_iv);
        // Both checkmarks start hidden; refreshVideoResolution, reached through refreshSettingPage
        // in onResume, makes exactly one of them visible.
        highResolutionCheck.setVisibility(View.INVISIBLE);
        lowResolutionCheck.setVisibility(View.INVISIBLE);
        // Resolution rows are shown only for Gen1 devices and set to GONE for others, while
        // initListeners still attaches their click listeners.
        if (CameraManager.getInstance().isGen1Device(activeDeviceId)) {
            resTitle.setVisibility(View.VISIBLE);
            highResolutionContainer.setVisibility(View.VISIBLE);
            lowResolutionContainer.setVisibility(View.VISIBLE);
        } else {
            resTitle.setVisibility(View.GONE);
            highResolutionContainer.setVisibility(View.GONE);
            lowResolutionContainer.setVisibility(View.GONE);
        }
        /* Firmware */
        fwVersionPadding = view.findViewById(R.id.setting_fw_version_padding);
        fwVersionUpdate = view.findViewById(R.id.setting_fw_version_layout);
        fwVersionChangelog = view.findViewById(R.id.setting_fw_version_changelog_layout);
        fwVersion = view.findViewById(R.id.setting_fw_version_value_tv);
        fwProgressBar = view.findViewById(R.id.fw_update_progressbar);
        fwStatus = view.findViewById(R.id.setting_fw_version_status);
        btnFWManualUpdate = view.findViewById(R.id.setting_fw_version_action_button);
        fwVersionChangelogHint = view.findViewById(R.id.setting_firmware_whats_new_hint);
        /* Firmware End */
        unpairLayout = view.findViewById(R.id.setting_unpair_layout);
        unpairText = view.findViewById(R.id.setting_unpair_tv);
        unpairHint = view.findViewById(R.id.setting_unpair_hint);
        /* Loading Progress Bar*/
        progressBar = view.findViewById(R.id.loading_pb);
        loading_mask = view.findViewById(R.id.loading_mask);

        // Gen1 and other devices link to different help articles. The local is assigned once, so
        // the click span below can capture it.
        long articleId;
        if (CameraManager.getInstance().isGen1Device(activeDeviceId)) {
            articleId = 37021527521561L;
        } else {
            articleId = 36401463496345L;
        }
        // The description gets two link spans: the first opens the device-specific article, the
        // second a fixed one, both with the default request tags.
        SpannableString spannableString = SpannableUtils.INSTANCE.spannableWithTags(getString(R.string.settings_unpair_description_android),
                R.color.linkBlue, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Configuration configuration = RequestActivity.builder()
                        .withTags(ZendeskConstants.INSTANCE.getDefaultTags())
                        .config();
                ViewArticleActivity.builder(articleId).show(getBaseActivity(), configuration);
            }
        }, new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Configuration configuration = RequestActivity.builder()
                        .withTags(ZendeskConstants.INSTANCE.getDefaultTags())
                        .config();
                ViewArticleActivity.builder(900001976426L)
                        .show(getBaseActivity(), configuration);
            }
        });
        unpairHint.setText(spannableString);
        // Without LinkMovementMethod the ClickableSpans in the hint would not receive taps.
        unpairHint.setMovementMethod(LinkMovementMethod.getInstance());

    }

    @Override
    protected void initViewModel() {
        // Requests the account id early; showConfirmUnpairDialog later observes the same provider
        // to choose the verification path.
        getAccountViewModel().readAccountIdProvider();
        /**
         * stream state change
         */
        getCameraViewModel().getCameraStateLiveData().observe(getViewLifecycleOwner(), dvCameraState -> {
            // Drops updates that arrive after the fragment is detached, and those for any other
            // device, since each state carries its own deviceId.
            if (getBaseActivity() == null || !isAdded() || dvCameraState == null) {
                return;
            }
            if (activeDeviceId == null || !activeDeviceId.equals(dvCameraState.deviceId)) {
                return;
            }
            // Only a state of exactly 2 triggers a page refresh and a new round of get commands;
            // other values leave the page until the next onResume.
            if (dvCameraState.state == 2) {
                /* change firmware layout again*/
                refreshSettingPage();
                getIPCInfo();
            }
        });
        /**
         * get camera HW control
         */
        getCameraViewModel().getHWControlLiveData().observe(getViewLifecycleOwner(), resp -> {
            if (getBaseActivity() == null || !isAdded() || resp == null) {
                return;
            }
            if (activeDeviceId == null || !activeDeviceId.equals(resp.deviceId)) {
                return;
            }
            /* remove disable background layer again */
            getBaseActivity().runOnUiThread(() -> {
                showLoading(false);
                updateItemEnabled(flipScreenLayout, true);
                switchFlipScreen.setChecked(resp.video_v_flip_control == 1);
            });
        });
        getCameraViewModel().getUpdateInfoRespLiveData().observe(getViewLifecycleOwner(), updateInfoResp -> {
            if (updateInfoResp == null) {
                return;
            }
            if (activeDeviceId == null || !activeDeviceId.equals(updateInfoResp.deviceId)) {
                return;
            }
            // Firmware rows are shown only when settings are enabled, updates are supported and
            // the permission check allows the button. Otherwise all four firmware views are
            // hidden.
            boolean deviceSettingEnable = checkCameraSettingEnable(activeDeviceId);
            boolean fwUpdateSupport = getCameraViewModel().checkFwUpdateSupported(activeDeviceId);
            /* firmware update section */
            if (deviceSettingEnable
                    && fwUpdateSupport
                    && PermissionUtils.showUpdateFwButtonVisibility(activeDeviceId)) {
                updateFirmwareStatusUI(updateInfoResp);
            } else {
                fwVersionUpdate.setVisibility(View.GONE);
                fwVersionPadding.setVisibility(View.GONE);
                fwVersionChangelog.setVisibility(View.GONE);
                fwVersionChangelogHint.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subsetting_camera;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected void initListeners(View view) {
        highResolutionContainer.setOnClickListener(v -> switchVideoResolution(true));
        lowResolutionContainer.setOnClickListener(v -> switchVideoResolution(false));
        // Fires for user taps and for programmatic setChecked calls alike; onSwitchFlipScreen
        // compares with the cached control to skip calls that change nothing.
        switchFlipScreen.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchFlipScreen());
    }


    /**
     * Shows the progress view before the command is sent. Both callbacks only track the outcome
     * and leave the rows as they are; the rows change again when an update-info reply reaches the
     * observer.
     */
    public void onClickFWManualUpdate(View view) {
        /* overwrite ota update view*/
        LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, activeDeviceId, "click to manual firmware update");
        showFirmwareUpdateProgress();
        // The action is sent as FORCE.ordinal(), so reordering UpdateInfoAction changes the code
        // the camera receives.
        CameraManager.getInstance().sendUpdateActionSetCommand(activeDeviceId, CuboConstants.UpdateInfoAction.FORCE.ordinal(), new CameraManager.SetCommandResultListener() {
            @Override
            public void failed(int errorCode) {
                // Reads the cached update info when the callback runs, so the tracked versions and
                // deadline are those known at that moment.
                SMsgAVIoctrlGetUpdateInfoResp getUpdateInfoResp = CameraManager.getInstance().getUpdateInfoResp(activeDeviceId);
                Track track = new Track();
                track.setName("click firmware update manual");
                track.put("result", "Fail");
                track.put("device_id", activeDeviceId);
                track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                track.put("deadline", getUpdateInfoResp.deadline);
                track.put("current_version", getUpdateInfoResp.mainVersion);
                track.put("latest_version", getUpdateInfoResp.mainNextVersion);
                TrackingManager.trackAction(track);
            }

            @Override
            public void success() {
                SMsgAVIoctrlGetUpdateInfoResp getUpdateInfoResp = CameraManager.getInstance().getUpdateInfoResp(activeDeviceId);
                Track track = new Track();
                track.setName("click firmware update manual");
                track.put("result", "Ok");
                track.put("device_id", activeDeviceId);
                track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                track.put("deadline", getUpdateInfoResp.deadline);
                track.put("current_version", getUpdateInfoResp.mainVersion);
                track.put("latest_version", getUpdateInfoResp.mainNextVersion);
                TrackingManager.trackAction(track);
            }
        });
    }

    public void onClickUnpair(View view) {
        // Starts the unpair flow: confirm dialog, then password or biometric check, then
        // doUnpairProcess.
        showConfirmUnpairDialog();
    }

    /**
     * Jump to FW changelog site
     */
    public void onClickWhatsNew(View view) {
        /* track: click fw changelog */
        List<String> tags = ZendeskConstants.INSTANCE.getDefaultTags();
        Configuration configuration = RequestActivity.builder()
                .withTags(tags)
                .config();
        // The device tag is read before launching the troubleshooting screen with the fixed
        // changelog article, so the tracked event carries it.
        String cameraName = CameraManager.getInstance().getDeviceTag(activeDeviceId);
        ActivityUtils.launchTroubleshootingActivity(getBaseActivity(), 900002040646L, configuration);
        Track track = new Track();
        track.setName("click fw changelog");
        track.put("device_id", activeDeviceId);
        track.put("device_tag", cameraName);
        TrackingManager.trackAction(track);
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so enabled states and firmware info reflect any
        // state change made while the screen was hidden.
        super.onResume();
        refreshSettingPage();
        getIPCInfo();
    }

    public void onSwitchFlipScreen() {
        // When settings are disabled or no hardware control is cached, nothing is sent and the
        // switch keeps its new position.
        SMsgAVIoctrlGetHWControlResp hwControl = CameraManager.getInstance().getHWControl(activeDeviceId);
        if (checkCameraSettingEnable(activeDeviceId)
                && hwControl != null) {
            if (switchFlipScreen.isChecked() == (hwControl.video_v_flip_control == 1)) {
                /* Same state, do nothing */
                return;
            }
            showLoading(true);
            // Only the flip field is set; the whole control object is sent, so its other fields go
            // out with their current values.
            hwControl.video_v_flip_control = switchFlipScreen.isChecked() ? 1 : 0;
            CameraManager.getInstance().sendHWControlSetCommand(activeDeviceId, hwControl, result -> {
                showLoading(false);
                // A result of 0 is tracked as On or Off from the switch. Any other code shows the
                // generic command error dialog and leaves the switch as it is.
                if (result == 0) {
                    String value = switchFlipScreen.isChecked() ? "On" : "Off";
                    Track track = new Track();
                    track.setName("switch flipping");
                    track.put("value", value);
                    track.put("device_id", activeDeviceId);
                    track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                    TrackingManager.trackAction(track);
                } else {
                    DialogUtils.Companion.showCommandErrorDialog(getContext());
                }
            });
        }
    }

    /**
     * Returns without feedback when the view model has no client for the device. On failure it
     * offers a try-again dialog that calls this method again; on success it clears device data,
     * turns the sync-service flag off, resets "finish_pair" and refreshes. Both outcomes are
     * tracked.
     */
    private void doUnpairProcess() {
        /* check if unpairing client is still exist or not. */
        if (!getCameraViewModel().checkClientExists(activeDeviceId)) {
            return;
        }
        showLoading(true);
        getCameraViewModel().unpair(activeDeviceId, new OnFinishListener() {
            @Override
            public void onFailed(String msg) {
                showLoading(false);
                if (null != getBaseActivity()) {
                    // The callback may run off the main thread, so the dialog is posted with
                    // runOnUiThread; showLoading posts its own work.
                    getBaseActivity().runOnUiThread(() -> showActionDialog(getString(R.string.settings_unpair_error), getString(R.string.general_try_again), () -> doUnpairProcess()));
                }
                /* track: click unpair */
                Track track = new Track();
                track.setName("click unpair");
                track.put("result", "Fail");
                track.put("message", msg);
                track.put("device_id", activeDeviceId);
                track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                TrackingManager.trackAction(track);
            }

            @Override
            public void onSuccess() {
                showLoading(false);
                if (null != activeDeviceId) {
                    // Device data is cleared before the UI is updated, so refreshSettingPage sees
                    // the new client state and disables unpair.
                    getCameraViewModel().clearDeviceData(activeDeviceId);
                }
                if (null != getBaseActivity()) {
                    getBaseActivity().runOnUiThread(() -> {
                        CuboApplication.getInstance().syncService = false;
                        getServiceViewModel().getHasSyncService().postValue(false);
                        showUnpairSuccessfulDialog();
                        CBSharedPreference.writeBooleanValueToPref(getBaseActivity(), "finish_pair", false);
                        refreshSettingPage();
                    });
                }
                /* track: click unpair */
                Track track = new Track();
                track.setName("click unpair");
                track.put("result", "Ok");
                track.put("device_id", activeDeviceId);
                track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                TrackingManager.trackAction(track);
            }
        });
    }

    private void getIPCInfo() {
        // Commands go out only when the state is at least 2; replies come back through the live
        // data observed in initViewModel.
        if (getCameraViewModel().getState(activeDeviceId) >= 2) {
            /* send command to IPC */
            CameraManager.getInstance().sendUpdateInfoGetCommand(activeDeviceId);
            CameraManager.getInstance().sendHWControlGetCommand(activeDeviceId);
        }
    }

    private void refreshSettingPage() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> {
            // isOnline needs network, an existing client and a state of at least 2. It sets only
            // the flip text color and the switch.
            boolean isOnline = isNetworkConnected() && getCameraViewModel().checkClientExists(activeDeviceId) &&
                    getCameraViewModel().getState(activeDeviceId) >= 2;
            flipScreenText.setTextColor(isOnline ? ResourcesUtils.getColor(getBaseActivity(), R.color.colorMainDarkText) : ResourcesUtils.getColor(getBaseActivity(), R.color.colorDisabledDarkText));
            switchFlipScreen.setEnabled(isOnline);
            // The flip row is dimmed and disabled on every refresh and re-enabled only when a
            // hardware-control reply arrives.
            updateItemEnabled(flipScreenLayout, false);
            refreshVideoResolution();

            // Unpair needs network, an existing client and the permission check, but not the
            // camera state, so it does not depend on the device being online.
            unpairLayout.setEnabled(isNetworkConnected()
                    && getCameraViewModel().checkClientExists(activeDeviceId)
                    && PermissionUtils.showUnpairVisibility(activeDeviceId));
            unpairText.setTextColor(isNetworkConnected() && getCameraViewModel().checkClientExists(activeDeviceId) &&
                    PermissionUtils.showUnpairVisibility(activeDeviceId) ? ResourcesUtils.getColor(getBaseActivity(), R.color.colorErrorText) : ResourcesUtils.getColor(getBaseActivity(), R.color.colorDisabledDarkText));
        });
    }

    private void refreshVideoResolution() {
        // A resolution of 2 shows the high check. Any other value, or no preference at all, shows
        // the low check: after switchVideoResolution(false) stores 1, the low check appears.
        if (getBaseActivity() == null) return;
        Preference pref = CuboApplication.getInstance().getPref(activeDeviceId);
        if (null != pref && 2 == pref.resolution) {
            highResolutionCheck.setVisibility(View.VISIBLE);
            lowResolutionCheck.setVisibility(View.INVISIBLE);
        } else {
            highResolutionCheck.setVisibility(View.INVISIBLE);
            lowResolutionCheck.setVisibility(View.VISIBLE);
        }
    }

    private void showAuthenticatorDialog() {
        // Without an available authenticator it unpairs directly. Each Kotlin callback returns
        // null from Java, where a Unit result is expected.
        AuthenticatorManager authenticatorManager = AuthenticatorManager.INSTANCE;
        if (authenticatorManager.isAuthenticatorAvailable(requireContext())) {
            authenticatorManager.showBiometricDialog(this, () -> {
                showLoading(false);
                doUnpairProcess();
                return null;
            }, (error) -> {
                showLoading(false);
                showUnpairFailedDialog(error);
                return null;
            });
        } else {
            showLoading(false);
            doUnpairProcess();
        }
    }

    private void showConfirmUnpairDialog() {
        if (getBaseActivity() == null) {
            return;
        }
        // Cancel only dismisses, and nothing is sent until the positive button is pressed.
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        String title = getString(R.string.settings_unpair_popover_title);
        String description = getString(R.string.settings_unpair_popover_description);
        builder.setTitle(title).setMessage(description);
        builder.setPositiveButton(getString(R.string.settings_unpair), (dialog, which) -> {
            dialog.dismiss();
            // The observer removes itself on its first value, so later emissions cannot reopen a
            // dialog. The account id "cognito" leads to the password dialog; any other id leads to
            // the authenticator path.
            getAccountViewModel().getAccountIdProvider()
                    .observe(getViewLifecycleOwner(), new Observer<String>() {
                        @Override
                        public void onChanged(String accountId) {
                            getAccountViewModel().getAccountIdProvider().removeObserver(this);
                            if (accountId.equals("cognito")) {
                                showPasswordInputDialog();
                            } else {
                                showAuthenticatorDialog();
                            }
                        }
                    });
        }).setNegativeButton(getString(R.string.general_cancel), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private void showFirmwareUpdateProgress() {
        // Returns without change when no update info is cached. Otherwise it shows the next
        // version with a spinner and hides the status and the button.
        SMsgAVIoctrlGetUpdateInfoResp getUpdateInfoResp = CameraManager.getInstance().getUpdateInfoResp(activeDeviceId);
        if (getUpdateInfoResp == null) return;
        /* overwrite ota update view*/
        fwVersion.setText(getUpdateInfoResp.mainNextVersion);
        fwProgressBar.setVisibility(View.VISIBLE);
        fwStatus.setVisibility(View.GONE);
        btnFWManualUpdate.setVisibility(View.GONE);
    }

    private void showPasswordInputDialog() {
        if (getBaseActivity() != null) {
            // The dialog is attached to this fragment's root view; nothing is shown when the
            // fragment has no activity.
            PasswordInputDialog passwordInputDialog = new PasswordInputDialog(getBaseActivity(), (ViewGroup) getView());
            passwordInputDialog.show(getString(R.string.settings_unpair),
                    getString(R.string.settings_unpair_enter_your_password_description),
                    password -> {
                        showLoading(true);
                        getAccountViewModel().verifyUserPassword(password,
                                () -> {
                                    showLoading(false);
                                    doUnpairProcess();
                                    return null;
                                },
                                (error) -> {
                                    showLoading(false);
                                    String errMsg = error;
                                    // Cuts the message before the first "(" and the space before
                                    // it. For "Wrong password (code)", indexOf gives 15, so
                                    // substring(0, 14) yields "Wrong password". A "(" at index 0
                                    // gives max(-1, 0) = 0 and an empty message.
                                    if (!TextUtils.isEmpty(error) && error.contains("(")) {
                                        errMsg = error.substring(0, Math.max(error.indexOf("(") - 1, 0));
                                    }
                                    String finalErrMsg = errMsg;
                                    // The failure callback may run off the main thread, so the
                                    // dialog is posted to the UI thread.
                                    requireActivity().runOnUiThread(() -> showUnpairFailedDialog(finalErrMsg));
                                    return null;
                                });
                        return null;
                    });
        }
    }

    private void showUnpairFailedDialog(String message) {
        if (getBaseActivity() != null) {
            AlertDialog.Builder alertDialog = new AlertDialog.Builder(getBaseActivity());
            // The message fills the general error-with-code string, and the title is a literal.
            String msg = getString(R.string.general_error_with_error_code, message);
            alertDialog.setTitle("Error").setMessage(msg);
            alertDialog.setPositiveButton(getString(R.string.general_ok), (dialog, which) -> dialog.dismiss());
            alertDialog.show();
        }
    }

    private void showUnpairSuccessfulDialog() {
        if (getBaseActivity() == null) {
            return;
        }
        AlertDialog.Builder alert = new AlertDialog.Builder(getBaseActivity());
        alert.setTitle(getString(R.string.settings_unpair_success));
        // OK finishes the hosting activity rather than only closing the dialog.
        alert.setPositiveButton(R.string.general_ok, (dialog, which) -> {
            requireActivity().finish();
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    @Override
    public void showLoading(boolean isShow) {
        // When detached, both the mask and the base loading indicator are skipped.
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> loading_mask.setVisibility(isShow ? View.VISIBLE : View.GONE));
        super.showLoading(isShow);
    }

    private void switchVideoResolution(boolean highResolution) {
        if (getBaseActivity() == null) {
            return;
        }
        // Stores 2 for high and 1 for low, then redraws the checks from the stored preference.
        CuboApplication.getInstance().updateDeviceResolution(activeDeviceId, (highResolution ? 2 : 1));
        refreshVideoResolution();

        // The value is read back from the preference. If none exists afterwards, the stream type
        // is not changed.
        Preference pref = CuboApplication.getInstance().getPref(activeDeviceId);
        if (null != pref) {
            getCameraViewModel().changeGen1StreamType(activeDeviceId, pref.resolution);
        }

    }

    private void updateFirmwareStatusUI(SMsgAVIoctrlGetUpdateInfoResp updateInfoResp) {
        if (updateInfoResp == null) return;
        // Status is matched by enum ordinal, so the order of UpdateInfoStatus constants decides
        // which reply code selects each branch.
        if (CuboConstants.UpdateInfoStatus.FILE_READY.ordinal() == updateInfoResp.status) {
            LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, activeDeviceId, "ready to update");
            /* has new update, show hint */
            LocalDateTime localDateTime = CBTimeUtils.getLocalDateTime(updateInfoResp.deadline);
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm");
            // Follows the system 24-hour setting: a deadline at 14:05 shows as 14:05, or as 02:05
            // with an AM/PM marker.
            dtf = DateFormat.is24HourFormat(getBaseActivity()) ? DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm") :
                    DateTimeFormatter.ofPattern("yyyy/MM/dd hh:mm a");
            fwVersion.setText(updateInfoResp.mainVersion);
            fwVersionUpdate.setVisibility(View.VISIBLE);
            fwVersionPadding.setVisibility(View.VISIBLE);
            btnFWManualUpdate.setVisibility(View.VISIBLE);
            fwVersionChangelog.setVisibility(View.VISIBLE);
            fwVersionChangelogHint.setVisibility(View.VISIBLE);
            // Shows the current version, because the update is only ready, together with the
            // button and the changelog rows carrying the deadline text.
            fwVersionChangelogHint.setText(String.format(getString(R.string.settings_firmware_description), localDateTime.format(dtf)));
        } else if (CuboConstants.UpdateInfoStatus.PREPARING.ordinal() == updateInfoResp.status
                || CuboConstants.UpdateInfoStatus.UPDATING.ordinal() == updateInfoResp.status) {
            LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, activeDeviceId, "start updating");
            // Preparing and updating share this branch. It hides the spinner and the button and
            // shows the updating text, while the changelog rows keep their earlier visibility.
            fwVersionUpdate.setVisibility(View.VISIBLE);
            fwVersionPadding.setVisibility(View.VISIBLE);
            fwVersion.setText(updateInfoResp.mainVersion);
            fwProgressBar.setVisibility(View.GONE);
            fwStatus.setText(getString(R.string.settings_firmware_updating_description));
            fwStatus.setVisibility(View.VISIBLE);
            btnFWManualUpdate.setVisibility(View.GONE);
        } else {
            LogUtil.appDebug(LogUtil.DebugTag.FW_UPDATE, activeDeviceId, "up to date");
            // Any status that is neither ready, preparing nor updating counts as up to date, and
            // the button and changelog rows are hidden.
            fwVersionUpdate.setVisibility(View.VISIBLE);
            fwVersionPadding.setVisibility(View.VISIBLE);
            fwVersion.setText(updateInfoResp.mainVersion);
            fwStatus.setText(getString(R.string.general_latest_version));
            fwStatus.setVisibility(View.VISIBLE);
            btnFWManualUpdate.setVisibility(View.GONE);
            fwVersionChangelog.setVisibility(View.GONE);
            fwVersionChangelogHint.setVisibility(View.GONE);
        }
    }

    private void updateItemEnabled(ConstraintLayout layout, boolean enabled) {
        if (getBaseActivity() == null) {
            return;
        }
        // Disabled rows get 0.6 alpha. Only direct TextView children are recolored, so nested
        // views keep their colors.
        layout.setAlpha(enabled ? 1.0f : 0.6f);
        // setEnabled on the layout does not reach its children, which is why refreshSettingPage
        // enables or disables the switch separately.
        layout.setEnabled(enabled);
        for (int i = 0; i < layout.getChildCount(); i++) {
            View view = layout.getChildAt(i);
            if (view instanceof TextView) {
                ((TextView) view).setTextColor(ResourcesUtils.getColor(getBaseActivity(), enabled ? R.color.colorMainDarkText : R.color.colorDisabledDarkText));
            }
        }
    }
}
