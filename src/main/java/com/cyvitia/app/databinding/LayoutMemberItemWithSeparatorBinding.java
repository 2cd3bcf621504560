/*
 * Gives typed access to a member list item whose root is a LinearLayout. It uses the same four
 * child IDs and field names as the plain member item binding but inflates a different layout
 * resource. Code that fills one can fill the other field by field, yet the two classes share no
 * type beyond ViewBinding. Both inflate overloads end in bind, which throws a NullPointerException
 * naming the first missing ID.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.cyvitia.app.R;

public final class LayoutMemberItemWithSeparatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView memberName;

  @NonNull
  public final TextView memberRole;

  @NonNull
  public final TextView memberStatus;

  @NonNull
  public final ImageView settingOtherFamilyMembersPermissionIv;

  @NonNull
  public static LayoutMemberItemWithSeparatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberItemWithSeparatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is the item root. A true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.layout_member_item_with_separator, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMemberItemWithSeparatorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView memberName, @NonNull TextView memberRole, @NonNull TextView memberStatus,
      @NonNull ImageView settingOtherFamilyMembersPermissionIv) {
    this.rootView = rootView;
    this.memberName = memberName;
    this.memberRole = memberRole;
    this.memberStatus = memberStatus;
    this.settingOtherFamilyMembersPermissionIv = settingOtherFamilyMembersPermissionIv;
  }

  @NonNull
  public static LayoutMemberItemWithSeparatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in a fixed order with id updated first, so a missing member_name is reported
    // even if every other view is also absent.
    missingId: {
      id = R.id.member_name;
      TextView memberName = ViewBindings.findChildViewById(rootView, id);
      if (memberName == null) {
        break missingId;
      }

      id = R.id.member_role;
      TextView memberRole = ViewBindings.findChildViewById(rootView, id);
      if (memberRole == null) {
        break missingId;
      }

      id = R.id.member_status;
      TextView memberStatus = ViewBindings.findChildViewById(rootView, id);
      if (memberStatus == null) {
        break missingId;
      }

      id = R.id.setting_other_family_members_permission_iv;
      ImageView settingOtherFamilyMembersPermissionIv = ViewBindings.findChildViewById(rootView, id);
      if (settingOtherFamilyMembersPermissionIv == null) {
        break missingId;
      }

      // Reached only when all four views were found. The root must be a LinearLayout or this cast
      // throws.
      return new LayoutMemberItemWithSeparatorBinding((LinearLayout) rootView, memberName,
          memberRole, memberStatus, settingOtherFamilyMembersPermissionIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
