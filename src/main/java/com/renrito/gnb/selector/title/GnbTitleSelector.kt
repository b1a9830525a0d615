/*
 * Hosts one of two title bars and turns taps on them into listener events. Assigning item picks
 * the bar from its type: Common builds a CommonTitleView from the item's button styles and title,
 * Home inflates a TitleMainSelector, and other types leave the current children in place. Clicks
 * reach onClick, which maps the clicked view's Int tag to a ButtonType and hands a Bundle to the
 * listener of whichever item is current at that moment.
 */
package com.renrito.gnb.selector.title

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.titlemain.TitleMainSelector
import app.util4.ScreenUtil
import com.renrito.wmpwebmanager.widget.CommonTitleView

class GnbTitleSelector : LinearLayout,
    View.OnClickListener {

    /**
     * The item's gnbTitleSelectorType picks the branch in the item setter; None and Test take the
     * branch that changes no views.
     */
    enum class GnbTitleSelectorType {
        None, Common, Home, Test
    }

    /**
     * Sent as the ButtonType entry of the event Bundle.
     */
    enum class ButtonType {
        Category, Back, BackList, Search, Close, Complete, Regist, Write, Cart, Delete, Contact
    }

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    var titleMainSelector: TitleMainSelector? = null
        private set
    var commonTitleView: CommonTitleView? = null
        private set
    /**
     * Null assignments are ignored and keep the previous item. A non-null item is stored before
     * any view is built, so the branches below read it back through item.
     */
    var item: GnbTitleSelectorItem? = GnbTitleSelectorItem()
        set(value) {
            if(value != null) {
                field = value

                when(value!!.gnbTitleSelectorType) {
                    GnbTitleSelectorType.Common -> {
                        // Built only when not already shown: a later Common item with a different
                        // title or button styles does not update the existing view.
                        if(commonTitleView?.parent != this) {
                            removeAllViews()

                            commonTitleView = CommonTitleView(context)
                            commonTitleView!!.setButtonLeftType(item!!.leftStyle)
                            commonTitleView!!.setButtonRightType(item!!.rightStyle)
                            commonTitleView!!.setTitleText(item!!.titleText)


                            commonTitleView!!.setOnClickListener(this)
                            addView(commonTitleView)
                        }
                    }
                    GnbTitleSelectorType.Home -> {
                        // The Home view is rebuilt only when its inflated view is not already a
                        // child here; removeAllViews drops a Common bar shown before.
                        if(titleMainSelector?.inflateView?.parent != this) {
                            removeAllViews()

                            titleMainSelector = TitleMainSelector(context!!)
                            // Width is set to whatever ScreenUtil.getScreenWidth returns, not to
                            // this layout's width, and height wraps its content.
                            titleMainSelector!!.inflateView.layoutParams = ViewGroup.LayoutParams(ScreenUtil.getScreenWidth(context!!), ViewGroup.LayoutParams.WRAP_CONTENT)

                            // home 용 title selector
                            addView(titleMainSelector!!.inflateView)
                        }
                    }
                    else -> {

                    }
                }
            }
        }

    override fun onClick(v: View) {
        // Stays -1 when the tag is missing or is not an Int; -1 maps to null, so no event is sent.
        var _type = -1
        if (v.getTag() is Int) {
            _type = (v.getTag() as Int)
        }

        // Example: a view tagged 102 yields Close, and both 106 and 109 yield Cart.
        val _button = when(_type) {
            1 -> ButtonType.Back
            2 -> ButtonType.BackList
            101 -> ButtonType.Complete
            102 -> ButtonType.Close
            103 -> ButtonType.Regist
            104 -> ButtonType.Write
            105 -> ButtonType.Contact
            106 -> ButtonType.Cart
            107 -> ButtonType.Search
            109 -> ButtonType.Cart
            else -> null
        }

        // The listener and type come from the current item, so assigning a new item redirects
        // events even when the Common view was not rebuilt.
        if(item?.onGnbTitleSelectorEventListener != null && _button != null) {
            val bundle = Bundle()
            // Receivers read the two enums back under these exact keys.
            bundle.putSerializable("GnbTitleSelectorType", item!!.gnbTitleSelectorType)
            bundle.putSerializable("ButtonType", _button)
            item!!.onGnbTitleSelectorEventListener!!.onGnbTitleSelectorEventListener(bundle)
        }
    }

    /**
     * Brings the title bar back to its resting place when a list scroll had slid it away.
     */
    fun resetRevealingLayout() {
        // Cancelling first stops a running slide animation from writing translationY again after
        // it is reset.
        animate().cancel()
        translationY = 0f
    }

    /**
     * Set on the item by the screen; the Bundle carries the selector type and the tapped button.
     */
    interface OnGnbTitleSelectorEventListener {
        fun onGnbTitleSelectorEventListener(bundle: Bundle)
    }
}
