/*
 * Shows a camera's lullaby schedules in a list and routes each add, edit, delete or enable action
 * either to the schedule setting screen or to the purchase flow, depending on the camera's member
 * status. On view creation it reads the device id from the arguments, binds the loading overlay,
 * and asks the view model for the list. Each list emission rebuilds the adapter, the swipe helper
 * and the add button. Item actions call back into the view model and then fetch the list again, so
 * the observer redraws the list from the camera's reply rather than from local edits. The
 * `memberStatus` field is refreshed in `onResume` and on each item click, and the status checks
 * read that cached value.
 */
package com.cyvitia.app.v2.features.lullaby.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentLullabyScheduleListBinding
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.v2.constant.ZendeskConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.features.lullaby.LullabyViewModel
import com.cyvitia.app.v2.features.lullaby.SwipeToDeleteCallback
import com.cyvitia.app.v2.features.lullaby.adapter.LullabyScheduleItemAdapter
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import com.cyvitia.app.v2.utils.extension.show
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLullabySchedulesResp
import com.tutk.IOTC.messages.data.SMsgLullabySchedule
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel
import zendesk.configurations.Configuration
import zendesk.support.request.RequestActivity

class LullabyScheduleListFragment : V2BaseFragment() {
    private val TAG = LullabyScheduleListFragment::class.java.simpleName
    /**
     * Passed to the adapter in `setupList`; if the reference is empty at that moment, no adapter
     * is set.
     */
    private val weakReference = WeakReference(this)

    /**
     * Starts as STANDARD until `onResume` or an item click reads the real status for
     * `cameraDeviceId`.
     */
    private var memberStatus = MemberStatus.STANDARD

    private val lullabyViewModel by viewModel<LullabyViewModel>()

    private var _binding: FragmentLullabyScheduleListBinding? = null
    /**
     * Valid only between `onCreateView` and `onDestroyView`; outside that window this getter
     * throws, and so do the view getters below.
     */
    private val binding get() = _binding!!

    private val tvEmptyScheduleLink: TextView get() = binding.lullabyScheduleEmptyLinkTv
    private val btnAdd: ImageView get() = binding.lullabyScheduleAdd
    private val ctlEmpty: ConstraintLayout get() = binding.emptyCtl
    internal val rvScheduleList: RecyclerView get() = binding.lullabyScheduleListRv


    /**
     * Assigned in `initToolbar`, so `showLoading` throws if it runs before `initToolbar`.
     */
    private lateinit var vLoading: ConstraintLayout

    /**
     * Kept so that the next `enableSwipeToDelete` can detach this helper before it attaches a new
     * one.
     */
    private var itemTouchHelper: ItemTouchHelper? = null

    /**
     * Stays empty unless the "device_id" argument is present; every status lookup, request and
     * tracking call uses it.
     */
    internal var cameraDeviceId: String = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentLullabyScheduleListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Throws if `ServiceUtils` has no instance.
        memberStatus = ServiceUtils.getInstance()!!.getMemberStatus(cameraDeviceId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        // `initToolbar` must run before the `showLoading` call below, because it assigns
        // `vLoading`.
        initToolbar()

        showLoading(true)
        // The callback and the observer both hide the overlay, so it clears when either one fires.
        lullabyViewModel.getLullabyScheduleList(cameraDeviceId) {
            showLoading(false)
        }
        // Each emission replaces the adapter, the swipe helper and the add button's click
        // listener, so nothing from the previous list stays in use.
        lullabyViewModel.lullabySchedulesLiveData.observe(viewLifecycleOwner) {
            showLoading(false)
            setupList(it)
            enableSwipeToDelete()
            rvScheduleList.adapter?.let { adapter ->
                ctlEmpty.visibility = if (adapter.itemCount == 0) View.VISIBLE else View.GONE
                //新增 btn 是否啟用
                context?.let { ctx ->
					val addButton = btnAdd
					// The button update is posted so that it runs after the new adapter is in
					// place; this is also where the add listener is reassigned.
					addButton.post {
						// 更新按鈕狀態
						val isAddEnabled = adapter.itemCount < 10
						if (isAddEnabled) {
							addButton.setImageDrawable(ResourcesUtils.getDrawable(ctx, R.drawable.ic_schedule_add))
						} else {
							addButton.setImageDrawable(ResourcesUtils.getDrawable(ctx, R.drawable.ic_schedule_add_disable))
						}
						addButton.isEnabled = isAddEnabled
						//新增

						addButton.setOnClickListener {
							if (!isNetworkConnected()) {
								DialogUtils.showScheduleSaveErrorDialog(this@LullabyScheduleListFragment)
								return@setOnClickListener
							}
							// The status is read again at click time instead of using the cached
							// field, and the local value hides the field inside this block.
							when (val memberStatus = ServiceUtils.getInstance()!!.getMemberStatus(cameraDeviceId)) {
								MemberStatus.PREMIUM, MemberStatus.PREMIUM_FOR_FREE -> {
									// Premium users may add only a first schedule. With 0 items
									// they go to the setting screen; with 1 or more they go to the
									// purchase flow.
									if (rvScheduleList.adapter?.itemCount!! >= 1) {
										trackClickScheduleAdd()
										navGoIap(memberStatus)
									} else {
										TrackUtil.trackActionScheduleAddButton(cameraDeviceId)
										navGoScheduleSetting(null)
									}
								}

								// Ultimate users are limited only by the 10-item cap on the
								// button.
								MemberStatus.ULTIMATE, MemberStatus.ULTIMATE_FOR_TRIAL -> {
									navGoScheduleSetting(null)
								}

								MemberStatus.CARE_FOR_FREE, MemberStatus.STANDARD -> {
									trackClickScheduleAdd()
									navGoIap(memberStatus)
								}

								else -> {
									trackClickScheduleAdd()
									navGoIap(memberStatus)
								}
							}
						}
					}
                } ?: run {
                    // This branch runs only when `context` is null: the button is not updated and
                    // the empty view is shown.
                    showLoading(false)
                    ctlEmpty.visibility = View.VISIBLE
                }
            }

            // Checks the device's local time only on devices that support the command, and only
            // when at least one non-null schedule has a non-empty name.
            if (CameraManager.getInstance().isSupportLullabyLocalTimeCmd(cameraDeviceId)) {
                // Inside this filter, `it` is each schedule, not the response.
                val preData = it.schedules.toMutableList().filterNotNull().filter {
                    it.name.isNotEmpty()
                }
                if (preData.isNotEmpty()) {
                    lullabyViewModel.checkLullabyScheduleLocalTime(cameraDeviceId)
                }
            }
        }

        // Despite its name, `trackScheduleQA` opens the help request screen.
        tvEmptyScheduleLink.setOnClick(compositeDisposable) {
            trackScheduleQA()
        }
    }

    /**
     * Records the enable trigger, then routes by the cached `memberStatus`, which keeps the value
     * from the last `onResume` or item click.
     */
    fun navGoIap() {  //for tracking_ schedule_enable
        trackClickScheduleEnable()
        navGoIap(memberStatus)
    }

    private fun navGoIap(memberStatus: MemberStatus) {
        // A NULL status opens the premium-for-free activity with source "Settings" instead of
        // navigating inside the graph.
        if (memberStatus == MemberStatus.NULL) {
            //dv for free
            val bundle = Bundle()
            bundle.putString("source", "Settings")
            ActivityUtils.launchPremiumForFreeActivity(activity, bundle, cameraDeviceId)
        } else {
            // Writes into the fragment's own arguments bundle. If there are no arguments, nothing
            // is added and the navigation gets a null bundle.
            arguments?.apply {
                putSerializable("memberstatus", memberStatus)
                putString("device_id", cameraDeviceId)
                putSerializable("entry_toServicePage", TrackDefinition.UltimateEntry.SCHEDULE_ENTRY)
            }

            NavHostFragment.findNavController(this)
                .navigate(R.id.action_lullaby_schedule_list_to_iap_navigation, arguments)
        }
    }

    private fun enableSwipeToDelete() {
        // 初始化 ItemTouchHelper
        rvScheduleList.adapter?.let {
            // Assumes the adapter is a `LullabyScheduleItemAdapter` and throws otherwise.
            val swipeToDeleteCallback = SwipeToDeleteCallback(requireContext(), it as LullabyScheduleItemAdapter)
            // Detaching the old helper stops repeated emissions from stacking several swipe
            // handlers on the same RecyclerView.
            this.itemTouchHelper?.attachToRecyclerView(null)
            val itemTouchHelper = ItemTouchHelper(swipeToDeleteCallback)
            itemTouchHelper.attachToRecyclerView(rvScheduleList)
            this.itemTouchHelper = itemTouchHelper
        }
    }

    private fun initData() {
        arguments?.let {
            it.getString("device_id")?.let {
                cameraDeviceId = it
            }
        }
    }

    private fun initToolbar() {
        (activity as MainActivity).let {
            vLoading = it.binding.viewLoading
            // An empty listener makes the overlay consume taps, so views underneath cannot be
            // pressed while it is shown.
            vLoading.setOnClickListener { }
            it.greenBgToolbarRoot.apply {
                toolbarTitle.text = it.getString(R.string.lullaby_schedule_title)
                toolbarBack.show()
                toolbarBack.setOnClickListener {
                    // Reports the schedule count only when the list is non-empty, then finishes
                    // the whole activity rather than popping this screen.
                    rvScheduleList.adapter?.let { adapter ->
                        if (adapter.itemCount > 0) {
                            TrackUtil.trackEventLullabyScheduleCount(cameraDeviceId, adapter.itemCount)
                        }
                    }
                    activity?.finish()
                }
                toolbarClosed.shadow()
            }
        }
    }

    /**
     * The schedule is stored under "schedule_item" in the shared arguments bundle; passing null
     * means adding a new schedule.
     */
    private fun navGoScheduleSetting(scheduleItem: SMsgLullabySchedule?) {
		NavHostFragment.findNavController(this).let { navController ->
			if (scheduleItem != null) {
				arguments?.let {
					it.putParcelable("schedule_item", scheduleItem)
				}
				navController.navigate(R.id.action_to_schedule_setting, arguments)
			} else {
				arguments?.let {
					// An explicit null overwrites any item left from an earlier edit, so an add
					// does not open the previous schedule.
					it.putParcelable("schedule_item", null)
				}
				navController.navigate(R.id.action_to_schedule_setting, arguments)
			}
		}
    }


    /**
     * A null response leaves the current list unchanged. Otherwise the schedules array, including
     * any null entries, is copied into a new list for a new adapter.
     */
    private fun setupList(resp: SMsgAVIoctrlGetLullabySchedulesResp?) {
        resp?.let { scheduleResp->
            val recyclerView = rvScheduleList
            activity?.let { hostActivity ->
            recyclerView.layoutManager = LinearLayoutManager(hostActivity)
            val scheduleSet: Array<SMsgLullabySchedule?> = scheduleResp.schedules
            val scheduleList = ArrayList(scheduleSet.asList())
            weakReference.get()?.let {
                recyclerView.adapter = LullabyScheduleItemAdapter(it, scheduleList, object :
                    LullabyScheduleItemAdapter.OnScheduleItemClickListener {
                    override fun onItemClick(position: Int, schedule: SMsgLullabySchedule, eventType: LullabyScheduleItemAdapter.EventType) {
                        // The status is refreshed before each action, so the checks below see the
                        // current membership.
                        memberStatus = ServiceUtils.getInstance()!!.getMemberStatus(cameraDeviceId)
                        when (eventType) {
                            LullabyScheduleItemAdapter.EventType.EDIT -> {
                                if (isNetworkConnected()) {
                                    // Members who are neither premium nor ultimate are sent to the
                                    // purchase flow instead of the editor.
                                    if (isValidMemberStatus()) {
                                        navGoScheduleSetting(schedule)
                                    } else {
                                        trackClickScheduleEdit()
                                        navGoIap(memberStatus)
                                    }
                                } else {
                                    DialogUtils.showScheduleSaveErrorDialog(this@LullabyScheduleListFragment)
                                }
                            }
                            LullabyScheduleItemAdapter.EventType.DELETE -> {
                                // Without a connection, the swiped row is restored right away and
                                // no dialog is shown.
                                if (!checkNetWork(cameraDeviceId)) {
                                    rvScheduleList.adapter?.let {
                                        (it as LullabyScheduleItemAdapter).restoreScheduleItem(position)
                                    }
                                    return
                                }

                                DialogUtils.showDeleteScheduleDialog(this@LullabyScheduleListFragment, object : DialogUtils.Companion.ClickCallback {
                                    override fun onResult(isPositive: Boolean) {
                                        if (isPositive) {
                                            showLoading(true)
                                            val scheduleAdapter = rvScheduleList.adapter as LullabyScheduleItemAdapter
                                            // `position` is the index captured when the swipe
                                            // happened; the schedule is deleted by its name.
                                            scheduleAdapter.items[position]?.let { schedule ->
                                                lullabyViewModel.deleteLullabySchedule(cameraDeviceId, schedule.name) {
                                                    showLoading(false)
                                                    // A result of 0 counts as success. The row is
                                                    // removed locally and the list is fetched again; any
                                                    // other result restores the row and shows the error
                                                    // dialog.
                                                    if (it == 0) {
                                                        rvScheduleList.post {
                                                            recyclerView.adapter?.let { adapter ->
                                                                (adapter as LullabyScheduleItemAdapter).removeItem(position) // 從列表中移除
                                                                lullabyViewModel.getLullabyScheduleList(cameraDeviceId) {
                                                                    showLoading(false)
                                                                }
                                                            }
                                                        }
                                                    } else {
                                                        rvScheduleList.post {
                                                            (recyclerView.adapter as? LullabyScheduleItemAdapter)?.restoreScheduleItem(position)
                                                        }
                                                        DialogUtils.showScheduleSaveErrorDialog(this@LullabyScheduleListFragment)
                                                    }
                                                }
                                            }
                                        } else {
                                            // Cancelling the dialog restores the swiped row.
                                            rvScheduleList.adapter?.let {
                                                (it as LullabyScheduleItemAdapter).restoreScheduleItem(position)
                                            }
                                        }
                                    }
                                })

                            }
                            LullabyScheduleItemAdapter.EventType.ENABLE -> { //toggle switch
                                // For members who are neither premium nor ultimate this does
                                // nothing here.
                                if (isValidMemberStatus()) {
                                    showLoading(true)
                                    // The toggled schedule is sent back through
                                    // `addLullabySchedule`. A non-zero result shows the error
                                    // dialog; 0 triggers a fresh fetch, whose callback hides the
                                    // overlay.
                                    lullabyViewModel.addLullabySchedule(cameraDeviceId, schedule) {
                                        if (it != 0) {
                                            showLoading(false)
                                            DialogUtils.showScheduleSaveErrorDialog(this@LullabyScheduleListFragment)
                                            return@addLullabySchedule
                                        }
                                        lullabyViewModel.getLullabyScheduleList(cameraDeviceId) {
                                            showLoading(false)
                                        }
                                    }
                                }
                            }
                            else -> {
                            }
                        }
                    }
                })
            }
            }
        }
    }

    internal fun showLoading(isShow: Boolean) {
        // The change is posted to the overlay's message queue, so callbacks on other threads can
        // call this.
        vLoading.post {
            if (isShow) {
                vLoading.show()
            } else {
                vLoading.hide()
            }
        }
    }

    /**
     * Replaces the whole navigation graph with the purchase graph, starting at the premium page,
     * and passes the member status and device id as start arguments.
     */
    private fun toIapServicePage(memberStatus: MemberStatus) {
        val bundle = Bundle()
        bundle.putSerializable("memberstatus", memberStatus)
        bundle.putString("device_id", cameraDeviceId)

        val navController = NavHostFragment.findNavController(this)
        // 获取 NavInflater
        val navHostFragment: NavHostFragment = (activity?.supportFragmentManager?.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        val navInflater = navController.navInflater

        // 加载导航图资源
        val navGraph = navInflater.inflate(R.navigation.iap_navigation)
        // 替换导航图中的起始目的地
        navGraph.setStartDestination(R.id.iap_premium)
        // 设置新的起始目的地并添加参数
        navController.setGraph(navGraph, bundle)
    }

    /**
     * Reports the add trigger point for this device before the purchase flow opens.
     */
    private fun trackClickScheduleAdd() {
        TrackUtil.trackActionClickServiceTriggerPoint(
            cameraDeviceId,
            TrackDefinition.Source.LULLABY_SCHEDULE_ADD.event
        )
    }

    /**
     * Reports the edit trigger point when a non-member taps edit.
     */
    private fun trackClickScheduleEdit() {
        TrackUtil.trackActionClickServiceTriggerPoint(cameraDeviceId, TrackDefinition.Source.LULLABY_SCHEDULE_EDIT.event)
    }

    /**
     * Reports the enable trigger point, used by the public `navGoIap()`.
     */
    private fun trackClickScheduleEnable() {
        TrackUtil.trackActionClickServiceTriggerPoint(cameraDeviceId, TrackDefinition.Source.LULLABY_SCHEDULE_ON.event)
    }

    /**
     * Builds a help request configuration with the default tags and opens the troubleshooting
     * screen for the lullaby schedule setup topic.
     */
    private fun trackScheduleQA() {
        val tracks = ZendeskConstants.getDefaultTags()
        val uiConfigs: Configuration = RequestActivity
            .builder()
            .withTags(tracks)
            .config()
        ActivityUtils.launchTroubleshootingActivity(activity, ZendeskConstants.SETUP_LULLABY_SCHEDULE, uiConfigs)
    }

    /**
     * Reads the cached `memberStatus`, so the answer reflects the last refresh in `onResume` or
     * `onItemClick`.
     */
    fun isValidMemberStatus(): Boolean {
        return MemberStatus.Functions.isPremiumUser(memberStatus) || MemberStatus.Functions.isUltimateUser(memberStatus)
    }
}
