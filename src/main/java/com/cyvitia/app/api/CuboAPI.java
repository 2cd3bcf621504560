/*
 * Sends HTTP requests to the cloud backend on one background thread and reports each outcome to
 * the request's listener as a JSONObject. A caller passes a CuboApiRequest to sendRequest or
 * sendAsyncRequest. The matching task attaches a bearer header, refuses token-less calls to
 * protected paths, runs CuboHttpExecutor and turns the response into JSON. Every failure (missing
 * token, non-2xx status, exception) becomes one shape, {"error":{"message":…,"code":…}}. Success
 * means only that the top-level error key is absent. The two task types differ mainly in which
 * thread calls the listener.
 */
package com.cyvitia.app.api;

import android.os.AsyncTask;

import androidx.annotation.NonNull;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.v2.auth.AmplifyClient;
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Singleton wrapper for the cloud API calls. Requests run on one worker thread, one at a time, in
 * the order they were submitted.
 */
public class CuboAPI {
    /**
     * Keys of the error envelope that the generate methods build and the
     * getErrorXFromErrorJsonObject methods read.
     */
    public static final String ERROR_RESULT_ERROR_KEY = "error";
    public static final String ERROR_RESULT_MESSAGE_KEY = "message";
    public static final String ERROR_RESULT_CODE_KEY = "code";
    /**
     * Created lazily by getInstance under its class lock, then shared by every caller.
     */
    private static CuboAPI instance;

    /**
     * With one thread, tasks run strictly one after another, so a slow session refresh or network
     * call delays every later request.
     */
    private ExecutorService executor = Executors.newSingleThreadExecutor();

    private CuboAPI() {
    }

    /**
     * Package-level pass-throughs to private helpers, used by the nested task classes.
     */
    static void applySessionToken(CuboHttpRequest request) {
        checkSessionToken(request);
    }

    static String readStream(InputStream is) {
        return convertStreamToString(is);
    }

    /**
     * Both send methods drop the request, with no callback, when this is false.
     */
    private boolean checkExecutorHealth() {
        return (executor != null && !executor.isTerminated() && !executor.isShutdown());
    }

    /**
     * Prefers the live session token and falls back to the token saved in preferences; adds no
     * header when neither exists.
     */
    private static void checkSessionToken(CuboHttpRequest request) {
        // Blocks the worker thread until the refresh finishes, so the validity check below sees
        // the refreshed session.
        AmplifyDataHelper.INSTANCE.refreshSessionAsync().join();
        AmplifyClient amplifyClient = AmplifyClient.INSTANCE;
        if (amplifyClient.isSessionValid()) {
            request.addHeader("X-CB-Authorization", "Bearer " + amplifyClient.getAccessToken());
        } else {
            // Fall back to the access token stored in preferences
            String accessToken =
                    CBSharedPreference.getStringValueFromPref(CuboApplication.getInstance(), "aws_access_token");
            // An empty stored token adds no header, and the tasks then treat the request as having
            // no token.
            if (accessToken != null && !accessToken.isEmpty()) {
                request.addHeader("X-CB-Authorization", "Bearer " + accessToken);
            }
        }
    }

    /**
     * Reads the stream with the platform default charset and always closes it, even after a read
     * error.
     */
    private static String convertStreamToString(final InputStream is) {
        final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        final StringBuilder sb = new StringBuilder();
        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                // Line endings become '\n', and a non-empty body always ends with one; an empty
                // stream gives "".
                sb.append(line).append('\n');
            }
        } catch (final IOException e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (final IOException e) {
                e.printStackTrace();
            }
        }
        return sb.toString();
    }

    /**
     * Builds {"error":{"message":errorMessage,"code":-1}} and logs the message as an error.
     */
    @NonNull
    private static JSONObject generateErrorJsonObject(String errorMessage) {
        Timber.e(errorMessage);
        JSONObject root = new JSONObject();

        JSONObject errorObj = new JSONObject();
        try {
            errorObj.put(ERROR_RESULT_MESSAGE_KEY, errorMessage);
            errorObj.put(ERROR_RESULT_CODE_KEY, -1);
            root.put(ERROR_RESULT_ERROR_KEY, errorObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root;
    }

    /**
     * Builds the invalid-signature envelope: an empty message with code -999, so callers can tell
     * it apart from the generic -1.
     */
    private static JSONObject generateSignatureError() {
        JSONObject root = new JSONObject();
        JSONObject errorObj = new JSONObject();
        try {
            errorObj.put(ERROR_RESULT_MESSAGE_KEY, "");
            errorObj.put(ERROR_RESULT_CODE_KEY, -999);
            root.put(ERROR_RESULT_ERROR_KEY, errorObj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root;
    }

    public static String getEnvironmentCheckFlag() {
        return "c";
    }

    /**
     * Returns -1 for a null object, a missing error key or a non-int code, so -1 cannot tell a
     * generic failure from an unreadable one; {"error":{"code":-999}} returns -999.
     */
    public static int getErrorCodeFromErrorJsonObject(JSONObject errorJSONObject) {
        int errorCode = -1;
        if (errorJSONObject == null) return errorCode;
        try {
            JSONObject errorObj = errorJSONObject.getJSONObject(ERROR_RESULT_ERROR_KEY);
            errorCode = errorObj.getInt(ERROR_RESULT_CODE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return errorCode;
    }

    /**
     * Returns "" for a null object or when the error object or its message key is missing.
     */
    public static String getErrorMessageFromErrorJsonObject(JSONObject errorJSONObject) {
        String msg = "";
        if (errorJSONObject == null) return msg;
        try {
            JSONObject errorObj = errorJSONObject.getJSONObject(ERROR_RESULT_ERROR_KEY);
            msg = errorObj.getString(ERROR_RESULT_MESSAGE_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return msg;
    }

    /**
     * Synchronized so concurrent first calls still create only one instance.
     */
    public static synchronized CuboAPI getInstance() {
        if (instance == null) {
            instance = new CuboAPI();
        }

        return instance;
    }

    /**
     * A body with no characters gives an empty object, which has no error key and so counts as
     * success; any other text must be valid JSON or JSONException is thrown.
     */
    private static JSONObject getJSON(CuboHttpResponse response) throws JSONException, IOException {
        String resultStr = convertStreamToString(response.rawContent());
        if (resultStr.isEmpty()) {
            return new JSONObject();
        }

        return new JSONObject(resultStr);
    }

    static JSONObject buildErrorResponse(String errorMessage) {
        return generateErrorJsonObject(errorMessage);
    }

    static JSONObject buildSignatureErrorResponse() {
        return generateSignatureError();
    }

    static JSONObject parseResponse(CuboHttpResponse response) throws JSONException, IOException {
        return getJSON(response);
    }

    static boolean requiresToken(String enPoint) {
        return isNeedTokenPath(enPoint);
    }

    /**
     * Exact string match against the request path: "logoff" is exempt, but "/logoff" or "logoff/"
     * still needs a token.
     */
    private static boolean isNeedTokenPath(String url) {
        return !("/mobile/update/mandate".equals(url) || "invitation".equals(url) || "logoff".equals(url));
    }

    /**
     * The listener is called from onPostExecute, which AsyncTask runs on the main thread.
     */
    public void sendAsyncRequest(CuboApiRequest cuboRequest) {
        if (checkExecutorHealth()) {
            new APIAsyncTask().executeOnExecutor(executor, cuboRequest);
        }
    }

    /**
     * The listener is called on the executor's worker thread itself, not the main thread.
     */
    public void sendRequest(CuboApiRequest cuboRequest) {
        if (checkExecutorHealth()) {
            new APITask().executeOnExecutor(executor, cuboRequest);
        }
    }

    /**
     * The token is applied before the header is read. A request that needs a token and has none
     * is reported to the listener as a failure.
     */
    private static class APITask extends AsyncTask<CuboApiRequest, Void, Void> {
        /**
         * Set only after the token check passes; a rejected request calls its listener directly
         * instead.
         */
        CuboApiRequest.CuboApiRequestListener listener;
        int requestId;

        @Override
        protected Void doInBackground(CuboApiRequest... params) {
            if (params == null || params.length == 0)
                return null;
            // The token must be applied first, because the header read on the next line is how a
            // missing token is detected.
            CuboAPI.applySessionToken(params[0].getRequest());
            String token = params[0].getRequest().getHeaders().get("X-CB-Authorization");
            String enPoint = params[0].getRequest().getPath();
            if ((token == null || token.isEmpty()) && CuboAPI.requiresToken(enPoint)) {
                if (params[0].getListener() != null) {
                    // Called on the worker thread with code -1 and the message "No access token";
                    // no network call is made.
                    params[0].getListener().onAPIResult(params[0].getRequestId(), false,
                            buildErrorResponse("No access token"));
                }
                return null;
            }
            listener = params[0].getListener();
            requestId = params[0].getRequestId();

            String endpoint = params[0].getEndpoint();
            // A request with no endpoint set goes to this default base URL.
            if (endpoint == null) {
                endpoint = "https://api.service-backend.example/prod";
            }
            LogUtil.appDebug(LogUtil.DebugTag.API, "path=" + params[0].getRequest().getPath());
            JSONObject result;
            try {
                LogUtil.appDebug(LogUtil.DebugTag.API, "*** call APISyncTask ***");
                CuboHttpResponse response = CuboHttpExecutor.execute(endpoint, params[0].getRequest());
                LogUtil.appDebug(LogUtil.DebugTag.API, "response code=" + response.getStatusCode());

                // Only 200 and 201 are parsed as success; any other status becomes an error
                // envelope.
                if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
                    // A 403 whose headers carry InvalidSignatureException maps to code -999; other
                    // failures use the response body text as the message.
                    if (response.getStatusCode() == 403 && response.headerContainsValue("InvalidSignatureException")) {
                        result = buildSignatureErrorResponse();
                    } else {
                        result = buildErrorResponse(CuboAPI.readStream(response.rawContent()));
                    }
                } else {
                    result = parseResponse(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = buildErrorResponse(e.getMessage());
            }
            if (listener != null) {
                // A 2xx body that itself has a top-level "error" key is also reported as a
                // failure.
                boolean bRet = !result.has(ERROR_RESULT_ERROR_KEY);
                listener.onAPIResult(requestId, bRet, result);
            }
            return null;
        }
    }

    /**
     * Same request flow as APITask, but the result is returned so AsyncTask can deliver it in
     * onPostExecute.
     */
    private static class APIAsyncTask extends AsyncTask<CuboApiRequest, Void, JSONObject> {
        CuboApiRequest.CuboApiRequestListener listener;
        int requestId;

        @Override
        protected JSONObject doInBackground(CuboApiRequest... params) {
            if (params == null || params.length == 0)
                return null;

            CuboAPI.applySessionToken(params[0].getRequest());
            String token = params[0].getRequest().getHeaders().get("X-CB-Authorization");
            String enPoint = params[0].getRequest().getPath();
            if ((token == null || token.isEmpty()) && CuboAPI.requiresToken(enPoint)) {
                // Both fields are set before the early return so onPostExecute can still report
                // the missing-token error.
                listener = params[0].getListener();
                requestId = params[0].getRequestId();
                return buildErrorResponse("No access token");
            }
            listener = params[0].getListener();
            requestId = params[0].getRequestId();

            String endpoint = params[0].getEndpoint();
            if (endpoint == null) {
                endpoint = "https://api.service-backend.example/prod";
            }

            LogUtil.appDebug(LogUtil.DebugTag.API, "path=" + params[0].getRequest().getPath());
            JSONObject result;
            try {
                LogUtil.appDebug(LogUtil.DebugTag.API, "*** call APITask ***");
                LogUtil.appDebug(LogUtil.DebugTag.API, "path=" + params[0].getRequest().getPath());
                CuboHttpResponse response = CuboHttpExecutor.execute(endpoint, params[0].getRequest());
                LogUtil.appDebug(LogUtil.DebugTag.API, "response code=" + response.getStatusCode());

                if (response.getStatusCode() != 200 && response.getStatusCode() != 201) {
                    if (response.getStatusCode() == 403 && response.headerContainsValue("InvalidSignatureException")) {
                        result = buildSignatureErrorResponse();
                    } else {
                        result = buildErrorResponse(CuboAPI.readStream(response.rawContent()));
                    }
                } else {
                    result = parseResponse(response);
                }
            } catch (Exception e) {
                e.printStackTrace();
                result = buildErrorResponse(e.getMessage());
            }

            return result;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            if (listener != null) {
                // A null result, from the early return on missing params, counts as failure. In
                // that case listener is still null, so no callback is made.
                boolean bRet = ((result != null) && !result.has(ERROR_RESULT_ERROR_KEY)) ? true : false;
                listener.onAPIResult(requestId, bRet, result);
            }
        }
    }
}
