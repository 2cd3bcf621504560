/*
 * Sends camera events inside the app through LocalBroadcastManager, so only receivers registered
 * with the same manager in this process get them. Each static method builds an Intent with one
 * fixed action string and "arg_camera_*" extras, and receivers must read the same key strings.
 * broadcastTaskResult also logs negative codes, and BroadcastHelper offers a chained builder for
 * any action and extras.
 */
package cloud.vellafen.cubo.camera.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tutk.IOTC.St_SInfo;
import com.tutk.IOTC.messages.data.FrameInfo;

import java.util.ArrayList;

public class BroadcastUtil {

    /**
     * The heartbeat state is sent as a string, keyed by device id like every event here.
     */
    public static void broadcastCameraHeartbeatState(Context context, String deviceId, String heartbeatState) {
        Intent intent = new Intent();
        intent.setAction("cloud.vellafen.cubo.camera_heartbeat_state");
        intent.putExtra("arg_camera_device_id", deviceId);
        intent.putExtra("arg_camera_heartbeat_state", heartbeatState);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * The state is sent as an int under arg_camera_state.
     */
    public static void broadcastCameraState(Context context, String deviceId, int state) {
        Intent intent = new Intent();
        intent.setAction("cloud.vellafen.cubo.camera_state");
        intent.putExtra("arg_camera_device_id", deviceId);
        intent.putExtra("arg_camera_state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Uses the connection_info action; the error code travels with the connection mode and channel
     * type.
     */
    public static void broadcastConnectionDisconnected(Context context, String deviceId, String connectionMode, String channelType, int errorCode) {
        Intent intent = new Intent();
        intent.setAction("cloud.vellafen.cubo.camera.connection_info");
        intent.putExtra("arg_camera_device_id", deviceId);
        intent.putExtra("arg_camera_channel_type", channelType);
        intent.putExtra("arg_camera_connection_mode", connectionMode);
        intent.putExtra("arg_camera_error_code", errorCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * All eight values go out as String extras, each under its own key.
     */
    public static void broadcastDeviceInfo(Context context, String deviceId, String userId, String licenseId,
                                           String adminId, String adminPwd, String permission, String role, String tag) {
        Intent intent = new Intent();
        intent.setAction("cloud.vellafen.cubo.camera.update_device_info");
        intent.putExtra("arg_camera_device_id", deviceId);
        intent.putExtra("arg_camera_user_id", userId);
        intent.putExtra("arg_camera_license_id", licenseId);
        intent.putExtra("arg_camera_admin_id", adminId);
        intent.putExtra("arg_camera_admin_pwd", adminPwd);
        intent.putExtra("arg_camera_permission", permission);
        intent.putExtra("arg_camera_role", role);
        intent.putExtra("arg_camera_tag", tag);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * Receivers read the FrameInfo back under arg_camera_frame_info.
     */
    public static void broadcastFrameInfo(Context context, String deviceId, FrameInfo frameInfo) {
        Intent intent = new Intent();
        intent.setAction("cloud.vellafen.cubo.camera_update_frame_info");
        intent.putExtra("arg_camera_device_id", deviceId);
        intent.putExtra("arg_camera_frame_info", frameInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastGetKeyFrame(Context context, String deviceId, boolean hasKeyFrame) {
        Intent intent = new Intent();
        intent.setAction("cloud.vellafen.cubo.camera_key_frame_get");
        intent.putExtra("arg_camera_device_id", deviceId);
        intent.putExtra("arg_camera_device_key_frame", hasKeyFrame);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastSessionInfo(Context context, String deviceId, St_SInfo sessionInfo) {
        Intent intent = new Intent();
        intent.setAction("cloud.vellafen.cubo.camera.update_session_info");
        intent.putExtra("arg_camera_device_id", deviceId);
        intent.putExtra("arg_camera_session_info", sessionInfo);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    public static void broadcastTaskResult(Context context, String deviceId, int taskId, int errorCode, int duration, Bundle result) {
        // Failures are logged here but still broadcast, so receivers also see the negative code.
        if(errorCode < 0){
            LogUtil.clientError(deviceId, "execute task: " + taskId + " failed, error code: " + errorCode);
        }

        Intent intent = new Intent();
        intent.setAction("cloud.vellafen.cubo.camera_task_result");
        intent.putExtra("arg_camera_device_id", deviceId);
        intent.putExtra("arg_camera_task_id", taskId);
        intent.putExtra("arg_camera_error_code", errorCode);
        intent.putExtra("arg_camera_task_duration", duration);
        // A null result leaves the key absent, so receivers get null from getBundleExtra rather
        // than an empty Bundle.
        if(result != null) intent.putExtra("arg_camera_command_result", result);

        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }


    /**
     * Each call starts a new helper with its own Intent; chain putExtra calls and finish with
     * broadcast(context).
     */
    public static BroadcastHelper onBroadcast(@NonNull String action) {
        return new BroadcastHelper(action);
    }

    /**
     *  Simple broadcast helper
     */
    public static final class BroadcastHelper {
        /**
         * The one Intent every putExtra writes to: a repeated key replaces the earlier value, and
         * broadcasting the same helper twice sends all extras gathered so far both times.
         */
        private final Intent intent;

        private BroadcastHelper(@NonNull String action) {
            this.intent = new Intent(action);
        }

        /**
         * Each overload forwards to the matching Intent.putExtra and returns this so calls can be
         * chained.
         */
        public BroadcastHelper putExtra(@NonNull String key, byte value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, char value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, short value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, int value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, long value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, float value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, double value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, String value) {
            this.intent.putExtra(key, value);
            return this;
        }

        /**
         * A String argument binds to the String overload as the more specific match; other
         * CharSequence values land here.
         */
        public BroadcastHelper putExtra(@NonNull String key, CharSequence value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, Parcelable value) {
            this.intent.putExtra(key, value);
            return this;
        }

        public BroadcastHelper putExtra(@NonNull String key, Parcelable[] value) {
            this.intent.putExtra(key, value);
            return this;
        }

        /**
         * Intent has no ArrayList overload, so this call resolves to putExtra(String,
         * Serializable), which ArrayList implements.
         */
        public BroadcastHelper putExtra(@NonNull String key, ArrayList<?> value) {
            this.intent.putExtra(key, value);
            return this;
        }

        /**
         * LocalBroadcastManager queues the Intent, and receivers run later on the main thread
         * rather than inside this call.
         */
        public void broadcast(Context context) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(this.intent);
        }

        @Override
        public String toString() {
            // Shows only the action, not the extras.
            return "Action : " +  intent.getAction() + " broadcast";
        }
    }
}
