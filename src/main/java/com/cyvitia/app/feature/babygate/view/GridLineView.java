/*
 * Draws a translucent dashed grid over the whole view, with the number of columns and rows
 * supplied by subclasses through getColumns and getRows. One paint holds the colour and stroke
 * width, and each line is drawn with a copy of it set to stroke style with a dash effect.
 * toggleGrid switches drawing off or on and repaints at once.
 */
package com.cyvitia.app.feature.babygate.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.cyvitia.app.R;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.utils.ResourcesUtils;

public abstract class GridLineView extends View {

    private static final int DEFAULT_PAINT_COLOR = Color.WHITE;

    private final Paint paint;
    private boolean showGrid = true;
    private Context context;

    public GridLineView(Context context) {
        super(context);
        this.context = context;
        paint = new Paint();
        init();
    }

    public GridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        paint = new Paint();
        init();
    }

    public GridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        paint = new Paint();
        init();
    }

    protected abstract int getColumns();

    protected abstract int getRows();

    /**
     * Runs after the constructors store context, which setStrokeWidth needs for the dp conversion;
     * the defaults are 3 dp, white, alpha 100 of 255.
     */
    private void init() {
        paint.setColor(DEFAULT_PAINT_COLOR);
        paint.setAntiAlias(true);
        setStrokeWidth(3);
        // Alpha is set after the colour because setColor replaces alpha with the colour's own; a
        // later setLineColor therefore drops this 100 unless its colour carries that alpha.
        paint.setAlpha(100);
    }

    public boolean isGridShown() {
        return showGrid;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (showGrid) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            // Draw columns
            for (int i = 1; i < getColumns(); i++) {
                Path path = new Path();
                // Positions use integer division: with width 1000 and 32 columns the first line
                // sits at 1000 / 32 = 31, not 31.25. The quadTo control point equals the start, so
                // the curve is a straight line.
                path.moveTo(width * i / getColumns(), 0);
                path.quadTo(width * i / getColumns(), 0, width * i / getColumns(), height);

                // Each line uses a copy of the paint field set by init, setLineColor and
                // setStrokeWidth, with 2-on/4-off dashes.
                Paint p = new Paint(paint);
                p.setStyle(Paint.Style.STROKE);
                p.setPathEffect(new DashPathEffect(new float[]{2.f, 4.f}, 0.0f));
                canvas.drawPath(path, p);
            }

            // Draw rows
            for (int i = 1; i < getRows(); i++) {
                Path path = new Path();
                path.moveTo(0, height * i / getRows());
                path.quadTo(0, height * i / getRows(), width, height * i / getRows());

                Paint p = new Paint(paint);
                p.setStyle(Paint.Style.STROKE);
                p.setPathEffect(new DashPathEffect(new float[]{2.f, 4.f}, 0.0f));
                canvas.drawPath(path, p);
            }
        }
    }

    /**
     * Takes effect on the next draw; nothing here calls invalidate.
     */
    public void setLineColor(int color) {
        paint.setColor(color);
    }

    /**
     * The argument is in dp and is stored on the paint in pixels.
     */
    public void setStrokeWidth(int width) {
        paint.setStrokeWidth(CommonUtil.convertDpToPixel(width, context));
    }

    public void toggleGrid() {
        showGrid = !showGrid;
        invalidate();
    }
}
