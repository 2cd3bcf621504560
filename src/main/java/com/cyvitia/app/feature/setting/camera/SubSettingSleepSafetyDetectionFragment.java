/*
 * Lets the user pick one of two sleep safety detection types for one camera and mirrors the choice
 * as a check mark. The device id comes from the fragment arguments. Refreshes read the camera's
 * cached setting from CameraManager; they run on resume and when a pull-down drag from the top
 * bounces back. A tap clones the cached setting, sets one flag and clears the other, and sends it
 * to the camera. On success it saves the type to shared preferences, records a tracking event,
 * updates the marks and finishes the host activity with RESULT_OK. initListeners needs scrollView
 * and swipeRefreshLayout, which are assigned in initView.
 */
package com.cyvitia.app.feature.setting.camera;

import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.databinding.FragmentSubsettingSleepSafetyDetectionBinding;
import com.cyvitia.app.feature.memory.view.DetachableVerticalOverScrollBounceEffectDecorator;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSleepSafetySettingResp;

import me.everything.android.ui.overscroll.IOverScrollState;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

@Deprecated
public class SubSettingSleepSafetyDetectionFragment extends BaseFragment {
    public static String TAG = "SubSettingSleepSafetyDetectionFragment";

    /**
     * Read from the "device_id" argument and passed to CameraManager as is; it stays null when the
     * fragment has no arguments.
     */
    private String activeDeviceId;

    /**
     * The drag start shows loading at once, and the refresh runs on the bounce that follows.
     */
    private IOverScrollStateListener overScrollStateListener = (decor, oldState, newState) -> {
        // We only want to refresh settings if user start scrolling down from the top
        switch (newState) {
            case IOverScrollState.STATE_DRAG_START_SIDE:
                showLoading(true);
                break;
            case IOverScrollState.STATE_BOUNCE_BACK:
                // A bounce that comes after any other state, such as a drag from the far end,
                // neither refreshes nor hides the loading indicator.
                if (oldState == IOverScrollState.STATE_DRAG_START_SIDE) {
                    refreshSetting();
                    showLoading(false);
                }
                break;
            default:
                break;
        }
    };

    private ScrollView scrollView;
    /**
     * Although named for a recycler view, it wraps scrollView, and its state listener is what
     * drives the pull-down refresh.
     */
    private DetachableVerticalOverScrollBounceEffectDecorator recyclerViewDecor;

    /**
     * The containers are the tap targets; the check views beside them are the marks, and after a
     * refresh exactly one mark is visible.
     */
    private View alertTypeContainer;
    private View coverTypeContainer;

    private View alertTypeCheck;
    private View coverTypeCheck;

    /**
     * The callback is set before the arguments; the bundle is expected to carry the device id
     * under "device_id".
     */
    static public SubSettingSleepSafetyDetectionFragment newInstance(Bundle bundle, FragmentCommunicateCallback callback) {
        SubSettingSleepSafetyDetectionFragment fragment = new SubSettingSleepSafetyDetectionFragment();
        fragment.setFragmentCommunicateCallback(callback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subsetting_sleep_safety_detection;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initView(View view) {
        FragmentSubsettingSleepSafetyDetectionBinding binding = DataBindingUtil.bind(view);
        // A null binding only skips registering the handlers; the views are still found by id
        // below.
        if (binding != null) {
            binding.setHandlers(this);
        }

        if (fragmentCommunicateCallback != null) {
            fragmentCommunicateCallback.updatePageTitle(getString(R.string.settings_sleep_safety_alert_options));
        }

        if (getArguments() != null) {
            activeDeviceId = getArguments().getString("device_id");
        }

        scrollView = (ScrollView) view.findViewById(R.id.setting_content_sv);

        // init swipe layout
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.settings_swipe_refresh_layout);
        // With swipe disabled the pull-down gesture goes through the overscroll listener, so the
        // refresh listener set in initListeners is not triggered by a swipe.
        swipeRefreshLayout.setEnabled(false); // Disable swipe to refresh
        swipeRefreshLayout.setColorSchemeResources(R.color.colorLoading1, R.color.colorLoading2, R.color.colorLoading3);

        // init check box
        alertTypeContainer = view.findViewById(R.id.setting_on_alert_type_options_container);
        alertTypeContainer.setOnClickListener(view1 -> {
            // Type 0 is the alert option and type 1 is the cover option, matching the branch in
            // switchSleepSafetyDetectionType.
            switchSleepSafetyDetectionType(0);
        });

        coverTypeContainer = view.findViewById(R.id.setting_on_cover_type_container);
        coverTypeContainer.setOnClickListener(view12 -> {
            switchSleepSafetyDetectionType(1);
        });

        alertTypeCheck = view.findViewById(R.id.setting_on_alert_type_r_iv);
        coverTypeCheck = view.findViewById(R.id.setting_on_cover_type_r_iv);

        // Both marks stay hidden until a refresh has a setting to show, so no option looks
        // selected before then.
        alertTypeCheck.setVisibility(View.INVISIBLE);
        coverTypeCheck.setVisibility(View.INVISIBLE);
    }

    private void refreshSetting() {
        // init data
        int currentState = getCameraViewModel().getState(activeDeviceId);
        // Below state 2 nothing is read, and the marks keep whatever they last showed.
        if (currentState >= 2) {
            refreshSleepSafetyDetection(CameraManager.getInstance().getSleepSafetySetting(activeDeviceId));
        }
    }

    private void refreshSleepSafetyDetection(SMsgAVIoctrlGetSleepSafetySettingResp setting) {
        // Skips view updates once the fragment has no host activity.
        if (getBaseActivity() == null) 
            return;

        // Only a cover_alert of exactly 1 selects cover; a null setting or any other value, such
        // as 0 or 2, marks the alert option.
        if (setting == null || setting.cover_alert != 1) {
            coverTypeCheck.setVisibility(View.INVISIBLE);
            alertTypeCheck.setVisibility(View.VISIBLE);
        } else {
            // Select cover detection
            coverTypeCheck.setVisibility(View.VISIBLE);
            alertTypeCheck.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initListeners(View view) {
        this.recyclerViewDecor = new DetachableVerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scrollView) {
            // Returning false means the decorator never sees the bottom edge, so bounce and the
            // refresh it triggers only happen at the top.
            @Override
            public boolean isInAbsoluteEnd() {
                // return false to disable over bounce when view reach bottom of the scroll
                return false;
            }
        });
        recyclerViewDecor.setOverScrollStateListener(overScrollStateListener);

        swipeRefreshLayout.setOnRefreshListener(this::refreshSetting);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the cached setting each time the screen comes back, so the marks follow changes
        // made elsewhere.
        refreshSetting();
    }

    // Sends the chosen sleep safety detection type to the camera and saves it
    private void switchSleepSafetyDetectionType(int viewType) {
        SMsgAVIoctrlGetSleepSafetySettingResp cachedSetting = CameraManager.getInstance().getSleepSafetySetting(activeDeviceId);
        // Returns before showing loading when camera settings are not enabled for the device or
        // nothing is cached, so the tap has no visible effect.
        if (!checkCameraSettingEnable(activeDeviceId) || cachedSetting == null) {
            return;
        }
        // The flags are set on the object returned by clone() rather than on the reference held by
        // CameraManager.
        SMsgAVIoctrlGetSleepSafetySettingResp setting = cachedSetting.clone();

        showLoading(true);

        // The two flags always end up opposite: type 1 gives safety_alert 0 and cover_alert 1, and
        // any other type, including 0, gives safety_alert 1 and cover_alert 0.
        if (viewType == 1) {
            setting.safety_alert = 0;
            setting.cover_alert = 1;
        } else {
            setting.safety_alert = 1;
            setting.cover_alert = 0;
        }

        CameraManager.getInstance().sendSleepSafetySettingSetCommand(activeDeviceId, setting, result -> {
            if (getBaseActivity() == null || !isAdded()) {
                // User may close the fragment
                return;
            }

            showLoading(false);

            // Any non-zero result only hides the loading indicator; the preference, the marks and
            // the screen stay as they were.
            if (result != 0) {
                return;
            }

            // The stored preference mirrors cover_alert: 1 for cover, 0 for alert.
            if (setting.cover_alert == 1) {
                // Select cover detection
                CBSharedPreference.writeIntValueToPref(getBaseActivity(), "sleep_safety_detection_type", 1);
            } else {
                // Select alert detection
                CBSharedPreference.writeIntValueToPref(getBaseActivity(), "sleep_safety_detection_type", 0);
            }

            Track track = new Track();
            track.setName("click safety detection type");
            track.put("value", setting.cover_alert == 1 ? "cover" : "alert");
            track.put("device_id", activeDeviceId);
            track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
            TrackingManager.trackAction(track);

            // Checked again just before the activity is used to change the UI and finish.
            if (getBaseActivity() == null || !isAdded()) {
                // User may close the fragment
                return;
            }

            getBaseActivity().runOnUiThread(() -> {
                refreshSleepSafetyDetection(setting);

                // Back to advanced settings screen
                getBaseActivity().setResult(getBaseActivity().RESULT_OK);
                getBaseActivity().finishAfterTransition();
            });
        });
    }
}
