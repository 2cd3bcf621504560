/*
 * Drives the general settings page. After data binding makes this fragment the layout's handler,
 * the rows are shown or hidden according to the signed-in email and the number of camera clients.
 * The code observes AccountViewModel for loading state, the move to the start screen, sign-out
 * errors and the unread support count. Help and support taps clear the unread count through the
 * user repository before opening their pages. onStart refreshes the email rows and the
 * delete-account row, and onResume asks the view model for the user profile again.
 */
package com.cyvitia.app.feature.setting;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.databinding.FragmentSettingsGeneralItemBinding;
import com.cyvitia.app.repository.UserRepository;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.BadgeUtils;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.util.ContactSupportUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.cyvitia.app.v2.tracking.TrackBuilder;
import com.cyvitia.app.v2.tracking.TrackType;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper;
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel;
import com.google.android.material.snackbar.Snackbar;

import me.everything.android.ui.overscroll.OverScrollDecoratorHelper;

public class ItemGeneralFragment extends BaseFragment {

    /**
     * Starts hidden; updateDeleteAccountWithFamilyMember decides whether it shows.
     */
    private ConstraintLayout deleteFamilyAccountLayout;

    private ConstraintLayout referralLayout;
    /**
     * Its visibility tells the help and support handlers whether an unread count must be cleared
     * first.
     */
    private TextView unreadBadge;
    private TextView accountTitleText;
    private ConstraintLayout accountLayout;
    private ConstraintLayout pairLayout;

    private AccountViewModel accountViewModel;
    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_settings_general_item;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void initView(View view) {
        FragmentSettingsGeneralItemBinding binding
                = DataBindingUtil.bind(view);
        // When bind returns null, no handler is set on the binding.
        if (binding != null) {
            binding.setHandlers(this);
        }

        deleteFamilyAccountLayout = view.findViewById(R.id.control_delete_family_account_layout);
        deleteFamilyAccountLayout.setVisibility(View.GONE);

        unreadBadge = view.findViewById(R.id.support_inbox_unread_badge);
        accountTitleText = (TextView)view.findViewById(R.id.setting_account_title_tv);
        accountLayout = view.findViewById(R.id.control_account_layout);
        pairLayout = view.findViewById(R.id.control_pair_layout);

        referralLayout = view.findViewById(R.id.layout_referral_ctl);
        // The referral row shows only when at least one camera client is present.
        if (CameraManager.getInstance().getClientSize() < 1) {
            referralLayout.setVisibility(View.GONE);
        } else {
            referralLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initViewModel() {
        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);

        accountViewModel.showLoading().observe(getViewLifecycleOwner(), this::showLoading);

        accountViewModel.getNavigator().observe(getViewLifecycleOwner(), navigator -> {
            // Observers can fire when no activity is attached, so they stop early.
            if (getBaseActivity() == null) {
                return;
            }

            if (navigator == NavigatorUtils.Navigator.WELCOME) {
                NavigatorUtils.INSTANCE.showStartActivity(getBaseActivity(), null);
                // Finishing this activity after opening the start screen keeps Back from returning
                // to settings.
                getBaseActivity().finishAfterTransition();
            }
        });

        accountViewModel.getErrorMessage().observe(getViewLifecycleOwner(), errMsg -> {
            // Any non-null error shows the same fixed sign-out failure text, not the message
            // itself, in a snackbar that stays until dismissed; its retry action opens the confirm
            // dialog again.
            if (errMsg != null) {
                CommonUtil.showErrorView(getBaseActivity(),
                        getString(R.string.family_sharing_error_sign_out_fail_android),
                        getString(R.string.general_try_again), Snackbar.LENGTH_INDEFINITE, () -> {
                            showDeleteFamilyAccountConfirmDialog();
                        });
            }
        });

        accountViewModel.getSupportCountLiveData().observe(getViewLifecycleOwner(), count -> {
            updateSupportBadgeCount(count);
        });
    }

    @Override
    protected void initListeners(View view) {
        ScrollView scrollView = view.findViewById(R.id.setting_content_sv);

        // Adds an over-scroll effect to the settings scroll view.
        OverScrollDecoratorHelper.setUpOverScroll(scrollView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The email rows are also refreshed in onStart.
        updateAccountEmail();
    }

    public void onClickAccountSetting(View v) {
        if (getBaseActivity() == null) {
            return;
        }

        ActivityUtils.launchAccountSettingsActivity(getBaseActivity());
    }

    public void onClickHelpSetting(View v) {
        if (!isNetworkConnected()) {
            showErrorMessage(getBaseActivity().getResources().
                    getString(R.string.error_no_network));
            return;
        }

        // A visible badge means the count was above zero. The help page opens only inside the
        // deletion callback, after the view model and the app badge are both reset to 0.
        if (unreadBadge.getVisibility() == View.VISIBLE) {
            clearSupportCount(()->{
                accountViewModel.clearSupportCount();
                BadgeUtils.broadcastSupportBadgeCount(CuboApplication.getInstance(), 0);
                ContactSupportUtils.showHelpCenter(getBaseActivity());
            });
        } else {
            ContactSupportUtils.showHelpCenter(getBaseActivity());
        }

        // Reached only when the network check passed, and sent right away without waiting for the
        // callback.
        Track event = new Track();
        event.setName("click FAQ");
        event.put("source", "GeneralSettings");
        TrackingManager.trackAction(event);
    }

    public void onClickSupportSetting(View v) {
        if (!isNetworkConnected()) {
            showErrorMessage(getBaseActivity().getResources().
                    getString(R.string.error_no_network));
            return;
        }

        // Same clear-then-open order as the help handler, but it opens the support page.
        if (unreadBadge.getVisibility() == View.VISIBLE) {
            clearSupportCount(()->{
                accountViewModel.clearSupportCount();
                BadgeUtils.broadcastSupportBadgeCount(CuboApplication.getInstance(), 0);
                ContactSupportUtils.showSupportCenter(getBaseActivity());
            });
        } else {
            ContactSupportUtils.showSupportCenter(getBaseActivity());
        }

        new TrackBuilder.Builder(TrackType.ACTION, "click support")
                .source("GeneralSettings").referrer("menu").build();
    }

    public void onClickRateSetting(View v) {
        if (isNetworkConnected()) {
            ActivityUtils.launchRatingActivity(getBaseActivity());
        } else {
            showErrorMessage(getBaseActivity().getResources().
                    getString(R.string.error_no_network));
        }
    }

    public void onClickPrivacySetting(View v) {
        if (isNetworkConnected()) {
            // The page URL comes from a string resource and opens in the app's web view.
            NavigatorUtils.INSTANCE.showWebViewActivity(getBaseActivity(), getString(R.string.privacy_url));
        } else {
            showErrorMessage(getBaseActivity().getResources().
                    getString(R.string.error_no_network));
        }
    }

    public void onClickTermsSetting(View v) {
        if (isNetworkConnected()) {
            NavigatorUtils.INSTANCE.showWebViewActivity(getBaseActivity(), getString(R.string.terms_url));
        } else {
            showErrorMessage(getBaseActivity().getResources().
                    getString(R.string.error_no_network));
        }
    }

    public void onClickInAppReferral(View view) {
        if (getBaseActivity() == null) {
            return;
        }

        // Tracks the referral tap with the activated device ID and the settings source.
        TrackUtil.INSTANCE.trackActionClickReferral(getCameraViewModel().getActivatedDeviceID(), "GeneralSettings");

        // The referral URL is read from shared preferences under "referrer_url" and passed on
        // unchanged.
        String url = CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(),
                "referrer_url");

        NavigatorUtils.INSTANCE.showReferrerActivity(getBaseActivity(), url);
    }

    public void onClickPairNewCubo(View v) {
        if (isNetworkConnected()) {
            Bundle bundle = new Bundle();
            // Tells the pairing screen the user is not new.
            bundle.putBoolean("is_new_user", false);
            NavigatorUtils.INSTANCE.showPairingActivity(getBaseActivity(), bundle);
        } else {
            showErrorMessage(getBaseActivity().getResources().
                    getString(R.string.error_no_network));
        }
    }

    public void onClickDeleteFamilyAccount(View view) {
        if (getBaseActivity() == null) {
            return;
        }

        showDeleteFamilyAccountConfirmDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Asks for the user profile on each resume, not only on the first.
        accountViewModel.getUserProfile(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        updateAccountEmail();
        updateDeleteAccountWithFamilyMember();
    }

    public static ItemGeneralFragment newInstance() {
        return new ItemGeneralFragment();
    }

    private void updateAccountEmail() {
        if (getBaseActivity() != null) {
            AmplifyDataHelper amplifyHelper = AmplifyDataHelper.INSTANCE;
            String user_email = amplifyHelper.getUserEmail();
            if (!user_email.isEmpty() && (user_email.indexOf("@invitation.app.example") > 0)) {
                accountTitleText.setVisibility(View.GONE);
                accountLayout.setVisibility(View.GONE);
                pairLayout.setVisibility(View.GONE);
            } else {
                user_email = amplifyHelper.getUserEmail();

                // Otherwise the email is shown as the account title and all three rows are made
                // visible.
                accountTitleText.setText(user_email);
                accountTitleText.setVisibility(View.VISIBLE);
                accountLayout.setVisibility(View.VISIBLE);
                pairLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    private void updateDeleteAccountWithFamilyMember() {
        AmplifyDataHelper amplifyHelper = AmplifyDataHelper.INSTANCE;
        String user_email = amplifyHelper.getUserEmail();
        // The delete row shows only for an invitation-marker email with zero camera clients, so a
        // member who still has cameras does not see it.
        if (!user_email.isEmpty() && (user_email.indexOf("@invitation.app.example") > 0)
                && CameraManager.getInstance().getClientSize() == 0) {
            deleteFamilyAccountLayout.setVisibility(View.VISIBLE);
        } else {
            deleteFamilyAccountLayout.setVisibility(View.GONE);
        }
    }

    private void showDeleteFamilyAccountConfirmDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
        String title = getString(R.string.family_sharing_sign_out_alert_title_android);
        String descriptionText = getString(R.string.family_sharing_sign_out_alert_description);
        builder.setTitle(title).setMessage(descriptionText);

        // Sign-out shows loading and starts deleteAccount; the outcome comes back through the
        // navigator and error observers in initViewModel.
        builder.setPositiveButton(getString( R.string.account_sign_out), (dialog, which) -> {
            showLoading(true);
            LogUtil.appDebug(LogUtil.DebugTag.FAMILY_MEMBER,
                    "delete sharing account");
            accountViewModel.deleteAccount("GeneralSettings");
        });

        // Lets the user reach support from the dialog instead of signing out.
        builder.setNeutralButton(getString(R.string.settings_contact_support), (dialog, which) -> {
            ContactSupportUtils.showSupportCenter(getBaseActivity());
        });

        builder.setNegativeButton(getString(R.string.general_cancel),
                (dialog, which) -> dialog.cancel());

        builder.show();
    }

    void updateSupportBadgeCount(int unreadCount) {
        if (unreadBadge != null) {
            // INVISIBLE rather than GONE keeps the badge's space in the layout; the text is set
            // even for zero.
            unreadBadge.setVisibility(unreadCount > 0 ? View.VISIBLE : View.INVISIBLE);
            unreadBadge.setText(String.valueOf(unreadCount));
        }
    }

    /**
     * Follow-up work must go in the listener because the repository calls it after the count is
     * deleted.
     */
    private void clearSupportCount(UserRepository.OnDeleteCountListener listener) {
        UserRepository repository = RepositoryProvider.providerUserRepository();
        repository.deleteSupportCount(listener);
    }
}
