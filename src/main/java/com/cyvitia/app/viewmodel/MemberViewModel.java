/*
 * Mirrors the server's member invitation list in a local table and exposes it per device as paged
 * LiveData. Each network operation is queued on a single-thread executor, which only builds the
 * request and hands it to CuboAPI. The response callback then parses the JSON, writes through the
 * member DAO and reports to the caller's result interface. syncMemberItems reconciles the whole
 * table with the server list, createMemberItem and updateMemberItem each apply one server-returned
 * member, and deleteMemberItem removes a row locally only.
 */
package com.cyvitia.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.api.APIUtils;
import com.cyvitia.app.api.CuboAPI;
import com.cyvitia.app.api.CuboApiRequest;
import com.cyvitia.app.database.MemberItemDB;
import com.cyvitia.app.database.dao.MemberItemDao;
import com.cyvitia.app.model.MemberItem;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class MemberViewModel extends AndroidViewModel {
	
	private MemberItemDao memberDao;
	private ExecutorService executorService;
	
	public MemberViewModel(@NonNull Application application) {
		super(application);
		memberDao = MemberItemDB.get(application).memberItemDao();
		executorService = Executors.newSingleThreadExecutor();
	}
	
	@Override
	protected void onCleared() {
		super.onCleared();
		executorService.shutdown();
	}
	
	/**
	 * Both lists load 10 rows per page and build a new LiveData on each call; which members each
	 * returns is set by the DAO query.
	 */
	public LiveData<PagedList<MemberItem>> getOtherFamilyMemberList(String deviceId) {
		return new LivePagedListBuilder<>(memberDao.getOtherFamilyMemberItems(deviceId), 10).build();
	}

	public LiveData<PagedList<MemberItem>> getPartnerMemberList(String deviceId) {
		return new LivePagedListBuilder<>(memberDao.getPartnerMemberItems(deviceId), 10).build();
	}

	/**
	 * result may be null, in which case neither success nor failure is reported.
	 */
	public void syncMemberItems(String deviceId, SyncItemsResult result) {
		executorService.execute(() -> {
			CuboApiRequest apiRequest = APIUtils.getUserInvitations((requestId, isSuccess, responseObject) -> {
				// A missing response counts as a failure, the same as an unsuccessful request.
				if (!isSuccess || responseObject == null) {
					String errorMessage = CuboAPI.getErrorMessageFromErrorJsonObject(responseObject);
					if (result != null)
						result.onFailed(errorMessage);
					return;
				}
				
				List<MemberItem> items = new ArrayList<>();
				try {
					JSONArray jsonArr = responseObject.getJSONArray("data");
					// getJSONArray throws instead of returning null. A missing data array lands in
					// the catch, and the sync is abandoned.
					if (jsonArr == null)
						return;
					
					for (int i = 0; i < jsonArr.length(); i++) {
						// A bad entry stops parsing and abandons the sync.
						items.add(new MemberItem(jsonArr.getJSONObject(i)));
					}
				} catch (Exception ex) {
					ex.printStackTrace();
					LogUtil.appError(LogUtil.DebugTag.FAMILY_MEMBER, "parse family members failed, message=" + ex.getMessage());
					if (result != null)
						result.onFailed("");
					return;
				}
				
				// Reconciles by id: a local row whose id is in the server list is passed to
				// updateMemberItem, one that is absent is deleted, and then every server item is
				// inserted. Example: local {a, b} and server {b, c} deletes a, updates b, and
				// inserts b and c.
				List<MemberItem> localItems = memberDao.getAllMemberFromDB();
				boolean isFound = false;
				for (MemberItem localItem : localItems) {
					isFound = false;
					for (MemberItem item : items) {
						if (localItem.getId().equals(item.getId())) {
							isFound = true;
							memberDao.updateMemberItem(localItem);
							break;
						}
					}
					if (!isFound)
						memberDao.deleteMemberItem(localItem.getId());
				}
				memberDao.insertMemberItems(items);

				if (result != null) {
					// Only members whose deviceId equals the argument are reported, though all
					// were stored; a null deviceId yields an empty list.
					List<MemberItem> deviceLocalItems = new ArrayList<>();
					for (MemberItem item : items) {
						if (deviceId != null && deviceId.equals(item.deviceId))
							deviceLocalItems.add(item);
					}
					result.onFinish(deviceLocalItems);
				}

				if (CuboApplication.getInstance().getUpdateService()) {
                    CuboApplication.getInstance().setUpdateInvitation(false);
                }
			});
			CuboAPI.getInstance().sendRequest(apiRequest);
		});
	}
	
	/**
	 * On a parse failure the error is only printed, so an empty list is inserted and passed to
	 * onFinish as a success.
	 */
	public void createMemberItem(String deviceId, String email, String relationship, SyncItemsResult result) {
		executorService.execute(() -> {
			CuboApiRequest apiRequest = APIUtils.postUserInvitation(deviceId, email, relationship, (requestId, isSuccess, responseObject) -> {
				if (!isSuccess) {
					String errorMessage = CuboAPI.getErrorMessageFromErrorJsonObject(responseObject);
					if (result != null)
						result.onFailed(errorMessage);
					return;
				}
				
				List<MemberItem> items = new ArrayList<>();
				try {
					JSONObject jsonObj = responseObject.getJSONObject("data");
					// getJSONObject throws instead of returning null, so a missing data object
					// goes to the catch below.
					if (jsonObj == null)
						return;
					
					items.add(new MemberItem(jsonObj));
				} catch (Exception ex) {
					ex.printStackTrace();
				}
				memberDao.insertMemberItems(items);
				if (result != null)
					result.onFinish(items);
			});
			CuboAPI.getInstance().sendRequest(apiRequest);
		});
	}
	
	/**
	 * Writes the member object the server returns, not the arguments, to the local table; a parse
	 * failure reports onFailed with an empty message.
	 */
	public void updateMemberItem(String deviceId, String relation, String memberId, String isAble, SyncItemResult result) {
		executorService.execute(() -> {
			CuboApiRequest apiRequest = APIUtils.putUserInvitation(deviceId, relation, memberId, isAble, (requestId, isSuccess, responseObject) -> {
				if (!isSuccess) {
					String errorMessage = CuboAPI.getErrorMessageFromErrorJsonObject(responseObject);
					if (result != null)
						result.onFailed(errorMessage);
					return;
				}
				try {
					JSONObject jsonObj = responseObject.getJSONObject("data");
					if (jsonObj == null)
						return;
					MemberItem item = new MemberItem(jsonObj);
					memberDao.updateMemberItem(item);
					if (result != null)
						result.onFinish(item);
				} catch (Exception ex) {
					ex.printStackTrace();
					if (result != null)
						result.onFailed("");
				}
			});
			CuboAPI.getInstance().sendRequest(apiRequest);
		});
	}
	
	/**
	 * Removes the row locally only, with no server request; ignored once the executor is shut
	 * down.
	 */
	public void deleteMemberItem(String memberId) {
		if (!executorService.isShutdown())
			executorService.execute(() -> memberDao.deleteMemberItem(memberId));
	}
	
	public interface OnFinishListener {
		void onSuccess();
		void onFailed(String errorMessage);
	}
	
	/**
	 * Result for list operations; the failure message may be empty when the response could not be
	 * parsed.
	 */
	public interface SyncItemsResult {
		void onFinish(List<MemberItem> items);
		void onFailed(String errorMessage);
	}
	
	/**
	 * Single-member counterpart, used by updateMemberItem.
	 */
	public interface SyncItemResult {
		void onFinish(MemberItem item);
		void onFailed(String errorMessage);
	}
}
