/*
 * Holds one selectable compare option for data binding; setting selectedState also updates
 * selected and notifies bound views.
 */
package renrito.com.bottomsheet.model

import androidx.annotation.Keep
import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import ji.BR

@Keep
data class PriceCompareOption(
    var type: String?,
    val name: String,
    val message: String,
    var selected: Boolean,
    var selectable: Boolean = true,
    val idx: Int = 0
) : BaseObservable() {
    constructor(name: String, message: String, selected: Boolean) : this(null, name, message, selected)

    @get:Bindable
    var selectedState = selected
        set(value) {
            field = value
            // Mirrors the value into selected, a constructor property, so equals and hashCode
            // reflect it.
            this.selected = value
            notifyPropertyChanged(BR.selectedState)
        }
}
