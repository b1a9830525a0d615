/*
 * Passes each first-frame event to whatever listener data holds at call time.
 */
package cloud.ixmerio.sdk

class PreviewFirstFrameForwarder(private val data: IxmeRioPreviewData): IxmeRioPreview.OnRenderedFirstFrameListener {

    override fun onRendered() {
        data.onRenderedFirstFrameListener?.onRendered()
    }

}
