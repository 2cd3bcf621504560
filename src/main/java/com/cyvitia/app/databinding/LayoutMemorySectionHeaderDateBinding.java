/*
 * Binds a layout whose root is a LinearLayout to one nested ConstraintLayout and three text views.
 * The nested ConstraintLayout is found by id like any other child. Unlike the files that keep a
 * container field, no public field aliases the root here, so getRoot is the only way to reach it.
 * Inflation and binding follow the same path: inflate, attach if asked, then bind.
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

public final class LayoutMemorySectionHeaderDateBinding implements ViewBinding {
  /**
   * This stores the root as a LinearLayout, so bind requires the inflated root to be of that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView babyName;

  @NonNull
  public final ConstraintLayout sectionGroupTitle;

  @NonNull
  public final TextView sectionTitle;

  @NonNull
  public final TextView sectionTitleToday;

  private LayoutMemorySectionHeaderDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView babyName, @NonNull ConstraintLayout sectionGroupTitle,
      @NonNull TextView sectionTitle, @NonNull TextView sectionTitleToday) {
    this.rootView = rootView;
    this.babyName = babyName;
    this.sectionGroupTitle = sectionGroupTitle;
    this.sectionTitle = sectionTitle;
    this.sectionTitleToday = sectionTitleToday;
  }

  /**
   * This override narrows the return type to LinearLayout, so callers can use LinearLayout methods
   * on the root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemorySectionHeaderDateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemorySectionHeaderDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_section_header_date, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemorySectionHeaderDateBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    // Four lookups run in order. For example, with baby_name and section_group_title present but
    // section_title absent, id equals R.id.section_title at the break, and section_title_today is
    // never looked up.
    missingId: {
      id = R.id.baby_name;
      TextView babyName = ViewBindings.findChildViewById(rootView, id);
      if (babyName == null) {
        break missingId;
      }

      id = R.id.section_group_title;
      ConstraintLayout sectionGroupTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionGroupTitle == null) {
        break missingId;
      }

      id = R.id.section_title;
      TextView sectionTitle = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitle == null) {
        break missingId;
      }

      id = R.id.section_title_today;
      TextView sectionTitleToday = ViewBindings.findChildViewById(rootView, id);
      if (sectionTitleToday == null) {
        break missingId;
      }

      // The cast happens only after all four children are found. A root that is not a LinearLayout
      // therefore fails with ClassCastException after the lookups succeed.
      return new LayoutMemorySectionHeaderDateBinding((LinearLayout) rootView, babyName,
          sectionGroupTitle, sectionTitle, sectionTitleToday);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
