/*
 * Abstract base for screens that inflates a layout chosen by the subclass, runs the subclass setup
 * hooks in a fixed order and hands out view models shared with the host activity. onAttach records
 * the host as a BaseActivity, a CoreActivity or both. onViewCreated reads the loading type, then
 * calls initView and initListeners. onActivityCreated fetches activity-scoped view models,
 * registers shared observers and then calls initViewModel. Message, dialog, keyboard and loading
 * helpers forward to whichever host is set, and RxJava subscriptions gathered via
 * getCompositeDisposable are cleared in onDestroy.
 */
package com.cyvitia.app.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cyvitia.app.util.CBInputMethodManagerUtil;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.cyvitia.app.v2.features.breathing.PadViewModel;
import com.cyvitia.app.v2.features.sleep.SleepViewModel;
import com.cyvitia.app.v2.features.smarttemp.SmartTempViewModel;
import com.cyvitia.app.v2.viewmodel.ServiceViewModel;
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel;
import com.cyvitia.app.viewmodel.CameraViewModel;
import com.cyvitia.app.viewmodel.ProfileViewModel;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

/**
 * Subclasses supply the layout, the loading style and the three init hooks; the view models are
 * null until onActivityCreated has found a host.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentCommunicateCallback fragmentCommunicateCallback;
    public SwipeRefreshLayout swipeRefreshLayout;
    public ProgressBar progressBar;
    public View loading_mask;
    /**
     * Set in onAttach only when the host is of this type and cleared in onDetach. Helpers check
     * this and coreActivity separately, so a host that is both types receives each forwarded call
     * twice.
     */
    private BaseActivity activity;
    private CoreActivity coreActivity;
    /**
     * Stays null until onViewCreated; while null, showLoading does nothing.
     */
    private CuboConstants.LoadingType loadingType = null;
    /**
     * Created lazily by getCompositeDisposable and set back to null in clearDisposables.
     */
    private CompositeDisposable _compositeDisposable;
    private CameraViewModel cameraViewModel;
    private ServiceViewModel serviceViewModel;
    private ProfileViewModel profileViewModel;
    private PadViewModel matViewModel;
    private SmartTempViewModel smartTempViewModel;
    public SleepViewModel sleepViewModel;
    private AccountViewModel accountViewModel;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        if (context instanceof BaseActivity) {
            activity = (BaseActivity) context;
        }
        if (context instanceof CoreActivity) {
            coreActivity = (CoreActivity) context;
        }

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Read before initView so that showLoading calls made from initView already know which
        // indicator to drive.
        loadingType = getLoadingType();

        initView(view);
        initListeners(view);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // A BaseActivity host is preferred; a CoreActivity is used only when no BaseActivity is
        // set.
        AppCompatActivity tmpActivity = activity;
        if (tmpActivity == null)
            tmpActivity = coreActivity;
        if (tmpActivity != null) {
            // Scoping the providers to the activity means every fragment in the same activity gets
            // the same view model instances.
            cameraViewModel = new ViewModelProvider(tmpActivity).get(CameraViewModel.class);
            serviceViewModel = new ViewModelProvider(tmpActivity).get(ServiceViewModel.class);
            profileViewModel = new ViewModelProvider(tmpActivity).get(ProfileViewModel.class);
            matViewModel = new ViewModelProvider(tmpActivity).get(PadViewModel.class);
            smartTempViewModel = new ViewModelProvider(tmpActivity).get(SmartTempViewModel.class);
            accountViewModel = new ViewModelProvider(tmpActivity).get(AccountViewModel.class);
            sleepViewModel = new ViewModelProvider(tmpActivity).get(SleepViewModel.class);
            // The view models are shared, so this guard lets only the first fragment that reaches
            // it register the observers. They are bound to that fragment's view lifecycle and are
            // removed when its view is destroyed; the next fragment to get here then registers
            // them again. The empty bodies only keep an observer attached to the LiveData.
            if (!matViewModel.getMatConfigRespLiveData().hasObservers()) {
                matViewModel.getMatConfigRespLiveData().observe(getViewLifecycleOwner(), matConfigResp -> {

                });
                matViewModel.getMatInfoRespLiveData().observe(getViewLifecycleOwner(), matInfoResp -> {

                });
                matViewModel.getSyncInfo().observe(getViewLifecycleOwner(), it -> {

                });
                matViewModel.getSyncConfig().observe(getViewLifecycleOwner(), it -> {

                });
                // Turns each low-battery event into a LocalBroadcastManager broadcast, which only
                // receivers inside this app get. It is skipped if the fragment has no context at
                // that moment.
                matViewModel.getLowBatteryEvent().observe(getViewLifecycleOwner(), it -> {
                    if (getContext() != null) {
                        LocalBroadcastManager.getInstance(getContext()).sendBroadcast(
                                new Intent().setAction("com.cyvitia.app.LOW_BATTERY"));
                    }
                });
            }
            // Checked separately from the pad guard above, so these observers are registered even
            // when the pad observers already exist.
            if (!smartTempViewModel.getSyncInfo().hasObservers()) {
                smartTempViewModel.getSyncInfo().observe(getViewLifecycleOwner(), syncInfo -> {

                });
            }
            // Has its own guard, independent of the sync-info observer above.
            if (!smartTempViewModel.getSyncConfig().hasObservers()) {
                smartTempViewModel.getSyncConfig().observe(getViewLifecycleOwner(), it -> {
                });
            }

            // Runs only when a host activity was found, so subclasses can rely on the getters
            // being non-null inside it.
            initViewModel();
        }
    }

    protected abstract int getLayoutResId();

    protected abstract CuboConstants.LoadingType getLoadingType();

    protected abstract void initView(View view);

    protected abstract void initViewModel();

    protected abstract void initListeners(View view);

    /**
     * Subclasses add subscriptions here; a call after onDestroy creates a fresh, empty container.
     */
    public CompositeDisposable getCompositeDisposable() {
        if (_compositeDisposable == null)
            _compositeDisposable = new CompositeDisposable();
        return _compositeDisposable;
    }

    @Override
    public void onDestroy() {
        clearDisposables();
        super.onDestroy();
    }

    /**
     * clear() disposes every subscription added so far; nulling the field lets the next
     * getCompositeDisposable call start a new container.
     */
    private void clearDisposables() {
        if (_compositeDisposable != null) {
            _compositeDisposable.clear();
            _compositeDisposable = null;
        }
    }

    /**
     * Returns false when the fragment is detached or has no known host; otherwise the host decides
     * whether the camera with this serial number is connected.
     */
    protected boolean checkCameraSettingEnable(String serialNumber) {
        if (activity != null) {
            return isAdded() && activity.isCameraConnected(serialNumber);
        } else if (coreActivity != null) {
            return isAdded() && coreActivity.isCameraConnected(serialNumber);
        }
        return false;
    }

    /**
     * Returns false when there is no host, not only when the host reports no network.
     */
    public boolean isNetworkConnected() {
        if (activity != null) {
            return isAdded() && activity.isNetworkConnected();
        } else if (coreActivity != null) {
            return isAdded() && coreActivity.isNetworkConnected();
        }
        return false;
    }

    public CameraViewModel getCameraViewModel() {
        return cameraViewModel;
    }

    public BaseActivity getBaseActivity() {
        return activity;
    }

    public ServiceViewModel getServiceViewModel() {
        return serviceViewModel;
    }
    public ProfileViewModel getProfileViewModel() {
        return profileViewModel;
    }

    public PadViewModel getMatViewModel() {
        return matViewModel;
    }

    public SmartTempViewModel getSmartTempViewModel() {
        return smartTempViewModel;
    }

    public AccountViewModel getAccountViewModel() {
        return accountViewModel;
    }

    public CoreActivity getCoreActivity() {
        return coreActivity;
    }

    /**
     * Returns the BaseActivity if set, otherwise the CoreActivity or null, so callers have to cast
     * the result.
     */
    public Object getAnyActivity() {
        if (activity != null)
            return activity;
        else
            return coreActivity;
    }

    protected void showKeyboard() {
        if (isAdded()) {
            if (activity != null) {
                CBInputMethodManagerUtil.showSoftKeyboard(activity);
            }
            if (coreActivity != null) {
                CBInputMethodManagerUtil.showSoftKeyboard(coreActivity);
            }
        }
    }

    protected void hideKeyboard() {
        if (isAdded()) {
            if (activity != null) {
                CBInputMethodManagerUtil.hideSoftKeyboard(activity);
            }
            if (coreActivity != null) {
                CBInputMethodManagerUtil.hideSoftKeyboard(coreActivity);
            }
        }
    }

    protected void showMessage(String msg) {
        if (isAdded()) {
            if (activity != null) {
                activity.showSnackBar(msg);
            }
            if (coreActivity != null) {
                coreActivity.showSnackBar(msg);
            }
        }
    }

    /**
     * The two host types use differently named error methods: showErrorView2 on BaseActivity and
     * showErrorMessage on CoreActivity.
     */
    public void showErrorMessage(String msg) {
        if (isAdded()) {
            if (activity != null) {
                activity.showErrorView2(msg);
            }
            if (coreActivity != null) {
                coreActivity.showErrorMessage(msg);
            }
        }
    }

    /**
     * Does nothing if loadingType is null or if the subclass has not assigned the matching public
     * view. The change is posted through runOnUiThread so it can be called from background
     * threads. Example: with PROGRESS_BAR and status false, the progress bar is set to GONE.
     */
    public void showLoading(boolean status) {
        if (loadingType == null) {
            return;
        }
        if (CuboConstants.LoadingType.SWIPE_REFRESH_LAYOUT == loadingType) {
            if (swipeRefreshLayout != null) {
                if (activity != null) {
                    activity.runOnUiThread(() -> swipeRefreshLayout.setRefreshing(status));
                }
                if (coreActivity != null) {
                    coreActivity.runOnUiThread(() -> swipeRefreshLayout.setRefreshing(status));
                }
            }
        } else if (CuboConstants.LoadingType.PROGRESS_BAR == loadingType) {
            if (progressBar != null) {
                if (activity != null) {
                    activity.runOnUiThread(() -> progressBar.setVisibility(status ? View.VISIBLE : View.GONE));
                }

                if (coreActivity != null)
                    coreActivity.runOnUiThread(() -> progressBar.setVisibility(status ? View.VISIBLE : View.GONE));
            }
        }
    }

    /**
     * Clearing both hosts makes the forwarding helpers do nothing from now on and releases the
     * activity references.
     */
    @Override
    public void onDetach() {
        activity = null;
        coreActivity = null;
        super.onDetach();
    }

    /**
     * The two host types use differently named methods; the listener is handed on unchanged.
     */
    protected void showActionDialog(String title, String alert, CommonUtil.ActionListener actionListener) {
        if (isAdded()) {
            if (activity != null) {
                activity.showErrorViewWithAction(title, alert, actionListener);
            }
            if (coreActivity != null) {
                coreActivity.showErrorWithAction(title, alert, actionListener);
            }
        }
    }

    /**
     * Returns early if no host is attached. Otherwise it builds a request configuration from the
     * default tags and custom fields and opens the help-center article with that id, passing the
     * configuration along.
     */
    public void openZendesk(Long helpCenterId) {
        if (getBaseActivity() == null && getCoreActivity() == null) {
            return;
        }
        List<String> tags = ZendeskConstants.INSTANCE.getDefaultTags();
        List<CustomField> customFields = ZendeskConstants.INSTANCE.getCustomField();

        Configuration requestActivityConfig = RequestActivity.builder()
                .withTags(tags)
                .withCustomFields(customFields)
                .config();

        // Also skipped when there is no context, even if a host reference is still set.
        if (getContext() != null)
            ViewArticleActivity.builder(helpCenterId)
                    .show(getContext(), requestActivityConfig);
    }

    public FragmentCommunicateCallback getFragmentCommunicateCallback() {
        return fragmentCommunicateCallback;
    }

    /**
     * Stored only; this class never calls the callback itself.
     */
    public void setFragmentCommunicateCallback(FragmentCommunicateCallback fragmentCommunicateCallback) {
        this.fragmentCommunicateCallback = fragmentCommunicateCallback;
    }
}
