/*
 * Binds the layout_pad_bar_intro layout to its root and three child views. inflate builds the view
 * tree and calls bind, which looks each child up by id in turn. bind throws on the first child it
 * cannot find, naming that id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutPadBarIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout content;

  /**
   * Typed LinearLayout. The view under img_closed must be a LinearLayout or a subclass, or the
   * lookup throws ClassCastException.
   */
  @NonNull
  public final LinearLayout imgClosed;

  @NonNull
  public final TextView padIntroTitle;

  private LayoutPadBarIntroBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout content,
      @NonNull LinearLayout imgClosed, @NonNull TextView padIntroTitle) {
    this.rootView = rootView;
    this.content = content;
    this.imgClosed = imgClosed;
    this.padIntroTitle = padIntroTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPadBarIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPadBarIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is this layout's root. Attaching, if requested,
    // is done separately and needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_pad_bar_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPadBarIntroBinding bind(@NonNull View rootView) {
    // Lives outside the labeled block so it still holds the failing id after a break.
    int id;
    missingId: {
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.img_closed;
      LinearLayout imgClosed = ViewBindings.findChildViewById(rootView, id);
      if (imgClosed == null) {
        break missingId;
      }

      id = R.id.pad_intro_title;
      TextView padIntroTitle = ViewBindings.findChildViewById(rootView, id);
      if (padIntroTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups found a view. The cast requires the root to be a
      // ConstraintLayout.
      return new LayoutPadBarIntroBinding((ConstraintLayout) rootView, content, imgClosed,
          padIntroTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name of the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
