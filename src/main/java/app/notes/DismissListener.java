/*
 * Click handler that closes the current overlay through UiUtils.dismissOverlay, whatever type it
 * was built with.
 */
package app.notes;

import android.view.View;

import app.util.UiUtils;

public final class DismissListener implements View.OnClickListener {
    public final int type;

    public DismissListener(int type) {
        this.type = type;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                UiUtils.dismissOverlay();
                return;
            default:
                UiUtils.dismissOverlay();
                return;
        }
    }
}
