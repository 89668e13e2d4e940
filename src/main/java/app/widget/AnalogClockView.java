/*
 * Draws a static clock face in onDraw from fields set on it: an outer circle, a wide ring, a
 * second circle, the numerals 12, 3, 6 and 9, and eight radial tick segments. Every size is a
 * multiple of unit measured inward from centerX, so the face scales with those two values. setText
 * supplies the label that DrawMath.applyColor turns into the stroke colors, and setTypeface
 * supplies the numeral font; both redraw only while attached. paint, arcPath and bounds are never
 * created in this class, so they must be assigned before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.math.DrawMath;
import app.label.Labelable;
import app.shape.GeometryUtils;

public final class AnalogClockView extends RelativeLayout implements Labelable {
	
	public Typeface typeface;
	public String label;
	/**
	 * Base length: stroke widths, ring spacing, text size and label offsets are all multiples or
	 * integer fractions of it, e.g. unit 10 gives a stroke of 10 / 3 = 3.
	 */
	public int unit;
	public boolean attached;
	public Paint paint;
	public int centerX;
	public int centerY;
	/**
	 * Reused in onDraw for three successive radii, so after a draw it holds the innermost circle's
	 * radius, not the outer one.
	 */
	public int radius;
	public int innerRadius;
	public float tickX;
	public float tickY;
	public float innerX;
	public double angle;
	public Path arcPath;
	public RectF bounds;
	
	// Assignments
	@Override public final void setText(String value) { label = value; if (attached) invalidate();  }
	@Override public final void setTypeface(Typeface value) { typeface = value; if (attached) invalidate(); }
	@Override public final void refresh() {}
	@Override public final void onAttachedToWindow() { super.onAttachedToWindow(); attached = true; }
	@Override public final void onDetachedFromWindow() { attached = false; super.onDetachedFromWindow(); }
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With centerX 200 and unit 10, the circles land at 190 and 150 and the ring is centred on
		// 170.
		radius = centerX - unit; // Orbit Radius
		paint.setStyle(Paint.Style.STROKE);
		DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, unit / 3, "#"), label, paint);
		canvas.drawCircle(centerX, centerY, radius, paint); 
		radius = radius - (unit * 2); // Inner Orbit Radius
		// A stroke of unit*4 centred on the ring radius spreads unit*2 to each side, so the ring
		// (radius 170, width 40 in the example) exactly fills the gap between the 190 and 150
		// circles.
		DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, unit * 4, "#80"), label, paint);
		bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        // Canvas arc angles start at the right and run clockwise, so 270 is the top; a 360-degree
        // sweep closes the ring, and useCenter false keeps wedge lines to the centre out of it.
        canvas.drawArc(bounds, 270, 360, false, paint);
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, unit / 3, "#"), label, paint);
        radius = radius - (unit * 2); // Orbit 2 Radius
		canvas.drawCircle(centerX, centerY, radius, paint); 
		
		// bounds now matches the 150 circle, and the arc that carries "12" below is laid on it.
		bounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
		
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize(unit * 4);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setTypeface(typeface);
		
		arcPath.reset();
		// The 15-degree arc from 262 degrees straddles the top of the circle. CENTER alignment
		// centres the text along that arc, and the unit*4 vertical offset pushes it inside the
		// circle toward the centre.
		arcPath.addArc(bounds, 270 - 8, 15);
		canvas.drawTextOnPath("12", arcPath, 0, unit * 4, paint);
		
		angle = 1.5707963267948966;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		canvas.drawText("6", tickX, tickY - unit, paint);
		
		// Math.PI puts the point at the left edge (centerX - radius, centerY); the "9" is then
		// moved unit*2 inward and unit down so the centred text sits inside the circle.
		angle = Math.PI;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		canvas.drawText("9", tickX + (unit * 2), tickY + unit, paint);
		
		// Angle 0 is the right edge, so the "3" mirrors the "9" and is moved unit*2 to the left
		// instead.
		angle = 0.0;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		canvas.drawText("3", tickX - (unit * 2), tickY + unit, paint);
		
		// Ticks run from radius inward to innerRadius, each unit*2 long (150 to 130 in the
		// example).
		innerRadius = radius - (unit * 2);
		bounds.set(centerX - innerRadius, centerY - innerRadius,  centerX + innerRadius, centerY + innerRadius);
		
		// Each of the eight blocks computes a point at radius and a point at innerRadius for the
		// same angle in radians, then joins them. Canvas y grows downward, so larger angles go
		// clockwise. drawLine ignores the FILL style, so the ticks come out white.
		angle = 0.5235987755982988;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		innerX = (float) Math.cos(angle) * innerRadius + centerX;
		float innerY = (float) Math.sin(angle) * innerRadius + centerY;
		canvas.drawLine(tickX, tickY, innerX, innerY, paint);
		
		angle = 1.0471975511965976;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		innerX = (float) Math.cos(angle) * innerRadius + centerX;
		innerY = (float) Math.sin(angle) * innerRadius + centerY;
		canvas.drawLine(tickX, tickY, innerX, innerY, paint);
		
		angle = 2.0943951023931953;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		innerX = (float) Math.cos(angle) * innerRadius + centerX;
		innerY = (float) Math.sin(angle) * innerRadius + centerY;
		canvas.drawLine(tickX, tickY, innerX, innerY, paint);
		
		angle = 2.6179938779914944;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		innerX = (float) Math.cos(angle) * innerRadius + centerX;
		innerY = (float) Math.sin(angle) * innerRadius + centerY;
		canvas.drawLine(tickX, tickY, innerX, innerY, paint);
		
		angle = 3.6651914291880923;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		innerX = (float) Math.cos(angle) * innerRadius + centerX;
		innerY = (float) Math.sin(angle) * innerRadius + centerY;
		canvas.drawLine(tickX, tickY, innerX, innerY, paint);
		
		angle = 4.1887902047863905;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		innerX = (float) Math.cos(angle) * innerRadius + centerX;
		innerY = (float) Math.sin(angle) * innerRadius + centerY;
		canvas.drawLine(tickX, tickY, innerX, innerY, paint);
		
		angle = 5.235987755982989;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		innerX = (float) Math.cos(angle) * innerRadius + centerX;
		innerY = (float) Math.sin(angle) * innerRadius + centerY;
		canvas.drawLine(tickX, tickY, innerX, innerY, paint);
		
		angle = 5.759586531581287;
		tickX = (float) Math.cos(angle) * radius + centerX;
		tickY = (float) Math.sin(angle) * radius + centerY;
		innerX = (float) Math.cos(angle) * innerRadius + centerX;
		innerY = (float) Math.sin(angle) * innerRadius + centerY;
		canvas.drawLine(tickX, tickY, innerX, innerY, paint);

	}
	
	public AnalogClockView(Context context) { super(context); }
}
