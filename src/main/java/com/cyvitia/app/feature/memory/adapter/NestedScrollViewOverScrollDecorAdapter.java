/*
 * Lets the over-scroll library drive a NestedScrollView by reporting the view and whether vertical
 * scrolling has reached its top or bottom edge.
 */
package com.cyvitia.app.feature.memory.adapter;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import me.everything.android.ui.overscroll.adapters.IOverScrollDecoratorAdapter;

public class NestedScrollViewOverScrollDecorAdapter implements IOverScrollDecoratorAdapter {

    protected final NestedScrollView scrollView;

    public NestedScrollViewOverScrollDecorAdapter(NestedScrollView listView) {
        this.scrollView = listView;
    }

    @Override
    public View getView() {
        return scrollView;
    }

    @Override
    public boolean isInAbsoluteStart() {
        // canScrollVertically(-1) is false once content cannot move further up; content that fits
        // entirely is at both start and end.
        return !scrollView.canScrollVertically(-1);
    }

    @Override
    public boolean isInAbsoluteEnd() {
        return !scrollView.canScrollVertically(1);
    }
}
