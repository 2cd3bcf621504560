/*
 * Connects the smart temp tutorial's connected screen to a TutorialConnectedFragment, so that only
 * the next button reaches the fragment. The constructor resolves 13 view slots, passes slots 1 to
 * 12 to the parent, creates one click listener with id 1, and schedules a full bind. Setting the
 * fragment only raises bit 0x1. The full bind (bit 0x2) attaches the listener once, and the
 * listener looks up the fragment at tap time. The other eleven views are only exposed as fields;
 * nothing here binds data to them.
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
 * Connected page of the smart temp tutorial; next calls the fragment.
 */
public class FragmentSmartTempTutorialConnectedBindingImpl extends FragmentSmartTempTutorialConnectedBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_next, 1);
        sViewsWithIds.put(R.id.connected_ll, 2);
        sViewsWithIds.put(R.id.connected_sn_tv, 3);
        sViewsWithIds.put(R.id.current_temp_title_tv, 4);
        sViewsWithIds.put(R.id.footer_ll, 5);
        sViewsWithIds.put(R.id.now_temp_tv, 6);
        sViewsWithIds.put(R.id.reading_info_ctl, 7);
        sViewsWithIds.put(R.id.reading_instruction_tv, 8);
        sViewsWithIds.put(R.id.reading_tv, 9);
        sViewsWithIds.put(R.id.sticker_instruction_1_tv, 10);
        sViewsWithIds.put(R.id.sticker_instruction_iv, 11);
        sViewsWithIds.put(R.id.sticker_instruction_tv, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * The single listener, with source id 1. It is attached to btnNext on the full bind and
     * forwards to _internalCallbackOnClick.
     */
    @Nullable
    private final View.OnClickListener mCallback1;

    public FragmentSmartTempTutorialConnectedBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates 13 slots: the root at 0 plus the twelve ids in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private FragmentSmartTempTutorialConnectedBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags with the full-bind bit alone, since that pass covers everything.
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
        // Id 1 is the fragment variable. Other ids return false so the caller can tell they were
        // not accepted.
        if (1 == variableId) {
            setFragment((com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectedFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectedFragment Fragment) {
        // Raises only 0x1, which executeBindings ignores. A new fragment therefore takes effect at
        // the next tap without rebinding the listener.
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
        // Flags are read and cleared together under the lock, so a change made during the pass
        // schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The callbacks read the variable when they fire, so they are set once, on the full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            this.btnNext.setOnClickListener(mCallback1);
        }
    }

    /**
     * A null fragment makes the tap a no-op. The local copy keeps the checked value and the called
     * value the same.
     */
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectedFragment fragment = this.mFragment;
                if (fragment != null) {
                    fragment.onClickNext(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Starts with all bits set so hasPendingBindings is true until the first pass clears it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
