/*
 * Shows a title for a horizontal section. create inflates the title layout and binds its TextView.
 * Each bind writes the item's data into that view: String data is passed through formatText first,
 * and any other value, including null, clears the text.
 */
package com.renrito.today.recyclerview.holder;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.today.item.DetailItem;

/**
 * 수평스크롤 타이틀 화면입니다.
 *
 */
public class HorizontalTitleDetailViewHolder extends ItemViewHolder {

    public static HorizontalTitleDetailViewHolder create(ViewGroup viewGroup) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_detail_horizontal_title, viewGroup, false);
        return new HorizontalTitleDetailViewHolder(view);
    }

    @Bind(R.id.detail_tv_horizontal_title)TextView detail_tv_horizontal_title;

    private HorizontalTitleDetailViewHolder(View view) {
        super(view);
        ButterKnife.bind(this, view);
    }

    @Override
    public final void onBindItem( final RecyclerView.Adapter<ItemViewHolder> am,final ItemViewHolder holder, final DetailItem mItem, int position) {
        Object data = mItem.getData();
        // The else branch sets empty text, so a recycled holder never keeps the title from an
        // earlier item.
        if (data instanceof String) {
            String str = (String) data;

            str = formatText(str);
            
            detail_tv_horizontal_title.setText(str);
        } else {
            detail_tv_horizontal_title.setText("");
        }
    }
}
