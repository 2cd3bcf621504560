/*
 * Holds the layout_alert_section_title layout: a ConstraintLayout root with a single TextView. The
 * inflate overloads end in bind, which finds that text view and builds the holder, or throws a
 * NullPointerException naming it when absent.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutAlertSectionTitleBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView alertSectionTitleTv;

  private LayoutAlertSectionTitleBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView alertSectionTitleTv) {
    this.rootView = rootView;
    this.alertSectionTitleTv = alertSectionTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlertSectionTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlertSectionTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_alert_section_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlertSectionTitleBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The alert item layout looks up this same id, but each bind searches only under the root it
      // is given, so the two holders never pick up each other's views.
      id = R.id.alert_section_title_tv;
      TextView alertSectionTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertSectionTitleTv == null) {
        break missingId;
      }

      // Casting requires rootView to be a ConstraintLayout; bind on some other view fails here
      // with ClassCastException even after the lookup succeeded.
      return new LayoutAlertSectionTitleBinding((ConstraintLayout) rootView, alertSectionTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
