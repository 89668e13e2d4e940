/*
 * Checks ThemeOverlays.wrapWithOverlay using attribute sets built in the test. An overlay
 * attribute yields an OverlayContext carrying that overlay, android:theme is then applied on top,
 * and a context already wrapped with the same overlay comes back unchanged. Without an overlay,
 * the given context is returned as is.
 */
package app.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;


import com.lwsipl.attractivelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import wrapper.OverlayContext;

@RunWith(RobolectricTestRunner.class)
public class ThemeOverlaysTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds an AttributeSet holding only the attributes whose values are non-null.
     */
    private static AttributeSet attrs(String overlay, String theme) {
        org.robolectric.android.AttributeSetBuilder b = Robolectric.buildAttributeSet();
        if (overlay != null) b.addAttribute(R.attr.materialThemeOverlay, overlay);
        if (theme != null) b.addAttribute(android.R.attr.theme, theme);
        return b.build();
    }

    @Test
    public void overlayWrapsOnceAndAppliesViewTheme() {
        Context wrapped = ThemeOverlays.wrapWithOverlay(context,
            attrs("@android:style/Theme.Material", "@android:style/Theme.Material.Light"), 0, 0);
        assertTrue(wrapped instanceof OverlayContext);
        assertEquals(android.R.style.Theme_Material, ((OverlayContext) wrapped).themeResId);
        // android:theme was applied over the dark overlay: the light theme's flag wins.
        TypedArray a = wrapped.getTheme().obtainStyledAttributes(new int[]{android.R.attr.isLightTheme});
        // isLightTheme reads true because the light android:theme was applied after the dark
        // overlay.
        assertTrue(a.getBoolean(0, false));
        a.recycle();

        Context again = ThemeOverlays.wrapWithOverlay(wrapped, attrs("@android:style/Theme.Material", null), 0, 0);
        // The overlay id matches the wrapper's themeResId, so no second wrapper is made; a
        // different overlay wraps again.
        assertSame(wrapped, again);
        assertNotSame(wrapped, ThemeOverlays.wrapWithOverlay(wrapped,
            attrs("@android:style/Theme.Material.Light", null), 0, 0));
    }

    @Test
    public void noOverlayReturnsContextAsIs() {
        assertSame(context, ThemeOverlays.wrapWithOverlay(context, attrs(null, null), 0, 0));
    }
}
