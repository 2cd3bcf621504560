/*
 * Binds the layout_onboarding_ssid_password layout to fourteen typed child-view fields plus its
 * root. The inflate overloads inflate the layout and forward its root to bind. bind looks up each
 * child by id in a fixed order and, only if all are found, passes them with the root to the
 * private constructor. The first failed lookup skips the remaining ones and ends in a
 * NullPointerException carrying that view's resource name.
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

public final class LayoutOnboardingSsidPasswordBinding implements ViewBinding {
  /**
   * The inflated root, exposed through getRoot. The cast in bind means the layout's root must be a
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnHint;

  @NonNull
  public final Button connectBtn;

  @NonNull
  public final LinearLayout errorInfo;

  @NonNull
  public final TextView errorInfoTv;

  @NonNull
  public final ProgressBar loadingPb;

  /**
   * Typed TextView, not Button. The view under pwd_hide_show_btn may be a TextView or any subclass
   * such as Button, but callers only get TextView members.
   */
  @NonNull
  public final TextView pwdHideShowBtn;

  /**
   * Also a TextView, so only TextView members are reachable here, whatever subclass the layout
   * uses.
   */
  @NonNull
  public final TextView remindMeBtn;

  @NonNull
  public final TextView setupNetworkDescTv;

  @NonNull
  public final LinearLayout ssidInfo;

  @NonNull
  public final EditText txtPassword;

  @NonNull
  public final View txtPasswordBackground;

  @NonNull
  public final EditText txtSsid;

  @NonNull
  public final View txtSsidBackground;

  @NonNull
  public final ImageView warnIv;

  /**
   * Reached only from bind, after its null checks, so every field holds a found view.
   */
  private LayoutOnboardingSsidPasswordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnHint, @NonNull Button connectBtn, @NonNull LinearLayout errorInfo,
      @NonNull TextView errorInfoTv, @NonNull ProgressBar loadingPb,
      @NonNull TextView pwdHideShowBtn, @NonNull TextView remindMeBtn,
      @NonNull TextView setupNetworkDescTv, @NonNull LinearLayout ssidInfo,
      @NonNull EditText txtPassword, @NonNull View txtPasswordBackground, @NonNull EditText txtSsid,
      @NonNull View txtSsidBackground, @NonNull ImageView warnIv) {
    this.rootView = rootView;
    this.btnHint = btnHint;
    this.connectBtn = connectBtn;
    this.errorInfo = errorInfo;
    this.errorInfoTv = errorInfoTv;
    this.loadingPb = loadingPb;
    this.pwdHideShowBtn = pwdHideShowBtn;
    this.remindMeBtn = remindMeBtn;
    this.setupNetworkDescTv = setupNetworkDescTv;
    this.ssidInfo = ssidInfo;
    this.txtPassword = txtPassword;
    this.txtPasswordBackground = txtPasswordBackground;
    this.txtSsid = txtSsid;
    this.txtSsidBackground = txtSsidBackground;
    this.warnIv = warnIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates detached from any parent. The caller must place getRoot() into a container.
   */
  @NonNull
  public static LayoutOnboardingSsidPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOnboardingSsidPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns this layout's root, not the parent. The parent
    // only supplies layout parameters.
    View root = inflater.inflate(R.layout.layout_onboarding_ssid_password, parent, false);
    // A true flag with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOnboardingSsidPasswordBinding bind(@NonNull View rootView) {
    // Kept outside the block so the failing id survives the break and can be used for the message.
    int id;
    // Lookups run in a fixed order. The first null breaks out past the return, and views after it
    // are not searched.
    missingId: {
      id = R.id.btn_hint;
      TextView btnHint = ViewBindings.findChildViewById(rootView, id);
      if (btnHint == null) {
        break missingId;
      }

      id = R.id.connect_btn;
      Button connectBtn = ViewBindings.findChildViewById(rootView, id);
      if (connectBtn == null) {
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

      id = R.id.pwd_hide_show_btn;
      TextView pwdHideShowBtn = ViewBindings.findChildViewById(rootView, id);
      if (pwdHideShowBtn == null) {
        break missingId;
      }

      id = R.id.remind_me_btn;
      TextView remindMeBtn = ViewBindings.findChildViewById(rootView, id);
      if (remindMeBtn == null) {
        break missingId;
      }

      id = R.id.setup_network_desc_tv;
      TextView setupNetworkDescTv = ViewBindings.findChildViewById(rootView, id);
      if (setupNetworkDescTv == null) {
        break missingId;
      }

      id = R.id.ssid_info;
      LinearLayout ssidInfo = ViewBindings.findChildViewById(rootView, id);
      if (ssidInfo == null) {
        break missingId;
      }

      id = R.id.txt_password;
      EditText txtPassword = ViewBindings.findChildViewById(rootView, id);
      if (txtPassword == null) {
        break missingId;
      }

      id = R.id.txt_password_background;
      View txtPasswordBackground = ViewBindings.findChildViewById(rootView, id);
      if (txtPasswordBackground == null) {
        break missingId;
      }

      id = R.id.txt_ssid;
      EditText txtSsid = ViewBindings.findChildViewById(rootView, id);
      if (txtSsid == null) {
        break missingId;
      }

      id = R.id.txt_ssid_background;
      View txtSsidBackground = ViewBindings.findChildViewById(rootView, id);
      if (txtSsidBackground == null) {
        break missingId;
      }

      id = R.id.warn_iv;
      ImageView warnIv = ViewBindings.findChildViewById(rootView, id);
      if (warnIv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. Many are TextViews, so a misordered
      // pair would compile but bind the wrong views.
      return new LayoutOnboardingSsidPasswordBinding((ConstraintLayout) rootView, btnHint,
          connectBtn, errorInfo, errorInfoTv, loadingPb, pwdHideShowBtn, remindMeBtn,
          setupNetworkDescTv, ssidInfo, txtPassword, txtPasswordBackground, txtSsid,
          txtSsidBackground, warnIv);
    }
    // Example: a missing txt_ssid yields "Missing required view with ID:
    // com.cyvitia.app:id/txt_ssid".
    String missingId = rootView.getResources().getResourceName(id);
    // Raised instead of returning a partial binding, so a field is never left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
