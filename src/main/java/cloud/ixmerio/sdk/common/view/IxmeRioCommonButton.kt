/*
 * Button whose typeface follows IxmeRioCommon.typefaceLiveData while its context's lifecycle is
 * active.
 */
package cloud.ixmerio.sdk.common.view

import android.content.Context
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.appcompat.R
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.LifecycleOwner
import cloud.ixmerio.sdk.common.IxmeRioCommon

@Keep
open class IxmeRioCommonButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.buttonStyle,
) : AppCompatButton(context, attrs, defStyleAttr) {

    /**
     * With a context that is not a LifecycleOwner, nothing is observed and the styled typeface
     * stays. LiveData drops the observer when the owner is destroyed.
     */
    init {
        (context as? LifecycleOwner)?.let { lifecycleOwner ->
            IxmeRioCommon.typefaceLiveData.observe(lifecycleOwner) { typeface ->
                this@IxmeRioCommonButton.typeface = typeface
            }
        }
    }
}
