/*
 * Builds a hexagon path once in the constructor, sized to the shorter side of the view, and
 * redraws it on every frame as a black fill under an outline coloured by the string in color.
 * setText replaces that colour string rather than any text. It calls invalidate only while the
 * view is attached, which the attach and detach callbacks track.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.shape.GeometryUtils;
import app.label.Labelable;
import app.math.DrawMath;

/**
 * Hexagon badge: a black fill with an outline in the label colour. The typeface and refresh
 * calls have no effect.
 */
public final class HexagonLabelView extends RelativeLayout implements Labelable {
    public String color;
    public Paint paint;
    public Path path;
    public int strokeWidth;
    public boolean attached = false;


    public HexagonLabelView(Context context, int width, int height, String color) {
        super(context);
        float f;
        float f2;
        double angle;
        this.color = color;
        // Path, stroke width and paint are created only when width or height is non-zero;
        // otherwise path and paint stay null.
        if (width != 0 || height != 0) {
            this.path = new Path();
            // Integer division: width 200 gives an outline of 5, and any width under 40 gives 0.
            this.strokeWidth = width / 40;
            float centerX = (float) width / 2.0F;
            float centerY = (float) height / 2.0F;
            // Radius is 0.48 of the shorter side, so the hexagon fits inside the view: 200 by 120
            // gives 57.6.
            if (width > height) {
                f = (float) height;
                f2 = 0.48F;
            }
            else {
                f = (float) width;
                f2 = 0.48F;
            }
            double radius = f * f2;
            // Corners every 60 degrees from angle 0; close() adds the sixth side.
            double angleStep = (Math.PI * 2.0D) / 6.0D;
            this.path.reset();
            Path path = this.path;
            double centerXValue = centerX;
            float startX = (float) GeometryUtils.polarX(0.0D, radius, centerXValue);
            float startY = (float) DrawMath.polarY(0.0D, radius, centerY);
            path.moveTo(startX, startY);
            for (int corner = 1; corner < 6; corner++) {
                angle = angleStep * corner;
                this.path.lineTo((float) GeometryUtils.polarX(angle, radius, centerXValue), (float) DrawMath.polarY(angle, radius, centerY));
            }
            this.path.close();
            this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setText(String str) {
        this.color = str;
        // invalidate runs only while attached; a view that is not yet attached picks up the new
        // colour on its first draw.
        if (this.attached) {
            invalidate();
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
    }

    @Override
    public final void onDetachedFromWindow() {
        this.attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fill and outline share one paint, so its colour and style are set again for each pass on
        // every frame.
        this.paint.setColor(Color.BLACK);
        this.paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(this.path, this.paint);
        DrawMath.applyColor(new StringBuilder("#"), this.color, this.paint);
        this.paint.setStrokeWidth((float) this.strokeWidth);
        this.paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(this.path, this.paint);
    }
}
