/*
 * Keeps a process-wide list of ASM entries, fills it from activity results, and answers lookups
 * over the authenticators and app registrations those entries report. initialize or
 * initializeWithActivity must run first: until then, and again after reset, the list is null and
 * every lookup throws NullPointerException. addASM places each parsed entry at the offset of its
 * request code from ASMGetInfoReqCode. The appID lookups also write matching key IDs into the
 * stored AuthenticatorInfo objects. reset releases every entry and clears all shared counters.
 */
package com.priretec.fido.client.asm.process;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.priretec.fido.client.asm.protocol.AppRegistration;
import com.priretec.fido.uaf.application.StatusCode;
import com.priretec.fido.uaf.exception.UAFException;
import com.priretec.fido.uaf.protocol.AuthenticatorInfo;
import com.priretec.fido.uaf.protocol.TrustedFacets;
import com.dalleria.common.logger.OnePassLogger;

import java.util.Iterator;
import java.util.Vector;

/**
 * An ASM Manager class.
 */
public class ASMManager {
	/**
	 * Null until one of the initialize methods runs, and null again after reset; the index of each
	 * entry comes from addASM.
	 */
	private static Vector<ASM> asmlist = null;
	
	public static final int ASMRegisterReqCode = 16384;
	public static final int ASMAuthenticateReqCode = 8192;
	public static final int ASMGetRegistrationReqCode = 32768;
	public static final int ASMDeRegisterReqCode = 4096;
	/**
	 * addASM subtracts this value from its request code to get the list index, so that code must
	 * lie between this value and this value plus the current list size.
	 */
	public static final int ASMGetInfoReqCode = 134217728;
	public static final int ASMListActivityReqCode = 2056;
	public static final int ASMOpenSettingReqCode = 4112;
	
	/**
	 * The limit checks count a limit as reached when the current count is at least the available
	 * count, so with both counters at zero, as after reset, both checks return true.
	 */
	public static int availableAppRegisterCount = 0;
	public static int availableASMCount = 0;

	static int authenticatorCount = 0;
	
	static int currentAppRegisterCount = 0;
	static int currentASMCount = 0;
	
	private static final String CLASS_NAME = "ASMManager";
	
	public static boolean isAppRegisterLimitReached() {
		return (currentAppRegisterCount >= availableAppRegisterCount);
	}
	
	public static boolean isASMListEmpty(){
		return (asmlist.size() == 0);
	}
	
	/**
	 * Scans in list order and returns the first entry whose matches accepts the AAID, so an
	 * earlier entry wins over a later one; returns null when none matches or the list is empty.
	 */
	public static ASM findASM(AuthenticatorInfo authenticatorInfo){
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		ASM asm = null;
		Iterator<ASM> iter= asmlist.iterator();
		while(iter.hasNext()){
			ASM tmp = (ASM)iter.next();
			String aaId = authenticatorInfo.getAaid();
			if(tmp.matches(aaId)){
				asm = tmp;
				return asm;
			}
		}
		OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		return null;
	}
	
	/**
	 * Makes two passes over the same data: the first counts matching registrations to size the
	 * array, the second fills it in the same order. Each matching registration adds one element,
	 * so one AuthenticatorInfo can appear twice, and setKeyID on that shared object leaves the key
	 * IDs of the last match. For example, registrations [appA, appB] under authenticator 0 and
	 * [appA] under authenticator 1 give a two-element array for appA. It returns null, not an
	 * empty array, when nothing matches.
	 */
	public static AuthenticatorInfo[] getAuthenticatorInfosForAppID(String appId){
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor("")+appId);
		AuthenticatorInfo[] authenticatorInfos = null;
		Iterator<ASM> iter1 = asmlist.iterator();
		int authCnt = 0;
		// First pass counts the registrations matching the app ID
		while(iter1.hasNext()){
			ASM asm = (ASM)iter1.next();
			if(asm == null)	continue;
			Vector<AuthenticatorInfo> authenticatorInfoVector = asm.getAuthenticatorInfos();
			for(int j = 0; j < authenticatorInfoVector.size(); j++){
				if(asm.getAppRegistrations(j) != null){
					for(AppRegistration appReg : asm.getAppRegistrations(j)){
						if(appReg.getAppID().equals(appId)){
							authCnt++;
						}
					}
				}
			}
		}
		int idx = 0;
		if(authCnt > 0){
			authenticatorInfos = new AuthenticatorInfo[authCnt];
			Iterator<ASM> pendIter = asmlist.iterator();
			while(pendIter.hasNext()){
				ASM pendAsm =  pendIter.next();
				if(pendAsm == null)	continue;
				Vector<AuthenticatorInfo> pendAuthenticatorInfoVector = pendAsm.getAuthenticatorInfos();
				for(int m = 0; m < pendAuthenticatorInfoVector.size(); m++){
					if(pendAsm.getAppRegistrations(m) != null){
						for(AppRegistration pendReg : pendAsm.getAppRegistrations(m)){
							if(pendReg.getAppID().equals(appId)){
								String[] pendKeys = pendReg.getKeyIDs();
								// This changes the AuthenticatorInfo held by the ASM, so the key
								// IDs stay on it after this method returns.
								pendAuthenticatorInfoVector.get(m).setKeyID(pendKeys);
								authenticatorInfos[idx] = pendAuthenticatorInfoVector.get(m);
								idx++;
							}
						}
					}
				}
			}
		}
		
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		return authenticatorInfos;
	}
	
	/**
	 * Finds an ASM instance matching the specified identifier.
	 * 
	 * @param appId
	 *            identifier to match.
	 * @return ASM
	 *            returns an ASM instance, or null.           
	 */
	public static ASM findASMByAppID(String appId){
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		ASM asm = null;
		Iterator<ASM> iter = asmlist.iterator();

		while(iter.hasNext()){			
			ASM tmp = (ASM)iter.next();
			// Uses the same matches predicate that findASM applies to an AAID, here given the app
			// ID.
			if(tmp.matches(appId)){
				asm = tmp;
				OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
				return asm;
			}
		}

		OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		return null;
	}
	
	public static boolean isASMLimitReached(){
		return (currentASMCount >= availableASMCount);
	}
	
	/**
	 * Returns the ASM list. 
	 * 
	 * @return Vector
	 * 			returns vector content of ASM objects.
	 */
	public static Vector<ASM> getASMList(){
		// Returns the live list, not a copy, so a caller's changes affect the manager; the result
		// is null before initialization.
		return asmlist;
	}

	public static void initialize(Context context) throws UAFException{
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		// The list is created only if absent, so calling initialize again keeps entries already
		// added.
		if(asmlist == null){
			asmlist = new Vector<ASM>();
		}
		
		ASMRequester.initialize(context);
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
	}

	public static void initializeWithActivity(Activity activity) {
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		if(asmlist == null){
			asmlist = new Vector<ASM>();
		}
		
		ASMRequester.initializeWithActivity(activity);
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
	}

	public static ASM getASM(AuthenticatorInfo authenticatorInfo) {
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		ASM asm = findASM(authenticatorInfo);
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		return asm;
	}

	/**
	 * Example: with an empty list, request code ASMGetInfoReqCode gives index 0; ASMGetInfoReqCode
	 * + 2 with a list of size 1 makes Vector.add throw ArrayIndexOutOfBoundsException. An insert
	 * at an index that is already taken shifts later entries up by one.
	 */
	public static void addASM(int requestCode, Intent data) {
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		OnePassLogger.i(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor("")+requestCode);
		ASM asm = new ASM();
		asm.parseIntent(data);
		// The position in the list is the offset from the GetInfo request code
		asmlist.add(requestCode-ASMGetInfoReqCode, asm);
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
	}

	/**
	 * Flattens every ASM's authenticators in list order. The first loop sizes the array and the
	 * second fills it. Example: entries with 2 and 1 authenticators give an array of length 3; an
	 * empty list gives a zero-length array.
	 */
	public static AuthenticatorInfo[] getAuthenticatorInfos() {
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		int authCnt = 0;
		for(ASM asm : asmlist){
			Vector<AuthenticatorInfo> authenticatorInfoVector = asm.getAuthenticatorInfos();
			authCnt += authenticatorInfoVector.size();
		}
		AuthenticatorInfo[] authenticatorInfos = new AuthenticatorInfo[authCnt];
		int idx = 0;
		for(ASM asm : asmlist){
			Vector<AuthenticatorInfo> authenticatorInfoVector = asm.getAuthenticatorInfos();
			Iterator<AuthenticatorInfo> iterAuthinfo = authenticatorInfoVector.iterator();
			while(iterAuthinfo.hasNext()){
				AuthenticatorInfo authenticatorInfo = iterAuthinfo.next();
				authenticatorInfos[idx] = authenticatorInfo;
				idx++;
			}
		}
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		return authenticatorInfos;
	}

	/**
	 * Does the same matching as getAuthenticatorInfosForAppID in a single pass through a growable
	 * vector. It returns an empty array, not null, when nothing matches, and it also writes key
	 * IDs into the stored AuthenticatorInfo objects.
	 */
	public static AuthenticatorInfo[] getAuthenticatorInfos(String appId) {
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		Vector<AuthenticatorInfo> authenticatorInfoArrayList = new Vector<AuthenticatorInfo>();

		for(ASM asm : asmlist){
			if(asm == null)	continue;
			Vector<AuthenticatorInfo> asmauthenticatorInfoVector = asm.getAuthenticatorInfos();
			for(int j = 0; j < asmauthenticatorInfoVector.size(); j++){
				if(asm.getAppRegistrations(j) != null){
					for(AppRegistration appReg : asm.getAppRegistrations(j)){
						if(appReg.getAppID().equals(appId)){
							String[] appKeys = appReg.getKeyIDs();
							asmauthenticatorInfoVector.get(j).setKeyID(appKeys);
							authenticatorInfoArrayList.add(asmauthenticatorInfoVector.get(j));
						}
					}
				}
			}
		}

		AuthenticatorInfo[] returnI = (AuthenticatorInfo[]) authenticatorInfoArrayList.toArray(new AuthenticatorInfo[authenticatorInfoArrayList.size()]);
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		return returnI;
	}

	/**
	 * Zeroes all counters, releases and drops the list, then resets the requester and the
	 * responder; initialize must run again before the next lookup.
	 */
	public static void reset() {
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
		availableAppRegisterCount = 0;
		availableASMCount = 0;
		authenticatorCount = 0;
		currentAppRegisterCount = 0;
		currentASMCount = 0;
		if(asmlist != null){
			for(ASM asm : asmlist){
				// Each entry is released before the list is cleared, so no entry is dropped
				// without release.
				asm.release();
			}
			asmlist.clear();
			asmlist = null;
		}
		ASMRequester.reset();
		ASMResponder.reset();
		OnePassLogger.d(CLASS_NAME, StatusCode.decode(""), TrustedFacets.decodeXor(""));
	}
}
