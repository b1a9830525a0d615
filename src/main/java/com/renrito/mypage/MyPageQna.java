/*
 * Shows the user's product Q&A articles as one list with a period filter, and expands one article
 * at a time so that its comments appear as rows directly under it. User actions call loadArticles,
 * loadComments or executeQnaDelete: a spinner choice, a scroll, an item tap, or the delete and
 * reply buttons. All three share one requestTaskId, so each new request cancels a request still
 * running under that id. Every response comes back through onSuccess, which re-reads both lists
 * from DataManager and hands them to the adapter. The adapter's selected position marks the
 * expanded article, so a comment's index is its row minus that position minus one. Article and
 * comment ids given to the constructor are used once, to open that article and scroll to that
 * comment.
 */
package com.renrito.mypage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.net.task.TaskManager;
import com.renrito.R;
import com.renrito.api.CounselApi;
import com.renrito.api.DataManager;
import com.renrito.api.callback.ApiCallback;
import com.renrito.api.model.qna.Article;
import com.renrito.api.model.qna.ArticleList;
import com.renrito.api.model.qna.Comment;
import com.renrito.api.model.qna.CommentList;
import com.renrito.api.model.qna.DeleteResponse;
import com.renrito.api.model.qna.ReplyResponse;
import com.renrito.common.BaseActivity;
import com.renrito.common.CommonUtil;
import com.renrito.common.LinkOpener;
import log.Logger;
import com.renrito.manager.LocalPrefsManager;
import com.renrito.today.Act_Reply;

/**
 * Acts as its own listener for paging, buttons, the spinner and API results, so every callback
 * reads and changes the same fields.
 */
public class MyPageQna extends LinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener, ApiCallback, PagingListener
{

    Context context;
    MyPageListLayout listLayout;
    private Spinner periodSpinner;

    QnaAdapter adapter;

    /**
     * Holds the last tapped or delete-button row. It is separate from the adapter's selected
     * position, which marks the expanded article.
     */
    private int selectedPosition;
    /**
     * Article paging offset. Reset to 0 on a reload, and set to offset plus count before the next
     * page is requested.
     */
    private int scrollPosition;
    /**
     * Months sent with the article request: 1, 3 or 6, or 0 for the fourth spinner entry.
     */
    private int periodFilter;
    private int commentOffset;
	/**
	 * Spinner entries. Their order must match the position switch in onItemSelected.
	 */
	final String[] periodLabels = { "1개월", "3개월", "6개월", "전체" };

    /**
     * Only one task id is kept, so starting any load or delete cancels whichever request it still
     * points at.
     */
    int requestTaskId;

    /**
     * Row whose delete is pending, or -1 when none. Reset after the delete response is handled.
     */
    int deletingPosition = -1;

    /**
     * Index into commentData of the comment being replied to. Set in onClick and read by
     * onReplyAdded.
     */
    private Integer replyPosition = -1;

	private ArticleList articleData; // 질문&답변 목록 ( 리스트 )
    private CommentList commentData; // 1개의 질문&답변 ( 리스트 또는 상세 )
    
    /**
     * Article id to open once an article list arrives. Cleared to 0 after the first lookup, so
     * later reloads do not reopen it.
     */
    private int pendingArticleId = 0;
    /**
     * Comment id to scroll to once that article's comments arrive. Cleared after one use.
     */
    private int pendingCommentId = 0;
    
    public MyPageQna(Context context)
    {
        super(context);
      
        this.context = context;
        initView();
    }
    
    /**
     * Non-zero ids make onSuccess open that article automatically and then scroll to that
     * comment's row.
     */
    public MyPageQna(Context context, int iArticleNo, int iCommentNo)
    {
        super(context);
        
        pendingArticleId = iArticleNo;
        pendingCommentId = iCommentNo;
        
        this.context = context;
        initView();
    }

    private void initView()
    {
        inflate(context, R.layout.mypage_qna_layout, this);

        listLayout = (MyPageListLayout) findViewById(R.id.ll_list);

        periodSpinner = (Spinner) findViewById(R.id.sp_mypage_qna_period_sort);

        scrollPosition = 0;
        commentOffset = 0;
        // Starts at 1 month to match spinner position 0.
        periodFilter = 1;

        adapter = new QnaAdapter(context);
        adapter.setButtonClickListener(this);

        listLayout.setAdapter(adapter);
        listLayout.setEmptyViewText("등록된 상품 Q&A가 없습니다.");
        listLayout.setOnListListener(this);

		ArrayAdapter<String> spinnerAdapter = new PeriodSpinnerAdapter(this, this.context, periodLabels);
		spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        periodSpinner.setAdapter(spinnerAdapter);
        // No load is sent here. The spinner's item-selected callback, which Android also delivers
        // for the initial selection, sends the first article request.
        periodSpinner.setOnItemSelectedListener(this);
        
    }

	/**
	 * Every response first refreshes both lists in the adapter, whichever request finished. The
	 * request-code switch then does the follow-up for that request.
	 */
	@Override
	public final void onSuccess(String szResponse, int nHeaderStatus, int nRequestCode)
    {
        Logger.debug("MyPageQna", "onSuccess result : " + szResponse);
        Logger.debug("MyPageQna", "onSuccess status : " + nHeaderStatus);
        Logger.debug("MyPageQna", "onSuccess reqId  : " + nRequestCode);

        listLayout.setLoading(false);

        // Both data slots are read on each response, so the adapter always gets the current
        // article and comment lists together.
        articleData = (ArticleList) DataManager.getInstance().getData(20102);
        commentData = (CommentList) DataManager.getInstance().getData(20103);

        ArticleList article = articleData;
        CommentList comment = commentData;

        adapter.setData(article.getArticles(), comment.getComments());
        adapter.setPaging(article.getPaging(), comment.getPaging());
        if (adapter.getCount() == 0) {
            listLayout.setEmptyView();
        }

        // A commentOffset of 0 after this line means the first page of comments has just arrived.
        scrollPosition = adapter.getArticlePaging().getOffset();
        commentOffset = adapter.getCommentPaging().getOffset();
        int nPosition = -1;
        int nCommentPosition = -1;

        switch (nRequestCode)
        {
        case 20102:
            Logger.debug("MyPageQna", "onSuccess Articles Data Size : " + articleData.getArticles().size());
            // Stores the fetch time under TimeStampQna as seconds since the epoch, cast to int.
            long currentTime = System.currentTimeMillis()/1000;
			Logger.debug("MyPageMain", "Set TimeStamep TimeStampQna : " + currentTime);
			LocalPrefsManager.putInt(this.context, "TimeStampQna", (int)currentTime);
			
			Logger.trace(">> pushData_c1 = " + pendingArticleId);
            // A pending article id opens that article by simulating a tap on its row. If the id is
            // not in the loaded page, the list only scrolls with -1.
            if(pendingArticleId > 0)
            {
            	nPosition = findArticleIndex(pendingArticleId);
				Logger.trace(">> nPosition = " + nPosition);
				if(nPosition >= 0)
				{
					onItemClick(nPosition);
				}
				else
				{
					listLayout.scrollToDelayed(-1);
				}
				pendingArticleId = 0;
            }
			else
			{
				listLayout.scrollToDelayed(-1);
			}
            break;
        case 20103:
            Logger.debug("MyPageQna", "onSuccess Comment Data Size : " + commentData.getComments().size());
            
            if(pendingCommentId > 0)
            {
				nCommentPosition = findCommentIndex(pendingCommentId);
				Logger.trace(">> nCommentPosition = " + nCommentPosition);
				
				pendingCommentId = 0;
				// The comment's row is the expanded article's row plus one plus its index.
				// Example: article at row 2 and comment index 3 give row 6. An id that is not
				// found gives index -1, which scrolls to the article row itself.
				listLayout.scrollToDelayed(nCommentPosition + adapter.getSelectedPosition() + 1);
            }
			else
			{
	            // The first comment page scrolls to the expanded article. Later pages, loaded by
	            // the more button, pass -1 instead.
	            if (commentOffset == 0) {
	                listLayout.scrollToDelayed(adapter.getSelectedPosition());
	            } else {
	                listLayout.scrollToDelayed(-1);
	            }
			}
            break;
        case 20105:
            int nDelType = ((DeleteResponse) DataManager.getInstance().getData(nRequestCode)).getResult().getType();
            String szMsg = ((DeleteResponse) DataManager.getInstance().getData(nRequestCode)).getResult().getMessage();
            Logger.debug("MyPageQna", "onSuccess Delete Type : " + nDelType);
            Logger.debug("MyPageQna", "onSuccess Delete message : " + szMsg);

            // When the deleted row is the expanded article itself, the whole list reloads from
            // offset 0.
            if (adapter.getSelectedPosition() == deletingPosition) {
                loadArticles(true, 0, true);

            } else if (deletingPosition >= 0) {
                // Handles a deleted comment row. Type 1 removes the comment locally and lowers the
                // article's count by one. Type 2 keeps the row but shows the server message as its
                // content, with status 2.
                switch (nDelType) {
                case 1:
                    int commentCount = articleData.getArticles().get(adapter.getSelectedPosition()).getCommentCount();
                    articleData.getArticles().get(adapter.getSelectedPosition()).setCommentCount(commentCount - 1);
                    // Converts the row to a comment index. Example: expanded article at row 4 and
                    // deleted row 7 give index 2. Removal is skipped when the index falls outside
                    // the comment list.
                    int commnetPosition = deletingPosition - adapter.getSelectedPosition() - 1;
                    if (commnetPosition < commentData.getComments().size() && commnetPosition >= 0) {
                        commentData.getComments().remove(deletingPosition - adapter.getSelectedPosition() - 1);
                    }
                    break;
                case 2:
                    ((Comment) adapter.getItem(deletingPosition)).setContent(szMsg);
                    ((Comment) adapter.getItem(deletingPosition)).setStatus(2);
                    break;
                }
            }

            ((Activity) context).runOnUiThread(new UpdateRunnable(this));

            // Cleared so the next delete response starts with no pending row.
            deletingPosition = -1;
            break;

        }
    }

	/**
	 * Stops the loading indicator and passes the error to the host activity. The context must be a
	 * BaseActivity or the cast throws ClassCastException.
	 */
	@Override
	public final void onError(String szResult, int nHttpStatus, int nRequestCode)
    {
        Logger.debug("MyPageQna", "onError result : " + szResult);
        Logger.debug("MyPageQna", "onError status : " + nHttpStatus);
        Logger.debug("MyPageQna", "onError reqId  : " + nRequestCode);
        Logger.debug("MyPageQna", "onError msg    : "
                + DataManager.getInstance().getData(nRequestCode).getErrorMessage());

        listLayout.setLoading(false);
        ((BaseActivity) context).handleApiError(szResult, nHttpStatus, nRequestCode);
    }

	@Override
	public final void onRefresh(boolean bFooter)
    {
        Logger.debug("MyPageQna", "onRefresh =====");

        // A refresh always restarts at offset 0 and clears the cached lists.
        loadArticles(bFooter, 0, true);
    }

	@Override
	public final void onScroll()
    {
        Logger.debug("MyPageQna", "onScroll =====");

        // The next page starts after the current one. Example: offset 20 with count 20 requests
        // offset 40. bReset false keeps the rows already shown.
        scrollPosition = adapter.getArticlePaging().getOffset() + adapter.getArticlePaging().getCount();
        loadArticles(true, scrollPosition, false);
    }

	@Override
	public final void onItemClick(int nPosition)
    {
        selectedPosition = nPosition;
        // Only article rows react. The article is read before any comments are cleared, so the
        // tapped object is used even after rows shift.
        if (adapter.getItem(selectedPosition) instanceof Article) {
            Article article = (Article) adapter.getItem(selectedPosition);
            // No article is expanded yet, so the tapped one is expanded and its first comment page
            // is requested.
            if (adapter.getSelectedPosition() < 0) {
                adapter.setSelectedPosition(selectedPosition);
                loadComments(article.getArticleId(), article.getDealId(), 0);

            } else if (adapter.getSelectedPosition() == selectedPosition) {
                resetSelection();

            } else if (adapter.getSelectedPosition() > selectedPosition) {
                commentData.getComments().clear();
                adapter.setSelectedPosition(selectedPosition);
                adapter.notifyDataSetChanged();
                loadComments(article.getArticleId(), article.getDealId(), 0);

            } else {
                // The tapped article is below, so its row index counts the inline comments, which
                // are subtracted. Example: article at row 1 with 3 comments, tap on row 6, new
                // selection at row 3.
                adapter.setSelectedPosition(selectedPosition - commentData.getComments().size());
                commentData.getComments().clear();
                adapter.notifyDataSetChanged();
                loadComments(article.getArticleId(), article.getDealId(), 0);
            }
        }
    }

    @Override
    public void onClick(View view)
    {
        // Button taps are handled only while CommonUtil.isClickAllowed() returns true.
        if (CommonUtil.isClickAllowed())
        {
            switch (view.getId())
            {
            case R.id.ll_mypage_more:
            	Logger.trace("case R.id.ll_mypage_more:");
                int nQnaNo = commentData.getQnaNo();
                // The deal id tag is cast to Integer, so it must be stored as an Integer.
                int nDealId = (Integer) view.getTag(R.id.qna_deal_id);
                // The next comment page starts one below the current comment count. Example: 10
                // comments loaded give offset 9.
                commentOffset = commentData.getComments().size() - 1;
                loadComments(nQnaNo, nDealId, commentOffset);
                break;

            case R.id.ll_qna_detail:
                if (view.getTag(R.id.qna_deal_id) != null) {
                    LinkOpener.openDeal(context, String.valueOf(view.getTag(R.id.qna_deal_id)));
                }
                break;

            case R.id.bt_qna_delete:
                if (view.getTag(R.id.qna_list_position) != null) {
                    // The row tag is parsed from its string form, so it must read as a decimal
                    // integer. Both fields are set before the dialog so that the delete response
                    // can find the row.
                    selectedPosition = Integer.parseInt(view.getTag(R.id.qna_list_position).toString());
                    deletingPosition = selectedPosition;
                    if (view.getTag(R.id.qna_comment_id) != null) {
                        String szMsg = "정말로 삭제하시겠습니까?";
                        CommonUtil.createConfirmDialog(context, szMsg, new DeleteConfirmListener(this, view), new DeleteCancelListener(this)).show();
                    }
                }
                break;

            case R.id.bt_qna_reply:
            	Logger.trace(">> case R.id.bt_qna_reply:");
                if (view.getTag(R.id.qna_deal_id) != null && view.getTag(R.id.qna_comment_id) != null) {
                    // 쓰기락 체크
                    int position = adapter.getSelectedPosition();
                    Article article = (Article) adapter.getItem(position);
                    if (article != null) {
                        int nWriting = article.getWritingState();
                        Logger.trace(">> nWriting = " + nWriting);
                        switch (nWriting) {
                        case 0:
                            Intent intent;
                            // Converts the tapped row to a comment index. Example: row 5 under an
                            // article at row 2 gives index 2. onReplyAdded inserts the new reply
                            // after that comment.
                            replyPosition = ((Integer) view.getTag(R.id.qna_list_position)).intValue() - adapter.getSelectedPosition() - 1;
                            intent = new Intent(context, Act_Reply.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            intent.putExtra("mode", "reply");
                            intent.putExtra("deal_id", String.valueOf(view.getTag(R.id.qna_deal_id)));
                            intent.putExtra("no", String.valueOf(view.getTag(R.id.qna_comment_id)));
                            intent.putExtra("reply_type", "mypage_qna");
                            ((Activity) context).startActivityForResult(intent, 1001);
                            CommonUtil.afterStartActivity(context, 1);
                            break;
                        default:
                            String szMsg = "";
                            if(nWriting == 1)
                                szMsg = "판매 종료된 상품입니다.\n구매 및 사용관련 문의는 \"1:1 문의\"에서 해주세요.\n\n(확인 버튼을 누르시면 \"1:1 문의\"로 이동합니다.)";
                            else
                                szMsg = "판매 중단된 상품입니다.\n구매 및 사용관련 문의는 \"1:1 문의\"에서 해주세요.\n\n(확인 버튼을 누르시면 \"1:1 문의\"로 이동합니다.)";
                            
                            CommonUtil.createConfirmDialog(context, szMsg, new ReplyConfirmListener(this), new ReplyCancelListener(this)).show();
                            
                            break;
                        }
                    }
                }

                break;
            default:
                break;
            }
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
    {
        // Maps the spinner position to the months sent as the period filter, then reloads from the
        // start.
        switch (position) {
        case 0:
            periodFilter = 1;
            break;
        case 1:
            periodFilter = 3;
            break;
        case 2:
            periodFilter = 6;
            break;
        case 3:
            periodFilter = 0;
            break;

        }
        loadArticles(true, 0, true);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent)
    {
    }

	
	/**
	 * Linear search that returns the first index with a matching comment id. Returns -1 when there
	 * is no match or the list is null or empty.
	 */
	private int findCommentIndex(int nCommentId)
	{
		Logger.trace("++ getCommentInListData() commentId = " + nCommentId);
		if (commentData != null && commentData.getComments() != null && commentData.getComments().size() > 0) {
			int size = commentData.getComments().size();

			for (int i = 0; i < size; i++) {
				if (commentData.getComments().get(i).getCommentId() == nCommentId)
					return i;
			}
		}
		return -1;
	}
    
	/**
	 * Same search over the article list by article id, also returning -1 when nothing matches.
	 */
	private int findArticleIndex(int nArticleId)
	{
		Logger.trace("++ getPositionInListData() articleId = " + nArticleId);
		if (articleData != null && articleData.getArticles() != null && articleData.getArticles().size() > 0) {

			int size = articleData.getArticles().size();

			for (int i = 0; i < size; i++) {
				if (articleData.getArticles().get(i).getArticleId() == nArticleId)
					return i;
			}
		}
		return -1;
	}

    /**
     * 리스트 선택 초기화
     */
    private void resetSelection()
	{
        // Collapses the expanded article locally; no request is sent.
        commentData.getComments().clear();
        adapter.setSelectedPosition(-1);
        listLayout.scrollToDelayed(-1);
    }

    /**
     * 질문&답변 삭제 요청
     */
    void executeQnaDelete(Integer commentId)
    {
        Logger.info("MyPageQna", "executeQnaDelete");

        listLayout.setLoading(true);

        // Only one task id is tracked, so a running load is cancelled. The delete result is then
        // handled by the DeleteResponse case in onSuccess.
        if (TaskManager.getInstance().isRunning(requestTaskId)) {
            Logger.verbose("MyPageQna", "executeQnaDelete cancelTask=" + requestTaskId);
            TaskManager.getInstance().cancel(requestTaskId);
        }

        requestTaskId = CounselApi.getInstance().deleteComment(context, this, commentId.intValue());
    }

    /**
     * 질문&답변 목록 가져오기
     * 
     * @param bFooter
     *            푸터 진행바를 보여줄지에 대한 여부
     * @param nOffset
     *            RequesetData
     * @param bReset
     *            조회 시작점으로의 리셋 여부
     */
    private void loadArticles(boolean bFooter, int nOffset, boolean bReset)
	{
        Logger.info("MyPageQna", "executeNetQnaArticle");

        // 리셋일때는 페이지 진행바를 감춤
        if (bReset) {
            // A reset hides the footer, jumps to the top and collapses any expansion before the
            // request goes out.
            listLayout.hideFooter();
            listLayout.setSelection(0);
			adapter.setSelectedPosition(-1);
            scrollPosition = 0;
            // The offset is forced to 0 whatever the caller passed.
            nOffset = 0;

            // Both cached lists are emptied, so the adapter shows nothing until the new response
            // fills them.
            DataManager.getInstance().getData(20102).clear();
            DataManager.getInstance().getData(20103).clear();
            adapter.notifyDataSetChanged();
        }

        listLayout.setLoading(bFooter);

        if (TaskManager.getInstance().isRunning(requestTaskId)) {
            Logger.verbose("MyPageQna", "executeNetQnaArticle cancelTask=" + requestTaskId);
            TaskManager.getInstance().cancel(requestTaskId);
        }

        // The period filter is read when the request is sent, so a new spinner choice must be
        // stored before this call.
        requestTaskId = CounselApi.getInstance().requestArticles(context, this, periodFilter, nOffset);
    }

    /**
     * 질문&답변 가져오기
     * 
     * @param nQnaNo
     *            RequesetData
     * @param nDealId
     *            RequesetData
     * @param nOffset
     *            RequesetData
     */
    private void loadComments(int nQnaNo, int nDealId, int nOffset)
    {
        Logger.info("MyPageQna", "executeNetQnaCommentList");

        listLayout.setLoading(true);

        if (TaskManager.getInstance().isRunning(requestTaskId)) {
            Logger.verbose("MyPageQna", "executeNetQnaCommentList cancelTask=" + requestTaskId);
            TaskManager.getInstance().cancel(requestTaskId);
        }

        // Shares the single task id, so tapping another article cancels a pending article or
        // comment request.
        requestTaskId = CounselApi.getInstance().requestComments(context, this, nQnaNo, nDealId, nOffset);
    }

	/**
	 * Runs after the reply screen returns RESULT_OK. It inserts the new reply right after the
	 * comment it answers and raises the expanded article's count. Example: replying to index 2
	 * inserts at index 3.
	 */
	public final void onReplyAdded()
	{
        if (commentData != null) {
            Logger.trace(">> qnaComments.getData().size() = " + commentData.getComments().size());
            Logger.trace(">> nReplyCommentPosition = " + replyPosition);
            // The insert happens only while the target index is below the current list size.
            if (replyPosition < commentData.getComments().size()) {
                Comment qnaComment = ((ReplyResponse) DataManager.getInstance().getData(20104)).getComment();
                commentData.getComments().add(replyPosition + 1, qnaComment);
            }
            int position = adapter.getSelectedPosition();
            // The count comes from the currently expanded article, so it must still be the article
            // the reply started from.
            int iCommentCount = articleData.getArticles().get(position).getCommentCount() + 1;
            articleData.getArticles().get(position).setCommentCount(iCommentCount);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Returns true only when an expanded article was collapsed. This lets the back key collapse it
     * before leaving the screen.
     */
    public final boolean clearSelection()
    {
        if (adapter.getSelectedPosition() >= 0) {
            resetSelection();
            return true;
        } else {
            return false;
        }
    }
}
