/*
 * Lets the user pick a home-screen widget's background transparency with a seek bar, starting from
 * the value stored for that widget and previewing it live. Subclasses are expected to call
 * loadIntentValues before initViews, so that the widget id, the entry mode and the stored alpha
 * are set before the views are drawn from them. The bgAlpha field is shared state: the seek bar
 * listener writes it, and saveAndFinish persists it. On save, the activity stores the alpha, calls
 * one of the two abstract broadcast hooks depending on how it was opened, returns RESULT_OK with
 * the widget id and closes.
 */
package com.renrito.widget.common

import android.annotation.SuppressLint
import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import app.widget.WidgetPrefs
import com.renrito.R
import log.Logger
import java.text.SimpleDateFormat
import java.util.Date

abstract class WidgetAlphaBGConfigureBase: Activity(), WidgetPrefs {
    companion object {
        const val INTENT_KEY_IS_FROM_CLICKING_CONFIGURE_BTN = "IS_FROM_CLICKING_CONFIGURE_BTN"
    }

    /**
     * Starts at 255, which is fully opaque, and is overwritten by the stored value in
     * loadIntentValues.
     */
    private var bgAlpha = 255// 배경색 투명도 (0 ~ 255)
    /**
     * Stays INVALID_APPWIDGET_ID if the intent or its extras are missing, and is then used as is
     * for saving and broadcasting.
     */
    private var appWidgetId = AppWidgetManager.INVALID_APPWIDGET_ID
    /**
     * Selects which broadcast hook runs on save: true calls broadcastUpdateWidgetBgAlpha, false
     * calls broadcastUpdateWidget.
     */
    private var isFromConfigureBtn = false

    abstract fun broadcastUpdateWidget(appwidgetID: Int)
    abstract fun broadcastUpdateWidgetBgAlpha(appwidgetID: Int)

    // 위젯 투명도 설정 후 완료 버튼 클릭시 실행해야 하는 함수
    private fun saveAndFinish() {
        val context = this@WidgetAlphaBGConfigureBase
        // The alpha is saved before either broadcast is sent.
        saveBGAlphaToPref(context, appWidgetId, bgAlpha)
        // 완료 버튼 클릭한 경우 알파값만 업데이트. 홈화면 임포트 진입시 일반 업데이트
        when(isFromConfigureBtn) {
            true -> broadcastUpdateWidgetBgAlpha(appWidgetId)
            else -> broadcastUpdateWidget(appWidgetId)
        }
        // The result intent carries the widget id and is set before finish() is called.
        Intent().apply {
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            setResult(RESULT_OK, this)
        }
        finish()
    }

    // 인텐트로부터 위젯 아이디 및 저장된 프리퍼런스에서 프리퍼런스 로드 및 세팅
    protected fun loadIntentValues() {
        val context = this@WidgetAlphaBGConfigureBase
        // A null intent or extras is only logged, and the fields keep their defaults.
        intent ?: Logger.e("WMP_Widget", "intent is NULL in Best Deal Type Widget Configure Activity.")
        intent?.run {
            extras ?: Logger.e("WMP_Widget", "extras is NULL in Best Deal Type Widget Configure Activity..")
            extras?.apply {
                appWidgetId = getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                isFromConfigureBtn = getBoolean(INTENT_KEY_IS_FROM_CLICKING_CONFIGURE_BTN)
                // When nothing is stored for this id, the alpha falls back to fully opaque.
                bgAlpha = loadBGAlphaFromPref(context, appWidgetId) ?: 255
                Logger.d("WMP_Widget", "Init layout values | appWidgetId = $appWidgetId, bgAlpha = $bgAlpha, isFromConfig = $isFromConfigureBtn")
            }
        }
    }

    // 뷰 설정 함수
    protected fun initViews() {
        // 현재 날짜 시간 설정
        (findViewById<View>(R.id.tv_time) as TextView).text = SimpleDateFormat("MM/dd HH:mm").format(Date())

        // 취소, 완료(저장) 버튼 이밴트 설정
        findViewById<TextView>(R.id.tv_info_btn_cancel).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_info_btn_save).setOnClickListener { saveAndFinish() }

        // 투명도 미리보기 배경 투명도 설정
        bgAlpha.toFloat().run {
            // Converts 0–255 to the view's 0–1 alpha, so 128 becomes about 0.50.
            findViewById<View>(R.id.v_widget_bg_alpha).alpha = this / 255f
            findViewById<View>(R.id.v_bg_alpha_guide_line).alpha = this / 255f
        }

        // 투명도 설정 seekbar 설정 (진행값은 알파 반대값으로 표시)
        findViewById<SeekBar>(R.id.sb_setting_alpha_bg).apply {
            // The progress shows transparency, which is the inverse of alpha: 255 gives 0, 128
            // gives 100 - 50 = 50, and 0 gives 100.
            progress = 100 - (bgAlpha.toFloat() / 255f * 100f).toInt()
            this@WidgetAlphaBGConfigureBase.findViewById<TextView>(R.id.tv_alpha_bg_setting_progress).text = "$progress%"

            setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                @SuppressLint("SetTextI18n")
                override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    val progressOpposite = (100 - progress).toFloat()
                    // Progress 30 gives an opposite of 70, and 255 × 70 / 100 = 178.5 is truncated
                    // to 178.
                    bgAlpha = (255f * progressOpposite / 100f).toInt()
                    // The preview uses the percentage directly rather than the truncated bgAlpha.
                    this@WidgetAlphaBGConfigureBase.findViewById<View>(R.id.v_widget_bg_alpha).alpha = progressOpposite / 100f
                    this@WidgetAlphaBGConfigureBase.findViewById<View>(R.id.v_bg_alpha_guide_line).alpha = progressOpposite / 100f
                    this@WidgetAlphaBGConfigureBase.findViewById<TextView>(R.id.tv_alpha_bg_setting_progress).text = "$progress%"
                }
                override fun onStartTrackingTouch(seekBar: SeekBar) {}
                override fun onStopTrackingTouch(seekBar: SeekBar) {}
            })
        }
    }
}
