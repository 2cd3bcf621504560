/*
 * Bottom sheet that shares a referral link and message through WhatsApp, LINE, or the system
 * chooser. getInstance puts the link and message into the arguments, and onCreateView reads them
 * back. onCreateView hides the QR and Messenger buttons, hides the WhatsApp and LINE buttons and
 * then shows each one whose package is installed. onActivityCreated attaches the click listeners.
 * A click passes a type code through shareIntent to shareTo, which dismisses the sheet, sends a
 * tracking event and starts the intent for that type. Every intent carries the same text from
 * buildSharingText.
 */
package com.cyvitia.app.feature.setting.referral;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferrerBottomSheetFragment extends BottomSheetDialogFragment {
    private static final String REFERRAL_COVER = "https://static.app.example/public/fb-share.jpg";
    /**
     * These package names are the keys checked by checkInstalled; the WhatsApp one also restricts
     * the WhatsApp intent to that app.
     */
    private static final String PACKAGE_NAME_WHATSAPP = "com.whatsapp";
    private static final String PACKAGE_NAME_LINE = "jp.naver.line.android";

    /**
     * Type codes passed from each button's listener to shareTo.
     */
    private static final int CUSTOM_SHARE_TYPE_MESSENGER = 0;
    private static final int CUSTOM_SHARE_TYPE_WHATSAPP = 1;
    private static final int CUSTOM_SHARE_TYPE_LINE = 2;
    private static final int CUSTOM_SHARE_TYPE_OTHERS = 3;

    private LinearLayout btnMessenger;
    private LinearLayout btnWhatsApp;
    private LinearLayout btnLine;
    private LinearLayout btnOthers;

    /**
     * Maps a package name to the button shown when that package is installed; onCreateView fills
     * it before checkInstalled reads it.
     */
    private Map<String, View> defaultApps = null;

    private String url;
    private String message;

    /**
     * For each package in defaultApps, scans the installed list and shows its button on the first
     * match; a package not found leaves its button GONE. defaultApps must be filled first, so this
     * only runs from onCreateView.
     */
    private void checkInstalled() {
        List<ApplicationInfo> applicationInfoList = CuboApplication.getInstance().getPackageManager().getInstalledApplications(0 /* no flags */);
        for (String packageName : defaultApps.keySet()) {
            for (ApplicationInfo applicationInfo : applicationInfoList) {
                if (applicationInfo.packageName.equals(packageName)) {
                    View view = defaultApps.get(packageName);
                    if (view != null)
                        view.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    }

    /**
     * The values travel in the arguments; message may be null, and buildSharingText then sends the
     * URL alone.
     */
    public static ReferrerBottomSheetFragment getInstance(String url, String message) {
        ReferrerBottomSheetFragment shareBottomSheetFragment = new ReferrerBottomSheetFragment();

        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("message", message);
        shareBottomSheetFragment.setArguments(bundle);

        return shareBottomSheetFragment;
    }

    /**
     * Called from onActivityCreated, after onCreateView has assigned all four buttons.
     */
    private void initListener() {
        btnMessenger.setOnClickListener(v -> {
            shareIntent(CUSTOM_SHARE_TYPE_MESSENGER);
        });

        btnWhatsApp.setOnClickListener(v -> {
            shareIntent(CUSTOM_SHARE_TYPE_WHATSAPP);
        });

        btnLine.setOnClickListener(v -> {
            shareIntent(CUSTOM_SHARE_TYPE_LINE);
        });

        btnOthers.setOnClickListener(v -> {
            shareIntent(CUSTOM_SHARE_TYPE_OTHERS);
        });
    }

    private void shareIntent(int type) {
        // A null or empty url blocks every share type, since the intents send it with the message.
        if (url != null && url.length() > 0) {
            shareTo(type, url);
        }
    }

    private void shareTo(int type, String shareUrl) {
        // The sheet is dismissed before the chosen intent starts.
        dismiss();

        Track track = new Track();
        track.setName("share referral");

        switch (type) {
            case CUSTOM_SHARE_TYPE_MESSENGER:
                break;
            case CUSTOM_SHARE_TYPE_WHATSAPP:
                track.put("type", "whatsapp");
                showWhatsappIntent();
                break;
            case CUSTOM_SHARE_TYPE_LINE:
                track.put("type", "line");
                showLineIntent();
                break;
            case CUSTOM_SHARE_TYPE_OTHERS:
                track.put("type", "others");
                showOthersSharingIntent();
                break;
            default:
                break;
        }
        // The "share referral" event is sent after the switch for every type code; only the
        // WhatsApp, LINE and others branches add a "type" value.
        TrackingManager.trackAction(track);
    }

    /**
     * Message "Join us" with URL "u" gives "Join us\nu"; a null or empty message gives "u" alone.
     */
    private String buildSharingText() {
        if (message == null || message.isEmpty())
            return url;
        return message + "\n" + url;
    }

    private void showLineIntent() {
        if (getActivity() == null)
            return;

        String sharingText = buildSharingText();
        Intent lineIntent = new Intent();
        lineIntent.setAction(Intent.ACTION_VIEW);
        lineIntent.setData(Uri.parse("line://msg/text/?" + Uri.encode(sharingText)));
        startActivity(lineIntent);
    }

    private void showOthersSharingIntent() {
        if (getActivity() == null)
            return;

        String sharingText = buildSharingText();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, sharingText);
        intent.setType("text/plain");
        // Opens the system chooser with a localized title, so the user picks any app that accepts
        // plain text.
        getActivity().startActivity(Intent.createChooser(intent, getResources().getString(R.string.general_sharing_via)));
    }

    private void showWhatsappIntent() {
        if (getActivity() == null)
            return;

        String sharingText = buildSharingText();
        Intent whatsappIntent = new Intent();
        // setPackage limits the ACTION_SEND intent to WhatsApp instead of showing a chooser.
        whatsappIntent.setPackage(PACKAGE_NAME_WHATSAPP);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, sharingText);
        whatsappIntent.setType("text/plain");
        startActivity(whatsappIntent);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initListener();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_share_bottom_sheet, container, false);
        // The fields stay null without arguments, and every share click then stops at shareIntent.
        if (getArguments() != null) {
            url = getArguments().getString("url");
            message = getArguments().getString("message");
        }

        btnMessenger = rootView.findViewById(R.id.btn_messenger);
        btnWhatsApp = rootView.findViewById(R.id.btn_whatsapp);
        btnLine = rootView.findViewById(R.id.btn_line);
        btnOthers = rootView.findViewById(R.id.btn_others);

        LinearLayout btnQrCode = rootView.findViewById(R.id.btn_qr_code);
        // The QR code option is always hidden here.
        btnQrCode.setVisibility(View.GONE);

        defaultApps = new HashMap<String, View>();
        defaultApps.put(PACKAGE_NAME_WHATSAPP, btnWhatsApp);
        defaultApps.put(PACKAGE_NAME_LINE, btnLine);

        // Messenger is not a key in defaultApps, so checkInstalled never shows it again; WhatsApp
        // and LINE appear only if their packages are found.
        btnMessenger.setVisibility(View.GONE);
        btnWhatsApp.setVisibility(View.GONE);
        btnLine.setVisibility(View.GONE);

        checkInstalled();

        return rootView;
    }
}
