/*
 * Turns a category deal-list response into a DealList, merging into whatever the DealList already
 * holds, so successive pages build one result. doParseJson first checks whether the navigation
 * menu needs updating, then parses the menu tree, sort options and grouped list. Menu, sort and
 * tab entries are read only while their target lists are empty, so the first response's values
 * stick. Groups are matched by idx: a known group is updated and its items appended, and an
 * unknown one is added. Each group's type code decides which collection receives its list array.
 */
package com.renrito.network.parse;

import gnb.GnbManager;

import android.accounts.NetworkErrorException;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.renrito.data.Deal;
import com.renrito.data.Event;
import com.renrito.network.api.data.EnableMore;
import com.renrito.network.api.data.category.EventLink;
import com.renrito.network.api.data.category.list.DealList;
import com.renrito.network.api.data.category.list.GroupList;
import com.renrito.network.api.data.category.list.Loc;
import com.renrito.network.api.data.category.list.LocList;
import com.renrito.network.api.data.category.list.Sort;
import com.renrito.network.api.data.category.list.Tabs;
import com.renrito.network.api.data.category.list.TotalList;
import com.renrito.network.common.utils.GsonUtils;
import com.renrito.network.exception.GnbNeedUpdateException;

import java.util.ArrayList;

public class ParseCategoryList {
    /**
     * Codes matched against each group's type field in parseTotalList. Each selects the GroupList
     * collection that receives that group's list array; any other code only updates the group's
     * header fields.
     */
    private static final int DEAL_LIST_TYPE_1_COLUMN = 2;  // 딜리스트 1 컬럼
    private static final int DEAL_LIST_TYPE_BANNER = 0;
    private static final int DEAL_LIST_TYPE_CATEGORY_BANNER = 1;
    private static final int DEAL_LIST_TYPE_EVENT_BANNER = 17;  // 이벤트 배너
    private static final int DEAL_LIST_TYPE_PROMOTION = 6;  // 프로모션 이벤트 블럭 타입
    /**
     * A group of this type neither overwrites header fields nor feeds any collection, so merging
     * it only creates an empty group with that idx when none exists yet.
     */
    private static final int DEAL_LIST_TYPE_ALL_PAGE_INFO = 19;  // 페이지 정보
    private static final int DEAL_LIST_TYPE_BRAND = 21;  // 브랜드 블럭 타입
    private static final int DEAL_LIST_TYPE_CATEGORY_SMALL_BANNER = 22;  // 카테고리 small 배너
    private static final int DEAL_LIST_TYPE_LOC_D0 = 23;
    private static final int DEAL_LIST_TYPE_LOC_D1 = 24;

    /**
     * Writes the menu object into the given LocList and returns that same instance; a missing or
     * invalid menu leaves it untouched. depth stays a string defaulting to "-1", and parseMenuList
     * fills the child list.
     */
    private static LocList parseMenu(com.google.gson.JsonObject jsonObject, LocList menu){

        com.google.gson.JsonObject menuObject = GsonUtils.getJsonObject(jsonObject, "menu");

        if(!GsonUtils.isValidJson(menuObject))
            return menu;

        menu.setLocId(GsonUtils.getAsInt(menuObject, "loc_id", 0, true));
        menu.setName(GsonUtils.getAsString(menuObject, "name", ""));
        menu.setDepth(GsonUtils.getAsString(menuObject, "depth", "-1"));

        parseMenuList(menuObject, menu.getMenuList());

        return menu;
    }

    /**
     * Appends one Sort per element of the sort array, but only while sortList is empty, so a
     * DealList keeps the options from its first parsed response. A missing idx defaults to -1.
     */
    private static ArrayList<Sort> parseSort(com.google.gson.JsonObject jsonObject, ArrayList<Sort> sortList){

        if(sortList.size() == 0){
            com.google.gson.JsonArray sortArray = GsonUtils.getJsonArray(jsonObject, "sort");

            if(sortArray != null){
                for(int i=0; i<sortArray.size(); i++){
                    // Each element is cast straight to JsonObject, so the array is expected to
                    // hold only objects.
                    final com.google.gson.JsonObject obj = (com.google.gson.JsonObject) sortArray.get(i);
                    Sort sort = new Sort();

                    sort.setIdx( GsonUtils.getAsInt(obj, "idx", -1));
                    sort.setId( GsonUtils.getAsString(obj, "id", ""));
                    sort.setName( GsonUtils.getAsString(obj, "name", ""));

                    sortList.add(sort);
                }
            }
        }

        return sortList;
    }

    /**
     * Uses the same empty-list guard as parseSort, applied to the tabs array of the list object
     * that parseTotalList passes in; numeric fields default to 0.
     */
    private static ArrayList<Tabs> parseTabs(com.google.gson.JsonObject jsonObject, ArrayList<Tabs> tabsList){

        if(tabsList.size() == 0){
            com.google.gson.JsonArray sortArray = GsonUtils.getJsonArray(jsonObject, "tabs");

            if(GsonUtils.isValidJson(sortArray)){
                for(int i=0; i<sortArray.size(); i++){
                    final com.google.gson.JsonObject obj = (com.google.gson.JsonObject) sortArray.get(i);
                    Tabs tabs = new Tabs();

                    tabs.setType(GsonUtils.getAsInt(obj, "type", 0));
                    tabs.setValue(GsonUtils.getAsString(obj, "value", ""));
                    tabs.setName(GsonUtils.getAsString(obj, "name", ""));
                    tabs.setDepth(GsonUtils.getAsInt(obj, "depth", 0));
                    tabs.setMenuType(GsonUtils.getAsInt(obj, "menu_type", 0));

                    tabsList.add(tabs);
                }
            }
        }

        return tabsList;
    }

    /**
     * Builds a menu tree: each element of list becomes a Loc, and this method runs on that element
     * so its own list array fills the Loc's sub-list, to any depth. The empty-list guard also
     * keeps a second parse from duplicating entries.
     */
    private static ArrayList<Loc> parseMenuList(com.google.gson.JsonObject jsonObject, ArrayList<Loc> locList){

        if(locList.size() == 0){
            JsonArray menuArray = GsonUtils.getJsonArray(jsonObject, "list");

            if(menuArray != null && menuArray.size() > 0){
                for(int i=0; i<menuArray.size(); i++){
                    final com.google.gson.JsonObject obj = (com.google.gson.JsonObject) menuArray.get(i);

                    if(obj == null)
                        continue;

                    Loc loc = new Loc();

                    loc.setLocId(GsonUtils.getAsInt(obj, "loc_id", 0));
                    loc.setName(GsonUtils.getAsString(obj, "name", ""));
                    loc.setDealCnt(GsonUtils.getAsString(obj, "deal_cnt", ""));
                    loc.setType(GsonUtils.getAsString(obj, "type", ""));
                    loc.setDepth(GsonUtils.getAsString(obj, "depth", ""));

                    parseMenuList(obj, loc.getSubLocList());

                    locList.add(loc);
                }
            }
        }
        return locList;
    }

    /**
     * Returns false only when the root is not valid JSON, leaving dealList untouched; otherwise it
     * writes each part in turn and returns true. Calling again with the same DealList merges the
     * next response into it.
     */
    public static boolean doParseJson(com.google.gson.JsonObject jsonObject, DealList dealList) throws NetworkErrorException, GnbNeedUpdateException {

        boolean parsedJson = true;

        if (GsonUtils.isValidJson(jsonObject)) {
	        // An empty group list means nothing has been parsed into this DealList yet, so the
	        // menu-update check runs only then and later pages never trigger it.
	        boolean isFirstGroupList = (0 == dealList.getTotalList().getGroupList().size());

	        dealList.setResult(GsonUtils.getAsString(jsonObject, "result", ""));
	        dealList.setMsg(GsonUtils.getAsString(jsonObject, "msg", ""));
	        dealList.setLocId(GsonUtils.getAsInt(jsonObject, "loc_id", 0));
	        int isGnbMenu = GsonUtils.getAsInt(jsonObject, "isgnbmenu", 0);
	        dealList.setIsgnbmenu(isGnbMenu);

	        if (isFirstGroupList && 1 == isGnbMenu) {
		        // If an update is reported, the exception leaves only result, msg, loc_id and
		        // isgnbmenu written; menu, sort, list and adult_cert are not parsed.
		        boolean result = GnbManager.INSTANCE.checkUpdateGnb(jsonObject);

		        if (result)
			        throw new GnbNeedUpdateException();
	        }

	        parseMenu(jsonObject, dealList.getMenu());
	        parseSort(jsonObject, dealList.getSort());
            parseTotalList(jsonObject, dealList.getTotalList());
            dealList.setAdultCert(GsonUtils.getAsString(jsonObject, "adult_cert", ""));
        } else {
            parsedJson = false;
        }

        return parsedJson;
    }

    /**
     * Reads list.list, an array of group objects, into totalList's groups, then reads tabs from
     * the same list object. A missing or invalid list object changes nothing, tabs included.
     */
    private static void parseTotalList(com.google.gson.JsonObject jsonObject, TotalList totalList){
        com.google.gson.JsonObject listObject = GsonUtils.getJsonObject(jsonObject, "list");

        if(GsonUtils.isValidJson(listObject)){
            ArrayList<GroupList> tempList = totalList.getGroupList();

            JsonArray arrayList = GsonUtils.getJsonArray(listObject, "list");
            if(GsonUtils.isValidJson(arrayList)){
                for(int i=0; i<arrayList.size(); i++){
                    final com.google.gson.JsonObject obj = (com.google.gson.JsonObject) arrayList.get(i);

                    // Groups lacking idx all default to -1 and so merge into one group. For
                    // example, holding groups idx 0 and 1, a response with idx 1 and 2 updates
                    // group 1 in place and appends group 2, giving three groups.
                    int idxArrayListGroup = GsonUtils.getAsInt(obj, "idx", -1);
                    int idxArrayListInGroupList = hasIdxInGroupListArrayList(idxArrayListGroup, tempList);

                    GroupList groupList;
                    if(idxArrayListInGroupList >= 0) { // have, update
                        groupList = tempList.get(idxArrayListInGroupList);
                    } else { // no, new
                        groupList = new GroupList();
                        groupList.setIdx(idxArrayListGroup);
                        tempList.add(groupList);
                    }

                    // The type is read before the header block; for page-info entries the stored
                    // type is left as it was.
                    int type = (GsonUtils.getAsInt(obj, "type", -1));
                    if(DEAL_LIST_TYPE_ALL_PAGE_INFO != type) {
                    	groupList.setType(type);
                        groupList.setLocId(GsonUtils.getAsString(obj, "loc_id", ""));
                        groupList.setName(GsonUtils.getAsString(obj, "name", ""));
                        groupList.setSaleEndTime(GsonUtils.getAsString(obj, "sale_end_time", ""));
                        groupList.setRemainTime(GsonUtils.getAsInt(obj, "remain_time", -1));
                        groupList.setCurrentTime(GsonUtils.getAsLong(obj, "current_time", -1L));

                        // Every header setter runs on each merge, so values from a later entry
                        // replace those from earlier pages.
                        String prevTitle = GsonUtils.getAsString(obj, "prev_title", "");
                        String nextTitle = GsonUtils.getAsString(obj, "next_title", "");

                        // "A&middot;B" becomes "A/B".
                        prevTitle = prevTitle.replace("&middot;", "/");
                        nextTitle = nextTitle.replace("&middot;", "/");

                        groupList.setPrevTitle(prevTitle);
                        groupList.setNextTitle(nextTitle);

                        groupList.setPage(GsonUtils.getAsInt(obj, "page", -1, true));
                        groupList.setPer(GsonUtils.getAsInt(obj, "per", -1, true));
                        groupList.setTotalPage(GsonUtils.getAsInt(obj, "total_page", -1, true));
                        groupList.setTotalCnt(GsonUtils.getAsInt(obj, "total_cnt", -1, true));
                        groupList.setTitleImg(GsonUtils.getAsString(obj, "title_img", ""));
                        groupList.setNext(GsonUtils.getAsString(obj, "next", ""));

                        // enable_more is replaced only when present; without it the group keeps
                        // any EnableMore from an earlier entry.
                        final com.google.gson.JsonObject enableObj = GsonUtils.getJsonObject(obj, "enable_more");
                        if(GsonUtils.isValidJson(enableObj)){
                            EnableMore enableMore = new EnableMore();
                            groupList.setEnableMore(enableMore);

                            enableMore.setInitCnt(GsonUtils.getAsInt(enableObj, "init_cnt", 0));
                            enableMore.setMoreCnt(GsonUtils.getAsInt(enableObj, "more_cnt", 0));
                        }
                    }

                    // Item lists are appended with addAll and never cleared, so a group's banners,
                    // deals or links from successive pages accumulate in arrival order.
                    if(type == DEAL_LIST_TYPE_BANNER || DEAL_LIST_TYPE_CATEGORY_BANNER == type){
                        ArrayList<Deal> dealList = parseDealArray(obj);
                        groupList.getBannerList().addAll(dealList);

                    } else if(DEAL_LIST_TYPE_CATEGORY_SMALL_BANNER == type) {
                        ArrayList<Deal> dealList = parseDealArray(obj);
                        groupList.getSmallBannerList().addAll(dealList);

                    } else if(DEAL_LIST_TYPE_1_COLUMN == type) {
                        ArrayList<Deal> dealList = parseDealArray(obj);
                        groupList.getDealList().addAll(dealList);

                    } else if (DEAL_LIST_TYPE_EVENT_BANNER == type) {
                        JsonArray eventList = GsonUtils.getJsonArray(obj, "list");
                        if (GsonUtils.isValidJson(eventList))
                            ParseEventLink.doParseJsonArray(eventList, groupList.getEventLinkList(), false);
                    }else if(DEAL_LIST_TYPE_PROMOTION == type) {
                        // ParsePromotionEventLink may return null, hence the guard; promotion and
                        // brand groups share this parser but fill different lists.
                        ArrayList<EventLink> eventList = ParsePromotionEventLink.doParseJsonArray(GsonUtils.getJsonArray(obj,"list"));
                        if (null != eventList)
                        	groupList.getPromotionList().addAll(eventList);
                    }else if(DEAL_LIST_TYPE_BRAND == type) {
                        ArrayList<EventLink> eventList = ParsePromotionEventLink.doParseJsonArray(GsonUtils.getJsonArray(obj,"list"));
                        if (null != eventList)
                            groupList.getBrandList().addAll(eventList);
                        
                    }else if(DEAL_LIST_TYPE_LOC_D0 == type) {
                    	
                    	// is_best is stored on the whole TotalList, not on the group, and is set
                    	// even when the list array is missing, so the last type 23 group parsed
                    	// wins.
                    	totalList.setIsBest(GsonUtils.getAsInt(obj, "is_best", 0, true));
                    	JsonArray eventList = GsonUtils.getJsonArray(obj, "list");
                    	
                    	if(GsonUtils.isValidJson(eventList)){
                    		// d0 and d1 are the group's own LocList instances; loc_id is set only
                    		// when the list array is valid, and ParseLoc then fills their menu
                    		// lists.
                    		LocList d0 = groupList.getLoc_d0();
                    		d0.setLocId(GsonUtils.getAsInt(obj, "loc_id", 0, true));
	                    	ParseLoc.doParseJsonArray(eventList, d0.getMenuList());
                    	}
                    }
                    else if(DEAL_LIST_TYPE_LOC_D1 == type) {
                    	
                    	JsonArray eventList = GsonUtils.getJsonArray(obj, "list");
                    	
                    	if(GsonUtils.isValidJson(eventList)){
                    		LocList d1 = groupList.getLoc_d1();
                    		d1.setLocId(GsonUtils.getAsInt(obj, "loc_id", 0, true));
	                    	ParseLoc.doParseJsonArray(eventList, d1.getMenuList());
                    	}
                    	
                    }
                }
            }

            // tempList came from totalList's own getter and was merged into in place above.
            totalList.setGroupList(tempList);

            // Tabs come from the list object, not the root, and keep parseTabs' empty-list guard.
            parseTabs(listObject, totalList.getTabs());
        }
    }

    /**
     * Linear search that returns the position of the first group whose idx matches, or -1 when
     * there is none or the list is null or empty.
     */
    private static int hasIdxInGroupListArrayList(int idx, ArrayList<GroupList> tempList){
        if(tempList != null && tempList.size() > 0){
            for(int i=0; i<tempList.size(); i++){
                if(tempList.get(i).getIdx() == idx)
                    return i;
            }
        }
        return -1;
    }

    private static ArrayList<Event> parseEventArray(com.google.gson.JsonObject jsonObject){

        ArrayList<Event> eventArray = new ArrayList<>();
        com.google.gson.JsonArray jsonArray = GsonUtils.getJsonArray(jsonObject, "list");

        if(GsonUtils.isValidJson(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                eventArray.add(ParseEvent.doParseJson((com.google.gson.JsonObject)jsonArray.get(i)));
            }
        }

        return eventArray;
    }

    /**
     * Parses each element of the list array in order into a Deal with ParseDeal's older parser;
     * returns an empty list when the array is missing or invalid.
     */
    private static ArrayList<Deal> parseDealArray(com.google.gson.JsonObject jsonObject){

        ArrayList<Deal> dealArray = new ArrayList<>();
        com.google.gson.JsonArray jsonArray = GsonUtils.getJsonArray(jsonObject, "list");

        if(GsonUtils.isValidJson(jsonArray)) {
            for (int i = 0; i < jsonArray.size(); i++) {
                dealArray.add(ParseDeal.doParseJsonOld((com.google.gson.JsonObject)jsonArray.get(i)));
            }
        }

        return dealArray;
    }
}
