package renrito.com.wondershoplib.data

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 deeplink를 구성하기 위한 데이터
 */
data class SchemeData constructor(
    @JvmField @SerializedName("name") var title: String? = null,          // titleBar의 이름
    @JvmField @SerializedName("value") var url: String? = null,           // url
    @JvmField @SerializedName("type") var type: String? = null,           // type
    @JvmField var showTitleBar: Boolean = true)                           // 타이틀바 표시 여부

    : Serializable {

    /**
     * The init block runs after the constructor arguments are stored, so passing false for
     * showTitleBar has no effect.
     */
    init {
        // 생성 시 항상 true로 설정된다.
        showTitleBar = true
    }
}
