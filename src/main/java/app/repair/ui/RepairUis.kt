/*
 * Builds the repair notice screen: shared colors plus a MainView composable that fills the screen
 * with the main background and stacks its sections top to bottom, passing repairPeriod only to
 * RepairPeriod.
 */
package app.repair.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

object RepairUis {
    /**
     * Each color is created on first read and then reused.
     */
    val colorMainBg by lazy { Color(4294309365) }
    val colorSubject by lazy { Color(4281545523) }
    val colorMessage by lazy { Color(4284900966) }
    val colorPeriodText by lazy { Color(4293809493) }

    /**
     * Ui 전체 컨테이너
     *
     */
    @Composable
    fun MainView(repairPeriod: String) {
        // Sections appear in call order from the top, so reordering these calls reorders the
        // screen.
        Column(
                verticalArrangement = Arrangement.Top,
                modifier = Modifier
                        .fillMaxSize()
                        .background(colorMainBg)) {
            TitleBar()
            RepairNotification()
            RepairMessage()
            RepairPeriod(repairPeriod)
            WeWillDoBest()
        }
    }


    const val PreviewRepairPeriod =
            "00월 00일 00시00분 ~ 00월 00일 00시00분"
}
