package com.cyvitia.app.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.cyvitia.app.database.dao.MediaFileItemDao;
import com.cyvitia.app.database.dao.MediaFileItemDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MediaFileItemDB_Impl extends MediaFileItemDB {
  private volatile MediaFileItemDao _mediaFileItemDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `MediaFileItem` (`deviceId` TEXT NOT NULL, `ts` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, `hu` REAL NOT NULL, `te` REAL NOT NULL, `bp` INTEGER NOT NULL, `mo` INTEGER NOT NULL, `nm` INTEGER NOT NULL, `ni` INTEGER NOT NULL, `na` INTEGER NOT NULL, `ve` INTEGER NOT NULL, `pr` INTEGER NOT NULL, `se` INTEGER NOT NULL, `be` INTEGER NOT NULL, `bw` INTEGER NOT NULL, PRIMARY KEY(`deviceId`, `ts`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9eb50dc38e051871f85049aa8d5004a7')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `MediaFileItem`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsMediaFileItem = new HashMap<String, TableInfo.Column>(15);
        _columnsMediaFileItem.put("deviceId", new TableInfo.Column("deviceId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("ts", new TableInfo.Column("ts", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("hu", new TableInfo.Column("hu", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("te", new TableInfo.Column("te", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("bp", new TableInfo.Column("bp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("mo", new TableInfo.Column("mo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("nm", new TableInfo.Column("nm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("ni", new TableInfo.Column("ni", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("na", new TableInfo.Column("na", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("ve", new TableInfo.Column("ve", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("pr", new TableInfo.Column("pr", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("se", new TableInfo.Column("se", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("be", new TableInfo.Column("be", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMediaFileItem.put("bw", new TableInfo.Column("bw", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMediaFileItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMediaFileItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMediaFileItem = new TableInfo("MediaFileItem", _columnsMediaFileItem, _foreignKeysMediaFileItem, _indicesMediaFileItem);
        final TableInfo _existingMediaFileItem = TableInfo.read(db, "MediaFileItem");
        if (!_infoMediaFileItem.equals(_existingMediaFileItem)) {
          return new RoomOpenHelper.ValidationResult(false, "MediaFileItem(com.cyvitia.app.model.MediaFileItem).\n"
                  + " Expected:\n" + _infoMediaFileItem + "\n"
                  + " Found:\n" + _existingMediaFileItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9eb50dc38e051871f85049aa8d5004a7", "198bd0ec3d544abd09251aa62bb88ec6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "MediaFileItem");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `MediaFileItem`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MediaFileItemDao.class, MediaFileItemDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public MediaFileItemDao mediaFileItemDao() {
    if (_mediaFileItemDao != null) {
      return _mediaFileItemDao;
    } else {
      synchronized(this) {
        if(_mediaFileItemDao == null) {
          _mediaFileItemDao = new MediaFileItemDao_Impl(this);
        }
        return _mediaFileItemDao;
      }
    }
  }
}
