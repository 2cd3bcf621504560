/*
 * Shows several camera feeds side by side in one split screen. Device ids come from the fragment
 * arguments, and each one gets its own ItemPostsFragment in fragment_container. Those panes are
 * added through the activity's fragment manager, so the old ones are removed before new ones are
 * added. Live streams are stopped and restarted on resume with the application's split-screen flag
 * set. They are stopped, and the flag reset, on pause and on back.
 */
package com.cyvitia.app.v2.features.splitscreen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.OnBackPressedCallback
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSplitScreenBinding
import com.cyvitia.app.feature.memory.view.ItemPostsFragment
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow

class SplitScreenFragment : V2BaseFragment() {

    private var _binding: FragmentSplitScreenBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private val fragmentContainer: LinearLayout get() = binding.fragmentContainer
    private var deviceId = ""
    private var deviceIdList = arrayListOf<String>()
    /**
     * Keyed by device id so that each device gets at most one pane; emptied whenever the panes are
     * removed.
     */
    val screenMap = mutableMapOf<String, ItemPostsFragment>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplitScreenBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initData must run before initFragments, because the device list is only filled from the
        // arguments.
        initData()
        initToolbar()
        initFragments()
    }

    override fun onPause() {
        super.onPause()
        // stop all camera
        stopAllStream()
        CuboApplication.getInstance().resetSplitScreenRunning()
    }

    override fun onResume() {
        super.onResume()
        // Stopping first means every resume starts streams from a stopped state.
        stopAllStream()
        CuboApplication.getInstance().updateSplitScreenRunning(true)
        startAllStream()
    }

    private fun addFragmentToScreen(deviceId: String) {
        // Duplicate ids collapse into one pane, so the list ["a","b","a"] gives two panes.
        if (screenMap.contains(deviceId)) {
            return
        }
        val itemPostsFragment = ItemPostsFragment.newInstance(
            deviceId,
            ItemPostsFragment.ItemType.SPLIT_ITEM
        )
        screenMap[deviceId] = itemPostsFragment!!
        // add fragment
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        fragmentTransaction?.add(R.id.fragment_container, itemPostsFragment)
        fragmentTransaction?.commit()
    }

    private fun initData() {
        // Missing arguments leave the previous values untouched.
        arguments?.getString("device_id")?.let { deviceId = it }
        arguments?.getStringArrayList("device_id_list")?.let {
            deviceIdList.clear()
            deviceIdList.addAll(it)
        }
    }

    private fun initFragments() {
        // Clears panes left in the activity's manager by an earlier view, so recreating the view
        // does not stack duplicates.
        removeAllFragmentsOnScreen()
        deviceIdList.forEach {
            addFragmentToScreen(it)
        }
    }

    private fun initToolbar() {
        // Throws ClassCastException if the host is not MainActivity.
        val activity = activity as MainActivity
        activity.run {
            with(greenBgToolbarRoot) {
                toolbarBack.setOnClick(compositeDisposable) { finish() }
                toolbarClosed.shadow()
            }
        }

        // back host activity
        val onBackPressedCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Same cleanup as onPause, done before the activity finishes.
                stopAllStream()
                CuboApplication.getInstance().resetSplitScreenRunning()
                this@SplitScreenFragment.activity?.finish()
            }
        }
        // Bound to viewLifecycleOwner, so the callback is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, onBackPressedCallback)
    }

    private fun removeAllFragmentsOnScreen() {
        val fragmentTransaction = activity?.supportFragmentManager?.beginTransaction()
        activity?.supportFragmentManager?.fragments?.forEach { fragment ->
            if (fragment is ItemPostsFragment) {
                fragmentTransaction?.remove(fragment)
            }
        }
        // The commit runs asynchronously, while screenMap is cleared right away.
        fragmentTransaction?.commit()
        screenMap.clear()
    }

    private fun startAllStream() {
        CameraManager.getInstance().startAllLiveStream()
    }

    private fun stopAllStream() {
        CameraManager.getInstance().stopAllLiveStream()
    }
}
