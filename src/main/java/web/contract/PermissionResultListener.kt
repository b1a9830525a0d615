/*
 * Callback receiving permission request results, with nullable arrays.
 */
package web.contract

interface PermissionResultListener {
    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>?,
        grantResults: IntArray?
    )
}
