/*
 * Handles gestures on the clock or battery widget, chosen by mode. On ACTION_DOWN inside a hit
 * area, it stores the touch x on the widget. It then opens either a system screen or, once the
 * user has chosen one in preferences, a stored app package. Tap and swipes go to
 * Launcher.performGesture with a fixed number each, and binding sends a named BIND_VIEW event.
 */
package app.widget;

import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import app.util.WidgetEvent;

import com.lwsipl.attractivelauncher.Launcher;
import com.lwsipl.attractivelauncher.R;

import app.util.GestureActions;
import app.util.PreferenceHolder;
import app.util.UiUtils;

public final class WidgetClickHandler extends GestureActions
{
	/**
	 * target must be a ClockView for mode 0 and a BatteryView otherwise, or the casts throw.
	 */
	public final int mode; // 0 clock, otherwise battery
	public final RelativeLayout target;
	public final int width;
	public final int height;
	public final Context context;

	public WidgetClickHandler(RelativeLayout target, Context gestureContext, int width, int height, Context context, int mode)
	{
		super(gestureContext);
		this.mode = mode;
		this.target = target;
		this.width = width;
		this.height = height;
		this.context = context;
	}

	@Override
	public void onBindView()
	{
		switch (mode)
		{
			default:
				BatteryView batteryView = (BatteryView) target;
				UiUtils.sendEvent(new WidgetEvent().named("BATTERY"), "BIND_VIEW");
				break;
			case 0:
				ClockView clockView = (ClockView) target;
				UiUtils.sendEvent(new WidgetEvent().named("CLOCK"), "BIND_VIEW");
		}



	}


	@Override
	public void onTouchDown(MotionEvent event)
	{
		switch (mode)
		{
			default:
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					var batteryView = (BatteryView) target;
					batteryView.touchX = event.getX();
					float y = event.getY();
					float touchX = batteryView.touchX;
					// The battery hit area is the right three quarters of the width and the top
					// quarter of the height. Width 400 and height 200 give x in (100, 400) and y
					// in (0, 50), all bounds exclusive.
					if (touchX > (float) (width / 4) && touchX < (float) width && y > 0.0f && y < (float) ((height * 25) / 100)) {
						// Until the preference flag is set, the system power usage screen opens.
						// Afterwards the stored package is launched, with an empty string if none
						// is stored.
						if (!PreferenceHolder.getInstance().prefs.getBoolean(R.string.pref_key__is_default_battery_changed, false)) {
							Intent intent = new Intent("android.intent.action.POWER_USAGE_SUMMARY");
							// FLAG_ACTIVITY_NEW_TASK is required here, as it is whenever starting an
							// activity from a non-activity context.
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							// resolveActivity returns null when no activity handles the intent,
							// which avoids ActivityNotFoundException from startActivity.
							if (context.getPackageManager().resolveActivity(intent, 0) != null) {
								context.startActivity(intent);
							}
						} else {
							UiUtils.launchApp(PreferenceHolder.getInstance().prefs.getString(R.string.pref_key__default_battery_activity_pkg, ""));
						}
					}
				}
				break;
			case 0:
				if (event.getAction() == MotionEvent.ACTION_DOWN)
				{
					ClockView clockView = (ClockView) target;
					clockView.touchX = event.getX();
					float y = event.getY();
					float touchX = clockView.touchX;
					// The clock reacts to a touch anywhere strictly inside the widget's bounds.
					if (touchX > 0.0f && touchX < (float) width && y > 0.0f && y < (float) height)
					{
						if (!PreferenceHolder.getInstance().prefs.getBoolean(R.string.pref_key__is_default_clock_changed, false))
						{
							Intent intent = new Intent(AlarmClock.ACTION_SHOW_ALARMS);
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							if (context.getPackageManager().resolveActivity(intent, 0) != null)
							{
								context.startActivity(intent);
							}
						}
						else
						{
							UiUtils.launchApp(PreferenceHolder.getInstance().prefs.getString(R.string.pref_key__default_clock_activity_pkg, ""));
						}
					}
				}
		}
	}

	@Override
	public void onTap()
	{
		Launcher.instance.performGesture(5);
	}

	@Override
	public void onSwipeUp()
	{
		Launcher.instance.performGesture(1);
	}

	@Override
	public void onSwipeDown()
	{
		Launcher.instance.performGesture(4);
	}

	@Override
	public void onSwipeRight()
	{
		Launcher.instance.performGesture(2);
	}

	@Override
	public void onSwipeLeft()
	{
		Launcher.instance.performGesture(3);
	}
}
