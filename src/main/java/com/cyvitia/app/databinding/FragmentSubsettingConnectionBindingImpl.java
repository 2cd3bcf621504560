/*
 * Binds the connection settings layout: it maps thirty-four child views by id into the base type's
 * fields and makes two of them clickable. The history row calls the handlers'
 * onClickConnectionHistory, and the Wi-Fi reset row calls onClickResetWiFi. Both go through click
 * listeners tagged with a source id and meet in _internalCallbackOnClick, which reads the current
 * handlers at tap time. Listeners are attached on a full pass flagged by bit 0x2, setHandlers
 * raises only bit 0x1, and all flag access holds the instance lock.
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
 * Connection settings page; history and Wi-Fi reset call the handlers.
 */
public class FragmentSubsettingConnectionBindingImpl extends FragmentSubsettingConnectionBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every view is found by its id; slot 0 is the root, found by its layout tag.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run 1 to 34 in the order in which the super constructor receives its view
        // arguments. Inserting an id means shifting every later slot and its cast.
        sViewsWithIds.put(R.id.connection_content_layout, 1);
        sViewsWithIds.put(R.id.connection_image, 2);
        sViewsWithIds.put(R.id.control_connection_layout, 3);
        sViewsWithIds.put(R.id.wifi_connection_history_iv, 4);
        sViewsWithIds.put(R.id.wifi_connection_history_layout, 5);
        sViewsWithIds.put(R.id.wifi_connection_history_tv, 6);
        sViewsWithIds.put(R.id.wifi_connection_info_layout, 7);
        sViewsWithIds.put(R.id.wifi_connection_quality_layout, 8);
        sViewsWithIds.put(R.id.wifi_connection_quality_title_tv, 9);
        sViewsWithIds.put(R.id.wifi_connection_quality_tv, 10);
        sViewsWithIds.put(R.id.wifi_connection_reset_iv, 11);
        sViewsWithIds.put(R.id.wifi_connection_reset_tv, 12);
        sViewsWithIds.put(R.id.wifi_connection_reset_wifi_layout, 13);
        sViewsWithIds.put(R.id.wifi_connection_ssid_layout, 14);
        sViewsWithIds.put(R.id.wifi_connection_ssid_title_tv, 15);
        sViewsWithIds.put(R.id.wifi_connection_ssid_tv, 16);
        sViewsWithIds.put(R.id.wifi_info_channel_num_layout, 17);
        sViewsWithIds.put(R.id.wifi_info_channel_num_title_tv, 18);
        sViewsWithIds.put(R.id.wifi_info_channel_num_tv, 19);
        sViewsWithIds.put(R.id.wifi_info_frequency_layout, 20);
        sViewsWithIds.put(R.id.wifi_info_frequency_title_tv, 21);
        sViewsWithIds.put(R.id.wifi_info_frequency_tv, 22);
        sViewsWithIds.put(R.id.wifi_info_ip_layout, 23);
        sViewsWithIds.put(R.id.wifi_info_ip_title_tv, 24);
        sViewsWithIds.put(R.id.wifi_info_ip_tv, 25);
        sViewsWithIds.put(R.id.wifi_info_mac_address_layout, 26);
        sViewsWithIds.put(R.id.wifi_info_mac_address_title_tv, 27);
        sViewsWithIds.put(R.id.wifi_info_mac_address_tv, 28);
        sViewsWithIds.put(R.id.wifi_info_noise_layout, 29);
        sViewsWithIds.put(R.id.wifi_info_noise_title_tv, 30);
        sViewsWithIds.put(R.id.wifi_info_noise_tv, 31);
        sViewsWithIds.put(R.id.wifi_info_strength_layout, 32);
        sViewsWithIds.put(R.id.wifi_info_strength_title_tv, 33);
        sViewsWithIds.put(R.id.wifi_info_strength_tv, 34);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final View.OnClickListener mCallback1;
    @Nullable
    private final View.OnClickListener mCallback2;

    public FragmentSubsettingConnectionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 35 slots: the root at 0 plus the 34 ids registered above, matching the highest index 34.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
    }

    private FragmentSubsettingConnectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout. Slot 1 is a LinearLayout, slots 2, 4
        // and 11 are ImageViews, the rows are ConstraintLayouts, and the titles and values are
        // TextViews. A mismatch throws ClassCastException at construction.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[29]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Drops the layout tag that let mapBindings find the root. setRootTag then records this
        // binding on it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        this.mCallback1 = new OnClickListener(this, 1);
        // Source ids 1 and 2 select the history and reset cases in _internalCallbackOnClick.
        this.mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-pass bit replaces the all-ones start value, so the first pass only does the
            // listener wiring.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                // Any set bit counts as pending, for example 0x1 left by setHandlers, even though
                // that pass will not change a view.
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the handlers and matches the id notified in setHandlers. Other ids
        // yield false.
        if (3 == variableId) {
            setHandlers((com.cyvitia.app.feature.setting.camera.SubSettingConnectionFragment) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.cyvitia.app.feature.setting.camera.SubSettingConnectionFragment Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Marks only the handlers bit. Example: flags 0 become 0x1, and the pass computes 0x1
            // & 0x2 = 0 and skips the wiring. The listeners do not need it, because they fetch
            // mHandlers on each tap.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields (count 0 in the constructor), so there is never a field change to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Read and reset happen in one locked step, so a bit set by a concurrent setter is
            // either taken now or left for the next pass.
            mDirtyFlags = 0;
        }
        // The callbacks read the variable when they fire, so they are set once, on the full bind.
        if ((dirtyFlags & 0x2L) != 0) {
            // Only the history and reset rows get listeners. The other thirty-two mapped views
            // carry no bound behavior.
            this.wifiConnectionHistoryLayout.setOnClickListener(mCallback1);
            this.wifiConnectionResetWifiLayout.setOnClickListener(mCallback2);
        }
    }

    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // Copy once, so the null check and the call see the same handlers even if
                // setHandlers changes the field meanwhile. With none set, the tap is dropped.
                com.cyvitia.app.feature.setting.camera.SubSettingConnectionFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickConnectionHistory(callbackArg_0);
                }
                break;
            }
            case 2: {
                com.cyvitia.app.feature.setting.camera.SubSettingConnectionFragment handlers = this.mHandlers;
                if (handlers != null) {
                    handlers.onClickResetWiFi(callbackArg_0);
                }
                break;
            }
        }
    }
    /**
     * Starts as all ones, but the constructor's invalidateAll overwrites it with 0x2 before any
     * pass reads it.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
