/*
 * A day column made of a week label, a day label and a bar whose background shows the sleep and
 * awake shares through PercentDrawable. It also holds the parsed night, daytime, daily-summary and
 * routine-chart reports and the SleepItem they came from. setSleepItem parses each report's JSON
 * string from the item and passes the results to the matching setters; the night report also sets
 * the bar's ratios. The has methods report which reports are present. Bar colors come from styled
 * attributes, with color resources as the defaults.
 */
package com.cyvitia.app.feature.sleep.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.sleep.model.Content;
import com.cyvitia.app.v2.model.SleepItem;
import com.cyvitia.app.v2.utils.ResourcesUtils;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;
import java.util.List;

public class SleepAwakeBar extends LinearLayout
{
	private TextView weekView;
	private TextView dayView;
	private View barView;
	private int sleepColor;
	private int awakeColor;

	/**
	 * These two ratios and the night-report content are only set together, in setSleepAwakeRatio.
	 */
	private float sleepRatio;
	private float awakeRatio;
	private String day;
	private long timestamp;
	private Context context;
	private Content content;
	private Content daytimeContent;
	private Content dailySummaryContent;
	private Content routineChartContent;

	private SleepItem sleepItem;
	public SleepAwakeBar(Context context)
	{
		super(context);

		this.context = context;
		init(null);
	}

	public SleepAwakeBar(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;
		init(attrs);
	}

	public SleepAwakeBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		this.context = context;
		init(attrs);
	}

	private void init(@Nullable AttributeSet attrs)
	{
		String label = null;

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.SleepAwakeBar, 0, 0);
		try
		{
			// indices into R.styleable.SleepAwakeBar
			sleepColor = typedArray.getColor(3, ResourcesUtils.getColor(this.context, R.color.colorSleepBar));
			awakeColor = typedArray.getColor(0, ResourcesUtils.getColor(this.context, R.color.colorAwakeBar));
			label = typedArray.getString(1);
		}
		finally
		{
			typedArray.recycle();
		}

		// Passing this as the root attaches the item layout inside this LinearLayout, so the label
		// and bar lookups search that inflated content.
		View layout = View.inflate(context, R.layout.layout_sleep_awake_bar_item, this);
		weekView = layout.findViewById(R.id.week_label);
		dayView = layout.findViewById(R.id.day_label);
		barView = layout.findViewById(R.id.bar);

		// The label attribute is optional, so the week label is left untouched when it is absent.
		if (label != null)
		{
			setLabel(label);
		}
	}

	public float getAwakeRatio()
	{
		return awakeRatio;
	}

	public Content getContent(){
		return this.content;
	}

	public Content getDailySummaryContent(){
		return this.dailySummaryContent;
	}
	public String getDay()
	{
		return day;
	}

	public Content getDaytimeContent(){
		return this.daytimeContent;
	}

	public Content getRoutineChartContent(){
		return this.routineChartContent;
	}

	public float getSleepRatio()
	{
		return sleepRatio;
	}

	public long getTimestamp()
	{
		return timestamp;
	}

	public boolean hasDailySummaryReport(){
		return getDailySummaryContent() != null;
	}

	public boolean hasDayTimeReport(){
		return getDaytimeContent() != null;
	}

	/**
	 * The night report is the content passed to setSleepAwakeRatio, so a call with null content
	 * makes this false.
	 */
	public boolean hasNightTimeReport(){
		return getContent() != null;
	}

	public boolean hasSleepItem(){
		return sleepItem != null;
	}

	public void setDailySummaryContent(Content content){
		this.dailySummaryContent = content;
	}

	public void setDay(String day)
	{
		this.day = day;
		dayView.setText(day);
	}

	public void setDaytimeContent(Content daytimeContent){
		this.daytimeContent = daytimeContent;
	}

	@Override
	public void setEnabled(boolean enabled){
		dayView.setEnabled(enabled);
		barView.setBackgroundColor(ResourcesUtils.getColor(this.context, R.color.colorDisableBar));
	}

	public void setLabel(String label)
	{
		weekView.setText(label);
	}

	public void setRoutineChartContent(Content routineChartContent){
		this.routineChartContent = routineChartContent;
	}

	@Override
	public void setSelected(boolean selected)
	{
		// Only the day label's selected state changes, because super is not called for this layout
		// itself.
		dayView.setSelected(selected);
	}

	public void setSleepAwakeRatio(float sleepRatio, float awakeRatio, Content content){
		this.sleepRatio = sleepRatio;
		this.awakeRatio = awakeRatio;
		this.content = content;

		// The percent drawable is set first. When both ratios are zero, a solid color replaces it:
		// the others color if content exists, for example a night report with no sleep or
		// movement, and the disabled color if content is null.
		PercentDrawable drawable = new PercentDrawable(sleepRatio, awakeRatio, sleepColor, awakeColor);
		barView.setBackground(drawable);
		barView.setTag(content);
		if (sleepRatio == 0.f && awakeRatio == 0.f){
			if (content != null){
				barView.setBackgroundColor(ResourcesUtils.getColor(this.context, R.color.colorOthersBar));
			} else {
				barView.setBackgroundColor(ResourcesUtils.getColor(this.context, R.color.colorDisableBar));

			}
		}
	}

	public void setSleepItem(SleepItem sleepItem){
		this.sleepItem = sleepItem;

		// With this serializer, a one-element list is written as that element alone and any other
		// list is written as a JSON array.
		Gson gsonSleepItem = new GsonBuilder().registerTypeAdapter(List.class, new JsonSerializer<List>() {
			@Override
			public JsonElement serialize(List list, Type typeOfSrc, JsonSerializationContext context) {
				if(list.size() == 1) {
					return new Gson().toJsonTree(list.get(0));
				}
				return new Gson().toJsonTree(list);
			}
		}).create();

		// Gson returns null for a null JSON string, so a missing report skips its block. Malformed
		// JSON throws from fromJson and stops the remaining parses.
		Content contentReport = gsonSleepItem.fromJson(sleepItem.getContent(), Content.class);
		if (contentReport != null) { //night time report
			contentReport.setSleepItem(sleepItem);
			// The summary's movement ratio becomes the awake share of the bar.
			setSleepAwakeRatio(contentReport.getSummary().getSleepRatio(), contentReport.getSummary().getMovementRatio(), contentReport);
		}

		Content daytimeReport = gsonSleepItem.fromJson(sleepItem.getDaytimeReport(), Content.class);
		// Fields are only assigned for non-null results, so a report missing from a new item
		// leaves the earlier one in place.
		if (daytimeReport != null ){
			daytimeReport.setSleepItem(sleepItem);
			setDaytimeContent(daytimeReport);
		}

		Content dailySummary = gsonSleepItem.fromJson(sleepItem.getDailySummary(), Content.class);
		if (dailySummary != null){
			dailySummary.setSleepItem(sleepItem);
			setDailySummaryContent(dailySummary);
		}

		Content routineChart = gsonSleepItem.fromJson(sleepItem.getRoutineChart(), Content.class);
		if (routineChart != null){
			routineChart.setSleepItem(sleepItem);
			setRoutineChartContent(routineChart);
		}
	}

	public void setTimestamp(long timestamp)
	{
		this.timestamp = timestamp;
	}
}
