/*
 * Binds the activity_referrer layout, holding a progress bar and a web view together with the root
 * ConstraintLayout. The inflate overloads create the tree and pass it to bind. bind looks up
 * loading_pb, takes the root as rootLayout, then looks up webview, throwing with the resource name
 * of the first missing id. Because the constructor is private, each instance carries all three
 * views.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class ActivityReferrerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar loadingPb;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final WebView webview;

  private ActivityReferrerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar loadingPb, @NonNull ConstraintLayout rootLayout,
      @NonNull WebView webview) {
    this.rootView = rootView;
    this.loadingPb = loadingPb;
    this.rootLayout = rootLayout;
    this.webview = webview;
  }

  @NonNull
  public static ActivityReferrerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReferrerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_referrer, parent, false);
    // Passing attachToParent as true with a null parent throws here, since the view is added
    // manually rather than by the inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReferrerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loading_pb;
      ProgressBar loadingPb = ViewBindings.findChildViewById(rootView, id);
      if (loadingPb == null) {
        break missingId;
      }

      // The cast sits between the two lookups, so a missing loading_pb is reported before a wrong
      // root type is detected. rootLayout is the root itself.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new ActivityReferrerBinding((ConstraintLayout) rootView, loadingPb, rootLayout, webview);
    }
    // id holds whichever of loading_pb or webview came back null, because each break leaves id at
    // its last assignment.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
