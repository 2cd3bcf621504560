/*
 * Collects a nickname for a new invitation and passes it to the share bottom sheet, which creates
 * the invitation for the role and device taken from the arguments. The page title reads "invite
 * admin" for the partner role and "other family member" otherwise. The Invite button starts
 * disabled and is switched on and off by onTextChanged, which the layout calls through the
 * binding.
 */
package com.cyvitia.app.feature.setting.sharing;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.databinding.FragmentSubsettingMemberInviteBinding;
import com.cyvitia.app.v2.constant.CuboConstants;

public class SubSettingMemberInviteFragment extends BaseFragment {
    public static String TAG = SubSettingMemberInviteFragment.class.getSimpleName();

    private EditText editNickname;
    private Button btnInvite;

    /**
     * Replaced whenever arguments exist, so a bundle without member_role leaves it null instead of
     * keeping this default.
     */
    private String role = CuboConstants.MemberRole.OTHERS.toString();
    private String activeDeviceId;

    public static SubSettingMemberInviteFragment newInstance(Bundle bundle,
                                                             FragmentCommunicateCallback callback) {
        SubSettingMemberInviteFragment fragment =
                new SubSettingMemberInviteFragment();
        fragment.setFragmentCommunicateCallback(callback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        FragmentSubsettingMemberInviteBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            binding.setHandlers(this);
        }

        if (getArguments() != null) {
            this.role = getArguments().getString("member_role");
        }
        if (getArguments() != null) {
            activeDeviceId = getArguments().getString("device_id");
        }

        if (fragmentCommunicateCallback != null) {
            if (CuboConstants.MemberRole.PARTNER.equalsRole(role)) {
                fragmentCommunicateCallback.updatePageTitle(getString(R.string.family_sharing_invite_admin));
            } else {
                fragmentCommunicateCallback.updatePageTitle(getString(R.string.family_sharing_invite_other_family_member));
            }
        }

        editNickname = (EditText) view.findViewById(R.id.edit_nickname);
        editNickname.setText("");
        btnInvite = (Button) view.findViewById(R.id.btn_invite);
        // Stays disabled until onTextChanged sees at least one non-blank character.
        btnInvite.setEnabled(false);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subsetting_member_invite;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void initListeners(View view) {

    }

    /**
     * Uses the trimmed nickname. On failure the sheet is dismissed and the error shown. On success
     * it is dismissed, and when isLeave is true the host activity is finished on the UI thread,
     * unless the fragment has already lost it.
     */
    public void onClickInviteMember(View view) {
        String nickName = editNickname.getText().toString().trim();
        ShareBottomSheetFragment shareBottomSheetFragment = ShareBottomSheetFragment.getInstance(activeDeviceId);
        shareBottomSheetFragment.updateInviteWithoutUrl(role, nickName, true, new ShareBottomSheetFragment.OnDismissListener() {
            @Override
            public void onFailed(String err) {
                shareBottomSheetFragment.dismiss();
                showErrorMessage(err);
            }

            @Override
            public void onSuccess(boolean isLeave) {
                shareBottomSheetFragment.dismiss();
                if (isLeave) {
                    if (getBaseActivity() == null) {
                        return;
                    }
                    getBaseActivity().runOnUiThread(() -> getBaseActivity().finish());
                }
            }
        });
        // Shown through the parent fragment manager, unlike the detail screen's resend sheet,
        // which uses the child manager.
        shareBottomSheetFragment.show(getParentFragmentManager(), shareBottomSheetFragment.getTag());
    }

    @SuppressLint("ResourceAsColor")
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Invite is enabled only while the field holds at least one non-blank character. The current
     * field text is read instead of s.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editNickname.getText().toString().trim().length() > 0) {
            btnInvite.setEnabled(true);
        } else {
            btnInvite.setEnabled(false);
        }
    }
}
