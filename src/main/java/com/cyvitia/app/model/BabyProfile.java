/*
 * Holds a baby's avatar URL, name, birthday text and gender, read from and written back to a JSON
 * string with the keys avatar, baby, birth and gender. Parsing the birthday fills birthdayDate and
 * the integers bYear, bMonth and bDay. Those integers stay -1 until a date is parsed or set
 * through updateBirthday. updateBirthday keeps the text form and the parsed date in step, while
 * the other update methods only replace their own string field.
 */
package com.cyvitia.app.model;

import androidx.room.Ignore;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import java.io.Serializable;

import org.json.JSONObject;
import org.threeten.bp.LocalDate;
import org.threeten.bp.format.DateTimeFormatter;

public class BabyProfile implements Serializable {
    public String avatar_url;
    public String baby_name;
    public String birthday;
    public String gender;

    public LocalDate birthdayDate;

    @Ignore public int bYear = -1;
    @Ignore public int bMonth = -1;
    @Ignore public int bDay = -1;

    public BabyProfile() {
        this.avatar_url = null;
        this.baby_name = null;
        this.birthday = null;
        this.gender = null;
        this.birthdayDate = null;
    }

    /**
     * A null string, the text "null" or "{}" leaves every field null. Each key is copied only if
     * present. Any exception is printed and ends parsing, and the fields set so far keep their
     * values.
     */
    public BabyProfile(String data) {
        try {
            if (data != null && !data.equals("null") && !data.equals("{}")) {
                JSONObject json = new JSONObject(data);
                if (json.has("avatar")) {
                    this.avatar_url = json.getString("avatar");
                }

                if (json.has("baby")) {
                    this.baby_name = json.getString("baby");
                }

                // birthday stays null when the key is absent. The check below treats that like
                // JSONObject.NULL, because NULL.equals(null) is true, so length() is never called
                // on null.
                if (json.has("birth")) {
                    this.birthday = json.getString("birth");
                }

                if (json.has("gender")) {
                    this.gender = json.getString("gender");
                }

                // birthday may be missing or an empty string
                if (!JSONObject.NULL.equals(this.birthday) && this.birthday.length() > 0) {
                    try {
                        // A 10-character value such as 2020-05-17 is read as a plain date. Any
                        // other length goes to the timestamp pattern, where 2020-05-17T08:30:00Z
                        // gives the date 2020-05-17 with bYear 2020, bMonth 5 and bDay 17.
                        if (this.birthday.length() == 10) {
                            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
                            this.birthdayDate = LocalDate.parse(this.birthday, dtf);
                        } else {
                            // otherwise expect a full timestamp
                            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                            this.birthdayDate = LocalDate.parse(this.birthday, dtf);
                        }
                        // The parts are filled only after birthdayDate is assigned, because each
                        // of these setters reads it.
                        setBirthYear();
                        setBirthMonth();
                        setBirthDay();
                    } catch (Exception e) {
                        DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'");
                        this.birthdayDate = LocalDate.parse(this.birthday, dtf);
                        setBirthYear();
                        setBirthMonth();
                        setBirthDay();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies one part of birthdayDate. If birthdayDate is null, the exception is recorded and the
     * field keeps its previous value, which is -1 by default. The month and year setters below
     * behave the same way.
     */
    private void setBirthDay() {
        try {
            this.bDay = this.birthdayDate.getDayOfMonth();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setBirthMonth() {
        try {
            this.bMonth = this.birthdayDate.getMonthValue();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    private void setBirthYear() {
        try {
            this.bYear = this.birthdayDate.getYear();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    /**
     * Writes the four string fields under the same keys the constructor reads, so the output
     * parses back into the same strings. JSONObject.put removes a key whose value is null, so
     * unset fields are left out. The parsed date parts are not written. Returns an empty string if
     * building the JSON fails.
     */
    public String convertToJSONString() {
        try {
            JSONObject json = new JSONObject();
            json.put("avatar", avatar_url);
            json.put("baby", baby_name);
            json.put("birth", birthday);
            json.put("gender", gender);
            return json.toString();
        } catch (Exception e) {
            LogUtil.appError(LogUtil.DebugTag.PROFILE, "parse baby profile to json failed, message=" + e.getMessage());
        }
        return "";
    }

    /**
     * Returns true when the name, birthday or gender is null or empty. avatar_url is not required.
     */
    public boolean isDataIncomplete() {
        return (this.baby_name == null || this.baby_name.isEmpty()) ||
                (this.birthday == null || this.birthday.isEmpty()) ||
                (this.gender == null || this.gender.isEmpty());
    }

    public void updateAvatarURL(String uri) {
        this.avatar_url = uri;
    }

    public void updateBabyName(String name) {
        this.baby_name = name;
    }

    /**
     * month and day are 1-based. LocalDate.of rejects an invalid date such as (2021, 2, 30), and
     * that exception is recorded before any field changes. A valid call such as (2021, 3, 7)
     * stores birthday as 2021-03-07 and refreshes the three date parts.
     */
    public void updateBirthday(int year, int month, int day) {
        try {
            this.birthdayDate = LocalDate.of(year, month, day);
            DateTimeFormatter dtf = DateTimeFormatter.ofPattern("yyyy-MM-dd");
            this.birthday = this.birthdayDate.format(dtf);
            setBirthYear();
            setBirthMonth();
            setBirthDay();
        } catch (Exception e) {
            FirebaseCrashlytics.getInstance().recordException(e);
        }
    }

    public void updateGender(String gender) {
        this.gender = gender;
    }
}
