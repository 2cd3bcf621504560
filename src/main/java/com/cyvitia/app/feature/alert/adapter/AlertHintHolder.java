/*
 * Binds the hint row of the alert list. Its button passes the bound item to a listener given at
 * bind time, and it ignores clicks when that listener is null.
 */
package com.cyvitia.app.feature.alert.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.cyvitia.app.R;
import com.cyvitia.app.model.AlertItem;

public class AlertHintHolder extends RecyclerView.ViewHolder {
    Button hintTestButton;

    public AlertHintHolder(View itemView) {
        super(itemView);
        hintTestButton = itemView.findViewById(R.id.alert_hint);
    }

    /**
     * The context argument is not used. Each call replaces the button's click listener, so a
     * recycled holder reports only the item it was last bound to.
     */
    public void bindHintItem(Context context, AlertItem item, AlertHintHolderListener listener) {
        hintTestButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onHintTestClick(item);
            }
        });
    }

    public interface AlertHintHolderListener {
        void onHintTestClick(AlertItem item);
    }
}
