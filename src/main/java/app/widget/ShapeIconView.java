/*
 * Draws a line figure of five stroked segments and five filled dots, sized from unit, boxWidth,
 * boxHeight and baseY. colorHex, set through setText, colors both the lines and the dots, and it
 * redraws only while attached. paint must be assigned before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.label.Labelable;
import app.shape.GeometryUtils;

public final class ShapeIconView extends RelativeLayout implements Labelable {
	
	public int unit;
	public Paint paint;
	public String colorHex;
	public boolean attached;
	
	public int boxWidth;
	public int boxHeight;
	
	public int baseY;
	
	// Assignments
	@Override public final void setText(String value) { colorHex = value; if (attached) invalidate();  }
	@Override public final void setTypeface(Typeface value) {}
	@Override public final void refresh() {}
	@Override public final void onAttachedToWindow() { super.onAttachedToWindow(); attached = true; }
	@Override public final void onDetachedFromWindow() { attached = false; super.onDetachedFromWindow(); }
	
	@Override
	public final void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		paint.setStyle(Paint.Style.STROKE);
		// withStrokeWidth returns the builder the color is built on: "#" plus colorHex. colorHex
		// needs six or eight hex digits, or Color.parseColor throws.
		paint.setColor(Color.parseColor(GeometryUtils.withStrokeWidth(paint, unit / 4, "#").append(colorHex).toString()));
		// Each of the five lines has one free end marked by a dot below: the first three lines at
		// their start points, the last two at their end points.
		canvas.drawLine(unit * 6, unit * 5, boxWidth - (unit * 4), boxHeight, paint);
		canvas.drawLine(unit * 4, unit * 6, (boxWidth / 2) - (unit * 1), baseY - (boxHeight / 2) + (unit * 2), paint);
		canvas.drawLine((boxWidth / 2) - (unit * 2), boxHeight - (unit * 2), boxWidth, baseY- (unit * 4), paint);
		// Starts where the previous line ends, at (boxWidth, baseY - unit*4), so the two join.
		// This line and the next reach past boxWidth, up to a third of boxWidth further, so the
		// view needs room beyond boxWidth.
		canvas.drawLine(boxWidth, baseY  - (unit * 4), boxWidth + (boxWidth / 3), baseY - (unit * 4), paint);
		canvas.drawLine(boxWidth - (unit * 6), baseY - (boxHeight / 2), boxWidth + (boxWidth / 6), baseY - (boxHeight / 2), paint);
		// Only the style changes and the color stays, so the dots are solid discs of radius unit/2
		// in the line color.
		paint.setStyle(Paint.Style.FILL);
		canvas.drawCircle(unit * 6, unit * 5, unit / 2, paint);
		canvas.drawCircle(unit * 4, unit * 6, unit / 2, paint);
		canvas.drawCircle((boxWidth / 2) - (unit * 2), boxHeight - (unit * 2), unit / 2, paint);
		canvas.drawCircle(boxWidth + (boxWidth / 3), baseY - (unit * 4), unit / 2, paint);
		canvas.drawCircle(boxWidth + (boxWidth / 6), baseY - (boxHeight / 2), unit / 2, paint);
	}
	


	public ShapeIconView(Context context) { super(context); }
}
