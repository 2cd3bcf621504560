/*
 * Collects the views of the timeline item layout into one object, with a typed field for each
 * view, so callers never look them up by id themselves. Both inflate overloads end in bind. bind
 * finds each child by id in a fixed order and builds the instance only when every lookup succeeds.
 * Otherwise it throws a NullPointerException that names the first id it could not find. The root
 * FrameLayout is held twice, as rootView (returned by getRoot) and as the public frameLayout
 * field.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * A view binding class for the layout file layout_timeline_item.xml.
 *
 * This class can be instantiated by calling one of the LayoutTimelineItemBinding.inflate methods. For a one-time
 * instantiation, passing null for the parent parameter of the inflate method is useful.
 */
public final class LayoutTimelineItemBinding implements ViewBinding {
  @NonNull
  public final TextView dateText;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RelativeLayout itemLayout;

  @NonNull
  public final ImageView rulerImage;

  @NonNull
  public final ImageView sleepEvent;

  @NonNull
  public final LinearLayout timeLayout;

  @NonNull
  public final TextView timeText;

  /**
   * Same object as frameLayout, because bind passes the cast root for both constructor arguments.
   */
  @NonNull
  private final FrameLayout rootView;

  private LayoutTimelineItemBinding(@NonNull FrameLayout rootView, @NonNull TextView dateText,
      @NonNull FrameLayout frameLayout, @NonNull RelativeLayout itemLayout,
      @NonNull ImageView rulerImage, @NonNull ImageView sleepEvent,
      @NonNull LinearLayout timeLayout, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.dateText = dateText;
    this.frameLayout = frameLayout;
    this.itemLayout = itemLayout;
    this.rulerImage = rulerImage;
    this.sleepEvent = sleepEvent;
    this.timeLayout = timeLayout;
    this.timeText = timeText;
  }

  @NonNull
  public static LayoutTimelineItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the inflated root no parent layout params, and it is never
    // attached.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTimelineItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the item root rather than the
    // parent, and bind can take that root directly. The parent, when given, is used only to build
    // layout params.
    View root = inflater.inflate(com.cyvitia.app.R.layout.layout_timeline_item, parent, false);
    // A true attachToParent needs a non-null parent, because parent.addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTimelineItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each failed lookup breaks out of this block with id still set to the id that failed, so a
    // single throw site can report it. For example, if ruler_image is absent, id equals
    // R.id.ruler_image when the block exits.
    missingId: {
      id = R.id.date_text;
      // findChildViewById returns null when no view with this id exists under rootView, which is
      // what sends control to the throw below.
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      // This cast comes after the date_text lookup, so a missing date_text is reported before a
      // root of the wrong type. A root that is not a FrameLayout fails here with
      // ClassCastException.
      FrameLayout frameLayout = (FrameLayout) rootView;

      id = R.id.item_layout;
      RelativeLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      id = R.id.ruler_image;
      ImageView rulerImage = ViewBindings.findChildViewById(rootView, id);
      if (rulerImage == null) {
        break missingId;
      }

      id = R.id.sleep_event;
      ImageView sleepEvent = ViewBindings.findChildViewById(rootView, id);
      if (sleepEvent == null) {
        break missingId;
      }

      id = R.id.time_layout;
      LinearLayout timeLayout = ViewBindings.findChildViewById(rootView, id);
      if (timeLayout == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only after all six lookups have returned views.
      return new LayoutTimelineItemBinding((FrameLayout) rootView, dateText, frameLayout,
          itemLayout, rulerImage, sleepEvent, timeLayout, timeText);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the message reads
    // as the id used in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
