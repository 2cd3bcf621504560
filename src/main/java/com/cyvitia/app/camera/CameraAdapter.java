/*
 * Backs a view pager of per-device camera fragments with three parallel lists (device ids,
 * fragments and tab titles) that share one index per device. addCameraFragment appends to all
 * three lists, and removeAllFragments clears all three. Tab titles come from ProfileManager names
 * and fall back to the general baby string, with makeUniqueTitle numbering repeated fallback
 * titles. updateCameraTabTitle syncs profiles into ProfileManager and returns early when the
 * recomputed titles equal the current ones. Otherwise it rebuilds the titles and notifies the
 * pager.
 */
package com.cyvitia.app.camera;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.model.ProfileItem;

import java.util.ArrayList;
import java.util.List;

public class CameraAdapter extends FragmentStatePagerAdapter {

    /**
     * These are parallel lists indexed by pager position, so every change must touch all three to
     * keep a device, its fragment and its title at the same index.
     */
    protected final ArrayList<String> deviceIds = new ArrayList<>();
    protected final ArrayList<Fragment> fragments = new ArrayList<>();
    protected final ArrayList<String> titles = new ArrayList<>();
    protected Context context;

    public CameraAdapter(Context context, FragmentManager manager) {
        // Behavior 1 is FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only
        // the page in view is resumed.
        super(manager, 1);
        this.context = context;
    }

    /**
     * Returns true when the titles do NOT need rebuilding. The titles must match in order, since
     * each belongs to the device at its position.
     */
    private boolean checkNeedUpdateTitle(List<ProfileItem> profiles) {
        boolean res;
        // Builds the titles the rebuild would produce, then compares them with List.equals, which
        // checks size, order and each string.
        List<String> t_titles = new ArrayList<>();
        for (String t_id : deviceIds) {
            String name = ProfileManager.getInstance().getProfileBabyName(context, t_id);
            if (name != null) {
                for (ProfileItem item : profiles) {
                    if (t_id.equals(item.device_id)) {
                        name = ProfileManager.getInstance().getProfileBabyName(context, item.device_id);
                        break;
                    }
                }
            } else {
                name = context.getResources().getString(R.string.general_baby);
            }
            t_titles.add(makeUniqueTitle(name));
        }
        res = titles.equals(t_titles);

        return res;
    }

    public void addCameraFragment(String deviceId, String title, Fragment fragment) {
        deviceIds.add(deviceId);
        fragments.add(fragment);
        titles.add(makeUniqueTitle(title));
    }

    /**
     * Numbers a title only when it exactly equals the general baby string and some titles already
     * exist. The count starts at 1 and rises once for each existing title that begins with that
     * string. For example, if the string is Baby, adding Baby to [Baby, Anna] gives cn 2 and
     * returns Baby2, and adding it to [Baby, Baby2] returns Baby3. A null title returns the plain
     * baby string without a number.
     */
    protected String makeUniqueTitle(final String newTitle) {
        String baby = CuboApplication.getInstance().getResources().getString(R.string.general_baby);

        if (newTitle == null) {
            return baby;
        }

        String resTitle = newTitle;
        if (titles.size() > 0 && baby.equals(newTitle)) {
            int cn = 1;
            for (String item : titles) {
                if (item.indexOf(baby) == 0) {
                    cn++;
                }
            }
            if (cn > 1) {
                resTitle = resTitle + cn;
            }
        }
        return resTitle;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    public String getDeviceId(final int position) {
        // An empty adapter yields an empty string; otherwise position must be in range, or get
        // throws.
        return (deviceIds.size() > 0) ? deviceIds.get(position) : "";
    }

    /**
     * Matches ids ignoring case and returns 0 for a null or unknown id, so a caller cannot tell an
     * unknown id from the first device.
     */
    public int getDeviceIndex(final String deviceId) {
        if (deviceId == null) {
            return 0;
        }
        for (int index = 0; index < deviceIds.size(); index++) {
            if (deviceId.equalsIgnoreCase(deviceIds.get(index))) {
                return index;
            }
        }
        return 0;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    /**
     * Only the lists are cleared here; the pager is not notified.
     */
    public void removeAllFragments() {
        deviceIds.clear();
        fragments.clear();
        titles.clear();
    }

    public boolean showCameraEmptyLayout() {
        // True only when no device has been added since construction or the last
        // removeAllFragments.
        return deviceIds.size() == 0;
    }

    public boolean showCameraTabLayout() {
        // The tab strip is shown only for two or more devices.
        return (deviceIds.size() > 1);
    }

    public void updateCameraTabTitle(List<ProfileItem> profiles) {
        // Sync to ProfileManager first
        ProfileManager.getInstance().syncProfiles(profiles);

        // Check update title is needed
        if (checkNeedUpdateTitle(profiles)) {
            // no need update
            return;
        }

        // Clearing before the rebuild makes makeUniqueTitle number from scratch. The first unnamed
        // device gets the plain baby string, and a following unnamed device gets it with 2
        // appended.
        titles.clear();
        for (String t_id : deviceIds) {
            String name = ProfileManager.getInstance().getProfileBabyName(context, t_id);
            if (name == null) {
                name = context.getResources().getString(R.string.general_baby);
            }
            titles.add(makeUniqueTitle(name));
        }

        // inform data changed
        notifyDataSetChanged();
    }
}
