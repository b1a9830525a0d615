/*
 * Shows a deal's customer reviews in a RecyclerView with pull-to-refresh, a scroll-to-top button
 * and a loading bar, and starts the network calls behind them. A list request first stores the
 * deal code, link key and page count. bindReviewList then turns a response into the shared items
 * list: a header, review rows, a footer or an empty marker, followed by an adapter update. Action
 * links and dialog texts are looked up by numeric code in reviewList, so the detail and
 * delete-confirm actions return early until reviewList holds data. Delete and detail requests are
 * tracked in pendingRequests, so each new one cancels those still open.
 */
package com.renrito.today.review;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.DialogCode;
import com.renrito.network.api.data.customerreview.DialogList;
import com.renrito.network.api.data.customerreview.Paging;
import com.renrito.network.api.data.customerreview.detail.Declaration;
import com.renrito.network.api.data.customerreview.detail.DetailReviewList;
import com.renrito.network.api.data.customerreview.detail.ListItem;
import com.renrito.network.api.data.customerreview.detail.SatisfactionInfo;
import com.renrito.network.api.data.deal.CustomerReview;

import java.util.ArrayList;
import java.util.List;

public class ReviewView extends RelativeLayout {

    /**
     * Bound by ReviewView$$ViewBinder when ButterKnife.bind runs in the constructor. The same
     * binder sets these five fields back to null on unbind.
     */
    @Bind(R.id.detail_rv_review)
    RecyclerView detail_rv_review;
    @Bind(R.id.detail_refreshLayout)
    SwipeRefreshLayout detail_refreshLayout;
    @Bind(R.id.detail_ib_top)
    ImageButton detail_ib_top;
    // 딤처리
    @Bind(R.id.iv_title_bg)
    ImageView iv_title_bg;

    @Bind(R.id.detail_pb_review_loading)
    ProgressBar detail_pb_review_loading;

    /**
     * Storage key passed to the detail request. clearSnsInfo removes the entry under the same
     * literal key, so the two strings must stay identical.
     */
    private final String snsInfoStorageKey = "API_DATA_STORAGE_KEY_DETAIL_SNSINFO";

    ReviewAdapter adapter;
    LinearLayoutManager layoutManager;
    /**
     * Row model passed to the adapter in the constructor. bindReviewList and resetList edit it in
     * place and then call c on the adapter.
     */
    List<ReviewDataItem> items = new ArrayList<ReviewDataItem>();
    CustomerReview customerReview;
    ReviewEventListener eventListener;

    /**
     * Last loaded list response. The action-link and dialog lookups below read from it.
     */
    DetailReviewList reviewList;
    Declaration declaration;
    Paging paging;

    /**
     * Set by requestReviewListPage and copied into the satisfaction header by bindReviewList, so a
     * header built later carries the values of the most recent request.
     */
    String dealCode = "";
    String linkKey = "";
    int pageCount = 0;

    private int page = 1;

    boolean loading = false;
    /**
     * Copied onto each review ListItem when bindReviewList adds it, so it must be set before the
     * list is bound.
     */
    boolean isAdult = false;

    // 미종료 요청 목록
    protected ArrayList<CancelHolder> pendingRequests = new ArrayList<CancelHolder>();

    /**
     * 초기화
     * @param context
     * @param attrs
     */
    public ReviewView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_review, this);

        // In the layout editor, ButterKnife binding and animation loading are skipped, so the
        // bound fields and the two animations stay null there.
        if(!isInEditMode()) {
            ButterKnife.bind(this, this);

            slideInAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.anim_right_to_center);
            slideOutAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.anim_center_to_right);
        }

        // adapter is always null at this point in a new instance, so the RecyclerView setup below
        // runs once per view.
        if(null == adapter) {
            adapter = new ReviewAdapter(getContext(), items);
            adapter.setOnItemEventListener(new ReviewItemEventListener(this));

            detail_rv_review.c();
            detail_rv_review.addOnScrollListener(new ReviewScrollListener(this));
            detail_rv_review.setHasFixedSize(true);
            detail_rv_review.setAdapter(adapter);
            detail_rv_review.setItemAnimator(new DefaultItemAnimator());

            layoutManager = new LinearLayoutManager(getContext());
            detail_rv_review.setLayoutManager(layoutManager);
        }

        detail_refreshLayout.setColorSchemeResources(R.color.red);
        detail_refreshLayout.setOnRefreshListener(new ReviewRefreshListener(this));

        // 딤처리
        iv_title_bg.setOnClickListener(null);
        detail_ib_top.setOnClickListener(new TopButtonClickListener(this));
    }

    /**
     * Removes the entry under the SNS storage key from main storage, but only when one is present.
     * Being static, it can be called without a ReviewView instance.
     */
    public static void clearSnsInfo(){
        //sns 데이터 삭제 Key
        if (ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(
                "API_DATA_STORAGE_KEY_DETAIL_SNSINFO") != null)
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(
                    "API_DATA_STORAGE_KEY_DETAIL_SNSINFO");
    }

    /**
     * CS 목록 요청
     * @param dealCode
     * @param customerReviewType
     * @param reviewSequence
     * @param linkKey
     * @param pageCount
     */
    public final void requestReviewList(String dealCode, String customerReviewType, long reviewSequence,
                                        String linkKey, int pageCount, boolean isRefresh) {

        // Plain list load: always passes isNextPage as false.
        requestReviewListPage(dealCode, customerReviewType, reviewSequence, linkKey, pageCount, isRefresh, false);
    }

    /**
     * @param dealCode
     * @param customerReviewType
     * @param reviewSequence
     * @param linkKey
     * @param pageCount
     * @param isRefresh
     */
    public final void requestReviewListPage(String dealCode, String customerReviewType, long reviewSequence,
                                            String linkKey, int pageCount, boolean isRefresh, final boolean isNextPage) {

        // Stored before the request is sent, so getLinkKey, getPageCount and the header built in
        // bindReviewList see this request's values even while it is in flight.
        this.dealCode = dealCode;
        this.linkKey = linkKey;
        this.pageCount = pageCount;

        // During a pull-to-refresh the SwipeRefreshLayout shows its own spinner, so the center
        // loading bar is shown only for other loads.
        if(!isRefresh)
            showLoading(true);

        // The callback receives isRefresh and isNextPage. The returned value is not added to
        // pendingRequests, so cancelRequests does not cancel this request. The -1 argument is the
        // same on every call.
        ApiWizard.getIntance().getApiDetailReviewList().getDetailReviewList(getContext(), customerReviewType, dealCode, reviewSequence,
                linkKey, -1, pageCount, new ReviewListCallback(this, isRefresh, isNextPage));
    }

    /**
     * 목록 데이터 반영
     *
     * @param list
     * @param append false 이면 목록을 비우고 헤더부터 다시 채운다
     */
    static void bindReviewList(ReviewView view, DetailReviewList list, boolean append) {
        // When the response or its data is null, nothing is added, but the adapter is still told
        // to update at the end.
        if (list != null && list.getData() != null) {
            SatisfactionInfo satisfactionInfo = list.getData().getSatisfactionInfo();

            // With append false the list is emptied first, so a first page or refresh never mixes
            // with older rows.
            if (!append) {
                view.items.clear();
                view.adapter.c();

                // 만족도 헤더
                if (satisfactionInfo != null) {
                    // View type 0 is the satisfaction header. It is added only when
                    // satisfactionInfo exists, and it carries the stored linkKey and pageCount,
                    // the photo total and, when present, the sorting.
                    ReviewDataItem header = new ReviewDataItem();
                    header.setViewType(0);
                    header.setSatisfactionInfo(satisfactionInfo);
                    header.setLinkKey(view.linkKey);
                    header.setPageCount(view.pageCount);
                    header.setPhotoTotalCount(list.getData().getPhotoTotalCount());
                    if (list.getData().getReviewList() != null && list.getData().getReviewList().getSorting() != null) {
                        header.setSorting(list.getData().getReviewList().getSorting());
                    }
                    view.items.add(header);
                }
            }

            // Example: a first page with satisfaction info, three reviews and an empty next URL
            // yields a header, three type 1 rows and a type 3 footer, five items in all. The same
            // page with append true adds only the four rows after the existing ones.
            if (list.getData().getReviewList() != null) {
                if (list.getData().getReviewList().getList() != null
                        && list.getData().getReviewList().getList().size() > 0) {
                    for (int i = 0; i < list.getData().getReviewList().getList().size(); i++) {
                        ReviewDataItem dataItem = new ReviewDataItem();
                        ((ListItem) list.getData().getReviewList().getList().get(i)).setIsAdult(view.isAdult);
                        dataItem.setData((ListItem) list.getData().getReviewList().getList().get(i));
                        dataItem.setViewType(1);
                        dataItem.setUseSnsShare(list.getData().getUseSnsShare());
                        view.items.add(dataItem);
                    }

                    // 다음 페이지 없음
                    if (TextUtils.isEmpty(view.paging.getNextUrl())) {
                        ReviewDataItem footer = new ReviewDataItem();
                        footer.setViewType(3);
                        view.items.add(footer);
                    }
                } else {
                    // 빈 목록
                    ReviewDataItem empty = new ReviewDataItem();
                    // View type 2 marks an empty result. It is added only when the review list
                    // object exists but holds no entries, and this applies to an appended page as
                    // well.
                    empty.setViewType(2);
                    view.items.add(empty);
                }
            }
        }

        // Runs on every call, including when the response was null.
        view.adapter.c();
    }

    /**
     * Passes link code 100404 to the adapter only when that link exists with a non-empty URI and
     * the adapter is set. Otherwise nothing happens.
     */
    static void openActionLink(ReviewView view) {
        if (view.reviewList != null && view.reviewList.getData() != null) {
            ActionLinkList action = CommonUtils.findActionLink(
                    (ArrayList<ActionLinkList>) view.reviewList.getData().getActionLinkList(), 100404);
            if (action != null && !TextUtils.isEmpty(action.getLinkUri()) && view.adapter != null) {
                view.adapter.requestActionLink(action.getLinkUri(), action.getMethod());
            }
        }
    }

    static void showReviewDialog(ReviewView view) {
        // reviewList and its data are used without null checks here, so call this only after a
        // list has loaded. Dialog code 100401 is shown with a ReviewDialogListener.
        DialogList dialogList = CommonUtils.findDialogList(
                (ArrayList<DialogList>) view.reviewList.getData().getDialogList(), 100401);
        DialogCode.showDialogMessage(view.getContext(), dialogList, new ReviewDialogListener(view));
    }

    /**
     * Empties the rows, updates the adapter, sets page back to 1 and clears the loading flag.
     */
    public final void resetList() {
        items.clear();
        adapter.c();

        page = 1;
        loading = false;
    }

    /**
     * Loaded once in the constructor and reused, so each animateView call replaces the listener on
     * the shared instance.
     */
    private Animation slideInAnimation;
    private Animation slideOutAnimation;

    public final void animateView(View view, int aniId) {
        // aniId 0 slides the given view in; every other value slides it out.
        if (aniId == 0) {
            slideInAnimation.setAnimationListener(new SlideInAnimationListener(this, view));
            view.startAnimation(slideInAnimation);
        } else {
            slideOutAnimation.setAnimationListener(new SlideOutAnimationListener(this, view));
            view.startAnimation(slideOutAnimation);
        }
    }

    public void setCustomerReview(CustomerReview review) {
        this.customerReview = review;
    }

    public final Declaration getDeclaration() {
        return this.declaration;
    }

    /**
     * CS 삭제
     *
     * @param reviewSequence
     */
    public final void deleteReview2(final Long reviewSequence) {
        new StringBuilder("++ deleteReview() reviewSeq = ").append(reviewSequence);

        // Without loaded list data there is no confirm dialog to look up, so the call ends here.
        if(reviewList == null || reviewList.getData() == null)
            return;

        DialogList dialogList = null;
        if(reviewList != null && reviewList.getData() != null && reviewList.getData().getDialogList() != null)
            dialogList = CommonUtils.findDialogList((ArrayList<DialogList>) reviewList.getData().getDialogList(), 100400);

        // The confirm dialog appears only when dialog code 100400 exists with non-empty content;
        // otherwise no delete is started. It cannot be cancelled by back or an outside touch, so
        // one of its two buttons must close it. The positive button hands reviewSequence to
        // DeleteConfirmClickListener.
        if(null != dialogList && !TextUtils.isEmpty(dialogList.getContent())) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(dialogList.getContent())
                    .setPositiveButton(dialogList.getButton().getPositiveName(), new DeleteConfirmClickListener(this, reviewSequence))
                    .setNegativeButton(dialogList.getButton().getNegativeName(), new DeleteCancelClickListener(this))
                    .setCancelable(false);

            builder.show();
        }
    }

    /**
     * CS 삭제 요청
     *
     * @param view
     * @param reviewSequence
     */
    static void requestDeleteReview(ReviewView view, long reviewSequence) {
        String linkUri = "";
        String method = "";

        // If action 100406 is missing, linkUri and method stay empty strings and are still sent.
        if (view.reviewList != null && view.reviewList.getData() != null) {
            ActionLinkList action = CommonUtils.findActionLink(
                    (ArrayList<ActionLinkList>) view.reviewList.getData().getActionLinkList(), 100406);
            if (action != null) {
                linkUri = action.getLinkUri();
                method = action.getMethod();
            }
        }

        // Open tracked requests are cancelled first, so only this delete stays in pendingRequests.
        // The loading bar is shown before the request starts.
        view.cancelRequests();
        view.showLoading(true);
        view.addRequest(ApiWizard.getIntance().getApiReviewWrittenList().getReviewsDelete(view.getContext(),
                linkUri, method, reviewSequence, new ReviewDeleteCallback(view)));
    }

    /**
     * 요청 추가
     *
     * @param networkRequest
     */
    private void addRequest(CancelHolder networkRequest) {
        pendingRequests.add(networkRequest);
    }

    /**
     * 요청 취소
     */
    final void cancelRequests() {
        // Null entries are skipped, and the clear below removes every entry, so the list is empty
        // after each call.
        for (int i = 0; i < pendingRequests.size(); i++) {
            if (pendingRequests.get(i) != null){
                ApiWizard.getIntance().cancelNetwork(pendingRequests.get(i));
            }
        }

        pendingRequests.clear();
    }

    /**
     * CS 상세 요청
     *
     * @param reviewSequence
     */
    public final void loadReviewDetail(long reviewSequence) {
        String actionLink = "";

        // No loaded list data means there is no detail link, so the method returns without a
        // request.
        if(reviewList != null && reviewList.getData() != null) {
            ActionLinkList action = getActionLink(100410);
            if(null != action)
                actionLink = action.getLinkUri();
        }
        else
            return;

        // When link 100410 is missing or has an empty URI, no request is made. Otherwise the
        // loading bar shows, older tracked requests are cancelled, and this one is tracked
        // together with the SNS storage key.
        if(!TextUtils.isEmpty(actionLink)) {
            showLoading(true);
            cancelRequests();
            addRequest(ApiWizard.getIntance().getApiReviewDetail().getReviewDetail(getContext(), snsInfoStorageKey, actionLink, reviewSequence,
                    new ReviewDetailCallback(this)));
        }
    }

    public final ActionLinkList getActionLink(int code) {
        // Reads reviewList and its data without null checks, so callers must make sure a list has
        // loaded first.
        return CommonUtils.findActionLink((ArrayList<ActionLinkList>) reviewList.getData().getActionLinkList(), code);
    }

    public final void showLoading(boolean show) {
        // GONE rather than INVISIBLE, so the hidden bar takes no layout space.
        if(show) {
            detail_pb_review_loading.setVisibility(VISIBLE);
        }
        else {
            detail_pb_review_loading.setVisibility(GONE);
        }
    }

    public final List<DialogList> getDialogList2() {
        // Returns null when the list, its data or its dialog list is missing.
        if(reviewList != null && reviewList.getData() != null && reviewList.getData().getDialogList() != null)
            return reviewList.getData().getDialogList();

        return null;
    }

    public void setIsAdult(boolean isAdult) { this.isAdult = isAdult; }

    public void setOnEventListener(ReviewEventListener eventListener) {
        this.eventListener = eventListener;
    }

    /**
     * Both getters return the values from the latest requestReviewListPage call, even if that
     * request has not finished.
     */
    public final String getLinkKey() {
        return linkKey;
    }

    public final int getPageCount() {
        return pageCount;
    }
}
