/*
 * Shows a sliding calendar panel for picking a dated sub-option. setSubOptions rebuilds one page
 * of CalendarDay cells per month in the stocked date range, marks the days that carry an option,
 * and shows price and stock for the option whose date matches openDate. The pages live in the
 * shared months list, which CalendarPagerAdapter reads through a WMViewPager, and a
 * DateSelectListener is handed to the adapter for day picks. hide reports a cancelled selection to
 * the CalendarSelectListener and dims the confirm button, and setDealDetail must come before
 * setSubOptions whenever a date can match, because the price text reads it.
 */
package com.renrito.today.calendar;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.renrito.R;
import com.renrito.common.CommonUtils;
import com.renrito.network.api.data.deal.CalendarInfo;
import com.renrito.network.api.data.deal.DealDetail;
import com.renrito.network.api.data.deal.OptionData;
import com.renrito.network.api.data.deal.SubOption;
import com.renrito.view.gallery.WMViewPager;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class CalendarView extends RelativeLayout {

	protected WMViewPager viewPager;
	private CalendarPagerAdapter adapter;
	/**
	 * One entry per month page, each a List<CalendarDay> of leading blanks followed by every day
	 * of that month; buildMonths rebuilds it in place and the adapter shares it.
	 */
	private ArrayList<List> months = new ArrayList<List>();
	SubOption selectedOption;
	int selectedPosition;

	private Context context;
	CalendarSelectListener listener;
	/**
	 * True from setSubOptions until hide, so hide notifies the listener only once per shown
	 * selection.
	 */
	private boolean selectionActive = false;

	private DealDetail dealDetail;

	@Bind(R.id.calendar_tv_price)
	TextView calendar_tv_price;

	@Bind(R.id.calendar_iv_ticket)
	ImageView calendar_iv_ticket;

	@Bind(R.id.calendar_bt_confirm)
	Button calendar_bt_confirm;

	@Bind(R.id.calendar_tv_remain)
	TextView calendar_tv_remain;

	@Bind(R.id.calendar_rl_background)
	RelativeLayout calendar_rl_background;

	@Bind(R.id.calendar_rl_main)
	RelativeLayout calendar_rl_main;

	@Bind(R.id.calendar_rl_ani_area)
	RelativeLayout calendar_rl_ani_area;

	public CalendarView(Context context) {
		super(context);
		this.context = context;
		init();
	}

	public CalendarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	private Animation slideUpAnimation;
	private Animation slideDownAnimation;

	private void init() {
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		inflater.inflate(R.layout.detail_calendar, this);

		ButterKnife.bind(this, this);

		slideUpAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_calendar_up);
		slideDownAnimation = AnimationUtils.loadAnimation(context, R.anim.anim_calendar_down);

		viewPager = (WMViewPager) findViewById(R.id.calendar_vp_main);
		adapter = new CalendarPagerAdapter(context);
		adapter.reset();
		viewPager.setOffscreenPageLimit(1);
		viewPager.setAdapter(adapter);
		viewPager.setOnPageChangeListener(new CalendarPageListener(this));

		calendar_bt_confirm.setOnClickListener(new ConfirmClickListener(this));

		calendar_rl_background.setOnClickListener(new BackgroundClickListener(this));
		
		// Setting a listener, even null, makes the panel clickable, so taps inside it are consumed
		// instead of reaching the background, whose listener handles taps outside the panel.
		calendar_rl_main.setOnClickListener(null);

	}

	public final void hide() {
		if (selectionActive) {
			selectionActive = false;
			// Reports false with no option and the stored selectedPosition.
			if (listener != null)
				listener.onSubOptionSelected(false, null, selectedPosition);
			clearSelection();
		}
	}


	/**
	 * Deselects the held option and puts the confirm button back in its dim colours;
	 * setCalendarPriceUi switches it to the active ones.
	 */
	final void clearSelection() {
		if (selectedOption != null) {
			selectedOption.setIsSelected(false);
			selectedOption = null;
		}
		calendar_bt_confirm.setTextColor(Color.parseColor("#cccccc"));
		calendar_bt_confirm.setBackgroundResource(R.drawable.shape_calendar_confirm_background_dim);
	}

	public void setDealDetail(DealDetail dealDetail) {
		this.dealDetail = dealDetail;
	}

	public void setSubOptions(CalendarInfo calendarInfo, List options, String openDate, int position, CalendarSelectListener listener) {
		// A null options list leaves the view, its pages and its listener unchanged.
		if (options != null) {
			selectionActive = true;
			calendar_tv_price.setText("0원");
			calendar_tv_remain.setText("잔여수량");
			// Clears the previous option's flag before the new options arrive, so a stale
			// selection does not carry over.
			clearSelection();

			CalendarView.this.listener = listener;
			selectedPosition = position;
			// Also rebuilds months, so markOption below finds the new month pages; a null
			// calendarInfo keeps the old pages and yields a null end date.
			final Date dateTo = computeDateRange(calendarInfo,options);
			if ( options != null &&  options.size() > 0 ) {
				new StringBuilder(">> subOptions.size() = ").append(options.size());
				for (int i = 0; i < options.size(); i++) {
					SubOption option = null;
					if (options.get(i) instanceof OptionData) {
						option = ((OptionData) options.get(i)).getValue();
					} else {
						option = (SubOption) options.get(i);
					}
					option.setIsSelected(false);
					// Every option whose date equals openDate, ignoring case, is flagged and
					// shown; with several matches the price text ends up showing the last one.
					if (option.getOptionDate().equalsIgnoreCase(openDate)) {
						option.setIsSelected(true);
						setCalendarPriceUi(option);
					}
					// Runs for every option, matching or not, so each in-range day carries its
					// option.
					markOption(calendarInfo.getCurrentDate(), dateTo, option);
				}
			}
		}
	}



	/**
	 * Returns the last date among options with stock left and builds the month pages from the
	 * earliest such date to that one. Example: options on days 5, 9 and 20 with remaining counts
	 * 0, 3 and 2 start at day 9 from findFirstAvailable and end at day 20, so day 5 never becomes
	 * the start. If no option has stock, both ends stay at the first option's date. A current date
	 * that fails to parse skips building and returns null.
	 */
	private Date computeDateRange(CalendarInfo calendarInfo, List options ) {
		Date dateTo = null;
		if (calendarInfo != null) {
			Date dateStart = null;
			Date now = null;
			final String DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
			final DateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);
			try {
				now = df.parse(calendarInfo.getCurrentDate());
				if ( options != null && options.size() > 0 ) {
					SubOption so = findFirstAvailable(options);
					try {
						dateStart = df.parse(so.getOptionDate());
						dateTo = df.parse(so.getOptionDate());
					} catch (ParseException ex) {
					}

					SubOption option;
					for (int i = 0; i < options.size(); i++) {

						option = toSubOption(options.get(i));

						try {
							Date subDateStart = df.parse(option.getOptionDate());
							// 시작날을 구함
							if ((dateStart == null || dateStart.compareTo(subDateStart) > 0) && CommonUtils.toLong(option.getRemainCnt()) > 0)
								dateStart = subDateStart;

							// 끝날을 구함
							if ((dateTo == null || dateTo.compareTo(subDateStart) < 0) && CommonUtils.toLong(option.getRemainCnt()) > 0)
								dateTo = subDateStart;
						} catch (ParseException ex) {
						}
					}
					// Falls back to today when no option date could be parsed into either end.
					if (dateStart == null || dateTo == null) {
						dateStart = now;
						dateTo = now;
					}
				}else{
					dateStart = now;
					dateTo = now;
				}
				new StringBuilder(">> dateStart = ").append(dateStart);
				new StringBuilder(">> dateTo = ").append(dateTo);

				buildMonths(now, dateStart, dateTo);

			} catch (ParseException e) {
			}
		}
		return dateTo;
	}

	/**
	 * Returns the first option with a remaining count above zero, or the first option when none
	 * has stock; callers must pass a non-empty list.
	 */
	private static SubOption findFirstAvailable(final List options) {
		SubOption first = null;
		for (int i = 0; i < options.size(); i++) {
			first = toSubOption(options.get(i));
			if (CommonUtils.toLong(first.getRemainCnt()) > 0) {
				return first;
			}
		}
		first = toSubOption(options.get(0));
		return first;
	}

	/**
	 * Options arrive either wrapped in OptionData or as a SubOption; any other element type fails
	 * the cast.
	 */
	private static SubOption toSubOption(final Object option) {
		SubOption so = null;
		if (option instanceof OptionData) {
			so = ((OptionData) option).getValue();
		} else {
			so = (SubOption) option;
		}
		return so;
	}

	/**
	 * 기간안의 월을 만든다.
	 */
	@SuppressWarnings("deprecation")
	private void buildMonths(Date now, Date dateStart, Date dateTo) {
		int monthStart = getMonth2(dateStart);
		int monthEnd = getMonth2(dateTo);

		Calendar calendar = Calendar.getInstance();
		calendar.setTime(dateStart);
		int startMonth = calendar.get(Calendar.MONTH);
		int startYear = calendar.get(Calendar.YEAR);

		calendar.setTime(dateTo);
		int endMonth = calendar.get(Calendar.MONTH);
		int endYear = calendar.get(Calendar.YEAR);
		// Number of month steps between the two ends. Example: a start in November (MONTH 10) and
		// an end in February of the next year (MONTH 1) give 12 + 1 - 10 = 3, so four pages are
		// built.
		int length = (endYear - startYear) * 12 + endMonth - startMonth;

		// Cleared and notified first so the adapter never shows pages from the previous range
		// while the new ones are added.
		months.clear();
		if (adapter != null)
			adapter.notifyDataSetChanged();

		// index can run past 11; Date.setMonth rolls such values into the following year, which is
		// how a range crossing December continues.
		for (int index = monthStart; index < monthStart + length + 1; index++) {
			List<CalendarDay> month = new ArrayList<CalendarDay>();
			Date date = (Date) dateStart.clone();
			// The day is set to 1 before the month so a start date such as the 31st cannot
			// overflow into the next month when setMonth lands on a shorter one.
			date.setDate(1);
			date.setMonth(index);
			Calendar cal = Calendar.getInstance();
			cal.setTime(date);
			final int maxDaysofMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);

			addLeadingBlanks(month, date);

			for (int day = 0; day < maxDaysofMonth; day++) {
				CalendarDay calendarDay = new CalendarDay();
				// Every day starts as type 4; days before today or after dateTo become type 1, and
				// markOption later turns days with stocked options into type 3.
				calendarDay.setType(4);
				calendarDay.setDay(day + 1);
				date.setDate(day + 1);
				calendarDay.setDate((Date) date.clone());

				// An exact match needs both dates at midnight, which holds because now and
				// dateStart come from date-only strings and the time is never changed here.
				if (date.compareTo(now) == 0) {
					calendarDay.setSelected(true);
				} else {
					// past days and days after the range
					if (date.compareTo(now) < 0) {
						calendarDay.setType(1);
					} else if (date.compareTo(dateTo) > 0) {
						calendarDay.setType(1);
					}
					calendarDay.setSelected(false);
				}
				month.add(calendarDay);
			}
			months.add(month);
			// Runs once per month, so the adapter and pager refresh as each page is appended, and
			// the pager moves to selectedPosition only when it is above zero.
			adapter.setData(viewPager, months, new DateSelectListener(this));
			adapter.notifyDataSetChanged();
			if ( selectedPosition > 0 )
				viewPager.setCurrentItem(selectedPosition, false);
		}
	}

	/**
	 * Pads the start of the month so the 1st falls in its weekday column, with Sunday first
	 * because DAY_OF_WEEK counts Sunday as 1. Example: a month starting on Wednesday (4) gets
	 * three blanks. Blanks are type 5 with day 0 and carry the 1st's date, and applyOption relies
	 * on day 0 to skip them.
	 */
	private static void addLeadingBlanks(final List<CalendarDay> month, final Date date) {
		final Date fixed = (Date) date.clone();
		int prefencix = 0;
		Calendar cal = Calendar.getInstance();
		cal.setTime(fixed);
		int day = cal.get(Calendar.DAY_OF_WEEK);
		if (day > 1) {
			for (int i = 0; i < day - 1; i++) {
				CalendarDay prefence = new CalendarDay();
				prefence.setType(5);
				prefence.setDate(fixed);
				prefence.setDay(prefencix);
				month.add(prefence);
			}
		}
	}

	private static int getMonth2(Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		int month = cal.get(Calendar.MONTH);
		return month;
	}

	/***
	 * 하나의 날짜에 옵션을 담는다.
	 * 
	 * @param option
	 */
	private void markOption(String today, Date newDate, SubOption option) {
		String date = option.getOptionDate();
		final String DATE_FORMAT_YYYYMMDD = "yyyy-MM-dd";
		final DateFormat df = new SimpleDateFormat(DATE_FORMAT_YYYYMMDD);

		Date newDateDate = null;
		Date todayDate = null;
		try {
			if (!TextUtils.isEmpty(date)) {
				newDateDate = df.parse(date);
			}
			if (!TextUtils.isEmpty(today)) {
				todayDate = df.parse(today);
			}
		} catch (ParseException ex) {

		}

		if (todayDate != null && newDateDate != null) {
			if (months != null && months.size() > 0) {
				for (int monthIndex = 0; monthIndex < months.size(); monthIndex++) {
					@SuppressWarnings("unchecked")
					List<CalendarDay> month = months.get(monthIndex);
					// The first cell, blank or not, carries the 1st of its month, so its month
					// picks the page for the option; only the month field is compared.
					if (month.get(0).getDate().getMonth() == newDateDate.getMonth()) {
						// An option is placed only if its date is on or after today and not past
						// the end of the range from computeDateRange.
						if (todayDate.compareTo(newDateDate) <= 0 && newDate.compareTo(newDateDate) >= 0) {
							applyOption(option, newDateDate, month);
						}
					}
				}
			}
		}
	}

	private static void applyOption(final SubOption option, final Date date, final List<CalendarDay> month) {
		if (month != null && month.size() > 0) {
			for (int day = 0; day < month.size(); day++) {
				CalendarDay calendarDay = month.get(day);
				// Day 0 excludes the leading blanks, which share the 1st's date.
				if (calendarDay.getDate().compareTo(date) == 0 && calendarDay.getDay() != 0) {
					// Stocked options make the day type 3 and sold-out ones leave it type 4; the
					// option is attached either way.
					if (CommonUtils.toLong(option.getRemainCnt()) > 0) {
						calendarDay.setType(3);
					} else {
						calendarDay.setType(4);
					}
					calendarDay.setOption(option);
				}
			}
		}
	}

	/**
	 * visible follows the View visibility codes, where 0 is VISIBLE. Showing slides the animated
	 * area up and, on API levels above 10 where ObjectAnimator exists, fades cal in over 200 ms;
	 * any other value slides it down. Both slide listeners receive this view and cal.
	 */
	public final void animate(final CalendarView cal, int visible) {
		if (0 == visible) {
			slideUpAnimation.setAnimationListener(new SlideUpListener(this, cal));
			calendar_rl_ani_area.startAnimation(slideUpAnimation);
			if (Build.VERSION_CODES.GINGERBREAD_MR1 < Build.VERSION.SDK_INT ){
				ObjectAnimator anim = ObjectAnimator.ofFloat(cal,"alpha",0f,1f,1f);
				anim.setDuration(200);
				anim.start();
			}
		} else {
			slideDownAnimation.setAnimationListener(new SlideDownListener(this, cal));
			calendar_rl_ani_area.startAnimation(slideDownAnimation);
		}
	}

	public void setCalendarPriceUi(SubOption option) {
		// Falls back to the single option price when the minimum reads as 0.
		long optionPriceMin = CommonUtils.toLong(option.getOptionPriceMin());
		if (optionPriceMin == 0) {
			optionPriceMin = CommonUtils.toLong(option.getOptionPrice());
		}
		long remainCnt = CommonUtils.toLong(option.getRemainCnt());
		String radio = "원";
		if (option != null) {
			long optionPriceMin2 = CommonUtils.toLong(option.getOptionPriceMin());
			long optionPriceMax = CommonUtils.toLong(option.getOptionPriceMax());
			// A minimum that differs from the maximum means a price range, so the currency suffix
			// gets a trailing tilde.
			if(optionPriceMax!=optionPriceMin2){
				radio = "원~";
			}
		}
		
		calendar_tv_price.setText(CommonUtils.formatNumber("" + optionPriceMin) + radio);
		String unit = "개";
		// dealDetail supplies the unit for the stock count and must already be set; an empty text
		// keeps the default unit.
		if (!TextUtils.isEmpty(dealDetail.getRemainCntText())) {
			unit = dealDetail.getRemainCntText();
		}
		calendar_tv_remain
				.setText("잔여 " + CommonUtils.formatNumber(String.valueOf(remainCnt)) + unit);
		// Switches the confirm button to its active colours, the reverse of clearSelection.
		calendar_bt_confirm.setTextColor(Color.parseColor("#ee5555"));
		calendar_bt_confirm.setBackgroundResource(R.drawable.shape_calendar_confirm_background);
	}

}
