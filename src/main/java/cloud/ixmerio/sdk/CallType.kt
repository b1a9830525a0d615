package cloud.ixmerio.sdk

/** Ids of the poster views' images (view_poster_image_ixmerio, view_webview_poster_image_ixmerio). */
object CallType {
    @JvmField val imageFull = R.id.imageFull
    @JvmField val image916 = R.id.image916
    @JvmField val image169 = R.id.image169
    @JvmField val imageCaptured = R.id.imageCaptured
}
