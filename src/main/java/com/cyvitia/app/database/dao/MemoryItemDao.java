/*
 * Declares the Room DAO for MemoryItem rows. It inserts and updates with replace-on-conflict,
 * deletes rows one at a time by id or all at once, and reads them newest-first by created. Reads
 * come back as a list, a single item, a paged factory or a paged factory filtered by ts, and the
 * table's rows can also be counted. insertUpdateDeleteAndGetCount combines these steps and returns
 * the resulting count.
 */
package com.cyvitia.app.database.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Transaction;
import androidx.room.Update;

import com.cyvitia.app.model.MemoryItem;

import java.util.List;

@Dao
public abstract class MemoryItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAllMemoryItems(List<MemoryItem> language);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateMemoryItem(MemoryItem language);

    @Query("DELETE FROM MemoryItem WHERE id = :post_id")
    public abstract void deleteMemoryItem(String post_id);

    @Query("SELECT * FROM MemoryItem ORDER BY created DESC")
    public abstract DataSource.Factory<Integer, MemoryItem> getAllMemoryItems();

    @Query("SELECT * FROM MemoryItem WHERE id = :post_id")
    public abstract MemoryItem getMemoryItem(String post_id);

    @Query("SELECT * FROM MemoryItem ORDER BY created DESC")
    public abstract List<MemoryItem> getMemoryItemsToList();

    @Query("SELECT * FROM MemoryItem ORDER BY created DESC LIMIT 1")
    public abstract MemoryItem latestItem();

    /**
     * The bound is inclusive: with timestamp 1000 a row with ts 1000 is kept and one with ts 999
     * is not; results are still ordered by created, not by ts.
     */
    @Query("SELECT * FROM MemoryItem WHERE ts >= :timestamp ORDER BY created DESC")
    public abstract DataSource.Factory<Integer, MemoryItem> filterMemoryItems(long timestamp);

    @Query("DELETE FROM MemoryItem")
    public abstract void clearMemoryList();

    @Query("SELECT COUNT(*) FROM MemoryItem")
    public abstract long getDataSize();

    /**
     * Runs as one transaction, so if any step throws, none of the inserts, updates or deletes are
     * kept. All three lists must be non-null, since each one is iterated.
     */
    @Transaction
    public long insertUpdateDeleteAndGetCount(
            List<MemoryItem> createItems,
            List<MemoryItem> updateItems,
            List<String> deletedItemIds) {

        insertAllMemoryItems(createItems);

        for (MemoryItem newItem : updateItems) {
            // Items in updateItems whose id is not already stored are skipped, not inserted.
            MemoryItem existingItem = getMemoryItem(newItem.getId());
            if (existingItem != null) {
               updateMemoryItem(newItem);
            }
        }

        for (String deletedItemId : deletedItemIds) {
            deleteMemoryItem(deletedItemId);
        }
        // Counts rows after all three steps: starting from 10 rows, 2 inserts with new ids and 1
        // delete of a stored id give 11.
        return getDataSize();
    }
}
