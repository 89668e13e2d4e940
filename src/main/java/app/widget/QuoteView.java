/*
 * Draws a framed quote panel: a stroked outline with a tab at the top and three notches along the
 * bottom, and the quote text centred across a line inside. Most fields are public and set by the
 * owner, and the constructor creates nothing. paint, path, textPaint, context, unit, width, height
 * and size must be set before drawing or refreshing. quote changes only in refresh, which reads it
 * from a string resource. typeface, text and quote changes redraw only while attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.attractivelauncher.R;

import app.draw.ArcPaths;
import app.label.Labelable;
import app.math.DrawMath;
import app.shape.GeometryUtils;

public final class QuoteView extends RelativeLayout implements Labelable {
    public Paint paint;
    public Path path;
    public int unit;
    public int width;
    public int height;
    public TextPaint textPaint;

    public int size;
    public String quote;
    public Typeface typeface;
    public boolean attached;
    public String text;
    public Context context;

    public QuoteView(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) {
            invalidate();
        }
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
        // Uses the context field, not the view's own context, so that field must be assigned
        // first.
        quote = context.getResources().getString(R.string.today_quotes);
        if (attached) {
            invalidate();
        }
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
        super.onDraw(canvas);

        Paint paint = this.paint;
        paint.setStyle(Paint.Style.STROKE);
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(paint, unit / 6, "#"), text, paint);

        Path path = this.path;
        path.reset();
        path.moveTo(unit, unit * 3);
        path.lineTo(unit, height - unit * 3);
        // asize is a quarter of size and fixes the left x of the top tab.
        int asize = size / 4;
        int s2 = height - unit * 3, side = 4;
        // Each appendNotch call returns an x that the next one starts from, so the three notches
        // are chained left to right.
        int x1 = ArcPaths.appendNotch(path, width - asize, s2, size, side, width);
        int x2 = ArcPaths.appendNotch(path, x1, height - unit, size, side, width);
        int x3 = ArcPaths.appendNotch(path, x2 + unit * 4, height - unit, size, side, width);
        path.lineTo(x3 + unit * 4, height - unit * 3);
        path.lineTo(width - unit, height - unit * 3);
        path.lineTo(width - unit, unit * 3);
        // These lines draw the raised tab on the top edge, from x = asize to unit * 4 + asize, up
        // to y = unit.
        path.lineTo(unit * 4 + asize, unit * 3);
        path.lineTo(unit * 4 + asize, unit);
        path.lineTo(asize, unit);
        path.lineTo(asize, unit * 3);
        path.lineTo(unit, unit * 3);
        canvas.drawPath(path, paint);

        ///// QUOTE ////

        TextPaint tp = textPaint;
        tp.setTextAlign(Paint.Align.CENTER);
        tp.setStyle(Paint.Style.FILL);
        tp.setColor(Color.WHITE);
        tp.setTypeface(typeface);
        // Text is 35% of the height with its baseline at 63%. A 200 px tall panel gives size 70
        // and baseline y 126.
        tp.setTextSize((height*35)/100f);

        // The frame path is reused for the text baseline, which is why it is reset after the
        // outline is drawn.
        Path textPath = this.path;
        textPath.reset();
        textPath.moveTo(0, ((height*63)/100));
        textPath.lineTo(width, (((height*63)/100)));
        canvas.drawTextOnPath(quote, textPath, 0, 0, tp);
    }
}
