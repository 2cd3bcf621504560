/*
 * Holds the monthly and yearly subscribe buttons of dialog_choose_subscription under a
 * LinearLayout root. inflate creates the layout unattached, adds it to the parent if asked, and
 * delegates to bind. bind finds both buttons by id and throws a NullPointerException naming the
 * first one not found.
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

@SuppressWarnings("unused")
public final class DialogChooseSubscriptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button subscribeMonthlyButton;

  @NonNull
  public final Button subscribeYearlyButton;

  private DialogChooseSubscriptionBinding(@NonNull LinearLayout rootView,
      @NonNull Button subscribeMonthlyButton, @NonNull Button subscribeYearlyButton) {
    this.rootView = rootView;
    this.subscribeMonthlyButton = subscribeMonthlyButton;
    this.subscribeYearlyButton = subscribeYearlyButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChooseSubscriptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChooseSubscriptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value as the layout root, which bind expects. When
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_choose_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChooseSubscriptionBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view, which is reported below.
    int id;
    missingId: {
      // Checked in order. If both buttons are missing, only subscribe_monthly_button is reported,
      // because the break happens on the first failure.
      id = R.id.subscribe_monthly_button;
      Button subscribeMonthlyButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeMonthlyButton == null) {
        break missingId;
      }

      id = R.id.subscribe_yearly_button;
      Button subscribeYearlyButton = ViewBindings.findChildViewById(rootView, id);
      if (subscribeYearlyButton == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root. Both buttons are non-null at this point.
      return new DialogChooseSubscriptionBinding((LinearLayout) rootView, subscribeMonthlyButton,
          subscribeYearlyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
