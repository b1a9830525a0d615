/*
 * Row holder for one option's horizontal strip: a title plus a nested horizontal RecyclerView. Its
 * HorizontalItemAdapter gets the row's DetailItem and adapter position. Each bind builds a new
 * layout manager, adapter and scroll listener, restores the scroll offset saved in the SubOption,
 * and gives the listener this holder and that option. Other code reaches the nested list through
 * getRecyclerView.
 */
package com.renrito.today.recyclerview.holder;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.item.DetailItem;
import com.renrito.today.recyclerview.HorizontalItemAdapter;

public class HorizontalDetailViewHolder extends ItemViewHolder {
    @Bind(R.id.detail_rv_image)
    RecyclerView detail_rv_image;
    @Bind(R.id.recycler_tv_title)
    TextView recycler_tv_title;

    private HorizontalDetailViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
    }

    public static HorizontalDetailViewHolder create(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.layout_horizontal_recyclerview, parent, false);
        return new HorizontalDetailViewHolder(v);
    }

    int scrollX = 0;

    @Override
    public final void bindViewHolder(RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder holder, DetailItem item, int currentPosition) {
        Context context = holder.a.getContext();
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.a(LinearLayoutManager.HORIZONTAL);

        if (item != null && item.getData() instanceof SubOption) {
            SubOption subOption = (SubOption) item.getData();
            // Depth 0, or a depth that does not parse, blanks the title and sets its height to
            // 11dp. Any other depth, such as "2", shows the formatted option value at 19dp.
            if (CommonUtils.parseIntOrDefault(subOption.getDepth(), 0) == 0) {
                recycler_tv_title.setText("");
                ((LinearLayout.LayoutParams) recycler_tv_title.getLayoutParams()).height = CommonUtils.dpToPx(11, holder.a.getContext());
            } else {
                String title = formatTitle(subOption.getOptionValue());
                recycler_tv_title.setText(title);
                ((LinearLayout.LayoutParams) recycler_tv_title.getLayoutParams()).height = CommonUtils.dpToPx(19, holder.a.getContext());
                recycler_tv_title.setHeight(CommonUtils.dpToPx(19, holder.a.getContext()));
            }

            detail_rv_image.setAdapter(new HorizontalItemAdapter(item, currentPosition));
            detail_rv_image.setLayoutManager(layoutManager);

            // Only a positive saved offset is passed on, negated, to the new layout manager; zero
            // or negative leaves the strip at its start.
            scrollX = subOption.getScrollX();
            if (scrollX > 0) {
                layoutManager.d(0, -scrollX);
            }

            detail_rv_image.c();
            detail_rv_image.addOnScrollListener(new HorizontalScrollListener(this, subOption));
        }
    }

    public final RecyclerView getRecyclerView() {
        return detail_rv_image;
    }
}
