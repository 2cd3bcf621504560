/*
 * Wraps the user-account endpoints of the backend. Each method builds a CuboApiRequest through
 * APIUtils with a callback lambda, then hands it to the CuboAPI singleton for sending. The lambda
 * receives a result code, a success flag and a JSON response, reads the fields it needs, and
 * reports through one of the small listener interfaces declared here. Some callbacks also write
 * state as a side effect: login stores values with CBSharedPreference and broadcasts a badge
 * count, and the permission methods update PermissionUtils. A few methods skip the lambda and pass
 * the caller's listener straight to APIUtils, so that caller receives the raw response.
 */
package com.cyvitia.app.repository;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.api.model.CheckUpdatePost;
import com.cyvitia.app.repository.provider.UserRepositoryImpl;
import com.cyvitia.app.util.BadgeUtils;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.PermissionUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no fields. Every result goes back only through the listener passed to each call, so
 * callers must keep their own state between a request and its callback.
 */
public class UserRepository implements UserRepositoryImpl {

    /**
     * Receives the three badge counts from getUserProfile. A count of -1 means the response did
     * not contain that field, or contained it as JSON null.
     */
    public interface OnProfileListener {
        void onGetBadgeCount(int postCount, int alertCount, int supportCount);

        void onError(String error);
    }

    /**
     * Only success is ever reported through this interface. deleteSupportCount never calls back on
     * failure.
     */
    public interface OnDeleteCountListener {
        void onDeleteCountSuccess();
    }

    /**
     * Used by deleteAccount and logout. onFailed gets the server's error code and message, or -1
     * and an empty string when those cannot be read from the response.
     */
    public interface OnSignOutListener {
        void onSuccess();

        void onFailed(int code, String msg);
    }

    /**
     * Receives the username and password that the server returns when an invitation token is
     * posted.
     */
    public interface OnAutoSignInListener {
        void onSignIn(String username, String password);

        void onFailed(String error);
    }

    /**
     * Generic outcome callback. Depending on the method, the failure text comes from the server
     * error object, from a JSON parse exception message, or from a fixed string.
     */
    public interface OnFinishListener {
        void onSuccess();

        void onFailed(String msg);
    }

    public interface OnGetUrlListener {
        void onReceive(String url);
    }

    /**
     * onFailed receives the raw error response JSON rather than a parsed message, so the caller
     * must interpret it.
     */
    public interface OnSignInListener {
        void onSuccess();

        void onFailed(JSONObject error);
    }

    public interface OnGetReferrerListener {
        void onReceive(String url, String message);
    }

    @Override
    public void checkUpdate(String userId, int version, CuboApiRequest.CuboApiRequestListener listener) {
        // The platform is always sent as "android"; only userId and version come from the caller.
        // The caller's listener sees the raw response unchanged.
        CheckUpdatePost checkUpdatePost = new CheckUpdatePost();
        checkUpdatePost.setUserId(userId);
        checkUpdatePost.setVersion(version);
        checkUpdatePost.setPlatform("android");
        CuboApiRequest cuboApiRequest = APIUtils.checkUpdate(checkUpdatePost, listener);
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void deleteAccount(String userId, String password, OnSignOutListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.deleteAccount(userId, password, ((code, success, response) -> {
            if (success) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                // Fallback values are used when the response has no readable error object.
                // NullPointerException is caught as well, so a null response also ends up
                // reporting -1 and "".
                int errorCode = -1;
                String msg = "";
                try {
                    errorCode = response.getJSONObject("error").getInt("code");
                    msg = response.getJSONObject("error").getString("message");
                } catch (JSONException | NullPointerException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onFailed(errorCode, msg);
                }
            }
        }));
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void deleteInvitation(String token, OnFinishListener listener) {
        // The success branch calls the listener without a null check, so this method needs a
        // non-null listener. The failure message is extracted from the response by CuboAPI.
        CuboApiRequest cuboApiRequest = APIUtils.deleteInvitation(token, (code, success, response) -> {
            if (success) {
                listener.onSuccess();
            } else {
                String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void deleteSupportCount(OnDeleteCountListener listener) {
        // Only a successful request produces a callback; a failed request leaves the listener
        // uncalled.
        CuboApiRequest cuboApiRequest = APIUtils.deleteSupportCount(((code, success, response) -> {
            if (success) {
                if (listener != null) {
                    listener.onDeleteCountSuccess();
                }
            }
        }));
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void deleteUserInvitation(String token, OnFinishListener listener) {
        // Same contract as deleteInvitation: a non-null listener is required on the success path,
        // and failures carry the message CuboAPI extracts.
        CuboApiRequest cuboApiRequest = APIUtils.deleteUserInvitation(token, (code, success, response) -> {
            if (success) {
                listener.onSuccess();
            } else {
                String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void getReferrer(OnGetReferrerListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.getReferrer(((code, success, response) -> {
            if (success) {
                try {
                    // Both url and message must be present. If either is missing, the
                    // JSONException is logged and the listener is never called. A failed request
                    // also produces no callback.
                    String url = response.getString("url");
                    String message = response.getString("message");
                    if (listener != null) {
                        listener.onReceive(url, message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.appError(LogUtil.DebugTag.API,
                            "parse response result failed, message=" + e.getMessage());
                }
            }
        }));
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void getUploadLocationUrl(String[] params, OnGetUrlListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.uploadLocation(params, (code, success, response) -> {
            if (success) {
                try {
                    // Stays "" when the path array is empty, and in that case the empty string is
                    // still delivered.
                    String url = "";
                    JSONObject data = response.getJSONObject("data");
                    JSONArray array = data.getJSONArray("path");
                    // Element i is looked up with the key params[i], so the path array must not be
                    // longer than params. Each pass overwrites url, so only the last element's
                    // value is delivered. For example, params {"a","b"} with path
                    // [{"a":"x"},{"b":"y"}] yields "y".
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        url = obj.getString(params[i]);
                    }
                    if (listener != null) {
                        listener.onReceive(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.appError(LogUtil.DebugTag.API,
                            "parse response result failed, message=" + e.getMessage());
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void getUserInvitations(CuboApiRequest.CuboApiRequestListener listener) {
        // Passes the caller's listener through unchanged, so that caller parses the response
        // itself.
        CuboApiRequest cuboApiRequest = APIUtils.getUserInvitations(listener);
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void getUserPermission(String userId, OnFinishListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.getUserPermission(userId, (code, success, response) -> {
            if (success) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    if (data == null) {
                        if (listener != null) {
                            listener.onFailed("permission data is null");
                        }
                        return;
                    }
                    // An absent permission key clears the stored permission by passing null,
                    // rather than keeping the previous value.
                    if (data.has("permission")) {
                        String permission = data.getString("permission");
                        PermissionUtils.updateUserPermission(userId, permission);
                    } else {
                        PermissionUtils.updateUserPermission(userId, null);
                    }
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.appError(LogUtil.DebugTag.API,
                            "parse response result failed, message=" + e.getMessage());
                    // A parse failure is both logged and reported, unlike getReferrer and review,
                    // which only log.
                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }
                }
            } else {
                if (listener != null) {
                    // A failed request reports a fixed text; the server's error details are not
                    // passed on.
                    listener.onFailed("get profile failed");
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void getUserProfile(OnProfileListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.getProfile((code, success, response) -> {
            if (success) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    if (data == null) {
                        if (listener != null) {
                            listener.onError("user profile is null");
                        }
                        return;
                    }
                    // -1 marks a count that was absent or null. For example, data
                    // {"post_count":3,"alert_count":null} yields (3, -1, -1).
                    int postCount = -1;
                    int alertCount = -1;
                    int supportCount = -1;

                    if (data.has("post_count") && !data.isNull("post_count")) {
                        postCount = data.getInt("post_count");
                    }

                    if (data.has("alert_count") && !data.isNull("alert_count")) {
                        alertCount = data.getInt("alert_count");
                    }

                    if (data.has("support_count") && !data.isNull("support_count")) {
                        supportCount = data.getInt("support_count");
                    }

                    if (listener != null) {
                        listener.onGetBadgeCount(postCount, alertCount, supportCount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        // Reports the exception message. The JSON parsing in this block has no
                        // other way to fail.
                        listener.onError(e.getMessage());
                    }
                }
            } else {
                if (listener != null) {
                    listener.onError("get user profile failed");
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void login(String user_id, String password, String token, OnSignInListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.login(user_id, password, token, (code, success, response) -> {
            if (success) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    // "created" is required. If it is missing, getString throws, every write after
                    // it is skipped, and onSuccess is still called once the catch finishes.
                    String createdAt = data.getString("created");
                    CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "sign_up_date", createdAt);
                    // The optional fields are written only when present and non-null, so an absent
                    // field leaves the previously stored preference as it was.
                    if (data.has("temperature_unit") && !data.isNull("temperature_unit")) {
                        String temperatureUnit = data.getString("temperature_unit");
                        CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "temperature_unit", temperatureUnit);
                    }
                    if (data.has("user_id") && !data.isNull("user_id")) {
                        String userId = data.getString("user_id");
                        CBSharedPreference.writeStringValueToPref(CuboApplication.getInstance(), "user_id", userId);
                    }

                    if (data.has("support_count") && !data.isNull("support_count")) {
                        int supportCount = data.getInt("support_count");
                        // The support count is broadcast rather than stored; the rest of the app
                        // picks it up through BadgeUtils.
                        BadgeUtils.broadcastSupportBadgeCount(CuboApplication.getInstance(), supportCount);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Success is reported whenever the request succeeded, even if parsing the data
                // failed in the block above.
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                if (listener != null) {
                    // The raw response is handed over, and it may be null; no message is extracted
                    // here.
                    listener.onFailed(response);
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void logout(String deviceId, OnSignOutListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.logout(deviceId, ((code, success, response) -> {
            // Only responses with code 1002 are acted on. For any other code, the listener is
            // never called, whether or not the request succeeded.
            if (code == 1002) {
                if (success) {
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } else {
                    // Same fallback as deleteAccount: -1 and "" when the error object is missing,
                    // unreadable or the response is null.
                    int errorCode = -1;
                    String msg = "";
                    try {
                        errorCode = response.getJSONObject("error").getInt("code");
                        msg = response.getJSONObject("error").getString("message");
                    } catch (JSONException | NullPointerException e) {
                        e.printStackTrace();
                    }
                    if (listener != null) {
                        listener.onFailed(errorCode, msg);
                    }
                }
            }
        }));
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void postInvitation(String token, OnAutoSignInListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.postInvitationToken(token, (code, success, response) -> {
            if (success) {
                try {
                    // The returned credentials go straight to onSignIn, so the listener performs
                    // the actual sign-in. A missing data object, username or password goes to
                    // onFailed instead.
                    JSONObject data = response.getJSONObject("data");
                    String username = data.getString("username");
                    String password = data.getString("password");
                    if (listener != null) {
                        listener.onSignIn(username, password);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }
                }
            } else {
                String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);

                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
        // Dispatched with sendRequest rather than sendAsyncRequest, like postUserPermission,
        // putInvitation and putUserPermission.
        CuboAPI.getInstance().sendRequest(cuboApiRequest);
    }

    @Override
    public void postUserInvitation(String deviceId, String email, String locale, CuboApiRequest.CuboApiRequestListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.postUserInvitation(deviceId, email, locale, listener);
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }


    @Override
    public void postUserPermission(String userId, String permission, OnFinishListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.postUserPermission(userId, permission, (code, success, response) -> {
            if (success) {

                try {
                    // Unlike getUserPermission, the permission is read from the top level of the
                    // response, not from a data object. An absent key leaves the stored permission
                    // unchanged, and success is still reported.
                    if (response.has("permission")) {
                        String userPermission = response.getString("permission");
                        PermissionUtils.updateUserPermission(userId, userPermission);
                    }
                    if (listener != null) {
                        listener.onSuccess();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.appError(LogUtil.DebugTag.API,
                            "parse response result failed, message=" + e.getMessage());
                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }
                }
            } else {
                String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);

                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
        // Uses sendRequest, so the callback timing follows CuboAPI's sendRequest rather than
        // sendAsyncRequest.
        CuboAPI.getInstance().sendRequest(cuboApiRequest);
    }

    @Override
    public void putInvitation(String token, OnFinishListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.putInvitationToken(token, (code, success, response) -> {
            if (success) {
                try {
                    // A success response without a data object makes getJSONObject throw, and that
                    // case is reported through onFailed.
                    JSONObject data = response.getJSONObject("data");
                    if (data != null) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }
                }
            } else {

                String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);

                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
        CuboAPI.getInstance().sendRequest(cuboApiRequest);
    }

    @Override
    public void putUserInvitation(String token, String deviceId, String email, String locale, CuboApiRequest.CuboApiRequestListener listener) {
        // Another pass-through: the caller's listener gets the raw response and does its own
        // parsing.
        CuboApiRequest cuboApiRequest = APIUtils.putUserInvitation(token, deviceId, email, locale, listener);
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void putUserPermission(String userId, String permission, OnFinishListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.putUserPermission(userId, permission, (code, success, response) -> {
            if (success) {
                // Stores the permission the caller sent, not a value read from the response.
                // Nothing is stored when the request fails.
                PermissionUtils.updateUserPermission(userId, permission);
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);

                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
        CuboAPI.getInstance().sendRequest(cuboApiRequest);
    }

    @Override
    public void review(OnGetUrlListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.getReviewUrl((code, success, response) -> {
            if (success) {
                try {
                    // Only the url field is read. A missing field is logged and produces no
                    // callback, and a failed request is silent too.
                    String url = response.getString("url");
                    if (listener != null) {
                        listener.onReceive(url);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    LogUtil.appError(LogUtil.DebugTag.API,
                            "parse response result failed, message=" + e.getMessage());
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void updateEmail(String deviceId, OnFinishListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.updateEmail(deviceId, (code, success, response) -> {
            if (success) {
                try {
                    JSONObject data = response.getJSONObject("data");
                    // A successful request can still mean failure. Data {"result":0}, or data with
                    // no result key, goes to onFailed with the message CuboAPI extracts from the
                    // response; only result 1 calls onSuccess.
                    if (data.has("result") && data.getInt("result") == 1) {
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    } else {
                        String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);
                        if (listener != null) {
                            listener.onFailed(msg);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (listener != null) {
                        listener.onFailed(e.getMessage());
                    }
                }
            } else {
                String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void updateTemperatureUnit(String token, OnFinishListener listener) {
        // The token is the only payload. On success nothing is written to the preferences here,
        // unlike login, which stores temperature_unit locally.
        CuboApiRequest cuboApiRequest = APIUtils.updateTemperatureUnit(token, (code, success, response) -> {
            if (success) {
                if (listener != null) {
                    listener.onSuccess();
                }
            } else {
                String msg = CuboAPI.getErrorMessageFromErrorJsonObject(response);
                if (listener != null) {
                    listener.onFailed(msg);
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }
}
