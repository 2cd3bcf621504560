/*
 * Final tutorial step of sleep onboarding, reusing the baby zone screen with its tutorial shown
 * and the rotate detection zone layout hidden. Its action button asks the host to save the report
 * setting, which ends the onboarding when the save succeeds. The callback passed to newInstance is
 * kept in a field and, when missing, looked up in onAttach.
 */
package com.cyvitia.app.feature.sleep;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.babyzone.BabyZoneFragment;

public class SleepTutorialFragment extends BabyZoneFragment {
    private SleepBaseFragment.SleepBaseFragmentCallback sleepBaseFragmentCallback;

    public static SleepTutorialFragment newInstance(Bundle bundle, SleepBaseFragment.SleepBaseFragmentCallback callback) {
        SleepTutorialFragment fragment = new SleepTutorialFragment();
        fragment.setArguments(bundle);
        // The callback lives only in this field. A recreated instance gets it again in onAttach
        // from the parent fragment or the activity.
        fragment.setSleepBaseFragmentCallback(callback);
        return fragment;
    }

    private void setSleepBaseFragmentCallback(SleepBaseFragment.SleepBaseFragmentCallback callback) {
        this.sleepBaseFragmentCallback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only fills a missing callback, so the one from newInstance wins; a parent fragment
        // implementing the interface is preferred over the host context.
        if (sleepBaseFragmentCallback == null) {
            if (getParentFragment() instanceof SleepBaseFragment.SleepBaseFragmentCallback) {
                sleepBaseFragmentCallback = (SleepBaseFragment.SleepBaseFragmentCallback) getParentFragment();
            } else if (context instanceof SleepBaseFragment.SleepBaseFragmentCallback) {
                sleepBaseFragmentCallback = (SleepBaseFragment.SleepBaseFragmentCallback) context;
            }
        }
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        if (sleepBaseFragmentCallback != null) {
            sleepBaseFragmentCallback.updatePageTitle(getString(R.string.sleep_onboarding_visibility_nav_title));
        }

        // rotateDetectionZoneLayout is not declared here, so it comes from BabyZoneFragment; this
        // step hides it.
        rotateDetectionZoneLayout.setVisibility(View.GONE);
    }

    @Override
    public void setActionButtonClickListener() {
        // With no callback found the button does nothing.
        if (sleepBaseFragmentCallback != null) {
            sleepBaseFragmentCallback.saveReportSetting();
        }
    }

    @Override
    public LayoutType getLayoutType() {
        return LayoutType.SLEEP_TUTORIAL;
    }

    @Override
    public boolean showTutorial() {
        return true;
    }

    @Override
    public boolean showActionButton() {
        return true;
    }
}
