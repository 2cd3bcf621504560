/*
 * Binds the avatar picker layout. A circle view, two text views and a gesture-enabled image view
 * are found by ID under the root, while the root RelativeLayout itself fills avatarFrame. inflate
 * loads the layout and calls bind, which throws naming the first required ID that is not found.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.cyvitia.app.R;
import com.cyvitia.app.feature.babyprofile.CircleView;

public final class FrameAvatarPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleView avatarCircleView;

  /**
   * Same object as the root returned by getRoot.
   */
  @NonNull
  public final RelativeLayout avatarFrame;

  @NonNull
  public final TextView btnCancelAvatar;

  @NonNull
  public final TextView btnChooseAvatar;

  @NonNull
  public final GestureImageView imageGesture;

  private FrameAvatarPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleView avatarCircleView, @NonNull RelativeLayout avatarFrame,
      @NonNull TextView btnCancelAvatar, @NonNull TextView btnChooseAvatar,
      @NonNull GestureImageView imageGesture) {
    this.rootView = rootView;
    this.avatarCircleView = avatarCircleView;
    this.avatarFrame = avatarFrame;
    this.btnCancelAvatar = btnCancelAvatar;
    this.btnChooseAvatar = btnChooseAvatar;
    this.imageGesture = imageGesture;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameAvatarPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameAvatarPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so bind receives the layout's own root. If attachToParent is true
    // and parent is null, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.frame_avatar_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameAvatarPickerBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each lookup sets id first, so a break reports the view that failed. For example, if
    // avatar_circle_view is found but btn_cancel_avatar is not, the message holds
    // btn_cancel_avatar's resource name.
    missingId: {
      id = R.id.avatar_circle_view;
      CircleView avatarCircleView = ViewBindings.findChildViewById(rootView, id);
      if (avatarCircleView == null) {
        break missingId;
      }

      // ViewBindings.findChildViewById searches only the root's descendants, so the root is taken
      // by cast instead, and a non-RelativeLayout root throws ClassCastException. id is not
      // updated here because this step cannot break.
      RelativeLayout avatarFrame = (RelativeLayout) rootView;

      id = R.id.btn_cancel_avatar;
      TextView btnCancelAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnCancelAvatar == null) {
        break missingId;
      }

      id = R.id.btn_choose_avatar;
      TextView btnChooseAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnChooseAvatar == null) {
        break missingId;
      }

      id = R.id.image_gesture;
      GestureImageView imageGesture = ViewBindings.findChildViewById(rootView, id);
      if (imageGesture == null) {
        break missingId;
      }

      return new FrameAvatarPickerBinding((RelativeLayout) rootView, avatarCircleView, avatarFrame,
          btnCancelAvatar, btnChooseAvatar, imageGesture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
