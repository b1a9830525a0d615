/*
 * Shows up to three sub-options of one DetailItem side by side in a single RecyclerView row, where
 * each option slot is a container repeating the same child view ids. Besides the views the group
 * variant has, each slot here also carries an expiry-day text and a selection check image, and the
 * row has an outer item view whose background is set on old platform versions. The constructor
 * resolves each slot's children once. bindData then feeds the slots in a fixed order to
 * bindChildOption, which sets visibility, points the view fields inherited from PlusViewHolder at
 * that slot's children and calls the inherited bindSubOption. Since those fields are shared, slots
 * are bound strictly one at a time.
 */
package com.renrito.today.recyclerview.holder;

import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.item.DetailItem;

import java.util.ArrayList;

public class PlusThreeDepthViewHolder extends PlusViewHolder {

    /**
     * Each container wraps one copy of the same child layout, so lookups for a slot's children
     * must be scoped to its container.
     */
    @Bind(R.id.plus_rl_item_1) RelativeLayout plus_rl_item_1;
    @Bind(R.id.plus_rl_item_2) RelativeLayout plus_rl_item_2;
    @Bind(R.id.plus_rl_item_3) RelativeLayout plus_rl_item_3;

    /**
     * Its visibility follows whether the second slot has contents.
     */
    @Bind(R.id.plus_vw_separator_3) View plus_vw_separator_3;
    /**
     * Outer item view; the only thing done with it is to set its background below API 16.
     */
    @Bind(R.id.plus_ll_item)        View plus_ll_item;

    /**
     * Children of slot 1, resolved once so that a bind only swaps references and never searches
     * the view tree.
     */
    private RelativeLayout imageLayout1;
    private RelativeLayout selectLayout1;
    private RelativeLayout infoLayout1;
    private TextView optionNumberText1;
    private TextView titleText1;
    private ImageView imageView1;
    private TextView priceText1;
    private TextView priceWonText1;
    private ImageView soldOutImage1;
    private ImageView soldOutBackgroundImage1;
    /**
     * Per-slot views that only this holder repoints; the group variant has no such fields.
     */
    private TextView makeExpireDayText1;
    private ImageView selectCheckImage1;
    private View selectOptionDetailView1;

    /**
     * Children of slot 2, found with the same ids as slot 1 but inside plus_rl_item_2.
     */
    private RelativeLayout imageLayout2;
    private RelativeLayout selectLayout2;
    private RelativeLayout infoLayout2;
    private TextView optionNumberText2;
    private TextView titleText2;
    private ImageView imageView2;
    private TextView priceText2;
    private TextView priceWonText2;
    private ImageView soldOutImage2;
    private ImageView soldOutBackgroundImage2;
    private TextView makeExpireDayText2;
    private ImageView selectCheckImage2;
    private View selectOptionDetailView2;

    /**
     * Children of slot 3, used by the final else branch of bindChildOption.
     */
    private RelativeLayout imageLayout3;
    private RelativeLayout selectLayout3;
    private RelativeLayout infoLayout3;
    private TextView optionNumberText3;
    private TextView titleText3;
    private ImageView imageView3;
    private TextView priceText3;
    private TextView priceWonText3;
    private ImageView soldOutImage3;
    private ImageView soldOutBackgroundImage3;
    private TextView makeExpireDayText3;
    private ImageView selectCheckImage3;
    private View selectOptionDetailView3;

    /**
     * Private, so instances come only from create, which inflates
     * list_item_detail_plus_three_depth.
     */
    private PlusThreeDepthViewHolder(View view) {
        super(view);

        // Must run first: it fills the three containers, and each findById below searches inside
        // one of them, which would throw on a null container.
        ButterKnife.bind(this, view);

        // Scoping the search to plus_rl_item_1 keeps the repeated ids apart. A row-wide
        // findViewById returns only the first match, so it would give the same copy to all three
        // slots.
        imageLayout1    = (RelativeLayout) ButterKnife.findById(plus_rl_item_1, R.id.plus_rl_image);
        selectLayout1   = (RelativeLayout) ButterKnife.findById(plus_rl_item_1, R.id.plus_rl_select);
        infoLayout1     = (RelativeLayout) ButterKnife.findById(plus_rl_item_1, R.id.plus_rl_info);
        optionNumberText1 = (TextView) ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_option_number);
        titleText1        = (TextView) ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_title);
        imageView1        = (ImageView) ButterKnife.findById(plus_rl_item_1, R.id.plus_iv_image);
        priceText1        = (TextView) ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_price);
        priceWonText1     = (TextView) ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_price_won);
        soldOutImage1     = (ImageView) ButterKnife.findById(plus_rl_item_1, R.id.plus_iv_soldout);
        soldOutBackgroundImage1 = (ImageView) ButterKnife.findById(plus_rl_item_1, R.id.plus_iv_soldout_background);
        makeExpireDayText1= (TextView) ButterKnife.findById(plus_rl_item_1, R.id.plus_tv_make_expire_day);
        selectCheckImage1 = (ImageView) ButterKnife.findById(plus_rl_item_1, R.id.plus_iv_select_check);
        selectOptionDetailView1 = ButterKnife.findById(plus_rl_item_1, R.id.plus_vw_select_option_detail);

        imageLayout2    = (RelativeLayout) ButterKnife.findById(plus_rl_item_2, R.id.plus_rl_image);
        selectLayout2   = (RelativeLayout) ButterKnife.findById(plus_rl_item_2, R.id.plus_rl_select);
        infoLayout2     = (RelativeLayout) ButterKnife.findById(plus_rl_item_2, R.id.plus_rl_info);
        optionNumberText2 = (TextView) ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_option_number);
        titleText2        = (TextView) ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_title);
        imageView2        = (ImageView) ButterKnife.findById(plus_rl_item_2, R.id.plus_iv_image);
        priceText2        = (TextView) ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_price);
        priceWonText2     = (TextView) ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_price_won);
        soldOutImage2     = (ImageView) ButterKnife.findById(plus_rl_item_2, R.id.plus_iv_soldout);
        soldOutBackgroundImage2 = (ImageView) ButterKnife.findById(plus_rl_item_2, R.id.plus_iv_soldout_background);
        makeExpireDayText2= (TextView) ButterKnife.findById(plus_rl_item_2, R.id.plus_tv_make_expire_day);
        selectCheckImage2 = (ImageView) ButterKnife.findById(plus_rl_item_2, R.id.plus_iv_select_check);
        selectOptionDetailView2 = ButterKnife.findById(plus_rl_item_2, R.id.plus_vw_select_option_detail);

        imageLayout3    = (RelativeLayout) ButterKnife.findById(plus_rl_item_3, R.id.plus_rl_image);
        selectLayout3   = (RelativeLayout) ButterKnife.findById(plus_rl_item_3, R.id.plus_rl_select);
        infoLayout3     = (RelativeLayout) ButterKnife.findById(plus_rl_item_3, R.id.plus_rl_info);
        optionNumberText3 = (TextView) ButterKnife.findById(plus_rl_item_3, R.id.plus_tv_option_number);
        titleText3        = (TextView) ButterKnife.findById(plus_rl_item_3, R.id.plus_tv_title);
        imageView3        = (ImageView) ButterKnife.findById(plus_rl_item_3, R.id.plus_iv_image);
        priceText3        = (TextView) ButterKnife.findById(plus_rl_item_3, R.id.plus_tv_price);
        priceWonText3     = (TextView) ButterKnife.findById(plus_rl_item_3, R.id.plus_tv_price_won);
        soldOutImage3     = (ImageView) ButterKnife.findById(plus_rl_item_3, R.id.plus_iv_soldout);
        soldOutBackgroundImage3 = (ImageView) ButterKnife.findById(plus_rl_item_3, R.id.plus_iv_soldout_background);
        makeExpireDayText3= (TextView) ButterKnife.findById(plus_rl_item_3, R.id.plus_tv_make_expire_day);
        selectCheckImage3 = (ImageView) ButterKnife.findById(plus_rl_item_3, R.id.plus_iv_select_check);
        selectOptionDetailView3 = ButterKnife.findById(plus_rl_item_3, R.id.plus_vw_select_option_detail);

    }

    /**
     * Binds the item's data when it is an ArrayList of SubOption with one to three entries, and
     * fills the unused slots with null so they are hidden. For any other data, or for a list that
     * is empty or has more than three entries, no slot is bound, and a recycled row keeps whatever
     * its previous bind showed. The holder argument is not used.
     */
    @Override
    public final void bindData(RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder holder, DetailItem item, int position) {

        if(item.getData() != null && item.getData() instanceof ArrayList){
            @SuppressWarnings("unchecked") ArrayList<SubOption> subOptionList = (ArrayList<SubOption>) item.getData();

            // arraylist 가 3개 일 경우
            if( subOptionList != null && subOptionList.size() == 3 ){

                SubOption subOption1 = subOptionList.get(0);
                SubOption subOption2 = subOptionList.get(1);
                SubOption subOption3 = subOptionList.get(2);

                // The order 0, 1, 2 decides the separator's state: only a null slot 1 hides it and
                // any non-empty slot shows it. With three entries, all three calls show it.
                bindChildOption(position, 0, item, subOption1);
                bindChildOption(position, 1, item, subOption2);
                bindChildOption(position, 2, item, subOption3);

                // arraylist 가 2개 일 경우
            }else if( subOptionList != null && subOptionList.size() == 2 ){

                SubOption subOption1 = subOptionList.get(0);
                SubOption subOption2 = subOptionList.get(1);

                // With two entries, slots 0 and 1 show the separator and the null slot 2 leaves it
                // alone, so it ends up visible.
                bindChildOption(position, 0, item, subOption1);
                bindChildOption(position, 1, item, subOption2);
                bindChildOption(position, 2, item, null );

                // arraylist 가 1개 일 경우
            }else if( subOptionList != null && subOptionList.size() == 1 ){

                SubOption subOption1 = subOptionList.get(0);
                // With one entry, slot 0 shows the separator, slot 1 hides it and slot 2 does not
                // change it, so it ends up hidden.
                bindChildOption(position, 0, item, subOption1);
                bindChildOption(position, 1, item, null );
                bindChildOption(position, 2, item, null );
            }
        }

        // Set on every call, even when the data did not match, so the field reflects the adapter
        // of the most recent bind.
        super.adapter = adapter;
    }

    /**
     * attachToRoot is false because RecyclerView attaches item views itself; the parent is passed
     * only so that the root's layout params are resolved.
     */
    public static PlusThreeDepthViewHolder create(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_detail_plus_three_depth, parent, false);
        return new PlusThreeDepthViewHolder(itemView);
    }

    /**
     * Binds one slot, chosen by childPosition 0, 1 or 2. Other values change no container
     * visibility but take the slot 3 branch for repointing. A null subOption, or one whose
     * contents are null, leaves its slot INVISIBLE, so the slot still takes up space and the
     * visible ones keep their positions.
     */
    private void bindChildOption(int groupPosition, int childPosition, DetailItem item, SubOption subOption){

        if(subOption == null || null == subOption.getContents()){

            if(childPosition == 0){
                plus_rl_item_1.setVisibility(View.INVISIBLE);
            }else if(childPosition == 1){
                plus_rl_item_2.setVisibility(View.INVISIBLE);
                // An empty second slot is the only case that hides the separator.
                plus_vw_separator_3.setVisibility(View.INVISIBLE);
            }else if(childPosition == 2){
                plus_rl_item_3.setVisibility(View.INVISIBLE);
            }
        }else{
            if(childPosition == 0){
                plus_rl_item_1.setVisibility(View.VISIBLE);
            }else if(childPosition == 1){
                plus_rl_item_2.setVisibility(View.VISIBLE);
            }else if(childPosition == 2){
                plus_rl_item_3.setVisibility(View.VISIBLE);
            }

            // Any slot with contents shows the separator, which also undoes a hide left by an
            // earlier bind of a reused row.
            plus_vw_separator_3.setVisibility(View.VISIBLE);
        }

        // Below API 16 the item background is set to white explicitly.
        if(null != plus_ll_item && 16 > Build.VERSION.SDK_INT) {
            // This runs once per slot, so three times per bind, always with the same color, which
            // means slot order does not affect the result.
            plus_ll_item.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        // Point the shared view fields at this slot's views before binding.
        if(childPosition == 0){
            plus_rl_image       = imageLayout1;
            plus_tv_option_number = optionNumberText1;
            plus_tv_title           = titleText1;
            plus_iv_image           = imageView1;
            plus_tv_price           = priceText1;
            plus_tv_price_won       = priceWonText1;
            plus_rl_select          = selectLayout1;
            plus_rl_info            = infoLayout1;
            plus_iv_soldout = soldOutImage1;
            // The expiry-day and select-check fields are repointed only in this holder, so
            // bindSubOption gets this slot's copies of them as well.
            plus_tv_make_expire_day = makeExpireDayText1;
            plus_iv_soldout_background = soldOutBackgroundImage1;
            plus_iv_select_check = selectCheckImage1;
            plus_vw_select_option_detail = selectOptionDetailView1;
            // The slot container is the only argument that changes between the three resizeImage
            // calls; the first argument is always null.
            resizeImage(null,plus_rl_item_1);
        }else if(childPosition == 1){
            plus_rl_image       = imageLayout2;
            plus_tv_option_number = optionNumberText2;
            plus_tv_title           = titleText2;
            plus_iv_image           = imageView2;
            plus_tv_price           = priceText2;
            plus_tv_price_won       = priceWonText2;
            plus_rl_select          = selectLayout2;
            plus_rl_info            = infoLayout2;
            plus_iv_soldout = soldOutImage2;
            plus_tv_make_expire_day = makeExpireDayText2;
            plus_iv_soldout_background = soldOutBackgroundImage2;
            plus_iv_select_check = selectCheckImage2;
            plus_vw_select_option_detail = selectOptionDetailView2;
            resizeImage(null,plus_rl_item_2);
        }else{
            // Also taken for any childPosition other than 0 or 1, so slot 3's views are used for
            // such a value.
            plus_rl_image       = imageLayout3;
            plus_tv_option_number = optionNumberText3;
            plus_tv_title           = titleText3;
            plus_iv_image           = imageView3;
            plus_tv_price           = priceText3;
            plus_tv_price_won       = priceWonText3;
            plus_rl_select          = selectLayout3;
            plus_rl_info            = infoLayout3;
            plus_iv_soldout = soldOutImage3;
            plus_tv_make_expire_day = makeExpireDayText3;
            plus_iv_soldout_background = soldOutBackgroundImage3;
            plus_iv_select_check = selectCheckImage3;
            plus_vw_select_option_detail = selectOptionDetailView3;
            resizeImage(null,plus_rl_item_3);
        }

        // Has to follow the repointing: placed earlier, it would write this sub-option into the
        // views left from the previous slot. It is also reached for a null subOption, with the
        // hidden slot's views as targets.
        bindSubOption(groupPosition, subOption, item);
    }
}
