/*
 * Feeds a RecyclerView with a paged list of memory posts framed by informational cards: up to two
 * cards above the posts (a premium-activation prompt and a baby-profile or all-set card) and,
 * below them, an optional premium subscription card and a closing tutorial card. An
 * AsyncPagedListDiffer holds the paged data, and its change callbacks are shifted by the current
 * top-card count so list indices line up with adapter rows. getItemViewType picks each row's kind
 * from its position, the selected device's role and service state, and each post's age against a
 * subscription window. onCreateViewHolder inflates a matching layout, and onBindViewHolder fills
 * post and tutorial cards through MemoryItemViewHolder. Card counts are not cached; they are
 * recomputed from singleton state on every call.
 */
package com.cyvitia.app.feature.memory.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.paging.AsyncPagedListDiffer;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.AsyncDifferConfig;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.signature.ObjectKey;
import com.cyvitia.app.CuboApplication;
import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.camera.ProfileManager;
import com.cyvitia.app.feature.memory.view.MemoryAlbumActivity;
import com.cyvitia.app.model.BabyProfile;
import com.cyvitia.app.model.MemoryItem;
import com.cyvitia.app.model.ProfileItem;
import com.cyvitia.app.tracking.TrackDefinition;
import com.cyvitia.app.tracking.TrackUtil;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CBSharedPreference;
import com.cyvitia.app.util.CBTimeUtils;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.util.PermissionUtils;
import com.cyvitia.app.v2.constant.ActivityRequestConstants;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.model.MemberStatus;
import com.cyvitia.app.v2.utils.DateTimeFormatterUtils;
import com.cyvitia.app.v2.utils.NavigatorUtils;
import com.cyvitia.app.v2.utils.ServiceUtils;
import com.cyvitia.app.v2.utils.helper.AmplifyDataHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.threeten.bp.Instant;
import org.threeten.bp.LocalDate;
import org.threeten.bp.ZoneId;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

public class MemoryItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  /**
   * Window for devices in none of the ultimate, premium or L1 states: a post dated on or after
   * today minus this many days is shown, and older ones are hidden.
   */
  public static final int GRACE_PERIOD_DAYS = 10; // days of grace period
  /**
   * Also used as the window for the L1 service state, not only for premium.
   */
  public static final int PREMIUM_SUBSCRIBE_DAYS = 30; // show last 30 days if premium
  /**
   * Only reached when the item's device reports the ultimate state, which is checked before
   * premium and L1.
   */
  public static final int ULTIMATE_SUBSCRIBE_DAYS = 90; // show last 90 days if ultimate


  /**
   * Array order is the index handed to onMemoryTutorialClick; only as many are loaded as the
   * tutorial layout has image slots.
   */
  private final int[] tutorialImages = new int[]{
      R.drawable.tipcard01, R.drawable.tipcard02, R.drawable.tipcard03, R.drawable.tipcard04
  };

  /**
   * Callbacks for taps on bound views; the adapter passes the post and slot index and leaves what
   * happens next to the listener.
   */
  public interface OnMemoryItemClickListener {

    /**
     * imageIndex is the position in the item's asset list, which matches the image slot; the
     * "more" overlay always passes 4.
     */
    void onMemoryImageClick(MemoryItem item, int imageIndex);

    /**
     * videoIndex is the asset position of the slot whose video button was tapped.
     */
    void onMemoryVideoClick(MemoryItem item, int videoIndex);

    /**
     * Receives the whole tutorial image array plus the tapped slot.
     */
    void onMemoryTutorialClick(int[] images, int imageIndex);

    /**
     * Fired only from the subscription card's button, and only when the device's service is
     * already activated.
     */
    void onMemoryGoServiceClick();
  }

  /**
   * Used for Glide, resources and preferences, and cast to Activity when card buttons launch
   * screens.
   */
  private final Context context;
  private final OnMemoryItemClickListener itemClickListener;
  private final AsyncPagedListDiffer<MemoryItem> differ;
  /**
   * Set from outside; when true and the baby profile is complete, the baby-profile slot shows the
   * all-set card (9007). Changing it changes countCardDisplayTop() and so the adapter position of
   * every post row.
   */
  public Boolean memoryListIsEmpty = false;
  /**
   * Static, so it is shared by all adapters; holds the baby name last read by a
   * PostIsEmptyItemViewHolder.
   */
  private static String babyNameForPostIsEmpty = "";

  public MemoryItemAdapter(Context context,
      OnMemoryItemClickListener itemClickListener) {
    // Rows are matched by timestamp, so two items with the same getTs() are treated as the same
    // row. The differ reports list indices; each is shifted past the top cards to its row.
    differ = new AsyncPagedListDiffer<>(new ListUpdateCallback() {
      @Override
      public void onInserted(int position, int count) {
        // Example: with two top cards, an insert at list index 0 is reported as adapter position
        // 2.
        notifyItemRangeInserted(position + countCardDisplayTop(), count);
      }

      @Override
      public void onRemoved(int position, int count) {
        notifyItemRangeRemoved(position + countCardDisplayTop(), count);
      }

      @Override
      public void onMoved(int fromPosition, int toPosition) {
        // Both ends get the same offset, since a move never crosses the top cards.
        notifyItemMoved(fromPosition + countCardDisplayTop(), toPosition + countCardDisplayTop());
      }

      @Override
      public void onChanged(int position, int count, Object payload) {
        notifyItemRangeChanged(position + countCardDisplayTop(), count, payload);
      }
    }, new AsyncDifferConfig.Builder<>(new DiffUtil.ItemCallback<MemoryItem>() {
      @Override
      public boolean areItemsTheSame(@NonNull MemoryItem oldItem,
          @NonNull MemoryItem newItem) {
        return oldItem.getTs()
            .equals(newItem.getTs());
      }

      @SuppressLint("DiffUtilEquals")
      @Override
      public boolean areContentsTheSame(@NonNull MemoryItem oldItem,
          @NonNull MemoryItem newItem) {
        // Delegates to MemoryItem.equals, so whatever fields it compares decide whether a row with
        // an unchanged timestamp is rebound.
        return oldItem.equals(newItem);
      }
    }).build());

    this.context = context;
    this.itemClickListener = itemClickListener;
  }

  /**
   * Starts from an empty BabyProfile, so with no stored profile the answer comes from the default
   * profile's isDataIncomplete().
   */
  private boolean checkBabyProfileCompleted() {
    BabyProfile babyProfile = new BabyProfile();
    ProfileItem profileItem = ProfileManager.getInstance()
        .getProfile(getDeviceId());
    if (profileItem != null) {
      babyProfile = new BabyProfile(profileItem.profile);
    }
    return !babyProfile.isDataIncomplete();
  }

  /**
   * Bounds the index against getItemCount(), the full row count including cards.
   */
  private boolean checkIndexSafe(int index) {
    return (index >= 0 && index < getItemCount());
  }

  private boolean checkServiceActivated() {
    return ServiceUtils.getInstance().serviceActivated(getDeviceId());
  }

  /**
   * Returns 0, 1 or 2. The first card counts on a non-Gen1 device whose role is not OTHERS when
   * the service is not activated and the application's syncService flag is set; the second counts
   * when the baby card is permitted and the profile is incomplete or the list is empty. Example:
   * activated service and incomplete profile gives 1.
   */
  public int countCardDisplayTop() {
    int n = 0;
    if (CameraManager.getInstance().isNotGen1Device(getDeviceId())
        && !CuboConstants.MemberRole.OTHERS.equalsRole(
        CameraManager.getInstance().getRole(getDeviceId()))) {
      if (!checkServiceActivated() && CuboApplication.getInstance().syncService) {
        n += 1;
      }

    }
    if (PermissionUtils.showBabyProfileCardVisibility(getDeviceId())) {
      if (!checkBabyProfileCompleted() || this.memoryListIsEmpty) {
        n += 1;
      }
    }
    return n;
  }

  /**
   * Returns 1 or 2; getItemViewType expects these cards in the last one or two positions.
   */
  private int countCardDisplayBottom() {
    int n = 1; // tutorial card at the end
    if (ServiceUtils.getInstance().memoryListPremiumCardVisible(getDeviceId())) {
      // premium card above the tutorial card
      n += 1;
    }
    return n;
  }

  private int getDisplayCardCount() {
    return countCardDisplayTop() + countCardDisplayBottom();
  }

  /**
   * Diffing runs asynchronously; the resulting row changes arrive through the ListUpdateCallback
   * built in the constructor.
   */
  public void submitList(PagedList<MemoryItem> pagedList) {
    differ.submitList(pagedList);
  }

  public PagedList<MemoryItem> getCurrentList() {
    return differ.getCurrentList();
  }

  /**
   * Takes a list index, not an adapter position; callers subtract countCardDisplayTop() first.
   * Reading through the differ also lets the PagedList load pages around that index.
   */
  protected MemoryItem getItem(int position) {
    return differ.getItem(position);
  }

  /**
   * Until a list is submitted there are no rows at all, cards included; an empty submitted list
   * still shows the cards. Example: 10 posts, 2 top cards and 2 bottom cards give 14 rows.
   */
  @Override
  public int getItemCount() {
    if (getCurrentList() == null) {
      return 0;
    }

    if (getCurrentList()
        .size() == 0) {
      return getDisplayCardCount(); // no data items
    }

    return getCurrentList()
        .size() + getDisplayCardCount();
  }


  /**
   * Checks run in a fixed order: top card slots, then the last two rows, then the post itself, so
   * a position matching a card never reaches the post logic.
   */
  @Override
  public int getItemViewType(int position) {
    // The premium-activation card takes precedence at position 0; when it is shown, the baby card
    // moves to position 1.
    if (position == 0) {
      if (CameraManager.getInstance()
          .isNotGen1Device(getDeviceId()) &&
          !CuboConstants.MemberRole.OTHERS.equalsRole(
              CameraManager.getInstance()
                  .getRole(getDeviceId()))) {
        // Premium not active
        if (!checkServiceActivated() && CuboApplication.getInstance().syncService) {
          return 9004; // premium not activated card
        }
      }

      // set baby profile if necessary
      if (countCardDisplayTop() == 1 && PermissionUtils.showBabyProfileCardVisibility(getDeviceId())) {
        if (!checkBabyProfileCompleted()) {
          return 9002; // baby profile incomplete card
        } else if (memoryListIsEmpty) {
          return 9007; // post is empty card
        }
      }
    }

    // With both top cards present, the baby or all-set card follows the premium prompt.
    if (position == 1 && countCardDisplayTop() > 1 && PermissionUtils.showBabyProfileCardVisibility(
        getDeviceId())) {
      if (!checkBabyProfileCompleted()) {
        return 9002;
      } else if (memoryListIsEmpty) {
        return 9007;
      }
    }

    // When the premium card is not visible this row falls through and is treated as a post.
    if (position == getItemCount() - 2) {
      if (ServiceUtils.getInstance().memoryListPremiumCardVisible(getDeviceId())) {
        return 9005; // premium subscription option card
      }
    }

    // The final row is always the tutorial card, whatever the list holds.
    if (position == getItemCount() - 1) {
      // last card to display tutorial card
      return 9001;
    }

    if (getItemCount() <= 0) {
      // no data items
      return 0;
    }

    // Converts the adapter position into an index into the paged list by removing the top cards.
    int index = position - countCardDisplayTop();
    if (!checkIndexSafe(index)) {
      // index out of range
      return 0;
    }

    MemoryItem item = getItem(index);
    if (item == null || item.getAssetsList() == null) {
      // invalid item definition
      return 0;
    }

    // A post is hidden unless its device is among the client ids or the signed-in user is its
    // author.
    if (!CameraManager.getInstance()
        .getClientIds()
        .contains(item.getDeviceId()) &&
        !Objects.equals(AmplifyDataHelper.INSTANCE.getUserId(), item.getUserId())) {
      return 9003; // invalid item, hidden
    }

    long ts = item.getTs();

    // The created string, when present, replaces the raw timestamp as the source of the item's
    // local date.
    long utcTS = ts;
    if (item.getCreated() != null && item.getCreated()
        .length() > 0) {
      utcTS = CBTimeUtils.getLocalTimestampFromUTC(item.getCreated());
    }

    // apply service for memory item
    LocalDate itemDate = CBTimeUtils.getLocalDate(utcTS);

    // Windows are anchored to today's local date, so a post's visibility can change from one day
    // to the next with no data change.
    LocalDate grantTime = LocalDate.now()
        .minusDays(GRACE_PERIOD_DAYS);

    LocalDate premiumTime = LocalDate.now()
        .minusDays(PREMIUM_SUBSCRIBE_DAYS);

    LocalDate ultimateTime = LocalDate.now()
        .minusDays(ULTIMATE_SUBSCRIBE_DAYS);


    // A ZecZec device always shows its posts; otherwise the first state that matches (ultimate,
    // premium, L1) picks the window, else the grace period applies. Example: premium device, post
    // dated 30 days ago is not before premiumTime and shows; 31 days ago it is hidden as 9003.
    if (CameraManager.getInstance()
        .isZecZecDevice(item.getDeviceId()) ||
        (ServiceUtils.getInstance()
            .isUltimateServiceState(
                item.getDeviceId()) ? !itemDate.isBefore(ultimateTime)
            : (ServiceUtils.getInstance()
                .isPremiumServiceState(
                    item.getDeviceId()) ? !itemDate.isBefore(premiumTime) :
                (ServiceUtils.getInstance()
                    .isL1ServiceState(
                        item.getDeviceId()) ? !itemDate.isBefore(premiumTime) :
                    !itemDate.isBefore(grantTime))))) {
      // Asset count picks the media layout: 1–4 and 9 have their own; 0, 5–8 and 10 or more share
      // the 1005 layout.
      switch (item.getAssetsList()
          .size()) {
        case 1:
          return 1001;
        case 2:
          return 1002;
        case 3:
          return 1003;
        case 4:
          return 1004;
        case 9:
          return 1009;
        default:
          return 1005;
      }

    } else {
      return 9003;
    }
  }

  /**
   * Only MemoryItemViewHolder rows are filled here; the other card holders are set up entirely in
   * their constructors. The view type is recomputed from the current position.
   */
  @Override
  public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
    if (holder instanceof MemoryItemViewHolder) {
      MemoryItemViewHolder memoryItemViewHolder = (MemoryItemViewHolder) holder;

      int type = getItemViewType(position);
      // Tutorial and subscription cards hide the date header, and every path that shows a row
      // resets it to full size in case the holder was last collapsed.
      if (type == 9001) {
        memoryItemViewHolder.sectionHeaderDate.setVisibility(View.GONE);
        generateTutorialItem(memoryItemViewHolder);
        memoryItemViewHolder.setVisibility(true);
        return;
      } else if (type == 9005) {
        setGoServiceEvent(memoryItemViewHolder);
        memoryItemViewHolder.sectionHeaderDate.setVisibility(View.GONE);
        memoryItemViewHolder.setVisibility(true);
        return;
      } else if (type == 9003) {
        memoryItemViewHolder.setVisibility(false);
        return;
      }

      int index = position - countCardDisplayTop();
      if (getItemCount() <= 0 || getCurrentList() == null ||
          getCurrentList().size() <= 0) {
        return;
      }

      // A negative index is clamped to 0 before the bounds check.
      index = index < 0 ? 0 : index;
      if (!checkIndexSafe(index)) {
        return;
      }

      MemoryItem item = getItem(index);
      if (item == null) {
        return;
      }

      generateMemoryItem(memoryItemViewHolder, item);
      memoryItemViewHolder.setVisibility(true);
    }
  }

  /**
   * Profile, all-set, premium and hidden rows get their own layouts; every other type uses the
   * base card, whose ViewStub receives the media layout for that type.
   */
  @NonNull
  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
      int viewType) {
    if (viewType == 9002) {
      // baby profile card view
      @SuppressLint("InflateParams") View babyProfileView = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_memory_profile_incomplete_item,
              parent,
              false);
      return new BabyProfileItemViewHolder(babyProfileView, context);
    } else if (viewType == 9007) {
      @SuppressLint("InflateParams") View postIsEmptyCardView = LayoutInflater.from(
              parent.getContext())
          .inflate(R.layout.layout_memory_profile_allset_item,
              parent,
              false);
      return new PostIsEmptyItemViewHolder(postIsEmptyCardView, context);
    } else if (viewType == 9006) {
      // premium activated hint item view
      @SuppressLint("InflateParams") View premiumActivatedItem = LayoutInflater.from(
              parent.getContext())
          .inflate(R.layout.layout_memory_premium_activated_item,
              parent,
              false);
      return new PremiumActivatedItemViewHolder(premiumActivatedItem, context);
    } else if (viewType == 9004) {
      // premium not activated item view
      @SuppressLint("InflateParams") View premiumNotActivatedItem = LayoutInflater.from(
              parent.getContext())
          .inflate(R.layout.layout_memory_cubo_premium_not_activate_item,
              parent,
              false);
      return new CuboPremiumActivateItemViewHolder(premiumNotActivatedItem,
          context);
    } else if (viewType == 9003) {
      @SuppressLint("InflateParams") View emptyItem = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.layout_memory_card_empty, parent, false);
      return new EmptyItemViewHolder(emptyItem);
    } else {
      @SuppressLint("InflateParams") View v =
          LayoutInflater.from(parent.getContext())
              .inflate(R.layout.layout_memory_card_base, parent, false);

      // Exceptions from finding or inflating the stub are caught, and the holder is then built
      // from the base layout alone.
      try {
        ViewStub stub = v.findViewById(R.id.memory_card_image_viewstub);

        switch (viewType) {
          case 9001:
            stub.setLayoutResource(R.layout.layout_memory_card_image_media_tutorial);
            break;
          case 1001:
            stub.setLayoutResource(R.layout.layout_memory_card_image_media_1);
            break;
          case 1002:
            stub.setLayoutResource(R.layout.layout_memory_card_image_media_2);
            break;
          case 1003:
            stub.setLayoutResource(R.layout.layout_memory_card_image_media_3);
            break;
          case 1004:
            stub.setLayoutResource(R.layout.layout_memory_card_image_media_4);
            break;
          case 1005:
            stub.setLayoutResource(R.layout.layout_memory_card_image_media_5);
            break;
          case 1009:
            stub.setLayoutResource(R.layout.layout_memory_card_image_media_9);
            break;
          case 9005:
            stub.setLayoutResource(R.layout.layout_memory_card_subscription_option);
            break;
          default:
            break;
        }
        stub.inflate();
      } catch (Exception e) {
      }

      // The holder collects image slots from whichever stub layout was inflated, so the slot count
      // depends on the view type.
      return new MemoryItemViewHolder(v, context);
    }
  }

  /**
   * The section title is the baby's age on the post date when a birthday is known, otherwise a
   * locale-based date title.
   */
  private void generateMemoryItem(
      MemoryItemViewHolder holder,
      MemoryItem item) {
    long ts = item.getTs();
    long utcTS = ts;

    if (item.getCreated() != null && item.getCreated()
        .length() > 0) {
      utcTS = CBTimeUtils.getLocalTimestampFromUTC(item.getCreated());
    }

    LocalDate date = CBTimeUtils.getLocalDate(utcTS);

    // Need baby name
    String babyName = ProfileManager.getInstance()
        .getProfileBabyName(context, item.getDeviceId(), item.getProfile());
    String dateString = "";

    LocalDate babyBirthday = ProfileManager.getInstance()
        .getProfileBabyBirthday(item.getDeviceId(), item.getProfile());
    if (babyBirthday != null) {
      String babyAge = CBTimeUtils.setBabyAge(context, date, babyBirthday);
      holder.sectionTitle.setText(babyAge);
    } else {
      // section title from the date
      dateString = DateTimeFormatterUtils.INSTANCE.getMemorySectionTitleByLocale(context,
          date);

      holder.sectionTitle.setText(dateString);
    }

    holder.babyNameText.setVisibility(View.VISIBLE);
    holder.babyNameText.setText(babyName);

    // localized short date
    dateString = date.format(DateTimeFormatter.ofLocalizedDate(
        FormatStyle.SHORT));
    holder.dateText.setText(dateString);


    holder.titleText.setVisibility(View.VISIBLE);
    holder.highlightLayout.setVisibility(View.GONE);

    // The header texts are already set, so a post without assets or media slots still shows its
    // header.
    if (holder.imageViews == null || holder.videoButtons == null ||
        item.getAssetsList() == null) {
      return;
    }

    // Time-lapse and monthly-journey posts replace the plain title with the highlight row; monthly
    // journey also puts the baby name into its title.
    if (MemoryAlbumActivity.MemoryType.TIMELAPSE.equalsType(item.getType())
        || MemoryAlbumActivity.MemoryType.MONTHLY_JOURNEY.equalsType(item.getType())) {
      holder.titleText.setVisibility(View.GONE);
      holder.highlightLayout.setVisibility(View.VISIBLE);
      String title = context.getString(R.string.general_daily_highlights);
      int iconResId = R.drawable.ic_daily_highlight;
      if (MemoryAlbumActivity.MemoryType.MONTHLY_JOURNEY.equalsType(item.getType())) {
        title = String.format(context.getResources()
                .getString(R.string.general_monthly_journey),
            babyName);
        iconResId = R.drawable.ic_monthly_journey;
      }
      holder.highlightIcon.setImageResource(iconResId);
      holder.highlightTitle.setText(title);
    }

    // Fills slots up to the smaller of the slot count and the asset count.
    for (int i = 0; i < holder.imageViews.size(); i++) {
      if (item.getAssetsList()
          .size() <= i) {
        break;
      }

      // Thumbnails load at 0.3 of full size with center crop and 3dp rounded corners.
      Glide.with(context)
          .asDrawable()
          .sizeMultiplier(0.3f)
          .load(item.getAssetsList()
              .get(i)
              .getThumbnail())
          .transforms(new CenterCrop(),
              new RoundedCorners(
                  (int) CommonUtil.convertDpToPixel(3, context)))
          .placeholder(R.drawable.default_placeholder)
          .error(R.drawable.default_placeholder)
          .skipMemoryCache(false)
          .into((ImageView) holder.imageViews.get(i));

      // Image click listeners are also attached only inside this branch, so a layout with no video
      // buttons gets no image taps.
      if (holder.videoButtons.size() > 0) {
        if ("video".equals(item.getAssetsList()
            .get(i)
            .getType()) && PermissionUtils.showTimelinePostVisibility(
            item.getDeviceId())) {
          ((ImageButton) holder.videoButtons.get(i)).setVisibility(View.VISIBLE);
          // The loop index is copied into an effectively final local for the lambda.
          int index = i;
          ((ImageButton) holder.videoButtons.get(i))
              .setOnClickListener(
                  v -> itemClickListener.onMemoryVideoClick(item, index));
        } else {
          ((ImageButton) holder.videoButtons.get(i)).setVisibility(View.GONE);
        }
        int index = i;
        ((ImageView) holder.imageViews.get(i))
            .setOnClickListener(v -> itemClickListener.onMemoryImageClick(item, index));
      }
    }

    // show tap for more option
    if (holder.mediaMoreText != null && item.getAssetsList()
        .size() > 5 && item.getAssetsList()
        .size() != 9) {
      // Shown for more than 5 assets except exactly 9, which has a full grid. Example: 7 assets
      // shows 3 (7 − 4), and a tap opens asset index 4.
      holder.mediaMoreText.setVisibility(View.VISIBLE);
      holder.mediaMoreText.setText(context.getResources()
          .getString(R.string.memory_more_image_placeholder,
              item.getAssetsList()
                  .size() - 4));
      holder.mediaMoreText.setOnClickListener(v -> itemClickListener.onMemoryImageClick(item, 4));
    } else {
      if (holder.mediaMoreText != null) {
        holder.mediaMoreText.setVisibility(View.GONE);
      }
    }
  }

  /**
   * Shows today's date in the device's date pattern instead of a post date.
   */
  private void generateTutorialItem(MemoryItemViewHolder holder) {
    holder.titleText.setText(R.string.moments_onboarding_tip_title);
    LocalDate date = Instant.now()
        .atZone(ZoneId.systemDefault())
        .toLocalDate();

    SimpleDateFormat dateFormat1 = (SimpleDateFormat) DateFormat.getDateFormat(
        context);   // locale date pattern
    // The platform date pattern is reused so the tutorial date matches the user's chosen format.
    DateTimeFormatter formatter = DateTimeFormatter.ofPattern(dateFormat1.toPattern());
    String dateString = date.format(formatter);

    holder.dateText.setText(dateString);

    for (int i = 0; i < holder.imageViews.size(); i++) {
      if (tutorialImages.length <= i) {
        break;
      }

      Glide.with(context)
          .asDrawable()
          .sizeMultiplier(0.5f) // smaller image
          .load(tutorialImages[i])
          .centerCrop()
          .placeholder(R.drawable.default_placeholder)
          .error(R.drawable.default_placeholder)
          .skipMemoryCache(false)
          .signature(new ObjectKey(Locale.getDefault()
              .getLanguage())) // refresh cache after language changed
          .into((ImageView) holder.imageViews.get(i));

      // Copied into an effectively final local so each listener keeps its own slot index.
      int index = i;
      ((ImageView) holder.imageViews.get(i))
          .setOnClickListener(
              v -> itemClickListener.onMemoryTutorialClick(tutorialImages, index));
    }
  }

  /**
   * Static so the static holders can call it. Card and permission checks use this single preferred
   * device, while post visibility uses each item's own device id.
   */
  private static String getDeviceId() {
    return CuboApplication.getInstance()
        .getPreferenceDeviceId();
  }

  /**
   * Fields are null wherever the inflated layout lacks that view; binding code checks only some of
   * them.
   */
  public static class MemoryItemViewHolder extends RecyclerView.ViewHolder {

    TextView babyNameText;
    RelativeLayout sectionHeaderContainer;
    TextView sectionTitle;
    ViewGroup sectionHeaderDate;

    ConstraintLayout cardContainer;
    TextView dateText;
    TextView titleText;
    ImageView highlightIcon;
    TextView highlightTitle;
    TextView mediaMoreText;
    Space topGap;

    List imageViews;
    List videoButtons;
    Button learnMoreButton;
    LinearLayout highlightLayout;

    MemoryItemViewHolder(View itemView, Context context) {
      super(itemView);

      babyNameText = itemView.findViewById(R.id.baby_name);
      sectionHeaderContainer = itemView.findViewById(R.id.memory_section_header_container);
      sectionTitle = itemView.findViewById(R.id.section_title);
      sectionHeaderDate = itemView.findViewById(R.id.memory_section_header_date);

      cardContainer = itemView.findViewById(R.id.memory_card_container);
      dateText = itemView.findViewById(R.id.memory_date);
      titleText = itemView.findViewById(R.id.memory_title);
      highlightIcon = itemView.findViewById(R.id.memory_highlight_icon_iv);
      highlightTitle = itemView.findViewById(R.id.memory_highlight_title_tv);
      mediaMoreText = itemView.findViewById(R.id.media_more_text);
      topGap = itemView.findViewById(R.id.top_gap);
      learnMoreButton = (Button) itemView.findViewById(R.id.btn_learn_more);
      highlightLayout = (LinearLayout) itemView.findViewById(R.id.memory_highlight_ll);

      // Slots follow child order in the media container.
      imageViews = new ArrayList();
      videoButtons = new ArrayList();
      ViewGroup containerLayout = itemView.findViewById(R.id.media_container);
      if (containerLayout != null) {
        for (int i = 0; i < containerLayout.getChildCount(); i++) {
          View view = containerLayout.getChildAt(i);
          // ImageButton is tested first because it extends ImageView; reversing the checks would
          // count video buttons as image slots.
          if (view instanceof ImageButton) {
            videoButtons.add(view);
          } else if (view instanceof ImageView) {
            imageViews.add(view);
          }
        }
      }
    }


    /**
     * Collapsing sets zero width and height as well as GONE so the row takes no space; passing
     * true restores WRAP_CONTENT height and full width.
     */
    public void setVisibility(boolean visibility) {
      RecyclerView.LayoutParams param = (RecyclerView.LayoutParams) itemView.getLayoutParams();
      if (visibility) {
        param.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        param.width = ViewGroup.LayoutParams.MATCH_PARENT;
        itemView.setVisibility(View.VISIBLE);
      } else {
        itemView.setVisibility(View.GONE);
        param.height = 0;
        param.width = 0;
      }

      itemView.setLayoutParams(param);

    }
  }

  /**
   * Activation is checked when the button is tapped, not when the row is bound.
   */
  private void setGoServiceEvent(MemoryItemViewHolder holder) {
    if (holder == null || holder.learnMoreButton == null) {
      return;
    }

    holder.learnMoreButton.setOnClickListener(view -> {
      if (!ServiceUtils.getInstance()
          .serviceActivated(getDeviceId())) {
        if (context != null) {
          Bundle premiumForFreeBundle = new Bundle();
          premiumForFreeBundle.putString("source", "Memory");
          // Requires the adapter context to be an Activity.
          ActivityUtils.launchPremiumForFreeActivity((Activity) context,
              premiumForFreeBundle,
              getDeviceId());
        }
      } else {
        // go to service
        TrackUtil.INSTANCE.trackActionClickServiceTriggerPoint(getDeviceId(),
            TrackDefinition.Source.MEMORY_WALL.getEvent());
        itemClickListener.onMemoryGoServiceClick();
      }
    });
  }

  /**
   * The click listener is set once in the constructor and never rebound.
   */
  public static class CuboPremiumActivateItemViewHolder extends RecyclerView.ViewHolder {

    private final Button btnActivate;

    CuboPremiumActivateItemViewHolder(View itemView, Context context) {
      super(itemView);

      btnActivate = itemView.findViewById(R.id.cubo_premium_btn);
      btnActivate.setOnClickListener(view -> {
        if (context != null) {
          Bundle premiumForFreeBundle = new Bundle();
          premiumForFreeBundle.putString("source", "Memory");
          ActivityUtils.launchPremiumForFreeActivity((Activity) context,
              premiumForFreeBundle,
              getDeviceId());
        }
      });

    }
  }

  /**
   * Opens the baby profile screen for a result with REQ_BABY_PROFILE, so the Activity receives the
   * outcome.
   */
  public static class BabyProfileItemViewHolder extends RecyclerView.ViewHolder {

    private final Button btnProfile;

    BabyProfileItemViewHolder(View itemView, Context context) {
      super(itemView);

      btnProfile = itemView.findViewById(R.id.baby_profile_btn);
      btnProfile.setOnClickListener(view -> {
        if (context != null) {
          ActivityUtils.launchBabyProfileActivity((Activity) context,
              getDeviceId(), ActivityRequestConstants.REQ_BABY_PROFILE);
        }
      });

    }
  }

  private static void setBabyNameForPost(String name) {
    babyNameForPostIsEmpty = name;
  }

  private static String getBabyNameForPost() {
    return babyNameForPostIsEmpty;
  }

  /**
   * The baby name is read only when the holder is created; binding never updates it, so a reused
   * holder keeps its first name.
   */
  public static class PostIsEmptyItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView babyName;

    PostIsEmptyItemViewHolder(View itemView, Context context) {
      super(itemView);

      setBabyNameForPost(ProfileManager.getInstance().getProfileBabyName(context, getDeviceId()));
      babyName = itemView.findViewById(R.id.baby_profile_title_tv);
      babyName.setText(context.getResources().getString(R.string.moments_baby_profile_finished,
          getBabyNameForPost()));

    }
  }

  public static class EmptyItemViewHolder extends RecyclerView.ViewHolder {

    EmptyItemViewHolder(View itemView) {
      super(itemView);
    }
  }

  /**
   * True when the stored preference value equals the given device id.
   */
  private boolean showPremiumActivatedCard(final String deviceId) {
    return Objects.equals(CBSharedPreference.getStringValueFromPref(context, "show_premium_activated_card"), deviceId);
  }

  /**
   * Zero saturation turns the image grayscale through a color filter.
   */
  private static void setLocked(ImageView imageView) {
    ColorMatrix matrix = new ColorMatrix();
    matrix.setSaturation(0);

    ColorMatrixColorFilter filter = new ColorMatrixColorFilter(matrix);
    imageView.setColorFilter(filter);
  }

  /**
   * Clearing the filter restores the original colors.
   */
  private static void setUnlocked(ImageView imageView) {
    imageView.setColorFilter(null);
  }

  /**
   * Tracks the tap first, then opens the in-app service page with the device's current member
   * status.
   */
  public static class PremiumActivatedItemViewHolder extends RecyclerView.ViewHolder {

    private final TextView linkWhatPremium;

    PremiumActivatedItemViewHolder(View itemView, Context context) {
      super(itemView);

      linkWhatPremium = itemView.findViewById(R.id.link_what_premium);
      linkWhatPremium.setOnClickListener(view -> {
        if (context != null) {
          TrackUtil.INSTANCE.trackActionClickServiceTriggerPoint(getDeviceId(),
              TrackDefinition.Source.PREMIUM_FREE.getEvent());
          // go to service page
          MemberStatus memberStatus = ServiceUtils.getInstance()
              .getMemberStatus(getDeviceId());
          NavigatorUtils.INSTANCE.showIapServicePage(memberStatus, getDeviceId(),
              null, (Activity) context);
        }
      });

    }
  }

}
