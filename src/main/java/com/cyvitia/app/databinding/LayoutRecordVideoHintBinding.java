/*
 * Binds the record video hint layout. inflate builds the view tree, and bind finds a button, a
 * description and a title by id under the root, failing with the first missing id. The root also
 * serves as the container field.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutRecordVideoHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button recordVideoHintButton;

  /**
   * This is the root view itself; bind takes it by casting the root, not by an id lookup.
   */
  @NonNull
  public final ConstraintLayout recordVideoHintContainer;

  @NonNull
  public final TextView recordVideoHintDesc;

  @NonNull
  public final TextView recordVideoHintTitle;

  private LayoutRecordVideoHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button recordVideoHintButton,
      @NonNull ConstraintLayout recordVideoHintContainer, @NonNull TextView recordVideoHintDesc,
      @NonNull TextView recordVideoHintTitle) {
    this.rootView = rootView;
    this.recordVideoHintButton = recordVideoHintButton;
    this.recordVideoHintContainer = recordVideoHintContainer;
    this.recordVideoHintDesc = recordVideoHintDesc;
    this.recordVideoHintTitle = recordVideoHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRecordVideoHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRecordVideoHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for layout params only, and the root is added below when attachToParent
    // is true. A null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.layout_record_video_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRecordVideoHintBinding bind(@NonNull View rootView) {
    // Break out on the first missing child view so its id can be reported.
    int id;
    missingId: {
      id = R.id.record_video_hint_button;
      Button recordVideoHintButton = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoHintButton == null) {
        break missingId;
      }

      // The container is taken between the lookups. The cast throws ClassCastException when the
      // root is not a ConstraintLayout, and it leaves id unchanged.
      ConstraintLayout recordVideoHintContainer = (ConstraintLayout) rootView;

      id = R.id.record_video_hint_desc;
      TextView recordVideoHintDesc = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoHintDesc == null) {
        break missingId;
      }

      // Example: with the button and description present and the title absent, id is
      // record_video_hint_title at the break, and that name is reported.
      id = R.id.record_video_hint_title;
      TextView recordVideoHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (recordVideoHintTitle == null) {
        break missingId;
      }

      // The root is cast a second time for the rootView field, so both fields hold the same
      // object.
      return new LayoutRecordVideoHintBinding((ConstraintLayout) rootView, recordVideoHintButton,
          recordVideoHintContainer, recordVideoHintDesc, recordVideoHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
