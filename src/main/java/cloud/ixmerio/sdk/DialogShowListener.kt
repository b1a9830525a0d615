package cloud.ixmerio.sdk

/** Layouts of the poster views. */
object DialogShowListener {
    @JvmField val view_poster_image_ixmerio = R.layout.view_poster_image_ixmerio
    @JvmField val view_webview_poster_image_ixmerio = R.layout.view_webview_poster_image_ixmerio
}
