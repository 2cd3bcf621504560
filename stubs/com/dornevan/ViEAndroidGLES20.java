// Stands in for the vendor's GL video surface view (the native renderer can't load); a plain SurfaceView (the code treats it as one).
package com.dornevan;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class ViEAndroidGLES20 extends SurfaceView {

    public ViEAndroidGLES20(Context context) {
        super(context);
    }

    public ViEAndroidGLES20(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
