/*
 * Keeps a process-wide, in-memory cache of ProfileItem records keyed by device id, and answers
 * per-device baby name, birthday and avatar lookups from it. Callers share one instance from
 * getInstance. They fill the cache with addProfile, updateProfile or syncProfiles, and every
 * lookup helper reads it through getProfile. The lookups that take a profileString prefer data
 * parsed from that string and fall back to the cached profile. Name lookups end with the
 * general_baby resource string when neither source gives a name.
 */
package com.cyvitia.app.camera;

import android.content.Context;

import com.cyvitia.app.R;
import com.cyvitia.app.model.BabyProfile;
import com.cyvitia.app.model.ProfileItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.threeten.bp.LocalDate;

public class ProfileManager {
    private static ProfileManager instance;
    /**
     * Keys are device ids. ConcurrentHashMap rejects null keys and values, so every stored item
     * needs a non-null device_id.
     */
    private ConcurrentHashMap<String, ProfileItem> profileMap = new ConcurrentHashMap<>();

    public LocalDate getProfileBabyBirthday(String deviceId) {
        ProfileItem profileItem = getProfile(deviceId);
        if (profileItem != null) {
            BabyProfile profile = new BabyProfile(profileItem.profile);
            return profile.birthdayDate;
        }

        return null;
    }

    /**
     * Returns the general_baby string when the device has no cached item or its profile is null. A
     * parsed profile whose baby_name is null still returns null here.
     */
    public String getProfileBabyName(Context context, String deviceId) {
        ProfileItem profileItem = getProfile(deviceId);
        if (profileItem != null) {
            if (profileItem.profile != null) {
                return new BabyProfile(profileItem.profile).baby_name;
            }
            return context.getResources().getString(R.string.general_baby);
        }

        return context.getResources().getString(R.string.general_baby);
    }

    /**
     * When the profile parsed from profileString has a non-null birthday, its birthdayDate is
     * returned. Otherwise the cached profile for deviceId is used, and that may also give null.
     */
    public LocalDate getProfileBabyBirthday(String deviceId, String profileString) {
        BabyProfile profile = new BabyProfile(profileString);
        if (profile.birthday != null) {
            return profile.birthdayDate;
        } else {
            return getProfileBabyBirthday(deviceId);
        }
    }

    /**
     * Resolution order is the name parsed from profileString, then the cached profile's name, then
     * the general_baby string.
     */
    public String getProfileBabyName(Context context, String deviceId, String profileString) {
        if (profileString != null) {
            String babyName = new BabyProfile(profileString).baby_name;
            if (babyName != null) {
                return babyName;
            } else {
                return getProfileBabyName(context, deviceId);
            }
        } else {
            return getProfileBabyName(context, deviceId);
        }
    }

    public static synchronized ProfileManager getInstance() {
        if (instance == null) {
            instance = new ProfileManager();
        }

        return instance;
    }

    public void addProfile(ProfileItem item) {
        if (item == null) {
            return;
        }
        // putIfAbsent keeps any existing entry for the same device id, so adding never overwrites.
        // updateProfile is the path that replaces an entry.
        profileMap.putIfAbsent(item.device_id, item);
    }

    public List<ProfileItem> getAllProfile() {
        List<ProfileItem> profiles = new ArrayList<>();
        for (Map.Entry<String, ProfileItem> entry : profileMap.entrySet()) {
            profiles.add(entry.getValue());
        }
        return profiles;
    }

    public List<String> getClientIds() {
        // Collections.list copies the keys into a new ArrayList, so the caller gets a snapshot it
        // may modify. syncProfiles relies on this.
        return Collections.list(profileMap.keys());
    }

    public ProfileItem getProfile(String device_id) {
        // The null check is needed because ConcurrentHashMap.get throws on a null key. An empty
        // map short-circuits to null.
        if (device_id == null || profileMap.size() <= 0) {
            return null;
        }
        return profileMap.get(device_id);
    }

    public String getProfileBabyAvatar(String deviceId) {
        ProfileItem profileItem = getProfile(deviceId);
        if (profileItem != null) {
            if (profileItem.profile != null) {
                return new BabyProfile(profileItem.profile).avatar_url;
            }
        }

        return null;
    }

    public void removeAllProfile() {
        if (profileMap.size() > 0) {
            profileMap.clear();
        }
    }

    public void removeProfile(String device_id) {
        if (profileMap.size() > 0) {
            profileMap.remove(device_id);
        }
    }

    /**
     * Makes the cache mirror the given list. An empty list clears everything; otherwise each item
     * is replaced or added, and cached ids missing from the list are removed. Example: cached {A,
     * B} with items [B, C] updates B, adds C, then removes A.
     */
    public void syncProfiles(List<ProfileItem> items) {
        // This snapshot is taken before any change. An uncached id that appears twice in items
        // goes through addProfile both times, and the first occurrence is the one kept.
        List<String> localClientIds = getClientIds();
        List<String> clientIds = new ArrayList<>();

        if (items.size() == 0) {
            removeAllProfile();
            return;
        }

        for (ProfileItem item : items) {
            if (localClientIds.contains(item.device_id)) {
                updateProfile(item);
            } else {
                addProfile(item);
            }
            clientIds.add(item.device_id);
        }

        // Whatever is left locally no longer exists on the remote side
        localClientIds.removeAll(clientIds);

        for (String deviceId : localClientIds) {
            removeProfile(deviceId);
        }
    }

    public void updateProfile(ProfileItem item) {
        if (item == null) {
            return;
        }
        profileMap.put(item.device_id, item);
    }
}
