package com.renrito.network.api.userinfo

import com.google.gson.annotations.Expose
import kotlinx.serialization.Serializable

/**
 * Gson and kotlinx.serialization can both read this class. Every field defaults to null, so a key
 * missing from the response stays null.
 */
@Serializable
class LoginInfoData {
    @Expose
    var data: Data? = null
        private set

    @Serializable
    class Data {
        /**
         * With private setters, only parsing can fill these fields. userId, email and
         * membershipGrade alone can be changed afterwards.
         */
        @Expose
        var mid: Long? = null
            private set // 회원 아이디

        @Expose
        var userId: String? = null  // 회원 아이디

        @Expose
        var userName: String? = null
            private set // 회원 이름

        @Expose
        var email: String? = null // 회원 메일

        @Expose
        var birth: String? = null
            private set // 회원 생년월일

        @Expose
        var sex: Int? = null
            private set // 회원 성별

        @Expose
        var adultCertificate: Boolean? = null
            private set // 회원 성인 인증 여부

        /**
         * LoginStatus must also be serializable for this class to compile.
         */
        @Expose
        var loginStatus: LoginStatus? = null
            private set

        @Expose
        var loginStatusUrl: String? = null
            private set // 로그인 상태 URL

        @Expose
        var loginToken: String? = null
            private set // 로그인 TOKEN

        @Expose
        var loginCookieDelete: Boolean? = null
            private set // 로그인 쿠키 삭제 필요 여부

        @Expose
        var membershipGrade: String? = null // 회원 등급

        @Expose
        var certificateType: Int? = null
            private set
    }
}
