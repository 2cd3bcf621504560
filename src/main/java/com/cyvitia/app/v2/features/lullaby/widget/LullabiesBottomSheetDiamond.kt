/*
 * Shows a slide-up sheet for browsing the active device's lullaby songs by category or favorites,
 * playing or switching songs, marking favorites, and setting volume and play duration. initView
 * inflates the layout, wires tabs, list, controls and a Compose layer for toast and popup, then
 * opens the tab of the song now playing. Songs come from LullabyManager, filtered by latestIndex
 * and shown through a newly built adapter. Commands go back through LullabyManager with listeners
 * that clear the loading overlay and refresh the list, controls, toast or error popup. Expert
 * songs and the service link send non-ultimate members to a purchase page.
 */
package com.cyvitia.app.v2.features.lullaby.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.CuboApplication
import com.cyvitia.app.R
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.camera.CameraManager
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.feature.memory.CameraPostsFragment
import com.cyvitia.app.tracking.TrackDefinition
import com.cyvitia.app.tracking.TrackUtil
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.util.SpannableUtils
import com.cyvitia.app.v2.features.lullaby.adapter.SongItemAdapterDiamond
import com.cyvitia.app.v2.features.lullaby.adapter.SongItemAdapterDiamond.EventType
import com.cyvitia.app.v2.features.lullaby.adapter.SongItemAdapterDiamond.OnSongItemClickListener
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.NavigatorUtils
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.cyvitia.app.v2.widget.CustomLinearLayoutManager
import com.cyvitia.app.widget.SlideUpBottomSheet
import com.cyvitia.app.widget.compose.CuboToast
import com.cyvitia.app.widget.compose.CuboToastState
import com.cyvitia.app.widget.compose.rememberCuboToastState
import com.cyvitia.app.widget.compose.unit.Px
import com.cyvitia.common.ui.component.BrandPopup
import com.cyvitia.common.ui.component.PopupDismissBehavior
import com.cyvitia.common.ui.component.PopupState
import com.cyvitia.common.ui.component.PopupType
import com.cyvitia.common.ui.component.rememberPopupState
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import io.reactivex.rxjava3.disposables.CompositeDisposable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * All views are created in initView, and the lateinit view fields below are assigned only there,
 * so methods touching them assume initView has run; several guard with isInitialized or post
 * through the host activity's runOnUiThread.
 */
class LullabiesBottomSheetDiamond : SlideUpBottomSheet, DialogInterface.OnDismissListener {

    /**
     * Backing field for compositeDisposable, created on the first read of that getter and cleared
     * in onDestroy.
     */
    private var _compositeDisposable: CompositeDisposable? = null

    private lateinit var loadingLayout: ConstraintLayout
    private lateinit var composeView: ComposeView
    private lateinit var recyclerView: RecyclerView
    private lateinit var tabLayout: TabLayout
    private lateinit var favIv: ImageView
    private lateinit var favIndicator: View
    private lateinit var favoriteEmptyCtl: ConstraintLayout

    private lateinit var notifyLullabyActionView: LullabiesActionView
    private lateinit var lullabiesVolumeControlView: LullabiesVolumeControlView
    /**
     * Not private, unlike the other views; assigned in initView and later enabled or disabled by
     * updateDurationUI.
     */
    lateinit var lullabyDurationView: LullabiesDurationControlView
    private lateinit var tvVolumeStatus: TextView
    private lateinit var tvDiamondService: TextView
    private lateinit var llVolumeStatus: LinearLayout
    /**
     * Activity of the fragment passed to the constructor; null with the no-argument constructor,
     * in which case initView returns no view and most UI updates do nothing.
     */
    private var hostActivity: Activity? = null
    private var fragment: CameraPostsFragment? = null
    private var songAdapter: SongItemAdapterDiamond? = null
    /**
     * Refreshed from ServiceUtils in the constructor, initView and onResume; NULL also covers the
     * case of no service data, and it sends purchase prompts to the premium-for-free screen rather
     * than the service page.
     */
    private var memberStatus = MemberStatus.NULL
    /**
     * Current list index: 0 is favorites and 1 to 4 are lullaby, noise, light and classical, equal
     * to tab position plus one; for example the tab at position 1 gives 2, noise. Any other value
     * loads classical.
     */
    private var latestIndex = 1
    /**
     * Set in onResume to the song playing at that moment.
     */
    private var targetItem: SongConfigItem? = null
    /**
     * True only while the favorites icon handler runs, so the tab callbacks fired by its
     * resetTabLayout call do not overwrite latestIndex or reload a category list.
     */
    private var isFavSelected = false
    /**
     * Assigned inside the ComposeView content in initView and shared by every popup the sheet
     * opens; reading it before that composition runs throws for an uninitialized lateinit.
     */
    lateinit var popupState: PopupState
    /**
     * Assigned with popupState during composition; showToastImmediately depends on it.
     */
    private lateinit var cuboToastState: CuboToastState

    constructor() : super()

    /**
     * Takes the host activity from the fragment at construction, so the fragment must already be
     * attached; updateMemberStatus then reads deviceId, which needs that activity to be a
     * BaseActivity with an activated device.
     */
    constructor(fragment: CameraPostsFragment?) : super() {
        this.hostActivity = fragment?.requireActivity()
        this.fragment = fragment
        updateMemberStatus()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(): View? {
        // Without a host activity nothing is inflated and null is returned.
        hostActivity?.let { activity ->
            val layoutInflaterRemote =
                activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val mView: View? = layoutInflaterRemote.inflate(
                R.layout.view_lullabies_dialog_layout_diamond,
                null
            )
            mView?.apply {
                loadingLayout = findViewById(R.id.loading_ctl)
                // An empty click listener makes the overlay clickable, so while it is shown it
                // absorbs taps meant for the list and controls beneath it.
                loadingLayout.setOnClickListener { }
                // The overlay stays up until initSongAdapter receives a non-empty list or a
                // command result clears it.
                showLoading(true)

                notifyLullabyActionView = findViewById(R.id.lullabies_action_view)
                lullabyDurationView = findViewById(R.id.lullaby_duration_control)
                tvDiamondService = findViewById(R.id.diamond_service_tv)
                llVolumeStatus = findViewById(R.id.volume_status_ll)
                tvVolumeStatus = findViewById(R.id.volume_status_tv)

                // The same string is passed as both the full text and the span target, so the
                // styling covers the whole hint, in the linkBlue colour.
                tvDiamondService.text = SpannableUtils.spanUnderLine(
                    getString(R.string.lullaby_ultimate_service_hint),
                    getString(R.string.lullaby_ultimate_service_hint),
                    R.color.linkBlue
                )
                // Registered through setOnClick with the sheet's compositeDisposable, which
                // onDestroy clears.
                tvDiamondService.setOnClick(compositeDisposable) {
                    TrackUtil.trackActionClickServiceTriggerPoint(
                        deviceId,
                        TrackDefinition.Source.LULLABY_PLAYLIST_LINK.event
                    )

                    // Members with no service open the premium-for-free screen with source
                    // "Settings"; any other status goes to the service purchase page.
                    if (memberStatus == MemberStatus.NULL) {
                        val bundle = Bundle()
                        bundle.putString("source", "Settings")
                        hostActivity?.let { activity ->
                            ActivityUtils.launchPremiumForFreeActivity(
                                activity,
                                bundle,
                                deviceId
                            )
                        }
                    } else {
                        toIapServicePage()
                    }
                }

                // Refreshed here as well as in the constructor, so the link visibility below uses
                // the status at view creation.
                updateMemberStatus()

                // Only ULTIMATE hides the link; ULTIMATE_FOR_TRIAL members still see it.
                if (memberStatus == MemberStatus.ULTIMATE) {
                    tvDiamondService.visibility = View.GONE
                } else {
                    tvDiamondService.visibility = View.VISIBLE
                }

                // The list and tabs must exist before the tab selection and list load below, which
                // use recyclerView and tabLayout.
                initRecyclerView(this)
                initTabLayout(this)

                // Defaults to the lullaby tab; a playing song's category picks the tab instead,
                // for example a playing NOISE song gives 2 and selects tab position 1. Selecting a
                // tab can also run the tab listener, which loads the same list; the call below
                // loads it in every case, including when nothing is playing.
                latestIndex = 1
                LullabyManager.Functions.getInstance().getPlayingSongConfig(deviceId)?.let {
                    latestIndex = when (it.category) {
                        LullabyManager.LullabyType.LULLABY.lullabyType -> 1
                        LullabyManager.LullabyType.NOISE.lullabyType -> 2
                        LullabyManager.LullabyType.LIGHT.lullabyType -> 3
                        LullabyManager.LullabyType.CLASSICAL.lullabyType -> 4
                        else -> 1
                    }
                    selectTab(latestIndex - 1)
                }
                updateLullabyListByType(latestIndex)

                lullabiesVolumeControlView = findViewById(R.id.lullaby_volume_control)
                // onChanging fires while the level is being moved and only updates the percent
                // label; onChanged sends the final level to the device.
                lullabiesVolumeControlView.setVolumeChanged(object :
                    LullabiesVolumeControlView.OnVolumeChangeListener {
                    @SuppressLint("SetTextI18n")
                    override fun onChanging(volume: Int) {
                        updateVolumeUI(true, volume)
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onChanged() {
                        // Reads the final level from the control, since onChanged receives no
                        // argument.
                        val volume = lullabiesVolumeControlView.currentVolumeLevel
                        showLoading(true)

                        updateVolumeUI(true, volume)
                        // The result object gets the activity, this sheet and the requested
                        // volume; the overlay shown above is not cleared in this method.
                        LullabyManager.Functions.getInstance().setVolume(
                            deviceId,
                            volume,
                            LullabiesBottomSheetDiamondVolumeResult(activity, this@LullabiesBottomSheetDiamond, volume)
                        )
                    }
                })

                lullabyDurationView.setDurationChanged(object :
                    LullabiesDurationControlView.OnDurationChangeListener {
                    override fun onChange() {
                        // Sends the newly chosen duration with the same loading pattern as volume,
                        // reporting through LullabiesBottomSheetDiamondDurationResult.
                        val duration = lullabyDurationView.currentDuration
                        showLoading(true)

                        LullabyManager.Functions.getInstance().setDuration(
                            deviceId,
                            duration,
                            LullabiesBottomSheetDiamondDurationResult(activity, this@LullabiesBottomSheetDiamond, duration)
                        )
                    }
                })
                // While a scheduled play is the current action the duration control opens
                // disabled; a successful manual play later re-enables it in setSongAction.
                if (LullabyManager.Functions.getInstance().action == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal) {
                    updateDurationUI(isEnable = false)
                }

                // The Compose layer hosts the toast and popup over the classic views; their state
                // holders are remembered in this composition and copied to the fields so the click
                // and result callbacks can use them.
                composeView = findViewById(R.id.compose_view)
                composeView.setContent {
                    cuboToastState = rememberCuboToastState()

                    popupState = rememberPopupState(
                        PopupType.TWO_BUTTONS,
                        PopupDismissBehavior.AllowClickOutside
                    )

                    // Pushes the toast down from the top by an offset converted from 80 pixels
                    // through Px.toDp.
                    val sysPadding = Px(80f).toDp(true)
                    val modifier = Modifier.padding(top = sysPadding)
                    CuboToast(
                        modifier,
                        cuboToastState
                    )
                    BrandPopup(popupState)
                }
            }

            return mView
        }
        return null
    }


    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        // Runs the base setup first, then gives the dialog its own fresh inflation of the same
        // layout so the sheet behaviour on that content's parent can be configured.
        super.setupDialog(dialog, style)

        @SuppressLint("InflateParams") val contentView = View.inflate(
            context, R.layout.view_lullabies_dialog_layout_diamond, null
        )

        dialog.setContentView(contentView)
        // Inside a bottom sheet dialog the content's parent is the sheet container, whose
        // CoordinatorLayout params carry the BottomSheetBehavior; this cast fails if the dialog is
        // not laid out that way.
        val contentViewParent = contentView.parent as View

        val layoutParams =
            contentViewParent.layoutParams as CoordinatorLayout.LayoutParams

        val behavior = layoutParams.behavior
        if (behavior is BottomSheetBehavior<*>) {
            // Opens fully expanded; the peek height sets how far it drops when collapsed.
            behavior.state = BottomSheetBehavior.STATE_EXPANDED

            // With an activity the peek height is the screen height minus 200 passed through
            // convertDpToPixel; without one it subtracts a flat 200, for example a 2400 screen
            // height gives 2200.
            hostActivity?.let {
                behavior.peekHeight = (CommonUtil.getScreenHeight() - CommonUtil.convertDpToPixel(
                    200f, it
                )).toInt()
            } ?: let {
                behavior.peekHeight = CommonUtil.getScreenHeight() - 200.toInt()
            }
        }
    }

    /**
     * Public refresh of the current category; does nothing until initView has created the tab
     * layout.
     */
    fun updateLullabyListByType() {
        if (::tabLayout.isInitialized) {
            updateLullabyListByType(latestIndex)
        }
    }

    /**
     * Maps the index to a category name, keeps matching songs from LullabyManager's config list
     * for the device, and hands them to updateLullabyList. A null config list leaves the shown
     * list unchanged.
     */
    private fun updateLullabyListByType(category: Int) {
        val categoryType = when (category) {
            0 -> {
                LullabyManager.LullabyType.FAVORITE.lullabyType
            }

            1 -> {
                LullabyManager.LullabyType.LULLABY.lullabyType
            }

            2 -> {
                LullabyManager.LullabyType.NOISE.lullabyType
            }

            3 -> {
                LullabyManager.LullabyType.LIGHT.lullabyType
            }

            else -> {
                LullabyManager.LullabyType.CLASSICAL.lullabyType
            }
        }

        val musicListResponse =
            LullabyManager.Functions.getInstance().getSongConfigs(deviceId)
        musicListResponse?.let {
            val songList = ArrayList<SongConfigItem>()

            // Songs match by category; when the requested type equals the literal "favorite",
            // songs flagged isFavorite from any category are kept too, so a favorite song appears
            // in both its category list and favorites.
            for (item in musicListResponse) {
                if (item.category == categoryType) {
                    songList.add(item)
                } else if (categoryType == "favorite" && item.isFavorite) {
                    songList.add(item)
                }
            }

            // Posted through the host activity, so callers need not be on the main thread; nothing
            // is shown without a host activity.
            hostActivity?.runOnUiThread {
                updateLullabyList(songList)
            }
        }
    }

    /**
     * clear, unlike dispose, leaves the container usable, so the compositeDisposable getter keeps
     * returning the same instance afterwards.
     */
    private fun clearDisposables() {
        _compositeDisposable?.clear()
    }

    /**
     * Created lazily on first read and reused after that.
     */
    val compositeDisposable: CompositeDisposable
        get() {
            if (null == _compositeDisposable) {
                _compositeDisposable = CompositeDisposable()
            }
            return _compositeDisposable!!
        }

    /**
     * Reads the active device id from the host's camera view model on every access; it throws when
     * the host activity is null, is not a BaseActivity, or has no activated device.
     */
    val deviceId: String
        get() = (hostActivity as BaseActivity).cameraViewModel.activatedDeviceID!!

    /**
     * Starts with an empty adapter so the list is attached before data loads; updateLullabyList
     * later replaces both adapter and layout manager.
     */
    private fun initRecyclerView(view: View) {
        hostActivity?.let {
            recyclerView = view.findViewById(R.id.playlist_recyclerview)
            recyclerView.layoutManager = CustomLinearLayoutManager(it)
            recyclerView.itemAnimator = DefaultItemAnimator()
            initSongAdapter(ArrayList())
            recyclerView.adapter = songAdapter
        }
    }

    /**
     * Builds a new adapter on every list load, with the click listener that gates and dispatches
     * song actions. The loading overlay is hidden here only for a non-empty list.
     */
    private fun initSongAdapter(songList: ArrayList<SongConfigItem>) {
        if (songList.size > 0) {
            showLoading(false)
        }

        hostActivity?.let { activity ->
            songList.let {
                songAdapter =
                    SongItemAdapterDiamond(activity, it, object : OnSongItemClickListener {
                        override fun onItemClick(
                            adapterPosition: Int,
                            item: SongConfigItem,
                            eventType: EventType
                        ) {
                            // When a fragment is present and reports no network, a one-button
                            // error popup opens and the click goes no further; without a fragment
                            // the check is skipped.
                            fragment?.apply {
                                if (!hasNetwork()) {
                                    this@LullabiesBottomSheetDiamond.popupState.setType(PopupType.ONE_BUTTON)
                                        .setText(
                                            title = this.getString(R.string.general_internet_error_title),
                                            body = this.getString(R.string.general_internet_error_desc),
                                            primaryText = this.getString(R.string.general_ok),
                                        ).setAction {
                                            this@LullabiesBottomSheetDiamond.popupState.dismiss()
                                        }
                                        .open()

                                    return
                                }
                            }

                            // Expert songs need ULTIMATE or ULTIMATE_FOR_TRIAL; any other status
                            // logs the service trigger and opens a purchase screen instead of
                            // playing or favoriting.
                            if (item.isExpert
                                && memberStatus != MemberStatus.ULTIMATE_FOR_TRIAL
                                && memberStatus != MemberStatus.ULTIMATE
                            ) {
                                TrackUtil.trackActionClickServiceTriggerPoint(
                                    deviceId,
                                    TrackDefinition.Source.LULLABY_EXPERT_SONG.event
                                )

                                if (memberStatus == MemberStatus.NULL) {
                                    val bundle = Bundle()
                                    bundle.putString("source", "Settings")
                                    hostActivity?.let { activity ->
                                        ActivityUtils.launchPremiumForFreeActivity(
                                            activity,
                                            bundle,
                                            deviceId
                                        )
                                    }
                                } else {
                                    toIapServicePage()
                                }
                                return
                            }

                            // Event types other than PLAY and FAVORITE are ignored.
                            when (eventType) {
                                EventType.PLAY -> {
                                    // A play click needs both a current song config and a lullaby
                                    // action from CameraManager; if either is null, nothing
                                    // happens.
                                    val playingItem =
                                        LullabyManager.Functions.getInstance().getPlayingSongConfig(
                                            deviceId
                                        )
                                    playingItem?.let { playlingSong ->
                                        val lullabyAction =
                                            CameraManager.getInstance().getLullabyAction(deviceId)
                                        lullabyAction?.let { action ->
                                            if (playlingSong.id == item.id) {
                                                if (action.action == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal) {
                                                    // One popup action only dismisses; the other runs
                                                    // setSongAction, which sends play for this same
                                                    // song.
                                                    popupState.setType(PopupType.TWO_BUTTONS).setText(
                                                        title = getString(R.string.lullaby_schedule_stop_title),
                                                        body = getString(R.string.lullaby_schedule_stop_msg),
                                                        primaryText = getString(R.string.general_continue),
                                                        secondaryText = getString(R.string.general_cancel)
                                                    )
                                                        .setAction(
                                                            { popupState.dismiss() },
                                                            { setSongAction(item, adapterPosition) }
                                                        )
                                                        .open()
                                                } else {
                                                    setSongAction(item, adapterPosition)
                                                }
                                            } else {
                                                // Different song: during a scheduled play the user
                                                // confirms the change; otherwise setSongAction runs
                                                // at once and switches through playNow.
                                                if (action.action == LullabyManager.LullabyAction.SCHEDULE_PLAY.ordinal) {
                                                    popupState.setType(PopupType.TWO_BUTTONS).setText(
                                                        title = getString(R.string.lullaby_schedule_change_song_title),
                                                        body = getString(R.string.lullaby_schedule_change_song_msg),
                                                        primaryText = getString(R.string.general_ok),
                                                        secondaryText = getString(R.string.general_cancel)
                                                    )
                                                        .setAction(
                                                            { popupState.dismiss() },
                                                            { setSongAction(item, adapterPosition) }
                                                        )
                                                        .open()
                                                } else {
                                                    setSongAction(item, adapterPosition)
                                                }
                                            }
                                        }
                                    }
                                }

                                // Toggling a favorite shows the overlay, then on success reloads
                                // the list for the current index so favorites reflect the change;
                                // on failure only the overlay is removed.
                                EventType.FAVORITE -> {
                                    showLoading(true)
                                    LullabyManager.Functions.getInstance().setFavorite(
                                        deviceId,
                                        item,
                                        object : CameraManager.SetCommandResultListener {
                                            override fun success() {
                                                showLoading(false)
                                                activity.runOnUiThread {
                                                    updateLullabyListByType(latestIndex)
                                                }
                                            }

                                            override fun failed(errorCode: Int) {
                                                showLoading(false)
                                            }
                                        }
                                    )
                                }

                                else -> {}
                            }
                        }
                    })
            }
        }
    }

    private fun initTabLayout(parentView: View) {
        // Category tabs live in the TabLayout; favorites is a separate icon with its own
        // indicator, and favoriteEmptyCtl is the empty-state panel for favorites.
        tabLayout = parentView.findViewById(R.id.lullaby_fav_list_tl)
        favIv = parentView.findViewById(R.id.lullaby_fav_list_iv)
        favIndicator = parentView.findViewById(R.id.lullaby_fav_indicator)

        favoriteEmptyCtl = parentView.findViewById(R.id.favorite_empty_ctl)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A selection by the user or by selectTab recolours the tab, switches the favorites
            // icon off and loads that category; skipped while the favorites handler is resetting
            // the tabs.
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!isFavSelected) {
                    selectedLullabyTab(tab)
                    latestIndex = tab.position + 1

                    updateLullabyListByType(latestIndex)
                }
            }

            // Restores the default text colour on every TextView child of the tab that lost
            // selection.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                hostActivity?.let { activity ->
                    val color = ResourcesUtils.getColor(activity, R.color.lullaby_tab_text)
                    for (i in 0 until tab.view.childCount) {
                        val tabViewChild: View = tab.view.getChildAt(i)
                        if (tabViewChild is TextView) {
                            tabViewChild.setTextColor(color)
                        }
                    }
                }
            }

            // Reselecting the current tab, for example after favorites was shown, reloads that
            // category the same way, since onTabSelected does not fire for an already selected
            // tab.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (!isFavSelected) {
                    selectedLullabyTab(tab)
                    latestIndex = tab.position + 1

                    updateLullabyListByType(latestIndex)
                }
            }
        })

        // Switching to favorites: the flag suppresses the tab callbacks fired by resetTabLayout,
        // the indicator is hidden and the selected tab's text set to the unselected colour so no
        // category looks active, then index 0 is loaded and the flag cleared.
        favIv.setOnClickListener {
            isFavSelected = true

            resetTabLayout()
            // Alpha 00 makes the indicator invisible while the tab stays selected.
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00FFFFFF"))
            tabLayout.getTabAt(tabLayout.selectedTabPosition)?.apply {
                for (i in 0 until view.childCount) {
                    val tabViewChild: View = view.getChildAt(i)
                    if (tabViewChild is TextView) {
                        hostActivity?.let { hostActivity ->
                            tabViewChild.setTextColor(
                                ResourcesUtils.getColor(
                                    hostActivity,
                                    R.color.lullaby_tab_text
                                )
                            )
                        }
                    }
                }
            }

            favIndicator.visibility = View.VISIBLE
            (it as ImageView).setImageDrawable(
                ResourcesUtils.getDrawable(
                    tabLayout.context, R.drawable.ic_lullaby_fav_selected
                )
            )

            // Index 0 maps to favorites in updateLullabyListByType and turns on the empty-state
            // panel in updateLullabyList when no songs match.
            latestIndex = 0
            updateLullabyListByType(latestIndex)

            isFavSelected = false
        }
    }

    /**
     * Ignored until initView has created the tab layout.
     */
    private fun selectTab(position: Int) {
        if (::tabLayout.isInitialized) {
            tabLayout.selectTab(
                tabLayout.getTabAt(position)
            )
        }
    }

    /**
     * Leaves favorites mode: unselected favorites icon, hidden favorites indicator, and the tab
     * indicator and this tab's text in colorTabText.
     */
    private fun selectedLullabyTab(tab: TabLayout.Tab) {
        favIv.setImageDrawable(
            ResourcesUtils.getDrawable(
                context, R.drawable.ic_lullaby_fav_unselected
            )
        )
        favIndicator.visibility = View.INVISIBLE

        hostActivity?.let { activity ->
            val color = ResourcesUtils.getColor(activity, R.color.colorTabText)
            tabLayout.setSelectedTabIndicatorColor(color)

            for (i in 0 until tab.view.childCount) {
                val tabViewChild: View = tab.view.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTextColor(color)
                }
            }
        }
    }

    /**
     * Sends the play command for a tapped song: the current song goes through play, a different
     * one through playNow. Both paths need a current song config and a host activity, show the
     * overlay, and on success read LullabyManager's action afterwards to decide whether playback
     * started or stopped.
     */
    internal fun setSongAction(item: SongConfigItem, adapterPosition: Int) {
        val playlingSong =
            LullabyManager.Functions.getInstance().getPlayingSongConfig(deviceId)
        playlingSong?.let {
            hostActivity?.let { activity ->
                showLoading(true)
                if (playlingSong.id == item.id) {
                    // Sending the current song can start or stop it; the outcome is read from the
                    // manager's action after success rather than assumed.
                    LullabyManager.Functions.getInstance().play(
                        deviceId,
                        item.id,
                        object : CameraManager.SetCommandResultListener {
                            override fun success() {
                                showLoading(false)

                                activity.runOnUiThread {
                                    // Moves the highlighted row to the tapped position before the
                                    // toasts and tracking.
                                    songAdapter?.updateCurrentSelection(adapterPosition)
                                    if (LullabyManager.Functions.getInstance().action == LullabyManager.LullabyAction.PLAY.ordinal) {
                                        updateDurationUI(isEnable = true)
                                        // A song that is not yet playable gets the
                                        // download-and-play message instead of the cry-detection
                                        // notice.
                                        if (item.isPlayable) {
                                            checkCryDetectionPauseToast()
                                        } else {
                                            showToastImmediately(getString(R.string.lullaby_download_and_play))
                                        }
                                        LullabyManager.Functions.getInstance()
                                            .trackLullabyPlay(true, "MusicList")
                                    } else {
                                        LullabyManager.Functions.getInstance()
                                            .trackLullabyStop(true, "MusicList")
                                    }
                                }
                            }

                            // On failure the overlay is removed, an error popup opens, and a
                            // failed play or stop is tracked, chosen by the manager's current
                            // action.
                            override fun failed(errorCode: Int) {
                                showLoading(false)
                                popupState.setType(PopupType.ONE_BUTTON)
                                    .setText(
                                        title = getString(R.string.lullaby_settings_error_title),
                                        body = getString(R.string.general_internet_error_description),
                                        primaryText = getString(R.string.general_ok)
                                    )
                                    .setAction {
                                        popupState.dismiss()
                                    }
                                    .open()

                                if (LullabyManager.Functions.getInstance().action == LullabyManager.LullabyAction.PLAY.ordinal) {
                                    LullabyManager.Functions.getInstance()
                                        .trackLullabyPlay(false, "MusicList")
                                } else {
                                    LullabyManager.Functions.getInstance()
                                        .trackLullabyStop(false, "MusicList")
                                }
                            }
                        })
                } else {
                    // Switching songs: unlike the play path, the playable check and toast run
                    // whatever the resulting action, and the duration control is re-enabled only
                    // when the action is PLAY.
                    LullabyManager.Functions.getInstance().playNow(
                        deviceId,
                        item.id,
                        object : CameraManager.SetCommandResultListener {
                            override fun success() {
                                showLoading(false)

                                activity.runOnUiThread {
                                    if (item.isPlayable) {
                                        checkCryDetectionPauseToast()
                                    } else {
                                        showToastImmediately(getString(R.string.lullaby_download_and_play))
                                    }
                                    songAdapter?.updateCurrentSelection(adapterPosition)
                                    if (LullabyManager.Functions.getInstance().action == LullabyManager.LullabyAction.PLAY.ordinal) {
                                        updateDurationUI(isEnable = true)
                                        LullabyManager.Functions.getInstance()
                                            .trackLullabyPlay(true, "MusicList")
                                    } else {
                                        LullabyManager.Functions.getInstance()
                                            .trackLullabyStop(true, "MusicList")
                                    }
                                }
                            }

                            override fun failed(errorCode: Int) {
                                showLoading(false)
                                popupState.setType(PopupType.ONE_BUTTON)
                                    .setText(
                                        title = getString(R.string.lullaby_settings_error_title),
                                        body = getString(R.string.general_internet_error_description),
                                        primaryText = getString(R.string.general_ok)
                                    )
                                    .setAction {
                                        popupState.dismiss()
                                    }
                                    .open()

                                if (LullabyManager.Functions.getInstance().action == LullabyManager.LullabyAction.PLAY.ordinal) {
                                    LullabyManager.Functions.getInstance()
                                        .trackLullabyPlay(false, "MusicList")
                                } else {
                                    LullabyManager.Functions.getInstance()
                                        .trackLullabyStop(false, "MusicList")
                                }
                            }
                        })
                }
            }
        }
    }

    /**
     * Can be called from any thread because the change is posted to the UI thread; without a host
     * activity it does nothing.
     */
    internal fun showLoading(enabled: Boolean) {
        hostActivity?.let { activity ->
            activity.runOnUiThread {
                loadingLayout.isVisible = enabled
            }
        }
    }

    /**
     * Launched in the sheet's lifecycleScope on the IO dispatcher, so the job ends with the
     * sheet's lifecycle; cuboToastState must already be set by the Compose content.
     */
    internal fun showToastImmediately(message: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            cuboToastState.showImmediately(message)
        }
    }

    /**
     * Needs a context, which is cast to Activity, and opens the service page with the member
     * status, device and lullaby entry point for tracking.
     */
    private fun toIapServicePage() {
        if (context != null) {
            NavigatorUtils.showIapServicePage(
                memberStatus,
                deviceId,
                TrackDefinition.UltimateEntry.LULLABY_ENTRY,
                context as Activity
            )
        }
    }

    /**
     * Posted to the UI thread; changes only the enabled state of the duration control.
     */
    private fun updateDurationUI(isEnable: Boolean) {
        hostActivity?.runOnUiThread {
            lullabyDurationView.setIvEnabled(isEnable)
        }
    }

    /**
     * The favorites empty panel shows only for index 0 with no songs. Each call replaces the
     * adapter and sets a plain LinearLayoutManager in place of the previous one, which also resets
     * the scroll position.
     */
    private fun updateLullabyList(songList: ArrayList<SongConfigItem>) {
        if (songList.isEmpty() && latestIndex == 0) {
            favoriteEmptyCtl.visibility = View.VISIBLE
        } else {
            favoriteEmptyCtl.visibility = View.GONE
        }

        hostActivity?.let { activity ->
            if (::recyclerView.isInitialized) {
                initSongAdapter(songList)
                recyclerView.layoutManager = LinearLayoutManager(activity)
                recyclerView.itemAnimator = DefaultItemAnimator()
                recyclerView.adapter = songAdapter
            }
        }
    }

    /**
     * Falls back to NULL when ServiceUtils has no instance or returns no status.
     */
    private fun updateMemberStatus() {
        memberStatus = ServiceUtils.getInstance()?.getMemberStatus(deviceId)
            ?: MemberStatus.NULL
    }

    @SuppressLint("SetTextI18n")
    internal fun updateVolumeUI(isShow: Boolean, volume: Int) {
        // Runs directly on the main looper, otherwise reposts itself there; with no host activity
        // the comparison fails and the repost is skipped, so nothing changes.
        if (Looper.myLooper() == hostActivity?.mainLooper) {
            // Exceptions are ignored, including access to the label views before initView has
            // assigned them.
            try {
                llVolumeStatus.isVisible = isShow

                // Shows the level as a percentage, for example 45 becomes "45%".
                val text = "$volume%"
                tvVolumeStatus.text = text
            } catch (_: Exception) {

            }
        } else {
            hostActivity?.runOnUiThread {
                updateVolumeUI(isShow, volume)
            }
        }
    }

    /**
     * Redraws the volume and duration controls from the stored settings; showVolume keeps the
     * volume label up.
     */
    fun refreshSettings(showVolume: Boolean) {
        // Takes the saved volume from LullabyManager rather than from the control.
        updateVolumeUI(showVolume, LullabyManager.getInstance().volume)
        updateUI()
    }

    /**
     * Asks both controls to redraw from their own stored values on the UI thread; expects initView
     * to have assigned them.
     */
    fun updateUI() {
        hostActivity?.runOnUiThread {
            lullabiesVolumeControlView.updateVolume()
            lullabyDurationView.updateDurationSelected()
        }
    }

    /**
     * Returns to the first category tab and scrolls the tab strip back to its start; if the first
     * tab is already selected, onTabReselected runs instead of onTabSelected.
     */
    fun resetTabLayout() {
        if (::tabLayout.isInitialized) {
            tabLayout.selectTab(tabLayout.getTabAt(0))
            tabLayout.scrollTo(0, 0)
        }
    }

    /**
     * Shown only while the application-wide alreadyNoticeCryDetectionPause flag is false and the
     * current action is PLAY; the flag is set right after, so later plays skip the notice.
     */
    fun checkCryDetectionPauseToast() {
        if (!CuboApplication.getInstance().alreadyNoticeCryDetectionPause && LullabyManager.Functions.getInstance().action == LullabyManager.LullabyAction.PLAY.ordinal) {
            showToastImmediately(
                ResourcesUtils.getString(
                    requireContext(),
                    R.string.lullaby_cry_paused_title
                )
            )

            CuboApplication.getInstance().alreadyNoticeCryDetectionPause = true
        }
    }

    /**
     * Clears subscriptions made through compositeDisposable before the base teardown.
     */
    override fun onDestroy() {
        clearDisposables()
        super.onDestroy()
    }

    /**
     * On each resume the member status is re-read, the playing song stored in targetItem, and the
     * volume label hidden; the 0 passed for its text is not visible.
     */
    override fun onResume() {
        super.onResume()

        updateMemberStatus()
        targetItem =
            LullabyManager.Functions.getInstance().getPlayingSongConfig(deviceId)
        updateVolumeUI(false, 0)
    }
}
