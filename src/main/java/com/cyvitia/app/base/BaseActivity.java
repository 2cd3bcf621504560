/*
 * Abstract base for the app's screens: it fixes the order of activity setup, creates the shared
 * view models, and wires camera, account, mat and smart-temperature live data to stream analytics,
 * live-stream restarts and navigation. onCreate runs preInit, inflates getLayoutResId, assigns
 * every view model field, then calls initView, initEvents, initViewModel and setupObservers before
 * attaching its own observers. Each instance also registers itself with the process lifecycle, so
 * app-wide start and stop events drive periodic tasks, background audio and camera disconnects,
 * while the activity's own onResume and onPause start and stop the per-screen periodic tasks.
 * Local broadcast receivers, registered in onStart and removed in onStop, trigger service, member,
 * profile and smart-temp syncs or a forced sign-out. PIPScreenActivity skips the app background
 * and foreground handlers and the per-screen stop in onPause.
 */
package com.cyvitia.app.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.provider.Settings;
import android.view.MotionEvent;
import android.widget.ProgressBar;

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
import com.cyvitia.app.model.CameraConnectionResult;
import com.cyvitia.app.model.CameraKeyFrame;
import com.cyvitia.app.model.CameraState;
import com.cyvitia.app.model.CameraTaskResult;
import com.cyvitia.app.model.DeviceItem;
import com.cyvitia.app.service.ConnectivityReceiver;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBInputMethodManagerUtil;
import com.cyvitia.app.util.CBNetworkUtil;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.cyvitia.app.v2.features.breathing.PadViewModel;
import com.cyvitia.app.v2.features.notify.NotifyManager;
import com.cyvitia.app.v2.features.pipscreen.PIPScreenActivity;
import com.cyvitia.app.v2.features.sleep.SleepViewModel;
import com.cyvitia.app.v2.features.smarttemp.SmartTempViewModel;
import com.cyvitia.app.v2.model.DeviceService;
import com.cyvitia.app.v2.model.MatRegisteredObj;
import com.cyvitia.app.v2.model.MemberStatus;
import com.cyvitia.app.v2.utils.CuboForegroundServiceUtils;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.cyvitia.app.v2.utils.ServiceUtils;
import com.cyvitia.app.v2.viewmodel.ServiceViewModel;
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel;
import com.cyvitia.app.v2.widget.OverlayManager;
import com.cyvitia.app.viewmodel.CameraViewModel;
import com.cyvitia.app.viewmodel.MemberViewModel;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatConfigResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatInfoResp;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Timer;

import kotlin.Unit;

import org.koin.android.compat.ViewModelCompat;

import zendesk.support.CustomField;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

public abstract class BaseActivity extends AppCompatActivity implements LifecycleEventObserver {
    /**
     * When true, onResume and each change of the active device id start the live stream;
     * subclasses turn it off through setAutoStartLiveStream.
     */
    protected boolean autoStartLiveStream = true;
    public AccountViewModel accountViewModel;
    private ActivityReceiver activityReceiver;
    /**
     * Weak self-reference that callbacks use to get this activity as a Context or
     * AppCompatActivity; get() returns null once the activity has been collected.
     */
    private WeakReference<BaseActivity> activityReference;
    public CameraViewModel cameraViewModel;
    private ConnectivityReceiver connectivityReceiver;
    private Timer foregroundTimer;
    private InvitationReceiver invitationReceiver;
    /**
     * Set by rotateToLandscape only when the screen was already landscape at the call; onDestroy
     * then requests portrait (orientation 1).
     */
    private boolean landscapeRotated = false;
    /**
     * getLoadingType result cached in onCreate; null makes showLoading do nothing.
     */
    private CuboConstants.LoadingType loadingType = null;
    public PadViewModel matViewModel;
    public MemberViewModel memberViewModel;
    private NotificationReceiver notificationReceiver;
    public ProgressBar progressBar;
    private ServiceReceiver serviceReceiver;
    public ServiceViewModel serviceViewModel;
    public SleepViewModel sleepViewModel;
    public SmartTempViewModel smartTempViewModel;
    public SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Layout for setContentView in onCreate; it is inflated after preInit and before initView.
     */
    protected abstract int getLayoutResId();

    /**
     * Picks the widget that showLoading drives; null disables loading indicators. The matching
     * swipeRefreshLayout or progressBar field must be non-null when showLoading runs, or nothing
     * is shown.
     */
    protected abstract CuboConstants.LoadingType getLoadingType();

    /**
     * Passed to NotifyManager.setup on every onStart, so it must already exist by then.
     */
    protected abstract ConstraintLayout getRootLayout();

    /**
     * Called from onCreate after initView and before initViewModel.
     */
    protected abstract void initEvents();

    /**
     * First subclass hook after setContentView; all shared view model fields are already assigned.
     */
    protected abstract void initView();

    /**
     * Runs after initEvents, with the base view models already assigned.
     */
    protected abstract void initViewModel();

    /**
     * Last subclass hook in onCreate; it runs before the base class adds its own camera, account
     * and foreground observers.
     */
    protected abstract void setupObservers();

    /**
     * Runs right after super.onCreate and before setContentView and before any view model is
     * fetched; the default does nothing.
     */
    protected void preInit() {
    }

    /**
     * Builds the setup-screen arguments from the camera client: reset_wifi is true only if a
     * client exists for deviceId, and only then are device_id and wifi_connected added. Example: a
     * client in state 3 gives reset_wifi=true and wifi_connected=true; no client gives a bundle
     * holding only reset_wifi=false.
     */
    protected void showSetupActivity(String deviceId) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("reset_wifi", this.cameraViewModel.checkClientExists(deviceId));
        if (this.cameraViewModel.checkClientExists(deviceId)) {
            bundle.putString("device_id", deviceId);
            bundle.putBoolean("wifi_connected", this.cameraViewModel.getState(deviceId) >= 2);
        }
        NavigatorUtils.INSTANCE.showSetupActivity(this, bundle);
    }

    protected void setAutoStartLiveStream(boolean autoStartLiveStream) {
        this.autoStartLiveStream = autoStartLiveStream;
    }

    /**
     * Shows the error view with no title and no action; null or empty messages are ignored, so
     * callers can pass an unchecked error string.
     */
    protected void showErrorView2(String message) {
        if (message != null && message.length() > 0) {
            CommonUtil.showErrorView(this, message, null, 0, null);
        }
    }

    /**
     * Same empty-message rule as showErrorView2, but with a title and an action listener.
     */
    protected void showErrorViewWithAction(String message, String title, CommonUtil.ActionListener actionListener) {
        if (message != null && message.length() > 0) {
            CommonUtil.showErrorView(this, message, title, 0, actionListener);
        }
    }

    /**
     * Null or empty messages show no snack bar.
     */
    protected void showSnackBar(String message) {
        if (message != null && message.length() > 0) {
            CommonUtil.showCommonSnackBar(this, message);
        }
    }

    /**
     * Re-fetches subscribed services when a local SERVICE_UPDATED_NOTIFY broadcast arrives; it is
     * only registered between onStart and onStop.
     */
    private class ServiceReceiver extends BroadcastReceiver {
        private ServiceReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && "com.cyvitia.app.SERVICE_UPDATED_NOTIFY".equals(intent.getAction())) {
                BaseActivity.this.getAllSubscribedService();
            }
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        Configuration override = new Configuration(newBase.getResources().getConfiguration());
        // Pins the font scale to 1.0, so the system text-size setting does not change this
        // activity's layout.
        override.fontScale = 1.0f;
        // applyOverrideConfiguration must run before anything calls getResources on the activity,
        // or the platform throws IllegalStateException; calling it before super.attachBaseContext
        // meets that rule.
        applyOverrideConfiguration(override);
        super.attachBaseContext(newBase);
    }

    /**
     * Reconnect entry point. With an existing client it restarts the stream in place; without one,
     * the Home source opens pairing and any other source opens Wi-Fi setup. The tracked event
     * always carries the source, but carries device_id and device_tag only when reconnecting, and
     * has no type in the pairing case.
     */
    public void connectToCamera(String deviceId, String from) {
        Track track = new Track();
        track.setName("click reconnect");
        if (this.cameraViewModel.checkClientExists(deviceId)) {
            track.put("device_id", deviceId);
            track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
            track.put("type", "reconnect");
            this.cameraViewModel.startLiveStream(deviceId);
        } else if (Objects.equals(from, "Home")) {
            NavigatorUtils.INSTANCE.showPairingActivity(this, (Bundle) null);
        } else {
            track.put("type", "wifi setup");
            showSetupActivity(deviceId);
        }
        track.put("source", from);
        TrackingManager.trackAction(track);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch resets the overlay timeout before normal dispatch, so the timeout counts
        // from the last interaction.
        OverlayManager.Companion.getInstance(this).resetOverlayTimeout();
        return super.dispatchTouchEvent(ev);
    }

    protected void hideKeyboard() {
        CBInputMethodManagerUtil.hideSoftKeyboard(this);
    }

    public boolean isNetworkConnected() {
        return CBNetworkUtil.isNetworkAvailable(getApplicationContext());
    }

    /**
     * True only when the device has a network, a client exists for deviceId, and that client's
     * state is at least 2; showSetupActivity uses the same threshold for wifi_connected.
     */
    protected boolean isCameraConnected(String deviceId) {
        return CBNetworkUtil.isNetworkAvailable(getApplicationContext()) && this.cameraViewModel.checkClientExists(deviceId) && this.cameraViewModel.getState(deviceId) >= 2;
    }

    /**
     * Driven by the process-level ON_STOP. While picture-in-picture is running nothing is reset or
     * stopped; otherwise stream analytics and update info are reset, periodic tasks stop and
     * background audio starts with the camera view model.
     */
    private void onAppBackgrounded() {
        if (this instanceof PIPScreenActivity) {
            return;
        }
        if (!PIPUtils.INSTANCE.isPIPRunning()) {
            TrackingManager.resetStreamAnalyze();
            CameraViewModel cameraViewModel = this.cameraViewModel;
            if (cameraViewModel != null) {
                cameraViewModel.resetAllUpdateInfoResp();
                this.cameraViewModel.stopPeriodTask();
            }
            AccountViewModel accountViewModel = this.accountViewModel;
            if (accountViewModel != null) {
                accountViewModel.stopPeriodTask();
            }
            CuboForegroundServiceUtils.INSTANCE.startBackgroundAudio(this.cameraViewModel);
        }
    }

    /**
     * Driven by the process-level ON_START, which is also replayed to each activity registered
     * while the app is already started. It restarts periodic tasks, stops background audio, syncs
     * services when the application asks for it and refreshes the foreground-service state.
     */
    private void onAppForegrounded() {
        if (this instanceof PIPScreenActivity) {
            return;
        }
        CameraViewModel cameraViewModel = this.cameraViewModel;
        if (cameraViewModel != null) {
            cameraViewModel.startPeriodTask();
        }
        AccountViewModel accountViewModel = this.accountViewModel;
        if (accountViewModel != null) {
            accountViewModel.startPeriodTask();
        }
        CuboForegroundServiceUtils.INSTANCE.stopBackgroundAudio(this.cameraViewModel);
        syncBackgroundService();
        CuboForegroundServiceUtils.INSTANCE.updateForegroundServiceState(this);
    }

    /**
     * Per-screen counterpart of the process handlers, called from onResume; the camera side uses
     * startCameraViewModelPeriodTask rather than startPeriodTask.
     */
    private void startViewModelPeriodTask() {
        CameraViewModel cameraViewModel = this.cameraViewModel;
        if (cameraViewModel != null) {
            cameraViewModel.startCameraViewModelPeriodTask();
        }
        AccountViewModel accountViewModel = this.accountViewModel;
        if (accountViewModel != null) {
            accountViewModel.startPeriodTask();
        }
    }

    /**
     * Called from onPause (except on PIP screens) and from onDestroy; mirrors
     * startViewModelPeriodTask.
     */
    private void stopViewModelPeriodTask() {
        CameraViewModel cameraViewModel = this.cameraViewModel;
        if (cameraViewModel != null) {
            cameraViewModel.stopCameraViewModelPeriodTask();
        }
        AccountViewModel accountViewModel = this.accountViewModel;
        if (accountViewModel != null) {
            accountViewModel.stopPeriodTask();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        preInit();
        setContentView(getLayoutResId());
        // Keep the screen on while this activity is visible.
        getWindow().addFlags(128);
        // Set before any observer or callback below reads it through activityReference.
        this.activityReference = new WeakReference<>(this);
        // Default cutout mode (0) lets the platform decide whether the window extends into a
        // display cutout.
        getWindow().getAttributes().layoutInDisplayCutoutMode = 0;
        // ViewModelProvider and Koin's ViewModelCompat both scope these instances to this
        // activity, so each screen gets its own copies.
        this.cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        this.memberViewModel = new ViewModelProvider(this).get(MemberViewModel.class);
        this.accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        this.serviceViewModel = ViewModelCompat.getViewModel(this, ServiceViewModel.class);
        this.matViewModel = new ViewModelProvider(this).get(PadViewModel.class);
        this.sleepViewModel = ViewModelCompat.getViewModel(this, SleepViewModel.class);
        this.smartTempViewModel = ViewModelCompat.getViewModel(this, SmartTempViewModel.class);
        // hasObservers on the mat config stream stops duplicate registrations; the empty lambdas
        // only register active observers on each stream, and only low-battery events do work,
        // forwarded as a local LOW_BATTERY broadcast.
        if (!this.matViewModel.getMatConfigRespLiveData().hasObservers()) {
            this.matViewModel.getMatConfigRespLiveData().observe(this, (SMsgAVIoctrlGetMatConfigResp resp) -> {
            });
            this.matViewModel.getMatInfoRespLiveData().observe(this, (SMsgAVIoctrlGetMatInfoResp resp) -> {
            });
            this.matViewModel.getSyncInfo().observe(this, (Unit unit) -> {
            });
            this.matViewModel.getSyncConfig().observe(this, (Unit unit) -> {
            });
            this.matViewModel.getLowBatteryEvent().observe(this, (Unit unit) ->
                    LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent().setAction("com.cyvitia.app.LOW_BATTERY")));
        }
        // Each smart-temp stream is checked on its own, so an observer is added only to the
        // streams that have none.
        if (!this.smartTempViewModel.getSyncInfo().hasObservers()) {
            this.smartTempViewModel.getSyncInfo().observe(this, (Unit unit) -> {
            });
        }
        if (!this.smartTempViewModel.getSyncConfig().hasObservers()) {
            this.smartTempViewModel.getSyncConfig().observe(this, (Unit unit) -> {
            });
        }
        // Read before initView, so showLoading already works inside any subclass hook.
        this.loadingType = getLoadingType();
        initView();
        initEvents();
        initViewModel();
        setupObservers();
        // Starts stream analytics and the begin-live-stream event only for a key frame of the
        // preferred device while its state is 4; null frames and frames from other devices are
        // ignored.
        this.cameraViewModel.getKeyFrameLiveData().observe(this, (CameraKeyFrame frame) -> {
            String currentDeviceId = CuboApplication.getInstance().getPreferenceDeviceId();
            if (frame == null) {
                return;
            }
            if (currentDeviceId != null && currentDeviceId.equals(frame.deviceId) && frame.isKeyFrame
                    && this.cameraViewModel.getState(currentDeviceId) == 4) {
                TrackingManager.startStreamAnalyzeTracking(currentDeviceId);
                TrackingManager.trackBeginLiveStream(currentDeviceId);
            }
        });
        // When the preferred device disconnects: stop analytics, start the heartbeat task,
        // disconnect its client and record type, mode and error code. Disconnects of other devices
        // are ignored.
        this.cameraViewModel.getCameraDisconnectedLiveData().observe(this, (CameraConnectionResult result) -> {
            String currentDeviceId = CuboApplication.getInstance().getPreferenceDeviceId();
            if (result != null && result.deviceId.equals(currentDeviceId)) {
                TrackingManager.stopStreamAnalyzeTracking(currentDeviceId);
                this.cameraViewModel.startPeriodCameraHeartbeatTask();
                this.cameraViewModel.disconnectCamera(currentDeviceId);
                TrackingManager.trackConnectionDisconnected(result.deviceId, result.type, result.mode, result.errorCode);
            }
        });
        // State 2 refreshes the device nickname and state 0 stops stream analytics for that
        // device.
        this.cameraViewModel.getCameraStateLiveData().observe(this, (CameraState state) -> {
            if (state.state == 2) {
                this.cameraViewModel.updateNickName(state.deviceId);
            }
            if (state.state == 0) {
                TrackingManager.stopStreamAnalyzeTracking(state.deviceId);
            }
        });
        // Each new active device id starts its stream unless autoStartLiveStream is off.
        this.cameraViewModel.getActiveDeviceLiveData().observe(this, new Observer<String>() {
            @Override
            public void onChanged(String deviceId) {
                LogUtil.appError(LogUtil.DebugTag.CAMERAVIEW, "ActiveDeviceId change: " + deviceId + " BasedActivity");
                if (BaseActivity.this.autoStartLiveStream) {
                    BaseActivity.this.cameraViewModel.startLiveStream(deviceId);
                }
            }
        });
        // On each device list update, restarts the preferred device's stream if its state is 2 or
        // below, without checking autoStartLiveStream, then refreshes the foreground-service state
        // through the weak reference.
        this.cameraViewModel.getDeviceItemsLiveData().observe(this, new Observer<List<DeviceItem>>() {
            @Override
            public void onChanged(List<DeviceItem> deviceItems) {
                String currentDeviceId = CuboApplication.getInstance().getPreferenceDeviceId();
                if (BaseActivity.this.cameraViewModel.getState(currentDeviceId) <= 2) {
                    BaseActivity.this.cameraViewModel.startLiveStream(currentDeviceId);
                }
                CuboForegroundServiceUtils.INSTANCE.updateForegroundServiceState((AppCompatActivity) BaseActivity.this.activityReference.get());
            }
        });
        // Only WELCOME is handled here: it opens the start screen.
        this.accountViewModel.getNavigator().observe(this, (NavigatorUtils.Navigator navigator) -> {
            if (navigator == NavigatorUtils.Navigator.WELCOME) {
                NavigatorUtils.INSTANCE.showStartActivity(this, null);
            }
        });
        // Each registered-mat object from the camera view model is passed to the mat view model to
        // sync its configuration.
        this.cameraViewModel.hadMacAddr().observe(this, (MatRegisteredObj registeredObj) -> this.matViewModel.syncMatRegisterConfig(registeredObj));
        // Registers for process-wide events; the lifecycle library replays the events up to the
        // app's current state to a new observer, so onAppForegrounded runs for an activity created
        // while the app is started. Removed again in onDestroy.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
        this.accountViewModel.checkUser();
        // When the app leaves the foreground while the foreground service runs and PIP is not
        // running, every camera connection is dropped.
        CuboApplication.getInstance().isForegroundLive().observe(this, (Boolean isForeground) -> {
            if (!isForeground && CuboForegroundServiceUtils.INSTANCE.isForegroundServiceRunning() && !PIPUtils.INSTANCE.isPIPRunning()) {
                this.cameraViewModel.disconnectAllCamera();
            }
        });
        this.cameraViewModel.getCameraTaskResultLiveData().observe(this, (CameraTaskResult result) -> {
            // Only error code -902 leads to a manual disconnect of that task's device; other
            // results are ignored.
            if (result != null && result.getErrorCode() == -902) {
                this.cameraViewModel.manualDisconnect(result.getDeviceId());
            }
        });
    }

    /**
     * Every screen detaches from the process lifecycle and stops its per-screen tasks; only
     * non-PIP screens with landscapeRotated set then request portrait.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ProcessLifecycleOwner.get().getLifecycle().removeObserver(this);
        stopViewModelPeriodTask();
        if (this instanceof PIPScreenActivity) {
            return;
        }
        if (this.landscapeRotated) {
            setRequestedOrientation(1);
        }
    }

    @Override
    protected void onPause() {
        // Clears the application's syncService flag; only a later successful fetch started in
        // onStart sets it again.
        CuboApplication.getInstance().syncService = false;
        // PIP screens keep their periodic tasks while paused.
        if (!(this instanceof PIPScreenActivity)) {
            stopViewModelPeriodTask();
        }
        super.onPause();
        NotifyManager.INSTANCE.pause();
        CuboForegroundServiceUtils.INSTANCE.updateForegroundServiceState(this);
    }

    /**
     * Each resume restarts per-screen tasks and, if allowed, the preferred device's stream; the
     * overlay is scheduled only when the app holds the draw-over-other-apps permission.
     */
    @Override
    protected void onResume() {
        super.onResume();
        NotifyManager.INSTANCE.resume();
        startViewModelPeriodTask();
        if (this.autoStartLiveStream) {
            this.cameraViewModel.startLiveStream(CuboApplication.getInstance().getPreferenceDeviceId());
        }
        CuboForegroundServiceUtils.INSTANCE.updateForegroundServiceState(this);
        if (Settings.canDrawOverlays(this)) {
            OverlayManager.Companion.getInstance(this).showOverlayLater(this);
        }
    }

    /**
     * Receivers are created anew on each start and unregistered in onStop, so broadcasts reach
     * this screen only while it is started. Four use LocalBroadcastManager; the connectivity
     * receiver is a system registration.
     */
    @Override
    protected void onStart() {
        super.onStart();
        NotifyManager.INSTANCE.setup(this, getRootLayout());
        this.serviceReceiver = new ServiceReceiver();
        IntentFilter serviceFilter = new IntentFilter("com.cyvitia.app.SERVICE_UPDATED_NOTIFY");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.serviceReceiver, serviceFilter);
        this.invitationReceiver = new InvitationReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.invitationReceiver, new IntentFilter("com.cyvitia.app.INVITATION_UPDATED_NOTIFY"));
        this.activityReceiver = new ActivityReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(this.activityReceiver, new IntentFilter("cloud.vellafen.cubo.redirect_to_sign_in"));
        this.notificationReceiver = new NotificationReceiver();
        IntentFilter notificationFilter = new IntentFilter("com.cyvitia.SYNC_USER_PROFILE");
        notificationFilter.addAction("com.cyvitia.SYNC_SMART_TEMP_INFO");
        LocalBroadcastManager.getInstance(this).registerReceiver(this.notificationReceiver, notificationFilter);
        // Every connectivity change reinitialises TutkManager, whatever isConnected is.
        this.connectivityReceiver = new ConnectivityReceiver(isConnected -> TutkManager.getInstance().reInit());
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        registerReceiver(this.connectivityReceiver, filter);
        // Initial service fetch. The stored DeviceService is read before the request so
        // checkUltimateServiceChange can compare old and new status; success sets syncService,
        // posts hasSyncService and sends the hardware control command; failures are ignored.
        if (this.serviceViewModel != null) {
            final String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
            final DeviceService preDeviceService = CBSharedPreference.getDeviceServiceFromPref(this.activityReference.get());
            this.serviceViewModel.getAllSubscribedService(deviceId, new ServiceViewModel.ServiceCallback() {
                @Override
                public void onSuccessful() {
                    CuboApplication.getInstance().syncService = true;
                    BaseActivity.this.serviceViewModel.getHasSyncService().postValue(true);
                    BaseActivity.this.cameraViewModel.sendHwControlCmd(deviceId);
                    BaseActivity.this.checkUltimateServiceChange(preDeviceService, deviceId);
                }

                @Override
                public void onFailed(int code, @Nullable String msg) {
                }
            });
        }
    }

    /**
     * Receives ProcessLifecycleOwner events, not this activity's own: ON_START when the first
     * activity starts, and ON_PAUSE and ON_STOP only after the last one pauses or stops, with a
     * short library delay that absorbs configuration changes.
     */
    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        switch (event) {
            case ON_CREATE:
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onCreate");
                return;
            case ON_START:
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onStart");
                onAppForegrounded();
                return;
            case ON_RESUME:
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onResume");
                return;
            case ON_PAUSE:
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onPause");
                // App-level pause after the PIP launch has finished: if the preferred device is
                // the PIP device, all cameras disconnect at once; otherwise its live stream is
                // stopped first and all cameras disconnect in the stop callback. PIP screens, and
                // pauses before the launch finishes, do nothing.
                if (!(this instanceof PIPScreenActivity) && PIPUtils.INSTANCE.isPIPLaunchDone()) {
                    String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
                    if (PIPUtils.INSTANCE.isPIPDevice(deviceId)) {
                        this.cameraViewModel.disconnectAllCamera();
                        return;
                    } else {
                        this.cameraViewModel.stopLiveStream(deviceId, () -> this.cameraViewModel.disconnectAllCamera());
                        return;
                    }
                } else {
                    return;
                }
            case ON_STOP:
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onStop");
                onAppBackgrounded();
                return;
            case ON_DESTROY:
                LogUtil.appDebug(LogUtil.DebugTag.LIFECYCLE, "BaseActivity onDestroy");
                return;
            default:
                return;
        }
    }

    /**
     * Mirrors onStart; since onStart creates new receiver instances each time, unregistering all
     * five here keeps registrations balanced.
     */
    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.serviceReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.invitationReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.activityReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(this.notificationReceiver);
        unregisterReceiver(this.connectivityReceiver);
    }

    /**
     * Opens the help article for sectionId, configuring the request screen reached from it with
     * the default tags and custom fields; sectionId is unboxed, so it must be non-null.
     */
    public void openZendesk(Long sectionId) {
        List<String> zendeskTagList = ZendeskConstants.INSTANCE.getDefaultTags();
        List<CustomField> customField = ZendeskConstants.INSTANCE.getCustomField();
        zendesk.configurations.Configuration rac_build = RequestActivity.builder().withTags(zendeskTagList).withCustomFields(customField).config();
        ViewArticleActivity.builder(sectionId.longValue()).show(this, rac_build);
    }

    /**
     * Requests sensor landscape (6), so either landscape direction follows the device.
     * landscapeRotated is set only when the current orientation is already landscape (2).
     */
    @SuppressLint({"SourceLockedOrientationActivity"})
    public void rotateToLandscape() {
        int originalOrientation = getResources().getConfiguration().orientation;
        setRequestedOrientation(6);
        if (originalOrientation == 2) {
            this.landscapeRotated = true;
        }
    }

    /**
     * On INVITATION_UPDATED_NOTIFY, re-syncs member items for the preferred device when
     * memberViewModel exists.
     */
    private class InvitationReceiver extends BroadcastReceiver {
        private InvitationReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null && "com.cyvitia.app.INVITATION_UPDATED_NOTIFY".equals(intent.getAction()) && BaseActivity.this.memberViewModel != null) {
                BaseActivity.this.memberViewModel.syncMemberItems(CuboApplication.getInstance().getPreferenceDeviceId(), null);
            }
        }
    }

    /**
     * On redirect_to_sign_in, signs out through accountViewModel, passing the optional source
     * extra, or null when the extra is absent.
     */
    private class ActivityReceiver extends BroadcastReceiver {
        private ActivityReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String source = null;
            if (intent != null && intent.getAction() != null) {
                if (intent.hasExtra("source")) {
                    source = intent.getStringExtra("source");
                }
                if ("cloud.vellafen.cubo.redirect_to_sign_in".equals(intent.getAction()) && BaseActivity.this.accountViewModel != null) {
                    BaseActivity.this.accountViewModel.signOut(source, false, true);
                }
            }
        }
    }

    /**
     * Handles two actions: SYNC_USER_PROFILE reloads the account profile and SYNC_SMART_TEMP_INFO
     * reloads smart-temp info for the preferred device.
     */
    private class NotificationReceiver extends BroadcastReceiver {
        private NotificationReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if ("com.cyvitia.SYNC_USER_PROFILE".equals(intent.getAction())) {
                    BaseActivity.this.syncUserProfile();
                } else if ("com.cyvitia.SYNC_SMART_TEMP_INFO".equals(intent.getAction())) {
                    BaseActivity.this.syncSmartTempInfo();
                }
            }
        }
    }

    /**
     * Can be called from any thread, because the widget update is posted with runOnUiThread. It
     * does nothing when loadingType is null or its widget is unassigned; PROGRESS_BAR toggles
     * VISIBLE (0) and GONE (8).
     */
    protected void showLoading(final boolean isShow) {
        if (this.loadingType == null) {
            return;
        }
        if (CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT == this.loadingType && this.swipeRefreshLayout != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.this.swipeRefreshLayout.setRefreshing(isShow);
                }
            });
        } else if (CuboConstants.LoadingType.PROGRESS_BAR == this.loadingType && this.progressBar != null) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    BaseActivity.this.progressBar.setVisibility(isShow ? 0 : 8);
                }
            });
        }
    }

    /**
     * Like the onStart fetch, but on success it also refreshes the sleep report UI and does not
     * set syncService. Reached from ServiceReceiver and syncBackgroundService.
     */
    private void getAllSubscribedService() {
        final String deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
        final DeviceService preDeviceService = CBSharedPreference.getDeviceServiceFromPref(this.activityReference.get());
        this.serviceViewModel.getAllSubscribedService(deviceId, new ServiceViewModel.ServiceCallback() {
            @Override
            public void onSuccessful() {
                BaseActivity.this.sleepViewModel.updateReportUI(deviceId);
                BaseActivity.this.serviceViewModel.getHasSyncService().postValue(true);
                BaseActivity.this.cameraViewModel.sendHwControlCmd(deviceId);
                BaseActivity.this.checkUltimateServiceChange(preDeviceService, deviceId);
            }

            @Override
            public void onFailed(int code, @Nullable String msg) {
            }
        });
    }

    /**
     * Refreshes sleep items only when the stored status for deviceId was not ultimate and the
     * current status from ServiceUtils is. Keys are compared ignoring case, so a stored "ABC"
     * entry matches deviceId "abc"; if its stored status is non-ultimate and the current one is
     * ultimate, one refresh runs. Null or empty stored data does nothing.
     */
    private void checkUltimateServiceChange(DeviceService preDeviceService, String deviceId) {
        Map<String, MemberStatus> preServicesMap;
        if (preDeviceService != null && !(preServicesMap = preDeviceService.getMap()).isEmpty()) {
            Iterator<Map.Entry<String, MemberStatus>> it = preServicesMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<String, MemberStatus> entry = it.next();
                if (entry.getKey().equalsIgnoreCase(deviceId)) {
                    MemberStatus preStatus = entry.getValue();
                    if (!MemberStatus.Functions.isUltimateUser(preStatus) && MemberStatus.Functions.isUltimateUser(ServiceUtils.getInstance().getMemberStatus(deviceId))) {
                        this.sleepViewModel.refreshSleepItems(deviceId);
                    }
                }
            }
        }
    }

    /**
     * Runs on app foreground; each sync happens only while the application's update-service flag
     * is set and its view model exists.
     */
    private void syncBackgroundService() {
        if (CuboApplication.getInstance().getUpdateService() && this.serviceViewModel != null) {
            getAllSubscribedService();
        }
        if (CuboApplication.getInstance().getUpdateService() && this.memberViewModel != null) {
            this.memberViewModel.syncMemberItems(CuboApplication.getInstance().getPreferenceDeviceId(), null);
        }
    }

    private void syncSmartTempInfo() {
        // Fetches smart-temp info for the device currently stored as preferred.
        this.smartTempViewModel.getSmartTempInfo(CuboApplication.getInstance().getPreferenceDeviceId());
    }

    private void syncUserProfile() {
        // Reloads the user profile, passing this activity to the account view model.
        this.accountViewModel.getUserProfile(this);
    }
}
