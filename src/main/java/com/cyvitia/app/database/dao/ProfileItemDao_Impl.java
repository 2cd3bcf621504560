/*
 * Implements storage for the ProfileItem table on Room. The constructor builds one insert adapter
 * and two reusable delete statements, and each write method runs its statement in its own
 * transaction. Reads run "SELECT * FROM ProfileItem" and copy the device_id and profile columns
 * into new ProfileItem objects. They do this either at once on the calling thread or lazily
 * through a LiveData that re-runs the query when the table changes. All shared state is the
 * database handle and the three statement holders created once here.
 */
package com.cyvitia.app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvitia.app.model.ProfileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ProfileItemDao_Impl extends ProfileItemDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ProfileItem> __insertionAdapterOfProfileItem;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAllProfileItem;

    private final SharedSQLiteStatement __preparedStmtOfDeleteProfileItem;

    public ProfileItemDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Binds device_id to placeholder 1 and profile to placeholder 2, matching the column order
        // of the INSERT. A null field binds SQL NULL rather than throwing.
        this.__insertionAdapterOfProfileItem = new EntityInsertionAdapter<ProfileItem>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE deletes any row that clashes on a unique or primary key before
                // writing the new one, so inserting the same key twice leaves a single row.
                return "INSERT OR REPLACE INTO `ProfileItem` (`device_id`,`profile`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ProfileItem value) {
                if (value.device_id == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.device_id);
                }
                if (value.profile == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.profile);
                }
            }
        };
        // Each SharedSQLiteStatement compiles its query once and hands the same statement out
        // again after release, so these holders live as long as the DAO rather than one call.
        this.__preparedStmtOfDeleteAllProfileItem = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ProfileItem";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteProfileItem = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM ProfileItem WHERE device_id = ?";
                return _query;
            }
        };
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertProfileItem(final ProfileItem model) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfProfileItem.insert(model);
            // This line is reached only if the insert did not throw. endTransaction in finally
            // commits when this flag is set and rolls back otherwise.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAllProfileItem() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after endTransaction in
        // finally, so it is returned for reuse even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllProfileItem.acquire();
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAllProfileItem.release(_stmt);
        }
    }

    @Override
    public void deleteProfileItem(final String deviceId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteProfileItem.acquire();
        // A null id binds NULL, and "device_id = NULL" is never true in SQL. So
        // deleteProfileItem(null) removes no rows, not even rows whose device_id is null.
        if (deviceId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, deviceId);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteProfileItem.release(_stmt);
        }
    }

    @Override
    public LiveData<List<ProfileItem>> getProfileItems() {
        final String _sql = "SELECT * FROM ProfileItem";
        // The query object is acquired once and reused by every run of the callable below, which
        // is why it is released in finalize rather than after each query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // createLiveData watches the ProfileItem table. While the LiveData is observed, the
        // callable runs on Room's query executor and runs again after any write invalidates that
        // table. The false flag means the read is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"ProfileItem"}, false, new Callable<List<ProfileItem>>() {
            @Override
            public List<ProfileItem> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // getColumnIndexOrThrow throws if a column is absent from the result, so a
                    // schema mismatch fails here instead of yielding wrong values.
                    final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
                    final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
                    // The list is sized to the row count up front. An empty table yields an empty
                    // list, never null.
                    final List<ProfileItem> _result = new ArrayList<ProfileItem>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ProfileItem _item;
                        _item = new ProfileItem();
                        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                            _item.device_id = null;
                        } else {
                            _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
                        }
                        if (_cursor.isNull(_cursorIndexOfProfile)) {
                            _item.profile = null;
                        } else {
                            _item.profile = _cursor.getString(_cursorIndexOfProfile);
                        }
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The statement is released only when the callable is garbage collected, since the
                // LiveData may run the query any number of times before then.
                _statement.release();
            }
        });
    }

    @Override
    public List<ProfileItem> getProfileList() {
        final String _sql = "SELECT * FROM ProfileItem";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        // The query runs on the calling thread. Both the cursor and the pooled statement are
        // released in finally, even if mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
            final List<ProfileItem> _result = new ArrayList<ProfileItem>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final ProfileItem _item;
                _item = new ProfileItem();
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _item.device_id = null;
                } else {
                    _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
                }
                if (_cursor.isNull(_cursorIndexOfProfile)) {
                    _item.profile = null;
                } else {
                    _item.profile = _cursor.getString(_cursorIndexOfProfile);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public ProfileItem getProfileItem(final String deviceId) {
        final String _sql = "SELECT * FROM ProfileItem WHERE device_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // The same NULL rule applies here: getProfileItem(null) matches no row and returns null.
        if (deviceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, deviceId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
            final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
            final ProfileItem _result;
            // Only the first row is read. With no match the method returns null, so callers must
            // check for it.
            if(_cursor.moveToFirst()) {
                _result = new ProfileItem();
                if (_cursor.isNull(_cursorIndexOfDeviceId)) {
                    _result.device_id = null;
                } else {
                    _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
                }
                if (_cursor.isNull(_cursorIndexOfProfile)) {
                    _result.profile = null;
                } else {
                    _result.profile = _cursor.getString(_cursorIndexOfProfile);
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
