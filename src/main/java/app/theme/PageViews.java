/*
 * Static builders for the previews: fillPackageNames collects icon package names, createTimeView
 * makes a time label and createDividerLine makes a faded line. All of them use the Launcher
 * instance as context, so it must exist before any call.
 */
package app.theme;

import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;

import java.util.ArrayList;
import java.util.Date;

import app.util.UiUtils;

/**
 * Pieces of a theme preview: the package names of its icons, the time and a divider line.
 */
public final class PageViews {
    private PageViews() {
    }

    /** The launchable apps' package names, then the launcher's own up to the 36 a preview shows. */
    public static void fillPackageNames(ArrayList<String> names) {
        // Appends without clearing, keeping any entries the list already had.
        for (ResolveInfo app : UiUtils.launchableApps(Launcher.instance)) {
            names.add(app.activityInfo.packageName);
        }
        // Pads with the launcher's own package: 30 apps give 6 copies; when there are more than 36
        // apps, all are kept.
        while (names.size() < 36) {
            names.add(Launcher.instance.getPackageName());
        }
    }

    /** The current time across the top of a preview frame. */
    public static RelativeLayout createTimeView(int frameWidth, int frameHeight) {
        RelativeLayout container = new RelativeLayout(Launcher.instance);
        // An eighth of the frame tall, placed four spacings from the top.
        container.setLayoutParams(new RelativeLayout.LayoutParams(frameWidth, frameHeight / 8));
        container.setY(4 * Launcher.instance.spacing);
        TextView time = new TextView(Launcher.instance);
        // Formatted once, at build time, in 24-hour form; the text does not update afterwards.
        time.setText(DateFormat.format("HH:mm", new Date()));
        time.setTextColor(Color.WHITE);
        // Text size is in pixels, a fourteenth of the frame height: a height of 1400 gives 100 px.
        time.setTextSize(TypedValue.COMPLEX_UNIT_PX, frameHeight / 14f);
        time.setTypeface(Launcher.instance.getTypeface());
        time.setGravity(Gravity.CENTER);
        time.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        container.addView(time);
        return container;
    }

    /** A line fading out at both ends, centred across the frame. */
    public static View createDividerLine(int width, int height) {
        View line = new View(Launcher.instance);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        // This rule only takes effect inside a RelativeLayout parent.
        params.addRule(RelativeLayout.CENTER_HORIZONTAL);
        line.setLayoutParams(params);
        // A left-to-right gradient, transparent at both ends and white in the middle.
        line.setBackground(new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                new int[]{Color.TRANSPARENT, Color.WHITE, Color.TRANSPARENT}));
        return line;
    }
}
