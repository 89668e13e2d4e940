/*
 * Row holder for the notes list. A tap opens the add/edit dialog filled with the note's title and
 * description and records its id as the selected note. A long press builds a full-screen overlay
 * that asks whether to delete the note. Both handlers find the note in AppState.notes by
 * getItemPosition and reach the shared NoteDialogState through MenuAdapter.notesHost.target. In
 * the overlay, yes deletes through NoteActionListener action 0, while no and taps on the dim
 * background close it through DismissListener.
 */
package app.notes;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import app.util.AppState;
import app.util.UiUtils;
import app.music.MenuAdapter;
import recycler.BaseViewHolder;
import app.widget.IconView;

public final class NoteViewHolder extends BaseViewHolder implements View.OnClickListener, View.OnLongClickListener
{
    public TextView titleView;
    public TextView descriptionView;

    @Override
    public final void onClick(View view)
    {
        // The item position indexes the shared AppState.notes list, so that list must match the
        // adapter's current rows.
        NoteRecord noteRecord = (NoteRecord) AppState.notes.get(getItemPosition());
        int id = noteRecord.id;
        String title = noteRecord.title;
        // Hides the list and shows the add/edit dialog, prefilled with this note. Each EditText
        // is the first child of a RelativeLayout inside the wrapper view.
        String description = noteRecord.description;
        ((NotesScreen) AppState.notesPage.content).getShowNotesBV().setVisibility(View.GONE);
        ((NotesScreen) AppState.notesPage.content).getAddNotesDialogBV().setVisibility(View.VISIBLE);
        ((EditText) ((RelativeLayout) ((NotesScreen) AppState.notesPage.content).getTitleEditTextBV().getChildAt(0)).getChildAt(0)).setText(title);
        ((EditText) ((RelativeLayout) ((NotesScreen) AppState.notesPage.content).getDescriptionEditTextBV().getChildAt(0)).getChildAt(0)).setText(description);
        // Sets the global edit flag and records the note id on the shared dialog state, where
        // selectedNoteId is -1 until the first tap.
        AppState.editingNote = true;
        NoteDialogState dialogState = (NoteDialogState) MenuAdapter.notesHost.target;
        dialogState.selectedNoteId = id;
    }

    // Shows a confirmation overlay for deleting the long-pressed note.
    @Override
    public final boolean onLongClick(View view)
    {
        // Only the id is read here; it is passed to the yes button's NoteActionListener as extra.
        int id = ((NoteRecord) AppState.notes.get(getItemPosition())).id;
        NoteDialogState dialogState = (NoteDialogState) MenuAdapter.notesHost.target;
        Context context = dialogState.context;
        String themeColor = dialogState.themeColor;
        Typeface typeface = dialogState.typeface;
        int width = dialogState.width;
        // Every inset below is a multiple of margin, a fortieth of the dialog state width: width
        // 800 gives 20.
        int margin = width / 40;
        RelativeLayout screen = new RelativeLayout(context);
        screen.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Translucent black full-screen layer; tapping it closes the overlay.
        screen.setBackgroundColor(Color.parseColor("#D9000000"));
        screen.setOnClickListener(new DismissListener(0));
        // The dialog box is 3/4 of the state width, and its height is 3/4 of that: 800 gives 600
        // by 450.
        width = dialogState.width * 3 / 4;
        int height = width * 3 / 4;
        IconView deleteDialogView = new IconView(context, width, height, themeColor);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
        deleteDialogView.setLayoutParams(layoutParams);
        // The rule goes onto the params object the view already holds, and it still applies
        // because the view has not been laid out yet.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        deleteDialogView.setBackgroundColor(Color.TRANSPARENT);
        screen.addView(deleteDialogView);
        RelativeLayout titleView = new RelativeLayout(context);
        // Title strip: box width minus 8 margins by a fifth of the height, placed 4 margins in and
        // 5 margins down, so 440 by 90 at x 80, y 100 for a 600 by 450 box.
        layoutParams = new RelativeLayout.LayoutParams(width - margin * 8, height / 5);
        titleView.setLayoutParams(layoutParams);
        titleView.setBackgroundColor(Color.BLACK);
        titleView.setX(margin * 4);
        int offset = margin * 5;
        titleView.setY(offset);
        deleteDialogView.addView(titleView);
        TextView title = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        title.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setText(context.getResources().getString(R.string.delete_note));
        title.setTextColor(Color.WHITE);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setMaxLines(1);
        title.setGravity(Gravity.CENTER);
        UiUtils.styleText(title, 14, Launcher.instance.getFontScale(), Launcher.instance.textColor, typeface, Typeface.BOLD);
        titleView.addView(title);
        RelativeLayout buttonRow = new RelativeLayout(context);
        // Button row: box width minus 10 margins by a seventh of the height, at y = 3/4 height
        // minus half the title offset, so 400 by 64 at y 337-50 = 287.
        layoutParams = new RelativeLayout.LayoutParams(width - margin * 10, height / 7);
        buttonRow.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        buttonRow.setBackgroundColor(Color.TRANSPARENT);
        buttonRow.setY(3 * height / 4 - offset / 2);
        deleteDialogView.addView(buttonRow);
        RelativeLayout yesView = new RelativeLayout(context);
        // Each button takes half of what remains after 13 margins: (600-260)/2 = 170, which leaves
        // a 60-pixel gap between the two in the 400-wide row; the no button reuses this width.
        width = (width - margin * 13) / 2;
        layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesView.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        yesView.setBackgroundColor(Color.parseColor("#ff000000"));
        buttonRow.addView(yesView);
        UiUtils.setRoundedBackground(yesView, "80" + Launcher.instance.getThemeColor(), Launcher.instance.getThemeColor(), 2, 10);
        TextView yesText = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        yesText.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        yesText.setText(context.getResources().getString(R.string.yes));
        yesText.setTextColor(Color.WHITE);
        yesText.setEllipsize(TextUtils.TruncateAt.END);
        yesText.setMaxLines(1);
        yesText.setGravity(Gravity.CENTER);
        UiUtils.styleText(yesText, 12, Launcher.instance.getFontScale(), Launcher.instance.textColor, typeface, Typeface.NORMAL);
        yesView.addView(yesText);
        // Yes deletes the note with this id through action 0, which also closes the overlay and
        // refreshes the list.
        yesView.setOnClickListener(new NoteActionListener(id, 0, dialogState));
        RelativeLayout noView = new RelativeLayout(context);
        layoutParams = new RelativeLayout.LayoutParams(width, RelativeLayout.LayoutParams.MATCH_PARENT);
        noView.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        noView.setBackgroundColor(Color.parseColor("#ff000000"));
        buttonRow.addView(noView);
        UiUtils.setRoundedBackground(noView, "80" + Launcher.instance.getThemeColor(), Launcher.instance.getThemeColor(), 2, 10);
        TextView noText = new TextView(context);
        layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        noText.setLayoutParams(layoutParams);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        noText.setText(context.getResources().getString(R.string.no));
        noText.setTextColor(Color.WHITE);
        noText.setEllipsize(TextUtils.TruncateAt.END);
        noText.setMaxLines(1);
        noText.setGravity(Gravity.CENTER);
        UiUtils.styleText(noText, 12, Launcher.instance.getFontScale(), Launcher.instance.textColor, typeface, Typeface.NORMAL);
        noView.addView(noText);
        // No only closes the overlay, just as a tap on the dim background does.
        noView.setOnClickListener(new DismissListener(1));
        UiUtils.showOverlay(screen, "NOTES");
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public NoteViewHolder(View view)
    {
        super(view);
    }
}
