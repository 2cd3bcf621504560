/*
 * Shows a tabbed pager of live camera views above a sliding panel that lists memory items, and
 * wires on-screen controls for snapshots, hold-to-record video, lullaby playback, temperature and
 * humidity readings, a paired body-temperature sensor, a breathing-mat status bar and a
 * connected-user badge. Data arrives through LiveData observers registered in initViewModel on
 * camera, lullaby, service, subscription, mat, smart-temp and account view models; most of them
 * drop responses for devices other than the active one and then update views, often through
 * runOnUiThread. The current device is read from the application preference on every call to
 * selectedDeviceId rather than being cached. The panel's height and anchor point are recomputed by
 * a layout-change listener that setupPanelHeight re-registers whenever tabs, state or visibility
 * change. initListeners and initViewModel dereference views that initView assigns, so initView
 * must run first.
 */
package com.cyvitia.app.feature.memory;

import static android.Manifest.permission.READ_MEDIA_IMAGES;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.camera.CameraAdapter;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.camera.LullabyManager;
import com.cyvitia.app.camera.ProfileManager;
import com.cyvitia.app.camera.RecordFileDownloadTask;
import com.cyvitia.app.feature.memory.adapter.MemoryItemAdapter;
import com.cyvitia.app.feature.memory.view.CameraStateView;
import com.cyvitia.app.feature.memory.view.ConnectedUserView;
import com.cyvitia.app.feature.memory.view.ControlBottomSheet;
import com.cyvitia.app.feature.memory.view.ItemPostsFragment;
import com.cyvitia.app.feature.memory.view.MemoryAlbumActivity;
import com.cyvitia.app.model.BabyProfile;
import com.cyvitia.app.model.DeviceItem;
import com.cyvitia.app.model.MemoryItem;
import com.cyvitia.app.model.ProfileItem;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackDefinition;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.BadgeUtils;
import com.cyvitia.app.util.CBPhotoUtil;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.CBVideoUtil;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.util.ContactSupportUtils;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.util.SpannableUtils;
import com.cyvitia.app.util.TabLayoutUtils;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.cyvitia.app.v2.features.iap.SubscriptionViewModel;
import com.cyvitia.app.v2.features.iap.SuccessfulFragment;
import com.cyvitia.app.v2.features.lullaby.LullabyViewModel;
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesBottomSheet;
import com.cyvitia.app.v2.features.lullaby.widget.LullabiesBottomSheetDiamond;
import com.cyvitia.app.v2.features.smarttemp.widget.BodyTempRangeBottomSheet;
import com.cyvitia.app.v2.model.Mat;
import com.cyvitia.app.v2.model.MemberStatus;
import com.cyvitia.app.v2.model.Product;
import com.cyvitia.app.v2.model.Service;
import com.cyvitia.app.v2.tracking.TrackBuilder;
import com.cyvitia.app.v2.tracking.TrackType;
import com.cyvitia.app.v2.utils.DialogUtils;
import com.cyvitia.app.v2.utils.MediaScannerUtils;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.v2.utils.PIPUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.cyvitia.app.v2.utils.ServiceUtils;
import com.cyvitia.app.v2.utils.helper.AppDataHelper;
import com.cyvitia.app.v2.viewmodel.ServiceViewModel;
import com.cyvitia.app.viewmodel.MemoryViewModel;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetHWControlResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabyActionResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetNightLightOnOffResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetPrivacyModeResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetSmartTempInfoResp;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetUpdateInfoResp;
import com.dornevan.XYuvShowAgent;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

import org.json.JSONException;
import org.json.JSONObject;
import org.koin.android.compat.ViewModelCompat;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.temporal.ChronoUnit;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

import zendesk.configurations.Configuration;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

/**
 * A fragment containing live views in tabs and a list of memories.
 */
@RuntimePermissions
public class CameraPostsFragment extends BaseFragment implements MemoryItemAdapter.OnMemoryItemClickListener {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private RelativeLayout tabContainer;
    private ImageButton cameraButton;

    private View cameraBackground;
    private TextView recordingProgressTime;
    private CardView cameraMoreButton;
    private ConstraintLayout contentLayout;
    private CameraStateView cameraStateView;
    private ControlBottomSheet controlBottomSheet;

    private RecyclerView recyclerView;

    private TextView memoryBackgroundDate;
    private TextView memoryTodayDate;
    private ImageView liveViewOverLay;
    private TextView tempTextView;
    private TextView humidTextView;
    /**
     * Tutorial bubble shown after a snapshot until its OK button stores the record_tutorial
     * preference; tab changes hide it again.
     */
    @Nullable
    private View recordVideoHint;

    private Button recordVideoHintOk;

    private View tempHumidTroubleHint;
    private TextView tempHumidTroubleHintDesc;
    private Button tempHumidTroubleHintOk;
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private ConstraintLayout lullabiesView;
    private ImageView lullabiesPlayButton;
    private ProgressBar lullabiesPlayProgress;
    private ImageView lullabiesPlaylistButton;
    private ImageView btnLullabiesSchedule;
    private TextView lullabiesMusicText;
    private LinearLayout llBabyTemp;
    private ImageView ivBabyTemp;
    private TextView tvBabyTemp;
    private ImageView ivBatteryStatus;
    private View smartTempHint;
    private TextView smartTempHintTitle;
    private TextView smartTempHintDesc;
    private Button smartTempTroubleHintOk;
    private BodyTempRangeBottomSheet bodyTempRangeBottomSheet;
    private ConstraintLayout ctlBreathBarHorizontal;
    private ConstraintLayout ctlBreathBarVertical;
    private ImageView ivBreathingBg;
    private TextView tvBreathingRate;
    private TextView tvBreathing;
    private ImageView ivBreathing;
    private LinearLayout lyBarInfo;

    private LullabiesBottomSheet lullabiesBottomSheet;
    /**
     * Starts as an instance built with no fragment and is replaced in initView by one bound to
     * this fragment; the playlist button opens this sheet instead of lullabiesBottomSheet when the
     * device supports the new lullaby list.
     */
    private LullabiesBottomSheetDiamond lullabiesBottomSheetDiamond = new LullabiesBottomSheetDiamond();
    /**
     * True after the panel is dragged down to collapsed and false after it is dragged to anchored;
     * the snapshot and trouble-hint code only anchors the panel while this is true.
     */
    private boolean lullabiesVisible = true;
    /**
     * Set while a play command is in flight; while it is true, setLullabiesEnabled leaves the
     * progress spinner in place of the play button.
     */
    private boolean lullabiesCommandSending = false;
    /**
     * Single-thread executor created in initView and shut down in onDestroyView, so screenshot
     * captures and recording tasks run one at a time in submission order.
     */
    private ExecutorService executorService;
    /**
     * Minutes and seconds only, so elapsed times of an hour or more wrap: 3725 seconds shows as
     * "02:05".
     */
    private final DateTimeFormatter recordingTimeFormat = DateTimeFormatter.ofPattern("mm:ss");

    private CameraAdapter cameraAdapter;
    private MemoryItemAdapter memoryItemAdapter;

    private boolean startRecording = false;
    /**
     * Seconds counted by updateRecordingTimeRunnable, one per tick; reported as the duration in
     * recording tracking and reset to 0 after each stop outcome.
     */
    private int recordingTiming = 0;
    /**
     * System.nanoTime at the start of recording; the on-screen timer text is derived from this
     * value, not from recordingTiming.
     */
    private long startRecordingTime = 0L;
    /**
     * Per-device flag telling whether the temperature/humidity trouble hint was already shown or
     * dismissed; setupViewPager resets every listed device to false, and a device with no entry
     * never gets the hint.
     */
    private final Map<String, Boolean> troubleShowedMap = new HashMap<>();
    /**
     * Path returned by the view model when recording starts; null marks a failed start and sends
     * stopRecordingScreen down its failure branch.
     */
    private String recordingFilePath = null;
    private MemoryViewModel memoryViewModel;
    /**
     * Same per-device shown flag as troubleShowedMap, but for the smart-temp disconnected hint.
     */
    private final Map<String, Boolean> smartTempTroubleShowedMap = new HashMap<>();
    /**
     * Set when the smart-temp sensor reports CONNECTED and cleared in onPause, so the disconnected
     * hint only appears after a connection has been seen since the last resume.
     */
    private boolean isSmartTempConnected = false;
    private boolean hasPremiumPurchased = false;
    /**
     * Storage permission picked by the last camera-button click or long click.
     */
    private String permission = WRITE_EXTERNAL_STORAGE;
    /**
     * Weak reference to this fragment, created in the constructor and handed to the control and
     * connected-user sheets through get().
     */
    private WeakReference<CameraPostsFragment> fragmentReference;

    /**
     * Ticks once a second while recording and the time label is visible: each tick adds one to
     * recordingTiming, redraws the text and reposts itself. Otherwise it clears the label and
     * removes pending callbacks, which ends the loop. Holding the button for 3.5 seconds gives
     * ticks at 1, 2 and 3 seconds, so recordingTiming reaches 3.
     */
    private final Runnable updateRecordingTimeRunnable = new Runnable() {
        @Override
        public void run() {
            // Returning without reposting ends the loop once the fragment has no activity.
            if (getBaseActivity() == null) {
                return;
            }
            if (startRecording && recordingProgressTime.getVisibility() == View.VISIBLE) {
                recordingTiming++;
                updateRecordingTimeText();
                recordingProgressTime.postDelayed(this, 1000);
            } else {
                recordingProgressTime.setText("");
                recordingProgressTime.removeCallbacks(this);
            }
        }
    };

    /**
     * Computed once in onResume from the window's visible frame while still zero.
     */
    private int nStatusBarHeight = 0;
    private int nScreenHeight = 0;
    private LullabyViewModel lullabyViewModel;
    private SubscriptionViewModel subscriptionViewModel;
    private Dialog dialogMonthlyJourney;
    /**
     * Device of the last tapped locked monthly-journey memory; the purchase dialog and the service
     * page read this id instead of selectedDeviceId.
     */
    private String monthlyJourneyDeviceId = "";
    private SuccessfulFragment successfulDialog;
    private ConnectedUserView connectedUserView;
    private TextView tvOnlineUserCount;
    private ConstraintLayout ctlOnlineUser;
    private ImageView ivSplitScreen;

    /**
     * Detached while setupViewPager rebuilds the tabs and re-attached in updateCameraUI after the
     * selected tab is restored, so selections made during the rebuild don't reach it.
     */
    private final TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Skips selection events while the fragment is hidden or not attached.
            if (!isVisible()) {
                return;
            }
            String deviceId = cameraAdapter.getDeviceId(tab.getPosition());
            // Compared before the active device is changed: the badge is hidden only when the
            // device actually changes, and the camera-frame observer shows it again once frames
            // arrive for the new device.
            if (!deviceId.equals(selectedDeviceId())) {
                showOnlineUserView(false);
            }
            getCameraViewModel().setActiveDeviceLiveData(deviceId);
            if (memoryItemAdapter != null) {
                memoryItemAdapter.notifyDataSetChanged();
            }
            // Blocks rapid repeated tab taps for 300 ms.
            TabLayoutUtils.debounceTabLayout(300, tabLayout);
            if (getBaseActivity() != null) {
                // Resets the per-device overlays: all three hint bubbles are hidden, temperature
                // and humidity are reloaded from the cached hardware-control response for this
                // tab's device, the smart-temp row is hidden until its status observer shows it,
                // the panel listener is re-registered and the mat bar is set for this device.
                getBaseActivity().runOnUiThread(() -> {
                    tempHumidTroubleHint.setVisibility(View.GONE);
                    smartTempHint.setVisibility(View.GONE);
                    recordVideoHint.setVisibility(View.GONE);
                    checkTempHumidUI(getCameraViewModel().getHWControl(deviceId));
                    setSmartTempVisible(false);
                    setupPanelHeight();
                    setMatDefaultView(isSupportedMat(deviceId));
                });
            }
            // Sends tracking user properties for the newly selected device.
            updateUserProperty(deviceId);
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // do nothing
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
            // do nothing
        }
    };

    /**
     * The field has no initializer, so fragmentReference is always null when this body runs and a
     * new reference is always created.
     */
    public CameraPostsFragment() {
        if (fragmentReference == null || fragmentReference.get() == null) {
            fragmentReference = new WeakReference<>(this);
        }
    }

    public static CameraPostsFragment newInstance() {
        return new CameraPostsFragment();
    }

    /**
     * Panel shows only for non-Gen1 devices with lullaby visibility permission. A state of 2 or
     * more counts as usable (the same threshold that enables the camera button): firmware without
     * lullaby support gets an update prompt and disabled controls, otherwise the playing song is
     * shown. Below state 2 the text is cleared, the controls are disabled, the playing song is
     * forgotten and any open playlist sheet is dismissed.
     */
    private void updateLullabiesPanel(boolean enabled) {
        if (memoryItemAdapter != null) {
            memoryItemAdapter.notifyDataSetChanged();
        }

        if (getCameraViewModel().isNotGen1Device() && PermissionUtils.showLullabyVisibility(selectedDeviceId())) {
            lullabiesView.setVisibility(View.VISIBLE);
            if (getCameraViewModel().getState() >= 2) {
                if (!LullabyManager.Functions.getInstance().isLullabySupported(selectedDeviceId())) {
                    lullabiesMusicText.setText(getBaseActivity().getResources().getString(R.string.lullaby_update_firmware));
                    setLullabiesEnabled(false);
                } else {
                    String songName = LullabyManager.Functions.getInstance().getPlayingSongName();
                    // Devices on the new lullaby list resolve the song name from the downloaded
                    // config instead of the manager's plain name.
                    if (CameraManager.getInstance().isSupportedNewLullabyList(selectedDeviceId())) {
                        songName = LullabyManager.Functions.getInstance().getPlayingSongNameByConfig(getBaseActivity(), selectedDeviceId());
                    }
                    // A non-empty name is rendered as HTML: the lullaby title, a line break, then
                    // the song name in bold; an empty name clears the text.
                    if (!songName.isEmpty()) {
                        lullabiesMusicText.setText(Html.fromHtml(getBaseActivity().getResources().getString(R.string.lullaby_title) + "<br/><b>" + songName + "</b>"));
                    } else {
                        lullabiesMusicText.setText("");
                    }
                    setLullabiesEnabled(enabled);
                }
            } else {
                lullabiesMusicText.setText("");
                setLullabiesEnabled(false);
                LullabyManager.Functions.getInstance().clearPlayingSong();
                if (lullabiesBottomSheetDiamond.isAdded()) {
                    lullabiesBottomSheetDiamond.dismiss();
                }
                if (lullabiesBottomSheet.isAdded()) {
                    lullabiesBottomSheet.dismiss();
                }
            }
        } else {
            lullabiesView.setVisibility(View.GONE);
        }
    }

    /**
     * Reuses the panel's current enabled state so a refresh only redraws it without enabling or
     * disabling anything; it does nothing before initView assigns lullabiesView.
     */
    private void updateLullabiesPanel() {
        if (lullabiesView != null) {
            updateLullabiesPanel(lullabiesView.isEnabled());
        }
    }

    /**
     * Default 100 ms delay before the state change.
     */
    private void postPanelState(SlidingUpPanelLayout.PanelState state) {
        postPanelState(state, 100);
    }

    /**
     * Uses a view animation with no property changes as a timer. Touch is disabled at the start,
     * the panel state is applied after the given duration, and a second 500 ms timer then
     * re-enables touch unless a recording is running. Cancelling first lets a newer request
     * replace a pending one. For postPanelState(COLLAPSED): touch goes off at 0 ms, the state is
     * set at about 100 ms, and touch comes back at about 600 ms.
     */
    private void postPanelState(final SlidingUpPanelLayout.PanelState state, int duration) {
        if (slidingUpPanelLayout != null) {
            slidingUpPanelLayout.animate().cancel();
            slidingUpPanelLayout.animate()
                    .setDuration(duration)
                    .withStartAction(() -> slidingUpPanelLayout.setTouchEnabled(false))
                    .withEndAction(() -> {
                        slidingUpPanelLayout.setPanelState(state);
                        slidingUpPanelLayout.animate().cancel();
                        slidingUpPanelLayout.animate()
                                .setDuration(500)
                                .withEndAction(() -> {
                                    // Touch stays off during a recording so the panel can't be
                                    // dragged while the button is held.
                                    slidingUpPanelLayout.setTouchEnabled(!startRecording);
                                })
                                .start();
                    })
                    .start();
        }
    }

    @NonNull
    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        // Tells the base fragment to drive the loading indicator through the swipe-refresh layout
        // assigned in initView.
        return CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_posts;
    }

    @Override
    protected void initView(@NonNull View view) {
        // Created here on every view creation because onDestroyView shuts the previous executor
        // down.
        executorService = Executors.newSingleThreadExecutor();
        cameraStateView = view.findViewById(R.id.no_camera_state_view);
        // Starts in the connecting look until camera state observers decide what to show.
        cameraStateView.updateCameraStateView("", CameraStateView.CameraStateViewType.CONNECTING.ordinal());

        lullabiesView = view.findViewById(R.id.lullabies_layout);
        lullabiesPlayButton = view.findViewById(R.id.btn_play);
        lullabiesPlayProgress = view.findViewById(R.id.pb_play);
        lullabiesPlaylistButton = view.findViewById(R.id.btn_playlist);
        btnLullabiesSchedule = view.findViewById(R.id.btn_schedule);
        lullabiesMusicText = view.findViewById(R.id.lullabies_text);
        lullabiesBottomSheet = new LullabiesBottomSheet(this);
        lullabiesBottomSheetDiamond = new LullabiesBottomSheetDiamond(this);
        // Lullaby controls start dimmed and disabled until the camera state is known.
        setLullabiesEnabled(false);

        cameraAdapter = new CameraAdapter(getBaseActivity(), getChildFragmentManager());
        tabLayout = view.findViewById(R.id.camera_tab_layout);
        tabContainer = view.findViewById(R.id.tab_container);
        viewPager = view.findViewById(R.id.camera_view_pager);
        // Keeps up to three pages on each side of the current tab alive, so live views of nearby
        // tabs aren't torn down on each swipe.
        viewPager.setOffscreenPageLimit(3);

        // Tabs are generated from the pager adapter; the adapter itself is attached later in
        // updateCameraUI.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabGravity(TabLayout.GRAVITY_CENTER);

        liveViewOverLay = view.findViewById(R.id.live_stream_camera_overlay);
        cameraButton = view.findViewById(R.id.camera_btn);
        cameraBackground = view.findViewById(R.id.background_camera_effect);
        recordingProgressTime = view.findViewById(R.id.recording_progress_time_text);

        recordVideoHint = view.findViewById(R.id.record_video_hint_container);
        recordVideoHintOk = view.findViewById(R.id.record_video_hint_button);

        cameraMoreButton = view.findViewById(R.id.home_more_cv);
        controlBottomSheet = new ControlBottomSheet(fragmentReference.get());

        tempTextView = view.findViewById(R.id.temp_tv);
        humidTextView = view.findViewById(R.id.humd_tv);

        tempHumidTroubleHint = view.findViewById(R.id.temp_humid_trouble_hint_container);
        tempHumidTroubleHintDesc = view.findViewById(R.id.temp_humid_hint_description);
        tempHumidTroubleHintOk = view.findViewById(R.id.temp_humid_hint_button);
        tempHumidTroubleHint.setVisibility(View.GONE);

        llBabyTemp = view.findViewById(R.id.baby_temp_ll);
        ivBabyTemp = view.findViewById(R.id.baby_temp_iv);
        tvBabyTemp = view.findViewById(R.id.baby_temp_tv);
        ivBatteryStatus = view.findViewById(R.id.smart_temp_battery_status_iv);
        smartTempHint = view.findViewById(R.id.smart_temp_trouble_hint_container);
        smartTempHintTitle = view.findViewById(R.id.smart_temp_hint_title);
        smartTempHintDesc = view.findViewById(R.id.smart_temp_hint_description);
        smartTempTroubleHintOk = view.findViewById(R.id.smart_temp_hint_button);
        // Built with the activity, not the fragment, unlike the other sheets here.
        bodyTempRangeBottomSheet = new BodyTempRangeBottomSheet(requireActivity());
        ivBatteryStatus.setVisibility(View.GONE);
        smartTempHint.setVisibility(View.GONE);

        ctlBreathBarHorizontal = view.findViewById(R.id.breath_bar_horizontal);
        ctlBreathBarVertical = view.findViewById(R.id.breath_bar_vertical);
        // Both mat bars start hidden; the mat view methods below only ever show the vertical one.
        ctlBreathBarVertical.setVisibility(View.GONE);
        ctlBreathBarHorizontal.setVisibility(View.GONE);
        ivBreathingBg = view.findViewById(R.id.breath_bar_v_bg_img);
        tvBreathingRate = view.findViewById(R.id.breath_bar_v_rate_tv);
        tvBreathing = view.findViewById(R.id.breath_bar_v_state_tv);
        ivBreathing = view.findViewById(R.id.breath_bar_v_img);
        lyBarInfo = view.findViewById(R.id.ly_bar_info);

        connectedUserView = new ConnectedUserView(fragmentReference.get());
        ctlOnlineUser = view.findViewById(R.id.online_user_ctl);
        ctlOnlineUser.setVisibility(View.GONE);
        tvOnlineUserCount = view.findViewById(R.id.online_user_count_tv);

        ivSplitScreen = view.findViewById(R.id.split_screen_iv);

        contentLayout = view.findViewById(R.id.content_ctl);

        // Inherited field that the base class uses for the SWIPE_REFRESH_LAYOUT loading type.
        swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorLoading1, R.color.colorLoading2, R.color.colorLoading3);

        recyclerView = view.findViewById(R.id.home_content_rv);
        memoryBackgroundDate = view.findViewById(R.id.section_title);
        memoryTodayDate = view.findViewById(R.id.section_title_today);
        slidingUpPanelLayout = view.findViewById(R.id.sliding_layout);
        // Lets the panel tell scrolling inside the memory list apart from dragging the panel
        // itself.
        slidingUpPanelLayout.setScrollableView(recyclerView);
        slidingUpPanelLayout.addPanelSlideListener(new SlidingUpPanelLayout.PanelSlideListener() {
            @Override
            public void onPanelSlide(View panel, float slideOffset) {
                // An offset of 0 means fully collapsed, so memories are re-synced every time the
                // panel returns to the bottom, unless a refresh is already running.
                if (slideOffset == 0 && !swipeRefreshLayout.isRefreshing()) {
                    showLoading(true);
                    memoryViewModel.syncMemoryItems();
                }

                // Camera controls fade as the panel rises: an offset of 0.25 gives alpha 0.75, and
                // full expansion makes them invisible.
                cameraButton.setAlpha(1.f - slideOffset);
                cameraBackground.setAlpha(1.f - slideOffset);
                cameraMoreButton.setAlpha(1.f - slideOffset);
            }

            @Override
            public void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState, SlidingUpPanelLayout.PanelState newState) {
                // Only tracked when the lullaby panel can be shown. Dragging to anchored marks
                // lullabies as not visible, dragging to collapsed marks them visible and
                // re-queries the lullaby action, and reaching HIDDEN triggers refreshPanel, which
                // brings the panel back.
                if (PermissionUtils.showLullabyVisibility(selectedDeviceId())) {
                    if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        lullabiesVisible = false;
                    } else if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState ==
                            SlidingUpPanelLayout.PanelState.COLLAPSED) {
                        lullabiesVisible = true;
                        CameraManager.getInstance().sendLullabyActionGetCommand(selectedDeviceId());
                    } else if (newState ==
                            SlidingUpPanelLayout.PanelState.HIDDEN) {
                        refreshPanel();
                    }
                }
            }
        });
        // The adapter is only created while attached, so memoryItemAdapter can stay null; other
        // methods check it before use.
        if (getBaseActivity() != null && isAdded()) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
            recyclerView.setLayoutManager(layoutManager);
            memoryItemAdapter = new MemoryItemAdapter(getBaseActivity(), this);
            memoryItemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    super.onItemRangeInserted(positionStart, itemCount);
                    // Inserting at the first memory row, below the cards on top, scrolls to the
                    // top, so new memories come into view.
                    if (positionStart == memoryItemAdapter.countCardDisplayTop()) {
                        scrollToTop();
                    }
                }
            });
            recyclerView.setAdapter(memoryItemAdapter);
        }

        // Only registers the layout listener; the actual sizing happens on the next layout pass.
        setupPanelHeight();

        tabLayout.setVisibility(View.VISIBLE);
        contentLayout.setVisibility(View.VISIBLE);
        // Mat bar stays hidden until mat status arrives for the selected device.
        setMatGoneView();
    }

    @Override
    protected void initListeners(@NonNull View view) {
        cameraButton.setOnClickListener(v -> {
            // READ_MEDIA_IMAGES on Android 13 and newer, WRITE_EXTERNAL_STORAGE below. If granted,
            // the snapshot runs directly; if a rationale is due, the generated
            // PermissionsDispatcher path shows showStorageRationale first; otherwise the launcher
            // asks, and its callback only handles denial, so a grant doesn't run the snapshot by
            // itself.
            permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? READ_MEDIA_IMAGES : WRITE_EXTERNAL_STORAGE;

            if (requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                takeScreenshot2();
            } else if (shouldShowRequestPermissionRationale(permission)) {
                if (permission.equals(READ_MEDIA_IMAGES)) {
                    CameraPostsFragmentPermissionsDispatcher.takeCurrentLiveViewScreenshotApiNewWithPermissionCheck(CameraPostsFragment.this);
                } else {
                    CameraPostsFragmentPermissionsDispatcher.takeCurrentLiveViewScreenshotApiOldWithPermissionCheck(CameraPostsFragment.this);
                }
            } else {
                requestPermissionLauncher.launch(permission);
            }
        });
        // Long press starts a recording with the same permission routing as a click; returning
        // true consumes the long click, so no click snapshot follows it.
        cameraButton.setOnLongClickListener(v -> {
            if (getBaseActivity() == null) {
                return false;
            }
            permission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? READ_MEDIA_IMAGES : WRITE_EXTERNAL_STORAGE;

            if (requireContext().checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                startVideoRecording();
            } else if (shouldShowRequestPermissionRationale(permission)) {

                if (permission.equals(READ_MEDIA_IMAGES)) {
                    CameraPostsFragmentPermissionsDispatcher.startRecordingScreenApiNewWithPermissionCheck(this);
                } else {
                    CameraPostsFragmentPermissionsDispatcher.startRecordingScreenApiOldWithPermissionCheck(this);
                }

            } else {
                requestPermissionLauncher.launch(permission);
            }
            return true;
        });
        // Releasing or cancelling the touch ends an active recording, which makes recording
        // hold-to-record; passing the event on to onTouchEvent keeps click and long-click
        // detection working.
        cameraButton.setOnTouchListener((v, event) -> {
            final int action = event.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                if (startRecording) {
                    stopRecordingScreen();
                }
            }
            return v.onTouchEvent(event);
        });
        cameraMoreButton.setOnClickListener(v -> {
            TrackUtil.INSTANCE.trackActionClickCameraControlMenu(selectedDeviceId());
            if (getBaseActivity() == null) {
                return;
            }
            // Refreshes privacy mode before the control sheet opens; the isAdded check stops fast
            // double taps from adding the sheet twice.
            CameraManager.getInstance().sendPrivacyModeGetCommand(selectedDeviceId());
            if (!controlBottomSheet.isAdded()) {
                controlBottomSheet.show(getParentFragmentManager(), controlBottomSheet.getTag());
                updateCameraMore();
            }
        });
        recordVideoHintOk.setOnClickListener(v -> {
            // INVISIBLE keeps the layout space; the stored preference makes takeScreenshot2 stop
            // showing this tutorial.
            recordVideoHint.setVisibility(View.INVISIBLE);
            if (getBaseActivity() == null) {
                return;
            }
            CBSharedPreference.writeBooleanValueToPref(getBaseActivity(), "record_tutorial", true);
        });

        tempHumidTroubleHint.setOnClickListener(v -> {
            if (getBaseActivity() == null) {
                return;
            }
            onClickTempHumidTroubleHint();
        });
        // Marks the selected device's hint as handled so checkTempHumidTroubleHintVisibility won't
        // show it again for that device.
        tempHumidTroubleHintOk.setOnClickListener(v -> {
            tempHumidTroubleHint.setVisibility(View.GONE);
            troubleShowedMap.put(selectedDeviceId(), true);
        });

        lullabiesPlayButton.setOnClickListener(v -> {

            String playUuid = LullabyManager.Functions.getInstance().getUuid();
            // With no current song, a fixed default song id is played. When schedules are
            // supported and the camera reports a scheduled play, the user must confirm stopping
            // the schedule before the command is sent; otherwise the current song id is sent
            // straight away.
            if (playUuid == null || playUuid.isEmpty()) {
                playLullabySong("CC2D07C1-86AA-482E-A7E2-2DF09A1E3B0F");
                return;
            } else {
                if (CameraManager.getInstance().isSupportedLullabySchedule(selectedDeviceId())) {
                    SMsgAVIoctrlGetLullabyActionResp resp = CameraManager.getInstance().getLullabyAction(selectedDeviceId());
                    if (resp != null && resp.getAction() == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal()) {
                        DialogUtils.Companion.showScheduleStopDialog(this, (stop) -> {
                            if (stop) {
                                playLullabySong(playUuid);
                            }
                        });
                        return;
                    }
                }
                playLullabySong(playUuid);
            }
        });
        lullabiesPlaylistButton.setOnClickListener(v -> {
            TrackUtil.INSTANCE.trackActionClickLullabyPlayListIcon(selectedDeviceId());
            if (getBaseActivity() != null) {
                // Sheets are recreated if missing. Action and volume/duration are requested first
                // so that the open sheet gets fresh values through the lullaby observers in
                // initViewModel.
                if (lullabiesBottomSheet == null) {
                    lullabiesBottomSheet = new LullabiesBottomSheet(this);
                }
                if (lullabiesBottomSheetDiamond == null) {
                    lullabiesBottomSheetDiamond = new LullabiesBottomSheetDiamond(this);
                }

                CameraManager.getInstance().sendLullabyActionGetCommand(selectedDeviceId());
                CameraManager.getInstance().sendLullabyVolDurationGetCommand(selectedDeviceId());

                // New-list devices also download the lullaby config and use the diamond sheet;
                // others use the plain sheet.
                if (CameraManager.getInstance().isSupportedNewLullabyList(selectedDeviceId())) {
                    lullabyViewModel.downloadLullabyConfig(selectedDeviceId());
                    if (!lullabiesBottomSheetDiamond.isAdded()) {
                        lullabiesBottomSheetDiamond.show(getParentFragmentManager(), lullabiesBottomSheetDiamond.getTag());
                    }
                } else {
                    if (!lullabiesBottomSheet.isAdded()) {
                        lullabiesBottomSheet.show(getParentFragmentManager(), lullabiesBottomSheet.getTag());
                    }
                }
            }
        });

        lyBarInfo.setOnClickListener(v -> {
            if (getBaseActivity() != null) {
                DialogUtils.Companion.showPadBarInfoDialog(getChildFragmentManager());
            }
        });

        btnLullabiesSchedule.setOnClickListener(v -> {
            if (CameraManager.getInstance().isSupportedLullabySchedule(selectedDeviceId())) {
                if (getBaseActivity() != null) {
                    Bundle args = new Bundle();
                    args.putString("device_id", selectedDeviceId());
                    NavigatorUtils.INSTANCE.showLullabyScheduleSettings(args, getBaseActivity());
                    TrackUtil.INSTANCE.trackActionClickLullabyScheduleIcon(selectedDeviceId());
                }
            } else {
                // Devices without schedule support get a firmware update prompt instead of the
                // schedule screen.
                DialogUtils.Companion.showFWUpdateDialog(this);
            }
        });
        // Icon and text both open the same temperature range sheet, guarded against adding it
        // twice.
        ivBabyTemp.setOnClickListener(v -> {
            if (!bodyTempRangeBottomSheet.isAdded()) {
                bodyTempRangeBottomSheet.show(getParentFragmentManager(), bodyTempRangeBottomSheet.getTag());
            }
        });
        tvBabyTemp.setOnClickListener(v -> {
            if (!bodyTempRangeBottomSheet.isAdded()) {
                bodyTempRangeBottomSheet.show(getParentFragmentManager(), bodyTempRangeBottomSheet.getTag());
            }
        });
        ctlOnlineUser.setOnClickListener(v -> {
            // The sheet is shown first and then filled by the connected-user observer; a non-zero
            // result code from the request shows an error toast in the sheet.
            if (!connectedUserView.isAdded()) {
                connectedUserView.show(getParentFragmentManager(), connectedUserView.getTag());
                CameraManager.getInstance().sendConnectedUserGetCommand(selectedDeviceId(), resp -> {
                    TrackUtil.INSTANCE.trackActionClickOnlineUser(selectedDeviceId(), resp);
                    if (resp != 0) {
                        connectedUserView.showCmdErrorToast();
                    }
                });
            }
        });
        ivSplitScreen.setOnClickListener(v -> {
            if (getBaseActivity() != null && CameraManager.getInstance().isSupportedSplitScreen()) {
                // Passes every device id in tab order, plus the current one, to the split-screen
                // view.
                ArrayList<String> deviceIdList = new ArrayList<>();
                for (int i = 0; i < cameraAdapter.getCount(); i++) {
                    deviceIdList.add(cameraAdapter.getDeviceId(i));
                }
                TrackUtil.INSTANCE.trackActionClickSplitScreenIcon();
                Bundle args = new Bundle();
                args.putString("device_id", selectedDeviceId());
                args.putStringArrayList("device_id_list", deviceIdList);
                NavigatorUtils.INSTANCE.showSplitScreen(args, getBaseActivity());
            }
        });
    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment, so the memory list survives configuration changes of this
        // fragment only.
        memoryViewModel = new ViewModelProvider(this).get(MemoryViewModel.class);
        memoryViewModel.getMemoryList().observe(getViewLifecycleOwner(), memoryItems -> {
            getBaseActivity().runOnUiThread(() -> {
                if (memoryItemAdapter != null) {
                    // Clearing the list before submitting the new one makes the adapter treat
                    // every item as new instead of diffing against the old list; the empty flag is
                    // set from the new size, so zero items sets it true.
                    memoryItemAdapter.submitList(null);
                    memoryItemAdapter.notifyDataSetChanged();
                    memoryItemAdapter.submitList(memoryItems);
                    memoryItemAdapter.memoryListIsEmpty = memoryItems.size() == 0;
                    memoryItemAdapter.notifyDataSetChanged();
                }
            });
        });
        memoryViewModel.showLoading.observe(getViewLifecycleOwner(), this::showLoading);

        lullabyViewModel = ViewModelCompat.getViewModel(this, LullabyViewModel.class);
        subscriptionViewModel = ViewModelCompat.getViewModel(this, SubscriptionViewModel.class);

        // Runs once services have synced: loads trial history, refreshes tracking properties and
        // the memory wall, handles a pending service deep link, and queries product details.
        getServiceViewModel().getHasSyncService().observe(getViewLifecycleOwner(), isSync -> {
            if (getBaseActivity() == null || !isAdded() || isSync == null) {
                return;
            }
            getServiceViewModel().getUltimateTrialHistory(selectedDeviceId());
            updateUserProperty(selectedDeviceId());
            updateMemoryWall();
            checkServiceDeeplink();
            subscriptionViewModel.querySkuDetails(requireContext(), false, selectedDeviceId());
        });

        getServiceViewModel().getAllCuboServices().observe(getViewLifecycleOwner(), services -> {
            if (getBaseActivity() == null || !isAdded() || services == null) {
                return;
            }
            hasPremiumPurchased = getServiceViewModel().checkPremiumPurchased(selectedDeviceId(), services);
        });

        // Reads productId from the purchase JSON; only the ultimate yearly product is registered
        // with the service, and it is acknowledged only after that succeeds. On failure an error
        // dialog offers contact support, and a JSON parse error is rethrown unchecked.
        subscriptionViewModel.getSyncPurchase().observe(getViewLifecycleOwner(), purchase -> {
            try {
                String productId = new JSONObject(purchase.getOriginalJson()).get("productId").toString();
                if (Product.ULTIMATE_YEARLY.getId().equals(productId)) {
                    getServiceViewModel().subscriptionUltimateYearly(selectedDeviceId(), purchase.getPurchaseToken(), new ServiceViewModel.SubscribeCallback() {
                        @Override
                        public void onSuccessful() {
                            subscriptionViewModel.acknowledgePurchase();
                        }

                        @Override
                        public void onFailed(int code, @Nullable String productId, @Nullable String orderId) {
                            DialogUtils.Companion.showErrorDialog(CameraPostsFragment.this.requireContext(), com.cyvitia.app.v2.utils.Error.PURCHASE_CLOUD, code, (b -> openCs()));
                        }
                    });
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
        });

        // After acknowledgement: closes the monthly-journey dialog, shows the success dialog and
        // reloads subscribed services.
        subscriptionViewModel.getAckPurchaseSuccess().observe(getViewLifecycleOwner(), event -> {
            dialogMonthlyJourney.dismiss();
            successfulDialog.show(getChildFragmentManager(), successfulDialog.getTag());
            getServiceViewModel().getAllSubscribedService(selectedDeviceId(), null);
            subscriptionViewModel.trackGoogleAcknowledge(true, selectedDeviceId(), null);
        });

        subscriptionViewModel.getGoogleAcknowledgeOnError().observe(getViewLifecycleOwner(), error -> {
            dialogMonthlyJourney.dismiss();
            DialogUtils.Companion.showErrorDialog(CameraPostsFragment.this.requireContext(), com.cyvitia.app.v2.utils.Error.PURCHASE_GOOGLE, error, b -> openCs());
            subscriptionViewModel.trackGoogleAcknowledge(false, selectedDeviceId(), error);
        });

        subscriptionViewModel.getGetProductDataFail().observe(getViewLifecycleOwner(), statusCode -> {
            // Observers run on the main thread, where runOnUiThread executes inline, so
            // initDialogMonthlyJourney has built the dialog before the next line; buy and
            // cancel-anytime are hidden when product data can't be loaded.
            if (dialogMonthlyJourney == null) {
                initDialogMonthlyJourney();
            }
            dialogMonthlyJourney.findViewById(R.id.buy_now_ctl).setVisibility(View.GONE);
            dialogMonthlyJourney.findViewById(R.id.cancel_anytime_tv).setVisibility(View.GONE);
            subscriptionViewModel.trackGetProductInfo(false, selectedDeviceId(), statusCode);
        });

        getCameraViewModel().getCameraInfoLiveData().observe(getViewLifecycleOwner(), cameraInfo -> {
            // Only the active device's info is used. For OTHERS or PARTNER roles with a connected
            // client, audio is enabled, the panel is re-sized and memories are synced.
            if (getBaseActivity() == null || !isAdded() || cameraInfo == null ||
                    !getCameraViewModel().isActivatedDevice(cameraInfo.device_id)) {
                return;
            }
            LogUtil.appDebug(LogUtil.DebugTag.CAMERA, cameraInfo.device_id, "update permission on moments");
            updateState(getCameraViewModel().getState());
            if (CameraManager.getInstance().getClientSize() > 0 && (CuboConstants.MemberRole.OTHERS.equalsRole(
                    getCameraViewModel().getRole()) || CuboConstants.MemberRole.PARTNER.equalsRole(getCameraViewModel().getRole()))) {
                getCameraViewModel().setEnableAudio();
                setupPanelHeight();
                memoryViewModel.syncMemoryItems();
            }
        });

        // A new device list rebuilds the pager when it differs and then refreshes the empty-state
        // view.
        getCameraViewModel().getDeviceItemsLiveData().observe(getViewLifecycleOwner(), deviceItems -> {
            setupViewPager(deviceItems);
            checkCameraViewVisibility();
        });

        getCameraViewModel().getProfileItemsLiveData().observe(getViewLifecycleOwner(), profileItems -> {
            if (cameraAdapter != null) {
                cameraAdapter.updateCameraTabTitle(profileItems);
            }
        });

        getCameraViewModel().getCameraStateLiveData().observe(getViewLifecycleOwner(), cameraState -> {
            if (getBaseActivity() == null || !isAdded() || cameraState == null ||
                    !getCameraViewModel().isActivatedDevice(cameraState.deviceId)) {
                return;
            }
            updateState(cameraState.state);
            checkCameraViewVisibility();
        });

        getCameraViewModel().isDeviceListChecked().observe(getViewLifecycleOwner(), isChecked -> {
            if (isChecked) {
                checkCameraViewVisibility();
            }
        });

        getCameraViewModel().getPrivacyModeRespLiveData().observe(getViewLifecycleOwner(),
                privacyModeResp -> {
                    if (getBaseActivity() == null || !isAdded() || privacyModeResp == null) {
                        return;
                    }
                    if (getCameraViewModel().isActivatedDevice(privacyModeResp.getDeviceId())) {
                        getCameraViewModel().enableAudio();
                    }

                    // While sleep mode is still changing, the state is queried again after a
                    // delay, repeating until it settles.
                    if (privacyModeResp.getPrivacy_full_on_off() == SMsgAVIoctrlGetPrivacyModeResp.SleepMode.CHANGING.getCode()) {
                        CameraManager.getInstance().sendPrivacyModeGetCommandDelay(privacyModeResp.getDeviceId());
                    }
                });

        getCameraViewModel().getUpdateInfoRespLiveData().observe(getViewLifecycleOwner(),
                updateInfoResp -> {
                    if (getBaseActivity() == null || !isAdded() || updateInfoResp == null) {
                        return;
                    }

                    // Firmware updating or preparing hides the connected-user badge.
                    getBaseActivity().runOnUiThread(() -> BadgeUtils.broadcastFirmwareUpdateBadgeCount(CuboApplication.getInstance()));

                    if (updateInfoResp.status == CuboConstants.UpdateInfoStatus.UPDATING.ordinal() ||
                            updateInfoResp.status == CuboConstants.UpdateInfoStatus.PREPARING.ordinal()) {
                        showOnlineUserView(false);
                    }
                });

        getCameraViewModel().getHWControlLiveData().observe(getViewLifecycleOwner(),
                resp -> {
                    if (getBaseActivity() == null || !isAdded() || resp == null ||
                            !getCameraViewModel().isActivatedDevice(resp.deviceId)) {
                        return;
                    }
                    // New-list devices feed the hardware response to the lullaby view model before
                    // temperature and humidity are redrawn.
                    if (CameraManager.getInstance().isSupportedNewLullabyList(selectedDeviceId())) {
                        lullabyViewModel.setLullabyUpdateCount(resp);
                    }
                    getBaseActivity().runOnUiThread(() -> checkTempHumidUI(resp));
                });

        getCameraViewModel().getActiveResolutionLiveData().observe(getViewLifecycleOwner(),
                resp -> {
                    if (getBaseActivity() == null || !isAdded() || resp == null) {
                        return;
                    }
                    if (getCameraViewModel().isNotGen1Device()) {
                        if (controlBottomSheet != null) {
                            controlBottomSheet.updateQualityToast(resp);
                        }
                    }
                });

        getCameraViewModel().getSleepModeOnOffLiveData().observe(getViewLifecycleOwner(),
                sleepModeResp -> {
                    if (getBaseActivity() == null || !isAdded() || sleepModeResp == null ||
                            !getCameraViewModel().isActivatedDevice(sleepModeResp.deviceId)) {
                        return;
                    }
                    // Sleep mode disables the camera button, replaces temperature, humidity and
                    // body temperature with placeholders and hides the badge; lullaby controls are
                    // enabled exactly when sleep mode is off.
                    if (getCameraViewModel().isNotGen1Device()) {
                        if (controlBottomSheet != null) {
                            controlBottomSheet.updateSleepMode(sleepModeResp);
                        }
                        updateCameraIcon(!sleepModeResp.sleepModeOn);

                        if (sleepModeResp.sleepModeOn) {
                            updateTempHumidUI(false, 0, 0);
                            resetSmartTempUI();
                            showOnlineUserView(false);
                        }
                        updateLullabiesPanel(!sleepModeResp.sleepModeOn);
                    }
                });

        getCameraViewModel().getNightLightRespLiveData().observe(getViewLifecycleOwner(),
                nightLightResp -> {
                    if (getBaseActivity() == null || !isAdded() || nightLightResp == null ||
                            !getCameraViewModel().isActivatedDevice(nightLightResp.deviceId)) {
                        return;
                    }
                    if (controlBottomSheet != null) {
                        controlBottomSheet.updateNightLight(nightLightResp);
                    }
                });

        getCameraViewModel().getCameraFrameInfoLiveData().observe(getViewLifecycleOwner(),
                cameraFrameInfo -> {
                    if (getBaseActivity() == null || !isAdded() || cameraFrameInfo == null ||
                            !getCameraViewModel().isActivatedDevice(cameraFrameInfo.deviceId)) {
                        return;
                    }
                    // Arriving frames for the active device are the signal to show the
                    // connected-user badge.
                    getBaseActivity().runOnUiThread(() -> showOnlineUserView(true));
                });

        lullabyViewModel.getLullabyVolDurationRespLiveData().observe(getViewLifecycleOwner(),
                resp -> {
                    if (getBaseActivity() == null || !isAdded() || resp == null) {
                        return;
                    }
                    // Updates the manager, then refreshes whichever playlist sheet matches the
                    // device's list type, but only if it is open.
                    LullabyManager.Functions.getInstance().updateLullabyItem(resp);
                    if (CameraManager.getInstance().isSupportedNewLullabyList(selectedDeviceId())) {
                        if (lullabiesBottomSheetDiamond.isAdded()) {
                            lullabiesBottomSheetDiamond.updateUI();
                        }
                    } else {
                        if (lullabiesBottomSheet.isAdded()) {
                            lullabiesBottomSheet.updateUI();
                        }
                    }
                });

        lullabyViewModel.getLullabyActionRespLiveData().observe(getViewLifecycleOwner(),
                resp -> {
                    if (getBaseActivity() == null || !isAdded() || resp == null) {
                        return;
                    }
                    // Case-insensitive match keeps responses from other devices out of the shared
                    // lullaby state.
                    if (selectedDeviceId() != null && selectedDeviceId().equalsIgnoreCase(resp.getDeviceId())) {
                        LullabyManager.Functions.getInstance().updateLullabyResp(resp);
                        updateLullabiesPanel();
                        if (CameraManager.getInstance().isSupportedNewLullabyList(selectedDeviceId())) {
                            if (lullabiesBottomSheetDiamond.isAdded()) {
                                lullabiesBottomSheetDiamond.updateUI();
                            }
                        } else {
                            if (lullabiesBottomSheet.isAdded()) {
                                lullabiesBottomSheet.updateUI();
                            }
                        }
                    }
                });

        lullabyViewModel.getLullabiesLiveData().observe(getViewLifecycleOwner(),
                lullabyItem -> {
                    // Empty or missing song lists are ignored so the manager keeps its previous
                    // songs.
                    if (lullabyItem == null || lullabyItem.getSongs() == null || lullabyItem.getSongs().isEmpty()) {
                        return;
                    }
                    LullabyManager.Functions.getInstance().updateLullabyItem(lullabyItem);
                    updateLullabiesPanel();
                });

        lullabyViewModel.getLullabyConfigLiveData().observe(getViewLifecycleOwner(),
                lullabyConfigItem -> {
                    if (lullabyConfigItem.getSongs() != null) {
                        if (lullabiesBottomSheetDiamond != null) {
                            lullabiesBottomSheetDiamond.updateLullabyListByType();
                        }
                        updateLullabiesPanel();
                    }
                });

        getMatViewModel().getConnectStatus().observe(getViewLifecycleOwner(),
                connectStatusResp -> {
                    // Mat responses are matched against the device of the selected tab. LOOKING
                    // shows connecting, READY shows the update state and then the latest reading
                    // if one exists, NULL hides the bar.
                    if (isSelectedRspId(connectStatusResp.getFirst())) {
                        switch (connectStatusResp.getSecond()) {
                            case LOOKING:
                                setMatLookingView();
                                break;
                            case READY:
                                setMatUpdatingView(getMatViewModel().getUpdateView());

                                if (getMatViewModel().getMatDetectState() != null) {
                                    setMatValueView(getMatViewModel().getMatDetectState());
                                }
                                break;
                            case NULL:
                                setMatGoneView();
                                break;
                            default:
                        }
                    }

                });

        getMatViewModel().getHasMatRegisterObj().observe(getViewLifecycleOwner(),
                rspObj -> {
                    if (Objects.equals(selectedDeviceId(), rspObj.getDeviceId())) {
                        // A registered mat only resets the bar to INIT when the bar isn't already
                        // visible, so a live reading isn't replaced.
                        if (rspObj.isRegistered() && ctlBreathBarVertical.getVisibility() != View.VISIBLE) {
                            setMatDefaultView(true);
                        } else if (!rspObj.isRegistered()) {
                            setMatDefaultView(false);
                        }
                    }
                });

        getSmartTempViewModel().getConnectStatus().observe(getViewLifecycleOwner(),
                connectStatusResp -> {
                    // DISCONNECTED also checks whether the disconnected hint is due; CONNECTED
                    // marks the sensor as seen for this resume.
                    if (isSelectedRspId(connectStatusResp.getFirst())) {
                        switch (connectStatusResp.getSecond()) {
                            case CONNECTING:
                                setSmartTempVisible(true);
                                resetSmartTempUI();
                                break;
                            case CONNECTED:
                                isSmartTempConnected = true;
                                setSmartTempVisible(true);
                                updateBabyTemp(true, getSmartTempViewModel().getTemp());
                                updateSmartTempBattery(true);
                                break;
                            case DISCONNECTED:
                                setSmartTempVisible(true);
                                resetSmartTempUI();
                                getBaseActivity().runOnUiThread(this::checkSmartTempTroubleHintVisibility);
                                break;
                            case UNPAIR:
                                setSmartTempVisible(false);
                                break;
                        }
                    }
                });
        getSmartTempViewModel().getUiState().observe(getViewLifecycleOwner(),
                uiStateResp -> {
                    if (isSelectedRspId(uiStateResp.getFirst())) {
                        switch (uiStateResp.getSecond()) {
                            case CONNECTING:
                                setSmartTempVisible(true);
                                resetSmartTempUI();
                                break;
                            case CONNECTED:
                                setSmartTempVisible(true);
                                updateBabyTemp(true, getSmartTempViewModel().getTemp());
                                updateSmartTempBattery(true);
                                break;
                            // A pairing success additionally shows the pair-success hint bubble.
                            case PAIR_SUCCESS:
                                setSmartTempVisible(true);
                                updateBabyTemp(true, getSmartTempViewModel().getTemp());
                                updateSmartTempBattery(true);
                                getBaseActivity().runOnUiThread(this::showSmartTempHint);
                                break;
                            case UNPAIR:
                                setSmartTempVisible(false);
                                break;
                        }
                    }
                });

        getCameraViewModel().getLightWayStatusRespLiveData().observe(getViewLifecycleOwner(),
                resp -> {
                    if (getBaseActivity() == null || !isAdded() || resp == null || resp.getDeviceId() == null ||
                            !getCameraViewModel().isActivatedDevice(resp.getDeviceId())) {
                        return;
                    }

                    // Re-posts the cached hardware, night-light and update-info responses for this
                    // device so the observers above redraw; postValue delivers them later on the
                    // main thread.
                    SMsgAVIoctrlGetHWControlResp hwControlResp = getCameraViewModel().getHWControl(resp.getDeviceId());
                    if (hwControlResp != null) {
                        getCameraViewModel().getHWControlLiveData().postValue(hwControlResp);
                    }

                    SMsgAVIoctrlGetNightLightOnOffResp nightLightResp = getCameraViewModel().getNightLight(resp.getDeviceId());
                    if (nightLightResp != null) {
                        getCameraViewModel().getNightLightRespLiveData().postValue(nightLightResp);
                    }

                    SMsgAVIoctrlGetUpdateInfoResp updateInfoResp = getCameraViewModel().getUpdateInfoResp(resp.getDeviceId());
                    if (updateInfoResp != null) {
                        getCameraViewModel().getUpdateInfoRespLiveData().postValue(updateInfoResp);
                    }

                    if (LullabyManager.Functions.getInstance().isLullabySupported(resp.getDeviceId())) {
                        // Lullaby state is only queried while neither playlist sheet is open,
                        // because the sheets request it themselves when opened.
                        if (!lullabiesBottomSheetDiamond.isAdded() && !lullabiesBottomSheet.isAdded()) {
                            CameraManager.getInstance().sendLullabyActionGetCommand(selectedDeviceId());
                            CameraManager.getInstance().sendLullabyVolDurationGetCommand(selectedDeviceId());
                        }
                    }

                    if (getSmartTempViewModel().isSupportedSmartTemp(resp.getDeviceId())) {
                        SMsgAVIoctrlGetSmartTempInfoResp smartTempInfoResp = getCameraViewModel().getSmartTempInfo(resp.getDeviceId());
                        if (smartTempInfoResp != null) {
                            getSmartTempViewModel().getGetSmartTempInfoRespLiveData().postValue(smartTempInfoResp);
                        }
                    }

                    if (controlBottomSheet != null) {
                        controlBottomSheet.updateQualityTabView();
                        controlBottomSheet.updateAiAvailable();
                    }
                });

        getAccountViewModel().getTokenRefresh().observe(getViewLifecycleOwner(), (s) -> {
            // A non-empty refreshed token triggers a memory sync.
            if (!s.isEmpty()) {
                if (memoryViewModel != null) {

                    memoryViewModel.syncMemoryItems();
                }
            }
        });

        getCameraViewModel().getConnectedUserRespLiveData().observe(getViewLifecycleOwner(), connectedUserListResp -> {
            if (connectedUserListResp != null) {
                // Connected-user lists for other devices are ignored.
                if (connectedUserListResp.getDeviceId() != null && connectedUserListResp.getDeviceId().equals(selectedDeviceId())) {
                    if (connectedUserView != null) {
                        connectedUserView.updateUserList(connectedUserListResp);
                    }
                }
            }
        });
    }

    private void updateCameraIcon(boolean enabled) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                cameraButton.setEnabled(enabled);
                // A disabled camera button and its background drop to half opacity.
                cameraButton.setAlpha(enabled ? 1f : 0.5f);
                cameraBackground.setAlpha(enabled ? 1f : 0.5f);
            });
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        // Returning from the baby profile screen refreshes the age label and the memory list.
        if (resultCode == Activity.RESULT_OK && requestCode == ActivityRequestConstants.REQ_BABY_PROFILE) {
            updateTodayContainer();
            if (memoryItemAdapter != null) {
                memoryItemAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (executorService != null) {
            // shutdown lets queued screenshot and recording tasks finish but rejects new ones.
            executorService.shutdown();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without hardware decoding, the render handle of the selected tab's live page is cleared
        // and released; -1 means there is no such page.
        if (CuboApplication.Companion.supportHwDecode()) {
            selectedDeviceId();
        } else {
            if (getCurrentRenderHandle() >= 0) {
                XYuvShowAgent.getInstance().ClearScreen(getCurrentRenderHandle());
                XYuvShowAgent.getInstance().release(getCurrentRenderHandle());
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again re-selects the preferred device's tab and redraws the
        // state-driven views.
        if (!hidden) {
            changeCameraTabIndex(selectedDeviceId());
            updateState(getCameraViewModel().getState());
            setupPanelHeight();
        }
    }

    @Override
    public void onMemoryGoServiceClick() {
        MemberStatus memberStatus = ServiceUtils.getInstance().getMemberStatus(selectedDeviceId());
        NavigatorUtils.INSTANCE.showIapServicePage(memberStatus, selectedDeviceId(), null, getBaseActivity());
    }

    @Override
    public void onMemoryImageClick(MemoryItem memoryItem, int selectedIndex) {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }

        // A monthly-journey memory without an ultimate subscription opens the purchase dialog;
        // anything else opens the album at the tapped image.
        boolean isUltimateMemoryType = MemoryAlbumActivity.MemoryType.MONTHLY_JOURNEY.equalsType(memoryItem.getType());
        boolean isUltimateServiceSubscribed = ServiceUtils.getInstance().isUltimateServiceState(memoryItem.getDeviceId());
        if (isUltimateMemoryType && !isUltimateServiceSubscribed) {
            monthlyJourneyDeviceId = memoryItem.getDeviceId();
            checkShowMonthlyJourneyDialog();
        } else {
            Bundle args = new Bundle();
            args.putSerializable(MemoryAlbumActivity.ARG_MEMORY_ITEM, memoryItem);
            args.putInt(MemoryAlbumActivity.ARG_MEMORY_IMAGE_INDEX, selectedIndex);
            ActivityUtils.launchMemoryAlbumActivity(getBaseActivity(), args);
        }
    }

    @Override
    public void onMemoryTutorialClick(int[] memoryIdsToShow, int index) {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        Bundle args = new Bundle();
        args.putIntArray(MemoryAlbumActivity.ARG_TUTORIAL_ARRAY, memoryIdsToShow);
        args.putInt(MemoryAlbumActivity.ARG_MEMORY_IMAGE_INDEX, index);

        ActivityUtils.launchMemoryAlbumActivity(getBaseActivity(), args);
    }

    @Override
    public void onMemoryVideoClick(MemoryItem memoryItem, int selectedIndex) {
        if (getBaseActivity() == null) {
            return;
        }
        // Stays empty on the locked path, so the generic video-play tracking below is skipped; on
        // the open path selectedIndex must be a valid index into the item's assets.
        String videoUrl = "";
        if (MemoryAlbumActivity.MemoryType.MONTHLY_JOURNEY.equalsType(memoryItem.getType())
                && !ServiceUtils.getInstance().isUltimateServiceState(memoryItem.getDeviceId())) {
            monthlyJourneyDeviceId = memoryItem.getDeviceId();
            checkShowMonthlyJourneyDialog();
        } else {
            Bundle args = new Bundle();
            args.putSerializable(MemoryAlbumActivity.ARG_MEMORY_ITEM, memoryItem);
            args.putInt(MemoryAlbumActivity.ARG_MEMORY_IMAGE_INDEX, selectedIndex);
            videoUrl = memoryItem.getAssetsList().get(selectedIndex).getVideo();
            Bundle extra = new Bundle();
            extra.putString("url", videoUrl);
            ActivityUtils.launchMemoryVideoActivity(getBaseActivity(), args, extra);
        }

        // Tracking follows the memory type whether or not the video actually opened.
        if (MemoryAlbumActivity.MemoryType.TIMELAPSE.equalsType(memoryItem.getType())) {
            TrackUtil.INSTANCE.trackActionClickDailyHighlightPlay();
        } else if (MemoryAlbumActivity.MemoryType.MONTHLY_JOURNEY.equalsType(memoryItem.getType())) {
            TrackUtil.INSTANCE.trackActionClickMonthlyJourneyPlay();
        } else {
            if (!videoUrl.isEmpty()) {
                new TrackBuilder.Builder(TrackType.ACTION, "click video play")
                        .source("Home")
                        .video(videoUrl)
                        .build();
            }
        }
    }

    void showStoragePermissionDenied() {
        showActionDialog(getString(R.string.photo_storage_permission_not_enabled_android),
                getString(R.string.general_ok), null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to the generated dispatcher so the @NeedsPermission methods run after a
        // grant from its request.
        CameraPostsFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(WRITE_EXTERNAL_STORAGE)
    void onStoragePermissionDenied() {
        showStoragePermissionDenied();
    }

    @OnNeverAskAgain(WRITE_EXTERNAL_STORAGE)
    void onStorageNeverAskAgain() {
        showStoragePermissionDenied();
    }

    /**
     * Allow lets the dispatcher continue with the permission request; Deny cancels it.
     */
    void showStorageRationale(PermissionRequest request) {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        new AlertDialog.Builder(getBaseActivity())
                .setMessage(R.string.NSPhotoLibraryUsageDescription)
                .setPositiveButton(R.string.general_allow, (dialog, button) -> request.proceed())
                .setNegativeButton(R.string.general_deny, (dialog, button) -> request.cancel())
                .show();
    }

    @OnShowRationale(WRITE_EXTERNAL_STORAGE)
    void showStorageApiOldRationale(PermissionRequest request) {
        showStorageRationale(request);
    }

    @OnShowRationale(READ_MEDIA_IMAGES)
    void showStorageApiNewRationale(PermissionRequest request) {
        showStorageRationale(request);
    }

    /**
     * Entry points that the dispatcher calls once the matching permission is granted.
     */
    @NeedsPermission(READ_MEDIA_IMAGES)
    void startRecordingScreenApiNew() {
        startVideoRecording();
    }

    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    void startRecordingScreenApiOld() {
        startVideoRecording();
    }

    @NeedsPermission(READ_MEDIA_IMAGES)
    void takeCurrentLiveViewScreenshotApiNew() {
        takeScreenshot2();
    }

    @NeedsPermission(WRITE_EXTERNAL_STORAGE)
    void takeCurrentLiveViewScreenshotApiOld() {
        takeScreenshot2();
    }

    /**
     * Order matters: the flag and start time are set before the timer's first tick in one second,
     * the panel is locked, and only then does the view model start recording, returning a file
     * path or null.
     */
    void startVideoRecording() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        CBVideoUtil.recordSound(getBaseActivity());
        startRecording = true;
        startRecordingTime = System.nanoTime();
        recordingProgressTime.setVisibility(View.VISIBLE);
        updateRecordingTimeText();
        recordingProgressTime.postDelayed(updateRecordingTimeRunnable, 1000);
        cameraButton.setImageResource(R.drawable.ic_btn_recording_g);
        cameraButton.setBackgroundResource(android.R.color.transparent);
        slidingUpPanelLayout.setTouchEnabled(false);

        Animation ripple = AnimationUtils.loadAnimation(getBaseActivity(), R.anim.ripple_record_start);
        cameraBackground.startAnimation(ripple);

        recordingFilePath = getCameraViewModel().startRecord();
    }

    void takeScreenshot2() {
        // Capture and file writing run on the executor; view changes are posted back to the UI
        // thread. The file name is "image-" followed by the current milliseconds. A null path or a
        // failed capture shows the error message and ends there; after a successful scan the saved
        // message appears.
        executorService.execute(() -> {
            if (getBaseActivity() == null || !isAdded()) {
                return;
            }
            CBPhotoUtil.shootSound(getBaseActivity());
            getBaseActivity().runOnUiThread(() -> CBPhotoUtil.flashView(liveViewOverLay, 100));
            String fileName = "image-" + System.currentTimeMillis() + ".jpg";
            File photoPath = CBPhotoUtil.getPhotoPath(getContext(), fileName);
            if (photoPath == null || !getCameraViewModel().takeScreenshot(photoPath.getAbsolutePath())) {
                showMessage(getString(R.string.livefeed_photo_error_popover));
                return;
            }

            MediaScannerUtils.scanFile(getBaseActivity(), new String[]{photoPath.getAbsolutePath()}, null, (s, uri) -> {
                showMessage(getString(R.string.livefeed_photo_saved_popover));
            });

            // Checked again after the capture because the fragment can be detached while it runs.
            if (getBaseActivity() == null || !isAdded()) {
                return;
            }
            // The tutorial bubble appears after each successful snapshot until its OK button
            // stores the preference; the panel moves so the bubble stays in view.
            boolean isShowHintTutorial = CBSharedPreference.getBooleanValueFromPref(getBaseActivity(), "record_tutorial");
            if (!isShowHintTutorial) {
                getBaseActivity().runOnUiThread(() -> {
                    TextView hintTitle = recordVideoHint.findViewById(R.id.record_video_hint_title);
                    TextView hintDesc = recordVideoHint.findViewById(R.id.record_video_hint_desc);
                    hintTitle.setText(getString(R.string.livefeed_photo_saved_popover));
                    hintDesc.setText(getString(R.string.livefeed_hold_to_record_popover));
                    recordVideoHint.setVisibility(View.VISIBLE);

                    if (PermissionUtils.showLullabyVisibility(selectedDeviceId())) {
                        if (lullabiesVisible) {
                            postPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                        }
                    } else {
                        postPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                });
            }
        });

        // Tracked on the calling thread right away, whether or not the snapshot later succeeds.
        Track track = new Track();
        track.setName("click snapshot");
        track.put("source", "Home");
        track.put("device_id", selectedDeviceId());
        track.put("device_tag", getCameraViewModel().getDeviceTag());
        TrackingManager.trackAction(track);
    }

    /**
     * Called from outside this fragment when a page is selected; it only redraws the lullaby
     * panel.
     */
    public void onPageSelected() {
        updateLullabiesPanel();
    }

    private void scrollToTop() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        // Posted so the scroll runs after the insert has been laid out.
        recyclerView.post(() -> {
            recyclerView.scrollToPosition(0);
        });
    }

    private void setupPanelHeight() {
        if (getView() != null) {
            // Removing before adding keeps a single registration however often this is called.
            getView().removeOnLayoutChangeListener(layoutChangeListener);
            getView().addOnLayoutChangeListener(layoutChangeListener);
        }
    }

    /**
     * Returns -1 when no device is selected, there are no pages, or the page isn't an
     * ItemPostsFragment.
     */
    private int getCurrentRenderHandle() {
        String deviceId = selectedDeviceId();
        if (deviceId != null && cameraAdapter != null && cameraAdapter.getCount() > 0) {
            int index = cameraAdapter.getDeviceIndex(deviceId);
            Fragment fragment = cameraAdapter.getItem(index);

            if (fragment instanceof ItemPostsFragment) {
                ItemPostsFragment itemPostsFragment = (ItemPostsFragment) fragment;
                return itemPostsFragment.getLiveRenderHandle();
            }
        }
        return -1;
    }

    public void changeCameraTabIndex(String deviceId) {
        int selectedIndex = 0;
        // With two or more devices, an empty id stores the first device as the preference and
        // selects tab 0; a single device always uses tab 0. The tab is only selected while the tab
        // layout is visible.
        if (cameraAdapter != null && cameraAdapter.getCount() > 1) {
            if (deviceId.isEmpty()) {
                CuboApplication.getInstance().updatePreferenceDeviceId(cameraAdapter.getDeviceId(0));
            } else {
                selectedIndex = cameraAdapter.getDeviceIndex(deviceId);
            }
        }
        TabLayout.Tab tab = tabLayout.getTabAt(selectedIndex);
        if (tabLayout != null && tabLayout.getVisibility() == View.VISIBLE && tab != null) {
            tab.select();
        }
        setupPanelHeight();
        setMatDefaultView(isSupportedMat(deviceId));

        updateUserProperty(deviceId);
    }

    private int getCurrentViewStateType() {
        String deviceId = selectedDeviceId();
        if (deviceId != null && cameraAdapter != null && cameraAdapter.getCount() > 0) {
            int index = cameraAdapter.getDeviceIndex(deviceId);
            Fragment fragment = cameraAdapter.getItem(index);

            if (fragment instanceof ItemPostsFragment) {
                ItemPostsFragment itemPostsFragment = (ItemPostsFragment) fragment;
                return itemPostsFragment.getCurrentViewStateType();
            }
        }
        return -1;
    }

    private void checkCameraViewVisibility() {
        // Empty-layout cases: an invitation account with no device shows UNLINK; otherwise
        // NO_CAMERA shows UNPAIR and other states show RECONNECT, with a button that reconnects to
        // the selected device.
        if (cameraAdapter.showCameraEmptyLayout()) {
            String deviceId = selectedDeviceId();
            if (PermissionUtils.showInvitationAccountNoDeviceVisibility()) {
                cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.UNLINK.ordinal());
                showOnlineUserView(false);
            } else {
                if (getCameraViewModel().getState() == CameraManager.STATE_NO_CAMERA) {
                    cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.UNPAIR.ordinal());
                } else {
                    cameraStateView.updateCameraStateView(deviceId, CameraStateView.CameraStateViewType.RECONNECT.ordinal());
                }
                cameraStateView.setActionButtonListener(() -> {
                    getBaseActivity().connectToCamera(deviceId, "Home");
                });
            }
        } else {
            cameraStateView.hideView();
            LogUtil.appDebug(LogUtil.DebugTag.CAMERAVIEW, "Hide cameraStateView by checkCameraViewVisibility is False \t" + this.toString());
            tabContainer.setVisibility(cameraAdapter.showCameraTabLayout() ?
                    View.VISIBLE : View.GONE);
        }
    }

    private void setupViewPager(List<DeviceItem> deviceItems) {
        if (getBaseActivity() == null) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> {
            if (deviceItems.size() > 0) {
                // Compares the count and then the ids position by position; an unchanged list
                // returns without updateCameraUI. [A, B] becoming [B, A] has the same count but a
                // different id at position 0, so it is rebuilt.
                boolean isChanged = cameraAdapter.getCount() != deviceItems.size();
                if (!isChanged) {
                    for (int i = 0; i < cameraAdapter.getCount(); i++) {
                        DeviceItem item = deviceItems.get(i);
                        if (item == null || !cameraAdapter.getDeviceId(i).equals(item.device_id)) {
                            isChanged = true;
                            break;
                        }
                    }
                }
                // Nothing to rebuild when the device list is unchanged
                if (!isChanged) {
                    return;
                }
                cameraStateView.hideView();
                cameraAdapter.removeAllFragments();
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                for (int i = 0; i < deviceItems.size(); i++) {
                    DeviceItem item = deviceItems.get(i);
                    // A null entry stops the loop, so devices after it get no tab.
                    if (item == null) {
                        break;
                    }
                    // Resets both hint flags so each device can show its hints again after a
                    // rebuild.
                    troubleShowedMap.put(item.device_id, false);
                    smartTempTroubleShowedMap.put(item.device_id, false);
                    cameraAdapter.addCameraFragment(item.device_id,
                            getProfileViewModel().getProfileBabyName(item.device_id),
                            ItemPostsFragment.newInstance(item.device_id));
                }
            } else {
                cameraAdapter.removeAllFragments();
                tabLayout.removeOnTabSelectedListener(tabSelectedListener);
                resetCameraInfoUI();
            }
            updateCameraUI();
        });
    }

    private void updateCameraUI() {
        // The adapter is set again and the preferred tab is selected before the listener returns,
        // then state, visibility, memories and lullabies are refreshed for the new set.
        viewPager.setAdapter(cameraAdapter);
        cameraAdapter.notifyDataSetChanged();
        changeCameraTabIndex(selectedDeviceId());
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
        updateState(getCameraViewModel().getState());
        checkCameraViewVisibility();
        memoryViewModel.syncMemoryItems();
        if (memoryItemAdapter != null) {
            memoryItemAdapter.notifyDataSetChanged();
        }
        lullabyViewModel.syncLullabies();
        setupPanelHeight();
    }

    /**
     * State codes as used here: -1 and 0 reset the camera info and hide the badge, 1 hides the
     * badge, 2 downloads the lullaby config, 4 hides the state view; any other value only gets the
     * common refresh. The camera button is enabled from 2 upward.
     */
    private void updateState(int state) {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> {
            updateLullabiesPanel();
            updateCameraMore();
            updateCameraIcon(state >= 2);

            switch (state) {
                case -1:
                case 0:
                    resetCameraInfoUI();
                    showOnlineUserView(false);
                    break;
                case 1:
                    showOnlineUserView(false);
                    break;
                case 2:
                    lullabyViewModel.downloadLullabyConfig(selectedDeviceId());
                    break;
                case 4:
                    cameraStateView.hideView();
                    LogUtil.appDebug(LogUtil.DebugTag.CAMERAVIEW, "Hide cameraStateView \t" + this.toString());
                    break;
            }
        });
    }

    private void updateUserProperty(String deviceId) {
        int milestone = 0;
        LocalDate birthday;
        ProfileItem item = ProfileManager.getInstance().getProfile(deviceId);
        Track track = new Track();
        if (item != null) {
            BabyProfile babyProfile = new BabyProfile(item.profile);
            if (babyProfile.birthdayDate != null) {
                birthday = babyProfile.birthdayDate;
                // Baby month is whole days since the birthday divided by 30: 75 days gives 2. It
                // stays 0 with no profile or birthday.
                milestone = (int) (ChronoUnit.DAYS.between(birthday, LocalDate.now()) / 30L);
            }
        }
        track.put("baby_month", milestone);

        TrackUtil util = TrackUtil.INSTANCE;
        track.put("role", util.getRoleString(deviceId));
        track.put("service_id", util.getServiceIdString(deviceId));
        track.put("kind", util.getKindString(deviceId));

        TrackingManager.trackUserProperty(track);
    }

    private void resetCameraInfoUI() {
        setMatDefaultView(isSupportedMat(selectedDeviceId()));
        updateTempHumidUI(false, 0, 0);
        setSmartTempVisible(false);
        // A running recording is stopped so the camera UI doesn't stay locked after a reset.
        if (startRecording) {
            stopRecordingScreen();
        }
    }

    /**
     * Restores the button, label and panel touch first, then handles the file. A null path is
     * tracked as a failure. With hardware decoding or a non-Gen1 device the camera recording is
     * stopped and the local file is checked and scanned. Otherwise a RecordFileDownloadTask runs
     * on the executor and its handler reports code 0 as success.
     */
    private void stopRecordingScreen() {
        startRecording = false;
        recordingProgressTime.setText("");
        recordingProgressTime.setVisibility(View.INVISIBLE);
        cameraButton.setImageResource(R.drawable.ic_icon_camera);
        cameraButton.setBackgroundResource(R.drawable.green_circle_button);
        cameraBackground.setVisibility(View.VISIBLE);
        slidingUpPanelLayout.setTouchEnabled(true);
        cameraBackground.setAnimation(null);

        if (recordingFilePath == null) {
            if (getBaseActivity() == null || !isAdded()) {
                return;
            }
            showMessage(getString(R.string.livefeed_video_error_popover));
            Track track = new Track();
            track.setName("click recording button");
            track.put("result", "Fail");
            track.put("debug", "ffmpeg decode");
            track.put("source", "Home");
            track.put("type", "live");
            track.put("reason", "record file path is null");
            track.put("duration", recordingTiming);
            track.put("device_id", selectedDeviceId());
            track.put("device_tag", getCameraViewModel().getDeviceTag());
            TrackingManager.trackAction(track);
            recordingTiming = 0;
            return;
        }
        // With hardware decoding or a non-Gen1 device the recording is already stored locally
        if (CuboApplication.Companion.supportHwDecode() || getCameraViewModel().isNotGen1Device()) {
            CameraManager.getInstance().stopRecord(selectedDeviceId());
            if (getBaseActivity() == null || !isAdded()) {
                return;
            }
            if (CBVideoUtil.checkVideoExist(recordingFilePath)) {
                MediaScannerUtils.scanFile(getBaseActivity(), new String[]{recordingFilePath}, new String[]{"video/*"}, (s, uri) -> {
                    showMessage(getString(R.string.livefeed_video_saved_popover));
                });
                Track track = new Track();
                track.setName("click recording button");
                track.put("result", "Ok");
                track.put("source", "Home");
                track.put("type", "live");
                track.put("duration", recordingTiming);
                track.put("device_id", selectedDeviceId());
                track.put("device_tag", getCameraViewModel().getDeviceTag());
                TrackingManager.trackAction(track);
            } else {
                showMessage(getString(R.string.livefeed_video_error_popover));
                Track track = new Track();
                track.setName("click recording button");
                track.put("result", "Fail");
                track.put("source", "Home");
                track.put("type", "live");
                track.put("reason", "record file is not exists");
                track.put("duration", recordingTiming);
                track.put("device_id", selectedDeviceId());
                track.put("device_tag", getCameraViewModel().getDeviceTag());
                TrackingManager.trackAction(track);
            }
            recordingTiming = 0;
        } else {
            if (getBaseActivity() == null || !isAdded()) {
                return;
            }
            showMessage(getString(R.string.general_downloading));
            RecordFileDownloadTask task = new RecordFileDownloadTask(getBaseActivity(),
                    selectedDeviceId(),
                    recordingFilePath);

            task.setHandler((taskId, code) -> {
                // Either way the temporary file the task read from is deleted after tracking.
                if (code == 0) {
                    Track track = new Track();
                    track.setName("click recording button");
                    track.put("result", "Ok");
                    track.put("debug", "ffmpeg decode");
                    track.put("source", "Home");
                    track.put("type", "live");
                    track.put("duration", recordingTiming);
                    track.put("device_id", selectedDeviceId());
                    track.put("device_tag", getCameraViewModel().getDeviceTag());
                    TrackingManager.trackAction(track);

                    CBVideoUtil.showFinishNotification(task.getTaskId(), getBaseActivity(), task.getDownloadPath());
                    MediaScannerUtils.scanFile(getBaseActivity(), new String[]{task.getDownloadPath()}, new String[]{"video/*"}, (s, uri) -> {
                        showMessage(getString(R.string.livefeed_video_saved_popover));
                    });
                } else {
                    Track track = new Track();
                    track.setName("click recording button");
                    track.put("result", "Fail");
                    track.put("debug", "ffmpeg decode");
                    track.put("source", "Home");
                    track.put("type", "live");
                    track.put("duration", recordingTiming);
                    track.put("device_id", selectedDeviceId());
                    track.put("device_tag", getCameraViewModel().getDeviceTag());
                    track.put("code", code);
                    track.put("ffmpeg_log", task.getLog());
                    track.put("ffmpeg_statistics", task.getStatistics());
                    TrackingManager.trackAction(track);

                    CBVideoUtil.cancelNotification(task.getTaskId(), getBaseActivity());
                    showMessage(getString(R.string.livefeed_video_error_popover));
                }
                recordingTiming = 0;
                getCameraViewModel().deleteTempFile(task.getFilePath());
            });
            executorService.execute(task);
        }
    }

    private void setLullabiesEnabled(boolean enabled) {
        // The icon follows the manager's play state whether or not the controls are enabled;
        // disabled controls use 0.6 alpha.
        if (LullabyManager.Functions.getInstance().isLullabyPlaying()) {
            lullabiesPlayButton.setImageResource(R.drawable.ic_btn_music_stop);
        } else {
            lullabiesPlayButton.setImageResource(R.drawable.ic_btn_music_play);
        }
        lullabiesPlayButton.setAlpha(enabled ? 1f : 0.6f);
        lullabiesPlaylistButton.setAlpha(enabled ? 1f : 0.6f);
        btnLullabiesSchedule.setAlpha(enabled ? 1f : 0.6f);
        lullabiesView.setEnabled(enabled);
        lullabiesPlayButton.setEnabled(enabled);
        lullabiesPlaylistButton.setEnabled(enabled);
        btnLullabiesSchedule.setEnabled(enabled);
        if (!lullabiesCommandSending) {
            lullabiesPlayButton.setVisibility(View.VISIBLE);
            lullabiesPlayProgress.setVisibility(View.INVISIBLE);
        }
    }

    private void playLullabySong(String song) {
        // The spinner replaces the play button until a callback clears lullabiesCommandSending;
        // both callbacks refresh the panel on the UI thread and track play or stop according to
        // the manager's current action.
        lullabiesCommandSending = true;
        lullabiesPlayButton.setVisibility(View.INVISIBLE);
        lullabiesPlayProgress.setVisibility(View.VISIBLE);
        LullabyManager.Functions.getInstance().play(selectedDeviceId(), song, new CameraManager.SetCommandResultListener() {
            @Override
            public void success() {
                lullabiesCommandSending = false;
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> updateLullabiesPanel());
                }

                // Lets the plain playlist sheet show its cry-detection pause dialog after a
                // successful command.
                if (lullabiesBottomSheet != null) {
                    lullabiesBottomSheet.checkCryDetectionPauseDialog();
                }

                int action = LullabyManager.Functions.getInstance().getAction();
                if (action == LullabyManager.LullabyAction.PLAY.ordinal()
                        || action == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal()) {
                    LullabyManager.Functions.getInstance().trackLullabyPlay(true, "Panel");
                } else {
                    LullabyManager.Functions.getInstance().trackLullabyStop(true, "Panel");
                }
            }

            @Override
            public void failed(int code) {
                lullabiesCommandSending = false;
                Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(() -> updateLullabiesPanel());
                }

                if (getBaseActivity() != null) {
                    LullabyManager.Functions.getInstance().popupErrorDialog(getBaseActivity());
                }

                if (LullabyManager.Functions.getInstance().getAction() == LullabyManager.LullabyAction.PLAY.ordinal()) {
                    LullabyManager.Functions.getInstance().trackLullabyPlay(false, "Panel");
                } else {
                    LullabyManager.Functions.getInstance().trackLullabyStop(false, "Panel");
                }
            }
        });
    }

    /**
     * A detached fragment reports no network.
     */
    public Boolean hasNetwork() {
        if (!isAdded()) {
            return false;
        }
        return isNetworkConnected();
    }

    private void updateMemoryWall() {
        // Sync failures are ignored here; the list keeps its last content.
        memoryViewModel.syncMemoryItems(new MemoryViewModel.ViewModelListener() {
            @Override
            public void onSyncFinish() {
                if (getBaseActivity() == null || !isAdded()) {
                    return;
                }
                getBaseActivity().runOnUiThread(() -> {
                    if (memoryItemAdapter != null) {
                        memoryItemAdapter.notifyDataSetChanged();
                    }
                });
            }

            @Override
            public void onSyncFailed() {

            }
        });
    }

    private void updateCameraMore() {
        // Shown for non-Gen1 devices unless the role is OTHERS; the value passed to the sheet is
        // true when the state is 2 or higher.
        if (getCameraViewModel().isNotGen1Device() && !CuboConstants.MemberRole.OTHERS.equalsRole(getCameraViewModel().getRole())) {
            cameraMoreButton.setVisibility(View.VISIBLE);
            if (controlBottomSheet != null) {
                boolean isDisable = getCameraViewModel().getState() >= 2;
                controlBottomSheet.setPanelDisable(isDisable);
            }
        } else {
            cameraMoreButton.setVisibility(View.GONE);
        }
    }

    /**
     * Fires on every layout, so it only recomputes when the view height, lullaby visibility or
     * tab-bar visibility has changed. Example at density 2: a view height of 2000 px gives
     * topOffset 2000 - 112 = 1888; a 900 px pager plus a 100 px tab bar gives 1000; lullaby anchor
     * 160 + 32 × 2 = 224 makes it 1224, so the anchor point is 224 / 1224 ≈ 0.18 and the panel
     * height is 1888 - 1224 = 664 px.
     */
    View.OnLayoutChangeListener layoutChangeListener = new View.OnLayoutChangeListener() {
        private int previousHeight = 0;
        private boolean previousLullabyVisible = false;
        private boolean previousTabContainerVisible = false;

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
            if (getView() == null) {
                return;
            }
            int currentHeight = CommonUtil.getViewHeight(getView());

            boolean currentLullabyVisible = PermissionUtils.showLullabyVisibility(selectedDeviceId());
            boolean currentTabContainerVisible = cameraAdapter.showCameraTabLayout();

            if (previousHeight != currentHeight || previousLullabyVisible != currentLullabyVisible ||
                    previousTabContainerVisible != currentTabContainerVisible) {
                // Update previous values
                previousHeight = currentHeight;
                previousLullabyVisible = currentLullabyVisible;
                previousTabContainerVisible = currentTabContainerVisible;

                int topOffset = currentHeight - (int) CommonUtil.convertDpToPixel(56, getBaseActivity());
                int inactiveHeight = viewPager.getMeasuredHeight();
                if (currentTabContainerVisible) {
                    inactiveHeight += tabContainer.getMeasuredHeight();
                }
                if (currentLullabyVisible) {
                    float anchorHeight = CommonUtil.convertDpToPixel(80,
                            getView().getContext());
                    anchorHeight =  anchorHeight + (CommonUtil.convertDpToPixel(16,
                                    getView().getContext())) * 2;

                    inactiveHeight = (int) (inactiveHeight + anchorHeight);
                    slidingUpPanelLayout.setAnchorPoint(anchorHeight / inactiveHeight);
                } else {
                    // An anchor point of 1 puts the anchor at full expansion, so an already
                    // anchored panel is collapsed instead.
                    slidingUpPanelLayout.setAnchorPoint(1);
                    if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.ANCHORED) {
                        setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                    }
                }

                int finalHeight = topOffset - inactiveHeight;
                slidingUpPanelLayout.setPanelHeight(finalHeight);

                // Every recompute ends with the panel collapsed.
                postPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
        }
    };


    /**
     * Zero delay, but the state is still applied on the animation's end callback rather than
     * immediately.
     */
    private void setPanelState(SlidingUpPanelLayout.PanelState state) {
        postPanelState(state, 0);
    }

    /**
     * After the panel is hidden, it is anchored at about 100 ms, collapsed at about 600 ms, and
     * touch returns at about 1100 ms unless a recording is running.
     */
    private void refreshPanel() {
        if (slidingUpPanelLayout != null) {
            slidingUpPanelLayout.animate().cancel();
            slidingUpPanelLayout.animate().setDuration(100)
                    .withStartAction(() -> {
                        slidingUpPanelLayout.setTouchEnabled(false);
                    })
                    .withEndAction(() -> {
                        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                        slidingUpPanelLayout.animate().cancel();
                        slidingUpPanelLayout.animate().setDuration(500)
                                .withEndAction(() -> {
                                    slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
                                    slidingUpPanelLayout.animate().cancel();
                                    slidingUpPanelLayout.animate().setDuration(500)
                                            .withEndAction(() -> {
                                                slidingUpPanelLayout.setTouchEnabled(!startRecording);
                                            })
                                            .start();
                                })
                                .start();
                    })
                    .start();
        }
    }

    private void onClickTempHumidTroubleHint() {
        List<String> tags = ZendeskConstants.INSTANCE.getDefaultTags();
        Configuration config = RequestActivity.builder()
                .withTags(tags)
                .config();
        // Gen1 and other devices open different help articles; the ids are used as they stand.
        long cuboHereId = CameraManager.getInstance().isGen1Device(selectedDeviceId()) ? 36874529469593L :
                36404350714777L;
        ViewArticleActivity.builder(cuboHereId)
                .show(getBaseActivity(), config);

        Track track = new Track();
        track.setName("click FAQ");
        track.put("source", "Home");
        track.put("device_id", selectedDeviceId());
        track.put("device_tag", CameraManager.getInstance().getDeviceTag(selectedDeviceId()));
        TrackingManager.trackAction(track);

        // Opening help counts as handling the hint for this device.
        tempHumidTroubleHint.setVisibility(View.GONE);
        troubleShowedMap.put(selectedDeviceId(), true);
    }

    private void checkTempHumidTroubleHintVisibility() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        // Only an explicit false shows the hint; a missing entry or true returns. The hint must
        // currently be GONE and the camera state must be 4.
        Boolean isShown = troubleShowedMap.get(selectedDeviceId());
        if (isShown == null || isShown) {
            return;
        }

        if (tempHumidTroubleHint == null || tempHumidTroubleHint.getVisibility() != View.GONE
                || getCameraViewModel().getState() != 4) {
            return;
        }

        String hintDescription;
        if (getCameraViewModel().isNotGen1Device()) {
            hintDescription = getString(R.string.livefeed_error_no_temp_humidity_cuboplus_description_android);
        } else {
            hintDescription = getString(R.string.livefeed_error_no_temp_humidity_cubo1_description_android);
        }

        tempHumidTroubleHintDesc.setText(SpannableUtils.INSTANCE.spannableWithTag(hintDescription, R.color.linkBlue,
                new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        onClickTempHumidTroubleHint();
                    }
                }));
        tempHumidTroubleHintDesc.setMovementMethod(LinkMovementMethod.getInstance());

        boolean isSmartTempSupported = getSmartTempViewModel().isSupportedSmartTemp(selectedDeviceId());
        // On smart-temp devices the hint stays hidden while the smart-temp bubble is visible, so
        // the two bubbles don't overlap.
        if (isSmartTempSupported) {
            if (smartTempHint.getVisibility() != View.VISIBLE) {
                tempHumidTroubleHint.setVisibility(View.VISIBLE);
            }
        } else {
            tempHumidTroubleHint.setVisibility(View.VISIBLE);
        }

        if (PermissionUtils.showLullabyVisibility(selectedDeviceId())) {
            if (lullabiesVisible) {
                postPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            }
        } else {
            postPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
        }
    }

    private void setSmartTempVisible(boolean isVisible) {
        if (isVisible) {
            llBabyTemp.setVisibility(View.VISIBLE);
        } else {
            llBabyTemp.setVisibility(View.GONE);
        }
        // Showing or hiding the smart-temp row also moves the trouble hint to the matching side.
        updateHumidTroubleHintPosition(isVisible);
    }

    private void resetSmartTempUI() {
        updateBabyTemp(false, 0);
        updateSmartTempBattery(false);
    }

    private void updateSmartTempBattery(boolean isVisible) {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        // The battery resource is read before posting so the UI thread only applies it.
        int battRes = getSmartTempViewModel().getBatteryStatusResId();
        getBaseActivity().runOnUiThread(() -> {
            ivBatteryStatus.setImageResource(battRes);
            if (isVisible) {
                ivBatteryStatus.setVisibility(View.VISIBLE);
            } else {
                ivBatteryStatus.setVisibility(View.GONE);
            }
        });
    }

    private void updateBabyTemp(boolean isVisible, float temp) {
        // Hidden readings display "-" with the unit appended by the format string.
        String displayTemp = isVisible ? String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitFloat(temp)) : "-";
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        String tempUnit = CommonUtil.getTemperatureUnit();
        tvBabyTemp.setText(String.format(getString(R.string.setting_temp_unit), displayTemp, tempUnit));
    }

    private void updateHumidTroubleHintPosition(boolean isSmartTempVisible) {
        ConstraintSet set = new ConstraintSet();
        ConstraintLayout parent = (ConstraintLayout) tempHumidTroubleHint.getParent();
        set.clone(parent);
        // With the smart-temp row shown, the hint is pinned 66 dp from the parent's end with an
        // arrowless bubble; otherwise it is pinned to the start with a left-arrow bubble. The
        // opposite side is cleared so only one horizontal constraint remains.
        if (isSmartTempVisible) {
            int arrowOffset = (int) CommonUtil.convertDpToPixel(66, requireContext());
            tempHumidTroubleHint.setBackgroundResource(R.drawable.bg_hint_bubble_right_no_arrow);
            set.clear(R.id.temp_humid_trouble_hint_container, ConstraintSet.START);
            set.connect(R.id.temp_humid_trouble_hint_container, ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END, arrowOffset);
        } else {
            int arrowOffset = (int) getResources().getDimension(R.dimen.margin_medium);
            tempHumidTroubleHint.setBackgroundResource(R.drawable.bg_hint_bubble_left);
            set.clear(R.id.temp_humid_trouble_hint_container, ConstraintSet.END);
            set.connect(R.id.temp_humid_trouble_hint_container, ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START, arrowOffset);
        }
        set.applyTo(parent);
        parent.requestLayout();
        parent.postInvalidate();
    }

    private void goSmartTempFAQ() {
        // Opens a fixed help article through the base class; the id is used as it stands.
        openZendesk(14456462322969L);
    }

    private void checkSmartTempTroubleHintVisibility() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        Boolean isShown = smartTempTroubleShowedMap.get(selectedDeviceId());
        // Requires tooltip permission, a false flag for this device, a connection seen since
        // resume, a hidden bubble and state 4; the temperature/humidity hint is hidden first so
        // only one bubble shows.
        if (PermissionUtils.showSmartTempTooltipVisibility(selectedDeviceId())
                && isShown != null && !isShown && isSmartTempConnected) {
            if (smartTempHint != null && smartTempHint.getVisibility() == View.GONE &&
                    getCameraViewModel().getState() == 4) {
                smartTempHintTitle.setText(R.string.livefeed_error_smart_temp_disconnected_title);
                String hintDescription = getString(R.string.livefeed_error_smart_temp_disconnected_desc_android);
                smartTempHintDesc.setText(SpannableUtils.INSTANCE.spannableWithTag(hintDescription, R.color.linkGreen,
                        new ClickableSpan() {
                            @Override
                            public void onClick(@NonNull View widget) {
                                goSmartTempFAQ();
                            }
                        }));
                smartTempHintDesc.setMovementMethod(LinkMovementMethod.getInstance());

                if (tempHumidTroubleHint.getVisibility() == View.VISIBLE) {
                    tempHumidTroubleHint.setVisibility(View.GONE);
                }
                smartTempHint.setVisibility(View.VISIBLE);
                if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
                    postPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
                }
            }
        }
        // The OK listener is assigned on every call, even when no hint was shown, and marks the
        // device as handled.
        smartTempTroubleHintOk.setOnClickListener(v -> {
            smartTempHint.setVisibility(View.GONE);
            smartTempTroubleShowedMap.put(selectedDeviceId(), true);
        });
    }

    private void showSmartTempHint() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        if (smartTempHint != null && smartTempHint.getVisibility() == View.GONE &&
                getCameraViewModel().getState() == 4) {
            smartTempHintTitle.setText(R.string.livefeed_smart_temp_pair_success_title);
            smartTempHintDesc.setText(R.string.livefeed_smart_temp_pair_success_desc);
            if (tempHumidTroubleHint.getVisibility() == View.VISIBLE) {
                tempHumidTroubleHint.setVisibility(View.GONE);
            }
            smartTempHint.setVisibility(View.VISIBLE);
            if (slidingUpPanelLayout.getPanelState() != SlidingUpPanelLayout.PanelState.ANCHORED) {
                postPanelState(SlidingUpPanelLayout.PanelState.ANCHORED);
            }
        }
        // This OK doesn't touch smartTempTroubleShowedMap, so the disconnected hint can still
        // appear later.
        smartTempTroubleHintOk.setOnClickListener(v -> {
            smartTempHint.setVisibility(View.GONE);
        });
    }

    private void checkTempHumidUI(@Nullable SMsgAVIoctrlGetHWControlResp resp) {
        // No response or sleep mode means placeholders. Otherwise the readings are shown, but a
        // non-Gen1 device with dongle 0 and a firmware version other than the one named, or any
        // device reading exactly 0 and 0, triggers the hint check and goes back to placeholders.
        if (resp == null) {
            updateTempHumidUI(false, 0, 0);
            return;
        }
        if (getCameraViewModel().getSleepModeEnabled()) {
            updateTempHumidUI(false, 0, 0);
        } else {
            updateTempHumidUI(true, resp.temperature, resp.humidity);
        }
        if (getCameraViewModel().isNotGen1Device() && resp.dongle == 0 && !"2.0.1318".equals(resp.fw_version)) {
            checkTempHumidTroubleHintVisibility();
            updateTempHumidUI(false, 0, 0);
        } else if (resp.temperature == 0 && resp.humidity == 0) {
            checkTempHumidTroubleHintVisibility();
            updateTempHumidUI(false, 0, 0);
        }
    }

    private void updateTempHumidUI(boolean isVisible, float temperature, float humidity) {
        String temp = isVisible ? String.valueOf(CommonUtil.convertCelsiusFloatToFahrenheitInt(temperature)) : "-";
        // Humidity is rounded to the nearest whole number: 45.5 shows as 46.
        String humid = isVisible ? String.valueOf(Math.round(humidity)) : "-";
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        tempTextView.setText(String.format(getString(R.string.setting_temp_unit), temp, CommonUtil.getTemperatureUnit()));
        humidTextView.setText(String.format(getString(R.string.setting_humid_unit), humid));
    }

    private void checkTokenExpired() {
        long expiredTs = CBSharedPreference.getLongValueFromPref(getBaseActivity(), "aws_refresh_token_expired_ts");
        long now = System.currentTimeMillis();
        long diff = now - expiredTs;
        boolean dialogShown = CBSharedPreference.getBooleanValueFromPref(CuboApplication.getInstance(), "aws_refresh_token_expired_dialog_shown");
        // Only a stored positive expiry time counts. Within 86,400,000 ms (one day) after it, a
        // dismissable popup shows until "remind later" sets the shown flag; after that a
        // non-dismissable popup shows on each resume. An expiry two hours ago with the flag unset
        // gives the dismissable popup, and a time still in the future also takes that path because
        // diff is negative.
        if (expiredTs > 0) {
            if (diff < 86400000L) {
                if (!dialogShown) {
                    showTokenExpirePopup(true);
                }
            } else {
                showTokenExpirePopup(false);
            }
        }
    }

    private void showTokenExpirePopup(boolean cancelAble) {
        if (getBaseActivity() == null) {
            return;
        }
        String msg1 = getBaseActivity().getResources().getString(R.string.account_security_message);
        String msg2 = getBaseActivity().getResources().getString(R.string.account_security_message2);
        // The dismissable and forced popups differ only in message text and in whether they can be
        // cancelled.
        String content = cancelAble ? msg1 : msg2;
        DialogUtils.Companion.createTwoOptionDialog(requireContext(), R.layout.dialog_two_option_vertical, false, 0, cancelAble, getBaseActivity().getResources().getString(R.string.account_security_title), content,
                getBaseActivity().getResources().getString(R.string.relogin), getBaseActivity().getResources().getString(R.string.remind_later), () -> {
                    // Re-login clears the stored expiry time before signing out, so the popup
                    // stops appearing afterwards.
                    AppDataHelper.INSTANCE.clearTokenExpiredTimestamp();
                    getAccountViewModel().signOut("Home", false, false);
                    return Unit.INSTANCE;
                }, () -> {
                    CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "aws_refresh_token_expired_dialog_shown", true);
                    return Unit.INSTANCE;
                }).show();
    }

    private void checkShowMonthlyJourneyDialog() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> {
            // Members of another family can't buy and get a notice; otherwise the dialog is built
            // on first use and shown.
            if (ServiceUtils.getInstance().isOtherFamily(monthlyJourneyDeviceId)) {
                showUnablePurchaseDialog();
            } else {
                if (dialogMonthlyJourney == null) {
                    initDialogMonthlyJourney();
                }
                dialogMonthlyJourney.show();
            }
        });
    }

    private void purchaseOtherDeviceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setTitle(getResources().getString(R.string.iap_detected_other_device_title))
                .setMessage(getResources().getString(R.string.iap_detected_other_device_desc));
        builder.setPositiveButton(getResources().getString(R.string.general_contact_us), (dialog, which) -> {
            openCs();
            dialog.dismiss();
        });
        builder.setNegativeButton(getResources().getString(R.string.general_cancel), (dialog, which) -> {
            dialog.dismiss();
        });
        builder.show();
    }

    private void initDialogMonthlyJourney() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        // The success dialog is created together with the purchase dialog, so later observers can
        // show it. When a trial is allowed, the trial label, the cancel-anytime line and a hidden
        // icon are used; when the service comes from the shop, buy and cancel-anytime are hidden,
        // overriding the trial setup.
        getBaseActivity().runOnUiThread(() -> {
            successfulDialog = SuccessfulFragment.Companion.newInstance(Service.ULTIMATE, () -> {
            });

            dialogMonthlyJourney = DialogUtils.Companion.createFullDialog(requireContext(),
                    R.layout.layout_iap_monthly_journey, false, 0);
            ImageView btnClose = dialogMonthlyJourney.findViewById(R.id.close_btn);
            btnClose.setOnClickListener((view) -> dialogMonthlyJourney.dismiss());

            ConstraintLayout ctlBuyNow = dialogMonthlyJourney.findViewById(R.id.buy_now_ctl);
            ImageView imgBuyNow = dialogMonthlyJourney.findViewById(R.id.buy_now_iv);
            TextView txtBuyNow = dialogMonthlyJourney.findViewById(R.id.buy_now_tv);
            TextView txtCancelAnyTime = dialogMonthlyJourney.findViewById(R.id.cancel_anytime_tv);
            TextView txtLearnMore = dialogMonthlyJourney.findViewById(R.id.learn_more_tv);

            String labelBuyNow = getString(R.string.subscribe_now);
            boolean isFwSupport = getServiceViewModel().checkCurrentServiceFromShopify(monthlyJourneyDeviceId);
            boolean isAllowTrial = getServiceViewModel().checkAllowUltimateTrial(monthlyJourneyDeviceId);
            if (isAllowTrial) {
                labelBuyNow = getString(R.string.iap_ulltimeae_trial_label);
                txtCancelAnyTime.setVisibility(View.VISIBLE);
                imgBuyNow.setVisibility(View.GONE);
            }
            if (isFwSupport) {
                txtCancelAnyTime.setVisibility(View.INVISIBLE);
                ctlBuyNow.setVisibility(View.GONE);
            }

            txtBuyNow.setText(labelBuyNow);
            ctlBuyNow.setOnClickListener(view -> {
                TrackUtil.INSTANCE.tackActionPurchaseUltimateService(monthlyJourneyDeviceId, TrackDefinition.UltimateEntry.MONTHLY_JOURNEY_ENTRY);

                // No network shows an error; an existing subscription shows the other-device
                // notice; otherwise the purchase starts, and its result arrives through the
                // sync-purchase observer.
                if (!hasNetwork()) {
                    DialogUtils.Companion.showErrorDialog(requireContext(), com.cyvitia.app.v2.utils.Error.INTERNET, null, null);
                } else {
                    if (getServiceViewModel().isAlreadySubscribed(monthlyJourneyDeviceId)) {
                        purchaseOtherDeviceDialog();
                    } else {
                        subscriptionViewModel.subscribeUltimateNow(requireActivity());
                    }
                }
            });
            txtLearnMore.setOnClickListener(view -> {
                dialogMonthlyJourney.dismiss();
                onMonthlyJourneyGoServiceClick();
            });
        });
    }

    public void onMonthlyJourneyGoServiceClick() {
        MemberStatus memberStatus = ServiceUtils.getInstance().getMemberStatus(monthlyJourneyDeviceId);
        NavigatorUtils.INSTANCE.showIapServicePage(memberStatus, monthlyJourneyDeviceId, TrackDefinition.UltimateEntry.MONTHLY_JOURNEY_ENTRY, getBaseActivity());
    }

    private void openCs() {
        ContactSupportUtils.showSupportCenter(getBaseActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cleared so the disconnected hint needs a fresh connection after resume; the layout
        // listener is re-added by setupPanelHeight in onResume.
        isSmartTempConnected = false;
        if (getView() != null) {
            getView().removeOnLayoutChangeListener(layoutChangeListener);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The status bar height is the content view's top minus the visible frame's top, measured
        // once.
        if (nStatusBarHeight == 0) {
            Rect r = new Rect();
            Window window = requireActivity().getWindow();
            window.getDecorView().getWindowVisibleDisplayFrame(r);
            int contentViewTop = r.top;
            View contentView = window.findViewById(Window.ID_ANDROID_CONTENT);
            nStatusBarHeight = contentView.getTop() - contentViewTop;
        }
        if (nScreenHeight == 0) {
            nScreenHeight = getView().getMeasuredHeight();
        }

        // Re-activates the preferred device and redraws everything that depends on it, since
        // observers may have skipped updates while paused.
        getCameraViewModel().setActiveDeviceLiveData(selectedDeviceId());
        checkTempHumidUI(CameraManager.getInstance().getHWControl(selectedDeviceId()));
        changeCameraTabIndex(selectedDeviceId());
        updateState(getCameraViewModel().getState());
        memoryItemAdapter.notifyDataSetChanged();
        checkServiceDeeplink();
        setSmartTempVisible(false);
        checkCameraViewVisibility();

        if (contentLayout != null) {
            contentLayout.setVisibility(View.VISIBLE);
        }
        if (tempHumidTroubleHint != null) {
            tempHumidTroubleHint.setAlpha(1f);
        }
        if (smartTempHint != null) {
            smartTempHint.setAlpha(1f);
        }
        setupPanelHeight();
        checkTokenExpired();
    }

    private void checkServiceDeeplink() {
        // Consumed once services are synced, whichever of onResume or the sync observer gets there
        // first. For non-Gen1 devices: no membership opens the premium page; otherwise the service
        // page opens unless the role is OTHERS.
        if (CuboApplication.Companion.isServiceDeepLink() && CuboApplication.getInstance().syncService) {
            CuboApplication.Companion.setServiceDeepLink(false);
            if (getCameraViewModel().isNotGen1Device()) {
                MemberStatus memberStatus = ServiceUtils.getInstance().getMemberStatus(selectedDeviceId());
                if (memberStatus != MemberStatus.NULL) {
                    if (!CuboConstants.MemberRole.OTHERS.equalsRole(getCameraViewModel().getRole())) {
                        TrackUtil.INSTANCE.trackEventOpenServiceDeeplink(selectedDeviceId());
                        NavigatorUtils.INSTANCE.showIapServicePage(memberStatus, selectedDeviceId(), TrackDefinition.UltimateEntry.DEEP_LINK_ENTRY, getBaseActivity());
                    }
                } else {
                    Bundle b = new Bundle();
                    b.putString("source", "Home");
                    ActivityUtils.launchPremiumForFreeActivity(getBaseActivity(), b, selectedDeviceId());
                }
            }
        }
    }

    private void showUnablePurchaseDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
        builder.setMessage(getResources().getString(R.string.iap_contact_admin));
        builder.setPositiveButton(getResources().getString(R.string.general_ok), (dialog, which) -> dialog.dismiss());
        builder.show();
    }

    private String selectedDeviceId() {
        // Read from the application preference on every call, so it reflects changes made anywhere
        // in the app.
        return CuboApplication.getInstance().getPreferenceDeviceId();
    }

    private Boolean isSelectedRspId(String rspDeviceId) {
        // Matches against the device of the selected tab rather than the preference.
        return rspDeviceId.equals(cameraAdapter.getDeviceId(tabLayout.getSelectedTabPosition()));
    }

    public void showOnlineUserView(Boolean isOnline) {
        // Conditions are computed on the calling thread. Showing needs online frames, a non-PIP
        // device, connection-log support, lullaby visibility, no sleep mode and no firmware
        // update; hiding always applies.
        final boolean finalIsOnline = isOnline && !PIPUtils.INSTANCE.isPIPDevice(selectedDeviceId());
        final boolean isSupported = CameraManager.getInstance().isSupportedConnectionLog(selectedDeviceId());
        final boolean isLullabyVisible = PermissionUtils.showLullabyVisibility(selectedDeviceId());
        final boolean isSleepMode = getCameraViewModel().getSleepModeEnabled();
        final boolean isUpdating = getCurrentViewStateType() == CameraStateView.CameraStateViewType.UPDATING.ordinal();
        final boolean finalCanShow = !isSleepMode && !isUpdating && isSupported && isLullabyVisible;
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> {
            if (finalIsOnline) {
                if (ctlOnlineUser.getVisibility() != View.VISIBLE && finalCanShow) {
                    ctlOnlineUser.setVisibility(View.VISIBLE);
                }
            } else {
                if (ctlOnlineUser.getVisibility() != View.GONE) {
                    ctlOnlineUser.setVisibility(View.GONE);
                }
            }
        });
    }

    private Boolean isSupportedMat(String deviceId) {
        // A null or empty id counts as not supported.
        if (deviceId != null && deviceId.length() != 0) {
            return getMatViewModel().getOriginMatState(deviceId);
        } else {
            return false;
        }
    }

    private void setMatDefaultView(Boolean isRegistered) {
        if (isRegistered) {
            setMatValueView(Mat.MatDetectState.INIT);
        } else {
            setMatGoneView();
        }
    }

    private void setMatGoneView() {
        ctlBreathBarVertical.setVisibility(View.GONE);
    }

    private void setMatUpdatingView(Mat.MatUpdateView updateView) {
        // Only the UPDATING view is handled; other values leave the bar as it is.
        if (updateView == Mat.MatUpdateView.UPDATING) {
            ctlBreathBarVertical.setVisibility(View.VISIBLE);
            tvBreathingRate.setVisibility(View.GONE);
            tvBreathing.setText(getString(R.string.pad_bar_status_firmware_update));
            updateMatInfoUIColor(BarColor.ORANGE);
        }
    }

    private void setMatLookingView() {
        ctlBreathBarVertical.setVisibility(View.VISIBLE);
        tvBreathingRate.setVisibility(View.GONE);
        tvBreathing.setText(getString(R.string.pad_bar_status_connecting));
        updateMatInfoUIColor(BarColor.ORANGE);
    }

    private void setMatValueView(Mat.MatDetectState detectState) {
        ctlBreathBarVertical.setVisibility(View.VISIBLE);
        // Bar colors: INIT orange, measuring, movement and breathing green, no movement red; only
        // breathing shows the numeric rate.
        switch (detectState) {
            case INIT:
                tvBreathingRate.setVisibility(View.GONE);
                tvBreathing.setText(getString(R.string.pad_bar_status_init_android));
                updateMatInfoUIColor(BarColor.ORANGE);
                break;
            case MEASURING:
                tvBreathingRate.setVisibility(View.GONE);
                tvBreathing.setText(getString(R.string.pad_bar_status_measuring));
                updateMatInfoUIColor(BarColor.GREEN);
                break;
            case MOVEMENT:
                tvBreathingRate.setVisibility(View.GONE);
                tvBreathing.setText(getString(R.string.pad_bar_status_motion_detected));
                updateMatInfoUIColor(BarColor.GREEN);
                break;
            case BREATHING:
                tvBreathingRate.setVisibility(View.VISIBLE);
                tvBreathingRate.setText(getMatViewModel().getBpm() + "");
                tvBreathing.setText(getString(R.string.pad_bar_status_breathing_unit_android));
                updateMatInfoUIColor(BarColor.GREEN);
                break;
            case NO_MOVEMENT:
                tvBreathingRate.setVisibility(View.GONE);
                tvBreathing.setText(getString(R.string.pad_bar_status_no_movement));
                updateMatInfoUIColor(BarColor.RED);
                break;
        }
    }

    public enum BarColor {
        ORANGE, GREEN, RED,
    }

    private void updateMatInfoUIColor(BarColor barColor) {
        int color;
        switch (barColor) {
            case ORANGE:
                color = ResourcesUtils.getColor(getBaseActivity(), R.color.breathing_icon_bg_o);
                ivBreathingBg.setBackground(ResourcesUtils.getDrawable(getBaseActivity(), R.drawable.ic_bg_breathing_o_lt));
                ivBreathing.setBackground(ResourcesUtils.getDrawable(getBaseActivity(), R.drawable.ic_icon_bg_breathing_o));
                break;
            case GREEN:
                color = ResourcesUtils.getColor(getBaseActivity(), R.color.breathing_icon_bg_g);
                ivBreathingBg.setBackground(ResourcesUtils.getDrawable(getBaseActivity(), R.drawable.ic_bg_breathing_g_lt));
                ivBreathing.setBackground(ResourcesUtils.getDrawable(getBaseActivity(), R.drawable.ic_icon_bg_breathing_g));
                break;
            case RED:
            // Any value outside the three listed ones falls back to the red look.
            default:
                color = ResourcesUtils.getColor(getBaseActivity(), R.color.breathing_icon_bg_r);
                ivBreathingBg.setBackground(ResourcesUtils.getDrawable(getBaseActivity(), R.drawable.ic_bg_breathing_r_lt));
                ivBreathing.setBackground(ResourcesUtils.getDrawable(getBaseActivity(), R.drawable.ic_icon_bg_breathing_r));
                break;
        }

        tvBreathingRate.setTextColor(color);
        tvBreathing.setTextColor(color);
    }

    private void updateRecordingTimeText() {
        if (getBaseActivity() == null || !isAdded()) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> {
            // Elapsed time since the start, formatted as a time of day: 75.4 seconds shows
            // "01:15".
            long timeDiffNano = System.nanoTime() - startRecordingTime;
            LocalTime localTime = LocalTime.ofNanoOfDay(timeDiffNano);
            recordingProgressTime.setText(localTime.format(recordingTimeFormat));
        });
    }

    private void updateTodayContainer() {
        String deviceId = selectedDeviceId();
        if (deviceId == null) {
            return;
        }

        final LocalDate todayDate = Instant.now().atZone(ZoneId.systemDefault()).toLocalDate();
        final ProfileItem profileItem = getProfileViewModel().getProfileItem(deviceId);

        // Without a profile or activity only the today label stays visible; with a birthday it
        // shows the baby's age instead.
        if (profileItem == null || getBaseActivity() == null) {
            memoryBackgroundDate.setVisibility(View.GONE);
            memoryTodayDate.setVisibility(View.VISIBLE);
            return;
        }

        LocalDate birthday = ProfileManager.getInstance().getProfileBabyBirthday(deviceId, profileItem.profile);
        memoryBackgroundDate.setVisibility(View.GONE);
        memoryTodayDate.setVisibility(View.VISIBLE);

        if (birthday != null) {
            String ageTime = CBTimeUtils.setBabyAge(getBaseActivity(), todayDate, birthday);
            memoryTodayDate.setAllCaps(false);
            memoryTodayDate.setText(ageTime);
        }
    }

    public int getCameraState() {
        return getCameraViewModel().getState();
    }

    /**
     * Registered in a field initializer because registerForActivityResult must be called before
     * the fragment is created.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), isGranted -> {
        if (!isGranted) {
            showStoragePermissionDenied();
        }
    });

    public void showNoNetworkDialog() {
        showErrorMessage(getBaseActivity().getResources().getString(R.string.error_no_network));
    }

    public void checkDimModePermission(boolean isGranted) {
        // Passes the overlay-permission result on to the control sheet for dim mode.
        controlBottomSheet.overlayPermissionResult(isGranted);
    }
}
