/*
 * Shows one-off troubleshooting banners over the camera posts screen and hides them when the
 * camera context changes. The owner passed in must be a CameraPostsFragment, and initView must run
 * before setup. setup registers the observers and composes the Banner, which is what creates
 * bannerState. The two public show methods read a persisted "already asked" flag on the IO
 * dispatcher and skip the banner when it is set. Otherwise they hand text and callbacks to
 * showBanner, and closing the banner persists the flag so it is not offered again.
 */
package com.cyvitia.app.controller.home.camerapost

import android.view.View
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.cyvitia.app.R
import com.cyvitia.app.controller.FragmentViewController
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.v2.utils.helper.AppDataHelper
import com.cyvitia.common.ui.component.Banner
import com.cyvitia.common.ui.component.BannerState
import com.cyvitia.common.ui.component.BannerType
import com.cyvitia.common.ui.component.rememberBannerState
import com.cyvitia.common.ui.tooling.ComposeSpan
import com.cyvitia.common.ui.tooling.SpannedBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class BannerController(override val lifecycleOwner: LifecycleOwner) : FragmentViewController() {

    private lateinit var bannerView: ComposeView
    /**
     * The cast runs at construction, so any other LifecycleOwner type throws ClassCastException
     * immediately.
     */
    private val fragment: CameraPostsFragment = lifecycleOwner as CameraPostsFragment
    /**
     * Stays null until the ComposeView content is first composed, and both showBanner and
     * closeBanner silently do nothing while it is null.
     */
    private var bannerState: BannerState? = null

    override fun initView(view: View) {
        // bannerView is lateinit, so calling setup before this throws
        // UninitializedPropertyAccessException.
        bannerView = view.findViewById(R.id.banner)
    }

    override fun setup() {
        observeData()
        bannerView.setContent {
            Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                // Assigned inside the composable lambda, so the field only gets a value once this
                // content has actually been composed, not when setup returns.
                bannerState = rememberBannerState(BannerType.Text)
                Banner(
                    borderState = bannerState!!,
                    modifier = Modifier.align(Alignment.BottomCenter),
                )
            }
        }
    }

    private fun closeBanner() {
        bannerState?.dismiss()
    }

    /**
     * Observers use the fragment's viewLifecycleOwner, so they are removed when the fragment's
     * view is destroyed.
     */
    private fun observeData() = fragment.apply {

        cameraViewModel.activeDeviceLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Any emission on the active-device data hides whatever banner is showing.
                closeBanner()
            },
        )

        cameraViewModel.cameraStateLiveData.observe(
            viewLifecycleOwner,
            Observer {
                // Updates for any device other than the activated one are ignored, and only a
                // state of 0 closes the banner.
                if (!cameraViewModel.isActivatedDevice(it.deviceId)) return@Observer

                if (it.state == 0) {
                    closeBanner()
                }
            },
        )
    }

    fun showSmartTempTroubleShotBanner() {
        fragment.apply {
            lifecycleScope.launch(Dispatchers.Main) {
                // The flag is read on IO, and the coroutine then resumes on Main to read strings
                // and touch bannerState.
                val hasAsked = withContext(Dispatchers.IO) {
                    AppDataHelper.getAskedSmartTempTroubleshooting()
                }
                // True only after a previous close of this banner ran
                // updateAskedSmartTempTroubleshooting(true).
                if (hasAsked) return@launch

                val title = getString(R.string.livefeed_error_smart_temp_disconnected_title)
                val description =
                    getString(R.string.livefeed_error_smart_temp_disconnected_desc_android)
                showBanner(
                    title = title,
                    description = description,
                    bodyAction = {
                        goSmartTempFAQ()
                    },
                    closeAction = {
                        lifecycleScope.launch(Dispatchers.IO) {
                            AppDataHelper.updateAskedSmartTempTroubleshooting(true)
                        }
                    },
                )
            }
        }
    }

    fun showTempHumiTroubleShotBanner() {
        fragment.apply {
            lifecycleScope.launch(Dispatchers.Main) {
                val hasAsked = withContext(Dispatchers.IO) {
                    AppDataHelper.getAskedTempHumiTroubleshooting()
                }
                if (hasAsked) return@launch

                val title = getString(R.string.livefeed_error_no_temp_humidity_title)
                val description =
                    if (cameraViewModel.isNotGen1Device()) {
                        getString(
                            R.string.livefeed_error_no_temp_humidity_cuboplus_description_android,
                        )
                    } else {
                        getString(
                            R.string.livefeed_error_no_temp_humidity_cubo1_description_android,
                        )
                    }
                showBanner(
                    title = title,
                    description = description,
                    bodyAction = {
                        onClickTempHumidTroubleHint()
                    },
                    closeAction = {
                        lifecycleScope.launch(Dispatchers.IO) {
                            AppDataHelper.updateAskedTempHumiTroubleshooting(true)
                        }
                    },
                )
            }
        }
    }

    private fun showBanner(
        title: String,
        description: String,
        bodyAction: () -> Unit,
        closeAction: () -> Unit,
    ) {
        // The safe call means a banner requested before composition is dropped, not queued.
        bannerState?.apply {
            setText(
                title = title,
                text = SpannedBuilder.buildForCompose(
                    text = description,
                    ComposeSpan(
                        onClick = { bodyAction.invoke() },
                    ),
                ),
            )

            setCloseAction {
                // The caller's action runs before dismiss, so the flag write is launched even
                // though the banner then disappears.
                closeAction.invoke()
                dismiss()
            }
            show()
        }
    }
}
