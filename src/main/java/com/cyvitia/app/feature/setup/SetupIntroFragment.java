/*
 * First setup screen: asks the user to power the device, with an animation, description and button
 * text that depend on the device type. The next button asks the parent to switch to step index 2.
 * The troubleshooting link opens a help article and logs the click.
 */
package com.cyvitia.app.feature.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

@SuppressLint("ValidFragment")
public class SetupIntroFragment extends SetupBaseFragment {

    private TextView descText;
    private ImageView introImage;
    private Button nextBtn;
    private TextView troubleShootingView;
    /**
     * desc, button and assetName are refilled from the device type on every onResume.
     */
    private String desc;
    private String button;
    private String assetName;


    public SetupIntroFragment(){

    }

    public SetupIntroFragment(Bundle bundle, UpdateParentActivityCallback callback) {
        super(bundle, callback);
    }

    public static SetupIntroFragment newInstance( Bundle bundle, UpdateParentActivityCallback callback) {
        return new SetupIntroFragment(bundle, callback);
    }

    @Override
    protected void initView(View view) {
        // Sets the title and shows the header, which the connecting screen hides.
        if(parentCallback != null) {
            parentCallback.updatePageTitle(getString(R.string.setup_connect_to_power_nav_title));
            parentCallback.hideHeaderContent(false);
        }
        descText = view.findViewById(R.id.setup_intro_desc_tv);
        nextBtn = view.findViewById(R.id.setup_intro_next_btn);
        troubleShootingView = view.findViewById(R.id.setup_intro_trouble_shooting);
        introImage = view.findViewById(R.id.setup_intro_iv);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setup_intro;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType()  {
        return null;
    }

    @Override
    protected void initListeners(View view) {

        nextBtn.setOnClickListener(nextBtnClickListener);
        // Opens a help article with a default-tag configuration. The article id is one of two
        // fixed values, chosen by whether the device counts as first generation. It then tracks
        // "click FAQ" with source SetupIntro and the device id.
        troubleShootingView.setOnClickListener( button -> {

            // Both the article screen and the builder need the activity, so the click is ignored
            // without one.
            if(getBaseActivity() == null) return;

            List<String> defaultTag = ZendeskConstants.INSTANCE.getDefaultTags();
            Configuration configuration = RequestActivity.builder().withTags(defaultTag).config();
            // Launch the given Article from activity + context
            long articleId = CameraManager.getInstance().isGen1Device(setupViewModel.getDeviceID()) ? 37066525041945L : 36402381372953L;
            ViewArticleActivity.builder(articleId).show(getBaseActivity(), configuration);
            // Track
            Track trackAction = new Track();
            trackAction.setName("click FAQ");
            trackAction.put("source", "SetupIntro");
            trackAction.put("device_id", setupViewModel.getDeviceID());
            TrackingManager.trackAction(trackAction);
        });
    }

    /**
     * Index 2 is also the step the connecting screen's reconnect link goes back to; with no parent
     * callback the click does nothing.
     */
    private View.OnClickListener nextBtnClickListener = view -> {
        if(parentCallback != null) {
            parentCallback.switchFragment(2, null);
        }

    };

    @Override
    public void onResume(){
        super.onResume();
        // Calling equals on the literal means a null device type falls into the else branch and
        // gets the second animation, description and button text.
        if("cuboai".equals(setupViewModel.getDeviceType())){
            assetName = "apng/device_init.png";
            desc = getString(R.string.setup_connect_to_power_description_cubo1);
            button = getString(R.string.setup_light_green_button);
        } else {
            assetName = "apng/device_init_plus.png";
            desc = getString(R.string.setup_connect_to_power_description_cuboplus);
            button = getString(R.string.setup_light_pulsing_white_button);
        }
        descText.setText(desc);
        nextBtn.setText(button);
        // A new APNG drawable is built on every resume, so the animation follows the current
        // device type.
        AssetStreamLoader streamLoader = new AssetStreamLoader(getBaseActivity(), assetName);
        APNGDrawable drawable = new APNGDrawable(streamLoader);
        introImage.setImageDrawable(drawable);
    }
}
