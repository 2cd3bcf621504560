/*
 * Concrete binding for the connection-failure tutorial that connects two views to the bound
 * fragment: the try-again button calls backToPrevious and the back-to-home text calls backToHome.
 * setFragment and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings then
 * takes and clears the bits under the lock. When the fragment or full-rebind bit is set, it builds
 * or reuses one listener object for each fragment method and installs both. A null fragment leaves
 * both listeners null, which removes both click handlers.
 */
package com.cyvitia.app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

public class FragmentSmartTempTutorialConnectFailBindingImpl extends FragmentSmartTempTutorialConnectFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps ids to binding slots: content to 3, the footer to 4 and the help text to 5. Slot 0
        // is the root, slot 1 the try-again button and slot 2 the back-to-home text.
        sViewsWithIds.put(R.id.content, 3);
        sViewsWithIds.put(R.id.footer_ll, 4);
        sViewsWithIds.put(R.id.need_more_help_tv, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * One cached listener per fragment method, reused across rebinds so that only its target
     * fragment changes.
     */
    private OnClickListenerImpl mFragmentBackToPreviousAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mFragmentBackToHomeAndroidViewViewOnClickListener;

    public FragmentSmartTempTutorialConnectFailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root plus the five views passed to the superclass constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentSmartTempTutorialConnectFailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.Button) bindings[1]
            );
        // Clears the tags used while locating views before the root tag links the layout to this
        // binding.
        this.backToHomeTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tryAgainBtn.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings install both listeners even if no fragment is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind and bit 0x1 marks the fragment as changed;
                // executeBindings tests both through the 0x3 mask.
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
            setFragment((com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectFailFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectFailFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Example: flags of 0x2 from construction become 0x3 here, so the next pass rebuilds
            // both listeners from the new fragment.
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
            // Taking and zeroing the flags together means an update made during binding sets a
            // fresh bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectFailFragment fragment = mFragment;
        android.view.View.OnClickListener fragmentBackToPreviousAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener fragmentBackToHomeAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Both listeners target the same fragment; if it is null, neither is created and
                // both stay null.
                if (fragment != null) {
                    // read fragment::backToPrevious
                    fragmentBackToPreviousAndroidViewViewOnClickListener = (((mFragmentBackToPreviousAndroidViewViewOnClickListener == null) ? (mFragmentBackToPreviousAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mFragmentBackToPreviousAndroidViewViewOnClickListener).setValue(fragment));
                    // read fragment::backToHome
                    fragmentBackToHomeAndroidViewViewOnClickListener = (((mFragmentBackToHomeAndroidViewViewOnClickListener == null) ? (mFragmentBackToHomeAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mFragmentBackToHomeAndroidViewViewOnClickListener).setValue(fragment));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backToHomeTv.setOnClickListener(fragmentBackToHomeAndroidViewViewOnClickListener);
            // Try again is routed to backToPrevious, not to a separate retry method.
            this.tryAgainBtn.setOnClickListener(fragmentBackToPreviousAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectFailFragment value;
        public OnClickListenerImpl setValue(com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectFailFragment value) {
            this.value = value;
            // Null in gives null out, so the listener is installed only while it has a fragment to
            // call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backToPrevious(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectFailFragment value;
        public OnClickListenerImpl1 setValue(com.cyvitia.app.v2.features.smarttemp.tutorial.TutorialConnectFailFragment value) {
            this.value = value;
            // Same rule as OnClickListenerImpl: a null fragment yields no listener, so the
            // back-to-home click handler is cleared.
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
