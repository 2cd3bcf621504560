/*
 * Gives typed access to the image, message and title views of the layout_iap_pager_feature layout
 * and to its ConstraintLayout root. The one-argument inflate delegates to the three-argument one,
 * which inflates the layout and passes its root to bind. bind finds each view by id beneath that
 * root and builds the binding only when all three exist. Otherwise it throws a
 * NullPointerException with the name of the first missing id.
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

public final class LayoutIapPagerFeatureBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iapFeatureImageView;

  @NonNull
  public final TextView iapFeatureMessage;

  @NonNull
  public final TextView iapFeatureTitle;

  private LayoutIapPagerFeatureBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iapFeatureImageView, @NonNull TextView iapFeatureMessage,
      @NonNull TextView iapFeatureTitle) {
    this.rootView = rootView;
    this.iapFeatureImageView = iapFeatureImageView;
    this.iapFeatureMessage = iapFeatureMessage;
    this.iapFeatureTitle = iapFeatureTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapPagerFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view comes back detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapPagerFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed even when attaching, so inflate returns the layout root for bind; addView
    // then attaches it, and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_iap_pager_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapPagerFeatureBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // Lookups run image, message, title; if both text views are missing, the error names
    // iap_feature_message, the first one reached.
    missingId: {
      id = R.id.iap_feature_imageView;
      ImageView iapFeatureImageView = ViewBindings.findChildViewById(rootView, id);
      if (iapFeatureImageView == null) {
        break missingId;
      }

      id = R.id.iap_feature_message;
      TextView iapFeatureMessage = ViewBindings.findChildViewById(rootView, id);
      if (iapFeatureMessage == null) {
        break missingId;
      }

      id = R.id.iap_feature_title;
      TextView iapFeatureTitle = ViewBindings.findChildViewById(rootView, id);
      if (iapFeatureTitle == null) {
        break missingId;
      }

      return new LayoutIapPagerFeatureBinding((ConstraintLayout) rootView, iapFeatureImageView,
          iapFeatureMessage, iapFeatureTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
