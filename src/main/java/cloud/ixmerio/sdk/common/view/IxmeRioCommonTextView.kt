/*
 * Text view kept in step with the shared typeface from IxmeRioCommon.typefaceLiveData.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
open class IxmeRioCommonTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = android.R.attr.textViewStyle,
) : AppCompatTextView(context, attrs, defStyleAttr) {

    /**
     * The view only tracks typeface changes when built from a LifecycleOwner context. Updates
     * arrive while that owner is started or resumed.
     */
    init {
        (context as? LifecycleOwner)?.let { lifecycleOwner ->
            IxmeRioCommon.typefaceLiveData.observe(lifecycleOwner) { typeface ->
                this@IxmeRioCommonTextView.typeface = typeface
            }
        }
    }
}
