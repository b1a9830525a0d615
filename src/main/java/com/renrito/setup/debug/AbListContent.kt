/*
 * Renders a full-width light grey panel with 15 dp padding. It holds a bold italic "AB" heading, a
 * 5 dp gap, and then the current value of activity.vm.ab in smaller text. The layout is kept as a
 * composable lambda and run through invoke, so an instance can be passed anywhere a (Composer,
 * Int) -> Unit is expected.
 */
package com.renrito.setup.debug

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import kotlin.jvm.internal.Lambda
import compose.getTextDp

class AbListContent(private val activity: FbRemoteConfigInfoActivity) :
    Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * activity.vm.ab.value is read on every composition, and the !! throws if it is still null, so
     * the view model must hold a string before this panel is shown. The heading uses getTextDp(16)
     * and the value uses getTextDp(14).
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

                Text("AB", fontSize = textDp,
                    fontStyle = FontStyle.Italic, fontWeight = FontWeight.Bold)
                Spacer(Modifier.size(5.dp))

                val textDp1 = getTextDp(14)
                Text(
                    activity.vm.ab.value!!,
                    fontSize = textDp1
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
