/*
 * Shows a debug screen with a title bar above a scrolling list of three full-width cards: token,
 * fetch interval and AB overrides. Each card's body comes from a content factory that is handed
 * the card's scope. onCreate calls setContent first and only then runs the view model's three init
 * calls, so the cards can compose before those calls have done their work.
 */
package com.renrito.setup.debug

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import app.debug.DebugSettingsViewModel
import app.deal.view.ComposeCommonTitleView

class FbRemoteConfigInfoActivity : FragmentActivity() {

    /**
     * Lazily created and scoped to this activity by viewModels(), so the same instance survives
     * configuration changes; it is first touched by the init calls in onCreate.
     */
    internal val vm: DebugSettingsViewModel by viewModels()

    @Composable
    private fun ComposeLayout() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color.White),
            verticalArrangement = Arrangement.Top
        ) {

            CommonTitleView()

            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    ,
                contentPadding = PaddingValues(15.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {

                item {
                    ListToken()
                }

                item {

                    ListFetchInterval()

                }

                item {

                    ListAb()

                }
            }

        }

    }


    @Composable
    private fun ListAb() {
        Card(
            modifier = Modifier
                .fillMaxWidth()
        ) {
            // The factory gets the card's scope, and the value it returns is called right away
            // with the current composer and 0.
            AbListContent(this)(currentComposer, 0)
        }
    }


    @Composable
    private fun ListFetchInterval() {

        Card(
            modifier = Modifier
                .fillMaxWidth()
        ) {

            FetchIntervalListContent(this)(currentComposer, 0)

        }

    }


    @Composable
    internal fun ListToken() {
        Card(
            modifier = Modifier
                .fillMaxWidth()

        ) {

            // Unlike the other two cards, the token content is called with no arguments.
            ListTokenComposable(this)()

        }
    }


    @Composable
    private fun CommonTitleView() {
        // The left button calls onBackPressed, which finishes the activity unless a registered
        // back callback handles it.
        ComposeCommonTitleView(activity = this,
            title = "Firebase RemoteConfig Info",
            onLeftClick = { onBackPressed() })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ComposeLayout()
        }

        // Runs in this order: token, then fetch interval, then AB; only the AB step is given this
        // activity.
        vm.initToken()
        vm.initFetchInterval()
        vm.initAb(this)
    }


}
