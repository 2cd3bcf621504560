/*
 * Shows and edits one device's sleep report setting: a bedtime, a wake-up time and a timezone. The
 * device id comes from the fragment arguments. The controls start disabled and are filled once,
 * either from the view model's setting list or from the SleepReportManager cache after a sync,
 * which onStart and a top over-scroll start. The stored values are kept as baseline indices and a
 * timezone name, so the save button can follow whether anything changed. Saving passes the chosen
 * ids and timezone to the view model; on success it updates the cache and finishes the hosting
 * activity with RESULT_OK.
 */
package com.cyvitia.app.feature.setting.camera;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.camera.ProfileManager;
import com.cyvitia.app.camera.SleepReportManager;
import com.cyvitia.app.databinding.FragmentSubsettingSleepReportSettingBinding;
import com.cyvitia.app.feature.memory.view.DetachableVerticalOverScrollBounceEffectDecorator;
import com.cyvitia.app.model.SleepSettingItem;
import com.cyvitia.app.model.TimezoneItem;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.features.sleep.SleepViewModel;
import com.cyvitia.app.v2.repository.listener.OnFinishListener;

import java.util.List;

import me.everything.android.ui.overscroll.IOverScrollDecor;
import me.everything.android.ui.overscroll.IOverScrollState;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.adapters.ScrollViewOverScrollDecorAdapter;

import org.koin.android.compat.ViewModelCompat;

public class SubSettingSleepReportSettingFragment extends BaseFragment {
    public static String TAG = SubSettingSleepReportSettingFragment.class.getSimpleName();
    /**
     * Set from the "device_id" argument in initView and stays null when the fragment has no
     * arguments. Every load, sync and save is keyed by it.
     */
    private String activeDeviceId;

    private ScrollView scrollView;
    /**
     * Adds the bounce effect to scrollView, and its state changes reach overScrollStateListener.
     */
    private DetachableVerticalOverScrollBounceEffectDecorator recyclerViewDecor;

    private TextView tvSettingTitle;
    /**
     * Ids read from a resource array. Entry i is the stored value for row i of the spinner's
     * display array, so both arrays are read as parallel, entry by entry.
     */
    private String[] bedtimeIds;
    private Spinner bedtimeSpinner;
    /**
     * Index of the stored bedtime, set when a setting is shown; hasPendingChanges compares the
     * current selection against it.
     */
    private int bedtimeSelectedIndex = 0;
    private String[] wakeupIds;
    private Spinner wakeupSpinner;
    private int wakeupSelectedIndex = 0;
    private LinearLayout timezoneLayout;
    private TextView timezoneText;
    /**
     * Timezone of the stored setting. It stays empty when none was stored, even while a default
     * zone is displayed.
     */
    private String timezoneName = "";
    private Button btnSave;

    /**
     * Set once a setting has been shown. After that, showReportSetting returns early and onStart
     * skips the refresh, so later syncs do not overwrite the user's edits.
     */
    private boolean loaded = false;
    private SleepViewModel sleepViewModel;

    /**
     * Pulling down past the top shows the loading indicator, and only a bounce-back that follows
     * such a drag triggers a refresh. The indicator is hidden again when such a drag ends. A
     * bounce-back from any other state is ignored.
     */
    private IOverScrollStateListener overScrollStateListener = (IOverScrollDecor decor, int oldState, int newState)-> {

        switch (newState) {
            case IOverScrollState.STATE_DRAG_START_SIDE: {
                showLoading(true);
            }
            break;
            case IOverScrollState.STATE_BOUNCE_BACK: {
                if (oldState == IOverScrollState.STATE_DRAG_START_SIDE) {
                    refreshSetting();
                    showLoading(false);
                }
            }
            break;
            case IOverScrollState.STATE_IDLE: {
                if (oldState == IOverScrollState.STATE_DRAG_START_SIDE) {
                    showLoading(false);
                }
            }
            break;
        }

    };

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subsetting_sleep_report_setting;
    }

    /**
     * Selects the swipe-refresh style of loading indicator for the base class, matching the
     * swipeRefreshLayout assigned in initView.
     */
    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT;
    }

    /**
     * The bundle is expected to carry the device id under "device_id"; the callback is used to set
     * the page title.
     */
    public static SubSettingSleepReportSettingFragment newInstance(Bundle bundle, FragmentCommunicateCallback fragmentCommunicateCallback) {
        SubSettingSleepReportSettingFragment fragment = new SubSettingSleepReportSettingFragment();
        fragment.setFragmentCommunicateCallback(fragmentCommunicateCallback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {

        // The binding exposes this fragment as its handlers. When the view has no binding that
        // step is skipped, and the rest of the setup still runs.
        FragmentSubsettingSleepReportSettingBinding binding = DataBindingUtil.bind(rootView);
        if (binding != null) {
            binding.setHandlers(this);
        }
        if (fragmentCommunicateCallback != null) {
            fragmentCommunicateCallback.updatePageTitle(getString(R.string.settings_sleep_analytics_settings));
        }

        if (getArguments() != null) {
            activeDeviceId = getArguments().getString("device_id");
        }

        scrollView = rootView.findViewById(R.id.setting_content_sv);
        // The inherited layout is disabled, so its own pull gesture does not start; refreshes come
        // from the over-scroll decorator instead.
        swipeRefreshLayout = rootView.findViewById(R.id.settings_swipe_refresh_layout);
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorLoading1, R.color.colorLoading2, R.color.colorLoading3);

        tvSettingTitle = rootView.findViewById(R.id.setting_title_tv);
        // The title is formatted with the profile name for the active device.
        tvSettingTitle.setText(String.format(getString(R.string.sleep_onboarding_bedtime_title),ProfileManager.getInstance().getProfileBabyName(getContext(),activeDeviceId)));

        bedtimeIds = getResources().getStringArray(R.array.sleep_setting_bedtime_ids);
        bedtimeSpinner = rootView.findViewById(R.id.bedtime_spinner);
        ArrayAdapter<CharSequence> bedtimeAdapter = ArrayAdapter.createFromResource(
                CuboApplication.getInstance(), R.array.sleep_setting_bedtime,
                R.layout.view_spinner_item);
        bedtimeAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown_item);
        bedtimeSpinner.setAdapter(bedtimeAdapter);
        // Each input and the save button stay disabled until showReportSetting has applied a
        // stored or default setting.
        bedtimeSpinner.setEnabled(false);

        wakeupIds = getResources().getStringArray(R.array.sleep_setting_wakeup_ids);
        wakeupSpinner = rootView.findViewById(R.id.wakes_up_spinner);
        ArrayAdapter<CharSequence> wakeupAdapter = ArrayAdapter.createFromResource(
                CuboApplication.getInstance(), R.array.sleep_setting_wakeup,
                R.layout.view_spinner_item);
        wakeupAdapter.setDropDownViewResource(R.layout.view_spinner_dropdown_item);
        wakeupSpinner.setAdapter(wakeupAdapter);
        wakeupSpinner.setEnabled(false);

        timezoneLayout = rootView.findViewById(R.id.layout_timezone);
        timezoneText =rootView.findViewById(R.id.timezone_text);
        timezoneLayout.setEnabled(false);

        btnSave = rootView.findViewById(R.id.btn_save);
        btnSave.setEnabled(false);



    }

    @Override
    protected void initViewModel() {
        sleepViewModel = ViewModelCompat.getViewModel(this,SleepViewModel.class);

        // Only the first item whose device id equals activeDeviceId is shown. A list without that
        // device leaves the controls as they are.
        sleepViewModel.getSleepSettingItemsLiveData().observe(getViewLifecycleOwner(),sleepReportSettings -> {

            for (SleepSettingItem sleepSetting:(List<SleepSettingItem>) sleepReportSettings){
                if (sleepSetting.getDeviceId().equals(activeDeviceId)){
                    showReportSetting(sleepSetting);
                    break;
                }
            }

        });
    }

    @Override
    protected void initListeners(View rootView) {
        // Reporting that the end is never reached keeps the bottom from over-scrolling, so only a
        // pull down from the top starts the refresh drag.
        recyclerViewDecor = new DetachableVerticalOverScrollBounceEffectDecorator(new ScrollViewOverScrollDecorAdapter(scrollView){
            @Override
            public boolean isInAbsoluteEnd() {
                return false;
            }
        });
        recyclerViewDecor.setOverScrollStateListener(overScrollStateListener);

        swipeRefreshLayout.setOnRefreshListener(() -> {
            refreshSetting();
        });

        timezoneLayout.setOnClickListener(v -> {
            if (getBaseActivity() == null ){
                return;
            }

            // The picked name comes back through onActivityResult under this request code.
            ActivityUtils.launchTimeZoneActivity(getBaseActivity(), ActivityRequestConstants.REQ_TIMEZONE_NAME);
        });

        btnSave.setOnClickListener(v->{
            // An empty text means only the hint is shown, with no stored or default zone, so
            // nothing is saved.
            String timezone = timezoneText.getText().toString();
            if (timezone.length() == 0){
                return;
            }
            int bedtSelect = bedtimeSpinner.getSelectedItemPosition();
            int wakSelect = wakeupSpinner.getSelectedItemPosition();
            final String[] bedtimeIds = getResources().getStringArray(R.array.sleep_setting_bedtime_ids);
            final String[] wakeupIds = getResources().getStringArray(R.array.sleep_setting_wakeup_ids);

            // Spinner positions index the ids arrays directly; for example, row 2 of the bedtime
            // list saves bedtimeIds[2].
            String startTime = bedtimeIds[bedtSelect];
            String endTime = wakeupIds[wakSelect];
            String mTimezone = timezone;

            // The view model receives the new values first, and then the save for the active
            // device is started.
            sleepViewModel.updateSleepSettingItem(startTime,endTime,mTimezone);
            sleepViewModel.saveSleepSetting(activeDeviceId, new SleepViewModel.OnSettingFinishListener() {
                @Override
                public void onFailed(String message) {
                    // A failure is tracked together with its message before the message is shown.
                    Track track = new Track();
                    track.setName("SA_click save bedtime settings button");
                    track.put("result","Fail");
                    track.put("source","Settings");
                    track.put("message",message);
                    TrackingManager.trackAction(track);

                    final String mMessage = message;
                    if (getBaseActivity() != null){
                        // Posted to the UI thread because showing the error touches views.
                        getBaseActivity().runOnUiThread(() -> {
                            showErrorMessage(mMessage);
                        });
                    }
                }

                @Override
                public void onFinish(SleepSettingItem sleepSettingItem) {
                    Track track = new Track();
                    track.setName("SA_click save bedtime settings button");
                    track.put("result","Ok");
                    track.put("source","Settings");
                    TrackingManager.trackAction(track);

                    // The cache update, the result and the finish all need the hosting activity.
                    // With the fragment detached, only the tracking event is sent.
                    if (getBaseActivity() != null) {
                        SleepReportManager.getInstance().updateReportSetting(sleepSettingItem);
                        Intent resultIntent = new Intent();
                        // RESULT_OK tells the caller that the setting was saved, and
                        // finishAfterTransition plays any exit transition before closing.
                        getBaseActivity().setResult(Activity.RESULT_OK, resultIntent);
                        getBaseActivity().finishAfterTransition();
                    }
                }
            });
        });

        bedtimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (bedtimeSpinner == null) {
                    return;
                }
                // The selected row's view is rewritten with the placeholder text around the chosen
                // label, so the closed spinner shows a phrase rather than the bare item.
                TextView spinnerText = (TextView)bedtimeSpinner.getSelectedView();
                if (spinnerText != null) {
                    spinnerText.setText(String.format(getString(R.string.sleep_onboarding_bedtime_placeholder),bedtimeSpinner.getSelectedItem().toString()));
                }

                // Save is enabled only when any field differs from the value loaded from the
                // stored setting.
                btnSave.setEnabled(hasPendingChanges());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });

        wakeupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (wakeupSpinner == null) {
                    return;
                }
                TextView spinnerText = (TextView)wakeupSpinner.getSelectedView();
                if (spinnerText != null) {
                    spinnerText.setText(String.format(getString(R.string.sleep_onboarding_wakeuptime_placeholder),wakeupSpinner.getSelectedItem().toString()));
                }

                btnSave.setEnabled(hasPendingChanges());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) { }
        });
    }

    /**
     * True when any control differs from the loaded baseline. For example, with the stored bedtime
     * at index 3, picking 5 returns true. Picking 3 again returns false, as long as the wake-up
     * index and the timezone text also match.
     */
    private boolean hasPendingChanges() {
        return bedtimeSpinner.getSelectedItemPosition() != bedtimeSelectedIndex
                || wakeupSpinner.getSelectedItemPosition() != wakeupSelectedIndex
                || !timezoneText.getText().toString().equals(timezoneName);
    }

    /**
     * Finds the stored sleep time among the ids and selects that row. With no match, neither the
     * selection nor bedtimeSelectedIndex changes, so the earlier values (0 at start) stay.
     */
    private void checkBedtimeSelection(SleepSettingItem sleepSettingItem) {

        for (int i=0; i < bedtimeIds.length ;i++) {
            if (bedtimeIds[i].equals(sleepSettingItem.getSleepTime())) {
                bedtimeSpinner.setSelection(i);
                bedtimeSelectedIndex = i;
                break;
            }
        }
    }

    /**
     * The same lookup for the stored wake-up time against wakeupIds.
     */
    private void checkWakeupSelection(SleepSettingItem sleepSettingItem) {
        for (int i=0; i < wakeupIds.length ; i++) {
            if (wakeupIds[i].equals(sleepSettingItem.getWakeupTime())) {
                wakeupSpinner.setSelection(i);
                wakeupSelectedIndex = i;
                break;
            }
        }
    }

    /**
     * Both outcomes show whatever SleepReportManager holds for the device. That value may be null,
     * which yields the defaults. A failure also shows the error. Once loaded is set, neither
     * result changes the views.
     */
    private void refreshSetting(){
        sleepViewModel.syncSleepSettingItem(activeDeviceId, new OnFinishListener() {
            @Override
            public void onFailed(String message) {
                SleepSettingItem sleepSettingItem = SleepReportManager.getInstance().getReportSetting(activeDeviceId);
                showReportSetting(sleepSettingItem);
                if (getBaseActivity() != null) {
                    getBaseActivity().runOnUiThread(()-> SubSettingSleepReportSettingFragment.this.showErrorMessage(message));
                }
            }

            @Override
            public void onSuccess() {
                SleepSettingItem sleepSettingItem = SleepReportManager.getInstance().getReportSetting(activeDeviceId);
                showReportSetting(sleepSettingItem);
            }
        });
    }

    /**
     * The loaded check runs on the calling thread, while the views are changed and loaded is set
     * on the UI thread. A null item selects the first row of each spinner and leaves timezoneName
     * empty.
     */
    private void showReportSetting(SleepSettingItem sleepSettingItem){
        if (loaded){
            return;
        }

        if (getBaseActivity() != null) {
            getBaseActivity().runOnUiThread(() -> {
                if (sleepSettingItem != null) {
                    checkBedtimeSelection(sleepSettingItem);
                }
                else {
                    bedtimeSpinner.setSelection(0);
                    bedtimeSelectedIndex = 0;
                }
                bedtimeSpinner.setEnabled(true);
                if (sleepSettingItem != null) {
                    checkWakeupSelection(sleepSettingItem);
                }
                else {
                    wakeupSpinner.setSelection(0);
                    wakeupSelectedIndex = 0;
                }
                wakeupSpinner.setEnabled(true);
                // A stored setting enables save at once. With no setting, the device's default
                // zone is shown if one exists; otherwise a hint is shown and save stays off.
                if (sleepSettingItem != null) {
                    timezoneText.setText(sleepSettingItem.timezone);
                    timezoneName = sleepSettingItem.timezone;
                    btnSave.setEnabled(true);
                }
                else {
                    if (CommonUtil.getDefaultTimezoneItem(getBaseActivity()) != null) {
                        TimezoneItem defaultTimezoneItem = CommonUtil.getDefaultTimezoneItem(getBaseActivity());
                        timezoneText.setText(defaultTimezoneItem.name);
                        btnSave.setEnabled(true);
                    }
                    else {
                        timezoneText.setHint(getString(R.string.sleep_onboarding_timezone_title));
                        btnSave.setEnabled(false);
                    }
                }
                timezoneLayout.setEnabled(true);

                loaded = true;
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only a successful result of the timezone request is handled; any other result leaves the
        // screen unchanged.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequestConstants.REQ_TIMEZONE_NAME) {
            String timezoneResponse = data.getStringExtra("timezone_name");

            if (timezoneResponse != null && timezoneResponse.length() > 0) {
                timezoneText.setText(timezoneResponse);
                // `timezoneName` is "" when no setting was stored, so any non-empty pick enables
                // save. Picking the stored zone again disables it unless a spinner changed.
                btnSave.setEnabled(hasPendingChanges());
            }
            else {
                // A missing or empty name disables save, even if a spinner changed.
                btnSave.setEnabled(false);
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // onStart runs again when returning from the timezone picker; skipping the refresh here
        // keeps the user's unsaved picks.
        if (loaded) {
            return;
        }

        refreshSetting();
    }
}
