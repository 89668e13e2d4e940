/*
 * One class draws two different icons, chosen by the constructor through the final mode field, and
 * every method switches on it. Mode 0 (text, width, height) draws an arc around the top-right
 * corner, with two leader lines ending in dots. Mode 1 (width, height, text) paints the canvas
 * black, strokes a notched outline, then strokes and fills a smaller shape on the right edge. Each
 * constructor derives all sizes once from strokeUnit = width / 60. The shape field holds a RectF
 * in mode 0 and a Path in mode 1, which the casts in onDraw rely on. text supplies the color
 * through DrawMath.applyColor.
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

public final class IconView extends RelativeLayout implements Labelable {
    public int radius, width, height, strokeUnit, halfHeight, arcRadius;
    public String text;
    public Paint paint;
    public boolean attached = false;
    /**
     * RectF when mode is 0, Path when mode is 1; mode is final, so the pairing set by the
     * constructor never changes.
     */
    public Object shape;
    public final int mode;

    public IconView(Context context, String text, int width, int height) {
        super(context);
        this.mode = 0;
        this.text = "";
        // With a zero width or height, the constructor returns with text empty and paint, shape
        // and all sizes unset. Example: width 600 and height 300 give strokeUnit 10, radius 300,
        // halfHeight 150 and arcRadius 300 - 37 = 263.
        if(width == 0 || height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        strokeUnit = width/60;
        this.text = text;
        this.radius = width/2;
        this.halfHeight = height/2;
        this.arcRadius = height - (halfHeight/4);
        this.shape = new RectF();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    }

    @Override
    public final void refresh() {
    }

    @Override
    public final void setText(String text) {
        // Both modes store the text and redraw only while attached.
        switch (mode) {
            case 0:
            this.text = text;
            if (attached) {
                invalidate();
            }
            break;
            case 1:
            this.text = text;
            if (attached) {
                invalidate();
            }
            break;
        }
    }

    @Override
    public final void setTypeface(Typeface typeface) {

    }

    @Override
    public final void onAttachedToWindow() {
        switch (mode) {
            case 0:
            super.onAttachedToWindow();
            attached = true;
            break;
            case 1:
            super.onAttachedToWindow();
            attached = true;
            break;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        switch (mode) {
            case 0:
            attached = false;
            super.onDetachedFromWindow();
            break;
            case 1:
            attached = false;
            super.onDetachedFromWindow();
            break;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (mode) {
            case 0:{
                super.onDraw(canvas);
                paint.setStyle(Paint.Style.STROKE);
                // Integer division: strokeUnit values below 4 give width 0, which Android draws as
                // a hairline.
                paint.setStrokeWidth(strokeUnit/4);
                DrawMath.applyColor(new StringBuilder("#"), text, paint);
                RectF rect = (RectF) this.shape;

                // The oval is centered on the top-right corner (width, 0). Angles run clockwise
                // from 3 o'clock, so 100° to 150° lies below and left of the corner. With the
                // example sizes, the arc starts near (554, 259).
                rect.set(width - arcRadius, -arcRadius, width + arcRadius, arcRadius);
                float startAngle = 100;
                float sweepAngle = 50;
                canvas.drawArc((RectF) this.shape, startAngle, sweepAngle, false, paint);
                // With the example sizes, the first line runs from (540, 50) to (350, 185) and the
                // second from (560, 60) to (460, 245). The dots are filled at both starting
                // points.
                canvas.drawLine(width - (strokeUnit * 6), strokeUnit * 5, radius + (radius / 6), (halfHeight + (halfHeight / 4) - (strokeUnit / 4)), paint);
                canvas.drawLine(width - (strokeUnit * 4), strokeUnit * 6, radius + (radius / 2) + (strokeUnit), (height - (halfHeight / 2)) + (strokeUnit * 2), paint);
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(width - (strokeUnit * 6), strokeUnit * 5, strokeUnit / 2, paint);
                canvas.drawCircle(width - (strokeUnit * 4), strokeUnit * 6, strokeUnit / 2, paint);
                break;
            }
            case 1:{
                super.onDraw(canvas);
                // Painting black first means mode 1 covers whatever the parent drew beneath.
                canvas.drawColor(Color.BLACK);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeUnit / 6);
                DrawMath.applyColor(new StringBuilder("#"), text, paint);
                ((Path) this.shape).reset();
                ((Path) this.shape).moveTo(radius, strokeUnit);
                ((Path) this.shape).lineTo(radius, arcRadius / 4);
                ((Path) this.shape).lineTo(strokeUnit, strokeUnit + (arcRadius / 4));
                ((Path) this.shape).lineTo(strokeUnit, strokeUnit * 5 + (arcRadius / 4));
                ((Path) this.shape).lineTo(radius, arcRadius / 4 + (halfHeight * 2));
                ((Path) this.shape).lineTo(radius, height - strokeUnit);
                ((Path) this.shape).lineTo(width - radius, height - strokeUnit);
                ((Path) this.shape).lineTo((width - strokeUnit), height - (strokeUnit * 3));
                ((Path) this.shape).lineTo((width - strokeUnit), (strokeUnit));
                ((Path) this.shape).lineTo(radius, strokeUnit);
                // With width 600, height 300 and strokeUnit 10 the outline visits (20,10) (20,37)
                // (10,47) (10,87) (20,97) (20,290) (580,290) (590,270) (590,10) and closes at
                // (20,10).
                canvas.drawPath((Path) this.shape, paint);
                ((Path) this.shape).reset();
                ((Path) this.shape).moveTo(width - strokeUnit, height - halfHeight);
                ((Path) this.shape).lineTo(width - radius, height - strokeUnit * 4);
                ((Path) this.shape).lineTo(width - radius, height - (arcRadius / 4) - (strokeUnit * 4));
                ((Path) this.shape).lineTo(width - strokeUnit, height - (arcRadius / 4) - halfHeight);
                ((Path) this.shape).lineTo((width - strokeUnit), height - radius);
                // The second shape on the right edge, with the same sizes: (590,150) (580,260)
                // (580,223) (590,233) (590,280), stroked open.
                canvas.drawPath((Path) this.shape, paint);
                paint.setStyle(Paint.Style.FILL);
                DrawMath.applyColor(new StringBuilder("#80"), text, paint);
                ((Path) this.shape).reset();
                ((Path) this.shape).moveTo(width - strokeUnit, height - halfHeight);
                ((Path) this.shape).lineTo(width - radius, height - strokeUnit * 4);
                ((Path) this.shape).lineTo(width - radius, height - (arcRadius / 4) - (strokeUnit * 4));
                ((Path) this.shape).lineTo(width - strokeUnit, height - (arcRadius / 4) - halfHeight);
                ((Path) this.shape).lineTo((width - strokeUnit), height - halfHeight);
                // The fill repeats those points but ends back at (590,150), closing the shape
                // before it is filled with the "#80" prefix.
                canvas.drawPath((Path) this.shape, paint);
                break;
            }
        }
    }

    public IconView(Context context, int width, int height, String text) {
        super(context);
        this.mode = 1;
        // Unlike mode 0, the early return happens only when both dimensions are zero, and it
        // leaves text null. Example: width 600 and height 300 give strokeUnit 10, radius 20,
        // halfHeight 30 and arcRadius 150.
        if(width == 0 && height == 0) {
            return;
        }
        this.width = width;
        this.height = height;
        strokeUnit = width/60;
        this.radius = strokeUnit * 2;
        this.halfHeight = strokeUnit * 3;
        this.arcRadius = height / 2;
        this.text = text;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.shape = new Path();
    }
}
