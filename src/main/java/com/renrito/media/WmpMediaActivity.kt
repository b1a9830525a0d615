/*
 * Hosts the media-picker navigation graph and passes it values from the launching intent. onCreate
 * inflates the layout and the graph, adds intent extras as graph-level argument defaults, sets the
 * start destination, and assigns the graph to the controller last.
 */
package com.renrito.media

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavArgument
import androidx.navigation.fragment.NavHostFragment
import com.renrito.media.common.WmpMediaConfig
import app.resources4.LayoutIds
import app.resources4.NavigationIds
import app.resources4.ViewIds

class WmpMediaActivity : AppCompatActivity() {
    companion object {
        const val INTENT_KEY_CONFIG: String = "WmpMediaActivity_INTENT_KEY_CONFIG"
        const val INTENT_KEY_APPLICATION_ID: String = "WmpMediaActivity_INTENT_KEY_APPLICATION_ID"
        /**
         * Its value differs from the constant's name, so callers reading the result must use this
         * string.
         */
        const val INTENT_RESULT_KEY_MEDIA_LIST: String = "RETURN_KEY_PICKED_MEDIA_ARRAY"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(LayoutIds.wmp_media_host_activity)

        val config = intent.getParcelableExtra<WmpMediaConfig?>(INTENT_KEY_CONFIG)
        // The cast throws if this container holds no NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(ViewIds.nav_wmp_media_host_container) as NavHostFragment
        val navController = navHostFragment.navController
        val navGraph = navHostFragment.navController.navInflater.inflate(NavigationIds.navigation_graph_wmp_media)

        // An absent extra adds no argument rather than a null default, and the same holds for
        // applicationId below.
        if (config != null) {
            navGraph.addArgument(
                "config", NavArgument.Builder().setDefaultValue(config)
                    .build()
            )
        }

        val applicationId = intent.getStringExtra(INTENT_KEY_APPLICATION_ID)
        if (applicationId != null) {
            navGraph.addArgument(
                "applicationId", NavArgument.Builder().setDefaultValue(applicationId)
                    .build()
            )
        }

        // Always added as true, unlike the optional extras above.
        navGraph.addArgument(
            "isFromActivityStart", NavArgument.Builder().setDefaultValue(true)
                .build()
        )

        navGraph.setStartDestination(ViewIds.media_picker)

        // Done last so that the start destination is created with the arguments added above.
        navController.graph = navGraph
    }
}
