/*
 * Reports a clicked sticker's list position and its drawable resource id.
 */
package app.media.edit

import androidx.annotation.DrawableRes

interface StickerClickListener {
    fun onClickSticker(position:Int, @DrawableRes resId:Int)
}
