/*
 * Exposes the two TextViews and one ImageView of the layout_iap_pager_ad layout, together with its
 * ConstraintLayout root. Every inflation path goes through bind. bind resolves the three ids in
 * order and either builds the binding or throws a NullPointerException naming the first id it
 * could not find.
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

public final class LayoutIapPagerAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView adMsg1;

  @NonNull
  public final TextView adMsg2;

  @NonNull
  public final ImageView imgAd;

  private LayoutIapPagerAdBinding(@NonNull ConstraintLayout rootView, @NonNull TextView adMsg1,
      @NonNull TextView adMsg2, @NonNull ImageView imgAd) {
    this.rootView = rootView;
    this.adMsg1 = adMsg1;
    this.adMsg2 = adMsg2;
    this.imgAd = imgAd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapPagerAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapPagerAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and calling addView afterwards keeps the returned view as the inflated
    // root rather than the parent; with attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.layout_iap_pager_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutIapPagerAdBinding bind(@NonNull View rootView) {
    // Breaks out of the block with the ID of the first missing view.
    int id;
    // If img_ad is the only missing view, both message lookups pass and id is left as R.id.img_ad
    // when the block is exited.
    missingId: {
      id = R.id.ad_msg_1;
      TextView adMsg1 = ViewBindings.findChildViewById(rootView, id);
      if (adMsg1 == null) {
        break missingId;
      }

      id = R.id.ad_msg_2;
      TextView adMsg2 = ViewBindings.findChildViewById(rootView, id);
      if (adMsg2 == null) {
        break missingId;
      }

      id = R.id.img_ad;
      ImageView imgAd = ViewBindings.findChildViewById(rootView, id);
      if (imgAd == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new LayoutIapPagerAdBinding((ConstraintLayout) rootView, adMsg1, adMsg2, imgAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
