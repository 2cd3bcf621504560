/*
 * Holds the layout_connection_history_item layout: a LinearLayout root with three text views and
 * three nested LinearLayouts. inflate inflates the layout and hands its root to bind, which looks
 * up the six children in order and builds the holder only when all are found, otherwise throwing a
 * NullPointerException with the first missing child's resource name.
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

public final class LayoutConnectionHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView connectionHistoryMobileTypeTv;

  @NonNull
  public final TextView connectionHistoryNameTv;

  @NonNull
  public final TextView connectionHistoryStatusTv;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout contentRow1;

  @NonNull
  public final LinearLayout contentRow2;

  /**
   * Private; bind calls it only after every lookup returned non-null, which is what the
   * annotations on the fields rely on.
   */
  private LayoutConnectionHistoryItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView connectionHistoryMobileTypeTv,
      @NonNull TextView connectionHistoryNameTv, @NonNull TextView connectionHistoryStatusTv,
      @NonNull LinearLayout content, @NonNull LinearLayout contentRow1,
      @NonNull LinearLayout contentRow2) {
    this.rootView = rootView;
    this.connectionHistoryMobileTypeTv = connectionHistoryMobileTypeTv;
    this.connectionHistoryNameTv = connectionHistoryNameTv;
    this.connectionHistoryStatusTv = connectionHistoryStatusTv;
    this.content = content;
    this.contentRow1 = contentRow1;
    this.contentRow2 = contentRow2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutConnectionHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutConnectionHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; the false argument stops the inflater from attaching,
    // and addView below does it when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_connection_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutConnectionHistoryItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.connection_history_mobile_type_tv;
      TextView connectionHistoryMobileTypeTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionHistoryMobileTypeTv == null) {
        break missingId;
      }

      id = R.id.connection_history_name_tv;
      TextView connectionHistoryNameTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionHistoryNameTv == null) {
        break missingId;
      }

      id = R.id.connection_history_status_tv;
      TextView connectionHistoryStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (connectionHistoryStatusTv == null) {
        break missingId;
      }

      // content shares its id name with the alert item layout, which is harmless: each bind
      // searches only under the root it was given.
      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Failure example: if the three text views and content are found but content_row1 is not, id
      // is R.id.content_row1 at the break, content_row2 is never looked up, and the message names
      // content_row1.
      id = R.id.content_row1;
      LinearLayout contentRow1 = ViewBindings.findChildViewById(rootView, id);
      if (contentRow1 == null) {
        break missingId;
      }

      id = R.id.content_row2;
      LinearLayout contentRow2 = ViewBindings.findChildViewById(rootView, id);
      if (contentRow2 == null) {
        break missingId;
      }

      // The cast holds only for a LinearLayout root; binding some other view throws
      // ClassCastException here.
      return new LayoutConnectionHistoryItemBinding((LinearLayout) rootView,
          connectionHistoryMobileTypeTv, connectionHistoryNameTv, connectionHistoryStatusTv,
          content, contentRow1, contentRow2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
