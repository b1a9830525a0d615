/*
 * Turns a JSON API response into a DisplayTypeList. It checks the status code, then builds one
 * typed model object for each result_set entry, picked by the entry's display_type number.
 * doParseJson is the entry point: it parses status and page fields, then passes the result_set
 * array to parseDisplayType. parseDisplayType hands each entry to a per-type parser, which fills
 * the shared fields through parseDisplayTypeDefault and then reads its own "data" payload. When an
 * existing list is passed in, items already held can be matched and refreshed in place rather than
 * appended again. parseG3 is a separate path that only pulls the deal list out of display type 4
 * entries.
 */
package com.renrito.network.parse;

import gnb.GnbManager;

import android.accounts.NetworkErrorException;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Deal;
import com.renrito.network.api.data.Status;
import com.renrito.network.api.data.displaytype.DisplayType;
import com.renrito.network.api.data.displaytype.DisplayType1;
import com.renrito.network.api.data.displaytype.DisplayType10;
import com.renrito.network.api.data.displaytype.DisplayType11;
import com.renrito.network.api.data.displaytype.DisplayType11Menu;
import com.renrito.network.api.data.displaytype.DisplayType12;
import com.renrito.network.api.data.displaytype.DisplayType12000;
import com.renrito.network.api.data.displaytype.DisplayType12001;
import com.renrito.network.api.data.displaytype.DisplayType13;
import com.renrito.network.api.data.displaytype.DisplayType13000;
import com.renrito.network.api.data.displaytype.DisplayType13000Menu;
import com.renrito.network.api.data.displaytype.DisplayType14;
import com.renrito.network.api.data.displaytype.DisplayType2;
import com.renrito.network.api.data.displaytype.DisplayType3;
import com.renrito.network.api.data.displaytype.DisplayType4;
import com.renrito.network.api.data.displaytype.DisplayType5;
import com.renrito.network.api.data.displaytype.DisplayType6;
import com.renrito.network.api.data.displaytype.DisplayType7;
import com.renrito.network.api.data.displaytype.DisplayType8;
import com.renrito.network.api.data.displaytype.DisplayType9;
import com.renrito.network.api.data.displaytype.DisplayTypeList;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.ApiErrorCodeException;
import com.renrito.network.exception.ApiMenuExpireException;
import com.renrito.network.exception.GnbNeedUpdateException;

import java.util.ArrayList;

public class ParseDisplayTypeJson {

	public enum CheckExistMode
	{
		NoExist,
		Exist,
		ExistSame
	}
	
	/**
	 * Values of the display_type field in each result_set entry, and the cases parseDisplayType
	 * switches on. 12000, 12001 and 13000 are the three whose duplicate lookup also compares
	 * content_type.
	 */
	public static final int DISPLAY_TYPE_1  = 1;
	public static final int DISPLAY_TYPE_2  = 2;
	public static final int DISPLAY_TYPE_3  = 3;
	public static final int DISPLAY_TYPE_4  = 4;
	public static final int DISPLAY_TYPE_5  = 5;
	public static final int DISPLAY_TYPE_6  = 6;
	public static final int DISPLAY_TYPE_7  = 7;
	public static final int DISPLAY_TYPE_8  = 8;
	public static final int DISPLAY_TYPE_9  = 9;
	public static final int DISPLAY_TYPE_10 = 10;
	public static final int DISPLAY_TYPE_11 = 11;
	public static final int DISPLAY_TYPE_12 = 12;
	public static final int DISPLAY_TYPE_13 = 13;
	public static final int DISPLAY_TYPE_14 = 14;
	public static final int DISPLAY_TYPE_12000 = 12000;
	public static final int DISPLAY_TYPE_12001 = 12001;
	public static final int DISPLAY_TYPE_13000 = 13000;
	
	/**
	 * API 응답 데이터 중 display_type field 값에 따라 세부적으로 POJO 데이터 모델로 변환해 주는 역할.<br>
	 * 예 : {"display_type":"1"} 항목에 대해<br>
	 * display_type 값에 따라 세부적으로 POJO 데이터 모델로 변환해 주는 역할.
	 */
	public static DisplayTypeList doParseJson(JsonObject jsonObject, DisplayTypeList resultDownload) throws
		NetworkErrorException, 
		ApiErrorCodeException,
		ApiMenuExpireException, 
		GnbNeedUpdateException
	{
		// True only when the caller passed no earlier list, meaning this is a fresh request rather
		// than a follow-up into existing results. Only such a request can demand a GNB menu update
		// below.
		boolean isNewDownload = false;
		if(resultDownload == null)
		{
			resultDownload = new DisplayTypeList();
			isNewDownload  = true;
		}
		
		// If the JSON fails isValidJson, no status is read and no exception is thrown. The list is
		// returned as given, or empty if it was just created.
		if(GsonUtils.isValidJson(jsonObject))
		{
			ParseStatus.doParseJson(jsonObject, resultDownload);
			
			// Only code 1 counts as success. -3 and -4 become ApiMenuExpireException, and every
			// other code becomes ApiErrorCodeException.
			switch(resultDownload.getCode())
			{
				case -4: 
				case -3: 
					// 메뉴가 만료된 경우
					throw new ApiMenuExpireException(jsonObject);

				// All three conditions must hold: a fresh download, isgnbmenu equal to 1 (a
				// missing key reads as 0), and GnbManager reporting an update. Because of
				// short-circuiting, GnbManager is consulted only after the first two pass.
				// Throwing here happens before any result_set entry is parsed.
				case  1: 
					// 신규 요청에서 GNB 메뉴 갱신이 필요한 경우
					if(isNewDownload 
						&& 1 == GsonUtils.getAsInt(jsonObject, "isgnbmenu", 0)
						&& GnbManager.INSTANCE.checkUpdateGnb(jsonObject))
						throw new GnbNeedUpdateException();
					
					ParsePageStatus.doParseJson(jsonObject, resultDownload);
					// Passing true makes parseDisplayType match entries against items already in
					// this result set. A follow-up page can then update those items instead of
					// duplicating them. The whole response is also passed so that 12001 entries
					// can read page status from it.
					parseDisplayType(jsonObject.getAsJsonArray("result_set"), resultDownload.getResultSet(), true, jsonObject);
					break;
					
				default        : throw new ApiErrorCodeException();
			}
		}
		
		return resultDownload;
	}
	
	/**
	 * Linear scan that returns the first item with the same display type. When bCompareContentType
	 * is true, the item's content type must also equal contentType. Returns null if nothing
	 * matches. With the flag set, equals is called on the stored item's content type, so that
	 * value must be non-null.
	 */
	public static DisplayType isExistDisplayType(ArrayList<DisplayType> list, int displayType, String contentType, boolean bCompareContentType)
	{
		DisplayType displayTypeTemp = null;
		for(int i=0; i<list.size(); i++)
		{
			displayTypeTemp = list.get(i);
			if(displayTypeTemp.getDisplayType() == displayType && (!bCompareContentType || displayTypeTemp.getContentType().equals(contentType)))
				return displayTypeTemp;
		}
		
		return null;
	}
	
	/**
	 * Converts each object in jsonArray into a DisplayType and appends the new ones to list.
	 * isCompareDisplayType turns on the lookup of an existing match in list. jsonObject is the
	 * enclosing response and is read only for 12001 page status. An invalid array leaves list
	 * unchanged.
	 */
	public static void parseDisplayType(JsonArray jsonArray, ArrayList<DisplayType> list, boolean isCompareDisplayType, JsonObject jsonObject)
	{
		if(GsonUtils.isValidJson(jsonArray))
		{
			DisplayType displayTypeTemp = null;
			JsonObject jsonObjTemp      = null;
			int     displayType         = 0;
			String  contentName			= "";
			String  contentType			= "";
			
			// 이전 데이터와 중복 비교에 사용한다.
			boolean bCompareContentType = false;
			
			// 리스트에 새로 추가해야 하는 객체인지 여부
			boolean isNewDisplayType    = true;
						
			for(int i=0; i<jsonArray.size(); i++)
			{
				// Both flags are reset for every entry, so a match found for the previous entry
				// cannot carry over to this one.
				displayTypeTemp = null;
				isNewDisplayType = true;
				jsonObjTemp     = jsonArray.get(i).getAsJsonObject();
				// A missing display_type reads as -1. Like any number not listed in the switch, it
				// matches no case, so no object is built for that entry.
				displayType		= GsonUtils.getAsInt(    jsonObjTemp, "display_type" , -1);
				contentName    	= GsonUtils.getAsString( jsonObjTemp, "content_name" , "");
				contentType    	= GsonUtils.getAsString( jsonObjTemp, "content_type" , "");
				
				// When merging, content_type is part of the lookup key only for 12000, 12001 and
				// 13000. For example, two 13000 entries with content types "a" and "b" resolve to
				// different stored items, while any type-1 entry resolves to the first stored
				// type-1 item.
				if(isCompareDisplayType) // 이전 데이터와 중복비교를 해야 한다면?...
				{
					// displayType, contentType 비교를 통해서 기존 데이터가 존재하는 DisplayType인지 검사한다.
					bCompareContentType = (displayType == DISPLAY_TYPE_12000 || displayType == DISPLAY_TYPE_12001 || displayType == DISPLAY_TYPE_13000);
					displayTypeTemp     = isExistDisplayType(list, displayType, contentType, bCompareContentType);
				}
				
				// Types 3 to 11 are never re-parsed once present. A match marks the entry as not
				// new, and the cases below skip parsing when displayTypeTemp is set. A later page
				// repeating type 5, for instance, adds nothing and leaves the stored item as it
				// was.
				if(displayTypeTemp != null && displayType >= DISPLAY_TYPE_3 && displayType <= DISPLAY_TYPE_11)
					isNewDisplayType = false;
				
				switch(displayType)
				{
					// For types 1, 2, 12, 14, 12000, 12001 and 13000, reuse also requires an equal
					// content_name. On a match, the stored object is re-parsed in place and not
					// added again. Otherwise a fresh object is built and appended, even if one of
					// the same type is already stored.
					case DISPLAY_TYPE_1 : 
						if(displayTypeTemp != null && displayTypeTemp.getContentName().equals(contentName))
						{
							displayTypeTemp = parseDisplayType1(jsonObjTemp, (DisplayType1)displayTypeTemp);
							isNewDisplayType = false;
						}
						else
							displayTypeTemp = parseDisplayType1(jsonObjTemp, null);
						break;
					case DISPLAY_TYPE_2 : 
						if(displayTypeTemp != null && displayTypeTemp.getContentName().equals(contentName))
						{
							displayTypeTemp = parseDisplayType2(jsonObjTemp, (DisplayType2)displayTypeTemp);
							isNewDisplayType = false;
						}
						else
							displayTypeTemp = parseDisplayType2(jsonObjTemp, null);
						break;
					case DISPLAY_TYPE_3 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType3(jsonObjTemp); break;
					case DISPLAY_TYPE_4 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType4(jsonObjTemp); break;
					case DISPLAY_TYPE_5 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType5(jsonObjTemp); break;
					case DISPLAY_TYPE_6 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType6(jsonObjTemp); break;
					case DISPLAY_TYPE_7 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType7(jsonObjTemp); break;
					case DISPLAY_TYPE_8 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType8(jsonObjTemp); break;
					case DISPLAY_TYPE_9 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType9(jsonObjTemp); break;
					case DISPLAY_TYPE_10 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType10(jsonObjTemp); break;
					case DISPLAY_TYPE_11 : if(displayTypeTemp == null) displayTypeTemp = parseDisplayType11(jsonObjTemp); break;
					case DISPLAY_TYPE_12 : 
						if(displayTypeTemp != null && displayTypeTemp.getContentName().equals(contentName))
						{
							displayTypeTemp = parseDisplayType12(jsonObjTemp, (DisplayType12)displayTypeTemp);
							isNewDisplayType = false;
						}
						else
							displayTypeTemp = parseDisplayType12(jsonObjTemp, null);
						break;
					// Type 13 ignores any lookup result. It always builds a new object holding
					// only the shared fields, and since 13 is outside the 3 to 11 range, every
					// type-13 entry is appended.
					case DISPLAY_TYPE_13 :
						displayTypeTemp = new DisplayType13();
						parseDisplayTypeDefault(jsonObjTemp, displayTypeTemp);
						break;
					case DISPLAY_TYPE_14 : 
						if(displayTypeTemp != null && displayTypeTemp.getContentName().equals(contentName) && isCompareDisplayType)
						{
							displayTypeTemp = parseDisplayType14(jsonObjTemp, (DisplayType14)displayTypeTemp);
							isNewDisplayType = false;
						}
						else
							displayTypeTemp = parseDisplayType14(jsonObjTemp, null);
						break;
					case DISPLAY_TYPE_12000:
						if(displayTypeTemp != null && displayTypeTemp.getContentName().equals(contentName))
						{
							displayTypeTemp = parseDisplayType12000(jsonObjTemp, (DisplayType12000)displayTypeTemp);
							isNewDisplayType = false;
						}
						else
							displayTypeTemp = parseDisplayType12000(jsonObjTemp, null);
						break;
					case DISPLAY_TYPE_12001:
						if(displayTypeTemp != null && displayTypeTemp.getContentName().equals(contentName))
						{
							displayTypeTemp = parseDisplayType12001(jsonObjTemp, (DisplayType12001)displayTypeTemp);
							isNewDisplayType = false;
						}
						else
						{
							displayTypeTemp = parseDisplayType12001(jsonObjTemp, null);
							isNewDisplayType = true;
						}
						
						// Page fields for a 12001 entry come from the enclosing response, not from
						// the entry itself. An ApiErrorCodeException from that parser is
						// swallowed, so a bad page status does not stop the rest of the array from
						// being parsed.
						try {
							ParsePageStatus.doParseJson(jsonObject, ((DisplayType12001)displayTypeTemp).getPageStatus());
						} catch (ApiErrorCodeException e) {
						}
						break;
					case DISPLAY_TYPE_13000:
						if(displayTypeTemp != null && displayTypeTemp.getContentName().equals(contentName))
						{
							displayTypeTemp = parseDisplayType13000(jsonObjTemp, (DisplayType13000)displayTypeTemp);
							isNewDisplayType = false;
						}
						else
							displayTypeTemp = parseDisplayType13000(jsonObjTemp, null);
						break;
				}
				
				// 같은 타입, 같은 컨텐츠 명으로 갱신된 객체라면 추가하지 않는다.
				if(displayTypeTemp != null && !isNewDisplayType)
					continue;
				
				// 신규 DisplayType 이라면 객체 리스트에 추가시킨다.
				if(displayTypeTemp != null)
					list.add(displayTypeTemp);
			}
		}
	}
	
	/**
	 * Copies the three fields every entry carries. A missing name or type becomes "", and a
	 * missing display_type becomes 0. A null target is ignored.
	 */
	public static void parseDisplayTypeDefault(JsonObject jsonObject, DisplayType displayType)
	{
		if(displayType != null)
		{
			displayType.setContentName(   GsonUtils.getAsString( jsonObject, "content_name" , ""));
			displayType.setContentType(   GsonUtils.getAsString( jsonObject, "content_type" , ""));
			displayType.setDisplayType(   GsonUtils.getAsInt(    jsonObject, "display_type" ,  0));
		}
	}
	
	/**
	 * Paging fields used only by type 2; each one defaults to 0 when absent.
	 */
	public static void parseDisplayTypePage(JsonObject jsonObject, DisplayType2 displayType2)
	{
		if(displayType2 != null)
		{
			displayType2.setPage(         GsonUtils.getAsInt(jsonObject, "page"        , 0));
			displayType2.setPerPage(      GsonUtils.getAsInt(jsonObject, "per_page"    , 0));
			displayType2.setTotalCount(   GsonUtils.getAsInt(jsonObject, "total_count" , 0));
			displayType2.setTotalPage(    GsonUtils.getAsInt(jsonObject, "total_page"  , 0));
		}
	}
	
	/**
	 * Reuses the given object, or creates one when null. It refreshes the shared fields, then
	 * hands the "data" array to ParseDeal to fill the object's deal list.
	 */
	public static DisplayType1 parseDisplayType1(JsonObject jsonObject, DisplayType1 displayType1)
	{
		if(displayType1 == null)
			displayType1 = new DisplayType1();
		
		if(displayType1 != null)
		{
			    parseDisplayTypeDefault(jsonObject, displayType1);
			ParseDeal.doParseJsonArray(GsonUtils.getJsonArray( jsonObject, "data" ), displayType1.getDealList());
		}
		
		return displayType1;
	}
	
	/**
	 * Reads a "data" object holding a "description" string array and a "deals" array. Description
	 * strings are added to whatever the object already holds; the list is not cleared first. An
	 * in-place update therefore keeps the earlier lines and appends the new ones.
	 */
	public static DisplayType14 parseDisplayType14(JsonObject jsonObject, DisplayType14 displayType14)
	{
		if(displayType14 == null)	
			displayType14 = new DisplayType14();
		
		parseDisplayTypeDefault(jsonObject, displayType14);
		
		JsonObject jsonObjData    = GsonUtils.getJsonObject(jsonObject, "data");
		if(GsonUtils.isValidJson(jsonObjData))
		{
			JsonArray jsonArrayDes = GsonUtils.getJsonArray(jsonObjData, "description");
			
			if(GsonUtils.isValidJson(jsonArrayDes))
			{
				for(int i = 0; i < jsonArrayDes.size(); i++)
					displayType14.getDescription().add(jsonArrayDes.get(i).getAsString());
			}
			
			ParseDeal.doParseJsonArray(GsonUtils.getJsonArray(jsonObjData, "deals"),	displayType14.getDealList());
		}
		
		return displayType14;
	}
	
	/**
	 * Reads a "data" object with an optional "link", parsed with -1 as its second argument, and a
	 * "deals" array.
	 */
	public static DisplayType10 parseDisplayType10(JsonObject jsonObject)
	{
		DisplayType10 displayType10 = new DisplayType10();
		
		parseDisplayTypeDefault(jsonObject, displayType10);
		
		JsonObject jsonObjData = GsonUtils.getJsonObject(jsonObject, "data");
		
		if(GsonUtils.isValidJson(jsonObjData))
		{
			JsonObject jsonObjLink = GsonUtils.getJsonObject(jsonObjData, "link");
			if(GsonUtils.isValidJson(jsonObjLink))
				displayType10.setLink(ParseLink.doParseJson(jsonObjLink, -1));
		
			ParseDeal.doParseJsonArray(GsonUtils.getJsonArray(jsonObjData, "deals"), displayType10.getDealList());
		}
		
		return displayType10;
	}
	
	/**
	 * Fills the shared fields, the paging fields, the deals from the "data" array and an optional
	 * "sub_data" object parsed as a type 7.
	 */
	public static DisplayType2 parseDisplayType2(JsonObject jsonObject, DisplayType2 displayType2)
	{
		if(displayType2 == null)
			displayType2 = new DisplayType2();
		
		if(displayType2 != null)
		{
					  parseDisplayTypeDefault(jsonObject, displayType2);
					  parseDisplayTypePage(jsonObject, displayType2);
			
			// The timestamp is overwritten only when the response carries a non-empty one. An
			// in-place update without a timestamp therefore keeps the earlier value.
			String timeStamp = GsonUtils.getAsString( jsonObject, "timestamp", "");
			if(timeStamp != null && !timeStamp.equals(""))
				displayType2.setTimeStamp(GsonUtils.getAsString( jsonObject, "timestamp", ""));
					  
			ParseDeal.doParseJsonArray(GsonUtils.getJsonArray( jsonObject, "data"     ), displayType2.getDealList());
			JsonObject subData = GsonUtils.getJsonObject(jsonObject, "sub_data");
			if(GsonUtils.isValidJson(subData))
			{
				displayType2.setSubData(parseDisplayType7(subData));
			}
		}
		
		return displayType2;
	}
	
	/**
	 * The "data" object goes to ParseEventLink without an isValidJson check, whatever that lookup
	 * returned.
	 */
	public static DisplayType3 parseDisplayType3(JsonObject jsonObject)
	{
		DisplayType3 displayType3 = new DisplayType3();
		
		parseDisplayTypeDefault(jsonObject, displayType3);
		
		JsonObject jsonData = GsonUtils.getJsonObject(jsonObject, "data");
		displayType3.setEventLink(ParseEventLink.doParseJson(jsonData, false));
		
		return displayType3;
	}
	
	/**
	 * Reads deals and event links from two arrays inside a "data" object. Both are skipped when
	 * "data" is invalid.
	 */
	public static DisplayType4 parseDisplayType4(JsonObject jsonObject)
	{
		DisplayType4 displayType4 = new DisplayType4();
		
		parseDisplayTypeDefault(jsonObject, displayType4);
		
		JsonObject jsonObjData = GsonUtils.getJsonObject(jsonObject, "data");
		if(GsonUtils.isValidJson(jsonObjData))
		{
			ParseDeal.doParseJsonArray(      GsonUtils.getJsonArray(    jsonObjData, "deals"  ), displayType4.getDealList());
			ParseEventLink.doParseJsonArray( GsonUtils.getJsonArray(    jsonObjData, "events" ), displayType4.getEventLinkList(), false);
		}
		
		return displayType4;
	}
	
	/**
	 * The top-level "data" array is parsed into the link list, with 0 and 0 as the extra ParseLink
	 * arguments.
	 */
	public static DisplayType5 parseDisplayType5(JsonObject jsonObject)
	{
		DisplayType5 displayType5 = new DisplayType5();
		
		parseDisplayTypeDefault(jsonObject, displayType5);
		ParseLink.doParseJsonArray(GsonUtils.getJsonArray(jsonObject, "data"), displayType5.getLinkTypeList(), 0, 0);
		
		return displayType5;
	}
	
	public static DisplayType6 parseDisplayType6(JsonObject jsonObject)
	{
		DisplayType6 displayType6 = new DisplayType6();
		
		parseDisplayTypeDefault(jsonObject, displayType6);
		
		ParseHotIssue.doParseJsonArray(GsonUtils.getJsonArray(jsonObject, "data"), displayType6.gethotIssueList());
		
		return displayType6;
	}
	
	/**
	 * Reads index (default -1) and url (default "") from a nested "data" object. The same parser
	 * also builds the sub_data of type 2.
	 */
	public static DisplayType7 parseDisplayType7(JsonObject jsonObject)
	{
		DisplayType7 displayType7 = new DisplayType7();
		
		parseDisplayTypeDefault(jsonObject, displayType7);

		JsonObject subJsonObject = GsonUtils.getJsonObject(jsonObject, "data");
		
		if(GsonUtils.isValidJson(subJsonObject))
		{
			displayType7.setIndex(GsonUtils.getAsInt(subJsonObject, "index", -1));
			displayType7.setUrl(GsonUtils.getAsString(subJsonObject, "url", ""));
		}
		
		return displayType7;
	}


	/**
	 * Deals come from a top-level "data" array. An optional "sub_data" object is parsed as a type
	 * 3 and attached.
	 */
	public static DisplayType8 parseDisplayType8(JsonObject jsonObject)
	{
		DisplayType8 displayType8 = new DisplayType8();
		
		parseDisplayTypeDefault(jsonObject, displayType8);
		
		JsonArray data = GsonUtils.getJsonArray(jsonObject, "data");
		
		if(GsonUtils.isValidJson(data))
		{
			ParseDeal.doParseJsonArray(data, displayType8.getDealList());
		}
		
		JsonObject subData = GsonUtils.getJsonObject(jsonObject, "sub_data");
		
		if(GsonUtils.isValidJson(subData))
		{
			displayType8.setDisplayType3SubData(parseDisplayType3(subData));
		}
		
		return displayType8;
	}
	
	/**
	 * Width and height default to 0. The link is set only when a valid "link" object sits inside
	 * "data".
	 */
	public static DisplayType9 parseDisplayType9(JsonObject jsonObject)
	{
		DisplayType9 displayType9 = new DisplayType9();
		
		parseDisplayTypeDefault(jsonObject, displayType9);
		
		JsonObject jsonObjData = GsonUtils.getJsonObject(jsonObject, "data");
		if(GsonUtils.isValidJson(jsonObjData))
		{
			displayType9.getDisplayType9Data().setWidth(GsonUtils.getAsInt(jsonObjData, "width", 0));
			displayType9.getDisplayType9Data().setHeight(GsonUtils.getAsInt(jsonObjData, "height", 0));
			
			JsonObject jsonObjLink = GsonUtils.getJsonObject(jsonObjData, "link");
			
			if(GsonUtils.isValidJson(jsonObjLink))
				displayType9.getDisplayType9Data().setLink(ParseLink.doParseJson(jsonObjLink, -1));
		}
		
		return displayType9;
	}
	
	/**
	 * Each element of "data" is mapped by Gson directly onto DisplayType11Menu fields by name,
	 * using a new Gson instance per element. The array is used without an isValidJson check.
	 */
	public static DisplayType11 parseDisplayType11(JsonObject jsonObject)
	{
		DisplayType11 displayType11 = new DisplayType11();
		parseDisplayTypeDefault(jsonObject, displayType11);
		
		JsonArray jsonArrayData = GsonUtils.getJsonArray(jsonObject, "data");
		DisplayType11Menu menu;
		for(int i = 0; i < jsonArrayData.size(); i++)
		{
			menu = new GsonBuilder().create().fromJson(jsonArrayData.get(i), DisplayType11Menu.class);
			displayType11.getDisplayType11Menus().add(menu);
		}
		
		return displayType11;
	}
	
	/**
	 * A container type whose "data" array is parsed recursively, with merging off and no enclosing
	 * response. On an in-place update the nested list is not cleared, so the new children follow
	 * the old ones.
	 */
	public static DisplayType12 parseDisplayType12(JsonObject jsonObject, DisplayType12 displayType12)
	{
		if(displayType12 == null)
			displayType12 = new DisplayType12();
		
		parseDisplayTypeDefault(jsonObject, displayType12);
		
		parseDisplayType(GsonUtils.getJsonArray(jsonObject, "data"), displayType12.getDisplayTypes(), false, null);
		
		return displayType12;
	}
	
	/**
	 * The link list is cleared first, so an in-place update replaces the links instead of adding
	 * to them.
	 */
	public static DisplayType12000 parseDisplayType12000(JsonObject jsonObject, DisplayType12000 displayType12000)
	{
		if(displayType12000 == null)
			displayType12000 = new DisplayType12000();
		
		displayType12000.getLinkTypeList().clear();
		
		parseDisplayTypeDefault(jsonObject, displayType12000);
		ParseLink.doParseJsonArray(GsonUtils.getJsonArray(jsonObject, "data"), displayType12000.getLinkTypeList(), 0, 0);
		
		return displayType12000;
	}
	
	/**
	 * Unlike 12000, the link list is not cleared here, so an in-place update adds the new links
	 * after the existing ones.
	 */
	public static DisplayType12001 parseDisplayType12001(JsonObject jsonObject, DisplayType12001 displayType12001)
	{
		if(displayType12001 == null)
			displayType12001 = new DisplayType12001();
		
		parseDisplayTypeDefault(jsonObject, displayType12001);
		ParseLink.doParseJsonArray(GsonUtils.getJsonArray(jsonObject, "data"), displayType12001.getLinkTypeList(), 0, 0);
		
		return displayType12001;
	}
	
	public static DisplayType13000 parseDisplayType13000(JsonObject jsonObject, DisplayType13000 displayType13000)
	{
		if(displayType13000 == null)
			displayType13000 = new DisplayType13000();
		
		// Clearing first makes a re-parse replace the menu entries rather than accumulate them.
		displayType13000.getArrDisplayType13000Menu().clear();
		
		parseDisplayTypeDefault(jsonObject, displayType13000);
		
		JsonArray jsonArray = GsonUtils.getJsonArray(jsonObject, "data");
		
		if(GsonUtils.isValidJson(jsonArray))
		{
			for(int i=0; i<jsonArray.size(); i++)
			{
				// Each element is assigned to the parameter variable, so after this loop starts
				// the original entry object is no longer reachable through jsonObject.
				jsonObject = jsonArray.get(i).getAsJsonObject();
				
				if(GsonUtils.isValidJson(jsonObject))
				{
					DisplayType13000Menu displayType13000Menu = new DisplayType13000Menu();
					
					displayType13000Menu.setContentType(GsonUtils.getAsString(jsonObject, "content_type", ""));
					displayType13000Menu.setIsSelect(GsonUtils.getAsInt(jsonObject, 	"is_select", 0));
					displayType13000Menu.setMenuName(GsonUtils.getAsString(jsonObject, "menu_name", ""));
					displayType13000Menu.setLinkUrl(GsonUtils.getAsString(jsonObject, "link_url", ""));
					displayType13000Menu.setViewType(GsonUtils.getAsInt(jsonObject, 	"view_type", 0));
					
					displayType13000.getArrDisplayType13000Menu().add(displayType13000Menu);
				}
			}
		}
		
		return displayType13000;
	}
	
	/**
	 * Returns the deal list of a type-4 entry from a response whose status code is 1. It returns
	 * null for invalid JSON, any other code, or when no type-4 entry has deals. The status goes
	 * into a local Status, so no DisplayTypeList is involved.
	 */
	public static ArrayList<Deal> parseG3(JsonObject _jsonObject) throws ApiErrorCodeException
	{
		ArrayList<Deal> deals = null;
		Status status = new Status();
		
		if(GsonUtils.isValidJson(_jsonObject))
		{
			ParseStatus.doParseJson(_jsonObject, status);
			
			if(1 == status.getCode().intValue())
			{
				JsonArray jsonArray = GsonUtils.getJsonArray(_jsonObject, "result_set");
				
				if(GsonUtils.isValidJson(jsonArray))
				{
					for(int i=0; i<jsonArray.size(); i++)
					{
						JsonObject jsonObject = jsonArray.get(i).getAsJsonObject();
						if(GsonUtils.isValidJson(jsonObject))
						{
							int displayType = GsonUtils.getAsInt(jsonObject, "display_type", 0);
							if(4 == displayType)
							{
								DisplayType4 displayType4 = ParseDisplayTypeJson.parseDisplayType4(jsonObject);
								// Each later type-4 entry with a non-empty deal list replaces the
								// earlier choice. For example, entries with 3 and then 2 deals
								// yield the list of 2.
								if(displayType4 != null && displayType4.getDealList() != null && displayType4.getDealList().size() > 0)
								{
									deals = displayType4.getDealList();
								}
							}
						}
					}
				}
			}
		}
		
		return deals;
	}
}
