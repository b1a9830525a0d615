/*
 * Passes each init event to whatever initialize listener data holds when called.
 */
package cloud.ixmerio.sdk

class PreviewInitForwarder(private val data:IxmeRioPreviewData) : IxmeRioPreview.OnInitializeListener {

    override fun onInit(preview: IxmeRioPreview){
        data.onInitializeListener?.onInit(preview)
    }
}
