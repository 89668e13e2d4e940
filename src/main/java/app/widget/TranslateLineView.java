/*
 * Draws a white line that an infinite TranslateAnimation slides back and forth across its parent,
 * taking 8 seconds each way. The four-argument constructor makes a horizontal line moving
 * vertically (orientation 0), and the five-argument one a vertical line moving horizontally
 * (orientation 1). The animation starts on attach only when the state flag was true; otherwise it
 * is cleared and onDraw draws nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import app.anim.Animatable;

public final class TranslateLineView extends RelativeLayout implements Animatable {
	
	// 0: horizontal line moving vertically, 1: vertical line moving horizontally
	public final int orientation;
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public final int length;
	public final TranslateAnimation animation;
	public boolean animating;
	public boolean attached = false;
	/**
	 * unit/20 uses integer division, so any unit below 20 makes the step 0.
	 */
	public final int step;
	
	@Override public final void onAttachedToWindow() { 
		super.onAttachedToWindow(); 
		attached = true;
		if(animating) {
			if(animation != null) this.startAnimation(animation);
		}
		else clearAnimation();
	}
	
	@Override public final void onDetachedFromWindow() { attached = false; super.onDetachedFromWindow(); }
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (orientation == 0) {
			// With unit 200, step is 10 and the line runs from x 10 to 175 (200 - 25) at y 0.
			if(animating) canvas.drawLine(step, 0, length - (step * 5 / 2.0F), 0, paint);
		} else {
			if(animating) canvas.drawLine(step, step, step, length - step, paint);
		}
	}
	
	public TranslateLineView(Context context, int unit, int canvasLength, boolean state, float parentLength) { 
		super(context);
		orientation = 1;
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(3);
		length = canvasLength;
		step = unit / 20;
		paint.setColor(Color.WHITE);
		animating = state;
		// X moves from step/4 to parentLength minus 3.5 steps while Y stays fixed; with step 10
		// that is 2.5 to parentLength - 35.
		animation = new TranslateAnimation(step / 4f, parentLength - (step * 7 / 2.0F), 0.0f, 0.0f);
		animation.setDuration(8000l);
		animation.setFillAfter(false);
		// REVERSE combined with INFINITE makes every other pass run back from the end offset to
		// the start, so the line sweeps to and fro.
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
	}
	
	public TranslateLineView(Context context, int unit, boolean state, float parentLength) { 
		super(context);
		orientation = 0;
		this.paint.setStyle(Paint.Style.STROKE);
		this.paint.setStrokeWidth(5);
		length = unit;
		step = unit / 20;
		paint.setColor(Color.WHITE);
		animating = state;
		animation = new TranslateAnimation(0.0f, 0.0f, step, parentLength - step);
		animation.setDuration(8000l);
		animation.setFillAfter(false);
		animation.setRepeatMode(Animation.REVERSE);
		animation.setRepeatCount(Animation.INFINITE);
	}
}
