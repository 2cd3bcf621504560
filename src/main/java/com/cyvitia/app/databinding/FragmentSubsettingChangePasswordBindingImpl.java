/*
 * Concrete binding for the change-password layout that places each id-bearing view in a slot of an
 * array and passes the slots to the abstract parent in that parent's parameter order. A single
 * dirty-flag word records whether a rebind is due. Because this layout binds no variables or
 * observed fields, a rebind only clears that word.
 */
package com.cyvitia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvitia.app.R;

public class FragmentSubsettingChangePasswordBindingImpl extends FragmentSubsettingChangePasswordBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id maps to a slot in the bindings array; slot 0 is kept for the root view, so the
        // ids take slots 1 to 15.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.current_password_et_background, 1);
        sViewsWithIds.put(R.id.current_password_et, 2);
        sViewsWithIds.put(R.id.current_pwd_hide_show_btn, 3);
        sViewsWithIds.put(R.id.new_password_et_background, 4);
        sViewsWithIds.put(R.id.new_password_et, 5);
        sViewsWithIds.put(R.id.new_pwd_hide_show_btn, 6);
        sViewsWithIds.put(R.id.confirm_password_et_background, 7);
        sViewsWithIds.put(R.id.confirm_password_et, 8);
        sViewsWithIds.put(R.id.confirm_pwd_hide_show_btn, 9);
        sViewsWithIds.put(R.id.error_info, 10);
        sViewsWithIds.put(R.id.warn_iv, 11);
        sViewsWithIds.put(R.id.error_info_tv, 12);
        sViewsWithIds.put(R.id.change_password_btn, 13);
        sViewsWithIds.put(R.id.change_password_hint_tv, 14);
        sViewsWithIds.put(R.id.loading_pb, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentSubsettingChangePasswordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 16 covers the root at slot 0 plus the 15 ids, so it must stay above the
        // highest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FragmentSubsettingChangePasswordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the parent that no local fields are observed, which matches onFieldChange
        // returning false; the indices pick views by slot, e.g. bindings[13] is
        // change_password_btn and becomes changePasswordBtn.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.EditText) bindings[8]
            , (android.view.View) bindings[7]
            , (android.widget.Button) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.view.View) bindings[1]
            , (android.widget.Button) bindings[3]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ProgressBar) bindings[15]
            , (android.widget.EditText) bindings[5]
            , (android.view.View) bindings[4]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[11]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with root so the library can look it up from that view, then
        // invalidateAll schedules the first binding pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x1 instead of OR-ing marks a full rebind, and hasPendingBindings
                // reports true while the word is nonzero.
                mDirtyFlags = 0x1L;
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
        // No variables are held, so the id and value are ignored and the call reports success for
        // every id.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing under the same lock as invalidateAll keeps reads and writes of the flag
            // consistent; e.g. right after construction the flags are 0x1 and hasPendingBindings
            // returns true, and once this runs it returns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * The all-ones initializer runs before the constructor body, so the invalidateAll call there
     * overwrites it with 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
