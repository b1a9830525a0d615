/*
 * Lists the four outcomes a permission request can report.
 */
package app.permission

enum class PermissionResult {
    GRANTED, DENIED, COMPLETE_DENIED, ALREADY_DENIED
}
