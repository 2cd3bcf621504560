/*
 * Builds the settings screen as a tab strip over a swipeable pager. The pages are a General page,
 * one settings page per camera and, for users who are not invitees, a last page for pairing a new
 * camera. Camera view-model observers feed the device list into setupViewPager, which rebuilds the
 * adapter and then runs updateCameraUI to rebind the pager, select the active camera's tab and
 * reattach the selection listener. Selecting a camera tab stores its device id in preferences and
 * pushes it to the active-device LiveData, while selecting the pair page opens pairing instead.
 * After a selection the tab texts, firmware badges and allowed swipe directions are refreshed.
 */
package com.cyvitia.app.feature.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.model.DeviceItem;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.util.ZoomOutPageTransformer;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper;
import com.cyvitia.app.widget.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

import java.util.List;

public class SettingsFragment extends BaseFragment {
    /**
     * Replaced each time the pages are rebuilt, and null until the first device list arrives,
     * which updateSupportBadgeCount checks for.
     */
    private ItemGeneralFragment generalFragment;

    private SettingsAdapter cameraAdapter;
    private TabLayout tabLayout;
    private CustomViewPager viewPager;

    /**
     * Selects the tab of the given device, or the General tab at index 0 when there are no camera
     * pages or the id is empty. Tab positions are device indexes shifted by one for the General
     * page, so the device at adapter index 1 maps to tab 2.
     */
    private void changeCameraTabIndex(String deviceId)
    {
        int tabIndex = 0;
        if (cameraAdapter!= null && lastCameraTab() > 0)
        {
            // An empty id means no device is active yet, so the first camera is stored as the
            // preferred device while the General tab stays selected.
            if (deviceId.isEmpty())
                CuboApplication.getInstance().updatePreferenceDeviceId(cameraAdapter.getDeviceId(0));
            else
                tabIndex = cameraAdapter.getDeviceIndex(deviceId) + 1;
        }
        TabLayout.Tab cameraTab = tabLayout.getTabAt(tabIndex);
        // The tab is selected only while the strip is shown and a tab exists at that index.
        if (tabLayout!=null && tabLayout.getVisibility()== View.VISIBLE && cameraTab!=null) {
            cameraTab.select();
        }
    }

    /**
     * The last camera's tab: the one before the pair page, or the last one when there is none.
     */
    private int lastCameraTab() {
        // For example, General, two cameras and the pair page make four pages: last is 3, page 3
        // is the pair page, so 2 is returned. An invitee with two cameras has no pair page and
        // gets 2 directly.
        int last = cameraAdapter.getCount() - 1;
        return last > 0 && cameraAdapter.getItem(last) instanceof ItemNewPairFragment ? last - 1 : last;
    }

    /**
     * Limits pager swiping by the selected tab so it stays within the General and camera pages.
     * With four pages (General, two cameras, pair), tab 0 allows right only, tab 1 both ways, tab
     * 2 left only and tab 3 none.
     */
    private void checkViewPagerSwipeDirection()
    {
        int tabIndex = tabLayout.getSelectedTabPosition();
        // With two pages or fewer, all swiping is turned off.
        if (cameraAdapter.getCount() > 2)
        {
            if (tabIndex == 0)
                viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.right);
            else if (tabIndex > 0 && tabIndex <= lastCameraTab())
            {
                if (tabIndex == lastCameraTab())
                    viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.left);
                else
                    viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.all);
            }
            else viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);
        }
        else viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.none);
    }

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Selections that arrive while the fragment isn't visible change nothing, not even the
            // stored preference.
            if (!isVisible()){
                return;
            }

            // Invitees have no pair page, so every tab past General is a camera whose device index
            // is the position minus one.
            if (AmplifyDataHelper.INSTANCE.isInvitee()) {
                if (tab.getPosition() > 0) {
                    String deviceId = cameraAdapter.getDeviceId(tab.getPosition() - 1);
                    CuboApplication.getInstance().updatePreferenceDeviceId(deviceId);
                    getCameraViewModel().getActiveDeviceLiveData().setValue(deviceId);
                }
            }
            else {
                  // The pair page launches pairing and returns early. This skips the profile-title
                  // and swipe-direction updates below.
                  if(tab.getPosition() == (cameraAdapter.getCount() - 1) && cameraAdapter.getItem(tab.getPosition()) instanceof ItemNewPairFragment){
                      Bundle data = new Bundle();
                      data.putBoolean("is_new_user", false);
                      NavigatorUtils.INSTANCE.showPairingActivity(getBaseActivity(), data);
                      updateTabLayout();
                      return;
                  }
                  else if (tab.getPosition() > 0 && tab.getPosition() < cameraAdapter.getCount() - 1) {
                      String deviceId = cameraAdapter.getDeviceId(tab.getPosition() - 1);
                      CuboApplication.getInstance().updatePreferenceDeviceId(deviceId);
                      getCameraViewModel().getActiveDeviceLiveData().setValue(deviceId);
                  }
              }
            // Also runs when General is selected; updateBabyProfile then finds no camera page and
            // does nothing.
            updateBabyProfile(tab.getPosition());
            updateTabLayout();
            checkViewPagerSwipeDirection();
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    };

    /**
     * Forwards to the General page; a count that arrives before the pages are built is dropped.
     */
    public void updateSupportBadgeCount(int count){
        if (generalFragment!=null){
            generalFragment.updateSupportBadgeCount(count);
        }
    }

    public static SettingsFragment newInstance() {
        SettingsFragment fragment = new SettingsFragment();
        return fragment;
    }

    /**
     * Refreshes each tab's view without rebuilding pages. It returns when no activity is attached,
     * and the work is posted to the UI thread so callers on other threads can use it.
     */
    public void updateTabLayout() {
        if (getBaseActivity() == null)
        {
            return;
        }
        getBaseActivity().runOnUiThread(() -> {
            tabLayout.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabLayout.getTabCount(); i++) {
                TabLayout.Tab tab = tabLayout.getTabAt(i);
                // Reaches the tab's own view through the strip's first child, the container
                // holding one view per tab in tab order.
                View tabItemLayout = ((ViewGroup) tabLayout.getChildAt(0)).getChildAt(i);
                tabItemLayout.requestLayout();
                // A badge view is inflated on every pass but attached only when the tab has no
                // custom view yet, so an existing badge is reused.
                View tabBadgeView = LayoutInflater.from(getBaseActivity()).inflate(R.layout.layout_tab_badge, null);
                if(tab != null) {
                    if (tab.getCustomView() == null) {
                        tab.setCustomView(tabBadgeView);
                    }
                    TextView tabTextView = (TextView) tabItemLayout.findViewById(R.id.tab_text);
                    tabTextView.setText(cameraAdapter.getPageTitle(i));
                    // The selected tab gets the selected text color and the others the normal one,
                    // so this pass must run after any selection change.
                    if (i == tab.parent.getSelectedTabPosition()) {
                        tabTextView.setTextColor(ResourcesUtils.getColor(getContext(), R.color.colorTabSelectedText));
                    } else {
                        tabTextView.setTextColor(ResourcesUtils.getColor(getContext(), R.color.colorTabText));
                    }

                    // Only camera tabs carry a badge. It shows "1" when the device has a firmware
                    // update ready and the update button may be shown for it, and it is hidden
                    // otherwise.
                    if (i > 0 && i <= lastCameraTab()) {
                        boolean displayBadge = (CameraManager.getInstance().checkFirmwareUpdateReady(cameraAdapter.getDeviceId(i - 1)) && PermissionUtils.showUpdateFwButtonVisibility(cameraAdapter.getDeviceId(i - 1)));
                        TextView newBadge = (TextView) tab.getCustomView().findViewById(R.id.tab_badge_count);
                        if (newBadge != null) {
                            newBadge.setText(String.valueOf(1));
                            newBadge.setVisibility(displayBadge ? View.VISIBLE : View.GONE);
                        }
                        tabItemLayout.setEnabled(true);
                        tabItemLayout.setAlpha(1f);
                    }
                }
            }
        });
    }

    /**
     * Rebuilds all pages from the device list on the UI thread. The order is General, then cameras
     * in list order, then the pair page for non-invitees; lastCameraTab and the listener rely on
     * this order.
     */
    private void setupViewPager(List<DeviceItem> deviceList) {
        if (getBaseActivity() == null)
        {
            return;
        }
        getBaseActivity().runOnUiThread(() -> {
            cameraAdapter.removeAllFragments();
            // The listener is detached while pages are cleared and re-added, so tab changes during
            // the rebuild cannot launch pairing or change the active device. updateCameraUI
            // reattaches it.
            tabLayout.removeOnTabSelectedListener(tabSelectedListener);

            generalFragment = ItemGeneralFragment.newInstance();
            cameraAdapter.addTab(CuboApplication.getInstance().getResources().getString(R.string.settings_tab_general), generalFragment);

            for (DeviceItem device: deviceList) {
                // Each camera page is titled with the baby name the profile view model holds for
                // that device.
                cameraAdapter.addCameraFragment(
                        device.device_id,
                        getProfileViewModel().getProfileBabyName(device.device_id),
                        ItemSettingsFragment.newInstance(device.device_id));
            }

            if(!AmplifyDataHelper.INSTANCE.isInvitee()) {
                cameraAdapter.addTab(CuboApplication.getInstance().getResources().getString(R.string.settings_tab_pair_new_camera), ItemNewPairFragment.newInstance());
            }

            updateCameraUI();
        });
    }

    /**
     * Passes a camera page its tab title. Negative positions, a missing adapter and non-camera
     * pages are ignored.
     */
    private void updateBabyProfile(int position)
    {
        if (cameraAdapter == null || position < 0)
        {
            return;
        }

        Fragment fragment = cameraAdapter.getItem(position);
        if (fragment instanceof ItemSettingsFragment) {
            CharSequence title = cameraAdapter.getPageTitle(position);
            ((ItemSettingsFragment)fragment).updateBabyProfileTitle(title);
        }
    }

    /**
     * Setting the adapter again makes the tab strip recreate its tabs from the new pages. The
     * active tab is selected before the listener is added, so this selection doesn't run the
     * selection handling. Tab views and swipe directions are then refreshed for the new selection.
     */
    private void updateCameraUI() {
        viewPager.setAdapter(cameraAdapter);
        cameraAdapter.notifyDataSetChanged();

        String cameraActiveID = getCameraViewModel().getActivatedDeviceID();
        changeCameraTabIndex(cameraActiveID);

        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        updateTabLayout();
        checkViewPagerSwipeDirection();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings;
    }

    @Override
    protected void initView(View view) {
        // Pages are child fragments, so their lifetime follows this fragment.
        cameraAdapter = new SettingsAdapter(getBaseActivity(), getChildFragmentManager());
        tabLayout = (TabLayout) view.findViewById(R.id.setting_tab_layout);
        viewPager = (CustomViewPager) view.findViewById(R.id.setting_view_pager);
        viewPager.setPagingEnabled(true);
        // Keeps up to five pages on each side of the current one alive, so nearby camera pages are
        // not destroyed while swiping.
        viewPager.setOffscreenPageLimit(5);
        viewPager.setPageTransformer(false, new ZoomOutPageTransformer());
        viewPager.setAllowedSwipeDirection(CustomViewPager.SwipeDirection.all);
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);
    }

    @Override
    protected void initListeners(View view) {

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the active device's tab is selected and the whole
        // pager UI is refreshed.
        if(!hidden){
            String cameraActiveID = getCameraViewModel().getActivatedDeviceID();
            changeCameraTabIndex(cameraActiveID);
            updateCameraUI();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-syncs only when a tab past General is selected; on the General tab the selection is
        // left as it is.
        if (tabLayout.getSelectedTabPosition() > 0) {
            String cameraActiveID = getCameraViewModel().getActivatedDeviceID();
            changeCameraTabIndex(cameraActiveID);
        }
    }

    @Override
    protected void initViewModel() {
        // A new device list rebuilds every page, while a new profile list only renames the
        // existing camera tabs.
        getCameraViewModel().getDeviceItemsLiveData().observe(getViewLifecycleOwner(), list -> {
            setupViewPager(list);
        });
        getCameraViewModel().getProfileItemsLiveData().observe(getViewLifecycleOwner(), list -> {
            if (cameraAdapter != null)
            {
                cameraAdapter.updateCameraTabTitle(list);
            }
        });
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }
}
