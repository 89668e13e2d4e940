/*
 * Base view for drawn app icons. onSizeChanged fixes the icon square, and subclasses draw inside
 * it using the shared paint, path and shaders. drawIcon picks one of the three abstract draws from
 * AppInfo.style, and sets up the paint first for the solid and outline styles. The gradient
 * helpers build shaders from the two hex colours, and a subclass calls them once it knows its
 * coordinates.
 */
package icons;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;

/**
 * Base of the drawn app icons: a square of iconSize centred in the view, drawn in the style the
 * AppInfo names by the subclass's background, foreground or outline.
 */
public abstract class BaseIcon extends View {
    public final AppInfo appInfo;
    public final String color;
    public final String secondaryColor;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path path = new Path();
    public final RectF bounds = new RectF();
    public float iconSize;
    public float unit;
    public Shader shader;
    public Shader secondaryShader;

    public BaseIcon(Context context, AppInfo appInfo) {
        super(context);
        this.appInfo = appInfo;
        this.color = appInfo.color;
        this.secondaryColor = appInfo.secondaryColor;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A tenth of the shorter side is left around the icon for its strokes.
        iconSize = Math.min(w, h) * 0.8F;
        // Centres the square. For example, with w = 100 and h = 120, iconSize is 80 and bounds are
        // (10, 20, 90, 100).
        bounds.set((w - iconSize) / 2, (h - iconSize) / 2, (w + iconSize) / 2, (h + iconSize) / 2);
    }

    /** Gradient from the secondary colour to the colour. */
    public final void initGradient(float x0, float y0, float x1, float y1, float start, float end) {
        // The two stop positions pair with the two colours, so start and end must be fractions in
        // order. CLAMP repeats the end colours beyond the line.
        shader = new LinearGradient(x0, y0, x1, y1, new int[]{parse(secondaryColor), parse(color)}, new float[]{start, end}, Shader.TileMode.CLAMP);
    }

    /** Gradient from the colour to the secondary colour. */
    public final void initSecondaryGradient(float x0, float y0, float x1, float y1, float start, float end) {
        secondaryShader = new LinearGradient(x0, y0, x1, y1, new int[]{parse(color), parse(secondaryColor)}, new float[]{start, end}, Shader.TileMode.CLAMP);
    }

    private static int parse(String hex) {
        return Color.parseColor("#" + hex);
    }

    public abstract void drawBackground(Canvas canvas);

    public abstract void drawForeground(Canvas canvas);

    public abstract void drawOutline(Canvas canvas);

    /** Draws the icon in its style. */
    public final void drawIcon(Canvas canvas) {
        switch (appInfo.style) {
            // The gradient style gets no paint setup here. drawBackground sets its own paint or
            // shader.
            case 0:
                drawBackground(canvas);
                break;
            case 1:
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(parse(color));
                drawForeground(canvas);
                break;
            // Any style other than 0 or 1 is drawn as an outline. The stroke is 4% of iconSize;
            // for an 80-pixel icon that is 3.2 pixels.
            default:
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(iconSize * 0.04F);
                drawOutline(canvas);
                break;
        }
    }
}
