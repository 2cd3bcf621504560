/*
 * Shows the connection, firmware and battery state of one pad, identified by the "device_id"
 * argument, and lets the user pair, unpair and start a firmware update. Once the view is created,
 * the fragment reads the id, wires the toolbar and back press, registers LiveData observers on the
 * camera and mat view models, and shows a loading state. Observers drop events for other devices
 * and call one of the syncView methods, which switch which views are visible. The READY branch
 * also picks how the firmware update is shown. The binding is usable only between onCreateView and
 * onDestroyView.
 */
package com.cyvitia.app.v2.features.breathing.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment

import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentPadSettingsBinding
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import com.cyvitia.app.v2.utils.extension.show

class PadSettingsFragment : V2BaseFragment() {
    //--------------------------------------------------//
    // 属性
    //--------------------------------------------------//
    private var _binding: FragmentPadSettingsBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView. The observers and click lambdas
     * depend on viewLifecycleOwner and the view's own lifetime to stay inside that window.
     */
    private val binding get() = _binding!!

    /**
     * Stays "" until initData runs and finds the argument. Every observer below compares event ids
     * against this value.
     */
    internal var deviceId: String = ""

    //--------------------------------------------------//
    // 初始化数据和页面
    //--------------------------------------------------//
    private fun initData() {
        // Overwrites only when the argument exists, so a missing argument leaves the current
        // value.
        arguments?.getString("device_id")?.let {
            deviceId = it
        }
    }

    private fun initPopupWindows() {

        // Skipped when the fragment is not attached, because the strings need a Context.
        context?.let {
            binding.popUpInformation.setInfoGeneralText(
                it.getString(R.string.pad_mac_addr_title),
                it.getString(R.string.pad_mac_addr_desc)
            )
        }
    }

    private fun initToolbar() {
        // Requires the host to be MainActivity; the cast throws for any other activity.
        val activity = (activity as MainActivity)

        activity.greenBgToolbarRoot.toolbarTitle.text =
            activity.getString(R.string.general_pad_settings)
        // The toolbar back arrow finishes the whole activity rather than popping the navigation
        // back stack.
        activity.greenBgToolbarRoot.toolbarBack.setOnClick(compositeDisposable) {
            this@PadSettingsFragment.activity?.finish()
        }

        activity.greenBgToolbarRoot.toolbarClosed.shadow()

        // 按返回键时退出活动
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    this@PadSettingsFragment.activity?.finish()
                }
            })
    }

    //--------------------------------------------------//
    // 业务逻辑
    //--------------------------------------------------//
    // 当有新的 Angel 固件时
    private fun hasNewAngelFirmware(): Boolean {
        // Asks the CameraManager singleton whether an update is ready for this deviceId.
        return CameraManager.getInstance().checkFirmwareUpdateReady(deviceId)
    }

    //--------------------------------------------------//
    // UI 逻辑
    //--------------------------------------------------//
    private fun padToUpdateEvent() {
        // Shows the update entry point and hides the state text. This runs on every READY emission
        // whose updateView is TO_UPDATE or TIMEOUT.
        binding.imgUpdatePoint.show()
        binding.matUpdateBtn.show()
        binding.matFirmwareState.hide()
        binding.matUpdateBtn.setOnClick(compositeDisposable) {

            // 有新固件时先弹出更新提示
            if (hasNewAngelFirmware()) {
                DialogUtils.showUpdateNoticeAlter(
                    this@PadSettingsFragment,
                    object : DialogUtils.Companion.ClickCallback {
                        override fun onResult(isPositive: Boolean) {
                            if (isPositive) {
                                // 做网络判断
                                if (checkNetWork(deviceId)) {
                                    // The loading view stays visible until the updateMatSuccess
                                    // observer hides it.
                                    binding.viewLoading.show()
                                    matViewModel.updateMat(deviceId)
                                }
                            }
                        }
                    })
            } else {
                binding.viewLoading.show()
                matViewModel.updateMat(deviceId)
            }
        }

    }

    //--------------------------------------------------//
    // 事件逻辑
    //--------------------------------------------------//
    private fun setClickEvent() {
        // disconnect 按钮事件
        binding.matDisconnectedBtn.setOnClick(compositeDisposable) {

            // Unpairing needs a positive answer and then a passing network check. The result
            // arrives through unpairMatSuccess.
            DialogUtils.showDisconnectAlter(
                this@PadSettingsFragment,
                object : DialogUtils.Companion.ClickCallback {
                    override fun onResult(isPositive: Boolean) {
                        if (isPositive) {
                            // 做网络判断
                            if (checkNetWork(deviceId)) {
                                matViewModel.unpairMat(deviceId)
                            }
                        }
                    }
                })
        }
        // 弹出 PopupWindow
        binding.lyInfoMac.setOnClick(compositeDisposable) {
            binding.popUpInformation.toggle(true)
        }

    }

    private fun setupObservers() {

        cameraViewModel.apply {

            // 通知硬件
            hWControlLiveData.observe(viewLifecycleOwner) {}

            updateInfoRespLiveData.observe(viewLifecycleOwner) {

            }

            // 请求 PAD 是否配对
            hadMacAddr().observe(viewLifecycleOwner) {
                // The result of hadMacAddr is handed to matViewModel.syncMatRegisterConfig.
                matViewModel.syncMatRegisterConfig(it)
            }
        }

        matViewModel.apply {
            // 蓝牙连接状态
            connectStatus.observe(viewLifecycleOwner) {
                // 只处理当前设备的状态
                if (it.first == deviceId) {
                    // Each emission is a pair of device id and status; anything other than NULL,
                    // LOOKING and READY leaves the layout as it is.
                    when (it.second) {
                        Mat.ConnectStatus.NULL -> {
                            syncViewNull()
                        }

                        Mat.ConnectStatus.LOOKING -> {
                            syncViewLooking()
                        }

                        Mat.ConnectStatus.READY -> {
                            syncViewReady()
                            // updateView is read from matViewModel inside apply. It is only
                            // checked once the status is READY.
                            when (updateView) {
                                Mat.MatUpdateView.TO_UPDATE -> {
                                    padToUpdateEvent()
                                    binding.matFirmwareState.hide()
                                }

                                Mat.MatUpdateView.UP_TO_DATE -> {
                                    binding.imgUpdatePoint.hide()
                                    binding.matUpdateBtn.hide()
                                    binding.matFirmwareState.show()
                                    binding.matFirmwareState.text =
                                        getString(R.string.general_latest_version)
                                }

                                Mat.MatUpdateView.UPDATING -> {
                                    binding.imgUpdatePoint.hide()
                                    binding.matUpdateBtn.hide()
                                    binding.matFirmwareState.show()
                                    binding.matFirmwareState.text =
                                        getString(R.string.settings_firmware_updating_description)
                                }

                                // TIMEOUT shows the same update button as TO_UPDATE, so the user
                                // can try again.
                                Mat.MatUpdateView.TIMEOUT -> {
                                    binding.matFirmwareState.hide()
                                    padToUpdateEvent()
                                }

                                Mat.MatUpdateView.LOW_BATTERY -> {
                                    binding.imgUpdatePoint.hide()
                                    binding.matUpdateBtn.hide()
                                    binding.matFirmwareState.show()
                                    binding.matFirmwareState.text =
                                        getString(R.string.pad_low_battery_note)
                                }

                                else -> {}
                            }

                        }

                        else -> {}
                    }

                    // 没有 macAddress 时显示未识别
                    if (macAddress.isNotBlank()) {
                        binding.matMacAddress.text = matViewModel.macAddress
                    } else {
                        binding.matMacAddress.text = getString(R.string.pad_address_unidentified)
                    }

                }
            }

            // 当前设备未注册时重置页面
            hasMatRegisterObj.observe(viewLifecycleOwner) {
                // Resets the view only when the registration object is for this device and reports
                // not registered.
                if (deviceId == it.deviceId) {
                    if (!it.isRegistered) {
                        syncViewNull()
                    }
                }
            }

            // update set command
            updateMatSuccess.observe(viewLifecycleOwner) {
                // Loading is hidden whether the command succeeded or not. The tracking call below
                // records both outcomes with the device and MAC address.
                binding.viewLoading.hide()
                if (!it) {
                    DialogUtils.showErrorDialog(
                        this@PadSettingsFragment,
                        deviceId,
                        Error.PAD_SETTING_COMMAND_FAIL,
                        null
                    )
                }
                TrackUtil.trackEventMatUpdate(
                    TrackDefinition.CmdResult.booleanConvert(it),
                    deviceId,
                    macAddress
                )
            }

            // unpair set command
            unpairMatSuccess.observe(viewLifecycleOwner) {
                // Same flow as the update result, but tracked as an unpair event.
                binding.viewLoading.hide()
                if (!it) {
                    DialogUtils.showErrorDialog(
                        this@PadSettingsFragment,
                        deviceId,
                        Error.PAD_SETTING_COMMAND_FAIL,
                        null
                    )
                }
                TrackUtil.trackEventMatUnpair(
                    TrackDefinition.CmdResult.booleanConvert(it),
                    deviceId,
                    macAddress
                )

            }

            // A pad-info failure shows the shared error dialog but is not tracked.
            getPadInfoSuccess.observe(viewLifecycleOwner) {
                binding.viewLoading.hide()
                if (!it) {
                    DialogUtils.showErrorDialog(
                        this@PadSettingsFragment,
                        deviceId,
                        Error.PAD_SETTING_COMMAND_FAIL,
                        null
                    )
                }
            }

            disconnectedEvent.observe(viewLifecycleOwner) {
                // Only the error dialog is limited to this device. The view switch below runs for
                // every disconnect event.
                if (deviceId == it) {
                    DialogUtils.showErrorDialog(
                        this@PadSettingsFragment,
                        deviceId,
                        Error.INTERNET,
                        null
                    )
                }

                // Reads the current connectStatus value without checking its device id. READY or
                // LOOKING shows the connecting view. NULL, or no value yet, shows the default
                // view. Any other status returns and leaves the views unchanged.
                when (connectStatus.value?.second) {
                    Mat.ConnectStatus.READY, Mat.ConnectStatus.LOOKING -> {
                        syncViewLooking()
                    }

                    Mat.ConnectStatus.NULL, null -> {
                        syncViewDefault()
                    }

                    else -> return@observe
                }
            }
        }
    }
    //--------------------------------------------------//
    // 界面视图
    //--------------------------------------------------//
    private fun syncViewDefault() {
        // Starting layout: only the loading view is visible until a status arrives.
        binding.viewLoading.show()
        binding.matConnectionStatus.hide()
        binding.matDisconnectedBtn.hide()
        binding.matPairBtn.hide()
        binding.matInfoLayout.hide()
    }


    /**
     * The pair button gets shadow() instead of hide(). The disconnect button stays visible while
     * connecting.
     */
    private fun syncViewLooking() {
        binding.viewLoading.show()
        binding.matConnectionStatus.show()
        binding.matConnectionStatus.text = getString(R.string.general_connecting)
        binding.matPairBtn.shadow()
        binding.matInfoLayout.hide()
        binding.matDisconnectedBtn.show()
    }

    /**
     * Hides loading and info, shows the pair button and clears the MAC text.
     */
    private fun syncViewNull() {
        binding.viewLoading.hide()
        binding.matConnectionStatus.hide()
        binding.matDisconnectedBtn.hide()
        binding.matPairBtn.show()
        binding.matInfoLayout.hide()
        binding.matMacAddress.text = getString(R.string.pad_address_unidentified)
        // pair 按钮 事件
        binding.matPairBtn.setOnClick(compositeDisposable) {
            // The intro dialog opens only after checkNetWork passes. It is shown in
            // childFragmentManager, so it belongs to this fragment.
            if (checkNetWork(deviceId)) {
                // 弹出匹对页面
                DialogUtils.showMatIntroDialog(
                    deviceId,
                    this@PadSettingsFragment.childFragmentManager
                )
            }

        }
    }

    private fun syncViewReady() {
        binding.viewLoading.hide()
        // A local copy of the property, read for the revision and the battery fields.
        val matViewModel = matViewModel
        binding.matConnectionStatus.show()
        binding.matConnectionStatus.text = getString(R.string.general_connected)
        binding.matDisconnectedBtn.show()
        binding.matPairBtn.hide()
        binding.matInfoLayout.show()
        binding.matFirmwareVersion.text = matViewModel.revision.toString()

        // The enum's value field fills the placeholder in the battery string.
        binding.tvBatteryCapacity.text =
            String.format(
                getString(R.string.pad_battery_capacity_android),
                matViewModel.estimatedCapacity.value
            )

        // Only ESTIMATED_10 shows the low-battery note. Any other value not listed leaves the icon
        // and note as they were.
        when (matViewModel.estimatedCapacity) {
            Mat.BatteryCapacity.ESTIMATED_100 -> {
                binding.imgBatteryIcon.setImageResource(R.drawable.ic_ssp_battery_100)
                binding.tvLowBatteryNote.hide()
            }

            Mat.BatteryCapacity.ESTIMATED_75 -> {
                binding.imgBatteryIcon.setImageResource(R.drawable.ic_ssp_battery_75)
                binding.tvLowBatteryNote.hide()
            }

            Mat.BatteryCapacity.ESTIMATED_50 -> {
                binding.imgBatteryIcon.setImageResource(R.drawable.ic_ssp_battery_50)
                binding.tvLowBatteryNote.hide()
            }

            Mat.BatteryCapacity.ESTIMATED_25 -> {
                binding.imgBatteryIcon.setImageResource(R.drawable.ic_ssp_battery_25)
                binding.tvLowBatteryNote.hide()
            }

            Mat.BatteryCapacity.ESTIMATED_10 -> {
                binding.imgBatteryIcon.setImageResource(R.drawable.ic_ssp_battery_low)
                binding.tvLowBatteryNote.show()
            }

            else -> {}
        }


    }

    //--------------------------------------------------//
    // 导航
    //--------------------------------------------------//

    fun navPadSettingsToSearch() {
        // Passes the id under the same "device_id" key that initData reads.
        val args = bundleOf("device_id" to deviceId)
        NavHostFragment.findNavController(this).navigate(R.id.action_to_search_mat, args)
    }
    //--------------------------------------------------//
    // Fragment Override
    //--------------------------------------------------//

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment system adds the returned root itself.
        _binding = FragmentPadSettingsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Sends the hardware-control get command for deviceId on every resume, not only the first
        // one.
        CameraManager.getInstance().sendHWControlGetCommand(deviceId)
    }

    /**
     * initData must run first so deviceId is set before observers compare against it and before
     * clicks use it. LiveData delivers stored values only once the owner is started. So
     * syncViewDefault draws first, and any stored status replaces it when the fragment starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
        initToolbar()
        setupObservers()
        syncViewDefault()
        initPopupWindows()
        setClickEvent()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the views. After this, reading binding throws until onCreateView runs again.
        _binding = null
    }

}
