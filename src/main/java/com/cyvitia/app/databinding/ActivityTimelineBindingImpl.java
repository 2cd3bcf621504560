/*
 * Concrete binding for activity_timeline: it gathers every view in one pass, hands them to the
 * parent class, and keeps a dirty flag with no expressions behind it. A static table maps view ids
 * to slots in a 29-entry array that mapBindings fills from the root. The private constructor casts
 * each slot into the parent's typed fields and wraps included layouts in their own bindings.
 * invalidateAll, hasPendingBindings and executeBindings share mDirtyFlags under a lock on this.
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

public class ActivityTimelineBindingImpl extends ActivityTimelineBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array. Slots 0 to 4 are absent from this
        // table; the constructor reads slot 0 as the root and slots 1 to 4 as included layouts.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_breathing, 5);
        sViewsWithIds.put(R.id.camera_view_pager, 6);
        sViewsWithIds.put(R.id.timeline_overlay, 7);
        sViewsWithIds.put(R.id.recycler_view, 8);
        sViewsWithIds.put(R.id.live_icon, 9);
        sViewsWithIds.put(R.id.back_to_live, 10);
        sViewsWithIds.put(R.id.indicator, 11);
        sViewsWithIds.put(R.id.timeline_base_line_v, 12);
        sViewsWithIds.put(R.id.image_flash_light, 13);
        sViewsWithIds.put(R.id.background_mic_effect, 14);
        sViewsWithIds.put(R.id.mic_button, 15);
        sViewsWithIds.put(R.id.camera_button, 16);
        sViewsWithIds.put(R.id.background_recording_effect, 17);
        sViewsWithIds.put(R.id.record_button, 18);
        sViewsWithIds.put(R.id.exit_button, 19);
        sViewsWithIds.put(R.id.recording_progress_time_text, 20);
        sViewsWithIds.put(R.id.text_current_date, 21);
        sViewsWithIds.put(R.id.text_current_status, 22);
        sViewsWithIds.put(R.id.text_current_time, 23);
        sViewsWithIds.put(R.id.btn_video_backward, 24);
        sViewsWithIds.put(R.id.btn_video_forward, 25);
        sViewsWithIds.put(R.id.text_video_seconds, 26);
        sViewsWithIds.put(R.id.toast_ctl, 27);
        sViewsWithIds.put(R.id.toast_tv, 28);
    }
    // views
    @Nullable
    private final com.cyvitia.app.databinding.ToolbarTimelineBinding mboundView0;
    /**
     * Together with mboundView0 and the next two fields, these hold nested bindings for slots 1 to
     * 4. They have no public accessor.
     */
    @Nullable
    private final com.cyvitia.app.databinding.LayoutPushToTalkHintBinding mboundView01;
    @Nullable
    private final com.cyvitia.app.databinding.LayoutSubscriptionHintBinding mboundView02;
    @Nullable
    private final com.cyvitia.app.databinding.LayoutTimelineErrorBinding mboundView03;

    /**
     * An array size of 29 gives slots 0 to 28, and 28 is the highest slot in sViewsWithIds. A slot
     * above 28 would fall outside the array.
     */
    public ActivityTimelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds));
    }
    /**
     * Each cast must match its slot. For example, backToLive is read from slot 10, which
     * sViewsWithIds assigns to R.id.back_to_live.
     */
    private ActivityTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[14]
            , (android.view.View) bindings[17]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageButton) bindings[16]
            , (com.cyvitia.app.widget.CustomViewPager) bindings[6]
            , (android.widget.ImageButton) bindings[19]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[11]
            , (bindings[5] != null) ? com.cyvitia.app.databinding.LayoutPadStatusBarBinding.bind((android.view.View) bindings[5]) : null
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageButton) bindings[15]
            , (android.widget.ImageButton) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (com.cyvitia.app.feature.timeline.TimelineRecyclerView) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[27]
            , (android.widget.TextView) bindings[28]
            );
        // A present slot becomes a nested binding, while an empty slot leaves the field null
        // instead of failing.
        this.mboundView0 = (bindings[1] != null) ? com.cyvitia.app.databinding.ToolbarTimelineBinding.bind((android.view.View) bindings[1]) : null;
        this.mboundView01 = (bindings[2] != null) ? com.cyvitia.app.databinding.LayoutPushToTalkHintBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView02 = (bindings[3] != null) ? com.cyvitia.app.databinding.LayoutSubscriptionHintBinding.bind((android.view.View) bindings[3]) : null;
        this.mboundView03 = (bindings[4] != null) ? com.cyvitia.app.databinding.LayoutTimelineErrorBinding.bind((android.view.View) bindings[4]) : null;
        // Clears the tag mapBindings read on the root layout. setRootTag then stores this binding
        // on root, so a later bind on that view finds it.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces the first rebind to be scheduled right after construction.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value. Any nonzero value makes hasPendingBindings
                // report true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flag is read under the same lock that invalidateAll and executeBindings hold
            // when they write it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Holds no variables: every id is reported as set, and the value is dropped.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so clearing the flag is the whole bind.
            // hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
