/*
 * Abstract custom view with a drawSignal routine that paints concentric arc rings in the
 * launcher's theme color inside a given rectangle. Every size comes from one unit, a thirtieth of
 * the rectangle's width. drawSignal stores width, unit and radius in fields, so they keep the
 * values from the last call. The single arcRect is reused for each ring's bounds, and the last arc
 * is dashed. The paint is reset at the end, so callers get it back without stroke or dash
 * settings.
 */
package app.home;

import app.draw.CanvasUtils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;


import com.lwsipl.attractivelauncher.Launcher;

import colors.AlphaColorHelper;

public abstract class IconView extends View {
   public float unit;
   public float radius;
   public float width;
   public final RectF arcRect;
   public final DashPathEffect dashEffect;
   public float ratio;

   public final void drawSignal(Canvas canvas, Paint paint, RectF rect) {
      StringBuilder builder = AlphaColorHelper.resetWithStyle(paint, Paint.Style.FILL, "#30");
      Launcher launcher = Launcher.instance;
      paint.setColor(Color.parseColor(builder.append(launcher.getThemeColor()).toString()));
      this.width = rect.width();
      // Example: a 60-pixel-wide rectangle gives unit 2 and radius 30.
      this.unit = this.width / 30.0F;
      paint.reset();
      paint.setAntiAlias(true);
      paint.setColor(Color.parseColor("#" + Launcher.instance.getThemeColor()));
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeWidth(this.unit / (float)5);
      this.radius = this.width / (float)2;
      paint.setStrokeWidth(this.unit * (float)2);
      RectF bounds = this.arcRect;
      // The outer ring sits one unit beyond the radius, so with width 60 centered at (30,30) its
      // bounds are (-2,-2,62,62). Android measures the angles clockwise from three o'clock, so the
      // two arcs cover 290° through 60° and 250° through 270°.
      bounds.set(rect.centerX() - this.radius - this.unit, rect.centerY() - this.radius - this.unit, rect.centerX() + this.radius + this.unit, rect.centerY() + this.radius + this.unit);
      canvas.drawArc(bounds, 290.0F, 130.0F, false, paint);
      canvas.drawArc(bounds, 250.0F, 20.0F, false, paint);
      // Middle ring at radius plus half a unit, stroked one unit wide, for three 20° ticks.
      float left = rect.centerX() - this.radius - this.unit / (float)2;
      float top = rect.centerY() - this.radius - this.unit / (float)2;
      float edge = rect.centerX() + this.radius;
      float right = this.unit / (float)2 + edge;
      edge = rect.centerY() + this.radius;
      bounds.set(left, top, right, edge + this.unit / (float)2);
      paint.setStrokeWidth(this.unit);
      canvas.drawArc(bounds, 270.0F, 20.0F, false, paint);
      canvas.drawArc(bounds, 60.0F, 20.0F, false, paint);
      canvas.drawArc(bounds, 100.0F, 20.0F, false, paint);
      paint.setStrokeWidth(this.unit * (float)2);
      // The bounds go back to the outer ring for a short, heavy 10° arc starting at 120°.
      bounds.set(rect.centerX() - this.radius - this.unit, rect.centerY() - this.radius - this.unit, rect.centerX() + this.radius + this.unit, rect.centerY() + this.radius + this.unit);
      canvas.drawArc(bounds, 120.0F, 10.0F, false, paint);
      // Thin ring at radius plus a quarter unit, stroked a third of a unit, sweeping 120° to 220°.
      left = rect.centerX() - this.radius - this.unit / (float)4;
      top = rect.centerY() - this.radius - this.unit / (float)4;
      edge = rect.centerX() + this.radius;
      right = this.unit / (float)4 + edge;
      edge = rect.centerY() + this.radius;
      bounds.set(left, top, right, edge + this.unit / (float)4);
      paint.setStrokeWidth(this.unit / (float)3);
      canvas.drawArc(bounds, 120.0F, 100.0F, false, paint);
      left = rect.centerX() - this.radius;
      // These bounds are offset from the radius by CanvasUtils helpers given the unit and the
      // factors 3 and 2.
      left = CanvasUtils.subtractScaled(this.unit, 3.0F, 2.0F, left);
      top = rect.centerY() - this.radius;
      top = CanvasUtils.subtractScaled(this.unit, 3.0F, 2.0F, top);
      edge = rect.centerX() + this.radius;
      edge = CanvasUtils.addScaled(this.unit, 3.0F, 2.0F, edge);
      float bottom = rect.centerY() + this.radius;
      bounds.set(left, top, edge, CanvasUtils.addScaled(this.unit, 3.0F, 2.0F, bottom));
      paint.setStrokeWidth(this.unit / (float)2);
      canvas.drawArc(bounds, 120.0F, 100.0F, false, paint);
      // The dash effect stays on the paint only until the reset that follows this last arc.
      paint.setPathEffect(this.dashEffect);
      left = rect.centerX() - this.radius - this.unit / 2.0F;
      top = rect.centerY() - this.radius - this.unit / 2.0F;
      edge = rect.centerX() + this.radius;
      right = this.unit / 2.0F + edge;
      edge = rect.centerY() + this.radius;
      bounds.set(left, top, right, edge + this.unit / 2.0F);
      paint.setStrokeWidth(this.unit);
      canvas.drawArc(bounds, 80.0F, 20.0F, false, paint);
      paint.reset();
   }

   public IconView(Launcher launcher) {
      super(launcher);
      this.ratio = 0.25F;
      // Dashes of 3 pixels on and 3 off, with a phase of 5.
      this.dashEffect = new DashPathEffect(new float[]{3.0F, 3.0F}, 5.0F);
      // This one rectangle is reset by each drawSignal call and never replaced.
      this.arcRect = new RectF();
   }
}
