/*
 * Draws a battery readout: a leader line ending in a dot, plus three text labels laid along paths
 * (a title, the percentage, and a charging or discharging message). refreshBatteryLevel stores the
 * capacity and charging state in level, levelText and activeText, and onDraw renders those values.
 * Attaching sets attached and schedules a DelayedTask built from this view and 18 to run 350 ms
 * later; detaching clears the flag. onDraw only reads the paints, path, typeface, color and size
 * fields, so they must be set before the first draw.
 */
package app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.os.BatteryManager;
import android.os.Handler;
import android.text.TextPaint;
import android.widget.RelativeLayout;

import com.lwsipl.attractivelauncher.Launcher;
import app.draw.ArcPaths;
import app.util.DelayedTask;
import app.util.UiUtils;
import views.IconWidget;

public final class BatteryView extends RelativeLayout implements IconWidget {
    public static final int DEFAULT_LEVEL = 0;
    public int width, height;
    public Paint paint;
    public TextPaint textPaint;
    public boolean attached = false;
    public Path path;
    public int level = DEFAULT_LEVEL;
    public int size, innerWidth, strokeWidth;
    public String colorHex;
    public Context context;
    public String chargingText, dischargingText, titleText, levelText, activeText;
    public Typeface typeface;
    public float touchX;

    public BatteryView(Context context) {
        super(context);
    }

    public final void refreshBatteryLevel() {
        Context context = Launcher.appContext;
        // Falls back to 50% when the level cannot be read
        float batteryLevel = 50.0F;
        // If the app context is null, or the service lookup or property read throws, the value
        // stays at 50. A capacity of 73 gives level 73 and levelText "73%".
        if (context != null) {
            try {
                batteryLevel = ((BatteryManager) context.getSystemService(Context.BATTERY_SERVICE)).getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY);
            } catch (Exception ignored) {
            }
        }
        level = (int) batteryLevel;
        levelText = level + "%";
        if (UiUtils.isCharging()) {
            activeText = chargingText;
        } else {
            activeText = dischargingText;
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        attached = true;
        // new Handler() binds to the looper of the calling thread, which is the UI thread here, so
        // the task runs on that thread after the delay.
        new Handler().postDelayed(new DelayedTask(this, 18), 350L);
    }

    @Override
    public final void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth / 2);
        paint.setColor(Color.parseColor("#" + colorHex));
        // Example with width 600, height 200 and strokeWidth 8: the first segment climbs from
        // (560, 200) to (500, 100). The second runs left at y 100 to innerWidth / 2, where the dot
        // of radius strokeWidth is filled.
        canvas.drawLine(width - strokeWidth * 5, height, width - width / 6, (height / 2), paint);
        canvas.drawLine(width - width / 6, (height / 2), innerWidth / 2, height / 2, paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(innerWidth / 2, height / 2, strokeWidth, paint);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Integer percentage: a size of 250 gives 30 px text.
        textPaint.setTextSize(size * 12 / 100);
        textPaint.setColor(Color.WHITE);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setStrokeWidth(strokeWidth / 4);
        textPaint.setTypeface(typeface);
        // Each label path comes from the ArcPaths helpers, given width and percent pairs 35/60,
        // 60/80 and 35/80. The title and level sit at y = 20% of size, and the state text sits at
        // 37%; size 250 gives 50 and 92.
        path.lineTo(ArcPaths.moveToNext(path, ArcPaths.resetAt(path, width, 35, 100), size * 20 / 100, width, 60, 100), size * 20 / 100);
        // This local shadows the field so that the colon is added only to the drawn copy.
        String titleText = this.titleText + ":";
        canvas.drawTextOnPath(titleText, path, 0, 0, textPaint);
        path.lineTo(ArcPaths.moveToNext(path, ArcPaths.resetAt(path, width, 60, 100), size * 20 / 100, width, 80, 100), size * 20 / 100);
        canvas.drawTextOnPath(levelText, path, 0, 0, textPaint);
        path.lineTo(ArcPaths.moveToNext(path, ArcPaths.resetAt(path, width, 35, 100), size * 37 / 100, width, 80, 100), size * 37 / 100);
        canvas.drawTextOnPath(activeText, path, 0, 0, textPaint);
    }
}
