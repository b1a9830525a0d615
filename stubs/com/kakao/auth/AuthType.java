/*
 * Stand-in for the Kakao SDK v1 (com.kakao.sdk:usermgmt/kakaotalk are not served by any registry): the login
 * types a Kakao login button offers. Kakao sign-in is a service that is not rebuilt; see Session.
 */
package com.kakao.auth;

public enum AuthType {
    KAKAO_TALK,
    KAKAO_STORY,
    KAKAO_ACCOUNT,
    KAKAO_TALK_EXCLUDE_NATIVE_LOGIN
}
