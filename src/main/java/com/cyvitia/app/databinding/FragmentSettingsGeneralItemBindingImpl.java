/*
 * Connects the general settings layout to an ItemGeneralFragment so that taps on nine rows reach
 * the fragment's handlers. The static id table and the constructor resolve 25 view slots from the
 * inflated root, then pass slots 1 to 24 to the parent. The constructor also builds nine click
 * listeners numbered 1 to 9 and schedules a full bind. mDirtyFlags records pending work: bit 0x1
 * is the handlers variable and bit 0x2 is the full bind. executeBindings attaches the listeners
 * only on a full bind. A tap goes through _internalCallbackOnClick, which reads the handlers at
 * that moment and does nothing while they are null.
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
 * General settings page; each row calls its ItemGeneralFragment handler.
 */
public class FragmentSettingsGeneralItemBindingImpl extends FragmentSettingsGeneralItemBinding implements OnClickListener.Listener {

    /**
     * Stays null because no included layout goes through the include table. The unread badge at
     * slot 24 is bound by hand in the constructor instead.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // The slot numbers must match the parent constructor's argument order. For example, slot 3
        // (control_leave_family_space_layout) is cast to a Space and never gets a listener.
        sViewsWithIds.put(R.id.control_account_layout, 1);
        sViewsWithIds.put(R.id.control_delete_family_account_layout, 2);
        sViewsWithIds.put(R.id.control_leave_family_space_layout, 3);
        sViewsWithIds.put(R.id.control_pair_layout, 4);
        sViewsWithIds.put(R.id.layout_referral_ctl, 5);
        sViewsWithIds.put(R.id.setting_about_title_tv, 6);
        sViewsWithIds.put(R.id.setting_account_iv, 7);
        sViewsWithIds.put(R.id.setting_account_title_tv, 8);
        sViewsWithIds.put(R.id.setting_account_tv, 9);
        sViewsWithIds.put(R.id.setting_content_sv, 10);
        sViewsWithIds.put(R.id.setting_help_iv, 11);
        sViewsWithIds.put(R.id.setting_help_tv, 12);
        sViewsWithIds.put(R.id.setting_privacy_iv, 13);
        sViewsWithIds.put(R.id.setting_privacy_tv, 14);
        sViewsWithIds.put(R.id.setting_rate_iv, 15);
        sViewsWithIds.put(R.id.setting_rate_tv, 16);
        sViewsWithIds.put(R.id.setting_setup_wifi_r_iv, 17);
        sViewsWithIds.put(R.id.setting_setup_wifi_tv, 18);
        sViewsWithIds.put(R.id.setting_support_iv, 19);
        sViewsWithIds.put(R.id.setting_support_title_tv, 20);
        sViewsWithIds.put(R.id.setting_support_tv, 21);
        sViewsWithIds.put(R.id.setting_terms_iv, 22);
        sViewsWithIds.put(R.id.setting_terms_tv, 23);
        sViewsWithIds.put(R.id.support_inbox_unread_badge, 24);
    }
    /**
     * The root ConstraintLayout from slot 0. It is kept so the constructor can clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener for source id 1 (the account row). Each of the nine listeners is created once with
     * its id and passes that id to _internalCallbackOnClick.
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
    @Nullable
    private final View.OnClickListener mCallback6;
    @Nullable
    private final View.OnClickListener mCallback7;
    @Nullable
    private final View.OnClickListener mCallback8;
    @Nullable
    private final View.OnClickListener mCallback9;

    public FragmentSettingsGeneralItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a 25-entry array. Slot 0 is the root and slots 1 to
        // 24 follow sViewsWithIds, so the size must be one more than the highest slot number.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private FragmentSettingsGeneralItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed local fields, which is why onFieldChange has nothing to
        // handle. Slot 24 is wrapped in LayoutUnreadBadgeBinding when present and passed as null
        // otherwise.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.Space) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ScrollView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[19]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (bindings[24] != null) ? LayoutUnreadBadgeBinding.bind((View) bindings[24]) : null
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the layout tag that marked the root. setRootTag then records this binding on the
        // root so it can be found again from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        this.mCallback3 = new OnClickListener(this, 3);
        this.mCallback4 = new OnClickListener(this, 4);
        this.mCallback5 = new OnClickListener(this, 5);
        this.mCallback6 = new OnClickListener(this, 6);
        this.mCallback7 = new OnClickListener(this, 7);
        this.mCallback8 = new OnClickListener(this, 8);
        this.mCallback9 = new OnClickListener(this, 9);
        // Listeners are attached only when this first bind runs, not in the constructor itself.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Overwrites the flags rather than OR-ing them, because a full bind covers any pending 0x1
        // bit as well.
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending. Before the constructor's invalidateAll, the all-ones
            // initial value also counts.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the handlers variable. Any other id returns false so the caller knows this
        // layout does not take it. A value of the wrong type fails at the cast.
        if (3 == variableId) {
            setHandlers((com.cyvitia.app.feature.setting.ItemGeneralFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.cyvitia.app.feature.setting.ItemGeneralFragment Handlers) {
        // The field is assigned before the flag is raised, so any bind that sees the flag also
        // sees the new value. For example, calling setHandlers after the first bind leaves flags
        // at 0x1. executeBindings then finds 0x1 & 0x2 == 0 and touches no listener, because
        // clicks read mHandlers when they happen.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of property 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed (the field count is 0), so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing under the lock means a flag raised during this pass stays set for
        // the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks read the variable when they fire, so they are set once, on the full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.controlAccountLayout.setOnClickListener(mCallback1);
            this.settingHelpTv.setOnClickListener(mCallback2);
            this.settingSupportTv.setOnClickListener(mCallback3);
            this.settingRateTv.setOnClickListener(mCallback4);
            this.settingPrivacyTv.setOnClickListener(mCallback5);
            this.settingTermsTv.setOnClickListener(mCallback6);
            this.layoutReferralCtl.setOnClickListener(mCallback7);
            this.controlPairLayout.setOnClickListener(mCallback8);
            this.controlDeleteFamilyAccountLayout.setOnClickListener(mCallback9);
        }
    }

    /**
     * sourceId comes from the listener built in the constructor; an id outside 1 to 9 matches no
     * case and does nothing. Each case copies mHandlers into a local before the null check, so the
     * value checked is the value called. Ids 8 and 9 go to pairing and family-account deletion.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickAccountSetting(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickHelpSetting(callbackArg_0);
                }
                break;
            }
            case 3: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickSupportSetting(callbackArg_0);
                }
                break;
            }
            case 4: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickRateSetting(callbackArg_0);
                }
                break;
            }
            case 5: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickPrivacySetting(callbackArg_0);
                }
                break;
            }
            case 6: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickTermsSetting(callbackArg_0);
                }
                break;
            }
            case 7: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickInAppReferral(callbackArg_0);
                }
                break;
            }
            case 8: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickPairNewCubo(callbackArg_0);
                }
                break;
            }
            case 9: {
                com.cyvitia.app.feature.setting.ItemGeneralFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickDeleteFamilyAccount(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Starts with every bit set so the binding reports pending work from the moment it exists. The
     * constructor then narrows this to 0x2.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
