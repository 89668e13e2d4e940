/*
 * Runs the home screen. onCreate measures the screen and creates the settings store, the
 * HomeLayout and the music and notes hosts. It then loads the dock apps, builds the pager from
 * LauncherPagerAdapter, and registers one receiver whose time, battery and date broadcasts go to
 * the static WidgetRegistry. Other classes reach the running activity through the static instance
 * and appContext fields. Back closes the top overlay or panel before returning to the first page,
 * and GestureActions' swipe codes move the pager through performGesture.
 */
package com.lwsipl.attractivelauncher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RelativeLayout;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import java.util.ArrayList;
import java.util.List;

import app.home.HomeLayout;
import app.launcher.pager.LauncherPagerAdapter;
import app.notes.NotesScreen;
import app.music.MenuAdapter;
import app.music.MusicPlayer;
import app.music.MusicPlayerView;
import app.panel.PanelController;
import app.util.AppState;
import app.util.PreferenceStore;
import app.util.UiUtils;
import host.DialogHost;
import views.PagerView;

/**
 * The home-screen activity: builds the home, widget and app-list pages in a pager and keeps the
 * widgets up to date with the clock, the battery and the date.
 */
public final class Launcher extends Activity {
    public static Launcher instance;
    public static Context appContext;
    /**
     * Static, so it outlives a single activity; onCreate and rebuildPages clear it before pages
     * are built.
     */
    public static final WidgetRegistry widgetRegistry = new WidgetRegistry();

    public int screenWidth;
    public int screenHeight;
    /**
     * A 108th of the screen width in pixels, used as the padding unit across the launcher: 10 on a
     * 1080-px screen.
     */
    public int spacing;
    /**
     * A tenth of the screen height.
     */
    public int dockHeight;
    /** Text colour hex of the launcher's labels. */
    public String textColor = "FFFFFF";
    public PreferenceStore preferences;
    public HomeLayout homeManager;
    public List dockApps = new ArrayList();
    public PagerView pager;
    public final ArrayList<RelativeLayout> pages = new ArrayList<>();
    public int lastPageIndex;
    public SlidingUpPanelLayout slidingPanel;
    public RelativeLayout allAppsLayout;
    public PanelController panelController;
    private Typeface typeface;

    private final BroadcastReceiver updates = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Ticks arrive once a minute, and setting the clock sends TIME_CHANGED; both refresh
            // the widgets the same way.
            if (Intent.ACTION_TIME_TICK.equals(action) || Intent.ACTION_TIME_CHANGED.equals(action)) {
                widgetRegistry.onTimeTick();
            } else if (Intent.ACTION_BATTERY_CHANGED.equals(action)) {
                widgetRegistry.onBatteryChanged();
            } else {
                // DATE_CHANGED is the only other registered action.
                widgetRegistry.onDateChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set first, because the static helpers in app.util reach the activity through these
        // fields.
        instance = this;
        appContext = getApplicationContext();
        AppState.activity = this;
        // The registry is static, so widgets registered by an earlier activity's pages are dropped
        // here.
        widgetRegistry.clear();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        spacing = screenWidth / 108;
        dockHeight = screenHeight / 10;
        // preferences must exist before HomeLayout receives it and before getThemeColor is called.
        preferences = new PreferenceStore(this);
        homeManager = new HomeLayout(this, this, preferences);
        // One host object is shared: AppState.musicHost and AppState.notesPage both point at it.
        // Its content is the notes screen and its target the music player view.
        homeManager.musicNotesHost = new DialogHost(null, null);
        AppState.musicHost = homeManager.musicNotesHost;
        homeManager.musicNotesHost.content = new NotesScreen(this);
        AppState.notesPage = homeManager.musicNotesHost;
        homeManager.musicNotesHost.target = new MusicPlayerView(this);
        // MenuAdapter.host wraps a MusicPlayer bound to that same player view;
        // onRequestPermissionsResult later reads it back as a MusicPlayer.
        MenuAdapter.host = new DialogHost(new MusicPlayer(this, (MusicPlayerView) homeManager.musicNotesHost.target), null);
        dockApps = UiUtils.loadDockApps(this);
        pager = new PagerView(this);
        // Animation 9, the plain slide, when none is stored.
        pager.setPageAnimation(UiUtils.getPageTransformer(preferences.getInt(R.string.pref_key__pager_animation_number, 9)));
        // Needs pager to exist, and runs before the adapter builds the pages.
        showBackground();
        pager.setAdapter(new LauncherPagerAdapter(this));
        setContentView(pager);

        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
        filter.addAction(Intent.ACTION_DATE_CHANGED);
        // One receiver handles all four actions until onDestroy unregisters it.
        registerReceiver(updates, filter);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super, so no broadcast reaches the activity as it is torn down.
        unregisterReceiver(updates);
        super.onDestroy();
    }

    /** The audio permission that the song list asked for (request 0) loads the songs once granted. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 0 with the first permission granted loads the songs. A denial or an
        // empty result, as from a cancelled request, does nothing.
        if (requestCode == 0 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            ((MusicPlayer) MenuAdapter.host.target).loadSongs();
        }
    }

    /** Closes an open panel or overlay and shows the widgets again. */
    @Override
    public void onBackPressed() {
        // Each press takes one step: the overlay first, then the quote panel, then the alternate
        // panel, then the first page. super is never called, so Back never closes the launcher.
        if (UiUtils.dismissOverlay()) {
            return;
        }
        HomeLayout home = homeManager;
        View[] panels = {home.quotePanel, home.alternatePanel};
        for (View panel : panels) {
            if (panel != null && panel.getVisibility() == View.VISIBLE) {
                panel.setVisibility(View.GONE);
                // The widget container is shown again whenever a panel is hidden.
                home.widgetContainer.setVisibility(View.VISIBLE);
                return;
            }
        }
        if (pager.getCurrentItem() != 0) {
            pager.setCurrentItem(0);
        }
    }

    /**
     * Moves the pager for a gesture code: 1 swipe up, 2 right, 3 left, 4 down, 5 tap.
     */
    public void performGesture(int code) {
        int page = pager.getCurrentItem();
        switch (code) {
            case 1:
                // Swipe up jumps to the app list page whatever page is showing.
                pager.setCurrentItem(homeManager.appListPage);
                break;
            case 2:
                // Swipe right shows the previous page and swipe left the next, following the
                // finger. Code 5 and unknown codes do nothing.
                pager.setCurrentItem(page - 1);
                break;
            case 3:
                pager.setCurrentItem(page + 1);
                break;
            case 4:
                pager.setCurrentItem(0);
                break;
            default:
                break;
        }
    }

    /** Builds the pages again from the stored theme settings, so a change shows at once. */
    public void rebuildPages() {
        // Clears the static registry first, so it holds no widgets of the pages the new adapter
        // replaces.
        widgetRegistry.clear();
        pager.setAdapter(new LauncherPagerAdapter(this));
    }

    /**
     * Shows the stored background: its gradient, from transparent to the picked colour, where one
     * is stored, else its colour.
     */
    public void showBackground() {
        // The colour is always set first. When a gradient is stored, setBackground replaces it, so
        // the stored colour is not drawn under the transparent top.
        pager.setBackgroundColor(Color.parseColor("#" + preferences.getString(R.string.pref_key__bg_color, "000000")));
        String gradient = preferences.getString(R.string.pref_key__bg_gradient, "");
        if (!gradient.isEmpty()) {
            pager.setBackground(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.TRANSPARENT, Color.parseColor("#" + gradient)}));
        }
    }

    public String getThemeColor() {
        // Falls back to "00ff00" before homeManager exists, and to the HomeLayout's highlightColor
        // after.
        return preferences.getString(R.string.pref_key__theme_color, homeManager == null ? "00ff00" : homeManager.highlightColor);
    }

    public String getThemeName() {
        return preferences.getString(R.string.pref_key__theme_name, "Launcher");
    }

    public int getCurrentThemeId() {
        return preferences.getInt(R.string.pref_key__theme_id, 0);
    }

    /** Text size scale in percent. */
    public int getFontScale() {
        return preferences.getInt(R.string.pref_key__font_scale, 100);
    }

    public Typeface getTypeface() {
        // Loaded from assets on first use and kept for the activity's lifetime.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(getAssets(), "fonts/Alata-Regular.ttf");
        }
        return typeface;
    }
}
