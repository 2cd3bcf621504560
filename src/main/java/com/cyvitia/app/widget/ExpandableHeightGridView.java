/*
 * A GridView that, once flagged as expanded, measures itself at the full height of its rows
 * instead of the height its parent offers. The grid then needs no scrolling of its own; when not
 * flagged it measures normally.
 */
package com.cyvitia.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

public class ExpandableHeightGridView extends GridView
{

    boolean expanded = false;

    public ExpandableHeightGridView(Context context)
    {
        super(context);
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    public boolean isExpanded()
    {
        return expanded;
    }

    public ExpandableHeightGridView(Context context, AttributeSet attrs,
                                    int defStyle)
    {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {


        if (isExpanded())
        {
            // Expanded GridView
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(View.MEASURED_SIZE_MASK, MeasureSpec.AT_MOST));
            // The very large AT_MOST bound lets the grid take as much height as its rows need, and
            // that measured height is then written into its layout params.
            ViewGroup.LayoutParams params = getLayoutParams();
            params.height = getMeasuredHeight();
        }
        else
        {
            // Non-expanded GridView
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }


    }

    /**
     * The flag is read only in onMeasure, so a change shows on the next measure pass.
     */
    public void setExpanded(boolean expanded)
    {
        this.expanded = expanded;
    }

}
