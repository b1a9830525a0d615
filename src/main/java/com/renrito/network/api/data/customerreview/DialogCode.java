/*
 * Maps numeric codes from the customer review screens to fixed Korean message texts, and shows a
 * DialogList as either a toast or a modal alert. showDialogMessage uses the content sent in the
 * DialogList first, and calls getText with the list's code only when that content is empty. The
 * button data in the list decides between toast and dialog, not the code. All members are static.
 */
package com.renrito.network.api.data.customerreview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

public class DialogCode {
	
	//확인
	public static final String TEXT_BUTTON_POSITIVE = "예";
	public static final String TEXT_BUTTON_NEGATIVE = "아니요";
	
	//마이페이지 - 후기 리스트
	public static final int CODE_MYPAGE_REVIEW_DELETE_QUESTION = 100100;
	public static final int CODE_MYPAGE_REVIEW_GO_COUNSEL_QUESTION = 100101;
	public static final int CODE_MYPAGE_PRODUCT_WRITE_MINE = 100102;
	public static final int CODE_MYPAGE_TICKET_WRITE_MINE = 100103;

	//구매후기 신규작성
	public static final int CODE_REVIEW_NEW_CANCEL = 100200;
	public static final int CODE_REVIEW_NEW_CHECK_CONTENT_MAX = 100201;
	public static final int CODE_REVIEW_NEW_FAIL_ATTACH = 100202;

	public static final int CODE_REVIEW_NEW_CHECK_DEAL_SCORE = 100204;
	public static final int CODE_REVIEW_NEW_CHECK_SHIP_SCORE = 100205;
	public static final int CODE_REVIEW_NEW_CHECK_CONTENT_EMPTY = 100206;
	public static final int CODE_REVIEW_NEW_CHECK_CONTENT_MIN = 100207;
	
	//구매후기 편집
	public static final int CODE_REVIEW_EDIT_CANCEL = 100300;
	public static final int CODE_REVIEW_EDIT_CHECK_CONTENT_MAX = 100301;
	public static final int CODE_REVIEW_EDIT_FAIL_ATTACH = 100302;
	public static final int CODE_REVIEW_EDIT_SUCCESS = 100303;
	public static final int CODE_REVIEW_EDIT_CHECK_CONTENT_EMPTY = 100304;
	public static final int CODE_REVIEW_EDIT_CHECK_CONTENT_MIN = 100305;

	//딜상세 - 구매후기 리스트
	public static final int CODE_DEALDETAIL_DELETE_QUESTION = 100400;
	public static final int CODE_DEALDETAIL_DELETE_SUCCESS = 100401;
	public static final int CODE_DEALDETAIL_REPORT_CHECK_CONTENT_EMPTY = 100402;
	public static final int CODE_DEALDETAIL_REPORT_CHECK_CONTENT_MAX = 100403;
	public static final int CODE_DEALDETAIL_REPORT_SUCCESS = 100404;
	public static final int CODE_DEALDETAIL_REPORT_LIMIT = 100405;

	/**
	 * These texts are reachable only through getText. Several share identical wording, such as the
	 * product and ticket texts or the new and edit checks, but each is its own constant, so
	 * editing one leaves its twin unchanged.
	 */
	private static final String TEXT_MYPAGE_REVIEW_DELETE_QUESTION = "구매 후기를 정말 삭제하시겠습니까? 한번 삭제한 구매후기는 재작성이 불가합니다.";
	private static final String TEXT_MYPAGE_REVIEW_GO_COUNSEL_QUESTION = "마이페이지 > 1:1문의로 이동하시겠습니까?";
	private static final String TEXT_MYPAGE_PRODUCT_WRITE_MINE = "판매자는 구매후기를 작성하실 수 없습니다.";
	private static final String TEXT_MYPAGE_TICKET_WRITE_MINE = "판매자는 구매후기를 작성하실 수 없습니다.";

	private static final String TEXT_REVIEW_NEW_CANCEL = "작성을 취소하시겠습니까?";
	/**
	 * The limits written in these texts, such as 500 characters, 2MB and 10 characters, are
	 * wording only; nothing here enforces them.
	 */
	private static final String TEXT_REVIEW_NEW_CHECK_CONTENT_MAX = "500자까지 입력 가능합니다.";
	private static final String TEXT_REVIEW_NEW_FAIL_ATTACH = "사진은 2MB까지 첨부 가능합니다.";
	private static final String TEXT_REVIEW_NEW_CHECK_DEAL_SCORE = "상품 만족도를 선택해주세요.";
	private static final String TEXT_REVIEW_NEW_CHECK_SHIP_SCORE = "배송 만족도를 선택해주세요.";
	private static final String TEXT_REVIEW_NEW_CHECK_CONTENT_EMPTY = "구매후기를 작성해주세요.";
	private static final String TEXT_REVIEW_NEW_CHECK_CONTENT_MIN = "구매후기는 10자 이상 작성해주세요.";

	private static final String TEXT_REVIEW_EDIT_CANCEL = "작성을 취소하시겠습니까?";
	private static final String TEXT_REVIEW_EDIT_CHECK_CONTENT_MAX = "500자까지 입력 가능합니다.";
	private static final String TEXT_REVIEW_EDIT_FAIL_ATTACH = "사진은 2MB까지 첨부 가능합니다.";
	private static final String TEXT_REVIEW_EDIT_SUCCESS = "구매후기가 수정되었습니다.";
	private static final String TEXT_REVIEW_EDIT_CHECK_CONTENT_EMPTY = "구매후기를 작성해주세요.";
	private static final String TEXT_REVIEW_EDIT_CHECK_CONTENT_MIN = "구매후기는 10자 이상 작성해주세요.";

	private static final String TEXT_DEALDETAIL_DELETE_QUESTION = "구매 후기를 정말 삭제하시겠습니까? 한번 삭제한 구매후기는 재작성이 불가합니다.";
	private static final String TEXT_DEALDETAIL_DELETE_SUCCESS = "구매후기가 삭제되었습니다.";
	private static final String TEXT_DEALDETAIL_REPORT_CHECK_CONTENT_EMPTY = "신고 사유를 선택해주세요.";
	private static final String TEXT_DEALDETAIL_REPORT_CHECK_CONTENT_MAX = "200자까지 입력 가능합니다.";
	private static final String TEXT_DEALDETAIL_REPORT_LIMIT = "신고는 1회만 가능합니다.";
	
	/**
	 * Looks the code up in a plain switch. A code with no case, including zero, leaves the initial
	 * empty string, so the result is never null: getText(100201) gives the 500-character text, and
	 * getText(999) gives "".
	 */
	public static String getText(int code) {
		String text = "";
		switch (code) {
			case CODE_MYPAGE_REVIEW_DELETE_QUESTION:
				text = TEXT_MYPAGE_REVIEW_DELETE_QUESTION;
				break;
			case CODE_MYPAGE_REVIEW_GO_COUNSEL_QUESTION:
				text = TEXT_MYPAGE_REVIEW_GO_COUNSEL_QUESTION;
				break;
			case CODE_MYPAGE_PRODUCT_WRITE_MINE:
				text = TEXT_MYPAGE_PRODUCT_WRITE_MINE;
				break;
			case CODE_MYPAGE_TICKET_WRITE_MINE:
				text = TEXT_MYPAGE_TICKET_WRITE_MINE;
				break;

			case CODE_REVIEW_NEW_CANCEL:
				text = TEXT_REVIEW_NEW_CANCEL;
				break;
			case CODE_REVIEW_NEW_CHECK_CONTENT_MAX:
				text = TEXT_REVIEW_NEW_CHECK_CONTENT_MAX;
				break;
			case CODE_REVIEW_NEW_FAIL_ATTACH:
				text = TEXT_REVIEW_NEW_FAIL_ATTACH;
				break;
			case CODE_REVIEW_NEW_CHECK_DEAL_SCORE:
				text = TEXT_REVIEW_NEW_CHECK_DEAL_SCORE;
				break;
			case CODE_REVIEW_NEW_CHECK_SHIP_SCORE:
				text = TEXT_REVIEW_NEW_CHECK_SHIP_SCORE;
				break;
			case CODE_REVIEW_NEW_CHECK_CONTENT_EMPTY:
				text = TEXT_REVIEW_NEW_CHECK_CONTENT_EMPTY;
				break;
			case CODE_REVIEW_NEW_CHECK_CONTENT_MIN:
				text = TEXT_REVIEW_NEW_CHECK_CONTENT_MIN;
				break;
			
			
			case CODE_REVIEW_EDIT_CANCEL:
				text = TEXT_REVIEW_EDIT_CANCEL;
				break;
			case CODE_REVIEW_EDIT_CHECK_CONTENT_MAX:
				text = TEXT_REVIEW_EDIT_CHECK_CONTENT_MAX;
				break;
			case CODE_REVIEW_EDIT_FAIL_ATTACH:
				text = TEXT_REVIEW_EDIT_FAIL_ATTACH;
				break;
			case CODE_REVIEW_EDIT_SUCCESS:
				text = TEXT_REVIEW_EDIT_SUCCESS;
				break;
			case CODE_REVIEW_EDIT_CHECK_CONTENT_EMPTY:
				text = TEXT_REVIEW_EDIT_CHECK_CONTENT_EMPTY;
				break;
			case CODE_REVIEW_EDIT_CHECK_CONTENT_MIN:
				text = TEXT_REVIEW_EDIT_CHECK_CONTENT_MIN;
				break;
			
			case CODE_DEALDETAIL_DELETE_QUESTION:
				text = TEXT_DEALDETAIL_DELETE_QUESTION;
				break;
			case CODE_DEALDETAIL_DELETE_SUCCESS:
				text = TEXT_DEALDETAIL_DELETE_SUCCESS;
				break;
			case CODE_DEALDETAIL_REPORT_CHECK_CONTENT_EMPTY:
				text = TEXT_DEALDETAIL_REPORT_CHECK_CONTENT_EMPTY;
				break;
			case CODE_DEALDETAIL_REPORT_CHECK_CONTENT_MAX:
				text = TEXT_DEALDETAIL_REPORT_CHECK_CONTENT_MAX;
				break;
			case CODE_DEALDETAIL_REPORT_LIMIT:
				text = TEXT_DEALDETAIL_REPORT_LIMIT;
				break;
		}
		
		
		return text;
	}

	/**
	 * Private so the class is used only through its static members.
	 */
	private DialogCode(){
		//empty
	}

	/**
	 * Passes a null negative listener, so a negative button, if one is shown, just dismisses the
	 * dialog.
	 */
	public static void showDialogMessage(Context context, DialogList list, DialogInterface.OnClickListener onPositiveListener) {
		showDialogMessage(context, list, onPositiveListener, null);
	}
	
	public static void showDialogMessage(Context context, DialogList list, DialogInterface.OnClickListener onPositiveListener, DialogInterface.OnClickListener onNegativeListener) {
		String message = "";
		// With a null context or list, the method returns at once: nothing is shown and no
		// listener is called.
		if(context == null || list == null){
			return;
		}

		// Example: content "abc" with code 100200 shows "abc"; empty content with code 100200
		// shows the cancel text.
		if(!TextUtils.isEmpty(list.getContent())){
			message = list.getContent();
		}else{
			message = DialogCode.getText(list.getCode());
		}
		
		// With no button data or an empty positive name, a toast is shown instead. The positive
		// listener then fires at once with a null dialog and 0, so listeners shared with the
		// dialog path must accept a null DialogInterface.
		if(list.getButton() == null || TextUtils.isEmpty(list.getButton().getPositiveName())) {
			Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			if(onPositiveListener != null) {
				onPositiveListener.onClick(null, 0);
			}
			return;
		}

		// For a context that is not an Activity, or one that is finishing, the method ends with no
		// dialog, no toast and no listener call.
		if(context instanceof Activity && !((Activity)context).isFinishing()) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// Because the dialog is not cancelable, it closes only through a button and its
			// listener.
			builder.setMessage(message)
					.setPositiveButton(list.getButton().getPositiveName(), onPositiveListener)
					.setCancelable(false);

			// Without a negative name, the alert has only the positive button.
			if (!TextUtils.isEmpty(list.getButton().getNegativeName())) {
				builder.setNegativeButton(list.getButton().getNegativeName(), onNegativeListener);
			}

			builder.show();
		}
	}
}
