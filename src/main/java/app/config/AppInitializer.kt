package app.config

import android.content.Context

/**
 * 앱 초기 설정을 자동화하는 클래스
 */
class AppInitializer {

    /**
     * Called on the class itself, so no AppInitializer instance is needed.
     */
    companion object {

        fun initializeWithDefaults(context: Context){
            //TODO:: 미 구현입니다 확인 후 삭제 또는 구현해주세요
        }
    }

}
