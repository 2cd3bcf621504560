/*
 * Shows and edits one device's sharing permissions for another family member through six switches.
 * onStart shows loading and fetches the permissions for the device id taken from the fragment
 * arguments. On success, refreshPermissions copies the permission object held by PermissionUtils
 * into the switches on the UI thread. Each switch handler records a tracking event, changes one
 * field of that shared object and, when the object exists, sends the whole object as JSON through
 * updatePermission, which tracks the result. Two-way talk depends on live stream audio, and
 * checkLivestreamAudioCombination enforces this after every audio change and after every load.
 */
package com.cyvitia.app.feature.setting.sharing;

import android.os.Bundle;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseFragment;
import com.cyvitia.app.base.FragmentCommunicateCallback;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.databinding.FragmentSubsettingMemberPermissionBinding;
import com.cyvitia.app.model.Notifications;
import com.cyvitia.app.repository.UserRepository;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.google.gson.Gson;

public class SubSettingMemberPermissionFragment extends BaseFragment {

  public static String TAG = "SubSettingMemberPermissionFragment";

  private Switch switchLiveStreamAudio;
  private Switch switchTwoWaysTalk;
  private Switch switchCuboMoments;
  private Switch switchPlayback;
  private Switch switchNotifications;
  private Switch switchSleepReports;
  private TextView twoWaysTalkTitle;

  private String deviceId;

  /**
   * Keeps two-way talk usable only while live stream audio is on. When audio is off it unchecks
   * and disables the two-way talk switch, greys its title and writes false into the shared
   * permission object. If two-way talk was checked, unchecking it fires onSwitchTwoWaysTalk once
   * listeners are set, and that handler sends an update. It returns early without an activity
   * because the colour lookup needs one.
   */
  private void checkLivestreamAudioCombination() {
    if (getBaseActivity() == null) return;
    if (!switchLiveStreamAudio.isChecked()) {
      switchTwoWaysTalk.setChecked(false);
      switchTwoWaysTalk.setEnabled(false);
      twoWaysTalkTitle.setTextColor(ResourcesUtils.getColor(getBaseActivity(), R.color.colorDisabledDarkText));
      if (PermissionUtils.getUserPermission() != null) {
        PermissionUtils.getUserPermission().setTwoWaysTalk(switchTwoWaysTalk.isChecked());
      }
    } else {
      switchTwoWaysTalk.setEnabled(true);
      twoWaysTalkTitle.setTextColor(ResourcesUtils.getColor(getBaseActivity(), R.color.colorMainDarkText));
    }
  }

  /**
   * Stores the callback used for the page title and the arguments bundle; initView reads the
   * device id from that bundle under the key "device_id".
   */
  public static SubSettingMemberPermissionFragment newInstance(Bundle data,
                                                               FragmentCommunicateCallback listener) {
    SubSettingMemberPermissionFragment fragment = new SubSettingMemberPermissionFragment();
    fragment.setFragmentCommunicateCallback(listener);
    fragment.setArguments(data);
    return fragment;
  }

  @Override
  protected void initView(View view) {
    // The layout binding gets this fragment as its handlers; a null binding is skipped, and the
    // views below are still looked up with findViewById.
    FragmentSubsettingMemberPermissionBinding binding = DataBindingUtil.bind(view);
    if (binding != null) {
      binding.setHandlers(this);
    }

    if (fragmentCommunicateCallback != null) {
      fragmentCommunicateCallback.updatePageTitle(getString(R.string.family_sharing_other_family_member_permission));
    }

    // Without arguments deviceId stays null, and both the fetch and every later update are made
    // with that null id.
    if (getArguments() != null) {
      deviceId = getArguments().getString("device_id");
    }
    // Assigns the inherited progressBar field from this layout; getLoadingType returns
    // PROGRESS_BAR for this fragment.
    progressBar = view.findViewById(R.id.loading_pb);
    switchLiveStreamAudio = view.findViewById(R.id.setting_live_stream_audio_sw);
    switchTwoWaysTalk = view.findViewById(R.id.setting_two_ways_talk_sw);
    switchCuboMoments = view.findViewById(R.id.setting_cubo_moments_sw);
    switchPlayback = view.findViewById(R.id.setting_playback_sw);
    switchNotifications = view.findViewById(R.id.setting_notifications_sw);
    switchSleepReports = view.findViewById(R.id.setting_sleep_reports_sw);
    twoWaysTalkTitle = view.findViewById(R.id.setting_two_ways_talk);
  }

  @Override
  protected void initViewModel() {

  }

  @Override
  protected int getLayoutResId() {
    return R.layout.fragment_subsetting_member_permission;
  }

  @Override
  protected CuboConstants.LoadingType getLoadingType() {
    return CuboConstants.LoadingType.PROGRESS_BAR;
  }

  /**
   * Every listener ignores the isChecked argument, because each handler reads its switch's current
   * state itself, so these fields must already be set by initView.
   */
  @Override
  protected void initListeners(View view) {
    // Switch click events
    switchLiveStreamAudio.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchLiveStreamAudio());
    switchTwoWaysTalk.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchTwoWaysTalk());
    switchCuboMoments.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchCuboMoments());
    switchPlayback.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchPlayback());
    switchNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchNotification());
    switchSleepReports.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchSleepReports());
  }

  @Override
  public void onStart() {
    // Permissions are fetched again on each start, so coming back to this screen reloads them from
    // the repository.
    super.onStart();

    // Retrieve and present permission setting
    showLoading(true);
    // On success the switches are filled from whatever PermissionUtils holds at that point; on
    // failure they keep their current state and only the message is shown.
    RepositoryProvider.providerUserRepository().getUserPermission(deviceId, new UserRepository.OnFinishListener() {
      @Override
      public void onFailed(String message) {
        showLoading(false);
        showErrorMessage(message);
      }

      @Override
      public void onSuccess() {
        showLoading(false);
        refreshPermissions();
      }
    });
  }

  /**
   * Does nothing once the fragment has no activity, since both the thread hop and the colour
   * lookup need it.
   */
  private void refreshPermissions() {
    if (getBaseActivity() == null) return;
    getBaseActivity().runOnUiThread(() -> {
      // A null permission shows every switch as off. If listeners are already set, each switch
      // whose state changes here, except notifications, fires its handler, which tracks and sends an update.
      switchLiveStreamAudio.setChecked(PermissionUtils.getUserPermission() != null && PermissionUtils.getUserPermission().getLivestreamAudio());
      switchTwoWaysTalk.setChecked(PermissionUtils.getUserPermission() != null && PermissionUtils.getUserPermission().getTwoWaysTalk());
      switchCuboMoments.setChecked(PermissionUtils.getUserPermission() != null && PermissionUtils.getUserPermission().cyviTiaMoments());
      switchPlayback.setChecked(PermissionUtils.getUserPermission() != null && PermissionUtils.getUserPermission().getPlayback());
      // The notifications listener is removed while loading so that setting the switch does not
      // run onSwitchNotification, which would replace all four notification flags and send an
      // update; it is reattached right after.
      switchNotifications.setOnCheckedChangeListener(null);
      switchNotifications.setChecked(PermissionUtils.getUserPermission() != null && PermissionUtils.getUserPermission().getNotifications().getEnabled());
      switchNotifications.setOnCheckedChangeListener((buttonView, isChecked) -> onSwitchNotification());
      switchSleepReports.setChecked(PermissionUtils.getUserPermission() != null && PermissionUtils.getUserPermission().getSleepReports());
      // Runs last so that the loaded audio value decides whether two-way talk ends up enabled, and
      // can force it off.
      checkLivestreamAudioCombination();
    });
  }

  /**
   * Serializes the entire shared permission object, not only the field that changed, so each put
   * carries every current setting. On success the sent JSON is tracked as the value; on failure
   * the error is shown and tracked. Neither branch resets the switch or the shared object.
   */
  private void updatePermission() {

    String userPermissionString = new Gson().toJson(PermissionUtils.getUserPermission());
    RepositoryProvider.providerUserRepository().putUserPermission(deviceId, userPermissionString, new UserRepository.OnFinishListener() {
      @Override
      public void onFailed(String message) {
        showErrorMessage(message);
        Track t = new Track();
        t.setName("change viewer permissions");
        t.put("result", "Fail");
        t.put("message", message);
        t.put("device_id", deviceId);
        t.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
        TrackingManager.trackAction(t);
      }

      @Override
      public void onSuccess() {
        Track t = new Track();
        t.setName("change viewer permissions");
        t.put("result", "Ok");
        t.put("value", userPermissionString);
        t.put("device_id", deviceId);
        t.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
        TrackingManager.trackAction(t);
      }
    });
  }

  // click events
  public void onSwitchCuboMoments() {

    // The tracking event is recorded even when no permission object is loaded; only the update
    // below depends on it.
    Track track = new Track();
    track.setName("switch cubo moments");
    track.put("value", switchCuboMoments.isChecked() ? "On": "Off");
    track.put("device_id", deviceId);
    track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
    TrackingManager.trackAction(track);

    if (PermissionUtils.getUserPermission() != null) {
      PermissionUtils.getUserPermission().setCuboMoments(switchCuboMoments.isChecked());
      updatePermission();
    }
  }

  public void onSwitchLiveStreamAudio() {

    Track track = new Track();
    track.setName("switch audio");
    track.put("value", switchLiveStreamAudio.isChecked() ? "On": "Off");
    track.put("device_id", deviceId);
    track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
    TrackingManager.trackAction(track);
    // Runs before the audio field is written, so any update triggered by the two-way talk switch
    // being turned off goes out before this handler's own update.
    checkLivestreamAudioCombination();

    if (PermissionUtils.getUserPermission() != null) {
      PermissionUtils.getUserPermission().setLivestreamAudio(switchLiveStreamAudio.isChecked());
      updatePermission();
    }
  }

  public void onSwitchNotification() {
    Track track = new Track();
    track.setName("switch notifications");
    track.put("value", switchNotifications.isChecked() ? "On": "Off");
    track.put("device_id", deviceId);
    track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
    TrackingManager.trackAction(track);

    // Notifications are all-or-nothing here: checked builds an object with all four flags true,
    // unchecked one with all four false, whatever the flags were before.
    Notifications notifications = new Notifications(false, false,false, false);
    if (switchNotifications.isChecked()) {
      notifications = new Notifications(true, true, true,true);
    }
    if (PermissionUtils.getUserPermission() != null) {
      PermissionUtils.getUserPermission().setNotifications(notifications);
      updatePermission();
    }
  }

  public void onSwitchPlayback() {
    Track track = new Track();
    track.setName("switch playback");
    track.put("value", switchPlayback.isChecked() ? "On": "Off");
    track.put("device_id", deviceId);
    track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
    TrackingManager.trackAction(track);

    if (PermissionUtils.getUserPermission() != null) {
      PermissionUtils.getUserPermission().setPlayback(switchPlayback.isChecked());
      updatePermission();
    }
  }

  /**
   * Same pattern as the other handlers: track the new state, then, only when a permission object
   * exists, write the field and send the whole object.
   */
  public void onSwitchSleepReports() {
    Track track = new Track();
    track.setName("switch sleep reports");
    track.put("value", switchSleepReports.isChecked() ? "On": "Off");
    track.put("device_id", deviceId);
    track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
    TrackingManager.trackAction(track);

    if (PermissionUtils.getUserPermission() != null) {
      PermissionUtils.getUserPermission().setSleepReports(switchSleepReports.isChecked());
      updatePermission();
    }
  }

  /**
   * Also runs when checkLivestreamAudioCombination unchecks this switch, so turning audio off can
   * record a two-way talk event and send an update.
   */
  public void onSwitchTwoWaysTalk() {
    Track track = new Track();
    track.setName("switch two ways talk");
    track.put("value", switchTwoWaysTalk.isChecked() ? "On": "Off");
    track.put("device_id", deviceId);
    track.put("device_tag", CameraManager.getInstance().getDeviceTag(deviceId));
    TrackingManager.trackAction(track);

    if (PermissionUtils.getUserPermission() != null) {
      PermissionUtils.getUserPermission().setTwoWaysTalk(switchTwoWaysTalk.isChecked());
      updatePermission();
    }
  }

}
