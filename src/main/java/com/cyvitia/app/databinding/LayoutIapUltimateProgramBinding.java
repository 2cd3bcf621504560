/*
 * Binds the inflated layout_iap_ultimate_program view tree to typed fields, so callers reach its
 * price texts, check images and plan containers without looking each one up again. Callers either
 * use an inflate overload, which inflates the layout and hands the root to bind, or call bind
 * directly on a tree they already hold. bind resolves thirteen child ids in a fixed order and
 * builds the instance only when every one is present; otherwise it throws a NullPointerException
 * naming the first one that is absent. The fields are final, so if a child view is later replaced,
 * the change is not picked up until bind is called again.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutIapUltimateProgramBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView checkUltimateMonthly;

  @NonNull
  public final ImageView checkUltimateYearly;

  @NonNull
  public final TextView iapUltimateMonthlyPrice;

  @NonNull
  public final TextView iapUltimateYearlyAvgPrice;

  @NonNull
  public final TextView iapUltimateYearlyOrigPrice;

  @NonNull
  public final TextView iapUltimateYearlySpecialPrice;

  @NonNull
  public final ConstraintLayout lyAnnualSelected;

  @NonNull
  public final LinearLayout lyMonthlySelected;

  @NonNull
  public final TextView tvAnnual;

  @NonNull
  public final TextView tvMonthly;

  @NonNull
  public final ConstraintLayout ultimateAnnualPlan;

  @NonNull
  public final ConstraintLayout ultimateMonthlyPlan;

  @NonNull
  public final ConstraintLayout ultimateTrialCtl;

  private LayoutIapUltimateProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView checkUltimateMonthly, @NonNull ImageView checkUltimateYearly,
      @NonNull TextView iapUltimateMonthlyPrice, @NonNull TextView iapUltimateYearlyAvgPrice,
      @NonNull TextView iapUltimateYearlyOrigPrice,
      @NonNull TextView iapUltimateYearlySpecialPrice,
      @NonNull ConstraintLayout lyAnnualSelected, @NonNull LinearLayout lyMonthlySelected,
      @NonNull TextView tvAnnual, @NonNull TextView tvMonthly,
      @NonNull ConstraintLayout ultimateAnnualPlan,
      @NonNull ConstraintLayout ultimateMonthlyPlan,
      @NonNull ConstraintLayout ultimateTrialCtl) {
    this.rootView = rootView;
    this.checkUltimateMonthly = checkUltimateMonthly;
    this.checkUltimateYearly = checkUltimateYearly;
    this.iapUltimateMonthlyPrice = iapUltimateMonthlyPrice;
    this.iapUltimateYearlyAvgPrice = iapUltimateYearlyAvgPrice;
    this.iapUltimateYearlyOrigPrice = iapUltimateYearlyOrigPrice;
    this.iapUltimateYearlySpecialPrice = iapUltimateYearlySpecialPrice;
    this.lyAnnualSelected = lyAnnualSelected;
    this.lyMonthlySelected = lyMonthlySelected;
    this.tvAnnual = tvAnnual;
    this.tvMonthly = tvMonthly;
    this.ultimateAnnualPlan = ultimateAnnualPlan;
    this.ultimateMonthlyPlan = ultimateMonthlyPlan;
    this.ultimateTrialCtl = ultimateTrialCtl;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapUltimateProgramBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_* attributes have no parent to build layout
    // params from, and the root is left detached; the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapUltimateProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params for the root; attaching is
    // always false in this call and is done below instead, so when attachToParent is true, parent
    // must not be null or addView throws.
    View root = inflater.inflate(R.layout.layout_iap_ultimate_program, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // A freshly inflated tree goes through the same id checks as one supplied directly to bind.
    return bind(root);
  }

  @NonNull
  public static LayoutIapUltimateProgramBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is not found.
    int id;
    // Lookups run in the order below, so if both check images are absent, the error names
    // check_ultimate_monthly because it is tried first; no later id is queried after a miss.
    missingId: {
      id = R.id.check_ultimate_monthly;
      // findChildViewById searches beneath rootView, and its generic result is cast to the
      // declared type; a view that has this id but is not an ImageView fails with
      // ClassCastException instead of the missing-id error.
      ImageView checkUltimateMonthly = ViewBindings.findChildViewById(rootView, id);
      if (checkUltimateMonthly == null) {
        break missingId;
      }

      id = R.id.check_ultimate_yearly;
      ImageView checkUltimateYearly = ViewBindings.findChildViewById(rootView, id);
      if (checkUltimateYearly == null) {
        break missingId;
      }

      id = R.id.iap_ultimate_monthly_price;
      TextView iapUltimateMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapUltimateMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.iap_ultimate_yearly_avg_price;
      TextView iapUltimateYearlyAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapUltimateYearlyAvgPrice == null) {
        break missingId;
      }

      id = R.id.iap_ultimate_yearly_orig_price;
      TextView iapUltimateYearlyOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapUltimateYearlyOrigPrice == null) {
        break missingId;
      }

      id = R.id.iap_ultimate_yearly_special_price;
      TextView iapUltimateYearlySpecialPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapUltimateYearlySpecialPrice == null) {
        break missingId;
      }

      id = R.id.ly_annual_selected;
      ConstraintLayout lyAnnualSelected = ViewBindings.findChildViewById(rootView, id);
      if (lyAnnualSelected == null) {
        break missingId;
      }

      id = R.id.ly_monthly_selected;
      LinearLayout lyMonthlySelected = ViewBindings.findChildViewById(rootView, id);
      if (lyMonthlySelected == null) {
        break missingId;
      }

      id = R.id.tv_annual;
      TextView tvAnnual = ViewBindings.findChildViewById(rootView, id);
      if (tvAnnual == null) {
        break missingId;
      }

      id = R.id.tv_monthly;
      TextView tvMonthly = ViewBindings.findChildViewById(rootView, id);
      if (tvMonthly == null) {
        break missingId;
      }

      id = R.id.ultimate_annual_plan;
      ConstraintLayout ultimateAnnualPlan = ViewBindings.findChildViewById(rootView, id);
      if (ultimateAnnualPlan == null) {
        break missingId;
      }

      id = R.id.ultimate_monthly_plan;
      ConstraintLayout ultimateMonthlyPlan = ViewBindings.findChildViewById(rootView, id);
      if (ultimateMonthlyPlan == null) {
        break missingId;
      }

      id = R.id.ultimate_trial_ctl;
      ConstraintLayout ultimateTrialCtl = ViewBindings.findChildViewById(rootView, id);
      if (ultimateTrialCtl == null) {
        break missingId;
      }

      // The root is cast only after all thirteen lookups succeed, so a root that is not a
      // ConstraintLayout passes every check and then fails here with ClassCastException.
      return new LayoutIapUltimateProgramBinding((ConstraintLayout) rootView, checkUltimateMonthly,
          checkUltimateYearly, iapUltimateMonthlyPrice, iapUltimateYearlyAvgPrice,
          iapUltimateYearlyOrigPrice, iapUltimateYearlySpecialPrice, lyAnnualSelected,
          lyMonthlySelected, tvAnnual, tvMonthly, ultimateAnnualPlan, ultimateMonthlyPlan,
          ultimateTrialCtl);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message; for
    // example, a missing tv_annual yields a name ending in id/tv_annual.
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException is unchecked, so callers need no throws clause; the failure surfaces
    // wherever bind or inflate is called.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
