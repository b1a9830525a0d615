/*
 * Shows a brand list with a fast-scroll section strip drawn over its right edge. setKeywordList
 * sorts the brands, groups them under a Hangul initial consonant, an English letter or the
 * NUMBER_SECTION bucket, and records where each section's header row lands in the flattened list.
 * dispatchDraw splits the strip into one slot per section and keeps the slot rectangles.
 * dispatchTouchEvent hit-tests a touch against those slots and asks the SectionIndexer adapter for
 * the position to scroll to. The adapter holds the same list and map objects as this view, so a
 * later setKeywordList call changes what it sees.
 */
package com.renrito.wondershop.uicomponent

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.SectionIndexer

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import log.Logger as Logger2
import com.renrito.search.model.BrandKeyword
import com.renrito.util.extension.spToPx
import com.renrito.util.extension.toPx

import java.util.Comparator
import java.util.Locale

import renrito.com.wondershoplib.R

class SearchAllBrandIndexerRecyclerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    companion object {
        val TAG: String = SearchAllBrandIndexerRecyclerView::class.java.simpleName
        /**
         * Bucket for digits and for every first character that is not a Hangul syllable or an
         * ASCII letter.
         */
        val NUMBER_SECTION = "123"
        val ETC_SECTION = "etc"
    }

    /**
     * Recomputed on every draw and 0 before the first one; the touch code reads it to decide
     * whether a touch is on the strip.
     */
    private var indexerLeft = 0f
    private var itemHeight = 0f
    private var indexerRadius = 0f
    private var indexerWidth = 0f
    private var marginTop = 0
    private var marginBottom = 0

    /**
     * Rebuilt on each draw, one entry per section slot; stays empty until the first draw, so
     * touches fall through to the list until then.
     */
    private val items = ArrayList<IndexerItem>()
    /**
     * Only cleared and refilled in place, so the reference handed to SectionedAdapter.setData
     * stays current.
     */
    private var sectionNames: MutableList<String> = ArrayList()
    /**
     * Maps each section name to the flattened position of its header row, counting headers and
     * brands together.
     */
    private val sectionIndexMap: LinkedHashMap<String, Int> = LinkedHashMap()

    private var indexerRect = RectF()
    private val textPaint = Paint()
    private val backgroundPaint = Paint()

    init {
        textPaint.textAlign = Paint.Align.CENTER
        backgroundPaint.isAntiAlias = true

        // The size, width and margin attributes are plain numbers in sp or dp, and the setters
        // below convert them to pixels.
        val styledAttrs = context.theme.obtainStyledAttributes(attrs, R.styleable.SearchAllBrandIndexerRecyclerView, 0, 0)
        val indexerBackground = styledAttrs.getColor(R.styleable.SearchAllBrandIndexerRecyclerView_indexerBackground, Color.WHITE)
        val indexerTextColor = styledAttrs.getColor(R.styleable.SearchAllBrandIndexerRecyclerView_indexerTextColor, Color.BLACK)
        val indexerTextSize = styledAttrs.getInt(R.styleable.SearchAllBrandIndexerRecyclerView_indexerTextSize, 14)
        val indexerRadius = styledAttrs.getFloat(R.styleable.SearchAllBrandIndexerRecyclerView_indexerRadius, 60f)
        val indexerWidth = styledAttrs.getInt(R.styleable.SearchAllBrandIndexerRecyclerView_indexerWidth, 20)
        val indexerMarginTop = styledAttrs.getInt(R.styleable.SearchAllBrandIndexerRecyclerView_indexerMarginTop, 0)
        val indexerMarginBottom = styledAttrs.getInt(R.styleable.SearchAllBrandIndexerRecyclerView_indexerMarginBottom, 0)

        setIndexerBackgroundColor(indexerBackground)
        setIndexerTextColor(indexerTextColor)
        setIndexerTextSize(indexerTextSize)
        setIndexerRadius(indexerRadius)
        setIndexerWidth(indexerWidth)
        setIndexerMargin(indexerMarginTop, indexerMarginBottom)

        // The attributes are all read above, so the TypedArray can be released here.
        styledAttrs.recycle()
    }

    /**
     * Every brand name must have at least one character, because the comparator reads name[0].
     * Returns the sections in display order, each list starting with its header entry.
     */
    fun setKeywordList(bList: List<BrandKeyword>): Map<String, List<BrandKeyword>> {
        val sortedList = bList.sortedWith(
            object : Comparator<BrandKeyword> {
                override fun compare(o1: BrandKeyword, o2: BrandKeyword): Int {
                    val s1 = o1.name
                    val s2 = o2.name
                    // Only the first characters are compared, and the sort is stable, so names
                    // that share a first character keep their input order.
                    val f = s1.get(0)
                    val s = s2.get(0)
                    // Bare jamo fail isKorean, so they sort with everything else and are grouped
                    // under NUMBER_SECTION below.
                    val isKorean1 = CharType.isKorean(f)
                    val isKorean2 = CharType.isKorean(s)
                    val isEng1 = CharType.isEnglish(f)
                    val isEng2 = CharType.isEnglish(s)
                    val isNum1 = CharType.isNumber(f)
                    val isNum2 = CharType.isNumber(s)

                    // Korean first, then English, then numbers, then everything else
                    return if (isKorean1 && isKorean2) {
                        // Within one group the order is by character code, so '가' (0xAC00) comes
                        // before '강' (0xAC15).
                        f - s
                    } else if (isKorean1) {
                        -1
                    } else if (isKorean2) {
                        1
                    } else if (isEng1 && isEng2) {
                        f - s
                    } else if (isEng1) {
                        -1
                    } else if (isEng2) {
                        1
                    } else if (isNum1 && isNum2) {
                        f - s
                    } else if (isNum1) {
                        -1
                    } else if (isNum2) {
                        1
                    } else {
                        f - s
                    }
                }
            }
        )

        val r = LinkedHashMap<String, MutableList<BrandKeyword>>()
        sectionIndexMap.clear()
        // Counts rows in the flattened list. Example: 가방, 강, 나무, Apple gives ㄱ header at 0, 가방 1,
        // 강 2, ㄴ header 3, 나무 4, A header 5, Apple 6.
        var cursor = 0
        for (j in sortedList.indices) {
            // An English first letter is kept as written, so "apple" and "Apple" fall into
            // separate sections "a" and "A".
            var sectionName = sortedList[j].name.substring(0, 1)
            val ch = sectionName[0]
            if (CharType.isKorean(ch)) {
                // Folds each syllable into its initial consonant, so every syllable starting with
                // that consonant shares one section.
                sectionName = HangulCompat.getCompatChoseong(ch).toString()
                when (sectionName) {
                    "ㄲ" -> sectionName = "ㄱ"
                    "ㄸ" -> sectionName = "ㄷ"
                    "ㅃ" -> sectionName = "ㅂ"
                    "ㅆ" -> sectionName = "ㅅ"
                    "ㅉ" -> sectionName = "ㅈ"
                }
            } else if (CharType.isNumber(ch)) {
                sectionName = NUMBER_SECTION
            } else if (CharType.isEnglish(ch)) {
            } else {
                // Symbols and any other characters join the digits. The sort puts them after the
                // digits, so the bucket stays contiguous.
                sectionName = NUMBER_SECTION
            }

            var rList = r[sectionName]
            if (rList == null) {
                rList = ArrayList()
                r[sectionName] = rList
            }

            // The first brand of a section inserts a header keyword ahead of itself and takes the
            // header's row in the cursor count.
            if (sectionIndexMap[sectionName] == null) {
                sectionIndexMap[sectionName] = cursor
                rList.add(BrandKeyword(sectionName, true))
                cursor++
            }

            rList.add(sortedList[j])
            cursor++
        }

        // Key order of the LinkedHashMap is first-seen order, which matches the sorted order, so
        // the strip lists sections top to bottom as the list does.
        sectionNames.clear()
        sectionNames.addAll(r.keys)

        return r
    }

    fun setIndexerBackgroundColor(colorInt: Int) {
        backgroundPaint.color = colorInt
    }

    fun setIndexerTextColor(colorInt: Int) {
        textPaint.color = colorInt
    }

    fun setIndexerTextSize(size: Int) {
        // The size is taken in sp so that it follows the user's font scale.
        textPaint.textSize = size.spToPx().toFloat()
    }

    fun setIndexerWidth(width: Int) {
        indexerWidth = width.toPx().toFloat()
    }

    fun setIndexerRadius(radius: Float) {
        indexerRadius = radius.toPx()
    }

    fun setIndexerMargin(top: Int, bottom: Int) {
        marginTop = top.toPx()
        marginBottom = bottom.toPx()
    }

    /**
     * Drawing after super puts the strip on top of the list items.
     */
    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        if (sectionNames.size == 0) return

        // The strip hugs the right padding edge; its vertical extent is the padded height minus
        // the configured margins.
        indexerLeft = width.toFloat() - paddingRight - indexerWidth
        indexerRect.left = indexerLeft
        indexerRect.right = indexerLeft + indexerWidth
        indexerRect.top = paddingTop.toFloat() + marginTop
        indexerRect.bottom = height.toFloat() - paddingBottom - marginBottom

        canvas.drawRoundRect(indexerRect, indexerRadius, indexerRadius, backgroundPaint)

        // The strip height is shared equally, e.g. a 400px strip with 20 sections gives 20px
        // slots.
        itemHeight = indexerRect.height() / sectionNames.size
        items.clear()
        for (i in sectionNames.indices) {
            val itemRect = RectF()
            itemRect.left = indexerRect.left
            itemRect.top = indexerRect.top + i * itemHeight
            itemRect.right = indexerRect.right
            itemRect.bottom = itemRect.top + itemHeight

            items.add(IndexerItem(i, sectionNames[i], itemRect))

            // ascent is negative, so subtracting half of ascent plus descent moves the baseline
            // until the glyphs are centred in the slot.
            val y: Float = itemRect.centerY() - (textPaint.ascent() + textPaint.descent()) / 2
            canvas.drawText(sectionNames[i], itemRect.centerX(), y, textPaint)
        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return super.dispatchTouchEvent(event)
        }

        val touchX = event.x
        // Only the horizontal position is tested here; which section was touched is settled by the
        // slot's vertical range.
        val isActionDownInIndexRegion = event.action == MotionEvent.ACTION_DOWN && touchX > indexerLeft
        val isTouchMoveInIndexRegion = event.action == MotionEvent.ACTION_MOVE && touchX > indexerLeft
        if (isActionDownInIndexRegion || isTouchMoveInIndexRegion) {
            try {
                // Returning true consumes the event so the list does not also scroll or fling from
                // the same finger.
                if (scrollToTouchedSection(indexerLeft, event.y)) return true
            } catch (ex: Exception) {
                Logger2.printStackTrace(ex)

                Logger2.d(TAG, "Something error happened. but who ever care this exception? ${ex.message}")
            }
        }

        return super.dispatchTouchEvent(event)
    }

    private fun scrollToTouchedSection(x: Float, y: Float): Boolean {
        // x equals each slot's left edge, which RectF.contains includes, so only y picks the slot.
        // A touch above or below the strip matches nothing and returns false.
        val touchItem = items.firstOrNull { it.rect.contains(x, y) }
        if (touchItem != null) {
            this@SearchAllBrandIndexerRecyclerView.removeCallbacks(null)
            val layoutManager = layoutManager
            val adapter = adapter
            if (layoutManager != null && adapter is SectionIndexer) {
                val indexerParent = adapter as SectionIndexer
                // The slot index is also an index into sectionNames, which is the list the adapter
                // holds.
                val scrollPosition = indexerParent.getPositionForSection(touchItem.position)
                if (layoutManager is LinearLayoutManager) {
                    // Only a LinearLayoutManager is scrolled, placing the header 5dp below the
                    // top; other managers still report the touch as handled.
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 5.toPx())
                }
                return true
            }
        }

        return false
    }

    override fun setAdapter(adapter: Adapter<*>?) {
        // Shares this view's section list and index map by reference, so setKeywordList may run
        // before or after the adapter is set.
        super.setAdapter(adapter)

        (adapter as? SectionedAdapter<*>)?.setData(sectionNames, sectionIndexMap)
    }

    data class IndexerItem(val position: Int, val text: String, var rect: RectF)

    /**
     * Adapter that maps indexer sections to the adapter position of their header.
     */
    abstract class SectionedAdapter<T : RecyclerView.ViewHolder> : RecyclerView.Adapter<T>(), SectionIndexer {

        private var sectionNames: List<String> = ArrayList()
        private var sectionIndexMap: LinkedHashMap<String, Int> = LinkedHashMap()

        /**
         * Keeps the passed objects, not copies, so later in-place changes by the view show up
         * here.
         */
        fun setData(sections: List<String>, mapIndex: LinkedHashMap<String, Int>) {
            this.sectionNames = sections
            this.sectionIndexMap = mapIndex
        }

        override fun getSections(): Array<String> {
            return sectionNames.toTypedArray()
        }

        override fun getSectionForPosition(position: Int): Int {
            return 0
        }

        /**
         * Looks up the header row by section name, e.g. section 1 "ㄴ" gives 3 in the example
         * above; a name with no entry yields 0.
         */
        override fun getPositionForSection(section: Int): Int {
            val header = sectionNames[section]
            val h = sectionIndexMap[header]
            return h ?: 0
        }
    }

    private object HangulCompat {
        // Compatibility jamo of the 19 initial consonants, in syllable order
        private val COMPAT_CHOSEONG_CODES = intArrayOf(
            0x3131, 0x3132, 0x3134, 0x3137,
            0x3138, 0x3139, 0x3141, 0x3142,
            0x3143, 0x3145, 0x3146, 0x3147,
            0x3148, 0x3149, 0x314a, 0x314b,
            0x314c, 0x314d, 0x314e
        )

        fun getCompatChoseong(ch: Char): Char {
            return if (ch >= (0xAC00).toChar() && ch < (0xD7A4).toChar()) {
                // Each initial consonant covers 21 × 28 consecutive syllables, so the quotient is
                // the consonant index 0 to 18; 0xAC00 itself gives index 0.
                val chosung = (ch.code - 0xAC00) / (21 * 28)
                COMPAT_CHOSEONG_CODES[chosung].toChar()
            } else {
                // Outside the syllable range a NUL char comes back; setKeywordList only calls this
                // after isKorean passes.
                0.toChar()
            }
        }
    }

    object CharType {

        /**
         * Exposes the string ordering of compare for callers that sort plain strings.
         */
        fun getComparator(): Comparator<String> = Comparator { left, right -> compare(left, right) }

        fun isKorean(ch: Char): Boolean {
            return ch.code >= "AC00".toInt(16) && ch.code <= "D7A3".toInt(16)
        }

        fun isKoreanChoseong(ch: Char): Boolean {
            return ch.code >= "3131".toInt(16) && ch.code <= "314E".toInt(16)
        }

        private fun isSymbol(ch: Char): Boolean {
            return ch in '!'..'/' || ch in ':'..'@' || ch in '['..'`' || ch in '{'..'~'
        }

        fun isEnglish(ch: Char): Boolean {
            return ch in 'A'..'Z' || ch in 'a'..'z'
        }

        fun isNumber(ch: Char): Boolean {
            return ch in '0'..'9'
        }

        /**
         * Ignores case and spaces. At the first differing character it orders Korean before
         * English before digits, and those three before symbols; a shared prefix puts the shorter
         * string first.
         */
        private fun compare(o1: String, o2: String): Int {
            val s1 = o1.uppercase(Locale.getDefault()).replace(" ", "")
            val s2 = o2.uppercase(Locale.getDefault()).replace(" ", "")
            val len = Math.min(s1.length, s2.length)

            (0 until len).forEach { i ->
                val c1 = s1[i]
                val c2 = s2[i]

                if (c1 != c2) {
                    // Negating the code difference puts the higher block first, e.g. a Hangul
                    // syllable before 'A' and 'A' before '1'.
                    return if (isEnglish(c1) && isKorean(c2) ||
                        isKorean(c1) && isEnglish(c2)
                    ) {
                        (c1 - c2) * -1
                    } else if (isNumber(c1) && isKorean(c2) ||
                        isKorean(c1) && isNumber(c2)
                    ) {
                        (c1 - c2) * -1
                    } else if (isNumber(c1) && isEnglish(c2) ||
                        isEnglish(c1) && isNumber(c2)
                    ) {
                        (c1 - c2) * -1
                    } else if (isKorean(c1) && isSymbol(c2) ||
                        isSymbol(c1) && isKorean(c2)
                    ) {
                        (c1 - c2) * -1
                    } else if (isEnglish(c1) && isSymbol(c2) ||
                        isSymbol(c1) && isEnglish(c2)
                    ) {
                        // Symbols sort after letters and digits whichever side they appear on.
                        if (isEnglish(c1) || isNumber(c1))
                            -1
                        else
                            1
                    } else if (isNumber(c1) && isSymbol(c2) ||
                        isSymbol(c1) && isNumber(c2)
                    ) {
                        if (isEnglish(c1) || isNumber(c1))
                            -1
                        else
                            1
                    } else {
                        // Same-category characters, and pairs outside the tested groups, compare
                        // by code.
                        c1 - c2
                    }
                }
            }

            return s1.length - s2.length
        }
    }
}
