/*
 * Supplies a 32 by 32 grid to GridLineView's drawing, which gives 31 dashed lines in each
 * direction; the constructors only pass their arguments to the base.
 */
package com.cyvitia.app.feature.babygate.view;

import android.content.Context;
import android.util.AttributeSet;

public class AngelGridLineView extends GridLineView {

    public AngelGridLineView(Context context) {
        super(context);
    }

    public AngelGridLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AngelGridLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * BabyGateView picks this grid when isNotGen1Device returns true for the device name.
     */
    @Override
    protected int getColumns() {
        return 32;
    }

    @Override
    protected int getRows() {
        return 32;
    }
}
