/*
 * A deal's Q&A panel: it inflates the qna_new layout, can load a notice page into a WebView, and
 * draws paged Q&A entries as cells inside listContainer. refresh() resets page to 1 and the more
 * button increments it, and both call requestList, which passes dealId and page to the Q&A API
 * with a ListCallback. appendQna merges a received page into the shared qna field, and showQnaList
 * draws only the rows past the container's current child count. requestState records which kind of
 * request is in flight, so showRequestError can pick the matching message and requestDelete can
 * gate its call. The context is cast to Activity and to Act_Detail_Network, so it must be that
 * activity.
 */
package com.renrito.today;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.SessionManager;
import com.renrito.login.LoginActivity;
import com.renrito.manager.LoginManager;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.deal.DealDetail;
import com.renrito.network.api.data.qna.List;
import com.renrito.network.api.data.qna.Qna;
import com.renrito.view.NoticeLayout;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;

public class QnALayout extends LinearLayout implements View.OnClickListener {
    EditText contentEdit;
    LinearLayout listContainer;
    LinearLayout moreButton;

    LayoutInflater inflater;
    Context context;
    View dummySpace;

    String dealId;
    DealDetail dealDetail;

    LinearLayout footerView;
    
    Dialog progressDialog;

    /**
     * Accumulates every page received so far; appendQna adds to its lists rather than replacing
     * them.
     */
    Qna qna = new Qna();
    /**
     * Stays 0 until refresh() sets it to 1; the more button then raises it one page at a time.
     */
    int page;
    
    /**
     * Set just before each request so that a failure toast in showRequestError matches the action
     * that failed.
     */
    int requestState = QnaRequestState.LIST;
    int lastPosition = -1;

    AlertDialog soldOutDialog;
    private WebView noticeWebView;
    private NoticeLayout noticeLayout;
    /**
     * Applied as top padding in the constructor, pushing the whole panel down by this many pixels.
     */
    private int topOffset = 0;

    // 새로 받은 Q&A 목록을 기존 목록에 이어 붙인다.
    static void appendQna(QnALayout layout, Qna received) {
        // If either object is null, nothing is merged and the total page count is left unchanged.
        if (layout.qna != null && received != null) {
            // The total page count is overwritten by each response, with 0 as the fallback
            // CommonUtils.toInt is given.
            layout.qna.setTotalPage(CommonUtils.toInt(received.getTotalPage(), 0));
            // Entries are appended in order with no duplicate check, so receiving the same page
            // twice shows its rows twice.
            if (received.getList() != null && received.getList().size() > 0) {
                for (int i = 0; i < received.getList().size(); i++) {
                    layout.qna.getList().add(received.getList().get(i));
                }
            }
            if (received.getTodayList() != null && received.getTodayList().size() > 0) {
                for (int i = 0; i < received.getTodayList().size(); i++) {
                    layout.qna.getTodayList().add(received.getTodayList().get(i));
                }
            }
        }
    }

    /**
     * Sets the more-button and footer state, then builds a cell for each list index from the
     * container's child count up to the list size. With clear false only new rows are added, so it
     * relies on the container holding exactly the cells drawn earlier. With clear true every row
     * is rebuilt from index 0. It ends by enabling or guarding the edit box and dismissing the
     * progress dialog.
     */
    static void showQnaList(QnALayout layout, Qna qna, boolean clear) {
        if (clear) {
            layout.listContainer.removeAllViews();
        }
        // An empty list adds a "no Q&A" footer as a child and hides both divider lines; INVISIBLE
        // keeps the more button's space.
        if (qna.getList().size() == 0) {
            layout.moreButton.setVisibility(View.INVISIBLE);
            layout.footerView = (LinearLayout) ((Activity) layout.context).getLayoutInflater()
                    .inflate(R.layout.footer_mypage_nothing, null);
            layout.footerView.setBackgroundColor(layout.getResources().getColor(R.color.white));
            ((TextView) layout.footerView.findViewById(R.id.tv_footer_text)).setText("등록된 상품 Q&A가 없습니다.");
            layout.footerView.setOnClickListener(null);
            LinearLayout.LayoutParams footerParams = (LinearLayout.LayoutParams) layout.footerView
                    .findViewById(R.id.tv_footer_text).getLayoutParams();
            // xxhdpi 이상
            if (layout.context.getResources().getDisplayMetrics().densityDpi >= 480) {
                footerParams.topMargin = CommonUtils.dpToPx(60.0F, layout.context);
            } else {
                footerParams.topMargin = CommonUtils.dpToPx(48.0F, layout.context);
            }
            layout.listContainer.addView(layout.footerView);
            layout.findViewById(R.id.ll_more_bottom_line_top).setVisibility(View.GONE);
            layout.findViewById(R.id.ll_more_bottom_line).setVisibility(View.GONE);
        } else if (qna.getTotalPage() != null && qna.getTotalPage().intValue() != layout.page) {
            if (layout.moreButton != null) {
                layout.moreButton.setVisibility(View.VISIBLE);
                layout.findViewById(R.id.ll_more_bottom_line_top).setVisibility(View.VISIBLE);
                layout.findViewById(R.id.ll_more_bottom_line).setVisibility(View.VISIBLE);
            }
        } else {
            layout.moreButton.setVisibility(View.GONE);
            layout.findViewById(R.id.ll_more_bottom_line_top).setVisibility(View.VISIBLE);
            layout.findViewById(R.id.ll_more_bottom_line).setVisibility(View.GONE);
        }

        Drawable weIcon = layout.context.getResources().getDrawable(R.drawable.img_qna_list_icon_we);
        Drawable partnerIcon = layout.context.getResources().getDrawable(R.drawable.img_qna_list_icon_partner);
        Drawable mdIcon = layout.context.getResources().getDrawable(R.drawable.img_qna_list_icon_md);
        Drawable wmpIcon = layout.context.getResources().getDrawable(R.drawable.img_qna_list_icon_wmp);
        SimpleDateFormat dateFormat = new SimpleDateFormat();
        dateFormat.applyPattern("yyyy.MM.dd HH:mm");
        ArrayList<List> list = (ArrayList) qna.getList();
        if (layout.listContainer != null) {
            // Starting at the child count skips rows already drawn. For example, with 10 cells
            // present and 20 entries after appending, only indices 10 to 19 are inflated.
            for (int position = layout.listContainer.getChildCount(); position < qna.getList().size(); position++) {
                View cell = layout.inflater.inflate(R.layout.mypage_qna_reply_cell, null);
                QnaItemTag tag = new QnaItemTag(layout);
                tag.position = position;
                cell.findViewById(R.id.ll_qna_detail).setVisibility(View.GONE);
                LinearLayout replyIconContainer = (LinearLayout) cell.findViewById(R.id.ll_qna_reply_icon_container);
                ImageView replyIcon = (ImageView) cell.findViewById(R.id.iv_qna_reply_icon);
                // Depth is parsed with Integer.parseInt, so a non-numeric depth throws
                // NumberFormatException; depth 0 or less hides the reply arrow.
                if (Integer.parseInt(list.get(position).getDepth()) > 0) {
                    new StringBuilder(">> Integer.parseInt(list.get(i).getDepth() = ")
                            .append(Integer.parseInt(list.get(position).getDepth()));
                    replyIconContainer.setVisibility(View.VISIBLE);
                    int depth = Integer.parseInt(list.get(position).getDepth());
                    ViewGroup.MarginLayoutParams iconParams = (ViewGroup.MarginLayoutParams) replyIcon.getLayoutParams();
                    // 답글 깊이만큼 들여쓰기 (최대 4단계)
                    if (4 >= depth) {
                        // Each level adds a 15dp indent: depth 1 gets 0, depth 3 gets 30dp, and
                        // any depth above 4 is fixed at 60dp.
                        iconParams.setMargins((depth - 1) * CommonUtils.dpToPx(15.0F, layout.context), 0, 0, 0);
                    } else {
                        iconParams.setMargins(CommonUtils.dpToPx(15.0F, layout.context) * 4, 0, 0, 0);
                    }
                } else {
                    replyIconContainer.setVisibility(View.GONE);
                }

                ImageView qnaIcon = (ImageView) cell.findViewById(R.id.iv_qna_icon);
                // Icon precedence: exceptionType 1 gives the wmp icon, userType "5" partner, "4"
                // sets nothing and leaves the layout's default, "2" md. Any other type gets the
                // "we" icon only when its mId matches a todayList entry.
                if (CommonUtils.toInt(list.get(position).getExceptionType(), 0) == 1) {
                    qnaIcon.setImageDrawable(wmpIcon);
                } else if (list.get(position).getUserType().equals("5")) {
                    qnaIcon.setImageDrawable(partnerIcon);
                } else if (!list.get(position).getUserType().equals("4")) {
                    if (list.get(position).getUserType().equals("2")) {
                        qnaIcon.setImageDrawable(mdIcon);
                    } else {
                        for (int k = 0; k < qna.getTodayList().size(); k++) {
                            if (list.get(position).getMId().equals(qna.getTodayList().get(k))) {
                                qnaIcon.setImageDrawable(weIcon);
                            }
                        }
                    }
                }

                String name;
                // Partner ("5") and md ("2") authors are shown by nickname; everyone else is shown
                // by email.
                if (!list.get(position).getUserType().equals("5") && !list.get(position).getUserType().equals("2")) {
                    name = list.get(position).getEmail();
                } else {
                    name = list.get(position).getUserNick();
                }
                // regTime is read as seconds and multiplied by 1000 for SimpleDateFormat, so
                // "1500000000" becomes 1500000000000 ms; a non-numeric value throws
                // NumberFormatException.
                String date = dateFormat.format(Long.valueOf(Long.parseLong(list.get(position).getRegTime()) * 1000L));
                // An empty name hides the name view instead of leaving a blank line.
                if (name.length() != 0 && !name.equalsIgnoreCase("")) {
                    cell.findViewById(R.id.tv_qna_name).setVisibility(View.VISIBLE);
                    ((TextView) cell.findViewById(R.id.tv_qna_name)).setText(name);
                } else {
                    cell.findViewById(R.id.tv_qna_name).setVisibility(View.GONE);
                }
                ((TextView) cell.findViewById(R.id.tv_qna_date)).setText(date);

                LinearLayout deleteReplyBorder = (LinearLayout) cell.findViewById(R.id.ll_qna_delete_reply_border);
                Button deleteButton = (Button) cell.findViewById(R.id.bt_qna_delete);
                // Status "2" (deleted by the author) and "3" (deleted by an admin) replace the
                // text and hide the delete/reply border.
                if (list.get(position).getStatus().equals("2")) {
                    ((TextView) cell.findViewById(R.id.tv_qna_content)).setText("본인에 의해 삭제된 게시물입니다.");
                    deleteReplyBorder.setVisibility(View.GONE);
                } else if (list.get(position).getStatus().equals("3")) {
                    ((TextView) cell.findViewById(R.id.tv_qna_content)).setText("관리자에 의해 삭제된 게시물입니다.");
                    deleteReplyBorder.setVisibility(View.GONE);
                } else {
                    // &amp; is decoded last, so "&amp;lt;" becomes the literal "&lt;" rather than
                    // "<".
                    String note = list.get(position).getNote().replaceAll("&lt;", "<").replaceAll("&gt;", ">")
                            .replaceAll("&amp;", "&");
                    ((TextView) cell.findViewById(R.id.tv_qna_content)).setText(note);
                    deleteReplyBorder.setVisibility(View.VISIBLE);
                    deleteButton.setVisibility(View.VISIBLE);
                }

                // The tag carries this row's position so the shared listener can find its entry in
                // the same list.
                Button replyButton = (Button) cell.findViewById(R.id.bt_qna_reply);
                replyButton.setTag(tag);
                replyButton.setOnClickListener(new ReplyClickListener(layout, list));
                new StringBuilder(">> list.get(i).getStatus() = ").append(list.get(position).getStatus());
                // Deleted entries get no delete handler. For the others the button is shown only
                // when the logged-in member id equals the entry's mId as a string.
                if (!list.get(position).getStatus().equals("2") && !list.get(position).getStatus().equals("3")) {
                    // 본인이 작성한 글만 삭제 가능
                    if (SessionManager.getInstance().isLogin()
                            && SessionManager.getInstance().getMemberId().equals(String.valueOf(list.get(position).getMId()))) {
                        deleteButton.setVisibility(View.VISIBLE);
                    } else {
                        deleteButton.setVisibility(View.GONE);
                    }
                    deleteButton.setTag(tag);
                    deleteButton.setOnClickListener(new DeleteClickListener(layout, list));
                }
                layout.listContainer.addView(cell);
            }
        }

        if (layout.listContainer != null) {
            layout.listContainer.setBackgroundColor(Color.parseColor("#f7f9fc"));
            // The edit box is adjusted only while updatePurchaseButton() returns true. Logged-out
            // users get a non-focusable box whose touch goes to LoginTouchListener.
            if (((Act_Detail_Network) layout.context).updatePurchaseButton()) {
                if (!LoginManager.isLoggedIn(layout.context)) {
                    layout.contentEdit.setFocusable(false);
                    layout.contentEdit.setHint("로그인 후 이용해 주세요.");
                    layout.contentEdit.setOnTouchListener(new LoginTouchListener(layout));
                } else {
                    layout.setEnableEditText();
                }
            }
        }
        // This undoes the progress dialog and dummy space that refresh() or the more button showed
        // before the request.
        if (layout.progressDialog != null) {
            layout.progressDialog.dismiss();
        }
        if (layout.dummySpace != null) {
            layout.dummySpace.setVisibility(View.GONE);
        }
    }

    /**
     * The delete API is called only when requestState is already DELETE; in any other state this
     * does nothing.
     */
    static void requestDelete(QnALayout layout, String id, HashMap map) {
        if (layout.requestState == QnaRequestState.DELETE) {
            ApiWizard.getIntance().getApiQna().getDelete(layout.context, id, map, new DeleteCallback(layout));
        }
    }

    /**
     * Once the host activity is finishing, this does nothing: no error toast and no dialog
     * dismissal.
     */
    static void onRequestFailed(QnALayout layout) {
        if (!((Activity) layout.context).isFinishing()) {
            if (layout.dummySpace != null) {
                layout.dummySpace.setVisibility(View.GONE);
            }
            layout.showRequestError();
            if (layout.progressDialog != null) {
                layout.progressDialog.dismiss();
            }
        }
    }

    /**
     * The context must be an Activity that is an Act_Detail_Network, because later code casts it
     * to both.
     */
    public QnALayout(Context context, String id, DealDetail detail, int topOffset) {
        super(context);
        this.context = context;
        this.dealId = id;
        this.dealDetail = detail;
        this.topOffset = topOffset;
        
        setPadding(0, this.topOffset, 0, 0);
        
        inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout.LayoutParams lp_rootview = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        View v = inflater.inflate(R.layout.qna_new, null);
        
        addView(v, lp_rootview);

        listContainer = (LinearLayout)findViewById(R.id.ll_p_qna_contents);
        contentEdit = (EditText)findViewById(R.id.et_p_qna_new_content);
        moreButton = (LinearLayout)findViewById(R.id.ll_qna_more_btn);
        moreButton.setOnClickListener(this);
        findViewById(R.id.bt_p_qna_new_content_ok).setOnClickListener(this);
        noticeWebView = (WebView)findViewById(R.id.wb_p_qna_notice);
        dummySpace = findViewById(R.id.v_dummpy_space);
        noticeLayout = (NoticeLayout) findViewById(R.id.ll_p_noticelayout);
        // With a null dealDetail, the notice, progress dialog and sold-out dialog are never
        // created, so progressDialog and soldOutDialog stay null; the callers null-check them.
        if (dealDetail != null) {
            if (dealDetail.getQnaNoticeUrl() == null || dealDetail.getQnaNoticeUrl().equals("")) {
                noticeWebView.setVisibility(View.GONE);
            } else {
                noticeWebView.setVisibility(View.VISIBLE);
                noticeWebView.loadUrl(dealDetail.getQnaNoticeUrl());
                WebSettings settings = noticeWebView.getSettings();
                settings.setJavaScriptEnabled(true);
                noticeWebView.setWebViewClient(new NoticeWebViewClient(this));

            }
            
            
            // The progress indicator is a bare ProgressBar shown inside a dialog with the
            // NewDialog style.
            if (progressDialog == null) {
                progressDialog = new Dialog(this.context, R.style.NewDialog);
                ProgressBar pb = new ProgressBar(context);
                progressDialog.addContentView(pb, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            
            
            // 판매 종료된 상품일 경우 보여줄 안내창
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
            builder.setMessage("판매 종료된 상품입니다.\n구매 및 사용관련 문의는 \"1:1문의하기\"에서 해주세요.\n\n(확인 버튼을 누르시면 \"1:1문의하기\"로 이동합니다.)");
            // Confirm is handled by DialogOkListener; cancel just closes the dialog.
            builder.setPositiveButton("확인", new DialogOkListener(this));
            builder.setNegativeButton("취소", null);
            soldOutDialog = builder.create();
            
        }
    }

    /**
     * Walks the tree depth-first, clearing backgrounds and image drawables, then detaches each
     * group's children after recursing into them.
     */
    public final void recycleViews(View view) {
        if (view != null) {
            view.setBackgroundDrawable(null);
            if (view instanceof ViewGroup) {
                ViewGroup vg = (ViewGroup) view;
                // The count is read before the loop, and children are removed only after the loop,
                // so each recursion sees a stable tree.
                int nChild = vg.getChildCount();
                for (int i = 0; i < nChild; i++) {
                    recycleViews(vg.getChildAt(i));
                }

                // AdapterView 는 removeAllViews 를 지원하지 않는다
                if (!(view instanceof AdapterView)) {
                    // An AdapterView keeps its children, because it does not support
                    // removeAllViews.
                    vg.removeAllViews();
                }
            }

            if (view instanceof ImageView) {
                ((ImageView) view).setImageDrawable(null);
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.bt_p_qna_new_content_ok:
                // Sending requires both a login and a deal still on sale; otherwise
                // checkLoginForQna redirects the user or shows the sold-out dialog.
                if (checkLoginForQna()) {
                    // Whitespace-only text is rejected with a toast, but accepted text is sent
                    // untrimmed.
                    if(contentEdit != null && !contentEdit.getText().toString().trim().equals("")) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        // Setting REPLY here makes a failed write show the reply-failure message.
                        requestState = QnaRequestState.REPLY;
                        String id = dealId;
                        String content = contentEdit.getText().toString();
                        
                        // 답글등록하기
                        if (requestState == QnaRequestState.REPLY) {
                            ApiWizard.getIntance().getApiQna().getWrite(context, id, content, new WriteCallback2(this));
                        }
                        
                        // The box is cleared as soon as the request is sent, before its result is
                        // known.
                        contentEdit.setText("");
                        
                    } else {
                        CommonUtils.showToast(context, "내용을 입력해 주세요.");
                    }
                }
                break;

            case R.id.ll_qna_more_btn:
                // Paging is ignored until a list response has set totalPage.
                if (qna == null || qna.getTotalPage() == null)
                    break;
                // With totalPage 3 and page 2, page 3 is requested; once page reaches 3, the
                // button is hidden instead.
                if (qna.getTotalPage() > page) {
                    if (progressDialog != null) {
                        progressDialog.show();
                    }
                    page++;
                    requestState = QnaRequestState.LIST;
                    requestList(false);
                } else {
                    moreButton.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }
    }

    final void showRequestError() {
        if (requestState == QnaRequestState.LIST) {
            CommonUtils.showToast(context, "서버와의 통신에 실패하였습니다. 잠시후 다시 이용해주세요.");
        } else if (requestState == QnaRequestState.REPLY) {
            CommonUtils.showToast(context, "답글등록에 실패하였습니다. 잠시후 다시 이용해주세요.");
        } else if (requestState == QnaRequestState.QUESTION) {
            CommonUtils.showToast(context, "질문등록에 실패하였습니다. 잠시후 다시 이용해주세요.");
        } else if (requestState == QnaRequestState.DELETE) {
            CommonUtils.showToast(context, "삭제에 실패하였습니다. 잠시후 다시 이용해주세요.");
        }
    }

    /**
     * dimm is passed to ListCallback: refresh() passes true and the more button passes false.
     */
    private void requestList(boolean dimm) {
        ApiWizard.getIntance().getApiQna().getList(context, dealId, page, new ListCallback(this, dimm));
    }

    /**
     * Returns true only when the user is logged in and updatePurchaseButton() is true; the other
     * two outcomes return false after acting.
     */
    public final boolean checkLoginForQna() {
        // Logged-out users are sent to LoginActivity for a result with request code 1006, using
        // transition type 2.
        if(!LoginManager.isLoggedIn(context)) {
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            ((Activity)context).startActivityForResult(intent, 1006);
            CommonUtils.setActivityTransition(context, 2);
            return false;
        } else {
            // A false result from updatePurchaseButton() is treated as a sold-out deal, and the
            // 1:1 inquiry dialog is shown if it was built.
            if (((Act_Detail_Network)context).updatePurchaseButton()) {
                return true;
            } else {
                // 판매 종료된 상품일 경우 1:1문의하기 안내창을 보여준다
                if (soldOutDialog != null) {
                    soldOutDialog.show();
                }
                return false;
            }
        }
    }

    /**
     * Shows the progress dialog, clears every row, and shows the dummy space until showQnaList or
     * onRequestFailed hides it.
     */
    public final void refresh() {
        if (progressDialog != null) {
            progressDialog.show();
        }
        if (listContainer != null) {
            listContainer.removeAllViews();
        }
        if (dummySpace != null) {
            dummySpace.setVisibility(View.VISIBLE);
        }
        // Restarting at page 1 means the next response begins a new page sequence.
        page = 1;
        requestState = QnaRequestState.LIST;
        requestList(true);
    }
    
    
    /**
     * The hint explains the deal has ended. Every touch runs checkLoginForQna and returns true,
     * consuming the event.
     */
    public final void disableEditText(){
        contentEdit.setHint("판매 종료된 상품입니다.\n구매 및 사용관련 문의는 \"1:1문의하기\"에서 해주세요.");
        contentEdit.setOnTouchListener(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                checkLoginForQna();
                return true;
            }
            
        });
    }
    
    /**
     * Reverses both the login guard and the sold-out guard: it removes the touch listener,
     * restores focus and clears the hint.
     */
    public void setEnableEditText(){
        contentEdit.setOnTouchListener(null);
        contentEdit.setFocusableInTouchMode(true);
        contentEdit.setFocusable(true);
        contentEdit.setEnabled(true);
        contentEdit.setHint("");
    }

    /**
     * 공지 영역(NoticeLayout)을 보여줄지/숨길지를 결정한다.
     * @param visible true 이면 보여준다
     */
    public void setVisibleNotice(boolean visible){
        // When shown, the notice's top margin is turned off.
        if(noticeLayout!=null){
            if(visible){
                noticeLayout.setTopMarginVisible(false);
                noticeLayout.setVisibility(View.VISIBLE);
            }else{
                noticeLayout.setVisibility(View.GONE);
            }
        }
    }
}
