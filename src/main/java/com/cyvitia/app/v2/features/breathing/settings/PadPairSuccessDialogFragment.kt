package com.cyvitia.app.v2.features.breathing.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvitia.app.databinding.LayoutPadConnectionSuccessfulBinding

/**
 * Full-screen popup shown once a pad is paired; its Next button closes it and moves the parent search
 * screen on to the pad settings.
 */
class PadPairSuccessDialogFragment : PopUpDialogFragment() {

  private var _binding: LayoutPadConnectionSuccessfulBinding? = null

  private val binding get() = _binding!!

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    _binding = LayoutPadConnectionSuccessfulBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    binding.btnNext.setOnClickListener {
      dismiss()
      (parentFragment as SearchPadFragment).navPairSuccessToSettings()
    }
  }

  override fun onDestroyView() {
    super.onDestroyView()
    _binding = null
  }

  companion object {
    fun newInstance(): PadPairSuccessDialogFragment = PadPairSuccessDialogFragment()
  }
}
