/*
 * Bottom-sheet dialog that asks the user to turn on Wi-Fi. The settings button opens the system
 * Wi-Fi settings screen and then closes the sheet. The dismiss link only closes it. After
 * creation, the sheet's container is made transparent and given small side margins so it sits
 * inset from the screen edges.
 */
package com.cyvitia.app.feature.setup;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.cyvitia.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class SetupWiFiEnableFragment extends BottomSheetDialogFragment {

    private Button btnSetting;
    private TextView btnDismiss;

    public static SetupWiFiEnableFragment getInstance() {
        return new SetupWiFiEnableFragment();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // getView is null if onCreateView returned no view, so styling is skipped then.
        if (getView() != null) {
            // The styled view is the container that holds this fragment's view, not the view
            // itself, so its background and margins shape the whole sheet.
            View parent = (View) getView().getParent();
            parent.setBackgroundColor(Color.TRANSPARENT);
            // The cast only works while that container's layout params are CoordinatorLayout
            // params; other params would throw ClassCastException here.
            CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
            // setMargins takes raw pixels, so the 10-pixel left and right inset looks narrower on
            // denser screens.
            params.setMargins(10, 0, 10, 0);
            parent.setLayoutParams(params);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_setup_wifi_enble, container, false);

        btnSetting = view.findViewById(R.id.setting_btn);
        btnSetting.setOnClickListener(v -> {
            Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            // The sheet is dismissed right after launch, so returning from settings shows the
            // screen underneath, not this prompt.
            dismiss();
        });

        btnDismiss = view.findViewById(R.id.dismiss_btn);
        btnDismiss.setOnClickListener(v -> dismiss());

        return view;
    }

}
