/*
 * Builds and refreshes the sticker labels of a deal cell inside a ViewGroup. Each
 * bindToStickerLabels entry point clears the group for deals with no labels or with adult
 * restriction. It then drops tagged label views whose type no longer matches every label, walks
 * the labels in order, and reuses or creates a PERIOD, TEXT or TIMER view found by its fixed tag.
 * Colors come from resolveColors and backgrounds from createBackground, and each live TIMER label
 * is handed to the cell or view holder for its attach listener.
 */
package app.deal.sticker

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.cell2.CellType
import app.deal.list.DataBindingViewHolder
import app.deal.list.DealCellView
import app.login.UserInfo
import app.util3.AppUtils
import app.util4.DpPxConverter
import com.renrito.R
import com.renrito.data.DealObject
import com.renrito.data.StickerDealLabel
import top.defaults.drawabletoolbox.DrawableBuilder
import log.Logger as Logger2
/**
 * 스티커 라벨 바인딩 로직을 담당.
 * 주입받은 Context로 텍스트 라벨 뷰를 생성한다.
 */
class StickerLabelRenderer(val context: Context) {

    companion object {
        /**
         * Fixed view tags mark one reusable view per label type inside the group; the bind methods
         * add a view only when none with that tag is found.
         */
        const val TAG_VIEW_PERIOD = "PERIOD"
        const val TAG_VIEW_TIMER = "TIMER"
        const val TAG_VIEW_TEXT = "TEXT"
        // 테두리를 그리지 않음을 뜻하는 센티널 색상값.
        private const val noColor = -99
    }

    /**
     * Fully transparent ARGB fallback used by resolveColors for missing or unparsable colors.
     */
    private val transparentColor = "#00000000"

    /**
     * Parses a hex color string into a single [Int].
     *
     * A `#` is prepended when the string does not contain one.
     * Returns `null` for null/empty input or when the string cannot be
     * parsed as a valid color.
     */
    private fun parseColorOrNull(colorString: String?): Int? {
        if (colorString.isNullOrEmpty()) return null
        // A "#" anywhere in the string counts as present, so "FF0000" becomes "#FF0000";
        // Color.parseColor throws on bad input, which runCatching turns into null.
        val withHash =
            if (colorString.contains("#")) colorString else "#$colorString"
        return runCatching { Color.parseColor(withHash) }.getOrNull()
    }

    // ─────────────────────────────────────────────
    // 공통 헬퍼
    // ─────────────────────────────────────────────

    /**
     * 라벨 항목 간 가로 여백(4dp)이 포함된 LayoutParams를 반환.
     * PERIOD / TEXT 라벨 뷰를 새로 만들 때 사용.
     */
    protected fun createLayoutParams(cellType: CellType): LinearLayout.LayoutParams {
        // Large cells get an 18dp-high label and other cells 17dp; the width wraps the text.
        return if (cellType.isLargeCell) {
            (LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpPxConverter.getPx(18)))
        } else {
            (LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DpPxConverter.getPx(17)))
        }.apply { rightMargin = DpPxConverter.getPx(4) }
    }

    /**
     * 타이머 라벨 아이콘 뷰([item_sticker_label_icon])를 생성해 반환.
     * 성공 시 뷰를 반환하고, 생성 실패 시 null을 반환해 호출부에서 early-exit할 수 있다.
     */
    protected fun createIconView(parent: ViewGroup, cellType: CellType, iconColor: Int): View? {
        // LARGE / ONE·HALF 외 셀 타입은 -1로 두어 뷰를 만들지 않는다.
        val layoutResId = when {
            cellType.isLargeCell -> R.layout.item_sticker_label_icon
            cellType.isOneCell || cellType.isHalfCell -> R.layout.item_sticker_half_label_icon
            else -> -1
        }
        // Stays null for unsupported cell types so callers can skip the label.
        var iconView: View? = null

        if (layoutResId != -1) {
            iconView = LayoutInflater.from(parent.context).inflate(layoutResId, parent, false)
            val icon = iconView.findViewById<ImageView>(R.id.image_timer)
            var drawable = ContextCompat.getDrawable(AppUtils.appContext, R.drawable.np_deal_sticker_label_timer_icon)
            if (drawable != null) {
                // mutate gives this drawable its own state, so tinting it does not recolor other
                // drawables loaded from the same resource.
                drawable = DrawableCompat.wrap(drawable).mutate()
                DrawableCompat.setTint(drawable, iconColor)
                DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN)
            }
            icon.setImageDrawable(drawable)
        }
        return iconView
    }

    // ─────────────────────────────────────────────
    // 색상 파싱 헬퍼
    // ─────────────────────────────────────────────

    /**
     * 4종 색상(텍스트/배경/테두리/아이콘)을 일괄 파싱해 [LabelColors]로 반환.
     * 파싱 실패 또는 null 항목은 transparentColor로 대체한다.
     * 테두리 색상만 noColor(-99)를 기본값으로 사용 — 실제 색상값이 없을 때
     * 테두리를 그리지 않기 위한 판별 기준으로 삼음.
     */
    private fun resolveColors(label: StickerDealLabel): LabelColors {
        // The literal is a valid color, so the non-null assertion holds.
        val transparent = parseColorOrNull(transparentColor)!!
        return LabelColors(
            textColor = parseColorOrNull(label.labelTextColor) ?: transparent,
            backgroundColor = parseColorOrNull(label.labelBackgroundColor) ?: transparent,
            borderColor = parseColorOrNull(label.labelBorderColor) ?: noColor,
            iconColor = parseColorOrNull(label.labelIconColor) ?: transparent,
        )
    }

    // ─────────────────────────────────────────────
    // 접근 제한 / 정리 헬퍼
    // ─────────────────────────────────────────────

    /** 성인 상품 비인증 사용자는 라벨을 표시하지 않음. */
    protected fun isAdultRestricted(deal: DealObject): Boolean {
        // Only an exact "Y" restricts; a null flag is compared as an empty string, so the label
        // shows.
        return "Y" == (deal.adultLimitYn ?: "") && !UserInfo.getInstance().adultCertificate
    }

    /**
     * TIMER / TEXT / PERIOD 중 [stickerLabels]가 모두 그 타입인 경우를 제외하고
     * 해당 타입의 기존 라벨 뷰를 제거한다.
     */
    protected fun removeStaleLabels(vg: ViewGroup, stickerLabels: List<StickerDealLabel>) {
        val existingTags = listOf(TAG_VIEW_TIMER, TAG_VIEW_TEXT, TAG_VIEW_PERIOD)
        // all() is checked per tag. With labels [TIMER, TIMER], the TEXT and PERIOD views are
        // removed and the TIMER view stays for reuse; with [TIMER, TEXT], all three tagged views
        // are removed and rebuilt. Callers return before this on an empty list, where all() would
        // keep everything.
        val staleTags = existingTags.filter { tag -> !stickerLabels.all { it.labelType == tag } }
        staleTags.forEach { tag -> vg.findViewWithTag<View>(tag)?.let(vg::removeView) }
    }

    // ─────────────────────────────────────────────
    // 타입별 바인딩 헬퍼
    // ─────────────────────────────────────────────

    /**
     * PERIOD 라벨 바인딩. 기존 뷰가 있으면 텍스트만 갱신, 없으면 신규 생성.
     */
    protected fun bindPeriodLabel(parent: ViewGroup, cellType: CellType, periodLabel: StickerDealLabel) {
        // Colors are applied only when a new view is created; a reused PERIOD view keeps its old
        // colors and only its text changes.
        val colors = resolveColors(periodLabel)
        val existingView = parent.findViewWithTag<TextView>(TAG_VIEW_PERIOD)
        if (existingView != null) {
            existingView.text = periodLabel.labelText
            return
        }
        createLabelView(
            cellType, colors.textColor, colors.backgroundColor, colors.borderColor,
        ).apply {
            layoutParams = createLayoutParams(cellType)
            text = periodLabel.labelText
            tag = TAG_VIEW_PERIOD
            parent.addView(this)
        }
    }

    /**
     * TEXT 라벨 바인딩. 기존 뷰가 있으면 텍스트+색상 갱신, 없으면 신규 생성.
     */
    protected fun bindTextLabel(parent: ViewGroup, cellType: CellType, textLabel: StickerDealLabel) {
        val colors = resolveColors(textLabel)
        val existingView = parent.findViewWithTag<TextView>(TAG_VIEW_TEXT)
        if (existingView != null) {
            existingView.text = textLabel.labelText
            // A reused TEXT view falls back to white text when the color is missing or bad,
            // whereas a new view gets the transparent fallback from resolveColors.
            val textColor = parseColorOrNull(textLabel.labelTextColor)
            existingView.setTextColor(textColor?: Color.WHITE)
            existingView.background =
                createBackground(colors.backgroundColor, colors.borderColor)
            return
        }
        createLabelView(
            cellType, colors.textColor, colors.backgroundColor, colors.borderColor,
        ).apply {
            layoutParams = createLayoutParams(cellType)
            text = textLabel.labelText
            tag = TAG_VIEW_TEXT
            parent.addView(this)
        }
    }

    /** 색상 4종(텍스트/배경/테두리/아이콘)을 담는 값 홀더. */
    data class LabelColors(
        val textColor: Int,
        val backgroundColor: Int,
        val borderColor: Int,
        val iconColor: Int,
    ) {
        /**
         * Prints under a fixed name rather than the class's own name.
         */
        override fun toString(): String =
            "NpDealStickerLabelColor(textColor=$textColor, backgroundColor=$backgroundColor, " +
                "borderColor=$borderColor, iconColor=$iconColor)"
    }

    /**
     * Binds labels into the cell wrapper's stickerLabelViewGroup; returns at once when the wrapper
     * has none.
     */
    fun bindToStickerLabels(
        dealWrapper: DealCellView,
        cellType: CellType,
        deal: DealObject,
    ) {
        val stickerLabelViewGroup = dealWrapper.stickerLabelViewGroup ?: return
        // Empty label lists and restricted adult deals leave the group empty, so views from an
        // earlier bind do not remain.
        if (deal.getStickerLabels().isEmpty() || isAdultRestricted(deal)) {
            if (stickerLabelViewGroup.childCount > 0) stickerLabelViewGroup.removeAllViews()
            return
        }

        // Must run before the loop: only views that survive it are reused below, and anything
        // removed is rebuilt in label order.
        removeStaleLabels(stickerLabelViewGroup, deal.getStickerLabels())
        // Set once a live TIMER label is bound in this pass, so a later expired TIMER label does
        // not remove that view; for [TIMER 5000 ms, TIMER 0 ms], the first binds and the second is
        // skipped.
        var timerBound = false

        for (label in deal.getStickerLabels()) {
            when (label.labelType) {
                "NONE" -> Logger2.wlogw("[StickerV2] NONE 스티커 라벨 타입입니다.")
                "PERIOD" -> bindPeriodLabel(stickerLabelViewGroup, cellType, label)
                "TEXT" -> bindTextLabel(stickerLabelViewGroup, cellType, label)
                "TIMER" -> {
                    // An expired or zero timer adds no view and registers no listener. Unless a live
                    // timer was bound earlier in this pass, it removes a timer view left from an
                    // earlier bind.
                    if (label.getTimerRemainTime() <= 0) {
                        if (!timerBound) {
                            stickerLabelViewGroup.findViewWithTag<View>(TAG_VIEW_TIMER)
                                ?.let(stickerLabelViewGroup::removeView)
                        }
                        continue
                    }
                    val colors = resolveColors(label)
                    // Reuse keeps the container and retags its time_text with the new label's tag,
                    // so the countdown looks it up under that tag; background and icon tint are
                    // not updated on this path.
                    val labelView = stickerLabelViewGroup.findViewWithTag<View>(TAG_VIEW_TIMER)
                    if (labelView != null) {
                        val textView = labelView.findViewById<TextView>(R.id.time_text)
                        textView.setTextColor(colors.textColor)
                        textView.tag = StickerCountdownListener.getLabelViewTag(label)
                        textView.text = StickerCountdownListener.getTimerString(label.getTimerRemainTime())
                    } else {
                        // createIconView returns null for cell types that are not large, one or
                        // half, and the label is then skipped.
                        val containerView = createIconView(stickerLabelViewGroup, cellType, colors.iconColor)
                            ?: continue  // 아이콘 뷰 생성 실패 시 해당 label 처리 건너뜀
                        containerView.background =
                            createBackground(colors.backgroundColor, colors.borderColor)
                        val textView = containerView.findViewById<TextView>(R.id.time_text)
                        textView.setTextColor(colors.textColor)
                        textView.tag = StickerCountdownListener.getLabelViewTag(label)
                        textView.text = StickerCountdownListener.getTimerString(label.getTimerRemainTime())

                        // The container carries the TIMER tag for reuse and removal, while the
                        // inner text view carries the labelType+areaNo tag the countdown searches
                        // for.
                        containerView.tag = TAG_VIEW_TIMER
                        stickerLabelViewGroup.addView(containerView)
                    }
                    // Called for every live TIMER label, on the reused path as well, with the
                    // label whose remaining time was just shown.
                    dealWrapper.bindToAttachStateChangeListener(label)
                    timerBound = true
                }
                else -> Logger2.wloge("[StickerV2] 존재 하지 않는 스티커 라벨 타입입니다.")
            }
        }
    }

    /**
     * 배경·테두리 Drawable을 코드로 구성.
     */
    protected fun createBackground(backgroundColor: Int, borderColor: Int): Drawable {
        // Rounded rectangle with a 9dp radius on all four corners; a 1dp stroke is added only when
        // borderColor is not the noColor sentinel.
        val radiusPx = DpPxConverter.getPx(9)
        val builder = DrawableBuilder()
            .rectangle()
            .cornerRadii(radiusPx, radiusPx, radiusPx, radiusPx)

        if (borderColor != noColor) {
            builder.strokeWidth(DpPxConverter.getPx(1))
            builder.strokeColor(borderColor)
        }
        builder.solidColor(backgroundColor)
        return builder.build()
    }

    /**
     * 텍스트 라벨 뷰를 동적으로 생성해 반환.
     */
    protected fun createLabelView(cellType: CellType, textColor: Int, backgroundColor: Int, borderColor: Int): TextView {
        // Large cells use 11dip text and others 10dip; the view is built with the injected context
        // and padded 8dp left and right and 2dp on top.
        val textSize = if (cellType.isLargeCell) 11f else 10f
        return TextView(context).apply {
            // 레이아웃 패딩
            setPadding(DpPxConverter.getPx(8), DpPxConverter.getPx(2), DpPxConverter.getPx(8), 0)
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize)
            setTextColor(textColor)
            background = createBackground(backgroundColor, borderColor)
        }
    }

    /**
     * Same flow as the DealCellView overload, but for a plain target view. A null or non-ViewGroup
     * target is ignored, and each live TIMER label goes to the view holder together with the
     * target.
     */
    fun bindToStickerLabels(
        target: View?,
        cellType: CellType,
        vh: DataBindingViewHolder<*>,
        deal: DealObject,
    ) {
        if (target !is ViewGroup) return
        if (deal.getStickerLabels().isEmpty() || isAdultRestricted(deal)) {
            if (target.childCount > 0) target.removeAllViews()
            return
        }

        removeStaleLabels(target, deal.getStickerLabels())
        var timerBound = false

        for (label in deal.getStickerLabels()) {
            when (label.labelType) {
                "NONE" -> Logger2.wlogw("[StickerV2] NONE 스티커 라벨 타입입니다.")
                "PERIOD" -> bindPeriodLabel(target, cellType, label)
                "TEXT" -> bindTextLabel(target, cellType, label)
                "TIMER" -> {
                    // An expired timer removes a TIMER view left from an earlier bind, unless a
                    // live one was bound earlier in this pass.
                    if (label.getTimerRemainTime() <= 0L) {
                        if (!timerBound) {
                            target.findViewWithTag<View>(TAG_VIEW_TIMER)?.let(target::removeView)
                        }
                        continue
                    }
                    val colors = resolveColors(label)
                    val labelView = target.findViewWithTag<View>(TAG_VIEW_TIMER)
                    if (labelView != null) {
                        val textView = labelView.findViewById<TextView>(R.id.time_text)
                        textView.setTextColor(colors.textColor)
                        textView.tag = StickerCountdownListener.getLabelViewTag(label)
                        textView.text = StickerCountdownListener.getTimerString(label.getTimerRemainTime())
                    } else {
                        val containerView = createIconView(target, cellType, colors.iconColor)
                            ?: continue  // 아이콘 뷰 생성 실패 시 해당 label 처리 건너뜀
                        containerView.background =
                            createBackground(colors.backgroundColor, colors.borderColor)
                        val textView = containerView.findViewById<TextView>(R.id.time_text)
                        textView.setTextColor(colors.textColor)
                        textView.tag = StickerCountdownListener.getLabelViewTag(label)
                        textView.text = StickerCountdownListener.getTimerString(label.getTimerRemainTime())

                        containerView.tag = TAG_VIEW_TIMER
                        target.addView(containerView)
                    }
                    vh.bindToAttachStateChangeListener(label, target)
                    timerBound = true
                }
                else -> Logger2.wloge("[StickerV2] 존재 하지 않는 스티커 라벨 타입입니다.")
            }
        }
    }
}
