/*
 * Shows a picture-in-picture screen for one camera device. It reads the device id or source from
 * the launch intent, shows an ItemPostsFragment for that device over a window background taken
 * from PIPUtils' snapshot, and enters PIP once a check TextureView's surface becomes available. It
 * registers with PIPUtils as a listener, so closePIP requests trigger a fast exit. Leaving PIP,
 * reaching the CREATED lifecycle state, or being destroyed all lead to onPIPClose. That method
 * unregisters the listener and then either animates back into the app when the app is in the
 * foreground, or clears the PIP state, the foreground service and the camera connections.
 */
package com.cyvitia.app.v2.features.pipscreen

import android.app.ActivityManager
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.TextureView
import android.view.Window
import android.view.WindowManager

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle

import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.feature.memory.view.ItemPostsFragment
import com.cyvitia.app.feature.timeline.TimelineActivity
import com.cyvitia.app.v2.constant.CuboConstants
import com.cyvitia.app.v2.utils.CuboForegroundServiceUtils
import com.cyvitia.app.v2.utils.PIPUtils
import com.tutk.IOTC.messages.SMsgAVIoctrlGetLightWayStatusResp

class PIPScreenActivity : BaseActivity(), PIPUtils.PIPControlListener {
    override fun getLayoutResId(): Int = R.layout.activity_pip_screen

    override fun getLoadingType(): CuboConstants.LoadingType = CuboConstants.LoadingType.PROGRESS_BAR

    override fun getRootLayout(): ConstraintLayout = findViewById(R.id.constraint_layout)
    var fragment: ItemPostsFragment? = null

    var source: String? = ""
    var pipDeviceId: String? = ""

    /**
     * On Android 13 and above the PIP window is opened directly in initView
     */
    val launchInPIPMode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    /**
     * Window features can only be requested before content is added, so these calls must run
     * before the layout is inflated.
     */
    override fun preInit() {
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.navigationBarColor = Color.TRANSPARENT
        window.statusBarColor = Color.TRANSPARENT
    }

    override fun setupObservers() = Unit

    override fun initEvents() {
        PIPUtils.registerListener(this)
    }

    /**
     * PIPUtils listener callback; fast mode skips the frame freeze and repositioning, and the
     * finish waits 100 ms plus a 100 ms animation.
     */
    override fun closePIP() {
        exitPIPMode(true, 100L)
    }

    override fun initView() {
        val snapshot = PIPUtils.screenSnapshot
        window.setBackgroundDrawable(BitmapDrawable(resources, snapshot))
        window.attributes.layoutInDisplayCutoutMode =
            WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        // Landscape is forced only when the activity PIPUtils recorded as moved to back is a
        // TimelineActivity.
        var activityBelow = PIPUtils.activityMoveToBack
        if (activityBelow != null && activityBelow is TimelineActivity) {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        // Only one extra is read: when device_id is present, source keeps its initial empty string
        // even if a source extra also exists.
        if (intent != null) {
            if (intent.hasExtra("device_id")) {
                pipDeviceId = intent.getStringExtra("device_id")
            } else if (intent.hasExtra("source")) {
                source = intent.getStringExtra("source")
            }
        }
        // On Android 13 and above PIP is opened here and again in enterPIPMode when the surface
        // appears; below that only the surface callback opens it.
        if (launchInPIPMode) {
            PIPUtils.setPIPDevice(pipDeviceId)
            PIPUtils.openPIP(this)
        }
        val fragment = ItemPostsFragment.newInstance(pipDeviceId, ItemPostsFragment.ItemType.PIP_ITEM)
        // Kept in the field so exitPIPMode can freeze the fragment's last frame.
        this@PIPScreenActivity.fragment = fragment
        fragment?.let {
            val fragmentManager = supportFragmentManager
            val fragmentTransaction = fragmentManager.beginTransaction()
            fragmentTransaction.add(R.id.fragment_container, it)
            fragmentTransaction.commit()
        }
        // The TextureView acts as a readiness signal: its surface only becomes available once the
        // view is attached to a window, so PIP is entered after the layout exists.
        findViewById<TextureView>(R.id.ui_ready_check).surfaceTextureListener =
            object : TextureView.SurfaceTextureListener {
                override fun onSurfaceTextureAvailable(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int,
                ) {
                    enterPIPMode()
                }

                override fun onSurfaceTextureSizeChanged(
                    surface: SurfaceTexture,
                    width: Int,
                    height: Int,
                ) {
                }

                // Returning true lets the TextureView release the surface itself.
                override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                    return true
                }

                override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
                }
            }
    }


    override fun initViewModel() {
        // Null responses, null ids and ids other than the current PIP device are ignored;
        // otherwise any update info returned for that device is reposted to
        // updateInfoRespLiveData.
        cameraViewModel.lightWayStatusRespLiveData.observe(this) { resp: SMsgAVIoctrlGetLightWayStatusResp? ->
            resp ?: return@observe
            val deviceId = resp.deviceId
            if (deviceId != null && PIPUtils.isPIPDevice(deviceId)) {
                cameraViewModel.getUpdateInfoResp(deviceId)?.let {
                    cameraViewModel.updateInfoRespLiveData.postValue(it)
                }
            }
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration,
    ) {
        // CREATED means the activity is already stopped, so it closes whatever the mode flag says;
        // while STARTED it closes only when leaving PIP; in other states nothing happens.
        if (lifecycle.currentState == Lifecycle.State.CREATED) {
            onPIPClose()
        } else if (lifecycle.currentState == Lifecycle.State.STARTED) {
            if (!isInPictureInPictureMode) {
                onPIPClose()
            }
        }
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
    }

    override fun onDestroy() {
        // This can run a second time after onPictureInPictureModeChanged has already called
        // onPIPClose.
        onPIPClose()
        super.onDestroy()
    }

    /**
     * In dependent mode, the phone launcher call and the launch-done flag wait waitPIPResume (1000
     * ms by default); otherwise the flag is set at once.
     */
    private fun enterPIPMode(waitPIPResume: Long = 1000L) {
        PIPUtils.setPIPDevice(pipDeviceId)
        PIPUtils.openPIP(this)
        if (PIPUtils.isDependentMode(this)) {
            rootLayout.postDelayed({
                PIPUtils.toPhoneLauncher()
                PIPUtils.setPIPLaunchDone(true)
            }, waitPIPResume)
        } else {
            PIPUtils.setPIPLaunchDone(true)
        }
    }

    /**
     * With the defaults, finishing waits 1000 ms and then runs a 1000 ms alpha animation, so the
     * task is removed after about 2000 ms; closePIP's fast mode makes this 100 + 100 = 200 ms.
     */
    private fun exitPIPMode(isFastMode: Boolean = false, waitAppResume: Long = 1000L) {
        if (!isFastMode) {
            // Freeze the last frame
            fragment?.pipFreezeImage(source)
            // Reset PIP view position
            val backPosition = PIPUtils.pipBackPosition
            // Zero-duration animations jump the root layout straight to the x and y of
            // pipBackPosition.
            rootLayout.run {
                animate()
                    .setDuration(0L)
                    .x(backPosition[0].toFloat())
                    .start()
                animate()
                    .setDuration(0L)
                    .y(backPosition[1].toFloat())
                    .start()
                invalidate()
                requestLayout()
            }
        }
        // Move parent app to front if backward parent
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            // Inside run, taskId belongs to the recorded activity, so that activity's task is
            // raised; a null record skips the step.
            PIPUtils.activityMoveToBack?.run {
                val am = this@PIPScreenActivity.getSystemService(ACTIVITY_SERVICE) as ActivityManager
                am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME)
            }
        }
        // Finish current activity
        rootLayout.postDelayed({
            rootLayout.animate()
                .setDuration(waitAppResume)
                .alpha(1f)
                .withEndAction {
                    finishAndRemoveTask()
                }
                .start()
        }, waitAppResume)
    }

    private fun onPIPClose() {
        PIPUtils.unregisterListener(this)
        PIPUtils.closePIP(this)
        // In the foreground the screen animates out through exitPIPMode; in the background it
        // tears down the PIP state, the foreground service and all camera connections, then
        // removes the task immediately.
        if (CuboApplication.instance.isForeground) {
            exitPIPMode()
        } else {
            PIPUtils.cleanPIPState()
            CuboForegroundServiceUtils.turnOffForegroundService(this)
            cameraViewModel.disconnectAllCamera()
            finishAndRemoveTask()
        }
    }
}
