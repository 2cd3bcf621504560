package com.cyvitia.app.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off, or limited to moving to the page on one side.
 */
public class CustomViewPager extends ViewPager {

    /**
     * The side whose page a swipe may move to: left is the previous page, right the next one.
     */
    public enum SwipeDirection {
        all, left, right, none
    }

    private boolean pagingEnabled = true;
    private SwipeDirection allowedSwipeDirection = SwipeDirection.all;
    private float initialX;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean enabled) {
        this.pagingEnabled = enabled;
    }

    public SwipeDirection getAllowedSwipeDirection() {
        return allowedSwipeDirection;
    }

    public void setAllowedSwipeDirection(SwipeDirection direction) {
        this.allowedSwipeDirection = direction;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return isSwipeAllowed(event) && super.onInterceptTouchEvent(event);
    }

    private boolean isSwipeAllowed(MotionEvent event) {
        if (!pagingEnabled || allowedSwipeDirection == SwipeDirection.none) {
            return false;
        }
        if (allowedSwipeDirection == SwipeDirection.all) {
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = event.getX();
            return true;
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            float diffX = event.getX() - initialX;
            // A finger moving right brings the previous (left) page in.
            if (diffX > 0 && allowedSwipeDirection == SwipeDirection.right) {
                return false;
            }
            return !(diffX < 0 && allowedSwipeDirection == SwipeDirection.left);
        }
        return true;
    }
}
