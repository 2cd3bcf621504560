/*
 * Runs the settings screen for a camera's mat alert, its AI mode, the alert sound and the premium
 * upsell hint. The layout binding receives this fragment and calls its public click and switch
 * handlers. A switch change is checked against the mat info cached in CameraManager and then sent
 * through matViewModel. The success LiveData observers hide the loading overlay, then either
 * refresh the screen or roll the switches back to the cached state. The error flags let the
 * rolled-back switch skip its own command, and onResume reloads the cache, the alert sound and the
 * member status each time the screen returns.
 */
package com.cyvitia.app.v2.features.setting.general

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.navigation.fragment.NavHostFragment

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentSubsettingSspAlertBinding
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.constant.PushNotificationConstants
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.model.Mat
import com.cyvitia.app.v2.model.MatRegisteredObj
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.v2.utils.NotificationUtils
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.utils.extension.shadow
import com.tutk.IOTC.messages.SMsgAVIoctrlGetMatInfoResp

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SubSettingSSPAlertFragment: V2BaseFragment(){
    private lateinit var premiumPlanHint : ConstraintLayout
    /**
     * Set only from the "device_id" argument in initData; it stays empty if that argument is
     * absent.
     */
    private var deviceId = ""
    private val binding
        get() = _binding!!
    private var _binding : FragmentSubsettingSspAlertBinding? = null
    private val scrollView get() = binding.settingContentSv
    private val popupWindow get() = binding.popUpInformation
    private val padAiModeLayout get() = binding.controlAiModeLayout
     private val swAllowAlert get() = _binding!!.sspAlertSw
     private val swPadAiMode get() = _binding!!.padAiModeSw
    private val ctlPadAiModeLock get() = _binding!!.padAiModeLockCtl
    private val ctlLoading get() = _binding!!.loadingCtl
    private val tvAlertSoundName get() = _binding!!.alertSoundNameTv
    /**
     * The alert sound name shown last, used by updateAlertSound to detect a change between calls;
     * while empty, no call counts as a change.
     */
    private var oriSongName = ""
    private var  memberStatus : MemberStatus = MemberStatus.NULL
    /**
     * These two flags are set by reverseToggle for each switch that differs from the cached device
     * state; the next handler call for that switch clears the flag and returns without sending a
     * command.
     */
    private var isOccurErrorAiMode = false
    private var isOccurErrorAlert = false
    private var isSongChange = false
    /**
     * Kept so getMatInfo can detach its previous observer before adding another, otherwise every
     * resume would stack one more sync callback.
     */
    private var matInfoObserver : Observer<MatRegisteredObj>? = null

    /**
     * Records the trigger point, then needs network and an attached activity. With no member
     * status it opens the premium-for-free activity; otherwise it navigates to the purchase flow.
     */
    fun onClickCuboAiCare(view: View?){
        TrackUtil.trackActionClickServiceTriggerPoint(deviceId, TrackDefinition.Source.SETTING.event)
        if(!isNetworkConnected()){
            showErrorMessage(getString(R.string.error_no_network))
            return
        }

        if (activity == null) {
            return
        }

        if(memberStatus == MemberStatus.NULL){
            // The launch runs inside apply, so the bundle passed is this one carrying "source".
            Bundle().apply {
                putString("source", "Settings")
                ActivityUtils.launchPremiumForFreeActivity(activity, this, deviceId)
            }
        }else{
            // Writes into this fragment's own arguments bundle and hands it to navigate; when
            // arguments is null nothing is added and navigate gets null.
            arguments?.apply {
                putSerializable("memberstatus", memberStatus)
                putString("device_id", deviceId)
                putSerializable("entry_toServicePage", TrackDefinition.UltimateEntry.SCHEDULE_ENTRY)
            }

            NavHostFragment.findNavController(this).apply {
                navigate(R.id.action_ssp_alert_to_iap_navigation, arguments)
            }
        }
    }


    /**
     * Fills the hint with a link span whose click records tracking, hides the hint and reuses
     * onClickCuboAiCare, then shows the hint 218sdp wide under ssp_alert_option_ll, aligned to the
     * parent end.
     */
    fun onClickAiModeLock(view: View){
        premiumPlanHint.apply {

            val descAiModeHint = findViewById<TextView>(R.id.premium_plan_hint_desc)

            descAiModeHint.text =
                SpannableUtils.spannableWithTag(
                    getString(R.string.cubo_upgrade_plan_msg_android),
                    R.color.linkGreen, object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            TrackDefinition.Source.SSP_AI_MODE.event.let {
                                TrackUtil.trackActionClickServiceTriggerPoint(deviceId, it)
                            }
                            premiumPlanHint.apply {
                                visibility = View.GONE
                            }

                            this@SubSettingSSPAlertFragment.onClickCuboAiCare(null)
                        }
                    })

            descAiModeHint.movementMethod = LinkMovementMethod.getInstance()
            val width = CommonUtil.convertSdpToPixel(R.dimen._218sdp, requireContext()).toInt()

            // The layout change is posted to the main thread, and a tap on the hint itself closes
            // it.
            CoroutineScope(Dispatchers.Main).launch {
                premiumPlanHint.apply {
                    layoutParams = ConstraintLayout.LayoutParams(width, ConstraintLayout.LayoutParams.WRAP_CONTENT).apply {
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                        topToBottom = R.id.ssp_alert_option_ll
                        setMargins(0, 0, 15, 0)
                    }
                    visibility = View.VISIBLE
                    setOnClickListener {
                        closePremiumPlanHint()
                    }
                }
            }
        }
    }

    fun onSwitchSSPAlert(view: CompoundButton, isChecked: Boolean){
        if(isOccurErrorAlert) {
            isOccurErrorAlert = false
            return
        }

        var matInfoResp = CameraManager.getInstance().getMatInfoResp(deviceId)
        // When the cached alert_disabled value, converted by Mat.MatAlert.int_, already equals
        // isChecked, the device is already in that state and no command is sent.
        if(matInfoResp != null && Mat.MatAlert.int_(matInfoResp!!.alert_disabled) == isChecked){
            return
        }

        // A command needs both enabled camera settings and cached mat info; otherwise errorHandle
        // puts the switch back and shows an error.
        if(checkCameraSettingEnable(deviceId) && matInfoResp != null){
            showLoading(true)
            matViewModel.setAlert(isChecked, deviceId)
            // The AI mode switch follows the requested alert state at once, before the device
            // confirms it.
            swPadAiMode.isEnabled = isChecked
            TrackUtil.trackEventMatSetAlert(deviceId, isChecked)
        } else {
            errorHandle()
        }
    }

    fun onSwitchAiMode(view: CompoundButton, isChecked: Boolean){
        if(isOccurErrorAiMode) {
            isOccurErrorAiMode = false
            return
        }

        var matInfoResp = CameraManager.getInstance().getMatInfoResp(deviceId)
        // Unlike the alert switch, this sends even without cached mat info, but only while the AI
        // switch is enabled; a disabled switch sends nothing and shows no error.
        if(swPadAiMode.isEnabled && (matInfoResp == null || Mat.MatAiMode.int_(matInfoResp!!.ai_mode) != isChecked )){
            showLoading(true)
            matViewModel.setAiMode(isChecked, deviceId)
            TrackUtil.trackEventMatSetAiMode(deviceId, Mat.MatAiMode.boolean_(isChecked))
        }
    }

    fun onAiModeInfoClick(view: View){
        context?.apply {
            popupWindow.apply {
                setInfoGeneralText(getString(R.string.pad_tutorial_step3_title), getString(R.string.pad_ai_mode_desc))
                toggle(true)
            }
        }
    }

    /**
     * Opens Android's per-channel notification settings for this app on the SSP channel chosen by
     * getSSPChannelID, where the user can change the sound.
     */
    fun onClickAlertSound(view: View){
        val packageName = CuboApplication.getInstance().packageName
        val intent = Intent()
        intent.action = "android.settings.CHANNEL_NOTIFICATION_SETTINGS"
        intent.putExtra("android.provider.extra.APP_PACKAGE", packageName)
        intent.putExtra("android.provider.extra.CHANNEL_ID", getSSPChannelID())
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        _binding = FragmentSubsettingSspAlertBinding.inflate(inflater, container, false).apply {
            // Gives the layout access to the public handlers above.
            fragment = this@SubSettingSSPAlertFragment
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: premiumPlanHint and deviceId must be set before the state, listener and
        // observer steps use them.
        initView(view)
        initData()
        initToolbar()
        initViewState()
        initListener()
        setupObservers()
    }

    /**
     * Returning from the system channel settings also lands here, so updateAlertSound can show and
     * record a newly picked sound.
     */
    override fun onResume() {
        super.onResume()

        refreshSetting()
        getMatInfo()
        updateAlertSound()
        retrieveMemberStatus()
        checkMemberStatus()
    }

    private fun initView(view : View){
        premiumPlanHint = view.findViewById(R.id.premium_plan_hint_ctl)
    }

    private fun initData(){
        arguments?.getString("device_id")?.let {
            deviceId = it
        }
    }

    private fun initViewState(){
        updateAlertSound()
        retrieveMemberStatus()
        checkMemberStatus()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initListener() {
        // Any drag or scroll closes the upsell hint. Returning false leaves the event to the
        // scroll view, so scrolling still works.
        scrollView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_MOVE,
                MotionEvent.ACTION_SCROLL -> closePremiumPlanHint()
                else -> {
                }
            }
            false
        }
    }

    private fun initToolbar(){
        (activity as MainActivity).apply {
            greenBgToolbarRoot.apply {
                toolbarTitle.text = getString(R.string.settings_ssp_detection)
                toolbarBack.setOnClick(this@SubSettingSSPAlertFragment.compositeDisposable) {
                    finish()
                }
                toolbarClosed.shadow()
            }
        }

        object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                activity?.finish()
            }
        }.apply{
            // Bound to the view lifecycle, so the callback is removed when this view is destroyed.
            this@SubSettingSSPAlertFragment.requireActivity().onBackPressedDispatcher.addCallback(this@SubSettingSSPAlertFragment.viewLifecycleOwner, this)
        }

    }

    private fun setupObservers(){
        cameraViewModel.cameraStateLiveData.observe(viewLifecycleOwner) {
            // Only events for this device with state 2 trigger a new mat info request.
            if (deviceId != null && deviceId == it.deviceId && it.state == 2) {
                getMatInfo()
            }
        }

        matViewModel.apply {
            // AI mode picks the notification channel, so a confirmed change reloads the sound
            // name; a failure rolls the switches back.
            setAiModeMatSuccess.observe(viewLifecycleOwner) {
                showLoading(false)
                if(!it){
                    errorHandle()
                }else{
                    updateAlertSound()
                }
                this@SubSettingSSPAlertFragment.deviceId?.let{ deviceId ->
                    TrackUtil.trackEventMatSetAiMode(TrackDefinition.CmdResult.booleanConvert(it), deviceId, macAddress, Mat.MatAiMode.boolean_(aiMode))
                }
            }

            setAlertMatSuccess.observe(viewLifecycleOwner) {
                showLoading(false)
                if(!it){
                    errorHandle()
                }else{
                    // A confirmed alert change sets the AI mode switch's enabled state from the
                    // alert switch again.
                    updateMatAiModeButton()
                }
                this@SubSettingSSPAlertFragment.deviceId?.let{ deviceId ->
                    TrackUtil.trackEventMatSetAlert(TrackDefinition.CmdResult.booleanConvert(it), deviceId, macAddress, Mat.MatAlert.boolean_(alert))
                }
            }
        }
    }

    private fun getSSPChannelID() : String {
        // AI mode on selects the critical alert channel; off selects the regular SSP channel.
        return if(swPadAiMode.isChecked)
            PushNotificationConstants.CRITICAL_ALERT_NOTIFICATION_CHANNEL_ID
        else
            PushNotificationConstants.SSP_NOTIFICATION_CHANNEL_ID
    }

    private fun updateAlertSound(){
        val songName = NotificationUtils.getNotificationSongName(requireContext(), getSSPChannelID())
        val songNameFTracking = NotificationUtils.getNotificationSongNameForTracking(requireContext(), getSSPChannelID())

       // Example: on the first call oriSongName is empty, so no event is sent. If a later call
       // finds name B where A was stored, it sends the event once and stores B.
       isSongChange = oriSongName.isNotEmpty() && oriSongName != songName

        if(isSongChange){
            TrackUtil.trackEventSetCustomizeAlert(deviceId, "ssp_no_movement", songNameFTracking)
        }

        tvAlertSoundName.text = songName
        oriSongName = songName
    }

    private fun showErrorDialog() {
        DialogUtils.showErrorDialog(this,
            deviceId,
            Error.COMMAND_FAIL)
    }
    /**
     * Both the rollback and the dialog run on the main thread, so callers may come from any
     * thread.
     */
    private fun errorHandle() {
        CoroutineScope(Dispatchers.Main).launch {
            reverseToggle()
            showErrorDialog()
        }
    }

    private fun reverseToggle(){
        // Without cached mat info nothing is rolled back. Otherwise ai_mode == 1 means on and
        // alert_disabled == 0 means alert on.
        val matInforesp = CameraManager.getInstance().getMatInfoResp(deviceId)
        matInforesp?.let {
            CoroutineScope(Dispatchers.Main).launch {

                val aiMode = (it.ai_mode == 1)
                val alert = (it.alert_disabled == 0)
                isOccurErrorAiMode = aiMode != swPadAiMode.isChecked
                isOccurErrorAlert = alert != swAllowAlert.isChecked

                if(isOccurErrorAiMode || isOccurErrorAlert){
                    // Only runs when a switch differs, so the flags are set just for the switches
                    // this reset is about to change.
                    updateMatInfo(it)
                }
            }
        }
    }

    private fun updateMatInfo(resp: SMsgAVIoctrlGetMatInfoResp){
        // The alert switch is set first so the default argument of updateMatAiModeButton reads its
        // new value.
        swAllowAlert.isChecked = Mat.MatAlert.int_(resp.alert_disabled)
        swPadAiMode.isChecked = Mat.MatAiMode.int_(resp.ai_mode)
        updateMatAiModeButton()
        updateAlertSound()
    }

    private fun showLoading(isShow : Boolean){
        (CoroutineScope(Dispatchers.Main)).launch {
            if(isShow){
                ctlLoading.visibility = View.VISIBLE
            }else{
                ctlLoading.visibility = View.GONE
            }
        }
    }

    private fun refreshSetting(){
        // Fills the switches only when the camera state is at least 2 and cached mat info exists.
        if(cameraViewModel.getState(deviceId) >= 2){
            CameraManager.getInstance().getMatInfoResp(deviceId)?.let {
                CoroutineScope(Dispatchers.Main).launch {
                    updateMatInfo(it)
                }
            }
        }
    }

    // The AI mode switch follows the alert switch unless told otherwise
    private fun updateMatAiModeButton(isEnable : Boolean = swAllowAlert.isChecked){
        swPadAiMode?.apply {
            isEnabled = isEnable
            updateItemEnabled(padAiModeLayout, isEnable)
        }
    }

    // Dims the layout and its text labels when disabled
    private fun updateItemEnabled(layout: ConstraintLayout, isEnable: Boolean) {
        // Runs only while attached to an activity. It dims the row to 0.6 alpha when disabled and
        // recolors only the row's direct TextView children.
        CoroutineScope(Dispatchers.Main).launch {
            activity?.let { activity ->
                layout.alpha = if (isEnable) 1.0f else 0.6f
                layout.isEnabled = isEnable
                val childCount = layout.childCount
                for (i in 0 until childCount) {
                    val child = layout.getChildAt(i)
                    if (child is TextView) {
                        child.setTextColor(
                            if (isEnable) ResourcesUtils.getColor(activity, R.color.colorMainDarkText)
                            else ResourcesUtils.getColor(activity, R.color.colorDisabledDarkText)
                        )
                    }
                }
            }
        }
    }

    private fun getMatInfo(){
        // Below camera state 2 nothing is requested and no loading overlay appears.
        if(cameraViewModel.getState(deviceId) >= 2){
            showLoading(true)
            val deviceStatusObserve = Observer<MatRegisteredObj> { macAddrObserve ->
                macAddrObserve?.let {
                    showLoading(false)
                    matViewModel.syncMatRegisterConfig(it)
                }
            }

            matInfoObserver?.let { cameraViewModel.hadMacAddr().removeObserver(it) }
            matInfoObserver = deviceStatusObserve
            cameraViewModel.hadMacAddr().observe(viewLifecycleOwner, deviceStatusObserve)
        }
    }

    private fun closePremiumPlanHint() {
        // Returns early when the hint is already hidden, which avoids posting a coroutine on every
        // scroll move event.
        if (premiumPlanHint.visibility == View.GONE) {
            return
        }

        CoroutineScope(Dispatchers.Main).launch {
            premiumPlanHint.visibility = View.GONE
        }
    }

    private fun isNotL1User() : Boolean {
        // True for every status except STANDARD.
        return memberStatus !== MemberStatus.STANDARD
    }

    private fun checkMemberStatus(){
        CoroutineScope(Dispatchers.Main).launch {
            // STANDARD and CARE_FOR_FREE both hide the AI switch and show the lock; every other
            // status shows the switch and hides the lock.
            val aiModeSwVisibility = if(isNotL1User()) View.VISIBLE else View.GONE
            val aiModeLockVisibility = if(isNotL1User()) View.GONE else View.VISIBLE

            if(memberStatus == MemberStatus.CARE_FOR_FREE){
                swPadAiMode.visibility = View.GONE
                ctlPadAiModeLock.visibility = View.VISIBLE
            }else{
                swPadAiMode.visibility = aiModeSwVisibility
                ctlPadAiModeLock.visibility = aiModeLockVisibility
            }
        }
    }

    private fun retrieveMemberStatus(){
        // deviceId is never null, so this always runs. If ServiceUtils has no instance, the
        // previous status is kept, and both callers run this before checkMemberStatus.
        deviceId?.let {
            ServiceUtils.getInstance()?.apply {
                memberStatus = this.getMemberStatus(it)
            }
        }
    }
}
