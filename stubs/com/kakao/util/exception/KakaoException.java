/*
 * Stand-in for the Kakao SDK v1 (not served): the error a failed Kakao login reports.
 */
package com.kakao.util.exception;

public class KakaoException extends RuntimeException {
    public KakaoException(String message) {
        super(message);
    }
}
