/*
 * Builds the page-animation chooser: a sample pager a third of the screen tall, and under it one
 * text entry per animation name. The constructor reads the stored animation number, applies it to
 * the sample pager and highlights its entry. A tap goes through NoteActionListener action 2 with
 * this fragment. pager and scrollPosition are static so AutoScrollTask can read them, and each new
 * fragment replaces them.
 */
package pager;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import java.util.ArrayList;

import app.notes.NoteActionListener;
import app.util.PreferenceStore;
import app.util.UiUtils;
import views.PagerView;

/**
 * The page-animation chooser: sample pages on top, then one entry per animation number; a tap
 * (NoteActionListener action 2) stores the number and plays it on the sample pages.
 */
public final class PagerFragment {
    public static PagerView pager;
    public static int scrollPosition;
    public PagerAdapter adapter;
    public int animationNumber;
    public boolean animationChanged;
    public final PreferenceStore preferences;
    public final LinearLayout view;
    public final ArrayList<TextView> entries = new ArrayList<>();

    public PagerFragment(Launcher launcher) {
        preferences = launcher.preferences;
        view = new LinearLayout(launcher);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.BLACK);
        pager = new PagerView(launcher);
        pager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, launcher.screenHeight / 3));
        adapter = new PagerAdapter();
        pager.setAdapter(adapter);
        // 9 is used when no number has been stored.
        animationNumber = preferences.getInt(R.string.pref_key__pager_animation_number, 9);
        pager.setPageAnimation(UiUtils.getPageTransformer(animationNumber));
        view.addView(pager);
        String[] animations = launcher.getResources().getStringArray(R.array.page_animations);
        for (int i = 0; i < animations.length; i++) {
            TextView entry = new TextView(launcher);
            entry.setText(animations[i]);
            entry.setTextSize(18);
            entry.setPadding(launcher.spacing * 4, launcher.spacing, 0, launcher.spacing);
            // The entry's index is its animation number, so entries must match the order of the
            // page_animations array.
            entry.setOnClickListener(new NoteActionListener(i, 2, this));
            entries.add(entry);
            view.addView(entry);
        }
        updateSelection(animationNumber);
    }

    /** Marks the chosen entry in the theme colour and gives the launcher's pager its animation. */
    public void updateSelection(int number) {
        // Entries other than the chosen number turn white. A number outside the list colours none
        // of them.
        int themeColor = Color.parseColor("#" + Launcher.instance.getThemeColor());
        for (int i = 0; i < entries.size(); i++) {
            entries.get(i).setTextColor(i == number ? themeColor : Color.WHITE);
        }
        // This sets the launcher's own pager, not the sample pager of this chooser.
        Launcher.instance.pager.setPageAnimation(UiUtils.getPageTransformer(number));
    }

    /** Shows the chooser over the launcher. */
    public static void open(Launcher launcher) {
        // Each call builds a new chooser, so the stored number and highlight are read again.
        UiUtils.showOverlay(new PagerFragment(launcher).view, "page animation");
    }
}
