/*
 * Static helpers for the launcher's screens, all working through Launcher.instance or
 * Launcher.appContext. They build dock icons, open the settings overlays, make page transitions,
 * format units and times, colour the bars and launch apps. showOverlay and dismissOverlay share
 * one static field, so at most one overlay is tracked at a time. The settings menu, theme settings
 * and voice assistant all open through it, and Back closes it first. The sorted app list from
 * launchableApps feeds both the dock and the app picker of sendEvent.
 */
package app.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.BatteryManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import app.drawing.HexagonIconView;

import app.launcher.pager.LauncherPagerAdapter;
import app.pages.PagerSource;
import app.theme.HomePages;
import app.theme.ThemeListPages;
import app.voice.VoiceAssistantScreen;
import pager.PagerFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Small UI helpers shared by the launcher's screens.
 */
public final class UiUtils {
    /** The view shown by showOverlay, null while none is open. */
    private static View overlay;

    /**
     * The dock icon of apps[index]: a hexagon filled with the icon gradient under the app's icon,
     * placed by config; a tap starts the app.
     */
    public static View createDockIcon(List apps, int index, RenderConfig config) {
        Launcher launcher = Launcher.instance;
        ResolveInfo app = (ResolveInfo) apps.get(index);
        HexagonIconView view = new HexagonIconView(launcher, config, 0);
        view.icon = app.loadIcon(launcher.getPackageManager());
        // The stored gradient is hex without '#', so one is prepended. The default "00000000" has
        // alpha 00 and is fully transparent.
        view.gradientColor = Color.parseColor("#" + launcher.preferences.getString(R.string.pref_key__icon_gradient, "00000000"));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(config.width, config.height);
        for (int rule : config.layoutRules) {
            params.addRule(rule);
        }
        view.setLayoutParams(params);
        view.setX(config.x);
        view.setY(config.y);
        view.setClickable(config.clickable);
        view.setLongClickable(config.longClickable);
        // The listener captures the ResolveInfo, so a tap always launches the package that was at
        // apps[index] when the icon was built.
        view.setOnClickListener(v -> launchApp(app.activityInfo.packageName));
        return view;
    }

    /** Opens the theme settings: colour, gradient and icon padding pages in a pager. */
    public static void openThemeSettings() {
        ViewPager settingsPager = new ViewPager(Launcher.instance);
        settingsPager.setBackgroundColor(Color.BLACK);
        settingsPager.setAdapter(new LauncherPagerAdapter(new ThemeListPages(Launcher.instance)));
        showOverlay(settingsPager, "theme settings");
    }

    /** Opens the settings menu: theme previews, preview pager, page animation, voice assistant. */
    public static void openSettingsMenu() {
        Launcher launcher = Launcher.instance;
        LinearLayout menu = new LinearLayout(launcher);
        menu.setOrientation(LinearLayout.VERTICAL);
        menu.setBackgroundColor(Color.BLACK);
        int[] names = {R.string.menu_themes, R.string.menu_preview, R.string.menu_page_animation, R.string.menu_voice_assistant};
        for (int i = 0; i < names.length; i++) {
            TextView item = new TextView(launcher);
            item.setText(names[i]);
            item.setTextSize(20);
            item.setTextColor(Color.WHITE);
            // Left padding is four spacings, top and bottom two. spacing is a 108th of the screen
            // width, 10 px on a 1080-px screen.
            item.setPadding(launcher.spacing * 4, launcher.spacing * 2, 0, launcher.spacing * 2);
            // The loop index is copied into a local the lambda can capture, because i itself
            // changes.
            int entry = i;
            item.setOnClickListener(view -> {
                // The menu is removed first. showOverlay tracks one view, so a screen opened next,
                // such as the voice assistant, would otherwise replace the reference and leave the
                // menu attached beyond dismissOverlay's reach.
                dismissOverlay();
                if (entry == 0) {
                    HomePages.open(launcher);
                } else if (entry == 1) {
                    PagerSource.open(launcher);
                } else if (entry == 2) {
                    PagerFragment.open(launcher);
                } else {
                    VoiceAssistantScreen.open(launcher);
                }
            });
            menu.addView(item);
        }
        showOverlay(menu, "settings menu");
    }

    /**
     * The pager transition for an animation number (the names in R.array.page_animations); 9, a
     * plain slide, is the default. Each resets what the others change, so pages keep no trace of
     * an earlier choice.
     */
    public static ViewPager.PageTransformer getPageTransformer(int number) {
        // position is the page's offset from the centre in page widths: 0 for the shown page, -1
        // or 1 for its neighbours. distance drops the sign for effects that are symmetric.
        return (page, position) -> {
            float distance = Math.abs(position);
            // Every property is reset on each call, so switching transformers leaves no traces.
            // number is captured, so a new choice needs a new transformer.
            page.setAlpha(1f);
            page.setScaleX(1f);
            page.setScaleY(1f);
            page.setRotation(0f);
            page.setRotationY(0f);
            page.setTranslationX(0f);
            switch (number) {
                case 0:
                    // Fades with distance: at position 0.5 the alpha is 0.5, and a page a full
                    // width away is invisible.
                    page.setAlpha(1f - distance);
                    break;
                case 1:
                    // Shrinks by a quarter per page width, so at position -1 the page is drawn at
                    // 75 percent.
                    page.setScaleX(1f - distance / 4);
                    page.setScaleY(1f - distance / 4);
                    break;
                case 2:
                    page.setRotationY(90f * position);
                    break;
                case 3:
                    page.setRotation(20f * position);
                    break;
                case 4:
                    // Squeezes the page horizontally to nothing at a full page away; case 7 does
                    // the same vertically.
                    page.setScaleX(1f - distance);
                    break;
                case 5:
                    // The page below stays in place and fades while the one above slides over it.
                    if (position > 0) {
                        page.setTranslationX(-position * page.getWidth());
                        page.setAlpha(1f - position);
                    }
                    break;
                case 6:
                    page.setRotationY(180f * position);
                    // Only the half of the turn nearest the front is drawn. Past half a page the
                    // page is hidden, so its back never shows.
                    page.setAlpha(distance < 0.5f ? 1f : 0f);
                    break;
                case 7:
                    page.setScaleY(1f - distance);
                    break;
                case 8:
                    page.setRotation(-20f * position);
                    break;
                // 9 and any other number land here and keep the reset values, which gives the
                // plain slide.
                default:
                    break;
            }
        };
    }

    /** Celsius to Fahrenheit, in whole degrees. */
    public static int toFahrenheit(int celsius) {
        // Integer maths truncates toward zero. 8 gives 72/5 = 14, plus 32 = 46; -3 gives -27/5 =
        // -5, plus 32 = 27.
        return celsius * 9 / 5 + 32;
    }

    /** Short name of the day offset days after today, e.g. "Mon". */
    public static String getDayName(int offset) {
        Calendar calendar = Calendar.getInstance();
        // Negative offsets go back in time, and DAY_OF_YEAR rolls over months and years.
        calendar.add(Calendar.DAY_OF_YEAR, offset);
        // "EEE" follows the default locale, so the day names change with the device language.
        return new SimpleDateFormat("EEE", Locale.getDefault()).format(calendar.getTime());
    }

    public static int dpToPx(float dp) {
        // Uses the system display density and truncates: 10 dp at density 2.75 is 27.5 and gives
        // 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Whether the device is charging or full, from the last battery broadcast. */
    public static boolean isCharging() {
        // A null receiver registers nothing and only returns the last sticky battery broadcast.
        // When there is none the result is null, which counts as not charging.
        Intent battery = Launcher.appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        int status = battery == null ? -1 : battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL;
    }

    /** The calendar's heading: this month's name. */
    public static String getHeaderText() {
        return new SimpleDateFormat("MMMM", Locale.getDefault()).format(Calendar.getInstance().getTime());
    }

    /** Text size (size scaled by scale percent, in sp), colour hex without '#', typeface and style. */
    public static void styleText(TextView view, int size, int scale, String colorHex, Typeface typeface, int style) {
        // size times scale is integer maths before the float division: size 20 at scale 120 gives
        // 24 sp.
        view.setTextSize(size * scale / 100f);
        // With the '#' added, parseColor needs six or eight hex digits and throws
        // IllegalArgumentException otherwise.
        view.setTextColor(Color.parseColor("#" + colorHex));
        view.setTypeface(typeface, style);
    }

    /** A rounded background: fill and stroke colours as hex without '#'. */
    public static void setRoundedBackground(View view, String fillHex, String strokeHex, int strokeWidth, int radius) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.parseColor("#" + fillHex));
        background.setStroke(strokeWidth, Color.parseColor("#" + strokeHex));
        background.setCornerRadius(radius);
        view.setBackground(background);
    }

    /** A length in milliseconds as minutes and seconds, e.g. 185000 gives "03:05". */
    public static String formatDuration(int millis) {
        int seconds = millis / 1000;
        // The root locale keeps the digits ASCII. Only whole seconds count, so 59999 gives
        // "00:59". Minutes are not capped, so 6000000 gives "100:00".
        return String.format(Locale.ROOT, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Colours the status and navigation bars, each given as ARGB hex without '#'. */
    public static void setBarColors(String statusColor, String navigationColor) {
        Launcher.instance.getWindow().setStatusBarColor(Color.parseColor("#" + statusColor));
        Launcher.instance.getWindow().setNavigationBarColor(Color.parseColor("#" + navigationColor));
    }

    /** Lays a view over the whole launcher window, tagged with the given name. */
    public static void showOverlay(View view, String tag) {
        view.setTag(tag);
        ((ViewGroup) Launcher.instance.findViewById(android.R.id.content)).addView(view);
        // Only the latest view is remembered. A second call before dismissOverlay leaves the first
        // view attached but out of dismissOverlay's reach.
        overlay = view;
    }

    /** Removes the view shown by showOverlay; true when one was open. */
    public static boolean dismissOverlay() {
        if (overlay == null) {
            return false;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        return true;
    }

    /** Whether the notes fields type through the launcher's own keyboard; off by default. */
    public static boolean isCustomKeyboardEnabled() {
        return Launcher.instance.preferences.getBoolean(R.string.pref_key__custom_keyboard, false);
    }

    /** The launchable apps of the device, sorted by label. */
    public static List<ResolveInfo> launchableApps(Context context) {
        PackageManager pm = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        // The query result is copied into a new list before it is sorted.
        List<ResolveInfo> apps = new ArrayList<>(pm.queryIntentActivities(intent, 0));
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        return apps;
    }

    /** The first four launchable apps sit in the dock. */
    public static List loadDockApps(Context context) {
        List<ResolveInfo> apps = launchableApps(context);
        // The subList is copied so the dock list does not stay a view of the full list. Fewer than
        // four apps gives all of them, and none gives an empty list.
        return new ArrayList<>(apps.subList(0, Math.min(4, apps.size())));
    }

    public static boolean hasDockApp(int index, List apps) {
        // False for a null list or for an index at or past the end.
        return apps != null && index < apps.size();
    }

    /** Starts the launch activity of a package; does nothing for a package that has none. */
    public static void launchApp(String packageName) {
        Launcher launcher = Launcher.instance;
        Intent intent = launcher.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            launcher.startActivity(intent);
        }
    }

    /**
     * BIND_VIEW: lets the user pick the app that a tap on the named widget (CLOCK or BATTERY)
     * opens instead of the system screen.
     */
    public static void sendEvent(WidgetEvent event, String type) {
        // Every other type is ignored.
        if (!"BIND_VIEW".equals(type)) {
            return;
        }
        Launcher launcher = Launcher.instance;
        // Any name other than CLOCK is handled as the battery widget.
        boolean clock = "CLOCK".equals(event.name);
        List<ResolveInfo> apps = launchableApps(launcher);
        // Labels are built in the same order as apps, so the dialog's which index points straight
        // at the chosen ResolveInfo.
        CharSequence[] labels = new CharSequence[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = apps.get(i).loadLabel(launcher.getPackageManager());
        }
        new AlertDialog.Builder(launcher).setItems(labels, (dialog, which) -> {
            PreferenceStore prefs = launcher.preferences;
            // Stores the changed flag and the picked package under either the clock keys or the
            // battery keys.
            prefs.setBoolean(clock ? R.string.pref_key__is_default_clock_changed
                    : R.string.pref_key__is_default_battery_changed, true);
            prefs.setString(clock ? R.string.pref_key__default_clock_activity_pkg
                    : R.string.pref_key__default_battery_activity_pkg, apps.get(which).activityInfo.packageName);
        }).show();
    }

    public static int getStatusBarHeight() {
        Resources res = Launcher.instance.getResources();
        // Looks up the platform's own dimension by name and gives 0 when the platform has none.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
    private UiUtils() {
    }
}
