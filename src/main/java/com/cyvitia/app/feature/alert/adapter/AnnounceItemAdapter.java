/*
 * Shows a paged list of announcement cards, each with a title, content and an action button set up
 * by CreateActionButton. The card width depends on the list size: a single item uses the full
 * width, while two or more use a narrower width and put a left margin on every card after the
 * first. Both widths are computed once in the constructor from the screen width, so a later change
 * in screen width is not reflected.
 */
package com.cyvitia.app.feature.alert.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.R;
import com.cyvitia.app.model.AnnounceItem;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.features.notify.announce.CreateActionButton;

public class AnnounceItemAdapter extends PagedListAdapter<AnnounceItem, RecyclerView.ViewHolder> {

    private Activity activity;
    private float width;
    private float smallWidth;

    public AnnounceItemAdapter(Activity activity) {
        // Items are matched by id and treated as unchanged while ts is equal. Both are compared
        // with equals on the old item, so neither may be null.
        super(new DiffUtil.ItemCallback<AnnounceItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull AnnounceItem oldItem, @NonNull AnnounceItem newItem) {
                return oldItem.id.equals(newItem.id);
            }

            @Override
            public boolean areContentsTheSame(@NonNull AnnounceItem oldItem, @NonNull AnnounceItem newItem) {
                return oldItem.ts.equals(newItem.ts);
            }
        });

        this.activity = activity;
        float screenWidth = CommonUtil.getScreenWidth();
        // Scales design sizes of 375 and 331 by screenWidth / 375dp. width works out to the screen
        // width itself, and smallWidth to 331/375 of it. For example, a 1080 px screen gives 1080
        // and 1080 × 331 / 375 ≈ 953 px after the int cast.
        width = screenWidth / CommonUtil.convertDpToPixel(375, activity) * CommonUtil.convertDpToPixel(375, activity);
        smallWidth = screenWidth / CommonUtil.convertDpToPixel(375, activity) * CommonUtil.convertDpToPixel(331, activity);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        AnnounceItem item = getItem(position);
        // A placeholder row returns before any layout params are set, so it keeps whatever the
        // recycled view had.
        if (item == null) {
            return;
        }

        ((AnnounceItemHolder)holder).bind(activity, item);
        ViewGroup.MarginLayoutParams layout;
        // The card width is chosen from the list size at bind time. Cards bound before the list
        // grew past one item keep their full width until they are rebound.
        if (getCurrentList() != null && getCurrentList().size() > 1) {
            layout = new LinearLayout.LayoutParams((int)smallWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            // Cards after the first get a medium left margin as the gap between cards. Every card
            // gets medium top and bottom margins.
            if (position > 0) {
                ((LinearLayout.LayoutParams)layout).setMargins(activity.getResources().getDimensionPixelSize(R.dimen.margin_medium), activity.getResources().getDimensionPixelSize(R.dimen.margin_medium), 0, activity.getResources().getDimensionPixelSize(R.dimen.margin_medium));
            } else {
                ((LinearLayout.LayoutParams)layout).setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.margin_medium), 0, activity.getResources().getDimensionPixelSize(R.dimen.margin_medium));
            }
        } else {
            // A lone card takes the full computed width with no side margins.
            layout = new LinearLayout.LayoutParams((int)width, LinearLayout.LayoutParams.MATCH_PARENT);
            ((LinearLayout.LayoutParams)layout).setMargins(0, activity.getResources().getDimensionPixelSize(R.dimen.margin_medium), 0, activity.getResources().getDimensionPixelSize(R.dimen.margin_medium));
        }

        ((AnnounceItemHolder)holder).itemView.setLayoutParams(layout);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // There is only one view type, so every row uses the announcement card layout.
        View view = LayoutInflater.from(activity).inflate(R.layout.layout_memory_section_item_announcement, parent, false);
        return new AnnounceItemHolder(view);
    }

    public static class AnnounceItemHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView actionView;

        public AnnounceItemHolder(@NonNull View itemView) {
            super(itemView);

            titleView = itemView.findViewById(R.id.announce_title);
            contentView = itemView.findViewById(R.id.announce_content);
            actionView = itemView.findViewById(R.id.announce_action);
        }

        /**
         * A new CreateActionButton is made on every bind. It is given the action view and the item
         * before setup is called.
         */
        public void bind(Activity activity, AnnounceItem item) {
            titleView.setText(item.getTitle());
            contentView.setText(item.getContent());

            CreateActionButton actionButtionCreator = new CreateActionButton(activity);
            actionButtionCreator.setView(actionView);
            actionButtionCreator.setItem(item);
            actionButtionCreator.setup();
        }
    }
}
