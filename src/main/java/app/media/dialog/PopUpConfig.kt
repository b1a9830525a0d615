/*
 * Mutable settings that CommonPopUpDialog reads for its texts, cancelability and button callbacks.
 */
package app.media.dialog

class PopUpConfig {
    var isCancelable = false
    var description = ""
    var rightBtnText = ""
    var rightBtnClickCallBack: () -> Unit = {}
    var leftBtnText = ""
    var leftBtnClickCallBack: () -> Unit = {}
}
