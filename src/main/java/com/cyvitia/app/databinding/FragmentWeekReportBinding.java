/*
 * Binds the week report layout, whose root is itself a SleepOverviewLayout. No child lookup
 * happens: bind casts the root and stores it twice, once as the root and once as
 * sleepOverviewLayout.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.sleep.widget.SleepOverviewLayout;

public final class FragmentWeekReportBinding implements ViewBinding {
  @NonNull
  private final SleepOverviewLayout rootView;

  @NonNull
  public final SleepOverviewLayout sleepOverviewLayout;

  private FragmentWeekReportBinding(@NonNull SleepOverviewLayout rootView,
      @NonNull SleepOverviewLayout sleepOverviewLayout) {
    this.rootView = rootView;
    this.sleepOverviewLayout = sleepOverviewLayout;
  }

  @Override
  @NonNull
  public SleepOverviewLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWeekReportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWeekReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_week_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWeekReportBinding bind(@NonNull View rootView) {
    // Checks for null despite the annotation, so a caller passing null gets a NullPointerException
    // with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here.
    SleepOverviewLayout sleepOverviewLayout = (SleepOverviewLayout) rootView;

    // Both arguments are the same object, so getRoot and sleepOverviewLayout return one view.
    return new FragmentWeekReportBinding((SleepOverviewLayout) rootView, sleepOverviewLayout);
  }
}
