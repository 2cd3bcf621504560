/*
 * Base for the sleep onboarding fragments. It declares the callback a step uses to ask its host to
 * set the toolbar title, switch steps, record the bedtime, wake-up time and time zone, and save
 * them. Once the activity exists, it fetches the host activity's CameraViewModel.
 */
package com.cyvitia.app.feature.sleep;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.viewmodel.CameraViewModel;

public abstract class SleepBaseFragment extends BaseFragment {
    public interface SleepBaseFragmentCallback {
        void updatePageTitle(String title);
        void switchFragment(int fragmentType, Bundle bundle);
        void updateReportSetting(String bedtime, String wakeupTime, String timeZone);
        void saveReportSetting();
    }

    /**
     * Set only by the two-argument constructor, so it is null after the empty constructor.
     */
    SleepBaseFragmentCallback callback;
    CameraViewModel cameraViewModel;

    public SleepBaseFragment() {}
    public SleepBaseFragment(Bundle bundle, SleepBaseFragmentCallback callback) {
        setArguments(bundle);
        this.callback = callback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getBaseActivity() != null) {
            cameraViewModel = new ViewModelProvider(getBaseActivity()).get(CameraViewModel.class);
        }
    }
}
