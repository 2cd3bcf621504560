/*
 * Binds fragment_setup_qrcode to typed fields for five child views under a ConstraintLayout root.
 * inflate creates the tree from the layout and defers to bind; bind checks the five ids in order
 * and builds the instance only when every one resolves, and otherwise throws. getRoot returns the
 * root so the caller can install the tree.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSetupQrcodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final ImageView setupQrcodeIv;

  @NonNull
  public final Button setupQrcodeNextBtn;

  @NonNull
  public final TextView setupQrcodeNoteTv;

  @NonNull
  public final TextView setupQrcodeTroubleShooting;

  private FragmentSetupQrcodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull CheckBox checkBox, @NonNull ImageView setupQrcodeIv,
      @NonNull Button setupQrcodeNextBtn, @NonNull TextView setupQrcodeNoteTv,
      @NonNull TextView setupQrcodeTroubleShooting) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.setupQrcodeIv = setupQrcodeIv;
    this.setupQrcodeNextBtn = setupQrcodeNextBtn;
    this.setupQrcodeNoteTv = setupQrcodeNoteTv;
    this.setupQrcodeTroubleShooting = setupQrcodeTroubleShooting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupQrcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupQrcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so the inflater returns the layout's own root, not the parent;
    // the root is then added to the parent by hand, which requires parent to be non-null whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_setup_qrcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupQrcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first miss, so later views are not searched
      // once one is absent.
      id = R.id.checkBox;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.setup_qrcode_iv;
      ImageView setupQrcodeIv = ViewBindings.findChildViewById(rootView, id);
      if (setupQrcodeIv == null) {
        break missingId;
      }

      id = R.id.setup_qrcode_next_btn;
      Button setupQrcodeNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (setupQrcodeNextBtn == null) {
        break missingId;
      }

      id = R.id.setup_qrcode_note_tv;
      TextView setupQrcodeNoteTv = ViewBindings.findChildViewById(rootView, id);
      if (setupQrcodeNoteTv == null) {
        break missingId;
      }

      id = R.id.setup_qrcode_trouble_shooting;
      TextView setupQrcodeTroubleShooting = ViewBindings.findChildViewById(rootView, id);
      if (setupQrcodeTroubleShooting == null) {
        break missingId;
      }

      // The cast assumes the root passed to bind is a ConstraintLayout.
      return new FragmentSetupQrcodeBinding((ConstraintLayout) rootView, checkBox, setupQrcodeIv,
          setupQrcodeNextBtn, setupQrcodeNoteTv, setupQrcodeTroubleShooting);
    }
    // id still holds the failed lookup; e.g. if checkBox resolves but setup_qrcode_iv does not,
    // the message ends with that resource's full name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
