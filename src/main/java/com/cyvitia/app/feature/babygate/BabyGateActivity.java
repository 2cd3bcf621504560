/*
 * Edits one camera's zone, a danger or safe region with a name, over that camera's live video. The
 * zone is read from the cached struct that CameraManager holds, which is p2p_dzone2_roi_t or
 * p2p_dzone_roi_t depending on isNotGen1Device. It is drawn in BabyGateView, and saving writes the
 * name and points back into that same struct before sending a set command. The activity closes
 * only after the set command reports 0 and a matching zone response with a config then arrives.
 * Video goes to a TextureView surface when hardware decoding is supported, otherwise to an
 * XYuvShowAgent channel. A first-run guide panel can be dragged away or dismissed for good.
 */
package com.cyvitia.app.feature.babygate;

import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.feature.babygate.view.BabyGateView;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.utils.DialogUtils;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;
import com.tutk.IOTC.messages.data.p2p_dzone2_roi_t;
import com.tutk.IOTC.messages.data.p2p_dzone_roi_t;
import com.dornevan.XYuvShowAgent;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

public class BabyGateActivity extends BaseActivity {

    /**
     * When the stored zone name equals this tag, the name field shows the localized default name
     * instead of the raw tag.
     */
    public static String DEFAULT_ZONE_NAME = "##dzone_name_default_tag##";

    private EditText editBabyGate;
    private MenuItem menuSave;

    /**
     * Taken from the "device_id" intent extra and stays null without it. Every live-data observer
     * ignores events for any other device.
     */
    private String activeDeviceId;
    private BabyGateView babyGateView;

    /**
     * Only assigned on the software-decode path, where updateState and onDestroy pass it back to
     * the render code.
     */
    private int renderHandle;

    /**
     * While false, updateState keeps the loading indicator visible. onStart and the key-frame
     * observer set it.
     */
    private boolean showKeyFrame = false;
    /**
     * These two flags become true only when the matching set command returns 0. A zone response
     * that arrives before that does not finish the activity.
     */
    private boolean dangerZoneUpdated = false;
    private boolean dangerZone2Updated = false;

    // safe zone or danger zone
    private boolean isSafeZone = false;

    // guide
    private TextView descText;
    private ConstraintLayout guideLayout;
    private View includeGuideFrame;

    /**
     * The last two raw Y positions of a drag. On release their order tells whether the final
     * movement went down.
     */
    private float prvPosY;  // + grow down
    private float curPosY;  // + grow down
    private float guideBasePosY;
    /**
     * Offset from the finger's raw Y to the panel's Y at touch down, so the panel keeps the point
     * where it was grabbed.
     */
    private float guideMoveDY = 0;
    /**
     * Drags the guide panel vertically. If the last move went down on release, the panel slides
     * off the bottom and the frame is hidden; otherwise it springs back. For example, touching at
     * raw Y 1500 on a panel at y 1300 gives an offset of -200, so moving to 1600 places the panel
     * at 1400.
     */
    private final class babyGateGuideTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_MOVE:
                    // Moves are applied only at or below guideBasePosY, so the panel cannot be
                    // dragged above its resting position.
                    if (event.getRawY() + guideMoveDY >= guideBasePosY) {
                        v.animate().y(event.getRawY() + guideMoveDY).setDuration(0).start();
                    }
                    prvPosY = curPosY;
                    curPosY = event.getRawY();
                    break;
                case MotionEvent.ACTION_DOWN:
                    guideMoveDY = v.getY() - event.getRawY();
                    prvPosY = event.getRawY();
                    curPosY = event.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A tap without movement leaves prvPosY equal to curPosY, so it takes the
                    // spring-back branch.
                    if (prvPosY < curPosY) {
                        v.animate().y(CommonUtil.getScreenHeight()).setDuration(800)
                                .withEndAction(() -> {
                                    includeGuideFrame.setVisibility(View.GONE);
                                }).start();
                    } else {
                        v.animate().y(guideBasePosY).setDuration(600)
                                .withEndAction(() -> {
                                    includeGuideFrame.setVisibility(View.VISIBLE);
                                }).start();
                    }
                    break;
                default:
                    // Other actions are not consumed.
                    return false;
            }
            return true;
        }
    }

    /**
     * Treats the keyboard as open when more than 128 dp of the root view lies below the visible
     * window frame. At density 3 the threshold is 384 px, so an 800 px keyboard counts and a 100
     * px gap does not.
     */
    private boolean isKeyboardShown(View rootView) {
        final int SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD = 128;

        Rect r = new Rect();
        rootView.getWindowVisibleDisplayFrame(r);
        DisplayMetrics dm = rootView.getResources().getDisplayMetrics();
        /* part of the root view hidden below the visible frame */
        int heightDiff = rootView.getBottom() - r.bottom;
        /* Threshold size: dp to pixels, multiply with display density */
        return heightDiff > SOFT_KEYBOARD_HEIGHT_DP_THRESHOLD * dm.density;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_babygate;
    }

    @Override
    protected void initEvents() {
        // set input filter : utf8
        InputFilter[] FilterArray = new InputFilter[1];
        // The name is capped at 24 UTF-8 bytes, the same encoding used when the name is written
        // into the zone struct on save. setFilters replaces any filters already on the field.
        FilterArray[0] = new ByteLengthFilter(24, "utf8");
        editBabyGate.setFilters(FilterArray);

        editBabyGate.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (isKeyboardShown(editBabyGate.getRootView())) {
                            // keyboard is visible, hide the guide
                            guideLayout.animate().y(CommonUtil.getScreenHeight()).setDuration(400)
                                    .withEndAction(() -> {
                                        includeGuideFrame.setVisibility(View.GONE);
                                    })
                                    .start();
                        }
                        // The listener removes itself after its first callback, so the keyboard
                        // check runs once on the first layout pass only.
                        editBabyGate.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        editBabyGate.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // menuSave is null until onCreateOptionsMenu runs. Save stays disabled while the
                // name is empty.
                if (menuSave != null) {
                    menuSave.setEnabled(editBabyGate.getText().length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        // A click on the name field only records an analytics event. It does not change the field.
        editBabyGate.setOnClickListener(v -> {
            Track trackEvent = new Track();
            trackEvent.setName("click babygate name");
            trackEvent.put("device_id", activeDeviceId);
            trackEvent.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
            TrackingManager.trackAction(trackEvent);
        });
    }

    @Override
    protected void setupObservers() {
        Track trackEvent = new Track();
        trackEvent.setName("Babygate");
        TrackingManager.trackScreen(trackEvent);
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected void initView() {
        if (getIntent() != null && getIntent().hasExtra("device_id")) {
            activeDeviceId = getIntent().getStringExtra("device_id");
        }

        Toolbar toolbar = findViewById(R.id.m_toolbar);
        TextView toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.settings_set_danger_zone));
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        final ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setHomeButtonEnabled(true);
            bar.setDisplayHomeAsUpEnabled(true);
            bar.setDisplayShowTitleEnabled(false);
        }

        // Assigns the progressBar field defined higher in the class hierarchy, which showLoading
        // relies on.
        progressBar = findViewById(R.id.progress_bar);
        babyGateView = findViewById(R.id.babyGateView);
        editBabyGate = findViewById(R.id.bbgate_name_et);

        descText = findViewById(R.id.bbgate_desc_tv);

        includeGuideFrame = findViewById(R.id.guide_frame);
        guideLayout = includeGuideFrame.findViewById(R.id.danger_zone_guide_cl);

        // The guide appears unless this preference equals "got it", ignoring case. onClickGotItBtn
        // writes that value.
        String strValueFromPref = CBSharedPreference.getStringValueFromPref(this, "babygate_guide_first_time");

        if (!strValueFromPref.equalsIgnoreCase("got it")) {
            // Loading APNG image for the guide
            ImageView babygateDescIv = findViewById(R.id.danger_zone_iv);
            AssetStreamLoader loader = new AssetStreamLoader(this, "apng/danger_zone.png");
            APNGDrawable drawable = new APNGDrawable(loader);
            babygateDescIv.setImageDrawable(drawable);

            includeGuideFrame.setVisibility(View.VISIBLE);
            guideLayout.setOnTouchListener(new babyGateGuideTouchListener());
        } else {
            includeGuideFrame.setVisibility(View.GONE);
        }


        // Resting top of the guide panel: screen height minus 405 dp minus the status bar. For
        // example, 2400 - 1215 (405 dp at density 3) - 72 = 1113 px.
        guideBasePosY = CommonUtil.getScreenHeight() - CommonUtil.convertDpToPixel(405, getApplicationContext()) - CommonUtil.getStatusBarHeight(getApplicationContext());


        babyGateView.changeGridNumber(activeDeviceId);
        babyGateView.changeType(BabyGateView.TYPE_DANGER_ZONE);

        descText.setText(getResources().getString(R.string.settings_danger_zone_description));

        // Create render surface for baby gate.
        if (CuboApplication.Companion.supportHwDecode()) {
            babyGateView.liveTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
                @Override
                public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surface, int width, int height) {
                    cameraViewModel.switchSurface(activeDeviceId, babyGateView.liveTextureView, new Surface(surface));
                }

                @Override
                public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surface, int width, int height) {

                }

                @Override
                public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                    // Returning false tells TextureView not to release the SurfaceTexture itself.
                    return false;
                }

                @Override
                public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {

                }
            });
        } else {
            renderHandle = XYuvShowAgent.getInstance().CreateChannel(babyGateView.liveView);
        }

        // Loading stays visible until zone data is applied or a key frame arrives through
        // updateState.
        showLoading(true);
    }

    @Override
    protected void initViewModel() {
        cameraViewModel.getCameraStateLiveData().observe(this, cameraStateEvent -> {
            if (activeDeviceId != null && activeDeviceId.equals(cameraStateEvent.deviceId)) {
                updateState(cameraStateEvent.state);
            }
        });

        // A key-frame event reruns updateState with the device's current state, so the loading
        // indicator follows the new flag.
        cameraViewModel.getKeyFrameLiveData().observe(this, iFrameStateEvent -> {
            if (activeDeviceId != null && activeDeviceId.equals(iFrameStateEvent.deviceId)) {
                showKeyFrame = iFrameStateEvent.isKeyFrame;
                updateState(cameraViewModel.getState(activeDeviceId));
            }
        });

        // Finishing needs four things: this device, a non-null dzone_config, and a prior
        // successful save on the gen-1 path. The same check on dangerZone2Updated follows for the
        // other path.
        cameraViewModel.getDangerZoneRespLiveData().observe(this, r -> {
            if (r == null) return;

            if (activeDeviceId != null && activeDeviceId.equals(r.deviceId) && r.dzone_config != null && dangerZoneUpdated) {
                showLoading(false);
                finishAfterTransition();
            }
        });

        cameraViewModel.getDangerZone2RespLiveData().observe(this, r -> {
            if (r == null) return;

            if (activeDeviceId != null && activeDeviceId.equals(r.deviceId) && r.dzone_config != null && dangerZone2Updated) {
                showLoading(false);
                finishAfterTransition();
            }
        });

        // The same generation check picks the struct type here and in the save handler, so loading
        // and saving always use the same cached object.
        if (CameraManager.getInstance().isNotGen1Device(activeDeviceId)) {
            updateBabyGate2Region();
        } else {
            updateBabyGateRegion();
        }
    }

    /**
     * The position, settings will be updated.
     */
    private void updateBabyGate2Region() {
        // Reads the cached struct for newer devices. If none is cached, nothing is applied and the
        // view keeps the defaults set in initView.
        p2p_dzone2_roi_t pDzone = CameraManager.getInstance().getDangerZone2(activeDeviceId);
        if (pDzone != null) {
            showLoading(false);

            // runOnUiThread runs the block at once when already on the main thread and posts it
            // otherwise.
            runOnUiThread(() -> {
                babyGateView.updatePosition(pDzone.points);

                String dzoneName = pDzone.getNameString();
                // The tag is shown as the localized default name, both as text and as hint, and
                // any other name is shown unchanged.
                if (DEFAULT_ZONE_NAME.equals(dzoneName)) {
                    editBabyGate.setText(getString(R.string.settings_danger_zone_default_name));
                    editBabyGate.setHint(getString(R.string.settings_danger_zone_default_name));
                } else {
                    editBabyGate.setText(dzoneName);
                }
                // Puts the cursor after the loaded name.
                editBabyGate.setSelection(editBabyGate.getText().length());

                descText.setText(getResources().getString(R.string.settings_danger_zone_description));
                // Type 0 means danger, and any other value means safe. isSafeZone is synced so the
                // switch button toggles from the loaded state.
                if (pDzone.type == 0)// danger zone
                {
                    isSafeZone = false;
                    babyGateView.changeType(BabyGateView.TYPE_DANGER_ZONE);
                } else {
                    isSafeZone = true;
                    babyGateView.changeType(BabyGateView.TYPE_SAFE_ZONE);
                }
            });
        }
    }

    /**
     * Gen-1 counterpart of updateBabyGate2Region. It reads p2p_dzone_roi_t and applies points,
     * name and type in the same steps.
     */
    private void updateBabyGateRegion() {
        p2p_dzone_roi_t pDzone = CameraManager.getInstance().getDangerZone(activeDeviceId);
        if (pDzone != null) {
            showLoading(false);

            runOnUiThread(() -> {
                babyGateView.updatePosition(pDzone.points);

                String dzoneName = pDzone.getNameString();
                if (DEFAULT_ZONE_NAME.equals(dzoneName)) {
                    editBabyGate.setText(getString(R.string.settings_danger_zone_default_name));
                    editBabyGate.setHint(getString(R.string.settings_danger_zone_default_name));
                } else {
                    editBabyGate.setText(dzoneName);
                }
                editBabyGate.setSelection(editBabyGate.getText().length());

                descText.setText(getResources().getString(R.string.settings_danger_zone_description));
                if (pDzone.type == 0)// danger zone
                {
                    isSafeZone = false;
                    babyGateView.changeType(BabyGateView.TYPE_DANGER_ZONE);
                } else {
                    isSafeZone = true;
                    babyGateView.changeType(BabyGateView.TYPE_SAFE_ZONE);
                }
            });
        }
    }

    /**
     * Runs whenever the state or key-frame flag changes. State 4 only hands the render handle over
     * on the software path, and any other state asks the view model to start the live stream.
     */
    private void updateState(int state) {
        // if key frame is not received, keep loading.
        showLoading(!showKeyFrame);

        if (state == 4) {
            if (!CuboApplication.Companion.supportHwDecode()) {
                cameraViewModel.setRenderHandle(activeDeviceId, renderHandle);
            }
        } else {
            cameraViewModel.startLiveStream(activeDeviceId);
        }
    }

    /**
     * Each tap flips the flag and picks the button icon from it. Type 1 marks safe and 0 marks
     * danger, matching how the update methods read the type back.
     */
    public void onClickBBGateSwitchZoneBtn(View view) {
        ImageButton btn = (ImageButton) view;
        isSafeZone = !isSafeZone;
        btn.setImageResource(isSafeZone ? R.drawable.ic_icon_reverseboundary_r : R.drawable.ic_icon_reverseboundary_n);

        // The type is written straight into the cached objects from getDangerZone and
        // getDangerZone2, and each save path sends its own object.
        p2p_dzone_roi_t pDzone = CameraManager.getInstance().getDangerZone(activeDeviceId);
        // Either struct may be null, and only the non-null ones are written.
        p2p_dzone2_roi_t pDzone2 = CameraManager.getInstance().getDangerZone2(activeDeviceId);
        if (isSafeZone) {
            if (pDzone != null) pDzone.type = 1;// safe zone
            if (pDzone2 != null) pDzone2.type = 1;
            babyGateView.changeType(BabyGateView.TYPE_SAFE_ZONE);
        } else {
            if (pDzone != null) pDzone.type = 0;// danger zone
            if (pDzone2 != null) pDzone2.type = 0;
            babyGateView.changeType(BabyGateView.TYPE_DANGER_ZONE);
        }
    }

    public void onClickGotItBtn(View view) {
        // Stores the value that initView checks, so the guide is not shown on later visits.
        CBSharedPreference.writeStringValueToPref(this, "babygate_guide_first_time", "got it");
        guideLayout.animate().y(CommonUtil.getScreenHeight()).setDuration(800)
                .withEndAction(() -> {
                    includeGuideFrame.setVisibility(View.GONE);
                }).start();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        menuSave = menu.findItem(R.id.action_save);
        // Uses the same non-empty rule as the text watcher, so the save item is correct as soon as
        // the menu exists.
        menuSave.setEnabled(editBabyGate.getText().length() > 0);
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // On the software path the channel is cleared and then released. The texture-view cleanup
        // runs on both paths.
        if (!CuboApplication.Companion.supportHwDecode()) {
            XYuvShowAgent.getInstance().ClearScreen(renderHandle);
            XYuvShowAgent.getInstance().release(renderHandle);
        }

        if (babyGateView != null) {
            CameraManager.getInstance().cleanCurrentLiveViewIfNeeded(activeDeviceId, babyGateView.liveTextureView);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Saving writes the edited name as UTF-8 bytes and the view's points into the cached
        // struct, then sends it. A result of 0 only raises the flag; the activity closes when the
        // zone response observer sees it. Any other result shows an error dialog, and loading is
        // hidden in both cases.
        if (itemId == R.id.action_save) {
            showLoading(true);
            try {
                if (CameraManager.getInstance().isNotGen1Device(activeDeviceId)) {
                    // not a gen 1 device
                    p2p_dzone2_roi_t dzone2 = CameraManager.getInstance().getDangerZone2(activeDeviceId);
                    // If no struct is cached, this dereference throws, and the catch below logs,
                    // tracks and closes the screen.
                    dzone2.name = editBabyGate.getText().toString().getBytes(StandardCharsets.UTF_8);
                    dzone2.points = babyGateView.getPositions();
                    CameraManager.getInstance().sendBabyGate2SetCommand(activeDeviceId, dzone2, integer -> {
                        showLoading(false);
                        if (integer == 0) {
                            LogUtil.appDebug(LogUtil.DebugTag.DANGER_ZONE, "update danger zone 2 successful, name=" + editBabyGate.getText().toString());
                            dangerZone2Updated = true;
                        } else {
                            LogUtil.appDebug(LogUtil.DebugTag.DANGER_ZONE, "update danger zone 2 fail, name=" + editBabyGate.getText().toString() + ", error = " + integer);

                            // The dialog is posted to the main thread because the callback's
                            // thread is not fixed here.
                            runOnUiThread(() -> DialogUtils.Companion.showCommandErrorDialog(BabyGateActivity.this));
                        }

                        // The result code is tracked for success and failure alike.
                        TrackUtil.INSTANCE.trackActionSaveDangerZone(activeDeviceId, integer);
                    });
                } else {
                    // gen 1 device
                    p2p_dzone_roi_t dzone = CameraManager.getInstance().getDangerZone(activeDeviceId);
                    dzone.name = editBabyGate.getText().toString().getBytes(StandardCharsets.UTF_8);
                    dzone.points = babyGateView.getPositions();
                    CameraManager.getInstance().sendBabyGateSetCommand(activeDeviceId, dzone, integer -> {
                        showLoading(false);
                        if (integer == 0) {
                            LogUtil.appDebug(LogUtil.DebugTag.DANGER_ZONE, "update danger zone successful, name=" + editBabyGate.getText().toString());
                            dangerZoneUpdated = true;
                        } else {
                            LogUtil.appDebug(LogUtil.DebugTag.DANGER_ZONE, "update danger zone fail, name=" + editBabyGate.getText().toString() + ", error = " + integer);

                            runOnUiThread(() -> DialogUtils.Companion.showCommandErrorDialog(BabyGateActivity.this));
                        }

                        TrackUtil.INSTANCE.trackActionSaveDangerZone(activeDeviceId, integer);
                    });
                }
            } catch (Exception e) {
                LogUtil.appError(LogUtil.DebugTag.DANGER_ZONE, "update danger zone failed, message=" + e.getMessage());

                TrackUtil.INSTANCE.trackActionSaveDangerZoneFail(activeDeviceId, e.getMessage());
                // Any exception during the save closes the screen without retrying.
                finishAfterTransition();
            }
        }

        // Every item, save included, also reaches the base handler.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onStart() {
        super.onStart();

        // Refreshes the key-frame flag and reapplies the current state each time the screen
        // starts, which restarts the stream unless the state is 4.
        showKeyFrame = CameraManager.getInstance().isKeyFrame(activeDeviceId);
        updateState(cameraViewModel.getState(activeDeviceId));
    }


    /**
     * Limits text to maxBytes bytes in mCharset. It accepts, shortens or rejects each edit from
     * two estimates: a character budget (keep) and a byte fit of the inserted text (retval).
     */
    private class ByteLengthFilter implements InputFilter {

        protected int maxBytes;
        private String mCharset;

        public ByteLengthFilter(int maxBytes, String charset) {
            this.maxBytes = maxBytes;

            this.mCharset = charset;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end,
                                   Spanned dest, int dstart, int dend) {
            // Splits the edit into the text before the insertion, the inserted text and the full
            // result including the text after the replaced range.
            String destStr = dest.subSequence(0, dstart) + "";
            String insertStr = source.subSequence(start, end) + "";
            String str = destStr + insertStr;
            String resultStr = str + dest.subSequence(dend, dest.length());

            // number of characters that may still be accepted, never below zero
            int keep = computeMaxChars(resultStr) - (dest.length() - (dend - dstart));
            if (keep < 0) {
                keep = 0;
            }

            // This counts how many leading characters of the inserted text fit in the bytes left
            // after the current text. The replaced range is subtracted.
            int retval = clipToBytes(destStr + dest.subSequence(dend, dest.length()), source.toString(), start);
            // Rejects the edit when neither estimate leaves room for a single character.
            if ((keep <= 0) && (retval <= 0)) {
                return "";

            }

            // The insertion is accepted whole when keep covers its length, as with "de" in the
            // example above (21 >= 2).
            if (keep >= (end - start)) {
                return null; // accept the input as is
            } else {
                // For an empty field where the byte fit found nothing, the first keep characters
                // are used instead.
                if (dest.length() == 0 && retval <= 0) //if empty string
                {
                    return source.subSequence(start, keep + start);
                }
                if (retval <= 0) {
                    return "";
                }
                // Otherwise only the leading characters that fit by bytes are kept.
                return source.subSequence(start, retval + start);
            }
        }

        /**
         * Returns 0 if the charset name is not supported. Java accepts "utf8" as an alias for
         * UTF-8.
         */
        private int getByteLength(String str) {
            int strByteLength = 0;
            try {
                strByteLength = str.getBytes(mCharset).length;
            } catch (UnsupportedEncodingException e) {
            }
            return strByteLength;
        }

        // maximum number of characters allowed for the given text
        protected int computeMaxChars(String str) {
            if (getByteLength(str) == 0) {
                return 0;
            }
            int nonBMPChars = getByteLength(str) - str.length();
            return maxBytes - nonBMPChars;
        }

        // number of characters of the inserted text, taken from its start, that fit in the remaining bytes
        protected int clipToBytes(String orig, String charSeq, int tope) {
            int number = charSeq.length();
            String sub = "";
            int origByteLength = getByteLength(orig);
            // bytes still available
            int numberOfChars = maxBytes - origByteLength;

            int sum = tope + number;
            sub = charSeq.subSequence(tope, sum).toString();
            int a = getByteLength(sub);

            // drop characters from the end until it fits
            while (a > numberOfChars) {
                number = number - 1;
                sum = tope + number;
                sub = charSeq.subSequence(tope, sum).toString();
                a = getByteLength(sub);

            }
            return number;
        }
    }

}
