/*
 * Holds the baby profile being edited for one camera device and publishes edits to the UI through
 * LiveData. Screens load a profile with setCurrentBabyProfile, then call the update methods, which
 * change that shared object in place and raise change flags. updateProfile serializes the edited
 * profile to JSON and looks up the stored row on a background thread. It then calls the device
 * repository and mirrors the result into the local Room table and an analytics event before
 * notifying the caller.
 */
package com.cyvitia.app.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.ProfileManager;
import com.cyvitia.app.database.ProfileItemDB;
import com.cyvitia.app.database.dao.ProfileItemDao;
import com.cyvitia.app.model.BabyProfile;
import com.cyvitia.app.model.ProfileItem;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.v2.repository.listener.OnFinishListener;
import com.cyvitia.app.v2.repository.provider.RepositoryProvider;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.threeten.bp.format.DateTimeFormatter;

public class ProfileViewModel extends AndroidViewModel {
    public interface GetAvatarUrlListener {
        void onResult(String url);
    }

    public interface UpdateProfileListener {
        void onFailed(String message);
        void onSuccess();
    }

    /**
     * Appended to the avatar name in getUploadAvatarUrl, so "avatar1" requests an upload location
     * for "avatar1.jpg".
     */
    private final static String EXT_NAME = ".jpg";
    /**
     * Created only in getBabyProfileLiveData, so that getter must run before setCurrentBabyProfile
     * or any updateBaby method that posts to it.
     */
    private MutableLiveData<BabyProfile> babyProfile;
    /**
     * Starts false in the constructor; updateBabyName can set it back to false when the name
     * becomes empty.
     */
    private MutableLiveData<Boolean> babyProfileChanged;
    private MutableLiveData<Boolean> babyAvatarChanged;

    /**
     * The one profile instance every update method changes in place; it must be set before any
     * update or updateProfile call.
     */
    private BabyProfile currentBabyProfile;
    private ProfileItemDao profileDao;
    /**
     * A single worker thread, so updateProfile tasks run one at a time in the order they were
     * submitted.
     */
    private ExecutorService executorService;

    public ProfileViewModel(@NonNull Application application) {
        super(application);
        profileDao = ProfileItemDB.get(application).profileItemDao();
        executorService = Executors.newSingleThreadExecutor();
        
        babyProfileChanged = new MutableLiveData<>();
        babyProfileChanged.setValue(false);
        babyAvatarChanged = new MutableLiveData<>();
        babyAvatarChanged.setValue(false);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // shutdown stops new tasks from being accepted but lets an already queued updateProfile
        // task finish.
        executorService.shutdown();
    }

    public MutableLiveData<Boolean> getBabyAvatarChanged() {
        return babyAvatarChanged;
    }

    public MutableLiveData<Boolean> getBabyProfileChanged() {
        return babyProfileChanged;
    }

    public MutableLiveData<BabyProfile> getBabyProfileLiveData() {
        if ( babyProfile == null ) {
            babyProfile = new MutableLiveData<>();
        }
        return babyProfile;
    }

    public BabyProfile getCurrentBabyProfile() {
        return currentBabyProfile;
    }

    /**
     * Falls back to the localized general_baby string when ProfileManager has no name for the
     * device.
     */
    public String getProfileBabyName(String deviceID) {
        String babyName = ProfileManager.getInstance().getProfileBabyName(getApplication(), deviceID);
        if ( babyName != null ) {
            return babyName;
        } else {
            return getApplication().getResources().getString(R.string.general_baby);
        }
    }

    public ProfileItem getProfileItem(String deviceID) {
        return ProfileManager.getInstance().getProfile(deviceID);
    }

    public void getUploadAvatarUrl(String avatarName, GetAvatarUrlListener listener) {
        // Asks for exactly one upload location, passing a one-element array, and forwards the
        // returned URL only when a listener was given.
        RepositoryProvider.providerUserRepository().getUploadLocationUrl(new String[]{ avatarName + EXT_NAME }, url -> {
            if ( listener != null ) {
                listener.onResult(url);
            }
        });
    }

    public void setCurrentBabyProfile(BabyProfile babyProfile) {
        currentBabyProfile = babyProfile;
        // postValue is used so this and the update methods may be called from any thread;
        // observers receive the value on the main thread.
        this.babyProfile.postValue(currentBabyProfile);
    }

    /**
     * Only the avatar flag is raised here; the profile LiveData is not re-posted, so observers of
     * babyProfile see the new URL only on their next read.
     */
    public void updateBabyAvatar(String url) {
        currentBabyProfile.updateAvatarURL(url);
        this.babyAvatarChanged.postValue(true);
    }

    public void updateBabyBirthday(int year, int month, int date) {
        currentBabyProfile.updateBirthday(year, month, date);
        babyProfile.postValue(currentBabyProfile);
        babyProfileChanged.postValue(true);
    }

    public void updateBabyGender(String gender) {
        currentBabyProfile.updateGender(gender);
        babyProfile.postValue(currentBabyProfile);
        babyProfileChanged.postValue(true);
    }

    /**
     * The change flag follows the name's length: "" posts false and "Anna" posts true, so an empty
     * name marks the profile as not changed even though the object was updated.
     */
    public void updateBabyName(String name) {
        currentBabyProfile.updateBabyName(name);
        babyProfile.postValue(currentBabyProfile);

        if ( name.length() > 0 ) {
            babyProfileChanged.postValue(true);
        } else {
            babyProfileChanged.postValue(false);
        }
    }

    public void updateProfile(String deviceID, UpdateProfileListener listener) {
        // The JSON is captured on the calling thread before queuing, so edits made after this call
        // do not change what is sent or stored.
        String profileString = currentBabyProfile.convertToJSONString();

        // Updates an existing stored profile, otherwise creates a new one
        executorService.execute(() -> {
            // The DAO lookup runs on the executor because Room queries are not allowed on the main
            // thread; the result picks update (put) or create (post).
            ProfileItem profileItem = profileDao.getProfileItem(deviceID);
            if ( profileItem != null ) {
                RepositoryProvider.providerDeviceRepository().putProfile(deviceID, profileString, new OnFinishListener() {
                    @Override
                    public void onSuccess() {
                        // The local row is written only after the server accepts the profile, so a
                        // failed request leaves the stored copy unchanged.
                        profileItem.device_id = deviceID;
                        profileItem.profile = profileString;
                        profileDao.insertProfileItem(profileItem);
                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
                        // Reads currentBabyProfile at callback time, not the captured JSON, and
                        // formats the birthday as eight digits with year, month and day in that
                        // order, or "" when unset.
                        String babyBirth = currentBabyProfile.birthdayDate != null ? currentBabyProfile.birthdayDate.format(formatter) : "";
                        // A gender of "0" is tracked as "boy", any other non-null value as "girl",
                        // and null as an empty string.
                        String babyGender = currentBabyProfile.gender != null ? (currentBabyProfile.gender.equals("0"))? ("boy") : ("girl") : "";

                        Track trackData = new Track();
                        trackData.setName("click baby profile save");
                        trackData.put("result", "Ok");
                        trackData.put("device_id", deviceID);
                        trackData.put("baby_birth", babyBirth);
                        trackData.put("baby_gender", babyGender);
                        TrackingManager.trackAction(trackData);

                        if ( listener != null ) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        // The failure event carries the repository message instead of birthday and
                        // gender, under the same event name as the success event.
                        Track trackData = new Track();
                        trackData.setName("click baby profile save");
                        trackData.put("result", "Fail");
                        trackData.put("device_id", deviceID);
                        trackData.put("message", message);
                        TrackingManager.trackAction(trackData);

                        if ( listener != null ) {
                            listener.onFailed(message);
                        }
                    }
                });
            } else {
                RepositoryProvider.providerDeviceRepository().postProfile(deviceID, profileString, new OnFinishListener() {
                    @Override
                    public void onSuccess() {
                        // No stored row exists on this path, so a fresh ProfileItem is built and
                        // inserted once the server has created the profile.
                        ProfileItem newProfileItem = new ProfileItem();
                        newProfileItem.device_id = deviceID;
                        newProfileItem.profile = profileString;
                        profileDao.insertProfileItem(newProfileItem);

                        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd");
                        String babyBirth = currentBabyProfile.birthdayDate != null ? currentBabyProfile.birthdayDate.format(formatter) : "";
                        String babyGender = currentBabyProfile.gender != null ? (currentBabyProfile.gender.equals("0"))? ("boy") : ("girl") : "";

                        Track trackData = new Track();
                        trackData.setName("click baby profile save");
                        trackData.put("result", "Ok");
                        trackData.put("device_id", deviceID);
                        trackData.put("baby_birth", babyBirth);
                        trackData.put("baby_gender", babyGender);
                        TrackingManager.trackAction(trackData);

                        if ( listener != null ) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailed(String message) {
                        Track trackData = new Track();
                        trackData.setName("click baby profile save");
                        trackData.put("result", "Fail");
                        trackData.put("device_id", deviceID);
                        trackData.put("message", message);
                        TrackingManager.trackAction(trackData);

                        if ( listener != null ) {
                            listener.onFailed(message);
                        }
                    }
                });
            }
        });
    }
}
