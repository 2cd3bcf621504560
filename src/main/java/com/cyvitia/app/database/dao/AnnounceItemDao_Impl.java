/*
 * Stores announcement records in the Room-managed SQLite table AnnounceItem and reads them back as
 * AnnounceItem objects with fifteen columns. Writes go through an insert-or-replace adapter, an
 * update adapter matched on id, or a reusable delete-by-id statement, and each write runs inside
 * its own transaction so it commits whole or rolls back. Reads come in three forms: an observed
 * single pop-up item that re-queries whenever the table changes, a paged factory for banners, and
 * a blocking list of every row. Each read maps cursor columns by name, turning NULL text into null
 * fields.
 */
package com.cyvitia.app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.cyvitia.app.model.AnnounceItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Silences the unchecked and deprecation warnings raised by the Room and paging helper types used
 * in this class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnnounceItemDao_Impl extends AnnounceItemDao {
  // Every statement, query and transaction below runs against this one database instance.
  private final RoomDatabase __db;

  // Writes whole rows with INSERT OR REPLACE. A new row that conflicts on a unique or primary key
  // deletes the old row instead of failing.
  private final EntityInsertionAdapter<AnnounceItem> __insertionAdapterOfAnnounceItem;

  // Rewrites every column of the row whose id equals the item's id.
  private final EntityDeletionOrUpdateAdapter<AnnounceItem> __updateAdapterOfAnnounceItem;

  // A single compiled DELETE shared across calls. Each call must acquire it and release it so
  // later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAnnounceItem;

  // Only builds the adapters and the shared statement. Nothing touches the database until a DAO
  // method is called.
  public AnnounceItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAnnounceItem = new EntityInsertionAdapter<AnnounceItem>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes in bind below: id is 1 and showed is 15.
        // Reordering either side would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `AnnounceItem` (`id`,`name`,`title`,`content`,`lang`,`ts`,`endDate`,`lastModified`,`action`,`secondaryActions`,`criterials`,`type`,`image`,`enabled`,`showed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceItem value) {
        // Each nullable String field is checked before binding, so a null field is stored as SQL
        // NULL rather than passed to bindString.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.lang == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lang);
        }
        if (value.ts == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ts);
        }
        if (value.endDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.endDate);
        }
        if (value.lastModified == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastModified);
        }
        if (value.action == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.action);
        }
        if (value.secondaryActions == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.secondaryActions);
        }
        if (value.criterials == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.criterials);
        }
        if (value.type == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.type);
        }
        if (value.image == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.image);
        }
        // enabled and showed are ints and are never NULL. The reads below filter on enabled = 1
        // and showed = 0, so callers are expected to store 0 or 1.
        stmt.bindLong(14, value.enabled);
        stmt.bindLong(15, value.showed);
      }
    };
    this.__updateAdapterOfAnnounceItem = new EntityDeletionOrUpdateAdapter<AnnounceItem>(__db) {
      @Override
      public String createQuery() {
        // The 16th placeholder is the WHERE id. SET id is bound from the same field, so this call
        // cannot move a row to a new id. For an item with id "a", it runs SET id = 'a', ... WHERE
        // id = 'a'. OR REPLACE drops any other row that a changed unique column would collide
        // with.
        return "UPDATE OR REPLACE `AnnounceItem` SET `id` = ?,`name` = ?,`title` = ?,`content` = ?,`lang` = ?,`ts` = ?,`endDate` = ?,`lastModified` = ?,`action` = ?,`secondaryActions` = ?,`criterials` = ?,`type` = ?,`image` = ?,`enabled` = ?,`showed` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AnnounceItem value) {
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.title == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.title);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.lang == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.lang);
        }
        if (value.ts == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.ts);
        }
        if (value.endDate == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.endDate);
        }
        if (value.lastModified == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.lastModified);
        }
        if (value.action == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.action);
        }
        if (value.secondaryActions == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.secondaryActions);
        }
        if (value.criterials == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.criterials);
        }
        if (value.type == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.type);
        }
        if (value.image == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.image);
        }
        stmt.bindLong(14, value.enabled);
        stmt.bindLong(15, value.showed);
        // Binds the id a second time, for the WHERE clause, because placeholders are positional
        // and each one needs its own value.
        if (value.id == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteAnnounceItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes by id only. A null argument is bound as NULL, and id = NULL is never true in
        // SQL, so nothing is deleted in that case.
        final String _query = "DELETE FROM AnnounceItem WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAnnounceItem(final AnnounceItem item) {
    // Room checks that this blocking call is not being made outside a suspending transaction that
    // is already open on another thread.
    __db.assertNotSuspendingTransaction();
    // setTransactionSuccessful must come before endTransaction for the insert to commit. If insert
    // throws, the flag is never set and endTransaction rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAnnounceItem.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAnnounceItems(final List<AnnounceItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes into one transaction. If any row fails, none are kept, and an empty
      // list commits an empty transaction.
      __insertionAdapterOfAnnounceItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateAnnounceItem(final AnnounceItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows changed, and that count is ignored here. An item whose id
      // matches no row changes nothing and raises no error.
      __updateAdapterOfAnnounceItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAnnounceItem(final String announceId) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction opens. Release happens in the finally block,
    // so the shared statement goes back for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAnnounceItem.acquire();
    if (announceId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, announceId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAnnounceItem.release(_stmt);
    }
  }

  @Override
  public LiveData<AnnounceItem> getAnnouncePopupItem(final String lang) {
    // Picks at most one enabled, not-yet-shown pop-up of either type in the given language.
    // lastModified is text, so DESC picks the greatest string. A null lang is bound as NULL and
    // matches no row.
    final String _sql = "SELECT * FROM AnnounceItem WHERE lang = ? AND enabled = 1 "
            + "AND showed = 0 AND (type = 'FULLSCREEN_POP_UP' OR type = 'BOTTOM_POP_UP') ORDER BY lastModified DESC LIMIT 1";
    // Takes a query object with room for one argument from Room's pool. The binding made here is
    // reused on every re-run of the LiveData below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // The LiveData observes the AnnounceItem table. It runs call on a background executor when it
    // becomes active and again after any write to that table invalidates it. The false means the
    // query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AnnounceItem"}, false, new Callable<AnnounceItem>() {
      @Override
      public AnnounceItem call() throws Exception {
        // Opens a plain cursor with no copy and no cancellation signal. The finally block below
        // closes it on every path.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per run by name. A missing column throws instead
          // of silently reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
          final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfSecondaryActions = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryActions");
          final int _cursorIndexOfCriterials = CursorUtil.getColumnIndexOrThrow(_cursor, "criterials");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
          final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "showed");
          final AnnounceItem _result;
          // With no matching row, moveToFirst returns false and the LiveData emits null. Because
          // of LIMIT 1, at most one row is ever read.
          if(_cursor.moveToFirst()) {
            _result = new AnnounceItem();
            if (_cursor.isNull(_cursorIndexOfId)) {
              _result.id = null;
            } else {
              _result.id = _cursor.getString(_cursorIndexOfId);
            }
            if (_cursor.isNull(_cursorIndexOfName)) {
              _result.name = null;
            } else {
              _result.name = _cursor.getString(_cursorIndexOfName);
            }
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _result.title = null;
            } else {
              _result.title = _cursor.getString(_cursorIndexOfTitle);
            }
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _result.content = null;
            } else {
              _result.content = _cursor.getString(_cursorIndexOfContent);
            }
            if (_cursor.isNull(_cursorIndexOfLang)) {
              _result.lang = null;
            } else {
              _result.lang = _cursor.getString(_cursorIndexOfLang);
            }
            if (_cursor.isNull(_cursorIndexOfTs)) {
              _result.ts = null;
            } else {
              _result.ts = _cursor.getString(_cursorIndexOfTs);
            }
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _result.endDate = null;
            } else {
              _result.endDate = _cursor.getString(_cursorIndexOfEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfLastModified)) {
              _result.lastModified = null;
            } else {
              _result.lastModified = _cursor.getString(_cursorIndexOfLastModified);
            }
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _result.action = null;
            } else {
              _result.action = _cursor.getString(_cursorIndexOfAction);
            }
            if (_cursor.isNull(_cursorIndexOfSecondaryActions)) {
              _result.secondaryActions = null;
            } else {
              _result.secondaryActions = _cursor.getString(_cursorIndexOfSecondaryActions);
            }
            if (_cursor.isNull(_cursorIndexOfCriterials)) {
              _result.criterials = null;
            } else {
              _result.criterials = _cursor.getString(_cursorIndexOfCriterials);
            }
            if (_cursor.isNull(_cursorIndexOfType)) {
              _result.type = null;
            } else {
              _result.type = _cursor.getString(_cursorIndexOfType);
            }
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _result.image = null;
            } else {
              _result.image = _cursor.getString(_cursorIndexOfImage);
            }
            // enabled and showed are read as plain ints, with no null check. A NULL in either
            // column would read as 0.
            _result.enabled = _cursor.getInt(_cursorIndexOfEnabled);
            _result.showed = _cursor.getInt(_cursorIndexOfShowed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is handed back only when this callable is garbage-collected. It has
      // to stay alive because every invalidation re-runs the same bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, AnnounceItem> getAnnounceBannerItems(final String lang) {
    // This query has no LIMIT because LimitOffsetDataSource pages through the results by adding
    // its own LIMIT and OFFSET to this statement.
    final String _sql = "SELECT * FROM AnnounceItem WHERE lang = ? AND enabled = 1 AND type = 'BANNER' ORDER BY lastModified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (lang == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lang);
    }
    // Each create call builds a new data source over the same bound statement. When the table
    // changes, the paging library drops the old source and asks this factory for a new one.
    return new DataSource.Factory<Integer, AnnounceItem>() {
      @Override
      public LimitOffsetDataSource<AnnounceItem> create() {
        // Arguments: false means the query is not run in a transaction, true registers the table
        // observer at once, and "AnnounceItem" is the table whose writes invalidate this source.
        return new LimitOffsetDataSource<AnnounceItem>(__db, _statement, false, true, "AnnounceItem") {
          @Override
          protected List<AnnounceItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(cursor, "lang");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
            final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(cursor, "lastModified");
            final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(cursor, "action");
            final int _cursorIndexOfSecondaryActions = CursorUtil.getColumnIndexOrThrow(cursor, "secondaryActions");
            final int _cursorIndexOfCriterials = CursorUtil.getColumnIndexOrThrow(cursor, "criterials");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "image");
            final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(cursor, "enabled");
            final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(cursor, "showed");
            // The list is sized to the page's row count up front. For example, a 20-row page
            // allocates 20 slots and never grows.
            final List<AnnounceItem> _result = new ArrayList<AnnounceItem>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits every row in ORDER BY
            // order and stops after the last one.
            while(cursor.moveToNext()) {
              final AnnounceItem _item;
              _item = new AnnounceItem();
              if (cursor.isNull(_cursorIndexOfId)) {
                _item.id = null;
              } else {
                _item.id = cursor.getString(_cursorIndexOfId);
              }
              if (cursor.isNull(_cursorIndexOfName)) {
                _item.name = null;
              } else {
                _item.name = cursor.getString(_cursorIndexOfName);
              }
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _item.title = null;
              } else {
                _item.title = cursor.getString(_cursorIndexOfTitle);
              }
              if (cursor.isNull(_cursorIndexOfContent)) {
                _item.content = null;
              } else {
                _item.content = cursor.getString(_cursorIndexOfContent);
              }
              if (cursor.isNull(_cursorIndexOfLang)) {
                _item.lang = null;
              } else {
                _item.lang = cursor.getString(_cursorIndexOfLang);
              }
              if (cursor.isNull(_cursorIndexOfTs)) {
                _item.ts = null;
              } else {
                _item.ts = cursor.getString(_cursorIndexOfTs);
              }
              if (cursor.isNull(_cursorIndexOfEndDate)) {
                _item.endDate = null;
              } else {
                _item.endDate = cursor.getString(_cursorIndexOfEndDate);
              }
              if (cursor.isNull(_cursorIndexOfLastModified)) {
                _item.lastModified = null;
              } else {
                _item.lastModified = cursor.getString(_cursorIndexOfLastModified);
              }
              if (cursor.isNull(_cursorIndexOfAction)) {
                _item.action = null;
              } else {
                _item.action = cursor.getString(_cursorIndexOfAction);
              }
              if (cursor.isNull(_cursorIndexOfSecondaryActions)) {
                _item.secondaryActions = null;
              } else {
                _item.secondaryActions = cursor.getString(_cursorIndexOfSecondaryActions);
              }
              if (cursor.isNull(_cursorIndexOfCriterials)) {
                _item.criterials = null;
              } else {
                _item.criterials = cursor.getString(_cursorIndexOfCriterials);
              }
              if (cursor.isNull(_cursorIndexOfType)) {
                _item.type = null;
              } else {
                _item.type = cursor.getString(_cursorIndexOfType);
              }
              if (cursor.isNull(_cursorIndexOfImage)) {
                _item.image = null;
              } else {
                _item.image = cursor.getString(_cursorIndexOfImage);
              }
              _item.enabled = cursor.getInt(_cursorIndexOfEnabled);
              _item.showed = cursor.getInt(_cursorIndexOfShowed);
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<AnnounceItem> getAllAnnounceFromDB() {
    // Returns every row, whatever its language, type or flags, newest lastModified string first.
    // The query takes no arguments, so the pooled statement has zero bind slots.
    final String _sql = "SELECT * FROM AnnounceItem ORDER BY lastModified DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // This read blocks the calling thread. Room applies the same check it uses for the writes
    // above.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfLang = CursorUtil.getColumnIndexOrThrow(_cursor, "lang");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
      final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfSecondaryActions = CursorUtil.getColumnIndexOrThrow(_cursor, "secondaryActions");
      final int _cursorIndexOfCriterials = CursorUtil.getColumnIndexOrThrow(_cursor, "criterials");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "showed");
      // With an empty table the loop never runs, and the method returns an empty list rather than
      // null.
      final List<AnnounceItem> _result = new ArrayList<AnnounceItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AnnounceItem _item;
        _item = new AnnounceItem();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfLang)) {
          _item.lang = null;
        } else {
          _item.lang = _cursor.getString(_cursorIndexOfLang);
        }
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _item.ts = null;
        } else {
          _item.ts = _cursor.getString(_cursorIndexOfTs);
        }
        if (_cursor.isNull(_cursorIndexOfEndDate)) {
          _item.endDate = null;
        } else {
          _item.endDate = _cursor.getString(_cursorIndexOfEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfLastModified)) {
          _item.lastModified = null;
        } else {
          _item.lastModified = _cursor.getString(_cursorIndexOfLastModified);
        }
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _item.action = null;
        } else {
          _item.action = _cursor.getString(_cursorIndexOfAction);
        }
        if (_cursor.isNull(_cursorIndexOfSecondaryActions)) {
          _item.secondaryActions = null;
        } else {
          _item.secondaryActions = _cursor.getString(_cursorIndexOfSecondaryActions);
        }
        if (_cursor.isNull(_cursorIndexOfCriterials)) {
          _item.criterials = null;
        } else {
          _item.criterials = _cursor.getString(_cursorIndexOfCriterials);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfImage)) {
          _item.image = null;
        } else {
          _item.image = _cursor.getString(_cursorIndexOfImage);
        }
        _item.enabled = _cursor.getInt(_cursorIndexOfEnabled);
        _item.showed = _cursor.getInt(_cursorIndexOfShowed);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The statement is used only once here, so it goes back to the pool right after the cursor
      // closes, unlike the LiveData query above.
      _cursor.close();
      _statement.release();
    }
  }

  // The table needs no type converters because every column maps directly to a String or int
  // field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
