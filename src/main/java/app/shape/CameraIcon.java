/*
 * Camera-shaped launcher icon built on BaseIcon, with three rendering routines that share the
 * inherited path, paint, bounds and iconSize fields. getCamera rebuilds the camera body in the
 * shared path. drawBackground fills that body with a gradient shader and adds a lens ring and
 * disc. drawForeground cuts the lens out with an even-odd fill, and drawOutline draws an open
 * frame, a lens circle and a filled top band from relative path moves. Each routine resets the
 * shared path before it draws, so leftover geometry from another routine never carries over.
 */
package app.shape;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import app.draw.ArcPaths;
import app.math.DrawMath;
import app.draw.CanvasUtils;
import icons.AppInfo;
import icons.BaseIcon;

public final class CameraIcon extends BaseIcon {
   // Builds the outline of the camera body into the shared path.
   private void getCamera() {
      Path path = this.path;
      // Without this reset, each call would append another body to earlier contours.
      path.reset();
      RectF bounds = this.bounds;
      // With iconSize 100 and bounds (0,0,100,100), the outline starts at (0,81), rounds its
      // upper-left corner to (7,25), and runs its raised top at y 10 from x 33 to x 67. It reaches
      // (100,35) at the upper-right corner, runs its bottom edge at y 90, and closes back at
      // (0,81).
      path.moveTo(bounds.left, bounds.bottom - this.iconSize * 0.19F);
      DrawMath.lineToBelow(this.iconSize, 0.34F, bounds.top, path, bounds.left);
      float x1 = bounds.left;
      float y1 = bounds.top;
      float size = this.iconSize;
      // This quadratic rounds the upper-left corner, ending 0.07·iconSize right of the left edge
      // and 0.25·iconSize below the top.
      path.quadTo(x1, y1 + size * 0.34F - size * 0.07F, x1 + size * 0.07F, y1 + size * 0.32F - size * 0.07F);
      DrawMath.lineToAbove(this.iconSize, 0.07F, bounds.top + this.iconSize * 0.32F, path, GeometryUtils.fromLeft(bounds, 0.22F, bounds.left));
      x1 = GeometryUtils.fromLeft(bounds, 0.27F, bounds.left);
      y1 = bounds.top;
      size = this.iconSize;
      float x2 = GeometryUtils.fromLeft(bounds, 0.29F, bounds.left);
      float y2 = bounds.top;
      // These curves climb from the left shoulder to the raised top section at top+0.1·iconSize,
      // through points placed by GeometryUtils.fromLeft.
      path.quadTo(x1, y1 + size * 0.32F - size * 0.07F, x2, y2 + this.iconSize * 0.15F);
      x1 = GeometryUtils.fromLeft(bounds, 0.3F, bounds.left);
      y1 = bounds.top;
      size = this.iconSize;
      path.quadTo(x1, y1 + size * 0.1F, bounds.left + size * 0.33F, bounds.top + size * 0.1F);
      DrawMath.lineToBelow(this.iconSize, 0.1F, bounds.top, path, bounds.left + this.iconSize * 0.67F);
      x1 = bounds.right - bounds.width() * 0.29F;
      y1 = bounds.top;
      size = this.iconSize;
      x2 = bounds.right - bounds.width() * 0.28F;
      y2 = bounds.top;
      // Mirrors the left climb: the outline drops from the raised section back to
      // top+0.15·iconSize.
      path.quadTo(x1, y1 + size * 0.1F, x2, y2 + this.iconSize * 0.15F);
      DrawMath.lineToBelow(this.iconSize, 0.22F, bounds.top, path, bounds.right - bounds.width() * 0.26F);
      x1 = bounds.right - bounds.width() * 0.26F;
      y1 = bounds.top;
      size = this.iconSize;
      x2 = bounds.right - bounds.width() * 0.22F;
      y2 = bounds.top;
      // This curve reaches the right shoulder level at top+0.25·iconSize.
      path.quadTo(x1, y1 + size * 0.25F, x2, y2 + this.iconSize * 0.25F);
      DrawMath.lineToBelow(this.iconSize, 0.25F, bounds.top, path, bounds.right - bounds.width() * 0.09F);
      // Rounded upper-right corner, ending on the right edge 0.35·iconSize below the top.
      path.quadTo(bounds.right, bounds.top + this.iconSize * 0.25F, bounds.right, bounds.top + this.iconSize * 0.35F);
      DrawMath.lineToAbove(this.iconSize, 0.19F, bounds.bottom, path, bounds.right);
      x1 = bounds.right;
      y1 = bounds.bottom;
      size = this.iconSize;
      // Lower-right corner; the bottom edge then runs 0.1·iconSize above bounds.bottom.
      path.quadTo(x1, y1 - size * 0.1F, x1 - size * 0.1F, y1 - size * 0.1F);
      DrawMath.lineToAbove(this.iconSize, 0.1F, bounds.bottom, path, bounds.left + this.iconSize * 0.1F);
      x1 = bounds.left;
      y1 = bounds.bottom;
      size = this.iconSize;
      path.quadTo(x1, y1 - size * 0.1F, x1, y1 - size * 0.19F);
      // Closing returns to the start point on the left edge, 0.19·iconSize above the bottom.
      path.close();
   }

   @Override
   public final void drawBackground(Canvas canvas) {
      RectF bounds = this.bounds;
      // Both gradients run from offset 0 to 1. The first rises from the bottom center to
      // 0.1·iconSize above the center; the second spans top to bottom.
      this.initGradient(bounds.centerX(), bounds.bottom, bounds.centerX(), bounds.centerY() - this.iconSize * 0.1F, 0.0F, 1.0F);
      this.initSecondaryGradient(bounds.centerX(), bounds.top, bounds.centerX(), bounds.bottom, 0.0F, 1.0F);
      Paint paint = this.paint;
      StringBuilder builder = new StringBuilder("#");
      String color = this.color;
      DrawMath.applyColor(builder, color, paint);
      this.getCamera();
      Path path = this.path;
      // The x returned here centers the lens circle added to the body path.
      float centerX = GeometryUtils.drawAndGetCenterX(canvas, path, paint, bounds);
      // The lens ring has radius 0.25·iconSize and is centered 0.05·iconSize below center. The
      // combined path is then filled again with the shader.
      path.addCircle(centerX, bounds.centerY() + this.iconSize * 0.05F, this.iconSize * 0.25F, Path.Direction.CW);
      paint.setShader(this.shader);
      canvas.drawPath(path, paint);
      paint.reset();
      paint.setAntiAlias(true);
      paint.setColor(Color.parseColor("#" + color));
      // Inner lens disc in the flat color. With iconSize 100 it has radius 15 inside the ring of
      // radius 25, both 5 pixels below center.
      canvas.drawCircle(bounds.centerX(), bounds.centerY() + this.iconSize * 0.05F, this.iconSize * 0.15F, paint);
      // The paint is left antialiased with no shader or color state for whatever draws next.
      paint.reset();
      paint.setAntiAlias(true);
   }

   @Override
   public final void drawForeground(Canvas canvas) {
      this.getCamera();
      RectF bounds = this.bounds;
      float centerX = bounds.centerX();
      float centerY = bounds.centerY();
      float size = this.iconSize;
      float circleX = bounds.centerX();
      float circleY = bounds.centerY();
      float circleSize = this.iconSize;
      Path path = this.path;
      path.addCircle(centerX, centerY + size * 0.05F, circleSize * 0.25F, Path.Direction.CW);
      // Even-odd filling makes the lens circle a hole in the body, and the smaller disc is then
      // drawn inside that hole.
      path.setFillType(Path.FillType.EVEN_ODD);
      Paint paint = this.paint;
      canvas.drawPath(path, paint);
      canvas.drawCircle(circleX, circleY + circleSize * 0.05F, circleSize * 0.15F, paint);
   }

   @Override
   public final void drawOutline(Canvas canvas) {
      // One unit is 1% of iconSize, and the rounded corners below use 6 units.
      this.unit = this.iconSize * 0.01F;
      Paint paint = this.paint;
      StringBuilder builder = new StringBuilder("#");
      String color = this.color;
      DrawMath.applyColor(builder, color, paint);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setStrokeJoin(Paint.Join.ROUND);
      Path path = this.path;
      path.reset();
      RectF bounds = this.bounds;
      float amount = bounds.right - this.iconSize * 0.003F;
      float factor = this.iconSize;
      // The first stroke starts 0.003·iconSize inside the right edge, moves up, and turns a 6-unit
      // corner. It then runs left 0.875·iconSize, turns down 0.585·iconSize and ends 0.46·iconSize
      // along the bottom, leaving the frame open. With iconSize 100 the top run plus two corners
      // spans 99.5 pixels.
      ArcPaths.moveToBelow(factor, 0.315F, bounds.top, path, amount);
      factor = (float)-0.026;
      path.rLineTo(0.0F, factor * this.iconSize);
      amount = this.unit;
      path.rQuadTo(0.0F, -amount * 6.0F, -amount * 6.0F, -amount * 6.0F);
      path.rLineTo((float)-1 * 0.875F * this.iconSize, 0.0F);
      factor = this.unit;
      path.rQuadTo(factor * (float)-1 * 6.0F, 0.0F, factor * (float)-1 * 6.0F, factor * 6.0F);
      path.rLineTo(0.0F, 0.585F * this.iconSize);
      factor = this.unit;
      path.rQuadTo(0.0F, factor * 6.0F, factor * 6.0F, factor * 6.0F);
      path.rLineTo(0.46F * this.iconSize, 0.0F);
      // The first stroke is drawn here, then secondaryColor, the paint and the path go to
      // CanvasUtils before the second stroke begins.
      CanvasUtils.setColorAndReset(CanvasUtils.drawPathAndBuild(canvas, path, paint, "#"), this.secondaryColor, paint, path);
      amount = bounds.right - this.iconSize * 0.003F;
      factor = this.iconSize;
      // The second stroke covers the lower right: down 0.424·iconSize, a 6-unit corner, then
      // 0.31·iconSize left.
      ArcPaths.moveToBelow(factor, 0.45F, bounds.top, path, amount);
      factor = this.iconSize;
      path.rLineTo(0.0F, 0.424F * factor);
      amount = this.unit;
      path.rQuadTo(0.0F, amount * 6.0F, amount * (float)-1 * 6.0F, amount * 6.0F);
      path.rLineTo(0.31F * this.iconSize * (float)-1, 0.0F);
      canvas.drawPath(path, paint);
      // Lens circle of radius 0.2·iconSize, centered half an iconSize from the right and
      // 0.58·iconSize below the top.
      canvas.drawCircle(bounds.right - this.iconSize * 0.5F, this.iconSize * 0.58F + bounds.top, this.iconSize * 0.2F, paint);
      DrawMath.applyColor("#", color, paint);
      paint.setStrokeCap(Paint.Cap.BUTT);
      // The band below is filled, not stroked, in the primary color.
      paint.setStyle(Paint.Style.FILL);
      paint.setStrokeWidth(2.0F);
      path.reset();
      factor = this.iconSize;
      // Traces a closed band 0.25·iconSize from the left edge. It rises along a slanted side,
      // crosses the top and descends the other slant, then steps 0.05·iconSize right and returns
      // along a parallel inner trapezoid.
      ArcPaths.moveToBelow(factor, 0.206F, bounds.top, path, bounds.left + factor * 0.25F);
      factor = this.iconSize;
      path.rLineTo(factor * 0.037F, 0.108F * factor * (float)-1);
      amount = this.iconSize * 0.002F;
      factor = this.unit;
      path.rQuadTo(amount, (float)-1 * factor, factor, factor * (float)-1);
      path.rLineTo(this.iconSize * 0.398F, 0.0F);
      factor = this.unit;
      path.rQuadTo(factor, 0.0F, this.iconSize * 0.002F + factor, factor);
      factor = this.iconSize;
      path.rLineTo(factor * 0.037F, 0.108F * factor);
      path.rLineTo(this.iconSize * 0.05F, 0.0F);
      factor = this.iconSize;
      path.rLineTo(factor * 0.04F * (float)-1, factor * (float)-1 * 0.12F);
      factor = this.unit;
      path.rQuadTo(factor * (float)-1 * 2.0F, factor * (float)-1 * 5.0F, factor * (float)-1 * 7.0F, factor * (float)-1 * 5.0F + this.iconSize * 0.005F);
      path.rLineTo(this.iconSize * 0.38F * (float)-1, 0.0F);
      factor = this.unit;
      path.rQuadTo(factor * (float)-1 * 5.0F, 0.0F, factor * (float)-1 * 7.0F + this.iconSize * 0.005F, factor * 5.0F);
      factor = this.iconSize;
      path.rLineTo(factor * 0.0385F * (float)-1, factor * 0.12F);
      path.close();
      canvas.drawPath(path, paint);
   }

   @Override
   public final void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      // After the View's own drawing, all icon rendering goes through the inherited drawIcon.
      this.drawIcon(canvas);
   }

   public CameraIcon(Context context, AppInfo appInfo) {
      super(context, appInfo);
   }
}
