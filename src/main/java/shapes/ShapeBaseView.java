/*
 * Base view for shaped app icons. A subclass sets config, calls initPaints, and builds path along
 * with the sizes. drawExtras fills the shape with its gradient, drawIcon centres the app icon over
 * it and drawLabel writes the name near the bottom. The draw methods rely on the paints from
 * initPaints and on config, so both must exist before drawing.
 */
package shapes;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.View;

import app.util.RenderConfig;

/**
 * Base of the shaped app icons: holds the config, paints, path, centre and sizes, and draws the
 * app's icon and label over the shape a subclass draws.
 */
public class ShapeBaseView extends View {
    public RenderConfig config;
    public Paint paint;
    public TextPaint textPaint;
    public final Path path = new Path();
    public float centerX;
    public float centerY;
    public float startX;
    public float startY;
    public int innerSize;
    public int padding;
    public int strokeWidth;
    public int labelSize;
    public float labelRadius;
    /** The app's icon and label, drawn centred on the shape. */
    public Drawable icon;
    public String label;
    /** The shape's fill runs from transparent at the top to this colour at the bottom. */
    public int gradientColor;

    public ShapeBaseView(Context context) {
        super(context);
    }

    /** Makes the paints from the config and puts the centre in the middle of its size. */
    public final void initPaints() {
        // config must be set before this, because the text paint and centre come from it.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(config.typeface);
        textPaint.setColor(Color.parseColor("#" + config.textColor));
        centerX = config.width / 2f;
        centerY = config.height / 2f;
    }

    /** Fills the shape's path with its gradient, before the icon is drawn over it. */
    public void drawExtras(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        // The vertical gradient spans the whole view height, so the shape shows its part of the
        // fade.
        paint.setShader(new LinearGradient(0, 0, 0, getHeight(), Color.TRANSPARENT, gradientColor, Shader.TileMode.CLAMP));
        canvas.drawPath(path, paint);
        // The shader is removed so later draws with this paint get plain colour.
        paint.setShader(null);
    }

    /** Draws the app's icon centred, iconWidthPercent/iconHeightPercent of innerSize. */
    public final void drawIcon(Canvas canvas) {
        if (icon == null) {
            return;
        }
        // The multiplication comes before the integer division to keep precision. With innerSize
        // 100 and 60 percent, halfWidth is 30, giving a 60-pixel icon centred on the shape.
        int halfWidth = innerSize * config.iconWidthPercent / 200;
        int halfHeight = innerSize * config.iconHeightPercent / 200;
        icon.setBounds((int) centerX - halfWidth, (int) centerY - halfHeight, (int) centerX + halfWidth, (int) centerY + halfHeight);
        icon.draw(canvas);
    }

    /** Draws the label under the shape when the config shows labels. */
    public final void drawLabel(Canvas canvas) {
        if (!config.showLabel || label == null) {
            return;
        }
        // fontScale is a percentage. For example, labelSize 40 at 120 gives a 48-pixel text size.
        textPaint.setTextSize(labelSize * config.fontScale / 100f);
        // The text is centred on centerX, with its baseline padding pixels above the bottom.
        canvas.drawText(label, centerX, getHeight() - padding, textPaint);
    }
}
