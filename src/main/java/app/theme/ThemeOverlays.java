/*
 * Wraps a Context in an OverlayContext carrying the materialThemeOverlay resolved from a view's
 * attributes and default style. Any android:theme or R.attr.theme from the same attributes is then
 * applied on top of that overlay with force, so the view's own theme overrides it.
 */
package app.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.lwsipl.attractivelauncher.R;

import wrapper.OverlayContext;

public abstract class ThemeOverlays {

    public static final int[] themeAttrs =
        {android.R.attr.theme, R.attr.theme};
    public static final int[] overlayAttrs =
        {R.attr.materialThemeOverlay};

    public static Context wrapWithOverlay(Context context, AttributeSet attrs,
                                           int defStyleAttr, int defStyleRes) {
        TypedArray a = context.obtainStyledAttributes(
            attrs, overlayAttrs, defStyleAttr, defStyleRes);
        int overlayResId = a.getResourceId(0, 0);
        a.recycle();

        boolean alreadyApplied = context instanceof OverlayContext
            && ((OverlayContext) context).themeResId == overlayResId;

        // The context comes back unchanged when no overlay is set, or when it is already an
        // OverlayContext for that same overlay, so repeated calls do not stack identical wrappers.
        if (overlayResId == 0 || alreadyApplied) {
            return context;
        }

        OverlayContext wrapped =
            new OverlayContext(context, overlayResId);

        // Only the explicit attributes are read here, with no default style, and theme ids are
        // taken from the original context.
        a = context.obtainStyledAttributes(attrs, themeAttrs);
        int appThemeId = a.getResourceId(0, 0);
        int mdThemeId = a.getResourceId(1, 0);
        a.recycle();

        // android:theme takes precedence: if both are set, only the android one is applied.
        int themeToApply = appThemeId != 0 ? appThemeId : mdThemeId;
        if (themeToApply != 0) {
            wrapped.getTheme().applyStyle(themeToApply, true);
        }

        return wrapped;
    }
}
