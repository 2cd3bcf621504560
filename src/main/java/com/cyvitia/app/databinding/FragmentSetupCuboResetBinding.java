/*
 * Binds the fragment_setup_cubo_reset layout to typed fields: inflate builds the view tree from
 * that layout and hands its root to bind, which looks up four required child views by id and
 * stores them with the ScrollView root in an immutable instance. Callers reach the child views
 * through the public final fields and the whole tree through getRoot. Instances come only from
 * bind, so every instance has all four views non-null; a tree lacking any of them fails with an
 * exception instead.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSetupCuboResetBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView setupContactSupport;

  @NonNull
  public final TextView setupResetDescTv;

  @NonNull
  public final ImageView setupResetIv;

  @NonNull
  public final Button setupResetNextBtn;

  private FragmentSetupCuboResetBinding(@NonNull ScrollView rootView,
      @NonNull TextView setupContactSupport, @NonNull TextView setupResetDescTv,
      @NonNull ImageView setupResetIv, @NonNull Button setupResetNextBtn) {
    this.rootView = rootView;
    this.setupContactSupport = setupContactSupport;
    this.setupResetDescTv = setupResetDescTv;
    this.setupResetIv = setupResetIv;
    this.setupResetNextBtn = setupResetNextBtn;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupCuboResetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupCuboResetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attachToRoot is false so the returned view is the layout's own root; attaching is done
    // separately below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_setup_cubo_reset, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupCuboResetBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first child view that is missing.
    int id;
    missingId: {
      id = R.id.setup_contact_support;
      TextView setupContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (setupContactSupport == null) {
        break missingId;
      }

      id = R.id.setup_reset_desc_tv;
      TextView setupResetDescTv = ViewBindings.findChildViewById(rootView, id);
      if (setupResetDescTv == null) {
        break missingId;
      }

      id = R.id.setup_reset_iv;
      ImageView setupResetIv = ViewBindings.findChildViewById(rootView, id);
      if (setupResetIv == null) {
        break missingId;
      }

      id = R.id.setup_reset_next_btn;
      Button setupResetNextBtn = ViewBindings.findChildViewById(rootView, id);
      if (setupResetNextBtn == null) {
        break missingId;
      }

      return new FragmentSetupCuboResetBinding((ScrollView) rootView, setupContactSupport,
          setupResetDescTv, setupResetIv, setupResetNextBtn);
    }
    // Reached only through a break, so id names the first lookup that failed; e.g. if the
    // description text is absent, the contact-support view was found but id is still
    // setup_reset_desc_tv, the message names that resource, and the image and button are never
    // searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
