package com.cyvitia.app.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyvitia.app.model.SleepSettingItem;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class SleepSettingItemDao_Impl extends SleepSettingItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SleepSettingItem> __insertionAdapterOfSleepSettingItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReportSettingItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllReportSettingItem;

  public SleepSettingItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepSettingItem = new EntityInsertionAdapter<SleepSettingItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SleepSettingItem` (`deviceId`,`gmtOffset`,`sleepTime`,`timezone`,`userId`,`wakeupTime`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final SleepSettingItem entity) {
        if (entity.deviceId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.deviceId);
        }
        statement.bindLong(2, entity.getGmtOffset());
        if (entity.sleepTime == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.sleepTime);
        }
        if (entity.timezone == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.timezone);
        }
        if (entity.userId == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.userId);
        }
        if (entity.wakeupTime == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.wakeupTime);
        }
      }
    };
    this.__preparedStmtOfDeleteReportSettingItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SleepSettingItem WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllReportSettingItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SleepSettingItem";
        return _query;
      }
    };
  }

  @Override
  public void insertReportSettingItem(final SleepSettingItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepSettingItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReportSettingItem(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReportSettingItem.acquire();
    int _argIndex = 1;
    if (deviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, deviceId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteReportSettingItem.release(_stmt);
    }
  }

  @Override
  public void deleteAllReportSettingItem() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllReportSettingItem.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllReportSettingItem.release(_stmt);
    }
  }

  @Override
  public LiveData<List<SleepSettingItem>> getReportSettingsLiveData() {
    final String _sql = "SELECT * FROM SleepSettingItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"SleepSettingItem"}, false, new Callable<List<SleepSettingItem>>() {
      @Override
      @Nullable
      public List<SleepSettingItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfGmtOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtOffset");
          final int _cursorIndexOfSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepTime");
          final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfWakeupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeupTime");
          final List<SleepSettingItem> _result = new ArrayList<SleepSettingItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SleepSettingItem _item;
            _item = new SleepSettingItem();
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _item.deviceId = null;
            } else {
              _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            final int _tmpGmtOffset;
            _tmpGmtOffset = _cursor.getInt(_cursorIndexOfGmtOffset);
            _item.setGmtOffset(_tmpGmtOffset);
            if (_cursor.isNull(_cursorIndexOfSleepTime)) {
              _item.sleepTime = null;
            } else {
              _item.sleepTime = _cursor.getString(_cursorIndexOfSleepTime);
            }
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _item.timezone = null;
            } else {
              _item.timezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfWakeupTime)) {
              _item.wakeupTime = null;
            } else {
              _item.wakeupTime = _cursor.getString(_cursorIndexOfWakeupTime);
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
        _statement.release();
      }
    });
  }

  @Override
  public List<SleepSettingItem> getReportSettingList() {
    final String _sql = "SELECT * FROM SleepSettingItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfGmtOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtOffset");
      final int _cursorIndexOfSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepTime");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfWakeupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeupTime");
      final List<SleepSettingItem> _result = new ArrayList<SleepSettingItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepSettingItem _item;
        _item = new SleepSettingItem();
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpGmtOffset;
        _tmpGmtOffset = _cursor.getInt(_cursorIndexOfGmtOffset);
        _item.setGmtOffset(_tmpGmtOffset);
        if (_cursor.isNull(_cursorIndexOfSleepTime)) {
          _item.sleepTime = null;
        } else {
          _item.sleepTime = _cursor.getString(_cursorIndexOfSleepTime);
        }
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _item.timezone = null;
        } else {
          _item.timezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfWakeupTime)) {
          _item.wakeupTime = null;
        } else {
          _item.wakeupTime = _cursor.getString(_cursorIndexOfWakeupTime);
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
  public SleepSettingItem getSettingItem(final String deviceId) {
    final String _sql = "SELECT * FROM SleepSettingItem WHERE deviceId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfGmtOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "gmtOffset");
      final int _cursorIndexOfSleepTime = CursorUtil.getColumnIndexOrThrow(_cursor, "sleepTime");
      final int _cursorIndexOfTimezone = CursorUtil.getColumnIndexOrThrow(_cursor, "timezone");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfWakeupTime = CursorUtil.getColumnIndexOrThrow(_cursor, "wakeupTime");
      final SleepSettingItem _result;
      if (_cursor.moveToFirst()) {
        _result = new SleepSettingItem();
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.deviceId = null;
        } else {
          _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        final int _tmpGmtOffset;
        _tmpGmtOffset = _cursor.getInt(_cursorIndexOfGmtOffset);
        _result.setGmtOffset(_tmpGmtOffset);
        if (_cursor.isNull(_cursorIndexOfSleepTime)) {
          _result.sleepTime = null;
        } else {
          _result.sleepTime = _cursor.getString(_cursorIndexOfSleepTime);
        }
        if (_cursor.isNull(_cursorIndexOfTimezone)) {
          _result.timezone = null;
        } else {
          _result.timezone = _cursor.getString(_cursorIndexOfTimezone);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.userId = null;
        } else {
          _result.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfWakeupTime)) {
          _result.wakeupTime = null;
        } else {
          _result.wakeupTime = _cursor.getString(_cursorIndexOfWakeupTime);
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
