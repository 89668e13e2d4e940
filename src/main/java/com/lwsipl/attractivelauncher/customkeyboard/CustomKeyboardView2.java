/*
 * A black frame that holds the keyboard and draws a line in the theme colour along its top edge.
 * Like the key view, it reads a static colour that setColor must set before the first draw.
 */
package com.lwsipl.attractivelauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.FrameLayout;

/**
 * The black panel that holds the launcher's keyboard, with a top edge in the theme colour.
 */
public final class CustomKeyboardView2 extends FrameLayout {
    private static String color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomKeyboardView2(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        paint.setStrokeWidth(4);
    }

    /** The theme colour as hex without '#'. */
    public static void setColor(String colorHex) {
        color = colorHex;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The line is drawn after the children so that it stays above the keys.
        super.dispatchDraw(canvas);
        paint.setColor(Color.parseColor("#" + color));
        // The 4-pixel stroke is centred on y = 0, so only its lower half falls inside the view.
        canvas.drawLine(0, 0, getWidth(), 0, paint);
    }
}
