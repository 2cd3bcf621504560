/*
 * Paints a vertical bar whose bottom part is the sleep share and whose part just above it is the
 * awake share, each a fraction of the current bounds height. Sizes are read from getBounds on
 * every draw, so the bar follows the view it backs.
 */
package com.cyvitia.app.feature.sleep.widget;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PercentDrawable extends Drawable
{
	/**
	 * The ratios are not clamped. If their sum is above 1, the awake rectangle's top becomes
	 * negative and the canvas cuts it off.
	 */
	private final float sleepRatio;
	private final float awakeRatio;
	private final Paint awakePaint;
	private final Paint sleepPaint;


	public PercentDrawable(float sleepRatio, float awakeRatio, int colorSleepBar, int colorAwakeBar)
	{
		this.sleepRatio = sleepRatio;
		this.awakeRatio = awakeRatio;

		this.awakePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.awakePaint.setColor(colorAwakeBar);
		this.sleepPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.sleepPaint.setColor(colorSleepBar);
	}

	@Override
	public void setAlpha(int i)
	{

	}

	@Override
	public void setColorFilter(@Nullable ColorFilter colorFilter)
	{

	}

	@Override
	public int getOpacity()
	{
		return PixelFormat.UNKNOWN;
	}

	@Override
	public void draw(@NonNull Canvas canvas)
	{
		// Example with a height of 100, sleep 0.6 and awake 0.3: the awake band spans y 10 to 40,
		// the sleep band spans y 40 to 100, and the top 10 px stay unpainted.
		canvas.drawRect(0,
				getBounds().height() - (sleepRatio * getBounds().height()) - (awakeRatio * getBounds().height()),
				getBounds().width(),
				getBounds().height() - (sleepRatio * getBounds().height()),
				awakePaint);

		canvas.drawRect(0,
				getBounds().height() - (sleepRatio * getBounds().height()),
				getBounds().width(),
				getBounds().height(),
				sleepPaint);
	}
}
