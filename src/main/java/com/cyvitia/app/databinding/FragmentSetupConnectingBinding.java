/*
 * Binds the setup screen shown while connecting, a ConstraintLayout holding a loading ImageView
 * and four TextViews, by looking those five children up once and keeping them as final fields.
 * inflate always ends in bind, which either returns a complete binding or throws a
 * NullPointerException naming the first missing view.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSetupConnectingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final TextView setupConnectingDescTv;

  @NonNull
  public final TextView setupConnectingNote;

  @NonNull
  public final TextView setupConnectingReconnect;

  @NonNull
  public final TextView setupConnectingTitleTv;

  /**
   * Private, so instances come only from bind, after all five lookups have returned non-null
   * views.
   */
  private FragmentSetupConnectingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView loadingImage, @NonNull TextView setupConnectingDescTv,
      @NonNull TextView setupConnectingNote, @NonNull TextView setupConnectingReconnect,
      @NonNull TextView setupConnectingTitleTv) {
    this.rootView = rootView;
    this.loadingImage = loadingImage;
    this.setupConnectingDescTv = setupConnectingDescTv;
    this.setupConnectingNote = setupConnectingNote;
    this.setupConnectingReconnect = setupConnectingReconnect;
    this.setupConnectingTitleTv = setupConnectingTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupConnectingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupConnectingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and never attaches the view itself. The
    // later addView does the attaching, so parent must be non-null whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_setup_connecting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects the layout's top view, not a parent container. findChildViewById searches only among
   * its descendants by id and returns null when the view is not a ViewGroup.
   */
  @NonNull
  public static FragmentSetupConnectingBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Lookups run in a fixed order and stop at the first null. If loading_image is absent, for
    // example, the other four ids are never searched and id stays R.id.loading_image.
    missingId: {
      id = R.id.loading_image;
      ImageView loadingImage = ViewBindings.findChildViewById(rootView, id);
      if (loadingImage == null) {
        break missingId;
      }

      id = R.id.setup_connecting_desc_tv;
      TextView setupConnectingDescTv = ViewBindings.findChildViewById(rootView, id);
      if (setupConnectingDescTv == null) {
        break missingId;
      }

      id = R.id.setup_connecting_note;
      TextView setupConnectingNote = ViewBindings.findChildViewById(rootView, id);
      if (setupConnectingNote == null) {
        break missingId;
      }

      id = R.id.setup_connecting_reconnect;
      TextView setupConnectingReconnect = ViewBindings.findChildViewById(rootView, id);
      if (setupConnectingReconnect == null) {
        break missingId;
      }

      id = R.id.setup_connecting_title_tv;
      TextView setupConnectingTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (setupConnectingTitleTv == null) {
        break missingId;
      }

      // The cast to ConstraintLayout throws ClassCastException when rootView is some other type,
      // even if all five children were found.
      return new FragmentSetupConnectingBinding((ConstraintLayout) rootView, loadingImage,
          setupConnectingDescTv, setupConnectingNote, setupConnectingReconnect,
          setupConnectingTitleTv);
    }
    // Resolves the id to its full name for the message, e.g.
    // "com.cyvitia.app:id/setup_connecting_note" when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
