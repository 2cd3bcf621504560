/*
 * onCreate sets the static instance first and plants the file logger before any other start-up
 * step, so work those steps do can reach both. Koin starts with four modules before Amplify,
 * Branch, notification channels, tracking and remote config. Foreground and resume flags follow
 * ProcessLifecycleOwner, which reports the app as a whole, so moving between activities does not
 * flip them. The per-device getters and setters hold no state here; they pass through to
 * CBSharedPreference and the device data helpers.
 */
package com.cyvitia.app;

import android.provider.Settings;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.cyvitia.app.model.Preference;
import com.cyvitia.app.service.RemoteConfig;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.FileLoggingTree;
import com.cyvitia.app.v2.auth.AmplifyClient;
import com.cyvitia.app.v2.di.RepositoryModuleKt;
import com.cyvitia.app.v2.di.UseCaseModuleKt;
import com.cyvitia.app.v2.di.ViewModelModuleKt;
import com.cyvitia.app.v2.model.AudioOption;
import com.cyvitia.app.v2.model.MatDetail;
import com.cyvitia.app.v2.services.notification.NotifyChannelManager;
import com.cyvitia.app.v2.utils.helper.AppDataHelper;
import com.cyvitia.app.v2.utils.helper.DeviceDataHelper;
import com.cyvitia.app.v2.utils.helper.DeviceDataHelperKt;
import com.cyvitia.data.source.di.NetworkModuleKt;

import java.util.HashMap;
import java.util.Map;

import cloud.vellafen.cubo.camera.util.RtspStreamUtil;
import com.google.firebase.FirebaseApp;
import dagger.hilt.android.HiltAndroidApp;
import io.branch.referral.Branch;
import kotlin.Unit;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.GlobalContext;
import timber.log.Timber;

/**
 * The application: starts what the app's parts expect to be running (Koin, Amplify, notification
 * channels, tracking, file logging, remote config), keeps the process's foreground state and the
 * per-device preferences, and holds the few flags the screens share.
 */
@HiltAndroidApp
public class CuboApplication extends Hilt_CuboApplication {

    /**
     * Made once with the class; its methods read and write the static members and keep nothing of
     * their own.
     */
    public static final Companion Companion = new Companion();

    /**
     * Null until onCreate runs.
     */
    public static CuboApplication instance;

    /** Set by the splash screen when the app was opened from a service deep link. */
    public static boolean isServiceDeepLink;

    public boolean syncService;
    public boolean isEnableDebugWindow;
    public boolean alreadyNoticeCryDetectionPause;
    public boolean alreadyNoticeLowBattery;
    public TrackUtil.LogMode logMatGetInfo;
    public TrackUtil.LogMode logMatGetConfig;
    /** Mat address to device id, and device id to its pairing detail, kept while mats pair. */
    public final Map<String, String> mPairList = new HashMap<>();
    public final Map<String, MatDetail> dParingMap = new HashMap<>();

    /**
     * Device id to registered flag; getRegisterMap hands out this same map, so changes made
     * through it show up here.
     */
    private final Map<String, Boolean> registerMap = new HashMap<>();
    /**
     * Starts false; lifecycle callbacks run on the main thread, which setValue requires.
     */
    private final MutableLiveData<Boolean> foregroundLive = new MutableLiveData<>(false);
    private boolean foreground;
    private boolean resume;
    private boolean updateService;
    private boolean updateInvitation;
    /**
     * Wall-clock milliseconds taken as onCreate begins.
     */
    private long appLaunchTime;

    public static CuboApplication getInstance() {
        return instance;
    }

    public static boolean supportHwDecode() {
        // RtspStreamUtil returns true, so this is always true.
        return RtspStreamUtil.Functions.supportHwDecode();
    }

    /** The form Java callers use for the static members. */
    public static final class Companion {
        public boolean supportHwDecode() {
            return CuboApplication.supportHwDecode();
        }

        public boolean isServiceDeepLink() {
            return isServiceDeepLink;
        }

        public void setServiceDeepLink(boolean serviceDeepLink) {
            isServiceDeepLink = serviceDeepLink;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before any other start-up step, so code those steps run can call getInstance.
        instance = this;
        appLaunchTime = System.currentTimeMillis();
        // Planted first, so log output from the start-up steps below also goes to the file.
        Timber.plant(new FileLoggingTree(this));
        FirebaseApp.initializeApp(this);
        GlobalContext.INSTANCE.startKoin(koin -> {
            KoinExtKt.androidContext(koin, this);
            koin.modules(ViewModelModuleKt.getViewModelModule(), UseCaseModuleKt.getUseCaseModule(),
                    RepositoryModuleKt.getRepositoryModule(), NetworkModuleKt.getNetworkModule());
            // Returns Unit because the Kotlin lambda expects it; the modules are the ones this
            // process's screens, use cases, repositories and network layer look up.
            return Unit.INSTANCE;
        });
        try {
            AmplifyClient.INSTANCE.init(this);
        } catch (Exception e) {
            // Start-up goes on; the exception is only logged as a warning.
            Timber.w(e, "Amplify is already configured in this process");
        }
        // the Branch SDK's API address, from the system property cubo.branch.api (e.g. a local stand-in; https only)
        Branch.setAPIUrl(System.getProperty("cubo.branch.api"));
        // Called after setAPIUrl, with the application context.
        Branch.getAutoInstance(this);
        NotifyChannelManager.INSTANCE.init(this);
        // The write key comes from string resources; the third argument is false.
        TrackingManager.init(this, getString(R.string.segment_write_key), false);
        RemoteConfig.init();
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onStart(@NonNull LifecycleOwner owner) {
                // True from the first activity's start to the process's stop; isForeground reads
                // this plain field.
                foreground = true;
                foregroundLive.setValue(true);
            }

            @Override
            public void onResume(@NonNull LifecycleOwner owner) {
                // True between the process's resume and pause, which lies inside the foreground
                // span.
                resume = true;
            }

            @Override
            public void onPause(@NonNull LifecycleOwner owner) {
                resume = false;
            }

            @Override
            public void onStop(@NonNull LifecycleOwner owner) {
                foreground = false;
                foregroundLive.setValue(false);
            }
        });
    }

    public boolean isForeground() {
        return foreground;
    }

    public LiveData<Boolean> isForegroundLive() {
        return foregroundLive;
    }

    public boolean isResume() {
        return resume;
    }

    public long getAppLaunchTime() {
        return appLaunchTime;
    }

    public boolean getUpdateService() {
        return updateService;
    }

    public void setUpdateService(boolean updateService) {
        this.updateService = updateService;
    }

    public void setUpdateInvitation(boolean updateInvitation) {
        this.updateInvitation = updateInvitation;
    }

    /**
     * The live map, not a copy.
     */
    public Map<String, Boolean> getRegisterMap() {
        return registerMap;
    }

    public void setRegisterMap(String deviceId, Boolean registered) {
        registerMap.put(deviceId, registered);
    }

    /** The selected camera's device id, or "" when none is selected. */
    public String getPreferenceDeviceId() {
        return CBSharedPreference.getStringValueFromPref(this, CBSharedPreference.PREF_KEY_DEVICE_ID);
    }

    public void updatePreferenceDeviceId(String deviceId) {
        CBSharedPreference.writeStringValueToPref(this, CBSharedPreference.PREF_KEY_DEVICE_ID, deviceId);
    }

    public Preference getPref(String deviceId) {
        return DeviceDataHelperKt.getPref(deviceId);
    }

    public void updateDeviceResolution(String deviceId, int resolution) {
        DeviceDataHelper.Resolution.INSTANCE.update(deviceId, resolution);
    }

    public AudioOption getPreferenceDeviceAudioOption(String deviceId) {
        return DeviceDataHelper.Audio.INSTANCE.get(deviceId);
    }

    public void updateDeviceAudioOption(String deviceId, AudioOption audioOption) {
        DeviceDataHelper.Audio.INSTANCE.update(deviceId, audioOption);
    }

    public boolean getPreferenceDeviceMuteAudio(String deviceId) {
        return DeviceDataHelper.Audio.INSTANCE.isMute(deviceId);
    }

    public boolean isSplitScreenRunning() {
        return CBSharedPreference.getBooleanValueFromPref(this, CBSharedPreference.PREF_KEY_SPLIT_SCREEN_RUNNING);
    }

    public void updateSplitScreenRunning(boolean running) {
        CBSharedPreference.writeBooleanValueToPref(this, CBSharedPreference.PREF_KEY_SPLIT_SCREEN_RUNNING, running);
    }

    public void resetSplitScreenRunning() {
        // Same as passing false to updateSplitScreenRunning.
        updateSplitScreenRunning(false);
    }

    public void updateAndroidId() {
        // Reads ANDROID_ID from secure settings on each call and hands it to AppDataHelper.
        AppDataHelper.INSTANCE.updateAndroidId(Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID));
    }
}
