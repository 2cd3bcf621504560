/*
 * Shows the factory-reset instruction step of the setup flow. initView asks the parent callback to
 * set the page title and show the header, renders the HTML description, and looks up the Next
 * button and support link. initListeners then wires those two views, so it relies on initView
 * having assigned them first. Next asks the parent to switch to page 1 with the bundle kept from
 * construction. The support link opens the support center and builds a click-tracking event tagged
 * with this screen as its source.
 */
package com.cyvitia.app.feature.setup;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cyvitia.app.R;
import com.cyvitia.app.util.ContactSupportUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.tracking.TrackBuilder;
import com.cyvitia.app.v2.tracking.TrackType;

@SuppressLint("ValidFragment")
public class SetupResetCuboFragment extends SetupBaseFragment {
    private Button nextBtn;
    private TextView contactSupportView;
    /**
     * Kept only by the two-argument constructor; an instance made with the no-argument constructor
     * passes null here when Next is pressed.
     */
    private Bundle bundle;

    /**
     * No-argument constructor, as the framework requires to recreate a fragment; it leaves bundle
     * and the parent callback unset, so the null checks on parentCallback then skip title and
     * navigation.
     */
    public SetupResetCuboFragment() {
    }

    public SetupResetCuboFragment(Bundle bundle, UpdateParentActivityCallback callback) {
        super(bundle, callback);
        this.bundle = bundle;
    }

    public static SetupResetCuboFragment newInstance(Bundle bundle, UpdateParentActivityCallback callback) {
        return new SetupResetCuboFragment(bundle, callback);
    }

    @Override
    protected void initView(View root) {
        if (parentCallback != null) {
            parentCallback.updatePageTitle(getString(R.string.wifi_factory_reset_cuboplus_nav_title));
            parentCallback.hideHeaderContent(false);
        }
        TextView descTV = root.findViewById(R.id.setup_reset_desc_tv);
        // Html.fromHtml turns markup in the string resource into styled text before it is shown.
        descTV.setText(Html.fromHtml(getString(R.string.wifi_factory_reset_cuboplus_description_android)));
        nextBtn = root.findViewById(R.id.setup_reset_next_btn);
        contactSupportView = root.findViewById(R.id.setup_contact_support);
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_setup_cubo_reset;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected void initListeners(View root) {
        // Reads the bundle field at click time, not at construction, so it sends whatever the
        // constructor stored.
        nextBtn.setOnClickListener(v -> {
            if (parentCallback != null) {
                parentCallback.switchFragment(1, bundle);
            }
        });

        contactSupportView.setOnClickListener(v -> {
            ContactSupportUtils.showSupportCenter(getBaseActivity());
            // The tracking event is built after the support center has been opened.
            new TrackBuilder.Builder(TrackType.ACTION, "click support")
                    .source("CuboReset")
                    .build();
        });
    }

}
