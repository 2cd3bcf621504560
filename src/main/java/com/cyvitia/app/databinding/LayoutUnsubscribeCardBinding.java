/*
 * Binds the unsubscribe card layout. inflate creates the view tree, and bind resolves four
 * children by id into typed fields before building the instance. The RelativeLayout root is stored
 * both as rootView (returned by getRoot) and as the public topperUnsubscribeCardLayout field. If a
 * lookup fails, bind throws a NullPointerException that names the first missing id. The ids are
 * checked in this order: button, button hint, description, title.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * A view binding class for the layout file layout_unsubscribe_card.xml.
 *
 * This class can be instantiated by calling one of the LayoutUnsubscribeCardBinding.inflate methods. For a one-time
 * instantiation, passing null for the parent parameter of the inflate method is useful.
 */
public final class LayoutUnsubscribeCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button topperCardButton;

  @NonNull
  public final TextView topperCardButtonHint;

  @NonNull
  public final TextView topperCardDesc;

  @NonNull
  public final TextView topperCardTitle;

  /**
   * Same object as rootView, because bind sets both from the cast root.
   */
  @NonNull
  public final RelativeLayout topperUnsubscribeCardLayout;

  private LayoutUnsubscribeCardBinding(@NonNull RelativeLayout rootView,
      @NonNull Button topperCardButton, @NonNull TextView topperCardButtonHint,
      @NonNull TextView topperCardDesc, @NonNull TextView topperCardTitle,
      @NonNull RelativeLayout topperUnsubscribeCardLayout) {
    this.rootView = rootView;
    this.topperCardButton = topperCardButton;
    this.topperCardButtonHint = topperCardButtonHint;
    this.topperCardDesc = topperCardDesc;
    this.topperCardTitle = topperCardTitle;
    this.topperUnsubscribeCardLayout = topperUnsubscribeCardLayout;
  }

  @NonNull
  public static LayoutUnsubscribeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the card root is neither attached nor given parent layout params.
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutUnsubscribeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the card root itself, which bind needs. The
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.layout_unsubscribe_card, parent, false);
    // addView puts the card after the parent's existing children. A null parent with
    // attachToParent true fails on this call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutUnsubscribeCardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out with id left at the id that failed. For example, if
    // topper_card_desc is missing, id holds R.id.topper_card_desc, and the message below names it.
    missingId: {
      id = R.id.topper_card_button;
      Button topperCardButton = ViewBindings.findChildViewById(rootView, id);
      if (topperCardButton == null) {
        break missingId;
      }

      id = R.id.topper_card_button_hint;
      TextView topperCardButtonHint = ViewBindings.findChildViewById(rootView, id);
      if (topperCardButtonHint == null) {
        break missingId;
      }

      id = R.id.topper_card_desc;
      TextView topperCardDesc = ViewBindings.findChildViewById(rootView, id);
      if (topperCardDesc == null) {
        break missingId;
      }

      id = R.id.topper_card_title;
      TextView topperCardTitle = ViewBindings.findChildViewById(rootView, id);
      if (topperCardTitle == null) {
        break missingId;
      }

      // The root is cast only after all four children are found, so a missing child is reported
      // before a root that is not a RelativeLayout, which throws ClassCastException here.
      RelativeLayout topperUnsubscribeCardLayout = (RelativeLayout) rootView;

      return new LayoutUnsubscribeCardBinding((RelativeLayout) rootView, topperCardButton,
          topperCardButtonHint, topperCardDesc, topperCardTitle, topperUnsubscribeCardLayout);
    }
    // Reached only through a break, so id always holds the id of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
