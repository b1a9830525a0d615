/*
 * Shows a form for reporting a review: a list of reasons built from a Declaration, a free-text
 * box, OK and Cancel buttons, a loading bar and slide animations. setDeclaration stores the review
 * sequence, action link and dialogs, and fills the title, subtitle, hint and one row per reason.
 * It then makes the view visible, slides it up and brings it to the front. requestReport sends the
 * chosen reason index and the typed text through the stored action link. The listener objects for
 * the buttons, rows, text box and global layout all receive this view.
 */
package com.renrito.today.review.report;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.customerreview.ActionLinkList;
import com.renrito.network.api.data.customerreview.DialogList;
import com.renrito.network.api.data.customerreview.detail.Declaration;
import com.renrito.view.CommonTitleView;

import java.util.List;

public class ReviewReportView extends RelativeLayout {

    @Bind(R.id.detail_tv_review_report_notice)
    TextView detail_tv_review_report_notice;
    @Bind(R.id.detail_ll_review_report_item)
    LinearLayout detail_ll_review_report_item;
    @Bind(R.id.detail_et_report_contents)
    EditText detail_et_report_contents;
    @Bind(R.id.detail_bt_report_cancel)
    Button detail_bt_report_cancel;
    @Bind(R.id.detail_bt_report_ok)
    Button detail_bt_report_ok;
    @Bind(R.id.commonTitleView)
    CommonTitleView commonTitleView;

    // 페이지 블러
    @Bind(R.id.iv_title_bg)
    ImageView iv_title_bg;
    @Bind(R.id.detail_pb_review_loading)
    ProgressBar detail_pb_review_loading;

    @Bind(R.id.scrollView)
    ScrollView scrollView;
    @Bind(R.id.ll_sv_bg)
    LinearLayout ll_sv_bg;
    @Bind(R.id.ll_bt_bg)
    LinearLayout ll_bt_bg;
    @Bind(R.id.vw_scroll_dummy)
    View vw_scroll_dummy;

    List<DialogList> dialogs;
    ActionLinkList actionLink;
    Declaration declaration;
    Long reviewSeq;
    /**
     * -1 means no reason is chosen. setDeclaration resets it to -1 for each new report.
     */
    int selectedIndex = -1;

    AlertDialog dialog;

    /**
     * 신고 요청
     *
     * @param view
     */
    static void requestReport(ReviewReportView view) {
        // Without an action link, no request is sent and the loading bar is left as it was.
        // Otherwise selectedIndex is sent as it stands, so -1 goes out when no reason was picked.
        if (view.actionLink != null) {
            view.showLoading(true);
            String contents = view.detail_et_report_contents.getText().toString();
            String linkUri = view.actionLink.getLinkUri();
            String method = view.actionLink.getMethod();
            ApiWizard.getIntance().getApiReviewReport().getDetailReviewReport(view.getContext(), linkUri, method,
                    view.reviewSeq, view.selectedIndex, contents, new ReportRequestCallback(view));
        }
    }

    /**
     * 신고 사유 선택 해제
     *
     * @param view
     */
    static void clearReportItems(ReviewReportView view) {
        // Resets every reason row to the unchecked icon and to the default text and background
        // colors. It assumes each child is a LinearLayout inflated by setDeclaration with the
        // check, text and container ids.
        if (view.detail_ll_review_report_item != null && view.detail_ll_review_report_item.getChildCount() > 0) {
            for (int i = 0; i < view.detail_ll_review_report_item.getChildCount(); i++) {
                LinearLayout item = (LinearLayout) view.detail_ll_review_report_item.getChildAt(i);
                if (item != null) {
                    ((ImageView) ButterKnife.findById(item, R.id.detail_iv_report_check))
                            .setImageResource(R.drawable.icon_check_off);
                    ((TextView) ButterKnife.findById(item, R.id.detail_iv_report_text))
                            .setTextColor(Color.parseColor("#333333"));
                    ((LinearLayout) ButterKnife.findById(item, R.id.detail_ll_report_container))
                            .setBackgroundColor(Color.parseColor("#f0f6fb"));
                }
            }
        }
    }

    /**
     * Both constructors inflate first and then attach listeners, because bindListeners uses the
     * fields that inflateLayout binds.
     */
    public ReviewReportView(Context context) {
        super(context);

        inflateLayout();
        bindListeners();
    }

    public ReviewReportView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflateLayout();
        bindListeners();
    }

    private void inflateLayout() {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.detail_review_report, this);

        // In the layout editor nothing is bound and the animations stay null, which is why
        // bindListeners returns early there.
        if (!isInEditMode()) {
            ButterKnife.bind(this, this);

            slideUpAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.push_up_in);
            slideDownAnimation = AnimationUtils.loadAnimation(
                    getContext(), R.anim.push_up_out);
        }
    }

    private void bindListeners() {
        if (isInEditMode()) {
            return;
        }

        // 터치 이벤트 Drop
        iv_title_bg.setOnClickListener(null);

        // 확인
        detail_bt_report_ok.setOnClickListener(new ReportOkClickListener(this));

        // 취소
        detail_bt_report_cancel.setOnClickListener(new ReportCancelClickListener(this));

        detail_et_report_contents.setOnTouchListener(new ContentsTouchListener(this));
        detail_et_report_contents.addTextChangedListener(new ContentsTextWatcher(this));

        // Kept in a field so that getLayoutListener returns the same object that is registered on
        // the tree observer.
        layoutListener = new ReportLayoutListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    // 신고사유 입력 Animation
    private Animation slideUpAnimation;
    private Animation slideDownAnimation;

    /**
     * Animation
     *
     * @param view
     * @param aniId
     */
    public final void animateView(ReviewReportView view, int aniId) {
        // aniId 0 slides the given view up. Any other value hides the keyboard first and then
        // slides it down. In both cases the loading bar is hidden right after the animation
        // starts.
        if (aniId == 0) {
            slideUpAnimation.setAnimationListener(new SlideUpAnimationListener(this, view));
            view.startAnimation(slideUpAnimation);
        } else {
            //키패드 비활성화
            CommonUtils.hideKeyboard(getContext(), detail_et_report_contents);
            slideDownAnimation.setAnimationListener(new SlideDownAnimationListener(this, view));
            view.startAnimation(slideDownAnimation);
        }

        // 로딩바를 지운다
        showLoading(false);
    }

    /**
     * 신고사유 정책을 가져와서 뷰안에 뿌려준다
     *
     * @param report
     * @param reviewSeq
     * @param actionLink
     * @param dialogList
     */
    public void setDeclaration(Declaration report, Long reviewSeq, ActionLinkList actionLink, List<DialogList> dialogList) {
        // Each call starts a fresh report, with no reason selected and an empty text box.
        selectedIndex = -1;
        detail_et_report_contents.setText("");

        this.actionLink = actionLink;
        this.declaration = report;
        this.reviewSeq = reviewSeq;
        this.dialogs = dialogList;

        // Title, subtitle and hint are replaced only by non-empty values, so an empty value keeps
        // the text from the previous report.
        if (null != report) {
            if (!TextUtils.isEmpty(report.getTitle())) {
                //타이틀
                commonTitleView.setTitleText(report.getTitle());
            }

            if (!TextUtils.isEmpty(report.getSubTitle())) {
                //서브타이틀
                detail_tv_review_report_notice.setText(report.getSubTitle());
            }

            if (!TextUtils.isEmpty(report.getDefaultText())) {
                //힌트
                detail_et_report_contents.setHint(report.getDefaultText());
            }
        }

        // Old reason rows are removed before new ones are added, so repeated calls do not stack
        // rows.
        if (null != detail_ll_review_report_item && detail_ll_review_report_item.getChildCount() > 0) {
            detail_ll_review_report_item.removeAllViews();
        }

        // 신고 사유 리스트 표시
        if (null != report && report.getReportTypes() != null && report.getReportTypes().size() > 0) {

            LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Example: three report types give three rows in order. Each row is tagged with its
            // report type code and gets a click listener holding that row's check icon, container
            // and text.
            for (int i = 0; i < report.getReportTypes().size(); i++) {
                LinearLayout layout = (LinearLayout) inflater.inflate(R.layout.view_detail_review_report_item, null);
                TextView text = (TextView) ButterKnife.findById(layout, R.id.detail_iv_report_text);
                final ImageView check = (ImageView) ButterKnife.findById(layout, R.id.detail_iv_report_check);
                final LinearLayout container = (LinearLayout) ButterKnife.findById(layout, R.id.detail_ll_report_container);

                Declaration.ReportTypes types = (Declaration.ReportTypes) report.getReportTypes().get(i);

                text.setText("" + types.getContent());

                layout.setTag(types.getReportTypeCd());
                layout.setOnClickListener(new ReportItemClickListener(this, check, container, text));

                detail_ll_review_report_item.addView(layout);
            }
        }

        // 신고 Layout Show
        setVisibility(View.VISIBLE);

        // 신고사유 입력 Show
        animateView(this, 0);

        // 가장 최상위로 이동
        bringToFront();
    }

    public final void showLoading(boolean show) {
        if (show) {
            detail_pb_review_loading.setVisibility(VISIBLE);
        } else {
            detail_pb_review_loading.setVisibility(GONE);
        }
    }

    /**
     * Created in bindListeners and registered on this view's tree observer. It stays null in the
     * layout editor.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public final ViewTreeObserver.OnGlobalLayoutListener getLayoutListener() {
        return this.layoutListener;
    }
}
