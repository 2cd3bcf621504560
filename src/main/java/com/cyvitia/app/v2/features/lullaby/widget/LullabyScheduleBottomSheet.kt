/*
 * Shows a bottom sheet in which the user picks a song for a lullaby schedule, filtered by category
 * tab or by a favorites button. initView builds the list and tabs, then loads favorites. Tab
 * callbacks and the favorites button both store a category index in latestIndex and call
 * updateLullabyListByType. That method filters the device's song configs and rebuilds the adapter
 * on the UI thread. A tapped song either goes to the listener or, for expert songs without an
 * ultimate membership, leads to a premium or purchase screen, and the sheet closes in both cases.
 */
package com.cyvitia.app.v2.features.lullaby.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.cyvitia.app.R
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.util.ActivityUtils
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.lullaby.adapter.LullabyScheduleSongItemAdapter
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.cyvitia.app.v2.features.lullaby.view.LullabyScheduleSettingFragment
import com.cyvitia.app.v2.model.MemberStatus
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils
import com.cyvitia.app.widget.SlideUpBottomSheet
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout

class LullabyScheduleBottomSheet(
    private var fragment: LullabyScheduleSettingFragment,
    private val deviceId: String,
    private val listener: OnSongItemSelectedListener
) : SlideUpBottomSheet(), DialogInterface.OnDismissListener {
    /**
     * Receives the chosen song only when it may be used. Items blocked by membership never reach
     * onItemSelected.
     */
    interface OnSongItemSelectedListener {
        fun onItemSelected(item: SongConfigItem)
    }

    /**
     * Read once when the sheet is built. If the fragment has no activity then, every activity?.run
     * block below is skipped and initView returns null.
     */
    private val activity: Activity? = fragment.activity

    //views
    private lateinit var tabLayout: TabLayout
    /**
     * Favorites button beside the tabs. It is not itself a tab, so favorites are tracked by
     * latestIndex 0 rather than a tab position.
     */
    private lateinit var favIv: ImageView
    private lateinit var favIndicator: View
    private lateinit var favoriteEmptyCtl: ConstraintLayout
    private lateinit var recyclerView: RecyclerView

    //data
    private var songAdapter: LullabyScheduleSongItemAdapter? = null
    /**
     * Index 0 means favorites and 1 to 4 map to category types in updateLullabyListByType. Tab
     * positions are shifted by one to leave 0 for favorites.
     */
    private var latestIndex = 1
    /**
     * Set only while the favorites button handler runs, so that the tab callbacks fired by
     * resetTabLayout skip loading a category list.
     */
    private var isFavSelected = false

    @SuppressLint("ClickableViewAccessibility")
    override fun initView(): View? {
        // Starts on favorites. If selectTab(0) fires a tab callback, latestIndex becomes 1 before
        // the load below, so the final load uses whatever index the callbacks left.
        activity?.run {
            val mContentView: View
            val mLayoutInflater = getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            mContentView = mLayoutInflater.inflate(R.layout.view_lullaby_schedule_song_dialog_layout, null)
            if (mContentView != null) {
                initRecyclerView(mContentView)
                initTabLayout(mContentView)

                latestIndex = 0
                selectTab(0)
                updateLullabyListByType(latestIndex)
                return mContentView
            }
        }
        return null
    }

    private fun initRecyclerView(view: View) {

        recyclerView = view.findViewById(R.id.playlist_recyclerview)
        activity?.run {
            recyclerView.layoutManager = LinearLayoutManager(this)
            recyclerView.itemAnimator = DefaultItemAnimator()

            // Starts with an empty adapter so the list has one before the first filtered load
            // replaces it.
            initSongAdapter(ArrayList())
            recyclerView.adapter = songAdapter
        }
    }

    private fun initSongAdapter(songConfig: ArrayList<SongConfigItem>) {
        activity?.run {
            songAdapter = LullabyScheduleSongItemAdapter(
                this,
                this@LullabyScheduleBottomSheet.deviceId,
                songConfig,
                object : LullabyScheduleSongItemAdapter.OnSongItemClickListener {
                    // Tapping a song marks it selected, then reads it back through getSelectItem.
                    // No song selected means nothing happens.
                    override fun onItemClick(position: Int) {
                        songAdapter?.let { adapter ->
                            adapter.updateCurrentSelection(position)
                            adapter.getSelectItem()?.let {
                                // The !! throws if ServiceUtils has no instance, so the service
                                // must exist before any song is tapped.
                                val status = ServiceUtils.getInstance()!!.getMemberStatus(this@LullabyScheduleBottomSheet.deviceId)
                                // Expert songs need ULTIMATE or ULTIMATE_FOR_TRIAL. Every other
                                // status closes the sheet and routes the user away instead of
                                // selecting.
                                if (it.isExpert && status != MemberStatus.ULTIMATE && status != MemberStatus.ULTIMATE_FOR_TRIAL) {
                                    dismiss()
                                    // A NULL status opens the premium-for-free screen tagged with
                                    // source "Settings". Any other status goes to the fragment's
                                    // purchase flow.
                                    if (status == MemberStatus.NULL) {
                                        val bundle = Bundle()
                                        bundle.putString("source", "Settings")
                                        (activity?.let { ActivityUtils.launchPremiumForFreeActivity(it, bundle, this@LullabyScheduleBottomSheet.deviceId) })
                                    } else {
                                        fragment.navGoIap(status)
                                    }
                                    // Returns here so the listener never receives a locked song.
                                    return
                                }

                                listener.onItemSelected(it)
                                dismiss()
                            }
                        }


                    }
                })
        }
    }

    private fun initTabLayout(view: View) {
        tabLayout = view.findViewById(R.id.lullaby_fav_list_tl)
        favIv = view.findViewById(R.id.lullaby_fav_list_iv)
        favIndicator = view.findViewById(R.id.lullaby_fav_indicator)
        favoriteEmptyCtl = view.findViewById(R.id.favorite_empty_ctl)

        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Reselecting a tab reloads it as well. For example, reselecting position 2 sets
            // latestIndex 3 and loads the LIGHT type.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if (!isFavSelected) {
                    selectedLullabyTab(tab)
                    latestIndex = tab.position + 1
                    updateLullabyListByType(latestIndex)
                }
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!isFavSelected) {
                    selectedLullabyTab(tab)
                    latestIndex = tab.position + 1
                    updateLullabyListByType(latestIndex)
                }
            }

            // Puts the tab text back to the normal colour. This runs even while favorites are
            // being selected.
            override fun onTabUnselected(tab: TabLayout.Tab) {
                activity?.let {
                    val textColor = ResourcesUtils.getColor(it, R.color.lullaby_tab_text)
                    val tabViewChildCount = tab.view.childCount
                    for (i in 0 until tabViewChildCount) {
                        val tabViewChild = tab.view.getChildAt(i)
                        if (tabViewChild is TextView) {
                            tabViewChild.setTextColor(textColor)
                        }
                    }
                }
            }
        })

        // Order matters here. The flag is set before resetTabLayout selects tab 0, so the tab
        // callbacks do not load tab 0's list or hide the favorites indicator. The flag is cleared
        // only after the favorites list is requested.
        favIv.setOnClickListener { view ->
            isFavSelected = true
            resetTabLayout()
            // A colour with zero alpha hides the tab underline while favorites are shown.
            tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#00FFFFFF"))
            // resetTabLayout has selected tab 0. Its text is restored to the unselected colour so
            // no tab looks active.
            val tab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            tab?.let {
                val tabViewChildCount = it.view.childCount
                for (i in 0 until tabViewChildCount) {
                    val tabViewChild = it.view.getChildAt(i)
                    if (tabViewChild is TextView) {
                        val textColor = activity?.let { context ->
                            ResourcesUtils.getColor(context, R.color.lullaby_tab_text)
                        }
                        textColor?.let { color ->
                            tabViewChild.setTextColor(color)
                        }
                    }
                }
            }
            favIndicator.visibility = View.VISIBLE

            (view as ImageView).setImageDrawable(ResourcesUtils.getDrawable(tabLayout.context, R.drawable.ic_lullaby_fav_selected))
            latestIndex = 0
            updateLullabyListByType(latestIndex)
            isFavSelected = false
        }
    }

    /**
     * Does nothing before initTabLayout has run.
     */
    private fun selectTab(index: Int) {
        if (this::tabLayout.isInitialized) {
            val tab = tabLayout.getTabAt(index)
            tabLayout.selectTab(tab)
        }
    }

    private fun selectedLullabyTab(tab: TabLayout.Tab) {
        // Choosing any category tab turns off the favorites icon and hides its indicator, and
        // gives the tab's underline and text the highlight colour.
        favIv.setImageDrawable(ResourcesUtils.getDrawable(context, R.drawable.ic_lullaby_fav_unselected))
        favIndicator.visibility = View.INVISIBLE
        activity?.run {
            val textColor = ResourcesUtils.getColor(this, R.color.colorTabText)
            tabLayout.setSelectedTabIndicatorColor(textColor)
            val tabViewChildCount = tab.view.childCount
            for (i in 0 until tabViewChildCount) {
                val tabViewChild = tab.view.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTextColor(textColor)
                }
            }
        }
    }

    private fun updateLullabyList(songConfigs: ArrayList<SongConfigItem>) {
        // The empty-favorites panel shows only when latestIndex is 0 and the list is empty. An
        // empty category list just shows an empty list.
        if (songConfigs.isEmpty() && latestIndex == 0) {
            favoriteEmptyCtl.visibility = View.VISIBLE
        } else {
            favoriteEmptyCtl.visibility = View.GONE
        }

        activity?.run {
            if (this@LullabyScheduleBottomSheet::recyclerView.isInitialized) {
                // A new adapter is built for every load rather than updating the existing one, so
                // the previous selection is dropped.
                initSongAdapter(songConfigs)
                recyclerView.layoutManager = LinearLayoutManager(this)
                recyclerView.itemAnimator = DefaultItemAnimator()
                recyclerView.adapter = songAdapter
            }
        }
    }

    private fun updateLullabyListByType(position: Int) {
        val type =
            when (position) {
                // Maps latestIndex to a category type. Any value above 3 falls to CLASSICAL.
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
        // If the manager has no configs for this device, the list is left unchanged.
        val songConfig = LullabyManager.getInstance().getSongConfigs(deviceId)
        songConfig?.let {
            val songConfigs = arrayListOf<SongConfigItem>()
            it.forEach { songConfigItem ->
                if (songConfigItem.category == type) {
                    songConfigs.add(songConfigItem)
                } else if (type == "favorite" && songConfigItem.isFavorite) {
                    songConfigs.add(songConfigItem)
                }
            }

            // The update is posted through the activity and skipped if it is null. This lets the
            // filtered list be applied from any thread.
            activity?.runOnUiThread {
                updateLullabyList(songConfigs)
            }
        }
    }

    /**
     * Selects the first tab and scrolls the tab strip back to its start. It does nothing before
     * tabLayout is set.
     */
    fun resetTabLayout() {
        if (this::tabLayout.isInitialized) {
            val tabSelected = tabLayout.getTabAt(0)
            tabLayout.selectTab(tabSelected)
            tabLayout.scrollTo(0, 0)
        }
    }

    /**
     * Puts a freshly inflated copy of the sheet layout into the dialog and forces the bottom sheet
     * open.
     */
    @SuppressLint("RestrictedApi")
    override fun setupDialog(dialog: Dialog, style: Int) {
        super.setupDialog(dialog, style)
        //Set content view for dialog
        val contentView = View.inflate(context, R.layout.view_lullaby_schedule_song_dialog_layout, null)
        dialog.setContentView(contentView)
        //Expand the sheet and set its peek height
        val parent = contentView.parent as View
        val params = parent.layoutParams as CoordinatorLayout.LayoutParams
        val mBehavior = params.behavior
        if (mBehavior is BottomSheetBehavior<*>) {
            mBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Peek height is the screen height minus 200dp in pixels. For example, a 2000 px
            // screen where 200dp converts to 600 px gives a peek height of 1400.
            val dialogHeight = CommonUtil.getScreenHeight() - CommonUtil.convertDpToPixel(200f, activity)
            mBehavior.peekHeight = dialogHeight.toInt()
        }
    }
}
