/*
 * Shows a list of the user's seller questions, where tapping an article expands it in place and
 * loads its replies under it. init builds the view, and each load goes through ApiWizard, which
 * writes the article list and the reply list into a shared category storage under two fixed keys.
 * The response callbacks read both entries back into qnaData and replyData and feed them to
 * QnaListAdapter through setListData. Every new request first cancels the ones tracked in
 * requests, so only the latest load, reply fetch or delete stays in flight. onDestroy cancels
 * requests and removes both stored entries.
 */
package com.renrito.mypage.qna;

import callback.BackPressedListener;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.mypage.common.MyPageListLayout;
import com.renrito.mypage.common.NpTabItem;
import com.renrito.mypage.common.NpTabLayout;
import com.renrito.mypage.common.NpTabLayoutItem;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mypage.Page;
import com.renrito.network.api.data.qna.NpQna;
import com.renrito.network.api.data.qna.NpQnaData;
import com.renrito.network.api.data.qna.NpQnaDelete;
import com.renrito.network.api.data.qna.NpQnaEmptyData;
import com.renrito.network.api.data.qna.NpQnaList;
import com.renrito.network.api.data.qna.NpQnaReply;
import com.renrito.network.api.data.qna.NpQnaReplyData;
import com.renrito.network.api.data.qna.NpQnaReplyList;

import dialog.ReportDialog;

import display.DisplayUtils;

import error.ErrorPopupUtils;

import handler.CartBadgeClickListener;

import helper.AppVersionHelper;

import java.util.ArrayList;

import popup.CustomDialog;

import prefs.PreferenceUtils;

import utils.ActivityAnimUtil;
import utils.NpSearchLog;

public class NpMyPageQna extends LinearLayout implements MyPageListLayout.OnListListener, QnaListAdapter.OnEventListener {
    /**
     * Storage key under which the article list response is kept; BaseResponseCallback and
     * DeleteCallback read it back from the category storage.
     */
    public static final String NP_QNA_ARTICLE_LIST_KEY = "np_qna_article_list_data";
    /**
     * Storage key for the reply list of the currently expanded article; it is removed on clear, on
     * delete success and on destroy.
     */
    public static final String NP_QNA_COMMENT_LIST_KEY = "np_qna_comment_list_data";

    private Context context;
    private MyPageListLayout listLayout;
    private QnaListAdapter adapter;

    /**
     * Filled by BaseResponseCallback.onSuccess from stored data, or an empty NpQnaData when
     * nothing usable is stored; stays null until the first successful response.
     */
    private NpQnaData qnaData;
    /**
     * Replies of the expanded article, read from storage in the same pass as qnaData; its list
     * size is used to shift adapter positions when another article is clicked.
     */
    private NpQnaReplyData replyData;
    /**
     * Adapter position of the last clicked row, reply rows included.
     */
    private int selectedIndex;

    /**
     * Article to open automatically after the first article load; 0 means none, and
     * ArticleListCallback resets it to 0 once it has been used.
     */
    private int pendingArticleSeq = 0;
    /**
     * Reply to scroll to after the reply list loads; 0 means none, and CommentListCallback
     * consumes it once.
     */
    private int pendingReplySeq = 0;

    private ReportDialog reportDialog;
    /**
     * Cancel handles of the requests in flight; cancelRequests cancels each one and empties the
     * list before every new request.
     */
    ArrayList<CancelHolder> requests = new ArrayList();

    private String keyword;
    private int shoppingType;
    private NpTabLayoutItem tabLayoutItem;
    private NpMyPageQna.TabClickListener listener;

    /**
     * Receives a tab position; it is registered through setOnEventListener.
     */
    public interface TabClickListener {
        void onTabClick(int position);
    }

    public NpMyPageQna(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Positive seq values make the view expand that article and scroll to that reply once the data
     * has arrived.
     */
    public NpMyPageQna(Context context, int pendingArticleSeq, int pendingReplySeq) {
        super(context);
        this.pendingArticleSeq = pendingArticleSeq;
        this.pendingReplySeq = pendingReplySeq;
        this.context = context;
    }

    /**
     * Must be called once after construction: the layout is inflated here rather than in a
     * constructor, and the first load starts at the end with progress shown and the list cleared.
     */
    public void init(int shoppingType, String keyword, NpTabLayoutItem npTabLayoutItem) {
        this.shoppingType = shoppingType;
        this.keyword = keyword;
        this.tabLayoutItem = npTabLayoutItem;

        inflate(context, R.layout.mypage_qna_layout, this);

        listLayout = (MyPageListLayout)findViewById(R.id.ll_list);

        NpTabLayout tabLayout = new NpTabLayout(this.context);
        tabLayout.setItem(this.tabLayoutItem);
        tabLayout.setShoppingType(shoppingType);
        tabLayout.setOnEventListener(new TabLayoutEventListener(this));
        // The tab strip is added as a list header only when there are at least two tabs; with zero
        // or one tab the list has no header.
        if (this.tabLayoutItem != null) {
            ArrayList<NpTabItem> data = this.tabLayoutItem.getNpTabItems();
            if(data != null && data.size() > 1) {
                listLayout.addListHeaderView(tabLayout);
            }
        }

        adapter = new QnaListAdapter(context);
        adapter.setNpMyPageQna(this);
        adapter.setOnEventListener(this);
        listLayout.setAdapter(adapter);
        listLayout.setUnUseEmptyView(true);
        listLayout.setUnUsePageOffset(true);
        listLayout.setOnListListener(this);

        // The first load clears the adapter and stored data so the view starts from page one.
        loadArticles(true, true, this.keyword);
    }

    /**
     * Cancels pending calls first so no callback writes to storage after the stored lists are
     * removed.
     */
    public void onDestroy() {
        cancelRequests();

        if(ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(NP_QNA_COMMENT_LIST_KEY) != null) {
            ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(NP_QNA_COMMENT_LIST_KEY);
        }

        if(ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(NP_QNA_ARTICLE_LIST_KEY) != null) {
            ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(NP_QNA_ARTICLE_LIST_KEY);
        }
    }

    /**
     * Cancels by handle and then clears, so a later cancelRequests does not cancel the same
     * handles again.
     */
    private void cancelRequests() {
        for(int i = 0; i < requests.size(); i++) {
            ApiWizard.getIntance().cancelNetwork(requests.get(i));
        }

        requests.clear();
    }

    /**
     * clear=true resets scroll, collapses any expanded article, empties the adapter, installs a
     * blank page with an empty next URL and drops both stored lists before requesting; clear=false
     * keeps what is shown and asks for the next page. clear is forwarded to the API call as well.
     */
    private void loadArticles(boolean visibleProgress, boolean clear, String keyword) {
        if (clear) {
            listLayout.disableFooter();
            listLayout.setSelection(0);
            adapter.setExpandParantIndex(-1);
            adapter.clearItem();

            Page page = new Page();
            page.setLimit(-1);
            page.setOffset(-1);
            page.setTotalCnt(-1);
            page.setNextUrl("");
            adapter.setPage(page);

            ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(NP_QNA_ARTICLE_LIST_KEY);
            ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(NP_QNA_COMMENT_LIST_KEY);
            adapter.notifyDataSetChanged();
        }

        listLayout.visibleProgressBar(visibleProgress);

        // Cancelling here also drops an unfinished reply or delete request, because all kinds
        // share one requests list.
        cancelRequests();

        CancelHolder request = ApiWizard.getIntance().getApiNpQna().getNpQnaArticleList(context, NP_QNA_ARTICLE_LIST_KEY, clear, keyword, new ArticleListCallback());
        requests.add(request);
    }

    /**
     * Requests the replies of one article and shows progress; the result lands in storage under
     * the comment key and is handled by CommentListCallback.
     */
    private void loadComments(int articleSeq) {
        listLayout.visibleProgressBar(true);

        String url = "";

        // The reply URL comes from the app init info; when the Q&A or delivery section is missing
        // or the URL is empty, an empty string is passed.
        if (ApiWizard.getIntance().getAppInitInfo().getMypage().getQna() != null &&
                ApiWizard.getIntance().getAppInitInfo().getMypage().getQna().getDelivery() != null &&
                !TextUtils.isEmpty(ApiWizard.getIntance().getAppInitInfo().getMypage().getQna().getDelivery().getReplyUrl())) {
            url = ApiWizard.getIntance().getAppInitInfo().getMypage().getQna().getDelivery().getReplyUrl();
        }

        cancelRequests();

        CancelHolder request = ApiWizard.getIntance().getApiNpQna().getNpQnaCommentList(context, NP_QNA_COMMENT_LIST_KEY, url, articleSeq,  new CommentListCallback());
        requests.add(request);
    }

    public void setOnEventListener(NpMyPageQna.TabClickListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true when the back press was consumed by collapsing an expanded article, so the
     * caller should not go back further; returns false when nothing is expanded.
     */
    public boolean onBackPressedList() {
        if (adapter != null && adapter.getExpandParantIndex() > -1) {
            replyData.getQnaReplyGetDtoList().clear();
            adapter.setExpandParantIndex(-1);
            listLayout.refreshList(-1);

            return true;
        }

        return false;
    }

    /**
     * Only article rows react; reply and other rows are ignored. No expansion starts a reply load,
     * clicking the expanded article collapses it, and clicking another article moves the expansion
     * and reloads replies.
     */
    @Override
    public void onItemClickListener(AdapterView<?> adapterView, View view, int i, long l) {
        selectedIndex = i;

        if (adapter.getItem(i) instanceof NpQnaList) {
            NpQnaList item = (NpQnaList)adapter.getItem(selectedIndex);
            // The placeholder row added when the list is empty carries empty data and must not
            // expand.
            if (item.getNpQnaEmptyData() != null){
                return;
            }

            if (adapter.getExpandParantIndex() < 0) {
                adapter.setExpandParantIndex(selectedIndex);
                loadComments(item.getQnaSeq());
            } else if (adapter.getExpandParantIndex() == selectedIndex) {
                replyData.getQnaReplyGetDtoList().clear();
                adapter.setExpandParantIndex(-1);
                listLayout.refreshList(-1);
            } else {
                // A clicked row above the expanded article keeps its position, because the reply
                // rows sit below the expanded article.
                if (adapter.getExpandParantIndex() > selectedIndex) {
                    adapter.setExpandParantIndex(selectedIndex);
                    adapter.notifyDataSetChanged();
                    loadComments(item.getQnaSeq());
                } else {
                    // Rows below the expanded article are shifted down by its reply rows, so the
                    // position is converted back: with article 2 expanded and 3 replies, clicking
                    // position 7 sets the expand index to 7 - 3 = 4.
                    adapter.setExpandParantIndex(selectedIndex - replyData.getQnaReplyGetDtoList().size());
                    adapter.notifyDataSetChanged();
                    loadComments(item.getQnaSeq());
                }
            }
        }
    }

    @Override
    public void onArrowClick(int position) {
        // The arrow acts exactly like tapping the row at that position.
        onItemClickListener(null, null, position, 0);
    }

    @Override
    public void onDeleteClick(final int qnaSeq, final int parentPos) {
        // Asks for confirmation first; only the yes button starts deleteQna, and the dialog is not
        // shown while the activity is finishing.
        CustomDialog dialog = AppVersionHelper.createYesOrNoDialog(context,
                "해당 문의를 삭제하시겠습니까?",
                new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteQna(NpMyPageQna.this, qnaSeq);
                    }
                }, null);

        if (!((Activity)context).isFinishing()) {
            dialog.show();
        }
    }

    /**
     * Shows progress and sends the delete request; DeleteCallback handles the answer and rebuilds
     * the list from the stored data.
     */
    static void deleteQna(final NpMyPageQna npMyPageQna, final int qnaSeq) {
        npMyPageQna.listLayout.visibleProgressBar(true);

        String url = "";

        // The delete URL falls back to an empty string when the init info lacks it, in the same
        // way as the reply URL.
        if (ApiWizard.getIntance().getAppInitInfo().getMypage().getQna() != null &&
                ApiWizard.getIntance().getAppInitInfo().getMypage().getQna().getDelivery() != null &&
                !TextUtils.isEmpty(ApiWizard.getIntance().getAppInitInfo().getMypage().getQna().getDelivery().getDeleteUrl())) {
            url = ApiWizard.getIntance().getAppInitInfo().getMypage().getQna().getDelivery().getDeleteUrl();
        }

        npMyPageQna.cancelRequests();

        final CancelHolder request = ApiWizard.getIntance().getApiNpQna().getNpQnaDelete(npMyPageQna.context, url, qnaSeq,  npMyPageQna.new DeleteCallback(qnaSeq));
        npMyPageQna.requests.add(request);
    }

    @Override
    public void onDealClick(String dealNo) {
        // An empty deal number is ignored; otherwise the deal screen is opened through
        // NpSearchLog.
        if (!TextUtils.isEmpty(dealNo)) {
            NpSearchLog.NpSearchCategory.DealInfo category = new NpSearchLog.NpSearchCategory.DealInfo(4, 1, dealNo);
            NpSearchLog.showDeal(context, category);
        }
    }

    @Override
    public void onReportClick() {
        if(qnaData == null || qnaData.getCancelContentPopup() == null) {
            // 신고 팝업 내용이 없으므로 띄우지 않는다
            return;
        }

        // The dialog is created once and reused; later clicks only replace its texts.
        if (reportDialog == null) {
            reportDialog = new ReportDialog(context, 4);
            reportDialog.setOnEvnetListener(new BackPressedListener(this));
        }

        String title = "";
        String desc = "";
        String text = "";

        if (!TextUtils.isEmpty(qnaData.getCancelContentPopup().getTitle())) {
            title = qnaData.getCancelContentPopup().getTitle();
        }

        if (!TextUtils.isEmpty(qnaData.getCancelContentPopup().getSubTitle())) {
            desc = qnaData.getCancelContentPopup().getSubTitle();
        }

        if (qnaData.getCancelContentPopup().getContents() != null) {
            // Non-empty content lines are joined with newlines and empty ones are skipped, so
            // ["a", "", "b"] becomes "a\nb".
            for (int i =0; i < qnaData.getCancelContentPopup().getContents().size(); i++) {
                if (!TextUtils.isEmpty(qnaData.getCancelContentPopup().getContents().get(i))) {
                    if (i == 0) {
                        text = text + qnaData.getCancelContentPopup().getContents().get(i);
                    } else {
                        text = text + "\n" + qnaData.getCancelContentPopup().getContents().get(i);
                    }
                }
            }
        }

        reportDialog.setText(title, desc, text);

        if (!((Activity)context).isFinishing()) {
            reportDialog.show();
        }
    }

    /**
     * Pull to refresh reloads from the first page; isRefresh only decides whether the progress bar
     * is shown.
     */
    @Override
    public void onRefresh(boolean isRefresh) {
        loadArticles(isRefresh, true, keyword);
    }

    /**
     * Loads the next page, with progress, and keeps what is already shown.
     */
    @Override
    public void onScroll(String keyword) {
        loadArticles(true, false, keyword);
    }


    /**
     * Linear search of the current reply list for replySeq; returns its index, or -1 when there
     * are no replies or none matches.
     */
    static int findReplyIndex(NpMyPageQna npMyPageQna, int replySeq) {
        if(npMyPageQna.replyData == null || npMyPageQna.replyData.getQnaReplyGetDtoList() == null || npMyPageQna.replyData.getQnaReplyGetDtoList().size() <= 0) {
            return -1;
        }

        int size = npMyPageQna.replyData.getQnaReplyGetDtoList().size();
        for(int i = 0; i < size; i++) {
            if(npMyPageQna.replyData.getQnaReplyGetDtoList().get(i).getReplySeq() == replySeq) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Linear search of qnaData's article list; the result is an index into that list, and -1 means
     * no data or no match.
     */
    static int findQnaIndex(NpMyPageQna npMyPageQna, int qnaSeq) {
        if(npMyPageQna.qnaData == null || npMyPageQna.qnaData.getQnaList() == null || npMyPageQna.qnaData.getQnaList().size() <= 0) {
            return -1;
        }

        int size = npMyPageQna.qnaData.getQnaList().size();
        for(int i = 0; i < size; i++) {
            if(npMyPageQna.qnaData.getQnaList().get(i).getQnaSeq() == qnaSeq) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Stores the current time in seconds since the epoch under timeStampQna.
     */
    static void saveQnaTimestamp(NpMyPageQna npMyPageQna) {
        PreferenceUtils.getPrefer(npMyPageQna.context).edit().putLong("timeStampQna", System.currentTimeMillis()/1000).apply();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    /**
     * Shared handling for every request kind: errors show a popup, and success rebuilds qnaData
     * and replyData from storage and refreshes the adapter.
     */
    class BaseResponseCallback implements ApiWizard.IApiResponse {

        @Override
        public void onError(final ApiSender sender) {
            // Nothing is touched once the activity is finishing.
            if(((Activity) context).isFinishing()) return;

            listLayout.visibleProgressBar(false);

            // When ErrorPopupUtils shows its own popup, that popup's button makes the activity go
            // back and no second dialog is shown.
            if(ErrorPopupUtils.showErrorPopup(NpMyPageQna.this.getContext(), sender, new OnClickListener() {
                @Override
                public void onClick(View view) {
                    ((Activity) context).onBackPressed();
                }
            })) {
                return;
            }

            CustomDialog dialog = ActivityAnimUtil.createErrorPopup(context, sender);
            // The refresh button sends the same ApiSender again, which reports back to this same
            // callback.
            dialog.setPositiveButton(getResources().getString(R.string.refresh), new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ApiWizard.getIntance().volleyRequest(sender);
                }
            });

            if(!((Activity) context).isFinishing()) {
                dialog.show();
            }
        }

        @Override
        public void onSuccess(ApiSender sender) {
            if(((Activity) context).isFinishing()) return;
            listLayout.visibleProgressBar(false);

            // Both stored entries are read on every success, whatever the request was, so the
            // adapter always gets the latest articles and replies; anything missing or of another
            // type becomes empty data.
            Object object = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(NP_QNA_ARTICLE_LIST_KEY);
            if (object instanceof NpQna) {
                NpQna npQna = (NpQna)object;

                if (npQna.getData() != null) {
                    qnaData = npQna.getData();

                    if (qnaData.getQnaList() == null) {
                        qnaData.initQnaList();
                    }
                } else {
                    qnaData = new NpQnaData();
                }
            } else {
                qnaData = new NpQnaData();
            }

            object = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(NP_QNA_COMMENT_LIST_KEY);
            if (object instanceof NpQnaReply) {
                NpQnaReply npQnaReply = (NpQnaReply)object;

                if (npQnaReply.getData() != null) {
                    replyData = npQnaReply.getData();

                    if (replyData.getQnaReplyGetDtoList() == null) {
                        replyData.initQnaReplyGetDtoList();
                    }
                } else {
                    replyData = new NpQnaReplyData();
                }
            } else {
                replyData = new NpQnaReplyData();
            }

            setListData(NpMyPageQna.this, qnaData, replyData);

            // With no rows at all, a single placeholder row is appended whose height fills the
            // screen below the title, tab header and blank footer.
            if  (adapter.getCount() == 0) {
                int h = DisplayUtils.getClientHeight(context)
                        - getResources().getDimensionPixelSize(R.dimen.DIMEN_COMMON_TITLE_HEIGHT)
                        - getResources().getDimensionPixelSize(R.dimen.DIMEN_MYPAGE_NPTAB_HEADER_HEIGHT)
                        - getResources().getDimensionPixelSize(R.dimen.DIMEN_MYPAGE_LAYOUT_BLANK_FOOTER_HEIGHT);

                NpQnaList item = new NpQnaList();
                item.setNpQnaEmptyData(new NpQnaEmptyData(-1, "최근 작성한 판매자문의 내역이 없습니다.", h));

                qnaData.getQnaList().add(item);
            }
        }
    }

    /**
     * Adds reset of the expansion on error and the pending article handling on success.
     */
    class ArticleListCallback extends BaseResponseCallback {
        @Override
        public void onError(ApiSender sender) {
            adapter.setExpandParantIndex(-1);
            super.onError(sender);
        }

        @Override
        public void onSuccess(ApiSender sender) {
            super.onSuccess(sender);
            // The timestamp is written on every successful article load.
            saveQnaTimestamp(NpMyPageQna.this);

            // pendingArticleSeq is used once: a found article is expanded as if its row were clicked,
            // which also loads its replies; otherwise the list is only refreshed.
            if (pendingArticleSeq > 0) {
                int index = findQnaIndex(NpMyPageQna.this, pendingArticleSeq);

                if (index > -1) {
                    onItemClickListener(null, null, index, 0);
                } else {
                    listLayout.refreshList(-1);
                }

                pendingArticleSeq = 0;
            } else {
                listLayout.refreshList(-1);
            }
        }
    }


    /**
     * Fills in the product number before the base class reads the stored replies.
     */
    class CommentListCallback extends BaseResponseCallback {
        @Override
        public void onSuccess(ApiSender sender) {
            if(((Activity) context).isFinishing()) return;
            listLayout.visibleProgressBar(false);

            Object object = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(NP_QNA_COMMENT_LIST_KEY);
            if (object instanceof NpQnaReply) {
                NpQnaReply response = (NpQnaReply)object;

                if (response.getData() != null && response.getData().getQnaReplyGetDtoList() != null) {
                    ArrayList<NpQnaReplyList> items = response.getData().getQnaReplyGetDtoList();

                    // Each reply gets the product number of the response; this edits the stored
                    // object that super.onSuccess reads next.
                    for (int i = 0; i < items.size(); i++) {
                        items.get(i).setProdNo(response.getData().getProdNo());
                    }
                }
            }

            super.onSuccess(sender);

            // Replies are rows directly below their article, so the scroll target is expand index
            // + reply index + 1: with the article at 3 and the reply found first, position 4. A
            // reply that is not found gives -1 + 1, which is the article itself.
            if (pendingReplySeq > 0) {
                int index = findReplyIndex(NpMyPageQna.this, pendingReplySeq);
                pendingReplySeq = 0;

                listLayout.refreshList(adapter.getExpandParantIndex() + index + 1);
            } else {
                listLayout.refreshList(adapter.getExpandParantIndex());
            }
        }
    }


    /**
     * Keeps the seq of the deleted article so the article can be removed from the stored list.
     */
    class DeleteCallback extends BaseResponseCallback {
        int qnaSeq;
        public DeleteCallback(int qnaSeq) {
            this.qnaSeq = qnaSeq;
        }
        @Override
        public void onSuccess(ApiSender sender) {
            if(((Activity) context).isFinishing()) return;
            listLayout.visibleProgressBar(false);

            String errorMsg = "삭제에 실패하였습니다.";
            boolean isResult = false;

            // Only a return code of "0" counts as success; otherwise the server message is used
            // when present, or the default failure text.
            if (sender.getDataInfo() != null && sender.getDataInfo().getData() instanceof NpQnaDelete) {
                NpQnaDelete response = (NpQnaDelete)sender.getDataInfo().getData();

                if (response.getData() != null) {
                    if (response.getData().getReturnCode().equals("0")) {
                        isResult  = true;
                    } else {
                        if (!TextUtils.isEmpty(response.getData().getReturnMsg())) {
                            errorMsg = response.getData().getReturnMsg();
                        }
                    }
                }
            }

            if (isResult) {
                // The article is removed from the stored list itself, so super.onSuccess rebuilds
                // the adapter without it and without a new request.
                Object object = ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(NP_QNA_ARTICLE_LIST_KEY);
                if (object instanceof NpQna) {
                    NpQna response = (NpQna) object;

                    if (response.getData() != null) {
                        NpQnaData qnaData = response.getData();
                        if (qnaData.getQnaList() != null) {
                            for (int i = 0; i < qnaData.getQnaList().size(); i++) {
                                if (qnaData.getQnaList().get(i).getQnaSeq() == qnaSeq) {
                                    qnaData.getQnaList().remove(i);
                                    break;
                                }
                            }
                        }
                    }
                }

                // Stored replies are dropped and the expansion is cleared, because the expanded
                // article may be the one deleted.
                if(ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().getData(NP_QNA_COMMENT_LIST_KEY) != null) {
                    ApiWizard.getIntance().getDataStorageManager().getCategoryStorage().remove(NP_QNA_COMMENT_LIST_KEY);
                }

                adapter.setExpandParantIndex(-1);

                super.onSuccess(sender);

                ((Activity) context).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        listLayout.refreshList(-1);
                    }
                });
            } else {
                CustomDialog customPopup = AppVersionHelper.createConfirmDialog(context, errorMsg, null);
                customPopup.show();
            }
        }
    }

    /**
     * Pushes articles, replies and the cancel reason into the adapter and expects qnaData to carry
     * paging, whose next URL drives loading of more pages.
     */
    static void setListData(NpMyPageQna npMyPageQna, NpQnaData qnaData, NpQnaReplyData replyData) {
        npMyPageQna.adapter.setItem(qnaData.getQnaList(), replyData.getQnaReplyGetDtoList(), replyData.getCancelReason());

        //Page 세팅 (다음 페이지 URL만 사용)
        Page tPage = new Page();
        tPage.setLimit(-1);
        tPage.setOffset(-1);
        tPage.setTotalCnt(-1);
        tPage.setNextUrl(qnaData.getPaging().getNextUrl());
        npMyPageQna.adapter.setPage(tPage);
    }

    /**
     * Shown only when the link popup has a non-empty positive name. That name labels the negative
     * button, which runs CartBadgeClickListener; the negative name, when present, labels a
     * positive button with no action. The dialog cannot be cancelled.
     */
    public static void showCancelLinkPopup(NpMyPageQna npMyPageQna) {
        if (npMyPageQna.qnaData.getCancelLinkPopup() != null &&
                npMyPageQna.qnaData.getCancelLinkPopup().getButton() != null &&
                !TextUtils.isEmpty(npMyPageQna.qnaData.getCancelLinkPopup().getButton().getPositiveName())) {
            CustomDialog dialog = new CustomDialog(npMyPageQna.context);
            dialog.setMessage(npMyPageQna.qnaData.getCancelLinkPopup().getContents())
                    .setNegativeButton(npMyPageQna.qnaData.getCancelLinkPopup().getButton().getPositiveName(), new CartBadgeClickListener(npMyPageQna))
                    .setCancelable(false);

            if (!TextUtils.isEmpty(npMyPageQna.qnaData.getCancelLinkPopup().getButton().getNegativeName())) {
                dialog.setPositiveButton(npMyPageQna.qnaData.getCancelLinkPopup().getButton().getNegativeName(), null);
            }

            if(!((Activity)npMyPageQna.context).isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Closes the report dialog if it was ever created, then opens the counsel activity.
     */
    public static void openCounselPage(NpMyPageQna npMyPageQna, View v) {
        if(npMyPageQna.reportDialog != null) {
            npMyPageQna.reportDialog.dismiss();
        }

        NpSearchLog.showMyPageCounselActivity(npMyPageQna.context, true, 0, null);
    }

}
