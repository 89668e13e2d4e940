/*
 * Checks that choosing a page animation from the settings menu stores its number. The sample
 * pager, the running launcher's pager and a freshly started launcher's pager must then all use the
 * same page transformer. The helper reads the pager's private transformer field by reflection and
 * reports the alpha it gives a new page at position 0.5.
 */
package pager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import app.util.UiUtils;

@RunWith(RobolectricTestRunner.class)
public class PagerFragmentTest {

    /** The alpha a pager's transformer gives a page half way in. */
    private static float alphaHalfWay(ViewPager pager) throws Exception {
        // ViewPager has no getter for its transformer, so the private field is opened.
        Field field = ViewPager.class.getDeclaredField("mPageTransformer");
        field.setAccessible(true);
        View page = new View(RuntimeEnvironment.getApplication());
        ((ViewPager.PageTransformer) field.get(pager)).transformPage(page, 0.5f);
        return page.getAlpha();
    }

    @Test
    public void chosenAnimationIsStoredAndUsedByTheLauncherPagerAfterARestart() throws Exception {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Before any choice the transformer leaves a page half way in fully opaque.
        assertEquals(1f, alphaHalfWay(launcher.pager), 0f);

        UiUtils.openSettingsMenu();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        // Each screen opened here is appended to the content view, so the last child is the newest
        // one.
        ViewGroup menu = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        assertEquals("Page animation", ((TextView) menu.getChildAt(2)).getText().toString());
        menu.getChildAt(2).performClick();
        ViewGroup chooser = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
        // Entry 0, "Fade", below the sample pager.
        chooser.getChildAt(1).performClick();

        // 9 is only the fallback for a missing value, so reading 0 shows the choice was saved.
        assertEquals(0, launcher.preferences.getInt(R.string.pref_key__pager_animation_number, 9));
        assertEquals(0.5f, alphaHalfWay(PagerFragment.pager), 0f);
        assertEquals(0.5f, alphaHalfWay(launcher.pager), 0f);
        // A new activity reads the stored number, so the fade holds after a restart.
        Launcher restarted = Robolectric.buildActivity(Launcher.class).setup().get();
        assertEquals(0.5f, alphaHalfWay(restarted.pager), 0f);
    }
}
