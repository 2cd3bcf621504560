/*
 * Runs the MediaFileCheckerDao queries on a RoomDatabase, with rows keyed by device id and a long
 * timestamp. The constructor builds one insertion adapter and two pooled delete statements, and
 * every call reuses them. Each write runs in its own transaction, which commits only if the
 * statement completes, and each pooled statement is returned in finally. getMediaFileCheckerList
 * binds the device id, runs on the calling thread and maps each row into a new MediaFileChecker.
 */
package com.cyvitia.app.database.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvitia.app.model.MediaFileChecker;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class MediaFileCheckerDao_Impl extends MediaFileCheckerDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaFileChecker> __insertionAdapterOfMediaFileChecker;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOldMediaFileChecker;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaFileChecker;

  public MediaFileCheckerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaFileChecker = new EntityInsertionAdapter<MediaFileChecker>(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is timestamp and placeholder 2 is deviceId, matching the indexes in bind
        // below.
        return "INSERT OR REPLACE INTO `MediaFileChecker` (`timestamp`,`deviceId`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaFileChecker value) {
        // timestamp is a primitive long, so it has no null case; only deviceId may bind NULL.
        stmt.bindLong(1, value.timestamp);
        if (value.deviceId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.deviceId);
        }
      }
    };
    this.__preparedStmtOfDeleteOldMediaFileChecker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // deviceId comes first here, which is why deleteOldMediaFileChecker binds its second
        // argument at index 1.
        final String _query = "DELETE FROM MediaFileChecker WHERE deviceId = ? AND timestamp < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMediaFileChecker = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaFileChecker WHERE deviceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMediaChecker(final MediaFileChecker mediaFileChecker) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The insert runs inside the transaction, so a failure leaves the table unchanged once
      // endTransaction rolls back.
      __insertionAdapterOfMediaFileChecker.insert(mediaFileChecker);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMediaFileChecker(final String device_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaFileChecker.acquire();
    int _argIndex = 1;
    // A null device_id binds NULL, and deviceId = NULL matches nothing, so no rows are deleted.
    if (device_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, device_id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMediaFileChecker.release(_stmt);
    }
  }

  @Override
  public void deleteOldMediaFileChecker(final long media_ts, final String device_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldMediaFileChecker.acquire();
    // Bound in SQL order: device_id to index 1 and media_ts to index 2. For example, media_ts 500
    // for device "a" deletes a's rows with timestamp 499 or less and keeps 500 and above.
    int _argIndex = 1;
    if (device_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, device_id);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, media_ts);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOldMediaFileChecker.release(_stmt);
    }
  }

  @Override
  public List<MediaFileChecker> getMediaFileCheckerList(final String device_id) {
    final String _sql = "SELECT * FROM MediaFileChecker WHERE deviceId = ? ORDER BY timestamp DESC";
    // One argument slot for the single deviceId placeholder.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null device_id binds NULL, which matches no row, so the result is an empty list.
    if (device_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, device_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final List<MediaFileChecker> _result = new ArrayList<MediaFileChecker>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MediaFileChecker _item;
        _item = new MediaFileChecker();
        // Read without a null check because the field is a primitive long.
        _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because the columns map directly to long and String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
