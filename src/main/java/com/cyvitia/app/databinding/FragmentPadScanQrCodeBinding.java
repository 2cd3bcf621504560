/*
 * Binds the QR-scan pad layout, exposing a barcode scanner view, a permission section and three
 * text views as public final fields. inflate builds the tree from
 * R.layout.fragment_pad_scan_qr_code and passes its root to bind. bind looks up the five children
 * in order and returns a binding only if all of them exist; otherwise it throws with the name of
 * the first missing id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

public final class FragmentPadScanQrCodeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTurnOn;

  @NonNull
  public final LinearLayout permissionLayout;

  @NonNull
  public final CompoundBarcodeView scannerView;

  @NonNull
  public final TextView txtHelpCenter;

  @NonNull
  public final TextView txtScannerHint;

  private FragmentPadScanQrCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTurnOn, @NonNull LinearLayout permissionLayout,
      @NonNull CompoundBarcodeView scannerView, @NonNull TextView txtHelpCenter,
      @NonNull TextView txtScannerHint) {
    this.rootView = rootView;
    this.btnTurnOn = btnTurnOn;
    this.permissionLayout = permissionLayout;
    this.scannerView = scannerView;
    this.txtHelpCenter = txtHelpCenter;
    this.txtScannerHint = txtScannerHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadScanQrCodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadScanQrCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false the inflater returns the layout root itself; when attachToParent is true, parent
    // must be non-null because it is added to directly below.
    View root = inflater.inflate(R.layout.fragment_pad_scan_qr_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadScanQrCodeBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so the code after this block knows which view was absent.
    missingId: {
      id = R.id.btn_turn_on;
      TextView btnTurnOn = ViewBindings.findChildViewById(rootView, id);
      if (btnTurnOn == null) {
        break missingId;
      }

      id = R.id.permission_layout;
      LinearLayout permissionLayout = ViewBindings.findChildViewById(rootView, id);
      if (permissionLayout == null) {
        break missingId;
      }

      id = R.id.scanner_view;
      // A CompoundBarcodeView from the barcode scanner library; if the view under this id has
      // another type, the assignment throws ClassCastException.
      CompoundBarcodeView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.txt_help_center;
      TextView txtHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (txtHelpCenter == null) {
        break missingId;
      }

      id = R.id.txt_scanner_hint;
      TextView txtScannerHint = ViewBindings.findChildViewById(rootView, id);
      if (txtScannerHint == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException unless the layout's top element is a
      // ConstraintLayout.
      return new FragmentPadScanQrCodeBinding((ConstraintLayout) rootView, btnTurnOn,
          permissionLayout, scannerView, txtHelpCenter, txtScannerHint);
    }
    // For example, when only txt_scanner_hint is missing, four lookups pass and the message gives
    // that id's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
