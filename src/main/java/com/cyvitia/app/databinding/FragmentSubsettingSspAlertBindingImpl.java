/*
 * Implements the SSP alert binding. It maps the root and ten views and creates two checked-change
 * listeners and three click listeners. On the full bind it installs them on the two switches, the
 * AI mode lock row, the info icon and the alert sound row. Each listener's source id routes back
 * to _internalCallbackOnCheckedChanged or _internalCallbackOnClick. Those forward the event to the
 * fragment read from mFragment at that moment and skip it while the fragment is null. setFragment
 * sets bit 0x1 and requests a rebind; only the full-bind bit 0x2 from invalidateAll makes
 * executeBindings touch views.
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cyvitia.app.R;
import com.cyvitia.app.generated.callback.OnClickListener;
import com.cyvitia.app.generated.callback.OnCheckedChangeListener;

/**
 * Breathing pad alert page; the switches, the AI mode lock and info and the alert sound row call the fragment.
 */
public class FragmentSubsettingSspAlertBindingImpl extends FragmentSubsettingSspAlertBinding implements OnClickListener.Listener, OnCheckedChangeListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers here are the indexes the constructor casts: ssp_alert_sw fills slot 10 and
        // becomes sspAlertSw.
        sViewsWithIds.put(R.id.alert_sound_ctl, 1);
        sViewsWithIds.put(R.id.alert_sound_name_tv, 2);
        sViewsWithIds.put(R.id.control_ai_mode_layout, 3);
        sViewsWithIds.put(R.id.loading_ctl, 4);
        sViewsWithIds.put(R.id.pad_ai_mode_info_iv, 5);
        sViewsWithIds.put(R.id.pad_ai_mode_lock_ctl, 6);
        sViewsWithIds.put(R.id.pad_ai_mode_sw, 7);
        sViewsWithIds.put(R.id.pop_up_information, 8);
        sViewsWithIds.put(R.id.setting_content_sv, 9);
        sViewsWithIds.put(R.id.ssp_alert_sw, 10);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Checked listeners 1 and 2 serve sspAlertSw and padAiModeSw.
     */
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback1;
    @Nullable
    private final android.widget.CompoundButton.OnCheckedChangeListener mCallback2;
    /**
     * Click listeners 3, 4 and 5 serve the AI mode lock row, the info icon and the alert sound
     * row.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;

    public FragmentSubsettingSspAlertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root at 0 plus ten id views at 1 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentSubsettingSspAlertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (com.cyvitia.app.v2.view.PopupWindows) bindings[8]
            , (android.widget.ScrollView) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The listeners exist before invalidateAll runs, so the full bind has them to install.
        this.mCallback1 = new OnCheckedChangeListener(this, 1);
        this.mCallback2 = new OnCheckedChangeListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 5);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-bind bit here, since 0x1 belongs to the fragment.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            // A non-null value of the wrong type throws ClassCastException.
            setFragment((com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment) variable);
        }
        else {
            // Only id 1 is recognised; anything else returns false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property 1, the id that setVariable maps to setFragment.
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
            dirtyFlags = mDirtyFlags;
            // Taken and cleared in one lock, so a later setter's bit is kept for the next rebind.
            mDirtyFlags = 0;
        }
        // The callbacks read the variable when they fire, so they are set once, on the full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            // The null second argument makes the adapter install the callback directly on the
            // switch. For example, construction leaves 0x2 and setFragment makes it 0x3, so this
            // branch runs. A later setFragment leaves 0x1 and skips it, while the listeners
            // already installed read the new fragment.
            CompoundButtonBindingAdapter.setListeners(this.sspAlertSw, mCallback1, null);
            CompoundButtonBindingAdapter.setListeners(this.padAiModeSw, mCallback2, null);
            this.padAiModeLockCtl.setOnClickListener(mCallback3);
            this.padAiModeInfoIv.setOnClickListener(mCallback4);
            this.alertSoundCtl.setOnClickListener(mCallback5);
        }
    }

    /**
     * Switches on source id; ids 1 and 2 belong to the checked path and do nothing here.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 3: {
                // A local copy keeps the null check and the call on one fragment, even if
                // setFragment runs in between.
                com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment fragment = this.mFragment;
                if (fragment != null) {
                    // Click on the lock row; the clicked view is passed on.
                    fragment.onClickAiModeLock(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment fragment = this.mFragment;
                if (fragment != null) {
                    // Click on the info icon, with the icon view as the argument.
                    fragment.onAiModeInfoClick(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onClickAlertSound(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Also fires when code calls setChecked on either switch, not only on taps.
     */
    public final void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        switch(sourceId) {
            case 1: {
                com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment fragment = this.mFragment;
                if (fragment != null) {
                    // From sspAlertSw: the switch and its new checked state.
                    fragment.onSwitchSSPAlert(callbackArg_0, callbackArg_1);
                }
                break;
            }
            case 2: {
                com.cyvitia.app.v2.features.setting.general.SubSettingSSPAlertFragment fragment = this.mFragment;
                if (fragment != null) {
                    // From padAiModeSw, with the same arguments.
                    fragment.onSwitchAiMode(callbackArg_0, callbackArg_1);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set, so hasPendingBindings is true even before the constructor's
     * invalidateAll runs.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
