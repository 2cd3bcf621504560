/*
 * Lets the user edit a baby profile (name, birthday, gender and a round avatar) for the device
 * whose id arrives in the "device_id" extra. The activity reads that id in initView, seeds
 * ProfileViewModel with a BabyProfile built from the matching stored item, and redraws the form
 * whenever the view model's profile LiveData emits. Edits go back to the view model as they
 * happen: the name on focus loss, back and save, the birthday and gender from their dialogs, and
 * the avatar URL after upload. Saving first crops and uploads any newly picked image, then pushes
 * the name and asks the view model to update the profile, finishing with RESULT_OK on success.
 */
package com.cyvitia.app.feature.babyprofile;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;

import cloud.vellafen.cubo.camera.util.LogUtil;

import com.alexvasilkov.gestures.Settings;
import com.alexvasilkov.gestures.State;
import com.alexvasilkov.gestures.views.GestureImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.cyvitia.app.R;
import com.cyvitia.app.base.BaseActivity;
import com.cyvitia.app.model.BabyProfile;
import com.cyvitia.app.model.ProfileItem;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.cyvitia.app.viewmodel.ProfileViewModel;

import java.io.IOException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Calendar;

public class BabyProfileActivity extends BaseActivity {

    private ProfileViewModel profileViewModel;

    private LinearLayout layout_baby_profile_birthday, layout_baby_profile_gender;
    private RelativeLayout btn_edit_avatar;
    private EditText baby_profile_name;
    private ImageView baby_profile_avatar;
    private TextView baby_profile_gender, baby_profile_birthday;
    private View frame_avatar;
    private TextView btn_choose_avatar, btn_cancel_avatar;
    private GestureImageView image_gesture;
    private MenuItem menuSave;
    /**
     * Set once the remote avatar has either loaded or failed, so later profile emissions do not
     * start the URL load again.
     */
    private boolean avatar_loaded = false;
    /**
     * Gender labels, indexed by the profile's gender string: "0" selects the first label and "1"
     * the second.
     */
    private CharSequence[] genderItems = null;
    /**
     * Twelve localized month names in calendar order, so index 0 is January; filled in initView
     * before any birthday is formatted.
     */
    private ArrayList<String> monthItems = null;
    /**
     * Stays null when the launching intent has no "device_id" extra; uploadBabyAvatar then returns
     * at once.
     */
    private String activeDeviceId;
    /**
     * Square crop of the picked image made by crop(); null until the user confirms a crop, which
     * makes the save path skip the upload.
     */
    private Bitmap bitmapAvatar;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_baby_profile;
    }

    @Override
    protected CuboConstants.LoadingType getLoadingType() {
        return CuboConstants.LoadingType.PROGRESS_BAR;
    }

    @Override
    protected ConstraintLayout getRootLayout() {
        return findViewById(R.id.root_layout);
    }

    @Override
    protected void initEvents() {
        // Opens the system picker; the result is handled in onActivityResult, which shows the crop
        // frame.
        btn_edit_avatar.setOnClickListener(actionEditAvatarListener);

        baby_profile_name.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Re-evaluated on every keystroke so an emptied name disables Save immediately.
                checkSaveButtonEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Pushes the typed name into the view model only when focus leaves the field, not per
        // keystroke.
        baby_profile_name.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus && baby_profile_name != null) {
                updateBabyName();
            }
        });

        // The birthday and gender handlers clear the name field's focus first, so the focus
        // listener writes the typed name before the dialog changes the profile.
        layout_baby_profile_birthday.setOnClickListener(v -> {
            baby_profile_name.clearFocus();

            Calendar c = Calendar.getInstance();
            Calendar cMin = Calendar.getInstance();
            Calendar cMax = Calendar.getInstance();

            // The picker allows dates from five years before today up to five years after it.
            cMin.add(Calendar.YEAR, -5);
            cMax.add(Calendar.YEAR, 5);

            BabyProfile profile = profileViewModel.getCurrentBabyProfile();
            // A field value of -1 means "not set" and falls back to today. The profile month is
            // 1-based but DatePickerDialog expects 0-based, so a stored bMonth of 3 opens the
            // picker on month index 2.
            int year = (profile.bYear > -1)
                    ? profile.bYear
                    : c.get(Calendar.YEAR);
            int monthOfYear = (profile.bMonth > -1)
                    ? profile.bMonth - 1
                    : c.get(Calendar.MONTH);
            int dayOfMonth = (profile.bDay > -1)
                    ? profile.bDay
                    : c.get(Calendar.DAY_OF_MONTH);

            DatePickerDialog datePickerDialog = new DatePickerDialog(this, dateSetListener, year, monthOfYear, dayOfMonth);
            datePickerDialog.getDatePicker().setMinDate(cMin.getTime().getTime());
            datePickerDialog.getDatePicker().setMaxDate(cMax.getTime().getTime());
            datePickerDialog.show();
        });

        layout_baby_profile_gender.setOnClickListener(v -> {
            baby_profile_name.clearFocus();
            showGenderSettingDialog();
        });

        btn_cancel_avatar.setOnClickListener(v -> frame_avatar.setVisibility(View.GONE));

        btn_choose_avatar.setOnClickListener(actionChooseAvatarListener);
    }

    /**
     * Builds the display text with bMonth as a 1-based index into monthItems. For example, bMonth
     * 3, bDay 7, bYear 2021 picks monthItems.get(2) and gives "<third month name> 07, 2021". A
     * month outside -1..12 returns "", which the caller shows as the placeholder hint.
     */
    @SuppressLint("DefaultLocale")
    private String convertDisplayBirthday(BabyProfile babyProfile) {
        if (babyProfile.bMonth > -1 && babyProfile.bMonth <= 12)
            return String.format("%s %02d, %d", monthItems.get(babyProfile.bMonth - 1), babyProfile.bDay, babyProfile.bYear);
        else return "";
    }

    @Override
    protected void setupObservers() {
        // Only records a screen view; the profile LiveData observers are registered in
        // initViewModel.
        Track track = new Track();
        track.setName("BabyProfile");
        TrackingManager.trackScreen(track);
    }

    /**
     * Save is enabled only when the name, birthday and gender views all hold text; a hint alone
     * counts as empty. Before onCreateOptionsMenu has run, menuSave is null and the call does
     * nothing.
     */
    public void checkSaveButtonEnabled() {
        if (menuSave != null) {
            boolean enabled = (baby_profile_name.getText().length() > 0)
                    && (baby_profile_birthday.getText().length() > 0)
                    && (baby_profile_gender.getText().length() > 0);
            menuSave.setEnabled(enabled);
        }
    }

    @Override
    protected void initView() {

        // take the device whose baby profile is edited
        if (getIntent() != null) {
            // Without the extra, activeDeviceId stays null; initViewModel then looks up a profile
            // with a null id.
            if (getIntent().hasExtra("device_id")) {
                this.activeDeviceId = getIntent().getStringExtra("device_id");
            }
        }

        genderItems = new CharSequence[]{
                getResources().getString(R.string.profile_gender_boy),
                getResources().getString(R.string.profile_gender_girl)
        };

        monthItems = new ArrayList<>();
        monthItems.add(getResources().getString(R.string.general_january));
        monthItems.add(getResources().getString(R.string.general_february));
        monthItems.add(getResources().getString(R.string.general_march));
        monthItems.add(getResources().getString(R.string.general_april));
        monthItems.add(getResources().getString(R.string.general_may));
        monthItems.add(getResources().getString(R.string.general_june));
        monthItems.add(getResources().getString(R.string.general_july));
        monthItems.add(getResources().getString(R.string.general_august));
        monthItems.add(getResources().getString(R.string.general_september));
        monthItems.add(getResources().getString(R.string.general_october));
        monthItems.add(getResources().getString(R.string.general_november));
        monthItems.add(getResources().getString(R.string.general_december));

        Toolbar mToolbar = (Toolbar) findViewById(R.id.m_toolbar);
        setSupportActionBar(mToolbar);
        mToolbar.setNavigationOnClickListener(v -> onBackPressed());

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }

        btn_edit_avatar = findViewById(R.id.btn_edit_avatar);
        baby_profile_avatar = findViewById(R.id.baby_profile_avatar);
        baby_profile_name = findViewById(R.id.baby_profile_name);
        layout_baby_profile_birthday = findViewById(R.id.layout_baby_profile_birthday);
        baby_profile_birthday = findViewById(R.id.baby_profile_birthday);
        layout_baby_profile_gender = findViewById(R.id.layout_baby_profile_gender);
        baby_profile_gender = findViewById(R.id.baby_profile_gender);
        progressBar = findViewById(R.id.progress_indicator);
        showLoading(false);

        frame_avatar = findViewById(R.id.avatar_frame);
        frame_avatar.setVisibility(View.GONE);
        btn_cancel_avatar = findViewById(R.id.btn_cancel_avatar);
        btn_choose_avatar = findViewById(R.id.btn_choose_avatar);

        image_gesture = findViewById(R.id.image_gesture);
        // The movement area is a square twice CircleView.RADIUS wide, centered in the viewport.
        // With Fit.OUTSIDE the image is scaled to cover that square, which is the same region
        // crop() later extracts.
        image_gesture.getController().getSettings()
                .setMaxZoom(5f) // max 5x extra zoom
                .setDoubleTapZoom(-1f) // negative value will make double tap zoom to "fit"
                .setPanEnabled(true)
                .setZoomEnabled(true)
                .setDoubleTapEnabled(true)
                .setRotationEnabled(true)
                .setRestrictRotation(false)
                .setOverscrollDistance(30f, 30f)
                .setOverzoomFactor(5f)
                .setFillViewport(false)
                .setFitMethod(Settings.Fit.OUTSIDE)
                .setMovementArea((int) (CircleView.RADIUS * 2), (int) (CircleView.RADIUS * 2))
                .setGravity(Gravity.CENTER)
        ;

    }

    @Override
    protected void initViewModel() {
        // Needs activeDeviceId from initView. The observers are attached before
        // setCurrentBabyProfile, so the profile set at the end of this method reaches
        // updateBabyProfileUI.
        profileViewModel = new ViewModelProvider(this).get(ProfileViewModel.class);
        profileViewModel.getBabyProfileLiveData().observe(this, response -> updateBabyProfileUI(response));
        // Profile or avatar changes only re-run the Save check; the form itself is redrawn by the
        // profile LiveData observer.
        profileViewModel.getBabyProfileChanged().observe(this, changed -> {
            if (changed) checkSaveButtonEnabled();
        });
        profileViewModel.getBabyAvatarChanged().observe(this, changed -> {
            if (changed) checkSaveButtonEnabled();
        });

        // first set the profile (activeDeviceId) as current profile in the view model
        ProfileItem pi = profileViewModel.getProfileItem(activeDeviceId);
        // Falls back to a new empty BabyProfile when no stored item matches the device id.
        BabyProfile profile = (pi != null) ? new BabyProfile(pi.profile) : new BabyProfile();
        profileViewModel.setCurrentBabyProfile(profile);
    }

    private void showGenderSettingDialog() {
        BabyProfile childProfile = profileViewModel.getCurrentBabyProfile();

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.profile_gender_placeholder));
        // An empty or missing gender is written back as "0" on the current profile, so the dialog
        // opens with the first option checked. Any other value must parse as an int.
        if (childProfile.gender == null || "".equals(childProfile.gender)) childProfile.gender = "0";
        // The checked row index becomes the new gender string, so choosing the second row stores
        // "1".
        builder.setSingleChoiceItems(genderItems, Integer.parseInt(childProfile.gender), (dialog, which) -> {
            profileViewModel.updateBabyGender(String.valueOf(which));
            dialog.dismiss();
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }

    private void updateBabyName() {
        profileViewModel.updateBabyName(baby_profile_name.getText().toString());
    }

    private void updateBabyProfile() {
        showLoading(true);
        // Runs after uploadBabyAvatar's callback, so a freshly uploaded avatar URL is already in
        // the view model when the profile is sent.
        profileViewModel.updateProfile(activeDeviceId, new ProfileViewModel.UpdateProfileListener() {
            @Override
            public void onSuccess() {
                showLoading(false);

                // set the result for the caller that baby profile has been changed
                setResult(RESULT_OK);
                // Passes RESULT_OK to the caller only after the server update succeeds; on failure
                // the screen stays open and shows the error.
                finishAfterTransition();

            }

            @Override
            public void onFailed(String message) {
                showLoading(false);
                CommonUtil.showErrorView(BabyProfileActivity.this, message, null, 0, null);
            }
        });
    }

    /**
     * Redraws the form from one profile emission. Any exception in this method, such as a gender
     * string that is not a number or is out of range for genderItems, is logged. When that
     * happens, the fields that come later are left as they were.
     */
    private void updateBabyProfileUI(BabyProfile babyProfile) {
        try {
            // update baby name
            if (babyProfile.baby_name != null && babyProfile.baby_name.length() > 0) {
                baby_profile_name.setText(babyProfile.baby_name);
                // Moves the cursor to the end of the restored name.
                baby_profile_name.setSelection(baby_profile_name.getText().length());
            } else baby_profile_name.setHint(getString(R.string.profile_nickname_placeholder));

            if (babyProfile.birthday != null && !babyProfile.birthday.isEmpty()) {
                String strBirthday = convertDisplayBirthday(babyProfile);
                if (strBirthday.length() > 0) {
                    baby_profile_birthday.setText(strBirthday);
                    baby_profile_birthday.setTextColor(ResourcesUtils.getColor(this, R.color.colorMainColorfulText));
                } else {
                    baby_profile_birthday.setHint(getString(R.string.profile_birthday_placeholder));
                    baby_profile_birthday.setHintTextColor(ResourcesUtils.getColor(this, R.color.colorHintText));
                }
            } else {
                baby_profile_birthday.setHint(getString(R.string.profile_birthday_placeholder));
                baby_profile_birthday.setHintTextColor(ResourcesUtils.getColor(this, R.color.colorHintText));
            }

            // update baby gender
            if (babyProfile.gender != null && babyProfile.gender.length() > 0) {
                // Gender is stored as a string index into genderItems, so "1" shows the second
                // label.
                baby_profile_gender.setText(genderItems[Integer.valueOf(babyProfile.gender)]);
                baby_profile_gender.setTextColor(ResourcesUtils.getColor(this, R.color.colorMainColorfulText));
            } else {
                baby_profile_gender.setHint(getString(R.string.profile_gender_placeholder));
                baby_profile_gender.setHintTextColor(ResourcesUtils.getColor(this, R.color.colorHintText));
            }

            // update baby avatar
            if (babyProfile.avatar_url != null && babyProfile.avatar_url.length() > 0 && !avatar_loaded) {
                showLoading(true);
                Glide.with(this)
                        .load(babyProfile.avatar_url)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .centerCrop()
                        .placeholder(R.drawable.img_temp_baby_profile)
                        .error(R.drawable.img_temp_baby_profile)
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .skipMemoryCache(true)
                        .circleCrop()
                        .listener(new RequestListener<Drawable>() {
                            @Override
                            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                                showLoading(false);
                                LogUtil.appError(LogUtil.DebugTag.PROFILE, "load baby avatar failed");
                                avatar_loaded = true;
                                // Both listener methods return false, so Glide still puts the
                                // error drawable or the loaded image into the view.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                                showLoading(false);
                                avatar_loaded = true;
                                return false;
                            }
                        })
                        .into(baby_profile_avatar);
            }
        } catch (Exception e) {
            LogUtil.appError(LogUtil.DebugTag.PROFILE, "update baby profile ui failed, message=" + e.getMessage());
        }
    }

    /**
     * Renders the part of the gesture image under the centered square into a new bitmap at the
     * image's own scale. For example, with CircleView.RADIUS 150 and zoom 2, the output is
     * round(300 / 2) = 150 px square.
     */
    private Bitmap crop() {
        final Drawable drawable = image_gesture.getDrawable();
        final State state = image_gesture.getController().getState();
        final Settings settings = image_gesture.getController().getSettings();

        final float zoom = state.getZoom();
        final int imageW = Math.round(CircleView.RADIUS * 2 / zoom);
        final int imageH = Math.round(CircleView.RADIUS * 2 / zoom);

        // Getting the crop area within the viewport
        final Rect viewRect = new Rect();
        final Rect areaRect = new Rect();
        viewRect.set(0, 0, settings.getViewportW(), settings.getViewportH());
        // areaRect becomes the square crop area placed in the viewport by the same gravity given
        // to the gesture settings.
        Gravity.apply(settings.getGravity(), (int) (CircleView.RADIUS * 2), (int) (CircleView.RADIUS * 2), viewRect, areaRect);

        Matrix matrix = new Matrix();
        // The state matrix maps image pixels to viewport pixels, including pan, zoom and rotation.
        state.get(matrix);

        // Scaling by 1/zoom around the area's top-left corner removes the zoom. Translating by
        // minus that corner then moves the area's origin to (0,0), so drawing with this matrix
        // fills the output with only the cropped region.
        matrix.postScale(1f / zoom, 1f / zoom, areaRect.left, areaRect.top);
        matrix.postTranslate(-areaRect.left, -areaRect.top);

        try {
            final Bitmap output = Bitmap.createBitmap(imageW, imageH, Bitmap.Config.ARGB_8888);
            final Canvas canvas = new Canvas(output);
            canvas.concat(matrix);
            drawable.draw(canvas);
            return output;
        } catch (final OutOfMemoryError e) {
            return null;
        }
    }

    /**
     * Lets the save flow go on once the avatar step is finished.
     */
    private interface AvatarCallback {
        void onAvatarUploaded();
    }

    private View.OnClickListener actionEditAvatarListener = v -> {
        // let the user pick an image
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, getString(R.string.profile_select_photo_android)), ActivityRequestConstants.REQ_BABY_PROFILE_PIC);
    };

    private View.OnClickListener actionChooseAvatarListener = v -> {
        // Hides the crop frame and shows the cropped image locally. Nothing is uploaded until Save
        // runs uploadBabyAvatar.
        frame_avatar.setVisibility(View.GONE);
        bitmapAvatar = crop();
        Glide.with(this)
                .load(bitmapAvatar)
                .transition(DrawableTransitionOptions.withCrossFade())
                .centerCrop()
                .placeholder(R.drawable.img_temp_baby_profile)
                .error(R.drawable.img_temp_baby_profile)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .circleCrop()
                .into(baby_profile_avatar);
    };

    /**
     * Uploads bitmapAvatar to an upload URL from the view model, then calls back. With no new crop
     * it calls back at once. With no device id it returns without calling back, so the rest of the
     * save does not run.
     */
    private void uploadBabyAvatar(AvatarCallback callback) {
        if (activeDeviceId == null) return;

        if (bitmapAvatar == null) {
            if (callback != null) callback.onAvatarUploaded();
            return;
        }
        profileViewModel.getUploadAvatarUrl(activeDeviceId, url -> {
            runOnUiThread(() -> {
                // The thread uploads a bitmap made from bitmapAvatar instead of the field itself.
                final Bitmap bitmap = Bitmap.createBitmap(bitmapAvatar);
                try {
                    Thread thread = new FileUploadThread(url, bitmap, (statusCode, response) -> {
                        // The callback runs whether or not the upload succeeded, so a failed
                        // upload still lets the profile save go ahead without a new avatar URL.
                        if (statusCode == 200 && url.length() > 0) {
                            URI uri = URI.create(url);
                            String avatar_url = uri.getScheme() + "://" + uri.getAuthority() + uri.getPath();

                            // store the avatar url without the query part
                            profileViewModel.updateBabyAvatar(avatar_url);
                        } else {
                            LogUtil.appError(LogUtil.DebugTag.PROFILE, "upload baby avatar failed, message=" + response);
                        }

                        if (callback != null) callback.onAvatarUploaded();
                    });
                    thread.start();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            });
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a completed pick that returns a content URI opens the crop frame. If decoding
        // fails, the frame is not opened.
        if (requestCode == ActivityRequestConstants.REQ_BABY_PROFILE_PIC && resultCode == RESULT_OK && intent != null && intent.getData() != null) {
            Uri uri = intent.getData();
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                if (bitmap != null) {
                    image_gesture.setImageBitmap(bitmap);
                    frame_avatar.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onBackPressed() {
        hideKeyboard();
        // Back first closes an open crop frame and keeps the screen. Otherwise it finishes with
        // RESULT_CANCELED.
        if (frame_avatar.getVisibility() == View.VISIBLE) {
            frame_avatar.setVisibility(View.GONE);
        } else {
            setResult(RESULT_CANCELED);
            finishAfterTransition();
        }

        // Runs on both branches, so the name typed so far always reaches the view model, even
        // after finish has been requested.
        updateBabyName(); // the name may have been changed
    }

    /**
     * DatePicker months are 0-based while the profile stores 1-based months, so picking March
     * (index 2) stores month 3.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener = (view, year, monthOfYear, dayOfMonth) ->
            profileViewModel.updateBabyBirthday(year, monthOfYear + 1, dayOfMonth);

    //*****************************************************************************************************************
    // MENU
    //*****************************************************************************************************************

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save, menu);
        menuSave = menu.findItem(R.id.action_save);
        // The Save item exists only from here on, so its state is checked now against the form as
        // it stands.
        checkSaveButtonEnabled();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_save) {
            hideKeyboard();
            // Order matters: the avatar upload finishes first, then the latest name is pushed,
            // then the profile is sent, so both the new URL and the name are included.
            uploadBabyAvatar(() -> {
                updateBabyName();
                updateBabyProfile();
            });
        }

        return super.onOptionsItemSelected(item);
    }
}
