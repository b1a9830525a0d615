/*
 * Shows one or more My Page sections as pages of a ViewPager, with a scrollable category selector
 * above it when there is more than one page. onCreate reads the page type from the intent and maps
 * it to a fixed group of menu infos from MyPageMain. It then builds the pager adapter either at
 * once or, on old devices with wide screens, after a delayed handler message. refreshPage,
 * runScript and setPageScript reach the pages only once the adapter is a MyPageDetailPagerAdapter.
 * Activity results and Back can run a script in the current page, reload or switch pages, or drive
 * the bottom bar found under view id 1 of the current page.
 */
package com.renrito.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;

import com.renrito.R;
import com.renrito.common.BaseStackActivity;
import com.renrito.common.CommonUtil;
import com.renrito.common.DeviceInfo;
import com.renrito.common.SparseItemArray;
import com.renrito.data.LayoutInfo;
import com.renrito.data.LayoutInfoHolder;
import com.renrito.eventbus.EventPermission;
import com.renrito.eventbus.EventPermission.EventPermissionRefresh;
import com.renrito.eventbus.EventPermission.EventPermissionWriteExternalStorage;
import com.renrito.gnb.selector.SelectorCategory;
import com.renrito.gnb.selector.scroll.GnbScrollSelector;
import com.renrito.gnb.selector.scroll.ScrollSelectorInfo;
import com.renrito.gnb.selector.scroll.ScrollSelectorListener;
import com.renrito.gnb.selector.scroll.ScrollSelectorType;
import log.Logger;
import com.renrito.network.ApiWizard;
import com.renrito.view.CommonTitleView;
import com.renrito.view.OnBackPressListener;

/**
 * 마이페이지 - 웹뷰 액티비티
 */
public class MyPageDetailActivity extends BaseStackActivity implements OnPageChangeListener, ScrollSelectorListener, OnBackPressListener {
	/**
	 * Moves the pager to the page whose menu type equals pageType. If several match, the last one
	 * wins; if none match, the current item is left unchanged.
	 */
	final void selectCurrentPage() {
		if (viewPager != null) {
			for (int index = 0; index < pages.length; index++) {
				if (pages[index].getType() == pageType) {
					viewPager.setCurrentItem(index);
				}
			}
		}
	}

	/**
	 * 접근 페이지 타입
	 */
	private int pageType;

	/**
	 * 타이틀
	 */
	private String title;

	/**
	 * 탭별 페이지 정보
	 */
	MyPageMenuInfo pages[];

	boolean nonMember;
	private boolean backScript;
	ViewPager viewPager;
	private CommonTitleView titleView;
	Context context;
	private GnbScrollSelector scrollSelector;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initStack(savedInstanceState);
		setContentView(R.layout.mypage_detail_webview);

		context = this;

		Bundle bundle = getIntent().getExtras();

		if (bundle != null) {
			title = bundle.getString("myPageTitle");
			pageType = bundle.getInt("myPageType");
			
			// Only type 11 takes its title, URL, pull-to-refresh flag and animation type from the
			// intent; the URL falls back to an empty string and pull refresh defaults to true.
			if (11 == pageType) {
				animType = bundle.getInt("myPageAnimType");

				MyPageMenuInfo pageInfo = MyPageMain.getMenuInfo(11);
				if (pageInfo != null) {
					pageInfo.setTitle(title);
					
					String url = bundle.getString("myPageWebUrl");
					pageInfo.setUrl(url == null ? "" : url);
					pageInfo.setPullRefresh(bundle.getBoolean("myPagePullRefresh", true));
				}
			}
			
			backScript = bundle.getBoolean("myPageBackScript");
			nonMember = bundle.getBoolean("myPageNonMember");

		} else {
			finish();
		}

		// Types 0 to 2 share a three-page group and types 3 to 4 a two-page group, so opening type
		// 1 still builds the pages for 0, 1 and 2. Any other type leaves pages null, so no
		// selector categories or adapter are set up.
		switch (pageType) {
		case 0 :
		case 1 :
		case 2 :
			pages = new MyPageMenuInfo[3];
			pages[0] = MyPageMain.getMenuInfo(0);
			pages[1] = MyPageMain.getMenuInfo(1);
			pages[2] = MyPageMain.getMenuInfo(2);
			break;
		case 3 :
		case 4 :
			pages = new MyPageMenuInfo[2];
			pages[0] = MyPageMain.getMenuInfo(3);
			pages[1] = MyPageMain.getMenuInfo(4);
			break;
		case 5 :
			pages = new MyPageMenuInfo[1];
			pages[0] = MyPageMain.getMenuInfo(5);
			break;
		case 6 :
			pages = new MyPageMenuInfo[1];
			pages[0] = MyPageMain.getMenuInfo(6);
			break;
		case 7 :
			pages = new MyPageMenuInfo[1];
			pages[0] = MyPageMain.getMenuInfo(7);
			break;
		case 11:
			pages = new MyPageMenuInfo[1];
			pages[0] = MyPageMain.getMenuInfo(11);
			break;
		case 12 :
			pages = new MyPageMenuInfo[1];
			pages[0] = MyPageMain.getMenuInfo(12);
			break;
		}

		if (pages != null) {
			SparseItemArray<LayoutInfo> rect = new SparseItemArray<>();
			for (int index = 0; index < pages.length; index++) {
				LayoutInfo param = new LayoutInfo();
				param.setHeight(CommonUtil.dpToPx(40.662598f, context));
				rect.put(index, param);
				
				LayoutInfoHolder hash = new LayoutInfoHolder();
				hash.setLayoutInfos(rect);
			}
		}

		titleView = (CommonTitleView) findViewById(R.id.ctv_mypage_detail_title);
		titleView.setOnBackPressListener(this);

		viewPager = (ViewPager) findViewById(R.id.vp_mypage_detail);
		scrollSelector = (GnbScrollSelector)findViewById(R.id.gnb_scorll_selector);
		
		if(scrollSelector != null){
			ScrollSelectorInfo item = new ScrollSelectorInfo();
			
			// Categories appear only when there is more than one page; each one carries its pager
			// index, and selections come back through onCategorySelected.
			if(null != pages && pages.length > 1){
				item.setType(ScrollSelectorType.Normal);			
				item.setListener(this);
				for(int i = 0; i < pages.length; i++){
					SelectorCategory ai = new SelectorCategory();
					ai.setIndex(i);
					ai.setTitle(pages[i].getTitle());
					item.getCategoryGroup().getCategories().add(ai);
				}
			}else{
				item.setType(ScrollSelectorType.None);		
			}
			scrollSelector.setItem(item);			
		}
		
		
		if (titleView != null) {

			if (title != null && !title.equals("")) {
				titleView.setTitleText(title);
			} else {
				titleView.setTitleText("마이페이지");
			}

			// animType is read from the intent only for type 11; value 1 changes the left title
			// button and value 2 the right one.
			if (animType == 1) {
				titleView.setButtonLeftType(1);
			} else if (animType == 2) {
				titleView.setButtonRightType(102);
			}
		}
		
		if (viewPager != null && pages != null) {
			// A limit equal to the page count keeps every page alive, so scripts and refreshes can
			// reach any of them.
			viewPager.setOffscreenPageLimit(pages.length);
			viewPager.setOnPageChangeListener(this);

			DisplayMetrics dm = new DisplayMetrics();
			((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(dm);
			
			// Screen width in dp: for example, 1080 px at density 2.75 gives about 392.7 dp, which
			// meets the 384 dp threshold below.
			float width = DeviceInfo.getInstance().getDisplayWidth() / dm.density;
			
			// Below Honeycomb with at least 384 dp of width, the selector is highlighted now and
			// the adapter is left to DelayedAdapterCallback through a message sent after 50 ms.
			// Until then, the instanceof-guarded methods below do nothing.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB && 384.0f <= width) {				
				for (int index = 0; index < pages.length; index++) {
					if (pages[index].getType() == pageType) {
						scrollSelector.setCategorySelected(index, true);
					}
				}

		        new Handler(Looper.getMainLooper(), new DelayedAdapterCallback(this)).sendEmptyMessageDelayed(0, 50);
			} else {
				// Otherwise the adapter is set at once and the pager jumps to the requested page.
				viewPager.setAdapter(new MyPageDetailPagerAdapter(context, pages, nonMember));				
				selectCurrentPage();
			}
		}
	}

	@Override
	protected void onDestroy() {
		if (viewPager.getAdapter() instanceof MyPageDetailPagerAdapter) {
			((MyPageDetailPagerAdapter)viewPager.getAdapter()).release();
		}
		super.onDestroy();
	}

	public final void onEventMainThread(EventPermissionRefresh ev) {
		if (ev != null) {
			// Only the type 11 web page reacts, and only to a granted permission, by asking for
			// the bottom bar to be shown.
			boolean success = (pageType == 11) ? true : false;
			if (success && ev.isPermissionGranted()) {
				updateBottomBar(true);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);

		Logger.debug("onActivityResult");
		Logger.debug("requestCode=" + requestCode);
		Logger.debug("resultCode=" + resultCode);

		switch (requestCode) {
		// Request codes 0 and 1 go, with their code, to handleImageResult on the bottom bar (view
		// id 1) inside the current page.
		case 0 :
		case 1 :
			if (RESULT_OK == resultCode) {
				View v = ((MyPageDetailPagerAdapter)viewPager.getAdapter()).getCurrentView();
				if (v != null) {
					MyPageWebViewBottombar mpwb = (MyPageWebViewBottombar) v.findViewById(1);
					mpwb.handleImageResult(requestCode, intent);				
				}
			}
			break;
			
		case 100:
			if (RESULT_OK == resultCode) {
				if (intent != null) {
					// RELOAD_PAGE lists page types, not pager indexes; each listed type is looked
					// up in pages and that index is refreshed.
					int[] reload_page = intent.getIntArrayExtra(PageResultKey.RELOAD_PAGE.name());

					if (reload_page != null) {
						for (int reload_page_type : reload_page) {
							for (int i = 0; i < pages.length; i++) {
								if (pages[i].getType() == reload_page_type) {
									Logger.info(" MyPageDetial Reload Page = " + pages[i].getTitle());
									refreshPage(i);
								}
							}
						}
					}

					int move_page = intent.getIntExtra(PageResultKey.MOVE_PAGE.name(), viewPager.getCurrentItem());

					for (int i = 0; i < pages.length; i++) {
						if (pages[i].getType() == move_page) {
							Logger.info(" MyPageDetial Move Page = " + pages[i].getTitle());
							movePage(i);
						}
					}

					// KEY_SCRIPT runs in the current page, which is already the new page if
					// MOVE_PAGE matched one, since movePage switches without animation.
					if (intent.getStringExtra("KEY_SCRIPT") != null) {
						Logger.info("java script data = " + intent.getStringExtra("KEY_SCRIPT"));
						runScript(intent.getStringExtra("KEY_SCRIPT"));
					}

					String dealId = intent.getStringExtra("deal_id");
					// A deal_id ends this screen and hands the whole result intent back to the
					// caller as RESULT_OK.
					if (dealId != null) {
						Logger.info("dealId = " + dealId);
						setResult(RESULT_OK, intent);
						finish();
					}
				}
			}
			break;

		case 1002:
			if (RESULT_OK == resultCode) {
				if (intent != null) {
					String script = intent.getStringExtra("script");
					// Code 1002 runs its script extra only when that extra is non-null and
					// non-empty.
					if (!TextUtils.isEmpty(script)) {
						runScript(script);
					}
				}
			}
			break;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 1 :
			refreshPage(viewPager.getCurrentItem());
			break;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onBackPressed() {
		// Back runs the environment's back script in the current page instead of leaving. It does
		// so only when the intent set myPageBackScript and the trimmed script is non-empty;
		// otherwise normal Back applies.
		String script = ApiWizard.getIntance().getGnbEnvironment().n().trim();

		if (!script.equals("") && backScript) {
			Logger.info(" MyPageDetial onBackPressed Script = " + ApiWizard.getIntance().getGnbEnvironment().n());
			runScript(script);
		} else {
			Logger.info(" MyPageDetial onBackPressed No Script");
			super.onBackPressed();
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int index) {
		if (scrollSelector != null) {
			scrollSelector.setCategorySelected(index, true);				
			// Keeps the selector in step with swipes and passes a null script to the adapter for
			// the page now shown.
			setPageScript(index, null);
		}
	}

	@Override
	final public void onBackPress() {
		// The title bar's back button skips the back-script check in onBackPressed and leaves
		// directly.
		super.onBackPressed();
	}

	@Override
	final public void onCategorySelected(Bundle bundle) {
		viewPager.setCurrentItem(bundle.getInt("Position", 0));
	}

	public final void refreshPage(int index) {
		if (viewPager.getAdapter() instanceof MyPageDetailPagerAdapter) {
			((MyPageDetailPagerAdapter)viewPager.getAdapter()).refresh(index);
		}
	}

	public final void setPageScript(int page_num, String script) {
		if (viewPager.getAdapter() instanceof MyPageDetailPagerAdapter) {
			((MyPageDetailPagerAdapter)viewPager.getAdapter()).runScript(page_num, script);
		}
	}

	private void runScript(String script) {
		if (viewPager.getAdapter() instanceof MyPageDetailPagerAdapter) {
			int page_num = viewPager.getCurrentItem();
			((MyPageDetailPagerAdapter)viewPager.getAdapter()).runScript(page_num, script);
		}
	}

	public final void movePage(int index) {
		if (viewPager != null) {
			viewPager.setCurrentItem(index, false);
		}
	}

	/**
	 * Returns GONE whenever write-storage permission is already granted, leaving the bar
	 * untouched. Otherwise it returns the bar's visibility from before the call and toggles the
	 * bar only if it is not already in the asked state. Example: show true with the bar GONE
	 * returns GONE and calls setBottomBar(true, true).
	 */
	public final int updateBottomBar(boolean show) {
		View v = ((MyPageDetailPagerAdapter)viewPager.getAdapter()).getCurrentView();
		MyPageWebViewBottombar mpwb = (MyPageWebViewBottombar) v.findViewById(1);

		int visible = View.GONE;

		boolean granted = EventPermission.checkPostPermission(context, new EventPermissionWriteExternalStorage());
		if (granted) {
			visible = View.GONE;
		} else {
			visible = mpwb.getVisibility();

			if (show) {
				if (mpwb.getVisibility() != View.VISIBLE) {
					mpwb.setBottomBar(show, true);
				}
			} else {
				if (View.GONE != mpwb.getVisibility()) {
					mpwb.setBottomBar(show, true);
				}
			}
		}

		return visible;
	}

	public final void sendScript(String script) {
		View v = ((MyPageDetailPagerAdapter)viewPager.getAdapter()).getCurrentView();
		MyPageWebViewBottombar mpwb = (MyPageWebViewBottombar) v.findViewById(1);
		// Uploads for the current pager index, handing the script to the bottom bar of that page.
		mpwb.uploadImageFile(viewPager.getCurrentItem(), script);
	}
}
