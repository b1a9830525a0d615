/*
 * Targeting filter holder; the arrays start empty and the package and OS-version fields start
 * null.
 */
package co.vellezo.offerwall.data

class FiltersInfo {
    var detargetGenders: Array<String> = emptyArray()
    var targetAges: Array<AgeFilter> = emptyArray()
    var targetPackages: String? = null
    var targetMinOsVer: String? = null
}
