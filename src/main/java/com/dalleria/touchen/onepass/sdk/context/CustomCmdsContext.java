/*
 * Collects caller-defined command objects into a Gson array, converting each to a tree when it is
 * added. The container is serialized either as JSON or as Base64URL text of that JSON.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.util.Base64URLHelper;
import com.google.gson.JsonArray;
import com.dalleria.touchen.onepass.sdk.common.GsonProvider;

/**
 * 업무에서 추가로 정의할 커맨드를 담는 Context 입니다.
 */
public class CustomCmdsContext implements ContextJsonable
{
	private JsonArray customCmds = null;
	
	public CustomCmdsContext(){
		
		// Starting with an empty array lets addCommand append without a null check.
		this.customCmds = new JsonArray();
	}
	
	/**
	 * CustomCmdsContext에 새로운 Command를 추가합니다.
	 * @param newCommand 업무에서 추가로 정의할 Command
	 */
	public void addCommand(Object newCommand)
	{
		// Null commands are skipped, so this method never adds a JSON null element.
		if(newCommand != null){
			customCmds.add(GsonProvider.gson.toJsonTree(newCommand));
		}
	}
	
	public JsonArray getCustomCmds() {
		return customCmds;
	}

	public void setCustomCmds(JsonArray customCmds) {
		this.customCmds = customCmds;
	}

	public String toJSON()
	{
		return GsonProvider.gson.toJson(this);
	}
	
	public String toJSONB64() {
		// String.getBytes() with no argument encodes with the platform default charset before the
		// Base64URL step.
		return Base64URLHelper.encodeToString(this.toJSON().getBytes());
	}
}
