/*
 * A bottom sheet of share targets for inviting a member to a device. The host builds it with
 * getInstance, then calls updateInviteFromMember or updateInviteWithoutUrl to set role, name, URL
 * and callback before the user taps. With an empty URL a tap first creates the member through the
 * activity-scoped MemberViewModel and shares the URL it returns; otherwise the stored URL is
 * shared again. Each tap sends a "click invite link" tracking event and each share a "share invite
 * link" event. The two app-specific buttons start hidden and are shown when their package is
 * installed.
 */
package com.cyvitia.app.feature.setting.sharing;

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
import androidx.lifecycle.ViewModelProvider;

import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.camera.ProfileManager;
import com.cyvitia.app.model.MemberItem;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.viewmodel.MemberViewModel;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareBottomSheetFragment extends BottomSheetDialogFragment {
    private static final String INVITATION_COVER = "https://static.example/public/familyHero.png";

    /**
     * Button ids passed from the click listeners through shareIntent to the switch in shareTo.
     */
    private static final int CUSTOM_SHARE_TYPE_MESSENGER = 0;
    private static final int CUSTOM_SHARE_TYPE_WHATSAPP = 1;
    private static final int CUSTOM_SHARE_TYPE_LINE = 2;
    private static final int CUSTOM_SHARE_TYPE_QRCODE = 3;
    private static final int CUSTOM_SHARE_TYPE_OTHERS = 4;

    private static final String PACKAGE_NAME_WHATSAPP = "com.whatsapp";
    private static final String PACKAGE_NAME_LINE = "jp.naver.line.android";

    private String deviceId;

    private LinearLayout btnMessenger;
    private LinearLayout btnWhatsApp;
    private LinearLayout btnLine;
    private LinearLayout btnQRCode;
    private LinearLayout btnOthers;

    /**
     * Maps an app package name to the button shown when that package is installed; filled in
     * onCreateView before checkInstalled reads it.
     */
    private Map<String, View> defaultApps = null;

    /**
     * Empty string means no member exists yet, so a tap creates one; once creation returns a URL
     * it is stored here and later taps resend.
     */
    private String url;
    private String role;
    private String name;
    /**
     * When true the chooser is started for a result, so the host activity receives
     * REQ_CHOOSE_INVITE_APP in onActivityResult.
     */
    private boolean autoFinishActivity = false;

    /**
     * Not saved in onSaveInstanceState, so after recreation no callbacks fire until an update
     * method sets it again.
     */
    private OnDismissListener listener;

    public interface OnDismissListener {
        void onSuccess(boolean isCloseSheet);
        void onFailed(String message);
    }

    public ShareBottomSheetFragment() {
        // required empty
    }

    private MemberViewModel memberViewModel;

    private void initViewModel() {
        if (getActivity() == null) {
            return;
        }

        // Scoped to the host activity, so the fragment shares the same MemberViewModel instance as
        // the activity.
        memberViewModel = new ViewModelProvider(getActivity()).get(MemberViewModel.class);
    }

    private void initListener() {
        btnMessenger.setOnClickListener(v -> shareIntent(CUSTOM_SHARE_TYPE_MESSENGER));
        btnWhatsApp.setOnClickListener(v -> shareIntent(CUSTOM_SHARE_TYPE_WHATSAPP));
        btnLine.setOnClickListener(v -> shareIntent(CUSTOM_SHARE_TYPE_LINE));
        btnQRCode.setOnClickListener(v -> shareIntent(CUSTOM_SHARE_TYPE_QRCODE));
        btnOthers.setOnClickListener(v -> shareIntent(CUSTOM_SHARE_TYPE_OTHERS));
    }

    private void shareIntent(int type) {
        // A non-empty URL means the invitation already exists, so it is shared again and tracked
        // with type "resend" without a server call.
        if (url.length() > 0) {
            Track track = new Track();
            track.setName("click invite link");
            track.put("result", "Ok");
            track.put("role", role);
            track.put("name", name);
            track.put("url", url);
            track.put("device_id", deviceId);
            track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
            track.put("type", "resend");

            TrackingManager.trackAction(track);

            shareTo(type, url);
        }
        else {
            // The callbacks below run only if the view model reports back; the share happens
            // inside onFinish, not here.
            memberViewModel.createMemberItem(deviceId, role, name,
                    new MemberViewModel.SyncItemsResult() {
                        @Override
                        public void onFailed(String message) {
                            Track track = new Track();
                            track.setName("click invite link");
                            track.put("result", "Fail");
                            track.put("message", message);
                            track.put("role", role);
                            track.put("name", name);
                            track.put("device_id", deviceId);
                            track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
                            track.put("type", "create");

                            TrackingManager.trackAction(track);

                            if (listener != null) {
                                listener.onFailed(message);
                            }
                        }

                        @Override
                        public void onFinish(List<MemberItem> memberItems) {
                            // An empty result list does nothing: no share, no tracking and no
                            // listener call.
                            if (memberItems.size() > 0) {
                                String shortenUrl = memberItems.get(0).url;

                                // The first item's URL is cached in the field so the next tap
                                // takes the resend path; an empty URL skips sharing but the
                                // success event is still tracked.
                                if (shortenUrl.length() > 0) {
                                    url = shortenUrl;
                                    shareTo(type, shortenUrl);
                                }

                                Track track = new Track();
                                track.setName("click invite link");
                                track.put("result", "Ok");
                                track.put("role", role);
                                track.put("name", name);
                                track.put("url", shortenUrl);
                                track.put("device_id", deviceId);
                                track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
                                track.put("type", "create");

                                TrackingManager.trackAction(track);
                            }
                        }
                    });
        }
    }

    private void shareTo(int type, String url) {
        if (getActivity() == null) {
            return;
        }

        // The profile baby name fills the first placeholder of the invitation message and the link
        // fills the second.
        String babyName = ProfileManager.getInstance().getProfileBabyName(getActivity(), deviceId);

        Track track = new Track();
        track.setName("share invite link");
        track.put("device_id", deviceId);
        track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));

        // onSuccess receives true for the two app targets and QR code and false for the system
        // chooser. A type with no case here leaves "type" unset, but the event is still sent.
        switch (type) {
            case CUSTOM_SHARE_TYPE_WHATSAPP:
                track.put("type", "whatsapp");
                showWhatsappIntent(url, babyName);

                if (listener != null) {
                    listener.onSuccess(true);
                }

                break;

            case CUSTOM_SHARE_TYPE_LINE:
                track.put("type", "line");
                showLineIntent(url, babyName);

                if (listener != null) {
                    listener.onSuccess(true);
                }

                break;

            case CUSTOM_SHARE_TYPE_QRCODE:
                track.put("type", "qrcode");
                showQRCodeIntent(url);

                if (listener != null) {
                    listener.onSuccess(true);
                }

                break;

            case CUSTOM_SHARE_TYPE_OTHERS:
                track.put("type", "others");
                showOthersSharingIntent(url, babyName);

                if (listener != null) {
                    listener.onSuccess(false);
                }

                break;

        }

        // Sent after the launch, so if startActivity throws (for example
        // ActivityNotFoundException) neither this event nor the listener callback is reached.
        TrackingManager.trackAction(track);
    }

    private void showWhatsappIntent(String shortenLink, String babyName) {
        String message  = String.format(getString(R.string.family_sharing_invitation_message),
                babyName,
                shortenLink);

        Intent whatsappIntent = new Intent();
        // Setting the package restricts the ACTION_SEND to that one app instead of showing a
        // chooser.
        whatsappIntent.setPackage(PACKAGE_NAME_WHATSAPP);
        whatsappIntent.setAction(Intent.ACTION_SEND);
        whatsappIntent.putExtra(Intent.EXTRA_TEXT, message);
        whatsappIntent.setType("text/plain");

        startActivity(whatsappIntent);
    }

    private void showLineIntent(String shortenLink, String babyName) {
        String message  = String.format(getString(R.string.family_sharing_invitation_message),
                babyName,
                shortenLink);

        Intent lineIntent = new Intent();
        lineIntent.setAction(Intent.ACTION_VIEW);
        // The message is percent-encoded with Uri.encode so spaces, ampersands and the link itself
        // stay inside the URI's query part.
        lineIntent.setData(Uri.parse("line://msg/text/?" + Uri.encode(message)));

        startActivity(lineIntent);
    }

    private void showQRCodeIntent(String shortenLink) {
        // Hands the link to QRCodeInvitationActivity, which reads it back from its "url" extra.
        ActivityUtils.launchQRCodeInvitationActivity(getActivity(), shortenLink);
    }

    private void showOthersSharingIntent(String shortenLink, String babyName) {
        if (getActivity() == null) {
            return;
        }

        String message  = String.format(getString(R.string.family_sharing_invitation_message),
                babyName,
                shortenLink);

        Intent otherIntent = new Intent();
        otherIntent.setAction(android.content.Intent.ACTION_SEND);
        otherIntent.putExtra(Intent.EXTRA_TEXT, message);
        otherIntent.setType("text/plain");

        // Started from the host activity rather than the fragment so the result goes to the
        // activity's onActivityResult.
        if (autoFinishActivity) {
            getActivity().startActivityForResult(Intent.createChooser(otherIntent,
                    getResources().getString(R.string.general_sharing_via)), ActivityRequestConstants.REQ_CHOOSE_INVITE_APP);
        }else {
            getActivity().startActivity(Intent.createChooser(otherIntent,
                    getResources().getString(R.string.general_sharing_via)));
        }

    }

    public static ShareBottomSheetFragment getInstance(String deviceId) {
        ShareBottomSheetFragment shareBottomSheetFragment = new ShareBottomSheetFragment();

        Bundle bundle = new Bundle();
        // The device id goes through arguments so it is restored with the fragment; onCreateView
        // reads it back.
        bundle.putString("device_id", deviceId);

        shareBottomSheetFragment.setArguments(bundle);

        return shareBottomSheetFragment;
    }

    private void checkInstalled() {
        // Flag 0 asks for the installed applications without extra metadata; each key in
        // defaultApps is then looked for among their package names.
        List<ApplicationInfo> packages =
                CuboApplication.getInstance().getPackageManager().getInstalledApplications(0);

        for (String key: defaultApps.keySet()) {
            for (ApplicationInfo packageInfo : packages) {
                if (packageInfo.packageName.equals(key)) {
                    View count = defaultApps.get(key);
                    if (count != null)
                        count.setVisibility(View.VISIBLE);
                    // One match per package is enough, so the inner loop stops at the first.
                    break;
                }
            }
        }
    }

    private void updateInviteParameter(String role, String name, String url,
                                       boolean autoFinishActivity, OnDismissListener listener) {
        this.role = role;
        this.name = name;
        this.url = url;
        this.autoFinishActivity = autoFinishActivity;
        this.listener = listener;
    }

    void updateInviteFromMember(MemberItem member, boolean autoFinishActivity, OnDismissListener listener) {
        updateInviteParameter(member.role, member.name, member.url, autoFinishActivity, listener);
    }

    void updateInviteWithoutUrl(String role, String name, boolean autoFinishActivity, OnDismissListener listener) {
        // An empty URL routes the first tap through member creation in shareIntent.
        updateInviteParameter(role, name, "", autoFinishActivity, listener);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after onCreateView, so the buttons used by initListener already exist.
        initViewModel();
        initListener();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Restores the invite details saved in onSaveInstanceState; on first creation they come
        // from the update methods instead.
        if (savedInstanceState != null) {
            role = savedInstanceState.getString("role");
            name = savedInstanceState.getString("name");
            url = savedInstanceState.getString("url");
            autoFinishActivity = savedInstanceState.getBoolean("auto_finish", false);
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("role", role);
        outState.putString("name", name);
        outState.putString("url", url);
        outState.putBoolean("auto_finish", autoFinishActivity);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_share_bottom_sheet, container, false);

        if (getArguments() != null) {
            deviceId = getArguments().getString("device_id");
        }

        btnMessenger = v.findViewById(R.id.btn_messenger);
        btnWhatsApp = v.findViewById(R.id.btn_whatsapp);
        btnLine = v.findViewById(R.id.btn_line);
        btnQRCode = v.findViewById(R.id.btn_qr_code);
        btnOthers = v.findViewById(R.id.btn_others);
        defaultApps = new HashMap<String, View>();
        defaultApps.put(PACKAGE_NAME_WHATSAPP, btnWhatsApp);
        defaultApps.put(PACKAGE_NAME_LINE, btnLine);

        // The three buttons start hidden; checkInstalled shows the two mapped in defaultApps if
        // their apps are installed, while btnMessenger stays hidden.
        btnMessenger.setVisibility(View.GONE);
        btnWhatsApp.setVisibility(View.GONE);
        btnLine.setVisibility(View.GONE);

        checkInstalled();

        return v;
    }
}
