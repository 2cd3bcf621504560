/*
 * Implements the first setup step, where the user picks the camera model. initView titles the
 * page, shows the header and tags both cards with a type string. A tap on either card stores that
 * tag as the device type in the shared SetupViewModel and asks the host to show step 1 (intro).
 */
package com.cyvitia.app.feature.setup;

import android.os.Bundle;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.constant.CuboConstants;

public class SetupCameraSelectionFragment extends SetupBaseFragment {

    private CardView cardCuboAiPlus;
    private CardView cardCuboAi;

    /**
     * The tapped card's tag becomes the device type, so one listener serves both cards. Nothing
     * happens when the callback is null.
     */
    private View.OnClickListener nextBtnClickListener = v -> {
        if (parentCallback != null) {
            setupViewModel.setDeviceType(v.getTag().toString());
            parentCallback.switchFragment(1, null);
        }
    };

    public SetupCameraSelectionFragment() {}

    public SetupCameraSelectionFragment(Bundle bundle, UpdateParentActivityCallback callback) {
        super(bundle, callback);
    }

    public static SetupCameraSelectionFragment newInstance(Bundle bundle, UpdateParentActivityCallback callback) {
        return new SetupCameraSelectionFragment(bundle, callback);
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void initView(View view) {
        if (parentCallback != null) {
            parentCallback.updatePageTitle(getString(R.string.setup_select_device_nav_title));
            parentCallback.hideHeaderContent(false);
        }

        cardCuboAiPlus = view.findViewById(R.id.camera_cubo_ai_plus);
        // These tag strings are exactly what setDeviceType receives when the card is tapped.
        cardCuboAiPlus.setTag("cuboai_plus");

        cardCuboAi = view.findViewById(R.id.camera_cubo_ai);
        cardCuboAi.setTag("cuboai");
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setup_camera_selection;
    }

    @Override
    protected void initListeners(View rootView) {
        // Both cards must already have been assigned by initView before this runs.
        cardCuboAiPlus.setOnClickListener(nextBtnClickListener);
        cardCuboAi.setOnClickListener(nextBtnClickListener);
    }
}
