/*
 * Runs the device setup flow as one container that swaps step fragments in and out. Intent extras
 * choose the first step: a Wi-Fi reset starts at Wi-Fi input, camera reset or Wi-Fi reset, and any
 * other run starts at camera selection. Fragments move the flow by calling switchFragment with a
 * step number. showFragment maps that number to a fragment, a tag and a tracked screen name, then
 * replaces the content frame and pushes the step onto the back stack. The activity-scoped
 * SetupViewModel holds the device id and reset flags that the steps read.
 */
package com.cyvitia.app.feature.setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.viewmodel.SetupViewModel;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.util.Locale;

/*
 * 這個 Activity 的角色，就只是一個 fragment container，僅負責將 show/hide 的 fragments 放上 container
 * 真正的 BL 都應該在 fragment 裡面處理，可以把 Activity 假設看做是 UIViewController。
 */
public class SetupActivity extends BaseActivity implements SetupBaseFragment.UpdateParentActivityCallback{

    /**
     * Scoped to this activity, so a ViewModelProvider built on the same activity returns this same
     * instance.
     */
    private SetupViewModel setupViewModel;
    /**
     * System brightness read in initView. It stays 0 if the read fails, and a value of 0 makes
     * updateScreenBrightness do nothing.
     */
    private int defaultBrightness = 0;

    private Toolbar toolbar;
    private TextView toolbarTitle;
    /**
     * Taken from the device_id extra, and null when that extra is absent.
     */
    private String activeDeviceId;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_setup;
    }

    @Override
    public void backToFragment(int position) {
        // FragmentManager treats the int as a back stack entry id. POP_BACK_STACK_INCLUSIVE pops
        // that entry and every entry above it, and the pop finishes before this call returns.
        getSupportFragmentManager().popBackStackImmediate(position, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }

    @Override
    public void displayLoading(boolean isToBeDisplayed) {
        showLoading(isToBeDisplayed);
    }

    @Override
    public void hideHeaderContent(boolean isToBeHidden) {
        // INVISIBLE rather than GONE keeps the title's layout space, so the toolbar does not
        // shift.
        toolbarTitle.setVisibility(isToBeHidden ? View.INVISIBLE:View.VISIBLE);
        // Set again on every call. The toolbar arrow goes through onBackPressed, so it obeys the
        // same block on the connecting step.
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        if (getSupportActionBar() != null) {
            // Hiding the header also hides the up arrow. The built-in title stays off because
            // toolbarTitle shows the text.
            getSupportActionBar().setDisplayHomeAsUpEnabled(!isToBeHidden);
            getSupportActionBar().setDisplayShowHomeEnabled(!isToBeHidden);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    protected void initView() {
        // progressBar is an inherited field, and getLoadingType reports PROGRESS_BAR to match it.
        progressBar = findViewById(R.id.loading_pb);
        toolbar = findViewById(R.id.m_toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        setSupportActionBar(toolbar);

        showLoading(false);

        // Settings.System.getInt without a default throws SettingNotFoundException when the value
        // is missing. The error goes to Crashlytics and the brightness stays 0.
        try {
            defaultBrightness = Settings.System.getInt(getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        }
        catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    @Override
    protected void initViewModel() {
        setupViewModel = new ViewModelProvider(this).get(SetupViewModel.class);

        // With no extras, no step is shown and the container stays empty.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            activeDeviceId = extras.getString("device_id");
            setupViewModel.setDeviceID(activeDeviceId);
            setupViewModel.setResetWiFi(extras.getBoolean("reset_wifi", false));
            setupViewModel.setWifiConnected(extras.getBoolean("wifi_connected", false));

            // With reset_wifi and wifi_connected the flow goes to step 6 (Wi-Fi input). A reset
            // with no connection goes to 7 (camera reset) when isNotGen1Device accepts the device,
            // and otherwise to 5 (Wi-Fi reset). No reset goes to 0. Example: reset_wifi=true and
            // wifi_connected=false on a device isNotGen1Device rejects gives 5.
            if (setupViewModel.isResetWiFi()) {
                if (setupViewModel.isWiFiConnected())
                    showFragment(6, extras);
                else if (CameraManager.getInstance().isNotGen1Device(activeDeviceId))
                    showFragment(7, extras);
                else
                    showFragment(5, extras);

                // Tells tracking whether this run pairs a new camera (true) or only resets Wi-Fi
                // (false).
                TrackingManager.setPair(false);
            }
            else {
                showFragment(0, extras);
                TrackingManager.setPair(true);
            }
        }
    }

    @Override
    protected void initEvents() {

    }

    @Override
    public void onBackPressed() {
        hideKeyboard();

        // The connecting step cannot be left with the back key
        SetupConnectingFragment cf = (SetupConnectingFragment)getSupportFragmentManager().findFragmentByTag("frg_tag_connecting");
        if (cf != null && cf.isVisible()) {
            return;
        }

        // Every shown step is added to the back stack, so a count of 1 means the first step is on
        // screen. Popping it would leave an empty frame, so the activity closes instead.
        if (getSupportFragmentManager().getBackStackEntryCount() > 1)
            getSupportFragmentManager().popBackStack();
        else
            finish();
    }

    @SuppressLint("ResourceType")
    public void showFragment(int position, Bundle bundle) {

        // Fragment transactions must run on the main thread. Calls from other threads are reposted
        // there with the same arguments, and this call then returns.
        if(Looper.myLooper() != Looper.getMainLooper()) {
            this.runOnUiThread(() -> showFragment(position, bundle));
            return;
        }

        SetupBaseFragment showFrag = null;
        String tag = "";

        Track sTrack = new Track();

        // These are the step numbers fragments pass to switchFragment, and steps 2 and 6 share the
        // Wi-Fi input screen. An unknown number logs an error and returns before any tracking or
        // transaction.
        switch (position) {
            case 0:
                showFrag = SetupCameraSelectionFragment.newInstance(bundle, this);
                tag = "frg_tag_camera_selection";

                sTrack.setName("CameraSelection");
                break;
            case 1:
                showFrag = SetupIntroFragment.newInstance(bundle, this);
                tag = "frg_tag_intro";

                sTrack.setName("Intro");
                break;
            case 3:
                // The country from the mobile network is recorded next to the locale's country and
                // language for the QR scan screen event.
                TelephonyManager manager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
                String simCountry = manager.getNetworkCountryIso();
                String locCountry = Locale.getDefault().getCountry();
                String locLang = Locale.getDefault().getLanguage();

                sTrack.put("country_code_by_work", simCountry);
                sTrack.put("country_code", locCountry);
                sTrack.put("lang", locLang);

                showFrag = SetupQRCodeFragment.newInstance(bundle, this);
                tag = "frg_tag_qrcode";

                sTrack.setName("QRCodeScan");

                // RID is turned into a string like the other event properties. The type property
                // tells a Wi-Fi reset run apart from a first setup.
                String ssid = setupViewModel.getSSID();
                String reqID = String.valueOf(setupViewModel.getRID());
                String setType = setupViewModel.isResetWiFi() ? "reset wifi":"wifi setup";

                sTrack.put("ssid", ssid);
                sTrack.put("req_id", reqID);
                sTrack.put("type", setType);
                break;

            case 5:
                showFrag = SetupWiFiResetFragment.newInstance(bundle, this);
                tag = "frg_tag_wifi_reset";

                sTrack.setName("WiFiReset");
                break;

            case 4:
                showFrag = SetupConnectingFragment.newInstance(bundle, this);
                tag = "frg_tag_connecting";

                sTrack.setName("CuboConnecting");
                break;

            case 7:
                showFrag = SetupResetCuboFragment.newInstance(bundle, this);
                tag = "frg_tag_cubo_reset";

                sTrack.setName("CuboReset");
                break;

            case 2:
            case 6:
                showFrag = SetupWiFiInputFragment.newInstance(bundle, this);
                tag = "frg_tag_wifi_input";

                sTrack.setName("WiFiSetup");
                break;

            default:
                LogUtil.appError("no matched fragment, id=" + position);
                return;
        }

        TrackingManager.trackScreen(sTrack);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

        // Entry fragments are shown without animation.
        if (0 != position && 5 != position && 7 != position && 6 != position) {
            fragmentTransaction.setCustomAnimations(
                    R.anim.enter_from_right,
                    R.anim.exit_to_left,
                    R.anim.enter_from_left,
                    R.anim.exit_to_right);
        }

        // The tag serves as both the fragment tag, which onBackPressed looks up, and the back
        // stack entry name.
        fragmentTransaction.replace(R.id.setup_content_frame, showFrag, tag);
        fragmentTransaction.addToBackStack(tag);

        // Lets the commit go through after onSaveInstanceState, for example when reposted from
        // another thread. The cost is that the step can be missing if state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void switchFragment(int position, Bundle bundle) {
        showFragment(position, bundle);
    }

    @Override
    public void updatePageTitle(String title) {
        toolbarTitle.setText(title);
    }

    @Override
    public void updateScreenBrightness(boolean isMax) {
        // Applies only when a positive system brightness was read. 1f is full brightness, and
        // BRIGHTNESS_OVERRIDE_NONE hands control back to the system setting.
        if (defaultBrightness > 0) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();

            if (isMax) {
                layoutParams.screenBrightness = 1f;
            }
            else {
                layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE;
            }

            getWindow().setAttributes(layoutParams);
        }
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected void setupObservers() {

    }
}
