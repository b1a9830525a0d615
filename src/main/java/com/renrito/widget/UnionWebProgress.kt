/*
 * Progress container that inflates one of two layouts into itself, chosen by build variant. The
 * union layout is used for RENRITO and the plain layout for every other variant. Each of the three
 * constructors repeats the same choice and inflation, so a change to the mapping must be made in
 * all three.
 */
package com.renrito.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import androidx.annotation.LayoutRes
import variant.VariantConfig
import widgetres.LayoutIds
import com.renrito.ServiceSite

class UnionWebProgress : RelativeLayout {
    constructor(context: Context?) : super(context) {
        // RENRITO builds get the union layout. Every other variant falls back to the plain
        // progress layout.
        @LayoutRes
        val layoutResId = when (VariantConfig.VARIANT_TYPE) {
            ServiceSite.RENRITO -> LayoutIds.progress_layout_union
            else -> LayoutIds.progress_layout
        }
        // With this as root, the inflated views become children of this RelativeLayout.
        LayoutInflater.from(getContext()).inflate(
                layoutResId
                , this
        )
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        @LayoutRes
        val layoutResId = when (VariantConfig.VARIANT_TYPE) {
            ServiceSite.RENRITO -> LayoutIds.progress_layout_union
            else -> LayoutIds.progress_layout
        }
        LayoutInflater.from(getContext()).inflate(
                layoutResId
                , this
        )
    }

    /**
     * Same selection as above; defStyleAttr is only passed on to RelativeLayout.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        @LayoutRes
        val layoutResId = when (VariantConfig.VARIANT_TYPE) {
            ServiceSite.RENRITO -> LayoutIds.progress_layout_union
            else -> LayoutIds.progress_layout
        }
        LayoutInflater.from(getContext()).inflate(
                layoutResId
                , this
        )
    }


}
