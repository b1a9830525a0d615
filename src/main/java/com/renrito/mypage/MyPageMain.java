/*
 * Shows the my-page screen as a view that inflates its own layout, registers itself as the click
 * listener of every cell, and keeps the scroll area hidden until the first response arrives.
 * requestMyPage sends saved timestamps and a stored push-list value to the my-page API. onSuccess
 * fills the info cells, menu cells, support contact, banner and link menus and keeps the response
 * in myPage. onError picks a toast, a relogin dialog or a retry dialog by status. Taps become menu
 * type numbers that openMenu resolves, through the static table from getMenuInfo and the URLs set
 * by preloadMyPageUrls, into an activity start or a link event. nonMember, set by
 * setNonMemberMode, is read at the moment each binder or openMenu runs.
 */
package com.renrito.mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.renrito.MainTabActivity;
import com.renrito.MenuType;
import com.renrito.R;
import com.renrito.TabFragment;
import log.Logger;
import com.renrito.common.CommonUtil;
import com.renrito.common.DeviceInfo;
import com.renrito.common.ImageLoadListener;
import com.renrito.common.ServerConfig;
import com.renrito.common.UiActionFactory;
import com.renrito.common.UserSession;
import com.renrito.data.Event;
import com.renrito.tracking.ActionEvent;
import com.renrito.tracking.GaPageEvent;
import com.renrito.tracking.Tracker;
import com.renrito.tracking.TrackingPage;
import com.renrito.event.EventLinker;
import com.renrito.pref.AnalyticsProvider;
import com.renrito.pref.AnalyticsTracker;
import com.renrito.manager.LocalPrefsManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mypage.Data;
import com.renrito.network.api.data.mypage.MyPage;
import com.renrito.recentdeal.RecentDealActivity;
import com.renrito.today.Act_Detail_Network;
import com.renrito.view.CommonTitleView;

import java.text.NumberFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Both tap handling and the API callback live on this one instance, so a response and a later tap
 * share the fields it fills, such as myPage, phoneNumber and the Link objects stored in view tags.
 */
public class MyPageMain extends LinearLayout implements View.OnClickListener, ApiWizard.IApiResponse
{


	private final static String LOG_TAG   = "MyPageMain";
    /**
     * Titles of the four info cells, used by onSuccess in the order shipping, ticket, coupon,
     * point.
     */
    private static final String[] infoTitles = {"배송중인 상품",
                                                "사용가능 티켓",
                                                "할인쿠폰",
                                                "포인트"
                                            };
    // 단위 //
    private static final String[] infoUnits = {"건",
                                               "장",
                                               "P"
                                            };
  
    /**
     * Labels for the menu cells, chosen by the index noted beside each entry. These indices are
     * not the menu type numbers that openMenu takes: menuTitles[6] labels the 1:1 cell, which
     * opens type 8.
     */
    private static final String[] menuTitles = {"구매목록",					// 0
                                                "취소·교환·반품 내역",     // 1
                                                "미사용티켓 환불",		 // 2
                                                "찜한상품",              // 3
                                                "할인쿠폰",              // 4
                                                "포인트",                // 5
                                                "1:1문의하기",           // 6
                                                "상품Q&A",              // 7
                                                "최근 본 상품",          // 8
                                                "친구초대",              // 9
                                                "할인항공권",            // 10
                                                "쇼핑 알림 메시지"       // 11
                                            };
    
	/**
	 * Last response passed to onSuccess, even one without data; onError resets it to null. The
	 * push-list tap reads its pushShopping timestamp from here.
	 */
	MyPage 		 myPage;

	/**
	 * Kept from the constructor and cast to MainTabActivity or Activity in several paths;
	 * bindInfoCell casts it to Activity without a check once a count reaches one million.
	 */
	Context 		 context;
	
    /**
     * The scroll view stays GONE from construction until setLoadingState(false) first runs, and
     * the progress view overlays it while a request is pending.
     */
    private ScrollView scrollView;
    private View       progressView;

    private TextView   userNameView;
    private RelativeLayout buyListMenu;
    private RelativeLayout wishMenu;
    private RelativeLayout cancelMenu;
    private RelativeLayout refundMenu;
    private RelativeLayout qnaMenu;
    private RelativeLayout customerReviewMenu;
    /**
     * Each border layout wraps one menu row. Hiding the border removes the row in non-member mode
     * or when the response carries no usable link.
     */
    private LinearLayout   customerReviewBorder;

    private RelativeLayout oneOnOneMenu;
    private RelativeLayout recentListMenu;
    private RelativeLayout   airlineTicketMenu;
    private LinearLayout   airlineTicketBorder;
    private LinearLayout   inviteFriendBorder;
    private LinearLayout   refundBorder;
    private LinearLayout   wishBorder;
    private LinearLayout   qnaBorder;

    private LinearLayout shippingInfo;
    private LinearLayout ticketInfo;
    private LinearLayout couponPointBorder;
    private LinearLayout couponInfo;
    private LinearLayout pointInfo;
    private LinearLayout settingLayout;
    private TextView     settingText;
    private LinearLayout callButton;
    private View         callView;
    private TextView     helperNameView;
    private TextView     helperCommentView;
    private RelativeLayout inviteFriendMenu;
    private RelativeLayout pushListMenu;
    private ImageView bannerImage;
	private CommonTitleView titleView;
    
    /**
     * Only one error dialog is tracked; showRetryDialog and the 2001 branch of onError dismiss the
     * showing one before replacing it.
     */
    private Dialog 	errorDialog;

    /**
     * Built on the first call tap and then reused, so its message and number stay those of
     * phoneNumber at that first tap.
     */
    private AlertDialog callDialog;
    /**
     * Support phone number from the last successful response, or an empty string when the response
     * gave none or only blanks.
     */
    private String   phoneNumber;
    /**
     * Changed only by setNonMemberMode. bindLinkMenu, the banner binding, openMenu and the setting
     * tap each read it when they run.
     */
    private boolean  nonMember;
    
    // 메뉴 정보 리스트.
    static Map<Integer, MyPageMenuInfo> menuInfos;

    /**
     * 각 메뉴에서 열 Url 을 설정한다.
     * @param context 
     */
    private static void preloadMyPageUrls(Context context)
    {
        // Each URL joins the server base URL, a fixed path and the app path segment; the first
        // five also append the session check key. Because the key is read at call time, the
        // constructor, setNonMemberMode and openBuyList re-run this so the URLs follow the current
        // session.
        getMenuInfo(0).setUrl(ServerConfig.getBaseUrl() + "m/mypage/buylist/delivery_list/"+CommonUtil.getAppPathSegment(context)+"?chk=" + UserSession.getInstance().getCheckKey());
        getMenuInfo(1).setUrl(ServerConfig.getBaseUrl() + "m/mypage/buylist/ticket_list/"+CommonUtil.getAppPathSegment(context)+"?chk=" + UserSession.getInstance().getCheckKey());
        getMenuInfo(2).setUrl(ServerConfig.getBaseUrl() + "m/mypage/buylist/cancel_list/"+CommonUtil.getAppPathSegment(context)+"?chk=" + UserSession.getInstance().getCheckKey());
        getMenuInfo(3).setUrl(ServerConfig.getBaseUrl() + "m/mypage/buylist/unused_refund_list/"+CommonUtil.getAppPathSegment(context)+"?chk=" + UserSession.getInstance().getCheckKey());
        getMenuInfo(4).setUrl(ServerConfig.getBaseUrl() + "m/mypage/buylist/unused_refund_result_list/"+CommonUtil.getAppPathSegment(context)+"?chk=" + UserSession.getInstance().getCheckKey());
        getMenuInfo(17).setUrl(ServerConfig.getBaseUrl() + "m/mypage/fav_deal_list/app/"+CommonUtil.getAppPathSegment(context));
        getMenuInfo(5).setUrl(ServerConfig.getBaseUrl() + "m/mypage/fav_deal_list/app/"+CommonUtil.getAppPathSegment(context));
        getMenuInfo(6).setUrl(ServerConfig.getBaseUrl() + "m/mypage/saleCoupon/usable/0/app/"+CommonUtil.getAppPathSegment(context));
        getMenuInfo(7).setUrl(ServerConfig.getBaseUrl() + "m/mypage/point_list/app/"+CommonUtil.getAppPathSegment(context));
        // Type 12 is the page that the setting button opens in non-member mode.
        getMenuInfo(12).setUrl(ServerConfig.getBaseUrl() + "m/member/change_order_pw/app/"+CommonUtil.getAppPathSegment(context));
    }

	/**
	 * Every findViewById result is dereferenced at once, so each id must exist in the mypage_main
	 * layout or construction fails.
	 */
	public MyPageMain(Context context)
	{
		super(context);

        this.context = context;

        // Filling the URLs here also builds the static menu table through getMenuInfo before any
        // tap can reach openMenu.
        preloadMyPageUrls(this.context);

        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Keeps 44 dp at the bottom of the view free of content.
        setPadding(0, 0, 0, CommonUtil.dpToPx(44.0F, this.context));
		setLayoutParams(params);
		// Using this as the root attaches the layout's children directly under this LinearLayout,
		// which is why the lookups below find them.
		inflate(this.context, R.layout.mypage_main, this);

		titleView      = (CommonTitleView)findViewById(R.id.mypage_common_title_view);
        scrollView     = (ScrollView)findViewById(R.id.sb_mypage);
	    progressView   = findViewById(R.id.pb_mypage_progress);
        
        userNameView  = (TextView)findViewById(R.id.tv_mypage_main_user_name);
        buyListMenu   = (RelativeLayout)findViewById(R.id.rl_mypage_main_buylist);
        wishMenu      = (RelativeLayout)findViewById(R.id.rl_mypage_main_wish);      // 찜.
        cancelMenu    = (RelativeLayout)findViewById(R.id.rl_mypage_main_cancel);
        refundMenu    = (RelativeLayout)findViewById(R.id.rl_mypage_main_refund);
        qnaMenu   	  = (RelativeLayout)findViewById(R.id.rl_mypage_main_qna);
        customerReviewBorder = (LinearLayout)findViewById(R.id.ll_mypage_main_customer_review_border);
        customerReviewMenu   = (RelativeLayout)findViewById(R.id.rl_mypage_main_customer_review);

        oneOnOneMenu  = (RelativeLayout)findViewById(R.id.rl_mypage_main_oneonone);
        wishBorder    = (LinearLayout)findViewById(R.id.ll_mypage_main_wish_border);
        recentListMenu= (RelativeLayout)findViewById(R.id.rl_mypage_main_recent_list);
        refundBorder  = (LinearLayout)findViewById(R.id.ll_mypage_main_refund_border);
        qnaBorder 	  = (LinearLayout)findViewById(R.id.ll_mypage_main_onoonone_qna_border);
        
        
        // Every registered cell routes to onClick, which chooses its action by view id.
        buyListMenu.setOnClickListener(this);
        cancelMenu.setOnClickListener(this);
        refundMenu.setOnClickListener(this);
        wishMenu.setOnClickListener(this);
        recentListMenu.setOnClickListener(this);
        qnaMenu.setOnClickListener(this);
        customerReviewMenu.setOnClickListener(this);
        oneOnOneMenu.setOnClickListener(this);

        airlineTicketBorder  = (LinearLayout)findViewById(R.id.ll_mypage_main_airline_ticket_border);
        airlineTicketMenu    = (RelativeLayout)findViewById(R.id.rl_mypage_main_airline_ticket);
        airlineTicketMenu.setOnClickListener(this);

        pushListMenu    = (RelativeLayout)findViewById(R.id.rl_mypage_main_push_list);
        pushListMenu.setOnClickListener(this);

        bannerImage = (ImageView)findViewById(R.id.iv_mypage_main_banner);
        bannerImage.setOnClickListener(this);

        inviteFriendBorder = (LinearLayout)findViewById(R.id.ll_mypage_main_invite_friend_border);
        inviteFriendMenu = (RelativeLayout)findViewById(R.id.rl_mypage_main_invite_friend);
        inviteFriendMenu.setOnClickListener(this);

        // 상태표시줄.
        shippingInfo  = (LinearLayout)findViewById(R.id.ll_mypage_main_info_shipping);
        ticketInfo	  = (LinearLayout)findViewById(R.id.ll_mypage_main_info_ticket);
        couponPointBorder = (LinearLayout)findViewById(R.id.ll_mypage_main_info_coupon_point_border);
        couponInfo    = (LinearLayout)findViewById(R.id.ll_mypage_main_info_coupon);
        pointInfo     = (LinearLayout)findViewById(R.id.ll_mypage_main_info_point);
        // The top info cells are also tappable and open the same screens as some menu rows;
        // shipping opens type 0, like the buy list.
        shippingInfo.setOnClickListener(this);
        ticketInfo.setOnClickListener(this);
        couponInfo.setOnClickListener(this);
        pointInfo.setOnClickListener(this);
        
        
        // 정보수정 버튼
        settingLayout = (LinearLayout)findViewById(R.id.ll_mypage_info_setting);
        settingText   = (TextView)findViewById(R.id.tv_mypage_info_setting);
        
        callButton   = (LinearLayout)findViewById(R.id.ll_mypage_main_call_btn);
        callView     = findViewById(R.id.ll_mypage_main_call);
        
        settingLayout.setOnClickListener(this);
        // Both the call button and the call row lead to the same case in onClick.
        callButton.setOnClickListener(this);
        callView.setOnClickListener(this);
        
        helperNameView	  = (TextView)findViewById(R.id.tv_mypage_main_helper_name);
        helperCommentView = (TextView)findViewById(R.id.tv_mypage_main_helper_comment);

        // 초기에는 보여주지 않고, 리퀘스트 만든 후 보여주도록.
        scrollView.setVisibility(View.GONE);
	}

	final void requestMyPage()
	{
		// Shows progress; onSuccess and onError hide it again, but onError skips that on its early
		// returns.
		setLoadingState(true);
		
		SharedPreferences sfPref 	 = context.getSharedPreferences("MyPageMainTimeStamp", Context.MODE_PRIVATE);
		// Both timestamps default to 0 when nothing is saved under their keys.
		int[] 	   	      timeStamps = new int[] { sfPref.getInt("TimeStampQna", 0), sfPref.getInt("TimeStampCounsel", 0) };
        // Holds the pushShopping timestamp written by the push-list tap, or 0 if that tap never
        // stored one; the server receives it as the third value.
        int counselActiveCount = AnalyticsProvider.getPreferences().getInt("mypage_push_list_clicked", 0);

		Logger.debug(LOG_TAG, "Get TimeStamep qna     : "+timeStamps[0]);
		Logger.debug(LOG_TAG, "Get TimeStamep counsel : "+timeStamps[1]);
		Logger.debug(LOG_TAG, "Get TimeStamep pushList : "+counselActiveCount);
		
		// Only when both are 0 is the current time used. Dividing milliseconds by 1000 gives epoch
		// seconds, which still fit in an int, and they are saved and sent in place of the zeros.
		// If only one of the two is 0, the zero is sent as it is.
		if (timeStamps[0]==0 && timeStamps[1] == 0)
		{
			long time = System.currentTimeMillis() / 1000L;
			
			LocalPrefsManager.saveInt(context, "TimeStampCounsel", (int)time);
			LocalPrefsManager.saveInt(context, "TimeStampQna", (int)time);
			
			timeStamps[0] = (int)time;
			timeStamps[1] = (int)time;
		}
		
        ApiWizard.getIntance().getApiMyPage().getMyPage(context, timeStamps[0], timeStamps[1], counselActiveCount, this);
	}

	@Override
	public void onSuccess(ApiSender apiSender)
	{
		// A payload that is not a MyPage skips all binding, yet the loading state still ends at
		// the bottom.
		Object infoObject = apiSender.getDataInfo().getData();
		
		if(infoObject instanceof MyPage)
		{
			MyPage page = (MyPage) infoObject;
			
			Logger.debug(LOG_TAG, "onSuccess getMsg    : "+page.getMsg());
			Logger.debug(LOG_TAG, "onSucces getMsgType : "+page.getMsgType());
			Logger.debug(LOG_TAG, "onSuccess getStatus : "+page.getStatus());
			
			// Each cell is bound only if its view was found. getUser, getMenu and getCs of the
			// data are used without null checks, except in the push-list test.
			if( page.getData()!=null )
			{
				Data data = page.getData();
				
				if(shippingInfo!=null)
				{
					// Server counts are cast to int, and bindInfoCell formats them and picks a
					// text size.
					bindInfoCell(shippingInfo, infoTitles[0], R.drawable.icon_mypage_shipping, (int)data.getUser().getShipCount(), infoUnits[0]);
				}
				if(ticketInfo!=null)
				{
					bindInfoCell(ticketInfo, infoTitles[1], R.drawable.icon_mypage_ticket, (int)data.getUser().getTicketCount(), infoUnits[1] );
				}
				if(couponInfo!=null)
				{
					bindInfoCell(couponInfo, infoTitles[2], R.drawable.icon_mypage_coupon, (int)data.getUser().getCouponCount(), infoUnits[1] );
				}
				if(pointInfo!=null)
				{
					bindInfoCell(pointInfo,  infoTitles[3], R.drawable.icon_mypage_point,  (int)data.getUser().getPoint(), 	  infoUnits[2] );
				}
				
				if (buyListMenu!=null)
			    {
			    	// Rows bound with a count of 0 never show the count label; the buy list row
			    	// additionally shows a fixed subtitle.
			    	bindMenuCell(buyListMenu, menuTitles[0], 0);
                    TextView titleSet = (TextView)buyListMenu.findViewById(R.id.tv_mypage_main_menu_cell_sub_title);
                    titleSet.setVisibility(View.VISIBLE);
                    titleSet.setText("(취소·교환·반품 신청)");
			    }
			    
			    if (cancelMenu!=null)
			    {
			    	bindMenuCell(cancelMenu, menuTitles[1], 0);
			    }
			    
			    if (refundMenu!=null)
			    {
			    	bindMenuCell(refundMenu, menuTitles[2], 0);
			    }
			    
			    if (wishMenu!=null)
			    {
			    	bindMenuCell(wishMenu, menuTitles[3], 0);
			    }

			    if (recentListMenu!=null)
			    {
			    	bindMenuCell(recentListMenu, menuTitles[8], 0);
			    }
			    
			    if (oneOnOneMenu!=null)
			    {
			    	// Counsel and product Q&A counts appear as "(n)" when above zero.
			    	bindMenuCell(oneOnOneMenu, menuTitles[6], (int)data.getMenu().getCounselCount());
			    }
			    
			    if (qnaMenu!=null)
			    {
			    	bindMenuCell(qnaMenu, menuTitles[7], (int)data.getMenu().getDealQnACount());
			    }

			    if (inviteFriendMenu != null)
                {
                    // The stored flag is false until the first tap on this row, so the "N" badge
                    // shows until then.
                    boolean newBadgeChecked = AnalyticsProvider.getPreferences().getBoolean("mypage_invite_friend_clicked", false);
                    bindNewBadge(inviteFriendMenu, newBadgeChecked);
                }

                if (airlineTicketMenu != null)
                {
                    boolean newBadgeChecked = AnalyticsProvider.getPreferences().getBoolean("mypage_invite_airline_ticket", false);
                    bindNewBadge(airlineTicketMenu, newBadgeChecked);
                }

                if (pushListMenu!=null)
                {
                    // checked stays true, hiding the badge, unless the unread push count is above
                    // zero. A count of 3 gives false and shows "N"; a null menu or null count
                    // gives true.
                    boolean checked = !(data.getMenu() != null && data.getMenu().getUnreadPushMessageCount() != null && data.getMenu().getUnreadPushMessageCount() > 0);
                    bindMenuCell(pushListMenu, menuTitles[11], 0);
                    bindNewBadge(pushListMenu, checked);
                }

			    helperNameView.setText(data.getCs().getName()+" "+data.getCs().getPhoneNumber());
			    helperCommentView.setText(data.getCs().getComment());

				// Trimming means a number of only spaces is stored as an empty string.
				if (data.getCs().getPhoneNumber()!=null && !"".equals(data.getCs().getPhoneNumber().trim()))
				{
					phoneNumber = data.getCs().getPhoneNumber();
				}
				else
				{
					phoneNumber = "";
				}

                int scrollHeight = 0;

                // Parent height is 0 before layout, in which case the minimum height is not
                // changed.
                if( scrollView.getParent() instanceof ViewGroup )
                {
                    scrollHeight = ((ViewGroup)scrollView.getParent()).getHeight();
                }

                if (scrollHeight>0)
                {
                    // Stretching the first child to the parent's height lets short content still
                    // fill the visible area.
                    scrollView.getChildAt(0).setMinimumHeight(scrollHeight);
                }

                Link link = data.getBanner();

                // The banner shows only for members with a link. The link goes into the tag, where
                // the banner tap and openMenu(15) look for it.
                if(!nonMember && link!=null)
                {
                    bannerImage.setVisibility(View.VISIBLE);

                    bannerImage.setTag(link);

                    DisplayImageOptions options = CommonUtil.createDisplayOptions(0, 0);
                    ImageLoadListener imageLoadListener = new ImageLoadListener(this.context, true, false);

                    ImageLoader.getInstance().displayImage(link.getImage(), bannerImage, options, imageLoadListener);
                }
                else
                {
                    bannerImage.setVisibility(View.GONE);
                }

                // Each link row is shown, tagged and titled only when its Link has a non-blank
                // name; openMenu later reads that tag.
                bindLinkMenu(data.getMenu().getInviteFriend(), inviteFriendBorder, inviteFriendMenu);
                bindLinkMenu(data.getMenu().getModeTour(), airlineTicketBorder, airlineTicketMenu);
			    bindLinkMenu(data.getMenu().getCustomerReview(), customerReviewBorder, customerReviewMenu);
			}
            // Stored even when data was null, so a later push-list tap finds no timestamp.
            this.myPage = page;
		}
		
		setLoadingState(false);
	}
	
    @Override
	public void onError(ApiSender apiSender)
    {
		// Dispatch on status applies only to a MyPage payload; any other payload goes straight to
		// the retry dialog.
		Object infoObject = apiSender.getDataInfo().getData();
		
		if(infoObject instanceof MyPage)
		{
			MyPage page = (MyPage) infoObject;
			
			Logger.debug(LOG_TAG, "onError getMsg     : "+page.getMsg());
			Logger.debug(LOG_TAG, "onError getMsgType : "+page.getMsgType());
			Logger.debug(LOG_TAG, "onError getStatus  : "+page.getStatus() );

            // Errors arriving while another tab of MainTabActivity is current are dropped. This
            // return, like the one for status -2, leaves myPage and the loading state unchanged.
            if( context instanceof MainTabActivity )
            {
                if ( ((MainTabActivity)context).getCurrentTabIndex() != MenuType.MyPage.ordinal() )
                {
                    return;
                }
            }
			
			Integer status = page.getStatus();
			String  msg    = page.getMsg();
			
			// Status -2 is treated as a cancelled request and shows nothing.
			if ( -2 == status.intValue())
			{
				Logger.log(">> return onError, Status cancel");
				return;
			}
			
			// Status 1500 shows a toast, 2001 shows a message dialog with a relogin listener, and
			// 500 falls through to the retry dialog.
			if( 1000 <= status.intValue() && 2001 != status.intValue())
			{
				Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
			}
			else if(2001 == status.intValue())
			{
				if(errorDialog!=null && errorDialog.isShowing())
				{
					errorDialog.dismiss();
				}
				errorDialog = CommonUtil.createMessageDialogBuilder(context, msg, new ReloginClickListener(this)).show();
			
			}
			else
			{
				showRetryDialog();
			}
			
		}
		else
		{
			showRetryDialog();
		}
		
		// Clearing the response means a push-list tap after an error stores no timestamp.
		this.myPage = null;
		
		setLoadingState(false);
	}
	

	@Override
	public void onClick(View v)
	{		
		// One tracking event is built per tap under the my-page category, and each branch adds its
		// label before sending; branches that send nothing simply drop it.
		ActionEvent actionEvent = new ActionEvent("마이페이지");

		switch( v.getId() )
		{
			case R.id.iv_mypage_main_banner:
			{
				// The tag is set only when a banner link was bound, so taps on an unbound banner
				// do nothing.
				if( bannerImage!=null && bannerImage.getTag()!=null )
				{
					openMenu(15);
				}
				break;
			}
			case R.id.rl_mypage_main_qna:
			{
                openMenu(9);
				actionEvent.add("Q&A").send();
			} break;
            case R.id.rl_mypage_main_customer_review:
            {
                openMenu(18);
            } break;
			case R.id.rl_mypage_main_wish:
			{
                openMenu(5);
                actionEvent.add("찜한상품").send();
                break;
			}
			case R.id.rl_mypage_main_invite_friend:
            {
                // Acts only after bindLinkMenu tagged the row with a Link.
                if (inviteFriendMenu != null && inviteFriendMenu.getTag() != null)
                {
                    openMenu(14);

                    // The first tap stores the flag so that both this screen and the next load
                    // hide the "N" badge. The cast requires the preferences object to be an
                    // AnalyticsTracker.
                    boolean newBadgeChecked = AnalyticsProvider.getPreferences().getBoolean("mypage_invite_friend_clicked", false);
                    if( !newBadgeChecked )
                    {
                        AnalyticsTracker tracker = (AnalyticsTracker)AnalyticsProvider.getPreferences();
                        tracker.putBoolean("mypage_invite_friend_clicked", true);

                        bindNewBadge(inviteFriendMenu, true);
                    }
                }
                break;
            }
			// Sends a tracking event and opens nothing.
			case R.id.ibt_topRight:
			{
				actionEvent.add("검색").send();
				break;
			}
			case R.id.rl_mypage_main_buylist:
			{
                openMenu(0);
				actionEvent.add("구매목록").send();
                break;
			}
			case R.id.rl_mypage_main_cancel:
			{
                openMenu(2);
				actionEvent.add("최소교환반품 현황").send();
                break;
			}
			case R.id.rl_mypage_main_recent_list:
			{
                openMenu(13);
				actionEvent.add("최근 본 상품").send();
                break;
			}
			case R.id.rl_mypage_main_refund:
			{
                openMenu(3);
				actionEvent.add("미사용티켓 환불").send();
                break;
			}
			case R.id.rl_mypage_main_airline_ticket:
			{
                // Acts only after bindLinkMenu tagged the row, and stores its own badge flag the
                // same way as the invite row.
                if (airlineTicketMenu != null && airlineTicketMenu.getTag() != null)
                {
                    openMenu(16);

                    boolean newBadgeChecked = AnalyticsProvider.getPreferences().getBoolean("mypage_invite_airline_ticket", false);
                    if( !newBadgeChecked )
                    {
                        AnalyticsTracker tracker = (AnalyticsTracker)AnalyticsProvider.getPreferences();
                        tracker.putBoolean("mypage_invite_airline_ticket", true);

                        bindNewBadge(airlineTicketMenu, true);
                    }
                }
                break;
			}
			case R.id.rl_mypage_main_oneonone:
			{
                openMenu(8);
				actionEvent.add("1:1문의").send();
                break;
			}
			case R.id.ll_mypage_main_info_shipping:
			{
                openMenu(0);
				actionEvent.add("배송중인 상품").send();
                break;
			}
			case R.id.ll_mypage_main_info_ticket:
			{
                openMenu(1);
				actionEvent.add("사용가능 티켓").send();
                break;
			}
			case R.id.ll_mypage_main_info_coupon:
			{
                openMenu(6);
				actionEvent.add("할인쿠폰").send();
                break;
			}
			case R.id.ll_mypage_main_info_point:
			{
                openMenu(7);
				actionEvent.add("포인트P").send();
                break;
			}
			case R.id.rl_mypage_main_push_list:
			{
                if (this.pushListMenu != null)
                {
                    // After opening type 17, the current pushShopping timestamp, when positive, is
                    // stored so the next requestMyPage sends it, and the badge is hidden right
                    // away.
                    openMenu(17);

                    if (this.myPage != null && this.myPage.getData() != null &&
                            this.myPage.getData().getTimestamp() != null &&
                            this.myPage.getData().getTimestamp().getPushShopping() != null &&
                            this.myPage.getData().getTimestamp().getPushShopping() > 0)
                    {
                        AnalyticsTracker tracker = (AnalyticsTracker) AnalyticsProvider.getPreferences();
                        tracker.putInt("mypage_push_list_clicked", this.myPage.getData().getTimestamp().getPushShopping());
                    }

                    bindNewBadge(pushListMenu, true);
                }
				break;
			}
			case R.id.ll_mypage_main_call:
			case R.id.ll_mypage_main_call_btn:
			{
				// Nothing happens, not even tracking, when the device cannot place calls.
				if (CommonUtil.isCallAvailable(context))
				{
					if (callDialog==null)
					{
						// The dialog captures the number as it is now; later responses do not
						// change this dialog.
						final String number = this.phoneNumber;
						final Context cntxt = this.context; 
						
						AlertDialog.Builder builder = new AlertDialog.Builder( cntxt );
						builder.setMessage(number+"\n연결하시겠습니까?")
							   .setPositiveButton("통화", new CallClickListener(this, number))
							   .setNegativeButton("취소", new CancelClickListener(this))
							   .setCancelable(false);
						
						callDialog = builder.create();
					}
					
					if(!callDialog.isShowing())
					{
						callDialog.show();
					}

					actionEvent.add("전화걸기").send();
				}
				break;
			}
			case R.id.ll_mypage_info_setting:
			{
				// Non-members open the order password page, type 12; members open the member info
				// edit page through CommonUtil.openPage.
				if(nonMember)
				{
					openMenu(12);
				}
				else
				{
					CommonUtil.openPage(context, "회원 정보 수정", UiActionFactory.getMemberInfoEditAction(), 1);
				}
				
				break;
			}
			default:
				break;
		}
		
	}

	/**
	 * 메뉴 타입에 해당하는 화면을 열어 준다.
	 * @param menuType
     */
	public final void openMenu(int menuType)
    {
        // Accepts 0 to 18, the keys filled by getMenuInfo; other values do nothing. Types with an
        // activity start it with title and type extras, while types 14, 15, 16 and 18 open the
        // Link stored in a view's tag. Type 11 matches no case and opens nothing.
        if (menuType >= 0 && menuType < 19)
        {
            Intent intent = new Intent();
            // getMenuInfo fills the table if needed; type 10 gets the empty title of its entry.
            String title = MyPageMain.getMenuInfo(menuType).getTitle();
            String ga_label = "";
            Class<?> c = null;
            View newBadgeMenu = null;

            switch (menuType)
            {
                case 0: // 구매목록
                case 1: // 구매티켓
                case 2: // 취소반품
                {
                    c = MyPageDetailActivity.class;
                    // Types 0 to 4 ask the detail screen for the back script, and only 0 to 2 also
                    // pass the non-member flag.
                    intent.putExtra("myPageBackScript", true);
                    intent.putExtra("myPageNonMember", this.nonMember);
                    break;
                }
                case 3: // 미사용티켓 환불신청
                case 4: // 미사용티켓 환불내역
                {
                    c = MyPageDetailActivity.class;
                    intent.putExtra("myPageBackScript", true);
                    break;
                }
                case 5: // 찜한상품
                {
                    c = MyPageDetailActivity.class;
                    break;
                }
                case 6: // 할인쿠폰
                {
                    c = MyPageDetailActivity.class;
                    break;
                }
                case 7: // 포인트
                {
                    c = MyPageDetailActivity.class;
                    break;
                }
                case 8:  // 1:1 문의
                case 10:
                {
                    c = MyPageCounselListActivity.class;
                    break;
                }
                case 9: // 상품 QNA
                {
                    c = MyPageQnaListActivity.class;
                    break;
                }
                case 12: // 패스워드 재설정
                {
                    c = MyPageDetailActivity.class;
                    break;
                }
                case 13: // 최근 본 상품
                {
                    c = RecentDealActivity.class;
                    intent.putExtra("ga_from_name", "마이페이지");
                    break;
                }
                case 14: // 친구초대
                {
                    newBadgeMenu = inviteFriendMenu;
                    ga_label = "리스트 버튼";
                    break;
                }
                case 16:
                {
                    newBadgeMenu = airlineTicketMenu;
                    break;
                }
                case 17: // 쇼핑 알림 메시지
                {
                    c = PushListActivity.class;
                    break;
                }
                case 15: // 배너
                {
                    newBadgeMenu = bannerImage;
                    ga_label = "상단배너";
                    break;
                }
                case 18:
                {
                    newBadgeMenu = customerReviewMenu;
                    break;
                }
                default:
                    break;
            }

            if (null != c)
            {
                intent.setClass(this.context, c);
                intent.putExtra("myPageTitle", title);
                intent.putExtra("myPageType", menuType);
                // CLEAR_TOP together with REORDER_TO_FRONT brings an existing instance of the
                // target activity forward instead of stacking a new copy.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

                // Non-members start through MainTabActivity with request code 3 so a result can
                // come back. With any other context nothing starts, though the transition below
                // still runs.
                if (nonMember)
                {
                    if (context instanceof MainTabActivity)
                    {
                        ((MainTabActivity)context).startActivityForResult(intent, 3);
                    }
                }
                else
                {
                    context.startActivity(intent);
                }

                // Type 10 uses the counsel transition; every other started type uses transition 1.
                if (10 == menuType)
                {
                    CommonUtil.applyCounselTransition(this.context);
                }
                else
                {
                    CommonUtil.applyTransition(this.context, 1);
                }

                if (menuType == 17)
                {
                    ActionEvent action = new ActionEvent();
                    action.add("마이페이지").add("쇼핑 알림 메시지").send();
                }
            }
            else if ((null != newBadgeMenu) && !this.nonMember &&
                    (null != newBadgeMenu.getTag()) && newBadgeMenu.getTag() instanceof Link)    // 링크 메뉴
            {
                // Reached only for members and only when the tag holds a Link, which bindLinkMenu
                // or the banner binding put there.
                Link link = (Link)newBadgeMenu.getTag();

                Event event = new Event(link);
                EventLinker.open(this.context, event);  // 링크 메뉴 실행

                // The page event is sent only for events with link type 12 and menu type 13;
                // ga_label is empty for types 16 and 18.
                if ( event.getLink_type() == 12 && event.getMenu_type() == 13 )
                {
                    GaPageEvent gapEvent = new GaPageEvent();
                    gapEvent.getParams().set(false, TrackingPage.MyPage, ga_label, "", "", 0);
                    Tracker.getInstance();
                    Tracker.send(gapEvent);
                }
            }
        }
	}

    public final void clearUserName()
    {
        if (this.userNameView != null)
        {
            // Empties the name text; setNonMemberMode sets it again.
            this.userNameView.setText("");
        }
    }

	public final void refreshToTop()
	{
		requestMyPage();
		
		// The scroll jumps to the top at once, before the new response arrives.
		scrollView.scrollTo(0, 0);
	}
	
	public final void reload()
	{
		requestMyPage();
	}

	/* ****************************************************** *
	 * Helpers
	 * ****************************************************** */
	
	private void setLoadingState(boolean showProgress)
	{
		// Showing progress leaves the scroll view as it is, so content from an earlier load stays
		// beneath the progress view; hiding progress also makes the scroll view visible, which
		// first happens after the first response.
		if(showProgress)
		{
			progressView.setVisibility(View.VISIBLE);
		}
		else
		{
			scrollView.setVisibility(View.VISIBLE);
			progressView.setVisibility(View.GONE);
		}
	}

    private void bindLinkMenu(Link linkData, ViewGroup border, ViewGroup menuHolder)
    {
        // A name of only spaces trims to an empty string and hides the row, just as a null link
        // does or non-member mode.
        if (!nonMember && linkData != null && linkData.getName() != null && !linkData.getName().trim().equals(""))
        {
            border.setVisibility(View.VISIBLE);
            menuHolder.setVisibility(View.VISIBLE);
            menuHolder.setTag(linkData);

            View titleView = menuHolder.findViewById(R.id.tv_mypage_main_menu_cell_title);

            if (titleView != null && titleView instanceof TextView)
            {
                ((TextView)titleView).setText(linkData.getName());
            }
        }
        else  // 링크가 없거나 비회원 상태인 경우
        {
            border.setVisibility(View.GONE);
            menuHolder.setVisibility(View.GONE);
        }
    }

	private void bindInfoCell(LinearLayout cell, String title, int id, int qty, String unit)
	{
        ((TextView) cell.findViewById(R.id.tv_mypage_main_info_cell_title)).setText(title);
        ((ImageView)cell.findViewById(R.id.iv_mypage_main_info_cell_img)).setImageResource(id);
        TextView qtyView = (TextView) cell.findViewById(R.id.tv_mypage_main_info_cell_qty);  // 숫자가 클 경우 텍스트의 사이즈를 줄임
        // Uses the default locale's grouping, so 1234567 becomes "1,234,567" where commas group
        // digits.
        String info = NumberFormat.getInstance().format( qty );
        qtyView.setText(info);
        // At one million or more the text shrinks to 14 dp on screens up to 320 dp wide and to 17
        // dp otherwise; smaller counts get 20 dp. A 720 px wide screen at density 2.0 is 360 dp
        // and gets 17.
        if (1000000 <= qty)  // 폰트 사이즈 변경.
        {
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity)this.context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
            float density = metrics.density;
            if ((DeviceInfo.getInstance().getScreenWidth() / density) <= 320.0F)
            {
                qtyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F);
            }
            else
            {
                qtyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 17.0F);
            }
        }
        else
        {
            qtyView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20.0F);
        }
        ((TextView) cell.findViewById(R.id.tv_mypage_main_info_cell_unit)).setText(unit);
    }

	private static void bindMenuCell(RelativeLayout cell, String title, int count)
	{
		((TextView)cell.findViewById(R.id.tv_mypage_main_menu_cell_title)).setText(title);
		
		TextView countView = (TextView)cell.findViewById(R.id.tv_mypage_main_menu_cell_count);
		
		// A count of 5 shows "(5)"; 0 or a negative count hides the label.
		if (count>0)
		{
	 	    countView.setText( "("+String.valueOf(count)+")" );
	 	    countView.setVisibility(View.VISIBLE);
		}
		else
		{
			countView.setVisibility(View.GONE);
		}
		
	}

    private static void bindNewBadge(RelativeLayout cell, boolean visited)
    {
        TextView newBadgeView = (TextView)cell.findViewById(R.id.tv_mypage_main_menu_cell_new);

        // "N" is shown only when visited is false; the flag, unread-count and tap handlers decide
        // that value.
        if (!visited)
        {
            newBadgeView.setText("N");
            newBadgeView.setVisibility(View.VISIBLE);
        }
        else
        {
            newBadgeView.setVisibility(View.GONE);
        }
    }
    
	private void showRetryDialog()
	{
		// Any showing error dialog is closed first so two never stack.
		if(errorDialog!=null && errorDialog.isShowing())
		{
			errorDialog.dismiss();
		}
		if(context!=null)
		{
			AlertDialog.Builder builder;
	    		
			builder = CommonUtil.createErrorDialogBuilder(context);
			// The positive button, labelled with the refresh string, passes this view to
			// RefreshClickListener.
			builder.setPositiveButton(getResources().getString(R.string.refresh), new RefreshClickListener(this));
			
	    	errorDialog = builder.show();
		}
	}

	/* ****************************************************** *
	 * 비회원 모드 관련
	 * ****************************************************** */
	
	public final void setNonMemberMode(boolean setMode)
	{	
	    // The flag is set before the rest runs, so the URL refresh, the row visibility and the
	    // target menu opened at the end all see the new mode.
	    nonMember = setMode;
	    
        // Reloads the URLs because the session check key may differ after a mode change.
        preloadMyPageUrls(this.context);
	    
	    if (nonMember)
	    {
	    	couponPointBorder.setVisibility(View.GONE);
	    	wishBorder.setVisibility(View.GONE);
	    	refundBorder.setVisibility(View.GONE);
	    	qnaBorder.setVisibility(View.GONE);
	    	recentListMenu.setVisibility(View.GONE);
	    	
	    	
	    	userNameView.setText("고객");
	    	userNameView.setTypeface(Typeface.DEFAULT_BOLD);
            userNameView.setTextColor(getResources().getColor(R.color.mypage_main_user_nonmember_color));
	    	settingText.setText("비밀번호");
	    	
	    	// Non-member mode hides the coupon, wish, refund, Q&A and recent rows and shows a
	    	// fixed customer label; the title's right button type is set by number, and member
	    	// mode also routes title taps to onClick.
	    	titleView.setButtonRightType(100);
	    }
	    else
	    {
	    	couponPointBorder.setVisibility(View.VISIBLE);
	    	wishBorder.setVisibility(View.VISIBLE);
	    	refundBorder.setVisibility(View.VISIBLE);
	    	qnaBorder.setVisibility(View.VISIBLE);
	    	recentListMenu.setVisibility(View.VISIBLE);
	    	
	    	userNameView.setText(UserSession.getInstance().getUserName());
	    	userNameView.setTypeface(Typeface.DEFAULT_BOLD);
            userNameView.setTextColor(getResources().getColor(R.color.mypage_main_user_name_color));
	    	settingText.setText("정보수정");
	    	
	    	titleView.setButtonRightType(107);
	    	titleView.setOnClickListener(this);
	    }
	    
	    // reopen target menu.
	    if (context instanceof MainTabActivity)
	    {
	    	// If the MyPage tab holds a pending target menu, 0 or more, it is opened once here and
	    	// reset to -1 so it does not open again.
	    	TabFragment tdmMypage = ((MainTabActivity)context).getTab(MenuType.MyPage);
	    	
	    	if (tdmMypage!=null && tdmMypage instanceof MyPageTabTarget)
	    	{
	    		int targetType = ((MyPageTabTarget)tdmMypage).getTargetMenu();
	    		
	    		if (targetType>=0)
	    		{
	    			openMenu( targetType );
	    			((MyPageTabTarget)tdmMypage).setTargetMenu(-1);
	    		}
	    	}
	    }
	}


    
    /* ****************************************************** *
     * static methods.
     * ****************************************************** */
    public static MyPageMenuInfo getMenuInfo( int menuType )
    {
        // The table is static, so every instance and openBuyList share it; it is filled only while
        // empty.
        if (menuInfos == null)
        {
            menuInfos = new HashMap<Integer, MyPageMenuInfo>();
        }

        if (menuInfos.size() == 0)
        {
            // i is increased after each put, so each key equals the id given to its entry, running
            // 0 to 18; keys outside that range return null.
            int i = 0;
            menuInfos.put(i, new MyPageMenuInfo(i, "구매상품", "구매목록")); i++;  // 구매상품
            menuInfos.put(i, new MyPageMenuInfo(i, "구매티켓", "구매목록")); i++;   // 구매티켓
            menuInfos.put(i, new MyPageMenuInfo(i, "취소·교환·반품", "구매목록")); i++;  // 취소반품


            menuInfos.put(i, new MyPageMenuInfo(i, "미사용티켓 환불신청", "미사용티켓 환불")); i++;  // 미사용티켓 환불신청
            menuInfos.put(i, new MyPageMenuInfo(i, "미사용티켓 환불내역", "미사용티켓 환불")); i++;  // 미사용티켓 환불내역

            menuInfos.put(i, new MyPageMenuInfo(i, "찜한상품", "찜한상품")); i++;   // 찜한상품
            menuInfos.put(i, new MyPageMenuInfo(i, "할인쿠폰", "할인쿠폰")); i++;  // 할인쿠폰

            menuInfos.put(i, new MyPageMenuInfo(i, "포인트", "포인트")); i++;   // 포인트
            menuInfos.put(i, new MyPageMenuInfo(i, "1대1문의", "1:1문의하기")); i++;   // 1:1문의
            menuInfos.put(i, new MyPageMenuInfo(i, "상품Q&A", "상품Q&A")); i++;   // 상품Q&A
            // Entry 10 has empty titles.
            menuInfos.put(i, new MyPageMenuInfo(i, "", "")); i++;
            menuInfos.put(i, new MyPageMenuInfo(i, "내부웹", "내부웹")); i++;   // 내부웹


            menuInfos.put(i, new MyPageMenuInfo(i, "비밀번호 재설정", "비밀번호 재설정")); i++;   // 비밀번호 재설정
            menuInfos.put(i, new MyPageMenuInfo(i, "최근본상품", "최근 본 상품")); i++;   // 최근본상품
            menuInfos.put(i, new MyPageMenuInfo(i, "친구초대", "친구초대")); i++;   // 친구초대
            menuInfos.put(i, new MyPageMenuInfo(i, "배너", "배너")); i++;  // 배너
            menuInfos.put(i, new MyPageMenuInfo(i, "할인항공권", "할인항공권")); i++;   // 할인항공권
            menuInfos.put(i, new MyPageMenuInfo(i, "쇼핑 알림 메시지", "쇼핑 알림 메시지")); i++;  // 쇼핑 알림 메시지
            menuInfos.put(i, new MyPageMenuInfo(i, "구매후기", "구매후기")); i++;  // 구매후기
        }

        MyPageMenuInfo menuInfo = menuInfos.get(menuType);

        return menuInfo;
    }

    public static void openBuyList(Context context)
    {
        // Refreshes the URLs first because this static path can run before any MyPageMain exists.
        preloadMyPageUrls(context);

        Intent intent = new Intent();
        intent.setClass(context, MyPageDetailActivity.class);
        intent.putExtra("myPageTitle", getMenuInfo(0).getTitle());
        intent.putExtra("myPageType", 0);
        intent.putExtra("myPageBackScript", true);
        intent.putExtra("myPageNonMember", false);

        // From Act_Detail_Network the buy list starts with request code 1009 so a result can come
        // back; other contexts start it plainly. Either way it opens type 0 as a member.
        if (context instanceof Act_Detail_Network)
        {
            ((Activity)context).startActivityForResult(intent, 1009);
        }
        else
        {
            context.startActivity(intent);
        }

        CommonUtil.applyTransition(context, 1);
    }
}
