/*
 * Gives typed access to the views of the layout_onboarding_email_password_confirm layout. Either
 * inflate overload inflates that layout and passes the root to bind. bind looks up eighteen child
 * views by id in a fixed order and hands them, with the root, to the private constructor. A caller
 * that already holds an inflated root can call bind directly. Every field is final and set once,
 * so a binding reflects the views found when bind ran; if any lookup fails, no instance is made
 * and bind throws instead.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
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

public final class LayoutOnboardingEmailPasswordConfirmBinding implements ViewBinding {
  /**
   * The inflated root, reachable only through getRoot. bind casts it to ConstraintLayout, so a
   * root of any other class fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The public fields are read directly by callers. Each is non-null because bind constructs the
   * binding only after all of its lookups succeed.
   */
  @NonNull
  public final CheckBox checkboxPrivacy;

  @NonNull
  public final CheckBox checkboxTermsOfService;

  @NonNull
  public final EditText confirmPwdEt;

  /**
   * Typed as plain View, so any view class found under this id is accepted.
   */
  @NonNull
  public final View confirmPwdEtBackground;

  @NonNull
  public final Button confirmPwdHideShowBtn;

  @NonNull
  public final EditText emailEt;

  @NonNull
  public final View emailEtBackground;

  @NonNull
  public final Button emailPasswordBtn;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorInfoTv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final TextView privacyTv;

  @NonNull
  public final EditText pwdEt;

  @NonNull
  public final View pwdEtBackground;

  @NonNull
  public final Button pwdHideShowBtn;

  @NonNull
  public final TextView termsTv;

  @NonNull
  public final TextView troubleShootingTv;

  @NonNull
  public final ImageView warnIv;

  /**
   * Private, so instances come only from bind. It stores its arguments as given and does no checks
   * of its own, relying on bind's null checks.
   */
  private LayoutOnboardingEmailPasswordConfirmBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkboxPrivacy, @NonNull CheckBox checkboxTermsOfService,
      @NonNull EditText confirmPwdEt, @NonNull View confirmPwdEtBackground,
      @NonNull Button confirmPwdHideShowBtn, @NonNull EditText emailEt,
      @NonNull View emailEtBackground, @NonNull Button emailPasswordBtn,
      @NonNull LinearLayout errorInfo, @NonNull TextView errorInfoTv, @NonNull ProgressBar loadingPb,
      @NonNull TextView privacyTv, @NonNull EditText pwdEt, @NonNull View pwdEtBackground,
      @NonNull Button pwdHideShowBtn, @NonNull TextView termsTv,
      @NonNull TextView troubleShootingTv, @NonNull ImageView warnIv) {
    this.rootView = rootView;
    this.checkboxPrivacy = checkboxPrivacy;
    this.checkboxTermsOfService = checkboxTermsOfService;
    this.confirmPwdEt = confirmPwdEt;
    this.confirmPwdEtBackground = confirmPwdEtBackground;
    this.confirmPwdHideShowBtn = confirmPwdHideShowBtn;
    this.emailEt = emailEt;
    this.emailEtBackground = emailEtBackground;
    this.emailPasswordBtn = emailPasswordBtn;
    this.errorInfo = errorInfo;
    this.errorInfoTv = errorInfoTv;
    this.loadingPb = loadingPb;
    this.privacyTv = privacyTv;
    this.pwdEt = pwdEt;
    this.pwdEtBackground = pwdEtBackground;
    this.pwdHideShowBtn = pwdHideShowBtn;
    this.termsTv = termsTv;
    this.troubleShootingTv = troubleShootingTv;
    this.warnIv = warnIv;
  }

  /**
   * Satisfies ViewBinding by returning the same root object that bind received, typed as
   * ConstraintLayout.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater cannot apply the root's layout parameters from a container, and
   * the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static LayoutOnboardingEmailPasswordConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingEmailPasswordConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching stays false here so that inflate returns the layout's own root rather than the
    // parent, which is the view bind needs.
    View root = inflater.inflate(R.layout.layout_onboarding_email_password_confirm, parent, false);
    // Passing true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingEmailPasswordConfirmBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so the id of the failing lookup is still readable after a
    // break.
    int id;
    // Each step records its id before searching, so after a break, id names the first missing view
    // and later views are never searched.
    missingId: {
      id = R.id.checkbox_privacy;
      // The result type is inferred from the variable. A view with this id but an incompatible
      // class fails here with ClassCastException rather than producing null.
      CheckBox checkboxPrivacy = ViewBindings.findChildViewById(rootView, id);
      if (checkboxPrivacy == null) {
        break missingId;
      }

      id = R.id.checkbox_terms_of_service;
      CheckBox checkboxTermsOfService = ViewBindings.findChildViewById(rootView, id);
      if (checkboxTermsOfService == null) {
        break missingId;
      }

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

      id = R.id.email_et;
      EditText emailEt = ViewBindings.findChildViewById(rootView, id);
      if (emailEt == null) {
        break missingId;
      }

      id = R.id.email_et_background;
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

      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.privacy_tv;
      TextView privacyTv = ViewBindings.findChildViewById(rootView, id);
      if (privacyTv == null) {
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

      id = R.id.terms_tv;
      TextView termsTv = ViewBindings.findChildViewById(rootView, id);
      if (termsTv == null) {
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

      // The argument order must match the constructor's parameters. Several share a type (three
      // EditTexts, four TextViews), so a swapped pair would still compile but bind the wrong
      // views.
      return new LayoutOnboardingEmailPasswordConfirmBinding((ConstraintLayout) rootView,
          checkboxPrivacy, checkboxTermsOfService, confirmPwdEt, confirmPwdEtBackground,
          confirmPwdHideShowBtn, emailEt, emailEtBackground, emailPasswordBtn, errorInfo,
          errorInfoTv, loadingPb, privacyTv, pwdEt, pwdEtBackground, pwdHideShowBtn, termsTv,
          troubleShootingTv, warnIv);
    }
    // Reached only after a break. The message uses the full resource name, e.g.
    // "com.cyvitia.app:id/email_et" if emailEt was absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing at bind time keeps a layout without a required view from producing a binding whose
    // fields would later be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
