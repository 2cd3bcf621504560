/*
 * Resolves the views of the fragment_posts layout once and exposes them as public final fields,
 * two of which are nested bindings built from the bar and header_temp_humid views. Both inflate
 * overloads delegate to bind. It walks twenty-eight child ids in a fixed order, and whenever it
 * finds either of those two views it wraps it in its own binding before going on. If every lookup
 * succeeds, the new instance's getRoot returns the inflated root. The first absent id ends the
 * walk and raises a NullPointerException naming it. Nothing is queried again after construction.
 */
package com.cyvitia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.memory.view.CameraStateView;
import com.google.android.material.tabs.TabLayout;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Implements ViewBinding; getRoot returns the ConstraintLayout that bind received, narrowing the
 * interface's View return type.
 */
public final class FragmentPostsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Held as a plain View, so any view class at background_camera_effect satisfies the lookup; only
   * its presence is checked.
   */
  @NonNull
  public final View backgroundCameraEffect;

  /**
   * Not a view but a binding built over the view with id bar, so that section's views are reached
   * through this object.
   */
  @NonNull
  public final LayoutPadStatusBarBinding bar;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ImageView btnPlaylist;

  @NonNull
  public final ImageView btnSchedule;

  @NonNull
  public final ImageButton cameraBtn;

  @NonNull
  public final ConstraintLayout cameraLayout;

  @NonNull
  public final TabLayout cameraTabLayout;

  @NonNull
  public final ViewPager cameraViewPager;

  @NonNull
  public final ConstraintLayout contentCtl;

  @NonNull
  public final ConstraintLayout headerLayout;

  /**
   * Likewise a nested binding, made from the view with id header_temp_humid.
   */
  @NonNull
  public final LayoutMemorySectionHeaderTempHumidBinding headerTempHumid;

  @NonNull
  public final RecyclerView homeContentRv;

  @NonNull
  public final CardView homeMoreCv;

  @NonNull
  public final ImageView homeMoreIv;

  @NonNull
  public final ConstraintLayout lullabiesLayout;

  @NonNull
  public final TextView lullabiesText;

  @NonNull
  public final LinearLayout lyBarInfo;

  @NonNull
  public final CameraStateView noCameraStateView;

  @NonNull
  public final TextView onlineUserCountTv;

  @NonNull
  public final ConstraintLayout onlineUserCtl;

  @NonNull
  public final ProgressBar pbPlay;

  @NonNull
  public final TextView recordingProgressTimeText;

  @NonNull
  public final SlidingUpPanelLayout slidingLayout;

  @NonNull
  public final ImageView splitScreenIv;

  @NonNull
  public final ImageView splitScreenSeparatorLineVertical;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final RelativeLayout tabContainer;

  /**
   * Private; bind is the only caller, and it passes the two nested bindings in place of the raw
   * bar and header_temp_humid views.
   */
  private FragmentPostsBinding(@NonNull ConstraintLayout rootView,
      @NonNull View backgroundCameraEffect, @NonNull LayoutPadStatusBarBinding bar,
      @NonNull ImageView btnPlay, @NonNull ImageView btnPlaylist, @NonNull ImageView btnSchedule,
      @NonNull ImageButton cameraBtn, @NonNull ConstraintLayout cameraLayout,
      @NonNull TabLayout cameraTabLayout, @NonNull ViewPager cameraViewPager,
      @NonNull ConstraintLayout contentCtl, @NonNull ConstraintLayout headerLayout,
      @NonNull LayoutMemorySectionHeaderTempHumidBinding headerTempHumid,
      @NonNull RecyclerView homeContentRv, @NonNull CardView homeMoreCv, @NonNull ImageView homeMoreIv,
      @NonNull ConstraintLayout lullabiesLayout, @NonNull TextView lullabiesText,
      @NonNull LinearLayout lyBarInfo, @NonNull CameraStateView noCameraStateView,
      @NonNull TextView onlineUserCountTv, @NonNull ConstraintLayout onlineUserCtl,
      @NonNull ProgressBar pbPlay, @NonNull TextView recordingProgressTimeText,
      @NonNull SlidingUpPanelLayout slidingLayout, @NonNull ImageView splitScreenIv,
      @NonNull ImageView splitScreenSeparatorLineVertical,
      @NonNull SwipeRefreshLayout swipeRefreshLayout, @NonNull RelativeLayout tabContainer) {
    this.rootView = rootView;
    this.backgroundCameraEffect = backgroundCameraEffect;
    this.bar = bar;
    this.btnPlay = btnPlay;
    this.btnPlaylist = btnPlaylist;
    this.btnSchedule = btnSchedule;
    this.cameraBtn = cameraBtn;
    this.cameraLayout = cameraLayout;
    this.cameraTabLayout = cameraTabLayout;
    this.cameraViewPager = cameraViewPager;
    this.contentCtl = contentCtl;
    this.headerLayout = headerLayout;
    this.headerTempHumid = headerTempHumid;
    this.homeContentRv = homeContentRv;
    this.homeMoreCv = homeMoreCv;
    this.homeMoreIv = homeMoreIv;
    this.lullabiesLayout = lullabiesLayout;
    this.lullabiesText = lullabiesText;
    this.lyBarInfo = lyBarInfo;
    this.noCameraStateView = noCameraStateView;
    this.onlineUserCountTv = onlineUserCountTv;
    this.onlineUserCtl = onlineUserCtl;
    this.pbPlay = pbPlay;
    this.recordingProgressTimeText = recordingProgressTimeText;
    this.slidingLayout = slidingLayout;
    this.splitScreenIv = splitScreenIv;
    this.splitScreenSeparatorLineVertical = splitScreenSeparatorLineVertical;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.tabContainer = tabContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach; the caller must put getRoot into a view hierarchy
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPostsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the root get layout params suited to
    // that parent; the optional attach is done by hand next.
    View root = inflater.inflate(R.layout.fragment_posts, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here, before any view
      // lookup happens.
      parent.addView(root);
    }
    // The lookups run on the root whether or not it was attached, so a failed bind after attaching
    // leaves the root added to the parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPostsBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block to the shared error below,
    // with id holding the view that was not found.
    int id;
    missingId: {
      // Ids are checked in this order, so with several absent views only the earliest is named; if
      // btn_play and tab_container are both absent, id stays R.id.btn_play.
      id = R.id.background_camera_effect;
      View backgroundCameraEffect = ViewBindings.findChildViewById(rootView, id);
      if (backgroundCameraEffect == null) {
        break missingId;
      }

      id = R.id.bar;
      // Fetched as a plain View because it is only handed to the nested binding below.
      View bar = ViewBindings.findChildViewById(rootView, id);
      if (bar == null) {
        break missingId;
      }
      // Called only after the null check above, so the nested bind always receives a real view;
      // how it treats a view lacking its own children is decided in that bind, not by the shared
      // error of this method.
      LayoutPadStatusBarBinding binding_bar = LayoutPadStatusBarBinding.bind(bar);

      id = R.id.btn_play;
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btn_playlist;
      ImageView btnPlaylist = ViewBindings.findChildViewById(rootView, id);
      if (btnPlaylist == null) {
        break missingId;
      }

      id = R.id.btn_schedule;
      ImageView btnSchedule = ViewBindings.findChildViewById(rootView, id);
      if (btnSchedule == null) {
        break missingId;
      }

      id = R.id.camera_btn;
      ImageButton cameraBtn = ViewBindings.findChildViewById(rootView, id);
      if (cameraBtn == null) {
        break missingId;
      }

      id = R.id.camera_layout;
      ConstraintLayout cameraLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.camera_tab_layout;
      TabLayout cameraTabLayout = ViewBindings.findChildViewById(rootView, id);
      if (cameraTabLayout == null) {
        break missingId;
      }

      id = R.id.camera_view_pager;
      ViewPager cameraViewPager = ViewBindings.findChildViewById(rootView, id);
      if (cameraViewPager == null) {
        break missingId;
      }

      id = R.id.content_ctl;
      ConstraintLayout contentCtl = ViewBindings.findChildViewById(rootView, id);
      if (contentCtl == null) {
        break missingId;
      }

      id = R.id.header_layout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.header_temp_humid;
      // Same pattern as bar: presence is checked here, then the view is wrapped by its own
      // binding.
      View headerTempHumid = ViewBindings.findChildViewById(rootView, id);
      if (headerTempHumid == null) {
        break missingId;
      }
      // The nested binding, not the raw view, is what ends up stored in headerTempHumid.
      LayoutMemorySectionHeaderTempHumidBinding binding_headerTempHumid = LayoutMemorySectionHeaderTempHumidBinding.bind(headerTempHumid);

      id = R.id.home_content_rv;
      RecyclerView homeContentRv = ViewBindings.findChildViewById(rootView, id);
      if (homeContentRv == null) {
        break missingId;
      }

      id = R.id.home_more_cv;
      CardView homeMoreCv = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreCv == null) {
        break missingId;
      }

      id = R.id.home_more_iv;
      ImageView homeMoreIv = ViewBindings.findChildViewById(rootView, id);
      if (homeMoreIv == null) {
        break missingId;
      }

      id = R.id.lullabies_layout;
      ConstraintLayout lullabiesLayout = ViewBindings.findChildViewById(rootView, id);
      if (lullabiesLayout == null) {
        break missingId;
      }

      id = R.id.lullabies_text;
      TextView lullabiesText = ViewBindings.findChildViewById(rootView, id);
      if (lullabiesText == null) {
        break missingId;
      }

      id = R.id.ly_bar_info;
      LinearLayout lyBarInfo = ViewBindings.findChildViewById(rootView, id);
      if (lyBarInfo == null) {
        break missingId;
      }

      id = R.id.no_camera_state_view;
      // Assigned to a CameraStateView variable, so a view of another class under this id fails
      // with ClassCastException rather than being skipped.
      CameraStateView noCameraStateView = ViewBindings.findChildViewById(rootView, id);
      if (noCameraStateView == null) {
        break missingId;
      }

      id = R.id.online_user_count_tv;
      TextView onlineUserCountTv = ViewBindings.findChildViewById(rootView, id);
      if (onlineUserCountTv == null) {
        break missingId;
      }

      id = R.id.online_user_ctl;
      ConstraintLayout onlineUserCtl = ViewBindings.findChildViewById(rootView, id);
      if (onlineUserCtl == null) {
        break missingId;
      }

      id = R.id.pb_play;
      ProgressBar pbPlay = ViewBindings.findChildViewById(rootView, id);
      if (pbPlay == null) {
        break missingId;
      }

      id = R.id.recording_progress_time_text;
      TextView recordingProgressTimeText = ViewBindings.findChildViewById(rootView, id);
      if (recordingProgressTimeText == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      // The view at sliding_layout must be a SlidingUpPanelLayout, or this assignment throws
      // ClassCastException.
      SlidingUpPanelLayout slidingLayout = ViewBindings.findChildViewById(rootView, id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.split_screen_iv;
      ImageView splitScreenIv = ViewBindings.findChildViewById(rootView, id);
      if (splitScreenIv == null) {
        break missingId;
      }

      id = R.id.split_screen_separator_line_vertical;
      ImageView splitScreenSeparatorLineVertical = ViewBindings.findChildViewById(rootView, id);
      if (splitScreenSeparatorLineVertical == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      id = R.id.tab_container;
      RelativeLayout tabContainer = ViewBindings.findChildViewById(rootView, id);
      if (tabContainer == null) {
        break missingId;
      }

      // Reached only when all twenty-eight lookups succeeded, so every field, nested bindings
      // included, is non-null as its annotation states.
      return new FragmentPostsBinding((ConstraintLayout) rootView, backgroundCameraEffect,
          binding_bar, btnPlay, btnPlaylist, btnSchedule, cameraBtn, cameraLayout, cameraTabLayout,
          cameraViewPager, contentCtl, headerLayout, binding_headerTempHumid, homeContentRv,
          homeMoreCv, homeMoreIv, lullabiesLayout, lullabiesText, lyBarInfo, noCameraStateView,
          onlineUserCountTv, onlineUserCtl, pbPlay, recordingProgressTimeText, slidingLayout,
          splitScreenIv, splitScreenSeparatorLineVertical, swipeRefreshLayout, tabContainer);
    }
    // getResourceName yields the full package:type/entry name, so the message identifies the
    // missing view by name instead of a raw int.
    String missingId = rootView.getResources().getResourceName(id);
    // No partly filled binding escapes: one absent view aborts the whole bind with this exception,
    // for example one whose message ends in id/tab_container.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
