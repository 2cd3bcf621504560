/*
 * Downloads hourly status log files from each connected camera and stores their entries locally,
 * walking back from the current hour to the device's media timestamp. A daemon timer fires every
 * minute, and for each client in state 2 or above checkMediaFileLogs fetches the current hour's
 * file. It reads the file's version and media timestamp, prunes stored data when the timestamp is
 * newer, and starts runDownloadMediaFileTask. That task downloads one hour's file, saves its s_log
 * entries and records an hourly checker row. From the download callback it recurses one hour back
 * until the next step would pass the end time, and checker rows let later passes skip hours
 * already fetched.
 */
package com.cyvitia.app.camera;

import androidx.lifecycle.LiveData;

import cloud.vellafen.cubo.camera.CameraDef;
import cloud.vellafen.cubo.camera.client.Client;
import cloud.vellafen.cubo.camera.task.TaskDef;
import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.database.MediaFileCheckerDB;
import com.cyvitia.app.database.MediaFileItemDB;
import com.cyvitia.app.database.SleepItemDB;
import com.cyvitia.app.database.dao.MediaFileCheckerDao;
import com.cyvitia.app.database.dao.MediaFileItemDao;
import com.cyvitia.app.database.dao.SleepItemDao;
import com.cyvitia.app.model.MediaFileChecker;
import com.cyvitia.app.model.MediaFileItem;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.v2.model.SleepItem;
import com.google.gson.Gson;
import com.tutk.IOTC.messages.data.FileTransferResult;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneOffset;
import org.threeten.bp.format.DateTimeFormatter;

public class MediaFileManager {

    private static MediaFileManager instance;
    /**
     * The timer period is 60 * 1000 ms, giving one pass a minute.
     */
    private static final int PERIOD_MEDIA_FILE_DURATION = 60 * 1000;
    /**
     * Files with this version take their walk limit from the client's media ts limit instead of
     * the file's media_ts. They also get the forced downloads and end-of-log handling below.
     */
    private static final int ANGEL_MEDIA_FILE_VERSION = 2;
    /**
     * Non-null only while a periodic task is scheduled; it is replaced on each start and set to
     * null on stop.
     */
    private Timer periodDownloadMediaFileTimer;
    private SleepItemDao sleepItemDao;
    private MediaFileItemDao mediaFileItemDao;
    private MediaFileCheckerDao mediaFileCheckerDao;

    private MediaFileManager() {
        sleepItemDao = SleepItemDB.get(CuboApplication.getInstance()).sleepItemDao();
        mediaFileItemDao = MediaFileItemDB.get(CuboApplication.getInstance()).mediaFileItemDao();
        mediaFileCheckerDao = MediaFileCheckerDB.get(CuboApplication.getInstance()).mediaFileCheckerDao();
    }

    /**
     * Truncates dateTime to its hour, then scans every checker row stored for the device for that
     * epoch second. A null list or no match means the hour still needs downloading.
     */
    private boolean checkMediaFileDownloaded(String deviceID, LocalDateTime dateTime) {
        long timestamp = getMediaFileChecker(dateTime);

        List<MediaFileChecker> mediaFileCheckers = mediaFileCheckerDao.getMediaFileCheckerList(deviceID);
        if (null != mediaFileCheckers) {
            for (MediaFileChecker temp : mediaFileCheckers) {
                if (null != temp && timestamp == temp.timestamp) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Entry point of each minute's pass. It downloads the current hour's file, mediaFileName, only
     * to read its version and media_ts; the file's log entries are saved later by
     * runDownloadMediaFileTask. A callback for another device, a nonzero result, a missing or
     * negative transfer result, or empty data ends the pass with nothing logged.
     */
    private void checkMediaFileLogs(final Client client, final String mediaFileName, final long currentTS) {
        client.downloadFile(client.getDeviceId(), mediaFileName, (deviceId, type, iotResult, data, bundle) -> {
            if(client.getDeviceId().equals(deviceId) && iotResult == 0) {

                FileTransferResult fileTransferResult = (FileTransferResult) bundle.getSerializable("arg_camera_download_result");
                if(fileTransferResult != null && fileTransferResult.result >= 0 && fileTransferResult.data.length != 0) {

                    String mediaFileResult = new String(fileTransferResult.data, StandardCharsets.UTF_8);
                    try {
                        JSONObject mediaFileJSON = new JSONObject(mediaFileResult);

                        // A file without a version field counts as version 0. It is therefore read
                        // the non-version-2 way and must carry media_ts, and a missing media_ts
                        // throws and is only logged.
                        int version = 0;
                        if (mediaFileJSON.has("version")) {
                            version = mediaFileJSON.getInt("version");
                        }
                        LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "version="+version);
                        long localMediaTS = client.getMediaTS();
                        long remoteMediaTS = client.getMediaTsLimit();
                        if (version != ANGEL_MEDIA_FILE_VERSION) {
                            remoteMediaTS = mediaFileJSON.getLong("media_ts");
                        }
                        // Pruning runs before the walk so the client's stored media ts already
                        // reflects any newer remote value.
                        deleteOldMediaFiles(client, localMediaTS, remoteMediaTS);
                        convertMediaTsAndStartMediaFilePolling(client, currentTS, remoteMediaTS, version);

                    } catch (JSONException ex) {
                        LogUtil.appError(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "parse media file failed, message="+ex.getMessage());
                    }
                }
            }
        });
    }

    /**
     * Converts both timestamps to UTC date-times through CBTimeUtils and starts the backward walk
     * from now down to the media timestamp.
     */
    private void convertMediaTsAndStartMediaFilePolling(final Client client, final long currentTS, final long remoteMediaTS, final int version) {
        long angelMediaFileTS = remoteMediaTS;

        LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "media ts="+ angelMediaFileTS + ", " +
                "current ts="+currentTS);

        LocalDateTime currentDateTime = CBTimeUtils.getUTCLocalDateTime(currentTS);
        LocalDateTime mediaTSDateTime = CBTimeUtils.getUTCLocalDateTime(angelMediaFileTS);

        runDownloadMediaFileTask(client, currentDateTime, mediaTSDateTime, version);
    }

    /**
     * Acts only when remoteMediaTS is strictly newer: it stores remoteMediaTS as the client's
     * media ts, then calls the DAO deletions for old log items and old checker rows. Equal or
     * older values change nothing.
     */
    private void deleteOldMediaFiles(final Client client, final long localMediaTS, final long remoteMediaTS) {
        LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "compare old media ts="+localMediaTS + ", new media ts="+remoteMediaTS);
        if (remoteMediaTS > localMediaTS) {
            LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "update media ts="+remoteMediaTS);
            // update media ts
            client.setMediaTS(remoteMediaTS);
            // delete old logs
            mediaFileItemDao.deleteOldMediaFileItem(remoteMediaTS, client.getDeviceId());
            LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "delete old media file logs");

            // Checker rows are keyed by hour, so the cutoff passed for them is the start of the
            // hour that contains the new timestamp.
            long checkerTS = getMediaFileChecker(CBTimeUtils.getUTCLocalDateTime(remoteMediaTS));
            // delete old checkers
            mediaFileCheckerDao.deleteOldMediaFileChecker(checkerTS, client.getDeviceId());
            LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "delete old media file checkers");
        }
    }

    /**
     * Lazily creates the one instance, and synchronized so that concurrent first calls still build
     * only one.
     */
    public synchronized static MediaFileManager getInstance() {
        if (instance == null) {
            instance = new MediaFileManager();
        }
        return instance;
    }

    /**
     * Computes the hour key for checker rows by dropping minutes and seconds and returning UTC
     * epoch seconds, so 14:37:52 maps to 14:00:00 of the same day. Nanoseconds are left in place,
     * but toEpochSecond ignores them.
     */
    private static long getMediaFileChecker(LocalDateTime dateTime) {
        LocalDateTime temp = dateTime.withMinute(0).withSecond(0);

        return temp.toEpochSecond(ZoneOffset.UTC);
    }

    /**
     * Builds the camera's file name from the date and two-digit hour plus _status.json, so any
     * time from 14:00 to 14:59 gives a name ending in _14_status.json.
     */
    private static String getMediaFileName(LocalDateTime dateTime) {
        DateTimeFormatter df = DateTimeFormatter.ofPattern("yyyyMMdd_HH");
        String date = dateTime.format(df);
        return date + "_status.json";
    }

    /**
     * Handles one hour of the backward walk, and the next hour starts from the download callback
     * or from skipToDownloadMediaFile. fromDateTime keeps the minutes of the starting time and
     * steps back by whole hours. For example, from 14:37 with end 10:20 it visits hours 14, 13,
     * 12, 11 and 10. At 10:37, one hour back is 9:37, which is before 10:20, so the walk stops.
     */
    private synchronized void runDownloadMediaFileTask(final Client client, final LocalDateTime fromDateTime,
                                                       final LocalDateTime endDateTime, final int version) {
        try {

            String fileName = getMediaFileName(fromDateTime);

            // When the hour is skipped, skipToDownloadMediaFile has already either ended the walk
            // or moved it one hour back.
            if (skipToDownloadMediaFile(client, fileName, fromDateTime, endDateTime, version)) return;

            LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "start media file downloading, name="+fileName);
            client.downloadFile(client.getDeviceId(), fileName, (deviceId, type, result, extra, data) -> {
                // Only a zero result for this client's own device id, with a nonnegative transfer
                // result and non-empty data, is parsed; any other outcome stops the walk.
                if(client.getDeviceId().equals(deviceId) && result == 0) {

                    FileTransferResult fileTransferResult = (FileTransferResult) data.getSerializable("arg_camera_download_result");
                    if(fileTransferResult != null && fileTransferResult.result >= 0 && fileTransferResult.data.length != 0) {

                        LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "media file downloaded, name="+fileName);
                        String mediaFileResult = new String(fileTransferResult.data, StandardCharsets.UTF_8);
                        try {
                            JSONObject mediaFileJSON = new JSONObject(mediaFileResult);

                            if (version == ANGEL_MEDIA_FILE_VERSION) {
                                boolean isEndOfMediaFileLogs = false;
                                // check if end of camera media file
                                if (mediaFileJSON.has("s_log_end")) {
                                    LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "=== the end of media file ===");
                                    isEndOfMediaFileLogs = true;
                                }

                                long currentMediaTS = client.getMediaTS();
                                long tempMediaTX = client.getMediaTsLimit();

                                // Reaching the end marker while the client's media ts is still
                                // below its limit passes the temp media ts, set from files handled
                                // earlier in this walk, to deleteOldMediaFiles against the limit.
                                // The walk then ends without saving this file's entries.
                                if (isEndOfMediaFileLogs && currentMediaTS < tempMediaTX) {
                                    // switch local media ts to remote media ts
                                    deleteOldMediaFiles(client, tempMediaTX, client.getTempMediaTs());

                                    return;
                                } else {
                                    // Otherwise each version-2 file's media_ts becomes the temp
                                    // media ts, so the value left behind comes from the oldest
                                    // hour processed.
                                    long newMediaTS = mediaFileJSON.getLong("media_ts");
                                    LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "update temp media ts="+newMediaTS);
                                    client.setTempMediaTs(newMediaTS);
                                }
                            }

                            // A parse or missing-field failure skips saving this hour, but the
                            // walk still continues because the stop check below sits outside the
                            // try.
                            saveMediaFileLogs(client, mediaFileJSON, fromDateTime);

                        } catch (JSONException ex) {
                            LogUtil.appError(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "parse media file failed, message="+ex.getMessage());
                        }
                        // Stops once one more hour back would fall before the end time.
                        if (fromDateTime.minusHours(1).isBefore(endDateTime)) {
                            return;
                        }
                    } else {
                        return;
                    }
                } else if (client.getDeviceId().equals(deviceId) && result == TaskDef.TASK_ERROR_FILE_NOT_EXIST) {
                    // continue download previous hour file
                    saveMediaFileChecker(client, fromDateTime);
                    // A missing file marks its hour as fetched (when the hour is old enough) so
                    // later passes do not ask for it again, and the walk goes on.
                    if (fromDateTime.minusHours(1).isBefore(endDateTime)) {
                        return;
                    }
                } else {
                    return;
                }

                // continue to download previous hour media file
                LocalDateTime newDateTime = fromDateTime.minusHours(1);
                LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "backward one hour, timestamp="+newDateTime);
                // Each step re-enters this synchronized method from the download callback rather
                // than looping on the caller's stack.
                runDownloadMediaFileTask(client, newDateTime, endDateTime, version);
            });
        } catch (Exception ex) {
            LogUtil.appError(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "download media file failed, message="+ex.getMessage());
        }
    }

    /**
     * Records that an hour has been fetched. Times later than one hour before now are not
     * recorded, so the still-growing current hour is fetched again on every pass. At 14:37 UTC,
     * for example, 14:05 is skipped while 13:20 is stored under the 13:00 key.
     */
    private void saveMediaFileChecker(final Client client, final LocalDateTime dateTime) {
        if (dateTime.isAfter(LocalDateTime.now(ZoneOffset.UTC).minusHours(1))) {
            // skip
            return;
        }
        MediaFileChecker mediaFileChecker = new MediaFileChecker();
        mediaFileChecker.deviceId = client.getDeviceId();
        mediaFileChecker.timestamp = getMediaFileChecker(dateTime);
        mediaFileCheckerDao.insertMediaChecker(mediaFileChecker);
        LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "save media file checker successful, timestamp="+mediaFileChecker.timestamp);
    }

    /**
     * Converts each s_log element with Gson, stamps it with the device id and a timestamp derived
     * from its ts, inserts the batch, then marks the hour. Any exception, including a non-object
     * element failing the cast, abandons the whole batch before the insert and leaves the hour
     * unmarked, so it is retried later. A file without s_log saves nothing and marks nothing.
     */
    private void saveMediaFileLogs(final Client client, final JSONObject mediaFileJSON, final LocalDateTime dateTime) {
        try {
            Gson gson = new Gson();

            if (mediaFileJSON.has("s_log")) {
                JSONArray mediaFileLogJSONArray = mediaFileJSON.getJSONArray("s_log");
                List<MediaFileItem> mediaFileItems = new ArrayList<>();
                for (int i = 0; i < mediaFileLogJSONArray.length(); i++)
                {
                    JSONObject mediaFileLogJSONObj = (JSONObject) mediaFileLogJSONArray.get(i);
                    MediaFileItem mediaFileItem = gson.fromJson(mediaFileLogJSONObj.toString(), MediaFileItem.class);
                    if (mediaFileItem != null) {
                        mediaFileItem.deviceId = client.getDeviceId();
                        mediaFileItem.timestamp = CBTimeUtils.getLocalTimestamp(CBTimeUtils.getLocalDateTime(mediaFileItem.ts));
                        mediaFileItems.add(mediaFileItem);
                    }
                }
                LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "save media file size="+mediaFileItems.size());

                // An s_log that is present but empty still marks the hour as fetched.
                if (mediaFileItems.size() > 0) {
                    mediaFileItemDao.insertMediaFileItems(mediaFileItems);
                }
                saveMediaFileChecker(client, dateTime);
            }

        } catch (Exception ex) {
            LogUtil.appError(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "download media file failed, message="+ex.getMessage());

        }
    }

    /**
     * Returns true when this hour must not be downloaded now. For version 2, recent hours and
     * hours before the end time plus two hours are always fetched, whatever the checker rows say.
     * For example, with end 10:20, the steps at 11:37 and 10:37 are forced since both are before
     * 12:20. Otherwise an hour that has a checker row is skipped, and this method itself either
     * ends the walk or starts the previous hour.
     */
    private boolean skipToDownloadMediaFile(final Client client, final String fileName, final LocalDateTime dateTime,
                                            final LocalDateTime endDateTime, final int version) {
        if (version == ANGEL_MEDIA_FILE_VERSION) {
            if (dateTime.isAfter(LocalDateTime.now(ZoneOffset.UTC).minusHours(1))
                    ||  dateTime.isBefore(endDateTime.plusHours(2))) {
                LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "force to download media file, name=" + fileName);
                // force to download media file
                return false;
            }
        }
        boolean isMediaFileExists = checkMediaFileDownloaded(client.getDeviceId(), dateTime);
        if (isMediaFileExists) {
            LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "media file already exists, name=" + fileName);
            // current cursor datetime before media ts end datetime
            // stop to check media file
            if (dateTime.minusHours(1).isBefore(endDateTime)) {
                return true;
            }
            LocalDateTime newDateTime = dateTime.minusHours(1);
            LogUtil.appDebug(LogUtil.DebugTag.MEDIA_FILE, client.getDeviceId(), "backward one hour, timestamp=" + newDateTime);
            runDownloadMediaFileTask(client, newDateTime, endDateTime, version);
            return true;
        }
        return false;
    }

    /**
     * Passes the current time in epoch seconds as the query's time argument.
     */
    public LiveData<List<MediaFileItem>> getMediaFileLiveData(final String deviceId) {
        return mediaFileItemDao.getMediaFileItems(deviceId, System.currentTimeMillis() / 1000);
    }

    /**
     * Without a registered client, this getter and getMediaTSLimit both fall back to
     * CameraDef.getDefault18hrMediaFileTimestamp().
     */
    public long getMediaTS(final String deviceId) {
        Client client = CameraManager.getInstance().getClient(deviceId);
        if (client != null) {
            return client.getMediaTS();
        }
        return CameraDef.getDefault18hrMediaFileTimestamp();
    }

    public long getMediaTSLimit(final String deviceId) {
        Client client = CameraManager.getInstance().getClient(deviceId);
        if (client != null) {
            return client.getMediaTsLimit();
        }
        return CameraDef.getDefault18hrMediaFileTimestamp();
    }

    public LiveData<SleepItem> getSleepItemLiveData(final String deviceId) {
        return sleepItemDao.latestSleepItem(deviceId);
    }

    /**
     * Stops any earlier timer first, so repeated calls leave a single schedule. The timer is a
     * daemon, so it does not keep the process alive. The first pass runs after 100 ms and later
     * passes every PERIOD_MEDIA_FILE_DURATION.
     */
    public void startPeriodDownloadMediaFileTask() {
        stopPeriodDownloadMediaFileTask();
        if (periodDownloadMediaFileTimer == null) {
            periodDownloadMediaFileTimer = new Timer(true);
            periodDownloadMediaFileTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodDownloadMediaFileTask started [download media file / 1 min]");
                    for (String deviceId : CameraManager.getInstance().getClientIds()) {
                        Client client = CameraManager.getInstance().getClient(deviceId);
                        if (null != client) {
                            // Only clients whose state is 2 or higher are polled; others wait for
                            // a later pass.
                            if (client.getState() >= 2) {
                                // The current time is read per client in UTC, matching the UTC
                                // hour keys and file names used by the walk.
                                LocalDateTime currentDateTime = LocalDateTime.now(ZoneOffset.UTC);
                                long currentTS = currentDateTime.toEpochSecond(ZoneOffset.UTC);
                                String mediaFileName = formatMediaFileName(currentDateTime);

                                runMediaFileLogCheck(MediaFileManager.this, client, mediaFileName, currentTS);
                            }
                        }
                    }
                }
            }, 100, PERIOD_MEDIA_FILE_DURATION);
        }
    }

    /**
     * Cancelling drops future passes, but walks already continuing through download callbacks are
     * not tied to the timer and keep running.
     */
    public void stopPeriodDownloadMediaFileTask() {
        if (periodDownloadMediaFileTimer != null ) {
            LogUtil.appDebug(LogUtil.DebugTag.PERIOD, "PeriodDownloadMediaFileTask stopped");
            periodDownloadMediaFileTimer.cancel();
            periodDownloadMediaFileTimer = null;
        }
    }

    /**
     * Static forwarders that the timer task uses to reach the private check and the file-name
     * formatter.
     */
    static void runMediaFileLogCheck(MediaFileManager mediaFileManager, Client client, String mediaFileName, long currentTS) {
        mediaFileManager.checkMediaFileLogs(client, mediaFileName, currentTS);
    }

    static String formatMediaFileName(LocalDateTime currentDateTime) {
        return MediaFileManager.getMediaFileName(currentDateTime);
    }
}
