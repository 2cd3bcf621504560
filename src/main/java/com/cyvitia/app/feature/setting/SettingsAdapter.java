package com.cyvitia.app.feature.setting;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraAdapter;
import com.cyvitia.app.camera.ProfileManager;
import com.cyvitia.app.model.ProfileItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter for setting tab view pager.
 */
class SettingsAdapter extends CameraAdapter {

    /**
     * Equals the two titles placed around the device titles: general first, pair new camera last.
     */
    public static final int FIXED_TAB_SIZE = 2;

    /**
     * Constructor
     *
     * @param context context
     * @param fm support fragment manager instance
     */
    SettingsAdapter(Context context, FragmentManager fm) {
        super(context, fm);

        this.context = context;
    }

    @Override
    public boolean showCameraTabLayout() {
        return true;
    }

    @Override
    public void updateCameraTabTitle(List<ProfileItem> activedDevices) {
        // Profiles are synced first so the title check and rebuild read the current baby names.
        ProfileManager.getInstance().syncProfiles(activedDevices);

        // checkNeedUpdateTitle returns true when the titles already match, so nothing is rebuilt
        // and no refresh is triggered.
        if (checkNeedUpdateTitle(activedDevices)) {
            return;
        }

        // Titles are ordered as general, then one per entry in deviceIds, then pair new camera.
        titles.clear();
        titles.add(context.getResources().getString(R.string.settings_tab_general));

        for( String id: deviceIds) {
            String customName = ProfileManager.getInstance().getProfileBabyName(context, id);
            // A device without a profile name gets the generic baby label.
            if (customName == null) {
                customName = context.getResources().getString(R.string.general_baby);
            } else {
                for(ProfileItem p:activedDevices) {
                    if (id.equals(p.device_id)) {
                        customName = ProfileManager.getInstance().getProfileBabyName(context, p.device_id);
                        break;
                    }
                }
            }

            titles.add(makeUniqueTitle(customName));
        }

        titles.add(context.getResources().getString(R.string.settings_tab_pair_new_camera));

        notifyDataSetChanged();
    }

    /**
     * Add tab fragment.
     *
     * @param title tab title
     * @param fragment tab fragment instance
     */
    void addTab(String title, Fragment fragment) {
        // Fragments and titles are appended together so that the same index refers to the same
        // tab.
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * Check whether the current tab titles already match the expected ones.
     *
     * @param activedDevices current activated camera devices
     * @return true if the titles are up to date, false if they need to be updated
     */
    private boolean checkNeedUpdateTitle(List<ProfileItem> activedDevices) {
        List<String> newTitles = new ArrayList<>();

        newTitles.add(context.getResources().getString(R.string.settings_tab_general));

        for( String id: deviceIds) {
            String customName = ProfileManager.getInstance().getProfileBabyName(context, id);
            if (customName == null) {
                customName = context.getResources().getString(R.string.general_baby);
            } else {
                for(ProfileItem p:activedDevices) {
                    if (id.equals(p.device_id)) {
                        customName = ProfileManager.getInstance().getProfileBabyName(context, p.device_id);
                        break;
                    }
                }
            }
            newTitles.add(makeUniqueTitle(customName));
        }

        newTitles.add(context.getResources().getString(R.string.settings_tab_pair_new_camera));

        // Order counts: each tab's title belongs to the device at its position, so two devices
        // swapping places with their names unchanged trigger a rebuild.
        return titles.equals(newTitles);
    }
}
