/*
 * Builds the cloud API requests the app sends. Each public method fixes a numeric request code, a
 * path, an HTTP verb and either a JSON body or a query map, then passes them to build or
 * buildRoot. Those two wrap the values in a CuboHttpRequest with JSON headers and return a
 * CuboApiRequest bound to the caller's listener. Bodies come either from the shared Gson instance
 * serializing model objects or from String.format templates. A second strand derives device
 * identifiers from the Widevine DRM unique ID, and login sends them along with tracking events.
 */
package com.cyvitia.app.api;

import android.media.MediaDrm;

import cloud.vellafen.cubo.camera.util.HexUtil;

import com.amazonaws.http.HttpMethodName;
import com.amazonaws.util.StringUtils;
import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.api.model.BabyProfile;
import com.cyvitia.app.api.model.CameraExtraInfoPost;
import com.cyvitia.app.api.model.CheckUpdatePost;
import com.cyvitia.app.api.model.RegDeviceDelete;
import com.cyvitia.app.api.model.ServicePost;
import com.cyvitia.app.api.model.TimelineAlertFeedbackPost;
import com.cyvitia.app.api.model.TimelinePostAssetDelete;
import com.cyvitia.app.api.model.UpdateUserProfilePost;
import com.cyvitia.app.api.model.UserAccountDelete;
import com.cyvitia.app.api.model.UserUploadLocationPost;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.model.GrowthTrackingHeightItem;
import com.cyvitia.app.v2.utils.LangUtils;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class APIUtils {
    /**
     * One Gson instance is shared by every method that serializes a model object. Gson instances
     * are thread-safe, so concurrent builders can share it.
     */
    private static final Gson gson = new Gson();

    /**
     * The cloud API's host root, from the system property cubo.api.root (for example a local
     * server, http://127.0.0.1:8765); without it, the production host.
     */
    private static String apiRoot() {
        return System.getProperty("cubo.api.root", "https://api.cyvitia.com");
    }

    /**
     * Assembles a request under the API root plus "/prod", the endpoint for every method here
     * except getAuthorizationCode. bodyContent must be non-null, because getBytes is called on it
     * before any check; pass "" for no body. method must be the exact name of an HttpMethodName
     * constant such as "GET" or "DELETE", or valueOf throws IllegalArgumentException.
     */
    private static CuboApiRequest build(final int what, final String path, final String method,
            final String bodyContent, final Map<String, String> params, final CuboApiRequest.CuboApiRequestListener listener) {

        // The body is encoded as UTF-8 so that Content-Length counts bytes rather than chars. For
        // example, "é" is one char but two bytes.
        byte[] rawBody = bodyContent.getBytes(StringUtils.UTF8);
        // valueOf followed by name() returns the same text, so this step only checks that the verb
        // is a known constant.
        CuboHttpRequest request = new CuboHttpRequest(HttpMethodName.valueOf(method).name(), path);

        // Content-Type is set in both branches; query parameters are attached only when the map is
        // non-null and non-empty.
        if(params != null && params.size() > 0)
            request = request.withParams(params).addHeader("Content-Type", "application/json");
        else
            request = request.addHeader("Content-Type", "application/json");

        // An empty body adds neither Content-Length nor a body, so GET and body-less DELETE
        // requests go out without one.
        if (bodyContent.length() > 0)
            request = request.addHeader("Content-Length", String.valueOf(rawBody.length)).withBody(rawBody);

        CuboApiRequest apiRequest = new CuboApiRequest(what, request, listener);
        // apiRoot() is read on every call, so changing the system property affects the next
        // request built.
        apiRequest.setEndpoint(apiRoot() + "/prod");

        return apiRequest;
    }

    /**
     * Identical to build except that the endpoint is the bare API root without "/prod". In the
     * code shown, only getAuthorizationCode uses it.
     */
    private static CuboApiRequest buildRoot(final int what, final String path, final String method,
                                        final String bodyContent, final Map<String, String> params, final CuboApiRequest.CuboApiRequestListener listener) {

        byte[] rawBody = bodyContent.getBytes(StringUtils.UTF8);
        CuboHttpRequest request = new CuboHttpRequest(HttpMethodName.valueOf(method).name(), path);

        if(params != null && params.size() > 0)
            request = request.withParams(params).addHeader("Content-Type", "application/json");
        else
            request = request.addHeader("Content-Type", "application/json");

        if (bodyContent.length() > 0)
            request = request.addHeader("Content-Length", String.valueOf(rawBody.length)).withBody(rawBody);

        CuboApiRequest apiRequest = new CuboApiRequest(what, request, listener);
        apiRequest.setEndpoint(apiRoot());

        return apiRequest;
    }

    /**
     * Posts the serialized CheckUpdatePost. Its path starts with a slash, unlike most paths here.
     */
    public static CuboApiRequest checkUpdate(CheckUpdatePost data, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1052, "/mobile/update/mandate", "POST",
                gson.toJson(data), null, listener);
    }

    /**
     * tp is "1" when isPost is true and "0" otherwise. Both values go out as GET query parameters,
     * and a null requestId is sent as the text "null".
     */
    public static CuboApiRequest checkWifiSetupStatus(boolean isPost, Long requestId, CuboApiRequest.CuboApiRequestListener listener) {
        // Both values go into the query map because a GET sent through build carries no body.
        Map<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(requestId));
        params.put("tp", isPost ? "1" : "0");

        JSONObject jsonObject = new JSONObject();
        String _tp = isPost ? "1" : "0";
        try {
            jsonObject.put("tp", _tp);
            jsonObject.put("id", requestId);
        }
        catch (JSONException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
        // The body is "", so only the query parameters reach the server.
        return build(1046, "camera/setup_status", "GET",
                "", params, listener);
    }

    /**
     * Inserts hyphens in the 8-4-4-4-12 pattern. For example, a 32-character s
     * "0123456789abcdef0123456789abcdef" becomes "01234567-89ab-cdef-0123-456789abcdef". With
     * fewer than 32 characters the pattern does not match, s is left unchanged and UUID.fromString
     * throws IllegalArgumentException.
     */
    private static UUID convertStringToUUID(String s){
        String uuid = s.replaceAll("(.{8})(.{4})(.{4})(.{4})(.{12})", "$1-$2-$3-$4-$5");
        return UUID.fromString(uuid);
    }

    /**
     * uidP goes into the email field and aid into aid; the DELETE carries them as a JSON body.
     */
    public static CuboApiRequest deleteAccount(String uidP, String aid, CuboApiRequest.CuboApiRequestListener listener) {
        UserAccountDelete data = new UserAccountDelete();
        data.setAid(aid);
        data.setEmail(uidP);

        return build(1035, "user", "DELETE",
                gson.toJson(data), null, listener);
    }

    /**
     * The token argument is written into the device_id field of the DELETE body.
     */
    public static CuboApiRequest deleteInvitation(String token, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1064, "invitation", "DELETE",
                String.format("{\"device_id\":\"%s\"}", token), null, listener);
    }

    public static CuboApiRequest deleteReportSetting(String did, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1071, "user/camera/report_setting", "DELETE",
                String.format("{\"device_id\":\"%s\"}", did), null, listener);
    }

    public static CuboApiRequest deleteService(ServicePost data, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1054, "services/subscription", "DELETE",
                gson.toJson(data), null, listener);
    }

    /**
     * A DELETE with no body and no parameters; the target is implied by the signed-in user.
     */
    public static CuboApiRequest deleteSupportCount(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1037, "user/support_count", "DELETE",
                "", null, listener);
    }

    public static CuboApiRequest deleteTimelineAlert(String aid, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1024, "timeline/alert", "DELETE",
                String.format("{\"alert_id\":\"%s\"}", aid), null, listener);
    }

    public static CuboApiRequest deleteTimelinePost(String pid, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1025, "timeline/post", "DELETE",
                String.format("{\"post_id\":\"%s\"}", pid), null, listener);
    }

    public static CuboApiRequest deleteTimelinePostAsset(String pid, String aid, CuboApiRequest.CuboApiRequestListener listener) {
        TimelinePostAssetDelete data = new TimelinePostAssetDelete();
        data.setPostId(pid);
        data.setAssetId(aid);

        return build(1023, "timeline/post/asset", "DELETE",
                gson.toJson(data), null, listener);
    }

    /**
     * Unlike deleteInvitation, the id travels as an invitation_id query parameter, and the body is
     * empty.
     */
    public static CuboApiRequest deleteUserInvitation(String token, CuboApiRequest.CuboApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("invitation_id", token);
        return build(1062, "user/invitation", "DELETE",
                "", params, listener);
    }

    /**
     * Hashes the bytes of text with MD5 and returns them hex-encoded through HexUtil. Any
     * exception, including a NullPointerException for null text, is swallowed and "" is returned,
     * so callers must treat "" as failure.
     */
    public static String encryptToMD5(String text) {
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("MD5");
            byte[] md5 = md.digest(text.getBytes());
            return HexUtil.Functions.bytesToHex(md5);
        } catch (Exception e) {
        }

        return "";
    }

    /**
     * Same pattern as encryptToMD5 with SHA-256, which yields a 32-byte digest. It also returns ""
     * on any exception.
     */
    private static String encryptToSHA256(String text) {
        try {
            MessageDigest md;
            md = MessageDigest.getInstance("SHA-256");
            byte[] md5 = md.digest(text.getBytes());
            return HexUtil.Functions.bytesToHex(md5);
        } catch (Exception e) {
        }

        return "";
    }

    public static CuboApiRequest getAuthorizationCode(String client_id, String redirect_uri,
            String response_type, String source, String state, CuboApiRequest.CuboApiRequestListener listener) {
        // String.valueOf turns a null argument into the four-letter text "null", so every key is
        // always present in the query.
        Map<String, String> params = new HashMap<>();
        params.put("client_id", String.valueOf(client_id));
        params.put("redirect_uri", String.valueOf(redirect_uri));
        params.put("response_type", String.valueOf(response_type));
        params.put("source", String.valueOf(source));
        params.put("state", String.valueOf(state));
        // Goes through buildRoot, so this path sits directly under the API root rather than under
        // "/prod".
        return buildRoot(1040, "oauth/app/auth", "GET",
                "", params, listener);
    }

    public static CuboApiRequest getBodyTempHistory(String deviceId, Long endTimestamp, CuboApiRequest.CuboApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", deviceId);
        // endTimestamp is a boxed Long, and toString throws NullPointerException if it is null.
        params.put("timestamp", endTimestamp.toString());

        return build(1071, "smart_temp/history", "GET",
                "", params, listener);
    }

    public static CuboApiRequest getCameraConnectionHistory(String did, CuboApiRequest.CuboApiRequestListener listener) {
        // The device id is appended as a path segment rather than passed as a parameter.
        return build(1017, "camera/connectlog/" + did, "GET",
                "", null, listener);
    }

    public static CuboApiRequest getCameraSetupInfo(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1046, "camera/setup_info", "GET",
                "", null, listener);
    }

    public static CuboApiRequest getCameraState(String did, CuboApiRequest.CuboApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        // A null did is sent as the text "null" because of String.valueOf.
        params.put("device_id", String.valueOf(did));

        return build(1015, "camera/state", "GET",
                "", params, listener);
    }

    public static CuboApiRequest getDeviceList(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1011, "user/cameras", "GET",
                "", null, listener);
    }

    /**
     * The growth-tracking posts whose height the app has not yet measured: data[] of {post_id}.
     */
    public static CuboApiRequest getGrowthTrackingHeight(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1081, "timeline/posts/growth", "GET",
                "", null, listener);
    }

    public static CuboApiRequest getLullabies(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1016, "lullabies", "GET",
                "", null, listener);
    }

    public static CuboApiRequest getProfile(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1031, "user", "GET",
                "", null, listener);
    }

    public static CuboApiRequest getReferrer(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1039, "user/referrer", "GET",
                "", null, listener);
    }

    public static CuboApiRequest getReportAnalysis(String did, long timestamp, CuboApiRequest.CuboApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        // The timestamp is sent as the since parameter next to the device id. The path has a
        // leading slash.
        params.put("since", String.valueOf(timestamp));
        params.put("device_id", String.valueOf(did));

        return build(1028, "/report/analysis", "GET",
                "", params, listener);
    }

    public static CuboApiRequest getReportSetting(String did, CuboApiRequest.CuboApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", String.valueOf(did));

        return build(1071, "user/camera/report_setting", "GET",
                "", params, listener);
    }

    public static CuboApiRequest getReviewUrl(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1033, "review", "GET",
                "", null, listener);
    }

    /**
     * Pages through subscriptions: offset is the starting index and limit the page size. Both are
     * converted to decimal strings.
     */
    public static CuboApiRequest getSubscribedHistory(String did, String sid, String kind, int offset, int limit,
            CuboApiRequest.CuboApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", did);
        params.put("service_id", sid);
        params.put("kind", kind);
        params.put("offset", String.valueOf(offset));
        params.put("limit", String.valueOf(limit));

        return build(1055, "services/subscriptions", "GET",
                "", params, listener);
    }

    public static CuboApiRequest getSubscribedServices(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1051, "services/v1/subscribed", "GET",
                "", null, listener);
    }

    public static CuboApiRequest getTimelineAlerts(long timestamp, CuboApiRequest.CuboApiRequestListener listener) {
        Map<String, String> params = null;

        // A timestamp of 0 or less leaves params null, so build adds no since filter. For example,
        // getTimelineAlerts(0, l) requests alerts without a lower bound.
        if(timestamp > 0) {
            params = new HashMap<>();
            params.put("since", String.valueOf(timestamp));
        }

        return build(1021, "timeline/alerts", "GET",
                "", params, listener);
    }

    public static CuboApiRequest getTimelineAnnouncements(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1027, "timeline/announcements", "GET",
                "", null, listener);
    }

    public static CuboApiRequest getTimelinePosts(long timestamp, CuboApiRequest.CuboApiRequestListener listener) {
        // Unlike getTimelineAlerts, since is always sent here, even when the timestamp is 0.
        Map<String, String> params = new HashMap<>();
        params.put("since", String.valueOf(timestamp));
        return build(1022, "timeline/posts", "GET",
                "", params, listener);
    }

    /**
     * Chains three steps: the Widevine unique ID as hex, its MD5 as hex, then that hash reshaped
     * into canonical UUID text. It reopens MediaDrm on every call, and it throws if the hash is
     * not 32 characters long.
     */
    public static String getUniqueId() {
        String widevineId = getWidevineId();
        String widevineIdMD5 = encryptToMD5(widevineId);
        UUID uuid = convertStringToUUID(widevineIdMD5);
        return uuid.toString();
    }

    /**
     * Reads the value stored under the "android_id" key in the app's shared preferences.
     */
    public static String getUniqueIdNew() {
        return CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "android_id");
    }

    public static CuboApiRequest getUpdateCameraSetupInfo(String deviceId, boolean isPost, CuboApiRequest.CuboApiRequestListener listener) {
        CameraExtraInfoPost data = new CameraExtraInfoPost();
        // Uses the same "1"/"0" convention for isPost as checkWifiSetupStatus. Here it is sent in
        // a POST body together with the device id.
        data.setTp(isPost ? "1" : "0");
        data.setDeviceId(deviceId);

        return build(1046, "camera/setup_info", "POST",
                gson.toJson(data), null, listener);
    }

    public static CuboApiRequest getUserInvitations(CuboApiRequest.CuboApiRequestListener listener) {
        return build(1061, "user/invitations", "GET",
                "", null, listener);
    }

    public static CuboApiRequest getUserPermission(String did, CuboApiRequest.CuboApiRequestListener listener) {
        Map<String, String> params = new HashMap<>();
        params.put("device_id", String.valueOf(did));

        return build(1063, "user/camera/permission", "GET",
                "", params, listener);
    }

    /**
     * Opens a MediaDrm instance for the Widevine scheme, reads its device-unique-ID property and
     * hex-encodes it. Any exception is printed and "" is returned. The finally block closes the
     * MediaDrm whether the read succeeded or not.
     */
    public static String getWidevineId() {
        String widevineId = "";
        MediaDrm wvDrm = null;
        try {
            // The two longs form the scheme UUID handed to MediaDrm. The constructor throws
            // UnsupportedSchemeException on devices without that scheme, which the catch turns
            // into "".
            final UUID WIDEVINE_UUID = new UUID(-0x121074568629b532L, -0x5c37d8232ae2de13L);
            wvDrm = new MediaDrm(WIDEVINE_UUID);
            byte[] widevineIdByteArray = wvDrm.getPropertyByteArray(MediaDrm.PROPERTY_DEVICE_UNIQUE_ID);
            widevineId = HexUtil.Functions.bytesToHex(widevineIdByteArray);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (wvDrm != null) {
                wvDrm.close();
            }
        }
        return widevineId;
    }

    public static CuboApiRequest login(String uname, String uid, String proviceToken,
            CuboApiRequest.CuboApiRequestListener listener) {
        // The login body carries the user name and id, time-zone offset, app language, platform
        // "Android" and the app version code as a string.
        UpdateUserProfilePost data = new UpdateUserProfilePost();
        data.setUnameP(uname);
        data.setUidP(uid);
        data.setTimeZone(CBTimeUtils.getTimeZoneOffset());
        data.setLang(LangUtils.INSTANCE.getAppLanguage());
        data.setTp("Android");
        data.setAppVersion("" + CommonUtil.getAppVersionCode());

        // The mobile UUID field is filled only when getUniqueId returns non-empty text.
        if (!APIUtils.getUniqueId().equals("")) {
            data.setMobileUuid(APIUtils.getUniqueId());
        }

        String androidId = APIUtils.getUniqueIdNew();
        // When no android_id is stored, the application is asked to refresh it. The retry is then
        // tracked with a fresh read from preferences.
        if (androidId.isEmpty()) {
            CuboApplication.getInstance().updateAndroidId();
            TrackUtil.INSTANCE.trackRetryGetMobileUniqueId(APIUtils.getUniqueIdNew());
        }

        // Sends a tracking event with all three identifiers: the raw Widevine hex, the derived
        // UUID and the stored android_id.
        TrackUtil.INSTANCE.trackEventMobileUniqueId(getWidevineId(), APIUtils.getUniqueId(), APIUtils.getUniqueIdNew());

        // Gson skips null fields by default, so a null or empty push token leaves that field out
        // of the JSON.
        if (proviceToken != null && !proviceToken.isEmpty()) {
            data.setPushToken(proviceToken);
        }

        return build(1001, "login", "POST",
                gson.toJson(data), null, listener);
    }

    public static CuboApiRequest logout(String token, CuboApiRequest.CuboApiRequestListener listener) {
        UpdateUserProfilePost data = new UpdateUserProfilePost();
        // The same token is sent both as the push token and as the token field of the logoff body.
        data.setPushToken(token);
        data.setToken(token);
        data.setTp("Android");
        data.setLang(LangUtils.INSTANCE.getAppLanguage());

        return build(1002, "logoff", "POST",
                gson.toJson(data), null, listener);
    }

    public static CuboApiRequest postInvitationToken(String deviceId, CuboApiRequest.CuboApiRequestListener listener) {
        // Shares its path and body with putInvitationToken; only the HTTP verb differs. The
        // deviceId argument becomes the token field.
        return build(1064, "invitation", "POST",
                String.format("{\"token\":\"%s\"}", deviceId), null, listener);
    }

    public static CuboApiRequest postProfile(String did, String babyProfileJson, CuboApiRequest.CuboApiRequestListener listener) {
        // Sends the device id and the profile JSON through the BabyProfile model. putProfile
        // builds the same body but uses PUT and code 1014.
        BabyProfile profile = new BabyProfile();
        profile.setDeviceId(did);
        profile.setProfile(babyProfileJson);

        return build(1013, "user/camera/babyProfile", "POST",
                gson.toJson(profile), null, listener);
    }

    /**
     * Integer.parseInt(rid) throws NumberFormatException for non-numeric ids, and report_id is
     * sent as a JSON number. op and type are also emitted as numbers.
     */
    public static CuboApiRequest postReportFeedback(String rid, int op, int type, String feedback, CuboApiRequest.CuboApiRequestListener listener) {
        // free-text reason is quoted and escaped as a JSON string
        return build(1071, "timeline/report/feedback", "POST",
                String.format("{\"report_id\":%d, \"feedback\":%d, \"feedback_type\":%d, \"feedback_reason\":%s}", Integer.parseInt(rid), op, type, JSONObject.quote(feedback)), null, listener);
    }

    /**
     * sleep, wakeup and timezone are inserted as JSON strings. putReportSetting sends the
     * identical body with PUT.
     */
    public static CuboApiRequest postReportSetting(String did, String sleep, String wakeup, String timezone, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1071, "user/camera/report_setting", "POST",
                String.format("{\"device_id\":\"%s\", \"sleep_time\":\"%s\", \"wakeup_time\":\"%s\", \"time_zone\":\"%s\"}", did, sleep, wakeup, timezone), null, listener);
    }

    /**
     * Posts the serialized ServicePost. deleteService sends the same model with DELETE to the same
     * path.
     */
    public static CuboApiRequest postService(ServicePost data, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1052, "services/subscription", "POST",
                gson.toJson(data), null, listener);
    }

    public static CuboApiRequest postTimelineAlertFeedback(String aid, int isAccurate, String feedback, CuboApiRequest.CuboApiRequestListener listener) {
        TimelineAlertFeedbackPost data = new TimelineAlertFeedbackPost();
        data.setAlertId(aid);
        // The integer isAccurate is sent as a string in the feedback field, for example 1 becomes
        // "1".
        data.setFeedback(String.valueOf(isAccurate));
        data.setReason(feedback);

        return build(1026, "timeline/alert/feedback", "POST",
                gson.toJson(data), null, listener);
    }

    public static CuboApiRequest postUserInvitation(String did, String role, String name, CuboApiRequest.CuboApiRequestListener listener) {
        // free-text name is quoted and escaped as a JSON string
        return build(1062, "user/invitation", "POST",
                String.format("{\"device_id\":\"%s\", \"role\":\"%s\", \"name\":%s}", did, role, JSONObject.quote(name)), null, listener);
    }

    /**
     * userGroup is inserted without quotes, so it must already be JSON value text. For example,
     * "2" yields "permission":2.
     */
    public static CuboApiRequest postUserPermission(String did, String userGroup, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1063, "user/camera/permission", "POST",
                String.format("{\"device_id\":\"%s\", \"permission\":%s}", did, userGroup), null, listener);
    }

    public static CuboApiRequest putInvitationToken(String deviceId, CuboApiRequest.CuboApiRequestListener listener) {
        // The PUT counterpart of postInvitationToken, with the same body shape.
        return build(1064, "invitation", "PUT",
                String.format("{\"token\":\"%s\"}", deviceId), null, listener);
    }

    /**
     * Same body as postProfile, sent with PUT under request code 1014.
     */
    public static CuboApiRequest putProfile(String did, String babyProfileJson, CuboApiRequest.CuboApiRequestListener listener) {
        BabyProfile profile = new BabyProfile();
        profile.setDeviceId(did);
        profile.setProfile(babyProfileJson);

        return build(1014, "user/camera/babyProfile", "PUT",
                gson.toJson(profile), null, listener);
    }

    public static CuboApiRequest putReportSetting(String did, String sleep, String wakeup, String timezone, CuboApiRequest.CuboApiRequestListener listener) {
        return build(1071, "user/camera/report_setting", "PUT",
                String.format("{\"device_id\":\"%s\", \"sleep_time\":\"%s\", \"wakeup_time\":\"%s\", \"time_zone\":\"%s\"}", did, sleep, wakeup, timezone), null, listener);
    }

    /**
     * token is parsed into an int and sent as the numeric invitation_id. Non-numeric text throws
     * NumberFormatException before any request is built.
     */
    public static CuboApiRequest putUserInvitation(String did, String token, String role, String name, CuboApiRequest.CuboApiRequestListener listener) {
        // free-text name is quoted and escaped as a JSON string
        return build(1062, "user/invitation", "PUT",
                String.format("{\"device_id\":\"%s\", \"invitation_id\":%d, \"role\":\"%s\", \"name\":%s}", did, Integer.parseInt(token), role, JSONObject.quote(name)), null, listener);
    }

    public static CuboApiRequest putUserPermission(String did, String userGroup, CuboApiRequest.CuboApiRequestListener listener) {
        // The PUT counterpart of postUserPermission; the same unquoted-permission precondition
        // applies.
        return build(1063, "user/camera/permission", "PUT",
                String.format("{\"device_id\":\"%s\", \"permission\":%s}", did, userGroup), null, listener);
    }

    public static CuboApiRequest unpair(String did, CuboApiRequest.CuboApiRequestListener listener) {
        // The device id is carried in the body of a DELETE to user/camera.
        RegDeviceDelete data = new RegDeviceDelete();
        data.setDid(did);

        return build(1046, "user/camera", "DELETE",
                gson.toJson(data), null, listener);
    }

    public static CuboApiRequest updateEmail(String email, CuboApiRequest.CuboApiRequestListener listener) {
        // Changes the account email; the email is placed in a quoted JSON string.
        return build(1036, "user/email", "POST",
                String.format("{\"email\":\"%s\"}", email), null, listener);
    }

    public static CuboApiRequest updateGrowthTrackingHeight(GrowthTrackingHeightItem data, CuboApiRequest.CuboApiRequestListener listener) {
        // Posts a serialized GrowthTrackingHeightItem to the singular growth path.
        // getGrowthTrackingHeight reads the plural path.
        return build(1082, "timeline/post/growth", "POST",
                gson.toJson(data), null, listener);
    }

    public static CuboApiRequest updateTemperatureUnit(String tempera, CuboApiRequest.CuboApiRequestListener listener) {
        // Posts to the same user path that getProfile reads, with only the temperature_unit field
        // in the body.
        return build(1038, "user", "POST",
                String.format("{\"temperature_unit\":\"%s\"}", tempera), null, listener);
    }

    public static CuboApiRequest uploadLocation(String[] locations, CuboApiRequest.CuboApiRequestListener listener) {
        UserUploadLocationPost data = new UserUploadLocationPost();
        // The whole locations array is serialized as the files field of the upload body.
        data.setFiles(locations);

        return build(1034, "user/upload_location", "POST",
                gson.toJson(data), null, listener);
    }
}
