/*
 * Defines the common base for setup steps. It holds the callback each step uses to drive the host
 * activity: switching steps, popping back, loading, titles, header and brightness. It also
 * attaches each step to the activity-scoped SetupViewModel once the activity exists.
 */
package com.cyvitia.app.feature.setup;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.viewmodel.SetupViewModel;

// Fragment 基石 class
abstract public class SetupBaseFragment extends BaseFragment {

    /**
     * Set only by the two-argument constructor or by setUpdateParentActivityCallback. A fragment
     * built with the no-argument constructor has null here, which is why subclasses check it.
     */
    protected UpdateParentActivityCallback parentCallback;
    SetupViewModel setupViewModel;

    public interface UpdateParentActivityCallback {
        void backToFragment(int position);
        void displayLoading(boolean isToBeDisplayed);
        void hideHeaderContent(boolean isToBeHidden);
        void switchFragment(int id, Bundle bundle);
        void updatePageTitle(String title);
        void updateScreenBrightness(boolean isMax);
    }

    public SetupBaseFragment() {}

    public SetupBaseFragment(Bundle bundle, UpdateParentActivityCallback callback) {
        setArguments(bundle);
        parentCallback = callback;
    }

    public UpdateParentActivityCallback getUpdateParentActivityCallback() {
        return parentCallback;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Resolved from the hosting activity, so step fragments in the same activity see the same
        // SetupViewModel. It stays null when no base activity is available.
        if (getBaseActivity() != null)
            setupViewModel = new ViewModelProvider(getBaseActivity()).get(SetupViewModel.class);
    }

    public void setUpdateParentActivityCallback(UpdateParentActivityCallback callback) {
        parentCallback = callback;
    }
}
