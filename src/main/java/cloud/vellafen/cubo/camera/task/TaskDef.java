/*
 * Shared constants for the task layer: Bundle keys, task ids and result codes, plus helpers that
 * classify a result and turn an id into a log label. Each BasedTask reports its task id with every
 * result; SendCommandTask uses its command number as that id, so command numbers reach
 * getTaskStringFromId beside the TASK_ ids.
 */
package cloud.vellafen.cubo.camera.task;

@SuppressWarnings("WeakerAccess")
public class TaskDef {

    public static final String ARG_SERVER_TYPE = "arg_server_type";
    public static final String ARG_AV_CLIENT_ID = "arg_av_client_id";

    public static final String ARG_SESSION_ID = "arg_av_session_id";
    public static final String ARG_SESSION_INFO = "arg_session_info";
    public static final String ARG_PLAYBACK_ID = "arg_playback_id";
    public static final String ARG_PLAYBACK_TIMESTAMP = "arg_playback_ts";
    public static final String ARG_TALK_CHANNEL = "arg_av_talk_channel";

    /**
     * Read by tasks from endpoint Bundles to obtain the result code they report.
     */
    public static final String ARG_RESULT_CODE = "arg_result_code";
    public static final String ARG_FRAME_BUFFER = "arg_frame_buffer";
    public static final String ARG_FRAME_INFO = "arg_frame_info";
    public static final String ARG_FRAME_NUMBER = "arg_frame_number";

    /**
     * Zero means success; raw negative codes from the IOTC, AV and RDT calls are also reported as
     * results, so not every negative result is listed here.
     */
    public static final int TASK_SUCCESS = 0;
    public static final int TASK_ERROR_FILE_NOT_EXIST = -3;

    /**
     * Task ids share one space with command numbers in getTaskStringFromId, so a new id must not
     * collide with a command number labelled there.
     */
    public static final int TASK_IOTC_GET_SESSION = 100;
    public static final int TASK_CONNECT = 1;
    public static final int TASK_START_LIVESTREAM = 10;
    public static final int TASK_STOP_LIVESTREAM = 11;
    public static final int TASK_START_PLAYBACK = 20;
    public static final int TASK_STOP_PLAYBACK = 21;
    public static final int TASK_START_TALK = 30;
    public static final int TASK_STOP_TALK = 31;
    public static final int TASK_DOWNLOAD_FILE = 41;
    public static final int TASK_DISCONNECT = 2;

    /**
     * BasedTask.onCancel reports this code and onTimeout reports TASK_ANDROID_TIMEOUT.
     */
    public static final int TASK_ANDROID_CANCEL = -901;

    /** Whether a task result means the task was cancelled rather than failed. */
    public static boolean isTaskCancel(int result) {
        return result == TASK_ANDROID_CANCEL;
    }
    public static final int TASK_ANDROID_TIMEOUT = -902;

    /**
     * Gives a bracketed log label; an id with no case, such as 5, yields [unknown:5].
     */
    public static String getTaskStringFromId(int taskId) {
        switch (taskId) {
            case TASK_CONNECT:
                return "[connect]";
            case TASK_DISCONNECT:
                return  "[disconnect]";
            case TASK_START_LIVESTREAM:
                return "[start livestream]";
            case TASK_STOP_LIVESTREAM:
                return "[stop livestream]";
            case TASK_START_PLAYBACK:
                return "[start playback]";
            case TASK_STOP_PLAYBACK:
                return "[stop playback]";
            case TASK_DOWNLOAD_FILE:
                return "[download media file]";
            case TASK_IOTC_GET_SESSION:
                return "[get session info]";
            // From here the cases are command numbers rather than TASK_ ids.
            case 794:
                return "[playback]";
            case 4362:
                return "[get status light]";
            case 4378:
                return "[get hw policy]";
            case 4384:
                return "[get hw control]";
            case 4352:
                return "[get night light]";
            case 4372:
                return "[get temp/humid]";
            case 848:
                return "[start talk]";
            case 849:
                return "[stop talk]";
            case 2352:
                return "[get detection zone]";
            case 2312:
                return "[get danger zone]";
            case 2344:
                return "[get privacy mode]";
            case 2324:
                return "[get cry detect]";
            case 2330:
                return "[get sleep safety setting]";
            case 2336:
                return "[get sleep safety status]";
            default:
                return "[unknown:"+ taskId +"]";
        }
    }
}
