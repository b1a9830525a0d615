package com.renrito

import app.resources3.WebEnvironment

/**
 * The app's settings for the common web screens, handed out by RenritoApplication.getWebEnvironment.
 */
object WebEnvironmentHolder {
    val webEnvironment: WebEnvironment by lazy {
        WebEnvironment()
    }
}
