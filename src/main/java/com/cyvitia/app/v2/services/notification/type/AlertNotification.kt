/*
 * Turns an alert push payload into a notification whose channel, notification id and sound follow
 * the alert type string, grouping types into alert, warning and notice tiers. Every path reparses
 * this.data through getAlertItem(), so validation, the tap intent, the action buttons and the
 * in-app broadcast each build their own AlertItem. setup() validates first, sets the image and
 * adds the detail and feedback buttons for some types. It then either broadcasts an in-app toast
 * or hands off to super.setup(). The tap intent and the two buttons share one splash-plus-back
 * stack and differ only by request code and the item's feedback value.
 */
package com.cyvitia.app.v2.services.notification.type

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.model.AlertItem
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.notify.alert.AlertUtil
import com.cyvitia.app.v2.services.notification.CuboNotificationManager
import com.cyvitia.app.v2.services.notification.PushNotification
import com.cyvitia.app.v2.services.notification.PushNotificationActionButton
import com.cyvitia.app.v2.services.notification.PushNotificationTask
import com.cyvitia.app.v2.services.notification.PushNotificationValidation

class AlertNotification(
    private val context: Context
) : PushNotification(context), PushNotificationValidation, PushNotificationActionButton,
    PushNotificationTask {

    /**
     * Returns null when the ts key is missing or does not parse as a Long. For example, ts of
     * "abc" makes toLong() throw and the catch returns null, while ts of "1700" gives an item with
     * ts 1700. A missing alert_id becomes an empty string, and the other fields stay null when
     * absent.
     */
    private fun getAlertItem(): AlertItem? {
        return try {
            val content: Map<String, String> = this.data
            val timeStr = content["ts"] ?: return null
            AlertItem().apply {
                alert_id = content["alert_id"] ?: ""
                ts = timeStr.toLong()
                created = content["created"]
                device_id = content["device_id"]
                title = content["message"]
                tp = content["tp"]
                image = content["image"]
                params = content["params"]
                // feedback starts at -1 for the plain tap intent; showDetailButton() later sets it
                // to 0 and sendFeedbackButton() sets it to 1.
                feedback = -1
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * These are the types that get the detail and feedback buttons. The set differs from the
     * in-app set below: BABY_DETECTED and NOT_IN_BED get buttons but no toast, and the two
     * SMARTTEMP types get a toast but no buttons.
     */
    private fun shouldShowActionButtons(): Boolean {
        return when (this.type) {
            "CUBO_ALERT_NO_MOVEMENT",
            "CUBO_ALERT_SAFE_ZONE",
            "CUBO_ALERT_DANGER_ZONE",
            "CUBO_ALERT_BABY_DETECTED",
            "CUBO_ALERT_NOT_IN_BED",
            "CUBO_ALERT_FACE_COVER" -> true
            else -> false
        }
    }

    /**
     * While the app is in the foreground, these types are broadcast as an in-app toast in setup()
     * instead of being passed to super.setup().
     */
    private fun shouldShowInAppNotifications(): Boolean {
        return when (this.type) {
            "CUBO_ALERT_SMARTTEMP_HIGH",
            "CUBO_ALERT_NO_MOVEMENT",
            "CUBO_ALERT_SAFE_ZONE",
            "CUBO_ALERT_DANGER_ZONE",
            "CUBO_ALERT_SMARTTEMP_LOW",
            "CUBO_ALERT_FACE_COVER" -> true
            else -> false
        }
    }

    /**
     * Six types use the alert channel and three use the warning channel. Any other type, such as
     * CUBO_ALERT_BABY_DETECTED, falls to the notice channel and gets no sound. channelName and
     * soundUri repeat this grouping, so a type added here must be added there too.
     */
    override val channelId: String
        get() {
            return when (this.type) {
                "CUBO_ALERT_SMARTTEMP_HIGH",
                "CUBO_ALERT_NO_MOVEMENT",
                "CUBO_ALERT_SAFE_ZONE",
                "CUBO_ALERT_DANGER_ZONE",
                "CUBO_ALERT_SMARTTEMP_LOW",
                "CUBO_ALERT_FACE_COVER" -> PushNotificationConstants.ALERT_NOTIFICATION_CHANNEL_ID

                "CUBO_ALERT_COUGH",
                "CUBO_ALERT_CRY",
                "CUBO_ALERT_NOT_IN_BED" -> PushNotificationConstants.WARNING_NOTIFICATION_CHANNEL_ID

                else -> PushNotificationConstants.NOTICE_NOTIFICATION_CHANNEL_ID
            }
        }

    override val channelName: String
        get() {
            return when (this.type) {
                "CUBO_ALERT_SMARTTEMP_HIGH",
                "CUBO_ALERT_NO_MOVEMENT",
                "CUBO_ALERT_SAFE_ZONE",
                "CUBO_ALERT_DANGER_ZONE",
                "CUBO_ALERT_SMARTTEMP_LOW",
                "CUBO_ALERT_FACE_COVER" -> "Cubo Alert"

                "CUBO_ALERT_COUGH",
                "CUBO_ALERT_CRY",
                "CUBO_ALERT_NOT_IN_BED" -> "Cubo Warning"

                else -> "Cubo Notice"
            }
        }

    /**
     * Each type maps to the id of its channel tier, so all types in a tier share one id.
     * NO_MOVEMENT is the only case that looks at the payload.
     */
    override val notificationId: Int
        get() {
            return when (this.type) {
                "CUBO_ALERT_SMARTTEMP_HIGH" ->
                    PushNotificationConstants.ALERT_NOTIFICATION_ID

                "CUBO_ALERT_NO_MOVEMENT" -> {
                    // A null item (missing or bad ts) or a non-critical breath event keeps the
                    // alert id. Only an event that AlertUtil reports as a critical breath event
                    // moves NO_MOVEMENT to the warning id.
                    val item = getAlertItem()
                    if (item != null && AlertUtil.isCriticalBreathEvent(item.extraInfo)) {
                        PushNotificationConstants.WARNING_NOTIFICATION_ID
                    } else {
                        PushNotificationConstants.ALERT_NOTIFICATION_ID
                    }
                }

                "CUBO_ALERT_SAFE_ZONE" ->
                    PushNotificationConstants.ALERT_NOTIFICATION_ID

                "CUBO_ALERT_DANGER_ZONE" ->
                    PushNotificationConstants.ALERT_NOTIFICATION_ID

                "CUBO_ALERT_COUGH" ->
                    PushNotificationConstants.WARNING_NOTIFICATION_ID

                "CUBO_ALERT_CRY" ->
                    PushNotificationConstants.WARNING_NOTIFICATION_ID

                "CUBO_ALERT_SMARTTEMP_LOW" ->
                    PushNotificationConstants.ALERT_NOTIFICATION_ID

                "CUBO_ALERT_NOT_IN_BED" ->
                    PushNotificationConstants.WARNING_NOTIFICATION_ID

                "CUBO_ALERT_FACE_COVER" ->
                    PushNotificationConstants.ALERT_NOTIFICATION_ID

                else -> {
                    PushNotificationConstants.NOTICE_NOTIFICATION_ID
                }
            }
        }

    override val pendingIntent: PendingIntent
        get() {
            // The splash intent is read once, so the alert_item extra and the extras handed to
            // getBackIntent() belong to the same instance.
            val splashIntent = splashIntent
            splashIntent.putExtra("alert_item", getAlertItem())
            // Request code 0 keeps this tap intent apart from the buttons' codes 1 and 2. Without
            // it, the system would treat PendingIntents that differ only in their extras as the
            // same one.
            return PendingIntent.getActivities(
                context,
                0,
                arrayOf(getBackIntent(splashIntent.extras), splashIntent),
                CuboNotificationManager.pendingIntentFlag
            )
        }

    override val soundUri: Uri?
        get() {
            return when (this.type) {
                "CUBO_ALERT_COUGH",
                "CUBO_ALERT_CRY",
                "CUBO_ALERT_NOT_IN_BED" -> {
                    // Builds a raw-resource URI from the resource name: warn here and alert below.
                    Uri.parse("android.resource://" + context.packageName + "/raw/warn")
                }

                "CUBO_ALERT_SMARTTEMP_HIGH",
                "CUBO_ALERT_NO_MOVEMENT",
                "CUBO_ALERT_SAFE_ZONE",
                "CUBO_ALERT_DANGER_ZONE",
                "CUBO_ALERT_SMARTTEMP_LOW",
                "CUBO_ALERT_FACE_COVER" -> {
                    Uri.parse("android.resource://" + context.packageName + "/raw/alert")
                }

                else -> null
            }
        }

    override fun sendBroadcast() {
        val intent = Intent()
        intent.action = "com.cyvitia.app.IN_APP_ALERT_TOAST"
        // The item is null when ts is bad, but setup() validates before this is reached.
        intent.putExtra("alert_item", getAlertItem())
        // A local broadcast, so only receivers registered in this app's process see the toast
        // request.
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
    }

    override fun sendFeedbackButton(alertItem: AlertItem) {
        alertItem.feedback = 1
        val splashIntent = splashIntent
        splashIntent.putExtra("alert_item", alertItem)
        val pIntents = PendingIntent.getActivities(
            context,
            2,
            arrayOf(getBackIntent(splashIntent.extras), splashIntent),
            CuboNotificationManager.pendingIntentFlag
        )
        // Icon 0 gives the action no icon resource; the label comes from the app's string
        // resources.
        this.notificationBuilder.addAction(
            0,
            context.resources.getString(R.string.notification_report_inaccurate_alert),
            pIntents
        )
    }

    override fun setup(): Boolean {
        // When ts is missing or unparsable, returning false here skips the image, the buttons and
        // super.setup().
        if (!validData()) {
            return false
        }

        this.setNotificationImage()

        // The buttons are added to notificationBuilder before the foreground check, so they are
        // already in place whenever super.setup() runs.
        if (shouldShowActionButtons()) {
            val item = getAlertItem()
            if (item != null) {
                this.showDetailButton(item)
                this.sendFeedbackButton(item)
            }
        }

        // Show an in-app toast instead of a notification while the app is in the foreground
        return if (CuboApplication.instance.isForeground() && shouldShowInAppNotifications()) {
            // Returning false after the broadcast means super.setup() is not called for these
            // types while the app is in the foreground.
            this.sendBroadcast()
            false
        } else {
            super.setup()
        }
    }

    override fun showDetailButton(alertItem: AlertItem) {
        // The detail button uses feedback 0 and request code 1, while the feedback button uses 1
        // and 2, so the two actions stay distinct PendingIntents.
        alertItem.feedback = 0
        val splashIntent = splashIntent
        splashIntent.putExtra("alert_item", alertItem)
        val pIntents = PendingIntent.getActivities(
            context,
            1,
            arrayOf(getBackIntent(splashIntent.extras), splashIntent),
            CuboNotificationManager.pendingIntentFlag
        )
        this.notificationBuilder.addAction(
            0,
            context.resources.getString(R.string.notification_show_detail),
            pIntents
        )
    }

    override fun validData(): Boolean {
        // Valid exactly when getAlertItem() succeeds, which needs only a ts that parses as a Long.
        return getAlertItem() != null
    }
}
