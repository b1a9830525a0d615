/*
 * Returns the first CallType, in declaration order, whose isEqual accepts the link, or NONE when
 * none matches.
 */
package com.renrito.deeplink

import com.renrito.network.api.data.category.Link

internal object NPTypeResolver {
    fun getLinkToNPType(link: Link): CallType {
        for (type in CallType.values()) {
            if (type.isEqual(link)) {
                return type
            }
        }
        return CallType.NONE
    }
}
