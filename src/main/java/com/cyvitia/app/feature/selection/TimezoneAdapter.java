/*
 * Shows timezone items in a RecyclerView and narrows them by a typed keyword. Each row is a
 * TimezoneItemViewHolder that shows the item's name and reports taps to the listener. Filtering
 * takes one snapshot of the full list on its first pass and always searches that snapshot.
 * publishResults then swaps the shown list for the matches and redraws every row.
 */
package com.cyvitia.app.feature.selection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.R;
import com.cyvitia.app.model.TimezoneItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for showing the timezone selection list.
 */
public class TimezoneAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements Filterable {

    /**
     * Listener interface for timezone item.
     */
    interface TimezoneItemListener {
        /**
         * Called with the tapped row's item; the adapter skips the call when no listener was
         * given.
         */
        void onItemClick(TimezoneItem item);
    }

    private Context context;
    /**
     * List currently shown; publishResults replaces it, so after filtering it refers to the match
     * list or to the full snapshot.
     */
    private List<TimezoneItem> list;
    /**
     * Full-list snapshot, null until the first filtering pass, which keeps later searches from
     * running over an already narrowed list.
     */
    private List<TimezoneItem> filterList;
    private TimezoneItemListener listener;

    /**
     * Constructor
     *
     * @param context context
     * @param list timezone list
     * @param listener timezone item listener
     */
    public TimezoneAdapter(Context context, List<TimezoneItem> list,
                         TimezoneItemListener listener) {
        this.context = context;

        this.list = list;
        this.listener = listener;
    }

    /**
     * Get item count.
     *
     * @return item count
     */
    @Override
    public int getItemCount() {
        // Counts the shown list, so the count follows the latest filter result.
        return list.size();
    }

    /**
     * Bind view holder with item position.
     *
     * @param holder view holder
     * @param position item position
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        TimezoneItem country = this.list.get(position);

        // The cast holds because onCreateViewHolder only ever builds TimezoneItemViewHolder,
        // whatever the view type.
        TimezoneItemViewHolder viewHolder = (TimezoneItemViewHolder) holder;
        viewHolder.bind(country);
    }

    /**
     * Create timezone item view holder.
     *
     * @param parent view group
     * @param viewType view type
     * @return timezone item view holder
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                      int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        View view = inflater.inflate(R.layout.layout_timezone_item, parent, false);
        TimezoneItemViewHolder viewHolder = new TimezoneItemViewHolder(view);
        return viewHolder;
    }

    public class TimezoneItemViewHolder extends RecyclerView.ViewHolder {

        private TextView name;

        TimezoneItemViewHolder(View viewItem) {
            super(viewItem);

            name = viewItem.findViewById(R.id.name);
        }

        public void bind(final TimezoneItem item) {
            this.name.setText(item.name);

            // The click listener is set again on each bind because holders are recycled and the
            // lambda must capture the item now shown.
            itemView.setOnClickListener( v-> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence keyword) {
                FilterResults filterResults = new FilterResults();
                List<TimezoneItem> tempList = new ArrayList<>();
                // The snapshot is taken once and reused by every later filtering pass.
                if (filterList == null) {
                    filterList = new ArrayList<>(list);
                }

                // A null or empty keyword returns the whole snapshot.
                if (keyword != null && keyword.length() != 0) {
                    String filterPattern = keyword.toString().toLowerCase();

                    for (int i = 0; i < filterList.size(); i++) {
                        TimezoneItem item = filterList.get(i);

                        // Case-insensitive substring match of the whole keyword comes first; the
                        // word-by-word test below runs only when it fails.
                        if (item.name.toLowerCase().contains(filterPattern.toString())) {
                            tempList.add(item);
                        } else {
                            // Splitting on a single space means doubled spaces give empty words,
                            // and an empty word is found at index 0 in any name.
                            String[] arrayWords = filterPattern.toString().split(" ");
                            int matchedCount = arrayWords.length;
                            int startIndex = -1;
                            // The first word must start the name or follow a space; the assignment
                            // inside the condition keeps -1 in startIndex when both fail, so the
                            // item is dropped.
                            if (item.name.toLowerCase().startsWith(arrayWords[0])
                                    || (startIndex =
                                    item.name.toLowerCase().indexOf(" " + arrayWords[0])) > -1) {
                                startIndex = item.name.toLowerCase().indexOf(arrayWords[0]);
                            }

                            int matched = 1;
                            // Each later word may appear anywhere and in any order; the loop stops
                            // at the first word not found. For "pac canada" against "Pacific Time
                            // (US & Canada)": the name starts with "pac", and "canada" is found at
                            // 19, so the item matches.
                            while (matched < matchedCount && startIndex > -1) {
                                startIndex = item.name.toLowerCase().indexOf(arrayWords[matched]);
                                matched += 1;
                            }

                            if (startIndex > -1) {
                                tempList.add(item);
                            }
                        }
                    }

                    filterResults.count = tempList.size();
                    filterResults.values = tempList;
                } else {
                    filterResults.count = filterList.size();
                    filterResults.values = filterList;
                }

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Runs after performFiltering; the list is replaced before notifyDataSetChanged so
                // the redraw reads the new items.
                list = (List<TimezoneItem>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
