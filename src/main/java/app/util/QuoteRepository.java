/*
 * Loads the bundled quotes into a static list the first time the class is touched, so
 * Launcher.appContext must be set by then. Each line of assets/quotes.txt is split into author,
 * drawable name and text and becomes one Quote. A failed read is rethrown unchecked during class
 * setup.
 */
package app.util;

import android.content.Context;

import com.lwsipl.attractivelauncher.Launcher;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import app.quote.Quote;

/**
 * The quotes that ship with the app, read once from assets/quotes.txt: one quote a line, written
 * as author|picture drawable name|text.
 */
public final class QuoteRepository {
    public static final List<Quote> quotes = load(Launcher.appContext);

    private QuoteRepository() {
    }

    private static List<Quote> load(Context context) {
        List<Quote> list = new ArrayList<>();
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("quotes.txt"), StandardCharsets.UTF_8))) {
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                // The limit of 3 keeps any further '|' inside the text, so "A|pic|x|y" gives
                // author A, drawable pic and text "x|y". A line with fewer than two '|' fails here
                // with an index error.
                String[] parts = line.split("\\|", 3);
                // getIdentifier returns 0 when no drawable has that name, and that 0 is stored as
                // the picture.
                int picture = context.getResources().getIdentifier(parts[1], "drawable", context.getPackageName());
                list.add(new Quote(parts[2], parts[0], picture));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return list;
    }
}
