/*
 * Binds the fragment_tutorial_step_1 layout, exposing a next button, a note container, a content
 * LinearLayout and three description text views next to the root. Both inflate overloads delegate
 * to bind. bind resolves the six children in declaration order and throws a NullPointerException
 * for the first ID it cannot find. All references are final and are assigned once by the private
 * constructor.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentTutorialStep1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  /**
   * This is a nested ConstraintLayout found by ID under the root, so it is a different object from
   * rootView.
   */
  @NonNull
  public final ConstraintLayout clNote;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvDesc3;

  private FragmentTutorialStep1Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull ConstraintLayout clNote, @NonNull LinearLayout content, @NonNull TextView tvDesc1,
      @NonNull TextView tvDesc2, @NonNull TextView tvDesc3) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.clNote = clNote;
    this.content = content;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvDesc3 = tvDesc3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStep1Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStep1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by inflate itself; attachment happens below, and only when asked.
    View root = inflater.inflate(R.layout.fragment_tutorial_step_1, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStep1Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // A break at any check skips the return below and jumps to the error code that follows this
    // block.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.cl_note;
      // A view under cl_note that is not a ConstraintLayout throws ClassCastException on
      // assignment and does not reach the missing-view error.
      ConstraintLayout clNote = ViewBindings.findChildViewById(rootView, id);
      if (clNote == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The three descriptions are checked in numeric order, so with tv_desc_2 and tv_desc_3 both
      // absent, only tv_desc_2 is reported.
      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_desc_3;
      TextView tvDesc3 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc3 == null) {
        break missingId;
      }

      // The cast of the root comes last, after every child was found. A root of another class
      // throws ClassCastException here.
      return new FragmentTutorialStep1Binding((ConstraintLayout) rootView, btnNext, clNote, content,
          tvDesc1, tvDesc2, tvDesc3);
    }
    // getResourceName turns the numeric ID into its package-qualified resource name for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
