/*
 * Base list adapter that holds a list of items and an optional Page, and splits row rendering
 * between createView and bindView for subclasses. It also builds fading image-load options with a
 * placeholder for subclasses to use.
 */
package app.ui.adapter2;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.renrito.network.api.data.mypage.Page;

import app.image2.FadeRequestOptions;

import java.util.ArrayList;

public abstract class PageAdapter extends BaseAdapter {

    protected ArrayList<Object> items;
    protected FadeRequestOptions imageOptions;
    protected Page page;

    public PageAdapter(Context context) {
        this.imageOptions = new FadeRequestOptions.Builder(true, DiskCacheStrategy.RESOURCE)
                .placeholder(R.drawable.base_default)
                .fadeInAnimate(true)
                .build();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before setItem is
        // called.
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return ((items != null && items.size() > 0) ? items.get(position): null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    protected abstract void bindView(int position, Object tag, Object item);
    protected abstract View createView(int position, View convertView, ViewGroup parent);

    public Page getPage() {
        return page;
    }

    @Override
    public View getView(final int position, final View convertView, final ViewGroup parent) {
        View convView = createView(position, convertView, parent);
        // bindView receives the view's tag, so createView must set that tag before returning; the
        // item is null when the list is empty.
        bindView(position, convView.getTag(), getItem(position));
        return convView;
    }

    public void setItem(ArrayList<Object> items) {
        this.items = items;
    }

    public void setPage(Page page) {
        this.page = page;
    }
}
