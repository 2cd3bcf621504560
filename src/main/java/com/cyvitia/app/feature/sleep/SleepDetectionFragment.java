/*
 * Reuses the baby zone screen as the nursery step of sleep onboarding. It sets the page title
 * through the callback and, when its action button listener is invoked, asks the host to move on
 * to the tutorial step with the same bundle. It keeps its own callback and bundle fields because
 * it extends BabyZoneFragment rather than SleepBaseFragment.
 */
package com.cyvitia.app.feature.sleep;

import android.os.Bundle;
import android.view.View;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.babyzone.BabyZoneFragment;

public class SleepDetectionFragment extends BabyZoneFragment {
    private SleepBaseFragment.SleepBaseFragmentCallback callback;
    private Bundle bundle;

    public SleepDetectionFragment() {}
    public SleepDetectionFragment(Bundle bundle, SleepBaseFragment.SleepBaseFragmentCallback callback) {
        this.bundle = bundle;
        this.callback = callback;
    }

    public static SleepDetectionFragment newInstance(Bundle bundle, SleepBaseFragment.SleepBaseFragmentCallback callback) {
        SleepDetectionFragment fragment = new SleepDetectionFragment(bundle, callback);
        // Also stores the bundle as arguments, so a recreated instance can read it back with
        // getArguments.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View v) {
        super.initView(v);

        // Unlike the action button listener, this does not fall back to the host activity, so
        // without a passed-in callback the title is left unchanged.
        if (callback != null) {
            callback.updatePageTitle(getString(R.string.sleep_onboarding_nursery_nav_title));
        }
    }

    @Override
    public void setActionButtonClickListener() {
        // The two-argument constructor sets the callback; after a restore it is taken from the host.
        // Without it the button does nothing.
        if (callback == null && getActivity() instanceof SleepBaseFragment.SleepBaseFragmentCallback) {
            callback = (SleepBaseFragment.SleepBaseFragmentCallback) getActivity();
        }
        if (bundle == null) {
            bundle = getArguments();
        }
        if (callback != null) {
            callback.switchFragment(SleepOnboardingActivity.FRAGMENT_TYPE_TUTORIAL, bundle);
        }
    }

    @Override
    public LayoutType getLayoutType() {
        return LayoutType.SLEEP_SETTING;
    }

    @Override
    public boolean showTutorial() {
        return false;
    }

    @Override
    public boolean showActionButton() {
        return true;
    }
}
