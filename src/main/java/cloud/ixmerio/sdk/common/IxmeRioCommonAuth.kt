package cloud.ixmerio.sdk.common

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

/**
 * 사용자 계정 관련 정보를 담는 클래스입니다.
 *
 * 사용자 인증 토큰, 식별자, 액세스 키 등 사용자 계정과 관련된 정보와
 * UTM 추적을 위한 정보를 포함합니다.
 *
 * @property userJWT 사용자 계정 인증을 위한 JSON Web Token (JWT) 토큰입니다.
 *
 * @property guestUid 게스트 사용자 (로그인하지 않은 사용자) 식별을 위한 고유 ID 입니다.
 *
 * @property accessKey 인증된 액세스 요청에 사용되는 키 입니다.
 *
 * @property utmSource UTM 매개변수인 `utm_source`를 통해 유입된 트래픽의 근원(소스)을 식별합니다.
 * 예를 들어 "google", "newsletter", "twitter" 등 유입 경로를 나타냅니다.
 *
 * @property utmMedium UTM 매개변수인 `utm_medium`을 통해 유입된 트래픽의 매체를 식별합니다.
 * "cpc" (클릭당 비용), "email", "social", "referral" 등 캠페인의 매체 유형을 나타냅니다.
 *
 * @property utmCampaign UTM 매개변수인 `utm_campaign`을 통해 유입된 트래픽과 연결된 캠페인을 식별합니다.
 * "spring_sale", "black_friday" 등 마케팅 캠페인 이름을 나타냅니다.
 *
 * @property utmContent UTM 매개변수인 `utm_content`를 통해 유입된 트래픽의 구체적인 콘텐츠를 식별합니다.
 * "ad_banner", "cta_button" 등을 통해 특정 광고나 콘텐츠를 분리하여 식별할 수 있습니다.
 *
 * @property anonId 구글 분석 ExternalAccount에서 사용하는 anonId 값입니다.
 *
 * @property ceId 비회원(게스트 사용자) 사용자를 구분할 때 사용합니다.
 *
 * @constructor 사용자 계정 관련 설정을 위한 값들을 초기화하는 생성자입니다.
 */
@Keep
@Parcelize
data class IxmeRioCommonAuth(
    @JvmField var userJWT: String? = null,
    @JvmField var guestUid: String? = null,
    @JvmField var accessKey: String? = null,
    @JvmField var utmSource: String? = null,
    @JvmField var utmMedium: String? = null,
    @JvmField var utmCampaign: String? = null,
    @JvmField var utmContent: String? = null,
    @JvmField var anonId: String? = null,
    @JvmField var ceId: String? = null,
) : Parcelable
