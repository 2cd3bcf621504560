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
import com.cyvitia.app.v2.features.lullaby.converter.SongItemConverter;
import com.cyvitia.app.v2.features.lullaby.data.LullabyItem;
import com.cyvitia.app.v2.features.lullaby.data.SongItem;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class LullabyItemDao_Impl extends LullabyItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<LullabyItem> __insertionAdapterOfLullabyItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteLullabyItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLullabies;

  public LullabyItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLullabyItem = new EntityInsertionAdapter<LullabyItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `LullabyItem` (`version`,`modifiedTs`,`songs`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final LullabyItem entity) {
        statement.bindLong(1, entity.getVersion());
        if (entity.getModifiedTs() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getModifiedTs());
        }
        final String _tmp = SongItemConverter.INSTANCE.fromList(entity.getSongs());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteLullabyItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LullabyItem WHERE version=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllLullabies = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LullabyItem";
        return _query;
      }
    };
  }

  @Override
  public void insertLullabyItem(final LullabyItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfLullabyItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteLullabyItem(final int version) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteLullabyItem.acquire();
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
      __preparedStmtOfDeleteLullabyItem.release(_stmt);
    }
  }

  @Override
  public void deleteAllLullabies() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLullabies.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllLullabies.release(_stmt);
    }
  }

  @Override
  public LiveData<LullabyItem> getLullabiesLiveData() {
    final String _sql = "SELECT * FROM LullabyItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"LullabyItem"}, false, new Callable<LullabyItem>() {
      @Override
      @Nullable
      public LullabyItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTs");
          final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
          final LullabyItem _result;
          if (_cursor.moveToFirst()) {
            _result = new LullabyItem();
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
            final List<SongItem> _tmpSongs;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfSongs)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfSongs);
            }
            _tmpSongs = SongItemConverter.INSTANCE.fromString(_tmp);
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
  public LullabyItem getLullabies() {
    final String _sql = "SELECT * FROM LullabyItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfModifiedTs = CursorUtil.getColumnIndexOrThrow(_cursor, "modifiedTs");
      final int _cursorIndexOfSongs = CursorUtil.getColumnIndexOrThrow(_cursor, "songs");
      final LullabyItem _result;
      if (_cursor.moveToFirst()) {
        _result = new LullabyItem();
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
        final List<SongItem> _tmpSongs;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfSongs)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfSongs);
        }
        _tmpSongs = SongItemConverter.INSTANCE.fromString(_tmp);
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
