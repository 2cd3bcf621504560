/*
 * Bedtime settings step of sleep onboarding: two spinners pick a bedtime and a wake-up time, and a
 * row opens the time zone picker. The save button maps each spinner position to an id from a
 * parallel string array and passes both ids and the shown time zone name to updateReportSetting.
 * It then asks the host to switch to the detection step with the same bundle. The button is
 * enabled only once a time zone is known, either the default found at setup or one returned by the
 * picker, which reaches onActivityResult through the host activity.
 */
package com.cyvitia.app.feature.sleep;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.model.TimezoneItem;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;

import java.util.TimeZone;

public class SleepSettingsFragment extends SleepBaseFragment {
    /**
     * Shadows the base class field of the same name. The constructor sets both, but this class
     * reads only this one, which initView refills from the host after a restore.
     */
    private SleepBaseFragment.SleepBaseFragmentCallback callback;
    private Bundle bundle;
    private Spinner bedtimeSpinner;
    private Spinner wakeupSpinner;
    private LinearLayout timezoneLayout;
    private TextView timezoneText;
    private Button btnSettings;

    public SleepSettingsFragment() {}
    public SleepSettingsFragment(Bundle bundle, SleepBaseFragment.SleepBaseFragmentCallback callback) {
        // The base constructor stores the bundle as arguments, which is what getArguments returns
        // after a restore.
        super(bundle, callback);
        this.bundle = bundle;
        this.callback = callback;
    }

    public static SleepSettingsFragment newInstance(Bundle bundle, SleepBaseFragmentCallback callback) {
        SleepSettingsFragment fragment = new SleepSettingsFragment(bundle, callback);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        // After a restore (empty constructor) the callback is taken from the host and the bundle
        // from the arguments.
        if (callback == null && getActivity() instanceof SleepBaseFragment.SleepBaseFragmentCallback) {
            callback = (SleepBaseFragment.SleepBaseFragmentCallback) getActivity();
        }
        if (bundle == null) {
            bundle = getArguments();
        }
        if (callback != null) {
            callback.updatePageTitle(getString(R.string.sleep_onboarding_bedtime_navtitle));
        }

        // Stays empty when there is no bundle; a bundle without "baby_name" gives null instead.
        String babyName = "";
        if (bundle != null) {
            babyName = bundle.getString("baby_name");
        }

        bedtimeSpinner = v.findViewById(R.id.bedtime_spinner);
        // These are the display items. The save button reads the same positions from
        // sleep_setting_bedtime_ids, so both arrays must keep the same length and order.
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(CuboApplication.getInstance(), R.array.sleep_setting_bedtime, R.layout.view_spinner_item);
        adapter.setDropDownViewResource(R.layout.view_spinner_dropdown_item);
        bedtimeSpinner.setAdapter(adapter);
        bedtimeSpinner.setSelection(0);

        wakeupSpinner = v.findViewById(R.id.wakes_up_spinner);
        ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(CuboApplication.getInstance(), R.array.sleep_setting_wakeup, R.layout.view_spinner_item);
        adapter2.setDropDownViewResource(R.layout.view_spinner_dropdown_item);
        wakeupSpinner.setAdapter(adapter2);
        wakeupSpinner.setSelection(0);

        TextView titleText = v.findViewById(R.id.setting_title);
        titleText.setText(String.format(getString(R.string.sleep_onboarding_bedtime_title), babyName));

        btnSettings = v.findViewById(R.id.btn_settings);
        timezoneLayout = v.findViewById(R.id.layout_timezone);
        timezoneText = v.findViewById(R.id.timezone_text);

        // Without a default time zone the row shows its prompt and the button stays disabled until
        // the picker returns a name, so the prompt text is not sent as a time zone.
        if (CommonUtil.getDefaultTimezoneItem(getBaseActivity()) != null) {
            TimezoneItem item = CommonUtil.getDefaultTimezoneItem(getBaseActivity());
            timezoneText.setText(item.name);
            btnSettings.setEnabled(true);
        } else {
            timezoneText.setText(getString(R.string.sleep_onboarding_timezone_title));
            btnSettings.setEnabled(false);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_sleep_settings;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initListeners(View v) {
        // The selection listeners rewrite the collapsed spinner's text with a placeholder format
        // around the chosen item; the dropdown rows keep the plain text.
        bedtimeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = getBedtimeSpinner(SleepSettingsFragment.this);
                if (spinner == null) {
                    return;
                }

                // getSelectedView is null before the spinner has laid out its row. The cast relies
                // on view_spinner_item being a TextView.
                TextView selectedTv = (TextView) spinner.getSelectedView();
                if (selectedTv != null) {
                    String spinnerText = getBedtimeSpinner(SleepSettingsFragment.this).getSelectedItem().toString();
                    selectedTv.setText(String.format(getString(R.string.sleep_onboarding_bedtime_placeholder), spinnerText));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        wakeupSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Spinner spinner = getWakeupSpinner(SleepSettingsFragment.this);
                if (spinner == null) {
                    return;
                }

                TextView selectedTv = (TextView) spinner.getSelectedView();
                if (selectedTv != null) {
                    String spinnerText = getWakeupSpinner(SleepSettingsFragment.this).getSelectedItem().toString();
                    selectedTv.setText(String.format(getString(R.string.sleep_onboarding_wakeuptime_placeholder), spinnerText));
                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        timezoneLayout.setOnClickListener(layout -> {
            if (getBaseActivity() == null) {
                return;
            }

            Track track = new Track();
            track.setName("SA_click time zone settings");
            // Tracks the device's default time zone, not the one currently shown.
            track.put("value", TimeZone.getDefault());
            TrackingManager.trackAction(track);

            // The result goes to SleepOnboardingActivity.onActivityResult, which hands it to this
            // fragment by its settings tag.
            ActivityUtils.launchTimeZoneActivity(getBaseActivity(), ActivityRequestConstants.REQ_TIMEZONE_NAME);
        });

        btnSettings.setOnClickListener(button -> {
            // Without a callback the click does nothing.
            if (callback != null) {
                String timezone = timezoneText.getText().toString();
                if (timezone.length() == 0) {
                    return;
                }

                // Example: bedtime position 2 and wake-up position 0 send bedtimeArray[2] and
                // wakeupArray[0].
                int bedtimePos = bedtimeSpinner.getSelectedItemPosition();
                int wakeupPos = wakeupSpinner.getSelectedItemPosition();
                String[] bedtimeArray = getResources().getStringArray(R.array.sleep_setting_bedtime_ids);
                String[] wakeupArray = getResources().getStringArray(R.array.sleep_setting_wakeup_ids);
                String bedtime = bedtimeArray[bedtimePos];
                String wakeupTime = wakeupArray[wakeupPos];

                // The values are stored first, so the view model holds them before the detection
                // step and the later save.
                callback.updateReportSetting(bedtime, wakeupTime, timezone);
                callback.switchFragment(SleepOnboardingActivity.FRAGMENT_TYPE_DETECTION, bundle);
            }
        });
    }

    /**
     * Static accessors the anonymous listeners use to reach the spinner fields.
     */
    static Spinner getBedtimeSpinner(SleepSettingsFragment settingsFragment) {
        return settingsFragment.bedtimeSpinner;
    }

    static Spinner getWakeupSpinner(SleepSettingsFragment settingsFragment) {
        return settingsFragment.wakeupSpinner;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // A cancelled pick changes nothing. An OK result without a name disables the button, even
        // when a default time zone is shown.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ActivityRequestConstants.REQ_TIMEZONE_NAME) {
                String timezone = intent.getStringExtra("timezone_name");

                if (timezone != null && timezone.length() > 0) {
                    // This text is what the save button later sends as the time zone.
                    timezoneText.setText(timezone);
                    btnSettings.setEnabled(true);
                } else {
                    btnSettings.setEnabled(false);
                }
            }
        }
    }
}
