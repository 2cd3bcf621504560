/*
 * Shows the first pad tutorial step inside MainActivity and moves to step 2 when Next is tapped.
 * The binding is created in onCreateView and dropped in onDestroyView, and onViewCreated fills in
 * the activity's shared toolbar before wiring the button. Whatever arguments arrived here are
 * passed along to step 2 as they are.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.navigation.fragment.findNavController
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentTutorialStep1Binding
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment

@StabilityInferred(parameters = 0)
class TutorialStep1Fragment : V2BaseFragment() {

    private val btnNext get() = binding.btnNext

    private var _binding: FragmentTutorialStep1Binding? = null
    /**
     * Throws outside the span from onCreateView to onDestroyView, so clicks or callbacks must not
     * reach it after the view is gone.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentTutorialStep1Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so a back-stacked fragment does not keep it alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initToolbar()
        btnNext.setOnClickListener {
            findNavController().navigate(R.id.action_to_pad_tutorial_step_2, arguments)
        }
    }

    private fun initToolbar() {
        (activity as MainActivity).run {
            // Back pops the previous screen while close finishes the whole activity; this@run
            // points at the activity, not the toolbar root.
            greenBgToolbarRoot.apply {
                toolbarTitle.text = this@run.getString(R.string.general_breathing_pad_tutorial)
                toolbarBack.setOnClickListener { this@run.onBackPressed() }
                toolbarClosed.setOnClickListener { this@run.finish() }
            }
        }
    }
}
