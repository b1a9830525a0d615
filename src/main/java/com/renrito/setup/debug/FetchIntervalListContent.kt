/*
 * Builds the fetch-interval panel, which is the same grey, 15 dp padded card as the AB panel. It
 * holds a bold italic heading, the current activity.vm.fetchInterval text and a row of two
 * buttons. The left button runs FetchIntervalResetAction and the right one runs
 * FetchIntervalSixHourAction; both call activity.vm.setFetchInterval, and their labels come from
 * RemoteConfigInfoSingletons. The layout is stored as a composable lambda and run by invoke with
 * the caller's composer.
 */
package com.renrito.setup.debug

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import app.debug.RemoteConfigInfoSingletons
import compose.getTextDp

class FetchIntervalListContent(private val activity: FbRemoteConfigInfoActivity) :
    Lambda<Unit>(2),
    Function2<Composer, Int, Unit> {
    /**
     * fetchInterval.value must be non-null when this composes, since the !! throws otherwise. Both
     * buttons carry weight 1f, so they split whatever row width is left after the 5 dp spacer
     * evenly: a 300 dp row gives each button 147.5 dp. New action objects are created on every
     * composition, each holding the same activity.
     */
    private val content: @Composable () -> Unit = {
        val modifier = Modifier.fillMaxWidth()
            .background(Color(AndroidColor.parseColor("#eeeeee")))
            .padding(15.dp)
        Column(
            modifier,
            Arrangement.Top,
            content = {
                val textDp = getTextDp(16)
                Text("FETCH INTERVAL", fontSize = textDp,
                    fontStyle = FontStyle.Italic, fontWeight = FontWeight.Bold)
                Spacer(Modifier.size(5.dp))
                val textDp1 = getTextDp(14)
                Text(
                    activity.vm.fetchInterval.value!!,
                    fontSize = textDp1
                )
                Spacer(Modifier.size(5.dp))
                Row(
                    Modifier.fillMaxSize(1f),
                    Arrangement.Start,
                    Alignment.Top,
                    content = {
                        Button(FetchIntervalResetAction(activity),
                            Modifier.weight(
                                1f
                            ),
                            content = RemoteConfigInfoSingletons.lambda_2)
                        Spacer(Modifier.size(5.dp))
                        Button(FetchIntervalSixHourAction(activity),
                            Modifier.weight(
                                1f
                            ),
                            content = RemoteConfigInfoSingletons.lambda_3)
                    }
                )
            }
        )
    }

    // A @Composable lambda is compiled to a (Composer, Int) function, so it runs with the given composer.
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        (content as (Composer, Int) -> Unit)(composer, changed)
    }
}
