/*
 * Shows a maintenance notice while the app is under repair. It reformats the injected repair
 * window's start and end timestamps and renders them through RepairUis.MainView. Pressing back or
 * pausing the screen sets a cancelled result and finishes every activity in the task affinity.
 */
package com.renrito.intro.repair

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import com.renrito.data.init.AppConfiguration
import dagger.hilt.android.AndroidEntryPoint
import app.repair.ui.RepairUis
import app.util3.AppUtils2
import javax.inject.Inject

@AndroidEntryPoint
class RepairActivity : Hilt_RepairActivity() {

    @Inject
    lateinit var repairInfo: AppConfiguration.UnderRepair

    @Composable
    @Preview(showBackground = true)
    private fun DefaultPreview() {
        RepairUis.MainView("00월 00일 00시00분 ~ 00월 00일 00시00분")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Hilt injects repairInfo inside super.onCreate, so it must run before the reads below.
        super.onCreate(savedInstanceState)
        //Android Back Key Pressed Override----------------------------------------------------------
        onBackPressedDispatcher.addCallback(
            this@RepairActivity,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    setResult(RESULT_CANCELED)
                    finishAffinity()
                }
            })

        // Empty defaults mean a null time leaves its side of the "~" blank.
        var startTime = ""
        var endTime = ""

        repairInfo.startTime?.let{
            startTime=AppUtils2.formattedDate(it,FromDateFormat,ToDateFormat)
        }
        repairInfo.endTime?.let{
            endTime=AppUtils2.formattedDate(it,FromDateFormat,ToDateFormat)
        }
        setContent{
            RepairUis.MainView("$startTime ~ $endTime")
        }

    }



    override fun onPause() {
        super.onPause()

        // onPause also fires on backgrounding, so any interruption closes the app, as back does.
        setResult(RESULT_CANCELED)
        finishAffinity()
    }


    companion object{
        const val FromDateFormat = "yyyy-MM-dd HH:mm:ss"
        const val ToDateFormat = "MM월 dd일 HH시mm분"
    }

}
