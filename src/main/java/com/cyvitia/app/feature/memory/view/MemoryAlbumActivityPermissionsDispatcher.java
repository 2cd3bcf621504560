/*
 * Pairs each of MemoryAlbumActivity's six download methods with a permission and a request code.
 * The WithPermissionCheck methods run the download at once when the permission is held, and
 * otherwise open the system prompt. onRequestPermissionsResult maps the returned code back to its
 * download. The New variants ask for READ_MEDIA_IMAGES and the Old ones for
 * WRITE_EXTERNAL_STORAGE. All-items and image downloads take no argument and are simply called
 * again, while the two video downloads need a resolution, so it is parked in a static pending
 * request until the answer arrives. The activity must forward its permission results here for any
 * prompted download to run.
 */
package com.cyvitia.app.feature.memory.view;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

/**
 * Runs the permission check for each MemoryAlbumActivity download: it either runs the download or
 * opens the system prompt, and runs it when the prompt is granted.
 */
final class MemoryAlbumActivityPermissionsDispatcher {
  /**
   * Codes 0 to 5 must not clash with other requests in the activity, since
   * onRequestPermissionsResult matches on the code alone.
   */
  private static final int REQUEST_DOWNLOADALLAPINEW = 0;
  private static final int REQUEST_DOWNLOADALLAPIOLD = 1;
  private static final int REQUEST_DOWNLOADIMAGEAPINEW = 2;
  private static final int REQUEST_DOWNLOADIMAGEAPIOLD = 3;
  private static final int REQUEST_DOWNLOADVIDEOAPINEW = 4;
  private static final int REQUEST_DOWNLOADVIDEOAPIOLD = 5;
  private static final String[] PERMISSION_DOWNLOADALLAPINEW = new String[] {"android.permission.READ_MEDIA_IMAGES"};
  private static final String[] PERMISSION_DOWNLOADALLAPIOLD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final String[] PERMISSION_DOWNLOADIMAGEAPINEW = new String[] {"android.permission.READ_MEDIA_IMAGES"};
  private static final String[] PERMISSION_DOWNLOADIMAGEAPIOLD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};
  private static final String[] PERMISSION_DOWNLOADVIDEOAPINEW = new String[] {"android.permission.READ_MEDIA_IMAGES"};
  private static final String[] PERMISSION_DOWNLOADVIDEOAPIOLD = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE"};

  /**
   * Holds the video request while its prompt is open; being static, there is one slot per variant,
   * and a second call before the answer replaces the first.
   */
  private static GrantableRequest PENDING_DOWNLOADVIDEOAPINEW;

  private static GrantableRequest PENDING_DOWNLOADVIDEOAPIOLD;

  private MemoryAlbumActivityPermissionsDispatcher() {
  }

  static void downloadAllApiNewWithPermissionCheck(@NonNull MemoryAlbumActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADALLAPINEW)) {
      target.downloadAllApiNew();
    } else {
      // No download runs here; it runs from onRequestPermissionsResult once the permission is
      // granted.
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADALLAPINEW, REQUEST_DOWNLOADALLAPINEW);
    }
  }

  static void downloadAllApiOldWithPermissionCheck(@NonNull MemoryAlbumActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADALLAPIOLD)) {
      target.downloadAllApiOld();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADALLAPIOLD, REQUEST_DOWNLOADALLAPIOLD);
    }
  }

  static void downloadImageApiNewWithPermissionCheck(@NonNull MemoryAlbumActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADIMAGEAPINEW)) {
      target.downloadImageApiNew();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADIMAGEAPINEW, REQUEST_DOWNLOADIMAGEAPINEW);
    }
  }

  static void downloadImageApiOldWithPermissionCheck(@NonNull MemoryAlbumActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADIMAGEAPIOLD)) {
      target.downloadImageApiOld();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADIMAGEAPIOLD, REQUEST_DOWNLOADIMAGEAPIOLD);
    }
  }

  static void downloadVideoApiNewWithPermissionCheck(@NonNull MemoryAlbumActivity target,
      MemoryAlbumActivity.VideoResolution videoResolution) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADVIDEOAPINEW)) {
      target.downloadVideoApiNew(videoResolution);
    } else {
      // The request code alone cannot carry the resolution, so it is saved with a weak reference
      // to the activity before prompting.
      PENDING_DOWNLOADVIDEOAPINEW = new MemoryAlbumActivityDownloadVideoApiNewPermissionRequest(target, videoResolution);
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADVIDEOAPINEW, REQUEST_DOWNLOADVIDEOAPINEW);
    }
  }

  static void downloadVideoApiOldWithPermissionCheck(@NonNull MemoryAlbumActivity target,
      MemoryAlbumActivity.VideoResolution videoResolution) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_DOWNLOADVIDEOAPIOLD)) {
      target.downloadVideoApiOld(videoResolution);
    } else {
      PENDING_DOWNLOADVIDEOAPIOLD = new MemoryAlbumActivityDownloadVideoApiOldPermissionRequest(target, videoResolution);
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADVIDEOAPIOLD, REQUEST_DOWNLOADVIDEOAPIOLD);
    }
  }

  /**
   * A denied request runs nothing. Request codes of other callers are ignored.
   */
  static void onRequestPermissionsResult(@NonNull MemoryAlbumActivity target, int requestCode,
      int[] grantResults) {
    // Example: code 2 with every entry granted runs downloadImageApiNew; a single denied entry
    // runs nothing.
    switch (requestCode) {
      case REQUEST_DOWNLOADALLAPINEW:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadAllApiNew();
        }
        break;
      case REQUEST_DOWNLOADALLAPIOLD:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadAllApiOld();
        }
        break;
      case REQUEST_DOWNLOADIMAGEAPINEW:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadImageApiNew();
        }
        break;
      case REQUEST_DOWNLOADIMAGEAPIOLD:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          target.downloadImageApiOld();
        }
        break;
      case REQUEST_DOWNLOADVIDEOAPINEW:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNLOADVIDEOAPINEW != null) {
            PENDING_DOWNLOADVIDEOAPINEW.grant();
          }
        }
        // Cleared on grant and denial alike, so a stale request cannot run on a later answer.
        PENDING_DOWNLOADVIDEOAPINEW = null;
        break;
      case REQUEST_DOWNLOADVIDEOAPIOLD:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_DOWNLOADVIDEOAPIOLD != null) {
            PENDING_DOWNLOADVIDEOAPIOLD.grant();
          }
        }
        PENDING_DOWNLOADVIDEOAPIOLD = null;
        break;
      default:
        break;
    }
  }

  /**
   * Carries a video download across the prompt; the weak reference lets a destroyed activity be
   * collected, after which grant and proceed do nothing.
   */
  private static final class MemoryAlbumActivityDownloadVideoApiNewPermissionRequest implements GrantableRequest {
    private final WeakReference<MemoryAlbumActivity> weakTarget;

    private final MemoryAlbumActivity.VideoResolution videoResolution;

    private MemoryAlbumActivityDownloadVideoApiNewPermissionRequest(@NonNull MemoryAlbumActivity target,
        MemoryAlbumActivity.VideoResolution videoResolution) {
      this.weakTarget = new WeakReference<MemoryAlbumActivity>(target);
      this.videoResolution = videoResolution;
    }

    @Override
    public void proceed() {
      MemoryAlbumActivity target = weakTarget.get();
      if (target == null) return;
      // Asks again with the same code, so the answer comes back through the
      // REQUEST_DOWNLOADVIDEOAPINEW case.
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADVIDEOAPINEW, REQUEST_DOWNLOADVIDEOAPINEW);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      MemoryAlbumActivity target = weakTarget.get();
      if (target == null) return;
      target.downloadVideoApiNew(videoResolution);
    }
  }

  /**
   * Same as the New request, but with WRITE_EXTERNAL_STORAGE and code 5, and it runs
   * downloadVideoApiOld.
   */
  private static final class MemoryAlbumActivityDownloadVideoApiOldPermissionRequest implements GrantableRequest {
    private final WeakReference<MemoryAlbumActivity> weakTarget;

    private final MemoryAlbumActivity.VideoResolution videoResolution;

    private MemoryAlbumActivityDownloadVideoApiOldPermissionRequest(@NonNull MemoryAlbumActivity target,
        MemoryAlbumActivity.VideoResolution videoResolution) {
      this.weakTarget = new WeakReference<MemoryAlbumActivity>(target);
      this.videoResolution = videoResolution;
    }

    @Override
    public void proceed() {
      MemoryAlbumActivity target = weakTarget.get();
      if (target == null) return;
      ActivityCompat.requestPermissions(target, PERMISSION_DOWNLOADVIDEOAPIOLD, REQUEST_DOWNLOADVIDEOAPIOLD);
    }

    @Override
    public void cancel() {
    }

    @Override
    public void grant() {
      MemoryAlbumActivity target = weakTarget.get();
      if (target == null) return;
      // Runs with the resolution saved when the prompt opened.
      target.downloadVideoApiOld(videoResolution);
    }
  }
}
