/*
 * Binds the fragment_tutorial_step_3 layout, holding the root, a next button and a content
 * LinearLayout. Inflating through either overload ends in bind. bind resolves btn_next and then
 * content, and throws a NullPointerException naming the first one absent.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentTutorialStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout content;

  private FragmentTutorialStep3Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnNext,
      @NonNull LinearLayout content) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStep3Binding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and attachToParent false, so the view stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStep3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the layout root as the return value, and attachment is done by hand below.
    View root = inflater.inflate(R.layout.fragment_tutorial_step_3, parent, false);
    if (attachToParent) {
      // attachToParent true assumes parent is non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStep3Binding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // Both lookups fall through to the return, and any break lands on the error code after this
    // block.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so a non-ConstraintLayout root throws
      // ClassCastException.
      return new FragmentTutorialStep3Binding((ConstraintLayout) rootView, btnNext, content);
    }
    // For a root that holds btn_next but no content, id is R.id.content here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
