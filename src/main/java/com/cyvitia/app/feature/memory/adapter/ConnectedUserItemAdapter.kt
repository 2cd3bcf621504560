/*
 * Connected users are listed in a RecyclerView, with one row per entry showing only its nickname.
 * The list is handed in at construction, and the item count follows its size. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder casts the holder back and fills it from the entry
 * at that position.
 */
package com.cyvitia.app.feature.memory.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.databinding.LayoutConnectedUserItemBinding
import com.tutk.IOTC.messages.data.SMsgConnectedUser

class ConnectedUserItemAdapter(private var users: List<SMsgConnectedUser>) :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {


    override fun getItemCount(): Int {
        return users.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast only succeeds because onCreateViewHolder returns this holder type for every
        // view type.
        val itemViewHolder = holder as ConnectedUserItemViewHolder
        itemViewHolder.bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = LayoutConnectedUserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
        )
        return ConnectedUserItemViewHolder(binding)
    }

    inner class ConnectedUserItemViewHolder(private val binding: LayoutConnectedUserItemBinding) :
            RecyclerView.ViewHolder(binding.root) {

        /**
         * Position indexes the adapter's current users list, so it must be below getItemCount.
         */
        fun bind(position: Int) {
            users?.get(position)?.let {
                tvNickName.text = it.nickname
            }
        }

        /**
         * Each access reads the view from the binding rather than caching it.
         */
        private val tvNickName: TextView
            get() = binding.nickNameTv

    }
}
