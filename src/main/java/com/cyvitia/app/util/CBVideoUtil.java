/*
 * Helpers around video recording: finding the save file under the public Pictures directory,
 * playing the system record sound, posting and clearing progress and finished notifications on one
 * shared channel, and updating a saved file's timestamp before asking the media scanner to index
 * it. Every notification method goes through getNotificationManager, which registers the channel
 * on first use, so callers never set it up themselves. A caller can show the processing
 * notification and later call showFinishNotification with the same id, which cancels and replaces
 * it. cancelNotification removes whichever one is posted under that id.
 */
package com.cyvitia.app.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;

import androidx.core.app.TaskStackBuilder;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.home.HomeActivity;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

public class CBVideoUtil {

    /**
     * Subfolder created inside the public Pictures directory to hold saved videos.
     */
    private static final String CUBO_FOLDER = "Cubo";
    /**
     * The channel id shared by both notifications; it is also the lookup key that decides whether
     * the channel still needs creating.
     */
    private static final String RECORDING_NOTIFICATION_CHANNEL_ID = "cubo_recording_notify_channel";
    private static final String RECORDING_NOTIFICATION_CHANNEL_NAME = "Cubo Recording";

    /**
     * Cancel Notification
     */
    public static void cancelNotification(int notificationId, Context context) {
        // A null context makes this a no-op rather than throwing.
        if (context == null) {
            return;
        }
        NotificationManager notificationManager = getNotificationManager(context);
        notificationManager.cancel(notificationId);
    }

    /**
     * Check if file exists
     */
    public static boolean checkVideoExist(String path) {
        // A null path throws NullPointerException from the File constructor.
        File file = new File(path);
        long length = file.length() / 1024; // Size in KB
        int file_size = Integer.parseInt(String.valueOf(length));
        return file.exists();
    }

    /**
     * get Notification Manager
     */
    private static NotificationManager getNotificationManager(Context context) {
        NotificationManager mNotifyManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The channel object is built on each call but only registered when no channel with this
        // id exists yet.
        NotificationChannel channel = new NotificationChannel(RECORDING_NOTIFICATION_CHANNEL_ID,
                RECORDING_NOTIFICATION_CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
        channel.setDescription(RECORDING_NOTIFICATION_CHANNEL_NAME);
        channel.enableLights(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        if (mNotifyManager.getNotificationChannel(RECORDING_NOTIFICATION_CHANNEL_ID) == null) {
            mNotifyManager.createNotificationChannel(channel);
        }
        return mNotifyManager;
    }

    /**
     * get Pending Intent Flag
     */
    private static int getPendingIntentFlag() {
        // FLAG_IMMUTABLE states the mutability that recent Android versions require for pending
        // intents; FLAG_UPDATE_CURRENT reuses a matching pending intent and replaces its extras.
        return PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
    }

    /**
     * get Video path
     */
    public static File getVideoPath(String filename) {
        // Resolves the shared Pictures directory and appends CUBO_FOLDER to it.
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).toString();
        File myDir = new File(path + "/" + CUBO_FOLDER);
        boolean success = true;
        if (!myDir.exists()) {
            // mkdir creates only the last path segment, so the Pictures directory must already
            // exist; if creation fails the method returns null and callers must check for it.
            success = myDir.mkdir();
        }
        File file;
        if (success) {
            // Only a File handle is returned; the file itself is not created here.
            file = new File(myDir, filename);

        } else {
            file = null;
        }
        return file;
    }

    /**
     * Play video record sound
     */
    public static void recordSound(Context context) {
        if (context == null) {
            return;
        }
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager == null) {
            return;
        }
        // The sound is skipped when the notification stream volume is 0, so it follows the user's
        // notification volume.
        if (audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION) != 0) {
            // create() returns null when the player cannot be set up, for instance if this system
            // sound file is absent.
            MediaPlayer player = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/VideoRecord.ogg"));
            if (player != null) {
                // Releasing on completion frees the player without the caller holding a reference
                // to it.
                player.setOnCompletionListener(MediaPlayer::release);
                player.start();
            }
        }
    }

    /**
     * Show Notification after video recording completed
     */
    public static void showFinishNotification(int notificationId, Context context, String uri) {
        if (context == null || uri == null) {
            return;
        }
        final Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(uri), "video/*");

        // The back stack puts HomeActivity, with its declared parents, beneath the viewer, so
        // pressing back from the viewer returns into the app.
        final TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addNextIntentWithParentStack(new Intent(context, HomeActivity.class));
        stackBuilder.addNextIntent(intent);
        final PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, getPendingIntentFlag());

        NotificationManager mNotifyMgrmNotifyManager = getNotificationManager(context);
        // Cancelling first clears the processing notification posted under the same id before the
        // finished one takes its place.
        mNotifyMgrmNotifyManager.cancel(notificationId);
        Notification notification =
                new Notification.Builder(context, RECORDING_NOTIFICATION_CHANNEL_ID)
                        .setContentTitle(context.getResources().getString(R.string.livefeed_video_saved_popover))
                        .setSmallIcon(R.drawable.logo_notification)
                        .setOngoing(false)
                        .setProgress(0, 0, false)
                        .setAutoCancel(true)
                        .setContentIntent(resultPendingIntent)
                        .setShowWhen(true)
                        .build();
        mNotifyMgrmNotifyManager.notify(notificationId, notification);
    }

    /**
     * Show Notification while processing video
     */
    public static void showProcessingNotification(int notificationId, Context context) {
        if (context == null) {
            return;
        }
        NotificationManager mNotifyManager = getNotificationManager(context);
        // Silent, indeterminate and without a tap action, this marks work in progress until
        // showFinishNotification or cancelNotification replaces it.
        Notification.Builder mBuilder = new Notification.Builder(context, RECORDING_NOTIFICATION_CHANNEL_ID)
                .setSmallIcon(android.R.drawable.stat_sys_download)
                .setTicker("")
                .setSound(null, AudioManager.STREAM_NOTIFICATION)
                .setContentTitle(context.getResources().getString(R.string.general_downloading))
                .setContentIntent(null)
                .setAutoCancel(true)
                .setShowWhen(true);
        mBuilder.setProgress(0, 0, true);
        mNotifyManager.cancel(notificationId);
        // When the user has disabled notifications the post is skipped, though the cancel above
        // has already run.
        if (mNotifyManager.areNotificationsEnabled())
            mNotifyManager.notify(notificationId, mBuilder.build());
    }

    /**
     * Updates the metadata for a media file.
     */
    public static void updateMediaExifTime(Context context, File file, long time) {
        // time is taken as seconds: for example, 1,000 becomes 1,000,000 ms for setLastModified.
        long recordingTimeMillis = time * 1000;
        try {
            file.setLastModified(recordingTimeMillis);
            // The scan broadcast asks the media scanner to re-index the file so it is picked up
            // with its updated attributes.
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(Uri.fromFile(file));
            context.sendBroadcast(intent);
        } catch (Exception e) {
            // Any failure, including a null context or file, is reported to Crashlytics instead of
            // propagating.
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }
}
