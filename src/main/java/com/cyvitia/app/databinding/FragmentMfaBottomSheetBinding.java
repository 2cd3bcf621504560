/*
 * Binds the fragment_mfa_bottom_sheet layout, a LinearLayout root with three required TextViews.
 * inflate creates the root unattached, optionally adds it to the parent, and passes it to bind,
 * which finds the three views by id in order and either builds the instance or throws naming the
 * first one absent.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentMfaBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The three controls are held as TextView, so any TextView subclass under these ids passes bind
   * and only TextView members are reachable.
   */
  @NonNull
  public final TextView btnContactSupport;

  @NonNull
  public final TextView btnLearnMore;

  @NonNull
  public final TextView btnResendCode;

  private FragmentMfaBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnContactSupport, @NonNull TextView btnLearnMore,
      @NonNull TextView btnResendCode) {
    this.rootView = rootView;
    this.btnContactSupport = btnContactSupport;
    this.btnLearnMore = btnLearnMore;
    this.btnResendCode = btnResendCode;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMfaBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMfaBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attaching happens in addView below,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_mfa_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMfaBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_contact_support;
      TextView btnContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (btnContactSupport == null) {
        break missingId;
      }

      id = R.id.btn_learn_more;
      TextView btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      id = R.id.btn_resend_code;
      TextView btnResendCode = ViewBindings.findChildViewById(rootView, id);
      if (btnResendCode == null) {
        break missingId;
      }

      // The three TextView arguments share a type, so their order must match the constructor's;
      // the cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentMfaBottomSheetBinding((LinearLayout) rootView, btnContactSupport,
          btnLearnMore, btnResendCode);
    }
    // If btn_learn_more is absent, id holds R.id.btn_learn_more here, and the message ends with
    // its full name, <package>:id/btn_learn_more.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
