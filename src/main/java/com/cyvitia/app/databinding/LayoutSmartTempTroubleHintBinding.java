/*
 * Binds the smart temperature trouble hint: a button, a description, a title, and the root
 * container. Both inflate overloads inflate R.layout.layout_smart_temp_trouble_hint detached,
 * attach it to the parent only when asked, and call bind. bind finds the three children by id in
 * order and throws NullPointerException for the first absent one. The container field is not
 * looked up at all; it is the root view itself.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutSmartTempTroubleHintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button smartTempHintButton;

  @NonNull
  public final TextView smartTempHintDescription;

  @NonNull
  public final TextView smartTempHintTitle;

  /**
   * The same object as rootView, so changing it through this field and through getRoot touches one
   * view.
   */
  @NonNull
  public final ConstraintLayout smartTempTroubleHintContainer;

  private LayoutSmartTempTroubleHintBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button smartTempHintButton, @NonNull TextView smartTempHintDescription,
      @NonNull TextView smartTempHintTitle,
      @NonNull ConstraintLayout smartTempTroubleHintContainer) {
    this.rootView = rootView;
    this.smartTempHintButton = smartTempHintButton;
    this.smartTempHintDescription = smartTempHintDescription;
    this.smartTempHintTitle = smartTempHintTitle;
    this.smartTempTroubleHintContainer = smartTempTroubleHintContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSmartTempTroubleHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSmartTempTroubleHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the hint root rather than the parent. The
    // manual addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_smart_temp_trouble_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSmartTempTroubleHintBinding bind(@NonNull View rootView) {
    // On a missing view, id holds the id that was not found.
    int id;
    // The three lookups run in the order button, description, title. A break on the first null
    // leaves id naming that view for the message below.
    missingId: {
      id = R.id.smart_temp_hint_button;
      Button smartTempHintButton = ViewBindings.findChildViewById(rootView, id);
      if (smartTempHintButton == null) {
        break missingId;
      }

      id = R.id.smart_temp_hint_description;
      TextView smartTempHintDescription = ViewBindings.findChildViewById(rootView, id);
      if (smartTempHintDescription == null) {
        break missingId;
      }

      id = R.id.smart_temp_hint_title;
      TextView smartTempHintTitle = ViewBindings.findChildViewById(rootView, id);
      if (smartTempHintTitle == null) {
        break missingId;
      }

      // No id lookup and no null check is done for the container, because it is the root itself,
      // so this step cannot send control to the throw.
      ConstraintLayout smartTempTroubleHintContainer = (ConstraintLayout) rootView;

      // rootView is cast twice, once for the root and once for the container. A root that is not a
      // ConstraintLayout fails at the cast above with ClassCastException.
      return new LayoutSmartTempTroubleHintBinding((ConstraintLayout) rootView, smartTempHintButton,
          smartTempHintDescription, smartTempHintTitle, smartTempTroubleHintContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
