package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.protocol.Version;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * FIDO Client가 사용할 수 있는 {@link Authenticator}를 나타내는 객체.<br><br>
 * 
 * {@code <b>DiscoveryData 담는 예</b>} <br> <code><pre>
 * {
 *   "supportedUAFVersions": [
 *     {
 *       "major": 1,
 *       "minor": 0
 *     }
 *   ],              
 *   "clientVendor": "the-vendor",
 *   "clientVersion": {
 *     "major": 1,
 *     "minor": 0
 *   },
 *   "availableAuthenticators": [
 *     ...
 *  ]
 *}
 * </pre>
 */

public class DiscoveryData {
    /**
     * 지원하는 UAF 버전의 목록을 나타낸다.
     */
    private Version[] supportedUAFVersions;

    /**
     * 클라이언트 벤더 정보를 나타낸다.
     */
    private String clientVendor;

    /**
     * 클라이언트 버전을 나타낸다. {@link Version}
     */
    private Version clientVersion;

    /**
     * 클라이언트가 발견한 사용 가능한 {@link Authenticator}의 목록
     */
    private Authenticator[] availableAuthenticators;


    /**
     * {@link DiscoveryData} 정보를 역직렬화 한다.
     *
     * @param discoveryData JSON 형식 {@link DiscoveryData} 문자열
     */
    public void fromJSON(String discoveryData) {
		DiscoveryData data = GsonProvider.gson.fromJson(discoveryData, this.getClass());
		this.supportedUAFVersions = data.getSupportedUAFVersions();
		this.clientVendor = data.getClientVendor();
		this.clientVersion = data.getClientVersion();
		this.availableAuthenticators = data.getAvailableAuthenticators();
	}

	public Authenticator[] getAvailableAuthenticators() {
		return availableAuthenticators;
	}

	public String getClientVendor() {
		return clientVendor;
	}

	public Version getClientVersion() {
		return clientVersion;
	}

	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}

	public void setAvailableAuthenticators(Authenticator[] availableAuthenticators) {
		this.availableAuthenticators = availableAuthenticators;
	}

	public void setClientVendor(String clientVendor) {
		this.clientVendor = clientVendor;
	}

	public void setClientVersion(Version clientVersion) {
		this.clientVersion = clientVersion;
	}

	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}

    /**
     * {@link DiscoveryData} 객체를 JSON 문자열로 직렬화 한다.
     *
     * @return {@link DiscoveryData} 객체를 직렬화한 JSON 문자열
     */
    public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}

	// 끝에서부터 두 개의 키를 번갈아 XOR 한다.
	public static String xorDecode(String str) {
		int len = str.length() - 1;
		char[] buf = new char[len + 1];
		while (len >= 0) {
			buf[len] = (char) (str.charAt(len) ^ 0x62);
			if (--len < 0)
				break;
			buf[len] = (char) (str.charAt(len) ^ 0x78);
			--len;
		}
		return new String(buf);
	}
}
