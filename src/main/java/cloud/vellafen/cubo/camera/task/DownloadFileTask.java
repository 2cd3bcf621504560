/*
 * Downloads one file over an RDT channel described by a download-file response, collecting it in
 * memory and reporting it as a FileTransferResult. A negative response result, a negative file
 * size or a failed RDT_Create ends the task at once with a matching code. Otherwise it reads until
 * file_size bytes arrive, retrying on read timeout and stopping at the first other read error,
 * which is reported with its raw code. After reading the channel is destroyed, and a completed
 * download is reported with code 0 and the result under arg_camera_download_result after a 500 ms
 * pause.
 */
package cloud.vellafen.cubo.camera.task;

import android.os.Bundle;

import cloud.vellafen.cubo.camera.util.LogUtil;

import java.io.ByteArrayOutputStream;

import com.tutk.IOTC.RDTAPIs;
import com.tutk.IOTC.messages.SMsgAVIoctrlDownloadFileResp;
import com.tutk.IOTC.messages.data.FileTransferResult;

public class DownloadFileTask extends BasedTask {
    /**
     * Each read asks for the smaller of this and the bytes still expected: a 460800-byte file is
     * requested as 204800, 204800, then 51200 if each read is full.
     */
    private static final int MAX_DL_BUF_SIZE = 200*1024;
    private static final int RDT_WAIT_TIME_MS = 60 * 1000;

    private int sessionId;
    private SMsgAVIoctrlDownloadFileResp params;

    public DownloadFileTask(int sessionId, SMsgAVIoctrlDownloadFileResp params, TaskCallback callback) {
        super(TaskDef.TASK_DOWNLOAD_FILE, callback);
        this.sessionId = sessionId;
        this.params = params;
    }

    @Override
    protected Priority defaultPriority() {
        return Priority.MEDIUM;
    }

    @Override
    protected void execute() {
        FileTransferResult result = new FileTransferResult();
        if (params.result < 0) {
            result.result = params.result;
            notifyResult(params.result, null);
            return;
        }

        if (params.file_size < 0) {
            LogUtil.clientError(deviceId, "invalid file size=" + params.file_size, getClass().getSimpleName());
            result.result = TaskDef.TASK_ERROR_FILE_NOT_EXIST;
            notifyResult(TaskDef.TASK_ERROR_FILE_NOT_EXIST, null);
            return;
        }

        int rdtId = RDTAPIs.RDT_Create(this.sessionId, 0, params.rdtChannel);
        if (rdtId < 0) {
            result.result = rdtId;
            notifyResult(rdtId, null);
            return;
        }

        // receive file
        int ret = 0;
        int remainedSize = params.file_size;
        byte data[] = new byte[MAX_DL_BUF_SIZE];
        boolean readError = false;
        // Initial capacity is at most one chunk; the stream grows as further chunks are written.
        ByteArrayOutputStream received = new ByteArrayOutputStream(Math.min(params.file_size, MAX_DL_BUF_SIZE));
        result.resp_file_type = params.file_size;
        result.resp_file_name = params.file_name;
        result.data_size = params.file_size;
        while (remainedSize > 0) {
            if (remainedSize < MAX_DL_BUF_SIZE) {
                ret = RDTAPIs.RDT_Read(rdtId, data, remainedSize, RDT_WAIT_TIME_MS);
            } else {
                ret = RDTAPIs.RDT_Read(rdtId, data, MAX_DL_BUF_SIZE, RDT_WAIT_TIME_MS);
            }

            // A negative ret is an error code; only the code logged as a timeout clears readError,
            // so the loop reads again with remainedSize unchanged.
            if (ret < 0) {
                readError = true;
                switch (ret) {
                    case -10007:
                        // a read timeout is retried
                        readError = false;
                        LogUtil.clientError(deviceId, "RDT_Read data timeout", getClass().getSimpleName());
                        break;
                    case -10010:
                        LogUtil.clientError(deviceId, "RDT_Read data remote abort", getClass().getSimpleName());
                        break;
                    case -10009:
                        RDTAPIs.RDT_Destroy(rdtId);
                        rdtId = -1;
                        break;
                    case -10016:
                    case -10006:
                        LogUtil.clientError(deviceId, "RDT_Read data remote exit or rdt destroy", getClass().getSimpleName());
                        break;
                    default:
                        LogUtil.clientError(deviceId, "RDT_Read data error, ret=" + ret, getClass().getSimpleName());
                        break;
                }
            } else {
                // A read may return fewer bytes than asked, so only ret bytes are copied and
                // counted.
                remainedSize -= ret;
                received.write(data, 0, ret);
            }

            // Timeouts never get here because readError was reset; every other error ends the loop
            // after one report.
            if (readError) {
                result.result = ret;
                notifyResult(ret, null);
                break;
            }
        }

        // The channel is destroyed after the loop, whether the loop ended by completing the file
        // or by breaking on an error, unless it was already destroyed inside the loop.
        if (rdtId >= 0) {
            RDTAPIs.RDT_Destroy(rdtId);
        }
        if (readError) {
            return;
        }
        result.data = received.toByteArray();

        try {
            Thread.sleep(500);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Bundle bundle = new Bundle();
        result.result = 0;
        bundle.putSerializable("arg_camera_download_result", result);
        notifyResult(0, bundle);
    }
}
