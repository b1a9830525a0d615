/*
 * Shows a customer-center screen built from a JSON menu subset passed in the launching intent, and
 * routes taps on its rows. onCreate reads the title, GA source name, badge flag and counsel
 * timestamp from the intent. onResume, and a successful result for request 6, call refreshContent,
 * which rebuilds the list cells through MyPagePresenter. Taps come back through onClickMyPageMenu,
 * which checks login, picks a target screen or the call dialog by menu type, then either follows
 * the entry's link or starts an activity. The phone number captured during refreshContent is what
 * the call dialog dials.
 */
package com.renrito.mypage.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.renrito.R;
import com.renrito.RenritoApplication;
import com.renrito.analytics.ga.EventLogBuilder;
import com.renrito.analytics.ga.GaScreenEvent;
import com.renrito.common.CommonPopups;
import com.renrito.data.NpLink;
import com.renrito.fluid.list.FluidListControl;
import com.renrito.link.LinkRouter;
import log.Logger;
import com.renrito.manager.PrefManager;
import com.renrito.mypage.counsel.CounselWriteActivity;
import com.renrito.mypage.counsel.MyPageCounselListActivity;
import com.renrito.mypage.notice.NoticeActivity;
import com.renrito.network.api.data.mypage.Menu;
import com.renrito.network.api.data.mypage.MenuItem;
import com.renrito.setup.Act_Suggest;
import com.renrito.tracker.data.Dimension;
import com.renrito.ui.util.DipUtils;
import com.renrito.wmpwebmanager.BaseActivity;
import com.renrito.wmpwebmanager.cart.CartManager;
import com.renrito.wmpwebmanager.dialog.CommonAlertDialog;
import com.renrito.wmpwebmanager.popup.DialogFactory;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import java.util.ArrayList;

public class CustomerCenter extends BaseActivity implements MyPagePresenter.OnClickMyPageListener {

	/**
	 * These keys are read from the "myPageBundle" extra, not from the top-level intent extras.
	 */
	public static final String INTENT_CS_COUNSEL_NEW_BADGE = "INTENT_CS_COUNSEL_NEW_BADGE";
	public static final String INTENT_CS_COUNSEL_NEW_BADGE_IMAGE_URL = "INTENT_CS_COUNSEL_NEW_BADGE_IMAGE_URL";
	public static final String INTENT_CS_COUNSEL_TIME_STAMP = "INTENT_CS_COUNSEL_TIME_STAMP";

	private CommonAlertDialog alertDialog;

	private MyPagePresenter presenter;
	private RecyclerView recyclerView;
	private String phoneNumber;
	private String gaFromName;
	private boolean hasNewBadge;
	/**
	 * Compared in refreshContent against the counsel timestamp that PrefManager stores for the
	 * main page, to decide whether the badge is stale.
	 */
	private int counselTimeStamp;
	/**
	 * Starts at -1, so the first refreshContent builds the list unless MyPageMain.loginType is
	 * itself -1.
	 */
	private int lastMode = -1;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.mypage_main);

		presenter = new MyPagePresenter(this);
		presenter.setOnClickMyPageListener(this);

		CommonTitleView myPageCommonTitleView = findViewById(R.id.mypage_common_title_view);
		myPageCommonTitleView.setButtonRightType(109);
		myPageCommonTitleView.findViewById(R.id.cartbadgeview).setOnClickListener(new CartBadgeClickListener(this));
		CartManager.INSTANCE.register(this, new CartBadgeListener(myPageCommonTitleView));
		myPageCommonTitleView.setButtonLeftType(1);

		// With a bundle, the GA name, badge and timestamp all come from it; without one, only the
		// GA name is read from a top-level extra, and the badge stays false and the timestamp 0.
		if (getIntent() != null) {
			String title = getIntent().getStringExtra("myPageTitle");
			myPageCommonTitleView.setTitleText(TextUtils.isEmpty(title) ? "고객센터" : title);

			Bundle bundle = getIntent().getBundleExtra("myPageBundle");
			if (bundle != null) {
				gaFromName = bundle.getString("myPageGaFromName");
				hasNewBadge = bundle.getBoolean(INTENT_CS_COUNSEL_NEW_BADGE, false);
				counselTimeStamp = bundle.getInt(INTENT_CS_COUNSEL_TIME_STAMP, 0);
			} else {
				gaFromName = getIntent().getStringExtra("myPageGaFromName");
			}
		}

		// The list is built from intent data with no network wait, so the progress bar is hidden
		// at once.
		findViewById(R.id.pb_mypage_progress).setVisibility(View.GONE);

		recyclerView = findViewById(R.id.rv_mypage_main_list);

		new GaScreenEvent("1:1문의상담").send();
	}

	@Override
	protected void onResume() {
		super.onResume();

		refreshContent();
	}

	private void refreshContent() {
		if(presenter == null){
			return;
		}

		// Reset runs on every call, including those that return early below.
		presenter.reset();

		boolean needResend = false;
		// Clears the badge once the stored main-page counsel timestamp (index 1 of a two-element
		// array) is newer. For example, counselTimeStamp 100 and stored [x, 150] give 100 < 150,
		// so hasNewBadge becomes false and needResend forces a rebuild.
		if (hasNewBadge) {
			int[] myPageMainTimeStamp = PrefManager.getPref_myPagMainTimeStamp(this);
			if (myPageMainTimeStamp != null && myPageMainTimeStamp.length == 2) {
				int myPageMainCounselTimeStamp = myPageMainTimeStamp[1];
				if (counselTimeStamp < myPageMainCounselTimeStamp) {
					hasNewBadge = false;
					needResend = true;
				}
			}
		}

		// With no badge change and an unchanged login type, the list is left as it is, so repeated
		// resumes do not rebuild it.
		if (!needResend) {
			if (MyPageMain.loginType == lastMode) {
				return;
			}
		}

		lastMode = MyPageMain.loginType;

		FluidListControl fluidListControl = presenter.createListControl();

		// The bundle is re-read on every rebuild; without it, an empty list control is still bound
		// below.
		Bundle bundle = getIntent().getBundleExtra("myPageBundle");

		if (bundle != null) {
			String strCustomCenter = bundle.getString("myPageBundleCustomCenter");
			final String badgeImageUrl = bundle.getString(INTENT_CS_COUNSEL_NEW_BADGE_IMAGE_URL, "");
			// Gson returns null for a null string, so a missing subset leaves customCenter null
			// and only the empty list is bound.
			Menu.SubSet customCenter = new Gson().fromJson(strCustomCenter, Menu.SubSet.class);


			if (customCenter != null) {

				// In base mode 4 the header cell is skipped; in login type 2 a 10dp top padding is
				// added instead.
				if(getBaseMode() == 4) {
					if(lastMode == 2) {
						int stLinePadding = DipUtils.getPixelFromDip(RenritoApplication.getContext(), 10f);
						recyclerView.setPadding(0, stLinePadding , 0 , 0);
					}
				} else {
					ArrayList<Menu.SubSet> subList = new ArrayList<>();
					subList.add(customCenter);
					CustomerCenterCell customerCenterCell = new CustomerCenterCell(this, customCenter, MyPageMain.loginType);
					customerCenterCell.setList(subList);
					customerCenterCell.setBadge(hasNewBadge);
					customerCenterCell.setBadgeImgUrl(badgeImageUrl);
					customerCenterCell.setItemClickedListener(this);
					fluidListControl.addListCell(customerCenterCell);
				}

				ArrayList<MenuItem> item = customCenter.getMenu();
				if (item != null) {
					ArrayList<MenuEntry> menuEntries = new ArrayList<MenuEntry>();
					// Log positions are 1-based, so the third item gets 3, which onClickMyPageMenu
					// sends as GA dimension 51.
					for (int i = 0; i < item.size(); i++) {
						MenuItem menuItem = item.get(i);
						MenuEntry.MenuEntryBuilder builder = new MenuEntry.MenuEntryBuilder(menuItem.getLink());
						builder.logPosition(i + 1);
						builder.setComment(menuItem.getComment());
						builder.setBadge(menuItem.isBadge());
						builder.setTrackId(menuItem.getTrackId());
						builder.setSubset(menuItem.getSubSet());
						builder.build(menuEntries);
					}

					presenter.addMenuCells(fluidListControl, menuEntries);
				}

				if (customCenter.getCsInfo() != null) {
					ArrayList<MenuEntry> menuEntries = new ArrayList<MenuEntry>();
					// The contact row uses menu type 34, which onClickMyPageMenu maps to the call
					// dialog.
					new MenuEntry.MenuEntryBuilder(34).build(menuEntries);

					// Kept in a field because the call dialog and its button read it later.
					phoneNumber = customCenter.getCsInfo().getPhone();
					String name = customCenter.getCsInfo().getName();

					presenter.addCsInfoCell(fluidListControl, customCenter.getCsInfo(), menuEntries);
				}
			}

		}

		presenter.bindList(recyclerView, fluidListControl, true);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		Logger.d(getClass().getName(), "CS RequestCode = "+requestCode);
		Logger.d(getClass().getName(), "CS ResultCode = "+resultCode);

		// On an OK result for request 6, the list is refreshed and the returned menu id is
		// replayed as a tap; a missing extra gives -1, which reaches the default branch.
		if (requestCode == 6) {
			if (resultCode == RESULT_OK) {
				refreshContent();

				if(data != null) {
					int mypageId = data.getIntExtra("EVENT_KEY_LINK_MENU_LOC_ID", -1);
					MenuEntry menuEntry = new MenuEntry.MenuEntryBuilder(mypageId).build();
					onClickMyPageMenu(menuEntry, null);
				}
			}
		}
	}

	@Override
	public void onClickMyPageMenu(MenuEntry menuEntry, Bundle bundle) {
		if (menuEntry == null) {
			return;
		}

		Bundle bundle_ = new Bundle();
		int actEntry = menuEntry.getMenuType();
		NpLink.NpLinkOption option = null;
		boolean isLogProcessing = true;
		Class<?> nextClz = null;
		String name = menuEntry.getGaName();

		// When login is needed, the tap is only logged and the method returns without navigating.
		// Types 35 and 36 are not logged, and a log also needs both a GA source name and a menu
		// name.
		if (presenter.isLoginNeed(actEntry, 0, bundle)) {
			if (!TextUtils.isEmpty(gaFromName) && !TextUtils.isEmpty(name) && actEntry != 35 && actEntry != 36) {
				NpLink npLink = menuEntry.getNpLink();
				if (npLink != null) {
					new EventLogBuilder("APP_마이페이지_1:1문의상담")
							.addAction("메뉴리스트_클릭")
							.addLabel(npLink.getLabel())
							.addDimension(new Dimension(51, String.valueOf(menuEntry.getLogPosition())))
							.addDimension(new Dimension(59, npLink.getType()))
							.addDimension(new Dimension(60, npLink.getValue()))
							.send();
				}
			}
			return;
		}

		switch (actEntry) {
			case 30: //공지사항
				nextClz = NoticeActivity.class;
				isLogProcessing = true;
				break;
			case 31: //의견 보내기
				// Feedback opened in login type 2 under base mode 4 carries a link option with
				// mode 4.
				if (lastMode == 2 && getBaseMode() == 4) {
					option = new NpLink.NpLinkOption();
					option.setMode(4);
				}
				bundle_.putBoolean("skipMain", true);
				isLogProcessing = true;
				nextClz = Act_Suggest.class;
				break;
			case 34: //고객센터
				if (CommonPopups.isCallAvailable(CustomerCenter.this)) {
					// The dialog is created once and reused. Its message keeps the number from the
					// moment of creation, while the call button reads phoneNumber when it is
					// tapped.
					if (alertDialog == null) {
						alertDialog = DialogFactory.createAlertDialog(CustomerCenter.this,
								phoneNumber + "\n연결하시겠습니까?",
								"통화",
								new View.OnClickListener() {
									@Override
									public void onClick(View v) {
										CommonPopups.call(CustomerCenter.this, phoneNumber);
									}
								},
								"취소",
								null);
					}

					// Repeated taps do not show the same dialog twice.
					if (!alertDialog.isShowing()) {
						alertDialog.show();
					}
				}

				// GA 마이페이지_1:1문의상담 고객센터전화하기  클릭 이벤트
				new EventLogBuilder("APP_마이페이지_1:1문의상담")
						.addAction("메뉴리스트_클릭")
						.addLabel("고객센터전화하기").send();

				// The call branch already sent its own event, so the shared click log below is
				// skipped.
				isLogProcessing = false;
				break;
			case 35: //1:1문의상담 문의하기
				nextClz = CounselWriteActivity.class;
				bundle_.putBoolean("skipMain", true);
				// Chains the source name, for example "MyPage - Inquiry" from gaFromName "MyPage"
				// and menu name "Inquiry".
				bundle_.putString("myPageGaFromName", gaFromName + " - " + name);
				isLogProcessing = false;
				break;
			case 36: //1:1문의상담 내 문의내역
				nextClz = MyPageCounselListActivity.class;
				bundle_.putBoolean("skipMain", true);
				bundle_.putString("myPageGaFromName", gaFromName + " - " + name);
				isLogProcessing = false;
				break;
			default:
				isLogProcessing = true;
				break;
		}


		// An entry's link takes priority; nextClz is used only when the entry has no link.
		NpLink buttonLinkItem = menuEntry.getNpLink();

		if (buttonLinkItem != null) {
			if (option != null) {
				buttonLinkItem.setOption(option);
			}
			LinkRouter.INSTANCE.doLink(this, buttonLinkItem, bundle_, null);
			if(isLogProcessing) {
				NpLink npLink = menuEntry.getNpLink();
				if (npLink != null) {
					new EventLogBuilder("APP_마이페이지_1:1문의상담")
							.addAction("메뉴리스트_클릭")
							.addLabel(npLink.getLabel())
							.addDimension(new Dimension(51, String.valueOf(menuEntry.getLogPosition())))
							.addDimension(new Dimension(59, npLink.getType()))
							.addDimension(new Dimension(60, npLink.getValue()))
							.send();
				}
			}
		} else {
			if (nextClz != null) {
				Intent intent = new Intent();
				intent.setClass(CustomerCenter.this, nextClz);
				intent.putExtra("myPageBundle", bundle_);
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				// Passes the current base mode on to the target screen.
				intent.putExtra("KEY_MODE",getBaseMode());
				startActivity(intent);
				CommonPopups.animateStartActivity(this, 1);
			}
		}
	}

	/**
	 * Required by the listener interface; this screen does nothing on order events.
	 */
	@Override
	public void onClickOrderItem(NpLink buttonLinkItem) {

	}

	@Override
	public void onClickOrderStatus(String value, String from) {

	}

	@Override
	public void onOrderStatusRefresh() {

	}
}
