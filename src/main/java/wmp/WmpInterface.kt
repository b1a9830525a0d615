package wmp

import java.lang.reflect.Method

/**
 * Calls the pay script interface that [WmpInterfaces] loaded by class name (the shop library does
 * not link the app's web manager): hands it the permission answers it asked for.
 */
class WmpInterface(private val onRequestPermissionsResult: Method) {
    fun onRequestPermissionsResult(target: Any, requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        onRequestPermissionsResult.invoke(target, requestCode, permissions, grantResults)
    }
}
