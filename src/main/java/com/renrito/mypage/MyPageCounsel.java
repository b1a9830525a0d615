package com.renrito.mypage;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.LinearLayout;

import com.renrito.R;
import com.renrito.common.BaseActivity;
import com.renrito.common.CommonUtil;
import com.renrito.common.LinkOpener;
import com.renrito.data.CounselApi;
import com.renrito.data.DataManager;
import com.renrito.data.callback.ApiCallback;
import com.renrito.data.model.counsel.CounselItem;
import com.renrito.data.model.counsel.CounselListData;
import com.renrito.data.model.counsel.CounselReplyData;
import com.renrito.data.model.counsel.CounselReplyItem;
import log.Logger;
import com.renrito.manager.LocalPrefsManager;

import java.util.ArrayList;

/*
 * (Controller) 1:1 Q&A List
 */
public class MyPageCounsel extends LinearLayout implements OnClickListener, ApiCallback, OnListListener {

	/**
	 * UI
	 */
	private Button topRightButton;// 상단-오른쪽 버튼
	/**
	 * The list view that shows progress and the empty text and receives list events.
	 */
	MyPageListLayout listLayout;// 목록 레이아웃
	
	/**
	 * Data
	 */
	Context context;
	CounselListAdapter adapter;// 어댑터
	private AlertDialog dialog;
	private CounselListData counselData;
	private CounselReplyData replyData;
	
	/**
	 * Variable
	 */
	Object selectedTag;
	/**
	 * Reset to -1 in initViews. -1 means no inquiry is expanded; 0 or more is the list row being
	 * expanded.
	 */
	private int selectedPosition = 0;// 선택된 1:1문의 - -1 : 전체, >-1 : 각 게시물의 1:1문의
	private ArrayList<Integer> registeredPushIds;// 등록된 요청 id 모음
	/**
	 * Used once after the first list load, then reset to 0.
	 */
	private int pendingCsId = 0;// 펼쳐서 보여줄 1:1문의 csId값
	/**
	 * Used once after the first reply load, then reset to 0.
	 */
	private int pendingReplySeq = 0;// 이동할 답변 ReplySeq값

	/**
	 * 선택된 항목 삭제 요청
	 */
	static void deleteCounsel(MyPageCounsel counsel, int[] ids) {
		// The delete response is handled in onResponse's delete branch. Registering its id
		// replaces any earlier request.
		counsel.listLayout.showProgress(true);
		counsel.registerPush(CounselApi.getInstance().requestDelete(counsel.context, counsel, ids));
	}

	public MyPageCounsel(final Context context) {
		super(context);
		this.context = context;
		initViews();
	}
	
	/**
	 * Opens the inquiry with this csId after the first list load, then scrolls to the reply with
	 * replySeq.
	 */
	public MyPageCounsel(final Context context, final int id, final int replySeq) {
		super(context);
		this.context = context;
		this.pendingCsId = id;
		this.pendingReplySeq = replySeq;
		initViews();
	}
	
	private void initViews() {

		// UI
		inflate(context, R.layout.counsel_list_activity, this);
		topRightButton = (Button) findViewById(R.id.bt_topRight);
		topRightButton.setOnClickListener(this);
		listLayout = (MyPageListLayout) findViewById(R.id.ll_list);
		listLayout.setOnListListener(this);

		// Data
		counselData = (CounselListData) DataManager.getInstance().getData(20201);
		replyData = (CounselReplyData) DataManager.getInstance().getData(20202);
		
		// Adapter
		adapter = new CounselListAdapter(context);
		adapter.setData(counselData.getList(), replyData.getList());
		adapter.setPageInfo(counselData.getPageInfo(), replyData.getPageInfo());
		adapter.setOnButtonClickListener(this);

		// Set
		listLayout.setAdapter(adapter);
		listLayout.setEmptyViewText("등록된 1:1문의가 없습니다.");

		// Init Variable
		dialog = null;
		selectedTag = null;
		selectedPosition = -1;
		registeredPushIds = new ArrayList<Integer>();
		
		// List load
		reload(true);
	}

	/**
	 * Button Click(상단-오른쪽 버튼, 항목 상세-더보기 버튼, 답변 상세-1:1문의 버튼)
	 */
	@Override
	public void onClick(View v) {

		selectedTag = null;
		// The tag is a Bundle with the row index under "position"; views without a tag leave the
		// cases below idle.
		selectedTag = v.getTag();// tag에는 position값이 Bundle형태로 담겨있음.
		Intent intent;

		switch (v.getId()) {
			case R.id.bt_topRight:// 상단-오른쪽 버튼
				intent = new Intent(context, CounselWriteActivity.class);
				((Activity)context).startActivityForResult(intent, 0);
				CommonUtil.applyTransition(context,1);
				break;
			case R.id.fl_child_more:// 항목 상세-더보기 버튼
				// The next reply page starts right after the loaded one: offset 20 with count 10
				// loads from 30.
				if(selectedTag != null) loadPage(
											((CounselItem)adapter.getItem(((Bundle)selectedTag).getInt("position"))).getCsId(),
											adapter.getReplyPageInfo().getOffset() + adapter.getReplyPageInfo().getCount() );
				break;
			case R.id.btn_bottom_deal:// 항목 상세-상품 버튼
				if(selectedTag != null) {
					int nDealId = ((CounselItem)adapter.getItem(((Bundle)selectedTag).getInt("position"))).getDealId();
					if (nDealId > 0) {
						LinkOpener.openDeal(context, String.valueOf(nDealId));
					}
				}
				break;
			case R.id.btn_bottom_counsel:// 항목 상세-1:1문의 버튼
				if(selectedTag != null) {
					int nCategoryId = ((CounselItem)adapter.getItem(((Bundle)selectedTag).getInt("position"))).getCategoryId();
					int nDealId = ((CounselItem)adapter.getItem(((Bundle)selectedTag).getInt("position"))).getDealId();
					int nOrderId = ((CounselItem)adapter.getItem(((Bundle)selectedTag).getInt("position"))).getOrderId();
					String strOrderContents = ((CounselItem)adapter.getItem(((Bundle)selectedTag).getInt("position"))).getOrderContents();
					long lOrderTime = ((CounselItem)adapter.getItem(((Bundle)selectedTag).getInt("position"))).getOrderTime();
					intent = new Intent(context, CounselWriteActivity.class);
					intent.putExtra("categoryId", nCategoryId);
					intent.putExtra("dealId", nDealId);
					intent.putExtra("orderId", nOrderId);
					intent.putExtra("orderContents", strOrderContents);
					intent.putExtra("orderTime", lOrderTime);
					((Activity)context).startActivityForResult(intent, 0);
					CommonUtil.applyTransition(context,1);
				}
				break;
			case R.id.btn_bottom_delete:// 항목 상세-정말로 삭제하시겠습니까 삭제 버튼
				if(selectedTag != null) {
					// Any earlier confirm dialog is dismissed, so at most one is showing.
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(context);
					builder.setMessage("정말로 삭제하시겠습니까?");
					builder.setPositiveButton(R.string.yes, new DeleteConfirmListener(this)).setNegativeButton(R.string.no, new DeleteCancelListener(this));
					dialog = builder.show();
				}
				break;
			case R.id.fl_parent_attach:// 항목 상세-첨부 이미지 버튼
				if(selectedTag != null) {
					String sUrl = ((CounselItem)adapter.getItem(((Bundle)selectedTag).getInt("position"))).getImageUrl();
					// A null or empty image URL opens nothing.
					if (sUrl != null && sUrl.length() > 0) {
						intent = new Intent(context, CounselImageActivity.class);
						intent.putExtra("imageUrl", sUrl);
						((Activity)context).startActivity(intent);
						CommonUtil.applyTransition(context,1);
					}
				}
				break;
			default:
				break;
		}
	}
	
	/**
	 * OnListListener - List ITem click(목록 항목을 클릭했을때)
	 */
	@Override
	public final void onItemClick(final int position) {

		// 항목클릭
		if(adapter.getItem(position) instanceof CounselItem) {
			CounselItem item = (CounselItem)adapter.getItem(position);
			// 전체 항목중 - 펼쳐져 있는 항목없을때
			if(adapter.getSelectedPosition() < 0) {
				selectedPosition = position;
				loadPage(item.getCsId(), 0);
			} else {
				// 펼쳐져 있는 항목이 클릭한 항목과 같을때
				if (adapter.getSelectedPosition() == position) {
					deselect();
					// 펼쳐져 있는 항목이 아닌 다른항목 클릭시
				} else {
					// 펼쳐져 있는 항목보다 클릭한 항목이 위에 있을때
					if (adapter.getSelectedPosition() > position) {
						selectedPosition = position;
						adapter.setSelectedPosition(-1);
						replyData.getList().clear();
						adapter.notifyDataSetChanged();// 항목이 접혔을때 갱신
						loadPage(item.getCsId(), 0);
						// 펼쳐져 있는 항목보다 클릭한 항목이 아래에 있을때
					} else {
						// Rows below include the expanded replies, so they are subtracted. With 3
						// replies shown, position 7 becomes row 4 after collapsing.
						selectedPosition = position - replyData.getList().size();
						adapter.setSelectedPosition(-1);
						replyData.getList().clear();
						adapter.notifyDataSetChanged();// 항목이 접혔을때 갱신
						loadPage(item.getCsId(), 0);
					}
				}
			}
		}
	}
	
	/**
	 * OnListListener - Call refresh(목록 화면을 refresh 할때)
	 */
	@Override
	public final void onRefresh(final boolean showProgress) {
		reload(showProgress);// 다시불러오기, 프로그레스 보여주기
	}

	/**
	 * OnListListener - Call load more item(목록 화면을 swipe-ing하여 list의 끝줄까지 스크롤됐을때)
	 */
	@Override
	public final void onLoadMore() {
		// Continues after the loaded page: offset 0 with count 20 loads from 20.
		loadList(false, adapter.getListPageInfo().getOffset() + adapter.getListPageInfo().getCount());// 프로그래스 감추고 추가 로딩
	}

	/**
	 * ApiCallback - onSuccess (로드 성공됐을때)
	 */
	@Override
	public final void onResponse(final String sMessage, final int nDeviceOrOuterChange, final int type) {
		// Progress is hidden even when the screen is finishing; onError only hides it when not
		// finishing.
		listLayout.showProgress(false);

		Logger.i("++ onSuccess()");
		// The context must be an Activity; this view is always cast to one.
		if (((Activity)context).isFinishing()) { // 이미 종료됌.
			Logger.i("++ onError() if( ((Activity)context).isFinishing() == true ) {");
			return;
	    }

		// 리스트 adapter에 set
		adapter.setData(counselData.getList(), replyData.getList());// 1:1Q&A List&Reply Item Array 참조를 넘겨줌
		if (adapter.getCount() == 0) {
			listLayout.setEmptyView();
		}
		
		// onSuccess (type 별로)
		int nPosition;
		int nReplyPosition;
		switch (type) {
			case 20201:// 목록,Refresh일때(전체 리스트 - More&Page), pendingCsId는 한번에 한개
				// Set time stamp
				long nowTime = System.currentTimeMillis() / 1000;
				Logger.d("MyPageMain","Set TimeStamep TimeStampCounsel : " + nowTime);
				LocalPrefsManager.putInt(context, "TimeStampCounsel", (int)nowTime);
				
				Logger.i(">> pushData_c1 = " +  pendingCsId);
				if (pendingCsId > 0) {// pendingCsId값이 있을때
					nPosition = findPositionByCsId(pendingCsId);
					Logger.i(">> nPosition = " + nPosition);
					if (nPosition >= 0) {
						onItemClick(nPosition + 1);// nPosition값에 1을 더해서 넘겨줌
					} else {
						listLayout.refresh(-1);// 화면 갱신(목록을 다시 그려줌), -1:Page Refresh
					}
					// Cleared so later reloads do not reopen the same inquiry.
					pendingCsId = 0;
				} else {
					listLayout.refresh(-1);// View refresh(목록 화면을 다시 그려줌),-1 Page Refresh
				}
				break;
			case 20202:// 상세보기일때(답변 리스트 - Page), pendingReplySeq는 한번에 한개
				adapter.setSelectedPosition(selectedPosition);// 상세보기 접기위한 Position값 set(가장 최근 펼쳐진 목록값을 set)
				
				if (pendingReplySeq > 0) {// ReplySeq값이 있으면(답변을 상세보기 할때)
					nReplyPosition = findPositionByReplySeq(pendingReplySeq);
					Logger.i(">> nReplyPosition = " + nReplyPosition);
					// If the reply is not found, the view scrolls to the expanded item itself.
					if (-1 == nReplyPosition) {
						nReplyPosition = 0;
					}
					listLayout.refresh(nReplyPosition + adapter.getSelectedPosition());// Position갱신값(가장 가까이 펼쳐진 목록값으로 위치 이동)
					pendingReplySeq = 0;
				} else {
					// The first reply page scrolls to the expanded item; later pages pass -1 and
					// keep the current position.
					nReplyPosition = adapter.getReplyPageInfo().getOffset() == 0 ? adapter.getSelectedPosition() : -1;
					listLayout.refresh(nReplyPosition);// 화면 갱신(목록을 다시 그려줌)
				}
				break;
			case 20206:// 항목 삭제일때
				// 목록에서 현재 상세보기중인 항목을 삭제해줌
				if (-1 < adapter.getSelectedPosition()) {// 선택된 목록이 있을때만 삭제처리
					counselData.getList().remove(adapter.getSelectedPosition());
					replyData.getList().clear();
					selectedPosition = -1;
					adapter.setSelectedPosition(selectedPosition);
					listLayout.refresh(-1);// 목록 화면을 갱신
				} else {// 펼쳐져있는 목록이 없음 다시 목록 처음부터 불러오기
					reload(true);
				}
				break;
			default:
				break;
		}// end of switch (type)
	}// end of onResponse()

	/**
	 * ApiCallback - onError (로드 실패했을때)
	 */
	@Override
	public final void onError(final String sMessage, final int nDeviceOrOuterChange, final int type) {
		Logger.i("++ onError()");
		if ( ((Activity)context).isFinishing() ) { // 이미 종료됌.
			Logger.i("++ onError() if( ((Activity)context).isFinishing() == true ) {");
			return;
	    }
		listLayout.showProgress(false);
		((BaseActivity)context).showApiError(sMessage, nDeviceOrOuterChange, type);// 에러 메시지를 보여줌
	}
	
	/**
	 * Data Load
	 */
	private void loadList(final boolean showProgress, int offset) {// 프로그래스 보여줌, 전체목록 offset
		// 프로그래스 보여주기
		if (showProgress) {
			listLayout.showProgress(true);
		}
		registerPush(CounselApi.getInstance().requestList(context, this, offset));
	}
	// 선택된 항목에 대한 상세 1:1문의 불러오기
	private void loadPage(final int id, int offset) {
		listLayout.showProgress(true);// Default - ProgressBar를 보여줌
		registerPush(CounselApi.getInstance().requestReplies(context, this, id, offset));
	}
	
	// 이전 요청을 취소하고 새 요청 id를 등록
	private void registerPush(final int push) {
		// Every earlier request id is checked before the list is cleared, so afterwards it holds
		// only the newest id.
		for (int i = 0; i < registeredPushIds.size(); i++) {
			int id = (int) registeredPushIds.get(i);
			if (com.d.b.c.a().a(id)) {
				com.d.b.c.a().b(id);
			}
		}
		registeredPushIds.clear();
		registeredPushIds.add(push);
		
	}
	
	public final void reload(final boolean showProgress) {
		// Resets scroll, selection and both lists, then loads from offset 0.
		listLayout.reset();
		listLayout.setSelection(0);// 목록 리스트의 가장 처음으로 set
		selectedPosition = -1;
		adapter.setSelectedPosition(selectedPosition);
		counselData.getList().clear();// 전체 목록 array clear
		replyData.getList().clear();// 답변 목록 array clear
		adapter.notifyDataSetChanged();// 갱신
		// 내용 로딩
		loadList(showProgress, 0);
	}
	
	/**
	 * 선택된 항목 취소
	 * @return 선택된 항목이 있다면 true 반환
	 */
	public final boolean clearSelection() {
		// True only when an item was expanded and has now been collapsed.
		if (0 <= adapter.getSelectedPosition()) {
			deselect();
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * 펼쳐져 있는 항목을 다시 접음
	 */
	private void deselect() {
		replyData.getList().clear();// 답변 목록 array clear
		selectedPosition = -1;
		adapter.setSelectedPosition(selectedPosition);
		listLayout.refresh(-1);// 목록 화면을 갱신
	}
	
	/**
	 * 데이터를 위한 부분
	 */
	// csid로 목록Position 반환
	private int findPositionByCsId(final int value) {
		Logger.i("++ getPositionInListData() csId = " + value);
		// Returns the first matching row, or -1 when the list is missing, empty or has no match.
		if (counselData != null && counselData.getList() != null && counselData.getList().size() > 0) {
			int size = counselData.getList().size();
			for (int i = 0; i < size; i++) {
				if (((CounselItem)counselData.getList().get(i)).getCsId() == value) {
					return i;
				}
			}
		}
		return -1;
	}
	
	// replySeq로 답변 목록 Position 반환
	private int findPositionByReplySeq(final int value) {
		Logger.i("++ getReplySeqInListData() replySeq = " + value);
		// Returns the first matching reply index, or -1 when there is none.
		if (replyData != null && replyData.getList() != null && replyData.getList().size() > 0) {
			int size = replyData.getList().size();
			for (int i = 0; i < size; i++) {
				if (((CounselReplyItem)replyData.getList().get(i)).getReplySeq() == value) {
					return i;
				}
			}
		}
		return -1;
	}
	
}
