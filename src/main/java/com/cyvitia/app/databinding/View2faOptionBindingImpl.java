/*
 * Concrete binding that routes three clicks in the two-factor option view to an MfaBottomSheet
 * handler: the down-arrow image, the resend row and the support row. The constructor takes a
 * ten-slot view array, with slots 4 to 9 keyed by view id through sViewsWithIds, and creates one
 * click callback per target, numbered 1 to 3. Those numbers come back in _internalCallbackOnClick
 * to pick the handler method. Dirty bits record pending work: 0x1 means the handler changed, 0x2
 * means a full rebind. The executeBindings override only acts on 0x2, so listeners are attached once, and the
 * handler is read again at each click.
 */
package com.cyvitia.app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.generated.callback.OnClickListener;
import com.cyvitia.app.v2.features.setting.mfa.MfaBottomSheet;

public class View2faOptionBindingImpl extends View2faOptionBinding implements OnClickListener.Listener {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 4 to 9 come from this id table; slots 0 to 3 (root, down arrow, resend row, support row)
   * carry no entry here.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.toast_view, 4);
    sViewsWithIds.put(R.id.icon_resend, 5);
    sViewsWithIds.put(R.id.tv_resend, 6);
    sViewsWithIds.put(R.id.icon_support, 7);
    sViewsWithIds.put(R.id.tv_support, 8);
    sViewsWithIds.put(R.id.progress_bar, 9);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  @NonNull
  private final ImageView mboundView1;

  @Nullable
  private final View.OnClickListener mCallback3;

  @Nullable
  private final View.OnClickListener mCallback1;

  @Nullable
  private final View.OnClickListener mCallback2;

  /**
   * Starts with every bit set, and the constructor's invalidateAll then narrows it to exactly 0x2.
   */
  private long mDirtyFlags = -1;

  public View2faOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The count 10 covers array slots 0 through 9 that the private constructor casts.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private View2faOptionBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[5]
        , (android.widget.ImageView) bindings[7]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.ProgressBar) bindings[9]
        , (androidx.compose.ui.platform.ComposeView) bindings[4]
        , (android.widget.TextView) bindings[6]
        , (android.widget.TextView) bindings[8]
        );
    this.llContactSupport.setTag(null);
    this.llResendCode.setTag(null);
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.ImageView) bindings[1];
    this.mboundView1.setTag(null);
    setRootTag(root);
    // Each id must match a case in _internalCallbackOnClick: 1 is the down arrow, 2 resend and 3
    // support.
    this.mCallback3 = new com.cyvitia.app.generated.callback.OnClickListener(this, 3);
    this.mCallback1 = new com.cyvitia.app.generated.callback.OnClickListener(this, 1);
    this.mCallback2 = new com.cyvitia.app.generated.callback.OnClickListener(this, 2);
    invalidateAll();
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
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, so a pending 0x1 is dropped; that loses nothing because 0x2
        // alone triggers the listener setup.
        mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
    // Always false, matching the local field count of 0 passed to the base constructor.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Id 2 is the handler, the same id passed to notifyPropertyChanged below; any other id returns
    // false so the caller knows it was not accepted.
    if (2 == variableId) {
      setHandler((com.cyvitia.app.v2.features.setting.mfa.MfaBottomSheet) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandler(@Nullable com.cyvitia.app.v2.features.setting.mfa.MfaBottomSheet Handler) {
    // Only sets bit 0x1, which executeBindings never tests, so no view is touched; the new handler takes effect
    // through the click callbacks, which read this field when they run.
    this.handler = Handler;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing under the lock means a flag set by another thread after this point
      // survives for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // For example, after invalidateAll the flags are 0x2, so the three listeners are set here; a
    // later setHandler leaves 0x1, and this test skips them.
    if ((dirtyFlags & 0x2L) != 0) {
      this.llContactSupport.setOnClickListener(mCallback3);
      this.llResendCode.setOnClickListener(mCallback2);
      this.mboundView1.setOnClickListener(mCallback1);
    }
  }

  @Override
  public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
    // Clicks with a null handler do nothing; for example, support (3) calls onClickSupportButton
    // only once a handler has been set.
    switch(sourceId) {
      case 3: {
        // localize variables for thread safety
        com.cyvitia.app.v2.features.setting.mfa.MfaBottomSheet handler = this.handler;
        if (handler != null) {
          handler.onClickSupportButton();
        }
        break;
      }
      case 1: {
        // localize variables for thread safety
        com.cyvitia.app.v2.features.setting.mfa.MfaBottomSheet handler = this.handler;
        if (handler != null) {
          handler.onClickBottomSheetDownArrow();
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        com.cyvitia.app.v2.features.setting.mfa.MfaBottomSheet handler = this.handler;
        if (handler != null) {
          handler.onClickResendCodeButton();
        }
        break;
      }
    }
  }
}
