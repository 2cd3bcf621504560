/*
 * Concrete binding for the body-temperature-range tutorial that connects the back-to-home button
 * to the bound fragment. Setting the fragment or invalidating sets bits in mDirtyFlags and
 * requests a rebind. executeBindings later reads and clears those bits under the lock. When a
 * relevant bit is set, it builds or reuses one OnClickListenerImpl aimed at the fragment and
 * installs it on backToHomeTv. Clicks are forwarded to the fragment's backToHome.
 */
package com.cyvitia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

public class FragmentSmartTempTutorialBodyTempRangeBindingImpl extends FragmentSmartTempTutorialBodyTempRangeBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps layout ids to slots in the bindings array: content to 2, the text to 3 and the
        // image to 4. Slot 0 is the root and slot 1 is the button, and neither is listed here.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.content, 2);
        sViewsWithIds.put(R.id.body_temp_range_tv, 3);
        sViewsWithIds.put(R.id.body_temp_range_iv, 4);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * Cached so that repeated rebinds reuse one listener object and only change the fragment it
     * targets.
     */
    private OnClickListenerImpl mFragmentBackToHomeAndroidViewViewOnClickListener;

    public FragmentSmartTempTutorialBodyTempRangeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Allocates five slots, one for each view the binding holds, including the root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentSmartTempTutorialBodyTempRangeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            );
        // Clears the tags used while locating views; setRootTag then links the root view to this
        // binding.
        this.backToHomeTv.setTag(null);
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings apply the listener even if no fragment has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything and bit 0x1 tracks the fragment; both fall
                // inside the 0x3 mask that executeBindings tests.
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
        // Variable id 1 is the fragment. Any other id returns false, so the caller can tell the
        // value was not applied.
        if (1 == variableId) {
            setFragment((com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialBodyTempRangeFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialBodyTempRangeFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Example: after construction the flags are 0x2; setting a fragment ORs in 0x1 to give
            // 0x3, and the next executeBindings finds 0x3 & 0x3 nonzero and rebinds the listener.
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
            // Reading and clearing the flags in one locked step means a change that arrives during
            // binding sets a new bit and leads to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialBodyTempRangeFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentBackToHomeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null fragment the listener stays null, so the click handler is removed
                // from the button below.
                if (fragment != null) {
                    // read fragment::backToHome
                    fragmentBackToHomeAndroidViewViewOnClickListener = (((mFragmentBackToHomeAndroidViewViewOnClickListener == null) ? (mFragmentBackToHomeAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentBackToHomeAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backToHomeTv.setOnClickListener(fragmentBackToHomeAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialBodyTempRangeFragment value;
        public OnClickListenerImpl setValue(com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialBodyTempRangeFragment value) {
            this.value = value;
            // Returns null for a null fragment, so a listener is installed only while it has a
            // fragment to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backToHome(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
