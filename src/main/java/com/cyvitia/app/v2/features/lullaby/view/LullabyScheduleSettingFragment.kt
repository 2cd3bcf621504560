/*
 * Lets the user create a new lullaby schedule for one device, or edit or delete an existing one.
 * onViewCreated first reads the fragment arguments into the form fields. It then wires a shared
 * time picker, a song bottom sheet and the week, AI and name inputs, and each input change re-runs
 * the validity check that enables Save. Save builds a fresh SMsgLullabySchedule from the
 * startHour/startMin and durationHour/durationMin fields and the chosen song, and sends it through
 * LullabyViewModel behind a loading overlay. A result of 0 navigates back to the list; any other
 * result shows an error dialog.
 */
package com.cyvitia.app.v2.features.lullaby.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.navigation.fragment.findNavController
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.camera.ProfileManager
import com.cyvitia.app.databinding.FragmentLullabyScheduleSettingBinding
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.features.lullaby.LullabyViewModel
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.cyvitia.app.v2.features.lullaby.utils.TimeUtil
import com.cyvitia.app.v2.features.lullaby.widget.LullabyScheduleBottomSheet
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.show
import com.cyvitia.app.v2.utils.extension.shadow
import com.tutk.IOTC.messages.data.SMsgLullabySchedule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import java.lang.ref.WeakReference

class LullabyScheduleSettingFragment : V2BaseFragment() {
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the binding getter
     * throws if used outside that window.
     */
    private var _binding: FragmentLullabyScheduleSettingBinding? = null
    private val binding get() = _binding!!

    private val TAG = LullabyScheduleSettingFragment::class.java.simpleName
    /**
     * Weak handle on this fragment, used only when building the bottom sheet in onViewCreated.
     */
    private val weakReference: WeakReference<LullabyScheduleSettingFragment> = WeakReference(this)

    private val lullabyViewModel by viewModel<LullabyViewModel>()

    private lateinit var vLoading: ConstraintLayout
    private val btnDelete get() = binding.lullabyScheduleDeleteCtl
    private val btnSave get() = binding.lullabyScheduleSaveBtn
    private val btnSongName get() = binding.lullabyScheduleSongNameCtl
    /**
     * Play length in seconds, for example 1 hour 30 minutes gives 3600 + 1800 = 5400. While both
     * parts are still -1 it is -3660, so isDataValid stays false until a duration is picked or
     * loaded.
     */
    private val duration get() = durationHour * 3600 + durationMin * 60
    private val etScheduleName get() = binding.lullabyScheduleNameEt
    private val layWeek get() = binding.lullabyScheduleWeekLayout
    private val swAi get() = binding.lullabyScheduleAiSw
    internal val tvDuration get() = binding.lullabySchedulePlayTimeTv
    internal val tvScheduleStartTime get() = binding.lullabyScheduleStartTimeTv
    private val tvSongName get() = binding.lullabyScheduleSongNameTv

    private lateinit var lullabyScheduleBottomSheet: LullabyScheduleBottomSheet
    private lateinit var lullabyScheduleTimePickerDialog: LullabyScheduleTimePickerDialog

    /**
     * Non-null only when editing; it decides the toolbar title, the delete button's visibility and
     * whether Save renames an existing entry.
     */
    internal var scheduleItem: SMsgLullabySchedule? = null
    private var scheduleSongItem: SongConfigItem? = null

    internal var deviceId = ""
    /**
     * Position of the edited schedule in the locally stored list, or -1 for a new one. It is
     * passed to isScheduleExist when checking for a duplicate name.
     */
    private var targetIndex = -1
    /**
     * The start and duration parts use -1 to mean "not chosen yet"; the picker handlers only reuse
     * them as defaults once one of a pair is 0 or more.
     */
    internal var startHour = -1
    internal var startMin = -1
    internal var durationHour = -1
    internal var durationMin = -1

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentLullabyScheduleSettingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Called after every input change so Save is enabled exactly when isDataValid holds.
     */
    internal fun checkSaveState() {
        btnSave.isEnabled = isDataValid()
    }

    /**
     * Close and system back both go through this discard prompt; leaving happens only on a
     * positive answer.
     */
    private fun clickBack() {
        (activity as MainActivity).hideKeyboard()
        DialogUtils.showScheduleDiscardDialog(this, object : DialogUtils.Companion.ClickCallback {
            override fun onResult(isPositive: Boolean) {
                if (isPositive) {
                    navBackToList()
                }
            }
        })
    }

    /**
     * Builds the name used when the name field is left empty, from a formatted string that
     * includes the profile's baby name. Each stored schedule whose name contains that text raises
     * index by one, and the number is appended only when index ends above 1. For example, two
     * existing matches give index 3 and the name gets "3" appended.
     */
    private fun getScheduleDefaultName(): String {
        val context = context

        var scheduleDefaultName = ""
        if (context != null) {
            scheduleDefaultName = String.format(
                context.getString(R.string.lullaby_schedule_name_hint_android),
                ProfileManager.getInstance().getProfileBabyName(context, deviceId)
            )
        }
        var index = 1
        val localLullabySchedule = LullabyManager.getInstance().getLullabySchedules(deviceId)
        if (localLullabySchedule != null && localLullabySchedule.schedules != null) {
            for (value in localLullabySchedule.schedules) {
                if (value != null) {
                    if (value.name.contains(scheduleDefaultName)) index++
                }
            }

            if (index > 1) scheduleDefaultName += index
        }
        return scheduleDefaultName
    }

    /**
     * Reads "device_id" first, because the schedule lookup, song title and later downloads all key
     * on deviceId.
     */
    private fun initData() {
        arguments?.apply {

            getString("device_id")?.let {
                deviceId = it
            }
        }
        // Edit mode: copies the passed schedule into the week layout, name, AI switch, start time,
        // duration and song title. The "?: run" branch handles a new schedule by hiding Delete.
        arguments?.getParcelable<SMsgLullabySchedule>("schedule_item")?.run {
            scheduleItem = this
            LullabyManager.getInstance().getLullabySchedules(deviceId)?.schedules?.let {
                targetIndex = it.indexOf(scheduleItem)
            }
            layWeek.parseWeekSelected(scheduleItem!!.nmDay)

            if (name.isNotEmpty()) etScheduleName.setText(name)

            swAi.isChecked = (nAi > 0)

            context?.let {
                // By default the stored start is converted with TimeUtil's local-time helpers.
                // When isUseLocalTime is set, the stored hour and minute are shown and kept
                // unchanged, overriding the converted values.
                tvScheduleStartTime.text = TimeUtil.Functions.getLocalTime(
                    scheduleItem!!.nStartHour,
                    scheduleItem!!.nStartMinute
                )
                startHour = TimeUtil.Functions.getLocalHour(scheduleItem!!.nStartHour, scheduleItem!!.nStartMinute);
                startMin = TimeUtil.Functions.getLocalMinute(scheduleItem!!.nStartMinute);
                if (scheduleItem!!.isUseLocalTime) {
                    tvScheduleStartTime.text = String.format(
                        "%02d:%02d",
                        scheduleItem!!.nStartHour,
                        scheduleItem!!.nStartMinute
                    )

                    startHour = scheduleItem!!.nStartHour;
                    startMin = scheduleItem!!.nStartMinute;
                }

                // A stored duration of 5400 seconds splits into durationHour 1 and durationMin 30.
                // With a duration of 0 or less, both stay -1, so Save remains disabled until one
                // is picked.
                if (scheduleItem!!.duration > 0) {
                    tvDuration.text = TimeUtil.Functions.getDurationString(scheduleItem!!.duration)
                    durationHour = (scheduleItem!!.duration / 3600);
                    durationMin = (scheduleItem!!.duration % 3600 / 60);
                }

                tvSongName.text =
                    LullabyManager.getInstance().getSongTitle(it, scheduleItem!!.uuid)
            }
        } ?: run {
            targetIndex = -1
            btnDelete.visibility = View.GONE
        }
    }

    /**
     * Must run after initData because the title depends on scheduleItem. It also assigns vLoading,
     * which showLoading needs.
     */
    private fun initToolbar() {
        (activity as MainActivity).apply {
            vLoading = binding.viewLoading.apply {
                // The empty click listener makes the overlay absorb taps, so controls underneath
                // don't react while a request is running.
                setOnClickListener { }
            }

            with(greenBgToolbarRoot) {
                toolbarTitle.text =
                    if (scheduleItem == null) getString(R.string.lullaby_schedule_add_schedule) else
                        (getString(R.string.lullaby_schedule_edit_schedule)
                            ?: getString(R.string.lullaby_schedule_add_schedule))
                toolbarBack.shadow()
                closedIc.setImageResource(R.drawable.ic_img_closed)

                toolbarClosed.show()
                toolbarClosed.setOnClickListener {
                    clickBack()
                }
            }

            // Tied to viewLifecycleOwner, so the back callback is removed together with the view.
            requireActivity().onBackPressedDispatcher.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {
                        clickBack()
                    }
                })
        }
    }

    /**
     * Requires start time, duration and song to be shown, plus a duration of at least one second.
     */
    private fun isDataValid(): Boolean {
        return tvScheduleStartTime.text.isNotEmpty() && tvDuration.text.isNotEmpty()
                && tvSongName.text.isNotEmpty() && duration >= 1
    }

    /**
     * Navigation runs on the main dispatcher, so the view model result callbacks can call this
     * however they are delivered.
     */
    internal fun navBackToList() {
        CoroutineScope(Dispatchers.Main).launch {
            findNavController().navigateUp()
        }
    }

    /**
     * The same add call is used for new and edited schedules; an edit is told apart by the newName
     * set in the Save handler.
     */
    internal fun saveSchedule(schedule: SMsgLullabySchedule) {
        showLoading(true)

        lullabyViewModel.addLullabySchedule(deviceId, schedule) { result ->
            showLoading(false)
            if (result == 0) {
                navBackToList()
            } else {
                DialogUtils.showScheduleSaveErrorDialog(this)
            }
        }
    }

    /**
     * Posting to the view puts the visibility change on the UI thread. vLoading must already have
     * been set by initToolbar.
     */
    internal fun showLoading(isShow: Boolean) {
        vLoading.post {
            if (isShow) {
                vLoading.show()
            } else {
                vLoading.hide()
            }
        }
    }

    /**
     * Once the camera state reaches 2 or more and no song configs are cached for the device, it
     * asks again for the lullaby config download.
     */
    private fun updateState(state: Int) {
        if (state >= 2) {
            val songConfigs = LullabyManager.getInstance().getSongConfigs(deviceId)
            if (songConfigs == null) {
                lullabyViewModel.downloadLullabyConfig(deviceId)
            }
        }
    }

    /**
     * Order matters: initData fills deviceId and scheduleItem before the toolbar, the config
     * download and the listeners use them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolbar()
        lullabyViewModel.downloadLullabyConfig(deviceId)

        // State updates count only for the currently activated device; updates for other devices
        // are ignored.
        cameraViewModel.cameraStateLiveData.observe(viewLifecycleOwner) { state ->
            if (requireActivity() == null || !isAdded || state == null) return@observe

            if (cameraViewModel.isActivatedDevice(state.deviceId)) {
                updateState(state.state)
            }
        }

        // The bottom sheet reports the chosen song back here. The choice is stored in
        // scheduleSongItem, which takes priority over the edited schedule's uuid when saving.
        weakReference.get()?.let {
            lullabyScheduleBottomSheet =
                LullabyScheduleBottomSheet(
                    it,
                    deviceId,
                    object : LullabyScheduleBottomSheet.OnSongItemSelectedListener {
                        override fun onItemSelected(item: SongConfigItem) {
                            scheduleSongItem = item
                            context?.let {
                                tvSongName.text =
                                    LullabyManager.getInstance().getSongTitle(it, item)
                            }
                            checkSaveState()
                        }
                    })
            lullabyScheduleBottomSheet.resetTabLayout()
        }

        context?.let {
            lullabyScheduleTimePickerDialog = LullabyScheduleTimePickerDialog(
                it
            )
        }

        // Delete is offered only for an existing schedule and identifies it by its stored name. It
        // runs only when the network check passes and the user confirms.
        btnDelete.setOnClick(compositeDisposable) {
            if (checkNetWork(deviceId)) {
                DialogUtils.showDeleteScheduleDialog(this, object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            showLoading(true)

                            scheduleItem?.let {
                                lullabyViewModel.deleteLullabySchedule(
                                    deviceId,
                                    scheduleItem!!.name
                                ) { result ->
                                    showLoading(false)
                                    if (result == 0) {
                                        navBackToList()
                                    } else {
                                        DialogUtils.showScheduleSaveErrorDialog(this@LullabyScheduleSettingFragment)
                                    }
                                }
                            }
                        }
                    }
                })
            }
        }

        // The one picker dialog is shared by start time and duration, so its mode, defaults and
        // listener are reset on every click. When editing, the converted stored time is set first
        // and then replaced by startHour/startMin once either is 0 or more.
        tvScheduleStartTime.setOnClick(compositeDisposable) {
            lullabyScheduleTimePickerDialog.apply {
                scheduleItem?.let {
                    setDefaultValue(
                        TimeUtil.Functions.getLocalHour(scheduleItem!!.nStartHour, scheduleItem!!.nStartMinute),
                        TimeUtil.Functions.getLocalMinute(scheduleItem!!.nStartMinute)
                    )
                    if (startHour >= 0 || startMin >= 0)
                        setDefaultValue(startHour, startMin)
                }
                if (scheduleItem == null) {
                    if (startHour >= 0 || startMin >= 0)
                        setDefaultValue(startHour, startMin)
                }

                setMode(TimeMode.START_TIME)
                setOnTimeSelectedListener(object :
                    LullabyScheduleTimePickerDialog.OnTimeSelectedListener {
                    override fun onTimeSelected(hour: Int, min: Int) {
                        startHour = hour
                        startMin = min
                        tvScheduleStartTime.text =
                            String.format("%02d", hour) + ":" + String.format(
                                "%02d",
                                min
                            )
                        checkSaveState()
                    }
                })
            }.show()
        }

        // Shows an explanatory dialog only when the switch ends up on; turning it off does nothing
        // extra.
        swAi.setOnClick(compositeDisposable) {
            if (swAi.isChecked)
                DialogUtils.showScheduleAiDialog(this)
        }

        // Same default order as the start picker, using the stored duration split into hours and
        // minutes. For example, 5400 gives 1 and 30.
        tvDuration.setOnClick(compositeDisposable) {
            lullabyScheduleTimePickerDialog.apply {
                scheduleItem?.let {
                    setDefaultValue(
                        (scheduleItem!!.duration / 3600),
                        (scheduleItem!!.duration % 3600 / 60)
                    )
                    if (durationHour >= 0 || durationMin >= 0)
                        setDefaultValue(durationHour, durationMin)
                }
                if (scheduleItem == null) {
                    if (durationHour >= 0 || durationMin >= 0)
                        setDefaultValue(durationHour, durationMin)
                }

                setMode(TimeMode.PLAY_TIME)
                setOnTimeSelectedListener(object :
                    LullabyScheduleTimePickerDialog.OnTimeSelectedListener {
                    override fun onTimeSelected(hour: Int, min: Int) {
                        durationHour = hour
                        durationMin = min
                        tvDuration.text =
                            String.format("%02d", hour) + ":" + String.format(
                                "%02d",
                                min
                            )
                        checkSaveState()
                    }
                })
            }.show()
        }

        // The isAdded check stops the same sheet from being shown twice when the button is tapped
        // quickly.
        btnSongName.setOnClick(compositeDisposable) {
            if (checkNetWork(deviceId)) {
                if (!lullabyScheduleBottomSheet.isAdded) {
                    lullabyScheduleBottomSheet.show(
                        parentFragmentManager,
                        lullabyScheduleBottomSheet.tag
                    )
                }
            }
        }

        // No network shows the save error at once; invalid data returns silently, since the button
        // should already be disabled.
        btnSave.setOnClick(compositeDisposable) {
            if (!isNetworkConnected()) {
                DialogUtils.showScheduleSaveErrorDialog(this)
                return@setOnClick
            }

            if (!isDataValid()) return@setOnClick

            val name =
                if (etScheduleName.text.isNotEmpty()) etScheduleName.text.toString() else getScheduleDefaultName()
            val lSchedule = SMsgLullabySchedule()
            if (scheduleItem != null) {
                // keep the stored name as the key and pass the edited one as the new name
                lSchedule.newName = name
                lSchedule.name = scheduleItem!!.name ?: name
            } else {
                lSchedule.name = name
            }
            lSchedule.apply {
                // An empty week selection (0) is saved as 127 instead.
                var nNMDay = layWeek.getWeekSelectedValue()
                nmDay = if (nNMDay == 0) 127 else nNMDay
                nAi = if (swAi.isChecked) 1 else 0
                // The song comes from the bottom sheet pick if one was made, otherwise from the
                // edited schedule. A new schedule with no pick leaves uuid unset, though
                // isDataValid already requires a song title.
                if (scheduleSongItem != null) {
                    uuid = scheduleSongItem!!.id
                } else {
                    if (scheduleItem != null) {
                        uuid = scheduleItem!!.uuid
                    }
                }
                duration = this@LullabyScheduleSettingFragment.duration

                // Devices that support the local-time command get the raw local start with the
                // 0x80 bit added to nmDay. Other devices get the start converted by TimeUtil's
                // getUTCHour and getUTCMinute.
                if (CameraManager.getInstance().isSupportLullabyLocalTimeCmd(deviceId)) {
                    nmDay = nmDay or 0x80;
                    nStartHour = startHour;
                    nStartMinute = startMin;
                } else {
                    nStartHour = TimeUtil.Functions.getUTCHour(startHour, startMin)
                    nStartMinute = TimeUtil.Functions.getUTCMinute(startMin)
                }
            }

            // A name clash asks before overwriting; declining leaves the form open and nothing is
            // sent.
            if (lullabyViewModel.isScheduleExist(deviceId, name, targetIndex)) {
                DialogUtils.showOverrideScheduleDialog(this, object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            saveSchedule(lSchedule)
                        }
                    }
                })
            } else {
                saveSchedule(lSchedule)
            }
        }

        // Sets the initial Save state from what initData filled in.
        checkSaveState()
    }

    /**
     * Writes the member status and device id into the existing arguments bundle before navigating.
     * If the fragment has no arguments, nothing is written and null is passed.
     */
    fun navGoIap(memberStatus: MemberStatus) {
        arguments?.let { args: Bundle ->
            args.putSerializable("memberstatus", memberStatus)
            args.putString("device_id", deviceId)
        }

        findNavController().navigate(
            R.id.action_lullaby_schedule_setting_to_iap_navigation,
            arguments
        )
    }
}
