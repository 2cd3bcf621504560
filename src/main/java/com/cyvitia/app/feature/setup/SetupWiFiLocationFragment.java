/*
 * Bottom sheet that asks for fine location access and, once it is held, hands control back through
 * a LocationListener. The Setting button goes through
 * SetupWiFiLocationFragmentPermissionsDispatcher, which either calls checkWiFiSSID at once when
 * the permission is already held, shows the rationale dialog from showRationaleForPermission, or
 * starts the system prompt whose answer comes back through onRequestPermissionsResult. A listener
 * has to be set with setCallback before the grant arrives, since checkWiFiSSID does nothing
 * without one and leaves the sheet open.
 */
package com.cyvitia.app.feature.setup;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cyvitia.app.R;
import com.cyvitia.app.util.CommonUtil;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class SetupWiFiLocationFragment extends BottomSheetDialogFragment {
	private Button btnSetting;
	private TextView btnDismiss;
	
	public static SetupWiFiLocationFragment getInstance() {
		return new SetupWiFiLocationFragment();
	}
	
	/**
	 * Not saved in any Bundle, so a recreated sheet has no listener until setCallback runs again.
	 */
	private LocationListener listener;
	
	public interface LocationListener {
		void onGranted();
	}

	public void setCallback(LocationListener listener) {
		this.listener = listener;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_setup_wifi_location, container, false);
		
		btnSetting = view.findViewById(R.id.setting_btn);
		btnSetting.setOnClickListener(v -> {
			// The dispatcher confirms or requests the permission before checkWiFiSSID can run.
			SetupWiFiLocationFragmentPermissionsDispatcher.checkWiFiSSIDWithPermissionCheck(SetupWiFiLocationFragment.this);
		});
		
		btnDismiss = view.findViewById(R.id.dismiss_btn);
		btnDismiss.setOnClickListener(v -> dismiss());
		
		btnSetting.setText(R.string.autofill_allow_location_access_button);
		return view;
	}
	
	@Override
	public void onActivityCreated(@Nullable Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		if (getView() != null) {
			// Styles the bottom sheet container that wraps this view, not the inflated view
			// itself.
			View parentView = (View) getView().getParent();
			parentView.setBackgroundColor(0);
			// The cast assumes the container sits in a CoordinatorLayout, and any other parent
			// type throws ClassCastException.
			CoordinatorLayout.MarginLayoutParams params = (CoordinatorLayout.LayoutParams) parentView.getLayoutParams();

			// setMargins takes raw pixels, so this is 10 px on the left and right with no top or
			// bottom margin.
			int margin = 10;
			params.setMargins(margin, 0, margin, 0);
			// Setting the params back is what makes the changed margins take effect on the layout.
			parentView.setLayoutParams(params);
		}
	}
	
	@Override
	public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Forwards the grant results so the dispatcher can match its own request code and run
		// checkWiFiSSID on a grant.
		SetupWiFiLocationFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
	}
	
	/**
	 * Package-private so the dispatcher can call it, and it is reached only once the permission is
	 * held.
	 */
	void checkWiFiSSID() {
		if (listener != null) {
			listener.onGranted();
			dismiss();
		}
	}
	
	/**
	 * Called from the rationale request's cancel. The guard skips the error when the sheet is no
	 * longer attached to an activity.
	 */
	void showLocationDisabledError() {
		if (getActivity() != null && isAdded()) {
			CommonUtil.showErrorView(getActivity(),
					getActivity().getResources().getString(R.string.location_permission_not_enabled_android),
					getActivity().getResources().getString(R.string.general_ok),
					0, null);
		}
	}
	
	void showRationaleForPermission(final PermissionRequest request) {
		if (getActivity() != null && isAdded()) {
			new AlertDialog.Builder(getActivity())
					.setMessage(R.string.NSLocationAlwaysAndWhenInUseUsageDescription)
					.setPositiveButton(R.string.general_allow, (dialog, button)
							-> {
						// Proceed starts the system prompt with the dispatcher's request code, so
						// its answer returns through onRequestPermissionsResult.
						request.proceed();
					})
					.setNegativeButton(R.string.general_deny, (dialog, button)
							-> {
						// Cancel always closes the sheet, even without a listener. Allow leaves it
						// open for the system prompt, whose grant reaches checkWiFiSSID.
						request.cancel();
						dismiss();
					})
					.show();
		}
	}
}
