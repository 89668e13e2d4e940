/*
 * Draws a weather forecast panel: location, condition, a min and a max label, and four rows that
 * each hold a day name and a temperature range. All items are placed by percentages of the width
 * and height given at construction. loadPreferences reads every value from PreferenceStore and
 * builds the display strings, converting through UiUtils.toFahrenheit when the unit is not C.
 * onDraw only reads those strings, so loadPreferences, called directly or through reload, must run
 * before the labels hold anything but empty strings. The DialListener setters store their value
 * and redraw only while the view is attached.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import app.util.DelayedTask;
import com.lwsipl.attractivelauncher.R;
import app.math.DrawMath;
import listeners.DialListener;
import app.shape.GeometryUtils;
import app.util.PreferenceStore;
import app.util.UiUtils;

public final class ForecastView extends RelativeLayout implements DialListener {

    public final Context context;
    public final PreferenceStore prefs;

    public String unit = "";
    public String location = "";
    public String condition = "";
    /**
     * minLabel and maxLabel are full display lines built by loadPreferences, e.g. minText + " :
     * 5°C", while maxText and minText hold only the resource words.
     */
    public String minLabel = "";
    public String maxLabel = "";
    public String maxText = "";
    public String minText = "";

    public String dayOne = "";
    public String dayTwo = "";
    public String dayThree = "";
    public String dayFour = "";
    /**
     * Each range string is the day's max, a dash, then its min, followed by the unit, e.g.
     * "12-7°C".
     */
    public String rangeOne = "";
    public String rangeTwo = "";
    public String rangeThree = "";
    public String rangeFour = "";
    /**
     * In the non-C branch loadPreferences overwrites minTemp and maxTemp with their converted
     * values, so these fields then hold the displayed numbers rather than the stored ones.
     */
    public int minTemp;
    public int maxTemp;
    public int currentTemp;
    public Path path;
    public TextPaint textPaint;
    /**
     * Colour string, not display text: it comes from the constructor's color argument and from
     * setText, and onDraw passes it to DrawMath.applyColor.
     */
    public String text;
    public Typeface typeface;

    public Paint paint;
    /**
     * unitSize is width / 60 and scales strokes and text, e.g. width 600 gives unitSize 10, stroke
     * width 2.5 and text size 20.
     */
    public float width, height, unitSize;

    /**
     * Set by the attach and detach callbacks; the setters call invalidate only while it is true.
     */
    public boolean attached = false;

    public ForecastView(Context context, int w, int h, String color, Typeface typeface, PreferenceStore prefs){
        super(context);
        text = color;
        this.typeface = typeface;
        this.context = context;
        this.prefs = prefs;

        // If either dimension is zero, setup ends here, leaving paint, textPaint, path and the
        // size fields unset and maxText and minText empty; onDraw uses all of these.
        if (w == 0 || h == 0) return;

        height = h;
        width = w;
        unitSize = width / 60f;

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextAlign(Paint.Align.CENTER);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        // The labels in loadPreferences are built from these words, so they must be loaded before
        // that method runs.
        maxText = context.getResources().getString(R.string.max);
        minText = context.getResources().getString(R.string.min);
    }

    @Override
    public void setText(String text) {
        this.text = text;
        if (attached) invalidate();
    }

    @Override
    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        if (attached) invalidate();
    }

    /**
     * Refreshes the resource words and the day names; minLabel and maxLabel are not rebuilt here,
     * so new words appear in them only after the next loadPreferences.
     */
    @Override
    public void loadStrings() {
        Context context = this.context;
        maxText = context.getResources().getString(R.string.max);
        minText = context.getResources().getString(R.string.min);

        dayOne = UiUtils.getDayName(1);
        dayTwo = UiUtils.getDayName(2);
        dayThree = UiUtils.getDayName(3);
        dayFour = UiUtils.getDayName(4);

        if (attached) invalidate();
    }

    @Override
    public void reload() {
        loadPreferences();
        if (attached) invalidate();
    }

    /**
     * Reads every forecast value from the store and builds all display strings; "Clear", 5 and 10
     * are passed as the defaults for the condition, min and max keys.
     */
    public final void loadPreferences() {
        PreferenceStore prefs = this.prefs;

        unit = prefs.getTempUnit();
        location = prefs.getLocation();
        condition = prefs.getString(R.string.pref_key__temp_condition, "Clear");
        minTemp = prefs.getInt(R.string.pref_key__temp_min, 5);
        maxTemp = prefs.getInt(R.string.pref_key__temp_max, 10);
        currentTemp = prefs.getCurrentTemp();
        int firstMaxTemp = prefs.getFirstMaxTemp();
        int firstMinTemp = prefs.getFirstMinTemp();
        int secondMaxTemp = prefs.getSecondMaxTemp();
        int secondMinTemp = prefs.getSecondMinTemp();
        int thirdMaxTemp = prefs.getThirdMaxTemp();
        int thirdMinTemp = prefs.getThirdMinTemp();
        int fourMaxTemp = prefs.getFourthMaxTemp();
        int fourMinTemp = prefs.getFourthMinTemp();

        dayOne = UiUtils.getDayName(1);
        dayTwo = UiUtils.getDayName(2);
        dayThree = UiUtils.getDayName(3);
        dayFour = UiUtils.getDayName(4);

        // The unit is compared case-insensitively, and any other value, including null, takes the
        // conversion branch; both branches append the unit text as stored. Example in C: minTemp 5
        // gives minText + " : 5°C", and firstMax 12 with firstMin 7 gives "12-7°C".
        if ("C".equalsIgnoreCase(unit)) {
            minLabel = minText + " : " + minTemp + "°" + unit;
            maxLabel = maxText + " : " + maxTemp + "°" + unit;
            rangeOne = firstMaxTemp + "-" + firstMinTemp + "°" + unit;
            rangeTwo = secondMaxTemp + "-" + secondMinTemp + "°" + unit;
            rangeThree = thirdMaxTemp + "-" + thirdMinTemp + "°" + unit;
            rangeFour = fourMaxTemp + "-" + fourMinTemp + "°" + unit;
        } else {
            minTemp = UiUtils.toFahrenheit(minTemp);
            maxTemp = UiUtils.toFahrenheit(maxTemp);
            // minTemp and maxTemp are converted once, above; the labels show them as they are.
            minLabel = minText + " : " + minTemp + "°" + unit;
            maxLabel = maxText + " : " + maxTemp + "°" + unit;
            // Each day's max and min are converted separately, so a range reads converted max, a
            // dash, then converted min.
            rangeOne = UiUtils.toFahrenheit(firstMaxTemp) + "-" + UiUtils.toFahrenheit(firstMinTemp) + "°" + unit;
            rangeTwo = UiUtils.toFahrenheit(secondMaxTemp) + "-" + UiUtils.toFahrenheit(secondMinTemp) + "°" + unit;
            rangeThree = UiUtils.toFahrenheit(thirdMaxTemp) + "-" + UiUtils.toFahrenheit(thirdMinTemp) + "°" + unit;
            rangeFour = UiUtils.toFahrenheit(fourMaxTemp) + "-" + UiUtils.toFahrenheit(fourMinTemp) + "°" + unit;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // Posts a DelayedTask built with this view and 21, to run 350 ms later on a Handler bound
        // to the calling thread's looper.
        new Handler().postDelayed(new DelayedTask(this, 21), 350);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // offset is 10% of the height and spaces the four forecast rows, e.g. height 400 gives
        // offset 40, so the inline start point of the third divider is 160 + 80 = 240.
        float offset = (height * 10) / 100;

        // The stroke colour comes from the text field through DrawMath.applyColor; all four
        // dividers share this paint.
        DrawMath.applyColor(new StringBuilder("#"), this.text, paint);
        paint.setStrokeWidth(unitSize / 4);

        paint.setStyle(Paint.Style.STROKE);
        // Four horizontal dividers run from the right edge to 80% of the width, the first at 40%
        // of the height and each next one offset lower; they are gathered in one path and drawn
        // with a single drawPath.
        path.reset();
        DrawMath.moveToPercent(height, 40, 100, path, width);
        DrawMath.lineToPercent(height, 40, 100, path, width * 80 / 100);

        path.moveTo(width, GeometryUtils.percentPlus(height, 40, 100, offset));
        path.lineTo(width * 80 / 100, GeometryUtils.percentPlus(height, 40, 100, offset));

        // The start point is computed inline as 40% of the height plus two offsets, and the end
        // point through GeometryUtils.percentPlus with the same values.
        path.moveTo(width, (height * 40 / 100) + 2 * offset);
        path.lineTo(width * 80 / 100, GeometryUtils.percentPlus(height, 40, 100, 2 * offset));

        path.moveTo(width, (height * 40 / 100) + 3 * offset);
        path.lineTo(width * 80 / 100, GeometryUtils.percentPlus(height, 40, 100, 3 * offset));
        canvas.drawPath(path, paint);

        // Text is white, left-aligned and twice unitSize; the left alignment holds for the
        // location, the condition and the two labels.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(this.typeface);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setTextSize(unitSize * 2);
        textPaint.setColor(Color.WHITE);

        path.reset();
        // Each text line is placed by resetting the shared path to a horizontal segment and
        // drawing along it with no offsets: location at 80% of the height from 45% of the width,
        // condition at 84% from 55%.
        DrawMath.moveToPercent(height, 80, 100, path, width * 45 / 100);
        DrawMath.lineToPercent(height, 80, 100, path, width);
        canvas.drawTextOnPath(this.location, path, 0, 0, textPaint);

        path.reset();
        DrawMath.moveToPercent(height, 84, 100, path, width * 55 / 100);
        DrawMath.lineToPercent(height, 84, 100, path, width);
        canvas.drawTextOnPath(this.condition, path, 0, 0, textPaint);

        path.reset();
        // The min and max labels sit near the top, at 7.1% and 17% of the height, starting at 30%
        // and 40% of the width.
        DrawMath.moveToPercent(height, 7.1f, 100, path, width * 30 / 100);
        DrawMath.lineToPercent(height, 7.1f, 100, path, width * 80 / 100);
        canvas.drawTextOnPath(this.minLabel, path, 0, 0, textPaint);

        path.reset();
        DrawMath.moveToPercent(height, 17f, 100, path, width * 40 / 100);
        DrawMath.lineToPercent(height, 17f, 100, path, width * 80 / 100);
        canvas.drawTextOnPath(this.maxLabel, path, 0, 0, textPaint);

        // Center alignment puts each day name and range in the middle of the right-fifth segment
        // that matches its divider.
        textPaint.setTextAlign(Paint.Align.CENTER);

        path.reset();
        DrawMath.moveToPercent(height, 40, 100, path, width * 80 / 100);
        DrawMath.lineToPercent(height, 40, 100, path, width * 100 / 100);

        // Vertical offsets place the day name 3% and its range 8% of the height below the divider,
        // e.g. 12 and 32 pixels for height 400.
        canvas.drawTextOnPath(this.dayOne, path, 0, 3 * height / 100, textPaint);
        canvas.drawTextOnPath(this.rangeOne, path, 0, 8 * height / 100, textPaint);

        path.reset();
        // Rows two to four repeat the first, with the segment moved down by one, two and three
        // offsets.
        path.moveTo(width * 80 / 100, GeometryUtils.percentPlus(height, 40, 100, offset));
        path.lineTo(width * 100 / 100, GeometryUtils.percentPlus(height, 40, 100, offset));
        canvas.drawTextOnPath(this.dayTwo, path, 0, 3 * height / 100, textPaint);
        canvas.drawTextOnPath(this.rangeTwo, path, 0, 8 * height / 100, textPaint);


        path.reset();
        path.moveTo(width * 80 / 100, GeometryUtils.percentPlus(height, 40, 100, 2 * offset));
        path.lineTo(width * 100 / 100, GeometryUtils.percentPlus(height, 40, 100, 2 * offset));
        canvas.drawTextOnPath(this.dayThree, path, 0, 3 * height / 100, textPaint);
        canvas.drawTextOnPath(this.rangeThree, path, 0, 8 * height / 100, textPaint);


        path.reset();
        path.moveTo(width * 80 / 100, GeometryUtils.percentPlus(height, 40, 100, 3 * offset));
        path.lineTo(width * 100 / 100, GeometryUtils.percentPlus(height, 40, 100, 3 * offset));
        canvas.drawTextOnPath(this.dayFour, path, 0, 3 * height / 100, textPaint);
        canvas.drawTextOnPath(this.rangeFour, path, 0, 8 * height / 100, textPaint);
    }
}
