/*
 * Shows a paged list of written purchase reviews loaded from a URL passed in the launching intent,
 * and handles each row's actions: edit, delete, block notice and share. The list response is
 * cached in the app-wide main storage under reviewsKey. Actions read that cache through
 * getCachedReviews to find their link or dialog text by a numeric code. Sharing is two-step:
 * showShareDialog fills shareData, then one of the static share helpers reads it. The static
 * helpers take the activity as a parameter and work directly on its fields. Both cache entries are
 * removed in onDestroy.
 */
package com.renrito.mypage.review;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.renrito.R;
import com.renrito.RenritoApplication;
import com.renrito.event.EventBus;
import com.renrito.common.BaseStackActivity;
import com.renrito.common.CommonUtils;
import com.renrito.common.DealClickTracker;
import com.renrito.common.LoginCallback;
import com.renrito.common.ShareUtils;
import com.renrito.common.SnsShareManager;
import com.renrito.share.PostData;
import com.renrito.share.PostSender;
import com.renrito.share.ShareData;
import com.renrito.share.ShareDialog;
import com.renrito.share.TextSharer;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.DialogCode;
import com.renrito.network.api.data.customerreview.DialogList;
import com.renrito.network.api.data.customerreview.mypage.ReviewPutData;
import com.renrito.network.api.data.customerreview.mypage.Reviews;
import com.renrito.network.api.data.customerreview.mypage.ReviewsList;
import com.renrito.network.api.data.customerreview.mypage.ReviewsLists;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.view.CommonListLayout;
import com.renrito.view.CommonTitleView;
import com.renrito.view.LoginTypeItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReviewWrittenListActivity extends BaseStackActivity implements LoginCallback, ReviewActionListener{
	
	TextView writtenInfoView, likedInfoView;
	LinearLayout dashboardLayout;
	CommonListLayout listLayout;
	ReviewAdapter adapter;
	/**
	 * The adapter is handed this same list object in onCreate, so adding to or clearing it changes
	 * what the list shows once the adapter is refreshed.
	 */
	ArrayList<ReviewListItem> items = new ArrayList<ReviewListItem>();
	BlockNoticeDialog blockDialog;
	/**
	 * Set only by showShareDialog. The static share helpers dereference it without a null check,
	 * so they must run after a share dialog has been opened.
	 */
	ShareData shareData;
	boolean hasLoaded;
	
	/**
	 * getCachedReviews, loadNextReviews and onDestroy use this same literal, so the field and
	 * those literals must stay identical or the cache lookups stop matching.
	 */
	private final String reviewsKey = "API_DATA_STORAGE_KEY_REVIES";
	private final String snsInfoKey = "API_DATA_STORAGE_KEY_SNSINFO";
	/**
	 * Passed to DealClickTracker.openLink in openReviewWriteForm so that the edit screen's result
	 * comes back to the matching case in onActivityResult.
	 */
	private final int writeRequestCode = 1003;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerStack(savedInstanceState);
		setContentView(R.layout.activity_review_written_list);
		
		// 타이틀과 조회 링크 데이터 처리
		Intent intent = getIntent();
		// The "name" extra becomes the title, with a fixed fallback when it is empty. The "link"
		// extra is the list URL used both by the list's event listener and by the first load.
		String from = intent.getStringExtra("name");
		String url = intent.getStringExtra("link");
		hasLoaded = false;
		from = TextUtils.isEmpty(from) ? "구매후기" : from;

		/**
		 * 타이틀 셋팅
		 */
		CommonTitleView _titleView = (CommonTitleView)findViewById(R.id.common_title_view);		
		_titleView.setTitleText(from);

		dashboardLayout = (LinearLayout)findViewById(R.id.ll_dashboard);
		writtenInfoView = (TextView)findViewById(R.id.tv_dashboard_info_written);
		likedInfoView = (TextView)findViewById(R.id.tv_dashboard_info_liked);
		
		listLayout = (CommonListLayout)findViewById(R.id.common_list_layout);
		listLayout.setOnEventListener(new ListEventListener(ReviewWrittenListActivity.this, url));
		adapter = new ReviewAdapter(ReviewWrittenListActivity.this);
		adapter.setItems(items);
		adapter.setActionListener(this);
		listLayout.getListView().setAdapter(adapter);
		
		// 데이터 로딩
		listLayout.setLoading(false);
		loadReviews(url);
		
        RenritoApplication.setCurrentActivity(this);
        
        // kakaoSessionCallback is registered here and removed again in onDestroy. Because it is a
        // field initializer, it already exists when this line runs.
        com.kakao.auth.x.a().a(kakaoSessionCallback);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		// Registration in onStart is paired with unregistration in onStop, so this screen receives
		// bus events only while it is visible.
		EventBus.getInstance().register(this);
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		EventBus.getInstance().unregister(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		/**
		 * 카카오 세션이 처리한 결과라면 더 진행하지 않는다.
		 */
		if(com.kakao.auth.x.a().a(requestCode, resultCode, data)){
			return;
		}

		super.onActivityResult(requestCode, resultCode, data);
		
		switch (requestCode) {
		// 구매후기 작성 화면에서 넘어온 결과 처리
		case writeRequestCode:
			// 모두 정상적으로 처리되었다면
			if(RESULT_OK == resultCode){
				if(null != adapter) {
					Reviews cachedReviews = getCachedReviews();
					// Each level of the cached response can be null, and so can the result intent,
					// so all of them are checked before the edited review is looked up.
					if(null != cachedReviews && null !=cachedReviews.getData().getReviewList() && null != cachedReviews.getData().getReviewList().getList() && null != data){
						// A missing "id" extra gives -1, which the check below rejects, just like
						// a missing or wrongly typed "ReviewPutData" extra.
						long reviewSeq = data.getLongExtra("id", -1);
						Serializable object = data.getSerializableExtra("ReviewPutData");
						if(reviewSeq > -1 && null != object && object instanceof ReviewPutData){
							ReviewPutData reviewPutData = (ReviewPutData)object;
							final int cSize = cachedReviews.getData().getReviewList().getList().size();
							for(int i=0;i<cSize;i++){
								// The index found in the cached list is reused as the index into
								// items. This relies on items holding the reviews in the same
								// order and from position 0, as addReviewItems appends them.
								if(cachedReviews.getData().getReviewList().getList().get(i).getReviewSeq() == reviewSeq){
									// 현재 리스트에 업데이트 반영
									if(items.size() > i){
										items.get(i).setContent(reviewPutData.getContent());
									}
									// 캐시의 데이터에도 업데이트를 반영
									if(cachedReviews.getData().getReviewList().getList().size() > i && cachedReviews.getData().getReviewList().getList().get(i).getThumbImage() != null) {
										cachedReviews.getData().getReviewList().getList().get(i).setContent(reviewPutData.getContent());
									}
									// 리스트 새로고침
									runOnUiThread(new RefreshRunnable(this));
									break;
								}
							}
						}
					}
				}
			}
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		RenritoApplication.setCurrentActivity(this);
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// 캐시를 지워준다.
		if(null != ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(reviewsKey)){
			ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(reviewsKey);
		}
		// 공유 정보 캐시도 지워준다.
		if(null != ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(snsInfoKey)){
			ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(snsInfoKey);
		}
		com.kakao.auth.x.a().b(kakaoSessionCallback);
		super.onDestroy();
	}

	final com.kakao.auth.o kakaoSessionCallback = new SessionCallbackImpl(this, (byte) 0);
    
    /**
     * 카카오스토리 공유 확인 팝업을 보여준다.
     */
    final void confirmShare(){
    	try{
			// The OK and cancel listeners hold this activity, so whatever they trigger runs
			// against its current shareData.
			DialogInterface.OnClickListener okCallback = new ShareConfirmListener(this);
			DialogInterface.OnClickListener cancelCallback = new ShareCancelListener(this);
			CommonUtils.createConfirmDialog(ReviewWrittenListActivity.this, "카카오스토리에 상품을 공유하시겠습니까?", okCallback, cancelCallback).show();
    	}catch(Exception err){
    		// 팝업을 띄우지 못한 경우는 무시한다.
    	}
    }
    
	/**
	 * 결과 코드를 처리한다.
	 * @param resultCode
	 */
	@Override
	public final void showMessage(final int resultCode){
		// Negative codes are ignored. A code of 0 or above is passed on as its decimal text, so 5
		// becomes "5".
		if(0 <= resultCode)
			DealClickTracker.handleCode(this, String.valueOf(resultCode));
	}
	
	/**
	 * 구매후기 작성 화면으로 이동
	 * @param reviewSeq
	 */
	@Override
	public final void openReviewWriteForm(long reviewSeq) {
		// 편집 가능한 리뷰시퀀스인 경우
		if(-1 < reviewSeq){
			Reviews reviews = getCachedReviews();
			if(null == reviews || null == reviews.getData()){
				return;
			}
			// 편집 버튼의 링크 객체 가져오기
			ActionLinkList actionLinkList = CommonUtils.findActionLink(reviews.getData().getActionLinkList(), 100100);
			if(null != actionLinkList && !TextUtils.isEmpty(actionLinkList.getLinkUri())){
				// Fixed values handed to openLink together with the review sequence.
				// writeRequestCode makes the edit result return to onActivityResult.
				int tabId = 1;
				int dataId = -1;
				
				String uri = actionLinkList.getLinkUri();
				String method = actionLinkList.getMethod();
				String title = actionLinkList.getTitle();
				
				int requestCode = writeRequestCode;
				String where = "";
				DealClickTracker.openLink(this, tabId, dataId, reviewSeq, uri, method, title, requestCode, where);		
			}
		}
	}
	
	/**
	 * 리뷰 항목의 확인 다이얼로그를 보여준다.
	 * @param reviewSeq
	 * @param position
	 */
	@Override
	public final void showActionDialog(long reviewSeq, int position) {
		showDialogForCode(100100, reviewSeq, position);
	}

	/**
	 * 게시중단 안내 팝업 노출
	 */
	@Override
	public final void showBlockNotice() {
		
		if(isFinishing()) return;
		// The dialog is built once and then reused, and nothing happens while it is already
		// showing or the activity is finishing. Because the texts are set only on first creation,
		// later changes to the cache are not reflected.
		if(null == blockDialog || (null != blockDialog && !blockDialog.isShowing())){
			// 객체 생성
			if(null == blockDialog){
				blockDialog = new BlockNoticeDialog(ReviewWrittenListActivity.this);
				blockDialog.setListener(new BlockNoticeListener(ReviewWrittenListActivity.this));
				// 기본 텍스트
				String defaultTitle = "게시가 중단된 구매후기입니다.";
				String defaultSubTitle = "다음 사유에 해당할 경우 구매후기가 제한됩니다.";
				String defaultContent = "1. 욕설 또는 비방\n2. 부적절한 홍보, 광고\n3. 음란성 및 청소년에게 부적합한 내용\n4. 저작권, 초상권, 개인정보 침해";
				
				String title, subTitle, content;
				title = subTitle = content = "";
				Reviews reviews = getCachedReviews();
				if(null != reviews && null != reviews.getData().getBlockContent()){
					title = reviews.getData().getBlockContent().getTitle();
					// A missing or empty server title or subtitle falls back to the fixed default
					// text.
					title = !TextUtils.isEmpty(title) ? reviews.getData().getBlockContent().getTitle() : defaultTitle;
					subTitle = reviews.getData().getBlockContent().getSubTitle();
					subTitle = !TextUtils.isEmpty(subTitle) ? reviews.getData().getBlockContent().getSubTitle() : defaultSubTitle;
					if(null != reviews.getData().getBlockContent().getContents()){
						final int cSize = reviews.getData().getBlockContent().getContents().size(); 
						for(int i=0;i<cSize;i++){
							String item = reviews.getData().getBlockContent().getContents().get(i);
							// Non-empty entries are joined with newlines and empty ones are
							// skipped, so ["A", "", "B"] becomes "A\nB". An empty list, or one
							// with only empty entries, leaves content empty, and the default list
							// is used instead.
							content += !TextUtils.isEmpty(item) ? i==0 ? item : "\n" + item : "";
						}
						content = !TextUtils.isEmpty(content) ? content : defaultContent;
					}else{
						content = defaultContent;
					}
				}else{
					title = defaultTitle;
					subTitle = defaultSubTitle;
					content = defaultContent;
				}
				blockDialog.setTexts(title, subTitle, content);
			}
			// 팝업 노출
			blockDialog.show();
		}
	}

	/**
	 * 공유 팝업 노출
	 */
	@Override
	public final void showShareDialog(long reviewSeq, long dealId, String content, String imageUrl) {
		// A negative review sequence or deal id counts as invalid and opens no dialog.
		if(isFinishing() || -1 >= reviewSeq || -1 >= dealId){
			return;
		}
		
		Reviews reviews = getCachedReviews();
		if(null != reviews){
			// 공유 버튼의 링크 객체 가져오기
			ActionLinkList actionLinkList = CommonUtils.findActionLink(reviews.getData().getActionLinkList(), 100106);
			if(null != actionLinkList && !TextUtils.isEmpty(actionLinkList.getLinkUri())){
				shareData = new ShareData();
				shareData.setContent(content).setImageUrl(imageUrl);
				// The query is appended directly, so the link URI is expected to have no query
				// string of its own. Sequence 12 and deal 34 give
				// "<uri>?type=review&code=12&dealId=34".
				String linkUrl = actionLinkList.getLinkUri() + "?type=review&code=" + reviewSeq + "&dealId=" + dealId;
				shareData.setLinkUrl(linkUrl);
				// 공유 팝업 띄우기.
				ShareDialog dialog = new ShareDialog(ReviewWrittenListActivity.this, (byte) 0);
				// The callback gets the review sequence and the dialog, so it can act on the
				// chosen share target and dismiss the dialog.
				ShareCallback shareCallback = new ShareCallback(ReviewWrittenListActivity.this, reviewSeq,dialog);
				dialog.setShareListener(shareCallback);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.show();
			}
		}		
	}
	
	/**
	 * 구매후기 리스트 조회
	 * @param url
	 */
	private void loadReviews(String url){ 

		listLayout.setLoading(true);
		// Existing rows are dropped before the request is sent, so a reload starts from an empty
		// list that ReviewsCallback fills.
		items.clear();
		// 로딩바 노출
		showLoading();
		
		// The response is stored under reviewsKey, which fills the cache that getCachedReviews and
		// the row actions read.
		addApiTask(ApiWizard.getIntance().getApiReviewWrittenList().getReviews(this, reviewsKey, url, new ReviewsCallback(this)));
	}
	
	/**
	 * 빈 상태에서는 아무 결과가 없다는 메시지를 보여주기 위해 리스트를 초기화 한다.
	 */
	final void addEmptyItem() {
		 items.clear();
		 // Replaces all rows with one empty-state row so the adapter shows a no-results message
		 // instead of a blank list.
		 items.add(new ReviewListItem(ReviewItemType.EMPTY-1));
	}

	/**
	 * 캐시되어 있는 데이터가 있다면 가져온다.
	 */
	static Reviews getCachedReviews(){
		Object object = null;
		Reviews reviews = null;
		// 캐시되어 있는 데이터가 있다면
		object = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData("API_DATA_STORAGE_KEY_REVIES");
		// This returns null when the entry is absent, is not a Reviews, or has no data. Callers
		// that check only for null can therefore call getData on the result.
		if(null != object && object instanceof Reviews){
			// 데이터가 있다면 패스
			reviews = (Reviews)object;
			if(null == reviews.getData()){
				return null;
			}
			return reviews;
		}
		return null;
	}
	
	/**
	 * 코드에 해당하는 다이얼로그를 보여준다.
	 * @param viewType
	 * @param reviewSeq
	 * @param position
	 */
	final void showDialogForCode(int viewType, long reviewSeq, int position){
		DialogList dialogList = null;
		
		Reviews reviews = getCachedReviews();
		if(null != reviews && null != reviews.getData()){
			// Without a cache, dialogList stays null and is still passed to showDialogMessage.
			dialogList = CommonUtils.findDialog(reviews.getData().getDialogList(), viewType);
		}
		
		switch (viewType) {
		// 100100 carries the review sequence and position so the OK callback can act on that row.
		// 100101 needs no row. Any other code shows nothing.
		case 100100:
			DialogOkCallback okCallback = new DialogOkCallback(this, reviewSeq, position);
			DialogCode.showDialogMessage(this, dialogList, okCallback, null);
			break;
		case 100101:
			DialogCancelCallback cancelCallback = new DialogCancelCallback(this);
			DialogCode.showDialogMessage(this, dialogList, cancelCallback, null);
			break;

		default:
			break;
		}
	}
	
	/**
	 * 포스팅 확인후
	 */
	@Override
	public final void onShareClicked() {
		confirmShare();
	}

	/**
	 * 포스팅 결과 노출
	 */
	@Override
	public final void onPostResult(boolean success) {
		if(success){
			CommonUtils.showNotice(ReviewWrittenListActivity.this, "포스팅에 성공하였습니다.");
		}else{
			CommonUtils.showNotice(ReviewWrittenListActivity.this, "포스팅에 실패하였습니다.");
		}
	}
	
	/**
	 * 리뷰 정보 없이 다이얼로그를 보여준다.
	 */
	static void showDefaultDialog(ReviewWrittenListActivity activity){
		// The sequence and position are -1 because code 100101 does not use them.
		activity.showDialogForCode(100101, -1L, -1);
	}
	
	/**
	 * 공유용 구매후기 상세 정보 조회
	 */
	static void loadReviewDetail(ReviewWrittenListActivity activity, long reviewSeq){
		Reviews reviews = getCachedReviews();
		String uri = "";
		if(null != reviews){
			// The detail link has code 100105. With no cache or no link, uri stays empty and no
			// request is sent.
			ActionLinkList actionLinkList = CommonUtils.findActionLink(reviews.getData().getActionLinkList(), 100105);
			if(null != actionLinkList){
				uri = actionLinkList.getLinkUri();
			}
		}
		if(!TextUtils.isEmpty(uri)){
			activity.listLayout.setLoading(true);
			activity.showLoading();
			// The detail response is stored under the share-info key, which onDestroy clears along
			// with the review cache.
			activity.addApiTask(ApiWizard.getIntance().getApiReviewDetail().getReviewDetail(activity, "API_DATA_STORAGE_KEY_SNSINFO", uri, reviewSeq, new ReviewDetailCallback(activity)));
		}
	}
	
	/**
	 * 구매후기 삭제 요청
	 */
	static void deleteReview(ReviewWrittenListActivity activity, long reviewSeq, int position){
		activity.listLayout.setLoading(true);
		String uri = "";
		String method = "";
		Reviews reviews = getCachedReviews();
		if(null != reviews && null != reviews.getData()){
			// Without a cache or a delete link (code 100101), uri and method stay empty strings.
			// The request is still sent with them.
			ActionLinkList actionLinkList = CommonUtils.findActionLink(reviews.getData().getActionLinkList(), 100101);
			if(null != actionLinkList){
				uri = actionLinkList.getLinkUri();
				method = actionLinkList.getMethod();
			}
		}
		activity.showLoading();
		// The callback gets the row position and the cached response taken before the request, so
		// it can update both the list and the cache once the delete finishes.
		activity.addApiTask(ApiWizard.getIntance().getApiReviewWrittenList().getReviewsDelete(activity, uri, method, reviewSeq, new DeleteCallback(activity, position, reviews)));
	}
	
	/**
	 * 네트워크 오류 시 새로고침 팝업 노출
	 */
	static void showRetryDialog(ReviewWrittenListActivity activity, ApiSender sender){
		AlertDialog.Builder builder = CommonUtils.createNetworkErrorDialog(activity);
		// The refresh button gets the ApiSender of the failed request, so RetryClickListener can
		// resend that same call. The builder is shown only while the activity is not finishing.
		builder.setPositiveButton(activity.getResources().getString(R.string.refresh), new RetryClickListener(activity, sender));
		if(!activity.isFinishing()){
			builder.show();
		}
	}
	
	static void requestReviews(ReviewWrittenListActivity activity, String url){
		activity.loadReviews(url);
	}
	
	/**
	 * 다음 페이지 구매후기 조회
	 */
	static void loadNextReviews(ReviewWrittenListActivity activity, String url){
		activity.showLoading();
		// Unlike loadReviews, this does not clear items, so ReviewsListCallback can append the
		// next page to the rows already shown.
		activity.addApiTask(ApiWizard.getIntance().getApiReviewWrittenList().getReviewsList(activity, url, "API_DATA_STORAGE_KEY_REVIES", new ReviewsListCallback(activity)));
	}
	
	/**
	 * 링크 길이를 뺀 글자 수로 줄인 텍스트 공유
	 */
	static void shareAsMessage(ReviewWrittenListActivity activity){
		// The text is limited to 135 minus the link length, so together with the link the message
		// stays within 135 characters. A 35-character link leaves 100 characters for the title and
		// content.
		TextSharer.share(activity, ShareUtils.buildShareText(activity.shareData.getTitle(), activity.shareData.getContent(), 135 - activity.shareData.getLinkUrl().length()), activity.shareData.getLinkUrl());
	}
	
	/**
	 * 공유할 이미지 로딩
	 */
	static void loadShareImage(ReviewWrittenListActivity activity, String imageUrl){
		DisplayImageOptions options = new DisplayImageOptions.Builder().cacheOnDisc(true).cacheInMemory(false)
				.imageScaleType(ImageScaleType.EXACTLY).bitmapConfig(Bitmap.Config.RGB_565).build();
		ImageLoader.getInstance().loadImage(imageUrl, options, new ShareImageLoadingListener(activity));
	}
	
	static void shareToApp(ReviewWrittenListActivity activity){
		try{
			if(false){
				throw (PackageManager.NameNotFoundException) null;
			}
			// A limit of -1 is passed where shareAsMessage passes a length limit.
			ShareUtils.sendToApp(activity, ShareUtils.buildShareText(activity.shareData.getTitle(), activity.shareData.getContent(), -1), activity.shareData.getLinkUrl());
		}catch(PackageManager.NameNotFoundException e){}
	}
	
	/**
	 * 공유 링크 복사 후 안내 메시지 노출
	 */
	static void copyShareLink(ReviewWrittenListActivity activity){
		try{
			if(false){
				throw (PackageManager.NameNotFoundException) null;
			}
			// The toast is shown only when copyText reports success and the activity is still
			// running.
			if(!activity.isFinishing() && ShareUtils.copyText(activity, activity.shareData.getLinkUrl())){
				Toast.makeText(activity, Html.fromHtml("구매후기가 <font color=\"#a7ceff\">복사</font>되었습니다.<br>원하는 곳에 <font color=\"#a7ceff\">붙여넣기</font> 해주세요."), Toast.LENGTH_SHORT).show();
			}
		}catch(PackageManager.NameNotFoundException e){}
	}
	
	static void shareByIntent(ReviewWrittenListActivity activity){
		ShareUtils.sendIntent(activity, ShareUtils.buildShareText(activity.shareData.getTitle(), activity.shareData.getContent(), -1), activity.shareData.getLinkUrl());
	}
	
	static void shareToKakao(ReviewWrittenListActivity activity){
		try{
			// The image URL and size stored in shareData are sent along with the text and link.
			ShareUtils.sendKakaoLink(activity, ShareUtils.buildShareText(activity.shareData.getTitle(), activity.shareData.getContent(), -1), activity.shareData.getImageUrl(), activity.shareData.getImageWidth(), activity.shareData.getImageHeight(), activity.shareData.getLinkUrl());
		}catch(com.kakao.d.a_2 ex){}
	}
	
	static void postShareData(ReviewWrittenListActivity activity){
		PostData postData = new PostData();
		postData.setTitle(activity.shareData.getTitle());
		postData.setContent(activity.shareData.getContent());
		postData.setLinkUrl(activity.shareData.getLinkUrl());
		// An empty image URL is left unset on the post rather than sent as an empty string.
		if(!TextUtils.isEmpty(activity.shareData.getImageUrl())){
			postData.setImageUrl(activity.shareData.getImageUrl());
		}
		// ShareResultCallback receives the posting result, which is reported to the user through
		// onPostResult.
		PostSender.getInstance().post(activity, postData, new ShareResultCallback(activity));
	}
	
	static void shareWithImage(ReviewWrittenListActivity activity){
		SnsShareManager.getInstance().share(activity, activity.shareData.getImageUrl(), ShareUtils.buildShareText(activity.shareData.getTitle(), activity.shareData.getContent(), -1), activity.shareData.getLinkUrl());
	}
	
	/**
	 * 조회된 구매후기를 리스트에 추가한다.
	 */
	static void addReviewItems(ReviewWrittenListActivity activity, ReviewsList reviewsList){
		ArrayList<ReviewsLists> reviewList = reviewsList.getList();
		// getPaging() is dereferenced before the list is checked, so the response must always
		// carry a paging object.
		String nextUrl = reviewsList.getPaging().getNextUrl();
		// A null list adds nothing. An empty list replaces all rows with the single empty-state
		// row.
		if(null != reviewList){
			if(!reviewList.isEmpty()){
				for(ReviewsLists review : reviewList){
					ReviewListItem item = new ReviewListItem(ReviewItemType.REVIEW-1)
							.setReview(review.getReviewSeq(), review.getOrderSatisfaction(), review.getRegDate(),
							review.getOrderInfo().getDealId().intValue(), review.getOrderInfo().getDealName(),
							review.getOrderInfo().getOptionValue(), review.getContent(),
							review.getThumbImage() != null ? review.getThumbImage().getAttachSeq() : -1L,
							review.getThumbImage() != null ? review.getThumbImage().getUrl() : "", review.getIsBlocked(),
							review.getIsAdult());
					activity.items.add(item);
				}
				// 다음 페이지가 없으면 마지막 항목 추가
				if(TextUtils.isEmpty(nextUrl)){
					ReviewListItem item = new ReviewListItem(ReviewItemType.END-1);
					activity.items.add(item);
				}
			}else{
				activity.addEmptyItem();
			}
		}
	}
	
	/**
	 * 카카오 세션이 열려 있으면 공유를 확인하고, 아니면 로그인 방식을 선택하게 한다.
	 */
	static void startKakaoLogin(ReviewWrittenListActivity activity){
		if(com.kakao.auth.x.a().i()){
			if(activity instanceof LoginCallback){
				activity.confirmShare();
			}
		}else{
			List<com.kakao.auth.k> authTypes = new ArrayList<>();
			// The available login types are gathered in a fixed order, then narrowed by retainAll
			// to those also in the array returned by g().
			if(com.kakao.d.b.d.a(activity, com.kakao.auth.x.a().h())){
				authTypes.add(com.kakao.auth.k.KAKAO_TALK);
				authTypes.add(com.kakao.auth.k.KAKAO_TALK_EXCLUDE_NATIVE_LOGIN);
			}
			if(com.kakao.d.b.b_2.a(activity, com.kakao.auth.x.a().h())){
				authTypes.add(com.kakao.auth.k.KAKAO_STORY);
			}
			authTypes.add(com.kakao.auth.k.KAKAO_ACCOUNT);
			authTypes.retainAll(Arrays.asList(com.kakao.auth.x.a().g()));
			// If the filter removes every type, the plain Kakao account login remains as the
			// fallback.
			if(authTypes.size() == 0){
				authTypes.add(com.kakao.auth.k.KAKAO_ACCOUNT);
			}
			// A single remaining type starts login directly with no chooser. For example, if only
			// KAKAO_ACCOUNT survives, no dialog appears.
			if(authTypes.size() == 1){
				com.kakao.auth.x.a().a(authTypes.get(0), activity);
			}else{
				List<LoginTypeItem> loginItems = new ArrayList<>();
				// Only talk, story and account get chooser rows. KAKAO_TALK_EXCLUDE_NATIVE_LOGIN
				// can stay in authTypes and change the count, but it never gets a row of its own.
				if(authTypes.contains(com.kakao.auth.k.KAKAO_TALK)){
					loginItems.add(new LoginTypeItem(R.string.com_kakao_kakaotalk_account,
							Integer.valueOf(R.drawable.kakaotalk_icon), com.kakao.auth.k.KAKAO_TALK));
				}
				if(authTypes.contains(com.kakao.auth.k.KAKAO_STORY)){
					loginItems.add(new LoginTypeItem(R.string.com_kakao_kakaostory_account,
							Integer.valueOf(R.drawable.kakaostory_icon), com.kakao.auth.k.KAKAO_STORY));
				}
				if(authTypes.contains(com.kakao.auth.k.KAKAO_ACCOUNT)){
					loginItems.add(new LoginTypeItem(R.string.com_kakao_other_kakaoaccount,
							Integer.valueOf(R.drawable.kakaoaccount_icon), com.kakao.auth.k.KAKAO_ACCOUNT));
				}
				// The cancel row has no icon (0) and a null type, so the click listener can tell
				// it apart from the real login choices.
				loginItems.add(new LoginTypeItem(R.string.com_kakao_account_cancel, Integer.valueOf(0), null));
				LoginTypeItem[] itemArray = loginItems.toArray(new LoginTypeItem[loginItems.size()]);
				LoginTypeAdapter loginAdapter = new LoginTypeAdapter(activity, activity, itemArray, itemArray, loginItems);
				new AlertDialog.Builder(activity).setAdapter(loginAdapter, new LoginTypeClickListener(activity, itemArray)).create().show();
			}
		}
	}
	
}
