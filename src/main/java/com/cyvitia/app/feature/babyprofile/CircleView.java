/*
 * Draws a translucent full-screen overlay with one transparent circle cut out at the centre of the
 * screen, so whatever lies beneath shows through only inside the circle. init() fixes the circle's
 * centre and radius once, from the screen metrics, and onDraw fills the overlay and then erases
 * the circle with a CLEAR-mode paint. Touches are never held back from child views.
 */
package com.cyvitia.app.feature.babyprofile;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvitia.app.util.CommonUtil;

import timber.log.Timber;

public class CircleView extends FrameLayout {
    /**
     * Static, so every instance shares it, and each init() overwrites it. It becomes half of 217dp
     * in pixels, so at density 3 it is 0.5 × 651 = 325.5px.
     */
    public static float RADIUS = 217.0f;
    private Paint backgroundPaint;
    /**
     * -1 makes onDraw skip the hole until init() sets a real centre.
     */
    private float x = -1;
    private float y = -1;
    private int mTutorialColor = Color.parseColor("#D20E0F02");
    private Context context;

    public CircleView(@NonNull Context context) {
        super(context);
        this.context = context;
        init();
    }

    public CircleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public CircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
    }

    public CircleView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.context = context;
        init();
    }

    private void init() {
        // A FrameLayout skips onDraw unless this flag is cleared.
        setWillNotDraw(false);
        // An offscreen layer makes CLEAR erase only this view's own overlay pixels, so the hole
        // shows transparent instead of blanking what lies behind the window.
        setLayerType(View.LAYER_TYPE_HARDWARE, null);
        backgroundPaint = new Paint();
        backgroundPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        x =  0.5f * CommonUtil.getScreenWidth();
        // The centre sits below the status bar. For example, a 1920px screen with a 60px bar gives
        // y = 0.5 × 1860 = 930.
        y = 0.5f * (CommonUtil.getScreenHeight() - CommonUtil.getStatusBarHeight(getContext()));
        RADIUS = 0.5f * CommonUtil.convertDpToPixel(217.0f, context);
        Timber.d("CircleView, left x:"+x+", y:"+y);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(mTutorialColor);
        if (x < 0 || y < 0)
            return;
        // Punch a transparent circular hole into the overlay
        canvas.drawCircle(x, y, RADIUS, backgroundPaint);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // The event goes to this view's own handler, and returning false still lets it reach the
        // children.
        onTouchEvent(event);
        return false;
    }
}
