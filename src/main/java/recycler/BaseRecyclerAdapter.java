/*
 * Base adapter for the launcher's lists. Subclasses create rows for a RecyclerView parent, and
 * refresh redraws them all after the data changes.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter of the launcher's lists; the rows are built for the RecyclerView that shows them.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    public abstract BaseViewHolder onCreateViewHolder(RecyclerView parent, int viewType);

    @Override
    public final BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView passes itself as the parent, so this cast holds for the rows it asks for.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    /** Redraws every row after the list has changed. */
    public final void refresh() {
        // Rebinds every row, because no single change is reported.
        notifyDataSetChanged();
    }
}
