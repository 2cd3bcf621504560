/*
 * Binds the layout_notify_announce layout: a LinearLayout root with an announce frame, an
 * announceToast ConstraintLayout, a btnDismiss image, desc and title texts, and an ultimateIc
 * image. inflate creates the view tree and passes its root to bind. bind is the only path to the
 * private constructor and succeeds only when all six children are found. The root's class is
 * checked only by the cast at construction.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutNotifyAnnounceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout announce;

  @NonNull
  public final ConstraintLayout announceToast;

  @NonNull
  public final ImageView btnDismiss;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ultimateIc;

  /**
   * Receives views that bind has already checked for null; nothing else can build an instance, so
   * every field of a returned binding is set.
   */
  private LayoutNotifyAnnounceBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout announce, @NonNull ConstraintLayout announceToast,
      @NonNull ImageView btnDismiss, @NonNull TextView desc, @NonNull TextView title,
      @NonNull ImageView ultimateIc) {
    this.rootView = rootView;
    this.announce = announce;
    this.announceToast = announceToast;
    this.btnDismiss = btnDismiss;
    this.desc = desc;
    this.title = title;
    this.ultimateIc = ultimateIc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNotifyAnnounceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached, and the caller is responsible for adding it
    // to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNotifyAnnounceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing true here would make the inflater return parent, not the layout root, so attachment
    // is left to the explicit addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_notify_announce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNotifyAnnounceBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in the order announce, announce_toast, btn_dismiss, desc, title, ultimate_ic.
    // The first null ends the block with id still holding that value, so a layout missing both
    // desc and ultimate_ic reports desc.
    missingId: {
      id = R.id.announce;
      FrameLayout announce = ViewBindings.findChildViewById(rootView, id);
      if (announce == null) {
        break missingId;
      }

      id = R.id.announce_toast;
      ConstraintLayout announceToast = ViewBindings.findChildViewById(rootView, id);
      if (announceToast == null) {
        break missingId;
      }

      id = R.id.btn_dismiss;
      ImageView btnDismiss = ViewBindings.findChildViewById(rootView, id);
      if (btnDismiss == null) {
        break missingId;
      }

      id = R.id.desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.ultimate_ic;
      ImageView ultimateIc = ViewBindings.findChildViewById(rootView, id);
      if (ultimateIc == null) {
        break missingId;
      }

      return new LayoutNotifyAnnounceBinding((LinearLayout) rootView, announce, announceToast,
          btnDismiss, desc, title, ultimateIc);
    }
    // The exception carries the resource name, not the raw integer id, so the message names the
    // view as declared in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
