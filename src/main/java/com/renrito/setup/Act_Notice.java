/*
 * A paged list of notices. onCreate wires the list, adapter and listeners, then requests page 1.
 * requestNotices asks for the page in mPage with this activity as the response handler. onSuccess
 * parses the "list" array into NoticeItem objects, appends them to notices, refreshes the adapter
 * and advances mPage only when the page had items. Failures show a retry dialog that is built once
 * and reused, and the activity is registered with EventBus only between onStart and onStop.
 */
package com.renrito.setup;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.renrito.R;
import com.renrito.a.EventBus;
import com.renrito.common.ApiParams;
import com.renrito.common.BaseActivity;
import com.renrito.common.CommonUtils;
import com.renrito.common.JsonUtils;
import com.renrito.common.UrlConfig;
import com.renrito.network.ApiWizard;
import com.renrito.network.api.data.info.ApiSender;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Act_Notice extends BaseActivity implements ApiWizard.INetworkResponse {

	Button topButton;
	ListView noticeList;

	private AlertDialog.Builder mBuilder;
	
	/**
	 * The next page to request, starting at 1.
	 */
	private int mPage = 1;
	int mTotalPage = 0;

	private String mRequestMethod = "getNotice";
	private NoticeAdapter mAdapter = new NoticeAdapter(this);

	ProgressBar progressBar = null;
	/**
	 * The shared list that onSuccess appends to across pages.
	 */
	ArrayList<NoticeItem> notices = new ArrayList<NoticeItem>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.notice);

		noticeList = (ListView) findViewById(R.id.LV_notice);

		progressBar = (ProgressBar) findViewById(R.id.notice_progress);
		topButton = (Button) findViewById(R.id.layoutShopTopButton);
		
		// On the UI thread both visibility changes run at once, so the progress bar ends up
		// visible while the first page loads.
		setProgressVisible(View.GONE);
		mPage = 1;
		notices.clear();
		noticeList.setDivider(null);
		noticeList.setAdapter(mAdapter);
		noticeList.setOnScrollListener(new ListScrollListener(this));

		setProgressVisible(View.VISIBLE);
		requestNotices();

		noticeList.setOnItemClickListener(new ListViewItemClickListener(this));
		topButton.setOnClickListener(new TopButtonClickListener(this));
		
	}

	@Override
	protected void onStart() {
		super.onStart();

		EventBus.getInstance().register(this);
	}


	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

		EventBus.getInstance().unregister(this);
	}

	/**
	 * Posted through runOnUiThread so network callbacks on any thread can call it.
	 */
	private void setProgressVisible(final int value)
	{
		runOnUiThread(new Runnable() {

			@Override
			public void run() {

				if (progressBar != null)
				{
					progressBar.setVisibility(value);
				}
			}
		});
	}

	private void showErrorDialog()
	{
		// The dialog builder is created on the first error and reused after that.
		if (mBuilder == null)
		{
			mBuilder = CommonUtils.createAlertDialog(this);
			mBuilder.setPositiveButton(getResources().getString(R.string.refresh), new RetryClickListener(this));
		}

		// Skips showing the dialog while the activity is finishing.
		if (!isFinishing())
		{
			mBuilder.show();
		}
	}

	final void requestNotices()
	{
		// The page number is appended to the path, e.g. page 3 ends in "board_notice/app/list/3".
		ApiSender req = new ApiSender(Act_Notice.this, true, 1,
				UrlConfig.getApiUrl() + "board_notice/app/list/" + mPage, null, ApiParams.getDefaultParams(),
				0, null, Act_Notice.this);

		ApiWizard.getIntance().volleyRequest(req);
	}
	
	@Override
	public void onSuccess(ApiSender sender) {
		if (sender.getApiInfo().getResponse() != null)
		{
			try{
				JSONObject jObject = new JSONObject(sender.getApiInfo().getResponse());
				JSONArray array = JsonUtils.getJsonArray(jObject, "list");
				if (array != null && array.length() > 0) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject itemObject = array.getJSONObject(i);
						NoticeItem item = new NoticeItem();
						// A missing field stops filling this item, but the item is still added
						// with whatever fields were read before it.
						try{
							item.noticeNo = itemObject.getString("notice_no");
							item.title = itemObject.getString("notice_title");
							item.regDate = itemObject.getString("reg_date");
							item.topPriority = itemObject.getString("top_priority");
							item.detailUrl = itemObject.getString("detail_url");
						}catch (Exception e)
						{
							e.toString();
						}
						notices.add(item);
					}
					mAdapter.notifyDataSetChanged();
					// An empty page leaves mPage as it is, so the next request asks for the same
					// page.
					mPage++;
				}

			} catch (Exception e) {
				e.toString();
				showErrorDialog();
			}
			
			// Hidden whether parsing succeeded or failed.
			setProgressVisible(View.GONE);
		}
	}

	@Override
	public void onError(ApiSender sender) {

		setProgressVisible(View.GONE);
		showErrorDialog();
	}
}
