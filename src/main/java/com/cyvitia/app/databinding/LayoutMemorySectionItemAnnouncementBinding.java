/*
 * Binds a LinearLayout-rooted tree to three text views plus the root under a second name. Both
 * inflate overloads funnel into bind. bind looks up three children by id, reuses the root by cast,
 * and throws naming the first child id it cannot find.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemorySectionItemAnnouncementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView announceAction;

  @NonNull
  public final TextView announceContent;

  @NonNull
  public final TextView announceTitle;

  /**
   * This holds the root view, filled by cast in bind, so it is identical to getRoot's result.
   */
  @NonNull
  public final LinearLayout content;

  private LayoutMemorySectionItemAnnouncementBinding(@NonNull LinearLayout rootView,
      @NonNull TextView announceAction, @NonNull TextView announceContent,
      @NonNull TextView announceTitle, @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.announceAction = announceAction;
    this.announceContent = announceContent;
    this.announceTitle = announceTitle;
    this.content = content;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemorySectionItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemorySectionItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The new view is attached manually after inflating with false. Because of this, bind receives
    // the inflated LinearLayout even when a parent is given.
    View root = inflater.inflate(R.layout.layout_memory_section_item_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemorySectionItemAnnouncementBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // The lookups go action, then content, then title. If content is missing but action exists, id
    // is R.id.announce_content at the break, and the title is not examined.
    missingId: {
      id = R.id.announce_action;
      TextView announceAction = ViewBindings.findChildViewById(rootView, id);
      if (announceAction == null) {
        break missingId;
      }

      id = R.id.announce_content;
      TextView announceContent = ViewBindings.findChildViewById(rootView, id);
      if (announceContent == null) {
        break missingId;
      }

      id = R.id.announce_title;
      TextView announceTitle = ViewBindings.findChildViewById(rootView, id);
      if (announceTitle == null) {
        break missingId;
      }

      // The root is taken by cast because child lookup never returns rootView. A non-LinearLayout
      // root throws ClassCastException here.
      LinearLayout content = (LinearLayout) rootView;

      return new LayoutMemorySectionItemAnnouncementBinding((LinearLayout) rootView, announceAction,
          announceContent, announceTitle, content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
