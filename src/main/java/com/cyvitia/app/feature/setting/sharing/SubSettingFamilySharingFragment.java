/*
 * Shows the members who share one device in two lists, partners and other family, and lets the
 * user open a member, the permission screen or an invite flow. initView reads the device id from
 * the arguments and builds both lists and their adapters. initViewModel then observes the view
 * model's per-device member lists and feeds them into those adapters, so it depends on initView
 * having already set activeDeviceId and the adapters. onStart, pull-to-refresh and a token refresh
 * all run loadMembers, which syncs members and then sets list visibility and whether the invite
 * entries are enabled.
 */
package com.cyvitia.app.feature.setting.sharing;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.databinding.FragmentSubsettingFamilySharingBinding;
import com.cyvitia.app.feature.setting.SubSettingActivity;
import com.cyvitia.app.model.MemberItem;
import com.cyvitia.app.repository.UserRepository;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.cyvitia.app.viewmodel.MemberViewModel;

import java.util.List;

@SuppressLint("ValidFragment")
public class SubSettingFamilySharingFragment extends BaseFragment implements MemberAdapter.MemberItemListener {
    public final static String TAG = SubSettingFamilySharingFragment.class.getSimpleName();
    /**
     * Invite entries stay enabled only while the synced list has fewer than this many items; for
     * example, 6 members keeps them enabled and 7 disables them.
     */
    private static final int MAX_MEMBERS = 7;

    private MemberViewModel memberViewModel;

    /**
     * Read from the "device_id" argument in initView and stays null without arguments; it keys
     * every view model, repository and camera call here and is passed on to every screen opened
     * from this one.
     */
    private String activeDeviceId;

    private ConstraintLayout invitePartnerMembersLayout;
    private ConstraintLayout inviteOtherFamilyMembersLayout;
    private TextView invitePartnerMembersTextView;
    private TextView inviteOtherFamilyMembersTextView;
    private LinearLayout membersHintLayout;

    private RecyclerView partnerMemberRecyclerView;
    private MemberAdapter partnerMemberAdapter;
    private RecyclerView otherFamilyMemberRecyclerView;
    private MemberAdapter otherFamilyMemberAdapter;

    private boolean isShowed = false;

    public SubSettingFamilySharingFragment() {
    }

    /**
     * Sets the callback and arguments before the fragment is attached; initView reads both later
     * to set the page title and the device id.
     */
    public static SubSettingFamilySharingFragment newInstance(Bundle args, FragmentCommunicateCallback fragmentCommunicateCallback) {
        SubSettingFamilySharingFragment subSettingFamilySharingFragment = new SubSettingFamilySharingFragment();
        subSettingFamilySharingFragment.setFragmentCommunicateCallback(fragmentCommunicateCallback);
        subSettingFamilySharingFragment.setArguments(args);
        return subSettingFamilySharingFragment;
    }

    @Override
    protected void initViewModel() {
        // Created with this fragment as the owner, so the view model and its lists live as long as
        // the fragment.
        memberViewModel = new ViewModelProvider(this).get(MemberViewModel.class);

        // Observers are tied to this fragment's lifecycle. After each list is submitted,
        // notifyDataSetChanged rebinds every row.
        memberViewModel.getPartnerMemberList(activeDeviceId).observe(this, memberItems -> {
            partnerMemberAdapter.submitList(memberItems);
            partnerMemberAdapter.notifyDataSetChanged();
        });

        memberViewModel.getOtherFamilyMemberList(activeDeviceId).observe(this, memberItems -> {
            otherFamilyMemberAdapter.submitList(memberItems);
            otherFamilyMemberAdapter.notifyDataSetChanged();
        });

        // Reload the members once a new token is available
        getAccountViewModel().getTokenRefresh().observe(this, res -> {
            if (!res.isEmpty()) loadMembers();
        });
    }

    /**
     * Called from the sync callback, which may not run on the main thread, so the view changes are
     * posted with runOnUiThread; nothing happens once the fragment has no activity. Both lists are
     * always shown or hidden together, and the loading indicator is cleared.
     */
    private void showMembers(boolean shown) {
        if (getBaseActivity() == null) return;

        getBaseActivity().runOnUiThread(() -> {
            showLoading(false);

            if (shown) {
                partnerMemberRecyclerView.setVisibility(View.VISIBLE);
                otherFamilyMemberRecyclerView.setVisibility(View.VISIBLE);
            } else {
                partnerMemberRecyclerView.setVisibility(View.GONE);
                otherFamilyMemberRecyclerView.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Sets both invite entries and the hint from one check on the total member count. For example,
     * 3 members with no connected camera client gives disabled grey text, a visible hint and
     * disabled layouts. It is only called with a non-empty list, so an empty sync leaves the
     * previous state.
     */
    private void updateMemberLayout(List<MemberItem> memberItems){
        if (getBaseActivity() == null) return;

        getBaseActivity().runOnUiThread(() -> {
            // Inviting is only possible below the member limit and with a connected client
            if (memberItems.size() < MAX_MEMBERS && CameraManager.getInstance().getClientSize() != 0 ) {
                invitePartnerMembersTextView.setTextColor(ResourcesUtils.getColor(getBaseActivity(), R.color.colorMainDarkText));
                inviteOtherFamilyMembersTextView.setTextColor(ResourcesUtils.getColor(getBaseActivity(), R.color.colorMainDarkText));

                membersHintLayout.setVisibility(View.GONE);

                invitePartnerMembersLayout.setEnabled(true);
                inviteOtherFamilyMembersLayout.setEnabled(true);
            } else {
                invitePartnerMembersTextView.setTextColor(ResourcesUtils.getColor(getBaseActivity(), R.color.colorDisabledDarkText));
                inviteOtherFamilyMembersTextView.setTextColor(ResourcesUtils.getColor(getBaseActivity(), R.color.colorDisabledDarkText));

                membersHintLayout.setVisibility(View.VISIBLE);

                invitePartnerMembersLayout.setEnabled(false);
                inviteOtherFamilyMembersLayout.setEnabled(false);
            }
        });
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subsetting_family_sharing;
    }

    @Override
    protected void initView(View view) {
        // Registers this fragment as the layout's handlers object; bind returns null for a view
        // that has no binding, in which case handlers are not set.
        FragmentSubsettingFamilySharingBinding binding = DataBindingUtil.bind(view);
        if (binding != null) {
            binding.setHandlers(this);
        }

        if (fragmentCommunicateCallback != null) {
            fragmentCommunicateCallback.updatePageTitle(getString(R.string.settings_family_sharing));
        }

        if (getArguments() != null) {
            activeDeviceId = getArguments().getString("device_id");
        }

        // Pull-to-refresh runs the same sync as onStart.
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorLoading1, R.color.colorLoading2, R.color.colorLoading3);
        swipeRefreshLayout.setOnRefreshListener(this::loadMembers);

        invitePartnerMembersLayout = view.findViewById(R.id.invite_partner_members_layout);
        inviteOtherFamilyMembersLayout = view.findViewById(R.id.invite_other_family_members_layout);
        invitePartnerMembersTextView = view.findViewById(R.id.setting_invite_partner_members_desc_tv);
        inviteOtherFamilyMembersTextView = view.findViewById(R.id.setting_invite_other_family_members_desc_tv);
        membersHintLayout = view.findViewById(R.id.setting_invite_family_members_layout);


        // Both lists are set up the same way: a vertical linear layout, the default animator and a
        // thin divider drawable.
        LinearLayoutManager partnerMemberLayoutManager = new LinearLayoutManager(getBaseActivity());
        partnerMemberRecyclerView = view.findViewById(R.id.partner_member_recycler_view);
        partnerMemberRecyclerView.setLayoutManager(partnerMemberLayoutManager);
        partnerMemberRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration partnerDividerItemDecoration = new DividerItemDecoration(partnerMemberRecyclerView.getContext(),
                partnerMemberLayoutManager.getOrientation());
        partnerDividerItemDecoration.setDrawable(ResourcesUtils.getDrawable(getBaseActivity(), R.drawable.setting_vertical_divider_thin));
        partnerMemberRecyclerView.addItemDecoration(partnerDividerItemDecoration);

        LinearLayoutManager otherFamilyMemberLayoutManager = new LinearLayoutManager(getBaseActivity());
        otherFamilyMemberRecyclerView = view.findViewById(R.id.other_family_member_recycler_view);
        otherFamilyMemberRecyclerView.setLayoutManager(otherFamilyMemberLayoutManager);
        otherFamilyMemberRecyclerView.setItemAnimator(new DefaultItemAnimator());
        DividerItemDecoration otherFamilyDividerItemDecoration = new DividerItemDecoration(otherFamilyMemberRecyclerView.getContext(),
                otherFamilyMemberLayoutManager.getOrientation());
        otherFamilyDividerItemDecoration.setDrawable(ResourcesUtils.getDrawable(getBaseActivity(), R.drawable.setting_vertical_divider_thin));
        otherFamilyMemberRecyclerView.addItemDecoration(otherFamilyDividerItemDecoration);

        // Both adapters use this fragment as their listener, so a tap in either list goes to
        // onItemClick.
        partnerMemberAdapter = new MemberAdapter(getBaseActivity(), this);
        partnerMemberRecyclerView.setAdapter(partnerMemberAdapter);
        otherFamilyMemberAdapter = new MemberAdapter(getBaseActivity(), this);
        otherFamilyMemberRecyclerView.setAdapter(otherFamilyMemberAdapter);
    }

    @Override
    protected void initListeners(View view) {
    }

    /**
     * Turns loading on and asks the view model to sync this device's members. The result decides
     * list visibility and invite state. If memberViewModel is not created yet, no sync is started.
     */
    private void loadMembers() {
        showLoading(true);
        if (memberViewModel != null) {
            memberViewModel.syncMemberItems(activeDeviceId, new MemberViewModel.SyncItemsResult() {
                @Override
                public void onFinish(List<MemberItem> memberItems) {
                    // A null or empty result, such as 0 items, hides both lists and leaves the
                    // invite entries unchanged; any other count shows the lists and re-evaluates
                    // the invite entries against MAX_MEMBERS.
                    if (memberItems == null || memberItems.size() <= 0) {
                        showMembers(false);
                    } else {
                        showMembers(true);
                        updateMemberLayout(memberItems);
                    }
                    showLoading(false);
                }

                @Override
                public void onFailed(String error) {
                    showLoading(false);
                }
            });
        }
    }

    /**
     * Runs every time the fragment starts, so returning to this screen always re-syncs the
     * members.
     */
    @Override
    public void onStart() {
        super.onStart();
        loadMembers();
        // Sends the privacy-mode query only when the camera view model reports a state of at least
        // 2 for this device.
        if (getCameraViewModel().getState(activeDeviceId) >= 2) {
            CameraManager.getInstance().sendPrivacyModeGetCommand(activeDeviceId);
        }
        // Requests this device's user permission; both outcomes are ignored here.
        RepositoryProvider.providerUserRepository()
                .getUserPermission(activeDeviceId, new UserRepository.OnFinishListener() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onFailed(String error) {
                    }
                });
    }

    /**
     * When the family invite request returns RESULT_OK, the whole host activity is finished; any
     * other request code or result is ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getBaseActivity() == null) return;
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequestConstants.REQ_INVITE_FAMILY) {
            getBaseActivity().finish();
        }
    }

    /**
     * Opens screen 53 through the host callback with the tapped member and the device id; nothing
     * happens without a callback.
     */
    @Override
    public void onItemClick(MemberItem memberItem) {
        if (fragmentCommunicateCallback != null) {
            Bundle arguments = new Bundle();
            arguments.putSerializable("member_item", memberItem);
            arguments.putString("device_id", activeDeviceId);
            fragmentCommunicateCallback.displayFragment(53, arguments);
        }
    }

    /**
     * Does not start a new activity: it writes the PARTNER role, the device id and the
     * member-invite subsetting type into the host activity's own intent, then calls
     * SubSettingActivity.initView to rebuild that screen in place. The cast needs the host to be a
     * SubSettingActivity, and the extras stay on the intent afterwards.
     */
    public void onClickInvitePartnerMembers(View view) {
        if (getBaseActivity() == null) return;

        Bundle arguments = new Bundle();
        arguments.putString("member_role", CuboConstants.MemberRole.PARTNER.toString());
        arguments.putString("device_id", activeDeviceId);
        Intent subSettingIntent = getBaseActivity().getIntent();
        subSettingIntent.putExtras(arguments);
        subSettingIntent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_MEMBER_INVITE);
        ((SubSettingActivity) getBaseActivity()).initView();
    }

    /**
     * Same in-place switch to the invite screen as the partner entry, but with the OTHERS role.
     */
    public void onClickInviteOtherFamilyMembers(View view) {
        if (getBaseActivity() == null) return;

        Bundle arguments = new Bundle();
        arguments.putString("member_role", CuboConstants.MemberRole.OTHERS.toString());
        arguments.putString("device_id", activeDeviceId);
        Intent subSettingIntent = getBaseActivity().getIntent();
        subSettingIntent.putExtras(arguments);
        subSettingIntent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_MEMBER_INVITE);
        ((SubSettingActivity) getBaseActivity()).initView();
    }

    /**
     * Opens screen 52 through the host callback with only the device id.
     */
    public void onClickOtherFamilyMembersPermission(View view) {
        if (fragmentCommunicateCallback != null) {
            Bundle arguments = new Bundle();
            arguments.putString("device_id", activeDeviceId);
            fragmentCommunicateCallback.displayFragment(52, arguments);
        }
    }
}
