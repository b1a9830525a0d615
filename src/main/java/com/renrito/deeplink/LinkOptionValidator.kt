/*
 * The default validOption accepts every link unless an implementer overrides it.
 */
package com.renrito.deeplink

import com.renrito.network.api.data.category.Link

interface LinkOptionValidator {
    fun validOption(link: Link): Boolean {
        return true
    }
}
