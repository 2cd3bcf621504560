/*
 * Implements MemberItemDao on a RoomDatabase, storing MemberItem objects as rows of eight text
 * columns in the MemberItem table. Writes use three prepared forms built once in the constructor:
 * an insert-or-replace adapter for lists, an update-or-replace adapter keyed by id, and a reusable
 * delete-by-id statement. Each write runs in its own transaction. Reads repeat the same row
 * mapping in four places: one blocking list query and three paged factories. All four are ordered
 * by role descending, two of them filtered by role and deviceId. Every mapping reads columns by
 * name and keeps SQL NULL as a Java null.
 */
package com.cyvitia.app.database.dao;

import android.database.Cursor;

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

import com.cyvitia.app.model.MemberItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO whose adapters and delete statement are created once here and reused by every call
 * on this instance.
 */
public final class MemberItemDao_Impl extends MemberItemDao {
  /**
   * Database that owns every statement, cursor and transaction below; the adapters and the shared
   * delete statement are bound to this same instance.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT OR REPLACE statement used by insertMemberItems; with REPLACE, an
   * existing row that collides on a unique constraint is deleted and the new row written in its
   * place, so re-inserting a known member overwrites it instead of failing.
   */
  private final EntityInsertionAdapter<MemberItem> __insertionAdapterOfMemberItem;

  /**
   * Builds and binds the UPDATE OR REPLACE statement used by updateMemberItem, which finds the
   * target row by id.
   */
  private final EntityDeletionOrUpdateAdapter<MemberItem> __updateAdapterOfMemberItem;

  /**
   * Single compiled DELETE statement reused across deleteMemberItem calls; each call must acquire
   * it and release it again when done.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteMemberItem;

  public MemberItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberItem = new EntityInsertionAdapter<MemberItem>(__db) {
      @Override
      public String createQuery() {
        // The column list order fixes the placeholder numbers used in bind: id is 1 and deviceId
        // is 8, so adding or moving a column means renumbering every bind call below.
        return "INSERT OR REPLACE INTO `MemberItem` (`id`,`name`,`role`,`created`,`expiration`,`claimed`,`url`,`deviceId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberItem value) {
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
        if (value.role == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.role);
        }
        if (value.created == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.created);
        }
        if (value.expiration == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.expiration);
        }
        if (value.claimed == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.claimed);
        }
        if (value.url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.url);
        }
        if (value.deviceId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.deviceId);
        }
      }
    };
    this.__updateAdapterOfMemberItem = new EntityDeletionOrUpdateAdapter<MemberItem>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 8 set every column, and placeholder 9 picks the row whose id equals
        // the item's id; OR REPLACE means that if the new values clash with another row's unique
        // constraint, that other row is removed rather than the update failing.
        return "UPDATE OR REPLACE `MemberItem` SET `id` = ?,`name` = ?,`role` = ?,`created` = ?,`expiration` = ?,`claimed` = ?,`url` = ?,`deviceId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberItem value) {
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
        if (value.role == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.role);
        }
        if (value.created == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.created);
        }
        if (value.expiration == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.expiration);
        }
        if (value.claimed == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.claimed);
        }
        if (value.url == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.url);
        }
        if (value.deviceId == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.deviceId);
        }
        // Binds the id a second time for the WHERE clause; with the same value in 1 and 9 the row
        // keeps its id and only the other seven columns change. A null id binds NULL, and since
        // `id = NULL` is never true in SQL, no row is updated.
        if (value.id == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.id);
        }
      }
    };
    this.__preparedStmtOfDeleteMemberItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameterised by id only; the value is bound per call in deleteMemberItem.
        final String _query = "DELETE FROM MemberItem WHERE id = ?";
        return _query;
      }
    };
  }

  /**
   * Every column maps to a String field, so no type converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insertMemberItems(List<MemberItem> memberItems) {
    // Room check that rejects this blocking call when it would run inside a coroutine-based
    // transaction.
    __db.assertNotSuspendingTransaction();
    // One transaction covers the whole list: if inserting any item throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row of this call. An
    // empty list commits a transaction that changes nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberItem.insert(memberItems);
      __db.setTransactionSuccessful();
    } finally {
      // Always runs, and commits only if setTransactionSuccessful was reached above.
      __db.endTransaction();
    }
  }

  @Override
  public void updateMemberItem(MemberItem memberItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the update for one item and its affected-row count is ignored, so an item
      // whose id is not in the table changes nothing and raises no error.
      __updateAdapterOfMemberItem.handle(memberItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMemberItem(String post_id) {
    __db.assertNotSuspendingTransaction();
    // Takes the shared statement; the finally block below releases it so the next call can reuse
    // the same compiled statement.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMemberItem.acquire();
    int _argIndex = 1;
    // A null post_id binds SQL NULL, and because `id = NULL` is never true, nothing is deleted.
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
    }
    // Binding happens before the transaction opens; the statement runs inside it and is released
    // only after endTransaction.
    __db.beginTransaction();
    try {
      // An id that is not stored deletes zero rows without error.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMemberItem.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, MemberItem> getAllMemberItems() {
    // Text sort, descending: a row with role 'PARTNER' comes before one with 'OTHERS' because 'P'
    // sorts after 'O', and SQLite sorts NULL lowest, so rows with a null role come last.
    final String _sql = "SELECT * FROM MemberItem ORDER BY role DESC";
    // Takes no arguments; this one query object is kept for every data source the factory creates.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each call to create() builds a fresh data source over the same query, which lets the pager
    // rebuild its data after an invalidation.
    return new DataSource.Factory<Integer, MemberItem>() {
      @Override
      public LimitOffsetDataSource<MemberItem> create() {
        // The last arguments run the count and page queries without a wrapping transaction and
        // register an observer on the MemberItem table. Any write to that table, such as through
        // the methods above, then invalidates this data source, and the pager asks the factory for
        // a new one.
        return new LimitOffsetDataSource<MemberItem>(__db, _statement, false, true, "MemberItem") {
          @Override
          protected List<MemberItem> convertRows(Cursor cursor) {
            // Column positions are resolved by name once per cursor, not once per row;
            // getColumnIndexOrThrow throws if the result lacks a column, so a schema without
            // deviceId fails here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(cursor, "expiration");
            final int _cursorIndexOfClaimed = CursorUtil.getColumnIndexOrThrow(cursor, "claimed");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            // Sized from the row count so the list does not grow while filling; an empty page
            // gives an empty list.
            final List<MemberItem> _result = new ArrayList<MemberItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MemberItem _item;
              _item = new MemberItem();
              // Each column is checked with isNull first, so a SQL NULL becomes a Java null
              // without relying on how getString handles null values.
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
              if (cursor.isNull(_cursorIndexOfRole)) {
                _item.role = null;
              } else {
                _item.role = cursor.getString(_cursorIndexOfRole);
              }
              if (cursor.isNull(_cursorIndexOfCreated)) {
                _item.created = null;
              } else {
                _item.created = cursor.getString(_cursorIndexOfCreated);
              }
              if (cursor.isNull(_cursorIndexOfExpiration)) {
                _item.expiration = null;
              } else {
                _item.expiration = cursor.getString(_cursorIndexOfExpiration);
              }
              if (cursor.isNull(_cursorIndexOfClaimed)) {
                _item.claimed = null;
              } else {
                _item.claimed = cursor.getString(_cursorIndexOfClaimed);
              }
              if (cursor.isNull(_cursorIndexOfUrl)) {
                _item.url = null;
              } else {
                _item.url = cursor.getString(_cursorIndexOfUrl);
              }
              if (cursor.isNull(_cursorIndexOfDeviceId)) {
                _item.deviceId = null;
              } else {
                _item.deviceId = cursor.getString(_cursorIndexOfDeviceId);
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public List<MemberItem> getAllMemberFromDB() {
    // Same query and order as getAllMemberItems, but every row is read at once on the calling
    // thread rather than paged.
    final String _sql = "SELECT * FROM MemberItem ORDER BY role DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query now and returns a cursor over all matching rows; no cancellation signal is
    // passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(_cursor, "role");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(_cursor, "expiration");
      final int _cursorIndexOfClaimed = CursorUtil.getColumnIndexOrThrow(_cursor, "claimed");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      // An empty table yields an empty list, never null.
      final List<MemberItem> _result = new ArrayList<MemberItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final MemberItem _item;
        _item = new MemberItem();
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
        if (_cursor.isNull(_cursorIndexOfRole)) {
          _item.role = null;
        } else {
          _item.role = _cursor.getString(_cursorIndexOfRole);
        }
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _item.created = null;
        } else {
          _item.created = _cursor.getString(_cursorIndexOfCreated);
        }
        if (_cursor.isNull(_cursorIndexOfExpiration)) {
          _item.expiration = null;
        } else {
          _item.expiration = _cursor.getString(_cursorIndexOfExpiration);
        }
        if (_cursor.isNull(_cursorIndexOfClaimed)) {
          _item.claimed = null;
        } else {
          _item.claimed = _cursor.getString(_cursorIndexOfClaimed);
        }
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _item.url = null;
        } else {
          _item.url = _cursor.getString(_cursorIndexOfUrl);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closes the cursor and releases the query object in finally, so both happen even when a
      // column lookup or row mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, MemberItem> getOtherFamilyMemberItems(final String deviceId) {
    // Pages only rows whose role is 'OTHERS' and whose deviceId equals the argument.
    final String _sql = "SELECT * FROM MemberItem WHERE role = 'OTHERS' AND deviceId = ? ORDER BY role DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // The deviceId is bound once here, when the factory is requested, so every data source created
    // later pages the same device. A null deviceId binds NULL and matches no row, giving empty
    // pages.
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return new DataSource.Factory<Integer, MemberItem>() {
      @Override
      public LimitOffsetDataSource<MemberItem> create() {
        // Same table observer and row mapping as in getAllMemberItems, applied to the filtered
        // query.
        return new LimitOffsetDataSource<MemberItem>(__db, _statement, false, true, "MemberItem") {
          @Override
          protected List<MemberItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(cursor, "expiration");
            final int _cursorIndexOfClaimed = CursorUtil.getColumnIndexOrThrow(cursor, "claimed");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            final List<MemberItem> _result = new ArrayList<MemberItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MemberItem _item;
              _item = new MemberItem();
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
              if (cursor.isNull(_cursorIndexOfRole)) {
                _item.role = null;
              } else {
                _item.role = cursor.getString(_cursorIndexOfRole);
              }
              if (cursor.isNull(_cursorIndexOfCreated)) {
                _item.created = null;
              } else {
                _item.created = cursor.getString(_cursorIndexOfCreated);
              }
              if (cursor.isNull(_cursorIndexOfExpiration)) {
                _item.expiration = null;
              } else {
                _item.expiration = cursor.getString(_cursorIndexOfExpiration);
              }
              if (cursor.isNull(_cursorIndexOfClaimed)) {
                _item.claimed = null;
              } else {
                _item.claimed = cursor.getString(_cursorIndexOfClaimed);
              }
              if (cursor.isNull(_cursorIndexOfUrl)) {
                _item.url = null;
              } else {
                _item.url = cursor.getString(_cursorIndexOfUrl);
              }
              if (cursor.isNull(_cursorIndexOfDeviceId)) {
                _item.deviceId = null;
              } else {
                _item.deviceId = cursor.getString(_cursorIndexOfDeviceId);
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, MemberItem> getPartnerMemberItems(final String deviceId) {
    // Same as getOtherFamilyMemberItems, but it keeps only rows whose role is 'PARTNER'.
    final String _sql = "SELECT * FROM MemberItem WHERE role = 'PARTNER' AND deviceId = ? ORDER BY role DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Bound once when the factory is requested; a null deviceId matches no row.
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return new DataSource.Factory<Integer, MemberItem>() {
      @Override
      public LimitOffsetDataSource<MemberItem> create() {
        return new LimitOffsetDataSource<MemberItem>(__db, _statement, false, true, "MemberItem") {
          @Override
          protected List<MemberItem> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            final int _cursorIndexOfRole = CursorUtil.getColumnIndexOrThrow(cursor, "role");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            final int _cursorIndexOfExpiration = CursorUtil.getColumnIndexOrThrow(cursor, "expiration");
            final int _cursorIndexOfClaimed = CursorUtil.getColumnIndexOrThrow(cursor, "claimed");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            final List<MemberItem> _result = new ArrayList<MemberItem>(cursor.getCount());
            while(cursor.moveToNext()) {
              final MemberItem _item;
              _item = new MemberItem();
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
              if (cursor.isNull(_cursorIndexOfRole)) {
                _item.role = null;
              } else {
                _item.role = cursor.getString(_cursorIndexOfRole);
              }
              if (cursor.isNull(_cursorIndexOfCreated)) {
                _item.created = null;
              } else {
                _item.created = cursor.getString(_cursorIndexOfCreated);
              }
              if (cursor.isNull(_cursorIndexOfExpiration)) {
                _item.expiration = null;
              } else {
                _item.expiration = cursor.getString(_cursorIndexOfExpiration);
              }
              if (cursor.isNull(_cursorIndexOfClaimed)) {
                _item.claimed = null;
              } else {
                _item.claimed = cursor.getString(_cursorIndexOfClaimed);
              }
              if (cursor.isNull(_cursorIndexOfUrl)) {
                _item.url = null;
              } else {
                _item.url = cursor.getString(_cursorIndexOfUrl);
              }
              if (cursor.isNull(_cursorIndexOfDeviceId)) {
                _item.deviceId = null;
              } else {
                _item.deviceId = cursor.getString(_cursorIndexOfDeviceId);
              }
              _result.add(_item);
            }
            return _result;
          }
        };
      }
    };
  }
}
