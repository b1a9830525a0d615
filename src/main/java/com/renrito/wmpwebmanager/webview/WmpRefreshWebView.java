/*
 * Wraps a WmpWebView in a swipe-to-refresh layout, so that pulling down reloads the page. The
 * layout creates and owns the web view, and the page-finished callback ends the refresh animation.
 * After clear() destroys the web view, the forwarding methods do nothing, and a refresh only stops
 * the animation.
 */
package com.renrito.wmpwebmanager.webview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import log.Logger;
import refresh.RefreshHelper;

/**
 * WebView의 Pull to Refresh를 위한 Wrapper Class
 */
public class WmpRefreshWebView extends SwipeRefreshLayout implements SwipeRefreshLayout.OnRefreshListener
{
	private static final String logTag = WmpWebView.TAG;

	private WmpWebView webView;

	public WmpRefreshWebView(final Context context) {
		super(context);
		setupView();
	}

	public WmpRefreshWebView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		setupView();
	}

	/**
	 * WebView에 SwipeRefreshLayout 을 적용한다.
	 */
	private void setupView()
	{
		// The wrapper creates its own web view and registers itself as the page-finish listener,
		// so each completed load calls onPageFinish.
		webView = new WmpWebView(getContext());
		webView.setOnPageFinish(this);;

		final LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		addView(webView, layoutParams);

		webView.setVerticalScrollbarOverlay(true);

		RefreshHelper.initView(this); //에니메이션 서클 초기화
		setOnRefreshListener(this);
	}

	/**
	 * Called on page completion to stop the spinner that the pull gesture started.
	 */
	public void onPageFinish() {
		Logger.d(logTag, "onPageFinish");
		RefreshHelper.doneRefresh(this);
	}

	public void loadUrl(String url)
	{
		if (webView != null) {
			webView.loadUrl(url);
		}
	}

	@Override
	public void onRefresh() {
		if (webView != null) {
			webView.reload();
		} else {
			// With the web view already cleared there is nothing to reload, so the spinner is
			// stopped here, or it would keep spinning.
			onPageFinish();
		}
	}

	public WmpWebView getRefreshableView() {
		return webView;
	}

	/**
	 * Detaches and destroys the web view, then drops the reference; later calls, including a
	 * second clear(), see null and do nothing.
	 */
	public void clear()
	{
		if (webView != null) {
			// WebView 초기화

			// WebView가 추가됬을 시만 컨테이너에서 삭제함
			if (webView.getParent() instanceof ViewGroup) {
				((ViewGroup) webView.getParent()).removeView(webView);
			}
			webView.setFocusable(true);
			webView.removeAllViews();
			webView.clearHistory();
			webView.destroy();
			webView = null;
		}
	}

	public void setOnScrollChangedListener(WmpWebView.OnScrollChangedListener onScrollChangedListener)
	{
		if (webView != null) {
			webView.setOnScrollChangedListener(onScrollChangedListener);
		}
	}
}
