/*
 * Wires the four button boxes of a new QuoteViews to quote actions, with the shown quote's
 * position kept in home.preferences as the shared state. step moves that index and writes the
 * quote's text, author and picture into the views placed inside the boxes. share and copy both
 * format the quote at the stored index through shown().
 */
package app.quote;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;

import app.home.HomeLayout;
import app.util.QuoteRepository;

/**
 * The quote panel's buttons: previous and next move the stored quote index (wrapping at the ends)
 * and show that quote; share sends the shown quote through a chooser; copy puts it on the
 * clipboard.
 */
public final class QuoteController {
    public final HomeLayout home;
    public final QuoteViews views;

    public QuoteController(HomeLayout home) {
        this.home = home;
        this.views = new QuoteViews(Launcher.instance);
        views.getPreviousButtonBV().setOnClickListener(v -> step(-1));
        views.getNextButtonBV().setOnClickListener(v -> step(1));
        views.getShareButtonBV().setOnClickListener(v -> share());
        views.getCopyButtonBV().setOnClickListener(v -> copy());
    }

    private void step(int by) {
        int count = QuoteRepository.quotes.size();
        // Adding count keeps the sum non-negative, since Java's % keeps the dividend's sign: with
        // 5 quotes, index 0 and by -1 give (0 - 1 + 5) % 5 = 4. Needs at least one quote and a
        // stored index within the list.
        int index = (home.preferences.getQuoteIndex() + by + count) % count;
        home.preferences.setQuoteIndex(index);
        Quote quote = QuoteRepository.quotes.get(index);
        ((TextView) filled(views.getQuoteDataBV())).setText(quote.text);
        ((TextView) filled(views.getAuthorNameBV())).setText(quote.author);
        ((ImageView) filled(views.getAuthorImageBV())).setImageResource(quote.picture);
    }

    /** The view the widget page put in the box's one inner layout. */
    private static View filled(ViewGroup box) {
        // Relies on each box's first child being a ViewGroup whose own first child is the content
        // view; any other structure fails the cast.
        return ((ViewGroup) box.getChildAt(0)).getChildAt(0);
    }

    private String shown() {
        Quote quote = QuoteRepository.quotes.get(home.preferences.getQuoteIndex());
        // Text "Be kind." by author "A" yields "Be kind.\n- A".
        return quote.text + "\n- " + quote.author;
    }

    private void share() {
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_TEXT, shown());
        // The chooser lets the user pick the receiving app for each share.
        home.activity.startActivity(Intent.createChooser(send, null));
    }

    private void copy() {
        ClipboardManager clipboard = (ClipboardManager) home.context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is "quote"; the clip text is the same string that share sends.
        clipboard.setPrimaryClip(ClipData.newPlainText("quote", shown()));
    }
}
