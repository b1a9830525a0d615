/*
 * Reports a clicked media view item's position and its local media.
 */
package app.media.edit

import com.renrito.media.picker.entity.LocalMedia

interface MediaViewClickListener {

    fun onClickMediaViewItem(position:Int, media:LocalMedia)
}
