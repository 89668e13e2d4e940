/*
 * Draws a hexagon centred in the view, filled black and outlined in the text's colour, with two
 * thick chevrons pointing right inside it. All sizes come from the screen size in the constructor.
 * onDraw rebuilds the shared path for each shape in turn. setText redraws only while attached;
 * typeface and refresh do nothing.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import app.draw.CanvasUtils;
import app.label.Labelable;
import app.math.DrawMath;
import app.shape.GeometryUtils;

public final class StarView extends RelativeLayout implements Labelable {
    public String text;
    public Paint paint;
    public Path path;
    public int strokeWidth;
    public int unit;
    public float radius;
    public float centerX;
    public float centerY;
    public int sides;
    public int drawWidth;
    public int drawHeight;

    public boolean attached = false;

    public StarView(Context context, int screenWidth, int screenHeight, String iconText) {
        super(context);
        text = iconText;
        // Setup is skipped only when both sizes are zero. With one zero side, radius becomes 0 and
        // the other sizes are still computed.
        if (!(screenWidth == 0 && screenHeight == 0)) {
            path = new Path();
            strokeWidth = screenWidth / 40;
            sides = 6;
            centerX = screenWidth / 2F;
            centerY = screenHeight / 2F;
            // The radius is 48% of the shorter side, so the hexagon fits. For 600 x 400: centre
            // (300, 200), radius 192, drawWidth 480, drawHeight 400, unit 10, strokeWidth 15.
            if (screenWidth > screenHeight) {
                radius = screenHeight * 0.48F;
            } else {
                radius = screenWidth * 0.48F;
            }
            drawWidth = (screenWidth * 80) / 100;
            drawHeight = (screenHeight * 100) / 100;
            unit = screenWidth/60;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        }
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

        path.reset();
        // regular polygon around the view centre
        double step = 2 * Math.PI / sides;
        path.reset();
        path.moveTo((float) GeometryUtils.polarX(0.0, radius, centerX), (float) DrawMath.polarY(0.0, radius, centerY));
        for (int i = 1; i < sides; i++) {
            double angle = step * i;
            path.lineTo((float) GeometryUtils.polarX(angle, radius, centerX), (float) DrawMath.polarY(angle, radius, centerY));
        }
        path.close();
        // The same path is filled black first and then stroked in the text colour, so the outline
        // is drawn over the fill.
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, paint);

        DrawMath.applyColor(new StringBuilder("#"), text, paint);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, paint);

        paint.setStrokeWidth(unit*3);
        paint.setStyle(Paint.Style.STROKE);
        DrawMath.applyColor(new StringBuilder("#"), text, paint);
        path.reset();
        // The first chevron runs from a third of drawWidth at 20% of drawHeight to the right edge
        // of the drawing area at mid height, then back left. For 600 x 400 it starts at (160, 80)
        // and its tip is at (480, 200).
        path.moveTo(((drawWidth/3)),(((drawHeight*20)/100)));
        path.lineTo((drawWidth),(drawHeight/2));
        path.lineTo((drawWidth/3),CanvasUtils.minusPercent(drawHeight, 20, 100, drawHeight));
        canvas.drawPath(path, paint);

        path.reset();
        // The second chevron uses drawWidth / 3 as a y offset. For 600 x 400 it runs (120, 190) to
        // (320, 200) to (120, 210).
        path.moveTo((drawWidth/4),(drawWidth/3)+(unit*3));
        path.lineTo(drawWidth-(drawWidth/3),(drawHeight/2));
        path.lineTo(drawWidth/4,drawHeight-(drawWidth/3)-(unit*3));
        canvas.drawPath(path, paint);
    }
}
