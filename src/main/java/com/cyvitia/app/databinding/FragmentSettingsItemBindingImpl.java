/*
 * Binds the settings-item layout to an ItemSettingsFragment. Construction gathers the layout's
 * views into a 91-slot array, passes most of them to the superclass, and keeps the root, one
 * container and four nested layout bindings here. The only variable is the handlers fragment:
 * setHandlers stores it and sets dirty bit 0x1, while invalidateAll sets bit 0x2, and both request
 * a rebind. executeBindings takes and clears those bits under the instance lock. When either bit
 * was set, it points twelve cached click-listener objects at the current fragment and attaches
 * them to twelve layouts, or attaches null to all twelve when no fragment is set. Each listener
 * class forwards onClick to exactly one fragment method.
 */
package com.cyvitia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

/**
 * Holds what this layout needs beyond the superclass view fields: the views and nested bindings
 * not exposed there, one cached listener per fragment click method, and the dirty bits that decide
 * whether the next executeBindings pass touches the listeners.
 */
public class FragmentSettingsItemBindingImpl extends FragmentSettingsItemBinding  {

    /**
     * Both static tables are built once per class in the static block below and are shared by
     * every instance, so they must never be modified after initialization.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps a layout view id to the index of its slot in the bindings array that mapBindings fills
     * and the constructor reads.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // No included layout is registered through this table; the nested layouts at slots 14 to
        // 18 are instead wrapped by hand in the constructor from the plain views found in those
        // slots.
        sIncludes = null;
        // The ids below cover slot 15 and slots 19 to 90. Slots 0 to 14 and 16 to 18 are not
        // listed, so mapBindings has to locate those views by other means before the constructor
        // reads them.
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 15 holds the root view of a nested badge layout; the constructor passes
        // LayoutUnreadBadgeBinding.bind of that view to the superclass instead of the raw view, or
        // null when the slot is empty.
        sViewsWithIds.put(R.id.fw_update_inbox_unread_badge, 15);
        // Slot 19 is the last argument passed to the superclass constructor, cast to a
        // ConstraintLayout, so the view with this id must be of that type.
        sViewsWithIds.put(R.id.view_loading, 19);
        sViewsWithIds.put(R.id.progress_bar, 20);
        sViewsWithIds.put(R.id.setting_content_sv, 21);
        sViewsWithIds.put(R.id.control_connection_layout, 22);
        sViewsWithIds.put(R.id.connection_layout, 23);
        sViewsWithIds.put(R.id.connection_title, 24);
        sViewsWithIds.put(R.id.connection_image, 25);
        sViewsWithIds.put(R.id.setting_baby_profile_tv, 26);
        sViewsWithIds.put(R.id.setting_baby_profile_iv, 27);
        sViewsWithIds.put(R.id.setting_cubo_premium_tv, 28);
        sViewsWithIds.put(R.id.setting_cubo_premium_iv, 29);
        sViewsWithIds.put(R.id.setting_share_account_tv, 30);
        sViewsWithIds.put(R.id.setting_share_account_iv, 31);
        sViewsWithIds.put(R.id.control_camera_title_layout, 32);
        sViewsWithIds.put(R.id.setting_camera_tv, 33);
        sViewsWithIds.put(R.id.control_night_light_layout, 34);
        sViewsWithIds.put(R.id.setting_night_light_tv, 35);
        // Slots 36, 39 and 73 hold SwitchCompat views; this class only hands them to the
        // superclass and attaches nothing to them.
        sViewsWithIds.put(R.id.setting_night_light_sw, 36);
        sViewsWithIds.put(R.id.control_status_light_layout, 37);
        sViewsWithIds.put(R.id.setting_status_light_tv, 38);
        sViewsWithIds.put(R.id.setting_status_light_sw, 39);
        sViewsWithIds.put(R.id.setting_setup_wifi_tv, 40);
        sViewsWithIds.put(R.id.setting_wifi_ap_tv, 41);
        sViewsWithIds.put(R.id.setting_setup_wifi_r_iv, 42);
        sViewsWithIds.put(R.id.setting_camera_options, 43);
        sViewsWithIds.put(R.id.camera_options_r_iv, 44);
        sViewsWithIds.put(R.id.control_sleep_safety_title_layout, 45);
        sViewsWithIds.put(R.id.setting_ai_tv, 46);
        sViewsWithIds.put(R.id.sleep_safety_detection_zone_ll, 47);
        sViewsWithIds.put(R.id.setting_sleep_safety_detection_zone_desc_tv, 48);
        sViewsWithIds.put(R.id.setting_sleep_safety_detection_zone_iv, 49);
        sViewsWithIds.put(R.id.setting_baby_prone_detect_hint, 50);
        sViewsWithIds.put(R.id.control_sleep_safety_layout, 51);
        sViewsWithIds.put(R.id.setting_sleep_safety_title_tv, 52);
        sViewsWithIds.put(R.id.setting_sleep_safety_option_tv, 53);
        sViewsWithIds.put(R.id.setting_sleep_safety_arrow, 54);
        sViewsWithIds.put(R.id.setting_sleep_safety_lock_ctl, 55);
        sViewsWithIds.put(R.id.setting_sleep_safety_lock_iv, 56);
        sViewsWithIds.put(R.id.control_danger_zone_layout, 57);
        sViewsWithIds.put(R.id.setting_danger_zone_title_tv, 58);
        sViewsWithIds.put(R.id.setting_danger_zone_option_tv, 59);
        sViewsWithIds.put(R.id.setting_danger_zone_arrow, 60);
        sViewsWithIds.put(R.id.setting_danger_zone_lock_ctl, 61);
        sViewsWithIds.put(R.id.setting_danger_zone_lock_iv, 62);
        sViewsWithIds.put(R.id.control_cry_detect_layout, 63);
        sViewsWithIds.put(R.id.setting_cry_alert_title_tv, 64);
        sViewsWithIds.put(R.id.setting_cry_detect_desc_tv, 65);
        sViewsWithIds.put(R.id.setting_cough_layout, 66);
        sViewsWithIds.put(R.id.setting_cough_alert_title_tv, 67);
        sViewsWithIds.put(R.id.setting_cough_alert_option_tv, 68);
        sViewsWithIds.put(R.id.setting_sleep_report_settings_desc_tv, 69);
        sViewsWithIds.put(R.id.setting_sleep_report_settings_iv, 70);
        sViewsWithIds.put(R.id.control_auto_capture_layout, 71);
        sViewsWithIds.put(R.id.setting_auto_capture_tv, 72);
        sViewsWithIds.put(R.id.setting_auto_capture_sw, 73);
        sViewsWithIds.put(R.id.setting_auto_capture_lock_ctl, 74);
        sViewsWithIds.put(R.id.setting_auto_capture_lock_iv, 75);
        sViewsWithIds.put(R.id.setting_auto_capture_hint, 76);
        sViewsWithIds.put(R.id.setting_temp_desc_tv, 77);
        sViewsWithIds.put(R.id.setting_temp_range_tv, 78);
        sViewsWithIds.put(R.id.temp_r_iv, 79);
        sViewsWithIds.put(R.id.setting_humid_desc_tv, 80);
        sViewsWithIds.put(R.id.setting_humid_range_tv, 81);
        sViewsWithIds.put(R.id.humid_r_iv, 82);
        sViewsWithIds.put(R.id.setting_temperature_unit_tv, 83);
        sViewsWithIds.put(R.id.setting_temperature_unit_value_tv, 84);
        sViewsWithIds.put(R.id.temperature_unit_iv, 85);
        sViewsWithIds.put(R.id.control_leave_family_title_layout, 86);
        sViewsWithIds.put(R.id.setting_leave_family, 87);
        sViewsWithIds.put(R.id.debug_view, 88);
        sViewsWithIds.put(R.id.settings_swipe_refresh_layout, 89);
        // Slot 90 is the highest index, which is why the public constructor asks mapBindings for
        // 91 slots; an id mapped to a larger slot would also need that count raised.
        sViewsWithIds.put(R.id.pop_up_information, 90);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * mboundView0 takes slot 0 and mboundView1 slot 1. The constructor calls setTag on both
     * without a null check, so a layout lacking either view fails there with a
     * NullPointerException.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;
    /**
     * Wraps the view found in slot 16, not slot 11; it is null when that slot is empty.
     */
    @Nullable
    private final com.cyvitia.app.databinding.LayoutPremiumPlanHintBinding mboundView11;
    /**
     * Wraps the view found in slot 17; it is null when that slot is empty.
     */
    @Nullable
    private final com.cyvitia.app.databinding.LayoutSettingsBreathingPadBinding mboundView12;
    /**
     * Wraps the view found in slot 18; it is null when that slot is empty.
     */
    @Nullable
    private final com.cyvitia.app.databinding.LayoutSettingsSmartTempBinding mboundView13;
    /**
     * Wraps the view found in slot 14, not slot 2; it is null when that slot is empty.
     */
    @Nullable
    private final com.cyvitia.app.databinding.LayoutReferralBinding mboundView2;
    // listeners
    private OnClickListenerImpl mHandlersOnClickWiFiSettingsAndroidViewViewOnClickListener;
    /**
     * One cached listener per fragment click method. Each is created on the first executeBindings
     * pass that sees a non-null fragment and is reused afterwards. The type numbers do not follow
     * the order of the fields, so match each field by the fragment method its class calls.
     */
    private OnClickListenerImpl1 mHandlersOnClickLeaveFamilyAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlersOnClickBabyProfileAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mHandlersOnClickCameraOptionsAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mHandlersOnClickCuboAiCareAndroidViewViewOnClickListener;
    private OnClickListenerImpl11 mHandlersOnClickHumidSelAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlersOnClickTempUnitCellAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlersOnClickSleepSafetyDetectionZoneAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHandlersOnClickInAppReferralAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mHandlersOnClickTempSelAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mHandlersOnClickShareAccountSettingAndroidViewViewOnClickListener;
    private OnClickListenerImpl10 mHandlersOnClickSleepReportSettingsAndroidViewViewOnClickListener;

    /**
     * Collects the views under root into a 91-slot array using the id table, then hands that array
     * to the private constructor.
     */
    public FragmentSettingsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 91, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and distributes it. The superclass gets the bulk, and this
     * class keeps the outer views and the nested bindings.
     */
    private FragmentSettingsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument, 0, is the number of observable fields this binding watches, which
        // matches the empty onFieldChange. The views follow positionally in the order the
        // superclass constructor declares them, so a shift on either side puts views into the
        // wrong fields or fails a cast with ClassCastException. Only slot 15 is null-checked in
        // this list.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[71]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[57]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[86]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[51]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.view.View) bindings[88]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (bindings[15] != null) ? com.cyvitia.app.databinding.LayoutUnreadBadgeBinding.bind((android.view.View) bindings[15]) : null
            , (android.widget.ImageView) bindings[82]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (com.cyvitia.app.v2.view.PopupWindows) bindings[90]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.TextView) bindings[46]
            , (android.widget.TextView) bindings[76]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (android.widget.ImageView) bindings[75]
            , (androidx.appcompat.widget.SwitchCompat) bindings[73]
            , (android.widget.TextView) bindings[72]
            , (android.widget.ImageView) bindings[27]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[43]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ScrollView) bindings[21]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[67]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[66]
            , (android.widget.TextView) bindings[64]
            , (android.widget.TextView) bindings[65]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.ImageView) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[61]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[80]
            , (android.widget.TextView) bindings[81]
            , (android.widget.TextView) bindings[87]
            , (androidx.appcompat.widget.SwitchCompat) bindings[36]
            , (android.widget.TextView) bindings[35]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.TextView) bindings[40]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[69]
            , (android.widget.ImageView) bindings[70]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[55]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[53]
            , (android.widget.TextView) bindings[52]
            , (androidx.appcompat.widget.SwitchCompat) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[77]
            , (android.widget.TextView) bindings[78]
            , (android.widget.TextView) bindings[83]
            , (android.widget.TextView) bindings[84]
            , (android.widget.TextView) bindings[41]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[89]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[47]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[85]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            );
        // Clears the tag on each of the twelve views that executeBindings later gives a click
        // listener, from here through sleepSafetyDetectionZoneLayout below.
        this.controlBabyProfileLayout.setTag(null);
        this.controlCameraOptionLayout.setTag(null);
        this.controlCuboPremiumLayout.setTag(null);
        this.controlHumidLayout.setTag(null);
        this.controlLeaveFamilyLayout.setTag(null);
        this.controlResetWifiLayout.setTag(null);
        this.controlTemperatureLayout.setTag(null);
        this.controlTemperatureUnitLayout.setTag(null);
        this.familySharingLayout.setTag(null);
        this.layoutReferralCtl.setTag(null);
        // Slot 0 is the outer view of the layout; it is kept only in this class and not exposed
        // through the superclass.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slots 16, 17, 18 and 14 may be empty, so each nested binding is created only when its
        // view exists and stays null otherwise. The field suffixes 11, 12, 13 and 2 are not slot
        // numbers.
        this.mboundView11 = (bindings[16] != null) ? com.cyvitia.app.databinding.LayoutPremiumPlanHintBinding.bind((android.view.View) bindings[16]) : null;
        this.mboundView12 = (bindings[17] != null) ? com.cyvitia.app.databinding.LayoutSettingsBreathingPadBinding.bind((android.view.View) bindings[17]) : null;
        this.mboundView13 = (bindings[18] != null) ? com.cyvitia.app.databinding.LayoutSettingsSmartTempBinding.bind((android.view.View) bindings[18]) : null;
        this.mboundView2 = (bindings[14] != null) ? com.cyvitia.app.databinding.LayoutReferralBinding.bind((android.view.View) bindings[14]) : null;
        this.sleepReportSettingsLayout.setTag(null);
        this.sleepSafetyDetectionZoneLayout.setTag(null);
        // Tags the root with this binding so the library can return this same instance when later
        // asked for the binding of that root view.
        setRootTag(root);
        // Schedules the first executeBindings pass. Field initializers run before this body, so
        // mDirtyFlags first holds all ones, and invalidateAll replaces that with 0x2.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs, so any pending 0x1 bit is replaced by 0x2. That loses nothing,
     * because executeBindings tests both bits with the same 0x3 mask and rebuilds every listener
     * either way.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Answers from this instance's dirty bits alone; the four nested bindings held in the
     * mboundView fields are not consulted.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 3, the handlers variable, which is the same id setHandlers passes
     * to notifyPropertyChanged. Any other id returns false and changes nothing. A non-null value
     * of another type makes the cast throw ClassCastException, while null is accepted and clears
     * the handlers.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((com.cyvitia.app.feature.setting.ItemSettingsFragment) variable);
        }
        else {
            // Reports to the caller that this layout has no variable with the given id.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the fragment, sets bit 0x1 so the next pass rebuilds the listeners, notifies
     * observers of property 3, then requests a rebind. Null is allowed; the next pass then sets
     * every one of the twelve click listeners to null.
     */
    @Override
    public void setHandlers(@Nullable com.cyvitia.app.feature.setting.ItemSettingsFragment Handlers) {
        // The field is written outside the lock; only the dirty-bit update below is synchronized.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * The superclass was given a count of 0 observable fields, so no local field id ever arrives
     * with meaning here, and every call reports that nothing changed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Only click listeners depend on the handlers variable,
     * so this is the only work the method does.
     */
    @Override
    protected void executeBindings() {
        // The bits are read and cleared in one locked step, so a setHandlers call that races with
        // this pass sets fresh bits and causes a later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the fragment once into a local so every listener in this pass targets the same
        // fragment, even if setHandlers runs meanwhile.
        com.cyvitia.app.feature.setting.ItemSettingsFragment handlers = mHandlers;
        // Each listener local starts as null and stays null when handlers is null; the second
        // block then passes that null to setOnClickListener.
        android.view.View.OnClickListener handlersOnClickWiFiSettingsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickLeaveFamilyAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickBabyProfileAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickTempUnitCellAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickSleepSafetyDetectionZoneAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickInAppReferralAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickTempSelAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickShareAccountSettingAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickCuboAiCareAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickCameraOptionsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickSleepReportSettingsAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnClickHumidSelAndroidViewViewOnClickListener = null;

        // Runs for bit 0x1 (handlers changed) or bit 0x2 (full invalidation). For example, after
        // only invalidateAll the flags are 0x2, and 0x2 & 0x3 = 2, so the block runs.
        if ((dirtyFlags & 0x3L) != 0) {

                // Each listener is created on first use and stored in its field; later passes only
                // retarget it through setValue. Because handlers is non-null here, setValue
                // returns the same object instead of null.
                if (handlers != null) {
                    // read handlers::onClickWiFiSettings
                    handlersOnClickWiFiSettingsAndroidViewViewOnClickListener = (((mHandlersOnClickWiFiSettingsAndroidViewViewOnClickListener == null) ? (mHandlersOnClickWiFiSettingsAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHandlersOnClickWiFiSettingsAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickLeaveFamily
                    handlersOnClickLeaveFamilyAndroidViewViewOnClickListener = (((mHandlersOnClickLeaveFamilyAndroidViewViewOnClickListener == null) ? (mHandlersOnClickLeaveFamilyAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHandlersOnClickLeaveFamilyAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickBabyProfile
                    handlersOnClickBabyProfileAndroidViewViewOnClickListener = (((mHandlersOnClickBabyProfileAndroidViewViewOnClickListener == null) ? (mHandlersOnClickBabyProfileAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHandlersOnClickBabyProfileAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickTempUnitCell
                    handlersOnClickTempUnitCellAndroidViewViewOnClickListener = (((mHandlersOnClickTempUnitCellAndroidViewViewOnClickListener == null) ? (mHandlersOnClickTempUnitCellAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHandlersOnClickTempUnitCellAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickSleepSafetyDetectionZone
                    handlersOnClickSleepSafetyDetectionZoneAndroidViewViewOnClickListener = (((mHandlersOnClickSleepSafetyDetectionZoneAndroidViewViewOnClickListener == null) ? (mHandlersOnClickSleepSafetyDetectionZoneAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHandlersOnClickSleepSafetyDetectionZoneAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickInAppReferral
                    handlersOnClickInAppReferralAndroidViewViewOnClickListener = (((mHandlersOnClickInAppReferralAndroidViewViewOnClickListener == null) ? (mHandlersOnClickInAppReferralAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : mHandlersOnClickInAppReferralAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickTempSel
                    handlersOnClickTempSelAndroidViewViewOnClickListener = (((mHandlersOnClickTempSelAndroidViewViewOnClickListener == null) ? (mHandlersOnClickTempSelAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : mHandlersOnClickTempSelAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickShareAccountSetting
                    handlersOnClickShareAccountSettingAndroidViewViewOnClickListener = (((mHandlersOnClickShareAccountSettingAndroidViewViewOnClickListener == null) ? (mHandlersOnClickShareAccountSettingAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : mHandlersOnClickShareAccountSettingAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickCuboAiCare
                    handlersOnClickCuboAiCareAndroidViewViewOnClickListener = (((mHandlersOnClickCuboAiCareAndroidViewViewOnClickListener == null) ? (mHandlersOnClickCuboAiCareAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : mHandlersOnClickCuboAiCareAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickCameraOptions
                    handlersOnClickCameraOptionsAndroidViewViewOnClickListener = (((mHandlersOnClickCameraOptionsAndroidViewViewOnClickListener == null) ? (mHandlersOnClickCameraOptionsAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : mHandlersOnClickCameraOptionsAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickSleepReportSettings
                    handlersOnClickSleepReportSettingsAndroidViewViewOnClickListener = (((mHandlersOnClickSleepReportSettingsAndroidViewViewOnClickListener == null) ? (mHandlersOnClickSleepReportSettingsAndroidViewViewOnClickListener = new OnClickListenerImpl10()) : mHandlersOnClickSleepReportSettingsAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onClickHumidSel
                    handlersOnClickHumidSelAndroidViewViewOnClickListener = (((mHandlersOnClickHumidSelAndroidViewViewOnClickListener == null) ? (mHandlersOnClickHumidSelAndroidViewViewOnClickListener = new OnClickListenerImpl11()) : mHandlersOnClickHumidSelAndroidViewViewOnClickListener).setValue(handlers));
                }
        }

        // Uses the same mask as the first block, so listeners are reassigned exactly when they
        // were recomputed; with a null fragment all twelve views receive a null listener.
        if ((dirtyFlags & 0x3L) != 0) {

            // The pairing of views and listener classes does not follow the class numbering: for
            // example, the camera options layout gets OnClickListenerImpl9 and the premium layout
            // gets OnClickListenerImpl8.
            this.controlBabyProfileLayout.setOnClickListener(handlersOnClickBabyProfileAndroidViewViewOnClickListener);
            this.controlCameraOptionLayout.setOnClickListener(handlersOnClickCameraOptionsAndroidViewViewOnClickListener);
            this.controlCuboPremiumLayout.setOnClickListener(handlersOnClickCuboAiCareAndroidViewViewOnClickListener);
            this.controlHumidLayout.setOnClickListener(handlersOnClickHumidSelAndroidViewViewOnClickListener);
            this.controlLeaveFamilyLayout.setOnClickListener(handlersOnClickLeaveFamilyAndroidViewViewOnClickListener);
            this.controlResetWifiLayout.setOnClickListener(handlersOnClickWiFiSettingsAndroidViewViewOnClickListener);
            this.controlTemperatureLayout.setOnClickListener(handlersOnClickTempSelAndroidViewViewOnClickListener);
            this.controlTemperatureUnitLayout.setOnClickListener(handlersOnClickTempUnitCellAndroidViewViewOnClickListener);
            this.familySharingLayout.setOnClickListener(handlersOnClickShareAccountSettingAndroidViewViewOnClickListener);
            this.layoutReferralCtl.setOnClickListener(handlersOnClickInAppReferralAndroidViewViewOnClickListener);
            this.sleepReportSettingsLayout.setOnClickListener(handlersOnClickSleepReportSettingsAndroidViewViewOnClickListener);
            this.sleepSafetyDetectionZoneLayout.setOnClickListener(handlersOnClickSleepSafetyDetectionZoneAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The fragment receiving clicks. It keeps its last value until setValue runs again, even
         * after executeBindings has set this view's listener to null.
         */
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        /**
         * Returns null for a null fragment so the result can go straight to setOnClickListener;
         * otherwise it returns this same cached instance.
         */
        public OnClickListenerImpl setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Within this class setValue is only called with a non-null fragment, so value is set
         * before the listener is attached and any click arrives.
         */
        @Override
        public void onClick(android.view.View arg0) {
            // Receives clicks from controlResetWifiLayout, per the assignments in executeBindings,
            // and passes the clicked view on unchanged.
            this.value.onClickWiFiSettings(arg0);
        }
    }
    /**
     * Forwards clicks from controlLeaveFamilyLayout to onClickLeaveFamily; its value field and
     * setValue follow the same rules as in OnClickListenerImpl.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl1 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLeaveFamily(arg0);
        }
    }
    /**
     * Forwards clicks from sleepReportSettingsLayout to onClickSleepReportSettings; setValue
     * returns null for a null fragment and this instance otherwise.
     */
    public static class OnClickListenerImpl10 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl10 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSleepReportSettings(arg0);
        }
    }
    /**
     * Forwards clicks from controlHumidLayout to onClickHumidSel, reusing the single cached
     * instance across passes.
     */
    public static class OnClickListenerImpl11 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl11 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHumidSel(arg0);
        }
    }
    /**
     * Forwards clicks from controlBabyProfileLayout to onClickBabyProfile; value is replaced on
     * each pass that sees a non-null fragment.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl2 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBabyProfile(arg0);
        }
    }
    /**
     * Forwards clicks from controlTemperatureUnitLayout to onClickTempUnitCell, passing the
     * clicked view unchanged.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl3 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTempUnitCell(arg0);
        }
    }
    /**
     * Forwards clicks from sleepSafetyDetectionZoneLayout to onClickSleepSafetyDetectionZone;
     * setValue follows the same null rule as the other listeners.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl4 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSleepSafetyDetectionZone(arg0);
        }
    }
    /**
     * Forwards clicks from layoutReferralCtl to onClickInAppReferral, reusing the single cached
     * instance across passes.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl5 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickInAppReferral(arg0);
        }
    }
    /**
     * Forwards clicks from controlTemperatureLayout to onClickTempSel, passing the clicked view
     * unchanged.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl6 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickTempSel(arg0);
        }
    }
    /**
     * Forwards clicks from familySharingLayout to onClickShareAccountSetting; value is replaced on
     * each pass that sees a non-null fragment.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl7 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickShareAccountSetting(arg0);
        }
    }
    /**
     * Forwards clicks from controlCuboPremiumLayout to onClickCuboAiCare, even though its cached
     * field is declared next to the camera options listener.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl8 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCuboAiCare(arg0);
        }
    }
    /**
     * Forwards clicks from controlCameraOptionLayout to onClickCameraOptions; this is the
     * highest-numbered class but is attached second in executeBindings.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.cyvitia.app.feature.setting.ItemSettingsFragment value;
        public OnClickListenerImpl9 setValue(com.cyvitia.app.feature.setting.ItemSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCameraOptions(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
