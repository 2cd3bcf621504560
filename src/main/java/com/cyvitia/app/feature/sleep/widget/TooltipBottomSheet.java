/*
 * Bottom sheet that shows one block of styled text: the constructor keeps the context and text,
 * and initView builds the sheet's view from them.
 */
package com.cyvitia.app.feature.sleep.widget;

import android.content.Context;
import android.text.Spanned;
import android.view.View;
import android.widget.TextView;

import com.cyvitia.app.R;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.cyvitia.app.widget.SlideUpBottomSheet;

public class TooltipBottomSheet extends SlideUpBottomSheet {

    private Spanned wording;
    private Context context;

    public TooltipBottomSheet(Context context, Spanned wording) {
        this.context = context;
        this.wording = wording;
    }

    /**
     * Builds a TextView in the main dark text colour, with 16 dp converted to pixels on left and
     * right and no vertical padding.
     */
    @Override
    public View initView() {
        TextView textParagraph = new TextView(context);
        textParagraph.setText(wording);
        textParagraph.setTextColor(ResourcesUtils.getColor(context, R.color.colorMainDarkText));
        textParagraph.setPadding((int) CommonUtil.convertDpToPixel(16f, context), 0,
                (int) CommonUtil.convertDpToPixel(16f, context), 0);
        return textParagraph;
    }
}
