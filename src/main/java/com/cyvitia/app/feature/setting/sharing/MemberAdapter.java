/*
 * Shows a device's sharing members in a paged list and marks each row as joined, pending or
 * expired, with a separator row wherever the role changes from the row above. Rows are diffed by
 * name and redrawn only when creation time or claimed value changes. Each row gets a fixed UTC
 * timestamp, taken when the adapter is built, to decide between pending and expired. Taps go to
 * the MemberItemListener given to the constructor.
 */
package com.cyvitia.app.feature.setting.sharing;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.R;
import com.cyvitia.app.model.MemberItem;
import com.cyvitia.app.v2.utils.ResourcesUtils;

import org.json.JSONObject;
import org.threeten.bp.Instant;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;

public class MemberAdapter extends PagedListAdapter<MemberItem, RecyclerView.ViewHolder> {
    private static final int ITEM_TYPE_ITEM = 0;
    private static final int ITEM_TYPE_ITEM_WITH_SEPARATOR = 1;

    private Activity activity;
    private MemberItemListener listener;

    /**
     * Reference time for every row's pending/expired check, taken once in UTC. A row whose
     * expiration passes while this adapter lives keeps showing pending until a new adapter is
     * built.
     */
    private LocalDateTime localDateTime;

    public MemberAdapter(Activity activity, MemberItemListener listener) {
        super(DIFF_CALLBACK);
        this.activity = activity;
        this.listener = listener;

        localDateTime = LocalDateTime.ofInstant(Instant.now(), ZoneOffset.UTC);
    }

    private static final DiffUtil.ItemCallback<MemberItem> DIFF_CALLBACK = new DiffUtil.ItemCallback<MemberItem>() {
        @Override
        public boolean areItemsTheSame(@NonNull MemberItem oldItem, @NonNull MemberItem newItem) {
            // Identity is the name alone, so two members with the same name count as one item to
            // the diff.
            return oldItem.name.equals(newItem.name);
        }

        @Override
        public boolean areContentsTheSame(@NonNull MemberItem oldItem, @NonNull MemberItem newItem) {
            // The creation time and the claimed value are compared. A change to any other field
            // leaves the row as it is unless one of these also changes.
            return oldItem.created.equals(newItem.created)
                    && (oldItem.getClaimed() == null
                            ? newItem.getClaimed() == null
                            : oldItem.getClaimed().equals(newItem.getClaimed()));
        }
    };

    @Override
    public int getItemViewType(int position) {
        // A separator is shown where the role changes from the previous item
        if (position > 0) {
            MemberItem item = getItem(position);
            MemberItem previousItem = getItem(position - 1);

            if (item != null && previousItem != null && !item.role.equals(previousItem.role)) {
                return MemberAdapter.ITEM_TYPE_ITEM_WITH_SEPARATOR;
            }
        }
        return MemberAdapter.ITEM_TYPE_ITEM;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        MemberItem item = getItem(position);
        // getItem returns null for placeholders not yet loaded by the paged list; the recycled
        // holder then keeps whatever it last showed.
        if (item == null) {
            return;
        }

        ((MemberItemViewHolder)holder).bind(activity, getItem(position));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Both layouts must contain member_name, member_role and member_status, since the holder
        // looks these up whatever the type.
        if (viewType == MemberAdapter.ITEM_TYPE_ITEM_WITH_SEPARATOR) {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_member_item_with_separator,
                    parent,
                    false);
        }
        else {
            view = LayoutInflater.from(activity).inflate(R.layout.layout_member_item,
                    parent,
                    false);
        }

        return new MemberItemViewHolder(view);
    }

    /**
     * Inner (non-static) so that bind can read the adapter's listener and reference time.
     */
    public class MemberItemViewHolder extends RecyclerView.ViewHolder {
        private TextView memberName;
        private TextView memberRole;
        private TextView memberStatus;

        MemberItemViewHolder(View itemView) {
            super(itemView);
            memberName = itemView.findViewById(R.id.member_name);
            memberRole = itemView.findViewById(R.id.member_role);
            memberStatus = itemView.findViewById(R.id.member_status);
        }

        public void bind(Activity activity, MemberItem item){
            memberName.setText(item.getName());

            // JSONObject.NULL.toString() is the string "null", so only that exact string means
            // unclaimed. A claimed value that is Java null also takes the joined branch, because
            // equals(null) is false.
            if (!JSONObject.NULL.toString().equals(item.getClaimed())) {
                memberStatus.setText(activity.getResources().getString(R.string.family_sharing_status_joined));
                memberStatus.setTextColor(ResourcesUtils.getColor(activity, R.color.colorAccent));
            }
            else {
                // Expiration must be an ISO-8601 instant ending in Z; any other form makes
                // Instant.parse throw DateTimeParseException.
                Instant instant = Instant.parse(item.getExpiration());

                LocalDateTime utcDateTime = LocalDateTime.ofInstant(instant, ZoneOffset.UTC);

                // Strictly after the reference time means pending; an expiration equal to or
                // before it shows expired.
                if (utcDateTime.isAfter(localDateTime)) {
                    memberStatus.setText(activity.getResources().getString(R.string.family_sharing_status_pending));
                    memberStatus.setTextColor(ResourcesUtils.getColor(activity, R.color.colorMainDarkText));
                }
                else {
                    memberStatus.setText(activity.getResources().getString(R.string.family_sharing_status_expired));
                    memberStatus.setTextColor(ResourcesUtils.getColor(activity, R.color.colorMainDarkText));
                }
            }

            // The click handler is set again on every bind because holders are reused across
            // items.
            itemView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    public interface MemberItemListener {
        void onItemClick(MemberItem item);
    }

}
