/*
 * Draws a single horizontal line of fixed length and thickness along the top of the view, colored
 * from its text on every draw. setText replaces that text and redraws while attached; setTypeface
 * and refresh do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.math.DrawMath;
import app.label.Labelable;

public final class DividerView extends RelativeLayout implements Labelable {
	
	public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	public String text = "";
	public final int thickness;
	public final int length;
	public boolean attached = false;
	
	// Assignments
	@Override public final void setTypeface(Typeface value) {}
	@Override public final void setText(String value) { text = value; if (attached) invalidate();  }
	@Override public final void refresh() {}
	@Override public final void onAttachedToWindow() { super.onAttachedToWindow(); attached = true; }
	@Override public final void onDetachedFromWindow() { attached = false; super.onDetachedFromWindow(); }
	
	public DividerView(Context context, int length, int thickness, String label) { 
		super(context);
		this.paint.setStrokeWidth(1);
		text = label;
		this.thickness = thickness;
		this.length = length;
	}	
	
	@Override
	public final void onDraw(Canvas canvas) {
		// text is handed to applyColor with a "#" prefix on every draw, so setText feeds this
		// call.
		DrawMath.applyColor(new StringBuilder("#"), text, paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(thickness);
		// The line sits at y = thickness/2 so the stroke spans from 0 to thickness; for example, 6
		// gives y 3 and covers 0 to 6.
		canvas.drawLine(0, thickness/2, length, thickness/2, paint);
	}
}
