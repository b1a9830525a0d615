/*
 * Holds the outcome of app initialisation as optional data and an optional error.
 */
package app.init

import com.renrito.data.AppInitInfo

class InitResult(
    val data: AppInitInfo?,
    val throwable: Throwable?
)
