// Stand-in for the old support library's ContextCompat, which io.apptik MultiSlider 1.2 calls; it hands on to AndroidX.
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public final class ContextCompat {
    private ContextCompat() {
    }

    public static Drawable getDrawable(Context context, int id) {
        return androidx.core.content.ContextCompat.getDrawable(context, id);
    }
}
