/*
 * Draws the launcher keyboard's keys and then outlines each key in the theme colour. The colour is
 * static, so one setColor call themes every instance. It must be set before the first draw,
 * because onDraw parses it each time.
 */
package com.lwsipl.attractivelauncher.customkeyboard;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;

/**
 * The keys of the launcher's keyboard, each outlined in the theme colour.
 */
public final class CustomKeyboardView1 extends KeyboardView {
    /**
     * Shared by all instances; set through setColor.
     */
    private static String color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CustomKeyboardView1(Context context) {
        super(context, null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
    }

    /** The theme colour as hex without '#'. */
    public static void setColor(String colorHex) {
        color = colorHex;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setColor(Color.parseColor("#" + color));
        // Key coordinates are measured inside the view's padding, so the padding is added to place
        // each outline over its key.
        for (Keyboard.Key key : getKeyboard().getKeys()) {
            canvas.drawRect(getPaddingLeft() + key.x, getPaddingTop() + key.y, getPaddingLeft() + key.x + key.width, getPaddingTop() + key.y + key.height, paint);
        }
    }
}
