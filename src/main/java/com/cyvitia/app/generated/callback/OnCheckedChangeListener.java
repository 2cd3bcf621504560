/*
 * Forwards each checked-state change of a compound button to one shared Listener, passing along
 * the view id given at construction so a single listener can serve many buttons and tell them
 * apart.
 */
package com.cyvitia.app.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final Listener listener;
    final int viewId;

    public OnCheckedChangeListener(Listener listener, int viewId) {
        this.listener = listener;
        this.viewId = viewId;
    }

    @Override
    public void onCheckedChanged(android.widget.CompoundButton button, boolean isChecked) {
        listener._internalCallbackOnCheckedChanged(viewId, button, isChecked);
    }
    public interface Listener {
        void _internalCallbackOnCheckedChanged(int viewId, android.widget.CompoundButton button, boolean isChecked);
    }
}
