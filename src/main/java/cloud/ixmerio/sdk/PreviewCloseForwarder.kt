/*
 * Passes a close to data's close listener with the stored preview, not the argument, then calls
 * IxmeRioBasePreview.innerHidePopup.
 */
package cloud.ixmerio.sdk

import cloud.ixmerio.sdk.exoplayer.IxmeRioBasePreview

class PreviewCloseForwarder(private val data:IxmeRioPreviewData , private val preview:IxmeRioPreview): IxmeRioPreview.OnCloseListener{
    override fun onClosed(player : IxmeRioPreview) {
        data.onCloseListener?.onClosed(preview)
        IxmeRioBasePreview.innerHidePopup()
    }
}
