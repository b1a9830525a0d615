package com.renrito.review3.common.ui.dialog.writeable

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData

import kotlinx.coroutines.Dispatchers

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * 작성 가능한 상품평 관련 dialog viewmodel
 */
class Review3WritableReviewBottomDialogViewModel {
	/**
	 * Month-level display format, so the day of month is dropped on screen.
	 */
	private val TIME_FORMAT = "yyyy년 MM월"
	private val PARAMETER_TIME_FORMAT = "yyyy-MM-dd"
	/**
	 * Placeholder shown until a timestamp arrives and again after setTimeStamp(null).
	 */
	private val DEFAULT_TIME_FORMAT_VALUE = "0000년 00월"

	// timestamp
	private var timeStamp: Long = 0

	// start and end date
	private var startAndEndParamStrings: Pair<Date?, Date?> = Pair(null, null)

	// selected range type
	private val _selectedRangeType = MutableStateFlow(Review3WritableReviewSelectRangeType.THREE_MONTHS)
	val selectedRangeType: StateFlow<Review3WritableReviewSelectRangeType> = _selectedRangeType

	// start and end date UI. 기본값 설정
	private val _startDate = MutableStateFlow(DEFAULT_TIME_FORMAT_VALUE)
	val startDate: StateFlow<String> = _startDate
	private val _endDate = MutableStateFlow(DEFAULT_TIME_FORMAT_VALUE)
	val endDate: StateFlow<String> = _endDate

	// 리스트가 비었는지의 여부
	private val _isListEmpty = MutableStateFlow(false)
	/**
	 * Observers receive values on the main thread even when setIsListEmpty is called elsewhere.
	 */
	val isListEmpty: LiveData<Boolean> = _isListEmpty.asLiveData(Dispatchers.Main)

	/**
	 * 인자로 입력 받은 타입에 따른 기준 날짜(timestamp 기준)를 구해서 시작일, 종료일 값을 구함
	 */

	private fun getDataFromAddMonth(addMonthType: Review3WritableReviewSelectRangeType): Pair<Date?, Date?> {
		// 입력받은 날짜(타임스탬프)를 세팅한다
		val currentDate = getInitCalendar(timeStamp).time
		// Despite its name, this calendar is shifted back and becomes the start date, while
		// currentDate is the end.
		val maxDate = getInitCalendar(timeStamp)

		// Returns (start, end). MANUAL_INPUT falls to the else branch and gets three months.
		// Calendar.add clamps the day, so day 31 moved back three months lands on the last day of
		// a shorter month.
		val minDate = when (addMonthType) {
			Review3WritableReviewSelectRangeType.THREE_MONTHS -> {
				maxDate.add(Calendar.MONTH, -3)
				Pair(maxDate.time, currentDate)
			}
			Review3WritableReviewSelectRangeType.SIX_MONTHS -> {
				maxDate.add(Calendar.MONTH, -6)
				Pair(maxDate.time, currentDate)
			}
			Review3WritableReviewSelectRangeType.ONE_YEAR -> {
				maxDate.add(Calendar.MONTH, -12)
				Pair(maxDate.time, currentDate)
			}
			else -> {
				maxDate.add(Calendar.MONTH, -3)
				Pair(maxDate.time, currentDate)
			}
		}

		return minDate
	}

	/**
	 * 일자 구하는 캘린더. startOfMonth : 해당 월의 첫 일자 구하는 플래그
	 */
	private fun getInitCalendar(timeStamp: Long, startOfMonth: Boolean = false): Calendar {
		val calendar = Calendar.getInstance()
		calendar.time = Date(timeStamp)
		if (startOfMonth) {
			calendar.set(Calendar.DAY_OF_MONTH, 1) // 해당월의 첫날로 설정
		}
		return calendar
	}

	// 화면에 보여줄 형식의 시작, 종료일 문자
	private fun getStarAndEndRangeString(addMonthType: Review3WritableReviewSelectRangeType): Pair<String, String> {
		val data = getDataFromAddMonth(addMonthType)
		val simpleDateFormat = SimpleDateFormat(TIME_FORMAT)
		return Pair(simpleDateFormat.format(data.first), simpleDateFormat.format(data.second))
	}

	/**
	 * 조회 가능 시작 범위 ( "최대" 조회기간(기준 타임스탬프로 부터 1년 전) 설정을 넣어주기
	 **/
	private fun getStartYearMinDate() = Calendar.getInstance().also {
		it.time = Date(timeStamp)
		it.add(Calendar.YEAR, -1)
	}.time

	/**
	 * 시작 종료일 문자 세팅
	 */
	private suspend fun setStartAndEndDateUiFromFormat(changeType: Review3WritableReviewSelectRangeType) {
		getStarAndEndRangeString(changeType).apply {
			updateStartAndEndDateUi(this.first, this.second)
		}
	}

	/**
	 * 유아이 업데이트 (인자가 모두 null 이면 현재 기간 파라메터 기준)
	 */
	suspend fun updateStartAndEndDateUi(startDateText: String? = null, endDateText: String? = null) {
		// Explicit text wins, and a null argument leaves that side's text unchanged. With both
		// null, the stored dates are reformatted, and a null stored date keeps its previous text.
		if (startDateText != null || endDateText != null) {
			if (startDateText != null) _startDate.emit(startDateText)
			if (endDateText != null) _endDate.emit(endDateText)
		} else {
			val formatter = SimpleDateFormat(TIME_FORMAT)
			val start = startAndEndParamStrings.first
			if (start != null) _startDate.emit(formatter.format(start))
			val end = startAndEndParamStrings.second
			if (end != null) _endDate.emit(formatter.format(end))
		}
	}

	/**
	 * 시간 범위 변경 (입력받은 타입으로)
	 */
	suspend fun changeTimeRange(changeType: Review3WritableReviewSelectRangeType) {
		// MANUAL_INPUT keeps the stored dates, which setStartDateForParam and setEndDateForParam
		// supply.
		if (changeType != Review3WritableReviewSelectRangeType.MANUAL_INPUT) {
			startAndEndParamStrings = getDataFromAddMonth(changeType)
			setStartAndEndDateUiFromFormat(changeType)
		}
	}

	/**
	 * 현재 타임스템프 반환
	 */
	val currentTimeStamp: Date get() {
		// 0 means no server timestamp yet, so the device clock is used.
		return if (timeStamp == 0.toLong()) Calendar.getInstance().time else Date(timeStamp)
	}

	// 기간설정 파라메터
	fun getParams(): Pair<String?, String?> {
		// Request format; a side that was never set stays null.
		val simpleDateFormat = SimpleDateFormat(PARAMETER_TIME_FORMAT)
		val startDate = startAndEndParamStrings.first?.let {
			simpleDateFormat.format(it)
		}
		val end = startAndEndParamStrings.second?.let {
			simpleDateFormat.format(it)
		}
		return Pair(startDate, end)
	}

	// 선택한 종료날짜
	val selectedEndDate get() = startAndEndParamStrings.second

	// 선택한 시작 날짜
	val selectedStartDate get() = startAndEndParamStrings.first

	// 선택 가능한 기간 범위 반환 (최대범위는 1년전까지)
	val startAndEndMaxDateFromCurrent: Pair<Date, Date> get() {
		return Pair(getStartYearMinDate(), startAndEndParamStrings.second ?: Date(timeStamp))
	}

	// endDate 를 params 파라메터값으로 세팅
	fun setEndDateForParam(endDate: Date) {
		startAndEndParamStrings = Pair(startAndEndParamStrings.first, endDate)
	}

	// 데이터가 없는지의 여부
	fun setIsListEmpty(isListEmpty: Boolean) {
		_isListEmpty.value = isListEmpty
	}

	// range type 갱신
	suspend fun setSelectedRangeType(type: Review3WritableReviewSelectRangeType) {
		_selectedRangeType.emit(type)
	}

	// startDate 를 params 파라메터값으로 세팅
	fun setStartDateForParam(startDate: Date) {
		startAndEndParamStrings = Pair(startDate, startAndEndParamStrings.second)
	}

	// 타임스탬프 갱신. null 일때는 계산하지 않음
	suspend fun setTimeStamp(timeStamp: Long?) {
		// 만약 null 일 경우 타임스탬프를 0으로 초기화. 화면에서 초기값일때는 0정렬 해준다.
		if (timeStamp != null) {
			// Only the first timestamp after a reset applies the default three-month range. Later
			// ones, sent with every loaded page, keep the user's chosen dates.
			if (this.timeStamp == 0.toLong()) {
				this.timeStamp = timeStamp
				setStartAndEndDateUiFromFormat(Review3WritableReviewSelectRangeType.THREE_MONTHS)
				getDataFromAddMonth(Review3WritableReviewSelectRangeType.THREE_MONTHS).apply {
					startAndEndParamStrings = Pair(this.first, this.second)
				}
			} else {
				this.timeStamp = timeStamp
			}
		} else {
			// Resetting to 0 makes the next non-null timestamp re-apply the default range.
			this.timeStamp = 0
			_startDate.emit(DEFAULT_TIME_FORMAT_VALUE)
			_endDate.emit(DEFAULT_TIME_FORMAT_VALUE)
		}
	}
}
