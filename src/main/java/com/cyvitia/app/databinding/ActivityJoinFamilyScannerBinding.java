/*
 * Binds the join-family scanner layout, exposing a barcode camera view, a permission panel with
 * its turn-on text view, and two scanner text views. inflate turns the layout resource into a view
 * tree and passes it to bind; bind finds the five children by id and builds the binding only when
 * all exist, otherwise throwing with the first missing id. It has no rootLayout field, so the root
 * is reachable only through getRoot.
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

public final class ActivityJoinFamilyScannerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnTurnOn;

  @NonNull
  public final LinearLayout permissionLayout;

  /**
   * Barcode view from the journeyapps scanner library; the binding only stores it, so starting or
   * pausing the camera is left to the caller.
   */
  @NonNull
  public final CompoundBarcodeView scannerView;

  @NonNull
  public final TextView txtScannerDesc;

  @NonNull
  public final TextView txtScannerHint;

  private ActivityJoinFamilyScannerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnTurnOn, @NonNull LinearLayout permissionLayout,
      @NonNull CompoundBarcodeView scannerView, @NonNull TextView txtScannerDesc,
      @NonNull TextView txtScannerHint) {
    this.rootView = rootView;
    this.btnTurnOn = btnTurnOn;
    this.permissionLayout = permissionLayout;
    this.scannerView = scannerView;
    this.txtScannerDesc = txtScannerDesc;
    this.txtScannerHint = txtScannerHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJoinFamilyScannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is passed to the inflater only for layout params; the root is added to it by
   * addView when attachToParent is true, so a null parent is allowed only with false.
   */
  @NonNull
  public static ActivityJoinFamilyScannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_join_family_scanner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJoinFamilyScannerBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Lookups run in field order, btn_turn_on first and txt_scanner_hint last, so the error always
    // names the earliest absent child.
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
      CompoundBarcodeView scannerView = ViewBindings.findChildViewById(rootView, id);
      if (scannerView == null) {
        break missingId;
      }

      id = R.id.txt_scanner_desc;
      TextView txtScannerDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtScannerDesc == null) {
        break missingId;
      }

      id = R.id.txt_scanner_hint;
      TextView txtScannerHint = ViewBindings.findChildViewById(rootView, id);
      if (txtScannerHint == null) {
        break missingId;
      }

      // The root is cast only here, after all five lookups succeed, so a missing child is reported
      // before a root of the wrong type would raise ClassCastException.
      return new ActivityJoinFamilyScannerBinding((ConstraintLayout) rootView, btnTurnOn,
          permissionLayout, scannerView, txtScannerDesc, txtScannerHint);
    }
    // Reached only by break, with id left on the child that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
