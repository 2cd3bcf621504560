/*
 * Lets the user choose which kind of family member to invite and passes that choice on. initView
 * registers this fragment as the layout's handlers and sets the page title. The two click methods
 * each put a role name under "member_role" in a bundle and ask the callback to show screen 51 with
 * it.
 */
package com.cyvitia.app.feature.setting.sharing;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.databinding.FragmentSubsettingMemberRoleBinding;
import com.cyvitia.app.v2.constant.CuboConstants;

public class SubSettingMemberRoleFragment extends BaseFragment {

  public static String TAG = "SubSettingMemberRoleFragment";

  public static SubSettingMemberRoleFragment newInstance(Bundle data, FragmentCommunicateCallback listener) {
    SubSettingMemberRoleFragment fragment = new SubSettingMemberRoleFragment();
    fragment.setFragmentCommunicateCallback(listener);
    fragment.setArguments(data);
    return fragment;
  }

  @Override
  protected void initView(View view) {
    FragmentSubsettingMemberRoleBinding binding = DataBindingUtil.bind(view);
    if (binding != null) {
      binding.setHandlers(this);
    }

    if (fragmentCommunicateCallback != null) {
      fragmentCommunicateCallback.updatePageTitle(getString(R.string.family_sharing_qr_code_title));
    }
  }

  @Override
  protected void initViewModel() {

  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_subsetting_member_role;
  }

  @Override
  protected CuboConstants.LoadingType getLoadingType() {
    // No loading type is given; the fragment makes no repository calls of its own.
    return null;
  }

  @Override
  protected void initListeners(View view) {

  }

  // click button
  public void onClickInviteOtherFamilyMember(View view) {
    // Nothing happens without a callback. Both buttons open the same screen 51, and only the role
    // string differs: OTHERS here and PARTNER below, each from the enum's toString.
    if (fragmentCommunicateCallback != null) {
      Bundle b = new Bundle();
      b.putString("member_role", CuboConstants.MemberRole.OTHERS.toString());
      fragmentCommunicateCallback.displayFragment(51, b);
    }
  }

  public void onClickInvitePartner(View view) {
    if (fragmentCommunicateCallback != null) {
      Bundle b = new Bundle();
      b.putString("member_role", CuboConstants.MemberRole.PARTNER.toString());
      fragmentCommunicateCallback.displayFragment(51, b);
    }
  }
}
