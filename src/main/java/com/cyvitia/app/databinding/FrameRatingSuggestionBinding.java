/*
 * Binds the frame_rating_suggestion layout. inflate builds the views from that layout and bind
 * collects its required children into final fields, including an EditText for free text. The root
 * is cast to ConstraintLayout. bind returns only when every child is present; otherwise it throws
 * and names the first missing id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FrameRatingSuggestionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button confirm;

  @NonNull
  public final TextView later;

  /**
   * Typed as EditText, so callers get text-editing methods without a cast; an id on a plain
   * TextView would fail the lookup's cast.
   */
  @NonNull
  public final EditText suggestionEdittext;

  @NonNull
  public final TextView title;

  /**
   * Private; bind creates instances only after all four lookups have passed.
   */
  private FrameRatingSuggestionBinding(@NonNull ConstraintLayout rootView, @NonNull Button confirm,
      @NonNull TextView later, @NonNull EditText suggestionEdittext, @NonNull TextView title) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.later = later;
    this.suggestionEdittext = suggestionEdittext;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameRatingSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching so the parent only provides layout params, then adds the root by
   * hand. attachToParent true with a null parent fails at addView.
   */
  @NonNull
  public static FrameRatingSuggestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.frame_rating_suggestion, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameRatingSuggestionBinding bind(@NonNull View rootView) {
    // Required children are looked up in order; the first missing id is reported below.
    int id;
    missingId: {
      id = R.id.confirm;
      Button confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.later;
      TextView later = ViewBindings.findChildViewById(rootView, id);
      if (later == null) {
        break missingId;
      }

      id = R.id.suggestion_edittext;
      // The generic lookup casts to EditText, so a different view class under suggestion_edittext
      // throws ClassCastException before the null check.
      EditText suggestionEdittext = ViewBindings.findChildViewById(rootView, id);
      if (suggestionEdittext == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // later and title are both TextView, so their argument order must match the constructor's
      // order or the fields would swap views.
      return new FrameRatingSuggestionBinding((ConstraintLayout) rootView, confirm, later,
          suggestionEdittext, title);
    }
    // id holds the failed lookup's id. For example, missing title means confirm, later and
    // suggestion_edittext passed, and title's full resource name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
