package app.home;

import android.view.View;

import com.lwsipl.attractivelauncher.Launcher;

import app.util.UiUtils;

public final class ClickHandler implements View.OnClickListener {
   public final int actionId;
   public final HomeLayout menuItem;

   @Override
   public final void onClick(View view) {
      // Visibility 8 and 0 are View.GONE and View.VISIBLE. Any id above 2 falls to default.
      switch(this.actionId) {
      case 0:
         // Does nothing while the pager is missing or already on item 2.
         if (Launcher.instance.pager != null && Launcher.instance.pager.getCurrentItem() != 2) {
            Launcher.instance.pager.setCurrentItem(this.menuItem.appListPage);
         }
         break;
      case 1:
         UiUtils.runMenuAction();
         break;
      case 2:
         this.menuItem.widgetContainer.setVisibility(8);
         this.menuItem.quotePanel.setVisibility(0);
         break;
      default:
         this.menuItem.widgetContainer.setVisibility(8);
         this.menuItem.alternatePanel.setVisibility(0);
      }
   }

   public ClickHandler(HomeLayout menuItem, int actionId) {
      this.actionId = actionId;
      this.menuItem = menuItem;
   }
}
