/*
 * A SyncCookieWebView that never takes focus and always uses ScrollWebViewClient. It holds the
 * deal passed to setDealDetail so getOptionIndex can find an option's position by key.
 * parseQueryParams turns a URL's query string into a map.
 */
package com.renrito.today;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.renrito.common.CommonUtils;
import com.renrito.network.api.data.deal.DealDetail;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.view.SyncCookieWebView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

@SuppressLint("NewApi")
public class ScrollWebView extends SyncCookieWebView
{
	@SuppressWarnings("unused")
    Context context;
	DealDetail dealDetail;

	// 옵션 목록에서 key 가 일치하는 옵션의 위치, 없으면 -1
	static int getOptionIndex(ScrollWebView view, String key) {
	    if (view.dealDetail != null && view.dealDetail.getOptionInfo() != null) {
	        ArrayList<OptionData> options = (ArrayList) view.dealDetail.getOptionInfo().getList();
	        if (options != null) {
	            for (int i = 0; i < options.size(); i++) {
	                OptionData option = options.get(i);
	                // Matching ignores case and the first match wins; options with a null key are
	                // skipped.
	                if (option.getKey() != null && option.getKey().equalsIgnoreCase(key)) {
	                    return i;
	                }
	            }
	        }
	    }
	    return -1;
	}
	
	public ScrollWebView(Context context)
	{
	    super(context);
	    
	    this.context = context;
	    
	    // Both constructors make the view non-focusable.
	    setFocusable(false);

		setWebViewClient(new ScrollWebViewClient(this, (byte) 0));
	}

	public ScrollWebView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		
		this.context = context;
		
		setFocusable(false);
		
		setWebViewClient(new ScrollWebViewClient(this, (byte) 0));
	}
	
    public void setDealDetail(DealDetail deal) {
        dealDetail = deal;
    }
	
	 /**
	  * Each query parameter name maps to Uri.getQueryParameter's decoded value, which is the first
	  * one when a key repeats. For example, "x?a=1&b=2&a=3" yields a=1 and b=2.
	  */
	 public static HashMap<String, String> parseQueryParams(String url) {
	        HashMap<String, String> map = new HashMap<String, String>();
	        // Uri throws UnsupportedOperationException for opaque URIs such as "mailto:"; that
	        // exception and a NullPointerException are caught, and the map built so far, possibly
	        // empty, is returned.
	        try {
	            Uri uri = Uri.parse(url);
	            Iterator<String> params;
	            new StringBuilder("++ uri = ").append(uri.toString());
	            // getQueryParameterNames exists from API 11; older devices use the CommonUtils
	            // version instead.
	            if (android.os.Build.VERSION.SDK_INT >= 11) {
	                new StringBuilder("++ uri = ").append(uri.toString());
	                params = uri.getQueryParameterNames().iterator();
	                new StringBuilder("-- uri = ").append(uri.toString());
	            } else {
	                new StringBuilder("++ uri = ").append(uri.toString());
	                params = CommonUtils.getQueryParameterNames(uri).iterator();
	                new StringBuilder("-- uri = ").append(uri.toString());
	            }
	            if (params != null) {
	                while (params.hasNext()) {
	                    String key = params.next();
	                    map.put(key, uri.getQueryParameter(key));
	                }
	                return map;
	            }
	        } catch (UnsupportedOperationException e) {
	        } catch (NullPointerException e) {
	        }
	        return map;
	    }
	
	
}
