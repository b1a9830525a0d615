/*
 * Inflates change_keyword_layout into itself and shows an HTML-formatted caption. setItem renders
 * non-empty text with Html.fromHtml and shows the background; for null or empty text it sets the
 * background to GONE. The bottom line is toggled separately, and isBackgroundVisible reports
 * whether the caption block is currently shown.
 */
package com.renrito.search;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrito.R;

public class ChangeKeywordLayout extends LinearLayout {
	private Context context;

	private LinearLayout background;
	private TextView captionView;
	private View bottomLine;

	private String item;

	/**
	 * Each constructor assigns context before calling this, because the inflater is built from
	 * that field.
	 */
	private void initViews() {
		LayoutInflater factory = LayoutInflater.from(this.context);
		factory.inflate(R.layout.change_keyword_layout, this, true);

		this.background = (LinearLayout) this.findViewById(R.id.ll_bg);
		this.captionView = (TextView) this.findViewById(R.id.tv_caption);
		this.bottomLine = this.findViewById(R.id.vw_bottom_line);

		// Only item is reset here; the background's first visibility comes from the inflated
		// layout.
		this.item = "";
	}

	public ChangeKeywordLayout(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public ChangeKeywordLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	public ChangeKeywordLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initViews();
	}

	public void setItem(String item) {
		this.item = item;

		// On null or empty input the background is hidden, but captionView keeps its previous
		// text.
		if (item != null && item.length() > 0) {
			captionView.setText(Html.fromHtml(item));
			background.setVisibility(View.VISIBLE);
		} else {
			background.setVisibility(View.GONE);
		}
	}

	public final void setBottomLineVisible(boolean visible) {
		if (visible == true) {
			this.bottomLine.setVisibility(View.VISIBLE);
		} else {
			this.bottomLine.setVisibility(View.GONE);
		}
	}

	public final boolean isBackgroundVisible() {
		return background.getVisibility() == View.VISIBLE ? true : false;
	}
}
