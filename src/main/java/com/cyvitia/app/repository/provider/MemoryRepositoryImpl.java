/*
 * Contract for memory posts: fetching posts from a timestamp, deleting a post, and deleting one
 * asset from an album, all reporting through MemoryRepository listener types.
 */
package com.cyvitia.app.repository.provider;

import com.cyvitia.app.repository.MemoryRepository;

public interface MemoryRepositoryImpl {

    void getMemoryPost(long timestamp, MemoryRepository.OnMemoryRepositoryResultListener listener);

    void deleteMemoryPost(String postId, MemoryRepository.OnMemoryRepositoryListener listener);

    void deleteMemoryAlbumAsset(String albumId, String assetId, MemoryRepository.OnMemoryRepositoryListener listener);
}
