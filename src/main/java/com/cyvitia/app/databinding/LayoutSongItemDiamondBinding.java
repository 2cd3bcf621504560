/*
 * Binds the song-item layout's seven child views to typed final fields, so callers use them
 * without their own lookups. The inflate overloads create the view tree from the layout resource
 * and pass its root to bind. bind can also be called on a view that is already inflated. bind
 * resolves each child by id in a fixed order and either builds the binding or throws naming the
 * first id it could not find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutSongItemDiamondBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final ImageView btnToUltimatePurchase;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final ImageView lullabyDownloadIv;

  @NonNull
  public final ImageView lullabyFavIv;

  @NonNull
  public final ConstraintLayout rightControlLayout;

  @NonNull
  public final TextView songTitle;

  private LayoutSongItemDiamondBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnStop, @NonNull ImageView btnToUltimatePurchase,
      @NonNull ConstraintLayout itemLayout, @NonNull ImageView lullabyDownloadIv,
      @NonNull ImageView lullabyFavIv, @NonNull ConstraintLayout rightControlLayout,
      @NonNull TextView songTitle) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.btnToUltimatePurchase = btnToUltimatePurchase;
    this.itemLayout = itemLayout;
    this.lullabyDownloadIv = lullabyDownloadIv;
    this.lullabyFavIv = lullabyFavIv;
    this.rightControlLayout = rightControlLayout;
    this.songTitle = songTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongItemDiamondBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongItemDiamondBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // done by hand afterwards, because inflating with attach set would return the parent instead
    // of the layout root that bind needs.
    View root = inflater.inflate(R.layout.layout_song_item_diamond, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongItemDiamondBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    // A break out of this block skips the return and falls through to the throw below. At that
    // point id still holds the id whose lookup returned null.
    missingId: {
      id = R.id.btn_stop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.btn_to_ultimate_purchase;
      ImageView btnToUltimatePurchase = ViewBindings.findChildViewById(rootView, id);
      if (btnToUltimatePurchase == null) {
        break missingId;
      }

      id = R.id.item_layout;
      ConstraintLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.lullaby_download_iv;
      ImageView lullabyDownloadIv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyDownloadIv == null) {
        break missingId;
      }

      id = R.id.lullaby_fav_iv;
      ImageView lullabyFavIv = ViewBindings.findChildViewById(rootView, id);
      if (lullabyFavIv == null) {
        break missingId;
      }

      id = R.id.right_control_layout;
      ConstraintLayout rightControlLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightControlLayout == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast requires the layout root to be a
      // ConstraintLayout, or it throws ClassCastException.
      return new LayoutSongItemDiamondBinding((ConstraintLayout) rootView, btnStop,
          btnToUltimatePurchase, itemLayout, lullabyDownloadIv, lullabyFavIv, rightControlLayout,
          songTitle);
    }
    // For example, if btn_stop is found but btn_to_ultimate_purchase is not, id still equals
    // R.id.btn_to_ultimate_purchase. getResourceName turns it into its full "package:id/name" form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
