/*
 * Gives typed access to the base memory card layout: a RelativeLayout root holding a card
 * container, a section header, an image ViewStub and a spacer. Two children are included layouts.
 * bind finds their roots by ID and then wraps each in its own binding class, whose bind runs its
 * own lookups. A missing ID at either level ends in a NullPointerException naming it, so a
 * returned binding has every field and nested binding set.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.RelativeLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemoryCardBaseBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout memoryCardContainer;

  /**
   * Refers to the stub itself. After ViewStub.inflate replaces the stub in its parent, this field
   * still points at the stub object, not the inflated view.
   */
  @NonNull
  public final ViewStub memoryCardImageViewstub;

  /**
   * Nested binding for the included title and date layout; its views are reached through this
   * object rather than as fields here.
   */
  @NonNull
  public final LayoutMemoryCardTitleDateBinding memoryCardTitleDate;

  @NonNull
  public final RelativeLayout memorySectionHeaderContainer;

  @NonNull
  public final LayoutMemorySectionHeaderDateBinding memorySectionHeaderDate;

  @NonNull
  public final Space topGap;

  @NonNull
  public static LayoutMemoryCardBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCardBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_card_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMemoryCardBaseBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout memoryCardContainer, @NonNull ViewStub memoryCardImageViewstub,
      @NonNull LayoutMemoryCardTitleDateBinding memoryCardTitleDate,
      @NonNull RelativeLayout memorySectionHeaderContainer,
      @NonNull LayoutMemorySectionHeaderDateBinding memorySectionHeaderDate,
      @NonNull Space topGap) {
    this.rootView = rootView;
    this.memoryCardContainer = memoryCardContainer;
    this.memoryCardImageViewstub = memoryCardImageViewstub;
    this.memoryCardTitleDate = memoryCardTitleDate;
    this.memorySectionHeaderContainer = memorySectionHeaderContainer;
    this.memorySectionHeaderDate = memorySectionHeaderDate;
    this.topGap = topGap;
  }

  @NonNull
  public static LayoutMemoryCardBaseBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.memory_card_container;
      ConstraintLayout memoryCardContainer = ViewBindings.findChildViewById(rootView, id);
      if (memoryCardContainer == null) {
        break missingId;
      }

      id = R.id.memory_card_image_viewstub;
      ViewStub memoryCardImageViewstub = ViewBindings.findChildViewById(rootView, id);
      if (memoryCardImageViewstub == null) {
        break missingId;
      }

      id = R.id.memory_card_title_date;
      // Kept as a plain View because only its ID is checked here; the nested binding below decides
      // what the included root must contain.
      View memoryCardTitleDate = ViewBindings.findChildViewById(rootView, id);
      if (memoryCardTitleDate == null) {
        break missingId;
      }
      // Runs before the remaining lookups. A view missing inside the included layout therefore
      // throws from the nested bind, naming that nested ID, before memory_section_header_container
      // or later IDs are checked.
      LayoutMemoryCardTitleDateBinding binding_memoryCardTitleDate = LayoutMemoryCardTitleDateBinding.bind(memoryCardTitleDate);

      id = R.id.memory_section_header_container;
      RelativeLayout memorySectionHeaderContainer = ViewBindings.findChildViewById(rootView, id);
      if (memorySectionHeaderContainer == null) {
        break missingId;
      }

      id = R.id.memory_section_header_date;
      View memorySectionHeaderDate = ViewBindings.findChildViewById(rootView, id);
      if (memorySectionHeaderDate == null) {
        break missingId;
      }
      // As with the title date, the header date's nested bind runs before top_gap is looked up.
      LayoutMemorySectionHeaderDateBinding binding_memorySectionHeaderDate = LayoutMemorySectionHeaderDateBinding.bind(memorySectionHeaderDate);

      id = R.id.top_gap;
      Space topGap = ViewBindings.findChildViewById(rootView, id);
      if (topGap == null) {
        break missingId;
      }

      // The root must be a RelativeLayout for this cast to succeed.
      return new LayoutMemoryCardBaseBinding((RelativeLayout) rootView, memoryCardContainer,
          memoryCardImageViewstub, binding_memoryCardTitleDate, memorySectionHeaderContainer,
          binding_memorySectionHeaderDate, topGap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
