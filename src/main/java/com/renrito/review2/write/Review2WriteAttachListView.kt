/*
 * Shows a wrapping row of attachment tiles: one Review2WriteAttachView per photo item, plus an
 * optional trailing placeholder tile built from noneItem. setItem compares the incoming list with
 * the last list it kept to decide whether photos were added, removed or changed. It edits the
 * child views to match, then calls updateChildViews to drop, re-caption or append the placeholder.
 * Child index i is assumed to hold attachItems[i]; this holds because the add path removes the
 * placeholder before appending photos and re-adds it afterwards. setNoneItem must run before any
 * placeholder can appear.
 */
package com.renrito.review2.write

import android.content.Context
import android.util.AttributeSet
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import log.Logger
class Review2WriteAttachListView : FlexboxLayout {
    /**
     * Last list passed to setItem that changed the tile count; its size and ids are what the next
     * call is compared against.
     */
    private var attachItems = ArrayList<Review2WriteAttachView.Review2WriteAttachItem>()
    /**
     * Template item for the placeholder tile; the same object is bound to every placeholder and
     * its caption is changed in place.
     */
    private var noneItem: Review2WriteAttachView.Review2WriteAttachItem? = null

    /**
     * Tiles flow left to right and wrap onto new rows, aligned to the start, with no dividers;
     * both constructors apply the same settings.
     */
    constructor(context: Context) : super(context) {
        flexDirection     = FlexDirection.ROW
        flexWrap          = FlexWrap.WRAP
        justifyContent    = JustifyContent.FLEX_START
        alignItems        = AlignItems.FLEX_START
        showDivider       = FlexboxLayout.SHOW_DIVIDER_NONE
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        flexDirection     = FlexDirection.ROW
        flexWrap          = FlexWrap.WRAP
        justifyContent    = JustifyContent.FLEX_START
        alignItems        = AlignItems.FLEX_START
        showDivider       = FlexboxLayout.SHOW_DIVIDER_NONE
    }

    /**
     * A null list is ignored. Exceptions are logged, not rethrown, so a failure can leave the
     * children only partly updated.
     */
    fun setItem(r: ArrayList<Review2WriteAttachView.Review2WriteAttachItem>?) {
        if (null == r) return
        try {
            when {
                // When both the new and the kept lists are empty, the else branch only makes sure
                // a placeholder exists.
                r.isNotEmpty() || attachItems.isNotEmpty() -> {
                    when {
                        // Example: attachItems has 2 items, r has 3, and the children are 2 tiles
                        // plus a placeholder. The placeholder is removed, r[2] is appended, and
                        // with 3 children a new placeholder makes 4.
                        r.size > attachItems.size -> {
                            // 사진 추가 시
                            updateChildViews(
                                this,
                                isAddAboutNoneState = false,
                                isShiftNoneState = true
                            )

                            var i = attachItems.size
                            val s = r.size
                            if (i < s) {
                                while (true) {
                                    val view = Review2WriteAttachView(context)
                                    r[i++].let { view.setItem(it) }
                                    addView(view)
                                    if (i >= s) break
                                }
                            }

                            // The placeholder is added only while fewer than 10 children exist, so
                            // ten photos leave no placeholder tile.
                            if (childCount < 10) {
                                updateChildViews(
                                    this,
                                    isAddAboutNoneState = true,
                                    isShiftNoneState = false
                                )
                            }
                            // The new list reference becomes the baseline for the next comparison.
                            attachItems = r
                        }

                        r.size < attachItems.size -> {
                            // 사진 삭제 시
                            var i = 0
                            val s = attachItems.size
                            if (s > 0) {
                                // Finds the first old item whose id no longer appears in r,
                                // removes the child at that index and stops, so at most one view
                                // is removed per call.
                                while (true) {
                                    var isRemove = true
                                    // return@forEach only ends the current lambda call; the scan
                                    // goes on, but the flag is already cleared.
                                    r.forEach {
                                        if (attachItems[i].id == it.id) {
                                            isRemove = false
                                            return@forEach
                                        }
                                    }
                                    if (isRemove) {
                                        // The bounds check skips removal when no child exists at
                                        // index i.
                                        if (childCount > i && getChildAt(i) != null) {
                                            removeViewAt(i)
                                            break
                                        }
                                    }
                                    if (++i >= s) break
                                }
                            }

                            // Example: ten photos with no placeholder; deleting one leaves 9
                            // children whose last is a photo, so a placeholder is appended, making
                            // 10 again.
                            if (childCount < 10) {
                                updateChildViews(
                                    this,
                                    isAddAboutNoneState = true,
                                    isShiftNoneState = false
                                )
                            }
                            attachItems = r
                        }

                        // Reached when the sizes match. It rebinds each tile to r[i] only when
                        // exactly one extra child exists, so ten photos with no placeholder are
                        // not refreshed. attachItems is not replaced here.
                        r.size == childCount - 1 -> {
                            // 사진 업데이트 시
                            val s = r.size
                            if (s > 0) {
                                var i = 0
                                while (true) {
                                    (getChildAt(i) as? Review2WriteAttachView)?.let {
                                        it.setItem(r[i])
                                    }
                                    if (++i >= s) break
                                }
                            }
                        }
                    }
                }

                else -> {
                    updateChildViews(
                        this,
                        isAddAboutNoneState = true,
                        isShiftNoneState = false
                    )
                }
            }
        } catch (e: Exception) {
            Logger.printStackTrace(e)
        }
    }

    /**
     * A null argument keeps the previous noneItem.
     */
    fun setNoneItem(s: Review2WriteAttachView.Review2WriteAttachItem?) {
        s?.let { noneItem = s }
    }

    companion object {
        /**
         * Looks only at the last child. A None tile is removed when isShiftNoneState is set;
         * otherwise it is re-captioned "사진업로드" when it is the only child, or "사진추가" when photos
         * precede it. Any other last tile gets a new placeholder appended when isAddAboutNoneState
         * is set.
         */
        private fun updateChildViews(
            view: Review2WriteAttachListView,
            isAddAboutNoneState: Boolean = false,
            isShiftNoneState: Boolean = false
        ) {
            when {
                view.childCount > 0 -> {
                    (view.getChildAt(view.childCount - 1) as? Review2WriteAttachView)?.let {
                        it.getReview2WriteAttachItem()?.let { item ->
                            when (item.attachState) {
                                Review2WriteAttachView.AttachState.None -> {
                                    when {
                                        isShiftNoneState -> {
                                            view.removeViewAt(view.childCount - 1)
                                            return
                                        }

                                        else -> {
                                            item.uploadCaption = when (view.childCount) {
                                                1 -> "사진업로드"
                                                else -> "사진추가"
                                            }
                                            it.setItem(item)
                                        }
                                    }
                                }

                                else -> {
                                    when {
                                        isAddAboutNoneState -> {
                                            view.noneItem?.let { noneItem ->
                                                Review2WriteAttachView(view.context).also { v ->
                                                    noneItem.uploadCaption = "사진추가"
                                                    v.setItem(noneItem)
                                                    view.addView(v)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                else -> {
                    // With no children, the placeholder is bound with whatever caption noneItem
                    // currently holds: its default "사진업로드" until another path overwrites it.
                    when {
                        isAddAboutNoneState -> {
                            view.noneItem?.let { noneItem ->
                                Review2WriteAttachView(view.context).also { v ->
                                    v.setItem(noneItem)
                                    view.addView(v)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
