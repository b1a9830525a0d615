package com.renrito.review3.detail.common

import android.content.Context
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

/**
 * Review text view whose web addresses become links; a tapped link goes to the listener set with
 * setOnTextLinkClickListener.
 */
class LinkEnabledTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {

    fun interface OnTextLinkClickListener {
        fun onTextLinkClick(view: View, link: String)
    }

    private var onTextLinkClickListener: OnTextLinkClickListener? = null

    fun setOnTextLinkClickListener(listener: OnTextLinkClickListener?) {
        onTextLinkClickListener = listener
    }

    /**
     * Sets text with every web address in it as a link. A leading boldPrefix (the writer's
     * nickname in a reply) is set bold.
     */
    fun gatherLinksForText(text: String, boldPrefix: String? = null) {
        val spannable = SpannableString(text)
        if (!boldPrefix.isNullOrEmpty() && text.startsWith(boldPrefix)) {
            spannable.setSpan(StyleSpan(Typeface.BOLD), 0, boldPrefix.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val matcher = Patterns.WEB_URL.matcher(text)
        var hasLink = false
        while (matcher.find()) {
            val link = matcher.group()
            spannable.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onTextLinkClickListener?.onTextLinkClick(widget, link)
                }
            }, matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            hasLink = true
        }
        setText(spannable)
        if (hasLink && linksClickable && movementMethod !is LinkMovementMethod) {
            movementMethod = LinkMovementMethod.getInstance()
        }
    }
}
