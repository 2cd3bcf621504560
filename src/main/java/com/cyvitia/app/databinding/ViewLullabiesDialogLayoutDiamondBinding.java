/*
 * Inflates or wraps the view_lullabies_dialog_layout_diamond tree, whose CoordinatorLayout root
 * must contain eighteen child views. These include a Compose host, a Material TabLayout, a
 * RecyclerView, a Lottie animation view and the three lullaby control widgets. The inflate
 * overloads hand the new tree to bind, which looks up each id in turn and builds the binding only
 * when all eighteen are present. Otherwise it throws a NullPointerException naming the first
 * missing id. The private constructor is the only way to create an instance, so every public field
 * is non-null once built.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesActionView;
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesDurationControlView;
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesVolumeControlView;
import com.google.android.material.tabs.TabLayout;

public final class ViewLullabiesDialogLayoutDiamondBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * A ComposeView lets Jetpack Compose content live inside this view tree. The binding only holds
   * the reference and sets no content on it.
   */
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final TextView diamondServiceTv;

  @NonNull
  public final ConstraintLayout favoriteEmptyCtl;

  @NonNull
  public final ImageView favoriteEmptyIv;

  @NonNull
  public final TextView favoriteEmptyMsg;

  @NonNull
  public final ConstraintLayout loadingCtl;

  @NonNull
  public final LullabiesActionView lullabiesActionView;

  @NonNull
  public final LullabiesDurationControlView lullabyDurationControl;

  @NonNull
  public final View lullabyFavIndicator;

  @NonNull
  public final ConstraintLayout lullabyFavListCtl;

  @NonNull
  public final ImageView lullabyFavListIv;

  /**
   * Held as found. The binding adds no tabs or listeners.
   */
  @NonNull
  public final TabLayout lullabyFavListTl;

  @NonNull
  public final LullabiesVolumeControlView lullabyVolumeControl;

  @NonNull
  public final ConstraintLayout lullabyVolumeControlCtl;

  @NonNull
  public final RecyclerView playlistRecyclerview;

  /**
   * A Lottie animation view, held as found with no animation assigned here.
   */
  @NonNull
  public final LottieAnimationView progressLav;

  @NonNull
  public final LinearLayout volumeStatusLl;

  @NonNull
  public final TextView volumeStatusTv;

  /**
   * Several parameters share a type: four ConstraintLayouts, three TextViews and two ImageViews.
   * The compiler cannot catch a swapped pair, so the call in bind must keep exactly this order.
   */
  private ViewLullabiesDialogLayoutDiamondBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ComposeView composeView, @NonNull TextView diamondServiceTv,
      @NonNull ConstraintLayout favoriteEmptyCtl, @NonNull ImageView favoriteEmptyIv,
      @NonNull TextView favoriteEmptyMsg, @NonNull ConstraintLayout loadingCtl,
      @NonNull LullabiesActionView lullabiesActionView,
      @NonNull LullabiesDurationControlView lullabyDurationControl,
      @NonNull View lullabyFavIndicator, @NonNull ConstraintLayout lullabyFavListCtl,
      @NonNull ImageView lullabyFavListIv, @NonNull TabLayout lullabyFavListTl,
      @NonNull LullabiesVolumeControlView lullabyVolumeControl,
      @NonNull ConstraintLayout lullabyVolumeControlCtl,
      @NonNull RecyclerView playlistRecyclerview, @NonNull LottieAnimationView progressLav,
      @NonNull LinearLayout volumeStatusLl, @NonNull TextView volumeStatusTv) {
    this.rootView = rootView;
    this.composeView = composeView;
    this.diamondServiceTv = diamondServiceTv;
    this.favoriteEmptyCtl = favoriteEmptyCtl;
    this.favoriteEmptyIv = favoriteEmptyIv;
    this.favoriteEmptyMsg = favoriteEmptyMsg;
    this.loadingCtl = loadingCtl;
    this.lullabiesActionView = lullabiesActionView;
    this.lullabyDurationControl = lullabyDurationControl;
    this.lullabyFavIndicator = lullabyFavIndicator;
    this.lullabyFavListCtl = lullabyFavListCtl;
    this.lullabyFavListIv = lullabyFavListIv;
    this.lullabyFavListTl = lullabyFavListTl;
    this.lullabyVolumeControl = lullabyVolumeControl;
    this.lullabyVolumeControlCtl = lullabyVolumeControlCtl;
    this.playlistRecyclerview = playlistRecyclerview;
    this.progressLav = progressLav;
    this.volumeStatusLl = volumeStatusLl;
    this.volumeStatusTv = volumeStatusTv;
  }

  @NonNull
  public static ViewLullabiesDialogLayoutDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root's layout_ attributes are not resolved; the view comes back
    // detached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    // Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
    return rootView;
  }

  @NonNull
  public static ViewLullabiesDialogLayoutDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below. A true attachToParent with a null parent throws a
    // NullPointerException there.
    View root = inflater.inflate(R.layout.view_lullabies_dialog_layout_diamond, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLullabiesDialogLayoutDiamondBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error
    int id;
    // Each null lookup breaks out of this labeled block, skipping the final return and reaching
    // the error path with id naming the view that was absent.
    missingId: {
      id = R.id.compose_view;
      // findChildViewById searches the views beneath rootView and yields null when none carries
      // the id, which feeds the break below.
      ComposeView composeView = (ComposeView) ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.diamond_service_tv;
      TextView diamondServiceTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (diamondServiceTv == null) {
        break missingId;
      }

      id = R.id.favorite_empty_ctl;
      ConstraintLayout favoriteEmptyCtl =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyCtl == null) {
        break missingId;
      }

      id = R.id.favorite_empty_iv;
      ImageView favoriteEmptyIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyIv == null) {
        break missingId;
      }

      id = R.id.favorite_empty_msg;
      TextView favoriteEmptyMsg = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyMsg == null) {
        break missingId;
      }

      id = R.id.loading_ctl;
      ConstraintLayout loadingCtl = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (loadingCtl == null) {
        break missingId;
      }

      // Lookups go top to bottom in this order, so when several ids are absent only the first one
      // reached is reported. For example, compose_view is reported before volume_status_tv.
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

      id = R.id.lullaby_fav_indicator;
      // There is no cast because the field is a plain View, so any view class under this id is
      // accepted.
      View lullabyFavIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavIndicator == null) {
        break missingId;
      }

      id = R.id.lullaby_fav_list_ctl;
      ConstraintLayout lullabyFavListCtl =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavListCtl == null) {
        break missingId;
      }

      id = R.id.lullaby_fav_list_iv;
      ImageView lullabyFavListIv = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavListIv == null) {
        break missingId;
      }

      id = R.id.lullaby_fav_list_tl;
      TabLayout lullabyFavListTl = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavListTl == null) {
        break missingId;
      }

      id = R.id.lullaby_volume_control;
      LullabiesVolumeControlView lullabyVolumeControl =
          (LullabiesVolumeControlView) ViewBindings.findChildViewById(rootView, id);
      if (lullabyVolumeControl == null) {
        break missingId;
      }

      id = R.id.lullaby_volume_control_ctl;
      ConstraintLayout lullabyVolumeControlCtl =
          (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (lullabyVolumeControlCtl == null) {
        break missingId;
      }

      id = R.id.playlist_recyclerview;
      RecyclerView playlistRecyclerview = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerview == null) {
        break missingId;
      }

      id = R.id.progress_lav;
      LottieAnimationView progressLav =
          (LottieAnimationView) ViewBindings.findChildViewById(rootView, id);
      if (progressLav == null) {
        break missingId;
      }

      id = R.id.volume_status_ll;
      LinearLayout volumeStatusLl = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (volumeStatusLl == null) {
        break missingId;
      }

      id = R.id.volume_status_tv;
      TextView volumeStatusTv = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (volumeStatusTv == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root cast throws ClassCastException
      // if rootView is not a CoordinatorLayout.
      return new ViewLullabiesDialogLayoutDiamondBinding((CoordinatorLayout) rootView, composeView,
          diamondServiceTv, favoriteEmptyCtl, favoriteEmptyIv, favoriteEmptyMsg, loadingCtl,
          lullabiesActionView, lullabyDurationControl, lullabyFavIndicator, lullabyFavListCtl,
          lullabyFavListIv, lullabyFavListTl, lullabyVolumeControl, lullabyVolumeControlCtl,
          playlistRecyclerview, progressLav, volumeStatusLl, volumeStatusTv);
    }
    // getResourceName returns the full package:type/entry form. If the last lookup failed, the
    // message ends with :id/volume_status_tv after the package prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
