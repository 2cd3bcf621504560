/*
 * Binds the fragment_setup_intro layout: inflate turns the layout into a view tree and passes its
 * root to bind, which resolves four required child views by id and keeps them with the
 * ConstraintLayout root. Instances come only from bind, so all four public fields are non-null
 * once one exists. Callers must either let inflate create the tree or pass bind a root that
 * already holds these ids.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSetupIntroBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView setupIntroDescTv;

  @NonNull
  public final ImageView setupIntroIv;

  @NonNull
  public final Button setupIntroNextBtn;

  @NonNull
  public final TextView setupIntroTroubleShooting;

  private FragmentSetupIntroBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView setupIntroDescTv, @NonNull ImageView setupIntroIv,
      @NonNull Button setupIntroNextBtn, @NonNull TextView setupIntroTroubleShooting) {
    this.rootView = rootView;
    this.setupIntroDescTv = setupIntroDescTv;
    this.setupIntroIv = setupIntroIv;
    this.setupIntroNextBtn = setupIntroNextBtn;
    this.setupIntroTroubleShooting = setupIntroTroubleShooting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params are not derived from any container, and the view
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_setup_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupIntroBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.setup_intro_desc_tv;
      TextView setupIntroDescTv = ViewBindings.findChildViewById(rootView, id);
      if (setupIntroDescTv == null) {
        break missingId;
      }

      id = R.id.setup_intro_iv;
      ImageView setupIntroIv = ViewBindings.findChildViewById(rootView, id);
      if (setupIntroIv == null) {
        break missingId;
      }

      id = R.id.setup_intro_next_btn;
      Button setupIntroNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (setupIntroNextBtn == null) {
        break missingId;
      }

      id = R.id.setup_intro_trouble_shooting;
      TextView setupIntroTroubleShooting = ViewBindings.findChildViewById(rootView, id);
      if (setupIntroTroubleShooting == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout.
      return new FragmentSetupIntroBinding((ConstraintLayout) rootView, setupIntroDescTv,
          setupIntroIv, setupIntroNextBtn, setupIntroTroubleShooting);
    }
    // Only reached by a break, so id is the first id not found; for a tree missing just the
    // troubleshooting text, three lookups succeed, id ends on setup_intro_trouble_shooting, and
    // that resource's name goes into the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
