/*
 * A RelativeLayout that inflates a purchase-review form and runs its whole cycle: it loads form
 * data, fills the option list, scores, text, attachment and banner views, checks the input, and
 * sends register, edit or attachment-upload requests through ApiWizard. Every request uses the
 * same per-instance dataStorageKey, and getFormData/getModifyData read the stored response back
 * under that key. Each request method cancels whatever is pending before adding its own, so at
 * most one request is tracked at a time. The host should call setOnEventListener and then
 * setScreenInit, and forward onActivityResult, the permission event and onDestroy.
 */
package com.renrito.mypage.review;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.analytics.ClickLogger;
import com.renrito.common.CommonUtils;
import app.util4.DensityUtils;
import com.renrito.common.ImageHelper;
import com.renrito.common.ScreenInfo;
import com.renrito.eventbus.EventPermission;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.customerreview.DialogCode;
import com.renrito.network.api.data.customerreview.DialogList;
import com.renrito.network.api.data.customerreview.Paging;
import com.renrito.network.api.data.customerreview.mypage.ContentLimit;
import com.renrito.network.api.data.customerreview.mypage.OrderOptionLists;
import com.renrito.network.api.data.customerreview.mypage.PointSaveInfo;
import com.renrito.network.api.data.customerreview.mypage.ReviewForm;
import com.renrito.network.api.data.customerreview.mypage.ReviewModify;
import com.renrito.network.api.data.customerreview.mypage.WriteWarning;
import com.renrito.network.api.data.deal.Images;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.view.CommonTitleView;

import java.util.ArrayList;

public class ReviewWriteLayout extends RelativeLayout {

	/**
	 * Cast to Activity in showErrorDialog and showRetryDialog, so this layout must be created with
	 * an Activity context.
	 */
	Context context;
	
	/**
	 * Set by setScreenInit to 0 or 1; every switch on it ignores other values, so with any other
	 * mode isValidInput returns true and onWriteClick closes at once.
	 */
	int screenMode;
	/**
	 * 0 shows the ship score row and 1 hides it; see setShipScoreState.
	 */
	int shipScoreState;
	/**
	 * Holds -1 until setScreenInit stores the real id, which is then sent with the load, register
	 * and edit requests.
	 */
	long orderId;
	
	/**
	 * May stay null; onWriteClick checks it before calling onClose.
	 */
	WriteEventListener eventListener;
	
	/**
	 * Made unique per instance with a millisecond timestamp, so two open forms do not share stored
	 * responses; the latest response for this form is read back with it.
	 */
	String dataStorageKey;
	
	/**
	 * Filled only by addRequest, which always runs right after cancelRequests, so this list holds
	 * at most one live request.
	 */
	private ArrayList<CancelHolder> pendingRequests = new ArrayList<CancelHolder>();
	ImageHelper imageHelper;
	Bitmap attachBitmap;
	/**
	 * -1 means no attachment; setAttachImage sets it only when the server gives a positive
	 * sequence.
	 */
	long attachSeq;
	/**
	 * Defaults of 10 and 500 characters apply until setContentLimit gets usable limits from the
	 * server.
	 */
	int minLength;
	int maxLength;
	String guideText;
	/**
	 * The text set by setContentLimit; in mode 1, onWriteClick compares the current text with it
	 * to decide whether to ask before closing.
	 */
	String originalContent;
	
	/**
	 * All three flags start false; they are sent with the register and edit requests, and
	 * pointSaveEnabled also decides whether the point banners appear.
	 */
	WriteState writeState = new WriteState();
	/**
	 * Used only for the middle banner image; attached images load with ImageLoader defaults.
	 */
	DisplayImageOptions imageOptions;
	
	/**
	 * All three constructors store the context and call initViews, so the child views exist
	 * whichever inflation path built this layout.
	 */
	public ReviewWriteLayout(Context context) {
		super(context);
		this.context = context;
		
		initViews();
	}
	
	public ReviewWriteLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		
		initViews();
	}
	
	public ReviewWriteLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		
		initViews();
	}
	
	/////////////////////////////////////////////////////////////////
	//
	// 상태값
	//
	/////////////////////////////////////////////////////////////////
	private class WriteState {
		/**
		 * Gates setAttachBanner and the top banner in setPointSaveBanner.
		 */
		boolean pointSaveEnabled;
		boolean pointSaveRequested;
		boolean pointSaveConfirmed;
	}
	
	/////////////////////////////////////////////////////////////////
	//
	// 처리 로직
	//
	/////////////////////////////////////////////////////////////////
	private void initViews() {
		// Inflating with attachToRoot true makes the children part of this layout, so every
		// findViewById below depends on this running first.
		LayoutInflater layoutInflater = LayoutInflater.from(context);
		layoutInflater.inflate(R.layout.review_write_layout, this, true);
		
		screenMode = 0;
		shipScoreState = 0;
		orderId = -1;
		eventListener = null;
		attachBitmap = null;
		// The timestamp suffix keeps keys distinct between instances made at different
		// milliseconds.
		dataStorageKey = "API_DATA_STORAGE_KEY_REVIEW_WRITE_" + System.currentTimeMillis();
		attachSeq = -1;
		minLength = 10;
		maxLength = 500;
		guideText = "";
		originalContent = "";
		
		//	상단 타이틀
		titleView = (CommonTitleView) findViewById(R.id.common_title_view);
		titleView.setOnBackPressListener(new BackPressListener(this));
		
		//	로딩 바
		pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
		// Hidden here and shown by each request method until its callback handles the response.
		pb_loading.setVisibility(View.GONE);
		
		//	스테이지 스크롤
		sv_bg = (ScrollView) findViewById(R.id.sv_bg);
		ll_sv_bg = (LinearLayout) findViewById(R.id.ll_sv_bg);
		
		//	옵션 선택
		optionLayout = (ReviewWriteOptionLayout) findViewById(R.id.review_write_option_layout);
		// Each listener gets this layout so it can call its package-private methods.
		optionLayout.setOnEventListener(new OptionEventListener(this));
		
		//	상품 점수 선택
		dealScoreLayout = (ReviewWriteScoreLayout) findViewById(R.id.review_write_score_layout_deal);
		dealScoreLayout.setCaption("상품 만족도");
		dealScoreLayout.setOnEventListener(new DealScoreListener(this));
		
		//	배송 점수 선택
		shipScoreLayout = (ReviewWriteScoreLayout) findViewById(R.id.review_write_score_layout_ship);
		shipScoreLayout.setCaption("배송 만족도");
		shipScoreLayout.setOnEventListener(new ShipScoreListener(this));
		
		//	내용 입력
		ll_content = (LinearLayout) findViewById(R.id.ll_content);
		// Tapping the row and touching the field go to separate listeners, and the watcher
		// receives every text change, including the setText in setContentLimit.
		ll_content.setOnClickListener(new ContentLayoutClickListener(this));
		et_content = (EditText) findViewById(R.id.et_content);
		et_content.setOnTouchListener(new ContentTouchListener(this));
		et_content.addTextChangedListener(new ContentTextWatcher(this));
		tv_content_length = (TextView) findViewById(R.id.tv_content_length);
		
		//	첨부 사진
		imageHelper = new ImageHelper(context);
		ll_attach = (LinearLayout) findViewById(R.id.ll_attach);
		// The add-photo row and the preview frame take turns being visible; setAttachImage decides
		// which one shows.
		ll_attach.setOnClickListener(new AttachLayoutClickListener(this));
		fl_attach = (FrameLayout) findViewById(R.id.fl_attach);
		iv_attach = (ImageView) findViewById(R.id.iv_attach);
		bt_attach = (Button) findViewById(R.id.bt_attach);
		
		//	버튼 및 이벤트
		findViewById(R.id.bt_cancel).setOnClickListener(new CancelClickListener(this));
		bt_write = (Button) findViewById(R.id.bt_write);
		bt_write.setOnClickListener(new WriteClickListener(this));
		
		//	자동 적립 혜택
		ll_benefit_title = (LinearLayout) findViewById(R.id.ll_benefit_title);
		vw_benefit_arrow = findViewById(R.id.vw_benefit_arrow);
		tv_benefit_title = (TextView) findViewById(R.id.tv_benefit_title);
		ll_benefit_bg = (LinearLayout) findViewById(R.id.ll_benefit_bg);
		
		//	공지 및 주의 사항
		ll_warning_title = (LinearLayout) findViewById(R.id.ll_warning_title);
		vw_warning_arrow = findViewById(R.id.vw_warning_arrow);
		tv_warning_title = (TextView) findViewById(R.id.tv_warning_title);
		ll_warning_bg = (LinearLayout) findViewById(R.id.ll_warning_bg);
		
		//	에니메이션 팝업
		animation_popup = (ReviewWriteAnimationPopup) findViewById(R.id.review_write_animation_popup);
		
		//	스크롤 전용 더미
		vw_scroll_dummy = findViewById(R.id.vw_scroll_dummy);
		
		//	컨텐츠
		rl_mid_bg = (RelativeLayout) findViewById(R.id.rl_mid_bg);
		ll_bt_bg = (LinearLayout) findViewById(R.id.ll_bt_bg);
		ll_bottom_bg = (LinearLayout) findViewById(R.id.ll_bottom_bg);
		
		globalLayoutListener = new GlobalLayoutListener(this);
		// Registered for the life of the view; onDestroy removes it, so skipping onDestroy leaves
		// the listener on the tree observer.
		getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
		
		//	배너
		ll_banner_top_bg = (LinearLayout) findViewById(R.id.ll_banner_top_bg);
		tv_banner_top_main = (TextView) findViewById(R.id.tv_banner_top_main);
		tv_banner_top_sub = (TextView) findViewById(R.id.tv_banner_top_sub);
		iv_banner_middle = (ImageView) findViewById(R.id.iv_banner_middle);
		ll_banner_attach_bg = (LinearLayout) findViewById(R.id.ll_banner_attach_bg);
		tv_banner_attach = (TextView) findViewById(R.id.tv_banner_attach);
		
		// Height is a fixed fraction of screen width; for a 1080-pixel-wide screen the cast gives
		// 345 pixels, plus a 15 dp bottom margin.
		LinearLayout.LayoutParams middleParams = new LinearLayout.LayoutParams(DensityUtils.getScreenWidth(),
				(int) (DensityUtils.getScreenWidth() * 0.31944445f));
		middleParams.setMargins(0, 0, 0, DensityUtils.dpToPx(context, 15.0f));
		iv_banner_middle.setLayoutParams(middleParams);
		
		// Shows a placeholder while loading or for an empty URL, caches in memory only when
		// ScreenInfo allows it, never on disk, and decodes at ARGB_8888 with power-of-two
		// sampling.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.img_loading_bg_repeat)
				.showImageForEmptyUri(R.drawable.img_loading_bg_repeat).cacheInMemory(ScreenInfo.useMemoryCache())
				.resetViewBeforeLoading(true).cacheOnDisc(false)
				.imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2).bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}
	
	void setShipScoreState(int state) {
		// Any other value is stored but leaves visibility unchanged; visibility matters because
		// isValidInput and onWriteClick test the ship score only while the row is visible.
		shipScoreState = state;
		switch (shipScoreState) {
		case 0:
			shipScoreLayout.setVisibility(View.VISIBLE);
			break;
		case 1:
			shipScoreLayout.setVisibility(View.GONE);
			break;
		}
	}
	
	private void addRequest(CancelHolder request) {
		pendingRequests.add(request);
	}
	
	final void cancelRequests() {
		// Null entries are skipped rather than passed to cancelNetwork; the list is emptied
		// afterwards either way.
		for (int i = 0; i < pendingRequests.size(); i++) {
			if (pendingRequests.get(i) != null) ApiWizard.getIntance().cancelNetwork(pendingRequests.get(i));
		}
		pendingRequests.clear();
	}
	
	final ReviewModify getModifyData() {
		ReviewModify mod = null;
		// Returns null when nothing is stored, when the stored object is another type such as a
		// ReviewForm, or when its data part is null.
		Object obj = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(dataStorageKey);
		if (obj != null && obj instanceof ReviewModify) {
			mod = (ReviewModify) obj;
			if (mod != null && mod.getData() == null) mod = null;
		}
		return mod;
	}
	
	final ReviewForm getFormData() {
		ReviewForm data = null;
		// Same rules as getModifyData but for the ReviewForm type, so only one of the two can be
		// non-null for a given stored object.
		Object obj = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(dataStorageKey);
		if (obj != null && obj instanceof ReviewForm) {
			data = (ReviewForm) obj;
			if (data != null && data.getData() == null) data = null;
		}
		return data;
	}
	
	final void showErrorDialog(int networkCode, Object responseObject) {
		// Skips everything while the Activity is finishing, so no dialog is shown on a closing
		// window.
		if (((Activity) context).isFinishing()) return;
		
		ArrayList<DialogList> dialogList = null;
		// Dialog texts come from whichever response the mode loaded; with no stored data
		// dialogData stays null and DialogCode receives null.
		switch (screenMode) {
		case 0:
			ReviewForm reviewForm = getFormData();
			if (reviewForm != null) dialogList = reviewForm.getData().getDialogList();
			break;
		case 1:
			ReviewModify reviewModify = getModifyData();
			if (reviewModify != null) dialogList = reviewModify.getData().getDialogList();
			break;
		}
		
		DialogList dialogData = null;
		if (dialogList != null) dialogData = CommonUtils.findDialog(dialogList, networkCode);
		// Codes 100200 and 100300 attach CloseConfirmListener, 100303 attaches a listener carrying
		// the response object, the other listed codes show a dialog with no listener, and any
		// unlisted code shows nothing.
		switch (networkCode) {
		case 100200:
		case 100300:
			DialogCode.showDialogMessage(context, dialogData, new CloseConfirmListener(this), null);
			break;
		case 100201:
		case 100204:
		case 100205:
		case 100206:
		case 100207:
		case 100301:
		case 100304:
		case 100305:
			DialogCode.showDialogMessage(context, dialogData, null, null);
			break;
		case 100303:
			DialogCode.showDialogMessage(context, dialogData, new ResponseDialogListener(this, responseObject), null);
			break;
		}
	}
	
	void showErrorDialog(int networkCode) {
		showErrorDialog(networkCode, null);
	}
	
	void showResponseDialog(Object responseObject) {
		// Routes through code 100303 so the response object reaches ResponseDialogListener.
		showErrorDialog(100303, responseObject);
	}
	
	void setScores(int dealScore, int shipScore) {
		// A deal score of 0 or less leaves the deal row as it was.
		if (dealScore > 0) {
			dealScoreLayout.setScore(dealScore);
		}
		// The ship row is shown only when a positive ship score arrives; for example setScores(4,
		// 0) sets the deal score to 4 and hides the ship row, so validation skips the ship score.
		if (shipScore > 0) {
			shipScoreLayout.setScore(shipScore);
			setShipScoreState(0);
		} else {
			setShipScoreState(1);
		}
	}
	
	void setContentLimit(ContentLimit limit, String content) {
		String hint = "구매후기는 10자 이상 500자 이하로 입력해주세요.";
		if (limit != null) {
			// A minimum of 0 or more is taken and a maximum above 1 is taken; for example min -1
			// and max 1 keep the defaults of 10 and 500.
			if (limit.getMin() >= 0) {
				minLength = limit.getMin();
			}
			if (limit.getMax() > 1) {
				maxLength = limit.getMax();
			}
			if (!TextUtils.isEmpty(limit.getDefaultText())) {
				hint = limit.getDefaultText();
			}
		}
		et_content.setHint(hint);
		// Text is set before originalContent is recorded, so both hold the same value when the
		// form opens.
		et_content.setText(content);
		originalContent = content;
	}
	
	void setAttachBanner(PointSaveInfo info, boolean visible) {
		// The photo banner needs point saving enabled, non-null info, visible true and non-empty
		// photo text; otherwise it is hidden.
		if (writeState.pointSaveEnabled && info != null && visible) {
			if (!TextUtils.isEmpty(info.getPhotoInformation())) {
				tv_banner_attach.setText(Html.fromHtml(info.getPhotoInformation()));
				ll_banner_attach_bg.setVisibility(View.VISIBLE);
			} else {
				ll_banner_attach_bg.setVisibility(View.GONE);
			}
		} else {
			ll_banner_attach_bg.setVisibility(View.GONE);
		}
	}
	
	void setAttachImage(Images images) {
		// Only an attachment with a positive sequence and a URL is shown; otherwise the add row
		// returns and attachSeq keeps its previous value.
		if (images != null && images.getAttachSeq() > 0 && !TextUtils.isEmpty(images.getUrl())) {
			attachSeq = images.getAttachSeq();
			ImageLoader.getInstance().displayImage(images.getUrl(), iv_attach);
			ll_attach.setVisibility(View.GONE);
			fl_attach.setVisibility(View.VISIBLE);
		} else {
			ll_attach.setVisibility(View.VISIBLE);
			fl_attach.setVisibility(View.GONE);
		}
		// Both listeners are set again on every call, and the preview listener receives images
		// even when it is null.
		fl_attach.setOnClickListener(new AttachImageClickListener(this, images));
		bt_attach.setOnClickListener(new AttachDeleteClickListener(this));
	}
	
	void showRetryDialog(ApiSender sender) {
		AlertDialog.Builder builder = CommonUtils.createNetworkErrorDialog(context);
		// RetryClickListener holds the failed sender so the same request can be sent again.
		builder.setPositiveButton(getResources().getString(R.string.refresh), new RetryClickListener(this, sender));
		// The builder is made in any case, but it is shown only while the Activity is still
		// running.
		if (!((Activity) context).isFinishing()) {
			builder.show();
		}
	}
	
	void requestReviewOption(String param) {
		cancelRequests();
		addRequest(ApiWizard.getIntance().getApiReviewWrite().getReviewOption(context, dataStorageKey, param,
				new ReviewOptionCallback(this)));
	}
	
	void requestReviewRegist(String dealId, String dealCode) {
		pb_loading.setVisibility(View.VISIBLE);
		// Option, scores and text are read when the request is built, so later edits need a new
		// request.
		long optionSeq = optionLayout.getSelectedOptionSeq();
		int dealScore = dealScoreLayout.getScore();
		int shipScore = shipScoreLayout.getScore();
		String content = et_content.getText().toString();
		cancelRequests();
		// ReviewRegistCallback receives the result; loading stays visible until that callback
		// hides it.
		addRequest(ApiWizard.getIntance().getApiReviewWrite().getReviewRegistNew(context, dataStorageKey, dealId, dealCode,
				orderId, optionSeq, content, attachSeq, dealScore, shipScore, writeState.pointSaveEnabled,
				writeState.pointSaveRequested, writeState.pointSaveConfirmed, new ReviewRegistCallback(this)));
	}
	
	void requestAttachUpload(String dealId, String dealCode, String registDealId, String registDealCode) {
		pb_loading.setVisibility(View.VISIBLE);
		cancelRequests();
		// Uploads the file held by imageHelper; registDealId and registDealCode are only passed on
		// to AttachUploadCallback.
		addRequest(ApiWizard.getIntance().getApiReviewWrite().getReviewRegistAttach(context, dataStorageKey, dealId, dealCode,
				imageHelper.getAttachFile(), new AttachUploadCallback(this, registDealId, registDealCode)));
	}
	
	void setOptionList(ArrayList<OrderOptionLists> optionLists, Paging paging) {
		// A null list leaves the option layout untouched; otherwise the list is replaced and the
		// selected name is reset to empty.
		if (optionLists != null) {
			ArrayList<ReviewWriteOptionItem> items = new ArrayList<ReviewWriteOptionItem>();
			for (OrderOptionLists option : optionLists) {
				items.add(new ReviewWriteOptionItem().setData(option.getOptionId(), option.getOptionValue()));
			}
			// With no paging an empty next URL is passed.
			String nextUrl = paging != null ? paging.getNextUrl() : "";
			optionLayout.setListItems(items, nextUrl, false);
			optionLayout.setSelectedOptionName("");
		}
	}
	
	void requestReviewEdit(String dealId, String dealCode) {
		pb_loading.setVisibility(View.VISIBLE);
		String content = et_content.getText().toString();
		cancelRequests();
		// Sends only text, attachment and point flags, with no option or scores, which fits mode 1
		// where those views are blocked.
		addRequest(ApiWizard.getIntance().getApiReviewWrite().getReviewRegistEdit(context, dataStorageKey, dealId, dealCode,
				orderId, content, attachSeq, writeState.pointSaveEnabled, writeState.pointSaveRequested,
				writeState.pointSaveConfirmed, new ReviewEditCallback(this)));
	}
	
	//	입력값 검사, 실패 시 안내 팝업 노출
	boolean isValidInput() {
		// Checks run in order and the first failure shows its dialog and stops; mode 0 checks deal
		// score, ship score only if visible, empty text, then length, and mode 1 checks only empty
		// text and length.
		switch (screenMode) {
		case 0:
			if (dealScoreLayout.getScore() <= 0) {
				showErrorDialog(100204, null);
				return false;
			}
			if (shipScoreLayout.getVisibility() == View.VISIBLE && shipScoreLayout.getScore() <= 0) {
				showErrorDialog(100205, null);
				return false;
			}
			if (TextUtils.isEmpty(et_content.getText().toString())) {
				showErrorDialog(100206, null);
				return false;
			}
			// Length counts UTF-16 chars, so with minLength 10 a 3-character text fails with
			// 100207.
			if (et_content.getText().toString().length() < minLength) {
				showErrorDialog(100207, null);
				return false;
			}
			break;
		case 1:
			if (TextUtils.isEmpty(et_content.getText())) {
				showErrorDialog(100304, null);
				return false;
			}
			if (et_content.getText().toString().length() < minLength) {
				showErrorDialog(100305, null);
				return false;
			}
			break;
		}
		return true;
	}
	
	void setBenefit(WriteWarning warning) {
		// The section appears only when the list has at least one entry, and rows are appended to
		// whatever ll_benefit_bg already holds.
		if (warning != null && warning.getContents() != null && warning.getContents().size() > 0) {
			ll_benefit_title.setOnClickListener(new BenefitTitleClickListener(this));
			tv_benefit_title.setText(warning.getTitle());
			for (String content : warning.getContents()) {
				// Empty entries are skipped, so a list of only empty strings shows the title with
				// an empty body.
				if (!TextUtils.isEmpty(content)) {
					LinearLayout row = new LinearLayout(context);
					row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					row.setOrientation(LinearLayout.HORIZONTAL);
					TextView bullet = new TextView(context);
					bullet.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					bullet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
					bullet.setTextColor(Color.parseColor("#ff666666"));
					bullet.setText("\u00b7 ");
					TextView text = new TextView(context);
					text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					text.setSingleLine(false);
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
					text.setTextColor(Color.parseColor("#ff666666"));
					text.setText(content);
					row.addView(bullet);
					row.addView(text);
					ll_benefit_bg.addView(row);
				}
			}
			ll_benefit_title.setVisibility(View.VISIBLE);
			// The benefit section opens expanded, with its arrow selected and its body visible.
			vw_benefit_arrow.setSelected(true);
			ll_benefit_bg.setVisibility(View.VISIBLE);
		} else {
			ll_benefit_title.setVisibility(View.GONE);
			ll_benefit_bg.setVisibility(View.GONE);
		}
	}
	
	void setWarning(WriteWarning warning) {
		String defaultTitle = "작성 시 유의사항";
		String[] defaultContents = {
				"\ub2e4\uc74c\uc758 \ub0b4\uc6a9\uc774 \ud3ec\ud568\ub420 \uacbd\uc6b0 \uc791\uc131\uc790\uc5d0\uac8c \ud1b5\uc9c0 \uc5c6\uc774 \uac8c\uc2dc\uac00 \uc911\ub2e8\ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
				"\uc695\uc124, \ube44\ubc29 \ub4f1 \ubaa8\uc695\uc744 \uc8fc\uac70\ub098 \uba85\uc608\ub97c \uc190\uc0c1\uc2dc\ud0a4\ub294 \ub0b4\uc6a9",
				"\ud2b9\uc815 \uc131\ubd84\uc5d0 \uad00\ud55c \ud6a8\ub2a5\uc5d0 \uc788\uc5b4 \uc624\ud574\uc758 \uc18c\uc9c0\uac00 \uc788\ub294 \ub0b4\uc6a9\uc740 \ube44\uacf5\uac1c\ub85c \ubcc0\uacbd\ub420 \uc218 \uc788\uc73c\uba70, \ubc95\uc801 \ucc98\ubc8c \ub300\uc0c1\uc774 \ub420 \uc218 \uc788\uc2b5\ub2c8\ub2e4.",
				"\uad6c\ub9e4\ud6c4\uae30 \uc131\uaca9\uc5d0 \ub9de\uc9c0 \uc54a\uac70\ub098 \ubd88\uc131\uc2e4\ud55c \ub0b4\uc6a9, \ubc18\ubcf5\ubb38\uc790 \ub610\ub294 \uc601\ub9ac\ubaa9\uc801\uc758 \ud64d\ubcf4\u2022\uad11\uace0",
				"\uc74c\ub780\uc131 \ud45c\ud604 \ub610\ub294 \uccad\uc18c\ub144\uc5d0\uac8c \ubd80\uc801\ud569\ud55c \ub0b4\uc6a9",
				"\uae30\ud0c0 \uad00\uacc4\ubc95\ub839\uc5d0 \uc704\ubc18\ub418\ub294 \ub0b4\uc6a9",
				"\uac8c\uc2dc\uae00\uc5d0 \ub300\ud55c \ubaa8\ub4e0 \ucc45\uc784\uc740 \uc791\uc131\uc790\uc5d0\uac8c \uc788\uc73c\uba70, \uad6c\uccb4\uc801\uc778 \uc0ac\ud56d\uc740 \uc774\uc6a9\uc57d\uad00\uc744 \ucc38\uace0\ud558\uc5ec \uc8fc\uc2dc\uae30 \ubc14\ub78d\ub2c8\ub2e4."
		};
		if (warning != null && warning.getContents() != null && warning.getContents().size() > 0) {
			// An empty server title falls back to the default title.
			String title = !TextUtils.isEmpty(warning.getTitle()) ? warning.getTitle() : defaultTitle;
			ll_warning_title.setOnClickListener(new WarningTitleClickListener(this));
			tv_warning_title.setText(title);
			for (int i = 0; i < warning.getContents().size(); i++) {
				//	내용이 비어 있으면 기본 문구로 대체
				String content;
				// An empty entry at index i takes defaultContents[i]; for example contents of an
				// empty string and x give the first default line and then x.
				if (!TextUtils.isEmpty(warning.getContents().get(i))) {
					content = warning.getContents().get(i);
				} else if (i < 7) {
					content = defaultContents[i];
				} else {
					content = "";
				}
				if (!TextUtils.isEmpty(content)) {
					LinearLayout row = new LinearLayout(context);
					row.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					row.setOrientation(LinearLayout.HORIZONTAL);
					TextView bullet = new TextView(context);
					bullet.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					bullet.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
					bullet.setTextColor(Color.parseColor("#ff666666"));
					bullet.setText("\u00b7 ");
					TextView text = new TextView(context);
					text.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
					text.setSingleLine(false);
					text.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
					text.setTextColor(Color.parseColor("#ff666666"));
					text.setText(content);
					row.addView(bullet);
					row.addView(text);
					ll_warning_bg.addView(row);
				}
			}
			ll_warning_title.setVisibility(View.VISIBLE);
			// Unlike the benefit section, the warning section opens collapsed.
			vw_warning_arrow.setSelected(false);
			ll_warning_bg.setVisibility(View.GONE);
		} else {
			ll_warning_title.setVisibility(View.GONE);
			ll_warning_bg.setVisibility(View.GONE);
		}
	}
	
	void setPointSaveBanner(PointSaveInfo info) {
		if (info != null) {
			// The main and sub guides render as HTML; an empty sub guide leaves tv_banner_top_sub
			// with its previous text.
			if (writeState.pointSaveEnabled && !TextUtils.isEmpty(info.getGuide())) {
				tv_banner_top_main.setText(Html.fromHtml(info.getGuide()));
				if (!TextUtils.isEmpty(info.getSubGuide())) {
					tv_banner_top_sub.setText(Html.fromHtml(info.getSubGuide()));
				}
				ll_banner_top_bg.setVisibility(View.VISIBLE);
			} else {
				ll_banner_top_bg.setVisibility(View.GONE);
			}
			// The middle banner depends only on the link image, not on pointSaveEnabled, and its
			// click listener receives the whole info object.
			if (info.getLink() != null && !TextUtils.isEmpty(info.getLink().getImage())) {
				ImageLoader.getInstance().displayImage(info.getLink().getImage(), iv_banner_middle, imageOptions);
				iv_banner_middle.setVisibility(View.VISIBLE);
				iv_banner_middle.setOnClickListener(new BannerClickListener(this, info));
			} else {
				iv_banner_middle.setVisibility(View.GONE);
			}
		} else {
			ll_banner_top_bg.setVisibility(View.GONE);
			iv_banner_middle.setVisibility(View.GONE);
		}
	}
	
	/////////////////////////////////////////////////////////////////
	//
	// 외부 함수
	//
	/////////////////////////////////////////////////////////////////
	public final void onDestroy() {
		// Pending requests are cancelled first so no callback reaches a destroyed view; the image
		// helper is then released and the layout listener removed with the call that fits the SDK
		// level.
		cancelRequests();
		imageHelper.release();
		if (globalLayoutListener != null) {
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
				getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
			} else {
				getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
			}
		}
	}
	
	public final void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1010 resets the image helper whatever the result; every other code reaches
		// handleResult only on RESULT_OK.
		switch (requestCode) {
		case 1010:
			imageHelper.reset();
			break;
		default:
			if (Activity.RESULT_OK == resultCode) {
				imageHelper.handleResult(requestCode, data, new PhotoResultCallback(this));
			}
			break;
		}
	}
	
	public final void onWriteClick() {
		boolean isNetwork = true;
		// Hides the keyboard, then closes only when nothing would be lost; otherwise it shows a
		// confirm dialog whose listener handles closing.
		CommonUtils.hideKeyboard(context, et_content);
		switch (screenMode) {
		case 0:
			// In mode 0 any positive score, counting the ship score only while visible, or any
			// typed text triggers code 100200.
			if (dealScoreLayout.getScore() > 0 || (shipScoreLayout.getVisibility() == View.VISIBLE && shipScoreLayout.getScore() > 0)) {
				isNetwork = false;
				showErrorDialog(100200, null);
			} else if (!TextUtils.isEmpty(et_content.getText().toString())) {
				isNetwork = false;
				showErrorDialog(100200, null);
			}
			break;
		case 1:
			// In mode 1 only a change from originalContent triggers 100300; unchanged text closes
			// at once.
			if (!originalContent.equals(et_content.getText().toString())) {
				isNetwork = false;
				showErrorDialog(100300, null);
			}
			break;
		}
		
		// When eventListener is null nothing happens even though closing is allowed.
		if (isNetwork) if (eventListener != null) {
			eventListener.onClose();
		}
	}
	
	public void setScreenInit(int mode, int shipScoreState, long orderId, String dealId, String dealCode, String title, String guide) {
		// A null or empty title is replaced with a default.
		if (TextUtils.isEmpty(title)) title = "구매후기";
		titleView.setTitleText(title);
		
		this.screenMode = mode;
		// Only stored here; the ship row visibility changes later, through setScores.
		this.shipScoreState = shipScoreState;
		this.orderId = orderId;
		this.guideText = guide;
		
		switch (mode) {
		case 0:
			// Mode 0 unblocks option and score inputs and loads a new form; mode 1 blocks them and
			// loads the saved review, each through its own callback.
			optionLayout.setIsBlock(false);
			dealScoreLayout.setIsBlock(false);
			shipScoreLayout.setIsBlock(false);
			bt_write.setText("등록");
			pb_loading.setVisibility(View.VISIBLE);
			cancelRequests();
			addRequest(ApiWizard.getIntance().getApiReviewWrite().getReviewNew(context, dataStorageKey, orderId, dealId, dealCode,
					new ReviewNewCallback(this)));
			break;
		case 1:
			optionLayout.setIsBlock(true);
			dealScoreLayout.setIsBlock(true);
			shipScoreLayout.setIsBlock(true);
			bt_write.setText("수정");
			pb_loading.setVisibility(View.VISIBLE);
			cancelRequests();
			addRequest(ApiWizard.getIntance().getApiReviewWrite().getReviewEdit(context, dataStorageKey, orderId, dealId, dealCode,
					new ReviewEditLoadCallback(this)));
			break;
		}
		
		// The click log path is fixed apart from its last two labels, which depend on the mode.
		new ClickLogger("위메프 홈").append("마이페이지").append("구매목록")
				.append(mode == 0 ? "구매후기 등록 버튼 클릭" : "구매후기 수정 버튼 클릭")
				.append(mode == 0 ? "구매후기 등록 팝업" : "구매후기 수정 팝업").send();
	}
	
	public void onEventMainThread(EventPermission.EventPermissionRefresh refresh) {
		// Acts only on a granted external-storage write permission, then resets the image helper
		// and opens image selection.
		if (refresh != null
				&& refresh.isEqualsPermission(EventPermission.EventPermissionWriteExternalStorage.PERMISSIONS)
				&& refresh.isPermissionGranted() && imageHelper != null) {
			imageHelper.reset();
			imageHelper.showImageSelect();
		}
	}
	
	public void setOnEventListener(WriteEventListener l) {
		// Passing null is allowed; onWriteClick then never closes the screen.
		eventListener = l;
	}
	
	/////////////////////////////////////////////////////////////////
	//
	// 이벤트
	//
	/////////////////////////////////////////////////////////////////
	//	상단 타이틀
	CommonTitleView titleView;
	
	//	로딩 바
	ProgressBar pb_loading;
	
	//	스테이지 스크롤
	ScrollView sv_bg;
	LinearLayout ll_sv_bg;
	
	//	옵션 선택
	ReviewWriteOptionLayout optionLayout;
	
	//	상품 점수 선택
	ReviewWriteScoreLayout dealScoreLayout;
	
	//	배송 점수 선택
	ReviewWriteScoreLayout shipScoreLayout;
	
	//	내용 선택
	LinearLayout ll_content;
	/**
	 * Read by validation, by the register and edit requests, and by onWriteClick.
	 */
	EditText et_content;
	TextView tv_content_length;
	
	//	첨부 사진
	LinearLayout ll_attach;
	FrameLayout fl_attach;
	ImageView iv_attach;
	Button bt_attach;
	
	//	버튼 및 이벤트
	private Button bt_write;
	
	//	자동 적립 혜택
	LinearLayout ll_benefit_title;
	View vw_benefit_arrow;
	TextView tv_benefit_title;
	LinearLayout ll_benefit_bg;
	
	//	공지 및 주의 사항
	LinearLayout ll_warning_title;
	View vw_warning_arrow;
	TextView tv_warning_title;
	LinearLayout ll_warning_bg;
	
	//	에니메이션 팝업
	ReviewWriteAnimationPopup animation_popup;
	
	//	스크롤 전용 더미
	View vw_scroll_dummy;
	
	//	컨텐츠
	RelativeLayout rl_mid_bg;
	LinearLayout ll_bt_bg;
	LinearLayout ll_bottom_bg;
	/**
	 * Kept so onDestroy can remove the same instance that initViews registered.
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener;
	
	//	배너
	LinearLayout ll_banner_top_bg;
	TextView tv_banner_top_main;
	TextView tv_banner_top_sub;
	/**
	 * Its size is set in initViews from the screen width, not from the layout file.
	 */
	ImageView iv_banner_middle;
	LinearLayout ll_banner_attach_bg;
	TextView tv_banner_attach;
}
