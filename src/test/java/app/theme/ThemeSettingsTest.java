/*
 * Tests the theme settings flow through the real launcher. Each test opens the settings pager from
 * the home page's settings button, taps colours on its pages or drags the icon padding picker. It
 * then checks the stored values and the recoloured widgets, dock icons, backgrounds and theme
 * previews. Overlays are read as the last child of the activity's content view after idling the
 * main looper, so each check sees the view added most recently.
 */
package app.theme;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.LauncherTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.drawing.HexagonIconView;
import app.home.ClickAction;
import app.home.ClickHandler;
import app.launcher.pager.LauncherPagerAdapter;
import app.widget.DashedArcView;

@RunWith(RobolectricTestRunner.class)
public class ThemeSettingsTest {
    private Launcher launcher;

    @Before
    public void start() {
        launcher = LauncherTest.start();
    }

    /**
     * Searches depth-first, parent before children, for the first view of the given class, or
     * returns null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private View overlay() {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // The most recently added child is drawn on top and is taken as the open overlay.
        return content.getChildAt(content.getChildCount() - 1);
    }

    private void touch(View view, int action, float x, float y) {
        // Dispatches a single event with zero times at the given point, in the view's own
        // coordinates.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    private DashedArcView settingsButton() {
        return (DashedArcView) find(launcher.homeManager.contentLayout, DashedArcView.class);
    }

    /** Taps the settings button on the home page; the theme settings pager opens. */
    private void openThemeSettings() {
        DashedArcView button = settingsButton();
        // The button must carry ClickAction before the click, and the click must open a pager
        // backed by LauncherPagerAdapter.
        assertEquals(ClickAction.class, shadowOf(button).getOnClickListener().getClass());
        button.performClick();
        assertEquals(LauncherPagerAdapter.class, ((ViewPager) overlay()).getAdapter().getClass());
    }

    /** Taps red, the second cell of the first row, on the settings page of that index. */
    private void pickRed(int page) {
        ColorGradientView picker = (ColorGradientView) find(ThemeListPages.pages.get(page), ColorGradientView.class);
        // The tap assumes a grid with a gap of 2.8% of the width, an inner width truncated to int,
        // and 7 cells sharing 6 gaps. At 1080 px wide: gap 30.24, inner 1019, cell (1019 - 181.44)
        // / 7 truncated to 119, so the tap lands at (208.74, 89.74), the centre of the second
        // cell.
        float gap = 0.028f * launcher.screenWidth;
        int cell = (int) (((int) (launcher.screenWidth - 2 * gap) - 6 * gap) / 7);
        touch(picker, MotionEvent.ACTION_DOWN, cell + gap + cell / 2f, gap + cell / 2f);
        touch(picker, MotionEvent.ACTION_UP, cell + gap + cell / 2f, gap + cell / 2f);
    }

    private HexagonIconView dockIcon() {
        // The dock icon is taken as the first HexagonIconView found on page 0.
        return LauncherTest.find(launcher.pages.get(0), HexagonIconView.class).get(0);
    }

    @Test
    public void pickedThemeColourRecoloursTheWidgetsAndDockAndIsStored() {
        openThemeSettings();
        pickRed(3); // ICON_COLOR

        assertEquals("ff0000", launcher.getThemeColor());
        assertEquals("ff0000", settingsButton().color);
        // The colour is stored as hex without a leading #, and the same value reaches the settings
        // button and the dock icon's config.
        assertEquals("ff0000", dockIcon().config.themeColor);
    }

    @Test
    public void pickedBackgroundGradientIsShownAgainAfterARestart() {
        openThemeSettings();
        pickRed(5); // BG_GRADIENT
        // A fresh activity must read the gradient back from storage.
        Launcher restarted = Robolectric.buildActivity(Launcher.class).setup().get();
        assertArrayEquals(new int[]{Color.TRANSPARENT, Color.RED}, ((GradientDrawable) restarted.pager.getBackground()).getColors());
    }

    @Test
    public void iconGradientFillsBehindDockIconsAndNeonBehindThemePreviewIcons() {
        openThemeSettings();
        pickRed(0); // ICON_GRADIENT
        assertEquals(Color.RED, dockIcon().gradientColor);

        pickRed(4); // NEON_GRADIENT, shown on the previews of the current theme
        HomePages.open(launcher);
        // The previews pager's adapter exposes the HomePages it shows through source.
        HomePages homePages = (HomePages) ((LauncherPagerAdapter) ((ViewPager) overlay()).getAdapter()).source;
        ImageView previewIcon = LauncherTest.find(homePages.pageViews.get(0), ImageView.class).get(0);
        assertArrayEquals(new int[]{Color.TRANSPARENT, Color.RED}, ((GradientDrawable) previewIcon.getBackground()).getColors());
    }

    @Test
    public void draggedIconPaddingIsStoredAndRebuildsThePages() {
        openThemeSettings();
        IconPaddingPicker picker = (IconPaddingPicker) find(ThemeListPages.pages.get(2), IconPaddingPicker.class);
        // A fixed 500 x 80 layout gives the drag known coordinates: from 100 to 200 along the
        // middle.
        picker.layout(0, 0, 500, 80);
        View homeBefore = launcher.pages.get(0);
        touch(picker, MotionEvent.ACTION_DOWN, 100, 40);
        touch(picker, MotionEvent.ACTION_MOVE, 150, 40);
        touch(picker, MotionEvent.ACTION_UP, 200, 40);

        // The drag stores padding 40, and icon configs built afterwards use that value.
        assertEquals(40, launcher.preferences.getIconPadding());
        assertEquals(40, launcher.homeManager.createIconConfig(10, 10, 0, 0, null).padding);
        // A new page 0 shows that the pages were rebuilt.
        assertNotSame(homeBefore, launcher.pages.get(0));
    }

    @Test
    public void clickedThemePreviewAppliesThatTheme() {
        // The settings icon on the widget page opens the menu; its first entry the theme previews.
        launcher.pager.setCurrentItem(1);
        findClickHandler(launcher.homeManager.widgetContainer, 1).performClick();
        ViewGroup menu = (ViewGroup) overlay();
        assertEquals("Themes", ((TextView) menu.getChildAt(0)).getText().toString());
        menu.getChildAt(0).performClick();
        ViewPager previews = (ViewPager) overlay();
        HomePages homePages = (HomePages) ((LauncherPagerAdapter) previews.getAdapter()).source;
        // Selects page 1 of the previews; clicking its first child applies theme id 1.
        previews.setCurrentItem(1);
        ((ViewGroup) homePages.pageViews.get(1)).getChildAt(0).performClick();

        assertEquals(1, launcher.getCurrentThemeId());
        assertEquals("00bfff", launcher.getThemeColor());
        assertEquals("00bfff", settingsButton().color);
        // After the theme is applied, the launcher's own pager is the top child again, so the menu
        // and previews are closed.
        assertEquals(launcher.pager, overlay());
    }

    /** The view under root whose click listener is ClickHandler with the given action. */
    static View findClickHandler(View root, int actionId) {
        // Works like find, but matches the view whose ClickHandler has the given action id.
        View.OnClickListener listener = shadowOf(root).getOnClickListener();
        if (listener instanceof ClickHandler && ((ClickHandler) listener).actionId == actionId) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findClickHandler(((ViewGroup) root).getChildAt(i), actionId);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
