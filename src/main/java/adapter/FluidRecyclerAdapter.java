package adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import fluid.list.FluidListControl;
import fluid.list.HeaderFooterManager;

/**
 * RecyclerView adapter of a FluidList: one row holding the header views, then one row per line of
 * the FluidListControl's cells (each cell builds and binds its own rows), then one row holding the
 * footer views.
 */
public class FluidRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = -1000;
    private static final int TYPE_FOOTER = -1001;

    private HeaderFooterManager mFluidRecyclerViewControl;

    public FluidRecyclerAdapter(HeaderFooterManager headerFooterManager) {
        this.mFluidRecyclerViewControl = headerFooterManager;
    }

    public void setControl(HeaderFooterManager headerFooterManager) {
        this.mFluidRecyclerViewControl = headerFooterManager;
    }

    public HeaderFooterManager getmFluidRecyclerViewControl() {
        return mFluidRecyclerViewControl;
    }

    /** Rows taken by the headers: 1 when there is any header view, else 0. */
    public int getHeaderCount() {
        return mFluidRecyclerViewControl != null && mFluidRecyclerViewControl.getHeaderCount() > 0 ? 1 : 0;
    }

    /** Rows taken by the footers: 1 when there is any footer view, else 0. */
    public int getFooterCount() {
        return mFluidRecyclerViewControl != null && mFluidRecyclerViewControl.getFooterCount() > 0 ? 1 : 0;
    }

    private FluidListControl getControl() {
        return mFluidRecyclerViewControl != null ? mFluidRecyclerViewControl.getFluidListControl() : null;
    }

    private int getLineCount() {
        FluidListControl control = getControl();
        return control != null ? control.getLineCountAll() : 0;
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + getLineCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int line = position - getHeaderCount();
        if (line < 0) {
            return TYPE_HEADER;
        }
        if (line >= getLineCount()) {
            return TYPE_FOOTER;
        }
        FluidListControl control = getControl();
        return control.getCellType(control.getKey(line));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = null;
        if (viewType == TYPE_HEADER) {
            view = detach(mFluidRecyclerViewControl.getHeaderView());
        } else if (viewType == TYPE_FOOTER) {
            view = detach(mFluidRecyclerViewControl.getFooterView());
        } else {
            FluidListControl control = getControl();
            for (int index = 0; index < control.getCellListSize(); index++) {
                if (control.getCellType(index) == viewType) {
                    view = control.createView(index, null, parent);
                    break;
                }
            }
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // A cell's createViewHolder leaves the row's holder in the view's tag (the cells' one way to make it); a
        // RecyclerView holder there (AdBannerCell's, WePickDealCell's) is the row's, as AdBannerRecyclerView expects.
        if (view.getTag() instanceof RecyclerView.ViewHolder && ((RecyclerView.ViewHolder) view.getTag()).itemView == view) {
            return (RecyclerView.ViewHolder) view.getTag();
        }
        return new RecyclerView.ViewHolder(view) { };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_HEADER || type == TYPE_FOOTER) {
            return;
        }
        FluidListControl control = getControl();
        int line = position - getHeaderCount();
        int index = control.getKey(line);
        control.setView(index, holder.itemView, line - control.getFirstPosition(index), false);
    }

    /** A header or footer row view can sit in only one list at a time. */
    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }
}
