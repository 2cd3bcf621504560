/*
 * Shows a list of songs as RecyclerView rows and highlights the row at selectedPosition while
 * LullabyManager reports that a lullaby is playing. The constructor sets that index by finding the
 * manager's playing song in the list by id. After that, callers move the highlight through
 * updateCurrentSelection, which rebinds every row. A tap on a row shows its progress bar, hides
 * its playing icon and passes the position and item to the optional listener. The highlight itself
 * does not move until the caller updates the selection.
 */
package com.cyvitia.app.v2.features.lullaby.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.cyvitia.app.R
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.v2.features.lullaby.data.SongItem
import com.cyvitia.app.v2.utils.ResourcesUtils

class SongItemAdapter(
    private val context: Context,
    songs: List<SongItem>,
    private val listener: OnSongItemClickListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Index of the highlighted song, or -1 when there is none; -1 never matches a bound position,
     * so no row is highlighted.
     */
    private var selectedPosition = -1
    private val songs: List<SongItem>? = songs

    interface OnSongItemClickListener {
        fun onItemClick(position: Int, item: SongItem)
    }

    /**
     * Takes the first song whose id matches the playing song. For example, if that id sits at
     * indices 2 and 5, selectedPosition becomes 2; with no playing song or no match it stays -1.
     */
    init {
        val playingSong = LullabyManager.getInstance().playingSong
        if (playingSong != null) {
            for (i in songs.indices) {
                if (songs[i].id == playingSong.id) {
                    selectedPosition = i
                    break
                }
            }
        }
    }

    override fun getItemCount(): Int = songs?.size ?: 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SongItemViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_song_item, parent, false)
        return SongItemViewHolder(view)
    }

    inner class SongItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val itemLayout: LinearLayout = itemView.findViewById(R.id.item_layout)
        private val songTitle: TextView = itemView.findViewById(R.id.song_title)
        private val btnStop: ImageView = itemView.findViewById(R.id.btn_stop)
        private val imgPlaying: ImageView = itemView.findViewById(R.id.img_playing)
        private val progressBar: ProgressBar = itemView.findViewById(R.id.progress_bar)

        fun bind(position: Int) {
            val list = songs ?: return
            val item = list[position]
            songTitle.text = LullabyManager.getInstance().getSongName(item)
            // Hides any spinner left from an earlier tap, because a recycled holder keeps its old
            // view state.
            progressBar.visibility = View.GONE

            // The row is highlighted only when it is the selected row and playback is active, so a
            // selected song that has stopped shows as a plain row.
            if (selectedPosition == position && LullabyManager.getInstance().isLullabyPlaying) {
                itemLayout.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorSelectedItemBackground))
                imgPlaying.visibility = View.VISIBLE
                btnStop.visibility = View.VISIBLE
            } else {
                itemLayout.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorBottomSheetBackground))
                imgPlaying.visibility = View.INVISIBLE
                btnStop.visibility = View.INVISIBLE
            }

            // The lambda captures this bind's position and item; a later rebind replaces the
            // lambda with one for the row's new data.
            itemLayout.setOnClickListener {
                progressBar.visibility = View.VISIBLE
                imgPlaying.visibility = View.GONE
                listener?.onItemClick(position, item)
            }
        }
    }

    /**
     * Rebinds every row because both the old and the new highlighted rows must be redrawn; passing
     * -1 clears the highlight.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateCurrentSelection(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }
}
