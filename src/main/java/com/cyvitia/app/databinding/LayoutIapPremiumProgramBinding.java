/*
 * Binds the premium-program purchase layout to typed fields, so callers can reach its buttons,
 * check images, price texts and containers without repeated id lookups. A binding is made in one
 * of two ways: an inflate overload builds the tree from R.layout.layout_iap_premium_program and
 * hands it to bind, or a caller passes an already inflated tree straight to bind. bind looks up
 * every required child in a fixed order. It either returns a binding holding all of them or throws
 * if any is absent, so a returned binding never has a null field. Fields are final and set once,
 * so a binding stays tied to the tree it was made from.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutIapPremiumProgramBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the view it is given to ConstraintLayout, and this is the same
   * object as stateCanSubscribePremium.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnSubscribeToPremium;

  @NonNull
  public final ImageView checkPremiumMonthly;

  @NonNull
  public final ImageView checkPremiumYearly;

  @NonNull
  public final ConstraintLayout cyProgramPremiumMonthly;

  @NonNull
  public final ConstraintLayout cyProgramPremiumYearly;

  @NonNull
  public final TextView iapPremiumMonthlyPrice;

  @NonNull
  public final TextView iapPremiumYearlyAvgPrice;

  @NonNull
  public final TextView iapPremiumYearlyOrigPrice;

  @NonNull
  public final TextView iapPremiumYearlySpecialPrice;

  @NonNull
  public final TextView iapSelectDesc;

  @NonNull
  public final LinearLayout lyContent;

  @NonNull
  public final LinearLayout lyContent2;

  @NonNull
  public final LinearLayout lyProgramAContent1;

  @NonNull
  public final LinearLayout lyProgramAContent2;

  @NonNull
  public final LinearLayout lyProgramBContent1;

  @NonNull
  public final LinearLayout lyProgramBContent2;

  /**
   * Not looked up by id. bind stores the root view itself here, so this always equals getRoot().
   */
  @NonNull
  public final ConstraintLayout stateCanSubscribePremium;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  /**
   * Private, so instances come only from bind, which has already null-checked every child. Many
   * parameters share a type, so a swapped argument in bind's call would still compile. The
   * argument order there must match this list exactly.
   */
  private LayoutIapPremiumProgramBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnSubscribeToPremium, @NonNull ImageView checkPremiumMonthly,
      @NonNull ImageView checkPremiumYearly, @NonNull ConstraintLayout cyProgramPremiumMonthly,
      @NonNull ConstraintLayout cyProgramPremiumYearly, @NonNull TextView iapPremiumMonthlyPrice,
      @NonNull TextView iapPremiumYearlyAvgPrice, @NonNull TextView iapPremiumYearlyOrigPrice,
      @NonNull TextView iapPremiumYearlySpecialPrice, @NonNull TextView iapSelectDesc,
      @NonNull LinearLayout lyContent, @NonNull LinearLayout lyContent2,
      @NonNull LinearLayout lyProgramAContent1, @NonNull LinearLayout lyProgramAContent2,
      @NonNull LinearLayout lyProgramBContent1, @NonNull LinearLayout lyProgramBContent2,
      @NonNull ConstraintLayout stateCanSubscribePremium, @NonNull TextView title,
      @NonNull TextView title2) {
    this.rootView = rootView;
    this.btnSubscribeToPremium = btnSubscribeToPremium;
    this.checkPremiumMonthly = checkPremiumMonthly;
    this.checkPremiumYearly = checkPremiumYearly;
    this.cyProgramPremiumMonthly = cyProgramPremiumMonthly;
    this.cyProgramPremiumYearly = cyProgramPremiumYearly;
    this.iapPremiumMonthlyPrice = iapPremiumMonthlyPrice;
    this.iapPremiumYearlyAvgPrice = iapPremiumYearlyAvgPrice;
    this.iapPremiumYearlyOrigPrice = iapPremiumYearlyOrigPrice;
    this.iapPremiumYearlySpecialPrice = iapPremiumYearlySpecialPrice;
    this.iapSelectDesc = iapSelectDesc;
    this.lyContent = lyContent;
    this.lyContent2 = lyContent2;
    this.lyProgramAContent1 = lyProgramAContent1;
    this.lyProgramAContent2 = lyProgramAContent2;
    this.lyProgramBContent1 = lyProgramBContent1;
    this.lyProgramBContent2 = lyProgramBContent2;
    this.stateCanSubscribePremium = stateCanSubscribePremium;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // This view is what a caller attaches to a parent or sets as content. The typed fields are all
    // descendants of it, apart from stateCanSubscribePremium, which is this view itself.
    return rootView;
  }

  /**
   * Inflates with no parent. The root's layout_ attributes then yield no layout params until the
   * caller adds the view to a hierarchy.
   */
  @NonNull
  public static LayoutIapPremiumProgramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapPremiumProgramBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that fit it. Attachment is
    // false here and is done separately below, so inflate returns the inflated layout itself
    // rather than the parent.
    View root = inflater.inflate(R.layout.layout_iap_premium_program, parent, false);
    // When true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the view is attached. If a required child is missing, the exception is
    // thrown with the root already added to parent.
    return bind(root);
  }

  /**
   * Works on any tree that holds these ids, for example one inflated elsewhere or included in a
   * larger layout. Once all lookups pass, rootView must be a ConstraintLayout or the casts throw
   * ClassCastException.
   */
  @NonNull
  public static LayoutIapPremiumProgramBinding bind(@NonNull View rootView) {
    // On a missing child view, id holds the id that was not found.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below. Success returns from
    // inside the block, so the code after it runs only on failure.
    missingId: {
      id = R.id.btn_subscribe_to_premium;
      // findChildViewById returns null when no view under rootView has the id. A found view of
      // another class fails the inferred cast to Button here with ClassCastException, before the
      // null check is reached.
      Button btnSubscribeToPremium = ViewBindings.findChildViewById(rootView, id);
      if (btnSubscribeToPremium == null) {
        break missingId;
      }

      id = R.id.check_premium_monthly;
      ImageView checkPremiumMonthly = ViewBindings.findChildViewById(rootView, id);
      if (checkPremiumMonthly == null) {
        break missingId;
      }

      id = R.id.check_premium_yearly;
      ImageView checkPremiumYearly = ViewBindings.findChildViewById(rootView, id);
      if (checkPremiumYearly == null) {
        break missingId;
      }

      id = R.id.cy_program_premium_monthly;
      ConstraintLayout cyProgramPremiumMonthly = ViewBindings.findChildViewById(rootView, id);
      if (cyProgramPremiumMonthly == null) {
        break missingId;
      }

      id = R.id.cy_program_premium_yearly;
      ConstraintLayout cyProgramPremiumYearly = ViewBindings.findChildViewById(rootView, id);
      if (cyProgramPremiumYearly == null) {
        break missingId;
      }

      id = R.id.iap_premium_monthly_price;
      TextView iapPremiumMonthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapPremiumMonthlyPrice == null) {
        break missingId;
      }

      id = R.id.iap_premium_yearly_avg_price;
      TextView iapPremiumYearlyAvgPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapPremiumYearlyAvgPrice == null) {
        break missingId;
      }

      id = R.id.iap_premium_yearly_orig_price;
      TextView iapPremiumYearlyOrigPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapPremiumYearlyOrigPrice == null) {
        break missingId;
      }

      id = R.id.iap_premium_yearly_special_price;
      TextView iapPremiumYearlySpecialPrice = ViewBindings.findChildViewById(rootView, id);
      if (iapPremiumYearlySpecialPrice == null) {
        break missingId;
      }

      id = R.id.iap_select_desc;
      TextView iapSelectDesc = ViewBindings.findChildViewById(rootView, id);
      if (iapSelectDesc == null) {
        break missingId;
      }

      id = R.id.ly_content;
      LinearLayout lyContent = ViewBindings.findChildViewById(rootView, id);
      if (lyContent == null) {
        break missingId;
      }

      id = R.id.ly_content2;
      LinearLayout lyContent2 = ViewBindings.findChildViewById(rootView, id);
      if (lyContent2 == null) {
        break missingId;
      }

      id = R.id.ly_program_a_content_1;
      LinearLayout lyProgramAContent1 = ViewBindings.findChildViewById(rootView, id);
      if (lyProgramAContent1 == null) {
        break missingId;
      }

      id = R.id.ly_program_a_content_2;
      LinearLayout lyProgramAContent2 = ViewBindings.findChildViewById(rootView, id);
      if (lyProgramAContent2 == null) {
        break missingId;
      }

      id = R.id.ly_program_b_content_1;
      LinearLayout lyProgramBContent1 = ViewBindings.findChildViewById(rootView, id);
      if (lyProgramBContent1 == null) {
        break missingId;
      }

      id = R.id.ly_program_b_content_2;
      LinearLayout lyProgramBContent2 = ViewBindings.findChildViewById(rootView, id);
      if (lyProgramBContent2 == null) {
        break missingId;
      }

      // No lookup happens here, so this step cannot fail and leaves id unchanged.
      ConstraintLayout stateCanSubscribePremium = (ConstraintLayout) rootView;

      // Lookups run in declaration order, so only the first absent id is reported. If both title
      // and title2 were missing, id would hold R.id.title and the message would name only that
      // one.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. The root is passed twice, once as
      // rootView and once as stateCanSubscribePremium.
      return new LayoutIapPremiumProgramBinding((ConstraintLayout) rootView, btnSubscribeToPremium,
          checkPremiumMonthly, checkPremiumYearly, cyProgramPremiumMonthly,
          cyProgramPremiumYearly, iapPremiumMonthlyPrice, iapPremiumYearlyAvgPrice,
          iapPremiumYearlyOrigPrice, iapPremiumYearlySpecialPrice, iapSelectDesc, lyContent,
          lyContent2, lyProgramAContent1, lyProgramAContent2, lyProgramBContent1, lyProgramBContent2,
          stateCanSubscribePremium, title, title2);
    }
    // getResourceName turns the int id into its full package:type/entry name for a readable
    // message. It throws Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers need no try block. The message is the fixed prefix
    // followed by the resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
