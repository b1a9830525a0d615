/*
 * Checks and requests runtime permissions for activities and fragments through default methods of
 * an interface that extends PermissionHandler. Every overload, whether it takes varargs or a list
 * and either three no-argument lambdas or one PermissionResult callback, ends in the
 * list-and-callback overload. That overload asks getPermissionsState for the current state and
 * hands it to dispatchPermissionState. Dispatch either answers at once, updates
 * PermissionStateStore, or shows the system dialog through a one-off launcher whose result goes to
 * onCommonResultAfterSystemDialog.
 */
package com.renrito.utils.permission

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.permission.PermissionResult
import permissionstate.PermissionStateStore
import java.util.UUID

/**
 * Implementers get all request behaviour from these default bodies; only the PermissionHandler
 * members they rely on come from elsewhere.
 */
interface CallType : PermissionHandler {

    /**
     * Lambda form: all three lambdas default to no-ops, so a caller can pass only the outcomes it
     * cares about.
     */
    fun ComponentActivity.checkAndRequestPermission(
        vararg permissions: String,
        isSkipAlreadyDenied: Boolean = false,
        granted: () -> Unit = {},
        denied: () -> Unit = {},
        completeDenied: () -> Unit = {}
    ) {
        // The named callback argument makes this resolve to the list-and-callback overload rather
        // than calling itself.
        checkAndRequestPermission(
            permissionList = permissions.toList(),
            isSkipAlreadyDenied = isSkipAlreadyDenied,
            callback = { permissionResultState ->
                onCommonLambdaResult(permissionResultState, isSkipAlreadyDenied, granted, denied, completeDenied)
            }
        )
    }

    fun ComponentActivity.checkAndRequestPermission(
        permissionList: List<String>,
        isSkipAlreadyDenied: Boolean = false,
        granted: () -> Unit = {},
        denied: () -> Unit = {},
        completeDenied: () -> Unit = {}
    ) {
        checkAndRequestPermission(
            permissionList = permissionList,
            isSkipAlreadyDenied = isSkipAlreadyDenied,
            callback = { permissionResultState ->
                onCommonLambdaResult(permissionResultState, isSkipAlreadyDenied, granted, denied, completeDenied)
            }
        )
    }

    /**
     * Permission callback method
     * @see [PermissionResult]
     */
    fun ComponentActivity.checkAndRequestPermission(
        vararg permissions: String,
        isSkipAlreadyDenied: Boolean = false,
        callback: (permissionResultState: PermissionResult) -> Unit,
    ) {
        checkAndRequestPermission(
            permissionList = permissions.toList(),
            isSkipAlreadyDenied = isSkipAlreadyDenied,
            callback = callback
        )
    }

    /**
     * Permission callback method
     * @see [PermissionResult]
     */
    fun ComponentActivity.checkAndRequestPermission(
        permissionList: List<String>,
        isSkipAlreadyDenied: Boolean = false,
        callback: (permissionResultState: PermissionResult) -> Unit,
    ) {
        // The state is computed before any dialog, and isSkipAlreadyDenied is passed in so the
        // state lookup can take the skip choice into account.
        val permissionResultState = getPermissionsState(permissionList, isSkipAlreadyDenied)

        dispatchPermissionState(this, permissionList, permissionResultState, isSkipAlreadyDenied, callback)
    }

    /**
     * Fragment counterpart of the activity overloads; each fragment overload mirrors one activity
     * overload.
     */
    fun Fragment.checkAndRequestPermission(
        vararg permissions: String,
        isSkipAlreadyDenied: Boolean = false,
        granted: () -> Unit = {},
        denied: () -> Unit = {},
        completeDenied: () -> Unit = {}
    ) {
        checkAndRequestPermission(
            permissionList = permissions.toList(),
            isSkipAlreadyDenied = isSkipAlreadyDenied,
            callback = { permissionResultState ->
                onCommonLambdaResult(permissionResultState, isSkipAlreadyDenied, granted, denied, completeDenied)
            }
        )
    }

    fun Fragment.checkAndRequestPermission(
        permissionList: List<String>,
        isSkipAlreadyDenied: Boolean = false,
        granted: () -> Unit = {},
        denied: () -> Unit = {},
        completeDenied: () -> Unit = {}
    ) {
        checkAndRequestPermission(
            permissionList = permissionList,
            isSkipAlreadyDenied = isSkipAlreadyDenied,
            callback = { permissionResultState ->
                onCommonLambdaResult(permissionResultState, isSkipAlreadyDenied, granted, denied, completeDenied)
            }
        )
    }

    /**
     * Permission callback method
     * @see [PermissionResult]
     */
    fun Fragment.checkAndRequestPermission(
        vararg permissions: String,
        isSkipAlreadyDenied: Boolean = false,
        callback: (permissionResultState: PermissionResult) -> Unit,
    ) {
        checkAndRequestPermission(
            permissionList = permissions.toList(),
            isSkipAlreadyDenied = isSkipAlreadyDenied,
            callback = callback
        )
    }

    /**
     * Permission callback method
     * @see [PermissionResult]
     */
    fun Fragment.checkAndRequestPermission(
        permissionList: List<String>,
        isSkipAlreadyDenied: Boolean = false,
        callback: (permissionResultState: PermissionResult) -> Unit,
    ) {
        // As in the activity version, the fragment itself is the dispatch target, and its host
        // activity is resolved later where needed.
        val permissionResultState = getPermissionsState(permissionList, isSkipAlreadyDenied)

        dispatchPermissionState(this, permissionList, permissionResultState, isSkipAlreadyDenied, callback)
    }

    /**
     * Maps a PermissionResult onto the three lambdas. For example, ALREADY_DENIED with
     * isSkipAlreadyDenied true calls completeDenied, and with false it calls denied. Any result
     * beyond the four listed calls nothing.
     */
    fun onCommonLambdaResult(
        permissionResultState: PermissionResult,
        isSkipAlreadyDenied: Boolean = false,
        granted: () -> Unit,
        denied: () -> Unit,
        completeDenied: () -> Unit
    ) {
        when (permissionResultState) {
            PermissionResult.GRANTED -> {
                granted()
            }

            PermissionResult.DENIED -> {
                denied()
            }

            PermissionResult.ALREADY_DENIED -> {
                if (isSkipAlreadyDenied) completeDenied()
                else denied()
            }

            PermissionResult.COMPLETE_DENIED -> {
                completeDenied()
            }

            else -> {
                // Do nothing
            }
        }
    }

    /**
     * The target is typed Any and is only acted on as a Fragment or ComponentActivity. For any
     * other target, GRANTED and COMPLETE_DENIED still reach the callback, but the dialog paths
     * launch nothing, so the callback is never called.
     */
    private fun dispatchPermissionState(
        target: Any,
        permissionList: List<String>,
        permissionResultState: PermissionResult,
        isSkipAlreadyDenied: Boolean,
        callback: (PermissionResult) -> Unit,
    ) {
        when (permissionResultState) {
            // A fragment uses its host activity for PermissionStateStore, so fragment and activity
            // requests share one stored state per activity.
            PermissionResult.GRANTED -> {
                (if (target is Fragment) target.requireActivity()
                else if (target is ComponentActivity) target
                else null)?.run { PermissionStateStore.removeState(this, permissionList) }
                callback(PermissionResult.GRANTED)
            }
            PermissionResult.DENIED -> {
                // DENIED is the only state that goes straight to the system dialog with the
                // caller's skip flag unchanged.
                requestPermissions(target, permissionList, isSkipAlreadyDenied, callback)
            }
            PermissionResult.ALREADY_DENIED -> {
                // When already denied permissions are skipped, the result is passed on without the system dialog.
                if (isSkipAlreadyDenied)
                    callback(PermissionResult.ALREADY_DENIED)
                else {
                    (if (target is Fragment) target.requireActivity()
                    else if (target is ComponentActivity) target
                    else null)?.run { PermissionStateStore.setAlreadyDenied(this, permissionList) }

                    // The list is recorded as already denied before the dialog opens.
                    // isSkipAlreadyDenied is false in this branch, so passing false keeps the
                    // caller's value.
                    requestPermissions(target, permissionList, false, callback)
                }
            }
            PermissionResult.COMPLETE_DENIED -> {
                // Completely denied permissions are reported without showing any dialog.
                callback(PermissionResult.COMPLETE_DENIED)
            }
            else -> {}
        }
    }

    /**
     * Registers a fresh launcher for each request, launches it, and frees it when the single
     * result arrives.
     */
    private fun requestPermissions(
        target: Any,
        permissionList: List<String>,
        isSkipAlreadyDenied: Boolean,
        callback: (PermissionResult) -> Unit,
    ) {
        if (target is Fragment) {
            // The launcher is registered on the host activity's registry at request time and is
            // unregistered once the result arrives, so it does not depend on the lifecycle state.
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            // A random UUID in the key keeps overlapping requests from sharing a registry entry.
            // lateinit lets the result lambda refer to the launcher it belongs to.
            launcher = target.requireActivity().activityResultRegistry.register(
                "permission_request_" + UUID.randomUUID(), ActivityResultContracts.RequestMultiplePermissions()
            ) { fragmentPermissionsResult ->
                launcher.unregister()
                // The host activity is passed on here, the same activity that
                // dispatchPermissionState uses with PermissionStateStore.
                onCommonResultAfterSystemDialog(
                    target.requireActivity(),
                    fragmentPermissionsResult,
                    isSkipAlreadyDenied,
                    callback
                )
            }
            // The list is copied and turned into the Array<String> input that
            // RequestMultiplePermissions expects.
            launcher.launch(permissionList.toList().toTypedArray())
        } else if (target is ComponentActivity) {
            lateinit var launcher: ActivityResultLauncher<Array<String>>
            // Same scheme as the fragment branch, but registered directly on the activity's own
            // registry.
            launcher = target.activityResultRegistry.register(
                "permission_request_" + UUID.randomUUID(), ActivityResultContracts.RequestMultiplePermissions()
            ) { activityPermissionsResult ->
                launcher.unregister()
                onCommonResultAfterSystemDialog(
                    target,
                    activityPermissionsResult,
                    isSkipAlreadyDenied,
                    callback
                )
            }
            // Launching right after register means the result for this random key can only come
            // from this launch.
            launcher.launch(permissionList.toList().toTypedArray())
        }
    }
}
