/*
 * Inflates or wraps the view_lullabies_dialog_layout tree and exposes its CoordinatorLayout root
 * plus five required child views. Both inflate overloads funnel into bind, which looks up each
 * child by id. It builds the binding only when all five exist and otherwise throws, naming the
 * first id it could not find. The constructor is private and every field is final, so a built
 * binding never holds a null child.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesActionView;
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesDurationControlView;
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesVolumeControlView;

public final class ViewLullabiesDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final LullabiesActionView lullabiesActionView;

  @NonNull
  public final LullabiesDurationControlView lullabyDurationControl;

  @NonNull
  public final LullabiesVolumeControlView lullabyVolumeControl;

  @NonNull
  public final RecyclerView playlistRecyclerview;

  @NonNull
  public final ProgressBar progressBar;

  private ViewLullabiesDialogLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull LullabiesActionView lullabiesActionView,
      @NonNull LullabiesDurationControlView lullabyDurationControl,
      @NonNull LullabiesVolumeControlView lullabyVolumeControl,
      @NonNull RecyclerView playlistRecyclerview, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.lullabiesActionView = lullabiesActionView;
    this.lullabyDurationControl = lullabyDurationControl;
    this.lullabyVolumeControl = lullabyVolumeControl;
    this.playlistRecyclerview = playlistRecyclerview;
    this.progressBar = progressBar;
  }

  @NonNull
  public static ViewLullabiesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to resolve the root's layout_ attributes against,
    // so the returned view is detached and unsized until someone adds it to a container.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLullabiesDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment happens only through the addView below. If attachToParent is true and parent is
    // null, addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.view_lullabies_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLullabiesDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // A failed lookup breaks out of this labeled block, skipping the return and landing on the
    // error path with id still set to the missing view.
    missingId: {
      id = R.id.lullabies_action_view;
      LullabiesActionView lullabiesActionView =
          (LullabiesActionView) ViewBindings.findChildViewById(rootView, id);
      if (lullabiesActionView == null) {
        break missingId;
      }

      id = R.id.lullaby_duration_control;
      LullabiesDurationControlView lullabyDurationControl =
          (LullabiesDurationControlView) ViewBindings.findChildViewById(rootView, id);
      if (lullabyDurationControl == null) {
        break missingId;
      }

      id = R.id.lullaby_volume_control;
      LullabiesVolumeControlView lullabyVolumeControl =
          (LullabiesVolumeControlView) ViewBindings.findChildViewById(rootView, id);
      if (lullabyVolumeControl == null) {
        break missingId;
      }

      id = R.id.playlist_recyclerview;
      RecyclerView playlistRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerview == null) {
        break missingId;
      }

      // Lookups run in a fixed order, so only the first absent id is reported. For example, if
      // both lullaby_duration_control and progress_bar are missing, the message names
      // lullaby_duration_control.
      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // CoordinatorLayout.
      return new ViewLullabiesDialogLayoutBinding((CoordinatorLayout) rootView, lullabiesActionView,
          lullabyDurationControl, lullabyVolumeControl, playlistRecyclerview, progressBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
