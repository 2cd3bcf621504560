/*
 * Hosts the sleep onboarding flow in one fragment container: the settings step, then the detection
 * step, then the tutorial step. Each fragment gets this activity as its callback and moves the
 * flow on by calling switchFragment, which replaces the container and pushes a tagged back stack
 * entry. updateReportSetting hands the bedtime, wake-up time and time zone chosen in settings to
 * SleepViewModel. saveReportSetting, started from the tutorial, saves them for the device id from
 * the intent extras and finishes with RESULT_OK on success.
 */
package com.cyvitia.app.feature.sleep;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.camera.SleepReportManager;
import com.cyvitia.app.model.SleepSettingItem;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.features.sleep.SleepViewModel;
import com.cyvitia.app.viewmodel.CameraViewModel;

import org.koin.android.compat.ViewModelCompat;

/**
   每一个fragment之间的流程，是用callback进行类似跨activity。详见 <code>SleepBaseFragment.SleepBaseFragmentCallback</code>
 */
public class SleepOnboardingActivity extends BaseActivity implements
        SleepBaseFragment.SleepBaseFragmentCallback {
    /**
     * Read from the "device_id" extra in initView. It stays null when the intent carries no
     * extras, and is then passed as null to the save call.
     */
    private String activeDeviceId;
    private Toolbar toolbar;
    private TextView toolbarTitle;

     /**
      * Step ids handled by showFragment; any other value is logged and ignored.
      */
     public static final int FRAGMENT_TYPE_SETTING = 0;
    public static final int FRAGMENT_TYPE_DETECTION = 1;
    public static final int FRAGMENT_TYPE_TUTORIAL = 2;

   private SleepViewModel sleepViewModel;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sleep_onboarding;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected void setupObservers() { }

    @Override
    protected void initView() {
        // The whole extras bundle goes to the first step, which reads "baby_name" from it, and is
        // then passed along from step to step.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            activeDeviceId = bundle.getString("device_id");
        }

        toolbar = findViewById(R.id.m_toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The toolbar arrow goes through onBackPressed, so it pops steps the same way as the
        // system back key.
        toolbar.setNavigationOnClickListener(v -> {
            this.onBackPressed();
        });

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        // Runs only on a fresh start: after recreation the fragment manager restores the
        // container, and showing settings again would push a second entry.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            showFragment(FRAGMENT_TYPE_SETTING, bundle);
        }
    }

    @Override
    protected void initViewModel() {
        // Uses the same owner as SleepBaseFragment, so the steps and this activity share one
        // CameraViewModel instance.
        cameraViewModel = new ViewModelProvider(this).get(CameraViewModel.class);
        // Holds the pending setting between updateReportSetting and saveReportSetting.
        sleepViewModel = ViewModelCompat.getViewModel(this, SleepViewModel.class);
    }

    @Override
    protected void initEvents() { }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // time zone picker result goes to the settings fragment
        if (requestCode == ActivityRequestConstants.REQ_TIMEZONE_NAME) {
            // The tag must match the one showFragment gives the settings step; if no fragment has
            // it, the result is dropped.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("frg_tag_settings");
            if (fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The first step is on the back stack too, so a single entry means the first step is
        // showing and the activity finishes rather than popping to an empty container. Example:
        // settings then detection gives two entries; back returns to settings, and back again
        // finishes.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    @Override
    public void saveReportSetting() {
        // Saves whatever updateReportSetting last stored. The failure path posts its error view to
        // the UI thread with runOnUiThread.
        sleepViewModel.saveSleepSetting(activeDeviceId, new SleepViewModel.OnSettingFinishListener() {
            @Override
            public void onFinish(SleepSettingItem item) {
                Track track = new Track();
                track.setName("SA_click finish setup button");
                track.put("result", "Ok");
                TrackingManager.trackAction(track);

                // Updates the setting that WeekReportAdapter later reads through getReportSetting.
                SleepReportManager.getInstance().updateReportSetting(item);

                Intent intent = new Intent();
                setResult(RESULT_OK, intent);

                finishAfterTransition();
            }

            @Override
            public void onFailed(String message) {
                Track track = new Track();
                track.setName("SA_click finish setup button");
                track.put("result", "Fail");
                track.put("message", message);
                TrackingManager.trackAction(track);

                runOnUiThread(() -> showErrorView2(message));
            }
        });
    }

    @SuppressLint("ResourceType")
    public void showFragment(int fragmentType, Bundle bundle) {
        BaseFragment fragment = null;
        Track track = new Track();
        String tag = null;

        switch (fragmentType) {
            case FRAGMENT_TYPE_DETECTION:
                tag = "frg_tag_detection";
                fragment = SleepDetectionFragment.newInstance(bundle, this);
                track.setName("SleepAnalyticsZone");
                break;

            case FRAGMENT_TYPE_SETTING:
                tag = "frg_tag_settings";
                fragment = SleepSettingsFragment.newInstance(bundle, this);
                track.setName("SleepAnalyticsBedtime");
                break;

            case FRAGMENT_TYPE_TUTORIAL:
                tag = "frg_tag_tutorial";
                fragment = SleepTutorialFragment.newInstance(bundle, this);
                track.setName("SleepAnalyticsFinish");
                break;

            default:
                LogUtil.appError("no matched fragment, id=" + fragmentType);
                break;
        }

        if (fragment == null) {
            return;
        }

        TrackingManager.trackScreen(track);

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // The first step appears without animation; later steps slide in from the right, and
        // popping them slides back the other way.
        if (fragmentType != FRAGMENT_TYPE_SETTING) {
            ft.setCustomAnimations(
                    R.anim.enter_from_right, R.anim.exit_to_left,
                    R.anim.enter_from_left, R.anim.exit_to_right);
        }
        ft.replace(R.id.fragment_container, fragment, tag);
        ft.addToBackStack(tag);
        // Allows the switch even after the activity's state was saved, at the cost of the
        // transaction not surviving a recreation that follows.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void switchFragment(int fragmentType, Bundle bundle) {
        showFragment(fragmentType, bundle);
    }

    @Override
    public void updatePageTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public void updateReportSetting(String bedtime, String wakeupTime, String timeZone) {
        LogUtil.appDebug(LogUtil.DebugTag.SLEEP_REPORT, activeDeviceId,
                "bedtime=" + bedtime +
                        ", wakeup=" + wakeupTime +
                        ", timezone=" + timeZone);
        // Only stores the values; nothing is saved for the device until saveReportSetting runs
        // from the tutorial step.
        sleepViewModel.updateSleepSettingItem(bedtime, wakeupTime, timeZone);

        Track track = new Track();
        track.setName("SA_click save bedtime settings button");
        track.put("source", "SleepAnalyticsBedtime");
        TrackingManager.trackAction(track);
    }
}
