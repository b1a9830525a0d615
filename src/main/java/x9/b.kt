/*
 * Declares a single operation that maps an l_2 element to its a_2 source.
 */
package x9

import y9.l_2

internal interface b {
    fun source(element: l_2): a_2
}
