/*
 * Wraps the inflated song dialog layout, whose root must be a CoordinatorLayout, and exposes eight
 * of its child views as final fields so callers skip repeated lookups. Callers either inflate a
 * new tree through one of the inflate overloads, which both end in bind, or pass an existing tree
 * to bind directly. bind resolves every view up front and throws if any is absent, so a returned
 * instance never holds a null reference. After construction the binding keeps no other state and
 * never searches the tree again.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.google.android.material.tabs.TabLayout;

public final class ViewLullabyScheduleSongDialogLayoutBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout favoriteEmptyCtl;

  @NonNull
  public final ImageView favoriteEmptyIv;

  @NonNull
  public final TextView favoriteEmptyMsg;

  /**
   * Typed as plain View, so without a cast only View methods such as visibility or background are
   * available.
   */
  @NonNull
  public final View lullabyFavIndicator;

  @NonNull
  public final ConstraintLayout lullabyFavListCtl;

  @NonNull
  public final ImageView lullabyFavListIv;

  @NonNull
  public final TabLayout lullabyFavListTl;

  @NonNull
  public final RecyclerView playlistRecyclerview;

  /**
   * Private, so bind is the only way to create an instance; the constructor only stores the
   * references it receives.
   */
  private ViewLullabyScheduleSongDialogLayoutBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout favoriteEmptyCtl, @NonNull ImageView favoriteEmptyIv,
      @NonNull TextView favoriteEmptyMsg, @NonNull View lullabyFavIndicator,
      @NonNull ConstraintLayout lullabyFavListCtl, @NonNull ImageView lullabyFavListIv,
      @NonNull TabLayout lullabyFavListTl, @NonNull RecyclerView playlistRecyclerview) {
    this.rootView = rootView;
    this.favoriteEmptyCtl = favoriteEmptyCtl;
    this.favoriteEmptyIv = favoriteEmptyIv;
    this.favoriteEmptyMsg = favoriteEmptyMsg;
    this.lullabyFavIndicator = lullabyFavIndicator;
    this.lullabyFavListCtl = lullabyFavListCtl;
    this.lullabyFavListIv = lullabyFavListIv;
    this.lullabyFavListTl = lullabyFavListTl;
    this.playlistRecyclerview = playlistRecyclerview;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLullabyScheduleSongDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a container until the caller
    // attaches it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewLullabyScheduleSongDialogLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and then adds the view by hand, so the parent can still
    // supply layout params while the result is the layout root and not the parent. With
    // attachToParent true, parent must be non-null.
    View root = inflater.inflate(R.layout.view_lullaby_schedule_song_dialog_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLullabyScheduleSongDialogLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error path. id always
    // holds the last ID tried, so the exception names the first missing view in this lookup order.
    missingId: {
      id = R.id.favorite_empty_ctl;
      ConstraintLayout favoriteEmptyCtl = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyCtl == null) {
        break missingId;
      }

      id = R.id.favorite_empty_iv;
      ImageView favoriteEmptyIv = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyIv == null) {
        break missingId;
      }

      id = R.id.favorite_empty_msg;
      TextView favoriteEmptyMsg = ViewBindings.findChildViewById(rootView, id);
      if (favoriteEmptyMsg == null) {
        break missingId;
      }

      id = R.id.lullaby_fav_indicator;
      View lullabyFavIndicator = ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavIndicator == null) {
        break missingId;
      }

      id = R.id.lullaby_fav_list_ctl;
      ConstraintLayout lullabyFavListCtl = ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavListCtl == null) {
        break missingId;
      }

      id = R.id.lullaby_fav_list_iv;
      ImageView lullabyFavListIv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavListIv == null) {
        break missingId;
      }

      id = R.id.lullaby_fav_list_tl;
      TabLayout lullabyFavListTl = ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavListTl == null) {
        break missingId;
      }

      id = R.id.playlist_recyclerview;
      RecyclerView playlistRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (playlistRecyclerview == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a CoordinatorLayout, even
      // when every child was found.
      return new ViewLullabyScheduleSongDialogLayoutBinding((CoordinatorLayout) rootView,
          favoriteEmptyCtl, favoriteEmptyIv, favoriteEmptyMsg, lullabyFavIndicator,
          lullabyFavListCtl, lullabyFavListIv, lullabyFavListTl, playlistRecyclerview);
    }
    // getResourceName turns the integer ID into a full name. If favorite_empty_iv were absent, the
    // message would end in a form such as package:id/favorite_empty_iv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
