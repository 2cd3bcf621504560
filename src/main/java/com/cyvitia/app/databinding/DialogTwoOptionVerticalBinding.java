/*
 * Binds the vertical two-option dialog layout to typed fields: title, message, positive and
 * negative TextViews under a ConstraintLayout root. It uses the same four child ids as the other
 * two-option dialog bindings, so code that fills these views can work the same way whichever
 * variant is inflated. Both inflate overloads end in bind, which returns the holder only when all
 * four views are present. If any is absent, bind throws a NullPointerException naming the first
 * missing id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class DialogTwoOptionVerticalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView msgTv;

  @NonNull
  public final TextView negativeTv;

  @NonNull
  public final TextView positiveTv;

  @NonNull
  public final TextView titleTv;

  /**
   * Private; bind creates it only after every lookup has returned a non-null view.
   */
  private DialogTwoOptionVerticalBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView msgTv, @NonNull TextView negativeTv, @NonNull TextView positiveTv,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.msgTv = msgTv;
    this.negativeTv = negativeTv;
    this.positiveTv = positiveTv;
    this.titleTv = titleTv;
  }

  @NonNull
  public static DialogTwoOptionVerticalBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent params, not attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTwoOptionVerticalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource is the only difference from the other two-option inflate paths;
    // attaching happens below only on request, and then a null parent throws NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.dialog_two_option_vertical, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTwoOptionVerticalBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Order is msg_tv, negative_tv, positive_tv, title_tv, which decides which id the error
      // names when several are absent.
      id = R.id.msg_tv;
      TextView msgTv = ViewBindings.findChildViewById(rootView, id);
      if (msgTv == null) {
        break missingId;
      }

      id = R.id.negative_tv;
      TextView negativeTv = ViewBindings.findChildViewById(rootView, id);
      if (negativeTv == null) {
        break missingId;
      }

      id = R.id.positive_tv;
      TextView positiveTv = ViewBindings.findChildViewById(rootView, id);
      if (positiveTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the top view is not a ConstraintLayout.
      return new DialogTwoOptionVerticalBinding((ConstraintLayout) rootView, msgTv, negativeTv,
          positiveTv, titleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
