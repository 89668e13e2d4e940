/*
 * Draws a notched frame. One long path traces the outline; it is stroked, then drawn again with
 * FILL_AND_STROKE, and finally two dashed accent strokes are drawn along the top notch and the
 * bottom edge. text carries the color: it is appended to prefix strings and parsed by
 * Color.parseColor, so it must form a valid color. setText stores the value and redraws only while
 * attached. The view draws no text, so setTypeface and refresh have nothing to update.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import colors.AlphaColorHelper;
import app.math.DrawMath;
import app.label.Labelable;
import app.draw.CanvasUtils;
import app.shape.GeometryUtils;

public final class DashedIconView extends RelativeLayout implements Labelable {
    public int width, height, unit;
    public Path path;
    public String text;
    public Paint paint;
    public boolean attached;
    public DashPathEffect dashEffect;

    public DashedIconView(Context context) {
        super(context);
    }

    @Override
    public final void setText(String text) {
        this.text = text;
        if (attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        // Resetting first clears the dash effect and style left from any earlier use, so the
        // outline is not drawn dashed.
        paint.reset();
        paint.setAntiAlias(true);
        DrawMath.applyColor(new StringBuilder("#26"), text, paint);
        paint.setStyle(Paint.Style.STROKE);
        // Color.parseColor throws IllegalArgumentException when the builder plus text is not a
        // valid color. The stroke width the helper sets is replaced by unit / 5 two lines later.
        paint.setColor(Color.parseColor(GeometryUtils.withStrokeWidth(paint, unit / 6, "#").append(text).toString()));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(unit/5);
        path.reset();
        // With unit 10 and width 400 the top edge runs (20,10) → (220,10) → (230,20) → (300,20) →
        // (310,10), cutting a one-unit notch. The DrawMath.lineToNext chain then continues toward
        // the right edge.
        path.moveTo(unit * 2, unit);
        path.lineTo((unit * 2) + (width / 2), unit);
        path.lineTo((unit * 3) + (width / 2), unit * 2);
        path.lineTo((width / 2) + (width / 4), unit * 2);
        path.lineTo((width / 2) + (width / 4) + unit, unit);
        float rightX = DrawMath.lineToNext(path,
                DrawMath.lineToNext(path, width - unit, unit, unit, 2, width), unit * 2, unit, 2, width);
        path.lineTo(rightX, (height / 3));
        // After dropping to height / 3, the edge jogs to x = width - unit, one unit lower.
        path.lineTo((width - unit),
                unit + (height / 3));
        path.lineTo(DrawMath.lineToNext(path,
                DrawMath.lineToNext(path,
                DrawMath.lineToNext(path, DrawMath.lineToNext(path, DrawMath.lineToNext(path, width - unit, height - unit * 2, unit, 2, width), height - unit, unit, 6, width), height - unit, unit, 6, width),
                height - unit * 2, unit, 8, width), height - unit * 2, unit, 8, width), (height - unit));
        // The bottom edge ends at x = unit, and the left edge climbs with two notches. For height
        // 300 and unit 10 the points are (10,250) (20,240) (20,190) (10,180) (10,50) (20,40)
        // (20,30), ending at the start point (20,10).
        path.lineTo(CanvasUtils.lineToStep(path, width / 3, height - unit, width, 3, unit), (height - (unit * 2)));
        path.lineTo((unit),(height - (unit * 2)));
        path.lineTo((unit),(height - (height / 6)));
        path.lineTo((unit * 2),(height - ((height / 6) + (unit * 1))));
        path.lineTo((unit * 2),(height - (height / 6)) - (6 * unit));
        path.lineTo((unit),(height - ((height / 6) + (unit * 7))));
        path.lineTo((unit),(height / 6));
        path.lineTo((unit * 2),(height / 6) - unit);
        path.lineTo((unit * 2),((height / 6) - unit * 2));
        path.lineTo((unit * 2), (unit));
        canvas.drawPath(path, paint);
        // The same path is drawn a second time, now with FILL_AND_STROKE and the "#4D" prefix,
        // over the stroked outline.
        DrawMath.applyColor(AlphaColorHelper.withStyle(paint, Paint.Style.FILL_AND_STROKE, "#4D"), text, paint);
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.STROKE);
        DrawMath.applyColor(new StringBuilder("#"), text, paint);
        paint.setStrokeWidth(unit);
        // The dashed top stroke spans the notch: with unit 10 and width 400 it runs from (230,10)
        // to (300,10).
        paint.setPathEffect(dashEffect);
        path.reset();
        path.moveTo((unit * 2) + (width / 2) + (unit * 1), unit);
        path.lineTo((width / 2) + (width / 4), unit);
        canvas.drawPath(path, paint);

        path.reset();
        // With width 400, height 300 and unit 10 the bottom dash runs from x 312 to x 133 at y
        // 280.
        path.moveTo((width - ((unit * 6) + (unit * 2)) - 6)
                , (height - (unit * 2)));
        path.lineTo((width / 3),(height - (unit * 2)));
        canvas.drawPath(path, paint);
        // Resetting at the end leaves the shared paint at defaults for the next draw.
        paint.reset();
    }
}
