/*
 * Parses a recommended-deal response into a CommendList, appending its deals only when the status
 * fields report success.
 */
package com.renrito.network.parse;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Deal;
import com.renrito.network.api.data.commend.CommendList;
import com.renrito.network.common.utils.GsonUtils;

import java.util.ArrayList;

public class ParseCommendList 
{

	/**
	 * @brief 추천딜 목록 api 리턴 (json to object)
	 */
	public static boolean doParseJson(com.google.gson.JsonObject jsonObject, CommendList commendList)
	{
		boolean bSuccess = false;
		
		if (null != commendList && GsonUtils.isValidJson(jsonObject))
		{
			boolean bResult = false;
			
			// A missing result defaults to 0, which never counts as success.
			commendList.setCode(GsonUtils.getAsInt(jsonObject, "result", 0));
			commendList.setMessage(GsonUtils.getAsString(jsonObject, "msg", ""));
			
			// Success needs result 1 and msg equal to "success" ignoring case. For example, result
			// 1 with "SUCCESS" passes, while result 1 with "ok" returns false and leaves the deals
			// untouched.
			if (commendList.getCode() == 1)
			{
				if (commendList.getMessage().toLowerCase().equals("success"))
					bResult = true;
			}
			
			if (bResult)
			{
				bSuccess = true;
				JsonArray array = GsonUtils.getJsonArray(jsonObject, "recommend");
				// The deal list is appended to, not cleared, so repeated calls on one CommendList
				// add to it, and a missing recommend array still returns true.
				doParseCommend(array, commendList.getDeals());
			}
		}
		
		return bSuccess;
	}
	

	/**
	 * @brief 추천딜 리스트 생성
	 */
	private static void doParseCommend(JsonArray array, ArrayList<Deal> list)
	{
		if (GsonUtils.isValidJson(array))
		{
			int nLength = array.size();
			for (int i = 0; i < nLength; i++)
			{
				// Each element is cast to JsonObject before the validity check; only elements that
				// pass are parsed and appended.
				if (GsonUtils.isValidJson((JsonObject) array.get(i)))
					list.add(ParseDeal.doParseJsonOld(array.get(i).getAsJsonObject()));
			}
		}
	}
}
