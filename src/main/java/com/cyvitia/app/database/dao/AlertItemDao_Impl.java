/*
 * Stores and reads AlertItem rows in the SQLite table `AlertItem` through a Room database,
 * implementing the abstract AlertItemDao. Writes use one insert-or-replace adapter and two
 * reusable prepared statements (delete by alert_id, update feedback), each run inside its own
 * transaction that commits only if the statement finishes without throwing. Reads map the same
 * fifteen columns by name into a new AlertItem. Results come back once (`getAlertItem`,
 * `lastAlertItem`), as a LiveData that re-queries whenever the table changes (`allAlertItems`), or
 * as a paging factory (`allAlertPages`). The column names in the insert, in the bind order and in
 * every read mapping must change together.
 */
package com.cyvitia.app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvitia.app.model.AlertItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete DAO bound to one RoomDatabase; all statements are built in the constructor and shared
 * by every call on this instance.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AlertItemDao_Impl extends AlertItemDao {
  // Database every statement runs against; it also supplies the invalidation tracker that drives
  // the LiveData and paging sources.
  private final RoomDatabase __db;

  // Compiled INSERT reused across inserts; each call binds one AlertItem's fields to the fifteen
  // placeholders in column order.
  private final EntityInsertionAdapter<AlertItem> __insertionAdapterOfAlertItem;

  // Reusable DELETE statement; every acquire() in deleteAlertItem is paired with a release() in a
  // finally block so the next call can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAlertItem;

  // Reusable UPDATE statement for the feedback columns, with the same acquire/release pairing as
  // the delete statement.
  private final SharedSQLiteStatement __preparedStmtOfUpdateFeedback;

  // Only the SQL text is supplied here; Room compiles each statement from createQuery() when it is
  // first acquired, so building this object does not touch the database.
  public AlertItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAlertItem = new EntityInsertionAdapter<AlertItem>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE means a new row that conflicts on a unique or primary key deletes the
        // old row and writes every column again, including feedback and feedback_reason.
        // Placeholder positions 1 to 15 follow the column list, and bind() must use the same
        // order.
        return "INSERT OR REPLACE INTO `AlertItem` (`alert_id`,`device_id`,`image`,`params`,`title`,`tp`,`user_id`,`created`,`feedback`,`feedback_reason`,`profile`,`sound`,`ts`,`type`,`section_title`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AlertItem value) {
        if (value.alert_id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.alert_id);
        }
        if (value.device_id == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.device_id);
        }
        if (value.image == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.image);
        }
        if (value.params == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.params);
        }
        if (value.title == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.title);
        }
        if (value.tp == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.tp);
        }
        if (value.user_id == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.user_id);
        }
        if (value.created == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.created);
        }
        // The int feedback value is widened to long for bindLong.
        stmt.bindLong(9, value.feedback);
        if (value.feedback_reason == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.feedback_reason);
        }
        if (value.profile == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.profile);
        }
        if (value.sound == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.sound);
        }
        // ts is already a long; type is an int widened the same way as feedback.
        stmt.bindLong(13, value.ts);
        stmt.bindLong(14, value.type);
        if (value.section_title == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.section_title);
        }
      }
    };
    this.__preparedStmtOfDeleteAlertItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // In SQL `alert_id = NULL` is never true, so a null id binds NULL here and deletes
        // nothing.
        final String _query = "DELETE FROM AlertItem WHERE alert_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFeedback = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is feedback, feedback_reason, alert_id; updateFeedback binds its
        // arguments in exactly this order.
        final String _query = "UPDATE AlertItem SET feedback = ?, feedback_reason = ? WHERE alert_id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps to a plain string or number and needs no type
  // converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts or replaces one row inside a transaction; if the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void insertAlertItem(final AlertItem alertItem) {
    // Rejects this blocking call while a suspending transaction is open, so it cannot conflict
    // with one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlertItem.insert(alertItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row whose alert_id equals id; an id with no matching row changes nothing and
  // raises no error.
  @Override
  public void deleteAlertItem(final String id) {
    __db.assertNotSuspendingTransaction();
    // acquire() hands back the shared compiled statement when it is free, or a new one when
    // another caller holds it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAlertItem.acquire();
    int _argIndex = 1;
    // The id is bound before the transaction starts; binding does not touch the database.
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Releasing after endTransaction returns the statement for reuse whether the delete
      // succeeded or threw.
      __preparedStmtOfDeleteAlertItem.release(_stmt);
    }
  }

  // Returns a LiveData holding every alert, newest first, that is re-queried whenever the
  // AlertItem table is written.
  @Override
  public LiveData<List<AlertItem>> allAlertItems() {
    // created is read and written as a string, so the DESC order is a text comparison;
    // newest-first holds only if created strings sort chronologically as text. SQLite treats NULL
    // as the smallest value, so rows with a NULL created come last.
    final String _sql = "SELECT * FROM AlertItem ORDER BY created DESC";
    // No arguments to bind; this query object is kept for every re-run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches the table name `AlertItem`; Room's tracker runs the callable on a background
    // executor while the LiveData has active observers and again after each invalidation of that
    // table. The false argument means the query does not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AlertItem"}, false, new Callable<List<AlertItem>>() {
      @Override
      public List<AlertItem> call() throws Exception {
        // Runs the query without copying the cursor into memory; the cursor is closed in the
        // finally block of this call.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order that `SELECT
          // *` returns does not matter; a missing column throws here before any row is read.
          final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTp = CursorUtil.getColumnIndexOrThrow(_cursor, "tp");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
          final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_reason");
          final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
          final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "section_title");
          // Sized to the row count so the list does not grow while rows are added; an empty table
          // yields an empty list, never null.
          final List<AlertItem> _result = new ArrayList<AlertItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final AlertItem _item;
            _item = new AlertItem();
            // Each string column is checked for NULL first so a NULL value becomes a null field.
            if (_cursor.isNull(_cursorIndexOfAlertId)) {
              _item.alert_id = null;
            } else {
              _item.alert_id = _cursor.getString(_cursorIndexOfAlertId);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _item.device_id = null;
            } else {
              _item.device_id = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _item.image = null;
            } else {
              _item.image = _cursor.getString(_cursorIndexOfImage);
            }
            if (_cursor.isNull(_cursorIndexOfParams)) {
              _item.params = null;
            } else {
              _item.params = _cursor.getString(_cursorIndexOfParams);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _item.title = null;
            } else {
              _item.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfTp)) {
              _item.tp = null;
            } else {
              _item.tp = _cursor.getString(_cursorIndexOfTp);
            }
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.user_id = null;
            } else {
              _item.user_id = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _item.created = null;
            } else {
              _item.created = _cursor.getString(_cursorIndexOfCreated);
            }
            // feedback, ts and type are primitives and are read without a NULL check.
            _item.feedback = _cursor.getInt(_cursorIndexOfFeedback);
            if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
              _item.feedback_reason = null;
            } else {
              _item.feedback_reason = _cursor.getString(_cursorIndexOfFeedbackReason);
            }
            if (_cursor.isNull(_cursorIndexOfProfile)) {
              _item.profile = null;
            } else {
              _item.profile = _cursor.getString(_cursorIndexOfProfile);
            }
            if (_cursor.isNull(_cursorIndexOfSound)) {
              _item.sound = null;
            } else {
              _item.sound = _cursor.getString(_cursorIndexOfSound);
            }
            _item.ts = _cursor.getLong(_cursorIndexOfTs);
            _item.type = _cursor.getInt(_cursorIndexOfType);
            if (_cursor.isNull(_cursorIndexOfSectionTitle)) {
              _item.section_title = null;
            } else {
              _item.section_title = _cursor.getString(_cursorIndexOfSectionTitle);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the query object must stay alive for later re-runs.
          _cursor.close();
        }
      }

      // The query object is released only when this callable is garbage collected, because every
      // re-query of the LiveData reuses it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot lookup by alert_id on the calling thread; returns null when no row matches, and so
  // also when id is null, because `alert_id = NULL` matches nothing.
  @Override
  public AlertItem getAlertItem(final String id) {
    final String _sql = "SELECT * FROM AlertItem WHERE alert_id = ?";
    // Takes a query object with room for one argument from Room's shared pool; it goes back to the
    // pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The check runs after binding and before the query, the same guard the write methods use.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTp = CursorUtil.getColumnIndexOrThrow(_cursor, "tp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_reason");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "section_title");
      final AlertItem _result;
      // Only the first row is mapped; any further rows with the same alert_id are ignored.
      if(_cursor.moveToFirst()) {
        _result = new AlertItem();
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _result.alert_id = null;
        } else {
          _result.alert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.device_id = null;
        } else {
          _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _result.params = null;
        } else {
          _result.params = _cursor.getString(_cursorIndexOfParams);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTp)) {
          _result.tp = null;
        } else {
          _result.tp = _cursor.getString(_cursorIndexOfTp);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.user_id = null;
        } else {
          _result.user_id = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _result.created = null;
        } else {
          _result.created = _cursor.getString(_cursorIndexOfCreated);
        }
        _result.feedback = _cursor.getInt(_cursorIndexOfFeedback);
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _result.feedback_reason = null;
        } else {
          _result.feedback_reason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _result.profile = null;
        } else {
          _result.profile = _cursor.getString(_cursorIndexOfProfile);
        }
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _result.sound = null;
        } else {
          _result.sound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfSectionTitle)) {
          _result.section_title = null;
        } else {
          _result.section_title = _cursor.getString(_cursorIndexOfSectionTitle);
        }
      } else {
        // An empty result gives null instead of throwing, so callers must check for it.
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the query in finally returns both even when a read
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Writes the value of type into the feedback column and reason into feedback_reason for the row
  // with this id. For example, updateFeedback("a1", 2, null) sets feedback = 2 and feedback_reason
  // = NULL on row a1. An unknown or null id updates zero rows without error.
  @Override
  public void updateFeedback(final String id, final int type, final String reason) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFeedback.acquire();
    int _argIndex = 1;
    // Position 1 is feedback, matching the SET clause order.
    _stmt.bindLong(_argIndex, type);
    _argIndex = 2;
    if (reason == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reason);
    }
    // The id goes last because it fills the WHERE placeholder.
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after the transaction ends so the statement can be reused even if the update
      // threw.
      __preparedStmtOfUpdateFeedback.release(_stmt);
    }
  }

  // Inserts or replaces the whole list in one transaction, so a failure on any element rolls back
  // all of them. Inside the list, a later item with the same key replaces an earlier one; an empty
  // list commits an empty transaction.
  @Override
  public void insertAlertItems(final List<AlertItem> alerts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfAlertItem.insert(alerts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the single newest alert by the same text ordering of created as allAlertItems, or null
  // when the table is empty.
  @Override
  public AlertItem lastAlertItem() {
    // LIMIT 1 keeps the result to at most one row, so moveToFirst below reads the newest row by
    // created.
    final String _sql = "SELECT * FROM AlertItem ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(_cursor, "alert_id");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "device_id");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(_cursor, "params");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTp = CursorUtil.getColumnIndexOrThrow(_cursor, "tp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback_reason");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(_cursor, "sound");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "section_title");
      final AlertItem _result;
      if(_cursor.moveToFirst()) {
        _result = new AlertItem();
        if (_cursor.isNull(_cursorIndexOfAlertId)) {
          _result.alert_id = null;
        } else {
          _result.alert_id = _cursor.getString(_cursorIndexOfAlertId);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _result.device_id = null;
        } else {
          _result.device_id = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _result.image = null;
        } else {
          _result.image = _cursor.getString(_cursorIndexOfImage);
        }
        if (_cursor.isNull(_cursorIndexOfParams)) {
          _result.params = null;
        } else {
          _result.params = _cursor.getString(_cursorIndexOfParams);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfTp)) {
          _result.tp = null;
        } else {
          _result.tp = _cursor.getString(_cursorIndexOfTp);
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.user_id = null;
        } else {
          _result.user_id = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _result.created = null;
        } else {
          _result.created = _cursor.getString(_cursorIndexOfCreated);
        }
        _result.feedback = _cursor.getInt(_cursorIndexOfFeedback);
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _result.feedback_reason = null;
        } else {
          _result.feedback_reason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _result.profile = null;
        } else {
          _result.profile = _cursor.getString(_cursorIndexOfProfile);
        }
        if (_cursor.isNull(_cursorIndexOfSound)) {
          _result.sound = null;
        } else {
          _result.sound = _cursor.getString(_cursorIndexOfSound);
        }
        _result.ts = _cursor.getLong(_cursorIndexOfTs);
        _result.type = _cursor.getInt(_cursorIndexOfType);
        if (_cursor.isNull(_cursorIndexOfSectionTitle)) {
          _result.section_title = null;
        } else {
          _result.section_title = _cursor.getString(_cursorIndexOfSectionTitle);
        }
      } else {
        // Null result here means the table had no rows.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released in finally so the pooled query object is returned even when mapping throws.
      _statement.release();
    }
  }

  // Returns a factory for paged loading. Each create() builds a new LimitOffsetDataSource over the
  // same bound query, which loads pages with LIMIT/OFFSET and is invalidated when the AlertItem
  // table changes; the paging library then asks the factory for a fresh source.
  @Override
  public DataSource.Factory<Integer, AlertItem> allAlertPages(final long ts) {
    // Keeps rows whose ts is at or after the argument, plus rows whose ts is 0. For example, with
    // ts = 1000 rows with ts 1500 and 0 are kept and a row with ts 900 is dropped; passing 0 keeps
    // every row with a non-negative ts.
    final String _sql = "SELECT * FROM AlertItem WHERE ts >= ? OR ts = 0 ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Bound once when the factory is built, so every data source this factory creates filters with
    // the same ts.
    _statement.bindLong(_argIndex, ts);
    return new DataSource.Factory<Integer, AlertItem>() {
      @Override
      public LimitOffsetDataSource<AlertItem> create() {
        // The arguments pass no transaction wrapper (false), register the table observer at
        // construction (true), and watch the table `AlertItem`.
        return new LimitOffsetDataSource<AlertItem>(__db, _statement, false, true, "AlertItem") {
          @Override
          protected List<AlertItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfAlertId = CursorUtil.getColumnIndexOrThrow(cursor, "alert_id");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "device_id");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfParams = CursorUtil.getColumnIndexOrThrow(cursor, "params");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfTp = CursorUtil.getColumnIndexOrThrow(cursor, "tp");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(cursor, "feedback");
            final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(cursor, "feedback_reason");
            final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(cursor, "profile");
            final int _cursorIndexOfSound = CursorUtil.getColumnIndexOrThrow(cursor, "sound");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfSectionTitle = CursorUtil.getColumnIndexOrThrow(cursor, "section_title");
            // Sized to the page's row count; a page past the end gives an empty list.
            final List<AlertItem> _result = new ArrayList<AlertItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final AlertItem _item;
              _item = new AlertItem();
              if (cursor.isNull(_cursorIndexOfAlertId)) {
                _item.alert_id = null;
              } else {
                _item.alert_id = cursor.getString(_cursorIndexOfAlertId);
              }
              if (cursor.isNull(_cursorIndexOfDeviceId)) {
                _item.device_id = null;
              } else {
                _item.device_id = cursor.getString(_cursorIndexOfDeviceId);
              }
              if (cursor.isNull(_cursorIndexOfImage)) {
                _item.image = null;
              } else {
                _item.image = cursor.getString(_cursorIndexOfImage);
              }
              if (cursor.isNull(_cursorIndexOfParams)) {
                _item.params = null;
              } else {
                _item.params = cursor.getString(_cursorIndexOfParams);
              }
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _item.title = null;
              } else {
                _item.title = cursor.getString(_cursorIndexOfTitle);
              }
              if (cursor.isNull(_cursorIndexOfTp)) {
                _item.tp = null;
              } else {
                _item.tp = cursor.getString(_cursorIndexOfTp);
              }
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _item.user_id = null;
              } else {
                _item.user_id = cursor.getString(_cursorIndexOfUserId);
              }
              if (cursor.isNull(_cursorIndexOfCreated)) {
                _item.created = null;
              } else {
                _item.created = cursor.getString(_cursorIndexOfCreated);
              }
              // Primitive columns are read without a NULL check, as in the other mappings.
              _item.feedback = cursor.getInt(_cursorIndexOfFeedback);
              if (cursor.isNull(_cursorIndexOfFeedbackReason)) {
                _item.feedback_reason = null;
              } else {
                _item.feedback_reason = cursor.getString(_cursorIndexOfFeedbackReason);
              }
              if (cursor.isNull(_cursorIndexOfProfile)) {
                _item.profile = null;
              } else {
                _item.profile = cursor.getString(_cursorIndexOfProfile);
              }
              if (cursor.isNull(_cursorIndexOfSound)) {
                _item.sound = null;
              } else {
                _item.sound = cursor.getString(_cursorIndexOfSound);
              }
              _item.ts = cursor.getLong(_cursorIndexOfTs);
              _item.type = cursor.getInt(_cursorIndexOfType);
              if (cursor.isNull(_cursorIndexOfSectionTitle)) {
                _item.section_title = null;
              } else {
                _item.section_title = cursor.getString(_cursorIndexOfSectionTitle);
              }
              _result.add(_item);
            }
            // The list keeps the cursor's order, so pages stay sorted by created DESC.
            return _result;
          }
        };
      }
    };
  }
}
