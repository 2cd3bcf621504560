/*
 * Keeps a local table of memory posts in step with the server and exposes it as paged LiveData.
 * syncMemoryItems allows at most one new sync within 30 seconds of the last finished chain. A sync
 * runs on a single-thread executor and asks the memory repository for posts after the newest
 * stored one. The callback parses new, changed and deleted posts, writes them in one DAO call, and
 * starts another run while the server reports more. The same executor also queues single-row
 * updates and deletes, and onCleared shuts it down.
 */
package com.cyvitia.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.database.MemoryItemDB;
import com.cyvitia.app.database.dao.MemoryItemDao;
import com.cyvitia.app.model.MemoryItem;
import com.cyvitia.app.model.MemoryItemTypeAdapter;
import com.cyvitia.app.repository.MemoryRepository;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemoryViewModel extends AndroidViewModel {

	/**
	 * Minimum gap in milliseconds between a finished sync chain and the next sync, checked against
	 * syncTimestamp.
	 */
	private static final int SYNC_TIME_INTERVAL = 30 * 1000;

    /**
     * Starts false; a sync posts true when its work begins and false when it ends, is throttled or
     * fails.
     */
    public MutableLiveData<Boolean> showLoading = new MutableLiveData<>(false);
	private MemoryItemDao memoryDao;
	private ExecutorService executorService;
	/**
	 * Time in milliseconds when the last sync chain finished; 0 means none has, so the first call
	 * is never throttled.
	 */
	private long syncTimestamp = 0;
	
	public MemoryViewModel(@NonNull Application application) {
		super(application);
		memoryDao = MemoryItemDB.get(application).memoryItemDao();
		executorService = Executors.newSingleThreadExecutor();
	}
	
	public LiveData<PagedList<MemoryItem>> getMemoryList() {
		return new LivePagedListBuilder<>(memoryDao.getAllMemoryItems(), 20).build();
	}
	
	/**
	 * Queued on the executor; dropped once onCleared has shut it down.
	 */
	public void updateMemoryItem(MemoryItem item) {
		if (!executorService.isShutdown())
			executorService.execute(() -> memoryDao.updateMemoryItem(item));
	}

	/**
	 * Runs the query on the caller's thread.
	 */
	public MemoryItem getMemoryItem(String id) {
		return memoryDao.getMemoryItem(id);
	}

	public void syncMemoryItems() {
		syncMemoryItems(null);
	}

    public void syncMemoryItems(final ViewModelListener listener) {
        // Example: a chain that finished at 100,000 ms blocks calls until 130,000 ms; a call at
        // 125,000 only posts loading false and returns without telling the listener.
        if (0 != syncTimestamp && System.currentTimeMillis() - syncTimestamp <= SYNC_TIME_INTERVAL) {
            showLoading.postValue(false);
            return;
        }
        executorService.execute(() -> {
            showLoading.postValue(true);
            MemoryItem latestItem = memoryDao.latestItem();
            // 0 when no post is stored; otherwise one second past the newest post's created time,
            // converted from UTC, so that post is not fetched again.
            long timestamp = 0;
            if (latestItem != null)
                timestamp = CBTimeUtils.getLocalTimestampFromUTC(latestItem.getCreated()) + 1;
            MemoryRepository.OnMemoryRepositoryResultListener memoryResultListener = new MemoryRepository.OnMemoryRepositoryResultListener() {
                @Override
                public void onResult(JSONObject responseObj) {
                    List<MemoryItem> memoryList = new ArrayList<>();
                    boolean hasMorePost = false;
                    if (responseObj.has("data")) {
                        try {
                            JSONArray jsonArr = responseObj.getJSONArray("data");
                            // MemoryItemTypeAdapter does the per-entry parsing; a fresh Gson is
                            // built for each response section.
                            GsonBuilder builder = new GsonBuilder();
                            builder.registerTypeAdapter(MemoryItem.class, new MemoryItemTypeAdapter());
                            Gson gson = builder.create();
                            for (int i = 0; i < jsonArr.length(); i++) {
                                // Each entry has its own try, so a bad one is logged and skipped
                                // while the rest still load; posts with no assets are dropped.
                                try {
                                    MemoryItem memoryItem = gson.fromJson(jsonArr.get(i).toString(), MemoryItem.class);
                                    if (memoryItem.getAssetsList() != null && memoryItem.getAssetsList().size() > 0)
                                        memoryList.add(memoryItem);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    LogUtil.appError(LogUtil.DebugTag.API, "parse created posts failed, message=" + ex.getMessage());
                                }
                            }

                            // Read after the loop; if the data array itself fails to parse,
                            // hasMorePost stays false and no further page is fetched.
                            if (responseObj.opt("hasMore") != null)
                                hasMorePost = responseObj.getBoolean("hasMore");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    List<String> deletedMemories = new ArrayList<>();
                    if (responseObj.has("deleted")) {
                        try {
                            JSONArray jsonArr = responseObj.getJSONArray("deleted");
                            // A bad id aborts the rest of this list but keeps the ids read before
                            // it.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                deletedMemories.add(jsonArr.getString(i));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogUtil.appError(LogUtil.DebugTag.API, "parse deleted posts failed, message=" + ex.getMessage());
                        }
                    }

                    List<MemoryItem> updatedMemories = new ArrayList<>();
                    if (responseObj.has("changed")) {
                        try {
                            JSONArray jsonArr = responseObj.getJSONArray("changed");
                            GsonBuilder builder = new GsonBuilder();
                            builder.registerTypeAdapter(MemoryItem.class, new MemoryItemTypeAdapter());
                            Gson gson = builder.create();
                            // As with data, a bad changed entry is skipped and the rest are kept.
                            for (int i = 0; i < jsonArr.length(); i++) {
                                try {
                                    MemoryItem memoryItem = gson.fromJson(jsonArr.get(i).toString(), MemoryItem.class);
                                    if (memoryItem.getAssetsList() != null && memoryItem.getAssetsList().size() > 0)
                                        updatedMemories.add(memoryItem);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                    LogUtil.appError(LogUtil.DebugTag.API, "parse updated posts failed, message=" + ex.getMessage());
                                }
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                            LogUtil.appError(LogUtil.DebugTag.API, "parse updated posts failed, message=" + ex.getMessage());
                        }
                    }

                    // All three lists go to one DAO call whose returned count is unused; if every
                    // list is empty the chain ends even when hasMore was true.
                    if (memoryList.size() > 0 || updatedMemories.size() > 0 || deletedMemories.size() > 0) {
                        LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "refresh memory list successful");
                        memoryDao.insertUpdateDeleteAndGetCount(memoryList, updatedMemories, deletedMemories);
                        // The next run recomputes its start from latestItem after these writes.
                        if (hasMorePost) {
                            LogUtil.appDebug(LogUtil.DebugTag.API, "*** load more posts ***");
                            // syncTimestamp is set only after the last page, so this follow-up
                            // passes the throttle. It carries the same listener, and loading stays
                            // true until it ends.
                            if (!executorService.isShutdown())
                                syncMemoryItems(listener);
                            return;
                        }
                        LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "no more memory list");
                        showLoading.postValue(false);
                    } else {
                        LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "no more memory list");
                        showLoading.postValue(false);
                    }
                    if (listener != null)
                        listener.onSyncFinish();
                    syncTimestamp = System.currentTimeMillis();
                }

                @Override
                public void onFailed() {
                    // A failed request leaves syncTimestamp unchanged, so the next call is not
                    // throttled.
                    LogUtil.appError(LogUtil.DebugTag.MEMORY, "refresh memory list failed");
                    showLoading.postValue(false);
                    if (listener != null)
                        listener.onSyncFailed();
                }
            };
            RepositoryProvider.providerMemoryRepository().getMemoryPost(timestamp, memoryResultListener);
        });
    }

	/**
	 * Local delete only, dropped once the executor is shut down.
	 */
	public void deleteMemoryItem(String id) {
		if (!executorService.isShutdown())
			executorService.execute(() -> memoryDao.deleteMemoryItem(id));
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		executorService.shutdown();
	}

    /**
     * Told when a whole chain ends or a page fails; a throttled call triggers neither.
     */
    public interface ViewModelListener {
        void onSyncFinish();
        void onSyncFailed();
    }
}
