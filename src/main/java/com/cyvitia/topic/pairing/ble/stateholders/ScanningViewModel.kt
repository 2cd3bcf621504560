/*
 * Runs a camera search limited to 60 seconds and maps its progress to ScanState for the UI.
 * startScan sets Scanning, starts a countdown that ticks each second, and collects the search flow
 * on the IO dispatcher, which keeps replacing the shared cameras list. While still Scanning, each
 * tick uses the remaining seconds to flag a find, end early with Success or offer the QR option;
 * at the end, the list decides Success or Timeout.
 */
package com.cyvitia.topic.pairing.ble.stateholders

import android.os.CountDownTimer
import androidx.lifecycle.viewModelScope
import com.cyvitia.common.util.base.BaseViewModel
import com.cyvitia.domain.entity.pairing.BleDeviceEntity
import com.cyvitia.domain.repository.pairing.ScanStatus
import com.cyvitia.domain.usecase.pairing.CheckBluetoothEnabledUseCase
import com.cyvitia.domain.usecase.pairing.SearchCameraUseCase
import com.cyvitia.domain.usecase.pairing.StopSearchCameraUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

@HiltViewModel
class ScanningViewModel @Inject constructor(
  private val checkBluetoothEnabledUseCase: CheckBluetoothEnabledUseCase,
  private val searchCameraUseCase: SearchCameraUseCase,
  private val stopSearchCameraUseCase: StopSearchCameraUseCase,
) : BaseViewModel<ScanState>(
  ScanState.Idle,
) {

  @Volatile
  private var cameras: List<BleDeviceEntity> = listOf() // default empty list
  private val scanningTimeMillis: Long = 60000L

  /**
   * Ticks once per second for 60 s; onTick turns Bluetooth being off into Failure and stops
   * further ticks.
   */
  private val scanningTimer = object : CountDownTimer(scanningTimeMillis, 1000L) {
    override fun onTick(millisUntilFinished: Long) {
      if (checkBluetoothEnabledUseCase.invoke()) {
        // Integer division rounds down, so 50999 ms left gives 50.
        this@ScanningViewModel.checkStateOnScanning(remainingSeconds = (millisUntilFinished / 1000).toInt())
      } else {
        updateUiState(ScanState.Failure("Bluetooth is turn-off!"))
        cancel()
      }
    }

    override fun onFinish() {
      this@ScanningViewModel.checkResultOnCompleted()
    }
  }

  private fun checkResultOnCompleted() {
    if (cameras.isEmpty()) {
      updateUiState(ScanState.Failure("Timeout!"))
    } else {
      updateUiState(ScanState.Success(cameras))
    }
  }

  private fun checkStateOnScanning(remainingSeconds: Int) {
    // Does nothing once the state has left Scanning, so ticks after Success or Failure change
    // nothing.
    if (currentState is ScanState.Scanning) {
      // With 60 s, the first 10 s (remaining above 50) only flag a found camera. At 50 s any found
      // cameras end the scan, and from 45 s on an empty list brings up the QR option.
      if (remainingSeconds > scanningTimeMillis / 1000 - 10) {
        if (cameras.isNotEmpty()) {
          updateUiState(ScanState.Scanning(foundCamera = true))
        }
      } else if (remainingSeconds == (scanningTimeMillis / 1000 - 10).toInt()) {
        if (cameras.isNotEmpty()) {
          scanningTimer.cancel()
          updateUiState(ScanState.Success(cameras))
        }
      } else if (remainingSeconds <= (scanningTimeMillis / 1000 - 15).toInt() && cameras.isEmpty()) {
        if (cameras.isEmpty()) {
          updateUiState(ScanState.Scanning(showQrCodeOption = true))
        }
      } else {
        // Reached with 46 to 49 s left, or with 45 s or less once cameras exist: for example, 47 s
        // with one camera cancels the timer and reports Success.
        if (cameras.isNotEmpty()) {
          scanningTimer.cancel()
          updateUiState(ScanState.Success(cameras))
        }
      }
    }
  }

  fun startScan() {
    if (checkBluetoothEnabledUseCase.invoke()) {
      updateUiState(ScanState.Scanning())
      scanningTimer.start()

      // Launch a coroutine in the viewModelScope to collect the flow
      viewModelScope.launch(Dispatchers.IO) {
        searchCameraUseCase.invoke(
          scanningTimeMillis
        ).collectLatest { result ->
          when (result) {
            is ScanStatus.Scanning -> {
              // Replaces the whole list each time; statuses other than Scanning and Failure are
              // ignored.
              cameras = result.bleDeviceList
            }
            is ScanStatus.Failure -> {
              scanningTimer.cancel()
              updateUiState(ScanState.Failure("Scan failed, Error code: ${result.errorCode}"))
            }
            else -> {}
          }
        }
      }
    } else {
      updateUiState(ScanState.Failure("Bluetooth is turn-off!"))
    }
  }

  /**
   * With Bluetooth on, this only stops the search and leaves the state as it was.
   */
  fun stopScan() {
    scanningTimer.cancel()
    if (checkBluetoothEnabledUseCase.invoke()) {
      stopSearchCameraUseCase.invoke()
    } else {
      updateUiState(ScanState.Failure("Bluetooth is turn-off!"))
    }
  }

  /**
   * Cancels the countdown so no tick or finish callback updates the state after the view model is
   * cleared.
   */
  override fun onCleared() {
    scanningTimer.cancel()
    super.onCleared()
  }
}
