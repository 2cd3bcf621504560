/*
 * Shows the device's lullaby songs in a bottom sheet and lets the user pick a song, change the
 * volume and set a play duration. Each change is sent through LullabyManager with a result
 * listener for the device id stored in CuboApplication. On success the listener updates views on
 * the UI thread and records tracking with true. On failure it shows an error dialog and records
 * false. The progress bar is shown before a volume or duration command and hidden on success or
 * through showErrorDialog.
 */
package com.cyvitia.app.v2.features.lullaby.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.camera.LullabyManager.LullabyAction
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.lullaby.adapter.SongItemAdapter
import com.cyvitia.app.v2.features.lullaby.data.SongItem
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.Error
import com.cyvitia.app.widget.SlideUpBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The fragment may be null. Then activity is null, initView returns no view, every runOnUiThread
 * block is skipped and the network check before a song click is bypassed.
 */
class LullabiesBottomSheet(private val fragment: CameraPostsFragment?) : SlideUpBottomSheet(), DialogInterface.OnDismissListener {
    private lateinit var lullabyDurationView: LullabiesDurationControlView
    private lateinit var lullabiesVolumeControlView: LullabiesVolumeControlView
    lateinit var notifyLullabyActionView: LullabiesActionView
    lateinit var songAdapter: SongItemAdapter
    private lateinit var progressBar: ProgressBar

    /**
     * Read once at construction, so a fragment whose baseActivity is null leaves this sheet
     * without an activity for its whole life.
     */
    private val activity: Activity? = fragment?.baseActivity
    private lateinit var recyclerView: RecyclerView

    /**
     * Posting to the UI thread lets command callbacks call this from any thread. It needs
     * progressBar, which initView assigns, and does nothing when activity is null.
     */
    internal fun showLoading(isLoading: Boolean) {
        activity?.runOnUiThread {
            progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        }
    }

    /**
     * Shows the cry-detection pause notice at most once per application instance. It shows only if
     * the flag is unset and the manager's current action equals the PLAY ordinal. The flag is set
     * right after the popup, inside the same UI-thread block.
     */
    fun checkCryDetectionPauseDialog() {
        if (!CuboApplication.instance.alreadyNoticeCryDetectionPause && LullabyManager.instance.action == LullabyAction.PLAY.ordinal) {
            activity?.runOnUiThread {
                LullabyManager.instance.popupCryDetectionPauseDialog(activity) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }
                CuboApplication.instance.alreadyNoticeCryDetectionPause = true
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(): View? {
        // Without an activity there is no inflater, so the sheet gets no content view from here.
        if (activity == null) return null
        val layoutInflater = activity.getSystemService(
            Context.LAYOUT_INFLATER_SERVICE
        ) as LayoutInflater

        val view = layoutInflater.inflate(R.layout.view_lullabies_dialog_layout, null) ?: return null
        progressBar = view.findViewById(R.id.progress_bar)
        // The sheet opens with the spinner hidden. It appears only once a volume or duration
        // command is in flight.
        showLoading(false)
        notifyLullabyActionView = view.findViewById(R.id.lullabies_action_view)

        // get list song
        recyclerView = view.findViewById(R.id.playlist_recyclerview) as RecyclerView
        val mLayoutManager = LinearLayoutManager(activity)
        val items = LullabyManager.instance.songs
        // With no song list, the RecyclerView gets no adapter and the lateinit songAdapter stays
        // unassigned.
        if (items != null) {
            songAdapter = SongItemAdapter(activity, items, object : SongItemAdapter.OnSongItemClickListener {
                override fun onItemClick(position: Int, clickItem: SongItem) {
                    // Only an explicit false blocks the click. Rebinding every row without calling
                    // updateCurrentSelection leaves the highlighted song as it was before the tap.
                    if (fragment != null && fragment.hasNetwork() == false) {
                        DialogUtils.showErrorDialog(fragment, CuboApplication.instance.preferenceDeviceId, Error.INTERNET, null)
                        songAdapter.notifyDataSetChanged()
                        return
                    }

                    val playingSong = LullabyManager.instance.playingSong
                    // Tapping the song the manager already reports as playing goes through play.
                    // Any other song goes through playNow. Both branches then handle the result
                    // the same way.
                    if (playingSong != null && playingSong.id == clickItem.id) {
                        LullabyManager.instance.play(CuboApplication.instance.preferenceDeviceId, clickItem.id, object : CameraManager.SetCommandResultListener {
                            override fun success() {
                                // The selection moves to the tapped row only after the device
                                // confirms. The action is read after the command, so tracking logs
                                // a play or a stop according to the manager's state at that
                                // moment.
                                activity.runOnUiThread {
                                    songAdapter.updateCurrentSelection(position)
                                    checkCryDetectionPauseDialog()
                                    if (LullabyManager.instance.action == LullabyAction.PLAY.ordinal) {
                                        LullabyManager.instance.trackLullabyPlay(true, "MusicList")
                                    } else {
                                        LullabyManager.instance.trackLullabyStop(true, "MusicList")
                                    }
                                }
                            }

                            // On failure the selection is not changed. The error popup is posted
                            // to the UI thread, while the tracking call runs on the callback's own
                            // thread.
                            override fun failed(errorCode: Int) {
                                showErrorDialog()
                                if (LullabyManager.instance.action == LullabyAction.PLAY.ordinal) {
                                    LullabyManager.instance.trackLullabyPlay(false, "MusicList")
                                } else {
                                    LullabyManager.instance.trackLullabyStop(false, "MusicList")
                                }
                            }
                        })
                    } else {
                        LullabyManager.instance.playNow(CuboApplication.instance.preferenceDeviceId, clickItem.id, object : CameraManager.SetCommandResultListener {
                            override fun success() {
                                activity.runOnUiThread {
                                    songAdapter.updateCurrentSelection(position)
                                    checkCryDetectionPauseDialog()
                                    if (LullabyManager.instance.action == LullabyAction.PLAY.ordinal) {
                                        LullabyManager.instance.trackLullabyPlay(true, "MusicList")
                                    } else {
                                        LullabyManager.instance.trackLullabyStop(true, "MusicList")
                                    }
                                }
                            }

                            override fun failed(errorCode: Int) {
                                showErrorDialog()
                                if (LullabyManager.instance.action == LullabyAction.PLAY.ordinal) {
                                    LullabyManager.instance.trackLullabyPlay(false, "MusicList")
                                } else {
                                    LullabyManager.instance.trackLullabyStop(false, "MusicList")
                                }
                            }
                        })
                    }
                }
            })
            recyclerView.adapter = songAdapter
            recyclerView.layoutManager = mLayoutManager
            recyclerView.itemAnimator = DefaultItemAnimator()
        }
        lullabiesVolumeControlView = view.findViewById(R.id.lullaby_volume_control)
        lullabiesVolumeControlView.setVolumeChanged(object : LullabiesVolumeControlView.OnVolumeChangeListener {
            // Intermediate slider values are ignored. Only the value read in onChanged is sent to
            // the device.
            override fun onChanging(volume: Int) {
            }

            override fun onChanged() {
                // Captured once, so the same number is sent and tracked even if the control moves
                // again before the callback.
                val volume = lullabiesVolumeControlView.currentVolumeLevel
                showLoading(true)
                LullabyManager.instance.setVolume(CuboApplication.instance.preferenceDeviceId, volume, object : CameraManager.SetCommandResultListener {
                    override fun success() {
                        activity.runOnUiThread {
                            showLoading(false)
                            LullabyManager.instance.trackLullabyChangeVolume(true, volume)
                        }
                    }

                    override fun failed(errorCode: Int) {
                        showErrorDialog()
                        LullabyManager.instance.trackLullabyChangeVolume(false, volume)
                    }
                })
            }
        })

        lullabyDurationView = view.findViewById(R.id.lullaby_duration_control)
        lullabyDurationView.setDurationChanged(object : LullabiesDurationControlView.OnDurationChangeListener {
            override fun onChange() {
                val duration = lullabyDurationView.currentDuration
                showLoading(true)
                // The loading indicator stays visible until this command reports success or
                // failure.
                LullabyManager.instance.setDuration(CuboApplication.instance.preferenceDeviceId, duration, object : CameraManager.SetCommandResultListener {
                    override fun success() {
                        activity.runOnUiThread {
                            showLoading(false)
                            // The action view is given the duration divided by 60. For example,
                            // 1800 becomes 30, and zero or a negative duration becomes 0.
                            if (duration > 0) {
                                notifyLullabyActionView.setDuration(duration / 60)
                            } else {
                                notifyLullabyActionView.setDuration(0)
                            }
                            // The action banner is shown only after a confirmed change, never for
                            // a failed one.
                            notifyLullabyActionView.show()
                            LullabyManager.instance.trackLullabyChangeDuration(true, duration)
                        }
                    }

                    override fun failed(ec: Int) {
                        showErrorDialog()
                        LullabyManager.instance.trackLullabyChangeDuration(false, duration)
                    }
                })
            }
        })

        return view
    }

    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        // A fresh copy of the layout is inflated here and set as the dialog's content. Its parent
        // must carry CoordinatorLayout layout params, or the cast below throws.
        val view = View.inflate(context, R.layout.view_lullabies_dialog_layout, null)
        dialog.setContentView(view)

        // expand the sheet and set its peek height
        val parent = view.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val behavior = params.behavior
        if (behavior != null && behavior is BottomSheetBehavior<*>) {
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            // The peek height is the screen height minus 200dp converted to pixels. For example, a
            // 2000px screen at density 3 gives 2000 − 600 = 1400.
            behavior.peekHeight = (CommonUtil.getScreenHeight() - CommonUtil.convertDpToPixel(200f, activity)).toInt()
        }
    }

    /**
     * Hides the spinner before the popup, so a failed volume or duration command does not leave
     * loading shown. This is a no-op when activity is null.
     */
    fun showErrorDialog() {
        activity?.runOnUiThread {
            showLoading(false)
            LullabyManager.instance.popupErrorDialog(activity)
        }
    }

    /**
     * Makes both controls re-read their values. It assumes initView has already assigned them,
     * because a lateinit read before assignment throws.
     */
    fun updateUI() {
        activity?.runOnUiThread {
            lullabiesVolumeControlView.updateVolume()
            lullabyDurationView.updateDurationSelected()
        }
    }
}
