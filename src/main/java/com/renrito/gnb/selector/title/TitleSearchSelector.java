/*
 * Inflates the search title bar and reports taps on its back, delete and search buttons to a
 * TitleSearchListener. Each report carries the GnbButtonType tag set on the tapped button. The
 * auto-complete text field gets no click handler here; callers reach it, and the delete button,
 * through the getters.
 */
package com.renrito.gnb.selector.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.search.AutoCompleteEditText;

public class TitleSearchSelector implements View.OnClickListener {

	private Context context;
	private View rootView;

	private ImageButton backButton;
	private ImageButton deleteButton;
	private ImageButton searchButton;
	private AutoCompleteEditText searchEditText;

	private TitleSearchListener listener;

	private void initViews() {
		rootView = View.inflate(context, R.layout.title_search_selector, null);

		backButton = (ImageButton) rootView.findViewById(R.id.bt_back);
		backButton.setTag(GnbButtonType.Back);
		backButton.setOnClickListener(this);

		deleteButton = (ImageButton) rootView.findViewById(R.id.bt_delete);
		deleteButton.setTag(GnbButtonType.Delete);
		deleteButton.setOnClickListener(this);

		searchButton = (ImageButton) rootView.findViewById(R.id.bt_search);
		searchButton.setTag(GnbButtonType.Search);
		searchButton.setOnClickListener(this);

		// The text field has no tag or listener, so it never reaches onClick.
		searchEditText = (AutoCompleteEditText) rootView.findViewById(R.id.auto_complete_edittext);
	}

	public TitleSearchSelector(Context context) {
		super();
		this.context = context;
		initViews();
	}

	/**
	 * attrs and defStyle are not used.
	 */
	public TitleSearchSelector(Context context, AttributeSet attrs) {
		this.context = context;
		initViews();
	}

	public TitleSearchSelector(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		initViews();
	}

	public void onClick(View v) {
		// A tap is dropped when CommonUtils.isClickAllowed refuses it or when no listener is set.
		if (CommonUtils.isClickAllowed()) {
			if (listener != null) {
				listener.onSearchButtonClick((GnbButtonType) v.getTag());
			}
		}
	}

	public final View getView() {
		return rootView;
	}

	public final void setListener(TitleSearchListener listener) {
		this.listener = listener;
	}

	public final AutoCompleteEditText getSearchEditText() {
		return searchEditText;
	}

	/**
	 * Lets callers act on the delete button directly, beyond the click callback.
	 */
	public final ImageButton getDeleteButton() {
		return deleteButton;
	}

}
