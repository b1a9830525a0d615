/*
 * Recomputes the pinned cell after every scroll and shows a view of it in the sticky container.
 * Views come from control.createView once per cell index, are cached in stickyViewMap and are
 * rebound with setView whenever the pinned cell changes. Nothing is drawn until setStickyView and
 * setControl have both been called, and the list must use a LinearLayoutManager.
 */
package sticky;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FluidRecyclerAdapter;
import app.cell.StickyCellAdapter;
import fluid.list.FluidListControl;

/**
 * Keeps a copy of the last sticky cell (type CELL_TYPE_STICKY or CELL_TYPE_STICKY_DIFFSTYLE) that
 * has scrolled under the top of a FluidList in the sticky container, and tells the listener when
 * that cell changes.
 */
public class StickyHeaderHandler extends RecyclerView.OnScrollListener {

    public interface StickyChangeListener {
        void onChange(int stickyPos, boolean smooth);
    }

    /** View holder of a sticky cell; told when its view is shown as the sticky copy. */
    public static class StickyViewHolderBase extends RecyclerView.ViewHolder {
        public StickyViewHolderBase(View itemView) {
            super(itemView);
        }

        public void onStickyViewHolder(RecyclerView.ViewHolder holder) {
        }
    }

    private ViewGroup stickyView;
    private FluidListControl control;
    private StickyChangeListener stickyChangeListener;
    private final SparseArray<View> stickyViewMap = new SparseArray<>();
    /**
     * -1 means no cell is pinned. setStickyView and resetStickyViewMap set it back to -1, so the
     * next scroll that finds a sticky cell shows it again.
     */
    private int currentSticky = -1;

    public void setStickyView(ViewGroup stickyView) {
        this.stickyView = stickyView;
        currentSticky = -1;
    }

    public void setControl(FluidListControl control) {
        this.control = control;
    }

    public void setStickyChangeListener(StickyChangeListener stickyChangeListener) {
        this.stickyChangeListener = stickyChangeListener;
    }

    public void resetStickyViewMap() {
        stickyViewMap.clear();
        currentSticky = -1;
        if (stickyView != null) {
            stickyView.removeAllViews();
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (stickyView == null || control == null || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int sticky = -1;
        if (first != RecyclerView.NO_POSITION) {
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            int line = first - (adapter instanceof FluidRecyclerAdapter ? ((FluidRecyclerAdapter) adapter).getHeaderCount() : 0);
            View firstView = recyclerView.getChildAt(0);
            // If the first row's top is above the top padding, that row has partly slid under the
            // container. A sticky cell starting on that row then already counts.
            boolean firstScrolledUnder = firstView != null && firstView.getTop() < recyclerView.getPaddingTop();
            if (control.getLineCountAll() > 0) {
                for (int index = 0; index < control.getCellListSize(); index++) {
                    int firstLine = control.getFirstPosition(index);
                    // The loop always runs to the end, so the last qualifying index wins.
                    if (isSticky(control.getCell(index)) && (firstLine < line || (firstLine == line && firstScrolledUnder))) {
                        sticky = index;
                    }
                }
            }
        }
        // When the result is unchanged, the container is left as it is instead of being emptied
        // and rebound on every scroll step.
        if (sticky == currentSticky) {
            return;
        }
        currentSticky = sticky;
        stickyView.removeAllViews();
        if (sticky >= 0) {
            View view = stickyViewMap.get(sticky);
            // Views are cached by cell index. After the cells change, resetStickyViewMap must drop
            // them, or a view made for an old cell is reused.
            if (view == null) {
                view = control.createView(sticky, null, stickyView);
                stickyViewMap.put(sticky, view);
            }
            control.setView(sticky, view, 0, true);
            stickyView.addView(view);
            if (view.getTag() instanceof StickyViewHolderBase) {
                StickyViewHolderBase holder = (StickyViewHolderBase) view.getTag();
                holder.onStickyViewHolder(holder);
            }
        }
        if (stickyChangeListener != null) {
            // Also called with -1 when the container was just emptied. smooth is always false from
            // here.
            stickyChangeListener.onChange(sticky, false);
        }
    }

    /**
     * A null cell, or a type that is not an Integer equal to one of the two sticky constants,
     * gives false.
     */
    private static boolean isSticky(StickyCellAdapter cell) {
        Object type = cell != null ? cell.getType() : null;
        return Integer.valueOf(StickyCellAdapter.CELL_TYPE_STICKY).equals(type)
                || Integer.valueOf(StickyCellAdapter.CELL_TYPE_STICKY_DIFFSTYLE).equals(type);
    }
}
