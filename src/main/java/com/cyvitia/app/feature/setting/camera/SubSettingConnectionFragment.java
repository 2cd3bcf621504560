/*
 * Shows the Wi‑Fi connection details of one camera, whose id comes from the "device_id" argument,
 * and lets the user copy its MAC address, open the connection history or start a Wi‑Fi reset.
 * initView binds the views and decides whether the reset and history rows are shown. initViewModel
 * observes the shared camera state and Wi‑Fi info streams, keeping only updates for this device.
 * Each state change goes through updateState, which switches the page between connected,
 * connecting and not connected, and when connected asks the camera once for Wi‑Fi info through
 * sendCommand. The reply comes back through the Wi‑Fi stream and fills the text views, while
 * onResume re-arms that single request and blanks the fields.
 */
package com.cyvitia.app.feature.setting.camera;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.databinding.FragmentSubsettingConnectionBinding;
import com.cyvitia.app.model.CameraState;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.widget.CustomWhiteToast;
import com.tutk.IOTC.messages.SMsgAVIoctrlGetYunWifiResp;

public class SubSettingConnectionFragment extends BaseFragment {
    public static String TAG = "SubSettingConnectionFragment";
    /**
     * Read once from the arguments; while it is null, both observers drop every update and both
     * click handlers do nothing.
     */
    private String activeDeviceId;

    private ConstraintLayout wifiConnectionView;
    private ImageView wifiConnectionImage;
    private TextView wifiQualityView;
    private TextView wifiSSIDView;
    private TextView wifiIpView;
    private TextView wifiChannelNumView;
    private TextView wifiFrequencyView;
    private TextView wifiStrengthView;
    private TextView wifiNoiseView;
    private TextView wifiMacAddressView;
    private ConstraintLayout copyMacAddressView;
    private ConstraintLayout ctlResetWifi;
    private ConstraintLayout ctlConnectionLog;

    /**
     * Limits the Wi‑Fi get command to one send per resume. It is set after a send and cleared only
     * in onResume, so repeated connected-state updates do not resend the command.
     */
    private boolean sendCommand = false;

    /**
     * The callback is stored before the arguments; the bundle is expected to carry "device_id" for
     * initView to read.
     */
    public static SubSettingConnectionFragment newInstance(Bundle bundle, FragmentCommunicateCallback callback) {
        SubSettingConnectionFragment fragment = new SubSettingConnectionFragment();
        fragment.setFragmentCommunicateCallback(callback);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_subsetting_connection;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void initView(View view) {
        // Sets this fragment as the layout's handlers variable, so data-bound click expressions in
        // the layout can reach its public methods.
        FragmentSubsettingConnectionBinding binding = DataBindingUtil.bind(view);
        if (binding != null) binding.setHandlers(this);

        if (fragmentCommunicateCallback != null) {
            fragmentCommunicateCallback.updatePageTitle(getString(R.string.settings_wifi));
        }
        if (getArguments() != null) {
            activeDeviceId = getArguments().getString("device_id");
        }
        wifiConnectionView = view.findViewById(R.id.control_connection_layout);
        wifiConnectionImage = view.findViewById(R.id.connection_image);
        wifiQualityView = view.findViewById(R.id.wifi_connection_quality_tv);
        wifiSSIDView = view.findViewById(R.id.wifi_connection_ssid_tv);
        wifiIpView = view.findViewById(R.id.wifi_info_ip_tv);
        wifiChannelNumView = view.findViewById(R.id.wifi_info_channel_num_tv);
        wifiFrequencyView = view.findViewById(R.id.wifi_info_frequency_tv);
        wifiStrengthView = view.findViewById(R.id.wifi_info_strength_tv);
        wifiNoiseView = view.findViewById(R.id.wifi_info_noise_tv);
        wifiMacAddressView = view.findViewById(R.id.wifi_info_mac_address_tv);
        copyMacAddressView = view.findViewById(R.id.wifi_info_mac_address_layout);
        ctlResetWifi = view.findViewById(R.id.wifi_connection_reset_wifi_layout);
        ctlConnectionLog = view.findViewById(R.id.wifi_connection_history_layout);
        // Visibility is only changed when a device id is known; otherwise both rows keep the
        // layout's default visibility. The reset row is shown to admin members only.
        if (activeDeviceId != null) {
            if (CameraManager.getInstance().isAdminMember(activeDeviceId)) {
                ctlResetWifi.setVisibility(View.VISIBLE);
            } else {
                ctlResetWifi.setVisibility(View.GONE);
            }
            boolean visible = CameraManager.getInstance().isConnectionHistoryVisible(activeDeviceId);
            ctlConnectionLog.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void initViewModel() {
        // The state stream carries updates for every camera, so each update is matched against
        // this page's device before it reaches updateState.
        getCameraViewModel().getCameraStateLiveData().observe(getViewLifecycleOwner(), state -> {
            if (state == null) return;
            if (activeDeviceId == null) return;
            if (activeDeviceId.equals(state.deviceId)) {
                updateState(state.state);
            }
        });

        getCameraViewModel().getYunWifiLiveData().observe(getViewLifecycleOwner(), ret -> {
            if (ret == null) return;
            if (activeDeviceId == null) return;
            if (activeDeviceId.equals(ret.deviceId)) {
                // The quality number is turned into text and placed into the range template, so a
                // quality of 80 is shown as "80" inside that string.
                getBaseActivity().runOnUiThread(() -> {
                    wifiQualityView.setText(String.format(getString(R.string.settings_wifi_connection_quality_range), String.valueOf(ret.quality)));
                    wifiSSIDView.setText(ret.ssid);
                    wifiIpView.setText(ret.ipAddress);
                    wifiChannelNumView.setText(String.valueOf(ret.channelNum));
                    wifiFrequencyView.setText(String.valueOf(ret.frequency));
                    wifiStrengthView.setText(String.valueOf(ret.strength));
                    wifiNoiseView.setText(String.valueOf(ret.noise));
                    wifiMacAddressView.setText(ret.macAddress);
                });
            }
        });
    }

    @Override
    protected void initListeners(View view) {
        copyMacAddressView.setOnClickListener(v -> {
            if (getBaseActivity() == null || !isAdded()) return;
            String wifiMacAddress = wifiMacAddressView.getText().toString();
            // "-" is the placeholder that clearAllWifiInfo writes, so nothing is copied until real
            // Wi‑Fi info has arrived.
            if (wifiMacAddress.equals("-")) return;
            ClipboardManager clipboard = (ClipboardManager) getBaseActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText(getBaseActivity().getResources()
                    .getString(R.string.wifi_mac_address_copied_popover_title), wifiMacAddressView.getText().toString());
            clipboard.setPrimaryClip(clip);
            final String toastTitle = getBaseActivity().getResources().getString(R.string.wifi_mac_address_copied_popover_title);
            final String toastMsg = getBaseActivity().getResources().getString(R.string.wifi_mac_address_copied_popover_description);
            // The toast appears 300 ms after the clip is set. Handler() without arguments uses the
            // looper of the current thread, which is the UI thread inside a click listener.
            new Handler().postDelayed(() -> new CustomWhiteToast(getBaseActivity(), toastTitle, toastMsg).show(), 300);
        });
    }

    public void onClickConnectionHistory(View view) {
        if (getBaseActivity() != null && activeDeviceId != null) {
            // Navigation goes through the host callback with no bundle, so the device id is not
            // passed on.
            fragmentCommunicateCallback.displayFragment(32, null);
        }
    }

    public void onClickResetWiFi(View view) {
        if (getBaseActivity() != null && activeDeviceId != null) {
            Bundle params = new Bundle();
            // "reset_wifi" is true only when a client exists for the device, and "device_id" and
            // "wifi_connected" are added only in that case. "wifi_connected" uses the same
            // threshold as updateState: state 2 gives true and state 1 gives false.
            params.putBoolean("reset_wifi", getCameraViewModel().checkClientExists(activeDeviceId));
            if (getCameraViewModel().checkClientExists(activeDeviceId)) {
                params.putString("device_id", activeDeviceId);
                params.putBoolean("wifi_connected", getCameraViewModel().getState(activeDeviceId) >= 2);
            }
            NavigatorUtils.INSTANCE.showSetupActivity(getBaseActivity(), params);
            Track track = new Track();
            track.setName("click reset wifi");
            if (getCameraViewModel().checkClientExists(activeDeviceId)) {
                track.put("device_id", activeDeviceId);
                track.put("device_tag", CameraManager.getInstance().getDeviceTag(activeDeviceId));
            }
            TrackingManager.trackAction(track);
            // The "finish_pair" preference is cleared after the setup screen is launched and the
            // click is tracked.
            CBSharedPreference.writeBooleanValueToPref(CuboApplication.getInstance(), "finish_pair", false);
        }
    }

    /**
     * The quality view is not reset here; each caller sets its text separately.
     */
    private void clearAllWifiInfo() {
        wifiSSIDView.setText("-");
        wifiIpView.setText("-");
        wifiChannelNumView.setText("-");
        wifiFrequencyView.setText("-");
        wifiStrengthView.setText("-");
        wifiNoiseView.setText("-");
        wifiMacAddressView.setText("-");
    }

    /**
     * When disabled, the layout is drawn at 0.6 alpha and its direct TextView children get the
     * disabled colour. Deeper descendants are not recoloured, and colours are skipped while the
     * fragment has no context.
     */
    private void enableView(ConstraintLayout view, boolean enable) {
        view.setEnabled(enable);
        view.setClickable(enable);
        view.setAlpha(enable ? 1.0f : 0.6f);
        Context context = getContext();
        if (context != null) {
            int textColor = enable ? context.getColor(R.color.colorMainDarkText) : context.getColor(R.color.colorDisabledDarkText);
            for (int i = 0; i < view.getChildCount(); ++i) {
                View child = view.getChildAt(i);
                if (child instanceof TextView) ((TextView) child).setTextColor(textColor);
            }
        }
    }

    /**
     * The flag is set only after an actual send. If the camera is below state 2, the flag stays
     * false and a later connected update will still send the command.
     */
    private void sendCommand() {
        if (sendCommand) return;
        if (getCameraViewModel().getState(activeDeviceId) >= 2) {
            CameraManager.getInstance().sendWifiGetCommand(activeDeviceId);
            sendCommand = true;
        }
    }

    // state 2 and above: connected, 1: connecting, otherwise not connected
    private void updateState(int state) {
        // In the connected branch the quality text is not touched; it keeps whatever was last
        // shown until a Wi‑Fi reply replaces it.
        if (state >= 2) {
            enableView(ctlConnectionLog, true);
            wifiConnectionView.setVisibility(View.VISIBLE);
            wifiConnectionImage.setVisibility(View.VISIBLE);
            wifiConnectionImage.setImageResource(R.drawable.ic_img_wifi_connection_successful);
            sendCommand();
        } else if (state == 1) {
            // While connecting, the whole connection layout and its image are hidden, and the
            // history row is disabled.
            enableView(ctlConnectionLog, false);
            wifiConnectionView.setVisibility(View.GONE);
            wifiConnectionImage.setVisibility(View.GONE);
            wifiQualityView.setText(getString(R.string.general_connecting));
            clearAllWifiInfo();
        } else {
            // The not-connected branch shows the failure image with the history row disabled.
            enableView(ctlConnectionLog, false);
            wifiConnectionView.setVisibility(View.VISIBLE);
            wifiConnectionImage.setVisibility(View.VISIBLE);
            wifiConnectionImage.setImageResource(R.drawable.ic_img_wifi_connection_failed);
            wifiQualityView.setText(getString(R.string.general_not_connected));
            clearAllWifiInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before updateState, so a camera that is already connected gets a
        // fresh Wi‑Fi request on every resume, and old values are blanked until the reply arrives.
        sendCommand = false;
        clearAllWifiInfo();
        updateState(getCameraViewModel().getState(activeDeviceId));
    }
}
