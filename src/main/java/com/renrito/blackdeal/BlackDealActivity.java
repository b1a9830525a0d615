/*
 * Screen for an invite-and-share event that runs in one of two modes: a coupon event when the
 * launching intent carries a non-empty COUPON_KEY_VALUE, otherwise a deal event keyed by deal_id.
 * onCreate binds the views and calls requestInviteInfo. The Facebook and KakaoStory share paths
 * then read inviteInfo for the title, message, image and URL. A successful share reaches
 * completeEventStep, which reports the step for the channel held in channelType. For deal events,
 * leaving by back sets INTENT_BLACKDEAL_COMPLETE_YN 0 with RESULT_CANCELED, while
 * finishWithCompletion sets 1 with RESULT_OK.
 */
package com.renrito.blackdeal;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.RenritoApplication;
import com.renrito.common.BaseActivity;
import com.renrito.common.LinkUtils;
import com.renrito.common.LoginCallback;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;
import com.renrito.common.StoryShareManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.ApiContactsEvent;
import com.renrito.network.api.data.eventcouponinvitefriendsinfo.ParticipateList;
import com.renrito.network.api.data.eventcouponinvitefriendsinfo.ResultSet;
import com.renrito.share.ShareApi;
import com.renrito.share.ShareRequest;

import java.util.List;

public class BlackDealActivity extends BaseActivity implements View.OnClickListener, ShareCallback, LoginCallback {
	/**
	 * Writes the not-completed result (flag 0, RESULT_CANCELED) onto the launching intent.
	 * onBackPressed calls it for deal events only.
	 */
	private void initializeLayout() {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putInt("INTENT_BLACKDEAL_COMPLETE_YN", (0));
		intent.putExtras(bundle);
		setResult(RESULT_CANCELED, intent);
	}

	/**
	 * Counterpart of initializeLayout that writes flag 1 with RESULT_OK. finishWithCompletion
	 * calls it for deal events only.
	 */
	private void finishProcess() {
		Intent intent = getIntent();
		Bundle bundle = new Bundle();
		bundle.putInt("INTENT_BLACKDEAL_COMPLETE_YN", (1));
		intent.putExtras(bundle);
		setResult(RESULT_OK, intent);
	}
	
	/**
	 * Options used by loadShortcutImage: a loading placeholder, disk cache on, memory cache off,
	 * exact scaling and RGB_565 bitmaps.
	 */
	protected DisplayImageOptions		imageOptions	= null;
	
	/**
	 * Shared by showMessageDialog and showNoticeDialog, so at most one message dialog is up at a
	 * time; a new one is created only when none is showing.
	 */
	Dialog						messageDialog	= null;

	/**
	 * Built once in onCreate with a refresh positive button handled by RefreshClickListener.
	 */
	AlertDialog.Builder			alertBuilder	= null;

	/**
	 * Channel of the share in progress. onStoryShareRequested sets "sns" for KakaoStory, "snsf"
	 * stands for Facebook, and "kakaotalk" is checked in onResume. completeEventStep and
	 * getShareCompleteMessage both branch on it.
	 */
	String						channelType		= "";
	/**
	 * Passed to the same call chain in onCreate and again in onDestroy.
	 */
	private final com.kakao.auth.o		sessionCallback	= new BlackDealSessionCallback(this);
	
	private BlackDealKakaoLoginButton 		kakaoLoginButton;
	private CouponInviteKakaoStoryLoginButton storyLoginButton;

	// 초대목록 표시용 레이어 정보
	private LinearLayout			selectedLayout	= null;
	private ImageView				selectedLine	= null;
	TextView						inviteCountView = null;
	TextView						inviteTotalView = null;
	TextView						discountPriceView = null;
	
	private LinearLayout				inviteButton	        = null;
	private TextView				    inviteButtonText	    = null;
	private View				        inviteButtonBackground	= null;
	private ImageView				inviteLine				= null;
	TextView benefitText = null;

	private LinearLayout			inviteContainer = null;

	// 초대목록 열렸넝지 상태값.. 0은 안열린 상태
	private int						inviteSelected	= 0;

	// 현재 받아온 초대정보
	ResultSet						inviteInfo		= null;
	/**
	 * Image path from the ImgAppOnecut extra, shared as the image for deal events. Coupon events
	 * use inviteInfo's shortcut instead.
	 */
	String							oneCutImage		= "";

	/** 쿠폰이벤트일때 쓰는 변수들 */
	private String					couponKeyValue	= "";
	/**
	 * Created lazily by showWaitDialog. dismissWaitDialog drops the reference, so the next wait
	 * builds a new dialog.
	 */
	private Dialog					progressDialog	= null;

	/**
	 * Reuses a held dialog if there is one. It runs before each server request in
	 * requestInviteInfo and completeEventStep, and it is skipped while the activity is finishing.
	 */
	private void showWaitDialog() {
		if ( isFinishing() == false ) 
		{
			if ( progressDialog == null ) 
			{
				progressDialog = CommonUtils.createProgressDialog(this, new WaitDialogListener(this));
			}
			progressDialog.setCancelable(false);
			progressDialog.show();
		}
	}
	/**
	 * The reference is cleared only when the dialog was showing. A held but hidden dialog is kept
	 * and shown again by showWaitDialog.
	 */
	final void dismissWaitDialog() {
    if ( progressDialog != null )
    {
        if ( progressDialog.isShowing() )
        {
        	progressDialog.dismiss();
	        progressDialog = null;
        }
    }
	}
	/**
	 * Null or empty messages are ignored, and a message that arrives while another message dialog
	 * is up is dropped.
	 */
	private void showMessageDialog(String message) {
		if ( message != null && message.length() > 0 )
		{
			if ( messageDialog == null || messageDialog.isShowing() == false )
			{
				messageDialog = CommonUtils.createMessageDialog(BlackDealActivity.this, message, new ReviewItem(this)).show();
			}
		}
	}

	/**
	 * Same one-at-a-time rule as showMessageDialog; what and arg go to NoticeDialogClickListener
	 * for the button action.
	 */
	final void showNoticeDialog(String message, int what, int arg) {
		if ( messageDialog == null || messageDialog.isShowing() == false )
		{
			messageDialog = CommonUtils.createMessageDialog(this, message, new NoticeDialogClickListener(this, what, arg)).show();
		}
	}
	
	/**
	 * The Facebook button is disabled while its share runs; onActivityResult and shareToKakaoStory
	 * enable both buttons again.
	 */
	final void setShareButtonsEnabled(boolean enable) {
		findViewById(R.id.blackdeal_ll_facebook).setEnabled(enable);
		if (kakaoLoginButton != null) {
			kakaoLoginButton.setEnabled(enable);
		}
	}

	// 쿠폰이벤트인지 검사
	final boolean isCouponEvent() {
		new StringBuilder(">> coupon_key_value = ").append(couponKeyValue);
		
		// Coupon mode depends only on couponKeyValue being non-null and non-empty. onCreate reads
		// it from the intent, and it becomes null when that extra is absent.
		boolean isCouponEvent = false;
		if ( couponKeyValue != null )
		{
			if ( couponKeyValue.length() != 0 )
			{
				isCouponEvent = true;
			}
		}
		
		return isCouponEvent;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		RenritoApplication.setCurrentActivity(this);

		com.kakao.auth.x.a().a(sessionCallback);

		setContentView(R.layout.activity_blackdeal);

		if ( this != null && alertBuilder == null )
		{
			alertBuilder = CommonUtils.createAlertDialogBuilder(this);
			alertBuilder.setPositiveButton(getResources().getString(R.string.refresh), new RefreshClickListener(this));
		}
		
		imageOptions = new DisplayImageOptions.Builder()
		.showImageOnLoading( R.drawable.img_loading_bg_repeat )
		.showImageForEmptyUri( R.drawable.img_loading_bg_repeat )
		.resetViewBeforeLoading(true)
		.cacheOnDisc(true)
		.cacheInMemory(false)
		.imageScaleType(ImageScaleType.EXACTLY)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();

		// All view binding and the invite request happen only when extras exist. Without extras
		// couponKeyValue keeps "", so the coupon branch below is skipped too.
		Bundle bundle = getIntent().getExtras();
		if ( bundle != null ) 
		{
			couponKeyValue = bundle.getString("COUPON_KEY_VALUE");
			new StringBuilder(">> coupon_key_value = ").append(couponKeyValue);

			// Deal-only extras. In coupon mode dealId and eventFlag keep their empty defaults.
			if ( couponKeyValue == null || couponKeyValue.length() == 0 )
			{
	        	dealId = bundle.getString("deal_id");
	        	oneCutImage = bundle.getString("ImgAppOnecut");
	        	eventFlag = bundle.getString( "eventFlag" );
	        	// A null eventFlag is replaced by an empty string so the equalsIgnoreCase call
	        	// below cannot throw.
	        	if ( eventFlag == null )
	        	{
	        		eventFlag = "";
	        	}
				new StringBuilder(">> imgAppOneCut = ").append(oneCutImage);
			}
			
			inviteSelected = 0;

			new LinearLayout(this).setLayoutParams(new AbsListView.LayoutParams(0, CommonUtils.dpToPx(53.0F, this)));

			selectedLine		= (ImageView) findViewById(R.id.black_iv_selected_line);
			inviteLine			= (ImageView) findViewById(R.id.black_iv_invite_line);
			inviteButton		= (LinearLayout) findViewById(R.id.ll_black_bt_invite);
			inviteButton.setOnClickListener(this);
			inviteButtonText	= (TextView) findViewById(R.id.tv_black_bt_invite);
			inviteButtonBackground	= (View) findViewById(R.id.vw_black_bt_invite);
			
			inviteCountView = (TextView)findViewById( R.id.black_tv_invite_count );
			inviteTotalView = (TextView)findViewById( R.id.black_tv_invite_total );

			discountPriceView = (TextView)findViewById( R.id.black_tv_discount_price );
			benefitText = (TextView)findViewById(R.id.black_tv_benefit_text);

			selectedLayout = (LinearLayout) findViewById(R.id.black_ll_selected);

			// Starts the invite button in its unselected colors and background.
			inviteButton.setBackgroundColor(Color.parseColor("#edfafafa"));
			inviteButtonText.setTextColor(Color.parseColor("#666666"));
			inviteButtonBackground.setBackgroundResource(R.drawable.black_list_message_btn_nor);
			inviteLine.setBackgroundColor(Color.parseColor("#eddddddd"));

			// 0은 안보이게, 1은 보이게
			if (selectedLayout != null)
			{
				// inviteSelected was just set to 0, so on create this branch always hides the
				// selected list and its line.
				if (inviteSelected == 0)
				{
					selectedLayout.setVisibility(View.GONE);
					selectedLine.setVisibility(View.GONE);
				}
				else
				{
					selectedLayout.setVisibility(View.VISIBLE);
					selectedLine.setVisibility(View.VISIBLE);
				}
			}

			findViewById(R.id.blackdeal_ll_facebook).setOnClickListener(this);
			kakaoLoginButton = (BlackDealKakaoLoginButton) findViewById(R.id.btn_p_kakaostory_login);
			
	        inviteContainer = (LinearLayout)(findViewById(R.id.black_ll_invite_container));
	        
	        // Hides every section of the list layout and the top-right button, leaving only the
	        // coupon main layout visible.
	        findViewById( R.id.black_ll_header ).setVisibility( View.GONE );
			findViewById( R.id.blackdeal_lv_contact ).setVisibility( View.GONE );
			findViewById( R.id.blackdeal_ll_complete ).setVisibility( View.GONE );
			findViewById( R.id.blackdeal_ll_empty ).setVisibility( View.GONE );
			findViewById( R.id.black_ll_invite_container ).setVisibility( View.GONE );
			findViewById( R.id.bt_topRight ).setVisibility( View.GONE );
		
			findViewById( R.id.coupon_ll_main ).setVisibility( View.VISIBLE );
			
	        ImageView imgTopImg = (ImageView)findViewById( R.id.coupon_iv_header_img );
	        // Heights are for a 720 px wide design: 414 for coupon events and 376 otherwise,
	        // scaled to the screen width. A 1080 px screen gives 376 * 1080 / 720 = 564 px.
	        int height = 376;
	        if ( isCouponEvent() == true ) {
	            imgTopImg.setImageResource( R.drawable.black_event_topimg_01 );
	            height = 414;
	        } else {
	        	// For deal events, eventFlag "2" selects a different header image; any other value
	        	// uses the default one.
	        	if (  eventFlag.equalsIgnoreCase("2") == true )
				{
	        		imgTopImg.setImageResource( R.drawable.black_event_topimg_04 );
				}
	        	else
	        	{
	        		imgTopImg.setImageResource( R.drawable.black_event_topimg_03 );
	        	}
	        }
			LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) imgTopImg.getLayoutParams();
			imgParams.width = ScreenInfo.getInstance().getWidth();
			// Multiplying before dividing keeps integer precision; dividing first would truncate
			// width / 720 to 1 on most screens.
			imgParams.height = height * ScreenInfo.getInstance().getWidth() / 720;

			imgTopImg.setLayoutParams(imgParams);

			// network
			requestInviteInfo(false);
		}

		// Coupon events also show a non-cancelable loading dialog. It is handed to
		// DismissDialogCallback, whose main-thread handler gets an empty message 1250 ms later.
		if ( isCouponEvent() == true ) {
	        Dialog dialog = CommonUtils.createProgressDialog( this, new LoadingDialogListener(this) );
	        dialog.setCancelable( false );
	        dialog.show();
	        
	        new Handler(Looper.getMainLooper(), new DismissDialogCallback(this, dialog)).sendEmptyMessageDelayed( 0, 1250 );
		}
	}

	/**
	 * Checked in onResume together with channelType "kakaotalk".
	 */
	boolean	kakaoTalkSharePending	= false;

	@Override
	protected void onResume() {
		super.onResume();
		RenritoApplication.setCurrentActivity(this);

		new StringBuilder(">> ############# mChannelType = ").append(channelType);
		new StringBuilder(">> ############# mFlagKakaoTalkShare = ").append(kakaoTalkSharePending);
		if (channelType.equalsIgnoreCase("kakaotalk") == true && kakaoTalkSharePending == true) 
		{
			// Cleared before reporting, so a later resume does not report the same share again.
			kakaoTalkSharePending = false;
			completeEventStep();
		}
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// If this call returns true, the result goes no further. Otherwise it is forwarded to
		// ShareApi and both share buttons are enabled again.
		if (com.kakao.auth.x.a().a(requestCode, resultCode, data)) {
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
		ShareApi.getInstance().onActivityResult(requestCode, resultCode, data);
		setShareButtonsEnabled(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Pairs with the call in onCreate. The wait dialog is dismissed along with it.
		com.kakao.auth.x.a().b(sessionCallback);
		dismissWaitDialog();
	}

	@Override
	public void onClick(View v) {
		final int id = v.getId();
		switch (id) {
		case R.id.blackdeal_ll_facebook:
			// The buttons stay disabled until onActivityResult enables them again.
			setShareButtonsEnabled(false);
			shareToFacebook();
			break;
		}
	}
	final void shareToFacebook() {

		ShareApi shareApi = ShareApi.getInstance();

		final ShareRequest http = new ShareRequest();

		String title = "";
		String content = "";

		// Title and message are sent only when inviteInfo has a non-empty title; otherwise both go
		// out empty.
		if ( inviteInfo == null || inviteInfo.getSnsTitle() == null || inviteInfo.getSnsTitle().length() <= 0 ) 
		{
			title = "";
			content = "";
		} else {
			title = inviteInfo.getSnsTitle();
			content = inviteInfo.getSnsMsg();
		}

		http.setTitle(title);
		http.setMessage(content);
		// Coupon events share the shortcut image from inviteInfo, and deal events share
		// oneCutImage. Both paths go through CommonUtils.getImageUrl.
		if ( isCouponEvent() == true ) 
		{
			http.setShortcut( CommonUtils.getImageUrl(inviteInfo.getSnsShortcut() ) );
		} 
		else 
		{
			http.setShortcut( CommonUtils.getImageUrl(oneCutImage) );
		}
		 
		
		if ( inviteInfo != null && inviteInfo.getSnsUrl() != null && inviteInfo.getSnsUrl().length() > 0) 
		{
			// The URL gets the "fb" channel marker from LinkUtils. Without an SNS URL an empty
			// string is sent.
			http.setUrl( LinkUtils.addShareChannel(inviteInfo.getSnsUrl(), "fb") );
		}
		else
		{
			http.setUrl("");
		}
		
		shareApi.share(this, http, new ShareResultCallback(this));
	}

	@Override
	public final void onShareResult(boolean flag) {
		int resultCode = ShareResult.SUCCESS_CODE;
		handleShareResult(flag);
	}

	@Override
	public final void onStoryShareRequested() {
		
		// "sns" makes completeEventStep report kakaostory. The shortcut image is loaded first
		// through loadShortcutImage.
		channelType = "sns";
		// 초대 메시지, 카카오스토리 공유
		loadShortcutImage();
	}
	
	@Override
	public void onBackPressed() {
		
		// Only deal events set a result (not completed); coupon events leave the result untouched.
		if ( isCouponEvent() == false )
		{
			initializeLayout();
		}
 
		super.onBackPressed();
	}

	@Override
	public final void finishWithCompletion()
	{
		// Sets the completed result for deal events, then leaves through the normal back handling.
		if ( isCouponEvent() == false )
		{
			finishProcess();
		}
 
		super.onBackPressed();
	}

	final void handleShareResult(boolean success) {
		// Success reports the step to the server. Failure shows a "share failed" message, subject
		// to the one-dialog rule.
		if ( success == true ) 
		{
			completeEventStep();
		} 
		else
		{
			showMessageDialog("공유에 실패하였습니다.");
		}
	}

	// 초대정보 가져오기
	final void requestInviteInfo(boolean autoShow) {
		new StringBuilder("++ requestCouponInviteInfo() coupon_key_value = ").append(couponKeyValue);
		showWaitDialog();
		
		// Deal events query by dealId as BlackDealV2, and coupon events by the coupon key as
		// CouponDeal. autoShow is passed on to InviteInfoCallback.
		ApiContactsEvent.EventType dealValue = ApiContactsEvent.EventType.BlackDealV2;
		String eventValue = dealId;

		if ( isCouponEvent() == true )
		{
			eventValue = couponKeyValue;
			dealValue = ApiContactsEvent.EventType.CouponDeal;
		}
			
		ApiWizard.getIntance().getApiContactsEvent().getEventInviteFriendsInfo( this, eventValue, dealValue, new InviteInfoCallback(this, autoShow) );

	}

	// 초대완료 통보
	final void completeEventStep() {
		showWaitDialog();
		
		new StringBuilder(">> mChannelType = ").append(channelType);

		ApiContactsEvent.EventType dealValue = ApiContactsEvent.EventType.BlackDealV2;
		String eventValue = dealId;

		if ( isCouponEvent() == true )
		{
			eventValue = couponKeyValue;
			dealValue = ApiContactsEvent.EventType.CouponDeal;
		}
		// Maps local channel codes to the reported names: "sns" becomes kakaostory and "snsf"
		// becomes facebook. kakaotalk and any other value pass through unchanged.
		String channelType2 = this.channelType;
		if (channelType.equalsIgnoreCase("sns"))
		{
			channelType2 = "kakaostory";
		}
		else
		{
			if (channelType.equalsIgnoreCase("snsf"))
				channelType2 = "facebook";
		}
		
		ApiWizard.getIntance().getApiContactsEvent().getEventStepComplete( this, eventValue, channelType2, "1", dealValue, new StepCompleteCallback(this) );
	}

	protected final String getShareCompleteMessage() {
		
		// Returns "" for kakaotalk and unknown channels. "sns" yields the KakaoStory completion
		// text and "snsf" the Facebook one.
		String str = "";

		if ( channelType.equalsIgnoreCase("kakaotalk") )
		{
		}
		else
		{
			if ( channelType.equalsIgnoreCase("sns") )
				str = "카카오스토리 공유를 완료하였습니다.";
			else
				if ( channelType.equalsIgnoreCase("snsf") )
					str = "페이스북 공유를 완료하였습니다.";
		}

		return str;
	}
	
	private String	dealId	= "";

	private String eventFlag = "";
	
	/**
	 * Inflates one share row and configures it by type. "kakaotalk" shows the invite count (0 when
	 * info is null). "sns" hides the coupon section and keeps its KakaoStory login button in
	 * storyLoginButton. "snsf" shows Facebook art. Both kakaotalk and snsf rows hide the embedded
	 * KakaoStory login button.
	 */
	private View createShareView(String shareType, ParticipateList info) {
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.layout_coupon_share_item, null);
		ImageView iconView = (ImageView) layout.findViewById(R.id.coupon_iv_icon);
		ImageView titleView = (ImageView) layout.findViewById(R.id.coupon_iv_title);
		TextView inviteCount = (TextView) layout.findViewById(R.id.coupon_tv_invite_count);
		TextView inviteInfo = (TextView) layout.findViewById(R.id.coupon_tv_invite_info);
		CouponInviteKakaoStoryLoginButton kakaoStoryLoginButton = (CouponInviteKakaoStoryLoginButton)layout.findViewById(R.id.btn_p_coupon_story_login);

		if (shareType.equalsIgnoreCase("kakaotalk")) {
		    inviteCount.setVisibility( View.VISIBLE );
		    inviteInfo.setVisibility( View.GONE );
			iconView.setImageResource(R.drawable.black_event_kakaotalk_img);
			titleView.setImageResource(R.drawable.black_event_kakaotalk_txt);
			int count = 0;
			if ( info != null )
			{
				count = info.getInviteCnt();
			}
			inviteCount.setText( count + "명 초대" );
			kakaoStoryLoginButton.setVisibility(View.GONE);

		} else if (shareType.equalsIgnoreCase("sns")) {
			layout.findViewById(R.id.coupon_ll_coupon_con).setVisibility(View.GONE);

			this.storyLoginButton  = kakaoStoryLoginButton;

		} else if (shareType.equalsIgnoreCase("snsf")) {
		    inviteCount.setVisibility( View.GONE );
		    inviteInfo.setVisibility( View.GONE );
			iconView.setImageResource(R.drawable.black_event_facebook_img);
			titleView.setImageResource(R.drawable.black_event_facebook_txt);
			kakaoStoryLoginButton.setVisibility(View.GONE);
		}

		return layout;
	}

	// 참여 채널별 공유 항목을 컨테이너에 추가
	final void addShareViews() {
		LinearLayout layout = (LinearLayout) findViewById(R.id.black_ll_coupon_sns_container);
		// Rows are added only while the container holds two or fewer children.
		if ( layout.getChildCount() <= 2 )
		{
			// inviteInfo must already be set here.
			List<ParticipateList> participateList = inviteInfo.getParticipateList();
			if ( participateList != null && participateList.size() > 0 )
			{
				for (int i = 0; i < participateList.size(); i++) {
					ParticipateList participate = participateList.get(i);
					View shareView;
					View facebookView;
					// A kakaotalk entry yields one KakaoTalk row. An sns entry yields two rows,
					// with the Facebook row added before the KakaoStory row. Other channel types
					// add nothing.
					if (participate.getChannelType().equalsIgnoreCase("kakaotalk")) {
						shareView = createShareView("kakaotalk", participate);
						shareView.setOnClickListener(new KakaoTalkShareClickListener(this));
						facebookView = null;
					} else if (participate.getChannelType().equalsIgnoreCase("sns")) {
						shareView = createShareView("sns", participate);
						facebookView = createShareView("snsf", participate);
						facebookView.setOnClickListener(new FacebookShareClickListener(this));
					} else {
						facebookView = null;
						shareView = null;
					}
					if (facebookView != null) {
						layout.addView(facebookView);
					}
					if (shareView != null) {
						layout.addView(shareView);
					}
				}
			}
		}
	}

	/**
	 * Counts reset to "0" and "/0". The benefit texts come from inviteInfo, or are empty when it
	 * is null.
	 */
	final void resetInviteCount() {
		inviteCountView.setText("0");
		String benefit = "";
		String benefitPoint = "";
		if ( inviteInfo != null )
		{
			benefit = inviteInfo.getBenefitText();
			benefitPoint = inviteInfo.getBenefitTextPoint();
		}
		inviteTotalView.setText("/0");
		benefitText.setText(benefit);
		discountPriceView.setText(benefitPoint);
	}

	final void showBlackDealDialog() {
		new BlackDealDialog(this).show();
	}

	final void shareToKakaoStory() {
		setShareButtonsEnabled(true);
		// The message joins title and body with a newline, and the URL gets the "ks" marker. The
		// image path is passed without CommonUtils.getImageUrl, unlike the Facebook share.
		String imageUrl = isCouponEvent() ? inviteInfo.getSnsShortcut() : oneCutImage;
		String message = inviteInfo != null && inviteInfo.getSnsTitle() != null && inviteInfo.getSnsTitle().length() > 0
				? inviteInfo.getSnsTitle() + "\n" + inviteInfo.getSnsMsg() : "";
		String url = inviteInfo != null && inviteInfo.getSnsUrl() != null && inviteInfo.getSnsUrl().length() > 0
				? LinkUtils.addShareChannel(inviteInfo.getSnsUrl(), "ks") : "";
		StoryShareManager.getInstance().share(this, imageUrl, message, url);
	}

	final void loadShortcutImage() {
		
		// inviteInfo must be set here. ShortcutImageListener receives the loaded image.
		String url = CommonUtils.getImageUrl( inviteInfo.getSnsShortcut() );

		ImageLoader.getInstance().loadImage( url, imageOptions, new ShortcutImageListener(this) );		
	}
}
