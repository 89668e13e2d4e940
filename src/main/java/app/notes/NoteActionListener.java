/*
 * Runs one job per click, chosen by action. extra serves as a note sequence number, a list index
 * or an animation number. target is cast to the type that job needs: NoteDialogState,
 * NoteRepository or PagerFragment. Each branch casts target without checking its type, so the
 * target passed in must match the action.
 */
package app.notes;

import android.database.Cursor;
import android.view.View;

import com.lwsipl.attractivelauncher.R;

import java.util.Timer;

import app.util.AppState;
import app.util.DelayedTask;
import app.util.UiUtils;
import database.NotesDbHelper;
import pager.AutoScrollTask;
import pager.PagerAdapter;
import pager.PagerFragment;
import intervals.IntervalUtils;
import tasks.NoteRepository;
import tasks.RequestTask;
import views.PagerView;

public final class NoteActionListener implements View.OnClickListener
{
    public final int action;
    public final Object target;
    public final int extra;

    /**
     * Arguments arrive in the order extra, action, target, which differs from the field order.
     */
    public NoteActionListener( int extra, int action, Object obj)
    {
        this.action = action;
        this.target = obj;
        this.extra = extra;
    }

    // 0 deletes a note, 2 changes the pager animation, the others start a request task.
    @Override 	// android.view.View.OnClickListener
    public final void onClick(View view) {
        String seq = null;
        switch (this.action) {
            case 0:
                NoteDialogState dialogState = (NoteDialogState) target;
                NotesDbHelper databaseHelper = dialogState.dbHelper;
                String[] columns = new String[]{"NOTES_SEQ"};

                // Distinct query for rows with that sequence; the loop keeps the last value read,
                // so seq stays null when no row matches and the delete is skipped.
                Cursor cursor = databaseHelper.database.query(true, "TAB_NOTES", columns, IntervalUtils.concat("NOTES_SEQ=", extra), null, null, null, null, null);
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                       seq = cursor.getString(0);
                    cursor.moveToNext();
                }
                if (seq != null) {
                    String sql = IntervalUtils.concat("delete from TAB_NOTES where NOTES_SEQ =", extra);
                    databaseHelper.database.execSQL(sql);
                }

                cursor.close();
                // Reloads AppState.notes from the database after the delete, so the size check
                // below sees the new count.
                dialogState.dbHelper.loadNotes(AppState.notes);
                UiUtils.dismissOverlay();
                // With no notes left, the list is hidden and the add-note start button is shown in
                // its place.
                if (AppState.notes.size() == 0) {
                    ((NotesScreen) AppState.notesPage.content).getShowNotesBV().setVisibility(View.GONE);
                    ((NotesScreen) AppState.notesPage.content).getAddNoteStartButtonBV().setVisibility(View.VISIBLE);
                }
                dialogState.adapter.refresh();
                return;
            case 1:
                NoteRepository noteRepository = (NoteRepository) target;
                // Requests the string at index extra of the repository items with mode 0; the
                // default branch uses mode 1.
                new RequestTask(noteRepository, (String) noteRepository.items.get(extra), 0).execute();
                return;
            case 2:
                PagerFragment pagerFragment = (PagerFragment) target;
                pagerFragment.adapter = new PagerAdapter();
                PagerView pagerView = PagerFragment.pager;
                pagerView.setAdapter(pagerFragment.adapter);
                pagerFragment.animationNumber = extra;
                      pagerFragment.animationChanged = true;
                // The number is saved first, so the read below, with a default of 9, returns
                // extra.
                pagerFragment.preferences.setInt(R.string.pref_key__pager_animation_number, extra);
                if (pagerView != null) {
                    // Clearing and setting the adapter again rebinds the pager's pages.
                    pagerView.setAdapter(null);
                    pagerView.setAdapter(pagerFragment.adapter);
                }
                pagerView.setPageAnimation(UiUtils.getPageTransformer(pagerFragment.preferences.getInt(R.string.pref_key__pager_animation_number, 9)));
                pagerFragment.updateSelection(extra);
                PagerFragment.scrollPosition = 0;
                DelayedTask scrollRunnable = new DelayedTask(pagerFragment, 16);
                Timer timer = new Timer();
                // AutoScrollTask first runs after 200 ms and then every 1000 ms, and it receives
                // the timer as well.
                timer.schedule(new AutoScrollTask(scrollRunnable, timer), 200, 1000);
                return;
            default:
                NoteRepository repository = (NoteRepository) target;
                new RequestTask(repository, (String) repository.items.get(extra), 1).execute();
                return;
        }
    }
}
