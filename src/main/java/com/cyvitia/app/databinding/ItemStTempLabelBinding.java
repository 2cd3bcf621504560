/*
 * Wraps the item_st_temp_label layout, rooted at a LinearLayout, in a holder exposing its
 * DividerView child as a typed field. The inflate overloads inflate the layout and hand the root
 * to bind, which finds the divider and builds the holder, or throws naming the missing view.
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
import com.cyvitia.app.widget.DividerView;

public final class ItemStTempLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DividerView dividerH1;

  private ItemStTempLabelBinding(@NonNull LinearLayout rootView, @NonNull DividerView dividerH1) {
    this.rootView = rootView;
    this.dividerH1 = dividerH1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStTempLabelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStTempLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets it supply layout params, while the literal false keeps the inflater from
    // attaching; attaching is done below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.item_st_temp_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStTempLabelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.divider_h1;
      DividerView dividerH1 = ViewBindings.findChildViewById(rootView, id);
      if (dividerH1 == null) {
        break missingId;
      }

      // The cast requires rootView to be a LinearLayout; binding any other view throws
      // ClassCastException here.
      return new ItemStTempLabelBinding((LinearLayout) rootView, dividerH1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
