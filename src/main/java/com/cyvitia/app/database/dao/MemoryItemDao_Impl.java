package com.cyvitia.app.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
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
import com.cyvitia.app.model.MemoryAsset;
import com.cyvitia.app.model.MemoryItem;
import com.cyvitia.app.model.converter.MemoryAssetConverter;
import java.lang.Class;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import javax.annotation.processing.Generated;

@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemoryItemDao_Impl extends MemoryItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MemoryItem> __insertionAdapterOfMemoryItem;

  private final EntityDeletionOrUpdateAdapter<MemoryItem> __updateAdapterOfMemoryItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMemoryItem;

  private final SharedSQLiteStatement __preparedStmtOfClearMemoryList;

  public MemoryItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemoryItem = new EntityInsertionAdapter<MemoryItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MemoryItem` (`id`,`created`,`ts`,`deviceId`,`userId`,`type`,`title`,`content`,`url`,`assets`,`profile`,`assetsList`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final MemoryItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCreated() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreated());
        }
        if (entity.getTs() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTs());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserId());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getContent());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
        if (entity.getAssets() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAssets());
        }
        if (entity.getProfile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getProfile());
        }
        final String _tmp = MemoryAssetConverter.fromList(entity.getAssetsList());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
      }
    };
    this.__updateAdapterOfMemoryItem = new EntityDeletionOrUpdateAdapter<MemoryItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `MemoryItem` SET `id` = ?,`created` = ?,`ts` = ?,`deviceId` = ?,`userId` = ?,`type` = ?,`title` = ?,`content` = ?,`url` = ?,`assets` = ?,`profile` = ?,`assetsList` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final MemoryItem entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCreated() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCreated());
        }
        if (entity.getTs() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, entity.getTs());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceId());
        }
        if (entity.getUserId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getUserId());
        }
        if (entity.getType() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getType());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getTitle());
        }
        if (entity.getContent() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getContent());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getUrl());
        }
        if (entity.getAssets() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getAssets());
        }
        if (entity.getProfile() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getProfile());
        }
        final String _tmp = MemoryAssetConverter.fromList(entity.getAssetsList());
        if (_tmp == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp);
        }
        if (entity.getId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteMemoryItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MemoryItem WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearMemoryList = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM MemoryItem";
        return _query;
      }
    };
  }

  @Override
  public void insertAllMemoryItems(final List<MemoryItem> language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemoryItem.insert(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateMemoryItem(final MemoryItem language) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfMemoryItem.handle(language);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertUpdateDeleteAndGetCount(final List<MemoryItem> createItems,
      final List<MemoryItem> updateItems, final List<String> deletedItemIds) {
    __db.beginTransaction();
    try {
      final long _result;
      _result = MemoryItemDao_Impl.super.insertUpdateDeleteAndGetCount(createItems, updateItems, deletedItemIds);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteMemoryItem(final String post_id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMemoryItem.acquire();
    int _argIndex = 1;
    if (post_id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, post_id);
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
      __preparedStmtOfDeleteMemoryItem.release(_stmt);
    }
  }

  @Override
  public void clearMemoryList() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMemoryList.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearMemoryList.release(_stmt);
    }
  }

  @Override
  public DataSource.Factory<Integer, MemoryItem> getAllMemoryItems() {
    final String _sql = "SELECT * FROM MemoryItem ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, MemoryItem>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<MemoryItem> create() {
        return new LimitOffsetDataSource<MemoryItem>(__db, _statement, false, true, "MemoryItem") {
          @Override
          @NonNull
          protected List<MemoryItem> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(cursor, "assets");
            final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(cursor, "profile");
            final int _cursorIndexOfAssetsList = CursorUtil.getColumnIndexOrThrow(cursor, "assetsList");
            final List<MemoryItem> _res = new ArrayList<MemoryItem>(cursor.getCount());
            while (cursor.moveToNext()) {
              final MemoryItem _item;
              _item = new MemoryItem();
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpCreated;
              if (cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
              } else {
                _tmpCreated = cursor.getString(_cursorIndexOfCreated);
              }
              _item.setCreated(_tmpCreated);
              final Long _tmpTs;
              if (cursor.isNull(_cursorIndexOfTs)) {
                _tmpTs = null;
              } else {
                _tmpTs = cursor.getLong(_cursorIndexOfTs);
              }
              _item.setTs(_tmpTs);
              final String _tmpDeviceId;
              if (cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
              }
              _item.setDeviceId(_tmpDeviceId);
              final String _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpContent;
              if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = cursor.getString(_cursorIndexOfContent);
              }
              _item.setContent(_tmpContent);
              final String _tmpUrl;
              if (cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              }
              _item.setUrl(_tmpUrl);
              final String _tmpAssets;
              if (cursor.isNull(_cursorIndexOfAssets)) {
                _tmpAssets = null;
              } else {
                _tmpAssets = cursor.getString(_cursorIndexOfAssets);
              }
              _item.setAssets(_tmpAssets);
              final String _tmpProfile;
              if (cursor.isNull(_cursorIndexOfProfile)) {
                _tmpProfile = null;
              } else {
                _tmpProfile = cursor.getString(_cursorIndexOfProfile);
              }
              _item.setProfile(_tmpProfile);
              final List<MemoryAsset> _tmpAssetsList;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfAssetsList)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfAssetsList);
              }
              _tmpAssetsList = MemoryAssetConverter.fromString(_tmp);
              _item.setAssetsList(_tmpAssetsList);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public MemoryItem getMemoryItem(final String post_id) {
    final String _sql = "SELECT * FROM MemoryItem WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (post_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, post_id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfAssetsList = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsList");
      final MemoryItem _result;
      if (_cursor.moveToFirst()) {
        _result = new MemoryItem();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _result.setCreated(_tmpCreated);
        final Long _tmpTs;
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _tmpTs = null;
        } else {
          _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        }
        _result.setTs(_tmpTs);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpAssets;
        if (_cursor.isNull(_cursorIndexOfAssets)) {
          _tmpAssets = null;
        } else {
          _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
        }
        _result.setAssets(_tmpAssets);
        final String _tmpProfile;
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _tmpProfile = null;
        } else {
          _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
        }
        _result.setProfile(_tmpProfile);
        final List<MemoryAsset> _tmpAssetsList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAssetsList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAssetsList);
        }
        _tmpAssetsList = MemoryAssetConverter.fromString(_tmp);
        _result.setAssetsList(_tmpAssetsList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<MemoryItem> getMemoryItemsToList() {
    final String _sql = "SELECT * FROM MemoryItem ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfAssetsList = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsList");
      final List<MemoryItem> _result = new ArrayList<MemoryItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MemoryItem _item;
        _item = new MemoryItem();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final Long _tmpTs;
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _tmpTs = null;
        } else {
          _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        }
        _item.setTs(_tmpTs);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _item.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _item.setUrl(_tmpUrl);
        final String _tmpAssets;
        if (_cursor.isNull(_cursorIndexOfAssets)) {
          _tmpAssets = null;
        } else {
          _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
        }
        _item.setAssets(_tmpAssets);
        final String _tmpProfile;
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _tmpProfile = null;
        } else {
          _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
        }
        _item.setProfile(_tmpProfile);
        final List<MemoryAsset> _tmpAssetsList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAssetsList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAssetsList);
        }
        _tmpAssetsList = MemoryAssetConverter.fromString(_tmp);
        _item.setAssetsList(_tmpAssetsList);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public MemoryItem latestItem() {
    final String _sql = "SELECT * FROM MemoryItem ORDER BY created DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(_cursor, "ts");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
      final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(_cursor, "assets");
      final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(_cursor, "profile");
      final int _cursorIndexOfAssetsList = CursorUtil.getColumnIndexOrThrow(_cursor, "assetsList");
      final MemoryItem _result;
      if (_cursor.moveToFirst()) {
        _result = new MemoryItem();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _result.setCreated(_tmpCreated);
        final Long _tmpTs;
        if (_cursor.isNull(_cursorIndexOfTs)) {
          _tmpTs = null;
        } else {
          _tmpTs = _cursor.getLong(_cursorIndexOfTs);
        }
        _result.setTs(_tmpTs);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpUrl;
        if (_cursor.isNull(_cursorIndexOfUrl)) {
          _tmpUrl = null;
        } else {
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
        }
        _result.setUrl(_tmpUrl);
        final String _tmpAssets;
        if (_cursor.isNull(_cursorIndexOfAssets)) {
          _tmpAssets = null;
        } else {
          _tmpAssets = _cursor.getString(_cursorIndexOfAssets);
        }
        _result.setAssets(_tmpAssets);
        final String _tmpProfile;
        if (_cursor.isNull(_cursorIndexOfProfile)) {
          _tmpProfile = null;
        } else {
          _tmpProfile = _cursor.getString(_cursorIndexOfProfile);
        }
        _result.setProfile(_tmpProfile);
        final List<MemoryAsset> _tmpAssetsList;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfAssetsList)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfAssetsList);
        }
        _tmpAssetsList = MemoryAssetConverter.fromString(_tmp);
        _result.setAssetsList(_tmpAssetsList);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DataSource.Factory<Integer, MemoryItem> filterMemoryItems(final long timestamp) {
    final String _sql = "SELECT * FROM MemoryItem WHERE ts >= ? ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, timestamp);
    return new DataSource.Factory<Integer, MemoryItem>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<MemoryItem> create() {
        return new LimitOffsetDataSource<MemoryItem>(__db, _statement, false, true, "MemoryItem") {
          @Override
          @NonNull
          protected List<MemoryItem> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(cursor, "created");
            final int _cursorIndexOfTs = CursorUtil.getColumnIndexOrThrow(cursor, "ts");
            final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(cursor, "deviceId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
            final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(cursor, "type");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(cursor, "url");
            final int _cursorIndexOfAssets = CursorUtil.getColumnIndexOrThrow(cursor, "assets");
            final int _cursorIndexOfProfile = CursorUtil.getColumnIndexOrThrow(cursor, "profile");
            final int _cursorIndexOfAssetsList = CursorUtil.getColumnIndexOrThrow(cursor, "assetsList");
            final List<MemoryItem> _res = new ArrayList<MemoryItem>(cursor.getCount());
            while (cursor.moveToNext()) {
              final MemoryItem _item;
              _item = new MemoryItem();
              final String _tmpId;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = cursor.getString(_cursorIndexOfId);
              }
              _item.setId(_tmpId);
              final String _tmpCreated;
              if (cursor.isNull(_cursorIndexOfCreated)) {
                _tmpCreated = null;
              } else {
                _tmpCreated = cursor.getString(_cursorIndexOfCreated);
              }
              _item.setCreated(_tmpCreated);
              final Long _tmpTs;
              if (cursor.isNull(_cursorIndexOfTs)) {
                _tmpTs = null;
              } else {
                _tmpTs = cursor.getLong(_cursorIndexOfTs);
              }
              _item.setTs(_tmpTs);
              final String _tmpDeviceId;
              if (cursor.isNull(_cursorIndexOfDeviceId)) {
                _tmpDeviceId = null;
              } else {
                _tmpDeviceId = cursor.getString(_cursorIndexOfDeviceId);
              }
              _item.setDeviceId(_tmpDeviceId);
              final String _tmpUserId;
              if (cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
              final String _tmpType;
              if (cursor.isNull(_cursorIndexOfType)) {
                _tmpType = null;
              } else {
                _tmpType = cursor.getString(_cursorIndexOfType);
              }
              _item.setType(_tmpType);
              final String _tmpTitle;
              if (cursor.isNull(_cursorIndexOfTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              }
              _item.setTitle(_tmpTitle);
              final String _tmpContent;
              if (cursor.isNull(_cursorIndexOfContent)) {
                _tmpContent = null;
              } else {
                _tmpContent = cursor.getString(_cursorIndexOfContent);
              }
              _item.setContent(_tmpContent);
              final String _tmpUrl;
              if (cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = cursor.getString(_cursorIndexOfUrl);
              }
              _item.setUrl(_tmpUrl);
              final String _tmpAssets;
              if (cursor.isNull(_cursorIndexOfAssets)) {
                _tmpAssets = null;
              } else {
                _tmpAssets = cursor.getString(_cursorIndexOfAssets);
              }
              _item.setAssets(_tmpAssets);
              final String _tmpProfile;
              if (cursor.isNull(_cursorIndexOfProfile)) {
                _tmpProfile = null;
              } else {
                _tmpProfile = cursor.getString(_cursorIndexOfProfile);
              }
              _item.setProfile(_tmpProfile);
              final List<MemoryAsset> _tmpAssetsList;
              final String _tmp;
              if (cursor.isNull(_cursorIndexOfAssetsList)) {
                _tmp = null;
              } else {
                _tmp = cursor.getString(_cursorIndexOfAssetsList);
              }
              _tmpAssetsList = MemoryAssetConverter.fromString(_tmp);
              _item.setAssetsList(_tmpAssetsList);
              _res.add(_item);
            }
            return _res;
          }
        };
      }
    };
  }

  @Override
  public long getDataSize() {
    final String _sql = "SELECT COUNT(*) FROM MemoryItem";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final long _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getLong(0);
      } else {
        _result = 0L;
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
