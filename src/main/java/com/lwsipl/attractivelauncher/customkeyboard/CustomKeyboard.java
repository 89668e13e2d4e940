/*
 * Shows the launcher's own keyboard in place of the system one. A registered EditText turns off
 * the system keyboard and opens the panel on focus or click, and closes it when it loses focus.
 * The panel is added to the activity's content root the first time it is shown, and is hidden
 * after that, never removed. Key presses come back through onKey and edit whichever field was
 * shown last.
 */
package com.lwsipl.attractivelauncher.customkeyboard;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

/**
 * A keyboard drawn by the launcher at the bottom of its window. It shows while a field registered
 * with it has the focus and types into that field instead of the system keyboard.
 */
public final class CustomKeyboard implements KeyboardView.OnKeyboardActionListener {
    private final Activity activity;
    private final CustomKeyboardView2 panel;
    public final CustomKeyboardView1 keyboardView;
    /**
     * The field that receives keys. show() sets it, so onKey relies on show() having run first.
     */
    private EditText target;

    public CustomKeyboard(Activity activity, Context context, int layoutRes) {
        this.activity = activity;
        keyboardView = new CustomKeyboardView1(context);
        keyboardView.setKeyboard(new Keyboard(context, layoutRes));
        // Turns off the pop-up preview of the pressed key.
        keyboardView.setPreviewEnabled(false);
        keyboardView.setOnKeyboardActionListener(this);
        panel = new CustomKeyboardView2(context);
        // The content root is a FrameLayout, so this gravity keeps the panel at the bottom, full
        // width and as tall as the keys.
        panel.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        panel.addView(keyboardView);
        panel.setVisibility(View.GONE);
    }

    public void registerEditText(EditText editText) {
        // Stops the system keyboard from opening when the field gets focus.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                show((EditText) view);
            } else {
                panel.setVisibility(View.GONE);
            }
        });
        // A click on a field that already has focus fires no focus change, so this reopens the
        // panel after DONE has hidden it.
        editText.setOnClickListener(view -> show((EditText) view));
    }

    private void show(EditText editText) {
        target = editText;
        // A view may have only one parent, so the panel is added only when it has none. Later
        // calls just make it visible again.
        if (panel.getParent() == null) {
            ((ViewGroup) activity.findViewById(android.R.id.content)).addView(panel);
        }
        panel.setVisibility(View.VISIBLE);
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        Editable text = target.getText();
        int start = target.getSelectionStart();
        int end = target.getSelectionEnd();
        switch (primaryCode) {
            case Keyboard.KEYCODE_DELETE:
                // With a selection, delete removes the whole selection. Otherwise it removes the
                // one character before the cursor: "abc" with the cursor at 3 becomes "ab". At
                // position 0 nothing is removed.
                if (start != end) {
                    text.delete(start, end);
                } else if (start > 0) {
                    text.delete(start - 1, start);
                }
                break;
            case Keyboard.KEYCODE_DONE:
                panel.setVisibility(View.GONE);
                break;
            default:
                // Any other key code is used as a character and replaces the selection, or is
                // inserted at the cursor when there is none. For example, code 97 types "a".
                text.replace(start, end, String.valueOf((char) primaryCode));
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }
}
