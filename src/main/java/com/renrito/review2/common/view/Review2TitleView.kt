/*
 * A title bar view that inflates its data-bound layout into itself and forwards icon taps to a
 * listener held in its current item. setItem copies an item's fields into the binding and keeps
 * the item, so that EventHandler can later reach that item's OnEventListener. setName changes only
 * the shown name and leaves the stored item alone. Both constructors create the binding before any
 * setter can run, which the lateinit field relies on.
 */
package com.renrito.review2.common.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.ColorInt
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleObserver
import com.renrito.R
import v4.Review2TitleBinding

class Review2TitleView : RelativeLayout, LifecycleObserver {
    private var item: Review2TitleItem? = null

    private lateinit var dataBinding: Review2TitleBinding

    enum class IconType {
        None,
        Back,
        Close,
        Close2
    }

    constructor(context: Context) : super(context) {
        initBinding()
    }

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        initBinding()
    }

    private fun initBinding() {
        dataBinding =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.review2_title_view, this, true)
        dataBinding.onEvent = EventHandler()
    }

    /**
     * A null item is ignored entirely, so the previous item and binding values stay. A null name
     * or nameColor leaves the old binding value in place rather than clearing it.
     */
    fun setItem(item: Review2TitleItem?) {
        item?.run {
            this@Review2TitleView.item = item

            name?.run {
                dataBinding.name = this
            }

            nameColor?.run {
                @ColorInt val color = this
                dataBinding.nameColor = color
            }

            dataBinding.leftIcon = leftIcon
            dataBinding.rightIcon = rightIcon
            dataBinding.isBottomLine = isBottomLine
        }
    }

    fun setName(name: String?) {
        name?.run {
            dataBinding.name = this
        }
    }

    /**
     * Both handlers do nothing when no item has been set yet or the item carries no listener.
     */
    inner class EventHandler {
        fun onClickLeftIcon() {
            item?.run {
                onEventListener?.run {
                    onLeftIconClick()
                }
            }
        }

        fun onClickRightIcon() {
            item?.run {
                onEventListener?.run {
                    onRightIconClick()
                }
            }
        }
    }

    /**
     * nameColor defaults to a parsed color string. Passing null keeps whatever color the binding
     * already shows.
     */
    data class Review2TitleItem(
        var name: String? = null,
        @ColorInt var nameColor: Int? = Color.parseColor("#333333"),
        var leftIcon: IconType = IconType.None,
        var rightIcon: IconType = IconType.None,
        var isBottomLine: Boolean = true,
        var onEventListener: OnEventListener? = null
    )

    interface OnEventListener {
        fun onLeftIconClick()
        fun onRightIconClick()
    }
}
