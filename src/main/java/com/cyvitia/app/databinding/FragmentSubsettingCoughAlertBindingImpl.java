/*
 * Wires the cough-alert settings layout to a SubSettingCoughAlertFragment. The switch forwards
 * checked changes to onSwitchCoughAlert, two option rows call switchCoughDetectionOption with 0 or
 * 1, and the alert-sound row calls onClickAlertSound. setFragment and invalidateAll set bits in
 * mDirtyFlags and request a rebind; executeBindings later takes and clears those bits to decide
 * which listeners to attach. The switch and option-row callbacks look up the fragment when an
 * event fires, while the alert-sound listener holds the fragment captured in the last binding
 * pass.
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
import com.cyvitia.app.v2.features.setting.general.SubSettingCoughAlertFragment;

public class FragmentSubsettingCoughAlertBindingImpl extends FragmentSubsettingCoughAlertBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each layout id that has no binding expression a slot in the array that mapBindings
        // fills; slots 0 to 4 hold the tagged bound views, so these ids take 5 to 13.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_content_sv, 5);
        sViewsWithIds.put(R.id.cough_alert_option_ll, 6);
        sViewsWithIds.put(R.id.setting_camera_tv, 7);
        sViewsWithIds.put(R.id.option_always_alert_iv, 8);
        sViewsWithIds.put(R.id.option_baby_in_crib_iv, 9);
        sViewsWithIds.put(R.id.alert_sound_ll, 10);
        sViewsWithIds.put(R.id.alert_sound_name_tv, 11);
        sViewsWithIds.put(R.id.next_iv, 12);
        sViewsWithIds.put(R.id.loading_ctl, 13);
    }
    @NonNull
    private final ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback14;
    @NonNull
    private final ConstraintLayout mboundView2;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback12;
    @NonNull
    private final ConstraintLayout mboundView3;
    @Nullable
    private final View.OnClickListener mCallback13;
    private com.cyvitia.app.databinding.FragmentSubsettingCoughAlertBindingImpl.OnClickListenerImpl mFragmentOnClickAlertSoundAndroidViewViewOnClickListener;
    private long mDirtyFlags;

    public FragmentSubsettingCoughAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root)
    {
        // 14 is the size of the bindings array: five bound views at 0 to 4 plus nine id-only views
        // at 5 to 13.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private FragmentSubsettingCoughAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings)
    {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // react to; slot 4 becomes alertSoundCtl and slot 1 becomes coughAlertSw.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[4],
                (LinearLayout) bindings[10], (TextView) bindings[11], (LinearLayout) bindings[6],
                (SwitchCompat) bindings[1], (ConstraintLayout) bindings[13], (ImageView) bindings[12],
                (ImageView) bindings[8], (ImageView) bindings[9], (TextView) bindings[7],
                (ScrollView) bindings[5]);
        this.mDirtyFlags = -1L;
        // Clears the tags that were used to locate bound views during mapping.
        this.alertSoundCtl.setTag(null);
        this.coughAlertSw.setTag(null);
        this.mboundView0 = ((ConstraintLayout) bindings[0]);
        this.mboundView0.setTag(null);
        this.mboundView2 = ((ConstraintLayout) bindings[2]);
        this.mboundView2.setTag(null);
        this.mboundView3 = ((ConstraintLayout) bindings[3]);
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The second argument is the sourceId that _internalCallbackOnClick switches on; 3 selects
        // detection option 1, and this callback goes on mboundView3.
        this.mCallback14 = (new OnClickListener(this, 3));
        // There is only one checked-change callback, so _internalCallbackOnCheckedChanged ignores
        // its id 1.
        this.mCallback12 = (new OnCheckedChangeListener(this, 1));
        this.mCallback13 = (new OnClickListener(this, 2));
        // Replaces the -1 with bit 2 alone and schedules the first pass, so the fixed listeners
        // are attached even before any fragment is set.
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
                // Bit 2 means a full rebind; it also passes the mask 3, so the alert-sound
                // listener is recomputed as well.
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)
    {
        // Variable id 1 is the fragment, and a value of another type fails the cast. Any other id
        // returns false to signal that it was not handled.
        if (1 == variableId) {
            setFragment((com.cyvitia.app.v2.features.setting.general.SubSettingCoughAlertFragment) variable);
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
    public void setFragment(@Nullable SubSettingCoughAlertFragment fragment)
    {
        this.fragment = fragment;
        synchronized(this) {
            // Bit 1 marks a fragment change; it is ORed in so that a pending bit 2 is kept.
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
            // Reads and clears the flags under the lock, so a setFragment call during this pass
            // sets its bit afresh and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentOnClickAlertSoundAndroidViewViewOnClickListener = null;
        com.cyvitia.app.v2.features.setting.general.SubSettingCoughAlertFragment fragment = this.fragment;


        // Mask 3 covers the fragment bit and the full-rebind bit. For example, after
        // invalidateAll, 2 & 3 = 2, and after setFragment alone, 1 & 3 = 1; either way this block
        // runs.
        if ((dirtyFlags & 3) != 0) {



                // If the fragment is null, the local stays null and alertSoundCtl loses its click
                // listener below.
                if (fragment != null) {
                    // read fragment::onClickAlertSound
                    if (this.mFragmentOnClickAlertSoundAndroidViewViewOnClickListener == null) {
                        // Creates one listener lazily and reuses it; setValue only points it at
                        // the current fragment.
                        this.mFragmentOnClickAlertSoundAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    this.mFragmentOnClickAlertSoundAndroidViewViewOnClickListener.setValue(fragment);
                    fragmentOnClickAlertSoundAndroidViewViewOnClickListener = this.mFragmentOnClickAlertSoundAndroidViewViewOnClickListener;
                }

        }
        if ((dirtyFlags & 3) != 0) {

            this.alertSoundCtl.setOnClickListener(fragmentOnClickAlertSoundAndroidViewViewOnClickListener);
        }
        // Skipped after setFragment alone (1 & 2 = 0), because these callbacks read the fragment
        // themselves when an event fires.
        if ((dirtyFlags & 2) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.coughAlertSw, this.mCallback12, null);
            this.mboundView2.setOnClickListener(this.mCallback13);
            this.mboundView3.setOnClickListener(this.mCallback14);
        }
    }
    // callback impls
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // fragment
        com.cyvitia.app.v2.features.setting.general.SubSettingCoughAlertFragment fragment = this.fragment;
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;



        // Reads the field when the switch changes, not at bind time, so the toggle reaches the
        // current fragment and does nothing while none is set.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {




            fragment.onSwitchCoughAlert(callbackArg_0, callbackArg_1);
        }
    }
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // 2 is the row mboundView2 (option 0) and 3 is the row mboundView3 (option 1), matching
        // the ids given in the constructor.
        switch(sourceId) {
            case 2: {
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;
                // fragment
                com.cyvitia.app.v2.features.setting.general.SubSettingCoughAlertFragment fragment = this.fragment;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.switchCoughDetectionOption(0);
                }
                break;
            }
            case 3: {
                // fragment
                com.cyvitia.app.v2.features.setting.general.SubSettingCoughAlertFragment fragment = this.fragment;
                // fragment != null
                boolean fragmentJavaLangObjectNull = false;



                fragmentJavaLangObjectNull = (fragment) != (null);
                if (fragmentJavaLangObjectNull) {




                    fragment.switchCoughDetectionOption(1);
                }
                break;
            }
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment that receives onClickAlertSound; executeBindings only sets it with a non-null
         * fragment.
         */
        private SubSettingCoughAlertFragment value;
        public OnClickListenerImpl setValue(SubSettingCoughAlertFragment value) {
            this.value = value;
            // Returns null for a null fragment, so the result can stand for "no listener".
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAlertSound(arg0); 
        }
    }
    // dirty flag
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
