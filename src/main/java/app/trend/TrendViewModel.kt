/*
 * Holds one flag that trend taps clear to stop auto-rolling.
 */
package app.trend

import androidx.lifecycle.ViewModel

class TrendViewModel : ViewModel() {
    var autoRollingEnable = true
}
