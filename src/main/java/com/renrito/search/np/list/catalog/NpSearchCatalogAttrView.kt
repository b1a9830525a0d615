/*
 * Shows a catalog's attributes through an inflated data binding layout, and hides itself when
 * there are none. setUp runs in each constructor, so the binding exists before onBind is called.
 */
package com.renrito.search.np.list.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.renrito.data.SearchPCCatalog
import v4.NpSearchCatalogAttrBinding

class NpSearchCatalogAttrView : LinearLayout {
    private lateinit var binding: NpSearchCatalogAttrBinding

    constructor(context: Context) : super(context) {
        setUp()
    }

    constructor(context: Context, set: AttributeSet) : super(context, set) {
        setUp()
    }

    private fun setUp() {
        binding = NpSearchCatalogAttrBinding.inflate(LayoutInflater.from(context), this, true)
        orientation = VERTICAL
    }

    fun onBind(catalog: SearchPCCatalog?) {
        // A null catalog or an attrSize of 0 gives GONE without touching the binding, so the last
        // bound catalog stays in the hidden layout.
        val visibility = if ((catalog?.attrSize ?: 0) > 0) {
            binding.catalog = catalog
            binding.executePendingBindings()
            View.VISIBLE
        } else {
            View.GONE
        }

        this.visibility = visibility
    }
}
