/*
 * Shows a post's photos and videos, or a set of bundled tutorial images, in a swipeable pager with
 * a row of thumbnails below, and offers save and delete actions in the menu. Content comes from
 * the intent in one of three ways: a post id that is synced through MemoryViewModel and then
 * looked up, a serialized MemoryItem, or an array of drawable ids. It goes into
 * MemoryAlbumAdapter, and the thumbnails are then built from the adapter's list. pageIndex is
 * shared state: page changes and thumbnail taps write it, and the toolbar, the menu and every save
 * or delete read it to find the current asset. A save first checks the storage or media
 * permission; a photo is then re-encoded through Glide on a single-thread executor, and a video is
 * fetched with OkHttp in an AsyncTask after the user session is refreshed.
 */
package com.cyvitia.app.feature.memory.view;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.alexvasilkov.gestures.GestureController;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.model.MemoryAsset;
import com.cyvitia.app.model.MemoryItem;
import com.cyvitia.app.repository.MemoryRepository;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CBPhotoUtil;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.CBVideoUtil;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.v2.auth.AmplifyClient;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.cyvitia.app.v2.tracking.TrackBuilder;
import com.cyvitia.app.v2.tracking.TrackType;
import com.cyvitia.app.v2.utils.MediaScannerUtils;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.cyvitia.app.v2.viewmodel.user.AccountViewModel;
import com.cyvitia.app.viewmodel.MemoryViewModel;
import com.cyvitia.app.widget.GestureImageViewPager;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import org.threeten.bp.LocalDate;
import org.threeten.bp.LocalTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class MemoryAlbumActivity extends BaseActivity {

    /**
     * Maps each kind of memory to the type string stored on an item. The download and play code
     * uses it to choose which tracking call to make. A type that matches none of the three falls
     * through to the generic "click video save" or "click video play" event.
     */
    public enum MemoryType {
        ALBUM("album"),
        TIMELAPSE("tlps"),
        MONTHLY_JOURNEY("mtlps");

        private String value;

        MemoryType(String type) {
            this.value = type;
        }

        /**
         * Compares case-insensitively, so "TLPS" matches TIMELAPSE. A null type returns false
         * instead of throwing, which lets items with no type reach the generic branch.
         */
        public boolean equalsType(String type) {
            if (type == null) return false;

            return this.value.equalsIgnoreCase(type);
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Intent extra keys. The image index sets the first page shown. A non-empty tutorial array
     * switches the screen into tutorial mode, and a MemoryItem under the item key is shown
     * otherwise.
     */
    public static String ARG_MEMORY_IMAGE_INDEX = "memory_image_index";
    public static String ARG_MEMORY_ITEM = "memory_item";
    public static String ARG_TUTORIAL_ARRAY = "tutorial_array";

    /**
     * Registered in the constructor. The callback runs pendingSave after a grant and shows the
     * storage error after a denial.
     */
    private ActivityResultLauncher<String> requestPermissionLauncher;
    /**
     * The save that waits for the launcher's permission prompt; it runs once the prompt is granted.
     */
    private Runnable pendingSave;

    private Toolbar toolbar;
    private TextView toolbarTitle, toolbarDesc;
    private ConstraintLayout containerLayout;
    private MemoryAlbumAdapter adapter;
    private MemoryViewModel memoryViewModel;
    private MemoryItem memoryItem;
    private AccountViewModel accountViewModel;
    private Menu menu;
    private HorizontalScrollView scrollView;
    private FrameLayout thumbnailOverlayLayout;
    private LinearLayout thumbnailLayout;
    /**
     * One view per page, in adapter order, and rebuilt on every thumbnail refresh.
     * updateThumbnailSelection indexes it with pageIndex, so it must be non-null and longer than
     * pageIndex whenever a selection update runs.
     */
    private ImageView[] thumbnailImages;
    /**
     * Index of the page shown. onPageSelected and thumbnail taps update it, and every save,
     * delete, toolbar and menu update reads it to pick the current asset.
     */
    private int pageIndex = 0;
    private GestureImageViewPager viewPager;
    /**
     * The permission the last check method asked about. It is overwritten on each check, depending
     * on the SDK level.
     */
    private String permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * True only when tutorial drawables are shown. In that case every menu action and the toolbar
     * date are hidden, and the adapter counts tutorialImages instead of assets.
     */
    private boolean isTutorialImages = false;
    /**
     * Set once the whole post is gone, whether the post was deleted or its last asset was.
     * onBackPressed then returns RESULT_DELETE_POST instead of RESULT_CANCELED.
     */
    private boolean isDeletePost = false;
    private String postId = "";
    /**
     * Device whose permission flags decide whether "video" assets are treated as videos and
     * whether the delete actions are shown. It comes from the intent in post-id mode and from the
     * item otherwise.
     */
    private String activeDeviceId;
    /**
     * Type string of the current item. It is passed to HD video downloads so the task can choose
     * daily-highlight, monthly-journey or generic tracking.
     */
    private String memoryType = "";
    /**
     * Created in initView. Because it has one thread, photo save requests from a save-all are
     * started one after another.
     */
    private ExecutorService executorService;

    /**
     * Whether the toolbar and thumbnail strip are on screen. setBarsVisible compares against it
     * and returns early when nothing would change.
     */
    boolean barsVisible = true;
    public MemoryAlbumActivity() {
        // Registering in the constructor satisfies the rule that registerForActivityResult runs
        // before the activity is started. A grant runs the save that asked for the permission.
        requestPermissionLauncher = registerForActivityResult(
                new ActivityResultContracts.RequestPermission(),
                isGranted -> {
                    // A denial from the launcher shows the same error view as the other
                    // storage-denied paths.
                    if (!isGranted) {
                        showStoragePermissionDenied();
                    } else if (pendingSave != null) {
                        // A screen recreated while the prompt was open has no save waiting.
                        pendingSave.run();
                    }
                });
    }

    /**
     * Builds the thumbnail strip for tutorial drawables. An empty array returns before anything is
     * replaced, so the previous strip and array stay as they were.
     */
    private void addMemoryThumbnails(int[] images) {

        if (images.length == 0)
            return;

        // The array is replaced before the views are built, so the click listeners and the
        // selection update below refer to these new views.
        thumbnailImages = new ImageView[images.length];

        int thumbnailSize = getResources().getDimensionPixelSize(R.dimen.memory_album_thumbnail_size);
        int thumbnailMarginPixel = getResources().getDimensionPixelSize(R.dimen.margin_small);
        // One LayoutParams instance is shared by every thumbnail, so all of them get the same
        // square size and the same start and end margins.
        LinearLayout.LayoutParams thumbnailLayoutParam = new LinearLayout.LayoutParams(
                thumbnailSize, thumbnailSize);
        thumbnailLayoutParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
        thumbnailLayoutParam.setMarginEnd(thumbnailMarginPixel);
        thumbnailLayoutParam.setMarginStart(thumbnailMarginPixel);

        // Clears the old views first, so calling this again rebuilds the strip instead of
        // appending a second copy.
        thumbnailLayout.removeAllViews();
        for (int i = 0; i < images.length; i++) {
            thumbnailImages[i] = new ImageView(this);
            // Glide crops to the centre, then rounds the corners by 3 dp converted to pixels. The
            // placeholder is shown while the image loads and again if the load fails.
            Glide.with(CuboApplication.getInstance())
                    .load(images[i])
                    .transform(new CenterCrop(), new RoundedCorners((int) CommonUtil.convertDpToPixel(3, this)))
                    .placeholder(R.drawable.default_placeholder)
                    .error(R.drawable.default_placeholder)
                    .skipMemoryCache(false)
                    .into(thumbnailImages[i]);
            thumbnailImages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Every thumbnail starts at half opacity. updateThumbnailSelection raises the current
            // one to full opacity.
            thumbnailImages[i].setAlpha(0.5f);
            thumbnailImages[i].setBackground(ResourcesUtils.getDrawable(this, R.drawable.memory_album_thumbnail_selector));
            thumbnailImages[i].setLayoutParams(thumbnailLayoutParam);
            // The index is captured for the listener. A tap sets pageIndex and moves the pager;
            // when the page actually changes, onPageSelected then updates the highlight and
            // scrolls the strip.
            final int temp = i;
            thumbnailImages[i].setOnClickListener(v -> {
                pageIndex = temp;
                viewPager.setCurrentItem(pageIndex);
            });
            thumbnailLayout.addView(thumbnailImages[i]);
            thumbnailLayout.invalidate();
        }
        // Highlights pageIndex and refreshes the toolbar and menu. pageIndex must already lie
        // between 0 and images.length - 1 here.
        updateThumbnailSelection();
    }

    /**
     * Saves every asset once storage access is held. On SDK 33 and above the check is for
     * READ_MEDIA_IMAGES, and below that for WRITE_EXTERNAL_STORAGE. If the permission is already
     * granted, the save starts at once.
     */
    private void downloadAllCheckPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            downloadAll();
        } else {
            // When a rationale is due, the request goes through the generated dispatcher method
            // that matches the permission, so its @NeedsPermission method runs after a grant.
            if (shouldShowRequestPermissionRationale(permission)) {
                if (permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
                    MemoryAlbumActivityPermissionsDispatcher.downloadAllApiNewWithPermissionCheck(this);
                } else {
                    MemoryAlbumActivityPermissionsDispatcher.downloadAllApiOldWithPermissionCheck(this);
                }
            } else {
                // With no rationale due, the permission is requested directly, and a grant runs
                // the save.
                pendingSave = this::downloadAll;
                requestPermissionLauncher.launch(permission);
            }
        }
    }

    /**
     * Same permission flow as save-all, but it saves only the photo on the current page.
     */
    private void downloadImageCheckPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            downloadImage();
        } else {
            if (shouldShowRequestPermissionRationale(permission)) {
                if (permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
                    MemoryAlbumActivityPermissionsDispatcher.downloadImageApiNewWithPermissionCheck(this);
                } else {
                    MemoryAlbumActivityPermissionsDispatcher.downloadImageApiOldWithPermissionCheck(this);
                }
            } else {
                pendingSave = this::downloadImage;
                requestPermissionLauncher.launch(permission);
            }

        }
    }

    /**
     * Same permission flow, for the current page's video. It always asks for HD and shows the
     * finished message.
     */
    private void downloadVideoCheckPermission() {
        if (Build.VERSION.SDK_INT >= 33) {
            permission = Manifest.permission.READ_MEDIA_IMAGES;
        } else {
            permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        }
        if (checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            downloadVideo(VideoResolution.HD, adapter.getMemoryAsset(pageIndex), Boolean.TRUE);
        } else {
            if (shouldShowRequestPermissionRationale(permission)) {
                if (permission.equals(Manifest.permission.READ_MEDIA_IMAGES)) {
                    MemoryAlbumActivityPermissionsDispatcher.downloadVideoApiNewWithPermissionCheck(this, VideoResolution.HD);
                } else {
                    MemoryAlbumActivityPermissionsDispatcher.downloadVideoApiOldWithPermissionCheck(this, VideoResolution.HD);
                }
            } else {
                // The lambda reads pageIndex when it runs, so after a grant it saves whichever
                // page is current then, not the page shown when the prompt opened.
                pendingSave = () -> downloadVideo(VideoResolution.HD, adapter.getMemoryAsset(pageIndex), Boolean.TRUE);
                requestPermissionLauncher.launch(permission);
            }
        }
    }

    /**
     * The adapter copies the assets and rebuilds its pages first, so the thumbnails built next are
     * read from the same list the pages use.
     */
    private void loadMemoryImages(List<MemoryAsset> assets) {
        adapter.addMemoryAssets(assets);
        refreshMemoryThumbnails();
    }

    /**
     * Tutorial variant: the adapter keeps the drawable ids and the strip is built directly from
     * them.
     */
    private void loadMemoryImages(int[] images) {
        adapter.addTutorialImages(images);
        addMemoryThumbnails(images);
    }

    /**
     * Rebuilds the thumbnail strip from the adapter's current assets. It is called after the first
     * load and after each single-asset deletion. An empty list returns with the old strip left in
     * place, and any exception is recorded to Crashlytics instead of propagating.
     */
    private void refreshMemoryThumbnails() {
        try {
            List<MemoryAsset> images = adapter.getMemoryAssets();
            if (images.size() == 0) {
                return;
            }

            thumbnailImages = new ImageView[images.size()];

            int thumbnailSize = getResources().getDimensionPixelSize(R.dimen.memory_album_thumbnail_size);
            int thumbnailMarginPixel = getResources().getDimensionPixelSize(R.dimen.margin_small);

            LinearLayout.LayoutParams thumbnailLayoutParam = new LinearLayout.LayoutParams(
                    thumbnailSize, thumbnailSize);
            thumbnailLayoutParam.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;
            // Unlike the tutorial strip, only the end margin is set here.
            thumbnailLayoutParam.setMarginEnd(thumbnailMarginPixel);

            thumbnailLayout.removeAllViews();

            for (int i = 0; i < images.size(); i++) {
                thumbnailImages[i] = new ImageView(this);
                // Each thumbnail loads the asset's own thumbnail source, not the full image path
                // that the pages use.
                Glide.with(CuboApplication.getInstance())
                        .load(images.get(i).getThumbnail())
                        .transforms(new CenterCrop(), new RoundedCorners((int) CommonUtil.convertDpToPixel(3, this)))
                        .placeholder(R.drawable.default_placeholder)
                        .error(R.drawable.default_placeholder)
                        .skipMemoryCache(false)
                        .into(thumbnailImages[i]);
                thumbnailImages[i].setScaleType(ImageView.ScaleType.CENTER_CROP);
                thumbnailImages[i].setAlpha(0.5f);
                thumbnailImages[i].setBackground(ResourcesUtils.getDrawable(this, R.drawable.memory_album_thumbnail_selector));
                thumbnailImages[i].setLayoutParams(thumbnailLayoutParam);
                final int temp = i;
                thumbnailImages[i].setOnClickListener(v -> {
                    pageIndex = temp;
                    viewPager.setCurrentItem(pageIndex);
                });
                thumbnailLayout.addView(thumbnailImages[i]);
                thumbnailLayout.invalidate();
            }
            updateThumbnailSelection();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Deletes the asset on the current page through the memory repository. The return on null
     * covers the case where the adapter holds no assets. Both the listener's onFailed and any
     * exception thrown while starting the call log the failure, track it, hide loading and show an
     * error snackbar.
     */
    private void startDeletingAssetTask() {
        MemoryAsset asset = adapter.getMemoryAsset(pageIndex);
        if (asset == null) {
            return;
        }

        // Loading is shown before the request, and every outcome below hides it again.
        showLoading(true);
        try {
            RepositoryProvider.providerMemoryRepository().deleteMemoryAlbumAsset(memoryItem.getId(), asset.getId(), new MemoryRepository.OnMemoryRepositoryListener() {
                @Override
                public void onFailed() {
                    showLoading(false);
                    // An asset counts as a video only if its type is "video" and the device allows
                    // timeline post visibility. Otherwise it is tracked and reported as a photo.
                    // The same rule recurs throughout the class.
                    if ("video".equals(asset.getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                        LogUtil.appError(LogUtil.DebugTag.MEMORY, "delete video failed");
                        new TrackBuilder.Builder(TrackType.ACTION, "click video delete")
                                .result("Fail")
                                .video(asset.getVideo())
                                .build();
                    } else {
                        LogUtil.appError(LogUtil.DebugTag.MEMORY, "delete image failed");
                        new TrackBuilder.Builder(TrackType.ACTION, "click photo delete")
                                .result("Fail")
                                .photo(asset.getPhoto())
                                .build();
                    }
                    // The snackbar is posted to the UI thread, so it is safe whichever thread the
                    // repository calls back on.
                    runOnUiThread(() -> {
                        if ("video".equals(asset.getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                            showSnackBar(getString(R.string.moments_error_video_not_deleted_popover_android));
                        } else {
                            showSnackBar(getString(R.string.moments_error_photo_not_deleted_popover_android));
                        }
                    });
                }

                @Override
                public void onFinish() {
                    showLoading(false);
                    if ("video".equals(asset.getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                        new TrackBuilder.Builder(TrackType.ACTION, "click video delete")
                                .result("Ok")
                                .video(asset.getVideo())
                                .build();
                    } else {
                        new TrackBuilder.Builder(TrackType.ACTION, "click photo delete")
                                .result("Ok")
                                .photo(asset.getPhoto())
                                .build();
                    }
                    runOnUiThread(() -> {
                        updateMenu();
                        if ("video".equals(asset.getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                            LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "delete video successful");
                            showSnackBar(getString(R.string.moments_video_deleted_popover));
                        } else {
                            LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "delete image successful");
                            showSnackBar(getString(R.string.moments_photo_deleted_popover));
                        }
                        // removeMemoryAsset drops the asset and rebuilds the pages. The item then
                        // gets the remaining list.
                        adapter.removeMemoryAsset(asset);
                        List<MemoryAsset> assets = adapter.getMemoryAssets();
                        // For example, deleting one of 3 assets leaves 2: the item's list is
                        // replaced, saved through the view model, and the strip is rebuilt.
                        // Deleting the only asset leaves 0, so the whole post is dropped and the
                        // screen closes.
                        if (assets.size() > 0) {
                            memoryItem.setAssetsList(assets);
                            memoryViewModel.updateMemoryItem(memoryItem);
                            refreshMemoryThumbnails();
                        } else {
                            // Set before onBackPressed so that the result sent back reports the
                            // deletion.
                            isDeletePost = true;
                            memoryViewModel.deleteMemoryItem(memoryItem.getId());
                            onBackPressed();
                        }
                    });
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            if ("video".equals(asset.getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                LogUtil.appError(LogUtil.DebugTag.MEMORY, "delete video failed, message=" + e.getMessage());
                new TrackBuilder.Builder(TrackType.ACTION, "click video delete")
                        .result("Fail")
                        .video(asset.getVideo())
                        .message(e.getMessage())
                        .build();
            } else {
                LogUtil.appError(LogUtil.DebugTag.MEMORY, "delete image failed, message=" + e.getMessage());
                new TrackBuilder.Builder(TrackType.ACTION, "click photo delete")
                        .result("Fail")
                        .photo(asset.getPhoto())
                        .message(e.getMessage())
                        .build();
            }
            showLoading(false);
            runOnUiThread(() -> {
                if ("video".equals(asset.getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                    showSnackBar(getString(R.string.moments_error_video_not_deleted_popover_android));
                } else {
                    showSnackBar(getString(R.string.moments_error_photo_not_deleted_popover_android));
                }
            });
        }

    }

    /**
     * Deletes the whole post on the server. On success it removes the item from the view model and
     * closes the screen with RESULT_DELETE_POST. Failures are handled like asset deletion, but
     * they track the post id.
     */
    private void startDeletingPostTask() {
        showLoading(true);
        try {
            RepositoryProvider.providerMemoryRepository().deleteMemoryPost(memoryItem.getId(), new MemoryRepository.OnMemoryRepositoryListener() {
                @Override
                public void onFailed() {
                    showLoading(false);
                    LogUtil.appError(LogUtil.DebugTag.MEMORY, "delete post failed");
                    new TrackBuilder.Builder(TrackType.ACTION, "click post delete")
                            .result("Fail")
                            .post(memoryItem.getId())
                            .build();
                    // A failed post deletion shows the same "photo not deleted" message as a
                    // failed photo deletion.
                    runOnUiThread(() -> showSnackBar(getString(R.string.moments_error_photo_not_deleted_popover_android)));
                }

                @Override
                public void onFinish() {
                    showLoading(false);
                    new TrackBuilder.Builder(TrackType.ACTION, "click post delete")
                            .result("Ok")
                            .post(memoryItem.getId())
                            .build();
                    runOnUiThread(() -> {
                        LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "delete post successful");
                        isDeletePost = true;
                        memoryViewModel.deleteMemoryItem(memoryItem.getId());
                        onBackPressed();
                    });
                }
            });
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            LogUtil.appError(LogUtil.DebugTag.MEMORY, "delete post failed, message=" + e.getMessage());
            new TrackBuilder.Builder(TrackType.ACTION, "click post delete")
                    .result("Fail")
                    .post(memoryItem.getId())
                    .message(e.getMessage())
                    .build();
            showLoading(false);
            runOnUiThread(() -> showSnackBar(getString(R.string.moments_error_photo_not_deleted_popover_android)));
        }
    }

    /**
     * Saves one asset as a JPEG in the photo folder. On the executor thread, Glide loads the
     * asset's full path as a Bitmap into a CustomTarget. When the bitmap is ready, it is written
     * to a file named by CBPhotoUtil, its EXIF time is set from the asset timestamp, and the save
     * is tracked. showSavedMessage decides whether this call ends the loading state and shows the
     * saved snackbar.
     */
    private void startDownloadingImageTask(final MemoryAsset asset, final boolean showSavedMessage) {
        showLoading(true);
        executorService.execute(() -> {
            try {
                Glide.with(CuboApplication.getInstance())
                        .asBitmap()
                        .load(asset.getPath())
                        .into(new CustomTarget<Bitmap>() {
                            @Override
                            public void onLoadCleared(@Nullable Drawable placeholder) {

                            }

                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                LogUtil.appError(LogUtil.DebugTag.MEMORY, "save image failed");
                                showLoading(false);
                                runOnUiThread(() -> showSnackBar(getString(R.string.livefeed_photo_error_popover)));
                            }

                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                // The name is the last path segment with the current epoch
                                // milliseconds placed before the extension, so "a/b/photo.jpg"
                                // becomes "photo_<millis>.jpg". Names with no dot, or with a dot
                                // only at index 0, are kept unchanged.
                                String[] files = asset.getPath().split("/");
                                String filename = files[files.length - 1];
                                int index = filename.lastIndexOf(".");
                                if (index > 0) {
                                    String extension = filename.substring(index);
                                    filename = filename.substring(0, index) + "_" + System.currentTimeMillis() + extension;
                                }
                                try {
                                    File outputFile = CBPhotoUtil.getPhotoPath(getBaseContext(), filename);
                                    // When no output file can be made, the method returns without
                                    // writing, tracking or showing a message.
                                    if (outputFile == null) return;
                                    FileOutputStream output = new FileOutputStream(outputFile);
                                    // The bitmap is re-encoded as JPEG at quality 100 whatever the
                                    // source format was. The original extension is still kept in
                                    // the file name.
                                    resource.compress(Bitmap.CompressFormat.JPEG, 100, output);
                                    output.flush();
                                    output.close();

                                    // The file's EXIF time is set to the asset's capture
                                    // timestamp, not to the time of the save.
                                    CBPhotoUtil.updateMediaExifTime(MemoryAlbumActivity.this, outputFile, asset.getTs());
                                    new TrackBuilder.Builder(TrackType.ACTION, "click photo save")
                                            .result("Ok")
                                            .photo(asset.getPath())
                                            .build();
                                    runOnUiThread(() -> {
                                        LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "save image successful");
                                        // Only a call made with true hides loading and shows
                                        // "saved". In save-all that is the last asset, so the
                                        // earlier saves leave the indicator showing.
                                        if (showSavedMessage) {
                                            showLoading(false);
                                            showSnackBar(getString(R.string.livefeed_photo_saved_popover));
                                        }
                                    });
                                } catch (IOException e) {
                                    FirebaseCrashlytics.getInstance().recordException(e);
                                    LogUtil.appError(LogUtil.DebugTag.MEMORY, "save image failed");
                                    showLoading(false);
                                    runOnUiThread(() -> showSnackBar(getString(R.string.livefeed_photo_error_popover)));
                                }
                            }
                        });
            } catch (Exception e) {
                // Catches exceptions raised while the Glide request is being set up on the
                // executor. Load failures that come later arrive in onLoadFailed instead.
                FirebaseCrashlytics.getInstance().recordException(e);
                LogUtil.appError(LogUtil.DebugTag.MEMORY, "save image failed, message=" + e.getMessage());
                new TrackBuilder.Builder(TrackType.ACTION, "click photo save")
                        .result("Fail")
                        .photo(asset.getPath())
                        .message(e.getMessage())
                        .build();
                showLoading(false);
                runOnUiThread(() -> showSnackBar(getString(R.string.livefeed_photo_error_popover)));
            }
        });
    }

    /**
     * Syncs the menu with the current state. In tutorial mode all four actions are hidden;
     * otherwise they are shown. The delete actions are then hidden again when the device flag says
     * so. The delete title follows the photo or video rule for the current asset, and save-all
     * shows a count. A null menu returns at once, which happens until onCreateOptionsMenu keeps
     * one.
     */
    private void updateMenu() {
        if (menu == null) return;

        MenuItem saveMenu = menu.findItem(R.id.action_save);
        MenuItem deleteMenu = menu.findItem(R.id.action_delete);
        MenuItem deleteMemory = menu.findItem(R.id.action_delete_all);
        MenuItem saveAllMenu = menu.findItem(R.id.action_save_all);

        if (!isTutorialImages) {
            deleteMenu.setVisible(true);
            saveMenu.setVisible(true);
            deleteMemory.setVisible(true);
            saveAllMenu.setVisible(true);
        } else {
            deleteMenu.setVisible(false);
            saveMenu.setVisible(false);
            deleteMemory.setVisible(false);
            saveAllMenu.setVisible(false);
        }

        // Checked after the general visibility, so this device flag wins over the non-tutorial
        // "show all".
        if (activeDeviceId != null && PermissionUtils.hideDeletingPhotoAndVideoVisibility(activeDeviceId)) {
            deleteMenu.setVisible(false);
            deleteMemory.setVisible(false);
        }

        MemoryAsset asset = adapter.getMemoryAsset(pageIndex);
        if (asset != null) {
            if ("video".equals(asset.getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                deleteMenu.setTitle(getString(R.string.moments_delete_this_video));
            } else {
                deleteMenu.setTitle(getString(R.string.moments_delete_this_photo));
            }
        }

        if (memoryItem == null || memoryItem.getAssetsList() == null || memoryItem.getAssetsList().size() <= 0) {
            saveAllMenu.setTitle(getString(R.string.moments_save_all_no_number));
        } else {
            // With 4 assets the title becomes the save-all text followed by "(4)". The count comes
            // from the item's list, which each single deletion replaces.
            saveAllMenu.setTitle(getString(R.string.moments_save_all_no_number) + "(" + memoryItem.getAssetsList().size() + ")");
        }
    }

    /**
     * Dims and deselects every thumbnail, then highlights the one at pageIndex. Because the
     * toolbar date and the menu titles depend on the current page, it refreshes them too.
     */
    private void updateThumbnailSelection() {
        for (ImageView img : thumbnailImages) {
            img.setSelected(false);
            img.setAlpha(0.5f);
        }

        thumbnailImages[pageIndex].setSelected(true);
        thumbnailImages[pageIndex].setAlpha(1f);

        updateToolbar();

        updateMenu();
    }

    private void updateToolbar() {
        if (!isTutorialImages) {
            MemoryAsset asset = adapter.getMemoryAsset(pageIndex);
            if (asset != null) {
                // The asset timestamp is converted to a local date and time, and both are shown in
                // the locale's short threetenbp format.
                LocalDate date = CBTimeUtils.getLocalDate(asset.getTs());
                LocalTime time = CBTimeUtils.getLocalTime(asset.getTs());
                String dateString = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.SHORT));
                String timeString = time.format(DateTimeFormatter.ofLocalizedTime(FormatStyle.SHORT));
                toolbarTitle.setText(dateString);
                toolbarDesc.setText(timeString);
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarDesc.setVisibility(View.VISIBLE);
            } else {
                toolbarTitle.setVisibility(View.GONE);
                toolbarDesc.setVisibility(View.GONE);
            }
        } else {
            toolbarTitle.setVisibility(View.GONE);
            toolbarDesc.setVisibility(View.GONE);
        }
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return containerLayout;
    }

    @Override
    protected void setupObservers() {
        new TrackBuilder.Builder(TrackType.SCREEN, "Album").build();
    }

    /**
     * Shows the storage-permission error with an OK button and no extra action. Every denied path
     * in this class ends here.
     */
    void showStoragePermissionDenied() {
        String message = getString(R.string.photo_storage_permission_not_enabled_android);
        String actionBtn = getString(R.string.general_ok);
        showErrorViewWithAction(message, actionBtn, null);
    }

    void showDeniedForStorage() {
        showStoragePermissionDenied();
    }

    void showNeverAskForStorage() {
        showStoragePermissionDenied();
    }

    /**
     * Explains the need for photo access. Allow continues the pending dispatcher request and Deny
     * cancels it.
     */
    void showRationaleForStorage(final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setMessage(R.string.NSPhotoLibraryUsageDescription)
                .setPositiveButton(R.string.general_allow, (dialog, which) -> request.proceed())
                .setNegativeButton(R.string.general_deny, (dialog, which) -> request.cancel())
                .show();
    }

    void showRationaleForStorageRetry(final PermissionRequest request) {
        showRationaleForStorage(request);
    }

    void showRationaleForStorageAgain(final PermissionRequest request) {
        showRationaleForStorage(request);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_memory_album;
    }

    @Override
    protected void initEvents() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // pageIndex has to be updated first, because updateThumbnailSelection, the toolbar
                // and the menu all read it.
                pageIndex = i;
                viewPager.setCurrentItem(pageIndex);
                updateThumbnailSelection();
                // The full display width is measured so the strip can be centred on the screen,
                // not within its own bounds.
                DisplayMetrics metrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int width = metrics.widthPixels;
                // Scroll so that the selected thumbnail is centered on screen
                int moveto = thumbnailImages[i].getLeft() - ((width / 2)) + (thumbnailImages[i].getWidth() / 2);
                // Example: with a 1080 px screen and a thumbnail at left 600 that is 60 px wide,
                // the target is 600 - 540 + 30 = 90. Negative targets near the start of the strip
                // are clamped to 0 by HorizontalScrollView.
                scrollView.smoothScrollTo(moveto, 0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    @Override
    protected void initView() {
        executorService = Executors.newSingleThreadExecutor();
        toolbar = findViewById(R.id.m_toolbar);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
        if (getSupportActionBar() != null) {
            getSupportActionBar().setHomeButtonEnabled(true);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        containerLayout = findViewById(R.id.root_layout);
        toolbarTitle = findViewById(R.id.toolbar_title);
        toolbarDesc = findViewById(R.id.toolbar_desc);
        // progressBar is a field from BaseActivity; showLoading shows and hides it.
        progressBar = findViewById(R.id.progress_indicator);
        scrollView = findViewById(R.id.horizontal_scroll_view);
        thumbnailOverlayLayout = findViewById(R.id.thumbnail_overlay_layout);
        thumbnailLayout = findViewById(R.id.thumbnails);
        viewPager = findViewById(R.id.view_pager);
        adapter = new MemoryAlbumAdapter(this, viewPager);
        viewPager.setAdapter(adapter);
        // ViewPager raises any value below 1 to 1, so the pages next to the current one are still
        // built. Each of those also calls showLoading(true).
        viewPager.setOffscreenPageLimit(0);
    }

    @Override
    protected void initViewModel() {

        accountViewModel = new ViewModelProvider(this).get(AccountViewModel.class);
        memoryViewModel = new ViewModelProvider(this).get(MemoryViewModel.class);
        if (getIntent() != null) {
            if (getIntent().hasExtra("memory_post_id")) {
                postId = getIntent().getStringExtra("memory_post_id");
                activeDeviceId = getIntent().getStringExtra("device_id");

                // The item only exists after the sync, so pages, thumbnails and the menu are built
                // in onSyncFinish. If the sync fails, the screen stays empty with no menu.
                memoryViewModel.syncMemoryItems(new MemoryViewModel.ViewModelListener() {
                    @Override
                    public void onSyncFinish() {
                        // The lookup runs in the callback, and the view work that follows is
                        // posted to the UI thread.
                        memoryItem = memoryViewModel.getMemoryItem(postId);

                        if (memoryItem != null) {
                            memoryType = memoryItem.getType();

                            runOnUiThread(() -> {
                                if (memoryItem.getAssetsList() != null && memoryItem.getAssetsList().size() > 0) {
                                    loadMemoryImages(memoryItem.getAssetsList());
                                }
                                // The menu was made without the item, so it is made again now.
                                invalidateOptionsMenu();
                            });
                        }
                    }

                    @Override
                    public void onSyncFailed() {

                    }
                });

                new TrackBuilder.Builder(TrackType.ACTION, "click notification")
                        .type("CUBO_MOMENTS")
                        .post(postId)
                        .build();
            } else {
                // In post-id mode the extra is not read, so pageIndex stays 0. Here it falls back
                // to 0 when the extra is missing.
                pageIndex = getIntent().getIntExtra(ARG_MEMORY_IMAGE_INDEX, 0);
                int[] tutorials = getIntent().getIntArrayExtra(ARG_TUTORIAL_ARRAY);
                if (tutorials != null && tutorials.length > 0) {
                    // The flag must be set before loadMemoryImages, because the adapter's getCount
                    // reads it as soon as the data set changes.
                    isTutorialImages = true;
                    loadMemoryImages(tutorials);
                } else {
                    memoryItem = (getIntent().getSerializableExtra(ARG_MEMORY_ITEM) != null ? (MemoryItem) getIntent().getSerializableExtra(ARG_MEMORY_ITEM) : null);
                    if (memoryItem != null) {
                        activeDeviceId = memoryItem.getDeviceId();
                        memoryType = memoryItem.getType();
                    }
                    isTutorialImages = false;
                    if (memoryItem != null) {
                        List<MemoryAsset> assets = memoryItem.getAssetsList();
                        if (assets != null && assets.size() > 0) {
                            loadMemoryImages(assets);
                        }
                    }
                }
            }
            // Applies the starting page. In post-id mode the adapter may still be empty at this
            // point, so it only sets page 0.
            viewPager.setCurrentItem(pageIndex);
        }
        // cameraViewModel is inherited. When the dashboard for the active device updates, the menu
        // is refreshed because that device's permission flags decide which actions are shown.
        cameraViewModel.getCameraInfoLiveData().observe(this, dashboard -> {
            if (activeDeviceId != null && activeDeviceId.equals(dashboard.device_id)) {
                LogUtil.appDebug(LogUtil.DebugTag.CAMERA, activeDeviceId, "update permission on album");
                updateMenu();
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (adapter != null && adapter.checkZoomMode()) {
            adapter.resetZoomMode();
            return;
        }
        if (isDeletePost) {
            setResult(ActivityRequestConstants.RESULT_DELETE_POST);
        } else {
            setResult(RESULT_CANCELED);
        }
        finishAfterTransition();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_memory_album, menu);
        if (memoryItem == null) {
            return false;
        }
        this.menu = menu;
        updateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_delete) {
            startDeletingAssetTask();
        } else if (itemId == R.id.action_delete_all) {
            startDeletingPostTask();
        } else if (itemId == R.id.action_save) {
            MemoryAsset asset = adapter.getMemoryAsset(pageIndex);
            if (asset != null) {
                if ("video".equals(asset.getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                    LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "save video from album");
                    downloadVideoCheckPermission();
                } else {
                    LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "save image from album");
                    downloadImageCheckPermission();
                }
            }
        } else if (itemId == R.id.action_save_all) {
            LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "save all from album");
            downloadAllCheckPermission();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs once the generated dispatcher holds the older storage permission. It is the target of
     * downloadAllApiOldWithPermissionCheck.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void downloadAllApiOld() {
        downloadAll();
    }

    /**
     * Dispatcher target for READ_MEDIA_IMAGES, used on SDK 33 and above.
     */
    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    public void downloadAllApiNew() {
        downloadAll();
    }

    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void downloadImageApiOld() {
        downloadImage();
    }

    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    public void downloadImageApiNew() {
        downloadImage();
    }

    /**
     * Dispatcher targets for a video save. They take the resolution as an argument but read the
     * asset from pageIndex at the moment they run.
     */
    @NeedsPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public void downloadVideoApiOld(VideoResolution videoResolution) {
        downloadVideo(videoResolution, adapter.getMemoryAsset(pageIndex), Boolean.TRUE);
    }

    @NeedsPermission(Manifest.permission.READ_MEDIA_IMAGES)
    public void downloadVideoApiNew(VideoResolution videoResolution) {
        downloadVideo(videoResolution, adapter.getMemoryAsset(pageIndex), Boolean.TRUE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        MemoryAlbumActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Saves every asset in the adapter, one request per asset. Photos are queued on the executor;
     * each video refreshes the session and then starts its own download task.
     */
    public void downloadAll() {

        // The loop works on a copy, so a deletion that changes the adapter's live list during the
        // loop does not move the indexes it is reading.
        List<MemoryAsset> assets = new ArrayList<>(adapter.getMemoryAssets());

        new TrackBuilder.Builder(TrackType.ACTION, "click photo save all")
                .count(adapter.getMemoryAssets().size())
                .build();

        for (int i = 0; i < assets.size(); i++) {

            MemoryAsset asset = assets.get(i);
            // A null entry ends the whole loop, so assets after it are not saved.
            if (asset == null) {
                return;
            }

            if ("video".equals(assets.get(i).getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                // Only the last asset passes true, so the "saved" message appears once for the
                // whole batch. For example, with 3 assets only index 2 shows it.
                // A video save shows no loading indicator, so a video at the end turns off the one
                // that the photo saves before it left on.
                if (i == assets.size() - 1) {
                    showLoading(false);
                }
                downloadVideo(VideoResolution.HD, asset, i == assets.size() - 1);
            } else {
                startDownloadingImageTask(asset, i == assets.size() - 1);
            }
        }

    }

    /**
     * Saves only the current page's asset. With no assets there is nothing to save and it returns.
     */
    public void downloadImage() {

        MemoryAsset asset = adapter.getMemoryAsset(pageIndex);
        if (asset == null) {
            return;
        }

        startDownloadingImageTask(asset, true);
    }


    /**
     * Selects the URL a download task reads from the asset, HD or SD. It also labels the failure
     * and success events.
     */
    enum VideoResolution {
        SD,
        HD
    }


    /**
     * Saves one video asset. A null asset is tracked by memory type and reported at once.
     * Otherwise the user session is refreshed first, because the task sends AmplifyClient's access
     * token, and only then is a task started, if the asset has a URL for the requested resolution.
     * A failed refresh is tracked and shown as the same video error.
     */
    public void downloadVideo(VideoResolution videoResolution, MemoryAsset asset, Boolean showFinishedToast) {

        if (asset == null) {

            if (memoryItem != null) {
                // Time-lapse and monthly-journey items use their own tracking calls; every other
                // item, and any call with no item, uses the generic event.
                if (MemoryType.TIMELAPSE.equalsType(memoryItem.getType())) {
                    TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                            "Fail",
                            "asset is null",
                            null
                    );
                }else if(MemoryType.MONTHLY_JOURNEY.equalsType(memoryItem.getType())){

                    TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                            "Fail",
                            "asset is null",
                            null
                    );

                } else {
                    new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                            .result("Fail")
                            .message("asset is null")
                            .type((videoResolution == VideoResolution.HD) ? "HD" : "SD")
                            .build();
                }
            }

            showSnackBar(getString(R.string.livefeed_video_error_popover));
            return;
        }

        accountViewModel.refreshUserSessionWithCallback(
                "Album",
                new AccountViewModel.RefreshUserSessionCallback() {
                    @Override
                    public void onSuccess() {
                        switch (videoResolution) {
                            case HD:
                                if (asset.getAssetVideo() != null && asset.getAssetVideo().getHD() != null) {
                                    DownloadVideoTask task = new DownloadVideoTask(
                                            MemoryAlbumActivity.this,
                                            asset,
                                            videoResolution,
                                            activeDeviceId,
                                            memoryType,
                                            showFinishedToast
                                    );
                                    // The pool executor lets several video downloads, such as
                                    // those from a save-all, run at the same time instead of
                                    // queueing on AsyncTask's default serial executor.
                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {


                                    if (memoryItem != null) {

                                            if (MemoryType.TIMELAPSE.equalsType(memoryItem.getType())) {

                                                TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                                                        "Fail",
                                                        "asset is null",
                                                        null
                                                );

                                            } else if (MemoryType.MONTHLY_JOURNEY.equalsType(memoryItem.getType())) {

                                                TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                                                        "Fail",
                                                        "asset is null",
                                                        null
                                                );

                                            } else {
                                                new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                                                        .result("Fail")
                                                        .message("asset video is null")
                                                        .type("HD")
                                                        .build();
                                            }

                                    }

                                    showSnackBar(getString(R.string.livefeed_video_error_popover));
                                }
                                break;
                            case SD:
                                if (asset.getAssetVideo() != null && asset.getAssetVideo().getSD() != null) {
                                    // Unlike the HD branch, which passes the memoryType field, SD
                                    // works the type out again from the item and uses "album" when
                                    // there is no item.
                                    String type = memoryItem != null ? memoryItem.getType() : "album";
                                    DownloadVideoTask task = new DownloadVideoTask(
                                            MemoryAlbumActivity.this,
                                            asset,
                                            videoResolution,
                                            activeDeviceId,
                                            type,
                                            showFinishedToast
                                    );
                                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                                } else {

                                    if (memoryItem != null) {
                                        if (MemoryType.TIMELAPSE.equalsType(memoryItem.getType())) {
                                            TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                                                    "Fail",
                                                    "asset video is null",
                                                    null
                                            );
                                        }else if(MemoryType.MONTHLY_JOURNEY.equalsType(memoryItem.getType())){

                                            TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                                                    "Fail",
                                                    "asset video is null",
                                                    null
                                            );

                                        }else{
                                            new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                                                    .result("Fail")
                                                    .message("asset video is null")
                                                    .type("SD")
                                                    .build();
                                        }

                                    }

                                    showSnackBar(getString(R.string.livefeed_video_error_popover));
                                }
                                break;
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        if (memoryItem != null) {
                            if (MemoryType.TIMELAPSE.equalsType(memoryItem.getType())) {

                                TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                                        "Fail",
                                        "refresh access token failed, message=" + message,
                                        asset.getVideo()
                                );

                            }else if(MemoryType.MONTHLY_JOURNEY.equalsType(memoryItem.getType())){

                                TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                                        "Fail",
                                        "refresh access token failed, message=" + message,
                                        asset.getVideo()
                                );

                            } else {
                                new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                                        .result("Fail")
                                        .debug("video download")
                                        .message("refresh access token failed, message=" + message)
                                        .type((videoResolution == VideoResolution.HD) ? "HD" : "SD")
                                        .build();
                            }

                        }

                        showSnackBar(getString(R.string.livefeed_video_error_popover));
                    }
                }
        );
    }

    /**
     * Downloads one video to a file with OkHttp off the main thread, then finishes on the main
     * thread with notifications and snackbars. It keeps only a weak reference to the activity. The
     * result is true only when the number of bytes copied equals the response's reported length.
     * Every failure is tracked through the same three-way memory-type choice.
     */
    private static class DownloadVideoTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Held weakly so a running download does not keep a closed activity alive. The UI steps
         * are skipped once the reference is cleared.
         */
        private WeakReference<MemoryAlbumActivity> activityReference;
        private OkHttpClient client;
        /**
         * Written in doInBackground and read in onPostExecute for the notification, EXIF time and
         * media scan.
         */
        private File outputFile;
        private VideoResolution videoResolution;
        /**
         * May be rewritten to a proxy URL in doInBackground. From then on, the rewritten value is
         * what gets tracked.
         */
        private String url;
        private String deviceId;
        private String memoryType;
        private long timestamp;

        private Boolean showFinishedToast;

        DownloadVideoTask(MemoryAlbumActivity activity,
                          MemoryAsset asset,
                          VideoResolution videoResolution,
                          String deviceId,
                          String type,
                          Boolean showFinishedToast) {
            activityReference = new WeakReference<>(activity);
            this.videoResolution = videoResolution;
            this.deviceId = deviceId;
            this.timestamp = asset.getTs();
            this.memoryType = type;
            this.showFinishedToast = showFinishedToast;

            // The caller has already checked that the chosen HD or SD URL is non-null, so reading
            // it here does not need a null check.
            if (videoResolution == VideoResolution.HD) {
                this.url = asset.getAssetVideo().getHD();
            } else {
                this.url = asset.getAssetVideo().getSD();
            }
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder();
            // The client only uses HTTP/1.1 for these downloads.
            builder.protocols(Collections.singletonList(Protocol.HTTP_1_1));
            client = builder.build();
        }

        @Override
        protected Boolean doInBackground(Void... path) {

            // An empty URL is tracked and fails before any request is built.
            if (this.url.length() <= 0) {

                // The device tag is looked up only because the generic tracking event records it.
                String deviceTag = null;
                if (deviceId != null) {
                    deviceTag = CameraManager.getInstance().getDeviceTag(deviceId);
                }

                if (MemoryType.TIMELAPSE.equalsType(memoryType)) {

                    TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                            "Fail",
                            "video url length <= 0",
                            null
                    );

                } else if (MemoryType.MONTHLY_JOURNEY.equalsType(memoryType)) {

                    TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                            "Fail",
                            "video url length <= 0",
                            null
                    );

                } else {
                    new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                            .result("Fail")
                            .debug("video download")
                            .message("video url length <= 0")
                            .type((videoResolution == VideoResolution.HD) ? "HD" : "SD")
                            .deviceId(deviceId)
                            .deviceTag(deviceTag)
                            .build();
                }
                return false;
            }

            try {
                // HttpUrl.parse returns null for a malformed string or one that is not http or
                // https, and that case is tracked as "HttpUrl is null".
                HttpUrl httpUrl = HttpUrl.parse(url);

                if (httpUrl == null) {

                    String deviceTag = null;
                    if (deviceId != null) {
                        deviceTag = CameraManager.getInstance().getDeviceTag(deviceId);
                    }

                    if (MemoryType.TIMELAPSE.equalsType(memoryType)) {

                        TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                                "Fail",
                                "HttpUrl is null",
                                url
                        );

                    }else if(MemoryType.MONTHLY_JOURNEY.equalsType(memoryType)){

                        TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                                "Fail",
                                "HttpUrl is null",
                                url
                        );

                    } else {
                        new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                                .result("Fail")
                                .debug("video download")
                                .message("HttpUrl is null")
                                .type((videoResolution == VideoResolution.HD) ? "HD" : "SD")
                                .deviceId(deviceId)
                                .deviceTag(deviceTag)
                                .build();
                    }

                    return false;
                }

                LogUtil.appDebug(LogUtil.DebugTag.PROXY, "original video url=" + httpUrl.url());

                // Videos from other hosts are fetched through the storage proxy
                String host = httpUrl.host();
                if (host.endsWith(".media-app.example") || host.endsWith(".media-storage.example")) {
                    url = httpUrl.url().toString();
                } else {
                    HttpUrl.Builder builder = new HttpUrl.Builder();
                    builder.scheme(httpUrl.scheme())
                            .host(System.getProperty("cubo.media.host", "storage.media-app.example"))
                            .addPathSegment("file")
                            .addEncodedPathSegments(httpUrl.encodedPath().substring(1))
                            .port(httpUrl.port());

                    httpUrl = builder.build();

                    url = httpUrl.url().toString();
                }

                LogUtil.appDebug(LogUtil.DebugTag.PROXY, "proxy video url=" + url);

                // The same access token is sent twice, once as a raw "accessToken" header and once
                // as a Bearer Authorization header.
                Request request = new Request.Builder()
                        .url(url)
                        .addHeader("accessToken", AmplifyClient.INSTANCE.getAccessToken())
                        .addHeader("Authorization", "Bearer " + AmplifyClient.INSTANCE.getAccessToken())
                        .build();

                // A blocking call, which is acceptable here because doInBackground runs on a
                // worker thread.
                Response response = client.newCall(request).execute();

                if (response.isSuccessful() && response.body() != null) {

                    // The name is guessed from the final URL and then gets the same "_<millis>"
                    // suffix before its extension as photo saves, so repeated saves do not share a
                    // file name.
                    String filename = URLUtil.guessFileName(url, null, null);
                    int index = filename.lastIndexOf(".");
                    if (index > 0) {
                        String extension = filename.substring(index);
                        filename = filename.substring(0, index) + "_" + System.currentTimeMillis() + extension;
                    }

                    outputFile = CBVideoUtil.getVideoPath(filename);
                    // If no video path can be made, the task fails and the failure message is
                    // shown.
                    if (outputFile == null) return false;

                    // Copies in 4096-byte chunks. Cancellation is checked after every chunk is
                    // written, and a cancelled task is tracked and returns false.
                    byte[] data = new byte[4096];
                    long total;
                    total = 0;
                    // OkHttp reports -1 when the length is unknown. Then the copied total cannot
                    // equal it, and the task reports failure.
                    long fileSize = response.body().contentLength();
                    InputStream inputStream = response.body().byteStream();
                    OutputStream outputStream = new FileOutputStream(outputFile);
                    while (true) {
                        int count = inputStream.read(data);
                        if (count == -1) {
                            break;
                        }
                        total += count;

                        outputStream.write(data, 0, count);
                        if (isCancelled()) {

                            String deviceTag = null;
                            if (deviceId != null) {
                                deviceTag = CameraManager.getInstance().getDeviceTag(deviceId);
                            }

                            if (MemoryType.TIMELAPSE.equalsType(memoryType)) {

                                TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                                        "Fail",
                                        "cancel download task",
                                        url
                                );


                            } else if (MemoryType.MONTHLY_JOURNEY.equalsType(memoryType)) {

                                TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                                        "Fail",
                                        "cancel download task",
                                        url
                                );


                            } else {
                                new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                                        .result("Fail")
                                        .debug("video download")
                                        .message("cancel download task")
                                        .type((videoResolution == VideoResolution.HD) ? "HD" : "SD")
                                        .deviceId(deviceId)
                                        .deviceTag(deviceTag)
                                        .build();
                            }


                            return false;
                        }
                    }
                    outputStream.flush();
                    outputStream.close();
                    inputStream.close();
                    response.body().close();

                    // Success means a complete copy. For example, a reported length of 5,000,000
                    // with 5,000,000 bytes copied returns true; a short read returns false.
                    return total == fileSize;
                } else {


                    // A response that is not successful, or has no body, is tracked with the
                    // response's status message and falls through to return false.
                    String deviceTag = null;
                    if (deviceId != null) {
                        deviceTag = CameraManager.getInstance().getDeviceTag(deviceId);
                    }

                    if (MemoryType.TIMELAPSE.equalsType(memoryType)) {

                        TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                                "Fail",
                                response.message(),
                                url
                        );


                    } else if(MemoryType.MONTHLY_JOURNEY.equalsType(memoryType)) {

                        TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                                "Fail",
                                response.message(),
                                url
                        );


                    } else {
                        new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                                .result("Fail")
                                .debug("video download")
                                .message(response.message())
                                .type((videoResolution == VideoResolution.HD) ? "HD" : "SD")
                                .deviceId(deviceId)
                                .deviceTag(deviceTag)
                                .build();
                    }
                }


                return false;

            } catch (Exception e) {
                FirebaseCrashlytics.getInstance().recordException(e);

                String deviceTag = null;
                if (deviceId != null) {
                    deviceTag = CameraManager.getInstance().getDeviceTag(deviceId);
                }

                if (MemoryType.TIMELAPSE.equalsType(memoryType)) {

                    TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                            "Fail",
                            e.getMessage(),
                            url
                    );

                } else if(MemoryType.MONTHLY_JOURNEY.equalsType(memoryType)) {

                    TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                            "Fail",
                            e.getMessage(),
                            url
                    );


                } else {
                    new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                            .result("Fail")
                            .debug("video download")
                            .message(e.getMessage())
                            .type((videoResolution == VideoResolution.HD) ? "HD" : "SD")
                            .deviceId(deviceId)
                            .deviceTag(deviceTag)
                            .build();
                }
            }

            return false;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            MemoryAlbumActivity activity = activityReference.get();
            if (activity != null) {
                CBVideoUtil.showProcessingNotification(activity.getTaskId(), activity);
                activity.showSnackBar(
                        activity.getResources().getString(R.string.general_downloading));
            }
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            MemoryAlbumActivity activity = activityReference.get();
            if (activity != null) {
                if (aBoolean) {

                    String deviceTag = null;
                    if (deviceId != null) {
                        deviceTag = CameraManager.getInstance().getDeviceTag(deviceId);
                    }

                    if (MemoryType.TIMELAPSE.equalsType(memoryType)) {
                        TrackUtil.INSTANCE.trackActionClickDailyHighlightSave(
                                "Ok",
                                null,
                                url
                        );

                    }else if(MemoryType.MONTHLY_JOURNEY.equalsType(memoryType)){

                        TrackUtil.INSTANCE.trackActionClickMonthlyJourneySave(
                                "Ok",
                                null,
                                url
                        );

                    } else {
                        new TrackBuilder.Builder(TrackType.ACTION, "click video save")
                                .result("Ok")
                                .debug("video download")
                                .video(url)
                                .type((videoResolution == VideoResolution.HD) ? "HD" : "SD")
                                .deviceId(deviceId)
                                .deviceTag(deviceTag)
                                .build();
                    }

                    LogUtil.appDebug(LogUtil.DebugTag.MEMORY, "save video successful");
                    CBVideoUtil.showFinishNotification(activity.getTaskId(), activity,
                            outputFile.getAbsolutePath());
                    CBVideoUtil.updateMediaExifTime(activity, outputFile, timestamp);
                    // The saved snackbar is shown only after the media scan completes, and only
                    // when this task was asked to show it, which in save-all is the last asset.
                    MediaScannerUtils.scanFile(activity,
                            new String[]{outputFile.getAbsolutePath()}, null,
                            (path, uri) -> {
                                if (showFinishedToast){
                                    activity.showSnackBar(
                                            activity.getResources().getString(R.string.livefeed_video_saved_popover));
                                }
                            }
                    );
                } else {
                    LogUtil.appError(LogUtil.DebugTag.MEMORY, "save video failed");
                    CBVideoUtil.cancelNotification(activity.getTaskId(), activity);
                    activity.showSnackBar(
                            activity.getResources().getString(R.string.livefeed_video_error_popover));
                }
            }
        }
    }

    /**
     * Pager adapter whose pages are either tutorial drawables or asset images, each shown in a
     * GestureImageView. It tracks zoom in isZoom, which hides or shows the activity's bars and
     * makes back reset the zoom. Every page is rebuilt on each data change because getItemPosition
     * returns POSITION_NONE.
     */
    class MemoryAlbumAdapter extends PagerAdapter {

        private Context context;
        private LayoutInflater inflater;
        private GestureImageViewPager viewPager;
        private List<MemoryAsset> memoryAssets = new ArrayList<>();
        private int[] tutorialImages;
        /**
         * Starts true. It is cleared by the first gesture state at zoom 1 or below, by a state
         * reset, or by resetZoomMode. Until one of those happens, back resets zoom instead of
         * closing.
         */
        private boolean isZoom = true;

        MemoryAlbumAdapter(Context context, GestureImageViewPager viewPager) {
            this.context = context;
            this.viewPager = viewPager;
            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {

            // destroyItem casts the page to RelativeLayout, so the root of this layout must stay a
            // RelativeLayout.
            View view = inflater.inflate(R.layout.layout_memory_album_item, container, false);

            // Loading is shown for every page built. Each Glide listener below hides it again on
            // success or failure.
            showLoading(true);
            ImageButton imageButton = view.findViewById(R.id.media_play_image);
            imageButton.setVisibility(View.GONE);

            final GestureImageView gestureView = view.findViewById(R.id.image_gesture);
            // Zoom stays off until the image has loaded. The listeners then turn it on for photos
            // and tutorial images only.
            gestureView.getController().getSettings().setZoomEnabled(false);


            // Lets horizontal drags on an unzoomed image page the pager instead of panning the
            // image.
            gestureView.getController().enableScrollInViewPager(viewPager);
            gestureView.getController().addOnStateChangeListener(new GestureController.OnStateChangeListener() {
                @Override
                public void onStateChanged(State state) {

                    runOnUiThread(() -> {
                        // memoryAssets is empty in tutorial mode, so zoom changes never toggle the
                        // bars or track anything there.
                        if (memoryAssets.size() > 0) {


                            // Example: pinching a photo to 1.5 hides the bars, marks the page
                            // zoomed and tracks "zoom in photo" once. Returning to 1.0 shows the
                            // bars and clears the flag. Going below 1 while not zoomed only brings
                            // back bars that were hidden.
                            if (state.getZoom() <= 1.0f && isZoom) {

                                setBarsVisible(true);
                                isZoom = false;

                            }
                            //1是原片大小
                            else if (state.getZoom() > 1.0f && !isZoom) {

                                setBarsVisible(false);
                                isZoom = true;

                                // The position captured when this page was built selects the asset
                                // whose path is tracked.
                                String path = memoryAssets.get(position).getPath();
                                new TrackBuilder.Builder(TrackType.ACTION, "zoom in photo")
                                        .photo(path)
                                        .build();

                            } else if (state.getZoom() < 1.0f) {
                                if (!barsVisible) {
                                    setBarsVisible(true);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onStateReset(State state, State state1) {

                    // A reset of the gesture state always brings the bars back and counts the page
                    // as not zoomed.
                    setBarsVisible(true);
                    isZoom = false;

                }
            });

            // A tap toggles the bars, but only when the page is not zoomed.
            gestureView.setOnClickListener(v -> {
                if (!isZoom) {
                    setBarsVisible(!barsVisible);
                }

            });

            // Opens the video player with the asset's video URL, then tracks the play by the
            // item's memory type. The button is visible only on pages treated as videos.
            imageButton.setOnClickListener(view1 -> {

                String videoUrl = memoryAssets.get(position).getVideo();
                Bundle bundle = new Bundle();
                bundle.putString("url", videoUrl);

                ActivityUtils.launchMemoryVideoActivity(MemoryAlbumActivity.this, bundle);

                if (MemoryType.TIMELAPSE.equalsType(memoryItem.getType())) {

                    TrackUtil.INSTANCE.trackActionClickDailyHighlightPlay();

                }else if(MemoryType.MONTHLY_JOURNEY.equalsType(memoryItem.getType())){

                    TrackUtil.INSTANCE.trackActionClickMonthlyJourneyPlay();

                } else {
                    new TrackBuilder.Builder(TrackType.ACTION, "click video play")
                            .source("Album")
                            .video(videoUrl)
                            .build();
                }

            });


            // A non-empty tutorialImages array means this position is a drawable id, not an asset.
            if (tutorialImages != null && tutorialImages.length > 0) {
                Glide.with(CuboApplication.getInstance())
                        .load(tutorialImages[position])
                        .fitCenter()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {

                                LogUtil.appError(LogUtil.DebugTag.MEMORY, "load tutorial image failed");
                                showLoading(false);
                                gestureView.getController().getSettings().setZoomEnabled(false);

                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {

                                showLoading(false);
                                // A loaded tutorial image is set to zoom 0.8 at the given pivot
                                // before zoom is enabled.
                                gestureView.getController().getState().zoomTo(0.8f, 0.5f, 0.5f);
                                gestureView.getController().getSettings().setZoomEnabled(true);
                                return false;
                            }
                        }).into(gestureView);
            } else {
                Glide.with(CuboApplication.getInstance())
                        .load(memoryAssets.get(position).getPath())
                        .fitCenter()
                        .dontAnimate()
                        .skipMemoryCache(false)
                        .listener(new RequestListener<Drawable>() {

                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                LogUtil.appError(LogUtil.DebugTag.MEMORY, "load post image failed");
                                showLoading(false);

                                gestureView.getController().getSettings().setZoomEnabled(false);

                                // The play button still depends on the asset, so a video whose
                                // preview failed to load can still be played.
                                if ("video".equals(memoryAssets.get(position).getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                                    imageButton.setVisibility(View.VISIBLE);
                                } else {
                                    imageButton.setVisibility(View.GONE);
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                                showLoading(false);
                                if (memoryAssets != null && memoryAssets.size() > 0) {
                                    try {
                                        // Videos get the play button and no zoom. Photos get zoom
                                        // and no button. The same photo or video rule as the menu
                                        // applies.
                                        if ("video".equals(memoryAssets.get(position).getType()) && PermissionUtils.showTimelinePostVisibility(activeDeviceId)) {
                                            imageButton.setVisibility(View.VISIBLE);
                                            gestureView.getController().getSettings().setZoomEnabled(false);
                                        } else {
                                            imageButton.setVisibility(View.GONE);
                                            gestureView.getController().getSettings().setZoomEnabled(true);

                                        }
                                    } catch (Exception e) {
                                        FirebaseCrashlytics.getInstance().recordException(e);
                                    }
                                }
                                return false;
                            }
                        }).into(gestureView);

            }

            container.addView(view);
            return view;
        }

        /**
         * Slides the toolbar and the thumbnail strip in or out over 300 ms. A call that would not
         * change barsVisible returns at once.
         */
        void setBarsVisible(boolean visible) {
            if (barsVisible == visible) {
                return;
            }
            if (visible) {
                containerLayout.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorSecondaryBackground));
                toolbar.animate().translationY(0).setDuration(300);

                scrollView.animate().translationY(0).setDuration(300);
                thumbnailOverlayLayout.animate().translationY(0).setDuration(300);

            } else {
                // The strip and overlay move down by the strip's height plus its bottom edge,
                // which takes them below the screen. For example, a height of 200 and a bottom of
                // 2000 give 2200 px.
                int dod = scrollView.getHeight() + scrollView.getBottom();
                containerLayout.setBackgroundColor(ResourcesUtils.getColor(context, R.color.colorSecondaryBackground));
                toolbar.animate().translationY(-toolbar.getHeight()).setDuration(300);

                scrollView.animate().translationY(dod).setDuration(300);
                thumbnailOverlayLayout.animate().translationY(dod).setDuration(300);

            }
            barsVisible = visible;
        }

        /**
         * Read by onBackPressed to decide whether back should reset zoom instead of closing.
         */
        private boolean checkZoomMode() {
            return isZoom;
        }

        /**
         * Clears the flag and rebuilds every page, so the gesture views come back at their default
         * scale.
         */
        private void resetZoomMode() {
            isZoom = false;
            notifyDataSetChanged();
        }

        /**
         * Replaces the adapter's own list instead of keeping the caller's, so later removals
         * change only this list.
         */
        private void addMemoryAssets(List<MemoryAsset> assets) {
            memoryAssets.clear();
            memoryAssets.addAll(assets);

            notifyDataSetChanged();
        }

        private void addTutorialImages(int[] images) {
            tutorialImages = images;

            notifyDataSetChanged();
        }

        /**
         * Returns null only when there are no assets. An index past the end of a non-empty list
         * throws IndexOutOfBoundsException, so callers must pass an index within 0 to size - 1.
         */
        private MemoryAsset getMemoryAsset(int index) {
            if (memoryAssets.size() > 0) {
                return memoryAssets.get(index);
            }
            return null;
        }

        /**
         * Returns the live list. The item and the thumbnails read it after deletions, and
         * downloadAll copies it before its loop.
         */
        private List<MemoryAsset> getMemoryAssets() {
            return memoryAssets;
        }

        private void removeMemoryAsset(MemoryAsset asset) {
            memoryAssets.remove(asset);
            notifyDataSetChanged();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes ViewPager drop and rebuild every page on each
            // notifyDataSetChanged, so removals and resets always show.
            return POSITION_NONE;
        }


        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {

            container.removeView((RelativeLayout) object);
        }

        @Override
        public int getCount() {
            // In tutorial mode the count is the drawable array's length, which relies on
            // tutorialImages having been set.
            if (isTutorialImages) {
                return tutorialImages.length;
            } else
                return memoryAssets.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
