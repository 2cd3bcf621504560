/*
 * Shows the third breathing-pad tutorial screen in the same way as the step before it. It inflates
 * its binding, sets the shared toolbar's title, back and close actions on MainActivity, and on
 * Next goes to the danger-zone setup. The incoming arguments are forwarded unchanged.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.NavHostFragment
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentTutorialStep3Binding
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment

class TutorialStep3Fragment : V2BaseFragment() {

    private var _binding: FragmentTutorialStep3Binding? = null
    /**
     * Throws unless called between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    private val btnNext get() = binding.btnNext

    private fun initToolbar() {
        // The cast throws if the host activity is not a MainActivity.
        val mainActivity = activity as MainActivity
        mainActivity.greenBgToolbarRoot.toolbarTitle.text = mainActivity.getString(R.string.general_breathing_pad_tutorial)
        mainActivity.greenBgToolbarRoot.toolbarBack.setOnClickListener {
            mainActivity.onBackPressed()
        }
        // Close ends the activity outright instead of stepping back one screen.
        mainActivity.greenBgToolbarRoot.toolbarClosed.setOnClickListener {
            mainActivity.finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Passing false leaves attaching the root to the container to the fragment framework.
        _binding = FragmentTutorialStep3Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        btnNext.setOnClickListener {
            // The same arguments Bundle travels on, so the danger-zone step gets the values given
            // to the tutorial.
            NavHostFragment.findNavController(this).navigate(
                R.id.action_to_pad_tutorial_set_danger_zone,
                arguments,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view references once the view is gone.
        _binding = null
    }
}
