/*
 * Binds the camera-selection setup screen, a ScrollView holding two CardView choices and a
 * TextView, by finding those three children once and keeping them as final fields. Both inflate
 * overloads end in bind, which throws a NullPointerException naming the first absent view instead
 * of returning a partial binding.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class FragmentSetupCameraSelectionBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CardView cameraCuboAi;

  @NonNull
  public final CardView cameraCuboAiPlus;

  @NonNull
  public final TextView setupCameraSelectionTv;

  /**
   * Private, so bind is the only way to create one, and it passes only views it has already
   * checked are non-null.
   */
  private FragmentSetupCameraSelectionBinding(@NonNull ScrollView rootView,
      @NonNull CardView cameraCuboAi, @NonNull CardView cameraCuboAiPlus,
      @NonNull TextView setupCameraSelectionTv) {
    this.rootView = rootView;
    this.cameraCuboAi = cameraCuboAi;
    this.cameraCuboAiPlus = cameraCuboAiPlus;
    this.setupCameraSelectionTv = setupCameraSelectionTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSetupCameraSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSetupCameraSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater. Instead the view is added by hand afterwards,
    // so parent must be non-null whenever attachToParent is true, or addView throws.
    View root = inflater.inflate(R.layout.fragment_setup_camera_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSetupCameraSelectionBinding bind(@NonNull View rootView) {
    // id holds the first required view that could not be found, for the error message.
    int id;
    // Labeled block: a failed lookup breaks out past the return to the throw below, leaving id set
    // to that view's id; the code after the block runs only on failure.
    missingId: {
      id = R.id.camera_cubo_ai;
      CardView cameraCuboAi = ViewBindings.findChildViewById(rootView, id);
      if (cameraCuboAi == null) {
        break missingId;
      }

      id = R.id.camera_cubo_ai_plus;
      CardView cameraCuboAiPlus = ViewBindings.findChildViewById(rootView, id);
      if (cameraCuboAiPlus == null) {
        break missingId;
      }

      id = R.id.setup_camera_selection_tv;
      TextView setupCameraSelectionTv = ViewBindings.findChildViewById(rootView, id);
      if (setupCameraSelectionTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ScrollView, so bind only suits
      // this layout's top view.
      return new FragmentSetupCameraSelectionBinding((ScrollView) rootView, cameraCuboAi,
          cameraCuboAiPlus, setupCameraSelectionTv);
    }
    // The message uses the full resource name, e.g. "com.cyvitia.app:id/camera_cubo_ai_plus".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
