/*
 * Shows the invitation URL from the launching intent as a QR code image and closes itself once an
 * invitation-updated broadcast arrives. The code is drawn only after the image view has been laid
 * out, so its measured width can size the bitmap. The receiver is registered in onStart and
 * unregistered in onStop, so the screen reacts to the broadcast only while it is started.
 */
package com.cyvitia.app.feature.setting.sharing;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.BaseBundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cloud.vellafen.cubo.camera.util.CuboQRCodeGenerator;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.v2.constant.CuboConstants;

public class QRCodeInvitationActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;

    private ImageView qrcodeImage;

    private InvitationReceiver invitationReceiver;

    /**
     * Set from the "url" extra; stays null when the intent carries no extras.
     */
    private String url;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_qrcode_invitation;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.m_toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.family_sharing_qr_code_title));

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> finish());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        BaseBundle bundle = getIntent().getExtras();
        if (bundle != null) {
            url = bundle.getString("url");
        }

        qrcodeImage = findViewById(R.id.share_invitation_qrcode_image);
        // getWidth is 0 until the first layout pass, so generation waits for the global layout
        // callback.
        qrcodeImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                qrcodeImage.setImageBitmap(generateInvitationQRCode(qrcodeImage.getWidth()));

                // The code is generated once, after the first layout pass
                qrcodeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void setupObservers() {

    }

    /**
     * Passes the measured view width as the bitmap size for the encoder.
     */
    private Bitmap generateInvitationQRCode(int width) {
        String value = url;

        return CuboQRCodeGenerator.TextToImageEncode(value, width);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A new receiver per start pairs with the unregister call in onStop.
        invitationReceiver = new InvitationReceiver();

        IntentFilter filter = new IntentFilter("com.cyvitia.app.INVITATION_UPDATED_NOTIFY");
        LocalBroadcastManager.getInstance(this).registerReceiver(invitationReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();

        LocalBroadcastManager.getInstance(this).unregisterReceiver(invitationReceiver);
    }

    private class InvitationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent == null || intent.getAction() == null) {
                return;
            }

            // The filter already limits delivery to this action; on receipt the screen closes.
            if ("com.cyvitia.app.INVITATION_UPDATED_NOTIFY".equals(intent.getAction())) {
                finish();
            }
        }
    }
}
