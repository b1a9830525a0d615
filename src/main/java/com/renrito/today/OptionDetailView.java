/*
 * Full-screen option viewer. It has a looping pager of option items, left and right navigation
 * panels, expand and close buttons, and a web view layer for an option's detail page. The
 * constructor calls initLayout first and then wires the web view, the expand buttons, the
 * navigation and the pager, because everything after it reads contentView. setData loads the items
 * and jumps to a middle page, and handleBack closes the web layer and notifies the hosting
 * activity. For handleBack to work, the context must be an Act_Detail_Network that also implements
 * DetailCallback.
 */
package com.renrito.today;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.renrito.R;
import com.renrito.adapter.OptionPagerAdapter;
import com.renrito.common.CommonUtils;
import com.renrito.today.item.OptionDetailItem;
import com.renrito.view.CommonTitleView;
import com.renrito.view.gallery.WMViewPager;

import java.util.ArrayList;

public class OptionDetailView extends RelativeLayout 
{
	// 웹뷰 컨테이너와 상세(본문) 컨테이너
	RelativeLayout webviewLayout;
	RelativeLayout detailLayout;

	// 웹뷰
	OptionDetailWebView webView;
	
	// 이미지 pager 좌측 네비게이션
	public RelativeLayout leftLayout;
	protected ImageView leftImage;
	
	// 이미지 pager 우측 네비게이션
	public RelativeLayout rightLayout;
	protected ImageView rightImage;
	
	protected WMViewPager pager;
	protected Context context = null;
	protected OptionPagerAdapter adapter;
	/**
	 * Read by getOptionDetailUrl. setData and setCurrentItem take their own position argument and
	 * do not change this field.
	 */
	protected int position = 0;
	protected View contentView;
	/**
	 * Items from setData; getOptionDetailUrl casts each element it reads to OptionDetailItem.
	 */
	protected ArrayList<?> items;
	
	// 이미지 펼침 버튼
	protected ImageView expandImage;
	private ImageView expandCloseImage;

	public OptionDetailView(Context ctx) 
	{
		super(ctx);
		context = ctx;
		
		// initLayout and createAdapter can be overridden and run from this constructor, so a
		// subclass override runs before the subclass's own field initializers.
		initLayout();
		
		// These lookups search the content view that initLayout added.
		detailLayout = (RelativeLayout)findViewById(R.id.option_rl_detail);
		webviewLayout = (RelativeLayout)findViewById(R.id.option_rl_webview);
        webView = (OptionDetailWebView) findViewById(R.id.option_wv_detail);
        
        WebView wv = webView; 
        
        wv.getSettings().setDefaultTextEncodingName("UTF-8");
        wv.getSettings().setJavaScriptEnabled(true);
        wv.setVerticalScrollbarOverlay(true);
        CommonUtils.configureWebView(wv);

        // A wide viewport with overview mode fits the page to the screen width.
        wv.getSettings().setUseWideViewPort(true);
        wv.getSettings().setLoadWithOverviewMode(true);
        
        wv.getSettings().setBuiltInZoomControls(true);
        
        // Caching is off and the cache is cleared, so each detail page loads from the network.
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAppCacheEnabled(false);
        webView.clearCache(true);
        
        // 확대버튼
        initExpand(contentView);

        // 좌우 네비게이션 초기화
        {
        	View contentView1 = contentView;
        	
            leftImage = (ImageView) contentView1.findViewById(R.id.option_iv_left);
            rightImage = (ImageView) contentView1.findViewById(R.id.option_iv_right);
            
            leftLayout = (RelativeLayout) contentView1.findViewById(R.id.option_rl_left);
            rightLayout = (RelativeLayout) contentView1.findViewById(R.id.option_rl_right);
            
            leftLayout.setOnClickListener(new LeftClickListener(this));
            rightLayout.setOnClickListener(new RightClickListener(this));
        }
        
        // optionimage pager 초기화
        pager = (WMViewPager) contentView.findViewById(R.id.pager);
        // createAdapter is a factory hook; the adapter must exist before setLoop and setAdapter
        // are called.
        createAdapter();
        adapter.setLoop(true);
        pager.setOffscreenPageLimit(1);
        pager.setAdapter(adapter);
        pager.setOnPageChangeListener(new OptionPageChangeListener(this)); 
	}

	/**
	 * 레이아웃 설정.
	 */
	protected void initLayout() 
	{
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        
        contentView = layoutInflater.inflate(R.layout.detail_option_layout, null);
        addView(contentView, params);
        
        CommonTitleView commonTitleView = (CommonTitleView) contentView.findViewById(R.id.commonTitleView);
        commonTitleView.setOnBackPressListener(new BackPressListener(this));

        commonTitleView.setOnTouchListener(new TitleTouchListener(this));
	}
	
	protected void initExpand(View view) 
	{
		expandImage = (ImageView)view.findViewById(R.id.option_iv_expand);
		expandCloseImage = (ImageView)view.findViewById(R.id.option_iv_expand_close);
		
		expandImage.setVisibility(View.GONE);
		expandImage.setOnClickListener(new ExpandClickListener(this)); 	
		expandCloseImage.setOnClickListener(new ExpandCloseClickListener(this)); 
	}
	
	/**
	 * 좌우 네비게이션 버튼 재설정.
	 */
	protected void resetButtons() 
	{
		// An alpha animation from 1 to 1 with zero duration replaces any faded fill-after
		// animation still applied, restoring full opacity before the next fade.
		AlphaAnimation animation = new AlphaAnimation(1, 1);
		animation.setDuration(0);
		
		leftLayout.setBackgroundColor(Color.parseColor("#888888"));
		rightLayout.setBackgroundColor(Color.parseColor("#888888"));

		leftLayout.startAnimation(animation);
		rightLayout.startAnimation(animation);
	}
	
	/**
     * Handle the back key event.
     * @return true if the web view layout was visible and has been closed.
     */
	public final boolean handleBack()
    {
    	boolean isDestroy = false;
		if (webviewLayout.getVisibility() == View.VISIBLE) 
		{
			// Loading a blank page stops the detail page before its layer is hidden.
			webView.loadUrl("about:blank");
			detailLayout.setVisibility(View.VISIBLE);
			webviewLayout.setVisibility(View.GONE);
			((Act_Detail_Network)context).updatePurchaseButton();
			((DetailCallback)context).setWebViewMode(false);
			// True tells the caller that the back press was consumed.
			isDestroy = true;
		}
		return isDestroy;
    }
	
	public void updateNavigation() 
	{
		// 아이템이 1개일 경우에는 네비게이션을 지워준다.
		if (items != null && items.size() == 1) 
		{
			leftLayout.setVisibility(View.GONE);
			rightLayout.setVisibility(View.GONE);
			leftImage.setVisibility(View.GONE);
			rightImage.setVisibility(View.GONE);
		}
		else 
		{
			resetButtons();
			// Fades the panels from 50% to 25% opacity over 500 ms and holds the end value.
			AlphaAnimation animation = new AlphaAnimation(0.5f, 0.25f);
			animation.setDuration(500);
			animation.setFillAfter(true);

			animation.setAnimationListener(new NavigationAnimationListener(this));

			if (leftLayout != null && rightLayout != null) 
			{
				leftLayout.startAnimation(animation);
				rightLayout.startAnimation(animation);
			}
		}
	}
	
	public void setData(ArrayList<OptionDetailItem> list, int position) 
	{
		items = list;
		// With a single item, looping and navigation are turned off before the data is applied.
		if (items != null && items.size() == 1) 
		{
			adapter.setLoop(false);
			hideNavigation();
		}
		adapter.setData(items);
		adapter.notifyDataSetChanged();
		int startPosition = getStartPosition();
		// Offsets from the middle start page. For example, with a count of 1000 and 4 items the
		// start is 500 - 500 % 4 = 500, so position 2 selects page 502.
		pager.setCurrentItem(startPosition+position);
	}
	
	public void setCurrentItem(int position) 
	{
		if (pager != null) 
		{
			new StringBuilder("++ setCurrentItem() position + getStartPosition() = ").append(position + getStartPosition());
			// Jumps straight to the page without the scroll animation.
			pager.setCurrentItem(position + getStartPosition(), false);
		}
	}
	
	protected int getStartPosition() 
	{
		// items must be non-null and non-empty, because a size of zero makes the modulo throw
		// ArithmeticException.
		return adapter.getCount()/2 - (adapter.getCount()/2) % items.size();
	}
	
	protected void createAdapter() 
	{
		adapter = new OptionPagerAdapter(context);
	}
	
	/**
	 * 좌우 네비게이션 안보이게.
	 */
	protected final void hideNavigation() 
	{
		leftLayout.setVisibility(View.GONE);
		rightLayout.setVisibility(View.GONE);
		leftImage.setVisibility(View.GONE);
		rightImage.setVisibility(View.GONE);
	}
	
	/**
	 * 상세페이지 URL.
	 * @return
	 */
	protected String getOptionDetailUrl() 
	{
		String optionDetailUrl = "";
		// Returns an empty string when there are no items or when position is past the end.
		if (items != null && items.size() > position) 
		{
			OptionDetailItem item = (OptionDetailItem)items.get(position);
			new StringBuilder(">> optionDetailUrl.getUrl(); = ").append(item.getUrl());
			optionDetailUrl = item.getUrl();
		}
		
		return optionDetailUrl;
	}
}
