/*
 * Callback that passes on/off flags for native UI parts, with an empty default.
 */
package app.cookie

interface NativeControlListener {
    fun onNativeControl(dealList: Boolean?, recentList: Boolean?, talk: Boolean?
                        , homerTab: Boolean?, toolBar: String, mainTab: Boolean?, dialog: Boolean?) {}
}
