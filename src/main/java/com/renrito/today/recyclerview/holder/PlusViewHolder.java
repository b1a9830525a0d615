/*
 * Binds one plus-option entry (a SubOption) into a grid cell. bindSubOption reads the option's
 * Contents and fills the title, number, subtitle, price, date line and first image. It toggles the
 * selection and sold-out overlays according to the hosting Act_Detail_Network's product info
 * layout, and wires click listeners that receive this holder and the option. The constructor
 * builds the image display options once per holder, and resizeImage squares the image from the
 * screen width and the column count implied by the concrete subclass. notifyOptionSelected
 * forwards a choice to a context that implements PlusOptionSelectListener.
 */
package com.renrito.today.recyclerview.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.network.api.data.deal.Contents;
import com.renrito.network.api.data.deal.Images;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.today.Act_Detail_Network;
import com.renrito.today.item.DetailItem;
import com.renrito.today.recyclerview.PlusOptionSelectListener;
import com.renrito.today.recyclerview.PlusProductInfoLayout;

/**
 * plus 옵션 그리드
 *
 * 모든 항목 : 썸네일 이미지 / 상품명 / 상품 옵션명 / 가격
 */
public abstract class PlusViewHolder extends ItemViewHolder {
    /**
     * Built once in the constructor and reused for every image this holder loads.
     */
    protected DisplayImageOptions displayOptions;
    @Bind(R.id.plus_tv_option_number)
    TextView plus_tv_option_number;
    @Bind(R.id.plus_tv_title)
    TextView plus_tv_title;
    @Bind(R.id.plus_iv_image)
    ImageView plus_iv_image;
    @Bind(R.id.plus_tv_price)
    TextView plus_tv_price;
    @Bind(R.id.plus_tv_price_won)
    TextView plus_tv_price_won;
    @Bind(R.id.plus_rl_select)
    RelativeLayout plus_rl_select;
    @Bind(R.id.plus_iv_soldout)
    ImageView plus_iv_soldout;
    @Bind(R.id.plus_iv_soldout_background)
    ImageView plus_iv_soldout_background;
    @Bind(R.id.plus_rl_image)
    RelativeLayout plus_rl_image;
    @Bind(R.id.plus_rl_info)
    RelativeLayout plus_rl_info;
    @Bind(R.id.plus_tv_make_expire_day)
    TextView plus_tv_make_expire_day;
    @Bind(R.id.plus_tv_attr1)
    TextView plus_tv_attr1;
    @Bind(R.id.plus_tv_attr2)
    TextView plus_tv_attr2;
    @Bind(R.id.plus_vw_bottom_line)
    View plus_vw_bottom_line;
    /**
     * Optional in the binder, so code that uses it checks for null first.
     */
    @Bind(R.id.plus_iv_select_check)
    protected ImageView plus_iv_select_check;
    @Bind(R.id.plus_tv_subtitle)
    TextView plus_tv_subtitle;
    @Bind(R.id.plus_vw_select_option_detail)
    View plus_vw_select_option_detail;
    /**
     * Left for subclasses; nothing in this class assigns or reads it.
     */
    protected RecyclerView.Adapter<ItemViewHolder> adapter;

    public PlusViewHolder(View view) {
        super(view);

        ImageScaleType nScaleType = ImageScaleType.NONE;
        // The scale type becomes EXACTLY only for SDK levels strictly above GINGERBREAD and
        // strictly below KITKAT; elsewhere it stays NONE.
        if (Build.VERSION_CODES.GINGERBREAD < Build.VERSION.SDK_INT && Build.VERSION_CODES.KITKAT > Build.VERSION.SDK_INT) {
            nScaleType = ImageScaleType.EXACTLY;
        }

        // Images are cached on disc always and in memory only when ScreenInfo allows it. Empty
        // URIs and failed loads show the same placeholder drawable.
        this.displayOptions = new DisplayImageOptions.Builder().cacheInMemory(ScreenInfo.isMemoryCacheEnabled()).cacheOnDisc(true)
                .showImageOnLoading(R.drawable.img_loading_bg_repeat).showImageForEmptyUri(R.drawable.img)
                .showImageOnFail(R.drawable.img).imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
                .resetViewBeforeLoading(true).imageScaleType(nScaleType).bitmapConfig(Bitmap.Config.ARGB_8888).build();
    }

    /**
     * Makes the image square, with each side equal to one column's share of the screen width after
     * the dividers between columns are removed. Two-depth holders use two columns and one divider,
     * three-depth holders use three columns and two dividers, and all others use one column with
     * no divider.
     */
    protected final void resizeImage(ImageView itemImage, RelativeLayout parent) {
        Context context = parent.getContext();
        int nColumnCount = 1;
        float nTotalDividerHeight = 0;
        if (this instanceof PlusTwoDepthViewHolder || this instanceof PlusTwoDepthGroupViewHolder) {
            nColumnCount = 2;
            nTotalDividerHeight = context.getResources().getDimension(R.dimen.DIMEN_LIST_LINE_HEIGHT);
        } else if (this instanceof PlusThreeDepthViewHolder || this instanceof PlusThreeDepthGroupViewHolder) {
            nColumnCount = 3;
            nTotalDividerHeight = context.getResources().getDimension(R.dimen.DIMEN_LIST_LINE_HEIGHT) * (nColumnCount - 1);
        }

        // For example, a 1080 px screen with 2.0 px dividers in the three-column case gives (1080
        // - 4) / 3 = 358.67, truncated to 358 px.
        float nImageWidth = (ScreenInfo.getInstance().getWidth() - nTotalDividerHeight) / nColumnCount;

        // A null image view leaves the layout untouched; FIT_XY then stretches the bitmap to fill
        // the square.
        if (itemImage != null) {
            RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams) itemImage.getLayoutParams();
            imageParams.width = (int) nImageWidth;
            imageParams.height = (int) nImageWidth;
            itemImage.setLayoutParams(imageParams);
            itemImage.setScaleType(ImageView.ScaleType.FIT_XY);
        }
    }

    /**
     * Does nothing unless the option and its Contents are both non-null. The position and item are
     * passed on to the info-area click listener.
     */
    protected final void bindSubOption(int indexOfAdapter, SubOption option, DetailItem item) {
        Contents contents = null;
        if (null != option) {
            contents = option.getContents();
        }

        if (null != option && null != option.getContents()) {

            //품절 여부
            long nRemainCnt = CommonUtils.toLongValue(option.getRemainCnt());
            // Purchasable defaults to true when the context is not the detail activity.
            boolean isPurchasable = true;
            if (plus_iv_soldout.getContext() instanceof Act_Detail_Network) {
                isPurchasable = ((Act_Detail_Network) plus_iv_soldout.getContext()).isPurchasable();
            }
            // Becomes true only while the plus option panel is shown; in that state the info-area
            // listener is set only for item type 1.
            boolean isUse = false;

            if (((Act_Detail_Network) plus_iv_soldout.getContext()).getProductInfoLayout() instanceof PlusProductInfoLayout) {
                // While the panel is shown, the selection overlay and check are hidden but keep
                // their space. Otherwise the overlay follows option.isSelected and the check image
                // swaps between selected and normal.
                if (((PlusProductInfoLayout) ((Act_Detail_Network) plus_iv_soldout.getContext()).getProductInfoLayout()).isPlusOptionShown()) {
                    if (plus_iv_select_check != null) {
                        plus_iv_select_check.setVisibility(View.INVISIBLE);
                    }
                    plus_rl_select.setVisibility(View.INVISIBLE);
                    isUse = true;
                } else if (option.isSelected()) {
                    plus_rl_select.setVisibility(View.VISIBLE);
                    if (plus_iv_select_check != null) {
                        plus_iv_select_check.setImageResource(R.drawable.btn_plusd_select);
                    }
                } else {
                    plus_rl_select.setVisibility(View.GONE);
                    if (plus_iv_select_check != null) {
                        plus_iv_select_check.setImageResource(R.drawable.btn_plusd_normal);
                    }
                }
                // A remaining count of zero or below shows both sold-out views, and the later
                // listener step depends on that visibility.
                if (nRemainCnt < 1) {
                    plus_iv_soldout.setVisibility(View.VISIBLE);
                    plus_iv_soldout_background.setVisibility(View.VISIBLE);
                } else {
                    plus_iv_soldout.setVisibility(View.GONE);
                    plus_iv_soldout_background.setVisibility(View.GONE);
                }
            }

            Contents plusOptionContents = option.getContents();
            // Priority falls back to 1, and single digits are zero-padded, so 7 becomes "07" while
            // 12 stays "12".
            int nOptionIndex = CommonUtils.toIntOrDefault(plusOptionContents.getPriority(), 1);
            String nOptionIndexText = "";
            if (nOptionIndex < 10) {
                nOptionIndexText = "0" + nOptionIndex;
            } else {
                nOptionIndexText = String.valueOf(nOptionIndex);
            }

            // Type 2 puts number and title in one spannable title, each part colored by its own
            // span. Other types write them to separate views.
            if (item.getType() == 2) {
                if (plus_tv_title != null) {
                    SpannableStringBuilder tv = new SpannableStringBuilder();
                    SpannableString startSS = new SpannableString(nOptionIndexText);
                    int startSTR = nOptionIndexText.length();
                    startSS.setSpan(new ForegroundColorSpan(Color.parseColor("#8792a5")), 0, startSTR, 0);
                    tv.append(startSS);
                    SpannableString midSS = new SpannableString(" / ");
                    midSS.setSpan(new ForegroundColorSpan(Color.parseColor("#eeeeee")), 0, " / ".length(), 0);
                    tv.append(midSS);
                    String strTitle = contents.getTitle();
                    SpannableString endSS = new SpannableString(strTitle);
                    endSS.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, strTitle.length(), 0);
                    tv.append(endSS);
                    plus_tv_title.setText(tv, TextView.BufferType.SPANNABLE);
                }
            } else {
                if (plus_tv_option_number != null) {
                    plus_tv_option_number.setText(nOptionIndexText);
                }
                if (plus_tv_title != null) {
                    plus_tv_title.setText(contents.getTitle());
                }
            }

            if (plus_tv_option_number != null) {
                plus_tv_option_number.setText(nOptionIndexText);
            }
            // An empty subtitle is made INVISIBLE, not GONE, so the cell keeps its height.
            if (plus_tv_subtitle != null) {
                if (!TextUtils.isEmpty(contents.getSubTitle())) {
                    plus_tv_subtitle.setVisibility(View.VISIBLE);
                    plus_tv_subtitle.setText(contents.getSubTitle());
                } else {
                    plus_tv_subtitle.setVisibility(View.INVISIBLE);
                }

            }

            // An empty price unit falls back to the won sign.
            String priceUnit = contents.getPriceUnit();
            if (TextUtils.isEmpty(priceUnit)) {
                priceUnit = "원";
            }

            // The price is parsed to a long before formatting, so the text shows the converted
            // number rather than the raw string.
            long nSalePrice = CommonUtils.toLongValue(contents.getSalePrice());

            plus_tv_price.setText(CommonUtils.formatPrice(String.valueOf(nSalePrice)));
            plus_tv_price_won.setText(priceUnit);

            // Holders that are PlusThreeDepthHolderKind or PlusTwoDepthHolderKind keep their
            // layout's image size.
            if (!(this instanceof PlusThreeDepthHolderKind) && !(this instanceof PlusTwoDepthHolderKind)) {
                resizeImage(plus_iv_image, plus_rl_info);
            }

            // An expiry date takes precedence; the manufacturing date appears only when there is
            // no expiry date, and the view stays INVISIBLE when both are empty.
            if (plus_tv_make_expire_day != null) {
                if (!TextUtils.isEmpty(contents.getExpireDay())) {
                    plus_tv_make_expire_day.setVisibility(View.VISIBLE);
                    plus_tv_make_expire_day.setText("유통기한 : " + contents.getExpireDay());
                } else if (!TextUtils.isEmpty(contents.getMakeDay())) {
                    plus_tv_make_expire_day.setVisibility(View.VISIBLE);
                    plus_tv_make_expire_day.setText("제조일자 : " + contents.getMakeDay());
                } else {
                    plus_tv_make_expire_day.setVisibility(View.INVISIBLE);
                }
            }

            //image
            if (contents.getListImage() != null && contents.getListImage().size() > 0) {
                // Only the first image in the list is displayed; with no images, the view keeps
                // whatever it showed before.
                ImageLoader loader = ImageLoader.getInstance();
                loader.displayImage(((Images) contents.getListImage().get(0)).getUrl(), plus_iv_image, this.displayOptions);
            }

            //상품 정보 영역 클릭
            if (plus_rl_info != null) {
                // When this condition is false, no listener is set here, so any listener from an
                // earlier bind of this view remains.
                if (!isUse || item.getType() == 1) {
                    plus_rl_info.setOnClickListener(new PlusOptionClickListener(this, indexOfAdapter, item, nRemainCnt, isPurchasable, option));
                }
            }

            //품절영역
            if (plus_iv_soldout_background != null && plus_iv_soldout_background.getVisibility() == View.VISIBLE) {
                plus_iv_soldout_background.setOnClickListener(new PlusSoldOutClickListener(this, option));
            }

            //이미지 영역
            if (plus_rl_image != null) {
                plus_rl_image.setOnClickListener(new PlusImageClickListener(this, option));
            }

            //선택영역
            plus_rl_select.setOnClickListener(new PlusSelectClickListener(this, option, indexOfAdapter));

            //옵션 상세보기
            if (plus_vw_select_option_detail != null) {
                plus_vw_select_option_detail.setOnClickListener(new PlusOptionDetailClickListener(this, option));
            }
        }
    }

    /**
     * The call passes false, true and 0 with the option's contents index and title list; contexts
     * that do not implement the listener are ignored.
     */
    protected static void notifyOptionSelected(Context context, SubOption subOption) {
        if (context instanceof PlusOptionSelectListener) {
            ((PlusOptionSelectListener) context).onOptionClick(false, true, 0, subOption, subOption.getContentsIndex(),
                    subOption.getAlTitle());
        }
    }

    /**
     * Hiding uses INVISIBLE, so the line keeps its space either way; layouts without the line
     * ignore the call.
     */
    @Override
    public final void setBottomLineVisible(boolean isVisible) {
        if (null != plus_vw_bottom_line) {
            if (isVisible) {
                plus_vw_bottom_line.setVisibility(View.VISIBLE);
            } else {
                plus_vw_bottom_line.setVisibility(View.INVISIBLE);
            }
        }
    }

}
