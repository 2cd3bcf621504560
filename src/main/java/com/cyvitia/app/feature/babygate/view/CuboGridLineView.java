/*
 * Supplies a 22-column, 18-row grid to GridLineView's drawing, which gives 21 vertical and 17
 * horizontal dashed lines; the constructors only pass their arguments to the base.
 */
package com.cyvitia.app.feature.babygate.view;

import android.content.Context;
import android.util.AttributeSet;

public class CuboGridLineView extends GridLineView {

    public CuboGridLineView(Context context) {
        super(context);
    }

    public CuboGridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CuboGridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * BabyGateView uses this grid when isNotGen1Device returns false for the device name.
     */
    @Override
    protected int getColumns() {
        return 22;
    }

    @Override
    protected int getRows() {
        return 18;
    }
}
