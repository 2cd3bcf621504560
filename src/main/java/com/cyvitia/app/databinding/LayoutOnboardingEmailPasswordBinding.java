/*
 * Binds the layout_onboarding_email_password layout: a ConstraintLayout root with emailEt and
 * pwdEt EditTexts, each paired with a plain View background, plus emailPasswordBtn,
 * pwdHideShowBtn, forgetPwdTv, loadingPb, and an errorInfo row with errorInfoTv and warnIv.
 * inflate hands the root to bind, which resolves all eleven children in order. bind is the only
 * caller of the private constructor, so a returned binding has every field set; otherwise bind
 * throws naming the first missing id.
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

public final class LayoutOnboardingEmailPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText emailEt;

  /**
   * Typed as View, so the layout may use any view class under email_et_background and the lookup
   * still succeeds, though callers get only View methods without a cast.
   */
  @NonNull
  public final View emailEtBackground;

  @NonNull
  public final Button emailPasswordBtn;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorInfoTv;

  @NonNull
  public final TextView forgetPwdTv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final View pwdEtBackground;

  @NonNull
  public final Button pwdHideShowBtn;

  @NonNull
  public final ImageView warnIv;

  /**
   * Twelve views arrive already null-checked by bind; keeping the constructor private means no
   * binding exists with a field left null.
   */
  private LayoutOnboardingEmailPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText emailEt, @NonNull View emailEtBackground, @NonNull Button emailPasswordBtn,
      @NonNull LinearLayout errorInfo, @NonNull TextView errorInfoTv, @NonNull TextView forgetPwdTv,
      @NonNull ProgressBar loadingPb, @NonNull EditText pwdEt, @NonNull View pwdEtBackground,
      @NonNull Button pwdHideShowBtn, @NonNull ImageView warnIv) {
    this.rootView = rootView;
    this.emailEt = emailEt;
    this.emailEtBackground = emailEtBackground;
    this.emailPasswordBtn = emailPasswordBtn;
    this.errorInfo = errorInfo;
    this.errorInfoTv = errorInfoTv;
    this.forgetPwdTv = forgetPwdTv;
    this.loadingPb = loadingPb;
    this.pwdEt = pwdEt;
    this.pwdEtBackground = pwdEtBackground;
    this.pwdHideShowBtn = pwdHideShowBtn;
    this.warnIv = warnIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOnboardingEmailPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attachment; the caller must place getRoot() into a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingEmailPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from returning parent in place of the ConstraintLayout root that
    // bind casts; any requested attachment follows below.
    View root = inflater.inflate(R.layout.layout_onboarding_email_password, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, where a null parent throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingEmailPasswordBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Ids are tried from email_et through warn_iv in the order below, so if the password views and
    // warn_iv are all absent, the message names pwd_et. findChildViewById returns a generic type,
    // so a view found under an id but of another class fails with ClassCastException at its
    // assignment instead of reaching the missing-view message.
    missingId: {
      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_et_background;
      // Only non-null is checked here, so any View subclass satisfies email_et_background;
      // pwd_et_background below works the same way.
      View emailEtBackground = ViewBindings.findChildViewById(rootView, id);
      if (emailEtBackground == null) {
        break missingId;
      }

      id = R.id.email_password_btn;
      Button emailPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (emailPasswordBtn == null) {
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

      id = R.id.forget_pwd_tv;
      TextView forgetPwdTv = ViewBindings.findChildViewById(rootView, id);
      if (forgetPwdTv == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.pwd_et;
      EditText pwdEt = ViewBindings.findChildViewById(rootView, id);
      if (pwdEt == null) {
        break missingId;
      }

      id = R.id.pwd_et_background;
      View pwdEtBackground = ViewBindings.findChildViewById(rootView, id);
      if (pwdEtBackground == null) {
        break missingId;
      }

      id = R.id.pwd_hide_show_btn;
      Button pwdHideShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdHideShowBtn == null) {
        break missingId;
      }

      id = R.id.warn_iv;
      ImageView warnIv = ViewBindings.findChildViewById(rootView, id);
      if (warnIv == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after all eleven
      // children were found.
      return new LayoutOnboardingEmailPasswordBinding((ConstraintLayout) rootView, emailEt,
          emailEtBackground, emailPasswordBtn, errorInfo, errorInfoTv, forgetPwdTv, loadingPb,
          pwdEt, pwdEtBackground, pwdHideShowBtn, warnIv);
    }
    // For example, a missing warn_iv gives "Missing required view with ID:
    // com.cyvitia.app:id/warn_iv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
