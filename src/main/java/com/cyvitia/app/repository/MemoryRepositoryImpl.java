/*
 * Sends memory timeline requests through the CuboAPI singleton. Deleting one asset of a post and
 * deleting a whole post go out with sendAsyncRequest, while fetching posts goes out with
 * sendRequest. The two delete callbacks share one shape: they read data.result from the response,
 * treat only 1 as success, log through LogUtil and tell an optional OnMemoryRepositoryListener.
 * The fetch passes the raw response or an error string to an OnRepositoryResultListener, which
 * must be non-null.
 */
package com.cyvitia.app.repository;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.repository.provider.MemoryRepository;
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryRepositoryImpl implements MemoryRepository {
    /**
     * Carries no error detail; callers learn only success or failure of a delete.
     */
    public interface OnMemoryRepositoryListener {
        void onFinish();

        void onFailed();
    }

    public interface OnMemoryRepositoryResultListener {
        void onResult(JSONObject jsonObject);

        void onFailed();
    }

    @Override
    public void deleteMemoryAlbumAsset(String memoryId, String assetId, OnMemoryRepositoryListener listener) {
        // With a true result, {"data":{"result":1}} ends in onFinish and {"data":{"result":0}}
        // ends in onFailed; a false result fails without reading the body.
        CuboApiRequest cuboApiRequest = APIUtils.deleteTimelinePostAsset(memoryId, assetId, (requestId, result, json) -> {
            if (result) {
                try {
                    // A missing data key throws JSONException and is reported as failure in the
                    // catch; if null came back, the callback returns without telling the listener.
                    JSONObject jsonData = json.getJSONObject("data");
                    if (jsonData == null) {
                        return;
                    }
                    // getInt throws JSONException when result is absent or not numeric, which also
                    // ends in onFailed.
                    int resultCode = jsonData.getInt("result");

                    // With a null listener nothing is logged or reported, since both the logging
                    // and the callback sit inside this check.
                    if (listener != null) {
                        if (resultCode == 1) {
                            LogUtil.appDebug(LogUtil.DebugTag.API, "delete memory album successful, id=" + memoryId);
                            listener.onFinish();
                        } else {
                            LogUtil.appError(LogUtil.DebugTag.API, "delete memory album failed");
                            listener.onFailed();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        LogUtil.appError(LogUtil.DebugTag.API, "delete memory album failed, message=" + e.getMessage());
                        listener.onFailed();
                    }
                }
            } else {
                if (listener != null) {
                    LogUtil.appError(LogUtil.DebugTag.API, "delete memory album failed");
                    listener.onFailed();
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void deleteMemoryPost(String id, OnMemoryRepositoryListener listener) {
        // Same result rule as the asset delete: only data.result equal to 1 counts as success.
        CuboApiRequest cuboApiRequest = APIUtils.deleteTimelinePost(id, (requestId, result, json) -> {
            if (result) {
                try {
                    JSONObject jsonData = json.getJSONObject("data");
                    if (jsonData == null) {
                        return;
                    }
                    int resultCode = jsonData.getInt("result");

                    if (listener != null) {
                        if (resultCode == 1) {
                            LogUtil.appDebug(LogUtil.DebugTag.API, "delete memory post successful, id=" + id);
                            listener.onFinish();
                        } else {
                            LogUtil.appError(LogUtil.DebugTag.API, "delete memory post failed");
                            listener.onFailed();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        LogUtil.appError(LogUtil.DebugTag.API, "delete memory post failed, message=" + e.getMessage());
                        listener.onFailed();
                    }
                }
            } else {
                if (listener != null) {
                    LogUtil.appError(LogUtil.DebugTag.API, "delete memory posts failed");
                    listener.onFailed();
                }
            }
        });
        CuboAPI.getInstance().sendAsyncRequest(cuboApiRequest);
    }

    @Override
    public void getMemoryPost(long since, ArrayList<String> ids, OnRepositoryResultListener listener) {
        CuboApiRequest cuboApiRequest = APIUtils.getTimelinePosts(since, (requestId, result, json) -> {
            if (result) {
                LogUtil.appDebug(LogUtil.DebugTag.API, "get memory posts successful, since=" + since);
                listener.onResult(json);
            } else {
                LogUtil.appError(LogUtil.DebugTag.API, "get memory posts failed, error=" + json);
                // String.valueOf turns a null response into the text "null", so the listener
                // always gets a non-null string.
                listener.onFailed(String.valueOf(json));
            }
        });
        CuboAPI.getInstance().sendRequest(cuboApiRequest);
    }

}
