/*
 * Renders one add-on option row of a product detail list inside a RecyclerView. create inflates
 * the row and the constructor binds its views with ButterKnife, then prepares image display
 * options. bind reads the SubOption carried by a DetailItem and fills the number, title, subtitle,
 * attribute lines, price and a selection button, hiding blocks whose data is empty. It also asks
 * the hosting Act_Detail_Network whether purchase is allowed and whether its PlusProductInfoLayout
 * shows an option panel. Those answers and the item type decide which controls appear and the
 * margins of the title and price.
 */
package com.renrito.today.recyclerview.holder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.network.api.data.deal.Contents;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.item.DetailItem;
import com.renrito.today.item.DetailItemType;
import com.renrito.today.recyclerview.PlusProductInfoLayout;

public class PlusDetailViewerViewHolder extends ItemViewHolder
{
    @Bind(R.id.plus_tv_option_number)
    TextView plus_tv_option_number;

    @Bind(R.id.plus_tv_name)
    TextView plus_tv_name;

    @Bind(R.id.plus_rl_select)
    RelativeLayout plus_rl_select;

    @Bind(R.id.plus_iv_select_icon)
    ImageView plus_iv_select_icon;

    @Bind(R.id.plus_tv_select_text)
    TextView plus_tv_select_text;

    @Bind(R.id.plus_rl_price)
    RelativeLayout plus_rl_price;

    @Bind(R.id.plus_tv_price)
    TextView plus_tv_price;

    @Bind(R.id.plus_tv_price_won)
    TextView plus_tv_price_won;

    @Bind(R.id.plus_ll_info)
    LinearLayout plus_ll_info;

    @Bind(R.id.plus_ll_attr1_area)
    LinearLayout plus_ll_attr1_area;

    @Bind(R.id.plus_tv_attr1)
    TextView plus_tv_attr1;

    @Bind(R.id.plus_ll_attr2_area)
    LinearLayout plus_ll_attr2_area;

    @Bind(R.id.plus_tv_attr2)
    TextView plus_tv_attr2;

    @Bind(R.id.plus_ll_make_day_area)
    LinearLayout plus_ll_make_day_area;

    @Bind(R.id.plus_tv_make_day_title)
    TextView plus_tv_make_day_title;

    @Bind(R.id.plus_ll_expire_day_area)
    LinearLayout plus_ll_expire_day_area;

    @Bind(R.id.plus_tv_expire_day_title)
    TextView plus_tv_expire_day_title;

    @Bind(R.id.plus_tv_subtitle)
    TextView plus_tv_subtitle;

    @Bind(R.id.plus_vw_margin)
    View plus_vw_margin;

    @Bind(R.id.plus_vw_select_bottom_margin)
    View plus_vw_select_bottom_margin;

    @Bind(R.id.plus_vw_info_bottom_margin)
    View plus_vw_info_bottom_margin;

    /**
     * Built once per holder in the constructor: memory caching follows ScreenInfo.isCacheInMemory,
     * disk caching is on, the view is reset before each load and bitmaps decode as ARGB_8888.
     */
    private DisplayImageOptions imageOptions;

    /**
     * Inflates against the parent with attachToRoot false, so the parent supplies layout params
     * while adding the view stays with the RecyclerView.
     */
    public static PlusDetailViewerViewHolder create(ViewGroup v)
    {
        final View view = LayoutInflater.from(v.getContext()).inflate(R.layout.list_item_detail_plus_option_viewer, v, false);

        return new PlusDetailViewerViewHolder(view);
    }

    /**
     * Private, so holders come only from create with the layout whose ids ButterKnife.bind
     * requires.
     */
    private PlusDetailViewerViewHolder(View itemView)
    {
        super(itemView);

        ButterKnife.bind(this, itemView);

        ImageScaleType imageScaleType = ImageScaleType.NONE;
        // EXACTLY is chosen only when the SDK level is strictly above GINGERBREAD and strictly
        // below KITKAT, that is API 10 through 18; GINGERBREAD itself and KITKAT or later get
        // NONE.
        if(Build.VERSION_CODES.GINGERBREAD < Build.VERSION.SDK_INT && Build.VERSION_CODES.KITKAT > Build.VERSION.SDK_INT)
            imageScaleType = ImageScaleType.EXACTLY;
        else
            imageScaleType = ImageScaleType.NONE;

        imageOptions = new DisplayImageOptions.Builder().cacheInMemory(ScreenInfo.isCacheInMemory()).cacheOnDisc(true).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).resetViewBeforeLoading(true).imageScaleType(imageScaleType).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * Restyles the recycled row from item; the adapter, viewHolder and position arguments are not
     * read here.
     */
    @Override
    public final void bind(RecyclerView.Adapter<ItemViewHolder> adapter, ItemViewHolder viewHolder, DetailItem item, int position)
    {
        // The item's data must be a SubOption, or this cast throws ClassCastException.
        final SubOption mSubOption = (SubOption)(item.getData());

        // With no option or no contents, the row keeps whatever a previous bind left on it.
        if(mSubOption == null || mSubOption.getContents() == null) return;

        final Contents contents = mSubOption.getContents();

        // Purchase is taken as allowed unless the row's context is an Act_Detail_Network, in which
        // case its answer is used.
        boolean isPurchasable = true;
        if(plus_tv_option_number.getContext() instanceof Act_Detail_Network)
        {
            isPurchasable = ((Act_Detail_Network)plus_tv_option_number.getContext()).isPurchasable();
        }

        // Values below 10 get a leading zero: 7 shows as 07, while 12 shows as 12.
        final int priority = CommonUtils.parseIntOrDefault(Integer.valueOf(contents.getPriority()), 1);
        plus_tv_option_number.setText((priority < 10) ? "0" + priority : String.valueOf(priority));

        plus_tv_name.setText(contents.getTitle());

        if(TextUtils.isEmpty(contents.getSubTitle()) == false)
            plus_tv_subtitle.setText(contents.getSubTitle());
        else
            plus_tv_subtitle.setVisibility(View.GONE);

        // An attribute line appears only when both its title and its value are non-empty, and it
        // is rendered as one coloured "title / value" string.
        if(!TextUtils.isEmpty(contents.getAttr1Title()) && !TextUtils.isEmpty(contents.getAttr1Value()))
        {
            plus_ll_attr1_area.setVisibility(View.VISIBLE);
            bindAttribute(plus_tv_attr1, contents.getAttr1Title(), contents.getAttr1Value());
        }
        else
            plus_ll_attr1_area.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(contents.getAttr2Title()) && !TextUtils.isEmpty(contents.getAttr2Value()))
        {
            plus_ll_attr2_area.setVisibility(View.VISIBLE);
            bindAttribute(plus_tv_attr2, contents.getAttr2Title(), contents.getAttr2Value());
        }
        else
            plus_ll_attr2_area.setVisibility(View.GONE);

        // The manufacture and expiry lines use fixed labels and depend only on their date value
        // being non-empty.
        if(!TextUtils.isEmpty(contents.getMakeDay()))
        {
            plus_ll_make_day_area.setVisibility(View.VISIBLE);
            bindAttribute(plus_tv_make_day_title, "제조일자", contents.getMakeDay());
        }
        else
            plus_ll_make_day_area.setVisibility(View.GONE);

        if(!TextUtils.isEmpty(contents.getExpireDay()))
        {
            bindAttribute(plus_tv_expire_day_title, "유통기한", contents.getExpireDay());
            plus_ll_expire_day_area.setVisibility(View.VISIBLE);
        }
        else
            plus_ll_expire_day_area.setVisibility(View.GONE);

        // A null or empty unit falls back to the fixed currency label.
        String priceUnit = contents.getPriceUnit();
        if(TextUtils.isEmpty(priceUnit))
            priceUnit = "원";

        // The sale price is parsed to a long and formatted back, so the digits shown come from the
        // parsed number rather than the raw field.
        final long currentPrice = CommonUtils.parseLongOrDefault(Long.valueOf(contents.getSalePrice()));

        plus_tv_price.setText(CommonUtils.formatPrice(String.valueOf(currentPrice)));

        plus_tv_price_won.setText(priceUnit);

        final long remainCnt = CommonUtils.parseLongOrDefault(mSubOption.getRemainCnt());
        // A remaining count of zero or below marks the row sold out, with a grey background and no
        // icon; a count of 1 or more goes on to the purchase check.
        if(remainCnt < 1L)
        {
            plus_tv_select_text.setTextColor(Color.parseColor("#8791a5"));
            plus_tv_select_text.setText("SOLD OUT");
            plus_rl_select.setBackgroundResource(R.drawable.shape_plus_option_viewer_select_soldout);
            plus_iv_select_icon.setVisibility(View.GONE);
        }
        else
        {
            // Only purchasable rows get the active styling and an OptionClickListener that holds
            // this holder and the SubOption.
            if(isPurchasable)
            {
                plus_rl_select.setBackgroundResource(R.drawable.shape_plus_option_viewer_select);
                plus_iv_select_icon.setVisibility(View.VISIBLE);
                plus_tv_select_text.setTextColor(Color.parseColor("#f17777"));
                plus_tv_select_text.setText("옵션선택");
                plus_rl_select.setOnClickListener(new OptionClickListener(this, mSubOption));
            }
        }

        // The info block is hidden only when all four values are empty. Titles are not checked, so
        // attr1 with a value but no title hides its own line yet keeps the block visible.
        if(TextUtils.isEmpty(contents.getAttr1Value()) && TextUtils.isEmpty(contents.getAttr2Value()) && TextUtils.isEmpty(contents.getMakeDay()) && TextUtils.isEmpty(contents.getExpireDay()))
        {
            plus_ll_info.setVisibility(View.GONE);
            plus_vw_info_bottom_margin.setVisibility(View.GONE);
        }
        else
        {
            plus_ll_info.setVisibility(View.VISIBLE);
            plus_vw_info_bottom_margin.setVisibility(View.VISIBLE);
        }

        boolean isOptionShown = false;
        boolean isOptionDepthMatched = false;

        // The depth flag is read only while the plus option panel is shown, so both flags stay
        // false otherwise.
        if(((Act_Detail_Network)plus_tv_price.getContext()).getProductInfoLayout() instanceof PlusProductInfoLayout)
        {
            PlusProductInfoLayout plusProductInfoLayout = (PlusProductInfoLayout)((Act_Detail_Network)plus_tv_price.getContext()).getProductInfoLayout();
            if(plusProductInfoLayout.isPlusOptionShown() == true)
            {
                isOptionShown = true;
                plusProductInfoLayout.getNaviType2();
                isOptionDepthMatched = plusProductInfoLayout.isOptionDepthMatched();
            }
        }

        // The title's params are changed in place by the branches below and reapplied at the end
        // so that the final margin takes effect.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)plus_tv_name.getLayoutParams();

        // A single-option viewer drops the number and the select button and shows the spacer, with
        // a 43dp title top margin and 11dp top / 24dp bottom price margins. Other types use a 48dp
        // title margin and show the select button.
        if(item.getType().equals(DetailItemType.Plus1OptionDetailViewer))
        {
            plus_tv_option_number.setVisibility(View.GONE);
            plus_rl_select.setVisibility(View.GONE);
            plus_vw_select_bottom_margin.setVisibility(View.GONE);
            plus_vw_margin.setVisibility(View.VISIBLE);
            lp.setMargins(0, DensityUtils.dpToPx(plus_tv_name.getContext(), 43), 0, 0);
            RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)plus_rl_price.getLayoutParams();
            lp2.setMargins(0, DensityUtils.dpToPx(plus_rl_price.getContext(), 11), 0, DensityUtils.dpToPx(plus_rl_price.getContext(), 24));
        }
        else
        {
            lp.setMargins(0, DensityUtils.dpToPx(plus_tv_name.getContext(), 48), 0, 0);
            plus_rl_select.setVisibility(View.VISIBLE);
            plus_vw_select_bottom_margin.setVisibility(View.VISIBLE);
            plus_vw_margin.setVisibility(View.GONE);
        }

        // Runs after the type branch, so it overrides it. When the shown panel matches the option
        // depth, the select button is hidden for every item type, and the title and price get the
        // 48dp and 11dp/24dp margins.
        if(isOptionShown == true)
        {
            if(isOptionDepthMatched == true)
            {
                plus_rl_select.setVisibility(View.GONE);
                plus_vw_select_bottom_margin.setVisibility(View.GONE);
                lp.setMargins(0, DensityUtils.dpToPx(plus_tv_name.getContext(), 48), 0, 0);
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams)plus_rl_price.getLayoutParams();
                lp2.setMargins(0, DensityUtils.dpToPx(plus_rl_price.getContext(), 11), 0, DensityUtils.dpToPx(plus_rl_price.getContext(), 24));
            }
        }

        plus_tv_name.setLayoutParams(lp);
    }

    /**
     * Colours the title light grey, the separator lighter still and the value dark grey. For title
     * A and value B, the text is "A / B", with spans over characters 0-1, 1-4 and 4-5.
     */
    private static void bindAttribute(TextView view, String title, String value)
    {
        final SpannableStringBuilder builder = new SpannableStringBuilder();

        final SpannableString titleStr = new SpannableString(title);
        titleStr.setSpan(new ForegroundColorSpan(Color.parseColor("#aaaaaa")), 0, title.length(), 0);
        builder.append(titleStr);

        final SpannableString middleStr = new SpannableString(" / ");
        middleStr.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 0, " / ".length(), 0);
        builder.append(middleStr);

        final SpannableString valueStr = new SpannableString(value);
        valueStr.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, value.length(), 0);
        builder.append(valueStr);

        view.setText(builder, TextView.BufferType.SPANNABLE);
    }
}
