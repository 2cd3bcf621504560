/*
 * Base activity whose subclasses share one set of view models and one wiring of camera, account
 * and service behaviour. onCreate obtains the camera, member, account, service, pad, sleep and
 * smart-temp view models. It then adds observers that start live streams, track stream analysis,
 * react to camera disconnects and return to the start screen. The activity also registers with the
 * process lifecycle, so app-wide ON_START and ON_STOP reach onAppForegrounded and
 * onAppBackgrounded, while its own onResume and onPause start and stop the view models' periodic
 * tasks. Receivers registered in onStart are unregistered in onStop, so those two must stay
 * paired.
 */
package com.cyvitia.app.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cloud.vellafen.cubo.camera.manager.TutkManager;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.model.DeviceItem;
import com.cyvitia.app.service.ConnectivityReceiver;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBInputMethodManagerUtil;
import com.cyvitia.app.util.CBNetworkUtil;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.features.breathing.PadViewModel;
import com.cyvitia.app.v2.features.notify.NotifyManager;
import com.cyvitia.app.v2.features.sleep.SleepViewModel;
import com.cyvitia.app.v2.features.smarttemp.SmartTempViewModel;
import com.cyvitia.app.v2.utils.CuboForegroundServiceUtils;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.cyvitia.app.v2.viewmodel.ServiceViewModel;
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel;
import com.cyvitia.app.v2.widget.OverlayManager;
import com.cyvitia.app.viewmodel.CameraViewModel;
import com.cyvitia.app.viewmodel.MemberViewModel;

import java.util.List;

import org.koin.android.compat.ViewModelCompat;

// This base class is to handle common data of Activity such as user/camera/service data and make updates on logic data in sync manner.
public abstract class CoreActivity extends AppCompatActivity implements LifecycleEventObserver {
    /**
     * The view model fields are assigned in onCreate, so code running before that sees null;
     * several helpers below check for null for this reason.
     */
    public CameraViewModel cameraViewModel;
    public MemberViewModel memberViewModel;
    public ServiceViewModel serviceViewModel;
    public PadViewModel matViewModel;
    public SleepViewModel sleepViewModel;
    public AccountViewModel accountViewModel;
    public SmartTempViewModel smartTempViewModel;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The receivers are created fresh on each onStart and released in onStop, so each field holds
     * the instance that onStop must unregister.
     */
    private ServiceReceiver serviceReceiver;
    private InvitationReceiver invitationReceiver;
    private ActivityReceiver activityReceiver;
    private ConnectivityReceiver connectivityReceiver;
    /**
     * Set only by rotateToLandscape when the screen is already landscape; onDestroy reads it to
     * restore portrait.
     */
    private boolean landscapeRotated = false;
    /**
     * Subclasses can clear this so that onResume and the active-device observer do not start a
     * stream; the device-items observer in onCreate does not read it.
     */
    protected boolean autoStartLiveStream = true;

    // if the app goes to background, we keep camera connection for background audio and audio alert.
    private void onAppBackgrounded() {
        // reset stream analyze tracking.
        TrackingManager.resetStreamAnalyze();

        // While picture-in-picture runs, this whole block is skipped, so periodic tasks keep
        // running and background audio is not started.
        if (!PIPUtils.INSTANCE.isPIPRunning()) {
            if (cameraViewModel != null) {
                cameraViewModel.resetAllUpdateInfoResp();
                cameraViewModel.stopPeriodTask();
            }

            if (accountViewModel != null) {
                accountViewModel.stopPeriodTask();
            }

            // cameraViewModel is passed as is, and it can still be null here.
            CuboForegroundServiceUtils.INSTANCE.startBackgroundAudio(cameraViewModel);
        }
    }

    /**
     * Runs on the process-wide ON_START, restarting the periodic tasks that onAppBackgrounded
     * stopped and then refreshing service and member data.
     */
    private void onAppForegrounded() {
        if (cameraViewModel != null) {
            cameraViewModel.startPeriodTask();
        }

        if (accountViewModel != null) {
            accountViewModel.startPeriodTask();
        }

        syncBackgroundService();
    }

    /**
     * Per-activity counterpart driven by onResume; the camera side calls
     * startCameraViewModelPeriodTask, a different method from the startPeriodTask used on app
     * foregrounding.
     */
    private void startViewModelPeriodTask() {
        if (cameraViewModel != null) {
            cameraViewModel.startCameraViewModelPeriodTask();
        }

        if (accountViewModel != null) {
            accountViewModel.startPeriodTask();
        }
    }

    /**
     * Called from onPause before super.onPause, mirroring startViewModelPeriodTask.
     */
    private void stopViewModelPeriodTask() {
        if (cameraViewModel != null) {
            cameraViewModel.stopCameraViewModelPeriodTask();
        }

        if (accountViewModel != null) {
            accountViewModel.stopPeriodTask();
        }
    }

    /**
     * Both refreshes are gated on the same getUpdateService flag and re-read the preferred device
     * id; null callbacks mean nothing here reacts when they finish.
     */
    private void syncBackgroundService() {
        if (CuboApplication.getInstance().getUpdateService() && serviceViewModel != null) {
            String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
            serviceViewModel.getAllSubscribedService(deviceId, null);
        }

        if (CuboApplication.getInstance().getUpdateService() && memberViewModel != null) {
            String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
            memberViewModel.syncMemberItems(deviceId, null);
        }
    }

    public boolean isNetworkConnected() {
        return CBNetworkUtil.isNetworkAvailable(getApplicationContext());
    }

    protected boolean isCameraConnected(String deviceId) {
        // The checks short-circuit left to right, so the view model is not queried while offline;
        // the state must be 2 or higher, so state 2 passes and state 1 fails.
        return CBNetworkUtil.isNetworkAvailable(getApplicationContext()) && cameraViewModel.checkClientExists(deviceId) && cameraViewModel.getState(deviceId) >= 2;
    }

    /**
     * Camera settings can be read or changed only while the camera is connected.
     */
    protected boolean isCameraSettingReady(String deviceId) {
        return isCameraConnected(deviceId);
    }

    protected void showErrorWithAction(String message, String action, CommonUtil.ActionListener listener) {
        // A null or empty message shows nothing, and the 0 argument is passed through to
        // showErrorView unchanged.
        if (message != null && message.length() > 0) {
            CommonUtil.showErrorView(this,
                    message,
                    action,
                    0,
                    listener);
        }
    }

    /**
     * Same empty-message guard as above, but without an action button or listener.
     */
    protected void showErrorMessage(String message) {
        if (message != null && message.length() > 0) {
            CommonUtil.showErrorView(this,
                    message,
                    null,
                    0,
                    null);
        }
    }

    /**
     * Null or empty messages are dropped instead of showing a blank snack bar.
     */
    protected void showSnackBar(String message) {
        if (message != null && message.length() > 0) {
            CommonUtil.showCommonSnackBar(this, message);
        }
    }

    @Override
    protected void attachBaseContext(Context context) {
        // keep the font scale fixed regardless of the system font size setting
        Configuration c = new Configuration(context.getResources().getConfiguration());
        // A font scale of 1 makes text sizes ignore the system font size setting.
        c.fontScale = 1;
        // applyOverrideConfiguration has to run before resources are first used, which is why it
        // sits in attachBaseContext ahead of the super call.
        applyOverrideConfiguration(c);
        super.attachBaseContext(context);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch resets the overlay timeout before normal dispatch, and the super result is
        // returned unchanged.
        OverlayManager.Companion.getInstance(this).resetOverlayTimeout();
        return super.dispatchTouchEvent(ev);
    }

    public void hideKeyboard() {
        CBInputMethodManagerUtil.hideSoftKeyboard(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the screen on for as long as any activity built on this class is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        getWindow().getAttributes().layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;

        // ViewModelProvider(this) and Koin's ViewModelCompat both scope the instances to this
        // activity.
        cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        memberViewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        serviceViewModel = ViewModelCompat.getViewModel(this, ServiceViewModel.class);
        matViewModel = ViewModelCompat.getViewModel(this, PadViewModel.class);
        sleepViewModel = ViewModelCompat.getViewModel(this, SleepViewModel.class);
        smartTempViewModel = ViewModelCompat.getViewModel(this, SmartTempViewModel.class);

        // must add because we need to observe to get new data
        if (!matViewModel.getMatConfigRespLiveData().hasObservers()) {
            // These empty observers exist only to keep the LiveData active; the guard tests just
            // the config LiveData, yet registers all five observers in this block together.
            matViewModel.getMatConfigRespLiveData().observe(this, cameraMatConfigResp -> {

            });

            matViewModel.getMatInfoRespLiveData().observe(this, cameraMatInfoResp -> {

            });

            matViewModel.getSyncInfo().observe(this, unit -> {
            });
            matViewModel.getSyncConfig().observe(this, unit -> {
            });

            // A low battery event is forwarded as a local broadcast with the LOW_BATTERY action
            // for any receiver registered elsewhere.
            matViewModel.getLowBatteryEvent().observe(this, v -> LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction("com.cyvitia.app.LOW_BATTERY")));
        }

        // The smart-temp sync LiveData are guarded one by one, so an existing observer on one does
        // not skip the other.
        if (!smartTempViewModel.getSyncInfo().hasObservers()) {
            smartTempViewModel.getSyncInfo().observe(this, unit -> {
            });
        }

        if (!smartTempViewModel.getSyncConfig().hasObservers()) {
            smartTempViewModel.getSyncConfig().observe(this, unit -> {
            });
        }

        cameraViewModel.getKeyFrameLiveData().observe(this, frame -> {
            // The preferred device id is read on each frame, so switching devices takes effect on
            // the next frame.
            String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
            if (frame == null) {
                return;
            }

            // Tracking starts only for a key frame of the preferred device while its state is
            // exactly 4; a key frame at state 3 or from another device is ignored.
            if (deviceId != null && deviceId.equals(frame.deviceId) && frame.isKeyFrame && cameraViewModel.getState(deviceId) == 4) {
                TrackingManager.startStreamAnalyzeTracking(deviceId);
                // track the beginning of the live stream.
                TrackingManager.trackBeginLiveStream(deviceId);
            }
        });

        cameraViewModel.getCameraDisconnectedLiveData().observe(this, connectionResult -> {
            String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();

            // If the preferred id is null, equals returns false and the event is ignored.
            // Otherwise tracking stops first, then the heartbeat task starts and the camera is
            // disconnected before the disconnect is tracked.
            if (connectionResult != null && connectionResult.deviceId.equals(deviceId)) {
                // stop streaming analyze tracking when camera disconnected.
                TrackingManager.stopStreamAnalyzeTracking(deviceId);
                cameraViewModel.startPeriodCameraHeartbeatTask();
                cameraViewModel.disconnectCamera(deviceId);
                // track the disconnection.
                TrackingManager.trackConnectionDisconnected(connectionResult.deviceId, connectionResult.type, connectionResult.mode, connectionResult.errorCode);
            }
        });

        cameraViewModel.getCameraStateLiveData().observe(this, cameraState -> {
            // State 2 refreshes the nickname and state 0 stops stream tracking; other states
            // change nothing here.
            if (cameraState.state == 2) {
                cameraViewModel.updateNickName(cameraState.deviceId);
            }

            if (cameraState.state == 0) {
                TrackingManager.stopStreamAnalyzeTracking(cameraState.deviceId);
            }
        });

        // must observe this, to make sure we start live stream even user
        // doesn't stay on camera page like account page.
        cameraViewModel.getActiveDeviceLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String deviceId) {
                // Logs each change of the active device id before the stream start is decided.
                LogUtil.appError(LogUtil.DebugTag.CAMERAVIEW, "ActiveDeviceId change: " + deviceId + " BasedActivity");
                // Because this runs whatever page is showing, the stream starts on any
                // CoreActivity unless a subclass cleared autoStartLiveStream.
                if (autoStartLiveStream) {
                    cameraViewModel.startLiveStream(deviceId);
                }
            }
        });

        cameraViewModel.getDeviceItemsLiveData().observe(this, new Observer<List<DeviceItem>>() {
            @Override
            public void onChanged(List<DeviceItem> deviceItems) {
                String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
                // Uses the preferred device, not any device in the changed list.
                int connectStatus = cameraViewModel.getState(deviceId);
                // if device items changed and the current camera isn't streaming yet, start the live stream.
                if (connectStatus <= 2) {
                    cameraViewModel.startLiveStream(deviceId);
                }
            }
        });

        accountViewModel.getNavigator().observe(this, navigator -> {
            // Only the WELCOME value navigates; any other navigator value is ignored here.
            if (navigator == NavigatorUtils.Navigator.WELCOME) {
                NavigatorUtils.INSTANCE.showStartActivity(this, null);
            }
        });

        // observe to get update if have new macAddr
        cameraViewModel.hadMacAddr().observe(this, macAddr -> {
            // Each new mac address from the camera view model is forwarded so the pad view model
            // can sync its register config.
            matViewModel.syncMatRegisterConfig(macAddr);
        });

        // Every instance registers its own observer, so with two activities alive both receive
        // process events. A new observer is brought up to the process's current state, so one
        // created while the app is visible also receives ON_START right away.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);

        // check the user here so it runs for every activity of the app.
        accountViewModel.checkUser();

        // Watching isForegroundLive lets the disconnect happen from any activity.
        CuboApplication.getInstance().isForegroundLive().observe(this, isForegroundLive -> {
            // disconnect all cameras when the app is no longer in foreground while the foreground service runs and no pip runs.
            if (!isForegroundLive && CuboForegroundServiceUtils.INSTANCE.isForegroundServiceRunning()
                    && !PIPUtils.INSTANCE.isPIPRunning()) {
                // All three conditions must hold: the app is not in the foreground, the foreground
                // service is running and no picture-in-picture window is active.
                cameraViewModel.disconnectAllCamera();
            }
        });

        cameraViewModel.getCameraTaskResultLiveData().observe(this, taskResult -> {
            // Only error code -902 triggers a manual disconnect of that task's device; other
            // results and null are ignored.
            if (taskResult != null && taskResult.getErrorCode() == -902) {
                cameraViewModel.manualDisconnect(taskResult.getDeviceId());
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the observer stops process events from reaching a destroyed activity, since the
        // process lifecycle outlives it.
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);

        // set the screen back to portrait if it was rotated to landscape.
        if (landscapeRotated) {
            // Runs only when rotateToLandscape found the screen already landscape.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    @Override
    protected void onPause() {
        // Clears the sync flag that the onStart success callback sets again, so a later onStart
        // has to sync once more before it counts as done.
        CuboApplication.getInstance().syncService = false;
        stopViewModelPeriodTask();
        super.onPause();
        // Paired with NotifyManager.resume in onResume.
        NotifyManager.INSTANCE.pause();
        // update the foreground service state when paused
        CuboForegroundServiceUtils.INSTANCE.updateForegroundServiceState(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notifications resume before the periodic tasks and stream restart.
        NotifyManager.INSTANCE.resume();
        startViewModelPeriodTask();
        if (autoStartLiveStream) {
            // The preferred device id is read again on every resume, so a device switch made
            // elsewhere is picked up.
            cameraViewModel.startLiveStream(CuboApplication.getInstance().getPreferenceDeviceId());
        }
        CuboForegroundServiceUtils.INSTANCE.updateForegroundServiceState(this);

        // show the overlay when drawing overlays is allowed
        if (Settings.canDrawOverlays(this)) {
            OverlayManager.Companion.getInstance(this).showOverlayLater(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The subclass's root layout, from getRootLayout, is where NotifyManager places its views.
        NotifyManager.INSTANCE.setup(this, getRootLayout());
        serviceReceiver = new ServiceReceiver();
        // Local broadcasts reach only receivers inside this app; the action strings here must
        // match what the senders use.
        IntentFilter serviceFilter = new IntentFilter("com.cyvitia.app.SERVICE_UPDATED_NOTIFY");
        LocalBroadcastManager.getInstance(this).registerReceiver(serviceReceiver, serviceFilter);

        invitationReceiver = new InvitationReceiver();
        IntentFilter invitationFilter = new IntentFilter("com.cyvitia.app.INVITATION_UPDATED_NOTIFY");
        LocalBroadcastManager.getInstance(this).registerReceiver(invitationReceiver, invitationFilter);

        activityReceiver = new ActivityReceiver();
        IntentFilter activityFilter = new IntentFilter("cloud.vellafen.cubo.redirect_to_sign_in");
        LocalBroadcastManager.getInstance(this).registerReceiver(activityReceiver, activityFilter);

        // The callback ignores the isConnected value it receives and re-initialises the TUTK
        // manager on each call.
        connectivityReceiver = new ConnectivityReceiver(isConnected -> {
            TutkManager.getInstance().reInit();
        });
        IntentFilter connectFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Connectivity changes are system broadcasts, so this receiver goes through the context
        // instead of LocalBroadcastManager.
        registerReceiver(connectivityReceiver, connectFilter);

        if (serviceViewModel != null) {
            String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();

            // Failures are ignored; on success the flag and LiveData are set and hardware control
            // is sent to the same device id captured above.
            serviceViewModel.getAllSubscribedService(deviceId, new ServiceViewModel.ServiceCallback() {
                @Override
                public void onFailed(int code, @Nullable String message) {

                }

                @Override
                public void onSuccessful() {
                    CuboApplication.getInstance().syncService = true;
                    serviceViewModel.getHasSyncService().postValue(true);
                    cameraViewModel.sendHwControlCmd(deviceId);
                }
            });
        }
    }

    /**
     * Events come from ProcessLifecycleOwner, not this activity, and only ON_START and ON_STOP do
     * more than log; the process ON_STOP arrives with a delay after the last activity stops.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE: {
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onCreate");
                break;
            }

            case ON_START: {
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onStart");
                onAppForegrounded();
                break;
            }

            case ON_RESUME: {
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onResume");
                break;
            }

            case ON_PAUSE: {
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onPause");
                break;
            }

            case ON_STOP: {
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onStop");
                onAppBackgrounded();
                break;
            }

            case ON_DESTROY: {
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onDestroy");
                break;
            }
        }
    }

    /**
     * Subclasses return the root layout that onStart hands to NotifyManager.
     */
    protected abstract ConstraintLayout getRootLayout();

    @Override
    protected void onStop() {
        super.onStop();
        // Each unregister matches a register in onStart; calling onStop without a preceding
        // onStart would pass null receivers.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(serviceReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(invitationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(activityReceiver);
        unregisterReceiver(connectivityReceiver);
    }

    /**
     * Both branches add the source and send one "click reconnect" event. An existing client gets
     * its stream restarted and the device tag tracked, while a missing client opens wifi setup.
     */
    public void reconnect(String deviceId, String source) {
        Track data = new Track();
        data.setName("click reconnect");
        if (cameraViewModel.checkClientExists(deviceId)) {
            data.put("device_id", deviceId);
            data.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
            data.put("type", "reconnect");
            cameraViewModel.startLiveStream(deviceId);
        } else {
            // wifi setup when camera client doesn't exist.
            data.put("type", "wifi setup");
            openWifiSetup(deviceId);
        }
        data.put("source", source);

        TrackingManager.trackAction(data);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    public void rotateToLandscape() {
        // When the screen is not landscape, a landscape orientation is requested and the flag
        // stays false; only a call made while already landscape sets it.
        if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        } else {
            landscapeRotated = true;
        }
    }

    protected void openWifiSetup(String deviceId) {
        Bundle bundle = new Bundle();
        // reset_wifi is true exactly when a client exists; from reconnect the client is missing,
        // so the bundle carries only reset_wifi false.
        bundle.putBoolean("reset_wifi", cameraViewModel.checkClientExists(deviceId));

        if (cameraViewModel.checkClientExists(deviceId)) {
            bundle.putString("device_id", deviceId);
            // wifi_connected uses the same state 2 or higher threshold as isCameraConnected.
            bundle.putBoolean("wifi_connected", cameraViewModel.getState(deviceId) >= 2);
        }

        NavigatorUtils.INSTANCE.showSetupActivity(this, bundle);
    }

    private class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The action is checked again even though the filter already limits it, which also
            // guards against a null intent or action.
            if (intent != null && intent.getAction() != null && "com.cyvitia.app.SERVICE_UPDATED_NOTIFY".equals(intent.getAction())) {
                String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
                // Refreshes subscribed services for the preferred device, with no callback,
                // whenever the service update broadcast arrives.
                serviceViewModel.getAllSubscribedService(deviceId, null);
            }
        }
    }

    private class InvitationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && "com.cyvitia.app.INVITATION_UPDATED_NOTIFY".equals(intent.getAction())) {
                // memberViewModel is null-checked before syncing members for the preferred device.
                if (memberViewModel != null) {
                    String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
                    memberViewModel.syncMemberItems(deviceId, null);
                }
            }
        }
    }

    private class ActivityReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                String source = null;

                // The source extra is optional and stays null when absent, and it is passed
                // straight to signOut.
                if (intent.hasExtra("source")) {
                    source = intent.getStringExtra("source");
                }

                if ("cloud.vellafen.cubo.redirect_to_sign_in".equals(intent.getAction())) {
                    // Sign-out runs only for the redirect action and only once the account view
                    // model exists.
                    if (accountViewModel != null) {
                        accountViewModel.signOut(source, false, true);
                    }
                }
            }
        }
    }
}
