/*
 * Concrete AlertItemDB that supplies Room with the table schema, schema validation, invalidation
 * tracking and the DAO. createOpenHelper wraps a RoomOpenHelper delegate, whose callbacks create,
 * drop, open and validate the single AlertItem table, and hands it to the configured SQLite open
 * helper factory. alertItemDao lazily builds one AlertItemDao_Impl and shares it. clearAllTables
 * empties the table and then compacts the file.
 */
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

import com.cyvitia.app.database.dao.AlertItemDao;
import com.cyvitia.app.database.dao.AlertItemDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AlertItemDB_Impl extends AlertItemDB {
    private volatile AlertItemDao _alertItemDao;

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        HashMap map = new HashMap(0);
        HashMap map2 = new HashMap(0);
        // Only the AlertItem table is tracked. The two empty maps mean there are no shadow tables
        // and no views.
        return new InvalidationTracker(this, map, map2, new String[]{"AlertItem"});
    }

    @Override
    public AlertItemDao alertItemDao() {
        if (this._alertItemDao != null) {
            return this._alertItemDao;
        }

        // The second check under the database lock keeps concurrent first calls on one DAO. The
        // volatile field makes the published DAO visible to other threads.
        synchronized (this) {
            if (this._alertItemDao == null) {
                this._alertItemDao = new AlertItemDao_Impl(this);
            }

            return this._alertItemDao;
        }
    }

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // Version 10 matches the @Database version declared on AlertItemDB.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(10) {
            @Override
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Column types and NOT NULL flags here must agree with the expected columns in
                // onValidateSchema, or opening fails validation.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `AlertItem` (`alert_id` TEXT NOT NULL, `device_id` TEXT, `image` TEXT, `params` TEXT, `title` TEXT, `tp` TEXT, `user_id` TEXT, `created` TEXT, `feedback` INTEGER NOT NULL, `feedback_reason` TEXT, `profile` TEXT, `sound` TEXT, `ts` INTEGER NOT NULL, `type` INTEGER NOT NULL, `section_title` TEXT, PRIMARY KEY(`alert_id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Records the schema identity hash, so a later open can check whether the on-disk
                // schema matches this code.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b6cb44bae56828e6fa10803a0a05c11a')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `AlertItem`");
                // After the drop, each registered RoomDatabase.Callback receives
                // onDestructiveMigration with the same database.
                if (AlertItemDB_Impl.this.mCallbacks != null) {
                    int size = AlertItemDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AlertItemDB_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AlertItemDB_Impl.this.mCallbacks != null) {
                    int size = AlertItemDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AlertItemDB_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }

            }

            @Override
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The database handle and invalidation tracker are set up before the registered
                // onOpen callbacks run.
                AlertItemDB_Impl.this.mDatabase = supportSQLiteDatabase;
                AlertItemDB_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AlertItemDB_Impl.this.mCallbacks != null) {
                    int size = AlertItemDB_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AlertItemDB_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }

            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Drops FTS sync triggers before a migration. The only table in this schema is not
                // an FTS table.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                HashMap hashMap = new HashMap(15);
                // Column arguments are name, type, NOT NULL, primary key position and default
                // value. alert_id is the only primary key column, at position 1, and feedback, ts
                // and type are the other NOT NULL columns.
                hashMap.put("alert_id", new TableInfo.Column("alert_id", "TEXT", true, 1, (String) null, 1));
                hashMap.put("device_id", new TableInfo.Column("device_id", "TEXT", false, 0, (String) null, 1));
                hashMap.put("image", new TableInfo.Column("image", "TEXT", false, 0, (String) null, 1));
                hashMap.put("params", new TableInfo.Column("params", "TEXT", false, 0, (String) null, 1));
                hashMap.put("title", new TableInfo.Column("title", "TEXT", false, 0, (String) null, 1));
                hashMap.put("tp", new TableInfo.Column("tp", "TEXT", false, 0, (String) null, 1));
                hashMap.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, (String) null, 1));
                hashMap.put("created", new TableInfo.Column("created", "TEXT", false, 0, (String) null, 1));
                hashMap.put("feedback", new TableInfo.Column("feedback", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("feedback_reason", new TableInfo.Column("feedback_reason", "TEXT", false, 0, (String) null, 1));
                hashMap.put("profile", new TableInfo.Column("profile", "TEXT", false, 0, (String) null, 1));
                hashMap.put("sound", new TableInfo.Column("sound", "TEXT", false, 0, (String) null, 1));
                hashMap.put("ts", new TableInfo.Column("ts", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("type", new TableInfo.Column("type", "INTEGER", true, 0, (String) null, 1));
                hashMap.put("section_title", new TableInfo.Column("section_title", "TEXT", false, 0, (String) null, 1));
                // The empty foreign key and index sets mean the on-disk table must have neither
                // for validation to pass.
                TableInfo tableInfo = new TableInfo("AlertItem", hashMap, new HashSet(0), new HashSet(0));
                TableInfo existingTableInfo = TableInfo.read(supportSQLiteDatabase, "AlertItem");
                if (tableInfo.equals(existingTableInfo)) {
                    return new RoomOpenHelper.ValidationResult(true, (String) null);
                }
                // A mismatch fails the open with a message listing the expected and the found
                // table info.
                return new RoomOpenHelper.ValidationResult(false, "AlertItem(com.cyvitia.app.model.AlertItem).\n Expected:\n" + tableInfo + "\n Found:\n" + existingTableInfo);
            }
        }, "b6cb44bae56828e6fa10803a0a05c11a", "d482ed04da55a1fd11ab09808c4d9948");
        // The open helper is built from the configured factory and database name, with this
        // RoomOpenHelper as its callback.
        return databaseConfiguration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context).name(databaseConfiguration.name).callback(roomOpenHelper).build());
    }

    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        HashMap hashMap = new HashMap();
        hashMap.put(AlertItemDao.class, AlertItemDao_Impl.getRequiredConverters());
        return hashMap;
    }

    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> map) {
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, since clearing does blocking writes.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `AlertItem`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Once the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file. VACUUM then shrinks the file, but only when no outer transaction is still
            // open, because SQLite refuses VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }

        }

    }
}
