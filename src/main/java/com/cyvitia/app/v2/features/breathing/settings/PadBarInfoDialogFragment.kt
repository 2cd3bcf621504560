/*
 * Shows a full-screen pop-up from the pad bar intro layout and wires one listener: the close image
 * dismisses it. PopUpDialogFragment blocks the back press and outside taps, so that image is the
 * exit this class provides.
 */
package com.cyvitia.app.v2.features.breathing.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvitia.app.databinding.LayoutPadBarIntroBinding

class PadBarInfoDialogFragment : PopUpDialogFragment() {

  private var _binding: LayoutPadBarIntroBinding? = null

  /**
   * Non-null view of _binding; reading it before onCreateView sets _binding throws.
   */
  private val binding get() = _binding!!

  private val btnClosed get() = binding.imgClosed

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = LayoutPadBarIntroBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    btnClosed.setOnClickListener { dismiss() }
  }

  companion object {
    fun newInstance(): PadBarInfoDialogFragment = PadBarInfoDialogFragment()
  }
}
