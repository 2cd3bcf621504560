/*
 * Gives typed access to one memory album item: a GestureImageView from the gestures library and an
 * ImageButton inside a RelativeLayout root. Both inflate overloads end in bind. bind finds the two
 * children by ID, throws a NullPointerException naming the first ID not found, and otherwise
 * builds the binding.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alexvasilkov.gestures.views.GestureImageView;
import com.cyvitia.app.R;

public final class LayoutMemoryAlbumItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as GestureImageView, so the view declared under this ID in the layout must be that class
   * or a subclass for bind to succeed.
   */
  @NonNull
  public final GestureImageView imageGesture;

  @NonNull
  public final ImageButton mediaPlayImage;

  @NonNull
  public static LayoutMemoryAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_memory_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMemoryAlbumItemBinding(@NonNull RelativeLayout rootView,
      @NonNull GestureImageView imageGesture, @NonNull ImageButton mediaPlayImage) {
    this.rootView = rootView;
    this.imageGesture = imageGesture;
    this.mediaPlayImage = mediaPlayImage;
  }

  @NonNull
  public static LayoutMemoryAlbumItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With only two lookups, a missing image_gesture is reported first and media_play_image is
    // then not checked.
    missingId: {
      id = R.id.image_gesture;
      GestureImageView imageGesture = ViewBindings.findChildViewById(rootView, id);
      if (imageGesture == null) {
        break missingId;
      }

      id = R.id.media_play_image;
      ImageButton mediaPlayImage = ViewBindings.findChildViewById(rootView, id);
      if (mediaPlayImage == null) {
        break missingId;
      }

      return new LayoutMemoryAlbumItemBinding((RelativeLayout) rootView, imageGesture,
          mediaPlayImage);
    }
    // The reported name is the one stored in id at the failing lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
