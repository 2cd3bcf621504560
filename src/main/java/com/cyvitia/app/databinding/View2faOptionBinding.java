/*
 * Abstract data binding for the view_2fa_option layout, giving typed access to its resend and
 * support rows, their icons and labels, a progress bar, a Compose toast host and a bindable
 * MfaBottomSheet handler. Every inflate overload funnels into the four-argument form using the
 * default component when none is given, and bind attaches to an existing view in the same way. The
 * concrete subclass supplies setHandler and decides what a handler change does to the views.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.setting.mfa.MfaBottomSheet;

public abstract class View2faOptionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconResend;

  @NonNull
  public final ImageView iconSupport;

  @NonNull
  public final LinearLayout llContactSupport;

  @NonNull
  public final LinearLayout llResendCode;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ComposeView toastView;

  @NonNull
  public final TextView tvResend;

  @NonNull
  public final TextView tvSupport;

  /**
   * Protected so the subclass's setHandler can store it; null until a handler is set, and
   * getHandler returns whatever was stored last.
   */
  @Bindable
  protected MfaBottomSheet handler;

  /**
   * Receives views already located by the subclass; each is stored once in a final field, so these
   * references never change for the life of the binding.
   */
  protected View2faOptionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconResend, ImageView iconSupport, LinearLayout llContactSupport,
      LinearLayout llResendCode, ProgressBar progressBar, ComposeView toastView,
      TextView tvResend, TextView tvSupport) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconResend = iconResend;
    this.iconSupport = iconSupport;
    this.llContactSupport = llContactSupport;
    this.llResendCode = llResendCode;
    this.progressBar = progressBar;
    this.toastView = toastView;
    this.tvResend = tvResend;
    this.tvSupport = tvSupport;
  }

  public abstract void setHandler(@Nullable MfaBottomSheet handler);

  @Nullable
  public MfaBottomSheet getHandler() {
    return handler;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must add the returned root view
   * to a hierarchy.
   */
  @NonNull
  public static View2faOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static View2faOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static View2faOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (View2faOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_2fa_option, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static View2faOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (View2faOptionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_2fa_option, null, false, component);
  }

  /**
   * The cast in the two-argument form assumes the view belongs to the view_2fa_option layout.
   */
  public static View2faOptionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static View2faOptionBinding bind(@NonNull View view, @Nullable Object component) {
    return (View2faOptionBinding) ViewDataBinding.bind(component, view, R.layout.view_2fa_option);
  }
}
