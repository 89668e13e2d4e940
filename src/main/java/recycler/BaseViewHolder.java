/*
 * Base row holder that gives its position in the adapter's list.
 */
package recycler;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the launcher's lists.
 */
public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    /** The row's position in the adapter's list. */
    public final int getItemPosition() {
        // Returns RecyclerView.NO_POSITION (-1) while the row is not bound to an item, so callers
        // should check for that before indexing.
        return getAdapterPosition();
    }
}
