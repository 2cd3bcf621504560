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
import com.cyvitia.app.model.CuboService;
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
public final class ServiceItemDao_Impl extends ServiceItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CuboService> __insertionAdapterOfCuboService;

  private final SharedSQLiteStatement __preparedStmtOfDeleteServiceItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllServices;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllServiceItem;

  public ServiceItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCuboService = new EntityInsertionAdapter<CuboService>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CuboService` (`identity`,`userId`,`serviceId`,`created`,`status`,`kind`,`deviceId`,`serviceStartDate`,`serviceEndDate`,`gracePeriodStopDate`,`group`,`platform`,`productId`,`platformKey`,`duration`,`orderId`,`servicePurchaseDate`,`serviceCancellationDate`,`autoRenewal`,`note`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          final CuboService entity) {
        statement.bindLong(1, entity.identity);
        if (entity.userId == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.userId);
        }
        if (entity.serviceId == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.serviceId);
        }
        if (entity.created == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.created);
        }
        if (entity.status == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.status);
        }
        if (entity.kind == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.kind);
        }
        if (entity.deviceId == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.deviceId);
        }
        if (entity.serviceStartDate == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.serviceStartDate);
        }
        if (entity.serviceEndDate == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.serviceEndDate);
        }
        if (entity.gracePeriodStopDate == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.gracePeriodStopDate);
        }
        if (entity.group == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.group);
        }
        if (entity.platform == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.platform);
        }
        if (entity.productId == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.productId);
        }
        if (entity.platformKey == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.platformKey);
        }
        if (entity.duration == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.duration);
        }
        if (entity.orderId == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.orderId);
        }
        if (entity.servicePurchaseDate == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.servicePurchaseDate);
        }
        if (entity.serviceCancellationDate == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.serviceCancellationDate);
        }
        final int _tmp = entity.autoRenewal ? 1 : 0;
        statement.bindLong(19, _tmp);
        if (entity.note == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.note);
        }
      }
    };
    this.__preparedStmtOfDeleteServiceItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CuboService WHERE identity = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllServices = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CuboService";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllServiceItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM CuboService WHERE deviceId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertServiceItems(final List<CuboService> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCuboService.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertServiceItem(final CuboService item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCuboService.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteServiceItem(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteServiceItem.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteServiceItem.release(_stmt);
    }
  }

  @Override
  public void deleteAllServices() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllServices.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllServices.release(_stmt);
    }
  }

  @Override
  public void deleteAllServiceItem(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllServiceItem.acquire();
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
      __preparedStmtOfDeleteAllServiceItem.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CuboService>> getAllServiceItems() {
    final String _sql = "SELECT * FROM CuboService";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"CuboService"}, false, new Callable<List<CuboService>>() {
      @Override
      @Nullable
      public List<CuboService> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfServiceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceStartDate");
          final int _cursorIndexOfServiceEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndDate");
          final int _cursorIndexOfGracePeriodStopDate = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriodStopDate");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPlatformKey = CursorUtil.getColumnIndexOrThrow(_cursor, "platformKey");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfServicePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "servicePurchaseDate");
          final int _cursorIndexOfServiceCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCancellationDate");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final List<CuboService> _result = new ArrayList<CuboService>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CuboService _item;
            _item = new CuboService();
            _item.identity = _cursor.getInt(_cursorIndexOfIdentity);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _item.serviceId = null;
            } else {
              _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _item.created = null;
            } else {
              _item.created = _cursor.getString(_cursorIndexOfCreated);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfKind)) {
              _item.kind = null;
            } else {
              _item.kind = _cursor.getString(_cursorIndexOfKind);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _item.deviceId = null;
            } else {
              _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceStartDate)) {
              _item.serviceStartDate = null;
            } else {
              _item.serviceStartDate = _cursor.getString(_cursorIndexOfServiceStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfServiceEndDate)) {
              _item.serviceEndDate = null;
            } else {
              _item.serviceEndDate = _cursor.getString(_cursorIndexOfServiceEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfGracePeriodStopDate)) {
              _item.gracePeriodStopDate = null;
            } else {
              _item.gracePeriodStopDate = _cursor.getString(_cursorIndexOfGracePeriodStopDate);
            }
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _item.group = null;
            } else {
              _item.group = _cursor.getString(_cursorIndexOfGroup);
            }
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _item.platform = null;
            } else {
              _item.platform = _cursor.getString(_cursorIndexOfPlatform);
            }
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _item.productId = null;
            } else {
              _item.productId = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_cursor.isNull(_cursorIndexOfPlatformKey)) {
              _item.platformKey = null;
            } else {
              _item.platformKey = _cursor.getString(_cursorIndexOfPlatformKey);
            }
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _item.duration = null;
            } else {
              _item.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _item.orderId = null;
            } else {
              _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            if (_cursor.isNull(_cursorIndexOfServicePurchaseDate)) {
              _item.servicePurchaseDate = null;
            } else {
              _item.servicePurchaseDate = _cursor.getString(_cursorIndexOfServicePurchaseDate);
            }
            if (_cursor.isNull(_cursorIndexOfServiceCancellationDate)) {
              _item.serviceCancellationDate = null;
            } else {
              _item.serviceCancellationDate = _cursor.getString(_cursorIndexOfServiceCancellationDate);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenewal);
            _item.autoRenewal = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _item.note = null;
            } else {
              _item.note = _cursor.getString(_cursorIndexOfNote);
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
  public List<CuboService> getAllServices() {
    final String _sql = "SELECT * FROM CuboService";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfServiceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceStartDate");
      final int _cursorIndexOfServiceEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndDate");
      final int _cursorIndexOfGracePeriodStopDate = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriodStopDate");
      final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
      final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPlatformKey = CursorUtil.getColumnIndexOrThrow(_cursor, "platformKey");
      final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
      final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
      final int _cursorIndexOfServicePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "servicePurchaseDate");
      final int _cursorIndexOfServiceCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCancellationDate");
      final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
      final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
      final List<CuboService> _result = new ArrayList<CuboService>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final CuboService _item;
        _item = new CuboService();
        _item.identity = _cursor.getInt(_cursorIndexOfIdentity);
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _item.userId = null;
        } else {
          _item.userId = _cursor.getString(_cursorIndexOfUserId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceId)) {
          _item.serviceId = null;
        } else {
          _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
        }
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _item.created = null;
        } else {
          _item.created = _cursor.getString(_cursorIndexOfCreated);
        }
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _item.status = null;
        } else {
          _item.status = _cursor.getString(_cursorIndexOfStatus);
        }
        if (_cursor.isNull(_cursorIndexOfKind)) {
          _item.kind = null;
        } else {
          _item.kind = _cursor.getString(_cursorIndexOfKind);
        }
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _item.deviceId = null;
        } else {
          _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        if (_cursor.isNull(_cursorIndexOfServiceStartDate)) {
          _item.serviceStartDate = null;
        } else {
          _item.serviceStartDate = _cursor.getString(_cursorIndexOfServiceStartDate);
        }
        if (_cursor.isNull(_cursorIndexOfServiceEndDate)) {
          _item.serviceEndDate = null;
        } else {
          _item.serviceEndDate = _cursor.getString(_cursorIndexOfServiceEndDate);
        }
        if (_cursor.isNull(_cursorIndexOfGracePeriodStopDate)) {
          _item.gracePeriodStopDate = null;
        } else {
          _item.gracePeriodStopDate = _cursor.getString(_cursorIndexOfGracePeriodStopDate);
        }
        if (_cursor.isNull(_cursorIndexOfGroup)) {
          _item.group = null;
        } else {
          _item.group = _cursor.getString(_cursorIndexOfGroup);
        }
        if (_cursor.isNull(_cursorIndexOfPlatform)) {
          _item.platform = null;
        } else {
          _item.platform = _cursor.getString(_cursorIndexOfPlatform);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.productId = null;
        } else {
          _item.productId = _cursor.getString(_cursorIndexOfProductId);
        }
        if (_cursor.isNull(_cursorIndexOfPlatformKey)) {
          _item.platformKey = null;
        } else {
          _item.platformKey = _cursor.getString(_cursorIndexOfPlatformKey);
        }
        if (_cursor.isNull(_cursorIndexOfDuration)) {
          _item.duration = null;
        } else {
          _item.duration = _cursor.getString(_cursorIndexOfDuration);
        }
        if (_cursor.isNull(_cursorIndexOfOrderId)) {
          _item.orderId = null;
        } else {
          _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
        }
        if (_cursor.isNull(_cursorIndexOfServicePurchaseDate)) {
          _item.servicePurchaseDate = null;
        } else {
          _item.servicePurchaseDate = _cursor.getString(_cursorIndexOfServicePurchaseDate);
        }
        if (_cursor.isNull(_cursorIndexOfServiceCancellationDate)) {
          _item.serviceCancellationDate = null;
        } else {
          _item.serviceCancellationDate = _cursor.getString(_cursorIndexOfServiceCancellationDate);
        }
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfAutoRenewal);
        _item.autoRenewal = _tmp != 0;
        if (_cursor.isNull(_cursorIndexOfNote)) {
          _item.note = null;
        } else {
          _item.note = _cursor.getString(_cursorIndexOfNote);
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
  public LiveData<CuboService> getServiceItem(final String service) {
    final String _sql = "SELECT * FROM CuboService WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (service == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, service);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CuboService"}, false, new Callable<CuboService>() {
      @Override
      @Nullable
      public CuboService call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfServiceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceStartDate");
          final int _cursorIndexOfServiceEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndDate");
          final int _cursorIndexOfGracePeriodStopDate = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriodStopDate");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPlatformKey = CursorUtil.getColumnIndexOrThrow(_cursor, "platformKey");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfServicePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "servicePurchaseDate");
          final int _cursorIndexOfServiceCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCancellationDate");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final CuboService _result;
          if (_cursor.moveToFirst()) {
            _result = new CuboService();
            _result.identity = _cursor.getInt(_cursorIndexOfIdentity);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.userId = null;
            } else {
              _result.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _result.serviceId = null;
            } else {
              _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _result.created = null;
            } else {
              _result.created = _cursor.getString(_cursorIndexOfCreated);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _result.status = null;
            } else {
              _result.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfKind)) {
              _result.kind = null;
            } else {
              _result.kind = _cursor.getString(_cursorIndexOfKind);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _result.deviceId = null;
            } else {
              _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceStartDate)) {
              _result.serviceStartDate = null;
            } else {
              _result.serviceStartDate = _cursor.getString(_cursorIndexOfServiceStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfServiceEndDate)) {
              _result.serviceEndDate = null;
            } else {
              _result.serviceEndDate = _cursor.getString(_cursorIndexOfServiceEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfGracePeriodStopDate)) {
              _result.gracePeriodStopDate = null;
            } else {
              _result.gracePeriodStopDate = _cursor.getString(_cursorIndexOfGracePeriodStopDate);
            }
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _result.group = null;
            } else {
              _result.group = _cursor.getString(_cursorIndexOfGroup);
            }
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _result.platform = null;
            } else {
              _result.platform = _cursor.getString(_cursorIndexOfPlatform);
            }
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _result.productId = null;
            } else {
              _result.productId = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_cursor.isNull(_cursorIndexOfPlatformKey)) {
              _result.platformKey = null;
            } else {
              _result.platformKey = _cursor.getString(_cursorIndexOfPlatformKey);
            }
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _result.duration = null;
            } else {
              _result.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _result.orderId = null;
            } else {
              _result.orderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            if (_cursor.isNull(_cursorIndexOfServicePurchaseDate)) {
              _result.servicePurchaseDate = null;
            } else {
              _result.servicePurchaseDate = _cursor.getString(_cursorIndexOfServicePurchaseDate);
            }
            if (_cursor.isNull(_cursorIndexOfServiceCancellationDate)) {
              _result.serviceCancellationDate = null;
            } else {
              _result.serviceCancellationDate = _cursor.getString(_cursorIndexOfServiceCancellationDate);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenewal);
            _result.autoRenewal = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _result.note = null;
            } else {
              _result.note = _cursor.getString(_cursorIndexOfNote);
            }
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
  public LiveData<CuboService> getServiceItem(final String deviceId, final String service) {
    final String _sql = "SELECT * FROM CuboService WHERE deviceId = ? AND serviceId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (service == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, service);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CuboService"}, false, new Callable<CuboService>() {
      @Override
      @Nullable
      public CuboService call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfServiceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceStartDate");
          final int _cursorIndexOfServiceEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndDate");
          final int _cursorIndexOfGracePeriodStopDate = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriodStopDate");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPlatformKey = CursorUtil.getColumnIndexOrThrow(_cursor, "platformKey");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfServicePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "servicePurchaseDate");
          final int _cursorIndexOfServiceCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCancellationDate");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final CuboService _result;
          if (_cursor.moveToFirst()) {
            _result = new CuboService();
            _result.identity = _cursor.getInt(_cursorIndexOfIdentity);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _result.userId = null;
            } else {
              _result.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _result.serviceId = null;
            } else {
              _result.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _result.created = null;
            } else {
              _result.created = _cursor.getString(_cursorIndexOfCreated);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _result.status = null;
            } else {
              _result.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfKind)) {
              _result.kind = null;
            } else {
              _result.kind = _cursor.getString(_cursorIndexOfKind);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _result.deviceId = null;
            } else {
              _result.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceStartDate)) {
              _result.serviceStartDate = null;
            } else {
              _result.serviceStartDate = _cursor.getString(_cursorIndexOfServiceStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfServiceEndDate)) {
              _result.serviceEndDate = null;
            } else {
              _result.serviceEndDate = _cursor.getString(_cursorIndexOfServiceEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfGracePeriodStopDate)) {
              _result.gracePeriodStopDate = null;
            } else {
              _result.gracePeriodStopDate = _cursor.getString(_cursorIndexOfGracePeriodStopDate);
            }
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _result.group = null;
            } else {
              _result.group = _cursor.getString(_cursorIndexOfGroup);
            }
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _result.platform = null;
            } else {
              _result.platform = _cursor.getString(_cursorIndexOfPlatform);
            }
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _result.productId = null;
            } else {
              _result.productId = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_cursor.isNull(_cursorIndexOfPlatformKey)) {
              _result.platformKey = null;
            } else {
              _result.platformKey = _cursor.getString(_cursorIndexOfPlatformKey);
            }
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _result.duration = null;
            } else {
              _result.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _result.orderId = null;
            } else {
              _result.orderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            if (_cursor.isNull(_cursorIndexOfServicePurchaseDate)) {
              _result.servicePurchaseDate = null;
            } else {
              _result.servicePurchaseDate = _cursor.getString(_cursorIndexOfServicePurchaseDate);
            }
            if (_cursor.isNull(_cursorIndexOfServiceCancellationDate)) {
              _result.serviceCancellationDate = null;
            } else {
              _result.serviceCancellationDate = _cursor.getString(_cursorIndexOfServiceCancellationDate);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenewal);
            _result.autoRenewal = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _result.note = null;
            } else {
              _result.note = _cursor.getString(_cursorIndexOfNote);
            }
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
  public LiveData<List<CuboService>> getServiceItems(final String service) {
    final String _sql = "SELECT * FROM CuboService WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (service == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, service);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CuboService"}, false, new Callable<List<CuboService>>() {
      @Override
      @Nullable
      public List<CuboService> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfIdentity = CursorUtil.getColumnIndexOrThrow(_cursor, "identity");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfKind = CursorUtil.getColumnIndexOrThrow(_cursor, "kind");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfServiceStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceStartDate");
          final int _cursorIndexOfServiceEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceEndDate");
          final int _cursorIndexOfGracePeriodStopDate = CursorUtil.getColumnIndexOrThrow(_cursor, "gracePeriodStopDate");
          final int _cursorIndexOfGroup = CursorUtil.getColumnIndexOrThrow(_cursor, "group");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
          final int _cursorIndexOfPlatformKey = CursorUtil.getColumnIndexOrThrow(_cursor, "platformKey");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "orderId");
          final int _cursorIndexOfServicePurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "servicePurchaseDate");
          final int _cursorIndexOfServiceCancellationDate = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceCancellationDate");
          final int _cursorIndexOfAutoRenewal = CursorUtil.getColumnIndexOrThrow(_cursor, "autoRenewal");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final List<CuboService> _result = new ArrayList<CuboService>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CuboService _item;
            _item = new CuboService();
            _item.identity = _cursor.getInt(_cursorIndexOfIdentity);
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _item.userId = null;
            } else {
              _item.userId = _cursor.getString(_cursorIndexOfUserId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _item.serviceId = null;
            } else {
              _item.serviceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _item.created = null;
            } else {
              _item.created = _cursor.getString(_cursorIndexOfCreated);
            }
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _item.status = null;
            } else {
              _item.status = _cursor.getString(_cursorIndexOfStatus);
            }
            if (_cursor.isNull(_cursorIndexOfKind)) {
              _item.kind = null;
            } else {
              _item.kind = _cursor.getString(_cursorIndexOfKind);
            }
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _item.deviceId = null;
            } else {
              _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            if (_cursor.isNull(_cursorIndexOfServiceStartDate)) {
              _item.serviceStartDate = null;
            } else {
              _item.serviceStartDate = _cursor.getString(_cursorIndexOfServiceStartDate);
            }
            if (_cursor.isNull(_cursorIndexOfServiceEndDate)) {
              _item.serviceEndDate = null;
            } else {
              _item.serviceEndDate = _cursor.getString(_cursorIndexOfServiceEndDate);
            }
            if (_cursor.isNull(_cursorIndexOfGracePeriodStopDate)) {
              _item.gracePeriodStopDate = null;
            } else {
              _item.gracePeriodStopDate = _cursor.getString(_cursorIndexOfGracePeriodStopDate);
            }
            if (_cursor.isNull(_cursorIndexOfGroup)) {
              _item.group = null;
            } else {
              _item.group = _cursor.getString(_cursorIndexOfGroup);
            }
            if (_cursor.isNull(_cursorIndexOfPlatform)) {
              _item.platform = null;
            } else {
              _item.platform = _cursor.getString(_cursorIndexOfPlatform);
            }
            if (_cursor.isNull(_cursorIndexOfProductId)) {
              _item.productId = null;
            } else {
              _item.productId = _cursor.getString(_cursorIndexOfProductId);
            }
            if (_cursor.isNull(_cursorIndexOfPlatformKey)) {
              _item.platformKey = null;
            } else {
              _item.platformKey = _cursor.getString(_cursorIndexOfPlatformKey);
            }
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _item.duration = null;
            } else {
              _item.duration = _cursor.getString(_cursorIndexOfDuration);
            }
            if (_cursor.isNull(_cursorIndexOfOrderId)) {
              _item.orderId = null;
            } else {
              _item.orderId = _cursor.getString(_cursorIndexOfOrderId);
            }
            if (_cursor.isNull(_cursorIndexOfServicePurchaseDate)) {
              _item.servicePurchaseDate = null;
            } else {
              _item.servicePurchaseDate = _cursor.getString(_cursorIndexOfServicePurchaseDate);
            }
            if (_cursor.isNull(_cursorIndexOfServiceCancellationDate)) {
              _item.serviceCancellationDate = null;
            } else {
              _item.serviceCancellationDate = _cursor.getString(_cursorIndexOfServiceCancellationDate);
            }
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfAutoRenewal);
            _item.autoRenewal = _tmp != 0;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _item.note = null;
            } else {
              _item.note = _cursor.getString(_cursorIndexOfNote);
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
  public int checkServiceOn(final String deviceId, final String service) {
    final String _sql = "SELECT COUNT(*) FROM CuboService WHERE deviceId = ? AND serviceId == ? AND kind == 'paid'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (service == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, service);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long getDataSize(final String deviceId) {
    final String _sql = "SELECT COUNT(*) FROM CuboService WHERE deviceId = ?";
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
