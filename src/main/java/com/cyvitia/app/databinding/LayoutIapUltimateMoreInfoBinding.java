/*
 * Binds the ultimate more-info layout: a ConstraintLayout root holding one required button.
 * inflate builds the tree from R.layout.layout_iap_ultimate_more_info and passes it to bind. bind
 * looks up that button and returns a binding with it and the root, or throws a
 * NullPointerException naming the button's id when it is missing.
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

public final class LayoutIapUltimateMoreInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnToUltimateInfoList;

  @NonNull
  public final ConstraintLayout layoutUltimateInfo;

  private LayoutIapUltimateMoreInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnToUltimateInfoList, @NonNull ConstraintLayout layoutUltimateInfo) {
    this.rootView = rootView;
    this.btnToUltimateInfoList = btnToUltimateInfoList;
    this.layoutUltimateInfo = layoutUltimateInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutIapUltimateMoreInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutIapUltimateMoreInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params. Attachment is done below, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_iap_ultimate_more_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so a missing button throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static LayoutIapUltimateMoreInfoBinding bind(@NonNull View rootView) {
    // Only one lookup can fail, so when the block is left id always holds
    // R.id.btn_to_ultimate_info_list.
    int id;
    missingId: {
      id = R.id.btn_to_ultimate_info_list;
      Button btnToUltimateInfoList = ViewBindings.findChildViewById(rootView, id);
      if (btnToUltimateInfoList == null) {
        break missingId;
      }

      // This field is the root itself, not a child, so it equals getRoot(). The cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout layoutUltimateInfo = (ConstraintLayout) rootView;

      return new LayoutIapUltimateMoreInfoBinding((ConstraintLayout) rootView,
          btnToUltimateInfoList, layoutUltimateInfo);
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
