/*
 * Binds the activity_baby_profile layout to typed fields. inflate builds the view tree from that
 * layout and passes its root to bind. bind looks up each required child by id and returns a holder
 * of the references, or throws if any child is absent. The holder keeps no state beyond the
 * references it captured: getRoot gives the top-level view, for example to set as an activity's
 * content, and the public fields give the children.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

/**
 * Every reference is assigned once in the private constructor, so instances come only from bind or
 * from one of the inflate overloads.
 */
public final class ActivityBabyProfileBinding implements ViewBinding {
  /**
   * Exposed through getRoot, and it is the same object as the public rootLayout field.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView babyProfileAvatar;

  @NonNull
  public final TextView babyProfileBirthday;

  @NonNull
  public final TextView babyProfileGender;

  @NonNull
  public final EditText babyProfileName;

  @NonNull
  public final RelativeLayout btnEditAvatar;

  @NonNull
  public final LinearLayout layoutBabyProfileBirthday;

  @NonNull
  public final LinearLayout layoutBabyProfileGender;

  @NonNull
  public final ProgressBar progressIndicator;

  /**
   * Not a separate child: bind fills this with the root view cast to ConstraintLayout, so
   * rootLayout and getRoot() return one object.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ScrollView scrollView;

  private ActivityBabyProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView babyProfileAvatar, @NonNull TextView babyProfileBirthday,
      @NonNull TextView babyProfileGender, @NonNull EditText babyProfileName,
      @NonNull RelativeLayout btnEditAvatar, @NonNull LinearLayout layoutBabyProfileBirthday,
      @NonNull LinearLayout layoutBabyProfileGender, @NonNull ProgressBar progressIndicator,
      @NonNull ConstraintLayout rootLayout, @NonNull ScrollView scrollView) {
    this.rootView = rootView;
    this.babyProfileAvatar = babyProfileAvatar;
    this.babyProfileBirthday = babyProfileBirthday;
    this.babyProfileGender = babyProfileGender;
    this.babyProfileName = babyProfileName;
    this.btnEditAvatar = btnEditAvatar;
    this.layoutBabyProfileBirthday = layoutBabyProfileBirthday;
    this.layoutBabyProfileGender = layoutBabyProfileGender;
    this.progressIndicator = progressIndicator;
    this.rootLayout = rootLayout;
    this.scrollView = scrollView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBabyProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout parameters from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBabyProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_baby_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBabyProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the id whose lookup
    // failed, which the exception message then reports.
    int id;
    // Each lookup breaks out on the first null, so the checks stop at the first missing view and
    // later ids are never checked. For example, if baby_profile_gender is absent, the avatar and
    // birthday lookups succeed, id is left at R.id.baby_profile_gender, and baby_profile_name is
    // never looked up.
    missingId: {
      id = R.id.baby_profile_avatar;
      ImageView babyProfileAvatar = ViewBindings.findChildViewById(rootView, id);
      if (babyProfileAvatar == null) {
        break missingId;
      }

      id = R.id.baby_profile_birthday;
      TextView babyProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (babyProfileBirthday == null) {
        break missingId;
      }

      id = R.id.baby_profile_gender;
      TextView babyProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (babyProfileGender == null) {
        break missingId;
      }

      id = R.id.baby_profile_name;
      EditText babyProfileName = ViewBindings.findChildViewById(rootView, id);
      if (babyProfileName == null) {
        break missingId;
      }

      id = R.id.btn_edit_avatar;
      RelativeLayout btnEditAvatar = ViewBindings.findChildViewById(rootView, id);
      if (btnEditAvatar == null) {
        break missingId;
      }

      id = R.id.layout_baby_profile_birthday;
      LinearLayout layoutBabyProfileBirthday = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyProfileBirthday == null) {
        break missingId;
      }

      id = R.id.layout_baby_profile_gender;
      LinearLayout layoutBabyProfileGender = ViewBindings.findChildViewById(rootView, id);
      if (layoutBabyProfileGender == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      ProgressBar progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // The root is not looked up by id; it is cast directly, and the cast throws
      // ClassCastException if the layout's top view is not a ConstraintLayout.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.scroll_view;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned a non-null view.
      return new ActivityBabyProfileBinding((ConstraintLayout) rootView, babyProfileAvatar,
          babyProfileBirthday, babyProfileGender, babyProfileName, btnEditAvatar,
          layoutBabyProfileBirthday, layoutBabyProfileGender, progressIndicator, rootLayout,
          scrollView);
    }
    // getResourceName turns the failing numeric id into its full package:id/entry name for the
    // message, so the error names the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
