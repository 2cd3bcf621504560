/*
 * Collects the Wi-Fi SSID and password for the camera, checks them, then requests a setup request
 * ID through the view model. On success it stores SSID, password and ID in the view model and
 * picks the next page. It goes to page 3 when the camera is not on Wi-Fi or its state is below 2.
 * At state 2 or above it sends a Wi-Fi reset and moves to page 4 on result 0. The flags
 * runNextStep and sendCommand keep navigation and the reset to one each per attempt, and onResume
 * clears both. When Wi-Fi was off, isRemindMeClicked carries the user's click across the trip to
 * system settings, so onResume can show the location sheet on return.
 */
package com.cyvitia.app.feature.setup;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.repository.SetupRepository;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBNetworkUtil;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetYunWifiResp;

@SuppressLint("ValidFragment")
public class SetupWiFiInputFragment extends SetupBaseFragment {
    private EditText txtSSID;
    private EditText txtPassword;
    private SetupWiFiEnableFragment setupWiFiEnableFragment;
    private SetupWiFiLocationFragment setupWiFiLocationFragment;
    private TextView remindMeBtn;
    private TextView hideShowBtn;
    private Button nextBtn;
    private LinearLayout errorLayout;
    private TextView errorText;
    /**
     * Set by the first successful page switch so later callbacks cannot switch pages again.
     * Cleared in onResume.
     */
    private boolean runNextStep = false;
    /**
     * Set before a reset command is sent so a second call during the round trip returns early.
     * Cleared only in onResume.
     */
    private boolean sendCommand = false;
    /**
     * Set when Wi-Fi was off and the enable sheet was shown. The next onResume consumes and clears
     * it.
     */
    private boolean isRemindMeClicked = false;

    /**
     * Private so other callers go through newInstance. The public no-argument constructor is for
     * framework recreation and leaves parentCallback unset.
     */
    private SetupWiFiInputFragment(Bundle bundle, UpdateParentActivityCallback callback) {
        super(bundle, callback);
    }

    public SetupWiFiInputFragment() {
    }

    public static SetupWiFiInputFragment newInstance(Bundle bundle, UpdateParentActivityCallback callback) {
        return new SetupWiFiInputFragment(bundle, callback);
    }

    @Override
    protected void initView(View root) {
        // Created here so onResume has an instance to show even when the click listener took the
        // Wi-Fi-off path and never made one.
        setupWiFiLocationFragment = SetupWiFiLocationFragment.getInstance();
        if (parentCallback != null) {
            parentCallback.updatePageTitle(getString(R.string.setup_connect_to_wifi_nav_title));
            parentCallback.hideHeaderContent(false);
        }
        txtSSID = root.findViewById(R.id.txt_ssid);
        txtPassword = root.findViewById(R.id.txt_password);
        txtSSID.requestFocus();
        showKeyboard();

        remindMeBtn = root.findViewById(R.id.remind_me_btn);
        hideShowBtn = root.findViewById(R.id.pwd_hide_show_btn);
        hideShowBtn.setText(getString(R.string.general_show));
        nextBtn = root.findViewById(R.id.connect_btn);
        // Starts disabled. The TextWatcher enables it once the SSID is non-empty and the password
        // is empty or at least 8 characters.
        nextBtn.setEnabled(false);
        errorLayout = root.findViewById(R.id.error_info);
        errorText = root.findViewById(R.id.error_info_tv);
        // progressBar is an inherited field. Assigning it here lets showLoading toggle this
        // screen's spinner, in line with the PROGRESS_BAR loading type below.
        progressBar = root.findViewById(R.id.loading_pb);
        showLoading(false);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setup_input_ssid;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected void initListeners(View root) {
        txtSSID.addTextChangedListener(editListener);
        txtPassword.addTextChangedListener(editListener);
        remindMeBtn.setOnClickListener(remindMeBtnClickListener);
        hideShowBtn.setOnClickListener(hideShowBtnClickListener);
        nextBtn.setOnClickListener(nextBtnClickListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (parentCallback != null) {
            parentCallback.updateScreenBrightness(false);
        }

        // After the user comes back from Wi-Fi settings, the location sheet is shown. Its callback
        // refills the SSID and closes the sheet.
        if (isRemindMeClicked) {
            setupWiFiLocationFragment.setCallback(() -> {
                checkWiFiSSID();
                setupWiFiLocationFragment.dismiss();
            });
            setupWiFiLocationFragment.show(getParentFragmentManager(), setupWiFiLocationFragment.getTag());
            isRemindMeClicked = false;
        }

        // Each resume refills the SSID from the current network and hides any old error. It also
        // clears both guards so a new attempt can navigate and send again.
        checkWiFiSSID();
        showErrorInfo(false, null);
        runNextStep = false;
        sendCommand = false;
    }

    private View.OnClickListener remindMeBtnClickListener = v -> {
        // With Wi-Fi off, only the enable sheet is shown. With Wi-Fi on, the SSID is read directly
        // only when ACCESS_FINE_LOCATION is already granted. Otherwise the location sheet is shown
        // and its callback reads the SSID.
        if (!CBNetworkUtil.isWifiConnected(CuboApplication.getInstance())) {
            setupWiFiEnableFragment = SetupWiFiEnableFragment.getInstance();
            setupWiFiEnableFragment.show(getParentFragmentManager(), setupWiFiEnableFragment.getTag());
            isRemindMeClicked = true;
        } else {
            if (getBaseActivity() != null && (ContextCompat.checkSelfPermission(getBaseActivity(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED)) {
                checkWiFiSSID();
            } else {
                setupWiFiLocationFragment = SetupWiFiLocationFragment.getInstance();
                setupWiFiLocationFragment.setCallback(() -> {
                    checkWiFiSSID();
                    setupWiFiLocationFragment.dismiss();
                });
                setupWiFiLocationFragment.show(getParentFragmentManager(), setupWiFiLocationFragment.getTag());
            }
        }
    };

    private View.OnClickListener hideShowBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            String hide = getResources().getString(R.string.general_hide);
            // Visibility is inferred from the label, compared case-insensitively with the
            // localized hide string. A label reading hide means the password is currently shown,
            // so this branch masks it again.
            if (hideShowBtn.getText().toString().equalsIgnoreCase(hide)) {
                hideShowBtn.setText(getResources().getString(R.string.general_show));
                txtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                hideShowBtn.setText(hide);
                txtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // Puts the cursor back at the end of the password after the transformation method
            // changes.
            txtPassword.setSelection(txtPassword.getText().length());
        }
    };

    private View.OnClickListener nextBtnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            //we check if ssid is not empty.
            //we check if ssid <= 32 and password <= 64 characters.
            //we check if a non-empty password has at least 8 characters.
            String errorString = null;
            // Rules are checked in order and only the first failure is shown. For example, a
            // 33-character SSID with a 5-character password reports the name-too-long error.
            // length counts UTF-16 characters, not bytes.
            if (txtSSID.getText().toString().length() < 1) {
                errorString = getString(R.string.error_wifi_empty);
            } else if (txtSSID.getText().toString().length() > 32) {
                errorString = getString(R.string.wifi_error_network_name_too_long);
            } else if (txtPassword.getText().toString().length() > 64) {
                errorString = getString(R.string.wifi_error_network_password_too_long);
            } else if (txtPassword.getText().toString().length() > 0 && txtPassword.getText().toString().length() < 8) {
                errorString = getString(R.string.wifi_error_network_password_too_short);
            }

            if (errorString != null) {
                showErrorInfo(true, errorString);
            } else {
                hideKeyboard();
                showLoading(true);
                // Navigation does not happen here. It continues in the onSuccess callback of the
                // request.
                getWifiSetupReqID();
            }
        }
    };

    private TextWatcher editListener = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Any edit to either field hides the current error before the text changes.
            showErrorInfo(false, null);
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Next is enabled only when the SSID is non-empty and the password is either empty or
            // has 8 or more characters.
            if (txtSSID.getText().toString().length() > 0 && (txtPassword.getText().toString().length() == 0 || txtPassword.getText().toString().length() >= 8))
                nextBtn.setEnabled(true);
            else
                nextBtn.setEnabled(false);
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Hiding uses GONE, so the error row takes no space; the message text is only replaced when
     * showing.
     */
    private void showErrorInfo(boolean showError, String errMsg) {
        if (showError) {
            errorText.setText(errMsg);
            errorLayout.setVisibility(View.VISIBLE);
        } else {
            errorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when detached or when no SSID is available, leaving the typed name untouched.
     * Otherwise it overwrites the field, which fires the TextWatcher and updates Next.
     */
    private void checkWiFiSSID() {
        if (getBaseActivity() == null) {
            return;
        }
        String ssid = CBNetworkUtil.getWiFiSSID(getBaseActivity());
        if (ssid != null) {
            txtSSID.setText(ssid);
            txtSSID.setSelection(ssid.length());
        }
    }

    /**
     * Worked cases: camera not on Wi-Fi goes to page 3. On Wi-Fi with state 3, the live stream is
     * stopped and the reset is sent from its callback. State 2 sends the reset at once. State 0 or
     * 1 goes to page 3.
     */
    private void checkToNextFragment() {
        if (setupViewModel.isWiFiConnected()) {
            // With an empty SSID on a connected camera, no navigation happens.
            if (txtSSID.getText().length() == 0) {
                return;
            }
            if (setupViewModel.getCameraState() >= 2) {
                if (setupViewModel.getCameraState() > 2) {
                    setupViewModel.stopLiveStream(() -> resetWifiCommand());
                } else {
                    resetWifiCommand();
                }
            } else {
                proceedToQRCodeFragment();
            }
        } else {
            proceedToQRCodeFragment();
        }
    }

    private void getWifiSetupReqID() {
        // onFailed shows the message, or an empty string when it is null, and hides the parent
        // loading on the UI thread. It also tracks the failure. When detached, onFailed does none
        // of this, tracking included.
        setupViewModel.getUpdateCameraSetupInfo(new SetupRepository.OnSetupInfoListener() {
            @Override
            public void onFailed(String errorMessage) {
                if (getBaseActivity() != null) {
                    getBaseActivity().runOnUiThread(() -> {
                        showErrorInfo(true, errorMessage == null ? "" : errorMessage);
                        if (parentCallback != null) {
                            parentCallback.displayLoading(false);
                        }
                    });
                    TrackingManager.trackPairInfoFailed(setupViewModel.getDeviceID(), errorMessage);
                }
            }

            @Override
            public void onSuccess(long reqID) {
                // A response arriving after the fragment detached is dropped, so nothing is stored
                // and no page is chosen.
                if (getBaseActivity() == null) {
                    return;
                }
                getBaseActivity().runOnUiThread(() -> {
                    showLoading(false);
                    // The SSID and password are read from the fields when the response arrives,
                    // not when Next was pressed. Both are stored with the request ID before the
                    // next page is chosen.
                    setupViewModel.setSSID(txtSSID.getText().toString());
                    setupViewModel.setWiFiPWD(txtPassword.getText().toString());
                    setupViewModel.setRID(reqID);
                    TrackingManager.startPairTiming();
                    checkToNextFragment();
                });
            }
        });
    }

    private void proceedToQRCodeFragment() {
        // Returns silently once any page switch has happened in this attempt.
        if (runNextStep)
            return;
        if (parentCallback != null) {
            parentCallback.displayLoading(false);
            // Hides the parent loading first, then switches to page 3 with no bundle.
            parentCallback.switchFragment(3, null);
        }
        runNextStep = true;
    }

    private void proceedToConnectingFragment() {
        if (runNextStep)
            return;
        if (parentCallback != null) {
            // Loading was already hidden by the reset callback, so only the page switch to 4
            // happens here.
            parentCallback.switchFragment(4, null);
        }
        runNextStep = true;
    }

    private void resetWifiCommand() {
        if (sendCommand)
            return;
        // Set before the command goes out so that repeated calls during the round trip are
        // ignored.
        sendCommand = true;
        final long startTime = System.currentTimeMillis();
        setupViewModel.resetWiFi((SMsgAVIoctrlSetYunWifiResp resp) -> {
            // Parent loading is hidden even when the fragment has detached, but page choice needs
            // an attached activity.
            if (parentCallback != null) {
                parentCallback.displayLoading(false);
            }
            if (getBaseActivity() != null) {
                getBaseActivity().runOnUiThread(() -> {
                    // Result 0 leads to page 4. Any other result falls back to page 3.
                    if (resp.result == 0) {
                        // Elapsed time since the command was sent. For example, a start at 1000 ms
                        // and a reply at 3500 ms logs 2500 ms.
                        long duration = (System.currentTimeMillis() - startTime);
                        LogUtil.appDebug(LogUtil.DebugTag.SETUP, "spent reset wifi duration=" + duration + " ms");
                        proceedToConnectingFragment();
                    } else {
                        proceedToQRCodeFragment();
                    }
                });
            }
            // The flag stays true after the reply, so no further reset is sent until onResume
            // clears it.
            sendCommand = true;
        });
    }

}
