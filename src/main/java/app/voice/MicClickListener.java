/*
 * Routes clicks on the voice assistant screen by an integer action fixed at construction, reading
 * and changing the screen's shared fields. Action 1 toggles listening using the screen's
 * recogniser, mic icon, tint and pulse animation. Action 3 shows the status view, action 2 does
 * nothing, and any other value except 0 hides the status view.
 */
package app.voice;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.speech.RecognizerIntent;
import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import app.math.DrawMath;
import app.util.UiUtils;

// Click handler for the voice assistant screen; the action picks what a click does.
public final class MicClickListener implements View.OnClickListener {
    /**
     * Chooses the branch in onClick; any value outside 0 to 3, negatives included, falls to the
     * default branch.
     */
    public final int action;
    public final VoiceAssistantScreen screen;

    public MicClickListener(VoiceAssistantScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Closing the screen also frees its recogniser.
            case 0:
                UiUtils.dismissOverlay();
                break;
            case 1:
                // This flag makes action 1 a toggle: a click while listening ends the session, and
                // endListening runs before the recogniser is stopped.
                if (screen.listening) {
                    screen.endListening();
                    screen.recognizer.stopListening();
                } else if (ContextCompat.checkSelfPermission(screen.context, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
                    screen.recognizer.startListening(new Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH));
                    screen.listening = true;
                    screen.micIcon.setImageDrawable(Launcher.instance.getResources().getDrawable(R.drawable.mic_on));
                    DrawMath.tint(new StringBuilder("#"), screen.micOnColor, screen.micIcon);
                    VoiceAssistantScreen.startAnimation(screen.pulseAnimator);
                } else {
                    // The result of this request arrives at the activity with request code 23.
                    // This branch then sets the listening flag, icon and animation without calling
                    // startListening.
                    ActivityCompat.requestPermissions(screen.activity, new String[]{Manifest.permission.RECORD_AUDIO}, 23);
                    if (screen.tts != null) {
                        // QUEUE_FLUSH drops any pending speech. The greeting is skipped when
                        // no TextToSpeech engine is set.
                        screen.tts.speak("Thanks for having me.", TextToSpeech.QUEUE_FLUSH, null);
                    }
                    screen.listening = true;
                    screen.micIcon.setImageDrawable(Launcher.instance.getResources().getDrawable(R.drawable.mic_on));
                    DrawMath.tint(new StringBuilder("#"), screen.micOnColor, screen.micIcon);
                    VoiceAssistantScreen.startAnimation(screen.pulseAnimator);
                }
                break;
            case 2:
                break;
            case 3:
                // Action 3 and the default branch are counterparts on the same view.
                screen.statusView.setVisibility(View.VISIBLE);
                break;
            default:
                screen.statusView.setVisibility(View.GONE);
                break;
        }
    }
}
