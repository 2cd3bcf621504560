/*
 * Runs the crib detection-zone tutorial step: it shows the camera's live view with an editable
 * zone and saves the zone back to the camera. On resume it requests the current zone, using the V2
 * or legacy command according to the camera's support. The matching response is drawn into
 * babyZoneView. A save sends the set command, whose success callback raises updateDetectionZone.
 * The next matching zone response then clears the flag, hides the loading view and moves on to
 * step 5. Video goes either to a TextureView surface (hardware decode) or to an XYuvShowAgent
 * render channel whose handle is kept in renderHandle.
 */
package com.cyvitia.app.v2.features.breathing.tutorial

import android.graphics.SurfaceTexture
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import cloud.vellafen.cubo.camera.util.LogUtil
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.databinding.FragmentTutorialStep4BabyZoneBinding
import com.cyvitia.app.model.CameraKeyFrame
import com.cyvitia.app.model.CameraState
import com.cyvitia.app.v2.features.MainActivity
import com.cyvitia.app.v2.features.iap.V2BaseFragment
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.extension.hide
import com.cyvitia.app.v2.utils.extension.show
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneResp
import com.tutk.IOTC.messages.SMsgAVIoctrlGetDetectionZoneV2Resp
import com.tutk.IOTC.messages.SMsgAVIoctrlSetDetectionZoneV2Req
import com.dornevan.XYuvShowAgent

class TutorialStep4BabyZoneFragment : V2BaseFragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: FragmentTutorialStep4BabyZoneBinding? = null
    private val binding get() = _binding!!
    private var deviceId: String? = null
    /**
     * Assigned only on the software-decode path; otherwise it stays 0 and is never handed to the
     * view model.
     */
    private var renderHandle = 0
    /**
     * Raised by a send-success callback and consumed by the first matching zone response, so only
     * the response after a save navigates.
     */
    private var updateDetectionZone = false
    /**
     * While false, updateState keeps the loading view visible.
     */
    private var showKeyFrame = false

    private val babyZoneIconView get() = binding.babyZoneIconIv
    private val babyZoneTitleView get() = binding.babyZoneTitleTv
    private val babyZoneHintView get() = binding.babyZoneDescTv
    private val babyZoneView get() = binding.babyZoneView
    private val btnSet get() = binding.btnSettings
    private val rotateDetectionZoneLayout get() = binding.rotateDetectionZoneLayout
    private val viewLoading get() = binding.viewLoading

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding =
            FragmentTutorialStep4BabyZoneBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The live view is cleaned before the binding is nulled, because babyZoneView reads through
     * binding.
     */
    override fun onDestroyView() {
        (activity as MainActivity).cameraViewModel.cleanCurrentLiveViewIfNeeded(
            deviceId,
            babyZoneView.liveTextureView
        )
        super.onDestroyView()
        _binding = null
        // On the software path the channel created in initData is cleared and released; it uses
        // only renderHandle, so the null binding does not matter.
        if (!CuboApplication.supportHwDecode()) {
            XYuvShowAgent.getInstance().ClearScreen(renderHandle)
            XYuvShowAgent.getInstance().release(renderHandle)
        }
    }

    override fun onResume() {
        super.onResume()
        // Read before updateState so the loading view matches the camera's current key-frame
        // status.
        showKeyFrame = CameraManager.getInstance().isKeyFrame(deviceId)
        updateState((activity as MainActivity).cameraViewModel.getState(deviceId))
        // The zone LiveData receive only while observed by a started page, so the request goes out
        // here rather than in onViewCreated.
        updateBabyDetectionZone()
    }

    /**
     * initData must run first: it sets deviceId, which every observer and updateState compare
     * against.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        initData()
        initViewModel()
        setupLayout()
    }

    private fun initToolbar() {
        val mainActivity = activity as MainActivity
        val toolbarRoot = mainActivity.greenBgToolbarRoot
        toolbarRoot.toolbarTitle.text = mainActivity.getString(R.string.settings_set_crib_detection_zone)
        toolbarRoot.toolbarBack.setOnClickListener {
            mainActivity.onBackPressed()
        }
        toolbarRoot.toolbarClosed.setOnClickListener {
            mainActivity.finish()
        }
    }

    private fun initData() {
        // Without a device_id argument, deviceId stays null, so every observer ignores its events
        // and updateState does nothing.
        arguments?.getString("device_id")?.let { deviceId = it }
        if (CuboApplication.supportHwDecode()) {
            // On the hardware path the decoder draws into a Surface wrapped around the
            // TextureView's texture once that texture exists.
            babyZoneView.liveTextureView.surfaceTextureListener =
                object : TextureView.SurfaceTextureListener {
                    override fun onSurfaceTextureAvailable(
                        surfaceTexture: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                        val surface = Surface(surfaceTexture)
                        (activity as MainActivity).cameraViewModel.switchSurface(
                            deviceId,
                            babyZoneView.liveTextureView,
                            surface
                        )
                    }

                    override fun onSurfaceTextureSizeChanged(
                        surfaceTexture: SurfaceTexture,
                        width: Int,
                        height: Int
                    ) {
                    }

                    // Returning false leaves releasing the SurfaceTexture to the code holding it,
                    // per the TextureView contract.
                    override fun onSurfaceTextureDestroyed(surfaceTexture: SurfaceTexture): Boolean {
                        return false
                    }

                    override fun onSurfaceTextureUpdated(surfaceTexture: SurfaceTexture) {
                    }
                }
        } else {
            // On the software path the render channel is bound to liveView; updateState later
            // passes its handle to the view model.
            renderHandle = XYuvShowAgent.getInstance().CreateChannel(babyZoneView.liveView)
        }
        // Rotation only changes the zone drawn locally; nothing reaches the camera until the save
        // button is pressed.
        rotateDetectionZoneLayout.setOnClickListener { babyZoneView.rotatePosition() }
        btnSet.setOnClickListener { saveBabyDetectionZone() }
    }

    private fun initViewModel() {
        val viewModel = (activity as MainActivity).cameraViewModel
        viewModel?.apply {
            // A key frame for this device updates showKeyFrame and reapplies the current state,
            // which hides the loading view.
            keyFrameLiveData.observe(
                viewLifecycleOwner
            ) { keyFrameData: CameraKeyFrame ->
                if (deviceId != null && (deviceId == keyFrameData.deviceId)) {
                    showKeyFrame = keyFrameData.isKeyFrame
                    updateState(getState(deviceId))
                }
            }
            cameraStateLiveData.observe(
                viewLifecycleOwner
            ) { cameraStateData: CameraState ->
                if (deviceId != null && (deviceId == cameraStateData.deviceId)) {
                    updateState(cameraStateData.state)
                }
            }
            detectionZoneRespLiveData.observe(
                viewLifecycleOwner
            ) { detectionZoneResp: SMsgAVIoctrlGetDetectionZoneResp? ->
                if (detectionZoneResp != null && deviceId != null && (deviceId == detectionZoneResp.deviceId)) {
                    // Every matching response redraws the zone, including ones that were not
                    // triggered by a save.
                    babyZoneView.updatePosition(detectionZoneResp)
                    if (updateDetectionZone) {
                        updateDetectionZone = false
                        showLoading(false)
                        activity?.runOnUiThread {
                            // Navigate to next tutorial step (step 5)
                            navToNextPage()
                        }
                    }
                }
            }
            // The V2 response is converted to the legacy type, so babyZoneView only handles one
            // format.
            detectionZoneV2RespLiveData.observe(
                viewLifecycleOwner
            ) { detectionZoneV2Resp: SMsgAVIoctrlGetDetectionZoneV2Resp? ->
                if (detectionZoneV2Resp != null && deviceId != null && (deviceId == detectionZoneV2Resp.deviceId)) {
                    babyZoneView.updatePosition(
                        SMsgAVIoctrlGetDetectionZoneResp(
                            detectionZoneV2Resp
                        )
                    )
                    if (updateDetectionZone) {
                        updateDetectionZone = false
                        showLoading(false)
                        activity?.runOnUiThread {
                            // Navigate to next tutorial step (step 5)
                            navToNextPage()
                        }
                    }
                }
            }
        }
    }

    /**
     * The incoming arguments bundle is forwarded, so step 5 receives the same device_id.
     */
    private fun navToNextPage() {
        // Navigate to the next tutorial step using Navigation component
        NavHostFragment.findNavController(this).navigate(
            R.id.action_to_pad_tutorial_step_5,
            arguments
        )
    }

    /**
     * The loading view stays visible through a successful send and is hidden only when the next
     * zone response arrives or the send throws.
     */
    private fun saveBabyDetectionZone() {
        try {
            showLoading(true)
            // In the V2 branch a null position throws, and the catch below logs it and hides the
            // loading view.
            val detectionZoneResp = babyZoneView.position
            // The capability check here mirrors updateBabyDetectionZone, so the zone is set with
            // the same command family that fetched it.
            if (CameraManager.getInstance().isSupportDetectZoneV2Cmd(deviceId)) {
                CameraManager.getInstance().sendBabyZoneSetV2Command(
                    deviceId, SMsgAVIoctrlSetDetectionZoneV2Req(
                        detectionZoneResp!!
                    )
                ) {
                    // Only the flag is set here; navigation waits for the zone response observed
                    // in initViewModel.
                    updateDetectionZone = true
                    LogUtil.appDebug(
                        LogUtil.DebugTag.DETECTION_ZONE,
                        "update detection zone successful"
                    )
                }
            } else {
                CameraManager.getInstance()
                    .sendBabyZoneSetCommand(deviceId, detectionZoneResp) {
                        updateDetectionZone = true
                        LogUtil.appDebug(
                            LogUtil.DebugTag.DETECTION_ZONE,
                            "update detection zone successful"
                        )
                    }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            showLoading(false)
            LogUtil.appDebug(
                LogUtil.DebugTag.DETECTION_ZONE,
                "update detection zone failed, message=" + e.message
            )
        }
    }

    /**
     * The hint is a notice prefix coloured as error text, followed by a description rendered from
     * HTML.
     */
    private fun setupLayout() {
        babyZoneIconView.setImageResource(R.drawable.ic_icon_danger)
        // The trailing space keeps the prefix apart from the appended description.
        val requiredText = getString(R.string.general_notice) + " "
        val spannable = SpannableString(requiredText)
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text appended after the span does not pick up the error
        // colour.
        spannable.setSpan(
            ForegroundColorSpan(
                ResourcesUtils.getColor(
                    requireActivity(),
                    R.color.colorErrorText
                )
            ),
            0,
            spannable.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        babyZoneTitleView.text = getString(R.string.sleep_onboarding_nursery_title)
        // BufferType.SPANNABLE keeps the text editable, so the later append keeps the coloured
        // span.
        babyZoneHintView.setText(spannable, TextView.BufferType.SPANNABLE)
        babyZoneHintView.append(
            Html.fromHtml(getString(R.string.pad_tutorial_detection_zone_desc_android))
        )
        btnSet.text = getString(R.string.sleep_onboarding_nursery_save_settings_button)
    }

    private fun updateBabyDetectionZone() {
        if (CameraManager.getInstance().isSupportDetectZoneV2Cmd(deviceId)) {
            CameraManager.getInstance().sendBabyZoneGetV2Command(deviceId)
        } else {
            CameraManager.getInstance().sendBabyZoneGetCommand(deviceId)
        }
    }

    /**
     * Only the device stored as the preferred device is acted on; events for any other device
     * change nothing.
     */
    private fun updateState(state: Int) {
        if (deviceId != null && (deviceId == CuboApplication.getInstance().preferenceDeviceId)) {
            showLoading(!showKeyFrame)
            // In state 4 the software path hands its render handle to the view model; any other
            // state asks the view model to start the live stream.
            if (state == 4) {
                if (!CuboApplication.supportHwDecode()) {
                    (activity as MainActivity).cameraViewModel.setRenderHandle(
                        deviceId,
                        renderHandle
                    )
                }
            } else {
                (activity as MainActivity).cameraViewModel.startLiveStream(deviceId)
            }
        }
    }

    /**
     * Public, so code outside this fragment can also toggle the loading view.
     */
    fun showLoading(isShow: Boolean) {
        if (isShow) {
            viewLoading.show()
        } else {
            viewLoading.hide()
        }
    }
}
