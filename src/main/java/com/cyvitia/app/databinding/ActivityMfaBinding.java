/*
 * Binds the activity_mfa layout, a LinearLayout root with one required text view; inflate builds
 * the tree from the layout resource and bind wraps it, throwing a NullPointerException naming the
 * id if the text view is absent.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ActivityMfaBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView troubleShootingTv;

  private ActivityMfaBinding(@NonNull LinearLayout rootView, @NonNull TextView troubleShootingTv) {
    this.rootView = rootView;
    this.troubleShootingTv = troubleShootingTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMfaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used only for layout params; attachToParent true adds the root by addView and so
   * needs a non-null parent.
   */
  @NonNull
  public static ActivityMfaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_mfa, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMfaBinding bind(@NonNull View rootView) {
    // With a single child there is no labeled block: a failed lookup goes straight to the
    // exception naming trouble_shooting_tv.
    int id = R.id.trouble_shooting_tv;
    TextView troubleShootingTv = ViewBindings.findChildViewById(rootView, id);
    if (troubleShootingTv == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root must be a LinearLayout; any other root type throws ClassCastException here, after
    // the child lookup has succeeded.
    return new ActivityMfaBinding((LinearLayout) rootView, troubleShootingTv);
  }
}
