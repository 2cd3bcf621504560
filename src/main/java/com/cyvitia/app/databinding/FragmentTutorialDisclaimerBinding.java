/*
 * Binds the fragment_tutorial_disclaimer layout and exposes a next button plus the note and title
 * text views as final fields beside the root. Both inflate overloads lead into bind. bind checks
 * btn_next, tv_disclaimer_note and tv_disclaimer_title in that order, then either builds the
 * binding or throws a NullPointerException naming the first missing ID.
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

public final class FragmentTutorialDisclaimerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnNext;

  @NonNull
  public final TextView tvDisclaimerNote;

  @NonNull
  public final TextView tvDisclaimerTitle;

  private FragmentTutorialDisclaimerBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnNext, @NonNull TextView tvDisclaimerNote,
      @NonNull TextView tvDisclaimerTitle) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.tvDisclaimerNote = tvDisclaimerNote;
    this.tvDisclaimerTitle = tvDisclaimerTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTutorialDisclaimerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attachment, the returned root has no parent and no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTutorialDisclaimerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout root. Attachment, when requested, is done
    // by hand below so that bind still receives that root.
    View root = inflater.inflate(R.layout.fragment_tutorial_disclaimer, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent is not allowed by this path.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTutorialDisclaimerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out to the error below with its ID.
    int id;
    // Each successful lookup falls through to the return inside this block, and only a break
    // reaches the error code after it.
    missingId: {
      id = R.id.btn_next;
      Button btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_note;
      TextView tvDisclaimerNote = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerNote == null) {
        break missingId;
      }

      id = R.id.tv_disclaimer_title;
      TextView tvDisclaimerTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDisclaimerTitle == null) {
        break missingId;
      }

      // The root is cast, not searched for, so a non-ConstraintLayout root throws
      // ClassCastException here after all three children were found.
      return new FragmentTutorialDisclaimerBinding((ConstraintLayout) rootView, btnNext,
          tvDisclaimerNote, tvDisclaimerTitle);
    }
    // For example, if btn_next and tv_disclaimer_note exist but tv_disclaimer_title does not, id
    // holds tv_disclaimer_title at this point.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
