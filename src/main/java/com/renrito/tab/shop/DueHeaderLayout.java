/*
 * Builds a shop header from the due_header_lay layout and exposes it through getView, sized for
 * use as an AbsListView row (full width, 75dp tall). showState shows one of three panels (today,
 * today-open, sold-out), and updateDate writes month and day from a seconds timestamp.
 * startCountdown runs a DueCountdownTimer built with this header, and the static update helpers
 * write two-digit hour, minute and second values into six TextViews. The timer field is static, so
 * all instances share one countdown, and startCountdown cancels the previous one before starting.
 * A ScreenInfo flag limits the timer animation panel to the first time the today panel is shown.
 */
package com.renrito.tab.shop;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.common.ScreenInfo;

import java.text.SimpleDateFormat;

public class DueHeaderLayout
{
	View rootView = null;
	LinearLayout timerDefaultLayout = null;
	private LinearLayout timerAniLayout = null;
	private RelativeLayout todayOpenLayout = null;
	private RelativeLayout soldOutLayout = null;
	private RelativeLayout todayLayout = null;

	/**
	 * Static and shared by every instance, so starting a countdown in one header cancels the one
	 * started by another.
	 */
	private static CountDownTimer countDownTimer = null;

	private Context context = null;

	TextView hourOne = null;
	TextView hourTwo = null;
	TextView minOne = null;
	TextView minTwo = null;
	TextView secOne = null;
	TextView secTwo = null;

	// 기본 타이머 레이아웃에 남은 시간을 표시한다. 처음 호출될 때 레이아웃을 찾고 점을 숨긴다.
	static void updateDefaultTimer(DueHeaderLayout layout, int remainSeconds)
	{
		// Each string must have at least two characters. If hour were "01", h_one gets "0" and
		// h_two gets "1".
		String hour = CommonUtils.getHourString(remainSeconds);
		// When the parsed hour is 24 or more, nothing is written, so the digits keep their
		// previous values.
		if (Integer.parseInt(hour) < 24)
		{
			// Found on first use only, and its two dot views are hidden then, once per header.
			if (layout.timerDefaultLayout == null)
			{
				layout.timerDefaultLayout = (LinearLayout) layout.rootView.findViewById(R.id.due_header_timer_default);
				layout.timerDefaultLayout.findViewById(R.id.timer_iv_dot1).setVisibility(View.INVISIBLE);
				layout.timerDefaultLayout.findViewById(R.id.timer_iv_dot2).setVisibility(View.INVISIBLE);
			}
			String min = CommonUtils.getMinuteString(remainSeconds);
			String sec = CommonUtils.getSecondString(remainSeconds);
			((TextView) layout.timerDefaultLayout.findViewById(R.id.h_one)).setText(hour.subSequence(0, 1));
			((TextView) layout.timerDefaultLayout.findViewById(R.id.h_two)).setText(hour.subSequence(1, 2));
			((TextView) layout.timerDefaultLayout.findViewById(R.id.min_one)).setText(min.subSequence(0, 1));
			((TextView) layout.timerDefaultLayout.findViewById(R.id.min_two)).setText(min.subSequence(1, 2));
			((TextView) layout.timerDefaultLayout.findViewById(R.id.s_one)).setText(sec.subSequence(0, 1));
			((TextView) layout.timerDefaultLayout.findViewById(R.id.s_two)).setText(sec.subSequence(1, 2));
		}
	}

	// 오늘 레이아웃의 타이머에 남은 시간을 표시한다.
	static void updateTodayTimer(DueHeaderLayout layout, int remainSeconds)
	{
		String hour = CommonUtils.getHourString(remainSeconds);
		if (Integer.parseInt(hour) < 24)
		{
			String min = CommonUtils.getMinuteString(remainSeconds);
			String sec = CommonUtils.getSecondString(remainSeconds);
			// Uses the digit views that initViews found inside todayLayout, not those in the
			// default timer layout.
			layout.hourOne.setText(hour.subSequence(0, 1));
			layout.hourTwo.setText(hour.subSequence(1, 2));
			layout.minOne.setText(min.subSequence(0, 1));
			layout.minTwo.setText(min.subSequence(1, 2));
			layout.secOne.setText(sec.subSequence(0, 1));
			layout.secTwo.setText(sec.subSequence(1, 2));
		}
	}

	/**
	 * Every constructor ignores its other arguments and only stores the context and inflates the
	 * views.
	 */
	public DueHeaderLayout(Context context)
	{
		this.context = context;
		initViews();
	}

	public DueHeaderLayout(Context context, AttributeSet attrs)
	{
		this.context = context;
		initViews();
	}

	public DueHeaderLayout(Context context, AttributeSet attrs, int defStyle)
	{
		this.context = context;
		initViews();
	}

	private void initViews()
	{
		// Inflated with a null parent, so the layout params are set explicitly on the next line.
		rootView = RelativeLayout.inflate(context, R.layout.due_header_lay, null);
		// Uses AbsListView.LayoutParams, sized for a list row with a 75dp height converted to
		// pixels.
		rootView.setLayoutParams(new AbsListView.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, CommonUtils.dpToPx(75.0F, context)));

		todayLayout = (RelativeLayout) rootView.findViewById(R.id.due_rl_today_lay);

		// Looked up inside todayLayout, so the h_one to s_two ids resolve to the today panel's own
		// digits.
		hourOne = (TextView) todayLayout.findViewById(R.id.h_one);
		hourTwo = (TextView) todayLayout.findViewById(R.id.h_two);
		minOne = (TextView) todayLayout.findViewById(R.id.min_one);
		minTwo = (TextView) todayLayout.findViewById(R.id.min_two);
		secOne = (TextView) todayLayout.findViewById(R.id.s_one);
		secTwo = (TextView) todayLayout.findViewById(R.id.s_two);
		soldOutLayout = (RelativeLayout) rootView.findViewById(R.id.due_rl_soldout);
		todayOpenLayout = (RelativeLayout) rootView.findViewById(R.id.due_rl_today_open);
		timerAniLayout = (LinearLayout) rootView.findViewById(R.id.due_header_timer_ani);
	}

	public final void updateDate(long timestamp)
	{
		TextView monthView = (TextView) rootView.findViewById(R.id.due_tv_month);
		TextView dayView = (TextView)rootView.findViewById(R.id.due_tv_day);

		// timestamp is in seconds, and the product is a long in milliseconds. "M" and "d" give no
		// leading zero, so 5 March shows "3" and "5" in the default time zone.
		String month = new SimpleDateFormat("M").format(timestamp * 1000);
		String day = new SimpleDateFormat("d").format(timestamp * 1000);
		// Null-checked because the layout may lack these ids.
		if(monthView != null) {
			monthView.setText(month);
		}
		if(dayView != null) {
			dayView.setText(day);
		}
	}
	public final void startCountdown(int diff_sec) {
		// Shows the today panel before counting, so the timer digits are visible.
		todayLayout.setVisibility(View.VISIBLE);
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
		// Converts seconds to milliseconds for the timer, for example 90 seconds to 90000, and
		// keeps the started timer in the shared field.
		countDownTimer = new DueCountdownTimer(this, diff_sec * 1000).start();
	}
	public final void showState(int state)
	{
		// state is 1-based: case 1 shows today-open, case 2 shows today, case 3 shows sold-out,
		// and each case hides the other two panels.
		switch(DueHeaderStateSwitch.INDEX[state - 1])
		{
			case 1: {
				todayLayout.setVisibility(View.GONE);
				todayOpenLayout.setVisibility(View.VISIBLE);
				soldOutLayout.setVisibility(View.GONE);
				
				if (!ScreenInfo.getInstance().todayOpenShown)
				{
				}
				break;
			}
			case 2: {
				todayLayout.setVisibility(View.VISIBLE);
				soldOutLayout.setVisibility(View.GONE);
				todayOpenLayout.setVisibility(View.GONE);
				// The first time the today panel is shown, the animation panel appears and the
				// shared flag is set. Every later time, it stays hidden.
				if (!ScreenInfo.getInstance().timerAnimationShown)
				{
					timerAniLayout.setVisibility(View.VISIBLE);
					ScreenInfo.getInstance().timerAnimationShown = true;
				}
				else
				{
					timerAniLayout.setVisibility(View.GONE);
				}
				break;
			}
			case 3: {
				todayLayout.setVisibility(View.GONE);
				todayOpenLayout.setVisibility(View.GONE);
				soldOutLayout.setVisibility(View.VISIBLE);
				
				break;			
			}
		}
	}
	/**
	 * Cancels the shared timer but keeps the field, so a later startCountdown cancels it again
	 * before replacing it.
	 */
	public static void cancelCountdown() {
		if(countDownTimer != null) {
			countDownTimer.cancel();
		}
	}
	public final View getView() {
		return rootView;
	}
}
