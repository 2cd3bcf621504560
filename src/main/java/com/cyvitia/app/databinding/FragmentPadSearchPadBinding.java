/*
 * Binds the pad search layout, which holds four container views (viewSearching, viewLoading,
 * viewFound, viewNotFound) plus text, image, button and progress views, and a nested
 * LoadingWidgetBinding. inflate builds the tree from R.layout.fragment_pad_search_pad and hands
 * its root to bind. bind looks up nineteen children in a fixed order, wraps the loading widget's
 * view in its own binding, and returns the assembled object only if every lookup succeeds. The
 * first failed lookup ends the search and is reported as a NullPointerException carrying that
 * view's resource name.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentPadSearchPadBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  /**
   * A ConstraintLayout Guideline positions other children but draws nothing itself; bind still
   * requires it to exist.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView imgPad;

  @NonNull
  public final ImageView imgSearch;

  @NonNull
  public final TextView linkQrcodeHelpCenter;

  /**
   * A nested binding for the view with id loading_widget, built by LoadingWidgetBinding.bind
   * rather than stored as a raw view.
   */
  @NonNull
  public final LoadingWidgetBinding loadingWidget;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvDesc1;

  @NonNull
  public final TextView tvDesc2;

  @NonNull
  public final TextView tvMacAddress;

  @NonNull
  public final TextView tvMacTitle;

  @NonNull
  public final TextView tvMatFoundDesc;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSub;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout viewFound;

  @NonNull
  public final ConstraintLayout viewLoading;

  @NonNull
  public final ConstraintLayout viewNotFound;

  @NonNull
  public final ConstraintLayout viewSearching;

  private FragmentPadSearchPadBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull Guideline guideline, @NonNull ImageView imgPad,
      @NonNull ImageView imgSearch, @NonNull TextView linkQrcodeHelpCenter,
      @NonNull LoadingWidgetBinding loadingWidget, @NonNull ProgressBar progressBar,
      @NonNull TextView tvDesc1, @NonNull TextView tvDesc2, @NonNull TextView tvMacAddress,
      @NonNull TextView tvMacTitle, @NonNull TextView tvMatFoundDesc, @NonNull TextView tvSearch,
      @NonNull TextView tvSub, @NonNull TextView tvTitle, @NonNull LinearLayout viewFound,
      @NonNull ConstraintLayout viewLoading, @NonNull ConstraintLayout viewNotFound,
      @NonNull ConstraintLayout viewSearching) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.guideline = guideline;
    this.imgPad = imgPad;
    this.imgSearch = imgSearch;
    this.linkQrcodeHelpCenter = linkQrcodeHelpCenter;
    this.loadingWidget = loadingWidget;
    this.progressBar = progressBar;
    this.tvDesc1 = tvDesc1;
    this.tvDesc2 = tvDesc2;
    this.tvMacAddress = tvMacAddress;
    this.tvMacTitle = tvMacTitle;
    this.tvMatFoundDesc = tvMatFoundDesc;
    this.tvSearch = tvSearch;
    this.tvSub = tvSub;
    this.tvTitle = tvTitle;
    this.viewFound = viewFound;
    this.viewLoading = viewLoading;
    this.viewNotFound = viewNotFound;
    this.viewSearching = viewSearching;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPadSearchPadBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPadSearchPadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the layout root rather than the parent, which bind
    // needs; attaching, when requested, happens next and requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_pad_search_pad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPadSearchPadBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so a break out of the labelled block leaves the
    // failing id available to the error message.
    int id;
    missingId: {
      id = R.id.btn_action;
      // findChildViewById returns null when no descendant carries the id; a descendant of another
      // type makes this assignment throw ClassCastException.
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.img_pad;
      ImageView imgPad = ViewBindings.findChildViewById(rootView, id);
      if (imgPad == null) {
        break missingId;
      }

      id = R.id.img_search;
      ImageView imgSearch = ViewBindings.findChildViewById(rootView, id);
      if (imgSearch == null) {
        break missingId;
      }

      id = R.id.link_qrcode_help_center;
      TextView linkQrcodeHelpCenter = ViewBindings.findChildViewById(rootView, id);
      if (linkQrcodeHelpCenter == null) {
        break missingId;
      }

      id = R.id.loading_widget;
      // Kept as a plain View because it goes straight to LoadingWidgetBinding.bind; this step only
      // checks that it is present.
      View loadingWidget = ViewBindings.findChildViewById(rootView, id);
      if (loadingWidget == null) {
        break missingId;
      }
      // The nested binding is built as soon as the view is found, before the remaining thirteen
      // lookups, so its bind runs even when a later lookup fails and this method throws.
      LoadingWidgetBinding binding_loadingWidget = LoadingWidgetBinding.bind(loadingWidget);

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tv_desc_1;
      TextView tvDesc1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc1 == null) {
        break missingId;
      }

      id = R.id.tv_desc_2;
      TextView tvDesc2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc2 == null) {
        break missingId;
      }

      id = R.id.tv_mac_address;
      TextView tvMacAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvMacAddress == null) {
        break missingId;
      }

      id = R.id.tv_mac_title;
      TextView tvMacTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvMacTitle == null) {
        break missingId;
      }

      id = R.id.tv_mat_found_desc;
      TextView tvMatFoundDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvMatFoundDesc == null) {
        break missingId;
      }

      id = R.id.tv_search;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = R.id.tv_sub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_found;
      LinearLayout viewFound = ViewBindings.findChildViewById(rootView, id);
      if (viewFound == null) {
        break missingId;
      }

      id = R.id.view_loading;
      // viewLoading, viewNotFound and viewSearching must be ConstraintLayouts and viewFound a
      // LinearLayout; changing any of these types in the layout needs the matching field type
      // changed too, or the assignment throws ClassCastException.
      ConstraintLayout viewLoading = ViewBindings.findChildViewById(rootView, id);
      if (viewLoading == null) {
        break missingId;
      }

      id = R.id.view_not_found;
      ConstraintLayout viewNotFound = ViewBindings.findChildViewById(rootView, id);
      if (viewNotFound == null) {
        break missingId;
      }

      id = R.id.view_searching;
      ConstraintLayout viewSearching = ViewBindings.findChildViewById(rootView, id);
      if (viewSearching == null) {
        break missingId;
      }

      // Reached only after all nineteen lookups succeed; the root itself must be a
      // ConstraintLayout for this cast.
      return new FragmentPadSearchPadBinding((ConstraintLayout) rootView, btnAction, guideline,
          imgPad, imgSearch, linkQrcodeHelpCenter, binding_loadingWidget, progressBar, tvDesc1,
          tvDesc2, tvMacAddress, tvMacTitle, tvMatFoundDesc, tvSearch, tvSub, tvTitle, viewFound,
          viewLoading, viewNotFound, viewSearching);
    }
    // For example, if only view_not_found is absent, seventeen lookups pass before it and the
    // message gives view_not_found's full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
