package com.cyvitia.app.database.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.cyvitia.app.v2.model.SleepItem;
import java.lang.Class;
import java.lang.Exception;
import java.lang.Long;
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
public final class SleepItemDao_Impl extends SleepItemDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SleepItem> __insertionAdapterOfSleepItem;

  private final EntityDeletionOrUpdateAdapter<SleepItem> __deletionAdapterOfSleepItem;

  private final EntityDeletionOrUpdateAdapter<SleepItem> __updateAdapterOfSleepItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSleepItems;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSleepItem;

  public SleepItemDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSleepItem = new EntityInsertionAdapter<SleepItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `SleepItem` (`reportId`,`timestamp`,`userId`,`deviceId`,`dailySummary`,`daytimeReport`,`created`,`modified`,`content`,`routineChart`,`feedback`,`feedbackType`,`feedbackTime`,`feedbackReason`,`daytimeFeedback`,`daytimeFeedbackTime`,`daytimeFeedbackReason`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepItem entity) {
        if (entity.getReportId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getReportId());
        }
        statement.bindLong(2, entity.getTimestamp());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceId());
        }
        if (entity.getDailySummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDailySummary());
        }
        if (entity.getDaytimeReport() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDaytimeReport());
        }
        if (entity.getCreated() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreated());
        }
        if (entity.getModified() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getModified());
        }
        if (entity.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getContent());
        }
        if (entity.getRoutineChart() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRoutineChart());
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFeedback());
        }
        if (entity.getFeedbackType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFeedbackType());
        }
        if (entity.getFeedbackTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFeedbackTime());
        }
        if (entity.getFeedbackReason() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFeedbackReason());
        }
        if (entity.getDaytimeFeedback() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDaytimeFeedback());
        }
        if (entity.getDaytimeFeedbackTime() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDaytimeFeedbackTime());
        }
        if (entity.getDaytimeFeedbackReason() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDaytimeFeedbackReason());
        }
      }
    };
    this.__deletionAdapterOfSleepItem = new EntityDeletionOrUpdateAdapter<SleepItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `SleepItem` WHERE `reportId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepItem entity) {
        if (entity.getReportId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getReportId());
        }
      }
    };
    this.__updateAdapterOfSleepItem = new EntityDeletionOrUpdateAdapter<SleepItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "UPDATE OR REPLACE `SleepItem` SET `reportId` = ?,`timestamp` = ?,`userId` = ?,`deviceId` = ?,`dailySummary` = ?,`daytimeReport` = ?,`created` = ?,`modified` = ?,`content` = ?,`routineChart` = ?,`feedback` = ?,`feedbackType` = ?,`feedbackTime` = ?,`feedbackReason` = ?,`daytimeFeedback` = ?,`daytimeFeedbackTime` = ?,`daytimeFeedbackReason` = ? WHERE `reportId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final SleepItem entity) {
        if (entity.getReportId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getReportId());
        }
        statement.bindLong(2, entity.getTimestamp());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
        if (entity.getDeviceId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDeviceId());
        }
        if (entity.getDailySummary() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDailySummary());
        }
        if (entity.getDaytimeReport() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getDaytimeReport());
        }
        if (entity.getCreated() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getCreated());
        }
        if (entity.getModified() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getModified());
        }
        if (entity.getContent() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.getContent());
        }
        if (entity.getRoutineChart() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getRoutineChart());
        }
        if (entity.getFeedback() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getFeedback());
        }
        if (entity.getFeedbackType() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFeedbackType());
        }
        if (entity.getFeedbackTime() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getFeedbackTime());
        }
        if (entity.getFeedbackReason() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getFeedbackReason());
        }
        if (entity.getDaytimeFeedback() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getDaytimeFeedback());
        }
        if (entity.getDaytimeFeedbackTime() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getDaytimeFeedbackTime());
        }
        if (entity.getDaytimeFeedbackReason() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getDaytimeFeedbackReason());
        }
        if (entity.getReportId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getReportId());
        }
      }
    };
    this.__preparedStmtOfDeleteSleepItems = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SleepItem WHERE deviceId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSleepItem = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM SleepItem WHERE reportId = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertAllSleepItems(final List<SleepItem> items) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSleepItem.insert(items);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteTargetSleepItems(final List<SleepItem> deletedInsertedSleepItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSleepItem.handleMultiple(deletedInsertedSleepItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateSleepItem(final SleepItem item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfSleepItem.handle(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertUpdateDeleteAndGetCount(final String deviceId,
      final List<SleepItem> insertReport, final List<SleepItem> updateReport,
      final List<String> deleteReport) {
    __db.beginTransaction();
    try {
      final long _result;
      _result = SleepItemDao_Impl.super.insertUpdateDeleteAndGetCount(deviceId, insertReport, updateReport, deleteReport);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteSleepItems(final String deviceId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSleepItems.acquire();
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
      __preparedStmtOfDeleteSleepItems.release(_stmt);
    }
  }

  @Override
  public void deleteSleepItem(final String reportId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSleepItem.acquire();
    int _argIndex = 1;
    if (reportId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, reportId);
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
      __preparedStmtOfDeleteSleepItem.release(_stmt);
    }
  }

  @Override
  public SleepItem latestItem(final String deviceId) {
    final String _sql = "SELECT * FROM SleepItem WHERE deviceId = ? ORDER BY created DESC LIMIT 1";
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
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDailySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "dailySummary");
      final int _cursorIndexOfDaytimeReport = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeReport");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRoutineChart = CursorUtil.getColumnIndexOrThrow(_cursor, "routineChart");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfFeedbackType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackType");
      final int _cursorIndexOfFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTime");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfDaytimeFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedback");
      final int _cursorIndexOfDaytimeFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackTime");
      final int _cursorIndexOfDaytimeFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackReason");
      final SleepItem _result;
      if (_cursor.moveToFirst()) {
        _result = new SleepItem();
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        _result.setReportId(_tmpReportId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpDailySummary;
        if (_cursor.isNull(_cursorIndexOfDailySummary)) {
          _tmpDailySummary = null;
        } else {
          _tmpDailySummary = _cursor.getString(_cursorIndexOfDailySummary);
        }
        _result.setDailySummary(_tmpDailySummary);
        final String _tmpDaytimeReport;
        if (_cursor.isNull(_cursorIndexOfDaytimeReport)) {
          _tmpDaytimeReport = null;
        } else {
          _tmpDaytimeReport = _cursor.getString(_cursorIndexOfDaytimeReport);
        }
        _result.setDaytimeReport(_tmpDaytimeReport);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _result.setCreated(_tmpCreated);
        final String _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getString(_cursorIndexOfModified);
        }
        _result.setModified(_tmpModified);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpRoutineChart;
        if (_cursor.isNull(_cursorIndexOfRoutineChart)) {
          _tmpRoutineChart = null;
        } else {
          _tmpRoutineChart = _cursor.getString(_cursorIndexOfRoutineChart);
        }
        _result.setRoutineChart(_tmpRoutineChart);
        final String _tmpFeedback;
        if (_cursor.isNull(_cursorIndexOfFeedback)) {
          _tmpFeedback = null;
        } else {
          _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
        }
        _result.setFeedback(_tmpFeedback);
        final String _tmpFeedbackType;
        if (_cursor.isNull(_cursorIndexOfFeedbackType)) {
          _tmpFeedbackType = null;
        } else {
          _tmpFeedbackType = _cursor.getString(_cursorIndexOfFeedbackType);
        }
        _result.setFeedbackType(_tmpFeedbackType);
        final String _tmpFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfFeedbackTime)) {
          _tmpFeedbackTime = null;
        } else {
          _tmpFeedbackTime = _cursor.getString(_cursorIndexOfFeedbackTime);
        }
        _result.setFeedbackTime(_tmpFeedbackTime);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _result.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpDaytimeFeedback;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedback)) {
          _tmpDaytimeFeedback = null;
        } else {
          _tmpDaytimeFeedback = _cursor.getString(_cursorIndexOfDaytimeFeedback);
        }
        _result.setDaytimeFeedback(_tmpDaytimeFeedback);
        final String _tmpDaytimeFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackTime)) {
          _tmpDaytimeFeedbackTime = null;
        } else {
          _tmpDaytimeFeedbackTime = _cursor.getString(_cursorIndexOfDaytimeFeedbackTime);
        }
        _result.setDaytimeFeedbackTime(_tmpDaytimeFeedbackTime);
        final String _tmpDaytimeFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackReason)) {
          _tmpDaytimeFeedbackReason = null;
        } else {
          _tmpDaytimeFeedbackReason = _cursor.getString(_cursorIndexOfDaytimeFeedbackReason);
        }
        _result.setDaytimeFeedbackReason(_tmpDaytimeFeedbackReason);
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
  public SleepItem firstItem(final String deviceId) {
    final String _sql = "SELECT * FROM SleepItem WHERE deviceId = ? ORDER BY created ASC LIMIT 1";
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
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDailySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "dailySummary");
      final int _cursorIndexOfDaytimeReport = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeReport");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRoutineChart = CursorUtil.getColumnIndexOrThrow(_cursor, "routineChart");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfFeedbackType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackType");
      final int _cursorIndexOfFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTime");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfDaytimeFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedback");
      final int _cursorIndexOfDaytimeFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackTime");
      final int _cursorIndexOfDaytimeFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackReason");
      final SleepItem _result;
      if (_cursor.moveToFirst()) {
        _result = new SleepItem();
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        _result.setReportId(_tmpReportId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpDailySummary;
        if (_cursor.isNull(_cursorIndexOfDailySummary)) {
          _tmpDailySummary = null;
        } else {
          _tmpDailySummary = _cursor.getString(_cursorIndexOfDailySummary);
        }
        _result.setDailySummary(_tmpDailySummary);
        final String _tmpDaytimeReport;
        if (_cursor.isNull(_cursorIndexOfDaytimeReport)) {
          _tmpDaytimeReport = null;
        } else {
          _tmpDaytimeReport = _cursor.getString(_cursorIndexOfDaytimeReport);
        }
        _result.setDaytimeReport(_tmpDaytimeReport);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _result.setCreated(_tmpCreated);
        final String _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getString(_cursorIndexOfModified);
        }
        _result.setModified(_tmpModified);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpRoutineChart;
        if (_cursor.isNull(_cursorIndexOfRoutineChart)) {
          _tmpRoutineChart = null;
        } else {
          _tmpRoutineChart = _cursor.getString(_cursorIndexOfRoutineChart);
        }
        _result.setRoutineChart(_tmpRoutineChart);
        final String _tmpFeedback;
        if (_cursor.isNull(_cursorIndexOfFeedback)) {
          _tmpFeedback = null;
        } else {
          _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
        }
        _result.setFeedback(_tmpFeedback);
        final String _tmpFeedbackType;
        if (_cursor.isNull(_cursorIndexOfFeedbackType)) {
          _tmpFeedbackType = null;
        } else {
          _tmpFeedbackType = _cursor.getString(_cursorIndexOfFeedbackType);
        }
        _result.setFeedbackType(_tmpFeedbackType);
        final String _tmpFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfFeedbackTime)) {
          _tmpFeedbackTime = null;
        } else {
          _tmpFeedbackTime = _cursor.getString(_cursorIndexOfFeedbackTime);
        }
        _result.setFeedbackTime(_tmpFeedbackTime);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _result.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpDaytimeFeedback;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedback)) {
          _tmpDaytimeFeedback = null;
        } else {
          _tmpDaytimeFeedback = _cursor.getString(_cursorIndexOfDaytimeFeedback);
        }
        _result.setDaytimeFeedback(_tmpDaytimeFeedback);
        final String _tmpDaytimeFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackTime)) {
          _tmpDaytimeFeedbackTime = null;
        } else {
          _tmpDaytimeFeedbackTime = _cursor.getString(_cursorIndexOfDaytimeFeedbackTime);
        }
        _result.setDaytimeFeedbackTime(_tmpDaytimeFeedbackTime);
        final String _tmpDaytimeFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackReason)) {
          _tmpDaytimeFeedbackReason = null;
        } else {
          _tmpDaytimeFeedbackReason = _cursor.getString(_cursorIndexOfDaytimeFeedbackReason);
        }
        _result.setDaytimeFeedbackReason(_tmpDaytimeFeedbackReason);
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
  public LiveData<List<SleepItem>> getAllSleepItems(final String deviceId) {
    final String _sql = "SELECT * FROM SleepItem WHERE deviceId = ? ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"SleepItem"}, false, new Callable<List<SleepItem>>() {
      @Override
      @Nullable
      public List<SleepItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDailySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "dailySummary");
          final int _cursorIndexOfDaytimeReport = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeReport");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfRoutineChart = CursorUtil.getColumnIndexOrThrow(_cursor, "routineChart");
          final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
          final int _cursorIndexOfFeedbackType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackType");
          final int _cursorIndexOfFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTime");
          final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
          final int _cursorIndexOfDaytimeFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedback");
          final int _cursorIndexOfDaytimeFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackTime");
          final int _cursorIndexOfDaytimeFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackReason");
          final List<SleepItem> _result = new ArrayList<SleepItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SleepItem _item;
            _item = new SleepItem();
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            _item.setReportId(_tmpReportId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _item.setTimestamp(_tmpTimestamp);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _item.setDeviceId(_tmpDeviceId);
            final String _tmpDailySummary;
            if (_cursor.isNull(_cursorIndexOfDailySummary)) {
              _tmpDailySummary = null;
            } else {
              _tmpDailySummary = _cursor.getString(_cursorIndexOfDailySummary);
            }
            _item.setDailySummary(_tmpDailySummary);
            final String _tmpDaytimeReport;
            if (_cursor.isNull(_cursorIndexOfDaytimeReport)) {
              _tmpDaytimeReport = null;
            } else {
              _tmpDaytimeReport = _cursor.getString(_cursorIndexOfDaytimeReport);
            }
            _item.setDaytimeReport(_tmpDaytimeReport);
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            _item.setCreated(_tmpCreated);
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            _item.setModified(_tmpModified);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpRoutineChart;
            if (_cursor.isNull(_cursorIndexOfRoutineChart)) {
              _tmpRoutineChart = null;
            } else {
              _tmpRoutineChart = _cursor.getString(_cursorIndexOfRoutineChart);
            }
            _item.setRoutineChart(_tmpRoutineChart);
            final String _tmpFeedback;
            if (_cursor.isNull(_cursorIndexOfFeedback)) {
              _tmpFeedback = null;
            } else {
              _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
            }
            _item.setFeedback(_tmpFeedback);
            final String _tmpFeedbackType;
            if (_cursor.isNull(_cursorIndexOfFeedbackType)) {
              _tmpFeedbackType = null;
            } else {
              _tmpFeedbackType = _cursor.getString(_cursorIndexOfFeedbackType);
            }
            _item.setFeedbackType(_tmpFeedbackType);
            final String _tmpFeedbackTime;
            if (_cursor.isNull(_cursorIndexOfFeedbackTime)) {
              _tmpFeedbackTime = null;
            } else {
              _tmpFeedbackTime = _cursor.getString(_cursorIndexOfFeedbackTime);
            }
            _item.setFeedbackTime(_tmpFeedbackTime);
            final String _tmpFeedbackReason;
            if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
              _tmpFeedbackReason = null;
            } else {
              _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
            }
            _item.setFeedbackReason(_tmpFeedbackReason);
            final String _tmpDaytimeFeedback;
            if (_cursor.isNull(_cursorIndexOfDaytimeFeedback)) {
              _tmpDaytimeFeedback = null;
            } else {
              _tmpDaytimeFeedback = _cursor.getString(_cursorIndexOfDaytimeFeedback);
            }
            _item.setDaytimeFeedback(_tmpDaytimeFeedback);
            final String _tmpDaytimeFeedbackTime;
            if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackTime)) {
              _tmpDaytimeFeedbackTime = null;
            } else {
              _tmpDaytimeFeedbackTime = _cursor.getString(_cursorIndexOfDaytimeFeedbackTime);
            }
            _item.setDaytimeFeedbackTime(_tmpDaytimeFeedbackTime);
            final String _tmpDaytimeFeedbackReason;
            if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackReason)) {
              _tmpDaytimeFeedbackReason = null;
            } else {
              _tmpDaytimeFeedbackReason = _cursor.getString(_cursorIndexOfDaytimeFeedbackReason);
            }
            _item.setDaytimeFeedbackReason(_tmpDaytimeFeedbackReason);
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
  public SleepItem getSleepItem(final String reportId) {
    final String _sql = "SELECT * FROM SleepItem WHERE reportId = ? ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDailySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "dailySummary");
      final int _cursorIndexOfDaytimeReport = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeReport");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRoutineChart = CursorUtil.getColumnIndexOrThrow(_cursor, "routineChart");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfFeedbackType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackType");
      final int _cursorIndexOfFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTime");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfDaytimeFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedback");
      final int _cursorIndexOfDaytimeFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackTime");
      final int _cursorIndexOfDaytimeFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackReason");
      final SleepItem _result;
      if (_cursor.moveToFirst()) {
        _result = new SleepItem();
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        _result.setReportId(_tmpReportId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setTimestamp(_tmpTimestamp);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _result.setDeviceId(_tmpDeviceId);
        final String _tmpDailySummary;
        if (_cursor.isNull(_cursorIndexOfDailySummary)) {
          _tmpDailySummary = null;
        } else {
          _tmpDailySummary = _cursor.getString(_cursorIndexOfDailySummary);
        }
        _result.setDailySummary(_tmpDailySummary);
        final String _tmpDaytimeReport;
        if (_cursor.isNull(_cursorIndexOfDaytimeReport)) {
          _tmpDaytimeReport = null;
        } else {
          _tmpDaytimeReport = _cursor.getString(_cursorIndexOfDaytimeReport);
        }
        _result.setDaytimeReport(_tmpDaytimeReport);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _result.setCreated(_tmpCreated);
        final String _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getString(_cursorIndexOfModified);
        }
        _result.setModified(_tmpModified);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _result.setContent(_tmpContent);
        final String _tmpRoutineChart;
        if (_cursor.isNull(_cursorIndexOfRoutineChart)) {
          _tmpRoutineChart = null;
        } else {
          _tmpRoutineChart = _cursor.getString(_cursorIndexOfRoutineChart);
        }
        _result.setRoutineChart(_tmpRoutineChart);
        final String _tmpFeedback;
        if (_cursor.isNull(_cursorIndexOfFeedback)) {
          _tmpFeedback = null;
        } else {
          _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
        }
        _result.setFeedback(_tmpFeedback);
        final String _tmpFeedbackType;
        if (_cursor.isNull(_cursorIndexOfFeedbackType)) {
          _tmpFeedbackType = null;
        } else {
          _tmpFeedbackType = _cursor.getString(_cursorIndexOfFeedbackType);
        }
        _result.setFeedbackType(_tmpFeedbackType);
        final String _tmpFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfFeedbackTime)) {
          _tmpFeedbackTime = null;
        } else {
          _tmpFeedbackTime = _cursor.getString(_cursorIndexOfFeedbackTime);
        }
        _result.setFeedbackTime(_tmpFeedbackTime);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _result.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpDaytimeFeedback;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedback)) {
          _tmpDaytimeFeedback = null;
        } else {
          _tmpDaytimeFeedback = _cursor.getString(_cursorIndexOfDaytimeFeedback);
        }
        _result.setDaytimeFeedback(_tmpDaytimeFeedback);
        final String _tmpDaytimeFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackTime)) {
          _tmpDaytimeFeedbackTime = null;
        } else {
          _tmpDaytimeFeedbackTime = _cursor.getString(_cursorIndexOfDaytimeFeedbackTime);
        }
        _result.setDaytimeFeedbackTime(_tmpDaytimeFeedbackTime);
        final String _tmpDaytimeFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackReason)) {
          _tmpDaytimeFeedbackReason = null;
        } else {
          _tmpDaytimeFeedbackReason = _cursor.getString(_cursorIndexOfDaytimeFeedbackReason);
        }
        _result.setDaytimeFeedbackReason(_tmpDaytimeFeedbackReason);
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
  public List<SleepItem> getLast7DaySleepItems(final String deviceId, final Long timestamp) {
    final String _sql = "SELECT * FROM SleepItem WHERE deviceId = ? AND timestamp <= (? + 86340) AND timestamp >= (? - 604800) ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    _argIndex = 2;
    if (timestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timestamp);
    }
    _argIndex = 3;
    if (timestamp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, timestamp);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDailySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "dailySummary");
      final int _cursorIndexOfDaytimeReport = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeReport");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRoutineChart = CursorUtil.getColumnIndexOrThrow(_cursor, "routineChart");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfFeedbackType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackType");
      final int _cursorIndexOfFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTime");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfDaytimeFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedback");
      final int _cursorIndexOfDaytimeFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackTime");
      final int _cursorIndexOfDaytimeFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackReason");
      final List<SleepItem> _result = new ArrayList<SleepItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepItem _item;
        _item = new SleepItem();
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        _item.setReportId(_tmpReportId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDailySummary;
        if (_cursor.isNull(_cursorIndexOfDailySummary)) {
          _tmpDailySummary = null;
        } else {
          _tmpDailySummary = _cursor.getString(_cursorIndexOfDailySummary);
        }
        _item.setDailySummary(_tmpDailySummary);
        final String _tmpDaytimeReport;
        if (_cursor.isNull(_cursorIndexOfDaytimeReport)) {
          _tmpDaytimeReport = null;
        } else {
          _tmpDaytimeReport = _cursor.getString(_cursorIndexOfDaytimeReport);
        }
        _item.setDaytimeReport(_tmpDaytimeReport);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getString(_cursorIndexOfModified);
        }
        _item.setModified(_tmpModified);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpRoutineChart;
        if (_cursor.isNull(_cursorIndexOfRoutineChart)) {
          _tmpRoutineChart = null;
        } else {
          _tmpRoutineChart = _cursor.getString(_cursorIndexOfRoutineChart);
        }
        _item.setRoutineChart(_tmpRoutineChart);
        final String _tmpFeedback;
        if (_cursor.isNull(_cursorIndexOfFeedback)) {
          _tmpFeedback = null;
        } else {
          _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
        }
        _item.setFeedback(_tmpFeedback);
        final String _tmpFeedbackType;
        if (_cursor.isNull(_cursorIndexOfFeedbackType)) {
          _tmpFeedbackType = null;
        } else {
          _tmpFeedbackType = _cursor.getString(_cursorIndexOfFeedbackType);
        }
        _item.setFeedbackType(_tmpFeedbackType);
        final String _tmpFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfFeedbackTime)) {
          _tmpFeedbackTime = null;
        } else {
          _tmpFeedbackTime = _cursor.getString(_cursorIndexOfFeedbackTime);
        }
        _item.setFeedbackTime(_tmpFeedbackTime);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _item.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpDaytimeFeedback;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedback)) {
          _tmpDaytimeFeedback = null;
        } else {
          _tmpDaytimeFeedback = _cursor.getString(_cursorIndexOfDaytimeFeedback);
        }
        _item.setDaytimeFeedback(_tmpDaytimeFeedback);
        final String _tmpDaytimeFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackTime)) {
          _tmpDaytimeFeedbackTime = null;
        } else {
          _tmpDaytimeFeedbackTime = _cursor.getString(_cursorIndexOfDaytimeFeedbackTime);
        }
        _item.setDaytimeFeedbackTime(_tmpDaytimeFeedbackTime);
        final String _tmpDaytimeFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackReason)) {
          _tmpDaytimeFeedbackReason = null;
        } else {
          _tmpDaytimeFeedbackReason = _cursor.getString(_cursorIndexOfDaytimeFeedbackReason);
        }
        _item.setDaytimeFeedbackReason(_tmpDaytimeFeedbackReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<SleepItem> getSleepItems(final String deviceId) {
    final String _sql = "SELECT * FROM SleepItem WHERE deviceId = ? ORDER BY created DESC";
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
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfDailySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "dailySummary");
      final int _cursorIndexOfDaytimeReport = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeReport");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfRoutineChart = CursorUtil.getColumnIndexOrThrow(_cursor, "routineChart");
      final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
      final int _cursorIndexOfFeedbackType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackType");
      final int _cursorIndexOfFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTime");
      final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
      final int _cursorIndexOfDaytimeFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedback");
      final int _cursorIndexOfDaytimeFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackTime");
      final int _cursorIndexOfDaytimeFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackReason");
      final List<SleepItem> _result = new ArrayList<SleepItem>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SleepItem _item;
        _item = new SleepItem();
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        _item.setReportId(_tmpReportId);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _item.setTimestamp(_tmpTimestamp);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpDeviceId;
        if (_cursor.isNull(_cursorIndexOfDeviceId)) {
          _tmpDeviceId = null;
        } else {
          _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
        }
        _item.setDeviceId(_tmpDeviceId);
        final String _tmpDailySummary;
        if (_cursor.isNull(_cursorIndexOfDailySummary)) {
          _tmpDailySummary = null;
        } else {
          _tmpDailySummary = _cursor.getString(_cursorIndexOfDailySummary);
        }
        _item.setDailySummary(_tmpDailySummary);
        final String _tmpDaytimeReport;
        if (_cursor.isNull(_cursorIndexOfDaytimeReport)) {
          _tmpDaytimeReport = null;
        } else {
          _tmpDaytimeReport = _cursor.getString(_cursorIndexOfDaytimeReport);
        }
        _item.setDaytimeReport(_tmpDaytimeReport);
        final String _tmpCreated;
        if (_cursor.isNull(_cursorIndexOfCreated)) {
          _tmpCreated = null;
        } else {
          _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
        }
        _item.setCreated(_tmpCreated);
        final String _tmpModified;
        if (_cursor.isNull(_cursorIndexOfModified)) {
          _tmpModified = null;
        } else {
          _tmpModified = _cursor.getString(_cursorIndexOfModified);
        }
        _item.setModified(_tmpModified);
        final String _tmpContent;
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _tmpContent = null;
        } else {
          _tmpContent = _cursor.getString(_cursorIndexOfContent);
        }
        _item.setContent(_tmpContent);
        final String _tmpRoutineChart;
        if (_cursor.isNull(_cursorIndexOfRoutineChart)) {
          _tmpRoutineChart = null;
        } else {
          _tmpRoutineChart = _cursor.getString(_cursorIndexOfRoutineChart);
        }
        _item.setRoutineChart(_tmpRoutineChart);
        final String _tmpFeedback;
        if (_cursor.isNull(_cursorIndexOfFeedback)) {
          _tmpFeedback = null;
        } else {
          _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
        }
        _item.setFeedback(_tmpFeedback);
        final String _tmpFeedbackType;
        if (_cursor.isNull(_cursorIndexOfFeedbackType)) {
          _tmpFeedbackType = null;
        } else {
          _tmpFeedbackType = _cursor.getString(_cursorIndexOfFeedbackType);
        }
        _item.setFeedbackType(_tmpFeedbackType);
        final String _tmpFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfFeedbackTime)) {
          _tmpFeedbackTime = null;
        } else {
          _tmpFeedbackTime = _cursor.getString(_cursorIndexOfFeedbackTime);
        }
        _item.setFeedbackTime(_tmpFeedbackTime);
        final String _tmpFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
          _tmpFeedbackReason = null;
        } else {
          _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
        }
        _item.setFeedbackReason(_tmpFeedbackReason);
        final String _tmpDaytimeFeedback;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedback)) {
          _tmpDaytimeFeedback = null;
        } else {
          _tmpDaytimeFeedback = _cursor.getString(_cursorIndexOfDaytimeFeedback);
        }
        _item.setDaytimeFeedback(_tmpDaytimeFeedback);
        final String _tmpDaytimeFeedbackTime;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackTime)) {
          _tmpDaytimeFeedbackTime = null;
        } else {
          _tmpDaytimeFeedbackTime = _cursor.getString(_cursorIndexOfDaytimeFeedbackTime);
        }
        _item.setDaytimeFeedbackTime(_tmpDaytimeFeedbackTime);
        final String _tmpDaytimeFeedbackReason;
        if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackReason)) {
          _tmpDaytimeFeedbackReason = null;
        } else {
          _tmpDaytimeFeedbackReason = _cursor.getString(_cursorIndexOfDaytimeFeedbackReason);
        }
        _item.setDaytimeFeedbackReason(_tmpDaytimeFeedbackReason);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<SleepItem> latestSleepItem(final String deviceId) {
    final String _sql = "SELECT * FROM SleepItem WHERE deviceId = ? ORDER BY created DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (deviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, deviceId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"SleepItem"}, false, new Callable<SleepItem>() {
      @Override
      @Nullable
      public SleepItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
          final int _cursorIndexOfDailySummary = CursorUtil.getColumnIndexOrThrow(_cursor, "dailySummary");
          final int _cursorIndexOfDaytimeReport = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeReport");
          final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
          final int _cursorIndexOfModified = CursorUtil.getColumnIndexOrThrow(_cursor, "modified");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfRoutineChart = CursorUtil.getColumnIndexOrThrow(_cursor, "routineChart");
          final int _cursorIndexOfFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "feedback");
          final int _cursorIndexOfFeedbackType = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackType");
          final int _cursorIndexOfFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackTime");
          final int _cursorIndexOfFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "feedbackReason");
          final int _cursorIndexOfDaytimeFeedback = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedback");
          final int _cursorIndexOfDaytimeFeedbackTime = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackTime");
          final int _cursorIndexOfDaytimeFeedbackReason = CursorUtil.getColumnIndexOrThrow(_cursor, "daytimeFeedbackReason");
          final SleepItem _result;
          if (_cursor.moveToFirst()) {
            _result = new SleepItem();
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            _result.setReportId(_tmpReportId);
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            _result.setTimestamp(_tmpTimestamp);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpDeviceId;
            if (_cursor.isNull(_cursorIndexOfDeviceId)) {
              _tmpDeviceId = null;
            } else {
              _tmpDeviceId = _cursor.getString(_cursorIndexOfDeviceId);
            }
            _result.setDeviceId(_tmpDeviceId);
            final String _tmpDailySummary;
            if (_cursor.isNull(_cursorIndexOfDailySummary)) {
              _tmpDailySummary = null;
            } else {
              _tmpDailySummary = _cursor.getString(_cursorIndexOfDailySummary);
            }
            _result.setDailySummary(_tmpDailySummary);
            final String _tmpDaytimeReport;
            if (_cursor.isNull(_cursorIndexOfDaytimeReport)) {
              _tmpDaytimeReport = null;
            } else {
              _tmpDaytimeReport = _cursor.getString(_cursorIndexOfDaytimeReport);
            }
            _result.setDaytimeReport(_tmpDaytimeReport);
            final String _tmpCreated;
            if (_cursor.isNull(_cursorIndexOfCreated)) {
              _tmpCreated = null;
            } else {
              _tmpCreated = _cursor.getString(_cursorIndexOfCreated);
            }
            _result.setCreated(_tmpCreated);
            final String _tmpModified;
            if (_cursor.isNull(_cursorIndexOfModified)) {
              _tmpModified = null;
            } else {
              _tmpModified = _cursor.getString(_cursorIndexOfModified);
            }
            _result.setModified(_tmpModified);
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _result.setContent(_tmpContent);
            final String _tmpRoutineChart;
            if (_cursor.isNull(_cursorIndexOfRoutineChart)) {
              _tmpRoutineChart = null;
            } else {
              _tmpRoutineChart = _cursor.getString(_cursorIndexOfRoutineChart);
            }
            _result.setRoutineChart(_tmpRoutineChart);
            final String _tmpFeedback;
            if (_cursor.isNull(_cursorIndexOfFeedback)) {
              _tmpFeedback = null;
            } else {
              _tmpFeedback = _cursor.getString(_cursorIndexOfFeedback);
            }
            _result.setFeedback(_tmpFeedback);
            final String _tmpFeedbackType;
            if (_cursor.isNull(_cursorIndexOfFeedbackType)) {
              _tmpFeedbackType = null;
            } else {
              _tmpFeedbackType = _cursor.getString(_cursorIndexOfFeedbackType);
            }
            _result.setFeedbackType(_tmpFeedbackType);
            final String _tmpFeedbackTime;
            if (_cursor.isNull(_cursorIndexOfFeedbackTime)) {
              _tmpFeedbackTime = null;
            } else {
              _tmpFeedbackTime = _cursor.getString(_cursorIndexOfFeedbackTime);
            }
            _result.setFeedbackTime(_tmpFeedbackTime);
            final String _tmpFeedbackReason;
            if (_cursor.isNull(_cursorIndexOfFeedbackReason)) {
              _tmpFeedbackReason = null;
            } else {
              _tmpFeedbackReason = _cursor.getString(_cursorIndexOfFeedbackReason);
            }
            _result.setFeedbackReason(_tmpFeedbackReason);
            final String _tmpDaytimeFeedback;
            if (_cursor.isNull(_cursorIndexOfDaytimeFeedback)) {
              _tmpDaytimeFeedback = null;
            } else {
              _tmpDaytimeFeedback = _cursor.getString(_cursorIndexOfDaytimeFeedback);
            }
            _result.setDaytimeFeedback(_tmpDaytimeFeedback);
            final String _tmpDaytimeFeedbackTime;
            if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackTime)) {
              _tmpDaytimeFeedbackTime = null;
            } else {
              _tmpDaytimeFeedbackTime = _cursor.getString(_cursorIndexOfDaytimeFeedbackTime);
            }
            _result.setDaytimeFeedbackTime(_tmpDaytimeFeedbackTime);
            final String _tmpDaytimeFeedbackReason;
            if (_cursor.isNull(_cursorIndexOfDaytimeFeedbackReason)) {
              _tmpDaytimeFeedbackReason = null;
            } else {
              _tmpDaytimeFeedbackReason = _cursor.getString(_cursorIndexOfDaytimeFeedbackReason);
            }
            _result.setDaytimeFeedbackReason(_tmpDaytimeFeedbackReason);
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
  public long getDataSize(final String deviceId) {
    final String _sql = "SELECT COUNT(*) FROM SleepItem WHERE deviceId = ?";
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
