/*
 * Binds a LinearLayout holding title and date texts plus a highlight group made of an icon, a
 * title text and its own LinearLayout. Both inflate overloads pass the inflated root to bind. bind
 * looks up all five children by id in this order: date, highlight icon, highlight group, highlight
 * title, title. It constructs the binding only if each is present; the first absent id ends the
 * lookups and becomes the message of a NullPointerException.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemoryCardTitleDateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memoryDate;

  @NonNull
  public final ImageView memoryHighlightIconIv;

  /**
   * A child LinearLayout found by its own id, distinct from the root LinearLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout memoryHighlightLl;

  @NonNull
  public final TextView memoryHighlightTitleTv;

  @NonNull
  public final TextView memoryTitle;

  private LayoutMemoryCardTitleDateBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memoryDate, @NonNull ImageView memoryHighlightIconIv,
      @NonNull LinearLayout memoryHighlightLl, @NonNull TextView memoryHighlightTitleTv,
      @NonNull TextView memoryTitle) {
    this.rootView = rootView;
    this.memoryDate = memoryDate;
    this.memoryHighlightIconIv = memoryHighlightIconIv;
    this.memoryHighlightLl = memoryHighlightLl;
    this.memoryHighlightTitleTv = memoryHighlightTitleTv;
    this.memoryTitle = memoryTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCardTitleDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no layout parameters are generated for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCardTitleDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not parent, reaches bind; parent only shapes the
    // layout parameters.
    View root = inflater.inflate(R.layout.layout_memory_card_title_date, parent, false);
    if (attachToParent) {
      // attachToParent true needs a non-null parent, and the exception from a failed lookup below
      // comes after this attachment.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardTitleDateBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.memory_date;
      TextView memoryDate = ViewBindings.findChildViewById(rootView, id);
      if (memoryDate == null) {
        break missingId;
      }

      id = R.id.memory_highlight_icon_iv;
      ImageView memoryHighlightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (memoryHighlightIconIv == null) {
        break missingId;
      }

      // Checked between the icon and the highlight title. With the icon present but both the group
      // and memory_title absent, the message names memory_highlight_ll.
      id = R.id.memory_highlight_ll;
      LinearLayout memoryHighlightLl = ViewBindings.findChildViewById(rootView, id);
      if (memoryHighlightLl == null) {
        break missingId;
      }

      id = R.id.memory_highlight_title_tv;
      TextView memoryHighlightTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (memoryHighlightTitleTv == null) {
        break missingId;
      }

      id = R.id.memory_title;
      TextView memoryTitle = ViewBindings.findChildViewById(rootView, id);
      if (memoryTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups, so a root that is not a LinearLayout gives
      // ClassCastException rather than the missing-view error.
      return new LayoutMemoryCardTitleDateBinding((LinearLayout) rootView, memoryDate,
          memoryHighlightIconIv, memoryHighlightLl, memoryHighlightTitleTv, memoryTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
