/*
 * Binds the toolbar_nav_white_bg layout, a Toolbar root with back and close LinearLayouts and a
 * title TextView. bind casts the root, then checks the three children in order, and only builds
 * the binding once all are found; both inflate overloads end there.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarNavWhiteBgBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Points to the same Toolbar as rootView, under the name toolbar.
   */
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarBack;

  @NonNull
  public final LinearLayout toolbarClosed;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarNavWhiteBgBinding(@NonNull Toolbar rootView, @NonNull Toolbar toolbar,
      @NonNull LinearLayout toolbarBack, @NonNull LinearLayout toolbarClosed,
      @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.toolbarBack = toolbarBack;
    this.toolbarClosed = toolbarClosed;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarNavWhiteBgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarNavWhiteBgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root; the parent, if given, only
    // shapes its layout params.
    View root = inflater.inflate(R.layout.toolbar_nav_white_bg, parent, false);
    if (attachToParent) {
      // Callers passing attachToParent true must also pass a parent, or this call fails.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The Toolbar cast comes before every lookup, so a wrong root type fails with ClassCastException
   * first.
   */
  @NonNull
  public static ToolbarNavWhiteBgBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    Toolbar toolbar = (Toolbar) rootView;

    int id;
    missingId: {
      id = R.id.toolbar_back;
      LinearLayout toolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (toolbarBack == null) {
        break missingId;
      }

      id = R.id.toolbar_closed;
      LinearLayout toolbarClosed = ViewBindings.findChildViewById(rootView, id);
      if (toolbarClosed == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarNavWhiteBgBinding((Toolbar) rootView, toolbar, toolbarBack, toolbarClosed,
          toolbarTitle);
    }
    // Only reachable by a break; id then names the first absent child, e.g. R.id.toolbar_closed
    // when the back container exists but the close one does not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
