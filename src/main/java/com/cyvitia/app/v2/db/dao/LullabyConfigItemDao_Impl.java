package com.cyvitia.app.v2.db.dao;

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
import com.cyvitia.app.v2.features.lullaby.converter.SongConfigItemConverter;
import com.cyvitia.app.v2.features.lullaby.data.LullabyConfigItem;
import com.cyvitia.app.v2.features.lullaby.data.SongConfigItem;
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
public final class LullabyConfigItemDao_Impl extends LullabyConfigItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LullabyConfigItem> __insertionAdapterOfLullabyConfigItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLullabyConfigItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLullabyConfigs;

  public LullabyConfigItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLullabyConfigItem = new EntityInsertionAdapter<LullabyConfigItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LullabyConfigItem` (`version`,`modifiedTs`,`songs`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LullabyConfigItem entity) {
        statement.bindLong(1, entity.getVersion());
        if (entity.getModifiedTs() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getModifiedTs());
        }
        final String _tmp = SongConfigItemConverter.INSTANCE.fromList(entity.getSongs());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteLullabyConfigItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LullabyConfigItem WHERE version=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLullabyConfigs = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LullabyConfigItem";
        return _query;
      }
    };
  }

  @Override
  public void insertLullabyConfigItem(final LullabyConfigItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLullabyConfigItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLullabyConfigItem(final int version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLullabyConfigItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, version);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteLullabyConfigItem.release(_stmt);
    }
  }

  @Override
  public void deleteAllLullabyConfigs() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLullabyConfigs.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLullabyConfigs.release(_stmt);
    }
  }

  @Override
  public LiveData<LullabyConfigItem> getLullabyConfigsLiveData() {
    final String _sql = "SELECT * FROM LullabyConfigItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"LullabyConfigItem"}, false, new Callable<LullabyConfigItem>() {
      @Override
      @Nullable
      public LullabyConfigItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTs");
          final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
          final LullabyConfigItem _result;
          if (_cursor.moveToFirst()) {
            _result = new LullabyConfigItem();
            final int _tmpVersion;
            _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
            _result.setVersion(_tmpVersion);
            final String _tmpModifiedTs;
            if (_cursor.isNull(_cursorIndexOfModifiedTs)) {
              _tmpModifiedTs = null;
            } else {
              _tmpModifiedTs = _cursor.getString(_cursorIndexOfModifiedTs);
            }
            _result.setModifiedTs(_tmpModifiedTs);
            final ArrayList<SongConfigItem> _tmpSongs;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSongs)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSongs);
            }
            _tmpSongs = SongConfigItemConverter.INSTANCE.fromString(_tmp);
            _result.setSongs(_tmpSongs);
          } else {
            _result = null;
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
  public LullabyConfigItem getLullabyConfigs() {
    final String _sql = "SELECT * FROM LullabyConfigItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTs");
      final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
      final LullabyConfigItem _result;
      if (_cursor.moveToFirst()) {
        _result = new LullabyConfigItem();
        final int _tmpVersion;
        _tmpVersion = _cursor.getInt(_cursorIndexOfVersion);
        _result.setVersion(_tmpVersion);
        final String _tmpModifiedTs;
        if (_cursor.isNull(_cursorIndexOfModifiedTs)) {
          _tmpModifiedTs = null;
        } else {
          _tmpModifiedTs = _cursor.getString(_cursorIndexOfModifiedTs);
        }
        _result.setModifiedTs(_tmpModifiedTs);
        final ArrayList<SongConfigItem> _tmpSongs;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSongs)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSongs);
        }
        _tmpSongs = SongConfigItemConverter.INSTANCE.fromString(_tmp);
        _result.setSongs(_tmpSongs);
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
