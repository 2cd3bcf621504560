/*
 * Builds and shows the app's modal dialogs from fragments, activities or plain contexts, and
 * passes the user's choice back through ClickCallback. Most methods wrap an AlertDialog with fixed
 * string resources. createFullDialog and createTwoOptionDialog instead build full-screen dialogs
 * from a layout and return them unshown, for the caller or another method here to finish and show.
 * Several methods open dialog fragments on a given FragmentManager. showErrorDialog,
 * showScheduleDiscardDialog, showSmartTempDisconnectDialog and showSmartTempLowBatteryDialog share
 * one guard, so while one of them is open, calls to the others are dropped.
 */
package com.cyvitia.app.v2.utils

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.CBSharedPreference
import com.cyvitia.app.v2.features.breathing.settings.PadBarInfoDialogFragment
import com.cyvitia.app.v2.features.breathing.settings.PadIntroDialogFragment
import com.cyvitia.app.v2.features.breathing.settings.PadPairSuccessDialogFragment
import com.cyvitia.app.v2.features.iap.AdDialogFragment
import com.cyvitia.app.v2.utils.helper.AppDataHelper

import java.lang.ref.WeakReference
import kotlin.math.roundToInt

@StabilityInferred(parameters = 1)
class DialogUtils {

    /**
     * All helpers live in the companion, so they are called as DialogUtils.showX without an
     * instance. The guard pair below is the only state shared between calls.
     */
    companion object {

        /**
         * Process-wide guard shared by showErrorDialog, showScheduleDiscardDialog,
         * showSmartTempDisconnectDialog and showSmartTempLowBatteryDialog. While it is set, any
         * further call to these returns silently and shows nothing. Every dialog that sets it must
         * clear it on each way out: button handlers and the dismiss listener, which also covers
         * back press and outside touch. A dialog torn down with its activity (a rotation, a
         * destroy) runs none of them, so the guard lapses once that activity is destroyed or gone.
         */
        private var isShow = false
            get() = field && shownIn?.get()?.let { it !is Activity || !it.isDestroyed } == true
        /**
         * Context the guarded dialog was shown in. It is held weakly so the guard does not keep a
         * finished activity alive. The isShow getter reads it, and each guarded method overwrites
         * it when it sets the guard.
         */
        private var shownIn: WeakReference<Context>? = null

        /**
         * Resolves the fragment's context and forwards it to the Context overload. A detached
         * fragment yields a null context, so nothing is shown.
         */
        fun showErrorDialog(
            fragment: Fragment,
            deviceId: String? = null,
            error: Error,
            code:  Int? = null,
            c: ClickCallback? = null,
        ) {
            showErrorDialog(fragment.context, error, code, c)
        }

        /**
         * Maps each Error value to a title, message and set of buttons. The guard is checked and
         * set before the dialog is built, and each branch's button handlers and dismiss listener
         * clear it again. c, when given, only ever receives true: from the contact-support button,
         * or from OK for PAD_SETTING_COMMAND_FAIL. No branch reports false.
         */
        fun showErrorDialog(
            context: Context?,
            error: Error, code:  Int? = null,
            c: ClickCallback? = null
        ) {

            if (isShow) {
                // other dialog showing
                return
            }
            if (context == null) {
                return
            }
            // Set before the when, so the else branch below must clear it again for error values
            // that have no dialog.
            isShow = true
            shownIn = WeakReference(context)
            context?.let {

                when (error) {
                    Error.PURCHASE_CLOUD,
                    Error.PURCHASE_SYNC_DEVICE_ID_EMPTY,
                    Error.PURCHASE_SYNC_PRODUCT_MISMATCH -> {
                        // All three cloud purchase errors show the same text, ending in the fixed
                        // [Cubo] tag. PURCHASE_GOOGLE puts the numeric code in that place instead,
                        // and PLATFORM puts [Multiple Platform].
                        val message = context.getString(R.string.iap_purchased_error_desc) + "[Cubo]"
                        AlertDialog.Builder(context)
                            .setTitle(R.string.iap_purchased_error_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.general_contact_support) { dialog, _ ->
                                isShow = false
                                // The guard is already clear at this point, so c may open another
                                // guarded dialog from inside onResult.
                                c?.onResult(true)
                                // Dismissing also fires the dismiss listener, which clears the
                                // guard a second time; clearing it twice has no further effect.
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }

                    Error.PURCHASE_GOOGLE -> {
                        // code is inserted by string templating: code = 7 gives a message ending
                        // in [7], and when the caller leaves code null the tag reads [null].
                        val message =
                            context.getString(R.string.iap_purchased_error_desc) + "[${code}]"
                        AlertDialog.Builder(context)
                            .setTitle(R.string.iap_purchased_error_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.general_contact_support) { dialog, _ ->
                                isShow = false
                                c?.onResult(true)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }

                    // Information-only errors have a single OK button and never call c.
                    Error.RETRIEVE_INFO_FAIL -> {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.iap_service_Info_error_title)
                            .setMessage(R.string.iap_service_Info_error_desc)
                            .setPositiveButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }

                    Error.PRODUCT_DATA_FAIL -> {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.iap_product_error_title)
                            .setMessage(R.string.iap_product_error_desc)
                            .setPositiveButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }

                    Error.INTERNET -> {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.general_internet_error_title)
                            .setMessage(R.string.general_internet_error_desc)
                            .setPositiveButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }
                    Error.QRCOCE_FORMAT_WRONG -> {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.qrcode_format_worng_title)
                            .setMessage(R.string.qrcode_format_worng_desc)
                            .setPositiveButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }
                    // The one single-button case that reports back: OK calls c with true before
                    // dismissing.
                    Error.PAD_SETTING_COMMAND_FAIL -> {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.pad_connection_fail_title)
                            .setMessage(R.string.pad_connection_fail_desc)
                            .setPositiveButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                c?.onResult(true)
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }
                    // Not cancelable, so back press and outside touch are ignored and only OK
                    // closes it.
                    Error.COMMAND_FAIL -> {
                        AlertDialog.Builder(context)
                            .setTitle(R.string.settings_error_fail_to_change)
                            .setMessage(R.string.general_internet_error_description)
                            .setCancelable(false)
                            .setPositiveButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }

                    Error.PLATFORM -> {
                        val message =
                            context.getString(R.string.iap_purchased_error_desc) + "[Multiple Platform]"
                        AlertDialog.Builder(context)
                            .setTitle(R.string.iap_purchased_error_title)
                            .setMessage(message)
                            .setPositiveButton(R.string.general_contact_support) { dialog, _ ->
                                isShow = false
                                c?.onResult(true)
                                dialog.dismiss()
                            }
                            .setNegativeButton(R.string.general_ok) { dialog, _ ->
                                isShow = false
                                dialog.dismiss()
                            }
                            .setOnDismissListener { isShow = false }
                            .show()
                    }

                    else -> {
                        // No dialog exists for this value, so nothing would clear the guard
                        // afterwards. Resetting it here keeps later guarded calls from being
                        // dropped.
                        isShow = false
                    }
                }

            }
        }

        // full view's dialog
        fun createFullDialog(context: Context, layoutResId: Int, cancelAble: Boolean = false, theme: Int = 0): Dialog {
            // theme 0 means no explicit theme, so the single-argument constructor is used. The
            // window is stretched to full width and height, centred and given a transparent
            // background, so only the layout's own views and shapes are visible. The dialog is
            // returned unshown.
            val dialog = if (theme != 0) Dialog(context, theme) else Dialog(context)
            dialog.setContentView(layoutResId)
            // A Dialog constructed this way already has a window, which is what the non-null
            // assertion relies on.
            val window = dialog.window!!
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setGravity(Gravity.CENTER)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // cancelAble defaults to false, so unless a caller asks otherwise, back press does not
            // close the dialog.
            dialog.setCancelable(cancelAble)
            return dialog
        }

        // two option dialog
        fun createTwoOptionDialog(
            context: Context,
            layoutResId: Int,
            cancelAble: Boolean = false,
            theme: Int = 0,
            isShowTwoButtons: Boolean = true,
            title: String = "",
            msg: String = "",
            positiveText: String = "",
            negativeText: String = "",
            positiveCallback: () -> Unit = {},
            negativeCallback: () -> Unit = {},
        ): Dialog {

            // The layout must contain title_tv, msg_tv, positive_tv and negative_tv; a missing id
            // throws on the non-null assertions below. The dialog comes back unshown, so callers
            // can add or reveal extra views and then call show().
            val dialog = createFullDialog(context, layoutResId, cancelAble, theme)
            val titleTv = dialog.findViewById<TextView>(R.id.title_tv)!!
            val msgTv = dialog.findViewById<TextView>(R.id.msg_tv)!!
            val positiveTv = dialog.findViewById<TextView>(R.id.positive_tv)!!
            val negativeTv = dialog.findViewById<TextView>(R.id.negative_tv)!!

            titleTv.text = title
            msgTv.text = msg
            positiveTv.text = positiveText
            negativeTv.text = negativeText

            // Each click runs its callback before dismissing. Whether back press can close the
            // dialog without any callback depends only on cancelAble.
            if (isShowTwoButtons) {
                positiveTv.setOnClickListener {
                    positiveCallback()
                    dialog.dismiss()
                }

                negativeTv.setOnClickListener {
                    negativeCallback()
                    dialog.dismiss()
                }
            } else {
                // Only the horizontal layout is re-laid out, and it must have a ConstraintLayout
                // root with id dialog_layout. Other layouts keep their own placement and only lose
                // the negative button.
                if (layoutResId == R.layout.dialog_two_option_horizontal) {
                    // anchor the single positive button to the parent's start and give it a fixed width
                    val dialogRoot = dialog.findViewById<ConstraintLayout>(R.id.dialog_layout)
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(dialogRoot)
                    constraintSet.connect(R.id.positive_tv, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START)
                    // The width comes from the _115sdp dimension, rounded to whole pixels because
                    // constrainWidth takes an Int.
                    val toLeftMargin = context.resources.getDimension(R.dimen._115sdp).roundToInt()
                    constraintSet.constrainWidth(R.id.positive_tv, toLeftMargin)
                    constraintSet.applyTo(dialogRoot)
                }
                positiveTv.setOnClickListener {
                    positiveCallback()
                    dialog.dismiss()
                }

                // GONE, so the hidden negative button takes no space in the layout; no click
                // listener is set on it in this branch.
                negativeTv.visibility = View.GONE
            }
            return dialog
        }

        fun showAdDialog(
            deviceId: String,
            supportFragmentManager: FragmentManager,
            triggerClickType: TrackDefinition.TriggerClickType
        ) {
            // Without a member status from ServiceUtils (no instance, or none for this device)
            // nothing is shown.
            val memberStatus = ServiceUtils.getInstance()?.getMemberStatus(deviceId)
            if (memberStatus == null) {
                return
            }
            AdDialogFragment.newInstance(memberStatus, deviceId, triggerClickType).apply {
                show(
                    supportFragmentManager,
                    this.tag
                )
            }
        }

        /**
         * Shows the background-audio notice unless the "background_audio_describe_hide"
         * preference, read through the application instance, is true.
         */
        fun showBackgroundAudioDialog(context: Context) {
            if (CBSharedPreference.getBooleanValueFromPref(
                    CuboApplication.getInstance(),
                    "background_audio_describe_hide"
                )
            ) {
                return
            }

            // Captured by both the checkbox listener and the OK callback, so the box's last state
            // is what gets passed on when OK is pressed. If the box is never touched, the value
            // stays false.
            var needDonotShowAgain = false
            // Single-button horizontal layout that is not cancelable, so OK is the only way out
            // and the only place the choice is handed to AppDataHelper.
            val dialog = createTwoOptionDialog(
                context,
                R.layout.dialog_two_option_horizontal,
                cancelAble = false,
                theme = 0,
                isShowTwoButtons = false,
                title = ResourcesUtils.getString(context, R.string.background_audio_on),
                msg = ResourcesUtils.getString(context, R.string.background_audio_description),
                positiveText = ResourcesUtils.getString(context, R.string.general_ok),
                negativeText = "",
                positiveCallback = {
                    AppDataHelper.updateBackgroundAudioDescribeHide(needDonotShowAgain)
                },
                negativeCallback = {
                }
            )

            // The opt-out row and its checkbox must exist in dialog_two_option_horizontal; this
            // method makes the row visible.
            dialog.findViewById<LinearLayout>(R.id.do_not_show_again_layout)!!.visibility = View.VISIBLE
            val doNotShowAgainCheckBox = dialog.findViewById<CheckBox>(R.id.do_not_show_again_cb)!!
            doNotShowAgainCheckBox.isChecked = false
            doNotShowAgainCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
                needDonotShowAgain = isChecked
            }
            // Shown only after the checkbox is wired up, which is possible because
            // createTwoOptionDialog returns the dialog unshown.
            dialog.show()
        }

        /**
         * Goes through the guarded error dialog, so it shows nothing while another guarded dialog
         * is open.
         */
        fun showCommandErrorDialog(context: Context?) {
            showErrorDialog(context, Error.COMMAND_FAIL)
        }

        /**
         * Not cancelable, so once shown the callback always receives true or false from one of the
         * two buttons. A detached fragment shows nothing and never calls back.
         */
        fun showDeleteScheduleDialog(fragment: Fragment, callback: ClickCallback) {
            val context = fragment.context
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.lullaby_schedule_delete_title)
                    .setMessage(R.string.lullaby_schedule_delete_msg)
                    .setPositiveButton(R.string.general_continue) { dialog, _ ->
                        callback.onResult(true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                        callback.onResult(false)
                        dialog.dismiss()
                    }
                    .setCancelable(false)
                    .show()
            }
        }

        /**
         * Cancelable: back press or an outside touch closes it without calling c, so the caller
         * then receives neither true nor false.
         */
        fun showDisconnectAlter(fragment: Fragment, c: ClickCallback) {
            val context = fragment.context
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.pad_disconnect_request_dialog_title)
                    .setMessage(R.string.pad_disconnect_request_dialog_desc)
                    .setPositiveButton(R.string.general_confirm) { dialog, _ ->
                        c.onResult(true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                        c.onResult(false)
                        dialog.dismiss()
                    }
                    .show()
            }

        }

        /**
         * Information-only; nothing is reported back.
         */
        fun showFWUpdateDialog(fragment: Fragment) {
            val context = fragment.context
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.update_firmware_title)
                    .setMessage(R.string.update_firmware_msg)
                    .setPositiveButton(R.string.general_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        /**
         * Offers only the update button and cannot be cancelled, so the only result ever reported
         * is true. It is built with create() so that setCanceledOnTouchOutside can be applied
         * before show().
         */
        fun showForceUpdateAlter(context: Context, c: ClickCallback) {
            var alertDialog = AlertDialog.Builder(context)
                .setTitle(R.string.force_update_title)
                .setMessage(R.string.force_update_desc)
                .setPositiveButton(R.string.general_update) { dialog, _ ->
                    c.onResult(true)
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }

        fun showMatIntroDialog(deviceId: String, supportFragmentManager: FragmentManager) {
            PadIntroDialogFragment.newInstance(deviceId).apply {
                show(
                    supportFragmentManager,
                    this.tag
                )
            }
        }

        fun showMatPairSuccessDialog(supportFragmentManager: FragmentManager) {
            PadPairSuccessDialogFragment.newInstance().apply {
                show(
                    supportFragmentManager,
                    this.tag
                )
            }
        }

        /**
         * A detached fragment shows nothing. Like showDisconnectAlter, this dialog is cancelable,
         * so it can close without calling back.
         */
        fun showOverrideScheduleDialog(fragment: Fragment, callback: ClickCallback) {
            val context = fragment.context
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.lullaby_schedule_duplicate_title)
                    .setMessage(R.string.lullaby_schedule_duplicate_msg)
                    .setPositiveButton(R.string.lullaby_schedule_override) { dialog, _ ->
                        callback.onResult(true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                        callback.onResult(false)
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        fun showPadBarInfoDialog(supportFragmentManager: FragmentManager) {
            PadBarInfoDialogFragment.newInstance().apply {
                show(
                    supportFragmentManager,
                    this.tag
                )
            }
        }

        /**
         * The positive button launches the premium-for-free screen with source "Settings",
         * dismisses, then logs a tracking event; the negative button only logs. Both events carry
         * deviceId and triggerClickType. Back press closes the dialog without any tracking.
         */
        fun showPremiumForFreeDialog(
            activity: Activity,
            deviceId: String,
            triggerClickType: TrackDefinition.TriggerClickType
        ) {
            AlertDialog.Builder(activity)
                .setTitle(R.string.iap_activate_premium_free_alert_title)
                .setMessage(R.string.iap_activate_premium_free_alert_desc)
                .setPositiveButton(R.string.general_activate_now) { dialog, _ ->
                    val bundle = Bundle()
                    bundle.putString("source", "Settings")
                    ActivityUtils.launchPremiumForFreeActivity(activity, bundle, deviceId)
                    dialog.dismiss()
                    TrackUtil.trackActionPremiumForFree("null_activate_dialog_positive", deviceId, triggerClickType)
                }
                .setNegativeButton(R.string.premium_confirmation_activate_later) { dialog, _ ->
                    dialog.dismiss()
                    TrackUtil.trackActionPremiumForFree("null_activate_dialog_negative", deviceId, triggerClickType)

                }
                .show()
        }

        fun showScheduleAiDialog(fragment: Fragment) {
            val context = fragment.context
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.lullaby_schedule_ai_title)
                    .setMessage(R.string.lullaby_schedule_ai_desc)
                    .setPositiveButton(R.string.general_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        /**
         * Takes a Context directly rather than a fragment, so there is no null check. It is
         * cancelable, so it can close without calling back.
         */
        fun showScheduleChangeDialog(context: Context, callback: ClickCallback) {
            AlertDialog.Builder(context)
                .setTitle(R.string.lullaby_schedule_change_song_title)
                .setMessage(R.string.lullaby_schedule_change_song_msg)
                .setPositiveButton(R.string.general_ok) { dialog, _ ->
                    callback.onResult(true)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                    callback.onResult(false)
                    dialog.dismiss()
                }
                .show()
        }

        /**
         * Guarded and not cancelable, so once shown the callback receives true or false, unless
         * the dialog is torn down together with its activity. A call made while any guarded dialog
         * is up is dropped and the callback is never called.
         */
        fun showScheduleDiscardDialog(fragment: Fragment, callback: ClickCallback) {
            if (isShow) {
                // other dialog showing
                return
            }
            val context = fragment.context
            if (context == null) {
                return
            }
            // The guard and its context are recorded together, so the getter can tell when the
            // owning activity has been destroyed.
            isShow = true
            shownIn = WeakReference(context)
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.lullaby_schedule_discard_title)
                    .setMessage(R.string.lullaby_schedule_discard_msg)
                    .setPositiveButton(R.string.general_continue) { dialog, _ ->
                        isShow = false
                        callback.onResult(true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                        isShow = false
                        callback.onResult(false)
                        dialog.dismiss()
                    }
                    .setOnDismissListener { isShow = false }
                    .setCancelable(false)
                    .show()
            }

        }

        /**
         * Information-only, with the shared internet-error description as its message; nothing is
         * reported back.
         */
        fun showScheduleSaveErrorDialog(fragment: Fragment) {
            val context = fragment.context
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.lullaby_schedule_save_error_title_android)
                    .setMessage(R.string.general_internet_error_description)
                    .setPositiveButton(R.string.general_ok) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }

        }

        /**
         * Cancelable, so back press or an outside touch closes it without calling back.
         */
        fun showScheduleStopDialog(fragment: Fragment, callback: ClickCallback) {
            val context = fragment.context
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.lullaby_schedule_stop_title)
                    .setMessage(R.string.lullaby_schedule_stop_msg)
                    .setPositiveButton(R.string.general_continue) { dialog, _ ->
                        callback.onResult(true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                        callback.onResult(false)
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        /**
         * Here the context is checked before the guard; if either check fails, the method returns
         * without calling c.
         */
        fun showSmartTempDisconnectDialog(fragment: Fragment, c: ClickCallback) {
            val context = fragment.context
            if (context == null) {
                return
            }
            if (isShow) {
                // other dialog showing
                return
            }
            isShow = true
            shownIn = WeakReference(context)
            val dialog = AlertDialog.Builder(context)
                .setView(R.layout.dialog_native_abc_alert_dialog_material)
                .setTitle(R.string.smart_temp_disconnect_alert_title)
                .setMessage(R.string.smart_temp_disconnect_alert_message)
                .setPositiveButton(R.string.general_disconnect_button) { dialog, _ ->
                    isShow = false
                    c.onResult(true)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                    isShow = false
                    c.onResult(false)
                    dialog.dismiss()
                }
                .setOnDismissListener { isShow = false }
                .setCancelable(false)
                .show()

            // getButton only returns the button once the dialog has been shown, so the colour has
            // to be applied after show().
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ResourcesUtils.getColor(context, R.color.smart_temp_disconnect_text))
        }

        /**
         * Guarded full-screen notice with no callback. batteryLevel 0 picks the lower-than-3hr
         * title; every other value, such as 1, 50 or -1, picks the lower-than-8hr title.
         */
        fun showSmartTempLowBatteryDialog(fragment: Fragment, batteryLevel: Int) {
            val context = fragment.context

            context?.let {
                // This return sits inside the inline let, so it leaves the whole method.
                if (isShow) {
                    // other dialog showing
                    return
                }
                isShow = true
                shownIn = WeakReference(context)
                val lowBatteryTitleId =
                    if (batteryLevel == 0) R.string.smart_temp_battery_lower_than_3hr
                    else R.string.smart_temp_battery_lower_than_8hr

                // With createFullDialog's defaults the dialog is not cancelable, so back press
                // does not close it and the next button is the way out.
                val dialog = createFullDialog(context, R.layout.layout_smart_temp_low_battery)
                val title = dialog.findViewById<TextView>(R.id.low_battery_title)!!
                title.text = context.getString(lowBatteryTitleId)
                val nextBtn = dialog.findViewById<Button>(R.id.btn_next)!!
                // The button only dismisses; clearing the guard is left to the dismiss listener.
                nextBtn.setOnClickListener {
                    dialog.dismiss()
                }
                // A cancel is followed by a dismiss, so both listeners clear the guard when
                // cancel() is called.
                dialog.setOnCancelListener {
                    isShow = false
                }
                dialog.setOnDismissListener {
                    isShow = false
                }
                dialog.show()
            }
        }

        /**
         * Two choices and not cancelable, so the callback always receives true for update or false
         * for not now.
         */
        fun showUpdateAppVerAlter(context: Context, c: ClickCallback) {
            var alertDialog = AlertDialog.Builder(context)
                .setTitle(R.string.update_alter_title)
                .setMessage(R.string.update_alter_desc)
                .setPositiveButton(R.string.general_update) { dialog, _ ->
                    c.onResult(true)
                    dialog.dismiss()
                }
                .setNegativeButton(R.string.not_now) { dialog, _ ->
                    c.onResult(false)
                    dialog.dismiss()
                }
                .setCancelable(false)
                .create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.show()
        }

        /**
         * A detached fragment shows nothing. Otherwise the dialog is cancelable, so it can close
         * without calling c.
         */
        fun showUpdateNoticeAlter(fragment: Fragment, c: ClickCallback) {
            val context = fragment.context
            context?.let {
                AlertDialog.Builder(context)
                    .setTitle(R.string.pad_update_notice_dialog_title)
                    .setMessage(R.string.pad_update_notice_dialog_desc)
                    .setPositiveButton(R.string.general_continue) { dialog, _ ->
                        c.onResult(true)
                        dialog.dismiss()
                    }
                    .setNegativeButton(R.string.general_cancel) { dialog, _ ->
                        c.onResult(false)
                        dialog.dismiss()
                    }
                    .show()
            }
        }

        /**
         * Receives the user's choice: true for the positive button, false for the negative one.
         * Some dialogs here only ever report true, and cancelable ones can close without calling
         * it at all.
         */
        interface ClickCallback {
            fun onResult(isPositive: Boolean)
        }
    }
}
