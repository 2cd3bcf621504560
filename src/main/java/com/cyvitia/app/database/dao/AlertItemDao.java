/*
 * Room data access for the AlertItem table. Single and batch inserts replace any row whose key
 * clashes. Single lookups return null when no row matches. Feedback updates rewrite two columns by
 * alert_id. List reads come newest-created first, either as LiveData or as a paging factory.
 */
package com.cyvitia.app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.cyvitia.app.model.AlertItem;

import java.util.List;

@Dao
public abstract class AlertItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAlertItem(AlertItem alertItem);

    @Query("DELETE FROM AlertItem WHERE alert_id = :id")
    public abstract void deleteAlertItem(String id);

    @Query("SELECT * FROM AlertItem ORDER BY created DESC")
    public abstract LiveData<List<AlertItem>> allAlertItems();

    @Query("SELECT * FROM AlertItem WHERE alert_id = :id")
    public abstract AlertItem getAlertItem(String id);

    @Query("UPDATE AlertItem SET feedback = :type, feedback_reason = :reason WHERE alert_id = :id")
    public abstract void updateFeedback(String id, int type, String reason);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAlertItems(List<AlertItem> alerts);

    @Query("SELECT * FROM AlertItem ORDER BY created DESC LIMIT 1")
    public abstract AlertItem lastAlertItem();

    /**
     * Rows with ts 0 pass whatever the bound is. For example, ts 1000 yields rows with ts of at
     * least 1000 plus every ts-0 row.
     */
    @Query("SELECT * FROM AlertItem WHERE ts >= :ts OR ts = 0 ORDER BY created DESC")
    public abstract DataSource.Factory<Integer, AlertItem> allAlertPages(long ts);
}
