/*
 * Scans a pad's QR code with a continuously decoding barcode view. A valid code is handed back as
 * a fragment result under "requestKey" with the code in "dataKey", and then a back press leaves
 * the page. Camera permission controls a permission overlay: it is checked on view creation (and
 * requested if missing), on every resume, in the runtime permission result and on return from the
 * app settings screen. Both the overlay and its button open those settings. The scanner follows
 * the fragment's resume and pause, and the toolbar belongs to MainActivity, so this fragment has
 * to be hosted there.
 */
package com.cyvitia.app.v2.features.breathing.settings

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentPadScanQrCodeBinding
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.constant.ActivityRequestConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.FormatErrorUtils
import com.cyvitia.app.v2.utils.extension.findActivity
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.utils.extension.shadow
import com.google.zxing.ResultPoint
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult

class PadScanQrCodeFragment : V2BaseFragment() {

  private var _binding: FragmentPadScanQrCodeBinding? = null
  /**
   * Throws if read while _binding is still null, that is before onCreateView.
   */
  private val binding get() = _binding!!

  private val scannerView get() = binding.scannerView

  private val txtHelpCenter get() = binding.txtHelpCenter
  private val permissionLayout get() = binding.permissionLayout
  private val btnTurnOn get() = binding.btnTurnOn
  private val txtScannerHint get() = binding.txtScannerHint

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = FragmentPadScanQrCodeBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initToolbar()
    setupSpannableEvent()
    // Registers the callback once; it is then called for every code decoded while the scanner is
    // resumed.
    scannerView.decodeContinuous(callback)
    // Clears the scanner's built-in status line so only txtScannerHint describes what to scan.
    scannerView.setStatusText("")
    txtScannerHint.text = getString(R.string.qrcode_desc_pad)
    permissionLayout.setOnClickListener {
      openPermissionSettings()
    }
    btnTurnOn.setOnClickListener {
      openPermissionSettings()
    }

    // Without permission the overlay is shown and the system prompt is requested; the answer
    // arrives in onRequestPermissionsResult.
    if (ContextCompat.checkSelfPermission(
        requireActivity(),
        Manifest.permission.CAMERA
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      permissionLayout.hide()
    } else {
      permissionLayout.show()
      requestCameraPermission()
    }
  }

  override fun onResume() {
    super.onResume()
    scannerView.resume()
    // Checked again on each resume because the permission can be changed outside the app, for
    // example in system settings, while this page is paused.
    if (ContextCompat.checkSelfPermission(
        requireActivity(),
        Manifest.permission.CAMERA
      ) == PackageManager.PERMISSION_GRANTED
    ) {
      permissionLayout.hide()
    } else {
      permissionLayout.show()
    }
  }

  override fun onPause() {
    super.onPause()
    scannerView.pause()
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // With no hosting activity the overlay is left as it is.
    val activity = findActivity() ?: return
    // 109: returning from the app settings screen
    if (requestCode == ActivityRequestConstants.REQ_CAMERA_PERMISSION_SETTINGS) {
      if (ContextCompat.checkSelfPermission(
          activity,
          Manifest.permission.CAMERA
        ) == PackageManager.PERMISSION_GRANTED
      ) {
        permissionLayout.visibility = View.GONE
      } else {
        permissionLayout.visibility = View.VISIBLE
      }
    }
  }

  override fun onRequestPermissionsResult(
    requestCode: Int, permissions: Array<out String>, grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    if (requestCode == ActivityRequestConstants.REQ_CAMERA_PERMISSION) {
      // A denial shows a long toast, only while a context exists, and keeps the overlay up so the
      // user can reach settings from it.
      if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        permissionLayout.visibility = View.GONE
      } else {
        context?.let {
          Toast.makeText(
            it,
            it.getString(R.string.qrcode_scanner_permission_required_popover_android),
            Toast.LENGTH_LONG
          ).show()
        }
        permissionLayout.visibility = View.VISIBLE
      }
    }
  }

  private fun initToolbar() {
    (activity as MainActivity).run {
      with(greenBgToolbarRoot) {
        toolbarTitle.text = getString(R.string.general_scan_qr_code)
        // The back arrow uses the activity's back handling, the same path a successful scan takes.
        toolbarBack.setOnClickListener {
          onBackPressed()
        }
        toolbarClosed.shadow()
      }
    }
  }

  private fun openPermissionSettings() {
    // Opens this app's details page in system settings; coming back lands in onActivityResult with
    // REQ_CAMERA_PERMISSION_SETTINGS.
    startActivityForResult(Intent().apply {
      action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
      data = Uri.fromParts("package", activity?.packageName, null)
    }, ActivityRequestConstants.REQ_CAMERA_PERMISSION_SETTINGS)
  }

  private fun requestCameraPermission() {
    // Skips the request when no activity can be found.
    findActivity() ?: return
    requestPermissions(
      arrayOf(Manifest.permission.CAMERA),
      ActivityRequestConstants.REQ_CAMERA_PERMISSION
    )
  }

  private fun setupSpannableEvent() {
    txtHelpCenter.apply {
      // Tapping the tagged part opens customer service with the two identifiers passed below.
      text = SpannableUtils.spannableWithTag(
        getString(R.string.qrcode_help_link_2_android),
        R.color.linkBlue,
        object : ClickableSpan() {
          override fun onClick(widget: View) {
            openCustomerService(
              "sleep_sensor_pad_cannot_connect",
              "PadScanQRCode"
            )
          }
        })
      // LinkMovementMethod routes taps to the ClickableSpan; the transparent highlight keeps a
      // pressed link from showing a background.
      movementMethod = LinkMovementMethod.getInstance()
      highlightColor = Color.TRANSPARENT
    }
  }

  private val callback: BarcodeCallback = object : BarcodeCallback {
    override fun barcodeResult(result: BarcodeResult) {
      // Accepts only text of exactly 17 characters that also passes isValidQRCode. The log treats
      // it as a MAC, and a colon-separated six-byte MAC such as AA:BB:CC:DD:EE:FF is 12 hex digits
      // plus 5 colons = 17. Any other text opens the format error dialog and keeps this page open.
      if (result.text.length == 17 && FormatErrorUtils.isValidQRCode(result.text)) {
        LogUtil.appDebug(LogUtil.DebugTag.CAMERA, "breathing mat scanner, mac=${result.text}")
        val bundle = bundleOf("dataKey" to result.text)
        // setFragmentResult keeps the bundle until a started listener for "requestKey" takes it,
        // so it is set while this page is still attached, before the back press leaves it.
        setFragmentResult("requestKey", bundle)
        activity?.onBackPressed()
      } else {
        DialogUtils.showErrorDialog(
          this@PadScanQrCodeFragment,
          null,
          com.cyvitia.app.v2.utils.Error.QRCOCE_FORMAT_WRONG,
          null
        )
      }
    }

    // Candidate points reported during decoding are ignored.
    override fun possibleResultPoints(resultPoints: List<ResultPoint>) {
    }
  }
}
