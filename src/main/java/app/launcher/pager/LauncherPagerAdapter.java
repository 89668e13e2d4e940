/*
 * Builds and serves the pages of a ViewPager for four kinds of source: the launcher's home
 * screens, a two-page preview, theme setting pages and home theme previews. Each constructor
 * records its source kind in pageKind. It then clears that source's page list and builds every
 * page view up front. The PagerAdapter overrides only count, attach and detach those prebuilt
 * views, switching on pageKind. For the launcher, createPageView builds one of several page kinds
 * by position. It writes shared views such as the sliding panel, widget container and quote panel
 * back onto the Launcher and its home manager, and registers theme-following views in
 * Launcher.widgetRegistry as it goes.
 */
package app.launcher.pager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;
import androidx.viewpager.widget.PagerAdapter;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

import app.color.ColorSelectHandler;
import app.drawing.HexagonLabelView;
import app.factory.PageFactory;
import app.touch.GaugeTouchListener;

import app.widget.OutlinedLabelView;
import app.home.ClickHandler;
import app.layout.LayoutUtils;
import app.model.AppInfo;
import app.pages.PagerSource;
import app.panel.PanelController;
import app.quote.Quote;
import app.quote.QuoteViews;
import app.theme.AppPageBuilder;
import app.theme.ColorGradientView;
import app.theme.HomePages;
import app.theme.IconPaddingListener;
import app.theme.IconPaddingPicker;
import app.theme.IconPaddingTouchListener;
import app.theme.PageViews;
import app.theme.ThemeListPages;
import app.theme.ThemePreviewClickListener;
import app.util.PreferenceStore;
import app.util.QuoteRepository;
import app.util.UiUtils;
import app.widget.DividerView;
import app.widget.ForecastView;
import app.widget.IconView2;
import app.widget.PolygonView;
import app.widget.QuoteView;
import app.widget.ShapeIconView;
import app.widget.StarView;
import app.widget.SunIconView;
import app.widget.TemperatureGaugeView;
import app.widget.TranslateLineView;

import java.util.ArrayList;

/**
 * One adapter class serves all four sources. pageKind is fixed by the constructor used and picks
 * the branch taken in getCount, instantiateItem, destroyItem and isViewFromObject; source holds
 * the object that branch casts to.
 */
public final class LauncherPagerAdapter extends PagerAdapter {

    // Which source is paged: 0 launcher pages, 1 preview pager, 2 theme settings pages, 3 home previews.
    public final int pageKind;
    /**
     * Holds the Launcher, PagerSource, ThemeListPages or HomePages handed to the constructor. Both
     * final fields are set together in each constructor, so the cast every override makes by
     * pageKind matches the real type of source.
     */
    public final Object source;

    /**
     * Builds every launcher page eagerly, so the list index equals the pager position later read
     * by instantiateItem. lastPageIndex ends at pageCount - 1, for example 3 for four pages, and
     * keeps its old value when pageCount is zero.
     */
    public LauncherPagerAdapter(Launcher launcher) {
        this.pageKind = 0;
        this.source = launcher;
        // source is assigned before this loop because createPageView reads everything through a
        // cast of source to Launcher; the shared launcher.pages list is emptied so a rebuild does
        // not append to old pages.
        launcher.pages.clear();
        for (int i = 0; i < launcher.homeManager.pageCount; i++) {
            launcher.pages.add(createPageView(i));
            launcher.lastPageIndex = i;
        }
    }

    /**
     * Returns the view for one launcher position, with the checks in a fixed order. The dock or
     * side app-list page is tested first, then position 0 gets the home page, then the reserved,
     * widget and spare indices; any other position gets a plain white layout. Because the app-list
     * test comes first, an appListPage of 0 gives the dock page, which embeds the home page,
     * instead of the bare home page. Reserved and spare positions return null.
     */
    public final RelativeLayout createPageView(int position) {
        // The inflater is taken from the application context of the Launcher held in source, and
        // the dock layout below is inflated through it.
        LayoutInflater vi = (LayoutInflater) ((Launcher) source).getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The dock branch runs only when the app-list type string matches exactly and appListPage
        // equals this position; appListType must be non-null because equals is called on it.
        if (((Launcher) source).homeManager.appListType.equals("THEME_APP_LIST_TYPE_DOCK") && ((Launcher) source).homeManager.appListPage == position) {
            // Inflated with a null root, so the layout root's own size attributes are not applied;
            // dockSeat's height is therefore set by hand to the launcher's dockHeight right after.
            RelativeLayout parentDockView = (RelativeLayout) vi.inflate(R.layout.fragment_default_dock, null);
            RelativeLayout dockSeat = parentDockView.findViewById(R.id.dockSeat);
            dockSeat.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, ((Launcher) source).dockHeight));
            // A small arrow sits centred at the top of the dock seat: a spacing * 2 square, 3 *
            // spacing down from the top, which is 54 px wide and 81 px down when spacing is 27.
            ImageView imgView = new ImageView(Launcher.instance);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Launcher.instance.spacing * 2, Launcher.instance.spacing * 2);
            layoutParams.setMargins(0, Launcher.instance.spacing * 3, 0, 0);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            imgView.setLayoutParams(layoutParams);
            imgView.setImageResource(R.drawable.arrow_down);
            // The arrow_down drawable is turned half a turn so the image points up.
            imgView.setRotation(180f);
            // After the arrow is added, the sliding panel found in the same inflated layout is
            // stored on the launcher. Its panel height is set to dockHeight, so the collapsed
            // panel is exactly as tall as the dock seat. Its shadow height is zero, and it starts
            // collapsed.
            dockSeat.addView(imgView);
            ((Launcher) source).slidingPanel = (SlidingUpPanelLayout) parentDockView.findViewById(R.id.sliding_layout_base);
            ((Launcher) source).slidingPanel.setPanelHeight(((Launcher) source).dockHeight);
            ((Launcher) source).slidingPanel.setShadowHeight(0);
            if (((Launcher) source).slidingPanel != null) {
                ((Launcher) source).slidingPanel.setPanelState(SlidingUpPanelLayout.PanelState.COLLAPSED);
            }
            ((Launcher) source).allAppsLayout = (RelativeLayout) parentDockView.findViewById(R.id.slidingLayoutAllApps);
            ((Launcher) source).allAppsLayout.setAlpha(0);
            // fragmentHomeBase from the inflated dock layout is the slot that receives the freshly
            // created home page view a few lines below.
            RelativeLayout fragmentPlaceHolderMain = parentDockView.findViewById(R.id.fragmentHomeBase);
            SlidingUpPanelLayout slidingPanel = ((Launcher) source).slidingPanel;
            // allAppsLayout was fetched from the same layout and set to alpha 0 above. It is then
            // handed to a new PanelController stored on the launcher. The slide listener added
            // here receives the launcher and the dock seat.
            SlidingPanelListener panelListener = new SlidingPanelListener((Launcher) source, dockSeat);
            slidingPanel.addPanelSlideListener(panelListener);
            ((Launcher) source).panelController = new PanelController(((Launcher) source).allAppsLayout);
            // The home page created here gets a LauncherTouchListener built with the launcher and
            // mode 0. Pages attached through instantiateItem instead get one built with this
            // adapter and mode 1.
            View view = ((Launcher) source).homeManager.createHomePage();
            fragmentPlaceHolderMain.addView(view);
            view.setOnTouchListener(new LauncherTouchListener((Launcher) source, Launcher.instance, 0));
            return parentDockView;
        } else if (((Launcher) source).homeManager.appListType.equals("THEME_APP_LIST_TYPE_SIDE") && ((Launcher) source).homeManager.appListPage == position) {
            // The side app-list position gets only an empty, full-size layout, which becomes the
            // root of a new PanelController; no home page or dock is built into it.
            RelativeLayout mainLayout = new RelativeLayout(Launcher.instance);
            LayoutUtils.applyLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, mainLayout);
            ((Launcher) source).panelController = new PanelController(mainLayout);
            return mainLayout;
        } else {
            // Position 0 shows the home page directly, but only when the app-list test above has
            // not already claimed it.
            if (position == 0) {
                return ((Launcher) source).homeManager.createHomePage();
            }
            // A reserved position returns null, which the constructor stores as is in
            // launcher.pages.
            if (((Launcher) source).homeManager.reservedPageIndex == position) {
                return null;
            }
            // The widget position builds a transparent full-screen overlay holding the widget
            // container and, on top of it, a hidden quote panel. The widget container, gauge
            // container and quote panel are assigned to fields of homeManager, so each call
            // replaces the views that other code reaches through those fields.
            if (((Launcher) source).homeManager.widgetPageIndex == position) {
                Context context = ((Launcher) source).homeManager.context;
                RelativeLayout parentFrameOverlay = new RelativeLayout(context);
                parentFrameOverlay.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                parentFrameOverlay.setBackgroundColor(Color.TRANSPARENT);
                // W, H and J are read once from Launcher.instance and drive most sizes on this
                // page; the worked numbers below use W 1080, H 2340 and J 27.
                int W = Launcher.instance.screenWidth;
                int H = Launcher.instance.screenHeight;
                int J = Launcher.instance.spacing;
                Typeface typeface = Launcher.instance.getTypeface();
                String themeColor = Launcher.instance.getThemeColor();
                ((Launcher) source).homeManager.widgetContainer = new RelativeLayout(context);
                RelativeLayout.LayoutParams layoutParamsGroupMain = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                ((Launcher) source).homeManager.widgetContainer.setLayoutParams(layoutParamsGroupMain);
                ((Launcher) source).homeManager.widgetContainer.setBackgroundColor(Color.TRANSPARENT);

                // parentContainer, and the later aliases gaugeParent, settingsParent,
                // translateParent, iconParent and quoteParent, all point at the widget container
                // or gauge container just stored on homeManager.
                RelativeLayout parentContainer = ((Launcher) source).homeManager.widgetContainer;
                ((Launcher) source).homeManager.gaugeContainer = new RelativeLayout(context);
                // The gauge container is a W by W square pinned to the bottom and lifted by W / 7,
                // which integer division makes 154 px for W 1080. The ALIGN_PARENT_BOTTOM rule is
                // added after setLayoutParams and still takes effect, because the view keeps this
                // same params object and reads its rules at the next layout.
                RelativeLayout.LayoutParams layoutParamsGauge = new RelativeLayout.LayoutParams(W, W);
                ((Launcher) source).homeManager.gaugeContainer.setLayoutParams(layoutParamsGauge);
                layoutParamsGauge.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                ((Launcher) source).homeManager.gaugeContainer.setBackgroundColor(Color.TRANSPARENT);
                ((Launcher) source).homeManager.gaugeContainer.setY(-W / 7);

                // threeQuarterWidth and halfWidth, 810 and 540 for W 1080, size the shape view
                // here and are reused for the temperature gauge, sun and icon panel below.
                int threeQuarterWidth = W * 3 / 4;
                int halfWidth = W / 2;
                // ShapeIconView's drawing fields are filled in directly rather than through a
                // constructor. They are set only when both sizes are non-zero, so a zero screen
                // width leaves them unset.
                ShapeIconView shapeview = new ShapeIconView(context);
                shapeview.attached = false;
                if (threeQuarterWidth != 0 && halfWidth != 0) {
                    shapeview.baseY = halfWidth;
                    // The unit is 1/60 of the gauge width, 13 px for 810.
                    shapeview.unit = threeQuarterWidth / 60;
                    // The shape's box is half of each side of the view, 405 by 270 for an 810 by
                    // 540 view, with baseY at the full height of 540.
                    shapeview.boxWidth = threeQuarterWidth / 2;
                    shapeview.boxHeight = halfWidth / 2;
                    shapeview.colorHex = themeColor;
                    shapeview.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                }
                // The shape view is 810 by 540 and pinned to the bottom of the W by W gauge
                // container.
                RelativeLayout.LayoutParams layoutParamTemp = new RelativeLayout.LayoutParams(threeQuarterWidth, halfWidth);
                shapeview.setLayoutParams(layoutParamTemp);
                layoutParamTemp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                shapeview.setBackgroundColor(Color.TRANSPARENT);
                ((Launcher) source).homeManager.gaugeContainer.addView(shapeview);

                // Views registered here, and through registerTypefaceView below, are kept by the
                // shared static widget registry on Launcher rather than by this adapter.
                Launcher.widgetRegistry.register(shapeview);

                ViewGroup gaugeParent = ((Launcher) source).homeManager.gaugeContainer;
                PreferenceStore preferenceStore = ((Launcher) source).homeManager.preferences;
                // The temperature gauge is halfWidth wide and W tall, 540 by 1080, centred
                // vertically in the gauge container. It receives the theme colour, typeface and
                // preference store at construction.
                TemperatureGaugeView temperatureGaugeView = new TemperatureGaugeView(context, halfWidth, W, themeColor, typeface, preferenceStore);
                RelativeLayout.LayoutParams layoutparamsTempGauge = new RelativeLayout.LayoutParams(halfWidth, W);
                temperatureGaugeView.setLayoutParams(layoutparamsTempGauge);
                layoutparamsTempGauge.addRule(RelativeLayout.CENTER_VERTICAL);
                temperatureGaugeView.setBackgroundColor(Color.TRANSPARENT);

                // registerTypefaceView is used only for the temperature gauge, its polygon and the
                // forecast view; every other registered view on this page goes through register.
                Launcher.widgetRegistry.registerTypefaceView(temperatureGaugeView);

                // hexgaogeSideDimen is W / 8, 135 px for W 1080. It is reused as the polygon size
                // and as the square size of every icon image placed inside the hexagon buttons.
                int hexgaogeSideDimen = W / 8;
                PreferenceStore preferenceStore1 = ((Launcher) source).homeManager.preferences;
                PolygonView polygonView = new PolygonView(context, hexgaogeSideDimen, hexgaogeSideDimen, themeColor, typeface, preferenceStore1);
                RelativeLayout.LayoutParams layoutparamsTempAreaGaugeView = new RelativeLayout.LayoutParams(hexgaogeSideDimen, hexgaogeSideDimen);
                polygonView.setLayoutParams(layoutparamsTempAreaGaugeView);
                layoutparamsTempAreaGaugeView.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // The polygon is a child of the temperature gauge view itself, centred across it
                // and 5 * J down (135 px with J 27). It is added before the gauge joins the gauge
                // container.
                polygonView.setY(5 * Launcher.instance.spacing);
                polygonView.setBackgroundColor(Color.TRANSPARENT);
                temperatureGaugeView.addView(polygonView);

                Launcher.widgetRegistry.registerTypefaceView(polygonView);

                gaugeParent.addView(temperatureGaugeView);

                String sunThemeColor = Launcher.instance.getThemeColor();
                int sunWidth = Launcher.instance.screenWidth / 2;
                // The sun view is a halfWidth square, 540 px, centred vertically in the gauge
                // container. Its drawing fields and a GaugeTouchListener (built with the view,
                // context, sunWidth as both sizes and mode 2) are set only for a non-zero width.
                SunIconView sunIconView = new SunIconView(context);
                sunIconView.attached = false;
                if (sunWidth != 0 && sunWidth != 0) {
                    // The size unit is 1/30 of the half width: 540 gives size 18, radius 270 and
                    // centerY 252.
                    sunIconView.size = sunWidth / 30;
                    sunIconView.text = sunThemeColor;
                    sunIconView.radius = sunWidth / 2;
                    sunIconView.centerY = sunIconView.radius - sunIconView.size;
                    sunIconView.arcBounds = new RectF();
                    sunIconView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    sunIconView.setOnTouchListener(new GaugeTouchListener(sunIconView, context, sunWidth, sunWidth, 2));
                }
                RelativeLayout.LayoutParams layoutParamsSun = new RelativeLayout.LayoutParams(halfWidth, halfWidth);
                sunIconView.setLayoutParams(layoutParamsSun);
                layoutParamsSun.addRule(RelativeLayout.CENTER_VERTICAL);
                sunIconView.setBackgroundColor(Color.TRANSPARENT);

                ((Launcher) source).homeManager.gaugeContainer.addView(sunIconView);

                Launcher.widgetRegistry.register(sunIconView);

                // The gauge container joins the widget container only after its shape, temperature
                // and sun children are in place. As the first child, it is drawn under every
                // sibling added later.
                parentContainer.addView(((Launcher) source).homeManager.gaugeContainer);

                ViewGroup settingsParent = ((Launcher) source).homeManager.widgetContainer;
                // shortElementHeight, W / 5, sets the height of the button strips: 216 px for W
                // 1080. Each hexagon strip is W / 4 wide and shortElementHeight - 2J tall, 270 by
                // 162 with J 27, pinned to the bottom for this settings strip.
                int shortElementHeight = W / 5;
                RelativeLayout.LayoutParams layoutParamsTempRight = new RelativeLayout.LayoutParams(W / 4, shortElementHeight - (J * 2));
                RelativeLayout areaTempRight = new RelativeLayout(context);
                areaTempRight.setLayoutParams(layoutParamsTempRight);
                layoutParamsTempRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                areaTempRight.setBackgroundColor(Color.TRANSPARENT);

                // The divider is shortElementHeight long and J / 4 thick, 216 by 6, centred
                // vertically, so it runs through the middle of the 162 px strip.
                DividerView dividerRight = new DividerView(context, shortElementHeight, J / 4, themeColor);
                RelativeLayout.LayoutParams layoutParamsDivider = new RelativeLayout.LayoutParams(shortElementHeight, J / 4);
                dividerRight.setLayoutParams(layoutParamsDivider);
                dividerRight.setBackgroundColor(Color.TRANSPARENT);
                layoutParamsDivider.addRule(RelativeLayout.CENTER_VERTICAL);
                areaTempRight.addView(dividerRight);

                Launcher.widgetRegistry.register(dividerRight);

                // hexagonWidth is halfWidth / 3, 180 px for W 1080. The hexagon is pinned right
                // and centred vertically in its strip and hosts the settings image.
                int hexagonWidth = halfWidth / 3;
                HexagonLabelView hexagonLabelView = new HexagonLabelView(context, hexagonWidth, shortElementHeight - (J * 2), themeColor);
                RelativeLayout.LayoutParams hexagoneTempRight = new RelativeLayout.LayoutParams(hexagonWidth, shortElementHeight - (J * 2));
                hexagonLabelView.setLayoutParams(hexagoneTempRight);
                hexagoneTempRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                hexagoneTempRight.addRule(RelativeLayout.CENTER_VERTICAL);
                hexagonLabelView.setBackgroundColor(Color.TRANSPARENT);
                areaTempRight.addView(hexagonLabelView);

                Launcher.widgetRegistry.register(hexagonLabelView);

                // The settings image is a hexgaogeSideDimen square centred in the hexagon with J
                // padding on every side, so a 135 px view leaves 81 px for the drawable when J is
                // 27.
                ImageView imgView = new ImageView(context);
                RelativeLayout.LayoutParams layoutParamsSettings = new RelativeLayout.LayoutParams(hexgaogeSideDimen, hexgaogeSideDimen);
                imgView.setLayoutParams(layoutParamsSettings);
                layoutParamsSettings.addRule(RelativeLayout.CENTER_IN_PARENT);
                imgView.setImageResource(R.drawable.settings);
                imgView.setBackgroundColor(Color.TRANSPARENT);
                imgView.setPadding(J, J, J, J);
                hexagonLabelView.addView(imgView);

                Animation animation = AnimationUtils.loadAnimation(context, R.anim.clk_wise);
                animation.setRepeatCount(Animation.INFINITE);

                // ClickHandler receives homeManager and an integer code; the settings, quote and
                // notes images on this page pass 1, 2 and 3 respectively.
                imgView.setOnClickListener(new ClickHandler(((Launcher) source).homeManager, 1));

                settingsParent.addView(areaTempRight);

                ViewGroup translateParent = ((Launcher) source).homeManager.widgetContainer;
                // The line strip is W / 3 by shortElementHeight, 360 by 216. It is pinned
                // bottom-right and shifted 2J left, 54 px with J 27, and holds an outline plus two
                // moving line views stacked at the same size.
                int W1 = W / 3;
                RelativeLayout.LayoutParams layoutParamsTranslate = new RelativeLayout.LayoutParams(W1, shortElementHeight);
                RelativeLayout translateLineLayoutContainer = new RelativeLayout(context);
                translateLineLayoutContainer.setLayoutParams(layoutParamsTranslate);
                layoutParamsTranslate.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                layoutParamsTranslate.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                translateLineLayoutContainer.setX(-2 * J);
                translateLineLayoutContainer.setBackgroundColor(Color.TRANSPARENT);
                String outlineThemeColor = Launcher.instance.getThemeColor();
                OutlinedLabelView outlineView = new OutlinedLabelView(context, W1, shortElementHeight, outlineThemeColor);
                RelativeLayout.LayoutParams layoutParamsOutline = new RelativeLayout.LayoutParams(W1, shortElementHeight);
                outlineView.setLayoutParams(layoutParamsOutline);
                outlineView.setBackgroundColor(Color.TRANSPARENT);
                translateLineLayoutContainer.addView(outlineView);

                Launcher.widgetRegistry.register(outlineView);

                // The animation preference defaults to true when unset and is passed to both line
                // views built below.
                boolean isAnimationStatus = ((Launcher) source).homeManager.preferences.getBoolean(R.string.pref_key__animation_status, true);
                // Two TranslateLineView constructors are used. This one takes width, height, the
                // animation flag and W1 again. The next one takes width, the flag and the height
                // as a float.
                TranslateLineView verticalLineView = new TranslateLineView(context, W1, shortElementHeight, isAnimationStatus, W1);
                RelativeLayout.LayoutParams layoutParamsTranslateLineView = new RelativeLayout.LayoutParams(W1, shortElementHeight);
                verticalLineView.setLayoutParams(layoutParamsTranslateLineView);
                verticalLineView.setBackgroundColor(Color.TRANSPARENT);
                translateLineLayoutContainer.addView(verticalLineView);

                // animatedViews on the shared registry is created on first use, so the adds below
                // work even on the very first build; both line views are appended to it, not
                // passed to register.
                if (Launcher.widgetRegistry.animatedViews == null) {
                    Launcher.widgetRegistry.animatedViews = new ArrayList<>();
                }
                Launcher.widgetRegistry.animatedViews.add(verticalLineView);

                TranslateLineView translateLineMoonView = new TranslateLineView(context, W1, isAnimationStatus, (float) shortElementHeight);
                RelativeLayout.LayoutParams layoutParamsTranslateLineMoonView = new RelativeLayout.LayoutParams(W1, shortElementHeight);
                translateLineMoonView.setLayoutParams(layoutParamsTranslateLineMoonView);
                translateLineMoonView.setBackgroundColor(Color.TRANSPARENT);
                translateLineLayoutContainer.addView(translateLineMoonView);

                if (Launcher.widgetRegistry.animatedViews == null) {
                    Launcher.widgetRegistry.animatedViews = new ArrayList<>();
                }
                Launcher.widgetRegistry.animatedViews.add(translateLineMoonView);

                translateParent.addView(translateLineLayoutContainer);

                ViewGroup iconParent = ((Launcher) source).homeManager.widgetContainer;

                // The IconView2 panel is threeQuarterWidth by H / 2, 810 by 1170, moved down J * 9
                // / 2, which integer division makes 121 for J 27.
                IconView2 iconView2 = new IconView2(context, threeQuarterWidth, H / 2, themeColor);
                RelativeLayout.LayoutParams layoutParamsIconView2 = new RelativeLayout.LayoutParams(threeQuarterWidth, H / 2);
                iconView2.setLayoutParams(layoutParamsIconView2);
                iconView2.setBackgroundColor(Color.TRANSPARENT);
                iconView2.setY(J * 9 / 2);

                Launcher.widgetRegistry.register(iconView2);

                iconParent.addView(iconView2);

                // The forecast view covers the whole screen, W by H, and is built with the
                // typeface and preference store like the temperature gauge.
                ForecastView forecastView = new ForecastView(context, W, H, themeColor, typeface, ((Launcher) source).homeManager.preferences);
                forecastView.setLayoutParams(new RelativeLayout.LayoutParams(W, H));
                forecastView.setBackgroundColor(Color.parseColor("#00FF00FF"));

                Launcher.widgetRegistry.registerTypefaceView(forecastView);

                ((Launcher) source).homeManager.widgetContainer.addView(forecastView);

                // The quote strip repeats the settings strip's size and parts but is pinned right
                // and rotated half a turn. Its right-aligned hexagon therefore appears at the
                // strip's left end. y = 2J places it 54 px from the top, spanning 54 to 216 px.
                ViewGroup quoteParent = ((Launcher) source).homeManager.widgetContainer;
                RelativeLayout.LayoutParams layoutParamsQuoteArea = new RelativeLayout.LayoutParams(W / 4, shortElementHeight - (J * 2));
                RelativeLayout areaQuote = new RelativeLayout(context);
                areaQuote.setLayoutParams(layoutParamsQuoteArea);
                layoutParamsQuoteArea.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                areaQuote.setBackgroundColor(Color.TRANSPARENT);
                areaQuote.setRotation(180f);
                areaQuote.setY(J * 2);

                DividerView dividerQuote = new DividerView(context, shortElementHeight, J / 4, themeColor);
                RelativeLayout.LayoutParams layoutParamsDividerQuote = new RelativeLayout.LayoutParams(shortElementHeight, J / 4);
                dividerQuote.setLayoutParams(layoutParamsDividerQuote);
                dividerQuote.setBackgroundColor(Color.TRANSPARENT);
                layoutParamsDividerQuote.addRule(RelativeLayout.CENTER_VERTICAL);
                areaQuote.addView(dividerQuote);

                Launcher.widgetRegistry.register(dividerQuote);

                HexagonLabelView hexagonQuoteView = new HexagonLabelView(context, hexagonWidth, shortElementHeight - (J * 2), themeColor);
                RelativeLayout.LayoutParams hexagoneQuote = new RelativeLayout.LayoutParams(hexagonWidth, shortElementHeight - (J * 2));
                hexagonQuoteView.setLayoutParams(hexagoneQuote);
                hexagoneQuote.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                hexagoneQuote.addRule(RelativeLayout.CENTER_VERTICAL);
                hexagonQuoteView.setBackgroundColor(Color.TRANSPARENT);
                areaQuote.addView(hexagonQuoteView);

                Launcher.widgetRegistry.register(hexagonQuoteView);

                ImageView imgViewQuote = new ImageView(context);
                RelativeLayout.LayoutParams layoutParamsQuote = new RelativeLayout.LayoutParams(hexgaogeSideDimen, hexgaogeSideDimen);
                imgViewQuote.setLayoutParams(layoutParamsQuote);
                layoutParamsQuote.addRule(RelativeLayout.CENTER_IN_PARENT);
                imgViewQuote.setImageResource(R.drawable.quotes);
                imgViewQuote.setBackgroundColor(Color.TRANSPARENT);
                // The image is turned half a turn as well, which cancels the strip's rotation so
                // the quotes drawable is drawn upright.
                imgViewQuote.setRotation(180f);
                imgViewQuote.setPadding(J, J, J, J);
                hexagonQuoteView.addView(imgViewQuote);

                imgViewQuote.setOnClickListener(new ClickHandler(((Launcher) source).homeManager, 2));

                quoteParent.addView(areaQuote);

                // The notes strip is built the same way as the quote strip but placed at y =
                // shortElementHeight, directly below it: 216 to 378 px with the example sizes.
                ViewGroup notesParent = ((Launcher) source).homeManager.widgetContainer;
                RelativeLayout.LayoutParams layoutParamsNotesArea = new RelativeLayout.LayoutParams(W / 4, shortElementHeight - (J * 2));
                RelativeLayout areaNotes = new RelativeLayout(context);
                areaNotes.setLayoutParams(layoutParamsNotesArea);
                layoutParamsNotesArea.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                areaNotes.setBackgroundColor(Color.TRANSPARENT);
                areaNotes.setRotation(180f);
                areaNotes.setY(shortElementHeight);

                DividerView dividerNotes = new DividerView(context, shortElementHeight, J / 4, themeColor);
                RelativeLayout.LayoutParams layoutParamsDividerNotes = new RelativeLayout.LayoutParams(shortElementHeight, J / 4);
                dividerNotes.setLayoutParams(layoutParamsDividerNotes);
                dividerNotes.setBackgroundColor(Color.TRANSPARENT);
                layoutParamsDividerNotes.addRule(RelativeLayout.CENTER_VERTICAL);
                areaNotes.addView(dividerNotes);

                Launcher.widgetRegistry.register(dividerNotes);

                HexagonLabelView hexagonNotesView = new HexagonLabelView(context, hexagonWidth, shortElementHeight - (J * 2), themeColor);
                RelativeLayout.LayoutParams hexagoneNotes = new RelativeLayout.LayoutParams(hexagonWidth, shortElementHeight - (J * 2));
                hexagonNotesView.setLayoutParams(hexagoneNotes);
                hexagoneNotes.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                hexagoneNotes.addRule(RelativeLayout.CENTER_VERTICAL);
                hexagonNotesView.setBackgroundColor(Color.TRANSPARENT);
                areaNotes.addView(hexagonNotesView);

                Launcher.widgetRegistry.register(hexagonNotesView);

                ImageView imgViewNotes = new ImageView(context);
                RelativeLayout.LayoutParams layoutParamsNotes = new RelativeLayout.LayoutParams(hexgaogeSideDimen, hexgaogeSideDimen);
                imgViewNotes.setLayoutParams(layoutParamsNotes);
                layoutParamsNotes.addRule(RelativeLayout.CENTER_IN_PARENT);
                imgViewNotes.setImageResource(R.drawable.notes);
                imgViewNotes.setBackgroundColor(Color.TRANSPARENT);
                imgViewNotes.setRotation(180f);
                imgViewNotes.setPadding(J, J, J, J);
                hexagonNotesView.addView(imgViewNotes);

                Animation animationNotes = AnimationUtils.loadAnimation(context, R.anim.clk_wise);
                animationNotes.setRepeatCount(Animation.INFINITE);

                imgViewNotes.setOnClickListener(new ClickHandler(((Launcher) source).homeManager, 3));

                notesParent.addView(areaNotes);

                // widgetContainer is added before quotePanel, so the quote panel is drawn above
                // the widgets whenever it is made visible; it starts GONE.
                parentFrameOverlay.addView(((Launcher) source).homeManager.widgetContainer);

                ((Launcher) source).homeManager.quotePanel = new RelativeLayout(context);
                int deviceW = Launcher.instance.screenWidth;
                // The quote panel is exactly one screen width wide and as tall as the overlay.
                RelativeLayout.LayoutParams layoutParamsOverlappingPanel = new RelativeLayout.LayoutParams(deviceW, RelativeLayout.LayoutParams.MATCH_PARENT);
                ((Launcher) source).homeManager.quotePanel.setLayoutParams(layoutParamsOverlappingPanel);
                ((Launcher) source).homeManager.quotePanel.setBackgroundColor(Color.TRANSPARENT);
                parentFrameOverlay.addView(((Launcher) source).homeManager.quotePanel);
                ((Launcher) source).homeManager.quotePanel.setVisibility(View.GONE);

                // The full-screen quote view is owned by homeManager.quoteController and reused on
                // every build of this page; it is resized to the full screen before being placed
                // in the new quote panel.
                View parentView = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getQuotesFullScreenBV();
                parentView.setLayoutParams(new RelativeLayout.LayoutParams(Launcher.instance.screenWidth, Launcher.instance.screenHeight));

                // A View may have only one parent, and addView throws IllegalStateException
                // otherwise. The reused view is therefore detached from any earlier parent before
                // being added.
                if (((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getQuotesFullScreenBV().getParent() != null) {
                    ((ViewGroup) ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getQuotesFullScreenBV().getParent()).removeView(((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getQuotesFullScreenBV());
                }
                ((Launcher) source).homeManager.quotePanel.addView(parentView);
                ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getQuoteHeadingBV().removeAllViews();
                // Each QuoteViews holder is emptied with removeAllViews before new children go in,
                // so rebuilding this page does not stack old children. The header is 2/3 W by H /
                // 12, 720 by 195, centred and moved down H / 12 / 3, 65 px.
                RelativeLayout quoteHeader = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getQuoteHeadingBV();
                RelativeLayout.LayoutParams layoutParamsQuoteHeader = new RelativeLayout.LayoutParams(Launcher.instance.screenWidth * 2 / 3, Launcher.instance.screenHeight / 12);
                quoteHeader.setLayoutParams(layoutParamsQuoteHeader);
                layoutParamsQuoteHeader.addRule(RelativeLayout.CENTER_HORIZONTAL);
                quoteHeader.setY(Launcher.instance.screenHeight / 12 / 3);
                String headerThemeColor = Launcher.instance.getThemeColor();
                Typeface typeface1 = Launcher.instance.getTypeface();
                // The header QuoteView starts with empty strings and no size. When either
                // dimension is non-zero it gets its sizes, paints and path, with unit 720 / 60 =
                // 12 and size 360 for a 720 px width. Its quote comes from the today_quotes string
                // resource.
                QuoteView quoteView = new QuoteView(context);
                quoteView.text = "";
                quoteView.quote = "";
                quoteView.attached = false;
                int screenDimenW = Launcher.instance.screenWidth * 2 / 3;
                int screenDimenH = Launcher.instance.screenHeight / 12;
                quoteView.context = context;
                if (screenDimenW != 0 || screenDimenH != 0) {
                    quoteView.width = screenDimenW;
                    quoteView.height = screenDimenH;
                    quoteView.unit = screenDimenW / 60;
                    quoteView.typeface = typeface1;
                    quoteView.size = screenDimenW / 2;
                    quoteView.text = headerThemeColor;
                    quoteView.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    quoteView.path = new Path();
                    quoteView.textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    quoteView.quote = context.getResources().getString(R.string.today_quotes);
                }
                quoteView.setLayoutParams(new RelativeLayout.LayoutParams(screenDimenW, screenDimenH));
                quoteView.setBackgroundColor(Color.TRANSPARENT);
                quoteHeader.addView(quoteView);

                Launcher.widgetRegistry.register(quoteView);

                // Card geometry for the full-screen quote: quoteWidth is W * 4 / 5 (864),
                // quoteOuterWidth adds W / 10 (972), and quoteHeight is 3/5 of H minus H / 60
                // (1404 - 39 = 1365).
                int quoteWidth = Launcher.instance.screenWidth * 4 / 5;
                int quoteOuterWidth = quoteWidth + (Launcher.instance.screenWidth / 10);
                int quoteHeight = (Launcher.instance.screenHeight * 3 / 5) - (Launcher.instance.screenHeight / 60);

                int buttonPadding = Launcher.instance.spacing;
                ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getAuthorImageBV().removeAllViews();
                RelativeLayout authorImageBV = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getAuthorImageBV();
                // The author image holder is a quarter of the outer width, 243 px square. It is
                // centred, then lifted by quoteHeight / 2 - quoteHeight / 8, which is 682 - 170 =
                // 512 px.
                RelativeLayout.LayoutParams layoutParamsauthorImageBV = new RelativeLayout.LayoutParams(quoteOuterWidth / 4, quoteOuterWidth / 4);
                authorImageBV.setLayoutParams(layoutParamsauthorImageBV);
                layoutParamsauthorImageBV.addRule(RelativeLayout.CENTER_IN_PARENT);
                authorImageBV.setY(-((quoteHeight / 2) - (quoteHeight / 8)));

                RelativeLayout quoteImageLayout = new RelativeLayout(context);
                quoteImageLayout.setLayoutParams(new RelativeLayout.LayoutParams(quoteOuterWidth / 4, quoteOuterWidth / 4));
                authorImageBV.addView(quoteImageLayout);

                ImageView quoteImage = new ImageView(context);
                quoteImage.setLayoutParams(new RelativeLayout.LayoutParams(quoteOuterWidth / 4, quoteOuterWidth / 4));
                quoteImageLayout.addView(quoteImage);

                // The author of the quote at the saved quote index picks the picture. Each
                // comparison ignores case, and the first matching name in the chain wins.
                String authorName = ((Quote) QuoteRepository.quotes.get(((Launcher) source).homeManager.preferences.getQuoteIndex())).author;

                if ("A. P. J. Abdul Kalam".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_apj);
                } else if ("William Shakespeare".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_william_shakespeare);
                } else if ("Swami Vivekananda".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_swami_vivekanand);
                } else if ("Abraham Lincoln".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_abraham_lincoln);
                } else if ("Buddha".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_buddha);
                } else if ("Nelson Mandela".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_nelson_mandela);
                } else if ("Albert Einstein".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_albert_einstein);
                } else if ("Aristotle".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_aristotle);
                } else if ("Henry Ford".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_henry_ford);
                } else if ("Plato".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_plato);
                } else if ("Thomas Edison".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_thomas_edison);
                } else if ("Oscar Wilde".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_oscar_wilde);
                } else if ("Martin Luther King Jr".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_martin_luther);
                } else if ("Mahatma Gandhi".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_gandhi);
                } else if ("Mother Teresa".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_mother_teresa);
                } else if ("Walt Whitman".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_walt_whitman);
                } else if ("Stephen King".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_stephen_king);
                } else if ("Napoleon Hill".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_napoleon_hill);
                } else if ("Jim Rohn".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_jim_rohn);
                } else if ("Robert Frost".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_robert_frost);
                } else if ("Steve Jobs".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_steve_jobs);
                } else if ("Benjamin Franklin".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_benjamin_franklin);
                } else if ("Bruce Lee".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_bruce_lee);
                } else if ("Elon Musk".equalsIgnoreCase(authorName)) {
                    quoteImage.setImageResource(R.drawable.quote_elon_musk);
                } else {
                    // Any author not in the list gets the contacts drawable, and so does a null
                    // author, because equalsIgnoreCase returns false for null.
                    quoteImage.setImageResource(R.drawable.contacts);
                }

                ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getQuoteDataBV().removeAllViews();
                RelativeLayout quoteTextBV = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getQuoteDataBV();
                // The quote text holder is 4/5 of the outer width, 777 px for 972, as tall as its
                // content and centred in the card.
                RelativeLayout.LayoutParams layoutParamsQuoteTextBV = new RelativeLayout.LayoutParams(quoteOuterWidth * 4 / 5, RelativeLayout.LayoutParams.WRAP_CONTENT);
                quoteTextBV.setLayoutParams(layoutParamsQuoteTextBV);
                layoutParamsQuoteTextBV.addRule(RelativeLayout.CENTER_IN_PARENT);

                RelativeLayout quoteTextLayout = new RelativeLayout(context);
                quoteTextLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                quoteTextBV.addView(quoteTextLayout);

                TextView quoteTextView = new TextView(context);
                RelativeLayout.LayoutParams layoutParamsGroupText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsGroupText.addRule(RelativeLayout.CENTER_IN_PARENT);
                quoteTextView.setGravity(Gravity.CENTER);
                quoteTextView.setLayoutParams(layoutParamsGroupText);
                // The text is read at the same saved index as the author. It is centred and white,
                // with 15 px of extra line spacing and a multiplier of 1, in the launcher
                // typeface.
                quoteTextView.setText(QuoteRepository.quotes.get(((Launcher) source).homeManager.preferences.getQuoteIndex()).text);
                quoteTextView.setLineSpacing(15, 1);
                quoteTextView.setTextColor(Color.WHITE);
                quoteTextView.setTypeface(Launcher.instance.getTypeface());
                quoteTextLayout.addView(quoteTextView);

                ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getAuthorNameBV().removeAllViews();
                RelativeLayout authorCvBV = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getAuthorNameBV();
                // The author-name strip mirrors the image holder. It is the outer width minus a
                // tenth by quoteHeight / 8, 875 by 170, centred, then moved down the same 512 px
                // that the image moved up.
                RelativeLayout.LayoutParams layoutParamsAuthor = new RelativeLayout.LayoutParams(quoteOuterWidth - (quoteOuterWidth / 10), quoteHeight / 8);
                authorCvBV.setLayoutParams(layoutParamsAuthor);
                layoutParamsAuthor.addRule(RelativeLayout.CENTER_IN_PARENT);
                authorCvBV.setY((quoteHeight / 2) - (quoteHeight / 8));

                RelativeLayout quoteAuthorLayout = new RelativeLayout(context);
                quoteAuthorLayout.setLayoutParams(new RelativeLayout.LayoutParams(quoteOuterWidth - (quoteOuterWidth / 10), quoteHeight / 8));
                quoteAuthorLayout.setBackgroundColor(Color.TRANSPARENT);
                authorCvBV.addView(quoteAuthorLayout);

                TextView quoteAuthorTextView = new TextView(context);
                RelativeLayout.LayoutParams layoutParamsQuoteAuthor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParamsQuoteAuthor.addRule(RelativeLayout.CENTER_IN_PARENT);
                quoteAuthorTextView.setGravity(Gravity.CENTER);
                quoteAuthorTextView.setLayoutParams(layoutParamsQuoteAuthor);
                quoteAuthorTextView.setText(((Quote) QuoteRepository.quotes.get(((Launcher) source).homeManager.preferences.getQuoteIndex())).author);
                // The author text gets size 16, the launcher font scale, the launcher text colour
                // and typeface, and a normal style through UiUtils.styleText.
                UiUtils.styleText(quoteAuthorTextView, 16, Launcher.instance.getFontScale(), Launcher.instance.textColor, Launcher.instance.getTypeface(), Typeface.NORMAL);
                quoteAuthorLayout.addView(quoteAuthorTextView);

                String previousThemeColor = Launcher.instance.getThemeColor();
                ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getPreviousButtonBV().removeAllViews();
                RelativeLayout previousBtnPanel = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getPreviousButtonBV();
                // Previous and next buttons are W / 8 squares, 135 px, anchored bottom-right and
                // raised H / 8, 292 px. Previous is shifted W / 3 (360 px) left and turned half a
                // turn; next only W / 10 (108 px) left.
                RelativeLayout.LayoutParams layoutParamsPreviousBtnPanel = new RelativeLayout.LayoutParams(W / 8, W / 8);
                previousBtnPanel.setLayoutParams(layoutParamsPreviousBtnPanel);
                layoutParamsPreviousBtnPanel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParamsPreviousBtnPanel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                previousBtnPanel.setRotation(180);
                previousBtnPanel.setX(-W / 3);
                previousBtnPanel.setY(-H / 8);
                StarView previousBack = new StarView(context, W / 8, W / 8, previousThemeColor);
                previousBack.setLayoutParams(new RelativeLayout.LayoutParams(W / 8, W / 8));
                previousBack.setBackgroundColor(Color.TRANSPARENT);
                previousBtnPanel.addView(previousBack);

                Launcher.widgetRegistry.register(previousBack);

                String nextThemeColor = Launcher.instance.getThemeColor();
                ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getNextButtonBV().removeAllViews();
                RelativeLayout nextBtnPanel = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getNextButtonBV();
                RelativeLayout.LayoutParams layoutParamsNextBtnPanel = new RelativeLayout.LayoutParams(W / 8, W / 8);
                nextBtnPanel.setLayoutParams(layoutParamsNextBtnPanel);
                layoutParamsNextBtnPanel.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                layoutParamsNextBtnPanel.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                nextBtnPanel.setX(-W / 10);
                nextBtnPanel.setY(-H / 8);
                StarView nextBack = new StarView(context, W / 8, W / 8, nextThemeColor);
                nextBack.setLayoutParams(new RelativeLayout.LayoutParams(W / 8, W / 8));
                nextBack.setBackgroundColor(Color.TRANSPARENT);
                nextBtnPanel.addView(nextBack);

                Launcher.widgetRegistry.register(nextBack);

                // Share and copy buttons are W / 8 hexagons, 135 px, anchored to the bottom-left
                // and raised by their own width. Share sits at x W / 15 (72 px) and copy at W / 5
                // (216 px).
                int shareButtonWidth = Launcher.instance.screenWidth / 8;
                String shareThemeColor = Launcher.instance.getThemeColor();
                ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getShareButtonBV().removeAllViews();
                RelativeLayout shareButton = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getShareButtonBV();
                RelativeLayout.LayoutParams layoutParamsShareBtn = new RelativeLayout.LayoutParams(shareButtonWidth, shareButtonWidth);
                shareButton.setLayoutParams(layoutParamsShareBtn);
                layoutParamsShareBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                shareButton.setY(-shareButtonWidth);
                shareButton.setX(Launcher.instance.screenWidth / 15);
                HexagonLabelView shareBack = new HexagonLabelView(context, shareButtonWidth, shareButtonWidth, shareThemeColor);
                shareBack.setLayoutParams(new RelativeLayout.LayoutParams(shareButtonWidth, shareButtonWidth));
                shareBack.setBackgroundColor(Color.TRANSPARENT);
                shareButton.addView(shareBack);

                Launcher.widgetRegistry.register(shareBack);

                // The share image gets 2 * spacing padding per side and the copy image only
                // spacing. In the same 135 px hexagon, that leaves 27 px and 81 px for the
                // drawables when spacing is 27.
                int shareButtonDimenPad = buttonPadding * 2;
                ImageView shareImgBtn = new ImageView(context);
                RelativeLayout.LayoutParams shareImgBtnLp = new RelativeLayout.LayoutParams(shareButtonWidth, shareButtonWidth);
                shareImgBtn.setLayoutParams(shareImgBtnLp);
                shareImgBtnLp.addRule(RelativeLayout.CENTER_IN_PARENT);
                shareImgBtn.setPadding(shareButtonDimenPad, shareButtonDimenPad, shareButtonDimenPad, shareButtonDimenPad);
                shareImgBtn.setImageResource(R.drawable.set_share);
                shareBack.addView(shareImgBtn);

                int copyBtnWidth = Launcher.instance.screenWidth / 8;
                String copyThemeColor = Launcher.instance.getThemeColor();
                ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getCopyButtonBV().removeAllViews();
                RelativeLayout copyButton = ((QuoteViews) ((Launcher) source).homeManager.quoteController.views).getCopyButtonBV();
                RelativeLayout.LayoutParams layoutParamsCopyBtn = new RelativeLayout.LayoutParams(copyBtnWidth, copyBtnWidth);
                copyButton.setLayoutParams(layoutParamsCopyBtn);
                layoutParamsCopyBtn.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                copyButton.setY(-copyBtnWidth);
                copyButton.setX(Launcher.instance.screenWidth / 5);
                HexagonLabelView copyBack = new HexagonLabelView(context, copyBtnWidth, copyBtnWidth, copyThemeColor);
                copyBack.setLayoutParams(new RelativeLayout.LayoutParams(copyBtnWidth, copyBtnWidth));
                copyBack.setBackgroundColor(Color.TRANSPARENT);
                copyButton.addView(copyBack);

                Launcher.widgetRegistry.register(copyBack);

                ImageView copyImgBtn = new ImageView(context);
                RelativeLayout.LayoutParams layoutParamsCopyImgBtn = new RelativeLayout.LayoutParams(copyBtnWidth, copyBtnWidth);
                copyImgBtn.setLayoutParams(layoutParamsCopyImgBtn);
                layoutParamsCopyImgBtn.addRule(RelativeLayout.CENTER_IN_PARENT);
                copyImgBtn.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
                copyImgBtn.setImageResource(R.drawable.copy);
                copyBack.addView(copyImgBtn);

                // These three sizes repeat the card geometry computed above: 864, 972 and 1365 for
                // the example screen.
                int quoteFullScreenWidth = Launcher.instance.screenWidth * 4 / 5;
                int quoteFullScreenOuterWidth = quoteFullScreenWidth + (Launcher.instance.screenWidth / 10);
                int quoteFullScreenHeight = (Launcher.instance.screenHeight * 3 / 5) - (Launcher.instance.screenHeight / 60);
                String panelThemeColor = Launcher.instance.getThemeColor();
                // The background card uses the IconView2 constructor that takes the colour first.
                // It is centred in the quote panel and lifted by quoteFullScreenHeight / 20, 68
                // px. It is added after the full-screen quote view, so it is drawn above it.
                IconView2 quoteBgPanel = new IconView2(context, panelThemeColor, quoteFullScreenOuterWidth, quoteFullScreenHeight);
                RelativeLayout.LayoutParams layoutParamsquoteBgPanel = new RelativeLayout.LayoutParams(quoteFullScreenOuterWidth, quoteFullScreenHeight);
                quoteBgPanel.setLayoutParams(layoutParamsquoteBgPanel);
                quoteBgPanel.setVisibility(View.VISIBLE);
                quoteBgPanel.setBackgroundColor(Color.TRANSPARENT);
                quoteBgPanel.setY(-(quoteFullScreenHeight / 20));
                layoutParamsquoteBgPanel.addRule(RelativeLayout.CENTER_IN_PARENT);
                ((Launcher) source).homeManager.quotePanel.addView(quoteBgPanel);

                Launcher.widgetRegistry.register(quoteBgPanel);

                ((Launcher) source).homeManager.setupWidgetPage(parentFrameOverlay);
                // setupWidgetPage receives the overlay only after every child exists, and that
                // same overlay is returned as the page view for this position.
                return parentFrameOverlay;
            } else if (((Launcher) source).homeManager.sparePageIndex == position) {
                // The spare position, like the reserved one, returns null.
                return null;
            } else {
                // Any position not matched above is an empty layout with a white background.
                RelativeLayout parentFrame = new RelativeLayout(Launcher.instance);
                parentFrame.setBackgroundColor(Color.WHITE);
                return parentFrame;
            }
        }
    }

    /**
     * Builds pageCount setting pages into the static ThemeListPages.pages list, which every
     * ThemeListPages shares, so it is cleared first. Each page's type is read from pageTypes at
     * pageIndex, not at the loop counter j. pageIndex must therefore point at the first type to
     * show, and pageTypes must hold at least pageIndex + pageCount entries for every lookup to
     * succeed.
     */
    public LauncherPagerAdapter(ThemeListPages themeListPages) {
        this.pageKind = 2;
        this.source = themeListPages;
        ThemeListPages.pages.clear();
        for (int j = 0; j < themeListPages.pageCount; j++) {
            ArrayList arrayList = ThemeListPages.pages;
            RelativeLayout parentPageHolder = new RelativeLayout(themeListPages.launcher);
            int i;
            // The type string is mapped to a small code in one switch, and the page is built in a
            // second. ICON_GRADIENT and BG_GRADIENT both end in createGradientPage. An unknown
            // type becomes -1 and gets the same page as ICON_COLOR. A null type throws
            // NullPointerException in the string switch.
            String stringExtra = themeListPages.pageTypes.get(themeListPages.pageIndex);
            switch (stringExtra) {
                case "ICON_GRADIENT":
                    i = 0;
                    break;
                case "BG_COLOR":
                    i = 1;
                    break;
                case "ICON_PADDING":
                    i = 2;
                    break;
                case "ICON_COLOR":
                    i = 3;
                    break;
                case "NEON_GRADIENT":
                    i = 4;
                    break;
                case "BG_GRADIENT":
                    i = 5;
                    break;
                default:
                    i = -1;
                    break;
            }
            switch (i) {
                case 0:
                    parentPageHolder = themeListPages.createGradientPage();
                    break;
                case 1:
                    parentPageHolder = themeListPages.createBackgroundColorPage();
                    break;
                case 2:
                    // The icon padding page centres an IconPaddingPicker vertically, inset 20 dp
                    // on the left with a 10 dp top margin, as wide as the screen minus 40 dp. At
                    // density 3 that is 1080 - 120 = 960 px wide and 960 * 16 / 100 = 153 px tall.
                    RelativeLayout parentContainerPadding = new RelativeLayout(themeListPages.launcher);
                    parentContainerPadding.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    int screenpadding = UiUtils.dpToPx(20f);
                    int screenWidth = Launcher.instance.screenWidth - (screenpadding * 2);
                    IconPaddingPicker iconPadPicker = new IconPaddingPicker(themeListPages.launcher);
                    iconPadPicker.progress = 0.0f;
                    // Clearing the will-not-draw flag makes sure the picker's onDraw is called.
                    // Its paints are built here: a 3 px white stroke for the border, left-aligned
                    // white label text and centred white value text, both in the launcher
                    // typeface.
                    iconPadPicker.setWillNotDraw(false);
                    iconPadPicker.borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    iconPadPicker.borderPaint.setColor(Color.WHITE);
                    iconPadPicker.borderPaint.setStyle(Paint.Style.STROKE);
                    iconPadPicker.borderPaint.setStrokeWidth(3.0f);
                    iconPadPicker.bounds = new RectF();
                    iconPadPicker.labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    // 14 dp for the label text and 10 dp for the value text.
                    int labelTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14.0f, iconPadPicker.getResources().getDisplayMetrics());
                    iconPadPicker.labelPaint.setColor(Color.WHITE);
                    iconPadPicker.labelPaint.setTextSize(labelTextSize);
                    iconPadPicker.labelPaint.setTextAlign(Paint.Align.LEFT);
                    iconPadPicker.labelPaint.setTypeface(Launcher.instance.getTypeface());
                    iconPadPicker.valuePaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                    int valueTextSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, iconPadPicker.getResources().getDisplayMetrics());
                    iconPadPicker.valuePaint.setColor(Color.WHITE);
                    iconPadPicker.valuePaint.setTextSize(valueTextSize);
                    iconPadPicker.valuePaint.setTextAlign(Paint.Align.CENTER);
                    iconPadPicker.valuePaint.setTypeface(Launcher.instance.getTypeface());
                    // Touches go to an IconPaddingTouchListener built with code 3. The picker is
                    // seeded from theme.iconPadding and given an IconPaddingListener on
                    // themeListPages built with code 7.
                    iconPadPicker.setOnTouchListener(new IconPaddingTouchListener(themeListPages.launcher, iconPadPicker, 3));
                    RelativeLayout.LayoutParams layoutParamsCirclePicker = new RelativeLayout.LayoutParams(screenWidth, screenWidth * 16 / 100);
                    layoutParamsCirclePicker.setMargins(screenpadding, UiUtils.dpToPx(10), 0, 0);
                    iconPadPicker.setLayoutParams(layoutParamsCirclePicker);
                    layoutParamsCirclePicker.addRule(RelativeLayout.CENTER_VERTICAL);
                    parentContainerPadding.addView(iconPadPicker);
                    iconPadPicker.setIconPaddingValue(themeListPages.theme.iconPadding);
                    iconPadPicker.setOnIconPaddingChange(new IconPaddingListener(themeListPages, 7));
                    parentPageHolder = parentContainerPadding;
                    break;
                case 3:
                    parentPageHolder = themeListPages.createColorPage();
                    break;
                case 4:
                    RelativeLayout neonLayout = new RelativeLayout(themeListPages.launcher);
                    LayoutUtils.applyLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT, neonLayout);
                    // The neon page fits 7 colour cells and 6 gaps across the picker, with one gap
                    // of margin each side. For a 1080 px screen: gap 30.24, pickerWidth (int)(1080
                    // - 60.48) = 1019, cellSize (int)((1019 - 181.44) / 7) = 119. The height holds
                    // two cell rows and three gaps, (int)(90.72 + 238) = 328.
                    float screenW = Launcher.instance.screenWidth;
                    float gap = 0.028f * screenW;
                    int pickerWidth = (int) (screenW - 2.0f * gap);
                    int cellSize = (int) ((pickerWidth - 6.0f * gap) / 7.0f);
                    ColorGradientView colorGradientView = new ColorGradientView(themeListPages.launcher, cellSize, gap);
                    RelativeLayout.LayoutParams layoutParamsGradient = new RelativeLayout.LayoutParams(pickerWidth, (int) (gap * 3.0f + cellSize * 2));
                    colorGradientView.setLayoutParams(layoutParamsGradient);
                    layoutParamsGradient.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    colorGradientView.setBackgroundColor(Color.TRANSPARENT);
                    neonLayout.addView(colorGradientView);
                    AppInfo themeInfo = themeListPages.theme;
                    // The theme's first gradient row preselects the picker colour when any row
                    // exists; with an empty gradientCodes array setColorCode is not called at all.
                    if (themeInfo.gradientCodes.length > 0) {
                        colorGradientView.setColorCode(themeInfo.gradientCodes[0]);
                    }
                    // Colour picks go to a ColorSelectHandler built with the page owner, this
                    // gradient view and code 5.
                    colorGradientView.setOnColorSelectListener(new ColorSelectHandler(themeListPages, colorGradientView, 5));
                    parentPageHolder = neonLayout;
                    break;
                case 5:
                    parentPageHolder = themeListPages.createGradientPage();
                    break;
                default:
                    parentPageHolder = themeListPages.createColorPage();
                    break;
            }
            // pageIndex moves on after every page, so the next iteration reads the following entry
            // of pageTypes and the field ends advanced by pageCount.
            themeListPages.pageIndex++;
            arrayList.add(parentPageHolder);
        }
    }

    /**
     * The preview pager has exactly two pages, matching the fixed count of 2 in getCount. The
     * first comes from a separate PagerSource(1)'s createPreviewPage and the second from
     * PageFactory(3).createPage. Both are added to the given pagerSource's list, which is cleared
     * first.
     */
    public LauncherPagerAdapter(PagerSource pagerSource) {
        this.pageKind = 1;
        this.source = pagerSource;
        ((ArrayList) pagerSource.pages).clear();

        PagerSource tempPager = new PagerSource(1);
        RelativeLayout tempPagerInst = (RelativeLayout) tempPager.createPreviewPage();
        ((ArrayList) pagerSource.pages).add(tempPagerInst);

        PageFactory pageFactory = new PageFactory(3);
        tempPagerInst = (RelativeLayout) pageFactory.createPage();
        ((ArrayList) pagerSource.pages).add(tempPagerInst);
    }

    /**
     * Builds one preview page per theme, taking themes by the loop counter, so homePages.themes
     * must hold at least pageCount entries. Each page is a pageWidth-wide container whose centred
     * preview holds a scaled home screen: an 8-row icon grid, a 4-icon dock, a time view and a
     * divider line, all sized from the preview width.
     */
    public LauncherPagerAdapter(HomePages homePages) {
        this.pageKind = 3;
        this.source = homePages;
        homePages.pageViews.clear();
        for (int backgroundIndex = 0; backgroundIndex < homePages.pageCount; backgroundIndex++) {
            ArrayList arrayList = homePages.pageViews;
            int landScapeWidth = homePages.pageWidth;
            int landScapeHeight = homePages.pageHeight;
            // The preview takes 56 percent of pageWidth, 280 px for a 500 px page;
            // landScapeIconHeight is 56 percent of pageHeight.
            int landScapeIconWidth = landScapeWidth * 56 / 100;
            int landScapeIconHeight = (landScapeHeight * 56) / 100;
            int portraitTempGaugeWidth = landScapeIconWidth;

            RelativeLayout pageContainer = new RelativeLayout(homePages.context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(homePages.pageWidth, LinearLayout.LayoutParams.MATCH_PARENT);
            pageContainer.setLayoutParams(layoutParams);
            layoutParams.setMargins(0, 0, 0, 0);
            pageContainer.setBackgroundColor(Color.TRANSPARENT);
            pageContainer.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL);

            RelativeLayout parentContainerPreview = new RelativeLayout(homePages.context);
            int groupWidthDimen = homePages.pageWidth;
            int groupheightDimen = (int) ((float) landScapeIconHeight / portraitTempGaugeWidth * portraitTempGaugeWidth);
            RelativeLayout.LayoutParams paramsGroupView = new RelativeLayout.LayoutParams(groupWidthDimen, groupheightDimen);
            paramsGroupView.addRule(RelativeLayout.CENTER_IN_PARENT);
            parentContainerPreview.setLayoutParams(paramsGroupView);

            pageContainer.addView(parentContainerPreview);
            AppPageBuilder appPageBuilder = new AppPageBuilder();
            // iconIndex is set to 4 before init() runs. The grid below reads package names from
            // iconIndex upward, while the dock uses indices 0 to 3.
            appPageBuilder.iconIndex = 4;

            AppInfo appInfo = homePages.themes.get(backgroundIndex);

            appPageBuilder.previewWidth = portraitTempGaugeWidth;
            appPageBuilder.theme = appInfo;

            appPageBuilder.init();
            // For the theme currently in use, saved colour codes, gradient codes and icon padding
            // from themeSettings overwrite that theme's AppInfo inside homePages.themes, so the
            // preview shows the saved settings. An empty saved array keeps the theme's own codes.
            // Saved gradient codes are wrapped as a one-row 2-D array.
            if (appInfo.id == Launcher.instance.getCurrentThemeId()) {
                if (appPageBuilder.themeSettings.getColorCodes().length > 0) {
                    appInfo.colorCodes = appPageBuilder.themeSettings.getColorCodes();
                }
                if (appPageBuilder.themeSettings.getGradientCodes().length > 0) {
                    appInfo.gradientCodes = new String[][]{appPageBuilder.themeSettings.getGradientCodes()};
                }
                appInfo.iconPadding = appPageBuilder.themeSettings.getIconPadding();
            }
            // Sizes cascade from previewWidth by the builder's screen aspect ratio. With
            // previewWidth 280 and a 1080 by 2340 screen (ratio 2.1667): previewHeight 606,
            // gridWidth 263, gridHeight 569, rowWidth 210 and iconSize 52.
            float ratio = (float) appPageBuilder.screenHeight / appPageBuilder.screenWidth;
            appPageBuilder.previewHeight = (int) (appPageBuilder.previewWidth * ratio);
            appPageBuilder.frameWidth = appPageBuilder.previewWidth;
            appPageBuilder.frameHeight = appPageBuilder.previewHeight;

            appPageBuilder.gridWidth = appPageBuilder.previewWidth * 94 / 100;
            appPageBuilder.gridHeight = ((int) (appPageBuilder.gridWidth * ratio));
            appPageBuilder.rowWidth = appPageBuilder.gridWidth * 80 / 100;
            appPageBuilder.iconSize = appPageBuilder.rowWidth * 25 / 100;
            appPageBuilder.packageNames = new ArrayList<>();
            PageViews.fillPackageNames(appPageBuilder.packageNames);

            RelativeLayout parentContainer = new RelativeLayout(appPageBuilder.context);
            RelativeLayout.LayoutParams paramsParentContainer = new RelativeLayout.LayoutParams(portraitTempGaugeWidth, appPageBuilder.previewHeight);
            parentContainer.setLayoutParams(paramsParentContainer);
            // Shifting by 22 percent of the page width centres the 56 percent preview, since (100
            // - 56) / 2 = 22: 110 px on a 500 px page.
            parentContainer.setX(22 * groupWidthDimen / 100f);


            RelativeLayout gridExterior = new RelativeLayout(appPageBuilder.context);
            RelativeLayout.LayoutParams gridExteriorParams = new RelativeLayout.LayoutParams(appPageBuilder.gridWidth, appPageBuilder.gridHeight);
            gridExterior.setLayoutParams(gridExteriorParams);
            // The grid box starts 3 percent of its own height down, 17 px for a 569 px grid, and
            // is centred across the preview.
            gridExterior.setY(3 * appPageBuilder.gridHeight / 100f);
            gridExteriorParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            int rowGroup = 8;
            int columnGroup = 6;
            int column = 4;
            // glViewItemDimen equals iconSize. The icon block is rowWidth wide by 8 rows of it,
            // 210 by 416, pinned to the grid bottom and raised 1.5 icon heights, 78 px for 52.
            int glViewItemDimen = appPageBuilder.iconSize * 100 / 100;

            RelativeLayout gridIcons = new RelativeLayout(appPageBuilder.context);
            RelativeLayout.LayoutParams layoutParamsIcons = new RelativeLayout.LayoutParams(appPageBuilder.rowWidth, glViewItemDimen * rowGroup);
            gridIcons.setLayoutParams(layoutParamsIcons);
            layoutParamsIcons.addRule(RelativeLayout.CENTER_HORIZONTAL);
            layoutParamsIcons.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gridIcons.setY(-150 * glViewItemDimen / 100f);

            int iconIncrement = appPageBuilder.iconSize;
            int countValue = 4;

            for (int rows = 0; rows < rowGroup; rows++) {
                LinearLayout linearLayoutRowIcons = new LinearLayout(appPageBuilder.context);
                linearLayoutRowIcons.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, glViewItemDimen));
                linearLayoutRowIcons.setOrientation(LinearLayout.HORIZONTAL);
                // Rows are stacked by their y offset inside a RelativeLayout, not by a vertical
                // layout: 0, 52, 104 px and so on.
                linearLayoutRowIcons.setY(rows * glViewItemDimen);
                // Each row takes exactly four icons. countValue starts at 4, and the loop breaks
                // once it reaches the next multiple of 4 (5, 6, 7, 8, then 9 to 12), well before
                // the bound 6 * 8 / 2 = 24. Eight rows consume 32 names from iconIndex onward,
                // indices 4 to 35 when init() leaves iconIndex at 4, so packageNames must be at
                // least that long.
                for (int cols = column; cols < (columnGroup * rowGroup / 2); cols++) {
                    String pkg = appPageBuilder.packageNames.get(appPageBuilder.iconIndex);
                    appPageBuilder.iconIndex++;
                    linearLayoutRowIcons.addView(appPageBuilder.createIcon(iconIncrement, pkg));
                    countValue++;
                    if (countValue % column == 0) {
                        break;
                    }
                }
                gridIcons.addView(linearLayoutRowIcons);
            }
            gridExterior.addView(gridIcons);

            int itemWidth = appPageBuilder.iconSize;

            RelativeLayout gridDockViewContainer = new RelativeLayout(appPageBuilder.context);
            // The dock box is rowWidth wide and 1.2 icon sizes tall, 62 px for 52, pinned
            // bottom-centre in the grid box. Its inner row is one icon size high.
            RelativeLayout.LayoutParams gridDockViewParams = new RelativeLayout.LayoutParams(appPageBuilder.rowWidth, itemWidth * 120 / 100);
            gridDockViewContainer.setLayoutParams(gridDockViewParams);
            gridDockViewParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            gridDockViewParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            LinearLayout linearLayoutDockView = new LinearLayout(appPageBuilder.context);
            linearLayoutDockView.setLayoutParams(new LinearLayout.LayoutParams(appPageBuilder.rowWidth, itemWidth * 100 / 100));
            linearLayoutDockView.setOrientation(LinearLayout.HORIZONTAL);
            UiUtils.setRoundedBackground(linearLayoutDockView,
                    "00262626", "00000000", 0, itemWidth * 30 / 100);

            gridDockViewContainer.addView(linearLayoutDockView);

            // The dock shows the first four package names, the same count as one grid row, each
            // built at the full icon size.
            for (int col = 0; col < column; col++) {
                String pkg = appPageBuilder.packageNames.get(col);
                linearLayoutDockView.addView(appPageBuilder.createIcon(itemWidth, pkg));
            }
            gridExterior.addView(gridDockViewContainer);
            parentContainer.addView(gridExterior);

            // The time view and divider are sized from the frame, which equals the preview. The
            // divider is 83 percent wide and 3.2 percent high, 232 by 19 for 280 by 606, and moved
            // down 3 * spacing.
            RelativeLayout textTimeContainer = PageViews.createTimeView(appPageBuilder.frameWidth, appPageBuilder.frameHeight);
            parentContainer.addView(textTimeContainer);

            View viewLine = PageViews.createDividerLine(appPageBuilder.frameWidth * 83 / 100, appPageBuilder.frameHeight * 32 / 1000);
            viewLine.setY(3 * appPageBuilder.spacing);
            parentContainer.addView(viewLine);

            parentContainerPreview.addView(parentContainer);

            // A tap anywhere in the preview goes to a ThemePreviewClickListener built with
            // homePages and code 6.
            parentContainerPreview.setOnClickListener(new ThemePreviewClickListener(homePages, 6));

            // The outer pageContainer, not the inner preview, is the view the pager attaches for
            // this position.
            arrayList.add(pageContainer);
        }
    }

    @Override
    public final int getCount() {
        // The page lists are filled only in the constructors, so a source's pageCount must match
        // its prebuilt list for as long as this adapter is used. The preview pager reports the two
        // pages its constructor built.
        switch (pageKind) {
            case 0:
                return ((Launcher) source).homeManager.pageCount;
            case 1:
                return 2;
            case 2:
                return ((ThemeListPages) source).pageCount;
            default:
                return ((HomePages) source).pageCount;
        }
    }

    /**
     * Attaches the prebuilt view for the position and returns that same view, which isViewFromObject() compares
     * by identity. A view attached elsewhere makes addView throw, so it must have been removed
     * through destroyItem() first.
     */
    @Override
    public final RelativeLayout instantiateItem(ViewGroup container, int position) {
        switch (pageKind) {
            case 0: {
                RelativeLayout self = (RelativeLayout) ((Launcher) source).pages.get(position);
                container.addView(self);
                // Every attach sets a new LauncherTouchListener built with this adapter and mode
                // 1, replacing whatever touch listener the page had before.
                self.setOnTouchListener(new LauncherTouchListener(this, Launcher.instance, 1));
                return self;
            }
            case 1: {
                PagerSource homePager = (PagerSource) source;
                // Preview pages are read by position from the same pagerSource list the
                // constructor filled with its two pages.
                RelativeLayout self = (RelativeLayout) ((ArrayList) homePager.pages).get(position);
                container.addView(self);
                return self;
            }
            case 2: {
                // Setting pages come from the static ThemeListPages.pages list shared by every
                // ThemeListPages.
                RelativeLayout self = (RelativeLayout) ThemeListPages.pages.get(position);
                container.addView(self);
                return self;
            }
            default: {
                HomePages homePages = (HomePages) source;
                RelativeLayout self = (RelativeLayout) homePages.pageViews.get(position);
                container.addView(self);
                return self;
            }
        }
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // Every kind does the same thing. The page is only detached, never released or rebuilt, so
        // the same prebuilt instance can be attached again by instantiateItem.
        switch (pageKind) {
            case 0:
                container.removeView((View) object);
                break;
            case 1:
                container.removeView((View) object);
                break;
            case 2:
                container.removeView((View) object);
                break;
            default:
                container.removeView((View) object);
                break;
        }
    }

    /**
     * Identity comparison, because instantiateItem() returns the page view itself as its key.
     */
    @Override
    public final boolean isViewFromObject(View view, Object object) {
        switch (pageKind) {
            case 0:
                return view == object;
            case 1:
                return view == object;
            case 2:
                return view == object;
            default:
                return view == object;
        }
    }

    /**
     * Left empty: pages are attached and detached directly in instantiateItem and destroyItem, so
     * nothing is pending when a batch of those calls ends.
     */
    @Override
    public final void finishUpdate(ViewGroup container) { }
}
