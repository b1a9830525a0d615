/*
 * A layout view that lists the user's product Q&A articles, filtered by a period spinner, and
 * opens the comment thread of one article at a time inside the same list. Article and comment
 * fetches go through ApiWizard. Each fetch or delete cancels everything in pendingRequests and
 * registers its own request, so article and comment loads never overlap. The adapter tracks which
 * article row is expanded, and the comment rows sit directly after it, so row positions shift by
 * the comment count while an article is open. Static helpers that take the view give other classes
 * in the package access to loading, deleting, index lookups and counter resets. onCommentAdded
 * inserts a reply written on the reply screen at the position recorded when that screen was
 * opened.
 */
package com.renrito.mypage.qna;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.DealClickTracker;
import com.renrito.manager.LoginManager;
import com.renrito.mypage.common.MyPageListLayout;
import com.renrito.mypage.common.MyPageListListener;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.qna.QnaArticles;
import com.renrito.network.api.data.qna.QnaArticlesData;
import com.renrito.network.api.data.qna.QnaComments;
import com.renrito.network.api.data.qna.QnaCommentsData;
import com.renrito.network.api.data.qna.QnaWrite;
import com.renrito.today.Act_Reply;

import java.util.ArrayList;

public class MyPageQna extends LinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener, MyPageListListener {
    MyPageListLayout listLayout;
    MyPageQnaAdapter adapter;
    QnaArticles articles;
    QnaComments comments;
    /**
     * Offset of the next article page: the current page's offset plus its limit.
     */
    int nextArticleOffset;
    /**
     * Index of the last loaded comment, used as the offset when more comments are requested.
     */
    int lastCommentIndex;
    private int selectedPosition;
    private int periodMonths;
    private Spinner periodSpinner;
    AlertDialog alertDialog;
    private final int filterAll = 0;
    private final int filterOne = 1;
    private final int filterTwo = 2;
    /**
     * Spinner positions 0 to 3 map in onItemSelected to 1, 3, 6 and 0 months, where 0 is the last
     * label.
     */
    final String[] periodLabels = new String[]{"1개월", "3개월", "6개월", "전체"};
    /**
     * Set to the clicked row when a delete is pressed and reset to -1 by resetExpandedPosition;
     * this is separate from the adapter's expanded position.
     */
    int expandedPosition = -1;
    /**
     * Index within the comment list of the comment being replied to; onCommentAdded inserts the
     * new reply right after it.
     */
    private Integer replyPosition = Integer.valueOf(-1);
    int commentPage = 0;
    int articlePage = 0;
    /**
     * Requests not yet finished; cancelRequests cancels and empties them before each new request.
     */
    ArrayList<CancelHolder> pendingRequests = new ArrayList();
    Context context;

    static void requestComments(MyPageQna qna, int articleId, int dealId, int offset) {
        qna.loadComments(articleId, dealId, offset);
    }

    /**
     * Passes the article and comment lists together with their paging data to the adapter.
     */
    static void updateAdapter(MyPageQna qna, QnaArticles articles, QnaComments comments) {
        qna.adapter.setData(articles.getQnaArticleData(), comments.getData());
        qna.adapter.setPages(articles.getPage(), comments.getPage());
    }

    /**
     * Shows progress and cancels pending requests before sending the delete, and hands the comment
     * id to the callback.
     */
    static void deleteComment(MyPageQna qna, Integer commentId) {
        qna.listLayout.showProgress(true);
        qna.cancelRequests();
        CancelHolder request = ApiWizard.getIntance().getApiQna().getQnaDelete(qna.context, commentId, new QnaDeleteCallback(qna, commentId));
        qna.pendingRequests.add(request);
    }

    static void requestArticles(MyPageQna qna, boolean progress, int offset, boolean clearCache) {
        qna.loadArticles(progress, offset, clearCache);
    }

    /**
     * Linear scan that returns the index of the first comment with the id, or -1 when there is no
     * match or the list is null or empty.
     */
    static int findCommentIndex(MyPageQna qna, int commentId) {
        if (qna.comments != null && qna.comments.getData() != null && qna.comments.getData().size() > 0) {
            int size = qna.comments.getData().size();
            for (int index = 0; index < size; index++) {
                if (((QnaCommentsData) qna.comments.getData().get(index)).getCommentId() == commentId) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Same scan over the articles, returning -1 when there is no match.
     */
    static int findArticleIndex(MyPageQna qna, int articleId) {
        if (qna.articles != null && qna.articles.getQnaArticleData() != null && qna.articles.getQnaArticleData().size() > 0) {
            int size = qna.articles.getQnaArticleData().size();
            for (int index = 0; index < size; index++) {
                if (((QnaArticlesData) qna.articles.getQnaArticleData().get(index)).getArticleId() == articleId) {
                    return index;
                }
            }
        }
        return -1;
    }

    /**
     * Each reset helper returns the value it stored, so callers can use it inline.
     */
    static int resetArticlePage(MyPageQna qna) {
        qna.articlePage = 0;
        return 0;
    }

    // Stores the current time in seconds as the last Q&A check
    static void saveQnaTimeStamp(MyPageQna qna) {
        long seconds = System.currentTimeMillis() / 1000L;
        LoginManager.putInt(qna.context, "TimeStampQna", (int) seconds);
    }

    static int resetCommentPage(MyPageQna qna) {
        qna.commentPage = 0;
        return 0;
    }

    static int resetExpandedPosition(MyPageQna qna) {
        qna.expandedPosition = -1;
        return -1;
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    /**
     * The page counters are set before initView runs.
     */
    public MyPageQna(Context context, int cpage, int apage) {
        super(context);
        this.commentPage = cpage;
        this.articlePage = apage;
        this.context = context;
        initView();
    }

    public MyPageQna(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Inflates the layout into this view, starts with a one-month period to match spinner position
     * 0, and registers this view as the listener of both the adapter and the list layout.
     */
    private void initView() {
        inflate(this.context, R.layout.mypage_qna_layout, this);
        this.listLayout = (MyPageListLayout) findViewById(R.id.ll_list);
        this.periodSpinner = (Spinner) findViewById(R.id.sp_mypage_qna_period_sort);
        this.nextArticleOffset = 0;
        this.lastCommentIndex = 0;
        this.periodMonths = 1;
        this.adapter = new MyPageQnaAdapter(this.context);
        this.adapter.setListener(this);
        this.listLayout.setAdapter(this.adapter);
        this.listLayout.setEmptyViewText("등록된 상품 Q&A가 없습니다.");
        this.listLayout.setOnListListener(this);
        ArrayAdapter<String> aa = new PeriodAdapter(this, this.context, this.periodLabels);
        aa.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        this.periodSpinner.setAdapter(aa);
        this.periodSpinner.setOnItemSelectedListener(this);
    }

    @Override
    public final void reload(boolean progress) {
        loadArticles(progress, 0, true);
    }

    @Override
    public final void loadMore() {
        // For example, a page with offset 20 and limit 20 makes the next request start at 40.
        this.nextArticleOffset = this.adapter.getArticlePage().getOffset() + this.adapter.getArticlePage().getLimit();
        loadArticles(true, this.nextArticleOffset, false);
    }

    @Override
    public final void onArticleClick(int position) {
        this.selectedPosition = position;
        if (this.adapter.getItem(this.selectedPosition) instanceof QnaArticlesData) {
            QnaArticlesData data = (QnaArticlesData) this.adapter.getItem(this.selectedPosition);
            if (this.adapter.getExpandedPosition() < 0) {
                this.adapter.setExpandedPosition(this.selectedPosition);
                loadComments(data.getArticleId(), data.getDealId(), 0);
            } else if (this.adapter.getExpandedPosition() == this.selectedPosition) {
                collapseComments();
            } else if (this.adapter.getExpandedPosition() > this.selectedPosition) {
                this.comments.getData().clear();
                this.adapter.setExpandedPosition(this.selectedPosition);
                this.adapter.notifyDataSetChanged();
                loadComments(data.getArticleId(), data.getDealId(), 0);
            } else {
                // The comments of the expanded article sit above the clicked row
                this.adapter.setExpandedPosition(this.selectedPosition - this.comments.getData().size());
                this.comments.getData().clear();
                this.adapter.notifyDataSetChanged();
                loadComments(data.getArticleId(), data.getDealId(), 0);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (CommonUtils.isClickAllowed()) {
            switch (v.getId()) {
                case R.id.bt_qna_delete:
                    // A delete needs a position tag. The confirm dialog is shown only when a
                    // comment id tag is also present.
                    if (v.getTag(R.id.qna_list_position) != null) {
                        this.selectedPosition = Integer.parseInt(v.getTag(R.id.qna_list_position).toString());
                        this.expandedPosition = this.selectedPosition;
                        if (v.getTag(R.id.qna_comment_id) != null) {
                            CommonUtils.createConfirmDialog(this.context, "정말로 삭제하시겠습니까?", new DeleteConfirmListener(this, v), new DeleteCancelListener(this)).show();
                            return;
                        }
                        return;
                    }
                    return;
                case R.id.bt_qna_reply:
                    if (v.getTag(R.id.qna_deal_id) != null && v.getTag(R.id.qna_comment_id) != null) {
                        int itemIndex = this.adapter.getExpandedPosition();
                        QnaArticlesData qnaData = (QnaArticlesData) this.adapter.getItem(itemIndex);
                        if (qnaData != null) {
                            int replyStatus = qnaData.getWriteStatus();
                            // A write status of 0 allows a reply. The reply position is the
                            // clicked row minus the expanded article row minus one; for example,
                            // article at 3 and clicked row 6 give comment index 2. The reply
                            // screen is started for result with request code 1001.
                            if (replyStatus == 0) {
                                this.replyPosition = Integer.valueOf((((Integer) v.getTag(R.id.qna_list_position)).intValue() - this.adapter.getExpandedPosition()) - 1);
                                Intent it = new Intent(this.context, Act_Reply.class);
                                it.setFlags(131072);
                                it.putExtra("mode", "reply");
                                it.putExtra("deal_id", String.valueOf(v.getTag(R.id.qna_deal_id)));
                                it.putExtra("no", String.valueOf(v.getTag(R.id.qna_comment_id)));
                                it.putExtra("reply_type", "mypage_qna");
                                ((Activity) this.context).startActivityForResult(it, 1001);
                                CommonUtils.overrideTransition(this.context, 1);
                                return;
                            }
                            // Any other status shows a confirm dialog instead; status 1 and all
                            // other values get different messages.
                            CommonUtils.createConfirmDialog(this.context, replyStatus == 1 ? '판' + "매 종료된 상품입니다.\n구매 및 사용관련 문의는 \"1:1 문의\"에서 해주세요.\n\n(확인 버튼을 누르시면 \"1:1 문의\"로 이동합니다.)" : '판' + "매 중단된 상품입니다.\n구매 및 사용관련 문의는 \"1:1 문의\"에서 해주세요.\n\n(확인 버튼을 누르시면 \"1:1 문의\"로 이동합니다.)", new ReplyConfirmListener(this), new ReplyCancelListener(this)).show();
                            return;
                        }
                        return;
                    }
                    return;
                case R.id.ll_mypage_more:
                    int articleId = this.comments.getArticleId();
                    int dealId = ((Integer) v.getTag(R.id.qna_deal_id)).intValue();
                    // For example, with 10 loaded comments the request uses offset 9.
                    this.lastCommentIndex = this.comments.getData().size() - 1;
                    loadComments(articleId, dealId, this.lastCommentIndex);
                    return;
                case R.id.ll_qna_detail:
                    if (v.getTag(R.id.qna_deal_id) != null) {
                        DealClickTracker.openDeal(this.context, String.valueOf(v.getTag(R.id.qna_deal_id)));
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        switch (position) {
            case 0:
                this.periodMonths = 1;
                break;
            case 1:
                this.periodMonths = 3;
                break;
            case 2:
                this.periodMonths = 6;
                break;
            case 3:
                this.periodMonths = 0;
                break;
        }
        loadArticles(true, 0, true);
    }

    /**
     * Clears the comments and resets the expanded position in both the adapter and the list
     * layout; comments must already be loaded.
     */
    private void collapseComments() {
        this.comments.getData().clear();
        this.adapter.setExpandedPosition(-1);
        this.listLayout.setExpandedPosition(-1);
    }

    /**
     * With clearCache set, the list is reset and scrolled to the top, the thread is closed, and
     * the stored article and comment data are removed. The offset argument is then forced to 0, so
     * the first page is fetched again.
     */
    private void loadArticles(boolean progress, int offset, boolean clearCache) {
        if (clearCache) {
            this.listLayout.reset();
            this.listLayout.setSelection(0);
            this.adapter.setExpandedPosition(-1);
            this.nextArticleOffset = 0;
            ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove("qna_article_list_data");
            ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove("qna_comment_list_data");
            this.adapter.notifyDataSetChanged();
            offset = 0;
        }
        this.listLayout.showProgress(progress);
        cancelRequests();
        CancelHolder request = ApiWizard.getIntance().getApiQna().getQnaArticleList(this.context, "qna_article_list_data", this.periodMonths, offset, new QnaArticleCallback(this, progress, offset, clearCache));
        this.pendingRequests.add(request);
    }

    /**
     * Also cancels any pending article request, because both kinds of request share
     * pendingRequests.
     */
    private void loadComments(int articleId, int dealId, int offset) {
        this.listLayout.showProgress(true);
        cancelRequests();
        CancelHolder request = ApiWizard.getIntance().getApiQna().getQnaCommentList(this.context, "qna_comment_list_data", articleId, offset, new QnaCommentCallback(this, articleId, dealId));
        this.pendingRequests.add(request);
    }

    /**
     * The reply stored under the write key is inserted after the replied comment only when
     * replyPosition is below the comment count; for example, position 2 inserts at 3. The expanded
     * article's comment count is raised by one either way.
     */
    public final void onCommentAdded() {
        if (this.comments != null) {
            if (this.replyPosition.intValue() < this.comments.getData().size()) {
                this.comments.getData().add(this.replyPosition.intValue() + 1, ((QnaWrite) ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData("qna_write_old_key")).getData());
            }
            int articleLPosition = this.adapter.getExpandedPosition();
            int replyCount = ((QnaArticlesData) this.articles.getQnaArticleData().get(articleLPosition)).getCommentCount();
            ((QnaArticlesData) this.articles.getQnaArticleData().get(articleLPosition)).setCommentCount(replyCount + 1);
        }
        this.adapter.notifyDataSetChanged();
    }

    /**
     * Tells the caller whether an open thread was closed.
     */
    public final boolean collapseIfExpanded() {
        if (this.adapter.getExpandedPosition() >= 0) {
            collapseComments();
            return true;
        }
        return false;
    }

    /**
     * Cancels each registered request and then empties the list.
     */
    final void cancelRequests() {
        for (int i = 0; i < this.pendingRequests.size(); i++) {
            ApiWizard.getIntance().cancelNetwork((CancelHolder) this.pendingRequests.get(i));
        }
        this.pendingRequests.clear();
    }
}
