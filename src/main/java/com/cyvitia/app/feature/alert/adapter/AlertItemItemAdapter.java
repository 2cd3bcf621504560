/*
 * Feeds a paged alert list into a RecyclerView that uses three row types. Type 0 covers null
 * placeholders and items whose ts is zero, and uses the hint layout. Type 1 covers alerts from
 * known client devices or from the signed-in user. Type 2 covers any other alert: it gets the
 * alert layout, but the row is collapsed. onCreateViewHolder picks the layout from the type, and
 * onBindViewHolder casts each holder by the same rules. When binding an alert, it passes the row
 * above so the holder can decide on a date header, and it flags the first cough alert in the
 * loaded list.
 */
package com.cyvitia.app.feature.alert.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.model.AlertItem;
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper;

import java.util.HashMap;
import java.util.Objects;

public class AlertItemItemAdapter extends PagedListAdapter<AlertItem, RecyclerView.ViewHolder> {

    private Context context;
    private AlertItemViewHolder.AlertItemHolderListener alertItemListener;
    private AlertHintHolder.AlertHintHolderListener hintItemListener;

    public AlertItemItemAdapter(Context context, AlertItemViewHolder.AlertItemHolderListener listener) {
        // Rows are matched by their ts value and treated as unchanged while alert_id is equal.
        // alert_id must be non-null here, because equals is called on it.
        super(new DiffUtil.ItemCallback<AlertItem>() {
            @Override
            public boolean areItemsTheSame(@NonNull AlertItem oldItem, @NonNull AlertItem newItem) {
                return oldItem.ts == newItem.ts;
            }

            @Override
            public boolean areContentsTheSame(@NonNull AlertItem oldItem, @NonNull AlertItem newItem) {
                return oldItem.alert_id.equals(newItem.alert_id);
            }
        });
        this.context = context;
        this.alertItemListener = listener;
    }

    /**
     * Walks the whole current list and returns the index of the first loaded item whose tp is
     * "CUBO_ALERT_COUGH", or -1 if there is none. Null placeholders are skipped, so pages that are
     * not yet loaded can change which index counts as first.
     */
    private int findFirstCoughAlertPosition(PagedList<AlertItem> alertItems) {
        for (int i=0; i<alertItems.size(); i++) {
            AlertItem alertItem = alertItems.get(i);
            if (alertItem != null) {
               if (alertItem.tp.equals("CUBO_ALERT_COUGH")) {
                   return i;
               }
            }
        }
        return -1;
    }

    /**
     * Keeps only the first cough alert seen for each device, in list order. For example, cough
     * alerts A1 and then A2 from device D give the map {D: A1}.
     */
    private HashMap<String, String> getFirstCoughAlertMap(PagedList<AlertItem> alertItems) {
        HashMap<String, String> map = new HashMap<>();

        for (int i=0; i<alertItems.size(); i++) {
            AlertItem alertItem = alertItems.get(i);
            if (alertItem != null) {
                if (alertItem.tp.equals("CUBO_ALERT_COUGH")) {
                    if (!map.containsKey(alertItem.device_id)) {
                        map.put(alertItem.device_id, alertItem.alert_id);
                    }
                }
            }
        }

        return map;
    }

    @Override
    public int getItemViewType(int position) {
        // A placeholder has no data to show, so it gets the hint type, and onBindViewHolder then
        // returns early for it.
        AlertItem item = getItem(position);
        if (item == null) {
            return 0;
        }

        if (item.ts == 0) {
            return 0;
        }

        // An alert is collapsed only when both tests fail: its device_id is not among
        // CameraManager's client ids, and its user_id differs from the signed-in user id.
        // Objects.equals accepts a null on either side.
        if (!CameraManager.getInstance().getClientIds().contains(item.device_id) && !Objects.equals(AmplifyDataHelper.INSTANCE.getUserId(), item.user_id)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        // Type 2 rows are collapsed and return before any data binding, so the rest of this method
        // handles only types 0 and 1.
        if (itemViewType == 2) {
            ((AlertItemViewHolder)holder).setVisibility(false);
            return;
        }

        AlertItem item = getItem(position);
        HashMap<String, String> firstCoughAlerts = getFirstCoughAlertMap(getCurrentList());
        if (item == null) {
            return;
        }

        // Only the row at the first cough position in the whole list gets the flag. For example,
        // with cough alerts at positions 3 and 7, only position 3 passes true to the click
        // listener.
        Boolean isFirstCoughAlert = false;
        int firstCoughPosition = findFirstCoughAlertPosition(getCurrentList());
        if (firstCoughPosition == position) {
            isFirstCoughAlert = true;
        }

        // Rows with a ts of zero are bound as hints using the listener from setAlertHintListener.
        // If that listener was not set before the bind, the hint button ignores clicks.
        if (item.ts == 0) {
            ((AlertHintHolder)holder).bindHintItem(context, item, hintItemListener);
        } else if (position > 0) {
            // The row above decides whether this row shows a date header. If that row is still a
            // null placeholder, the row is bound as if there were no row above.
            AlertItem summary = getItem(position - 1);
            if (summary != null) {
                ((AlertItemViewHolder)holder).setVisibility(true);
                ((AlertItemViewHolder)holder).bindAlertItem(context, item, summary, alertItemListener, isFirstCoughAlert);
            } else {
                ((AlertItemViewHolder)holder).setVisibility(true);
                ((AlertItemViewHolder)holder).bindAlertItem(context, item, null, alertItemListener, isFirstCoughAlert);
            }
        } else {
            ((AlertItemViewHolder)holder).setVisibility(true);
            ((AlertItemViewHolder)holder).bindAlertItem(context, item, null, alertItemListener, isFirstCoughAlert);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the hint layout, and types 1 and 2 both get an alert holder. The casts in
        // onBindViewHolder rely on this mapping.
        if (viewType == 0) {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_alert_demo, parent, false);
            return new AlertHintHolder(view);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.layout_alert_item, parent, false);
            return new AlertItemViewHolder(view);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void refreshList() {
        // Rebinds every row without diffing. The view type depends on CameraManager's client ids
        // and the signed-in user, not only on the items, so a change there may need this refresh
        // before rows show or hide.
        notifyDataSetChanged();
    }

    /**
     * This listener is kept apart from the constructor's alert listener. The hint holder captures
     * it at bind time, so setting it later does not affect rows that are already bound.
     */
    public void setAlertHintListener(AlertHintHolder.AlertHintHolderListener listener) {
        hintItemListener = listener;
    }
}
