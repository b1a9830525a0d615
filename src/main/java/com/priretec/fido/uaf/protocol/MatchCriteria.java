/*
 * Holds the criteria a server sets for choosing authenticators, such as AAIDs, vendor IDs, key
 * IDs, bit masks, and algorithm and scheme lists, and answers whether an authenticator's values
 * fit them. The add methods create each list on first use, and fromJson10 replaces every field at
 * once from JSON. Apart from the attestation-type checks, the match methods read fields without
 * null checks, so each should be called only when the field it reads has been set.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;

public class MatchCriteria implements UAFObject {

	/**
	 * [Comment]RP 서버가 요청한 AAID 집합<br>
	 */
	private ArrayList<String> aaid;	

	/**
	 * [Comment]RP 서버가 요청한 KeyID 집합<br>
	 */
	private ArrayList<String> keyIDs;

	/**
	 * [Comment] 요청된 Assertion scheme 집합
	 */
	private ArrayList<String> assertionSchemes;

	/** [Comment] AttestationType값의 배열 */
	private ArrayList<Short> attestationTypes;

	/**
	 * [Comment] 요구되는 최소 인증기 버전
	 */
	private Short authenticatorVersion;

	/**
	 * [Comment] 인증 알고리즘 집합
	 */
	private ArrayList<Short> authenticationAlgorithms;

	/**
	 * [Comment] attachmentHint 비트 마스크
	 */
	private Long attachmentHint;

	/**
	 * [Comment] tcDisplay 비트 마스크
	 */
	private Short tcDisplay;

	/**
	 * [Comment] keyProtection 비트 마스크
	 */
	private Short keyProtection;

	/**
	 * [Comment] matcherProtection 비트 마스크
	 */
	private Short matcherProtection;

	/** 
	 * [Comment] userVerification 비트 마스크
	 */
	private Long userVerification;  
	
	/** 
	 * [Comment] Extensions
	 */
	private Extension[] exts;

	/**
	 * Constructors
	 */
	public MatchCriteria() {
	}

	/**
	 * Methods
	 */
	public boolean matchesAttachmentHint(long resp) {
		// Any shared bit counts: with attachmentHint 0x3 and resp 0x2 the AND is 2, so the result
		// is true; the long result is narrowed to int before the test.
		int result = (int) (resp & attachmentHint);
		if(result != 0) {
			return true;
		}
		return false;
	}
	public boolean containsAaid(String aaid){
		for(int i = 0; i<this.aaid.size(); i++){
			if(this.aaid.get(i).equals(aaid)){
				return true;
			}
		}
		return false;
	}

	public ArrayList<String> getAssertionSchemes() {
		return this.assertionSchemes;
	}
	
	/** [Comment] KeyID */
	public ArrayList<String> getKeyIDs() {		
		return keyIDs;
	}

	public boolean matchesKeyProtection(long resp) {	
		// Same any-shared-bit rule as attachmentHint; for example, keyProtection 0x5 with resp 0x4
		// gives 4, so the result is true.
		int result =  (int) (resp & keyProtection);
		if(result != 0) {
			return true;
		}
		return false;
	}

	/**
	 * containsAaid iterates aaid without a null check, so this is the guard for it.
	 */
	public boolean hasAaid() {		
		return (aaid != null); 
	}
	public boolean matchesAttestationType(short t) {
		Short[] attestationTypes = getAttestationTypesArray();		
		// With no attestation types set nothing matches, so matchesAttestationTypes also returns
		// false.
		if(attestationTypes == null) {
			return false; 
		}
		
		for(int i = 0; i<attestationTypes.length; i++){
			// Only an exact AND result of 15879 or 15880 counts, so a stored type and t must share
			// all the bits of one of those values and no other bits. For a stored 15879 and t of
			// 15879 the result is 15879, so the method returns true.
			int attType = (int) (long) (attestationTypes[i] & t);
			if (attType == 15879 ||
				attType == 15880) {
				return true;
			}
		}
		return false;
	}
	public boolean matchesTcDisplay(short t) {
		// Any shared bit between t and tcDisplay matches; tcDisplay must be set because it is
		// unboxed.
		int result = (int) (long) (t & tcDisplay);
		if(result != 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * The first four characters of resp are compared with the prefixes that addVendorID stores;
	 * for example, resp ABCD1234 checks whether ABCD was added.
	 */
	public boolean matchesVendorID(String resp){
		String vendorId = resp.substring(0, 4);
		return vendorID.contains(vendorId);
	}
	
	public boolean matchesUserVerification(long resp){
		// Exact match, or, when neither value has the 0x400 flag set, any shared bit matches.
		if(this.userVerification==resp) {
			return true;
		} else if ((resp & 0x400L) == 0L
				&&(this.userVerification & 0x400L) == 0L){
			return ((resp & this.userVerification) != 0L);
		} else {
			return false;
		}
	}
	
	public boolean containsAssertionScheme(String scheme){
		for(int i = 0; i < assertionSchemes.size(); i++){
			if(assertionSchemes.get(i).equals(scheme)){
				return true;
			}
		}
		return false;
	}

	/*
	 * 메소드 설명 : KeyID 집합 중 일치하는 KeyID를 반환하는 기능을 한다.
	 */
	public String[] filterKeyIDs(String[] givenKeyIDs) {
		if(givenKeyIDs == null) {
			return null;
		}
		
		// Results follow the order of the criteria's keyIDs, which must be set. A given ID that
		// appears twice is added twice, and an empty intersection returns null rather than an
		// empty array, as a null input does.
		ArrayList<String> inCommon = new ArrayList<String>();	
		for(int i = 0, s = this.keyIDs.size(); i < s; i++){ // for all criteria's keyIDs
			for(int j = 0, t = givenKeyIDs.length; j <t; j++){ // for each given keyID
				if(this.keyIDs.get(i).equals(givenKeyIDs[j])){ // if matches
					inCommon.add(givenKeyIDs[j]); // add to the list
				}
			}
		}
		if(inCommon.size()>0){ 
			String[] result = inCommon.toArray(new String[inCommon.size()]);
			return result;
		}
		return null;
	}

	public ArrayList<String> getAaid() {
		return aaid;
	}

	public void addAaid(String aaid){
		if(this.aaid == null){
			this.aaid = new ArrayList<String>();
		}
		this.aaid.add(aaid);
	}
	
	public void addKeyID(String keyID){
		if(this.keyIDs == null){
			this.keyIDs = new ArrayList<String>();
		}
		this.keyIDs.add(keyID);
	}

	public boolean matchesAuthenticationAlgorithm(short a) {
		for(int i = 0; i < authenticationAlgorithms.size(); i++){
			// Comparing a Short with a short unboxes to a numeric comparison, so equal values
			// match even when they are different Short objects.
			if(authenticationAlgorithms.get(i) == a) {
				return true;
			}
		}
		return false;
	}

	public String[] getAaidArray(){
		if(aaid != null){
			return aaid.toArray(new String[this.aaid.size()]);
		}
		return null;
	}
	
	public Short getTcDisplay() {		
		return tcDisplay;
	}
	
	public String[] getVendorIDArray() {		
		return this.vendorID.toArray(new String[this.vendorID.size()]);
	}

	public String[] getAssertionSchemesArray() {		
		if(this.assertionSchemes != null){
			return this.assertionSchemes.toArray(new String[this.assertionSchemes.size()]);
		}
		return null;
	}

	private ArrayList<String> vendorID;

	public void addVendorID(String vendorID) {
		if(this.vendorID == null){			
			this.vendorID = new ArrayList<String>();
		}
		// Only the first four characters are stored, so vendorID must be at least four characters
		// long; two inputs sharing a prefix add the same entry twice.
		String realVendorID = vendorID.substring(0, 4);
		this.vendorID.add(realVendorID);
	}

	public void addKeyIDs(String[] keyIDs){
		if(keyIDs == null) {
			return;
		}
		// The list is created only for a non-empty array, so an empty array leaves keyIDs null.
		if(this.keyIDs == null && keyIDs.length > 0){
			this.keyIDs = new ArrayList<String>();
		}
		for(int i = 0; i < keyIDs.length; i++){
			this.keyIDs.add(keyIDs[i]);
		}
	}

	public boolean matchesMatcherProtection(long resp) {
		int result = (int) (resp & matcherProtection);
		// Unlike the other masks, only an AND result of exactly 1, 2 or 4 counts:
		// matcherProtection 6 with resp 2 gives 2, which is true, but with resp 6 it gives 6,
		// which is false.
		if(result == 1 ||
				result == 2 ||
				result == 4)
		{
			return true;
		} else {
			return false;
		}
	}

	public boolean matchesAttestationTypes(Short[] typeArray) {
		for(int i = 0; i < typeArray.length; i++){
			if(matchesAttestationType(typeArray[i])){
				return true;
			}
		}
		return false;
	}

	public void setAuthenticatorVersion(short version) {
		this.authenticatorVersion = version;
	}
	
	public boolean supportsVersion(short supportedVersion) {
		// A criteria version at or below what the authenticator supports passes; for example,
		// required 1 with supported 2 is true. authenticatorVersion must be set because it is
		// unboxed.
		if(authenticatorVersion <= supportedVersion) {
			return true;	
		} else {
			return false;
		}
	}

	public Long getAttachmentHint() {
		return attachmentHint;
	}

	public Short getMatcherProtection() {
		return matcherProtection;
	}

	public void addAaids(String[] aaids){
		if(this.aaid == null){
			this.aaid = new ArrayList<String>();
		}
		for(int i = 0; i<aaids.length; i++){
			this.aaid.add(aaids[i]);
		}
	}

	public void setAttachmentHint(long attachmentHint) {
		this.attachmentHint = attachmentHint;
	}

	public ArrayList<Short> getAuthenticationAlgorithms() {
		return authenticationAlgorithms;
	}
	
	public void setTcDisplay(short tcDisplay) {
		this.tcDisplay = tcDisplay;
	}

	public void setKeyProtection(short keyProtection) {
		this.keyProtection = keyProtection;
	}

	public Short[] getAuthenticationAlgorithmsArray() {
		if(authenticationAlgorithms != null){
			return this.authenticationAlgorithms.toArray(new Short[this.authenticationAlgorithms.size()]);
		}
		return null;
	}

	public ArrayList<String> getVendorID() {
		return vendorID;
	}
	
	public void addAuthenticationAlgorithms(Short[] algsArray) {
		if(this.authenticationAlgorithms == null){
			this.authenticationAlgorithms = new ArrayList<Short>();
		}
		for(int i = 0; i<algsArray.length;i++){
			this.authenticationAlgorithms.add(algsArray[i]);
		}
	}

	public void setExts(Extension[] exts) {
		this.exts = exts;
	}

	public Short getKeyProtection() {
		return keyProtection;
	}

	public Extension[] getExts() {
		return exts;
	}

	public String[] getKeyIDsArray() {
		if(keyIDs != null){
			return keyIDs.toArray(new String[keyIDs.size()]);
		}
		return null;
	}

	public void addAssertionSchemes(String[] schemeArray) {
		if(this.assertionSchemes == null){
			this.assertionSchemes = new ArrayList<String>();
		}
		for(int i = 0; i<schemeArray.length;i++){
			this.assertionSchemes.add(schemeArray[i]);
		}
	}

	public Long getUserVerification(){
		return userVerification;
	}
	
	public void setUserVerification(long r) {
		this.userVerification = r;
	}

	public void setMatcherProtection(short matcherProtection) {
		this.matcherProtection = matcherProtection;
	}
	public ArrayList<Short> getAttestationTypes() {
		return attestationTypes;
	}
	public Short[] getAttestationTypesArray() {
		if(attestationTypes != null){
			return this.attestationTypes.toArray(new Short[this.attestationTypes.size()]);
		}
		return null;
	}
	
	public Short getAuthenticatorVersion() {
		return authenticatorVersion;
	}

	public void addAttestationTypes(Short[] attACPArray) {
		if(this.attestationTypes == null){
			this.attestationTypes = new ArrayList<Short>();
		}
		for(int i = 0; i<attACPArray.length;i++){
			this.attestationTypes.add(attACPArray[i]);
		}	
	}	
	@Override
	public String toJson10() {
		return GsonProvider.gson.toJson(this);
	}

	@Override
	public void fromJson10(String json) throws InvalidException {
		MatchCriteria mc;
		try {
			// A malformed JSON string surfaces as InvalidException with code -13 rather than as a
			// Gson exception.
			mc = GsonProvider.gson.fromJson(json, MatchCriteria.class);
		} catch (JsonSyntaxException e) {
			throw new InvalidException(-13);
		}		
		// Every field, vendorID included, is replaced, so any field missing from the JSON becomes
		// null.
		aaid = mc.getAaid();
		vendorID = mc.getVendorID();
		keyIDs = mc.getKeyIDs();
		userVerification = mc.getUserVerification();
		keyProtection = mc.getKeyProtection();
		matcherProtection = mc.getMatcherProtection();
		attachmentHint = mc.getAttachmentHint();
		tcDisplay = mc.getTcDisplay();
		authenticationAlgorithms = mc.getAuthenticationAlgorithms();
		assertionSchemes = mc.getAssertionSchemes();
		attestationTypes = mc.getAttestationTypes();
		authenticatorVersion = mc.getAuthenticatorVersion();	
		exts = mc.getExts();
	}

	@Override
	public void validate() {
	}	
}
