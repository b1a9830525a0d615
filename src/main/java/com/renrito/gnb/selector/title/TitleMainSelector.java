/*
 * Inflates the main title bar and forwards taps on its category, today-list and search views to a
 * TitleMainListener. initViews puts a GnbButtonType tag on each view, and onClick passes that tag
 * on. The listener therefore tells the views apart by type rather than by view id.
 */
package com.renrito.gnb.selector.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.renrito.R;
import com.renrito.common.CommonUtils;

public class TitleMainSelector implements View.OnClickListener {

	private Context context;
	private View rootView;

	private ImageView categoryButton;
	private ImageView todayListButton;
	private View searchView;

	private TitleMainListener listener;

	/**
	 * The today-list button is tagged Title, not a type of its own.
	 */
	private void initViews() {
		rootView = View.inflate(context, R.layout.title_main_selector, null);

		categoryButton = (ImageView) rootView.findViewById(R.id.bt_category);
		categoryButton.setTag(GnbButtonType.Category);
		categoryButton.setOnClickListener(this);

		todayListButton = (ImageView) rootView.findViewById(R.id.bt_today_list);
		todayListButton.setTag(GnbButtonType.Title);
		todayListButton.setOnClickListener(this);

		searchView = rootView.findViewById(R.id.rl_search);
		searchView.setTag(GnbButtonType.Search);
		searchView.setOnClickListener(this);
	}

	public TitleMainSelector(Context context) {
		super();
		this.context = context;
		initViews();
	}

	/**
	 * attrs and defStyle are not used.
	 */
	public TitleMainSelector(Context context, AttributeSet attrs) {
		this.context = context;
		initViews();
	}

	public TitleMainSelector(Context context, AttributeSet attrs, int defStyle) {
		this.context = context;
		initViews();
	}

	public void onClick(View v) {
		// A tap is dropped when CommonUtils.isClickAllowed refuses it or when no listener is set.
		if (CommonUtils.isClickAllowed()) {
			if (listener != null) {
				listener.onMainButtonClick((GnbButtonType) v.getTag());
			}
		}
	}

	public final View getView() {
		return rootView;
	}

	public final void setListener(TitleMainListener listener) {
		this.listener = listener;
	}

}
