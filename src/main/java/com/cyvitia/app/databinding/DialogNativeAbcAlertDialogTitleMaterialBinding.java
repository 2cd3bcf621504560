/*
 * Binds the alert dialog title layout: a LinearLayout root holding a DialogTitle, an icon
 * ImageView, a nested LinearLayout template and a Space divider. inflate builds the view tree from
 * the layout resource and passes its root to bind. bind finds four children by id and uses the
 * root itself as topPanel. One id, icon, is taken from the platform's android.R instead of the
 * app's R.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.DialogTitle;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class DialogNativeAbcAlertDialogTitleMaterialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final DialogTitle alertTitle;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final Space titleDividerNoCustom;

  @NonNull
  public final LinearLayout titleTemplate;

  /**
   * Always the same object as rootView, because bind assigns the root here without a lookup.
   */
  @NonNull
  public final LinearLayout topPanel;

  private DialogNativeAbcAlertDialogTitleMaterialBinding(@NonNull LinearLayout rootView,
      @NonNull DialogTitle alertTitle, @NonNull ImageView icon, @NonNull Space titleDividerNoCustom,
      @NonNull LinearLayout titleTemplate, @NonNull LinearLayout topPanel) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.icon = icon;
    this.titleDividerNoCustom = titleDividerNoCustom;
    this.titleTemplate = titleTemplate;
    this.topPanel = topPanel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNativeAbcAlertDialogTitleMaterialBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeAbcAlertDialogTitleMaterialBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so parent only supplies layout params. Attaching is left to the
    // addView call, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_native_abc_alert_dialog_title_material, parent,
        false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeAbcAlertDialogTitleMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    missingId: {
      id = R.id.alertTitle;
      DialogTitle alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      // This is a platform id, so the layout must declare it in the android namespace. If it is
      // missing, the error message names it as android:id/icon.
      id = android.R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.titleDividerNoCustom;
      Space titleDividerNoCustom = ViewBindings.findChildViewById(rootView, id);
      if (titleDividerNoCustom == null) {
        break missingId;
      }

      id = R.id.title_template;
      LinearLayout titleTemplate = ViewBindings.findChildViewById(rootView, id);
      if (titleTemplate == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here while id still holds the
      // title_template id, so the error is not the missing-view message.
      LinearLayout topPanel = (LinearLayout) rootView;

      return new DialogNativeAbcAlertDialogTitleMaterialBinding((LinearLayout) rootView, alertTitle,
          icon, titleDividerNoCustom, titleTemplate, topPanel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
