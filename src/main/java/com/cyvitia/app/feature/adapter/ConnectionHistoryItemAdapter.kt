/*
 * Shows connection history entries as RecyclerView rows. Each row shows a nickname, an OS type and
 * a created time, and the time's color and leading icon follow the entry's p2p status. When the
 * list is null no rows appear. updateData swaps in a copy on the main thread and then redraws
 * every row.
 */
package com.cyvitia.app.feature.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.R
import com.cyvitia.app.v2.model.ConnectionHistoryItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConnectionHistoryItemAdapter(private var dataSet: ArrayList<ConnectionHistoryItem>?): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        val TAG: String = ConnectionHistoryItemAdapter::class.java.simpleName

        const val CONNNECTED = 1
        const val DISCONNECTED = 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name_tv: TextView = view.findViewById<TextView>(R.id.connection_history_name_tv)
        val time_tv: TextView = view.findViewById<TextView>(R.id.connection_history_status_tv)
        val mobile_type_tv: TextView = view.findViewById<TextView>(R.id.connection_history_mobile_type_tv);
    }
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.layout_connection_history_item, viewGroup, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return if (dataSet != null) dataSet!!.size else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        dataSet?.let {
            // Skips any position past the end of the list, which leaves that row as it was.
            if (it.size > position) {
                val item = it[position]
                // The cast holds because onCreateViewHolder only ever creates this ViewHolder
                // type.
                val _holder = holder as ViewHolder
                _holder.name_tv.text = item.nickname
                _holder.mobile_type_tv.text = item.osType

                // A status other than 0 or 1 matches no branch, so a recycled row keeps the
                // previous entry's color and icon.
                when (item.p2pStatus) {
                    DISCONNECTED -> {
                        _holder.time_tv.setTextColor(ContextCompat.getColor(_holder.time_tv.context, R.color.connection_history_item_offline_text))
                        _holder.time_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_connection_history_offline, 0, 0, 0)
                    }

                    CONNNECTED -> {
                        _holder.time_tv.setTextColor(ContextCompat.getColor(_holder.time_tv.context, R.color.connection_history_item_online_text))
                        _holder.time_tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_connection_history_online, 0, 0, 0)
                    }
                }

                _holder.time_tv.text = " " + item.created
            }
        }
    }


    @SuppressLint("NotifyDataSetChanged")
    fun updateData(items: ArrayList<ConnectionHistoryItem>) {
        // The swap and redraw run later on the main thread, not before updateData returns.
        CoroutineScope(Dispatchers.Main).launch {
            // The list is copied, but the items are not. Later changes to the caller's list stay
            // hidden until the next updateData call.
            dataSet = items.clone() as ArrayList<ConnectionHistoryItem>
            notifyDataSetChanged()
        }
    }
}
