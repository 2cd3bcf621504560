/*
 * Starts the app's screens from a calling Activity, each method building one Intent and handing it
 * to startActivity, startActivityForResult or an ActivityResultLauncher. Most methods copy an
 * optional caller Bundle into the Intent's extras. Those that target MainActivity then add a
 * NavClass value under KEY_ACTION, which names the screen MainActivity is asked to show. Home and
 * start screens clear the existing task, while the rest stack on top of the caller. Two methods
 * leave the app's own activities: one opens a support article through the Zendesk guide, and one
 * hands a URL to whatever app can view it.
 */
package com.cyvitia.app.v2.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.cyvitia.app.base.WebViewActivity
import com.cyvitia.app.feature.account.JoinFamilyScannerActivity
import com.cyvitia.app.feature.home.HomeActivity
import com.cyvitia.app.feature.setting.referral.ReferrerActivity
import com.cyvitia.app.feature.setting.sharing.JoinFamilyErrorActivity
import com.cyvitia.app.feature.setup.SetupActivity
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.v2.constant.ActivityRequestConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.NavClass
import com.cyvitia.app.v2.features.NoConnectivityActivity
import com.cyvitia.app.v2.features.pairing.PairingActivity
import com.cyvitia.app.v2.features.setting.familysharing.JoinFamilyActivity
import com.cyvitia.app.v2.features.user.ForgotPasswordActivity
import com.cyvitia.app.v2.features.user.MfaActivity
import com.cyvitia.app.v2.features.user.SignInActivity
import com.cyvitia.app.v2.features.user.SignUpActivity
import com.cyvitia.app.v2.features.user.SignUpDoneActivity
import com.cyvitia.app.v2.features.user.StartActivity
import com.cyvitia.app.v2.features.user.VerificationActivity
import com.cyvitia.app.v2.model.MemberStatus
import zendesk.configurations.Configuration
import zendesk.support.guide.ViewArticleActivity

/**
 * Extra key that carries a NavClass value on every MainActivity Intent built here.
 */
const val KEY_ACTION = "action"

object NavigatorUtils {

    enum class Navigator {
        HOME,
        WELCOME,
        REFERRER,
        SIGNUP_DONE,
        NO_CONNECTIVITY
    }

    /**
     * NEW_TASK together with CLEAR_TASK finishes every activity in the target task before
     * HomeActivity starts, so it becomes the root and Back does not return to the caller's
     * screens.
     */
    fun showHomeActivity(activity: Activity, bundle: Bundle? = null) {
        activity.startActivity(Intent(activity, HomeActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            bundle?.let { putExtras(it) }
        })
    }

    fun showForgotPasswordActivity(activity: Activity) {
        activity.startActivity(Intent(activity, ForgotPasswordActivity::class.java))
    }

    fun showJoinFamilyErrorActivity(activity: Activity, bundle: Bundle? = null) {
        activity.startActivity(Intent(activity, JoinFamilyErrorActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        })
    }

    fun showJoinFamilyScannerActivity(activity: Activity) {
        activity.startActivity(Intent(activity, JoinFamilyScannerActivity::class.java))
    }

    /**
     * The caller's bundle is copied first and KEY_ACTION is set after it, so an "action" entry
     * inside the bundle is overwritten by NavClass.PAD_SETTINGS; the same order holds in every
     * MainActivity method below.
     */
    fun showMatSettings(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.PAD_SETTINGS)
        })
    }

    fun showMatTutorial(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.PAD_TUTORIAL)
        })
    }

    /**
     * The result comes back to the calling activity's onActivityResult under
     * ActivityRequestConstants.REQ_MFA_CODE, so the caller must check that code to read the MFA
     * outcome.
     */
    fun showMfaActivity(activity: Activity, bundle: Bundle? = null) =
        activity.startActivityForResult(Intent(activity, MfaActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        }, ActivityRequestConstants.REQ_MFA_CODE)

    fun showNoConnectivityActivity(activity: Activity) {
        activity.startActivity(Intent(activity, NoConnectivityActivity::class.java))
    }

    fun showPairingActivity(activity: Activity, bundle: Bundle? = null) {
        activity.startActivity(Intent(activity, PairingActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        })
    }

    /**
     * A null url is still stored under "url" as a null String extra, so the receiver sees the key
     * present with no value.
     */
    fun showReferrerActivity(activity: Activity, url: String? = null) {
        activity.startActivity(Intent(activity, ReferrerActivity::class.java).apply {
            putExtra("url", url)
        })
    }

    fun showSSPAlertSettings(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.SSP_ALERT)
        })
    }

    fun showSetupActivity(activity: Activity, bundle: Bundle? = null) {
        activity.startActivity(Intent(activity, SetupActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        })
    }

    fun showSignInActivity(activity: Activity, bundle: Bundle?) {
        activity.startActivity(Intent(activity, SignInActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        })
    }

    fun showSignUpActivity(activity: Activity) {
        activity.startActivity(Intent(activity, SignUpActivity::class.java))
    }

    fun showSignUpDoneActivity(activity: Activity) {
        activity.startActivity(Intent(activity, SignUpDoneActivity::class.java))
    }

    fun showSleepSafetyAlertSettings(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.SLEEP_SAFETY_ALERT)
        })
    }

    fun showSmartTempAlerts(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.SMART_TEMP_ALERTS)
        })
    }

    /**
     * Unlike the other MainActivity methods, the result is delivered to the callback registered
     * with startForResult; the activity is only the Context that names the target component.
     */
    fun showSmartTempSettings(
        bundle: Bundle?,
        activity: Activity,
        startForResult: ActivityResultLauncher<Intent>
    ) =
        startForResult.launch(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.SMART_TEMP_SETTINGS)
        })

    fun showSmartTempTutorial(
        bundle: Bundle?,
        activity: Activity,
        startForResult: ActivityResultLauncher<Intent>
    ) {
        startForResult.launch(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.SMART_TEMP_TUTORIAL)
        })
    }

    fun showSplitScreen(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.SPLIT_SCREEN)
        })
    }

    /**
     * Clears the task the same way as showHomeActivity, leaving StartActivity as the only screen
     * in the back stack.
     */
    fun showStartActivity(activity: Activity, bundle: Bundle? = null) {
        activity.startActivity(Intent(activity, StartActivity::class.java).apply {
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            bundle?.let { putExtras(it) }
        })
    }

    /**
     * The Zendesk builder makes the Intent for the article with troubleshootId, styled by config.
     * SINGLE_TOP reuses an article screen already on top of the stack instead of stacking a second
     * one.
     */
    fun showTroubleShootingActivity(activity: Activity, troubleshootId: Long, config: Configuration) {
        activity.startActivity(
            ViewArticleActivity.builder(troubleshootId).intent(activity, config).apply {
                addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
            }
        )
    }

    /**
     * The implicit ACTION_VIEW Intent goes to any app that handles the URI. Uri.parse does not
     * validate the string, and if no app can handle it startActivity throws
     * ActivityNotFoundException.
     */
    fun showUrlByBrowser(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    fun showVerificationActivity(activity: Activity, bundle: Bundle?) {
        activity.startActivity(Intent(activity, VerificationActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        })
    }

    /**
     * Opens the page inside the app's own WebViewActivity, unlike showUrlByBrowser, which leaves
     * the app.
     */
    fun showWebViewActivity(activity: Activity, url: String) {
        activity.startActivity(Intent(activity, WebViewActivity::class.java).apply {
            putExtra("url", url)
        })
    }

    fun showJoinFamilyActivity(activity: Activity, bundle: Bundle? = null) {
        activity.startActivity(Intent(activity, JoinFamilyActivity::class.java).apply {
            bundle?.let { putExtras(it) }
        })
    }


    /**
     * Builds its own extras rather than taking a caller bundle, so MainActivity receives only
     * these keys plus KEY_ACTION set to NavClass.IAP_PREMIUM.
     */
    fun showIapServicePage(memberStatus: MemberStatus, deviceId: String, ultimateEntry: TrackDefinition.UltimateEntry?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putSerializable("memberstatus", memberStatus)
            bundle.putString("device_id", deviceId)
            // When ultimateEntry is null the "entry_toServicePage" key is left out entirely rather
            // than stored as null.
            ultimateEntry?.let { bundle.putSerializable("entry_toServicePage", it) }
            // putExtras copies the bundle's entries into the Intent, so the bundle must be filled
            // before this call.
            putExtras(bundle)
            putExtra(KEY_ACTION, NavClass.IAP_PREMIUM)
        })
    }

    /**
     * Same pattern as the other alert settings: the optional caller extras come first, then
     * NavClass.CRY_ALERT under KEY_ACTION.
     */
    fun showCryAlertSettings(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.CRY_ALERT)
        })
    }

    fun showCoughAlertSettings(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.COUGH_ALERT)
        })
    }

    fun showDangerZoneAlertSettings(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.DANGER_ZONE_ALERT)
        })
    }

    /**
     * As in the other MainActivity methods, a null bundle adds no extras and only
     * NavClass.LULLABY_SCHEDULE is passed.
     */
    fun showLullabyScheduleSettings(bundle: Bundle?, activity: Activity) {
        activity.startActivity(Intent(activity, MainActivity::class.java).apply {
            bundle?.let { putExtras(it) }
            putExtra(KEY_ACTION, NavClass.LULLABY_SCHEDULE)
        })
    }
}
