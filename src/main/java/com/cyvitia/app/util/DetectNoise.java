/*
 * Samples microphone loudness. start opens a MediaRecorder that writes to /dev/null, getAmplitude
 * turns its peak amplitude into a logarithmic value, and stop releases the recorder. On a stopped
 * instance getAmplitude returns 0 and stop does nothing.
 */
package com.cyvitia.app.util;

import android.media.MediaRecorder;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

public class DetectNoise {

    private MediaRecorder recorder = null;

    public double getAmplitude() {
        if (recorder != null) {
            // 20 * log10(peak / 2700): for example, a peak of 27000 gives 20, and a peak of 0
            // gives negative infinity.
            return (20 * Math.log10((double) recorder.getMaxAmplitude() / 2700.0));
        } else {
            return 0;
        }
    }

    public void start() {
        if (recorder == null) {
            // Source, format and encoder must be set in this order, before prepare and start.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.THREE_GPP);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile("/dev/null");
            try {
                recorder.prepare();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                recorder.release();
                // Clearing the field after a failed prepare lets a later start try again.
                recorder = null;
                return;
            }
            recorder.start();
        }
    }

    public void stop() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);
            }
            recorder.release();
            recorder = null;
        }
    }
}
