/*
 * Implements the smart temp settings binding, which has no binding expressions. The constructor
 * gathers the root and nine views into an array by slot index and passes the views to the
 * superclass. setFragment only stores the fragment. executeBindings only clears the dirty mask, so
 * this binding never updates or wires any view itself. invalidateAll and hasPendingBindings keep
 * the usual pending-rebind signal working.
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

public class FragmentSmartTempSettingsBindingImpl extends FragmentSmartTempSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Assigns view IDs to array slots 1 to 9; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_temp_icon, 1);
        sViewsWithIds.put(R.id.smart_temp_name_ll, 2);
        sViewsWithIds.put(R.id.smart_temp_name_tv, 3);
        sViewsWithIds.put(R.id.progress_bar, 4);
        sViewsWithIds.put(R.id.smart_temp_connect_state_tv, 5);
        sViewsWithIds.put(R.id.smart_temp_battery_status_iv, 6);
        sViewsWithIds.put(R.id.smart_temp_connected_ll, 7);
        sViewsWithIds.put(R.id.smart_temp_serial_number_tv, 8);
        sViewsWithIds.put(R.id.smart_temp_disconnect_ctl, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentSmartTempSettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the array length, covering the root in slot 0 plus the nine mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentSmartTempSettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields, so onFieldChange has nothing to track; the casts pick
        // views by slot, for example bindings[4] is the progress bar and bindings[9] the
        // disconnect layout.
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // Root taken from slot 0; clearing its tag leaves the view free of binding tags.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so a first, empty bind pass is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any non-zero value keeps hasPendingBindings true until executeBindings clears
                // it.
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
            // Variable ID 1 is the only one accepted; other IDs return false.
            if (1 == variableId) {
                setFragment((com.cyvitia.app.v2.features.smarttemp.settings.SmartTempSettingsFragment) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cyvitia.app.v2.features.smarttemp.settings.SmartTempSettingsFragment Fragment) {
        // Stores the fragment only: no dirty bit, no property notification and no rebind, because
        // no view depends on it.
        this.mFragment = Fragment;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply; clearing the mask is what makes hasPendingBindings report false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
