/*
 * Passes each brand event to whatever brand listener data holds when called.
 */
package cloud.ixmerio.sdk

class PreviewBrandForwarder(private val data:IxmeRioPreviewData) : IxmeRioPreview.OnBrandListener {

    override fun invoke(brand:IxmeRioPlayerBrand){
        data.onBrandListener?.invoke(brand)
    }
}
