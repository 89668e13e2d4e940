/*
 * Builds three sample pages, each a full-size TextView showing its number on its own colour. Each
 * page view is added to the container when it is created and removed when it is destroyed. The
 * view itself serves as the page key.
 */
package pager;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Three numbered sample pages on which the page-animation chooser shows a transition.
 */
public final class PagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    /**
     * ARGB values with full opacity. The array length sets the page count.
     */
    private static final int[] COLORS = {0xff2196f3, 0xffe91e63, 0xff8bc34a};

    @Override
    public int getCount() {
        return COLORS.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView page = new TextView(container.getContext());
        // Positions start at 0, so the pages read 1, 2 and 3.
        page.setText(String.valueOf(position + 1));
        page.setTextSize(48);
        page.setTextColor(Color.WHITE);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(COLORS[position]);
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so identity tells which view belongs to
        // which page.
        return view == object;
    }
}
