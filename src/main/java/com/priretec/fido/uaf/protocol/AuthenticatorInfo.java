/*
 * Holds the description of one authenticator: its identity (AAID, title, description, icon), what
 * it supports (ASM versions, algorithms, attestation types, key IDs, extensions) and flags such as
 * enrolment and roaming. It has no logic beyond getters and setters. toJson10 writes every field
 * with a pretty-printing Gson, and fromJson10 parses into a temporary object and copies its fields
 * back through the setters. validate performs no checks.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.metadata.DisplayPNGCharacteristicsDescriptor;
import com.google.gson.GsonBuilder;

public class AuthenticatorInfo implements UAFObject {

	private Version[] asmVersions;
	private String aaid;
	private String description;
	private String title;
	private DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics;
	/**
	 * Short and Integer wrappers are used so a value missing from the JSON stays null and is not
	 * confused with zero.
	 */
	private Short[] attestationTypes;
	private Short authenticatorIndex;
	private String[] keyID;
	private String assertionScheme;
	private Short authenticationAlgorithm;
	private Integer userVerification;
	private Short keyProtection;
	private Short matcherProtection;
	private String icon;
	private Integer attachmentHint;
	private String[] supportedExtensionIDs;
	/**
	 * Gson uses the field name as the JSON key, so this appears as "isUserEnrolled", not
	 * "userEnrolled". Like the other primitive booleans, it reads as false when the key is absent.
	 */
	private boolean isUserEnrolled;
	private Short tcDisplay;
	private boolean hasSettings;
	private boolean isSecondFactorOnly;
	private boolean isRoamingAuthenticator;
	private String tcDisplayContentType;

	public Short getAuthenticatorIndex() {
		return authenticatorIndex;
	}
	public String[] getKeyID() {
		return keyID;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setAaid(String aaid) {
		this.aaid = aaid;
	}
	public String getAssertionScheme() {
		return assertionScheme;
	}
	/**
	 * Returns the hasSettings flag under a name without the get or is prefix.
	 */
	public boolean hasSettings() {
		return hasSettings;
	}
	public Version[] getAsmVersions() {
		return asmVersions;
	}
	public void setAuthenticatorIndex(Short authenticatorIndex) {
		this.authenticatorIndex = authenticatorIndex;
	}
	public void setKeyID(String[] keyID) {
		this.keyID = keyID;
	}
	public String getIcon() {
		return icon;
	}
	public String getDescription() {
		return description;
	}
	public void setAssertionScheme(String assertionScheme) {
		this.assertionScheme = assertionScheme;
	}
	public Short getAuthenticationAlgorithm() {
		return authenticationAlgorithm;
	}
	public void setAsmVersions(Version[] asmVersions) {
		this.asmVersions = asmVersions;
	}
	public void setUserEnrolled(boolean isUserEnrolled) {
		this.isUserEnrolled = isUserEnrolled;
	}
	public Integer getUserVerification() {
		return userVerification;
	}
	public Short getMatcherProtection() {
		return matcherProtection;
	}
	public void setKeyProtection(Short keyProtection) {
		this.keyProtection = keyProtection;
	}
	public boolean isUserEnrolled() {
		return isUserEnrolled;
	}
	public String getAaid() {
		return aaid;
	}
	public void setMatcherProtection(Short matcherProtection) {
		this.matcherProtection = matcherProtection;
	}
	public void setTcDisplay(Short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}
	public void setSecondFactorOnly(boolean isSecondFactorOnly) {
		this.isSecondFactorOnly = isSecondFactorOnly;
	}
	public void setHasSettings(boolean hasSettings) {
		this.hasSettings = hasSettings;
	}
	public boolean isRoamingAuthenticator() {
		return isRoamingAuthenticator;
	}
	public void setAttachmentHint(Integer attachmentHint) {
		this.attachmentHint = attachmentHint;
	}
	public String getTcDisplayContentType() {
		return tcDisplayContentType;
	}
	public void setAuthenticationAlgorithm(Short authenticationAlgorithm) {
		this.authenticationAlgorithm = authenticationAlgorithm;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public boolean isSecondFactorOnly() {
		return isSecondFactorOnly;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public Short[] getAttestationTypes() {
		return attestationTypes;
	}
	public void setRoamingAuthenticator(boolean isRoamingAuthenticator) {
		this.isRoamingAuthenticator = isRoamingAuthenticator;
	}
	public void setAttestationTypes(Short[] attestationTypes) {
		this.attestationTypes = attestationTypes;
	}
	public Short getTcDisplay() {
		return tcDisplay;
	}
	public void setUserVerification(Integer userVerification) {
		this.userVerification = userVerification;
	}
	public void setTcDisplayContentType(String tcDisplayContentType) {
		this.tcDisplayContentType = tcDisplayContentType;
	}

	public Short getKeyProtection() {
		return keyProtection;
	}
	public String getTitle() {
		return title;
	}
	public Integer getAttachmentHint() {
		return attachmentHint;
	}
	public String[] getSupportedExtensionIDs() {
		return supportedExtensionIDs;
	}
	public void setSupportedExtensionIDs(String[] supportedExtensionIDs) {
		this.supportedExtensionIDs = supportedExtensionIDs;
	}
	public DisplayPNGCharacteristicsDescriptor[] getTcDisplayPNGCharacteristics() {
		return tcDisplayPNGCharacteristics;
	}
	public void setTcDisplayPNGCharacteristics(DisplayPNGCharacteristicsDescriptor[] tcDisplayPNGCharacteristics) {
		this.tcDisplayPNGCharacteristics = tcDisplayPNGCharacteristics;
	}


	/**
	 * Has an empty body, so it never throws and accepts any field values.
	 */
	@Override
	public void validate() {
	}

	@Override
	public String toJson10() {
		// Builds a new pretty-printing Gson on each call instead of using GsonProvider, so the
		// output is indented and spread over several lines.
		return new GsonBuilder().setPrettyPrinting().create().toJson(this);
	}

	@Override
	public void fromJson10(String j) {
		// Every field is overwritten from the parsed copy, so a key absent from the JSON resets
		// that field to null or false instead of keeping its old value.
		AuthenticatorInfo resp = new GsonBuilder().setPrettyPrinting().create().fromJson(j, this.getClass());
		this.setAuthenticatorIndex(resp.getAuthenticatorIndex());
		this.setKeyID(resp.getKeyID());
		this.setAsmVersions(resp.getAsmVersions());
		this.setUserEnrolled(resp.isUserEnrolled());
		this.setHasSettings(resp.hasSettings());
		this.setAaid(resp.getAaid());
		this.setAssertionScheme(resp.getAssertionScheme());
		this.setAuthenticationAlgorithm(resp.getAuthenticationAlgorithm());
		this.setAttestationTypes(resp.getAttestationTypes());
		this.setUserVerification(resp.getUserVerification());
		this.setKeyProtection(resp.getKeyProtection());
		this.setMatcherProtection(resp.getMatcherProtection());
		this.setAttachmentHint(resp.getAttachmentHint());
		this.setSecondFactorOnly(resp.isSecondFactorOnly());
		this.setRoamingAuthenticator(resp.isRoamingAuthenticator());
		this.setSupportedExtensionIDs(resp.getSupportedExtensionIDs());
		this.setTcDisplay(resp.getTcDisplay());
		this.setTcDisplayContentType(resp.getTcDisplayContentType());
		this.setTcDisplayPNGCharacteristics(resp.getTcDisplayPNGCharacteristics());
		this.setTitle(resp.getTitle());
		this.setDescription(resp.getDescription());
		this.setIcon(resp.getIcon());
	}

}
