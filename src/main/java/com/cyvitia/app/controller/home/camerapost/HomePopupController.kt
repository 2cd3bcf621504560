/*
 * Hosts the camera-posts screen's modal dialogs in one Compose view: a text popup and an image
 * popup whose states are created inside setContent, then reconfigured by each show method before
 * it calls open. initView must run before setup, and the popup states exist only after the first
 * composition, so the notification and token-expiry flows suspend on compositionReady before
 * touching them. Those two flows share isPopupShowing so a token-expiry reminder does not open
 * over the other guarded popups. Button callbacks forward to the fragment, its view models,
 * analytics and preference helpers.
 */
package com.cyvitia.app.controller.home.camerapost

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.R
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.v2.tracking.AnalyticsManager
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.app.v2.utils.helper.TokenExpiryAction
import com.cyvitia.app.v2.utils.helper.TokenExpiryActionResolver
import com.cyvitia.app.v2.utils.helper.TokenExpiryHelper
import com.cyvitia.app.v2.utils.helper.TokenExpiryPrefs
import com.cyvitia.common.ui.component.popup.ImagePopup
import com.cyvitia.common.ui.component.popup.ImagePopupState
import com.cyvitia.common.ui.component.popup.PopupImageType
import com.cyvitia.common.ui.component.popup.PopupStyle
import com.cyvitia.common.ui.component.popup.TextPopup
import com.cyvitia.common.ui.component.popup.TextPopupState
import com.cyvitia.common.ui.component.popup.rememberImagePopupState
import com.cyvitia.common.ui.component.popup.rememberTextPopupState
import com.cyvitia.common.ui.tooling.LifecycleEventObserver
import com.cyvitia.topic.home.camerapost.stateholders.LullabySong
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Built with the owning fragment as lifecycle owner; strings, coroutine scopes, view models and
 * navigation all come from that fragment.
 */
class HomePopupController(override val lifecycleOwner: LifecycleOwner) : FragmentViewController() {

    /**
     * The cast throws ClassCastException at construction if the owner is not a
     * CameraPostsFragment.
     */
    private val fragment: CameraPostsFragment = lifecycleOwner as CameraPostsFragment

    // Resolves when the Compose content was set AND the popup states initialized.
    private val compositionReady = CompletableDeferred<Unit>()

    /**
     * Bound in initView; setup reads it, so calling setup first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var popup: ComposeView
    /**
     * Assigned during composition, not in initView; reading either state before the first
     * composition throws, which is why the asynchronous flows await compositionReady.
     */
    private lateinit var imagePopupState: ImagePopupState
    private lateinit var textPopupState: TextPopupState

    // Set while the stop-recording popup is open so the lifecycle observer can dismiss it.
    private var popupForStopRecording = false

    // Prevents stacking popups: the token-expiry reminder is skipped while another popup is showing.
    @Volatile
    private var isPopupShowing = false

    override fun initView(view: View) {
        popup = view.findViewById(R.id.popup)
    }

    override fun setup() {
        // Disposes the composition only when the view tree's lifecycle is destroyed, so the popup
        // states outlive a window detach.
        popup.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        popup.setContent {

            // These lines run on every recomposition of this content, so both fields are
            // reassigned each time it recomposes.
            textPopupState = rememberTextPopupState()
            imagePopupState = rememberImagePopupState(R.drawable.img_notification)

            // Completed on the first composition only, after both state fields are assigned, which
            // is the guarantee that waiting callers rely on.
            if (!compositionReady.isCompleted) {
                compositionReady.complete(Unit)
            }

            // Only the stop-recording popup is closed on resume; other popups stay open across
            // pause and resume.
            LifecycleEventObserver(lifecycleOwner, onResumed = {
                if (popupForStopRecording) {
                    // Reset before dismissing so a following resume does not dismiss again.
                    popupForStopRecording = false
                    textPopupState.dismiss()
                }
            })

            // The show methods drive these two hosts only through their state objects.
            TextPopup(textPopupState)
            ImagePopup(imagePopupState)
        }
    }

    fun showNotificationPermissionPopup() {
        // Reads the stored asked flag on IO, then continues on Main. Example: if the flag is
        // already true nothing shows; otherwise the popup opens once composition is ready and no
        // guarded popup is open.
        fragment.lifecycleScope.launch(Dispatchers.Main) {
            if (withContext(Dispatchers.IO) { AppDataHelper.getAskedNotificationPermission() }) return@launch
            compositionReady.await()
            // The check and the set run on Main with no suspension between them, so two launches
            // on Main cannot both pass.
            if (isPopupShowing) return@launch
            isPopupShowing = true
            imagePopupState
                .setImageType(PopupImageType.Icon)
                .setStyle(PopupStyle.TwoButtons(highlightAction = true))
                .setText(
                    title = fragment.getString(R.string.notification_enabled_now_title),
                    description = fragment.getString(R.string.notification_enabled_now_description),
                    actionBtnText = fragment.getString(R.string.general_allow),
                    skipBtnText = fragment.getString(R.string.general_cancel),
                )
                .setAction(
                    onCancel = {
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            // Either button stores the asked flag, so later calls return early at
                            // the stored-flag check.
                            AppDataHelper.updateAskedNotificationPermission(true)
                            isPopupShowing = false
                            imagePopupState.dismiss()
                        }
                    },
                    onAction = {
                        fragment.lifecycleScope.launch(Dispatchers.IO) {
                            AppDataHelper.updateAskedNotificationPermission(true)
                            fragment.openNotificationPermissionPage()
                            isPopupShowing = false
                            imagePopupState.dismiss()
                        }
                    }
                )
                .open()
        }
    }

    fun showStopRecording() {
        // Set before open so the resume observer can close this popup if the screen is left and
        // resumed while it shows.
        popupForStopRecording = true
        textPopupState
            .setStyle(PopupStyle.TwoButtons(true))
            .setText(
                title = fragment.getString(R.string.live_feed_recording_stop_popup_title),
                description = fragment.getString(R.string.live_feed_recording_stop_popup_body),
                actionBtnText = fragment.getString(R.string.general_stop),
                skipBtnText = fragment.getString(R.string.general_cancel),
            )
            .setAction(
                onCancel = textPopupState::dismiss,
                onAction = {
                    fragment.cameraPanelController.stopVideoRecording()
                    textPopupState.dismiss()
                }
            ).open()
    }

    // Shows the appropriate re-login/invitation reminder based on expiry level and account type.
    // Skipped while another popup is showing.
    fun showTokenExpiryReminderIfNeeded() {
        // Token reading and resolution run on IO; the resolver receives lambdas so it can query
        // per-level shown state and invitee status itself.
        lifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            // Passed to the resolver as its refreshToken argument.
            val accessToken = AppDataHelper.getLocalCSPPLocalRefreshToken()
            val action = TokenExpiryActionResolver.resolve(
                refreshToken = accessToken,
                isAlreadyShown = { level -> TokenExpiryPrefs.isShown(level) },
                isInvitation = { AmplifyDataHelper.isInvitee() },
            )
            // Any result other than ShowReminder ends the flow without waiting for composition.
            if (action !is TokenExpiryAction.ShowReminder) return@launch

            // Suspends this IO coroutine until the popup states exist.
            compositionReady.await()

            withContext(Dispatchers.Main) {
                // The flag is read on Main after the suspended work, so a popup opened in the
                // meantime still blocks the reminder.
                if (isPopupShowing) return@withContext
                if (action.isInvitation) {
                    showInvitationReminder(action.level)
                } else {
                    showAccountReminder(action.level)
                }
            }
        }
    }

    private fun showAccountReminder(level: TokenExpiryHelper.ExpiryLevel) {
        isPopupShowing = true
        // The same type string tags the impression and both click events.
        val trackingType = level.toTrackingType()

        // HOUR_24 uses the image popup with an icon and the 24h strings; every other level uses
        // the text popup with the generic strings. Example: HOUR_24 gives imagePopupState with the
        // 24h title, any other level gives textPopupState.
        val use24h = level == TokenExpiryHelper.ExpiryLevel.HOUR_24
        val state = if (use24h) imagePopupState.setImageType(PopupImageType.Icon) else textPopupState
        val titleRes = if (use24h) R.string.token_expiry_24h_reminder_popup_title_logged_in_account
                       else R.string.token_expiry_reminder_popup_title_logged_in_account
        val descRes = if (use24h) R.string.token_expiry_24h_reminder_popup_description_logged_in_account
                       else R.string.token_expiry_reminder_popup_description_logged_in_account

        state
            .setStyle(PopupStyle.TwoButtons(highlightAction = true))
            .setText(
                title = fragment.getString(titleRes),
                description = fragment.getString(descRes),
                actionBtnText = fragment.getString(R.string.relogin),
                skipBtnText = fragment.getString(R.string.general_later),
            )
            .setAction(
                onCancel = {
                    trackTokenExpiryEvent("token_expiry_popup_later_click", trackingType, "dismiss")
                    TokenExpiryPrefs.setShown(level)
                    isPopupShowing = false
                    state.dismiss()
                },
                onAction = {
                    trackTokenExpiryEvent("token_expiry_popup_logout_click", trackingType)
                    TokenExpiryPrefs.setShown(level)
                    isPopupShowing = false
                    state.dismiss()
                    triggerReLogin()
                }
            ).open()

        // Logged right after open is requested, with no action parameter.
        trackTokenExpiryEvent("token_expiry_popup_impression", trackingType)
    }

    private fun showInvitationReminder(level: TokenExpiryHelper.ExpiryLevel) {
        isPopupShowing = true
        val trackingType = level.toTrackingType()

        val use24h = level == TokenExpiryHelper.ExpiryLevel.HOUR_24
        val titleRes = if (use24h) R.string.token_expiry_24h_reminder_popup_title_invitation_account
                       else R.string.token_expiry_reminder_popup_title_invitation_account
        val descRes = if (use24h) R.string.token_expiry_24h_reminder_popup_description_invitation_account
                       else R.string.token_expiry_reminder_popup_description_invitation_account

        textPopupState
            .setStyle(PopupStyle.OneButton())
            .setText(
                title = fragment.getString(titleRes),
                description = fragment.getString(descRes),
                actionBtnText = fragment.getString(R.string.general_ok),
            )
            .setAction(
                onAction = {
                    trackTokenExpiryEvent("token_expiry_popup_later_click", trackingType, "dismiss")
                    TokenExpiryPrefs.setShown(level)
                    isPopupShowing = false
                    textPopupState.dismiss()
                }
            ).open()

        trackTokenExpiryEvent("token_expiry_popup_impression", trackingType)
    }

    /**
     * Builds the params map with type, adding action only when given. Example: later_click with
     * type t and action dismiss logs {type=t, action=dismiss}; an impression logs just {type=t}.
     */
    private fun trackTokenExpiryEvent(eventName: String, type: String, action: String? = null) {
        val params = mutableMapOf("type" to type)
        if (action != null) {
            params["action"] = action
        }
        AnalyticsManager.logEvent(eventName, params)
    }

    // Marks a re-login as pending and signs the user out.
    private fun triggerReLogin() {
        TokenExpiryPrefs.setReLoginPending(true)
        // When accountViewModel is null the sign-out call is skipped, while the pending flag set
        // above stays stored.
        fragment.accountViewModel?.signOut("token_expiry_reminder")
    }

    fun showMediaPermissionDenied() {
        // Runs on the caller's thread and uses textPopupState directly, so composition must
        // already have happened.
        textPopupState.setText(
            title = fragment.getString(R.string.permission_required),
            description = fragment.getString(R.string.NSPhotoLibraryUsageDescription),
            actionBtnText = fragment.getString(R.string.general_settings),
            skipBtnText = fragment.getString(R.string.general_cancel)
        ).setAction(
            onCancel = textPopupState::dismiss,
            onAction = {
                textPopupState.dismiss()
                fragment.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${fragment.requireContext().packageName}")
                    )
                )
            }
        ).open()
    }

    fun showAudioPermissionDenied() {
        // Same flow as the media case, with the microphone usage text as description.
        textPopupState.setText(
            title = fragment.getString(R.string.permission_required),
            description = fragment.getString(R.string.NSMicrophoneUsageDescription),
            actionBtnText = fragment.getString(R.string.general_settings),
            skipBtnText = fragment.getString(R.string.general_cancel)
        ).setAction(
            onCancel = textPopupState::dismiss,
            onAction = {
                textPopupState.dismiss()
                fragment.startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.parse("package:${fragment.requireContext().packageName}")
                    )
                )
            }
        ).open()
    }

    fun showLullabyNoNetwork() {
        // Single OK button whose only effect is dismissing.
        textPopupState
            .setStyle(PopupStyle.OneButton())
            .setText(
                title = fragment.getString(R.string.general_internet_error_title),
                description = fragment.getString(R.string.general_internet_error_desc),
                actionBtnText = fragment.getString(R.string.general_ok),
            )
            .setAction(
                onAction = {
                    textPopupState.dismiss()
                }
            ).open()
    }

    fun showLullabyActionFailure() {
        // Same single-button shape as the no-network popup, with a lullaby-specific title.
        textPopupState
            .setStyle(PopupStyle.OneButton())
            .setText(
                title = fragment.getString(R.string.lullaby_settings_error_title),
                description = fragment.getString(R.string.general_internet_error_description),
                actionBtnText = fragment.getString(R.string.general_ok),
            )
            .setAction(
                onAction = {
                    textPopupState.dismiss()
                }
            ).open()
    }

    fun showStopScheduleFromLullabyPanel() {
        textPopupState
            .setText(
                title = fragment.getString(R.string.lullaby_schedule_stop_title),
                description = fragment.getString(R.string.lullaby_schedule_stop_msg),
                actionBtnText = fragment.getString(R.string.general_continue),
                skipBtnText = fragment.getString(R.string.general_cancel),
            )
            .setAction(
                onCancel = textPopupState::dismiss,
                onAction = {
                    fragment.lullabyPanelViewModel.checkLullabySong()
                    textPopupState.dismiss()
                }
            ).open()
    }

    fun showStopScheduleFromLullabySheet(selectedSong: LullabySong) {
        textPopupState
            .setText(
                title = fragment.getString(R.string.lullaby_schedule_change_song_title),
                description = fragment.getString(R.string.lullaby_schedule_change_song_msg),
                actionBtnText = fragment.getString(R.string.general_continue),
                skipBtnText = fragment.getString(R.string.general_cancel),
            )
            .setAction(
                onCancel = textPopupState::dismiss,
                onAction = {
                    fragment.lullabySheetViewModel.toggleSongPlayStatus(selectedSong)
                    textPopupState.dismiss()
                }
            ).open()
    }
}
