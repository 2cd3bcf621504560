/*
 * Maps one inflated ConstraintLayout tree to an image view and two text views. The inflate methods
 * and bind share the single path that creates instances. No field aliases the root, so getRoot is
 * the only way to reach it.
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

public final class LayoutNoDataHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icNoData;

  @NonNull
  public final TextView noDataHintTv;

  @NonNull
  public final TextView noDataTipTv;

  private LayoutNoDataHintBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icNoData,
      @NonNull TextView noDataHintTv, @NonNull TextView noDataTipTv) {
    this.rootView = rootView;
    this.icNoData = icNoData;
    this.noDataHintTv = noDataHintTv;
    this.noDataTipTv = noDataTipTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNoDataHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNoDataHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and attaching afterwards means bind always gets the inflated root,
    // never the parent.
    View root = inflater.inflate(R.layout.layout_no_data_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNoDataHintBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Three lookups run in order, and the first one that is absent is reported. For example, if
    // ic_no_data exists but no_data_hint_tv does not, the thrown message names no_data_hint_tv,
    // and no_data_tip_tv goes unchecked.
    missingId: {
      id = R.id.ic_no_data;
      ImageView icNoData = ViewBindings.findChildViewById(rootView, id);
      if (icNoData == null) {
        break missingId;
      }

      id = R.id.no_data_hint_tv;
      TextView noDataHintTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataHintTv == null) {
        break missingId;
      }

      id = R.id.no_data_tip_tv;
      TextView noDataTipTv = ViewBindings.findChildViewById(rootView, id);
      if (noDataTipTv == null) {
        break missingId;
      }

      // The root cast runs only after every lookup has succeeded. A root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new LayoutNoDataHintBinding((ConstraintLayout) rootView, icNoData, noDataHintTv,
          noDataTipTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
