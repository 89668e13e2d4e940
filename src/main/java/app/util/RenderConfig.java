/*
 * Mutable holder of one icon view's size, position, colours and flags. It is filled field by field
 * and handed to HexagonIconView and createDockIcon.
 */
package app.util;

import android.graphics.Typeface;

/**
 * Size, place and colours of one app icon view, as HomeLayout.createIconConfig fills them.
 */
public final class RenderConfig {
    public int width;
    public int height;
    public int padding;
    public int frameWidthPercent;
    public int frameHeightPercent;
    public int iconWidthPercent;
    public int iconHeightPercent;
    public int fontScale;
    public String textColor;
    public Typeface typeface;
    public String themeColor;
    public boolean showLabel;
    public int x;
    public int y;
    public int labelSizePercent;
    /**
     * createDockIcon passes each entry to RelativeLayout.LayoutParams.addRule, so the array must
     * not be null there.
     */
    public int[] layoutRules;
    public boolean clickable;
    public boolean longClickable;
}
