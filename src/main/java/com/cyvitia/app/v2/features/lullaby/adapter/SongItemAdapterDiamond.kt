/*
 * Lists song configurations for the activated device. Expert songs are locked behind a purchase
 * icon unless the device has the ultimate service; songs that are not playable show a download
 * marker; each unlocked row also shows a favorite toggle and a playing highlight. The device id is
 * read once at construction from the hosting BaseActivity's camera view model, so the context must
 * be a BaseActivity. That id drives both the playing-song lookup and the subscription check in
 * every bind. Row taps and favorite taps go to one listener, told apart by EventType.
 * updateCurrentSelection and updateSongConfigList each rebind all rows.
 */
package com.cyvitia.app.v2.features.lullaby.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.cyvitia.app.R
import com.cyvitia.app.base.BaseActivity
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils

class SongItemAdapterDiamond(
    private val context: Context,
    songs: ArrayList<SongConfigItem>,
    private val listener: OnSongItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Refers to the same list object the caller passed in, so updateSongConfigList's in-place
     * clear and addAll also change the caller's list.
     */
    private var songs: ArrayList<SongConfigItem>? = songs

    /**
     * PLAY is sent for a tap on the row and FAVORITE for a tap on the favorite icon.
     */
    enum class EventType {
        FAVORITE,
        PLAY
    }

    /**
     * Index of the highlighted song, or -1 for none, seeded in init and then set by
     * updateCurrentSelection.
     */
    private var selectedPosition = -1
    private var mDeviceId: String

    init {
        // The cast throws ClassCastException if the adapter is built with any Context that is not
        // a BaseActivity.
        mDeviceId = (context as BaseActivity).cameraViewModel.activatedDeviceID ?: ""
        // The first song whose id matches the device's playing config becomes selected; otherwise
        // the index stays -1.
        val playingSong = LullabyManager.getInstance().getPlayingSongConfig(mDeviceId)
        if (playingSong != null) {
            for (i in songs.indices) {
                if (songs[i].id == playingSong.id) {
                    selectedPosition = i
                    break
                }
            }
        }
    }

    interface OnSongItemClickListener {
        fun onItemClick(position: Int, item: SongConfigItem, eventType: EventType)
    }

    override fun getItemCount(): Int {
        return songs?.size ?: 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SongItemViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_song_item_diamond, parent, false)
        return SongItemViewHolder(view)
    }

    inner class SongItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemLayout: ConstraintLayout = itemView.findViewById(R.id.item_layout)
        private val songTitle: TextView = itemView.findViewById(R.id.song_title)
        private val btnStop: ImageView = itemView.findViewById(R.id.btn_stop)
        private val favIcon: ImageView = itemView.findViewById(R.id.lullaby_fav_iv)
        private val downloadIcon: ImageView = itemView.findViewById(R.id.lullaby_download_iv)
        private val iapIcon: ImageView = itemView.findViewById(R.id.btn_to_ultimate_purchase)

        fun bind(position: Int) {
            val list = songs
            if (list != null) {
                val item: SongConfigItem = list[position]
                songTitle.text = LullabyManager.getInstance().getSongTitle(context, item)

                // When ServiceUtils has no instance, the device counts as unsubscribed, so every
                // expert song shows as locked.
                val isSubscribed = ServiceUtils.getInstance()?.isUltimateServiceState(mDeviceId) ?: false
                // Locked rows are never highlighted, even if they are the selected and playing
                // row; they show only the purchase icon.
                if (item.isExpert && !isSubscribed) {
                    itemLayout.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorBottomSheetBackground))
                    btnStop.visibility = View.GONE
                    downloadIcon.visibility = View.INVISIBLE
                    favIcon.visibility = View.INVISIBLE
                    iapIcon.visibility = View.VISIBLE
                } else {
                    // Marks songs that are not yet playable; a playing highlight below hides the
                    // marker again.
                    downloadIcon.visibility = if (item.isPlayable) View.INVISIBLE else View.VISIBLE
                    if (selectedPosition == position && LullabyManager.getInstance().isLullabyPlaying) {
                        itemLayout.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorSelectedItemBackground))
                        btnStop.visibility = View.VISIBLE
                        downloadIcon.visibility = View.INVISIBLE
                    } else {
                        itemLayout.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorBottomSheetBackground))
                        btnStop.visibility = View.GONE
                    }
                    // Each bind resets the icon from item.isFavorite, so a recycled row never
                    // keeps the previous item's heart.
                    val drawable = if (item.isFavorite) ResourcesUtils.getDrawable(context, R.drawable.ic_lullaby_fav_selected) else ResourcesUtils.getDrawable(context, R.drawable.ic_lullaby_fav_unselected)
                    favIcon.setImageDrawable(drawable)
                    favIcon.visibility = View.VISIBLE
                    iapIcon.visibility = View.INVISIBLE
                }

                // Set on locked rows as well, so the listener also receives PLAY for expert songs
                // the device has not unlocked.
                itemLayout.setOnClickListener {
                    listener?.onItemClick(position, item, EventType.PLAY)
                }

                favIcon.setOnClickListener {
                    listener?.onItemClick(position, item, EventType.FAVORITE)
                }
            }
        }
    }

    /**
     * Stores the new index and rebinds all rows, so the old highlight clears and the new one
     * appears.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCurrentSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    /**
     * Replaces the contents in place rather than swapping the reference. It clears before adding,
     * so the adapter ends up showing exactly the given list.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateSongConfigList(list: ArrayList<SongConfigItem>) {
        songs?.let {
            it.clear()
            it.addAll(list)
            notifyDataSetChanged()
        }
    }
}
