/*
 * Binds the reset password layout to typed fields. Its ConstraintLayout root holds three EditText
 * fields with their background views, two hide/show buttons, an error row with its text and a
 * warning icon, a progress bar, a resend label and the reset button. inflate creates the view tree
 * and hands its root to bind. bind resolves all fifteen children by id and only then constructs
 * the object, so every public field is non-null once an instance exists. Any absent id stops the
 * lookup and raises an exception naming that id.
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

public final class FragmentResetPasswordBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText confirmPwdEt;

  /**
   * Declared as a plain View, so bind accepts any view type under confirm_pwd_et_background, and
   * only View methods are available through this field.
   */
  @NonNull
  public final View confirmPwdEtBackground;

  @NonNull
  public final Button confirmPwdHideShowBtn;

  /**
   * errorInfo and errorInfoTv are separate lookups, so the row container and its text must each
   * carry their own id in the layout.
   */
  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorInfoTv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final EditText newPwdEt;

  @NonNull
  public final Button newPwdHideShowBtn;

  @NonNull
  public final View pwdEtBackground;

  @NonNull
  public final TextView resendTv;

  @NonNull
  public final Button resetPasswordBtn;

  @NonNull
  public final EditText verificationEt;

  @NonNull
  public final View verificationEtBackground;

  @NonNull
  public final TextView verificationHint;

  @NonNull
  public final ImageView warnIv;

  /**
   * Parameter order must match the argument order at the single call in bind. Three EditText,
   * three View, three Button and three TextView parameters share types, so a swap would compile
   * but store the wrong views.
   */
  private FragmentResetPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditText confirmPwdEt, @NonNull View confirmPwdEtBackground,
      @NonNull Button confirmPwdHideShowBtn, @NonNull LinearLayout errorInfo,
      @NonNull TextView errorInfoTv, @NonNull ProgressBar loadingPb, @NonNull EditText newPwdEt,
      @NonNull Button newPwdHideShowBtn, @NonNull View pwdEtBackground, @NonNull TextView resendTv,
      @NonNull Button resetPasswordBtn, @NonNull EditText verificationEt,
      @NonNull View verificationEtBackground, @NonNull TextView verificationHint,
      @NonNull ImageView warnIv) {
    this.rootView = rootView;
    this.confirmPwdEt = confirmPwdEt;
    this.confirmPwdEtBackground = confirmPwdEtBackground;
    this.confirmPwdHideShowBtn = confirmPwdHideShowBtn;
    this.errorInfo = errorInfo;
    this.errorInfoTv = errorInfoTv;
    this.loadingPb = loadingPb;
    this.newPwdEt = newPwdEt;
    this.newPwdHideShowBtn = newPwdHideShowBtn;
    this.pwdEtBackground = pwdEtBackground;
    this.resendTv = resendTv;
    this.resetPasswordBtn = resetPasswordBtn;
    this.verificationEt = verificationEt;
    this.verificationEtBackground = verificationEtBackground;
    this.verificationHint = verificationHint;
    this.warnIv = warnIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned root is detached and its
    // root-element layout attributes are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentResetPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach the view, so the result is the inflated root and not the
    // parent.
    View root = inflater.inflate(R.layout.fragment_reset_password, parent, false);
    // A null parent combined with attachToParent true fails here on addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentResetPasswordBinding bind(@NonNull View rootView) {
    // Looks up each required child view and stops at the first one that is missing.
    int id;
    // Fifteen lookups run in the order the fields are declared, and id is updated before each one,
    // so after a break it identifies the failing view. For example, a missing warn_iv is reported
    // only after the fourteen earlier views were all found.
    missingId: {
      id = R.id.confirm_pwd_et;
      EditText confirmPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEt == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_et_background;
      View confirmPwdEtBackground = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdEtBackground == null) {
        break missingId;
      }

      id = R.id.confirm_pwd_hide_show_btn;
      Button confirmPwdHideShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmPwdHideShowBtn == null) {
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

      id = R.id.new_pwd_et;
      EditText newPwdEt = ViewBindings.findChildViewById(rootView, id);
      if (newPwdEt == null) {
        break missingId;
      }

      id = R.id.new_pwd_hide_show_btn;
      Button newPwdHideShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (newPwdHideShowBtn == null) {
        break missingId;
      }

      id = R.id.pwd_et_background;
      View pwdEtBackground = ViewBindings.findChildViewById(rootView, id);
      if (pwdEtBackground == null) {
        break missingId;
      }

      id = R.id.resend_tv;
      TextView resendTv = ViewBindings.findChildViewById(rootView, id);
      if (resendTv == null) {
        break missingId;
      }

      id = R.id.reset_password_btn;
      Button resetPasswordBtn = ViewBindings.findChildViewById(rootView, id);
      if (resetPasswordBtn == null) {
        break missingId;
      }

      id = R.id.verification_et;
      EditText verificationEt = ViewBindings.findChildViewById(rootView, id);
      if (verificationEt == null) {
        break missingId;
      }

      id = R.id.verification_et_background;
      View verificationEtBackground = ViewBindings.findChildViewById(rootView, id);
      if (verificationEtBackground == null) {
        break missingId;
      }

      id = R.id.verification_hint;
      TextView verificationHint = ViewBindings.findChildViewById(rootView, id);
      if (verificationHint == null) {
        break missingId;
      }

      id = R.id.warn_iv;
      ImageView warnIv = ViewBindings.findChildViewById(rootView, id);
      if (warnIv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order exactly, and the cast needs a
      // ConstraintLayout root.
      return new FragmentResetPasswordBinding((ConstraintLayout) rootView, confirmPwdEt,
          confirmPwdEtBackground, confirmPwdHideShowBtn, errorInfo, errorInfoTv, loadingPb, newPwdEt,
          newPwdHideShowBtn, pwdEtBackground, resendTv, resetPasswordBtn, verificationEt,
          verificationEtBackground, verificationHint, warnIv);
    }
    // Builds the message from the resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
