/*
 * Builds an Event from one JSON object. Each field is copied under its own key, with 0 for missing
 * numbers and "" for missing strings. When the object fails GsonUtils.isValidJson, nothing is
 * built and null is returned, so callers must handle a null result.
 */
package com.renrito.network.parse;

import com.google.gson.JsonObject;
import com.renrito.data.Event;
import com.renrito.network.common.utils.GsonUtils;

public class ParseEvent {
	public static Event doParseJson(JsonObject jsonObject)
	{
		Event event = null;
		if(GsonUtils.isValidJson(jsonObject))
		{
			event = new Event();
			event.setEvent_no(		 GsonUtils.getAsInt(jsonObject,    "event_no"       , 0));
			event.setEvent_name(	 GsonUtils.getAsString(jsonObject, "event_name"	    , ""));
			event.setStart_time( 	 GsonUtils.getAsString(jsonObject, "start_time"     , ""));
			event.setEnd_time( 		 GsonUtils.getAsString(jsonObject, "end_time"		, ""));
			event.setDisplay_period( GsonUtils.getAsInt(jsonObject, 	 "display_period" , 0));
			event.setLink_type( 	 GsonUtils.getAsInt(jsonObject,    "link_type"		, 0));
			event.setLink( 			 GsonUtils.getAsString(jsonObject, "link"			, ""));
			event.setImg_url( 		 GsonUtils.getAsString(jsonObject, "img_url"		, ""));
			event.setComment( 	 	 GsonUtils.getAsString(jsonObject, "comment"		, ""));
		}
		return event;
	}
}
