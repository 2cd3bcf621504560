/*
 * Binds a layout whose root is itself a single TextView, so the one public field and getRoot
 * return the same object. bind does no child search, and both inflate overloads end there.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

public final class ViewSecondaryActionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView btnSecondaryAction;

  private ViewSecondaryActionItemBinding(@NonNull TextView rootView,
      @NonNull TextView btnSecondaryAction) {
    this.rootView = rootView;
    // Same reference as rootView, because bind passes the root twice.
    this.btnSecondaryAction = btnSecondaryAction;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSecondaryActionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSecondaryActionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_secondary_action_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSecondaryActionItemBinding bind(@NonNull View rootView) {
    // Annotations are not enforced at runtime, so a null argument fails here with the message
    // rootView rather than at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is reused instead of searched, so a layout with any other root type throws
    // ClassCastException here.
    TextView btnSecondaryAction = (TextView) rootView;

    return new ViewSecondaryActionItemBinding((TextView) rootView, btnSecondaryAction);
  }
}
