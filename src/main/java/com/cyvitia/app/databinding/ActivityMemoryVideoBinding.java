/*
 * Binds the memory video layout, whose one required child is an ExoVideoView player under a
 * ConstraintLayout root. inflate creates the view tree and passes it to bind; bind finds the
 * player by id, throws a NullPointerException naming it if absent, and otherwise returns a binding
 * whose rootLayout and root are the same object.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.jarvanmo.exoplayerview.ui.ExoVideoView;

public final class ActivityMemoryVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ExoVideoView player;

  @NonNull
  public final ConstraintLayout rootLayout;

  private ActivityMemoryVideoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExoVideoView player, @NonNull ConstraintLayout rootLayout) {
    this.rootView = rootView;
    this.player = player;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoryVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params to the inflater; attachToParent true adds the root by
   * addView and then requires a non-null parent.
   */
  @NonNull
  public static ActivityMemoryVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_memory_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryVideoBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = R.id.player;
      ExoVideoView player = ViewBindings.findChildViewById(rootView, id);
      if (player == null) {
        break missingId;
      }

      // Done only after the player is found; a root of another type throws ClassCastException
      // here.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      return new ActivityMemoryVideoBinding((ConstraintLayout) rootView, player, rootLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
