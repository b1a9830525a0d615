/*
 * Screen for writing a question about a deal or a reply to a question. onCreate reads the mode,
 * deal id and reply type from the extras, plus the question number in reply mode, then sets the
 * title and prepares a confirmation dialog. The top-right button submits: for reply type "detail"
 * it calls the reply or write API depending on the mode, and otherwise it calls submitWrite. The
 * button is disabled while a request runs. The static helpers let listeners and callbacks
 * re-enable the button, set a success result or close the screen.
 */
package com.renrito.today;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.renrito.R;
import com.renrito.common.BaseAnimRightLeftActivity;
import com.renrito.common.CommonUtils;
import com.renrito.network.ApiWizard;
import com.renrito.view.CommonTitleView;

public class Act_Reply extends BaseAnimRightLeftActivity implements View.OnClickListener {

    /* 타이틀 바 */
    private CommonTitleView titleView = null;
    private Button topRightButton = null;

    // layout
    EditText contentEdit;
    AlertDialog confirmDialog, exitDialog;

    Act_Reply activity;
    private String mode = "";
    private String dealId = "";
    private String qnaNo = "";
    private String replyType = "";

    // 결과를 성공으로 설정하고 화면을 닫는다
    static void completeAndClose(Act_Reply reply) {
        // -1 equals Activity.RESULT_OK. Closing through superOnBackPressed skips the unsaved-text
        // confirmation in onBackPressed.
        reply.setResult(-1);
        reply.setSubmitEnabled(true);
        reply.superOnBackPressed();
    }

    /**
     * Closes through the base back handling, so no confirmation appears again.
     */
    static void closeWithoutSaving(Act_Reply reply) {
        reply.superOnBackPressed();
    }

    static void enableSubmit(Act_Reply reply) {
        reply.setSubmitEnabled(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.reply);

        activity = this;

        titleView = (CommonTitleView) findViewById(R.id.commonTitleView);
        contentEdit = (EditText) findViewById(R.id.ET_contents);
        topRightButton = (Button) findViewById(R.id.bt_topRight);
        
        // The extras must exist and mode must be present, since equals is called on it.
        mode = getIntent().getExtras().getString("mode");
        dealId = getIntent().getExtras().getString("deal_id");
        replyType = getIntent().getExtras().getString("reply_type");
        
        if (mode.equals("reply")) {
            titleView.setTitleText("댓글쓰기");
            qnaNo = getIntent().getExtras().getString("no");
        } else {
            titleView.setTitleText("질문쓰기");
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setMessage("판매 종료된 상품입니다.\n구매 및 사용관련 문의는 \"1:1 문의\"에서 해주세요.\n\n(확인 버튼을 누르시면 \"1:1 문의\"로 이동합니다.)");
        // The confirmation dialog is only built here; ConfirmListener handles the positive button
        // and the negative button just dismisses it.
        builder.setPositiveButton("확인", new ConfirmListener(this));
        builder.setNegativeButton("취소", null);
        confirmDialog = builder.create();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.bt_topRight: // 완료 버튼

            // toString never returns null, so only empty text is rejected; whitespace-only text is
            // still submitted.
            if (contentEdit.getText().toString() != null
                    && !contentEdit.getText().toString().equals("")) {
                // 무한클릭 방지
                setSubmitEnabled(false);
                
                // replyType must be non-null here; any value other than "detail" goes to
                // submitWrite.
                if (replyType.equalsIgnoreCase("detail")) {
                    if (mode.equals("reply")) {
                        ApiWizard.getIntance()
                                .getApiQna()
                                .getReply(this, dealId, qnaNo,
                                        contentEdit.getText().toString(), new ReplyCallback(this));

                    } else {
                        ApiWizard.getIntance()
                                .getApiQna()
                                .getWrite(this, dealId,
                                        contentEdit.getText().toString(), new WriteCallback(this));
                    }
                } else {
                    submitWrite();
                }
            } else {
                CommonUtils.showToast(this, "내용을 입력해 주세요.");
                setSubmitEnabled(true);
            }

            break;
        default:
            break;
        }

    }

    @Override
    public void onBackPressed() {
        if (contentEdit != null && contentEdit.getText().toString().length() > 0) {
            CommonUtils.createConfirmDialog( this, "글쓰기를 취소하시겠습니까? 작성중인 글은 삭제됩니다.",
                new BackCancelListener(this),  new BackExitListener(this)).show();
        } else {
            super.onBackPressed();
        }
    }

    private void setSubmitEnabled( boolean enabled ) {
        topRightButton.setEnabled( enabled );
    }

    /**
     * If dealId fails to parse, qnaNo is never parsed, so both stay 0. Example: in write mode
     * qnaNo is "", so a numeric dealId "12" gives id 12 and no 0.
     */
    final void submitWrite() {
        int id = 0;
        int no = 0;
        try {
            id = Integer.parseInt( dealId );
            no = Integer.parseInt( qnaNo );
        } catch (NumberFormatException nfe) {
            // 문자열 변환이 안되는 경우 0으로 둔다
        }

        ApiWizard.getIntance().getApiQna()
            .getQnaWrite( this.activity, "qna_write_old_key", id, contentEdit.getText().toString(), no, new QnaWriteCallback(this, id));
    }

    /**
     * Lets the static helpers reach the base back behavior directly.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }
}
