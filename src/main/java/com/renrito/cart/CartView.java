/*
 * Lays out the cart screen as a title bar over a cookie-syncing WebView with a progress bar, and
 * routes the page's link clicks through CartWebViewClient. Deal-info commands open a deal
 * natively, payment and some listing links are swallowed, and everything else loads in the
 * WebView. The host activity drives the lifecycle: onShow loads the cart URL from app init info,
 * onRefresh reloads, onPause stops loading, and onDestroy releases the WebView, after which every
 * method becomes a no-op.
 */
package com.renrito.cart;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.renrito.R;
import com.renrito.network.ApiWizard;
import com.renrito.view.DefaultSyncCookieWebView;
import com.renrito.view.SyncCookieWebView;
import com.renrito.wmpwebmanager.webview.WmpWebViewClient;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import log.Logger;
import util.NpSearchLog;
import util.ActivityAnimUtil;
import mode.InitManager;
import mode.NpModeListener;

import java.util.HashMap;

import model.DeliveryInfo;

/**
 * 장바구니 Layout
 *
 */
public class CartView extends LinearLayout {
	private DefaultSyncCookieWebView webView = null;
	private View progressBar = null;
	private Context context = null;
	public static final int DEFAULT_VALUE = 0;

	/**
	 * Query keys and cmd values the client recognises; each key is unique, so a lookup finds at
	 * most one entry.
	 */
	private enum UrlParam {
		CMD("cmd"), DEALINFO("dealInfo"), DEAL_ID("deal_id"), MODE("mode"), DEPTH("depth"), PAYMENT("payment");

		private String key;

		private UrlParam(String key) {
			setKey(key);
		}

		private void setKey(String key) {
			this.key = key;
		}

		public String getKey() {
			return key;
		}
	}

	public CartView(Context context) {
		super(context);
		initView(context);
	}

	public CartView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	/**
	 * View init
	 *
	 * @param context context
	 */
	private void initView(Context context) {
		this.context = context;

		LinearLayout.inflate(context, R.layout.sync_cookie_webview, this);

		((CommonTitleView) findViewById(R.id.commonTitleView)).setButtonLeftType(1);
		((TextView) findViewById(R.id.tv_topTitle)).setText("장바구니");
		progressBar = findViewById(R.id.pb_cartwebview);

		webView = (DefaultSyncCookieWebView) findViewById(R.id.wb_synccookie);
		webView.setBackgroundColor(Color.parseColor("#d9d9d9"));
		webView.getSettings().supportZoom();
		webView.setProgressBar(progressBar);
		webView.setWebViewClient(new CartWebViewClient(webView, getContext(), null));
	}

	/**
	 * 현재 연결된 WebView 가져오기
	 *
	 * @return WebView
	 */
	public SyncCookieWebView getWebView() {
		return webView;
	}

	private class CartWebViewClient extends WmpWebViewClient {
		public CartWebViewClient(WebView webView, Context context, Fragment fragment) {
			super(webView, context, fragment);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			// The base client gets the first chance; if it consumes the URL, the cart rules below
			// never run.
			if (super.shouldOverrideUrlLoading(webView, url)) {
				return true;
			}

			Logger.d(getContext().getClass().getName(), "sync cookie webview shouldOverrideUrlLoading=" + url);

			HashMap<String, String> params = ActivityAnimUtil.getUriParams(url);

			// 특정 URI의 경우, 해당 쪽에서 커스텀 처리
			if (params.containsKey(UrlParam.CMD.getKey())) {
				String cmd = params.get(UrlParam.CMD.getKey());
				// Maps the cmd value to an entry, e.g. cmd=dealInfo gives DEALINFO; cmd values
				// matching other keys such as mode pass the switch and reach the substring checks.
				UrlParam urlParam = getPlatformUrlParamEnumFromKey(cmd);
				if (urlParam != null) {
					Uri uri = Uri.parse(url);
					String mode = uri.getQueryParameter(UrlParam.MODE.getKey());

					switch (urlParam) {
						case DEALINFO: {
							String dealId = uri.getQueryParameter(UrlParam.DEAL_ID.getKey());
							if (dealId != null) {
								// The mode string decides which callback runs: onStartNP opens the
								// deal with the page's depth, onStartWmp opens it with depth -1.
								InitManager.getMode(mode, new NpModeListener() {
									@Override
									public void onStartNP(int mode) {
										super.onStartNP(mode);
										int depth = 0;
										try {
											// A missing or non-numeric depth makes parseInt throw
											// NumberFormatException, so depth stays 0.
											depth = Integer.parseInt(uri.getQueryParameter(UrlParam.DEPTH.getKey()));
										} catch (NumberFormatException e) {
											Logger.printStackTrace(e);
										}
										showDeal(mode, depth);
									}

									@Override
									public void onStartWmp(int mode) {
										showDeal(mode, -1);
									}

									private void showDeal(int mode, int depth) {
										uri.buildUpon();
										if (dealId != null) {
											NpSearchLog.showDeal(CartWebViewClient.this.getContext(), new NpSearchLog.DealLink.Params(mode, depth, dealId));
										}
									}
								});
								return true;
							}
							// Without deal_id the URL is not consumed here and goes on to the
							// substring checks.
							break;
						}
						case PAYMENT: {
							return true;
						}
					}
				}
			}

			Logger.i("sampledev", url);
			int idx = url.indexOf("?DEAL_INFO=");
			if(idx>0)return true;
			idx = url.indexOf("?PAYMENT");
			if(idx>0)return true;
			idx = url.indexOf("?MAIN_LIST");
			if(idx>0)return true;

			return false;
		}

	}

	/**
	 * Linear, case-sensitive search over all entries; returns null for a null or unknown key.
	 */
	private UrlParam getPlatformUrlParamEnumFromKey(String key) {
		UrlParam urlParam = null;
		if (key != null) {
			for (int i = 0; i < UrlParam.values().length; i++) {
				if (UrlParam.values()[i].getKey().equals(key)) {
					urlParam = UrlParam.values()[i];
				}
			}
		}
		return urlParam;
	}

	/**
	 * 페이지 접속 이벤트
	 */
	public void onShow() {
		if (webView != null) {
			// Reads the cart URL from app init info; nothing loads when the URL set is null or the
			// cart URL is empty.
			DeliveryInfo.Urls urls = ApiWizard.getIntance().getAppInitInfo().getDelivery().getUrls();
			if (urls != null) {
				String cartUrl = urls.getCart();
				if (!TextUtils.isEmpty(cartUrl)) {
					if (webView != null) {
						webView.loadUrl(cartUrl);
					}
				}
			}
		}
	}

	/**
	 * 화면 새로고침 이벤트
	 */
	public void onRefresh() {
		if (webView != null) {
			// Reloads the current page when one exists, otherwise does a first load, e.g. when the
			// cart was never opened.
			if (!TextUtils.isEmpty(webView.getUrl())) {
				webView.reload();
			} else {
				onShow();
			}
		}
	}

	/**
	 * Activity가 Pause일때 호출
	 */
	public void onPause() {
		if (webView != null) {
			webView.stopLoading();
		}
	}

	/**
	 * 화면 파괴시 호출
	 */
	public void onDestroy() {
		if (webView != null) {
			webView.destroy();
			// Nulling the field makes later calls, including the activity's finishWithResult
			// check, skip the WebView.
			webView = null;
		}
	}
}
