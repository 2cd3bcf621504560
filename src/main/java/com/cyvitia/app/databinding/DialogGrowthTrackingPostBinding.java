/*
 * Holds typed references to the ten child views of the dialog_growth_tracking_post layout. The
 * inflate overloads inflate that layout and pass the root to bind. bind resolves each child by id
 * in field order and builds the binding only when all ten exist; otherwise it throws a
 * NullPointerException naming the first missing id. The root is cast to ConstraintLayout and is
 * separate from the inner dialogLayout container.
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
import com.cyvitia.app.v2.widget.SuffixTextView;

public final class DialogGrowthTrackingPostBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeIv;

  /**
   * An inner ConstraintLayout found by id, not the root returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout dialogLayout;

  @NonNull
  public final ImageView downloadIv;

  @NonNull
  public final TextView faqTv;

  @NonNull
  public final ImageView imageIv;

  @NonNull
  public final TextView savePhotoHintTv;

  @NonNull
  public final TextView subTitleTv;

  @NonNull
  public final LinearLayout titleLl;

  @NonNull
  public final TextView titleResultTv;

  /**
   * Typed as the app's SuffixTextView, so the title_tv view in the layout must be that class for
   * bind to succeed.
   */
  @NonNull
  public final SuffixTextView titleTv;

  /**
   * Private; bind is the only caller, and it passes views that were all found.
   */
  private DialogGrowthTrackingPostBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeIv, @NonNull ConstraintLayout dialogLayout,
      @NonNull ImageView downloadIv, @NonNull TextView faqTv, @NonNull ImageView imageIv,
      @NonNull TextView savePhotoHintTv, @NonNull TextView subTitleTv, @NonNull LinearLayout titleLl,
      @NonNull TextView titleResultTv, @NonNull SuffixTextView titleTv) {
    this.rootView = rootView;
    this.closeIv = closeIv;
    this.dialogLayout = dialogLayout;
    this.downloadIv = downloadIv;
    this.faqTv = faqTv;
    this.imageIv = imageIv;
    this.savePhotoHintTv = savePhotoHintTv;
    this.subTitleTv = subTitleTv;
    this.titleLl = titleLl;
    this.titleResultTv = titleResultTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrowthTrackingPostBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root view's layout params are not taken from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrowthTrackingPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes layout params here, and attaching happens separately
    // below. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_growth_tracking_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrowthTrackingPostBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      // Lookups run from close_iv to title_tv. If close_iv and title_tv were both missing, the
      // message would name close_iv.
      id = R.id.close_iv;
      ImageView closeIv = ViewBindings.findChildViewById(rootView, id);
      if (closeIv == null) {
        break missingId;
      }

      id = R.id.dialog_layout;
      ConstraintLayout dialogLayout = ViewBindings.findChildViewById(rootView, id);
      if (dialogLayout == null) {
        break missingId;
      }

      id = R.id.download_iv;
      ImageView downloadIv = ViewBindings.findChildViewById(rootView, id);
      if (downloadIv == null) {
        break missingId;
      }

      id = R.id.faq_tv;
      TextView faqTv = ViewBindings.findChildViewById(rootView, id);
      if (faqTv == null) {
        break missingId;
      }

      id = R.id.image_iv;
      ImageView imageIv = ViewBindings.findChildViewById(rootView, id);
      if (imageIv == null) {
        break missingId;
      }

      id = R.id.save_photo_hint_tv;
      TextView savePhotoHintTv = ViewBindings.findChildViewById(rootView, id);
      if (savePhotoHintTv == null) {
        break missingId;
      }

      id = R.id.sub_title_tv;
      TextView subTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (subTitleTv == null) {
        break missingId;
      }

      id = R.id.title_ll;
      // The lookup returns a generic type, so a view with title_ll that is not a LinearLayout
      // throws ClassCastException on this assignment rather than returning null.
      LinearLayout titleLl = ViewBindings.findChildViewById(rootView, id);
      if (titleLl == null) {
        break missingId;
      }

      id = R.id.title_result_tv;
      TextView titleResultTv = ViewBindings.findChildViewById(rootView, id);
      if (titleResultTv == null) {
        break missingId;
      }

      id = R.id.title_tv;
      // The same holds here: a plain TextView with the title_tv id fails with ClassCastException,
      // not with the missing-view exception.
      SuffixTextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Reached only after all ten lookups are non-null; a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new DialogGrowthTrackingPostBinding((ConstraintLayout) rootView, closeIv, dialogLayout,
          downloadIv, faqTv, imageIv, savePhotoHintTv, subTitleTv, titleLl, titleResultTv, titleTv);
    }
    // Maps the failing id to its resource name, so a missing faq text yields a message ending in
    // id/faq_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
