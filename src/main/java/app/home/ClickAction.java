/*
 * Click listener that opens the theme settings through UiUtils when its action code is 0; any
 * other code does nothing.
 */
package app.home;

import android.view.View;

import app.util.UiUtils;

public final class ClickAction implements View.OnClickListener {
   public final int action;

   @Override
   public final void onClick(View view) {
      switch(this.action) {
      case 0:
         UiUtils.openThemeSettings();
         break;
      default:
      }
   }

   public ClickAction(int action) {
      this.action = action;
   }
}
