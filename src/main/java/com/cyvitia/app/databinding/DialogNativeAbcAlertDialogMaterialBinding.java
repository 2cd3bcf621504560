/*
 * Binds an alert dialog layout whose root is an AlertDialogLayout, exposing three FrameLayouts, a
 * NestedScrollView, the message TextView, two scroll indicator views and two Space spacers as
 * typed fields. inflate creates the view tree from the layout resource and passes the root to
 * bind. bind resolves nine children by id and reuses the root itself as parentPanel. One id,
 * message, comes from the platform's android.R rather than the app's R. Each field is final and
 * non-null once the constructor runs.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AlertDialogLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class DialogNativeAbcAlertDialogMaterialBinding implements ViewBinding {
  @NonNull
  private final AlertDialogLayout rootView;

  @NonNull
  public final FrameLayout contentPanel;

  @NonNull
  public final FrameLayout custom;

  @NonNull
  public final FrameLayout customPanel;

  @NonNull
  public final TextView message;

  /**
   * The same object as rootView: bind assigns the root here instead of searching for a child.
   */
  @NonNull
  public final AlertDialogLayout parentPanel;

  @NonNull
  public final View scrollIndicatorDown;

  @NonNull
  public final View scrollIndicatorUp;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final Space textSpacerNoButtons;

  @NonNull
  public final Space textSpacerNoTitle;

  private DialogNativeAbcAlertDialogMaterialBinding(@NonNull AlertDialogLayout rootView,
      @NonNull FrameLayout contentPanel, @NonNull FrameLayout custom,
      @NonNull FrameLayout customPanel, @NonNull TextView message, @NonNull AlertDialogLayout parentPanel,
      @NonNull View scrollIndicatorDown, @NonNull View scrollIndicatorUp,
      @NonNull NestedScrollView scrollView, @NonNull Space textSpacerNoButtons,
      @NonNull Space textSpacerNoTitle) {
    this.rootView = rootView;
    this.contentPanel = contentPanel;
    this.custom = custom;
    this.customPanel = customPanel;
    this.message = message;
    this.parentPanel = parentPanel;
    this.scrollIndicatorDown = scrollIndicatorDown;
    this.scrollIndicatorUp = scrollIndicatorUp;
    this.scrollView = scrollView;
    this.textSpacerNoButtons = textSpacerNoButtons;
    this.textSpacerNoTitle = textSpacerNoTitle;
  }

  @Override
  @NonNull
  public AlertDialogLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNativeAbcAlertDialogMaterialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNativeAbcAlertDialogMaterialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params. With attachToParent
    // true, the addView call below needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_native_abc_alert_dialog_material, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNativeAbcAlertDialogMaterialBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be named in the error.
    int id;
    // Lookups follow constructor order, and the first absent view stops the search, so a layout
    // missing both custom and scrollView reports custom.
    missingId: {
      id = R.id.contentPanel;
      FrameLayout contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      id = R.id.custom;
      FrameLayout custom = ViewBindings.findChildViewById(rootView, id);
      if (custom == null) {
        break missingId;
      }

      id = R.id.customPanel;
      FrameLayout customPanel = ViewBindings.findChildViewById(rootView, id);
      if (customPanel == null) {
        break missingId;
      }

      // This id belongs to the platform namespace, so the layout must declare it as
      // android:id/message. A missing message is reported under that name, because getResourceName
      // includes the package prefix.
      id = android.R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // No lookup here, because the root is the panel. A root of another type fails this cast with
      // ClassCastException, not with the missing-view error.
      AlertDialogLayout parentPanel = (AlertDialogLayout) rootView;

      id = R.id.scrollIndicatorDown;
      View scrollIndicatorDown = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicatorDown == null) {
        break missingId;
      }

      id = R.id.scrollIndicatorUp;
      View scrollIndicatorUp = ViewBindings.findChildViewById(rootView, id);
      if (scrollIndicatorUp == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.textSpacerNoButtons;
      Space textSpacerNoButtons = ViewBindings.findChildViewById(rootView, id);
      if (textSpacerNoButtons == null) {
        break missingId;
      }

      id = R.id.textSpacerNoTitle;
      Space textSpacerNoTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSpacerNoTitle == null) {
        break missingId;
      }

      // rootView and parentPanel go in as the same instance, so getRoot() and parentPanel always
      // return one view.
      return new DialogNativeAbcAlertDialogMaterialBinding((AlertDialogLayout) rootView,
          contentPanel, custom, customPanel, message, parentPanel, scrollIndicatorDown,
          scrollIndicatorUp, scrollView, textSpacerNoButtons, textSpacerNoTitle);
    }
    // id holds the last id tried, which is the one that failed: for example, R.id.scrollView when
    // the NestedScrollView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
