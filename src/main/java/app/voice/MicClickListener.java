package app.voice;

import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import compat.PermissionHelper;
import graphics.DrawMath;
import support.PermissionRequester;

// Click handler for the voice assistant screen; the action picks what a click does.
public final class MicClickListener implements View.OnClickListener {
    /**
     * Fixed at construction, so each listener instance always performs the same action.
     */
    public final int action;
    public final VoiceAssistantScreen screen;

    public MicClickListener(VoiceAssistantScreen screen, int action) {
        this.action = action;
        this.screen = screen;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        VoiceAssistantScreen screen = this.screen;
        switch (action) {
            case 0:
                throw new NullPointerException();
            case 1:
                if (screen.listening) {
                    screen.listening = false;
                    screen.micIcon.setImageDrawable(Launcher.instance.getResources().getDrawable(R.drawable.mic_off));
                    DrawMath.tint(new StringBuilder("#"), screen.micOffColor, screen.micIcon);
                    throw new NullPointerException();
                } else if (PermissionHelper.checkSelfPermission(screen.context, "android.permission.RECORD_AUDIO") == 0) {
                    throw new NullPointerException();
                } else {
                    // 23 is the request code the permission result is delivered with. The state
                    // below flips to listening without waiting for that result.
                    PermissionRequester.requestPermissions(screen.activity, new String[]{"android.permission.RECORD_AUDIO"}, 23);
                    if (screen.tts != null) {
                        // Queue mode 0 is QUEUE_FLUSH, dropping any pending speech. Skipped when
                        // no TextToSpeech engine is set.
                        screen.tts.speak("Thanks for having me.", 0, null);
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
                screen.statusView.setVisibility(View.VISIBLE);
                break;
            // Every action other than 0 to 3 hides the status view.
            default:
                screen.statusView.setVisibility(View.GONE);
                break;
        }
    }
}
