/*
 * Builds a long-duration toast from an inflated custom layout. It fills the layout's title and
 * description text views and pins the toast to the bottom of the screen.
 */
package com.cyvitia.app.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvitia.app.R;
import com.cyvitia.app.util.CommonUtil;

public class CustomWhiteToast extends Toast {
    public CustomWhiteToast(Activity activity, CharSequence title, CharSequence desc) {
        super(activity);

        LayoutInflater inflater = LayoutInflater.from(activity);
        View layout = inflater.inflate(R.layout.layout_cubo_toast,
                (ViewGroup) activity.findViewById(R.id.cubo_toast_layout));

        TextView t = (TextView) layout.findViewById(R.id.toast_title);
        TextView d = (TextView) layout.findViewById(R.id.toast_desc);
        t.setText(title);
        d.setText(desc);
        // The 40dp lift above the bottom edge is converted to pixels for the activity's screen
        // density, so the gap looks the same across devices.
        setGravity(Gravity.BOTTOM, 0, (int) CommonUtil.convertDpToPixel(40.0F, activity));
        setDuration(Toast.LENGTH_LONG);
        setView(layout);
    }
}
