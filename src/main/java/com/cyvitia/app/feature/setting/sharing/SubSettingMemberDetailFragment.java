/*
 * Shows one sharing member's details and lets the user rename them, switch their role between
 * partner and other family, resend an unclaimed invitation, or stop sharing with them. Renames and
 * role switches only change newMemberItem in memory and set changed. Nothing reaches the server
 * until updateMemberChanges runs, which skips the update once the member was removed and otherwise
 * sends it when something changed or the caller forces it. Removal deletes the invitation through
 * the user repository, drops the item from the view model and navigates back. initView must run
 * before any handler, since it fills the member items and view references they use.
 */
package com.cyvitia.app.feature.setting.sharing;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.databinding.FragmentSubsettingMemberDetailBinding;
import com.cyvitia.app.model.MemberItem;
import com.cyvitia.app.repository.UserRepository;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.cyvitia.app.viewmodel.MemberViewModel;

import org.json.JSONObject;

public class SubSettingMemberDetailFragment extends BaseFragment {
    public static final String TAG = SubSettingMemberDetailFragment.class.getSimpleName();

    private MemberViewModel memberViewModel;
    private MemberItem newMemberItem;
    private MemberItem orgMemberItem;
    /**
     * Set only after a successful delete; from then on updateMemberChanges sends nothing and only
     * calls goBack.
     */
    private boolean alreadyRemove = false;
    private String activeDeviceId;
    /**
     * Set by a rename or a role switch; together with isForce it decides whether
     * updateMemberChanges sends an update.
     */
    private boolean changed = false;

    private ConstraintLayout resendLayout;
    private Space resendSpace;
    private View partnerMemberRoleCheck;
    private View otherFamilyMemberRoleCheck;
    private TextView nameText;
    private ConstraintLayout memberDetailLayout;

    public static SubSettingMemberDetailFragment newInstance(Bundle bundle,
                                                             FragmentCommunicateCallback callback) {
        SubSettingMemberDetailFragment fragment =
                new SubSettingMemberDetailFragment();
        fragment.setFragmentCommunicateCallback(callback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View view) {
        // Handing the fragment to the binding lets the layout call this fragment's public onClick
        // and onChange methods.
        FragmentSubsettingMemberDetailBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            binding.setHandlers(this);
        }

        if (getArguments() != null) {
            // The handlers assume this argument was given, because newMemberItem is only set when
            // orgMemberItem is not null.
            this.orgMemberItem = (MemberItem) getArguments().getSerializable("member_item");
        }

        if (getArguments() != null) {
            activeDeviceId = getArguments().getString("device_id");
        }

        progressBar = view.findViewById(R.id.loading_pb);
        resendSpace = view.findViewById(R.id.resend_space);
        resendLayout = view.findViewById(R.id.resend_layout);
        memberDetailLayout = view.findViewById(R.id.member_detail_layout);
        nameText = view.findViewById(R.id.setting_member_detail_name);
        partnerMemberRoleCheck = view.findViewById(R.id.setting_member_role_partner_checked);
        otherFamilyMemberRoleCheck = view.findViewById(R.id.setting_member_role_other_family_checked);
        // Both check marks start hidden until updateUI shows the one that matches the member's
        // role.
        partnerMemberRoleCheck.setVisibility(View.INVISIBLE);
        otherFamilyMemberRoleCheck.setVisibility(View.INVISIBLE);

        if (orgMemberItem != null) {
            // Both fields now refer to the same object, so an edit made through newMemberItem is
            // also seen through orgMemberItem.
            this.newMemberItem = orgMemberItem;
            if (fragmentCommunicateCallback != null) {
                fragmentCommunicateCallback.updatePageTitle(orgMemberItem.getName());
            }
            nameText.setText(newMemberItem.getName());
            updateUI(newMemberItem);
        }
    }

    @Override
    protected void initViewModel() {
        memberViewModel = new ViewModelProvider(this).get(MemberViewModel.class);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subsetting_member_detail;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected void initListeners(View view) {

    }

    /**
     * Opens a dialog prefilled with the name currently on screen. Save trims the input and applies
     * it only when it differs from the item's name.
     */
    public void onClickEditMemberName(View view) {
        if (getBaseActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        builder.setTitle(getString(R.string.family_sharing_tap_to_edit));

        View viewInflated = LayoutInflater.from(getBaseActivity())
                .inflate(R.layout.dialog_input_nickname, (ViewGroup) getView(), false);
        final EditText input = viewInflated.findViewById(R.id.input);
        input.setText(nameText.getText());
        input.setSelectAllOnFocus(true);
        builder.setView(viewInflated);

        DialogInterface.OnClickListener changeNicknameListener =
                (dialog, which) -> {
                    String text = input.getText().toString().trim();
                    // Because the two items share one object, entering the current name again,
                    // such as " Ann " for Ann, trims to an equal string and leaves changed
                    // untouched.
                    if(text.equals(orgMemberItem.name)) {
                        // do nothing
                    } else {
                        nameText.setText(text);
                        newMemberItem.name = text;
                        changed = true;
                    }
                };
        builder.setPositiveButton(getString(R.string.general_save), changeNicknameListener);
        builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());
        AlertDialog alertDialog = builder.create();

        // The watcher is added after show, and after the setText above, so it does not run for the
        // prefilled text and Save stays enabled until the user edits.
        alertDialog.show();

        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Save is disabled whenever the field is empty or only whitespace.
                alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(TextUtils.getTrimmedLength(s) > 0);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    public void onChangeMemberRoleToOtherFamily(View view) {
        switchMemberRole(CuboConstants.MemberRole.OTHERS.toString());
    }

    public void onChangeMemberRoleToPartner(View view) {
        switchMemberRole(CuboConstants.MemberRole.PARTNER.toString());
    }

    /**
     * Returns at once when the role is unchanged; otherwise it records the role, marks the screen
     * as changed and redraws the check marks, without sending anything.
     */
    private void switchMemberRole(String newRole) {
        if (newRole.equals(orgMemberItem.role)) {
            return;
        }
        newMemberItem.role = newRole;
        changed = true;

        updateUI(newMemberItem);
    }

    /**
     * Acts only when the member has a non-empty invite url. It opens the share sheet for that
     * member, ignores failure, and on success forces an update with no back listener so the record
     * is sent even when nothing was edited.
     */
    public void onClickResend(View view) {
        if (newMemberItem.getUrl().length() > 0) {
            ShareBottomSheetFragment shareBottomSheetFragment =
                    ShareBottomSheetFragment.getInstance(activeDeviceId);
            shareBottomSheetFragment.updateInviteFromMember(newMemberItem, false,
                    new ShareBottomSheetFragment.OnDismissListener() {
                        @Override
                        public void onFailed(String err) {
                            // do nothing
                        }

                        @Override
                        public void onSuccess(boolean isLeave) {
                            updateMemberChanges(true, activeDeviceId, null);
                        }
                    });
            shareBottomSheetFragment.show(getChildFragmentManager(),
                    shareBottomSheetFragment.getTag());
        }
    }

    public void onClickRemove(View view) {
        showLeaveFamilyConfirmDialog();
    }

    /**
     * On confirm, shows the progress bar, asks the repository to delete the invitation by member
     * id, and closes the dialog at once without waiting for the result.
     */
    private void showLeaveFamilyConfirmDialog() {
        if (getBaseActivity() == null) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        builder.setTitle(R.string.family_sharing_stop_sharing_title);
        builder.setMessage(R.string.family_sharing_stop_sharing_description);
        builder.setPositiveButton(R.string.family_sharing_stop_sharing,
                (dialog, which) -> {
                    showLoading(true);
                    RepositoryProvider.providerUserRepository().deleteUserInvitation(newMemberItem.id, new UserRepository.OnFinishListener() {
                        @Override
                        public void onFailed(String err) {
                            // The callback may arrive after the fragment has lost its activity;
                            // then it does nothing, and the progress bar is never hidden.
                            if (getBaseActivity() == null) {
                                return;
                            }
                            // Posted to the UI thread because it touches views and the dialog
                            // helpers.
                            getBaseActivity().runOnUiThread(() -> {
                                Track track = new Track();
                                track.setName("delete invitation");
                                track.put("result", "Fail");
                                track.put("message", err);
                                track.put("invitation_id", newMemberItem.id);
                                track.put("device_id", activeDeviceId);
                                track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                                TrackingManager.trackAction(track);

                                showLoading(false);
                                showMessage(getString(R.string.family_sharing_error_stop_sharing_failed));
                            });
                        }

                        @Override
                        public void onSuccess() {
                            if (getBaseActivity() == null) {
                                return;
                            }
                            getBaseActivity().runOnUiThread(() -> {
                                Track track = new Track();
                                track.setName("delete invitation");
                                track.put("result", "Ok");
                                track.put("invitation_id", newMemberItem.id);
                                track.put("device_id", activeDeviceId);
                                track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                                TrackingManager.trackAction(track);

                                showLoading(false);
                                // Removes the member from the shared view model so that list
                                // screens using it no longer show them.
                                memberViewModel.deleteMemberItem(newMemberItem.id);
                                // Set before navigating back, so any later updateMemberChanges
                                // call only invokes goBack.
                                alreadyRemove = true;

                                getBaseActivity().onBackPressed();
                            });
                        }
                    });
                    dialog.dismiss();
                });
        builder.setNegativeButton(R.string.general_cancel,
                (dialog, which) -> dialog.dismiss());
        builder.create().show();
    }

    /**
     * Sends the member's id, role and name for the given device. The parameter hides the field of
     * the same name, so the tracking below reads the field through the outer this. Example: with
     * alreadyRemove false, changed false and isForce false, nothing is sent and only goBack runs.
     */
    public void updateMemberChanges(boolean isForce, String activeDeviceId, BackPressListener backPressListener) {
        if (!alreadyRemove && (changed || isForce)) {
            memberViewModel.updateMemberItem(activeDeviceId, newMemberItem.id, newMemberItem.role,
                    newMemberItem.name, new MemberViewModel.SyncItemResult() {
                        @Override
                        public void onFailed(String err) {
                            // Unlike onFinish, this path is not posted to the UI thread.
                            showLoading(false);

                            Track track = new Track();
                            track.setName("update invitation");
                            track.put("result", "Fail");
                            track.put("message", err);
                            track.put("invitation_id", newMemberItem.id);
                            track.put("role", newMemberItem.role);
                            track.put("device_id", SubSettingMemberDetailFragment.this.activeDeviceId);
                            track.put("device_tag", CameraManager.getInstance().getDeviceTag(SubSettingMemberDetailFragment.this.activeDeviceId));
                            TrackingManager.trackAction(track);

                            showErrorMessage(err);
                            if (backPressListener != null) {
                                backPressListener.goBack();
                            }
                        }

                        @Override
                        public void onFinish(MemberItem memberItem) {
                            if (getBaseActivity() == null) {
                                return;
                            }
                            getBaseActivity().runOnUiThread(() -> {
                                        Track track = new Track();
                                        track.setName("update invitation");
                                        track.put("result", "Ok");
                                        track.put("invitation_id", newMemberItem.id);
                                        track.put("role", newMemberItem.role);
                                        track.put("device_id", SubSettingMemberDetailFragment.this.activeDeviceId);
                                        track.put("device_tag", CameraManager.getInstance().getDeviceTag(SubSettingMemberDetailFragment.this.activeDeviceId));
                                        TrackingManager.trackAction(track);

                                        showLoading(false);
                                        // Redraws the check marks and the resend row from the
                                        // returned item; the name label keeps the locally edited
                                        // text.
                                        updateUI(memberItem);
                                        if (backPressListener != null) {
                                            backPressListener.goBack();
                                        }
                                    }
                            );
                        }
                    });
        } else {
            if (backPressListener != null) {
                backPressListener.goBack();
            }
        }

    }

    /**
     * The partner check is shown only when the role matches partner; any other role shows the
     * other-family check.
     */
    private void updateUI(MemberItem memberItem) {
        if (CuboConstants.MemberRole.PARTNER.equalsRole(memberItem.role)) {
            partnerMemberRoleCheck.setVisibility(View.VISIBLE);
            otherFamilyMemberRoleCheck.setVisibility(View.INVISIBLE);
        } else {
            partnerMemberRoleCheck.setVisibility(View.INVISIBLE);
            otherFamilyMemberRoleCheck.setVisibility(View.VISIBLE);
        }

        // JSONObject.NULL.toString() is the text "null", so the resend row appears only while the
        // claimed value is a JSON null that was read as a string.
        if ( JSONObject.NULL.toString().equals(memberItem.getClaimed())) {
            resendSpace.setVisibility(View.VISIBLE);
            resendLayout.setVisibility(View.VISIBLE);
        } else {
            resendSpace.setVisibility(View.GONE);
            resendLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Run after an update finishes or fails, or right away when no update is needed, so the caller
     * can complete its back navigation.
     */
    public interface BackPressListener {
        void goBack();
    }
}
