/*
 * Binds one song list row: a stop icon, a playing icon, a progress bar and a title inside a
 * LinearLayout root. Both inflate overloads inflate R.layout.layout_song_item detached, attach it
 * only on request, and call bind. bind looks up btn_stop, img_playing, progress_bar and song_title
 * in that order and throws NullPointerException for the first one missing. itemLayout is simply
 * the root cast to LinearLayout.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutSongItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnStop;

  @NonNull
  public final ImageView imgPlaying;

  /**
   * The same object as rootView, not a separate child, so it and getRoot refer to one view.
   */
  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView songTitle;

  private LayoutSongItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnStop,
      @NonNull ImageView imgPlaying, @NonNull LinearLayout itemLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView songTitle) {
    this.rootView = rootView;
    this.btnStop = btnStop;
    this.imgPlaying = imgPlaying;
    this.itemLayout = itemLayout;
    this.progressBar = progressBar;
    this.songTitle = songTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes the inflater return the row root, and the parent only supplies
    // layout parameters. attachToParent true requires a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.layout_song_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSongItemBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // Each null lookup breaks out with id set to that view's id, so only the first missing view in
    // the order btn_stop, img_playing, progress_bar, song_title is reported.
    missingId: {
      id = R.id.btn_stop;
      ImageView btnStop = ViewBindings.findChildViewById(rootView, id);
      if (btnStop == null) {
        break missingId;
      }

      id = R.id.img_playing;
      ImageView imgPlaying = ViewBindings.findChildViewById(rootView, id);
      if (imgPlaying == null) {
        break missingId;
      }

      // This cast sits between lookups, so a root that is not a LinearLayout throws
      // ClassCastException here, after btn_stop and img_playing were found and before progress_bar
      // is checked.
      LinearLayout itemLayout = (LinearLayout) rootView;

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.song_title;
      TextView songTitle = ViewBindings.findChildViewById(rootView, id);
      if (songTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded and the root cast held.
      return new LayoutSongItemBinding((LinearLayout) rootView, btnStop, imgPlaying, itemLayout,
          progressBar, songTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
