/*
 * Wraps the push-to-talk hint layout, whose root is a LinearLayout holding a title text. inflate
 * creates the root, and bind checks for the title by id, then exposes the root and the title as
 * fields.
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

public final class LayoutPushToTalkHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioLockHintTitle;

  /**
   * This is not a separate child: bind sets it to the root, so it is the same object getRoot
   * returns.
   */
  @NonNull
  public final LinearLayout pushToTalkHintContainer;

  private LayoutPushToTalkHintBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioLockHintTitle, @NonNull LinearLayout pushToTalkHintContainer) {
    this.rootView = rootView;
    this.audioLockHintTitle = audioLockHintTitle;
    this.pushToTalkHintContainer = pushToTalkHintContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPushToTalkHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPushToTalkHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. attachToParent then decides on addView, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.layout_push_to_talk_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPushToTalkHintBinding bind(@NonNull View rootView) {
    // Break out on the first missing child view so its id can be reported.
    int id;
    missingId: {
      // The title is the only child looked up, so it is the only id the error can name.
      id = R.id.audio_lock_hint_title;
      TextView audioLockHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (audioLockHintTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a LinearLayout, before the
      // constructor call casts it again.
      LinearLayout pushToTalkHintContainer = (LinearLayout) rootView;

      return new LayoutPushToTalkHintBinding((LinearLayout) rootView, audioLockHintTitle,
          pushToTalkHintContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
