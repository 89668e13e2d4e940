/*
 * A labelled icon with two drawing variants, picked by argument order in the constructor. The
 * (context, text, width, height) constructor sets variant 0, and the (context, width, height,
 * text) one sets variant 1. The final variant field is checked in every override. Both variants
 * colour their strokes from the text and redraw on setText only while attached.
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

public final class IconView2 extends RelativeLayout implements Labelable {
    public Paint paint;
    public Path path;
    public int unit;
    public int width;
    public int height;
    public int halfHeight;

    public String text;
    public boolean attached = false;
    public final int variant;

    public IconView2(Context context, String iconText, int screenWidth, int screenHeight) {
        super(context);
        variant = 0;
        // Setup is skipped only when both sizes are zero, because the test uses &&. One zero side
        // still builds paint and path.
        if (!(screenWidth == 0 && screenHeight == 0)) {
            width = screenWidth;
            height = screenHeight;
            // For a 600 x 300 request this variant gets unit 10 and halfHeight 150, and draws over
            // the full size.
            unit = screenWidth / 60;
            halfHeight = screenHeight / 2;
            this.text = iconText;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
    }

    public IconView2(Context context, int screenWidth, int screenHeight, String iconText) {
        super(context);
        variant = 1;
        if (!(screenWidth == 0 && screenHeight == 0)) {
            // Here halfHeight is the full screen height while width and height are halved. For 600
            // x 300 that gives width 300, height 150, halfHeight 300 and unit 13.
            halfHeight = screenHeight;
            unit = screenWidth / 45;
            text = iconText;
            width = screenWidth/2;
            height = screenHeight/2;
            paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            path = new Path();
        }
    }

    @Override
    public void setTypeface(Typeface typeface) {
        // Not used
    }

    @Override
    public void setText(String text) {
        // Both branches do the same thing; variant is final and only ever 0 or 1.
        switch (variant) {
            case(0): this.text = text;
                if (attached) {
                    invalidate();
                }
                break;

            case(1): this.text = text;
                if (attached) {
                    invalidate();
                }
                break;
        }
    }

    @Override
    public void refresh() {
        // Not used
    }

    @Override
    public void onAttachedToWindow() {
        switch (variant) {
            case(0):
                super.onAttachedToWindow();
                attached = true;
                break;

            case(1):
                super.onAttachedToWindow();
                attached = true;
                break;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        switch (variant) {
            case(0):
                attached = false;
                super.onDetachedFromWindow();
                break;

            case(1):
                attached = false;
                super.onDetachedFromWindow();
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        switch (variant) {
            case(0): super.onDraw(canvas);
                paint.setStyle(Paint.Style.STROKE);
                // Stroke width unit / 6 is integer division, so unit 10 gives a 1 px line.
                paint.setStrokeWidth(unit/6);
                DrawMath.applyColor(new StringBuilder("#"), text, paint);
                path.reset();
                // This is a frame inset by unit. Its left edge steps out to x = unit for 4 units
                // just below a quarter of halfHeight, and its bottom-right corner is cut on a
                // slant.
                path.moveTo(unit*2, unit);
                path.lineTo(unit*2, (halfHeight/4));
                path.lineTo(unit,(halfHeight/4)+unit);
                path.lineTo(unit,(halfHeight/4)+unit*5);
                path.lineTo(unit*2,(halfHeight/4)+unit*6);
                path.lineTo(unit*2, height-unit);
                path.lineTo(width-unit*2, height-unit);
                path.lineTo(width-unit, height-unit*3);
                path.lineTo(width-unit, unit);
                path.lineTo(unit*2, unit);
                canvas.drawPath(path, paint);

                // This outlines a small slanted tab on the right edge, starting at the cut corner
                // and running up a quarter of halfHeight.
                path.reset();
                path.moveTo(width-unit, height-(unit*3));
                path.lineTo(width-(unit*2), height-(unit*4));
                path.lineTo(width-(unit*2), height-(halfHeight/4)-(unit*4));
                path.lineTo(width-(unit), height-(halfHeight/4)-(unit*3));
                path.lineTo(width-(unit), height-(unit*3));
                canvas.drawPath(path, paint);

                paint.setStyle(Paint.Style.FILL);
                // The same tab is filled again with a "#80" prefix instead of "#", so the fill
                // colour string differs from the stroke.
                DrawMath.applyColor(new StringBuilder("#80"), text, paint);
                path.reset();
                path.moveTo(width-(unit), height-(unit*3));
                path.lineTo(width-(unit*2), height-(unit*4));
                path.lineTo(width-(unit*2), height-(halfHeight/4)-(unit*4));
                path.lineTo(width-(unit), height-(halfHeight/4)-(unit*3));
                path.lineTo(width-(unit), height-(unit*3));
                canvas.drawPath(path, paint);
                break;

            case(1): super.onDraw(canvas);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(unit/4);
                DrawMath.applyColor(new StringBuilder("#"), text, paint);
                path.reset();
                // Both lines start at (0, halfHeight), which is the full screen height, below the
                // halved height.
                path.moveTo(0,halfHeight);
                path.lineTo(width/4,unit*3);
                path.lineTo((width*3)/4,unit*3);

                canvas.drawPath(path,paint);

                path.reset();
                path.moveTo(0,halfHeight);
                path.lineTo(width/2,height/2);
                path.lineTo(width,height/2);
                canvas.drawPath(path,paint);

                paint.setStyle(Paint.Style.FILL);
                // Dots of radius unit / 3 mark the ends of the two lines.
                canvas.drawCircle((width*3)/4,unit*3,unit/3,paint);
                canvas.drawCircle(width,height/2,unit/3,paint);
                break;
        }
    }
}
