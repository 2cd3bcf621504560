/*
 * Wraps the inflated share bottom-sheet layout, holding its LinearLayout root and five
 * LinearLayout buttons as final fields. Callers either use inflate, which builds the view tree and
 * passes it to bind, or call bind directly on a tree inflated elsewhere. bind looks up all five
 * buttons before it calls the private constructor, so an instance never exists with a missing
 * field. If the layout lacks any of the five ids, bind throws instead of returning.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentShareBottomSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout btnLine;

  @NonNull
  public final LinearLayout btnMessenger;

  @NonNull
  public final LinearLayout btnOthers;

  @NonNull
  public final LinearLayout btnQrCode;

  @NonNull
  public final LinearLayout btnWhatsapp;

  /**
   * Reached only from bind, after each of the five lookups has returned non-null.
   */
  private FragmentShareBottomSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout btnLine, @NonNull LinearLayout btnMessenger,
      @NonNull LinearLayout btnOthers, @NonNull LinearLayout btnQrCode,
      @NonNull LinearLayout btnWhatsapp) {
    this.rootView = rootView;
    this.btnLine = btnLine;
    this.btnMessenger = btnMessenger;
    this.btnOthers = btnOthers;
    this.btnQrCode = btnQrCode;
    this.btnWhatsapp = btnWhatsapp;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so parent only supplies layout params for the root.
    // Attaching happens in the next step when asked, and attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_share_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareBottomSheetBinding bind(@NonNull View rootView) {
    // Each lookup sets id first, so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_line;
      LinearLayout btnLine = ViewBindings.findChildViewById(rootView, id);
      if (btnLine == null) {
        break missingId;
      }

      id = R.id.btn_messenger;
      LinearLayout btnMessenger = ViewBindings.findChildViewById(rootView, id);
      if (btnMessenger == null) {
        break missingId;
      }

      id = R.id.btn_others;
      LinearLayout btnOthers = ViewBindings.findChildViewById(rootView, id);
      if (btnOthers == null) {
        break missingId;
      }

      id = R.id.btn_qr_code;
      LinearLayout btnQrCode = ViewBindings.findChildViewById(rootView, id);
      if (btnQrCode == null) {
        break missingId;
      }

      id = R.id.btn_whatsapp;
      LinearLayout btnWhatsapp = ViewBindings.findChildViewById(rootView, id);
      if (btnWhatsapp == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type throws
      // ClassCastException here.
      return new FragmentShareBottomSheetBinding((LinearLayout) rootView, btnLine, btnMessenger,
          btnOthers, btnQrCode, btnWhatsapp);
    }
    // Reached only by a break, with id still holding the lookup that failed; getResourceName turns
    // it into a package:type/entry string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
