/*
 * Builds the parts of a service-maintenance notice screen as Compose composables: a white title
 * bar, a notice heading, a message from string resources, a boxed period block and a closing line.
 * Colors come from RepairUis, and every text size goes through getTextDp. Most parts start with
 * their own Spacer, so stacking them in order in a caller's Column gives each part its gap above.
 */
package app.repair.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.renrito.R
import compose.getTextDp

@Composable
fun RepairPeriod(text:String) {
    // This Spacer goes into the caller's layout, not into the Surface, so it gives a 20dp gap
    // above only when the caller stacks its children vertically.
    Spacer(modifier= Modifier.height(20.dp))
    // The padding comes before the Surface, so the 15dp on each side is an outer margin and the
    // Surface background stays inset from the edges.
    Surface(
        modifier = Modifier
            .padding(
                start = 15.dp, top = 0.dp,
                end = 15.dp, bottom = 0.dp
            )
    ) {
        // fillMaxWidth takes the width left after the 15dp margins, and the 25dp top and bottom
        // padding sit inside the Surface background.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    start = 0.dp, top = 25.dp,
                    end = 0.dp, bottom = 25.dp
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = "점검시간",
                color = RepairUis.colorPeriodText,
                fontSize = getTextDp(18),
                fontWeight = FontWeight.Bold
            )
            Spacer(modifier = Modifier.height(5.dp))
            // Shows the caller's string as given, with no formatting, so an empty string leaves
            // only the heading and the 5dp gap.
            Text(
                text = text,
                color = RepairUis.colorPeriodText,
                fontSize = getTextDp(16)
            )
        }
    }
}

@Composable
fun TitleBar() {
    // The fixed 45dp height and contentAlignment centre the title both ways; textAlign matters
    // only if the title wraps.
    Box(
        modifier = Modifier
            .background(Color.White)
            .fillMaxWidth()
            .height(45.dp),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "서비스 점검중",
            color = RepairUis.colorSubject,
            fontSize = getTextDp(17),
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun DefaultPreview() {
    RepairUis.MainView("00월 00일 00시00분 ~ 00월 00일 00시00분")
}

@Composable
private fun TitleBarPreview() {
    TitleBar()
}

@Composable
internal fun RepairNotification() {
    Spacer(modifier = Modifier.height(25.dp))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "서비스 점검시간 안내",
            color = RepairUis.colorSubject,
            fontSize = getTextDp(18),
            fontWeight = FontWeight.Bold
        )
    }
}

@Composable
private fun RepairNotificationPreview() {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(RepairUis.colorMainBg)
    ) {
        RepairNotification()
    }
}

@Composable
internal fun RepairMessage() {
    Spacer(modifier = Modifier.height(13.dp))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        // A lineHeight of getTextDp(26) with a fontSize of getTextDp(16) adds leading between the
        // lines of the message, and textAlign keeps each line centred.
        Text(
            text = stringResource(R.string.repair_message),
            fontSize = getTextDp(16),
            color = RepairUis.colorMessage,
            textAlign = TextAlign.Center,
            lineHeight = getTextDp(26)
        )
    }
}

@Composable
private fun RepairMessagePreview() {
    Surface(
        modifier = Modifier.background(RepairUis.colorMainBg)
    ) {
        RepairMessage()
    }
}

@Composable
private fun RepairPeriodPreview() {
    RepairPeriod("00월 00일 00시00분 ~ 00월 00일 00시00분")
}

@Composable
internal fun WeWillDoBest() {
    Spacer(modifier = Modifier.height(20.dp))
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center
    ) {
        Text(
            text = "항상 최선을 다하는 예시마트가 되겠습니다.",
            color = RepairUis.colorMessage,
            fontSize = getTextDp(16)
        )
    }
}

@Composable
private fun WeWillDoBestPreview() {
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .background(RepairUis.colorMainBg)
    ) {
        WeWillDoBest()
    }
}
