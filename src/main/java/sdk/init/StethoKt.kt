package sdk.init

import Ja.A_2

/**
 * Stetho 인터셉터를 추가하지 않고 빌더를 그대로 반환합니다.
 */
internal fun A_2.a_2.addStethoInterceptor(): A_2.a_2 {
    // Returning the same receiver lets this sit inside a builder call chain.
    return this
}
