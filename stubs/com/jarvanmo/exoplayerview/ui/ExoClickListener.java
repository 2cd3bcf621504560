// Stand-in for the ExoPlayer video view of com.jarvanmo.exoplayerview (JitPack, not served): a click on the view's back control.
package com.jarvanmo.exoplayerview.ui;

import android.view.View;

public interface ExoClickListener {
    /** Returns true when the click was handled. */
    boolean onClick(View view, boolean isLandscape);
}
