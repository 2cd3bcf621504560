/*
 * Shows a device's lullaby schedules as rows and passes user actions on them to an
 * OnScheduleItemClickListener, each tagged with an EventType. The passed list is filtered in place
 * once at construction, and every later read indexes that same list. On each switch tap, the
 * fragment's network and membership checks decide whether the toggle goes ahead. Toggling, editing
 * and swiping only report events; the caller changes the list afterwards through removeItem or
 * redraws a row through restoreScheduleItem.
 */
package com.cyvitia.app.v2.features.lullaby.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.cyvitia.app.R
import com.cyvitia.app.camera.LullabyManager
import com.cyvitia.app.databinding.LayoutLullabyScheduleItemBinding
import com.cyvitia.app.v2.features.lullaby.utils.TimeUtil
import com.cyvitia.app.v2.features.lullaby.view.LullabyScheduleListFragment
import com.cyvitia.app.v2.utils.DialogUtils
import com.cyvitia.app.v2.utils.extension.setOnClick
import com.tutk.IOTC.messages.data.SMsgLullabySchedule

import io.reactivex.rxjava3.disposables.CompositeDisposable

class LullabyScheduleItemAdapter(
    private val fragment: LullabyScheduleListFragment,
    private var schedules: ArrayList<SMsgLullabySchedule?>,
    val listener: OnScheduleItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * requireContext throws if the fragment is not attached, so the adapter must be built while it
     * is; this context is then reused for every string and song title lookup.
     */
    private val context = fragment.requireContext()

    init {
        // Null slots and slots with an empty name are no schedules, so they are dropped here and
        // count and bind see the same entries.
        schedules.removeAll { it == null || it.name.isEmpty() }
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it change what the
     * adapter shows, and they still need a notify call before they appear.
     */
    val items: ArrayList<SMsgLullabySchedule?>
        get() = schedules

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutLullabyScheduleItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ScheduleItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ScheduleItemViewHolder).bind(position)
    }

    override fun getItemCount(): Int {
        // Every kept entry is counted, matching how bind indexes the list directly by position.
        return this.schedules.size
    }

    private lateinit var _compositeDisposable: CompositeDisposable
    /**
     * The switch and edit click handlers of every row are passed this single instance.
     */
    val compositeDisposable: CompositeDisposable
        get() {
            // Created lazily on first access
            if (!::_compositeDisposable.isInitialized) {
                _compositeDisposable = CompositeDisposable()
            }
            return _compositeDisposable
        }

    inner class ScheduleItemViewHolder(private val binding: LayoutLullabyScheduleItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Example: "23:30" stored in GMT on a GMT+8 device shows "07:30". The zone's current
         * offset is used, as on the schedule setting page.
         */
        private fun getLocalTime(hour: Int, minute: Int, isLocalTime: Boolean): String {
            // Zero-padded to two digits, e.g. hour 7 and minute 5 give 07:05.
            val time = "%02d:%02d".format(hour, minute)

            if (isLocalTime) return time

            // Stored time is in GMT; convert it to the device's time zone
            return TimeUtil.Functions.getLocalTime(hour, minute)
        }

        /**
         * duration is taken as seconds: 5400 gives hour 1 and minute 30 and uses the hour-minute
         * format, while 1500 gives hour 0 and minute 25 and shows minutes only; leftover seconds
         * are dropped, so 59 shows 0 minutes.
         */
        private fun getPlayTime(duration: Int): String {
            val hour = duration / 3600
            val minute = duration % 3600 / 60
            return if (hour > 0) {
                "(${context.getString(R.string.lullaby_schedule_play)}${String.format(context.resources.getString(R.string.general_hour_minute_abbreviated), hour, minute)})"
            } else {
                "(${context.getString(R.string.lullaby_schedule_play)}${minute}${context.getString(R.string.general_minute_abbreviated)})"
            }
        }

        private fun getLayWeekday() = binding.lullabyScheduleWeekLayout

        private fun getTvScheduleName() = binding.lullabyScheduleNameTv

        private fun getTvScheduleTime() = binding.lullabyScheduleTimeTv

        private fun getTvSchedulePlayTime() = binding.lullabySchedulePlayTimeTv

        private fun getTvScheduleSongName() = binding.lullabyScheduleSongNameTv

        private fun getCtlAi() = binding.lullabyScheduleAiCtl

        private fun getSwSchedule() = binding.lullabyScheduleSw

        private fun getTvScheduleEdit() = binding.lullabyScheduleEditTv

        /**
         * Fills one row from schedules and wires its clicks; the handlers capture this position
         * and item, so they report the position the row had when it was bound.
         */
        fun bind(position: Int) {
            val item = schedules?.get(position) ?: return

            // The full nmDay value is passed, including the 0x80 flag bit checked below.
            getLayWeekday().parseWeekSelected(item.nmDay)
            getTvScheduleName().text = item.name

            // Bit 0x80 of the day mask marks the time as already local
            val isLocalTime = if ((item.nmDay and 0x80) > 0) true else false
            getTvScheduleTime().text = getLocalTime(item.nStartHour, item.nStartMinute, isLocalTime)

            getTvSchedulePlayTime().text = getPlayTime(item.duration)

            getTvScheduleSongName().text = LullabyManager.getInstance().getSongTitle(context, item.uuid)

            // The AI control shows only when nAi is positive.
            getCtlAi().visibility = if (item.nAi > 0) View.VISIBLE else View.GONE

            getSwSchedule().isChecked = item.enable == 1
            getSwSchedule().setOnClick(
                compositeDisposable,
                onClickHandler = {
                    if (!fragment.isNetworkConnected()) {
                        // A switch flips its checked state when tapped, so it is set back to the
                        // stored state before the error dialog opens.
                        getSwSchedule().isChecked = item.enable == 1
                        DialogUtils.showScheduleSaveErrorDialog(fragment)
                    } else {
                        if (fragment.isValidMemberStatus()) {
                            // The item is changed in place, and because it is the same object held
                            // in schedules, the list already shows the new state when the listener
                            // runs.
                            item.enable = if (item.enable == 1) 0 else 1
                            listener.onItemClick(position, item, EventType.ENABLE)
                        } else {
                            // Without a valid membership the flip is undone and the purchase
                            // screen opens instead.
                            getSwSchedule().isChecked = item.enable == 1
                            fragment.navGoIap()
                        }
                    }
                }
            )

            // Edit only reports an EDIT event; the row itself is left unchanged.
            getTvScheduleEdit().setOnClick(
                compositeDisposable,
                onClickHandler = { listener.onItemClick(position, item, EventType.EDIT) }
            )
        }
    }

    enum class EventType {
        EDIT,
        ENABLE,
        DELETE
    }

    interface OnScheduleItemClickListener {
        fun onItemClick(position: Int, item: SMsgLullabySchedule, eventType: EventType)
    }

    /**
     * Only reports a DELETE event for a non-null entry; the row stays in the list until removeItem
     * is called.
     */
    fun onItemSwiped(position: Int) {
        this.schedules?.let { schedules ->
            schedules[position]?.let { item ->
                this.listener.onItemClick(position, item, EventType.DELETE)
            }
        }
    }

    fun removeItem(position: Int) {
        this.schedules.removeAt(position)
        // A full refresh rebinds the rows after the removed one, so their handlers capture their
        // new positions.
        notifyDataSetChanged()
    }

    fun restoreScheduleItem(position: Int) {
        // Rebinds one row from its stored item, e.g. to bring back a row that was swiped but not
        // deleted; negative positions are ignored.
        if (position >= 0) notifyItemChanged(position)
    }
}
