/*
 * Builds one page holding a horizontal row of square swatches centred in it, one per stored colour
 * code up to colorCount. Each swatch is a fifth of the screen width on a side, with spacing
 * margins left and right. It is filled with the colour parsed from "#" plus the code and outlined
 * in gray.
 */
package app.factory;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lwsipl.attractivelauncher.Launcher;

/**
 * Builds the preview pager's colour page: the first colours of the current theme (background,
 * text, theme colour) as swatches in a row.
 */
public final class PageFactory {
    /**
     * The loop also stops at the number of stored codes, so a count above that shows only what is
     * stored.
     */
    private final int colorCount;

    public PageFactory(int colorCount) {
        this.colorCount = colorCount;
    }

    public View createPage() {
        Launcher launcher = Launcher.instance;
        RelativeLayout page = new RelativeLayout(launcher);
        LinearLayout row = new LinearLayout(launcher);
        RelativeLayout.LayoutParams rowParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        rowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        row.setLayoutParams(rowParams);
        String[] codes = launcher.preferences.getColorCodes();
        // Three swatches at a fifth of the width each span 3/5 of the screen plus six spacings.
        // More than five would be wider than the screen.
        int size = launcher.screenWidth / 5;
        for (int i = 0; i < colorCount && i < codes.length; i++) {
            View swatch = new View(launcher);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
            params.setMargins(launcher.spacing, 0, launcher.spacing, 0);
            swatch.setLayoutParams(params);
            GradientDrawable fill = new GradientDrawable();
            // Codes are expected without '#'. Eight-digit codes are read by Color.parseColor as
            // #AARRGGBB.
            fill.setColor(Color.parseColor("#" + codes[i]));
            // The outline shows a transparent colour too.
            fill.setStroke(2, Color.GRAY);
            swatch.setBackground(fill);
            row.addView(swatch);
        }
        page.addView(row);
        return page;
    }
}
