/*
 * Hosts the crib detection-zone screen. It builds the toolbar and adds a BabyDetectionFragment
 * that receives the intent extras. Until the user taps "got it", an animated guide panel is shown
 * over the screen. BabyZoneGuideTouchListener lets that panel be dragged down from its resting
 * height guideBasePosY, then dismisses it or snaps it back on release. onClickGotItBtn stores the
 * preference, so later launches skip the guide. setupObservers records the screen view for
 * tracking.
 */
package com.cyvitia.app.feature.babyzone;

import android.annotation.SuppressLint;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;

public class BabyZoneActivity extends BaseActivity {
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageView toolbarLeftSpace;
    private View includeGuideFrame;
    private ConstraintLayout guideLayout;
    /**
     * Offset from the finger's raw y to the panel's top, so the panel follows the finger without
     * jumping.
     */
    private float guideMoveDY = 0;
    /**
     * Resting top of the panel, set in initView and used as the upper limit while dragging.
     */
    private float guideBasePosY;
    /**
     * prvPosY and curPosY hold the last two raw y samples; their order at release gives the drag
     * direction.
     */
    private float prvPosY;
    private float curPosY;

    @Override
    protected void setupObservers() {
        Track track = new Track();
        track.setName("SleepSafetyDetectionZone");
        TrackingManager.trackScreen(track);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_babyzone;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return null;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected void initEvents() {

    }

    @Override
    protected void initView() {
        toolbar = findViewById(R.id.m_toolbar);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarTitle.setText(getString(R.string.settings_set_crib_detection_zone));
        toolbarLeftSpace = findViewById(R.id.toolbar_left_space);
        toolbarLeftSpace.setVisibility(View.GONE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        includeGuideFrame = findViewById(R.id.guide_frame);
        guideLayout = includeGuideFrame.findViewById(R.id.baby_zone_guide_cl);
        String guideFirstTime = CBSharedPreference.getStringValueFromPref(BabyZoneActivity.this, "babyzone_guide_first_time");
        // Any stored value other than the one onClickGotItBtn writes, compared ignoring case,
        // shows the guide.
        if (!guideFirstTime.equalsIgnoreCase("got it")) {
            ImageView imageView = findViewById(R.id.baby_zone_iv);
            AssetStreamLoader loader = new AssetStreamLoader(this, "apng/detection_zone.png");
            APNGDrawable apngDrawable = new APNGDrawable(loader);
            imageView.setImageDrawable(apngDrawable);
            includeGuideFrame.setVisibility(View.VISIBLE);
            guideLayout.setOnTouchListener(new BabyZoneGuideTouchListener());
        } else {
            includeGuideFrame.setVisibility(View.GONE);
        }
        // For example, a 1920px screen at density 3 with a 60px status bar gives 1920 − 1215 − 60
        // = 645.
        guideBasePosY = CommonUtil.getScreenHeight() - CommonUtil.convertDpToPixel(405.0f, getApplicationContext()) - CommonUtil.getStatusBarHeight(getApplicationContext());
        TextView tvdesc = includeGuideFrame.findViewById(R.id.baby_zone_tv);
        // Html.fromHtml renders the markup inside the string resource as styled text.
        tvdesc.setText(Html.fromHtml(getString(R.string.settings_crib_detection_zone_tip_description)));

        BabyDetectionFragment fragment = BabyDetectionFragment.newInstance(getIntent().getExtras());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        transaction.add(R.id.fragment_container, fragment);
        // Not on the back stack, so Back closes the activity instead of removing the fragment.
        transaction.disallowAddToBackStack();
        // This variant does not throw if the activity state has already been saved.
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void initViewModel() {

    }

    // Lets the guide panel be dragged down to dismiss it, or snap back to its base position
    private final class BabyZoneGuideTouchListener implements View.OnTouchListener {
        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View view, MotionEvent motionEvent) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Panel at 645 with the finger at 700 gives −55, so each move places the top
                    // at rawY − 55.
                    guideMoveDY = view.getY() - motionEvent.getRawY();
                    prvPosY = motionEvent.getRawY();
                    curPosY = motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Positions above the resting height are ignored. With an offset of −55, a
                    // finger at 690 would give 635 < 645, so the panel stays put.
                    if (motionEvent.getRawY() + guideMoveDY >= guideBasePosY) {
                        view.animate()
                                .y(motionEvent.getRawY() + guideMoveDY)
                                .setDuration(0)
                                .start();
                    }
                    // Samples are shifted on every move, so release compares only the final two
                    // positions.
                    prvPosY = curPosY;
                    curPosY = motionEvent.getRawY();
                    break;
                case MotionEvent.ACTION_UP:
                    // A last movement downward slides the panel off the screen and hides the
                    // frame. An upward or zero last step, as in a plain tap where both values
                    // match, snaps the panel back to the base.
                    if (prvPosY < curPosY) {
                        view.animate()
                                .y(CommonUtil.getScreenHeight())
                                .setDuration(800)
                                .withEndAction(() -> includeGuideFrame.setVisibility(View.GONE))
                                .start();
                    } else {
                        view.animate()
                                .y(guideBasePosY)
                                .setDuration(600)
                                .withEndAction(() -> includeGuideFrame.setVisibility(View.VISIBLE))
                                .start();
                    }
                    break;
                default:
                    // Other actions, such as cancel, are left unconsumed.
                    return false;
            }
            return true;
        }
    }

    public void onClickGotItBtn(View view) {
        // Writing the value checked in initView stops the guide from showing on later visits.
        CBSharedPreference.writeStringValueToPref(BabyZoneActivity.this, "babyzone_guide_first_time", "got it");
        guideLayout.animate()
                .y(CommonUtil.getScreenHeight())
                .setDuration(800)
                .withEndAction(() -> includeGuideFrame.setVisibility(View.GONE))
                .start();
    }
}
