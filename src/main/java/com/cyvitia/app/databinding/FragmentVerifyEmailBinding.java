/*
 * Binds the email verification layout to typed fields: an input with its background view, a send
 * button, a progress bar, logo and warning images, an error panel with its text, and a
 * troubleshooting text. inflate loads the layout, and bind looks each view up by ID under the
 * root, building the immutable holder only when all nine are found. Otherwise bind throws, naming
 * the first ID that is missing.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentVerifyEmailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailEt;

  /**
   * Typed only as View, so only View methods such as visibility or background are available
   * without a cast.
   */
  @NonNull
  public final View emailEtBackground;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorInfoTv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final Button sendBtn;

  @NonNull
  public final TextView troubleShootingTv;

  @NonNull
  public final ImageView warnIv;

  private FragmentVerifyEmailBinding(@NonNull ConstraintLayout rootView, @NonNull EditText emailEt,
      @NonNull View emailEtBackground, @NonNull LinearLayout errorInfo,
      @NonNull TextView errorInfoTv, @NonNull ProgressBar loadingPb, @NonNull ImageView logo,
      @NonNull Button sendBtn, @NonNull TextView troubleShootingTv, @NonNull ImageView warnIv) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.emailEtBackground = emailEtBackground;
    this.errorInfo = errorInfo;
    this.errorInfoTv = errorInfoTv;
    this.loadingPb = loadingPb;
    this.logo = logo;
    this.sendBtn = sendBtn;
    this.troubleShootingTv = troubleShootingTv;
    this.warnIv = warnIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attaching, so the root has no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVerifyEmailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps root as the layout's own top view for bind. With attachToParent
    // true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_verify_email, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVerifyEmailBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Lookups go in field order, each first setting id, and the first null breaks out to the
    // throw. If email_et and email_et_background exist but error_info does not, the message
    // carries error_info's resource name and the later views are never searched.
    missingId: {
      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_et_background;
      // Any view type is accepted for this ID, since the variable is a plain View.
      View emailEtBackground = ViewBindings.findChildViewById(rootView, id);
      if (emailEtBackground == null) {
        break missingId;
      }

      id = R.id.error_info;
      LinearLayout errorInfo = ViewBindings.findChildViewById(rootView, id);
      if (errorInfo == null) {
        break missingId;
      }

      id = R.id.error_info_tv;
      TextView errorInfoTv = ViewBindings.findChildViewById(rootView, id);
      if (errorInfoTv == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.logo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.send_btn;
      Button sendBtn = ViewBindings.findChildViewById(rootView, id);
      if (sendBtn == null) {
        break missingId;
      }

      id = R.id.trouble_shooting_tv;
      TextView troubleShootingTv = ViewBindings.findChildViewById(rootView, id);
      if (troubleShootingTv == null) {
        break missingId;
      }

      id = R.id.warn_iv;
      ImageView warnIv = ViewBindings.findChildViewById(rootView, id);
      if (warnIv == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentVerifyEmailBinding((ConstraintLayout) rootView, emailEt, emailEtBackground,
          errorInfo, errorInfoTv, loadingPb, logo, sendBtn, troubleShootingTv, warnIv);
    }
    // getResourceName gives the package:type/entry form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
