/*
 * Drives classic Wi-Fi pairing. setWifiInfo moves to Connecting, and generateQrCodeForWifiInfo
 * packs the credentials and request id into a QR bitmap. startPairingTask then runs a countdown
 * that polls the setup status once per tick. A SUCCESS poll moves to Connected, while an ERROR or
 * failed poll moves to Incomplete. The countdown running out also gives Incomplete and records a
 * timeout event. Polling continues until stopPairingTask cancels the timer or the timeout ends it.
 */
package com.cyvitia.app.v2.viewmodel.pairing

import android.content.Context
import android.graphics.Bitmap
import android.os.CountDownTimer
import android.util.DisplayMetrics
import android.view.WindowManager
import cloud.vellafen.cubo.camera.util.CuboQRCodeGenerator
import com.cyvitia.app.api.CuboAPI
import com.cyvitia.app.repository.SetupRepository
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackingManager
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.repository.provider.RepositoryProvider

class ClassicPairingViewModel : CommonPairingViewModel<ClassicPairingState>(ClassicPairingState.Idle) {

    /**
     * Counts down for the region-dependent timeout and ticks every 1000 ms, and each tick issues
     * one status request.
     */
    override val setupTimer = object : CountDownTimer(
        /* millisInFuture = */ timeoutMillisByRegion,
        /* countDownInterval = */ 1000
    ) {
        override fun onTick(millisUntilFinished: Long) {
            checkPairingStatus()
        }

        // Runs only when the countdown expires without being cancelled.
        override fun onFinish() {
            updateUiState(ClassicPairingState.Incomplete)
            TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.PAIR_TIME_OUT.value)
        }
    }

    init {
        setStateForSyncingCamera(ClassicPairingState.Completed, ClassicPairingState.Incomplete)
        TrackingManager.setPair(true)
    }

    private fun checkPairingStatus() {
        // A requestId of 0 is treated as having no setup request, so the flow ends as Incomplete
        // without any network call.
        if (requestId == 0L) {
            updateUiState(ClassicPairingState.Incomplete)
            return
        }

        RepositoryProvider.providerSetupRepository().checkWifiSetupStatus(
            false,
            requestId,
            object : SetupRepository.OnSetupStatusListener {
                // Only SUCCESS and ERROR change the state. Any other status leaves it as it is, so
                // the next tick polls again.
                override fun onSuccess(status: CuboConstants.WiFiSetupStatus) {
                    if (status == CuboConstants.WiFiSetupStatus.SUCCESS) {
                        updateUiState(ClassicPairingState.Connected)
                        TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.SUCCESS.value)
                    }
                    if (status == CuboConstants.WiFiSetupStatus.ERROR) {
                        updateUiState(ClassicPairingState.Incomplete)
                        TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.CHECK_WIFI_SETUP_STATUS_FAIL.value)
                    }
                }

                override fun onFailed(message: String) {
                    updateUiState(ClassicPairingState.Incomplete)
                    TrackingManager.trackPairToDeviceResult(TrackDefinition.PairToConnectedResult.CHECK_WIFI_SETUP_STATUS_FAIL.value)
                }
            }
        )
    }

    override fun setWifiInfo(ssid: String, password: String) {
        // Moves to Connecting before the base class handles the credentials.
        setStateForRequestId(ClassicPairingState.Connecting)
        super.setWifiInfo(ssid, password)
    }

    fun generateQrCodeForWifiInfo(context: Context): Bitmap {
        val dm = DisplayMetrics()
        // Throws if the service is unavailable, because the result is forced non-null.
        val windowManager = context.getSystemService(WindowManager::class.java)!!
        windowManager.defaultDisplay.getMetrics(dm)
        // The screen height in pixels, for example 2400, is passed to TextToImageEncode as the
        // image dimension.
        val height = dm.heightPixels
        val cg = CuboQRCodeGenerator()
        // The payload holds the environment flag, the SSID, the password and requestId as decimal
        // text, so a requestId of 42 becomes "42".
        return CuboQRCodeGenerator.TextToImageEncode(
            cg.ReqWiFiSetupItem(
                CuboAPI.getEnvironmentCheckFlag(),
                wifiSsid,
                wifiPassword,
                requestId.toString(),
                "0",
            )
                .genQRCodeString(), height
        )
    }

    /**
     * Gives the same millisecond timeout the timer counts down from, as an Int.
     */
    val connectingDuration: Int
        get() = timeoutMillisByRegion.toInt()

    fun startPairingTask() {
        setupTimer.start()
    }

    /**
     * Cancelling skips onFinish, so stopping records no Incomplete state and no timeout event.
     */
    fun stopPairingTask() {
        setupTimer.cancel()
    }
}
