/*
 * Builds Link objects from JSON: the String overload parses the text and passes the object to the
 * JsonObject overload. That overload copies the top-level fields, then the optional "param",
 * "option" and "exception" children, into a new Link. Gson maps each nested object onto Param,
 * Option or EventExceptionVersion. A syntax error in one of them is logged and leaves only that
 * part unset, so it does not fail the whole Link.
 */
package com.renrito.network.parse;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.renrito.network.api.data.category.EventExceptionVersion;
import com.renrito.network.api.data.category.Link;
import com.renrito.network.api.data.category.Option;
import com.renrito.network.api.data.category.Param;
import com.renrito.network.common.utils.GsonUtils;

import log.Logger;
public class ParseLink {

    /**
     * Throws even when reached through reflection, so the class is never instantiated and is used
     * only through its static methods.
     */
    private ParseLink() {
        throw new IllegalStateException("Utility class");
    }

    /** nameType.
     *  Link 에 대한 네이밍을 설정할 때 값을 넣어 주세요.
     *
     *  { "type":"1", "mode" : "4", "depth" : "0", "gnb_id" : "0", "menu_type" : "4",
     *  "name" : "카테고리명"
     *   }
     *
     * @param itemObject 만들어내고자 하는 Link의 JsonObject형태
     * @param nameType Link 에 대한 네이밍 설정시
     * @return access 성공에 의한 Link instance 생성
     */
    public static Link doParseJson(JsonObject itemObject, int nameType){
        // Stays null, and is returned as null, when the input fails GsonUtils.isValidJson, so
        // callers must check the result.
        Link link = null;
        if(GsonUtils.isValidJson(itemObject) == true){
            link = new Link();
            link.setType(GsonUtils.getAsInt(itemObject, "type", 0));
            link.setImage(GsonUtils.getAsString(itemObject, "image", ""));
            link.setValueWithTrim(GsonUtils.getAsString(itemObject, "value", ""));
            link.setName(GsonUtils.getAsString(itemObject, "name", ""));
            link.setMode(GsonUtils.getAsInt(itemObject, "mode", 0));
            link.setSubName(GsonUtils.getAsString(itemObject, "sub_title", ""));
            link.setDepth(GsonUtils.getAsInt(itemObject, "depth", 0));
            link.setMenuType(GsonUtils.getAsInt(itemObject, "menu_type", 0));
            link.setGnbId(GsonUtils.getAsInt(itemObject, "gnb_id", 0));

            link.setNameType(nameType);

            JsonObject paramObject = GsonUtils.getJsonObject(itemObject, "param");
            if(paramObject != null){
                // These param keys are copied onto the Link before the whole object is also mapped
                // to Param, so they stay set even if that mapping fails; animation is read with -1
                // as its default, not 0.
                link.setSearchKeyword(GsonUtils.getAsString(paramObject, "search_keyword", ""));
                link.setSubLoc(GsonUtils.getAsString(paramObject, "sub_loc", ""));
                link.setAnimation(GsonUtils.getAsInt(paramObject, "animation", -1));

                // Relies on mode having already been read from the top level above;
                // check_validation is read only for mode 4 and ignored for every other mode.
                if(link.getMode() == 4){
                    link.setCheckValidation(GsonUtils.getAsBoolean(paramObject, "check_validation", Boolean.FALSE));
                }

                try{
                    link.setParam(new Gson().fromJson(paramObject, Param.class));
                } catch(JsonSyntaxException e) {
                    Logger.printStackTrace(e);
                }
            }

            JsonObject optionObject = GsonUtils.getJsonObject(itemObject, "option");
            if(optionObject != null){
                try{
                    link.setOption(new Gson().fromJson(optionObject, Option.class));
                } catch(JsonSyntaxException e) {
                    Logger.printStackTrace(e);
                }
            }

            JsonObject jsonObject = GsonUtils.getJsonObject(itemObject, "exception");

            // The exception object is serialized back to text and reparsed; a syntax error there
            // yields null, so the Link then carries a null exception version.
            if(jsonObject != null)
                link.setEventExceptionVersion(parsingExceptionVersion(jsonObject.toString()));

        }

        return link;
    }

    /**
     * Returns null for null input or for malformed JSON, logging the latter; otherwise Gson maps
     * the text onto EventExceptionVersion.
     */
    public static EventExceptionVersion parsingExceptionVersion(String json){
        EventExceptionVersion exceptionVersion = null;
        if(json != null) {
            try {
                Gson gson = new GsonBuilder().create();
                exceptionVersion = gson.fromJson(json, EventExceptionVersion.class);

            } catch (JsonSyntaxException e) {
                Logger.printStackTrace(e);
            }
        }
        return exceptionVersion;
    }

    /** itemJsonString.
     *  Link 에 대한 네이밍을 설정할 때 값을 넣어 주세요.
     *
     *  { "type":"1", "mode" : "4", "depth" : "0", "gnb_id" : "0", "menu_type" : "4",
     *  "name" : "카테고리명"
     *   }
     *
     * @param itemJsonString 만들어내고자 하는 Link의 JsonString형태
     * @param nameType Link 에 대한 네이밍 설정시
     * @return access 성공에 의한 Link instance 생성
     */
    public static Link doParseJson(String itemJsonString, int nameType) throws JsonSyntaxException {
        // Nothing here catches errors from parsing the text, so an exception from
        // parseJsonWithException reaches the caller, unlike the child errors handled in the other
        // overload.
        return doParseJson(GsonUtils.parseJsonWithException(itemJsonString), nameType);
    }
}
