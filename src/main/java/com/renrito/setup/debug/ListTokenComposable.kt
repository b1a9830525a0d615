/*
 * Draws a light-grey, padded column with a bold italic "TOKEN" heading, the token text taken from
 * the activity's view model, and a full-width COPY button. The token is read from
 * activity.vm.token.value while the column is composed. A tap hands the activity to vm.copyToken.
 */
package com.renrito.setup.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import compose.getTextDp

class ListTokenComposable constructor(private val activity: FbRemoteConfigInfoActivity) {

    /**
     * An invoke operator lets an instance be called like a composable function, for example
     * section() inside another composable.
     */
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier.fillMaxWidth().background(Color(android.graphics.Color.parseColor("#eeeeee")))
                .padding(15.dp),
            verticalArrangement = Arrangement.Top
        ) {
            Text(
                text = "TOKEN",
                fontSize = getTextDp(16),
                fontStyle = FontStyle.Italic,
                fontWeight = FontWeight.Bold
            )

            Spacer(modifier = Modifier.size(5.dp))
            // The token string is read at composition time, so a new value shows only after this
            // function composes again.
            Text(
                text = activity.vm.token.value,
                fontSize = getTextDp(14)
            )

            Spacer(modifier = Modifier.size(5.dp))
            Button(
                modifier = Modifier.fillMaxWidth(),
                onClick = { activity.vm.copyToken(activity) },
                content = { Text(text = "COPY") },
            )
        }
    }
}
