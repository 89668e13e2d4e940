/*
 * Draws a round dial at centerX, centerY: a translucent black disk of the given radius, then a
 * ring of theme-coloured arcs of several widths and offsets, one of them dashed, then a darker
 * disk over the middle, and last the base view's extras, icon and label. Every size comes from
 * radius and ringWidth. Callers also set arcBounds and dashEffect, and arcBounds must be non-null
 * before the first draw because onDraw reuses it for every arc.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;

import app.math.DrawMath;
import shapes.ShapeBaseView;

public final class DialArcView extends ShapeBaseView {
    public RectF arcBounds;
    public float radius;
    /**
     * Base unit for the ring: every stroke width and radial offset below is a multiple or an
     * integer fraction of it.
     */
    public int ringWidth;
    public DashPathEffect dashEffect;

    public DialArcView(Context context) {
        super(context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint paint = this.paint;
        paint.setColor(Color.parseColor("#4D000000"));
        paint.setStyle(Paint.Style.FILL);
        float cx = this.centerX;
        float cy = this.centerY;
        float r = this.radius;
        canvas.drawCircle(cx, cy, r, paint);
        // reset drops the fill style and colour, so anti-aliasing has to be turned on again before
        // the ring is drawn.
        paint.reset();
        paint.setAntiAlias(true);
        DrawMath.applyColor(new StringBuilder("#"), this.config.themeColor, paint);
        paint.setStyle(Paint.Style.STROKE);
        int width = this.ringWidth;
        // A stroke is centred on its oval, so bounds pushed out by width with a stroke of 2*width
        // give a band from r to r+2*width; angles start at 3 o'clock and run clockwise, and 290
        // plus 130 wraps past 360 to end at 60.
        float doubleWidth = (float) (width * 2);
        paint.setStrokeWidth(doubleWidth);
        float full = (float) width;
        this.arcBounds.set(this.centerX - r - full, this.centerY - r - full, this.centerX + r + full, this.centerY + r + full);
        canvas.drawArc(this.arcBounds, 290.0F, 130.0F, false, paint);
        canvas.drawArc(this.arcBounds, 250.0F, 20.0F, false, paint);
        // Integer division happens before the cast: width 20 gives half 10, quarter 5, third 6 and
        // threeHalves 30.
        float half = (float) (width / 2);
        this.arcBounds.set(this.centerX - r - half, this.centerY - r - half, this.centerX + r + half, this.centerY + r + half);
        paint.setStrokeWidth(full);
        // This thinner band runs from r to r+width and fills 270-290, 60-80 and 100-120, so with
        // the thick arcs and the dashed 80-100 arc the ring covers 250 clockwise through to 130.
        canvas.drawArc(this.arcBounds, 270.0F, 20.0F, false, paint);
        canvas.drawArc(this.arcBounds, 60.0F, 20.0F, false, paint);
        canvas.drawArc(this.arcBounds, 100.0F, 20.0F, false, paint);
        paint.setStrokeWidth(doubleWidth);
        this.arcBounds.set(this.centerX - r - full, this.centerY - r - full, this.centerX + r + full, this.centerY + r + full);
        canvas.drawArc(this.arcBounds, 120.0F, 10.0F, false, paint);
        float quarter = (float) (width / 4);
        this.arcBounds.set(this.centerX - r - quarter, this.centerY - r - quarter, this.centerX + r + quarter, this.centerY + r + quarter);
        paint.setStrokeWidth((float) (width / 3));
        // Two thin tracks from 120 to 220, one centred at r+width/4 and one at r+3/2*width, just
        // outside the thick band.
        canvas.drawArc(this.arcBounds, 120.0F, 100.0F, false, paint);
        float threeHalves = (float) (width * 3 / 2);
        this.arcBounds.set(this.centerX - r - threeHalves, this.centerY - r - threeHalves, this.centerX + r + threeHalves, this.centerY + r + threeHalves);
        paint.setStrokeWidth(half);
        canvas.drawArc(this.arcBounds, 120.0F, 100.0F, false, paint);
        paint.setPathEffect(this.dashEffect);
        this.arcBounds.set(this.centerX - r - half, this.centerY - r - half, this.centerX + r + half, this.centerY + r + half);
        paint.setStrokeWidth(full);
        canvas.drawArc(this.arcBounds, 80.0F, 20.0F, false, paint);
        // reset also clears the dash effect, so it reaches only the 80-100 arc.
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStrokeWidth(full);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(Color.parseColor("#BF000000"));
        this.arcBounds.set(this.centerX - r - half, this.centerY - r - half, this.centerX + r + half, this.centerY + r + half);
        // FILL is the style in effect at the draw, so the full sweep paints a solid disk of radius
        // r+width/2 over the centre and the ring's inner edge.
        paint.setStyle(Paint.Style.FILL);
        canvas.drawArc(this.arcBounds, 0.0F, 360.0F, false, paint);
        drawExtras(canvas);
        drawIcon(canvas);
        drawLabel(canvas);
    }
}
