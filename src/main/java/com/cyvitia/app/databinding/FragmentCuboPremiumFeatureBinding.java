/*
 * Turns the fragment_cubo_premium_feature layout into an object with typed references to its price
 * and feature views. Both inflate overloads inflate the layout without attaching it, add it to the
 * parent only when asked, and pass the root to bind. bind looks up each required child by id in a
 * fixed order and throws at the first one that is absent; otherwise it builds the instance through
 * the private constructor. Every view field is final and set once, so a caller gets either all
 * views or an exception, never a partly filled binding.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentCuboPremiumFeatureBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; bind stores the inflated root here
   * after casting it to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout featurePriceLayout;

  @NonNull
  public final TextView featurePriceMonthly;

  @NonNull
  public final TextView featurePriceYearly;

  @NonNull
  public final ImageView purchaseFeatureCloudStorageChecked;

  @NonNull
  public final TextView purchaseFeatureCloudStorageDesc;

  @NonNull
  public final ImageView purchaseFeaturePlaybackRecordChecked;

  @NonNull
  public final ImageView purchaseFeatureSleepAnalyticsChecked;

  @NonNull
  public final TextView purchaseFeatureSleepAnalyticsDesc;

  private FragmentCuboPremiumFeatureBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout featurePriceLayout, @NonNull TextView featurePriceMonthly,
      @NonNull TextView featurePriceYearly, @NonNull ImageView purchaseFeatureCloudStorageChecked,
      @NonNull TextView purchaseFeatureCloudStorageDesc,
      @NonNull ImageView purchaseFeaturePlaybackRecordChecked,
      @NonNull ImageView purchaseFeatureSleepAnalyticsChecked,
      @NonNull TextView purchaseFeatureSleepAnalyticsDesc) {
    // Only stores references; bind is the sole caller of this private constructor and passes only
    // views it has already checked against null.
    this.rootView = rootView;
    this.featurePriceLayout = featurePriceLayout;
    this.featurePriceMonthly = featurePriceMonthly;
    this.featurePriceYearly = featurePriceYearly;
    this.purchaseFeatureCloudStorageChecked = purchaseFeatureCloudStorageChecked;
    this.purchaseFeatureCloudStorageDesc = purchaseFeatureCloudStorageDesc;
    this.purchaseFeaturePlaybackRecordChecked = purchaseFeaturePlaybackRecordChecked;
    this.purchaseFeatureSleepAnalyticsChecked = purchaseFeatureSleepAnalyticsChecked;
    this.purchaseFeatureSleepAnalyticsDesc = purchaseFeatureSleepAnalyticsDesc;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCuboPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no parent layout params, and false skips attaching, so the
    // caller places the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCuboPremiumFeatureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attachToParent is true, so the returned view is the
    // layout's own root and not the parent; attaching is done by addView below, so a true
    // attachToParent needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_cubo_premium_feature, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCuboPremiumFeatureBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // Reaching the return at the end of this block means all eight children were found; any failed
    // lookup skips past it to the error path.
    missingId: {
      id = R.id.feature_price_layout;
      LinearLayout featurePriceLayout = ViewBindings.findChildViewById(rootView, id);
      if (featurePriceLayout == null) {
        break missingId;
      }

      id = R.id.feature_price_monthly;
      TextView featurePriceMonthly = ViewBindings.findChildViewById(rootView, id);
      if (featurePriceMonthly == null) {
        break missingId;
      }

      id = R.id.feature_price_yearly;
      TextView featurePriceYearly = ViewBindings.findChildViewById(rootView, id);
      if (featurePriceYearly == null) {
        break missingId;
      }

      id = R.id.purchase_feature_cloud_storage_checked;
      ImageView purchaseFeatureCloudStorageChecked = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFeatureCloudStorageChecked == null) {
        break missingId;
      }

      id = R.id.purchase_feature_cloud_storage_desc;
      TextView purchaseFeatureCloudStorageDesc = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFeatureCloudStorageDesc == null) {
        break missingId;
      }

      id = R.id.purchase_feature_playback_record_checked;
      ImageView purchaseFeaturePlaybackRecordChecked = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFeaturePlaybackRecordChecked == null) {
        break missingId;
      }

      id = R.id.purchase_feature_sleep_analytics_checked;
      ImageView purchaseFeatureSleepAnalyticsChecked = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFeatureSleepAnalyticsChecked == null) {
        break missingId;
      }

      id = R.id.purchase_feature_sleep_analytics_desc;
      TextView purchaseFeatureSleepAnalyticsDesc = ViewBindings.findChildViewById(rootView, id);
      if (purchaseFeatureSleepAnalyticsDesc == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, so swapping two here would still
      // compile but bind the wrong views; the cast throws ClassCastException if the root is not a
      // LinearLayout.
      return new FragmentCuboPremiumFeatureBinding((LinearLayout) rootView, featurePriceLayout,
          featurePriceMonthly, featurePriceYearly, purchaseFeatureCloudStorageChecked,
          purchaseFeatureCloudStorageDesc, purchaseFeaturePlaybackRecordChecked,
          purchaseFeatureSleepAnalyticsChecked, purchaseFeatureSleepAnalyticsDesc);
    }
    // getResourceName turns the int id into a readable name, e.g. a missing feature_price_yearly
    // is reported as <package>:id/feature_price_yearly rather than as a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
