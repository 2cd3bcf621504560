/*
 * Static helpers that each build an Intent for one screen, attach extras and start it from the
 * caller's Activity, so the caller must be a live Activity. Screens tied to a camera receive its
 * id under the "device_id" key. Launches made with startActivityForResult report back to the
 * sender's onActivityResult under the given request code. The picture-in-picture launch first
 * records state in the PIPUtils singleton, and the rating launch reads two stored preferences to
 * pick between opening the store page and broadcasting inside the app, logging tracking events
 * either way.
 */
package com.cyvitia.app.util;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.PictureInPictureParams;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Rational;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.cyvitia.app.feature.alert.AlertPlaybackActivity;
import com.cyvitia.app.feature.babygate.BabyGateActivity;
import com.cyvitia.app.feature.babyprofile.BabyProfileActivity;
import com.cyvitia.app.feature.babyzone.BabyZoneActivity;
import com.cyvitia.app.feature.debug.DebugActivity;
import com.cyvitia.app.feature.memory.view.MemoryAlbumActivity;
import com.cyvitia.app.feature.memory.view.MemoryVideoActivity;
import com.cyvitia.app.feature.selection.CountryCodeSelectionActivity;
import com.cyvitia.app.feature.selection.TimeZoneSelectionActivity;
import com.cyvitia.app.feature.setting.SubSettingActivity;
import com.cyvitia.app.feature.setting.sharing.QRCodeInvitationActivity;
import com.cyvitia.app.feature.sleep.SleepOnboardingActivity;
import com.cyvitia.app.feature.timeline.TimelineActivity;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.features.forfree.PremiumForFreeActivity;
import com.cyvitia.app.v2.features.pipscreen.PIPScreenActivity;
import com.cyvitia.app.v2.utils.PIPUtils;

import zendesk.configurations.Configuration;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.requestlist.RequestListActivity;

public class ActivityUtils {

    /**
     * Every extra in params is copied onto the intent; a null params starts the screen with no
     * extras.
     */
    public static void launchMemoryVideoActivity(Activity sender, Bundle params) {
        Intent intent = new Intent(sender, MemoryVideoActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        sender.startActivity(intent);
    }

    /**
     * startActivities pushes the intents in array order, so the album sits below the video and
     * Back from the video returns to the album rather than to the sender.
     */
    public static void launchMemoryVideoActivity(Activity sender,
                                                 Bundle memoryAlbumParams,
                                                 Bundle memoryVideoParams) {
        Intent memoryAlbumIntent = new Intent(sender, MemoryAlbumActivity.class);
        if (memoryAlbumParams != null) {
            memoryAlbumIntent.putExtras(memoryAlbumParams);
        }
        Intent memoryVideoIntent = new Intent(sender, MemoryVideoActivity.class);
        if (memoryVideoParams != null) {
            memoryVideoIntent.putExtras(memoryVideoParams);
        }
        sender.startActivities(new Intent[]{memoryAlbumIntent, memoryVideoIntent});

    }

    /**
     * SubSettingActivity shows one of several settings pages chosen by SUBSETTING_TYPE_KEY; the
     * account page gets no device id, unlike the camera, family sharing and Wi-Fi pages below.
     */
    public static void launchAccountSettingsActivity(Activity sender) {
        Intent intent = new Intent(sender, SubSettingActivity.class);
        intent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_ACCOUNT);
        sender.startActivity(intent);
    }

    /**
     * The fixed REQ_PLAYBACK code lets the sender's onActivityResult tell this return apart from
     * others.
     */
    public static void launchAlertPlaybackActivity(Activity sender, Bundle params) {
        Intent intent = new Intent(sender, AlertPlaybackActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        sender.startActivityForResult(intent, ActivityRequestConstants.REQ_PLAYBACK);
    }

    /**
     * The caller chooses the request code, so the same screen can be told apart when opened from
     * different places.
     */
    public static void launchBabyProfileActivity(Activity sender, String deviceId, int requestCode) {
        Intent intent = new Intent(sender, BabyProfileActivity.class);
        intent.putExtra("device_id", deviceId);
        sender.startActivityForResult(intent, requestCode);
    }

    public static void launchBabyZoneActivity(Activity sender, String deviceId) {
        Intent intent = new Intent(sender, BabyZoneActivity.class);
        intent.putExtra("device_id", deviceId);
        sender.startActivity(intent);
    }

    public static void launchCameraOptionsActivity(Activity sender,
                                                   String deviceId,
                                                   int requestCode) {
        Intent intent = new Intent(sender, SubSettingActivity.class);
        intent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_CAMERA);
        intent.putExtra("device_id", deviceId);
        sender.startActivityForResult(intent, requestCode);
    }

    public static void launchCountryCodeActivity(Activity sender, int requestCode) {
        Intent intent = new Intent(sender, CountryCodeSelectionActivity.class);
        sender.startActivityForResult(intent, requestCode);
    }

    /**
     * setFlags replaces every flag the Zendesk builder put on the intent, leaving only
     * FLAG_ACTIVITY_NEW_TASK.
     */
    public static void launchCustomerSupportActivity(Activity context, Configuration config) {
        Intent intent = RequestListActivity.builder().intent(context, config);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens BabyGateActivity for the given device.
     */
    public static void launchDangerZoneActivity(Activity sender, String deviceId) {
        Intent intent = new Intent(sender, BabyGateActivity.class);
        intent.putExtra("device_id", deviceId);
        sender.startActivity(intent);
    }

    public static void launchDebugActivity(Activity sender, String deviceId) {
        Intent intent = new Intent(sender, DebugActivity.class);
        intent.putExtra("device_id", deviceId);
        sender.startActivity(intent);
    }

    public static void launchFamilySharingActivity(Activity sender, String deviceId) {
        Intent intent = new Intent(sender, SubSettingActivity.class);
        intent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_FAMILY_SHARING);
        intent.putExtra("device_id", deviceId);
        sender.startActivity(intent);
    }

    /**
     * Results return under REQ_MEMORY_ALBUM; with null params the album opens without extras.
     */
    public static void launchMemoryAlbumActivity(Activity sender, Bundle params) {
        Intent intent = new Intent(sender, MemoryAlbumActivity.class);
        if (params != null)
            intent.putExtras(params);
        sender.startActivityForResult(intent, ActivityRequestConstants.REQ_MEMORY_ALBUM);
    }

    /**
     * sender must be an AppCompatActivity, or the cast below throws ClassCastException before
     * anything is started; pipBackPostion is stored in PIPUtils, not passed on the intent.
     */
    public static void launchPIPActivity(Activity sender,
                                         String deviceID,
                                         String from,
                                         int[] pipBackPostion) {
        // PIPUtils is given the sender and the back position before the PIP screen starts.
        PIPUtils.INSTANCE.setActivityMoveToBack((AppCompatActivity) sender);
        PIPUtils.INSTANCE.setPipBackPosition(pipBackPostion);

        Intent intent = new Intent(sender, PIPScreenActivity.class);
        intent.putExtra("source", from);
        intent.putExtra("device_id", deviceID);

        // From API 33 makeLaunchIntoPip opens the screen directly in a 16:9 picture-in-picture
        // window; on older versions it is started without launch options.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Rational aspectRatio = new Rational(16, 9); // Tỷ lệ PIP
            PictureInPictureParams.Builder builder = new PictureInPictureParams.Builder()
                    .setAspectRatio(aspectRatio);
            ActivityOptions options = ActivityOptions.makeLaunchIntoPip(builder.build());
            sender.startActivity(intent, options.toBundle());
        } else {
            sender.startActivity(intent);
        }
    }

    /**
     * The device id is added only when bundle is non-null, and bundle is copied afterwards, so a
     * "device_id" key inside bundle overrides deviceId; with a null bundle the screen gets
     * neither.
     */
    public static void launchPremiumForFreeActivity(Activity sender, Bundle bundle, String deviceId) {
        Intent intent = new Intent(sender, PremiumForFreeActivity.class);
        if (bundle != null) {
            intent.putExtra("device_id", deviceId);
            intent.putExtras(bundle);
        }
        sender.startActivity(intent);
    }

    /**
     * The invite code travels under the "url" extra key.
     */
    public static void launchQRCodeInvitationActivity(Activity sender, String inviteCode) {
        Intent intent = new Intent(sender, QRCodeInvitationActivity.class);
        intent.putExtra("url", inviteCode);
        sender.startActivity(intent);
    }

    /**
     * The store page opens only when the stored finish flag is true and the stored star count is
     * above 4; for example, flag true with 5 stars opens the store, while flag true with 4 stars,
     * or flag false with 5, takes the broadcast branch.
     */
    public static void launchRatingActivity(Activity sender) {
        boolean isFiveStars =
                CBSharedPreference.getBooleanValueFromPref(sender, "ask_for_rating_finish_action");
        long rating = CBSharedPreference.getLongValueFromPref(sender, "ask_for_rating_rate_stars");
        if (isFiveStars && rating > 4) {
            String URL = "https://play.google.com/store/apps/details?id=com.cyvitia.app";
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URL));
            sender.startActivity(intent);
            // A separate "click recommendation" event records that the store link was followed.
            Track trackClickRatingManager = new Track();
            trackClickRatingManager.setName("click recommendation");
            trackClickRatingManager.put("url", URL);
            trackClickRatingManager.put("source", "GoogleReview");
            TrackingManager.trackAction(trackClickRatingManager);
        } else {
            // The flag is cleared before the broadcast, so receivers that read it see false.
            CBSharedPreference.writeBooleanValueToPref(sender, "ask_for_rating_finish_action", false);
            // LocalBroadcastManager delivers only to receivers registered in this app's process,
            // and force_rating asks them to show the rating prompt.
            Intent intent = new Intent("com.cyvitia.CHECK_ASK_FOR_RATING");
            intent.putExtra("force_rating", true);
            LocalBroadcastManager.getInstance(sender).sendBroadcast(intent);
        }

        // The "click rating" event is logged on both branches, after any store launch or
        // broadcast.
        Track trackClickRating = new Track();
        trackClickRating.setName("click rating");
        trackClickRating.put("source", "GeneralSettings");
        TrackingManager.trackAction(trackClickRating);
    }

    /**
     * The baby name goes with the device id so the onboarding screen has both; the result comes
     * back under the caller's request code.
     */
    public static void launchSleepOnboardingActivity(Activity sender, String deviceId,
                                                     String babyName, int requestCode) {
        Intent intent = new Intent(sender, SleepOnboardingActivity.class);
        intent.putExtra("device_id", deviceId);
        intent.putExtra("baby_name", babyName);
        sender.startActivityForResult(intent, requestCode);
    }

    /**
     * Like the country code picker, the chosen value comes back through onActivityResult under the
     * caller's request code.
     */
    public static void launchTimeZoneActivity(Activity sender, int requestCode) {
        Intent intent = new Intent(sender, TimeZoneSelectionActivity.class);
        sender.startActivityForResult(intent, requestCode);
    }

    /**
     * Results return under the fixed REQ_TIMELINE code; null params means no extras.
     */
    public static void launchTimelineActivity(Activity sender, Bundle params) {
        Intent intent = new Intent(sender, TimelineActivity.class);
        if (params != null) {
            intent.putExtras(params);
        }
        sender.startActivityForResult(intent, ActivityRequestConstants.REQ_TIMELINE);
    }

    /**
     * The Zendesk builder creates the article intent, and setFlags then overwrites its flags with
     * FLAG_ACTIVITY_NEW_TASK only.
     */
    public static void launchTroubleshootingActivity(Activity sender, long articleId, Configuration config) {
        Intent intent = ViewArticleActivity
                .builder(articleId)
                .intent(sender, config);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sender.startActivity(intent);
    }

    /**
     * ACTION_VIEW with no target class is handled by whichever installed app accepts the URI's
     * scheme, so the page opens outside this app.
     */
    public static void launchWebsiteActivity(Activity sender, String website) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(website));
        intent.putExtra("branch_force_new_session", true);
        sender.startActivity(intent);
    }

    /**
     * Opens the Wi-Fi page of SubSettingActivity for the given device.
     */
    public static void launchWifiSettingsActivity(Activity sender, String deviceId) {
        Intent intent = new Intent(sender, SubSettingActivity.class);
        intent.putExtra(SubSettingActivity.SUBSETTING_TYPE_KEY, SubSettingActivity.SUBSETTING_WIFI_SETTING);
        intent.putExtra("device_id", deviceId);
        sender.startActivity(intent);
    }

}
