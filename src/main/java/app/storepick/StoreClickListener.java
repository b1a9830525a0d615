/*
 * Each constructor fixes kind and fills the shared Object fields with a different set of types.
 * onClick then casts them back by kind before calling a static handler on the matching adapter.
 * For kind 0, data holds a store entry and extra holds an item binding, both passed to the wish
 * handler. For kind 1, data holds a TextView and extra holds a category, both passed to the tag
 * handler.
 */
package app.storepick;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.databinding3.PopularStoreItemBinding;
import app.trend.TrendAiPlusAdapter;

import com.renrito.network.api.data.wpick.TrendAiPlusData;
import com.renrito.network.api.data.wpick.WPickStoreListData;

// Shared click listener; kind 0 handles a store item click, kind 1 a trend tag click.
public final class StoreClickListener implements View.OnClickListener {
    public final int kind;
    public final RecyclerView.Adapter adapter;
    public final Object data;
    public final Object extra;
    public final int position;

    public StoreClickListener(int position, PopularStoreItemBinding extra, WPickStoreListAdapter adapter, WPickStoreListData.Data.Stores data) {
        this.kind = 0;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
        this.extra = extra;
    }
    public StoreClickListener(TrendAiPlusAdapter adapter, int position, TextView data, TrendAiPlusData.Category extra) {
        this.kind = 1;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                WPickStoreListAdapter.handleWishClick((WPickStoreListAdapter)adapter, (WPickStoreListData.Data.Stores)data, position, (PopularStoreItemBinding)extra);
                break;
            // Only the second constructor sets kind to 1, and kind is final, so the casts here
            // match what that constructor stored.
            default:
                TrendAiPlusAdapter.onTagClick((TrendAiPlusAdapter)adapter, position, (TextView)data, (TrendAiPlusData.Category)extra);
                break;
        }
    }
}
