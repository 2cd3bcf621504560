/*
 * Connects the cry-alert settings layout to a SubSettingCryAlertFragment. The switch forwards to
 * onSwitchCryAlert, two option rows call switchCryDetectionOption with 0 or 1, the sensitivity row
 * calls onClickCryDetectSensitivity, and the alert-sound row calls onClickAlertSound. setFragment
 * and invalidateAll set bits in mDirtyFlags and request a rebind; executeBindings takes and clears
 * those bits, then attaches listeners. The switch and option-row callbacks look up the fragment
 * when an event fires, while the two listeners for the sound and sensitivity rows hold the
 * fragment from the last pass and are pointed again at each fragment change.
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cyvitia.app.R;
import com.cyvitia.app.generated.callback.OnCheckedChangeListener;
import com.cyvitia.app.generated.callback.OnClickListener;
import com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment;

public class FragmentSubsettingCryAlertBindingImpl extends FragmentSubsettingCryAlertBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 0 to 5 are the tagged bound views (root, switch, sensitivity row, two option rows,
        // sound row), so these id-only views take 6 to 18.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_content_sv, 6);
        sViewsWithIds.put(R.id.cry_alert_sensitivity_ll, 7);
        sViewsWithIds.put(R.id.cry_detect_sensitivity_alert_option_layout, 8);
        sViewsWithIds.put(R.id.setting_cry_detect_sensitivity_title_tv, 9);
        sViewsWithIds.put(R.id.cry_detect_sensitivity_tv, 10);
        sViewsWithIds.put(R.id.cry_detect_sensitivity_iv, 11);
        sViewsWithIds.put(R.id.cry_alert_option_ll, 12);
        sViewsWithIds.put(R.id.option_always_alert_iv, 13);
        sViewsWithIds.put(R.id.option_baby_in_crib_iv, 14);
        sViewsWithIds.put(R.id.alert_sound_ll, 15);
        sViewsWithIds.put(R.id.alert_sound_name_tv, 16);
        sViewsWithIds.put(R.id.next_iv, 17);
        sViewsWithIds.put(R.id.loading_ctl, 18);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback17;
    @NonNull
    private final ConstraintLayout mboundView3;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback16;
    @NonNull
    private final ConstraintLayout mboundView4;
    @Nullable
    private final View.OnClickListener mCallback18;
    private com.cyvitia.app.databinding.FragmentSubsettingCryAlertBindingImpl.OnClickListenerImpl mFragmentOnClickAlertSoundAndroidViewViewOnClickListener;
    private com.cyvitia.app.databinding.FragmentSubsettingCryAlertBindingImpl.OnClickListenerImpl1 mFragmentOnClickCryDetectSensitivityAndroidViewViewOnClickListener;
    private long mDirtyFlags;

    public FragmentSubsettingCryAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 19 slots: six bound views plus thirteen id-only views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentSubsettingCryAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // Slot 5 becomes alertSoundCtl, slot 1 becomes cryAlertSw and slot 2 becomes
        // cryDetectSensitivityLayout; the 0 means no observed fields, matching onFieldChange.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[5],
                (LinearLayout) bindings[15], (TextView) bindings[16], (LinearLayout) bindings[12],
                (LinearLayout) bindings[7], (SwitchCompat) bindings[1], (ConstraintLayout) bindings[8],
                (ImageView) bindings[11], (ConstraintLayout) bindings[2], (TextView) bindings[10],
                (ConstraintLayout) bindings[18], (ImageView) bindings[17], (ImageView) bindings[13],
                (ImageView) bindings[14], (ScrollView) bindings[6], (TextView) bindings[9]);
        this.mDirtyFlags = -1L;
        this.alertSoundCtl.setTag(null);
        this.cryAlertSw.setTag(null);
        // The sensitivity row is a bound view here because it gets a click listener in
        // executeBindings.
        this.cryDetectSensitivityLayout.setTag(null);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView3 = ((ConstraintLayout) bindings[3]);
        this.mboundView3.setTag(null);
        this.mboundView4 = ((ConstraintLayout) bindings[4]);
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Source id 2 is read by _internalCallbackOnClick as detection option 0; this callback
        // goes on mboundView3.
        this.mCallback17 = (new OnClickListener(this, 2));
        // The only checked-change callback, so its id 1 is never examined.
        this.mCallback16 = (new OnCheckedChangeListener(this, 1));
        // Source id 3 means detection option 1; this callback goes on mboundView4.
        this.mCallback18 = (new OnClickListener(this, 3));
        // Leaves only bit 2 set, so the first pass attaches every listener whether or not a
        // fragment has been set yet.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings()
    {
        synchronized(this)
        {
            if (mDirtyFlags != 0L)
                return true;
        }
        return false;
    }

    @Override
    public void invalidateAll()
    {
        synchronized(this) {
                // Bit 2 requests a full rebind and also satisfies the mask 3 that guards the
                // fragment-dependent listeners.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        // Id 1 is the fragment; other ids return false, and a value of the wrong type fails the
        // cast.
        if (1 == variableId) {
            setFragment((com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        return false;
    }
    public void setFragment(@Nullable SubSettingCryAlertFragment fragment)
    {
        this.fragment = fragment;
        synchronized(this) {
            // ORs in bit 1 so a pending full rebind is kept.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    protected void executeBindings()
    {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a change made during this pass
            // leaves its own bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickAlertSoundAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 fragmentOnClickCryDetectSensitivityAndroidViewViewOnClickListener = null;
        com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment fragment = this.fragment;


        // For example, after setFragment alone dirtyFlags is 1; 1 & 3 = 1, so both row listeners
        // are recomputed, but 1 & 2 = 0 skips the fixed callbacks.
        if ((dirtyFlags & 3) != 0) {



                // With no fragment, both locals stay null, so the sound and sensitivity rows lose
                // their click listeners below.
                if (fragment != null) {
                    // read fragment::onClickAlertSound
                    if (this.mFragmentOnClickAlertSoundAndroidViewViewOnClickListener == null) {
                        // Created lazily once, then only pointed at the current fragment through
                        // setValue.
                        this.mFragmentOnClickAlertSoundAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    this.mFragmentOnClickAlertSoundAndroidViewViewOnClickListener.setValue(fragment);
                    fragmentOnClickAlertSoundAndroidViewViewOnClickListener = this.mFragmentOnClickAlertSoundAndroidViewViewOnClickListener;
                    // read fragment::onClickCryDetectSensitivity
                    if (this.mFragmentOnClickCryDetectSensitivityAndroidViewViewOnClickListener == null) {
                        // A separate reusable listener type, because this row calls a different
                        // fragment method.
                        this.mFragmentOnClickCryDetectSensitivityAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                    }
                    this.mFragmentOnClickCryDetectSensitivityAndroidViewViewOnClickListener.setValue(fragment);
                    fragmentOnClickCryDetectSensitivityAndroidViewViewOnClickListener = this.mFragmentOnClickCryDetectSensitivityAndroidViewViewOnClickListener;
                }

        }
        if ((dirtyFlags & 3) != 0) {

            this.alertSoundCtl.setOnClickListener(fragmentOnClickAlertSoundAndroidViewViewOnClickListener);
            this.cryDetectSensitivityLayout.setOnClickListener(fragmentOnClickCryDetectSensitivityAndroidViewViewOnClickListener);
        }
        // Attached only on a full rebind; these callbacks fetch the fragment themselves when
        // clicked, so a fragment change does not require reattaching them.
        if ((dirtyFlags & 2) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.cryAlertSw, this.mCallback16, null);
            this.mboundView3.setOnClickListener(this.mCallback17);
            this.mboundView4.setOnClickListener(this.mCallback18);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment fragment = this.fragment;



        // Reads the fragment at toggle time; with none set, the change is dropped.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onSwitchCryAlert(callbackArg_0, callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 2 comes from mboundView3 and 3 from mboundView4, as assigned in the constructor.
        switch(sourceId) {
            case 2: {
                // fragment
                com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.switchCryDetectionOption(0);
                }
                break;
            }
            case 3: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.cyvitia.app.v2.features.setting.general.SubSettingCryAlertFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.switchCryDetectionOption(1);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment targeted by onClickAlertSound, replaced by each binding pass that has a
         * non-null fragment.
         */
        private SubSettingCryAlertFragment value;
        public OnClickListenerImpl setValue(SubSettingCryAlertFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAlertSound(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        /**
         * Fragment targeted by onClickCryDetectSensitivity, updated in the same pass as the sound
         * listener.
         */
        private SubSettingCryAlertFragment value;
        public OnClickListenerImpl1 setValue(SubSettingCryAlertFragment value) {
            this.value = value;
            // A null fragment yields null, so the result can serve directly as "no listener".
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickCryDetectSensitivity(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
