/*
 * Custom bar view whose state is progress: touch code calls setProgressAt, onDraw shows the bar,
 * and a finished drag sends the rounded value to IconPaddingListener. borderPaint, bounds,
 * labelPaint and valuePaint are public and must be set before the first draw.
 */
package app.theme;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.view.View;

/**
 * A bar for the icon padding: the filled part shows progress (0 to 1 of MAX_PADDING), with a
 * label on the left and the value in the middle. LauncherPagerAdapter sets its paints.
 */
public final class IconPaddingPicker extends View {
    public static final int MAX_PADDING = 100;
    /**
     * A fraction from 0 to 1; the integer value is progress times MAX_PADDING.
     */
    public float progress;
    public Paint borderPaint;
    public RectF bounds;
    public TextPaint labelPaint;
    public TextPaint valuePaint;
    private IconPaddingListener listener;

    public IconPaddingPicker(Context context) {
        super(context);
    }

    public void setIconPaddingValue(int padding) {
        // A padding of 30 gives a progress of 0.3.
        progress = (float) padding / MAX_PADDING;
        invalidate();
    }

    public int getIconPaddingValue() {
        // Rounds, so a progress of 0.304 gives 30.
        return Math.round(progress * MAX_PADDING);
    }

    public void setOnIconPaddingChange(IconPaddingListener listener) {
        this.listener = listener;
    }

    /** Sets the value at touch x; a final value also goes to the listener. */
    public void setProgressAt(float x, boolean done) {
        // Clamped to the bar: on a 400-wide bar, x 120 gives 0.3 and x -20 gives 0.
        progress = Math.max(0f, Math.min(1f, x / getWidth()));
        invalidate();
        if (done && listener != null) {
            listener.onIconPaddingChange(getIconPaddingValue());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Inset by the stroke width so the border stays inside the view.
        float inset = borderPaint.getStrokeWidth();
        bounds.set(inset, inset, getWidth() - inset, getHeight() - inset);
        canvas.drawRect(bounds, borderPaint);
        // The fill reuses borderPaint at alpha 80; style and alpha then go back to stroke and 255
        // for the next frame's border.
        borderPaint.setStyle(Paint.Style.FILL);
        borderPaint.setAlpha(80);
        canvas.drawRect(bounds.left, bounds.top, bounds.left + bounds.width() * progress, bounds.bottom, borderPaint);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setAlpha(255);
        // Setting the baseline a third of the text size below the middle roughly centres the text
        // vertically.
        float baseline = getHeight() / 2f + labelPaint.getTextSize() / 3;
        canvas.drawText("Icon padding", inset * 4, baseline, labelPaint);
        // Where the value sits around width / 2 depends on valuePaint's alignment.
        canvas.drawText(String.valueOf(getIconPaddingValue()), getWidth() / 2f, baseline, valuePaint);
    }
}
