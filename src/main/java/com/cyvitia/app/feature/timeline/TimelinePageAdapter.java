/*
 * Draws a ten-day timeline as a RecyclerView in which each item paints one hour of one-minute
 * columns, going back one hour per position from the current time. Callers supply media files,
 * sleep and event regions, and a media history boundary. On each bind these become tick marks,
 * colored minute lines and event markers, drawn on two new bitmaps. When media files are present,
 * bind also records a status for each minute in videoStatus, which getStatusAt reads back. Data
 * setters stamp dataChangeTimestamp and refresh every item, and updateRulerCount also refreshes
 * once that stamp is more than a minute old.
 */
package com.cyvitia.app.feature.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Range;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.MediaFileManager;
import com.cyvitia.app.model.MediaFileItem;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.features.sleep.model.Region;
import com.cyvitia.app.v2.utils.DefaultHashMap;
import com.cyvitia.app.v2.utils.ResourcesUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import org.threeten.bp.LocalDateTime;

public class TimelinePageAdapter extends RecyclerView.Adapter<TimelinePageAdapter.ViewHolder> {
    private static final int DATE_RANGE = 10; // Number of days to view.
    private static final int MINUTE_INTERVAL = 60; // Number of minutes to show at a time
    /**
     * Accumulated regions, deduplicated with regionEquals by checkSleepRegions; nothing but
     * clearData removes entries.
     */
    private final List<Region> sleepRegions = new ArrayList<>();
    private Context context;
    private Paint scaleTenMinute;
    private Paint scaleTenMinuteTransparent;
    private Paint scaleOneHour;
    private Paint scaleOneHourTransparent;
    /**
     * Set by updateRulerCount to true when the current minute is 30 or more; bind uses it to place
     * hour labels either starting at the tick or ending 60dp to its left.
     */
    private boolean labelDirection;
    /**
     * Number of one-hour items, recomputed by updateRulerCount; usually 240 for ten 24-hour days.
     */
    private int rulerCount;
    /**
     * Wall time in milliseconds of the last data change; it stays 0 until a setter runs, and while
     * it is 0 updateRulerCount never refreshes.
     */
    private long dataChangeTimestamp;
    /**
     * History boundary from updateMediaTs; minutes that convert to a date-time before it are drawn
     * faded and marked END_OF_HISTORY.
     */
    private long mediaTS;
    private List<MediaFileItem> mediaFiles = new ArrayList<>();
    /**
     * The outer key is a status, and the inner map goes from a range of epoch seconds to that same
     * status; bind fills it, getStatusAt reads it and clearData empties it.
     */
    private final DefaultHashMap<Status, DefaultHashMap<Range<Long>, Status>> videoStatus = new DefaultHashMap<>(
            new DefaultHashMap<>(Status.NONE));

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        holder.bind(position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                                  .inflate(R.layout.layout_timeline_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * The constructor sets rulerCount before the first layout and builds the four tick paints
     * once, so every bind reuses them.
     */
    TimelinePageAdapter(Context context) {
        this.context = context;
        updateRulerCount();
        scaleTenMinute = drawTenMinutesLinePaint();
        scaleTenMinuteTransparent = drawTenMinutesTransparentLinePaint();
        scaleOneHour = drawOneHourLinePaint();
        scaleOneHourTransparent = drawOneHourTransparentLinePaint();
    }

    private boolean checkEventExists(long ts, long now) {
        // True when ts lies in the half-open minute [now, now + 60); with now = 1000, ts 1059
        // matches but 1060 and 999 do not.
        return (ts - now) < 60 && (ts - now) >= 0;
    }

    private boolean checkSleepEventExists(Region region, long ts) {
        // Same half-open one-minute window, tested against the region's start, so a marker lands
        // only in the minute its region begins.
        return (region.getStartTs() - ts) < 60 && (region.getStartTs() - ts) >= 0;
    }

    private boolean checkSleepRangeEventExists(Region region, long ts) {
        // Open interval, so ts equal to the start or the end is false; for region 1000–1300, ts
        // 1000 and 1300 are false and 1060 is true.
        return ts > region.getStartTs() && ts < region.getEndTs();
    }

    private void checkSleepRegions(List<Region> sleepRegions) {
        // The label lets continue l skip an incoming region at its first match; because added
        // regions join this.sleepRegions, duplicates within one incoming list are also added only
        // once.
        l:
        for (Region otherRegion : sleepRegions) {
            for (Region region : this.sleepRegions) {
                if (region.regionEquals(otherRegion)) {
                    continue l;
                }
            }
            this.sleepRegions.add(otherRegion);
        }
    }

    /**
     * startTimestamp is used as an x pixel; the path is a diamond centered at (startTimestamp,
     * top) that reaches height pixels in each direction, so bind's 2 tick widths with a 4 px tick
     * make a 16 px wide diamond.
     */
    private void drawCaregiverEvent(Canvas canvas, int startTimestamp, int top, int height) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        paint.setColor(ResourcesUtils.getColor(context, R.color.colorCaregiverEvent));

        final Path path = new Path();
        path.moveTo(startTimestamp, top + height);
        path.lineTo(startTimestamp - height, top);
        path.lineTo(startTimestamp, top - height);
        path.lineTo(startTimestamp + height, top);
        path.lineTo(startTimestamp, top + height);
        path.close();

        canvas.drawPath(path, paint);
    }

    /**
     * Filled circle centered at (startTimestamp, top); it differs from drawCryEvent only in color.
     */
    private void drawCoughEvent(Canvas canvas, int startTimestamp, int top, int radius) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        paint.setColor(ResourcesUtils.getColor(context, R.color.colorCoughEvent));

        canvas.drawCircle(startTimestamp, top, radius, paint);
    }

    private void drawCryEvent(Canvas canvas, int startTimestamp, int top, int radius) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        paint.setColor(ResourcesUtils.getColor(context, R.color.colorCryEvent));

        canvas.drawCircle(startTimestamp, top, radius, paint);
    }

    private Paint drawOneHourLinePaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        // The 3 px stroke makes hour ticks thicker than ten-minute ticks, which keep the paint's
        // default stroke width.
        paint.setStrokeWidth(3);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        return paint;
    }

    private Paint drawOneHourTransparentLinePaint() {
        // Starts from the opaque hour paint so only the color differs; bind uses it for hours
        // before mediaTS.
        Paint paint = drawOneHourLinePaint();
        paint.setColor(ResourcesUtils.getColor(context, R.color.colorHourTickTransparent));
        return paint;
    }

    private Paint drawTenMinutesLinePaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.WHITE);
        paint.setAntiAlias(true);
        return paint;
    }

    /**
     * Faded counterpart of the ten-minute paint, used before mediaTS.
     */
    private Paint drawTenMinutesTransparentLinePaint() {
        Paint paint = drawTenMinutesLinePaint();
        paint.setColor(ResourcesUtils.getColor(context, R.color.colorMinuteTickTransparent));
        return paint;
    }

    /**
     * One tick per minute and 60 per item; with a 4 px tick an item is 240 px wide.
     */
    private int getItemWidth() {
        return getTickWidth() * MINUTE_INTERVAL;
    }

    private Paint getMediaFilePaint(MediaFileItem item) {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(ResourcesUtils.getColor(context, R.color.colorEventMedia40Transparent));

        int alphaType;

        // Only bp == 1 gets a visible bucket: 40 when be is neither 1 nor 2, bw is not 1, mo is
        // not 2 and na is under 60, otherwise 50. For example, be = 0, bw = 0, mo = 0, na = 30
        // gives 40, while na = 60 gives 50.
        if (item.bp == 1) {
            alphaType = item.be != 1 && item.be != 2 && item.bw != 1 && item.mo != 2 && item.na < 60 ? 40 : 50;
        } else {
            alphaType = 0;
        }

        // Maps the bucket to a color resource; any value without a case, including 0 for bp other
        // than 1, falls to the zero variant.
        switch (alphaType) {
            case 80:
                paint.setColor(ResourcesUtils.getColor(context, R.color.colorEventMedia80Transparent));
                break;
            case 70:
                paint.setColor(ResourcesUtils.getColor(context, R.color.colorEventMedia70Transparent));
                break;
            case 60:
                paint.setColor(ResourcesUtils.getColor(context, R.color.colorEventMedia60Transparent));
                break;
            case 50:
                paint.setColor(ResourcesUtils.getColor(context, R.color.colorEventMedia50Transparent));
                break;
            case 40:
                paint.setColor(ResourcesUtils.getColor(context, R.color.colorEventMedia40Transparent));
                break;
            default:
                paint.setColor(ResourcesUtils.getColor(context, R.color.colorEventMedia0Transparent));
                break;
        }

        paint.setAntiAlias(true);
        // A stroke width equal to the tick width makes the vertical line fill a whole minute
        // column.
        paint.setStrokeWidth(getTickWidth());
        return paint;
    }

    private Paint getMovementRegionPaint() {
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setAntiAlias(true);

        paint.setColor(ResourcesUtils.getColor(context, R.color.colorAwakeEvent));

        // Movement lines also span a full minute column.
        paint.setStrokeWidth(getTickWidth());
        return paint;
    }

    private int getTickWidth() {
        // Pixel size read from a dimension resource on every call; all x positions in bind are
        // multiples of it.
        return context.getResources()
                      .getDimensionPixelSize(R.dimen.full_screen_timeline_event_width);
    }

    @Override
    public int getItemCount() {
        return rulerCount;
    }

    void setSleepRegions(List<Region> sleepRegions) {
        // Regions are only merged in here, and only clearData removes them.
        if (sleepRegions == null) {
            return;
        }

        // Merge first, so the refresh that follows sees the new regions.
        checkSleepRegions(sleepRegions);
        this.dataChangeTimestamp = System.currentTimeMillis();
        notifyDataSetChanged();
    }

    void updateRulerCount() {
        Calendar maxDate1 = Calendar.getInstance();
        Calendar minDate = Calendar.getInstance();
        // Calendar.add on DATE keeps the wall-clock time, so the span is usually 240 hours but can
        // be one more or one fewer across a daylight-saving change.
        minDate.add(Calendar.DATE, -DATE_RANGE);
        labelDirection = maxDate1.get(Calendar.MINUTE) >= 30;
        long diff = maxDate1.getTimeInMillis() - minDate.getTimeInMillis();
        // For example, 14,400 minutes / 60 = 240 items.
        rulerCount = (int) (TimeUnit.MILLISECONDS.toMinutes(diff) / MINUTE_INTERVAL);
        // Refreshes only after data has been set at least once, and resetting the stamp keeps
        // repeated calls to at most one refresh per minute.
        if (dataChangeTimestamp > 0) {
            long now = System.currentTimeMillis();
            long dataDiff = TimeUnit.MILLISECONDS.toSeconds(now - dataChangeTimestamp);

            if (dataDiff > 60) {
                dataChangeTimestamp = System.currentTimeMillis();
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Drops statuses and regions; mediaFiles and mediaTS are left as they are.
     */
    void clearData() {
        videoStatus.clear();
        sleepRegions.clear();
        this.dataChangeTimestamp = System.currentTimeMillis();
        notifyDataSetChanged();
    }

    int getOffsetForTimestamp(long timestamp) {
        // Seconds elapsed since timestamp; a future timestamp gives a negative value and so a
        // negative offset.
        long timeDiff = System.currentTimeMillis() / 1000 - timestamp;
        // The cast applies to the minute count before the multiply, so partial minutes are
        // dropped; 150 s ago gives 2 minutes, or 8 px with a 4 px tick.
        return (int) TimeUnit.SECONDS.toMinutes(timeDiff) * getTickWidth();
    }

    Status getStatusAt(long timestamp) {
        // Scans in enum declaration order, so LIVE and then END_OF_HISTORY win over later
        // statuses. END_OF_HISTORY ranges start at 0, so they cover every second up to their
        // minute. Minutes without a region are stored as one-second ranges and match only that
        // exact second.
        for (Status status : Status.values()) {
            DefaultHashMap<Range<Long>, Status> statusMap = videoStatus.get(status);
            if (statusMap != null) {
                for (Range<Long> range : statusMap.keySet()) {
                    if (range.contains(timestamp)) {
                        return statusMap.get(range);
                    }
                }
            }
        }
        return Status.NONE;
    }

    long getTimestampAtOffset(int offset) {
        // Integer division truncates toward zero before abs, so -250 px with a 4 px tick gives 62
        // minutes back; this inverts getOffsetForTimestamp to minute precision.
        int positionOffset = Math.abs(offset / getTickWidth());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.MINUTE, -positionOffset);
        // Returns epoch seconds, the unit getOffsetForTimestamp and getStatusAt take.
        return calendar.getTimeInMillis() / 1000;
    }

    void setMediaFiles(String deviceId, List<MediaFileItem> list) {
        // Accepts a list only if it is non-empty and its first item belongs to deviceId. The
        // caller's list object is kept as is.
        if (list != null && list.size() > 0 && list.get(0).deviceId.equals(deviceId) && this.mediaFiles != null) {
            // The list replaces the previous one wholesale, unlike sleep regions, which are
            // merged.
            this.mediaFiles = list;
            this.dataChangeTimestamp = System.currentTimeMillis();
            notifyDataSetChanged();
        }
    }

    void updateMediaTs(String macId) {
        // No refresh happens here; the new boundary shows up the next time items are bound.
        this.mediaTS = MediaFileManager.getInstance()
                                       .getMediaTS(macId);
    }

    /**
     * getStatusAt depends on the order of these constants.
     */
    public enum Status {
        LIVE, END_OF_HISTORY, COUGH, CRY, CAREGIVER, MOVEMENT, RECORD, CUBO_OFFLINE, CUBO_SLEEP, NONE
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private FrameLayout frameLayout;
        private ImageView sleepEvent;
        private ImageView rulerImage;
        private TextView dateText;
        private TextView timeText;

        ViewHolder(View view) {
            super(view);
            frameLayout = view.findViewById(R.id.frame_layout);
            sleepEvent = view.findViewById(R.id.sleep_event);
            rulerImage = view.findViewById(R.id.ruler_image);
            dateText = view.findViewById(R.id.date_text);
            timeText = view.findViewById(R.id.time_text);
        }

        /**
         * Position p covers the hour that starts p hours before now and runs back in time from
         * right to left.
         */
        public void bind(final int position) {
            int itemHeight = context.getResources()
                                    .getDimensionPixelSize(R.dimen.full_screen_timeline_item_height);
            int baseHeight = context.getResources()
                                    .getDimensionPixelSize(R.dimen.full_screen_timeline_event_height);
            int tenMinuteTickHeight = context.getResources()
                                             .getDimensionPixelSize(R.dimen.full_screen_timeline_event_ten_minute_height);
            int hourTickHeight = context.getResources()
                                        .getDimensionPixelSize(R.dimen.full_screen_timeline_event_one_hour_height);
            int tickHeight = context.getResources()
                                    .getDimensionPixelSize(R.dimen.full_screen_timeline_event_tick_height);

            // Recycled holders may still show labels from an earlier bind; they reappear only when
            // a full hour falls in this item.
            dateText.setVisibility(View.INVISIBLE);
            timeText.setVisibility(View.INVISIBLE);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(getItemWidth(), itemHeight);
            frameLayout.setLayoutParams(lp);

            Calendar startTime = Calendar.getInstance();
            Calendar endTime = Calendar.getInstance();
            startTime.setTimeInMillis(startTime.getTimeInMillis());
            endTime.setTimeInMillis(startTime.getTimeInMillis());
            // Shifts back by whole hours, so position 0 begins at the current minute.
            startTime.add(Calendar.HOUR, -position);
            endTime.add(Calendar.HOUR, -position - 1);

            // Both bitmaps start transparent; ticks and minute lines go on the tick bitmap and
            // event markers on the event bitmap.
            Bitmap tickBitmap = Bitmap.createBitmap(getItemWidth(), baseHeight, Bitmap.Config.ARGB_8888);
            Bitmap eventBitmap = Bitmap.createBitmap(getItemWidth(), baseHeight, Bitmap.Config.ARGB_8888);
            Canvas tickCanvas = new Canvas(tickBitmap);
            Canvas eventCanvas = new Canvas(eventBitmap);
            LocalDateTime mediaDateTime = CBTimeUtils.getUTCLocalDateTime(mediaTS);

            // i is decremented before drawing, so the first column sits at itemWidth - w. With a
            // 60-tick width the loop runs 61 times, ending at i = -w, and each step is one minute
            // earlier. Ticks are drawn at i, and minute lines and markers at i + w.
            int i = getItemWidth();
            while (i >= 0) {
                i -= getTickWidth();
                // Both begin as this minute's epoch seconds and are overwritten for history or
                // region minutes.
                long start = startTime.getTimeInMillis() / 1000;
                long end = startTime.getTimeInMillis() / 1000;
                LocalDateTime endDateTime = CBTimeUtils.getUTCLocalDateTime(start);

                // Full hour
                if (startTime.get(Calendar.MINUTE) == 0) {
                    // Draw hour tick
                    if (endDateTime.isBefore(mediaDateTime)) {
                        // Hours before the media boundary get the faded paint.
                        tickCanvas.drawLine(i, baseHeight - hourTickHeight,
                                            i, baseHeight, scaleOneHourTransparent);
                    } else {
                        tickCanvas.drawLine(i, baseHeight - hourTickHeight,
                                            i, baseHeight, scaleOneHour);
                    }

                    // Add time text
                    String timeString = CBTimeUtils.getAMPM(startTime.getTimeInMillis());
                    // There is one label per item, so if two full hours fall in it, the later
                    // iteration's earlier hour is the text that remains.
                    timeText.setText(timeString);
                    timeText.setVisibility(View.VISIBLE);

                    // Midnight
                    if (startTime.get(Calendar.HOUR_OF_DAY) == 0) {
                        // Add the date to the layout for display
                        String dateString = CBTimeUtils.getLocalDateStyle(startTime.getTimeInMillis() / 1000);
                        dateText.setText(dateString);
                        dateText.setVisibility(View.VISIBLE);
                    }

                    // Sets each label's x at the tick and aligns it to start; otherwise the label
                    // is moved 60dp left with end gravity so it finishes near the tick.
                    if (labelDirection) {
                        timeText.setX(i);
                        timeText.setGravity(Gravity.START);

                        dateText.setX(i);
                        dateText.setGravity(Gravity.START);
                    } else {
                        timeText.setX(i - CommonUtil.convertDpToPixel(60, context));
                        timeText.setGravity(Gravity.END);

                        dateText.setX(i - CommonUtil.convertDpToPixel(60, context));
                        dateText.setGravity(Gravity.END);
                    }
                } else if (startTime.get(Calendar.MINUTE) % 10 == 0) {
                    // Ten-minute tick
                    if (endDateTime.isBefore(mediaDateTime)) {
                        // Ten-minute ticks use the same faded-before-boundary rule as hour ticks.
                        tickCanvas.drawLine(i, baseHeight - tenMinuteTickHeight,
                                            i, baseHeight, scaleTenMinuteTransparent);
                    } else {
                        tickCanvas.drawLine(i, baseHeight - tenMinuteTickHeight,
                                            i, baseHeight, scaleTenMinute);
                    }
                }

                // A status is recorded only when media files exist; otherwise videoStatus is left
                // unchanged.
                Status status = Status.NONE;
                if (mediaFiles.size() > 0) {
                    if (endDateTime.isBefore(mediaDateTime)) {
                        status = Status.END_OF_HISTORY;
                        // Start 0 makes this minute's range cover every earlier second.
                        start = 0;
                        // Hides labels across the history part of the ruler.
                        timeText.setVisibility(View.GONE);
                        dateText.setVisibility(View.GONE);
                    } else if (i == getItemWidth() - getTickWidth() && position == 0) {
                        // The first iteration of position 0 is the current minute.
                        status = Status.LIVE;
                    } else {
                        // The minute's epoch seconds, the window start for the media and region
                        // checks.
                        long now = startTime.getTimeInMillis() / 1000;

                        boolean eventExists = false;
                        MediaFileItem eventItem = null;
                        // The first item whose ts falls in this minute wins; items with ts or
                        // timestamp equal to 0 are never matched.
                        for (MediaFileItem item : mediaFiles) {
                            long ts = item.ts;

                            if (ts == 0) {
                                continue;
                            }

                            // Skip items without a timestamp
                            if (item.timestamp == 0) {
                                continue;
                            }

                            if (checkEventExists(ts, now)) {
                                Paint paint = getMediaFilePaint(item);
                                tickCanvas.drawLine(i + getTickWidth(), baseHeight - tickHeight,
                                                    i + getTickWidth(), baseHeight, paint);
                                eventExists = true;
                                eventItem = item;
                                break;
                            }
                        }

                        if (eventExists) {
                            // A matched item with pr == 1 gives CUBO_SLEEP and any other match
                            // gives RECORD; no match gives CUBO_OFFLINE.
                            status = eventItem.pr == 1 ? Status.CUBO_SLEEP : Status.RECORD;
                        } else {
                            status = Status.CUBO_OFFLINE;
                        }

                        if (sleepRegions.size() > 0) {
                            Region paintRegion = null;
                            // Regions override the media status. Because paintRegion persists
                            // across iterations, the last region matching this minute decides the
                            // status and range.
                            for (Region region : sleepRegions) {
                                if (region.getStartTs() == 0) {
                                    continue;
                                }

                                if (Region.RegionType.MOVEMENT.equalsType(region.getType()) ||
                                        Region.RegionType.CRY.equalsType(region.getType()) ||
                                        Region.RegionType.CAREGIVER.equalsType(region.getType()) ||
                                        Region.RegionType.COUGH.equalsType(region.getType())) {
                                    // Movement draws a column for every minute strictly inside its
                                    // span; the other three types only affect status here.
                                    if (checkSleepRangeEventExists(region, now)) {
                                        paintRegion = region;
                                        if (Region.RegionType.MOVEMENT.equalsType(region.getType())) {
                                            Paint paint = getMovementRegionPaint();
                                            tickCanvas.drawLine(i + getTickWidth(), baseHeight - tickHeight,
                                                                i + getTickWidth(), baseHeight, paint);
                                        }
                                    }

                                    // Markers are drawn only in the minute where the region
                                    // starts.
                                    if (checkSleepEventExists(region, now)) {
                                        paintRegion = region;

                                        if (Region.RegionType.CAREGIVER.equalsType(region.getType())) {
                                            drawCaregiverEvent(eventCanvas, getTickWidth() + i,
                                                               baseHeight - context.getResources()
                                                                      .getDimensionPixelSize(R.dimen.full_screen_timeline_region_height),
                                                               getTickWidth() * 2);
                                        }

                                        if (Region.RegionType.CRY.equalsType(region.getType())) {
                                            drawCryEvent(eventCanvas, getTickWidth() + i, baseHeight - tickHeight, getTickWidth() * 2);
                                        }

                                        if (Region.RegionType.COUGH.equalsType(region.getType())) {
                                            drawCoughEvent(eventCanvas, getTickWidth() + i,
                                                           baseHeight - context.getResources()
                                                                  .getDimensionPixelSize(R.dimen.full_screen_timeline_region_height),
                                                           getTickWidth() * 2);
                                        }
                                    }
                                }

                                // This runs inside the region loop, so status is reapplied after
                                // every region.
                                Region previousRegion = paintRegion;
                                if (previousRegion != null) {
                                    if (Region.RegionType.MOVEMENT.equalsType(previousRegion.getType())) {
                                        status = Status.MOVEMENT;
                                    }

                                    if (Region.RegionType.CAREGIVER.equalsType(previousRegion.getType())) {
                                        status = Status.CAREGIVER;
                                    }
                                    if (Region.RegionType.CRY.equalsType(previousRegion.getType())) {
                                        status = Status.CRY;
                                    }
                                    if (Region.RegionType.COUGH.equalsType(previousRegion.getType())) {
                                        status = Status.COUGH;
                                    }

                                    // The range becomes the region's span; android.util.Range
                                    // throws IllegalArgumentException if the end is before the
                                    // start.
                                    start = previousRegion.getStartTs();
                                    end = previousRegion.getEndTs();
                                }
                            }
                        }
                    }

                    DefaultHashMap<Range<Long>, Status> statusMap = videoStatus.get(status);
                    // A repeated range under the same status replaces the earlier entry.
                    Objects.requireNonNull(statusMap)
                           .put(new Range<>(start, end), status);
                }

                // Steps back one minute to match the leftward move of i.
                startTime.add(Calendar.MINUTE, -1);
            }
            // The bitmaps are attached only after every column is drawn.
            rulerImage.setImageBitmap(tickBitmap);
            sleepEvent.setImageBitmap(eventBitmap);
        }
    }
}
