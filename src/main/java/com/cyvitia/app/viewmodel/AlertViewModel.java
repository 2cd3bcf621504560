/*
 * Keeps a local alert table in step with a server timeline and exposes it as paged LiveData.
 * syncAlerts works out a start time from the newest stored alert and asks the alert repository for
 * everything after it. It then inserts new and changed alerts and deletes removed ones, and
 * repeats while the server reports more pages. All DAO writes go through one single-thread
 * executor, so syncs and feedback updates run one at a time in submission order; onCleared shuts
 * it down, after which guarded calls do nothing.
 */
package com.cyvitia.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.database.AlertItemDB;
import com.cyvitia.app.database.dao.AlertItemDao;
import com.cyvitia.app.model.AlertItem;
import com.cyvitia.app.repository.AlertRepository;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlertViewModel extends AndroidViewModel {
	
	private static final int SYNC_TIME_INTERVAL = 30 * 1000;

    /**
     * Holds no value until the first sync posts true; it is posted false when a sync chain ends or
     * fails, but not between pages.
     */
    public MutableLiveData<Boolean> showLoading = new MutableLiveData<>();
	private AlertItemDao dao;
	private ExecutorService executorService;
	private long syncTimestamp = 0;
	
	public AlertViewModel(@NonNull Application application) {
		super(application);
		dao = AlertItemDB.get(application).alertItemDao();
		executorService = Executors.newSingleThreadExecutor();
	}

	@Override
	protected void onCleared() {
		super.onCleared();
		executorService.shutdown();
	}

	public void syncAlerts() {
		syncAlerts(null);
	}
	
	/**
	 * The listener hears onSyncFinish after the last page or onSyncFailed if a request fails; a
	 * null listener skips both.
	 */
	public void syncAlerts(final ViewModelListener listener) {
		executorService.execute(() -> {
            showLoading.postValue(true);
            // Start times are in seconds; with nothing stored the start is now minus 604,800 s,
            // e.g. 1,000,000 gives 395,200.
            AlertItem lastItem = dao.lastAlertItem();
            // Default to 7 days before
            long timestamp = System.currentTimeMillis() / 1000 - 7 * 24 * 60 * 60;
            if (lastItem != null) {
                String created = dao.lastAlertItem().created;
                if (created.length() > 0) {
                    // Adding one second starts the request just past the newest stored alert so it
                    // is not fetched again; an empty created string falls back to the stored ts.
                    timestamp = CBTimeUtils.getLocalTimestampFromUTC(created) + 1;
                } else {
                    timestamp = dao.lastAlertItem().ts;
                }
                // A resolved start of 0 (a stored alert with empty created and ts 0), or an empty
                // table, inserts a sample alert before the request is sent.
                if (timestamp == 0) {
                    addAlertDemotion();
                }
            } else {
                addAlertDemotion();
            }
            RepositoryProvider.providerAlertRepository().getTimelineAlerts(timestamp, new AlertRepository.OnAlertResultListener() {
                @Override
                public void onResult(JSONObject response) {
                    List<AlertItem> items = new ArrayList<>();
                    boolean hasMore = false;
                    if (response.opt("data") != null) {
                        try {
                            JSONArray dataArr = response.getJSONArray("data");
                            for (int i = 0; i < dataArr.length(); i++) {
                                JSONObject dataObj = dataArr.getJSONObject(i);
                                // Entries without a ts, or with ts 0 or less, are dropped; a ts
                                // that does not parse throws and ends this loop, keeping entries
                                // already added and leaving hasMore false.
                                if (dataObj != null && dataObj.has("ts") && Long.parseLong(dataObj.getString("ts")) > 0)
                                    items.add(new AlertItem(dataObj, 2, ""));
                            }

                            if (response.opt("hasMore") != null)
                                hasMore = response.getBoolean("hasMore");
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (response.opt("changed") != null) {
                        try {
                            JSONArray changedArr = response.getJSONArray("changed");
                            for (int i = 0; i < changedArr.length(); i++) {
                                JSONObject changedObj = changedArr.getJSONObject(i);
                                if (changedObj != null && changedObj.has("ts") && Long.parseLong(changedObj.getString("ts")) > 0)
                                    items.add(new AlertItem(changedObj, 2, ""));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    if (response.opt("deleted") != null) {
                        try {
                            JSONArray deleteArr = response.getJSONArray("deleted");
                            for (int i = 0; i < deleteArr.length(); i++) {
                                // Deletions are applied at once by id, before the insert below,
                                // and do not count toward the item total that decides whether
                                // another page is fetched.
                                dao.deleteAlertItem(deleteArr.optString(i));
                            }
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }

                    // With no new or changed alerts the chain ends here even if hasMore was true.
                    if (items.size() > 0) {
                        dao.insertAlertItems(items);
                        if (hasMore) {
                            // More pages: the follow-up run restarts from the rows just inserted.
                            // The listener is passed on, and loading stays true.
                            if (!executorService.isShutdown())
                                syncAlerts(listener);
                            return;
                        }
                        showLoading.postValue(false);
                    } else {
                        showLoading.postValue(false);
                    }
                    if (listener != null)
                        listener.onSyncFinish();
                    syncTimestamp = System.currentTimeMillis();
                }

                @Override
                public void onFailed() {
                    // A failed page ends the whole chain: loading is cleared and no further page
                    // is requested.
                    showLoading.postValue(false);
                    if (listener != null)
                        listener.onSyncFailed();
                }
            });
		});
	}

	/**
	 * Queued behind any running sync; after onCleared the update is dropped without notice.
	 */
	public void updateAlertFeedback(String ts, int feedback, String id) {
		if (!executorService.isShutdown())
			executorService.execute(() -> dao.updateFeedback(ts, feedback, id));
	}

	/**
	 * Builds a new LiveData on each call, loading 20 rows per page from the query for ts.
	 */
	public LiveData<PagedList<AlertItem>> getAlertList(long ts) {
	    return new LivePagedListBuilder<>(dao.allAlertPages(ts), 20).build();
    }

    /**
     * Runs the query on the caller's thread, not on the executor.
     */
    public AlertItem getAlertItem(String itemId) {
        return dao.getAlertItem(itemId);
    }
    /**
     * Inserts one sample alert with ts 0, a title made by formatting the rollover-or-face-covered
     * string with the general baby string, and a fixed image.
     */
    private void addAlertDemotion() {
        Object[] formatArgs = {getApplication().getString(R.string.general_baby)};
        AlertItem item = new AlertItem();
        item.ts = 0;
        item.title = String.format(CuboApplication.getInstance().getResources().getString(R.string.notification_rollover_or_face_covered), formatArgs);
        item.image = "https://media.babycam.example/file/0/demo/cover-smaller.jpg";
        dao.insertAlertItem(item);
    }

	public interface ViewModelListener {
		void onSyncFinish();
		void onSyncFailed();
	}
}
