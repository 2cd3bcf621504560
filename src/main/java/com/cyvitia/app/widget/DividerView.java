/*
 * Draws one dashed line through the centre of the view, either horizontally or vertically. The
 * constructor reads dash length, gap, thickness, colour and orientation from XML attributes once
 * and bakes them into a single stroke paint. onDraw then only picks the axis and spans the current
 * width or height.
 */
package com.cyvitia.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitia.app.R;

public class DividerView extends View {

    private Paint paint;

    /**Orientation of the view*/
    private int orientation;
    public static int ORIENTATION_HORIZONTAL = 0;
    public static int ORIENTATION_VERTICAL = 1 ;

    public DividerView(Context context) {
        this(context, null);
    }

    public DividerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index into the DividerView styleable array, so the indices below
        // must follow that array's order.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.DividerView, 0, 0);

        int defaultDashPathDashLength = 5;
        int defaultDashPathSpaceLength = 5;
        int defaultDashPathLineThickness = 3;

        int dashPathDashLength;
        int dashPathSpaceLength;
        int dashPathLineThickness;
        int dashPathLineColor;

        try {
            dashPathDashLength = a.getDimensionPixelSize(
                    1, defaultDashPathDashLength);
            dashPathSpaceLength = a.getDimensionPixelSize(
                    2, defaultDashPathSpaceLength);
            dashPathLineThickness = a.getDimensionPixelSize(
                    3, defaultDashPathLineThickness);
            dashPathLineColor = a.getColor(
                    0, Color.BLACK);
            orientation = a.getInt(4, ORIENTATION_HORIZONTAL);
        } finally {
            a.recycle();
        }

        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(dashPathLineColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dashPathLineThickness);
        // Dash and gap lengths alternate in the interval array, starting at phase 0. For example,
        // the defaults of 5 and 5 pixels draw a 5-pixel dash followed by a 5-pixel gap.
        paint.setPathEffect(new DashPathEffect(new float[]{dashPathDashLength, dashPathSpaceLength}, 0));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (orientation == ORIENTATION_HORIZONTAL) {
            float y = getHeight() * 0.5f;
            canvas.drawLine(0, y, getWidth(), y, paint);
        }else{
            float x = getWidth() * 0.5f;
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }
}
