/*
 * Draws a single filled shape in one color: a circle, a rectangle with optional rounded corners,
 * or a diamond. The shape, color and corner size come from styled attributes when the view is
 * built and can be changed later through setters. The width and height fields act as the preferred
 * size during measuring, and onSizeChanged replaces them with the laid-out size. The region type
 * and the start and end timestamps are data carried for callers, and drawing does not use them.
 */
package com.cyvitia.app.feature.sleep.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.cyvitia.app.R;
import com.cyvitia.app.v2.features.sleep.model.Region;

public class RegionIndicatorView extends View
{
	private Paint paint;
	private int fillColor;
	private int width;
	private int height;
	/**
	 * These are boxed values, so they stay null until setTs is called.
	 */
	public Long startTs;
	public Long endTs;

	/**
	 * Holds a ShapeType ordinal: 0 is circle, 1 is rectangle, 2 is diamond, matching the cases in
	 * draw.
	 */
	private int shapeType = 0;
	private int cornerSize = 0;
	private int regionType = Region.RegionType.NO_DATA.ordinal();

	public enum ShapeType
	{
		CIRCLE,
		RECTANGLE,
		DIAMOND
	}

	private Context context;

	public RegionIndicatorView(Context context)
	{
		super(context);

		this.context = context;
		init(null);
	}

	public RegionIndicatorView(Context context, @Nullable AttributeSet attrs)
	{
		super(context, attrs);

		this.context = context;
		init(attrs);
	}

	public RegionIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
	{
		super(context, attrs, defStyleAttr);

		this.context = context;
		init(attrs);
	}

	public RegionIndicatorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes)
	{
		super(context, attrs, defStyleAttr, defStyleRes);

		this.context = context;
		init(attrs);
	}

	/**
	 * EXACTLY uses the spec size, AT_MOST caps the preferred size at the spec size, and
	 * UNSPECIFIED keeps the preferred size. For example, a preferred size of 40 under AT_MOST 30
	 * gives 30. Before any layout or setter, the preferred size is 0.
	 */
	private int getMeasurement(int measureSpec, int physicalSize)
	{
		int measureSize = physicalSize;
		int specMode = MeasureSpec.getMode(measureSpec);
		int specSize = MeasureSpec.getSize(measureSpec);
		switch (specMode)
		{
			case MeasureSpec.EXACTLY:
				measureSize = specSize;
				break;
			case MeasureSpec.AT_MOST:
				measureSize = Math.min(measureSize, specSize);
				break;
			case MeasureSpec.UNSPECIFIED:
			default:
		}
		return measureSize;
	}

	private void init(@Nullable AttributeSet attrs)
	{
		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.RegionIndicator, 0, 0);
		try
		{
			// indices into R.styleable.RegionIndicator
			fillColor = typedArray.getColor(1, Color.BLACK);
			cornerSize = typedArray.getInteger(0, 0);
			shapeType = typedArray.getInteger(2, 0);
		}
		finally
		{
			typedArray.recycle();
		}
		paint = new Paint();
		paint.setColor(fillColor);
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);

		// Attribute values 0 to 2 map onto the same ordinals. Any other value is kept as it is,
		// and draw then paints no shape.
		switch (shapeType)
		{
			case 0:
				shapeType = RegionIndicatorView.ShapeType.CIRCLE.ordinal();
				break;
			case 1:
				shapeType = RegionIndicatorView.ShapeType.RECTANGLE.ordinal();
				break;
			case 2:
				// The corner effect is applied to the paint only here and only for diamonds. A
				// later setCornerSize changes just the rectangle's corners.
				if (cornerSize > 0)
				{
					CornerPathEffect cornerPathEffect = new CornerPathEffect((float) cornerSize);
					paint.setPathEffect(cornerPathEffect);
				}
				shapeType = ShapeType.DIAMOND.ordinal();
				break;
		}
	}

	private int measureHeight(int measureSpecHeight)
	{
		return getMeasurement(measureSpecHeight, height);
	}

	private int measureWidth(int measureSpecWidth)
	{
		return getMeasurement(measureSpecWidth, width);
	}

	@Override
	public void draw(Canvas canvas)
	{
		switch (shapeType)
		{
			case 0:
				// The diameter is the larger side. Integer division halves it, so a size of 25
				// gives a centre and radius of 12. If the sides differ, the circle extends past
				// the shorter one.
				int size = Math.max(height, width);
				float midPoint = size / 2;
				float radius = size / 2;
				canvas.drawCircle(midPoint, midPoint, radius, paint);
				break;
			case 1:
				if (cornerSize > 0)
				{
					RectF rect = new RectF(0, 0, width, height);
					canvas.drawRoundRect(rect, (float) cornerSize, (float) cornerSize, paint);
				}
				else
				{
					Rect rect = new Rect(0, 0, width, height);
					canvas.drawRect(rect, paint);
				}
				break;
			case 2:
				// The vertices are top middle, right, bottom middle and left, based on the larger
				// side. For 20x20 they are (10,0), (20,10), (10,20) and (0,10).
				float hh = Math.max(height, width);
				float radiuss = hh / 2;
				Path path = new Path();
				path.moveTo(radiuss, 0);
				path.lineTo(width, radiuss);
				path.lineTo(radiuss, hh);
				path.lineTo(0, radiuss);
				path.close();
				canvas.drawPath(path, paint);
				break;
		}
		super.draw(canvas);
	}

	public int getRegionType()
	{
		return regionType;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		setMeasuredDimension(measureWidth(widthMeasureSpec), measureHeight(heightMeasureSpec));
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		// Later draws use the real laid-out size instead of any value set through setWidth or
		// setHeight.
		width = w;
		height = h;
	}

	public void setColor(int fillColor)
	{
		this.fillColor = fillColor;
		// The paint is changed in place, so the new color shows on the next draw.
		paint.setColor(fillColor);
	}

	public void setCornerSize(int cornerSize)
	{
		this.cornerSize = cornerSize;
	}

	public void setHeight(int height)
	{
		this.height = height;
	}

	public void setRegionType(int regionType)
	{
		this.regionType = regionType;
	}

	public void setShapeType(int shapeType)
	{
		// This expects a ShapeType ordinal. Unlike init, it does not add the corner path effect
		// for a diamond.
		this.shapeType = shapeType;
	}

	public void setTs(long startTs, long endTs){
		this.startTs = startTs;
		this.endTs = endTs;
	}

	public void setWidth(int width)
	{
		this.width = width;
	}
}
