/*
 * Stores, deletes and observes MediaFileItem rows in a Room database as the implementation of the
 * abstract MediaFileItemDao. The constructor builds one insert adapter and two reusable delete
 * statements, all on the shared database handle. Each write method binds its arguments and runs
 * inside its own transaction. getMediaFileItems instead returns LiveData that re-runs its SELECT
 * whenever the MediaFileItem table changes. Every method first asserts that it is not running
 * inside a suspending transaction, and the INSERT column order must match both the bind positions
 * and the cursor reads.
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

import com.cyvitia.app.model.MediaFileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaFileItemDao_Impl extends MediaFileItemDao {
  // Shared database handle; every statement, every transaction and the LiveData invalidation
  // tracker come from it.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MediaFileItem> __insertionAdapterOfMediaFileItem;

  // Compiled once and reused: each call acquires it, binds the arguments, runs it and then
  // releases it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOldMediaFileItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMediaFileItem;

  public MediaFileItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMediaFileItem = new EntityInsertionAdapter<MediaFileItem>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that collides with an existing one on a unique or primary key
        // deletes the old row and takes its place, so re-inserting an item updates it instead of
        // failing.
        return "INSERT OR REPLACE INTO `MediaFileItem` (`deviceId`,`ts`,`ve`,`se`,`bp`,`bw`,`be`,`mo`,`ni`,`te`,`hu`,`na`,`nm`,`pr`,`timestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MediaFileItem value) {
        // A null deviceId is stored as SQL NULL rather than throwing; the other fields are read
        // from the item and bound without null checks.
        if (value.deviceId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.deviceId);
        }
        // Positions 1 to 15 must follow the column list in createQuery; te and hu bind as doubles
        // and the rest as longs.
        stmt.bindLong(2, value.ts);
        stmt.bindLong(3, value.ve);
        stmt.bindLong(4, value.se);
        stmt.bindLong(5, value.bp);
        stmt.bindLong(6, value.bw);
        stmt.bindLong(7, value.be);
        stmt.bindLong(8, value.mo);
        stmt.bindLong(9, value.ni);
        stmt.bindDouble(10, value.te);
        stmt.bindDouble(11, value.hu);
        stmt.bindLong(12, value.na);
        stmt.bindLong(13, value.nm);
        stmt.bindLong(14, value.pr);
        stmt.bindLong(15, value.timestamp);
      }
    };
    // Removes one device's rows whose ts is strictly below the bound; for example, a bound of 500
    // keeps ts 500 and removes ts 499.
    this.__preparedStmtOfDeleteOldMediaFileItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaFileItem WHERE deviceId = ? AND ts < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMediaFileItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MediaFileItem WHERE deviceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertMediaFileItems(final List<MediaFileItem> mediaFileItems) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so if any item fails, every item is rolled back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMediaFileItem.insert(mediaFileItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOldMediaFileItem(final long ts, final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOldMediaFileItem.acquire();
    int _argIndex = 1;
    // Binding null turns the filter into deviceId = NULL, which SQL never treats as true, so a
    // null deviceId deletes no rows.
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    _stmt.bindLong(_argIndex, ts);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally, after the transaction ends, so the compiled statement is returned for
      // the next call even when the delete throws.
      __preparedStmtOfDeleteOldMediaFileItem.release(_stmt);
    }
  }

  @Override
  public void deleteMediaFileItem(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMediaFileItem.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMediaFileItem.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MediaFileItem>> getMediaFileItems(final String deviceId, final Long ts) {
    // Keeps one device's rows whose ts is at or above the ts argument minus 259200, newest first;
    // for a ts argument of 1,000,000 the cutoff is 740,800. A null ts makes the cutoff NULL, so no
    // rows match.
    final String _sql = "SELECT * FROM MediaFileItem WHERE deviceId = ? AND ts >= (? - 3 * 86400) ORDER BY ts DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (ts == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, ts);
    }
    // Room re-runs the callable whenever the MediaFileItem table is invalidated; false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MediaFileItem"}, false, new Callable<List<MediaFileItem>>() {
      @Override
      public List<MediaFileItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup throws if its column is absent, so a table missing any of these columns
          // fails here instead of yielding misread values.
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfVe = CursorUtil.getColumnIndexOrThrow(_cursor, "ve");
          final int _cursorIndexOfSe = CursorUtil.getColumnIndexOrThrow(_cursor, "se");
          final int _cursorIndexOfBp = CursorUtil.getColumnIndexOrThrow(_cursor, "bp");
          final int _cursorIndexOfBw = CursorUtil.getColumnIndexOrThrow(_cursor, "bw");
          final int _cursorIndexOfBe = CursorUtil.getColumnIndexOrThrow(_cursor, "be");
          final int _cursorIndexOfMo = CursorUtil.getColumnIndexOrThrow(_cursor, "mo");
          final int _cursorIndexOfNi = CursorUtil.getColumnIndexOrThrow(_cursor, "ni");
          final int _cursorIndexOfTe = CursorUtil.getColumnIndexOrThrow(_cursor, "te");
          final int _cursorIndexOfHu = CursorUtil.getColumnIndexOrThrow(_cursor, "hu");
          final int _cursorIndexOfNa = CursorUtil.getColumnIndexOrThrow(_cursor, "na");
          final int _cursorIndexOfNm = CursorUtil.getColumnIndexOrThrow(_cursor, "nm");
          final int _cursorIndexOfPr = CursorUtil.getColumnIndexOrThrow(_cursor, "pr");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          // Sized from the row count; a query with no matches returns an empty list, not null.
          final List<MediaFileItem> _result = new ArrayList<MediaFileItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MediaFileItem _item;
            _item = new MediaFileItem();
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _item.deviceId = null;
            } else {
              _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _item.ts = _cursor.getLong(_cursorIndexOfTs);
            _item.ve = _cursor.getInt(_cursorIndexOfVe);
            _item.se = _cursor.getInt(_cursorIndexOfSe);
            _item.bp = _cursor.getInt(_cursorIndexOfBp);
            _item.bw = _cursor.getInt(_cursorIndexOfBw);
            _item.be = _cursor.getInt(_cursorIndexOfBe);
            _item.mo = _cursor.getInt(_cursorIndexOfMo);
            _item.ni = _cursor.getInt(_cursorIndexOfNi);
            _item.te = _cursor.getDouble(_cursorIndexOfTe);
            _item.hu = _cursor.getDouble(_cursorIndexOfHu);
            _item.na = _cursor.getInt(_cursorIndexOfNa);
            _item.nm = _cursor.getInt(_cursorIndexOfNm);
            _item.pr = _cursor.getInt(_cursorIndexOfPr);
            _item.timestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Hands the bound query back to Room's shared pool only once the callable is garbage
        // collected, because the LiveData may re-run it until then.
        _statement.release();
      }
    });
  }

  // Returns an empty list because this DAO uses no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
