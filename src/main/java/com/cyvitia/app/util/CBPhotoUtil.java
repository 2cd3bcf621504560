package com.cyvitia.app.util;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageView;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;

public class CBPhotoUtil {

    public static String TAG = "CBPhotoUtil";
    private static final String CUBO_FOLDER = "Cubo";

    /**
     * Raises the image alpha from 0 to 255 over duration milliseconds, then hides the view. A null
     * view is ignored.
     */
    public static void flashView(ImageView view, final int duration) {
        if (view == null) {
            return;
        }

        final ImageView flashImg = view;
        // Reset to transparent first, since the previous run leaves alpha at 255 with the view
        // hidden.
        flashImg.setImageAlpha(0);
        flashImg.setVisibility(View.VISIBLE);

        Animation anim = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                // The final frame restores full alpha and hides the view until the next flash.
                if (interpolatedTime == 1) {
                    flashImg.setImageAlpha(255);
                    flashImg.setVisibility(View.GONE);
                } else {
                    int value = 0;
                    value += (int) (255.0f * interpolatedTime);
                    flashImg.setImageAlpha(value);
                    flashImg.requestLayout();
                }
            }

            @Override
            public boolean willChangeBounds() {
                return true;
            }
        };

        anim.setDuration(duration);
        flashImg.startAnimation(anim);
    }

    public static File getPhotoPath(Context context, String fileName) {
        File path = null;
        // Returns null when the Cubo folder is absent and mkdir fails. mkdir creates only that one
        // level, so a missing Pictures directory also yields null. Only the path is built; no file
        // is created.
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File cuboDir = new File(dir.toString() + "/" + CUBO_FOLDER);
        boolean doSave = true;
        if (!cuboDir.exists()) {
            doSave = cuboDir.mkdir();
        }

        if (doSave) {
            path = new File(cuboDir, fileName);
        }

        return path;
    }

    public static void shootSound(Context context) {
        AudioManager meng = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        int volume = meng.getStreamVolume(AudioManager.STREAM_NOTIFICATION);

        // A muted notification stream skips the click.
        if (volume != 0) {

            String DefaultRingtoneUri = "file:///system/media/audio/ui/camera_click.ogg";

            // create returns null when the sound cannot be loaded, leaving the shot silent. Each
            // call gets its own player, released on completion.
            MediaPlayer _shootMP = MediaPlayer.create(context, Uri.parse(DefaultRingtoneUri));

            if (_shootMP != null) {
                _shootMP.setOnCompletionListener(mp -> {
                    if (mp != null) {
                        mp.release();
                    }
                });

                _shootMP.start();
            }
        }
    }

    /**
     * update media time stamp to snapshot time instead
     * media store timestamp and photo exif time will be the same
     *
     * @param context     application context
     * @param photoFile   photo file
     * @param snapshotTs  snapshot epoch timestamp
     */
    public static void updateMediaExifTime(Context context, File photoFile, long snapshotTs) {
        try {
            // snapshotTs is epoch seconds; 1600000000 becomes 1600000000000 ms.
            long snapshotTsMilli = snapshotTs * 1000L;

            // trigger update media time stamp to snapshot time
            photoFile.setLastModified(snapshotTsMilli);

            // trigger media scanning result
            Intent intent = new Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(photoFile);
            intent.setData(contentUri);
            context.sendBroadcast(intent);

        } catch (Exception ex) {
            // Failures are only recorded; the caller never sees an exception.
            FirebaseCrashlytics.getInstance().recordException(ex);
        }
    }

}
