/*
 * Holds typed references to the views of the fragment_subsetting_change_password layout and offers
 * static factories that return them. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with that layout id, and both bind overloads end in
 * ViewDataBinding.bind, so callers get the concrete object from the data binding library rather
 * than from a constructor. Overloads without a component argument fill it in with
 * DataBindingUtil.getDefaultComponent(). The view fields are final and set once in the
 * constructor, so they can be read as soon as a factory returns.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;

/**
 * Being abstract, it can only be built through a subclass constructor that supplies each view, and
 * callers reach it through inflate or bind.
 */
public abstract class FragmentSubsettingChangePasswordBinding extends ViewDataBinding {
  @NonNull
  public final Button changePasswordBtn;

  @NonNull
  public final TextView changePasswordHintTv;

  @NonNull
  public final EditText confirmPasswordEt;

  @NonNull
  public final View confirmPasswordEtBackground;

  @NonNull
  public final Button confirmPwdHideShowBtn;

  @NonNull
  public final EditText currentPasswordEt;

  @NonNull
  public final View currentPasswordEtBackground;

  @NonNull
  public final Button currentPwdHideShowBtn;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorInfoTv;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final EditText newPasswordEt;

  @NonNull
  public final View newPasswordEtBackground;

  @NonNull
  public final Button newPwdHideShowBtn;

  @NonNull
  public final ImageView warnIv;

  /**
   * Views after _localFieldCount are matched by position, not by name, so a subclass must pass
   * them in exactly this order; swapping two of the same type, such as two EditTexts, would still
   * compile but wire the wrong view to a field.
   */
  protected FragmentSubsettingChangePasswordBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button changePasswordBtn, TextView changePasswordHintTv, EditText confirmPasswordEt,
      View confirmPasswordEtBackground, Button confirmPwdHideShowBtn, EditText currentPasswordEt,
      View currentPasswordEtBackground, Button currentPwdHideShowBtn, LinearLayout errorInfo,
      TextView errorInfoTv, ProgressBar loadingPb, EditText newPasswordEt, View newPasswordEtBackground,
      Button newPwdHideShowBtn, ImageView warnIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.changePasswordBtn = changePasswordBtn;
    this.changePasswordHintTv = changePasswordHintTv;
    this.confirmPasswordEt = confirmPasswordEt;
    this.confirmPasswordEtBackground = confirmPasswordEtBackground;
    this.confirmPwdHideShowBtn = confirmPwdHideShowBtn;
    this.currentPasswordEt = currentPasswordEt;
    this.currentPasswordEtBackground = currentPasswordEtBackground;
    this.currentPwdHideShowBtn = currentPwdHideShowBtn;
    this.errorInfo = errorInfo;
    this.errorInfoTv = errorInfoTv;
    this.loadingPb = loadingPb;
    this.newPasswordEt = newPasswordEt;
    this.newPasswordEtBackground = newPasswordEtBackground;
    this.newPwdHideShowBtn = newPwdHideShowBtn;
    this.warnIv = warnIv;
  }

  @NonNull
  public static FragmentSubsettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Leaves the layout choice to the four-argument form, which supplies only the default
    // component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubsettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root; with false, root only lends
    // layout parameters, which is the form a fragment uses when it hands the view back to its
    // container itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_change_password, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentSubsettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentSubsettingChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with false means nothing is attached, and LayoutInflater has no parent from
    // which to build the root view's layout parameters.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_subsetting_change_password, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one.
   */
  public static FragmentSubsettingChangePasswordBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentSubsettingChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
    // ViewDataBinding.bind is given this layout id, so the view should come from that layout; the
    // cast narrows the library's general return type to this class.
    return (FragmentSubsettingChangePasswordBinding)ViewDataBinding.bind(component, view, R.layout.fragment_subsetting_change_password);
  }
}
