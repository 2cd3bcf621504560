// Stands in for the vendor's GL video surface view (the native renderer can't load); a plain View.
package com.dornevan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class ViEAndroidGLES20 extends View {

    public ViEAndroidGLES20(Context context) {
        super(context);
    }

    public ViEAndroidGLES20(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
