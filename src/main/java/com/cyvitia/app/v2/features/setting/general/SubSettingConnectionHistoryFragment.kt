/*
 * Shows a device's connection history in a pull-to-refresh list and switches between the list, a
 * failure panel and loading views as its state changes. On start, unless it is already loading, it
 * enters a loading state and asks the camera view model to sync history for the stored device id.
 * A swipe clears the list and does the same under a refreshing state. The sync runs from an IO
 * coroutine and reports through a listener. On success it copies the view model's history into the
 * shared list, pushes it to the adapter and picks the empty or data state.
 */
package com.cyvitia.app.v2.features.setting.general

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseFragment
import com.cyvitia.app.base.FragmentCommunicateCallback
import com.cyvitia.app.feature.adapter.ConnectionHistoryItemAdapter
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.model.ConnectionHistoryItem
import com.cyvitia.app.v2.repository.listener.OnFinishListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubSettingConnectionHistoryFragment : BaseFragment() {
    /**
     * Shared by the adapter and the sync callback: it is cleared before each request and filled
     * only on success.
     */
    val connectionHistoryItems = ArrayList<ConnectionHistoryItem>()
    private var connectionHistoryItemAdapter: ConnectionHistoryItemAdapter? = null

    private var recyclerView: RecyclerView? = null

    private var apiFailCtl: View? = null

    private var progressCtl: View? = null

    /**
     * Holds the last state applied by updateUI, and is written only when that coroutine runs.
     * isLoading and showLoading read it.
     */
    private var UiStatus = TYPE_EMPTY

    override fun initViewModel() {

    }

    override fun initView(view: View?) {
        fragmentCommunicateCallback?.updatePageTitle(
            getString(R.string.connection_history)
        )

        view?.apply {
            connectionHistoryItemAdapter = ConnectionHistoryItemAdapter(connectionHistoryItems)
            recyclerView = findViewById(R.id.recycler_view)
            apiFailCtl = findViewById(R.id.api_fail_ctl)
            progressBar = findViewById(R.id.loading_pb)
            progressCtl = findViewById(R.id.loading_ctl)

            swipeRefreshLayout = findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout).apply {
                setColorSchemeResources(
                    R.color.colorLoading1,
                    R.color.colorLoading2,
                    R.color.colorLoading3
                )
            }
            recyclerView?.adapter = connectionHistoryItemAdapter
            recyclerView?.layoutManager = LinearLayoutManager(activity)

            // The empty state shows the still-empty list and hides the failure and loading views.
            updateUI(TYPE_EMPTY)
        }
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_subsetting_connection_history
    }

    override fun getLoadingType(): CuboConstants.LoadingType {
        return CuboConstants.LoadingType.PROGRESS_BAR
    }

    override fun initListeners(view: View?) {

        // Clearing first drops stale rows while the refresh is pending.
        swipeRefreshLayout?.setOnRefreshListener {
            cleanList()
            updateUI(TYPE_REFRESHING)
            doConnectionHistoryAPI()
        }
    }

    override fun onStart() {
        super.onStart()
        // Skipped while the state is TYPE_LOADING, so a restart during a first load does not send
        // a second request.
        if (!isLoading()) {
            refreshConnectionHistoryData()
        }
    }

    internal fun updateUI(type: Int) {
        // Runs on Main so the sync listener can call this from a background thread. The change
        // lands after the current main-thread work.
        CoroutineScope(Dispatchers.Main).launch {
            UiStatus = type
            when (UiStatus) {
                // All three loading states hide both the list and the failure panel.
                TYPE_LOADING, TYPE_REFRESHING, TYPE_LOADING_MORE -> {
                    fadeOut(recyclerView)
                    fadeOut(apiFailCtl)
                    showLoading(true)
                }

                TYPE_EMPTY, TYPE_HAVE_DATA -> {
                    fadeIn(recyclerView)
                    fadeOut(apiFailCtl)
                    showLoading(false)
                }

                TYPE_API_FAIL -> {
                    fadeOut(recyclerView)
                    fadeIn(apiFailCtl)
                    showLoading(false)
                }
            }
        }
    }

    override fun showLoading(show: Boolean) {
        if (show) {
            // Only a first load shows the progress bar. A refresh shows just progressCtl next to
            // the swipe spinner.
            if (UiStatus == TYPE_LOADING) {
                progressBar?.visibility = View.VISIBLE
            }
            progressCtl?.visibility = View.VISIBLE
        } else {
            progressCtl?.visibility = View.GONE
            progressBar?.visibility = View.GONE
            // Any non-loading state also stops the swipe spinner.
            swipeRefreshLayout?.isRefreshing = false
        }
    }

    private fun isLoading(): Boolean {
        return UiStatus == TYPE_LOADING
    }

    private fun refreshConnectionHistoryData() {
        updateUI(TYPE_LOADING)
        doConnectionHistoryAPI()
    }

    private fun doConnectionHistoryAPI() {
        val mDeviceId = CuboApplication.instance.preferenceDeviceId
        // With no client for the device, the empty state is shown and no request is made.
        if (!cameraViewModel.checkClientExists(mDeviceId)) {
            updateUI(TYPE_EMPTY)
            return
        }

        // The onStart path never calls cleanList, so clearing here keeps addAll in onSuccess from
        // appending to old rows.
        cleanList()

        syncConnectionHistoryData(mDeviceId)
    }

    internal fun afterRefreshConnectionHistoryData() {
        connectionHistoryItemAdapter?.updateData(connectionHistoryItems)
        // For example, 0 items gives TYPE_EMPTY and 3 items give TYPE_HAVE_DATA. Both show the
        // list.
        updateUI(if (connectionHistoryItems.isEmpty()) TYPE_EMPTY else TYPE_HAVE_DATA)
    }

    private fun cleanList() {
        connectionHistoryItems.clear()
        connectionHistoryItemAdapter?.updateData(connectionHistoryItems)
    }

    private fun syncConnectionHistoryData(deviceId: String) {
        CoroutineScope(Dispatchers.IO).launch {
            cameraViewModel.syncCameraConnectionHistory(deviceId, object : OnFinishListener {
                override fun onFailed(message: String) {
                    // The request outlives a left screen; its answer is dropped once the view is gone.
                    if (view == null) return
                    updateUI(TYPE_API_FAIL)
                }

                override fun onSuccess() {
                    if (view == null) return
                    // If the view model holds null, the list stays empty and the state becomes
                    // empty.
                    cameraViewModel.connectionHistory.value?.let {
                        connectionHistoryItems.addAll(it)
                    }
                    afterRefreshConnectionHistoryData()
                }

            })
        }
    }

    private fun fadeIn(view: View?) {
        view?.apply {
            // Starting from 0 each time, a view that is already visible briefly fades in again.
            alpha = 0f
            visibility = View.VISIBLE
            animate()
                .alpha(1f)
                .setDuration(300)
                .withEndAction {
                    // The view is re-enabled only once the fade ends, which pairs with the disable
                    // in fadeOut.
                    isEnabled = true
                }
                .start()
        }
    }

    private fun fadeOut(view: View?) {
        view?.apply {
            // Views that are already gone keep their alpha and enabled state untouched.
            if (visibility == View.GONE) return

            isEnabled = false
            alpha = 1f
            animate()
                .alpha(0f)
                .setDuration(300)
                .withEndAction {
                    // The view becomes GONE only after the fade completes, so it stays laid out
                    // during the animation.
                    visibility = View.GONE
                }
                .start()
        }
    }


    /**
     * updateUI matches each value exactly: loading kinds below 10, failure 10, empty 20, data 30.
     * Any other value changes only UiStatus.
     */
    companion object {
        const val TYPE_LOADING = 0
        const val TYPE_REFRESHING = 1
        const val TYPE_LOADING_MORE = 2

        const val TYPE_API_FAIL = 10

        const val TYPE_EMPTY = 20
        const val TYPE_HAVE_DATA = 30

        val TAG: String = SubSettingConnectionHistoryFragment::class.java.simpleName

        /**
         * The callback is set here, before initView uses it to set the page title.
         */
        fun newInstance(
            args: Bundle?, fragmentCommunicateCallback: FragmentCommunicateCallback?
        ): SubSettingConnectionHistoryFragment {
            val fragment = SubSettingConnectionHistoryFragment()
            fragment.fragmentCommunicateCallback = fragmentCommunicateCallback
            fragment.arguments = args
            return fragment
        }
    }
}
