package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.priretec.fido.uaf.protocol.Version;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * 인증에 사용될 FIDO Authenticator 에 대한 기본 프로토콜 메시지 객체이다.
 */
public class Authenticator {
    /**
     * Authenticator를 식별하는 AAID를 나타낸다.
     */
    private String aaid;

    /**
     * Authenticator 가 지원하는 어써션 체계를 나타내는 문자열.
     */
    private String assertionScheme;

    /**
     * Authenticator 의 연결 형태에 대한 힌트를 나타내는 값
     */
    private Integer attachmentHint;

    /**
     * 지원되는 어테스테이션 타입을 나타내는 값
     */
    private Short[] attestationTypes;

    /**
     * Authenticator 가 지원하는 인증 알고리즘의 타입을 나타내는 값
     */
    private Short authenticationAlgorithm;

    /**
     * Authenticator에 대한 설명을 나타낸다.
     */
    private String description;

    /**
     * 기기에서 보여질 Authenticator를 나타내는 PNG data URI
     */
    private String icon;

    /**
     * 이 Authenticator 를 second factor 로만 사용할 수 있는지 여부
     */
    private Boolean isSecondFactorOnly;

    /**
     * Authenticator의 key 보호 방식을 나타낸다.
     */
    private Short keyProtection;

    /**
     * Authenticator의 매처 보호 방식을 나타낸다.
     */
    private Short matcherProtection;

    /**
     * Authenticator가 지원하는 UAF 확장 ID 목록
     */
    private String[] supportedExtensionIDs;

    /**
     * Authenticator가 지원하는 UAF 프로토콜 버전 정보. ({@link Version})
     */
    private Version[] supportedUAFVersions;

    /**
     * 트랜잭션 확인 표시 방식을 나타낸다.
     */
    private Short tcDisplay;

    /**
     * 트랜잭션 확인 창에 표시되는 정보의 콘텐츠 타입. ex) "image/png"
     */
    private String tcDisplayContentType;

    /**
     * 트랜잭션 확인을 표시하는 PNG 화면의 특성 정보
     */
    private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;

    /**
     * Authenticator를 식별하는 타이틀
     */
    private String title;

    /**
     * Authenticator가 지원하는 로컬 사용자 검증 방법을 나타낸다.
     */
    private Integer userVerification;

    /**
     * {@link Authenticator} 정보를 역직렬화 한다.
     *
     * @param json JSON 형식 {@link Authenticator} 데이터
     */
    public void fromJSON(String json) {
		Authenticator other = GsonProvider.gson.fromJson(json, this.getClass());
		this.title = other.getTitle();
		this.aaid = other.getAaid();
		this.description = other.getDescription();
		this.supportedUAFVersions = other.getSupportedUAFVersions();
		this.assertionScheme = other.getAssertionScheme();
		this.authenticationAlgorithm = other.getAuthenticationAlgorithm();
		this.attestationTypes = other.getAttestationTypes();
		this.userVerification = other.getUserVerification();
		this.keyProtection = other.getKeyProtection();
		this.matcherProtection = other.getMatcherProtection();
		this.attachmentHint = other.getAttachmentHint();
		this.isSecondFactorOnly = other.getIsSecondFactorOnly();
		this.tcDisplay = other.getTcDisplay();
		this.tcDisplayContentType = other.getTcDisplayContentType();
		this.tcDisplayPNGCharacteristics = other.getTcDisplayPNGCharacteristics();
		this.icon = other.getIcon();
		this.supportedExtensionIDs = other.getSupportedExtensionIDs();
	}

	public String getAaid() {
		return aaid;
	}

	public String getAssertionScheme() {
		return assertionScheme;
	}

	public Integer getAttachmentHint() {
		return attachmentHint;
	}

	public Short[] getAttestationTypes() {
		return attestationTypes;
	}

	public Short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}

	public String getDescription() {
		return description;
	}

	public String getIcon() {
		return icon;
	}

	public Boolean getIsSecondFactorOnly() {
		return isSecondFactorOnly;
	}

	public Short getKeyProtection() {
		return keyProtection;
	}

	public Short getMatcherProtection() {
		return matcherProtection;
	}

	public String[] getSupportedExtensionIDs() {
		return supportedExtensionIDs;
	}

	public Version[] getSupportedUAFVersions() {
		return supportedUAFVersions;
	}

	public Short getTcDisplay() {
		return tcDisplay;
	}

	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}

	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}

	public String getTitle() {
		return title;
	}

	public Integer getUserVerification() {
		return userVerification;
	}

	public void setAaid(String aaid) {
		this.aaid = aaid;
	}

	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}

	public void setAttachmentHint(Integer attachmentHint) {
		this.attachmentHint = attachmentHint;
	}

	public void setAttestationTypes(Short[] attestationTypes) {
		this.attestationTypes = attestationTypes;
	}

	public void setAuthenticationAlgorithm(Short authenticationAlgorithm) {
		this.authenticationAlgorithm = authenticationAlgorithm;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIsSecondFactorOnly(Boolean isSecondFactorOnly) {
		this.isSecondFactorOnly = isSecondFactorOnly;
	}

	public void setKeyProtection(Short keyProtection) {
		this.keyProtection = keyProtection;
	}

	public void setMatcherProtection(Short matcherProtection) {
		this.matcherProtection = matcherProtection;
	}

	public void setSupportedExtensionIDs(String[] supportedExtensionIDs) {
		this.supportedExtensionIDs = supportedExtensionIDs;
	}

	public void setSupportedUAFVersions(Version[] supportedUAFVersions) {
		this.supportedUAFVersions = supportedUAFVersions;
	}

	public void setTcDisplay(Short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}

	public void setTcDisplayContentType(String tcDisplayContentType) {
		this.tcDisplayContentType = tcDisplayContentType;
	}

	public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUserVerification(Integer userVerification) {
		this.userVerification = userVerification;
	}

    /**
     * {@link Authenticator} 객체를 JSON 문자열로 직렬화 한다.
     *
     * @return String {@link Authenticator} 객체를 직렬화한 JSON 문자열
     */
    public String toJSON() {
		return GsonProvider.gson.toJson(this);
	}

	// 끝에서부터 두 개의 키를 번갈아 XOR 한다.
	public static String xorDecode(String str) {
		int len = str.length() - 1;
		char[] buf = new char[len + 1];
		while (len >= 0) {
			buf[len] = (char) (str.charAt(len) ^ 0x2b);
			if (--len < 0)
				break;
			buf[len] = (char) (str.charAt(len) ^ 0x71);
			--len;
		}
		return new String(buf);
	}

}
