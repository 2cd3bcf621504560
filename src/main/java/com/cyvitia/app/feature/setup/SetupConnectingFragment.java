/*
 * Runs the final pairing step. It shows a countdown of 60 or 90 seconds and polls the setup view
 * model for the Wi-Fi setup status every fifth second. A daemon Timer drives CountdownTimerTask,
 * and each tick moves to the UI thread, so countdownFinished and waitForCurrentApi are read and
 * written only on the UI thread, by the ticks and by the status callbacks. A SUCCESS status stops
 * the timer and, after a delay, refreshes the camera list and opens Home. Running out of time
 * shows an error dialog, either on that tick or when the outstanding status request answers.
 */
package com.cyvitia.app.feature.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.repository.SetupRepository;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.cyvitia.app.v2.tracking.TrackBuilder;
import com.cyvitia.app.v2.tracking.TrackType;
import com.cyvitia.app.v2.utils.LocaleUtils;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.request.RequestActivity;

@SuppressLint("ValidFragment")
public class SetupConnectingFragment extends SetupBaseFragment {

    /**
     * Countdown length in seconds; set by checkRegionCountTime and copied into each
     * CountdownTimerTask when the task is constructed.
     */
    private int totalSeconds;
    private TextView descText;
    private TextView reconnectNote;
    private TextView reconnectText;

    private ImageView loadingImage;
    private Timer countdownDisplayTimer;
    /**
     * Set when the countdown runs out or a SUCCESS status arrives; onResume then ends the flow,
     * and a late failed or non-success response uses it to raise the error dialog.
     */
    private boolean countdownFinished;
    /**
     * True while a checkWifiSetupStatus request is outstanding, so a tick never starts a second
     * poll and the timeout tick leaves the error dialog to the response.
     */
    private boolean waitForCurrentApi;
    /**
     * Poll interval in ticks: a request starts only when remainingSeconds is a multiple of this
     * value.
     */
    private int periodToCheckAPI;

    public SetupConnectingFragment() {
        this.totalSeconds = 60;
        this.periodToCheckAPI = 5;
    }

    /**
     * Stores and returns the countdown length, e.g. a time zone locale starting with "America"
     * keeps 60 and "Europe/Paris" gives 90.
     */
    private int checkRegionCountTime(){
        totalSeconds = 60;
        String timeZone = LocaleUtils.INSTANCE.getLocaleByTimezone();
        // Time zones outside the Americas get a longer countdown
        if(!timeZone.startsWith("America")){
            totalSeconds = 90;
        }
        return totalSeconds;
    }

    public SetupConnectingFragment(Bundle bundle, UpdateParentActivityCallback callback) {
        super(bundle, callback);
        this.totalSeconds = 60;
        this.periodToCheckAPI = 5;
    }

    /**
     * Does nothing once the fragment has no activity; in the reset Wi-Fi flow it only closes the
     * current activity, otherwise it opens Home with no extras.
     */
    private void finish(){
        if(getBaseActivity() == null) return;

        if(setupViewModel.isResetWiFi()){
            getBaseActivity().finishAfterTransition();
        } else {
            NavigatorUtils.INSTANCE.showHomeActivity(getBaseActivity(), null);
        }
    }

    /**
     * Timeout outcome shared by the last tick and by late status responses: shows the error dialog
     * and records a pairing timeout for the device.
     */
    private void finishCountdownAndApiResponse(){
        showErrorAlert();
        TrackingManager.trackPairFailedTimeout(setupViewModel.getDeviceID());
    }

    public static SetupConnectingFragment newInstance(Bundle bundle, UpdateParentActivityCallback callback) {
        return new SetupConnectingFragment(bundle, callback);
    }

    /**
     * Both Continue and cancelling the dialog call finish(). Contact support opens a support
     * request screen with the default tags and custom fields and logs a "click FAQ" action with
     * source SetupTimeout.
     */
    private void showErrorAlert() {
        if(getBaseActivity() == null) return;

        final AlertDialog.Builder ad = new AlertDialog.Builder(getBaseActivity());

        String title = getString(R.string.setup_error_setup_incompleted_title);
        String message = getString(R.string.setup_error_setup_incomplete_description);
        ad.setTitle(title).setMessage(message);

        ad.setPositiveButton(getString(R.string.general_continue), (dialog, which) -> {
            finish();
        });

        ad.setNegativeButton(getString(R.string.general_contact_support), (dialog, which) -> {
            List<String> defaultTag = ZendeskConstants.INSTANCE.getDefaultTags();
            List<CustomField> customFields = ZendeskConstants.INSTANCE.getCustomField();
            Configuration config = RequestActivity.builder().withTags(defaultTag).withCustomFields(customFields).config();
            ActivityUtils.launchCustomerSupportActivity(getBaseActivity(), config);

            // Track
            Track trackAction = new Track();
            trackAction.setName("click FAQ");
            trackAction.put("device_id", setupViewModel.getDeviceID());
            trackAction.put("source", "SetupTimeout");
            TrackingManager.trackAction(trackAction);
        });
        ad.setOnCancelListener(dialog -> {
            finish();
        });
        ad.show();

        // The device tag is looked up only when a device id exists; otherwise the timeout event is
        // built with a null tag.
        String tag = null;
        if(setupViewModel.getDeviceID() != null){
            tag = CameraManager.getInstance().getDeviceTag(setupViewModel.getDeviceID());
        }
        new TrackBuilder.Builder(TrackType.EVENT, "pair failed")
                .reason("timeout").deviceId(setupViewModel.getDeviceID()).deviceTag(tag).build();
    }

    @Override
    protected void initView(View view) {

        descText = view.findViewById(R.id.setup_connecting_desc_tv);
        reconnectNote = view.findViewById(R.id.setup_connecting_note);
        reconnectText = view.findViewById(R.id.setup_connecting_reconnect);
        loadingImage = view.findViewById(R.id.loading_image);

        // Loading image
        AssetStreamLoader streamLoader = new AssetStreamLoader(getBaseActivity(), "apng/setup_connecting.png");
        APNGDrawable drawable = new APNGDrawable(streamLoader);
        loadingImage.setImageDrawable(drawable);

        // Reset before the timer starts, so a recreated view begins with no outstanding request
        // and an unfinished countdown.
        waitForCurrentApi = false;
        countdownFinished = false;
        // Must run before the task is created, because CountdownTimerTask copies totalSeconds into
        // remainingSeconds in its field initializer.
        totalSeconds = checkRegionCountTime();
        CountdownTimerTask countdownTimerTask = new CountdownTimerTask();
        countdownDisplayTimer = new Timer(true);
        // Daemon timer with the first tick after 500 ms, then one every 1000 ms; each tick only
        // posts work to the UI thread.
        countdownDisplayTimer.scheduleAtFixedRate(countdownTimerTask, 500, 1000);
        // Initial countdown text
        descText.setText(String.format(getString(R.string.setup_connecting_countdown_description), totalSeconds));

        if(parentCallback != null) {
            parentCallback.hideHeaderContent(true);
            parentCallback.updatePageTitle("");
        }
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setup_connecting;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType()  {
        return null;
    }

    @Override
    protected void initListeners(View view) {
        reconnectText.setOnClickListener(v -> {
            // Click "Reconnect"
            if (parentCallback != null) {
                // Goes back to step index 2, the same index the intro screen's next button
                // switches to; the click is tracked only when a parent callback exists.
                parentCallback.backToFragment(2);
                // track
                Track trackAction = new Track();
                trackAction.setName("click reconnect while connecting");
                TrackingManager.trackAction(trackAction);
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the ticks when the view goes away, so no further status polls or text updates are
        // posted.
        countdownDisplayTimer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();

        // countdownFinished is already true after a timeout or a SUCCESS status, so returning to
        // this screen ends the flow instead of waiting again.
        if(countdownFinished){
            finish();
        }

        if(parentCallback != null){
            // Passes false here, while the QR code screen passes true.
            parentCallback.updateScreenBrightness(false);
        }

        if(setupViewModel.isResetWiFi()){
            reconnectNote.setVisibility(View.GONE);
            reconnectText.setVisibility(View.GONE);
        }
    }

    /**
     * Each run is one tick that counts remainingSeconds down to 0 and ends the countdown on the
     * following tick. With 60 seconds the text shows 60 to 0 over 61 ticks, and the 62nd tick ends
     * it. Polls may start at 60, 55, ..., 0, which gives 13 chances if each answer arrives within
     * five ticks.
     */
    class CountdownTimerTask extends TimerTask {

        int remainingSeconds = totalSeconds;

        @Override
        public void run() {
            // Checked on the timer thread and again inside the posted block, because the activity
            // can go away between the two.
            if(getBaseActivity() == null) return;

            getBaseActivity().runOnUiThread(() -> {
                if(getBaseActivity() == null) return;

                if(remainingSeconds > -1){

                    descText.setText(String.format(getBaseActivity().getResources().getString(R.string.setup_connecting_countdown_description), remainingSeconds));

                    // A poll is skipped while the previous one is unanswered; e.g. if the request
                    // from 55 is still pending at 50, the next chance is 45.
                    if(remainingSeconds % periodToCheckAPI == 0 && !waitForCurrentApi){

                        setupViewModel.checkWifiSetupStatus(new SetupRepository.OnSetupStatusListener() {
                            @Override
                            public void onFailed(String errorCode) {
                                if(getBaseActivity() == null) return;

                                getBaseActivity().runOnUiThread(() -> {
                                    waitForCurrentApi = false;
                                    if(countdownFinished){
                                        finishCountdownAndApiResponse();
                                    }
                                });

                                // Tracked outside the posted block, once for each failed status
                                // check, with its error code.
                                TrackingManager.trackPairFailedTime(setupViewModel.getDeviceID(), errorCode);
                            }
                            @Override
                            public void onSuccess(CuboConstants.WiFiSetupStatus status) {
                                if(getBaseActivity() == null) return;
                                getBaseActivity().runOnUiThread(() -> {
                                    waitForCurrentApi = false;
                                    // Only SUCCESS completes pairing. Any other status just frees
                                    // the poll slot, and it ends in the error dialog if the
                                    // countdown has already run out.
                                    if(status == CuboConstants.WiFiSetupStatus.SUCCESS){
                                        // Stopping the timer and setting countdownFinished keeps a
                                        // later tick from also raising the timeout dialog.
                                        countdownDisplayTimer.cancel();
                                        countdownFinished = true;

                                        // Track
                                        Track track = new Track();
                                        track.put("Pairing done date", CBTimeUtils.getLocalDateTimeUTC());
                                        TrackingManager.trackUserProperty(AmplifyDataHelper.INSTANCE.getUserId(), track);

                                        // After a delay, refresh the camera list, sync it and open Home
                                        Handler handler = new Handler();
                                        // The Handler is created on the UI thread, so the delayed
                                        // refresh runs there after 8000 ms. If "data" is missing
                                        // or fails to parse, the error is logged and Home is
                                        // still opened.
                                        handler.postDelayed(() -> setupViewModel.updateCameraList(callback -> {
                                            try {
                                                // The refreshed devices are read as a JSON array
                                                // under "data" and synced into the view model before
                                                // Home opens; the finish time is tracked only on
                                                // this path.
                                                JSONArray list = callback.getJSONArray("data");
                                                setupViewModel.syncDeviceList(list);
                                                if(getBaseActivity() != null) {
                                                    NavigatorUtils.INSTANCE.showHomeActivity(getBaseActivity(), null);
                                                    // Track
                                                    TrackingManager.trackPairFinishTime(setupViewModel.getDeviceID());
                                                }
                                            } catch (Exception e) {
                                                LogUtil.appError(LogUtil.DebugTag.CAMERA, "parse device list failed, message=" + e.getMessage());
                                                if(getBaseActivity() != null) {
                                                    NavigatorUtils.INSTANCE.showHomeActivity(getBaseActivity(), null);
                                                }
                                            }
                                        }), 8000);
                                    } else {
                                        if(countdownFinished){
                                            finishCountdownAndApiResponse();
                                        }
                                    }
                                });
                            }
                        });
                        // Marks the request outstanding until onFailed or onSuccess clears it on
                        // the UI thread.
                        waitForCurrentApi = true;
                    }
                    remainingSeconds--;
                } else {
                    // remainingSeconds is -1 here, so the countdown is over. If a poll is still
                    // pending, its response raises the dialog instead of this tick.
                    countdownDisplayTimer.cancel();
                    countdownFinished = true;
                    if(!waitForCurrentApi){
                        finishCountdownAndApiResponse();
                    }
                }
            });
        }
    }
}
