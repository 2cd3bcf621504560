package com.cyvitia.app.util;

import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.model.Permission;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

/**
 * Decides which features a member sees on a camera. An admin sees everything; a partner sees all
 * but the owner's own items (unpair, baby profile); a member of role OTHERS sees only what the
 * camera's permission grants. Also keeps the permission that the family-sharing screens edit.
 */
public class PermissionUtils {

    /**
     * The permission the admin gives shared members of the camera last loaded, or null.
     */
    private static Permission userPermission;

    public static Permission getUserPermission() {
        return userPermission;
    }

    /**
     * Keeps the permission JSON of a camera as loaded from or sent to the server; null clears it.
     */
    public static void updateUserPermission(String deviceId, String permissionJson) {
        Permission permission = null;
        if (permissionJson != null) {
            try {
                permission = new Gson().fromJson(permissionJson, Permission.class);
            } catch (JsonSyntaxException e) {
                permission = null;
            }
        }
        if (permission != null && permission.getDeviceId() == null) {
            permission.setDeviceId(deviceId);
        }
        userPermission = permission;
    }

    private static boolean isAdmin(String deviceId) {
        return CuboConstants.MemberRole.ADMIN.equalsRole(CameraManager.getInstance().getRole(deviceId));
    }

    private static boolean isOthers(String deviceId) {
        return CuboConstants.MemberRole.OTHERS.equalsRole(CameraManager.getInstance().getRole(deviceId));
    }

    /**
     * The permission of this member on the camera; null when the camera gives none.
     */
    private static Permission devicePermission(String deviceId) {
        return CameraManager.getInstance().getPermission(deviceId);
    }

    public static boolean showLivestreamAudioVisibility(String deviceId) {
        if (!isOthers(deviceId)) return true;
        Permission permission = devicePermission(deviceId);
        return permission != null && permission.getLivestreamAudio();
    }

    public static boolean showTwoWaysTalkVisibility(String deviceId) {
        if (!isOthers(deviceId)) return true;
        Permission permission = devicePermission(deviceId);
        return permission != null && permission.getTwoWaysTalk();
    }

    public static boolean showPlaybackVisibility(String deviceId) {
        if (!isOthers(deviceId)) return true;
        Permission permission = devicePermission(deviceId);
        return permission != null && permission.getPlayback();
    }

    public static boolean showTimelinePostVisibility(String deviceId) {
        if (!isOthers(deviceId)) return true;
        Permission permission = devicePermission(deviceId);
        return permission != null && permission.cyviTiaMoments();
    }

    public static boolean showSleepReportVisibility(String deviceId) {
        if (!isOthers(deviceId)) return true;
        Permission permission = devicePermission(deviceId);
        return permission != null && permission.getSleepReports();
    }

    public static boolean showSleepReportFeedbackVisibility(String deviceId) {
        return !isOthers(deviceId);
    }

    public static boolean showSleepReportSettingVisibility(String deviceId) {
        return !isOthers(deviceId);
    }

    public static boolean showLullabyVisibility(String deviceId) {
        return !isOthers(deviceId);
    }

    public static boolean showSmartTempTooltipVisibility(String deviceId) {
        return !isOthers(deviceId);
    }

    public static boolean showUpdateFwButtonVisibility(String deviceId) {
        return !isOthers(deviceId);
    }

    public static boolean hideDeletingPhotoAndVideoVisibility(String deviceId) {
        return isOthers(deviceId);
    }

    public static boolean showBabyProfileCardVisibility(String deviceId) {
        return isAdmin(deviceId);
    }

    public static boolean showUnpairVisibility(String deviceId) {
        return isAdmin(deviceId);
    }

    /**
     * Shared members can leave a family; the admin owns it.
     */
    public static boolean showLeaveFamilyButtonVisibility(String deviceId) {
        return CameraManager.getInstance().getRole(deviceId) != null && !isAdmin(deviceId);
    }

    /**
     * An account made by an invitation that has no camera (left, or removed by the admin).
     */
    public static boolean showInvitationAccountNoDeviceVisibility() {
        String email = AmplifyDataHelper.INSTANCE.getUserEmail();
        return email.indexOf("@invitation.") > 0 && CameraManager.getInstance().getClientSize() == 0;
    }
}
