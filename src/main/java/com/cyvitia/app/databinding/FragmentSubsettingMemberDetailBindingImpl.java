/*
 * Concrete binding for the member detail layout, which routes clicks on the name and four rows to
 * the handlers variable. The constructor maps six slots, passes the five views to the base class,
 * builds five click listeners tagged 1 to 5 and marks a full bind pending. executeBindings
 * attaches the listeners once, and a click comes back through _internalCallbackOnClick, which
 * reads mHandlers at that moment and calls the method that matches the tag. mDirtyFlags, guarded
 * by synchronized(this), is the state shared by setHandlers, invalidateAll, hasPendingBindings and
 * executeBindings.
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
 * Member detail page; name, role rows, resend and remove call the handlers.
 */
public class FragmentSubsettingMemberDetailBindingImpl extends FragmentSubsettingMemberDetailBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // These numbers are the bindings[] indexes the constructor casts. They differ from the
        // listener tags: resend_layout is slot 1 but tag 4, and setting_member_detail_name is slot
        // 2 but tag 1.
        sViewsWithIds.put(R.id.resend_layout, 1);
        sViewsWithIds.put(R.id.setting_member_detail_name, 2);
        sViewsWithIds.put(R.id.setting_member_remove_layout, 3);
        sViewsWithIds.put(R.id.setting_member_role_other_family_layout, 4);
        sViewsWithIds.put(R.id.setting_member_role_partner_layout, 5);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Tag 1 listener, which ends in onClickEditMemberName; the five listeners last as long as the
     * binding.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final View.OnClickListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback5;

    public FragmentSubsettingMemberDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Length 6 covers the root at slot 0 and the five ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSubsettingMemberDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 5 are cast and passed in the base constructor's parameter order; slot 2 is
        // the only TextView.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's layout tag; setRootTag then ties the root to this binding.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Each listener holds this binding and its tag, and a click calls _internalCallbackOnClick
        // with that tag.
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 5);
        // Follows the listener setup, since the rebind it schedules attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only bit 0x2 is set, so a pending 0x1 is dropped; executeBindings ignores 0x1, so
            // this loses nothing.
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
        // Accepts only id 3, the id setHandlers reports through notifyPropertyChanged. A value of
        // the wrong type fails at the cast, and other ids return false and leave mHandlers as it
        // was.
        if (3 == variableId) {
            setHandlers((com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment Handlers) {
        // The new value is used on the next click without any listener change. Example: replacing
        // the handlers after the first bind leaves flags at 0x1; executeBindings reattaches
        // nothing, and the next tap on resendLayout calls onClickResend on the new object.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and zeroed under the lock, and views are changed after it is released.
        // Example: a fresh binding has 0x2, or 0x3 if setHandlers already ran, so bit 0x2 is set
        // and all five listeners are attached.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks read the variable when they fire, so they are set once, on the full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            // Tags follow this order: 1 name, 2 partner role, 3 other family role, 4 resend, 5
            // remove, which matches the switch below, not the slot numbers.
            this.settingMemberDetailName.setOnClickListener(mCallback1);
            this.settingMemberRolePartnerLayout.setOnClickListener(mCallback2);
            this.settingMemberRoleOtherFamilyLayout.setOnClickListener(mCallback3);
            this.resendLayout.setOnClickListener(mCallback4);
            this.settingMemberRemoveLayout.setOnClickListener(mCallback5);
        }
    }

    /**
     * Called by the five listeners with their tag and the clicked view. Each case copies mHandlers
     * to a local before the null check, so one reference is both checked and called even if
     * setHandlers runs in between. With no handlers a click does nothing, and a tag outside 1 to 5
     * matches no case.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickEditMemberName(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment handlers = this.mHandlers;
                if (handlers != null) {
                    // Tag 2 comes from settingMemberRolePartnerLayout, the view in slot 5.
                    handlers.onChangeMemberRoleToPartner(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onChangeMemberRoleToOtherFamily(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment handlers = this.mHandlers;
                if (handlers != null) {
                    // Tag 4 comes from resendLayout, the view in slot 1.
                    handlers.onClickResend(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.cyvitia.app.feature.setting.sharing.SubSettingMemberDetailFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickRemove(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Bit 0x1 marks a handlers change and bit 0x2 the full bind; invalidateAll replaces the
     * all-ones initializer before the constructor finishes.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
