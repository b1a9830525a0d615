package app.analytics

import java.util.HashMap

/** A GA event a widget click carries to the app (category/action/label, custom dimensions by index). */
class GaEventInfo(
    val catagory: String,
    val action: String,
    val label: String,
    val dimensionMap: HashMap<Int, String>? = null
)
