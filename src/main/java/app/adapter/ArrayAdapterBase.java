package app.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter of a DynamicGridView: its items in their current order (a drag moves them with
 * reorderItems) and the number of columns the grid shows them in.
 */
public abstract class ArrayAdapterBase<T> extends BaseAdapter {
    private final Context context;
    private final ArrayList<T> items = new ArrayList<>();
    private final int columnCount;

    protected ArrayAdapterBase(Context context, List<T> items, int columnCount) {
        this.context = context;
        this.items.addAll(items);
        this.columnCount = columnCount;
    }

    public Context getAdapterContext() {
        return context;
    }

    public int getColumnCount() {
        return columnCount;
    }

    /** The items in their current order. */
    public List<T> getItems() {
        return items;
    }

    /** Replaces all items. */
    public void set(List<T> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /** Moves the item at from to position to; the items between shift by one. */
    public void reorderItems(int from, int to) {
        items.add(to, items.remove(from));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
