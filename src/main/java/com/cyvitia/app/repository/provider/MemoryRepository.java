/*
 * Declares the memory post operations: fetching posts up to an end time with a tag list, and
 * deleting either a whole post or one asset within it.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.repository.MemoryRepositoryImpl;
import com.cyvitia.app.v2.repository.listener.OnRepositoryResultListener;

import java.util.ArrayList;

public interface MemoryRepository {
    /**
     * Fetching reports through the shared OnRepositoryResultListener, while both deletions use the
     * listener nested in MemoryRepositoryImpl.
     */
    void getMemoryPost(long endTime, ArrayList<String> tags, OnRepositoryResultListener listener);

    void deleteMemoryPost(String memoryOid, MemoryRepositoryImpl.OnMemoryRepositoryListener listener);

    void deleteMemoryAlbumAsset(String memoryOid, String assetOid, MemoryRepositoryImpl.OnMemoryRepositoryListener listener);
}
