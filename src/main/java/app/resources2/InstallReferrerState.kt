/*
 * Holds one process-wide flag, false until set, exposed to Java through static accessors.
 */
package app.resources2

object InstallReferrerState {
    @JvmStatic
    var isInstallReferrer: Boolean = false
}
