/*
 * Sample alert banner pinned to the bottom centre of a FrameLayout parent and hidden until show()
 * is called. setAlert fills in the title, image and time. show() plays the alert sound, slides and
 * fades the banner in and starts a ten-second timer that hides it. Tapping the banner cancels the
 * timer and hides it at once, and each show() replaces any running timer.
 */
package com.cyvitia.app.feature.alert;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.cyvitia.app.R;
import com.cyvitia.app.model.AlertItem;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.CommonUtil;

import org.threeten.bp.format.FormatStyle;

public class NotifyAlertDemoView extends LinearLayout {
    private static final int VISIBLE_DURATION = 10000;
    private static final int ANIMATION_DURATION = 400;
    private Context context;

    private ConstraintLayout alert;
    private FrameLayout mute;
    private TextView title;
    private TextView time;
    private ImageView image;

    private NotifyViewCallback callback;
    private CountDownTimer timer;


    /**
     * Each constructor runs init() before storing context, so init must use getContext(): the
     * context field is still null then.
     */
    public NotifyAlertDemoView(Context context) {
        super(context);
        init();
        this.context = context;
    }

    public NotifyAlertDemoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
        this.context = context;
    }

    public NotifyAlertDemoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
        this.context = context;
    }

    public NotifyAlertDemoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
        this.context = context;
    }

    /**
     * Slides 100 px down while fading out over 400 ms, then sets the visibility to GONE right
     * after the animation starts.
     */
    private void animateHide() {
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, 100);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1.0f, 0.0f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(ANIMATION_DURATION);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        startAnimation(animationSet);
        setVisibility(GONE);
    }

    /**
     * Creates a new player for the alert sound on each show and releases it when playback
     * completes; the banner then rises 100 px while fading in.
     */
    private void animateShow() {
        MediaPlayer mMediaPlayer = MediaPlayer.create(context, R.raw.alert);
        mMediaPlayer.setOnCompletionListener(MediaPlayer::release);
        mMediaPlayer.start();

        setVisibility(VISIBLE);
        TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 100, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
        AnimationSet animationSet = new AnimationSet(false);
        animationSet.setDuration(ANIMATION_DURATION);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        startAnimation(animationSet);
    }



    /**
     * Starts hidden; a tap on the alert body cancels the auto-hide timer before hiding.
     */
    private void init() {
        inflate(getContext(), R.layout.layout_notify_alert_demo, this);
        setVisibility(GONE);
        alert = findViewById(R.id.alert);
        title = findViewById(R.id.title);
        time = findViewById(R.id.time);
        image = findViewById(R.id.image);
        alert.setOnClickListener(v -> {
            if (timer != null) {
                timer.cancel();
            }
            hide();
        });
        setPosition();
    }

    /**
     * Centres the view at the bottom with a 48 dp margin converted to pixels; these params only
     * apply inside a FrameLayout parent.
     */
    private void setPosition() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = (Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        params.bottomMargin =  (int) CommonUtil.convertDpToPixel(48.0f, getContext());
        setLayoutParams(params);
    }

    public void hide() {
        animateHide();
    }

    /**
     * The title always uses the generic baby name, and the image shows the default placeholder
     * while loading and on error.
     */
    public void setAlert(AlertItem alertItem) {
        String babyName = context.getString(R.string.general_baby);
        String notifyTitle = context.getResources().getString(R.string.notification_rollover_or_face_covered);
        title.setText(String.format(notifyTitle, babyName));

        Glide.with(getContext())
                .load(alertItem.image)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .placeholder(R.drawable.default_placeholder)
                .error(R.drawable.default_placeholder)
                .skipMemoryCache(false)
                .into(image);
        long local_timestamp = alertItem.ts;
        // A non-empty created string wins over ts and is converted from UTC to a local timestamp.
        if (alertItem.created != null && alertItem.created.length() > 0) {
            local_timestamp = CBTimeUtils.getLocalTimestampFromUTC(alertItem.created);
        }

        String temp = CBTimeUtils.getLocalTimeStyle(local_timestamp, FormatStyle.SHORT);
        time.setText(String.format(getResources().getString(R.string.notification_time), temp));
    }

    public void setCallback(NotifyViewCallback callback) {
        this.callback = callback;
    }

    public void show() {
        animateShow();
        // Cancelling the earlier timer leaves only one hide pending.
        if (timer != null) {
            timer.cancel();
        }
        // The interval equals the total, so onTick does nothing and onFinish hides the banner
        // after ten seconds.
        timer = new CountDownTimer(VISIBLE_DURATION, VISIBLE_DURATION) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                hide();
            }
        };
        timer.start();
    }

}
