package app.device

import android.content.Context
import log.Logger
import app.login.DeviceIdProvider

object DeviceId {

    /**
     * class name for debugging log.
     */
    private val TAG: String = DeviceId::class.java.simpleName

    /**
     * 디바이스 아이디 저장용  변수
     */
    private var sDeviceID: String? = null

    /**
     * Device의 고유ID 값을 얻어 반환한다.
     *
     * @return id 고유 ID 문자열
     */
    @JvmStatic
    fun getID(context: Context): String {
        // 한 번 생성한 ID는 저장해 두고 재사용한다.
        if (null == sDeviceID) {
            // Cached after the first successful call, so generateID runs only while the stored
            // value is still null.
            sDeviceID = DeviceIdProvider.getID(context)
        }

        Logger.d(TAG, "getID() : $sDeviceID")

        // If generation produced null, an empty string is returned and generation is retried on
        // the next call.
        return sDeviceID ?: ""
    }
}
