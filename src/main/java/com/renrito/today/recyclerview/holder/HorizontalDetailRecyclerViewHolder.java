/*
 * One cell of a horizontal option strip: it shows a sub-option's image in a normal, selected or
 * sold-out look and attaches a listener that selects or deselects it. bindViewHolder reads the
 * parent SubOption from the DetailItem and takes the child at currentPosition, so the adapter
 * position indexes that parent's sub-option list. Holders come only from create, whose private
 * constructor binds the views and builds the image options reused on every bind.
 */
package com.renrito.today.recyclerview.holder;

import android.graphics.Bitmap;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.common.UrlConfig;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.item.DetailItem;

public class HorizontalDetailRecyclerViewHolder extends ItemViewHolder {

    @Bind(R.id.detail_iv_recycler_image) ImageView detail_iv_recycler_image;
    @Bind(R.id.detail_iv_recycler_select_btn) ImageView detail_iv_recycler_select_btn;
    @Bind(R.id.detail_iv_recycler_image_select) ImageView detail_iv_recycler_image_select;
    @Bind(R.id.detail_iv_recycler_image_state) ImageView detail_iv_recycler_image_state;
    @Bind(R.id.detail_rl_recycler_view) RelativeLayout detail_rl_recycler_view;
    @Bind(R.id.detail_rl_recycler_horizontal_container) RelativeLayout detail_rl_recycler_horizontal_container;

    private HorizontalDetailRecyclerViewHolder(View v) {
        super(v);
        ButterKnife.bind(this, v);
        ImageScaleType tType = ImageScaleType.NONE;
        // API levels 10 to 18 use EXACTLY; every other level uses NONE.
        if (9 < Build.VERSION.SDK_INT && 19 > Build.VERSION.SDK_INT) {
            tType = ImageScaleType.EXACTLY;
        }
        // imageScaleType is set twice and the later tType value replaces IN_SAMPLE_POWER_OF_2.
        // Memory caching follows ScreenInfo, while disc caching is always on.
        displayOptions =  new DisplayImageOptions.Builder()
                .cacheInMemory(ScreenInfo.isMemoryCacheEnabled())
                .cacheOnDisc(true)
                .showImageOnLoading(R.drawable.img_loading_bg_repeat)
                .showImageForEmptyUri(R.drawable.img_option_noimg)
                .showImageOnFail(R.drawable.img_option_noimg)
                .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true)
                .imageScaleType(tType)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * Inflates with attachToRoot false so the RecyclerView attaches the view itself, while parent
     * still supplies layout params.
     */
    public static HorizontalDetailRecyclerViewHolder create(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_item_detail_horizontal_image, parent, false);
        return new HorizontalDetailRecyclerViewHolder(v);
    }

    SubOption selectedOption;
    private DisplayImageOptions displayOptions;
    int position = -1;
    int itemPosition = 0;

    @Override
    public final void bindViewHolder(RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder holder, DetailItem item, int currentPosition) {

        if(item.getData() instanceof SubOption){
            selectedOption = (SubOption) item.getData();
            itemPosition = item.getPosition();

            SubOption subOption = selectedOption.getSubOptions().get(currentPosition);

            // A remaining count below 1, such as "0", shows sold out and removes the click
            // listener, so taps do nothing.
            if (CommonUtils.parseLong(subOption.getRemainCnt()) < 1) {
                updateState(OptionState.MART_DEAL_SOLD_OUT);
                detail_rl_recycler_view.setOnClickListener(null);
            } else {
                // A selected cell gets a listener built with select=false and a normal cell one
                // with select=true; each listener also gets the adapter and the position.
                if (subOption.isSelected()) {
                    updateState(OptionState.MART_DEAL_SEL);
                    setClickAction(adapter,false, detail_rl_recycler_view, subOption, currentPosition);
                } else {
                    updateState(OptionState.MART_DEAL_NOR);
                    setClickAction(adapter,true, detail_rl_recycler_view, subOption, currentPosition);
                }
            }

            String url = "";
            SubOption curOption = selectedOption.getSubOptions().get(currentPosition);
            if (curOption != null)
                url = curOption.getImg();

            // Relative image paths are prefixed with the image base URL, so "a/b.jpg" becomes base
            // + "a/b.jpg"; an empty URL stays empty and shows the empty-URI image.
            if (!TextUtils.isEmpty(url)
                    && !url.startsWith("http://") && !url.startsWith("https://")) {
                url = UrlConfig.getImageBaseUrl() + url;
            }

            ImageLoader.getInstance().displayImage(url, detail_iv_recycler_image, displayOptions, new ImageLoadListener(this));
        }
    }

    private void setClickAction(RecyclerView.Adapter<ItemViewHolder> adapter, boolean select, RelativeLayout layout, SubOption subOption, int pos){
        layout.setOnClickListener(new PlusOptionClickListener(this,pos,select,subOption, adapter));
    }

    /**
     * Resource id 0 clears an image. Only the sold-out state changes the container background and
     * shows the state overlay.
     */
    private void updateState(OptionState state) {
        if (state.equals(OptionState.MART_DEAL_NOR)) {
            detail_iv_recycler_image_select.setImageResource(0);
            detail_iv_recycler_select_btn.setImageResource(R.drawable.btn_option_select);
            detail_iv_recycler_image_state.setVisibility(View.GONE);

        } else if (state.equals(OptionState.MART_DEAL_SEL)) {
            detail_iv_recycler_image_select.setImageResource(R.drawable.img_option_select_top);
            detail_iv_recycler_select_btn.setImageResource(R.drawable.img_option_select_bottom);
            detail_iv_recycler_image_state.setVisibility(View.GONE);
        } else if (state.equals(OptionState.MART_DEAL_SOLD_OUT)) {
            detail_iv_recycler_image_select.setImageResource(0);
            detail_rl_recycler_horizontal_container.setBackgroundResource(0);
            detail_iv_recycler_select_btn.setImageResource(R.drawable.btn_option_select);
            detail_iv_recycler_image_state.setVisibility(View.VISIBLE);
        }

    }

    public final void setPosition(int pos) {
        this.position = pos;
    }
}
