/*
 * Holds the op, appID, protocol version, serverData and extensions shared by UAF messages, and
 * checks them before use. The constructor supplies a Version so that validate finds one unless it
 * is later replaced, and addExt grows the extension array one entry at a time.
 */
package com.priretec.fido.uaf.protocol;

import com.priretec.fido.uaf.exception.InvalidException;
import com.priretec.fido.uaf.util.ObjectCheck;
import com.priretec.fido.uaf.util.UAFArray;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/** 
 * OperationHeader
 * 
 * Operation type, AppID, Version, 서버 데이터 및 확장을 담는 헤더
 */
public class OperationHeader implements UAFObject {

	/* fields */
	/** 
	 * [Comment] Operation type: 등록=Reg, 검증=Auth, deregistration=Dereg 
	 */
	private String op;
	/** 
	 * [Comment] 앱의 식별자를 저장한다.
	 */
	private String appID; 
	/** upv 
	 * [Comment] 프로토콜 버전
	 */
	private Version upv;
	/** 
	 * [Comment] 서버 데이터
	 */
	private String serverData;
	/** [Comment] 확장 목록 */
	private Extension[] exts;

	/* helpers */
	private final int appIDSize = 512;
	private final int serverDataSize = 1536; // 1.5k
	
	/* methods */
	public OperationHeader() {
		upv  = new Version();
	}
	
	public String getOp(){
		return op;
	}
	public void setAppID(String appID){
		this.appID = appID;
	}
	public String getServerData(){
		return serverData;
	}
	public Extension[] getExts(){
		return exts;
	}

	public void setOp(String op){
		this.op = op;
	}
	public String getAppID(){
		return appID;
	}
	public void setServerData(String serverData){
		this.serverData = serverData;
	}
	public void setExts(Extension[] exts){
		this.exts = exts;
	}
	
	public void addExt(Extension extObj){
		// The first extension creates a one-slot array; later ones go through UAFArray.append,
		// whose result replaces the array.
		if(exts == null){
			exts = new Extension[1];
			this.exts[0] = extObj;			
		}
		else{
			exts = (Extension[])(UAFArray.append(extObj, exts));
		}
	}

	@Override
	public String toJson10() {
		return GsonProvider.gson.toJson(this);
	}

	@Override
	public void fromJson10(String json) {
		// Only upv, op, appID and serverData are copied; exts keeps whatever this instance already
		// held, and JSON without upv leaves upv null.
		OperationHeader obj = GsonProvider.gson.fromJson(json, this.getClass());
		upv = obj.getUpv();
		op = obj.getOp();
		appID = obj.getAppID();
		serverData = obj.getServerData();
	}

	public Version getUpv() {
		return upv;
	}

	public void setUpv(Version upv) {
		this.upv = upv;
	}

	@Override
	public void validate() throws InvalidException {
		ObjectCheck objCheck = new ObjectCheck(this.getClass().getName());
		objCheck.setObj(upv);
		objCheck.validateNotNull();
		// After the null check, the version is checked by its own validate; op must then be
		// non-null and non-empty.
		upv.validate();
		objCheck.setObj(op);
		objCheck.validateNotNull();
		objCheck.validateNotEmpty(); 
		/* appID */			
		objCheck.setObj(appID);
		// appID up to 512 characters and serverData up to 1536 characters are checked only when
		// present; exts is not checked.
		if(appID != null){ // optional
			objCheck.validateMaxLength(appIDSize);
		}
		objCheck.setObj(serverData);
		if(serverData != null) { // optional
			objCheck.validateMaxLength(serverDataSize);
		}
	}
}
