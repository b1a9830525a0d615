package com.renrito.network.common.constants;

/**
 * API 호출 후 결과에 대한 상태값(Status Code)
 * API에서 오류가 났을 경우 onError()를 호출하고 위와 같은 상태값을 *code에 저장한다.
 */
public class StatusCode {

    /**
     * Error codes are negative, so they never collide with FAIL (0) or SUCCESS (1).
     */
    public static final int FAIL = 0;
    public static final int SUCCESS = 1;

    public static final int ERROR_NETWORK = -200; //Exception 또는 response값이 비어있을때
    public static final int ERROR_PARSER_GSON = -301; //Gson parsing error

    public final static int ERROR_NEED_GNB_UPDATE = -401;

    /** 응답받은 Response 값을 분석했을 때 정상이 아닌 경우 */
    public static final int ERROR_KNOWN_COMMAND = -100;
}
