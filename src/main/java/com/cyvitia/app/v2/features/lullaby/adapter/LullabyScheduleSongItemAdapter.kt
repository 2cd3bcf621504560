/*
 * Lists songs to choose for a lullaby schedule, highlights one selected row and reports taps by
 * position to an OnSongItemClickListener. The selection starts at the song now playing on the
 * device, matched by id, and after that changes only through updateCurrentSelection, which the
 * caller drives. Expert songs show locked, with a purchase icon and no highlight, unless the
 * device has the ultimate service.
 */
package com.cyvitia.app.v2.features.lullaby.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyvitia.app.R
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.databinding.LayoutSongItemDiamondBinding
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.cyvitia.app.v2.utils.ServiceUtils

class LullabyScheduleSongItemAdapter(
    private val context: Context,
    private val deviceId: String,
    private var songs: ArrayList<SongConfigItem>,
    private val listener: OnSongItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * -1 means no row is selected or highlighted; it stays -1 when nothing is playing or no song
     * id matches.
     */
    private var selectedPosition: Int = -1

    init {
        // Preselect the song that is currently playing on the device
        val playingSongConfig = LullabyManager.getInstance().getPlayingSongConfig(deviceId)
        if (playingSongConfig != null) {
            // Linear search where the first match wins: for ids a, b, c with b playing, the result
            // is 1.
            var index = 0
            for (song in songs) {
                if (song.id == playingSongConfig.id) {
                    selectedPosition = index
                    break
                }
                index++
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutSongItemDiamondBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return SongItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SongItemViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        return songs?.size ?: 0
    }

    /**
     * Returns the song at selectedPosition, which is the highlighted row.
     */
    fun getSelectItem() = songs?.let { it[selectedPosition] }

    /**
     * The adapter's own list is cleared and refilled in place, so the list passed at construction
     * changes too; selectedPosition is kept as an index into the new contents.
     */
    fun updateSongConfigList(list: ArrayList<SongConfigItem>) {
        songs?.apply {
            this.clear()
            this.addAll(list)
            notifyDataSetChanged()
        }
    }

    fun updateCurrentSelection(position: Int) {
        selectedPosition = position
        // A full refresh rebinds both the old and the new selected row, so the highlight moves.
        notifyDataSetChanged()
    }

    inner class SongItemViewHolder(private val binding: LayoutSongItemDiamondBinding) : RecyclerView.ViewHolder(binding.root) {

        private fun getSongTitle() = binding.songTitle

        private fun getItemLayout() = binding.itemLayout

        private fun getFavIcon() = binding.lullabyFavIv

        private fun getBtnStop() = binding.btnStop

        private fun getDownloadIcon() = binding.lullabyDownloadIv

        private fun getIapIcon() = binding.btnToUltimatePurchase

        fun bind(position: Int) {
            val item = songs?.get(position) ?: return

            getSongTitle().text = LullabyManager.getInstance().getSongTitle(context, item)

            // When ServiceUtils has no instance, the user counts as not ultimate, so expert songs
            // show locked.
            val isUltimateUser = ServiceUtils.getInstance()?.isUltimateServiceState(deviceId) ?: false
            if (item.isExpert && !isUltimateUser) {
                getItemLayout().setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorBottomSheetBackground))
                getIapIcon().visibility = View.VISIBLE
            } else {
                // A locked row never gets the selected background, even when selectedPosition
                // matches it.
                run {
                    if (selectedPosition == position) {
                        getItemLayout().setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorSelectedItemBackground))
                    } else {
                        getItemLayout().setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorBottomSheetBackground))
                    }
                }

                getIapIcon().visibility = View.INVISIBLE
            }

            // The stop, favorite and download controls are always hidden in this list; INVISIBLE
            // keeps their space, and GONE would not.
            getBtnStop().visibility = View.GONE
            getFavIcon().visibility = View.INVISIBLE
            getDownloadIcon().visibility = View.INVISIBLE

            // Every row reports its tap, locked ones included, so the listener decides what a
            // locked song does.
            getItemLayout().setOnClickListener {
                listener?.onItemClick(position)
            }
        }
    }

    interface OnSongItemClickListener {
        fun onItemClick(position: Int)
    }
}
