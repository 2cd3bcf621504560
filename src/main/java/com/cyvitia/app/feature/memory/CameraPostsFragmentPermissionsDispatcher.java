/*
 * Gates four fragment actions behind a storage-related runtime permission: starting a screen
 * recording and taking a live-view screenshot, each in a "new" and an "old" variant. Each
 * ...WithPermissionCheck method does one of three things. It runs the action at once if the
 * permission is held, hands the fragment a PermissionRequest object for its rationale UI, or asks
 * the system directly. The fragment must forward its permission result into
 * onRequestPermissionsResult, which matches the request code to run the action or report a denial.
 * The rationale objects hold the fragment weakly and re-issue the same request code when
 * proceeded.
 */
package com.cyvitia.app.feature.memory;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.PermissionUtils;

final class CameraPostsFragmentPermissionsDispatcher {

  /**
   * Request codes 0 to 3 must stay distinct, since onRequestPermissionsResult picks the action to
   * run solely by this code, and the fragment's other request codes must not reuse them.
   */
  private static final int REQUEST_STARTRECORDINGSCREENAPINEW = 0;

  private static final int REQUEST_STARTRECORDINGSCREENAPIOLD = 1;

  private static final int REQUEST_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW = 2;

  private static final int REQUEST_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD = 3;

  /**
   * The "new" variants ask for READ_MEDIA_IMAGES and the "old" ones for WRITE_EXTERNAL_STORAGE;
   * recording and screenshot hold the same permission, but each action keeps its own array and
   * request code.
   */
  private static final String[] PERMISSION_STARTRECORDINGSCREENAPINEW = new String[] {"android.permission.READ_MEDIA_IMAGES"};

  private static final String[] PERMISSION_STARTRECORDINGSCREENAPIOLD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private static final String[] PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW = new String[] {"android.permission.READ_MEDIA_IMAGES"};

  private static final String[] PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  private CameraPostsFragmentPermissionsDispatcher() {
  }

  /**
   * If the permission is held, startRecordingScreenApiNew runs synchronously. If the system says a
   * rationale should be shown, showStorageApiNewRationale receives a request object, and nothing
   * further happens until it calls proceed or cancel. Otherwise the system dialog starts, and its
   * outcome arrives later through onRequestPermissionsResult with code 0. requireActivity throws
   * if the fragment is not attached.
   */
  static void startRecordingScreenApiNewWithPermissionCheck(@NonNull CameraPostsFragment target) {
     if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTRECORDINGSCREENAPINEW)) {
         target.startRecordingScreenApiNew();
     } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTRECORDINGSCREENAPINEW)) {
       target.showStorageApiNewRationale(new CameraPostsFragmentStartRecordingScreenApiNewPermissionRequest(target));
     } else {
       target.requestPermissions(PERMISSION_STARTRECORDINGSCREENAPINEW, REQUEST_STARTRECORDINGSCREENAPINEW);
     }
  }

  /**
   * Same flow as the new-API recording check, but with WRITE_EXTERNAL_STORAGE,
   * showStorageApiOldRationale and request code 1.
   */
  static void startRecordingScreenApiOldWithPermissionCheck(@NonNull CameraPostsFragment target) {
     if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_STARTRECORDINGSCREENAPIOLD)) {
         target.startRecordingScreenApiOld();
     } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_STARTRECORDINGSCREENAPIOLD)) {
       target.showStorageApiOldRationale(new CameraPostsFragmentStartRecordingScreenApiOldPermissionRequest(target));
     } else {
       target.requestPermissions(PERMISSION_STARTRECORDINGSCREENAPIOLD, REQUEST_STARTRECORDINGSCREENAPIOLD);
     }
  }

  /**
   * Screenshot counterpart using READ_MEDIA_IMAGES and code 2; it shares
   * showStorageApiNewRationale with recording, so that rationale UI cannot tell which action
   * follows, and only the request object decides.
   */
  static void takeCurrentLiveViewScreenshotApiNewWithPermissionCheck(@NonNull CameraPostsFragment target) {
     if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW)) {
         target.takeCurrentLiveViewScreenshotApiNew();
     } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW)) {
       target.showStorageApiNewRationale(new CameraPostsFragmentTakeCurrentLiveViewScreenshotApiNewPermissionRequest(target));
     } else {
       target.requestPermissions(PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW, REQUEST_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW);
     }
  }

  /**
   * Old-API screenshot check with WRITE_EXTERNAL_STORAGE, showStorageApiOldRationale and request
   * code 3.
   */
  static void takeCurrentLiveViewScreenshotApiOldWithPermissionCheck(@NonNull CameraPostsFragment target) {
     if (PermissionUtils.hasSelfPermissions(target.requireActivity(), PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD)) {
         target.takeCurrentLiveViewScreenshotApiOld();
     } else if (PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD)) {
       target.showStorageApiOldRationale(new CameraPostsFragmentTakeCurrentLiveViewScreenshotApiOldPermissionRequest(target));
     } else {
       target.requestPermissions(PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD, REQUEST_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD);
     }
  }

  /**
   * Runs the action of a granted request; a denial shows the fragment's denied message.
   */
  static void onRequestPermissionsResult(@NonNull CameraPostsFragment target, int requestCode,
      int[] grantResults) {
    // verifyPermissions counts the result as granted only when every entry is granted; an empty
    // array, as delivered when a request is interrupted, counts as not granted and leads to
    // onStoragePermissionDenied.
    boolean granted = PermissionUtils.verifyPermissions(grantResults);
    // For example, requestCode 3 with grantResults {PERMISSION_GRANTED} runs
    // takeCurrentLiveViewScreenshotApiOld; codes outside 0 to 3 belong to other requests and are
    // ignored.
    switch (requestCode) {
      case REQUEST_STARTRECORDINGSCREENAPINEW:
        if (granted) target.startRecordingScreenApiNew(); else target.onStoragePermissionDenied();
        break;
      case REQUEST_STARTRECORDINGSCREENAPIOLD:
        if (granted) target.startRecordingScreenApiOld(); else target.onStoragePermissionDenied();
        break;
      case REQUEST_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW:
        if (granted) target.takeCurrentLiveViewScreenshotApiNew(); else target.onStoragePermissionDenied();
        break;
      case REQUEST_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD:
        if (granted) target.takeCurrentLiveViewScreenshotApiOld(); else target.onStoragePermissionDenied();
        break;
      default:
        break;
    }
  }

  /**
   * These getters return the static arrays themselves, not copies, so a caller that changes an
   * element changes every later request for that action.
   */
  static String[] getStartRecordingScreenApiNewPermissions() {
      return PERMISSION_STARTRECORDINGSCREENAPINEW;
  }

  static String[] getStartRecordingScreenApiOldPermissions() {
      return PERMISSION_STARTRECORDINGSCREENAPIOLD;
  }

  static String[] getTakeCurrentLiveViewScreenshotApiNewPermissions() {
      return PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW;
  }

  static String[] getTakeCurrentLiveViewScreenshotApiOldPermissions() {
      return PERMISSION_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD;
  }

  /**
   * Rationale callback for new-API recording: proceed re-issues the request with code 0, and
   * cancel reports denial.
   */
  private static final class CameraPostsFragmentStartRecordingScreenApiNewPermissionRequest implements PermissionRequest {

    /**
     * The fragment is held weakly so a pending rationale does not keep a destroyed fragment alive;
     * once it is collected, proceed and cancel do nothing.
     */
    private final WeakReference<CameraPostsFragment> weakTarget;

    private CameraPostsFragmentStartRecordingScreenApiNewPermissionRequest(@NonNull CameraPostsFragment target) {
      this.weakTarget = new WeakReference<CameraPostsFragment>(target);
    }

    @Override
    public void proceed() {
      Fragment target = weakTarget.get();
      if (target == null) return;
      // Requesting with the same code routes the answer into onRequestPermissionsResult exactly as
      // a direct request would.
      target.requestPermissions(CameraPostsFragmentPermissionsDispatcher.getStartRecordingScreenApiNewPermissions(), REQUEST_STARTRECORDINGSCREENAPINEW);
    }

    @Override
    public void cancel() {
      CameraPostsFragment target = weakTarget.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }
  }

  /**
   * Old-API recording callback; proceed requests with code 1.
   */
  private static final class CameraPostsFragmentStartRecordingScreenApiOldPermissionRequest implements PermissionRequest {

    private final WeakReference<CameraPostsFragment> weakTarget;

    private CameraPostsFragmentStartRecordingScreenApiOldPermissionRequest(@NonNull CameraPostsFragment target) {
      this.weakTarget = new WeakReference<CameraPostsFragment>(target);
    }

    @Override
    public void proceed() {
      Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(CameraPostsFragmentPermissionsDispatcher.getStartRecordingScreenApiOldPermissions(), REQUEST_STARTRECORDINGSCREENAPIOLD);
    }

    @Override
    public void cancel() {
      CameraPostsFragment target = weakTarget.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }
  }

  /**
   * New-API screenshot callback; proceed requests with code 2.
   */
  private static final class CameraPostsFragmentTakeCurrentLiveViewScreenshotApiNewPermissionRequest implements PermissionRequest {

    private final WeakReference<CameraPostsFragment> weakTarget;

    private CameraPostsFragmentTakeCurrentLiveViewScreenshotApiNewPermissionRequest(@NonNull CameraPostsFragment target) {
      this.weakTarget = new WeakReference<CameraPostsFragment>(target);
    }

    @Override
    public void proceed() {
      Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(CameraPostsFragmentPermissionsDispatcher.getTakeCurrentLiveViewScreenshotApiNewPermissions(), REQUEST_TAKECURRENTLIVEVIEWSCREENSHOTAPINEW);
    }

    @Override
    public void cancel() {
      CameraPostsFragment target = weakTarget.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }
  }

  /**
   * Old-API screenshot callback; proceed requests with code 3.
   */
  private static final class CameraPostsFragmentTakeCurrentLiveViewScreenshotApiOldPermissionRequest implements PermissionRequest {

    private final WeakReference<CameraPostsFragment> weakTarget;

    private CameraPostsFragmentTakeCurrentLiveViewScreenshotApiOldPermissionRequest(@NonNull CameraPostsFragment target) {
      this.weakTarget = new WeakReference<CameraPostsFragment>(target);
    }

    @Override
    public void proceed() {
      Fragment target = weakTarget.get();
      if (target == null) return;
      target.requestPermissions(CameraPostsFragmentPermissionsDispatcher.getTakeCurrentLiveViewScreenshotApiOldPermissions(), REQUEST_TAKECURRENTLIVEVIEWSCREENSHOTAPIOLD);
    }

    @Override
    public void cancel() {
      CameraPostsFragment target = weakTarget.get();
      if (target == null) return;
      target.onStoragePermissionDenied();
    }
  }
}
