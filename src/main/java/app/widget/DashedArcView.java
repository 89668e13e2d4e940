/*
 * Draws a decorative ring of arc segments in one colour around the view's centre. The constructor
 * derives every size from width and height. onDraw reuses one Paint and one RectF to stroke arcs
 * at radii just outside arcRadius, ending with a dashed segment. setText replaces the colour and
 * redraws only while attached; setTypeface and refresh do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.draw.CanvasUtils;
import app.math.DrawMath;
import app.label.Labelable;

public final class DashedArcView extends RelativeLayout implements Labelable
{
	public Paint paint;
	public RectF bounds;
	public String color;
	public int unit;
	public DashPathEffect dashEffect;
	public boolean attached;
	public int centerX;
	public int centerY;
	public int arcRadius;

	public DashedArcView(Context context, String color, int width, int height)
	{
		super(context);
		this.color = "";
		this.attached = false;
		// Paint, bounds and geometry are only created when both sizes are non-zero, and onDraw
		// needs them.
		if (width != 0 && height != 0)
		{
			this.unit = width / 30;
			this.color = color;
			this.centerX = width / 2;
			this.centerY = height / 2;
			// Radius follows the smaller dimension: width 600 and height 900 give unit 20, centre
			// (300, 450), radius 280 and arcRadius 240.
			int radius = width < height ? this.centerX - unit : this.centerY - unit;
			this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
			// Dashes are 3 px on and 3 px off, starting 5 px into the pattern.
			this.dashEffect = new DashPathEffect(new float[]{3.0f, 3.0f}, 5.0f);
			this.bounds = new RectF();
			this.arcRadius = radius - this.unit * 2;
		}
	}

	@Override
	public void setText(String color)
	{
		this.color = color;
		if (this.attached)
		{
			this.invalidate();
		}
	}

	@Override
	public void refresh()
	{
	}

	@Override
	public void setTypeface(Typeface t)
	{
	}

	@Override
	public void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		this.attached = true;
	}

	@Override
	public void onDetachedFromWindow()
	{
		this.attached = false;
		super.onDetachedFromWindow();
	}

	@Override
	public void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		Paint paint = this.paint;
		// Reset first so no setting from earlier use of this Paint, such as the dash effect,
		// carries into the solid arcs.
		paint.reset();
		paint.setAntiAlias(true);
		DrawMath.applyColor(new StringBuilder("#"), this.color, paint);
		paint.setStyle(Paint.Style.STROKE);
		int unit = this.unit;
		paint.setStrokeWidth(unit/5);
		paint.setStrokeWidth(unit * 2);
		RectF bounds = this.bounds;
		int cx = this.centerX;
		int arcRadius = this.arcRadius;
		int cy = this.centerY;
		// Bounds are a square of half-side arcRadius + unit about the centre, 260 in the example.
		// Android arcs start at 3 o'clock and sweep clockwise, so 290° + 130° runs round to 60°.
		bounds.set((float) (cx - arcRadius - unit), (float) (cy - arcRadius - unit), (float) (cx + arcRadius + unit), (float) (cy + arcRadius + unit));
		canvas.drawArc(bounds, 290.0f, 130.0f, false, paint);
		bounds = this.bounds;
		cx = this.centerX;
		arcRadius = this.arcRadius;
		cy = this.centerY;
		int i = this.unit;
		bounds.set((float) (cx - arcRadius - i), (float) (cy - arcRadius - i), (float) (cx + arcRadius + i), (float) (cy + arcRadius + i));
		canvas.drawArc(bounds, 250.0f, 20.0f, false, paint);
		bounds = this.bounds;
		cx = this.centerX;
		arcRadius = this.arcRadius;
		cy = this.centerY;
		i = this.unit;
		// A half-unit offset with a unit-wide stroke gives radius 250 in the example, so these
		// arcs sit slightly inside the thick ones.
		bounds.set((float) (cx - arcRadius - (i / 2)), (float) (cy - arcRadius - (i / 2)), (float) (cx + arcRadius + (i / 2)), (float) (cy + arcRadius + (i / 2)));
		paint.setStrokeWidth((float) this.unit);
		canvas.drawArc(bounds, 270.0f, 20.0f, false, paint);
		canvas.drawArc(bounds, 60.0f, 20.0f, false, paint);
		canvas.drawArc(bounds, 100.0f, 20.0f, false, paint);
		paint.setStrokeWidth((float) (unit * 2));
		bounds = this.bounds;
		cx = this.centerX;
		arcRadius = this.arcRadius;
		cy = this.centerY;
		i = this.unit;
		bounds.set((float) (cx - arcRadius - i), (float) (cy - arcRadius - i), (float) (cx + arcRadius + i), (float) (cy + arcRadius + i));
		canvas.drawArc(bounds, 120.0f, 10.0f, false, paint);
		bounds = this.bounds;
		cx = this.centerX;
		arcRadius = this.arcRadius;
		cy = this.centerY;
		i = this.unit;
		// A quarter-unit offset with a thin stroke of unit/3 traces a long 100° arc from 120° to
		// 220°.
		bounds.set((float) (cx - arcRadius - (i / 4)), (float) (cy - arcRadius - (i / 4)), (float) (cx + arcRadius + (i / 4)), (float) (cy + arcRadius + (i / 4)));
		paint.setStrokeWidth((float) (this.unit / 3));
		canvas.drawArc(bounds, 120.0f, 100.0f, false, paint);
		bounds = this.bounds;
		cx = this.centerX;
		arcRadius = this.arcRadius;
		cy = this.centerY;
		i = this.unit;
		bounds.set((float) CanvasUtils.subtractScaled(i, 3, 2, cx - arcRadius), (float) CanvasUtils.subtractScaled(i, 3, 2, cy - arcRadius), (float) CanvasUtils.addScaled(i, 3, 2, cx + arcRadius), (float) CanvasUtils.addScaled(i, 3, 2, cy + arcRadius));
		paint.setStrokeWidth((float) (this.unit / 2));
		canvas.drawArc(bounds, 120.0f, 100.0f, false, paint);
		// Only the last arc is dashed; the effect is cleared by the reset after it.
		paint.setPathEffect(this.dashEffect);
		bounds = this.bounds;
		cx = this.centerX;
		arcRadius = this.arcRadius;
		cy = this.centerY;
		i = this.unit;
		bounds.set((float) (cx - arcRadius - (i / 2)), (float) (cy - arcRadius - (i / 2)), (float) (cx + arcRadius + (i / 2)), (float) (cy + arcRadius + (i / 2)));
		paint.setStrokeWidth((float) this.unit);
		canvas.drawArc(bounds, 80.0f, 20.0f, false, paint);
		paint.reset();
	}
}
