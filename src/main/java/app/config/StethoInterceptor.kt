package app.config

import okhttp3.OkHttpClient

/**
 * Stetho 인터셉터 추가용 확장 함수.
 *
 * 이 구현은 인터셉터를 추가하지 않고 빌더를 그대로 반환 (no-op).
 */
fun OkHttpClient.Builder.addStethoInterceptor(): OkHttpClient.Builder = this
