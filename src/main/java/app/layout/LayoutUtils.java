/*
 * Gives a view new RelativeLayout parameters of a given width and height, replacing any it had.
 */
package app.layout;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * Layout helpers for views built in code.
 */
public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static void applyLayoutParams(int width, int height, View view) {
        view.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
    }
}
