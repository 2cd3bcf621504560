/*
 * Runs the DeviceItemDao queries on the RoomDatabase passed to the constructor, which builds one
 * insertion adapter and two reusable delete statements that later calls share. Each write runs in
 * its own transaction and is marked successful only after its statement completes, so a thrown
 * error rolls it back. getDeviceList reads every row at once on the calling thread. getDeviceIds
 * instead returns LiveData whose query Room reruns when the DeviceItem table is invalidated. A
 * null Java field is bound as SQL NULL, and SQL NULL is read back as null, column by column.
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

import com.cyvitia.app.model.DeviceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public final class DeviceItemDao_Impl extends DeviceItemDao {
  /**
   * Used for every statement, transaction and invalidation lookup in this class.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor, so each insertDeviceItem call reuses the same compiled INSERT
   * OR REPLACE.
   */
  private final EntityInsertionAdapter<DeviceItem> __insertionAdapterOfDeviceItem;

  /**
   * Pooled statements: acquire hands out a compiled statement and release returns it, so each
   * acquire must be paired with a release, as the delete methods do in finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllDeviceItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteDeviceItem;

  public DeviceItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDeviceItem = new EntityInsertionAdapter<DeviceItem>(__db) {
      @Override
      public String createQuery() {
        // The column order fixes the placeholder indexes 1 to 10 that bind uses, so adding or
        // moving a column means changing both together; OR REPLACE removes any row clashing on a
        // key or unique constraint before inserting.
        return "INSERT OR REPLACE INTO `DeviceItem` (`device_id`,`dev_admin_id`,`dev_admin_pwd`,`license_id`,`role`,`permission`,`user_id`,`tag`,`created`,`nickname`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DeviceItem value) {
        // Every field is bound by position, and a null field binds NULL rather than being skipped,
        // so all ten placeholders are set on each insert.
        if (value.device_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.device_id);
        }
        if (value.dev_admin_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.dev_admin_id);
        }
        if (value.dev_admin_pwd == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.dev_admin_pwd);
        }
        if (value.license_id == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.license_id);
        }
        if (value.role == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.role);
        }
        if (value.permission == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.permission);
        }
        if (value.user_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.user_id);
        }
        if (value.tag == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.tag);
        }
        if (value.created == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.created);
        }
        if (value.nickname == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.nickname);
        }
      }
    };
    this.__preparedStmtOfDeleteAllDeviceItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DeviceItem";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDeviceItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The single placeholder is filled by deleteDeviceItem before each run.
        final String _query = "DELETE FROM DeviceItem WHERE device_id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertDeviceItem(final DeviceItem deviceItem) {
    // Room throws here if this blocking call runs on a coroutine context that carries a suspending
    // transaction it has not joined.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfDeviceItem.insert(deviceItem);
      // Without this mark endTransaction rolls back, and if insert throws the mark is never
      // reached, so no row is written.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAllDeviceItem() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after endTransaction, so the
    // statement returns to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllDeviceItem.acquire();
    __db.beginTransaction();
    try {
      // The affected-row count is not used; on an empty table this simply deletes nothing.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllDeviceItem.release(_stmt);
    }
  }

  @Override
  public void deleteDeviceItem(final String device_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDeviceItem.acquire();
    // Index 1 matches the lone placeholder; a null id binds NULL, and because device_id = NULL is
    // never true in SQL, no row is deleted.
    int _argIndex = 1;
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
      __preparedStmtOfDeleteDeviceItem.release(_stmt);
    }
  }

  @Override
  public LiveData<List<String>> getDeviceIds() {
    final String _sql = "SELECT device_id FROM DeviceItem ORDER by created";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table list tells the invalidation tracker which changes trigger a re-query, and false
    // runs the callable outside a transaction; the query runs later on Room's executor while the
    // LiveData is observed, not during this call.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DeviceItem"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount presizes the list; an empty table gives an empty list, not null.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL device_id is kept as a null entry, so observers can receive null ids.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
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
        // The query is released only when the callable is garbage-collected, because the LiveData
        // may rerun it many times.
        _statement.release();
      }
    });
  }

  @Override
  public List<DeviceItem> getDeviceList() {
    final String _sql = "SELECT * FROM DeviceItem ORDER by created";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Unlike getDeviceIds, this query runs synchronously on the caller's thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name because SELECT * fixes no order in code, and a missing
      // column throws instead of mapping the wrong data.
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfDevAdminId = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_admin_id");
      final int _cursorIndexOfDevAdminPwd = CursorUtil.getColumnIndexOrThrow(_cursor, "dev_admin_pwd");
      final int _cursorIndexOfLicenseId = CursorUtil.getColumnIndexOrThrow(_cursor, "license_id");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
      final List<DeviceItem> _result = new ArrayList<DeviceItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DeviceItem _item;
        // Each field is set explicitly, null for SQL NULL, so no value depends on DeviceItem
        // defaults.
        _item = new DeviceItem();
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.device_id = null;
        } else {
          _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfDevAdminId)) {
          _item.dev_admin_id = null;
        } else {
          _item.dev_admin_id = _cursor.getString(_cursorIndexOfDevAdminId);
        }
        if (_cursor.isNull(_cursorIndexOfDevAdminPwd)) {
          _item.dev_admin_pwd = null;
        } else {
          _item.dev_admin_pwd = _cursor.getString(_cursorIndexOfDevAdminPwd);
        }
        if (_cursor.isNull(_cursorIndexOfLicenseId)) {
          _item.license_id = null;
        } else {
          _item.license_id = _cursor.getString(_cursorIndexOfLicenseId);
        }
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _item.role = null;
        } else {
          _item.role = _cursor.getString(_cursorIndexOfRole);
        }
        if (_cursor.isNull(_cursorIndexOfPermission)) {
          _item.permission = null;
        } else {
          _item.permission = _cursor.getString(_cursorIndexOfPermission);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.user_id = null;
        } else {
          _item.user_id = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _item.tag = null;
        } else {
          _item.tag = _cursor.getString(_cursorIndexOfTag);
        }
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _item.created = null;
        } else {
          _item.created = _cursor.getString(_cursorIndexOfCreated);
        }
        if (_cursor.isNull(_cursorIndexOfNickname)) {
          _item.nickname = null;
        } else {
          _item.nickname = _cursor.getString(_cursorIndexOfNickname);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every column here binds and reads as a String, so no type
   * converters take part.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
