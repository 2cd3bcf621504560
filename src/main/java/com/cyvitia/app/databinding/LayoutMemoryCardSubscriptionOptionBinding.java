/*
 * Binds a LinearLayout whose only required child is a Button with the btn_learn_more id. Both
 * inflate overloads end in bind, which returns the binding when that button is present and
 * otherwise throws a NullPointerException naming the id.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemoryCardSubscriptionOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Non-null in every instance, because bind throws before constructing when the lookup fails.
   */
  @NonNull
  public final Button btnLearnMore;

  private LayoutMemoryCardSubscriptionOptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnLearnMore) {
    this.rootView = rootView;
    this.btnLearnMore = btnLearnMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemoryCardSubscriptionOptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMemoryCardSubscriptionOptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind receives the inflated row itself. Attaching, when asked for,
    // happens just after and requires a non-null parent.
    View root = inflater.inflate(R.layout.layout_memory_card_subscription_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMemoryCardSubscriptionOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.btn_learn_more;
      Button btnLearnMore = ViewBindings.findChildViewById(rootView, id);
      if (btnLearnMore == null) {
        break missingId;
      }

      // The root is cast only here, so a root that is not a LinearLayout throws ClassCastException
      // after the button lookup succeeded, not the missing-view error.
      return new LayoutMemoryCardSubscriptionOptionBinding((LinearLayout) rootView, btnLearnMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
