/*
 * Bundles two contexts that travel as JSON strings inside one outer JSON object. loadFromJson
 * parses the outer object, then turns each inner string into an RpContext or FidoContext. toJson
 * goes the other way, writing the objects back into the string fields before serializing this
 * object, so edits made through getRpc or getFidoc reach the output only through toJson.
 */
package com.priretec.fido.uaf.application;

import com.priretec.fido.uaf.processor.RegReq;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

public class UAFContext {

	private String fidoContext;
	private String rpContext;
	/**
	 * These are transient, so the Gson parse in loadFromJson skips them. They start as new objects
	 * from the constructor and are replaced only when an inner parse succeeds.
	 */
	private transient RpContext rpc = null;
	private transient FidoContext fidoc = null;

	public UAFContext() {
		rpc =  new RpContext();
		fidoc = new FidoContext();
	}

	public String getFidoContext() {
		return fidoContext;
	}

	public String getRpContext() {
		return rpContext;
	}
	
	public void loadFromJson(String uafContext) throws Exception {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		UAFContext uc = null;
		try {
			uc = gson.fromJson(uafContext, UAFContext.class);
		} catch (JsonSyntaxException e) {
			throw new Exception(RegReq.decode(""));
		}
		// A failed inner parse is only printed, and the previous object stays. This instance's
		// string fields are not updated here.
		if(uc.getRpContext()!=null){
			try {
				rpc = RpContext.fromJSON(uc.getRpContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if(uc.getFidoContext()!=null){
			try {
				fidoc = FidoContext.fromJSON(uc.getFidoContext());
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	public String toJson(){
		// An empty or null object leaves the previous string in place, and that string may still
		// be null.
		if(rpc!=null && !rpc.isEmpty()){
			rpContext = rpc.toJSON();
		}
		if(fidoc!=null && !fidoc.isEmpty()){
			fidoContext = fidoc.toJSON();
		}
		return GsonProvider.gson.toJson(this);
	}

	public RpContext getRpc() {
		return rpc;
	}

	public void setRpc(RpContext rpc) {
		this.rpc = rpc;
	}

	public FidoContext getFidoc() {
		return fidoc;
	}

	public void setFidoc(FidoContext fidoc) {
		this.fidoc = fidoc;
	}

}
