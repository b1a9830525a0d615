/*
 * Shows the cart web page only after login is settled. onCreate builds a CartView and asks
 * LoginNavigator for the login page. If that call returns true, the cart loads at once; otherwise
 * onActivityResult later either loads it or closes the screen as cancelled. onResume and onPause
 * use the saved login flag and hasResumed to refresh the page, stop it, or close the screen.
 * finishWithResult is the single exit and sets the result code.
 */
package com.renrito.cart;

import listener.BackPressedListener;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.renrito.manager.PrefManager;
import com.renrito.wmpwebmanager.webview.LoginWebViewActivity;
import com.renrito.wmpwebmanager.webview.base.BaseWebViewActivity;

import analytics.AnalyticsEvent;
import login.LoginNavigator;

/**
 * 장바구니 페이지를 보여주는 Activity
 *
 */
public class CartActivity extends BaseWebViewActivity {
	public final static int FLAG_EVENT_MOVE_CART = 107;
	private boolean hasResumed;
	/**
	 * Set in onCreate when showLoginPage returns false, and it excuses one logged-out resume: the
	 * first onResume only clears it, and a later logged-out resume finishes with RESULT_CANCELED.
	 */
	private boolean loginPending;
	
	private CartView cartView;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case FLAG_EVENT_MOVE_CART: {
				if (resultCode == RESULT_OK) {
					cartView.onShow();
				} else {
					// Any result other than RESULT_OK closes the cart with RESULT_CANCELED.
					finishWithResult(false);
				}
				break;
			}
		}
	}
	
	private void finishWithResult(boolean result) {
		if (cartView != null && cartView.getWebView() != null) {
			cartView.getWebView().getSettings().setJavaScriptEnabled(false);
			cartView.getWebView().stopLoading();
		}
		if (result) {
			setResult(RESULT_OK);
		} else {
			setResult(RESULT_CANCELED);
		}
		// Calls the parent's back handling directly, since this class's onBackPressed only
		// installs a listener.
		super.onBackPressed();
	}
	
	static public void finishAsSuccess(CartActivity activity) {
		activity.finishWithResult(true);
	}
	
	@Override
	public void onBackPressed() {
		setOnBackPressedListener(new BackPressedListener(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cartView = new CartView(this);
		setContentView(cartView);
		wmpWebView = cartView.getWebView();

		loginPending = ! LoginNavigator.showLoginPage(this, FLAG_EVENT_MOVE_CART, LoginWebViewActivity.LoginMode.NONE_TAB);
		
		if ( !loginPending ) {
			cartView.onShow();

			String gaFrom = getIntent().getStringExtra("ga_from");
			if (gaFrom != null && gaFrom.length() > 0) {
				new AnalyticsEvent()
				.add("장바구니")
				.add(gaFrom)
				.send();
			}
		}
		
		Intent intent = new Intent("ACTION_RESERVE_CART_UPDATE");
		intent.putExtra("KEY_RESERVE_CART_UPDATE", true);
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	}
	
	@Override
	protected void onDestroy() {
		cartView.onDestroy();
		super.onDestroy();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		if ( PrefManager.getPref_IsLogin(this) && this.hasResumed ) {
			cartView.onPause();
		}
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (PrefManager.getPref_IsLogin(this)) {
			// Skipped on the first resume, since onCreate has just started the load or a login is
			// pending.
			if (hasResumed) {
				cartView.onRefresh();
			}
		} else {
			if (loginPending) {
				loginPending = false;
			} else {
				finishWithResult(false);
			}
		}
		this.hasResumed = true;
	}
}
