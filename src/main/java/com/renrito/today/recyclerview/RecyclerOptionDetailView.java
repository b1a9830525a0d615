/*
 * Option pager view for the recycler-based deal detail. It shows the expand image, uses an
 * OptionPagerAdapter, and builds the detail URL for the option at the current position.
 * setOptionData stores the options and the base URL that getOptionDetailUrl later reads.
 */
package com.renrito.today.recyclerview;

import android.content.Context;
import android.view.View;

import com.renrito.common.CommonUtils;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.today.OptionDetailView;

import java.util.ArrayList;

public class RecyclerOptionDetailView extends OptionDetailView {

    private String url = "";

    public RecyclerOptionDetailView(Context context) {
        super(context);
    }

    @Override
    protected final void initExpand(View curView) {
        super.initExpand(curView);
        this.expandImage.setVisibility(View.VISIBLE);
    }

    @Override
    protected final void createAdapter() {
        this.adapter = new OptionPagerAdapter(this.context);
    }

    /**
     * With exactly one option the navigation is hidden. The pager opens at getStartPosition2() +
     * start, so 100 + 2 shows page 102, while the adapter receives the separate position argument.
     */
    public void setOptionData(ArrayList<OptionData> dealOptions, int start, int position, String detailUrl) {
        this.items = dealOptions;
        this.url = detailUrl;
        if (this.items != null && this.items.size() == 1)
            hideNavigation();
        this.position = start;
        this.adapter.setItems(this.items);
        int nStartPosition = getStartPosition2();
        ((OptionPagerAdapter) this.adapter).setPosition(position);
        this.adapter.notifyDataSetChanged();
        new StringBuilder(">> nStartPosition + position = ").append(nStartPosition + start);
        this.pager.setCurrentItem(nStartPosition + start);
    }

    @Override
    protected final String getOptionDetailUrl() {
        // Returns an empty string, with no URL, when items is null or position is past the end.
        String key = "";
        if (items != null && items.size() > position) {
            key = items.get(position).getKey();
            return CommonUtils.appendParam(url, "key="+key);
        }
        else{
            return key;
        }
    }
}
