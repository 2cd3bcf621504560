/*
 * Turns a drawable resource into a fixed ARGB bitmap once, at construction, and keeps a mutable
 * point with it, so a view can draw the bitmap at that point and move it by setting or adding
 * offsets. The Point passed in is held rather than copied, so setX, setY, addX and addY also
 * change the caller's Point.
 */
package com.cyvitia.app.feature.babygate.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

/**
 * A draggable handle of a region: its drawable as a bitmap, its position in view pixels and its
 * index among the region's handles.
 */
public class ColorBall {
    private final Bitmap bitmap;
    private final Point point;
    private int id;

    public ColorBall(Context context, @DrawableRes int resourceId, Point point, int id) {
        this.id = id;
        this.point = point;
        Drawable drawable = ContextCompat.getDrawable(context, resourceId);
        // A missing drawable, or one with no intrinsic size (a plain color reports -1), falls back
        // to 1 pixel, because createBitmap rejects a zero or negative size.
        int width = drawable != null && drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : 1;
        int height = drawable != null && drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : 1;
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // Without a drawable the bitmap stays a blank, transparent 1×1 image.
        if (drawable != null) {
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, width, height);
            drawable.draw(canvas);
        }
    }

    public int getWidthOfBall() {
        return bitmap.getWidth();
    }

    public int getHeightOfBall() {
        return bitmap.getHeight();
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getX() {
        return point.x;
    }

    public int getY() {
        return point.y;
    }

    public int getID() {
        return id;
    }

    public void setID(int id) {
        this.id = id;
    }

    public void setX(int x) {
        point.x = x;
    }

    public void setY(int y) {
        point.y = y;
    }

    public void addX(int x) {
        point.x = point.x + x;
    }

    public void addY(int y) {
        point.y = point.y + y;
    }
}
