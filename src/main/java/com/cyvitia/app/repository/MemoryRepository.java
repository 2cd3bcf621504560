/*
 * Deletes memory album assets and memory posts, and fetches memory posts, through CuboAPI requests
 * built by APIUtils. Both delete callbacks read data.result from the response: 1 leads to
 * onFinish, while any other value, a JSONException or a failed request leads to onFailed. Each
 * outcome is logged under the API tag. The fetch passes the raw response JSON straight to its
 * listener.
 */
package com.cyvitia.app.repository;

import static cloud.vellafen.cubo.camera.util.LogUtil.DebugTag.API;
import static cloud.vellafen.cubo.camera.util.LogUtil.appDebug;
import static cloud.vellafen.cubo.camera.util.LogUtil.appError;

import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.repository.provider.MemoryRepositoryImpl;

import org.json.JSONException;
import org.json.JSONObject;

public class MemoryRepository implements MemoryRepositoryImpl {
    @Override
    public void deleteMemoryAlbumAsset(String albumId, String assetId, OnMemoryRepositoryListener listener) {
        CuboApiRequest request = APIUtils.deleteTimelinePostAsset(albumId, assetId, ((statusCode, isSuccess, dataJson) -> {
            if (isSuccess) {
                // getJSONObject and getInt throw JSONException when the key is missing or has the
                // wrong type, and the catch below turns that into onFailed.
                try {
                    JSONObject dataObj = dataJson.getJSONObject("data");
                    // Returning here skips both listener callbacks.
                    if (dataObj == null) {
                        return;
                    }

                    int result = dataObj.getInt("result");

                    // With a null listener the request is still sent, but its outcome is neither
                    // reported nor logged through appDebug or appError.
                    if (listener != null) {
                        // Only a result of exactly 1 counts as success, so 0 or 2, for example,
                        // both go to onFailed.
                        if (result == 1) {
                            appDebug(API, "delete memory album successful, id=" + albumId);
                            listener.onFinish();
                        } else {
                            appError(API, "delete memory album failed");
                            listener.onFailed();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        appError(API, "delete memory album failed, message=" + e.getMessage());
                        listener.onFailed();
                    }
                }
            } else {
                if (listener != null) {
                    appError(API, "delete memory album failed");
                    listener.onFailed();
                }
            }
        }));
        CuboAPI.getInstance().sendAsyncRequest(request);
    }

    @Override
    public void deleteMemoryPost(String postId, OnMemoryRepositoryListener listener) {
        // Applies the same data.result handling as deleteMemoryAlbumAsset, keyed by the post id
        // alone.
        CuboApiRequest request = APIUtils.deleteTimelinePost(postId, ((statusCode, isSuccess, dataJson) -> {
            if (isSuccess) {
                try {
                    JSONObject dataObj = dataJson.getJSONObject("data");
                    if (dataObj == null) {
                        return;
                    }

                    int result = dataObj.getInt("result");

                    if (listener != null) {
                        if (result == 1) {
                            appDebug(API, "delete memory post successful, id=" + postId);
                            listener.onFinish();
                        } else {
                            appError(API, "delete memory post failed");
                            listener.onFailed();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        appError(API, "delete memory post failed, message=" + e.getMessage());
                        listener.onFailed();
                    }
                }
            } else {
                if (listener != null) {
                    appError(API, "delete memory posts failed");
                    listener.onFailed();
                }
            }
        }));
        CuboAPI.getInstance().sendAsyncRequest(request);
    }

    @Override
    public void getMemoryPost(long since, OnMemoryRepositoryResultListener listener) {
        // The listener must be non-null here, because both branches call it without a check.
        CuboApiRequest request = APIUtils.getTimelinePosts(since, ((statusCode, isSuccess, dataJson) -> {
            if (isSuccess) {
                appDebug(API, "get memory posts successful, since=" + since);
                listener.onResult(dataJson);
            } else {
                // Logs the whole response object, which may be null, as the error text.
                appError(API, "get memory posts failed, error=" + dataJson);
                listener.onFailed();
            }
        }));
        // Sent with sendRequest, while both delete calls use sendAsyncRequest.
        CuboAPI.getInstance().sendRequest(request);
    }

    public interface OnMemoryRepositoryListener {
        void onFinish();
        void onFailed();
    }

    public interface OnMemoryRepositoryResultListener {
        void onResult(JSONObject dataJson);
        void onFailed();
    }
}
