package app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

import app.touch.ItemTouchAdapter;

/**
 * Base of the drag-reorderable list adapters (profile SNS links, recommended stores): the item list
 * the subclass keeps, and the moves that ItemTouchCallback reports while a row is dragged.
 */
public abstract class BaseItemAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements ItemTouchAdapter {

    public abstract List<T> getItems();

    public abstract void setItems(List<T> items);

    public abstract void addItems(List<T> items);

    public abstract void addItem(T item);

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        Collections.swap(getItems(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    /** Swiping is off (ItemTouchCallback.isItemViewSwipeEnabled), so nothing is dismissed. */
    @Override
    public void onItemDismiss(int position) {
    }

    /** After a drag ends every row is rebound, so rows show their new positions. */
    @Override
    public void onItemMoved() {
        notifyItemRangeChanged(0, getItemCount());
    }
}
