/*
 * Shows one step of the breathing pad tutorial and wires its toolbar and two buttons to the host
 * MainActivity. The view binding exists only between onCreateView and onDestroyView, and
 * onViewCreated attaches every listener inside that window. The demo button sends a local
 * broadcast, and the next button moves on to the pad setting screen.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.cyvitia.app.R
import com.cyvitia.app.databinding.FragmentTutorialStep5Binding
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment

class TutorialStep5Fragment : V2BaseFragment() {

    /**
     * Holds a value only while the view exists, and is set back to null in onDestroyView.
     */
    private var _binding: FragmentTutorialStep5Binding? = null

    /**
     * Throws a NullPointerException if used before onCreateView or after onDestroyView, so only
     * view-lifecycle code should read it.
     */
    private val binding get() = _binding!!

    private val btnAlterDemo get() = binding.btnAlterDemo
    private val btnNext get() = binding.btnNext

    private fun initToolbar() {
        // The cast needs the fragment to be attached to a MainActivity, because the toolbar views
        // come from that activity.
        val mainActivity = (activity as MainActivity)
        val greenBgToolbarRoot = mainActivity.greenBgToolbarRoot
        greenBgToolbarRoot.toolbarTitle.setText(mainActivity.getString(R.string.general_breathing_pad_tutorial))

        greenBgToolbarRoot.toolbarBack.setOnClickListener { mainActivity.onBackPressed() }
        greenBgToolbarRoot.toolbarClosed.setOnClickListener { mainActivity.finish() }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): android.view.View? {
        _binding = FragmentTutorialStep5Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding because the fragment instance can outlive its view, and holding the
        // binding would keep the old views alive.
        _binding = null
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()

        btnAlterDemo.setOnClickListener {
            // The broadcast goes only to receivers registered with LocalBroadcastManager in this
            // process, and nothing is sent while the fragment is detached.
            activity?.let { activity ->
                LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent().setAction("com.cyvitia.app.NO_BREATHING_DIALOG"))
            }
        }
        btnNext.setOnClickListener {
            // Passes this fragment's own arguments on unchanged, so the next destination gets the
            // same bundle.
            NavHostFragment.findNavController(this).navigate(R.id.action_to_pad_setting, arguments)
        }
    }

}
