/*
 * Draws a hexagon icon: a black hexagon with an outline in the config theme colour, then the base
 * view's extras, icon and label on top. The constructor stores the render config and derives
 * padding, innerSize, the top-left start point, the outline width and the label sizes from its
 * width and percentages. It first builds the shared path with radius 0 at the origin. onDraw then
 * rebuilds that path at the view centre on every frame before filling and stroking it.
 * buildHexagonPath places six corners 60 degrees apart through GeometryUtils.polarX and
 * DrawMath.polarY.
 */
package app.drawing;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.draw.CanvasUtils;
import app.util.RenderConfig;
import app.shape.GeometryUtils;
import app.math.DrawMath;
import shapes.ShapeBaseView;

public final class HexagonIconView extends ShapeBaseView {
    /**
     * Fixed at construction; the constructor branches on 1 versus any other value, and
     * buildHexagonPath and onDraw branch on 0 versus any other value.
     */
    public final int shapeType;

    public HexagonIconView(Context context, RenderConfig iconRenderConfig, int shapeType) {
        super(context);

        this.shapeType = shapeType;

        if (shapeType != 1) {
            config = iconRenderConfig;
            initPaints();

            new RectF();

            int size = iconRenderConfig.width;
            // Padding is the padding percent of width, scaled again by 15/100 in integer steps:
            // width 200 and padding 50 give 50*200/100 = 100, then 100*15/100 = 15, so innerSize
            // is 185.
            innerSize = size - (padding = iconRenderConfig.padding * size / 100 * 15 / 100);

            int half = innerSize / 2;
            // Top-left of an innerSize square around centerX and centerY, using the centre values
            // as they stand when the constructor runs.
            startX = centerX - half;
            startY = centerY - half;

            int tenth = innerSize / 10;

            // Outline width is a fortieth of innerSize after integer division: 185 gives 4.
            strokeWidth = innerSize / 40;
            // With radius 0 all six corners sit on the origin; onDraw rebuilds the path with a
            // real centre and radius before anything is drawn.
            buildHexagonPath(0.0F, 0.0F, 0.0F, path);
            // For width 200 and labelSizePercent 80 this gives labelSize 160 and labelRadius 250.
            labelSize = iconRenderConfig.labelSizePercent * iconRenderConfig.width / 100;
            labelRadius = (float) iconRenderConfig.width * 1.25F;
        } else {
            config = iconRenderConfig;
            initPaints();

            new RectF();

            int size = iconRenderConfig.width;
            innerSize = size - (padding = iconRenderConfig.padding * size / 100 * 15 / 100);

            int half = innerSize / 2;
            startX = centerX - half;
            startY = centerY - half;

            int tenth = innerSize / 10;
            strokeWidth = innerSize / 40;

            buildHexagonPath(0.0F, 0.0F, 0.0F, path);

            labelSize = ((iconRenderConfig.labelSizePercent * size) / 100);
            labelRadius = (float) size * 1.25F;
        }
    }

    /**
     * x and y are the centre. The given path is reset first, so its old
     * contents are lost.
     */
    public final void buildHexagonPath(float x, float y, float radius, Path path) {
        switch(shapeType) {
            case 0: {
                // angleStep is 60 degrees in radians; the first corner is at angle 0, the loop
                // adds corners 1 to 5, and close() draws the sixth side back to the start.
                double angleStep = (Math.PI * 2.0D) / 6.0D;
                path.reset();

                double d4 = x;
                double d5 = radius;
                double d6 = y;

                float firstX = (float) GeometryUtils.polarX(0.0D, d5, d4);
                double firstY = DrawMath.polarY(0.0D, d5, d6);
                path.moveTo(firstX, (float) firstY);


                for (int i = 1; i < 6; i++) {
                    double angle2 = angleStep * (double) i;
                    path.lineTo((float) GeometryUtils.polarX(angle2, d5, d4), (float) DrawMath.polarY(angle2, d5, d6));
                }


                path.close();

                break;
            }
            default: {
                double angleStep = (Math.PI * 2.0D) / 6.0D;
                path.reset();

                double d4 = x;
                double d5 = radius;
                double d6 = y;

                float firstX = (float) GeometryUtils.polarX(0.0D, d5, d4);
                double firstY = DrawMath.polarY(0.0D, d5, d6);
                path.moveTo(firstX, (float) firstY);


                for (int i = 1; i < 6; i++) {
                    double angle2 = angleStep * (double) i;
                    path.lineTo((float) GeometryUtils.polarX(angle2, d5, d4), (float) DrawMath.polarY(angle2, d5, d6));
                }


                path.close();

                break;
            }
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        switch (shapeType) {
            case 0: {
                // super.onDraw runs first, so the base view's own drawing lies beneath the
                // hexagon.
                super.onDraw(canvas);
                Paint paint = this.paint;
                // The colour is set back to black on each frame because the previous frame left
                // the shared paint in the theme colour with STROKE style.
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                Path path = this.path;

                // Radius is 55% of innerSize with integer division: innerSize 185 gives 10175/100
                // = 101.
                buildHexagonPath(centerX, centerY, innerSize * 55 / 100, path);

                // Black fill first, then the outline in config.themeColor at strokeWidth. Extras, icon
                // and label are drawn on top, in that order.
                DrawMath.applyColor(CanvasUtils.drawPathAndBuild(canvas, path, paint, "#"), config.themeColor, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, paint);
                drawExtras(canvas);

                drawIcon(canvas);

                drawLabel(canvas);
                break;
            }
            default: {
                // Any shapeType other than 0 follows the same steps and sizes as case 0.
                super.onDraw(canvas);
                Paint paint = this.paint;
                paint.setColor(Color.BLACK);
                paint.setStyle(Paint.Style.FILL);
                Path path = this.path;

                buildHexagonPath(centerX, centerY, innerSize * 55 / 100, path);

                DrawMath.applyColor(CanvasUtils.drawPathAndBuild(canvas, path, paint, "#"), config.themeColor, paint);
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(strokeWidth);
                canvas.drawPath(path, paint);
                drawExtras(canvas);

                drawIcon(canvas);

                drawLabel(canvas);
                break;

             }
        }

    }
}
