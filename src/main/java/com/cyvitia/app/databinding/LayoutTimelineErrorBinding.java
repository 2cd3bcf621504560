/*
 * Binds the timeline error layout, exposing an action button, an image, a title and a description.
 * The root ConstraintLayout is also stored as errorLayout. inflate delegates to bind after
 * inflating the resource, and bind fills each field by id lookup, throwing with the name of the
 * first one missing.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutTimelineErrorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionBtn;

  @NonNull
  public final TextView desc;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  private LayoutTimelineErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button actionBtn, @NonNull TextView desc,
      @NonNull ConstraintLayout errorLayout, @NonNull ImageView image, @NonNull TextView title) {
    this.rootView = rootView;
    this.actionBtn = actionBtn;
    this.desc = desc;
    this.errorLayout = errorLayout;
    this.image = image;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineErrorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTimelineErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, if given, only provides layout params. The call returns the error layout's own root.
    View root = inflater.inflate(R.layout.layout_timeline_error, parent, false);
    // Setting attachToParent to true with a null parent fails here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineErrorBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.action_btn;
      Button actionBtn = ViewBindings.findChildViewById(rootView, id);
      if (actionBtn == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      // errorLayout and rootView refer to the same object. There is no lookup, so this step cannot
      // break out of the block.
      ConstraintLayout errorLayout = (ConstraintLayout) rootView;

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only once action_btn, desc, image and title all resolve.
      return new LayoutTimelineErrorBinding((ConstraintLayout) rootView, actionBtn, desc,
          errorLayout, image, title);
    }
    // id here is whichever of action_btn, desc, image or title was tried last. For example, it is
    // R.id.image when action_btn and desc were found but image was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
