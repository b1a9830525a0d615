/*
 * Holds the UAF response a client produced, together with a context string and optional signing,
 * biometric-certificate, SPass and custom-challenge contexts, and maps it to and from JSON through
 * the shared Gson instance. Callers fill it with setters or fromJSON, then read the raw fields or
 * call getResponseValue to pull one string out of the first element of the uafResponse JSON array.
 * toString places uafResponse and context between label text built by xorDecode helpers.
 */
package com.priretec.fido.uaf.application;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.context.AdditionalBioCertResponseContext;
import com.dalleria.touchen.onepass.sdk.context.AdditionalSPassResponseContext;
import com.dalleria.touchen.onepass.sdk.context.CustomChallengeContext;
import com.dalleria.touchen.onepass.sdk.context.ReportP7SignContext;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * FIDO Client가 만들어낸 UAF Response 데이터를 가지고 있는 객체 <br><br>
 * <b>JSON 형식 {@code SendUAFResponse}</b> <br> <code><pre> {@code
 * {
 *   "context": ...
 *   "uafResponse": ...
 * }
 * }</pre></code>
 */
public class SendUAFResponse {
    /**
     * FIDO Client 가 생성한 UAF Response
     */
    private String uafResponse;

    private ReportP7SignContext privSignInfo;

    private String context;

    /**
     * These three context fields are package-private, unlike the rest, but Gson reads and writes
     * fields whatever their access, so they still appear in toJSON output and are filled by
     * fromJSON.
     */
    AdditionalBioCertResponseContext bioCert;

    AdditionalSPassResponseContext spass;

    CustomChallengeContext customChallenge;

    public String getContext() {
        return context;
    }

    public String getUafResponse() {
        return uafResponse;
    }

    /**
     * {@link SendUAFResponse} 객체를 JSON 문자열로 직렬화
     *
     * @return {@link SendUAFResponse} 객체를 직렬화한 JSON 문자열
     */
    public String toJSON() {
        return GsonProvider.gson.toJson(this);
    }

    public void setContext(String context) {
        this.context = context;
    }

    @Override
    public String toString() {
        StringBuilder buff = new StringBuilder();
        buff.append(com.priretec.fido.client.asm.protocol.StatusCode.xorDecode("")).append(uafResponse)
                .append(Authenticator.xorDecode("")).append(context)
                .append(com.priretec.fido.client.asm.protocol.StatusCode.xorDecode(""));
        return buff.toString();
    }

    public void setUafResponse(String uafResponse) {
        this.uafResponse = uafResponse;
    }

    public void setCustomChallenge(CustomChallengeContext customChallenge) {
        this.customChallenge = customChallenge;
    }

    public CustomChallengeContext getCustomChallenge() {
        return customChallenge;
    }

    public void setSpass(AdditionalSPassResponseContext spass) {
        this.spass = spass;
    }

    public AdditionalSPassResponseContext getSpass() {
        return spass;
    }

    public void setBioCert(AdditionalBioCertResponseContext bioCert) {
        this.bioCert = bioCert;
    }

    public AdditionalBioCertResponseContext getBioCert() {
        return bioCert;
    }

    public void setPrivSignInfo(ReportP7SignContext privSignInfo) {
        this.privSignInfo = privSignInfo;
    }

    public ReportP7SignContext getPrivSignInfo() {
        return privSignInfo;
    }

    public String getResponseValue() {
        JsonParser parser = new JsonParser();
        // uafResponse must be JSON array text holding at least one object: a non-array makes
        // getAsJsonArray throw IllegalStateException, and an empty array makes get(0) throw
        // IndexOutOfBoundsException.
        JsonArray array = parser.parse(uafResponse).getAsJsonArray();
        JsonObject jobject = array.get(0).getAsJsonObject();
        // If the first element lacks the nested object or the member named by the decoded keys,
        // Gson returns null and the chained call throws NullPointerException.
        return jobject.getAsJsonObject(Authenticator.xorDecode("")).get(com.priretec.fido.client.asm.protocol.StatusCode.xorDecode("")).getAsString();
    }

    /**
     * JSON 문자열로부터 {@link SendUAFResponse} 객체를 생성
     *
     * @param jsonStr JSON 형식 문자열
     * @return 생성된 {@link SendUAFResponse} 객체
     * @throws Exception JSON 형식의 문자열이 아닐 경우
     */
    public static SendUAFResponse fromJSON(String jsonStr) throws Exception {
        SendUAFResponse sur = null;
        // Only JsonSyntaxException is turned into a plain Exception with a fixed message; other
        // runtime failures from Gson pass through unchanged.
        try {
            sur = GsonProvider.gson.fromJson(jsonStr, SendUAFResponse.class);
        } catch (JsonSyntaxException e) {
            throw new Exception(Authenticator.xorDecode(""));
        }
        return sur;
    }

    // 끝에서부터 두 개의 키를 번갈아 XOR 한다.
    public static String xorDecode(String str) {
        // Walks from the last character to the first, XORing with 0x3f and 0x5d in turn, so the
        // key depends on distance from the end: for three characters, index 2 and index 0 use 0x3f
        // and index 1 uses 0x5d.
        int len = str.length() - 1;
        char[] buf = new char[len + 1];
        while (len >= 0) {
            buf[len] = (char) (str.charAt(len) ^ 0x3f);
            // An odd length ends here, after index 0 has taken 0x3f; an even length ends through
            // the loop condition after index 0 has taken 0x5d.
            if (--len < 0)
                break;
            buf[len] = (char) (str.charAt(len) ^ 0x5d);
            --len;
        }
        return new String(buf);
    }
}
