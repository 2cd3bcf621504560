/*
 * Hosts one TimelineFragment in a pager that cannot be swiped, with a timeline view below it that
 * reports drags, scroll positions and picked timestamps back through the listener methods here.
 * Playback state lives in isPlayback and playbackTimestamp, in Unix seconds. playTimestamp starts
 * playback. startLiveSteam stops playback, rewinds the timeline and resumes the live stream, while
 * showLive resets the clock and controls. A non-null recordingFilePath marks a running recording,
 * and isSleeping, set by showSleepMode, blocks playback and timeline touch. Snapshots, recording
 * and hold-to-talk go through cameraViewModel or CameraManager, and their results appear in the
 * layout's own toast bar.
 */
package com.cyvitia.app.feature.timeline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.camera.MediaFileManager;
import com.cyvitia.app.databinding.ActivityTimelineBinding;
import com.cyvitia.app.util.CBPhotoUtil;
import com.cyvitia.app.util.CBVideoUtil;
import com.cyvitia.app.util.SpannableUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.utils.MediaScannerUtils;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import cloud.vellafen.cubo.camera.client.Client;

/**
 * Full-screen view of the selected camera: the live stream, and the camera's SD-card history on a
 * timeline below it. Scrolling the timeline plays back from the time under its centre; scrolling
 * back to the start, or "back to live", returns to the live stream.
 */
public class TimelineActivity extends BaseActivity
        implements TimelineFragmentCallback, TimelineRecyclerView.TimelineCallbackListener {

    /**
     * Seconds that the forward and backward buttons move the playback.
     */
    private static final int SKIP_SECONDS = 10;

    /**
     * Set only in initView; every handler here uses it, and onDestroy checks it for null in case
     * initView never ran.
     */
    private ActivityTimelineBinding binding;
    /**
     * Read once from preferences; every camera call, LiveData lookup and the showSleepMode filter
     * use it.
     */
    private String deviceId;
    private TimelineFragment timelineFragment;
    /**
     * True while a tap on the video has hidden the controls; updatePlaybackControls hides the
     * playback buttons then too.
     */
    private boolean isImmersive = false;
    /**
     * True from playTimestamp until showLive; it decides whether skips apply and whether playback
     * must be stopped.
     */
    private boolean isPlayback = false;
    /**
     * Last sleep state reported for this camera; it blocks playback and timeline drags and keeps
     * the toast bar shown.
     */
    private boolean isSleeping = false;
    /**
     * Unix seconds of the last position played, the base that skipPlayback adds to.
     */
    private long playbackTimestamp;
    /**
     * Non-null exactly while a recording runs: it is set by a successful startRecording and
     * cleared by stopRecording.
     */
    private String recordingFilePath;
    // Asked on the first press to talk; once granted, the next press talks.
    private final ActivityResultLauncher<String> audioPermissionLauncher = registerForActivityResult(
            new ActivityResultContracts.RequestPermission(), isGranted -> {
                if (!isGranted) {
                    showToast(getString(R.string.NSMicrophoneUsageDescription));
                }
            });

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_timeline;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return binding.rootLayout;
    }

    @Override
    protected void initView() {
        // Binds to the first child of the content frame, so the binding wraps the views already on
        // screen instead of inflating a second copy.
        View root = ((ViewGroup) findViewById(android.R.id.content)).getChildAt(0);
        binding = ActivityTimelineBinding.bind(root);
        deviceId = CuboApplication.getInstance().getPreferenceDeviceId();
        rotateToLandscape();

        timelineFragment = TimelineFragment.newInstance(deviceId, this);
        // The pager has one page, the fragment made above, so swiping is off and getItem returns
        // that same instance for any position.
        binding.cameraViewPager.setPagingEnabled(false);
        binding.cameraViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager(),
                FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return timelineFragment;
            }

            @Override
            public int getCount() {
                return 1;
            }
        });
        binding.recyclerView.updateMediaTS(deviceId);
        // The subscription hint's text carries <TAG> markup, which the tag helper styles, as elsewhere.
        ((TextView) findViewById(R.id.subscription_tip_description)).setText(SpannableUtils.INSTANCE.spannableWithTag(
                getString(R.string.cubo_upgrade_plan_msg_android), R.color.linkGreen, null));
        // The screen opens in the live state, with the clock at now, the live icon shown and the
        // playback buttons hidden.
        showLive();
        TimelineTracker.trackScreenView();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initEvents() {
        binding.recyclerView.addListener(this);
        binding.exitButton.setOnClickListener(v -> finish());
        binding.backToLive.setOnClickListener(v -> startLiveSteam());
        binding.btnVideoBackward.setOnClickListener(v -> skipPlayback(-SKIP_SECONDS));
        binding.btnVideoForward.setOnClickListener(v -> skipPlayback(SKIP_SECONDS));
        binding.cameraButton.setOnClickListener(v -> takeSnapshot());
        binding.recordButton.setOnClickListener(v -> {
            // The path doubles as the recording flag, so one button both starts and stops.
            if (recordingFilePath == null) {
                startRecording();
            } else {
                stopRecording();
            }
        });
        // Hold to talk.
        binding.micButton.setOnTouchListener((v, event) -> {
            // Returning true for every event keeps the gesture here, so the matching release
            // reaches this listener.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Without microphone permission the press only asks for it, and no talk starts.
                if (checkSelfPermission(Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    audioPermissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                    return true;
                }
                binding.backgroundMicEffect.setVisibility(View.VISIBLE);
                cameraViewModel.startTalk(deviceId, talkCallback(true));
            } else if (event.getAction() == MotionEvent.ACTION_UP
                    || event.getAction() == MotionEvent.ACTION_CANCEL) {
                // Cancel is treated like release, so talking also stops when the gesture is taken
                // away.
                binding.backgroundMicEffect.setVisibility(View.INVISIBLE);
                cameraViewModel.stopTalk(deviceId, talkCallback(false));
            }
            return true;
        });
    }

    @Override
    protected void initViewModel() {
        // Both are observed with this activity as owner, so LiveData drops the observers when it
        // is destroyed.
        MediaFileManager.getInstance().getMediaFileLiveData(deviceId).observe(this, items ->
                binding.recyclerView.updateMediaFileItems(deviceId, items));
        MediaFileManager.getInstance().getSleepItemLiveData(deviceId).observe(this, sleepItem ->
                binding.recyclerView.updateSleepItem(deviceId, sleepItem));
    }

    @Override
    protected void setupObservers() {
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.recyclerView.removeListener();
        }
        // Ends a recording or playback that is still running when the screen closes.
        if (recordingFilePath != null) {
            CameraManager.getInstance().stopRecord(deviceId);
        }
        if (isPlayback) {
            cameraViewModel.stopPlayback(deviceId);
        }
        super.onDestroy();
    }

    /**
     * A tap on the video hides or shows every control, leaving the video alone.
     */
    public void toggleImmersiveMode() {
        isImmersive = !isImmersive;
        int visibility = isImmersive ? View.GONE : View.VISIBLE;
        binding.exitButton.setVisibility(visibility);
        binding.micButton.setVisibility(visibility);
        binding.recordButton.setVisibility(visibility);
        binding.cameraButton.setVisibility(visibility);
        binding.recyclerView.setVisibility(visibility);
        binding.indicator.setVisibility(visibility);
        binding.timelineBaseLineV.setVisibility(visibility);
        binding.textCurrentDate.setVisibility(visibility);
        binding.textCurrentTime.setVisibility(visibility);
        // The playback buttons depend on isImmersive too, so they are refreshed here.
        updatePlaybackControls();
        timelineFragment.updateImmersiveMode(isImmersive);
    }

    /**
     * A horizontal drag on the video scrolls the timeline.
     */
    public void scrollTimelineByTouch(MotionEvent event) {
        // Ignored while asleep or while the timeline is hidden, as in immersive mode, so drags
        // can't move a timeline the user can't see.
        if (isSleeping || binding.recyclerView.getVisibility() != View.VISIBLE) {
            return;
        }
        // Hands the raw event to the timeline as if it had been touched directly.
        binding.recyclerView.onTouchEvent(event);
    }

    @Override
    public void showSleepMode(String cameraDeviceId, boolean isInSleepMode) {
        // Reports for other cameras are ignored.
        if (!cameraDeviceId.equals(deviceId)) {
            return;
        }
        isSleeping = isInSleepMode;
        binding.micButton.setEnabled(!isInSleepMode);
        binding.recordButton.setEnabled(!isInSleepMode);
        binding.cameraButton.setEnabled(!isInSleepMode);
        binding.recyclerView.setEnabled(!isInSleepMode);
        // The toast bar doubles as the sleep notice, and showToast leaves it up after its delay
        // while isSleeping is true.
        binding.toastTv.setText(R.string.error_cubo_sleep_mode_title);
        binding.toastCtl.setVisibility(isInSleepMode ? View.VISIBLE : View.GONE);
    }

    @Override
    public void startDragging() {
        // Pauses zoom and movement in the fragment while the timeline is dragged; stopScrolling
        // resumes them.
        timelineFragment.updatePauseZoomAndMovement(true);
    }

    @Override
    public void stopScrolling() {
        timelineFragment.updatePauseZoomAndMovement(false);
    }

    @Override
    public void startScrolling(long timestamp, TimelinePageAdapter.Status status) {
        // During a scroll only the clock and live icon change; playback begins when playTimestamp
        // is called.
        showTime(timestamp);
        binding.liveIcon.setVisibility(status == TimelinePageAdapter.Status.LIVE ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void playTimestamp(long timestamp) {
        // No playback while the camera sleeps.
        if (isSleeping) {
            return;
        }
        isPlayback = true;
        playbackTimestamp = timestamp;
        showTime(timestamp);
        binding.liveIcon.setVisibility(View.INVISIBLE);
        updatePlaybackControls();
        // Called again for each skip; playbackTimestamp is updated first, so the next skip counts
        // from this position.
        cameraViewModel.startPlayback(deviceId, timestamp);
    }

    @Override
    public void startLiveSteam() {
        if (isPlayback) {
            cameraViewModel.stopPlayback(deviceId);
        }
        // Scrolling by minus the current offset returns the timeline to its start: scrollX 420
        // gives scrollBy(-420, 0).
        binding.recyclerView.scrollBy(-binding.recyclerView.scrollX, 0);
        showLive();
        cameraViewModel.startLiveStream(deviceId);
    }

    private void showLive() {
        isPlayback = false;
        // Unix seconds, the same unit as the timeline timestamps.
        showTime(System.currentTimeMillis() / 1000);
        binding.liveIcon.setVisibility(View.VISIBLE);
        updatePlaybackControls();
    }

    private void updatePlaybackControls() {
        // Visible only in playback outside immersive mode; playback with the controls hidden gives
        // GONE.
        int visibility = isPlayback && !isImmersive ? View.VISIBLE : View.GONE;
        binding.backToLive.setVisibility(visibility);
        binding.btnVideoBackward.setVisibility(visibility);
        binding.btnVideoForward.setVisibility(visibility);
        binding.textVideoSeconds.setVisibility(visibility);
        // The label shows the skip size, 10.
        binding.textVideoSeconds.setText(String.valueOf(SKIP_SECONDS));
    }

    /**
     * Moves the playback by the given seconds; moving past now returns to the live stream.
     */
    private void skipPlayback(int seconds) {
        // Skips only apply during playback.
        if (!isPlayback) {
            return;
        }
        long timestamp = playbackTimestamp + seconds;
        // Any target at or past now goes live. At 1000 with now 1005, +10 gives 1010 and
        // startLiveSteam runs, while -10 gives 990 and plays from there.
        if (timestamp >= System.currentTimeMillis() / 1000) {
            startLiveSteam();
        } else {
            playTimestamp(timestamp);
        }
    }

    private void showTime(long timestampSeconds) {
        // Converts seconds to milliseconds for Date; both formats use the device locale and time
        // zone.
        Date date = new Date(timestampSeconds * 1000);
        binding.textCurrentDate.setText(DateFormat.getDateInstance(DateFormat.MEDIUM).format(date));
        binding.textCurrentTime.setText(DateFormat.getTimeInstance(DateFormat.SHORT).format(date));
    }

    private void takeSnapshot() {
        // The millisecond time keeps snapshot file names apart.
        String fileName = "image-" + System.currentTimeMillis() + ".jpg";
        File photoPath = CBPhotoUtil.getPhotoPath(this, fileName);
        TimelineTracker.trackClickSnapshot(deviceId, CameraManager.getInstance().getDeviceTag(deviceId));
        // Fails if no path could be made or the screenshot call returns false; the tracking event
        // above is sent in both cases.
        if (photoPath == null || !cameraViewModel.takeScreenshot(deviceId, photoPath.getAbsolutePath())) {
            showToast(getString(R.string.livefeed_photo_error_popover));
            return;
        }
        CBPhotoUtil.flashView(binding.imageFlashLight, 100);
        // Adds the file to the media store; the toast is moved to the main thread once the scan
        // reports back.
        MediaScannerUtils.scanFile(this, new String[]{photoPath.getAbsolutePath()}, null,
                (s, uri) -> runOnUiThread(() -> showToast(getString(R.string.livefeed_photo_saved_popover))));
    }

    private void startRecording() {
        // A null path means the recording did not start, so the state stays idle and the failure
        // is tracked.
        recordingFilePath = cameraViewModel.startRecord(deviceId);
        if (recordingFilePath == null) {
            showToast(getString(R.string.livefeed_video_error_popover));
            TimelineTracker.trackClickRecordingFail("record file path is null", 0, deviceId,
                    CameraManager.getInstance().getDeviceTag(deviceId));
            return;
        }
        binding.backgroundRecordingEffect.setVisibility(View.VISIBLE);
        binding.recordingProgressTimeText.setVisibility(View.VISIBLE);
    }

    private void stopRecording() {
        CameraManager.getInstance().stopRecord(deviceId);
        binding.backgroundRecordingEffect.setVisibility(View.INVISIBLE);
        binding.recordingProgressTimeText.setVisibility(View.INVISIBLE);
        // The field is cleared before the check, so the button reads as idle even when saving
        // failed.
        String path = recordingFilePath;
        recordingFilePath = null;
        // Counts as saved only if a file exists at the path, and only then is it scanned as video.
        boolean saved = CBVideoUtil.checkVideoExist(path);
        TimelineTracker.trackClickRecording(saved, 0, deviceId, CameraManager.getInstance().getDeviceTag(deviceId));
        if (saved) {
            MediaScannerUtils.scanFile(this, new String[]{path}, new String[]{"video/*"},
                    (s, uri) -> runOnUiThread(() -> showToast(getString(R.string.livefeed_video_saved_popover))));
        } else {
            showToast(getString(R.string.livefeed_video_error_popover));
        }
    }

    private Client.CameraStateCallbackV2 talkCallback(boolean isStart) {
        return new Client.CameraStateCallbackV2() {
            @Override
            public void onSuccess() {
                // Start and stop are tracked apart through isStart.
                TimelineTracker.trackClickAudioRecording(isStart, deviceId);
            }

            @Override
            public void onFailed() {
                // Failure may arrive off the main thread, hence runOnUiThread; failures are not
                // tracked.
                runOnUiThread(() -> binding.backgroundMicEffect.setVisibility(View.INVISIBLE));
            }
        };
    }

    private void showToast(String message) {
        // Shows the message for 2000 ms; while sleeping the bar stays visible afterwards.
        binding.toastTv.setText(message);
        binding.toastCtl.setVisibility(View.VISIBLE);
        binding.toastCtl.postDelayed(() -> binding.toastCtl.setVisibility(isSleeping ? View.VISIBLE : View.GONE), 2000);
    }
}
