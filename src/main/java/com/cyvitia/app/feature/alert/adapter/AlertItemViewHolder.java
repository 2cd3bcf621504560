/*
 * Fills one alert row with these parts: a thumbnail or a smart-temp image, the alert icon, a
 * colored hint followed by the localized title, the time, a playback icon that shows only when
 * several checks pass, and a date header when the row starts a new day. The adapter passes the row
 * above as previousItem, or null for the first row or an unloaded neighbour. setVisibility
 * collapses or restores the whole row. Clicks go to AlertItemHolderListener along with the
 * first-cough flag, except on smart-temp alerts, which ignore clicks.
 */
package com.cyvitia.app.feature.alert.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.camera.MediaFileManager;
import com.cyvitia.app.model.AlertItem;
import com.cyvitia.app.util.AlertMessage;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class AlertItemViewHolder extends RecyclerView.ViewHolder {

    private TextView titleDate;
    private ConstraintLayout title;
    private LinearLayout content;
    private ImageView alertIV;
    private ImageView alertTypeImage;
    private TextView timeInfoTV;
    private TextView alertContentTV;
    private ImageView playIcon;

    public AlertItemViewHolder(View itemView) {
        super(itemView);
        titleDate = itemView.findViewById(R.id.alert_section_title_tv);
        title = itemView.findViewById(R.id.title);
        content = itemView.findViewById(R.id.content);

        alertIV = itemView.findViewById(R.id.alert_img_iv);
        alertTypeImage = itemView.findViewById(R.id.alert_type_iv);
        timeInfoTV = itemView.findViewById(R.id.alert_time_tv);
        alertContentTV = itemView.findViewById(R.id.alert_content_tv);
        playIcon = itemView.findViewById(R.id.alert_playback_iv);
    }

    /**
     * Takes both timestamps in seconds and multiplies them by 1000 for Date. It then compares them
     * as yyyyMMdd strings in the default time zone. For example, 23:59 and 00:01 on consecutive
     * local days count as different days even though only two minutes apart.
     */
    private boolean checkIsSameDay(long nowTimestamp, long previousTimestamp) {
        Date now = new Date(nowTimestamp * 1000);
        Date previous = new Date(previousTimestamp * 1000);

        DateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        final String nowString = dateFormat.format(now);
        final String previousString = dateFormat.format(previous);

        return nowString.equals(previousString);
    }

    public void bindAlertItem(Context context, AlertItem item, AlertItem previousItem, AlertItemHolderListener listener, Boolean isFirstCoughAlert) {
        if (item != null) {
            // The permission check sets the starting state of the playback icon. The later checks
            // in this method can only hide it, never show it again.
            if (PermissionUtils.showPlaybackVisibility(item.device_id)) {
                playIcon.setVisibility(View.VISIBLE);
            } else {
                playIcon.setVisibility(View.GONE);
            }

            // Alerts less than 180 seconds old never show playback. For example, an alert whose ts
            // was 100 seconds ago gives 100 < 180, so the icon is hidden.
            if (((System.currentTimeMillis()/1000) - item.ts) < 3 * 60) {
                playIcon.setVisibility(View.GONE);
            }

            // For devices where isNotGen1Device is true, a non-empty created string replaces ts.
            // The icon is hidden when that time is older than the device's media limit from
            // MediaFileManager.
            if (CameraManager.getInstance().isNotGen1Device(item.device_id)) {
                long ts = item.ts;
                if (item.created != null && item.created.length() > 0) {
                    ts = CBTimeUtils.getLocalTimestampFromUTC(item.created);
                }

                long limit = MediaFileManager.getInstance().getMediaTSLimit(item.device_id);

                if (ts < limit) {
                    playIcon.setVisibility(View.GONE);
                }
            }

            // The two smart-temp alert types show a fixed image on a colored background and never
            // show playback. tp must be non-null for these comparisons.
            if (
                    item.tp.equalsIgnoreCase("CUBO_ALERT_SMARTTEMP_LOW_POWER") ||
                    item.tp.equalsIgnoreCase("CUBO_ALERT_SMARTTEMP_DISCONNECT")
            ) {
                playIcon.setVisibility(View.GONE);
                alertIV.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorCode4));
                alertIV.setImageResource(R.drawable.img_smart_temp_alert);
            } else {
                // For all other alerts, the image is reset to the placeholder color before Glide
                // loads item.image. The image is center-cropped with 3dp rounded corners.
                alertIV.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorPlaceholderBackground));
                alertIV.setImageResource(R.color.colorPlaceholderBackground);
                RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(item.image)
                        .transforms(
                                new CenterCrop(),
                                new RoundedCorners((int) (CommonUtil.convertDpToPixel(3, context)))
                        )
                        .placeholder(R.drawable.default_placeholder)
                        .error(R.drawable.default_placeholder)
                        .skipMemoryCache(false);
                requestBuilder.into(alertIV);
            }


            timeInfoTV.setText(item.getTimeInfo());
            alertTypeImage.setImageDrawable(AlertMessage.getAlertIcon(context, item.tp));
            // The color span covers only the hint text. The localized title is appended after a
            // space, outside the span, so it keeps the view's normal color.
            SpannableString alertHint = new SpannableString(AlertMessage.getAlertHintText(context, item.tp));
            alertHint.setSpan(new ForegroundColorSpan(AlertMessage.getAlertHintColor(context, item.tp)), 0, alertHint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            alertContentTV.setText(alertHint);

            String alertContent = AlertMessage.localizeAlertTitle(context, item);
            alertContentTV.append(" " + alertContent);

            // With no row above, the header is always shown. It is prefixed with the today string
            // when the alert falls on the current local day.
            if (previousItem == null) {
                long ts = item.ts;
                if (item.created != null && item.created.length() > 0) {
                    ts = CBTimeUtils.getLocalTimestampFromUTC(item.created);
                }
                if (checkIsSameDay(ts, System.currentTimeMillis()/1000)) {
                    titleDate.setText(context.getString(R.string.general_today) + " " + item.getDateInfo());
                } else {
                    titleDate.setText(item.getDateInfo());
                }

                title.setVisibility(View.VISIBLE);
                titleDate.requestLayout();
            } else {
                // Here prevTs holds this item's own time and ts holds the previous item's time.
                // The header is hidden when both fall on the same day, and otherwise shown with
                // this item's date.
                long prevTs = item.ts;
                if (item.created != null && item.created.length() > 0) {
                    prevTs = CBTimeUtils.getLocalTimestampFromUTC(item.created);
                }
                long ts = previousItem.ts;
                if (previousItem.created != null && previousItem.created.length() > 0) {
                    ts = CBTimeUtils.getLocalTimestampFromUTC(previousItem.created);
                }
                if (checkIsSameDay(prevTs, ts)) {
                    title.setVisibility(View.GONE);
                } else {
                    title.setVisibility(View.VISIBLE);
                    titleDate.setText(item.getDateInfo());
                    titleDate.requestLayout();
                }
            }

            // The listener receives the isFirstCoughAlert value from this bind, so a recycled row
            // reports the flag of its latest item.
            itemView.setOnClickListener((view) -> {
                if (
                        item.tp.equalsIgnoreCase("CUBO_ALERT_SMARTTEMP_LOW_POWER") ||
                        item.tp.equalsIgnoreCase("CUBO_ALERT_SMARTTEMP_DISCONNECT")
                ) {
                    // Do not click
                } else if (listener != null) {
                    listener.onAlertItemClick(item, isFirstCoughAlert);
                }
            });
        }
    }

    public void setVisibility(boolean visible) {
        // Hidden rows get GONE and a zero width and height, so they take no space in the list.
        // Showing a row restores match-parent width and wrap-content height. The cast assumes the
        // row sits directly in a RecyclerView.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
        if (visible) {
            layoutParams.height = RecyclerView.LayoutParams.WRAP_CONTENT;
            layoutParams.width = RecyclerView.LayoutParams.MATCH_PARENT;

            itemView.setVisibility(View.VISIBLE);
        } else {
            itemView.setVisibility(View.GONE);

            layoutParams.height = 0;
            layoutParams.width = 0;
        }
        itemView.setLayoutParams(layoutParams);
    }

    public interface AlertItemHolderListener {
        void onAlertItemClick(AlertItem item, Boolean isFirstCoughAlert);
    }
}
