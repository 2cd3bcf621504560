/*
 * Base for the pad pop-ups: builds a title-less full-screen dialog with a transparent window that
 * ignores back presses, outside taps and cancel. Subclasses therefore close it only through their
 * own dismiss calls.
 */
package com.cyvitia.app.v2.features.breathing.settings

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.cyvitia.app.R

open class PopUpDialogFragment : DialogFragment() {

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    // setStyle has to run first, so that theme on the next line returns the full-screen style.
    setStyle(STYLE_NO_TITLE, R.style.Theme_AppCompat_Light_NoActionBar_FullScreen)
    val dialog = object : Dialog(requireActivity(), theme) {
      override fun onBackPressed() {
        // prevent back pressed
      }
    }
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setCancelable(false)
    dialog.setCanceledOnTouchOutside(false)
    dialog.onBackPressed()
    return dialog
  }
}
