/*
 * Shows the recorded clip around one camera alert and lets the user play, pause, rewind, seek,
 * save or delete it and send feedback on how accurate the alert was. The alert arrives as a
 * serialized intent extra, and initContent derives a 25-second window from its timestamp that
 * drives both the seek bar and the save request. Camera view-model LiveData feeds connection
 * state, frame timestamps, key frames, task results and camera info back into the screen. Playback
 * is started and stopped through the view model, and frame timestamps move the seek bar until the
 * window ends. Feedback updates the alert locally, posts it to the alert repository and opens a
 * support ticket.
 */
package com.cyvitia.app.feature.alert;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.os.Looper;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.bumptech.glide.Glide;
import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.base.DebouncedOnClickListener;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.camera.MediaFileManager;
import com.cyvitia.app.model.AlertItem;
import com.cyvitia.app.repository.AlertRepository;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackDefinition;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.AlertMessage;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.util.SpannableUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.cyvitia.app.v2.model.MemberStatus;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.cyvitia.app.v2.utils.DialogUtils;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.cyvitia.app.v2.utils.ServiceUtils;
import com.cyvitia.app.viewmodel.AlertViewModel;
import com.tutk.IOTC.messages.SMsgAVIoctrlUserUploadVideoResp;
import com.dornevan.ViEAndroidGLES20;
import com.dornevan.XYuvShowAgent;
import com.zendesk.service.ErrorResponse;
import com.zendesk.service.ZendeskCallback;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.threeten.bp.ZoneOffset;

import zendesk.support.CreateRequest;
import zendesk.support.CustomField;
import zendesk.support.ProviderStore;
import zendesk.support.Request;
import zendesk.support.Support;

/**
 * Also acts as the TextWatcher for the feedback box, so the submit button follows the typed text.
 */
public class AlertPlaybackActivity extends BaseActivity implements TextWatcher {
    /**
     * Seek bar units per second of playback: 24 seconds × 100 gives the 2400 maximum set in
     * initContent, so the animator can move the thumb smoothly between whole seconds.
     */
    private final int SEEKBAR_ANIMATION_FACTOR = 100;
    /**
     * Length in seconds of the alert window, from 15 seconds before the alert to 10 seconds after.
     * It is also the span requested when saving and the point where playback stops.
     */
    private static final int PLAYBACK_DURATION = 25;

    private AlertViewModel alertViewModel;

    // UI elements
    private ViEAndroidGLES20 playbackSurfaceView;
    private TextureView playbackTextureView;
    private ConstraintLayout controlBar;
    private SeekBar seekBar;

    private ConstraintLayout failedLayout;
    private ImageButton backwardBtn;
    private ImageButton playPauseBtn;
    private ImageView defaultImage;
    private LinearLayout feedbackLayout;
    private TextView feedbackInaccurateBTN;
    private LinearLayout feedbackCommentLayout;
    private TextView feedbackDesc;
    private EditText feedbackText;
    private Button feedbackSubmitBtn;
    private Toolbar toolbar;
    private AlertHintView alertHintView;
    private ImageView alertIconImage;
    private TextView alertTitleText;
    private TextView alertDatetimeInfoText;
    private TextView alertDetailText;

    private MenuItem menuSave, menuDelete;

    /**
     * Channel handle from XYuvShowAgent, set only on the software-decode path. It is handed to the
     * view model on state 6 and cleared and released in onDestroy.
     */
    private int renderHandle;

    private AlertItem alertItem;
    private String activeDeviceId;
    /**
     * Set only when the intent marks a cough alert as the first one. updateMenuActions shows the
     * save item for cough alerts only when their id matches this.
     */
    private String firstCoughAlertId;
    private MemberStatus memberStatus;

    /**
     * Empty cache file created once in initContent. updateDefaultImage shows it only if it decodes
     * to a bitmap, and onDestroy deletes it.
     */
    private File tempJpgFile;

    /**
     * isPlaying gates seek bar updates from frame info. isDragging stops those updates while the
     * user holds the thumb. fromNotification changes how feedback is reported and is reset by the
     * next initContent.
     */
    private boolean isPlaying = false,
            isDragging = false,
            fromNotification = false;

    /**
     * Epoch seconds: startTS and endTS bound the alert window, and playTS is where playback
     * resumes or was last seen.
     */
    private long startTS, endTS, playTS;
    /**
     * Last whole-second offset pushed to the seek bar, kept so repeated frames in the same second
     * don't restart the animation.
     */
    private int seekBarProgress = 0;
    /**
     * Kept so a new progress change can cancel a running animation before starting another.
     */
    private ObjectAnimator seekBarAnimator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks the base activity not to start a live stream on its own, because this screen drives
        // recorded playback itself.
        super.setAutoStartLiveStream(false);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_alert_playback;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected void setupObservers() {
        // alertItem may still be null here if the intent had no alert, so the screen view is only
        // tracked when one was loaded.
        if (alertItem != null) {
            TrackUtil.INSTANCE.trackScreenAlert(alertItem);
        }
    }

    @Override
    protected void initEvents() {
        feedbackText.addTextChangedListener(this);

        // Typed text counts as an explicit comment: reportAiFeedback keeps the current feedback
        // value and stores the text as the reason. The same text becomes the ticket description.
        feedbackSubmitBtn.setOnClickListener(new DebouncedOnClickListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                reportAiFeedback(feedbackText.getText().toString());
                autoSendAIFeedbackTicket(feedbackText.getText().toString());
            }
        });

        // An empty comment makes reportAiFeedback toggle the inaccurate flag from the button's
        // selected state. The ticket then gets the default description.
        feedbackInaccurateBTN.setOnClickListener(new DebouncedOnClickListener(500) {
            @Override
            public void onDebouncedClick(View v) {
                reportAiFeedback("");
                autoSendAIFeedbackTicket("");
            }
        });
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.m_toolbar);
        setSupportActionBar(toolbar);
        // Stops playback before leaving so the device is not left streaming recorded video after
        // the screen closes.
        toolbar.setNavigationOnClickListener(v -> {
            doVideoStop();
            onBackPressed();
        });
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }

        progressBar = findViewById(R.id.progress_bar);
        playbackSurfaceView = findViewById(R.id.playback_gl);
        playbackTextureView = findViewById(R.id.playback_tv);
        controlBar = findViewById(R.id.control_bar_cl);
        defaultImage = findViewById(R.id.alert_default_iv);

        seekBar = findViewById(R.id.playback_sb);
        seekBar.setOnSeekBarChangeListener(seekBarListener);

        playPauseBtn = findViewById(R.id.play_pause_ibtn);
        backwardBtn = findViewById(R.id.backward_ibtn);

        failedLayout = findViewById(R.id.playback_failed_cl);
        failedLayout.setVisibility(View.GONE);

        // Hardware decoding renders into the TextureView, which is registered with CameraManager
        // once its surface exists. Otherwise the GL surface gets a software render channel, and
        // the unused view is hidden.
        if (CuboApplication.Companion.supportHwDecode()) {
            playbackSurfaceView.setVisibility(View.GONE);

            playbackTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    CameraManager.getInstance().setCurrentLiveView(activeDeviceId, playbackTextureView);
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {
                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning false leaves the SurfaceTexture alive for its new owner.
                    // CameraManager's view is cleaned up in onDestroy rather than here.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
                }
            });
        } else {
            playbackTextureView.setVisibility(View.GONE);

            renderHandle = XYuvShowAgent.getInstance().CreateChannel(playbackSurfaceView);
        }

        alertHintView = findViewById(R.id.alert_hint);

        alertIconImage = findViewById(R.id.alert_iv);
        alertTitleText = findViewById(R.id.alert_title_tv);
        alertDatetimeInfoText = findViewById(R.id.alert_datetime_info_tv);
        alertDetailText = findViewById(R.id.alert_detail_tv);

        feedbackLayout = findViewById(R.id.feedback_layout);
        feedbackCommentLayout = findViewById(R.id.feedback_cl);
        feedbackInaccurateBTN = findViewById(R.id.feedback_inaccurate_btn);
        feedbackDesc = findViewById(R.id.feedback_desc_tv);
        feedbackText = findViewById(R.id.feedback_text);
        feedbackSubmitBtn = findViewById(R.id.submit_btn);
        feedbackSubmitBtn.setVisibility(View.GONE);

        // A missing extra leaves alertItem null and the screen stays open empty, but an extra that
        // deserializes to null closes the screen straight away.
        if (getIntent() != null &&
                getIntent().hasExtra("alert_item")) {
            alertItem = (AlertItem) getIntent().getSerializableExtra("alert_item");

            if (alertItem != null) {
                LogUtil.appDebug(LogUtil.DebugTag.PLAYBACK, alertItem.device_id, "get alert item, id=" + alertItem.alert_id + ", ts=" + alertItem.ts);

                activeDeviceId = alertItem.device_id;
                // Loaded once here and used later to open the purchase page from the save action.
                memberStatus = ServiceUtils.getInstance().getMemberStatus(activeDeviceId);

                // set default image
                Glide.with(this)
                        .load(alertItem.image)
                        .fitCenter()
                        .placeholder(R.drawable.default_placeholder)
                        .error(R.drawable.default_placeholder)
                        .skipMemoryCache(false)
                        .into(defaultImage);

                // Only a cough alert flagged by the caller as the first cough becomes the one
                // cough alert whose clip can be saved.
                if (alertItem.tp.equals("CUBO_ALERT_COUGH") && getIntent().getBooleanExtra("is_first_cough", false)) {
                    firstCoughAlertId = alertItem.alert_id;
                }

                // Runs while fromNotification is still false, so the feedback section is drawn on
                // this first pass even for notification launches.
                initContent(alertItem);

                if (getIntent() != null && getIntent().hasExtra("from_notification")) {
                    fromNotification = getIntent().getBooleanExtra("from_notification", false);
                    // From a notification with feedback already 1, the existing value is posted
                    // again; reportAiFeedback keeps it unchanged when fromNotification is true.
                    if (alertItem.feedback == 1) autoReportFeedback();
                }
            } else {
                onBackPressed();
            }
        }
    }

    @Override
    protected void initViewModel() {
        alertViewModel = new ViewModelProvider(this).get(AlertViewModel.class);
        // After the alert list syncs, the same alert is looked up by id and the screen is redrawn
        // with the fresher copy. The listener may run off the UI thread, hence runOnUiThread.
        alertViewModel.syncAlerts(new AlertViewModel.ViewModelListener() {
            @Override
            public void onSyncFinish() {
                AlertItem item = alertViewModel.getAlertItem(alertItem.alert_id);
                if (item != null) {
                    alertItem = item;
                    runOnUiThread(() -> {
                        initContent(alertItem);
                    });
                }
            }

            @Override
            public void onSyncFailed() {
            }
        });

        // Every camera observer below ignores events for other devices by comparing against
        // activeDeviceId.
        cameraViewModel.getCameraStateLiveData().observe(this, cameraState -> {
            if (activeDeviceId != null && activeDeviceId.equals(cameraState.deviceId)) {
                updateUIState(cameraState.state);
            }
        });

        // Frames move the seek bar only while playing and not dragging. Example: startTS 985,
        // frame timestamp 992 gives ds = 7, so the bar animates to 700. At ds ≥ 25 playback stops
        // and resets to the start.
        cameraViewModel.getCameraFrameInfoLiveData().observe(this, frameInfo -> {
            if (activeDeviceId != null && activeDeviceId.equals(frameInfo.deviceId)) {
                if (isPlaying && !isDragging) {
                    playTS = frameInfo.frameInfo.timestamp;
                    int ds = (int) (playTS - startTS);

                    if (ds < PLAYBACK_DURATION) {
                        LogUtil.appDebug(LogUtil.DebugTag.PLAYBACK, activeDeviceId, "start playback, ts=" + playTS + ", ds=" + ds);
                        // Several frames share one second, so the animation restarts only when the
                        // whole-second offset changes.
                        if (seekBarProgress != ds) {
                            updateSeekBarProgress(ds);
                        }
                    } else {
                        // stop video when timestamp exceed alert timeline
                        doVideoStop();
                    }
                }
            }
        });

        // The loading indicator from doVideoPlay stays up until a key frame for this device
        // arrives.
        cameraViewModel.getKeyFrameLiveData().observe(this, cameraKeyFrame -> {
            if (activeDeviceId != null && activeDeviceId.equals(cameraKeyFrame.deviceId)) {
                if (cameraKeyFrame.isKeyFrame) {
                    showLoading(false);
                }
            }
        });

        cameraViewModel.getCameraTaskResultLiveData().observe(this, taskResult -> {
            if (taskResult == null) return;
            if (activeDeviceId != null && activeDeviceId.equals(taskResult.getDeviceId())) {
                // Only task id 20 is handled here; it is tracked as a playback start. A non-zero
                // error code also shows the cannot-play dialog, and code -3 adds the "file not
                // exists" reason.
                switch (taskResult.getTaskId()) {
                    case 20 -> {
                        if (taskResult.getErrorCode() == 0) {
                            Track track = new Track();
                            track.setName("start playback");
                            track.put("ts", playTS);
                            track.put("result", "Ok");
                            track.put("source", "Alert");
                            track.put("device_id", activeDeviceId);
                            track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                            TrackingManager.trackAction(track);
                        } else {
                            Track track = new Track();
                            track.setName("start playback");
                            track.put("ts", playTS);
                            track.put("result", "Fail");
                            track.put("source", "Alert");
                            track.put("code", taskResult.getErrorCode());
                            track.put("device_id", activeDeviceId);
                            track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
                            if (taskResult.getErrorCode() == -3) {
                                track.put("reason", "file not exists");
                            }
                            TrackingManager.trackAction(track);

                            // Skips the dialog when the activity is closing, so no dialog is built
                            // for a window that is going away.
                            if (!isFinishing()) {
                                runOnUiThread(this::showCannotPlayVideoAlert);
                            }
                        }
                    }
                }
            }
        });

        // New camera info can change permissions, so the content (control bar visibility) and menu
        // items are rebuilt.
        cameraViewModel.getCameraInfoLiveData().observe(this, cameraInfo -> {
            if (activeDeviceId != null && activeDeviceId.equals(cameraInfo.device_id)) {
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, activeDeviceId, "update permission on playback");

                initContent(alertItem);
                updateMenuActions();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Syncs the controls with the state the camera already has, then lets updateCameraState
        // connect or stop the live stream as that state requires.
        updateUIState(cameraViewModel.getState(activeDeviceId));
        updateCameraState(cameraViewModel.getState(activeDeviceId));

        // Each return to the screen starts from the stopped state at the window start, with the
        // still image showing.
        onStatusStop();
        updateDefaultImage();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Playback is stopped whenever the screen leaves the foreground, so onStart always resumes
        // from a clean stop.
        doVideoStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The render channel exists only on the software path, so it is released only when
        // hardware decoding is off, matching initView.
        if (!CuboApplication.Companion.supportHwDecode()) {
            XYuvShowAgent.getInstance().ClearScreen(renderHandle);
            XYuvShowAgent.getInstance().release(renderHandle);
        }

        CameraManager.getInstance().cleanCurrentLiveViewIfNeeded(activeDeviceId, playbackTextureView);

        // Removes the cache file created in initContent. The reference is null if creation failed.
        if (tempJpgFile != null) {
            tempJpgFile.delete();
        }
    }

    public void onClickAlertPlaybackPlayPauseBtn(View view) {
        playOrPause();
    }

    /**
     * Toggles from isPlaying. Playing resumes at playTS, which pause keeps and a stop or drag
     * sets.
     */
    public void playOrPause() {
        if (isPlaying) {
            doVideoPause();
            TrackUtil.INSTANCE.trackActionClickAlertPause(activeDeviceId, playTS, alertItem);
        } else {
            doVideoPlay(playTS);
            TrackUtil.INSTANCE.trackActionClickAlertPlay(activeDeviceId, playTS, alertItem);
        }
    }

    /**
     * Rewind is a full stop: onStatusStop moves playTS back to startTS and the bar to 0, so the
     * next play starts at the beginning of the window.
     */
    public void onClickAlertPlaybackBackwardBtn(View view) {
        doVideoStop();

        Track track = new Track();
        track.setName("click playback rewind");
        track.put("ts", playTS);
        track.put("source", "Alert");
        track.put("device_id", activeDeviceId);
        track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
        TrackingManager.trackAction(track);
    }

    // change on UI thread
    private void updateUIState(int state) {
        runOnUiThread(() -> {
            switch (state) {
                case -1:
                case 0:
                    failedLayout.setVisibility(View.VISIBLE);
                    seekBar.setEnabled(false);
                    playPauseBtn.setEnabled(false);
                    backwardBtn.setEnabled(false);

                    controlBar.setEnabled(false);
                    controlBar.setBackgroundColor(ResourcesUtils.getColor(AlertPlaybackActivity.this, R.color.controlBarDisable));

                    progressBar.setVisibility(View.GONE);

                    // The menu may not be inflated yet, so the save item is only touched once
                    // onCreateOptionsMenu has stored it.
                    if (menuSave != null) {
                        menuSave.setEnabled(false);
                    }
                    break;
                case 1:
                    progressBar.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    failedLayout.setVisibility(View.GONE);
                    playPauseBtn.setEnabled(true);
                    seekBar.setEnabled(true);
                    backwardBtn.setEnabled(true);

                    controlBar.setEnabled(true);
                    controlBar.setBackgroundColor(ResourcesUtils.getColor(AlertPlaybackActivity.this, R.color.controlBarEnable));

                    progressBar.setVisibility(View.GONE);

                    if (menuSave != null) {
                        menuSave.setEnabled(true);
                    }
                    break;
                case 4:
                    failedLayout.setVisibility(View.GONE);
                    seekBar.setEnabled(false);
                    playPauseBtn.setEnabled(false);
                    backwardBtn.setEnabled(false);

                    controlBar.setEnabled(false);
                    controlBar.setBackgroundColor(ResourcesUtils.getColor(AlertPlaybackActivity.this, R.color.controlBarDisable));

                    progressBar.setVisibility(View.GONE);
                    break;
                case 6:
                    if (!CuboApplication.Companion.supportHwDecode()) {
                        cameraViewModel.setRenderHandle(activeDeviceId, renderHandle);
                    }
                    progressBar.setVisibility(View.GONE);
                    break;
            }
        });
    }

    /**
     * The retry button on the failed layout reconnects this device, with "Alert" as the source.
     */
    public void onClickPlaybackRetry(View view) {
        connectToCamera(activeDeviceId, "Alert");
    }

    /**
     * Redraws everything that depends on the alert and can be called more than once: from
     * initView, after sync, and on camera info. Only the temp file is created once.
     */
    public void initContent(AlertItem alertItem) {
        showLoading(false);

        // The hint text is coloured across its full length, then the localized title is appended
        // to it uncoloured.
        SpannableString alertHintSpan = new SpannableString(AlertMessage.getAlertHintText(AlertPlaybackActivity.this, alertItem.tp));
        alertHintSpan.setSpan(new ForegroundColorSpan(AlertMessage.getAlertHintColor(AlertPlaybackActivity.this, alertItem.tp)), 0, alertHintSpan.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        alertTitleText.setText(alertHintSpan);
        // append the localized alert title
        String alertTitle = AlertMessage.localizeAlertTitle(AlertPlaybackActivity.this, alertItem);
        alertTitleText.append(" " + alertTitle);

        alertDetailText.setText(AlertMessage.localizeAlertMsg(AlertPlaybackActivity.this, alertItem));

        alertIconImage.setImageDrawable(AlertMessage.getAlertIcon(AlertPlaybackActivity.this, alertItem.tp));
        alertIconImage.setVisibility(View.VISIBLE);

        alertDatetimeInfoText.setText(alertItem.getDateInfo() + " " + alertItem.getTimeInfo());

        // Low-temperature alerts turn the tagged part of the detail text into a green link that
        // opens a Zendesk article. LinkMovementMethod is needed for the span to receive clicks.
        if (alertItem.tp.equalsIgnoreCase("CUBO_ALERT_SMARTTEMP_LOW")) {
            String desc_lowtemp = AlertMessage.localizeAlertMsg(AlertPlaybackActivity.this, alertItem);
            alertDetailText.setText(SpannableUtils.INSTANCE.spannableWithTag(desc_lowtemp,
                    R.color.linkGreen,
                    new ClickableSpan() {
                        @Override
                        public void onClick(@NonNull View widget) {
                            openZendesk(14456374151833L);
                        }
                    }));
            alertDetailText.setMovementMethod(LinkMovementMethod.getInstance());
        }

        // 24 seconds × SEEKBAR_ANIMATION_FACTOR.
        seekBar.setMax(2400);

        // Example: an alert at ts 1000 gives a window from 985 to 1010, and playback is reset to
        // 985.
        startTS = alertItem.ts - 15;
        endTS = alertItem.ts + 10;
        playTS = startTS;

        // The empty temp file in the cache directory is created once and deleted in onDestroy. If
        // creation fails, the reference stays null and a later call tries again.
        if (tempJpgFile == null) {
            try {
                tempJpgFile = File.createTempFile("videoTemp", ".jpg", getApplicationContext().getCacheDir());
            } catch (Exception e) {
                LogUtil.appError(LogUtil.DebugTag.PLAYBACK, "create alert image failed, message=" + e.getMessage());
            }
        }

        // Sets the source resolution the hint overlay maps zone and box coordinates from. Swallow
        // devices use 2560×1440, others 1920×1080.
        if (CameraManager.getInstance().isSwallowDevice(activeDeviceId)) {
            alertHintView.setRawSize(2560, 1440);
        } else {
            alertHintView.setRawSize(1920, 1080);
        }

        alertHintView.showDangerZone(alertItem.getExtraInfo());
        alertHintView.showBBox(alertItem.getExtraInfo());
        alertHintView.showDetectionZone(alertItem.getExtraInfo());

        // The controls are shown only if permitted, and the two checks after this can still hide
        // them.
        if (PermissionUtils.showPlaybackVisibility(activeDeviceId)) {
            controlBar.setVisibility(View.VISIBLE);
        } else {
            controlBar.setVisibility(View.GONE);
        }

        // An alert under 180 seconds old hides the controls. Example: now 1100, ts 1000 gives 100,
        // so they are hidden.
        long now = System.currentTimeMillis() / 1000;
        if ((now - alertItem.ts) < 180L) {
            controlBar.setVisibility(View.GONE);
        }

        // For devices that are not first generation, the alert time (from created when present,
        // otherwise ts) is compared with the oldest time media is kept for. Older alerts hide the
        // controls.
        if (CameraManager.getInstance().isNotGen1Device(alertItem.device_id)) {
            long ts = alertItem.ts;
            long tsLimit = MediaFileManager.getInstance().getMediaTSLimit(activeDeviceId);
            if (alertItem.created != null && alertItem.created.length() > 0) {
                ts = CBTimeUtils.getLocalTimestampFromUTC(alertItem.created);
            }
            if (ts < tsLimit) {
                controlBar.setVisibility(View.GONE);
            }
        }

        // The first redraw after a notification launch skips the feedback section and clears the
        // flag, so later redraws show it again.
        if (!fromNotification) {
            updateFeedbackUI(alertItem);
        } else {
            fromNotification = false;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_alert_playback, menu);
        menuSave = menu.findItem(R.id.action_save);
        // Save starts disabled and is enabled only when updateUIState sees state 2.
        menuSave.setEnabled(false);

        menuDelete = menu.findItem(R.id.action_delete);

        updateMenuActions();
        return true;
    }

    /**
     * Save is visible only for alerts at or after the media time limit. Cough alerts ignore that
     * test and are visible only when they are the first cough. Delete follows the permission
     * check. menuSave and menuDelete must already be set.
     */
    private void updateMenuActions() {
        boolean visible = false;
        if (alertItem != null) {
            long tsLimit = MediaFileManager.getInstance().getMediaTSLimit(activeDeviceId);
            if (alertItem.ts >= tsLimit) {
                visible = true;
            }
        }

        if (alertItem != null && alertItem.tp.equals("CUBO_ALERT_COUGH")) {
            visible = alertItem.alert_id.equalsIgnoreCase(firstCoughAlertId);
        }

        menuSave.setVisible(visible);
        menuDelete.setVisible(!PermissionUtils.hideDeletingPhotoAndVideoVisibility(activeDeviceId));

        // Reapplied so the save item's enabled state matches the current camera state now that the
        // item exists.
        updateUIState(cameraViewModel.getState(activeDeviceId));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        int itemId = item.getItemId();
        if (itemId == R.id.action_save) {
            // Saving needs a premium or ultimate service. Without either, the attempt is tracked,
            // and the user sees the free-premium dialog if no service is active, or otherwise the
            // purchase page.
            if (!ServiceUtils.getInstance().isPremiumServiceState(activeDeviceId) &&
                    !ServiceUtils.getInstance().isUltimateServiceState(activeDeviceId)) {

                Track track = new Track();
                track.setName("click alert save");
                track.put("result", "require_cubo_moments");
                track.put("alert_id", alertItem.alert_id);
                track.put("source", "Alert");
                track.put("type", "playback");
                track.put("duration", PLAYBACK_DURATION);
                TrackingManager.trackAction(track);

                if (!ServiceUtils.getInstance().serviceActivated(cameraViewModel.getActivatedDeviceID())) {
                    DialogUtils.Companion.showPremiumForFreeDialog(
                            this,
                            cameraViewModel.getActivatedDeviceID(),
                            TrackDefinition.TriggerClickType.EVENT);
                } else {
                    TrackUtil.INSTANCE.trackActionClickServiceTriggerPoint(
                            activeDeviceId,
                            TrackDefinition.Source.NOTIFICATION_SAVE.getEvent());
                    NavigatorUtils.INSTANCE.showIapServicePage(memberStatus, activeDeviceId, null, this);
                }
            } else {
                showLoading(true);
                // Asks the camera to upload PLAYBACK_DURATION seconds starting at the window
                // start, after converting the timestamps through CBTimeUtils.
                long startSec = CBTimeUtils.getUTCLocalDateTime(startTS).toEpochSecond(ZoneOffset.UTC);
                long endSec = CBTimeUtils.getUTCLocalDateTime(startSec).plusSeconds(PLAYBACK_DURATION).toEpochSecond(ZoneOffset.UTC);
                // The response callback reports success by result 0. The confirmation dialog is
                // posted to the UI thread, while the loading indicator is hidden either way.
                CameraManager.getInstance().sendVideoUploadSetCommand(activeDeviceId, startSec, endSec, (SMsgAVIoctrlUserUploadVideoResp resp) -> {
                    Track track = new Track();
                    track.setName("click alert save");
                    track.put("debug", "video upload");
                    track.put("alert_id", alertItem.alert_id);
                    track.put("source", "Alert");
                    track.put("type", "playback");
                    track.put("duration", PLAYBACK_DURATION);

                    if (resp.result == 0) {
                        track.put("result", "Ok");
                    } else {
                        track.put("result", "Fail");
                        track.put("code", resp.result);
                    }
                    TrackingManager.trackAction(track);

                    if (resp.result == 0) {
                        runOnUiThread(() -> {
                            showSaveAlertDialog();
                        });
                    } else {
                        showSnackBar(getString(R.string.livefeed_video_error_popover));
                    }

                    AlertPlaybackActivity.this.showLoading(false);
                });
            }
        } else if (itemId == R.id.action_delete) {
            showDeleteConfirmDialog();
        }
        // Returns the base class's result for every item, including the two handled here.
        return super.onOptionsItemSelected(item);
    }

    private void showSaveAlertDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.general_downloading);
        dialog.setMessage(R.string.livefeed_video_will_be_ready);
        dialog.setPositiveButton(R.string.general_ok, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        dialog.create().show();
    }

    private void showDeleteConfirmDialog() {
        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setTitle(R.string.notification_delete_alert_button);
        dialog.setPositiveButton(R.string.general_ok, (dialogInterface, i) -> {
            // Deleting goes through the alert repository. Success leaves the screen, failure keeps
            // it open with a snackbar, and both hide the loading indicator.
            showLoading(true);
            dialogInterface.dismiss();

            RepositoryProvider.providerAlertRepository().deleteTimelineAlert(alertItem.alert_id, new AlertRepository.OnAlertListener() {
                @Override
                public void onFinish() {
                    LogUtil.appDebug(LogUtil.DebugTag.PLAYBACK, "delete alert successful, id=" + alertItem.alert_id);
                    Track track = new Track();
                    track.setName("click alert delete");
                    track.put("result", "Ok");
                    track.put("alert_id", alertItem.alert_id);
                    track.put("source", "Alert");
                    TrackingManager.trackAction(track);

                    showLoading(false);
                    runOnUiThread(() -> {
                        onBackPressed();
                    });
                }

                @Override
                public void onFailed(String message) {
                    // A null message is turned into an empty string so the log text and the
                    // tracked field are never null.
                    if (message == null) {
                        message = "";
                    }
                    LogUtil.appError(LogUtil.DebugTag.PLAYBACK, "delete alert failed, message=" + message);
                    Track track = new Track();
                    track.setName("click alert delete");
                    track.put("result", "Fail");
                    track.put("alert_id", alertItem.alert_id);
                    track.put("source", "Alert");
                    track.put("message", message);
                    TrackingManager.trackAction(track);

                    showLoading(false);
                    runOnUiThread(() -> {
                        showSnackBar(getString(R.string.moments_error_photo_not_deleted_popover_android));
                    });
                }
            });
        });
        dialog.setNegativeButton(R.string.general_cancel, (dialogInterface, i) -> {
            dialogInterface.dismiss();
        });
        dialog.create().show();
    }

    public void updateDefaultImage() {
        // Can be called from any thread; it re-posts itself to the main thread before touching
        // views.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            runOnUiThread(this::updateDefaultImage);
        } else {
            // The temp file is created empty, so decodeFile returns null until it holds a real
            // image; then the Glide-loaded alert image stays in place.
            if (tempJpgFile != null && tempJpgFile.exists()) {
                Bitmap bitmap = BitmapFactory.decodeFile(tempJpgFile.getAbsolutePath());
                if (bitmap != null) {
                    defaultImage.setVisibility(View.VISIBLE);
                    defaultImage.setImageBitmap(bitmap);
                }
            }
        }
    }

    /**
     * Moves the thumb to a whole-second offset. Example: 7 animates to 700 linearly over one
     * second, about one frame-timestamp step. 0 snaps back over 300 ms with deceleration.
     */
    public void updateSeekBarProgress(int newProgress) {
        seekBarProgress = newProgress;
        // Target progress in seek bar units.
        final int до = newProgress * SEEKBAR_ANIMATION_FACTOR;

        // Both the view animation and any earlier ObjectAnimator are cancelled so two animations
        // never fight over the progress.
        this.seekBar.animate().cancel();
        if (seekBarAnimator != null) {
            seekBarAnimator.cancel();
        }

        final ObjectAnimator animation = ObjectAnimator.ofInt(seekBar, "progress", до);
        seekBarAnimator = animation;
        if (до > 0) {
            animation.setDuration(1000);
            animation.setInterpolator(new LinearInterpolator());
        } else {
            animation.setDuration(300);
            animation.setInterpolator(new DecelerateInterpolator());
        }
        animation.start();
    }

    /**
     * Only states 0, 3 and 4 act here; any other state leaves the connection as it is.
     */
    private void updateCameraState(int state) {
        switch (state) {
            case 0:
                cameraViewModel.connectToCamera(activeDeviceId);
            case 3:
            case 4:
                cameraViewModel.stopLiveStream(activeDeviceId);
                break;
        }
    }

    /**
     * Hides the overlay, the failed layout and the still image so the video surface shows. The
     * loading indicator stays until the key-frame observer sees a key frame.
     */
    public void doVideoPlay(long ts) {
        isPlaying = true;
        playPauseBtn.setImageResource(R.drawable.ic_icon_pause);

        showLoading(true);
        if (alertHintView.getVisibility() == View.VISIBLE) {
            alertHintView.setVisibility(View.GONE);
        }

        if (failedLayout.getVisibility() == View.VISIBLE) {
            failedLayout.setVisibility(View.GONE);
        }

        defaultImage.setVisibility(View.GONE);
        cameraViewModel.startPlayback(activeDeviceId, ts);
    }

    /**
     * Stops the device but keeps playTS, so the next play resumes from the same point.
     */
    public void doVideoPause() {
        isPlaying = false;
        playPauseBtn.setImageResource(R.drawable.ic_icon_play);

        cameraViewModel.stopPlayback(activeDeviceId);
    }

    /**
     * Resets the screen to the start before telling the device to stop, so the still image is up
     * while the stream ends.
     */
    public void doVideoStop() {
        onStatusStop();
        updateDefaultImage();

        cameraViewModel.stopPlayback(activeDeviceId);
    }

    /**
     * Puts the UI and playTS back at the window start without contacting the device. onStart uses
     * it alone, and doVideoStop adds the stop call.
     */
    public void onStatusStop() {
        playTS = startTS;
        isPlaying = false;
        playPauseBtn.setImageResource(R.drawable.ic_icon_play);

        updateSeekBarProgress(0);

        defaultImage.setVisibility(View.VISIBLE);
        showLoading(false);
    }

    private SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            isDragging = true;
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            // Converts the thumb back to whole seconds and pauses there. Example: progress 1234
            // gives 12, so playTS becomes startTS + 12 and the next play starts there.
            seekBarProgress = seekBar.getProgress() / SEEKBAR_ANIMATION_FACTOR;

            playTS = startTS + seekBarProgress;
            doVideoPause();
            isDragging = false;
        }
    };


    // Feedback
    private void updateFeedbackUI(final AlertItem alertItem) {
        runOnUiThread(() -> {
            switch (alertItem.tp) {
                case "CUBO_ALERT_DANGER_ZONE":
                case "CUBO_ALERT_SAFE_ZONE":
                case "CUBO_ALERT_NO_MOVEMENT":
                case "CUBO_ALERT_COUGH":
                case "CUBO_ALERT_BABY_DETECTED":
                case "CUBO_ALERT_NOT_IN_BED":
                case "CUBO_ALERT_FACE_COVER":
                    feedbackLayout.setVisibility(View.VISIBLE);
                    switch (alertItem.feedback) {
                        case 0:
                            feedbackInaccurateBTN.setBackgroundResource(R.drawable.green_border_button);
                            feedbackInaccurateBTN.setCompoundDrawablesWithIntrinsicBounds(ResourcesUtils.getDrawable(this, R.drawable.ic_btn_feedback_inaccurate), null, null, null);
                            feedbackInaccurateBTN.setSelected(false);
                            feedbackDesc.setVisibility(View.GONE);
                            feedbackCommentLayout.setVisibility(View.GONE);
                            break;
                        case 1:
                            feedbackInaccurateBTN.setBackgroundColor(ResourcesUtils.getColor(this, android.R.color.transparent));
                            feedbackInaccurateBTN.setCompoundDrawablesWithIntrinsicBounds(ResourcesUtils.getDrawable(this, R.drawable.ic_icon_feedback_sent), null, null, null);
                            feedbackInaccurateBTN.setSelected(true);
                            feedbackCommentLayout.setVisibility(View.VISIBLE);

                            feedbackDesc.setVisibility(View.VISIBLE);
                            feedbackText.requestFocus();
                            break;
                    }

                    // A reason that is empty or the string "null" from JSON is not copied into the
                    // box, so existing text is left as is.
                    if (!alertItem.feedback_reason.isEmpty() && !alertItem.feedback_reason.equals(JSONObject.NULL.toString())) {
                        feedbackText.setText(alertItem.feedback_reason);
                        feedbackText.setSelection(alertItem.feedback_reason.length());
                    }

                    if (feedbackText.getText().toString().equals(alertItem.feedback_reason)) {
                        feedbackSubmitBtn.setEnabled(false);
                    } else {
                        feedbackSubmitBtn.setEnabled(true);
                    }
                    break;
                default:
                    feedbackLayout.setVisibility(View.GONE);
                    feedbackCommentLayout.setVisibility(View.GONE);
                    break;
            }
        });
    }

    /**
     * Sent with an empty comment, so with fromNotification set, reportAiFeedback posts the alert's
     * current feedback value again.
     */
    private void autoReportFeedback() {
        reportAiFeedback("");
    }

    /**
     * Chooses the value to post: from a notification, or with a comment, the current feedback is
     * kept. With no comment it toggles from the button: unselected gives 1 and selected gives 0.
     * Example: tapping an unselected button posts 1 with no reason. The UI is updated before the
     * request.
     */
    private void reportAiFeedback(String comment) {
        int feedback = 0;
        if (fromNotification) {
            feedback = alertItem.feedback;
        } else {
            if (comment.length() > 0)
                feedback = alertItem.feedback;
            else if (!feedbackInaccurateBTN.isSelected()) {
                feedback = 1;
            } else {
                feedback = 0;
            }
        }
        alertItem.feedback = feedback;
        if (comment.length() > 0)
            alertItem.feedback_reason = comment;
        updateFeedbackUI(alertItem);

        // The local view-model copy is updated only after the server accepts the value. On failure
        // the screen keeps its optimistic change and shows a snackbar.
        RepositoryProvider.providerAlertRepository().postTimelineAlertFeedback(alertItem.alert_id, alertItem.feedback, alertItem.feedback_reason, new AlertRepository.OnAlertListener() {
            @Override
            public void onFinish() {
                alertViewModel.updateAlertFeedback(alertItem.alert_id, alertItem.feedback, alertItem.feedback_reason);
                if (alertItem.feedback == 1) {
                    runOnUiThread(() -> showFeedbackToast());
                }
                String source = fromNotification ? "Notification" : "Alert";
                TrackUtil.INSTANCE.trackActionClickAlertFeedBack(alertItem, "Ok", source, null);
            }

            @Override
            public void onFailed(String message) {
                String source = fromNotification ? "Notification" : "Alert";
                TrackUtil.INSTANCE.trackActionClickAlertFeedBack(alertItem, "Fail", source, message);
                showSnackBar(getString(R.string.moments_error_photo_not_deleted_popover_android));
            }
        });
    }

    /**
     * Builds a toast from a custom layout because the thank-you message uses its own view.
     */
    private void showFeedbackToast() {
        Toast toast = new Toast(this);
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.layout_feedback_toast,null);
        TextView text = (TextView)  v.findViewById(R.id.toast_message);
        text.setText(getString(R.string.general_thanks_for_feedback));
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(v);
        toast.show();
    }


    // TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * The submit button is shown only while the box has text, and enabled only when the text
     * differs from the saved reason, so resubmitting the same reason is blocked.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (feedbackText.getText() != null && feedbackText.getText().length() > 0) {
            if (feedbackSubmitBtn.getVisibility() == View.GONE) {
                feedbackSubmitBtn.setVisibility(View.VISIBLE);
            }
            if (feedbackText.getText().toString().equals(alertItem.feedback_reason)) {
                feedbackSubmitBtn.setEnabled(false);
            } else {
                feedbackSubmitBtn.setEnabled(true);
            }
        } else {
            if (feedbackSubmitBtn.getVisibility() == View.VISIBLE) {
                feedbackSubmitBtn.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onBackPressed() {
        // A notification launch may have left a live stream running for this device, so it is
        // stopped before leaving.
        if (fromNotification) {
            cameraViewModel.stopLiveStream(activeDeviceId);
        }
        // Returns the device id with RESULT_OK so the caller knows which camera this screen was
        // showing.
        Intent intent = new Intent();
        intent.putExtra("device_id", activeDeviceId);
        setResult(RESULT_OK, intent);

        finishAfterTransition();
    }

    private void showCannotPlayVideoAlert() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.livefeed_error_playback_error_title))
                .setMessage(getResources().getString(R.string.livefeed_error_playback_error_description));

        // Dismissing the error resets the player to the window start and stops the device.
        builder.setPositiveButton(getResources().getString(R.string.general_ok), (dialog, which) -> doVideoStop());
        builder.show();
    }

    /**
     * Files a Zendesk request tagged auto_ticket and ai_feedback with the default tags and custom
     * fields. The comment, or a fixed text when empty, becomes the description. Nothing is sent if
     * the Support provider is null, and the empty callbacks mean the result doesn't reach the UI.
     */
    private void autoSendAIFeedbackTicket(String comment) {
        final ProviderStore provider = Support.INSTANCE.provider();

        if (provider != null) {

            List<String> tags = ZendeskConstants.INSTANCE.getDefaultTags();
            tags.add("auto_ticket");
            tags.add("ai_feedback");

            List<CustomField> customField = ZendeskConstants.INSTANCE.getCustomField();
            CreateRequest createRequest = new CreateRequest();
            createRequest.setTags(tags);
            createRequest.setCustomFields(customField);
            if (comment.length() > 0)
                createRequest.setDescription(comment);
            else
                createRequest.setDescription("Report with AI Feedback");

            provider.requestProvider().createRequest(createRequest, new ZendeskCallback<Request>() {
                @Override
                public void onSuccess(Request result) {

                }

                @Override
                public void onError(ErrorResponse errorResponse) {

                }
            });
        }
    }
}
