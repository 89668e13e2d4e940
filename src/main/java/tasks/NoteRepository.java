/*
 * Builds the weather place screen: a text field, a search button and a scrolling list of rows. The
 * search starts SearchTask in the background, and its result comes back to setItems on the main
 * thread, which rebuilds the rows. Each row's listeners carry its index into items, so items and
 * rows must always be replaced together.
 */
package tasks;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.R;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;

import app.notes.NoteActionListener;
import app.util.UiUtils;

/**
 * The weather screen: a place field, a search button and the matching place names (items), one
 * row each. A row tap is NoteActionListener action 1, a long press its default action.
 */
public final class NoteRepository {
    public final ArrayList<String> items = new ArrayList<>();
    public final Context context;
    public final LinearLayout view;
    public final EditText placeField;
    public final LinearLayout rows;

    public NoteRepository(Context context) {
        this.context = context;
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(Color.BLACK);
        placeField = new EditText(context);
        placeField.setSingleLine();
        placeField.setHint(R.string.weather_place);
        placeField.setTextColor(Color.WHITE);
        view.addView(placeField);
        Button search = new Button(context);
        search.setText(R.string.weather_search);
        // The field's text is read at the moment of the tap, so each search uses what is typed
        // then.
        search.setOnClickListener(v -> new SearchTask(this, placeField.getText().toString()).execute());
        view.addView(search);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(context);
        scroll.addView(rows);
        view.addView(scroll);
    }

    public void show() {
        UiUtils.showOverlay(view, "WEATHER");
    }

    /** Makes the names the items and lists them, one row each. */
    public void setItems(ArrayList<String> names) {
        items.clear();
        items.addAll(names);
        // Old rows are removed so that indexes in the listeners match the new items.
        rows.removeAllViews();
        for (int i = 0; i < items.size(); i++) {
            TextView row = new TextView(context);
            row.setText(items.get(i));
            row.setTextColor(Color.WHITE);
            row.setTextSize(20);
            row.setPadding(20, 20, 20, 20);
            row.setOnClickListener(new NoteActionListener(i, 1, this));
            // The long press uses action 3. Returning true consumes the press, so the row's click
            // does not fire as well.
            NoteActionListener longPress = new NoteActionListener(i, 3, this);
            row.setOnLongClickListener(v -> {
                longPress.onClick(v);
                return true;
            });
            rows.addView(row);
        }
    }

    /** Asks the weather service for the place names that match the text. */
    static final class SearchTask extends AsyncTask<Void, Void, ArrayList<String>> {
        final NoteRepository repository;
        final String text;

        SearchTask(NoteRepository repository, String text) {
            this.repository = repository;
            this.text = text;
        }

        @Override
        protected ArrayList<String> doInBackground(Void... params) {
            ArrayList<String> names = new ArrayList<>();
            try {
                String answer = RequestTask.get("/search?q=", text);
                // No answer is treated as an empty array, so the list is emptied rather than kept.
                JSONArray found = new JSONArray(answer == null ? "[]" : answer);
                for (int i = 0; i < found.length(); i++) {
                    names.add(found.getString(i));
                }
            } catch (JSONException e) {
                // An unreadable answer lists nothing.
            }
            return names;
        }

        @Override
        protected void onPostExecute(ArrayList<String> names) {
            // Runs on the main thread, where the rows may be rebuilt.
            repository.setItems(names);
        }
    }
}
