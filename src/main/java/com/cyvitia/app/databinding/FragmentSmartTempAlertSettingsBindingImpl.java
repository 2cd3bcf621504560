/*
 * Implements the alert settings binding. The constructor gathers the layout's views into an array
 * by slot index and hands them to the superclass. It also creates two switch callbacks that come
 * back through _internalCallbackOnCheckedChanged. mDirtyFlags records what needs rebinding: bit
 * 0x1 after setFragment and bit 0x2 after invalidateAll. executeBindings takes and clears the mask
 * under a lock, then reapplies the switch listeners, the row click listeners, or both. Row clicks
 * go through reusable wrapper objects that hold the fragment from the last bind.
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.generated.callback.OnCheckedChangeListener;

public class FragmentSmartTempAlertSettingsBindingImpl extends FragmentSmartTempAlertSettingsBinding implements OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns view IDs to array slots 5 to 12; slots 0 to 4 (root, both switches, both row
        // layouts) are the tagged views whose tags the constructor clears after mapping.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_content_sv, 5);
        sViewsWithIds.put(R.id.high_temp_tv, 6);
        sViewsWithIds.put(R.id.high_temp_iv, 7);
        sViewsWithIds.put(R.id.high_temp_hint_ctl, 8);
        sViewsWithIds.put(R.id.high_temp_hint_tv, 9);
        sViewsWithIds.put(R.id.low_temp_tv, 10);
        sViewsWithIds.put(R.id.low_temp_iv, 11);
        sViewsWithIds.put(R.id.loading_ctl, 12);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private OnClickListenerImpl lowAlertOptionClickListener;
    private OnClickListenerImpl1 highAlertOptionClickListener;
    // listeners
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback5;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback6;

    public FragmentSmartTempAlertSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 is the array length, covering slots 0 through 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private FragmentSmartTempAlertSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, which is why onFieldChange never reacts; slot order
        // example: bindings[1] is the high switch, bindings[2] the high row, bindings[3] the low
        // switch, bindings[4] the low row.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[3]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ScrollView) bindings[5]
            );
        this.highTempAlertSw.setTag(null);
        this.highTempLl.setTag(null);
        this.lowTempAlertSw.setTag(null);
        this.lowTempLl.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates the root view with this binding so it can later be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback5 = new OnCheckedChangeListener(this, 1);
        mCallback6 = new OnCheckedChangeListener(this, 2);
        // Sets bit 0x2 and schedules the first bind, which attaches both the switch and the row
        // click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which drops a pending 0x1; that is harmless because 0x2
                // alone also passes the 0x3 test that rebuilds the click listeners.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a change has not yet been applied by executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Variable ID 1 is the only one this layout knows; any other ID returns false and is
            // otherwise ignored.
            if (1 == variableId) {
                setFragment((com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Sets only bit 0x1, so the next pass refreshes the row click listeners but leaves the
            // switch listeners alone.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking a snapshot and clearing under the lock means a flag set during binding starts
            // a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        OnClickListenerImpl fragmentLowTempCTLAndroidOnClickFragmentOnClickLowAlertOption = null;
        OnClickListenerImpl1 fragmentHighTempCTLAndroidOnClickFragmentOnClickHighAlertOption = null;
        com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment fragment = mFragment;

        // With a null fragment both locals stay null, so the rows below get null click listeners
        // and any earlier ones are removed.
        if ((dirtyFlags & 0x3L) != 0) {



                if (fragment != null) {
                    // read fragment::onClickLowAlertOption
                    fragmentLowTempCTLAndroidOnClickFragmentOnClickLowAlertOption = (((lowAlertOptionClickListener == null) ? (lowAlertOptionClickListener = new OnClickListenerImpl()) : lowAlertOptionClickListener).setValue(fragment));
                    // read fragment::onClickHighAlertOption
                    fragmentHighTempCTLAndroidOnClickFragmentOnClickHighAlertOption = (((highAlertOptionClickListener == null) ? (highAlertOptionClickListener = new OnClickListenerImpl1()) : highAlertOptionClickListener).setValue(fragment));
                }

        }
        if ((dirtyFlags & 0x2L) != 0) {

            // Runs only on full invalidation, because the callbacks are fixed objects; setFragment
            // alone gives dirtyFlags 0x1 and skips this block. The null inverse listener means no
            // two-way binding on checked state.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.highTempAlertSw, mCallback5, (androidx.databinding.InverseBindingListener)null);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.lowTempAlertSw, mCallback6, (androidx.databinding.InverseBindingListener)null);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs for either bit, so every fragment change or invalidation re-points both rows.
            this.highTempLl.setOnClickListener(fragmentHighTempCTLAndroidOnClickFragmentOnClickHighAlertOption);
            this.lowTempLl.setOnClickListener(fragmentLowTempCTLAndroidOnClickFragmentOnClickLowAlertOption);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment fragment = mFragment;



        // mFragment is read at toggle time, so switch changes before a fragment is set are ignored
        // and later ones reach the current fragment.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {





            // Source IDs other than 1 and 2 fall through without any call.
            switch(sourceId) {
                case 1: {
                    fragment.onSwitchHighAlert(callbackArg_0, callbackArg_1);
                    break;
                }
                case 2: {
                    fragment.onSwitchLowAlert(callbackArg_0, callbackArg_1);
                    break;
                }
            }
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Fragment captured at the last executeBindings; onClick does not null-check it because
         * setValue only returns the wrapper when it is non-null.
         */
        private com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment value;
        public OnClickListenerImpl setValue(com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickLowAlertOption(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, but clicks call onClickHighAlertOption for the high
     * temperature row.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment value;
        public OnClickListenerImpl1 setValue(com.cyvitia.app.v2.features.smarttemp.settings.SmartTempAlertSettingsFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickHighAlertOption(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
