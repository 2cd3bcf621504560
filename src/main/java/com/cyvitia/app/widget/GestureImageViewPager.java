/*
 * A ViewPager that lets a zoomable GestureImageView inside a page keep horizontal drags while the
 * image can still pan. It hands the swipe to the pager once the image is at minimum zoom or
 * resting at the end of its movement area in the drag direction. Only one-finger touches reach the
 * pager's own handling.
 */
package com.cyvitia.app.widget;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.alexvasilkov.gestures.views.GestureImageView;

public class GestureImageViewPager extends ViewPager {

    public GestureImageViewPager(@NonNull Context context) {
        super(context);
    }

    public GestureImageViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected boolean    canScroll (View v, boolean checkV, int dx, int x, int y){
        RectF tmp = new RectF();
        if (v instanceof GestureImageView) {
            GestureImageView pv = (GestureImageView)v;

            // at min zoom the image cannot be scrolled,
            // so the pager handles the swipe
            Float currentZoom = pv.getController().getState().getZoom();
            Float minZoom = pv.getController().getStateController().getMinZoom(pv.getController().getState());
            // Zoom values are floats, so equality is tested within a 0.001 tolerance.
            if (Math.abs(minZoom - currentZoom) < 0.001f) {
                return false;
            }

            pv.getController().getStateController().getMovementArea(pv.getController().getState(), tmp);
            float currentX = pv.getController().getState().getX();
            float currentWidth = tmp.width();
            // An x of about 0 is one end of the movement area; with a positive dx the pager takes
            // the swipe.
            if (Math.abs(currentX) < 0.001f && dx > 0) {
                return false;
            }

            // An x equal to minus the movement area's width is the other end. For example, width
            // 300 and x -300 with dx -10 returns false.
            if ( Math.abs(currentX + currentWidth) < 0.001f && dx < 0) {
                return false;
            }
            return true;
        }

        return super.canScroll(v, checkV, dx, x , y);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Multi-finger events return false here, so a pinch is not treated as a page swipe.
        if (event.getPointerCount() == 1) {
            return super.onTouchEvent(event);
        }
        return false;
    }

}
