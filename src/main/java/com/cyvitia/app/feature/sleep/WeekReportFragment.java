/*
 * Shows one week of sleep bars for one device in a SleepOverviewLayout and can pick which day is
 * selected. The constructor stores the device id, the bar map, the day listener and the
 * default-week flag. onCreateView inflates the layout, resets it to its default bars and then
 * fills them from the map and listener. When the flag is set, it selects the day position that
 * SleepReportUtils keeps for the device. setSelection applies that stored position again once the
 * view exists.
 */
package com.cyvitia.app.feature.sleep;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.cyvitia.app.R;
import com.cyvitia.app.feature.sleep.widget.SleepAwakeBar;
import com.cyvitia.app.feature.sleep.widget.SleepOverviewLayout;
import com.cyvitia.app.v2.features.sleep.util.SleepReportUtils;

import java.util.Map;

public class WeekReportFragment extends Fragment {
	private boolean showDefaultWeek;
	private SleepOverviewLayout sleepOverviewLayout;
	private String deviceId;
	private WeekReportAdapter.DayReportListener listener;
	private Map<Integer, SleepAwakeBar> bars;
	public WeekReportFragment(){}

	public WeekReportFragment(String deviceId, Map<Integer, SleepAwakeBar> bars,WeekReportAdapter.DayReportListener listener, boolean showDefaultWeek){
		super();
		this.deviceId = deviceId;
		this.bars = bars;
		this.listener = listener;
		this.showDefaultWeek = showDefaultWeek;
		// The device id is kept in the arguments, which a fragment recreated by the system through
		// the empty constructor gets back. The bars and the listener are not restored.
		Bundle arguments = new Bundle();
		arguments.putString("device_id", deviceId);
		setArguments(arguments);
	}

	public static WeekReportFragment newInstance(String deviceId,Map<Integer, SleepAwakeBar> bars, WeekReportAdapter.DayReportListener listener,boolean showDefaultWeek){
		return new WeekReportFragment(deviceId, bars,listener, showDefaultWeek);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// Reading the id from the arguments rather than the field gives a valid id after the
		// system rebuilds the fragment through the empty constructor.
		deviceId = requireArguments().getString("device_id");
		View view = inflater.inflate(R.layout.fragment_week_report, container, false);
		sleepOverviewLayout = view.findViewById(R.id.sleep_overview_layout);
		sleepOverviewLayout.initDefaultSleepAwakeBars();
		sleepOverviewLayout.updateItems(deviceId, bars, listener);
		if (showDefaultWeek) {
			int position = SleepReportUtils.getInstance().getCurrentPosition().get(deviceId);
			// A stored position of -1 means none was kept for this device, so the day from
			// getSleepIndicatorDayOfWeek is selected instead.
			if (position == -1) {
				position = SleepReportUtils.getInstance().getSleepIndicatorDayOfWeek();
			}
			sleepOverviewLayout.setCurrentReportDate(position);
			// Clearing the flag means that a later onCreateView on this same instance keeps its
			// layout's selection rather than applying the default again.
			this.showDefaultWeek = false;
		}
		return view;
	}

	public void setSelection(){
		// The layout field is null until onCreateView has run, so calling this earlier does
		// nothing.
		if (sleepOverviewLayout != null){
			sleepOverviewLayout.setCurrentReportDate(SleepReportUtils.getInstance().getCurrentPosition().get(deviceId));
		}
	}
}
