// Stand-in for the old support library's RecyclerView type, which SlidingUpPanelLayout 3.4.0 only tests with instanceof; no view is one.
package android.support.v7.widget;

import android.content.Context;
import android.view.ViewGroup;

public abstract class RecyclerView extends ViewGroup {
    private RecyclerView(Context context) {
        super(context);
    }
}
