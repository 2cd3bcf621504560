/*
 * Configures the shared baby-zone fragment for the detection-zone screen: it uses the
 * default-setting layout and shows neither the action button nor the tutorial. newInstance
 * attaches the caller's Bundle unchanged as the fragment's arguments.
 */
package com.cyvitia.app.feature.babyzone;

import android.os.Bundle;

public class BabyDetectionFragment extends BabyZoneFragment {

    public static BabyDetectionFragment newInstance(Bundle extras) {
        BabyDetectionFragment fragment = new BabyDetectionFragment();
        fragment.setArguments(extras);
        return fragment;
    }

    @Override
    public LayoutType getLayoutType() {
        return LayoutType.DEFAULT_SETTING;
    }

    @Override
    public boolean showActionButton() {
        return false;
    }

    @Override
    public boolean showTutorial() {
        return false;
    }

    @Override
    public void setActionButtonClickListener() {

    }
}
