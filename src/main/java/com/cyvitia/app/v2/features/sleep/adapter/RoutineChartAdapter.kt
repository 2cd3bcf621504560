/*
 * Draws one vertical routine bar per SleepItem, spreading seven fixed-width bars across the
 * RecyclerView's width with spacers between them. Each bind parses the item's routineChart JSON
 * into a Content and updates the shared SleepReportUtils time zone from its settings before
 * labelling the day. It then converts the SLEEP and IN_BED regions into coloured
 * RegionIndicatorViews, sized and offset at 0.25dp per minute from the report start.
 * setRecyclerViewWidth has to be called before bars are bound, because the spacing is computed
 * from that width.
 */
package com.cyvitia.app.v2.features.sleep.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import com.cyvitia.app.R
import com.cyvitia.app.feature.sleep.widget.RegionIndicatorView
import com.cyvitia.app.util.CommonUtil
import com.cyvitia.app.v2.features.sleep.model.Content
import com.cyvitia.app.v2.features.sleep.model.Region
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils
import com.cyvitia.app.v2.model.SleepItem
import com.cyvitia.app.v2.utils.ResourcesUtils
import com.google.gson.Gson

import kotlin.math.roundToInt

@StabilityInferred(parameters = 0)
class RoutineChartAdapter(
    private val context: Context,
    routineList: ArrayList<SleepItem>
): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the list passed to the constructor. A null value makes the adapter report zero items.
     */
    private var routineItemList: ArrayList<SleepItem>?= routineList

    private var rvWidth= 0

    override fun getItemCount(): Int = if (routineItemList != null) routineItemList!!.size else 0

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as RoutineItemViewHolder).bind(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.layout_sleep_routine_bar_item, parent, false)

        return RoutineItemViewHolder(view)
    }

    /**
     *  @function To store RecyclerView width
     *  @param width
     *  @return none
     */
    fun setRecyclerViewWidth(width: Int) {
        // Read on every bind to compute the spacing. While it is still 0, separate comes out
        // negative.
        rvWidth= width
    }

    /**
     * Inner class so it can read the adapter's rvWidth, routineItemList and context.
     */
    inner class RoutineItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val tvDay: TextView= itemView.findViewById(R.id.day_label)
        private val eventLayout: FrameLayout= itemView.findViewById(R.id.bar)
        private val space: View= itemView.findViewById(R.id.space)

        /**
         *  @function Convert timestamp difference to pixels
         *  @param diffTs
         *  @return size to pixels
         */
        private fun getRegionSize(diffTs: Long): Float {
            // Integer division drops partial minutes. For example, a diffTs of 28800 gives 480
            // minutes, which is 120dp before conversion to pixels.
            val minsFromDayBegin: Long = diffTs / 60
            val size: Float= minsFromDayBegin * 0.25f

            return CommonUtil.convertDpToPixel(size, context)
        }

        /**
         *  @function Bind data and initiate view layout of routine sleep chart
         *  @param position
         *  @return none
         */
        fun bind(position: Int) {
            // The first bar has no leading spacer, so six spacers sit between seven bars.
            if(position == 0)
                space.visibility= View.GONE
            else
                space.visibility= View.VISIBLE

            // Assumes seven bars per row, each with a fixed pixel width taken from its layout
            // params.
            val itemViewWidth= (eventLayout.layoutParams.width * 7)
            var separate= (rvWidth - itemViewWidth) / 6

            space.layoutParams.width= separate

            // Calculate the rest of the width
            val remainWidth= (rvWidth - itemViewWidth) - (separate * 6)

            // Add remain width to each view
            if(remainWidth > 0) {
                // Continuing that example, positions 0 to 4 gain one pixel. Position 0's spacer is
                // GONE, so spacers 1 to 4 become 51 and spacers 5 and 6 stay 50, which adds up to
                // 304.
                if(position <= remainWidth) {
                    space.layoutParams.apply {
                        separate += 1
                        width= separate
                    }
                }
            }

            val gson= Gson()

            routineItemList?.let { it ->
                val item= it[position]

                // A null routineChart parses as an empty object, leaving regions and summary null,
                // so the bar is drawn empty.
                val content= gson.fromJson(item.routineChart ?: "{}", Content::class.java)

                val regions: List<Region>?= content.regions
                // Stays 0 when there is no summary, and becomes null if the summary carries no
                // begin timestamp, which skips drawing the regions.
                var reportBeginTs: Long?= 0

                content.summary?.let {
                    reportBeginTs= it.reportBeginTs

                    // Sets state on the shared singleton, so it must run before getDayByReportTz
                    // below. An item without a summary reuses whichever time zone was set last.
                    SleepReportUtils.getInstance().setReportTimeZone(content.setting)
                }

                tvDay.text= SleepReportUtils.getInstance().getDayByReportTz(item.timestamp)

                // Recycled holders still carry the previous item's region views, so they are
                // cleared before new ones are added.
                eventLayout.removeAllViews()

                if(regions?.isNotEmpty() == true && reportBeginTs != null) {

                    for(region in regions) {
                        val itemView: View?= when {
                            Region.RegionType.SLEEP.equalsType(region.type) -> {
                                RegionIndicatorView(context).apply {
                                    layoutParams= ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        getRegionSize(region.endTs - region.startTs).roundToInt()
                                    )

                                    setShapeType(RegionIndicatorView.ShapeType.RECTANGLE.ordinal)
                                    setColor(ResourcesUtils.getColor(context, R.color.colorSleepEvent))
                                    x= 0f
                                    // The vertical offset is the region start measured from the
                                    // report begin, at the same scale as the height. The null
                                    // check happens in the enclosing condition, and !! is needed
                                    // because a var captured in a lambda cannot be smart-cast.
                                    y= getRegionSize(region.startTs - reportBeginTs!!)
                                    // Stores the source Region on the view so it can be read back
                                    // from the view later.
                                    tag= region

                                    regionType= Region.RegionType.SLEEP.ordinal
                                }
                            }

                            Region.RegionType.IN_BED.equalsType(region.type) -> {
                                RegionIndicatorView(context).apply {
                                    layoutParams= ViewGroup.LayoutParams(
                                        ViewGroup.LayoutParams.MATCH_PARENT,
                                        getRegionSize(region.endTs - region.startTs).roundToInt()
                                    )

                                    setShapeType(RegionIndicatorView.ShapeType.RECTANGLE.ordinal)
                                    setColor(ResourcesUtils.getColor(context, R.color.colorSleepRoutineChartInBed))
                                    x= 0f
                                    y= getRegionSize(region.startTs - reportBeginTs!!)
                                    tag= region

                                    regionType= Region.RegionType.IN_BED.ordinal
                                }
                            }

                            else -> null
                        }

                        // Regions of any type other than SLEEP or IN_BED produce null and are
                        // skipped, so they are not drawn.
                        itemView?.let { view ->
                            eventLayout.addView(view)
                        }
                    }
                }
            }
        }
    }
}
