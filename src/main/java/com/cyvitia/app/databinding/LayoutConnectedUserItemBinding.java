/*
 * Holds the layout_connected_user_item layout: a LinearLayout root with one TextView. Both inflate
 * overloads end in bind, which finds the text view and builds the holder, or throws a
 * NullPointerException naming it.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutConnectedUserItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView nickNameTv;

  private LayoutConnectedUserItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView nickNameTv) {
    this.rootView = rootView;
    this.nickNameTv = nickNameTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectedUserItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching; without a parent the root's own layout_
    // attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectedUserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_connected_user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectedUserItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.nick_name_tv;
      // A null result, from an id absent under this root, jumps past the constructor to the
      // exception below.
      TextView nickNameTv = ViewBindings.findChildViewById(rootView, id);
      if (nickNameTv == null) {
        break missingId;
      }

      return new LayoutConnectedUserItemBinding((LinearLayout) rootView, nickNameTv);
    }
    // The string local shares the label's name without clashing, since Java keeps labels and
    // variables apart; it holds the full resource name of nick_name_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
