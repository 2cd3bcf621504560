/*
 * Gives typed access to the four child views of a member list item whose root is a LinearLayout.
 * Both inflate overloads inflate the layout resource and end in bind. bind looks up each child by
 * ID, throws a NullPointerException naming the first ID it cannot find, and otherwise builds the
 * binding through the private constructor.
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

public final class LayoutMemberItemBinding implements ViewBinding {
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
  public static LayoutMemberItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMemberItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the item root. When attachToParent is true the
    // parent must be non-null, since the root is added to it directly.
    View root = inflater.inflate(R.layout.layout_member_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private LayoutMemberItemBinding(@NonNull LinearLayout rootView, @NonNull TextView memberName,
      @NonNull TextView memberRole, @NonNull TextView memberStatus,
      @NonNull ImageView settingOtherFamilyMembersPermissionIv) {
    this.rootView = rootView;
    this.memberName = memberName;
    this.memberRole = memberRole;
    this.memberStatus = memberStatus;
    this.settingOtherFamilyMembersPermissionIv = settingOtherFamilyMembersPermissionIv;
  }

  @NonNull
  public static LayoutMemberItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each search, so a break leaves it on the first missing ID. If member_name
    // and member_role exist but member_status does not, the message names member_status and the
    // last lookup is never run.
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

      // The root must be a LinearLayout for this cast to succeed.
      return new LayoutMemberItemBinding((LinearLayout) rootView, memberName, memberRole,
          memberStatus, settingOtherFamilyMembersPermissionIv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
