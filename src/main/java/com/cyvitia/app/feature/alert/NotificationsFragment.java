/*
 * Shows alerts from the last seven days in a vertical list that acts as a bottom sheet, with a
 * horizontal strip of announcements above it. initView builds the adapters and lists,
 * initViewModel wires LiveData from the camera, alert, announcement and account view models, and
 * initListeners attaches the sheet callback, the over-scroll decorator and the sample-banner
 * listener. initListeners uses the adapter, list and banner created in initView. loadData syncs
 * alerts and announcements together. It runs when the list is pulled past its top, when a
 * non-empty token is refreshed, when the fragment is unhidden, and from the refresh layout's
 * listener.
 */
package com.cyvitia.app.feature.alert;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.feature.alert.adapter.AlertItemItemAdapter;
import com.cyvitia.app.feature.alert.adapter.AlertItemViewHolder;
import com.cyvitia.app.feature.alert.adapter.AnnounceItemAdapter;
import com.cyvitia.app.feature.memory.view.DetachableVerticalOverScrollBounceEffectDecorator;
import com.cyvitia.app.model.AlertItem;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.viewmodel.AlertViewModel;
import com.cyvitia.app.viewmodel.AnnounceViewModel;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import me.everything.android.ui.overscroll.IOverScrollState;
import me.everything.android.ui.overscroll.IOverScrollStateListener;
import me.everything.android.ui.overscroll.adapters.RecyclerViewOverScrollDecorAdapter;

import org.koin.android.compat.ViewModelCompat;

@SuppressLint("ValidFragment")
public class NotificationsFragment extends BaseFragment implements AlertItemViewHolder.AlertItemHolderListener {
    /**
     * Epoch seconds seven days back (604,800 s), computed once when the class is initialized and
     * not moved forward afterwards; loaded at 1,700,000,000 s it stays 1,699,395,200.
     */
    private static final long SHOW_SEVEN_DAYS_ALERTS_ONLY = (System.currentTimeMillis() / 1000L) - (24 * 60 * 60 * 7);
    private AlertViewModel alertViewModel;
    private ConstraintLayout rootLayout;
    private RecyclerView recyclerView;
    private LinearLayout announceLayout;
    private RecyclerView announceRecyclerView;

    private AlertItemItemAdapter alertItemAdapter;
    private AnnounceItemAdapter announceItemAdapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private AnnounceViewModel announceViewModel;
    private DetachableVerticalOverScrollBounceEffectDecorator recyclerViewDecor;
    /**
     * Reloads only when a drag that began at the top edge is released and the list bounces back,
     * that is a pull down past the first item; other state changes do nothing.
     */
    private IOverScrollStateListener overScrollStateListener = (decor, oldState, newState) -> {
        if (newState == IOverScrollState.STATE_BOUNCE_BACK && oldState == IOverScrollState.STATE_DRAG_START_SIDE)
            loadData();
    };

    private BottomSheetBehavior.BottomSheetCallback bottomSheetBehaviorCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(@NonNull View bottomSheet, int newState) {
        }

        @Override
        public void onSlide(@NonNull View bottomSheet, float slideOffset) {
            if (getBaseActivity() == null) {
                return;
            }
            // A non-zero offset means the sheet is away from its collapsed position, so the bounce
            // effect is attached only at exactly 0.
            if (slideOffset != 0) {
                recyclerViewDecor.detach();
            } else {
                recyclerViewDecor.attach();
            }
            // slide in
            animateSlideUp(announceLayout.getHeight() + announceLayout.getY() + getBaseActivity().getResources().getDimension(R.dimen.margin_medium) - bottomSheet.getY());
        }

        // getY already includes the current translation, so subtracting dy shifts the block from
        // where it is now rather than from its layout position.
        private void animateSlideUp(float dy) {
            announceLayout.setTranslationY(announceLayout.getTranslationY() - dy);
        }
    };

    /**
     * Allows neither drag nor swipe directions, so no item can be moved or swiped; it is only
     * handed to the over-scroll adapter.
     */
    private ItemTouchHelper.Callback itemTouchHelperCallback = new ItemTouchHelper.Callback() {
        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(0, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            return false;
        }

        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }
    };
    private String activeDeviceId;
    private NotifyAlertDemoView notifyAlertDemoView;

    /**
     * Sets the sheet's collapsed peek from the root's measured height. With announcements it
     * leaves room for the block plus a margin: root 1000, block 300 and margin 16 give a peek of
     * 684. With none, both announcement views are gone and the sheet peeks at the full root
     * height.
     */
    private void checkAnnouncementLayout() {
        if (getBaseActivity() == null) {
            return;
        }
        int rootViewHeight = rootLayout.getMeasuredHeight();
        if (announceItemAdapter.getItemCount() > 0) {
            float visibleTextViewHeight = rootViewHeight - announceLayout.getHeight() - getBaseActivity().getResources().getDimension(R.dimen.margin_medium);
            bottomSheetBehavior.setPeekHeight((int) visibleTextViewHeight);
            announceLayout.setVisibility(View.VISIBLE);
            announceRecyclerView.setVisibility(View.VISIBLE);
            scrollToLeft();
        } else {
            bottomSheetBehavior.setPeekHeight(rootViewHeight);
            announceLayout.setVisibility(View.GONE);
            announceRecyclerView.setVisibility(View.GONE);
        }
    }

    public NotificationsFragment() {

    }

    public static NotificationsFragment newInstance() {
        return new NotificationsFragment();
    }

    private void scrollToLeft() {
        if (getBaseActivity() == null) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> announceRecyclerView.scrollToPosition(0));
    }

    private void scrollToTop() {
        if (getBaseActivity() == null) {
            return;
        }
        getBaseActivity().runOnUiThread(() -> recyclerView.scrollToPosition(0));
    }

    /**
     * Success and failure are handled alike: either way the adapter is refreshed on the UI thread.
     */
    private void updateAlerts() {
        alertViewModel.syncAlerts(new AlertViewModel.ViewModelListener() {
            @Override
            public void onSyncFailed() {
                if (getBaseActivity() == null) {
                    return;
                }
                getBaseActivity().runOnUiThread(() -> {
                    alertItemAdapter.refreshList();
                });

            }

            @Override
            public void onSyncFinish() {
                if (getBaseActivity() == null) {
                    return;
                }
                getBaseActivity().runOnUiThread(() -> {
                    alertItemAdapter.refreshList();
                });
            }
        });
    }

    /**
     * After a sync, redraws the strip and resizes the sheet on the UI thread; the announceLayout
     * check stops this when the views are not set up.
     */
    private void updateAnnouncements() {
        announceViewModel.syncAnnounceItems((unReadItems) -> {
            if (getBaseActivity() == null) {
                return;
            }
            getBaseActivity().runOnUiThread(() -> {
                if (announceLayout == null) return;
                announceItemAdapter.notifyDataSetChanged();
                checkAnnouncementLayout();
            });
        });
    }

    @Override
    protected void initView(View rootView) {
        // Also read in onResume and onHiddenChanged, so camera updates are matched against the
        // device currently chosen in preferences.
        activeDeviceId = CuboApplication.getInstance().getPreferenceDeviceId();

        rootLayout = rootView.findViewById(R.id.root_layout);

        swipeRefreshLayout = rootView.findViewById(R.id.notifications_swipe_container);
        // The refresh layout's own pull gesture is off; pulling down is caught by the over-scroll
        // listener instead.
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.setColorSchemeResources(R.color.colorLoading1, R.color.colorLoading2, R.color.colorLoading3);

        announceLayout = rootView.findViewById(R.id.announce_layout);
        announceRecyclerView = rootView.findViewById(R.id.announce_recycler_view);
        announceItemAdapter = new AnnounceItemAdapter(getBaseActivity());
        announceItemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // An insert at position 0 is a new first announcement, so the strip jumps back to
                // show it.
                if (positionStart == 0) {
                    scrollToLeft();
                }
            }
        });
        final LinearLayoutManager layoutManageranList = new LinearLayoutManager(getBaseActivity(), RecyclerView.HORIZONTAL, false);
        announceRecyclerView.setLayoutManager(layoutManageranList);
        announceRecyclerView.setAdapter(announceItemAdapter);
        announceRecyclerView.setNestedScrollingEnabled(false);

        alertItemAdapter = new AlertItemItemAdapter(getContext(), this);
        alertItemAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                super.onItemRangeInserted(positionStart, itemCount);
                // New alerts inserted at the top scroll the list back to the newest one.
                if (positionStart == 0) {
                    scrollToTop();
                }
            }
        });
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getBaseActivity());
        recyclerView = rootView.findViewById(R.id.alerts_recycler_view);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(alertItemAdapter);
        recyclerView.setHasFixedSize(false);

        // On touch down the parent is told not to intercept, so the gesture stays with the list;
        // on touch up that is released. The event then goes to the list's own handler and is
        // reported as consumed.
        recyclerView.setOnTouchListener((v, event) -> {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    break;

                case MotionEvent.ACTION_UP:
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
            }
            v.onTouchEvent(event);
            return true;
        });

        notifyAlertDemoView = rootView.findViewById(R.id.alert_demo);
    }

    @Override
    protected void initViewModel() {
        getCameraViewModel().getCameraInfoLiveData().observe(getViewLifecycleOwner(), (cameraResponse) -> {
            // Updates for other devices, or any arriving while no device is chosen, are ignored.
            if (activeDeviceId != null && activeDeviceId.equals(cameraResponse.device_id)) {
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, activeDeviceId, "update permission on alerts");
                updateAlerts();
            }
        });

        // alert
        alertViewModel = new ViewModelProvider(this).get(AlertViewModel.class);
        alertViewModel.showLoading.observe(getViewLifecycleOwner(), this::showLoading);

        // Each non-null list replaces the adapter's contents, its size is stored as the
        // received-alert count, and a local broadcast asks for the rating check.
        alertViewModel.getAlertList(SHOW_SEVEN_DAYS_ALERTS_ONLY).observe(this, alertItems -> {
            if (getBaseActivity() != null && alertItems != null) {
                alertItemAdapter.submitList(alertItems);
                alertItemAdapter.notifyDataSetChanged();
                CBSharedPreference.writeLongValueToPref(getBaseActivity(), "ask_for_rating_receive_alert_times", alertItems.size());
                LocalBroadcastManager.getInstance(getBaseActivity()).sendBroadcast(new Intent("com.cyvitia.CHECK_ASK_FOR_RATING"));
            }
        });

        // announcement
        announceViewModel = ViewModelCompat.getViewModel(this, AnnounceViewModel.class);
        announceViewModel.getAnnounceList().observe(getViewLifecycleOwner(), announceItems -> {
            if (getBaseActivity() == null || !isAdded()) {
                return;
            }
            // The adapter takes a later list in after diffing it off the main thread: the block is sized once it has.
            announceItemAdapter.submitList(announceItems, this::checkAnnouncementLayout);
        });

        // refresh token
        getAccountViewModel().getTokenRefresh().observe(getViewLifecycleOwner(), token -> {
            if (getBaseActivity() != null && isAdded()) {
                // Only a non-empty refreshed token reloads the lists.
                if (!token.isEmpty()) {
                    loadData();
                }
            }
        });
    }

    /**
     * The two syncs run independently and each updates only its own list.
     */
    public void loadData() {
        updateAlerts();
        updateAnnouncements();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_notifications;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT;
    }

    @Override
    protected void initListeners(View rootView) {
        // Each tap on a hint shows the sample banner for that alert and records a tracking event.
        alertItemAdapter.setAlertHintListener(alertItem -> {
            notifyAlertDemoView.setAlert(alertItem);
            notifyAlertDemoView.show();
            Track track = new Track();
            track.setName("click sample alert");
            TrackingManager.trackAction(track);
        });

        // BottomSheetBehavior.from throws if the list's layout params do not carry a bottom sheet
        // behaviour.
        bottomSheetBehavior = BottomSheetBehavior.from(recyclerView);
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetBehaviorCallback);

        // Reporting the list as never at its end means only the top edge over-scrolls, which is
        // what reaches overScrollStateListener.
        recyclerViewDecor = new DetachableVerticalOverScrollBounceEffectDecorator(new RecyclerViewOverScrollDecorAdapter(recyclerView, itemTouchHelperCallback) {
            @Override
            public boolean isInAbsoluteEnd() {
                return false;
            }
        });
        recyclerViewDecor.setOverScrollStateListener(overScrollStateListener);
        swipeRefreshLayout.setOnRefreshListener(this::loadData);
    }

    @Override
    public void onAlertItemClick(final AlertItem alert, Boolean isFirstCough) {
        // Null alerts are ignored; the alert and the first-cough flag travel in the bundle under
        // the keys below.
        if (getBaseActivity() == null || alert == null) {
            return;
        }
        final Bundle mBundle = new Bundle();
        mBundle.putSerializable("alert_item", alert);
        mBundle.putBoolean("is_first_cough", isFirstCough);
        ActivityUtils.launchAlertPlaybackActivity(getBaseActivity(), mBundle);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Becoming visible again reloads the device choice and both lists; hiding does nothing.
        if (!hidden) {
            activeDeviceId = CuboApplication.getInstance().getPreferenceDeviceId();
            loadData();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes only the device id; unlike onHiddenChanged it does not reload data.
        activeDeviceId = CuboApplication.getInstance().getPreferenceDeviceId();
    }
}
