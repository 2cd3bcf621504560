/*
 * Wires the member invite layout to a SubSettingMemberInviteFragment: button clicks and the
 * nickname field's text changes are forwarded to whatever handlers object is set when each event
 * arrives. The constructor maps the three views, creates the click callback and marks a full bind.
 * setHandlers stores the object and raises a flag. executeBindings, scheduled by the base class,
 * takes the flags under the lock and attaches the listeners on a full bind. The dirty flags are
 * the state shared across threads and are read and written under synchronized(this).
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.generated.callback.OnClickListener;

/**
 * Member invite page; the invite button calls the handlers.
 */
public class FragmentSubsettingMemberInviteBindingImpl extends FragmentSubsettingMemberInviteBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // The three resulting slots (root, button, field) are why mapBindings is asked for 3.
        sViewsWithIds.put(R.id.btn_invite, 1);
        sViewsWithIds.put(R.id.edit_nickname, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.EditText mboundView2;
    /**
     * Carries source id 1 back to _internalCallbackOnClick, so that one method serves each click
     * callback of this binding.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    /**
     * Kept so that a later full bind can remove the watcher it added before adding a new one.
     */
    @Nullable
    private android.text.TextWatcher mNicknameWatcher;

    public FragmentSubsettingMemberInviteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSubsettingMemberInviteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that located the root during mapping; setRootTag then records this
        // binding on the root view.
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        // Replaces the all-ones start value of mDirtyFlags with the full-bind flag 0x2 and
        // schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, because a full bind already covers a pending handlers flag.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // With no included layouts or observed fields, pending work is exactly a non-zero flag
            // word.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the handlers variable id, the same id setHandlers passes to notifyPropertyChanged;
        // a value of another type throws ClassCastException at the cast.
        if (3 == variableId) {
            setHandlers((com.cyvitia.app.feature.setting.sharing.SubSettingMemberInviteFragment) variable);
        }
        else {
            // Tells the caller that this binding has no variable with that id.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.cyvitia.app.feature.setting.sharing.SubSettingMemberInviteFragment Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Flag 0x1 is raised, but executeBindings only acts on 0x2, so a new handlers object
            // takes effect from the next event on without any view work. Example: after the
            // constructor the flags are 0x2; this makes them 0x3; the pass sees 0x2 and attaches
            // the listeners.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observed field exists whose change could be handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the flags in one locked step means a flag raised while this pass
            // runs starts another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // The callbacks read the variable when they fire, so they are set once, on the full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnInvite.setOnClickListener(mCallback1);
            // the nickname's text events go to the handlers' beforeTextChanged and onTextChanged
            if (mNicknameWatcher != null) this.mboundView2.removeTextChangedListener(mNicknameWatcher);
            mNicknameWatcher = new android.text.TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // The null check runs on every event because the handlers may be unset, or set
                    // to null, after the watcher is attached.
                    if (mHandlers != null) mHandlers.beforeTextChanged(s, start, count, after);
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (mHandlers != null) mHandlers.onTextChanged(s, start, before, count);
                }

                @Override
                public void afterTextChanged(android.text.Editable s) {
                }
            };
            this.mboundView2.addTextChangedListener(mNicknameWatcher);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Read once into a local so that the null check and the call use the same object;
                // with no handlers the click is dropped.
                com.cyvitia.app.feature.setting.sharing.SubSettingMemberInviteFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickInviteMember(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it before any pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
