/*
 * Shows a slide-up bottom sheet that lists the users connected to the active camera device, with a
 * refresh button, a loading overlay, an error banner and a last-refresh time. initView inflates
 * the layout, binds the lateinit views, wires the listeners and attaches an empty adapter.
 * updateUserList later replaces that adapter with a filtered, sorted list taken from a device
 * response. A refresh sends a command through CameraManager, and the callback's result decides
 * whether the list is restored or the error banner appears. View changes started from callbacks
 * are relaunched on Dispatchers.Main.
 */
package com.cyvitia.app.feature.memory.view

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.feature.memory.adapter.ConnectedUserItemAdapter
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.widget.SlideUpBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.tutk.IOTC.messages.SMsgAVIoctrlGetConnectedUserResp
import com.tutk.IOTC.messages.data.SMsgConnectedUser
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectedUserView : SlideUpBottomSheet, DialogInterface.OnDismissListener {
    var userAdapter: ConnectedUserItemAdapter? = null
    val activity: Activity?

    private val fragment: CameraPostsFragment?

    constructor() {
        // With no fragment both fields stay null, so initView returns null and updateView leaves
        // the button untouched.
        activity = null
        fragment = null
    }

    /**
     * activity comes from the fragment's baseActivity, so both fields are null when the fragment
     * is null.
     */
    constructor(lifecycleOwnerNew: CameraPostsFragment?) {
        activity = lifecycleOwnerNew?.baseActivity
        fragment = lifecycleOwnerNew
    }

    /**
     * Needs activity to be a BaseActivity with an activated device ID; a null activity or a null
     * ID throws when this is read.
     */
    private val deviceId: String
        get() {
            val baseActivity = activity as BaseActivity
            return baseActivity.cameraViewModel.activatedDeviceID!!
        }

    /**
     * This is read afresh on each access, so it stamps the moment updateUserList applies a
     * response, using a four-digit year and a 24-hour clock.
     */
    internal val refreshTime: String
        get() {
            val current = LocalDateTime.now()

            val formatter = DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss")

            return current.format(formatter)
        }

    /**
     * These are bound in initView, and reading them earlier throws, which is why updateUserList
     * checks isInitialized first.
     */
    private lateinit var loadingLayout: ConstraintLayout
    private lateinit var errorLayout: ConstraintLayout
    private lateinit var recyclerView: RecyclerView
    private lateinit var ivRefresh: ImageView
    private lateinit var tvRefreshTime: TextView

    /**
     * initialise the Connected User List EVENTS
     */
    private fun initListener() {

        // Consumes clicks while the loading overlay is shown
        loadingLayout.setOnClickListener { }

        // The list and button are dimmed and the overlay is shown until the command's callback
        // reports back.
        ivRefresh.setOnClickListener {
            loadingLayout.visibility = View.VISIBLE
            recyclerView.alpha = 0.2f
            ivRefresh.alpha = 0.5f
            // The callback relaunches on the main dispatcher before it touches any views.
            CameraManager.getInstance().sendConnectedUserGetCommand(deviceId) { value ->
                TrackUtil.trackActionClickOnlineUserRefresh(deviceId, value)
                CoroutineScope(Dispatchers.Main).launch {
                    loadingLayout.visibility = View.GONE
                    ivRefresh.alpha = 1f
                    // Only a result of 0 restores full opacity; any other value leaves the list
                    // dimmed while showCmdErrorToast shows the banner.
                    if (value == 0) {
                        recyclerView.alpha = 1f
                    } else {
                        showCmdErrorToast()
                    }
                }
            }
        }

        // Nothing happens while activity is null.
        setOnInfoClickListener {
            activity?.let { activity ->
                (activity as BaseActivity).openZendesk(20859313696409L)
            }
        }
    }

    /**
     * initialise the Connected User List View
     */
    private fun initRecyclerView(view: View) {
        val rvConnectedUserList = view.findViewById<RecyclerView>(R.id.connected_user_rv)
        recyclerView = rvConnectedUserList
        recyclerView.layoutManager = LinearLayoutManager(activity)
        rvConnectedUserList.itemAnimator = DefaultItemAnimator()
        // The adapter starts with an empty list; updateUserList later sets a new adapter instead
        // of changing this one.
        this.initUserAdapter(mutableListOf())
        recyclerView.adapter = userAdapter
    }

    /**
     * initialise the Connected User Adapter
     */
    internal fun initUserAdapter(list: MutableList<SMsgConnectedUser>) {
        userAdapter = ConnectedUserItemAdapter(list)
    }

    /**
     * Enable or disable the refresh button
     */
    private fun setViewDisable(bool: Boolean) {
        // Passing true enables the button; updateView passes true once cameraState is 2 or more.
        ivRefresh.isEnabled = bool
    }

    /**
     * 1. initialise the View
     * 2. initialise the View Listeners
     */
    override fun initView(): View? {
        // Set Layout TYPE
        setLayoutType(LayoutType.TITLE)

        // Without an activity no view is built. initListener may run before recyclerView is bound
        // because its handlers only read it when clicked.
        activity?.let {
            val inflater = it.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.view_connected_user_list, null)
            if (view != null) {
                loadingLayout = view.findViewById(R.id.loading_ctl)
                errorLayout = view.findViewById(R.id.error_ctl)
                ivRefresh = view.findViewById(R.id.refresh_iv)
                tvRefreshTime = view.findViewById(R.id.refresh_time_tv)
                initListener()
                initRecyclerView(view)
                updateView()
                return view
            }
        }
        return null
    }

    /**
     * 1. initialise the View Parameters
     * 2. update the bottomsheet components
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A second inflation of the same layout becomes the dialog content, and its parent's
        // CoordinatorLayout params hold the bottom-sheet behavior.
        val contentView = View.inflate(context, R.layout.view_connected_user_list, null)
        dialog.setContentView(contentView)
        val parent = contentView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The peek height is the screen height minus 200dp in pixels; for example, a 2000px
            // screen at 3x density gives 2000 - 600 = 1400px.
            behavior.peekHeight =
                (CommonUtil.getScreenHeight() - CommonUtil.convertDpToPixel(200f, activity)).toInt()
        }
    }

    /**
     *  Show Error in Command
     */
    fun showCmdErrorToast() {
        CoroutineScope(Dispatchers.Main).launch {
            recyclerView.alpha = 0.2f
            errorLayout.visibility = View.VISIBLE
            // The banner's alpha rises to 1 over 3500 ms, then the end action hides it, while the
            // list stays at 0.2 alpha.
            val fadeOutAnimator: ViewPropertyAnimator =
                errorLayout.animate().setDuration(3500).alpha(1f)
            fadeOutAnimator.withEndAction {
                errorLayout.visibility = View.GONE
            }.start()
        }
    }

    /**
     *  Update the Connected User List
     */
    fun updateUserList(resp: SMsgAVIoctrlGetConnectedUserResp) {
        CoroutineScope(Dispatchers.Main).launch {
            // Null entries, users with ts of 0 or less and users with empty nicknames are dropped,
            // and the rest are sorted newest first; for example, ts values 5, 0 and 9 keep 9 then
            // 5.
            var list =
                resp.connectionUsers
                    .filterNotNull().filter { it.ts > 0 }
                    .filter { it.nickname.isNotEmpty() }
                    .sortedByDescending { it.ts }
            showInfoButton(false)
            if (::loadingLayout.isInitialized) {
                loadingLayout.visibility = View.GONE
            }
            if (::recyclerView.isInitialized) {
                // A new adapter is built from a copy of the list; if activity is null, it is
                // created but never attached.
                initUserAdapter(list.toMutableList())
                activity?.let {
                    recyclerView.layoutManager = LinearLayoutManager(it)
                    recyclerView.itemAnimator = DefaultItemAnimator()
                    recyclerView.adapter = userAdapter
                }
            }

            if (::tvRefreshTime.isInitialized) {
                tvRefreshTime.text = refreshTime
            }
        }
    }

    /**
     *  Update View Components
     */
    fun updateView() {
        // This runs only when there is a fragment: a cameraState of 2 or more enables refresh, and
        // lower values disable it.
        CoroutineScope(Dispatchers.Main).launch {
            if (fragment != null) {
                setViewDisable(fragment.cameraState >= 2)
            }
        }
    }
}
