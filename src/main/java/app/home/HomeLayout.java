/*
 * Builds the launcher's home page and a notes page as view trees in code, sizing and placing each
 * widget from the screen width, height and spacing held by Launcher.instance. The constructor
 * fixes theme constants and writes icon and app-name preferences. createHomePage then assembles
 * the clocks, battery, calendar, dock and music controls under mainLayout, and setupWidgetPage
 * fills a hidden alternatePanel with notes views and builds the add-note dialog. Both methods take
 * shared player and notes views from musicNotesHost and detach them from any earlier parent before
 * adding them. Most drawn shapes are registered with the static Launcher.widgetRegistry.
 */
package app.home;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;
import com.lwsipl.attractivelauncher.customkeyboard.CustomKeyboard;
import com.lwsipl.attractivelauncher.customkeyboard.CustomKeyboardView1;
import com.lwsipl.attractivelauncher.customkeyboard.CustomKeyboardView2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.draw.CanvasUtils;
import app.drawing.HexagonLabelView;
import app.launcher.pager.LauncherTouchListener;
import app.layout.LayoutUtils;
import app.music.MusicPlayerView;
import app.notes.NotesScreen;
import app.theme.ThemeConstants;
import app.touch.GaugeTouchListener;
import app.util.AppState;
import app.util.PreferenceStore;
import app.util.RenderConfig;
import app.util.UiUtils;
import app.widget.AnalogClockView;
import app.widget.BatteryView;
import app.widget.CalendarView;
import app.widget.ClockView;
import app.widget.ClockView2;
import app.widget.DashedArcView;
import app.widget.DashedIconView;
import app.widget.DecorIconView;
import app.widget.DividerView;
import app.widget.OutlinedLabelView;
import app.widget.IconView;
import app.widget.PathTextView;
import app.widget.ShadeView;
import app.widget.SpinnerView;
import app.widget.WidgetClickHandler;
import host.DialogHost;

/**
 * The containers built by the two page methods are kept in public mutable fields that each call
 * overwrites, while the final fields are fixed once in the constructor.
 */
public final class HomeLayout {
    /**
     * Read here but never assigned in this class. It must be set before createHomePage or
     * setupWidgetPage runs, because both dereference it with no null check. Its target is the
     * MusicPlayerView and its content the NotesScreen.
     */
    public DialogHost musicNotesHost;
    /**
     * Root returned by createHomePage; each call replaces it with a new RelativeLayout, so
     * references to an older root keep pointing at the old tree.
     */
    public RelativeLayout mainLayout;
    /**
     * Square whose side is the screen width, holding the gauge, decoration band, digital clock and
     * icon; it is lifted by a seventh of its side.
     */
    public RelativeLayout topLayout;
    public RelativeLayout widgetContainer;
    public RelativeLayout gaugeContainer;
    /**
     * Assigned by setupWidgetPage and left GONE there; it holds the notes title block and the
     * full-screen notes view.
     */
    public RelativeLayout alternatePanel;
    public RelativeLayout quotePanel;
    public RelativeLayout contentLayout;
    /**
     * Created only when the custom keyboard setting is on at the moment setupWidgetPage runs;
     * otherwise it stays null or keeps an instance from an earlier call.
     */
    public CustomKeyboard customKeyboard;
    /**
     * Java runs field initializers before the constructor body, so QuoteController receives this
     * while every final field below still holds null or zero.
     */
    public final app.quote.QuoteController quoteController = new app.quote.QuoteController(this);
    public final String appListType;
    /**
     * Page counts and indices fixed in the constructor; reservedPageIndex and sparePageIndex both
     * hold 5.
     */
    public final int pageCount;
    public final int appListPage;
    public final int reservedPageIndex;
    public final int widgetPageIndex;
    public final int sparePageIndex;
    /**
     * Colour strings in this class are plain hex digits with no leading '#', six or eight digits
     * long.
     */
    public final String highlightColor;
    public final String fontPath;
    public final String textColor;
    public final int appListTextSize;
    /**
     * Unlike the string colours around it, this is a packed ARGB int, and -1 equals Color.WHITE.
     */
    public final int appListTextColor;
    public final int iconPaddingPercent;
    public final int iconMarginPercent;
    public final int iconWidthPercent;
    public final int iconHeightPercent;
    public final int dockIconWidthPercent;
    public final int dockIconHeightPercent;
    public final int iconAlpha;
    public final int iconShapeType;
    public final String accentColor;
    public final String themeName;
    public final int wallpaperType;
    public final String[] colorPalette;
    public final String[][] colorPairs;
    public final float dimAmount;
    public final Context context;
    public final Activity activity;
    /**
     * Store passed to the constructor, which writes into it; createIconConfig instead reads its
     * padding through Launcher.instance.preferences.
     */
    public final PreferenceStore preferences;

    /**
     * The launcher is passed twice, once as the Context and once as the Activity, and both
     * references are kept in fields.
     */
    public HomeLayout(Launcher context, Launcher activity, PreferenceStore prefs) {
        appListType = "THEME_APP_LIST_TYPE_SIDE";
        pageCount = 3;
        appListPage = 2;
        reservedPageIndex = 5;
        widgetPageIndex = 1;
        sparePageIndex = 5;
        highlightColor = "00ff00";
        fontPath = "fonts/Alata-Regular.ttf";
        textColor = "FFFFFF";
        appListTextSize = 29;
        appListTextColor = -1;
        iconPaddingPercent = 15;
        iconMarginPercent = 20;
        iconWidthPercent = 100;
        iconHeightPercent = 100;
        dockIconWidthPercent = 55;
        dockIconHeightPercent = 55;
        iconAlpha = 100;
        iconShapeType = 3;
        accentColor = "00ff00";
        // Reads the static Launcher.instance rather than the context argument, so that static must
        // already be set when a HomeLayout is built.
        this.themeName = Launcher.instance.getThemeName();
        wallpaperType = 2;
        colorPalette = new String[]{"00000000", "ffffff", "00ff00"};
        colorPairs = new String[][]{
                {"00000000", "ff0000"}
        };
        dimAmount = 0.1F;
        this.context = context;
        this.activity = activity;
        this.preferences = prefs;
        String currentTheme = ThemeConstants.currentTheme;
        // These writes run on every construction and replace whatever was stored under these keys,
        // so later code reading them sees these values.
        prefs.setInt(R.string.pref_key__dialog_no, 1);
        prefs.setString(R.string.pref_key__app_name, context.getString(R.string.app_name));
        prefs.setString(R.string.pref_key__iconpack_xml_name, "white_appfilter");
        // The white-icon and line-icon colour flags are both switched on, each paired with a white
        // colour string.
        prefs.setBoolean(R.string.pref_key__is_color_set_on_white_icon, true);
        prefs.setColor(R.string.pref_key__white_icon_color, "ffffff");
        prefs.setBoolean(R.string.pref_key__is_color_set_on_line_icon, true);
        prefs.setColor(R.string.pref_key__line_icon_color, "ffffff");
    }

    /**
     * Builds a new tree on every call, stores mainLayout, contentLayout and topLayout in fields
     * and returns mainLayout. Children are stacked in add order inside contentLayout, so later
     * ones draw over earlier ones: top block, settings, battery, analog clock, calendar frame,
     * dock, menu button, then the full-height music layer. Worked numbers below assume a 1080 x
     * 2340 screen and spacing 20.
     */
    public final RelativeLayout createHomePage() {
        mainLayout = new RelativeLayout(context);
        int screenWidth = Launcher.instance.screenWidth;
        // Width is pinned to the screen width while the height follows the parent.
        mainLayout.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Both custom keyboard view classes take the theme colour through static setters, so every
        // keyboard built later shares it.
        CustomKeyboardView1.setColor(Launcher.instance.getThemeColor());
        CustomKeyboardView2.setColor(Launcher.instance.getThemeColor());
        // All home widgets go into this transparent full-size child rather than directly into
        // mainLayout.
        contentLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams fillParent = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        contentLayout.setLayoutParams(fillParent);
        contentLayout.setBackgroundColor(Color.TRANSPARENT);
        mainLayout.addView(contentLayout);

        // Top block: gauge, decoration, clock and icon
        Launcher launcher = Launcher.instance;
        // The top block is a square of screen-width side, 1080 px on the example screen.
        int topSize = launcher.screenWidth;
        String colorCode = launcher.getThemeColor();
        topLayout = new RelativeLayout(context);
        // ALIGN_PARENT_BOTTOM is added after setLayoutParams; this still works because the view
        // keeps this same params object and RelativeLayout reads its rules at layout time. The
        // same order appears throughout the file.
        RelativeLayout.LayoutParams topParams = new RelativeLayout.LayoutParams(topSize, topSize);
        topLayout.setLayoutParams(topParams);
        topParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        topLayout.setBackgroundColor(Color.TRANSPARENT);
        // Integer division gives 1080 / 7 = 154, so the square is raised 154 px from its
        // bottom-aligned position.
        topLayout.setY(-topSize / 7);
        // Half the side, 540 px, sizes the gauge square and the height of the decoration band.
        int halfSize = topSize / 2;
        SpinnerView gaugeView = new SpinnerView(context);
        gaugeView.attached = false;
        // Fields are filled only for a nonzero size; with zero the view keeps its defaults but is
        // still added and registered.
        if (halfSize != 0 && halfSize != 0) {
            // At 540: unit 540 / 30 = 18, centre 270 and radius 270 - 18 = 252, so the circle
            // stays one unit inside the square.
            int gaugeStroke = gaugeView.unit = halfSize / 30;
            gaugeView.text = colorCode;
            // The chained assignment gives centerX and centerY the same value before the
            // subtraction, so the circle is centred in the square.
            gaugeView.radius = (gaugeView.centerX = gaugeView.centerY = halfSize / 2) - gaugeStroke;
            gaugeView.bounds = new RectF();
            gaugeView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            gaugeView.setOnTouchListener(new GaugeTouchListener(gaugeView, context, halfSize, halfSize, 1));
        }
        RelativeLayout.LayoutParams gaugeParams = new RelativeLayout.LayoutParams(halfSize, halfSize);
        gaugeView.setLayoutParams(gaugeParams);
        // Right-aligned and vertically centred inside the top square.
        gaugeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        gaugeParams.addRule(RelativeLayout.CENTER_VERTICAL);
        gaugeView.setBackgroundColor(Color.TRANSPARENT);
        topLayout.addView(gaugeView);
        // Registered with the static registry on Launcher, like most drawn shapes in this method.
        Launcher.widgetRegistry.register(gaugeView);

        DecorIconView decorIconView = new DecorIconView(context);
        decorIconView.attached = false;
        // At topSize 1080: unit 1080 / 60 = 18, marginX 540 and rowY 270.
        if (topSize != 0 && halfSize != 0) {
            decorIconView.width = topSize;
            decorIconView.height = halfSize;
            decorIconView.unit = topSize / 60;
            decorIconView.text = colorCode;
            decorIconView.marginX = halfSize;
            decorIconView.rowY = halfSize / 2;
            decorIconView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            decorIconView.path = new Path();
        }
        // With no alignment rules it sits at the top-left of topLayout, spanning the full width
        // and the upper half.
        decorIconView.setLayoutParams(new RelativeLayout.LayoutParams(topSize, halfSize));
        decorIconView.setBackgroundColor(Color.TRANSPARENT);
        topLayout.addView(decorIconView);
        Launcher.widgetRegistry.register(decorIconView);

        Launcher clockLauncher = Launcher.instance;
        // 30% of the width by 10% of the height: 324 x 234 on the example screen.
        int clockW = clockLauncher.screenWidth * 30 / 100;
        int clockH = clockLauncher.screenHeight * 10 / 100;
        int positionRight = topSize / 3;
        Typeface typeface = Launcher.instance.getTypeface();
        ClockView2 clockView2 = new ClockView2(clockW, clockH, context, typeface);
        RelativeLayout.LayoutParams clockParams = new RelativeLayout.LayoutParams(clockW, clockH);
        clockView2.setLayoutParams(clockParams);
        clockParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Right-aligned, then moved left by topSize / 3 / 3 = 360 / 3 = 120 px; the y shift of
        // 2340 / 60 moves it up 39 px.
        clockView2.setX(-positionRight / 3);
        clockView2.setY(-Launcher.instance.screenHeight / 60);
        clockView2.setBackgroundColor(Color.TRANSPARENT);
        // Added inside decorIconView, which is a ViewGroup since addView is called on it, so these
        // offsets are relative to the decoration band.
        decorIconView.addView(clockView2);
        // Stored in the registry's clockView field instead of through register, as are the battery
        // and calendar views further down.
        Launcher.widgetRegistry.clockView = clockView2;

        // Three quarters of the width: 810 x 540, anchored to the bottom-right of the square.
        int iconWidth = topSize * 3 / 4;
        IconView imgIconView = new IconView(context, colorCode, iconWidth, halfSize);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconWidth, halfSize);
        imgIconView.setLayoutParams(iconParams);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        iconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imgIconView.setBackgroundColor(Color.TRANSPARENT);
        topLayout.addView(imgIconView);
        Launcher.widgetRegistry.register(imgIconView);
        contentLayout.addView(topLayout);

        // Settings button
        Launcher settingsLauncher = Launcher.instance;
        int settingsWidth = settingsLauncher.screenWidth;
        String settingsColor = settingsLauncher.getThemeColor();
        int spacing = Launcher.instance.spacing;
        // An eighth of the width: 135 px on the example screen.
        int settingsSize = settingsWidth / 8;
        DashedArcView dashedArcView = new DashedArcView(context, settingsColor, settingsSize, settingsSize);
        dashedArcView.setLayoutParams(new RelativeLayout.LayoutParams(settingsSize, settingsSize));
        dashedArcView.setBackgroundColor(Color.TRANSPARENT);
        // Places the arc view spacing px in from the top-left corner of contentLayout.
        float settingsOffset = spacing;
        dashedArcView.setX(settingsOffset);
        dashedArcView.setY(settingsOffset);
        Launcher.widgetRegistry.register(dashedArcView);
        int inset = spacing * 2;
        ImageView imageView = new ImageView(context);
        RelativeLayout.LayoutParams imageParams = new RelativeLayout.LayoutParams(settingsWidth, settingsWidth);
        imageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView.setLayoutParams(imageParams);
        imageView.setBackgroundColor(Color.TRANSPARENT);
        // Padding of two spacings on every side insets the settings icon.
        imageView.setPadding(inset, inset, inset, inset);
        dashedArcView.addView(imageView);
        imageView.setImageResource(R.drawable.settings);
        // The listener sits on the arc view; the ImageView child is not clickable by default, so
        // taps on it fall through to the parent.
        dashedArcView.setOnClickListener(new ClickAction(0));
        contentLayout.addView(dashedArcView);

        // Battery
        int batteryHeight = Launcher.instance.screenHeight * 15 / 100;
        String batteryColor = Launcher.instance.getThemeColor();
        Launcher batteryLauncher = Launcher.instance;
        int batteryWidth = batteryLauncher.screenWidth / 2;
        Typeface batteryTypeface = batteryLauncher.getTypeface();
        BatteryView batteryView = new BatteryView(context);
        // All text fields are set to empty first so they are non-null even when the size guard
        // below skips the resource lookups.
        batteryView.activeText = "";
        batteryView.levelText = "";
        batteryView.titleText = "";
        batteryView.chargingText = "";
        batteryView.dischargingText = "";
        batteryView.attached = false;
        if (batteryWidth != 0 && batteryHeight != 0) {
            batteryView.width = batteryWidth;
            batteryView.height = batteryHeight;
            // For 540 x 351 (15% of 2340) the stroke is 540 / 60 = 9, innerWidth 270 and size 175.
            batteryView.strokeWidth = batteryWidth / 60;
            batteryView.context = context;
            batteryView.colorHex = batteryColor;
            batteryView.typeface = batteryTypeface;
            batteryView.innerWidth = batteryWidth / 2;
            batteryView.size = batteryHeight / 2;
            batteryView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            batteryView.path = new Path();
            batteryView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            batteryView.titleText = context.getResources().getString(R.string.battery);
            batteryView.chargingText = context.getResources().getString(R.string.charging);
            batteryView.dischargingText = context.getResources().getString(R.string.disCharging);
            // The touch handler is attached only inside the guard, so a zero-sized battery view
            // gets none.
            batteryView.setOnTouchListener(new WidgetClickHandler(batteryView, context, batteryWidth, batteryHeight, context, 1));
        }
        // Recomputes the same half width already held in batteryWidth.
        int batteryLayoutWidth = Launcher.instance.screenWidth / 2;
        batteryView.setLayoutParams(new RelativeLayout.LayoutParams(batteryLayoutWidth, batteryHeight));
        batteryView.setBackgroundColor(Color.TRANSPARENT);
        // Offset a tenth of the width, 108 px, from the left; y stays 0, so the battery covers the
        // top 351 px.
        batteryView.setX(Launcher.instance.screenWidth / 10);
        contentLayout.addView(batteryView);
        Launcher.widgetRegistry.batteryView = batteryView;

        // Analog clock
        int clockSize = Launcher.instance.screenHeight * 18 / 100;
        String clockColor = Launcher.instance.getThemeColor();
        Typeface clockTypeface = Launcher.instance.getTypeface();
        AnalogClockView analogClockView = new AnalogClockView(context);
        analogClockView.attached = false;
        if (clockSize != 0 && clockSize != 0) {
            // At 421: unit 421 / 40 = 10, centre 210 and radius 210 - 10 = 200.
            int clockStroke = analogClockView.unit = clockSize / 40;
            analogClockView.typeface = clockTypeface;
            // The label field receives the theme colour string.
            analogClockView.label = clockColor;
            int clockCenter = clockSize / 2;
            analogClockView.centerX = clockCenter;
            analogClockView.centerY = clockCenter;
            analogClockView.radius = clockCenter - clockStroke;
            analogClockView.bounds = new RectF();
            analogClockView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            analogClockView.arcPath = new Path();
        }
        analogClockView.setLayoutParams(new RelativeLayout.LayoutParams(clockSize, clockSize));
        // Starts at 55% of the width, 594 px, on the top edge; the inner ClockView is centred
        // inside it.
        analogClockView.setX(Launcher.instance.screenWidth * 55 / 100);
        analogClockView.setY(0.0F);
        analogClockView.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(analogClockView);
        Launcher.widgetRegistry.register(analogClockView);

        String hexColor = Launcher.instance.getThemeColor();
        Typeface innerTypeface = Launcher.instance.getTypeface();
        // A sixth of the width, 180 px, used for both sides of the inner clock.
        int textWidth = Launcher.instance.screenWidth / 6;
        ClockView clockView = new ClockView(context);
        // The empty colour and false flags are the state kept when the guard below is skipped.
        clockView.colorHex = "";
        clockView.detached = false;
        clockView.attached = false;
        if (textWidth != 0 && textWidth != 0) {
            // This first stroke, 180 / 60 = 3, is replaced by 180 / 40 = 4 a few steps later, and
            // that value also gives the radius 90 - 4 / 2 = 88 around the centre 90.
            clockView.strokeWidth = textWidth / 60;
            clockView.colorHex = hexColor;
            clockView.typeface = innerTypeface;
            int innerStroke = clockView.strokeWidth = textWidth / 40;
            clockView.radius = textWidth / 2 - innerStroke / 2;
            clockView.centerX = clockView.centerY = textWidth / 2;
            // Angle 0 is the longest hand, so it takes the seconds; angle 2, the shortest, the hours.
            clockView.secondFormat = new SimpleDateFormat("ss", Locale.ENGLISH);
            clockView.minuteFormat = new SimpleDateFormat("mm", Locale.ENGLISH);
            clockView.hourFormat = new SimpleDateFormat("hh", Locale.ENGLISH);
            clockView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            clockView.setOnTouchListener(new WidgetClickHandler(clockView, context, textWidth, textWidth, context, 0));
        }
        int innerClockSize = Launcher.instance.screenWidth / 6;
        RelativeLayout.LayoutParams innerClockParams = new RelativeLayout.LayoutParams(innerClockSize, innerClockSize);
        clockView.setLayoutParams(innerClockParams);
        // Centred in the 421 px analog clock view it is added to.
        innerClockParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        clockView.setBackgroundColor(Color.TRANSPARENT);
        analogClockView.addView(clockView);
        Launcher.widgetRegistry.register(clockView);

        // Dashed frame holding the calendar
        Launcher frameLauncher = Launcher.instance;
        // Half the width, 540 px, by 26% of the height, 2340 * 26 / 100 = 608 px.
        int halfWidth = frameLauncher.screenWidth / 2;
        int frameHeight = frameLauncher.screenHeight * 26 / 100;
        String frameColor = Launcher.instance.getThemeColor();
        DashedIconView dashedIconView = new DashedIconView(context);
        dashedIconView.attached = false;
        if (halfWidth != 0 && frameHeight != 0) {
            dashedIconView.width = halfWidth;
            dashedIconView.height = frameHeight;
            // Unit 540 / 30 = 18.
            dashedIconView.unit = halfWidth / 30;
            dashedIconView.text = frameColor;
            dashedIconView.path = new Path();
            dashedIconView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            // Dash pattern of 3 px drawn then 3 px gap, started 5 px into the 6 px cycle, which
            // falls inside the gap.
            float[] intervals = {3.0F, 3.0F};
            dashedIconView.dashEffect = new DashPathEffect(intervals, 5.0F);
        }
        dashedIconView.setLayoutParams(new RelativeLayout.LayoutParams(halfWidth, frameHeight));
        dashedIconView.setBackgroundColor(Color.TRANSPARENT);
        // 60% of the battery height, 351 * 60 / 100 = 210 px, so the frame overlaps the lower part
        // of the battery.
        dashedIconView.setY(batteryHeight * 60 / 100);
        contentLayout.addView(dashedIconView);
        Launcher.widgetRegistry.register(dashedIconView);

        // 25% of the height, 585 px, slightly shorter than the 608 px frame it sits in.
        int calendarHeight = Launcher.instance.screenHeight * 25 / 100;
        String calendarColor = Launcher.instance.getThemeColor();
        Typeface calendarTypeface = Launcher.instance.getTypeface();
        CalendarView calendarView = new CalendarView(context);
        // Every label starts empty so the view holds non-null strings when the guard is skipped.
        calendarView.today = "";
        calendarView.headerText = "";
        calendarView.sunLabel = "";
        calendarView.monLabel = "";
        calendarView.tueLabel = "";
        calendarView.wedLabel = "";
        calendarView.thuLabel = "";
        calendarView.friLabel = "";
        calendarView.satLabel = "";
        calendarView.attached = false;
        calendarView.firstDayName = "";
        calendarView.blank = "";
        // The colour is set outside the guard, unlike the other calendar fields.
        calendarView.colorHex = calendarColor;
        // This guard uses ||, so its body runs unless both sizes are zero.
        if (halfWidth != 0 || calendarHeight != 0) {
            calendarView.appContext = context;
            calendarView.width = halfWidth;
            calendarView.typeface = calendarTypeface;
            // cellTextSize 540 / 30 = 18; weekday stroke 18 / 3 = 6, cell text 540 / 15 = 36 and
            // today text 540 / 13 = 41.
            int cellTextSize = halfWidth / 30;
            calendarView.cellTextSize = cellTextSize;
            int paddingSize = halfWidth / 40;
            TextPaint weekdayPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            calendarView.weekdayPaint = weekdayPaint;
            weekdayPaint.setStyle(Paint.Style.STROKE);
            weekdayPaint.setStrokeWidth(cellTextSize / 3);
            TextPaint cellPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            calendarView.cellPaint = cellPaint;
            cellPaint.setColor(Color.WHITE);
            cellPaint.setStyle(Paint.Style.FILL);
            cellPaint.setTextSize(halfWidth / 15);
            TextPaint todayPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
            calendarView.todayPaint = todayPaint;
            todayPaint.setStyle(Paint.Style.FILL);
            todayPaint.setTextSize(halfWidth / 13);
            // The "d" pattern gives the day of month with no leading zero, in English.
            calendarView.dateFormat = new SimpleDateFormat("d", Locale.ENGLISH);
            // Label width limits: 18 * 4 = 72 px, and 18 * 5 = 90 px for Monday and Wednesday.
            float shortLabelWidth = cellTextSize * 4;
            float longLabelWidth = cellTextSize * 5;
            // Each weekday name is upper-cased, then cut to its limit with a trailing ellipsis,
            // measured with cellPaint at its 36 px text size.
            calendarView.sunLabel = context.getResources().getString(R.string.sun).toUpperCase();
            calendarView.sunLabel = (String) TextUtils.ellipsize(calendarView.sunLabel, cellPaint, shortLabelWidth, TextUtils.TruncateAt.END);
            calendarView.monLabel = context.getResources().getString(R.string.mon).toUpperCase();
            calendarView.monLabel = (String) TextUtils.ellipsize(calendarView.monLabel, cellPaint, longLabelWidth, TextUtils.TruncateAt.END);
            calendarView.tueLabel = context.getResources().getString(R.string.tue).toUpperCase();
            calendarView.tueLabel = (String) TextUtils.ellipsize(calendarView.tueLabel, cellPaint, shortLabelWidth, TextUtils.TruncateAt.END);
            calendarView.wedLabel = context.getResources().getString(R.string.wed).toUpperCase();
            calendarView.wedLabel = (String) TextUtils.ellipsize(calendarView.wedLabel, cellPaint, longLabelWidth, TextUtils.TruncateAt.END);
            calendarView.thuLabel = context.getResources().getString(R.string.thu).toUpperCase();
            calendarView.thuLabel = (String) TextUtils.ellipsize(calendarView.thuLabel, cellPaint, shortLabelWidth, TextUtils.TruncateAt.END);
            calendarView.friLabel = context.getResources().getString(R.string.fri).toUpperCase();
            calendarView.friLabel = (String) TextUtils.ellipsize(calendarView.friLabel, cellPaint, shortLabelWidth, TextUtils.TruncateAt.END);
            calendarView.satLabel = context.getResources().getString(R.string.sat).toUpperCase();
            calendarView.satLabel = (String) TextUtils.ellipsize(calendarView.satLabel, cellPaint, shortLabelWidth, TextUtils.TruncateAt.END);
            calendarView.setOnTouchListener(new LauncherTouchListener(calendarView, context, 2));
        }
        calendarView.setLayoutParams(new RelativeLayout.LayoutParams(halfWidth, calendarHeight));
        calendarView.setBackgroundColor(Color.TRANSPARENT);
        // Placed inside the dashed frame, so it moves with the frame's 210 px vertical offset.
        dashedIconView.addView(calendarView);
        Launcher.widgetRegistry.calendarView = calendarView;

        // Dock
        Launcher dockLauncher = Launcher.instance;
        // Each dock slot below is added only if UiUtils.hasDockApp reports an app for that index
        // in this list.
        List apps = dockLauncher.dockApps;
        int margin = dockLauncher.spacing;
        // This single array is passed to all four dock configs, so they share one rules object.
        int[] layoutRules = {RelativeLayout.ALIGN_PARENT_BOTTOM};
        int dockWidth = dockLauncher.screenWidth;
        // At width 1080 and spacing 20: icon 135 and startX 1080 - 270 - 10 = 800.
        int iconSize = dockWidth / 8;
        int startX = dockWidth - iconSize * 2 - margin / 2;
        int negativeMargin = -margin;
        // Java integer division truncates toward zero: -20 / 4 = -5, a 5 px lift above the bottom
        // edge for the dock row.
        int halfDock = negativeMargin / 4;
        Launcher dividerLauncher = Launcher.instance;
        int dividerWidth = dividerLauncher.screenWidth;
        // The divider line is a quarter of the spacing tall, 5 px.
        int topHeight = margin / 4;
        String dividerColor = dividerLauncher.getThemeColor();
        DividerView dockView = new DividerView(context, dividerWidth, topHeight, dividerColor);
        int dividerLayoutWidth = Launcher.instance.screenWidth;
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(dividerLayoutWidth, topHeight);
        dockView.setLayoutParams(dividerParams);
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dockView.setBackgroundColor(Color.TRANSPARENT);
        // -20 / 8 = -2 minus 135 / 2 = 67 gives -69, lifting the line to about the middle of the
        // bottom-aligned dock icons.
        dockView.setY(negativeMargin / 8 - iconSize / 2);
        contentLayout.addView(dockView);
        Launcher.widgetRegistry.register(dockView);

        // Slot 2 sits at x 800, the second from the right.
        RenderConfig dockConfig2 = createIconConfig(iconSize, iconSize, startX, halfDock, layoutRules);
        // Slots are added in the order 2, 1, 0, 3, which also sets their drawing order.
        if (UiUtils.hasDockApp(2, apps)) {
            contentLayout.addView(UiUtils.createDockIcon(apps, 2, dockConfig2));
        }
        // Slot 1: 1080 - 405 - 20 = 655.
        RenderConfig dockConfig1 = createIconConfig(iconSize, iconSize, Launcher.instance.screenWidth - iconSize * 3 - margin, halfDock, layoutRules);
        if (UiUtils.hasDockApp(1, apps)) {
            contentLayout.addView(UiUtils.createDockIcon(apps, 1, dockConfig1));
        }
        // Slot 0: its x comes from CanvasUtils.addScaled applied to the spacing and 1080 - 540 =
        // 540.
        RenderConfig dockConfig0 = createIconConfig(iconSize, iconSize, CanvasUtils.addScaled(margin, 3, 2, Launcher.instance.screenWidth - iconSize * 4), halfDock, layoutRules);
        if (UiUtils.hasDockApp(0, apps)) {
            contentLayout.addView(UiUtils.createDockIcon(apps, 0, dockConfig0));
        }
        // Slot 3: 1080 - 135 = 945, flush with the right edge.
        RenderConfig dockConfig3 = createIconConfig(iconSize, iconSize, Launcher.instance.screenWidth - iconSize, halfDock, layoutRules);
        if (UiUtils.hasDockApp(3, apps)) {
            contentLayout.addView(UiUtils.createDockIcon(apps, 3, dockConfig3));
        }

        String color = Launcher.instance.getThemeColor();
        // Menu button: an icon-sized hexagon at the bottom-left, raised by the same 5 px as the
        // dock icons.
        HexagonLabelView hexOpen = new HexagonLabelView(context, iconSize, iconSize, color);
        RelativeLayout.LayoutParams hexOpenParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        hexOpen.setLayoutParams(hexOpenParams);
        hexOpenParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        hexOpen.setBackgroundColor(Color.TRANSPARENT);
        hexOpen.setY(halfDock);
        contentLayout.addView(hexOpen);
        Launcher.widgetRegistry.register(hexOpen);

        ImageView dotsImage = new ImageView(context);
        dotsImage.setImageResource(R.drawable.menu_dots_button);
        RelativeLayout.LayoutParams dotsParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        dotsParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        dotsImage.setLayoutParams(dotsParams);
        // Padding of spacing on each side shrinks the dots image inside the 135 px hexagon.
        dotsImage.setPadding(margin, margin, margin, margin);
        dotsImage.setBackgroundColor(Color.TRANSPARENT);
        hexOpen.addView(dotsImage);
        hexOpen.setOnClickListener(new ClickHandler(this, 0));

        // Music player
        Launcher musicLauncher = Launcher.instance;
        // The music layer spans the full width and height and is added last, so it draws above the
        // other home widgets.
        int musicWidth = musicLauncher.screenWidth;
        RelativeLayout musicLayout = new RelativeLayout(context);
        musicLayout.setLayoutParams(new RelativeLayout.LayoutParams(musicWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        musicLayout.setBackgroundColor(Color.TRANSPARENT);
        contentLayout.addView(musicLayout);

        ((MusicPlayerView) musicNotesHost.target).getPlayButtonView().removeAllViews();
        RelativeLayout playButtonView = ((MusicPlayerView) musicNotesHost.target).getPlayButtonView();
        // Play button: 1080 / 7 = 154 px square at x 14% = 151 px.
        int playSize = musicWidth / 7;
        RelativeLayout.LayoutParams playButtonViewParams = new RelativeLayout.LayoutParams(playSize, playSize);
        playButtonView.setLayoutParams(playButtonViewParams);
        playButtonViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        playButtonView.setX(musicWidth * 14 / 100);
        // Vertical offsets of the music controls are percentages of the width, not the height, so
        // their distance from the bottom scales with screen width.
        int negativeWidth = -musicWidth;
        // Bottom-aligned with y = -1080 * 58 / 100 = -626, so the button sits 626 px above the
        // bottom.
        playButtonView.setY(negativeWidth * 58 / 100);
        playButtonView.setBackgroundColor(Color.TRANSPARENT);
        String playColor = Launcher.instance.getThemeColor();
        DashedArcView playShade = new DashedArcView(context, playColor, playSize, playSize);
        playShade.setLayoutParams(new RelativeLayout.LayoutParams(playSize, playSize));
        playShade.setBackgroundColor(Color.TRANSPARENT);
        playButtonView.addView(playShade);
        Launcher.widgetRegistry.register(playShade);
        ImageView playImage = new ImageView(context);
        // Glyphs inside the play, previous and next shades are all 1080 / 15 = 72 px.
        int buttonImageSize = musicWidth / 15;
        RelativeLayout.LayoutParams playImageParams = new RelativeLayout.LayoutParams(buttonImageSize, buttonImageSize);
        playImage.setLayoutParams(playImageParams);
        playImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        playImage.setImageResource(R.drawable.play);
        playImage.setBackgroundColor(Color.TRANSPARENT);
        playShade.addView(playImage, 0);

        ((MusicPlayerView) musicNotesHost.target).getPreviousButtonView().removeAllViews();
        RelativeLayout previousButtonView = ((MusicPlayerView) musicNotesHost.target).getPreviousButtonView();
        // Previous and next buttons are 1080 / 8 = 135 px squares, both 27 px from the left edge.
        int sideButtonSize = musicWidth / 8;
        RelativeLayout.LayoutParams previousButtonViewParams = new RelativeLayout.LayoutParams(sideButtonSize, sideButtonSize);
        previousButtonView.setLayoutParams(previousButtonViewParams);
        previousButtonViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        int smallGap = musicWidth / 40;
        float sideButtonX = smallGap;
        previousButtonView.setX(sideButtonX);
        // Previous sits 788 px above the bottom and next 486 px, with the play button between them
        // at 626 px and further right.
        previousButtonView.setY(negativeWidth * 73 / 100);
        previousButtonView.setBackgroundColor(Color.TRANSPARENT);
        String previousColor = Launcher.instance.getThemeColor();
        DashedArcView previousShade = new DashedArcView(context, previousColor, sideButtonSize, sideButtonSize);
        previousShade.setLayoutParams(new RelativeLayout.LayoutParams(sideButtonSize, sideButtonSize));
        previousShade.setBackgroundColor(Color.TRANSPARENT);
        previousButtonView.addView(previousShade, 0);
        Launcher.widgetRegistry.register(previousShade);
        ImageView previousImage = new ImageView(context);
        RelativeLayout.LayoutParams previousImageParams = new RelativeLayout.LayoutParams(buttonImageSize, buttonImageSize);
        previousImage.setLayoutParams(previousImageParams);
        previousImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        previousImage.setImageResource(R.drawable.previous);
        previousShade.addView(previousImage, 0);

        ((MusicPlayerView) musicNotesHost.target).getNextButtonView().removeAllViews();
        RelativeLayout nextButtonView = ((MusicPlayerView) musicNotesHost.target).getNextButtonView();
        RelativeLayout.LayoutParams nextButtonViewParams = new RelativeLayout.LayoutParams(sideButtonSize, sideButtonSize);
        nextButtonView.setLayoutParams(nextButtonViewParams);
        nextButtonViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        nextButtonView.setX(sideButtonX);
        nextButtonView.setY(negativeWidth * 45 / 100);
        nextButtonView.setBackgroundColor(Color.TRANSPARENT);
        String nextColor = Launcher.instance.getThemeColor();
        DashedArcView nextShade = new DashedArcView(context, nextColor, sideButtonSize, sideButtonSize);
        nextShade.setLayoutParams(new RelativeLayout.LayoutParams(sideButtonSize, sideButtonSize));
        nextShade.setBackgroundColor(Color.TRANSPARENT);
        nextButtonView.addView(nextShade, 0);
        Launcher.widgetRegistry.register(nextShade);
        ImageView nextImage = new ImageView(context);
        RelativeLayout.LayoutParams nextImageParams = new RelativeLayout.LayoutParams(buttonImageSize, buttonImageSize);
        nextImage.setLayoutParams(nextImageParams);
        nextImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        nextImage.setImageResource(R.drawable.next);
        nextShade.addView(nextImage, 0);

        // The player's base view gets full-width, full-height params before the player is
        // attached.
        int musicBaseWidth = Launcher.instance.screenWidth;
        RelativeLayout.LayoutParams musicLayoutParams = new RelativeLayout.LayoutParams(musicBaseWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        ((MusicPlayerView) musicNotesHost.target).getMusicBaseView().setLayoutParams(musicLayoutParams);
        musicLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        ((MusicPlayerView) musicNotesHost.target).setBackgroundColor(Color.TRANSPARENT);
        // A View can have only one parent, and addView on a still-attached view throws
        // IllegalStateException, so the player is detached from any earlier layout first.
        if (((MusicPlayerView) musicNotesHost.target).getParent() != null) {
            ((ViewGroup) ((MusicPlayerView) musicNotesHost.target).getParent()).removeView((MusicPlayerView) musicNotesHost.target);
        }
        musicLayout.addView((MusicPlayerView) musicNotesHost.target);

        // Half of smallGap: 27 / 2 = 13 px padding around both name labels.
        int textPadding = smallGap / 2;
        TextView songName = ((MusicPlayerView) musicNotesHost.target).getSongNameView();
        // Song name: 648 px wide (60%), bottom-aligned and moved 950 px up.
        RelativeLayout.LayoutParams songNameParams = new RelativeLayout.LayoutParams(musicWidth * 60 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        songName.setLayoutParams(songNameParams);
        songNameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        songName.setPadding(textPadding, textPadding, textPadding, textPadding);
        songName.setY(negativeWidth * 88 / 100);
        // A marquee scrolls only while the TextView is single-line and selected, hence
        // setSingleLine and setSelected(true); 5000 is the number of scroll repeats.
        songName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        songName.setMarqueeRepeatLimit(5000);
        songName.setSingleLine(true);
        songName.setSelected(true);
        songName.setGravity(Gravity.CENTER);
        songName.setMaxLines(1);
        songName.setTextColor(Color.WHITE);
        UiUtils.styleText(songName, musicWidth / 50, Launcher.instance.getFontScale(), "FFFFFF",
                Launcher.instance.getTypeface(), Typeface.NORMAL);

        TextView singerName = ((MusicPlayerView) musicNotesHost.target).getSingerNameView();
        // Singer name: 540 px wide, x 162 px, 864 px above the bottom; long names are cut with an
        // ellipsis instead of scrolling.
        RelativeLayout.LayoutParams singerNameParams = new RelativeLayout.LayoutParams(musicWidth * 50 / 100, RelativeLayout.LayoutParams.WRAP_CONTENT);
        singerName.setLayoutParams(singerNameParams);
        singerNameParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        singerName.setPadding(textPadding, textPadding, textPadding, textPadding);
        singerName.setY(negativeWidth * 80 / 100);
        singerName.setX(musicWidth * 15 / 100);
        singerName.setEllipsize(TextUtils.TruncateAt.END);
        singerName.setMaxLines(1);
        singerName.setGravity(Gravity.CENTER);
        singerName.setTextColor(Color.WHITE);
        UiUtils.styleText(singerName, musicWidth / 55, Launcher.instance.getFontScale(), "FFFFFF",
                Launcher.instance.getTypeface(), Typeface.NORMAL);

        // seekYPosition is -1080 / 8 = -135; the bar is 4 * spacing = 80 px tall and 40% of the
        // width, 432 px, centred horizontally.
        int seekYPosition = negativeWidth / 8;
        int seekSpacing = Launcher.instance.spacing;
        int seekHeight = seekSpacing * 4;
        int seekWidth = musicWidth * 40 / 100;
        RelativeLayout.LayoutParams seekParams = new RelativeLayout.LayoutParams(seekWidth, seekHeight);
        ((MusicPlayerView) musicNotesHost.target).getSeekBarView().setLayoutParams(seekParams);
        seekParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        seekParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        ((MusicPlayerView) musicNotesHost.target).getSeekBarView().setY(CanvasUtils.addScaled(seekSpacing, 3, 2, seekYPosition));

        // Time labels are a sixth of the width, 180 px, and share the seek bar's height.
        int timeWidth = musicWidth / 6;
        TextView songStartTime = ((MusicPlayerView) musicNotesHost.target).getSongStartTimeView();
        RelativeLayout.LayoutParams startTimeParams = new RelativeLayout.LayoutParams(timeWidth, seekHeight);
        songStartTime.setLayoutParams(startTimeParams);
        startTimeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        startTimeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        songStartTime.setGravity(Gravity.CENTER);
        songStartTime.setText("00:00");
        songStartTime.setTextColor(Color.WHITE);
        songStartTime.setMaxLines(1);
        songStartTime.setEllipsize(TextUtils.TruncateAt.END);
        int halfSeekWidth = seekWidth / 2;
        // Both labels are centred like the bar, then shifted by half the bar width plus part of
        // their own width: start x = -(60 + 216) = -276 and end x = 45 + 216 = 261, so they flank
        // the bar.
        songStartTime.setX(-(timeWidth / 3 + halfSeekWidth));
        songStartTime.setTypeface(Launcher.instance.getTypeface());
        // -135 - 80 / 2 = -175; the integer result is converted to float only after the integer
        // math.
        float timeY = seekYPosition - seekHeight / 2;
        songStartTime.setY(timeY);

        TextView songEndTime = ((MusicPlayerView) musicNotesHost.target).getSongEndTimeView();
        RelativeLayout.LayoutParams endTimeParams = new RelativeLayout.LayoutParams(timeWidth, seekHeight);
        songEndTime.setLayoutParams(endTimeParams);
        endTimeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        endTimeParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        songEndTime.setGravity(Gravity.CENTER);
        songEndTime.setText("00:00");
        songEndTime.setTextColor(Color.WHITE);
        songEndTime.setMaxLines(1);
        songEndTime.setEllipsize(TextUtils.TruncateAt.END);
        songEndTime.setX(timeWidth / 4 + halfSeekWidth);
        songEndTime.setTypeface(Launcher.instance.getTypeface());
        songEndTime.setY(timeY);

        Launcher buttonLauncher = Launcher.instance;
        // Playlist, shuffle and repeat buttons are 135 px squares aligned bottom-right, each moved
        // left and up by percentages of the width.
        int buttonAreaWidth = buttonLauncher.screenWidth;
        String buttonColor = buttonLauncher.getThemeColor();
        ((MusicPlayerView) musicNotesHost.target).getSongsListButtonView().removeAllViews();
        RelativeLayout songsListButton = ((MusicPlayerView) musicNotesHost.target).getSongsListButtonView();
        int buttonSize = buttonAreaWidth / 8;
        RelativeLayout.LayoutParams songsListParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        songsListButton.setLayoutParams(songsListParams);
        songsListParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        songsListParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        int negativeAreaWidth = -buttonAreaWidth;
        // Playlist button: x -172 and y -270, from 16% and 25% of 1080 truncated toward zero.
        songsListButton.setX(negativeAreaWidth * 16 / 100);
        songsListButton.setY(negativeAreaWidth * 25 / 100);
        songsListButton.setBackgroundColor(Color.TRANSPARENT);
        HexagonLabelView songsListHex = new HexagonLabelView(context, buttonSize, buttonSize, buttonColor);
        songsListHex.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        songsListHex.setBackgroundColor(Color.TRANSPARENT);
        songsListButton.addView(songsListHex);
        Launcher.widgetRegistry.register(songsListHex);
        ImageView playlistImage = new ImageView(context);
        // Icons inside are a tenth of the width, 108 px, with spacing padding.
        int buttonIconSize = buttonAreaWidth / 10;
        RelativeLayout.LayoutParams playlistParams = new RelativeLayout.LayoutParams(buttonIconSize, buttonIconSize);
        playlistImage.setLayoutParams(playlistParams);
        playlistParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        int padding = Launcher.instance.spacing;
        playlistImage.setPadding(padding, padding, padding, padding);
        playlistImage.setImageResource(R.drawable.playlist);
        // The playlist icon goes inside its hexagon, while the shuffle and repeat icons are added
        // to their button containers after the hexagon, so they draw on top of it.
        songsListHex.addView(playlistImage);

        ((MusicPlayerView) musicNotesHost.target).getShuffleButtonView().removeAllViews();
        RelativeLayout shuffleButton = ((MusicPlayerView) musicNotesHost.target).getShuffleButtonView();
        RelativeLayout.LayoutParams shuffleParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        shuffleButton.setLayoutParams(shuffleParams);
        shuffleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        shuffleParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Shuffle button: x -313 and y -367.
        shuffleButton.setX(negativeAreaWidth * 29 / 100);
        shuffleButton.setY(negativeAreaWidth * 34 / 100);
        shuffleButton.setBackgroundColor(Color.TRANSPARENT);
        HexagonLabelView shuffleHex = new HexagonLabelView(context, buttonSize, buttonSize, buttonColor);
        shuffleHex.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        shuffleHex.setBackgroundColor(Color.TRANSPARENT);
        shuffleButton.addView(shuffleHex);
        Launcher.widgetRegistry.register(shuffleHex);
        ImageView shuffleImage = new ImageView(context);
        RelativeLayout.LayoutParams shuffleImageParams = new RelativeLayout.LayoutParams(buttonIconSize, buttonIconSize);
        shuffleImage.setLayoutParams(shuffleImageParams);
        shuffleImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        shuffleImage.setPadding(padding, padding, padding, padding);
        shuffleImage.setBackgroundColor(Color.TRANSPARENT);
        shuffleImage.setImageResource(R.drawable.shuffel_image);
        shuffleButton.addView(shuffleImage);

        ((MusicPlayerView) musicNotesHost.target).getRepeatButtonView().removeAllViews();
        RelativeLayout repeatButton = ((MusicPlayerView) musicNotesHost.target).getRepeatButtonView();
        RelativeLayout.LayoutParams repeatParams = new RelativeLayout.LayoutParams(buttonSize, buttonSize);
        repeatButton.setLayoutParams(repeatParams);
        repeatParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        repeatParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        // Repeat button: x -21 and y -194, the nearest of the three to the right edge.
        repeatButton.setX(negativeAreaWidth * 2 / 100);
        repeatButton.setY(negativeAreaWidth * 18 / 100);
        repeatButton.setBackgroundColor(Color.TRANSPARENT);
        HexagonLabelView repeatHex = new HexagonLabelView(context, buttonSize, buttonSize, buttonColor);
        repeatHex.setLayoutParams(new RelativeLayout.LayoutParams(buttonSize, buttonSize));
        repeatHex.setBackgroundColor(Color.TRANSPARENT);
        repeatButton.addView(repeatHex);
        Launcher.widgetRegistry.register(repeatHex);
        ImageView repeatImage = new ImageView(context);
        RelativeLayout.LayoutParams repeatImageParams = new RelativeLayout.LayoutParams(buttonIconSize, buttonIconSize);
        repeatImage.setLayoutParams(repeatImageParams);
        repeatImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        repeatImage.setPadding(padding, padding, padding, padding);
        repeatImage.setBackgroundColor(Color.TRANSPARENT);
        repeatImage.setImageResource(R.drawable.repeate_image);
        repeatButton.addView(repeatImage);
        // The other roots built here stay reachable through the topLayout and contentLayout
        // fields.
        return mainLayout;
    }

    /**
     * Returns a new RenderConfig for one dock icon: the given size, position and rules, plus a
     * font scale, typeface and theme colour read from Launcher.instance at call time. Labels are
     * off and both click and long click are on.
     */
    public final RenderConfig createIconConfig(int width, int height, int posX, int posY, int[] layoutRules) {
        RenderConfig res = new RenderConfig();
        res.width = width;
        res.height = height;
        Launcher launcher = Launcher.instance;
        // The icon padding percent chosen in the theme settings.
        res.padding = launcher.preferences.getIconPadding();
        // These 95 and 65 percentages are literals, independent of the iconWidthPercent and
        // dockIcon percent fields of this class.
        res.frameWidthPercent = 95;
        res.frameHeightPercent = 95;
        res.iconWidthPercent = 65;
        res.iconHeightPercent = 65;
        res.fontScale = launcher.getFontScale();
        res.textColor = "FFFFFF";
        res.typeface = Launcher.instance.getTypeface();
        res.themeColor = Launcher.instance.getThemeColor();
        res.showLabel = false;
        res.x = posX;
        res.y = posY;
        res.labelSizePercent = 65;
        // Stores the caller's array itself, so every config built from one array shares it.
        res.layoutRules = layoutRules;
        res.clickable = true;
        res.longClickable = true;
        return res;
    }

    /**
     * Fills the given layout with a hidden alternatePanel holding the notes views and builds the
     * add-note dialog inside NotesScreen's own containers. NotesScreen is read from
     * musicNotesHost.content, and AppState.notes decides whether the start button or the note list
     * is shown. Worked numbers assume a 1080 x 2340 screen.
     */
    public final void setupWidgetPage(RelativeLayout layout) {
        boolean keyboardEnabled = UiUtils.isCustomKeyboardEnabled();
        // customKeyboard is assigned only here; the registerEditText calls below check the same
        // setting again and use this instance, so the setting must not change between the checks.
        if (keyboardEnabled) {
            customKeyboard = new CustomKeyboard(activity, context, R.xml.qwerty_layout);
        }
        alternatePanel = new RelativeLayout(context);
        int screenWidth = Launcher.instance.screenWidth;
        RelativeLayout.LayoutParams notesParams = new RelativeLayout.LayoutParams(screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        alternatePanel.setLayoutParams(notesParams);
        alternatePanel.setBackgroundColor(Color.TRANSPARENT);
        // Added and then hidden with GONE, so it takes no space until its visibility is changed.
        layout.addView(alternatePanel);
        alternatePanel.setVisibility(View.GONE);

        // A tenth of the height, 234 px on a 2340 px screen.
        int headerHeight = Launcher.instance.screenHeight / 10;
        RelativeLayout titleLayout = new RelativeLayout(context);
        Launcher launcher = Launcher.instance;
        // Full-screen title block moved down by spacing; its only child is a transparent bar of
        // header height.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(launcher.screenWidth, launcher.screenHeight);
        titleParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleLayout.setY(Launcher.instance.spacing);
        titleLayout.setLayoutParams(titleParams);
        View titleBarView = new RelativeLayout(context);
        RelativeLayout.LayoutParams titleBarViewParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, headerHeight);
        titleBarView.setLayoutParams(titleBarViewParams);
        titleBarViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        titleBarView.setBackgroundColor(Color.TRANSPARENT);
        titleLayout.addView(titleBarView);
        alternatePanel.addView(titleLayout);

        // Sized to the whole screen before being moved into alternatePanel.
        View notesFullScreen = ((NotesScreen) musicNotesHost.content).getNotesFullScreenBV();
        Launcher fullScreenLauncher = Launcher.instance;
        notesFullScreen.setLayoutParams(new RelativeLayout.LayoutParams(fullScreenLauncher.screenWidth, fullScreenLauncher.screenHeight));
        // Same single-parent rule as the music player. The view is detached so it can move into
        // the new alternatePanel.
        if (((NotesScreen) musicNotesHost.content).getNotesFullScreenBV().getParent() != null) {
            ((ViewGroup) ((NotesScreen) musicNotesHost.content).getNotesFullScreenBV().getParent())
                    .removeView(((NotesScreen) musicNotesHost.content).getNotesFullScreenBV());
        }
        alternatePanel.addView(notesFullScreen);

        // Same 234 px header height as the title bar above.
        int listHeaderHeight = Launcher.instance.screenHeight / 10;
        RelativeLayout showNotes = ((NotesScreen) musicNotesHost.content).getShowNotesBV();
        Launcher showLauncher = Launcher.instance;
        RelativeLayout.LayoutParams showNotesParams = new RelativeLayout.LayoutParams(showLauncher.screenWidth, showLauncher.screenHeight);
        showNotesParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        // The note list view is resized to the screen, shifted down by spacing and given a
        // transparent header row.
        showNotes.setLayoutParams(showNotesParams);
        showNotes.setY(Launcher.instance.spacing);
        View showNotesHeader = new RelativeLayout(context);
        RelativeLayout.LayoutParams showNotesHeaderParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, listHeaderHeight);
        showNotesHeader.setLayoutParams(showNotesHeaderParams);
        showNotesHeaderParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        showNotesHeader.setBackgroundColor(Color.TRANSPARENT);
        showNotes.addView(showNotesHeader);

        // Square of header height at the right edge, pulled 2 * spacing in from it.
        RelativeLayout addNoteHeadingButton = ((NotesScreen) musicNotesHost.content).getAddNoteHeadingButtonBV();
        RelativeLayout.LayoutParams headingButtonParams = new RelativeLayout.LayoutParams(listHeaderHeight, listHeaderHeight);
        addNoteHeadingButton.setLayoutParams(headingButtonParams);
        headingButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addNoteHeadingButton.setX(-Launcher.instance.spacing * 2);
        // A tenth of the width, 108 px; the add icon inside has the same size with 2 * spacing
        // padding.
        int headingShadeSize = Launcher.instance.screenWidth / 10;
        String headingColor = Launcher.instance.getThemeColor();
        DashedArcView headingShade = new DashedArcView(context, headingColor, headingShadeSize, headingShadeSize);
        RelativeLayout.LayoutParams headingShadeParams = new RelativeLayout.LayoutParams(headingShadeSize, headingShadeSize);
        headingShadeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        headingShade.setLayoutParams(headingShadeParams);
        headingShade.setBackgroundColor(Color.TRANSPARENT);
        addNoteHeadingButton.addView(headingShade);
        Launcher.widgetRegistry.register(headingShade);
        ImageView headingAddImage = new ImageView(context);
        RelativeLayout.LayoutParams headingAddParams = new RelativeLayout.LayoutParams(headingShadeSize, headingShadeSize);
        headingAddParams.addRule(RelativeLayout.CENTER_VERTICAL);
        headingAddParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        headingAddImage.setLayoutParams(headingAddParams);
        headingAddImage.setImageResource(R.drawable.add);
        int headingPadding = Launcher.instance.spacing * 2;
        headingAddImage.setPadding(headingPadding, headingPadding, headingPadding, headingPadding);
        headingShade.addView(headingAddImage, 0);

        RelativeLayout addNoteStartButton = ((NotesScreen) musicNotesHost.content).getAddNoteStartButtonBV();
        // A quarter of the width, 270 px square, centred in its parent.
        int startButtonSize = Launcher.instance.screenWidth * 25 / 100;
        RelativeLayout.LayoutParams startButtonParams = new RelativeLayout.LayoutParams(startButtonSize, startButtonSize);
        startButtonParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addNoteStartButton.setLayoutParams(startButtonParams);
        // A vertical, centred column stacks the text above the add shade.
        LinearLayout startColumn = new LinearLayout(context);
        startColumn.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        startColumn.setGravity(Gravity.CENTER);
        int columnPadding = Launcher.instance.spacing;
        startColumn.setPadding(columnPadding, columnPadding, columnPadding, columnPadding);
        startColumn.setOrientation(LinearLayout.VERTICAL);
        addNoteStartButton.addView(startColumn);
        TextView addNoteText = new TextView(context);
        RelativeLayout.LayoutParams addNoteTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        addNoteTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addNoteText.setGravity(Gravity.CENTER);
        addNoteText.setLayoutParams(addNoteTextParams);
        addNoteText.setPadding(5, Launcher.instance.spacing, 5, 5);
        addNoteText.setText(context.getResources().getString(R.string.addnote));
        int fontScale = Launcher.instance.getFontScale();
        Launcher textLauncher = Launcher.instance;
        // Size 20 is passed with the launcher font scale, and the colour comes from
        // Launcher.instance.textColor rather than this class's textColor field.
        UiUtils.styleText(addNoteText, 20, fontScale, textLauncher.textColor,
                textLauncher.getTypeface(), Typeface.BOLD);
        startColumn.addView(addNoteText);
        // A ninth of the width, 120 px.
        int startShadeSize = Launcher.instance.screenWidth / 9;
        String startColor = Launcher.instance.getThemeColor();
        DashedArcView startShade = new DashedArcView(context, startColor, startShadeSize, startShadeSize);
        RelativeLayout.LayoutParams startShadeParams = new RelativeLayout.LayoutParams(startShadeSize, startShadeSize);
        startShade.setBackgroundColor(Color.TRANSPARENT);
        startShade.setLayoutParams(startShadeParams);
        startShadeParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        startColumn.addView(startShade);
        Launcher.widgetRegistry.register(startShade);
        ImageView startAddImage = new ImageView(context);
        RelativeLayout.LayoutParams startAddParams = new RelativeLayout.LayoutParams(startShadeSize, startShadeSize);
        startAddParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        startAddImage.setLayoutParams(startAddParams);
        startAddImage.setImageResource(R.drawable.add);
        int startPadding = Launcher.instance.spacing * 2;
        startAddImage.setPadding(startPadding, startPadding, startPadding, startPadding);
        startShade.addView(startAddImage);

        // Add-note dialog
        int barHeight = Launcher.instance.screenHeight / 10;
        RelativeLayout addNotesDialog = ((NotesScreen) musicNotesHost.content).getAddNotesDialogBV();
        addNotesDialog.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Opaque black base, over which the ShadeView draws the themed backdrop.
        addNotesDialog.setBackgroundColor(Color.BLACK);
        Launcher dialogLauncher = Launcher.instance;
        String dialogColor = dialogLauncher.getThemeColor();
        ShadeView dialogBackground = new ShadeView(context, dialogLauncher.screenWidth, dialogLauncher.screenHeight, dialogColor);
        dialogBackground.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        dialogBackground.setBackgroundColor(Color.TRANSPARENT);
        addNotesDialog.addView(dialogBackground);
        Launcher.widgetRegistry.register(dialogBackground);
        View dialogSpacer = new RelativeLayout(context);
        dialogSpacer.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Launcher.instance.screenHeight));
        dialogSpacer.setBackgroundColor(Color.TRANSPARENT);
        // Index 0 puts the spacer before the ShadeView in drawing order, so it sits behind it.
        addNotesDialog.addView(dialogSpacer, 0);

        Launcher headerLauncher = Launcher.instance;
        // The header leaves one bar-height square free on the right for the save button: 1080 -
        // 234 = 846 px.
        int headerWidth = headerLauncher.screenWidth - barHeight;
        String headerColor = headerLauncher.getThemeColor();
        OutlinedLabelView headerShape = new OutlinedLabelView(context, headerWidth, barHeight, headerColor);
        headerShape.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth - barHeight, barHeight));
        headerShape.setBackgroundColor(Color.TRANSPARENT);
        addNotesDialog.addView(headerShape);
        Launcher.widgetRegistry.register(headerShape);

        Launcher headingLauncher = Launcher.instance;
        int headingWidth = headingLauncher.screenWidth - barHeight;
        Typeface typeface = headingLauncher.getTypeface();
        PathTextView headingText = new PathTextView(context);
        // Defaults first, empty text and a false flag; the paint, path and typeface are then set
        // with no size guard.
        headingText.text = "";
        headingText.attached = false;
        headingText.context = context;
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        headingText.textPaint = paint;
        Path path = new Path();
        headingText.path = path;
        headingText.typeface = typeface;
        // Stroke 846 / 60 = 14 px.
        int headingStroke = headingWidth / 60;
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(headingStroke);
        headingText.text = context.getResources().getString(R.string.addnote);
        // Text is 40% of the bar, 93.6 px, and the baseline sits at 60%, 140.4 px.
        paint.setTextSize(barHeight * 40 / 100.0F);
        float baseline = barHeight * 60 / 100.0F;
        // Horizontal path from x 28, two strokes in, to x 846 at the baseline height, stored in
        // headingText.path.
        path.moveTo(headingStroke * 2, baseline);
        path.lineTo(headingWidth, baseline);
        RelativeLayout.LayoutParams headingTextParams = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth - barHeight, barHeight);
        headingTextParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        headingText.setBackgroundColor(Color.TRANSPARENT);
        headingText.setLayoutParams(headingTextParams);
        addNotesDialog.addView(headingText);
        Launcher.widgetRegistry.register(headingText);

        RelativeLayout saveNoteButton = ((NotesScreen) musicNotesHost.content).getSaveNoteButtonBV();
        // The save button fills the bar-height square left free by the header.
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(barHeight, barHeight);
        saveNoteButton.setLayoutParams(saveParams);
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        saveNoteButton.setBackgroundColor(Color.TRANSPARENT);
        String saveColor = Launcher.instance.getThemeColor();
        OutlinedLabelView saveShape = new OutlinedLabelView(context, barHeight, barHeight, saveColor);
        saveShape.setLayoutParams(new RelativeLayout.LayoutParams(barHeight, barHeight));
        saveShape.setBackgroundColor(Color.TRANSPARENT);
        saveNoteButton.addView(saveShape);
        Launcher.widgetRegistry.register(saveShape);
        ImageView saveImage = new ImageView(context);
        RelativeLayout.LayoutParams saveImageParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        saveImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        saveImage.setLayoutParams(saveImageParams);
        saveImage.setImageResource(R.drawable.right_check);
        // Tints the check icon white.
        saveImage.setColorFilter(Color.WHITE);
        int savePadding = Launcher.instance.spacing;
        saveImage.setPadding(savePadding, savePadding, savePadding, savePadding);
        saveNoteButton.addView(saveImage);

        ((NotesScreen) musicNotesHost.content).getTitleEditTextBV().removeAllViews();
        RelativeLayout titleEditText = ((NotesScreen) musicNotesHost.content).getTitleEditTextBV();
        titleEditText.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, barHeight));
        titleEditText.setBackgroundColor(Color.BLACK);
        // Placed one bar below the top, just under the header row.
        titleEditText.setY(barHeight);
        RelativeLayout titleContainer = new RelativeLayout(context);
        // The container goes in at index 0 and the ShadeView is appended after it, so the shade
        // draws above the container holding the EditText.
        LayoutUtils.applyLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, titleContainer);
        titleEditText.addView(titleContainer, 0);
        Launcher titleLauncher = Launcher.instance;
        int titleWidth = titleLauncher.screenWidth;
        String titleColor = titleLauncher.getThemeColor();
        ShadeView titleBackground = new ShadeView(context, titleWidth, barHeight, titleColor);
        titleBackground.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, barHeight));
        titleEditText.addView(titleBackground);
        titleBackground.setBackgroundColor(Color.TRANSPARENT);
        Launcher.widgetRegistry.register(titleBackground);
        EditText titleInput = new EditText(context);
        titleInput.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        titleInput.setHint(context.getResources().getString(R.string.title));
        titleInput.setHintTextColor(Color.LTGRAY);
        // Nudged down by a quarter of the spacing.
        titleInput.setY(Launcher.instance.spacing / 4.0F);
        titleInput.setTypeface(Launcher.instance.getTypeface());
        titleInput.setBackgroundColor(Color.TRANSPARENT);
        titleInput.setGravity(Gravity.CENTER_VERTICAL);
        int titlePadding = Launcher.instance.spacing * 2;
        titleInput.setPadding(titlePadding, titlePadding, titlePadding, titlePadding);
        titleInput.setTextColor(Color.WHITE);
        titleContainer.addView(titleInput, 0);
        // Registered with the custom keyboard only when the setting is on.
        if (UiUtils.isCustomKeyboardEnabled()) {
            customKeyboard.registerEditText(titleInput);
        }

        ((NotesScreen) musicNotesHost.content).getDescriptionEditTextBV().removeAllViews();
        RelativeLayout descriptionEditText = ((NotesScreen) musicNotesHost.content).getDescriptionEditTextBV();
        descriptionEditText.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Two bar heights, 468 px: starts below the header and title rows and is also the minimum
        // height.
        int descriptionTop = barHeight + barHeight;
        descriptionEditText.setY(descriptionTop);
        descriptionEditText.setMinimumHeight(descriptionTop);
        Launcher descriptionLauncher = Launcher.instance;
        // 71% of the height, 1661 px, is combined with the width by CanvasUtils.addScaled, and the
        // status bar height is subtracted to give the maximum height of the description box.
        int descriptionBase = descriptionLauncher.screenHeight * 71 / 100;
        int descriptionMaxHeight = CanvasUtils.addScaled(descriptionLauncher.screenWidth, 55, 100, descriptionBase) - UiUtils.getStatusBarHeight();
        RelativeLayout descriptionContainer = new RelativeLayout(context);
        LayoutUtils.applyLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, descriptionMaxHeight, descriptionContainer);
        descriptionEditText.addView(descriptionContainer, 0);
        descriptionContainer.setBackgroundColor(Color.TRANSPARENT);
        EditText descriptionInput = new EditText(context);
        descriptionInput.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        descriptionInput.setHint(context.getResources().getString(R.string.description));
        descriptionInput.setTypeface(Launcher.instance.getTypeface());
        descriptionInput.setHintTextColor(Color.LTGRAY);
        descriptionInput.setBackgroundColor(Color.TRANSPARENT);
        descriptionInput.setGravity(Gravity.START);
        int descriptionPadding = Launcher.instance.spacing * 2;
        descriptionInput.setPadding(descriptionPadding, descriptionPadding, descriptionPadding, descriptionPadding);
        descriptionInput.setTextColor(Color.WHITE);
        descriptionInput.setMinimumHeight(descriptionTop);
        // The input grows from 468 px up to that maximum height.
        descriptionInput.setMaxHeight(descriptionMaxHeight);
        descriptionContainer.addView(descriptionInput, 0);
        descriptionInput.setBackgroundColor(Color.TRANSPARENT);
        if (UiUtils.isCustomKeyboardEnabled()) {
            customKeyboard.registerEditText(descriptionInput);
        }

        // Show the start button when there are no notes yet, otherwise the list
        ArrayList notes = AppState.notes;
        if (notes != null) {
            // An empty list shows the start button; any stored notes show the list instead.
            if (notes.size() == 0) {
                ((NotesScreen) musicNotesHost.content).getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
            } else {
                ((NotesScreen) musicNotesHost.content).getShowNotesBV().setVisibility(View.VISIBLE);
            }
        }
    }
}
