/*
 * A ViewPager whose setPageAnimation installs the given page transformer with reverse drawing
 * order on, so pages are drawn last to first.
 */
package views;

import android.content.Context;

import androidx.viewpager.widget.ViewPager;

/**
 * The launcher's pager, with its page animation set by number.
 */
public final class PagerView extends ViewPager {
    public PagerView(Context context) {
        super(context);
    }

    public void setPageAnimation(ViewPager.PageTransformer transformer) {
        setPageTransformer(true, transformer);
    }
}
