/*
 * Binds button_save, whose root is a single TextView with no children to look up. inflate adds it
 * to the parent only on request, and bind just wraps the view.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;

@SuppressWarnings("unused")
public final class ButtonSaveBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ButtonSaveBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonSaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonSaveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout parameters. The addView step below needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.button_save, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonSaveBinding bind(@NonNull View rootView) {
    // A null view fails here with a message naming rootView, rather than later inside the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view to be a TextView.
    return new ButtonSaveBinding((TextView) rootView);
  }
}
