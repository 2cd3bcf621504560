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
import com.cyvitia.app.database.dao.SleepItemDao;
import com.cyvitia.app.database.dao.SleepItemDao_Impl;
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
public final class SleepItemDB_Impl extends SleepItemDB {
  private volatile SleepItemDao _sleepItemDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `SleepItem` (`reportId` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `userId` TEXT NOT NULL, `deviceId` TEXT, `dailySummary` TEXT, `daytimeReport` TEXT, `created` TEXT, `modified` TEXT, `content` TEXT, `routineChart` TEXT, `feedback` TEXT, `feedbackType` TEXT, `feedbackTime` TEXT, `feedbackReason` TEXT, `daytimeFeedback` TEXT, `daytimeFeedbackTime` TEXT, `daytimeFeedbackReason` TEXT, PRIMARY KEY(`reportId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '108a3b698541e61e8262e044353734a0')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `SleepItem`");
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
        final HashMap<String, TableInfo.Column> _columnsSleepItem = new HashMap<String, TableInfo.Column>(17);
        _columnsSleepItem.put("reportId", new TableInfo.Column("reportId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("dailySummary", new TableInfo.Column("dailySummary", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("daytimeReport", new TableInfo.Column("daytimeReport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("created", new TableInfo.Column("created", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("modified", new TableInfo.Column("modified", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("content", new TableInfo.Column("content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("routineChart", new TableInfo.Column("routineChart", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("feedback", new TableInfo.Column("feedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("feedbackType", new TableInfo.Column("feedbackType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("feedbackTime", new TableInfo.Column("feedbackTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("feedbackReason", new TableInfo.Column("feedbackReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("daytimeFeedback", new TableInfo.Column("daytimeFeedback", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("daytimeFeedbackTime", new TableInfo.Column("daytimeFeedbackTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSleepItem.put("daytimeFeedbackReason", new TableInfo.Column("daytimeFeedbackReason", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSleepItem = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSleepItem = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSleepItem = new TableInfo("SleepItem", _columnsSleepItem, _foreignKeysSleepItem, _indicesSleepItem);
        final TableInfo _existingSleepItem = TableInfo.read(db, "SleepItem");
        if (!_infoSleepItem.equals(_existingSleepItem)) {
          return new RoomOpenHelper.ValidationResult(false, "SleepItem(com.cyvitia.app.v2.model.SleepItem).\n"
                  + " Expected:\n" + _infoSleepItem + "\n"
                  + " Found:\n" + _existingSleepItem);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "108a3b698541e61e8262e044353734a0", "edfb87d0002076c3855b943f04d99a50");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SleepItem");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SleepItem`");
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
    _typeConvertersMap.put(SleepItemDao.class, SleepItemDao_Impl.getRequiredConverters());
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
  public SleepItemDao sleepItemDao() {
    if (_sleepItemDao != null) {
      return _sleepItemDao;
    } else {
      synchronized(this) {
        if(_sleepItemDao == null) {
          _sleepItemDao = new SleepItemDao_Impl(this);
        }
        return _sleepItemDao;
      }
    }
  }
}
