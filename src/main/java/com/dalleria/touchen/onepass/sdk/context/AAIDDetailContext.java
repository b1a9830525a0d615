/*
 * Serializes a list of AAID strings to JSON text with org.json. The result is one top-level entry
 * plus an array holding a single-key object per AAID, with keys taken from
 * SendUAFResponse.xorDecode and CipherHelper.lookup.
 */
package com.dalleria.touchen.onepass.sdk.context;

import com.priretec.fido.uaf.application.SendUAFResponse;
import com.dalleria.touchen.onepass.sdk.tokenmanager.CipherHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AAIDDetailContext implements ContextJsonable {
	private String[] AAIDList;
	private String commandID;

	public String[] getAAIDList() {
		return AAIDList;
	}

	public String getCommandID() {
		return commandID;
	}

	public void setAAIDList(String[] aAIDList) {
		AAIDList = aAIDList;
	}

	public void setCommandID(String commandID) {
		this.commandID = commandID;
	}

	public String toJSON() {
		JSONObject obj = new JSONObject();
		try {
			obj.put(SendUAFResponse.xorDecode(""), CipherHelper.lookup(""));
			JSONArray AAIDArray = new JSONArray();
			// AAIDList must be set before this runs. Element i becomes the object at array index
			// i, so {"x","y"} gives a two-element array in that order, and an empty list gives an
			// empty array.
			for (int i = 0; i < AAIDList.length; i++) {
				JSONObject arrObj = new JSONObject();
				arrObj.put(SendUAFResponse.xorDecode(""), AAIDList[i]);
				AAIDArray.put(i, arrObj);
			}
			obj.put(CipherHelper.lookup(""), AAIDArray);

			return obj.toString();

		} catch (JSONException e) {
			// A JSONException from any put is not thrown on; it becomes an empty string.
			return "";
		}
	}
}
