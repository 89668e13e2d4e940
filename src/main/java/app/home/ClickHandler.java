/*
 * Click listener tied to a HomeLayout that dispatches on a fixed action id. Id 0 moves the
 * launcher's pager to the home's app list page, and 1 opens the settings menu through UiUtils. Id
 * 2 and every other id hide the widget container, then show either the quote panel or the
 * alternate panel.
 */
package app.home;

import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;

import app.util.UiUtils;

public final class ClickHandler implements View.OnClickListener {
   public final int actionId;
   public final HomeLayout home;

   @Override
   public final void onClick(View view) {
      // Any id above 2 falls to default.
      switch(this.actionId) {
      case 0:
         // Nothing happens when the shared pager is null or its current item is already 2.
         if (Launcher.instance.pager != null && Launcher.instance.pager.getCurrentItem() != 2) {
            Launcher.instance.pager.setCurrentItem(this.home.appListPage);
         }
         break;
      case 1:
         UiUtils.openSettingsMenu();
         break;
      case 2:
         this.home.widgetContainer.setVisibility(View.GONE);
         this.home.quotePanel.setVisibility(View.VISIBLE);
         break;
      default:
         this.home.widgetContainer.setVisibility(View.GONE);
         this.home.alternatePanel.setVisibility(View.VISIBLE);
      }
   }

   public ClickHandler(HomeLayout home, int actionId) {
      this.actionId = actionId;
      this.home = home;
   }
}
