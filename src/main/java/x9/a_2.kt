/*
 * Extends c0_2 with a javaElement and narrows getContainingFile so it returns d0_2.
 */
package x9

import j9.c0_2
import j9.d0_2
import y9.l_2

internal interface a_2 : c0_2 {
    val javaElement: l_2
    override fun getContainingFile(): d0_2
}
