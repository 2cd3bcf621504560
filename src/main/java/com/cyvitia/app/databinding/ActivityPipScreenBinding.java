/*
 * Wraps the inflated activity_pip_screen layout so callers reach its views through typed final
 * fields instead of repeated lookups. Either inflate overload builds the view tree and hands it to
 * bind. bind casts the root, resolves each required child by id in a fixed order, and builds the
 * binding only when all of them are found. The constructor is private, so every instance comes
 * from bind and holds non-null views.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ActivityPipScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final LinearLayout fragmentContainer;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextureView uiReadyCheck;

  private ActivityPipScreenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull LinearLayout fragmentContainer,
      @NonNull ScrollView scrollView, @NonNull TextureView uiReadyCheck) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.fragmentContainer = fragmentContainer;
    this.scrollView = scrollView;
    this.uiReadyCheck = uiReadyCheck;
  }

  @NonNull
  public static ActivityPipScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so attachToParent must stay false here, because the three-argument
    // overload calls addView on the parent when it is true.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPipScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching is
    // left to the explicit addView below, which needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.activity_pip_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPipScreenBinding bind(@NonNull View rootView) {
    // The root itself serves as the constraintLayout field, so constraintLayout and rootView are
    // the same object. A root of any other type fails here with ClassCastException before any
    // lookup runs.
    ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, and the code after the block turns that id into a name for the exception. The lookups
    // run in order, so only the first missing id is reported.
    missingId: {
      id = R.id.fragment_container;
      LinearLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.ui_ready_check;
      TextureView uiReadyCheck = ViewBindings.findChildViewById(rootView, id);
      if (uiReadyCheck == null) {
        break missingId;
      }

      return new ActivityPipScreenBinding((ConstraintLayout) rootView, constraintLayout,
          fragmentContainer, scrollView, uiReadyCheck);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
