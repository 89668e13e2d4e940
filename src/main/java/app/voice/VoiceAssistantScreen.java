/*
 * Builds the voice assistant overlay: a dimmed full-screen layer holding a centred black card with
 * a mic icon and a status text. Each of these views is wired to a MicClickListener by a numeric
 * code. The screen is its own RecognitionListener, so the recogniser's results and errors both end
 * in endListening, which restores the idle mic and stops the pulse. open adds the screen through
 * UiUtils.showOverlay. Detaching it, by Back or by dismissOverlay, releases the animator, the
 * recogniser and the speech engine.
 */
package app.voice;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.speech.tts.TextToSpeech;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import java.util.ArrayList;

import app.math.DrawMath;
import app.util.UiUtils;

/**
 * The voice assistant screen laid over the launcher: a card with the mic button and a status line
 * that shows what the speech recogniser heard. A tap beside the card closes the screen, a tap on
 * the card shows the status line and a tap on the status line hides it.
 */
public final class VoiceAssistantScreen extends RelativeLayout implements RecognitionListener {
    public final Context context;
    public final Activity activity;
    public final TextToSpeech tts;
    public final ImageView micIcon;
    public final String micOnColor;
    public final String micOffColor = "FFFFFF";
    /**
     * endListening sets this back to false.
     */
    public boolean listening;
    public final TextView statusView;
    public final ObjectAnimator pulseAnimator;
    public final SpeechRecognizer recognizer;

    public VoiceAssistantScreen(Launcher launcher) {
        super(launcher);
        context = launcher;
        activity = launcher;
        tts = new TextToSpeech(launcher, status -> { });
        micOnColor = launcher.getThemeColor();
        recognizer = SpeechRecognizer.createSpeechRecognizer(launcher);
        // This recogniser's results and errors come back to this screen's own callbacks.
        recognizer.setRecognitionListener(this);
        setBackgroundColor(0xCC000000);
        // The outer layer has code 0 and the card code 3. Because the clickable card takes its own
        // taps, a tap on the card never counts as a tap beside it. The mic uses code 1 and the
        // status text code 4.
        setOnClickListener(new MicClickListener(this, 0));

        LinearLayout card = new LinearLayout(launcher);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(launcher.spacing * 4, launcher.spacing * 4, launcher.spacing * 4, launcher.spacing * 4);
        card.setBackgroundColor(Color.BLACK);
        card.setOnClickListener(new MicClickListener(this, 3));
        // Four fifths of the screen width (864 px on a 1080-px screen), as tall as its content.
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(launcher.screenWidth * 4 / 5, LayoutParams.WRAP_CONTENT);
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(card, cardParams);

        micIcon = new ImageView(launcher);
        micIcon.setImageDrawable(launcher.getResources().getDrawable(R.drawable.mic_off));
        DrawMath.tint(new StringBuilder("#"), micOffColor, micIcon);
        micIcon.setOnClickListener(new MicClickListener(this, 1));
        // A square a quarter of the screen width across.
        card.addView(micIcon, new LinearLayout.LayoutParams(launcher.screenWidth / 4, launcher.screenWidth / 4));
        // Scales up by 15 percent and back each second, repeating until ended or cancelled. It is
        // built here but never started here.
        pulseAnimator = ObjectAnimator.ofPropertyValuesHolder(micIcon,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, 1.15f, 1f),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, 1.15f, 1f));
        pulseAnimator.setDuration(1000);
        pulseAnimator.setRepeatCount(ObjectAnimator.INFINITE);

        statusView = new TextView(launcher);
        statusView.setGravity(Gravity.CENTER);
        statusView.setTextColor(Color.WHITE);
        statusView.setTypeface(launcher.getTypeface());
        statusView.setPadding(0, launcher.spacing * 4, 0, 0);
        statusView.setOnClickListener(new MicClickListener(this, 4));
        card.addView(statusView);
    }

    /** Lays a new voice assistant screen over the launcher; back or a tap beside it closes it. */
    public static VoiceAssistantScreen open(Launcher launcher) {
        VoiceAssistantScreen screen = new VoiceAssistantScreen(launcher);
        UiUtils.showOverlay(screen, "VOICE");
        return screen;
    }

    /**
     * Starts the given animator; the screen's own pulse is started only by callers.
     */
    public static void startAnimation(ObjectAnimator animator) {
        animator.start();
    }

    /** Closing the screen, by back or by a tap, frees the recogniser and the speech engine. */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The infinite pulse is stopped and the recogniser destroyed, so no animation frame or
        // recognition callback reaches the detached view.
        pulseAnimator.cancel();
        recognizer.destroy();
        tts.shutdown();
    }

    /** Back to idle after a stop tap or the recogniser's end: mic off, pulse stopped. */
    void endListening() {
        listening = false;
        // Swaps back to the off drawable and the off tint, so the icon looks idle whatever its on
        // state was.
        micIcon.setImageDrawable(getResources().getDrawable(R.drawable.mic_off));
        DrawMath.tint(new StringBuilder("#"), micOffColor, micIcon);
        // end, unlike cancel, jumps to the final values, which are scale 1, so the icon returns to
        // its normal size.
        pulseAnimator.end();
    }

    /** Shows the best match of what was heard; the recogniser has ended. */
    @Override
    public void onResults(Bundle results) {
        // RESULTS_RECOGNITION lists candidates best first, so index 0 is the best match.
        ArrayList<String> heard = results.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
        statusView.setText(heard.get(0));
        // Shows the line even if a tap had hidden it before.
        statusView.setVisibility(VISIBLE);
        endListening();
    }

    @Override
    public void onReadyForSpeech(Bundle params) {
    }

    @Override
    public void onBeginningOfSpeech() {
    }

    @Override
    public void onRmsChanged(float rmsdB) {
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
    }

    @Override
    public void onEndOfSpeech() {
    }

    /** The recogniser ended without a result, such as with no match or no recogniser. */
    @Override
    public void onError(int error) {
        // Every error code is handled alike, and the status line is left unchanged.
        endListening();
    }

    @Override
    public void onPartialResults(Bundle partialResults) {
    }

    @Override
    public void onEvent(int eventType, Bundle params) {
    }
}
