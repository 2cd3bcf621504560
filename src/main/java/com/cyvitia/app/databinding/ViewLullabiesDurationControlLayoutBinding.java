/*
 * Inflates or wraps the view_lullabies_duration_control_layout tree, a LinearLayout root with one
 * required ImageView child. Both inflate overloads defer to bind. bind returns the binding when
 * duration_iv is found and otherwise throws a NullPointerException naming that id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ViewLullabiesDurationControlLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView durationIv;

  private ViewLullabiesDurationControlLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView durationIv) {
    this.rootView = rootView;
    this.durationIv = durationIv;
  }

  @NonNull
  public static ViewLullabiesDurationControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes go unresolved and the view is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLullabiesDurationControlLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that addView below is the only attachment step. A true attachToParent
    // with a null parent throws a NullPointerException there.
    View root = inflater.inflate(R.layout.view_lullabies_duration_control_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLullabiesDurationControlLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // With a single lookup, the labeled block has one path to the error: a null durationIv.
    missingId: {
      id = R.id.duration_iv;
      ImageView durationIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (durationIv == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ViewLullabiesDurationControlLayoutBinding((LinearLayout) rootView, durationIv);
    }
    // The message carries the full resource name, ending in :id/duration_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
