/*
 * Horizontal timeline list laid out in reverse over a TimelinePageAdapter. A scroll listener adds
 * each horizontal delta to scrollX, turns it into a timestamp through the adapter and reports
 * drags, scroll positions and, on idle, either live stream (offset 0) or playback at that
 * timestamp to the registered listener. The decoration pads the first and last items by half the
 * view width so either end can reach the centre. The adapter also receives media files, media
 * timestamps and sleep regions parsed with Gson from JSON.
 */
package com.cyvitia.app.feature.timeline;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.model.MediaFileItem;
import com.cyvitia.app.v2.features.sleep.model.Content;
import com.cyvitia.app.v2.model.SleepItem;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class TimelineRecyclerView extends RecyclerView {

    /**
     * Callbacks for drag start, each scrolled position, scroll end, and the choice between live
     * stream and playback once scrolling stops.
     */
    interface TimelineCallbackListener {
        void startDragging();
        void stopScrolling();
        void startScrolling(long timestamp, TimelinePageAdapter.Status status);
        void playTimestamp(long timestamp);
        void startLiveSteam();
    }

    private TimelinePageAdapter adapter;
    private TimelineCallbackListener listener;
    private Gson gson;
    /**
     * Device whose sleep data the adapter holds; a different id in updateSleepItem clears the
     * adapter first.
     */
    private String deviceId = "";
    /**
     * The first onScrolled callback updates scrollX but is not reported to the listener.
     */
    private boolean isFirstScroll = true;
    //record the relative value of scroll distance(dx)
    public int scrollX = 0;

    public TimelineRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        gson = new Gson();
        // The field has no initializer, so this always creates a new adapter.
        if (adapter == null) {
            adapter = new TimelinePageAdapter(context);
        }
        setAdapter(adapter);
        addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull State state) {
                // Position 0 gets a right inset and the last position a left inset of half the
                // view width, e.g. 540 px on a 1080 px view.
                int position = parent.getChildViewHolder(view).getAdapterPosition();
                if (position == 0 || position == state.getItemCount() - 1) {
                    int edgePosition = parent.getWidth() / 2;
                    if (position == 0) {
                        outRect.right = edgePosition;
                    } else {
                        outRect.left = edgePosition;
                    }
                }
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        // With reverse layout, position 0 sits at the right end, where scrollX is 0.
        layoutManager.setReverseLayout(true);
        setLayoutManager(layoutManager);

    }

    @Override
    public void scrollTo(int x, int y) {
        // Intentionally does nothing.
    }

    public void addListener(TimelineCallbackListener listener) {
        // The listener field must be set for the scroll callbacks to report anything;
        // removeListener detaches both again.
        addOnScrollListener(mScrollListener);
        this.listener = listener;
    }

    public void removeListener() {
        removeOnScrollListener(mScrollListener);
        this.listener = null;
    }

    private OnScrollListener mScrollListener = new OnScrollListener() {
        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            switch (newState) {
                // On idle the listener first hears stopScrolling, then either a live-stream start
                // when scrollX is back at 0 or playback at the timestamp for the offset.
                case RecyclerView.SCROLL_STATE_IDLE:
                    if (listener != null) {
                        listener.stopScrolling();
                    }
                    if (listener != null) {
                        if (scrollX == 0) {
                            listener.startLiveSteam();
                        } else {
                            long timestamp = adapter.getTimestampAtOffset(scrollX);
                            listener.playTimestamp(timestamp);
                        }
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING:
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING:
                    if (listener != null) {
                        listener.startDragging();
                    }
                    break;
            }
            super.onScrollStateChanged(recyclerView, newState);
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // accumulate the scroll distance
            scrollX += dx;
            if (listener != null && !isFirstScroll) {
                // Each reported scroll step carries the timestamp for the accumulated offset and
                // the adapter's status at that time.
                long timestamp = adapter.getTimestampAtOffset(scrollX);
                TimelinePageAdapter.Status status =  adapter.getStatusAt(timestamp);
                listener.startScrolling(timestamp, status);
            }
            isFirstScroll = false;
        }
    };

    public void updateMediaFileItems(String cameraDeviceId, List<MediaFileItem> list) {
        // Does not notify the adapter here, unlike updateMediaTS.
        adapter.setMediaFiles(cameraDeviceId, list);
    }

    public void updateMediaTS(String strTS) {
        adapter.updateMediaTs(strTS);
        // Every media-timestamp update refreshes the whole adapter.
        adapter.notifyDataSetChanged();
    }


    public void updateSleepItem(String cameraDeviceId, SleepItem sleepItem) {
        // A device change clears the adapter even when sleepItem is null, but deviceId updates
        // only for non-null items.
        if (!deviceId.equals(cameraDeviceId)) {
            adapter.clearData();
        }
        if (sleepItem == null) {
            return;
        }
        deviceId = cameraDeviceId;
        List blockList = new ArrayList<>();

        // Regions from the content JSON and the daytime-report JSON are merged into one list.
        Content content = gson.fromJson(sleepItem.getContent(), Content.class);
        if (content != null && content.getRegions() != null) {
            blockList.addAll(content.getRegions());
        }


        Content daytimeReport = gson.fromJson(sleepItem.getDaytimeReport(), Content.class);
        if (daytimeReport != null && daytimeReport.getRegions() != null) {
            blockList.addAll(daytimeReport.getRegions());
        }

        // With no regions, the adapter keeps its previous sleep regions unless the device change
        // above cleared them.
        if (!blockList.isEmpty()) {
            adapter.setSleepRegions(blockList);
        }
    }
}
