package com.renrito.wmpwebmanager.webview.union

import activity.transition.ActivityTransitions
import android.content.Intent
import android.os.Bundle
import app.login.AppLoginManager
import com.renrito.wmpwebmanager.webview.union.base.UnionWebFragmentActivity
import log.Logger

/**
 * 로그인을 위한 웹화면
 */
class UnionLoginWebFragmentActivity: UnionWebFragmentActivity() {

    companion object {
        /** 웹화면의 기본 타이틀 [String] */
        const val LOGIN_WEB_TITLE = "로그인"

        /** 로그인 선택 타입 [Int] */
        const val KEY_BUNDLE_LOGIN_TYPE_INDEX = "bundle_login_type_index"
    }

    /**
     * Calls super first and then ActivityTransitions, so every finish() of this screen closes
     * downward, including those from onActivityResult and onCreate.
     */
    override fun finish() {
        super.finish()
        // 액티비티트랜지션 애니매이션 효과로 아래로 닫는다.
        ActivityTransitions.finish(this, ActivityTransitions.TransitionDirection.Bottom);
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        Logger.d(javaClass.name, "onActivityResult")
        Logger.i(javaClass.name, "onActivityResult requestCode=$requestCode")
        Logger.i(javaClass.name, "onActivityResult resultCode=$resultCode")
        Logger.i(javaClass.name, "onActivityResult data=$data")

        // 요청코드 100의 결과를 받으면 결과와 관계없이 처리
        if (requestCode == 100) {
            // 아래로 닫히는 트랜지션 애니매이션 효과로 종료한다
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 액티비티트랜지션 애니매이션 효과로 아래서 위로 나타난다
        ActivityTransitions.start(this, ActivityTransitions.TransitionDirection.Bottom);

        // 이미 로그인된 상태이면 종료한다
        if (AppLoginManager.getInstance().isLogin(this)) {
            // Finishing in onCreate skips onResume, so this path never sets RESULT_OK and the
            // caller gets the default result.
            finish()
        }
    }

    override fun onResume() {
        super.onResume()
        // 로그인이 되었는지 확인하여 로그인이 되었다면
        if (AppLoginManager.getInstance().isLogin(this)) {
            // The launch intent goes back as result data.
            setResult(RESULT_OK, intent)
            finish()
            // This runs after finish(), so a close after a detected login uses no animation.
            overridePendingTransition(0,0)
        }
    }


}
