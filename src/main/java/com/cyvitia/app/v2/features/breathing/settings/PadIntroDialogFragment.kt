/*
 * Shows the pad intro pop-up with three actions. Next dismisses it and asks the parent
 * PadSettingsFragment to navigate to the pad search. The link opens a Zendesk help article. Close
 * only dismisses. The non-cancelable full-screen dialog comes from PopUpDialogFragment, and
 * newInstance stores the given id in deviceId.
 */
package com.cyvitia.app.v2.features.breathing.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cyvitia.app.databinding.FragmentPadIntroBinding
import com.cyvitia.app.v2.constant.ZendeskConstants
import zendesk.support.guide.ViewArticleActivity
import zendesk.support.request.RequestActivity

class PadIntroDialogFragment : PopUpDialogFragment() {

  private var _binding: FragmentPadIntroBinding? = null
  private var deviceId: String = ""

  private val binding get() = _binding!!

  private val btnClosed get() = binding.imgClosed

  private val btnNext get() = binding.btnNext

  private val linkMatIntro get() = binding.linkMatIntro

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
  ): View? {
    _binding = FragmentPadIntroBinding.inflate(inflater, container, false)
    return binding.root
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // parentFragment must be a PadSettingsFragment; any other parent, or none, makes this click
    // throw ClassCastException.
    btnNext.setOnClickListener {
      dismiss()
      (parentFragment as PadSettingsFragment).navPadSettingsToSearch()
    }

    linkMatIntro.setOnClickListener {
      // Nothing opens when the fragment has no activity. The request config, tagged with
      // ZendeskConstants.defaultTags, is handed to the article screen along with the article id.
      activity?.let { fragmentActivity ->
        val builder = RequestActivity.builder()
          .withTags(ZendeskConstants.defaultTags)
          .config()
        ViewArticleActivity.builder(36617999573913L).show(fragmentActivity, builder)
      }
    }

    btnClosed.setOnClickListener { dismiss() }
  }

  companion object {
    fun newInstance(id: String): PadIntroDialogFragment = PadIntroDialogFragment().also {
      it.deviceId = id
    }
  }

}
