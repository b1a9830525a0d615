/*
 * Shows the detail of one purchase review. onCreate reads a title and a detail link from the
 * intent and binds the views, and every onResume, or return from a request with code 1000, fetches
 * the detail through ApiWizard with a BaseViewHolder callback. requestReviewLike reads the detail
 * back from the main data storage under the same storageKey given to that fetch, and sends a like
 * request with a DetailLikeCallback. The activity is registered on the EventBus only between
 * onStart and onStop, and onDestroy removes the stored detail.
 */
package com.renrito.mypage.review;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.analytics.ClickLogger;
import com.renrito.bus.EventBus;
import com.renrito.common.BaseStackActivity;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.mypage.ReviewDetail;
import com.renrito.view.CommonTitleView;
import com.renrito.view.ReviewLikeAnimationView;

public class ReviewDetailActivity extends BaseStackActivity {

    TextView dealName, optionName, reviewerId, date, description;
    ImageView thumbnail;
    View[] starViews;
    LinearLayout likeLayout;
    View likeView;
    TextView likeText;
    LinearLayout likeBalloon;
    FrameLayout likeAnimBg;
    ReviewLikeAnimationView likeAnimationView;

    LinearLayout scrollBg;
    ProgressBar loadingProgress;

    /**
     * Key shared by loadDetail, requestReviewLike and onDestroy, so all three work on the same
     * stored detail.
     */
    private final String storageKey = "API_DATA_STORAGE_KEY_REVIE_DETAIL";
    private final int requestCode = 1000;

    private String link;

    /**
     * Static and given the activity, so it reaches its fields from outside an instance method.
     * Does nothing until a detail with non-null data is in storage under storageKey, so it has no
     * effect before the first load.
     */
    static void requestReviewLike(ReviewDetailActivity activity) {
        Object data = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(activity.storageKey);
        ReviewDetail detail = null;
        if (data instanceof ReviewDetail && ((ReviewDetail) data).getData() != null) {
            detail = (ReviewDetail) data;
        }

        if (detail == null) {
            return;
        }

        activity.loadingProgress.setVisibility(View.VISIBLE);

        String linkUri = "";
        String method = "";
        if (detail.getData().getActionLinkList() != null) {
            // The loop does not break, so if several action links carry code 100502 the last one's
            // URI and method are used.
            for (ActionLinkList actionLink : detail.getData().getActionLinkList()) {
                // action link code used for the like request
                if (actionLink.getCode().intValue() == 100502) {
                    linkUri = actionLink.getLinkUri();
                    method = actionLink.getMethod();
                }
            }
        }

        activity.showLoading();
        // The review sequence is boxed into a Long for the like API, and the call goes through
        // addRequest like the detail load.
        activity.addRequest(ApiWizard.getIntance().getApiReviewLike().getDetailReviewLike(activity, linkUri, method,
                Long.valueOf(detail.getData().getReviewSeq()), new DetailLikeCallback(activity)));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initActivity(savedInstanceState);
        setContentView(R.layout.activity_review_detail);

        Intent intent = getIntent();
        String message;

        // The title comes from the "name" extra and falls back to a fixed default when it is
        // missing or empty.
        message = intent.getStringExtra("name");
        link = intent.getStringExtra("link");

        if (TextUtils.isEmpty(message)) {
            message = "구매후기";
        }

        ((CommonTitleView) findViewById(R.id.common_title_view)).setTitleText(message);

        starViews = new View[] { findViewById(R.id.vw_star_1), findViewById(R.id.vw_star_2), findViewById(R.id.vw_star_3), findViewById(R.id.vw_star_4), findViewById(R.id.vw_star_5) };
        dealName = (TextView) findViewById(R.id.tv_deal_name);
        optionName = (TextView) findViewById(R.id.tv_option_name);
        reviewerId = (TextView) findViewById(R.id.tv_id);
        date = (TextView) findViewById(R.id.tv_date);
        description = (TextView) findViewById(R.id.tv_description);
        thumbnail = (ImageView) findViewById(R.id.iv_thumbnail);

        scrollBg = (LinearLayout) findViewById(R.id.ll_scroll_bg);

        likeLayout = (LinearLayout) findViewById(R.id.ll_like);
        likeView = findViewById(R.id.vw_like);
        likeText = (TextView) findViewById(R.id.tv_like);
        likeBalloon = (LinearLayout) findViewById(R.id.ll_like_balloon);

        likeAnimBg = (FrameLayout) findViewById(R.id.fl_like_anim_bg);
        likeAnimationView = (ReviewLikeAnimationView) findViewById(R.id.review_animview);

        loadingProgress = (ProgressBar) findViewById(R.id.pb_loading);
        // Kept hidden until loadDetail or requestReviewLike starts a request.
        loadingProgress.setVisibility(View.GONE);

        new ClickLogger("예시몰 홈").setAction("구매후기 상세 팝업").send();
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getInstance().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the detail is fetched again each time the user comes back to
        // this screen, not only on first open.
        loadDetail(link);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getInstance().unregister(this);
    }

    private void loadDetail(String link) {
        loadingProgress.setVisibility(View.VISIBLE);
        showLoading();

        // The -1L argument is passed as given; the response goes to a BaseViewHolder bound to this
        // activity.
        addRequest(ApiWizard.getIntance().getApiReviewDetail().getReviewDetail(this, storageKey, link, -1L, new BaseViewHolder(this)));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The parameter shadows the requestCode field; the literal 1000 matches its value. Only
        // that code reloads, and resultCode is not checked, so a cancelled result also triggers a
        // reload.
        switch (requestCode) {
        case 1000:
            loadDetail(link);
            break;
        default:
            return;
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the stored detail with the screen, so a later requestReviewLike finds nothing
        // under this key until a new load.
        Object data = ApiWizard.getIntance().getDataStorageManager().getMainStorage().getData(storageKey);
        if (data != null) {
            ApiWizard.getIntance().getDataStorageManager().getMainStorage().remove(storageKey);
        }
        super.onDestroy();
    }
}
