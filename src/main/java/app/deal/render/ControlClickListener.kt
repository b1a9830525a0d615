package app.deal.render

import android.view.View

/**
 * Click on one of the controller's custom controls: 0 the sound button, 1 the panel (shows or
 * hides the controls), 2 the play/pause button.
 */
class ControlClickListener(private val controller: YoutubePlayerController, private val control: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (control) {
            0 -> controller.toggleSound()
            1 -> controller.toggleControls()
            2 -> controller.togglePlayPause()
        }
    }
}
