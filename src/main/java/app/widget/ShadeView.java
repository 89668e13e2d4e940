/*
 * Fills the whole view area with one colour built from the label text. Size is fixed at
 * construction. Typeface and refresh do nothing, and setText redraws only while attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.label.Labelable;
import app.math.DrawMath;

public final class ShadeView extends RelativeLayout implements Labelable {
    public String text = "";
    public final int width;
    public final int height;
    public final Path path;
    public boolean attached = false;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ShadeView(Context context, int width, int height, String text) {
        super(context);
        paint.setStrokeWidth(1f);
        path = new Path();
        this.text = text;
        this.height = height;
        this.width = width;
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Not used
    }

    @Override
    public void setText(String text) {
        this.text = text;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public void refresh() {
        // Not used
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public void onDraw(Canvas canvas) {
        Paint p = paint;
        // Passes the "#99" prefix, unlike the "#" that the outline views use, so a different
        // colour string reaches the paint.
        DrawMath.applyColor(new StringBuilder("#99"), text, p);
        p.setStyle(Paint.Style.FILL);
        Path p2 = path;
        p2.reset();
        // The path traces the four corners (0,0), (width,0), (width,height) and (0,height) back to
        // the origin, covering the full size in fill style.
        p2.moveTo(0, 0);
        p2.lineTo(width,0);
        p2.lineTo(width, height);
        p2.lineTo(0, height);
        p2.lineTo(0, 0);
        canvas.drawPath(p2, p);
    }
}
