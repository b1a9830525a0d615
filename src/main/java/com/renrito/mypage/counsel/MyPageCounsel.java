/*
 * Shows the user's counsel list inside a layout and lets one counsel at a time expand to show its
 * replies below it, with paging, deletion, reply paging and links to other screens. Requests go
 * out through loadCounsels, loadReplies and deleteCounsel, which take their URLs from the app init
 * info. Each of these first cancels the requests held in pendingRequests. Responses come back to
 * the nested handler classes, which update counselList and counselReplyList, push both into the
 * adapter and refresh listLayout. The expanded row is tracked twice, in expandedPosition and in
 * the adapter's expand parent index, and every collapse path resets both to -1.
 */
package com.renrito.mypage.counsel;

import app.mypage.counsel.CounselListAdapter;

import analytics.event.ViewEventBuilder;

import app.util3.AppUtils2;
import app.util3.Navigator;

import app.ad.id.AppUtils;

import toast.IconToastUtil;

import log.Logger;

import app.dialog.AlertDialogBuilder;

import preference.PreferenceHelper;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.renrito.CancelHolder;
import com.renrito.R;
import com.renrito.data.init.Mypage;
import com.renrito.mypage.common.MyPageListLayout;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;
import com.renrito.network.api.data.mypage.CounselData;
import com.renrito.network.api.data.mypage.CounselList;
import com.renrito.network.api.data.mypage.CounselReplyList;
import com.renrito.wmpwebmanager.attach.ImageDetailViewActivity;
import com.renrito.wmpwebmanager.widget.CommonTitleView;

import java.util.ArrayList;

/**
 * Acts as the list listener of its own MyPageListLayout and as the click listener for the header
 * button and for the buttons inside adapter rows, which carry a Bundle tag holding "position".
 */
public class MyPageCounsel extends LinearLayout implements View.OnClickListener, MyPageListLayout.ListListener {

    /**
     * Response handlers cast this to Activity without a check, so the view must be created with an
     * Activity context.
     */
    private Context	            context = null;
    /**
     * Holds the yes/no dialog for deletion, so a second delete tap can dismiss the earlier dialog
     * first.
     */
    private AlertDialogBuilder	dialog = null;

    private MyPageListLayout	listLayout = null;
    private CounselListAdapter	adapter = null;

    /**
     * Holds the loaded counsel rows. Pages after the first are appended to this same list, which
     * the adapter also receives.
     */
    private CounselList         counselList = null;
    /**
     * Holds the replies of the currently expanded counsel only. It is cleared whenever that
     * counsel collapses.
     */
    private CounselReplyList    counselReplyList = null;

    /**
     * Holds handles of requests in flight so that cancelRequests can cancel them before a new
     * request starts.
     */
    ArrayList<CancelHolder>	pendingRequests = new ArrayList<>();

    /**
     * Shared by the error dialogs of all handlers. Any previous dialog is dismissed before it is
     * replaced.
     */
    private AlertDialogBuilder  confirmDialog;
    private Object              tag = null;
    /**
     * Adapter row of the counsel whose replies are requested or shown, or -1 for none. initView
     * sets it to -1, so the initial 0 is never read.
     */
    private int                 expandedPosition = 0;
    /**
     * Counsel id to open automatically after the first list arrives. A value of 0 or less means
     * none.
     */
    private int                 pendingCsId = 0;
    /**
     * Reply sequence number to jump to once the replies of the pending counsel arrive. A value of
     * 0 or less means none.
     */
    private int                 pendingOffset = 0;


    public MyPageCounsel(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Used when opening a specific counsel. The id and reply sequence are only stored here and are
     * acted on later by the list and reply handlers.
     */
    public MyPageCounsel(Context context, int csId, int replySeq) {
        super(context);
        this.context = context;
        this.pendingCsId = csId;
        this.pendingOffset = replySeq;
        initView();
    }


    /**
     * Base handler for all three request kinds. type records which request produced it (0 list, 1
     * delete, 2 replies), so the error popup's retry button can replay the same kind of request.
     */
    class CounselResponseHandler implements ApiWizard.IApiResponse {

        int type = 0;
        int csId;
        int replySeq;
        int[] csIds;

        CounselResponseHandler() {
            type = 0;
        }

        CounselResponseHandler(int[] csIds) {
            type = 1;
            this.csIds = csIds;
        }

        CounselResponseHandler(int csId, int replySeq) {
            type = 2;
            this.csId = csId;
            this.replySeq = replySeq;
        }

        @Override
        public void onSuccess(ApiSender apiSender) {
            // Subclasses call this first, so the progress bar is hidden before their finishing
            // check returns early.
            listLayout.visibleProgressBar(false);
        }

        @Override
        public void onError(ApiSender apiSender) {

            // Skips all UI work once the hosting activity is finishing, because showing dialogs on
            // it would fail.
            if (context instanceof Activity && ((Activity)context).isFinishing()) return;

            listLayout.visibleProgressBar(false);
            if (context == null) return;

            // Status -100 only shows the server message as a toast, with no retry.
            if (apiSender.getApiInfo().getStatus() == -100) {
                IconToastUtil.showToast(context, apiSender.getApiInfo().getMessage());
            }
            else if (apiSender.getApiInfo().getStatus() == 2001) {
                // For status 2001, the old dialog is dismissed and replaced by a confirm dialog
                // whose button restarts the application.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    try {
                        confirmDialog.dismiss();
                    }
                    catch (Exception e) {
                        Logger.e("MyPageCounsel dismiss");
                    }
                }
                confirmDialog = AppUtils.createConfirmDialog(context, apiSender.getApiInfo().getMessage(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        AppUtils2.restartApplication(context);
                    }
                });
                confirmDialog.show();
            }
            else {
                // For any other status, the error popup offers a retry button that re-sends the
                // request recorded by type.
                if (confirmDialog != null && confirmDialog.isShowing()) {
                    try {
                        confirmDialog.dismiss();
                    }
                    catch (Exception e) {
                        Logger.e("MyPageCounsel dismiss2");
                    }
                }
                confirmDialog = AppUtils2.createErrorPopup(context, apiSender);
                confirmDialog.setPositiveButton(getResources().getString(R.string.common_gui_000136), new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (type == 0) {
                            // A failed list request is always retried from offset 0 with the
                            // progress bar, whatever page originally failed.
                            loadCounsels(0, true);
                        } else if (type == 1) {
                            deleteCounsel(csIds);
                        } else if (type == 2) {
                            loadReplies(csId, replySeq);
                        }
                    }
                });
                confirmDialog.show();
            }
        }
    }

    /**
     * page is the row offset the list request was sent with. 0 replaces the stored list, and any
     * other value appends to it.
     */
    final class CounselListResponse extends CounselResponseHandler {

        int page;

        CounselListResponse(int page) {
            super();
            this.page = page;
        }

        @Override
        public void onSuccess(ApiSender apiSender) {
            super.onSuccess(apiSender);

            if (((Activity) context).isFinishing()) return;

            Object data = apiSender.getDataInfo().getData();
            if (data instanceof CounselList) {
                // The first page replaces the whole list object. It also creates an empty reply
                // list if none exists, so the adapter calls below never get a null reply list.
                if (page == 0) {
                    counselList = (CounselList) data;
                    if (counselReplyList == null) {
                        counselReplyList = new CounselReplyList();
                    }
                    adapter.setMyPageCounsel(MyPageCounsel.this);
                } else {
                    // Later pages copy the status and page info into the kept list and append the
                    // new rows to it. The adapter sees the same growing list.
                    CounselList list = (CounselList) data;
                    counselList.setMsg(list.getMsg());
                    counselList.setMsgType(list.getMsgType());
                    counselList.setStatus(list.getStatus());
                    counselList.setPage(list.getPage());

                    ArrayList<CounselData> keptRows = counselList.getData();
                    ArrayList<CounselData> newRows = list.getData();
                    for (int i = 0; i < newRows.size(); i++) {
                        keptRows.add(newRows.get(i));
                    }
                }

                adapter.setItem(counselList.getData(), counselReplyList.getData());
                adapter.setPage(counselList.getPage(), counselReplyList.getPage());

                if (adapter.getCount() == 0) {
                    listLayout.setEmptyView();
                }
                // The timestamp is written on every successful list load, including appended
                // pages.
                saveTimestamp();

                // A counsel id passed to the constructor is opened once, after the first list
                // arrives; with nothing expanded, its index is its adapter row. If the id is not in
                // the loaded page, the list just refreshes.
                if (pendingCsId > 0) {
                    int position = findCounselIndex(pendingCsId);
                    if (position > -1) {
                        onItemClickListener(null, null, position, 0L);
                    } else {
                        listLayout.refreshList(-1);
                    }
                    // Cleared right away, so later pages or reloads never reopen the same counsel.
                    pendingCsId = 0;
                } else {
                    listLayout.refreshList(-1);
                }
            } else {
                // A response without CounselList data shows the empty view but leaves the stored
                // rows untouched.
                listLayout.setEmptyView();
            }
        }

    }

    /**
     * Linear search for the first row with the given counsel id. It returns its index in
     * counselList, or -1 when the list is missing, empty or has no match.
     */
    private int findCounselIndex(int csId) {
        if (counselList == null || counselList.getData() == null || counselList.getData().size() <= 0) {
            return -1;
        }
        int size = counselList.getData().size();
        for(int i=0; i<size; i++) {
            if (counselList.getData().get(i).getCsId() == csId) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles a reply page. replySeq here is the offset the request was sent with, not a reply
     * sequence number.
     */
    final class CounselReplyResponse extends CounselResponseHandler {

        CounselReplyResponse(int csId, int replySeq) {
            super(csId, replySeq);
        }

        @Override
        public void onSuccess(ApiSender apiSender) {
            super.onSuccess(apiSender);

            if (((Activity) context).isFinishing()) return;

            Object data = apiSender.getDataInfo().getData();
            if (data instanceof CounselReplyList) {
                // The first reply page replaces the stored replies. Later pages keep the stored
                // replies in front of the new ones.
                CounselReplyList list = (CounselReplyList) data;
                // For example, with 10 stored replies and a response of 10 more at offset 10, the
                // new list becomes 20 entries with the old 10 first. At offset 0 nothing is
                // prepended.
                if (replySeq > 0 && counselReplyList != null && counselReplyList.getData() != null && list.getData() != null) {
                    list.getData().addAll(0, counselReplyList.getData());
                }
                // The response object becomes the stored list, so its page info, which describes
                // the newest page, is what the adapter gets next.
                counselReplyList = list;
                adapter.setItem(counselList.getData(), counselReplyList.getData());
                adapter.setPage(counselList.getPage(), counselReplyList.getPage());
                if (adapter.getCount() == 0) {
                    listLayout.setEmptyView();
                }

                // expandedPosition was set by the click handler before the request, so the adapter
                // only learns which row is expanded once its replies have arrived.
                adapter.setExpandParantIndex(expandedPosition);
                if (pendingOffset > 0) {
                    // For a pending reply, for example one at index 2 under a counsel expanded at
                    // row 3, refreshList gets 5. An unknown sequence falls back to index 0, which
                    // gives row 3.
                    int position = findReplyIndex(pendingOffset);
                    // Reset before use, so the jump happens only on the first reply load after
                    // construction.
                    pendingOffset = 0;
                    if (-1 == position) {
                        position = 0;
                    }
                    listLayout.refreshList(position + adapter.getExpandParantIndex());
                } else {
                    int position = -1;
                    // Only the first reply page passes the expanded row to refreshList. Later
                    // pages pass -1.
                    if (0 == adapter.getCounselReplyPage().getOffset()) {
                        position = adapter.getExpandParantIndex();
                    }
                    listLayout.refreshList(position);
                }
            }
        }

    }

    /**
     * Linear search for the first stored reply with the given sequence number. It returns -1 when
     * there are no replies or no match.
     */
    private int findReplyIndex(int replySeq) {
        if (counselReplyList == null || counselReplyList.getData() == null || counselReplyList.getData().size() <= 0) {
            return -1;
        }
        int size = counselReplyList.getData().size();
        for(int i=0; i<size; i++) {
            if (counselReplyList.getData().get(i).getReplySeq() == replySeq) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Handles a successful delete. The delete button row is the expanded counsel, or the list is
     * fully reloaded.
     */
    final class CounselDeleteResponse extends CounselResponseHandler {

        CounselDeleteResponse(int[] csIds) {
            super(csIds);
        }

        @Override
        public void onSuccess(ApiSender apiSender) {
            super.onSuccess(apiSender);

            if (((Activity) context).isFinishing()) return;

            adapter.setItem(counselList.getData(), counselReplyList.getData());
            adapter.setPage(counselList.getPage(), counselReplyList.getPage());
            if (adapter.getCount() == 0) {
                listLayout.setEmptyView();
            }

            // When a counsel is expanded, its row is taken out of counselList by the expand index
            // and the view collapses without a reload. Otherwise the whole list is reloaded from
            // the first page.
            if (-1 < adapter.getExpandParantIndex()) {
                counselList.getData().remove(adapter.getExpandParantIndex());
                counselReplyList.getData().clear();
                expandedPosition = -1;
                adapter.setExpandParantIndex(-1);
                listLayout.refreshList(-1);
            } else {
                onResumeList(true);
            }
        }

    }

    /**
     * Asks ApiWizard to cancel every tracked request and then forgets them, so each new load,
     * reply or delete request supersedes the previous one.
     */
    private void cancelRequests() {
        for (int i = 0; i < pendingRequests.size(); i++) {
            ApiWizard.getInstance().cancelNetwork(pendingRequests.get(i));
        }
        pendingRequests.clear();
    }

    /**
     * offset is a row offset and is passed to the handler as its page, so 0 replaces the list and
     * anything larger appends. refresh only decides whether the progress bar is shown.
     */
    private void loadCounsels(int offset, boolean refresh) {
        if (refresh) {
            listLayout.visibleProgressBar(true);
        }
        cancelRequests();

        Mypage.Counsel counselInfo = ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel();
        // No request is sent when the init info has no counsel entry or no list URL.
        if (counselInfo != null) {
            if (counselInfo.getList() != null && counselInfo.getList().getUrl() != null) {
                String url = counselInfo.getList().getUrl();
                CancelHolder r = ApiWizard.getInstance().getApiCounsel().getCounselList(context, url, offset, new CounselListResponse(offset));
                pendingRequests.add(r);
            }
        }
    }

    /**
     * Takes an array of ids. The delete button always passes a single id.
     */
    private void deleteCounsel(int[] csId) {
        listLayout.visibleProgressBar(true);
        cancelRequests();

        Mypage.Counsel counselInfo = ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel();
        if (counselInfo != null && !TextUtils.isEmpty(counselInfo.getDeleteUrl())) {
            String url = counselInfo.getDeleteUrl();
            CancelHolder r = ApiWizard.getInstance().getApiCounsel().getCounselDelete(context, url, csId, new CounselDeleteResponse(csId));
            pendingRequests.add(r);
        }
    }

    /**
     * offset 0 fetches the first reply page, which replaces the stored replies. Larger offsets
     * make the handler prepend the stored replies to the new ones.
     */
    private void loadReplies(int csId, int offset) {
        listLayout.visibleProgressBar(true);
        cancelRequests();

        Mypage.Counsel counselInfo = ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel();
        if (counselInfo != null && !TextUtils.isEmpty(counselInfo.getReplyUrl())) {
            String url = counselInfo.getReplyUrl();
            CancelHolder r = ApiWizard.getInstance().getApiCounsel().getCounselReplyList(context, url, csId, offset, new CounselReplyResponse(csId, offset));
            pendingRequests.add(r);
        }
    }

    /**
     * Inflates the layout, sets the title from the init info if one is given, wires the listeners
     * and adapter, then starts the first list load. listLayout and adapter must be set before
     * loadCounsels, which uses both.
     */
    private void initView() {
        View layout = inflate(context, R.layout.mypage_counsel, this);
        String title = "";
        if(ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel() != null) {
            if (ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel().getList() != null) {
                title = ApiWizard.getInstance().getAppInitInfo().getMypage().getCounsel().getList().getName();
            }
        }
        if (!TextUtils.isEmpty(title)) {
            ((CommonTitleView)layout.findViewById(R.id.top_title_view)).setTitleText(title);
        }

        layout.findViewById(R.id.counsel_header_new).setOnClickListener(this);
        listLayout = layout.findViewById(R.id.counsel_list_layout);
        listLayout.setOnListListener(this);

        dialog = null;
        tag = null;
        expandedPosition = -1;

        adapter = new CounselListAdapter(context);
        listLayout.setAdapter(adapter);
        // Shown by setEmptyView whenever the adapter has no rows.
        listLayout.setEmptyViewText("등록된 1:1문의가 없습니다.");

        loadCounsels(0, true);
    }

    @Override
    public void onClick(View v) {
        final int id = v.getId();

        // The tag of the clicked view is kept in a field. Row buttons use a Bundle tag whose
        // "position" key is their adapter row.
        tag = null;
        tag = v.getTag();
        Boolean isSkipMain = false;
        // The skipMain flag from the hosting activity's intent is forwarded to the write screen,
        // defaulting to false.
        if(context instanceof Activity)
        {
            Intent intent = ((Activity)context).getIntent();
            if(intent != null)
            {
                isSkipMain = intent.getBooleanExtra("skipMain", false);
            }
        }

        if(id==R.id.counsel_header_new) // new
        {
            // Opens an empty write screen with request code 0.
            Intent intent = new Intent(context, CounselWriteActivity.class);
            intent.putExtra("skipMain", isSkipMain);
            ((Activity) context).startActivityForResult(intent, 0);
            AppUtils2.animateStartActivity(context, 1);
        }
        else if(id==R.id.counsel_menu_item) // deal detail
        {
            if(tag instanceof Bundle)
            {
                int position = ((Bundle) tag).getInt("position", -1);
                if(adapter != null && position > -1) {
                    if(adapter.getItem(position) instanceof CounselData)
                    {
                        CounselData data = (CounselData)adapter.getItem(position);
                        String dealId = "";
                        int categoryId = -1;
                        int depth;
                        String shoppingTypeStr = "";
                        String shoppingDepthStr = "";

                        dealId = data.getDealId() + "";
                        shoppingTypeStr = data.getShoppingType();
                        shoppingDepthStr = data.getShoppingDepth();

                        // If the shopping type does not parse, categoryId stays -1 and no deal
                        // opens. If only the depth fails, for example type "12" with a bad depth,
                        // the deal opens with category 12 and depth -1.
                        try {
                            categoryId = Integer.parseInt(shoppingTypeStr);
                            depth = Integer.parseInt(shoppingDepthStr);
                        } catch (NumberFormatException e) {
                            Logger.printStackTrace(e);
                            depth = -1;
                        }

                        if(!TextUtils.isEmpty(dealId) && categoryId > -1) {
                            Navigator.DealOpener.DealOpenerBuilder dealOpenerBuilder =
                                    new Navigator.DealOpener.DealOpenerBuilder(categoryId, depth, dealId);
                            Navigator.showDeal(context, dealOpenerBuilder);
                        }
                    }
                }
            }
        }
        else if(id==R.id.counsel_revision_btn) // 같은 글 다시 문의하기 - 추가 문의
        {
            if(tag instanceof Bundle)
            {
                int position = ((Bundle) tag).getInt("position", -1);
                if(adapter != null && position > -1) {
                    if(adapter.getItem(position) instanceof CounselData)
                    {
                        String eventLabel = null;
                        int csCategory = ((CounselData)adapter.getItem(position)).getCsCategory();
                        String dealId = ((CounselData)adapter.getItem(position)).getDealId();
                        long orderId = ((CounselData)adapter.getItem(position)).getOrderId();
                        String orderContents = ((CounselData)adapter.getItem(position)).getOrderContents();
                        long orderTime = ((CounselData)adapter.getItem(position)).getOrderTime();

                        // Prefills the write screen with the category, deal and order fields of
                        // the tapped counsel.
                        Intent intent = new Intent(context, CounselWriteActivity.class);
                        intent.putExtra("skipMain", isSkipMain);
                        intent.putExtra("categoryId", csCategory);
                        intent.putExtra("dealId", dealId);
                        intent.putExtra("orderId", orderId);
                        intent.putExtra("orderContents", orderContents);
                        intent.putExtra("orderTime", orderTime);
                        ((Activity) context).startActivityForResult(intent, 0);
                        AppUtils2.animateStartActivity(context, 1);

                        if(!TextUtils.isEmpty(eventLabel))
                        {
                            ViewEventBuilder event = new ViewEventBuilder(eventLabel);
                            event.add("다시 문의하기").send();
                        }
                    }
                }
            }
        }
        else if(id==R.id.counsel_delete_hold_btn) // 문의 삭제
        {
            if(tag instanceof Bundle)
            {
                int position = ((Bundle) tag).getInt("position", -1);
                if(adapter != null && position > -1) {
                    if(adapter.getItem(position) instanceof CounselData)
                    {
                        // Any earlier delete dialog still showing is dismissed before a new one is
                        // built.
                        if(dialog != null && dialog.isShowing())
                        {
                            try {
                                dialog.dismiss();
                            }
                            catch (Exception e) {
                                Logger.e("MyPageCounsel dismiss3");
                            }
                        }

                        // Captured as a final one-element array, so the dialog's yes handler can
                        // pass it to deleteCounsel later.
                        final int[] arrCsIds = { ((CounselData)adapter.getItem(position)).getCsId() };

                        dialog = AppUtils.createYesOrNoDialog(context, "정말로 삭제하시겠습니까?",
                                new OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        deleteCounsel(arrCsIds);
                                    }
                                }, null );
                        dialog.show();
                    }
                }
            }
        }
        else if(id==R.id.img_attach_image) // 이미지 상세 보기
        {
            if(tag instanceof Bundle)
            {
                int position = ((Bundle) tag).getInt("position", -1);
                if(adapter != null && position > -1) {
                    if (adapter.getItem(position) instanceof CounselData) {
                        String imageUrl = ((CounselData) adapter.getItem(position)).getCsFile();
                        // Only a non-empty attachment URL opens the image viewer.
                        if (imageUrl != null && imageUrl.length() > 0) {
                            Intent intent = new Intent(context, ImageDetailViewActivity.class);
                            intent.putExtra("imageUrl", imageUrl);
                            context.startActivity(intent);
                            AppUtils2.animateStartActivity(context, 1);
                        }
                    }
                }
            }
        }
        else if(id==R.id.counsel_answer_more) // 답변 더보기
        {
            if(tag instanceof Bundle)
            {
                int position = ((Bundle) tag).getInt("position", -1);
                if(adapter != null && position > -1) {
                    if (adapter.getItem(position) instanceof CounselData) {
                        int csId = ((CounselData) adapter.getItem(position)).getCsId();
                        // The next reply page starts at the current offset plus the limit. For
                        // example, offset 0 with limit 10 gives 10, so the handler appends to the
                        // stored replies.
                        int pageOffset = adapter.getCounselReplyPage().getOffset() + adapter.getCounselReplyPage().getLimit();
                        loadReplies(csId, pageOffset);
                    }
                }
            }
        }
    }

    /**
     * Expands, collapses or switches the expanded counsel. It is also called directly with null
     * views to open the pending counsel from the constructor. Rows whose item is not a CounselData
     * are ignored.
     */
    @Override
    public void onItemClickListener(AdapterView<?> adapterView, View view, int position, long index)
    {
        if(adapter.getItem(position) instanceof CounselData)
        {
            CounselData data = (CounselData)adapter.getItem(position);

            // When nothing is expanded, the tapped row is recorded and its first reply page is
            // requested. The adapter index is set only when the replies arrive.
            if(adapter.getExpandParantIndex() < 0) {
                expandedPosition = position;
                loadReplies(data.getCsId(), 0);
            } else if(adapter.getExpandParantIndex() == position) {
                // Tapping the expanded counsel again clears its replies and collapses it without a
                // request.
                counselReplyList.getData().clear();
                expandedPosition = -1;
                adapter.setExpandParantIndex(-1);
                listLayout.refreshList(-1);
            } else if(adapter.getExpandParantIndex() > position) {
                expandedPosition = position;
                adapter.setExpandParantIndex(-1);
                counselReplyList.getData().clear();
                adapter.notifyDataSetChanged();
                loadReplies(data.getCsId(), 0);
            } else {
                // A row below the expanded one moves up by the number of replies shown. For
                // example, with row 2 expanded and 5 replies shown, tapping row 9 records row 4.
                expandedPosition = position - counselReplyList.getData().size();
                adapter.setExpandParantIndex(-1);
                counselReplyList.getData().clear();
                adapter.notifyDataSetChanged();
                loadReplies(data.getCsId(), 0);
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Requests the next counsel page at offset plus limit without showing the progress bar.
        int pageOffset = adapter.getPage().getOffset() + adapter.getPage().getLimit();
        loadCounsels(pageOffset, false);
    }

    @Override
    public void onRefresh(boolean isFooter)
    {
        onResumeList(isFooter);
    }

    @Override
    public void onScroll(String type) {

    }

    /**
     * Collapses any expansion, clears both lists in place (the adapter holds the same lists),
     * scrolls to the top and reloads the first page. endFooter decides whether the progress bar is
     * shown.
     */
    public void onResumeList(boolean endFooter)
    {
        listLayout.disableFooter();
        listLayout.setSelection(0);
        expandedPosition = -1;
        if (adapter != null) {
            adapter.setExpandParantIndex(-1);
        }
        if (counselList != null && counselList.getData() != null) {
            counselList.getData().clear();
        }
        if (counselReplyList != null && counselReplyList.getData() != null) {
            counselReplyList.getData().clear();
        }
        adapter.notifyDataSetChanged();
        loadCounsels(0, endFooter);
    }

    /**
     * Returns true when an expanded counsel was collapsed, so the caller can skip its own back
     * handling. Otherwise it returns false and changes nothing.
     */
    public boolean onBackPressedList()
    {
        boolean backPressed = false;
        if (adapter.getExpandParantIndex() > -1) {
            counselReplyList.getData().clear();
            expandedPosition = -1;
            adapter.setExpandParantIndex(-1);
            listLayout.refreshList(-1);
            backPressed = true;
        }
        return backPressed;
    }

    private void saveTimestamp() {
        // 최종 Counsel List 호출 시간(초) 저장.
        long t = System.currentTimeMillis() / 1000L;
        // Written under the key "timeStampCounsel" with apply, which stores the value without
        // waiting for the write to disk.
        SharedPreferences.Editor editor = PreferenceHelper.getPrefer(context).edit();
        editor.putLong("timeStampCounsel", t).apply();
    }

}
