/*
 * Keeps the state of a camera Wi-Fi setup flow (SSID, password, request id, reset flag, device id
 * and type) across screens, and passes it to the setup repository, the camera manager and a QR
 * code generator. Callers fill the fields through the setters, then generate the QR code or send
 * the Wi-Fi command, and poll checkWifiSetupStatus with the same request id. syncDeviceList
 * converts a server JSON device list into DeviceItem objects and hands it to CameraManager.
 */
package com.cyvitia.app.viewmodel;

import android.app.Application;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.util.CuboQRCodeGenerator;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.model.DeviceItem;
import com.cyvitia.app.repository.SetupRepository;
import com.cyvitia.app.v2.repository.listener.OnResultListener;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.google.gson.Gson;
import com.tutk.IOTC.messages.SMsgAVIoctrlSetYunWifiResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SetupViewModel extends AndroidViewModel {
    public interface ResetWifiCallback {
        void onResult(SMsgAVIoctrlSetYunWifiResp response);
    }

    private String ssid;
    private String password;
    /**
     * Stays null until setRID is called; checkWifiSetupStatus does nothing while it is null.
     */
    private Long rid = null;
    private boolean resetWiFi = false;
    private boolean resetWiFiP2PTried = false;
    private boolean wifiConnected = false;
    /**
     * Empty until setDeviceID is called, so the camera calls made before then pass an empty id.
     */
    private String deviceID = "";

    private String deviceType = "";

    public SetupViewModel(@NonNull Application application) {
        super(application);
        ssid = "";
        password = "";
        deviceType = "";
    }

    public void checkWifiSetupStatus(SetupRepository.OnSetupStatusListener listener) {
        // Returns without invoking the listener when no request id is set, so the caller gets no
        // callback in that case.
        if (rid == null) return;
        RepositoryProvider.providerSetupRepository().checkWifiSetupStatus(resetWiFi, rid, listener);
    }

    public Bitmap generateWiFiSetupQRCode(int width) {
        CuboQRCodeGenerator generator = new CuboQRCodeGenerator();
        // The QR payload takes the environment flag, the credentials, the request id as text and
        // the reset flag encoded as "1" for true or "0" for false.
        CuboQRCodeGenerator.ReqWiFiSetupItem wiFiSetupItem = generator.new ReqWiFiSetupItem(
                CuboAPI.getEnvironmentCheckFlag(),
                getSSID(),
                getWiFiPWD(),
                String.valueOf(getRID()),
                isResetWiFi() ? "1" : "0"
        );
        return CuboQRCodeGenerator.TextToImageEncode(wiFiSetupItem.genQRCodeString(), width);
    }

    public int getCameraState() {
        return CameraManager.getInstance().getState(getDeviceID());
    }

    public String getDeviceID() {
        return deviceID;
    }

    public String getDeviceType(){ return deviceType;}

    public Long getRID() {
        return rid;
    }

    public String getSSID() {
        return ssid;
    }

    public void getUpdateCameraSetupInfo(SetupRepository.OnSetupInfoListener listener) {
        RepositoryProvider.providerSetupRepository().getUpdateCameraSetupInfo(getDeviceID(), resetWiFi, listener);
    }

    public String getWiFiPWD() {
        return password;
    }

    public boolean isResetWiFi() {
        return resetWiFi;
    }

    public boolean isResetWiFiP2PTried() {
        return resetWiFiP2PTried;
    }

    public boolean isWiFiConnected() {
        return wifiConnected;
    }

    public void resetWiFi(@NonNull ResetWifiCallback response) {
        // Sends the stored credentials and request id straight to the camera and passes its
        // response unchanged to the callback.
        CameraManager.getInstance().sendWifiSetCommand(getDeviceID(), getSSID(), getWiFiPWD(), String.valueOf(getRID()), result -> {
            response.onResult(result);
        });
    }

    public void setDeviceID(String deviceID) {
        this.deviceID = deviceID;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setRID(Long rid) {
        this.rid = rid;
    }

    public void setResetWiFi(boolean resetWiFi) {
        this.resetWiFi = resetWiFi;
    }

    public void setResetWiFiP2PTried(boolean tried) {
        this.resetWiFiP2PTried = tried;
    }

    public void setSSID(String ssid) {
        this.ssid = ssid;
    }

    public void setWiFiPWD(String password) {
        this.password = password;
    }

    public void setWifiConnected(boolean connected) {
        this.wifiConnected = connected;
    }

    public void stopLiveStream(Client.CameraStateCallback cameraStateCallback) {
        CameraManager.getInstance().stopLiveStream(getDeviceID(), cameraStateCallback);
    }

    public void syncDeviceList(JSONArray deviceListArray) {
        try {
            List<DeviceItem> deviceList = new ArrayList<>();
            Gson gson = new Gson();
            for(int i = 0; i < deviceListArray.length(); i++) {
                // Each element must be a JSONObject; a cast or Gson failure on any element aborts
                // the loop, so syncClients is skipped for the whole list and only a log line is
                // written.
                JSONObject deviceObject = (JSONObject) deviceListArray.get(i);
                deviceList.add(gson.fromJson(deviceObject.toString(), DeviceItem.class));
            }
            CameraManager.getInstance().syncClients(deviceList);
        } catch (Exception ex) {
            LogUtil.appError(LogUtil.DebugTag.CAMERA, "sync device list failed, message=" + ex.getMessage());
        }
    }

    public void updateCameraList(OnResultListener listener) {
        RepositoryProvider.providerDeviceRepository().getDeviceList(listener);
    }
}
