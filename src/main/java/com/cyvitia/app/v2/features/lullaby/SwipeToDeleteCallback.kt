package com.cyvitia.app.v2.features.lullaby

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.cyvitia.app.v2.features.lullaby.adapter.LullabyScheduleItemAdapter

/**
 * Swiping a schedule row to the left asks the adapter to delete it; rows are not dragged.
 */
class SwipeToDeleteCallback(
    private val context: Context,
    private val adapter: LullabyScheduleItemAdapter
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.onItemSwiped(viewHolder.bindingAdapterPosition)
    }
}
