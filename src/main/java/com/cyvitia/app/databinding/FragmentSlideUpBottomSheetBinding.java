/*
 * Gives typed access to the views of the slide-up bottom sheet layout. inflate builds the view
 * tree from the layout resource and passes it to bind. bind looks up each required child by ID and
 * returns an instance that holds the root and those children. If any lookup fails, bind throws
 * instead, naming the resource of the first missing view.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * Holds the root plus five child views, all resolved once in bind; the private constructor means
 * instances come only from the static inflate and bind methods.
 */
public final class FragmentSlideUpBottomSheetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout downArrowCtl;

  @NonNull
  public final ImageView downArrowIv;

  @NonNull
  public final ConstraintLayout infoCtl;

  @NonNull
  public final LinearLayout panelLayout;

  @NonNull
  public final ConstraintLayout titleCtl;

  private FragmentSlideUpBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout downArrowCtl, @NonNull ImageView downArrowIv,
      @NonNull ConstraintLayout infoCtl, @NonNull LinearLayout panelLayout,
      @NonNull ConstraintLayout titleCtl) {
    this.rootView = rootView;
    this.downArrowCtl = downArrowCtl;
    this.downArrowIv = downArrowIv;
    this.infoCtl = infoCtl;
    this.panelLayout = panelLayout;
    this.titleCtl = titleCtl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSlideUpBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the caller must add the returned root to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSlideUpBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and adds the view by hand afterwards; when attachToParent
    // is true the parent must be non-null, or the addView call below throws.
    View root = inflater.inflate(R.layout.fragment_slide_up_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSlideUpBottomSheetBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before the lookup, so a break leaves id holding the first
    // missing view; the lookup order decides which ID is reported when several are missing.
    missingId: {
      id = R.id.down_arrow_ctl;
      ConstraintLayout downArrowCtl = ViewBindings.findChildViewById(rootView, id);
      if (downArrowCtl == null) {
        break missingId;
      }

      id = R.id.down_arrow_iv;
      ImageView downArrowIv = ViewBindings.findChildViewById(rootView, id);
      if (downArrowIv == null) {
        break missingId;
      }

      id = R.id.info_ctl;
      ConstraintLayout infoCtl = ViewBindings.findChildViewById(rootView, id);
      if (infoCtl == null) {
        break missingId;
      }

      id = R.id.panel_layout;
      LinearLayout panelLayout = ViewBindings.findChildViewById(rootView, id);
      if (panelLayout == null) {
        break missingId;
      }

      id = R.id.title_ctl;
      ConstraintLayout titleCtl = ViewBindings.findChildViewById(rootView, id);
      if (titleCtl == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a ConstraintLayout; any other root type fails
      // here with a ClassCastException.
      return new FragmentSlideUpBottomSheetBinding((ConstraintLayout) rootView, downArrowCtl,
          downArrowIv, infoCtl, panelLayout, titleCtl);
    }
    // Reached only through a break; the numeric ID is turned into its resource name so the
    // exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
