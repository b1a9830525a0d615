/*
 * A "more" tab screen built as a LinearLayout. It inflates its layout, registers a broadcast
 * receiver for two actions and wires tile buttons that open other screens and send a click log. It
 * also sets up a swipe-to-refresh ranking list backed by MoreAdapter. Refresh state lives in
 * isRefreshing, which startRefreshing sets and finishRefreshing clears. Helper objects such as
 * RefreshListener, EventListCallback and the list tasks receive this instance. UI work goes
 * through runOnUiThread on the context cast to Activity, and the owner must call unregister to
 * release the receiver.
 */
package com.renrito.setup;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorviza.view.SquareRelativeLayout;
import com.renrito.PageTab;
import com.renrito.R;
import com.renrito.b.MoreAdapter;
import com.renrito.c.ClickLogger;
import com.renrito.common.ApiParams;
import com.renrito.common.CharFilter;
import com.renrito.common.CommonUtils;
import com.renrito.common.SessionManager;
import com.renrito.common.UrlConfig;
import com.renrito.event.EventLauncher;
import com.renrito.login.LoginActivity;
import com.renrito.manager.AppLogManager;
import com.renrito.manager.PrefManager;
import com.renrito.mypage.counsel.MyPageCounselListActivity;
import com.renrito.recentdeal.RecentDealActivity;
import com.renrito.view.CommonTitleView;
import com.renrito.view.ViewUtils;

/**
 * Implements OnClickListener so one onClick handles all seven tiles.
 */
public class Act_More extends LinearLayout implements View.OnClickListener {
	private SquareRelativeLayout moreLogin, moreJoin, moreSetup, moreRecent, moreSuggest, moreNotice = null;
	private SquareRelativeLayout moreCounsel = null;
	private CommonTitleView titleView = null;
	TextView loginText = null, loginHeaderText, joinText = null;
	ImageView loginImage = null;
	SwipeRefreshLayout mRefresLayout = null;

	ListView rankingListView = null;

	/**
	 * Set by startRefreshing; finishRefreshing stops the spinner only while it is true.
	 */
	boolean isRefreshing = false;

	RelativeLayout listProgressLayout = null;
	MoreAdapter rankingAdapter = null;

	/**
	 * Guards unregister so the receiver is unregistered at most once.
	 */
	private boolean isRegBroadcast = false;
	Context context = null;
	/**
	 * Field initialisers run before the constructor body, so the receiver already exists when init
	 * registers it.
	 */
	private BroadcastReceiver actionreceiver = new ActionReceiver(this);

	/**
	 * 새로고침 진행 상태로 표시한다.
	 */
	boolean startRefreshing() {
		// Only sets the flag; the return value is always true.
		isRefreshing = true;
		return true;
	}

	/**
	 * 이벤트 목록을 요청한다.
	 */
	int requestEventList() {
		// Returns 1 at once; the loaded events arrive later through EventListCallback.
		EventLauncher.load(context, new EventListCallback(this));
		return 1;
	}

	/**
	 * The context must be an Activity; any other context makes this cast throw ClassCastException.
	 */
	void updateList() {
		((Activity) context).runOnUiThread(new ListUpdateTask(this));
	}

	void showListError() {
		((Activity) context).runOnUiThread(new ListErrorTask(this));
	}

	/**
	 * 새로고침 중이면 새로고침 상태를 해제한다.
	 */
	void finishRefreshing() {
		// A second call, or a call with no refresh started, does nothing.
		if (isRefreshing) {
			isRefreshing = false;
			ViewUtils.stopRefreshing(mRefresLayout);
		}
	}

	public Act_More(Context context) {
		super(context);
		init(context);
	}

	public Act_More(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	private void init(Context context) {
		this.context = context;

		// Keeps 44 dp free at the bottom of the screen.
		setPadding(0, 0, 0, CommonUtils.dpToPx(44f, context));

		LinearLayout.inflate(context, R.layout.act_more, this);

		// 브로드캐스트 리시버 등록
		IntentFilter intentFilter = new IntentFilter();
		// The receiver is registered on the given context for these two actions and stays
		// registered until unregister runs.
		intentFilter.addAction("com.renrito.AUTOLOGIN");
		intentFilter.addAction("com.renrito.EVENT");
		context.registerReceiver(actionreceiver, intentFilter);

		isRegBroadcast = true;

		titleView = (CommonTitleView)this.findViewById(R.id.commonTitleView);
		titleView.setOnClickListener(new TitleClickListener(this));

		moreLogin = (SquareRelativeLayout) findViewById(R.id.more_login);
		moreJoin = (SquareRelativeLayout) findViewById(R.id.more_join);
		moreSetup = (SquareRelativeLayout) findViewById(R.id.more_setup);
		moreNotice = (SquareRelativeLayout) findViewById(R.id.more_notice);
		moreRecent = (SquareRelativeLayout) findViewById(R.id.more_recent);
		moreSuggest = (SquareRelativeLayout) findViewById(R.id.more_suggest);
		moreCounsel = (SquareRelativeLayout) findViewById(R.id.more_counsel);

		loginHeaderText = (TextView)findViewById(R.id.more_login_textview_h);
		loginText = (TextView) findViewById(R.id.more_login_textview);
		loginText.setFilters(new InputFilter[]{
				new CharFilter()
		});
		loginImage = (ImageView) findViewById(R.id.more_login_imageview);
		joinText = (TextView) findViewById(R.id.more_join_textview);

		// When init runs on the UI thread, runOnUiThread runs the task at once, before the list
		// and refresh views below are looked up.
		refreshUi();

		moreLogin.setOnClickListener(this);
		moreJoin.setOnClickListener(this);
		moreSetup.setOnClickListener(this);
		moreNotice.setOnClickListener(this);
		moreRecent.setOnClickListener(this);
		moreSuggest.setOnClickListener(this);
		moreCounsel.setOnClickListener(this);

		mRefresLayout = (SwipeRefreshLayout) findViewById(R.id.sr_listview_container);
		ViewUtils.setSwipeOffset(mRefresLayout, 0);

		rankingListView = (ListView) findViewById(R.id.layoutList);
		// Pulling the list down is handed to RefreshListener with this instance.
		mRefresLayout.setOnRefreshListener(new RefreshListener(this));

		rankingAdapter = new MoreAdapter(this.context);
		rankingListView.setAdapter(this.rankingAdapter);
		rankingListView.setFadingEdgeLength(0);

		listProgressLayout = (RelativeLayout) findViewById(R.id.layoutListProgress);
		// Returning true consumes every touch, so the list under the progress layout can't be used
		// while it shows.
		listProgressLayout.setOnTouchListener(new OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Each tile opens its screen and sends a ClickLogger event labelled with the tile's name.
		switch (v.getId()) {
			// The same tile opens the profile screen when logged in and the login screen
			// otherwise.
			case R.id.more_login:
				// 로그인인지, 로그아웃인지 확인
				if (SessionManager.getInstance().isLoggedIn()) {
					// 프로필
					CommonUtils.startActivity(context, SetupLoginActivity.class, 1);
					new ClickLogger("더보기").setLabel("프로필").send();
				} else {
					// 로그인

					CommonUtils.startActivity(context, LoginActivity.class, 2);
					new ClickLogger("더보기").setLabel("로그인").send();
				}

				break;

			case R.id.more_join:
				// Logged out, it opens web signup; logged in, it shows a popup for editing member
				// info built from the user params.
				if (!SessionManager.getInstance().isLoggedIn()) {
					Intent i = new Intent(context, WebSignupActivity.class);
					i.putExtra("title",	"회원가입");
					// The URL is the mobile web base, the join path with app_version set to this
					// app's version, then "&" and the UTM query.
					i.putExtra("url_string", UrlConfig.getMobileWebUrl() + "m/member/join/app?app_version="
							+ CommonUtils.getAppVersion(context) + "&" + AppLogManager.buildUtmQuery());

					((Activity) context).startActivityForResult(i, 8823);
					CommonUtils.applyTransition(context, 1);

					new ClickLogger("더보기").setLabel("회원가입").send();
				} else {
					CommonUtils.showPopup(context, "회원 정보 수정", ApiParams.getUserParams(), 1);

					new ClickLogger("더보기").setLabel("회원정보수정").send();
				}

				break;

			case R.id.more_notice:
				// 공지사항
				CommonUtils.startActivity(context, Act_Notice.class, 1);

				new ClickLogger("더보기").setLabel("공지사항").send();

				break;

			case R.id.more_setup:

				// 설정
				CommonUtils.startActivity(context, SetupActivity.class, 1);

				new ClickLogger("더보기").setLabel("설정").send();

				break;

			case R.id.more_counsel:

				if (SessionManager.getInstance().isLoggedIn()) {
					// The confirm dialog appears only while this preference is false; once it is
					// true, the counsel list opens directly.
					if (!PrefManager.getPref(context).getBoolean("CHECKED_LOGIN_TO_MORE_COUNSEL",
							false)) {
						AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);

						alertDialogBuilder.setPositiveButton("예", new CounselConfirmListener(this));

						alertDialogBuilder.setNegativeButton("아니요", new CounselCancelListener(this));

						alertDialogBuilder.setMessage("마이페이지>1:1문의하기로\n이동하시겠습니까?");

						// 다이얼로그 생성
						alertDialogBuilder.show();
					}
					else {
						// 1:1문의 화면으로 이동.
						Intent intent = new Intent(context, MyPageCounselListActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						// The MyPage tab's ordinal is passed so the target screen can select that
						// tab.
						intent.putExtra("EVENT_KEY_LINK_MENU", PageTab.MyPage.ordinal());
						context.startActivity(intent);
						((Activity) context).overridePendingTransition(R.anim.anim_right_to_center, R.anim.anim_center_to_left);

						new ClickLogger("더보기").setLabel("1:1문의").send();
					}
				}
				else {
					// 로그인 화면으로 이동.
					Intent intent = new Intent(context, LoginActivity.class);
					// A logged-out user is sent to login with request code 5, and no click log is
					// sent on this path.
					intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					((Activity) context).startActivityForResult(intent, 5);
					CommonUtils.applyTransition(context, 2);

				}

				break;

			case R.id.more_suggest:
				// 제안하기
				Intent intent = new Intent(context, Act_Suggest.class);
				// setFlags replaces any flags on the intent, whereas the other branches use
				// addFlags.
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				context.startActivity(intent);
				CommonUtils.applyTransition(context, 1);

				new ClickLogger("더보기").setLabel("제안하기").send();

				break;

			case R.id.more_recent:
				// 최근 본 상품
				Intent recent = new Intent(context, RecentDealActivity.class);
				recent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
				recent.putExtra("ga_from_name", "더보기");
				context.startActivity(recent);
				CommonUtils.applyTransition(context, 1);

				new ClickLogger("더보기").setLabel("최근 본 상품").send();

				break;

			default:
				break;
		}

	}

	/**
	 * Runs UiRefreshTask on the UI thread; init calls it once before the click listeners are set.
	 */
	final void refreshUi()
	{
		((Activity)context).runOnUiThread(new UiRefreshTask(this));
	}

	public final void unregister()
	{
		// Unregistering a receiver that isn't registered throws IllegalArgumentException, which
		// this flag prevents on a second call.
		if (isRegBroadcast)
		{
			isRegBroadcast = false;

			context.unregisterReceiver(actionreceiver);
			actionreceiver = null;
		}
	}

	public final void stopRefresh()
	{
		// Stops the spinner but leaves isRefreshing unchanged, unlike finishRefreshing.
		if( mRefresLayout != null )
			mRefresLayout.setRefreshing(false);
	}
}
