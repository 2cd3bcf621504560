/*
 * Binds the sleep tutorial layout, whose ConstraintLayout root holds a single Button. With only
 * one view to find, bind checks it directly and throws at once if it is absent, without the
 * labeled block that the other bindings use to check several ids in turn.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSleepTutorialBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnFinish;

  private FragmentSleepTutorialBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnFinish) {
    this.rootView = rootView;
    this.btnFinish = btnFinish;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSleepTutorialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSleepTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching; parent, if given, only supplies layout params until the addView
    // below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_sleep_tutorial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSleepTutorialBinding bind(@NonNull View rootView) {
    int id = R.id.btn_finish;
    Button btnFinish = ViewBindings.findChildViewById(rootView, id);
    if (btnFinish == null) {
      // getResourceName yields the full package:type/entry name of btn_finish for the message.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Casts the root to ConstraintLayout; any other root type throws ClassCastException.
    return new FragmentSleepTutorialBinding((ConstraintLayout) rootView, btnFinish);
  }
}
