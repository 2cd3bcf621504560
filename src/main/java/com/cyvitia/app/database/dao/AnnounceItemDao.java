/*
 * Room data access for announcements. Writes replace on conflict, and reads select rows by lang
 * and the enabled flag. One query yields at most one popup and another a pageable banner list,
 * each ordered newest lastModified first.
 */
package com.cyvitia.app.database.dao;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyvitia.app.model.AnnounceItem;

import java.util.List;

@Dao
public abstract class AnnounceItemDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAnnounceItem(AnnounceItem item);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertAnnounceItems(List<AnnounceItem> items);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateAnnounceItem(AnnounceItem item);

    @Query("DELETE FROM AnnounceItem WHERE id = :announceId")
    public abstract void deleteAnnounceItem(String announceId);

    /**
     * Emits only the newest enabled popup of either type for lang whose showed column is 0. Once
     * that row's showed becomes nonzero, the LiveData re-queries and yields the next candidate, or
     * null if none is left.
     */
    @Query("SELECT * FROM AnnounceItem WHERE lang = :lang AND enabled = 1 AND showed = 0 AND (type = 'FULLSCREEN_POP_UP' OR type = 'BOTTOM_POP_UP') ORDER BY lastModified DESC LIMIT 1")
    public abstract LiveData<AnnounceItem> getAnnouncePopupItem(String lang);

    @Query("SELECT * FROM AnnounceItem WHERE lang = :lang AND enabled = 1 AND type = 'BANNER' ORDER BY lastModified DESC")
    public abstract DataSource.Factory<Integer, AnnounceItem> getAnnounceBannerItems(String lang);

    /**
     * Ignores lang, enabled, showed and type, returning every stored row.
     */
    @Query("SELECT * FROM AnnounceItem ORDER BY lastModified DESC")
    public abstract List<AnnounceItem> getAllAnnounceFromDB();
}
