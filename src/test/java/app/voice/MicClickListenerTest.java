/*
 * Opens the voice assistant screen over a started launcher and drives its mic icon, status text
 * and card by clicks. Results are read through Robolectric shadows of the activity, the
 * text-to-speech engine and the speech recognizer. Each test gets a fresh launcher and screen from
 * the setup method. The mic's state is read both from the listening flag and from the drawable
 * resource the icon was last built from.
 */
package app.voice;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.speech.SpeechRecognizer;
import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MicClickListenerTest {
    private Launcher launcher;
    private VoiceAssistantScreen screen;

    @Before
    public void open() {
        launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        screen = VoiceAssistantScreen.open(launcher);
    }

    /**
     * Resource id the icon's current drawable was created from, so mic_on and mic_off can be told
     * apart.
     */
    private int micDrawable() {
        return shadowOf(screen.micIcon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void withoutPermissionTheMicAsksGreetsAndShowsOn() {
        // With RECORD_AUDIO not granted, one click requests that single permission and still
        // speaks a greeting and switches the icon on.
        screen.micIcon.performClick();
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(launcher).getLastRequestedPermission().requestedPermissions);
        assertEquals("Thanks for having me.", shadowOf(screen.tts).getLastSpokenText());
        assertTrue(screen.listening);
        assertEquals(R.drawable.mic_on, micDrawable());
    }

    @Test
    public void withPermissionATapStartsRecognitionThatEndsByResultErrorOrASecondTap() {
        shadowOf(launcher).grantPermissions(Manifest.permission.RECORD_AUDIO);
        screen.micIcon.performClick();
        // The recognizer's shadow records the last intent passed to it, so a later start can be
        // told apart by identity.
        ShadowSpeechRecognizer recognizer = Shadow.extract(screen.recognizer);
        Intent first = recognizer.getLastRecognizerIntent();
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, first.getAction());
        assertEquals(R.drawable.mic_on, micDrawable());

        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Arrays.asList("hello there")));
        recognizer.triggerOnResults(results);
        assertEquals("hello there", screen.statusView.getText().toString());
        assertEquals(R.drawable.mic_off, micDrawable());

        // After a result one tap starts a new recognition.
        screen.micIcon.performClick();
        assertNotSame(first, recognizer.getLastRecognizerIntent());
        assertTrue(screen.listening);

        // An error ends listening as a result does, but the last recognised text stays on screen.
        recognizer.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertFalse(screen.listening);
        assertEquals(R.drawable.mic_off, micDrawable());
        assertEquals("hello there", screen.statusView.getText().toString());

        // Two taps in a row start and then stop recognition, ending with listening off and the off
        // icon.
        screen.micIcon.performClick();
        screen.micIcon.performClick();
        assertFalse(screen.listening);
        assertEquals(R.drawable.mic_off, micDrawable());
    }

    @Test
    public void theStatusHidesOnItsTapAndShowsOnACardTap() {
        // Hiding goes through the status view's own click; showing goes through its direct parent,
        // the card.
        screen.statusView.performClick();
        assertEquals(View.GONE, screen.statusView.getVisibility());
        ((View) screen.statusView.getParent()).performClick();
        assertEquals(View.VISIBLE, screen.statusView.getVisibility());
    }

    @Test
    public void aTapBesideTheCardClosesTheScreenAndFreesTheRecogniser() {
        // A click on the screen view itself, outside the card, must detach it from its parent and
        // destroy the recognizer it created.
        screen.performClick();
        assertNull(screen.getParent());
        assertTrue(((ShadowSpeechRecognizer) Shadow.extract(screen.recognizer)).isDestroyed());
    }
}
