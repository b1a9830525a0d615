/*
 * Shows one day cell of the calendar grid in a RecyclerView, turning a CalendarDay's type code,
 * option and today flag into the cell's colours, visibility and click handling. create inflates
 * the cell layout and wraps it, then bind runs each time a cell is shown and calls animateScale on
 * the selected cell. Clicks go to a DayClickListener built on each bind, and a cell that is
 * already selected reports itself through itemClickCallback while it is being bound.
 */
package com.renrito.today.calendar;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.network.api.data.deal.SubOption;

public class CalendarViewHolder extends RecyclerView.ViewHolder {

	@Bind(R.id.calendar_tv_date)
	TextView calendar_tv_date;

	@Bind(R.id.calendar_tv_today)
	TextView calendar_tv_today;

	@Bind(R.id.calendar_rl_date)
	RelativeLayout calendar_rl_date;

	@Bind(R.id.calendar_tv_bg)
	TextView calendar_tv_bg;

	/**
	 * Private so holders come only from create, which supplies the inflated date-cell layout that
	 * the binder expects.
	 */
	private CalendarViewHolder(View itemView) {
		super(itemView);
		ButterKnife.bind(this, itemView);

	}

	/**
	 * 해당 날짜 아이템
	 */
	public final void bind(final CalendarDay calendarDay, final int monthPosition, final DayViewCallback dayViewCallback, final ItemClickCallback itemClickCallback, final int pageItemPosition) {

		// Holders are recycled, so every branch below must overwrite the state a previous day left
		// behind; a type other than 1, 3, 4 or 5 keeps the earlier colour and visibility.
		SubOption option = calendarDay.getOption();
		if (option != null && option.isSelected()) {
			calendar_tv_bg.setBackgroundResource(R.drawable.calendar_calendar_selectbg);
			calendar_rl_date.setVisibility(View.VISIBLE);
			calendar_tv_date.setTextColor(calendar_tv_date.getContext().getResources().getColor(R.color.white));

			final TextView view = calendar_tv_bg;
			com.a.a.b_2 animatorListener = new ButtonColorAnimListener(this, view);
			// Called with 1.0 to 0.8 and no delay on each bind of the selected cell, with a
			// ButtonColorAnimListener for this view passed along.
			animateScale(view, 1.0F, 0.8F, 0, animatorListener);

			calendar_tv_today.setVisibility(View.INVISIBLE);
		} else {
			calendar_tv_bg.setBackgroundResource(0);
			// Type 5 cells are the leading blanks before the 1st; hiding them also removes their
			// click listener below.
			if (calendarDay.getType() == 5) {
				calendar_rl_date.setVisibility(View.INVISIBLE);
			} else if (calendarDay.getType() == 1) {
				calendar_tv_date.setTextColor(Color.parseColor("#eeeeee"));
				calendar_rl_date.setVisibility(View.VISIBLE);
			} else if (calendarDay.getType() == 3) {
				calendar_tv_date.setTextColor(Color.parseColor("#333333"));
				calendar_rl_date.setVisibility(View.VISIBLE);
			} else if (calendarDay.getType() == 4) {
				calendar_tv_date.setTextColor(Color.parseColor("#bbbbbb"));
				calendar_rl_date.setVisibility(View.VISIBLE);
			}

		}

		// Only visible cells get a click listener; setting null on hidden ones clears a listener
		// left from a recycled bind.
		if (calendar_rl_date.getVisibility() == View.VISIBLE) {
			itemView.setOnClickListener(new DayClickListener(this, calendarDay, dayViewCallback, monthPosition, itemClickCallback, pageItemPosition));
			SubOption selectedOption = calendarDay.getOption();
			// A selected day of type 3, an option with stock left, reports itself as selected
			// again each time it is bound, for example when its page scrolls back into view.
			if (selectedOption != null && selectedOption.isSelected() && calendarDay.getType() == 3) {
				itemClickCallback.onItemSelected(true, dayViewCallback, monthPosition, selectedOption, pageItemPosition);
			}
		} else {
			itemView.setOnClickListener(null);
		}

		// The today label shows only when the day is today and is not the selected option, so it
		// never overlaps the selection background.
		if (calendarDay != null && calendarDay.isToday()) {
			if (option == null) {
				calendar_tv_today.setVisibility(View.VISIBLE);
			} else if (!option.isSelected()) {
				calendar_tv_today.setVisibility(View.VISIBLE);
			} else {
				calendar_tv_today.setVisibility(View.INVISIBLE);
			}
		} else {
			calendar_tv_today.setVisibility(View.INVISIBLE);
		}
		calendar_tv_date.setText("" + calendarDay.getDay());
	}

	static void animateScale(final TextView target, final float fromScale, final float toScale, final int delay, final com.a.a.b_2 listener) {
		com.a.a.d animatorSet = new com.a.a.d();

		animatorSet.a(com.a.a.q.a(target, "scaleX", new float[] { fromScale, toScale }),
				com.a.a.q.a(target, "scaleY", new float[] { fromScale, toScale }));
		animatorSet.b(delay).a();
		if (listener != null) {
			animatorSet.a(listener);
		}
	}

	public static CalendarViewHolder create(ViewGroup parent) {
		// Passing parent gives the cell its layout params, while attachToRoot false leaves adding
		// the view to the RecyclerView.
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_detail_calendar_date, parent, false);
		CalendarViewHolder calendarViewHolder = new CalendarViewHolder(view);
		return calendarViewHolder;
	}

}
