/*
 * Concrete binding for the danger zone alert settings layout that wires the bound views to the
 * fragment's handlers. Calls to setFragment or invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the object's lock and reattaches
 * listeners according to them. Bit 0x1 marks a changed fragment and bit 0x2 a full invalidation.
 * Click listeners follow either bit, while the switch listener is set only on full invalidation,
 * because its callback reads mFragment at the moment the switch changes.
 */
package com.cyvitia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvitia.app.R;
import com.cyvitia.app.generated.callback.OnCheckedChangeListener;

public class FragmentSubsettingDangerZoneAlertBindingImpl extends FragmentSubsettingDangerZoneAlertBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 0 to 3 hold the root, the switch and
        // the two clickable rows, whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.setting_content_sv, 4);
        sViewsWithIds.put(R.id.danger_zone_alert_option_ll, 5);
        sViewsWithIds.put(R.id.setting_camera_tv, 6);
        sViewsWithIds.put(R.id.danger_zone_name_tv, 7);
        sViewsWithIds.put(R.id.danger_zone_arrow_iv, 8);
        sViewsWithIds.put(R.id.alert_sound_ll, 9);
        sViewsWithIds.put(R.id.alert_sound_name_tv, 10);
        sViewsWithIds.put(R.id.next_iv, 11);
        sViewsWithIds.put(R.id.loading_ctl, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Created once in the constructor and reused on every rebind, so the switch keeps the same
     * listener object while the fragment changes.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback15;
    // listeners
    private OnClickListenerImpl mFragmentOnClickSettingDangerZoneAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentOnClickAlertSoundAndroidViewViewOnClickListener;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this value with
     * 0x2.
     */
    private long mDirtyFlags = -1L;

    public FragmentSubsettingDangerZoneAlertBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the size of the bindings array, covering slots 0 through 12 as read by the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSubsettingDangerZoneAlertBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[4]
            );
        this.alertSoundCtl.setTag(null);
        this.dangerZoneAlertSw.setTag(null);
        this.dangerZoneOptionCtl.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback15 = new OnCheckedChangeListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock the writers use, so a bit set on another thread is
        // seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x2 alone already makes executeBindings redo
                // both the click listeners (mask 0x3) and the switch listener.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 1 is the fragment variable, the same id setFragment reports to notifyPropertyChanged;
        // any other id is rejected by returning false.
        if (1 == variableId) {
            setFragment((com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Marks only the fragment bit, so the next executeBindings refreshes the click
            // listeners but leaves the switch listener alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing it under the lock means a setFragment that arrives
            // during binding sets its bit again for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentOnClickSettingDangerZoneAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentOnClickAlertSoundAndroidViewViewOnClickListener = null;

        // Worked case: after construction the flags are 0x2, and setFragment(f) makes them 0x3, so
        // both tests pass and all three listeners are set. A later setFragment(g) on its own
        // leaves 0x1, so only this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null fragment both listener locals stay null, so the two rows below have
            // their click listeners removed.
            if (fragment != null) {
                // read fragment::onClickSettingDangerZone
                if (mFragmentOnClickSettingDangerZoneAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickSettingDangerZoneAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                // Reuses the cached listener and points it at the current fragment; setValue
                // returns the listener only for a non-null fragment.
                fragmentOnClickSettingDangerZoneAndroidViewViewOnClickListener = mFragmentOnClickSettingDangerZoneAndroidViewViewOnClickListener.setValue(fragment);

                // read fragment::onClickAlertSound
                if (mFragmentOnClickAlertSoundAndroidViewViewOnClickListener == null) {
                    mFragmentOnClickAlertSoundAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                }
                fragmentOnClickAlertSoundAndroidViewViewOnClickListener = mFragmentOnClickAlertSoundAndroidViewViewOnClickListener.setValue(fragment);
            }
            this.alertSoundCtl.setOnClickListener(fragmentOnClickAlertSoundAndroidViewViewOnClickListener);
            this.dangerZoneOptionCtl.setOnClickListener(fragmentOnClickSettingDangerZoneAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // No inverse listener is passed, so the switch's checked state is not written back to
            // a bound value and changes only reach mCallback15.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.dangerZoneAlertSw, mCallback15, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // fragment
        com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment fragment = mFragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;

        // mFragment is read once into a local, so the null check and the call use the same object
        // even if setFragment runs in between.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            fragment.onSwitchDangerZoneAlert(callbackArg_0, callbackArg_1);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment value;
        public OnClickListenerImpl setValue(com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment value) {
            this.value = value;
            // Returning null for a null fragment lets executeBindings clear the view's listener
            // instead of installing one that would call through a null reference.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickSettingDangerZone(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment value;
        public OnClickListenerImpl1 setValue(com.cyvitia.app.v2.features.setting.general.SubSettingDangerZoneAlertFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAlertSound(arg0); 
        }
    }
}
