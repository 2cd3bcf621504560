/*
 * Connects the smart temp tutorial intro layout to a TutorialIntroFragment: the next button calls
 * goNextPage and the no-light text calls noLightPage. The constructor resolves three view slots,
 * builds listeners with ids 1 and 2, and schedules a full bind. Bit 0x2 marks that full bind,
 * which attaches both listeners. Bit 0x1, raised by setFragment, changes no views. Taps look up
 * the current fragment when they happen, so swapping fragments needs no rebind.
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
 * Intro page of the smart temp tutorial; its two links call the fragment.
 */
public class FragmentSmartTempTutorialIntroBindingImpl extends FragmentSmartTempTutorialIntroBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.no_light_tv, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Listener for source id 1 (btnNext). mCallback2 is source id 2 (noLightTv). Both are created
     * once in the constructor.
     */
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentSmartTempTutorialIntroBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, btn_next at 1, and no_light_tv at 2.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private FragmentSmartTempTutorialIntroBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed local fields, so onFieldChange has nothing to react to.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-bind bit, which covers them all.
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
        // Only id 1, the fragment, is accepted; other ids return false.
        if (1 == variableId) {
            setFragment((com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialIntroFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialIntroFragment Fragment) {
        // The field is set before the flag, so a later bind sees the new fragment. The flag 0x1
        // alone makes executeBindings a no-op.
        this.mFragment = Fragment;
        synchronized(this) {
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
        // Taking and clearing the flags under the lock keeps changes that arrive mid-pass for a
        // later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks read the variable when they fire, so they are set once, on the full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnNext.setOnClickListener(mCallback1);
            this.noLightTv.setOnClickListener(mCallback2);
        }
    }

    /**
     * Id 1 advances the page and id 2 opens the no-light page. Any other id, or a null fragment,
     * does nothing.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialIntroFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.goNextPage(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialIntroFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.noLightPage(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * All bits start set so the binding reads as pending until its first pass.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
