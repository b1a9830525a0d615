package app.media.dialog

/** Told each time the media bottom dialog is shown. */
interface DialogShowListener {
    fun onShow()
}
