/*
 * Vertical block holding two optional HTML captions: a no-result message and a secondary message.
 * setItem shows each non-empty caption and hides the other. It sets padding so that two stacked
 * captions share 12dp outer padding with a tighter gap between them. isVisible is true when either
 * caption is shown.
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
import app.util4.DensityUtils;
public class ResultKeywordLayout extends LinearLayout {
	private Context context;

	private LinearLayout noResultLayout;
	private TextView noResultCaption;
	private LinearLayout subResultLayout;
	private TextView subResultCaption;

	/**
	 * Holds the last two strings passed to setItem, with the no-result text at index 0 and the
	 * secondary text at index 1.
	 */
	private String[] texts;

	private void initViews() {
		LayoutInflater factory = LayoutInflater.from(this.context);
		factory.inflate(R.layout.result_keyword_layout, this, true);

		this.setOrientation(VERTICAL);

		this.noResultLayout = (LinearLayout) this.findViewById(R.id.ll_no_bg);
		this.noResultCaption = (TextView) this.findViewById(R.id.tv_no_caption);

		this.subResultLayout = (LinearLayout) this.findViewById(R.id.ll_sub_bg);
		this.subResultCaption = (TextView) this.findViewById(R.id.tv_sub_caption);

		this.texts = new String[] { "", "" };
	}

	public ResultKeywordLayout(Context context) {
		super(context);
		this.context = context;

		initViews();
	}

	public ResultKeywordLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		initViews();
	}

	public ResultKeywordLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;

		initViews();
	}

	public void setItem(String noResultItem, String subResultItem) {
		this.texts[0] = noResultItem;
		this.texts[1] = subResultItem;

		if (noResultItem != null && noResultItem.length() > 0) {
			// The "$NO_RESULT$" token is removed from the text before it is parsed as HTML.
			this.noResultCaption.setText(Html.fromHtml(noResultItem.replace("$NO_RESULT$", "")));
			// When both captions are shown, this one gets 7dp bottom padding and the secondary
			// caption gets 0 top padding, leaving a 7dp gap. When it is shown alone, it gets 12dp
			// top and bottom.
			if (subResultItem != null && subResultItem.length() > 0) {
				this.noResultCaption.setPadding(DensityUtils.dpToPx(this.context, 15.0F), DensityUtils.dpToPx(this.context, 12.0F),
						DensityUtils.dpToPx(this.context, 15.0F), DensityUtils.dpToPx(this.context, 7.0F));
			} else {
				this.noResultCaption.setPadding(DensityUtils.dpToPx(this.context, 15.0F), DensityUtils.dpToPx(this.context, 12.0F),
						DensityUtils.dpToPx(this.context, 15.0F), DensityUtils.dpToPx(this.context, 12.0F));
			}
			this.noResultLayout.setVisibility(View.VISIBLE);
		} else {
			this.noResultLayout.setVisibility(View.GONE);
		}

		if (subResultItem != null && subResultItem.length() > 0) {
			this.subResultCaption.setText(Html.fromHtml(subResultItem));
			// Below a shown no-result caption this one gets no top padding; shown alone, it gets
			// 12dp on both top and bottom.
			if (noResultItem != null && noResultItem.length() > 0) {
				this.subResultCaption.setPadding(DensityUtils.dpToPx(this.context, 15.0F), 0, DensityUtils.dpToPx(this.context, 15.0F),
						DensityUtils.dpToPx(this.context, 12.0F));
			} else {
				this.subResultCaption.setPadding(DensityUtils.dpToPx(this.context, 15.0F), DensityUtils.dpToPx(this.context, 12.0F),
						DensityUtils.dpToPx(this.context, 15.0F), DensityUtils.dpToPx(this.context, 12.0F));
			}
			this.subResultLayout.setVisibility(View.VISIBLE);
		} else {
			this.subResultLayout.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Reports false only when both captions are hidden.
	 */
	public final boolean isVisible() {
		return (noResultLayout.getVisibility() == View.VISIBLE || subResultLayout.getVisibility() == View.VISIBLE) ? true : false;
	}
}
