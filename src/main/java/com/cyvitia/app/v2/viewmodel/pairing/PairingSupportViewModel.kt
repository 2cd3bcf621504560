/*
 * Opens help-center content for the pairing screens and records a "click FAQ" tracking event each
 * time. Three handlers pick an article from a selected option index, three more pick one from a
 * camera id through showArticle, and one opens a support request screen instead of an article.
 * Every path first builds a request config with the default tags, so a request started from the
 * shown screen carries them. No state is kept between calls.
 */
package com.cyvitia.app.v2.viewmodel.pairing

import android.app.Activity

import androidx.lifecycle.ViewModel

import com.cyvitia.app.tracking.Track
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.constant.ZendeskConstants

import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

class PairingSupportViewModel : ViewModel() {

    /**
     * Setup intro handler: option index 1 opens the GEN1 article, and any other value, including 0
     * or a negative one, opens GEN2. The event source is "SetupIntro" with an empty device id.
     */
    fun onInstructionSupport(activity: Activity, selectedOptionIndex: Int) {
        // The config is handed to the article viewer so that a request opened from the article
        // uses the default tags.
        val requestActivityConfig = RequestActivity.builder()
            .withTags(ZendeskConstants.getDefaultTags())
            .config()

        val articleId = when (selectedOptionIndex) {
            1 -> ZendeskConstants.TROUBLE_SHOOTING_SETUP_INTRO_GEN1
            else -> ZendeskConstants.TROUBLE_SHOOTING_SETUP_INTRO_GEN2
        }

        ViewArticleActivity.builder(articleId)
            .show(activity, requestActivityConfig)

        // Tracking comes after the show call, and each call logs one event, so repeated taps log
        // repeated events.
        val track = Track()
        track.name = "click FAQ"
        track.put("source", "SetupIntro")
        track.put("device_id", "")
        TrackingManager.trackAction(track)
    }

    /**
     * Same index rule for the QR scan screen: for example, index 2 falls to the else branch and
     * opens GEN2. The source is "QRCodeScan".
     */
    fun onQrCodeScanSupport(activity: Activity, selectedOptionIndex: Int) {
        val requestActivityConfig = RequestActivity.builder()
            .withTags(ZendeskConstants.getDefaultTags())
            .config()

        val articleId = when (selectedOptionIndex) {
            1 -> ZendeskConstants.TROUBLE_SHOOTING_SETUP_QRCODE_GEN1
            else -> ZendeskConstants.TROUBLE_SHOOTING_SETUP_QRCODE_GEN2
        }

        ViewArticleActivity.builder(articleId)
            .show(activity, requestActivityConfig)

        val track = Track()
        track.name = "click FAQ"
        track.put("source", "QRCodeScan")
        track.put("device_id", "")
        TrackingManager.trackAction(track)
    }

    /**
     * Same index rule for the Wi-Fi step, logged with source "SetupWifi".
     */
    fun onNetworkConnectionSupport(activity: Activity, selectedOptionIndex: Int) {
        val requestActivityConfig = RequestActivity.builder()
            .withTags(ZendeskConstants.getDefaultTags())
            .config()

        val articleId = when (selectedOptionIndex) {
            1 -> ZendeskConstants.TROUBLE_SHOOTING_SETUP_WIFI_GEN1
            else -> ZendeskConstants.TROUBLE_SHOOTING_SETUP_WIFI_GEN2
        }

        ViewArticleActivity.builder(articleId)
            .show(activity, requestActivityConfig)

        val track = Track()
        track.name = "click FAQ"
        track.put("source", "SetupWifi")
        track.put("device_id", "")
        TrackingManager.trackAction(track)
    }

    /**
     * Takes no option index and opens no article. The config also carries
     * ZendeskConstants.customField, and ActivityUtils launches the support screen with it. The
     * source is "SetupTimeout".
     */
    fun onPairingFailedSupport(activity: Activity) {
        val requestActivityConfig = RequestActivity.builder()
            .withTags(ZendeskConstants.getDefaultTags())
            .withCustomFields(ZendeskConstants.customField)
            .config()

        ActivityUtils.launchCustomerSupportActivity(activity, requestActivityConfig)

        val track = Track()
        track.name = "click FAQ"
        track.put("source", "SetupTimeout")
        track.put("device_id", "")
        TrackingManager.trackAction(track)
    }

    /**
     * This handler and the next two differ only in which article field they read from the object
     * articleHelper returns for cameraId, and in the source label. Unlike the index-based
     * handlers, they log cameraId as device_id.
     */
    fun onSetupIncompleteSupport(activity: Activity, cameraId: String) {
        showArticle(activity, ZendeskConstants.articleHelper(cameraId).TROUBLE_SHOOTING_SETUP_INCOMPLETE, "SetupIncomplete", cameraId)
    }

    fun onUnablePairSupport(activity: Activity, cameraId: String) {
        showArticle(activity, ZendeskConstants.articleHelper(cameraId).TROUBLE_SHOOTING_SETUP_UNABLE_PAIR, "UnablePair", cameraId)
    }

    fun onFaqArticleShow(activity: Activity, cameraId: String) {
        showArticle(activity, ZendeskConstants.articleHelper(cameraId).TROUBLE_SHOOTING_CONNECTION, "CameraDisconnected", cameraId)
    }

    /**
     * Opens the article for the camera's generation, with the default tags on a request opened
     * from it, and logs "click FAQ" with the screen as source.
     */
    private fun showArticle(activity: Activity, articleId: Long, source: String, cameraId: String) {
        val requestActivityConfig = RequestActivity.builder()
            .withTags(ZendeskConstants.getDefaultTags())
            .config()

        ViewArticleActivity.builder(articleId)
            .show(activity, requestActivityConfig)

        val track = Track()
        track.name = "click FAQ"
        track.put("source", source)
        track.put("device_id", cameraId)
        TrackingManager.trackAction(track)
    }
}
