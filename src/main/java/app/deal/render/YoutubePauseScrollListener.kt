/*
 * On every scroll event, reads the video view's window position and calls the pause callback once
 * the view has moved mostly above the window top or below the stored list bottom.
 */
package app.deal.render

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class YoutubePauseScrollListener(
    private val youtubeView: View,
    private val pauseYoutube: () -> Unit,
    private val listBottomPosition: Int,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // 유투브 높이
        val youtubeHeight = youtubeView.height
        // 위/아래 끝 위치값
        val intArray = IntArray(2)
        youtubeView.getLocationInWindow(intArray)
        // With height 400, the first branch pauses when the view top is above window y 100, and
        // the second when it is below listBottomPosition + 50; the callback fires on every scroll
        // while either holds.
        when{
            (intArray[1] < youtubeHeight / 4) -> {
                pauseYoutube.invoke()
            }
            listBottomPosition + (youtubeHeight / 8) < intArray[1] -> {
                pauseYoutube.invoke()
            }
        }
    }
}
