/*
 * Shows a paging gallery of deals, with a text panel describing the deal on the current page. The
 * constructor inflates layout_today_gallery into this view and looks up the pager, text views and
 * indicator. It then installs the adapter, a negative page margin and a page change listener.
 * setDeals loads the list, jumps to a middle page, builds the indicator, fills the text for the
 * first deal and starts auto-scroll, and setCurrentIndexLayout refreshes the text for the page
 * showing. Page positions are folded onto deals by taking them modulo the list size.
 */
package com.renrito.view.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.data.Deal;
import com.renrito.data.Event;

import java.util.ArrayList;

import log.Logger;

public class TodayViewPagerHeader extends RelativeLayout {
    protected TodayPagerAdapter adapter;
    protected View contentView;
    protected Context context = null;
    ArrayList<Deal> deals = null;
    int pageStart;
    int pageEnd;

    TextView titleText = null;
    TextView priceText = null;
    TextView discountRateText = null;
    TextView summaryText = null;

    /**
     * Last index returned by getCurrentIndex; it is -1 until that method runs.
     */
    int currentIndex = -1;
    TextView discountLeftText = null;
    ImageView discountImage = null;
    TextView discountRightText = null;

    private RelativeLayout todayLayout = null;
    
    protected WMViewPager viewPager;
    GalleryIndicator indicator;

    /**
     * @return 현재 deal의 index
     */
    public final int getCurrentIndex() {
        int Index = 0;
        int currentItem = viewPager.getCurrentItem();
        if (deals != null && deals.size() > 0) {
            // Folds the pager item onto the deal list; e.g. item 11 with 4 deals gives 3. With no
            // deals the result is 0.
            Index = currentItem % deals.size();
        }
        if (currentIndex != Index)
            currentIndex = Index;
        return Index;
    }

    public TodayViewPagerHeader(Context context) {
        super(context);
        this.context = context;
        // Must run first, since every lookup below reads contentView.
        inflateLayout();

        viewPager = (WMViewPager) contentView.findViewById(R.id.pager);
        titleText = (TextView) contentView.findViewById(R.id.gallery_tv_title);
        priceText = (TextView) contentView.findViewById(R.id.gallery_tv_price);
        discountRateText = (TextView) contentView.findViewById(R.id.gallery_tv_dcrate);
        summaryText = (TextView) contentView.findViewById(R.id.gallery_tv_line_summary);

        discountLeftText = (TextView) contentView.findViewById(R.id.gallery_tv_discount_left);
        discountImage = (ImageView) contentView.findViewById(R.id.gallery_iv_discount_img);
        discountRightText = (TextView) contentView.findViewById(R.id.gallery_tv_discount_right);

        setAdapter();
        setPageMargin();
        viewPager.setOffscreenPageLimit(2);
        viewPager.setClipChildren(false);
        viewPager.setHorizontalFadingEdgeEnabled(false);
        viewPager.setFadingEdgeLength(0);
        indicator = (GalleryIndicator) contentView.findViewById(R.id.gallery_indicator);

        viewPager.setOnPageChangeListener(new TodayPageChangeListener(this));
    }
    
    /**
     * @brief view 객체 생성 및 inflate
     */
    public void inflateLayout() {
        LayoutInflater inflater = ((Activity)context).getLayoutInflater();
        // Passing this header as the root attaches the layout to it, and inflate then returns the
        // root, so contentView is this header itself.
        contentView = inflater.inflate(R.layout.layout_today_gallery, this);
    }
    
    public void setPageMargin() {
        // The margin is negated so the neighbouring pages overlap the current one and show at its
        // sides.
        viewPager.setPageMargin(Math.round(getResources().getDimension(R.dimen.DIMEN_TODAY_VIEWPAGER_MARGIN)) * -1);
    }

    public void setAdapter() {
        adapter = new TodayPagerAdapter(context);
        adapter.init();
        viewPager.setAdapter(adapter);
    }
    /**
     * @brief viewPager의 자동스크롤 설정
     * @param auto : true일경우 자동 스크롤 시작, false일 경우 자동 스크롤 중지
     */
    public void setAudoScroll(boolean auto) {
        if (this.viewPager != null)
            viewPager.setAutoScroll(auto);
    }
    /**
     * @brief pager의 item으로 view에 보여주는 deal리스트의 객체 ArrayList 설정
     * @param deals : 리스트<Deal>
     */
    public final void setDeals(ArrayList<Deal> deals) {
        if (adapter != null) {
            try {
                if (deals != null && deals.size() > 0) {
                    this.deals = deals;

                    adapter.setDeals(this.deals);
                    adapter.notifyDataSetChanged();

                    // Viewpager의 무한 수평 스크롤의 동적 적용을 위해 중간 페이지로 현재 페이지를 설정함.
                    int startItem = adapter.getCount() / 2;
                    // Rounds the middle page down to a multiple of the deal count; e.g. 500 with 3
                    // deals becomes 498, which is deal 0.
                    startItem = startItem - (startItem % this.deals.size());
                    viewPager.setCurrentItem(startItem);
                    indicator.init(adapter.getDeals().size(), CommonUtils.dpToPx(3f, context));
                    // The start page maps to deal 0, so the text panel is bound to index 0 to
                    // match.
                    bindDeal(0);
                    if (viewPager != null) {
                        // 자동 스크롤 적용
                        if (this.deals != null && this.deals.size() > 0) {
                            viewPager.setAutoScroll(true);
                        } else {
                            viewPager.setAutoScroll(false);
                        }
                    }
                } else {
                    // An empty or null list clears the pager but leaves the text panel showing the
                    // previous deal.
                    adapter.setDeals((ArrayList<Deal>) null);
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                Logger.printStackTrace(e);
            }
        }
    }

    /**
     * idx must be within the deal list; the callers pass 0 or a value folded by modulo.
     */
    private void bindDeal(int idx) {
        if (deals != null) {
            Deal deal = deals.get(idx);
            if (deal != null) {
                
                // Plain deals show name, price and discount; a deal carrying extra data is shown
                // as an Event, with its comment as the title and blank price and discount.
                if (deal.getDealExtraData() == null) {
                    titleText.setText(deal.getDealName());
                    // A black deal flag of 0 shows the regular price and its text; any other value
                    // shows the black deal price and its text.
                    if (deal.getBlack_deal_flag() == 0) {
                        priceText.setText(CommonUtils.formatPrice(String.valueOf(deal.getPrice())) + deal.getPriceText());
                    } else {
                        priceText.setText(CommonUtils.formatPrice(String.valueOf(deal.getPrice_black_deal())) + deal.getPrice_black_deal_text());
                    }
                    discountRateText.setText(deal.getDcRate() + "%");
                    // A non-empty discount text replaces the percentage set just above.
                    if (!deal.getDcText().equals("")) {
                        discountRateText.setText(deal.getDcText());
                    } else {
                        discountRateText.setText(deal.getDcRate() + "%");
                    }
                } else {
                    Event event = (Event) deal.getDealExtraData();
                    titleText.setText(event.getComment());
                    priceText.setText("");
                    discountRateText.setText("");
                }

            }
        }

    }

    public void setItemClickListener(TodayClickListener listener) {
        if (adapter != null) {
            adapter.setItemClickListener(listener);
        }
    }

    public final View getContentView() {
        return this.contentView;
    }

    public void setCurrentIndexLayout() {
        if (viewPager != null) {
            int currentItem = viewPager.getCurrentItem();

            if (deals != null && deals.size() > 0) {
                // Call after the page changes so the text panel follows the visible deal.
                bindDeal(currentItem % deals.size());
            }
        }

    }

    public void setTopMargin(int topmargin) {
        // The layout holding the text panel is looked up once and cached.
        if ( this.todayLayout == null)
            todayLayout = (RelativeLayout)contentView.findViewById(R.id.gallery_rl_today);
        
        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) todayLayout.getLayoutParams();
        // The params object is edited in place and then set again so the layout picks up the new
        // top margin.
        param.topMargin = topmargin;

        try {
            todayLayout.setLayoutParams(param);
            invalidate();
        } catch (NullPointerException e) {
            new StringBuilder(">> NullPointerException \n= ").append(e.getMessage());
        }
    }

}
