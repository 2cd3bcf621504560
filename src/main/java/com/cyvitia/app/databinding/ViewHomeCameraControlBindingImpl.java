/*
 * Data binding for view_home_camera_control that connects four controls to a ControlBottomSheet
 * handler. The constructor maps the inflated tree into a 20-slot array, passes slots to the
 * parent's fields and creates one callback per control. It then calls invalidateAll, which sets
 * dirty bit 0x2, so the next executeBindings pass installs the listeners. Each listener routes
 * back through an _internalCallback method by its source id, and that method reads mHandler at
 * event time. The dirty flags are read and written under the object's own lock.
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.memory.view.ControlBottomSheet;
import com.cyvitia.app.generated.callback.OnCheckedChangeListener;
import com.cyvitia.app.generated.callback.OnClickListener;
import com.google.android.material.tabs.TabLayout;

public class ViewHomeCameraControlBindingImpl extends ViewHomeCameraControlBinding implements OnCheckedChangeListener.Listener, OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Gives each id-bearing view its slot in the bindings array, slots 5 to 19. Slots 0 to 4
        // are filled by mapBindings from the views' binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.toast_view, 5);
        sViewsWithIds.put(R.id.dim_mode_ctl, 6);
        sViewsWithIds.put(R.id.dim_mode_tv, 7);
        sViewsWithIds.put(R.id.dim_mode_sw, 8);
        sViewsWithIds.put(R.id.video_quality_ctl, 9);
        sViewsWithIds.put(R.id.video_quality_tv, 10);
        sViewsWithIds.put(R.id.quality_status_tab, 11);
        sViewsWithIds.put(R.id.ai_status_ctl, 12);
        sViewsWithIds.put(R.id.ai_status_tv, 13);
        sViewsWithIds.put(R.id.ai_status_pb, 14);
        sViewsWithIds.put(R.id.sleep_mode_ctl, 15);
        sViewsWithIds.put(R.id.sleep_mode_tv, 16);
        sViewsWithIds.put(R.id.night_light_ctl, 17);
        sViewsWithIds.put(R.id.night_light_tv, 18);
        sViewsWithIds.put(R.id.progress_bar, 19);
    }
    /**
     * mboundView0 is the root and mboundView1 is the image that gets the down-arrow click
     * listener; the parent class has no field for either.
     */
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    /**
     * Each callback carries a number from 1 to 4, and that number is the sourceId the
     * _internalCallback switches use.
     */
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback4;
    @Nullable
    private final View.OnClickListener mCallback2;
    @Nullable
    private final CompoundButton.OnCheckedChangeListener mCallback3;
    @Nullable
    private final View.OnClickListener mCallback1;

    public ViewHomeCameraControlBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 20 is the slot count, one past the highest index 19 in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private ViewHomeCameraControlBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 means no observable local fields, which matches onFieldChange always returning false.
        // The casts route slots to parent fields; for example, slot 3 becomes sleepModeSw and slot
        // 4 becomes nightLightSw.
        super(bindingComponent, root, 0
            , (Button) bindings[2]
            , (LinearLayout) bindings[12]
            , (ProgressBar) bindings[14]
            , (TextView) bindings[13]
            , (LinearLayout) bindings[6]
            , (SwitchCompat) bindings[8]
            , (TextView) bindings[7]
            , (LinearLayout) bindings[17]
            , (SwitchCompat) bindings[4]
            , (TextView) bindings[18]
            , (ProgressBar) bindings[19]
            , (TabLayout) bindings[11]
            , (LinearLayout) bindings[15]
            , (SwitchCompat) bindings[3]
            , (TextView) bindings[16]
            , (ComposeView) bindings[5]
            , (LinearLayout) bindings[9]
            , (TextView) bindings[10]
            );
        // Clears the tags on the views found by tag (slots 0 to 4) once mapping is done.
        this.aiStatusBtn.setTag(null);
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.nightLightSw.setTag(null);
        this.sleepModeSw.setTag(null);
        // Stores this binding on the root view so a later lookup of the binding for that view can
        // find it.
        setRootTag(root);
        mCallback4 = new OnCheckedChangeListener(this, 4);
        mCallback2 = new OnClickListener(this, 2);
        mCallback3 = new OnCheckedChangeListener(this, 3);
        mCallback1 = new OnClickListener(this, 1);
        // Must come after the callbacks are created, because the bind pass it schedules installs
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the all-ones starting value is replaced by just bit
                // 0x2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any invalidateAll or setHandler until executeBindings clears the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 2 is the binding id of the "handler" variable
        if (2 == variableId) {
            setHandler((ControlBottomSheet) variable);
        }
        else {
            // False tells the caller this layout has no variable with that id.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable ControlBottomSheet Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // Bit 0x1 alone changes nothing in executeBindings, because listeners read mHandler
            // when they fire. The rebind still runs but installs nothing unless 0x2 is also set.
            mDirtyFlags |= 0x1L;
        }
        // Reports the handler change to any property-change callbacks registered on this binding.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock, so a flag set by a concurrent setHandler
        // after this point starts another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // After the constructor, flags hold 0x2, so the first pass attaches all four listeners. A
        // later setHandler leaves only 0x1, and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            this.aiStatusBtn.setOnClickListener(mCallback2);
            this.mboundView1.setOnClickListener(mCallback1);
            // With a null inverse listener, the adapter sets the callback directly as the switch's
            // checked-change listener.
            CompoundButtonBindingAdapter.setListeners(this.nightLightSw, mCallback4, null);
            CompoundButtonBindingAdapter.setListeners(this.sleepModeSw, mCallback3, null);
        }
    }

    @Override
    public final void _internalCallbackOnCheckedChanged(int sourceId , CompoundButton button, boolean isChecked) {
        // Source 4 is the night-light switch and source 3 is the sleep-mode switch; other ids do
        // nothing.
        switch(sourceId) {
            case 4: {
                boolean handlerJavaLangObjectNull = false;
                // Reads mHandler once, so the null check and the call use the same reference; with
                // no handler set, the event is ignored.
                ControlBottomSheet handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onSwitchNightLight(button, isChecked);
                }
                break;
            }
            case 3: {
                boolean handlerJavaLangObjectNull = false;
                ControlBottomSheet handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onSwitchSleepMode(button, isChecked);
                }
                break;
            }
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // Source 2 is aiStatusBtn and source 1 is the image in slot 1; other ids do nothing.
        switch(sourceId) {
            case 2: {
                boolean handlerJavaLangObjectNull = false;
                // The same single read as in the checked-change path, so a handler cleared
                // meanwhile cannot be called after its null check.
                ControlBottomSheet handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClickAIStatusCheck();
                }
                break;
            }
            case 1: {
                boolean handlerJavaLangObjectNull = false;
                ControlBottomSheet handler = mHandler;
                handlerJavaLangObjectNull = (handler) != (null);
                if (handlerJavaLangObjectNull) {
                    handler.onClickBottomSheetDownArrow();
                }
                break;
            }
        }
    }
    // bit 0 (0x1L): handler changed; bit 1 (0x2L): set by invalidateAll, rebinds the listeners
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
