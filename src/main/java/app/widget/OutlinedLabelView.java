/*
 * Draws only a stroked rectangle border, in a colour made from the label text. Border thickness
 * and inset come from the width given at construction. Typeface and refresh have no effect. A text
 * change redraws only while attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.label.Labelable;
import app.math.DrawMath;

public final class OutlinedLabelView extends RelativeLayout implements Labelable {
    public String text = "";
    public final int margin;
    public final int width;
    public final int height;
    public boolean attached = false;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public OutlinedLabelView(Context context, int width, int height, String text) {
        super(context);
        paint.setStrokeWidth(1f);
        this.text = text;
        this.height = height;
        // margin is 1% of the width in integer division: width 500 gives 5, and a width under 100
        // gives 0.
        margin = width / 100;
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
        DrawMath.applyColor(new StringBuilder("#"), text, p);
        p.setStyle(Paint.Style.STROKE);
        // For width 500 the stroke is 2 px and the inset dr is 1 px. A stroke width of 0 makes
        // Android draw a hairline.
        p.setStrokeWidth(margin / 2);
        int dr = margin / 5;
        canvas.drawRect(dr, dr, width - dr, height - dr, p);
    }
}
