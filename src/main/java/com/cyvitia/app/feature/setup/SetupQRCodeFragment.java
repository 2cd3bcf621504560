/*
 * Setup step that shows a Wi-Fi setup QR code from the view model and raises screen brightness on
 * resume. The next button stays disabled until the user ticks the checkbox, and it then switches
 * the parent to step index 4. A troubleshooting link opens a help article and logs the click.
 */
package com.cyvitia.app.feature.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

@SuppressLint("ValidFragment")
public class SetupQRCodeFragment extends SetupBaseFragment {

    private ImageView qrcodeImage;
    private Button nextBtn;
    private CheckBox connectCheckBox;
    private TextView troubleShooting;

    public SetupQRCodeFragment(){

    }

    public SetupQRCodeFragment(Bundle bundle, UpdateParentActivityCallback callback) {
        super(bundle, callback);
    }

    public static SetupQRCodeFragment newInstance( Bundle bundle, UpdateParentActivityCallback callback) {
        return new SetupQRCodeFragment(bundle, callback);
    }

    @Override
    protected void initView(View view) {
        if(parentCallback != null) {
            parentCallback.updatePageTitle(getString(R.string.setup_scan_qrcode_nav_title));
            parentCallback.hideHeaderContent(false);
        }
        qrcodeImage = view.findViewById(R.id.setup_qrcode_iv);
        nextBtn = view.findViewById(R.id.setup_qrcode_next_btn);
        // Next starts disabled and the checkbox unchecked, so ticking the checkbox is the only way
        // to enable it.
        nextBtn.setEnabled(false);
        connectCheckBox= view.findViewById(R.id.checkBox);
        connectCheckBox.setChecked(false);
        troubleShooting = view.findViewById(R.id.setup_qrcode_trouble_shooting);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setup_qrcode;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType()  {
        return null;
    }

    @Override
    protected void initListeners(View view) {

        nextBtn.setOnClickListener(nextBtnClickListener);

        // Keeps the next button's enabled state equal to the checkbox, so unticking disables it
        // again.
        connectCheckBox.setOnCheckedChangeListener((buttonView, checked) -> {

            nextBtn.setEnabled(checked);
        });

        // The QR code is sized from the image's measured width, which is known only after layout;
        // before that getWidth() returns 0.
        qrcodeImage.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {

                    @Override
                    public void onGlobalLayout() {

                        qrcodeImage.setImageBitmap(setupViewModel.generateWiFiSetupQRCode(qrcodeImage.getWidth()));
                        // Removing itself after the first layout pass means the bitmap is
                        // generated once, not on every later layout.
                        qrcodeImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }
                });

        // Same flow as the intro screen's link, with its own pair of article ids chosen by
        // isGen1Device and source QRCodeScan.
        troubleShooting.setOnClickListener( button -> {

            if(getBaseActivity() == null) return;
            List<String> defaultTag = ZendeskConstants.INSTANCE.getDefaultTags();
            Configuration configuration = RequestActivity.builder().withTags(defaultTag).config();
            long articleId = CameraManager.getInstance().isGen1Device(setupViewModel.getDeviceID()) ? 37170968301849L : 36556763496089L;
            // Launch the given Article from activity + context
            ViewArticleActivity.builder(articleId).show(getBaseActivity(), configuration);

            // Track
            Track trackAction = new Track();
            trackAction.setName("click FAQ");
            trackAction.put("source", "QRCodeScan");
            trackAction.put("device_id", setupViewModel.getDeviceID());
            TrackingManager.trackAction(trackAction);
        });
    }

    private View.OnClickListener nextBtnClickListener = view -> {
        if(parentCallback != null) {
            // Moves on to step index 4 only through the parent callback; with no callback the
            // click does nothing.
            parentCallback.switchFragment(4, null);
        }
    };

    @Override
    public void onResume() {
        super.onResume();

        if(parentCallback != null){
            // Passes true here, while the connecting screen passes false on resume.
            parentCallback.updateScreenBrightness(true);
        }
    }


}
