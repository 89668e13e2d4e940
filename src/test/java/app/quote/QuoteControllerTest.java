/*
 * Tests the quote panel. openQuotes stores a starting index in preferences, starts the launcher
 * and clicks the widget page's quote button, then keeps the QuoteViews from the launcher's quote
 * controller. Tests compare the shown text, author and picture with QuoteRepository.quotes, and
 * check the stored index, sharing and copying.
 */
package app.quote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;
import com.lwsipl.attractivelauncher.LauncherTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.ClickHandler;
import app.util.QuoteRepository;

@RunWith(RobolectricTestRunner.class)
public class QuoteControllerTest {
    private Launcher launcher;
    private QuoteViews views;

    /** Stores the quote index, starts the launcher and taps the widget page's quote button. */
    private void openQuotes(int index) {
        Context app = RuntimeEnvironment.getApplication();
        // Written before the activity is built, so the launcher reads this index when it starts.
        app.getSharedPreferences("launcher", Context.MODE_PRIVATE)
                .edit().putInt(app.getString(R.string.pref_key__quote_index), index).commit();
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        launcher.pager.setCurrentItem(1);
        shadowOf(Looper.getMainLooper()).idle();
        for (View view : LauncherTest.find(launcher.pages.get(1), View.class)) {
            View.OnClickListener listener = shadowOf(view).getOnClickListener();
            // Every view on page 1 with action id 2 is clicked, not just the first one.
            if (listener instanceof ClickHandler && ((ClickHandler) listener).actionId == 2) {
                view.performClick();
            }
        }
        views = launcher.homeManager.quoteController.views;
    }

    private static String text(ViewGroup box) {
        // Reads the first TextView that LauncherTest.find returns inside the box.
        return LauncherTest.find(box, TextView.class).get(0).getText().toString();
    }

    private void assertShows(int index) {
        Quote quote = QuoteRepository.quotes.get(index);
        assertEquals(quote.text, text(views.getQuoteDataBV()));
        assertEquals(quote.author, text(views.getAuthorNameBV()));
        ImageView picture = LauncherTest.find(views.getAuthorImageBV(), ImageView.class).get(0);
        // The picture is checked by the drawable resource it was created from.
        assertEquals(quote.picture, shadowOf(picture.getDrawable()).getCreatedFromResId());
        // Showing a quote also stores its index.
        assertEquals(index, launcher.preferences.getQuoteIndex());
    }

    @Test
    public void quoteButtonOpensThePanelOnTheStoredQuote() {
        openQuotes(2);
        assertTrue(views.getQuotesFullScreenBV().isShown());
        assertShows(2);
    }

    @Test
    public void nextAndPreviousWrapAtTheEnds() {
        int last = QuoteRepository.quotes.size() - 1;
        openQuotes(last);
        // From the last quote, next wraps to 0, and previous from 0 wraps back to the last.
        views.getNextButtonBV().performClick();
        assertShows(0);
        views.getPreviousButtonBV().performClick();
        assertShows(last);
    }

    @Test
    public void shareSendsTheQuoteThroughAChooser() {
        openQuotes(1);
        views.getShareButtonBV().performClick();
        Intent chooser = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a plain-text ACTION_SEND that carries the quote text.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(QuoteRepository.quotes.get(1).text));
    }

    @Test
    public void copyPutsTheQuoteOnTheClipboard() {
        openQuotes(1);
        views.getCopyButtonBV().performClick();
        ClipboardManager clipboard = (ClipboardManager) launcher.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString()
                .contains(QuoteRepository.quotes.get(1).text));
    }
}
