/*
 * Tests the notes screen end to end. Each test starts the launcher, opens notes from the widget
 * page, and works through its buttons, list rows and the delete prompt. State is read from the
 * views, from the NotesScreen kept in AppState.notesPage, and from the TAB_NOTES table of the
 * database held by the NoteDialogState in MenuAdapter.notesHost. Helpers find views by walking the
 * tree, and the main looper is idled after actions whose effects are posted.
 */
package app.notes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.DatabaseUtils;
import android.inputmethodservice.Keyboard;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;
import com.lwsipl.attractivelauncher.customkeyboard.CustomKeyboardView1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.home.ClickHandler;
import app.music.MenuAdapter;
import app.util.AppState;

@RunWith(RobolectricTestRunner.class)
public class NotesScreenTest {
    private Launcher launcher;
    private NotesScreen screen;

    /** Starts the launcher, moves to the widget page and taps its notes button. */
    private void openNotes() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        // Page 1 holds the widget container. The notes button is found there as the view whose
        // ClickHandler has action id 3.
        launcher.pager.setCurrentItem(1);
        idle();
        find(launcher.homeManager.widgetContainer, v -> shadowOf(v).getOnClickListener() instanceof ClickHandler
                && ((ClickHandler) shadowOf(v).getOnClickListener()).actionId == 3).performClick();
        idle();
        // The screen is read only after the click, since opening notes is what sets the page
        // content.
        screen = (NotesScreen) AppState.notesPage.content;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Searches depth-first, parent before children, and returns the first match or null when none
     * matches.
     */
    private static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), test);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static EditText input(RelativeLayout field) {
        // Each field wraps a RelativeLayout whose first child is the EditText; this always reads
        // child 0 of the field.
        return (EditText) ((RelativeLayout) field.getChildAt(0)).getChildAt(0);
    }

    private void typeAndSave(String title, String description) {
        input(screen.getTitleEditTextBV()).setText(title);
        input(screen.getDescriptionEditTextBV()).setText(description);
        screen.getSaveNoteButtonBV().performClick();
        idle();
    }

    private void addNote(String title, String description) {
        // The start button is visible only while there are no notes, so later notes are added from
        // the heading button.
        RelativeLayout button = screen.getAddNoteStartButtonBV().getVisibility() == View.VISIBLE
                ? screen.getAddNoteStartButtonBV() : screen.getAddNoteHeadingButtonBV();
        button.performClick();
        assertEquals(View.VISIBLE, screen.getAddNotesDialogBV().getVisibility());
        typeAndSave(title, description);
    }

    private RecyclerView list() {
        return (RecyclerView) find(screen.getShowNotesBV(), v -> v instanceof RecyclerView);
    }

    private String rowTitle(int row) {
        return ((TextView) ((ViewGroup) list().getChildAt(row)).getChildAt(0)).getText().toString();
    }

    private long storedNotes() {
        NoteDialogState state = (NoteDialogState) MenuAdapter.notesHost.target;
        // Counts stored rows directly, independent of what the list shows.
        return DatabaseUtils.queryNumEntries(state.dbHelper.database, "TAB_NOTES");
    }

    /** The overlay's button labelled with the given text. */
    private View overlayButton(String label) {
        View root = launcher.findViewById(android.R.id.content);
        // Matches the TextView with the label and returns its parent, the view that carries the
        // click.
        return (View) find(root, v -> v instanceof TextView && label.contentEquals(((TextView) v).getText())).getParent();
    }

    private View overlay() {
        // The delete prompt is found by its NOTES tag; null means it is closed.
        return launcher.findViewById(android.R.id.content).findViewWithTag("NOTES");
    }

    @Test
    public void addsTwoNotesThroughTheDialog() {
        openNotes();
        assertEquals(View.VISIBLE, launcher.homeManager.alternatePanel.getVisibility());
        assertEquals(View.VISIBLE, screen.getAddNoteStartButtonBV().getVisibility());
        addNote("Milk", "two litres");
        addNote("Call", "dentist");
        assertEquals(View.VISIBLE, screen.getShowNotesBV().getVisibility());
        assertEquals(View.GONE, screen.getAddNoteStartButtonBV().getVisibility());
        assertEquals(2, list().getChildCount());
        assertEquals("Milk", rowTitle(0));
        assertEquals("Call", rowTitle(1));
        assertEquals("dentist", ((TextView) ((ViewGroup) list().getChildAt(1)).getChildAt(1)).getText().toString());
    }

    @Test
    public void tappedNoteIsChangedNotAdded() {
        openNotes();
        addNote("Milk", "two litres");
        list().getChildAt(0).performClick();
        // Tapping a row opens the dialog already filled with that note, here its description.
        assertEquals("two litres", input(screen.getDescriptionEditTextBV()).getText().toString());
        typeAndSave("Bread", "one loaf");
        assertEquals(1, list().getChildCount());
        assertEquals("Bread", rowTitle(0));
        // The save updated the existing row instead of inserting a new one.
        assertEquals(1, storedNotes());
        // The next note from the add button is a new one again.
        addNote("Call", "dentist");
        assertEquals(2, storedNotes());
    }

    @Test
    public void descriptionAfterPagesRebuildIsTheOneSaved() {
        openNotes();
        // A theme colour pick rebuilds the pages; the notes screen and its fields are reused.
        launcher.rebuildPages();
        idle();
        screen.getAddNoteStartButtonBV().performClick();
        // The description drawn on top, the one a tap reaches, is the one that save reads.
        RelativeLayout field = screen.getDescriptionEditTextBV();
        // After a rebuild the field may hold more than one child. The EditText that input reads
        // must be the one inside the last, topmost child.
        assertSame(input(field), ((ViewGroup) field.getChildAt(field.getChildCount() - 1)).getChildAt(0));
    }

    @Test
    public void longPressNoKeepsYesDeletes() {
        openNotes();
        addNote("Milk", "two litres");
        addNote("Call", "dentist");
        list().getChildAt(0).performLongClick();
        // No closes the prompt. Next, a tap on the prompt's own background closes it too, and
        // neither action deletes.
        overlayButton("No").performClick();
        assertNull(overlay());
        list().getChildAt(0).performLongClick();
        overlay().performClick();
        assertNull(overlay());
        assertEquals(2, storedNotes());

        list().getChildAt(0).performLongClick();
        overlayButton("Yes").performClick();
        idle();
        assertNull(overlay());
        assertEquals(1, list().getChildCount());
        assertEquals("Call", rowTitle(0));
        assertEquals(1, storedNotes());

        list().getChildAt(0).performLongClick();
        overlayButton("Yes").performClick();
        idle();
        assertEquals(0, storedNotes());
        // Deleting the last note hides the list and brings back the start button.
        assertEquals(View.GONE, screen.getShowNotesBV().getVisibility());
        assertEquals(View.VISIBLE, screen.getAddNoteStartButtonBV().getVisibility());
    }

    @Test
    public void yesOnANoteAlreadyGoneDeletesNothing() {
        openNotes();
        addNote("Milk", "two litres");
        addNote("Call", "dentist");
        list().getChildAt(0).performLongClick();
        NoteDialogState state = (NoteDialogState) MenuAdapter.notesHost.target;
        // Removes Milk from the table behind the open prompt, so Yes finds its note already gone.
        state.dbHelper.database.execSQL("delete from TAB_NOTES where TITLE = ?", new Object[]{"Milk"});
        overlayButton("Yes").performClick();
        idle();
        assertNull(overlay());
        // Only Call remains, so Yes removed nothing further.
        assertEquals(1, storedNotes());
        assertEquals("Call", rowTitle(0));
    }

    @Test
    public void backPressClosesThePromptFirst() {
        openNotes();
        addNote("Milk", "two litres");
        list().getChildAt(0).performLongClick();
        // Back closes the prompt but leaves the notes panel open and the note stored.
        launcher.onBackPressed();
        assertNull(overlay());
        assertEquals(View.VISIBLE, launcher.homeManager.alternatePanel.getVisibility());
        assertEquals(1, storedNotes());
    }

    @Test
    public void customKeyboardTypesIntoTheFocusedField() {
        Context app = RuntimeEnvironment.getApplication();
        // The custom keyboard preference is written before the launcher starts, so the notes
        // fields pick it up.
        app.getSharedPreferences("launcher", 0).edit()
                .putBoolean(app.getString(R.string.pref_key__custom_keyboard), true).commit();
        openNotes();
        screen.getAddNoteStartButtonBV().performClick();
        EditText title = input(screen.getTitleEditTextBV());
        assertTrue(title.requestFocus());
        idle();
        CustomKeyboardView1 keys = (CustomKeyboardView1) find(launcher.findViewById(android.R.id.content), v -> v instanceof CustomKeyboardView1);
        assertTrue(keys.isShown());
        Keyboard.Key q = keys.getKeyboard().getKeys().get(0);
        // The touch point is the key's centre, offset by the keyboard's padding, because key
        // coordinates are relative to the padded area.
        float x = keys.getPaddingLeft() + q.x + q.width / 2f;
        float y = keys.getPaddingTop() + q.y + q.height / 2f;
        long now = SystemClock.uptimeMillis();
        // A down and an up 50 ms later at the same point form a tap on the first key.
        keys.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        keys.onTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        assertEquals("q", title.getText().toString());
        // The field no longer shows the system soft keyboard on focus.
        assertFalse(title.getShowSoftInputOnFocus());
    }
}
