/*
 * Setup screen that shows a grid of status light images and reacts to the one the user taps.
 * initView reads the device_id argument and builds StatusLightAdapter with one of two image sets.
 * The grid listener in initListeners maps each tapped position to an action: the reset tip dialog,
 * the next setup fragment, or a help article. Each tap also sends a tracking event with the device
 * id and tag. The other-status text opens the same reset tip dialog. initListeners uses the
 * gridView field that initView fills, so initView has to run first.
 */
package com.cyvitia.app.feature.setup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.cyvitia.app.R;
import com.cyvitia.app.camera.CameraManager;
import com.cyvitia.app.tracking.Track;
import com.cyvitia.app.tracking.TrackingManager;
import com.cyvitia.app.util.ActivityUtils;
import com.cyvitia.app.util.CommonUtil;
import com.cyvitia.app.v2.constant.CuboConstants;
import com.cyvitia.app.v2.constant.ZendeskConstants;
import com.cyvitia.app.widget.ExpandableHeightGridView;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.loader.AssetStreamLoader;

import java.util.List;

import zendesk.configurations.Configuration;
import zendesk.support.CustomField;
import zendesk.support.guide.ViewArticleActivity;
import zendesk.support.request.RequestActivity;

@SuppressLint("ValidFragment")
public class SetupWiFiResetFragment extends SetupBaseFragment {
	private ExpandableHeightGridView gridView;
	/**
	 * Read from the device_id argument and null when there are no arguments. It decides which
	 * image set the adapter receives.
	 */
	private String activeDeviceId;
	
	private enum TroubleStatusLight {
		BLUE,
		YELLOW,
		OTHERS,
	}

	/**
	 * Kept for the framework, which recreates fragments through a public no-argument constructor.
	 */
	public SetupWiFiResetFragment() {
		// required!!
	}

	public SetupWiFiResetFragment(Bundle data, UpdateParentActivityCallback callback) {
		super(data, callback);
	}

	public static SetupWiFiResetFragment newInstance(Bundle data, UpdateParentActivityCallback callback) {
		return new SetupWiFiResetFragment(data, callback);
	}
	
	/**
	 * Asks the parent activity to switch setup fragments, and does nothing when no callback was
	 * supplied.
	 */
	private void nextStep() {
		if (parentCallback != null) {
			parentCallback.switchFragment(2, null);
		}
	}

	/**
	 * Shared by the purple light cell and the other-status text. Continue goes to the next step,
	 * and Contact support opens a support request.
	 */
	private void showResetCuboTip() {
		if (getBaseActivity() == null) {
			return;
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(getBaseActivity());
		builder.setTitle(R.string.wifi_reset_cubo1_title);
		// Html.fromHtml renders the markup in the string resource as styled text.
		builder.setMessage(Html.fromHtml(getString(R.string.wifi_reset_cubo1_description_android)));
		builder.setPositiveButton(R.string.general_continue, (dialog, id) -> {
			nextStep();
		});

		builder.setNegativeButton(R.string.general_contact_support, (dialog, id) -> {
			// The support request is pre-filled with the default tags and custom fields, then a
			// click FAQ event records the source and device.
			List<String> defaultTicketTags = ZendeskConstants.INSTANCE.getDefaultTags();
			List<CustomField> customFields = ZendeskConstants.INSTANCE.getCustomField();
			Configuration config = RequestActivity.builder()
								.withTags(defaultTicketTags)
								.withCustomFields(customFields)
								.config();
			ActivityUtils.launchCustomerSupportActivity(getBaseActivity(), config);

			Track track = new Track();
			track.setName("click FAQ");
			track.put("source", "WiFiReset");
			track.put("device_id", setupViewModel.getDeviceID());
			track.put("device_tag",
					CameraManager.getInstance().getDeviceTag(setupViewModel.getDeviceID()));
			TrackingManager.trackAction(track);
		});

		AlertDialog dialog = builder.create();
		dialog.show();
		// AlertDialog creates its buttons only when shown, so the bold style has to be applied
		// after dialog.show().
		Button b = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
		b.setTypeface(null, Typeface.BOLD);
	}

	private void showTroubleShooting(TroubleStatusLight statusLight) {
		if (getBaseActivity() == null) {
			return;
		}

		List<String> defaultTicketTags = ZendeskConstants.INSTANCE.getDefaultTags();
		Configuration config = RequestActivity.builder().withTags(defaultTicketTags).config();
		// Opens one fixed help article, the same for the yellow light and the blue light.
		ViewArticleActivity.builder(37171546394393L).show(getBaseActivity(), config);
		Track track = new Track();
		track.setName("click FAQ");
		track.put("source", "WifiReset");
		track.put("device_id", setupViewModel.getDeviceID());
		track.put("device_tag",
				CameraManager.getInstance().getDeviceTag(setupViewModel.getDeviceID()));
		TrackingManager.trackAction(track);
	}

	@Override
	protected void initView(View view) {
		if (getArguments() != null) {
			activeDeviceId = getArguments().getString("device_id");
		}
		gridView = view.findViewById(R.id.grid_status_light);
		gridView.setExpanded(true);

		TextView textView = view.findViewById(R.id.other_status);
		textView.setOnClickListener((v) -> showResetCuboTip());

		StatusLightAdapter adapter = new StatusLightAdapter(getBaseActivity(),
				CameraManager.getInstance().isNotGen1Device(activeDeviceId));
		gridView.setAdapter(adapter);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_setup_wifi_reset;
	}

	@Override
	protected void initViewModel() {
		
	}

	@Override
	protected CuboConstants.LoadingType getLoadingType() {
		return null;
	}

	@Override
	protected void initListeners(View view) {
		// Each tap builds one click status light color event. Positions 0 to 3 add a value and
		// trigger an action, and any other position sends only the device fields.
		gridView.setOnItemClickListener((parent, view1, position, id) -> {
			Track track = new Track();
			track.setName("click status light color");
			// Positions follow the adapter's image order. For example, tapping the second cell
			// (position 1) logs green-light and moves to the next step.
			switch (position) {
				case 0 -> {
					track.put("value", "purple-light");
					showResetCuboTip();
				}
				case 1 -> {
					track.put("value", "green-light");
					nextStep();
				}
				case 2 -> {
					track.put("value", "yellow-light");
					showTroubleShooting(TroubleStatusLight.YELLOW);
				}
				case 3 -> {
					track.put("value", "blue-light");
					showTroubleShooting(TroubleStatusLight.BLUE);
				}
			}
			track.put("device_id", setupViewModel.getDeviceID());
			track.put("device_tag",
					CameraManager.getInstance().getDeviceTag(setupViewModel.getDeviceID()));
			TrackingManager.trackAction(track);
		});
	}

	@Override
	public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The title and header are updated only when a parent callback exists.
		if (parentCallback != null) {
			parentCallback.updatePageTitle(getString(R.string.wifi_check_status_light_cubo1_nav_title));
			parentCallback.hideHeaderContent(false);
		}
	}

	/**
	 * Holds the light images in resource array order, all built once in the constructor. getCount
	 * and getItem read straight from that array.
	 */
	public static class StatusLightAdapter extends BaseAdapter {
		private Context context;
		private Drawable[] drawables;

		public StatusLightAdapter(Context context, boolean isPlus) {
			this.context = context;

			if (isPlus) {
				TypedArray listArray = context
						.getResources()
						.obtainTypedArray(R.array.status_light_plus);

				drawables = new Drawable[listArray.length()];
				for (int i = 0; i < drawables.length; i++) {
					// On plus devices, slot 1 gets an animated APNG loaded from assets, and the
					// array's own drawable at that index is never read.
					if (i == 1) {
						AssetStreamLoader loader = new AssetStreamLoader(context,
								"apng/img_status_pulsing.png");
						drawables[i] = new APNGDrawable(loader);
					} else {
						drawables[i] = listArray.getDrawable(i);
					}
				}
				// Releases the TypedArray once every drawable has been read out of it.
				listArray.recycle();
			} else {
				TypedArray listArray = context
						.getResources()
						.obtainTypedArray(R.array.status_light);

				drawables = new Drawable[listArray.length()];
				for (int i = 0; i < drawables.length; i++)
					drawables[i] = listArray.getDrawable(i);
				listArray.recycle();
			}
		}

		@Override
		public int getCount() {
			return drawables.length;
		}

		@Override
		public Drawable getItem(int position) {
			return drawables[position];
		}

		@Override
		public long getItemId(int position) {
			// The position doubles as the id because the items never change after construction.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A row is inflated only when no recycled view is offered. The holder stored in the
			// tag avoids repeating findViewById on reuse.
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.layout_status_light_item, parent, false);

				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (ViewHolder) convertView.getTag();
			}

			viewHolder.imageView.setImageDrawable(drawables[position]);

			// Every cell is square, sized as the screen width minus three normal margins, halved.
			// For example, (1080 − 3 × 32) / 2 = 492 px.
			int width = (CommonUtil.getScreenWidth() - 3 * context.getResources()
					.getDimensionPixelSize(R.dimen.margin_normal)) / 2;
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(width, width);
			viewHolder.imageView.setLayoutParams(params);

			return convertView;
		}

		private static class ViewHolder {
			ImageView imageView;

			ViewHolder(View header) {
				imageView = header.findViewById(R.id.image_status_light);
			}
		}
	}
}
