/*
 * Binds the tutorial step 5 layout to typed view fields. inflate loads the layout and passes its
 * root to bind, which finds two buttons and four linear layouts by ID and keeps them with the root
 * in one immutable holder. Any required view absent from the tree makes bind throw instead of
 * returning a partial binding.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentTutorialStep5Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAlterDemo;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final LinearLayout lySection1;

  @NonNull
  public final LinearLayout lySection2;

  @NonNull
  public final LinearLayout lySection3;

  private FragmentTutorialStep5Binding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAlterDemo, @NonNull Button btnNext, @NonNull LinearLayout content,
      @NonNull LinearLayout lySection1, @NonNull LinearLayout lySection2,
      @NonNull LinearLayout lySection3) {
    this.rootView = rootView;
    this.btnAlterDemo = btnAlterDemo;
    this.btnNext = btnNext;
    this.content = content;
    this.lySection1 = lySection1;
    this.lySection2 = lySection2;
    this.lySection3 = lySection3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialStep5Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no parent-derived layout params and is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialStep5Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is always the layout's own root for bind, and
    // attaching is done by hand below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_tutorial_step_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialStep5Binding bind(@NonNull View rootView) {
    // On a missing view, id holds the ID that was not found.
    int id;
    // Each step sets id before searching, so a break leaves id naming the first missing view in
    // this order. For example, if btn_alter_demo is found but btn_next is not, the message carries
    // btn_next's full resource name.
    missingId: {
      id = R.id.btn_alter_demo;
      Button btnAlterDemo = ViewBindings.findChildViewById(rootView, id);
      if (btnAlterDemo == null) {
        break missingId;
      }

      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.ly_section_1;
      LinearLayout lySection1 = ViewBindings.findChildViewById(rootView, id);
      if (lySection1 == null) {
        break missingId;
      }

      id = R.id.ly_section_2;
      LinearLayout lySection2 = ViewBindings.findChildViewById(rootView, id);
      if (lySection2 == null) {
        break missingId;
      }

      id = R.id.ly_section_3;
      LinearLayout lySection3 = ViewBindings.findChildViewById(rootView, id);
      if (lySection3 == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new FragmentTutorialStep5Binding((ConstraintLayout) rootView, btnAlterDemo, btnNext,
          content, lySection1, lySection2, lySection3);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
