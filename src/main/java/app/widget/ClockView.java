/*
 * Draws an analog clock whose hands follow the current time. After attach, a DelayedTask built on
 * this view is run once. onDraw reads the time through getHandDegrees and draws the hour, minute
 * and second hands, each as a long line from the centre plus a short tail, then a centre cap.
 * setText supplies the cap colour as hex and setTypeface a typeface; both redraw only while
 * attached. The constructor sets none of paint, geometry, stroke width or formats, so the creator
 * must assign them before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.widget.RelativeLayout;

import app.shape.GeometryUtils;
import app.math.DrawMath;
import app.label.Labelable;
import app.util.DelayedTask;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public final class ClockView extends RelativeLayout implements Labelable
{
	public Handler handler;

	public int radius;
	public int centerX;
	public int centerY;
	public String colorHex;
	public Paint paint;
	public float[] angles;
	public Typeface typeface;
	public float touchX;
	public int seconds;
	public int minutes;
	public double radians;
	public float startX;
	public float startY;
	public float endX;
	public boolean attached;
	public boolean detached;
	public int strokeWidth;
	public SimpleDateFormat secondFormat;
	public SimpleDateFormat minuteFormat;
	public SimpleDateFormat hourFormat;
	public DelayedTask runner;

	public ClockView(Context context)
	{
		super(context);
	}

	@Override
	public void setText(String s)
	{
		// The string is a colour in hex, used for the centre dot and ring.
		colorHex = s;
		if (attached)
		{
			invalidate();
		}
	}

	@Override
	public void setTypeface(Typeface tf)
	{
		typeface = tf;
		if (attached)
		{
			invalidate();
		}
	}

	@Override
	public void refresh()
	{

	}

	/**
	 * Each format must print digits only, or parseInt throws. The creator sets secondFormat to
	 * seconds, minuteFormat to minutes and hourFormat to 12-hour hours, so index 0 is the
	 * seconds hand, 1 the minute hand and 2 the hour hand: 03:20:10 gives [60, 121, 100].
	 */
	public float[] getHandDegrees()
	{
		Date currentTime = Calendar.getInstance().getTime();
		seconds = Integer.parseInt(secondFormat.format(currentTime));
		minutes = Integer.parseInt(minuteFormat.format(currentTime));
		int hour = Integer.parseInt(hourFormat.format(currentTime));
		return new float[] { seconds * 6, seconds * 0.1f + minutes * 6, minutes * 0.5f + hour * 30 };
	}

	@Override
	public void onAttachedToWindow()
	{
		detached = false;
		super.onAttachedToWindow();
		attached = true;
		// A new Handler and DelayedTask are made on every attach, so a reattached view starts its
		// own runner.
		handler = new Handler();
		runner = new DelayedTask(this, 17);
		runner.run();
	}

	@Override
	public void onDetachedFromWindow()
	{
		super.onDetachedFromWindow();
		detached = true;
		attached = false;
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		angles = getHandDegrees();
		Paint paint = this.paint;
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		paint.setTypeface(typeface);
		paint.setColor(Color.WHITE);
		// Degrees count clockwise from 12 o'clock and become radians as (180 - deg)·π/180. 0°
		// gives π, so with sin π = 0 and cos π = -1 the tail ends radius/5 below the centre. 90°
		// gives π/2, so the tail ends radius/5 left of it.
		radians = (180.0f - angles[2]) * Math.PI / 180.0d;
		float centerX = this.centerX;
		float centerY = this.centerY;
		startX = centerX;
		startY = centerY;
		// Hand lengths shrink by stroke width w: hour is radius - 6w, minute radius - 2w, second
		// radius - w. With radius 200 and w 5 that is 170, 190 and 195.
		endX = (float) DrawMath.offsetX(radians, radius - (strokeWidth * 6), centerX);
		float endY = (float) GeometryUtils.offsetY(radians, radius - (strokeWidth * 6), centerY);
		canvas.drawLine(startX, startY, endX, endY, paint);
		radians = (180.0f - angles[2]) * Math.PI / 180.0d;
		startX = centerX;
		startY = centerY;
		endX = (float) (centerX - Math.sin(radians) * (radius / 5));
		endY = (float) (centerY - Math.cos(radians) * (radius / 5));
		canvas.drawLine(startX, startY, endX, endY, paint);
		paint.setColor(Color.WHITE);
		// The minute hand is a fixed 6 px wide, unlike the other two, which use strokeWidth.
		paint.setStrokeWidth(6.0f);
		radians = (180.0f - angles[1]) * Math.PI / 180.0d;
		startX = centerX;
		startY = centerY;
		endX = (float) DrawMath.offsetX(radians, radius - (strokeWidth * 2), centerX);
		endY = (float) GeometryUtils.offsetY(radians, radius - (strokeWidth * 2), centerY);
		canvas.drawLine(startX, startY, endX, endY, paint);
		radians = (180.0f - angles[1]) * Math.PI / 180.0d;
		startX = centerX;
		startY = centerY;
		endX = (float) (centerX - Math.sin(radians) * (radius / 5));
		endY = (float) (centerY - Math.cos(radians) * (radius / 5));
		canvas.drawLine(startX, startY, endX, endY, paint);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth((float) strokeWidth);
		radians = (180.0f - angles[0]) * Math.PI / 180.0d;
		startX = centerX;
		startY = centerY;
		endX = (float) DrawMath.offsetX(radians, radius - strokeWidth, centerX);
		endY = (float) GeometryUtils.offsetY(radians, radius - strokeWidth, centerY);
		canvas.drawLine(startX, startY, endX, endY, paint);
		radians = (180.0f - angles[0]) * Math.PI / 180.0d;
		startX = centerX;
		startY = centerY;
		endX = (float) (centerX - Math.sin(radians) * (radius / 5));
		endY = (float) (centerY - Math.cos(radians) * (radius / 5));
		canvas.drawLine(startX, startY, endX, endY, paint);
		// The cap is a black disc of radius 3w, then a dot of radius w in colorHex, then a ring of
		// radius 3w and width w/2 in the same colour.
		paint.setColor(Color.parseColor("#000000"));
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(centerX, centerY, strokeWidth * 3, paint);
		DrawMath.applyColor(new StringBuilder("#"), colorHex, paint);
		canvas.drawCircle(centerX, centerY, strokeWidth, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth / 2);
		canvas.drawCircle(centerX, centerY, strokeWidth * 3, paint);
	}
}
