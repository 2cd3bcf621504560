/*
 * Runs the location permission flow for SetupWiFiLocationFragment through static methods that act
 * on the fragment passed in. checkWiFiSSIDWithPermissionCheck takes one of three paths: it runs
 * checkWiFiSSID at once, it shows the fragment's rationale dialog with a PermissionRequest, or it
 * asks the system using REQUEST_CHECKWIFISSID. The fragment must forward the prompt's answer to
 * onRequestPermissionsResult. The PermissionRequest's proceed leads back into the same prompt, and
 * its cancel leads to the fragment's error message.
 */
package com.cyvitia.app.feature.setup;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class SetupWiFiLocationFragmentPermissionsDispatcher {
  /**
   * Tags the system prompt so onRequestPermissionsResult can tell this answer apart from others,
   * and proceed reuses the same code.
   */
  private static final int REQUEST_CHECKWIFISSID = 12;

  /**
   * The single permission that every path checks, requests and verifies.
   */
  private static final String[] PERMISSION_CHECKWIFISSID = new String[] {"android.permission.ACCESS_FINE_LOCATION"};

  private SetupWiFiLocationFragmentPermissionsDispatcher() {
  }

  static String[] getCheckWiFiSSIDPermissions() {
    return PERMISSION_CHECKWIFISSID;
  }

  static void checkWiFiSSIDWithPermissionCheck(@NonNull SetupWiFiLocationFragment target) {
    // requireActivity throws IllegalStateException when the fragment is detached, so this must
    // only run while the fragment is attached.
    if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_CHECKWIFISSID)) {
      target.checkWiFiSSID();
    } else {
      // This is true when the user denied before without choosing not to be asked again, and in
      // that case the fragment explains the request before any prompt appears.
      if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_CHECKWIFISSID)) {
        target.showRationaleForPermission(new SetupWiFiLocationFragmentCheckWiFiSSIDPermissionRequest(target));
      } else {
        target.requestPermissions(PERMISSION_CHECKWIFISSID, REQUEST_CHECKWIFISSID);
      }
    }
  }

  /**
   * A granted prompt runs checkWiFiSSID; a denied one runs nothing. Request codes of other callers
   * are ignored.
   */
  static void onRequestPermissionsResult(@NonNull SetupWiFiLocationFragment target, int requestCode,
      int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CHECKWIFISSID:
        // Counts as a grant only when every entry in grantResults is granted.
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.checkWiFiSSID();
        }
        break;
      default:
        break;
    }
  }

  /**
   * Handed to showRationaleForPermission, whose dialog buttons call proceed or cancel later.
   */
  private static final class SetupWiFiLocationFragmentCheckWiFiSSIDPermissionRequest implements PermissionRequest {
    /**
     * The reference is weak so a pending dialog does not keep the fragment alive, and once it is
     * cleared, proceed and cancel both return without acting.
     */
    private final WeakReference<SetupWiFiLocationFragment> weakTarget;

    private SetupWiFiLocationFragmentCheckWiFiSSIDPermissionRequest(@NonNull SetupWiFiLocationFragment target) {
      this.weakTarget = new WeakReference<>(target);
    }

    @Override
    public void proceed() {
      SetupWiFiLocationFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.requestPermissions(SetupWiFiLocationFragmentPermissionsDispatcher.getCheckWiFiSSIDPermissions(), REQUEST_CHECKWIFISSID);
    }

    @Override
    public void cancel() {
      SetupWiFiLocationFragment target = weakTarget.get();
      if (target == null) {
        return;
      }
      target.showLocationDisabledError();
    }
  }
}
