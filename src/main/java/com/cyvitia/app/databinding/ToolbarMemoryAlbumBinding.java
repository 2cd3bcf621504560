/*
 * Binds the toolbar_memory_album layout: a Toolbar root holding two TextViews, toolbar_desc and
 * toolbar_title. Both inflate overloads route through bind, which checks desc before title and
 * only then constructs the binding, so its fields are never null.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ToolbarMemoryAlbumBinding implements ViewBinding {
  @NonNull
  private final Toolbar rootView;

  /**
   * Same reference as rootView, kept as a separately named field.
   */
  @NonNull
  public final Toolbar mToolbar;

  @NonNull
  public final TextView toolbarDesc;

  @NonNull
  public final TextView toolbarTitle;

  private ToolbarMemoryAlbumBinding(@NonNull Toolbar rootView, @NonNull Toolbar mToolbar,
      @NonNull TextView toolbarDesc, @NonNull TextView toolbarTitle) {
    this.rootView = rootView;
    this.mToolbar = mToolbar;
    this.toolbarDesc = toolbarDesc;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public Toolbar getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarMemoryAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarMemoryAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the inflated Toolbar itself; when attachToParent is
    // set, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.toolbar_memory_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A root that is not a Toolbar fails the cast with ClassCastException before either lookup.
   */
  @NonNull
  public static ToolbarMemoryAlbumBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its ID.
    Toolbar toolbar = (Toolbar) rootView;

    int id;
    missingId: {
      id = R.id.toolbar_desc;
      TextView toolbarDesc = ViewBindings.findChildViewById(rootView, id);
      if (toolbarDesc == null) {
        break missingId;
      }

      id = R.id.toolbar_title;
      TextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new ToolbarMemoryAlbumBinding((Toolbar) rootView, toolbar, toolbarDesc, toolbarTitle);
    }
    // With both children missing, the message names toolbar_desc, because that lookup runs first
    // and breaks before id is reassigned to toolbar_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
