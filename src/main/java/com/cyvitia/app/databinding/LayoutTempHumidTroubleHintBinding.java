/*
 * Binds the temperature and humidity trouble hint layout: a button, a description, a title, and
 * the root ConstraintLayout reused as tempHumidTroubleHintContainer. inflate inflates the resource
 * and forwards the root to bind. bind checks each looked-up child in turn and either returns a
 * fully populated binding or throws with the missing child's resource name.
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

public final class LayoutTempHumidTroubleHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button tempHumidHintButton;

  @NonNull
  public final TextView tempHumidHintDescription;

  @NonNull
  public final ConstraintLayout tempHumidTroubleHintContainer;

  @NonNull
  public final TextView tempHumidTroubleHintTitle;

  private LayoutTempHumidTroubleHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button tempHumidHintButton, @NonNull TextView tempHumidHintDescription,
      @NonNull ConstraintLayout tempHumidTroubleHintContainer,
      @NonNull TextView tempHumidTroubleHintTitle) {
    this.rootView = rootView;
    this.tempHumidHintButton = tempHumidHintButton;
    this.tempHumidHintDescription = tempHumidHintDescription;
    this.tempHumidTroubleHintContainer = tempHumidTroubleHintContainer;
    this.tempHumidTroubleHintTitle = tempHumidTroubleHintTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTempHumidTroubleHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTempHumidTroubleHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the hint's own root. Layout params come
    // from parent when one is given.
    View root = inflater.inflate(R.layout.layout_temp_humid_trouble_hint, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTempHumidTroubleHintBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its id.
    int id;
    missingId: {
      id = R.id.temp_humid_hint_button;
      Button tempHumidHintButton = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidHintButton == null) {
        break missingId;
      }

      id = R.id.temp_humid_hint_description;
      TextView tempHumidHintDescription = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidHintDescription == null) {
        break missingId;
      }

      // Taken from the root instead of by lookup, so this step cannot trigger the break. A root
      // that is not a ConstraintLayout throws ClassCastException here, before the title lookup.
      ConstraintLayout tempHumidTroubleHintContainer = (ConstraintLayout) rootView;

      // For example, if the button and description exist but the title does not, id holds
      // temp_humid_trouble_hint_title when the break fires. The thrown message then names that
      // view.
      id = R.id.temp_humid_trouble_hint_title;
      TextView tempHumidTroubleHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (tempHumidTroubleHintTitle == null) {
        break missingId;
      }

      return new LayoutTempHumidTroubleHintBinding((ConstraintLayout) rootView, tempHumidHintButton,
          tempHumidHintDescription, tempHumidTroubleHintContainer, tempHumidTroubleHintTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
