/*
 * Provides a view-type toggle that inflates its own layout and switches between the Cell2 and
 * CellLarge list types. It starts in CellLarge without notifying anyone. Each click flips the
 * type, updates the icon and reports the new type to eventListener.
 */
package com.renrito.gnb.selector.option

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.renrito.R

class WonderOptionListViewTypeButton @JvmOverloads constructor(context: Context,
                                                               attrs: AttributeSet? = null,
                                                               defStyleAttr: Int = 0
) : OptionListViewTypeButton(context, attrs, defStyleAttr) {

    private var viewTypeIcon: ImageView? = null

    init {
        // viewContext is set before initView so that initView can use it.
        viewContext = context
        initView()
    }

    override fun initView() {
        RelativeLayout.inflate(context, R.layout.wonder_option_listviewtype_button, this)
        backgroundLayout = findViewById<RelativeLayout>(R.id.rl_bg)?.apply {
            tag = "OptionListViewTypeButton"
        }

        viewTypeIcon = findViewById(R.id.wonder_viewtype_icon)

        // Passing false keeps construction from firing a listener event.
        setListViewType(ListViewType.CellLarge, false)
    }

    override fun onClick(v: View) {
        // Any type other than Cell2, including CELL_TYPE_B_HALF, switches to Cell2.
        if (listViewType == ListViewType.Cell2) {
            setListViewType(ListViewType.CellLarge, true)
        } else {
            setListViewType(ListViewType.Cell2, true)
        }
    }

    override  fun setListViewType(listViewType: ListViewType, sendEvent: Boolean) {
        this.listViewType = listViewType

        // Cell2 and CELL_TYPE_B_HALF show the card icon, and every other type shows the grid icon.
        if (listViewType == ListViewType.Cell2 || listViewType == ListViewType.CELL_TYPE_B_HALF) {
            viewTypeIcon?.setImageResource(R.drawable.icon_card)
        } else {
            viewTypeIcon?.setImageResource(R.drawable.icon_grid)
        }

        if (sendEvent) {
            eventListener?.onOptionViewTypeButtonEventListener(this.listViewType)
        }
    }
}
