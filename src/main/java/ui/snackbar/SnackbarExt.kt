/*
 * Snackbar and paging helpers: one puts an inflated data-binding layout inside the Snackbar's own
 * layout, and the other filters the wish adapter's loaded items.
 */
package ui.snackbar

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.wish3.ExclusiveWishItem
import app.wish3.TitledWishItem
import app.wish3.WishItem
import com.google.android.material.snackbar.Snackbar

fun <T : ViewDataBinding> Snackbar.applyCustomSnackBar(
    inflater : LayoutInflater,
    @LayoutRes layoutRes : Int,
    offsetY : Int = 0,
) {
    var view : View
    val layout : Snackbar.SnackbarLayout
    val subLayout : ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            layoutRes,
            null,
            false
    )

    view = this.view
    if (view is Snackbar.SnackbarLayout) {
        layout = view
        view.setBackgroundColor(Color.TRANSPARENT)
        // A negative translation lifts the bar by offsetY pixels, so an offsetY of 24 moves it 24
        // px higher.
        view.translationY = -offsetY.toFloat()
    } else {
        // Any other view type leaves the Snackbar unchanged, and the inflated layout is dropped.
        return
    }

    layout.addView(subLayout.root)
}

fun getWishFilter(adapter: PagingDataAdapter<WishItem , RecyclerView.ViewHolder>?) : List<WishItem>? {
    // Returns null when the adapter is null; otherwise keeps only the items that are neither
    // titled nor exclusive.
    return adapter?.snapshot()?.items?.filter { wishItem ->
        wishItem !is TitledWishItem && wishItem !is ExclusiveWishItem
    }
}
