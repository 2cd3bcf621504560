/*
 * Declares the Room operations for MemberItem rows: a bulk insert and a single-row update that
 * both replace on conflict, paged reads of all members or of one device's PARTNER or OTHERS
 * members, a one-shot read of every row, and a delete by id.
 */
package com.cyvitia.app.database.dao;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.cyvitia.app.model.MemberItem;

import java.util.List;

@Dao
public abstract class MemberItemDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insertMemberItems(List<MemberItem> memberItems);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    public abstract void updateMemberItem(MemberItem memberItem);

    /**
     * Returns a factory for paged loading, with rows sorted by role text in descending order.
     */
    @Query("SELECT * FROM MemberItem ORDER BY role DESC")
    public abstract DataSource.Factory<Integer, MemberItem> getAllMemberItems();

    @Query("SELECT * FROM MemberItem WHERE role = 'PARTNER' AND deviceId = :deviceId ORDER BY role DESC")
    public abstract DataSource.Factory<Integer, MemberItem> getPartnerMemberItems(String deviceId);


    @Query("SELECT * FROM MemberItem WHERE role = 'OTHERS' AND deviceId = :deviceId ORDER BY role DESC")
    public abstract DataSource.Factory<Integer, MemberItem> getOtherFamilyMemberItems(String deviceId);

    /**
     * Same query as getAllMemberItems, but every row is loaded into a list in one call.
     */
    @Query("SELECT * FROM MemberItem ORDER BY role DESC")
    public abstract List<MemberItem> getAllMemberFromDB();

    @Query("DELETE FROM MemberItem WHERE id = :id")
    public abstract void deleteMemberItem(String id);
}
