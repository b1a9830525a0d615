package com.renrito.review3.common

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import app.util4.KeyboardUtils

/**
 * 최대 라인 제한 및 더보기 처리 customView class
 */
class CollapseTextView : AppCompatTextView {

	// full text string
	private var fullText: SpannableString? = null

	// click listener...
    private var listener: () -> Unit = { }

	/**
	 * 기본 컨스트럭터
	 * @property context [Context]
	 */
	constructor(context: Context) : this(context, null) {
		// Each chained constructor calls initSetting again. It only reassigns the same movement
		// method.
		initSetting()
	}

	/**
	 * 기본 컨스트럭터
	 * @property context [Context]
	 * @property attrs AttributeSet?
	 */
	constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
		initSetting()
	}

	/**
	 * 기본 컨스트럭터
	 * @property context [Context]
	 * @property attrs AttributeSet?
	 * @property defStyle Int
	 */
	constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
		initSetting()
	}

	/**
	 * 링크 클릭 처리를 위한 movementMethod 설정.
	 */
	@SuppressLint("ClickableViewAccessibility")
	private fun initSetting() {
		// LinkMovementMethod lets the ClickableSpan below receive taps.
		movementMethod = LinkMovementMethod.getInstance()
	}

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // origin text
        val originalText = if (TextUtils.isEmpty(fullText)) {
            // The raw text is broken into lines at the current width only while fullText is empty.
            // Later passes rebuild from the stored fullText, not from the current text.
            KeyboardUtils.getLineFeedCharacter(this, text.toString(), right - left)
        } else {
            fullText.toString()
        }
		// change full text.
		// 출력할 텍스트와 동일하게 만들기 위해 기존텍스트 변경
        fullText = SpannableString(originalText)
		super.setText(fullText, TextView.BufferType.SPANNABLE)

		// 우선 엔터 기준으로 자르고 최대라인 처리...
		val split = originalText!!.split("\n".toRegex()).toTypedArray()

		// Truncation happens only when there are more newline-separated segments than maxLines. A
		// single paragraph that wraps past maxLines is left alone.
		if (split.size > this.maxLines) {

            val start = layout.getLineStart(maxLines - 1)
            val end = layout.getLineEnd(maxLines - 1)
            // This keeps everything up to the end of the second-to-last allowed line, so maxLines
            // must be at least 2.
            val sb = StringBuilder(text.toString().substring(0, layout.getLineEnd(maxLines - 2)))
            val maxLastLineString = text.toString().substring(start, end)	// 실제 출력되는 멕스라인안에 출력되는 문장 : 만 조합된 문장.
            // The marker is added only when the last visible line contains a line break. Otherwise
            // the full text stays.
            if (!maxLastLineString.contains("\n")) {
                return
            }

			var editMarkString = text.toString().substring(start, end)
			// This takes the tail of the last line minus its final character, so it can be swapped
			// for the marker. With a line length of 20 and a marker length of 7, this is
			// substring(11, 19).
			if (editMarkString.length - 1 >= DEFAULT_MORE_STR.length) {
				editMarkString = editMarkString.substring((editMarkString.length - 1 - DEFAULT_MORE_STR.length - 1).coerceAtLeast(0), editMarkString.length - 1)
			}

			// editMarkString 이 null 이거나 길이가 없으면 아래 조건 처리.
			val newLastLineString: String = if (editMarkString.isNullOrEmpty()) {
				text.toString().substring(start, end) + DEFAULT_MORE_STR
			} else {
				// 기존 텍스트에서 string 으로 변경.
				text.toString().substring(start, end).replace(editMarkString, DEFAULT_MORE_STR)
			}
			sb.append(newLastLineString)
			// The click span covers only the last DEFAULT_MORE_STR.length characters, so only the
			// marker responds to taps.
			val faqLink = SpannableString(sb.toString())

			// 더보기 클릭 이벤트
			faqLink.setSpan(object : ClickableSpan() {
				override fun onClick(widget: View) {
					listener.invoke()
				}

				override fun updateDrawState(ds: TextPaint) {
					super.updateDrawState(ds)
					ds.color = Color.parseColor("#aaaaaa")
					ds.isUnderlineText = false
				}
			}, StringBuilder(faqLink).toString().length - DEFAULT_MORE_STR.length, StringBuilder(faqLink).toString().length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

			// 스팬으로 셋팅된 텍스트 노출.
			super.setText(faqLink, TextView.BufferType.SPANNABLE)
		}
	}

	/**
	 * Text set from outside replaces the stored full text, so the next layout breaks the new
	 * text into lines.
	 */
	override fun setText(text: CharSequence?, type: TextView.BufferType?) {
		fullText = null
		super.setText(text, type)
	}

	/**
	 * 더보기 클릭 리스너 설정
	 *
	 * @param listener 더보기 클릭 시 호출
	 */
	fun setListener(listener: () -> Unit) {
		this.listener = listener
	}

	companion object {
		private const val DEFAULT_MORE_STR = " ...더보기"
	}
}
