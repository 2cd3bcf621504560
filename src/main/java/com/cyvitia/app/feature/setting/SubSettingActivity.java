/*
 * Hosts one settings screen at a time in a content frame, choosing the first one from the integer
 * type in the launching intent's extras and reporting each screen to tracking by name. Each screen
 * fragment receives this activity as its FragmentCommunicateCallback, so it can open the next
 * screen through displayFragment and set the toolbar title through updatePageTitle. Every screen
 * is added to the back stack under its tag. Back presses pop the stack until one entry remains,
 * and then the activity finishes. Activity results with the invite, time-zone and country-code
 * request codes arrive here: the first finishes the activity, and the others are passed to the
 * screen found by its tag.
 */
package com.cyvitia.app.feature.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.feature.setting.camera.SubSettingCameraFragment;
import com.cyvitia.app.feature.setting.camera.SubSettingConnectionFragment;
import com.cyvitia.app.feature.setting.camera.SubSettingSleepReportSettingFragment;
import com.cyvitia.app.feature.setting.camera.SubSettingSleepSafetyDetectionFragment;
import com.cyvitia.app.feature.setting.sharing.SubSettingFamilySharingFragment;
import com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment;
import com.cyvitia.app.feature.setting.sharing.SubSettingMemberInviteFragment;
import com.cyvitia.app.feature.setting.sharing.SubSettingMemberPermissionFragment;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.features.setting.general.SubSettingAccountFragment;
import com.cyvitia.app.v2.features.setting.general.SubSettingChangeEmailFragment;
import com.cyvitia.app.v2.features.setting.general.SubSettingChangePasswordFragment;
import com.cyvitia.app.v2.features.setting.general.SubSettingConnectionHistoryFragment;
import com.cyvitia.app.v2.features.setting.general.SubSettingGoodbyeCuboFragment;
import com.cyvitia.app.v2.features.setting.general.SubSettingMFAVerifyFragment;
import com.cyvitia.app.v2.features.setting.general.SubSettingMfaLogoutFragment;
import com.cyvitia.app.v2.features.setting.general.SubSettingMfaPhoneSettingFragment;
import com.cyvitia.app.v2.features.setting.general.SubSettingMfaSettingFragment;

public class SubSettingActivity extends BaseActivity implements FragmentCommunicateCallback {

    /**
     * Screen ids read from the SUBSETTING_TYPE_KEY extra or passed to displayFragment; each id
     * handled in showFragment maps to one fragment, one tag and one tracking name.
     */
    public static final int SUBSETTING_ACCOUNT = 1;
    public static final int SUBSETTING_CAMERA = 2;
    public static final int SUBSETTING_CHANGE_PASSWORD = 3;
    public static final int SUBSETTING_CHANGE_EMAIL = 4;
    public static final int SUBSETTING_FAMILY_SHARING = 5;
    public static final int SUBSETTING_GOODBYE_CUBO = 6;
    /**
     * Marked deprecated but still mapped to the sleep safety detection screen in showFragment.
     */
    @Deprecated
    public static final int SUBSETTING_SLEEP_SAFETY_DETECTION = 7;
    public static final int SUBSETTING_MFA_SETTING = 8;
    public static final int SUBSETTING_MFA_PHONE_SETTING = 9;
    public static final int SUBSETTING_MFA_VERIFY = 10;
    public static final int SUBSETTING_MFA_ENABLE = 11;
    public static final int SUBSETTING_SLEEP_REPORT_SETTING = 12;

    //WIFI setting
    public static final int SUBSETTING_WIFI_SETTING = 31;
    public static final int SUBSETTING_CONNECTION_HISTORY = 32;

    public static final int SUBSETTING_MEMBER_INVITE = 51;
    public static final int SUBSETTING_MEMBER_PERMISSION = 52;
    public static final int SUBSETTING_MEMBER_DETAIL = 53;

    /**
     * Stays 0 when the intent has no extras or lacks the key, since Bundle.getInt returns 0 for a
     * missing key. No screen matches 0, so showFragment only logs and the frame stays empty.
     */
    public int type = 0;
    static public String SUBSETTING_TYPE_KEY = "sub_setting_type";

    private Toolbar toolbar;
    private TextView toolbarTitle;

    /**
     * Comes from the "device_id" extra and may be null. It is handed to the member detail screen
     * when that screen saves changes on back.
     */
    private String activeDeviceId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_sub_setting;
    }

    @Override
    public void initView() {
        toolbar = findViewById(R.id.m_toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);
        // The toolbar's up arrow follows the same path as the back button, including the member
        // detail save step.
        toolbar.setNavigationOnClickListener(v -> onBackPressed());

        // Pops every back-stack entry, so the screen from the intent becomes the only entry and
        // the first back press finishes the activity.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Bundle bundle = null;
        //read the information sent from intent
        Intent intent = getIntent();
        if (intent != null) {
            bundle = intent.getExtras();
            if (bundle != null) {
                type = bundle.getInt(SUBSETTING_TYPE_KEY);
                activeDeviceId = bundle.getString("device_id");
            }
            // The bundle may be null here; it is passed unchanged to the chosen fragment's
            // factory.
            showFragment(type, bundle);
        }
        else {
            // With no intent, no screen is shown and only an error is logged.
            LogUtil.appError("SubSettingActivity, found no intent");
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void setupObservers() {

    }

    @Override
    protected void initViewModel() {

    }

    /**
     * Replaces the current screen with the one for the id and records it on the back stack. This
     * serves both the first screen and screens opened later through displayFragment.
     */
    public void showFragment(int id, Bundle extrasData) {

        // Calls from other threads are reposted to the main thread with the same arguments and
        // return at once, so the transaction always runs on the UI thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(() -> showFragment(id, extrasData));
            return;
        }
        String tag = "";

        Fragment fragment = null;
        // Each case below names the screen for tracking; the name is reported only after a case
        // has matched.
        Track screenTracker = new Track();
        switch (id) {
            case SubSettingActivity.SUBSETTING_ACCOUNT: {
                fragment = SubSettingAccountFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingAccountFragment.Companion.getTAG();
                screenTracker.setName("AccountSettings");
                break;
            }
            case SubSettingActivity.SUBSETTING_CAMERA: {
                fragment = SubSettingCameraFragment.newInstance(extrasData, this);
                tag = SubSettingCameraFragment.TAG;
                screenTracker.setName("CameraOptions");
                break;
            }
            case SubSettingActivity.SUBSETTING_CHANGE_PASSWORD: {
                fragment = SubSettingChangePasswordFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingChangePasswordFragment.Companion.getTAG();
                screenTracker.setName("ChangePassword");
                break;
            }
            case SubSettingActivity.SUBSETTING_CHANGE_EMAIL: {
                fragment = SubSettingChangeEmailFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingChangeEmailFragment.Companion.getTAG();
                screenTracker.setName("ChangeEmail");
                break;
            }
            case SubSettingActivity.SUBSETTING_FAMILY_SHARING: {
                fragment = SubSettingFamilySharingFragment.newInstance(extrasData, this);
                tag = SubSettingFamilySharingFragment.TAG;
                screenTracker.setName("FamilySharing");
                break;

            }
            case SubSettingActivity.SUBSETTING_GOODBYE_CUBO: {
                fragment = SubSettingGoodbyeCuboFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingGoodbyeCuboFragment.Companion.getTAG();
                screenTracker.setName("GoodbyeCubo");
                break;
            }
            case SubSettingActivity.SUBSETTING_SLEEP_SAFETY_DETECTION: {
                fragment = SubSettingSleepSafetyDetectionFragment.newInstance(extrasData, this);
                tag = SubSettingSleepSafetyDetectionFragment.TAG;
                screenTracker.setName("SleepSafetyDetection");
                break;
            }

            case SubSettingActivity.SUBSETTING_SLEEP_REPORT_SETTING: {
                fragment = SubSettingSleepReportSettingFragment.newInstance(extrasData, this);
                tag = SubSettingSleepReportSettingFragment.TAG;
                screenTracker.setName("SleepReportSetting");
                break;
            }

            case SubSettingActivity.SUBSETTING_MFA_SETTING: {
                fragment = SubSettingMfaSettingFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingMfaSettingFragment.Companion.getTAG();
                screenTracker.setName("MFASetup");
                break;
            }
            case SubSettingActivity.SUBSETTING_MFA_PHONE_SETTING: {
                fragment = SubSettingMfaPhoneSettingFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingMfaPhoneSettingFragment.Companion.getTAG();
                screenTracker.setName("MFAPhoneNumber");
                break;
            }
            case SubSettingActivity.SUBSETTING_MFA_VERIFY: {
                fragment = SubSettingMFAVerifyFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingMFAVerifyFragment.Companion.getTAG();
                screenTracker.setName("VerifyPhoneNumber");
                break;
            }

            case SubSettingActivity.SUBSETTING_MFA_ENABLE: {
                fragment = SubSettingMfaLogoutFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingMfaLogoutFragment.Companion.getTAG();
                screenTracker.setName("TurnOnMFA");
                break;
            }
            case SubSettingActivity.SUBSETTING_WIFI_SETTING: {
                fragment = SubSettingConnectionFragment.newInstance(extrasData, this);
                tag = SubSettingConnectionFragment.TAG;
                screenTracker.setName("WifiSettings");
                break;
            }

            case SubSettingActivity.SUBSETTING_CONNECTION_HISTORY: {
                fragment = SubSettingConnectionHistoryFragment.Companion.newInstance(extrasData, this);
                tag = SubSettingConnectionHistoryFragment.Companion.getTAG();
                screenTracker.setName("CameraConnectionHistory");
                break;
            }

            case SubSettingActivity.SUBSETTING_MEMBER_INVITE: {
                fragment = SubSettingMemberInviteFragment.newInstance(extrasData, this);
                tag = SubSettingMemberInviteFragment.TAG;
                screenTracker.setName("InviteMember");
                break;
            }

            case SubSettingActivity.SUBSETTING_MEMBER_PERMISSION: {
                fragment = SubSettingMemberPermissionFragment.newInstance(extrasData, this);
                tag = SubSettingMemberPermissionFragment.TAG;
                screenTracker.setName("MemberPermission");
                break;
            }

            case SubSettingActivity.SUBSETTING_MEMBER_DETAIL: {
                fragment = SubSettingMemberDetailFragment.newInstance(extrasData, this);
                tag = SubSettingMemberDetailFragment.TAG;
                screenTracker.setName("MemberDetail");
                break;
            }

            // An unknown id logs an error and returns before tracking and the transaction, leaving
            // the current screen in place.
            default: {
                LogUtil.appError("no matched fragment, id=" + id);
                return;
            }
        }

        TrackingManager.trackScreen(screenTracker);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The first screen appears without animation. Later ones slide in from the right, and the
        // pop animations reverse this on back.
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            transaction.setCustomAnimations(R.anim.enter_from_right, R.anim.exit_to_left, R.anim.enter_from_left, R.anim.exit_to_right);
        }
        // The tag is what onActivityResult uses to find the screen again with findFragmentByTag.
        transaction.replace(R.id.content_frame, fragment, tag);
        transaction.addToBackStack(tag);
        // Commits even after the activity's state is saved instead of throwing, but the change can
        // be lost if the activity is then recreated from that saved state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent resultData) {
        super.onActivityResult(requestCode, resultCode, resultData);
        // The invite result closes the whole activity, whatever its result code.
        if (requestCode == ActivityRequestConstants.REQ_CHOOSE_INVITE_APP) {
            finish();
        }
        else if (requestCode == ActivityRequestConstants.REQ_TIMEZONE_NAME) {
            // The time-zone result reaches the sleep report screen only while that screen is in
            // the fragment manager; otherwise it is dropped.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SubSettingSleepReportSettingFragment.TAG);
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, resultData);
        }
        else if (requestCode == ActivityRequestConstants.REQ_COUNTRY_CODE) {
            // The country-code result goes to the MFA phone screen in the same way and is dropped
            // when that screen is absent.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(SubSettingMfaPhoneSettingFragment.Companion.getTAG());
            if (fragment != null)
                fragment.onActivityResult(requestCode, resultCode, resultData);
        }
    }

    @Override
    public void updatePageTitle(String title) {
        // Shows the title in the toolbar's own text view and turns off the action bar title so the
        // title isn't shown twice; the up arrow is turned on.
        toolbarTitle.setText(title);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // The screen currently in the frame decides how back is handled.
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);

        // The member detail screen first saves its changes for activeDeviceId. The pop or finish
        // happens only when that save calls the given callback.
        if (fragment instanceof SubSettingMemberDetailFragment) {
            ((SubSettingMemberDetailFragment)fragment).updateMemberChanges(false, activeDeviceId, ()->{
                // More than one entry means a previous screen exists. With one entry left, popping
                // would empty the frame, so the activity finishes instead. For example, family
                // sharing followed by member detail gives two entries: back pops to family
                // sharing, and a second back finishes.
                if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
                    getSupportFragmentManager().popBackStack();
                }
                else {
                    finishAfterTransition();
                }
            });
        }
        else if (getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        }
        else {
            finishAfterTransition();
        }
    }

    @Override
    public void displayFragment(int id, Bundle data) {
        // Fragments call this to open another screen, which goes through the same thread check,
        // tracking and back stack as the first screen.
        showFragment(id, data);
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        // The activity layout's root view.
        return findViewById(R.id.root_layout);
    }
}
