/*
 * Draws a decorative circuit-style figure: connected line segments ending in small filled dots,
 * coloured from the label text. The constructor creates nothing. paint, path, unit, marginX, rowY,
 * width and height are public fields that the owner must assign before the first draw, because
 * onDraw uses paint and path directly. setText only stores the text and redraws while attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.draw.ArcPaths;
import app.draw.CanvasUtils;
import app.label.Labelable;
import app.math.DrawMath;
import app.shape.GeometryUtils;

public final class DecorIconView extends RelativeLayout implements Labelable {
    public Paint paint;
    public Path path;
    public int unit, marginX, rowY, width, height;

    public String text;
    public boolean attached;

    public DecorIconView(Context context) {
        super(context);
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
        super.onDraw(canvas);
        Paint p = paint;
        p.setStyle(Paint.Style.STROKE);
        // Stroke width is unit / 4 in integer division, so unit 12 gives 3 and a unit under 4
        // gives 0.
        DrawMath.applyColor(GeometryUtils.withStrokeWidth(p, unit / 4, "#"), text, p);

        Path pa = path;
        int unit = this.unit;
        int width = this.width;
        int height = this.height;
        int side = 3;
        // After reset there is no moveTo, so the first lineTo starts at the view's origin (0, 0).
        pa.reset();

        // Line one
        pa.lineTo(ArcPaths.appendEdge(pa, width, height, unit, side, width), unit);
        pa.lineTo(marginX, unit);

        // Line two
        float y = height - (unit * 5);
        // drawBranch draws on the canvas itself and returns an x. The moveTo then starts a new
        // subpath there, so the branches are not joined.
        float xx = CanvasUtils.drawBranch(canvas, pa, p, unit, 4, width);
        pa.moveTo(xx, y);

        // Line three
        float xx2 = (width - (marginX / 2));
        float x2 = CanvasUtils.appendBranch(pa, xx2, rowY, marginX, side, marginX);
        pa.lineTo(x2, rowY);

        y = height - (unit * 2);
        xx = CanvasUtils.drawBranch(canvas, pa, p, unit, 6, width);
        pa.moveTo(xx, y);

        // Line four
        x2 = CanvasUtils.appendBranch(pa, width - (marginX / 2), rowY / 3 + rowY, marginX, 4, marginX);
        pa.lineTo(x2, rowY / 3 + rowY);
        // All four lines are stroked at once here. The bottom line is drawn on its own with the
        // same stroke paint.
        canvas.drawPath(pa, p);

        // Bottom line
        canvas.drawLine(width - (marginX / 2) - unit, (height - (unit / 2)), (marginX * 3 / 4), (height - (unit / 2)), p);

        p.setStyle(Paint.Style.FILL);
        // Dots use fill style with radius unit / 3, so unit 12 gives 4 px. Each dot sits on an end
        // point of the lines above.
        int nodeRadius = unit / 3;
        // Node
        canvas.drawCircle(marginX, unit, nodeRadius, p);
        canvas.drawCircle(width - (unit * 6), height - (unit * 2), nodeRadius, p);
        canvas.drawCircle(marginX / 4 + marginX, rowY / 3 + rowY, nodeRadius, p);
        canvas.drawCircle(width - (unit * 4), height - (unit * 5), nodeRadius, p);
        canvas.drawCircle(marginX / 3 + marginX, rowY, nodeRadius, p);
        canvas.drawCircle((width - (marginX / 2) - unit), (height - (unit / 2)), nodeRadius, p);
        canvas.drawCircle((marginX * 3 / 4), (height - (unit / 2)), nodeRadius, p);
    }
}
