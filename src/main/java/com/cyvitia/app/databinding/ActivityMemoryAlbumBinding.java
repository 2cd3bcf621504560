/*
 * Binds the memory album layout: a GestureImageViewPager, a horizontal scroll view, a LinearLayout
 * of thumbnails, a thumbnail overlay frame and a progress bar under a ConstraintLayout root.
 * inflate creates the tree from the layout resource and hands it to bind, which resolves five
 * children by id and fails on the first absent one with a NullPointerException naming it.
 * rootLayout is the root itself, so the binding offers it both as a field and through getRoot.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;
import com.cyvitia.app.widget.GestureImageViewPager;

public final class ActivityMemoryAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HorizontalScrollView horizontalScrollView;

  @NonNull
  public final ProgressBar progressIndicator;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final FrameLayout thumbnailOverlayLayout;

  @NonNull
  public final LinearLayout thumbnails;

  /**
   * Pager class from this app's widget package; the binding does not configure it, it only holds
   * the reference.
   */
  @NonNull
  public final GestureImageViewPager viewPager;

  private ActivityMemoryAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull HorizontalScrollView horizontalScrollView, @NonNull ProgressBar progressIndicator,
      @NonNull ConstraintLayout rootLayout, @NonNull FrameLayout thumbnailOverlayLayout,
      @NonNull LinearLayout thumbnails, @NonNull GestureImageViewPager viewPager) {
    this.rootView = rootView;
    this.horizontalScrollView = horizontalScrollView;
    this.progressIndicator = progressIndicator;
    this.rootLayout = rootLayout;
    this.thumbnailOverlayLayout = thumbnailOverlayLayout;
    this.thumbnails = thumbnails;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMemoryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation uses the parent only for layout params; attachToParent true then adds the root
   * through addView and needs a non-null parent.
   */
  @NonNull
  public static ActivityMemoryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_memory_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMemoryAlbumBinding bind(@NonNull View rootView) {
    // A missing child breaks out with its id so the error can name it.
    int id;
    // Checks run in field order: horizontal_scroll_view, progress_indicator,
    // thumbnail_overlay_layout, thumbnails, view_pager; the first null one is what the error
    // names.
    missingId: {
      id = R.id.horizontal_scroll_view;
      HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(rootView, id);
      if (horizontalScrollView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The cast sits between the lookups and depends on none of them; a root of another type
      // throws ClassCastException here, before thumbnail_overlay_layout is searched.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.thumbnail_overlay_layout;
      FrameLayout thumbnailOverlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailOverlayLayout == null) {
        break missingId;
      }

      id = R.id.thumbnails;
      // Each lookup starts from the root, so bind works wherever thumbnails sits in the tree,
      // inside horizontal_scroll_view or not.
      LinearLayout thumbnails = ViewBindings.findChildViewById(rootView, id);
      if (thumbnails == null) {
        break missingId;
      }

      id = R.id.view_pager;
      GestureImageViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new ActivityMemoryAlbumBinding((ConstraintLayout) rootView, horizontalScrollView,
          progressIndicator, rootLayout, thumbnailOverlayLayout, thumbnails, viewPager);
    }
    // id still holds the child whose lookup returned null when the block was left by break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
