/*
 * Deserializes a JSON string directly into a DormantAccount using a default Gson, mapping fields
 * by name.
 */
package com.renrito.network.parse;

import com.google.gson.GsonBuilder;
import com.renrito.network.api.data.DormantAccount;

public class ParseDormantAccount {
	public static DormantAccount doParse(String string)
	{
		return new GsonBuilder().create().fromJson(string, DormantAccount.class);
	}

}
