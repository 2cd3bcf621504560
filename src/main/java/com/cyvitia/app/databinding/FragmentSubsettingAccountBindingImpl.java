/*
 * Binds the account settings layout, which has no variables or expressions: it only maps views to
 * the fields declared by FragmentSubsettingAccountBinding. The static table sViewsWithIds gives
 * each view id a slot number. mapBindings fills an array of 30 slots from the root, and the
 * private constructor hands those slots to the parent constructor by position. The dirty-flag
 * methods keep the usual rebind cycle running, but executeBindings has nothing to apply except
 * clearing the flags.
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

public class FragmentSubsettingAccountBindingImpl extends FragmentSubsettingAccountBinding {

    /**
     * Null because this layout has no included layouts for mapBindings to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 29 are assigned here. Slot 0 is not in the table; the constructor reads it as
        // the root ConstraintLayout, mboundView0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.setting_content_sv, 1);
        sViewsWithIds.put(R.id.control_user_email_layout, 2);
        sViewsWithIds.put(R.id.icon_id_provider, 3);
        sViewsWithIds.put(R.id.setting_current_email, 4);
        sViewsWithIds.put(R.id.control_change_password_layout, 5);
        sViewsWithIds.put(R.id.setting_change_password_options, 6);
        sViewsWithIds.put(R.id.camera_change_password_r_iv, 7);
        sViewsWithIds.put(R.id.control_account_security_space_layout, 8);
        sViewsWithIds.put(R.id.control_account_security_title_layout, 9);
        sViewsWithIds.put(R.id.setting_account_security, 10);
        sViewsWithIds.put(R.id.control_mfa_enable_layout, 11);
        sViewsWithIds.put(R.id.setting_mfa_enable_options, 12);
        sViewsWithIds.put(R.id.setting_mfa_sw, 13);
        sViewsWithIds.put(R.id.control_trust_phone_number_layout, 14);
        sViewsWithIds.put(R.id.setting_trust_phone_number_options, 15);
        sViewsWithIds.put(R.id.setting_trust_phone_number, 16);
        sViewsWithIds.put(R.id.camera_trust_phone_number_r_iv, 17);
        sViewsWithIds.put(R.id.setting_account_security_hint, 18);
        sViewsWithIds.put(R.id.control_sign_out_space_layout, 19);
        sViewsWithIds.put(R.id.control_disable_cubo_title_layout, 20);
        sViewsWithIds.put(R.id.setting_goodbye_cubo, 21);
        sViewsWithIds.put(R.id.control_disable_cubo_layout, 22);
        sViewsWithIds.put(R.id.setting_logout_tv, 23);
        sViewsWithIds.put(R.id.camera_logout_iv, 24);
        sViewsWithIds.put(R.id.control_leave_family_title_layout, 25);
        sViewsWithIds.put(R.id.setting_leave_family, 26);
        sViewsWithIds.put(R.id.control_leave_family_layout, 27);
        sViewsWithIds.put(R.id.control_leave_family_arrow, 28);
        sViewsWithIds.put(R.id.loading_pb, 29);
    }
    /**
     * The layout's root view from slot 0, kept so that its tag can be cleared.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubsettingAccountBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 30 is the slot count: index 0 plus the 29 ids in sViewsWithIds. mapBindings returns the
        // array that the private constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 30, sIncludes, sViewsWithIds));
    }
    private FragmentSubsettingAccountBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 as the local field count, then one slot for each parent parameter in order. For
        // example, the first view parameter, cameraChangePasswordRIv, reads slot 7, the number
        // that camera_change_password_r_iv has in sViewsWithIds.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.Space) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.Space) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ProgressBar) bindings[29]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ScrollView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag once mapBindings has read it; setRootTag then records this binding
        // on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty and requests a rebind, so executeBindings runs after
        // construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any earlier value with the single bit 0x1; hasPendingBindings treats
                // any non-zero value as pending.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that invalidateAll and executeBindings use.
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 no observable fields are registered, so no field change
        // marks the binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so a rebind only resets the flags; after it,
        // hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Field initializers run after the parent constructor returns and before the rest of this
     * constructor. invalidateAll therefore replaces this all-ones value with 0x1 before
     * construction ends.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
