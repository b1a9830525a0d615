/*
 * Builds a horizontally paging banner, either a deal gallery or a link banner, and inflates it
 * into a separate bannerView that callers place on screen. It wires that view to a WMViewPager, an
 * adapter and a dot indicator. The constructors fix viewType, and init picks the layout, adapter
 * type and sizing from it. setDeals or setLinks then loads items and jumps to a middle page, so
 * the pager can be swiped in both directions. getRealPosition folds pager positions back onto list
 * indices for the click callback that setItemClickListener installs on the adapter.
 */
package com.renrito.view.gallery;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.data.Deal;
import com.renrito.network.api.data.category.Link;

import java.util.ArrayList;

/**
 * @brief 메인화면 타입에서 overlap되는 header viewpager layout
 *
 */
public class DealGalleryViewPagerHeader extends LinearLayout {
    /**
     * Holds a LinkPagerAdapter when viewType is 2 and a plain GalleryPagerAdapter otherwise;
     * setLinks only acts on the former.
     */
    GalleryPagerAdapter adapter;
    WMViewPager viewPager;
    Context context = null;
    /**
     * Items shown by the deal adapter; when set, getRealPosition and getDeal fold positions
     * against this list rather than links.
     */
    ArrayList<Deal> deals = null;
    /**
     * Items for the link banner; init reads its size for the page count label, so the link
     * constructor needs a non-null list.
     */
    ArrayList<Link> links = null;
    int index = 0;
    TextView currentPageText;
    TextView allPageText;
    String title;
    DealGalleryViewPagerIndicator indicator;
    /**
     * 2 selects the link banner layout, 1 the small gallery layout, and any other value the
     * standard gallery layout.
     */
    int viewType = 0;
    int count = 0;
    /**
     * Set to false in init and passed as the second argument to onItemClick in reportCurrentItem.
     */
    boolean pageClickFlag;
    /**
     * @return header모델의 view
     */
    public final View getBannerView() { return this.bannerView; }
    /** header모델의 view*/
    private View bannerView;
    
    public DealGalleryViewPagerHeader(Context context, int viewType) {
        super(context);
        this.context = context;
        this.viewType = 0;
        init();
    }
    public DealGalleryViewPagerHeader(Context context, ArrayList<Deal> deals) {
        super(context);
        this.deals = deals;
        this.context = context;
        viewType = 0;
        init();
    }
    
    public DealGalleryViewPagerHeader(Context context, int viewType, String title,  ArrayList<Link> links, int mainTab_pos ){
        super(context);
        this.links = links;
        this.context =  context;
        // The link constructor keeps its viewType argument in index and mainTab_pos in count,
        // while viewType itself is set to 2 to select the link layout.
        this.index =  viewType;
        this.title = title;
        this.viewType = 2;
        this.count = mainTab_pos;
        init();
    }
    /**
     * @brief view초기화및 adapter초기화
     * 
     */
    private void init() {
        if(viewType == 2) {
         this.adapter = new LinkPagerAdapter(context,viewType);
         adapter.init();
         // The cast requires the context given to the constructor to be an Activity.
         LayoutInflater inflater = ((Activity)context).getLayoutInflater();
         bannerView = inflater.inflate(R.layout.today_special_banner, null);
         
         
         viewPager = (WMViewPager) bannerView.findViewById(R.id.vp_home_view_pager_layout);
         
         viewPager.setAdapter(adapter);
         
         float p_width = ScreenInfo.getInstance().getWidth();
         // Keeps a 360:202 aspect ratio; a 1080 px wide screen gives a banner 1080 * 202 / 360 =
         // 606 px tall.
         float p_height = p_width * 202.f / 360.f;
         
         bannerView.setLayoutParams( new android.view.ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)p_height));
         bannerView.findViewById(R.id.special_banner_list).setOnClickListener(new OnClickListener() {
             
            public void onClick(View v) {
                // A tap on the list area maps the pager's current item to a list index and hands
                // it to the adapter's click listener.
                reportCurrentItem();
             
            }
          });
         currentPageText= (TextView)bannerView.findViewById(R.id.tv_home_viewpager_currentpage);
         allPageText = (TextView)bannerView.findViewById(R.id.tv_home_viewpager_allpage);
         allPageText.setText((""+links.size()));
         
         // Keeping two pages on each side built and turning off child clipping lets neighbouring
         // pages stay drawn beside the current one.
         viewPager.setOffscreenPageLimit(2);
         viewPager.setClipChildren(false);
         viewPager.setHorizontalFadingEdgeEnabled(false);
         viewPager.setFadingEdgeLength(0);
         indicator = (DealGalleryViewPagerIndicator) bannerView.findViewById(R.id.deal_gallery_view_pager_indicator);
         pageClickFlag = false;
         viewPager.setOnPageChangeListener(new HeaderPageChangeListener(this));
         
        }else {
          // Gallery branch: the page size comes from the screen width minus side paddings, and a
          // negative page margin pulls the neighbouring pages into view.
          this.adapter = new GalleryPagerAdapter(context, viewType);
          adapter.init();
          LayoutInflater inflater = ((Activity)context).getLayoutInflater();
          if (viewType == 1) {
              bannerView = inflater.inflate(R.layout.layout_deal_gallery_small, null);
          }
          else {
              bannerView = inflater.inflate(R.layout.layout_deal_gallery, null);
          }
          
          viewPager = (WMViewPager) bannerView.findViewById(R.id.pager);
          viewPager.setAdapter(adapter);
          
          // Paddings in dp for the standard layout; the small layout (viewType 1) uses 5 and 59
          // instead.
          float paddingVDp = 8f;
          float paddingSVDp = 32f;
          
          if (viewType == 1) {
              paddingVDp = 5f;
              paddingSVDp = 59f;
          }
          
          int paddingV = DensityUtils.dpToPx(context, paddingVDp);
          int paddingSV = DensityUtils.dpToPx(context, paddingSVDp);
          
          int pageMarginV = (int) paddingVDp;
          int pageMarginSV = (int) paddingSVDp;
          
          // With the standard paddings the page is the screen width minus 2 * 8 dp and 2 * 32 dp,
          // 80 dp in all, and its height is 55 percent of that width.
          int width = ScreenInfo.getInstance().getWidth() - (paddingV * 2) - (paddingSV * 2);
          int height = (int)(((float)width) * 0.55f);
          
          float additionHeight = 66f;
          if (viewType == 1)
              additionHeight = 59f;
          
          int layoutHeight = height + DensityUtils.dpToPx(context, additionHeight);
          
          // The cast assumes the pager sits inside a RelativeLayout in both gallery layouts.
          RelativeLayout.LayoutParams rlParams = (RelativeLayout.LayoutParams)viewPager.getLayoutParams();
          rlParams.height = layoutHeight;
          
          adapter.setItemSize(width, height);
          
          // For the standard layout this is 2 * (8 + 32) - 8 = 72 dp; for the small one it is 2 *
          // (5 + 59) - 5 = 123 dp, negated so pages overlap by that much.
          int marginInSurface = 2 * (pageMarginV + pageMarginSV) - pageMarginV;
          viewPager.setPageMargin(CommonUtils.dpToPx(marginInSurface, context) * -1);
          viewPager.setOffscreenPageLimit(2);
          viewPager.setClipChildren(false);
          viewPager.setHorizontalFadingEdgeEnabled(false);
          viewPager.setFadingEdgeLength(0);

          indicator = (DealGalleryViewPagerIndicator) bannerView.findViewById(R.id.deal_gallery_view_pager_indicator);
          pageClickFlag = false;
          
          viewPager.setOnPageChangeListener(new PagerPageChangeListener(this));
        }
    }
    
    /**
     * @brief pager의 item으로 view에 보여주는 deal리스트의 객체 ArrayList 설정
     * @param deals : 리스트<Deal>
     */
    public final void setDeals(ArrayList<Deal> deals) {
        // Nothing happens before init has created the adapter; an empty or null list clears the
        // adapter's items instead.
        if (adapter != null) {
            try {
                if (deals != null && deals.size() > 0) {
                    this.deals = deals;
                    adapter.setDeals(this.deals);
                    adapter.notifyDataSetChanged();
                    
                    // Viewpager의 무한 수평 스크롤의 동적 적용을 위해 중간 페이지로 현재 페이지를 설정함.
                    int startItem = adapter.getCount() / 2;
                    // Rounds the middle page down to a multiple of the list size so the start page
                    // maps to the first deal; e.g. a middle of 500 with 3 deals gives 500 - 2 =
                    // 498, and 498 % 3 is 0.
                    startItem = startItem - (startItem % this.deals.size());
                    viewPager.setCurrentItem(startItem);
                    
                    if (indicator != null) {
                        // Rebuilds the dots for the new item count in the default (non-gray)
                        // style.
                        indicator.setCount(adapter.getDeals().size(), 0);
                    }
                }
                else {
                    adapter.setDeals((ArrayList<Deal>)null);
                    adapter.notifyDataSetChanged();
                }
            }
            catch (Exception e) {
            }
        }
    }
    
    /**
     * @param links : 리스트<Link>
     */
    public final void setLinks(ArrayList<Link> links) {
        // Only the link adapter accepts links, so calls on a deal gallery header do nothing.
        if (adapter instanceof LinkPagerAdapter) {
            try {
                if (links != null && links.size() > 0) {
                    this.links = links;
                    ((LinkPagerAdapter)adapter).setLinks(this.links);
                    adapter.notifyDataSetChanged();
                    
                    // Viewpager의 무한 수평 스크롤의 동적 적용을 위해 중간 페이지로 현재 페이지를 설정함.
                    int startItem = adapter.getCount() / 2;
                    // Same rounding as in setDeals, so the start page maps to the first link.
                    startItem = startItem - (startItem % this.links.size());
                    viewPager.setCurrentItem(startItem);
                    
                }
                else {
                    ((LinkPagerAdapter)adapter).setLinks(null);
                    adapter.notifyDataSetChanged();
                }
            }
            catch (Exception e) {
            }
        }
    }
    
    /**
     * @brief page변경 이나 이미지 click시의 listener지정
     * @param dealClickListener : callback으로 들어가는 이벤트 리스너
     */
    public void setItemClickListener(DealClickListener dealClickListener) {
        // The listener is stored on the adapter, and reportCurrentItem reads it back from there.
        if (adapter != null)
            adapter.setItemClickListener(dealClickListener);
    }

    /**
     * @return viewPager
     */
    public final WMViewPager getViewPager() { return this.viewPager; }
    
    /**
     * @brief viewPager의 자동 스크롤 설정
     * @param auto : true일경우 자동 스크롤 시작, false일 경우 자동 스크롤 중지
     */
    public void setAudoScroll(boolean auto) {
        if (this.viewPager != null)
            viewPager.setAutoScroll(auto);
    }
    
    /**
     * @brief position에 해당하는 Deal
     * @param position : viewPager의 image item의 각각의 index
     * @return : 실제 이미지 보여주는 length( list<Deal>) 로 계산된 포지션의 Deal, 없으면 null
     */
    public final Deal getDeal(int position) {
        // A negative folded position yields null rather than an index error.
        int _position = getRealPosition(position);
        if (deals != null && _position >= 0)
            return deals.get(_position);
        
        return null;
    }
    /**
     * @brief 위젯에 itemClick할때나 페이지 변경시에 결과 값으로 나타나는 _position값
     * @param position : viewPager의 image item의 각각의 index
     * @return 실제 이미지 보여주는 length( list<Deal>) 로 계산된 포지션
     */
    public final int getRealPosition(int position) {
        int _pos = -1;
        // For a position past the end, the result is the position modulo the deal count, or the
        // link count when no deals are set; e.g. position 25 with 10 deals gives 5. Deals take
        // precedence when both lists exist.
        if (deals != null || links != null) {
            if (deals != null ) {
                if (position > deals.size() - 1)
                    _pos = position % deals.size();
            }
            else {
                if (position > links.size() - 1)
                    _pos = position % links.size();
            }
        }
        return _pos;
    }
    
    public void setMarginInfo(boolean topMargin, boolean bottomMargin) {
        if (bannerView != null) {
            // Both ids are looked up in whichever layout init inflated, so each layout needs these
            // views.
            if (topMargin)
                bannerView.findViewById(R.id.deal_gallery_view_pager_top_margin).setVisibility(View.VISIBLE);
            else
                bannerView.findViewById(R.id.deal_gallery_view_pager_top_margin).setVisibility(View.GONE);
            
            if (bottomMargin)
                bannerView.findViewById(R.id.deal_gallery_view_pager_bottom_line).setVisibility(View.VISIBLE);
            else
                bannerView.findViewById(R.id.deal_gallery_view_pager_bottom_line).setVisibility(View.GONE);
        }
    }
    
    /**
     * @brief 현재 페이지 index를 WMViewPager의 position으로 계산해서 listener에 전달함
     *        
     */
    public final void reportCurrentItem() {
        int current_position = -1;
        if (viewPager != null && adapter != null) {
            DealClickListener listener = adapter.getClickListener();
            // With no listener on the adapter there is no callback and no position lookup.
            if (listener != null) {
                current_position = getRealPosition(viewPager.getCurrentItem());
                listener.onItemClick(current_position, pageClickFlag);
            }
        }
    }
}
