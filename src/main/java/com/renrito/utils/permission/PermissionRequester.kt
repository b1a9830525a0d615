package com.renrito.utils.permission

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.permission.PermissionResult

/**
 * Runtime permission requests of screens (activities and fragments): a launcher registered up
 * front with what to do on grant and denial, launching it when not yet granted, and the storage
 * read check of the media picker.
 */
interface PermissionRequester {

    /** Registers the request; [completeDenied] runs when the system will no longer ask ("don't ask again"). */
    fun getPermissionActivityResultLauncher(
        caller: ActivityResultCaller,
        granted: () -> Unit,
        denied: () -> Unit,
        completeDenied: () -> Unit
    ): ActivityResultLauncher<Array<String>> =
        caller.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { result ->
            val refused = result.filterValues { !it }.keys
            when {
                refused.isEmpty() -> granted()
                activityOf(caller)?.let { activity -> refused.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } } == true -> denied()
                else -> completeDenied()
            }
        }

    /** Runs [onGranted] when all are granted already, else asks through [launcher]. */
    fun launchPermissionRequest(
        caller: ActivityResultCaller,
        permissions: List<String>,
        launcher: ActivityResultLauncher<Array<String>>,
        onRationale: (() -> Unit)? = null,
        onGranted: (() -> Unit)? = null
    ) {
        val activity = activityOf(caller)
        val missing = permissions.filter { activity == null || ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        when {
            missing.isEmpty() -> onGranted?.invoke()
            onRationale != null && activity != null && missing.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } -> onRationale()
            else -> launcher.launch(missing.toTypedArray())
        }
    }

    /**
     * Reading photos and videos: GRANTED at once when granted, ALREADY_DENIED when refused before,
     * else the system asks and the answer is GRANTED, DENIED or COMPLETE_DENIED.
     */
    fun checkAndRequestStorageReadPermission(caller: ActivityResultCaller, callback: (PermissionResult) -> Unit) {
        val activity = activityOf(caller) ?: return
        val permissions = storageReadPermissions()
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            callback(PermissionResult.GRANTED)
        } else if (permissions.any { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) }) {
            callback(PermissionResult.ALREADY_DENIED)
        } else {
            getPermissionActivityResultLauncher(
                caller,
                { callback(PermissionResult.GRANTED) },
                { callback(PermissionResult.DENIED) },
                { callback(PermissionResult.COMPLETE_DENIED) }
            ).launch(permissions.toTypedArray())
        }
    }

    /**
     * Asks the system for those of [permissions] that are not granted yet (nothing when all are); with [skipWhenRationale]
     * it does not ask again for a permission the user has refused before.
     */
    fun checkAndRequestPermission(activity: Activity, permissions: List<String>, skipWhenRationale: Boolean) {
        val missing = permissions.filter { ContextCompat.checkSelfPermission(activity, it) != PackageManager.PERMISSION_GRANTED }
        if (missing.isEmpty()) return
        val toRequest = if (skipWhenRationale) missing.filterNot { ActivityCompat.shouldShowRequestPermissionRationale(activity, it) } else missing
        if (toRequest.isEmpty()) return
        ActivityCompat.requestPermissions(activity, toRequest.toTypedArray(), 0)
    }

    fun Fragment.checkAndRequestStorageReadPermission(callback: (PermissionResult) -> Unit) =
        checkAndRequestStorageReadPermission(this as ActivityResultCaller, callback)

    private fun storageReadPermissions(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO)
        } else {
            listOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }

    private fun activityOf(caller: ActivityResultCaller): Activity? = when (caller) {
        is Fragment -> caller.activity
        is Activity -> caller
        else -> null
    }
}
