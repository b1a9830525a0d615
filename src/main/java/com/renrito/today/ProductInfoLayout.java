/*
 * Shows the deal's expanded detail page in a lazily built web view inside imageLayout, with a
 * progress spinner drawn on top. isEnabledAt builds the view through setView the first time it is
 * called while dealDetail is set and no web view exists. refresh scrolls back to the top,
 * setPosition scrolls vertically, and release destroys the view so that the next isEnabledAt
 * builds it again. The context must be an Act_Detail_Network.
 */
package com.renrito.today;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.prefs.AnalyticsHolder;

/**
 * 상품 정보, WebView
 */
public class ProductInfoLayout extends AbstractProductInfoLayout
{
	ProgressBar progressBar 				= null;

	// WebView
	private ScrollWebView webView;
	
	private Dialog dialog;
	
	// WebView 를 담는 Layout
	private RelativeLayout imageLayout;
	
	public ProductInfoLayout(Context context)
	{
		super(context);
	}

	@Override
	protected final void initViews() 
	{
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        addView(layoutInflater.inflate(R.layout.detail_product_info, null), params);
	}

	@Override
	protected final void initListeners()
	{
        if (dialog == null) 
        {
            dialog = CommonUtils.createDialog(context);
        }
        
		// The layout inflated by initViews must already be attached, since this view is found
		// through findViewById.
		imageLayout = (RelativeLayout)findViewById(R.id.rl_p_product_info_image);
	}
	
    public void setView() 
    {
        // Clears the spinner and any previous web view before they are re-added.
        if (imageLayout.getChildCount() != 0) 
        {
            imageLayout.removeAllViews();
        }

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);

        if (progressBar == null)
        {
            progressBar = new ProgressBar(context);
            progressBar.setVisibility(View.GONE);
        }

        imageLayout.addView(progressBar, params);
        
        progressBar.setVisibility(View.VISIBLE);
    	
        // 헤더 높이를 URL 파라미터로 전달한다.
        String detailUrl = dealDetail.getDetailExpandUrl();
        // old is 1 below API level 11 and 0 otherwise.
        int old = (Build.VERSION.SDK_INT < 11) ? 1 : 0;
        detailUrl = CommonUtils.appendParam(detailUrl, "on=1");
    	detailUrl = CommonUtils.appendParam(detailUrl, "old=" + old);
    	// %23 is the URL-encoded '#', so this passes the colour #FFFFFF.
    	detailUrl = CommonUtils.appendParam(detailUrl, "bg=%23FFFFFF");
    	// The header height is scaled by DensityUtils, and px is concatenated to the whole string
    	// that appendParam returns.
    	detailUrl = CommonUtils.appendParam(detailUrl, "h=" + DensityUtils.scale(context, ((Act_Detail_Network)context).getHeaderHeight())) + "px";
    	detailUrl = CommonUtils.appendParam(detailUrl, "mgtc=%23fff");
    	
        // The web view and its settings are created only once, and dealDetail is attached only at
        // creation.
        if (webView == null) 
        {
            DetailWebChromeClient webchromeClient = new DetailWebChromeClient(this);
            webView = new ScrollWebView(context);
            webView.setDealDetail(dealDetail);
            webView.getSettings().setDefaultTextEncodingName("UTF-8");
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setVerticalScrollbarOverlay(true);

            webView.getSettings().setUseWideViewPort(false);
            webView.getSettings().setLoadWithOverviewMode(true);
            
            webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            webView.getSettings().setAppCacheEnabled(false);
            webView.clearCache(true);

            webView.setWebChromeClient(webchromeClient);
        }
        // pageUp(true) scrolls to the top, including when the web view is reused.
        webView.pageUp(true);
        
        // 개발자 설정에 지정된 URL 이 있으면 그 URL 을 연다.
        String url = AnalyticsHolder.getPreferences().getString("PREF_DEVELOPER_DETAIL_WEB_CUSTOM_URL", "");
        if (TextUtils.isEmpty(url)) {
            url = detailUrl;
        }
        	
        webView.loadUrl(url);
        
        ((Act_Detail_Network)context).updateExpandButton(true);
        
        imageLayout.addView(webView);
        // The spinner is added before the web view, so it is raised here to draw above it.
        progressBar.bringToFront();
    }

	@Override
	public final void refresh() 
	{
	    if (webView != null) 
	    {
	        webView.pageUp(true);
	    }
	}
	
	@Override
	public final void release()
	{
        if (webView != null) 
        {
            // A blank page is loaded before removal and destroy; setting the field to null lets
            // isEnabledAt rebuild the view on its next call.
            webView.loadUrl("about:blank");
            imageLayout.removeView(webView);
            webView.setFocusable(true);
            webView.removeAllViews();
            webView.clearHistory();
            webView.clearCache(true);
            webView.destroy();
            webView = null;
        }
	}

    @Override
    public final boolean isEnabledAt(int pos) 
    {
        // pos is not used; true is returned only on the call that builds the view.
        if (dealDetail != null && webView == null) 
        {
        	setView();
            return true;
        }

        return false;
    }

	@Override
	public final void setPosition(int position) 
	{
		if (webView != null) webView.scrollTo(0, position);
	}

	@Override
	public final View getContentView()
	{
		// Returns null before the first setView and after release.
		return webView;
	}
}
