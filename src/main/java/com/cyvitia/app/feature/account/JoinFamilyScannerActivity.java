/*
 * Scans QR codes with the camera and, on the first non-empty result, starts SplashActivity with
 * the scanned text as the "branch" extra so the invitation is handled there. Camera permission is
 * checked when the view is set up: if it is granted the permission overlay is hidden, otherwise
 * the permission is requested. The overlay's button opens the app settings page, and the
 * permission is checked again when that page returns. The joinStarted flag makes continuous
 * decoding launch only once per resume; onResume clears it and restarts the scanner, and onPause
 * stops it.
 */
package com.cyvitia.app.feature.account;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.features.SplashActivity;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CompoundBarcodeView;

import java.util.List;

public class JoinFamilyScannerActivity extends BaseActivity {

    /**
     * Separate request codes tell the runtime permission dialog (onRequestPermissionsResult) apart
     * from the settings page (onActivityResult).
     */
    private static final int RC_CAMERA_PERMISSION = 108;
    private static final int RC_APP_SETTING_PERMISSION = 109;

    private TextView btnTurnOn;
    private LinearLayout permissionLayout;

    private Toolbar toolbar;
    private TextView toolbarTitle;

    private CompoundBarcodeView scannerView;

    /**
     * Set by the first accepted scan and cleared in onResume, so a code that stays in view cannot
     * open SplashActivity again until the user comes back to this screen.
     */
    private boolean joinStarted;

    private BarcodeCallback callback = new BarcodeCallback() {
        @Override
        public void barcodeResult(BarcodeResult result) {
            String url = result.getText();
            // Empty text is ignored. If two frames decode the same code in a row, the first sets
            // joinStarted and the second is skipped.
            if (url.length() > 0 && !joinStarted) {
                joinStarted = true;
                LogUtil.appDebug(LogUtil.DebugTag.FAMILY_MEMBER, "join family by scanner, url=" + url);
                // Hand the scanned invitation link to the splash screen in a fresh session
                Intent intent = new Intent(JoinFamilyScannerActivity.this, SplashActivity.class);
                intent.putExtra("branch", url);
                intent.putExtra("branch_force_new_session", true);
                startActivity(intent);
            }
        }

        @Override
        public void possibleResultPoints(List<ResultPoint> resultPoints) {
        }
    };

    @Override
    protected void setupObservers() {
        // Each call sends one screen-view tracking event named ScanInvitationQRCode.
        Track track = new Track();
        track.setName("ScanInvitationQRCode");
        TrackingManager.trackScreen(track);
    }

    @Override
    protected void initViewModel() {
    }

    @Override
    protected void initEvents() {
        btnTurnOn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openPermissionSettings();
            }
        });
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.m_toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.qrcode_scanner_nav_title));

        setSupportActionBar(toolbar);
        // The toolbar's up arrow and onBackPressed both leave with finishAfterTransition.
        toolbar.setNavigationOnClickListener(view -> finishAfterTransition());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        btnTurnOn = findViewById(R.id.btn_turn_on);
        permissionLayout = findViewById(R.id.permission_layout);

        scannerView = findViewById(R.id.scanner_view);
        // decodeContinuous keeps calling the callback for every decoded frame rather than stopping
        // after one, which is why joinStarted is needed.
        scannerView.decodeContinuous(callback);
        // Clears the status text drawn over the camera preview.
        scannerView.setStatusText("");

        // A permission that was already granted hides the overlay at once; only a missing one
        // leads to a request.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            permissionLayout.setVisibility(View.GONE);
        } else {
            requestCameraPermission();
        }
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_join_family_scanner;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The settings page returns no permission result, so the grant is checked again here;
        // resultCode is not used.
        if (requestCode == RC_APP_SETTING_PERMISSION) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.GONE);
            } else {
                permissionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBackPressed() {
        finishAfterTransition();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key first, and only keys it does not consume go to the default
        // handling.
        return scannerView.onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Stops the camera and decoding while the screen is in the background; onResume starts
        // them again.
        scannerView.pause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == RC_CAMERA_PERMISSION) {
            // grantResults is empty when the request was interrupted
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                permissionLayout.setVisibility(View.GONE);
            } else {
                Toast.makeText(this, getString(R.string.qrcode_scanner_permission_required_popover_android), Toast.LENGTH_LONG).show();
                permissionLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Cleared so that a scan works again after returning from SplashActivity or the settings
        // page.
        joinStarted = false;
        scannerView.resume();
    }

    private void requestCameraPermission() {
        // Both branches send the same request. When no rationale is due, as on a first request or
        // after "don't ask again", the overlay is also shown up front so the settings route is
        // visible.
        if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    RC_CAMERA_PERMISSION);
        } else {
            permissionLayout.setVisibility(View.VISIBLE);
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    RC_CAMERA_PERMISSION);
        }
    }

    private void openPermissionSettings() {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A "package" URI with this app's package name opens this app's own details page. The
        // result comes back to onActivityResult with RC_APP_SETTING_PERMISSION.
        Uri uri = Uri.fromParts("package", this.getPackageName(), null);
        intent.setData(uri);
        startActivityForResult(intent, RC_APP_SETTING_PERMISSION);
    }
}
