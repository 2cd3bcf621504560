/*
 * An abstract bottom-sheet dialog that wraps a subclass's content in a shared frame. The frame has
 * a down arrow that dismisses the sheet, an alternative title bar and an info button. onCreateView
 * inflates the frame, stores its parts, shows the arrow variant and then puts whatever initView
 * returns into the panel. The other public methods act on those stored views, so they take effect
 * only after onCreateView has run.
 */
package com.cyvitia.app.widget;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.DialogFragment;

import com.cyvitia.app.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public abstract class SlideUpBottomSheet extends BottomSheetDialogFragment {
    private ConstraintLayout ctlDownArrow, ctlTitle, ctlInfo;
    private LinearLayout panelLayout;
    private OnInfoClickListener onInfoClickListener;

    /**
     * Called from onCreateView. A non-null result replaces all children of the panel, while null
     * leaves the panel as inflated.
     */
    public abstract View initView();

    public enum LayoutType {
        ARROW, TITLE
    }

    public int getHeight() {
        // Before the view is created this returns 0 instead of failing.
        if (panelLayout == null || ctlDownArrow == null)
            return 0;

        return panelLayout.getHeight() + ctlDownArrow.getHeight();
    }

    public LinearLayout getRootView() {
        return panelLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.BottomSheetDialogTheme);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_up_bottom_sheet, container, false);
        ctlDownArrow = (ConstraintLayout) view.findViewById(R.id.down_arrow_ctl);
        ctlDownArrow.setOnClickListener(view1 -> dismiss());

        ctlTitle = (ConstraintLayout) view.findViewById(R.id.title_ctl);
        ctlTitle.setVisibility(View.GONE);

        ctlInfo = (ConstraintLayout) view.findViewById(R.id.info_ctl);
        // The listener is looked up at click time, so it may be set before or after the view
        // exists.
        ctlInfo.setOnClickListener(view1 -> {
            if (onInfoClickListener != null)
                onInfoClickListener.onClick();
        });

        panelLayout = (LinearLayout) view.findViewById(R.id.panel_layout);

        setLayoutType(LayoutType.ARROW);

        View contentView = initView();
        if (contentView != null) {
            panelLayout.removeAllViews();
            panelLayout.addView(contentView);
        }

        return view;
    }

    /**
     * Needs the views stored by onCreateView; called earlier, the fields are still null.
     */
    public void setLayoutType(LayoutType type) {
        switch (type) {
            case ARROW:
                ctlDownArrow.setVisibility(View.VISIBLE);
                ctlTitle.setVisibility(View.GONE);
                break;
            case TITLE:
                ctlDownArrow.setVisibility(View.GONE);
                ctlTitle.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setOnInfoClickListener(OnInfoClickListener listener) {
        this.onInfoClickListener = listener;
    }

    public void showInfoButton(boolean show) {
        // A call made before the view exists is ignored and not remembered, so the button keeps
        // its inflated visibility.
        if (ctlInfo == null)
            return;

        ctlInfo.setVisibility(show == true ? View.VISIBLE : View.GONE);
    }

    public interface OnInfoClickListener {
        public void onClick();
    }
}
