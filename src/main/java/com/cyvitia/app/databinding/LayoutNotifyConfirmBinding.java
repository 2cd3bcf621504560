/*
 * Binds the layout_notify_confirm layout, whose FrameLayout root is also exposed as the confirm
 * field, plus an imageView and a title text. inflate passes the inflated root to bind, which finds
 * the two children by id and builds the binding, or throws naming the first one missing.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutNotifyConfirmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout confirm;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView title;

  private LayoutNotifyConfirmBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout confirm,
      @NonNull ImageView imageView, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.imageView = imageView;
    this.title = title;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the returned view the layout root, which bind casts to FrameLayout.
    View root = inflater.inflate(R.layout.layout_notify_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // confirm is the root itself, so it needs no lookup and cannot be missing. It and rootView
      // refer to the same object, and a root that is not a FrameLayout throws ClassCastException
      // here, before any id is checked.
      FrameLayout confirm = (FrameLayout) rootView;

      // Because confirm is never looked up, only imageView and title can break out; if neither
      // exists, the message names imageView.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutNotifyConfirmBinding((FrameLayout) rootView, confirm, imageView, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
